/*
 * Declares the Realm accessors for a unit warscroll, the widest record in this set. Profile stats
 * such as move, wounds, bravery and save are strings, while points, limits and sizes are ints and
 * a few flags are booleans. Repeated data sits in string lists or in typed lists of Ability, Rule,
 * UnitWeapon, DamageColumn and CompoundKeyword records. One WarMachine record is linked singly.
 * Every property has a getter and a setter, named realmGet$ or realmSet$ followed by the property
 * name.
 */
package io.realm;

import com.melvoto.ageofsigmar.army.models.WarMachine;
import com.melvoto.ageofsigmar.warscrolls.models.Ability;
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword;
import com.melvoto.ageofsigmar.warscrolls.models.DamageColumn;
import com.melvoto.ageofsigmar.warscrolls.models.Rule;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon;

public interface com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public double realmGet$lastUpdated();
    public void realmSet$lastUpdated(double value);
    /**
     * points and pointsMax are independent ints, and the interface does not relate one to the
     * other.
     */
    public int realmGet$points();
    public void realmSet$points(int value);
    public int realmGet$pointsMax();
    public void realmSet$pointsMax(int value);
    public String realmGet$subName();
    public void realmSet$subName(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public RealmList<String> realmGet$keywords();
    public void realmSet$keywords(RealmList<String> value);
    public RealmList<String> realmGet$factions();
    public void realmSet$factions(RealmList<String> value);
    public int realmGet$maxCount();
    public void realmSet$maxCount(int value);
    /**
     * Move, wounds, bravery and save are strings, not numbers, so any arithmetic on them needs the
     * caller to parse them first.
     */
    public String realmGet$move();
    public void realmSet$move(String value);
    public String realmGet$wounds();
    public void realmSet$wounds(String value);
    public String realmGet$bravery();
    public void realmSet$bravery(String value);
    public String realmGet$save();
    public void realmSet$save(String value);
    public RealmList<String> realmGet$battlefieldRoles();
    public void realmSet$battlefieldRoles(RealmList<String> value);
    public RealmList<Ability> realmGet$abilities();
    public void realmSet$abilities(RealmList<Ability> value);
    public RealmList<String> realmGet$availableMarksOfChaos();
    public void realmSet$availableMarksOfChaos(RealmList<String> value);
    public RealmList<Ability> realmGet$commandAbilities();
    public void realmSet$commandAbilities(RealmList<Ability> value);
    public RealmList<Ability> realmGet$magicAbilities();
    public void realmSet$magicAbilities(RealmList<Ability> value);
    public RealmList<Ability> realmGet$minionAbilities();
    public void realmSet$minionAbilities(RealmList<Ability> value);
    /**
     * legionOfNagash is a primitive boolean, so it reads as true or false and never as null.
     */
    public boolean realmGet$legionOfNagash();
    public void realmSet$legionOfNagash(boolean value);
    public RealmList<String> realmGet$overriddenRoles();
    public void realmSet$overriddenRoles(RealmList<String> value);
    /**
     * unitSizeMin and unitSizeMax are plain ints. overrideUnitSizeMin, further down, is a third
     * int that is read and set separately.
     */
    public int realmGet$unitSizeMin();
    public void realmSet$unitSizeMin(int value);
    public int realmGet$unitSizeMax();
    public void realmSet$unitSizeMax(int value);
    public String realmGet$blurb();
    public void realmSet$blurb(String value);
    public String realmGet$magicBlurb();
    public void realmSet$magicBlurb(String value);
    public String realmGet$about();
    public void realmSet$about(String value);
    public String realmGet$nonGeneralCommonOverrideKeyword();
    public void realmSet$nonGeneralCommonOverrideKeyword(String value);
    public boolean realmGet$markOfChaosRequired();
    public void realmSet$markOfChaosRequired(boolean value);
    public int realmGet$overrideUnitSizeMin();
    public void realmSet$overrideUnitSizeMin(int value);
    /**
     * Override data is split by type: allegiances are held as strings and general keywords as
     * CompoundKeyword records.
     */
    public RealmList<String> realmGet$overrideAllegiances();
    public void realmSet$overrideAllegiances(RealmList<String> value);
    public RealmList<CompoundKeyword> realmGet$overrideGeneralKeywords();
    public void realmSet$overrideGeneralKeywords(RealmList<CompoundKeyword> value);
    /**
     * specialRules and upgrades both hold Rule records, and only the property name separates them.
     */
    public RealmList<Rule> realmGet$specialRules();
    public void realmSet$specialRules(RealmList<Rule> value);
    public RealmList<Rule> realmGet$upgrades();
    public void realmSet$upgrades(RealmList<Rule> value);
    /**
     * Each weapon is a UnitWeapon record that carries its own missile and upgrade flags.
     */
    public RealmList<UnitWeapon> realmGet$weapons();
    public void realmSet$weapons(RealmList<UnitWeapon> value);
    public RealmList<String> realmGet$hiddenKeywords();
    public void realmSet$hiddenKeywords(RealmList<String> value);
    public String realmGet$maxAppliesToKeyword();
    public void realmSet$maxAppliesToKeyword(String value);
    /**
     * The damage table is a list of DamageColumn records, and each of those holds its own list of
     * DamagePair records.
     */
    public RealmList<DamageColumn> realmGet$damageTable();
    public void realmSet$damageTable(RealmList<DamageColumn> value);
    public String realmGet$requiredIncludedKeyword();
    public void realmSet$requiredIncludedKeyword(String value);
    /**
     * This is the only property whose type comes from the army models package. It is a single
     * link, not a list.
     */
    public WarMachine realmGet$warMachine();
    public void realmSet$warMachine(WarMachine value);
    public String realmGet$productURL();
    public void realmSet$productURL(String value);
    /**
     * legacyID is a string separate from id, so the two identifiers are read and set
     * independently.
     */
    public String realmGet$legacyID();
    public void realmSet$legacyID(String value);
    public String realmGet$grandAlliance();
    public void realmSet$grandAlliance(String value);
    public String realmGet$additionalNotes();
    public void realmSet$additionalNotes(String value);
}
