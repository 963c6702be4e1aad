/*
 * Describes one unit entry in an army as a Realm-persisted record keyed by identifier. It records
 * the Warscroll it uses, a quantity, whether it is general or ally, its chosen upgrades, artefact,
 * command trait, weapon, mark and engine coven data. Most members are plain accessors. isHero and
 * isUnique read flags from the warscroll's RosterProfile, and getFactionsAndMarkCombined merges
 * the warscroll's faction keywords with the chosen mark. All three dereference getWarscroll, so a
 * warscroll must be set before they are called.
 */
package com.melvoto.ageofsigmar.army.models;

import android.text.TextUtils;

import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;

/**
 * Represents a unit instance and it's associated identifiers,
 * This includes it's size, any additional warscroll, command trait or artefact options it has
 */
public class Unit extends RealmObject {

    @PrimaryKey
    private String identifier;
    private Warscroll warscroll;
    /**
     * A plain int that stays 0 until setQuantity is called; nothing here checks its range.
     */
    private int quantity;
    private boolean general;
    /**
     * Null on a freshly constructed Unit, since neither the constructor nor a field initialiser
     * creates it; engineCovens below behaves the same way.
     */
    private RealmList<Option> upgrades;
    private String artefact;
    /**
     * Stored as trait but exposed through getCommandTrait and setCommandTrait.
     */
    private String trait;
    private String image;
    private String name;
    private String weapon;
    private String exceptionalTrait;
    private boolean ally;
    private String mark;

    // Engine coven metadata
    private RealmList<EngineCoven> engineCovens;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Warscroll getWarscroll() {
        return warscroll;
    }

    public void setWarscroll(Warscroll warscroll) {
        this.warscroll = warscroll;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isGeneral() {
        return general;
    }

    public void setGeneral(boolean general) {
        this.general = general;
    }

    public RealmList<Option> getUpgrades() {
        return upgrades;
    }

    public void setUpgrades(RealmList<Option> upgrades) {
        this.upgrades = upgrades;
    }

    /**
     * Returns false when the warscroll has no RosterProfile, so a unit without a profile counts as
     * neither hero nor unique; isUnique below follows the same rule.
     */
    public boolean isHero() {
        RosterProfile specialFaction = getWarscroll().getRosterProfile();
        return specialFaction != null && specialFaction.isHero();
    }

    public boolean isUnique() {
        RosterProfile specialFaction = getWarscroll().getRosterProfile();
        return specialFaction != null && specialFaction.isUnique();
    }

    public String getArtefact() {
        return artefact;
    }

    public void setArtefact(String artefact) {
        this.artefact = artefact;
    }

    public String getCommandTrait() {
        return trait;
    }

    public void setCommandTrait(String trait) {
        this.trait = trait;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWeapon() {
        return weapon;
    }

    public void setWeapon(String weapon) {
        this.weapon = weapon;
    }

    public String getExceptionalTrait() {
        return exceptionalTrait;
    }

    public void setExceptionalTrait(String exceptionalTrait) {
        this.exceptionalTrait = exceptionalTrait;
    }

    public RealmList<EngineCoven> getEngineCovens() {
        return engineCovens;
    }

    public void setEngineCovens(RealmList<EngineCoven> engineCovens) {
        this.engineCovens = engineCovens;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Builds a new list on each call, so adding to the result does not change the warscroll's
     * stored factions.
     */
    public ArrayList<String> getFactionsAndMarkCombined() {

        // Build new custom keyword list
        ArrayList<String> combinedKeywords = new ArrayList<>();
        for (RealmString keyword : getWarscroll().getFactions()) {
            combinedKeywords.add(keyword.getValue());
        }
        String mark = getMark();
        // TextUtils.isEmpty treats both null and the empty string as no mark. Example: factions A
        // and B with mark M give A, B, M, and with no mark just A, B. A mark equal to an existing
        // faction is added again, not merged.
        if (!TextUtils.isEmpty(mark)) {
            combinedKeywords.add(mark);
        }
        return combinedKeywords;
    }

    public boolean isAlly() {
        return ally;
    }

    public void setAlly(boolean ally) {
        this.ally = ally;
    }

    /**
     * Realm needs a public no-argument constructor to create instances; this one leaves every
     * field at its Java default.
     */
    public Unit() {
    }
}
