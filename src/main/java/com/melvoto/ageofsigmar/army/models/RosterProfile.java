/*
 * Stores, as a Realm-persisted record keyed by _id, the roster rules that a warscroll carries.
 * These are the hero and unique flags, lists of upgrade, weapon, special-rule, command-trait,
 * artefact and required-general strings, and an optional role and faction override. Plain getters
 * and setters expose each field. getSpecialRulesMapped turns the stored special-rule strings into
 * SpecialRule enum values. The class also holds shared string constants, including allegiance
 * keyword names, for callers to compare text against.
 */
package com.melvoto.ageofsigmar.army.models;

import com.melvoto.ageofsigmar.common.models.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class RosterProfile extends RealmObject {

    /**
     * Primary key, so each stored profile needs a distinct value; it is read and written through
     * getIdentifier and setIdentifier rather than under its own name.
     */
    @PrimaryKey
    private String _id;
    private boolean isHero;
    private boolean isUnique;
    /**
     * Not created by the constructor, unlike the other lists, so on a newly built instance
     * getUpgrades returns null until setUpgrades is called.
     */
    private RealmList<RealmString> upgrades;
    private RealmList<RealmString> weapons;
    /**
     * Holds rule identifier strings, not SpecialRule values; getSpecialRulesMapped resolves them
     * against the enum.
     */
    private RealmList<RealmString> specialRules;
    private RealmList<RealmString> commandTraits;
    private RealmList<RealmString> artefactsOfPower;
    private boolean overridesRole;
    private String overridingFaction;
    private RealmList<RealmString> requiredGenerals;

    public static final String PID_CLAN_SKRYRE = "com.melvoto.ageofsigmar.warscrolls.battalions.clanskryre";

    public RealmList<RealmString> getUpgrades() {
        return upgrades;
    }

    public void setUpgrades(RealmList<RealmString> upgrades) {
        this.upgrades = upgrades;
    }

    public String getIdentifier() {
        return _id;
    }

    public void setIdentifier(String identifier) {
        this._id = identifier;
    }

    public boolean isHero() {
        return isHero;
    }

    public void setHero(boolean hero) {
        isHero = hero;
    }

    public boolean isUnique() {
        return isUnique;
    }

    public void setUnique(boolean unique) {
        isUnique = unique;
    }

    public boolean isOverridesRole() {
        return overridesRole;
    }

    public void setOverridesRole(boolean overridesRole) {
        this.overridesRole = overridesRole;
    }

    public String getOverridingFaction() {
        return overridingFaction;
    }

    public void setOverridingFaction(String overridingFaction) {
        this.overridingFaction = overridingFaction;
    }

    public RealmList<RealmString> getRequiredGenerals() {
        return requiredGenerals;
    }

    public void setRequiredGenerals(RealmList<RealmString> requiredGenerals) {
        this.requiredGenerals = requiredGenerals;
    }

    public RealmList<RealmString> getWeapons() {
        return weapons;
    }

    public void setWeapons(RealmList<RealmString> weapons) {
        this.weapons = weapons;
    }

    public RealmList<RealmString> getSpecialRules() {
        return specialRules;
    }

    public void setSpecialRules(RealmList<RealmString> specialRules) {
        this.specialRules = specialRules;
    }

    public RealmList<RealmString> getCommandTraits() {
        return commandTraits;
    }

    public void setCommandTraits(RealmList<RealmString> commandTraits) {
        this.commandTraits = commandTraits;
    }

    public RealmList<RealmString> getArtefactsOfPower() {
        return artefactsOfPower;
    }

    public void setArtefactsOfPower(RealmList<RealmString> artefactsOfPower) {
        this.artefactsOfPower = artefactsOfPower;
    }

    /**
     * Starts every list except upgrades as an empty RealmList, so callers such as
     * getSpecialRulesMapped can iterate them without a null check; the faction override starts as
     * null.
     */
    public RosterProfile() {
        overridingFaction = null;
        requiredGenerals = new RealmList<>();
        weapons = new RealmList<>();
        specialRules = new RealmList<>();
        commandTraits = new RealmList<>();
        artefactsOfPower = new RealmList<>();
    }

    /**
     * Resolves each stored special-rule string by scanning every SpecialRule value and comparing
     * its getRuleIdentifier with the string. The output follows the stored order, strings with no
     * match are dropped, and a string stored twice yields its rule twice.
     */
    public List<SpecialRule> getSpecialRulesMapped() {

        List<SpecialRule> mappedSpecialRules = new ArrayList<>();
        SpecialRule[] specialRules = SpecialRule.values();

        for (RealmString ruleString : getSpecialRules()) {
            for (SpecialRule specialRule : specialRules) {
                // There is no break, so two SpecialRule values sharing one identifier would both
                // be added for a single string. Example: stored strings a, q, a, where only a
                // matches a rule, give a two-element list holding that rule twice.
                if (specialRule.getRuleIdentifier().equals(ruleString.getValue())) {
                    mappedSpecialRules.add(specialRule);
                }
            }
        }

        return mappedSpecialRules;
    }

    // Allegiance keywords
    public static final String ALLEGIANCE_BEASTCLAW_RAIDERS = "Beastclaw Raiders";
    /**
     * Keyword text is compared as an exact string, so spacing, hyphens and case must match the
     * data; Flesh-Eater Courts, for example, keeps its hyphen.
     */
    public static final String ALLEGIANCE_BONESPLITTERZ = "Bonesplitterz";
    public static final String ALLEGIANCE_DAUGHTERS_OF_KHAINE = "Daughters of Khaine";
    public static final String ALLEGIANCE_DISPOSSESSED = "Dispossessed";
    public static final String ALLEGIANCE_FLESHEATER_COURTS = "Flesh-Eater Courts";
    /**
     * The value is the plural Hosts of Slaanesh, and that is the text callers must match.
     */
    public static final String ALLEGIANCE_HOST_OF_SLAANESH = "Hosts of Slaanesh";
    public static final String ALLEGIANCE_IDONETH_DEEPKIN = "Idoneth Deepkin";
    public static final String ALLEGIANCE_KHARADRON_OVERLORDS = "Kharadron Overlords";
    public static final String ALLEGIANCE_NURGLE = "Nurgle";
    public static final String ALLEGIANCE_KHORNE = "Khorne";
    public static final String ALLEGIANCE_KHORNE_BLOODBOUND = "Khorne Bloodbound";
    public static final String ALLEGIANCE_KHORNE_DAEMONS = "Daemons of Khorne";
    public static final String ALLEGIANCE_MONSTERS_OF_CHAOS = "Monsters of Chaos";
    public static final String ALLEGIANCE_NURGLE_DAEMONS = "Nurgle Daemons";
    public static final String ALLEGIANCE_NURGLE_MAGGOTKIN = "Maggotkin of Nurgle";
    public static final String ALLEGIANCE_NURGLE_ROTBRINGERS = "Nurgle Rotbringers";
    public static final String ALLEGIANCE_SERAPHON = "Seraphon";
    public static final String ALLEGIANCE_SLAANESH = "Slaanesh";
    public static final String ALLEGIANCE_SLAVES_TO_DARKNESS = "Slaves to Darkness";
    public static final String ALLEGIANCE_SOULBLIGHT = "Soulblight";
    public static final String ALLEGIANCE_STORMCAST_ETERNALS = "Stormcast Eternals";
    public static final String ALLEGIANCE_SYLVANETH = "Sylvaneth";
    public static final String ALLEGIANCE_TZEENTCH = "Tzeentch";
    public static final String ALLEGIANCE_TZEENTCH_ARCANITES = "Tzeentch Arcanites";
    public static final String ALLEGIANCE_TZEENTCH_DAEMONS = "Daemons of Tzeentch";
    /**
     * The escape is U+2019, a typographic right single quote, so a name typed with an ASCII
     * apostrophe will not equal this constant.
     */
    public static final String ALLEGIANCE_TAMURKHANS_HORDE = "Tamurkhan\u2019s Horde";


}
