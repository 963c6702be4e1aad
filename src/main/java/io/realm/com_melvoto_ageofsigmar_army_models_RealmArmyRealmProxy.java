/*
 * Maps a RealmArmy onto one row of a database table through realmGet$/realmSet$ accessors. Each
 * accessor reads or writes a column of the row held in proxyState, using column indexes that
 * RealmArmyColumnInfo looks up once. Scalars and strings are stored in the row itself; five
 * single-object links and five lists hold row indexes into other model tables; 'id' is a string
 * primary key that is fixed once the object exists. Static helpers move whole armies in and out:
 * JSON import from a JSONObject or a streaming JsonReader, copyOrUpdate/copy/update for unmanaged
 * objects, native insert and insertOrUpdate, and createDetachedCopy for unmanaged copies up to a
 * depth limit. These helpers share identity maps keyed by the source object, so each source is
 * handled once and cycles end at the cached result.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.melvoto.ageofsigmar.army.models.AzyrBattalion;
import com.melvoto.ageofsigmar.army.models.AzyrScenery;
import com.melvoto.ageofsigmar.army.models.AzyrSpell;
import com.melvoto.ageofsigmar.army.models.AzyrUnit;
import com.melvoto.ageofsigmar.army.models.Division;
import com.melvoto.ageofsigmar.army.models.KharadronCode;
import com.melvoto.ageofsigmar.army.models.Mercenary;
import com.melvoto.ageofsigmar.army.models.RealmArmy;
import com.melvoto.ageofsigmar.army.models.RealmOfBattle;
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
 * Subclasses RealmArmy and implements the accessor interface, so code that casts any RealmArmy to
 * com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface reaches these row-backed
 * accessors when the object is managed. In the shown code, instances are made only while
 * BaseRealm.objectContext holds a realm, row and column info (see createOrUpdateUsingJsonObject
 * and copyOrUpdate), and the context is cleared right after.
 */
