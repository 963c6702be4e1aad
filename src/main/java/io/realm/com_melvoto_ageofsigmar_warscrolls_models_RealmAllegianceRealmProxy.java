/*
 * Maps a RealmAllegiance to one row of the Realm table with the same name. The nested column-info
 * class resolves the sixteen column keys from the schema. The instance accessors read and write
 * those columns through a ProxyState, which is filled from BaseRealm.objectContext while the proxy
 * is being built. The static methods move whole objects between plain instances, JSON and the
 * table. copy, update, insert, insertOrUpdate and createDetachedCopy pass a cache through their
 * recursion, so an object reached twice maps to one row or one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.melvoto.ageofsigmar.army.models.Division;
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup;
import com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup;
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword;
import com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup;
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance;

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
 * Subclass of the model whose field storage is replaced by column reads and writes on a bound row.
 * Each construction of this class in the static methods below sits between
 * BaseRealm.objectContext.set(...) and objectContext.clear(). That is where
 * realm$injectObjectContext finds the realm, the row, the column info, the default-value flag and
 * the exclusion list that it copies into proxyState. The interface it implements is what the
 * static methods cast to, so that plain instances and proxies can be read and written the same
 * way.
 */
public class com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy extends RealmAllegiance
    implements RealmObjectProxy, com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface {

    /**
     * Holds the column key of every persisted RealmAllegiance property for one schema. Each field
     * accessor passes one of these longs to a Row or Table call, so all sixteen must be filled
     * before any proxy bound to this schema is used. Instances can be duplicated through the two
     * copy methods, which copy every field one to one and add no other state.
     */
    static final class RealmAllegianceColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. Besides realmGet$id, the static write paths read it as
         * pkColumnKey to look up an existing row by id: copyOrUpdate,
         * createOrUpdateUsingJsonObject, insert and insertOrUpdate.
         */
        long idIndex;
        long nameIndex;
        /**
         * Key of the link-list column whose entries are row indices in the CompoundKeyword table.
         * That is the same target class as the single link held in fourthAddedKeywordIndex, but
         * this column stores an ordered list of links rather than one.
         */
        long alliesIndex;
        /**
         * Key of a list of plain strings rather than links. It is read with getValueList and
         * RealmFieldType.STRING_LIST instead of getModelList, and written with addString and
         * addNull instead of addRow and setRow.
         */
        long keywordsIndex;
        long exclusionKeywordsIndex;
        long grandAllianceIndex;
        long commandTraitGroupsIndex;
        long artefactGroupsIndex;
        /**
         * Key of an optional plain string column. It is separate from the divisions link list that
         * follows, and the setters store null in it as a null cell instead of rejecting it.
         */
        long divisionNameIndex;
        long divisionsIndex;
        /**
         * The five keys from spellGroupsIndex to warchanterWarbeatGroupsIndex all point to link
         * lists whose target is ExceptionalTraitGroup. The same nested proxy class therefore
         * copies, inserts and detaches the elements of all five, but each list has its own column,
         * cache field and setter.
         */
        long spellGroupsIndex;
        long prayerGroupsIndex;
        long generalSpecificTraitGroupsIndex;
        long mountTraitGroupsIndex;
        long warchanterWarbeatGroupsIndex;
        /**
         * Key of a single-link column, not a list. An unset value is tested with isNullLink,
         * cleared with nullifyLink or nativeNullifyLink, and written with setLink or
         * nativeSetLink, using the target row's index.
         */
        long fourthAddedKeywordIndex;

        /**
         * Builds the key set from the live schema. Each addColumnDetails call looks up one
         * property of the RealmAllegiance object schema by name, so the keys follow the file being
         * opened rather than the order in which the fields are declared here.
         */
        RealmAllegianceColumnInfo(OsSchemaInfo schemaInfo) {
            // 16 matches the number of addColumnDetails calls below and the property count given
            // to the schema builder in createExpectedObjectSchemaInfo.
            super(16);
            // Every lookup below reads from this one object schema. The string is the same one
            // that getSimpleClassName returns and that ClassNameHelper holds.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmAllegiance");
            // addColumnDetails receives the Java field name and the stored property name. The two
            // are the same string for every column of this model, so no property is renamed
            // between the Java and stored forms.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.alliesIndex = addColumnDetails("allies", "allies", objectSchemaInfo);
            this.keywordsIndex = addColumnDetails("keywords", "keywords", objectSchemaInfo);
            this.exclusionKeywordsIndex = addColumnDetails("exclusionKeywords", "exclusionKeywords", objectSchemaInfo);
            this.grandAllianceIndex = addColumnDetails("grandAlliance", "grandAlliance", objectSchemaInfo);
            this.commandTraitGroupsIndex = addColumnDetails("commandTraitGroups", "commandTraitGroups", objectSchemaInfo);
            this.artefactGroupsIndex = addColumnDetails("artefactGroups", "artefactGroups", objectSchemaInfo);
            this.divisionNameIndex = addColumnDetails("divisionName", "divisionName", objectSchemaInfo);
            this.divisionsIndex = addColumnDetails("divisions", "divisions", objectSchemaInfo);
            this.spellGroupsIndex = addColumnDetails("spellGroups", "spellGroups", objectSchemaInfo);
            this.prayerGroupsIndex = addColumnDetails("prayerGroups", "prayerGroups", objectSchemaInfo);
            this.generalSpecificTraitGroupsIndex = addColumnDetails("generalSpecificTraitGroups", "generalSpecificTraitGroups", objectSchemaInfo);
            this.mountTraitGroupsIndex = addColumnDetails("mountTraitGroups", "mountTraitGroups", objectSchemaInfo);
            this.warchanterWarbeatGroupsIndex = addColumnDetails("warchanterWarbeatGroups", "warchanterWarbeatGroups", objectSchemaInfo);
            this.fourthAddedKeywordIndex = addColumnDetails("fourthAddedKeyword", "fourthAddedKeyword", objectSchemaInfo);
        }

        /**
         * Copy constructor reached from copy(boolean). The superclass records the source and the
         * mutable flag, then copy(src, this) fills all sixteen keys, so the new instance starts
         * with the same key values as its source.
         */
        RealmAllegianceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmAllegianceColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmAllegianceColumnInfo src = (RealmAllegianceColumnInfo) rawSrc;
            final RealmAllegianceColumnInfo dst = (RealmAllegianceColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.alliesIndex = src.alliesIndex;
            dst.keywordsIndex = src.keywordsIndex;
            dst.exclusionKeywordsIndex = src.exclusionKeywordsIndex;
            dst.grandAllianceIndex = src.grandAllianceIndex;
            dst.commandTraitGroupsIndex = src.commandTraitGroupsIndex;
            dst.artefactGroupsIndex = src.artefactGroupsIndex;
            dst.divisionNameIndex = src.divisionNameIndex;
            dst.divisionsIndex = src.divisionsIndex;
            dst.spellGroupsIndex = src.spellGroupsIndex;
            dst.prayerGroupsIndex = src.prayerGroupsIndex;
            dst.generalSpecificTraitGroupsIndex = src.generalSpecificTraitGroupsIndex;
            dst.mountTraitGroupsIndex = src.mountTraitGroupsIndex;
            dst.warchanterWarbeatGroupsIndex = src.warchanterWarbeatGroupsIndex;
            dst.fourthAddedKeywordIndex = src.fourthAddedKeywordIndex;
        }
    }

    /**
     * Built once while the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo. It describes the table layout this proxy expects and does not
     * depend on any open Realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, from the context's column info. Every field
     * getter and setter indexes through it, so it must be set before the first field access on the
     * proxy.
     */
    private RealmAllegianceColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row, and records whether construction is still running. It
     * is null until realm$injectObjectContext runs. It is not replaced after that, because that
     * method returns early once the field is set.
     */
    private ProxyState<RealmAllegiance> proxyState;
    /**
     * Wrapper for the allies column. It is created on the first realmGet$allies call and returned
     * on every later call, so all callers of the getter on one proxy share one RealmList object
     * backed by the row's list.
     */
    private RealmList<CompoundKeyword> alliesRealmList;
    /**
     * Same cached-wrapper scheme for the keywords string list. realmSet$keywords does not touch
     * this field; it writes through a separately obtained OsList for the same column of the same
     * row.
     */
    private RealmList<String> keywordsRealmList;
    private RealmList<String> exclusionKeywordsRealmList;
    private RealmList<CommandTraitGroup> commandTraitGroupsRealmList;
    private RealmList<ArtefactGroup> artefactGroupsRealmList;
    private RealmList<Division> divisionsRealmList;
    /**
     * These five caches belong to the ExceptionalTraitGroup lists. Each is filled by its own
     * getter the first time that getter runs and is not shared with the other four.
     */
    private RealmList<ExceptionalTraitGroup> spellGroupsRealmList;
    private RealmList<ExceptionalTraitGroup> prayerGroupsRealmList;
    private RealmList<ExceptionalTraitGroup> generalSpecificTraitGroupsRealmList;
    private RealmList<ExceptionalTraitGroup> mountTraitGroupsRealmList;
    private RealmList<ExceptionalTraitGroup> warchanterWarbeatGroupsRealmList;

    /**
     * Runs after superclass construction. This body dereferences proxyState, so the state must
     * already have been injected from the object context during superclass construction. No field
     * initialiser resets it afterwards. Marking construction finished switches every setter from
     * its default-value branch to its managed-write branch, so the order matters: values assigned
     * during construction reach the guarded branch, and later assignments reach the row directly.
     */
    com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the construction context into this proxy, once. The proxy is created through a
     * no-argument constructor, so the realm, row, column info, default-value flag and exclusion
     * list cannot be passed in. They are read from BaseRealm.objectContext, which the static
     * methods set just before each new and clear in a finally block.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so the binding established by the first call, and the row
        // it points at, stays in place for the life of the proxy.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast fixes the column-info type this proxy reads its keys from. The context must
        // carry the info produced by createColumnInfo for RealmAllegiance, or the cast throws
        // ClassCastException.
        this.columnInfo = (RealmAllegianceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmAllegiance>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields only matter while construction is unfinished: each
        // setter consults them to decide whether a value assigned at that stage is stored. For
        // existing rows, copyOrUpdate, copy and the update branch of createOrUpdateUsingJsonObject
        // pass false and an empty list, so nothing is written during construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row. The Realm validity check runs first, so a Realm
     * that fails it stops the read before the row is touched.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key can be given only when the row is created. During construction the value is
     * dropped without any check. The rows built here already receive their id from
     * createObjectInternal or createRowWithPrimaryKey, or are found by that id, so nothing needs
     * storing.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This object is already managed. Changing primary key is not allowed.
        proxyState.getRealm$realm().checkIfValid();
        // Once construction has finished, every call ends here whatever the value, even the id the
        // row already has. Assigning the same id again therefore still throws RealmException,
        // after the validity check has run.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads the required name column. The schema builder marks it required, and both branches of
     * the setter below reject null.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Writes the required name column. During construction a value is stored only if the context
     * accepts defaults; it then goes through the Table call with the trailing flag true, rather
     * than through the row. After construction the Realm is checked and the row setter is used.
     * Null throws IllegalArgumentException in both phases, as the required flag in
     * createExpectedObjectSchemaInfo demands.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // Proxies built for existing rows, and those built by copy, run with
            // acceptDefaultValue false. Any assignment made while such a proxy is still being
            // constructed is therefore ignored instead of overwriting the stored name.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        // The validity check comes before the null check. On a Realm that fails the check, that
        // failure is raised even if value is also null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * Returns one RealmList wrapper per proxy for the allies link list. The first call asks the
     * row for the list at alliesIndex and wraps it with the element class CompoundKeyword and this
     * proxy's Realm. Later calls return the cached wrapper after the validity check, so the list
     * obtained from one proxy stays the same Java object for the life of that proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<CompoundKeyword> realmGet$allies() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (alliesRealmList != null) {
            return alliesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.alliesIndex);
            alliesRealmList = new RealmList<CompoundKeyword>(CompoundKeyword.class, osList, proxyState.getRealm$realm());
            return alliesRealmList;
        }
    }

    /**
     * Replaces the allies links with value. During construction, the write is skipped unless
     * defaults are accepted and 'allies' is not in excludeFields. An unmanaged list is turned into
     * one holding managed objects. Both phases then write row indices into the list: an in-place
     * overwrite when the sizes match, and clear-and-append when they differ. A null value clears
     * the column.
     */
    @Override
    public void realmSet$allies(RealmList<CompoundKeyword> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds every link field present in the JSON to
            // excludeFields. A list assigned during construction is therefore not stored only to
            // be replaced at once by the JSON contents.
            if (proxyState.getExcludeFields$realm().contains("allies")) {
                return;
            }
            // An unmanaged list can hold unmanaged items whose rows do not exist yet. Copying them
            // into the Realm first means every element has a row index for the write loop below. A
            // list that is already managed is used as it is.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CompoundKeyword> original = value;
                // Only the local variable is replaced. The caller's list keeps its original,
                // unmanaged elements, and the new list holds the managed counterparts in the same
                // order.
                value = new RealmList<CompoundKeyword>();
                for (CompoundKeyword item : original) {
                    // Managed items keep their place, and unmanaged ones are replaced by what
                    // copyToRealm returns. For example, [managedA, plainB] becomes [managedA, copy
                    // of plainB]: two entries in the same order.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both phases reach this point. The construction branch above only filters or converts
        // value and then falls through to this shared write.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.alliesIndex);
        // With equal sizes, each slot is overwritten with setRow instead of removing and
        // re-appending. For example, three stored links and a three-element value give setRow at
        // 0, 1 and 2. A two-element value against three stored links takes the else branch:
        // removeAll, then two addRow calls.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CompoundKeyword linkedObject = value.get(i);
                // Each element must pass this proxy's checkValidObject before the cast below reads
                // its proxy state and row index.
                proxyState.checkValidObject(linkedObject);
                // The stored entry is the linked object's row index, read from that object's own
                // proxy state; the Java object itself is not kept in the column.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // The list is cleared before the null test, so a null value leaves the column as an
            // empty list instead of keeping the old links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CompoundKeyword linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * String lists are read with getValueList and the STRING_LIST type instead of getModelList,
     * because the column holds values, not links. The wrapper is cached in the same way as the
     * link-list wrappers.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<String> realmGet$keywords() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (keywordsRealmList != null) {
            return keywordsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.keywordsIndex, RealmFieldType.STRING_LIST);
            keywordsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return keywordsRealmList;
        }
    }

    /**
     * Replaces the keywords list with value's strings. Unlike the link lists, there is no
     * equal-length shortcut and no copying of elements: the column is always emptied and refilled.
     * During construction the write is skipped unless defaults are accepted and 'keywords' is not
     * in excludeFields.
     */
    @Override
    public void realmSet$keywords(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("keywords")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.keywordsIndex, RealmFieldType.STRING_LIST);
        // removeAll runs before any element is checked. A null at position k therefore throws
        // after the old contents are gone and the first k strings are stored: for ["a", null], the
        // column holds ["a"] at the moment of the throw.
        osList.removeAll();
        // A null value leaves an empty list, since the column has already been cleared.
        if (value == null) {
            return;
        }
        for (String linkedObject : value) {
            // The schema builder declares the elements of keywords as required, so a null string
            // is refused here rather than stored.
            if (linkedObject == null) {
                throw new IllegalArgumentException("Storing 'null' into keywords' is not allowed by the schema.");
            }
            osList.addString(linkedObject);
        }
    }

    /**
     * Same lazily cached wrapper as keywords, over the exclusionKeywords column. It is a separate
     * string list with its own cache field.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<String> realmGet$exclusionKeywords() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (exclusionKeywordsRealmList != null) {
            return exclusionKeywordsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.exclusionKeywordsIndex, RealmFieldType.STRING_LIST);
            exclusionKeywordsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return exclusionKeywordsRealmList;
        }
    }

    /**
     * Empties and refills exclusionKeywords exactly as realmSet$keywords does for its own column.
     * The construction-phase skips are keyed on the literal 'exclusionKeywords', and null elements
     * are rejected after the column has been cleared.
     */
    @Override
    public void realmSet$exclusionKeywords(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exclusionKeywords")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.exclusionKeywordsIndex, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String linkedObject : value) {
            if (linkedObject == null) {
                throw new IllegalArgumentException("Storing 'null' into exclusionKeywords' is not allowed by the schema.");
            }
            osList.addString(linkedObject);
        }
    }

    /**
     * Reads the optional grandAlliance string. An unset value comes back as null, which toString
     * prints as the text null.
     */
    @Override
    public String realmGet$grandAlliance() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.grandAllianceIndex);
    }

    /**
     * Writes the nullable grandAlliance column. Unlike name, null is stored as a null cell with
     * setNull rather than rejected, in the construction branch and in the managed branch alike.
     * This follows the not-required flag given to grandAlliance in the schema builder.
     */
    @Override
    public void realmSet$grandAlliance(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction null goes through the Table with the same trailing true flag
            // used for strings, so null and non-null values take the same kind of call at that
            // stage.
            if (value == null) {
                row.getTable().setNull(columnInfo.grandAllianceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.grandAllianceIndex, row.getIndex(), value, true);
            return;
        }

        // Managed branch: the validity check first, then either a null cell or the string written
        // through the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.grandAllianceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.grandAllianceIndex, value);
    }

    /**
     * Cached wrapper over the commandTraitGroups link list. It is typed with CommandTraitGroup, so
     * elements come back as that model and must be of it when added.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<CommandTraitGroup> realmGet$commandTraitGroups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (commandTraitGroupsRealmList != null) {
            return commandTraitGroupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandTraitGroupsIndex);
            commandTraitGroupsRealmList = new RealmList<CommandTraitGroup>(CommandTraitGroup.class, osList, proxyState.getRealm$realm());
            return commandTraitGroupsRealmList;
        }
    }

    /**
     * Same algorithm as realmSet$allies, applied to the commandTraitGroups column with
     * CommandTraitGroup elements. During construction: default and exclusion checks, then copying
     * of unmanaged elements. In both phases: in-place overwrite when the sizes are equal,
     * otherwise clear-and-append; null empties the column.
     */
    @Override
    public void realmSet$commandTraitGroups(RealmList<CommandTraitGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("commandTraitGroups")) {
                return;
            }
            // The conversion makes a new list. The caller's unmanaged list object is left holding
            // its original elements and is not changed into a managed list.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CommandTraitGroup> original = value;
                value = new RealmList<CommandTraitGroup>();
                for (CommandTraitGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandTraitGroupsIndex);
        // The comparison uses the size of the OsList just fetched from the row, not the cached
        // wrapper. Equal sizes include the empty case: zero stored links and an empty value take
        // the in-place path and run no iterations, leaving an empty list.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CommandTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CommandTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached wrapper for artefactGroups, which holds links to ArtefactGroup rows.
     */
    @Override
    @SuppressWarnings("cast")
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
     * Replaces the artefactGroups links with the shared link-list algorithm. During construction,
     * 'artefactGroups' in excludeFields suppresses the assignment, and unmanaged ArtefactGroup
     * elements are copied into the Realm before their row indices are used.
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
        // Example: stored [g1, g2] and value [g3] differ in size, so the list is emptied and g3's
        // row index is appended, leaving one link.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ArtefactGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ArtefactGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Nullable like grandAlliance. divisionName is a plain string column, independent of the
     * divisions link list below.
     */
    @Override
    public String realmGet$divisionName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.divisionNameIndex);
    }

    /**
     * Same two-phase handling as realmSet$grandAlliance, applied to divisionName: null becomes a
     * null cell, and during construction the write happens only if defaults are accepted.
     */
    @Override
    public void realmSet$divisionName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null value during construction clears the cell instead of throwing. This is the
            // opposite of the behaviour of the required name column.
            if (value == null) {
                row.getTable().setNull(columnInfo.divisionNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.divisionNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.divisionNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.divisionNameIndex, value);
    }

    /**
     * Cached wrapper for the divisions column. Its element type Division comes from the army
     * models package rather than the warscrolls package, but the list handling is the same as for
     * the other link lists.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<Division> realmGet$divisions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (divisionsRealmList != null) {
            return divisionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.divisionsIndex);
            divisionsRealmList = new RealmList<Division>(Division.class, osList, proxyState.getRealm$realm());
            return divisionsRealmList;
        }
    }

    /**
     * Replaces the divisions links. Unmanaged Division elements are copied into the Realm only
     * during construction. After construction no copy takes place, so every element goes to
     * checkValidObject and the cast exactly as given.
     */
    @Override
    public void realmSet$divisions(RealmList<Division> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("divisions")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Division> original = value;
                value = new RealmList<Division>();
                for (Division item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.divisionsIndex);
        // A null value fails the size test, reaches removeAll and then returns, clearing every
        // Division link of this row.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Division linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Division linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached wrapper for spellGroups, the first of the five ExceptionalTraitGroup lists. Each of
     * the five keeps its own column and cache field.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<ExceptionalTraitGroup> realmGet$spellGroups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (spellGroupsRealmList != null) {
            return spellGroupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.spellGroupsIndex);
            spellGroupsRealmList = new RealmList<ExceptionalTraitGroup>(ExceptionalTraitGroup.class, osList, proxyState.getRealm$realm());
            return spellGroupsRealmList;
        }
    }

    /**
     * Writes the spellGroups column with the shared link-list algorithm. The five
     * ExceptionalTraitGroup columns are independent, so setting this list leaves the other four
     * unchanged even when they hold the same objects.
     */
    @Override
    public void realmSet$spellGroups(RealmList<ExceptionalTraitGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("spellGroups")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExceptionalTraitGroup> original = value;
                value = new RealmList<ExceptionalTraitGroup>();
                for (ExceptionalTraitGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.spellGroupsIndex);
        // Example: stored [s1, s2] and value [s2, s1] have equal size, so setRow makes slot 0 s2
        // and slot 1 s1. The order is swapped without the list being emptied.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExceptionalTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExceptionalTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached wrapper for prayerGroups, an ExceptionalTraitGroup link list with its own column.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<ExceptionalTraitGroup> realmGet$prayerGroups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (prayerGroupsRealmList != null) {
            return prayerGroupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.prayerGroupsIndex);
            prayerGroupsRealmList = new RealmList<ExceptionalTraitGroup>(ExceptionalTraitGroup.class, osList, proxyState.getRealm$realm());
            return prayerGroupsRealmList;
        }
    }

    /**
     * Replaces the prayerGroups links. The construction-phase exclusion is keyed on the literal
     * 'prayerGroups', which is the same string createOrUpdateUsingJsonObject adds to excludeFields
     * when the JSON contains that key.
     */
    @Override
    public void realmSet$prayerGroups(RealmList<ExceptionalTraitGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("prayerGroups")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExceptionalTraitGroup> original = value;
                value = new RealmList<ExceptionalTraitGroup>();
                for (ExceptionalTraitGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.prayerGroupsIndex);
        // The sizes compared here are those of value and of the prayerGroups list stored in this
        // row only; the other ExceptionalTraitGroup columns play no part.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExceptionalTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExceptionalTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached wrapper for generalSpecificTraitGroups, built from getModelList on that column the
     * first time it is requested.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<ExceptionalTraitGroup> realmGet$generalSpecificTraitGroups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (generalSpecificTraitGroupsRealmList != null) {
            return generalSpecificTraitGroupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.generalSpecificTraitGroupsIndex);
            generalSpecificTraitGroupsRealmList = new RealmList<ExceptionalTraitGroup>(ExceptionalTraitGroup.class, osList, proxyState.getRealm$realm());
            return generalSpecificTraitGroupsRealmList;
        }
    }

    /**
     * Same replacement algorithm for generalSpecificTraitGroups, with its own exclusion name and
     * column key. Null clears the list, equal sizes overwrite in place, and other sizes clear and
     * append.
     */
    @Override
    public void realmSet$generalSpecificTraitGroups(RealmList<ExceptionalTraitGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("generalSpecificTraitGroups")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExceptionalTraitGroup> original = value;
                value = new RealmList<ExceptionalTraitGroup>();
                for (ExceptionalTraitGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.generalSpecificTraitGroupsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExceptionalTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Reached when value is null or its size differs from the stored list. All stored
            // links are removed before any new ones are appended, so the new order follows value
            // exactly.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExceptionalTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached wrapper for mountTraitGroups, another ExceptionalTraitGroup link list.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<ExceptionalTraitGroup> realmGet$mountTraitGroups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (mountTraitGroupsRealmList != null) {
            return mountTraitGroupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mountTraitGroupsIndex);
            mountTraitGroupsRealmList = new RealmList<ExceptionalTraitGroup>(ExceptionalTraitGroup.class, osList, proxyState.getRealm$realm());
            return mountTraitGroupsRealmList;
        }
    }

    /**
     * Replaces the mountTraitGroups links with the shared algorithm. During construction, elements
     * not yet managed are copied into the Realm, so the following loop can read a row index from
     * every element.
     */
    @Override
    public void realmSet$mountTraitGroups(RealmList<ExceptionalTraitGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mountTraitGroups")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExceptionalTraitGroup> original = value;
                value = new RealmList<ExceptionalTraitGroup>();
                for (ExceptionalTraitGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mountTraitGroupsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExceptionalTraitGroup linkedObject = value.get(i);
                // Each element is validated against this proxy's Realm before its row index is
                // used; an element from another Realm instance stops the loop at that position.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExceptionalTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached wrapper for warchanterWarbeatGroups, the last of the ExceptionalTraitGroup lists.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<ExceptionalTraitGroup> realmGet$warchanterWarbeatGroups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (warchanterWarbeatGroupsRealmList != null) {
            return warchanterWarbeatGroupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.warchanterWarbeatGroupsIndex);
            warchanterWarbeatGroupsRealmList = new RealmList<ExceptionalTraitGroup>(ExceptionalTraitGroup.class, osList, proxyState.getRealm$realm());
            return warchanterWarbeatGroupsRealmList;
        }
    }

    /**
     * Replaces the warchanterWarbeatGroups links in the same way as the other four
     * ExceptionalTraitGroup setters, with the exclusion literal 'warchanterWarbeatGroups'.
     */
    @Override
    public void realmSet$warchanterWarbeatGroups(RealmList<ExceptionalTraitGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("warchanterWarbeatGroups")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ExceptionalTraitGroup> original = value;
                value = new RealmList<ExceptionalTraitGroup>();
                for (ExceptionalTraitGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.warchanterWarbeatGroupsIndex);
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExceptionalTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ExceptionalTraitGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Resolves the single CompoundKeyword link. A null link returns null. Otherwise the Realm is
     * asked for the CompoundKeyword at the stored row index, with defaults ignored and nothing
     * excluded. Nothing is cached in a field, unlike the list wrappers, so each call goes back to
     * the row.
     */
    @Override
    public CompoundKeyword realmGet$fourthAddedKeyword() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.fourthAddedKeywordIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(CompoundKeyword.class, proxyState.getRow$realm().getLink(columnInfo.fourthAddedKeywordIndex), false, Collections.<String>emptyList());
    }

    /**
     * Points fourthAddedKeyword at value or clears it. During construction, after the default and
     * exclusion checks, an unmanaged value is copied into the Realm first so that it has a row.
     * After construction the value is used as given. In both phases a non-null value passes
     * checkValidObject, and its row index is stored as the link.
     */
    @Override
    public void realmSet$fourthAddedKeyword(CompoundKeyword value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("fourthAddedKeyword")) {
                return;
            }
            // Only the construction branch copies. The managed branch below takes the object as
            // given and reads its row index straight from its proxy state.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            // A null value clears the link through the row's nullifyLink, even in the construction
            // branch, where strings instead go through Table calls.
            if (value == null) {
                row.nullifyLink(columnInfo.fourthAddedKeywordIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // The link is set through the Table with the trailing true flag, matching the string
            // writes made during construction.
            row.getTable().setLink(columnInfo.fourthAddedKeywordIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fourthAddedKeywordIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Managed branch: after validation, the link takes the target row's index through the row
        // setter.
        proxyState.getRow$realm().setLink(columnInfo.fourthAddedKeywordIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Describes the table shape this class expects: sixteen persisted properties, in field order.
     * For plain properties the booleans are primary key, indexed and required: id is all three,
     * name is only required, and grandAlliance and divisionName are optional. Link lists and the
     * single link name their target class. The two string lists are marked required, which the
     * keyword setters enforce by refusing null elements.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmAllegiance", 16, 0);
        // id is the only primary-key and indexed property, and the lookups in copyOrUpdate,
        // createOrUpdateUsingJsonObject, insert and insertOrUpdate search this column with
        // findFirstString.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("allies", RealmFieldType.LIST, "CompoundKeyword");
        builder.addPersistedValueListProperty("keywords", RealmFieldType.STRING_LIST, true);
        builder.addPersistedValueListProperty("exclusionKeywords", RealmFieldType.STRING_LIST, true);
        builder.addPersistedProperty("grandAlliance", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("commandTraitGroups", RealmFieldType.LIST, "CommandTraitGroup");
        builder.addPersistedLinkProperty("artefactGroups", RealmFieldType.LIST, "ArtefactGroup");
        builder.addPersistedProperty("divisionName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("divisions", RealmFieldType.LIST, "Division");
        builder.addPersistedLinkProperty("spellGroups", RealmFieldType.LIST, "ExceptionalTraitGroup");
        builder.addPersistedLinkProperty("prayerGroups", RealmFieldType.LIST, "ExceptionalTraitGroup");
        builder.addPersistedLinkProperty("generalSpecificTraitGroups", RealmFieldType.LIST, "ExceptionalTraitGroup");
        builder.addPersistedLinkProperty("mountTraitGroups", RealmFieldType.LIST, "ExceptionalTraitGroup");
        builder.addPersistedLinkProperty("warchanterWarbeatGroups", RealmFieldType.LIST, "ExceptionalTraitGroup");
        // The single link uses OBJECT rather than LIST. Its target is the same CompoundKeyword
        // class that allies links to.
        builder.addPersistedLinkProperty("fourthAddedKeyword", RealmFieldType.OBJECT, "CompoundKeyword");
        return builder.build();
    }

    /**
     * Returns the instance built during class initialisation, so every caller receives the same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Factory for the column info of an open schema. The constructor it calls resolves all sixteen
     * keys from schemaInfo at once.
     */
    public static RealmAllegianceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmAllegianceColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal class name, the same string used for the schema lookup and held by
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "RealmAllegiance";
    }

    /**
     * Holds the internal class name as a constant field, with the same value getSimpleClassName
     * returns.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmAllegiance";
    }

    /**
     * Builds or updates a managed RealmAllegiance from a JSONObject. With update set, it first
     * looks for a row whose id equals the JSON id and wraps it in a proxy that ignores defaults.
     * If there is none, or update is false, it creates a row keyed by the JSON id, first excluding
     * every link field the JSON supplies. Every key then present overwrites its field, recursing
     * into the nested proxies for linked objects. Absent keys leave fields as they were.
     */
    @SuppressWarnings("cast")
    public static RealmAllegiance createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 12 equals the number of link and list fields that the checks below can add.
        final List<String> excludeFields = new ArrayList<String>(12);
        RealmAllegiance obj = null;
        if (update) {
            Table table = realm.getTable(RealmAllegiance.class);
            long pkColumnKey = ((RealmAllegianceColumnInfo) realm.getSchema().getColumnInfo(RealmAllegiance.class)).idIndex;
            // Starts as NO_MATCH, so a JSON null id skips the lookup and falls through to the
            // creation of a new row.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The proxy for an existing row is built with acceptDefaultValue false and no
                    // excluded fields, so nothing assigned during construction touches the stored
                    // data.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmAllegiance.class), false, Collections.<String> emptyList());
                    obj = new com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy();
                } finally {
                    // clear runs in finally, so the context is reset even if the construction
                    // throws, and the next proxy built from the context does not pick up this row.
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update is false, when the JSON id is null, or when no row has
        // that id. In each of these cases a new row is created.
        if (obj == null) {
            // A key counts as present even when its JSON value is null, since has reports the
            // mapping. Such a field is also excluded from defaults, because the JSON will set or
            // clear it below.
            if (json.has("allies")) {
                excludeFields.add("allies");
            }
            if (json.has("keywords")) {
                excludeFields.add("keywords");
            }
            if (json.has("exclusionKeywords")) {
                excludeFields.add("exclusionKeywords");
            }
            if (json.has("commandTraitGroups")) {
                excludeFields.add("commandTraitGroups");
            }
            if (json.has("artefactGroups")) {
                excludeFields.add("artefactGroups");
            }
            if (json.has("divisions")) {
                excludeFields.add("divisions");
            }
            if (json.has("spellGroups")) {
                excludeFields.add("spellGroups");
            }
            if (json.has("prayerGroups")) {
                excludeFields.add("prayerGroups");
            }
            if (json.has("generalSpecificTraitGroups")) {
                excludeFields.add("generalSpecificTraitGroups");
            }
            if (json.has("mountTraitGroups")) {
                excludeFields.add("mountTraitGroups");
            }
            if (json.has("warchanterWarbeatGroups")) {
                excludeFields.add("warchanterWarbeatGroups");
            }
            if (json.has("fourthAddedKeyword")) {
                excludeFields.add("fourthAddedKeyword");
            }
            // The id key must be present. A null id still creates a row with null as the primary
            // key, while a missing key throws IllegalArgumentException. acceptDefaultValue is true
            // here, unlike on the update path, so defaults for fields not listed in excludeFields
            // are stored.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy) realm.createObjectInternal(RealmAllegiance.class, null, true, excludeFields);
                } else {
                    obj = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy) realm.createObjectInternal(RealmAllegiance.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Both the found object and the created one are proxies whose construction has finished,
        // so every setter below takes its managed branch and writes straight to the row.
        final com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) obj;
        // name is required, so an explicit JSON null here reaches realmSet$name(null) and throws
        // IllegalArgumentException. A missing name key leaves the stored value untouched.
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        // A JSON null clears allies. An array clears the list and then appends one CompoundKeyword
        // per element, each created or updated through that model's own JSON method with the same
        // update flag. An absent key leaves the stored list as it was.
        if (json.has("allies")) {
            if (json.isNull("allies")) {
                objProxy.realmSet$allies(null);
            } else {
                // Clearing through the cached wrapper and then adding in array order keeps
                // positions aligned: array index i becomes list position i. For example, a
                // three-element array gives a list of exactly three links.
                objProxy.realmGet$allies().clear();
                JSONArray array = json.getJSONArray("allies");
                for (int i = 0; i < array.length(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword item = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$allies().add(item);
                }
            }
        }
        // The string lists are handed to ProxyUtils with the key name. These two calls run whether
        // or not the key is present in the JSON, unlike the guarded link fields around them.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$keywords(), json, "keywords");
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$exclusionKeywords(), json, "exclusionKeywords");
        // Optional string: a JSON null stores a null cell, a value stores its string, and an
        // absent key changes nothing.
        if (json.has("grandAlliance")) {
            if (json.isNull("grandAlliance")) {
                objProxy.realmSet$grandAlliance(null);
            } else {
                objProxy.realmSet$grandAlliance((String) json.getString("grandAlliance"));
            }
        }
        // Same array-to-list handling as allies, for CommandTraitGroup items, each built by
        // CommandTraitGroup's JSON method with the same update flag.
        if (json.has("commandTraitGroups")) {
            if (json.isNull("commandTraitGroups")) {
                objProxy.realmSet$commandTraitGroups(null);
            } else {
                objProxy.realmGet$commandTraitGroups().clear();
                JSONArray array = json.getJSONArray("commandTraitGroups");
                for (int i = 0; i < array.length(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$commandTraitGroups().add(item);
                }
            }
        }
        // Same handling for artefactGroups. The list is cleared before any element is parsed, so a
        // failure while parsing element i leaves the i elements added before it.
        if (json.has("artefactGroups")) {
            if (json.isNull("artefactGroups")) {
                objProxy.realmSet$artefactGroups(null);
            } else {
                objProxy.realmGet$artefactGroups().clear();
                JSONArray array = json.getJSONArray("artefactGroups");
                for (int i = 0; i < array.length(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup item = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$artefactGroups().add(item);
                }
            }
        }
        // Optional like grandAlliance: a JSON null clears the cell instead of throwing as name
        // would.
        if (json.has("divisionName")) {
            if (json.isNull("divisionName")) {
                objProxy.realmSet$divisionName(null);
            } else {
                objProxy.realmSet$divisionName((String) json.getString("divisionName"));
            }
        }
        // divisions elements are built through the Division proxy from the army models package.
        // Apart from that, this step matches the other link lists.
        if (json.has("divisions")) {
            if (json.isNull("divisions")) {
                objProxy.realmSet$divisions(null);
            } else {
                objProxy.realmGet$divisions().clear();
                JSONArray array = json.getJSONArray("divisions");
                for (int i = 0; i < array.length(); i++) {
                    com.melvoto.ageofsigmar.army.models.Division item = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$divisions().add(item);
                }
            }
        }
        // spellGroups elements come from the ExceptionalTraitGroup proxy, the same one used for
        // the next four keys, each into its own list.
        if (json.has("spellGroups")) {
            if (json.isNull("spellGroups")) {
                objProxy.realmSet$spellGroups(null);
            } else {
                objProxy.realmGet$spellGroups().clear();
                JSONArray array = json.getJSONArray("spellGroups");
                for (int i = 0; i < array.length(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$spellGroups().add(item);
                }
            }
        }
        // prayerGroups: a JSON null empties the list through the setter; an array replaces its
        // contents element by element.
        if (json.has("prayerGroups")) {
            if (json.isNull("prayerGroups")) {
                objProxy.realmSet$prayerGroups(null);
            } else {
                objProxy.realmGet$prayerGroups().clear();
                JSONArray array = json.getJSONArray("prayerGroups");
                for (int i = 0; i < array.length(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$prayerGroups().add(item);
                }
            }
        }
        // generalSpecificTraitGroups is handled exactly like spellGroups, in its own column.
        if (json.has("generalSpecificTraitGroups")) {
            if (json.isNull("generalSpecificTraitGroups")) {
                objProxy.realmSet$generalSpecificTraitGroups(null);
            } else {
                objProxy.realmGet$generalSpecificTraitGroups().clear();
                JSONArray array = json.getJSONArray("generalSpecificTraitGroups");
                for (int i = 0; i < array.length(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$generalSpecificTraitGroups().add(item);
                }
            }
        }
        // mountTraitGroups: each array element becomes one created or updated
        // ExceptionalTraitGroup, appended in array order.
        if (json.has("mountTraitGroups")) {
            if (json.isNull("mountTraitGroups")) {
                objProxy.realmSet$mountTraitGroups(null);
            } else {
                objProxy.realmGet$mountTraitGroups().clear();
                JSONArray array = json.getJSONArray("mountTraitGroups");
                for (int i = 0; i < array.length(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$mountTraitGroups().add(item);
                }
            }
        }
        // warchanterWarbeatGroups is the last of the list keys, processed the same way as the
        // other ExceptionalTraitGroup lists.
        if (json.has("warchanterWarbeatGroups")) {
            if (json.isNull("warchanterWarbeatGroups")) {
                objProxy.realmSet$warchanterWarbeatGroups(null);
            } else {
                objProxy.realmGet$warchanterWarbeatGroups().clear();
                JSONArray array = json.getJSONArray("warchanterWarbeatGroups");
                for (int i = 0; i < array.length(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$warchanterWarbeatGroups().add(item);
                }
            }
        }
        // A JSON object creates or updates one CompoundKeyword and links it. A JSON null removes
        // the link, and a missing key leaves the current link in place.
        if (json.has("fourthAddedKeyword")) {
            if (json.isNull("fourthAddedKeyword")) {
                objProxy.realmSet$fourthAddedKeyword(null);
            } else {
                com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword fourthAddedKeywordObj = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("fourthAddedKeyword"), update);
                objProxy.realmSet$fourthAddedKeyword(fourthAddedKeywordObj);
            }
        }
        // With update true and a matching id, this is the existing row; otherwise it is the row
        // created above.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged RealmAllegiance, then copies the whole object into
     * the Realm with one copyToRealm call. Fields are filled in the order their names appear in
     * the stream, and unknown names are skipped together with their values. Linked objects are
     * read by the nested proxies' stream methods as the reader reaches them. The id key must
     * appear, with a string or null, or IllegalArgumentException is thrown after the object has
     * been read.
     */
    @SuppressWarnings("cast")
    public static RealmAllegiance createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not this proxy, so the setters called below are the model's own
        // methods and the object has no row until the final copy.
        final RealmAllegiance obj = new RealmAllegiance();
        final com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) obj;
        // Records whether the id key was seen at all, so a present null id is accepted while a
        // missing id is rejected.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek tells a JSON null from a string. A null must be consumed with skipValue
                // before the next name can be read.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("allies")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$allies(null);
                } else {
                    // A new empty list is installed before the array is read, so each parsed
                    // element can be appended through the getter.
                    objProxy.realmSet$allies(new RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword item = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$allies().add(item);
                    }
                    // endArray consumes the closing bracket; without it the next nextName call
                    // would fail on the unread token.
                    reader.endArray();
                }
            } else if (name.equals("keywords")) {
                // The string list is read entirely by ProxyUtils, and the result is passed to the
                // setter.
                objProxy.realmSet$keywords(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("exclusionKeywords")) {
                objProxy.realmSet$exclusionKeywords(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("grandAlliance")) {
                // Optional string read: a JSON null is skipped and set as null, anything else is
                // read with nextString.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$grandAlliance((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$grandAlliance(null);
                }
            } else if (name.equals("commandTraitGroups")) {
                // Same array handling as allies, with CommandTraitGroup items read by that model's
                // stream method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$commandTraitGroups(null);
                } else {
                    objProxy.realmSet$commandTraitGroups(new RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$commandTraitGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("artefactGroups")) {
                // artefactGroups: a null token clears the field; otherwise a new list is filled
                // while the reader walks the array.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$artefactGroups(null);
                } else {
                    objProxy.realmSet$artefactGroups(new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup item = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$artefactGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("divisionName")) {
                // divisionName accepts null the same way grandAlliance does.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$divisionName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$divisionName(null);
                }
            } else if (name.equals("divisions")) {
                // divisions items come from the Division stream reader, one per array element,
                // appended in order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$divisions(null);
                } else {
                    objProxy.realmSet$divisions(new RealmList<com.melvoto.ageofsigmar.army.models.Division>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.melvoto.ageofsigmar.army.models.Division item = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$divisions().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("spellGroups")) {
                // The five ExceptionalTraitGroup lists, starting with spellGroups, all use the
                // ExceptionalTraitGroup stream reader, each filling only its own list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$spellGroups(null);
                } else {
                    objProxy.realmSet$spellGroups(new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$spellGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("prayerGroups")) {
                // prayerGroups: the list is set before beginArray, so an empty JSON array yields
                // an empty list rather than null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$prayerGroups(null);
                } else {
                    objProxy.realmSet$prayerGroups(new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$prayerGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("generalSpecificTraitGroups")) {
                // generalSpecificTraitGroups follows the same null-or-array branch as the lists
                // before it.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$generalSpecificTraitGroups(null);
                } else {
                    objProxy.realmSet$generalSpecificTraitGroups(new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$generalSpecificTraitGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("mountTraitGroups")) {
                // mountTraitGroups is read element by element until hasNext reports the end of the
                // array.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mountTraitGroups(null);
                } else {
                    objProxy.realmSet$mountTraitGroups(new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$mountTraitGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("warchanterWarbeatGroups")) {
                // warchanterWarbeatGroups: once endArray has been read, the outer loop continues
                // with the next property name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$warchanterWarbeatGroups(null);
                } else {
                    objProxy.realmSet$warchanterWarbeatGroups(new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$warchanterWarbeatGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("fourthAddedKeyword")) {
                // A single nested object is read in place. A JSON null consumes the token and
                // clears the link.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fourthAddedKeyword(null);
                } else {
                    com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword fourthAddedKeywordObj = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$fourthAddedKeyword(fourthAddedKeywordObj);
                }
            } else {
                // Unknown names are consumed with their values, so the reader stays on the next
                // property name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check comes after endObject, so the whole object has been consumed even when the
        // error is raised.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The RealmAllegiance itself is stored only here, through copyToRealm, and the managed
        // result is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed RealmAllegiance for object. An object already managed by a Realm at the
     * same path is returned unchanged, and one belonging to another thread is refused. Otherwise
     * the cache is consulted. With update set, a row with the same id is wrapped and overwritten
     * by update; if there is no such row, or update is false, copy creates a new row.
     */
    public static RealmAllegiance copyOrUpdate(Realm realm, RealmAllegiance object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // threadId is compared before the path, so a proxy from another thread is refused
                // even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object is already in this Realm and needs no copying. A
                // managed object of a different Realm file falls through and is copied like an
                // unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies already produced in this operation. A hit
        // returns that proxy, which avoids repeated copies and ends the recursion when links form
        // a cycle.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmAllegiance) cachedRealmObject;
        }

        RealmAllegiance realmObject = null;
        // canUpdate starts as update and is cleared when no row has the id, which sends the object
        // to copy instead of update.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmAllegiance.class);
            long pkColumnKey = ((RealmAllegianceColumnInfo) realm.getSchema().getColumnInfo(RealmAllegiance.class)).idIndex;
            String value = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$id();
            long rowIndex = table.findFirstString(pkColumnKey, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // As in the JSON path, the proxy for the found row ignores defaults and
                    // excludes nothing; the context is cleared in finally even if construction
                    // fails.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmAllegiance.class), false, Collections.<String> emptyList());
                    realmObject = new com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy();
                    // The new proxy is cached before update runs, so any nested reference back to
                    // this object during the recursive update resolves to it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // copy receives the original update flag, so the linked objects it copies still use update
        // semantics for their own rows.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row with newObject's id and fills every other field from newObject. The proxy
     * ignores defaults, excludes nothing, and is cached before any linked object is copied. Each
     * link list is cleared and refilled in source order from cached copies or from its element
     * proxy's copyOrUpdate. String lists, strings and the single link are written through the
     * setters.
     */
    @SuppressWarnings("cast")
    public static RealmAllegiance copy(Realm realm, RealmAllegiance newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmAllegiance) cachedRealmObject;
        }

        // acceptDefaultValue is false here, so values assigned while the proxy is constructed do
        // not reach the new row; every field is written explicitly below.
        RealmAllegiance realmObject = realm.createObjectInternal(RealmAllegiance.class, ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached at once, so a linked object that refers back to newObject maps to this new row
        // instead of being copied again.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) newObject;
        com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) realmObject;

        // The managed name setter rejects null, so copy throws IllegalArgumentException if the
        // source has no name.
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());

        RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> alliesList = realmObjectSource.realmGet$allies();
        // A null source list leaves the new row's list empty; the copy's list is cleared and
        // filled only when the source has one.
        if (alliesList != null) {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> alliesRealmList = realmObjectCopy.realmGet$allies();
            alliesRealmList.clear();
            for (int i = 0; i < alliesList.size(); i++) {
                com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword alliesItem = alliesList.get(i);
                // cache holds RealmObjectProxy values, so the hit is cast back to CompoundKeyword
                // before it is added to the typed list.
                com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword) cache.get(alliesItem);
                if (cacheitem != null) {
                    alliesRealmList.add(cacheitem);
                } else {
                    alliesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, alliesItem, update, cache));
                }
            }
        }

        // String lists go straight to the setter, which empties the column and appends each
        // string; a null source list leaves it empty.
        realmObjectCopy.realmSet$keywords(realmObjectSource.realmGet$keywords());
        realmObjectCopy.realmSet$exclusionKeywords(realmObjectSource.realmGet$exclusionKeywords());
        realmObjectCopy.realmSet$grandAlliance(realmObjectSource.realmGet$grandAlliance());

        // Same clear-and-fill loop for commandTraitGroups: source position i maps to copy position
        // i, and each element is either a cache hit or the result of CommandTraitGroup's
        // copyOrUpdate.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup> commandTraitGroupsList = realmObjectSource.realmGet$commandTraitGroups();
        if (commandTraitGroupsList != null) {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup> commandTraitGroupsRealmList = realmObjectCopy.realmGet$commandTraitGroups();
            commandTraitGroupsRealmList.clear();
            for (int i = 0; i < commandTraitGroupsList.size(); i++) {
                com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup commandTraitGroupsItem = commandTraitGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup) cache.get(commandTraitGroupsItem);
                if (cacheitem != null) {
                    commandTraitGroupsRealmList.add(cacheitem);
                } else {
                    commandTraitGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.copyOrUpdate(realm, commandTraitGroupsItem, update, cache));
                }
            }
        }

        // artefactGroups is copied the same way; ArtefactGroup's copyOrUpdate gets the same update
        // flag and cache.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup> artefactGroupsList = realmObjectSource.realmGet$artefactGroups();
        if (artefactGroupsList != null) {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup> artefactGroupsRealmList = realmObjectCopy.realmGet$artefactGroups();
            artefactGroupsRealmList.clear();
            for (int i = 0; i < artefactGroupsList.size(); i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup artefactGroupsItem = artefactGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup) cache.get(artefactGroupsItem);
                if (cacheitem != null) {
                    artefactGroupsRealmList.add(cacheitem);
                } else {
                    artefactGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.copyOrUpdate(realm, artefactGroupsItem, update, cache));
                }
            }
        }

        // Optional string: a null in the source becomes a null cell in the copy.
        realmObjectCopy.realmSet$divisionName(realmObjectSource.realmGet$divisionName());

        // divisions elements go through Division's copyOrUpdate, sharing the cache so that a
        // Division linked twice maps to one row.
        RealmList<com.melvoto.ageofsigmar.army.models.Division> divisionsList = realmObjectSource.realmGet$divisions();
        if (divisionsList != null) {
            RealmList<com.melvoto.ageofsigmar.army.models.Division> divisionsRealmList = realmObjectCopy.realmGet$divisions();
            divisionsRealmList.clear();
            for (int i = 0; i < divisionsList.size(); i++) {
                com.melvoto.ageofsigmar.army.models.Division divisionsItem = divisionsList.get(i);
                com.melvoto.ageofsigmar.army.models.Division cacheitem = (com.melvoto.ageofsigmar.army.models.Division) cache.get(divisionsItem);
                if (cacheitem != null) {
                    divisionsRealmList.add(cacheitem);
                } else {
                    divisionsRealmList.add(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, divisionsItem, update, cache));
                }
            }
        }

        // The five ExceptionalTraitGroup lists are copied one after another, starting here. They
        // share one cache, so a group present in two lists is copied once and linked from both.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> spellGroupsList = realmObjectSource.realmGet$spellGroups();
        if (spellGroupsList != null) {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> spellGroupsRealmList = realmObjectCopy.realmGet$spellGroups();
            spellGroupsRealmList.clear();
            for (int i = 0; i < spellGroupsList.size(); i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup spellGroupsItem = spellGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(spellGroupsItem);
                if (cacheitem != null) {
                    spellGroupsRealmList.add(cacheitem);
                } else {
                    spellGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, spellGroupsItem, update, cache));
                }
            }
        }

        // prayerGroups: cleared, then filled in source order.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> prayerGroupsList = realmObjectSource.realmGet$prayerGroups();
        if (prayerGroupsList != null) {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> prayerGroupsRealmList = realmObjectCopy.realmGet$prayerGroups();
            prayerGroupsRealmList.clear();
            for (int i = 0; i < prayerGroupsList.size(); i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup prayerGroupsItem = prayerGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(prayerGroupsItem);
                if (cacheitem != null) {
                    prayerGroupsRealmList.add(cacheitem);
                } else {
                    prayerGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, prayerGroupsItem, update, cache));
                }
            }
        }

        // generalSpecificTraitGroups: the same loop in its own column.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> generalSpecificTraitGroupsList = realmObjectSource.realmGet$generalSpecificTraitGroups();
        if (generalSpecificTraitGroupsList != null) {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> generalSpecificTraitGroupsRealmList = realmObjectCopy.realmGet$generalSpecificTraitGroups();
            generalSpecificTraitGroupsRealmList.clear();
            for (int i = 0; i < generalSpecificTraitGroupsList.size(); i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup generalSpecificTraitGroupsItem = generalSpecificTraitGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(generalSpecificTraitGroupsItem);
                if (cacheitem != null) {
                    generalSpecificTraitGroupsRealmList.add(cacheitem);
                } else {
                    generalSpecificTraitGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, generalSpecificTraitGroupsItem, update, cache));
                }
            }
        }

        // mountTraitGroups: each element is a cache hit or a fresh copyOrUpdate result.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> mountTraitGroupsList = realmObjectSource.realmGet$mountTraitGroups();
        if (mountTraitGroupsList != null) {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> mountTraitGroupsRealmList = realmObjectCopy.realmGet$mountTraitGroups();
            mountTraitGroupsRealmList.clear();
            for (int i = 0; i < mountTraitGroupsList.size(); i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup mountTraitGroupsItem = mountTraitGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(mountTraitGroupsItem);
                if (cacheitem != null) {
                    mountTraitGroupsRealmList.add(cacheitem);
                } else {
                    mountTraitGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, mountTraitGroupsItem, update, cache));
                }
            }
        }

        // warchanterWarbeatGroups, the last list, copied in the same way.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> warchanterWarbeatGroupsList = realmObjectSource.realmGet$warchanterWarbeatGroups();
        if (warchanterWarbeatGroupsList != null) {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> warchanterWarbeatGroupsRealmList = realmObjectCopy.realmGet$warchanterWarbeatGroups();
            warchanterWarbeatGroupsRealmList.clear();
            for (int i = 0; i < warchanterWarbeatGroupsList.size(); i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup warchanterWarbeatGroupsItem = warchanterWarbeatGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(warchanterWarbeatGroupsItem);
                if (cacheitem != null) {
                    warchanterWarbeatGroupsRealmList.add(cacheitem);
                } else {
                    warchanterWarbeatGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, warchanterWarbeatGroupsItem, update, cache));
                }
            }
        }

        // The single link is copied last: null clears it, a cached object is reused, and otherwise
        // CompoundKeyword's copyOrUpdate supplies the managed target.
        com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword fourthAddedKeywordObj = realmObjectSource.realmGet$fourthAddedKeyword();
        if (fourthAddedKeywordObj == null) {
            realmObjectCopy.realmSet$fourthAddedKeyword(null);
        } else {
            com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword cachefourthAddedKeyword = (com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword) cache.get(fourthAddedKeywordObj);
            if (cachefourthAddedKeyword != null) {
                realmObjectCopy.realmSet$fourthAddedKeyword(cachefourthAddedKeyword);
            } else {
                realmObjectCopy.realmSet$fourthAddedKeyword(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, fourthAddedKeywordObj, update, cache));
            }
        }

        // Returns the proxy created at the start, now filled with every field.
        return realmObject;
    }

    /**
     * Writes object as a new row with low-level Table calls that bypass the proxy setters, and
     * returns its row index. A managed object of this Realm is not written again; its existing
     * index is returned. An id that already exists causes throwDuplicatePrimaryKeyException. Null
     * strings, null lists and a null link are not written. Linked objects are inserted recursively
     * through their proxies unless the cache already maps them to a row.
     */
    public static long insert(Realm realm, RealmAllegiance object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmAllegiance.class);
        long tableNativePtr = table.getNativePtr();
        RealmAllegianceColumnInfo columnInfo = (RealmAllegianceColumnInfo) realm.getSchema().getColumnInfo(RealmAllegiance.class);
        long pkColumnKey = columnInfo.idIndex;
        // NO_MATCH doubles as the not-found marker: a null id skips the search and goes straight
        // to creating a row with a null key.
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing id is an error here, unlike in insertOrUpdate, which reuses that row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before links are followed, so a linked object that leads back
        // here reuses this index instead of being inserted again.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$name();
        // Only a non-null name is written; a null one leaves the new row's cell as it was created.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }

        RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> alliesList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$allies();
        if (alliesList != null) {
            // The OsList is bound to the new row's allies column. Each element contributes its
            // cached row index or the index returned by a recursive insert, appended in source
            // order.
            OsList alliesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.alliesIndex);
            for (com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword alliesItem : alliesList) {
                Long cacheItemIndexalliesList = cache.get(alliesItem);
                if (cacheItemIndexalliesList == null) {
                    cacheItemIndexalliesList = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, alliesItem, cache);
                }
                alliesOsList.addRow(cacheItemIndexalliesList);
            }
        }

        RealmList<String> keywordsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$keywords();
        if (keywordsList != null) {
            OsList keywordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.keywordsIndex);
            for (String keywordsItem : keywordsList) {
                // Null elements are appended with addNull, others with addString, so the stored
                // list has the source's length and order.
                if (keywordsItem == null) {
                    keywordsOsList.addNull();
                } else {
                    keywordsOsList.addString(keywordsItem);
                }
            }
        }

        // exclusionKeywords is written exactly like keywords, into its own column.
        RealmList<String> exclusionKeywordsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$exclusionKeywords();
        if (exclusionKeywordsList != null) {
            OsList exclusionKeywordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exclusionKeywordsIndex);
            for (String exclusionKeywordsItem : exclusionKeywordsList) {
                if (exclusionKeywordsItem == null) {
                    exclusionKeywordsOsList.addNull();
                } else {
                    exclusionKeywordsOsList.addString(exclusionKeywordsItem);
                }
            }
        }

        // A null grandAlliance is skipped, leaving the cell as it was created.
        String realmGet$grandAlliance = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$grandAlliance();
        if (realmGet$grandAlliance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceIndex, rowIndex, realmGet$grandAlliance, false);
        }

        // commandTraitGroups rows are looked up in the cache or inserted through
        // CommandTraitGroup's insert, then appended.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup> commandTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$commandTraitGroups();
        if (commandTraitGroupsList != null) {
            OsList commandTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitGroupsIndex);
            for (com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup commandTraitGroupsItem : commandTraitGroupsList) {
                Long cacheItemIndexcommandTraitGroupsList = cache.get(commandTraitGroupsItem);
                if (cacheItemIndexcommandTraitGroupsList == null) {
                    cacheItemIndexcommandTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insert(realm, commandTraitGroupsItem, cache);
                }
                commandTraitGroupsOsList.addRow(cacheItemIndexcommandTraitGroupsList);
            }
        }

        // Same for artefactGroups, using ArtefactGroup's insert.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$artefactGroups();
        if (artefactGroupsList != null) {
            OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
            for (com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup artefactGroupsItem : artefactGroupsList) {
                Long cacheItemIndexartefactGroupsList = cache.get(artefactGroupsItem);
                if (cacheItemIndexartefactGroupsList == null) {
                    cacheItemIndexartefactGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insert(realm, artefactGroupsItem, cache);
                }
                artefactGroupsOsList.addRow(cacheItemIndexartefactGroupsList);
            }
        }

        // divisionName: written only when non-null.
        String realmGet$divisionName = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$divisionName();
        if (realmGet$divisionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.divisionNameIndex, rowIndex, realmGet$divisionName, false);
        }

        // divisions are inserted through the Division proxy. A Division reached twice is inserted
        // once, because the cache keeps its index.
        RealmList<com.melvoto.ageofsigmar.army.models.Division> divisionsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$divisions();
        if (divisionsList != null) {
            OsList divisionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.divisionsIndex);
            for (com.melvoto.ageofsigmar.army.models.Division divisionsItem : divisionsList) {
                Long cacheItemIndexdivisionsList = cache.get(divisionsItem);
                if (cacheItemIndexdivisionsList == null) {
                    cacheItemIndexdivisionsList = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, divisionsItem, cache);
                }
                divisionsOsList.addRow(cacheItemIndexdivisionsList);
            }
        }

        // spellGroups begins the five ExceptionalTraitGroup lists; a group shared between lists
        // keeps one row index through the cache.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> spellGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$spellGroups();
        if (spellGroupsList != null) {
            OsList spellGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.spellGroupsIndex);
            for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup spellGroupsItem : spellGroupsList) {
                Long cacheItemIndexspellGroupsList = cache.get(spellGroupsItem);
                if (cacheItemIndexspellGroupsList == null) {
                    cacheItemIndexspellGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, spellGroupsItem, cache);
                }
                spellGroupsOsList.addRow(cacheItemIndexspellGroupsList);
            }
        }

        // prayerGroups: elements appended in source order.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> prayerGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$prayerGroups();
        if (prayerGroupsList != null) {
            OsList prayerGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prayerGroupsIndex);
            for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup prayerGroupsItem : prayerGroupsList) {
                Long cacheItemIndexprayerGroupsList = cache.get(prayerGroupsItem);
                if (cacheItemIndexprayerGroupsList == null) {
                    cacheItemIndexprayerGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, prayerGroupsItem, cache);
                }
                prayerGroupsOsList.addRow(cacheItemIndexprayerGroupsList);
            }
        }

        // generalSpecificTraitGroups: same cache-or-insert step for each element.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> generalSpecificTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$generalSpecificTraitGroups();
        if (generalSpecificTraitGroupsList != null) {
            OsList generalSpecificTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.generalSpecificTraitGroupsIndex);
            for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup generalSpecificTraitGroupsItem : generalSpecificTraitGroupsList) {
                Long cacheItemIndexgeneralSpecificTraitGroupsList = cache.get(generalSpecificTraitGroupsItem);
                if (cacheItemIndexgeneralSpecificTraitGroupsList == null) {
                    cacheItemIndexgeneralSpecificTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, generalSpecificTraitGroupsItem, cache);
                }
                generalSpecificTraitGroupsOsList.addRow(cacheItemIndexgeneralSpecificTraitGroupsList);
            }
        }

        // mountTraitGroups: same pattern in its own column.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> mountTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$mountTraitGroups();
        if (mountTraitGroupsList != null) {
            OsList mountTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mountTraitGroupsIndex);
            for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup mountTraitGroupsItem : mountTraitGroupsList) {
                Long cacheItemIndexmountTraitGroupsList = cache.get(mountTraitGroupsItem);
                if (cacheItemIndexmountTraitGroupsList == null) {
                    cacheItemIndexmountTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, mountTraitGroupsItem, cache);
                }
                mountTraitGroupsOsList.addRow(cacheItemIndexmountTraitGroupsList);
            }
        }

        // warchanterWarbeatGroups: the last list written.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> warchanterWarbeatGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$warchanterWarbeatGroups();
        if (warchanterWarbeatGroupsList != null) {
            OsList warchanterWarbeatGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.warchanterWarbeatGroupsIndex);
            for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup warchanterWarbeatGroupsItem : warchanterWarbeatGroupsList) {
                Long cacheItemIndexwarchanterWarbeatGroupsList = cache.get(warchanterWarbeatGroupsItem);
                if (cacheItemIndexwarchanterWarbeatGroupsList == null) {
                    cacheItemIndexwarchanterWarbeatGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, warchanterWarbeatGroupsItem, cache);
                }
                warchanterWarbeatGroupsOsList.addRow(cacheItemIndexwarchanterWarbeatGroupsList);
            }
        }

        // The single link: cached index or recursive insert, stored as the target row index; a
        // null link is left unset.
        com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword fourthAddedKeywordObj = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$fourthAddedKeyword();
        if (fourthAddedKeywordObj != null) {
            Long cachefourthAddedKeyword = cache.get(fourthAddedKeywordObj);
            if (cachefourthAddedKeyword == null) {
                cachefourthAddedKeyword = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, fourthAddedKeywordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fourthAddedKeywordIndex, rowIndex, cachefourthAddedKeyword, false);
        }
        // The returned index lets a parent insert append this row to its own link list.
        return rowIndex;
    }

    /**
     * Inserts many objects of this model in one pass, sharing one table pointer, one column info
     * and the cache. Each object is written as the single-object insert writes it, except that
     * objects already in the cache are skipped and managed objects of this Realm are only recorded
     * with their row index. Nothing is returned; callers read the row indices from cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmAllegiance.class);
        long tableNativePtr = table.getNativePtr();
        RealmAllegianceColumnInfo columnInfo = (RealmAllegianceColumnInfo) realm.getSchema().getColumnInfo(RealmAllegiance.class);
        long pkColumnKey = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // containsKey stops an object from being inserted twice when it appears more than once
            // in the iterator or was reached earlier through a link.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recorded so that later links to this object use its existing row, then
                    // skipped without any write.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in the single-object form, an id already present raises the duplicate-key
                    // error, and objects not yet processed in the iterator are not reached.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before its fields and links are written, for the same cycle reason as in
                // the single-object insert.
                cache.put(object, rowIndex);
                String realmGet$name = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }

                RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> alliesList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$allies();
                if (alliesList != null) {
                    OsList alliesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.alliesIndex);
                    for (com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword alliesItem : alliesList) {
                        Long cacheItemIndexalliesList = cache.get(alliesItem);
                        if (cacheItemIndexalliesList == null) {
                            cacheItemIndexalliesList = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, alliesItem, cache);
                        }
                        alliesOsList.addRow(cacheItemIndexalliesList);
                    }
                }

                RealmList<String> keywordsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$keywords();
                if (keywordsList != null) {
                    OsList keywordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.keywordsIndex);
                    for (String keywordsItem : keywordsList) {
                        if (keywordsItem == null) {
                            keywordsOsList.addNull();
                        } else {
                            keywordsOsList.addString(keywordsItem);
                        }
                    }
                }

                RealmList<String> exclusionKeywordsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$exclusionKeywords();
                if (exclusionKeywordsList != null) {
                    OsList exclusionKeywordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exclusionKeywordsIndex);
                    for (String exclusionKeywordsItem : exclusionKeywordsList) {
                        if (exclusionKeywordsItem == null) {
                            exclusionKeywordsOsList.addNull();
                        } else {
                            exclusionKeywordsOsList.addString(exclusionKeywordsItem);
                        }
                    }
                }

                String realmGet$grandAlliance = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$grandAlliance();
                if (realmGet$grandAlliance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceIndex, rowIndex, realmGet$grandAlliance, false);
                }

                RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup> commandTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$commandTraitGroups();
                if (commandTraitGroupsList != null) {
                    OsList commandTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitGroupsIndex);
                    for (com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup commandTraitGroupsItem : commandTraitGroupsList) {
                        Long cacheItemIndexcommandTraitGroupsList = cache.get(commandTraitGroupsItem);
                        if (cacheItemIndexcommandTraitGroupsList == null) {
                            cacheItemIndexcommandTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insert(realm, commandTraitGroupsItem, cache);
                        }
                        commandTraitGroupsOsList.addRow(cacheItemIndexcommandTraitGroupsList);
                    }
                }

                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$artefactGroups();
                if (artefactGroupsList != null) {
                    OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
                    for (com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup artefactGroupsItem : artefactGroupsList) {
                        Long cacheItemIndexartefactGroupsList = cache.get(artefactGroupsItem);
                        if (cacheItemIndexartefactGroupsList == null) {
                            cacheItemIndexartefactGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insert(realm, artefactGroupsItem, cache);
                        }
                        artefactGroupsOsList.addRow(cacheItemIndexartefactGroupsList);
                    }
                }

                String realmGet$divisionName = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$divisionName();
                if (realmGet$divisionName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.divisionNameIndex, rowIndex, realmGet$divisionName, false);
                }

                RealmList<com.melvoto.ageofsigmar.army.models.Division> divisionsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$divisions();
                if (divisionsList != null) {
                    OsList divisionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.divisionsIndex);
                    for (com.melvoto.ageofsigmar.army.models.Division divisionsItem : divisionsList) {
                        Long cacheItemIndexdivisionsList = cache.get(divisionsItem);
                        if (cacheItemIndexdivisionsList == null) {
                            cacheItemIndexdivisionsList = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, divisionsItem, cache);
                        }
                        divisionsOsList.addRow(cacheItemIndexdivisionsList);
                    }
                }

                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> spellGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$spellGroups();
                if (spellGroupsList != null) {
                    OsList spellGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.spellGroupsIndex);
                    for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup spellGroupsItem : spellGroupsList) {
                        Long cacheItemIndexspellGroupsList = cache.get(spellGroupsItem);
                        if (cacheItemIndexspellGroupsList == null) {
                            cacheItemIndexspellGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, spellGroupsItem, cache);
                        }
                        spellGroupsOsList.addRow(cacheItemIndexspellGroupsList);
                    }
                }

                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> prayerGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$prayerGroups();
                if (prayerGroupsList != null) {
                    OsList prayerGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prayerGroupsIndex);
                    for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup prayerGroupsItem : prayerGroupsList) {
                        Long cacheItemIndexprayerGroupsList = cache.get(prayerGroupsItem);
                        if (cacheItemIndexprayerGroupsList == null) {
                            cacheItemIndexprayerGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, prayerGroupsItem, cache);
                        }
                        prayerGroupsOsList.addRow(cacheItemIndexprayerGroupsList);
                    }
                }

                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> generalSpecificTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$generalSpecificTraitGroups();
                if (generalSpecificTraitGroupsList != null) {
                    OsList generalSpecificTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.generalSpecificTraitGroupsIndex);
                    for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup generalSpecificTraitGroupsItem : generalSpecificTraitGroupsList) {
                        Long cacheItemIndexgeneralSpecificTraitGroupsList = cache.get(generalSpecificTraitGroupsItem);
                        if (cacheItemIndexgeneralSpecificTraitGroupsList == null) {
                            cacheItemIndexgeneralSpecificTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, generalSpecificTraitGroupsItem, cache);
                        }
                        generalSpecificTraitGroupsOsList.addRow(cacheItemIndexgeneralSpecificTraitGroupsList);
                    }
                }

                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> mountTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$mountTraitGroups();
                if (mountTraitGroupsList != null) {
                    OsList mountTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mountTraitGroupsIndex);
                    for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup mountTraitGroupsItem : mountTraitGroupsList) {
                        Long cacheItemIndexmountTraitGroupsList = cache.get(mountTraitGroupsItem);
                        if (cacheItemIndexmountTraitGroupsList == null) {
                            cacheItemIndexmountTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, mountTraitGroupsItem, cache);
                        }
                        mountTraitGroupsOsList.addRow(cacheItemIndexmountTraitGroupsList);
                    }
                }

                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> warchanterWarbeatGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$warchanterWarbeatGroups();
                if (warchanterWarbeatGroupsList != null) {
                    OsList warchanterWarbeatGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.warchanterWarbeatGroupsIndex);
                    for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup warchanterWarbeatGroupsItem : warchanterWarbeatGroupsList) {
                        Long cacheItemIndexwarchanterWarbeatGroupsList = cache.get(warchanterWarbeatGroupsItem);
                        if (cacheItemIndexwarchanterWarbeatGroupsList == null) {
                            cacheItemIndexwarchanterWarbeatGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, warchanterWarbeatGroupsItem, cache);
                        }
                        warchanterWarbeatGroupsOsList.addRow(cacheItemIndexwarchanterWarbeatGroupsList);
                    }
                }

                com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword fourthAddedKeywordObj = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$fourthAddedKeyword();
                if (fourthAddedKeywordObj != null) {
                    Long cachefourthAddedKeyword = cache.get(fourthAddedKeywordObj);
                    if (cachefourthAddedKeyword == null) {
                        cachefourthAddedKeyword = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, fourthAddedKeywordObj, cache);
                    }
                    // A null link is skipped; the fresh row has no link to clear.
                    table.setLink(columnInfo.fourthAddedKeywordIndex, rowIndex, cachefourthAddedKeyword, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * raising an error. That row may hold old data, so every field is written: null strings become
     * null cells, link lists are rewritten (in place when sizes match), string lists are emptied
     * and refilled, and a null single link is nullified. Linked objects go through their proxies'
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, RealmAllegiance object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmAllegiance.class);
        long tableNativePtr = table.getNativePtr();
        RealmAllegianceColumnInfo columnInfo = (RealmAllegianceColumnInfo) realm.getSchema().getColumnInfo(RealmAllegiance.class);
        long pkColumnKey = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // There is no else branch: a found row is simply reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Null is written explicitly because a reused row may still hold an earlier value.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }

        OsList alliesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.alliesIndex);
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> alliesList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$allies();
        // Same size decision as the link-list setters, but row indices come from the cache or from
        // a recursive insertOrUpdate. For example, four stored links and a four-element source
        // update slots 0 to 3 without clearing.
        if (alliesList != null && alliesList.size() == alliesOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = alliesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword alliesItem = alliesList.get(i);
                Long cacheItemIndexalliesList = cache.get(alliesItem);
                if (cacheItemIndexalliesList == null) {
                    cacheItemIndexalliesList = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, alliesItem, cache);
                }
                alliesOsList.setRow(i, cacheItemIndexalliesList);
            }
        } else {
            // Different sizes or a null source: the list is emptied first and refilled only if a
            // source list exists, so a null source leaves the reused row with no allies.
            alliesOsList.removeAll();
            if (alliesList != null) {
                for (com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword alliesItem : alliesList) {
                    Long cacheItemIndexalliesList = cache.get(alliesItem);
                    if (cacheItemIndexalliesList == null) {
                        cacheItemIndexalliesList = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, alliesItem, cache);
                    }
                    alliesOsList.addRow(cacheItemIndexalliesList);
                }
            }
        }

        OsList keywordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.keywordsIndex);
        // String lists have no size shortcut. They are emptied unconditionally, so stale strings
        // from a reused row never survive.
        keywordsOsList.removeAll();
        RealmList<String> keywordsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$keywords();
        if (keywordsList != null) {
            for (String keywordsItem : keywordsList) {
                if (keywordsItem == null) {
                    keywordsOsList.addNull();
                } else {
                    keywordsOsList.addString(keywordsItem);
                }
            }
        }

        // exclusionKeywords: the same unconditional empty-and-refill in its own column.
        OsList exclusionKeywordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exclusionKeywordsIndex);
        exclusionKeywordsOsList.removeAll();
        RealmList<String> exclusionKeywordsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$exclusionKeywords();
        if (exclusionKeywordsList != null) {
            for (String exclusionKeywordsItem : exclusionKeywordsList) {
                if (exclusionKeywordsItem == null) {
                    exclusionKeywordsOsList.addNull();
                } else {
                    exclusionKeywordsOsList.addString(exclusionKeywordsItem);
                }
            }
        }

        // Non-null strings overwrite; null clears, so an old grandAlliance cannot linger.
        String realmGet$grandAlliance = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$grandAlliance();
        if (realmGet$grandAlliance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceIndex, rowIndex, realmGet$grandAlliance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.grandAllianceIndex, rowIndex, false);
        }

        // commandTraitGroups: in-place overwrite for equal sizes, otherwise clear and append, with
        // elements from CommandTraitGroup's insertOrUpdate.
        OsList commandTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitGroupsIndex);
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup> commandTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$commandTraitGroups();
        if (commandTraitGroupsList != null && commandTraitGroupsList.size() == commandTraitGroupsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = commandTraitGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup commandTraitGroupsItem = commandTraitGroupsList.get(i);
                Long cacheItemIndexcommandTraitGroupsList = cache.get(commandTraitGroupsItem);
                if (cacheItemIndexcommandTraitGroupsList == null) {
                    cacheItemIndexcommandTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insertOrUpdate(realm, commandTraitGroupsItem, cache);
                }
                commandTraitGroupsOsList.setRow(i, cacheItemIndexcommandTraitGroupsList);
            }
        } else {
            commandTraitGroupsOsList.removeAll();
            if (commandTraitGroupsList != null) {
                for (com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup commandTraitGroupsItem : commandTraitGroupsList) {
                    Long cacheItemIndexcommandTraitGroupsList = cache.get(commandTraitGroupsItem);
                    if (cacheItemIndexcommandTraitGroupsList == null) {
                        cacheItemIndexcommandTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insertOrUpdate(realm, commandTraitGroupsItem, cache);
                    }
                    commandTraitGroupsOsList.addRow(cacheItemIndexcommandTraitGroupsList);
                }
            }
        }

        // artefactGroups is updated the same way through ArtefactGroup's insertOrUpdate.
        OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$artefactGroups();
        if (artefactGroupsList != null && artefactGroupsList.size() == artefactGroupsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = artefactGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup artefactGroupsItem = artefactGroupsList.get(i);
                Long cacheItemIndexartefactGroupsList = cache.get(artefactGroupsItem);
                if (cacheItemIndexartefactGroupsList == null) {
                    cacheItemIndexartefactGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                }
                artefactGroupsOsList.setRow(i, cacheItemIndexartefactGroupsList);
            }
        } else {
            artefactGroupsOsList.removeAll();
            if (artefactGroupsList != null) {
                for (com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup artefactGroupsItem : artefactGroupsList) {
                    Long cacheItemIndexartefactGroupsList = cache.get(artefactGroupsItem);
                    if (cacheItemIndexartefactGroupsList == null) {
                        cacheItemIndexartefactGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                    }
                    artefactGroupsOsList.addRow(cacheItemIndexartefactGroupsList);
                }
            }
        }

        // divisionName: overwritten or set to null.
        String realmGet$divisionName = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$divisionName();
        if (realmGet$divisionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.divisionNameIndex, rowIndex, realmGet$divisionName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.divisionNameIndex, rowIndex, false);
        }

        // divisions: equal sizes mean each slot is replaced by the matching source element's
        // index; otherwise the list is rebuilt.
        OsList divisionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.divisionsIndex);
        RealmList<com.melvoto.ageofsigmar.army.models.Division> divisionsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$divisions();
        if (divisionsList != null && divisionsList.size() == divisionsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = divisionsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.army.models.Division divisionsItem = divisionsList.get(i);
                Long cacheItemIndexdivisionsList = cache.get(divisionsItem);
                if (cacheItemIndexdivisionsList == null) {
                    cacheItemIndexdivisionsList = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, divisionsItem, cache);
                }
                divisionsOsList.setRow(i, cacheItemIndexdivisionsList);
            }
        } else {
            divisionsOsList.removeAll();
            if (divisionsList != null) {
                for (com.melvoto.ageofsigmar.army.models.Division divisionsItem : divisionsList) {
                    Long cacheItemIndexdivisionsList = cache.get(divisionsItem);
                    if (cacheItemIndexdivisionsList == null) {
                        cacheItemIndexdivisionsList = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, divisionsItem, cache);
                    }
                    divisionsOsList.addRow(cacheItemIndexdivisionsList);
                }
            }
        }

        // spellGroups: the first ExceptionalTraitGroup list. Its elements' rows are shared through
        // the cache with the four lists that follow.
        OsList spellGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.spellGroupsIndex);
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> spellGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$spellGroups();
        if (spellGroupsList != null && spellGroupsList.size() == spellGroupsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = spellGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup spellGroupsItem = spellGroupsList.get(i);
                Long cacheItemIndexspellGroupsList = cache.get(spellGroupsItem);
                if (cacheItemIndexspellGroupsList == null) {
                    cacheItemIndexspellGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, spellGroupsItem, cache);
                }
                spellGroupsOsList.setRow(i, cacheItemIndexspellGroupsList);
            }
        } else {
            spellGroupsOsList.removeAll();
            if (spellGroupsList != null) {
                for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup spellGroupsItem : spellGroupsList) {
                    Long cacheItemIndexspellGroupsList = cache.get(spellGroupsItem);
                    if (cacheItemIndexspellGroupsList == null) {
                        cacheItemIndexspellGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, spellGroupsItem, cache);
                    }
                    spellGroupsOsList.addRow(cacheItemIndexspellGroupsList);
                }
            }
        }

        // prayerGroups: same equal-size decision against the reused row's current length.
        OsList prayerGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prayerGroupsIndex);
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> prayerGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$prayerGroups();
        if (prayerGroupsList != null && prayerGroupsList.size() == prayerGroupsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = prayerGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup prayerGroupsItem = prayerGroupsList.get(i);
                Long cacheItemIndexprayerGroupsList = cache.get(prayerGroupsItem);
                if (cacheItemIndexprayerGroupsList == null) {
                    cacheItemIndexprayerGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, prayerGroupsItem, cache);
                }
                prayerGroupsOsList.setRow(i, cacheItemIndexprayerGroupsList);
            }
        } else {
            prayerGroupsOsList.removeAll();
            if (prayerGroupsList != null) {
                for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup prayerGroupsItem : prayerGroupsList) {
                    Long cacheItemIndexprayerGroupsList = cache.get(prayerGroupsItem);
                    if (cacheItemIndexprayerGroupsList == null) {
                        cacheItemIndexprayerGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, prayerGroupsItem, cache);
                    }
                    prayerGroupsOsList.addRow(cacheItemIndexprayerGroupsList);
                }
            }
        }

        // generalSpecificTraitGroups: a null source list empties the column.
        OsList generalSpecificTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.generalSpecificTraitGroupsIndex);
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> generalSpecificTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$generalSpecificTraitGroups();
        if (generalSpecificTraitGroupsList != null && generalSpecificTraitGroupsList.size() == generalSpecificTraitGroupsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = generalSpecificTraitGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup generalSpecificTraitGroupsItem = generalSpecificTraitGroupsList.get(i);
                Long cacheItemIndexgeneralSpecificTraitGroupsList = cache.get(generalSpecificTraitGroupsItem);
                if (cacheItemIndexgeneralSpecificTraitGroupsList == null) {
                    cacheItemIndexgeneralSpecificTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, generalSpecificTraitGroupsItem, cache);
                }
                generalSpecificTraitGroupsOsList.setRow(i, cacheItemIndexgeneralSpecificTraitGroupsList);
            }
        } else {
            generalSpecificTraitGroupsOsList.removeAll();
            if (generalSpecificTraitGroupsList != null) {
                for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup generalSpecificTraitGroupsItem : generalSpecificTraitGroupsList) {
                    Long cacheItemIndexgeneralSpecificTraitGroupsList = cache.get(generalSpecificTraitGroupsItem);
                    if (cacheItemIndexgeneralSpecificTraitGroupsList == null) {
                        cacheItemIndexgeneralSpecificTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, generalSpecificTraitGroupsItem, cache);
                    }
                    generalSpecificTraitGroupsOsList.addRow(cacheItemIndexgeneralSpecificTraitGroupsList);
                }
            }
        }

        // mountTraitGroups: each source element's index comes from the cache or from
        // insertOrUpdate.
        OsList mountTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mountTraitGroupsIndex);
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> mountTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$mountTraitGroups();
        if (mountTraitGroupsList != null && mountTraitGroupsList.size() == mountTraitGroupsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = mountTraitGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup mountTraitGroupsItem = mountTraitGroupsList.get(i);
                Long cacheItemIndexmountTraitGroupsList = cache.get(mountTraitGroupsItem);
                if (cacheItemIndexmountTraitGroupsList == null) {
                    cacheItemIndexmountTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, mountTraitGroupsItem, cache);
                }
                mountTraitGroupsOsList.setRow(i, cacheItemIndexmountTraitGroupsList);
            }
        } else {
            mountTraitGroupsOsList.removeAll();
            if (mountTraitGroupsList != null) {
                for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup mountTraitGroupsItem : mountTraitGroupsList) {
                    Long cacheItemIndexmountTraitGroupsList = cache.get(mountTraitGroupsItem);
                    if (cacheItemIndexmountTraitGroupsList == null) {
                        cacheItemIndexmountTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, mountTraitGroupsItem, cache);
                    }
                    mountTraitGroupsOsList.addRow(cacheItemIndexmountTraitGroupsList);
                }
            }
        }

        // warchanterWarbeatGroups: the last list rewritten.
        OsList warchanterWarbeatGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.warchanterWarbeatGroupsIndex);
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> warchanterWarbeatGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$warchanterWarbeatGroups();
        if (warchanterWarbeatGroupsList != null && warchanterWarbeatGroupsList.size() == warchanterWarbeatGroupsOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = warchanterWarbeatGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup warchanterWarbeatGroupsItem = warchanterWarbeatGroupsList.get(i);
                Long cacheItemIndexwarchanterWarbeatGroupsList = cache.get(warchanterWarbeatGroupsItem);
                if (cacheItemIndexwarchanterWarbeatGroupsList == null) {
                    cacheItemIndexwarchanterWarbeatGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, warchanterWarbeatGroupsItem, cache);
                }
                warchanterWarbeatGroupsOsList.setRow(i, cacheItemIndexwarchanterWarbeatGroupsList);
            }
        } else {
            warchanterWarbeatGroupsOsList.removeAll();
            if (warchanterWarbeatGroupsList != null) {
                for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup warchanterWarbeatGroupsItem : warchanterWarbeatGroupsList) {
                    Long cacheItemIndexwarchanterWarbeatGroupsList = cache.get(warchanterWarbeatGroupsItem);
                    if (cacheItemIndexwarchanterWarbeatGroupsList == null) {
                        cacheItemIndexwarchanterWarbeatGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, warchanterWarbeatGroupsItem, cache);
                    }
                    warchanterWarbeatGroupsOsList.addRow(cacheItemIndexwarchanterWarbeatGroupsList);
                }
            }
        }

        com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword fourthAddedKeywordObj = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$fourthAddedKeyword();
        if (fourthAddedKeywordObj != null) {
            Long cachefourthAddedKeyword = cache.get(fourthAddedKeywordObj);
            if (cachefourthAddedKeyword == null) {
                cachefourthAddedKeyword = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, fourthAddedKeywordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fourthAddedKeywordIndex, rowIndex, cachefourthAddedKeyword, false);
        } else {
            // A null source link clears any link the reused row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fourthAddedKeywordIndex, rowIndex);
        }
        // Returns the reused or new row index for the caller's link list or cache.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate that shares one cache across the iterator. Cached objects are
     * skipped, and managed objects of this Realm are only recorded with their index. Every other
     * object is matched by id to an existing row or given a new one, then has all its non-key
     * fields rewritten exactly as in the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmAllegiance.class);
        long tableNativePtr = table.getNativePtr();
        RealmAllegianceColumnInfo columnInfo = (RealmAllegianceColumnInfo) realm.getSchema().getColumnInfo(RealmAllegiance.class);
        long pkColumnKey = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // An object met a second time, in the iterator or through a link, is not written
            // again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A found row is reused; no duplicate-key check takes place here.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                // Cached before the fields are written, so a recursive insertOrUpdate that reaches
                // this object again returns this row index.
                cache.put(object, rowIndex);
                String realmGet$name = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    // Null name becomes a null cell, clearing any earlier value of a reused row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }

                // allies is rewritten in place when sizes match, otherwise cleared and refilled.
                OsList alliesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.alliesIndex);
                RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> alliesList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$allies();
                if (alliesList != null && alliesList.size() == alliesOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = alliesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword alliesItem = alliesList.get(i);
                        Long cacheItemIndexalliesList = cache.get(alliesItem);
                        if (cacheItemIndexalliesList == null) {
                            cacheItemIndexalliesList = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, alliesItem, cache);
                        }
                        alliesOsList.setRow(i, cacheItemIndexalliesList);
                    }
                } else {
                    alliesOsList.removeAll();
                    if (alliesList != null) {
                        for (com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword alliesItem : alliesList) {
                            Long cacheItemIndexalliesList = cache.get(alliesItem);
                            if (cacheItemIndexalliesList == null) {
                                cacheItemIndexalliesList = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, alliesItem, cache);
                            }
                            alliesOsList.addRow(cacheItemIndexalliesList);
                        }
                    }
                }

                // keywords is emptied first in every case, then refilled from the source.
                OsList keywordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.keywordsIndex);
                keywordsOsList.removeAll();
                RealmList<String> keywordsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$keywords();
                if (keywordsList != null) {
                    for (String keywordsItem : keywordsList) {
                        if (keywordsItem == null) {
                            keywordsOsList.addNull();
                        } else {
                            keywordsOsList.addString(keywordsItem);
                        }
                    }
                }

                OsList exclusionKeywordsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.exclusionKeywordsIndex);
                exclusionKeywordsOsList.removeAll();
                RealmList<String> exclusionKeywordsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$exclusionKeywords();
                if (exclusionKeywordsList != null) {
                    for (String exclusionKeywordsItem : exclusionKeywordsList) {
                        if (exclusionKeywordsItem == null) {
                            exclusionKeywordsOsList.addNull();
                        } else {
                            exclusionKeywordsOsList.addString(exclusionKeywordsItem);
                        }
                    }
                }

                // grandAlliance: a null source value clears the cell.
                String realmGet$grandAlliance = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$grandAlliance();
                if (realmGet$grandAlliance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceIndex, rowIndex, realmGet$grandAlliance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.grandAllianceIndex, rowIndex, false);
                }

                // commandTraitGroups follows the same equal-size rule as in the single-object
                // form.
                OsList commandTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitGroupsIndex);
                RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup> commandTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$commandTraitGroups();
                if (commandTraitGroupsList != null && commandTraitGroupsList.size() == commandTraitGroupsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = commandTraitGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup commandTraitGroupsItem = commandTraitGroupsList.get(i);
                        Long cacheItemIndexcommandTraitGroupsList = cache.get(commandTraitGroupsItem);
                        if (cacheItemIndexcommandTraitGroupsList == null) {
                            cacheItemIndexcommandTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insertOrUpdate(realm, commandTraitGroupsItem, cache);
                        }
                        commandTraitGroupsOsList.setRow(i, cacheItemIndexcommandTraitGroupsList);
                    }
                } else {
                    commandTraitGroupsOsList.removeAll();
                    if (commandTraitGroupsList != null) {
                        for (com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup commandTraitGroupsItem : commandTraitGroupsList) {
                            Long cacheItemIndexcommandTraitGroupsList = cache.get(commandTraitGroupsItem);
                            if (cacheItemIndexcommandTraitGroupsList == null) {
                                cacheItemIndexcommandTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insertOrUpdate(realm, commandTraitGroupsItem, cache);
                            }
                            commandTraitGroupsOsList.addRow(cacheItemIndexcommandTraitGroupsList);
                        }
                    }
                }

                // artefactGroups: same rule, using ArtefactGroup's insertOrUpdate for uncached
                // elements.
                OsList artefactGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactGroupsIndex);
                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup> artefactGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$artefactGroups();
                if (artefactGroupsList != null && artefactGroupsList.size() == artefactGroupsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = artefactGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup artefactGroupsItem = artefactGroupsList.get(i);
                        Long cacheItemIndexartefactGroupsList = cache.get(artefactGroupsItem);
                        if (cacheItemIndexartefactGroupsList == null) {
                            cacheItemIndexartefactGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                        }
                        artefactGroupsOsList.setRow(i, cacheItemIndexartefactGroupsList);
                    }
                } else {
                    artefactGroupsOsList.removeAll();
                    if (artefactGroupsList != null) {
                        for (com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup artefactGroupsItem : artefactGroupsList) {
                            Long cacheItemIndexartefactGroupsList = cache.get(artefactGroupsItem);
                            if (cacheItemIndexartefactGroupsList == null) {
                                cacheItemIndexartefactGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, artefactGroupsItem, cache);
                            }
                            artefactGroupsOsList.addRow(cacheItemIndexartefactGroupsList);
                        }
                    }
                }

                // divisionName: overwritten or nulled.
                String realmGet$divisionName = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface)object).realmGet$divisionName();
                if (realmGet$divisionName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.divisionNameIndex, rowIndex, realmGet$divisionName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.divisionNameIndex, rowIndex, false);
                }

                // divisions: rewritten with Division's insertOrUpdate.
                OsList divisionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.divisionsIndex);
                RealmList<com.melvoto.ageofsigmar.army.models.Division> divisionsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$divisions();
                if (divisionsList != null && divisionsList.size() == divisionsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = divisionsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.melvoto.ageofsigmar.army.models.Division divisionsItem = divisionsList.get(i);
                        Long cacheItemIndexdivisionsList = cache.get(divisionsItem);
                        if (cacheItemIndexdivisionsList == null) {
                            cacheItemIndexdivisionsList = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, divisionsItem, cache);
                        }
                        divisionsOsList.setRow(i, cacheItemIndexdivisionsList);
                    }
                } else {
                    divisionsOsList.removeAll();
                    if (divisionsList != null) {
                        for (com.melvoto.ageofsigmar.army.models.Division divisionsItem : divisionsList) {
                            Long cacheItemIndexdivisionsList = cache.get(divisionsItem);
                            if (cacheItemIndexdivisionsList == null) {
                                cacheItemIndexdivisionsList = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, divisionsItem, cache);
                            }
                            divisionsOsList.addRow(cacheItemIndexdivisionsList);
                        }
                    }
                }

                // spellGroups: first of the ExceptionalTraitGroup lists in the batch loop.
                OsList spellGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.spellGroupsIndex);
                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> spellGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$spellGroups();
                if (spellGroupsList != null && spellGroupsList.size() == spellGroupsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = spellGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup spellGroupsItem = spellGroupsList.get(i);
                        Long cacheItemIndexspellGroupsList = cache.get(spellGroupsItem);
                        if (cacheItemIndexspellGroupsList == null) {
                            cacheItemIndexspellGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, spellGroupsItem, cache);
                        }
                        spellGroupsOsList.setRow(i, cacheItemIndexspellGroupsList);
                    }
                } else {
                    spellGroupsOsList.removeAll();
                    if (spellGroupsList != null) {
                        for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup spellGroupsItem : spellGroupsList) {
                            Long cacheItemIndexspellGroupsList = cache.get(spellGroupsItem);
                            if (cacheItemIndexspellGroupsList == null) {
                                cacheItemIndexspellGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, spellGroupsItem, cache);
                            }
                            spellGroupsOsList.addRow(cacheItemIndexspellGroupsList);
                        }
                    }
                }

                // prayerGroups: same rewrite rule.
                OsList prayerGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prayerGroupsIndex);
                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> prayerGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$prayerGroups();
                if (prayerGroupsList != null && prayerGroupsList.size() == prayerGroupsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = prayerGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup prayerGroupsItem = prayerGroupsList.get(i);
                        Long cacheItemIndexprayerGroupsList = cache.get(prayerGroupsItem);
                        if (cacheItemIndexprayerGroupsList == null) {
                            cacheItemIndexprayerGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, prayerGroupsItem, cache);
                        }
                        prayerGroupsOsList.setRow(i, cacheItemIndexprayerGroupsList);
                    }
                } else {
                    prayerGroupsOsList.removeAll();
                    if (prayerGroupsList != null) {
                        for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup prayerGroupsItem : prayerGroupsList) {
                            Long cacheItemIndexprayerGroupsList = cache.get(prayerGroupsItem);
                            if (cacheItemIndexprayerGroupsList == null) {
                                cacheItemIndexprayerGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, prayerGroupsItem, cache);
                            }
                            prayerGroupsOsList.addRow(cacheItemIndexprayerGroupsList);
                        }
                    }
                }

                // generalSpecificTraitGroups: same rewrite rule.
                OsList generalSpecificTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.generalSpecificTraitGroupsIndex);
                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> generalSpecificTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$generalSpecificTraitGroups();
                if (generalSpecificTraitGroupsList != null && generalSpecificTraitGroupsList.size() == generalSpecificTraitGroupsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = generalSpecificTraitGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup generalSpecificTraitGroupsItem = generalSpecificTraitGroupsList.get(i);
                        Long cacheItemIndexgeneralSpecificTraitGroupsList = cache.get(generalSpecificTraitGroupsItem);
                        if (cacheItemIndexgeneralSpecificTraitGroupsList == null) {
                            cacheItemIndexgeneralSpecificTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, generalSpecificTraitGroupsItem, cache);
                        }
                        generalSpecificTraitGroupsOsList.setRow(i, cacheItemIndexgeneralSpecificTraitGroupsList);
                    }
                } else {
                    generalSpecificTraitGroupsOsList.removeAll();
                    if (generalSpecificTraitGroupsList != null) {
                        for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup generalSpecificTraitGroupsItem : generalSpecificTraitGroupsList) {
                            Long cacheItemIndexgeneralSpecificTraitGroupsList = cache.get(generalSpecificTraitGroupsItem);
                            if (cacheItemIndexgeneralSpecificTraitGroupsList == null) {
                                cacheItemIndexgeneralSpecificTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, generalSpecificTraitGroupsItem, cache);
                            }
                            generalSpecificTraitGroupsOsList.addRow(cacheItemIndexgeneralSpecificTraitGroupsList);
                        }
                    }
                }

                // mountTraitGroups: same rewrite rule.
                OsList mountTraitGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mountTraitGroupsIndex);
                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> mountTraitGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$mountTraitGroups();
                if (mountTraitGroupsList != null && mountTraitGroupsList.size() == mountTraitGroupsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = mountTraitGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup mountTraitGroupsItem = mountTraitGroupsList.get(i);
                        Long cacheItemIndexmountTraitGroupsList = cache.get(mountTraitGroupsItem);
                        if (cacheItemIndexmountTraitGroupsList == null) {
                            cacheItemIndexmountTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, mountTraitGroupsItem, cache);
                        }
                        mountTraitGroupsOsList.setRow(i, cacheItemIndexmountTraitGroupsList);
                    }
                } else {
                    mountTraitGroupsOsList.removeAll();
                    if (mountTraitGroupsList != null) {
                        for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup mountTraitGroupsItem : mountTraitGroupsList) {
                            Long cacheItemIndexmountTraitGroupsList = cache.get(mountTraitGroupsItem);
                            if (cacheItemIndexmountTraitGroupsList == null) {
                                cacheItemIndexmountTraitGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, mountTraitGroupsItem, cache);
                            }
                            mountTraitGroupsOsList.addRow(cacheItemIndexmountTraitGroupsList);
                        }
                    }
                }

                // warchanterWarbeatGroups: the last list of each object.
                OsList warchanterWarbeatGroupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.warchanterWarbeatGroupsIndex);
                RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> warchanterWarbeatGroupsList = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$warchanterWarbeatGroups();
                if (warchanterWarbeatGroupsList != null && warchanterWarbeatGroupsList.size() == warchanterWarbeatGroupsOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectCount = warchanterWarbeatGroupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup warchanterWarbeatGroupsItem = warchanterWarbeatGroupsList.get(i);
                        Long cacheItemIndexwarchanterWarbeatGroupsList = cache.get(warchanterWarbeatGroupsItem);
                        if (cacheItemIndexwarchanterWarbeatGroupsList == null) {
                            cacheItemIndexwarchanterWarbeatGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, warchanterWarbeatGroupsItem, cache);
                        }
                        warchanterWarbeatGroupsOsList.setRow(i, cacheItemIndexwarchanterWarbeatGroupsList);
                    }
                } else {
                    warchanterWarbeatGroupsOsList.removeAll();
                    if (warchanterWarbeatGroupsList != null) {
                        for (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup warchanterWarbeatGroupsItem : warchanterWarbeatGroupsList) {
                            Long cacheItemIndexwarchanterWarbeatGroupsList = cache.get(warchanterWarbeatGroupsItem);
                            if (cacheItemIndexwarchanterWarbeatGroupsList == null) {
                                cacheItemIndexwarchanterWarbeatGroupsList = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, warchanterWarbeatGroupsItem, cache);
                            }
                            warchanterWarbeatGroupsOsList.addRow(cacheItemIndexwarchanterWarbeatGroupsList);
                        }
                    }
                }

                com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword fourthAddedKeywordObj = ((com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) object).realmGet$fourthAddedKeyword();
                if (fourthAddedKeywordObj != null) {
                    Long cachefourthAddedKeyword = cache.get(fourthAddedKeywordObj);
                    if (cachefourthAddedKeyword == null) {
                        cachefourthAddedKeyword = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, fourthAddedKeywordObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fourthAddedKeywordIndex, rowIndex, cachefourthAddedKeyword, false);
                } else {
                    // A null link clears the reused row's link before the loop moves to the next
                    // object.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.fourthAddedKeywordIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Produces an unmanaged copy of a managed RealmAllegiance, following links down to maxDepth. A
     * null source, or a currentDepth beyond maxDepth, yields null. cache maps each source to its
     * copy and the smallest depth at which it was reached, so shared objects are copied once and
     * cycles end at the cached copy. At currentDepth equal to maxDepth, link lists are set to
     * null, while strings and string lists are still copied; the single link is requested at
     * currentDepth + 1.
     */
    public static RealmAllegiance createDetachedCopy(RealmAllegiance realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1 and the root at depth 0, the root gets its lists filled by
        // children requested at depth 1; a RealmAllegiance requested at depth 2 returns null here.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmAllegiance unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmAllegiance();
            // Registered before any field is copied, so a link leading back to realmObject returns
            // this object instead of recursing again.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Met at the same or a greater depth than before: the earlier copy already has at
                // least as many levels, so it is returned unchanged. For example, cached at
                // minDepth 1 and met again at depth 2, the cached object is returned.
                return (RealmAllegiance)cachedObject.object;
            }
            // Met at a shallower depth than before, for example cached at minDepth 3 and now met
            // at depth 1: the same object is refilled with more levels below, and its minDepth is
            // lowered to 1.
            unmanagedObject = (RealmAllegiance) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface unmanagedCopy = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) unmanagedObject;
        com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface realmSource = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) realmObject;
        // Strings are copied at every depth, maxDepth included.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());

        // Deep copy of allies
        if (currentDepth == maxDepth) {
            // At the depth limit, allies is set to null rather than to an empty list.
            unmanagedCopy.realmSet$allies(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> managedalliesList = realmSource.realmGet$allies();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> unmanagedalliesList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword>();
            unmanagedCopy.realmSet$allies(unmanagedalliesList);
            // Children are passed one level deeper, so with currentDepth 0 each CompoundKeyword
            // copy starts at depth 1.
            int nextDepth = currentDepth + 1;
            int size = managedalliesList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword item = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createDetachedCopy(managedalliesList.get(i), nextDepth, maxDepth, cache);
                unmanagedalliesList.add(item);
            }
        }

        // String lists are copied at every depth by filling a new unmanaged list with addAll from
        // the managed one.
        unmanagedCopy.realmSet$keywords(new RealmList<String>());
        unmanagedCopy.realmGet$keywords().addAll(realmSource.realmGet$keywords());

        unmanagedCopy.realmSet$exclusionKeywords(new RealmList<String>());
        unmanagedCopy.realmGet$exclusionKeywords().addAll(realmSource.realmGet$exclusionKeywords());
        // Optional string copied as is, null included.
        unmanagedCopy.realmSet$grandAlliance(realmSource.realmGet$grandAlliance());

        // Deep copy of commandTraitGroups
        if (currentDepth == maxDepth) {
            // At the limit commandTraitGroups is null; below it a new list is filled from
            // CommandTraitGroup's detached copies.
            unmanagedCopy.realmSet$commandTraitGroups(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup> managedcommandTraitGroupsList = realmSource.realmGet$commandTraitGroups();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup> unmanagedcommandTraitGroupsList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup>();
            unmanagedCopy.realmSet$commandTraitGroups(unmanagedcommandTraitGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedcommandTraitGroupsList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createDetachedCopy(managedcommandTraitGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcommandTraitGroupsList.add(item);
            }
        }

        // Deep copy of artefactGroups
        if (currentDepth == maxDepth) {
            // artefactGroups follows the same limit rule.
            unmanagedCopy.realmSet$artefactGroups(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup> managedartefactGroupsList = realmSource.realmGet$artefactGroups();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup> unmanagedartefactGroupsList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup>();
            unmanagedCopy.realmSet$artefactGroups(unmanagedartefactGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedartefactGroupsList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup item = com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createDetachedCopy(managedartefactGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedartefactGroupsList.add(item);
            }
        }

        // divisionName is copied at every depth, like the other strings.
        unmanagedCopy.realmSet$divisionName(realmSource.realmGet$divisionName());

        // Deep copy of divisions
        if (currentDepth == maxDepth) {
            // divisions: null at the limit, otherwise one detached Division per stored link.
            unmanagedCopy.realmSet$divisions(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.army.models.Division> manageddivisionsList = realmSource.realmGet$divisions();
            RealmList<com.melvoto.ageofsigmar.army.models.Division> unmanageddivisionsList = new RealmList<com.melvoto.ageofsigmar.army.models.Division>();
            unmanagedCopy.realmSet$divisions(unmanageddivisionsList);
            int nextDepth = currentDepth + 1;
            int size = manageddivisionsList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.army.models.Division item = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createDetachedCopy(manageddivisionsList.get(i), nextDepth, maxDepth, cache);
                unmanageddivisionsList.add(item);
            }
        }

        // Deep copy of spellGroups
        if (currentDepth == maxDepth) {
            // spellGroups: the first of the ExceptionalTraitGroup lists. They share the cache, so
            // a group linked from two lists yields one copy.
            unmanagedCopy.realmSet$spellGroups(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> managedspellGroupsList = realmSource.realmGet$spellGroups();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> unmanagedspellGroupsList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup>();
            unmanagedCopy.realmSet$spellGroups(unmanagedspellGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedspellGroupsList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createDetachedCopy(managedspellGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedspellGroupsList.add(item);
            }
        }

        // Deep copy of prayerGroups
        if (currentDepth == maxDepth) {
            // prayerGroups: same limit rule and order-preserving fill.
            unmanagedCopy.realmSet$prayerGroups(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> managedprayerGroupsList = realmSource.realmGet$prayerGroups();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> unmanagedprayerGroupsList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup>();
            unmanagedCopy.realmSet$prayerGroups(unmanagedprayerGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedprayerGroupsList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createDetachedCopy(managedprayerGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedprayerGroupsList.add(item);
            }
        }

        // Deep copy of generalSpecificTraitGroups
        if (currentDepth == maxDepth) {
            // generalSpecificTraitGroups: same.
            unmanagedCopy.realmSet$generalSpecificTraitGroups(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> managedgeneralSpecificTraitGroupsList = realmSource.realmGet$generalSpecificTraitGroups();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> unmanagedgeneralSpecificTraitGroupsList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup>();
            unmanagedCopy.realmSet$generalSpecificTraitGroups(unmanagedgeneralSpecificTraitGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedgeneralSpecificTraitGroupsList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createDetachedCopy(managedgeneralSpecificTraitGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedgeneralSpecificTraitGroupsList.add(item);
            }
        }

        // Deep copy of mountTraitGroups
        if (currentDepth == maxDepth) {
            // mountTraitGroups: same.
            unmanagedCopy.realmSet$mountTraitGroups(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> managedmountTraitGroupsList = realmSource.realmGet$mountTraitGroups();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> unmanagedmountTraitGroupsList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup>();
            unmanagedCopy.realmSet$mountTraitGroups(unmanagedmountTraitGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedmountTraitGroupsList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createDetachedCopy(managedmountTraitGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedmountTraitGroupsList.add(item);
            }
        }

        // Deep copy of warchanterWarbeatGroups
        if (currentDepth == maxDepth) {
            // warchanterWarbeatGroups: the last list under the depth rule.
            unmanagedCopy.realmSet$warchanterWarbeatGroups(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> managedwarchanterWarbeatGroupsList = realmSource.realmGet$warchanterWarbeatGroups();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> unmanagedwarchanterWarbeatGroupsList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup>();
            unmanagedCopy.realmSet$warchanterWarbeatGroups(unmanagedwarchanterWarbeatGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedwarchanterWarbeatGroupsList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup item = com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createDetachedCopy(managedwarchanterWarbeatGroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedwarchanterWarbeatGroupsList.add(item);
            }
        }

        // Deep copy of fourthAddedKeyword
        unmanagedCopy.realmSet$fourthAddedKeyword(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createDetachedCopy(realmSource.realmGet$fourthAddedKeyword(), currentDepth + 1, maxDepth, cache));

        // The returned object is the one stored in cache for realmObject, so later encounters of
        // the same source reuse it.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values, then
     * returns realmObject. Strings and string lists go through the setters. Each link list is
     * rewritten in place when sizes match and cleared and refilled otherwise. Each linked element
     * comes from the cache or from its proxy's copyOrUpdate with update true.
     */
    static RealmAllegiance update(Realm realm, RealmAllegiance realmObject, RealmAllegiance newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface realmObjectTarget = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) realmObject;
        com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxyInterface) newObject;
        // The id is not touched; copyOrUpdate found this row by that id.
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> alliesList = realmObjectSource.realmGet$allies();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> alliesRealmList = realmObjectTarget.realmGet$allies();
        // Example: the target has two allies and the source has two, so both slots are replaced
        // with set and the length stays two. A null source list takes the else branch and empties
        // the target.
        if (alliesList != null && alliesList.size() == alliesRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = alliesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword alliesItem = alliesList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword) cache.get(alliesItem);
                if (cacheitem != null) {
                    // set replaces the element at i. A cached item is an object already produced
                    // during this operation.
                    alliesRealmList.set(i, cacheitem);
                } else {
                    alliesRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, alliesItem, true, cache));
                }
            }
        } else {
            alliesRealmList.clear();
            if (alliesList != null) {
                for (int i = 0; i < alliesList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword alliesItem = alliesList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword) cache.get(alliesItem);
                    if (cacheitem != null) {
                        alliesRealmList.add(cacheitem);
                    } else {
                        alliesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, alliesItem, true, cache));
                    }
                }
            }
        }

        // Passing the source list to the setter empties the target column and appends the source
        // strings.
        realmObjectTarget.realmSet$keywords(realmObjectSource.realmGet$keywords());

        realmObjectTarget.realmSet$exclusionKeywords(realmObjectSource.realmGet$exclusionKeywords());
        // Optional string: null in the source clears the target cell.
        realmObjectTarget.realmSet$grandAlliance(realmObjectSource.realmGet$grandAlliance());
        // commandTraitGroups: same in-place-or-rebuild rule, with CommandTraitGroup's copyOrUpdate
        // in update mode.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup> commandTraitGroupsList = realmObjectSource.realmGet$commandTraitGroups();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup> commandTraitGroupsRealmList = realmObjectTarget.realmGet$commandTraitGroups();
        if (commandTraitGroupsList != null && commandTraitGroupsList.size() == commandTraitGroupsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = commandTraitGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup commandTraitGroupsItem = commandTraitGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup) cache.get(commandTraitGroupsItem);
                if (cacheitem != null) {
                    commandTraitGroupsRealmList.set(i, cacheitem);
                } else {
                    commandTraitGroupsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.copyOrUpdate(realm, commandTraitGroupsItem, true, cache));
                }
            }
        } else {
            commandTraitGroupsRealmList.clear();
            if (commandTraitGroupsList != null) {
                for (int i = 0; i < commandTraitGroupsList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup commandTraitGroupsItem = commandTraitGroupsList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup) cache.get(commandTraitGroupsItem);
                    if (cacheitem != null) {
                        commandTraitGroupsRealmList.add(cacheitem);
                    } else {
                        commandTraitGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.copyOrUpdate(realm, commandTraitGroupsItem, true, cache));
                    }
                }
            }
        }

        // artefactGroups: same rule.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup> artefactGroupsList = realmObjectSource.realmGet$artefactGroups();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup> artefactGroupsRealmList = realmObjectTarget.realmGet$artefactGroups();
        if (artefactGroupsList != null && artefactGroupsList.size() == artefactGroupsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = artefactGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup artefactGroupsItem = artefactGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup) cache.get(artefactGroupsItem);
                if (cacheitem != null) {
                    artefactGroupsRealmList.set(i, cacheitem);
                } else {
                    artefactGroupsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.copyOrUpdate(realm, artefactGroupsItem, true, cache));
                }
            }
        } else {
            artefactGroupsRealmList.clear();
            if (artefactGroupsList != null) {
                for (int i = 0; i < artefactGroupsList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup artefactGroupsItem = artefactGroupsList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup) cache.get(artefactGroupsItem);
                    if (cacheitem != null) {
                        artefactGroupsRealmList.add(cacheitem);
                    } else {
                        artefactGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.copyOrUpdate(realm, artefactGroupsItem, true, cache));
                    }
                }
            }
        }
        // divisionName: overwritten, null included.
        realmObjectTarget.realmSet$divisionName(realmObjectSource.realmGet$divisionName());
        // divisions: same rule, through Division's copyOrUpdate.
        RealmList<com.melvoto.ageofsigmar.army.models.Division> divisionsList = realmObjectSource.realmGet$divisions();
        RealmList<com.melvoto.ageofsigmar.army.models.Division> divisionsRealmList = realmObjectTarget.realmGet$divisions();
        if (divisionsList != null && divisionsList.size() == divisionsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = divisionsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.army.models.Division divisionsItem = divisionsList.get(i);
                com.melvoto.ageofsigmar.army.models.Division cacheitem = (com.melvoto.ageofsigmar.army.models.Division) cache.get(divisionsItem);
                if (cacheitem != null) {
                    divisionsRealmList.set(i, cacheitem);
                } else {
                    divisionsRealmList.set(i, com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, divisionsItem, true, cache));
                }
            }
        } else {
            divisionsRealmList.clear();
            if (divisionsList != null) {
                for (int i = 0; i < divisionsList.size(); i++) {
                    com.melvoto.ageofsigmar.army.models.Division divisionsItem = divisionsList.get(i);
                    com.melvoto.ageofsigmar.army.models.Division cacheitem = (com.melvoto.ageofsigmar.army.models.Division) cache.get(divisionsItem);
                    if (cacheitem != null) {
                        divisionsRealmList.add(cacheitem);
                    } else {
                        divisionsRealmList.add(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, divisionsItem, true, cache));
                    }
                }
            }
        }

        // spellGroups: first of the ExceptionalTraitGroup lists, which share the cache.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> spellGroupsList = realmObjectSource.realmGet$spellGroups();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> spellGroupsRealmList = realmObjectTarget.realmGet$spellGroups();
        if (spellGroupsList != null && spellGroupsList.size() == spellGroupsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = spellGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup spellGroupsItem = spellGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(spellGroupsItem);
                if (cacheitem != null) {
                    spellGroupsRealmList.set(i, cacheitem);
                } else {
                    spellGroupsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, spellGroupsItem, true, cache));
                }
            }
        } else {
            spellGroupsRealmList.clear();
            if (spellGroupsList != null) {
                for (int i = 0; i < spellGroupsList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup spellGroupsItem = spellGroupsList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(spellGroupsItem);
                    if (cacheitem != null) {
                        spellGroupsRealmList.add(cacheitem);
                    } else {
                        spellGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, spellGroupsItem, true, cache));
                    }
                }
            }
        }

        // prayerGroups: same rule.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> prayerGroupsList = realmObjectSource.realmGet$prayerGroups();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> prayerGroupsRealmList = realmObjectTarget.realmGet$prayerGroups();
        if (prayerGroupsList != null && prayerGroupsList.size() == prayerGroupsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = prayerGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup prayerGroupsItem = prayerGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(prayerGroupsItem);
                if (cacheitem != null) {
                    prayerGroupsRealmList.set(i, cacheitem);
                } else {
                    prayerGroupsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, prayerGroupsItem, true, cache));
                }
            }
        } else {
            prayerGroupsRealmList.clear();
            if (prayerGroupsList != null) {
                for (int i = 0; i < prayerGroupsList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup prayerGroupsItem = prayerGroupsList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(prayerGroupsItem);
                    if (cacheitem != null) {
                        prayerGroupsRealmList.add(cacheitem);
                    } else {
                        prayerGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, prayerGroupsItem, true, cache));
                    }
                }
            }
        }

        // generalSpecificTraitGroups: same rule.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> generalSpecificTraitGroupsList = realmObjectSource.realmGet$generalSpecificTraitGroups();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> generalSpecificTraitGroupsRealmList = realmObjectTarget.realmGet$generalSpecificTraitGroups();
        if (generalSpecificTraitGroupsList != null && generalSpecificTraitGroupsList.size() == generalSpecificTraitGroupsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = generalSpecificTraitGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup generalSpecificTraitGroupsItem = generalSpecificTraitGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(generalSpecificTraitGroupsItem);
                if (cacheitem != null) {
                    generalSpecificTraitGroupsRealmList.set(i, cacheitem);
                } else {
                    generalSpecificTraitGroupsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, generalSpecificTraitGroupsItem, true, cache));
                }
            }
        } else {
            generalSpecificTraitGroupsRealmList.clear();
            if (generalSpecificTraitGroupsList != null) {
                for (int i = 0; i < generalSpecificTraitGroupsList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup generalSpecificTraitGroupsItem = generalSpecificTraitGroupsList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(generalSpecificTraitGroupsItem);
                    if (cacheitem != null) {
                        generalSpecificTraitGroupsRealmList.add(cacheitem);
                    } else {
                        generalSpecificTraitGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, generalSpecificTraitGroupsItem, true, cache));
                    }
                }
            }
        }

        // mountTraitGroups: same rule.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> mountTraitGroupsList = realmObjectSource.realmGet$mountTraitGroups();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> mountTraitGroupsRealmList = realmObjectTarget.realmGet$mountTraitGroups();
        if (mountTraitGroupsList != null && mountTraitGroupsList.size() == mountTraitGroupsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = mountTraitGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup mountTraitGroupsItem = mountTraitGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(mountTraitGroupsItem);
                if (cacheitem != null) {
                    mountTraitGroupsRealmList.set(i, cacheitem);
                } else {
                    mountTraitGroupsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, mountTraitGroupsItem, true, cache));
                }
            }
        } else {
            mountTraitGroupsRealmList.clear();
            if (mountTraitGroupsList != null) {
                for (int i = 0; i < mountTraitGroupsList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup mountTraitGroupsItem = mountTraitGroupsList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(mountTraitGroupsItem);
                    if (cacheitem != null) {
                        mountTraitGroupsRealmList.add(cacheitem);
                    } else {
                        mountTraitGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, mountTraitGroupsItem, true, cache));
                    }
                }
            }
        }

        // warchanterWarbeatGroups: the last list updated.
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> warchanterWarbeatGroupsList = realmObjectSource.realmGet$warchanterWarbeatGroups();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup> warchanterWarbeatGroupsRealmList = realmObjectTarget.realmGet$warchanterWarbeatGroups();
        if (warchanterWarbeatGroupsList != null && warchanterWarbeatGroupsList.size() == warchanterWarbeatGroupsRealmList.size()) {
            // For lists of equal lengths, set each element directly
            int objectCount = warchanterWarbeatGroupsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup warchanterWarbeatGroupsItem = warchanterWarbeatGroupsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(warchanterWarbeatGroupsItem);
                if (cacheitem != null) {
                    warchanterWarbeatGroupsRealmList.set(i, cacheitem);
                } else {
                    warchanterWarbeatGroupsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, warchanterWarbeatGroupsItem, true, cache));
                }
            }
        } else {
            warchanterWarbeatGroupsRealmList.clear();
            if (warchanterWarbeatGroupsList != null) {
                for (int i = 0; i < warchanterWarbeatGroupsList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup warchanterWarbeatGroupsItem = warchanterWarbeatGroupsList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup cacheitem = (com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup) cache.get(warchanterWarbeatGroupsItem);
                    if (cacheitem != null) {
                        warchanterWarbeatGroupsRealmList.add(cacheitem);
                    } else {
                        warchanterWarbeatGroupsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, warchanterWarbeatGroupsItem, true, cache));
                    }
                }
            }
        }

        // The single link: null clears it, a cached object is reused, and otherwise
        // CompoundKeyword's copyOrUpdate in update mode supplies the target.
        com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword fourthAddedKeywordObj = realmObjectSource.realmGet$fourthAddedKeyword();
        if (fourthAddedKeywordObj == null) {
            realmObjectTarget.realmSet$fourthAddedKeyword(null);
        } else {
            com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword cachefourthAddedKeyword = (com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword) cache.get(fourthAddedKeywordObj);
            if (cachefourthAddedKeyword != null) {
                realmObjectTarget.realmSet$fourthAddedKeyword(cachefourthAddedKeyword);
            } else {
                realmObjectTarget.realmSet$fourthAddedKeyword(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, fourthAddedKeywordObj, true, cache));
            }
        }
        // Returns the same managed object that was passed in, now holding the source's values.
        return realmObject;
    }

    /**
     * Describes the row for debugging. An invalid object yields "Invalid object". Otherwise
     * strings appear as values and lists only by size; for example, two allies print as
     * {allies:RealmList<CompoundKeyword>[2]}, and the single link prints as its type name or null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmAllegiance = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allies:");
        stringBuilder.append("RealmList<CompoundKeyword>[").append(realmGet$allies().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{keywords:");
        stringBuilder.append("RealmList<String>[").append(realmGet$keywords().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exclusionKeywords:");
        stringBuilder.append("RealmList<String>[").append(realmGet$exclusionKeywords().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grandAlliance:");
        // The getter is called twice, once for the test and once for the value; both read the same
        // row.
        stringBuilder.append(realmGet$grandAlliance() != null ? realmGet$grandAlliance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commandTraitGroups:");
        stringBuilder.append("RealmList<CommandTraitGroup>[").append(realmGet$commandTraitGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artefactGroups:");
        stringBuilder.append("RealmList<ArtefactGroup>[").append(realmGet$artefactGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{divisionName:");
        stringBuilder.append(realmGet$divisionName() != null ? realmGet$divisionName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{divisions:");
        stringBuilder.append("RealmList<Division>[").append(realmGet$divisions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spellGroups:");
        stringBuilder.append("RealmList<ExceptionalTraitGroup>[").append(realmGet$spellGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prayerGroups:");
        stringBuilder.append("RealmList<ExceptionalTraitGroup>[").append(realmGet$prayerGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{generalSpecificTraitGroups:");
        stringBuilder.append("RealmList<ExceptionalTraitGroup>[").append(realmGet$generalSpecificTraitGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mountTraitGroups:");
        stringBuilder.append("RealmList<ExceptionalTraitGroup>[").append(realmGet$mountTraitGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warchanterWarbeatGroups:");
        stringBuilder.append("RealmList<ExceptionalTraitGroup>[").append(realmGet$warchanterWarbeatGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fourthAddedKeyword:");
        // The link's contents are not printed, only whether it is set, so printing never walks
        // into linked rows.
        stringBuilder.append(realmGet$fourthAddedKeyword() != null ? "CompoundKeyword" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding, so that other proxies and the static methods here can read a linked
     * object's Realm and row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike. Example: with a null path, a null table name and row 5, the result
     * is 31 * (31 * (31 * 17)) + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For example, 2^32 + 1 XOR 1 gives 2^32, which casts
        // to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same class, the same Realm path, the same table
     * name and the same row index, whichever proxy instances wrap that row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a plain RealmAllegiance, or a proxy of another model,
        // is never equal to this proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy aRealmAllegiance = (com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmAllegiance.proxyState.getRealm$realm().getPath();
        // A null path equals only a null path, matching how hashCode treats null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmAllegiance.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table have matched.
        if (proxyState.getRow$realm().getIndex() != aRealmAllegiance.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
