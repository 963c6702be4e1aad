/*
 * Fetches the battle pack list from the /app/battlepacks endpoint, keeps each pack's purchase
 * state from the stored Realm copy with the same id, caches the result, and returns the cached
 * response instead when any step of the fetch throws. The class also holds static lookups shared
 * by every caller: product identifier to bundle identifier, pack identifier to the item
 * identifiers it includes, and the item identifiers owned through a pack. getBattlePacks empties
 * the last of these, so any setBundleItemPurchased call made before a fetch is lost.
 */
package com.melvoto.ageofsigmar.battlepacks.api;

import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.epubviewer.models.Identifiable;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;

public class BattlepackManager {
    private static final String TAG = "BattlePackManager";

    /**
     * Created on first use from the shared REST adapter and reused for every later call.
     */
    private static BattlePackService service;
    private static Map<String, String> identifiersAndName = new HashMap<>();
    /**
     * A list, so the same item can be recorded more than once; isItemPurchasedInBundle only checks
     * membership.
     */
    private static List<String> ownedItemsFromBattlePacks = new ArrayList<>();
    private static Map<String, List<String>> itemsIncludedInBattlePacks = new HashMap<>();

    private static BattlePackService getService() {
        if (service == null) {
            service = ApiManager.getRestAdapter().create(BattlePackService.class);
        }
        return service;
    }

    public static List<BattlePack> getBattlePacks() {
        // Items owned through a pack are recorded again from the packs returned here.
        ownedItemsFromBattlePacks.clear();
        try {
            // The request runs synchronously on the calling thread; a failed call, or a null body
            // that makes the loop below throw, ends in the catch block.
            List<BattlePack> battlePacks = getService().getBattlePacks().execute().body();

            // For each faction, check to see if it is already in realm with a purchased flag,
            // If yes, retain the purchased state
            Realm realm = Realm.getDefaultInstance();
            for (BattlePack faction : battlePacks) {
                BattlePack realmFaction = realm.where(BattlePack.class)
                        .equalTo("_id", faction.getId())
                        .findFirst();
                if (realmFaction != null) {
                    faction.setPurchasedState(realmFaction.getPurchasedState());
                } else {
                    // Packs with no stored copy get UNKNOWN rather than null, so
                    // getPurchaseButtonLabel shows their price.
                    faction.setPurchasedState(Identifiable.PurchasedState.UNKNOWN);
                }
            }
            cacheBattlePacks(battlePacks);
            return battlePacks;
        } catch (Exception ex) {
            // Any exception, including a Realm failure, returns what the cached response holds
            // instead of propagating.
            return getBattlePacksFromCache(false);
        }
    }

    public static void cacheBattlePacks(List<BattlePack> battlePacks) {
        ApiManager.cacheResponse(battlePacks);
    }

    private static List<BattlePack> getBattlePacksFromCache(boolean fromCache) {
        return ApiManager.getCachedResponse(BattlePack.class, fromCache);
    }

    public static void setItemIncludedInPack(String packIdentifier, String itemIdentifier) {
        // The item is added only if the pack's list lacks it: calls with ("p1","a"), ("p1","a"),
        // ("p1","b") leave p1 mapped to [a, b].
        List<String> identifiers = itemsIncludedInBattlePacks.get(packIdentifier);
        if (identifiers == null) {
            identifiers = new ArrayList<>();
            identifiers.add(itemIdentifier);
        } else if (!identifiers.contains(itemIdentifier)) {
            identifiers.add(itemIdentifier);
        }
        // The put matters only for a new key; for an existing key it stores the same list object
        // again.
        itemsIncludedInBattlePacks.put(packIdentifier, identifiers);
    }

    public static void setBundleItemPurchased(String itemIdentifier) {
        ownedItemsFromBattlePacks.add(itemIdentifier);
    }

    public static String getItemsBundleName(String productIdentifier) {
        return identifiersAndName.get(productIdentifier);
    }

    public static List<String> getItemBundleIdentifiers(String identifier) {
        // Returns null for a pack with no recorded items, not an empty list.
        return itemsIncludedInBattlePacks.get(identifier);
    }

    public static void setBundleIdentifier(String productIdentifier, String identifier) {
        identifiersAndName.put(productIdentifier, identifier);
    }

    public static boolean isItemPurchasedInBundle(String itemIdentifier) {
        return ownedItemsFromBattlePacks.contains(itemIdentifier);
    }

    public static BattlePack getBattlePackByProductIdentifier(String productIdentifier) {
        Realm realm = Realm.getDefaultInstance();

        // Returns the first stored pack with this product identifier in the default Realm, or null
        // if none is stored.
        return realm.where(BattlePack.class).equalTo("productIdentifier", productIdentifier).findFirst();
    }

    private interface BattlePackService {
        @GET("/app/battlepacks")
        Call<List<BattlePack>> getBattlePacks();
    }
}