public class com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy extends RealmArmy
    implements RealmObjectProxy, com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface {

    /**
     * Holds one column index per persisted field of the RealmArmy table, so accessors never look
     * columns up by name on each call. The indexes are filled from the schema in the first
     * constructor and copied as a block in copy(src, dst). A field added to the model needs an
     * entry here, in both of those places, and in createExpectedObjectSchemaInfo, or its accessors
     * will read the wrong column.
     */
    static final class RealmArmyColumnInfo extends ColumnInfo {
        /**
         * Column of the string primary key; the JSON import, copyOrUpdate, insert and
         * insertOrUpdate all pass it to findFirstString to locate an existing row.
         */
        long idIndex;
        long nameIndex;
        long extraCPIndex;
        long grandAllianceStringIndex;
        long playTypeStringIndex;
        long gameTypeStringIndex;
        long pointModifierIntIndex;
        /**
         * Columns 'allegiance', 'division', 'childDivision', 'realmOfBattle' and 'mercenary' each
         * store one row index into another table; an empty link reads as null.
         */
        long allegianceIndex;
        long divisionIndex;
        long childDivisionIndex;
        long kharadronCodeIndex;
        /**
         * The five list columns (kharadronCode, units, battalions, endlessSpells, scenery) each
         * hold an ordered list of row indexes into their target tables, accessed through OsList.
         */
        long unitsIndex;
        long battalionsIndex;
        long endlessSpellsIndex;
        long sceneryIndex;
        long realmOfBattleIndex;
        long mercenaryIndex;
        /**
         * Column of the one nullable string field; unlike the other strings it accepts and stores
         * null.
         */
        long varanguardCircleIndex;

        /**
         * Resolves each index from the 'RealmArmy' object schema. The 18 passed to super is the
         * number of columns registered below and matches the 18 properties declared in
         * createExpectedObjectSchemaInfo.
         */
        RealmArmyColumnInfo(OsSchemaInfo schemaInfo) {
            super(18);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RealmArmy");
            // addColumnDetails takes the Java field name, then the internal column name, which are
            // identical for every field here, and returns that column's index in the table.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.extraCPIndex = addColumnDetails("extraCP", "extraCP", objectSchemaInfo);
            this.grandAllianceStringIndex = addColumnDetails("grandAllianceString", "grandAllianceString", objectSchemaInfo);
            this.playTypeStringIndex = addColumnDetails("playTypeString", "playTypeString", objectSchemaInfo);
            this.gameTypeStringIndex = addColumnDetails("gameTypeString", "gameTypeString", objectSchemaInfo);
            this.pointModifierIntIndex = addColumnDetails("pointModifierInt", "pointModifierInt", objectSchemaInfo);
            this.allegianceIndex = addColumnDetails("allegiance", "allegiance", objectSchemaInfo);
            this.divisionIndex = addColumnDetails("division", "division", objectSchemaInfo);
            this.childDivisionIndex = addColumnDetails("childDivision", "childDivision", objectSchemaInfo);
            this.kharadronCodeIndex = addColumnDetails("kharadronCode", "kharadronCode", objectSchemaInfo);
            this.unitsIndex = addColumnDetails("units", "units", objectSchemaInfo);
            this.battalionsIndex = addColumnDetails("battalions", "battalions", objectSchemaInfo);
            this.endlessSpellsIndex = addColumnDetails("endlessSpells", "endlessSpells", objectSchemaInfo);
            this.sceneryIndex = addColumnDetails("scenery", "scenery", objectSchemaInfo);
            this.realmOfBattleIndex = addColumnDetails("realmOfBattle", "realmOfBattle", objectSchemaInfo);
            this.mercenaryIndex = addColumnDetails("mercenary", "mercenary", objectSchemaInfo);
            this.varanguardCircleIndex = addColumnDetails("varanguardCircle", "varanguardCircle", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info object with the given mutability: super copies the
         * base state and copy(src, this) then carries over the eighteen indexes.
         */
        RealmArmyColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RealmArmyColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmArmyColumnInfo src = (RealmArmyColumnInfo) rawSrc;
            final RealmArmyColumnInfo dst = (RealmArmyColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.extraCPIndex = src.extraCPIndex;
            dst.grandAllianceStringIndex = src.grandAllianceStringIndex;
            dst.playTypeStringIndex = src.playTypeStringIndex;
            dst.gameTypeStringIndex = src.gameTypeStringIndex;
            dst.pointModifierIntIndex = src.pointModifierIntIndex;
            dst.allegianceIndex = src.allegianceIndex;
            dst.divisionIndex = src.divisionIndex;
            dst.childDivisionIndex = src.childDivisionIndex;
            dst.kharadronCodeIndex = src.kharadronCodeIndex;
            dst.unitsIndex = src.unitsIndex;
            dst.battalionsIndex = src.battalionsIndex;
            dst.endlessSpellsIndex = src.endlessSpellsIndex;
            dst.sceneryIndex = src.sceneryIndex;
            dst.realmOfBattleIndex = src.realmOfBattleIndex;
            dst.mercenaryIndex = src.mercenaryIndex;
            dst.varanguardCircleIndex = src.varanguardCircleIndex;
        }
    }

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the object context; every row accessor reads its
     * column index through this field.
     */
    private RealmArmyColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; afterwards it carries the realm, the row, the
     * default-value flag and the excluded field names that the accessors consult.
     */
    private ProxyState<RealmArmy> proxyState;
    /**
     * Lazily built RealmList wrappers over this row's five list columns, created by the first
     * realmGet$ call for each and returned unchanged on later calls. The list setters write
     * through a fresh OsList and do not touch these fields.
     */
    private RealmList<KharadronCode> kharadronCodeRealmList;
    private RealmList<AzyrUnit> unitsRealmList;
    private RealmList<AzyrBattalion> battalionsRealmList;
    private RealmList<AzyrSpell> endlessSpellsRealmList;
    private RealmList<AzyrScenery> sceneryRealmList;

    /**
     * proxyState must already have been filled by realm$injectObjectContext when this body runs,
     * otherwise setConstructionFinished throws NullPointerException. Until this line the setters
     * are in construction mode: they write values as defaults, honour excluded fields and ignore
     * the primary key.
     */
    com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with RealmArmy column info, as both constructing
        // call sites in this class do.
        this.columnInfo = (RealmArmyColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmArmy>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * During construction any write is ignored, so a field default in RealmArmy cannot overwrite
     * the key that createObjectInternal already stored. After construction every call throws
     * RealmException, so the key of a managed object cannot change; a different id means creating
     * a new object.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check comes first, so on a closed realm the caller gets that failure rather
        // than the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        // This is the primary key of the object
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Two paths. During construction the write is kept only if the context accepts default values,
     * and it goes through the Table with the default flag set; afterwards it goes straight to the
     * row. Both paths throw IllegalArgumentException on null because 'name' is required in the
     * schema.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // acceptDefaultValue is false when copy() creates the row and when the JSON import or
            // copyOrUpdate wraps an existing row, so model field initialisers are dropped there
            // and the real values are written afterwards.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            // The trailing true marks this write as a default value rather than an explicit one.
            row$realm.getTable().setString(columnInfo.nameIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        // Post-construction path: the row handles the write directly once the realm has passed
        // checkIfValid above.
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$extraCP() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.extraCPIndex);
    }

    /**
     * Same construction handling as realmSet$name; a primitive boolean cannot be null, so no null
     * check is needed.
     */
    public void realmSet$extraCP(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.extraCPIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.extraCPIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$grandAllianceString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.grandAllianceStringIndex);
    }

    /**
     * Required string: null is rejected on both paths with IllegalArgumentException, which is also
     * how an explicit JSON null for this key ends up as an error during import.
     */
    public void realmSet$grandAllianceString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'grandAllianceString' to null.");
            }
            row$realm.getTable().setString(columnInfo.grandAllianceStringIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'grandAllianceString' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.grandAllianceStringIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$playTypeString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.playTypeStringIndex);
    }

    /**
     * Same flow as realmSet$grandAllianceString over the playTypeString column: defaults only if
     * accepted, null always rejected.
     */
    public void realmSet$playTypeString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'playTypeString' to null.");
            }
            row$realm.getTable().setString(columnInfo.playTypeStringIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'playTypeString' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.playTypeStringIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$gameTypeString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gameTypeStringIndex);
    }

    /**
     * Same flow as realmSet$grandAllianceString over the gameTypeString column.
     */
    public void realmSet$gameTypeString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gameTypeString' to null.");
            }
            row$realm.getTable().setString(columnInfo.gameTypeStringIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'gameTypeString' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.gameTypeStringIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$pointModifierInt() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pointModifierIntIndex);
    }

    /**
     * The int widens to long for setLong; construction handling matches realmSet$extraCP.
     */
    public void realmSet$pointModifierInt(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.pointModifierIntIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pointModifierIntIndex, value);
    }

    @SuppressWarnings("cast")
    public RealmAllegiance realmGet$allegiance() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.allegianceIndex)) {
            return null;
        }
        return (RealmAllegiance) proxyState.getRealm$realm().get(RealmAllegiance.class, proxyState.getRow$realm().getLink(columnInfo.allegianceIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction the write is ignored unless defaults are accepted and 'allegiance' is
     * not excluded; an unmanaged value is first copied into the realm, and null clears the link.
     * After construction no copy is made, so the value must already be a valid managed object of
     * this realm. The cast to Realm means construction-time copying needs a typed Realm, not
     * another BaseRealm kind.
     */
    public void realmSet$allegiance(RealmAllegiance value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject excludes link and list keys present in the JSON, so a
            // default here does not create a linked object that the import would replace right
            // away.
            if (proxyState.getExcludeFields$realm().contains("allegiance")) {
                return;
            }
            // copyToRealm turns a plain default object into a managed one; setLink needs a row
            // index, which only a managed object has.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            // Captured after the copy so the link is written into this object's row, not the
            // copied one's.
            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.nullifyLink(columnInfo.allegianceIndex);
                return;
            }

            // Rejects values that cannot serve as a link from this object's realm before their row
            // index is read.
            proxyState.checkValidObject(value);

            // Stores the linked object's row index in the link column, flagged as a default value.
            row$realm.getTable().setLink(columnInfo.allegianceIndex, row$realm.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        // null clears the link only; the previously linked row is left in its table.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.allegianceIndex);
            return;
        }

        // After construction an unmanaged value is not copied; checkValidObject rejects it
        // instead.
        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.allegianceIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public Division realmGet$division() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.divisionIndex)) {
            return null;
        }
        return (Division) proxyState.getRealm$realm().get(Division.class, proxyState.getRow$realm().getLink(columnInfo.divisionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$allegiance: construction-time defaults honour the accept flag and the
     * 'division' exclusion and copy unmanaged values; later writes need a managed value of this
     * realm.
     */
    public void realmSet$division(Division value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("division")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.nullifyLink(columnInfo.divisionIndex);
                return;
            }

            proxyState.checkValidObject(value);

            row$realm.getTable().setLink(columnInfo.divisionIndex, row$realm.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.divisionIndex);
            return;
        }

        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.divisionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public Division realmGet$childDivision() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.childDivisionIndex)) {
            return null;
        }
        return (Division) proxyState.getRealm$realm().get(Division.class, proxyState.getRow$realm().getLink(columnInfo.childDivisionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$division, writing the childDivision column and honouring the
     * 'childDivision' exclusion during construction.
     */
    public void realmSet$childDivision(Division value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("childDivision")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.nullifyLink(columnInfo.childDivisionIndex);
                return;
            }

            proxyState.checkValidObject(value);

            row$realm.getTable().setLink(columnInfo.childDivisionIndex, row$realm.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.childDivisionIndex);
            return;
        }

        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.childDivisionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Wraps the row's list column in a RealmList on first use and caches it, so later calls return
     * the same managed list and changes made through one reference are seen through every other.
     */
    public RealmList<KharadronCode> realmGet$kharadronCode() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (kharadronCodeRealmList != null) {
            return kharadronCodeRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.kharadronCodeIndex);
            kharadronCodeRealmList = new RealmList<KharadronCode>(KharadronCode.class, osList, proxyState.getRealm$realm());
            return kharadronCodeRealmList;
        }
    }

    /**
     * During construction an unmanaged list is rebuilt item by item: null and already managed
     * items are kept, the rest are copied into the realm. Unlike the link setters there is no
     * return afterwards, so control falls through to the common path below. After construction the
     * value goes to that path as given, and its items must already be managed.
     */
    public void realmSet$kharadronCode(RealmList<KharadronCode> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("kharadronCode")) {
                return;
            }
            // A managed list is used as is; only an unmanaged one needs its items copied in.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<KharadronCode> original = value;
                value = new RealmList<KharadronCode>();
                for (KharadronCode item : original) {
                    // Null items pass through untouched, so they reach checkValidObject below
                    // unchanged.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Common path: rewrite the stored list from value. Equal sizes replace each slot in place
        // with setRow; different sizes empty the list and append. For example, a stored list of 3
        // and a value of 3 gives three setRow calls, while a value of 2 gives removeAll and then
        // two addRow calls.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.kharadronCodeIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                KharadronCode linkedObject = value.get(i);
                // Each element must be a valid managed object of this realm; checkValidObject
                // throws otherwise, leaving slots before it already replaced.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            // A null value empties the stored list and stops, so the column reads back as an empty
            // list rather than null.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                KharadronCode linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends in the order of value, so the stored order matches the caller's list.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same caching as realmGet$kharadronCode over the units column; the first call fixes which
     * RealmList instance later calls return.
     */
    public RealmList<AzyrUnit> realmGet$units() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (unitsRealmList != null) {
            return unitsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.unitsIndex);
            unitsRealmList = new RealmList<AzyrUnit>(AzyrUnit.class, osList, proxyState.getRealm$realm());
            return unitsRealmList;
        }
    }

    /**
     * Same two stages as realmSet$kharadronCode: construction-time copying of unmanaged AzyrUnit
     * items, then the shared rewrite of the units list column.
     */
    public void realmSet$units(RealmList<AzyrUnit> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("units")) {
                return;
            }
            // Builds a new unmanaged list so the caller's list is never modified; only its
            // non-managed items are replaced by managed copies.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AzyrUnit> original = value;
                value = new RealmList<AzyrUnit>();
                for (AzyrUnit item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Example: stored units [A,B] and value [B,A] keep size 2, so both slots are overwritten
        // in place; value [A] forces removeAll then one addRow.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.unitsIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AzyrUnit linkedObject = value.get(i);
                // Rejects any unit that is not a valid managed object of this realm before its row
                // index is stored.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            // null leaves the units list empty.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AzyrUnit linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same caching as realmGet$kharadronCode over the battalions column.
     */
    public RealmList<AzyrBattalion> realmGet$battalions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (battalionsRealmList != null) {
            return battalionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.battalionsIndex);
            battalionsRealmList = new RealmList<AzyrBattalion>(AzyrBattalion.class, osList, proxyState.getRealm$realm());
            return battalionsRealmList;
        }
    }

    /**
     * Same flow as realmSet$kharadronCode over AzyrBattalion items and the 'battalions' exclusion.
     */
    public void realmSet$battalions(RealmList<AzyrBattalion> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("battalions")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AzyrBattalion> original = value;
                value = new RealmList<AzyrBattalion>();
                for (AzyrBattalion item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Rewrites the battalions list: setRow per slot when sizes match, otherwise removeAll
        // followed by addRow for each item, or stop after removeAll when value is null.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.battalionsIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AzyrBattalion linkedObject = value.get(i);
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
                AzyrBattalion linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same caching as realmGet$kharadronCode over the endlessSpells column.
     */
    public RealmList<AzyrSpell> realmGet$endlessSpells() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (endlessSpellsRealmList != null) {
            return endlessSpellsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.endlessSpellsIndex);
            endlessSpellsRealmList = new RealmList<AzyrSpell>(AzyrSpell.class, osList, proxyState.getRealm$realm());
            return endlessSpellsRealmList;
        }
    }

    /**
     * Same flow as realmSet$kharadronCode over AzyrSpell items and the 'endlessSpells' exclusion.
     */
    public void realmSet$endlessSpells(RealmList<AzyrSpell> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("endlessSpells")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AzyrSpell> original = value;
                value = new RealmList<AzyrSpell>();
                for (AzyrSpell item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Rewrites the endlessSpells list: in place when sizes match, otherwise cleared and
        // refilled in order.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.endlessSpellsIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AzyrSpell linkedObject = value.get(i);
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
                AzyrSpell linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same caching as realmGet$kharadronCode over the scenery column.
     */
    public RealmList<AzyrScenery> realmGet$scenery() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sceneryRealmList != null) {
            return sceneryRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sceneryIndex);
            sceneryRealmList = new RealmList<AzyrScenery>(AzyrScenery.class, osList, proxyState.getRealm$realm());
            return sceneryRealmList;
        }
    }

    /**
     * Same flow as realmSet$kharadronCode over AzyrScenery items and the 'scenery' exclusion.
     */
    public void realmSet$scenery(RealmList<AzyrScenery> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("scenery")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AzyrScenery> original = value;
                value = new RealmList<AzyrScenery>();
                for (AzyrScenery item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Rewrites the scenery list: in place when sizes match, otherwise cleared and refilled in
        // order; null leaves it empty.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sceneryIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AzyrScenery linkedObject = value.get(i);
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
                AzyrScenery linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmOfBattle realmGet$realmOfBattle() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.realmOfBattleIndex)) {
            return null;
        }
        return (RealmOfBattle) proxyState.getRealm$realm().get(RealmOfBattle.class, proxyState.getRow$realm().getLink(columnInfo.realmOfBattleIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$allegiance for the realmOfBattle link, honouring the 'realmOfBattle'
     * exclusion during construction.
     */
    public void realmSet$realmOfBattle(RealmOfBattle value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("realmOfBattle")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.nullifyLink(columnInfo.realmOfBattleIndex);
                return;
            }

            proxyState.checkValidObject(value);

            row$realm.getTable().setLink(columnInfo.realmOfBattleIndex, row$realm.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.realmOfBattleIndex);
            return;
        }

        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.realmOfBattleIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public Mercenary realmGet$mercenary() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mercenaryIndex)) {
            return null;
        }
        return (Mercenary) proxyState.getRealm$realm().get(Mercenary.class, proxyState.getRow$realm().getLink(columnInfo.mercenaryIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$allegiance for the mercenary link, honouring the 'mercenary' exclusion
     * during construction.
     */
    public void realmSet$mercenary(Mercenary value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("mercenary")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row$realm = proxyState.getRow$realm();

            if (value == null) {
                row$realm.nullifyLink(columnInfo.mercenaryIndex);
                return;
            }

            proxyState.checkValidObject(value);

            row$realm.getTable().setLink(columnInfo.mercenaryIndex, row$realm.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();

        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mercenaryIndex);
            return;
        }

        proxyState.checkValidObject(value);

        proxyState.getRow$realm().setLink(columnInfo.mercenaryIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    @SuppressWarnings("cast")
    public String realmGet$varanguardCircle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.varanguardCircleIndex);
    }

    /**
     * The only string field that accepts null: on both paths null is written as a null cell with
     * setNull instead of being rejected, matching the false 'required' flag for varanguardCircle
     * in createExpectedObjectSchemaInfo.
     */
    public void realmSet$varanguardCircle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.varanguardCircleIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.varanguardCircleIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.varanguardCircleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.varanguardCircleIndex, value);
    }

    /**
     * Declares the shape the 'RealmArmy' table must have: 18 persisted properties and no computed
     * ones. For addPersistedProperty the three flags are primary key, indexed and required; only
     * id is primary and indexed, and every plain field except varanguardCircle is required. Links
     * name their target class, OBJECT for one link and LIST for a list, and both Division links
     * share one target class.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmArmy", 18, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("extraCP", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("grandAllianceString", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("playTypeString", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("gameTypeString", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("pointModifierInt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("allegiance", RealmFieldType.OBJECT, "RealmAllegiance");
        builder.addPersistedLinkProperty("division", RealmFieldType.OBJECT, "Division");
        builder.addPersistedLinkProperty("childDivision", RealmFieldType.OBJECT, "Division");
        builder.addPersistedLinkProperty("kharadronCode", RealmFieldType.LIST, "KharadronCode");
        builder.addPersistedLinkProperty("units", RealmFieldType.LIST, "AzyrUnit");
        builder.addPersistedLinkProperty("battalions", RealmFieldType.LIST, "AzyrBattalion");
        builder.addPersistedLinkProperty("endlessSpells", RealmFieldType.LIST, "AzyrSpell");
        builder.addPersistedLinkProperty("scenery", RealmFieldType.LIST, "AzyrScenery");
        builder.addPersistedLinkProperty("realmOfBattle", RealmFieldType.OBJECT, "RealmOfBattle");
        builder.addPersistedLinkProperty("mercenary", RealmFieldType.OBJECT, "Mercenary");
        builder.addPersistedProperty("varanguardCircle", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the instance built at class initialisation rather than a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info bound to the given schema; each call resolves the indexes afresh.
     */
    public static RealmArmyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RealmArmyColumnInfo(schemaInfo);
    }

    /**
     * The simple class name used for this model's table, identical to the INTERNAL_CLASS_NAME
     * constant below.
     */
    public static String getSimpleClassName() {
        return "RealmArmy";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "RealmArmy";
    }

    /**
     * Imports one army from a JSONObject. With update set, an existing row whose id matches is
     * reused; otherwise a new object is created with the JSON id. Afterwards only keys present in
     * the JSON are written, so absent keys keep the row's stored or default values. Nested objects
     * and list items go through their own classes' createOrUpdateUsingJsonObject with the same
     * update flag.
     */
    public static RealmArmy createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Initial capacity 10 equals the number of link and list keys that can be excluded below.
        final List<String> excludeFields = new ArrayList<String>(10);
        com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(RealmArmy.class);
            RealmArmyColumnInfo columnInfo = (RealmArmyColumnInfo) realm.getSchema().getColumnInfo(RealmArmy.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id skips the lookup, so rowIndex stays NO_MATCH and control falls
            // through to create a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only for the duration of the constructor; the finally block
                // clears it so a later construction cannot pick up this row, even if construction
                // throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false and no exclusions: the model's field initialisers
                    // are dropped, so the stored values remain until the JSON overwrites them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmArmy.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the id.
        if (obj == null) {
            // Each link or list key present in the JSON is excluded from default values because
            // the code below sets it anyway; for example {"id":"a","units":[]} gives excludeFields
            // ["units"].
            if (json.has("allegiance")) {
                excludeFields.add("allegiance");
            }
            if (json.has("division")) {
                excludeFields.add("division");
            }
            if (json.has("childDivision")) {
                excludeFields.add("childDivision");
            }
            if (json.has("kharadronCode")) {
                excludeFields.add("kharadronCode");
            }
            if (json.has("units")) {
                excludeFields.add("units");
            }
            if (json.has("battalions")) {
                excludeFields.add("battalions");
            }
            if (json.has("endlessSpells")) {
                excludeFields.add("endlessSpells");
            }
            if (json.has("scenery")) {
                excludeFields.add("scenery");
            }
            if (json.has("realmOfBattle")) {
                excludeFields.add("realmOfBattle");
            }
            if (json.has("mercenary")) {
                excludeFields.add("mercenary");
            }
            // createObjectInternal with acceptDefaultValue true lets field initialisers write
            // defaults for everything not excluded. A JSON object without an 'id' key is rejected
            // before any row is created.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy) realm.createObjectInternal(RealmArmy.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy) realm.createObjectInternal(RealmArmy.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // name is required, so a JSON null is passed to realmSet$name(null), which throws
        // IllegalArgumentException.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        // Primitive fields check null here because a boolean or int parameter cannot carry it to
        // the setter.
        if (json.has("extraCP")) {
            if (json.isNull("extraCP")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'extraCP' to null.");
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$extraCP((boolean) json.getBoolean("extraCP"));
            }
        }
        // A JSON null reaches realmSet$grandAllianceString(null), which throws; the same holds for
        // playTypeString and gameTypeString below.
        if (json.has("grandAllianceString")) {
            if (json.isNull("grandAllianceString")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$grandAllianceString(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$grandAllianceString((String) json.getString("grandAllianceString"));
            }
        }
        if (json.has("playTypeString")) {
            if (json.isNull("playTypeString")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$playTypeString(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$playTypeString((String) json.getString("playTypeString"));
            }
        }
        if (json.has("gameTypeString")) {
            if (json.isNull("gameTypeString")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$gameTypeString(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$gameTypeString((String) json.getString("gameTypeString"));
            }
        }
        // getInt accepts numeric values and converts them to int; a null is rejected first.
        if (json.has("pointModifierInt")) {
            if (json.isNull("pointModifierInt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointModifierInt' to null.");
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$pointModifierInt((int) json.getInt("pointModifierInt"));
            }
        }
        // A JSON null clears the link; any object is imported by the nested class with the same
        // update flag and then linked.
        if (json.has("allegiance")) {
            if (json.isNull("allegiance")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$allegiance(null);
            } else {
                // The nested import runs after this army's row exists, so its result is linked
                // through the post-construction setter path, which requires a managed value.
                RealmAllegiance allegianceObj = com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("allegiance"), update);
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$allegiance(allegianceObj);
            }
        }
        // Same handling as allegiance, through the Division import.
        if (json.has("division")) {
            if (json.isNull("division")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$division(null);
            } else {
                Division divisionObj = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("division"), update);
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$division(divisionObj);
            }
        }
        // Uses the same Division import as division, so two JSON objects with the same key and
        // update true can end up as one shared row.
        if (json.has("childDivision")) {
            if (json.isNull("childDivision")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$childDivision(null);
            } else {
                Division childDivisionObj = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("childDivision"), update);
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$childDivision(childDivisionObj);
            }
        }
        // A JSON null empties the stored list through realmSet$kharadronCode(null).
        if (json.has("kharadronCode")) {
            if (json.isNull("kharadronCode")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$kharadronCode(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$kharadronCode().clear();
                // The stored list is cleared just before this, so the JSON array replaces it
                // entirely: an array of two items leaves exactly two entries even if the row held
                // five.
                JSONArray array = json.getJSONArray("kharadronCode");
                // Every element must be a JSON object; getJSONObject throws JSONException
                // otherwise, with earlier items already added.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    KharadronCode kharadronCodeObj = com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$kharadronCode().add(kharadronCodeObj);
                }
            }
        }
        // Same replace-all handling as kharadronCode, for units.
        if (json.has("units")) {
            if (json.isNull("units")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$units(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$units().clear();
                JSONArray array = json.getJSONArray("units");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    AzyrUnit unitsObj = com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$units().add(unitsObj);
                }
            }
        }
        // Same replace-all handling as kharadronCode, for battalions.
        if (json.has("battalions")) {
            if (json.isNull("battalions")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$battalions(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$battalions().clear();
                JSONArray array = json.getJSONArray("battalions");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    AzyrBattalion battalionsObj = com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$battalions().add(battalionsObj);
                }
            }
        }
        // Same replace-all handling as kharadronCode, for endlessSpells.
        if (json.has("endlessSpells")) {
            if (json.isNull("endlessSpells")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$endlessSpells(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$endlessSpells().clear();
                JSONArray array = json.getJSONArray("endlessSpells");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    AzyrSpell endlessSpellsObj = com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$endlessSpells().add(endlessSpellsObj);
                }
            }
        }
        // Same replace-all handling as kharadronCode, for scenery.
        if (json.has("scenery")) {
            if (json.isNull("scenery")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$scenery(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$scenery().clear();
                JSONArray array = json.getJSONArray("scenery");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    AzyrScenery sceneryObj = com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$scenery().add(sceneryObj);
                }
            }
        }
        // Same handling as allegiance, through the RealmOfBattle import.
        if (json.has("realmOfBattle")) {
            if (json.isNull("realmOfBattle")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$realmOfBattle(null);
            } else {
                RealmOfBattle realmOfBattleObj = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("realmOfBattle"), update);
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$realmOfBattle(realmOfBattleObj);
            }
        }
        // Same handling as allegiance, through the Mercenary import.
        if (json.has("mercenary")) {
            if (json.isNull("mercenary")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$mercenary(null);
            } else {
                Mercenary mercenaryObj = com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mercenary"), update);
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$mercenary(mercenaryObj);
            }
        }
        // varanguardCircle is nullable, so a JSON null is stored as null rather than rejected.
        if (json.has("varanguardCircle")) {
            if (json.isNull("varanguardCircle")) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$varanguardCircle(null);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$varanguardCircle((String) json.getString("varanguardCircle"));
            }
        }
        // Returns the managed proxy whose row now holds the imported values.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a plain RealmArmy, then copies it into the realm
     * at the end with copyToRealm. Keys may come in any order and unknown keys are skipped. There
     * is no update branch here: even an id that already exists goes through copyToRealm.
     */
    @SuppressWarnings("cast")
    public static RealmArmy createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is unmanaged, so the realmSet$ calls below run RealmArmy's own implementation of the
        // interface, not these row accessors.
        final RealmArmy obj = new RealmArmy();
        com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj;
        reader.beginObject();
        // Records whether an 'id' key appeared; an explicit null still counts as present.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    // skipValue consumes the null token so the reader stays in step for the next
                    // key.
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$id(null);
                }
                // Set for both branches above, so only a missing key triggers the error after the
                // loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("extraCP")) {
                // extraCP cannot be null: the token is consumed and IllegalArgumentException is
                // thrown, ending the read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'extraCP' to null.");
                } else {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$extraCP((boolean) reader.nextBoolean());
                }
            } else if (name.equals("grandAllianceString")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$grandAllianceString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$grandAllianceString(null);
                }
            } else if (name.equals("playTypeString")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$playTypeString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$playTypeString(null);
                }
            } else if (name.equals("gameTypeString")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$gameTypeString((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$gameTypeString(null);
                }
            } else if (name.equals("pointModifierInt")) {
                // Same null rejection as extraCP; nextInt throws if the token is not a number that
                // fits an int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pointModifierInt' to null.");
                } else {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$pointModifierInt((int) reader.nextInt());
                }
            } else if (name.equals("allegiance")) {
                // A null link is stored as null on the plain object; the copy into the realm
                // happens once at the end.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$allegiance(null);
                } else {
                    // The nested class reads its object from the same reader before the loop goes
                    // on to this object's next key.
                    RealmAllegiance allegianceObj = com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$allegiance(allegianceObj);
                }
            } else if (name.equals("division")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$division(null);
                } else {
                    Division divisionObj = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$division(divisionObj);
                }
            } else if (name.equals("childDivision")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$childDivision(null);
                } else {
                    Division childDivisionObj = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$childDivision(childDivisionObj);
                }
            } else if (name.equals("kharadronCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$kharadronCode(null);
                } else {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$kharadronCode(new RealmList<KharadronCode>());
                    // An empty RealmList is set first so realmGet$kharadronCode has a list to
                    // append to; items are read until the array has no more values, then the array
                    // is closed.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        KharadronCode item = com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$kharadronCode().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("units")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$units(null);
                } else {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$units(new RealmList<AzyrUnit>());
                    // Same array reading as kharadronCode, one AzyrUnit per element.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AzyrUnit item = com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$units().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("battalions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$battalions(null);
                } else {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$battalions(new RealmList<AzyrBattalion>());
                    // Same array reading as kharadronCode, one AzyrBattalion per element.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AzyrBattalion item = com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$battalions().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("endlessSpells")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$endlessSpells(null);
                } else {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$endlessSpells(new RealmList<AzyrSpell>());
                    // Same array reading as kharadronCode, one AzyrSpell per element.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AzyrSpell item = com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$endlessSpells().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("scenery")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$scenery(null);
                } else {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$scenery(new RealmList<AzyrScenery>());
                    // Same array reading as kharadronCode, one AzyrScenery per element.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AzyrScenery item = com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmGet$scenery().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("realmOfBattle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$realmOfBattle(null);
                } else {
                    RealmOfBattle realmOfBattleObj = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$realmOfBattle(realmOfBattleObj);
                }
            } else if (name.equals("mercenary")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$mercenary(null);
                } else {
                    Mercenary mercenaryObj = com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$mercenary(mercenaryObj);
                }
            } else if (name.equals("varanguardCircle")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$varanguardCircle((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) obj).realmSet$varanguardCircle(null);
                }
            } else {
                // An unknown key's value is skipped whole, including any nested object or array.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object has been read, so a missing id is reported at
        // the end.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Copies the finished plain object and everything it links to into the realm, returning
        // the managed result.
        return realm.copyToRealm(obj);
    }

    /**
     * Brings a RealmArmy into this realm. Managed objects of this realm's file come back
     * unchanged, objects from a realm on another thread are rejected, and an object already
     * handled in this operation comes back from cache. With update set and an existing row whose
     * id matches, that row is updated in place through update(); otherwise copy() creates a new
     * row.
     */
    public static RealmArmy copyOrUpdate(Realm realm, RealmArmy object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            // Rows cannot be shared across threads, so copying is refused before anything is
            // written.
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Compares file paths, so a managed object from another instance of the same file on this
        // thread is returned as is.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed counterparts for the whole operation, so an
        // army reached twice, or through a cycle, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmArmy) cachedRealmObject;
        }

        RealmArmy realmObject = null;
        boolean canUpdate = update;
        // canUpdate drops to false when no row has the id, which sends the object to copy() while
        // still passing update down to its children.
        if (canUpdate) {
            Table table = realm.getTable(RealmArmy.class);
            RealmArmyColumnInfo columnInfo = (RealmArmyColumnInfo) realm.getSchema().getColumnInfo(RealmArmy.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$id();
            // With update set the source id is looked up as a string; findFirstString returns
            // NO_MATCH when absent.
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false: the proxy wraps the existing row without writing
                    // model defaults over it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RealmArmy.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy();
                    // Cached before update() runs, so links back to this army met while updating
                    // its children resolve to this same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so a failing constructor does not leave this row in the
                    // context.
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source id and writes every other field onto it. The new proxy
     * is cached before any child is visited, so a child that links back to this army finds it
     * rather than copying it again.
     */
    public static RealmArmy copy(Realm realm, RealmArmy newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmArmy) cachedRealmObject;
        }

        // acceptDefaultValue false and no exclusions: model defaults are skipped and every field
        // ends with the source's value.
        RealmArmy realmObject = realm.createObjectInternal(RealmArmy.class, ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) newObject;
        com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObject;

        // Scalars go first; the required string setters throw IllegalArgumentException if the
        // source holds null in name, grandAllianceString, playTypeString or gameTypeString.
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$extraCP(realmObjectSource.realmGet$extraCP());
        realmObjectCopy.realmSet$grandAllianceString(realmObjectSource.realmGet$grandAllianceString());
        realmObjectCopy.realmSet$playTypeString(realmObjectSource.realmGet$playTypeString());
        realmObjectCopy.realmSet$gameTypeString(realmObjectSource.realmGet$gameTypeString());
        realmObjectCopy.realmSet$pointModifierInt(realmObjectSource.realmGet$pointModifierInt());

        // Each link reuses an already copied target from cache or copies it with the same update
        // flag, so an allegiance shared by two armies in one call becomes one row.
        RealmAllegiance allegianceObj = realmObjectSource.realmGet$allegiance();
        if (allegianceObj == null) {
            ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$allegiance(null);
        } else {
            RealmAllegiance cacheallegiance = (RealmAllegiance) cache.get(allegianceObj);
            if (cacheallegiance != null) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$allegiance(cacheallegiance);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$allegiance(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.copyOrUpdate(realm, allegianceObj, update, cache));
            }
        }

        // Same cache-then-copy rule for division.
        Division divisionObj = realmObjectSource.realmGet$division();
        if (divisionObj == null) {
            ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$division(null);
        } else {
            Division cachedivision = (Division) cache.get(divisionObj);
            if (cachedivision != null) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$division(cachedivision);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$division(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, divisionObj, update, cache));
            }
        }

        // childDivision goes through the same Division copy as division; if both point at one
        // source object, the cache makes them point at one row.
        Division childDivisionObj = realmObjectSource.realmGet$childDivision();
        if (childDivisionObj == null) {
            ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$childDivision(null);
        } else {
            Division cachechildDivision = (Division) cache.get(childDivisionObj);
            if (cachechildDivision != null) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$childDivision(cachechildDivision);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$childDivision(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, childDivisionObj, update, cache));
            }
        }

        // The new row's list is cleared and then filled in source order, each item taken from
        // cache or copied; a null source list leaves it as created.
        RealmList<KharadronCode> kharadronCodeList = realmObjectSource.realmGet$kharadronCode();
        if (kharadronCodeList != null) {
            RealmList<KharadronCode> kharadronCodeRealmList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmGet$kharadronCode();
            kharadronCodeRealmList.clear();
            for (int i = 0; i < kharadronCodeList.size(); i++) {
                KharadronCode _item = kharadronCodeList.get(i);
                KharadronCode cachekharadronCode = (KharadronCode) cache.get(_item);
                if (cachekharadronCode != null) {
                    kharadronCodeRealmList.add(cachekharadronCode);
                } else {
                    kharadronCodeRealmList.add(com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.copyOrUpdate(realm, _item, update, cache));
                }
            }
        }

        // Same cache-then-copy list fill for units.
        RealmList<AzyrUnit> unitsList = realmObjectSource.realmGet$units();
        if (unitsList != null) {
            RealmList<AzyrUnit> unitsRealmList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmGet$units();
            unitsRealmList.clear();
            for (int i = 0; i < unitsList.size(); i++) {
                AzyrUnit _item = unitsList.get(i);
                AzyrUnit cacheunits = (AzyrUnit) cache.get(_item);
                if (cacheunits != null) {
                    unitsRealmList.add(cacheunits);
                } else {
                    unitsRealmList.add(com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.copyOrUpdate(realm, _item, update, cache));
                }
            }
        }

        // Same cache-then-copy list fill for battalions.
        RealmList<AzyrBattalion> battalionsList = realmObjectSource.realmGet$battalions();
        if (battalionsList != null) {
            RealmList<AzyrBattalion> battalionsRealmList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmGet$battalions();
            battalionsRealmList.clear();
            for (int i = 0; i < battalionsList.size(); i++) {
                AzyrBattalion _item = battalionsList.get(i);
                AzyrBattalion cachebattalions = (AzyrBattalion) cache.get(_item);
                if (cachebattalions != null) {
                    battalionsRealmList.add(cachebattalions);
                } else {
                    battalionsRealmList.add(com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.copyOrUpdate(realm, _item, update, cache));
                }
            }
        }

        // Same cache-then-copy list fill for endlessSpells.
        RealmList<AzyrSpell> endlessSpellsList = realmObjectSource.realmGet$endlessSpells();
        if (endlessSpellsList != null) {
            RealmList<AzyrSpell> endlessSpellsRealmList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmGet$endlessSpells();
            endlessSpellsRealmList.clear();
            for (int i = 0; i < endlessSpellsList.size(); i++) {
                AzyrSpell _item = endlessSpellsList.get(i);
                AzyrSpell cacheendlessSpells = (AzyrSpell) cache.get(_item);
                if (cacheendlessSpells != null) {
                    endlessSpellsRealmList.add(cacheendlessSpells);
                } else {
                    endlessSpellsRealmList.add(com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.copyOrUpdate(realm, _item, update, cache));
                }
            }
        }

        // Same cache-then-copy list fill for scenery.
        RealmList<AzyrScenery> sceneryList = realmObjectSource.realmGet$scenery();
        if (sceneryList != null) {
            RealmList<AzyrScenery> sceneryRealmList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmGet$scenery();
            sceneryRealmList.clear();
            for (int i = 0; i < sceneryList.size(); i++) {
                AzyrScenery _item = sceneryList.get(i);
                AzyrScenery cachescenery = (AzyrScenery) cache.get(_item);
                if (cachescenery != null) {
                    sceneryRealmList.add(cachescenery);
                } else {
                    sceneryRealmList.add(com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.copyOrUpdate(realm, _item, update, cache));
                }
            }
        }

        // Same cache-then-copy rule for realmOfBattle.
        RealmOfBattle realmOfBattleObj = realmObjectSource.realmGet$realmOfBattle();
        if (realmOfBattleObj == null) {
            ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$realmOfBattle(null);
        } else {
            RealmOfBattle cacherealmOfBattle = (RealmOfBattle) cache.get(realmOfBattleObj);
            if (cacherealmOfBattle != null) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$realmOfBattle(cacherealmOfBattle);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$realmOfBattle(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.copyOrUpdate(realm, realmOfBattleObj, update, cache));
            }
        }

        // Same cache-then-copy rule for mercenary.
        Mercenary mercenaryObj = realmObjectSource.realmGet$mercenary();
        if (mercenaryObj == null) {
            ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$mercenary(null);
        } else {
            Mercenary cachemercenary = (Mercenary) cache.get(mercenaryObj);
            if (cachemercenary != null) {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$mercenary(cachemercenary);
            } else {
                ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObjectCopy).realmSet$mercenary(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.copyOrUpdate(realm, mercenaryObj, update, cache));
            }
        }

        // Nullable string, so a null source value is copied as null.
        realmObjectCopy.realmSet$varanguardCircle(realmObjectSource.realmGet$varanguardCircle());
        return realmObject;
    }

    /**
     * Writes an unmanaged RealmArmy and its reachable children straight into native tables without
     * building proxies, and returns the row index. An id that already exists makes
     * Table.throwDuplicatePrimaryKeyException throw, so this call never overwrites a row. Null
     * strings and null links are not written, leaving the new row's initial cell values.
     */
    public static long insert(Realm realm, RealmArmy object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            // An object already managed by this file contributes its existing row index and
            // nothing is written.
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmArmy.class);
        long tableNativePtr = table.getNativePtr();
        RealmArmyColumnInfo columnInfo = (RealmArmyColumnInfo) realm.getSchema().getColumnInfo(RealmArmy.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the lookup, so createRowWithPrimaryKey is reached with null as the key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is recorded before children are inserted, so a child that links back to this
        // army reuses rowIndex instead of inserting a second copy.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        // Primitives are always written; they have no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.extraCPIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$extraCP(), false);
        String realmGet$grandAllianceString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$grandAllianceString();
        if (realmGet$grandAllianceString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceStringIndex, rowIndex, realmGet$grandAllianceString, false);
        }
        String realmGet$playTypeString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$playTypeString();
        if (realmGet$playTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playTypeStringIndex, rowIndex, realmGet$playTypeString, false);
        }
        String realmGet$gameTypeString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$gameTypeString();
        if (realmGet$gameTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gameTypeStringIndex, rowIndex, realmGet$gameTypeString, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pointModifierIntIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$pointModifierInt(), false);

        RealmAllegiance allegianceObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$allegiance();
        if (allegianceObj != null) {
            // cache maps source objects to row indexes; a miss inserts the allegiance first and
            // its new row index goes into the link.
            Long cacheallegiance = cache.get(allegianceObj);
            if (cacheallegiance == null) {
                cacheallegiance = com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insert(realm, allegianceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.allegianceIndex, rowIndex, cacheallegiance, false);
        }

        Division divisionObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$division();
        if (divisionObj != null) {
            Long cachedivision = cache.get(divisionObj);
            if (cachedivision == null) {
                cachedivision = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, divisionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.divisionIndex, rowIndex, cachedivision, false);
        }

        Division childDivisionObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$childDivision();
        if (childDivisionObj != null) {
            Long cachechildDivision = cache.get(childDivisionObj);
            if (cachechildDivision == null) {
                cachechildDivision = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, childDivisionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.childDivisionIndex, rowIndex, cachechildDivision, false);
        }

        RealmList<KharadronCode> kharadronCodeList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$kharadronCode();
        if (kharadronCodeList != null) {
            // Items are appended in source order; an item already in cache is linked again instead
            // of inserted twice, so the same unit listed twice gives two entries pointing at one
            // row.
            OsList kharadronCodeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.kharadronCodeIndex);
            for (KharadronCode kharadronCodeItem : kharadronCodeList) {
                Long cachekharadronCode = cache.get(kharadronCodeItem);
                if (cachekharadronCode == null) {
                    cachekharadronCode = com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insert(realm, kharadronCodeItem, cache);
                }
                kharadronCodeOsList.addRow(cachekharadronCode);
            }
        }

        // Same append-from-cache-or-insert loop for units.
        RealmList<AzyrUnit> unitsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$units();
        if (unitsList != null) {
            OsList unitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unitsIndex);
            for (AzyrUnit unitsItem : unitsList) {
                Long cacheunits = cache.get(unitsItem);
                if (cacheunits == null) {
                    cacheunits = com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insert(realm, unitsItem, cache);
                }
                unitsOsList.addRow(cacheunits);
            }
        }

        // Same append-from-cache-or-insert loop for battalions.
        RealmList<AzyrBattalion> battalionsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$battalions();
        if (battalionsList != null) {
            OsList battalionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.battalionsIndex);
            for (AzyrBattalion battalionsItem : battalionsList) {
                Long cachebattalions = cache.get(battalionsItem);
                if (cachebattalions == null) {
                    cachebattalions = com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insert(realm, battalionsItem, cache);
                }
                battalionsOsList.addRow(cachebattalions);
            }
        }

        // Same append-from-cache-or-insert loop for endlessSpells.
        RealmList<AzyrSpell> endlessSpellsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$endlessSpells();
        if (endlessSpellsList != null) {
            OsList endlessSpellsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.endlessSpellsIndex);
            for (AzyrSpell endlessSpellsItem : endlessSpellsList) {
                Long cacheendlessSpells = cache.get(endlessSpellsItem);
                if (cacheendlessSpells == null) {
                    cacheendlessSpells = com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insert(realm, endlessSpellsItem, cache);
                }
                endlessSpellsOsList.addRow(cacheendlessSpells);
            }
        }

        // Same append-from-cache-or-insert loop for scenery.
        RealmList<AzyrScenery> sceneryList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$scenery();
        if (sceneryList != null) {
            OsList sceneryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sceneryIndex);
            for (AzyrScenery sceneryItem : sceneryList) {
                Long cachescenery = cache.get(sceneryItem);
                if (cachescenery == null) {
                    cachescenery = com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insert(realm, sceneryItem, cache);
                }
                sceneryOsList.addRow(cachescenery);
            }
        }

        // Same cache-or-insert link handling as allegiance.
        RealmOfBattle realmOfBattleObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$realmOfBattle();
        if (realmOfBattleObj != null) {
            Long cacherealmOfBattle = cache.get(realmOfBattleObj);
            if (cacherealmOfBattle == null) {
                cacherealmOfBattle = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insert(realm, realmOfBattleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmOfBattleIndex, rowIndex, cacherealmOfBattle, false);
        }

        Mercenary mercenaryObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$mercenary();
        if (mercenaryObj != null) {
            Long cachemercenary = cache.get(mercenaryObj);
            if (cachemercenary == null) {
                cachemercenary = com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insert(realm, mercenaryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mercenaryIndex, rowIndex, cachemercenary, false);
        }

        String realmGet$varanguardCircle = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$varanguardCircle();
        if (realmGet$varanguardCircle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.varanguardCircleIndex, rowIndex, realmGet$varanguardCircle, false);
        }
        // Callers such as the list loops above store this index to link to the army.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are fetched once and reused
     * for every object. Objects already in cache are skipped, and managed objects of this file are
     * recorded with their current row and left alone. Every other object goes through the same
     * steps as single insert, including the duplicate-key failure, which stops the batch at that
     * object with earlier ones already written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmArmy.class);
        long tableNativePtr = table.getNativePtr();
        RealmArmyColumnInfo columnInfo = (RealmArmyColumnInfo) realm.getSchema().getColumnInfo(RealmArmy.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            // Each element is used through the RealmArmy accessor interface below; an element of
            // another model type fails with ClassCastException.
            object = (RealmModel) objects.next();
            // An object inserted earlier in this batch, directly or as someone's child, is not
            // inserted again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing row lets later objects in the batch link to it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the children for the same reason as single insert: back-links
                // reuse this row.
                cache.put(object, rowIndex);
                String realmGet$name = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.extraCPIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$extraCP(), false);
                String realmGet$grandAllianceString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$grandAllianceString();
                if (realmGet$grandAllianceString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceStringIndex, rowIndex, realmGet$grandAllianceString, false);
                }
                String realmGet$playTypeString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$playTypeString();
                if (realmGet$playTypeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.playTypeStringIndex, rowIndex, realmGet$playTypeString, false);
                }
                String realmGet$gameTypeString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$gameTypeString();
                if (realmGet$gameTypeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gameTypeStringIndex, rowIndex, realmGet$gameTypeString, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.pointModifierIntIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$pointModifierInt(), false);

                RealmAllegiance allegianceObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$allegiance();
                if (allegianceObj != null) {
                    Long cacheallegiance = cache.get(allegianceObj);
                    if (cacheallegiance == null) {
                        cacheallegiance = com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insert(realm, allegianceObj, cache);
                    }
                    // Link written through the Table object with the default flag false; children
                    // missing from cache are inserted first.
                    table.setLink(columnInfo.allegianceIndex, rowIndex, cacheallegiance, false);
                }

                Division divisionObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$division();
                if (divisionObj != null) {
                    Long cachedivision = cache.get(divisionObj);
                    if (cachedivision == null) {
                        cachedivision = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, divisionObj, cache);
                    }
                    table.setLink(columnInfo.divisionIndex, rowIndex, cachedivision, false);
                }

                Division childDivisionObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$childDivision();
                if (childDivisionObj != null) {
                    Long cachechildDivision = cache.get(childDivisionObj);
                    if (cachechildDivision == null) {
                        cachechildDivision = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, childDivisionObj, cache);
                    }
                    table.setLink(columnInfo.childDivisionIndex, rowIndex, cachechildDivision, false);
                }

                RealmList<KharadronCode> kharadronCodeList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$kharadronCode();
                if (kharadronCodeList != null) {
                    OsList kharadronCodeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.kharadronCodeIndex);
                    for (KharadronCode kharadronCodeItem : kharadronCodeList) {
                        Long cachekharadronCode = cache.get(kharadronCodeItem);
                        if (cachekharadronCode == null) {
                            cachekharadronCode = com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insert(realm, kharadronCodeItem, cache);
                        }
                        kharadronCodeOsList.addRow(cachekharadronCode);
                    }
                }

                RealmList<AzyrUnit> unitsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$units();
                if (unitsList != null) {
                    OsList unitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unitsIndex);
                    for (AzyrUnit unitsItem : unitsList) {
                        Long cacheunits = cache.get(unitsItem);
                        if (cacheunits == null) {
                            cacheunits = com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insert(realm, unitsItem, cache);
                        }
                        unitsOsList.addRow(cacheunits);
                    }
                }

                RealmList<AzyrBattalion> battalionsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$battalions();
                if (battalionsList != null) {
                    OsList battalionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.battalionsIndex);
                    for (AzyrBattalion battalionsItem : battalionsList) {
                        Long cachebattalions = cache.get(battalionsItem);
                        if (cachebattalions == null) {
                            cachebattalions = com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insert(realm, battalionsItem, cache);
                        }
                        battalionsOsList.addRow(cachebattalions);
                    }
                }

                RealmList<AzyrSpell> endlessSpellsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$endlessSpells();
                if (endlessSpellsList != null) {
                    OsList endlessSpellsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.endlessSpellsIndex);
                    for (AzyrSpell endlessSpellsItem : endlessSpellsList) {
                        Long cacheendlessSpells = cache.get(endlessSpellsItem);
                        if (cacheendlessSpells == null) {
                            cacheendlessSpells = com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insert(realm, endlessSpellsItem, cache);
                        }
                        endlessSpellsOsList.addRow(cacheendlessSpells);
                    }
                }

                RealmList<AzyrScenery> sceneryList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$scenery();
                if (sceneryList != null) {
                    OsList sceneryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sceneryIndex);
                    for (AzyrScenery sceneryItem : sceneryList) {
                        Long cachescenery = cache.get(sceneryItem);
                        if (cachescenery == null) {
                            cachescenery = com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insert(realm, sceneryItem, cache);
                        }
                        sceneryOsList.addRow(cachescenery);
                    }
                }

                RealmOfBattle realmOfBattleObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$realmOfBattle();
                if (realmOfBattleObj != null) {
                    Long cacherealmOfBattle = cache.get(realmOfBattleObj);
                    if (cacherealmOfBattle == null) {
                        cacherealmOfBattle = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insert(realm, realmOfBattleObj, cache);
                    }
                    table.setLink(columnInfo.realmOfBattleIndex, rowIndex, cacherealmOfBattle, false);
                }

                Mercenary mercenaryObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$mercenary();
                if (mercenaryObj != null) {
                    Long cachemercenary = cache.get(mercenaryObj);
                    if (cachemercenary == null) {
                        cachemercenary = com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insert(realm, mercenaryObj, cache);
                    }
                    table.setLink(columnInfo.mercenaryIndex, rowIndex, cachemercenary, false);
                }

                String realmGet$varanguardCircle = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$varanguardCircle();
                if (realmGet$varanguardCircle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.varanguardCircleIndex, rowIndex, realmGet$varanguardCircle, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and every field is overwritten,
     * nulls included: null strings become null cells and null links are cleared, so no value from
     * the old row survives. Children go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, RealmArmy object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmArmy.class);
        long tableNativePtr = table.getNativePtr();
        RealmArmyColumnInfo columnInfo = (RealmArmyColumnInfo) realm.getSchema().getColumnInfo(RealmArmy.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate check: a matching row is simply reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Unlike insert, the null is written, because a reused row may still hold an older
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.extraCPIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$extraCP(), false);
        String realmGet$grandAllianceString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$grandAllianceString();
        if (realmGet$grandAllianceString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceStringIndex, rowIndex, realmGet$grandAllianceString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.grandAllianceStringIndex, rowIndex, false);
        }
        String realmGet$playTypeString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$playTypeString();
        if (realmGet$playTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playTypeStringIndex, rowIndex, realmGet$playTypeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playTypeStringIndex, rowIndex, false);
        }
        String realmGet$gameTypeString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$gameTypeString();
        if (realmGet$gameTypeString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gameTypeStringIndex, rowIndex, realmGet$gameTypeString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gameTypeStringIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pointModifierIntIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$pointModifierInt(), false);

        RealmAllegiance allegianceObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$allegiance();
        if (allegianceObj != null) {
            Long cacheallegiance = cache.get(allegianceObj);
            if (cacheallegiance == null) {
                cacheallegiance = com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insertOrUpdate(realm, allegianceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.allegianceIndex, rowIndex, cacheallegiance, false);
        } else {
            // Clears any link left on a reused row when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.allegianceIndex, rowIndex);
        }

        Division divisionObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$division();
        if (divisionObj != null) {
            Long cachedivision = cache.get(divisionObj);
            if (cachedivision == null) {
                cachedivision = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, divisionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.divisionIndex, rowIndex, cachedivision, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.divisionIndex, rowIndex);
        }

        Division childDivisionObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$childDivision();
        if (childDivisionObj != null) {
            Long cachechildDivision = cache.get(childDivisionObj);
            if (cachechildDivision == null) {
                cachechildDivision = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, childDivisionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.childDivisionIndex, rowIndex, cachechildDivision, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.childDivisionIndex, rowIndex);
        }

        // List on a possibly reused row: equal sizes overwrite each slot, other sizes empty the
        // list and refill it, and a null source list leaves it empty. For example, stored [A,B,C]
        // and source [C,A,B] give three setRow calls; source [A] gives removeAll then addRow(A).
        OsList kharadronCodeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.kharadronCodeIndex);
        RealmList<KharadronCode> kharadronCodeList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$kharadronCode();
        if (kharadronCodeList != null && kharadronCodeList.size() == kharadronCodeOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = kharadronCodeList.size();
            for (int i = 0; i < objects; i++) {
                KharadronCode kharadronCodeItem = kharadronCodeList.get(i);
                Long cachekharadronCode = cache.get(kharadronCodeItem);
                if (cachekharadronCode == null) {
                    cachekharadronCode = com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insertOrUpdate(realm, kharadronCodeItem, cache);
                }
                kharadronCodeOsList.setRow(i, cachekharadronCode);
            }
        } else {
            kharadronCodeOsList.removeAll();
            if (kharadronCodeList != null) {
                for (KharadronCode kharadronCodeItem : kharadronCodeList) {
                    Long cachekharadronCode = cache.get(kharadronCodeItem);
                    if (cachekharadronCode == null) {
                        cachekharadronCode = com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insertOrUpdate(realm, kharadronCodeItem, cache);
                    }
                    kharadronCodeOsList.addRow(cachekharadronCode);
                }
            }
        }

        // Same slot-or-rebuild rewrite for units.
        OsList unitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unitsIndex);
        RealmList<AzyrUnit> unitsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$units();
        if (unitsList != null && unitsList.size() == unitsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = unitsList.size();
            for (int i = 0; i < objects; i++) {
                AzyrUnit unitsItem = unitsList.get(i);
                Long cacheunits = cache.get(unitsItem);
                if (cacheunits == null) {
                    cacheunits = com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insertOrUpdate(realm, unitsItem, cache);
                }
                unitsOsList.setRow(i, cacheunits);
            }
        } else {
            unitsOsList.removeAll();
            if (unitsList != null) {
                for (AzyrUnit unitsItem : unitsList) {
                    Long cacheunits = cache.get(unitsItem);
                    if (cacheunits == null) {
                        cacheunits = com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insertOrUpdate(realm, unitsItem, cache);
                    }
                    unitsOsList.addRow(cacheunits);
                }
            }
        }

        // Same slot-or-rebuild rewrite for battalions.
        OsList battalionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.battalionsIndex);
        RealmList<AzyrBattalion> battalionsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$battalions();
        if (battalionsList != null && battalionsList.size() == battalionsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = battalionsList.size();
            for (int i = 0; i < objects; i++) {
                AzyrBattalion battalionsItem = battalionsList.get(i);
                Long cachebattalions = cache.get(battalionsItem);
                if (cachebattalions == null) {
                    cachebattalions = com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insertOrUpdate(realm, battalionsItem, cache);
                }
                battalionsOsList.setRow(i, cachebattalions);
            }
        } else {
            battalionsOsList.removeAll();
            if (battalionsList != null) {
                for (AzyrBattalion battalionsItem : battalionsList) {
                    Long cachebattalions = cache.get(battalionsItem);
                    if (cachebattalions == null) {
                        cachebattalions = com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insertOrUpdate(realm, battalionsItem, cache);
                    }
                    battalionsOsList.addRow(cachebattalions);
                }
            }
        }

        // Same slot-or-rebuild rewrite for endlessSpells.
        OsList endlessSpellsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.endlessSpellsIndex);
        RealmList<AzyrSpell> endlessSpellsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$endlessSpells();
        if (endlessSpellsList != null && endlessSpellsList.size() == endlessSpellsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = endlessSpellsList.size();
            for (int i = 0; i < objects; i++) {
                AzyrSpell endlessSpellsItem = endlessSpellsList.get(i);
                Long cacheendlessSpells = cache.get(endlessSpellsItem);
                if (cacheendlessSpells == null) {
                    cacheendlessSpells = com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insertOrUpdate(realm, endlessSpellsItem, cache);
                }
                endlessSpellsOsList.setRow(i, cacheendlessSpells);
            }
        } else {
            endlessSpellsOsList.removeAll();
            if (endlessSpellsList != null) {
                for (AzyrSpell endlessSpellsItem : endlessSpellsList) {
                    Long cacheendlessSpells = cache.get(endlessSpellsItem);
                    if (cacheendlessSpells == null) {
                        cacheendlessSpells = com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insertOrUpdate(realm, endlessSpellsItem, cache);
                    }
                    endlessSpellsOsList.addRow(cacheendlessSpells);
                }
            }
        }

        // Same slot-or-rebuild rewrite for scenery.
        OsList sceneryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sceneryIndex);
        RealmList<AzyrScenery> sceneryList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$scenery();
        if (sceneryList != null && sceneryList.size() == sceneryOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = sceneryList.size();
            for (int i = 0; i < objects; i++) {
                AzyrScenery sceneryItem = sceneryList.get(i);
                Long cachescenery = cache.get(sceneryItem);
                if (cachescenery == null) {
                    cachescenery = com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insertOrUpdate(realm, sceneryItem, cache);
                }
                sceneryOsList.setRow(i, cachescenery);
            }
        } else {
            sceneryOsList.removeAll();
            if (sceneryList != null) {
                for (AzyrScenery sceneryItem : sceneryList) {
                    Long cachescenery = cache.get(sceneryItem);
                    if (cachescenery == null) {
                        cachescenery = com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insertOrUpdate(realm, sceneryItem, cache);
                    }
                    sceneryOsList.addRow(cachescenery);
                }
            }
        }

        RealmOfBattle realmOfBattleObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$realmOfBattle();
        if (realmOfBattleObj != null) {
            Long cacherealmOfBattle = cache.get(realmOfBattleObj);
            if (cacherealmOfBattle == null) {
                cacherealmOfBattle = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, realmOfBattleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.realmOfBattleIndex, rowIndex, cacherealmOfBattle, false);
        } else {
            // Clears a realmOfBattle link left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.realmOfBattleIndex, rowIndex);
        }

        Mercenary mercenaryObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$mercenary();
        if (mercenaryObj != null) {
            Long cachemercenary = cache.get(mercenaryObj);
            if (cachemercenary == null) {
                cachemercenary = com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insertOrUpdate(realm, mercenaryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mercenaryIndex, rowIndex, cachemercenary, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mercenaryIndex, rowIndex);
        }

        String realmGet$varanguardCircle = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$varanguardCircle();
        if (realmGet$varanguardCircle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.varanguardCircleIndex, rowIndex, realmGet$varanguardCircle, false);
        } else {
            // Writes null explicitly so a reused row does not keep an old varanguardCircle.
            Table.nativeSetNull(tableNativePtr, columnInfo.varanguardCircleIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same shared lookups and cache skipping as batch
     * insert; each remaining object's row is found by id or created, then overwritten field by
     * field, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmArmy.class);
        long tableNativePtr = table.getNativePtr();
        RealmArmyColumnInfo columnInfo = (RealmArmyColumnInfo) realm.getSchema().getColumnInfo(RealmArmy.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects of this file keep their row; only their index is recorded for
                // later links.
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // An existing row is overwritten rather than rejected, unlike batch insert.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.extraCPIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$extraCP(), false);
                String realmGet$grandAllianceString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$grandAllianceString();
                if (realmGet$grandAllianceString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceStringIndex, rowIndex, realmGet$grandAllianceString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.grandAllianceStringIndex, rowIndex, false);
                }
                String realmGet$playTypeString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$playTypeString();
                if (realmGet$playTypeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.playTypeStringIndex, rowIndex, realmGet$playTypeString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.playTypeStringIndex, rowIndex, false);
                }
                String realmGet$gameTypeString = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$gameTypeString();
                if (realmGet$gameTypeString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gameTypeStringIndex, rowIndex, realmGet$gameTypeString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gameTypeStringIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.pointModifierIntIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$pointModifierInt(), false);

                RealmAllegiance allegianceObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$allegiance();
                if (allegianceObj != null) {
                    Long cacheallegiance = cache.get(allegianceObj);
                    if (cacheallegiance == null) {
                        cacheallegiance = com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insertOrUpdate(realm, allegianceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.allegianceIndex, rowIndex, cacheallegiance, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.allegianceIndex, rowIndex);
                }

                Division divisionObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$division();
                if (divisionObj != null) {
                    Long cachedivision = cache.get(divisionObj);
                    if (cachedivision == null) {
                        cachedivision = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, divisionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.divisionIndex, rowIndex, cachedivision, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.divisionIndex, rowIndex);
                }

                Division childDivisionObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$childDivision();
                if (childDivisionObj != null) {
                    Long cachechildDivision = cache.get(childDivisionObj);
                    if (cachechildDivision == null) {
                        cachechildDivision = com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, childDivisionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.childDivisionIndex, rowIndex, cachechildDivision, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.childDivisionIndex, rowIndex);
                }

                // A new OsList is built per object because rowIndex differs from one object to the
                // next.
                OsList kharadronCodeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.kharadronCodeIndex);
                RealmList<KharadronCode> kharadronCodeList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$kharadronCode();
                if (kharadronCodeList != null && kharadronCodeList.size() == kharadronCodeOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = kharadronCodeList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        KharadronCode kharadronCodeItem = kharadronCodeList.get(i);
                        Long cachekharadronCode = cache.get(kharadronCodeItem);
                        if (cachekharadronCode == null) {
                            cachekharadronCode = com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insertOrUpdate(realm, kharadronCodeItem, cache);
                        }
                        kharadronCodeOsList.setRow(i, cachekharadronCode);
                    }
                } else {
                    kharadronCodeOsList.removeAll();
                    if (kharadronCodeList != null) {
                        for (KharadronCode kharadronCodeItem : kharadronCodeList) {
                            Long cachekharadronCode = cache.get(kharadronCodeItem);
                            if (cachekharadronCode == null) {
                                cachekharadronCode = com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insertOrUpdate(realm, kharadronCodeItem, cache);
                            }
                            kharadronCodeOsList.addRow(cachekharadronCode);
                        }
                    }
                }

                OsList unitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unitsIndex);
                RealmList<AzyrUnit> unitsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$units();
                if (unitsList != null && unitsList.size() == unitsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = unitsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        AzyrUnit unitsItem = unitsList.get(i);
                        Long cacheunits = cache.get(unitsItem);
                        if (cacheunits == null) {
                            cacheunits = com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insertOrUpdate(realm, unitsItem, cache);
                        }
                        unitsOsList.setRow(i, cacheunits);
                    }
                } else {
                    unitsOsList.removeAll();
                    if (unitsList != null) {
                        for (AzyrUnit unitsItem : unitsList) {
                            Long cacheunits = cache.get(unitsItem);
                            if (cacheunits == null) {
                                cacheunits = com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insertOrUpdate(realm, unitsItem, cache);
                            }
                            unitsOsList.addRow(cacheunits);
                        }
                    }
                }

                OsList battalionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.battalionsIndex);
                RealmList<AzyrBattalion> battalionsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$battalions();
                if (battalionsList != null && battalionsList.size() == battalionsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = battalionsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        AzyrBattalion battalionsItem = battalionsList.get(i);
                        Long cachebattalions = cache.get(battalionsItem);
                        if (cachebattalions == null) {
                            cachebattalions = com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insertOrUpdate(realm, battalionsItem, cache);
                        }
                        battalionsOsList.setRow(i, cachebattalions);
                    }
                } else {
                    battalionsOsList.removeAll();
                    if (battalionsList != null) {
                        for (AzyrBattalion battalionsItem : battalionsList) {
                            Long cachebattalions = cache.get(battalionsItem);
                            if (cachebattalions == null) {
                                cachebattalions = com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insertOrUpdate(realm, battalionsItem, cache);
                            }
                            battalionsOsList.addRow(cachebattalions);
                        }
                    }
                }

                OsList endlessSpellsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.endlessSpellsIndex);
                RealmList<AzyrSpell> endlessSpellsList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$endlessSpells();
                if (endlessSpellsList != null && endlessSpellsList.size() == endlessSpellsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = endlessSpellsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        AzyrSpell endlessSpellsItem = endlessSpellsList.get(i);
                        Long cacheendlessSpells = cache.get(endlessSpellsItem);
                        if (cacheendlessSpells == null) {
                            cacheendlessSpells = com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insertOrUpdate(realm, endlessSpellsItem, cache);
                        }
                        endlessSpellsOsList.setRow(i, cacheendlessSpells);
                    }
                } else {
                    endlessSpellsOsList.removeAll();
                    if (endlessSpellsList != null) {
                        for (AzyrSpell endlessSpellsItem : endlessSpellsList) {
                            Long cacheendlessSpells = cache.get(endlessSpellsItem);
                            if (cacheendlessSpells == null) {
                                cacheendlessSpells = com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insertOrUpdate(realm, endlessSpellsItem, cache);
                            }
                            endlessSpellsOsList.addRow(cacheendlessSpells);
                        }
                    }
                }

                OsList sceneryOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sceneryIndex);
                RealmList<AzyrScenery> sceneryList = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$scenery();
                if (sceneryList != null && sceneryList.size() == sceneryOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = sceneryList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        AzyrScenery sceneryItem = sceneryList.get(i);
                        Long cachescenery = cache.get(sceneryItem);
                        if (cachescenery == null) {
                            cachescenery = com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insertOrUpdate(realm, sceneryItem, cache);
                        }
                        sceneryOsList.setRow(i, cachescenery);
                    }
                } else {
                    sceneryOsList.removeAll();
                    if (sceneryList != null) {
                        for (AzyrScenery sceneryItem : sceneryList) {
                            Long cachescenery = cache.get(sceneryItem);
                            if (cachescenery == null) {
                                cachescenery = com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insertOrUpdate(realm, sceneryItem, cache);
                            }
                            sceneryOsList.addRow(cachescenery);
                        }
                    }
                }

                RealmOfBattle realmOfBattleObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$realmOfBattle();
                if (realmOfBattleObj != null) {
                    Long cacherealmOfBattle = cache.get(realmOfBattleObj);
                    if (cacherealmOfBattle == null) {
                        cacherealmOfBattle = com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, realmOfBattleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.realmOfBattleIndex, rowIndex, cacherealmOfBattle, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.realmOfBattleIndex, rowIndex);
                }

                Mercenary mercenaryObj = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$mercenary();
                if (mercenaryObj != null) {
                    Long cachemercenary = cache.get(mercenaryObj);
                    if (cachemercenary == null) {
                        cachemercenary = com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insertOrUpdate(realm, mercenaryObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mercenaryIndex, rowIndex, cachemercenary, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mercenaryIndex, rowIndex);
                }

                String realmGet$varanguardCircle = ((com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) object).realmGet$varanguardCircle();
                if (realmGet$varanguardCircle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.varanguardCircleIndex, rowIndex, realmGet$varanguardCircle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.varanguardCircleIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed army, following links and lists down to maxDepth
     * levels below the root. Returns null for a null source or beyond maxDepth. The cache records
     * each copy with the smallest depth at which it was filled, so shared or cyclic references end
     * in one copy.
     */
    public static RealmArmy createDetachedCopy(RealmArmy realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example with maxDepth 1: the root at depth 0 copies links and list items at depth 1;
        // those copies receive their scalars, but their own links at depth 2 come back null and
        // their lists are set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmArmy unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmArmy();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy already filled at this depth or shallower went at least as deep as this
                // call would, so it is reused as is.
                return (RealmArmy)cachedObject.object;
            }
            // Seen before only at a deeper level: the same instance is refilled from here so
            // fields cut off by the depth limit are now copied, and minDepth records the new
            // depth.
            unmanagedObject = (RealmArmy)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface unmanagedCopy = (com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) unmanagedObject;
        com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface realmSource = (com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObject;
        // Unlike copy and update, the id is copied too, since the target is a new unmanaged
        // object.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$extraCP(realmSource.realmGet$extraCP());
        unmanagedCopy.realmSet$grandAllianceString(realmSource.realmGet$grandAllianceString());
        unmanagedCopy.realmSet$playTypeString(realmSource.realmGet$playTypeString());
        unmanagedCopy.realmSet$gameTypeString(realmSource.realmGet$gameTypeString());
        unmanagedCopy.realmSet$pointModifierInt(realmSource.realmGet$pointModifierInt());

        // Deep copy of allegiance
        unmanagedCopy.realmSet$allegiance(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createDetachedCopy(realmSource.realmGet$allegiance(), currentDepth + 1, maxDepth, cache));

        // Deep copy of division
        unmanagedCopy.realmSet$division(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createDetachedCopy(realmSource.realmGet$division(), currentDepth + 1, maxDepth, cache));

        // Deep copy of childDivision
        unmanagedCopy.realmSet$childDivision(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createDetachedCopy(realmSource.realmGet$childDivision(), currentDepth + 1, maxDepth, cache));

        // Deep copy of kharadronCode
        if (currentDepth == maxDepth) {
            // At the depth limit lists become null rather than empty, telling them apart from a
            // list that really has no items.
            unmanagedCopy.realmSet$kharadronCode(null);
        } else {
            RealmList<KharadronCode> managedkharadronCodeList = realmSource.realmGet$kharadronCode();
            RealmList<KharadronCode> unmanagedkharadronCodeList = new RealmList<KharadronCode>();
            // The empty list is attached before filling, and items are appended in source order,
            // each copied one level deeper.
            unmanagedCopy.realmSet$kharadronCode(unmanagedkharadronCodeList);
            int nextDepth = currentDepth + 1;
            int size = managedkharadronCodeList.size();
            for (int i = 0; i < size; i++) {
                KharadronCode item = com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createDetachedCopy(managedkharadronCodeList.get(i), nextDepth, maxDepth, cache);
                unmanagedkharadronCodeList.add(item);
            }
        }

        // Deep copy of units
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$units(null);
        } else {
            RealmList<AzyrUnit> managedunitsList = realmSource.realmGet$units();
            RealmList<AzyrUnit> unmanagedunitsList = new RealmList<AzyrUnit>();
            unmanagedCopy.realmSet$units(unmanagedunitsList);
            int nextDepth = currentDepth + 1;
            int size = managedunitsList.size();
            for (int i = 0; i < size; i++) {
                AzyrUnit item = com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.createDetachedCopy(managedunitsList.get(i), nextDepth, maxDepth, cache);
                unmanagedunitsList.add(item);
            }
        }

        // Deep copy of battalions
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$battalions(null);
        } else {
            RealmList<AzyrBattalion> managedbattalionsList = realmSource.realmGet$battalions();
            RealmList<AzyrBattalion> unmanagedbattalionsList = new RealmList<AzyrBattalion>();
            unmanagedCopy.realmSet$battalions(unmanagedbattalionsList);
            int nextDepth = currentDepth + 1;
            int size = managedbattalionsList.size();
            for (int i = 0; i < size; i++) {
                AzyrBattalion item = com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.createDetachedCopy(managedbattalionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedbattalionsList.add(item);
            }
        }

        // Deep copy of endlessSpells
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$endlessSpells(null);
        } else {
            RealmList<AzyrSpell> managedendlessSpellsList = realmSource.realmGet$endlessSpells();
            RealmList<AzyrSpell> unmanagedendlessSpellsList = new RealmList<AzyrSpell>();
            unmanagedCopy.realmSet$endlessSpells(unmanagedendlessSpellsList);
            int nextDepth = currentDepth + 1;
            int size = managedendlessSpellsList.size();
            for (int i = 0; i < size; i++) {
                AzyrSpell item = com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.createDetachedCopy(managedendlessSpellsList.get(i), nextDepth, maxDepth, cache);
                unmanagedendlessSpellsList.add(item);
            }
        }

        // Deep copy of scenery
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$scenery(null);
        } else {
            RealmList<AzyrScenery> managedsceneryList = realmSource.realmGet$scenery();
            RealmList<AzyrScenery> unmanagedsceneryList = new RealmList<AzyrScenery>();
            unmanagedCopy.realmSet$scenery(unmanagedsceneryList);
            int nextDepth = currentDepth + 1;
            int size = managedsceneryList.size();
            for (int i = 0; i < size; i++) {
                AzyrScenery item = com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.createDetachedCopy(managedsceneryList.get(i), nextDepth, maxDepth, cache);
                unmanagedsceneryList.add(item);
            }
        }

        // Deep copy of realmOfBattle
        unmanagedCopy.realmSet$realmOfBattle(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createDetachedCopy(realmSource.realmGet$realmOfBattle(), currentDepth + 1, maxDepth, cache));

        // Deep copy of mercenary
        unmanagedCopy.realmSet$mercenary(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createDetachedCopy(realmSource.realmGet$mercenary(), currentDepth + 1, maxDepth, cache));
        // Plain nullable string, copied as is.
        unmanagedCopy.realmSet$varanguardCircle(realmSource.realmGet$varanguardCircle());

        // The caller owns the result; it has no link back to the realm.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed army realmObject with newObject's values; id
     * is left alone since the two already share it. Links and list items are taken from cache or
     * passed to their class's copyOrUpdate with update forced to true.
     */
    static RealmArmy update(Realm realm, RealmArmy realmObject, RealmArmy newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface realmObjectTarget = (com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) realmObject;
        com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxyInterface) newObject;
        // The required string setters throw IllegalArgumentException if the source holds null in
        // any of the four required string fields.
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$extraCP(realmObjectSource.realmGet$extraCP());
        realmObjectTarget.realmSet$grandAllianceString(realmObjectSource.realmGet$grandAllianceString());
        realmObjectTarget.realmSet$playTypeString(realmObjectSource.realmGet$playTypeString());
        realmObjectTarget.realmSet$gameTypeString(realmObjectSource.realmGet$gameTypeString());
        realmObjectTarget.realmSet$pointModifierInt(realmObjectSource.realmGet$pointModifierInt());
        // A null source link clears the target link; otherwise the cached or updated child is
        // linked.
        RealmAllegiance allegianceObj = realmObjectSource.realmGet$allegiance();
        if (allegianceObj == null) {
            realmObjectTarget.realmSet$allegiance(null);
        } else {
            RealmAllegiance cacheallegiance = (RealmAllegiance) cache.get(allegianceObj);
            if (cacheallegiance != null) {
                realmObjectTarget.realmSet$allegiance(cacheallegiance);
            } else {
                realmObjectTarget.realmSet$allegiance(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.copyOrUpdate(realm, allegianceObj, true, cache));
            }
        }
        Division divisionObj = realmObjectSource.realmGet$division();
        if (divisionObj == null) {
            realmObjectTarget.realmSet$division(null);
        } else {
            Division cachedivision = (Division) cache.get(divisionObj);
            if (cachedivision != null) {
                realmObjectTarget.realmSet$division(cachedivision);
            } else {
                realmObjectTarget.realmSet$division(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, divisionObj, true, cache));
            }
        }
        Division childDivisionObj = realmObjectSource.realmGet$childDivision();
        if (childDivisionObj == null) {
            realmObjectTarget.realmSet$childDivision(null);
        } else {
            Division cachechildDivision = (Division) cache.get(childDivisionObj);
            if (cachechildDivision != null) {
                realmObjectTarget.realmSet$childDivision(cachechildDivision);
            } else {
                realmObjectTarget.realmSet$childDivision(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, childDivisionObj, true, cache));
            }
        }
        RealmList<KharadronCode> kharadronCodeList = realmObjectSource.realmGet$kharadronCode();
        RealmList<KharadronCode> kharadronCodeRealmList = realmObjectTarget.realmGet$kharadronCode();
        // Same-size lists are overwritten slot by slot with set; other sizes are cleared and
        // refilled. For example, a target holding two battalions and a source with two gives two
        // set calls, while a source with none gives a clear and nothing more.
        if (kharadronCodeList != null && kharadronCodeList.size() == kharadronCodeRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = kharadronCodeList.size();
            for (int i = 0; i < objects; i++) {
                KharadronCode kharadronCodeItem = kharadronCodeList.get(i);
                KharadronCode cachekharadronCode = (KharadronCode) cache.get(kharadronCodeItem);
                if (cachekharadronCode != null) {
                    kharadronCodeRealmList.set(i, cachekharadronCode);
                } else {
                    kharadronCodeRealmList.set(i, com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.copyOrUpdate(realm, kharadronCodeItem, true, cache));
                }
            }
        } else {
            // A null source list also lands here and leaves the target list empty.
            kharadronCodeRealmList.clear();
            if (kharadronCodeList != null) {
                for (int i = 0; i < kharadronCodeList.size(); i++) {
                    KharadronCode kharadronCodeItem = kharadronCodeList.get(i);
                    KharadronCode cachekharadronCode = (KharadronCode) cache.get(kharadronCodeItem);
                    if (cachekharadronCode != null) {
                        kharadronCodeRealmList.add(cachekharadronCode);
                    } else {
                        kharadronCodeRealmList.add(com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.copyOrUpdate(realm, kharadronCodeItem, true, cache));
                    }
                }
            }
        }
        RealmList<AzyrUnit> unitsList = realmObjectSource.realmGet$units();
        RealmList<AzyrUnit> unitsRealmList = realmObjectTarget.realmGet$units();
        if (unitsList != null && unitsList.size() == unitsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = unitsList.size();
            for (int i = 0; i < objects; i++) {
                AzyrUnit unitsItem = unitsList.get(i);
                AzyrUnit cacheunits = (AzyrUnit) cache.get(unitsItem);
                if (cacheunits != null) {
                    unitsRealmList.set(i, cacheunits);
                } else {
                    unitsRealmList.set(i, com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.copyOrUpdate(realm, unitsItem, true, cache));
                }
            }
        } else {
            unitsRealmList.clear();
            if (unitsList != null) {
                for (int i = 0; i < unitsList.size(); i++) {
                    AzyrUnit unitsItem = unitsList.get(i);
                    AzyrUnit cacheunits = (AzyrUnit) cache.get(unitsItem);
                    if (cacheunits != null) {
                        unitsRealmList.add(cacheunits);
                    } else {
                        unitsRealmList.add(com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.copyOrUpdate(realm, unitsItem, true, cache));
                    }
                }
            }
        }
        RealmList<AzyrBattalion> battalionsList = realmObjectSource.realmGet$battalions();
        RealmList<AzyrBattalion> battalionsRealmList = realmObjectTarget.realmGet$battalions();
        if (battalionsList != null && battalionsList.size() == battalionsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = battalionsList.size();
            for (int i = 0; i < objects; i++) {
                AzyrBattalion battalionsItem = battalionsList.get(i);
                AzyrBattalion cachebattalions = (AzyrBattalion) cache.get(battalionsItem);
                if (cachebattalions != null) {
                    battalionsRealmList.set(i, cachebattalions);
                } else {
                    battalionsRealmList.set(i, com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.copyOrUpdate(realm, battalionsItem, true, cache));
                }
            }
        } else {
            battalionsRealmList.clear();
            if (battalionsList != null) {
                for (int i = 0; i < battalionsList.size(); i++) {
                    AzyrBattalion battalionsItem = battalionsList.get(i);
                    AzyrBattalion cachebattalions = (AzyrBattalion) cache.get(battalionsItem);
                    if (cachebattalions != null) {
                        battalionsRealmList.add(cachebattalions);
                    } else {
                        battalionsRealmList.add(com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.copyOrUpdate(realm, battalionsItem, true, cache));
                    }
                }
            }
        }
        RealmList<AzyrSpell> endlessSpellsList = realmObjectSource.realmGet$endlessSpells();
        RealmList<AzyrSpell> endlessSpellsRealmList = realmObjectTarget.realmGet$endlessSpells();
        if (endlessSpellsList != null && endlessSpellsList.size() == endlessSpellsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = endlessSpellsList.size();
            for (int i = 0; i < objects; i++) {
                AzyrSpell endlessSpellsItem = endlessSpellsList.get(i);
                AzyrSpell cacheendlessSpells = (AzyrSpell) cache.get(endlessSpellsItem);
                if (cacheendlessSpells != null) {
                    endlessSpellsRealmList.set(i, cacheendlessSpells);
                } else {
                    endlessSpellsRealmList.set(i, com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.copyOrUpdate(realm, endlessSpellsItem, true, cache));
                }
            }
        } else {
            endlessSpellsRealmList.clear();
            if (endlessSpellsList != null) {
                for (int i = 0; i < endlessSpellsList.size(); i++) {
                    AzyrSpell endlessSpellsItem = endlessSpellsList.get(i);
                    AzyrSpell cacheendlessSpells = (AzyrSpell) cache.get(endlessSpellsItem);
                    if (cacheendlessSpells != null) {
                        endlessSpellsRealmList.add(cacheendlessSpells);
                    } else {
                        endlessSpellsRealmList.add(com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.copyOrUpdate(realm, endlessSpellsItem, true, cache));
                    }
                }
            }
        }
        RealmList<AzyrScenery> sceneryList = realmObjectSource.realmGet$scenery();
        RealmList<AzyrScenery> sceneryRealmList = realmObjectTarget.realmGet$scenery();
        if (sceneryList != null && sceneryList.size() == sceneryRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = sceneryList.size();
            for (int i = 0; i < objects; i++) {
                AzyrScenery sceneryItem = sceneryList.get(i);
                AzyrScenery cachescenery = (AzyrScenery) cache.get(sceneryItem);
                if (cachescenery != null) {
                    sceneryRealmList.set(i, cachescenery);
                } else {
                    sceneryRealmList.set(i, com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.copyOrUpdate(realm, sceneryItem, true, cache));
                }
            }
        } else {
            sceneryRealmList.clear();
            if (sceneryList != null) {
                for (int i = 0; i < sceneryList.size(); i++) {
                    AzyrScenery sceneryItem = sceneryList.get(i);
                    AzyrScenery cachescenery = (AzyrScenery) cache.get(sceneryItem);
                    if (cachescenery != null) {
                        sceneryRealmList.add(cachescenery);
                    } else {
                        sceneryRealmList.add(com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.copyOrUpdate(realm, sceneryItem, true, cache));
                    }
                }
            }
        }
        RealmOfBattle realmOfBattleObj = realmObjectSource.realmGet$realmOfBattle();
        if (realmOfBattleObj == null) {
            realmObjectTarget.realmSet$realmOfBattle(null);
        } else {
            RealmOfBattle cacherealmOfBattle = (RealmOfBattle) cache.get(realmOfBattleObj);
            if (cacherealmOfBattle != null) {
                realmObjectTarget.realmSet$realmOfBattle(cacherealmOfBattle);
            } else {
                realmObjectTarget.realmSet$realmOfBattle(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.copyOrUpdate(realm, realmOfBattleObj, true, cache));
            }
        }
        Mercenary mercenaryObj = realmObjectSource.realmGet$mercenary();
        if (mercenaryObj == null) {
            realmObjectTarget.realmSet$mercenary(null);
        } else {
            Mercenary cachemercenary = (Mercenary) cache.get(mercenaryObj);
            if (cachemercenary != null) {
                realmObjectTarget.realmSet$mercenary(cachemercenary);
            } else {
                realmObjectTarget.realmSet$mercenary(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.copyOrUpdate(realm, mercenaryObj, true, cache));
            }
        }
        // Nullable string, so null clears the stored value.
        realmObjectTarget.realmSet$varanguardCircle(realmObjectSource.realmGet$varanguardCircle());
        return realmObject;
    }

    /**
     * Summarises the row: scalars by value, links as the target class name or "null", lists as
     * type and size, so an army with three units prints {units:RealmList<AzyrUnit>[3]}. A deleted
     * object or a closed realm prints "Invalid object" instead of letting the getters fail.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmArmy = proxy[");
        {
            stringBuilder.append("{id:");
            stringBuilder.append(realmGet$id());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{name:");
            stringBuilder.append(realmGet$name());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{extraCP:");
            stringBuilder.append(realmGet$extraCP());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{grandAllianceString:");
            stringBuilder.append(realmGet$grandAllianceString());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{playTypeString:");
            stringBuilder.append(realmGet$playTypeString());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{gameTypeString:");
            stringBuilder.append(realmGet$gameTypeString());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{pointModifierInt:");
            stringBuilder.append(realmGet$pointModifierInt());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{allegiance:");
            // Only presence is shown for links, so printing never descends into linked objects.
            stringBuilder.append(realmGet$allegiance() != null ? "RealmAllegiance" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{division:");
            stringBuilder.append(realmGet$division() != null ? "Division" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{childDivision:");
            stringBuilder.append(realmGet$childDivision() != null ? "Division" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{kharadronCode:");
            // Lists print only their size, which forces the cached RealmList for that column to be
            // built if it was not yet.
            stringBuilder.append("RealmList<KharadronCode>[").append(realmGet$kharadronCode().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{units:");
            stringBuilder.append("RealmList<AzyrUnit>[").append(realmGet$units().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{battalions:");
            stringBuilder.append("RealmList<AzyrBattalion>[").append(realmGet$battalions().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{endlessSpells:");
            stringBuilder.append("RealmList<AzyrSpell>[").append(realmGet$endlessSpells().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{scenery:");
            stringBuilder.append("RealmList<AzyrScenery>[").append(realmGet$scenery().size()).append("]");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{realmOfBattle:");
            stringBuilder.append(realmGet$realmOfBattle() != null ? "RealmOfBattle" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{mercenary:");
            stringBuilder.append(realmGet$mercenary() != null ? "Mercenary" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{varanguardCircle:");
            // The nullable string prints as the literal text null when absent.
            stringBuilder.append(realmGet$varanguardCircle() != null ? realmGet$varanguardCircle() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers and realm code access to this object's realm and row; it stays null
     * until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three things equals compares: realm file path, table name and row index,
     * combined with the 17/31 scheme. The row index is folded to 32 bits by XOR of its halves, so
     * row 5 contributes 5.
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
     * Two proxies are equal when they point at the same row index of the same table in the same
     * realm file, whatever their field values. The getClass test means an unmanaged RealmArmy
     * never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy aRealmArmy = (com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmArmy.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, a null and a non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmArmy.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index alone decides.
        if (proxyState.getRow$realm().getIndex() != aRealmArmy.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
