/*
 * Declares the Realm accessors for an allegiance record. Its id, name, division name and grand
 * alliance are strings. It also holds lists of keyword strings and typed lists of groups for
 * artefacts, command traits and several kinds of exceptional traits. A single CompoundKeyword
 * link, a CompoundKeyword list of allies and a list of Division records complete the record. Each
 * property is read and replaced through its own getter and setter pair.
 */
package io.realm;

import com.melvoto.ageofsigmar.army.models.Division;
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup;
import com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup;
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword;
import com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup;

public interface com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<String> realmGet$keywords();
    public void realmSet$keywords(RealmList<String> value);
    public String realmGet$divisionName();
    public void realmSet$divisionName(String value);
    public String realmGet$grandAlliance();
    public void realmSet$grandAlliance(String value);
    /**
     * This is a single linked CompoundKeyword rather than a list, unlike the allies property below
     * it.
     */
    public CompoundKeyword realmGet$fourthAddedKeyword();
    public void realmSet$fourthAddedKeyword(CompoundKeyword value);
    public RealmList<CompoundKeyword> realmGet$allies();
    public void realmSet$allies(RealmList<CompoundKeyword> value);
    /**
     * Exclusion keywords are plain strings, kept apart from the keywords list above, so the two
     * sets are read and set independently.
     */
    public RealmList<String> realmGet$exclusionKeywords();
    public void realmSet$exclusionKeywords(RealmList<String> value);
    public RealmList<ArtefactGroup> realmGet$artefactGroups();
    public void realmSet$artefactGroups(RealmList<ArtefactGroup> value);
    public RealmList<CommandTraitGroup> realmGet$commandTraitGroups();
    public void realmSet$commandTraitGroups(RealmList<CommandTraitGroup> value);
    /**
     * Five properties share the ExceptionalTraitGroup element type. Only the property name tells
     * general-specific traits, prayers, spells, mount traits and warchanter warbeats apart.
     */
    public RealmList<ExceptionalTraitGroup> realmGet$generalSpecificTraitGroups();
    public void realmSet$generalSpecificTraitGroups(RealmList<ExceptionalTraitGroup> value);
    public RealmList<ExceptionalTraitGroup> realmGet$prayerGroups();
    public void realmSet$prayerGroups(RealmList<ExceptionalTraitGroup> value);
    public RealmList<ExceptionalTraitGroup> realmGet$spellGroups();
    public void realmSet$spellGroups(RealmList<ExceptionalTraitGroup> value);
    public RealmList<ExceptionalTraitGroup> realmGet$mountTraitGroups();
    public void realmSet$mountTraitGroups(RealmList<ExceptionalTraitGroup> value);
    public RealmList<ExceptionalTraitGroup> realmGet$warchanterWarbeatGroups();
    public void realmSet$warchanterWarbeatGroups(RealmList<ExceptionalTraitGroup> value);
    /**
     * Division is imported from the army models package. It is the only element type here that
     * does not come from the warscrolls models.
     */
    public RealmList<Division> realmGet$divisions();
    public void realmSet$divisions(RealmList<Division> value);
}
