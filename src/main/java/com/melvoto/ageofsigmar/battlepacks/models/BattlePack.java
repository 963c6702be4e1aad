/*
 * Holds one battle pack as a Realm record: its id, name, image URL, price, summary, store product
 * identifier, purchase state, on-sale flag, and four lists of referenced ids for battleplans,
 * times of war, warscrolls and allegiance abilities. Every public getter and setter goes through a
 * matching realmGet$ or realmSet$ accessor at the end of the class rather than the field itself,
 * so overriding those accessors changes where all values are read and written. The purchase state
 * is stored as the enum constant's name and converted back on read.
 */
package com.melvoto.ageofsigmar.battlepacks.models;

import com.melvoto.ageofsigmar.common.models.Purchasable;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.epubviewer.models.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class BattlePack extends RealmObject implements Identifiable, Purchasable,
        com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxyInterface {

    /**
     * The primary key; getBattlePacks and BattlePackCollection both look packs up through this
     * field's name, "_id".
     */
    @PrimaryKey
    private String _id;
    private String name;
    private String image;
    private String price;
    private String summary;
    private String productIdentifier;
    /**
     * Stored as a PurchasedState constant's name so it can be kept as a plain string; null means
     * no state has been set.
     */
    private String purchasedState;
    private RealmList<RealmString> battleplans;
    private RealmList<RealmString> timesofwar;
    private RealmList<RealmString> warscrolls;
    private RealmList<RealmString> allegianceabilities;
    private boolean onSale;

    public BattlePack() {
        // Only a RealmObjectProxy instance has its object context set up here; a plain new
        // BattlePack skips this and keeps its values in its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each list holds the ids of related records wrapped as RealmString, not the records
     * themselves, and on a plain instance these getters return null until the list is set.
     */
    public RealmList<RealmString> getBattlePlanIds() {
        return realmGet$battleplans();
    }
    public RealmList<RealmString> getTimeOfWarIds() {
        return realmGet$timesofwar();
    }
    public RealmList<RealmString> getAllegianceAbilityIds() {
        return realmGet$allegianceabilities();
    }
    public RealmList<RealmString> getWarscrollIds() {
        return realmGet$warscrolls();
    }
    /**
     * The title shown in the list comes from the name field, which is also the field
     * BattlePackCollection sorts by.
     */
    public String getTitle() {
        return realmGet$name();
    }
    public String getImageUrl() {
        return realmGet$image();
    }
    public String getSummary() {
        return realmGet$summary();
    }

    public String getPurchaseButtonLabel() {
        // A PURCHASED pack shows "Purchased"; every other state, including UNKNOWN and null, shows
        // the price string, which can itself be null.
        if (this.getPurchasedState() == PurchasedState.PURCHASED) {
            return "Purchased";
        }
        return this.getPrice();
    }

    @Override
    public String getId() {
        return realmGet$_id();
    }

    @Override
    public String getProductIdentifier() {return realmGet$productIdentifier();}
    @Override
    public String getPrice() {
        return realmGet$price();
    }

    @Override
    public void setProductIdentifier(String productIdentifier) {
        realmSet$productIdentifier(productIdentifier);
    }
    @Override
    public void setPrice(String price) {
        realmSet$price(price);
    }

    @Override
    public void setId(String id) { realmSet$_id(id); }
    @Override
    public PurchasedState getPurchasedState() {
        // The stored name is turned back into a constant with valueOf, so "PURCHASED" reads back
        // as PurchasedState.PURCHASED, while a stored string matching no constant throws
        // IllegalArgumentException.
        return realmGet$purchasedState() == null ? null : PurchasedState.valueOf(realmGet$purchasedState());
    }
    @Override
    public void setPurchasedState(PurchasedState purchasedState) {
        // Stores the constant's name(), the inverse of getPurchasedState, so the two round-trip;
        // null clears the state.
        realmSet$purchasedState(purchasedState == null ? null : purchasedState.name());
    }

    public void setName(String name) {
        realmSet$name(name);
    }
    public void setImage(String image) {
        realmSet$image(image);
    }
    public void setSummary(String summary) {
        realmSet$summary(summary);
    }

    public void setBattleplans(RealmList<RealmString> battleplans) {
        realmSet$battleplans(battleplans);
    }
    public void setTimesofwar(RealmList<RealmString> timesofwar) {
        realmSet$timesofwar(timesofwar);
    }
    public void setWarscrolls(RealmList<RealmString> warscrolls) {
        realmSet$warscrolls(warscrolls);
    }
    public void setAllegianceAbilities(RealmList<RealmString> allegianceabilities) {
        realmSet$allegianceabilities(allegianceabilities);
    }

    public boolean isOnSale() {
        // A primitive boolean, so a pack whose flag was never set reads as false.
        return realmGet$onSale();
    }
    public void setOnSale(boolean onSale) {
        realmSet$onSale(onSale);
    }

    //region Implementation:Realm
    @Override
    public String realmGet$_id() {
        // The accessors from here on read and write the fields directly, and the public methods
        // above call only these.
        return _id;
    }

    @Override
    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(String price) {
        this.price = price;
    }

    @Override
    public String realmGet$purchasedState() {
        return this.purchasedState;
    }

    @Override
    public void realmSet$purchasedState(String purchasedState) {
        this.purchasedState = purchasedState;
    }

    @Override
    public RealmList realmGet$battleplans() {
        return this.battleplans;
    }

    @Override
    public void realmSet$battleplans(RealmList battleplans) {
        this.battleplans = battleplans;
    }

    @Override
    public RealmList realmGet$timesofwar() {
        return this.timesofwar;
    }

    @Override
    public void realmSet$timesofwar(RealmList timesofwar) {
        this.timesofwar = timesofwar;
    }

    @Override
    public RealmList realmGet$warscrolls() {
        return this.warscrolls;
    }

    @Override
    public void realmSet$warscrolls(RealmList warscrolls) {
        this.warscrolls = warscrolls;
    }

    @Override
    public RealmList realmGet$allegianceabilities() {
        return this.allegianceabilities;
    }

    @Override
    public void realmSet$allegianceabilities(RealmList allegianceabilities) {
        this.allegianceabilities = allegianceabilities;
    }

    @Override
    public String realmGet$summary() {
        return this.summary;
    }

    @Override
    public void realmSet$summary(String summary) {
        this.summary = summary;
    }

    @Override
    public boolean realmGet$onSale() {
        return this.onSale;
    }

    @Override
    public void realmSet$onSale(boolean onSale) {
        this.onSale = onSale;
    }

    @Override
    public String realmGet$productIdentifier() {return this.productIdentifier;}

    @Override
    public void realmSet$productIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }
    //endregion
}
