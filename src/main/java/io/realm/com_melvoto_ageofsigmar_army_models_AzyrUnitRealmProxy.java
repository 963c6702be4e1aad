/*
 * Binds the AzyrUnit model to a Realm table: each proxy instance wraps one table row, and its
 * realmGet$/realmSet$ accessors read and write that row's columns through the indices held in
 * AzyrUnitColumnInfo. A proxy's columnInfo and proxyState come from the thread-local
 * BaseRealm.objectContext, so callers set that context, construct the proxy and clear the context,
 * in that order. Static helpers describe the expected schema and build managed objects from JSON
 * objects or streams. Others copy or update unmanaged objects into a Realm (copy, copyOrUpdate,
 * update), write rows directly (insert, insertOrUpdate), or produce depth-limited unmanaged copies
 * (createDetachedCopy). The recursive helpers share a caller-supplied identity map, so an object
 * met twice in one graph maps to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.melvoto.ageofsigmar.army.models.AzyrUnit;
import com.melvoto.ageofsigmar.warscrolls.models.Rule;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon;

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
 * Extends the model class so a managed AzyrUnit can be handed out wherever the model type is
 * expected, while its accessors go to the database row instead of Java fields. The proxy-interface
 * casts used in the static helpers let the same accessor calls work on both managed proxies and
 * plain AzyrUnit instances.
 */
