package com.melvoto.ageofsigmar.common.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.battlepacks.api.BattlepackManager;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.books.api.BooksManager;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.billing.IabHelper;
import com.melvoto.ageofsigmar.common.billing.IabResult;
import com.melvoto.ageofsigmar.common.billing.Inventory;
import com.melvoto.ageofsigmar.common.billing.SkuDetails;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.common.utils.App;
import com.melvoto.ageofsigmar.common.utils.Util;
import com.melvoto.ageofsigmar.mybattle.api.CachedResponse;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.ageofsigmar.warscrolls.api.WarscrollsManager;
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll;
import com.melvoto.ageofsigmar.warscrolls.models.WarscrollBase;
import com.melvoto.epubviewer.models.Identifiable;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry point to the content server: the Retrofit adapter the managers build their services on,
 * the billing helper, the set-up of all store content, and a file cache of server responses.
 */
public class ApiManager {
    private static final String TAG = "ApiManager";

    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    private static final List<Type> BOOK_TYPES = Arrays.asList(
            Type.BATTLETOME,
            Type.REALMGATE,
            Type.PAINTING_GUIDE,
            Type.GAMING_AIDS);
    private static final List<Type> BATTLE_ITEM_TYPES = Arrays.asList(
            Type.BATTLEPLAN,
            Type.TIME_OF_WAR,
            Type.ALLEGIANCE_ABILITIES);

    /**
     * True on a test device (Settings.System "firebase.test.lab"): every inventory is then an
     * empty one instead of the billing client's.
     */
    public static boolean RUNNING_ON_EMULATOR = false;

    /**
     * Created by the first setUpContent. Null until then, and again after a failed billing set-up
     * so that the next setUpContent tries again. Kotlin callers read this field.
     */
    public static IabHelper iabHelper;

    private static Retrofit restAdapter;
    private static Gson gson;
    // One set-up at a time, off the main thread; its outcome is posted to the main thread.
    private static final ExecutorService contentExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static IabHelper getIabHelper() {
        return iabHelper;
    }

    public static synchronized Retrofit getRestAdapter() {
        if (restAdapter == null) {
            restAdapter = new Retrofit.Builder()
                    .baseUrl(App.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create(gson()))
                    .build();
        }
        return restAdapter;
    }

