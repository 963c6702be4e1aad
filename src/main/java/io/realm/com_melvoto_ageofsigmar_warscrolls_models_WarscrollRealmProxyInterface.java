/*
 * Declares the Realm accessors for a warscroll record that combines catalogue text with state
 * fields. The catalogue text covers name, image, price, summary and the product link and
 * identifier. The state fields include viewStatus, purchasedState and selectedForBattle. The
 * record links singly to one RosterProfile and one BattleProfile, and keeps factions and required
 * products as lists of RealmString records.
 */
package io.realm;

import com.melvoto.ageofsigmar.army.models.RosterProfile;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.warscrolls.models.BattleProfile;

public interface com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxyInterface {
    /**
     * The identifier property here is named _id, unlike id in the other interfaces, so its
     * accessors are realmGet$_id and realmSet$_id.
     */
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public boolean realmGet$isBattalion();
    public void realmSet$isBattalion(boolean value);
    public String realmGet$viewStatus();
    public void realmSet$viewStatus(String value);
    public RosterProfile realmGet$rosterProfile();
    public void realmSet$rosterProfile(RosterProfile value);
    public BattleProfile realmGet$battleProfile();
    public void realmSet$battleProfile(BattleProfile value);
    public boolean realmGet$selectedForBattle();
    public void realmSet$selectedForBattle(boolean value);
    public String realmGet$productURL();
    public void realmSet$productURL(String value);
    public String realmGet$productIdentifier();
    public void realmSet$productIdentifier(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$summary();
    public void realmSet$summary(String value);
    /**
     * Factions here are RealmString records, whereas UnitWarscroll keeps its factions as plain
     * strings.
     */
    public RealmList<RealmString> realmGet$factions();
    public void realmSet$factions(RealmList<RealmString> value);
    public boolean realmGet$onSale();
    public void realmSet$onSale(boolean value);
    public String realmGet$grandAlliance();
    public void realmSet$grandAlliance(String value);
    /**
     * viewStatus and purchasedState are free strings, and the interface defines no set of allowed
     * values for them.
     */
    public String realmGet$purchasedState();
    public void realmSet$purchasedState(String value);
    public RealmList<RealmString> realmGet$requiredProducts();
    public void realmSet$requiredProducts(RealmList<RealmString> value);
    public boolean realmGet$excludeSoloPurchase();
    public void realmSet$excludeSoloPurchase(boolean value);
}
