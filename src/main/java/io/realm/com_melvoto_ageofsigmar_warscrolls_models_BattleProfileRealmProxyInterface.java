/*
 * Declares realmGet$ and realmSet$ accessor pairs for a stored battle profile record: an _id
 * string, integer limits and points, and text fields such as battlefield role and notes.
 */
package io.realm;

public interface com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    /**
     * min and max are separate ints, and nothing here requires min to be no greater than max.
     */
    public int realmGet$min();
    public void realmSet$min(int value);
    public int realmGet$max();
    public void realmSet$max(int value);
    public String realmGet$requiredProduct();
    public void realmSet$requiredProduct(String value);
    public String realmGet$purchasedState();
    public void realmSet$purchasedState(String value);
    public int realmGet$maxPoints();
    public void realmSet$maxPoints(int value);
    public int realmGet$points();
    public void realmSet$points(int value);
    public String realmGet$battlefieldRole();
    public void realmSet$battlefieldRole(String value);
    public String realmGet$notes();
    public void realmSet$notes(String value);
}
