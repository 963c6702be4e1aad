/*
 * Realm-persisted warscroll record that holds catalogue, purchase and battle data and derives what
 * the UI shows from it. Purchase and view states are kept as enum name strings and converted in
 * their accessors. getOpenableState combines the purchase state with ContentManager's on-disk
 * status, and the action label and icon both check it first. compareTo orders warscrolls by first
 * faction, then by name. getBuyNowUrl rebuilds the product link with tracking parameters, and
 * getOverriddenBattleRoles derives roles for an army, which getMainBattleRole reduces to the
 * first.
 */
package com.melvoto.ageofsigmar.warscrolls.models;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.army.models.Army;
import com.melvoto.ageofsigmar.army.models.RosterProfile;
import com.melvoto.ageofsigmar.books.models.ViewStatus;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.epubviewer.ContentManager;
import com.melvoto.epubviewer.models.Identifiable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Realm model for a warscroll.
 */
public class Warscroll extends RealmObject implements WarscrollBase, Comparable<Warscroll> {

    @PrimaryKey
    private String _id;


    private String summary;
    private String name;
    private String image;
    private String productURL;
    private RealmList<RealmString> requiredProducts;

    private String productIdentifier;
    private String price;

    /**
     * Stored as the PurchasedState constant name, or null, and converted in getPurchasedState and
     * setPurchasedState.
     */
    private String purchasedState;
    /**
     * Holds a ViewStatus constant name, which getViewStatus turns back into the enum with valueOf.
     */
    private String viewStatus;

    private boolean excludeSoloPurchase;
    private boolean isBattalion;

    /**
     * Only the first entry is used, as the primary sort key in compareTo.
     */
    private RealmList<RealmString> factions;
    private String grandAlliance;

    private boolean selectedForBattle;

    private BattleProfile battleProfile;

    private boolean onSale;

    private RosterProfile rosterProfile;

    /**
     * Starting both lists empty lets compareTo and other callers use the list getters of a freshly
     * built instance without a null check.
     */
    public Warscroll() {
        requiredProducts = new RealmList<>();
        factions = new RealmList<>();
    }

    public RealmList<RealmString> getFactions() {
        return factions;
    }

