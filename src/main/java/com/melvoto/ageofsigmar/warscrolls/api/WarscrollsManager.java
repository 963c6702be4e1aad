/*
 * Loads warscrolls and other battle items from the server through a lazily created Retrofit
 * service, and falls back to cached responses when a request fails. It also sets purchase states
 * from the billing inventory, bundles and owned books. getWarscrolls picks the Azyr or the
 * standard endpoint by roster subscription, restores each item's battle selection from a cached
 * selection file, deletes that file and passes the list to ApiManager. Two static fields hold
 * state between calls: the identifier-to-name map read by getTitleByIdentifier, and the flag
 * telling whether the last getWarscrolls call fell back to cache. Requests use execute(), so they
 * block the calling thread.
 */
package com.melvoto.ageofsigmar.warscrolls.api;

import android.text.TextUtils;

import com.melvoto.ageofsigmar.battlepacks.api.BattlepackManager;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.api.ApiManager;
import com.melvoto.ageofsigmar.common.billing.IabHelper;
import com.melvoto.ageofsigmar.common.billing.Inventory;
import com.melvoto.ageofsigmar.common.billing.SkuDetails;
import com.melvoto.ageofsigmar.common.models.Purchasable;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.mybattle.api.CachedResponse;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.ageofsigmar.warscrolls.models.BattleProfile;
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll;
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase;
import com.melvoto.epubviewer.models.Identifiable;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public class WarscrollsManager {

	private static final String TAG = "WarscrollsManager";

	public static final String SELECTED_FILE_SUFFIX = "-selected";

	/**
	 * Filled by setPurchaseStateForWarscrolls, including entries with a null or empty identifier,
	 * and never cleared.
	 */
	private static HashMap<String, String> identifiersAndName = new HashMap<>();
	private static WarscrollService service;
	/**
	 * Rewritten by each getWarscrolls call, and true only when that call returned the cached list.
	 */
	private static boolean returnedFromCache = false;

	private interface WarscrollService {

		@GET("/app/warscrolls")
		Call<List<Warscroll>> getWarscrolls();

		@GET("/app/azyr")
		Call<List<Warscroll>> getAzyrWarscrolls();

		/**
		 * {type} receives Type.getServerPath(), so this one endpoint serves every battle-item
		 * type.
		 */
		@GET("/app/{type}")
		Call<List<MyBattleItem>> getMyBattleItems(@Path("type") String type);

	}

	public static List<Warscroll> getWarscrolls() {
		List<Warscroll> warscrolls = null;
		Realm realm = Realm.getDefaultInstance();
		try {
			// Same key that wasSelectedForBattle reads, e.g. the warscroll server path followed by
			// "-selected".
			String cacheKey = Type.WARSCROLL.getServerPath() + SELECTED_FILE_SUFFIX;
			SubscriptionCollection subscriptions = new SubscriptionCollection();
			if (subscriptions.isRosterSubscriptionPurchased()) {
				List<Warscroll> azyrWarscrolls = getService().getAzyrWarscrolls().execute().body();
				warscrolls = azyrWarscrolls;
			} else {
				List<Warscroll> standardWarscrolls = getService().getWarscrolls().execute().body();
				warscrolls = standardWarscrolls;
			}
			// A null body makes this loop throw, which sends control to the cache fallback below.
			for (Warscroll warscroll : warscrolls) {
				// Only when the selection file is missing are items reset to unselected with an
				// UNKNOWN purchase state.
				if (ApiManager.doesCacheFileExist(cacheKey)) {
					warscroll.setSelectedForBattle(wasSelectedForBattle(warscroll, Type.WARSCROLL));
				} else {
					warscroll.setSelectedForBattle(false);
					warscroll.setPurchasedState(Identifiable.PurchasedState.UNKNOWN);
				}
			}
			realm.close();
			// The file is deleted after every item has read it, so later calls take the reset
			// branch.
			ApiManager.deleteCacheItem(cacheKey);
			ApiManager.clearRealmAndCacheResponse(warscrolls);
			returnedFromCache = false;
		} catch (Exception ex) {
			ex.printStackTrace();
			realm.close();
			warscrolls = getWarscrollsFromCache();
			returnedFromCache = true;
		}

		return warscrolls;
	}

	/**
	 * Marks every stored warscroll that lists this product as required as PURCHASED once the async
	 * query delivers. The calling thread needs a Looper, because findAllAsync reports through
	 * change listeners.
	 */
	public static void updateWarscrollsForBook(String productIdentifier) {
		final Realm realm = Realm.getDefaultInstance();
		final RealmResults<Warscroll> warscrolls = realm.where(Warscroll.class)
				.equalTo("requiredProducts.value", productIdentifier)
				.findAllAsync();

		warscrolls.addChangeListener(new RealmChangeListener<RealmResults<Warscroll>>() {
			@Override
			public void onChange(RealmResults<Warscroll> element) {
				// Removed first because the commit below changes these results and would otherwise
				// call this listener again.
				warscrolls.removeChangeListener(this);
				realm.beginTransaction();
				for (Warscroll warscroll : warscrolls) {
					warscroll.setPurchasedState(Identifiable.PurchasedState.PURCHASED);
				}
				realm.commitTransaction();
				// Closed here rather than at the end of the method because the async results need
				// the instance open until they are delivered.
				realm.close();
			}
		});
	}

	public static boolean getReturnedFromCache() {
		return returnedFromCache;
	}

	private static List<Warscroll> getWarscrollsFromCache() {
		return ApiManager.getCachedResponse(Warscroll.class, false);
	}

	/**
	 * Throws if no stored item has this id, or if its type string is not a Type constant name.
	 */
	public static Type getTypeById(String id) {
		Realm realm = Realm.getDefaultInstance();
		MyBattleItem myBattleItem = realm.where(MyBattleItem.class)
				.equalTo("_id", id)
				.findFirst();
		realm.close();
		return Type.valueOf(myBattleItem.getType());
	}

	/**
	 * Returns the stored item with the given id as a WarscrollBase. Cast the object to find out the actual type.
	 * Only allegiance abilities, time of war and battleplan items are looked up.
	 *
	 * @param id mandatory
	 * @return the matching item, or null if none was found
	 */
	public static WarscrollBase getItemById(String id) {
		Type itemType = WarscrollsManager.getTypeById(id);
		List<? extends WarscrollBase> items = new ArrayList<>();
		Realm realm = Realm.getDefaultInstance();

		if (itemType != Type.WARSCROLL && EnumSet.of(Type.ALLEGIANCE_ABILITIES, Type.TIME_OF_WAR, Type.BATTLEPLAN)
				.contains(itemType)) {
			items = realm.where(MyBattleItem.class)
					.equalTo("type", itemType.name())
					.findAll();
		}

		// Linear scan over every stored item of the chosen type, matching on id.
		for (WarscrollBase item : items) {
			if (item.getId().equals(id)) {
				return item;
			}
		}
		return null;
	}

	public static List<MyBattleItem> getMyBattleItems(Type type) {
		List<MyBattleItem> items;
		String cacheKey = type.getServerPath() + SELECTED_FILE_SUFFIX;

		Realm realm = Realm.getDefaultInstance();
		try {
			items = getService().getMyBattleItems(type.getServerPath()).execute().body();
			for (MyBattleItem item : items) {
				// This enum name is the string that getTypeById passes to Type.valueOf and that
				// getItemById queries on.
				item.setType(type.name());
				MyBattleItem existingItem = realm.where(MyBattleItem.class)
						.equalTo("_id", item.getId())
						.findFirst();
				// Selection is copied from the stored item with the same id, and is false when
				// there is none.
				item.setSelectedForBattle(existingItem != null && existingItem.isSelectedForBattle());
			}
			realm.close();
			ApiManager.deleteCacheItem(cacheKey);
		} catch (Exception ex) {
			realm.close();
			// Unlike getWarscrolls, this fallback leaves returnedFromCache unchanged.
			items = ApiManager.getCachedResponse(MyBattleItem.class, type.name(), false);
		}
		return items;
	}

	/**
	 * Returns false if the inventory query throws, before any item's state is changed; otherwise
	 * it sets a state on every item and returns true.
	 */
	public static boolean setPurchaseStateForWarscrolls(IabHelper billingHelper, List<? extends WarscrollBase> warscrolls, List<Book> books) {
		Inventory inventory = null;
		List<String> moreSkus = new ArrayList<>();
		for (WarscrollBase warscroll : warscrolls) {
			String productIdentifier = warscroll.getProductIdentifier();
			identifiersAndName.put(productIdentifier, warscroll.getName());
			// Empty identifiers still go into the name map but are left out of the SKU query.
			if (TextUtils.isEmpty(productIdentifier)) {
				continue;
			}
			moreSkus.add(productIdentifier);
		}

		try {
			if (ApiManager.RUNNING_ON_EMULATOR) {
				inventory = new Inventory();
			} else {
				inventory = billingHelper.queryInventory(true, moreSkus, null);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		for (WarscrollBase warscroll : warscrolls) {
			String productIdentifier = warscroll.getProductIdentifier();

			boolean priceUpdated = false;

			// && binds tighter than ||, so an item counts as free when it has no required products
			// and no identifier, or when a bundle covers it. Example: an empty required-products
			// list with identifier "x" that no bundle covers becomes NOT_PURCHASED and goes on to
			// the checks below.
			if ((warscroll.getRequiredProducts() == null || warscroll.getRequiredProducts().isEmpty())
					&& TextUtils.isEmpty(productIdentifier) || BattlepackManager.isItemPurchasedInBundle(productIdentifier)) {
				warscroll.setPurchasedState(Identifiable.PurchasedState.PURCHASED);
				continue;
			} else {
				warscroll.setPurchasedState(Identifiable.PurchasedState.NOT_PURCHASED);
			}

			// Only purchased books count. The first required product matching one of them marks
			// the item PURCHASED and leaves both loops.
			for (Book book : books) {
				if (!book.isPurchased()) {
					continue;
				}
				for (RealmString requiredBook : warscroll.getRequiredProducts()) {
					if (requiredBook.getValue().equals(book.getProductIdentifier())) {
						warscroll.setPurchasedState(Identifiable.PurchasedState.PURCHASED);
						priceUpdated = true;
					}
					if (priceUpdated) {
						break;
					}
				}
				if (priceUpdated) {
					break;
				}
			}

			// The price is "(Coming soon)" when no SKU details exist, and an owned inventory
			// purchase can only raise the state to PURCHASED, never lower it.
			if (!warscroll.isExcludeSoloPurchase()) {
				SkuDetails skuDetails = inventory.getSkuDetails(productIdentifier);
				warscroll.setPrice(skuDetails != null ? skuDetails.getPrice() : "(Coming soon)");
				if (inventory.getPurchase(productIdentifier) != null) {
					warscroll.setPurchasedState(Identifiable.PurchasedState.PURCHASED);
				}
			}
		}
		return true;
	}

	/**
	 * A profile with no required product is PURCHASED. Otherwise it copies PURCHASED only from the
	 * first Purchasable item with the same identifier; a matching item that is not Purchasable is
	 * skipped and the search goes on. Warscrolls without a profile are ignored.
	 */
	public static void setPurchaseStateForBattleProfiles(List<? extends Warscroll> warscrolls, List<? extends Identifiable> purchasedItems) {
		List<BattleProfile> battleProfiles = new ArrayList<>();
		for (Warscroll warscroll : warscrolls) {
			BattleProfile battleProfile = warscroll.getBattleProfile();
			if (battleProfile != null) {
				battleProfiles.add(battleProfile);
			}
		}

		for (BattleProfile battleProfile : battleProfiles) {
			if (TextUtils.isEmpty(battleProfile.getRequiredProduct())) {
				battleProfile.setPurchasedState(Identifiable.PurchasedState.PURCHASED);
				continue;
			}
			battleProfile.setPurchasedState(Identifiable.PurchasedState.NOT_PURCHASED);
			for (Identifiable purchasedItem : purchasedItems) {
				if (battleProfile.getRequiredProduct().equals(purchasedItem.getProductIdentifier())
						&& purchasedItem instanceof Purchasable) {
					if (((Purchasable) purchasedItem).getPurchasedState() == Identifiable.PurchasedState.PURCHASED) {
						battleProfile.setPurchasedState(Identifiable.PurchasedState.PURCHASED);
					}
					break;
				}
			}
		}
	}

	@Deprecated
	public static boolean wasSelectedForBattle(Identifiable item, Type type) {
		TypeToken<CachedResponse<List<String>>> responseType = new TypeToken<CachedResponse<List<String>>>() {};
		String cacheKey = type.getServerPath() + SELECTED_FILE_SUFFIX;
		// Other types always return false, and a missing selection file counts as an empty
		// selection.
		if (EnumSet.of(Type.TIME_OF_WAR, Type.ALLEGIANCE_ABILITIES, Type.BATTLEPLAN, Type.WARSCROLL).contains(type)) {
			List<String> selectedFromCache = ApiManager.getCachedResponse(cacheKey, responseType);
			if (selectedFromCache == null) {
				selectedFromCache = new ArrayList<>();
			}
			return selectedFromCache.contains(item.getId());
		}
		return false;
	}

	public static String getTitleByIdentifier(String productIdentifier) {
		return identifiersAndName.get(productIdentifier);
	}

	/**
	 * Created on first use and reused by every later call.
	 */
	private static WarscrollService getService() {
		if (service == null) {
			service = ApiManager.getRestAdapter().create(WarscrollService.class);
		}
		return service;
	}
}
