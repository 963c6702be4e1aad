/*
 * Maps the Army model onto one row of a Realm table: each realmGet$/realmSet$ accessor reads or
 * writes one of sixteen columns through the row held in proxyState, addressing it by an index
 * cached in ArmyColumnInfo. Static helpers move data into the database by several routes: JSON
 * objects and JSON streams, copy/copyOrUpdate/update for whole object graphs, and
 * insert/insertOrUpdate, which write through native table calls and return row indexes. Linked
 * Unit, OldSkyPort and Code objects are handed to the matching static methods of their own proxy
 * classes. A cache map passed down the walk lets each source object be written once. A proxy
 * instance is only usable after realm$injectObjectContext has bound it to a realm, a row and the
 * column info taken from the calling thread's object context.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.melvoto.ageofsigmar.army.models.Army;
import com.melvoto.ageofsigmar.army.models.Code;
import com.melvoto.ageofsigmar.army.models.OldSkyPort;
import com.melvoto.ageofsigmar.army.models.Unit;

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

public class com_melvoto_ageofsigmar_army_models_ArmyRealmProxy extends Army
    implements RealmObjectProxy, com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface {

    /**
     * Holds the table column index of every Army field, resolved once by name from the schema, so
     * the accessors can address columns by number instead of looking names up on each call.
     */
    static final class ArmyColumnInfo extends ColumnInfo {
        /**
         * Each field holds the column index of the model field with the same name; identifierIndex
         * is the primary-key column that the update, insert and insertOrUpdate paths search.
         */
        long identifierIndex;
        long nameIndex;
        long playTypeIndex;
        long gameTypeIndex;
        long unitsIndex;
        long allianceIndex;
        long allegianceIndex;
        long reinforcementPointsIndex;
        long abilitySourceIndex;
        long skyPortIndex;
        long artycleIndex;
        long amendmentIndex;
        long footnoteIndex;
        long pointModifierIndex;
        long templeNameIndex;
        long enclaveNameIndex;

        /**
         * Resolves each field's column in the "Army" object schema; addColumnDetails records the
         * Java field name against the column name (identical here) and returns the index that is
         * stored in the matching field.
         */
        ArmyColumnInfo(OsSchemaInfo schemaInfo) {
            // The 16 matches the sixteen addColumnDetails calls below and the sixteen properties
            // declared in createExpectedObjectSchemaInfo.
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Army");
            this.identifierIndex = addColumnDetails("identifier", "identifier", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.playTypeIndex = addColumnDetails("playType", "playType", objectSchemaInfo);
            this.gameTypeIndex = addColumnDetails("gameType", "gameType", objectSchemaInfo);
            this.unitsIndex = addColumnDetails("units", "units", objectSchemaInfo);
            this.allianceIndex = addColumnDetails("alliance", "alliance", objectSchemaInfo);
            this.allegianceIndex = addColumnDetails("allegiance", "allegiance", objectSchemaInfo);
            this.reinforcementPointsIndex = addColumnDetails("reinforcementPoints", "reinforcementPoints", objectSchemaInfo);
            this.abilitySourceIndex = addColumnDetails("abilitySource", "abilitySource", objectSchemaInfo);
            this.skyPortIndex = addColumnDetails("skyPort", "skyPort", objectSchemaInfo);
            this.artycleIndex = addColumnDetails("artycle", "artycle", objectSchemaInfo);
            this.amendmentIndex = addColumnDetails("amendment", "amendment", objectSchemaInfo);
            this.footnoteIndex = addColumnDetails("footnote", "footnote", objectSchemaInfo);
            this.pointModifierIndex = addColumnDetails("pointModifier", "pointModifier", objectSchemaInfo);
            this.templeNameIndex = addColumnDetails("templeName", "templeName", objectSchemaInfo);
            this.enclaveNameIndex = addColumnDetails("enclaveName", "enclaveName", objectSchemaInfo);
        }

        /**
         * super(src, mutable) copies the base state, then copy(src, this) copies the sixteen
         * indexes, so a snapshot made through copy(boolean) keeps the same column positions as its
         * source.
         */
        ArmyColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the ColumnInfo base class clone this subtype with the requested mutability without
         * knowing its fields.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ArmyColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to ArmyColumnInfo, so passing any other ColumnInfo subtype
         * throws ClassCastException. A field left out of this list would stay at the long default
         * of 0 in the copy, silently pointing that accessor at column 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ArmyColumnInfo src = (ArmyColumnInfo) rawSrc;
            final ArmyColumnInfo dst = (ArmyColumnInfo) rawDst;
            dst.identifierIndex = src.identifierIndex;
            dst.nameIndex = src.nameIndex;
            dst.playTypeIndex = src.playTypeIndex;
            dst.gameTypeIndex = src.gameTypeIndex;
            dst.unitsIndex = src.unitsIndex;
            dst.allianceIndex = src.allianceIndex;
            dst.allegianceIndex = src.allegianceIndex;
            dst.reinforcementPointsIndex = src.reinforcementPointsIndex;
            dst.abilitySourceIndex = src.abilitySourceIndex;
            dst.skyPortIndex = src.skyPortIndex;
            dst.artycleIndex = src.artycleIndex;
            dst.amendmentIndex = src.amendmentIndex;
            dst.footnoteIndex = src.footnoteIndex;
            dst.pointModifierIndex = src.pointModifierIndex;
            dst.templeNameIndex = src.templeNameIndex;
            dst.enclaveNameIndex = src.enclaveNameIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every getExpectedObjectSchemaInfo call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both stay null until realm$injectObjectContext runs; any accessor called before that throws
     * NullPointerException on the first dereference.
     */
    private ArmyColumnInfo columnInfo;
    private ProxyState<Army> proxyState;
    /**
     * Created lazily by realmGet$units and then reused, so repeated calls on one proxy return the
     * same RealmList wrapper over the row's list.
     */
    private RealmList<Unit> unitsRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * when this runs. Marking construction finished moves every setter from its under-construction
     * branch to its normal branch.
     */
    com_melvoto_ageofsigmar_army_models_ArmyRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info, default-value flag and excluded fields that
     * the creating code placed in the thread's object context just before construction. The early
     * return means a second call cannot rebind the proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The context is per thread, so setting it, constructing the proxy and clearing it must
        // all happen on the same thread, as createOrUpdateUsingJsonObject and copyOrUpdate do.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ArmyColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Army>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values only steer setter calls made while construction is still in progress,
        // before setConstructionFinished.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the native read, so reading through a realm that is no longer
     * usable throws instead of touching the row.
     */
    @Override
    public String realmGet$identifier() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.identifierIndex);
    }

    /**
     * During construction the call is dropped, so the primary key that createObjectInternal wrote
     * stays in place. After construction every call throws, even one that passes the value already
     * stored.
     */
    @Override
    public void realmSet$identifier(String value) {
        if (proxyState.isUnderConstruction()) {
            // currently, fields that are part of the primary key are not allowed to be changed.
            return;
        }

        // The validity check comes first, so using a realm that is no longer usable reports that
        // problem rather than the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        // The primary key cannot be changed once the object exists.
        throw new RealmException("Primary key field 'identifier' cannot be changed after object was created.");
    }

    /**
     * name is a required column, so this getter reads a string from the row without any null
     * handling of its own.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Under construction the value is dropped when default values are not accepted; otherwise it
     * is written through Table.setString with the final argument true, marking it as a default
     * value. After construction it is written through the row. Both branches reject null because
     * the schema declares name as required.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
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
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * Same read path as realmGet$name, on the playType column.
     */
    @Override
    public String realmGet$playType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.playTypeIndex);
    }

    /**
     * Same pattern as realmSet$name; playType is also required, so null throws
     * IllegalArgumentException in both branches before anything is written.
     */
    @Override
    public void realmSet$playType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'playType' to null.");
            }
            row.getTable().setString(columnInfo.playTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'playType' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.playTypeIndex, value);
    }

    /**
     * gameType is optional in the schema, so this getter can return null.
     */
    @Override
    public String realmGet$gameType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.gameTypeIndex);
    }

    /**
     * Unlike the required string setters, a null value here is stored as a null cell through
     * setNull in both branches instead of throwing.
     */
    @Override
    public void realmSet$gameType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gameTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gameTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gameTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.gameTypeIndex, value);
    }

    /**
     * The validity check runs even when the cached wrapper is returned. The wrapper is built over
     * the row's OsList for the units column, so it reads and writes the stored list rather than
     * holding a snapshot.
     */
    @Override
    public RealmList<Unit> realmGet$units() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (unitsRealmList != null) {
            return unitsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.unitsIndex);
            unitsRealmList = new RealmList<Unit>(Unit.class, osList, proxyState.getRealm$realm());
            return unitsRealmList;
        }
    }

    /**
     * Under construction, the call is skipped when defaults are not accepted or when "units" is
     * among the excluded fields, which the JSON path sets when it will fill the list itself.
     * Unlike the scalar setters, this branch does not return; it falls through to the managed
     * write below.
     */
    @Override
    public void realmSet$units(RealmList<Unit> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("units")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Unit> original = value;
                value = new RealmList<Unit>();
                for (Unit item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.unitsIndex);
        // For lists of equal lengths, set each element directly instead of clearing the list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Unit linkedObject = value.get(i);
                // Each element is validated before its row index is read through the
                // RealmObjectProxy cast on the next line.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value only clears the stored list, leaving it empty rather than null.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Unit linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * alliance is required, read directly as a string.
     */
    @Override
    public String realmGet$alliance() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.allianceIndex);
    }

    /**
     * Same pattern as realmSet$name; alliance is required, so null throws in both branches.
     */
    @Override
    public void realmSet$alliance(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'alliance' to null.");
            }
            row.getTable().setString(columnInfo.allianceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'alliance' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.allianceIndex, value);
    }

    /**
     * allegiance is required, read directly as a string.
     */
    @Override
    public String realmGet$allegiance() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.allegianceIndex);
    }

    /**
     * Same pattern as realmSet$name; allegiance is required, so null throws in both branches.
     */
    @Override
    public void realmSet$allegiance(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'allegiance' to null.");
            }
            row.getTable().setString(columnInfo.allegianceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'allegiance' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.allegianceIndex, value);
    }

    /**
     * The column holds a long and the cast keeps only its low 32 bits; a stored 4294967303 (2^32 +
     * 7) would read as 7.
     */
    @Override
    public int realmGet$reinforcementPoints() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.reinforcementPointsIndex);
    }

    /**
     * The int is widened to long for storage; as a primitive it has no null case, so there is no
     * null check.
     */
    @Override
    public void realmSet$reinforcementPoints(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.reinforcementPointsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.reinforcementPointsIndex, value);
    }

    /**
     * abilitySource is required, read directly as a string.
     */
    @Override
    public String realmGet$abilitySource() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.abilitySourceIndex);
    }

    /**
     * Same pattern as realmSet$name; abilitySource is required, so null throws in both branches.
     */
    @Override
    public void realmSet$abilitySource(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'abilitySource' to null.");
            }
            row.getTable().setString(columnInfo.abilitySourceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'abilitySource' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.abilitySourceIndex, value);
    }

    /**
     * An empty link returns null before getLink is called. Otherwise getLink yields the target row
     * index, and the realm builds an OldSkyPort object for that row.
     */
    @Override
    public OldSkyPort realmGet$skyPort() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.skyPortIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(OldSkyPort.class, proxyState.getRow$realm().getLink(columnInfo.skyPortIndex), false, Collections.<String>emptyList());
    }

    /**
     * Under construction the call is skipped when defaults are refused or "skyPort" is excluded.
     * An unmanaged value is first copied with copyToRealm so a row exists to link to, and null
     * clears the link. After construction null clears the link; any other value must pass
     * checkValidObject before its row index is stored.
     */
    @Override
    public void realmSet$skyPort(OldSkyPort value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("skyPort")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.skyPortIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // The final true marks this link write as a default value, matching the other
            // under-construction writes.
            row.getTable().setLink(columnInfo.skyPortIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.skyPortIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.skyPortIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same resolution as realmGet$skyPort, but the target rows are Code objects.
     */
    @Override
    public Code realmGet$artycle() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.artycleIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Code.class, proxyState.getRow$realm().getLink(columnInfo.artycleIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$skyPort: under construction an unmanaged Code is copied into the realm
     * before linking, and "artycle" in the excluded fields skips the call.
     */
    @Override
    public void realmSet$artycle(Code value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("artycle")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.artycleIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.artycleIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.artycleIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.artycleIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same resolution as realmGet$artycle on the amendment column; both links point into the Code
     * table.
     */
    @Override
    public Code realmGet$amendment() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.amendmentIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Code.class, proxyState.getRow$realm().getLink(columnInfo.amendmentIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$artycle for the amendment link; "amendment" in the excluded fields
     * skips the call during construction.
     */
    @Override
    public void realmSet$amendment(Code value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("amendment")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.amendmentIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.amendmentIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.amendmentIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.amendmentIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same resolution as the other Code links, on the footnote column.
     */
    @Override
    public Code realmGet$footnote() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.footnoteIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Code.class, proxyState.getRow$realm().getLink(columnInfo.footnoteIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as the other Code link setters; "footnote" in the excluded fields skips the call
     * during construction.
     */
    @Override
    public void realmSet$footnote(Code value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("footnote")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.footnoteIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.footnoteIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.footnoteIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.footnoteIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same long-to-int narrowing as realmGet$reinforcementPoints.
     */
    @Override
    public int realmGet$pointModifier() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pointModifierIndex);
    }

    /**
     * Same pattern as realmSet$reinforcementPoints: widened to long, with no null case.
     */
    @Override
    public void realmSet$pointModifier(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.pointModifierIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pointModifierIndex, value);
    }

    /**
     * templeName is optional, so this getter can return null.
     */
    @Override
    public String realmGet$templeName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.templeNameIndex);
    }

    /**
     * Optional column: null is written as a null cell through setNull in both branches instead of
     * throwing.
     */
    @Override
    public void realmSet$templeName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.templeNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.templeNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.templeNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.templeNameIndex, value);
    }

    /**
     * enclaveName is optional, so this getter can return null.
     */
    @Override
    public String realmGet$enclaveName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.enclaveNameIndex);
    }

    /**
     * Same null handling as realmSet$templeName.
     */
    @Override
    public void realmSet$enclaveName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.enclaveNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.enclaveNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.enclaveNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.enclaveNameIndex, value);
    }

    /**
     * The builder is sized for 16 persisted and 0 computed properties. The three flags are primary
     * key, indexed and required: identifier is the indexed primary key and may be null; name,
     * playType, alliance, allegiance, abilitySource and both integers are required; gameType,
     * templeName and enclaveName are optional. The setters mirror these flags, throwing on null
     * for required columns and writing null for optional ones. Link properties name their target
     * class, with units as a list and the other four as single links.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Army", 16, 0);
        builder.addPersistedProperty("identifier", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("playType", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("gameType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("units", RealmFieldType.LIST, "Unit");
        builder.addPersistedProperty("alliance", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("allegiance", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("reinforcementPoints", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("abilitySource", RealmFieldType.STRING, false, false, true);
        builder.addPersistedLinkProperty("skyPort", RealmFieldType.OBJECT, "OldSkyPort");
        builder.addPersistedLinkProperty("artycle", RealmFieldType.OBJECT, "Code");
        builder.addPersistedLinkProperty("amendment", RealmFieldType.OBJECT, "Code");
        builder.addPersistedLinkProperty("footnote", RealmFieldType.OBJECT, "Code");
        builder.addPersistedProperty("pointModifier", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("templeName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("enclaveName", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The constructor looks up "Army" in the given schema, so that schema must already contain the
     * Army class.
     */
    public static ArmyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ArmyColumnInfo(schemaInfo);
    }

    /**
     * With update true, finds the row whose identifier equals the JSON value and wraps it in a
     * proxy. When update is false or nothing matches, creates a new row with that primary key.
     * Then each field present in the JSON is written through the proxy setters. A key that is
     * absent leaves its column unchanged; an explicit null goes to the setter and throws for
     * required fields.
     */
    public static Army createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 5 matches the five link fields that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(5);
        Army obj = null;
        if (update) {
            Table table = realm.getTable(Army.class);
            long pkColumnIndex = ((ArmyColumnInfo) realm.getSchema().getColumnInfo(Army.class)).identifierIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for an explicit null and for a missing key, so with
            // update true and no "identifier" key this looks for the first row with a null
            // identifier.
            if (json.isNull("identifier")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("identifier"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the constructor and cleared in finally, so a
                // failing constructor does not leave a stale context for the next proxy built on
                // this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Army.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_melvoto_ageofsigmar_army_models_ArmyRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // The link fields present in the JSON are excluded from the under-construction setters,
        // because the steps below fill them from the nested JSON.
        if (obj == null) {
            if (json.has("units")) {
                excludeFields.add("units");
            }
            if (json.has("skyPort")) {
                excludeFields.add("skyPort");
            }
            if (json.has("artycle")) {
                excludeFields.add("artycle");
            }
            if (json.has("amendment")) {
                excludeFields.add("amendment");
            }
            if (json.has("footnote")) {
                excludeFields.add("footnote");
            }
            // A missing key throws before any row is created; an explicit null creates a row whose
            // primary key is null.
            if (json.has("identifier")) {
                if (json.isNull("identifier")) {
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_ArmyRealmProxy) realm.createObjectInternal(Army.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_melvoto_ageofsigmar_army_models_ArmyRealmProxy) realm.createObjectInternal(Army.class, json.getString("identifier"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'identifier'.");
            }
        }
        // Every write below goes through the interface, so it reaches the proxy setters' managed
        // branch and their null checks.
        final com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) obj;
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("playType")) {
            if (json.isNull("playType")) {
                objProxy.realmSet$playType(null);
            } else {
                objProxy.realmSet$playType((String) json.getString("playType"));
            }
        }
        if (json.has("gameType")) {
            if (json.isNull("gameType")) {
                objProxy.realmSet$gameType(null);
            } else {
                objProxy.realmSet$gameType((String) json.getString("gameType"));
            }
        }
        // Null empties the list through realmSet$units. Otherwise the list is cleared and each
        // array element is created or updated by the Unit proxy with the same update flag, then
        // appended in array order; a stored list of 3 with a JSON array of 2 ends with 2 entries.
        if (json.has("units")) {
            if (json.isNull("units")) {
                objProxy.realmSet$units(null);
            } else {
                objProxy.realmGet$units().clear();
                JSONArray array = json.getJSONArray("units");
                for (int i = 0; i < array.length(); i++) {
                    Unit item = com_melvoto_ageofsigmar_army_models_UnitRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$units().add(item);
                }
            }
        }
        if (json.has("alliance")) {
            if (json.isNull("alliance")) {
                objProxy.realmSet$alliance(null);
            } else {
                objProxy.realmSet$alliance((String) json.getString("alliance"));
            }
        }
        if (json.has("allegiance")) {
            if (json.isNull("allegiance")) {
                objProxy.realmSet$allegiance(null);
            } else {
                objProxy.realmSet$allegiance((String) json.getString("allegiance"));
            }
        }
        // Null throws here, since this int field is required. getInt accepts a number or a numeric
        // string and throws JSONException for anything else.
        if (json.has("reinforcementPoints")) {
            if (json.isNull("reinforcementPoints")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reinforcementPoints' to null.");
            } else {
                objProxy.realmSet$reinforcementPoints((int) json.getInt("reinforcementPoints"));
            }
        }
        // abilitySource is required, so an explicit null in the JSON throws inside the setter.
        if (json.has("abilitySource")) {
            if (json.isNull("abilitySource")) {
                objProxy.realmSet$abilitySource(null);
            } else {
                objProxy.realmSet$abilitySource((String) json.getString("abilitySource"));
            }
        }
        // The nested object is created or updated by the OldSkyPort proxy with the same update
        // flag, and the managed result is linked.
        if (json.has("skyPort")) {
            if (json.isNull("skyPort")) {
                objProxy.realmSet$skyPort(null);
            } else {
                OldSkyPort skyPortObj = com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("skyPort"), update);
                objProxy.realmSet$skyPort(skyPortObj);
            }
        }
        // Same as skyPort, with the nested object handled by the Code proxy.
        if (json.has("artycle")) {
            if (json.isNull("artycle")) {
                objProxy.realmSet$artycle(null);
            } else {
                Code artycleObj = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("artycle"), update);
                objProxy.realmSet$artycle(artycleObj);
            }
        }
        // Same as artycle; amendment also links into the Code table.
        if (json.has("amendment")) {
            if (json.isNull("amendment")) {
                objProxy.realmSet$amendment(null);
            } else {
                Code amendmentObj = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("amendment"), update);
                objProxy.realmSet$amendment(amendmentObj);
            }
        }
        // Same as artycle for the footnote link.
        if (json.has("footnote")) {
            if (json.isNull("footnote")) {
                objProxy.realmSet$footnote(null);
            } else {
                Code footnoteObj = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("footnote"), update);
                objProxy.realmSet$footnote(footnoteObj);
            }
        }
        // Same rule as reinforcementPoints: null throws, otherwise getInt reads the value.
        if (json.has("pointModifier")) {
            if (json.isNull("pointModifier")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pointModifier' to null.");
            } else {
                objProxy.realmSet$pointModifier((int) json.getInt("pointModifier"));
            }
        }
        // Optional column, so an explicit null stores null.
        if (json.has("templeName")) {
            if (json.isNull("templeName")) {
                objProxy.realmSet$templeName(null);
            } else {
                objProxy.realmSet$templeName((String) json.getString("templeName"));
            }
        }
        // Optional column, so an explicit null stores null.
        if (json.has("enclaveName")) {
            if (json.isNull("enclaveName")) {
                objProxy.realmSet$enclaveName(null);
            } else {
                objProxy.realmSet$enclaveName((String) json.getString("enclaveName"));
            }
        }
        // Returns the proxy, whether it wraps a row found by primary key or a newly created one.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain unmanaged Army and copies it into the
     * realm only after endObject. Because obj is a plain Army, the setter calls here reach Army's
     * own accessors, not this proxy's. Keys may come in any order. Unknown keys are skipped, and a
     * missing identifier throws only after the whole object has been consumed.
     */
    @SuppressWarnings("cast")
    public static Army createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final Army obj = new Army();
        final com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("identifier")) {
                // A null token is consumed with skipValue before the setter is called with null,
                // keeping the reader on the next name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$identifier((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$identifier(null);
                }
                // Set for an explicit null too; only a missing key counts as having no primary
                // key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("playType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$playType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$playType(null);
                }
            } else if (name.equals("gameType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gameType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gameType(null);
                }
            } else if (name.equals("units")) {
                // A fresh RealmList is installed first, then each array element is read by the
                // Unit proxy and appended, so the result keeps the array order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$units(null);
                } else {
                    objProxy.realmSet$units(new RealmList<Unit>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Unit item = com_melvoto_ageofsigmar_army_models_UnitRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$units().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("alliance")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$alliance((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$alliance(null);
                }
            } else if (name.equals("allegiance")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$allegiance((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$allegiance(null);
                }
            } else if (name.equals("reinforcementPoints")) {
                // The null token is consumed before throwing, because this required int field
                // cannot hold null; nextInt handles the non-null case.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'reinforcementPoints' to null.");
                } else {
                    objProxy.realmSet$reinforcementPoints((int) reader.nextInt());
                }
            } else if (name.equals("abilitySource")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$abilitySource((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$abilitySource(null);
                }
            } else if (name.equals("skyPort")) {
                // A nested object is read by the OldSkyPort proxy, which consumes its tokens and
                // leaves the reader on the next name here.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$skyPort(null);
                } else {
                    OldSkyPort skyPortObj = com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$skyPort(skyPortObj);
                }
            } else if (name.equals("artycle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$artycle(null);
                } else {
                    Code artycleObj = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$artycle(artycleObj);
                }
            } else if (name.equals("amendment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$amendment(null);
                } else {
                    Code amendmentObj = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$amendment(amendmentObj);
                }
            } else if (name.equals("footnote")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$footnote(null);
                } else {
                    Code footnoteObj = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$footnote(footnoteObj);
                }
            } else if (name.equals("pointModifier")) {
                // Same as reinforcementPoints: null throws after its token is consumed.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pointModifier' to null.");
                } else {
                    objProxy.realmSet$pointModifier((int) reader.nextInt());
                }
            } else if (name.equals("templeName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$templeName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$templeName(null);
                }
            } else if (name.equals("enclaveName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$enclaveName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$enclaveName(null);
                }
            } else {
                // skipValue consumes an unknown key's entire value, nested objects and arrays
                // included, so the loop stays aligned on names.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the reader is already past this object when the exception is
        // thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'identifier'.");
        }
        // copyToRealm copies the unmanaged graph into the realm; its managed result is returned
        // and obj is not used again.
        return realm.copyToRealm(obj);
    }

    /**
     * A managed proxy from the same thread and the same realm path is returned unchanged. A proxy
     * on another thread throws. Otherwise the cache is consulted so repeated objects map to one
     * copy, and with update true an existing row with the same identifier is wrapped and
     * overwritten by update(). Everything else goes to copy(), which creates a new row.
     */
    public static Army copyOrUpdate(Realm realm, Army object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // A proxy whose state holds no realm skips these checks and is treated like an
            // unmanaged object.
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
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache lookup comes before any write, so an object reached twice in one copy walk
        // maps to the first copy made.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Army) cachedRealmObject;
        }
        Army realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Army.class);
            long pkColumnIndex = ((ArmyColumnInfo) realm.getSchema().getColumnInfo(Army.class)).identifierIndex;
            String value = ((com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) object).realmGet$identifier();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No row with this primary key: fall back to copy(), which creates one.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Army.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_melvoto_ageofsigmar_army_models_ArmyRealmProxy();
                    // Cached before update() runs, so a link back to this object met during the
                    // update resolves to realmObject instead of being copied again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row carrying the source's identifier and caches it before copying anything
     * else, so links that lead back to this source reuse the new row. Scalar fields are copied
     * through the setters. Each link is resolved to a cached copy if one exists, or else to the
     * target proxy's copyOrUpdate with the same update flag. Null links are written as null.
     */
    public static Army copy(Realm realm, Army newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Army) cachedRealmObject;
        }
        com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) newObject;
        Army realmObject = realm.createObjectInternal(Army.class, realmObjectSource.realmGet$identifier(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) realmObject;
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$playType(realmObjectSource.realmGet$playType());
        realmObjectCopy.realmSet$gameType(realmObjectSource.realmGet$gameType());
        // A null source list leaves the new row's list column untouched.
        RealmList<Unit> unitsList = realmObjectSource.realmGet$units();
        if (unitsList != null) {
            RealmList<Unit> unitsRealmList = realmObjectCopy.realmGet$units();
            // Cleared first so the copy holds exactly the source elements, in source order.
            unitsRealmList.clear();
            for (int i = 0; i < unitsList.size(); i++) {
                Unit _unitItem = unitsList.get(i);
                Unit cacheUnit = (Unit) cache.get(_unitItem);
                if (cacheUnit != null) {
                    unitsRealmList.add(cacheUnit);
                } else {
                    unitsRealmList.add(com_melvoto_ageofsigmar_army_models_UnitRealmProxy.copyOrUpdate(realm, _unitItem, update, cache));
                }
            }
        }
        // Required string columns; a null source value throws inside the setter.
        realmObjectCopy.realmSet$alliance(realmObjectSource.realmGet$alliance());
        realmObjectCopy.realmSet$allegiance(realmObjectSource.realmGet$allegiance());
        realmObjectCopy.realmSet$reinforcementPoints(realmObjectSource.realmGet$reinforcementPoints());
        realmObjectCopy.realmSet$abilitySource(realmObjectSource.realmGet$abilitySource());

        OldSkyPort skyPortObj = realmObjectSource.realmGet$skyPort();
        if (skyPortObj == null) {
            realmObjectCopy.realmSet$skyPort(null);
        } else {
            OldSkyPort cachedskyPort = (OldSkyPort) cache.get(skyPortObj);
            if (cachedskyPort != null) {
                realmObjectCopy.realmSet$skyPort(cachedskyPort);
            } else {
                realmObjectCopy.realmSet$skyPort(com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.copyOrUpdate(realm, skyPortObj, update, cache));
            }
        }

        Code artycleObj = realmObjectSource.realmGet$artycle();
        if (artycleObj == null) {
            realmObjectCopy.realmSet$artycle(null);
        } else {
            Code cachedartycle = (Code) cache.get(artycleObj);
            if (cachedartycle != null) {
                realmObjectCopy.realmSet$artycle(cachedartycle);
            } else {
                realmObjectCopy.realmSet$artycle(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.copyOrUpdate(realm, artycleObj, update, cache));
            }
        }

        Code amendmentObj = realmObjectSource.realmGet$amendment();
        if (amendmentObj == null) {
            realmObjectCopy.realmSet$amendment(null);
        } else {
            Code cachedamendment = (Code) cache.get(amendmentObj);
            if (cachedamendment != null) {
                realmObjectCopy.realmSet$amendment(cachedamendment);
            } else {
                realmObjectCopy.realmSet$amendment(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.copyOrUpdate(realm, amendmentObj, update, cache));
            }
        }

        Code footnoteObj = realmObjectSource.realmGet$footnote();
        if (footnoteObj == null) {
            realmObjectCopy.realmSet$footnote(null);
        } else {
            Code cachedfootnote = (Code) cache.get(footnoteObj);
            if (cachedfootnote != null) {
                realmObjectCopy.realmSet$footnote(cachedfootnote);
            } else {
                realmObjectCopy.realmSet$footnote(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.copyOrUpdate(realm, footnoteObj, update, cache));
            }
        }
        // The optional strings come last; nulls in them are stored as null.
        realmObjectCopy.realmSet$pointModifier(realmObjectSource.realmGet$pointModifier());
        realmObjectCopy.realmSet$templeName(realmObjectSource.realmGet$templeName());
        realmObjectCopy.realmSet$enclaveName(realmObjectSource.realmGet$enclaveName());
        return realmObject;
    }

    /**
     * A managed object from this realm path returns its own row index with nothing written.
     * Otherwise a row is created with the source's identifier, and an existing row with that key
     * throws through throwDuplicatePrimaryKeyException. Non-null strings and links and both ints
     * are written with native calls; null strings and null links are skipped, leaving the new
     * row's initial values. Linked objects are inserted through their proxies unless the cache
     * already holds their row index.
     */
    public static long insert(Realm realm, Army object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Army.class);
        long tableNativePtr = table.getNativePtr();
        ArmyColumnInfo columnInfo = (ArmyColumnInfo) realm.getSchema().getColumnInfo(Army.class);
        long pkColumnIndex = columnInfo.identifierIndex;
        long rowIndex = Table.NO_MATCH;
        com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface proxyObject = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) object;
        String value = proxyObject.realmGet$identifier();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Cached before the links are written, so a link back to this object finds the row index
        // instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$name = proxyObject.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$playType = proxyObject.realmGet$playType();
        if (realmGet$playType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playTypeIndex, rowIndex, realmGet$playType, false);
        }
        String realmGet$gameType = proxyObject.realmGet$gameType();
        if (realmGet$gameType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gameTypeIndex, rowIndex, realmGet$gameType, false);
        }
        // Elements are appended in source order. A repeated element is inserted once and then
        // found in the cache, so [u1, u1] gives one Unit insert and two addRow calls with the same
        // index.
        RealmList<Unit> unitsList = proxyObject.realmGet$units();
        if (unitsList != null) {
            OsList unitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unitsIndex);
            for (Unit unitsItem : unitsList) {
                Long cacheItemIndexunits = cache.get(unitsItem);
                if (cacheItemIndexunits == null) {
                    cacheItemIndexunits = com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insert(realm, unitsItem, cache);
                }
                unitsOsList.addRow(cacheItemIndexunits);
            }
        }
        String realmGet$alliance = proxyObject.realmGet$alliance();
        if (realmGet$alliance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allianceIndex, rowIndex, realmGet$alliance, false);
        }
        String realmGet$allegiance = proxyObject.realmGet$allegiance();
        if (realmGet$allegiance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allegianceIndex, rowIndex, realmGet$allegiance, false);
        }
        // Int columns are written unconditionally, including 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.reinforcementPointsIndex, rowIndex, proxyObject.realmGet$reinforcementPoints(), false);
        String realmGet$abilitySource = proxyObject.realmGet$abilitySource();
        if (realmGet$abilitySource != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.abilitySourceIndex, rowIndex, realmGet$abilitySource, false);
        }

        // Each single link follows the same rule: cached row index if present, else insert the
        // target and link the returned index.
        OldSkyPort skyPortObj = proxyObject.realmGet$skyPort();
        if (skyPortObj != null) {
            Long cacheskyPort = cache.get(skyPortObj);
            if (cacheskyPort == null) {
                cacheskyPort = com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.insert(realm, skyPortObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.skyPortIndex, rowIndex, cacheskyPort, false);
        }

        Code artycleObj = proxyObject.realmGet$artycle();
        if (artycleObj != null) {
            Long cacheartycle = cache.get(artycleObj);
            if (cacheartycle == null) {
                cacheartycle = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insert(realm, artycleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.artycleIndex, rowIndex, cacheartycle, false);
        }

        Code amendmentObj = proxyObject.realmGet$amendment();
        if (amendmentObj != null) {
            Long cacheamendment = cache.get(amendmentObj);
            if (cacheamendment == null) {
                cacheamendment = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insert(realm, amendmentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.amendmentIndex, rowIndex, cacheamendment, false);
        }

        Code footnoteObj = proxyObject.realmGet$footnote();
        if (footnoteObj != null) {
            Long cachefootnote = cache.get(footnoteObj);
            if (cachefootnote == null) {
                cachefootnote = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insert(realm, footnoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.footnoteIndex, rowIndex, cachefootnote, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pointModifierIndex, rowIndex, proxyObject.realmGet$pointModifier(), false);
        String realmGet$templeName = proxyObject.realmGet$templeName();
        if (realmGet$templeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.templeNameIndex, rowIndex, realmGet$templeName, false);
        }
        String realmGet$enclaveName = proxyObject.realmGet$enclaveName();
        if (realmGet$enclaveName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enclaveNameIndex, rowIndex, realmGet$enclaveName, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert to each object in the iterator, fetching the table, native
     * pointer and column info once for the whole batch. Objects already in the cache are skipped,
     * so a duplicate in the iterator is written once. Managed objects from this realm only have
     * their row index recorded. Single links here are written through table.setLink rather than
     * nativeSetLink.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Army.class);
        long tableNativePtr = table.getNativePtr();
        ArmyColumnInfo columnInfo = (ArmyColumnInfo) realm.getSchema().getColumnInfo(Army.class);
        long pkColumnIndex = columnInfo.identifierIndex;
        Army object = null;
        while (objects.hasNext()) {
            object = (Army) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface proxyObject = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) object;
                String value = proxyObject.realmGet$identifier();
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                } else {
                    // A duplicate key throws in the middle of the batch; rows already written for
                    // earlier objects are not undone here.
                    Table.throwDuplicatePrimaryKeyException(value);
                }
                cache.put(object, rowIndex);
                String realmGet$name = proxyObject.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$playType = proxyObject.realmGet$playType();
                if (realmGet$playType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.playTypeIndex, rowIndex, realmGet$playType, false);
                }
                String realmGet$gameType = proxyObject.realmGet$gameType();
                if (realmGet$gameType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gameTypeIndex, rowIndex, realmGet$gameType, false);
                }
                RealmList<Unit> unitsList = proxyObject.realmGet$units();
                if (unitsList != null) {
                    OsList unitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unitsIndex);
                    for (Unit unitsItem : unitsList) {
                        Long cacheItemIndexunits = cache.get(unitsItem);
                        if (cacheItemIndexunits == null) {
                            cacheItemIndexunits = com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insert(realm, unitsItem, cache);
                        }
                        unitsOsList.addRow(cacheItemIndexunits);
                    }
                }
                String realmGet$alliance = proxyObject.realmGet$alliance();
                if (realmGet$alliance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allianceIndex, rowIndex, realmGet$alliance, false);
                }
                String realmGet$allegiance = proxyObject.realmGet$allegiance();
                if (realmGet$allegiance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allegianceIndex, rowIndex, realmGet$allegiance, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.reinforcementPointsIndex, rowIndex, proxyObject.realmGet$reinforcementPoints(), false);
                String realmGet$abilitySource = proxyObject.realmGet$abilitySource();
                if (realmGet$abilitySource != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.abilitySourceIndex, rowIndex, realmGet$abilitySource, false);
                }

                OldSkyPort skyPortObj = proxyObject.realmGet$skyPort();
                if (skyPortObj != null) {
                    Long cacheskyPort = cache.get(skyPortObj);
                    if (cacheskyPort == null) {
                        cacheskyPort = com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.insert(realm, skyPortObj, cache);
                    }
                    // Same link rule as in the single-object insert: cached index first, otherwise
                    // the target is inserted.
                    table.setLink(columnInfo.skyPortIndex, rowIndex, cacheskyPort, false);
                }

                Code artycleObj = proxyObject.realmGet$artycle();
                if (artycleObj != null) {
                    Long cacheartycle = cache.get(artycleObj);
                    if (cacheartycle == null) {
                        cacheartycle = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insert(realm, artycleObj, cache);
                    }
                    table.setLink(columnInfo.artycleIndex, rowIndex, cacheartycle, false);
                }

                Code amendmentObj = proxyObject.realmGet$amendment();
                if (amendmentObj != null) {
                    Long cacheamendment = cache.get(amendmentObj);
                    if (cacheamendment == null) {
                        cacheamendment = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insert(realm, amendmentObj, cache);
                    }
                    table.setLink(columnInfo.amendmentIndex, rowIndex, cacheamendment, false);
                }

                Code footnoteObj = proxyObject.realmGet$footnote();
                if (footnoteObj != null) {
                    Long cachefootnote = cache.get(footnoteObj);
                    if (cachefootnote == null) {
                        cachefootnote = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insert(realm, footnoteObj, cache);
                    }
                    table.setLink(columnInfo.footnoteIndex, rowIndex, cachefootnote, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.pointModifierIndex, rowIndex, proxyObject.realmGet$pointModifier(), false);
                String realmGet$templeName = proxyObject.realmGet$templeName();
                if (realmGet$templeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.templeNameIndex, rowIndex, realmGet$templeName, false);
                }
                String realmGet$enclaveName = proxyObject.realmGet$enclaveName();
                if (realmGet$enclaveName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enclaveNameIndex, rowIndex, realmGet$enclaveName, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has this identifier is reused instead of throwing, and
     * all fifteen non-key columns are overwritten. Null strings are written as null, null links
     * are nullified, and the units list is replaced, so the row ends up mirroring the source
     * object. Linked objects go through their proxies' insertOrUpdate unless already cached.
     */
    public static long insertOrUpdate(Realm realm, Army object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Army.class);
        long tableNativePtr = table.getNativePtr();
        ArmyColumnInfo columnInfo = (ArmyColumnInfo) realm.getSchema().getColumnInfo(Army.class);
        long pkColumnIndex = columnInfo.identifierIndex;
        long rowIndex = Table.NO_MATCH;
        com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface proxyObject = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) object;
        String value = proxyObject.realmGet$identifier();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        // Cached before the links are processed so cycles resolve to this row index.
        cache.put(object, rowIndex);
        // Each string column is written even when the source value is null, unlike insert, which
        // skips nulls.
        String realmGet$name = proxyObject.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$playType = proxyObject.realmGet$playType();
        if (realmGet$playType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playTypeIndex, rowIndex, realmGet$playType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playTypeIndex, rowIndex, false);
        }
        String realmGet$gameType = proxyObject.realmGet$gameType();
        if (realmGet$gameType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gameTypeIndex, rowIndex, realmGet$gameType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gameTypeIndex, rowIndex, false);
        }
        // The list is read from the target row, which may already hold elements when the row was
        // reused.
        OsList unitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unitsIndex);
        RealmList<Unit> unitsList = proxyObject.realmGet$units();
        // Same-length lists are overwritten slot by slot; otherwise the list is emptied and
        // refilled. Example: stored 4 and source 4 gives four setRow calls; a null source list
        // just empties the stored list.
        if (unitsList != null && unitsList.size() == unitsOsList.size()) {
            // For lists of equal lengths, set each element directly instead of clearing the list.
            int objects = unitsList.size();
            for (int i = 0; i < objects; i++) {
                Unit unitsItem = unitsList.get(i);
                Long cacheItemIndexunits = cache.get(unitsItem);
                if (cacheItemIndexunits == null) {
                    cacheItemIndexunits = com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insertOrUpdate(realm, unitsItem, cache);
                }
                unitsOsList.setRow(i, cacheItemIndexunits);
            }
        } else {
            unitsOsList.removeAll();
            if (unitsList != null) {
                for (Unit unitsItem : unitsList) {
                    Long cacheItemIndexunits = cache.get(unitsItem);
                    if (cacheItemIndexunits == null) {
                        cacheItemIndexunits = com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insertOrUpdate(realm, unitsItem, cache);
                    }
                    unitsOsList.addRow(cacheItemIndexunits);
                }
            }
        }
        String realmGet$alliance = proxyObject.realmGet$alliance();
        if (realmGet$alliance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allianceIndex, rowIndex, realmGet$alliance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.allianceIndex, rowIndex, false);
        }
        String realmGet$allegiance = proxyObject.realmGet$allegiance();
        if (realmGet$allegiance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allegianceIndex, rowIndex, realmGet$allegiance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.allegianceIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.reinforcementPointsIndex, rowIndex, proxyObject.realmGet$reinforcementPoints(), false);
        String realmGet$abilitySource = proxyObject.realmGet$abilitySource();
        if (realmGet$abilitySource != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.abilitySourceIndex, rowIndex, realmGet$abilitySource, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.abilitySourceIndex, rowIndex, false);
        }

        // A null source link clears any link a reused row already had, rather than leaving it.
        OldSkyPort skyPortObj = proxyObject.realmGet$skyPort();
        if (skyPortObj != null) {
            Long cacheskyPort = cache.get(skyPortObj);
            if (cacheskyPort == null) {
                cacheskyPort = com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.insertOrUpdate(realm, skyPortObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.skyPortIndex, rowIndex, cacheskyPort, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.skyPortIndex, rowIndex);
        }

        Code artycleObj = proxyObject.realmGet$artycle();
        if (artycleObj != null) {
            Long cacheartycle = cache.get(artycleObj);
            if (cacheartycle == null) {
                cacheartycle = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insertOrUpdate(realm, artycleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.artycleIndex, rowIndex, cacheartycle, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.artycleIndex, rowIndex);
        }

        Code amendmentObj = proxyObject.realmGet$amendment();
        if (amendmentObj != null) {
            Long cacheamendment = cache.get(amendmentObj);
            if (cacheamendment == null) {
                cacheamendment = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insertOrUpdate(realm, amendmentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.amendmentIndex, rowIndex, cacheamendment, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.amendmentIndex, rowIndex);
        }

        Code footnoteObj = proxyObject.realmGet$footnote();
        if (footnoteObj != null) {
            Long cachefootnote = cache.get(footnoteObj);
            if (cachefootnote == null) {
                cachefootnote = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insertOrUpdate(realm, footnoteObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.footnoteIndex, rowIndex, cachefootnote, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.footnoteIndex, rowIndex);
        }
        // Both int columns are always overwritten.
        Table.nativeSetLong(tableNativePtr, columnInfo.pointModifierIndex, rowIndex, proxyObject.realmGet$pointModifier(), false);
        String realmGet$templeName = proxyObject.realmGet$templeName();
        if (realmGet$templeName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.templeNameIndex, rowIndex, realmGet$templeName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.templeNameIndex, rowIndex, false);
        }
        String realmGet$enclaveName = proxyObject.realmGet$enclaveName();
        if (realmGet$enclaveName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enclaveNameIndex, rowIndex, realmGet$enclaveName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enclaveNameIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate to each object in the iterator, with one shared lookup of the table,
     * native pointer and column info. Objects already in the cache are skipped, and managed
     * objects from this realm only have their row index recorded.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Army.class);
        long tableNativePtr = table.getNativePtr();
        ArmyColumnInfo columnInfo = (ArmyColumnInfo) realm.getSchema().getColumnInfo(Army.class);
        long pkColumnIndex = columnInfo.identifierIndex;
        Army object = null;
        while (objects.hasNext()) {
            object = (Army) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface proxyObject = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) object;
                String value = proxyObject.realmGet$identifier();
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                }
                cache.put(object, rowIndex);
                String realmGet$name = proxyObject.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$playType = proxyObject.realmGet$playType();
                if (realmGet$playType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.playTypeIndex, rowIndex, realmGet$playType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.playTypeIndex, rowIndex, false);
                }
                String realmGet$gameType = proxyObject.realmGet$gameType();
                if (realmGet$gameType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.gameTypeIndex, rowIndex, realmGet$gameType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.gameTypeIndex, rowIndex, false);
                }
                OsList unitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.unitsIndex);
                RealmList<Unit> unitsList = proxyObject.realmGet$units();
                if (unitsList != null && unitsList.size() == unitsOsList.size()) {
                    // Named objectsCount because a local called objects would clash with the
                    // iterator parameter of the same name.
                    int objectsCount = unitsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        Unit unitsItem = unitsList.get(i);
                        Long cacheItemIndexunits = cache.get(unitsItem);
                        if (cacheItemIndexunits == null) {
                            cacheItemIndexunits = com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insertOrUpdate(realm, unitsItem, cache);
                        }
                        unitsOsList.setRow(i, cacheItemIndexunits);
                    }
                } else {
                    unitsOsList.removeAll();
                    if (unitsList != null) {
                        for (Unit unitsItem : unitsList) {
                            Long cacheItemIndexunits = cache.get(unitsItem);
                            if (cacheItemIndexunits == null) {
                                cacheItemIndexunits = com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insertOrUpdate(realm, unitsItem, cache);
                            }
                            unitsOsList.addRow(cacheItemIndexunits);
                        }
                    }
                }
                String realmGet$alliance = proxyObject.realmGet$alliance();
                if (realmGet$alliance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allianceIndex, rowIndex, realmGet$alliance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.allianceIndex, rowIndex, false);
                }
                String realmGet$allegiance = proxyObject.realmGet$allegiance();
                if (realmGet$allegiance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.allegianceIndex, rowIndex, realmGet$allegiance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.allegianceIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.reinforcementPointsIndex, rowIndex, proxyObject.realmGet$reinforcementPoints(), false);
                String realmGet$abilitySource = proxyObject.realmGet$abilitySource();
                if (realmGet$abilitySource != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.abilitySourceIndex, rowIndex, realmGet$abilitySource, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.abilitySourceIndex, rowIndex, false);
                }

                // Same link rule as the single-object insertOrUpdate: null clears the link,
                // otherwise cached or newly written row index.
                OldSkyPort skyPortObj = proxyObject.realmGet$skyPort();
                if (skyPortObj != null) {
                    Long cacheskyPort = cache.get(skyPortObj);
                    if (cacheskyPort == null) {
                        cacheskyPort = com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.insertOrUpdate(realm, skyPortObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.skyPortIndex, rowIndex, cacheskyPort, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.skyPortIndex, rowIndex);
                }

                Code artycleObj = proxyObject.realmGet$artycle();
                if (artycleObj != null) {
                    Long cacheartycle = cache.get(artycleObj);
                    if (cacheartycle == null) {
                        cacheartycle = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insertOrUpdate(realm, artycleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.artycleIndex, rowIndex, cacheartycle, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.artycleIndex, rowIndex);
                }

                Code amendmentObj = proxyObject.realmGet$amendment();
                if (amendmentObj != null) {
                    Long cacheamendment = cache.get(amendmentObj);
                    if (cacheamendment == null) {
                        cacheamendment = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insertOrUpdate(realm, amendmentObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.amendmentIndex, rowIndex, cacheamendment, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.amendmentIndex, rowIndex);
                }

                Code footnoteObj = proxyObject.realmGet$footnote();
                if (footnoteObj != null) {
                    Long cachefootnote = cache.get(footnoteObj);
                    if (cachefootnote == null) {
                        cachefootnote = com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insertOrUpdate(realm, footnoteObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.footnoteIndex, rowIndex, cachefootnote, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.footnoteIndex, rowIndex);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.pointModifierIndex, rowIndex, proxyObject.realmGet$pointModifier(), false);
                String realmGet$templeName = proxyObject.realmGet$templeName();
                if (realmGet$templeName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.templeNameIndex, rowIndex, realmGet$templeName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.templeNameIndex, rowIndex, false);
                }
                String realmGet$enclaveName = proxyObject.realmGet$enclaveName();
                if (realmGet$enclaveName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enclaveNameIndex, rowIndex, realmGet$enclaveName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enclaveNameIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns an unmanaged Army copy of a managed one, following links down to maxDepth. It
     * returns null when the input is null or currentDepth is past maxDepth. The cache maps each
     * managed object to its copy and the shallowest depth at which it was reached. Meeting it
     * again at the same or a deeper depth returns the cached copy. Meeting it at a shallower depth
     * refills that copy so links cut off before get followed further.
     */
    public static Army createDetachedCopy(Army realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Army unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Army();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Army)cachedObject.object;
            }
            unmanagedObject = (Army)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface unmanagedCopy = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) unmanagedObject;
        com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface realmSource = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) realmObject;
        // unmanagedCopy is a plain Army, so this setter is Army's own and the primary-key
        // restriction of this proxy does not apply.
        unmanagedCopy.realmSet$identifier(realmSource.realmGet$identifier());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$playType(realmSource.realmGet$playType());
        unmanagedCopy.realmSet$gameType(realmSource.realmGet$gameType());

        // Deep copy of units
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$units(null);
        } else {
            RealmList<Unit> managedunitsList = realmSource.realmGet$units();
            RealmList<Unit> unmanagedunitsList = new RealmList<Unit>();
            unmanagedCopy.realmSet$units(unmanagedunitsList);
            // This branch only runs when currentDepth is below maxDepth, so nextDepth never
            // exceeds maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedunitsList.size();
            for (int i = 0; i < size; i++) {
                Unit item = com_melvoto_ageofsigmar_army_models_UnitRealmProxy.createDetachedCopy(managedunitsList.get(i), nextDepth, maxDepth, cache);
                unmanagedunitsList.add(item);
            }
        }

        unmanagedCopy.realmSet$alliance(realmSource.realmGet$alliance());
        unmanagedCopy.realmSet$allegiance(realmSource.realmGet$allegiance());
        unmanagedCopy.realmSet$reinforcementPoints(realmSource.realmGet$reinforcementPoints());
        // The four single links that follow are copied one level deeper with currentDepth + 1;
        // there is no maxDepth check for them here, so the limit is applied by each target's
        // createDetachedCopy.
        unmanagedCopy.realmSet$abilitySource(realmSource.realmGet$abilitySource());

        // Deep copy of skyPort
        unmanagedCopy.realmSet$skyPort(com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.createDetachedCopy(realmSource.realmGet$skyPort(), currentDepth + 1, maxDepth, cache));

        // Deep copy of artycle
        unmanagedCopy.realmSet$artycle(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createDetachedCopy(realmSource.realmGet$artycle(), currentDepth + 1, maxDepth, cache));

        // Deep copy of amendment
        unmanagedCopy.realmSet$amendment(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createDetachedCopy(realmSource.realmGet$amendment(), currentDepth + 1, maxDepth, cache));

        // Deep copy of footnote
        unmanagedCopy.realmSet$footnote(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createDetachedCopy(realmSource.realmGet$footnote(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$pointModifier(realmSource.realmGet$pointModifier());
        unmanagedCopy.realmSet$templeName(realmSource.realmGet$templeName());
        unmanagedCopy.realmSet$enclaveName(realmSource.realmGet$enclaveName());
        // The copy is returned after all fields are set; the same instance also stays in the cache
        // for later lookups.
        return unmanagedObject;
    }

    /**
     * Overwrites all fifteen non-key fields of the managed realmObject with newObject's values and
     * returns realmObject; the identifier is never written. Linked objects are resolved to cached
     * copies where present, otherwise through the target proxies' copyOrUpdate with update forced
     * to true, so existing linked rows are overwritten as well.
     */
    static Army update(Realm realm, Army realmObject, Army newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface realmObjectTarget = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) realmObject;
        com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$playType(realmObjectSource.realmGet$playType());
        realmObjectTarget.realmSet$gameType(realmObjectSource.realmGet$gameType());
        RealmList<Unit> unitsList = realmObjectSource.realmGet$units();
        RealmList<Unit> unitsRealmList = realmObjectTarget.realmGet$units();
        // Same-length lists are replaced slot by slot with set; otherwise the list is cleared and
        // rebuilt, and a null source list leaves it empty.
        if (unitsList != null && unitsList.size() == unitsRealmList.size()) {
            int objects = unitsList.size();
            for (int i = 0; i < objects; i++) {
                Unit unitsItem = unitsList.get(i);
                Unit cacheunits = (Unit) cache.get(unitsItem);
                if (cacheunits != null) {
                    unitsRealmList.set(i, cacheunits);
                } else {
                    unitsRealmList.set(i, com_melvoto_ageofsigmar_army_models_UnitRealmProxy.copyOrUpdate(realm, unitsItem, true, cache));
                }
            }
        } else {
            unitsRealmList.clear();
            if (unitsList != null) {
                for (int i = 0; i < unitsList.size(); i++) {
                    Unit unitsItem = unitsList.get(i);
                    Unit cacheunits = (Unit) cache.get(unitsItem);
                    if (cacheunits != null) {
                        unitsRealmList.add(cacheunits);
                    } else {
                        unitsRealmList.add(com_melvoto_ageofsigmar_army_models_UnitRealmProxy.copyOrUpdate(realm, unitsItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$alliance(realmObjectSource.realmGet$alliance());
        realmObjectTarget.realmSet$allegiance(realmObjectSource.realmGet$allegiance());
        realmObjectTarget.realmSet$reinforcementPoints(realmObjectSource.realmGet$reinforcementPoints());
        realmObjectTarget.realmSet$abilitySource(realmObjectSource.realmGet$abilitySource());

        OldSkyPort skyPortObj = realmObjectSource.realmGet$skyPort();
        // A null source link clears the existing link on the target row.
        if (skyPortObj == null) {
            realmObjectTarget.realmSet$skyPort(null);
        } else {
            OldSkyPort cacheskyPort = (OldSkyPort) cache.get(skyPortObj);
            if (cacheskyPort != null) {
                realmObjectTarget.realmSet$skyPort(cacheskyPort);
            } else {
                realmObjectTarget.realmSet$skyPort(com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.copyOrUpdate(realm, skyPortObj, true, cache));
            }
        }

        Code artycleObj = realmObjectSource.realmGet$artycle();
        if (artycleObj == null) {
            realmObjectTarget.realmSet$artycle(null);
        } else {
            Code cacheartycle = (Code) cache.get(artycleObj);
            if (cacheartycle != null) {
                realmObjectTarget.realmSet$artycle(cacheartycle);
            } else {
                realmObjectTarget.realmSet$artycle(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.copyOrUpdate(realm, artycleObj, true, cache));
            }
        }

        Code amendmentObj = realmObjectSource.realmGet$amendment();
        if (amendmentObj == null) {
            realmObjectTarget.realmSet$amendment(null);
        } else {
            Code cacheamendment = (Code) cache.get(amendmentObj);
            if (cacheamendment != null) {
                realmObjectTarget.realmSet$amendment(cacheamendment);
            } else {
                realmObjectTarget.realmSet$amendment(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.copyOrUpdate(realm, amendmentObj, true, cache));
            }
        }

        Code footnoteObj = realmObjectSource.realmGet$footnote();
        if (footnoteObj == null) {
            realmObjectTarget.realmSet$footnote(null);
        } else {
            Code cachefootnote = (Code) cache.get(footnoteObj);
            if (cachefootnote != null) {
                realmObjectTarget.realmSet$footnote(cachefootnote);
            } else {
                realmObjectTarget.realmSet$footnote(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.copyOrUpdate(realm, footnoteObj, true, cache));
            }
        }
        // Written last, matching the field order used by copy.
        realmObjectTarget.realmSet$pointModifier(realmObjectSource.realmGet$pointModifier());
        realmObjectTarget.realmSet$templeName(realmObjectSource.realmGet$templeName());
        realmObjectTarget.realmSet$enclaveName(realmObjectSource.realmGet$enclaveName());
        return realmObject;
    }

    /**
     * An invalid object prints only "Invalid object". Otherwise fields appear in schema order,
     * with links shown only as their type name or "null" and units as its size, for example
     * "{units:RealmList<Unit>[3]}". Optional strings map null to "null" explicitly; required ones
     * are appended directly.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Army = proxy[");
        stringBuilder.append("{identifier:");
        stringBuilder.append(realmGet$identifier() != null ? realmGet$identifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{playType:");
        stringBuilder.append(realmGet$playType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gameType:");
        stringBuilder.append(realmGet$gameType() != null ? realmGet$gameType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{units:");
        stringBuilder.append("RealmList<Unit>[").append(realmGet$units().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alliance:");
        stringBuilder.append(realmGet$alliance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allegiance:");
        stringBuilder.append(realmGet$allegiance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reinforcementPoints:");
        stringBuilder.append(realmGet$reinforcementPoints());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{abilitySource:");
        stringBuilder.append(realmGet$abilitySource());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skyPort:");
        stringBuilder.append(realmGet$skyPort() != null ? "OldSkyPort" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artycle:");
        stringBuilder.append(realmGet$artycle() != null ? "Code" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amendment:");
        stringBuilder.append(realmGet$amendment() != null ? "Code" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{footnote:");
        stringBuilder.append(realmGet$footnote() != null ? "Code" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pointModifier:");
        stringBuilder.append(realmGet$pointModifier());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{templeName:");
        stringBuilder.append(realmGet$templeName() != null ? realmGet$templeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enclaveName:");
        stringBuilder.append(realmGet$enclaveName() != null ? realmGet$enclaveName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The copy and insert paths call this on any object they receive to tell whether it is already
     * managed and in which realm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index, so two proxies for the same stored row hash
     * alike whatever their field values. The row index is folded into 32 bits: 5 contributes 5,
     * while 4294967299 (2^32 + 3) contributes 3 ^ 1 = 2.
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
     * Equal only for the same concrete proxy class pointing at the same realm path, table name and
     * row index; field values are not compared. A plain unmanaged Army never equals a proxy
     * because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_melvoto_ageofsigmar_army_models_ArmyRealmProxy aArmy = (com_melvoto_ageofsigmar_army_models_ArmyRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aArmy.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aArmy.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aArmy.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * "Army" is the class name used for the schema and column lookups above.
     */
    public static String getSimpleClassName() {
        return "Army";
    }

    /**
     * Exposes the same "Army" name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Army";
    }

}
