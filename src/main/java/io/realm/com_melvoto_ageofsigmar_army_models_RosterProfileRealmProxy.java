/*
 * Maps a RosterProfile onto one row of a Realm table: the proxy's getters and setters read and
 * write columns located through RosterProfileColumnInfo, and six of the fields are lists of links
 * to RealmString rows. Static helpers bring data in from a JSONObject, from a JSON stream, from an
 * object through copyOrUpdate (which hands unknown keys to copy and known keys to update), or
 * straight into native tables through insert and insertOrUpdate. createDetachedCopy brings data
 * back out as unmanaged objects, down to a depth limit. Each helper passes an identity cache into
 * its nested RealmString calls, so an object met twice can be resolved from the cache instead of
 * being handled again. A proxy works only after realm$injectObjectContext has read the thread's
 * BaseRealm.objectContext, so the helpers set that context just before constructing a proxy and
 * clear it in a finally block.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.melvoto.ageofsigmar.army.models.RosterProfile;
import com.melvoto.ageofsigmar.common.models.RealmString;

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
 * Subclasses RosterProfile so that code holding a RosterProfile reads and writes a database row
 * instead of Java fields. Every accessor goes through proxyState, so an instance is usable only
 * once realm$injectObjectContext has filled that state. equals, hashCode and toString likewise
 * describe the row (file path, table, row index, stored values) rather than any field of the
 * superclass.
 */
