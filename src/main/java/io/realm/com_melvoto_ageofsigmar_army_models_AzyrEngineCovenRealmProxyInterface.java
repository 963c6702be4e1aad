/*
 * Declares paired accessors for an engine coven entry: an id, the coven held as a plain string,
 * and a primitive int count that can never be null.
 */
package io.realm;

public interface com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$rawEngineCoven();

    void realmSet$rawEngineCoven(String value);

    int realmGet$count();

    void realmSet$count(int value);
}
