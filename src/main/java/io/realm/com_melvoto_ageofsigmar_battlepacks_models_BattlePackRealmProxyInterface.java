package io.realm;

import com.melvoto.ageofsigmar.common.models.RealmString;

public interface com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$summary();
    public void realmSet$summary(String value);
    public String realmGet$productIdentifier();
    public void realmSet$productIdentifier(String value);
    public String realmGet$purchasedState();
    public void realmSet$purchasedState(String value);
    public RealmList<RealmString> realmGet$battleplans();
    public void realmSet$battleplans(RealmList<RealmString> value);
    public RealmList<RealmString> realmGet$timesofwar();
    public void realmSet$timesofwar(RealmList<RealmString> value);
    public RealmList<RealmString> realmGet$warscrolls();
    public void realmSet$warscrolls(RealmList<RealmString> value);
    public RealmList<RealmString> realmGet$allegianceabilities();
    public void realmSet$allegianceabilities(RealmList<RealmString> value);
    public boolean realmGet$onSale();
    public void realmSet$onSale(boolean value);
}
