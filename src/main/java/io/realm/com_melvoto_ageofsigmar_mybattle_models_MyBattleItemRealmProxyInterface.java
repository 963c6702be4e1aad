package io.realm;

import com.melvoto.ageofsigmar.common.models.RealmString;

public interface com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public String realmGet$productIdentifier();
    public void realmSet$productIdentifier(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$summary();
    public void realmSet$summary(String value);
    public RealmList<RealmString> realmGet$requiredProducts();
    public void realmSet$requiredProducts(RealmList<RealmString> value);
    public String realmGet$purchasedState();
    public void realmSet$purchasedState(String value);
    public boolean realmGet$excludeSoloPurchase();
    public void realmSet$excludeSoloPurchase(boolean value);
    public String realmGet$viewStatus();
    public void realmSet$viewStatus(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public boolean realmGet$selectedForBattle();
    public void realmSet$selectedForBattle(boolean value);
    public boolean realmGet$onSale();
    public void realmSet$onSale(boolean value);
}