    /**
     * Model fields declared by RealmObject itself are left out; RealmString lists travel as
     * plain JSON strings.
     */
    public static synchronized Gson gson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .setExclusionStrategies(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            return f.getDeclaringClass().equals(RealmObject.class);
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })
                    .registerTypeAdapter(RealmString.class, new TypeAdapter<RealmString>() {
                        @Override
                        public void write(JsonWriter out, RealmString value) throws IOException {
                            if (value == null) {
                                out.nullValue();
                            } else {
                                out.value(value.getValue());
                            }
                        }

                        @Override
                        public RealmString read(JsonReader in) throws IOException {
                            if (in.peek() == JsonToken.NULL) {
                                in.nextNull();
                                return null;
                            }
                            return new RealmString(in.nextString());
                        }
                    })
                    .create();
        }
        return gson;
    }

    /**
     * Sets up the billing helper (the first time), then, off the main thread, refreshes the
     * subscriptions, fetches the books of each type, the battle packs, the warscrolls and the
     * battle items, applies the purchase state from the billing inventory and stores them all in
     * the default Realm. The callback hears the outcome on the main thread: a successful
     * response (body: whether purchase state could be read from billing), or onFailure when
     * the content could not be fetched and cached content was used, or the set-up threw. There is
     * no single HTTP call behind the set-up, so the Call argument is null.
     */
    public static void setUpContent(final Callback<Boolean> callback) {
        if (iabHelper == null) {
            final IabHelper helper = new IabHelper(App.getContext(), BASE64_PUBLIC_KEY);
            iabHelper = helper;
            helper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if (result.isFailure()) {
                        Util.log("In-app billing set-up failed: " + result.getMessage());
                        if (iabHelper == helper) {
                            iabHelper = null;
                        }
                    }
                    loadContent(callback);
                }
            });
        } else {
            loadContent(callback);
        }
    }

    private static void loadContent(final Callback<Boolean> callback) {
        contentExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final boolean purchaseStateApplied = loadContentNow();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(null, Response.success(purchaseStateApplied));
                        }
                    });
                } catch (final Exception ex) {
                    Util.log("Content set-up failed.", ex);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(null, ex);
                        }
                    });
                }
            }
        });
    }

    private static boolean loadContentNow() throws IOException {
        IabHelper helper = iabHelper != null && iabHelper.readyForUse() ? iabHelper : null;
        Realm realm = Realm.getDefaultInstance();
        try {
            // Subscriptions first: the roster subscription decides which warscrolls are fetched.
            // Without billing the update fails after clearing every flag: nothing stays subscribed.
            try {
                new SubscriptionCollection(realm).updateInventory(helper);
            } catch (Exception ex) {
                Util.log("Subscriptions not updated.", ex);
            }

            List<Book> books = new ArrayList<>();
            for (Type type : BOOK_TYPES) {
                List<Book> typeBooks = BooksManager.INSTANCE.getBooks(type);
                BooksManager.INSTANCE.compareAndSetItemSettings(typeBooks, BooksManager.INSTANCE.getBooksFromCache(type));
                // Books served from Realm (offline) are copied, so they can be changed below.
                List<Book> detached = new ArrayList<>();
                for (Book book : typeBooks) {
                    detached.add(book.isManaged() ? realm.copyFromRealm(book) : book);
                }
                BooksManager.INSTANCE.cacheBooks(detached);
                books.addAll(detached);
            }
            List<BattlePack> battlePacks = BattlepackManager.getBattlePacks();

            Inventory inventory = queryInventory(helper, books, battlePacks);
            for (Book book : books) {
                setPurchaseState(realm, book, inventory);
            }
            for (BattlePack battlePack : battlePacks) {
                setPurchaseState(battlePack, inventory);
            }

            List<Warscroll> warscrolls = WarscrollsManager.getWarscrolls();
            boolean warscrollsFromCache = WarscrollsManager.getReturnedFromCache();
            WarscrollsManager.setPurchaseStateForWarscrolls(helper, warscrolls, books);

            List<MyBattleItem> battleItems = new ArrayList<>();
            for (Type type : BATTLE_ITEM_TYPES) {
                List<MyBattleItem> items = WarscrollsManager.getMyBattleItems(type);
                cacheResponse(items);
                WarscrollsManager.setPurchaseStateForWarscrolls(helper, items, books);
                battleItems.addAll(items);
            }

            List<Identifiable> purchasables = new ArrayList<>();
            purchasables.addAll(books);
            purchasables.addAll(battlePacks);
            purchasables.addAll(warscrolls);
            purchasables.addAll(battleItems);
            WarscrollsManager.setPurchaseStateForBattleProfiles(warscrolls, purchasables);

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    r.copyToRealmOrUpdate(books);
                    r.copyToRealmOrUpdate(battlePacks);
                    r.copyToRealmOrUpdate(warscrolls);
                    r.copyToRealmOrUpdate(battleItems);
                }
            });

            if (warscrollsFromCache) {
                throw new IOException("The content server could not be reached; cached content is shown.");
            }
            return inventory != null;
        } finally {
            realm.close();
        }
    }

    /**
     * The owned items and the listings of the books and battle packs; an empty inventory on a
     * test device; null when billing is not available.
     */
    private static Inventory queryInventory(IabHelper helper, List<Book> books, List<BattlePack> battlePacks) {
        if (RUNNING_ON_EMULATOR) {
            return new Inventory();
        }
        if (helper == null) {
            return null;
        }
        List<String> skus = new ArrayList<>();
        for (Book book : books) {
            if (!TextUtils.isEmpty(book.getProductIdentifier())) {
                skus.add(book.getProductIdentifier());
            }
        }
        for (BattlePack battlePack : battlePacks) {
            if (!TextUtils.isEmpty(battlePack.getProductIdentifier())) {
                skus.add(battlePack.getProductIdentifier());
            }
        }
        try {
            return helper.queryInventory(true, skus, null);
        } catch (Exception ex) {
            Util.log("Inventory not available.", ex);
            return null;
        }
    }

    /**
     * Owned: PURCHASED; listed in the store: NOT_PURCHASED at its price; otherwise
     * NOT_YET_AVAILABLE. Without an inventory the stored state is kept (UNKNOWN for a new book).
     */
    private static void setPurchaseState(Realm realm, Book book, Inventory inventory) {
        if (inventory == null) {
            Book stored = realm.where(Book.class).equalTo("_id", book.getId()).findFirst();
            Identifiable.PurchasedState storedState = stored != null ? stored.getPurchasedState() : null;
            book.setPurchasedState(storedState != null ? storedState : Identifiable.PurchasedState.UNKNOWN);
            return;
        }
        SkuDetails skuDetails = inventory.getSkuDetails(book.getProductIdentifier());
        if (skuDetails != null) {
            book.setPrice(skuDetails.getPrice());
        }
        if (inventory.getPurchase(book.getProductIdentifier()) != null) {
            book.setPurchasedState(Identifiable.PurchasedState.PURCHASED);
        } else {
            book.setPurchasedState(skuDetails != null ? Identifiable.PurchasedState.NOT_PURCHASED
                    : Identifiable.PurchasedState.NOT_YET_AVAILABLE);
        }
    }

    /**
     * Applies the inventory to the pack (its stored state is kept without one), then records the
     * pack's items for BattlepackManager: for each item product id, the packs that include it,
     * the pack's name, and, for an owned pack, that the item is owned through it.
     */
    private static void setPurchaseState(BattlePack battlePack, Inventory inventory) {
        String productIdentifier = battlePack.getProductIdentifier();
        if (inventory != null) {
            SkuDetails skuDetails = inventory.getSkuDetails(productIdentifier);
            if (skuDetails != null) {
                battlePack.setPrice(skuDetails.getPrice());
            }
            battlePack.setPurchasedState(inventory.getPurchase(productIdentifier) != null
                    ? Identifiable.PurchasedState.PURCHASED : Identifiable.PurchasedState.NOT_PURCHASED);
        }
        List<List<RealmString>> itemLists = Arrays.<List<RealmString>>asList(battlePack.getWarscrollIds(),
                battlePack.getBattlePlanIds(), battlePack.getTimeOfWarIds(), battlePack.getAllegianceAbilityIds());
        for (List<RealmString> itemIds : itemLists) {
            if (itemIds == null) {
                continue;
            }
            for (RealmString itemId : itemIds) {
                // Keyed by the item: BookDownloaderAsync looks up the packs of an item.
                BattlepackManager.setItemIncludedInPack(itemId.getValue(), productIdentifier);
                BattlepackManager.setBundleIdentifier(itemId.getValue(), battlePack.getTitle());
                if (battlePack.getPurchasedState() == Identifiable.PurchasedState.PURCHASED) {
                    BattlepackManager.setBundleItemPurchased(itemId.getValue());
                }
            }
        }
    }

    // ========================================================================
    // ============================== Cache ===================================
    // Responses are kept as CachedResponse JSON files in the app's cache dir. A list of models is
    // stored under its class name, and, for models that carry a Type (books, warscrolls, battle
    // items), under "<class name>-<Type name>", one file per type.

    private static File getCacheDir() {
        File dir = new File(App.getContext().getCacheDir(), "responses");
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        return dir;
    }

    private static String getTypeKey(Object item) {
        if (item instanceof Book) {
            return ((Book) item).getType();
        }
        if (item instanceof WarscrollBase && ((WarscrollBase) item).getTypeEnum() != null) {
            return ((WarscrollBase) item).getTypeEnum().name();
        }
        return null;
    }

    /**
     * Replaces the cached list of the items' class (and type); an empty list has nothing to tell
     * its class by and is not stored.
     */
    public static void cacheResponse(List<?> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        String className = items.get(0).getClass().getSimpleName();
        Map<String, List<Object>> itemsByKey = new LinkedHashMap<>();
        for (Object item : items) {
            String typeKey = getTypeKey(item);
            String key = typeKey == null ? className : className + "-" + typeKey;
            if (!itemsByKey.containsKey(key)) {
                itemsByKey.put(key, new ArrayList<>());
            }
            itemsByKey.get(key).add(item);
        }
        for (Map.Entry<String, List<Object>> entry : itemsByKey.entrySet()) {
            CachedResponse<List<Object>> cachedResponse = new CachedResponse<>(entry.getValue());
            cachedResponse.setLocalCacheDuration(CachedResponse.PERMANENT);
            writeCacheFile(entry.getKey(), cachedResponse);
        }
    }

    /**
     * All cached items of the class, of every type. With checkExpiry, a response past its
     * local cache duration is left out. Empty when nothing is cached.
     */
    public static <T> List<T> getCachedResponse(Class<T> clazz, boolean checkExpiry) {
        List<T> items = new ArrayList<>();
        File[] files = getCacheDir().listFiles();
        if (files == null) {
            return items;
        }
        String className = clazz.getSimpleName();
        for (File file : files) {
            if (file.getName().equals(className) || file.getName().startsWith(className + "-")) {
                items.addAll(readCachedList(file.getName(), clazz, checkExpiry));
            }
        }
        return items;
    }

    /**
     * The cached items of the class whose Type name is typeKey. Empty when nothing is cached.
     */
    public static <T> List<T> getCachedResponse(Class<T> clazz, String typeKey, boolean checkExpiry) {
        return readCachedList(clazz.getSimpleName() + "-" + typeKey, clazz, checkExpiry);
    }

    /**
     * The response stored under the key, or null when there is none (or it can't be read).
     */
    public static <T> T getCachedResponse(String key, TypeToken<CachedResponse<T>> responseType) {
        CachedResponse<T> cachedResponse = readCacheFile(key, responseType.getType());
        return cachedResponse != null ? cachedResponse.getResponse() : null;
    }

    public static boolean doesCacheFileExist(String key) {
        return new File(getCacheDir(), key).exists();
    }

    public static void deleteCacheItem(String key) {
        //noinspection ResultOfMethodCallIgnored
        new File(getCacheDir(), key).delete();
    }

    /**
     * Deletes the stored warscrolls that the new list no longer has, then caches the list.
     */
    public static void clearRealmAndCacheResponse(List<Warscroll> warscrolls) {
        Set<String> ids = new HashSet<>();
        for (Warscroll warscroll : warscrolls) {
            ids.add(warscroll.getId());
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (Warscroll stored : new ArrayList<>(realm.where(Warscroll.class).findAll())) {
            if (!ids.contains(stored.getId())) {
                stored.deleteFromRealm();
            }
        }
        realm.commitTransaction();
        realm.close();
        cacheResponse(warscrolls);
    }

    private static <T> List<T> readCachedList(String key, Class<T> clazz, boolean checkExpiry) {
        java.lang.reflect.Type listType = TypeToken.getParameterized(List.class, clazz).getType();
        CachedResponse<List<T>> cachedResponse = readCacheFile(key,
                TypeToken.getParameterized(CachedResponse.class, listType).getType());
        if (cachedResponse == null || cachedResponse.getResponse() == null
                || (checkExpiry && !cachedResponse.isPermanent()
                && cachedResponse.getLocalExpireTime() < System.currentTimeMillis())) {
            return new ArrayList<>();
        }
        return cachedResponse.getResponse();
    }

    private static <T> CachedResponse<T> readCacheFile(String key, java.lang.reflect.Type type) {
        File file = new File(getCacheDir(), key);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson().fromJson(reader, type);
        } catch (Exception ex) {
            Util.log("Cache file " + key + " not readable.", ex);
            return null;
        }
    }

    private static void writeCacheFile(String key, CachedResponse<?> cachedResponse) {
        File file = new File(getCacheDir(), key);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            gson().toJson(cachedResponse, writer);
        } catch (Exception ex) {
            Util.log("Cache file " + key + " not written.", ex);
        }
    }
}
