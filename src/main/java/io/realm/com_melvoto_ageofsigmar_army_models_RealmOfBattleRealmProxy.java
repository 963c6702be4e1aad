/*
 * Backs the RealmOfBattle model with one row of the Realm table of the same name. Accessors read
 * and write that row through a ProxyState, a nested ColumnInfo subclass holds the column indexes
 * resolved from the open schema, and static helpers create, copy, insert, update and detach
 * objects. The fields are the string primary key id, the required strings name and realmName, one
 * Ability link called magic, and the link lists commands, features and artefactGroups, which are
 * handled through the matching proxies' helpers. The static helpers pass one cache map through
 * every nested call, so shared or cyclic references resolve to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.melvoto.ageofsigmar.army.models.RealmOfBattle;
import com.melvoto.ageofsigmar.army.models.RealmscapeFeature;
import com.melvoto.ageofsigmar.warscrolls.models.Ability;
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup;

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
 * Managed view of one RealmOfBattle row. Getters read the row on each call instead of holding
 * copies, and setters write straight to it. Only the three list wrappers are kept on the instance.
 * The ProxyState must be injected from the thread-local object context before the constructor body
 * runs.
 */
@SuppressWarnings("all")
public class com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy extends RealmOfBattle
    implements RealmObjectProxy, com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface {

    /**
     * Column indexes of the seven persisted properties, looked up by name in the schema of the
     * opened file. Every accessor and static helper in this class addresses columns only through
     * these values, never through fixed numbers.
     */
    static final class RealmOfBattleColumnInfo extends ColumnInfo {
        long idIndex;
        long nameIndex;
        long realmNameIndex;
        long magicIndex;
        long commandsIndex;
        long featuresIndex;
        long artefactGroupsIndex;

        /**
         * Resolves each property against the RealmOfBattle object schema. addColumnDetails records
         * the Java field name and the column name, which are identical here, and returns the index
         * that is stored in the matching field.
         */
        RealmOfBattleColumnInfo(OsSchemaInfo schemaInfo) {
            // A capacity of 7 matches the seven addColumnDetails calls below and the seven
            // properties declared in createExpectedObjectSchemaInfo. Adding a field means changing
            // all three, plus the copy method.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmOfBattle");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.realmNameIndex = addColumnDetails("realmName", "realmName", objectSchemaInfo);
            this.magicIndex = addColumnDetails("magic", "magic", objectSchemaInfo);
            this.commandsIndex = addColumnDetails("commands", "commands", objectSchemaInfo);
            this.featuresIndex = addColumnDetails("features", "features", objectSchemaInfo);
            this.artefactGroupsIndex = addColumnDetails("artefactGroups", "artefactGroups", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class takes the mutability flag, and
         * copy(src, this) then fills the seven index fields from the source.
         */
        RealmOfBattleColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new column info holding the same indexes, with the requested mutability passed
         * through to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmOfBattleColumnInfo(this, mutable);
        }

        /**
         * Copies every index field from src to dst. Both arguments must be
         * RealmOfBattleColumnInfo, or the casts throw ClassCastException. An index field that is
         * added to the class but not copied here would stay at zero in copies.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmOfBattleColumnInfo src = (RealmOfBattleColumnInfo) rawSrc;
            final RealmOfBattleColumnInfo dst = (RealmOfBattleColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.realmNameIndex = src.realmNameIndex;
            dst.magicIndex = src.magicIndex;
            dst.commandsIndex = src.commandsIndex;
            dst.featuresIndex = src.featuresIndex;
            dst.artefactGroupsIndex = src.artefactGroupsIndex;
        }
    }

    /**
     * INTERNAL_CLASS_NAME equals the object schema name used in the ColumnInfo constructor, in
     * createExpectedObjectSchemaInfo and in getSimpleClassName, so the four must stay in step.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmOfBattle";
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext from the context's column info. Every getter and
     * setter reads its column index through this field.
     */
    private RealmOfBattleColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the construction flag, the default-value flag and the excluded
     * fields for this instance. It is null until realm$injectObjectContext runs, and every
     * accessor dereferences it.
     */
    private ProxyState<RealmOfBattle> proxyState;
    /**
     * These list wrappers are built lazily on the first get and reused afterwards, so repeated
     * gets of the same field return the same RealmList object.
     */
    private RealmList<Ability> commandsRealmList;
    private RealmList<RealmscapeFeature> featuresRealmList;
    private RealmList<ArtefactGroup> artefactGroupsRealmList;

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have run from the
     * thread-local context. The creation sites in this class set that context before calling new
     * and clear it in a finally block. Marking construction finished switches the setters from
     * default-value handling to normal row writes.
     */
    com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the pending thread-local object context into this instance: the Realm, row, column
     * info, default-value flag and excluded fields.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early so that a second call cannot overwrite state already bound to a row.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread. Callers fill it with set(...) just before constructing a
        // proxy and clear it afterwards, so at this point it describes exactly the object being
        // built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmOfBattleColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmOfBattle>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key from the row at the stored id column index each time it is called;
     * nothing is cached.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // checkIfValid throws if the Realm instance is closed or is used from a thread other than
        // its own, so no row is touched in either case.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The id is fixed when the row is created, because createObjectInternal and
     * createRowWithPrimaryKey receive it directly. During construction the incoming value is
     * silently ignored. Afterwards any call throws, even one that passes the current value.
     */
    @Override
    public void realmSet$id(String value) {
        // The primary key cannot be changed once the object has been created.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Writes name in one of two modes. While the proxy is under construction, it is receiving the
     * model's default values; afterwards, it is a normal write to the live row. Null is rejected
     * in both modes because the schema marks the column as required.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the object context was set with acceptDefaultValue false, as the lookups of
            // existing rows in this class do, the value is dropped and the stored one is kept.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            // Writes through the table using the row's index, with the final flag true marking the
            // value as a default rather than an explicit write.
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction, the Realm must be open and on its own thread before the null check
        // and the write.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$realmName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.realmNameIndex);
    }

    /**
     * Same two-mode logic as realmSet$name, applied to the required realmName column: defaults are
     * honoured only when accepted, and null always throws.
     */
    @Override
    public void realmSet$realmName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'realmName' to null.");
            }
            row.getTable().setString(columnInfo.realmNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'realmName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.realmNameIndex, value);
    }

    /**
     * Returns null for an empty link. Otherwise it returns a managed Ability for the linked row,
     * fetched with no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public Ability realmGet$magic() {
        proxyState.getRealm$realm().checkIfValid();
        // Checking for a null link first avoids asking the Realm for a row that does not exist.
        if (proxyState.getRow$realm().isNullLink(columnInfo.magicIndex)) {
            return null;
        }
        return (Ability) proxyState.getRealm$realm().get(Ability.class, proxyState.getRow$realm().getLink(columnInfo.magicIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links magic to an Ability. During construction, an unmanaged Ability is first copied into
     * this Realm, because a link can only point at a stored row. After construction, the value
     * goes straight to checkValidObject.
     */
    @Override
    public void realmSet$magic(Ability value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in excludeFields is set separately by the caller, as
            // createOrUpdateUsingJsonObject does, so its default is skipped here.
            if (proxyState.getExcludeFields$realm().contains("magic")) {
                return;
            }
            // copyToRealm returns the managed copy, and the link is made to that copy. The
            // caller's object stays unmanaged and is not linked.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.magicIndex);
                return;
            }
            // checkValidObject rejects a value that cannot be linked from this row, before that
            // value's row index is read.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.magicIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        // Normal write path. Null clears the link; otherwise the row stores the row index of the
        // value's own row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.magicIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.magicIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Returns the cached wrapper or builds one over the row's OsList. The wrapper is live, so
     * later changes to the stored list show through it without another get.
     */
    @Override
    public RealmList<Ability> realmGet$commands() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (commandsRealmList != null) {
            return commandsRealmList;
        } else {
            // getModelList returns the native list bound to this row's commands column; the
            // RealmList only wraps it.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandsIndex);
            commandsRealmList = new RealmList<Ability>(Ability.class, osList, proxyState.getRealm$realm());
            return commandsRealmList;
        }
    }

    /**
     * Replaces the whole commands list. During construction, an unmanaged input list is rebuilt
     * with each unmanaged element copied into the Realm. Unlike the scalar setters, this branch
     * has no return, so both modes finish in the same write below.
     */
    @Override
    public void realmSet$commands(RealmList<Ability> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("commands")) {
                return;
            }
            // A managed input list already refers to stored rows and is used as it is.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Ability> original = value;
                value = new RealmList<Ability>();
                for (Ability item : original) {
                    // Null elements and already-managed elements are added unchanged; only
                    // unmanaged ones are copied into the Realm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The row's list is fetched fresh here rather than through the cached wrapper, which still
        // points at the same stored list.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandsIndex);
        // Lists of equal length are updated in place, element by element.
        int objects = (value == null) ? 0 : value.size();
        // Example: a stored list [A, B] with new value [C, D] gives setRow(0, C) and setRow(1, D).
        // A new value of [C] has a different length, so the list is emptied and C is appended.
        if (value != null && objects == osList.size()) {
            int i = 0;
            for (Ability linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value stops after removeAll, leaving the stored list empty rather than
            // missing.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (Ability linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy, cached, live wrapper as realmGet$commands, built over the features column with
     * RealmscapeFeature elements.
     */
    @Override
    public RealmList<RealmscapeFeature> realmGet$features() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (featuresRealmList != null) {
            return featuresRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.featuresIndex);
            featuresRealmList = new RealmList<RealmscapeFeature>(RealmscapeFeature.class, osList, proxyState.getRealm$realm());
            return featuresRealmList;
        }
    }

    /**
     * Same construction handling and same in-place-or-rebuild write as realmSet$commands, for
     * RealmscapeFeature elements and the features column.
     */
    @Override
    public void realmSet$features(RealmList<RealmscapeFeature> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("features")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmscapeFeature> original = value;
                value = new RealmList<RealmscapeFeature>();
                for (RealmscapeFeature item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.featuresIndex);
        // Lists of equal length are updated in place, element by element.
        int objects = (value == null) ? 0 : value.size();
        if (value != null && objects == osList.size()) {
            int i = 0;
            for (RealmscapeFeature linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmscapeFeature linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy, cached, live wrapper as realmGet$commands, built over the artefactGroups column
     * with ArtefactGroup elements.
     */
    @Override
    public RealmList<ArtefactGroup> realmGet$artefactGroups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (artefactGroupsRealmList != null) {
            return artefactGroupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.artefactGroupsIndex);
            artefactGroupsRealmList = new RealmList<ArtefactGroup>(ArtefactGroup.class, osList, proxyState.getRealm$realm());
            return artefactGroupsRealmList;
        }
    }

    /**
     * Same construction handling and same in-place-or-rebuild write as realmSet$commands, for
     * ArtefactGroup elements and the artefactGroups column.
     */
    @Override
    public void realmSet$artefactGroups(RealmList<ArtefactGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("artefactGroups")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ArtefactGroup> original = value;
                value = new RealmList<ArtefactGroup>();
                for (ArtefactGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.artefactGroupsIndex);
        // Lists of equal length are updated in place, element by element.
        int objects = (value == null) ? 0 : value.size();
        if (value != null && objects == osList.size()) {
            int i = 0;
            for (ArtefactGroup linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (ArtefactGroup linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the schema this class expects for the table named RealmOfBattle: seven persisted
     * properties and no computed ones.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmOfBattle", 7, 0);
        // The flags after the type are primary key, indexed and required; id is all three.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        // name and realmName are required but neither keyed nor indexed, which matches their
        // setters rejecting null.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("realmName", RealmFieldType.STRING, false, false, true);
        // Each link property names its target class. OBJECT holds a single link, and LIST holds an
        // ordered list of links.
        builder.addPersistedLinkProperty("magic", RealmFieldType.OBJECT, "Ability");
        builder.addPersistedLinkProperty("commands", RealmFieldType.LIST, "Ability");
        builder.addPersistedLinkProperty("features", RealmFieldType.LIST, "RealmscapeFeature");
        builder.addPersistedLinkProperty("artefactGroups", RealmFieldType.LIST, "ArtefactGroup");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; callers get the same object each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema by running the RealmOfBattleColumnInfo
     * constructor.
     */
    public static RealmOfBattleColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmOfBattleColumnInfo(schemaInfo);
    }

    /**
     * Returns the schema name of the table, the same string as
     * ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "RealmOfBattle";
    }

    /**
     * Creates or updates a managed RealmOfBattle from a JSONObject. With update true, a row whose
     * id equals the JSON id is reused; otherwise a new row is created, and that requires an id
     * key. Each key present in the JSON then overwrites its field, while absent keys leave the
     * field as it is. Nested objects and arrays go through the Ability, RealmscapeFeature and
     * ArtefactGroup proxies with the same update flag.
     */
    public static RealmOfBattle createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Filled only on the create path, with the link fields the JSON supplies, so their
        // defaults are not written before the JSON values are.
        final List<String> excludeFields = new ArrayList<String>(4);
        RealmOfBattle obj = null;
        if (update) {
            Table table = realm.getTable(RealmOfBattle.class);
            final RealmOfBattleColumnInfo columnInfo = (RealmOfBattleColumnInfo) realm.getSchema().getColumnInfo(RealmOfBattle.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for a missing key and for an explicit null, so in both
            // cases the lookup is skipped and a new object is created.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with acceptDefaultValue false, so building the proxy
                    // does not overwrite stored values. Calling clear() in finally keeps a failed
                    // construction from leaving the context set for the next object.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmOfBattle.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the id.
        if (obj == null) {
            // Each link key present in the JSON is excluded from defaults because it is assigned
            // explicitly below.
            if (json.has("magic")) {
                excludeFields.add("magic");
            }
            if (json.has("commands")) {
                excludeFields.add("commands");
            }
            if (json.has("features")) {
                excludeFields.add("features");
            }
            if (json.has("artefactGroups")) {
                excludeFields.add("artefactGroups");
            }
            // A present but null id is passed on as a null primary key; only a missing key throws.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy) realm.createObjectInternal(RealmOfBattle.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy) realm.createObjectInternal(RealmOfBattle.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // From here obj is either the reused proxy or the new one. Either way its construction has
        // finished, so the setters below write directly to the row.
        final com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) obj;
        // A JSON null reaches the setter as null, which throws IllegalArgumentException for these
        // required strings.
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("realmName")) {
            if (json.isNull("realmName")) {
                objProxy.realmSet$realmName(null);
            } else {
                objProxy.realmSet$realmName((String) json.getString("realmName"));
            }
        }
        // A JSON null clears the magic link. An object value is built recursively, and the link is
        // set to whatever managed Ability that call returns.
        if (json.has("magic")) {
            if (json.isNull("magic")) {
                objProxy.realmSet$magic(null);
            } else {
                // The nested object receives the same realm and update flag as this one.
                Ability magicObj = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("magic"), update);
                objProxy.realmSet$magic(magicObj);
            }
        }
        if (json.has("commands")) {
            if (json.isNull("commands")) {
                objProxy.realmSet$commands(null);
            } else {
                // The list is emptied first, so the JSON array replaces the stored elements rather
                // than being appended to them. An empty array leaves the list empty.
                objProxy.realmGet$commands().clear();
                JSONArray array = json.getJSONArray("commands");
                for (int i = 0; i < array.length(); i++) {
                    Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$commands().add(item);
                }
            }
        }
        if (json.has("features")) {
            if (json.isNull("features")) {
                objProxy.realmSet$features(null);
            } else {
                objProxy.realmGet$features().clear();
                JSONArray array = json.getJSONArray("features");
                for (int i = 0; i < array.length(); i++) {
                    RealmscapeFeature item = com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$features().add(item);
                }
            }
        }
        if (json.has("artefactGroups")) {
            if (json.isNull("artefactGroups")) {
                objProxy.realmSet$artefactGroups(null);
            } else {
                objProxy.realmGet$artefactGroups().clear();
                JSONArray array = json.getJSONArray("artefactGroups");
                for (int i = 0; i < array.length(); i++) {
                    ArtefactGroup item = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$artefactGroups().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged RealmOfBattle, then copies it
     * into the Realm. Keys may come in any order, and unknown keys are skipped. This object's row
     * is created only after the whole object has been read, so a stream error before the end
     * leaves no row for it.
     */
    @SuppressWarnings("cast")
    public static RealmOfBattle createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values are held on this unmanaged object until the copyToRealm call at the end.
        final RealmOfBattle obj = new RealmOfBattle();
        final com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) obj;
        reader.beginObject();
        boolean foundId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek tells a JSON null, which must be consumed with skipValue, apart from a
                // string. For a null, the setter then receives null.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                foundId = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("realmName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$realmName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$realmName(null);
                }
            } else if (name.equals("magic")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$magic(null);
                } else {
                    Ability magicObj = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$magic(magicObj);
                }
            } else if (name.equals("commands")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$commands(null);
                } else {
                    // A fresh list is set first and then filled, so the stored list holds exactly
                    // the array's elements, in order.
                    objProxy.realmSet$commands(new RealmList<Ability>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$commands().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("features")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$features(null);
                } else {
                    objProxy.realmSet$features(new RealmList<RealmscapeFeature>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmscapeFeature item = com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$features().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("artefactGroups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$artefactGroups(null);
                } else {
                    objProxy.realmSet$artefactGroups(new RealmList<ArtefactGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ArtefactGroup item = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$artefactGroups().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Consumes the whole value of an unknown key, including nested objects or arrays,
                // so the reader stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after the object has been fully read, so a missing id throws even
        // after nested objects have already been processed.
        if (!foundId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Returns the managed object produced from the unmanaged one, not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying an object into this Realm. A proxy already managed by a Realm at the
     * same path is returned unchanged, and one from another thread is refused. Otherwise, with
     * update true and an existing row for the same id, that row is overwritten through update; in
     * every other case copy creates a new row.
     */
    public static RealmOfBattle copyOrUpdate(Realm realm, RealmOfBattle object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // threadId differs when the source Realm instance belongs to another thread, whose
                // objects cannot be read on this one.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object is already in this Realm, so there is
                // nothing to copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied during this call is returned as its managed counterpart, which
        // also stops cycles.
        RealmModel cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmOfBattle) cachedRealmObject;
        }

        RealmOfBattle realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmOfBattle.class);
            final RealmOfBattleColumnInfo columnInfo = (RealmOfBattleColumnInfo) realm.getSchema().getColumnInfo(RealmOfBattle.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$id();
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmOfBattle.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy();
                    // The source is cached before update copies links, so a link back to this
                    // source resolves to the same managed object.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this id, so control falls through to copy. The original update flag
                // is still passed down for nested objects.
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
     * Creates a new row keyed by the source id and copies every field into it. Each linked object
     * is resolved through the cache or through the target proxy's copyOrUpdate, with the same
     * update flag.
     */
    public static RealmOfBattle copy(Realm realm, RealmOfBattle newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmModel cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmOfBattle) cachedRealmObject;
        }
        // acceptDefaultValue false keeps the model's defaults out of the new row, because every
        // field is set explicitly below.
        RealmOfBattle realmObject = realm.createObjectInternal(RealmOfBattle.class, ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached right after creation and before the links, so cyclic references back to newObject
        // find this row instead of creating another one.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) newObject;
        com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$realmName(realmObjectSource.realmGet$realmName());

        Ability magicObj = realmObjectSource.realmGet$magic();
        if (magicObj == null) {
            realmObjectCopy.realmSet$magic(null);
        } else {
            // The cache is checked before copying, so one source Ability shared by several links
            // becomes one row.
            Ability cachemagic = (Ability) cache.get(magicObj);
            if (cachemagic != null) {
                realmObjectCopy.realmSet$magic(cachemagic);
            } else {
                realmObjectCopy.realmSet$magic(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, magicObj, update, cache));
            }
        }

        RealmList<Ability> commandsList = realmObjectSource.realmGet$commands();
        // A null source list leaves the new row's list untouched. Otherwise the list is cleared
        // and refilled in source order.
        if (commandsList != null) {
            RealmList<Ability> commandsRealmList = realmObjectCopy.realmGet$commands();
            commandsRealmList.clear();
            for (int i = 0; i < commandsList.size(); i++) {
                Ability commandsItem = commandsList.get(i);
                Ability cachecommands = (Ability) cache.get(commandsItem);
                if (cachecommands != null) {
                    commandsRealmList.add(cachecommands);
                } else {
                    commandsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, commandsItem, update, cache));
                }
            }
        }

        RealmList<RealmscapeFeature> featuresList = realmObjectSource.realmGet$features();
        if (featuresList != null) {
            RealmList<RealmscapeFeature> featuresRealmList = realmObjectCopy.realmGet$features();
            featuresRealmList.clear();
            for (int i = 0; i < featuresList.size(); i++) {
                RealmscapeFeature featuresItem = featuresList.get(i);
                RealmscapeFeature cachefeatures = (RealmscapeFeature) cache.get(featuresItem);
                if (cachefeatures != null) {
                    featuresRealmList.add(cachefeatures);
                } else {
                    featuresRealmList.add(com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.copyOrUpdate(realm, featuresItem, update, cache));
                }
            }
        }

        RealmList<ArtefactGroup> artefactGroupsList = realmObjectSource.realmGet$artefactGroups();
        if (artefactGroupsList != null) {
            RealmList<ArtefactGroup> artefactGroupsRealmList = realmObjectCopy.realmGet$artefactGroups();
            artefactGroupsRealmList.clear();
            for (int i = 0; i < artefactGroupsList.size(); i++) {
                ArtefactGroup artefactGroupsItem = artefactGroupsList.get(i);
                ArtefactGroup cacheartefactGroups = (ArtefactGroup) cache.get(artefactGroupsItem);
                if (cacheartefactGroups != null) {
                    artefactGroupsRealmList.add(cacheartefactGroups);
                } else {
                    artefactGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.copyOrUpdate(realm, artefactGroupsItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Writes one object straight into the table without building proxies and returns its row
     * index. Unlike insertOrUpdate, an id that already has a row throws. Null strings are not
     * written, and links are appended to the new row's lists.
     */
    public static long insert(Realm realm, RealmOfBattle object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed in this Realm is not inserted again; its row index is
            // returned instead.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RealmOfBattle.class);
        long tableNativePtr = table.getNativePtr();
        RealmOfBattleColumnInfo columnInfo = (RealmOfBattleColumnInfo) realm.getSchema().getColumnInfo(RealmOfBattle.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$id();
        // A null id skips the lookup, so rowIndex stays NO_MATCH and a row is created with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing row with the same id makes this a duplicate, and the helper throws.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are inserted, so a nested object linking back to this one
        // reuses this row index.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$name();
        // A null name or realmName is skipped rather than written.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$realmName = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$realmName();
        if (realmGet$realmName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.realmNameIndex, rowIndex, realmGet$realmName, false);
        }

        Ability magicObj = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$magic();
        // Links take a row index. It comes from the cache when the Ability was already inserted in
        // this call, or from inserting it now.
        if (magicObj != null) {
            Long cachemagic = cache.get(magicObj);
            if (cachemagic == null) {
                cachemagic = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, magicObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.magicIndex, rowIndex, cachemagic, false);
        }

        RealmList<Ability> commandsList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$commands();
        if (commandsList != null) {
            // The OsList wraps the link list of the new row, and addRow appends in the source
            // list's order.
            OsList commandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandsIndex);
            for (Ability commandsItem : commandsList) {
                Long cacheItemIndexcommands = cache.get(commandsItem);
                if (cacheItemIndexcommands == null) {
                    cacheItemIndexcommands = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, commandsItem, cache);
                }
                commandsOsList.addRow(cacheItemIndexcommands);
            }
        }

        RealmList<RealmscapeFeature> featuresList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$features();
        if (featuresList != null) {
            OsList featuresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.featuresIndex);
            for (RealmscapeFeature featuresItem : featuresList) {
                Long cacheItemIndexfeatures = cache.get(featuresItem);
                if (cacheItemIndexfeatures == null) {
                    cacheItemIndexfeatures = com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insert(realm, featuresItem, cache);
                }
                featuresOsList.addRow(cacheItemIndexfeatures);
            }
        }

        RealmList<ArtefactGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$artefactGroups();
        if (artefactGroupsList != null) {
            OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
            for (ArtefactGroup artefactGroupsItem : artefactGroupsList) {
                Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                if (cacheItemIndexartefactGroups == null) {
                    cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insert(realm, artefactGroupsItem, cache);
                }
                artefactGroupsOsList.addRow(cacheItemIndexartefactGroups);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert for an iterator of RealmOfBattle objects. The table, native pointer and
     * column info are looked up once. Each object is then handled as in the single insert, except
     * that objects already in the cache are skipped and managed ones from this Realm are only
     * cached.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmOfBattle.class);
        long tableNativePtr = table.getNativePtr();
        RealmOfBattleColumnInfo columnInfo = (RealmOfBattleColumnInfo) realm.getSchema().getColumnInfo(RealmOfBattle.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmOfBattle object = null;
        while (objects.hasNext()) {
            object = (RealmOfBattle) objects.next();
            // An object already written earlier in the same call, for example as another object's
            // link, must not be inserted twice, so cached objects are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // A managed object of this Realm is recorded with its own row index and not
                    // written.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$realmName = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$realmName();
                if (realmGet$realmName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.realmNameIndex, rowIndex, realmGet$realmName, false);
                }

                Ability magicObj = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$magic();
                if (magicObj != null) {
                    Long cachemagic = cache.get(magicObj);
                    if (cachemagic == null) {
                        cachemagic = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, magicObj, cache);
                    }
                    table.setLink(columnInfo.magicIndex, rowIndex, cachemagic, false);
                }

                RealmList<Ability> commandsList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$commands();
                if (commandsList != null) {
                    OsList commandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandsIndex);
                    for (Ability commandsItem : commandsList) {
                        Long cacheItemIndexcommands = cache.get(commandsItem);
                        if (cacheItemIndexcommands == null) {
                            cacheItemIndexcommands = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, commandsItem, cache);
                        }
                        commandsOsList.addRow(cacheItemIndexcommands);
                    }
                }

                RealmList<RealmscapeFeature> featuresList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$features();
                if (featuresList != null) {
                    OsList featuresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.featuresIndex);
                    for (RealmscapeFeature featuresItem : featuresList) {
                        Long cacheItemIndexfeatures = cache.get(featuresItem);
                        if (cacheItemIndexfeatures == null) {
                            cacheItemIndexfeatures = com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insert(realm, featuresItem, cache);
                        }
                        featuresOsList.addRow(cacheItemIndexfeatures);
                    }
                }

                RealmList<ArtefactGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$artefactGroups();
                if (artefactGroupsList != null) {
                    OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
                    for (ArtefactGroup artefactGroupsItem : artefactGroupsList) {
                        Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                        if (cacheItemIndexartefactGroups == null) {
                            cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insert(realm, artefactGroupsItem, cache);
                        }
                        artefactGroupsOsList.addRow(cacheItemIndexartefactGroups);
                    }
                }

            }
        }
    }

    /**
     * Upserts one object. The row with the same id is reused or created, then every field is
     * overwritten and each list is replaced. Linked objects are upserted recursively through the
     * cache. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, RealmOfBattle object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(RealmOfBattle.class);
        long tableNativePtr = table.getNativePtr();
        RealmOfBattleColumnInfo columnInfo = (RealmOfBattleColumnInfo) realm.getSchema().getColumnInfo(RealmOfBattle.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // An existing row is kept rather than rejected, which is what separates this method from
        // insert.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$realmName = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$realmName();
        if (realmGet$realmName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.realmNameIndex, rowIndex, realmGet$realmName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.realmNameIndex, rowIndex, false);
        }

        Ability magicObj = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$magic();
        if (magicObj != null) {
            Long cachemagic = cache.get(magicObj);
            if (cachemagic == null) {
                cachemagic = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, magicObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.magicIndex, rowIndex, cachemagic, false);
        } else {
            // A null magic clears any link the reused row already had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.magicIndex, rowIndex);
        }

        // Wraps the row's current list, which may already have entries when an existing row was
        // reused.
        OsList commandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandsIndex);
        RealmList<Ability> commandsList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$commands();
        // Equal lengths are overwritten slot by slot with setRow; otherwise the list is emptied
        // and rebuilt. Example: 3 stored entries and a source of 2 give removeAll, then two addRow
        // calls. A null source list leaves the list empty.
        if (commandsList != null && commandsList.size() == commandsOsList.size()) {
            int objects = commandsList.size();
            for (int i = 0; i < objects; i++) {
                Ability commandsItem = commandsList.get(i);
                Long cacheItemIndexcommands = cache.get(commandsItem);
                if (cacheItemIndexcommands == null) {
                    cacheItemIndexcommands = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, commandsItem, cache);
                }
                commandsOsList.setRow(i, cacheItemIndexcommands);
            }
        } else {
            commandsOsList.removeAll();
            if (commandsList != null) {
                for (Ability commandsItem : commandsList) {
                    Long cacheItemIndexcommands = cache.get(commandsItem);
                    if (cacheItemIndexcommands == null) {
                        cacheItemIndexcommands = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, commandsItem, cache);
                    }
                    commandsOsList.addRow(cacheItemIndexcommands);
                }
            }
        }

        OsList featuresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.featuresIndex);
        RealmList<RealmscapeFeature> featuresList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$features();
        if (featuresList != null && featuresList.size() == featuresOsList.size()) {
            int objects = featuresList.size();
            for (int i = 0; i < objects; i++) {
                RealmscapeFeature featuresItem = featuresList.get(i);
                Long cacheItemIndexfeatures = cache.get(featuresItem);
                if (cacheItemIndexfeatures == null) {
                    cacheItemIndexfeatures = com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insertOrUpdate(realm, featuresItem, cache);
                }
                featuresOsList.setRow(i, cacheItemIndexfeatures);
            }
        } else {
            featuresOsList.removeAll();
            if (featuresList != null) {
                for (RealmscapeFeature featuresItem : featuresList) {
                    Long cacheItemIndexfeatures = cache.get(featuresItem);
                    if (cacheItemIndexfeatures == null) {
                        cacheItemIndexfeatures = com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insertOrUpdate(realm, featuresItem, cache);
                    }
                    featuresOsList.addRow(cacheItemIndexfeatures);
                }
            }
        }

        OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
        RealmList<ArtefactGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$artefactGroups();
        if (artefactGroupsList != null && artefactGroupsList.size() == artefactGroupsOsList.size()) {
            int objects = artefactGroupsList.size();
            for (int i = 0; i < objects; i++) {
                ArtefactGroup artefactGroupsItem = artefactGroupsList.get(i);
                Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                if (cacheItemIndexartefactGroups == null) {
                    cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                }
                artefactGroupsOsList.setRow(i, cacheItemIndexartefactGroups);
            }
        } else {
            artefactGroupsOsList.removeAll();
            if (artefactGroupsList != null) {
                for (ArtefactGroup artefactGroupsItem : artefactGroupsList) {
                    Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                    if (cacheItemIndexartefactGroups == null) {
                        cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                    }
                    artefactGroupsOsList.addRow(cacheItemIndexartefactGroups);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch upsert. The shared lookups are done once, then each object not yet in the cache is
     * processed like the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmOfBattle.class);
        long tableNativePtr = table.getNativePtr();
        RealmOfBattleColumnInfo columnInfo = (RealmOfBattleColumnInfo) realm.getSchema().getColumnInfo(RealmOfBattle.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmOfBattle object = null;
        while (objects.hasNext()) {
            object = (RealmOfBattle) objects.next();
            // Objects handled earlier, either directly or as links of another object, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$realmName = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$realmName();
                if (realmGet$realmName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.realmNameIndex, rowIndex, realmGet$realmName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.realmNameIndex, rowIndex, false);
                }

                Ability magicObj = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$magic();
                if (magicObj != null) {
                    Long cachemagic = cache.get(magicObj);
                    if (cachemagic == null) {
                        cachemagic = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, magicObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.magicIndex, rowIndex, cachemagic, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.magicIndex, rowIndex);
                }

                // Each object's lists are compared with what its row already holds, exactly as in
                // the single insertOrUpdate.
                OsList commandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandsIndex);
                RealmList<Ability> commandsList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$commands();
                if (commandsList != null && commandsList.size() == commandsOsList.size()) {
                    int objectsCount = commandsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Ability commandsItem = commandsList.get(i);
                        Long cacheItemIndexcommands = cache.get(commandsItem);
                        if (cacheItemIndexcommands == null) {
                            cacheItemIndexcommands = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, commandsItem, cache);
                        }
                        commandsOsList.setRow(i, cacheItemIndexcommands);
                    }
                } else {
                    commandsOsList.removeAll();
                    if (commandsList != null) {
                        for (Ability commandsItem : commandsList) {
                            Long cacheItemIndexcommands = cache.get(commandsItem);
                            if (cacheItemIndexcommands == null) {
                                cacheItemIndexcommands = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, commandsItem, cache);
                            }
                            commandsOsList.addRow(cacheItemIndexcommands);
                        }
                    }
                }

                OsList featuresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.featuresIndex);
                RealmList<RealmscapeFeature> featuresList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$features();
                if (featuresList != null && featuresList.size() == featuresOsList.size()) {
                    int objectsCount = featuresList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        RealmscapeFeature featuresItem = featuresList.get(i);
                        Long cacheItemIndexfeatures = cache.get(featuresItem);
                        if (cacheItemIndexfeatures == null) {
                            cacheItemIndexfeatures = com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insertOrUpdate(realm, featuresItem, cache);
                        }
                        featuresOsList.setRow(i, cacheItemIndexfeatures);
                    }
                } else {
                    featuresOsList.removeAll();
                    if (featuresList != null) {
                        for (RealmscapeFeature featuresItem : featuresList) {
                            Long cacheItemIndexfeatures = cache.get(featuresItem);
                            if (cacheItemIndexfeatures == null) {
                                cacheItemIndexfeatures = com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insertOrUpdate(realm, featuresItem, cache);
                            }
                            featuresOsList.addRow(cacheItemIndexfeatures);
                        }
                    }
                }

                OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
                RealmList<ArtefactGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) object).realmGet$artefactGroups();
                if (artefactGroupsList != null && artefactGroupsList.size() == artefactGroupsOsList.size()) {
                    int objectsCount = artefactGroupsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ArtefactGroup artefactGroupsItem = artefactGroupsList.get(i);
                        Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                        if (cacheItemIndexartefactGroups == null) {
                            cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                        }
                        artefactGroupsOsList.setRow(i, cacheItemIndexartefactGroups);
                    }
                } else {
                    artefactGroupsOsList.removeAll();
                    if (artefactGroupsList != null) {
                        for (ArtefactGroup artefactGroupsItem : artefactGroupsList) {
                            Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                            if (cacheItemIndexartefactGroups == null) {
                                cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                            }
                            artefactGroupsOsList.addRow(cacheItemIndexartefactGroups);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, down to maxDepth link levels. The cache maps
     * each source to its copy and the lowest depth at which it was reached. A shared or cyclic
     * object therefore yields one copy, which is refilled only if it is later reached at a smaller
     * depth, where more of its links fit.
     */
    public static RealmOfBattle createDetachedCopy(RealmOfBattle realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null source, the result is null, which becomes a null link or
        // null element in the parent.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmOfBattle unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmOfBattle();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless this object is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, so its contents are already as
                // deep as they can be from here.
                return (RealmOfBattle)cachedObject.object;
            }
            // Reached at a shallower depth than before, so the same copy object is refilled and
            // its depth lowered. Earlier holders of the copy then see the deeper content.
            unmanagedObject = (RealmOfBattle)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface unmanagedCopy = (com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) unmanagedObject;
        com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface realmSource = (com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) realmObject;
        // Scalar fields are copied on every visit, including a refill.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$realmName(realmSource.realmGet$realmName());

        // Deep copy of magic
        unmanagedCopy.realmSet$magic(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createDetachedCopy(realmSource.realmGet$magic(), currentDepth + 1, maxDepth, cache));

        // Deep copy of commands
        if (currentDepth == maxDepth) {
            // At maxDepth the lists are left null rather than filled with elements beyond the
            // limit. Example: maxDepth 0 gives a copy with its scalars set and all three lists
            // null.
            unmanagedCopy.realmSet$commands(null);
        } else {
            // Below maxDepth, a new list is set before it is filled. Elements are copied at
            // currentDepth + 1, and a null result is added as a null element.
            RealmList<Ability> managedcommandsList = realmSource.realmGet$commands();
            RealmList<Ability> unmanagedcommandsList = new RealmList<Ability>();
            unmanagedCopy.realmSet$commands(unmanagedcommandsList);
            int nextDepth = currentDepth + 1;
            int size = managedcommandsList.size();
            for (int i = 0; i < size; i++) {
                Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createDetachedCopy(managedcommandsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcommandsList.add(item);
            }
        }

        // Deep copy of features
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$features(null);
        } else {
            RealmList<RealmscapeFeature> managedfeaturesList = realmSource.realmGet$features();
            RealmList<RealmscapeFeature> unmanagedfeaturesList = new RealmList<RealmscapeFeature>();
            unmanagedCopy.realmSet$features(unmanagedfeaturesList);
            int nextDepth = currentDepth + 1;
            int size = managedfeaturesList.size();
            for (int i = 0; i < size; i++) {
                RealmscapeFeature item = com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createDetachedCopy(managedfeaturesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfeaturesList.add(item);
            }
        }

        // Deep copy of artefactGroups
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$artefactGroups(null);
        } else {
            RealmList<ArtefactGroup> managedartefactGroupsList = realmSource.realmGet$artefactGroups();
            RealmList<ArtefactGroup> unmanagedartefactGroupsList = new RealmList<ArtefactGroup>();
            unmanagedCopy.realmSet$artefactGroups(unmanagedartefactGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedartefactGroupsList.size();
            for (int i = 0; i < size; i++) {
                ArtefactGroup item = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createDetachedCopy(managedartefactGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedartefactGroupsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the non-key fields of the managed realmObject with those of newObject and returns
     * realmObject. Linked objects come from the cache or from copyOrUpdate with update true,
     * whatever flag the outer call had.
     */
    static RealmOfBattle update(Realm realm, RealmOfBattle realmObject, RealmOfBattle newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface realmObjectTarget = (com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) realmObject;
        com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxyInterface) newObject;
        // The name and realmName setters reject null, so a source holding a null value throws
        // here.
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$realmName(realmObjectSource.realmGet$realmName());
        Ability magicObj = realmObjectSource.realmGet$magic();
        if (magicObj == null) {
            realmObjectTarget.realmSet$magic(null);
        } else {
            Ability cachemagic = (Ability) cache.get(magicObj);
            if (cachemagic != null) {
                realmObjectTarget.realmSet$magic(cachemagic);
            } else {
                realmObjectTarget.realmSet$magic(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, magicObj, true, cache));
            }
        }
        RealmList<Ability> commandsList = realmObjectSource.realmGet$commands();
        RealmList<Ability> commandsRealmList = realmObjectTarget.realmGet$commands();
        // Uses RealmList.set for equal lengths and clear plus add otherwise, and a null source
        // list empties the target. Example: a target of 2 and a source of 2 become two set calls;
        // a source of 4 becomes clear and four adds.
        if (commandsList != null && commandsList.size() == commandsRealmList.size()) {
            // For lists of equal lengths we can simply replace the elements.
            int objectCount = commandsList.size();
            for (int i = 0; i < objectCount; i++) {
                Ability commandsItem = commandsList.get(i);
                Ability cachecommands= (Ability) cache.get(commandsItem);
                if (cachecommands != null) {
                    commandsRealmList.set(i, cachecommands);
                } else {
                    commandsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, commandsItem, true, cache));
                }
            }
        } else {
            // Otherwise we have to clear the original list and copy each element.
            commandsRealmList.clear();
            if (commandsList != null) {
                for (int i = 0; i < commandsList.size(); i++) {
                    Ability commandsItem = commandsList.get(i);
                    Ability cachecommands= (Ability) cache.get(commandsItem);
                    if (cachecommands != null) {
                        commandsRealmList.add(cachecommands);
                    } else {
                        commandsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, commandsItem, true, cache));
                    }
                }
            }
        }
        RealmList<RealmscapeFeature> featuresList = realmObjectSource.realmGet$features();
        RealmList<RealmscapeFeature> featuresRealmList = realmObjectTarget.realmGet$features();
        if (featuresList != null && featuresList.size() == featuresRealmList.size()) {
            // For lists of equal lengths we can simply replace the elements.
            int objectCount = featuresList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmscapeFeature featuresItem = featuresList.get(i);
                RealmscapeFeature cachefeatures= (RealmscapeFeature) cache.get(featuresItem);
                if (cachefeatures != null) {
                    featuresRealmList.set(i, cachefeatures);
                } else {
                    featuresRealmList.set(i, com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.copyOrUpdate(realm, featuresItem, true, cache));
                }
            }
        } else {
            // Otherwise we have to clear the original list and copy each element.
            featuresRealmList.clear();
            if (featuresList != null) {
                for (int i = 0; i < featuresList.size(); i++) {
                    RealmscapeFeature featuresItem = featuresList.get(i);
                    RealmscapeFeature cachefeatures= (RealmscapeFeature) cache.get(featuresItem);
                    if (cachefeatures != null) {
                        featuresRealmList.add(cachefeatures);
                    } else {
                        featuresRealmList.add(com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.copyOrUpdate(realm, featuresItem, true, cache));
                    }
                }
            }
        }
        RealmList<ArtefactGroup> artefactGroupsList = realmObjectSource.realmGet$artefactGroups();
        RealmList<ArtefactGroup> artefactGroupsRealmList = realmObjectTarget.realmGet$artefactGroups();
        if (artefactGroupsList != null && artefactGroupsList.size() == artefactGroupsRealmList.size()) {
            // For lists of equal lengths we can simply replace the elements.
            int objectCount = artefactGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                ArtefactGroup artefactGroupsItem = artefactGroupsList.get(i);
                ArtefactGroup cacheartefactGroups= (ArtefactGroup) cache.get(artefactGroupsItem);
                if (cacheartefactGroups != null) {
                    artefactGroupsRealmList.set(i, cacheartefactGroups);
                } else {
                    artefactGroupsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.copyOrUpdate(realm, artefactGroupsItem, true, cache));
                }
            }
        } else {
            // Otherwise we have to clear the original list and copy each element.
            artefactGroupsRealmList.clear();
            if (artefactGroupsList != null) {
                for (int i = 0; i < artefactGroupsList.size(); i++) {
                    ArtefactGroup artefactGroupsItem = artefactGroupsList.get(i);
                    ArtefactGroup cacheartefactGroups= (ArtefactGroup) cache.get(artefactGroupsItem);
                    if (cacheartefactGroups != null) {
                        artefactGroupsRealmList.add(cacheartefactGroups);
                    } else {
                        artefactGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.copyOrUpdate(realm, artefactGroupsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns a one-line summary of the scalar values. Links appear as their type name or null,
     * and lists as type plus size, so no linked object's fields are read. An object that
     * RealmObject.isValid rejects prints as "Invalid object".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmOfBattle = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realmName:");
        stringBuilder.append(realmGet$realmName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{magic:");
        // Only the presence of magic is shown, not its contents.
        stringBuilder.append(realmGet$magic() != null ? "Ability" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commands:");
        stringBuilder.append("RealmList<Ability>[").append(realmGet$commands().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{features:");
        stringBuilder.append("RealmList<RealmscapeFeature>[").append(realmGet$features().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artefactGroups:");
        stringBuilder.append("RealmList<ArtefactGroup>[").append(realmGet$artefactGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the ProxyState to the static helpers and to other proxies, which read this object's
     * Realm and row index from it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row, not its contents: the Realm path, table name and row index
     * are combined with the 17/31 scheme, consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. For row 5 the high half is 0, so the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal, so an unmanaged
        // RealmOfBattle never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy aRealmOfBattle = (com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmOfBattle.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmOfBattle.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last, after the path and the table have matched.
        if (proxyState.getRow$realm().getIndex() != aRealmOfBattle.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
