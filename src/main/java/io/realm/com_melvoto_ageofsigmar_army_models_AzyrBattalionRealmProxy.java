/*
 * Maps the AzyrBattalion model onto a table with four columns: a string primary key id, a single
 * link to a BattalionWarscroll, a nullable customName string and a list of links to
 * AzyrEngineCoven rows. A proxy instance is bound to one row: realm$injectObjectContext takes the
 * column indices and row from the thread's BaseRealm.objectContext, and the accessors then work on
 * that row. Static methods build or refresh rows from JSON objects, JSON streams or unmanaged
 * objects. They recurse into the warscroll and engine coven proxies and share an identity cache,
 * so a source object reached twice is written once. createDetachedCopy goes the other way, making
 * unmanaged copies down to a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.melvoto.ageofsigmar.army.models.AzyrBattalion;
import com.melvoto.ageofsigmar.army.models.AzyrEngineCoven;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Objects of this class stand in for AzyrBattalion while backed by a row. Equality and hashing go
 * by realm path, table name and row index rather than by field values, so two proxies for the same
 * row are equal.
 */
@SuppressWarnings("all")
public class com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy extends com.melvoto.ageofsigmar.army.models.AzyrBattalion
        implements RealmObjectProxy, com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface {

    /**
     * Holds the column index of each persisted field, looked up by field name in the
     * "AzyrBattalion" object schema. The accessors and static writers use these indices instead of
     * names when they reach into rows and tables.
     */
    static final class AzyrBattalionColumnInfo extends ColumnInfo {
        long idIndex;
        long warscrollIndex;
        long customNameIndex;
        long engineCovensIndex;

        AzyrBattalionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 passed to the base class is the column count and must match the four
            // addColumnDetails calls below. Adding a field means changing both places and the copy
            // method.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AzyrBattalion");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.warscrollIndex = addColumnDetails("warscroll", "warscroll", objectSchemaInfo);
            this.customNameIndex = addColumnDetails("customName", "customName", objectSchemaInfo);
            this.engineCovensIndex = addColumnDetails("engineCovens", "engineCovens", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info. The base constructor handles shared details, and
         * copy then moves the four indices, which the base class does not know about.
         */
        AzyrBattalionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AzyrBattalionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AzyrBattalionColumnInfo src = (AzyrBattalionColumnInfo) rawSrc;
            final AzyrBattalionColumnInfo dst = (AzyrBattalionColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.warscrollIndex = src.warscrollIndex;
            dst.customNameIndex = src.customNameIndex;
            dst.engineCovensIndex = src.engineCovensIndex;
        }
    }

    /**
     * Set together with proxyState in realm$injectObjectContext; until then every accessor would
     * fail on a null reference.
     */
    private AzyrBattalionColumnInfo columnInfo;
    /**
     * Carries the realm, the bound row, the accept-default flag and the excluded field names for
     * this proxy. It is also exposed through realmGet$proxyState for the static helpers.
     */
    private ProxyState<com.melvoto.ageofsigmar.army.models.AzyrBattalion> proxyState;
    /**
     * Lazily created wrapper around the engineCovens list column, kept so later calls to
     * realmGet$engineCovens return the same RealmList object.
     */
    private RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> engineCovensRealmList;

    /**
     * The body calls proxyState directly, so proxyState must already be set when it runs. In this
     * class, proxies are constructed only after BaseRealm.objectContext has been filled for the
     * target row. Marking construction finished switches the setters from the default-value branch
     * to the normal write branch.
     */
    com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The early return makes repeated injection harmless, so a proxy keeps the row and realm it
     * was first given.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // Reads the thread-local context that a caller such as createOrUpdateUsingJsonObject or
        // copyOrUpdate fills with objectContext.set just before constructing the proxy and clears
        // in a finally block.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (AzyrBattalionColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<com.melvoto.ageofsigmar.army.models.AzyrBattalion>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and excluded fields decide what the setters do while the object
        // is under construction; see realmSet$warscroll and realmSet$engineCovens.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before each row access in these accessors, so using a proxy whose realm is
     * no longer usable fails at this call instead of touching the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The id is written when the row is created, because createObjectInternal and
     * createRowWithPrimaryKey take it as an argument. So a value assigned during construction is
     * dropped, and any later call throws.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // The throw comes after the validity check, so a proxy whose realm is unusable fails there
        // first instead of reaching this exception.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * A null link is reported as null. Otherwise the linked row index is read and the realm is
     * asked for a BattalionWarscroll object for that row.
     */
    @SuppressWarnings("cast")
    public com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll realmGet$warscroll() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.warscrollIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll.class, proxyState.getRow$realm().getLink(columnInfo.warscrollIndex), false, Collections.<String>emptyList());
    }

    /**
     * While under construction, the value is written only when default values are accepted and
     * "warscroll" is not excluded. createOrUpdateUsingJsonObject excludes it when the JSON carries
     * that key, since the JSON value is applied right after.
     */
    public void realmSet$warscroll(com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("warscroll")) {
                if (value != null) {
                    // An unmanaged default warscroll is first copied into this realm, giving it a
                    // row of its own that the link can point to.
                    final boolean isManaged = RealmObject.isManaged(value);
                    if (!isManaged) {
                        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.nullifyLink(columnInfo.warscrollIndex);
                    } else {
                        proxyState.checkValidObject(value);
                        row.getTable().setLink(columnInfo.warscrollIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
                    }
                } else {
                    proxyState.getRow$realm().nullifyLink(columnInfo.warscrollIndex);
                }
            }
            return;
        }

        // Outside construction, an unmanaged value is not copied in. checkValidObject is applied
        // before its row index is read through the RealmObjectProxy cast.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.warscrollIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.warscrollIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$customName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customNameIndex);
    }

    /**
     * Unlike the link setters, this construction branch does not consult the excluded field names.
     * A default customName is written whenever default values are accepted.
     */
    public void realmSet$customName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value stores a null cell; the schema declares customName without the
                // flags that id has, so the column can hold nulls.
                row.getTable().setNull(columnInfo.customNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.customNameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.customNameIndex, value);
        }
    }

    /**
     * The first call wraps the row's list column and caches it. Later calls return the same
     * RealmList, so items added through it land in the row.
     */
    public RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> realmGet$engineCovens() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (engineCovensRealmList != null) {
            return engineCovensRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.engineCovensIndex);
            engineCovensRealmList = new RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven>(com.melvoto.ageofsigmar.army.models.AzyrEngineCoven.class, osList, proxyState.getRealm$realm());
            return engineCovensRealmList;
        }
    }

    /**
     * During construction, an unmanaged incoming list is rebuilt with each unmanaged item copied
     * into the realm. Null items and managed items are kept as they are. Control then falls
     * through to the same write path used after construction.
     */
    public void realmSet$engineCovens(RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("engineCovens")) {
                return;
            }
            // Copy unmanaged items into the Realm before linking them.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> original = value;
                value = new RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven>();
                for (com.melvoto.ageofsigmar.army.models.AzyrEngineCoven item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The stored list is reconciled with the new one. If the sizes match, slots are
        // overwritten in place; otherwise the list is emptied and refilled. For example, a stored
        // list of 3 and a new list of 3 gives three setRow calls, while a new list of 2 gives
        // removeAll plus two addRow calls.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.engineCovensIndex);
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length: set each element in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.army.models.AzyrEngineCoven linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value takes this branch because of the null test above, so null leaves the
            // stored list empty instead of leaving it untouched.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.army.models.AzyrEngineCoven linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the schema built once at class load, so every caller shares one instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the expected layout: 4 persisted properties and 0 computed ones. id is the only
     * property with its three flags set to true, matching its use as the primary key column
     * elsewhere in this class. The two link properties name their target classes as strings.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AzyrBattalion", 4, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedLinkProperty("warscroll", RealmFieldType.OBJECT, "BattalionWarscroll");
        builder.addPersistedProperty("customName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("engineCovens", RealmFieldType.LIST, "AzyrEngineCoven");
        return builder.build();
    }

    /**
     * Initialised by a static initializer, so the schema is built when the class loads and before
     * any static method here can return it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    @SuppressWarnings("cast")
    public static AzyrBattalionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AzyrBattalionColumnInfo(schemaInfo);
    }

    /**
     * The name "AzyrBattalion" must stay the same as the one used in the column info lookup and
     * the schema builder, since all three name the same table.
     */
    public static String getSimpleClassName() {
        return "AzyrBattalion";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AzyrBattalion";
    }

    /**
     * With update true, an existing row whose id equals the JSON id is bound to a proxy and
     * changed in place. Otherwise a new row is created, and a JSON object without an "id" key is
     * rejected. Keys missing from the JSON leave the row's values as they are; keys present with
     * JSON null clear them. For example, {"id":"a","customName":null} with an existing row "a"
     * nulls customName and leaves warscroll and engineCovens untouched.
     */
    @SuppressWarnings("cast")
    public static com.melvoto.ageofsigmar.army.models.AzyrBattalion createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // The capacity 2 covers the two link fields that may be excluded from default values
        // below.
        final List<String> excludeFields = new ArrayList<String>(2);
        com.melvoto.ageofsigmar.army.models.AzyrBattalion obj = null;
        if (update) {
            Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class);
            long pkColumnIndex = ((AzyrBattalionColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup, so rowIndex stays NO_MATCH and a new row is created
            // below.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false here becomes the proxy's accept-default flag. While the proxy is
                    // constructed, the setters therefore ignore values the model's constructor
                    // assigns, which keeps an existing row's data from being overwritten by
                    // defaults.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy();
                } finally {
                    // Clearing in finally keeps this row's context from leaking into a later proxy
                    // construction on the same thread, even if the constructor throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. Each link key present in the JSON is
        // excluded from defaults, because the JSON value for it is applied right after.
        if (obj == null) {
            if (json.has("warscroll")) {
                excludeFields.add("warscroll");
            }
            if (json.has("engineCovens")) {
                excludeFields.add("engineCovens");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id creates a row whose primary key is null.
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy) realm.createObjectInternal(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy) realm.createObjectInternal(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // From here on, obj is a managed proxy, either the existing row or the new one, so each
        // setter below writes straight to the row.
        final com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) obj;
        if (json.has("warscroll")) {
            if (json.isNull("warscroll")) {
                objProxy.realmSet$warscroll(null);
            } else {
                // The nested warscroll is created or updated with the same update flag, and it
                // matches on its own key rules before being linked here.
                com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll warscrollObj = com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("warscroll"), update);
                objProxy.realmSet$warscroll(warscrollObj);
            }
        }
        if (json.has("customName")) {
            if (json.isNull("customName")) {
                objProxy.realmSet$customName(null);
            } else {
                objProxy.realmSet$customName((String) json.getString("customName"));
            }
        }
        if (json.has("engineCovens")) {
            if (json.isNull("engineCovens")) {
                objProxy.realmSet$engineCovens(null);
            } else {
                // The list is cleared and rebuilt from the array in order. An empty JSON array
                // leaves an empty list, while a JSON null goes through the setter, which also
                // empties it.
                objProxy.realmGet$engineCovens().clear();
                JSONArray array = json.getJSONArray("engineCovens");
                for (int i = 0; i < array.length(); i++) {
                    com.melvoto.ageofsigmar.army.models.AzyrEngineCoven item = com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$engineCovens().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one object into a plain unmanaged AzyrBattalion, then copies it into the realm in
     * one step at the end. This path has no update mode, and unknown keys are skipped. The primary
     * key check runs only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static com.melvoto.ageofsigmar.army.models.AzyrBattalion createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        com.melvoto.ageofsigmar.army.models.AzyrBattalion obj = new com.melvoto.ageofsigmar.army.models.AzyrBattalion();
        final com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) obj;
        reader.beginObject();
        boolean foundPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // obj is a plain model instance here, not a proxy, so the id is set on the
                    // model itself and the proxy's primary key rule does not apply.
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    // A JSON null token must still be consumed with skipValue so the reader moves
                    // to the next name.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                foundPrimaryKey = true;
            } else if (name.equals("warscroll")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$warscroll(null);
                } else {
                    com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll warscrollObj = com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$warscroll(warscrollObj);
                }
            } else if (name.equals("customName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customName(null);
                }
            } else if (name.equals("engineCovens")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$engineCovens(null);
                } else {
                    // A fresh unmanaged list is installed before the array is read, so
                    // realmGet$engineCovens returns a list that the items can be appended to.
                    objProxy.realmSet$engineCovens(new RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.melvoto.ageofsigmar.army.models.AzyrEngineCoven item = com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$engineCovens().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm writes the finished object, including its nested warscroll and engine
        // covens, and returns the managed result.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for object. One that already belongs to this realm's file is
     * returned unchanged, and one seen earlier in this operation comes back from the cache. With
     * update true and a matching id, the existing row is overwritten through update; otherwise a
     * new row is made through copy.
     */
    public static com.melvoto.ageofsigmar.army.models.AzyrBattalion copyOrUpdate(Realm realm, com.melvoto.ageofsigmar.army.models.AzyrBattalion object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Managed objects from a realm opened on another thread are rejected. This check
                // runs before the path comparison, so even a same-file object from another thread
                // fails.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects already made for them in this
        // operation, which lets shared or circular references resolve to one row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.melvoto.ageofsigmar.army.models.AzyrBattalion) cachedRealmObject;
        }

        com.melvoto.ageofsigmar.army.models.AzyrBattalion realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class);
            long pkColumnIndex = ((AzyrBattalionColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class)).idIndex;
            String value = ((com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) object).realmGet$id();
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy();
                    // The proxy is cached before update runs, so a nested reference back to this
                    // same source object resolves to the existing row instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this id, so the object is created as new even though update was
                // requested.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source id and fills it from newObject. The update flag is
     * forwarded, so nested warscroll and engine coven objects may still be matched to existing
     * rows.
     */
    public static com.melvoto.ageofsigmar.army.models.AzyrBattalion copy(Realm realm, com.melvoto.ageofsigmar.army.models.AzyrBattalion newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.melvoto.ageofsigmar.army.models.AzyrBattalion) cachedRealmObject;
        }

        com.melvoto.ageofsigmar.army.models.AzyrBattalion realmObject = realm.createObjectInternal(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class, ((com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Caching the new object before its links are copied lets cycles that lead back to
        // newObject link to this row instead of creating another one.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) newObject;
        com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) realmObject;

        com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll warscrollObj = realmObjectSource.realmGet$warscroll();
        if (warscrollObj == null) {
            realmObjectCopy.realmSet$warscroll(null);
        } else {
            // A warscroll already written in this operation is reused from the cache; otherwise it
            // goes through its own copyOrUpdate.
            com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll cachewarscroll = (com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll) cache.get(warscrollObj);
            if (cachewarscroll != null) {
                realmObjectCopy.realmSet$warscroll(cachewarscroll);
            } else {
                realmObjectCopy.realmSet$warscroll(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.copyOrUpdate(realm, warscrollObj, update, cache));
            }
        }
        realmObjectCopy.realmSet$customName(((com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) newObject).realmGet$customName());

        RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> engineCovensList = ((com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) newObject).realmGet$engineCovens();
        // A null source list leaves the new row's list as created, with nothing added.
        if (engineCovensList != null) {
            RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> engineCovensRealmList = realmObjectCopy.realmGet$engineCovens();
            engineCovensRealmList.clear();
            for (int i = 0; i < engineCovensList.size(); i++) {
                com.melvoto.ageofsigmar.army.models.AzyrEngineCoven _engineCoven = engineCovensList.get(i);
                com.melvoto.ageofsigmar.army.models.AzyrEngineCoven cacheengineCovens = (com.melvoto.ageofsigmar.army.models.AzyrEngineCoven) cache.get(_engineCoven);
                if (cacheengineCovens != null) {
                    engineCovensRealmList.add(cacheengineCovens);
                } else {
                    engineCovensRealmList.add(com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.copyOrUpdate(realm, _engineCoven, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes one object as a new row through the low-level table calls and returns its row index.
     * An object already managed by this realm's file is not written again; its existing index is
     * returned. A matching id raises the duplicate primary key error, and a null id skips the
     * lookup and creates a row with a null key.
     */
    public static long insert(Realm realm, com.melvoto.ageofsigmar.army.models.AzyrBattalion object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class);
        long tableNativePtr = table.getNativePtr();
        AzyrBattalionColumnInfo columnInfo = (AzyrBattalionColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) object;
        Object primaryKeyValue = realmObjectSource.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the row index before the links are written lets nested inserts that refer back
        // to this object reuse the row.
        cache.put(object, rowIndex);

        com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll warscrollObj = realmObjectSource.realmGet$warscroll();
        if (warscrollObj != null) {
            // The cache maps objects to row indices here; a warscroll already inserted in this
            // operation is linked by its index rather than inserted twice.
            Long cacheemblemwarscroll = cache.get(warscrollObj);
            if (cacheemblemwarscroll == null) {
                cacheemblemwarscroll = com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insert(realm, warscrollObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.warscrollIndex, rowIndex, cacheemblemwarscroll, false);
        }

        // Null fields are simply not written, since the row has just been created.
        String realmGet$customName = realmObjectSource.realmGet$customName();
        if (realmGet$customName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customNameIndex, rowIndex, realmGet$customName, false);
        }

        RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> engineCovensList = realmObjectSource.realmGet$engineCovens();
        if (engineCovensList != null) {
            // The list column of a freshly created row starts empty, so items are only appended.
            OsList engineCovensOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.engineCovensIndex);
            for (com.melvoto.ageofsigmar.army.models.AzyrEngineCoven engineCovensItem : engineCovensList) {
                Long cacheItemIndexenginecovens = cache.get(engineCovensItem);
                if (cacheItemIndexenginecovens == null) {
                    cacheItemIndexenginecovens = com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insert(realm, engineCovensItem, cache);
                }
                engineCovensOsList.addRow(cacheItemIndexenginecovens);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk variant of insert. The table, native pointer and column indices are resolved once for
     * the whole batch. Objects already in the cache are skipped, including objects repeated within
     * the same iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class);
        long tableNativePtr = table.getNativePtr();
        AzyrBattalionColumnInfo columnInfo = (AzyrBattalionColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        com.melvoto.ageofsigmar.army.models.AzyrBattalion object = null;
        while (objects.hasNext()) {
            object = (com.melvoto.ageofsigmar.army.models.AzyrBattalion) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    // A managed object from this realm's file is not rewritten; its existing row
                    // index is just recorded for later links.
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) object;
                Object primaryKeyValue = realmObjectSource.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                } else {
                    // Hitting an existing id stops the batch with the duplicate key error; rows
                    // written for earlier objects in the batch are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll warscrollObj = realmObjectSource.realmGet$warscroll();
                if (warscrollObj != null) {
                    Long cacheemblemwarscroll = cache.get(warscrollObj);
                    if (cacheemblemwarscroll == null) {
                        cacheemblemwarscroll = com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insert(realm, warscrollObj, cache);
                    }
                    table.setLink(columnInfo.warscrollIndex, rowIndex, cacheemblemwarscroll, false);
                }

                String realmGet$customName = realmObjectSource.realmGet$customName();
                if (realmGet$customName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customNameIndex, rowIndex, realmGet$customName, false);
                }

                RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> engineCovensList = realmObjectSource.realmGet$engineCovens();
                if (engineCovensList != null) {
                    OsList engineCovensOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.engineCovensIndex);
                    for (com.melvoto.ageofsigmar.army.models.AzyrEngineCoven engineCovensItem : engineCovensList) {
                        Long cacheItemIndexenginecovens = cache.get(engineCovensItem);
                        if (cacheItemIndexenginecovens == null) {
                            cacheItemIndexenginecovens = com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insert(realm, engineCovensItem, cache);
                        }
                        engineCovensOsList.addRow(cacheItemIndexenginecovens);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of raising an error. Because that
     * row may hold old data, null fields are written explicitly to clear it, and the list is
     * reconciled instead of only appended to.
     */
    public static long insertOrUpdate(Realm realm, com.melvoto.ageofsigmar.army.models.AzyrBattalion object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class);
        long tableNativePtr = table.getNativePtr();
        AzyrBattalionColumnInfo columnInfo = (AzyrBattalionColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) object;
        Object primaryKeyValue = realmObjectSource.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll warscrollObj = realmObjectSource.realmGet$warscroll();
        if (warscrollObj != null) {
            Long cacheemblemwarscroll = cache.get(warscrollObj);
            if (cacheemblemwarscroll == null) {
                cacheemblemwarscroll = com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insertOrUpdate(realm, warscrollObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.warscrollIndex, rowIndex, cacheemblemwarscroll, false);
        } else {
            // Clears a warscroll link left from earlier data when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.warscrollIndex, rowIndex);
        }

        String realmGet$customName = realmObjectSource.realmGet$customName();
        if (realmGet$customName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customNameIndex, rowIndex, realmGet$customName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customNameIndex, rowIndex, false);
        }

        // The list is opened on the row before the source list is read, so its current size can
        // decide between in-place overwrite and clear-and-refill.
        OsList engineCovensOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.engineCovensIndex);
        RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> engineCovensList = realmObjectSource.realmGet$engineCovens();
        if (engineCovensList != null && engineCovensList.size() == engineCovensOsList.size()) {
            // Lists of equal length: set each element in place.
            int objects = engineCovensList.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.army.models.AzyrEngineCoven engineCovensItem = engineCovensList.get(i);
                Long cacheItemIndexenginecovens = cache.get(engineCovensItem);
                if (cacheItemIndexenginecovens == null) {
                    cacheItemIndexenginecovens = com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insertOrUpdate(realm, engineCovensItem, cache);
                }
                engineCovensOsList.setRow(i, cacheItemIndexenginecovens);
            }
        } else {
            // A null source list takes this branch too and leaves the stored list empty.
            engineCovensOsList.removeAll();
            if (engineCovensList != null) {
                for (com.melvoto.ageofsigmar.army.models.AzyrEngineCoven engineCovensItem : engineCovensList) {
                    Long cacheItemIndexenginecovens = cache.get(engineCovensItem);
                    if (cacheItemIndexenginecovens == null) {
                        cacheItemIndexenginecovens = com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insertOrUpdate(realm, engineCovensItem, cache);
                    }
                    engineCovensOsList.addRow(cacheItemIndexenginecovens);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk variant of insertOrUpdate, sharing the per-table lookups across the batch and skipping
     * objects already recorded in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class);
        long tableNativePtr = table.getNativePtr();
        AzyrBattalionColumnInfo columnInfo = (AzyrBattalionColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AzyrBattalion.class);
        long primaryKeyColumnIndex = columnInfo.idIndex;
        com.melvoto.ageofsigmar.army.models.AzyrBattalion object = null;
        while (objects.hasNext()) {
            object = (com.melvoto.ageofsigmar.army.models.AzyrBattalion) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) object;
                Object primaryKeyValue = realmObjectSource.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                // Recorded before links are written so that nested objects pointing back to this
                // one reuse its row index.
                cache.put(object, rowIndex);

                com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll warscrollObj = realmObjectSource.realmGet$warscroll();
                if (warscrollObj != null) {
                    Long cacheemblemwarscroll = cache.get(warscrollObj);
                    if (cacheemblemwarscroll == null) {
                        cacheemblemwarscroll = com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insertOrUpdate(realm, warscrollObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.warscrollIndex, rowIndex, cacheemblemwarscroll, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.warscrollIndex, rowIndex);
                }
                String realmGet$customName = realmObjectSource.realmGet$customName();
                if (realmGet$customName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.customNameIndex, rowIndex, realmGet$customName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customNameIndex, rowIndex, false);
                }

                // Same reconciliation as the single-object version: equal sizes overwrite slots in
                // place, while any other size, or a null source list, empties the list before
                // refilling it.
                OsList engineCovensOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.engineCovensIndex);
                RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> engineCovensList = realmObjectSource.realmGet$engineCovens();
                if (engineCovensList != null && engineCovensList.size() == engineCovensOsList.size()) {
                    // Lists of equal length: set each element in place.
                    int objectCount = engineCovensList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.melvoto.ageofsigmar.army.models.AzyrEngineCoven engineCovensItem = engineCovensList.get(i);
                        Long cacheItemIndexenginecovens = cache.get(engineCovensItem);
                        if (cacheItemIndexenginecovens == null) {
                            cacheItemIndexenginecovens = com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insertOrUpdate(realm, engineCovensItem, cache);
                        }
                        engineCovensOsList.setRow(i, cacheItemIndexenginecovens);
                    }
                } else {
                    engineCovensOsList.removeAll();
                    if (engineCovensList != null) {
                        for (com.melvoto.ageofsigmar.army.models.AzyrEngineCoven engineCovensItem : engineCovensList) {
                            Long cacheItemIndexenginecovens = cache.get(engineCovensItem);
                            if (cacheItemIndexenginecovens == null) {
                                cacheItemIndexenginecovens = com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insertOrUpdate(realm, engineCovensItem, cache);
                            }
                            engineCovensOsList.addRow(cacheItemIndexenginecovens);
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns an unmanaged copy of a managed battalion, following links only down to maxDepth. For
     * example, with maxDepth 1 at depth 0, the warscroll and each engine coven are copied at depth
     * 1. At depth 1, the engine covens are set to null, and the warscroll call at depth 2 returns
     * null.
     */
    public static com.melvoto.ageofsigmar.army.models.AzyrBattalion createDetachedCopy(com.melvoto.ageofsigmar.army.models.AzyrBattalion realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.melvoto.ageofsigmar.army.models.AzyrBattalion unmanagedObject;
        // A copy already made at the same or a shallower depth is returned as is. If this visit is
        // shallower than the earlier one, the same object is refilled so it gains the deeper
        // links, and its minDepth is lowered.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.melvoto.ageofsigmar.army.models.AzyrBattalion) cachedObject.object;
            } else {
                unmanagedObject = (com.melvoto.ageofsigmar.army.models.AzyrBattalion) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new com.melvoto.ageofsigmar.army.models.AzyrBattalion();
            // The new copy is cached before its links are followed, so a cycle back to this
            // battalion returns this object instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface unmanagedCopy = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) unmanagedObject;
        com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface realmSource = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) realmObject;
        // The model's own setter is used here, since unmanagedCopy is a plain model object and not
        // a proxy, so the id can be assigned.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of warscroll
        unmanagedCopy.realmSet$warscroll(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createDetachedCopy(realmSource.realmGet$warscroll(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$customName(realmSource.realmGet$customName());

        // Deep copy of engineCovens
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$engineCovens(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> managedengineCovensList = realmSource.realmGet$engineCovens();
            RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> unmanagedengineCovensList = new RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven>();
            // The empty list is installed first and then filled, so the copy holds the same list
            // object that receives the items.
            unmanagedCopy.realmSet$engineCovens(unmanagedengineCovensList);
            int nextDepth = currentDepth + 1;
            int size = managedengineCovensList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.army.models.AzyrEngineCoven item = com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.createDetachedCopy(managedengineCovensList.get(i), nextDepth, maxDepth, cache);
                unmanagedengineCovensList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites the managed realmObject with newObject's field values and returns realmObject.
     * The id is not touched, as it was used to find the row. Nested objects go through
     * copyOrUpdate with update set to true.
     */
    static com.melvoto.ageofsigmar.army.models.AzyrBattalion update(Realm realm, com.melvoto.ageofsigmar.army.models.AzyrBattalion realmObject, com.melvoto.ageofsigmar.army.models.AzyrBattalion newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) realmObject;
        com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface) newObject;
        com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll warscrollObj = realmObjectSource.realmGet$warscroll();
        if (warscrollObj == null) {
            realmObjectCopy.realmSet$warscroll(null);
        } else {
            com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll cachewarscroll = (com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll) cache.get(warscrollObj);
            if (cachewarscroll != null) {
                realmObjectCopy.realmSet$warscroll(cachewarscroll);
            } else {
                realmObjectCopy.realmSet$warscroll(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.copyOrUpdate(realm, warscrollObj, true, cache));
            }
        }
        realmObjectCopy.realmSet$customName(realmObjectSource.realmGet$customName());
        RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> engineCovensList = realmObjectSource.realmGet$engineCovens();
        RealmList<com.melvoto.ageofsigmar.army.models.AzyrEngineCoven> engineCovensRealmList = realmObjectCopy.realmGet$engineCovens();
        // The stored list is reconciled the same way as in realmSet$engineCovens: equal sizes
        // replace each slot, other sizes clear and append, and a null source list leaves the
        // stored list empty.
        if (engineCovensList != null && engineCovensList.size() == engineCovensRealmList.size()) {
            // Lists of equal length: set each element in place.
            int objects = engineCovensList.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.army.models.AzyrEngineCoven engineCovensItem = engineCovensList.get(i);
                com.melvoto.ageofsigmar.army.models.AzyrEngineCoven cacheengineCovens = (com.melvoto.ageofsigmar.army.models.AzyrEngineCoven) cache.get(engineCovensItem);
                if (cacheengineCovens != null) {
                    engineCovensRealmList.set(i, cacheengineCovens);
                } else {
                    engineCovensRealmList.set(i, com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.copyOrUpdate(realm, engineCovensItem, true, cache));
                }
            }
        } else {
            engineCovensRealmList.clear();
            if (engineCovensList != null) {
                for (int i = 0; i < engineCovensList.size(); i++) {
                    com.melvoto.ageofsigmar.army.models.AzyrEngineCoven engineCovensItem = engineCovensList.get(i);
                    com.melvoto.ageofsigmar.army.models.AzyrEngineCoven cacheengineCovens = (com.melvoto.ageofsigmar.army.models.AzyrEngineCoven) cache.get(engineCovensItem);
                    if (cacheengineCovens != null) {
                        engineCovensRealmList.add(cacheengineCovens);
                    } else {
                        engineCovensRealmList.add(com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.copyOrUpdate(realm, engineCovensItem, true, cache));
                    }
                }
            }
        }

        return realmObject;
    }

    /**
     * An invalid object returns early, before any accessor would read its row. Links are
     * summarised: the warscroll shows only its type name or null, and engineCovens shows only its
     * element count.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AzyrBattalion = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warscroll:");
        stringBuilder.append(realmGet$warscroll() != null ? "BattalionWarscroll" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customName:");
        stringBuilder.append(realmGet$customName() != null ? realmGet$customName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{engineCovens:");
        stringBuilder.append("RealmList<AzyrEngineCoven>[").append(realmGet$engineCovens().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the same three values that equals compares, so proxies equal by row give equal
     * hashes. The row index is folded from 64 to 32 bits by xoring its halves; for example, a row
     * index of 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Only proxies of exactly this class can be equal. A plain unmanaged AzyrBattalion is never
     * equal to a proxy, even if its fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy aAzyrBattalion = (com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAzyrBattalion.proxyState.getRealm$realm().getPath();
        // Null paths are treated as equal to each other, and a null path never equals a non-null
        // one; table names below follow the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAzyrBattalion.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aAzyrBattalion.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
