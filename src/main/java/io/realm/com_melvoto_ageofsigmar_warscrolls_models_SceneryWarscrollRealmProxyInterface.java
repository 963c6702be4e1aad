/*
 * Declares the Realm accessors for a scenery warscroll. Its id, name, descriptive text, image link
 * and product link are strings. It also has a double lastUpdated, integer size bounds and points,
 * a list of keyword strings, and a list of Ability records for its rules.
 */
package io.realm;

import com.melvoto.ageofsigmar.warscrolls.models.Ability;

public interface com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public double realmGet$lastUpdated();
    public void realmSet$lastUpdated(double value);
    public RealmList<String> realmGet$keywords();
    public void realmSet$keywords(RealmList<String> value);
    public int realmGet$unitSizeMin();
    public void realmSet$unitSizeMin(int value);
    public int realmGet$unitSizeMax();
    public void realmSet$unitSizeMax(int value);
    public int realmGet$points();
    public void realmSet$points(int value);
    public String realmGet$blurb();
    public void realmSet$blurb(String value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$about();
    public void realmSet$about(String value);
    /**
     * Scenery rules use the Ability type rather than Rule, so they have the same shape as the
     * abilities on unit and endless spell records.
     */
    public RealmList<Ability> realmGet$sceneryRules();
    public void realmSet$sceneryRules(RealmList<Ability> value);
    public String realmGet$productURL();
    public void realmSet$productURL(String value);
}