@SuppressWarnings("all")
public class com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy extends AzyrUnit
    implements RealmObjectProxy, com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface {

    /**
     * Holds the native column index of each of the 20 AzyrUnit properties, resolved by name from
     * the schema of an open Realm. Accessors and bulk writers reach columns only through these
     * fields, so column positions come from the live schema rather than being fixed in code.
     */
    static final class AzyrUnitColumnInfo extends ColumnInfo {
        /**
         * One index per persisted property, in schema order. Each is filled by addColumnDetails in
         * the first constructor and carried over field by field in copy(ColumnInfo, ColumnInfo). A
         * new property therefore needs a field here, a line in both places, and a matching entry
         * in createExpectedObjectSchemaInfo.
         */
        long idIndex;
        long warscrollIndex;
        long isGeneralIndex;
        long isAllyIndex;
        long contingentIndex;
        long isRetinueIndex;
        long isAdjutantIndex;
        long quantityIndex;
        long commandTraitsIndex;
        long artefactIndex;
        long upgradesIndex;
        long weaponsIndex;
        long customNameIndex;
        long markOfChaosIndex;
        long auraOfChaosIndex;
        long spellsIndex;
        long prayersIndex;
        long generalSpecificTraitsIndex;
        long mountTraitIndex;
        long warbeatIndex;

        AzyrUnitColumnInfo(OsSchemaInfo schemaInfo) {
            // The 20 passed to the superclass equals the number of addColumnDetails calls below
            // and the property count given to the schema builder; these three stay equal when a
            // property is added or removed.
            super(20);
            // Looks up the stored schema under the same class name used by the schema builder and
            // getSimpleClassName. Each addColumnDetails call then records the column found for one
            // property and returns its index.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AzyrUnit");
            // The Java field name and the persisted column name are passed separately; here every
            // property is stored under its own field name.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.warscrollIndex = addColumnDetails("warscroll", "warscroll", objectSchemaInfo);
            this.isGeneralIndex = addColumnDetails("isGeneral", "isGeneral", objectSchemaInfo);
            this.isAllyIndex = addColumnDetails("isAlly", "isAlly", objectSchemaInfo);
            this.contingentIndex = addColumnDetails("contingent", "contingent", objectSchemaInfo);
            this.isRetinueIndex = addColumnDetails("isRetinue", "isRetinue", objectSchemaInfo);
            this.isAdjutantIndex = addColumnDetails("isAdjutant", "isAdjutant", objectSchemaInfo);
            this.quantityIndex = addColumnDetails("quantity", "quantity", objectSchemaInfo);
            this.commandTraitsIndex = addColumnDetails("commandTraits", "commandTraits", objectSchemaInfo);
            this.artefactIndex = addColumnDetails("artefact", "artefact", objectSchemaInfo);
            this.upgradesIndex = addColumnDetails("upgrades", "upgrades", objectSchemaInfo);
            this.weaponsIndex = addColumnDetails("weapons", "weapons", objectSchemaInfo);
            this.customNameIndex = addColumnDetails("customName", "customName", objectSchemaInfo);
            this.markOfChaosIndex = addColumnDetails("markOfChaos", "markOfChaos", objectSchemaInfo);
            this.auraOfChaosIndex = addColumnDetails("auraOfChaos", "auraOfChaos", objectSchemaInfo);
            this.spellsIndex = addColumnDetails("spells", "spells", objectSchemaInfo);
            this.prayersIndex = addColumnDetails("prayers", "prayers", objectSchemaInfo);
            this.generalSpecificTraitsIndex = addColumnDetails("generalSpecificTraits", "generalSpecificTraits", objectSchemaInfo);
            this.mountTraitIndex = addColumnDetails("mountTrait", "mountTrait", objectSchemaInfo);
            this.warbeatIndex = addColumnDetails("warbeat", "warbeat", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info object with the requested mutability. The
         * superclass constructor copies its own data, and copy(src, this) then transfers the 20
         * index fields.
         */
        AzyrUnitColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance made through the copy constructor, so a clone made by the
         * superclass keeps this concrete type and all its index fields.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new AzyrUnitColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to AzyrUnitColumnInfo, so column info for another model class
         * fails with a ClassCastException before any field is written. Every index field is
         * copied.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final AzyrUnitColumnInfo src = (AzyrUnitColumnInfo) rawSrc;
            final AzyrUnitColumnInfo dst = (AzyrUnitColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.warscrollIndex = src.warscrollIndex;
            dst.isGeneralIndex = src.isGeneralIndex;
            dst.isAllyIndex = src.isAllyIndex;
            dst.contingentIndex = src.contingentIndex;
            dst.isRetinueIndex = src.isRetinueIndex;
            dst.isAdjutantIndex = src.isAdjutantIndex;
            dst.quantityIndex = src.quantityIndex;
            dst.commandTraitsIndex = src.commandTraitsIndex;
            dst.artefactIndex = src.artefactIndex;
            dst.upgradesIndex = src.upgradesIndex;
            dst.weaponsIndex = src.weaponsIndex;
            dst.customNameIndex = src.customNameIndex;
            dst.markOfChaosIndex = src.markOfChaosIndex;
            dst.auraOfChaosIndex = src.auraOfChaosIndex;
            dst.spellsIndex = src.spellsIndex;
            dst.prayersIndex = src.prayersIndex;
            dst.generalSpecificTraitsIndex = src.generalSpecificTraitsIndex;
            dst.mountTraitIndex = src.mountTraitIndex;
            dst.warbeatIndex = src.warbeatIndex;
        }
    }

    /**
     * Built once when the class is loaded and returned by getExpectedObjectSchemaInfo, so each
     * caller receives the same description of the table this proxy expects.
     */
    private static final io.realm.internal.OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column positions for the Realm this object belongs to. They are taken from the object
     * context in realm$injectObjectContext and read by every accessor; after injection the field
     * is not reassigned.
     */
    private AzyrUnitColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and row, and tracks whether construction is still in progress.
     * It is null until realm$injectObjectContext runs, and that method uses the null check so
     * injection happens at most once.
     */
    private ProxyState<AzyrUnit> proxyState;
    /**
     * Lazily created wrappers for the six list properties. Repeated getter calls return the same
     * RealmList instance over the row's native list instead of building a new wrapper each time.
     */
    private RealmList<String> commandTraitsRealmList;
    private RealmList<Rule> upgradesRealmList;
    private RealmList<UnitWeapon> weaponsRealmList;
    private RealmList<String> spellsRealmList;
    private RealmList<String> prayersRealmList;
    private RealmList<String> generalSpecificTraitsRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run when it
     * executes. Marking construction finished moves every setter from its construction branch,
     * which handles default values, to its normal branch, which writes the row directly.
     */
    com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, accept-default-values flag and excluded field names from
     * the thread-local object context that the caller set just before constructing the proxy.
     * createOrUpdateUsingJsonObject and copyOrUpdate follow that set, construct, clear pattern
     * inside try/finally.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns at once, so an object is not re-bound to a different row after its
        // first injection.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so the proxy must be constructed on the same thread that
        // filled it and before the caller clears it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AzyrUnitColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AzyrUnit>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key string straight from the row. checkIfValid runs first in every
     * accessor, so a Realm that can no longer be used fails before the native read.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed once the row exists. A value assigned during construction is
     * dropped, because creation helpers such as copy pass the key to createObjectInternal
     * directly; any later call validates the Realm and then throws RealmException.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key. You cannot let it be changed.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Follows the warscroll link column and returns the target row as a managed UnitWarscroll. The
     * false and the empty list passed to get mean the new proxy accepts no default values and
     * excludes no fields.
     */
    @Override
    public UnitWarscroll realmGet$warscroll() {
        proxyState.getRealm$realm().checkIfValid();
        // An unset link yields null, without reading a row index from the link column.
        if (proxyState.getRow$realm().isNullLink(columnInfo.warscrollIndex)) {
            return null;
        }
        // getLink returns the target's row index, which realm.get wraps in a managed object for
        // that row.
        return proxyState.getRealm$realm().get(UnitWarscroll.class, proxyState.getRow$realm().getLink(columnInfo.warscrollIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction the value is applied only if defaults are accepted and the field is not
     * excluded, and an unmanaged value is first copied into this Realm so that a row exists to
     * link to. After construction the value must already be a managed object of this Realm.
     */
    @Override
    public void realmSet$warscroll(UnitWarscroll value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("warscroll")) {
                return;
            }
            // copyToRealm returns the managed counterpart and replaces the local value, because
            // the RealmObjectProxy cast below would not succeed on a plain model instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.warscrollIndex);
            } else {
                proxyState.checkValidObject(value);
                // Writes the link through the table with the trailing true flag, which marks it as
                // a default value, the same form used by every construction branch in this proxy.
                // The write is addressed by this row's index and the target row's index.
                row.getTable().setLink(columnInfo.warscrollIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction, null clears the link, and any other value is validated by
        // checkValidObject before its row index is stored.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.warscrollIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.warscrollIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @Override
    public boolean realmGet$isGeneral() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isGeneralIndex);
    }

    /**
     * Boolean setter pattern shared by isGeneral, isAlly, isRetinue and isAdjutant. Under
     * construction the value is kept only when the context accepts defaults, and it is written as
     * a default through the table; afterwards it goes straight to the row. There is no
     * exclude-field check, because the excludeFields built in this proxy hold only link and list
     * names.
     */
    @Override
    public void realmSet$isGeneral(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, as for the objects that copy and copyOrUpdate
            // construct, the construction-time value is discarded so it cannot overwrite what the
            // copy writes next.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isGeneralIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the write goes directly to this row after the Realm check.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isGeneralIndex, value);
    }

    @Override
    public boolean realmGet$isAlly() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isAllyIndex);
    }

    @Override
    public void realmSet$isAlly(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAllyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAllyIndex, value);
    }

    /**
     * Nullable string column; an unset value comes back as null, which is how the optional text
     * properties report absence.
     */
    @Override
    public String realmGet$contingent() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contingentIndex);
    }

    /**
     * Nullable string setter pattern, repeated for artefact, customName, markOfChaos, auraOfChaos,
     * mountTrait and warbeat. Null is stored with setNull rather than passed to setString, in both
     * the construction branch and the direct branch.
     */
    @Override
    public void realmSet$contingent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contingentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.contingentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contingentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contingentIndex, value);
    }

    @Override
    public boolean realmGet$isRetinue() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isRetinueIndex);
    }

    @Override
    public void realmSet$isRetinue(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isRetinueIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isRetinueIndex, value);
    }

    @Override
    public boolean realmGet$isAdjutant() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isAdjutantIndex);
    }

    @Override
    public void realmSet$isAdjutant(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAdjutantIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAdjutantIndex, value);
    }

    /**
     * The column is an INTEGER stored as a long. The cast narrows it back to the int the model
     * exposes, so values written through realmSet$quantity come back unchanged.
     */
    @Override
    public int realmGet$quantity() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.quantityIndex);
    }

    /**
     * Widens the int to long for the column. Like the boolean setters it has no null case, because
     * the field is required in the schema.
     */
    @Override
    public void realmSet$quantity(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.quantityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.quantityIndex, value);
    }

    /**
     * Returns a live RealmList over the row's string list, built on the first call and cached in
     * commandTraitsRealmList so later calls skip the native lookup. The list reads and writes the
     * database directly, so edits made through it need an open write transaction like any other
     * managed write.
     */
    @Override
    public RealmList<String> realmGet$commandTraits() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (commandTraitsRealmList != null) {
            return commandTraitsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.commandTraitsIndex, RealmFieldType.STRING_LIST);
            commandTraitsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return commandTraitsRealmList;
        }
    }

    /**
     * Replaces the whole string list with the contents of value. Unlike the scalar setters, the
     * construction branch does not return after its checks: when defaults are accepted and the
     * field is not excluded, it falls through and writes the row immediately.
     */
    @Override
    public void realmSet$commandTraits(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("commandTraits")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.commandTraitsIndex, RealmFieldType.STRING_LIST);
        // Clearing first makes this a full replacement: stored [a, b, c] set to [x] ends as [x]. A
        // null value ends as an empty list, because the method returns right after the clear.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Null elements are kept as null entries, which the schema allows because it declares the
        // list elements as not required.
        for (String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    /**
     * Optional artefact text, read from its nullable column like contingent.
     */
    @Override
    public String realmGet$artefact() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.artefactIndex);
    }

    @Override
    public void realmSet$artefact(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.artefactIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.artefactIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.artefactIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.artefactIndex, value);
    }

    /**
     * Same caching as the string lists, but over a model list of links to Rule rows, opened with
     * getModelList rather than getValueList.
     */
    @Override
    public RealmList<Rule> realmGet$upgrades() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (upgradesRealmList != null) {
            return upgradesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.upgradesIndex);
            upgradesRealmList = new RealmList<Rule>(Rule.class, osList, proxyState.getRealm$realm());
            return upgradesRealmList;
        }
    }

    /**
     * Replaces the links in upgrades with the objects in value. During construction an unmanaged
     * list is rebuilt into a temporary list whose unmanaged elements are copied into this Realm,
     * so every element has a row index when the links are written below.
     */
    @Override
    public void realmSet$upgrades(RealmList<Rule> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("upgrades")) {
                return;
            }
            // A managed list already holds managed objects and is used as is; only an unmanaged
            // list needs the element-by-element copy.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Rule> original = value;
                value = new RealmList<Rule>();
                for (Rule item : original) {
                    // Nulls and already-managed elements are kept as they are; every other element
                    // is copied with copyToRealm, which creates a new row for it.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.upgradesIndex);
        // objects is 0 for a null value, which makes both loops below do nothing.
        int objects = (value == null) ? 0 : value.size();
        // For lists of equal lengths we are simply updating the list. Eg stored A,B,C,D and set A,B,D,E
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Each element must be a valid managed object of this Realm; checkValidObject
                // enforces that before the element's row index is read through its proxy state.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Sizes differ, for example three stored links and two new ones, so the list is
            // emptied and rebuilt with addRow in the new order. A null value stops after the clear
            // and leaves an empty list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Cached live model list over UnitWeapon rows, built the same way as upgrades.
     */
    @Override
    public RealmList<UnitWeapon> realmGet$weapons() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (weaponsRealmList != null) {
            return weaponsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.weaponsIndex);
            weaponsRealmList = new RealmList<UnitWeapon>(UnitWeapon.class, osList, proxyState.getRealm$realm());
            return weaponsRealmList;
        }
    }

    /**
     * Mirrors realmSet$upgrades for UnitWeapon links: unmanaged elements are copied in during
     * construction, equal sizes update in place, and other sizes clear and re-add.
     */
    @Override
    public void realmSet$weapons(RealmList<UnitWeapon> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("weapons")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<UnitWeapon> original = value;
                value = new RealmList<UnitWeapon>();
                for (UnitWeapon item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.weaponsIndex);
        int objects = (value == null) ? 0 : value.size();
        // For lists of equal lengths we are simply updating the list. Eg stored A,B,C,D and set A,B,D,E
        if (value != null && value.size() == osList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Optional text read straight from its nullable column; markOfChaos, auraOfChaos, mountTrait
     * and warbeat below work the same way.
     */
    @Override
    public String realmGet$customName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.customNameIndex);
    }

    @Override
    public void realmSet$customName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.customNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customNameIndex, value);
    }

    @Override
    public String realmGet$markOfChaos() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.markOfChaosIndex);
    }

    @Override
    public void realmSet$markOfChaos(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.markOfChaosIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.markOfChaosIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.markOfChaosIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.markOfChaosIndex, value);
    }

    @Override
    public String realmGet$auraOfChaos() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.auraOfChaosIndex);
    }

    @Override
    public void realmSet$auraOfChaos(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.auraOfChaosIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.auraOfChaosIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.auraOfChaosIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.auraOfChaosIndex, value);
    }

    /**
     * Cached live string list, built like commandTraits; realmSet$spells replaces its contents
     * wholesale in the same way.
     */
    @Override
    public RealmList<String> realmGet$spells() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (spellsRealmList != null) {
            return spellsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.spellsIndex, RealmFieldType.STRING_LIST);
            spellsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return spellsRealmList;
        }
    }

    @Override
    public void realmSet$spells(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("spells")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.spellsIndex, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    /**
     * Cached live string list for prayers, built on first access and then reused.
     */
    @Override
    public RealmList<String> realmGet$prayers() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (prayersRealmList != null) {
            return prayersRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.prayersIndex, RealmFieldType.STRING_LIST);
            prayersRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return prayersRealmList;
        }
    }

    @Override
    public void realmSet$prayers(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("prayers")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.prayersIndex, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    /**
     * Cached live string list for generalSpecificTraits, built on first access and then reused.
     */
    @Override
    public RealmList<String> realmGet$generalSpecificTraits() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (generalSpecificTraitsRealmList != null) {
            return generalSpecificTraitsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.generalSpecificTraitsIndex, RealmFieldType.STRING_LIST);
            generalSpecificTraitsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return generalSpecificTraitsRealmList;
        }
    }

    @Override
    public void realmSet$generalSpecificTraits(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("generalSpecificTraits")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.generalSpecificTraitsIndex, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    /**
     * Optional string; reads return null when the column holds no value.
     */
    @Override
    public String realmGet$mountTrait() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mountTraitIndex);
    }

    @Override
    public void realmSet$mountTrait(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mountTraitIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mountTraitIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mountTraitIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mountTraitIndex, value);
    }

    @Override
    public String realmGet$warbeat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.warbeatIndex);
    }

    @Override
    public void realmSet$warbeat(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.warbeatIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.warbeatIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.warbeatIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.warbeatIndex, value);
    }

    /**
     * Describes the table this proxy expects, with 20 persisted properties and no computed ones;
     * these are the two counts given to the Builder. For addPersistedProperty the three flags mark
     * primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AzyrUnit", 20, 0);
        // id is the primary key, indexed and required; the JSON, copy and insert helpers look rows
        // up in this column with findFirstString.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        // A single link to a UnitWarscroll row. Links are nullable, which is why
        // realmSet$warscroll accepts null and nullifies the link.
        builder.addPersistedLinkProperty("warscroll", RealmFieldType.OBJECT, "UnitWarscroll");
        // The required booleans and the required integer quantity cannot hold null, which is why
        // both JSON readers throw IllegalArgumentException when one of them is given as null.
        builder.addPersistedProperty("isGeneral", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isAlly", RealmFieldType.BOOLEAN, false, false, true);
        // Optional strings are declared not required, so setNull is allowed on them.
        builder.addPersistedProperty("contingent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isRetinue", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isAdjutant", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("quantity", RealmFieldType.INTEGER, false, false, true);
        // The false marks list elements as not required, so the string lists may contain null
        // entries.
        builder.addPersistedValueListProperty("commandTraits", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("artefact", RealmFieldType.STRING, false, false, false);
        // Lists of links to Rule and UnitWeapon rows; the linked class names must match the table
        // names of those classes.
        builder.addPersistedLinkProperty("upgrades", RealmFieldType.LIST, "Rule");
        builder.addPersistedLinkProperty("weapons", RealmFieldType.LIST, "UnitWeapon");
        builder.addPersistedProperty("customName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("markOfChaos", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("auraOfChaos", RealmFieldType.STRING, false, false, false);
        builder.addPersistedValueListProperty("spells", RealmFieldType.STRING_LIST, false);
        builder.addPersistedValueListProperty("prayers", RealmFieldType.STRING_LIST, false);
        builder.addPersistedValueListProperty("generalSpecificTraits", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("mountTrait", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("warbeat", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema description built at class load instead of building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh AzyrUnitColumnInfo whose indices are looked up in the given schema.
     */
    public static AzyrUnitColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AzyrUnitColumnInfo(schemaInfo);
    }

    /**
     * Name of the table and schema entry for this model, the same string passed to the schema
     * builder and to the column-info lookup.
     */
    public static String getSimpleClassName() {
        return "AzyrUnit";
    }

    /**
     * Exposes the same internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AzyrUnit";
    }

    /**
     * Creates a managed AzyrUnit from a JSON object, or, with update true, reuses the existing row
     * whose id matches. Only keys present in json are written, so absent keys keep the existing
     * row's values or the new object's defaults. Nested warscroll objects and list elements go
     * through their own proxies' createOrUpdateUsingJsonObject with the same update flag, and
     * JSONException from the org.json getters propagates to the caller.
     */
    @SuppressWarnings("cast")
    public static AzyrUnit createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects link and list properties that the JSON will set afterwards, so creation does
        // not first apply their defaults and copy default linked objects in only to replace them.
        // The initial capacity of 7 fits the most it can hold: warscroll plus the six lists.
        final List<String> excludeFields = new ArrayList<String>(7);
        com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy obj = null;
        // In update mode the row is searched by id first. org.json's isNull also reports a missing
        // key as null, so a missing or null id skips the search, leaves rowIndex at NO_MATCH, and
        // falls through to the creation branch.
        if (update) {
            Table table = realm.getTable(AzyrUnit.class);
            AzyrUnitColumnInfo columnInfo = (AzyrUnitColumnInfo) realm.getSchema().getColumnInfo(AzyrUnit.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Wraps the found row in a new proxy. The context is set just before
                    // construction so realm$injectObjectContext can read it, and cleared in
                    // finally so a failing constructor does not leave it set for the next object
                    // on this thread. acceptDefaultValue is false, so the existing row keeps its
                    // values until the JSON fields are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AzyrUnit.class), false, Collections.<String>emptyList());
                    obj = new io.realm.com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The new row is created with
        // acceptDefaultValue true, so model defaults are written except for the fields named in
        // excludeFields.
        if (obj == null) {
            if (json.has("warscroll")) {
                excludeFields.add("warscroll");
            }
            if (json.has("commandTraits")) {
                excludeFields.add("commandTraits");
            }
            if (json.has("upgrades")) {
                excludeFields.add("upgrades");
            }
            if (json.has("weapons")) {
                excludeFields.add("weapons");
            }
            if (json.has("spells")) {
                excludeFields.add("spells");
            }
            if (json.has("prayers")) {
                excludeFields.add("prayers");
            }
            if (json.has("generalSpecificTraits")) {
                excludeFields.add("generalSpecificTraits");
            }
            // A present but null id creates the row with a null key; a missing id key is rejected
            // before any row is created.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy) realm.createObjectInternal(AzyrUnit.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy) realm.createObjectInternal(AzyrUnit.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // From here on, both paths, existing row and new row, share the same field-by-field
        // assignment through the proxy interface.
        final com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) obj;
        if (json.has("warscroll")) {
            if (json.isNull("warscroll")) {
                objProxy.realmSet$warscroll(null);
            } else {
                // The nested object is created or updated first, so realmSet$warscroll receives a
                // managed object it can link to.
                UnitWarscroll warscrollObj = com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("warscroll"), update);
                objProxy.realmSet$warscroll(warscrollObj);
            }
        }
        // Required fields reject an explicit JSON null with IllegalArgumentException; fields
        // assigned earlier in this method stay assigned when that happens.
        if (json.has("isGeneral")) {
            if (json.isNull("isGeneral")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isGeneral' to null.");
            } else {
                objProxy.realmSet$isGeneral((boolean) json.getBoolean("isGeneral"));
            }
        }
        if (json.has("isAlly")) {
            if (json.isNull("isAlly")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAlly' to null.");
            } else {
                objProxy.realmSet$isAlly((boolean) json.getBoolean("isAlly"));
            }
        }
        if (json.has("contingent")) {
            if (json.isNull("contingent")) {
                objProxy.realmSet$contingent(null);
            } else {
                objProxy.realmSet$contingent((String) json.getString("contingent"));
            }
        }
        if (json.has("isRetinue")) {
            if (json.isNull("isRetinue")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRetinue' to null.");
            } else {
                objProxy.realmSet$isRetinue((boolean) json.getBoolean("isRetinue"));
            }
        }
        if (json.has("isAdjutant")) {
            if (json.isNull("isAdjutant")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAdjutant' to null.");
            } else {
                objProxy.realmSet$isAdjutant((boolean) json.getBoolean("isAdjutant"));
            }
        }
        if (json.has("quantity")) {
            if (json.isNull("quantity")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'quantity' to null.");
            } else {
                objProxy.realmSet$quantity((int) json.getInt("quantity"));
            }
        }
        // String lists are delegated to ProxyUtils.setRealmListWithJsonObject, which is handed the
        // live managed list and the key to read.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$commandTraits(), json, "commandTraits");
        if (json.has("artefact")) {
            if (json.isNull("artefact")) {
                objProxy.realmSet$artefact(null);
            } else {
                objProxy.realmSet$artefact((String) json.getString("artefact"));
            }
        }
        // An explicit null empties the link list through realmSet$upgrades(null). Otherwise the
        // existing links are cleared, and one Rule per array element is created or updated and
        // appended in array order. A missing key leaves the stored list untouched.
        if (json.has("upgrades")) {
            if (json.isNull("upgrades")) {
                objProxy.realmSet$upgrades(null);
            } else {
                objProxy.realmGet$upgrades().clear();
                JSONArray array = json.getJSONArray("upgrades");
                for (int i = 0; i < array.length(); i++) {
                    Rule item = com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$upgrades().add(item);
                }
            }
        }
        if (json.has("weapons")) {
            if (json.isNull("weapons")) {
                objProxy.realmSet$weapons(null);
            } else {
                objProxy.realmGet$weapons().clear();
                JSONArray array = json.getJSONArray("weapons");
                for (int i = 0; i < array.length(); i++) {
                    UnitWeapon item = com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$weapons().add(item);
                }
            }
        }
        if (json.has("customName")) {
            if (json.isNull("customName")) {
                objProxy.realmSet$customName(null);
            } else {
                objProxy.realmSet$customName((String) json.getString("customName"));
            }
        }
        if (json.has("markOfChaos")) {
            if (json.isNull("markOfChaos")) {
                objProxy.realmSet$markOfChaos(null);
            } else {
                objProxy.realmSet$markOfChaos((String) json.getString("markOfChaos"));
            }
        }
        if (json.has("auraOfChaos")) {
            if (json.isNull("auraOfChaos")) {
                objProxy.realmSet$auraOfChaos(null);
            } else {
                objProxy.realmSet$auraOfChaos((String) json.getString("auraOfChaos"));
            }
        }
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$spells(), json, "spells");
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$prayers(), json, "prayers");
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$generalSpecificTraits(), json, "generalSpecificTraits");
        if (json.has("mountTrait")) {
            if (json.isNull("mountTrait")) {
                objProxy.realmSet$mountTrait(null);
            } else {
                objProxy.realmSet$mountTrait((String) json.getString("mountTrait"));
            }
        }
        if (json.has("warbeat")) {
            if (json.isNull("warbeat")) {
                objProxy.realmSet$warbeat(null);
            } else {
                objProxy.realmSet$warbeat((String) json.getString("warbeat"));
            }
        }
        // Returns the managed proxy, whether it wraps a found row or a newly created one.
        return obj;
    }

    /**
     * Streams one JSON object into a plain AzyrUnit and then copies it into the Realm with a
     * single copyToRealm call. Keys may arrive in any order, unknown keys are skipped, and an id
     * key must appear somewhere in the object. Nested warscroll, Rule and UnitWeapon objects are
     * built by their own proxies from the same reader.
     */
    @SuppressWarnings("cast")
    public static AzyrUnit createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so this object's own row is created only by the
        // copyToRealm call at the end.
        final AzyrUnit obj = new AzyrUnit();
        final com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id still counts as present, so the object is copied with a null key
                // rather than rejected.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    // Null tokens are consumed with skipValue before the setter call or the
                    // exception, keeping the reader positioned at the next name.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("warscroll")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$warscroll(null);
                } else {
                    // The nested reader call consumes the whole nested object, leaving the stream
                    // at the next key of this object.
                    UnitWarscroll warscrollObj = com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$warscroll(warscrollObj);
                }
            } else if (name.equals("isGeneral")) {
                // Required field: the null is consumed and then rejected, and at that point no row
                // for this object has been created yet.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isGeneral' to null.");
                } else {
                    objProxy.realmSet$isGeneral((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isAlly")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAlly' to null.");
                } else {
                    objProxy.realmSet$isAlly((boolean) reader.nextBoolean());
                }
            } else if (name.equals("contingent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contingent((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contingent(null);
                }
            } else if (name.equals("isRetinue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRetinue' to null.");
                } else {
                    objProxy.realmSet$isRetinue((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isAdjutant")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAdjutant' to null.");
                } else {
                    objProxy.realmSet$isAdjutant((boolean) reader.nextBoolean());
                }
            } else if (name.equals("quantity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'quantity' to null.");
                } else {
                    objProxy.realmSet$quantity((int) reader.nextInt());
                }
            } else if (name.equals("commandTraits")) {
                // ProxyUtils reads the string array from the reader and returns a list, which
                // realmSet$commandTraits stores on the plain object.
                objProxy.realmSet$commandTraits(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("artefact")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$artefact((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$artefact(null);
                }
            } else if (name.equals("upgrades")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$upgrades(null);
                } else {
                    // A fresh empty list is installed first so that realmGet$upgrades returns a
                    // list to append to. Each element is read by the Rule proxy, and the object it
                    // returns is appended.
                    objProxy.realmSet$upgrades(new RealmList<Rule>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Rule item = com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$upgrades().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("weapons")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$weapons(null);
                } else {
                    objProxy.realmSet$weapons(new RealmList<UnitWeapon>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        UnitWeapon item = com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$weapons().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("customName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customName(null);
                }
            } else if (name.equals("markOfChaos")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$markOfChaos((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$markOfChaos(null);
                }
            } else if (name.equals("auraOfChaos")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$auraOfChaos((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$auraOfChaos(null);
                }
            } else if (name.equals("spells")) {
                objProxy.realmSet$spells(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("prayers")) {
                objProxy.realmSet$prayers(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("generalSpecificTraits")) {
                objProxy.realmSet$generalSpecificTraits(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("mountTrait")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mountTrait((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mountTrait(null);
                }
            } else if (name.equals("warbeat")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$warbeat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$warbeat(null);
                }
            } else {
                // Unknown keys are skipped along with their whole value, so extra fields in the
                // input are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, because the id key may come after any
        // other key.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Copies the collected values into a new managed row; nested objects already returned by
        // the nested readers are handled by copyToRealm like any other related object.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed AzyrUnit for object. That is the same instance if it already belongs to a
     * Realm at this path, a cached result if this call chain has already handled it, an existing
     * row updated in place when update is true and the id matches, or a new copy otherwise.
     */
    public static AzyrUnit copyOrUpdate(Realm realm, AzyrUnit object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // An object from a Realm on another thread is rejected outright; one from a Realm with
            // this file path is returned unchanged because it is already managed here.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made for it during this copy, so shared
        // or cyclic references resolve to one managed object instead of being copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AzyrUnit) cachedRealmObject;
        }

        AzyrUnit realmObject = null;
        boolean canUpdate = update;
        // Only update mode looks for an existing row; a missing match turns canUpdate off so the
        // method falls through to copy.
        if (canUpdate) {
            Table table = realm.getTable(AzyrUnit.class);
            AzyrUnitColumnInfo columnInfo = (AzyrUnitColumnInfo) realm.getSchema().getColumnInfo(AzyrUnit.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$id();
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped with acceptDefaultValue false. The proxy is
                    // cached before update runs, so references back to this object inside its own
                    // graph resolve to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AzyrUnit.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row from object, and copy creates a new row. copy receives
        // the update flag as given, so nested objects can still be updated by key.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's id and fills every other property from it. It
     * recurses into the warscroll link and the two model lists through the related proxies'
     * copyOrUpdate, passing the same update flag and cache.
     */
    public static AzyrUnit copy(Realm realm, AzyrUnit newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AzyrUnit) cachedRealmObject;
        }

        com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) newObject;

        // acceptDefaultValue false makes the construction-time setters return early, so the only
        // values written are the ones copied from the source below.
        AzyrUnit realmObject = realm.createObjectInternal(AzyrUnit.class, realmObjectSource.realmGet$id(), false, Collections.<String>emptyList());
        // Cached before the fields are copied, so a related object that points back to this one
        // finds the new proxy instead of starting another copy.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) realmObject;

        UnitWarscroll warscrollObj = realmObjectSource.realmGet$warscroll();
        if (warscrollObj == null) {
            realmObjectCopy.realmSet$warscroll(null);
        } else {
            // A warscroll already copied in this call chain is linked directly; otherwise it is
            // copied or updated through its own proxy with the same update flag.
            UnitWarscroll cachewarscroll = (UnitWarscroll) cache.get(warscrollObj);
            if (cachewarscroll != null) {
                realmObjectCopy.realmSet$warscroll(cachewarscroll);
            } else {
                realmObjectCopy.realmSet$warscroll(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.copyOrUpdate(realm, warscrollObj, update, cache));
            }
        }

        realmObjectCopy.realmSet$isGeneral(realmObjectSource.realmGet$isGeneral());
        realmObjectCopy.realmSet$isAlly(realmObjectSource.realmGet$isAlly());
        realmObjectCopy.realmSet$contingent(realmObjectSource.realmGet$contingent());
        realmObjectCopy.realmSet$isRetinue(realmObjectSource.realmGet$isRetinue());
        realmObjectCopy.realmSet$isAdjutant(realmObjectSource.realmGet$isAdjutant());
        realmObjectCopy.realmSet$quantity(realmObjectSource.realmGet$quantity());
        // Passing the source list replaces the target's string list with its contents, nulls
        // included, through realmSet$commandTraits.
        realmObjectCopy.realmSet$commandTraits(realmObjectSource.realmGet$commandTraits());
        realmObjectCopy.realmSet$artefact(realmObjectSource.realmGet$artefact());

        RealmList<Rule> upgradesList = realmObjectSource.realmGet$upgrades();
        // A null source list leaves the new object's list empty. Otherwise the target list is
        // cleared and refilled in source order, reusing cached copies where they exist.
        if (upgradesList != null) {
            RealmList<Rule> upgradesRealmList = realmObjectCopy.realmGet$upgrades();
            upgradesRealmList.clear();
            for (int i = 0; i < upgradesList.size(); i++) {
                Rule itemsupgrades = upgradesList.get(i);
                Rule cacheupgrades = (Rule) cache.get(itemsupgrades);
                if (cacheupgrades != null) {
                    upgradesRealmList.add(cacheupgrades);
                } else {
                    upgradesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.copyOrUpdate(realm, itemsupgrades, update, cache));
                }
            }
        }

        RealmList<UnitWeapon> weaponsList = realmObjectSource.realmGet$weapons();
        if (weaponsList != null) {
            RealmList<UnitWeapon> weaponsRealmList = realmObjectCopy.realmGet$weapons();
            weaponsRealmList.clear();
            for (int i = 0; i < weaponsList.size(); i++) {
                UnitWeapon itemsweapons = weaponsList.get(i);
                UnitWeapon cacheweapons = (UnitWeapon) cache.get(itemsweapons);
                if (cacheweapons != null) {
                    weaponsRealmList.add(cacheweapons);
                } else {
                    weaponsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.copyOrUpdate(realm, itemsweapons, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$customName(realmObjectSource.realmGet$customName());
        realmObjectCopy.realmSet$markOfChaos(realmObjectSource.realmGet$markOfChaos());
        realmObjectCopy.realmSet$auraOfChaos(realmObjectSource.realmGet$auraOfChaos());
        realmObjectCopy.realmSet$spells(realmObjectSource.realmGet$spells());
        realmObjectCopy.realmSet$prayers(realmObjectSource.realmGet$prayers());
        realmObjectCopy.realmSet$generalSpecificTraits(realmObjectSource.realmGet$generalSpecificTraits());
        realmObjectCopy.realmSet$mountTrait(realmObjectSource.realmGet$mountTrait());
        realmObjectCopy.realmSet$warbeat(realmObjectSource.realmGet$warbeat());
        return realmObject;
    }

    /**
     * Writes object into a new row with native table calls, without creating a managed proxy, and
     * returns the row index. Related objects not yet in cache are inserted recursively and linked
     * by their returned row indices. A row that already has the same id counts as a duplicate and
     * causes a throw.
     */
    public static long insert(Realm realm, AzyrUnit object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // An object already managed by a Realm at this path is not written again; its current
            // row index is returned.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(AzyrUnit.class);
        long tableNativePtr = table.getNativePtr();
        AzyrUnitColumnInfo columnInfo = (AzyrUnitColumnInfo) realm.getSchema().getColumnInfo(AzyrUnit.class);
        long pkColumnIndex = columnInfo.idIndex;
        com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface object_azyrUnitRealmProxyInterface = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object;
        String primaryKeyValue = object_azyrUnitRealmProxyInterface.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the search and goes straight to creating a row with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing row with the same id is a duplicate; throwDuplicatePrimaryKeyException
            // throws, so no fields are written and nothing is cached for this object.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any related object is inserted, so a cycle back to this object reuses
        // this row instead of inserting it again.
        cache.put(object, rowIndex);
        UnitWarscroll warscrollObj = object_azyrUnitRealmProxyInterface.realmGet$warscroll();
        if (warscrollObj != null) {
            Long cachewarscroll = cache.get(warscrollObj);
            if (cachewarscroll == null) {
                cachewarscroll = com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insert(realm, warscrollObj, cache);
            }
            // The trailing false marks these writes as ordinary values rather than defaults,
            // unlike the construction branches of the setters.
            Table.nativeSetLink(tableNativePtr, columnInfo.warscrollIndex, rowIndex, cachewarscroll, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGeneralIndex, rowIndex, object_azyrUnitRealmProxyInterface.realmGet$isGeneral(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAllyIndex, rowIndex, object_azyrUnitRealmProxyInterface.realmGet$isAlly(), false);
        String realmGet$contingent = object_azyrUnitRealmProxyInterface.realmGet$contingent();
        // The row is new, so a null string is simply not written and the column stays null.
        // insertOrUpdate writes nulls explicitly because it may reuse an old row.
        if (realmGet$contingent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contingentIndex, rowIndex, realmGet$contingent, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRetinueIndex, rowIndex, object_azyrUnitRealmProxyInterface.realmGet$isRetinue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAdjutantIndex, rowIndex, object_azyrUnitRealmProxyInterface.realmGet$isAdjutant(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.quantityIndex, rowIndex, object_azyrUnitRealmProxyInterface.realmGet$quantity(), false);

        RealmList<String> commandTraitsList = object_azyrUnitRealmProxyInterface.realmGet$commandTraits();
        // The native list of a fresh row starts empty, so elements are appended without a clear; a
        // null list writes nothing.
        if (commandTraitsList != null) {
            OsList commandTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitsIndex);
            for (String commandTraitsItem : commandTraitsList) {
                if (commandTraitsItem == null) {
                    commandTraitsOsList.addNull();
                } else {
                    commandTraitsOsList.addString(commandTraitsItem);
                }
            }
        }

        String realmGet$artefact = object_azyrUnitRealmProxyInterface.realmGet$artefact();
        if (realmGet$artefact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artefactIndex, rowIndex, realmGet$artefact, false);
        }

        RealmList<Rule> upgradesList = object_azyrUnitRealmProxyInterface.realmGet$upgrades();
        if (upgradesList != null) {
            OsList upgradesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.upgradesIndex);
            for (Rule upgradesItem : upgradesList) {
                Long cacheItemIndexupgrades = cache.get(upgradesItem);
                // A Rule not yet seen in this insert is inserted first and its new row index
                // appended. A Rule seen before reuses its cached index, so a shared Rule links to
                // one row.
                if (cacheItemIndexupgrades == null) {
                    cacheItemIndexupgrades = com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insert(realm, upgradesItem, cache);
                }
                upgradesOsList.addRow(cacheItemIndexupgrades);
            }
        }

        RealmList<UnitWeapon> weaponsList = object_azyrUnitRealmProxyInterface.realmGet$weapons();
        if (weaponsList != null) {
            OsList weaponsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.weaponsIndex);
            for (UnitWeapon weaponsItem : weaponsList) {
                Long cacheItemIndexweapons = cache.get(weaponsItem);
                if (cacheItemIndexweapons == null) {
                    cacheItemIndexweapons = com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insert(realm, weaponsItem, cache);
                }
                weaponsOsList.addRow(cacheItemIndexweapons);
            }
        }

        String realmGet$customName = object_azyrUnitRealmProxyInterface.realmGet$customName();
        if (realmGet$customName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customNameIndex, rowIndex, realmGet$customName, false);
        }
        String realmGet$markOfChaos = object_azyrUnitRealmProxyInterface.realmGet$markOfChaos();
        if (realmGet$markOfChaos != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.markOfChaosIndex, rowIndex, realmGet$markOfChaos, false);
        }
        String realmGet$auraOfChaos = object_azyrUnitRealmProxyInterface.realmGet$auraOfChaos();
        if (realmGet$auraOfChaos != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.auraOfChaosIndex, rowIndex, realmGet$auraOfChaos, false);
        }

        RealmList<String> spellsList = object_azyrUnitRealmProxyInterface.realmGet$spells();
        if (spellsList != null) {
            OsList spellsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.spellsIndex);
            for (String spellsItem : spellsList) {
                if (spellsItem == null) {
                    spellsOsList.addNull();
                } else {
                    spellsOsList.addString(spellsItem);
                }
            }
        }

        RealmList<String> prayersList = object_azyrUnitRealmProxyInterface.realmGet$prayers();
        if (prayersList != null) {
            OsList prayersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prayersIndex);
            for (String prayersItem : prayersList) {
                if (prayersItem == null) {
                    prayersOsList.addNull();
                } else {
                    prayersOsList.addString(prayersItem);
                }
            }
        }

        RealmList<String> generalSpecificTraitsList = object_azyrUnitRealmProxyInterface.realmGet$generalSpecificTraits();
        if (generalSpecificTraitsList != null) {
            OsList generalSpecificTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.generalSpecificTraitsIndex);
            for (String generalSpecificTraitsItem : generalSpecificTraitsList) {
                if (generalSpecificTraitsItem == null) {
                    generalSpecificTraitsOsList.addNull();
                } else {
                    generalSpecificTraitsOsList.addString(generalSpecificTraitsItem);
                }
            }
        }

        String realmGet$mountTrait = object_azyrUnitRealmProxyInterface.realmGet$mountTrait();
        if (realmGet$mountTrait != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mountTraitIndex, rowIndex, realmGet$mountTrait, false);
        }
        String realmGet$warbeat = object_azyrUnitRealmProxyInterface.realmGet$warbeat();
        if (realmGet$warbeat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.warbeatIndex, rowIndex, realmGet$warbeat, false);
        }
        return rowIndex;
    }

    /**
     * Inserts a batch of AzyrUnit objects with the same per-object steps as the single-object
     * insert, resolving the table, native pointer and column info once for the whole batch.
     * Objects already in cache are skipped. Objects already managed by a Realm at this path are
     * only recorded in cache with their current row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AzyrUnit.class);
        long tableNativePtr = table.getNativePtr();
        AzyrUnitColumnInfo columnInfo = (AzyrUnitColumnInfo) realm.getSchema().getColumnInfo(AzyrUnit.class);
        long pkColumnIndex = columnInfo.idIndex;
        AzyrUnit object = null;
        while (objects.hasNext()) {
            object = (AzyrUnit) objects.next();
            // An object met earlier in this batch, directly or as a related object, is not written
            // a second time.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A duplicate id throws and stops the batch; rows written for earlier objects from
                // the iterator are not undone by this method.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            UnitWarscroll warscrollObj = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$warscroll();
            if (warscrollObj != null) {
                Long cacheWarscroll = cache.get(warscrollObj);
                if (cacheWarscroll == null) {
                    cacheWarscroll = com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insert(realm, warscrollObj, cache);
                }
                // Same link write as the single-object insert, made through the Table wrapper
                // instead of the static native call.
                table.setLink(columnInfo.warscrollIndex, rowIndex, cacheWarscroll, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isGeneralIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$isGeneral(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAllyIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$isAlly(), false);
            String realmGet$contingent = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$contingent();
            if (realmGet$contingent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contingentIndex, rowIndex, realmGet$contingent, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRetinueIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$isRetinue(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAdjutantIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$isAdjutant(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.quantityIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$quantity(), false);

            RealmList<String> commandTraitsList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$commandTraits();
            if (commandTraitsList != null) {
                OsList commandTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitsIndex);
                for (String commandTraitsItem : commandTraitsList) {
                    if (commandTraitsItem == null) {
                        commandTraitsOsList.addNull();
                    } else {
                        commandTraitsOsList.addString(commandTraitsItem);
                    }
                }
            }

            String realmGet$artefact = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$artefact();
            if (realmGet$artefact != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.artefactIndex, rowIndex, realmGet$artefact, false);
            }

            RealmList<Rule> upgradesList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$upgrades();
            if (upgradesList != null) {
                OsList upgradesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.upgradesIndex);
                for (Rule upgradesItem : upgradesList) {
                    Long cacheItemIndexupgrades = cache.get(upgradesItem);
                    if (cacheItemIndexupgrades == null) {
                        cacheItemIndexupgrades = com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insert(realm, upgradesItem, cache);
                    }
                    upgradesOsList.addRow(cacheItemIndexupgrades);
                }
            }

            RealmList<UnitWeapon> weaponsList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$weapons();
            if (weaponsList != null) {
                OsList weaponsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.weaponsIndex);
                for (UnitWeapon weaponsItem : weaponsList) {
                    Long cacheItemIndexweapons = cache.get(weaponsItem);
                    if (cacheItemIndexweapons == null) {
                        cacheItemIndexweapons = com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insert(realm, weaponsItem, cache);
                    }
                    weaponsOsList.addRow(cacheItemIndexweapons);
                }
            }

            String realmGet$customName = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$customName();
            if (realmGet$customName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customNameIndex, rowIndex, realmGet$customName, false);
            }
            String realmGet$markOfChaos = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$markOfChaos();
            if (realmGet$markOfChaos != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.markOfChaosIndex, rowIndex, realmGet$markOfChaos, false);
            }
            String realmGet$auraOfChaos = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$auraOfChaos();
            if (realmGet$auraOfChaos != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.auraOfChaosIndex, rowIndex, realmGet$auraOfChaos, false);
            }

            RealmList<String> spellsList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$spells();
            if (spellsList != null) {
                OsList spellsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.spellsIndex);
                for (String spellsItem : spellsList) {
                    if (spellsItem == null) {
                        spellsOsList.addNull();
                    } else {
                        spellsOsList.addString(spellsItem);
                    }
                }
            }

            RealmList<String> prayersList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$prayers();
            if (prayersList != null) {
                OsList prayersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prayersIndex);
                for (String prayersItem : prayersList) {
                    if (prayersItem == null) {
                        prayersOsList.addNull();
                    } else {
                        prayersOsList.addString(prayersItem);
                    }
                }
            }

            RealmList<String> generalSpecificTraitsList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$generalSpecificTraits();
            if (generalSpecificTraitsList != null) {
                OsList generalSpecificTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.generalSpecificTraitsIndex);
                for (String generalSpecificTraitsItem : generalSpecificTraitsList) {
                    if (generalSpecificTraitsItem == null) {
                        generalSpecificTraitsOsList.addNull();
                    } else {
                        generalSpecificTraitsOsList.addString(generalSpecificTraitsItem);
                    }
                }
            }

            String realmGet$mountTrait = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$mountTrait();
            if (realmGet$mountTrait != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mountTraitIndex, rowIndex, realmGet$mountTrait, false);
            }
            String realmGet$warbeat = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$warbeat();
            if (realmGet$warbeat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.warbeatIndex, rowIndex, realmGet$warbeat, false);
            }
        }
    }

    /**
     * Like insert, but a row with a matching id is reused and overwritten instead of causing an
     * error. Every column is written, with nulls cleared explicitly and lists rebuilt, so the row
     * ends up mirroring object. Related objects go through their own proxies' insertOrUpdate, and
     * the row index written is returned.
     */
    public static long insertOrUpdate(Realm realm, AzyrUnit object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(AzyrUnit.class);
        long tableNativePtr = table.getNativePtr();
        AzyrUnitColumnInfo columnInfo = (AzyrUnitColumnInfo) realm.getSchema().getColumnInfo(AzyrUnit.class);
        long pkColumnIndex = columnInfo.idIndex;
        com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface object_azyrUnitRealmProxyInterface = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object;
        String primaryKeyValue = object_azyrUnitRealmProxyInterface.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No match, or a null id, creates the row; a match falls through, and the old row is then
        // overwritten field by field.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        UnitWarscroll warscrollObj = object_azyrUnitRealmProxyInterface.realmGet$warscroll();
        if (warscrollObj != null) {
            Long cacheWarscroll = cache.get(warscrollObj);
            if (cacheWarscroll == null) {
                cacheWarscroll = com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insertOrUpdate(realm, warscrollObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.warscrollIndex, rowIndex, cacheWarscroll, false);
        } else {
            // A null warscroll clears any link left over from the previous contents of a reused
            // row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.warscrollIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGeneralIndex, rowIndex, object_azyrUnitRealmProxyInterface.realmGet$isGeneral(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAllyIndex, rowIndex, object_azyrUnitRealmProxyInterface.realmGet$isAlly(), false);
        String realmGet$contingent = object_azyrUnitRealmProxyInterface.realmGet$contingent();
        if (realmGet$contingent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contingentIndex, rowIndex, realmGet$contingent, false);
        } else {
            // A reused row may hold an old string, so null is written explicitly instead of being
            // skipped as in insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.contingentIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isRetinueIndex, rowIndex, object_azyrUnitRealmProxyInterface.realmGet$isRetinue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAdjutantIndex, rowIndex, object_azyrUnitRealmProxyInterface.realmGet$isAdjutant(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.quantityIndex, rowIndex, object_azyrUnitRealmProxyInterface.realmGet$quantity(), false);

        // The string list is emptied before every refill, so a null source list leaves it empty,
        // and stored [a, b] with source [c] ends as [c].
        OsList commandTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitsIndex);
        commandTraitsOsList.removeAll();
        RealmList<String> commandTraitsList = object_azyrUnitRealmProxyInterface.realmGet$commandTraits();
        if (commandTraitsList != null) {
            for (String commandTraitsItem : commandTraitsList) {
                if (commandTraitsItem == null) {
                    commandTraitsOsList.addNull();
                } else {
                    commandTraitsOsList.addString(commandTraitsItem);
                }
            }
        }

        String realmGet$artefact = object_azyrUnitRealmProxyInterface.realmGet$artefact();
        if (realmGet$artefact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artefactIndex, rowIndex, realmGet$artefact, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.artefactIndex, rowIndex, false);
        }

        OsList upgradesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.upgradesIndex);
        RealmList<Rule> upgradesList = object_azyrUnitRealmProxyInterface.realmGet$upgrades();
        // Equal lengths, for example two stored links and two source objects, update positions in
        // place with setRow. Any other length, or a null list, clears the list and then appends
        // with addRow.
        if (upgradesList != null && upgradesList.size() == upgradesOsList.size()) {
            // For lists of equal lengths we are simply updating the list.
            int objects = upgradesList.size();
            for (int i = 0; i < objects; i++) {
                Rule upgradesItem = upgradesList.get(i);
                Long cacheItemIndexupgrades = cache.get(upgradesItem);
                if (cacheItemIndexupgrades == null) {
                    cacheItemIndexupgrades = com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insertOrUpdate(realm, upgradesItem, cache);
                }
                upgradesOsList.setRow(i, cacheItemIndexupgrades);
            }
        } else {
            upgradesOsList.removeAll();
            if (upgradesList != null) {
                for (Rule upgradesItem : upgradesList) {
                    Long cacheItemIndexupgrades = cache.get(upgradesItem);
                    if (cacheItemIndexupgrades == null) {
                        cacheItemIndexupgrades = com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insertOrUpdate(realm, upgradesItem, cache);
                    }
                    upgradesOsList.addRow(cacheItemIndexupgrades);
                }
            }
        }

        OsList weaponsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.weaponsIndex);
        RealmList<UnitWeapon> weaponsList = object_azyrUnitRealmProxyInterface.realmGet$weapons();
        if (weaponsList != null && weaponsList.size() == weaponsOsList.size()) {
            // For lists of equal lengths we are simply updating the list.
            int objects = weaponsList.size();
            for (int i = 0; i < objects; i++) {
                UnitWeapon weaponsItem = weaponsList.get(i);
                Long cacheItemIndexweapons = cache.get(weaponsItem);
                if (cacheItemIndexweapons == null) {
                    cacheItemIndexweapons = com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insertOrUpdate(realm, weaponsItem, cache);
                }
                weaponsOsList.setRow(i, cacheItemIndexweapons);
            }
        } else {
            weaponsOsList.removeAll();
            if (weaponsList != null) {
                for (UnitWeapon weaponsItem : weaponsList) {
                    Long cacheItemIndexweapons = cache.get(weaponsItem);
                    if (cacheItemIndexweapons == null) {
                        cacheItemIndexweapons = com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insertOrUpdate(realm, weaponsItem, cache);
                    }
                    weaponsOsList.addRow(cacheItemIndexweapons);
                }
            }
        }

        String realmGet$customName = object_azyrUnitRealmProxyInterface.realmGet$customName();
        if (realmGet$customName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customNameIndex, rowIndex, realmGet$customName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customNameIndex, rowIndex, false);
        }
        String realmGet$markOfChaos = object_azyrUnitRealmProxyInterface.realmGet$markOfChaos();
        if (realmGet$markOfChaos != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.markOfChaosIndex, rowIndex, realmGet$markOfChaos, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.markOfChaosIndex, rowIndex, false);
        }
        String realmGet$auraOfChaos = object_azyrUnitRealmProxyInterface.realmGet$auraOfChaos();
        if (realmGet$auraOfChaos != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.auraOfChaosIndex, rowIndex, realmGet$auraOfChaos, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.auraOfChaosIndex, rowIndex, false);
        }

        OsList spellsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.spellsIndex);
        spellsOsList.removeAll();
        RealmList<String> spellsList = object_azyrUnitRealmProxyInterface.realmGet$spells();
        if (spellsList != null) {
            for (String spellsItem : spellsList) {
                if (spellsItem == null) {
                    spellsOsList.addNull();
                } else {
                    spellsOsList.addString(spellsItem);
                }
            }
        }

        OsList prayersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prayersIndex);
        prayersOsList.removeAll();
        RealmList<String> prayersList = object_azyrUnitRealmProxyInterface.realmGet$prayers();
        if (prayersList != null) {
            for (String prayersItem : prayersList) {
                if (prayersItem == null) {
                    prayersOsList.addNull();
                } else {
                    prayersOsList.addString(prayersItem);
                }
            }
        }

        OsList generalSpecificTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.generalSpecificTraitsIndex);
        generalSpecificTraitsOsList.removeAll();
        RealmList<String> generalSpecificTraitsList = object_azyrUnitRealmProxyInterface.realmGet$generalSpecificTraits();
        if (generalSpecificTraitsList != null) {
            for (String generalSpecificTraitsItem : generalSpecificTraitsList) {
                if (generalSpecificTraitsItem == null) {
                    generalSpecificTraitsOsList.addNull();
                } else {
                    generalSpecificTraitsOsList.addString(generalSpecificTraitsItem);
                }
            }
        }

        String realmGet$mountTrait = object_azyrUnitRealmProxyInterface.realmGet$mountTrait();
        if (realmGet$mountTrait != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mountTraitIndex, rowIndex, realmGet$mountTrait, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mountTraitIndex, rowIndex, false);
        }
        String realmGet$warbeat = object_azyrUnitRealmProxyInterface.realmGet$warbeat();
        if (realmGet$warbeat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.warbeatIndex, rowIndex, realmGet$warbeat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.warbeatIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It resolves the table and column info once and applies the
     * same overwrite rules to each object the iterator yields.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AzyrUnit.class);
        long tableNativePtr = table.getNativePtr();
        AzyrUnitColumnInfo columnInfo = (AzyrUnitColumnInfo) realm.getSchema().getColumnInfo(AzyrUnit.class);
        long pkColumnIndex = columnInfo.idIndex;
        AzyrUnit object = null;
        while (objects.hasNext()) {
            object = (AzyrUnit) objects.next();
            // Objects handled earlier in this batch, including as related objects, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                // Objects already managed by a Realm at this path are recorded with their current
                // row index and not rewritten.
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // A matching row is reused here; unlike the batch insert, no duplicate error is
                // raised.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            UnitWarscroll warscrollObj = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$warscroll();
            if (warscrollObj != null) {
                Long cacheWarscroll = cache.get(warscrollObj);
                if (cacheWarscroll == null) {
                    cacheWarscroll = com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insertOrUpdate(realm, warscrollObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.warscrollIndex, rowIndex, cacheWarscroll, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.warscrollIndex, rowIndex);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isGeneralIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$isGeneral(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAllyIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$isAlly(), false);
            String realmGet$contingent = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$contingent();
            if (realmGet$contingent != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.contingentIndex, rowIndex, realmGet$contingent, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.contingentIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRetinueIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$isRetinue(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isAdjutantIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$isAdjutant(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.quantityIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface)object).realmGet$quantity(), false);

            OsList commandTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitsIndex);
            commandTraitsOsList.removeAll();
            RealmList<String> commandTraitsList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$commandTraits();
            if (commandTraitsList != null) {
                for (String commandTraitsItem : commandTraitsList) {
                    if (commandTraitsItem == null) {
                        commandTraitsOsList.addNull();
                    } else {
                        commandTraitsOsList.addString(commandTraitsItem);
                    }
                }
            }

            String realmGet$artefact = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$artefact();
            if (realmGet$artefact != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.artefactIndex, rowIndex, realmGet$artefact, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.artefactIndex, rowIndex, false);
            }

            OsList upgradesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.upgradesIndex);
            RealmList<Rule> upgradesList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$upgrades();
            if (upgradesList != null && upgradesList.size() == upgradesOsList.size()) {
                // For lists of equal lengths we are simply updating the list.
                int objects_upgrades = upgradesList.size();
                for (int i = 0; i < objects_upgrades; i++) {
                    Rule upgradesItem = upgradesList.get(i);
                    Long cacheItemIndexupgrades = cache.get(upgradesItem);
                    if (cacheItemIndexupgrades == null) {
                        cacheItemIndexupgrades = com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insertOrUpdate(realm, upgradesItem, cache);
                    }
                    upgradesOsList.setRow(i, cacheItemIndexupgrades);
                }
            } else {
                upgradesOsList.removeAll();
                if (upgradesList != null) {
                    for (Rule upgradesItem : upgradesList) {
                        Long cacheItemIndexupgrades = cache.get(upgradesItem);
                        if (cacheItemIndexupgrades == null) {
                            cacheItemIndexupgrades = com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insertOrUpdate(realm, upgradesItem, cache);
                        }
                        upgradesOsList.addRow(cacheItemIndexupgrades);
                    }
                }
            }

            OsList weaponsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.weaponsIndex);
            RealmList<UnitWeapon> weaponsList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$weapons();
            if (weaponsList != null && weaponsList.size() == weaponsOsList.size()) {
                // For lists of equal lengths we are simply updating the list.
                int objects_weapons = weaponsList.size();
                for (int i = 0; i < objects_weapons; i++) {
                    UnitWeapon weaponsItem = weaponsList.get(i);
                    Long cacheItemIndexweapons = cache.get(weaponsItem);
                    if (cacheItemIndexweapons == null) {
                        cacheItemIndexweapons = com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insertOrUpdate(realm, weaponsItem, cache);
                    }
                    weaponsOsList.setRow(i, cacheItemIndexweapons);
                }
            } else {
                weaponsOsList.removeAll();
                if (weaponsList != null) {
                    for (UnitWeapon weaponsItem : weaponsList) {
                        Long cacheItemIndexweapons = cache.get(weaponsItem);
                        if (cacheItemIndexweapons == null) {
                            cacheItemIndexweapons = com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insertOrUpdate(realm, weaponsItem, cache);
                        }
                        weaponsOsList.addRow(cacheItemIndexweapons);
                    }
                }
            }

            String realmGet$customName = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$customName();
            if (realmGet$customName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.customNameIndex, rowIndex, realmGet$customName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.customNameIndex, rowIndex, false);
            }
            String realmGet$markOfChaos = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$markOfChaos();
            if (realmGet$markOfChaos != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.markOfChaosIndex, rowIndex, realmGet$markOfChaos, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.markOfChaosIndex, rowIndex, false);
            }
            String realmGet$auraOfChaos = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$auraOfChaos();
            if (realmGet$auraOfChaos != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.auraOfChaosIndex, rowIndex, realmGet$auraOfChaos, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.auraOfChaosIndex, rowIndex, false);
            }

            OsList spellsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.spellsIndex);
            spellsOsList.removeAll();
            RealmList<String> spellsList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$spells();
            if (spellsList != null) {
                for (String spellsItem : spellsList) {
                    if (spellsItem == null) {
                        spellsOsList.addNull();
                    } else {
                        spellsOsList.addString(spellsItem);
                    }
                }
            }

            OsList prayersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.prayersIndex);
            prayersOsList.removeAll();
            RealmList<String> prayersList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$prayers();
            if (prayersList != null) {
                for (String prayersItem : prayersList) {
                    if (prayersItem == null) {
                        prayersOsList.addNull();
                    } else {
                        prayersOsList.addString(prayersItem);
                    }
                }
            }

            OsList generalSpecificTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.generalSpecificTraitsIndex);
            generalSpecificTraitsOsList.removeAll();
            RealmList<String> generalSpecificTraitsList = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$generalSpecificTraits();
            if (generalSpecificTraitsList != null) {
                for (String generalSpecificTraitsItem : generalSpecificTraitsList) {
                    if (generalSpecificTraitsItem == null) {
                        generalSpecificTraitsOsList.addNull();
                    } else {
                        generalSpecificTraitsOsList.addString(generalSpecificTraitsItem);
                    }
                }
            }

            String realmGet$mountTrait = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$mountTrait();
            if (realmGet$mountTrait != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mountTraitIndex, rowIndex, realmGet$mountTrait, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mountTraitIndex, rowIndex, false);
            }
            String realmGet$warbeat = ((com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) object).realmGet$warbeat();
            if (realmGet$warbeat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.warbeatIndex, rowIndex, realmGet$warbeat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.warbeatIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged AzyrUnit from a managed one, following links down to maxDepth. Scalars
     * and string lists are copied at every depth it reaches; warscroll and the model lists are
     * filled only while depth remains. Nested objects go through their own proxies'
     * createDetachedCopy with currentDepth + 1. The cache maps each managed object to its
     * unmanaged copy and the shallowest depth at which it was copied.
     */
    public static AzyrUnit createDetachedCopy(AzyrUnit realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth past the limit yields null. This is how warscroll becomes null
        // when the parent sits at maxDepth, since the nested call receives maxDepth + 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AzyrUnit unmanagedObject;
        // First visit: a new unmanaged object is created and cached with the current depth before
        // its fields are filled, so cycles back to it return this same instance.
        if (cachedObject == null) {
            unmanagedObject = new AzyrUnit();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reached again at the same or a deeper level, the earlier copy already holds at least
            // as much of the graph and is returned as is. Reached at a shallower level, the same
            // instance is refilled with more depth. For example, an object first copied at depth 2
            // with maxDepth 2 has null lists; a later visit at depth 1 gives it full lists with
            // children at depth 2.
            if (currentDepth >= cachedObject.minDepth) {
                return (AzyrUnit)cachedObject.object;
            }
            unmanagedObject = (AzyrUnit)cachedObject.object;
            // Records the shallower depth so later visits at this depth or deeper reuse the
            // refilled copy.
            cachedObject.minDepth = currentDepth;
        }
        com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface unmanagedCopy = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) unmanagedObject;
        com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface realmSource = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$warscroll(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createDetachedCopy(realmSource.realmGet$warscroll(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$isGeneral(realmSource.realmGet$isGeneral());
        unmanagedCopy.realmSet$isAlly(realmSource.realmGet$isAlly());
        unmanagedCopy.realmSet$contingent(realmSource.realmGet$contingent());
        unmanagedCopy.realmSet$isRetinue(realmSource.realmGet$isRetinue());
        unmanagedCopy.realmSet$isAdjutant(realmSource.realmGet$isAdjutant());
        unmanagedCopy.realmSet$quantity(realmSource.realmGet$quantity());
        // A new unmanaged list receives the managed list's elements, so later changes to the copy
        // do not reach the database.
        unmanagedCopy.realmSet$commandTraits(new RealmList<String>());
        unmanagedCopy.realmGet$commandTraits().addAll(realmSource.realmGet$commandTraits());
        unmanagedCopy.realmSet$artefact(realmSource.realmGet$artefact());
        // At the depth limit the model lists are set to null, not to empty lists; with maxDepth 0,
        // the top object comes back with null upgrades, null weapons and null warscroll.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$upgrades(null);
        } else {
            RealmList<Rule> managedupgradesList = realmSource.realmGet$upgrades();
            RealmList<Rule> unmanagedupgradesList = new RealmList<Rule>();
            unmanagedCopy.realmSet$upgrades(unmanagedupgradesList);
            int nextDepth = currentDepth + 1;
            int size = managedupgradesList.size();
            for (int i = 0; i < size; i++) {
                Rule item = com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createDetachedCopy(managedupgradesList.get(i), nextDepth, maxDepth, cache);
                unmanagedupgradesList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$weapons(null);
        } else {
            RealmList<UnitWeapon> managedweaponsList = realmSource.realmGet$weapons();
            RealmList<UnitWeapon> unmanagedweaponsList = new RealmList<UnitWeapon>();
            unmanagedCopy.realmSet$weapons(unmanagedweaponsList);
            int nextDepth = currentDepth + 1;
            int size = managedweaponsList.size();
            for (int i = 0; i < size; i++) {
                UnitWeapon item = com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createDetachedCopy(managedweaponsList.get(i), nextDepth, maxDepth, cache);
                unmanagedweaponsList.add(item);
            }
        }
        unmanagedCopy.realmSet$customName(realmSource.realmGet$customName());
        unmanagedCopy.realmSet$markOfChaos(realmSource.realmGet$markOfChaos());
        unmanagedCopy.realmSet$auraOfChaos(realmSource.realmGet$auraOfChaos());
        unmanagedCopy.realmSet$spells(new RealmList<String>());
        unmanagedCopy.realmGet$spells().addAll(realmSource.realmGet$spells());
        unmanagedCopy.realmSet$prayers(new RealmList<String>());
        unmanagedCopy.realmGet$prayers().addAll(realmSource.realmGet$prayers());
        unmanagedCopy.realmSet$generalSpecificTraits(new RealmList<String>());
        unmanagedCopy.realmGet$generalSpecificTraits().addAll(realmSource.realmGet$generalSpecificTraits());
        unmanagedCopy.realmSet$mountTrait(realmSource.realmGet$mountTrait());
        unmanagedCopy.realmSet$warbeat(realmSource.realmGet$warbeat());
        return unmanagedObject;
    }

    /**
     * Overwrites every property of the managed realmObject except its primary key with the values
     * from newObject, and returns realmObject. Related objects are resolved through cache or
     * through their proxies' copyOrUpdate with update true, so nested objects are also matched by
     * key.
     */
    static AzyrUnit update(Realm realm, AzyrUnit realmObject, AzyrUnit newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface realmObjectTarget = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) realmObject;
        com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface) newObject;
        UnitWarscroll warscrollObj = realmObjectSource.realmGet$warscroll();
        // A null source warscroll clears the link instead of keeping the old one.
        if (warscrollObj == null) {
            realmObjectTarget.realmSet$warscroll(null);
        } else {
            UnitWarscroll cachewarscroll = (UnitWarscroll) cache.get(warscrollObj);
            if (cachewarscroll != null) {
                realmObjectTarget.realmSet$warscroll(cachewarscroll);
            } else {
                // true is passed because update is reached only from copyOrUpdate in update mode.
                realmObjectTarget.realmSet$warscroll(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.copyOrUpdate(realm, warscrollObj, true, cache));
            }
        }
        realmObjectTarget.realmSet$isGeneral(realmObjectSource.realmGet$isGeneral());
        realmObjectTarget.realmSet$isAlly(realmObjectSource.realmGet$isAlly());
        realmObjectTarget.realmSet$contingent(realmObjectSource.realmGet$contingent());
        realmObjectTarget.realmSet$isRetinue(realmObjectSource.realmGet$isRetinue());
        realmObjectTarget.realmSet$isAdjutant(realmObjectSource.realmGet$isAdjutant());
        realmObjectTarget.realmSet$quantity(realmObjectSource.realmGet$quantity());
        realmObjectTarget.realmSet$commandTraits(realmObjectSource.realmGet$commandTraits());
        realmObjectTarget.realmSet$artefact(realmObjectSource.realmGet$artefact());
        RealmList<Rule> upgradesList = realmObjectSource.realmGet$upgrades();
        RealmList<Rule> upgradesRealmList = realmObjectTarget.realmGet$upgrades();
        // Equal lengths replace elements in place with set. Other lengths, or a null source list,
        // clear the target first, so a null source leaves the target empty; stored [A, B, C] with
        // source [D] ends as [D].
        if (upgradesList != null && upgradesList.size() == upgradesRealmList.size()) {
            int objects = upgradesList.size();
            for (int i = 0; i < objects; i++) {
                Rule upgradesItem = upgradesList.get(i);
                Rule cacheupgrades = (Rule) cache.get(upgradesItem);
                if (cacheupgrades != null) {
                    upgradesRealmList.set(i, cacheupgrades);
                } else {
                    upgradesRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.copyOrUpdate(realm, upgradesItem, true, cache));
                }
            }
        } else {
            upgradesRealmList.clear();
            if (upgradesList != null) {
                for (int i = 0; i < upgradesList.size(); i++) {
                    Rule upgradesItem = upgradesList.get(i);
                    Rule cacheupgrades = (Rule) cache.get(upgradesItem);
                    if (cacheupgrades != null) {
                        upgradesRealmList.add(cacheupgrades);
                    } else {
                        upgradesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.copyOrUpdate(realm, upgradesItem, true, cache));
                    }
                }
            }
        }
        RealmList<UnitWeapon> weaponsList = realmObjectSource.realmGet$weapons();
        RealmList<UnitWeapon> weaponsRealmList = realmObjectTarget.realmGet$weapons();
        if (weaponsList != null && weaponsList.size() == weaponsRealmList.size()) {
            int objects = weaponsList.size();
            for (int i = 0; i < objects; i++) {
                UnitWeapon weaponsItem = weaponsList.get(i);
                UnitWeapon cacheweapons = (UnitWeapon) cache.get(weaponsItem);
                if (cacheweapons != null) {
                    weaponsRealmList.set(i, cacheweapons);
                } else {
                    weaponsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.copyOrUpdate(realm, weaponsItem, true, cache));
                }
            }
        } else {
            weaponsRealmList.clear();
            if (weaponsList != null) {
                for (int i = 0; i < weaponsList.size(); i++) {
                    UnitWeapon weaponsItem = weaponsList.get(i);
                    UnitWeapon cacheweapons = (UnitWeapon) cache.get(weaponsItem);
                    if (cacheweapons != null) {
                        weaponsRealmList.add(cacheweapons);
                    } else {
                        weaponsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.copyOrUpdate(realm, weaponsItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$customName(realmObjectSource.realmGet$customName());
        realmObjectTarget.realmSet$markOfChaos(realmObjectSource.realmGet$markOfChaos());
        realmObjectTarget.realmSet$auraOfChaos(realmObjectSource.realmGet$auraOfChaos());
        realmObjectTarget.realmSet$spells(realmObjectSource.realmGet$spells());
        realmObjectTarget.realmSet$prayers(realmObjectSource.realmGet$prayers());
        realmObjectTarget.realmSet$generalSpecificTraits(realmObjectSource.realmGet$generalSpecificTraits());
        realmObjectTarget.realmSet$mountTrait(realmObjectSource.realmGet$mountTrait());
        realmObjectTarget.realmSet$warbeat(realmObjectSource.realmGet$warbeat());
        return realmObject;
    }

    /**
     * Describes the row as text without following links or listing elements: links print as the
     * class name or null, and lists as their type and size, for example
     * {upgrades:RealmList<Rule>[2]}. A proxy whose object is no longer valid prints Invalid object
     * instead of reading the row.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AzyrUnit = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warscroll:");
        stringBuilder.append(realmGet$warscroll() != null ? "UnitWarscroll" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isGeneral:");
        stringBuilder.append(realmGet$isGeneral());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAlly:");
        stringBuilder.append(realmGet$isAlly());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contingent:");
        stringBuilder.append(realmGet$contingent() != null ? realmGet$contingent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRetinue:");
        stringBuilder.append(realmGet$isRetinue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAdjutant:");
        stringBuilder.append(realmGet$isAdjutant());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quantity:");
        stringBuilder.append(realmGet$quantity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commandTraits:");
        stringBuilder.append("RealmList<String>[").append(realmGet$commandTraits().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artefact:");
        stringBuilder.append(realmGet$artefact() != null ? realmGet$artefact() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{upgrades:");
        stringBuilder.append("RealmList<Rule>[").append(realmGet$upgrades().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weapons:");
        stringBuilder.append("RealmList<UnitWeapon>[").append(realmGet$weapons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customName:");
        stringBuilder.append(realmGet$customName() != null ? realmGet$customName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{markOfChaos:");
        stringBuilder.append(realmGet$markOfChaos() != null ? realmGet$markOfChaos() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{auraOfChaos:");
        stringBuilder.append(realmGet$auraOfChaos() != null ? realmGet$auraOfChaos() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spells:");
        stringBuilder.append("RealmList<String>[").append(realmGet$spells().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prayers:");
        stringBuilder.append("RealmList<String>[").append(realmGet$prayers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{generalSpecificTraits:");
        stringBuilder.append("RealmList<String>[").append(realmGet$generalSpecificTraits().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mountTrait:");
        stringBuilder.append(realmGet$mountTrait() != null ? realmGet$mountTrait() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{warbeat:");
        stringBuilder.append(realmGet$warbeat() != null ? realmGet$warbeat() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies access to this object's Realm and row; the setters use it to read a
     * linked object's row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row rather than its field values: the Realm path, the table name
     * and the row index, combined with the 17 and 31 multipliers. The 64-bit index is folded to 32
     * bits by an XOR with its upper half, so index 5 contributes 5.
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
     * Two proxies are equal when they point at the same row of the same table in a Realm at the
     * same path, even if they are separate instances; this matches hashCode. Field values are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain unmanaged AzyrUnit never equals a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy aAzyrUnit = (com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAzyrUnit.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAzyrUnit.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table, so equality now depends only on the row index.
        if (proxyState.getRow$realm().getIndex() != aAzyrUnit.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
