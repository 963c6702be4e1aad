/*
 * Maps the AbilityCategory model onto a stored Realm table row. The proxy subclass reads and
 * writes each field directly through a Row, finding columns by the indices held in
 * AbilityCategoryColumnInfo, and keeps the primary key identifier fixed once the object exists.
 * Static helpers build the expected schema, which has five nullable strings keyed by identifier
 * and three link lists of AbilityGroup. They also create or update rows from org.json objects or a
 * JsonReader stream, copy unmanaged object graphs in, insert them in bulk, and make detached
 * copies out. Every graph walk passes an identity cache keyed by source object, so shared or
 * cyclic references resolve to one row, and list fields recurse into the AbilityGroup proxy's
 * matching helper. A proxy instance works only once BaseRealm.objectContext has been set for its
 * construction, which supplies the Realm, row, column info and default-value rules.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.melvoto.ageofsigmar.army.models.AbilityGroup;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

public class com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy extends com.melvoto.ageofsigmar.army.models.AbilityCategory
    implements RealmObjectProxy, com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface {

    /**
     * Holds the column index of each of the eight properties so accessors need no name lookups.
     * The indices come from the schema passed in, so an instance fits only the schema it was built
     * from.
     */
    static final class AbilityCategoryColumnInfo extends ColumnInfo {
        long identifierIndex;
        long nameIndex;
        long artefactNameIndex;
        long commandTraitNameIndex;
        long exceptionalTraitNameIndex;
        long artefactGroupsIndex;
        long commandTraitGroupsIndex;
        long exceptionalTraitGroupsIndex;

        /**
         * Finds the AbilityCategory table in the schema and records each property's column index.
         * Java field names and stored names are identical here, so both name arguments of
         * addColumnDetails are the same string.
         */
        AbilityCategoryColumnInfo(OsSchemaInfo schemaInfo) {
            // Eight matches the number of addColumnDetails calls below and the property count
            // declared in createExpectedObjectSchemaInfo.
            super(8);
            // The name must match the table name used in createExpectedObjectSchemaInfo and
            // getSimpleClassName, or the lookup finds a different or missing table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AbilityCategory");
            this.identifierIndex = addColumnDetails("identifier", "identifier", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.artefactNameIndex = addColumnDetails("artefactName", "artefactName", objectSchemaInfo);
            this.commandTraitNameIndex = addColumnDetails("commandTraitName", "commandTraitName", objectSchemaInfo);
            this.exceptionalTraitNameIndex = addColumnDetails("exceptionalTraitName", "exceptionalTraitName", objectSchemaInfo);
            this.artefactGroupsIndex = addColumnDetails("artefactGroups", "artefactGroups", objectSchemaInfo);
            this.commandTraitGroupsIndex = addColumnDetails("commandTraitGroups", "commandTraitGroups", objectSchemaInfo);
            this.exceptionalTraitGroupsIndex = addColumnDetails("exceptionalTraitGroups", "exceptionalTraitGroups", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The super call copies the base state with the
         * requested mutability, and copy(src, this) then transfers the eight indices.
         */
        AbilityCategoryColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AbilityCategoryColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AbilityCategoryColumnInfo src = (AbilityCategoryColumnInfo) rawSrc;
            final AbilityCategoryColumnInfo dst = (AbilityCategoryColumnInfo) rawDst;
            dst.identifierIndex = src.identifierIndex;
            dst.nameIndex = src.nameIndex;
            dst.artefactNameIndex = src.artefactNameIndex;
            dst.commandTraitNameIndex = src.commandTraitNameIndex;
            dst.exceptionalTraitNameIndex = src.exceptionalTraitNameIndex;
            dst.artefactGroupsIndex = src.artefactGroupsIndex;
            dst.commandTraitGroupsIndex = src.commandTraitGroupsIndex;
            dst.exceptionalTraitGroupsIndex = src.exceptionalTraitGroupsIndex;
        }
    }

    /**
     * Built once at class load and describes the table this proxy expects, so the schema can be
     * created from it or checked against it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled only by realm$injectObjectContext. Every accessor dereferences columnInfo and
     * proxyState, so they must be set before any read or write.
     */
    private AbilityCategoryColumnInfo columnInfo;
    private ProxyState<com.melvoto.ageofsigmar.army.models.AbilityCategory> proxyState;
    /**
     * Created lazily and reused on later get calls. Callers therefore see one RealmList per field
     * for the lifetime of this proxy.
     */
    private RealmList<AbilityGroup> artefactGroupsRealmList;
    private RealmList<AbilityGroup> commandTraitGroupsRealmList;
    private RealmList<AbilityGroup> exceptionalTraitGroupsRealmList;

    /**
     * Package-private, and relies on proxyState already being set when this body runs, which
     * realm$injectObjectContext does from the context that callers set around the new call.
     * Marking construction finished closes the window in which realmSet$ calls count as
     * default-value writes.
     */
    com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes the method idempotent: once the state exists, later calls keep it instead of
        // reading a context that may since have been cleared.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread. The calling code must set it on this same thread just before
        // the proxy is created, and callers here clear it in a finally block afterward.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AbilityCategoryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.melvoto.ageofsigmar.army.models.AbilityCategory>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied as it is: false for proxies wrapping rows that already hold data, so constructor
        // defaults cannot overwrite them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$identifier() {
        // Each accessor first checks that the Realm instance can still be used before touching the
        // row.
        proxyState.getRealm$realm().checkIfValid();
        // Reads the stored row on every call, so the value is the current stored one and not a
        // cached field. A null column yields null.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identifierIndex);
    }

    /**
     * The primary key can be supplied only when the row is created, through createObjectInternal
     * or createRowWithPrimaryKey. Any assignment after construction ends in a RealmException.
     */
    public void realmSet$identifier(String value) {
        // An identifier assigned while the object is being constructed is dropped, because the row
        // already carries its key.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check comes first, so an invalid Realm is reported ahead of the key-change
        // error.
        proxyState.getRealm$realm().checkIfValid();
        // Primary Key
        throw new io.realm.exceptions.RealmException("Primary key field 'identifier' cannot be changed after object was created.");
    }

    /**
     * Same live row read as realmGet$identifier, for the name column.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Takes one of two paths. During construction a write counts as a default value: it goes
     * straight to the table with the default flag set, and only if the context accepts defaults.
     * After construction it is an ordinary row write.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // acceptDefaultValue is false on the update paths and in copy. Constructor defaults
            // are therefore ignored there instead of overwriting stored or soon-to-be-copied
            // values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row reference is taken from proxyState each time instead of being kept in a
            // field, so it stays bound to whatever row the context supplied.
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the write as a default value rather than an ordinary
                // change.
                row$realm.getTable().setNull(columnInfo.nameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.nameIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null is stored as a column null, which is allowed because the column is declared not
        // required in the schema.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        // Ordinary write, reached only after construction and only after the validity check above.
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$artefactName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.artefactNameIndex);
    }

    /**
     * Follows the same two-phase rule as realmSet$name, applied to the artefactName column.
     */
    public void realmSet$artefactName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // Default write of a null. It runs only while the proxy is under construction and
                // defaults are accepted.
                row$realm.getTable().setNull(columnInfo.artefactNameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.artefactNameIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.artefactNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.artefactNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$commandTraitName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.commandTraitNameIndex);
    }

    /**
     * Follows the same two-phase rule as realmSet$name, applied to the commandTraitName column.
     */
    public void realmSet$commandTraitName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.commandTraitNameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.commandTraitNameIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        // From here on the write is an ordinary one, so an invalid Realm fails before the column
        // changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commandTraitNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.commandTraitNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$exceptionalTraitName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.exceptionalTraitNameIndex);
    }

    /**
     * Follows the same two-phase rule as realmSet$name, applied to the exceptionalTraitName
     * column.
     */
    public void realmSet$exceptionalTraitName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.exceptionalTraitNameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.exceptionalTraitNameIndex, row$realm.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.exceptionalTraitNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.exceptionalTraitNameIndex, value);
    }

    @SuppressWarnings("cast")
    public RealmList<AbilityGroup> realmGet$artefactGroups() {
        proxyState.getRealm$realm().checkIfValid();
        if (artefactGroupsRealmList != null) {
            return artefactGroupsRealmList;
        } else {
            // getModelList binds the column's stored links for this row. The RealmList constructed
            // next uses AbilityGroup.class to build its elements.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.artefactGroupsIndex);
            artefactGroupsRealmList = new RealmList<AbilityGroup>(AbilityGroup.class, osList, proxyState.getRealm$realm());
            return artefactGroupsRealmList;
        }
    }

    /**
     * Replaces the stored artefactGroups links with the given list. During construction it honours
     * the default-value flag and the exclude list, and first copies any unmanaged elements into
     * the Realm. After construction every element must already be a managed object of this Realm.
     */
    public void realmSet$artefactGroups(RealmList<AbilityGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds this field to the exclude list when the JSON
            // contains it. That skips a constructor default which would be replaced at once.
            if (proxyState.getExcludeFields$realm().contains("artefactGroups")) {
                return;
            }
            // Builds a new list instead of changing the caller's. Null and already managed items
            // are kept as they are, and unmanaged items are replaced by their copies from
            // copyToRealm, because only managed rows can be linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AbilityGroup> original = value;
                value = new RealmList<AbilityGroup>();
                for (AbilityGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths converge here, so the validity check also covers default writes made during
        // construction.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.artefactGroupsIndex);
        // Reuses slots when the sizes match, instead of clearing and re-adding. For example, 3
        // stored links and a 3-item list give three setRow calls, while a 2-item list removes all
        // 3 links and adds 2.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                // Checks each element against this proxy's Realm before its row index is read
                // through realmGet$proxyState.
                proxyState.checkValidObject(linkedObject);
                // Links store the target's row index, so the element's own ProxyState must point
                // at a row.
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise, remove existing links & add all as new links.
            links.removeAll();
            // Reached after removeAll, so a null list leaves the stored link list empty.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends in list order, so the stored order follows the given list.
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<AbilityGroup> realmGet$commandTraitGroups() {
        proxyState.getRealm$realm().checkIfValid();
        if (commandTraitGroupsRealmList != null) {
            return commandTraitGroupsRealmList;
        } else {
            // Built once per proxy and kept in commandTraitGroupsRealmList for later calls.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandTraitGroupsIndex);
            commandTraitGroupsRealmList = new RealmList<AbilityGroup>(AbilityGroup.class, osList, proxyState.getRealm$realm());
            return commandTraitGroupsRealmList;
        }
    }

    /**
     * Same replacement rules as realmSet$artefactGroups, applied to commandTraitGroups, including
     * the exclude-list check during construction.
     */
    public void realmSet$commandTraitGroups(RealmList<AbilityGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("commandTraitGroups")) {
                return;
            }
            // Unmanaged elements are copied into the Realm first, since only managed rows can be
            // linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AbilityGroup> original = value;
                value = new RealmList<AbilityGroup>();
                for (AbilityGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.commandTraitGroupsIndex);
        // Equal sizes overwrite links slot by slot. Other sizes, or a null list, remove every link
        // before any re-adding.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                // Each element must be a valid object of this Realm before its row index can be
                // linked.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise, remove existing links & add all as new links.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<AbilityGroup> realmGet$exceptionalTraitGroups() {
        proxyState.getRealm$realm().checkIfValid();
        if (exceptionalTraitGroupsRealmList != null) {
            return exceptionalTraitGroupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.exceptionalTraitGroupsIndex);
            exceptionalTraitGroupsRealmList = new RealmList<AbilityGroup>(AbilityGroup.class, osList, proxyState.getRealm$realm());
            return exceptionalTraitGroupsRealmList;
        }
    }

    /**
     * Same replacement rules as realmSet$artefactGroups, applied to exceptionalTraitGroups.
     */
    public void realmSet$exceptionalTraitGroups(RealmList<AbilityGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exceptionalTraitGroups")) {
                return;
            }
            // The caller's list is left untouched; a new list holds the managed versions of its
            // elements.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AbilityGroup> original = value;
                value = new RealmList<AbilityGroup>();
                for (AbilityGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.exceptionalTraitGroupsIndex);
        // Equal sizes overwrite links slot by slot. Other sizes, or a null list, clear the links
        // before any appending.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise, remove existing links & add all as new links.
            links.removeAll();
            // A null list leaves the stored links empty rather than restoring earlier ones.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Declares the table. identifier is a nullable, indexed string primary key, the other four
     * strings are nullable and unindexed, and the three lists link to the AbilityGroup table.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 8 persisted and 0 computed properties, matching the addPersistedProperty and
        // addPersistedLinkProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AbilityCategory", 8, 0);
        // Not required, so a null primary key is allowed. That is why every key lookup in this
        // class has a findFirstNull branch.
        builder.addPersistedProperty("identifier", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("artefactName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("commandTraitName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("exceptionalTraitName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // LIST link properties carry no nullability or index flags; each element refers to an
        // AbilityGroup row.
        builder.addPersistedLinkProperty("artefactGroups", RealmFieldType.LIST, "AbilityGroup");
        builder.addPersistedLinkProperty("commandTraitGroups", RealmFieldType.LIST, "AbilityGroup");
        builder.addPersistedLinkProperty("exceptionalTraitGroups", RealmFieldType.LIST, "AbilityGroup");
        return builder.build();
    }

    /**
     * Returns the instance built at class load, so callers always get the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column indices against a concrete schema. Its result is what
     * realm$injectObjectContext later receives through the object context as column info.
     */
    public static AbilityCategoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AbilityCategoryColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal table name, the same name used in the schema builder and in
     * AbilityCategoryColumnInfo.
     */
    public static String getSimpleClassName() {
        return "AbilityCategory";
    }

    /**
     * Exposes the same internal name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AbilityCategory";
    }

    /**
     * Creates or updates one AbilityCategory from an org.json object and returns it managed. Only
     * keys present in the JSON are applied, so absent fields keep their stored or default values.
     * List fields are rebuilt from their arrays by recursing into the AbilityGroup proxy with the
     * same update flag.
     */
    @SuppressWarnings("cast")
    public static com.melvoto.ageofsigmar.army.models.AbilityCategory createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A capacity of 3 fits the three list field names, which are the only entries ever added.
        final List<String> excludeFields = new ArrayList<String>(3);
        com.melvoto.ageofsigmar.army.models.AbilityCategory obj = null;
        // With update, an existing row that has the same primary key is wrapped instead of a new
        // one being created.
        if (update) {
            Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
            AbilityCategoryColumnInfo columnInfo = (AbilityCategoryColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
            long pkColumnIndex = columnInfo.identifierIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key. Without
            // an identifier key, this therefore looks up the row whose key is null.
            if (json.isNull("identifier")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("identifier"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Sets the thread-local context so that the proxy constructor binds to the found
                // row, with defaults refused so the stored values survive. The finally block
                // clears the context even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AbilityCategory.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is then created with the key,
        // accepting default values except for the list fields that the JSON will set.
        if (obj == null) {
            if (json.has("artefactGroups")) {
                excludeFields.add("artefactGroups");
            }
            if (json.has("commandTraitGroups")) {
                excludeFields.add("commandTraitGroups");
            }
            if (json.has("exceptionalTraitGroups")) {
                excludeFields.add("exceptionalTraitGroups");
            }
            // The key is mandatory for creation. A missing key throws, while an explicit null
            // creates the row with a null key.
            if (json.has("identifier")) {
                if (json.isNull("identifier")) {
                    // The null key goes straight into createObjectInternal; the true flag lets the
                    // new object's constructor defaults be written, apart from excluded fields.
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy) realm.createObjectInternal(com.melvoto.ageofsigmar.army.models.AbilityCategory.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy) realm.createObjectInternal(com.melvoto.ageofsigmar.army.models.AbilityCategory.class, json.getString("identifier"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'identifier'.");
            }
        }
        // Each string field is written only if its key exists, and a JSON null clears the column.
        // These setters run after construction, so they write to the row directly.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("artefactName")) {
            if (json.isNull("artefactName")) {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$artefactName(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$artefactName((String) json.getString("artefactName"));
            }
        }
        if (json.has("commandTraitName")) {
            if (json.isNull("commandTraitName")) {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$commandTraitName(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$commandTraitName((String) json.getString("commandTraitName"));
            }
        }
        if (json.has("exceptionalTraitName")) {
            if (json.isNull("exceptionalTraitName")) {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$exceptionalTraitName(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$exceptionalTraitName((String) json.getString("exceptionalTraitName"));
            }
        }
        // A JSON null empties the link list through realmSet$. An array first clears the current
        // links and then appends each element in array order, so an array of two objects leaves
        // exactly two links even if five were stored before.
        if (json.has("artefactGroups")) {
            if (json.isNull("artefactGroups")) {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$artefactGroups(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmGet$artefactGroups().clear();
                // getJSONArray throws JSONException if the value under this key is not an array.
                JSONArray array = json.getJSONArray("artefactGroups");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is passed to the AbilityGroup proxy with the same update flag,
                    // and whatever it returns is appended.
                    AbilityGroup item = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmGet$artefactGroups().add(item);
                }
            }
        }
        // Same clear-then-append handling as artefactGroups, applied to the commandTraitGroups
        // array.
        if (json.has("commandTraitGroups")) {
            if (json.isNull("commandTraitGroups")) {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$commandTraitGroups(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmGet$commandTraitGroups().clear();
                JSONArray array = json.getJSONArray("commandTraitGroups");
                for (int i = 0; i < array.length(); i++) {
                    // Element objects are processed one at a time in array order, so the stored
                    // links keep the JSON order.
                    AbilityGroup item = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmGet$commandTraitGroups().add(item);
                }
            }
        }
        // Same clear-then-append handling as artefactGroups, applied to the exceptionalTraitGroups
        // array.
        if (json.has("exceptionalTraitGroups")) {
            if (json.isNull("exceptionalTraitGroups")) {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$exceptionalTraitGroups(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmGet$exceptionalTraitGroups().clear();
                JSONArray array = json.getJSONArray("exceptionalTraitGroups");
                for (int i = 0; i < array.length(); i++) {
                    AbilityGroup item = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmGet$exceptionalTraitGroups().add(item);
                }
            }
        }
        // The result is a proxy over either the matched row or the newly created one.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged AbilityCategory and then copies it into the Realm
     * as a new object. Unlike the JSONObject path, it never looks up an existing row by key.
     */
    @SuppressWarnings("cast")
    public static com.melvoto.ageofsigmar.army.models.AbilityCategory createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, so its realmSet$ calls are the model's own field writes, and
        // setting identifier here is allowed.
        final com.melvoto.ageofsigmar.army.models.AbilityCategory obj = new com.melvoto.ageofsigmar.army.models.AbilityCategory();
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys are handled in whatever order the stream gives them; a repeated key overwrites
            // the earlier value.
            String name = reader.nextName();
            if (name.equals("identifier")) {
                // A JSON null must be consumed with skipValue, or the reader would still be
                // positioned on it at the next nextName.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$identifier((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$identifier(null);
                }
                // Set for an explicit null as well, so only a missing key fails the check after
                // the object has been read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("artefactName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$artefactName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$artefactName(null);
                }
            } else if (name.equals("commandTraitName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$commandTraitName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$commandTraitName(null);
                }
            } else if (name.equals("exceptionalTraitName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$exceptionalTraitName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$exceptionalTraitName(null);
                }
            } else if (name.equals("artefactGroups")) {
                // A null list is stored as null on the unmanaged object. An array gets a new list
                // filled in stream order by the AbilityGroup proxy's stream parser.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$artefactGroups(null);
                } else {
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$artefactGroups(new RealmList<AbilityGroup>());
                    // beginArray and endArray bracket the element loop, and hasNext turns false at
                    // the closing bracket. Each parser call must therefore consume exactly one
                    // element.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AbilityGroup item = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmGet$artefactGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("commandTraitGroups")) {
                // Same null-or-array handling as artefactGroups, for commandTraitGroups.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$commandTraitGroups(null);
                } else {
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$commandTraitGroups(new RealmList<AbilityGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AbilityGroup item = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmGet$commandTraitGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("exceptionalTraitGroups")) {
                // Same null-or-array handling as artefactGroups, for exceptionalTraitGroups.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$exceptionalTraitGroups(null);
                } else {
                    ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmSet$exceptionalTraitGroups(new RealmList<AbilityGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AbilityGroup item = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) obj).realmGet$exceptionalTraitGroups().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their values, so extra JSON data does not
                // break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so the whole object has been consumed before the method
        // fails.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'identifier'.");
        }
        // copyToRealm turns the unmanaged object into a managed row and returns the managed
        // instance.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed AbilityCategory for the given object. An object already managed by this
     * same Realm file is returned unchanged. With update, an existing row that has the same
     * primary key is overwritten by update(); otherwise copy() makes a new row.
     */
    public static com.melvoto.ageofsigmar.army.models.AbilityCategory copyOrUpdate(Realm realm, com.melvoto.ageofsigmar.army.models.AbilityCategory object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Managed objects from a Realm on another thread are refused before their paths
                // are compared.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching file path means the object already lives here, so no copy is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the whole operation. An
        // object met twice, or a cycle back to it, resolves to the first result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.melvoto.ageofsigmar.army.models.AbilityCategory) cachedRealmObject;
        }

        com.melvoto.ageofsigmar.army.models.AbilityCategory realmObject = null;
        boolean canUpdate = update;
        // Looks up the row by primary key; a null key matches the row whose key column is null.
        if (canUpdate) {
            Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
            AbilityCategoryColumnInfo columnInfo = (AbilityCategoryColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
            long pkColumnIndex = columnInfo.identifierIndex;
            String value = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$identifier();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // Wraps the found row in a proxy with default values refused. It is cached
                    // before update() recurses into the lists, so a cycle back to this object
                    // finds it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AbilityCategory.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No stored row has that key, so the method falls back to creating one.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // update() overwrites the wrapped row's fields from the unmanaged source and returns
            // the wrapper.
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's identifier and copies every field onto it. The
     * object is cached before the lists are walked, so a list element that leads back here links
     * to this new row instead of being copied again.
     */
    public static com.melvoto.ageofsigmar.army.models.AbilityCategory copy(Realm realm, com.melvoto.ageofsigmar.army.models.AbilityCategory newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.melvoto.ageofsigmar.army.models.AbilityCategory) cachedRealmObject;
        }

        // Default values are refused (false) because every field is set explicitly right after.
        com.melvoto.ageofsigmar.army.models.AbilityCategory realmObject = realm.createObjectInternal(com.melvoto.ageofsigmar.army.models.AbilityCategory.class, ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) newObject).realmGet$identifier(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) newObject;
        com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) realmObject;

        // Setters run after construction, so each is a normal row write; identifier is absent
        // because createObjectInternal already set it.
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$artefactName(realmObjectSource.realmGet$artefactName());
        realmObjectCopy.realmSet$commandTraitName(realmObjectSource.realmGet$commandTraitName());
        realmObjectCopy.realmSet$exceptionalTraitName(realmObjectSource.realmGet$exceptionalTraitName());

        // A null source list leaves the new row's list untouched. Otherwise the target is cleared
        // and elements are appended in order, each taken from the cache or copied through the
        // AbilityGroup proxy with the same update flag.
        RealmList<AbilityGroup> artefactGroupsList = realmObjectSource.realmGet$artefactGroups();
        if (artefactGroupsList != null) {
            RealmList<AbilityGroup> artefactGroupsRealmList = realmObjectCopy.realmGet$artefactGroups();
            // Clearing makes the list hold exactly the source elements, in source order.
            artefactGroupsRealmList.clear();
            for (int i = 0; i < artefactGroupsList.size(); i++) {
                AbilityGroup artefactGroupsItem = artefactGroupsList.get(i);
                AbilityGroup cacheartefactGroups = (AbilityGroup) cache.get(artefactGroupsItem);
                if (cacheartefactGroups != null) {
                    artefactGroupsRealmList.add(cacheartefactGroups);
                } else {
                    artefactGroupsRealmList.add(com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.copyOrUpdate(realm, artefactGroupsItem, update, cache));
                }
            }
        }

        // Same cache-or-copy filling as artefactGroups, applied to commandTraitGroups.
        RealmList<AbilityGroup> commandTraitGroupsList = realmObjectSource.realmGet$commandTraitGroups();
        if (commandTraitGroupsList != null) {
            RealmList<AbilityGroup> commandTraitGroupsRealmList = realmObjectCopy.realmGet$commandTraitGroups();
            commandTraitGroupsRealmList.clear();
            for (int i = 0; i < commandTraitGroupsList.size(); i++) {
                AbilityGroup commandTraitGroupsItem = commandTraitGroupsList.get(i);
                AbilityGroup cachecommandTraitGroups = (AbilityGroup) cache.get(commandTraitGroupsItem);
                if (cachecommandTraitGroups != null) {
                    commandTraitGroupsRealmList.add(cachecommandTraitGroups);
                } else {
                    commandTraitGroupsRealmList.add(com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.copyOrUpdate(realm, commandTraitGroupsItem, update, cache));
                }
            }
        }

        // Same cache-or-copy filling as artefactGroups, applied to exceptionalTraitGroups.
        RealmList<AbilityGroup> exceptionalTraitGroupsList = realmObjectSource.realmGet$exceptionalTraitGroups();
        if (exceptionalTraitGroupsList != null) {
            RealmList<AbilityGroup> exceptionalTraitGroupsRealmList = realmObjectCopy.realmGet$exceptionalTraitGroups();
            exceptionalTraitGroupsRealmList.clear();
            for (int i = 0; i < exceptionalTraitGroupsList.size(); i++) {
                AbilityGroup exceptionalTraitGroupsItem = exceptionalTraitGroupsList.get(i);
                AbilityGroup cacheexceptionalTraitGroups = (AbilityGroup) cache.get(exceptionalTraitGroupsItem);
                if (cacheexceptionalTraitGroups != null) {
                    exceptionalTraitGroupsRealmList.add(cacheexceptionalTraitGroups);
                } else {
                    exceptionalTraitGroupsRealmList.add(com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.copyOrUpdate(realm, exceptionalTraitGroupsItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes one unmanaged object straight to the table with low-level calls and returns its row
     * index, without building proxies. A key that already exists is not reused for an update.
     */
    public static long insert(Realm realm, com.melvoto.ageofsigmar.army.models.AbilityCategory object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm file is not inserted again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
        // The native table pointer is taken once and reused by every static nativeSet and
        // nativeFind call below.
        long tableNativePtr = table.getNativePtr();
        AbilityCategoryColumnInfo columnInfo = (AbilityCategoryColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
        long pkColumnIndex = columnInfo.identifierIndex;
        String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$identifier();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Creates the row with its primary key. A key that is already present goes to
        // throwDuplicatePrimaryKeyException instead of being reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the lists are written, so a list element that refers back to this object
        // resolves to this row index instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$name();
        // Only non-null strings are written; a null leaves the new row's column as row creation
        // left it.
        if (realmGet$name != null) {
            // The final false marks these as ordinary writes, not default values.
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$artefactName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$artefactName();
        if (realmGet$artefactName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artefactNameIndex, rowIndex, realmGet$artefactName, false);
        }
        String realmGet$commandTraitName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$commandTraitName();
        if (realmGet$commandTraitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commandTraitNameIndex, rowIndex, realmGet$commandTraitName, false);
        }
        String realmGet$exceptionalTraitName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$exceptionalTraitName();
        if (realmGet$exceptionalTraitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exceptionalTraitNameIndex, rowIndex, realmGet$exceptionalTraitName, false);
        }

        RealmList<AbilityGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$artefactGroups();
        // Elements are appended to the new row's link list in source order. Each row index comes
        // from the cache or from inserting the element through the AbilityGroup proxy.
        if (artefactGroupsList != null) {
            OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
            for (AbilityGroup artefactGroupsItem : artefactGroupsList) {
                Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                if (cacheItemIndexartefactGroups == null) {
                    cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insert(realm, artefactGroupsItem, cache);
                }
                artefactGroupsOsList.addRow(cacheItemIndexartefactGroups);
            }
        }

        RealmList<AbilityGroup> commandTraitGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$commandTraitGroups();
        // Same append-in-order handling as artefactGroups, applied to commandTraitGroups.
        if (commandTraitGroupsList != null) {
            OsList commandTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitGroupsIndex);
            for (AbilityGroup commandTraitGroupsItem : commandTraitGroupsList) {
                Long cacheItemIndexcommandTraitGroups = cache.get(commandTraitGroupsItem);
                if (cacheItemIndexcommandTraitGroups == null) {
                    cacheItemIndexcommandTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insert(realm, commandTraitGroupsItem, cache);
                }
                commandTraitGroupsOsList.addRow(cacheItemIndexcommandTraitGroups);
            }
        }

        RealmList<AbilityGroup> exceptionalTraitGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$exceptionalTraitGroups();
        // Same append-in-order handling as artefactGroups, applied to exceptionalTraitGroups.
        if (exceptionalTraitGroupsList != null) {
            OsList exceptionalTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exceptionalTraitGroupsIndex);
            for (AbilityGroup exceptionalTraitGroupsItem : exceptionalTraitGroupsList) {
                Long cacheItemIndexexceptionalTraitGroups = cache.get(exceptionalTraitGroupsItem);
                if (cacheItemIndexexceptionalTraitGroups == null) {
                    cacheItemIndexexceptionalTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insert(realm, exceptionalTraitGroupsItem, cache);
                }
                exceptionalTraitGroupsOsList.addRow(cacheItemIndexexceptionalTraitGroups);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: looks up the table, column info and key column once, then handles each
     * object in turn. Objects already in the cache are skipped, so a batch that contains one
     * object twice writes it once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
        long tableNativePtr = table.getNativePtr();
        AbilityCategoryColumnInfo columnInfo = (AbilityCategoryColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
        long pkColumnIndex = columnInfo.identifierIndex;
        com.melvoto.ageofsigmar.army.models.AbilityCategory object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only AbilityCategory objects.
            object = (com.melvoto.ageofsigmar.army.models.AbilityCategory) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects of this Realm are only recorded with their current row index,
                // which later link lists in the batch can reuse.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$identifier();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // As in the single-object insert, an existing key is not reused for an update.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the link lists so that references back to this object within the
                // batch reuse this row.
                cache.put(object, rowIndex);
                String realmGet$name = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$artefactName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$artefactName();
                if (realmGet$artefactName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.artefactNameIndex, rowIndex, realmGet$artefactName, false);
                }
                String realmGet$commandTraitName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$commandTraitName();
                if (realmGet$commandTraitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commandTraitNameIndex, rowIndex, realmGet$commandTraitName, false);
                }
                String realmGet$exceptionalTraitName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$exceptionalTraitName();
                if (realmGet$exceptionalTraitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exceptionalTraitNameIndex, rowIndex, realmGet$exceptionalTraitName, false);
                }

                // Link lists are appended exactly as in the single-object insert.
                RealmList<AbilityGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$artefactGroups();
                if (artefactGroupsList != null) {
                    OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
                    for (AbilityGroup artefactGroupsItem : artefactGroupsList) {
                        Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                        if (cacheItemIndexartefactGroups == null) {
                            cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insert(realm, artefactGroupsItem, cache);
                        }
                        artefactGroupsOsList.addRow(cacheItemIndexartefactGroups);
                    }
                }

                RealmList<AbilityGroup> commandTraitGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$commandTraitGroups();
                if (commandTraitGroupsList != null) {
                    OsList commandTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitGroupsIndex);
                    for (AbilityGroup commandTraitGroupsItem : commandTraitGroupsList) {
                        Long cacheItemIndexcommandTraitGroups = cache.get(commandTraitGroupsItem);
                        if (cacheItemIndexcommandTraitGroups == null) {
                            cacheItemIndexcommandTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insert(realm, commandTraitGroupsItem, cache);
                        }
                        commandTraitGroupsOsList.addRow(cacheItemIndexcommandTraitGroups);
                    }
                }

                RealmList<AbilityGroup> exceptionalTraitGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$exceptionalTraitGroups();
                if (exceptionalTraitGroupsList != null) {
                    OsList exceptionalTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exceptionalTraitGroupsIndex);
                    for (AbilityGroup exceptionalTraitGroupsItem : exceptionalTraitGroupsList) {
                        Long cacheItemIndexexceptionalTraitGroups = cache.get(exceptionalTraitGroupsItem);
                        if (cacheItemIndexexceptionalTraitGroups == null) {
                            cacheItemIndexexceptionalTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insert(realm, exceptionalTraitGroupsItem, cache);
                        }
                        exceptionalTraitGroupsOsList.addRow(cacheItemIndexexceptionalTraitGroups);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same primary key is reused and overwritten. Every
     * string column is written, with nulls written explicitly, and each link list is made to match
     * the source.
     */
    public static long insertOrUpdate(Realm realm, com.melvoto.ageofsigmar.army.models.AbilityCategory object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
        long tableNativePtr = table.getNativePtr();
        AbilityCategoryColumnInfo columnInfo = (AbilityCategoryColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
        long pkColumnIndex = columnInfo.identifierIndex;
        String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$identifier();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a match is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$artefactName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$artefactName();
        if (realmGet$artefactName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artefactNameIndex, rowIndex, realmGet$artefactName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.artefactNameIndex, rowIndex, false);
        }
        String realmGet$commandTraitName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$commandTraitName();
        if (realmGet$commandTraitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commandTraitNameIndex, rowIndex, realmGet$commandTraitName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commandTraitNameIndex, rowIndex, false);
        }
        String realmGet$exceptionalTraitName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$exceptionalTraitName();
        if (realmGet$exceptionalTraitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exceptionalTraitNameIndex, rowIndex, realmGet$exceptionalTraitName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exceptionalTraitNameIndex, rowIndex, false);
        }
        // Binds the row's stored link list so it can be compared with the source list and
        // overwritten.
        OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
        RealmList<AbilityGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$artefactGroups();
        // Equal sizes overwrite slot by slot; otherwise the list is emptied and refilled. A null
        // source list leaves it empty, turning 4 stored links into 0, for example.
        if (artefactGroupsList != null && artefactGroupsList.size() == artefactGroupsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = artefactGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                AbilityGroup artefactGroupsItem = artefactGroupsList.get(i);
                Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                if (cacheItemIndexartefactGroups == null) {
                    // Elements not yet in the cache go through the AbilityGroup proxy's
                    // insertOrUpdate, and the row index it returns is linked.
                    cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                }
                artefactGroupsOsList.setRow(i, cacheItemIndexartefactGroups);
            }
        } else {
            artefactGroupsOsList.removeAll();
            if (artefactGroupsList != null) {
                for (AbilityGroup artefactGroupsItem : artefactGroupsList) {
                    Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                    if (cacheItemIndexartefactGroups == null) {
                        cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                    }
                    artefactGroupsOsList.addRow(cacheItemIndexartefactGroups);
                }
            }
        }

        // Same size-based overwrite rule as artefactGroups, applied to commandTraitGroups.
        OsList commandTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitGroupsIndex);
        RealmList<AbilityGroup> commandTraitGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$commandTraitGroups();
        if (commandTraitGroupsList != null && commandTraitGroupsList.size() == commandTraitGroupsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = commandTraitGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                AbilityGroup commandTraitGroupsItem = commandTraitGroupsList.get(i);
                Long cacheItemIndexcommandTraitGroups = cache.get(commandTraitGroupsItem);
                if (cacheItemIndexcommandTraitGroups == null) {
                    cacheItemIndexcommandTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, commandTraitGroupsItem, cache);
                }
                commandTraitGroupsOsList.setRow(i, cacheItemIndexcommandTraitGroups);
            }
        } else {
            commandTraitGroupsOsList.removeAll();
            if (commandTraitGroupsList != null) {
                for (AbilityGroup commandTraitGroupsItem : commandTraitGroupsList) {
                    Long cacheItemIndexcommandTraitGroups = cache.get(commandTraitGroupsItem);
                    if (cacheItemIndexcommandTraitGroups == null) {
                        cacheItemIndexcommandTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, commandTraitGroupsItem, cache);
                    }
                    commandTraitGroupsOsList.addRow(cacheItemIndexcommandTraitGroups);
                }
            }
        }

        // Same size-based overwrite rule as artefactGroups, applied to exceptionalTraitGroups.
        OsList exceptionalTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exceptionalTraitGroupsIndex);
        RealmList<AbilityGroup> exceptionalTraitGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$exceptionalTraitGroups();
        if (exceptionalTraitGroupsList != null && exceptionalTraitGroupsList.size() == exceptionalTraitGroupsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = exceptionalTraitGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                AbilityGroup exceptionalTraitGroupsItem = exceptionalTraitGroupsList.get(i);
                Long cacheItemIndexexceptionalTraitGroups = cache.get(exceptionalTraitGroupsItem);
                if (cacheItemIndexexceptionalTraitGroups == null) {
                    cacheItemIndexexceptionalTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, exceptionalTraitGroupsItem, cache);
                }
                exceptionalTraitGroupsOsList.setRow(i, cacheItemIndexexceptionalTraitGroups);
            }
        } else {
            exceptionalTraitGroupsOsList.removeAll();
            if (exceptionalTraitGroupsList != null) {
                for (AbilityGroup exceptionalTraitGroupsItem : exceptionalTraitGroupsList) {
                    Long cacheItemIndexexceptionalTraitGroups = cache.get(exceptionalTraitGroupsItem);
                    if (cacheItemIndexexceptionalTraitGroups == null) {
                        cacheItemIndexexceptionalTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, exceptionalTraitGroupsItem, cache);
                    }
                    exceptionalTraitGroupsOsList.addRow(cacheItemIndexexceptionalTraitGroups);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the table lookups done once. Each object follows the same
     * steps as in the single-object version, and objects already in the cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
        long tableNativePtr = table.getNativePtr();
        AbilityCategoryColumnInfo columnInfo = (AbilityCategoryColumnInfo) realm.getSchema().getColumnInfo(com.melvoto.ageofsigmar.army.models.AbilityCategory.class);
        long pkColumnIndex = columnInfo.identifierIndex;
        com.melvoto.ageofsigmar.army.models.AbilityCategory object = null;
        while (objects.hasNext()) {
            object = (com.melvoto.ageofsigmar.army.models.AbilityCategory) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects of this Realm are recorded with their row index and left
                // unchanged.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$identifier();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // A matched key keeps its row; the code below then overwrites every column and
                // list of that row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$artefactName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$artefactName();
                if (realmGet$artefactName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.artefactNameIndex, rowIndex, realmGet$artefactName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.artefactNameIndex, rowIndex, false);
                }
                String realmGet$commandTraitName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$commandTraitName();
                if (realmGet$commandTraitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commandTraitNameIndex, rowIndex, realmGet$commandTraitName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commandTraitNameIndex, rowIndex, false);
                }
                String realmGet$exceptionalTraitName = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface)object).realmGet$exceptionalTraitName();
                if (realmGet$exceptionalTraitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.exceptionalTraitNameIndex, rowIndex, realmGet$exceptionalTraitName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.exceptionalTraitNameIndex, rowIndex, false);
                }
                // Each list is reconciled against the stored one using the same equal-size rule as
                // the single-object version.
                OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
                RealmList<AbilityGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$artefactGroups();
                if (artefactGroupsList != null && artefactGroupsList.size() == artefactGroupsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = artefactGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        AbilityGroup artefactGroupsItem = artefactGroupsList.get(i);
                        Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                        if (cacheItemIndexartefactGroups == null) {
                            cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                        }
                        artefactGroupsOsList.setRow(i, cacheItemIndexartefactGroups);
                    }
                } else {
                    artefactGroupsOsList.removeAll();
                    if (artefactGroupsList != null) {
                        for (AbilityGroup artefactGroupsItem : artefactGroupsList) {
                            Long cacheItemIndexartefactGroups = cache.get(artefactGroupsItem);
                            if (cacheItemIndexartefactGroups == null) {
                                cacheItemIndexartefactGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                            }
                            artefactGroupsOsList.addRow(cacheItemIndexartefactGroups);
                        }
                    }
                }

                OsList commandTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitGroupsIndex);
                RealmList<AbilityGroup> commandTraitGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$commandTraitGroups();
                if (commandTraitGroupsList != null && commandTraitGroupsList.size() == commandTraitGroupsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = commandTraitGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        AbilityGroup commandTraitGroupsItem = commandTraitGroupsList.get(i);
                        Long cacheItemIndexcommandTraitGroups = cache.get(commandTraitGroupsItem);
                        if (cacheItemIndexcommandTraitGroups == null) {
                            cacheItemIndexcommandTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, commandTraitGroupsItem, cache);
                        }
                        commandTraitGroupsOsList.setRow(i, cacheItemIndexcommandTraitGroups);
                    }
                } else {
                    commandTraitGroupsOsList.removeAll();
                    if (commandTraitGroupsList != null) {
                        for (AbilityGroup commandTraitGroupsItem : commandTraitGroupsList) {
                            Long cacheItemIndexcommandTraitGroups = cache.get(commandTraitGroupsItem);
                            if (cacheItemIndexcommandTraitGroups == null) {
                                cacheItemIndexcommandTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, commandTraitGroupsItem, cache);
                            }
                            commandTraitGroupsOsList.addRow(cacheItemIndexcommandTraitGroups);
                        }
                    }
                }

                OsList exceptionalTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exceptionalTraitGroupsIndex);
                RealmList<AbilityGroup> exceptionalTraitGroupsList = ((com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) object).realmGet$exceptionalTraitGroups();
                if (exceptionalTraitGroupsList != null && exceptionalTraitGroupsList.size() == exceptionalTraitGroupsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = exceptionalTraitGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        AbilityGroup exceptionalTraitGroupsItem = exceptionalTraitGroupsList.get(i);
                        Long cacheItemIndexexceptionalTraitGroups = cache.get(exceptionalTraitGroupsItem);
                        if (cacheItemIndexexceptionalTraitGroups == null) {
                            cacheItemIndexexceptionalTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, exceptionalTraitGroupsItem, cache);
                        }
                        exceptionalTraitGroupsOsList.setRow(i, cacheItemIndexexceptionalTraitGroups);
                    }
                } else {
                    exceptionalTraitGroupsOsList.removeAll();
                    if (exceptionalTraitGroupsList != null) {
                        for (AbilityGroup exceptionalTraitGroupsItem : exceptionalTraitGroupsList) {
                            Long cacheItemIndexexceptionalTraitGroups = cache.get(exceptionalTraitGroupsItem);
                            if (cacheItemIndexexceptionalTraitGroups == null) {
                                cacheItemIndexexceptionalTraitGroups = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, exceptionalTraitGroupsItem, cache);
                            }
                            exceptionalTraitGroupsOsList.addRow(cacheItemIndexexceptionalTraitGroups);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth levels. The
     * cache maps each managed object to its copy and the shallowest depth at which it was copied,
     * so an object reached twice appears once in the result.
     */
    public static com.melvoto.ageofsigmar.army.models.AbilityCategory createDetachedCopy(com.melvoto.ageofsigmar.army.models.AbilityCategory realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null input, nothing is copied and the caller receives
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.melvoto.ageofsigmar.army.models.AbilityCategory standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new com.melvoto.ageofsigmar.army.models.AbilityCategory();
            // Registered before the lists are copied, so a cycle back to this object during the
            // recursion returns this same copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A cached copy made at the same or a shallower depth already reaches at least as
                // far, so it is reused. A copy made deeper is refilled below with the smaller
                // depth, so that its lists reach further.
                return (com.melvoto.ageofsigmar.army.models.AbilityCategory)cachedObject.object;
            }
            standaloneObject = (com.melvoto.ageofsigmar.army.models.AbilityCategory)cachedObject.object;
            // For example, an object first copied at depth 2 with maxDepth 2 has null lists. Met
            // again at depth 1, it is refilled here and gains lists copied at depth 2.
            cachedObject.minDepth = currentDepth;
        }
        com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface standaloneRealmObject = (com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) standaloneObject;
        com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface realmSource = (com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) realmObject;
        // The standalone object is a plain model, so setting identifier writes its field instead
        // of throwing as this proxy's setter would.
        standaloneRealmObject.realmSet$identifier(realmSource.realmGet$identifier());
        standaloneRealmObject.realmSet$name(realmSource.realmGet$name());
        standaloneRealmObject.realmSet$artefactName(realmSource.realmGet$artefactName());
        standaloneRealmObject.realmSet$commandTraitName(realmSource.realmGet$commandTraitName());
        standaloneRealmObject.realmSet$exceptionalTraitName(realmSource.realmGet$exceptionalTraitName());

        // Deep copy of artefactGroups
        if (currentDepth == maxDepth) {
            standaloneRealmObject.realmSet$artefactGroups(null);
        } else {
            RealmList<AbilityGroup> managedartefactGroupsList = realmSource.realmGet$artefactGroups();
            RealmList<AbilityGroup> standaloneartefactGroupsList = new RealmList<AbilityGroup>();
            standaloneRealmObject.realmSet$artefactGroups(standaloneartefactGroupsList);
            // Elements are copied one level deeper, in list order, and objects that appear again
            // share their cached copies.
            int nextDepth = currentDepth + 1;
            int size = managedartefactGroupsList.size();
            for (int i = 0; i < size; i++) {
                AbilityGroup item = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createDetachedCopy(managedartefactGroupsList.get(i), nextDepth, maxDepth, cache);
                standaloneartefactGroupsList.add(item);
            }
        }

        // Deep copy of commandTraitGroups
        if (currentDepth == maxDepth) {
            standaloneRealmObject.realmSet$commandTraitGroups(null);
        } else {
            RealmList<AbilityGroup> managedcommandTraitGroupsList = realmSource.realmGet$commandTraitGroups();
            RealmList<AbilityGroup> standalonecommandTraitGroupsList = new RealmList<AbilityGroup>();
            standaloneRealmObject.realmSet$commandTraitGroups(standalonecommandTraitGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedcommandTraitGroupsList.size();
            for (int i = 0; i < size; i++) {
                AbilityGroup item = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createDetachedCopy(managedcommandTraitGroupsList.get(i), nextDepth, maxDepth, cache);
                standalonecommandTraitGroupsList.add(item);
            }
        }

        // Deep copy of exceptionalTraitGroups
        if (currentDepth == maxDepth) {
            standaloneRealmObject.realmSet$exceptionalTraitGroups(null);
        } else {
            RealmList<AbilityGroup> managedexceptionalTraitGroupsList = realmSource.realmGet$exceptionalTraitGroups();
            RealmList<AbilityGroup> standaloneexceptionalTraitGroupsList = new RealmList<AbilityGroup>();
            standaloneRealmObject.realmSet$exceptionalTraitGroups(standaloneexceptionalTraitGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedexceptionalTraitGroupsList.size();
            for (int i = 0; i < size; i++) {
                AbilityGroup item = com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createDetachedCopy(managedexceptionalTraitGroupsList.get(i), nextDepth, maxDepth, cache);
                standaloneexceptionalTraitGroupsList.add(item);
            }
        }
        return standaloneObject;
    }

    /**
     * Copies the source's fields onto an existing managed object and leaves identifier alone,
     * since both objects already share it. Link list elements are resolved through the cache or
     * through AbilityGroup copyOrUpdate with update always true.
     */
    static com.melvoto.ageofsigmar.army.models.AbilityCategory update(Realm realm, com.melvoto.ageofsigmar.army.models.AbilityCategory realmObject, com.melvoto.ageofsigmar.army.models.AbilityCategory newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface realmObjectTarget = (com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) realmObject;
        com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface) newObject;
        // The target is managed and past construction, so these are ordinary row writes.
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$artefactName(realmObjectSource.realmGet$artefactName());
        realmObjectTarget.realmSet$commandTraitName(realmObjectSource.realmGet$commandTraitName());
        realmObjectTarget.realmSet$exceptionalTraitName(realmObjectSource.realmGet$exceptionalTraitName());
        RealmList<AbilityGroup> artefactGroupsList = realmObjectSource.realmGet$artefactGroups();
        RealmList<AbilityGroup> artefactGroupsRealmList = realmObjectTarget.realmGet$artefactGroups();
        // Equal sizes use set by index. Other sizes, or a null source, clear the list, after which
        // a non-null source is appended in order; a null source therefore empties the stored list.
        if (artefactGroupsList != null && artefactGroupsList.size() == artefactGroupsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = artefactGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                AbilityGroup artefactGroupsItem = artefactGroupsList.get(i);
                AbilityGroup cacheartefactGroups = (AbilityGroup) cache.get(artefactGroupsItem);
                if (cacheartefactGroups != null) {
                    artefactGroupsRealmList.set(i, cacheartefactGroups);
                } else {
                    // update is passed as true, so a nested element whose key already exists
                    // updates that row.
                    artefactGroupsRealmList.set(i, com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.copyOrUpdate(realm, artefactGroupsItem, true, cache));
                }
            }
        } else {
            artefactGroupsRealmList.clear();
            if (artefactGroupsList != null) {
                for (int i = 0; i < artefactGroupsList.size(); i++) {
                    AbilityGroup artefactGroupsItem = artefactGroupsList.get(i);
                    AbilityGroup cacheartefactGroups = (AbilityGroup) cache.get(artefactGroupsItem);
                    if (cacheartefactGroups != null) {
                        artefactGroupsRealmList.add(cacheartefactGroups);
                    } else {
                        artefactGroupsRealmList.add(com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.copyOrUpdate(realm, artefactGroupsItem, true, cache));
                    }
                }
            }
        }

        // Same reconciliation as artefactGroups, applied to commandTraitGroups.
        RealmList<AbilityGroup> commandTraitGroupsList = realmObjectSource.realmGet$commandTraitGroups();
        RealmList<AbilityGroup> commandTraitGroupsRealmList = realmObjectTarget.realmGet$commandTraitGroups();
        if (commandTraitGroupsList != null && commandTraitGroupsList.size() == commandTraitGroupsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = commandTraitGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                AbilityGroup commandTraitGroupsItem = commandTraitGroupsList.get(i);
                AbilityGroup cachecommandTraitGroups = (AbilityGroup) cache.get(commandTraitGroupsItem);
                if (cachecommandTraitGroups != null) {
                    commandTraitGroupsRealmList.set(i, cachecommandTraitGroups);
                } else {
                    commandTraitGroupsRealmList.set(i, com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.copyOrUpdate(realm, commandTraitGroupsItem, true, cache));
                }
            }
        } else {
            commandTraitGroupsRealmList.clear();
            if (commandTraitGroupsList != null) {
                for (int i = 0; i < commandTraitGroupsList.size(); i++) {
                    AbilityGroup commandTraitGroupsItem = commandTraitGroupsList.get(i);
                    AbilityGroup cachecommandTraitGroups = (AbilityGroup) cache.get(commandTraitGroupsItem);
                    if (cachecommandTraitGroups != null) {
                        commandTraitGroupsRealmList.add(cachecommandTraitGroups);
                    } else {
                        commandTraitGroupsRealmList.add(com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.copyOrUpdate(realm, commandTraitGroupsItem, true, cache));
                    }
                }
            }
        }

        // Same reconciliation as artefactGroups, applied to exceptionalTraitGroups.
        RealmList<AbilityGroup> exceptionalTraitGroupsList = realmObjectSource.realmGet$exceptionalTraitGroups();
        RealmList<AbilityGroup> exceptionalTraitGroupsRealmList = realmObjectTarget.realmGet$exceptionalTraitGroups();
        if (exceptionalTraitGroupsList != null && exceptionalTraitGroupsList.size() == exceptionalTraitGroupsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = exceptionalTraitGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                AbilityGroup exceptionalTraitGroupsItem = exceptionalTraitGroupsList.get(i);
                AbilityGroup cacheexceptionalTraitGroups = (AbilityGroup) cache.get(exceptionalTraitGroupsItem);
                if (cacheexceptionalTraitGroups != null) {
                    exceptionalTraitGroupsRealmList.set(i, cacheexceptionalTraitGroups);
                } else {
                    exceptionalTraitGroupsRealmList.set(i, com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.copyOrUpdate(realm, exceptionalTraitGroupsItem, true, cache));
                }
            }
        } else {
            exceptionalTraitGroupsRealmList.clear();
            if (exceptionalTraitGroupsList != null) {
                for (int i = 0; i < exceptionalTraitGroupsList.size(); i++) {
                    AbilityGroup exceptionalTraitGroupsItem = exceptionalTraitGroupsList.get(i);
                    AbilityGroup cacheexceptionalTraitGroups = (AbilityGroup) cache.get(exceptionalTraitGroupsItem);
                    if (cacheexceptionalTraitGroups != null) {
                        exceptionalTraitGroupsRealmList.add(cacheexceptionalTraitGroups);
                    } else {
                        exceptionalTraitGroupsRealmList.add(com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.copyOrUpdate(realm, exceptionalTraitGroupsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Renders the stored field values, and an invalid object returns early without reading its
     * row. Lists show only their size, for example {artefactGroups:RealmList<AbilityGroup>[2]}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AbilityCategory = proxy[");
        stringBuilder.append("{identifier:");
        // Null strings print as the literal text null.
        stringBuilder.append(realmGet$identifier() != null ? realmGet$identifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artefactName:");
        stringBuilder.append(realmGet$artefactName() != null ? realmGet$artefactName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commandTraitName:");
        stringBuilder.append(realmGet$commandTraitName() != null ? realmGet$commandTraitName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exceptionalTraitName:");
        stringBuilder.append(realmGet$exceptionalTraitName() != null ? realmGet$exceptionalTraitName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artefactGroups:");
        stringBuilder.append("RealmList<AbilityGroup>[").append(realmGet$artefactGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commandTraitGroups:");
        stringBuilder.append("RealmList<AbilityGroup>[").append(realmGet$commandTraitGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exceptionalTraitGroups:");
        stringBuilder.append("RealmList<AbilityGroup>[").append(realmGet$exceptionalTraitGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's Realm and row. Other proxies use it, as the list setters above do, to
     * read a linked object's row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row (Realm path, table name, row index) rather than the
     * field values, so it agrees with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index to an int by xoring its high and low halves; a rowIndex of 5,
        // for example, contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an unmanaged AbilityCategory is never equal to this proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy otherCategory = (com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherCategory.proxyState.getRealm$realm().getPath();
        // Null-aware path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherCategory.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;


        // Row indices are compared last, once the file and the table are known to match.
        if (proxyState.getRow$realm().getIndex() != otherCategory.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
