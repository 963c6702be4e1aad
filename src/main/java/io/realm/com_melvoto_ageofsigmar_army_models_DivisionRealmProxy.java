/*
 * Stores and loads Division records in a Realm database. Each managed instance reads and writes
 * its twelve fields directly on a table row, using column indexes that DivisionColumnInfo resolves
 * once per schema. Every accessor first checks that the Realm is still valid and then works
 * through the row held by proxyState. Setters behave differently while the object is still under
 * construction: they may drop the value, or first copy unmanaged linked objects into the Realm.
 * The static methods move data in and out through JSON objects and streams, copy-or-update of
 * plain Division objects, raw row inserts and detached unmanaged copies, and each recurses into
 * the linked CompoundKeyword, RealmOfBattle, SkyportCode and child Division records. The copy,
 * insert and detach paths share a caller-supplied identity map, so an object reached twice, such
 * as a division listed again below itself, resolves to one row or one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.melvoto.ageofsigmar.army.models.Division;
import com.melvoto.ageofsigmar.army.models.RealmOfBattle;
import com.melvoto.ageofsigmar.army.models.SkyportCode;
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword;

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
 * Extends Division so that a managed object can be passed wherever a Division is expected. Its
 * realmGet$ and realmSet$ methods from the proxy interface work on the underlying row rather than
 * on plain Java fields.
 */
