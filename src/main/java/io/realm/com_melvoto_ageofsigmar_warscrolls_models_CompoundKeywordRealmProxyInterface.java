/*
 * Declares the Realm accessors for a record that holds a string id and a list of keyword strings.
 */
package io.realm;

public interface com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList<String> realmGet$keywords();
    public void realmSet$keywords(RealmList<String> value);
}
