/*
 * Declares a Realm module that names 22 model classes from the warscroll and army packages as one
 * schema.
 */
package com.melvoto.ageofsigmar.common.utils;

import com.melvoto.ageofsigmar.army.models.Division;
import com.melvoto.ageofsigmar.army.models.KharadronCode;
import com.melvoto.ageofsigmar.army.models.Mercenary;
import com.melvoto.ageofsigmar.army.models.RealmOfBattle;
import com.melvoto.ageofsigmar.army.models.RealmscapeFeature;
import com.melvoto.ageofsigmar.army.models.SkyportCode;
import com.melvoto.ageofsigmar.army.models.WarMachine;
import com.melvoto.ageofsigmar.warscrolls.models.Ability;
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup;
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword;
import com.melvoto.ageofsigmar.warscrolls.models.DamageColumn;
import com.melvoto.ageofsigmar.warscrolls.models.DamagePair;
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell;
import com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup;
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance;
import com.melvoto.ageofsigmar.warscrolls.models.Rule;
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon;

import io.realm.annotations.RealmModule;

/**
 * A Realm configuration given this module includes only the classes listed here in its schema. A
 * model class left off the list cannot be stored or queried in such a Realm, so each new model
 * used through this module has to be added to the list.
 */
@RealmModule(classes = {Ability.class, ArtefactGroup.class, BattalionOrganisation.class,
        BattalionWarscroll.class, CommandTraitGroup.class, CompoundKeyword.class, DamageColumn.class,
        DamagePair.class, EndlessSpell.class, ExceptionalTraitGroup.class, Division.class, Mercenary.class,
        KharadronCode.class, SkyportCode.class, RealmAllegiance.class, RealmscapeFeature.class, RealmOfBattle.class,
        Rule.class, SceneryWarscroll.class, UnitWarscroll.class, UnitWeapon.class, WarMachine.class})
public class MyModule
{
}
