/*
 * Declares the Realm accessors for a rule record made of three strings: id, name and blurb.
 */
package io.realm;

public interface com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$blurb();
    public void realmSet$blurb(String value);
}
