/*
 * Declares the Realm getter and setter pairs for an endless spell record. The record holds scalar
 * text and numbers, a list of keyword strings, and typed lists of Ability and Rule records. Each
 * property has one getter and one setter, named realmGet$ or realmSet$ followed by the property
 * name.
 */
package io.realm;

import com.melvoto.ageofsigmar.warscrolls.models.Ability;
import com.melvoto.ageofsigmar.warscrolls.models.Rule;

public interface com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * lastUpdated is a primitive double in both the getter and the setter, so it can never be
     * null.
     */
    public double realmGet$lastUpdated();
    public void realmSet$lastUpdated(double value);
    public RealmList<String> realmGet$keywords();
    public void realmSet$keywords(RealmList<String> value);
    /**
     * unitSizeMin and unitSizeMax are independent ints. The interface sets no rule between them,
     * so any check that the minimum is at most the maximum is left to callers.
     */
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
     * Three separate lists share the Ability element type. Only the list an ability sits in tells
     * ordinary, command and magic abilities apart.
     */
    public RealmList<Ability> realmGet$abilities();
    public void realmSet$abilities(RealmList<Ability> value);
    public RealmList<Ability> realmGet$commandAbilities();
    public void realmSet$commandAbilities(RealmList<Ability> value);
    public RealmList<Ability> realmGet$magicAbilities();
    public void realmSet$magicAbilities(RealmList<Ability> value);
    public RealmList<Rule> realmGet$specialRules();
    public void realmSet$specialRules(RealmList<Rule> value);
}