@SuppressWarnings("all")
public class com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy extends RosterProfile
    implements RealmObjectProxy,
        com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface {

  /**
   * Holds the column index of each of the eleven persisted fields, looked up by name in the schema
   * of the Realm that was actually opened, so accessors never hard-code positions. The eleven
   * passed to super tells the base class how many column entries to expect. A new persisted field
   * needs an index field here, a lookup in the schema constructor, a line in copy(ColumnInfo,
   * ColumnInfo) and a property in createExpectedObjectSchemaInfo, or it keeps a zero index.
   */
  static final class RosterProfileColumnInfo extends ColumnInfo {
    /**
     * Primary-key column. The JSON, copy, insert and insertOrUpdate paths all search it with
     * findFirstString, or with findFirstNull when the key is null.
     */
    long _idIndex;
    /**
     * Link-list column whose entries point at RealmString rows; requiredGenerals, weapons,
     * specialRules, commandTraits and artefactsOfPower below are list columns of the same kind.
     */
    long upgradesIndex;
    /**
     * isHero, isUnique and overridesRole are required boolean columns, so their readers have no
     * null case.
     */
    long isHeroIndex;
    long isUniqueIndex;
    long overridesRoleIndex;
    /**
     * The only nullable plain string column besides the key; setters and insertOrUpdate write an
     * explicit null for it.
     */
    long overridingFactionIndex;
    long requiredGeneralsIndex;
    long weaponsIndex;
    long specialRulesIndex;
    long commandTraitsIndex;
    long artefactsOfPowerIndex;

    /**
     * Resolves every index from the "RosterProfile" object schema. addColumnDetails takes the Java
     * field name and the stored column name, which are identical for every field here, and returns
     * the column index that the accessors later pass to the Row.
     */
    RosterProfileColumnInfo(OsSchemaInfo schemaInfo) {
      super(11);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RosterProfile");
      this._idIndex = addColumnDetails("_id", "_id", objectSchemaInfo);
      this.upgradesIndex = addColumnDetails("upgrades", "upgrades", objectSchemaInfo);
      this.isHeroIndex = addColumnDetails("isHero", "isHero", objectSchemaInfo);
      this.isUniqueIndex = addColumnDetails("isUnique", "isUnique", objectSchemaInfo);
      this.overridesRoleIndex = addColumnDetails("overridesRole", "overridesRole", objectSchemaInfo);
      this.overridingFactionIndex = addColumnDetails("overridingFaction", "overridingFaction", objectSchemaInfo);
      this.requiredGeneralsIndex = addColumnDetails("requiredGenerals", "requiredGenerals", objectSchemaInfo);
      this.weaponsIndex = addColumnDetails("weapons", "weapons", objectSchemaInfo);
      this.specialRulesIndex = addColumnDetails("specialRules", "specialRules", objectSchemaInfo);
      this.commandTraitsIndex = addColumnDetails("commandTraits", "commandTraits", objectSchemaInfo);
      this.artefactsOfPowerIndex = addColumnDetails("artefactsOfPower", "artefactsOfPower", objectSchemaInfo);
    }

    /**
     * Copy constructor behind copy(boolean). The base constructor handles the shared state and the
     * mutable flag, then copy(src, this) transfers the eleven indexes; without that second call
     * every index would stay zero.
     */
    RosterProfileColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a separate snapshot of this column map, marked mutable or not, by delegating to the
     * copy constructor.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new RosterProfileColumnInfo(this, mutable);
    }

    /**
     * Overwrites each index in dst with the value from src. Both arguments must really be
     * RosterProfileColumnInfo, or the casts throw ClassCastException before anything is copied.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final RosterProfileColumnInfo src = (RosterProfileColumnInfo) rawSrc;
      final RosterProfileColumnInfo dst = (RosterProfileColumnInfo) rawDst;
      dst._idIndex = src._idIndex;
      dst.upgradesIndex = src.upgradesIndex;
      dst.isHeroIndex = src.isHeroIndex;
      dst.isUniqueIndex = src.isUniqueIndex;
      dst.overridesRoleIndex = src.overridesRoleIndex;
      dst.overridingFactionIndex = src.overridingFactionIndex;
      dst.requiredGeneralsIndex = src.requiredGeneralsIndex;
      dst.weaponsIndex = src.weaponsIndex;
      dst.specialRulesIndex = src.specialRulesIndex;
      dst.commandTraitsIndex = src.commandTraitsIndex;
      dst.artefactsOfPowerIndex = src.artefactsOfPowerIndex;
    }
  }

  /**
   * Built once when the class is initialised and handed out by getExpectedObjectSchemaInfo; it
   * describes the table layout this proxy needs, independent of any open Realm.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column positions for the Realm this proxy belongs to, taken from the object context during
   * realm$injectObjectContext; each getter and setter indexes the row through it.
   */
  private RosterProfileColumnInfo columnInfo;
  /**
   * Ties this proxy to its Realm and row and carries the construction-time flags. It stays null
   * until realm$injectObjectContext runs, and that method uses the null test to bind only once.
   */
  private ProxyState<RosterProfile> proxyState;
  /**
   * Lazily created wrapper over the upgrades link list, cached so repeated realmGet$upgrades calls
   * return the same RealmList instance. The five fields below serve their lists the same way. They
   * are never reset, which is sound only because the proxy's row never changes after injection.
   */
  private RealmList<RealmString> upgradesRealmList;
  private RealmList<RealmString> requiredGeneralsRealmList;
  private RealmList<RealmString> weaponsRealmList;
  private RealmList<RealmString> specialRulesRealmList;
  private RealmList<RealmString> commandTraitsRealmList;
  private RealmList<RealmString> artefactsOfPowerRealmList;

  /**
   * Ends the construction phase. Before this point setters follow the acceptDefaultValue and
   * excludeFields taken from the context; afterwards _id is read-only and each setter writes
   * straight to the row. proxyState must already exist when this body runs, or this call throws
   * NullPointerException, so the object context has to be set before new is called.
   */
  com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the thread's BaseRealm.objectContext into this proxy: the Realm, the row, the column
   * info, whether values assigned during construction count as defaults to write, and which list
   * fields construction must leave alone. Returning early when proxyState exists keeps a second
   * call from rebinding the proxy to another row. The context has to be set beforehand, as
   * createOrUpdateUsingJsonObject and copyOrUpdate do with objectContext.set, clearing it again in
   * finally.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (RosterProfileColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<RosterProfile>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads the key straight from the row on every call. checkIfValid runs first so that use of a
   * closed Realm, or use from the wrong thread, fails with an exception instead of touching the
   * row.
   */
  @Override
  public String realmGet$_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo._idIndex);
  }

  /**
   * The key is fixed when the row is created, since createObjectInternal and
   * createRowWithPrimaryKey take it as an argument. During construction any assignment is silently
   * dropped; afterwards every call throws RealmException, even one that passes the key the row
   * already holds.
   */
  @Override
  public void realmSet$_id(String value) {
    if (proxyState.isUnderConstruction()) {
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
  }

  /**
   * Returns the live list of links from this row to RealmString rows. The first call wraps the
   * native list through getModelList and caches the wrapper, so later calls return the same object
   * and edits made through it land in the row at once.
   */
  @Override
  public RealmList<RealmString> realmGet$upgrades() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (upgradesRealmList != null) {
      return upgradesRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.upgradesIndex);
      upgradesRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
      return upgradesRealmList;
    }
  }

  /**
   * Replaces the upgrades links with the objects in value. During construction the call is ignored
   * when defaults are rejected or when the field is excluded, because JSON input will fill it
   * afterwards. Outside construction the items go straight to the link writes, where
   * checkValidObject tests each one.
   */
  @Override
  public void realmSet$upgrades(RealmList<RealmString> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("upgrades")) {
        return;
      }
      // An unmanaged list is rebuilt before any link is written: null items and managed items are
      // kept as they are, and every other item is replaced by the managed object copyToRealm
      // returns, so each list position can be turned into a row index below.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<RealmString> original = value;
        value = new RealmList<RealmString>();
        for (RealmString item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    // Fetches the native list fresh instead of using the cached RealmList, so the write goes
    // straight to the row.
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.upgradesIndex);
    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
    if (value != null && value.size() == osList.size()) {
      // Worked case: the row holds 3 links and value has 3 items, so positions 0, 1 and 2 are
      // overwritten in place with the row indexes of the new items, and the list length never
      // changes.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // Reached when the sizes differ or value is null: with 3 stored links and a 5-item value,
      // the 3 links are dropped and 5 are appended in order; with null the list is emptied and
      // left empty.
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  /**
   * Reads the flag from the row; the column is required, so no null can come back.
   */
  @Override
  public boolean realmGet$isHero() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isHeroIndex);
  }

  /**
   * During construction with defaults accepted, the value goes through the table with the final
   * true marking it as a default; with defaults rejected, a value assigned while the object is
   * being built never reaches the row. After construction it writes the row directly.
   */
  @Override
  public void realmSet$isHero(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isHeroIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isHeroIndex, value);
  }

  /**
   * Plain read of a required boolean column; the row is checked for validity first, like every
   * getter here.
   */
  @Override
  public boolean realmGet$isUnique() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isUniqueIndex);
  }

  /**
   * Same two-phase write as realmSet$isHero: a default-value write through the table during
   * construction, a direct row write afterwards.
   */
  @Override
  public void realmSet$isUnique(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isUniqueIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isUniqueIndex, value);
  }

  /**
   * Reads overridesRole from the row; a required column, so the answer is always true or false.
   */
  @Override
  public boolean realmGet$overridesRole() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.overridesRoleIndex);
  }

  /**
   * During construction the early return drops the value unless defaults are accepted, in which
   * case it is written flagged as a default; afterwards it is a direct row write.
   */
  @Override
  public void realmSet$overridesRole(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.overridesRoleIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.overridesRoleIndex, value);
  }

  /**
   * Returns null when the column holds null; the schema below declares this column not required.
   */
  @Override
  public String realmGet$overridingFaction() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.overridingFactionIndex);
  }

  /**
   * Null is stored as a real null with setNull, never as an empty string, both during construction
   * and afterwards.
   */
  @Override
  public void realmSet$overridingFaction(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.overridingFactionIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.overridingFactionIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.overridingFactionIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.overridingFactionIndex, value);
    }
  }

  /**
   * Lazily wraps and caches the requiredGenerals link list, exactly as realmGet$upgrades does for
   * its column.
   */
  @Override
  public RealmList<RealmString> realmGet$requiredGenerals() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (requiredGeneralsRealmList != null) {
      return requiredGeneralsRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.requiredGeneralsIndex);
      requiredGeneralsRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
      return requiredGeneralsRealmList;
    }
  }

  /**
   * Replaces the requiredGenerals links. An excluded field or rejected defaults make
   * construction-time calls no-ops; otherwise unmanaged items are first copied into the Realm.
   */
  @Override
  public void realmSet$requiredGenerals(RealmList<RealmString> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("requiredGenerals")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<RealmString> original = value;
        value = new RealmList<RealmString>();
        for (RealmString item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    // Example: stored list [x, y] and value [y, z] have equal length, so position 0 becomes y and
    // position 1 becomes z; no removal happens, which keeps the value intact if it is the stored
    // list itself.
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.requiredGeneralsIndex);
    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // Different length, or null: clear first, then append, so value [a] over stored [x, y]
      // leaves exactly [a].
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  /**
   * Lazily wraps and caches the weapons link list; the wrapper stays bound to this proxy's row for
   * the proxy's lifetime.
   */
  @Override
  public RealmList<RealmString> realmGet$weapons() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (weaponsRealmList != null) {
      return weaponsRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.weaponsIndex);
      weaponsRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
      return weaponsRealmList;
    }
  }

  /**
   * Replaces the weapons links, following the same construction rules and equal-length overwrite
   * as realmSet$upgrades.
   */
  @Override
  public void realmSet$weapons(RealmList<RealmString> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("weapons")) {
        return;
      }
      // Rebuilding here means a caller's unmanaged list is left untouched; the new list holds the
      // managed copies.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<RealmString> original = value;
        value = new RealmList<RealmString>();
        for (RealmString item : original) {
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
    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // With a 0-item value over a 2-link list the sizes differ, so the list is emptied and
      // nothing is appended.
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  /**
   * Lazily wraps and caches the specialRules link list.
   */
  @Override
  public RealmList<RealmString> realmGet$specialRules() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (specialRulesRealmList != null) {
      return specialRulesRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.specialRulesIndex);
      specialRulesRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
      return specialRulesRealmList;
    }
  }

  /**
   * Replaces the specialRules links, following the same construction-time rules as the other list
   * setters.
   */
  @Override
  public void realmSet$specialRules(RealmList<RealmString> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("specialRules")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<RealmString> original = value;
        value = new RealmList<RealmString>();
        for (RealmString item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.specialRulesIndex);
    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // Sizes differ or value is null: drop every link, then return on null or append each item's
      // row index in order.
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  /**
   * Lazily wraps and caches the commandTraits link list.
   */
  @Override
  public RealmList<RealmString> realmGet$commandTraits() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (commandTraitsRealmList != null) {
      return commandTraitsRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandTraitsIndex);
      commandTraitsRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
      return commandTraitsRealmList;
    }
  }

  /**
   * Replaces the commandTraits links; while the object is being built, an excluded field keeps
   * this from writing anything.
   */
  @Override
  public void realmSet$commandTraits(RealmList<RealmString> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("commandTraits")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<RealmString> original = value;
        value = new RealmList<RealmString>();
        for (RealmString item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    // Reads the native list at call time, so the size compared below is the row's current length,
    // not a cached one.
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandTraitsIndex);
    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // Clearing before appending means a failure in checkValidObject partway through leaves the
      // list shorter than before.
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  /**
   * Lazily wraps and caches the artefactsOfPower link list.
   */
  @Override
  public RealmList<RealmString> realmGet$artefactsOfPower() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (artefactsOfPowerRealmList != null) {
      return artefactsOfPowerRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.artefactsOfPowerIndex);
      artefactsOfPowerRealmList = new RealmList<RealmString>(RealmString.class, osList, proxyState.getRealm$realm());
      return artefactsOfPowerRealmList;
    }
  }

  /**
   * Replaces the artefactsOfPower links; during construction an unmanaged list is copied into the
   * Realm item by item first.
   */
  @Override
  public void realmSet$artefactsOfPower(RealmList<RealmString> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("artefactsOfPower")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<RealmString> original = value;
        value = new RealmList<RealmString>();
        for (RealmString item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    // Example: stored length 4, value length 4 gives four setRow calls; value length 1 gives
    // removeAll and one addRow.
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.artefactsOfPowerIndex);
    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // The null check sits after removeAll, so null always empties this list rather than leaving
      // it unchanged.
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  /**
   * Describes the table Realm must find: eleven persisted properties and no computed ones. The
   * three flags of addPersistedProperty are primary key, indexed and required, so _id is an
   * indexed, nullable string key, the three booleans are required, and overridingFaction may be
   * null. Each list property links to the "RealmString" table.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RosterProfile", 11, 0);
    builder.addPersistedProperty("_id", RealmFieldType.STRING, true, true, false);
    builder.addPersistedLinkProperty("upgrades", RealmFieldType.LIST, "RealmString");
    builder.addPersistedProperty("isHero", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("isUnique", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("overridesRole", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("overridingFaction", RealmFieldType.STRING, false, false, false);
    builder.addPersistedLinkProperty("requiredGenerals", RealmFieldType.LIST, "RealmString");
    builder.addPersistedLinkProperty("weapons", RealmFieldType.LIST, "RealmString");
    builder.addPersistedLinkProperty("specialRules", RealmFieldType.LIST, "RealmString");
    builder.addPersistedLinkProperty("commandTraits", RealmFieldType.LIST, "RealmString");
    builder.addPersistedLinkProperty("artefactsOfPower", RealmFieldType.LIST, "RealmString");
    return builder.build();
  }

  /**
   * Returns the schema built once at class initialisation; each call returns that same instance.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds a fresh column map for the given schema; each call resolves every index again.
   */
  public static RosterProfileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new RosterProfileColumnInfo(schemaInfo);
  }

  /**
   * Name of the table this proxy serves; it matches the name used in the schema and column lookups
   * above.
   */
  public static String getSimpleClassName() {
    return "RosterProfile";
  }

  /**
   * Exposes the same table name as a compile-time constant.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "RosterProfile";
  }

  /**
   * Builds or refreshes a managed RosterProfile from a JSONObject. With update true, a row whose
   * key matches json's _id is reused and only the keys present in the JSON are written; otherwise
   * a new row is created, and a missing _id key throws IllegalArgumentException. Lists are always
   * rebuilt from the JSON arrays, whose elements are created through the RealmString helper with
   * the same update flag.
   */
  @SuppressWarnings("cast")
  public static RosterProfile createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Capacity six matches the six list fields, the only names ever added.
    final List<String> excludeFields = new ArrayList<String>(6);
    RosterProfile obj = null;
    // Looks for an existing row only on update; otherwise obj stays null and a new row is created
    // below.
    if (update) {
      Table table = realm.getTable(RosterProfile.class);
      long pkColumnIndex = ((RosterProfileColumnInfo) realm.getSchema().getColumnInfo(RosterProfile.class))._idIndex;
      long rowIndex = Table.NO_MATCH;
      // A JSON null key looks for the row whose key is null, which the nullable key column allows.
      if (json.isNull("_id")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("_id"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Sets up the context for the existing row with defaults rejected and nothing excluded,
          // so constructing the proxy cannot overwrite stored values; finally clears it so no
          // later constructor on this thread picks up this row.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RosterProfile.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // No existing row: each list key present in the JSON is excluded, so construction does not
    // write a default into a list the JSON is about to fill.
    if (obj == null) {
      if (json.has("upgrades")) {
        excludeFields.add("upgrades");
      }
      if (json.has("requiredGenerals")) {
        excludeFields.add("requiredGenerals");
      }
      if (json.has("weapons")) {
        excludeFields.add("weapons");
      }
      if (json.has("specialRules")) {
        excludeFields.add("specialRules");
      }
      if (json.has("commandTraits")) {
        excludeFields.add("commandTraits");
      }
      if (json.has("artefactsOfPower")) {
        excludeFields.add("artefactsOfPower");
      }
      // The key has to be present even when null; createObjectInternal receives it along with
      // true, so values assigned while the object is built are written as defaults, apart from the
      // excluded lists.
      if (json.has("_id")) {
        if (json.isNull("_id")) {
          obj = (io.realm.com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy) realm.createObjectInternal(RosterProfile.class, null, true, excludeFields);
        } else {
          obj = (io.realm.com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy) realm.createObjectInternal(RosterProfile.class, json.getString("_id"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
      }
    }

    // Both paths leave obj as a proxy, so the setters called through this interface write to the
    // row.
    final com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) obj;

    // An explicit null clears the stored list; an array clears it too and appends its elements in
    // order. Example: {"upgrades":[{...},{...}]} over three stored links ends with exactly two
    // links.
    if (json.has("upgrades")) {
      if (json.isNull("upgrades")) {
        objProxy.realmSet$upgrades(null);
      } else {
        // realmGet$upgrades is called for each element; it returns the cached wrapper, so all adds
        // go to the same list.
        objProxy.realmGet$upgrades().clear();
        JSONArray array = json.getJSONArray("upgrades");
        for (int i = 0; i < array.length(); i++) {
          RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$upgrades().add(item);
        }
      }
    }
    // Keys missing from the JSON keep the row's current value on update, or the construction
    // default otherwise. An explicit null for a required flag throws IllegalArgumentException; by
    // then the row already exists and fields handled above are already written.
    if (json.has("isHero")) {
      if (json.isNull("isHero")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isHero' to null.");
      } else {
        objProxy.realmSet$isHero((boolean) json.getBoolean("isHero"));
      }
    }
    // isUnique follows the same rule: absent means untouched, null means IllegalArgumentException.
    if (json.has("isUnique")) {
      if (json.isNull("isUnique")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isUnique' to null.");
      } else {
        objProxy.realmSet$isUnique((boolean) json.getBoolean("isUnique"));
      }
    }
    // overridesRole likewise rejects an explicit JSON null.
    if (json.has("overridesRole")) {
      if (json.isNull("overridesRole")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'overridesRole' to null.");
      } else {
        objProxy.realmSet$overridesRole((boolean) json.getBoolean("overridesRole"));
      }
    }
    // The only scalar that accepts a JSON null, which stores a null string.
    if (json.has("overridingFaction")) {
      if (json.isNull("overridingFaction")) {
        objProxy.realmSet$overridingFaction(null);
      } else {
        objProxy.realmSet$overridingFaction((String) json.getString("overridingFaction"));
      }
    }
    // requiredGenerals is rebuilt from its array exactly like upgrades, or emptied by a JSON null.
    if (json.has("requiredGenerals")) {
      if (json.isNull("requiredGenerals")) {
        objProxy.realmSet$requiredGenerals(null);
      } else {
        objProxy.realmGet$requiredGenerals().clear();
        JSONArray array = json.getJSONArray("requiredGenerals");
        for (int i = 0; i < array.length(); i++) {
          RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$requiredGenerals().add(item);
        }
      }
    }
    // weapons: a JSON null empties the list, an array replaces its whole content in array order.
    if (json.has("weapons")) {
      if (json.isNull("weapons")) {
        objProxy.realmSet$weapons(null);
      } else {
        objProxy.realmGet$weapons().clear();
        JSONArray array = json.getJSONArray("weapons");
        for (int i = 0; i < array.length(); i++) {
          RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$weapons().add(item);
        }
      }
    }
    // specialRules: the same replace-or-clear handling as the lists above.
    if (json.has("specialRules")) {
      if (json.isNull("specialRules")) {
        objProxy.realmSet$specialRules(null);
      } else {
        objProxy.realmGet$specialRules().clear();
        JSONArray array = json.getJSONArray("specialRules");
        for (int i = 0; i < array.length(); i++) {
          RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$specialRules().add(item);
        }
      }
    }
    // commandTraits: each array element must be a JSON object, as getJSONObject throws
    // JSONException otherwise.
    if (json.has("commandTraits")) {
      if (json.isNull("commandTraits")) {
        objProxy.realmSet$commandTraits(null);
      } else {
        objProxy.realmGet$commandTraits().clear();
        JSONArray array = json.getJSONArray("commandTraits");
        for (int i = 0; i < array.length(); i++) {
          RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$commandTraits().add(item);
        }
      }
    }
    // artefactsOfPower, the last list, handled the same way before the managed object is returned.
    if (json.has("artefactsOfPower")) {
      if (json.isNull("artefactsOfPower")) {
        objProxy.realmSet$artefactsOfPower(null);
      } else {
        objProxy.realmGet$artefactsOfPower().clear();
        JSONArray array = json.getJSONArray("artefactsOfPower");
        for (int i = 0; i < array.length(); i++) {
          RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
          objProxy.realmGet$artefactsOfPower().add(item);
        }
      }
    }
    return obj;
  }

  /**
   * Reads one JSON object from the stream into a new unmanaged RosterProfile, then copies it into
   * the Realm, so nothing reaches the database before the whole object has been read. Names are
   * matched exactly and the value of any other name is skipped. The key must appear, possibly as
   * null, or IllegalArgumentException is thrown after the object has been consumed.
   */
  @SuppressWarnings("cast")
  public static RosterProfile createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final RosterProfile obj = new RosterProfile();
    final com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("_id")) {
        // The key is set on the plain RosterProfile instance, which is not a proxy, so the proxy's
        // read-only key rule plays no part here.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$_id((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$_id(null);
        }
        // Marks that the key appeared, even as null; only its absence fails the check after the
        // loop.
        jsonHasPrimaryKey = true;
      } else if (name.equals("upgrades")) {
        // A null list is consumed and stored as null. Otherwise a new RealmList is installed, and
        // each call to the RealmString stream helper has to consume exactly one array element for
        // the loop to reach endArray.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$upgrades(null);
        } else {
          objProxy.realmSet$upgrades(new RealmList<RealmString>());
          reader.beginArray();
          while (reader.hasNext()) {
            RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$upgrades().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("isHero")) {
        // A null for a required flag is consumed by skipValue before the exception, so the reader
        // does not stop at the null token.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isHero' to null.");
        } else {
          objProxy.realmSet$isHero((boolean) reader.nextBoolean());
        }
      } else if (name.equals("isUnique")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isUnique' to null.");
        } else {
          objProxy.realmSet$isUnique((boolean) reader.nextBoolean());
        }
      } else if (name.equals("overridesRole")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'overridesRole' to null.");
        } else {
          objProxy.realmSet$overridesRole((boolean) reader.nextBoolean());
        }
      } else if (name.equals("overridingFaction")) {
        // A JSON null is consumed with skipValue and stored as null; a string is read as is.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$overridingFaction((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$overridingFaction(null);
        }
      } else if (name.equals("requiredGenerals")) {
        // Same array handling as upgrades: null stored as null, an array read into a new list
        // element by element.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$requiredGenerals(null);
        } else {
          objProxy.realmSet$requiredGenerals(new RealmList<RealmString>());
          reader.beginArray();
          while (reader.hasNext()) {
            RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$requiredGenerals().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("weapons")) {
        // weapons, read the same way; elements are unmanaged RealmString objects until the final
        // copyToRealm.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$weapons(null);
        } else {
          objProxy.realmSet$weapons(new RealmList<RealmString>());
          reader.beginArray();
          while (reader.hasNext()) {
            RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$weapons().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("specialRules")) {
        // specialRules, parsed element by element into a new unmanaged list.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$specialRules(null);
        } else {
          objProxy.realmSet$specialRules(new RealmList<RealmString>());
          reader.beginArray();
          while (reader.hasNext()) {
            RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$specialRules().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("commandTraits")) {
        // commandTraits, parsed element by element into a new unmanaged list.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$commandTraits(null);
        } else {
          objProxy.realmSet$commandTraits(new RealmList<RealmString>());
          reader.beginArray();
          while (reader.hasNext()) {
            RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$commandTraits().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("artefactsOfPower")) {
        // artefactsOfPower, parsed element by element into a new unmanaged list.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$artefactsOfPower(null);
        } else {
          objProxy.realmSet$artefactsOfPower(new RealmList<RealmString>());
          reader.beginArray();
          while (reader.hasNext()) {
            RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$artefactsOfPower().add(item);
          }
          reader.endArray();
        }
      } else {
        // Unknown names are skipped together with their value, so extra JSON keys are tolerated.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after endObject, so a missing key is reported once the object has been fully
    // read.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field '_id'.");
    }
    // The caller receives the managed object returned by copyToRealm; obj itself stays unmanaged.
    return realm.copyToRealm(obj);
  }

  /**
   * Returns a managed RosterProfile for object. A proxy from this Realm's file is returned
   * unchanged, and a proxy whose Realm runs on another thread is rejected with
   * IllegalArgumentException. Otherwise the cache is consulted; with update true a row with the
   * same key is reused and filled by update, and in every other case copy creates a new row.
   */
  public static RosterProfile copyOrUpdate(Realm realm, RosterProfile object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      // A proxy whose Realm is null falls through and is copied like an unmanaged object.
      if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
        final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
        // Realm instances belong to one thread; a copy is refused when the source and target
        // threads differ.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // Same file and same thread: the object is already managed by this Realm, so nothing is
        // copied.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to their managed results for the whole operation, so a second
    // visit returns the first result.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (RosterProfile) cachedRealmObject;
    } else {
      RosterProfile realmObject = null;
      boolean canUpdate = update;
      if (canUpdate) {
        Table table = realm.getTable(RosterProfile.class);
        // The key column index comes from this Realm's schema, because the source object may be
        // unmanaged and have no column info of its own.
        long pkColumnIndex = ((RosterProfileColumnInfo) realm.getSchema().getColumnInfo(RosterProfile.class))._idIndex;
        String value = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
          rowIndex = table.findFirstNull(pkColumnIndex);
        } else {
          rowIndex = table.findFirstString(pkColumnIndex, value);
        }
        if (rowIndex != Table.NO_MATCH) {
          try {
            objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RosterProfile.class), false, Collections.<String> emptyList());
            realmObject = new io.realm.com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy();
            // Cached before update runs, so any later reference to object during the same
            // operation resolves to this proxy.
            cache.put(object, (RealmObjectProxy) realmObject);
          } finally {
            objectContext.clear();
          }
        } else {
          // No row with this key: fall back to copy, but the original update flag is still handed
          // to copy for nested RealmString objects.
          canUpdate = false;
        }
      }

      if (canUpdate) {
        return update(realm, realmObject, object, cache);
      } else {
        return copy(realm, object, update, cache);
      }
    }
  }

  /**
   * Creates a row keyed by newObject's _id and copies every field into it. Passing false rejects
   * defaults during construction, so only the values copied below reach the row. The cache entry
   * is added right after creation, before any nested RealmString is copied.
   */
  public static RosterProfile copy(Realm realm, RosterProfile newObject, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (RosterProfile) cachedRealmObject;
    } else {
      // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
      RosterProfile realmObject = realm.createObjectInternal(RosterProfile.class, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) newObject).realmGet$_id(), false, Collections.<String>emptyList());
      cache.put(newObject, (RealmObjectProxy) realmObject);

      com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) newObject;
      com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) realmObject;

      // A null source list leaves the new row's list untouched. Otherwise it is cleared and
      // refilled in order, so source [a, b] gives links to the managed counterparts of a and b at
      // positions 0 and 1.
      RealmList<RealmString> upgradesList = realmObjectSource.realmGet$upgrades();
      if (upgradesList != null) {
        RealmList<RealmString> upgradesRealmList = realmObjectCopy.realmGet$upgrades();
        upgradesRealmList.clear();
        for (int i = 0; i < upgradesList.size(); i++) {
          RealmString upgradesItem = upgradesList.get(i);
          // A RealmString already in the cache is linked again instead of being passed to
          // copyOrUpdate a second time.
          RealmString cacheupgrades = (RealmString) cache.get(upgradesItem);
          if (cacheupgrades != null) {
            upgradesRealmList.add(cacheupgrades);
          } else {
            upgradesRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, upgradesItem, update, cache));
          }
        }
      }

      // Scalars are copied through the proxy setters, which write the row directly now that
      // construction has finished.
      realmObjectCopy.realmSet$isHero(realmObjectSource.realmGet$isHero());
      realmObjectCopy.realmSet$isUnique(realmObjectSource.realmGet$isUnique());
      realmObjectCopy.realmSet$overridesRole(realmObjectSource.realmGet$overridesRole());
      realmObjectCopy.realmSet$overridingFaction(realmObjectSource.realmGet$overridingFaction());

      // requiredGenerals is copied the same way: cleared, then filled from the cache or through
      // the RealmString copyOrUpdate.
      RealmList<RealmString> requiredGeneralsList = realmObjectSource.realmGet$requiredGenerals();
      if (requiredGeneralsList != null) {
        RealmList<RealmString> requiredGeneralsRealmList = realmObjectCopy.realmGet$requiredGenerals();
        requiredGeneralsRealmList.clear();
        for (int i = 0; i < requiredGeneralsList.size(); i++) {
          RealmString requiredGeneralsItem = requiredGeneralsList.get(i);
          RealmString cacherequiredGenerals = (RealmString) cache.get(requiredGeneralsItem);
          if (cacherequiredGenerals != null) {
            requiredGeneralsRealmList.add(cacherequiredGenerals);
          } else {
            requiredGeneralsRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, requiredGeneralsItem, update, cache));
          }
        }
      }

      // weapons follows the same clear-and-append copy, keeping the source order.
      RealmList<RealmString> weaponsList = realmObjectSource.realmGet$weapons();
      if (weaponsList != null) {
        RealmList<RealmString> weaponsRealmList = realmObjectCopy.realmGet$weapons();
        weaponsRealmList.clear();
        for (int i = 0; i < weaponsList.size(); i++) {
          RealmString weaponsItem = weaponsList.get(i);
          RealmString cacheweapons = (RealmString) cache.get(weaponsItem);
          if (cacheweapons != null) {
            weaponsRealmList.add(cacheweapons);
          } else {
            weaponsRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, weaponsItem, update, cache));
          }
        }
      }

      // specialRules follows the same clear-and-append copy.
      RealmList<RealmString> specialRulesList = realmObjectSource.realmGet$specialRules();
      if (specialRulesList != null) {
        RealmList<RealmString> specialRulesRealmList = realmObjectCopy.realmGet$specialRules();
        specialRulesRealmList.clear();
        for (int i = 0; i < specialRulesList.size(); i++) {
          RealmString specialRulesItem = specialRulesList.get(i);
          RealmString cachespecialRules = (RealmString) cache.get(specialRulesItem);
          if (cachespecialRules != null) {
            specialRulesRealmList.add(cachespecialRules);
          } else {
            specialRulesRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, specialRulesItem, update, cache));
          }
        }
      }

      // commandTraits follows the same clear-and-append copy.
      RealmList<RealmString> commandTraitsList = realmObjectSource.realmGet$commandTraits();
      if (commandTraitsList != null) {
        RealmList<RealmString> commandTraitsRealmList = realmObjectCopy.realmGet$commandTraits();
        commandTraitsRealmList.clear();
        for (int i = 0; i < commandTraitsList.size(); i++) {
          RealmString commandTraitsItem = commandTraitsList.get(i);
          RealmString cachecommandTraits = (RealmString) cache.get(commandTraitsItem);
          if (cachecommandTraits != null) {
            commandTraitsRealmList.add(cachecommandTraits);
          } else {
            commandTraitsRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, commandTraitsItem, update, cache));
          }
        }
      }

      // artefactsOfPower follows the same clear-and-append copy; the managed proxy is then
      // returned.
      RealmList<RealmString> artefactsOfPowerList = realmObjectSource.realmGet$artefactsOfPower();
      if (artefactsOfPowerList != null) {
        RealmList<RealmString> artefactsOfPowerRealmList = realmObjectCopy.realmGet$artefactsOfPower();
        artefactsOfPowerRealmList.clear();
        for (int i = 0; i < artefactsOfPowerList.size(); i++) {
          RealmString artefactsOfPowerItem = artefactsOfPowerList.get(i);
          RealmString cacheartefactsOfPower = (RealmString) cache.get(artefactsOfPowerItem);
          if (cacheartefactsOfPower != null) {
            artefactsOfPowerRealmList.add(cacheartefactsOfPower);
          } else {
            artefactsOfPowerRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, artefactsOfPowerItem, update, cache));
          }
        }
      }

      return realmObject;
    }
  }

  /**
   * Writes object as a new row by calling the native table directly, with no proxy built for the
   * result, and returns the row index. An object already managed by a Realm with the same path is
   * not written again and its index is returned. When the key already exists, the duplicate is
   * reported through Table.throwDuplicatePrimaryKeyException instead of being overwritten.
   */
  public static long insert(Realm realm, RosterProfile object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(RosterProfile.class);
    long tableNativePtr = table.getNativePtr();
    RosterProfileColumnInfo columnInfo = (RosterProfileColumnInfo) realm.getSchema().getColumnInfo(RosterProfile.class);
    long pkColumnIndex = columnInfo._idIndex;
    String primaryKeyValue = null;
    // A null key is searched with nativeFindFirstNull; the key column is nullable.
    primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$_id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // The key is given when the row is created, matching the rule that it cannot be set
      // afterwards.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The cache maps each written object to its row index, and nested lookups below read it to
    // avoid writing the same RealmString twice.
    cache.put(object, rowIndex);
    RealmList<RealmString> upgradesList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$upgrades();
    if (upgradesList != null) {
      // The row is new, so its list starts empty and links are only appended. Each item's index
      // comes from the cache or from inserting that RealmString now.
      OsList upgradesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.upgradesIndex);
      for (RealmString upgradesItem : upgradesList) {
        Long cacheItemIndexupgrades = cache.get(upgradesItem);
        if (cacheItemIndexupgrades == null) {
          cacheItemIndexupgrades = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, upgradesItem, cache);
        }
        upgradesOsList.addRow(cacheItemIndexupgrades);
      }
    }
    // The final false marks a normal write, not a default value.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isHeroIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$isHero(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isUniqueIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$isUnique(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.overridesRoleIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$overridesRole(), false);
    String realmGet$overridingFaction = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$overridingFaction();
    // A null faction is not written, so the new row keeps whatever value the column starts with.
    if (realmGet$overridingFaction != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.overridingFactionIndex, rowIndex, realmGet$overridingFaction, false);
    }
    // requiredGenerals: links appended in source order; a null list is skipped entirely.
    RealmList<RealmString> requiredGeneralsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$requiredGenerals();
    if (requiredGeneralsList != null) {
      OsList requiredGeneralsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.requiredGeneralsIndex);
      for (RealmString requiredGeneralsItem : requiredGeneralsList) {
        Long cacheItemIndexrequiredGenerals = cache.get(requiredGeneralsItem);
        if (cacheItemIndexrequiredGenerals == null) {
          cacheItemIndexrequiredGenerals = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, requiredGeneralsItem, cache);
        }
        requiredGeneralsOsList.addRow(cacheItemIndexrequiredGenerals);
      }
    }
    // weapons: links appended in source order, each item inserted first unless the cache has it.
    RealmList<RealmString> weaponsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$weapons();
    if (weaponsList != null) {
      OsList weaponsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.weaponsIndex);
      for (RealmString weaponsItem : weaponsList) {
        Long cacheItemIndexweapons = cache.get(weaponsItem);
        if (cacheItemIndexweapons == null) {
          cacheItemIndexweapons = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, weaponsItem, cache);
        }
        weaponsOsList.addRow(cacheItemIndexweapons);
      }
    }
    // specialRules: links appended in source order.
    RealmList<RealmString> specialRulesList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$specialRules();
    if (specialRulesList != null) {
      OsList specialRulesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialRulesIndex);
      for (RealmString specialRulesItem : specialRulesList) {
        Long cacheItemIndexspecialRules = cache.get(specialRulesItem);
        if (cacheItemIndexspecialRules == null) {
          cacheItemIndexspecialRules = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, specialRulesItem, cache);
        }
        specialRulesOsList.addRow(cacheItemIndexspecialRules);
      }
    }
    // commandTraits: links appended in source order.
    RealmList<RealmString> commandTraitsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$commandTraits();
    if (commandTraitsList != null) {
      OsList commandTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitsIndex);
      for (RealmString commandTraitsItem : commandTraitsList) {
        Long cacheItemIndexcommandTraits = cache.get(commandTraitsItem);
        if (cacheItemIndexcommandTraits == null) {
          cacheItemIndexcommandTraits = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, commandTraitsItem, cache);
        }
        commandTraitsOsList.addRow(cacheItemIndexcommandTraits);
      }
    }
    // artefactsOfPower: links appended in source order before the row index is returned.
    RealmList<RealmString> artefactsOfPowerList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$artefactsOfPower();
    if (artefactsOfPowerList != null) {
      OsList artefactsOfPowerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactsOfPowerIndex);
      for (RealmString artefactsOfPowerItem : artefactsOfPowerList) {
        Long cacheItemIndexartefactsOfPower = cache.get(artefactsOfPowerItem);
        if (cacheItemIndexartefactsOfPower == null) {
          cacheItemIndexartefactsOfPower = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, artefactsOfPowerItem, cache);
        }
        artefactsOfPowerOsList.addRow(cacheItemIndexartefactsOfPower);
      }
    }
    return rowIndex;
  }

  /**
   * Runs the single-object insert logic over a batch, with the table, column info and key index
   * looked up once. Objects already in the cache are skipped, so an object that appears twice in
   * the iterator is written once. Managed objects from the same Realm file only have their index
   * recorded.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(RosterProfile.class);
    long tableNativePtr = table.getNativePtr();
    RosterProfileColumnInfo columnInfo = (RosterProfileColumnInfo) realm.getSchema().getColumnInfo(RosterProfile.class);
    long pkColumnIndex = columnInfo._idIndex;
    RosterProfile object = null;
    while (objects.hasNext()) {
      // Each element is cast to RosterProfile; an element of another type throws
      // ClassCastException.
      object = (RosterProfile) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        String primaryKeyValue = null;
        primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          // A key already in the table is reported as a duplicate, exactly as in the single
          // insert.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached right after creation, so a later element referring to this object in the batch is
        // resolved from the cache.
        cache.put(object, rowIndex);
        RealmList<RealmString> upgradesList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$upgrades();
        if (upgradesList != null) {
          OsList upgradesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.upgradesIndex);
          for (RealmString upgradesItem : upgradesList) {
            Long cacheItemIndexupgrades = cache.get(upgradesItem);
            if (cacheItemIndexupgrades == null) {
              cacheItemIndexupgrades = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, upgradesItem, cache);
            }
            upgradesOsList.addRow(cacheItemIndexupgrades);
          }
        }
        // Scalar columns are written after upgrades and before the other lists; the order does not
        // change the result.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHeroIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$isHero(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUniqueIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$isUnique(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.overridesRoleIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$overridesRole(), false);
        String realmGet$overridingFaction = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$overridingFaction();
        // As in insert, a null faction leaves the column unwritten.
        if (realmGet$overridingFaction != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.overridingFactionIndex, rowIndex, realmGet$overridingFaction, false);
        }
        RealmList<RealmString> requiredGeneralsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$requiredGenerals();
        if (requiredGeneralsList != null) {
          OsList requiredGeneralsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.requiredGeneralsIndex);
          for (RealmString requiredGeneralsItem : requiredGeneralsList) {
            Long cacheItemIndexrequiredGenerals = cache.get(requiredGeneralsItem);
            if (cacheItemIndexrequiredGenerals == null) {
              cacheItemIndexrequiredGenerals = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, requiredGeneralsItem, cache);
            }
            requiredGeneralsOsList.addRow(cacheItemIndexrequiredGenerals);
          }
        }
        RealmList<RealmString> weaponsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$weapons();
        if (weaponsList != null) {
          OsList weaponsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.weaponsIndex);
          for (RealmString weaponsItem : weaponsList) {
            Long cacheItemIndexweapons = cache.get(weaponsItem);
            if (cacheItemIndexweapons == null) {
              cacheItemIndexweapons = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, weaponsItem, cache);
            }
            weaponsOsList.addRow(cacheItemIndexweapons);
          }
        }
        RealmList<RealmString> specialRulesList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$specialRules();
        if (specialRulesList != null) {
          OsList specialRulesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialRulesIndex);
          for (RealmString specialRulesItem : specialRulesList) {
            Long cacheItemIndexspecialRules = cache.get(specialRulesItem);
            if (cacheItemIndexspecialRules == null) {
              cacheItemIndexspecialRules = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, specialRulesItem, cache);
            }
            specialRulesOsList.addRow(cacheItemIndexspecialRules);
          }
        }
        RealmList<RealmString> commandTraitsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$commandTraits();
        if (commandTraitsList != null) {
          OsList commandTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitsIndex);
          for (RealmString commandTraitsItem : commandTraitsList) {
            Long cacheItemIndexcommandTraits = cache.get(commandTraitsItem);
            if (cacheItemIndexcommandTraits == null) {
              cacheItemIndexcommandTraits = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, commandTraitsItem, cache);
            }
            commandTraitsOsList.addRow(cacheItemIndexcommandTraits);
          }
        }
        RealmList<RealmString> artefactsOfPowerList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$artefactsOfPower();
        if (artefactsOfPowerList != null) {
          OsList artefactsOfPowerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactsOfPowerIndex);
          for (RealmString artefactsOfPowerItem : artefactsOfPowerList) {
            Long cacheItemIndexartefactsOfPower = cache.get(artefactsOfPowerItem);
            if (cacheItemIndexartefactsOfPower == null) {
              cacheItemIndexartefactsOfPower = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, artefactsOfPowerItem, cache);
            }
            artefactsOfPowerOsList.addRow(cacheItemIndexartefactsOfPower);
          }
        }
      }
    }
  }

  /**
   * Like insert, except that a row with the same key is reused and overwritten instead of being
   * reported as a duplicate. Lists are brought to the source's content either by overwriting
   * positions or by rebuilding, and nested RealmString items go through their own insertOrUpdate.
   */
  public static long insertOrUpdate(Realm realm, RosterProfile object,
      Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(RosterProfile.class);
    long tableNativePtr = table.getNativePtr();
    RosterProfileColumnInfo columnInfo = (RosterProfileColumnInfo) realm.getSchema().getColumnInfo(RosterProfile.class);
    long pkColumnIndex = columnInfo._idIndex;
    String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$_id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Only a missing key creates a row; a found one is kept and every field below overwrites it.
    if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
    cache.put(object, rowIndex);
    // The list is opened on the row, whether new or reused, so its current length decides the
    // branch. Example: 2 stored links and 2 source items give two setRow calls; 4 source items
    // give removeAll and four addRow calls; a null source list leaves it empty.
    OsList upgradesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.upgradesIndex);
    RealmList<RealmString> upgradesList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$upgrades();
    if (upgradesList != null && upgradesList.size() == upgradesOsList.size()) {
      // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
      int objectCount = upgradesList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmString upgradesItem = upgradesList.get(i);
        Long cacheItemIndexupgrades = cache.get(upgradesItem);
        if (cacheItemIndexupgrades == null) {
          cacheItemIndexupgrades = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, upgradesItem, cache);
        }
        upgradesOsList.setRow(i, cacheItemIndexupgrades);
      }
    } else {
      upgradesOsList.removeAll();
      if (upgradesList != null) {
        for (RealmString upgradesItem : upgradesList) {
          Long cacheItemIndexupgrades = cache.get(upgradesItem);
          if (cacheItemIndexupgrades == null) {
            cacheItemIndexupgrades = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, upgradesItem, cache);
          }
          upgradesOsList.addRow(cacheItemIndexupgrades);
        }
      }
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isHeroIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$isHero(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isUniqueIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$isUnique(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.overridesRoleIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$overridesRole(), false);
    String realmGet$overridingFaction = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$overridingFaction();
    if (realmGet$overridingFaction != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.overridingFactionIndex, rowIndex, realmGet$overridingFaction, false);
    } else {
      // Unlike insert, a null faction is written as null, so an old value on a reused row is
      // cleared.
      Table.nativeSetNull(tableNativePtr, columnInfo.overridingFactionIndex, rowIndex, false);
    }
    // requiredGenerals gets the same overwrite-or-rebuild treatment, with nested items upserted.
    OsList requiredGeneralsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.requiredGeneralsIndex);
    RealmList<RealmString> requiredGeneralsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$requiredGenerals();
    if (requiredGeneralsList != null && requiredGeneralsList.size() == requiredGeneralsOsList.size()) {
      // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
      int objectCount = requiredGeneralsList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmString requiredGeneralsItem = requiredGeneralsList.get(i);
        Long cacheItemIndexrequiredGenerals = cache.get(requiredGeneralsItem);
        if (cacheItemIndexrequiredGenerals == null) {
          cacheItemIndexrequiredGenerals = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, requiredGeneralsItem, cache);
        }
        requiredGeneralsOsList.setRow(i, cacheItemIndexrequiredGenerals);
      }
    } else {
      requiredGeneralsOsList.removeAll();
      if (requiredGeneralsList != null) {
        for (RealmString requiredGeneralsItem : requiredGeneralsList) {
          Long cacheItemIndexrequiredGenerals = cache.get(requiredGeneralsItem);
          if (cacheItemIndexrequiredGenerals == null) {
            cacheItemIndexrequiredGenerals = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, requiredGeneralsItem, cache);
          }
          requiredGeneralsOsList.addRow(cacheItemIndexrequiredGenerals);
        }
      }
    }

    // weapons: equal length overwrites in place, any other length rebuilds.
    OsList weaponsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.weaponsIndex);
    RealmList<RealmString> weaponsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$weapons();
    if (weaponsList != null && weaponsList.size() == weaponsOsList.size()) {
      // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
      int objectCount = weaponsList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmString weaponsItem = weaponsList.get(i);
        Long cacheItemIndexweapons = cache.get(weaponsItem);
        if (cacheItemIndexweapons == null) {
          cacheItemIndexweapons = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, weaponsItem, cache);
        }
        weaponsOsList.setRow(i, cacheItemIndexweapons);
      }
    } else {
      weaponsOsList.removeAll();
      if (weaponsList != null) {
        for (RealmString weaponsItem : weaponsList) {
          Long cacheItemIndexweapons = cache.get(weaponsItem);
          if (cacheItemIndexweapons == null) {
            cacheItemIndexweapons = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, weaponsItem, cache);
          }
          weaponsOsList.addRow(cacheItemIndexweapons);
        }
      }
    }

    // specialRules: equal length overwrites in place, any other length rebuilds.
    OsList specialRulesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialRulesIndex);
    RealmList<RealmString> specialRulesList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$specialRules();
    if (specialRulesList != null && specialRulesList.size() == specialRulesOsList.size()) {
      // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
      int objectCount = specialRulesList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmString specialRulesItem = specialRulesList.get(i);
        Long cacheItemIndexspecialRules = cache.get(specialRulesItem);
        if (cacheItemIndexspecialRules == null) {
          cacheItemIndexspecialRules = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, specialRulesItem, cache);
        }
        specialRulesOsList.setRow(i, cacheItemIndexspecialRules);
      }
    } else {
      specialRulesOsList.removeAll();
      if (specialRulesList != null) {
        for (RealmString specialRulesItem : specialRulesList) {
          Long cacheItemIndexspecialRules = cache.get(specialRulesItem);
          if (cacheItemIndexspecialRules == null) {
            cacheItemIndexspecialRules = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, specialRulesItem, cache);
          }
          specialRulesOsList.addRow(cacheItemIndexspecialRules);
        }
      }
    }

    // commandTraits: equal length overwrites in place, any other length rebuilds.
    OsList commandTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitsIndex);
    RealmList<RealmString> commandTraitsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$commandTraits();
    if (commandTraitsList != null && commandTraitsList.size() == commandTraitsOsList.size()) {
      // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
      int objectCount = commandTraitsList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmString commandTraitsItem = commandTraitsList.get(i);
        Long cacheItemIndexcommandTraits = cache.get(commandTraitsItem);
        if (cacheItemIndexcommandTraits == null) {
          cacheItemIndexcommandTraits = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, commandTraitsItem, cache);
        }
        commandTraitsOsList.setRow(i, cacheItemIndexcommandTraits);
      }
    } else {
      commandTraitsOsList.removeAll();
      if (commandTraitsList != null) {
        for (RealmString commandTraitsItem : commandTraitsList) {
          Long cacheItemIndexcommandTraits = cache.get(commandTraitsItem);
          if (cacheItemIndexcommandTraits == null) {
            cacheItemIndexcommandTraits = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, commandTraitsItem, cache);
          }
          commandTraitsOsList.addRow(cacheItemIndexcommandTraits);
        }
      }
    }

    // artefactsOfPower: equal length overwrites in place, any other length rebuilds; then the row
    // index is returned.
    OsList artefactsOfPowerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactsOfPowerIndex);
    RealmList<RealmString> artefactsOfPowerList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$artefactsOfPower();
    if (artefactsOfPowerList != null && artefactsOfPowerList.size() == artefactsOfPowerOsList.size()) {
      // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
      int objectCount = artefactsOfPowerList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmString artefactsOfPowerItem = artefactsOfPowerList.get(i);
        Long cacheItemIndexartefactsOfPower = cache.get(artefactsOfPowerItem);
        if (cacheItemIndexartefactsOfPower == null) {
          cacheItemIndexartefactsOfPower = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, artefactsOfPowerItem, cache);
        }
        artefactsOfPowerOsList.setRow(i, cacheItemIndexartefactsOfPower);
      }
    } else {
      artefactsOfPowerOsList.removeAll();
      if (artefactsOfPowerList != null) {
        for (RealmString artefactsOfPowerItem : artefactsOfPowerList) {
          Long cacheItemIndexartefactsOfPower = cache.get(artefactsOfPowerItem);
          if (cacheItemIndexartefactsOfPower == null) {
            cacheItemIndexartefactsOfPower = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, artefactsOfPowerItem, cache);
          }
          artefactsOfPowerOsList.addRow(cacheItemIndexartefactsOfPower);
        }
      }
    }

    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, resolving the table and column info once. Objects already in the
   * cache are skipped, so a duplicate in the iterator is written once, and managed objects from
   * the same Realm file only get their index cached.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(RosterProfile.class);
    long tableNativePtr = table.getNativePtr();
    RosterProfileColumnInfo columnInfo = (RosterProfileColumnInfo) realm.getSchema().getColumnInfo(RosterProfile.class);
    long pkColumnIndex = columnInfo._idIndex;
    RosterProfile object = null;
    while (objects.hasNext()) {
      object = (RosterProfile) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        String primaryKeyValue = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A key already present reuses that row, so two different unmanaged objects with the same
        // key in one batch both write to one row and the later one wins.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the lists are written, so the same object met again in this batch is
        // skipped.
        cache.put(object, rowIndex);
        OsList upgradesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.upgradesIndex);
        RealmList<RealmString> upgradesList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$upgrades();
        if (upgradesList != null && upgradesList.size() == upgradesOsList.size()) {
          // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
          int objectCount = upgradesList.size();
          for (int i = 0; i < objectCount; i++) {
            RealmString upgradesItem = upgradesList.get(i);
            Long cacheItemIndexupgrades = cache.get(upgradesItem);
            if (cacheItemIndexupgrades == null) {
              cacheItemIndexupgrades = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, upgradesItem, cache);
            }
            upgradesOsList.setRow(i, cacheItemIndexupgrades);
          }
        } else {
          upgradesOsList.removeAll();
          if (upgradesList != null) {
            for (RealmString upgradesItem : upgradesList) {
              Long cacheItemIndexupgrades = cache.get(upgradesItem);
              if (cacheItemIndexupgrades == null) {
                cacheItemIndexupgrades = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, upgradesItem, cache);
              }
              upgradesOsList.addRow(cacheItemIndexupgrades);
            }
          }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHeroIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$isHero(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUniqueIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$isUnique(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.overridesRoleIndex, rowIndex, ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$overridesRole(), false);
        String realmGet$overridingFaction = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$overridingFaction();
        if (realmGet$overridingFaction != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.overridingFactionIndex, rowIndex, realmGet$overridingFaction, false);
        } else {
          // Null faction is stored as null so a reused row loses its previous value.
          Table.nativeSetNull(tableNativePtr, columnInfo.overridingFactionIndex, rowIndex, false);
        }
        OsList requiredGeneralsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.requiredGeneralsIndex);
        RealmList<RealmString> requiredGeneralsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$requiredGenerals();
        if (requiredGeneralsList != null && requiredGeneralsList.size() == requiredGeneralsOsList.size()) {
          // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
          int objectCount = requiredGeneralsList.size();
          for (int i = 0; i < objectCount; i++) {
            RealmString requiredGeneralsItem = requiredGeneralsList.get(i);
            Long cacheItemIndexrequiredGenerals = cache.get(requiredGeneralsItem);
            if (cacheItemIndexrequiredGenerals == null) {
              cacheItemIndexrequiredGenerals = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, requiredGeneralsItem, cache);
            }
            requiredGeneralsOsList.setRow(i, cacheItemIndexrequiredGenerals);
          }
        } else {
          requiredGeneralsOsList.removeAll();
          if (requiredGeneralsList != null) {
            for (RealmString requiredGeneralsItem : requiredGeneralsList) {
              Long cacheItemIndexrequiredGenerals = cache.get(requiredGeneralsItem);
              if (cacheItemIndexrequiredGenerals == null) {
                cacheItemIndexrequiredGenerals = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, requiredGeneralsItem, cache);
              }
              requiredGeneralsOsList.addRow(cacheItemIndexrequiredGenerals);
            }
          }
        }

        OsList weaponsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.weaponsIndex);
        RealmList<RealmString> weaponsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$weapons();
        if (weaponsList != null && weaponsList.size() == weaponsOsList.size()) {
          // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
          int objectCount = weaponsList.size();
          for (int i = 0; i < objectCount; i++) {
            RealmString weaponsItem = weaponsList.get(i);
            Long cacheItemIndexweapons = cache.get(weaponsItem);
            if (cacheItemIndexweapons == null) {
              cacheItemIndexweapons = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, weaponsItem, cache);
            }
            weaponsOsList.setRow(i, cacheItemIndexweapons);
          }
        } else {
          weaponsOsList.removeAll();
          if (weaponsList != null) {
            for (RealmString weaponsItem : weaponsList) {
              Long cacheItemIndexweapons = cache.get(weaponsItem);
              if (cacheItemIndexweapons == null) {
                cacheItemIndexweapons = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, weaponsItem, cache);
              }
              weaponsOsList.addRow(cacheItemIndexweapons);
            }
          }
        }

        OsList specialRulesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.specialRulesIndex);
        RealmList<RealmString> specialRulesList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$specialRules();
        if (specialRulesList != null && specialRulesList.size() == specialRulesOsList.size()) {
          // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
          int objectCount = specialRulesList.size();
          for (int i = 0; i < objectCount; i++) {
            RealmString specialRulesItem = specialRulesList.get(i);
            Long cacheItemIndexspecialRules = cache.get(specialRulesItem);
            if (cacheItemIndexspecialRules == null) {
              cacheItemIndexspecialRules = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, specialRulesItem, cache);
            }
            specialRulesOsList.setRow(i, cacheItemIndexspecialRules);
          }
        } else {
          specialRulesOsList.removeAll();
          if (specialRulesList != null) {
            for (RealmString specialRulesItem : specialRulesList) {
              Long cacheItemIndexspecialRules = cache.get(specialRulesItem);
              if (cacheItemIndexspecialRules == null) {
                cacheItemIndexspecialRules = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, specialRulesItem, cache);
              }
              specialRulesOsList.addRow(cacheItemIndexspecialRules);
            }
          }
        }

        OsList commandTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitsIndex);
        RealmList<RealmString> commandTraitsList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$commandTraits();
        if (commandTraitsList != null && commandTraitsList.size() == commandTraitsOsList.size()) {
          // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
          int objectCount = commandTraitsList.size();
          for (int i = 0; i < objectCount; i++) {
            RealmString commandTraitsItem = commandTraitsList.get(i);
            Long cacheItemIndexcommandTraits = cache.get(commandTraitsItem);
            if (cacheItemIndexcommandTraits == null) {
              cacheItemIndexcommandTraits = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, commandTraitsItem, cache);
            }
            commandTraitsOsList.setRow(i, cacheItemIndexcommandTraits);
          }
        } else {
          commandTraitsOsList.removeAll();
          if (commandTraitsList != null) {
            for (RealmString commandTraitsItem : commandTraitsList) {
              Long cacheItemIndexcommandTraits = cache.get(commandTraitsItem);
              if (cacheItemIndexcommandTraits == null) {
                cacheItemIndexcommandTraits = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, commandTraitsItem, cache);
              }
              commandTraitsOsList.addRow(cacheItemIndexcommandTraits);
            }
          }
        }

        OsList artefactsOfPowerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactsOfPowerIndex);
        RealmList<RealmString> artefactsOfPowerList = ((com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) object).realmGet$artefactsOfPower();
        if (artefactsOfPowerList != null && artefactsOfPowerList.size() == artefactsOfPowerOsList.size()) {
          // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
          int objectCount = artefactsOfPowerList.size();
          for (int i = 0; i < objectCount; i++) {
            RealmString artefactsOfPowerItem = artefactsOfPowerList.get(i);
            Long cacheItemIndexartefactsOfPower = cache.get(artefactsOfPowerItem);
            if (cacheItemIndexartefactsOfPower == null) {
              cacheItemIndexartefactsOfPower = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, artefactsOfPowerItem, cache);
            }
            artefactsOfPowerOsList.setRow(i, cacheItemIndexartefactsOfPower);
          }
        } else {
          artefactsOfPowerOsList.removeAll();
          if (artefactsOfPowerList != null) {
            for (RealmString artefactsOfPowerItem : artefactsOfPowerList) {
              Long cacheItemIndexartefactsOfPower = cache.get(artefactsOfPowerItem);
              if (cacheItemIndexartefactsOfPower == null) {
                cacheItemIndexartefactsOfPower = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, artefactsOfPowerItem, cache);
              }
              artefactsOfPowerOsList.addRow(cacheItemIndexartefactsOfPower);
            }
          }
        }

      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed RosterProfile, following RealmString links down to
   * maxDepth. A null object or one past the limit gives null. The cache remembers each object
   * copied so far and the smallest depth it was reached at, so shared or repeated references yield
   * one unmanaged instance. Example: with maxDepth 0 the result has its key, three flags and
   * faction, and all six lists null.
   */
  public static RosterProfile createDetachedCopy(RosterProfile realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }

    // A cache hit at the same or a smaller depth already carries at least as much nested data as
    // this visit would produce.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    RosterProfile unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new RosterProfile();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Already copied at this depth or shallower: that copy is returned as it is.
      if (currentDepth >= cachedObject.minDepth) {
        return (RosterProfile) cachedObject.object;
      }
      unmanagedObject = (RosterProfile) cachedObject.object;
      // Reached now through a shorter path: the same instance is refilled below with deeper lists,
      // and minDepth is lowered so later visits compare against the new depth.
      cachedObject.minDepth = currentDepth;
    }
    com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface unmanagedCopy = (com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) unmanagedObject;
    com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface realmSource = (com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) realmObject;
    // The key is copied onto the unmanaged instance, where the proxy's read-only rule does not
    // apply.
    unmanagedCopy.realmSet$_id(realmSource.realmGet$_id());

    // Deep copy of upgrades
    if (currentDepth == maxDepth) {
      // At the depth limit lists become null rather than empty, so a detached copy can show null
      // for a list the row actually holds.
      unmanagedCopy.realmSet$upgrades(null);
    } else {
      RealmList<RealmString> managedupgradesList = realmSource.realmGet$upgrades();
      RealmList<RealmString> unmanagedupgradesList = new RealmList<RealmString>();
      unmanagedCopy.realmSet$upgrades(unmanagedupgradesList);
      // Items go one level deeper: with currentDepth 0 and maxDepth 2 they are copied at depth 1,
      // and their own links, if any, at depth 2.
      int nextDepth = currentDepth + 1;
      int size = managedupgradesList.size();
      for (int i = 0; i < size; i++) {
        RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createDetachedCopy(managedupgradesList.get(i), nextDepth, maxDepth, cache);
        unmanagedupgradesList.add(item);
      }
    }
    // Scalar fields are copied at every depth, including the limit.
    unmanagedCopy.realmSet$isHero(realmSource.realmGet$isHero());
    unmanagedCopy.realmSet$isUnique(realmSource.realmGet$isUnique());
    unmanagedCopy.realmSet$overridesRole(realmSource.realmGet$overridesRole());
    unmanagedCopy.realmSet$overridingFaction(realmSource.realmGet$overridingFaction());

    // Deep copy of requiredGenerals
    if (currentDepth == maxDepth) {
      // requiredGenerals is cut off at the limit like upgrades, otherwise copied item by item
      // through the RealmString helper.
      unmanagedCopy.realmSet$requiredGenerals(null);
    } else {
      RealmList<RealmString> managedrequiredGeneralsList = realmSource.realmGet$requiredGenerals();
      RealmList<RealmString> unmanagedrequiredGeneralsList = new RealmList<RealmString>();
      unmanagedCopy.realmSet$requiredGenerals(unmanagedrequiredGeneralsList);
      int nextDepth = currentDepth + 1;
      int size = managedrequiredGeneralsList.size();
      for (int i = 0; i < size; i++) {
        RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createDetachedCopy(managedrequiredGeneralsList.get(i), nextDepth, maxDepth, cache);
        unmanagedrequiredGeneralsList.add(item);
      }
    }

    // Deep copy of weapons
    if (currentDepth == maxDepth) {
      // weapons: null at the limit, otherwise a new unmanaged list of detached copies.
      unmanagedCopy.realmSet$weapons(null);
    } else {
      RealmList<RealmString> managedweaponsList = realmSource.realmGet$weapons();
      RealmList<RealmString> unmanagedweaponsList = new RealmList<RealmString>();
      unmanagedCopy.realmSet$weapons(unmanagedweaponsList);
      int nextDepth = currentDepth + 1;
      int size = managedweaponsList.size();
      for (int i = 0; i < size; i++) {
        RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createDetachedCopy(managedweaponsList.get(i), nextDepth, maxDepth, cache);
        unmanagedweaponsList.add(item);
      }
    }

    // Deep copy of specialRules
    if (currentDepth == maxDepth) {
      // specialRules: null at the limit, otherwise a new unmanaged list of detached copies.
      unmanagedCopy.realmSet$specialRules(null);
    } else {
      RealmList<RealmString> managedspecialRulesList = realmSource.realmGet$specialRules();
      RealmList<RealmString> unmanagedspecialRulesList = new RealmList<RealmString>();
      unmanagedCopy.realmSet$specialRules(unmanagedspecialRulesList);
      int nextDepth = currentDepth + 1;
      int size = managedspecialRulesList.size();
      for (int i = 0; i < size; i++) {
        RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createDetachedCopy(managedspecialRulesList.get(i), nextDepth, maxDepth, cache);
        unmanagedspecialRulesList.add(item);
      }
    }

    // Deep copy of commandTraits
    if (currentDepth == maxDepth) {
      // commandTraits: null at the limit, otherwise a new unmanaged list of detached copies.
      unmanagedCopy.realmSet$commandTraits(null);
    } else {
      RealmList<RealmString> managedcommandTraitsList = realmSource.realmGet$commandTraits();
      RealmList<RealmString> unmanagedcommandTraitsList = new RealmList<RealmString>();
      unmanagedCopy.realmSet$commandTraits(unmanagedcommandTraitsList);
      int nextDepth = currentDepth + 1;
      int size = managedcommandTraitsList.size();
      for (int i = 0; i < size; i++) {
        RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createDetachedCopy(managedcommandTraitsList.get(i), nextDepth, maxDepth, cache);
        unmanagedcommandTraitsList.add(item);
      }
    }

    // Deep copy of artefactsOfPower
    if (currentDepth == maxDepth) {
      // artefactsOfPower: null at the limit, otherwise a new unmanaged list of detached copies.
      unmanagedCopy.realmSet$artefactsOfPower(null);
    } else {
      RealmList<RealmString> managedartefactsOfPowerList = realmSource.realmGet$artefactsOfPower();
      RealmList<RealmString> unmanagedartefactsOfPowerList = new RealmList<RealmString>();
      unmanagedCopy.realmSet$artefactsOfPower(unmanagedartefactsOfPowerList);
      int nextDepth = currentDepth + 1;
      int size = managedartefactsOfPowerList.size();
      for (int i = 0; i < size; i++) {
        RealmString item = com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createDetachedCopy(managedartefactsOfPowerList.get(i), nextDepth, maxDepth, cache);
        unmanagedartefactsOfPowerList.add(item);
      }
    }

    return unmanagedObject;
  }

  /**
   * Overwrites every field of the managed realmObject except the key with values from newObject
   * and returns realmObject. List items come from the cache or from the RealmString copyOrUpdate
   * with update fixed at true.
   */
  static RosterProfile update(Realm realm, RosterProfile realmObject, RosterProfile newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface realmObjectTarget = (com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) realmObject;
    com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxyInterface) newObject;
    RealmList<RealmString> upgradesList = realmObjectSource.realmGet$upgrades();
    RealmList<RealmString> upgradesRealmList = realmObjectTarget.realmGet$upgrades();
    // Equal sizes overwrite positions with set, which keeps the target intact even if it is the
    // source list itself. Otherwise the list is cleared and rebuilt, and a null source list leaves
    // it empty. Example: target [x, y, z] and source [a] end as [a].
    if (upgradesList != null && upgradesList.size() == upgradesRealmList.size()) {
      int objects = upgradesList.size();
      for (int i = 0; i < objects; i++) {
        RealmString upgradesItem = upgradesList.get(i);
        RealmString cacheupgrades = (RealmString) cache.get(upgradesItem);
        if (cacheupgrades != null) {
          upgradesRealmList.set(i, cacheupgrades);
        } else {
          upgradesRealmList.set(i, com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, upgradesItem, true, cache));
        }
      }
    } else {
      upgradesRealmList.clear();
      if (upgradesList != null) {
        for (int i = 0; i < upgradesList.size(); i++) {
          RealmString upgradesItem = upgradesList.get(i);
          RealmString cacheupgrades = (RealmString) cache.get(upgradesItem);
          if (cacheupgrades != null) {
            upgradesRealmList.add(cacheupgrades);
          } else {
            upgradesRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, upgradesItem, true, cache));
          }
        }
      }
    }
    // Scalars are written through the proxy setters of the managed target, so they reach the row
    // at once.
    realmObjectTarget.realmSet$isHero(realmObjectSource.realmGet$isHero());
    realmObjectTarget.realmSet$isUnique(realmObjectSource.realmGet$isUnique());
    realmObjectTarget.realmSet$overridesRole(realmObjectSource.realmGet$overridesRole());
    realmObjectTarget.realmSet$overridingFaction(realmObjectSource.realmGet$overridingFaction());
    RealmList<RealmString> requiredGeneralsList = realmObjectSource.realmGet$requiredGenerals();
    RealmList<RealmString> requiredGeneralsRealmList = realmObjectTarget.realmGet$requiredGenerals();
    // requiredGenerals is updated by the same set-or-rebuild rule.
    if (requiredGeneralsList != null && requiredGeneralsList.size() == requiredGeneralsRealmList.size()) {
      int objects = requiredGeneralsList.size();
      for (int i = 0; i < objects; i++) {
        RealmString requiredGeneralsItem = requiredGeneralsList.get(i);
        RealmString cacherequiredGenerals = (RealmString) cache.get(requiredGeneralsItem);
        if (cacherequiredGenerals != null) {
          requiredGeneralsRealmList.set(i, cacherequiredGenerals);
        } else {
          requiredGeneralsRealmList.set(i, com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, requiredGeneralsItem, true, cache));
        }
      }
    } else {
      requiredGeneralsRealmList.clear();
      if (requiredGeneralsList != null) {
        for (int i = 0; i < requiredGeneralsList.size(); i++) {
          RealmString requiredGeneralsItem = requiredGeneralsList.get(i);
          RealmString cacherequiredGenerals = (RealmString) cache.get(requiredGeneralsItem);
          if (cacherequiredGenerals != null) {
            requiredGeneralsRealmList.add(cacherequiredGenerals);
          } else {
            requiredGeneralsRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, requiredGeneralsItem, true, cache));
          }
        }
      }
    }
    RealmList<RealmString> weaponsList = realmObjectSource.realmGet$weapons();
    RealmList<RealmString> weaponsRealmList = realmObjectTarget.realmGet$weapons();
    // weapons is updated by the same set-or-rebuild rule.
    if (weaponsList != null && weaponsList.size() == weaponsRealmList.size()) {
      int objects = weaponsList.size();
      for (int i = 0; i < objects; i++) {
        RealmString weaponsItem = weaponsList.get(i);
        RealmString cacheweapons = (RealmString) cache.get(weaponsItem);
        if (cacheweapons != null) {
          weaponsRealmList.set(i, cacheweapons);
        } else {
          weaponsRealmList.set(i, com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, weaponsItem, true, cache));
        }
      }
    } else {
      weaponsRealmList.clear();
      if (weaponsList != null) {
        for (int i = 0; i < weaponsList.size(); i++) {
          RealmString weaponsItem = weaponsList.get(i);
          RealmString cacheweapons = (RealmString) cache.get(weaponsItem);
          if (cacheweapons != null) {
            weaponsRealmList.add(cacheweapons);
          } else {
            weaponsRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, weaponsItem, true, cache));
          }
        }
      }
    }
    RealmList<RealmString> specialRulesList = realmObjectSource.realmGet$specialRules();
    RealmList<RealmString> specialRulesRealmList = realmObjectTarget.realmGet$specialRules();
    // specialRules is updated by the same set-or-rebuild rule.
    if (specialRulesList != null && specialRulesList.size() == specialRulesRealmList.size()) {
      int objects = specialRulesList.size();
      for (int i = 0; i < objects; i++) {
        RealmString specialRulesItem = specialRulesList.get(i);
        RealmString cachespecialRules = (RealmString) cache.get(specialRulesItem);
        if (cachespecialRules != null) {
          specialRulesRealmList.set(i, cachespecialRules);
        } else {
          specialRulesRealmList.set(i, com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, specialRulesItem, true, cache));
        }
      }
    } else {
      specialRulesRealmList.clear();
      if (specialRulesList != null) {
        for (int i = 0; i < specialRulesList.size(); i++) {
          RealmString specialRulesItem = specialRulesList.get(i);
          RealmString cachespecialRules = (RealmString) cache.get(specialRulesItem);
          if (cachespecialRules != null) {
            specialRulesRealmList.add(cachespecialRules);
          } else {
            specialRulesRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, specialRulesItem, true, cache));
          }
        }
      }
    }
    RealmList<RealmString> commandTraitsList = realmObjectSource.realmGet$commandTraits();
    RealmList<RealmString> commandTraitsRealmList = realmObjectTarget.realmGet$commandTraits();
    // commandTraits is updated by the same set-or-rebuild rule.
    if (commandTraitsList != null && commandTraitsList.size() == commandTraitsRealmList.size()) {
      int objects = commandTraitsList.size();
      for (int i = 0; i < objects; i++) {
        RealmString commandTraitsItem = commandTraitsList.get(i);
        RealmString cachecommandTraits = (RealmString) cache.get(commandTraitsItem);
        if (cachecommandTraits != null) {
          commandTraitsRealmList.set(i, cachecommandTraits);
        } else {
          commandTraitsRealmList.set(i, com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, commandTraitsItem, true, cache));
        }
      }
    } else {
      commandTraitsRealmList.clear();
      if (commandTraitsList != null) {
        for (int i = 0; i < commandTraitsList.size(); i++) {
          RealmString commandTraitsItem = commandTraitsList.get(i);
          RealmString cachecommandTraits = (RealmString) cache.get(commandTraitsItem);
          if (cachecommandTraits != null) {
            commandTraitsRealmList.add(cachecommandTraits);
          } else {
            commandTraitsRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, commandTraitsItem, true, cache));
          }
        }
      }
    }
    RealmList<RealmString> artefactsOfPowerList = realmObjectSource.realmGet$artefactsOfPower();
    RealmList<RealmString> artefactsOfPowerRealmList = realmObjectTarget.realmGet$artefactsOfPower();
    // artefactsOfPower is updated by the same set-or-rebuild rule.
    if (artefactsOfPowerList != null && artefactsOfPowerList.size() == artefactsOfPowerRealmList.size()) {
      int objects = artefactsOfPowerList.size();
      for (int i = 0; i < objects; i++) {
        RealmString artefactsOfPowerItem = artefactsOfPowerList.get(i);
        RealmString cacheartefactsOfPower = (RealmString) cache.get(artefactsOfPowerItem);
        if (cacheartefactsOfPower != null) {
          artefactsOfPowerRealmList.set(i, cacheartefactsOfPower);
        } else {
          artefactsOfPowerRealmList.set(i, com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, artefactsOfPowerItem, true, cache));
        }
      }
    } else {
      artefactsOfPowerRealmList.clear();
      if (artefactsOfPowerList != null) {
        for (int i = 0; i < artefactsOfPowerList.size(); i++) {
          RealmString artefactsOfPowerItem = artefactsOfPowerList.get(i);
          RealmString cacheartefactsOfPower = (RealmString) cache.get(artefactsOfPowerItem);
          if (cacheartefactsOfPower != null) {
            artefactsOfPowerRealmList.add(cacheartefactsOfPower);
          } else {
            artefactsOfPowerRealmList.add(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, artefactsOfPowerItem, true, cache));
          }
        }
      }
    }
    return realmObject;
  }

  /**
   * Returns "Invalid object" for a deleted row or an unusable Realm instead of throwing. Otherwise
   * each field appears in braces; lists show only their size, e.g.
   * {upgrades:RealmList<RealmString>[3]}, and a null string prints as null.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("RosterProfile = proxy[");
    stringBuilder.append("{_id:");
    stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{upgrades:");
    stringBuilder.append("RealmList<RealmString>[").append(realmGet$upgrades().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isHero:");
    stringBuilder.append(realmGet$isHero());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isUnique:");
    stringBuilder.append(realmGet$isUnique());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{overridesRole:");
    stringBuilder.append(realmGet$overridesRole());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{overridingFaction:");
    stringBuilder.append(realmGet$overridingFaction() != null ? realmGet$overridingFaction() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{requiredGenerals:");
    stringBuilder.append("RealmList<RealmString>[").append(realmGet$requiredGenerals().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{weapons:");
    stringBuilder.append("RealmList<RealmString>[").append(realmGet$weapons().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{specialRules:");
    stringBuilder.append("RealmList<RealmString>[").append(realmGet$specialRules().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{commandTraits:");
    stringBuilder.append("RealmList<RealmString>[").append(realmGet$commandTraits().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{artefactsOfPower:");
    stringBuilder.append("RealmList<RealmString>[").append(realmGet$artefactsOfPower().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Gives the cache-aware helpers and other Realm code access to this proxy's Realm and row; it is
   * null before injection.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes the row's identity, not its contents: Realm file path, table name and row index, folded
   * with the usual 17 and 31 multipliers. The 64-bit index is reduced by XORing its upper half
   * into its lower half before the int cast, so index 5 contributes 5. Proxies that are equal
   * under equals produce the same hash.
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
   * Realm file, whatever their field values. An unmanaged RosterProfile never equals a proxy,
   * because the getClass test fails.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy aRosterProfile = (com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aRosterProfile.proxyState.getRealm$realm().getPath();
    // Comparison that allows null: two null paths count as equal, and a null path never equals a
    // non-null one.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aRosterProfile.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Identity ends at the row index; two proxy instances over one row compare equal.
    if (proxyState.getRow$realm().getIndex() != aRosterProfile.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }
}
