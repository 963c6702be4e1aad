package io.realm;

public interface com_melvoto_ageofsigmar_common_models_RealmStringRealmProxyInterface {
    public String realmGet$value();
    public void realmSet$value(String value);
}
