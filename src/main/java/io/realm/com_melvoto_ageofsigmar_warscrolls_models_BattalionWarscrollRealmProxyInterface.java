/*
 * Declares how a stored battalion warscroll record is read and written. Each stored field has a
 * realmGet$ reader and a realmSet$ writer of the same type, so code that works with the record
 * goes through these methods rather than touching the fields directly. Single values are String,
 * int or double. Related objects and repeated strings are held in RealmList collections.
 */
package io.realm;

public interface com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface {
    public String realmGet$about();
    public void realmSet$about(String value);
    /**
     * Abilities, artefacts, command traits, command abilities and magic abilities all use Ability
     * as their element type, so one Ability class serves each of these lists.
     */
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> realmGet$abilities();
    public void realmSet$abilities(RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> value);
    public String realmGet$artefactGroupTitle();
    public void realmSet$artefactGroupTitle(String value);
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> realmGet$artefacts();
    public void realmSet$artefacts(RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> value);
    /**
     * Organisation is the only list here whose element type is neither Ability nor String; it
     * holds BattalionOrganisation objects.
     */
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation> realmGet$organisation();
    public void realmSet$organisation(RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation> value);
    public String realmGet$commandTraitBlurb();
    public void realmSet$commandTraitBlurb(String value);
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> realmGet$commandTraits();
    public void realmSet$commandTraits(RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> value);
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> realmGet$commandAbilities();
    public void realmSet$commandAbilities(RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$legacyID();
    public void realmSet$legacyID(String value);
    /**
     * Allegiance and required products are lists of plain strings, not links to other stored
     * objects.
     */
    public RealmList<String> realmGet$allegiance();
    public void realmSet$allegiance(RealmList<String> value);
    /**
     * Points is a primitive int, so its getter always yields a number and never null.
     */
    public int realmGet$points();
    public void realmSet$points(int value);
    public RealmList<String> realmGet$requiredProducts();
    public void realmSet$requiredProducts(RealmList<String> value);
    public String realmGet$organisationFootnote();
    public void realmSet$organisationFootnote(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$faction();
    public void realmSet$faction(String value);
    public String realmGet$requiredDivisionName();
    public void realmSet$requiredDivisionName(String value);
    public String realmGet$grandAlliance();
    public void realmSet$grandAlliance(String value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    /**
     * lastUpdated is a plain double rather than a date object, and this interface sets no unit for
     * it.
     */
    public double realmGet$lastUpdated();
    public void realmSet$lastUpdated(double value);
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> realmGet$magicAbilities();
    public void realmSet$magicAbilities(RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> value);
    public String realmGet$magicBlurb();
    public void realmSet$magicBlurb(String value);
    public String realmGet$artefactBlurb();
    public void realmSet$artefactBlurb(String value);
}