@SuppressWarnings("all")
public class com_melvoto_ageofsigmar_army_models_DivisionRealmProxy extends Division
    implements RealmObjectProxy, com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface {

    /**
     * Maps each of the twelve Division properties to its native column index by looking the
     * property up by name in the schema. Every row read and write in the proxy passes one of these
     * longs, so they must come from the same schema as the rows being touched.
     */
    static final class DivisionColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. The update and insert paths also use it for findFirstString
         * lookups by id.
         */
        long idIndex;
        long nameIndex;
        long requiredArtefactIndex;
        long requiredArtefactKeywordIndex;
        long requiredCommandTraitIndex;
        long requiredCommandTraitKeywordIndex;
        long addedAlliesIndex;
        long restrictedRealmsIndex;
        long fourthAddedKeywordIndex;
        long skyportCodeIndex;
        long childDivisionGroupNameIndex;
        /**
         * Column of a list of links back into the Division table itself, which is why the copy and
         * insert paths recurse into this same class.
         */
        long childDivisionsIndex;

        /**
         * Resolves every index from the live schema, so a Realm file whose columns sit in a
         * different order still maps correctly.
         */
        DivisionColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the twelve columns registered below. A new property needs a field here, a
            // line in this constructor and a line in copy(ColumnInfo, ColumnInfo).
            super(12);
            // The lookup name must be the same string that getSimpleClassName and ClassNameHelper
            // return, or the schema entry is not found.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Division");
            // Each call takes the Java field name and the stored column name, which are identical
            // for every property here, and returns the index that is kept in the field.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.requiredArtefactIndex = addColumnDetails("requiredArtefact", "requiredArtefact", objectSchemaInfo);
            this.requiredArtefactKeywordIndex = addColumnDetails("requiredArtefactKeyword", "requiredArtefactKeyword", objectSchemaInfo);
            this.requiredCommandTraitIndex = addColumnDetails("requiredCommandTrait", "requiredCommandTrait", objectSchemaInfo);
            this.requiredCommandTraitKeywordIndex = addColumnDetails("requiredCommandTraitKeyword", "requiredCommandTraitKeyword", objectSchemaInfo);
            this.addedAlliesIndex = addColumnDetails("addedAllies", "addedAllies", objectSchemaInfo);
            this.restrictedRealmsIndex = addColumnDetails("restrictedRealms", "restrictedRealms", objectSchemaInfo);
            this.fourthAddedKeywordIndex = addColumnDetails("fourthAddedKeyword", "fourthAddedKeyword", objectSchemaInfo);
            this.skyportCodeIndex = addColumnDetails("skyportCode", "skyportCode", objectSchemaInfo);
            this.childDivisionGroupNameIndex = addColumnDetails("childDivisionGroupName", "childDivisionGroupName", objectSchemaInfo);
            this.childDivisionsIndex = addColumnDetails("childDivisions", "childDivisions", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the given mutability. The base constructor receives the flag,
         * and copy() then fills in the twelve indexes.
         */
        DivisionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Snapshot hook used by the ColumnInfo base class: it returns a fresh DivisionColumnInfo
         * that carries the same indexes.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DivisionColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must really be DivisionColumnInfo instances. Any other ColumnInfo
            // subtype raises ClassCastException at these casts.
            final DivisionColumnInfo src = (DivisionColumnInfo) rawSrc;
            final DivisionColumnInfo dst = (DivisionColumnInfo) rawDst;
            // Copies the indexes field by field. A field left out here would keep its default of 0
            // in the copy and would silently point at the first column.
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.requiredArtefactIndex = src.requiredArtefactIndex;
            dst.requiredArtefactKeywordIndex = src.requiredArtefactKeywordIndex;
            dst.requiredCommandTraitIndex = src.requiredCommandTraitIndex;
            dst.requiredCommandTraitKeywordIndex = src.requiredCommandTraitKeywordIndex;
            dst.addedAlliesIndex = src.addedAlliesIndex;
            dst.restrictedRealmsIndex = src.restrictedRealmsIndex;
            dst.fourthAddedKeywordIndex = src.fourthAddedKeywordIndex;
            dst.skyportCodeIndex = src.skyportCodeIndex;
            dst.childDivisionGroupNameIndex = src.childDivisionGroupNameIndex;
            dst.childDivisionsIndex = src.childDivisionsIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs. Every accessor dereferences it, as it does
     * proxyState.
     */
    private DivisionColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded fields for this instance.
     * The accessors use it to tell construction-time writes from normal writes.
     */
    private ProxyState<Division> proxyState;
    /**
     * Caches the managed list wrapper that realmGet$addedAllies builds, so repeated calls return
     * the same RealmList.
     */
    private RealmList<CompoundKeyword> addedAlliesRealmList;
    private RealmList<RealmOfBattle> restrictedRealmsRealmList;
    private RealmList<Division> childDivisionsRealmList;

    /**
     * proxyState must already be non-null when this body runs, or the call throws
     * NullPointerException. realm$injectObjectContext is the method that fills it, and callers
     * such as copyOrUpdate set the thread's object context just before calling new.
     */
    com_melvoto_ageofsigmar_army_models_DivisionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this instance to the row, Realm and column info that the current thread's object
     * context carries.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen only once. A second call would otherwise replace the row binding
        // of an object already in use.
        if (this.proxyState != null) {
            return;
        }

        // Read the object context prepared before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must carry a DivisionColumnInfo. The casts in createOrUpdateUsingJsonObject
        // and copyOrUpdate pass the schema's column info for Division.class, which satisfies this.
        columnInfo = (DivisionColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Division>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called during construction write their value or ignore
        // it. copy passes false and the JSON creation path passes true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link fields that construction-time setters must skip, so the JSON path can fill
        // them afterwards without a double write.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Fails on a closed or otherwise invalid Realm before any native row access is tried.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Writes are refused because id is the primary key. Under construction the call returns
     * quietly, so a default value assigned in a field initializer never reaches the row.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }

        // Validity is checked first, so an invalid Realm reports that problem rather than the
        // primary-key error.
        proxyState.getRealm$realm().checkIfValid();

        // Raise the Exception. Not possible to change the primary key after the object is added to the Realm.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * name is stored as a required string column, so a valid row is expected to hold a non-null
     * value here.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Rejects null in both branches with IllegalArgumentException, matching the required flag that
     * the schema sets for name.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // While constructing, a value is written only when the context accepts defaults.
            // Otherwise the field initializer's value is discarded and the row keeps whatever the
            // creation call stored.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            // The trailing true marks this as a default-value write on the row's table, as opposed
            // to the normal Row.setString used after construction.
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }

        // Normal path for an already constructed object. It writes straight through to the row, so
        // the caller must be inside a write transaction for the change to be allowed.
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$requiredArtefact() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requiredArtefactIndex);
    }

    /**
     * Unlike name, this column accepts null. A null argument clears the cell through setNull
     * instead of throwing.
     */
    public void realmSet$requiredArtefact(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Construction-time null goes through the table with the default flag, so it
                // matches the string branch below it.
                row.getTable().setNull(columnInfo.requiredArtefactIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.requiredArtefactIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            // After construction, null is written as an explicit null rather than being skipped.
            // Passing null therefore erases a stored value.
            proxyState.getRow$realm().setNull(columnInfo.requiredArtefactIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.requiredArtefactIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$requiredArtefactKeyword() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requiredArtefactKeywordIndex);
    }

    /**
     * Same nullable-string pattern as requiredArtefact: drop or default-write during construction,
     * otherwise write a value or an explicit null to its own column.
     */
    public void realmSet$requiredArtefactKeyword(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requiredArtefactKeywordIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.requiredArtefactKeywordIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requiredArtefactKeywordIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.requiredArtefactKeywordIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$requiredCommandTrait() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requiredCommandTraitIndex);
    }

    /**
     * Nullable string setter for the command trait column. The construction-time branch ignores
     * the value unless the context accepts defaults.
     */
    public void realmSet$requiredCommandTrait(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requiredCommandTraitIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.requiredCommandTraitIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requiredCommandTraitIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.requiredCommandTraitIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$requiredCommandTraitKeyword() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requiredCommandTraitKeywordIndex);
    }

    /**
     * Nullable string setter. Getter and setter both go through requiredCommandTraitKeywordIndex,
     * so a wrong index in the column info would misplace both reads and writes.
     */
    public void realmSet$requiredCommandTraitKeyword(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requiredCommandTraitKeywordIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.requiredCommandTraitKeywordIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requiredCommandTraitKeywordIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.requiredCommandTraitKeywordIndex, value);
    }

    /**
     * Returns a live list backed by the row's link list. Changes made through it go straight to
     * the database, and later calls return the same cached wrapper.
     */
    public RealmList<CompoundKeyword> realmGet$addedAllies() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (addedAlliesRealmList != null) {
            return addedAlliesRealmList;
        } else {
            // getModelList yields the native link list for this column, and the RealmList built on
            // it resolves elements as CompoundKeyword rows.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.addedAlliesIndex);
            addedAlliesRealmList = new RealmList<CompoundKeyword>(CompoundKeyword.class, osList, proxyState.getRealm$realm());
            return addedAlliesRealmList;
        }
    }

    /**
     * Replaces the linked CompoundKeyword rows with those in value. A null value empties the list.
     */
    public void realmSet$addedAllies(RealmList<CompoundKeyword> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON creation path lists addedAllies here when the JSON carries it, so the later
            // explicit fill is the only write.
            if (proxyState.getExcludeFields$realm().contains("addedAllies")) {
                return;
            }
            // An unmanaged list cannot be linked directly. It is rebuilt item by item, with each
            // unmanaged item first copied into this Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CompoundKeyword> original = value;
                value = new RealmList<CompoundKeyword>();
                for (CompoundKeyword item : original) {
                    // Null entries and items that are already managed go in unchanged. A null
                    // entry is still rejected later by checkValidObject.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // copyToRealm adds a new managed copy. Changes made afterwards to the
                        // original unmanaged item do not reach the stored row.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The construction branch falls through to here with a list whose items are managed, so
        // both paths share the write logic below.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.addedAlliesIndex);
        // For lists of equal lengths, each element is set in place instead of clearing the receiver list.
        if (value != null && value.size() == osList.size()) {
            // For example, a stored list of 3 links and a new value of 3 items gives three setRow
            // calls and no removal. A value of 2 items takes the else branch: removeAll, then two
            // addRow calls.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                CompoundKeyword linkedObject = value.get(i);
                // Rejects an item that is not a valid managed object of this Realm, so the cast
                // and the row index below can be trusted.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Lengths differ or value is null: the list is emptied first, so any null value ends
            // as an empty list rather than an error.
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
     * Live RealmOfBattle link list, cached in restrictedRealmsRealmList after the first call, as
     * addedAllies is.
     */
    public RealmList<RealmOfBattle> realmGet$restrictedRealms() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (restrictedRealmsRealmList != null) {
            return restrictedRealmsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.restrictedRealmsIndex);
            restrictedRealmsRealmList = new RealmList<RealmOfBattle>(RealmOfBattle.class, osList, proxyState.getRealm$realm());
            return restrictedRealmsRealmList;
        }
    }

    /**
     * Same replacement rules as addedAllies, applied to RealmOfBattle links. Equal lengths are
     * overwritten in place, other lengths are cleared and rebuilt, and null leaves the list empty.
     */
    public void realmSet$restrictedRealms(RealmList<RealmOfBattle> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("restrictedRealms")) {
                return;
            }
            // Unmanaged RealmOfBattle items are copied into the Realm one by one, while managed or
            // null entries pass through as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmOfBattle> original = value;
                value = new RealmList<RealmOfBattle>();
                for (RealmOfBattle item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.restrictedRealmsIndex);
        // For lists of equal lengths, each element is set in place instead of clearing the receiver list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmOfBattle linkedObject = value.get(i);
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
                RealmOfBattle linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * A single optional link. A null link reads as null, otherwise the target row is wrapped as a
     * managed CompoundKeyword.
     */
    public CompoundKeyword realmGet$fourthAddedKeyword() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.fourthAddedKeywordIndex)) {
            return null;
        }
        // Builds the managed object for the linked row with default values refused and no excluded
        // fields, so nothing is written while it is being constructed.
        return proxyState.getRealm$realm().get(CompoundKeyword.class, proxyState.getRow$realm().getLink(columnInfo.fourthAddedKeywordIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to one CompoundKeyword row, or clears the link when value is null.
     */
    public void realmSet$fourthAddedKeyword(CompoundKeyword value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("fourthAddedKeyword")) {
                return;
            }
            // An unmanaged value is copied into the Realm first, because a link can only point at
            // an existing row.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final CompoundKeyword $fourthAddedKeyword = value;
                value = realm.copyToRealm($fourthAddedKeyword);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Clears the link rather than pointing it at a row, which the getter then reports
                // as null.
                row.nullifyLink(columnInfo.fourthAddedKeywordIndex);
                return;
            }
            // Guards the cast below. A value from another Realm or one that is no longer valid is
            // refused here.
            proxyState.checkValidObject(value);
            // Default-value link write made during construction. It uses the table with the row
            // index, as the string setters do.
            row.getTable().setLink(columnInfo.fourthAddedKeywordIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fourthAddedKeywordIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Stores the target's row index in the link column. The linked object itself is not
        // copied.
        proxyState.getRow$realm().setLink(columnInfo.fourthAddedKeywordIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Optional SkyportCode link, read the same way as fourthAddedKeyword: null when no link is
     * stored.
     */
    public SkyportCode realmGet$skyportCode() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.skyportCodeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(SkyportCode.class, proxyState.getRow$realm().getLink(columnInfo.skyportCodeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Single-link setter for skyportCode. It follows the same construction-time copy and
     * default-write rules as fourthAddedKeyword.
     */
    public void realmSet$skyportCode(SkyportCode value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("skyportCode")) {
                return;
            }
            // Unmanaged SkyportCode values become managed through copyToRealm before being linked.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final SkyportCode $skyportCode = value;
                value = realm.copyToRealm($skyportCode);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.skyportCodeIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.skyportCodeIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.skyportCodeIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Needs a managed SkyportCode from this Realm, which the checkValidObject call just above
        // it enforces.
        proxyState.getRow$realm().setLink(columnInfo.skyportCodeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Nullable string column. toString prints the text "null" in its place when this returns null.
     */
    @SuppressWarnings("cast")
    public String realmGet$childDivisionGroupName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.childDivisionGroupNameIndex);
    }

    /**
     * Nullable string setter. null is stored as an explicit null both during and after
     * construction, unless construction-time defaults are refused.
     */
    public void realmSet$childDivisionGroupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.childDivisionGroupNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.childDivisionGroupNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.childDivisionGroupNameIndex);
            return;
        }

        proxyState.getRow$realm().setString(columnInfo.childDivisionGroupNameIndex, value);
    }

    /**
     * Self-referential list: each element is another Division row, so walking it can lead back to
     * this object.
     */
    public RealmList<Division> realmGet$childDivisions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (childDivisionsRealmList != null) {
            return childDivisionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.childDivisionsIndex);
            // The wrapper is created once and reused. It stays tied to this proxy's Realm for its
            // whole life.
            childDivisionsRealmList = new RealmList<Division>(Division.class, osList, proxyState.getRealm$realm());
            return childDivisionsRealmList;
        }
    }

    /**
     * Replaces child division links. An unmanaged child is copied into the Realm, along with
     * everything reachable from it, before it is linked.
     */
    public void realmSet$childDivisions(RealmList<Division> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped at creation when the JSON path will fill childDivisions itself afterwards.
            if (proxyState.getExcludeFields$realm().contains("childDivisions")) {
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
                        // Copying a child Division recurses through this class's copy logic for
                        // that child's own lists and links.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.childDivisionsIndex);
        // For lists of equal lengths, each element is set in place instead of clearing the receiver list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Division linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // removeAll only removes links from the list. The Division rows they pointed to stay
            // in the table.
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
     * Describes the table layout this class expects: five optional strings, one required string,
     * the primary key, three link lists and two single links.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Named "Division" and sized for the twelve properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Division", 12, 0);
        // The three flags mark id as primary key, indexed and required. For name only the last
        // flag, required, is set.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("requiredArtefact", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("requiredArtefactKeyword", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("requiredCommandTrait", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("requiredCommandTraitKeyword", RealmFieldType.STRING, false, false, false);
        // List links name their target table by class name. These names must match the target
        // types' own schema names.
        builder.addPersistedLinkProperty("addedAllies", RealmFieldType.LIST, "CompoundKeyword");
        builder.addPersistedLinkProperty("restrictedRealms", RealmFieldType.LIST, "RealmOfBattle");
        // OBJECT type gives a single nullable link, unlike the LIST types above it.
        builder.addPersistedLinkProperty("fourthAddedKeyword", RealmFieldType.OBJECT, "CompoundKeyword");
        builder.addPersistedLinkProperty("skyportCode", RealmFieldType.OBJECT, "SkyportCode");
        builder.addPersistedProperty("childDivisionGroupName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("childDivisions", RealmFieldType.LIST, "Division");
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load. The same object is returned on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info against a concrete schema. A different schema may produce
     * different indexes for the same names.
     */
    public static DivisionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DivisionColumnInfo(schemaInfo);
    }

    /**
     * Returns the schema name of this model, identical to the name used by the column info and the
     * schema builder.
     */
    public static String getSimpleClassName() {
        return "Division";
    }

    public static final class ClassNameHelper {
        /**
         * Internal table name, kept equal to getSimpleClassName.
         */
        public static final String INTERNAL_CLASS_NAME = "Division";
    }

    /**
     * Creates a Division from a JSONObject, or updates an existing one when update is true and a
     * row with the same id exists. Nested objects go through their own types' JSON methods with
     * the same update flag.
     */
    @SuppressWarnings("cast")
    public static Division createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 5 matches the five link fields that may be excluded from construction-time
        // writes.
        final List<String> excludeFields = new ArrayList<String>(5);
        com_melvoto_ageofsigmar_army_models_DivisionRealmProxy obj = null;
        // In update mode the existing row is looked up by id. Only a match reuses that row;
        // otherwise a new one is created below.
        if (update) {
            Table table = realm.getTable(Division.class);
            long pkColumnIndex = ((DivisionColumnInfo) realm.getSchema().getColumnInfo(Division.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for an absent key. A JSON object without id therefore
            // skips the lookup and then fails in the creation branch.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // A match builds a proxy on the existing row with defaults refused, so field
            // initializers do not overwrite stored values.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The object context must be set before calling new, because the constructor
                    // needs proxyState. The cleared context is restored in the finally block.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Division.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_melvoto_ageofsigmar_army_models_DivisionRealmProxy();
                } finally {
                    // Clearing in finally keeps a failure during construction from leaving this
                    // thread's context bound to the row.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A new row is created here.
        if (obj == null) {
            // Link fields present in the JSON are excluded from construction so their setters do
            // not run twice. They are filled by the blocks further down.
            if (json.has("addedAllies")) {
                excludeFields.add("addedAllies");
            }
            if (json.has("restrictedRealms")) {
                excludeFields.add("restrictedRealms");
            }
            if (json.has("fourthAddedKeyword")) {
                excludeFields.add("fourthAddedKeyword");
            }
            if (json.has("skyportCode")) {
                excludeFields.add("skyportCode");
            }
            if (json.has("childDivisions")) {
                excludeFields.add("childDivisions");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id creates the row with a null primary key.
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_DivisionRealmProxy) realm.createObjectInternal(Division.class, null, true, excludeFields);
                } else {
                    // Creates the row with acceptDefaultValue true, so non-excluded setters run
                    // during construction and write default values.
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_DivisionRealmProxy) realm.createObjectInternal(Division.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Every new object needs its key. Missing id is an error even in update mode when
                // no row matched.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Each field is written only when its key is present. Absent keys leave an updated row's
        // value unchanged and a new row's default in place.
        if (json.has("name")) {
            // A JSON null for name reaches the setter, which throws IllegalArgumentException
            // because name is required.
            if (json.isNull("name")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("requiredArtefact")) {
            if (json.isNull("requiredArtefact")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$requiredArtefact(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$requiredArtefact((String) json.getString("requiredArtefact"));
            }
        }
        if (json.has("requiredArtefactKeyword")) {
            if (json.isNull("requiredArtefactKeyword")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$requiredArtefactKeyword(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$requiredArtefactKeyword((String) json.getString("requiredArtefactKeyword"));
            }
        }
        if (json.has("requiredCommandTrait")) {
            if (json.isNull("requiredCommandTrait")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$requiredCommandTrait(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$requiredCommandTrait((String) json.getString("requiredCommandTrait"));
            }
        }
        if (json.has("requiredCommandTraitKeyword")) {
            if (json.isNull("requiredCommandTraitKeyword")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$requiredCommandTraitKeyword(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$requiredCommandTraitKeyword((String) json.getString("requiredCommandTraitKeyword"));
            }
        }
        // A null array empties the list. A non-null array replaces the whole contents by clearing
        // first and then appending each element in order.
        if (json.has("addedAllies")) {
            if (json.isNull("addedAllies")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$addedAllies(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmGet$addedAllies().clear();
                // getJSONArray throws JSONException if the value is not an array. By then the list
                // has already been cleared.
                JSONArray array = json.getJSONArray("addedAllies");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is created or updated by CompoundKeyword's JSON method,
                    // using the same update flag as this call.
                    CompoundKeyword item = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmGet$addedAllies().add(item);
                }
            }
        }
        if (json.has("restrictedRealms")) {
            if (json.isNull("restrictedRealms")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$restrictedRealms(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmGet$restrictedRealms().clear();
                JSONArray array = json.getJSONArray("restrictedRealms");
                for (int i = 0; i < array.length(); i++) {
                    // RealmOfBattle elements are built the same way, and the resulting managed
                    // objects are appended to the live list.
                    RealmOfBattle item = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmGet$restrictedRealms().add(item);
                }
            }
        }
        if (json.has("fourthAddedKeyword")) {
            if (json.isNull("fourthAddedKeyword")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$fourthAddedKeyword(null);
            } else {
                // A non-null object is turned into a managed CompoundKeyword first and then
                // linked. getJSONObject throws if the value is not an object.
                CompoundKeyword fourthAddedKeywordObj = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("fourthAddedKeyword"), update);
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$fourthAddedKeyword(fourthAddedKeywordObj);
            }
        }
        if (json.has("skyportCode")) {
            if (json.isNull("skyportCode")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$skyportCode(null);
            } else {
                // The nested skyportCode object is created or updated by SkyportCode's JSON method
                // before being linked.
                SkyportCode skyportCodeObj = com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("skyportCode"), update);
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$skyportCode(skyportCodeObj);
            }
        }
        if (json.has("childDivisionGroupName")) {
            if (json.isNull("childDivisionGroupName")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$childDivisionGroupName(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$childDivisionGroupName((String) json.getString("childDivisionGroupName"));
            }
        }
        // Child divisions are processed by recursion into this method, so deeply nested JSON nests
        // Java calls to the same depth.
        if (json.has("childDivisions")) {
            if (json.isNull("childDivisions")) {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmSet$childDivisions(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmGet$childDivisions().clear();
                JSONArray array = json.getJSONArray("childDivisions");
                for (int i = 0; i < array.length(); i++) {
                    // A child whose id matches an existing row is updated in place when update is
                    // true. Otherwise a new row is created, and a duplicate id then fails in
                    // createObjectInternal.
                    Division item = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj).realmGet$childDivisions().add(item);
                }
            }
        }
        // The result is always a managed proxy, either bound to the found row or newly created.
        return obj;
    }

    /**
     * Parses one JSON object from a stream into an unmanaged Division and then copies it into the
     * Realm in one step at the end.
     */
    @SuppressWarnings("cast")
    public static Division createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain unmanaged Division is filled through the interface accessors, so no Realm row
        // exists until copyToRealm runs.
        Division obj = new Division();
        final com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) obj;
        boolean hasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek tells a JSON null apart from a string. A null must be consumed with
                // skipValue before nextName can move on.
                if (reader.peek() != JsonToken.NULL) {
                    String jsonConverted = (String) reader.nextString();
                    objProxy.realmSet$id(jsonConverted);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Any id entry counts, a JSON null included. The only check is that the key
                // appeared.
                hasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    String jsonConverted = (String) reader.nextString();
                    objProxy.realmSet$name((String) jsonConverted);
                } else {
                    reader.skipValue();
                    // On this unmanaged object the null is simply stored. The required check on
                    // name only applies once the data reaches a managed row.
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("requiredArtefact")) {
                if (reader.peek() != JsonToken.NULL) {
                    String jsonConverted = (String) reader.nextString();
                    objProxy.realmSet$requiredArtefact((String) jsonConverted);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$requiredArtefact(null);
                }
            } else if (name.equals("requiredArtefactKeyword")) {
                if (reader.peek() != JsonToken.NULL) {
                    String jsonConverted = (String) reader.nextString();
                    objProxy.realmSet$requiredArtefactKeyword((String) jsonConverted);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$requiredArtefactKeyword(null);
                }
            } else if (name.equals("requiredCommandTrait")) {
                if (reader.peek() != JsonToken.NULL) {
                    String jsonConverted = (String) reader.nextString();
                    objProxy.realmSet$requiredCommandTrait((String) jsonConverted);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$requiredCommandTrait(null);
                }
            } else if (name.equals("requiredCommandTraitKeyword")) {
                if (reader.peek() != JsonToken.NULL) {
                    String jsonConverted = (String) reader.nextString();
                    objProxy.realmSet$requiredCommandTraitKeyword((String) jsonConverted);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$requiredCommandTraitKeyword(null);
                }
            } else if (name.equals("addedAllies")) {
                // A null list is consumed and stored as null. Any other value must be an array.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$addedAllies(null);
                } else {
                    // A fresh empty list is set first so that the getter below returns a list to
                    // append to.
                    objProxy.realmSet$addedAllies(new RealmList<CompoundKeyword>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each array element is read by CompoundKeyword's own stream method, which
                        // consumes exactly one object from the reader.
                        CompoundKeyword item = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$addedAllies().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("restrictedRealms")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$restrictedRealms(null);
                } else {
                    objProxy.realmSet$restrictedRealms(new RealmList<RealmOfBattle>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmOfBattle item = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$restrictedRealms().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("fourthAddedKeyword")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fourthAddedKeyword(null);
                } else {
                    // Reads the nested object from the same reader, leaving the stream positioned
                    // at the next key of this object.
                    CompoundKeyword fourthAddedKeywordObj = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$fourthAddedKeyword(fourthAddedKeywordObj);
                }
            } else if (name.equals("skyportCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$skyportCode(null);
                } else {
                    SkyportCode skyportCodeObj = com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$skyportCode(skyportCodeObj);
                }
            } else if (name.equals("childDivisionGroupName")) {
                if (reader.peek() != JsonToken.NULL) {
                    String jsonConverted = (String) reader.nextString();
                    objProxy.realmSet$childDivisionGroupName((String) jsonConverted);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$childDivisionGroupName(null);
                }
            } else if (name.equals("childDivisions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$childDivisions(null);
                } else {
                    objProxy.realmSet$childDivisions(new RealmList<Division>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Nested child divisions recurse into this method. A nested call copies
                        // its own object into the Realm before returning it.
                        Division item = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$childDivisions().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped, whatever kind of value they hold.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing id throws after the stream has
        // already been consumed.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm copies the whole unmanaged graph into the Realm and returns the managed
        // result.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Division for object. Managed objects from the same Realm file come back as
     * they are. Otherwise, with update set and a row holding the same id, that row is updated; in
     * every other case a new row is copied in.
     */
    public static Division copyOrUpdate(Realm realm, Division object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = ((RealmObjectProxy) object);
            // Only managed proxies have a Realm here. Unmanaged Division instances skip this
            // block.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Managed objects cannot cross threads. An object managed on another thread is
                // refused even when it comes from the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object already lives here, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled in this call graph returns its earlier result, which also ends
        // cycles through childDivisions.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Division) cachedRealmObject;
        }

        io.realm.com_melvoto_ageofsigmar_army_models_DivisionRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Division.class);
            long pkColumnIndex = ((DivisionColumnInfo) realm.getSchema().getColumnInfo(Division.class)).idIndex;
            String value = ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) object).realmGet$id();
            // Looks up the existing row by primary key. Without a match, canUpdate is reset below
            // and a plain copy is made instead.
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Division.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_melvoto_ageofsigmar_army_models_DivisionRealmProxy();
                    // Cached before update() runs, so a child that points back to this object
                    // resolves to this proxy instead of recursing forever.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No stored row has this id, so the object is inserted as new even though update
                // was requested.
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
     * Inserts newObject as a new row keyed by its id and copies every field into it. Linked
     * objects are resolved through the cache or copyOrUpdate with the same update flag.
     */
    public static Division copy(Realm realm, Division newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache) {
        // Callers may reach copy directly, so the cache is checked again here.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Division) cachedRealmObject;
        }

        // Default values are rejected for the new object.
        Division realmObject = realm.createObjectInternal(Division.class, ((com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Registered before any field is copied, so recursive copies of children that refer back
        // to newObject reuse this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) newObject;
        com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) realmObject;

        // Scalar fields are copied through the setters, so null name fails here just as it does on
        // any managed write.
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$requiredArtefact(realmObjectSource.realmGet$requiredArtefact());
        realmObjectCopy.realmSet$requiredArtefactKeyword(realmObjectSource.realmGet$requiredArtefactKeyword());
        realmObjectCopy.realmSet$requiredCommandTrait(realmObjectSource.realmGet$requiredCommandTrait());
        realmObjectCopy.realmSet$requiredCommandTraitKeyword(realmObjectSource.realmGet$requiredCommandTraitKeyword());

        RealmList<CompoundKeyword> addedAlliesList = realmObjectSource.realmGet$addedAllies();
        // A null source list leaves the new row's list empty, and the block is skipped.
        if (addedAlliesList != null) {
            RealmList<CompoundKeyword> addedAlliesRealmList = realmObjectCopy.realmGet$addedAllies();
            // The row was just created, so clear only makes sure the appended items are the whole
            // list.
            addedAlliesRealmList.clear();
            for (int i = 0; i < addedAlliesList.size(); i++) {
                CompoundKeyword addedAlliesItem = addedAlliesList.get(i);
                // An item already copied in this call graph is reused, keeping shared references
                // shared.
                CompoundKeyword cacheaddedAllies = (CompoundKeyword) cache.get(addedAlliesItem);
                if (cacheaddedAllies != null) {
                    addedAlliesRealmList.add(cacheaddedAllies);
                } else {
                    // Uncached items are copied or updated, depending on update, and the result is
                    // appended.
                    addedAlliesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, addedAlliesItem, update, cache));
                }
            }
        }

        RealmList<RealmOfBattle> restrictedRealmsList = realmObjectSource.realmGet$restrictedRealms();
        if (restrictedRealmsList != null) {
            RealmList<RealmOfBattle> restrictedRealmsRealmList = realmObjectCopy.realmGet$restrictedRealms();
            restrictedRealmsRealmList.clear();
            for (int i = 0; i < restrictedRealmsList.size(); i++) {
                RealmOfBattle restrictedRealmsItem = restrictedRealmsList.get(i);
                RealmOfBattle cacherestrictedRealms = (RealmOfBattle) cache.get(restrictedRealmsItem);
                if (cacherestrictedRealms != null) {
                    restrictedRealmsRealmList.add(cacherestrictedRealms);
                } else {
                    restrictedRealmsRealmList.add(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.copyOrUpdate(realm, restrictedRealmsItem, update, cache));
                }
            }
        }

        // A null source link is written as an explicit null, so the new row gets no link for it.
        CompoundKeyword fourthAddedKeywordObj = realmObjectSource.realmGet$fourthAddedKeyword();
        if (fourthAddedKeywordObj == null) {
            realmObjectCopy.realmSet$fourthAddedKeyword(null);
        } else {
            CompoundKeyword cachefourthAddedKeyword = (CompoundKeyword) cache.get(fourthAddedKeywordObj);
            if (cachefourthAddedKeyword != null) {
                realmObjectCopy.realmSet$fourthAddedKeyword(cachefourthAddedKeyword);
            } else {
                realmObjectCopy.realmSet$fourthAddedKeyword(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, fourthAddedKeywordObj, update, cache));
            }
        }

        SkyportCode skyportCodeObj = realmObjectSource.realmGet$skyportCode();
        if (skyportCodeObj == null) {
            realmObjectCopy.realmSet$skyportCode(null);
        } else {
            SkyportCode cacheskyportCode = (SkyportCode) cache.get(skyportCodeObj);
            if (cacheskyportCode != null) {
                realmObjectCopy.realmSet$skyportCode(cacheskyportCode);
            } else {
                realmObjectCopy.realmSet$skyportCode(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.copyOrUpdate(realm, skyportCodeObj, update, cache));
            }
        }

        // Written after the links. The order does not matter for correctness, since every field
        // goes to its own column.
        realmObjectCopy.realmSet$childDivisionGroupName(realmObjectSource.realmGet$childDivisionGroupName());

        RealmList<Division> childDivisionsList = realmObjectSource.realmGet$childDivisions();
        if (childDivisionsList != null) {
            RealmList<Division> childDivisionsRealmList = realmObjectCopy.realmGet$childDivisions();
            childDivisionsRealmList.clear();
            for (int i = 0; i < childDivisionsList.size(); i++) {
                Division childDivisionsItem = childDivisionsList.get(i);
                Division cachechildDivisions = (Division) cache.get(childDivisionsItem);
                if (cachechildDivisions != null) {
                    childDivisionsRealmList.add(cachechildDivisions);
                } else {
                    // Each child is copied by recursion into this class, sharing the same cache so
                    // that cycles end.
                    childDivisionsRealmList.add(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, childDivisionsItem, update, cache));
                }
            }
        }

        // Returns the new managed proxy, not the source object.
        return realmObject;
    }

    /**
     * Writes object as a new row through direct native table calls, without building proxies. It
     * returns the row index, and an id already present in the table raises a duplicate primary key
     * error.
     */
    public static long insert(Realm realm, Division object, Map<RealmModel, Long> cache) {
        // An object already managed in this Realm file needs no insert. Its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Division.class);
        long tableNativePtr = table.getNativePtr();
        DivisionColumnInfo columnInfo = (DivisionColumnInfo) realm.getSchema().getColumnInfo(Division.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface object1 = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) object;
        String primaryKeyValue = object1.realmGet$id();
        // A null id skips the lookup, so rowIndex stays NO_MATCH and a row with a null primary key
        // is created.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // throwDuplicatePrimaryKeyException raises an exception, so the code below never runs
            // for a duplicate id.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before linked objects are processed, so a child Division pointing back here
        // receives this row index instead of being inserted again.
        cache.put(object, rowIndex);
        String realmGet$name = object1.realmGet$name();
        // Null values are skipped because the row is new and its columns already hold their
        // initial values.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$requiredArtefact = object1.realmGet$requiredArtefact();
        if (realmGet$requiredArtefact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requiredArtefactIndex, rowIndex, realmGet$requiredArtefact, false);
        }
        String realmGet$requiredArtefactKeyword = object1.realmGet$requiredArtefactKeyword();
        if (realmGet$requiredArtefactKeyword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requiredArtefactKeywordIndex, rowIndex, realmGet$requiredArtefactKeyword, false);
        }
        String realmGet$requiredCommandTrait = object1.realmGet$requiredCommandTrait();
        if (realmGet$requiredCommandTrait != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requiredCommandTraitIndex, rowIndex, realmGet$requiredCommandTrait, false);
        }
        String realmGet$requiredCommandTraitKeyword = object1.realmGet$requiredCommandTraitKeyword();
        if (realmGet$requiredCommandTraitKeyword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requiredCommandTraitKeywordIndex, rowIndex, realmGet$requiredCommandTraitKeyword, false);
        }

        RealmList<CompoundKeyword> addedAlliesList = object1.realmGet$addedAllies();
        if (addedAlliesList != null) {
            // The OsList is bound to the new row's list column. Each addRow appends a link to a
            // target row index.
            OsList addedAlliesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addedAlliesIndex);
            for (CompoundKeyword addedAlliesItem : addedAlliesList) {
                // Items already inserted in this call graph reuse their row index, so the same
                // object is never inserted twice.
                Long cacheItemIndexaddedAllies = cache.get(addedAlliesItem);
                if (cacheItemIndexaddedAllies == null) {
                    cacheItemIndexaddedAllies = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, addedAlliesItem, cache);
                }
                addedAlliesOsList.addRow(cacheItemIndexaddedAllies);
            }
        }

        RealmList<RealmOfBattle> restrictedRealmsList = object1.realmGet$restrictedRealms();
        if (restrictedRealmsList != null) {
            OsList restrictedRealmsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.restrictedRealmsIndex);
            for (RealmOfBattle restrictedRealmsItem : restrictedRealmsList) {
                Long cacheItemIndexrestrictedRealms = cache.get(restrictedRealmsItem);
                if (cacheItemIndexrestrictedRealms == null) {
                    cacheItemIndexrestrictedRealms = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insert(realm, restrictedRealmsItem, cache);
                }
                restrictedRealmsOsList.addRow(cacheItemIndexrestrictedRealms);
            }
        }

        CompoundKeyword fourthAddedKeywordObj = object1.realmGet$fourthAddedKeyword();
        if (fourthAddedKeywordObj != null) {
            Long cachefourthAddedKeyword = cache.get(fourthAddedKeywordObj);
            if (cachefourthAddedKeyword == null) {
                cachefourthAddedKeyword = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, fourthAddedKeywordObj, cache);
            }
            // The last argument false means this is not a default-value write.
            Table.nativeSetLink(tableNativePtr, columnInfo.fourthAddedKeywordIndex, rowIndex, cachefourthAddedKeyword, false);
        }

        SkyportCode skyportCodeObj = object1.realmGet$skyportCode();
        if (skyportCodeObj != null) {
            Long cacheskyportCode = cache.get(skyportCodeObj);
            if (cacheskyportCode == null) {
                cacheskyportCode = com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insert(realm, skyportCodeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.skyportCodeIndex, rowIndex, cacheskyportCode, false);
        }
        String realmGet$childDivisionGroupName = object1.realmGet$childDivisionGroupName();
        if (realmGet$childDivisionGroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.childDivisionGroupNameIndex, rowIndex, realmGet$childDivisionGroupName, false);
        }

        RealmList<Division> childDivisionsList = object1.realmGet$childDivisions();
        if (childDivisionsList != null) {
            OsList childDivisionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.childDivisionsIndex);
            for (Division childDivisionsItem : childDivisionsList) {
                Long cacheItemIndexchildDivisions = cache.get(childDivisionsItem);
                if (cacheItemIndexchildDivisions == null) {
                    // Child divisions recurse into this insert. A child whose id already exists
                    // anywhere in the table makes the whole call throw.
                    cacheItemIndexchildDivisions = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, childDivisionsItem, cache);
                }
                childDivisionsOsList.addRow(cacheItemIndexchildDivisions);
            }
        }
        // The row index lets a parent's insert link to this row.
        return rowIndex;
    }

    /**
     * Inserts a sequence of Division objects with the same rules as the single insert, but looks
     * up the table, pointer and column info only once for the whole loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Division.class);
        long tableNativePtr = table.getNativePtr();
        DivisionColumnInfo columnInfo = (DivisionColumnInfo) realm.getSchema().getColumnInfo(Division.class);
        long pkColumnIndex = columnInfo.idIndex;
        Division object = null;
        while (objects.hasNext()) {
            object = (Division) objects.next();
            // Objects already present in the cache, for example because an earlier object in the
            // sequence linked to them, are not inserted again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // Managed objects of this Realm are recorded with their existing row index so
                // later links to them resolve without an insert.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface object1 = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) object;
            String primaryKeyValue = object1.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A stored id stops the bulk insert with an exception. Objects processed before it
                // have already been written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = object1.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$requiredArtefact = object1.realmGet$requiredArtefact();
            if (realmGet$requiredArtefact != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requiredArtefactIndex, rowIndex, realmGet$requiredArtefact, false);
            }
            String realmGet$requiredArtefactKeyword = object1.realmGet$requiredArtefactKeyword();
            if (realmGet$requiredArtefactKeyword != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requiredArtefactKeywordIndex, rowIndex, realmGet$requiredArtefactKeyword, false);
            }
            String realmGet$requiredCommandTrait = object1.realmGet$requiredCommandTrait();
            if (realmGet$requiredCommandTrait != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requiredCommandTraitIndex, rowIndex, realmGet$requiredCommandTrait, false);
            }
            String realmGet$requiredCommandTraitKeyword = object1.realmGet$requiredCommandTraitKeyword();
            if (realmGet$requiredCommandTraitKeyword != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requiredCommandTraitKeywordIndex, rowIndex, realmGet$requiredCommandTraitKeyword, false);
            }

            RealmList<CompoundKeyword> addedAlliesList = object1.realmGet$addedAllies();
            if (addedAlliesList != null) {
                OsList addedAlliesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addedAlliesIndex);
                for (CompoundKeyword addedAlliesItem : addedAlliesList) {
                    Long cacheItemIndexaddedAllies = cache.get(addedAlliesItem);
                    if (cacheItemIndexaddedAllies == null) {
                        cacheItemIndexaddedAllies = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, addedAlliesItem, cache);
                    }
                    addedAlliesOsList.addRow(cacheItemIndexaddedAllies);
                }
            }

            RealmList<RealmOfBattle> restrictedRealmsList = object1.realmGet$restrictedRealms();
            if (restrictedRealmsList != null) {
                OsList restrictedRealmsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.restrictedRealmsIndex);
                for (RealmOfBattle restrictedRealmsItem : restrictedRealmsList) {
                    Long cacheItemIndexrestrictedRealms = cache.get(restrictedRealmsItem);
                    if (cacheItemIndexrestrictedRealms == null) {
                        cacheItemIndexrestrictedRealms = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insert(realm, restrictedRealmsItem, cache);
                    }
                    restrictedRealmsOsList.addRow(cacheItemIndexrestrictedRealms);
                }
            }

            CompoundKeyword fourthAddedKeywordObj = object1.realmGet$fourthAddedKeyword();
            if (fourthAddedKeywordObj != null) {
                Long cachefourthAddedKeyword = cache.get(fourthAddedKeywordObj);
                if (cachefourthAddedKeyword == null) {
                    cachefourthAddedKeyword = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, fourthAddedKeywordObj, cache);
                }
                // Link writes in the bulk loop go through the Table instance rather than the
                // static native call. The arguments and the false flag are the same.
                table.setLink(columnInfo.fourthAddedKeywordIndex, rowIndex, cachefourthAddedKeyword, false);
            }

            SkyportCode skyportCodeObj = object1.realmGet$skyportCode();
            if (skyportCodeObj != null) {
                Long cacheskyportCode = cache.get(skyportCodeObj);
                if (cacheskyportCode == null) {
                    cacheskyportCode = com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insert(realm, skyportCodeObj, cache);
                }
                table.setLink(columnInfo.skyportCodeIndex, rowIndex, cacheskyportCode, false);
            }
            String realmGet$childDivisionGroupName = object1.realmGet$childDivisionGroupName();
            if (realmGet$childDivisionGroupName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.childDivisionGroupNameIndex, rowIndex, realmGet$childDivisionGroupName, false);
            }

            RealmList<Division> childDivisionsList = object1.realmGet$childDivisions();
            if (childDivisionsList != null) {
                OsList childDivisionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.childDivisionsIndex);
                for (Division childDivisionsItem : childDivisionsList) {
                    Long cacheItemIndexchildDivisions = cache.get(childDivisionsItem);
                    if (cacheItemIndexchildDivisions == null) {
                        cacheItemIndexchildDivisions = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, childDivisionsItem, cache);
                    }
                    childDivisionsOsList.addRow(cacheItemIndexchildDivisions);
                }
            }
        }
    }

    /**
     * Inserts object or overwrites the row that has the same id, through direct native calls.
     * Every column is written, including nulls and empty lists, so the row ends up matching the
     * object exactly.
     */
    public static long insertOrUpdate(Realm realm, Division object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Division.class);
        long tableNativePtr = table.getNativePtr();
        DivisionColumnInfo columnInfo = (DivisionColumnInfo) realm.getSchema().getColumnInfo(Division.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface object1 = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) object;
        String primaryKeyValue = object1.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, an existing row is reused instead of treated as a duplicate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = object1.realmGet$name();
        if (realmGet$name != null) {
            // Because the row may already hold data, a null value writes an explicit null instead
            // of being skipped.
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$requiredArtefact = object1.realmGet$requiredArtefact();
        if (realmGet$requiredArtefact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requiredArtefactIndex, rowIndex, realmGet$requiredArtefact, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requiredArtefactIndex, rowIndex, false);
        }
        String realmGet$requiredArtefactKeyword = object1.realmGet$requiredArtefactKeyword();
        if (realmGet$requiredArtefactKeyword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requiredArtefactKeywordIndex, rowIndex, realmGet$requiredArtefactKeyword, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requiredArtefactKeywordIndex, rowIndex, false);
        }
        String realmGet$requiredCommandTrait = object1.realmGet$requiredCommandTrait();
        if (realmGet$requiredCommandTrait != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requiredCommandTraitIndex, rowIndex, realmGet$requiredCommandTrait, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requiredCommandTraitIndex, rowIndex, false);
        }
        String realmGet$requiredCommandTraitKeyword = object1.realmGet$requiredCommandTraitKeyword();
        if (realmGet$requiredCommandTraitKeyword != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requiredCommandTraitKeywordIndex, rowIndex, realmGet$requiredCommandTraitKeyword, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requiredCommandTraitKeywordIndex, rowIndex, false);
        }

        // The list is bound to the row up front so that its current length can be compared with
        // the source list.
        OsList addedAlliesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addedAlliesIndex);
        RealmList<CompoundKeyword> addedAlliesList = object1.realmGet$addedAllies();
        // For example, a stored list of 2 links and a source of 2 items gives two setRow calls. A
        // source of 3 items clears the list and appends 3 links.
        if (addedAlliesList != null && addedAlliesList.size() == addedAlliesOsList.size()) {
            int objectCount = addedAlliesList.size();
            for (int i = 0; i < objectCount; i++) {
                CompoundKeyword addedAlliesItem = addedAlliesList.get(i);
                Long cacheItemIndexaddedAllies = cache.get(addedAlliesItem);
                if (cacheItemIndexaddedAllies == null) {
                    cacheItemIndexaddedAllies = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, addedAlliesItem, cache);
                }
                // Nested items are saved with insertOrUpdate as well, so linked rows that share an
                // id are overwritten rather than rejected.
                addedAlliesOsList.setRow(i, cacheItemIndexaddedAllies);
            }
        } else {
            // The source list may be null. In that case the row's list is left empty after
            // removeAll.
            addedAlliesOsList.removeAll();
            if (addedAlliesList != null) {
                for (CompoundKeyword addedAlliesItem : addedAlliesList) {
                    Long cacheItemIndexaddedAllies = cache.get(addedAlliesItem);
                    if (cacheItemIndexaddedAllies == null) {
                        cacheItemIndexaddedAllies = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, addedAlliesItem, cache);
                    }
                    addedAlliesOsList.addRow(cacheItemIndexaddedAllies);
                }
            }
        }

        OsList restrictedRealmsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.restrictedRealmsIndex);
        RealmList<RealmOfBattle> restrictedRealmsList = object1.realmGet$restrictedRealms();
        if (restrictedRealmsList != null && restrictedRealmsList.size() == restrictedRealmsOsList.size()) {
            int objectCount = restrictedRealmsList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmOfBattle restrictedRealmsItem = restrictedRealmsList.get(i);
                Long cacheItemIndexrestrictedRealms = cache.get(restrictedRealmsItem);
                if (cacheItemIndexrestrictedRealms == null) {
                    cacheItemIndexrestrictedRealms = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, restrictedRealmsItem, cache);
                }
                restrictedRealmsOsList.setRow(i, cacheItemIndexrestrictedRealms);
            }
        } else {
            restrictedRealmsOsList.removeAll();
            if (restrictedRealmsList != null) {
                for (RealmOfBattle restrictedRealmsItem : restrictedRealmsList) {
                    Long cacheItemIndexrestrictedRealms = cache.get(restrictedRealmsItem);
                    if (cacheItemIndexrestrictedRealms == null) {
                        cacheItemIndexrestrictedRealms = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, restrictedRealmsItem, cache);
                    }
                    restrictedRealmsOsList.addRow(cacheItemIndexrestrictedRealms);
                }
            }
        }

        CompoundKeyword fourthAddedKeywordObj = object1.realmGet$fourthAddedKeyword();
        if (fourthAddedKeywordObj != null) {
            Long cachefourthAddedKeyword = cache.get(fourthAddedKeywordObj);
            if (cachefourthAddedKeyword == null) {
                cachefourthAddedKeyword = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, fourthAddedKeywordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fourthAddedKeywordIndex, rowIndex, cachefourthAddedKeyword, false);
        } else {
            // A null source link clears any link that the existing row held.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fourthAddedKeywordIndex, rowIndex);
        }

        SkyportCode skyportCodeObj = object1.realmGet$skyportCode();
        if (skyportCodeObj != null) {
            Long cacheskyportCode = cache.get(skyportCodeObj);
            if (cacheskyportCode == null) {
                cacheskyportCode = com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insertOrUpdate(realm, skyportCodeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.skyportCodeIndex, rowIndex, cacheskyportCode, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.skyportCodeIndex, rowIndex);
        }
        String realmGet$childDivisionGroupName = object1.realmGet$childDivisionGroupName();
        if (realmGet$childDivisionGroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.childDivisionGroupNameIndex, rowIndex, realmGet$childDivisionGroupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.childDivisionGroupNameIndex, rowIndex, false);
        }

        OsList childDivisionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.childDivisionsIndex);
        RealmList<Division> childDivisionsList = object1.realmGet$childDivisions();
        if (childDivisionsList != null && childDivisionsList.size() == childDivisionsOsList.size()) {
            int objectCount = childDivisionsList.size();
            for (int i = 0; i < objectCount; i++) {
                Division childDivisionsItem = childDivisionsList.get(i);
                Long cacheItemIndexchildDivisions = cache.get(childDivisionsItem);
                if (cacheItemIndexchildDivisions == null) {
                    // Child divisions recurse through this method with the shared cache, so a
                    // cycle stops at the already-cached parent.
                    cacheItemIndexchildDivisions = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, childDivisionsItem, cache);
                }
                childDivisionsOsList.setRow(i, cacheItemIndexchildDivisions);
            }
        } else {
            childDivisionsOsList.removeAll();
            if (childDivisionsList != null) {
                for (Division childDivisionsItem : childDivisionsList) {
                    Long cacheItemIndexchildDivisions = cache.get(childDivisionsItem);
                    if (cacheItemIndexchildDivisions == null) {
                        cacheItemIndexchildDivisions = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, childDivisionsItem, cache);
                    }
                    childDivisionsOsList.addRow(cacheItemIndexchildDivisions);
                }
            }
        }
        // Returns the index of the row that was written, new or reused.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Objects that are already cached are skipped, managed objects of
     * this Realm are only recorded, and every other object is inserted or overwritten by id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Division.class);
        long tableNativePtr = table.getNativePtr();
        DivisionColumnInfo columnInfo = (DivisionColumnInfo) realm.getSchema().getColumnInfo(Division.class);
        long pkColumnIndex = columnInfo.idIndex;
        Division object = null;
        while (objects.hasNext()) {
            object = (Division) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this file are never rewritten, only recorded with their own row
            // index.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface object1 = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) object;
            String primaryKeyValue = object1.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // An id with no matching row gets a new row. A matching id reuses that row, and
                // all of its columns are overwritten below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = object1.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$requiredArtefact = object1.realmGet$requiredArtefact();
            if (realmGet$requiredArtefact != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requiredArtefactIndex, rowIndex, realmGet$requiredArtefact, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requiredArtefactIndex, rowIndex, false);
            }
            String realmGet$requiredArtefactKeyword = object1.realmGet$requiredArtefactKeyword();
            if (realmGet$requiredArtefactKeyword != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requiredArtefactKeywordIndex, rowIndex, realmGet$requiredArtefactKeyword, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requiredArtefactKeywordIndex, rowIndex, false);
            }
            String realmGet$requiredCommandTrait = object1.realmGet$requiredCommandTrait();
            if (realmGet$requiredCommandTrait != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requiredCommandTraitIndex, rowIndex, realmGet$requiredCommandTrait, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requiredCommandTraitIndex, rowIndex, false);
            }
            String realmGet$requiredCommandTraitKeyword = object1.realmGet$requiredCommandTraitKeyword();
            if (realmGet$requiredCommandTraitKeyword != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requiredCommandTraitKeywordIndex, rowIndex, realmGet$requiredCommandTraitKeyword, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requiredCommandTraitKeywordIndex, rowIndex, false);
            }

            OsList addedAlliesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addedAlliesIndex);
            RealmList<CompoundKeyword> addedAlliesList = object1.realmGet$addedAllies();
            if (addedAlliesList != null && addedAlliesList.size() == addedAlliesOsList.size()) {
                int objectCount = addedAlliesList.size();
                for (int i = 0; i < objectCount; i++) {
                    CompoundKeyword addedAlliesItem = addedAlliesList.get(i);
                    Long cacheItemIndexaddedAllies = cache.get(addedAlliesItem);
                    if (cacheItemIndexaddedAllies == null) {
                        cacheItemIndexaddedAllies = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, addedAlliesItem, cache);
                    }
                    addedAlliesOsList.setRow(i, cacheItemIndexaddedAllies);
                }
            } else {
                // Non-matching lengths, or a null source list, clear the stored links before any
                // appends.
                addedAlliesOsList.removeAll();
                if (addedAlliesList != null) {
                    for (CompoundKeyword addedAlliesItem : addedAlliesList) {
                        Long cacheItemIndexaddedAllies = cache.get(addedAlliesItem);
                        if (cacheItemIndexaddedAllies == null) {
                            cacheItemIndexaddedAllies = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, addedAlliesItem, cache);
                        }
                        addedAlliesOsList.addRow(cacheItemIndexaddedAllies);
                    }
                }
            }

            OsList restrictedRealmsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.restrictedRealmsIndex);
            RealmList<RealmOfBattle> restrictedRealmsList = object1.realmGet$restrictedRealms();
            if (restrictedRealmsList != null && restrictedRealmsList.size() == restrictedRealmsOsList.size()) {
                int objectCount = restrictedRealmsList.size();
                for (int i = 0; i < objectCount; i++) {
                    RealmOfBattle restrictedRealmsItem = restrictedRealmsList.get(i);
                    Long cacheItemIndexrestrictedRealms = cache.get(restrictedRealmsItem);
                    if (cacheItemIndexrestrictedRealms == null) {
                        cacheItemIndexrestrictedRealms = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, restrictedRealmsItem, cache);
                    }
                    restrictedRealmsOsList.setRow(i, cacheItemIndexrestrictedRealms);
                }
            } else {
                restrictedRealmsOsList.removeAll();
                if (restrictedRealmsList != null) {
                    for (RealmOfBattle restrictedRealmsItem : restrictedRealmsList) {
                        Long cacheItemIndexrestrictedRealms = cache.get(restrictedRealmsItem);
                        if (cacheItemIndexrestrictedRealms == null) {
                            cacheItemIndexrestrictedRealms = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, restrictedRealmsItem, cache);
                        }
                        restrictedRealmsOsList.addRow(cacheItemIndexrestrictedRealms);
                    }
                }
            }

            CompoundKeyword fourthAddedKeywordObj = object1.realmGet$fourthAddedKeyword();
            if (fourthAddedKeywordObj != null) {
                Long cachefourthAddedKeyword = cache.get(fourthAddedKeywordObj);
                if (cachefourthAddedKeyword == null) {
                    cachefourthAddedKeyword = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, fourthAddedKeywordObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.fourthAddedKeywordIndex, rowIndex, cachefourthAddedKeyword, false);
            } else {
                // A null link in the source clears the existing link on a reused row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.fourthAddedKeywordIndex, rowIndex);
            }

            SkyportCode skyportCodeObj = object1.realmGet$skyportCode();
            if (skyportCodeObj != null) {
                Long cacheskyportCode = cache.get(skyportCodeObj);
                if (cacheskyportCode == null) {
                    cacheskyportCode = com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insertOrUpdate(realm, skyportCodeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.skyportCodeIndex, rowIndex, cacheskyportCode, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.skyportCodeIndex, rowIndex);
            }
            String realmGet$childDivisionGroupName = object1.realmGet$childDivisionGroupName();
            if (realmGet$childDivisionGroupName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.childDivisionGroupNameIndex, rowIndex, realmGet$childDivisionGroupName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.childDivisionGroupNameIndex, rowIndex, false);
            }

            OsList childDivisionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.childDivisionsIndex);
            RealmList<Division> childDivisionsList = object1.realmGet$childDivisions();
            if (childDivisionsList != null && childDivisionsList.size() == childDivisionsOsList.size()) {
                int objectCount = childDivisionsList.size();
                for (int i = 0; i < objectCount; i++) {
                    Division childDivisionsItem = childDivisionsList.get(i);
                    Long cacheItemIndexchildDivisions = cache.get(childDivisionsItem);
                    if (cacheItemIndexchildDivisions == null) {
                        cacheItemIndexchildDivisions = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, childDivisionsItem, cache);
                    }
                    childDivisionsOsList.setRow(i, cacheItemIndexchildDivisions);
                }
            } else {
                childDivisionsOsList.removeAll();
                if (childDivisionsList != null) {
                    for (Division childDivisionsItem : childDivisionsList) {
                        Long cacheItemIndexchildDivisions = cache.get(childDivisionsItem);
                        if (cacheItemIndexchildDivisions == null) {
                            cacheItemIndexchildDivisions = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, childDivisionsItem, cache);
                        }
                        childDivisionsOsList.addRow(cacheItemIndexchildDivisions);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Division, descending through links until maxDepth. It
     * returns null for a null object or once currentDepth exceeds maxDepth.
     */
    public static Division createDetachedCopy(Division realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth 0 is the object passed in by the caller. With maxDepth 0 only scalar fields are
        // copied; lists become null and single links become null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each copied object with the shallowest depth at which it was reached.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Division unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Division();
            // Cache the instance before filling it so repeated references resolve to it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at the same or a shallower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at this depth or shallower already reaches at least as far, so it is
                // reused as it is.
                return (Division) cachedObject.object;
            }
            // Reached at a shallower depth now: refill the cached copy.
            unmanagedObject = (Division) cachedObject.object;
            // The stored copy is refilled from this shallower depth. For example, a copy first
            // made at depth 2 and reached again at depth 1 gets its links re-copied to one more
            // level.
            cachedObject.minDepth = currentDepth;
        }
        com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface unmanagedCopy = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) unmanagedObject;
        com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface realmSource = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) realmObject;

        // Deep copy of id.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of name.
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());

        // Deep copy of requiredArtefact.
        unmanagedCopy.realmSet$requiredArtefact(realmSource.realmGet$requiredArtefact());

        // Deep copy of requiredArtefactKeyword.
        unmanagedCopy.realmSet$requiredArtefactKeyword(realmSource.realmGet$requiredArtefactKeyword());

        // Deep copy of requiredCommandTrait.
        unmanagedCopy.realmSet$requiredCommandTrait(realmSource.realmGet$requiredCommandTrait());

        // Deep copy of requiredCommandTraitKeyword.
        unmanagedCopy.realmSet$requiredCommandTraitKeyword(realmSource.realmGet$requiredCommandTraitKeyword());

        // Deep copy of addedAllies.
        if (currentDepth == maxDepth) {
            // At the depth limit, lists are set to null rather than to empty lists, so callers can
            // tell an unfetched list from an empty one.
            unmanagedCopy.realmSet$addedAllies(null);
        } else {
            // For example, currentDepth 0 and maxDepth 1 copies each list item at depth 1. Those
            // items then get null lists of their own.
            int nextDepth = currentDepth + 1;
            RealmList<CompoundKeyword> managedaddedAlliesList = realmSource.realmGet$addedAllies();
            RealmList<CompoundKeyword> unmanagedaddedAlliesList = new RealmList<CompoundKeyword>();
            unmanagedCopy.realmSet$addedAllies(unmanagedaddedAlliesList);
            int size = managedaddedAlliesList.size();
            for (int i=0; i<size; i++) {
                // Each item is copied by CompoundKeyword's own detach method, sharing the cache,
                // so an item listed twice yields one unmanaged object.
                CompoundKeyword item = com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createDetachedCopy(managedaddedAlliesList.get(i), nextDepth, maxDepth, cache);
                unmanagedaddedAlliesList.add(item);
            }
        }

        // Deep copy of restrictedRealms.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$restrictedRealms(null);
        } else {
            int nextDepth = currentDepth + 1;
            RealmList<RealmOfBattle> managedrestrictedRealmsList = realmSource.realmGet$restrictedRealms();
            RealmList<RealmOfBattle> unmanagedrestrictedRealmsList = new RealmList<RealmOfBattle>();
            unmanagedCopy.realmSet$restrictedRealms(unmanagedrestrictedRealmsList);
            int size = managedrestrictedRealmsList.size();
            for (int i=0; i<size; i++) {
                // RealmOfBattle items are detached the same way and appended to a new unmanaged
                // list.
                RealmOfBattle item = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createDetachedCopy(managedrestrictedRealmsList.get(i), nextDepth, maxDepth, cache);
                unmanagedrestrictedRealmsList.add(item);
            }
        }

        // Deep copy of fourthAddedKeyword.
        int nextDepth = currentDepth + 1;
        // The single link is copied at nextDepth without a depth check here. At the limit
        // nextDepth exceeds maxDepth, and the called method returns null.
        unmanagedCopy.realmSet$fourthAddedKeyword(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createDetachedCopy(realmSource.realmGet$fourthAddedKeyword(), nextDepth, maxDepth, cache));

        // Deep copy of skyportCode.
        unmanagedCopy.realmSet$skyportCode(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createDetachedCopy(realmSource.realmGet$skyportCode(), nextDepth, maxDepth, cache));

        // Deep copy of childDivisionGroupName.
        unmanagedCopy.realmSet$childDivisionGroupName(realmSource.realmGet$childDivisionGroupName());

        // Deep copy of childDivisions.
        if (currentDepth == maxDepth) {
            // Same depth cutoff for child divisions, which otherwise recurse into this method one
            // level deeper.
            unmanagedCopy.realmSet$childDivisions(null);
        } else {
            RealmList<Division> managedchildDivisionsList = realmSource.realmGet$childDivisions();
            RealmList<Division> unmanagedchildDivisionsList = new RealmList<Division>();
            unmanagedCopy.realmSet$childDivisions(unmanagedchildDivisionsList);
            int size = managedchildDivisionsList.size();
            for (int i=0; i<size; i++) {
                // A child that is this object or an ancestor is found in the cache at a shallower
                // depth and reused, which ends cycles.
                Division item = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createDetachedCopy(managedchildDivisionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedchildDivisionsList.add(item);
            }
        }

        // The returned object is unmanaged. Changes to it do not affect the database until it is
        // copied back in.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values. Nested
     * objects go through copyOrUpdate with update true, so linked rows with matching ids are
     * updated as well.
     */
    static Division update(Realm realm, Division realmObject, Division newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface realmObjectTarget = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) realmObject;
        com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxyInterface) newObject;
        // The primary key is not copied, since the target was found by that same id.
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$requiredArtefact(realmObjectSource.realmGet$requiredArtefact());
        realmObjectTarget.realmSet$requiredArtefactKeyword(realmObjectSource.realmGet$requiredArtefactKeyword());
        realmObjectTarget.realmSet$requiredCommandTrait(realmObjectSource.realmGet$requiredCommandTrait());
        realmObjectTarget.realmSet$requiredCommandTraitKeyword(realmObjectSource.realmGet$requiredCommandTraitKeyword());
        RealmList<CompoundKeyword> addedAlliesList = realmObjectSource.realmGet$addedAllies();
        RealmList<CompoundKeyword> addedAlliesRealmList = realmObjectTarget.realmGet$addedAllies();
        // Equal lengths replace elements in place with set. For example, a stored list of 3 and a
        // source of 3 give three set calls and no clear.
        if (addedAlliesList != null && addedAlliesList.size() == addedAlliesRealmList.size()) {
            int objectCount = addedAlliesList.size();
            for (int i = 0; i < objectCount; i++) {
                CompoundKeyword addedAlliesItem = addedAlliesList.get(i);
                CompoundKeyword cacheaddedAllies = (CompoundKeyword) cache.get(addedAlliesItem);
                if (cacheaddedAllies != null) {
                    addedAlliesRealmList.set(i, cacheaddedAllies);
                } else {
                    // copyOrUpdate is called with update true regardless of the flag the top-level
                    // call received, because this path only runs in update mode.
                    addedAlliesRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, addedAlliesList.get(i), true, cache));
                }
            }
        } else {
            // A null source list, or one of a different length, clears the target list. A null
            // source leaves it empty.
            addedAlliesRealmList.clear();
            if (addedAlliesList != null) {
                for (int i = 0; i < addedAlliesList.size(); i++) {
                    CompoundKeyword addedAlliesItem = addedAlliesList.get(i);
                    CompoundKeyword cacheaddedAllies = (CompoundKeyword) cache.get(addedAlliesItem);
                    if (cacheaddedAllies != null) {
                        addedAlliesRealmList.add(cacheaddedAllies);
                    } else {
                        addedAlliesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, addedAlliesList.get(i), true, cache));
                    }
                }
            }
        }

        RealmList<RealmOfBattle> restrictedRealmsList = realmObjectSource.realmGet$restrictedRealms();
        RealmList<RealmOfBattle> restrictedRealmsRealmList = realmObjectTarget.realmGet$restrictedRealms();
        if (restrictedRealmsList != null && restrictedRealmsList.size() == restrictedRealmsRealmList.size()) {
            int objectCount = restrictedRealmsList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmOfBattle restrictedRealmsItem = restrictedRealmsList.get(i);
                RealmOfBattle cacherestrictedRealms = (RealmOfBattle) cache.get(restrictedRealmsItem);
                if (cacherestrictedRealms != null) {
                    restrictedRealmsRealmList.set(i, cacherestrictedRealms);
                } else {
                    restrictedRealmsRealmList.set(i, com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.copyOrUpdate(realm, restrictedRealmsList.get(i), true, cache));
                }
            }
        } else {
            restrictedRealmsRealmList.clear();
            if (restrictedRealmsList != null) {
                for (int i = 0; i < restrictedRealmsList.size(); i++) {
                    RealmOfBattle restrictedRealmsItem = restrictedRealmsList.get(i);
                    RealmOfBattle cacherestrictedRealms = (RealmOfBattle) cache.get(restrictedRealmsItem);
                    if (cacherestrictedRealms != null) {
                        restrictedRealmsRealmList.add(cacherestrictedRealms);
                    } else {
                        restrictedRealmsRealmList.add(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.copyOrUpdate(realm, restrictedRealmsList.get(i), true, cache));
                    }
                }
            }
        }

        CompoundKeyword fourthAddedKeywordObj = realmObjectSource.realmGet$fourthAddedKeyword();
        if (fourthAddedKeywordObj == null) {
            // A null source link clears the stored link.
            realmObjectTarget.realmSet$fourthAddedKeyword(null);
        } else {
            CompoundKeyword cachefourthAddedKeyword = (CompoundKeyword) cache.get(fourthAddedKeywordObj);
            if (cachefourthAddedKeyword != null) {
                realmObjectTarget.realmSet$fourthAddedKeyword(cachefourthAddedKeyword);
            } else {
                // An uncached link target is copied or updated by id before being linked.
                realmObjectTarget.realmSet$fourthAddedKeyword(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, fourthAddedKeywordObj, true, cache));
            }
        }

        SkyportCode skyportCodeObj = realmObjectSource.realmGet$skyportCode();
        if (skyportCodeObj == null) {
            realmObjectTarget.realmSet$skyportCode(null);
        } else {
            SkyportCode cacheskyportCode = (SkyportCode) cache.get(skyportCodeObj);
            if (cacheskyportCode != null) {
                realmObjectTarget.realmSet$skyportCode(cacheskyportCode);
            } else {
                realmObjectTarget.realmSet$skyportCode(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.copyOrUpdate(realm, skyportCodeObj, true, cache));
            }
        }
        // A null value here clears the stored group name, because the setter writes explicit
        // nulls.
        realmObjectTarget.realmSet$childDivisionGroupName(realmObjectSource.realmGet$childDivisionGroupName());
        RealmList<Division> childDivisionsList = realmObjectSource.realmGet$childDivisions();
        RealmList<Division> childDivisionsRealmList = realmObjectTarget.realmGet$childDivisions();
        if (childDivisionsList != null && childDivisionsList.size() == childDivisionsRealmList.size()) {
            int objectCount = childDivisionsList.size();
            for (int i = 0; i < objectCount; i++) {
                Division childDivisionsItem = childDivisionsList.get(i);
                Division cachechildDivisions = (Division) cache.get(childDivisionsItem);
                if (cachechildDivisions != null) {
                    childDivisionsRealmList.set(i, cachechildDivisions);
                } else {
                    // Child divisions are updated through copyOrUpdate, which checks the shared
                    // cache first so cycles end there.
                    childDivisionsRealmList.set(i, com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, childDivisionsList.get(i), true, cache));
                }
            }
        } else {
            childDivisionsRealmList.clear();
            if (childDivisionsList != null) {
                for (int i = 0; i < childDivisionsList.size(); i++) {
                    Division childDivisionsItem = childDivisionsList.get(i);
                    Division cachechildDivisions = (Division) cache.get(childDivisionsItem);
                    if (cachechildDivisions != null) {
                        childDivisionsRealmList.add(cachechildDivisions);
                    } else {
                        childDivisionsRealmList.add(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, childDivisionsList.get(i), true, cache));
                    }
                }
            }
        }
        // Returns the same managed target that was passed in, now holding newObject's values.
        return realmObject;
    }

    /**
     * Describes the row's contents. Lists show only their size and single links only their type
     * name, so printing never walks the object graph.
     */
    @Override
    public String toString() {
        // A deleted row or a closed Realm gives a fixed text instead of failing on the row reads
        // below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Division = proxy[");
        stringBuilder.append("{id:");
        // id and name are appended as they are. A null appends "null" through StringBuilder's
        // handling of null strings.
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredArtefact:");
        stringBuilder.append(realmGet$requiredArtefact() != null ? realmGet$requiredArtefact() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredArtefactKeyword:");
        stringBuilder.append(realmGet$requiredArtefactKeyword() != null ? realmGet$requiredArtefactKeyword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredCommandTrait:");
        stringBuilder.append(realmGet$requiredCommandTrait() != null ? realmGet$requiredCommandTrait() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredCommandTraitKeyword:");
        stringBuilder.append(realmGet$requiredCommandTraitKeyword() != null ? realmGet$requiredCommandTraitKeyword() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addedAllies:");
        // Only the size is printed, for example RealmList<CompoundKeyword>[3] for three links.
        stringBuilder.append("RealmList<CompoundKeyword>[").append(realmGet$addedAllies().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restrictedRealms:");
        stringBuilder.append("RealmList<RealmOfBattle>[").append(realmGet$restrictedRealms().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fourthAddedKeyword:");
        // Shows the type name when a link exists and "null" otherwise. The linked object's
        // contents are not printed.
        stringBuilder.append(realmGet$fourthAddedKeyword() != null ? "CompoundKeyword" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skyportCode:");
        stringBuilder.append(realmGet$skyportCode() != null ? "SkyportCode" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{childDivisionGroupName:");
        stringBuilder.append(realmGet$childDivisionGroupName() != null ? realmGet$childDivisionGroupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{childDivisions:");
        stringBuilder.append("RealmList<Division>[").append(realmGet$childDivisions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state other proxies read through the RealmObjectProxy interface, for example to
     * get this object's row index when linking to it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived from the Realm file path, the table name and the row index, the same three values
     * that equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. Row 5 gives 5 ^ 0 = 5, while row 4294967297
        // gives 4294967297 ^ 1 = 4294967296, which casts to 0.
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
        // Requires the exact same proxy class. A plain unmanaged Division never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_melvoto_ageofsigmar_army_models_DivisionRealmProxy aDivision = (com_melvoto_ageofsigmar_army_models_DivisionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDivision.proxyState.getRealm$realm().getPath();
        // The null-safe comparison treats two null paths as equal and a null against a non-null
        // path as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDivision.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table name checks have already
        // passed.
        if (proxyState.getRow$realm().getIndex() != aDivision.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