    public String getGrandAlliance() {
        return grandAlliance;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getSummary() {
        return summary;
    }


    @Override
    public RealmList<RealmString> getRequiredProducts() {
        return requiredProducts;
    }

    @Override
    public Identifiable.PurchasedState getPurchasedState() {
        return purchasedState == null ? null : Identifiable.PurchasedState.valueOf(purchasedState);
    }

    @Override
    public void setPurchasedState(Identifiable.PurchasedState purchasedState1) {
        purchasedState = purchasedState1 == null ? null : purchasedState1.name();
    }

    @Override
    public boolean isExcludeSoloPurchase() {
        return excludeSoloPurchase;
    }

    public boolean isBattalion() {
        return isBattalion;
    }

    @Override
    public int compareTo(Warscroll o) {
        // A warscroll with no factions sorts under the empty string, so it comes before any with a
        // named faction. Example: first factions "Nighthaunt" and "Stormcast" order by faction
        // alone, while two "Nighthaunt" warscrolls fall back to comparing names.
        RealmList<RealmString> myFactions = getFactions();
        String myFaction;
        if (!myFactions.isEmpty()) {
            myFaction = myFactions.get(0).getValue();
        } else {
            myFaction = "";
        }

        RealmList<RealmString> theirFactions = o.getFactions();
        String theirFaction = "";
        if (!theirFactions.isEmpty()) {
            theirFaction = theirFactions.get(0).getValue();
        }

        return myFaction.equals(theirFaction) ? getName().compareTo(o.getName()) : myFaction.compareTo(theirFaction);
    }

    @Override
    public String getActionButtonLabel(Context context) {
        // A purchased warscroll whose content is extracted shows the read label, whatever its
        // purchase state or price.
        if (getOpenableState(context)) {
            return context.getString(R.string.action_label_read);
        }

        Identifiable.PurchasedState purchasedState = getPurchasedState();
        switch (purchasedState) {
            case UNKNOWN:
                return context.getString(R.string.action_label_loading);
            // While no price has been fetched yet, the button reads as loading rather than showing
            // an empty label.
            case NOT_PURCHASED:
                if (TextUtils.isEmpty(getPrice())) {
                    return context.getString(R.string.action_label_loading);
                } else {
                    return getPrice();
                }
            case PURCHASED:
                return context.getString(R.string.action_label_download);
            case NOT_YET_AVAILABLE:
                return context.getString(R.string.action_label_coming_soon);
            default:
                return context.getString(R.string.action_label_error);
        }
    }

    @Override
    public int getActionButtonIcon(Context context) {
        if (getOpenableState(context)) {
            return R.drawable.book_read;
        } else {
            new SubscriptionCollection();
            // A purchased warscroll whose content is not yet extracted shows the download icon,
            // and any state that isPurchased rejects shows the buy icon.
            return SubscriptionCollection.isPurchased(getPurchasedState()) ? R.drawable.book_download : R.drawable.book_buy;
        }
    }


    @Override
    public String getId() {
        return _id;
    }

    @Override
    public String getProductIdentifier() {
        return productIdentifier;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public void setId(String id) {
        this._id = id;
    }

    @Override
    public boolean getOpenableState(Context context) {
        // Both conditions are needed: owning the product without extracted content, or having
        // extracted content without a purchase, is not openable.
        boolean purchased = SubscriptionCollection.isPurchased(getPurchasedState());
        ContentManager.Status status = ContentManager.doesBookExist(getId(), context);
        return purchased && status == ContentManager.Status.EXTRACTED;
    }

    @Override
    public ViewStatus getViewStatus() {
        return ViewStatus.valueOf(viewStatus);
    }

    @Override
    public void setViewStatus(ViewStatus viewStatus1) {
        viewStatus = viewStatus1.name();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getProductURL() {
        return productURL;
    }

    public void setProductURL(String productURL) {
        this.productURL = productURL;
    }

    public void setRequiredProducts(RealmList<RealmString> requiredProducts) {
        this.requiredProducts = requiredProducts;
    }

    public void setExcludeSoloPurchase(boolean excludeSoloPurchase) {
        this.excludeSoloPurchase = excludeSoloPurchase;
    }

    public void setFactions(RealmList<RealmString> factions) {
        this.factions = factions;
    }

    public void setGrandAlliance(String mGrandAlliance) {
        grandAlliance = mGrandAlliance;
    }

    public void setBattalion(boolean battalion) {
        isBattalion = battalion;
    }

    /**
     * Returns an empty string when there is no product URL or OkHttp cannot parse it.
     */
    public String getBuyNowUrl() {

        if (TextUtils.isEmpty(productURL)) {
            return "";
        }

        HttpUrl parse = HttpUrl.parse(productURL);
        if (parse == null) {
            return "";
        }

        // Only scheme, host and encoded path are copied, so the original query, fragment,
        // credentials and any non-default port are dropped before the tracking parameters are
        // added.
        HttpUrl.Builder cleanedUrlBuilder = new HttpUrl.Builder();
        cleanedUrlBuilder.scheme(parse.scheme());
        cleanedUrlBuilder.host(parse.host());
        cleanedUrlBuilder.encodedPath(parse.encodedPath());

        cleanedUrlBuilder.addEncodedQueryParameter (QUERY_PARAM_SRC,      QUERY_VALUE_SRC);
        cleanedUrlBuilder.addEncodedQueryParameter (QUERY_PARAM_MEDIUM,   QUERY_VALUE_MEDIUM);
        // The campaign value is the warscroll name, so the same product link carries a different
        // campaign for each warscroll.
        cleanedUrlBuilder.addEncodedQueryParameter (QUERY_PARAM_CAMPAIGN, getName());

        return cleanedUrlBuilder.build().toString();
    }

    @Override
    public boolean isSelectedForBattle() {
        return selectedForBattle;
    }

    @Override
    public void setSelectedForBattle(boolean selectedForBattle) {
        this.selectedForBattle = selectedForBattle;
    }

    public BattleProfile getBattleProfile() {
        return battleProfile;
    }

    public void setBattleProfile(BattleProfile battleProfile) {
        this.battleProfile = battleProfile;
    }

    @Override
    public boolean isOnSale() {
        return onSale;
    }

    @Override
    public com.melvoto.ageofsigmar.common.models.Type getTypeEnum() {
        return com.melvoto.ageofsigmar.common.models.Type.WARSCROLL;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public RosterProfile getRosterProfile() {
        return rosterProfile;
    }

    public void setRosterProfile(RosterProfile rosterProfile) {
        this.rosterProfile = rosterProfile;
    }

    public List<BattleRole> getOverriddenBattleRoles(Army army) {
        String battleRole = ExtensionsKt.getBattleRole(this, army, null);

        // No role found: fall back to Other.
        if (TextUtils.isEmpty(battleRole)) {
            return Collections.singletonList(BattleRole.Other);
        }

        // Uses String.contains() to match overriding battle role ids
        List<BattleRole> battleRoles = new ArrayList<>();
        // Matching is by substring in enum declaration order, so a role string naming several
        // roles yields all of them in that order. Battalion is added for any battalion even if the
        // string omits it. A battalion with an empty role string still gets only Other, because
        // that case returns above.
        for (BattleRole role : BattleRole.values()) {
            if (battleRole.contains(role.name()) ||
                    (role == BattleRole.Battalion && isBattalion())) {
                battleRoles.add(role);
            }
        }

        // The returned list is never empty, which getMainBattleRole relies on when it takes index
        // 0.
        return !battleRoles.isEmpty() ? battleRoles : Collections.singletonList(BattleRole.Other);
    }

    public BattleRole getMainBattleRole(Army army) {
        List<BattleRole> battleRoles = getOverriddenBattleRoles(army);
        // Among the matched roles, the one declared first in BattleRole wins.
        return battleRoles.get(0);
    }

    /**
     * Query parameter names and fixed values appended by getBuyNowUrl.
     */
    private static final String QUERY_PARAM_SRC = "utm_source";
    private static final String QUERY_PARAM_MEDIUM = "utm_medium";
    private static final String QUERY_PARAM_CAMPAIGN = "utm_campaign";

    private static final String QUERY_VALUE_SRC = "ageofsigmar";
    private static final String QUERY_VALUE_MEDIUM = "app";
}
