/*
 * Declares the Realm accessors for one pair of text fields, wounds and value, with a string id,
 * all stored as strings.
 */
package io.realm;

public interface com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$wounds();
    public void realmSet$wounds(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
