/*
 * Declares the Realm accessors for one weapon profile: an id and name, boolean flags for missile
 * and upgrade, and attacks, hit, wound, rend, damage and range values that are all stored as
 * strings.
 */
package io.realm;

public interface com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$missile();
    public void realmSet$missile(boolean value);
    /**
     * These stat values are strings, so non-numeric text can be stored as written, and callers
     * must parse any value they compute with.
     */
    public String realmGet$attacks();
    public void realmSet$attacks(String value);
    public String realmGet$hit();
    public void realmSet$hit(String value);
    public String realmGet$wound();
    public void realmSet$wound(String value);
    public String realmGet$rend();
    public void realmSet$rend(String value);
    public String realmGet$damage();
    public void realmSet$damage(String value);
    public String realmGet$range();
    public void realmSet$range(String value);
    public boolean realmGet$upgrade();
    public void realmSet$upgrade(boolean value);
}
