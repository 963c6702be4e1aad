/*
 * Binds the BattalionWarscroll model to one row of a Realm table. Each realmGet$/realmSet$
 * override reads or writes a column of the row held in proxyState, using column indexes that
 * BattalionWarscrollColumnInfo looks up by name. A proxy takes its Realm, row, column info,
 * default-value flag and excluded fields from the thread's BaseRealm.objectContext in
 * realm$injectObjectContext, so every static path that builds one first sets that context and
 * clears it in a finally block. The static methods move data in and out: JSON objects and streams,
 * copyOrUpdate/copy/update between objects, insert/insertOrUpdate by direct native writes, and
 * createDetachedCopy for unmanaged copies limited by depth. Link lists to BattalionOrganisation
 * and Ability are filled through those classes' proxies, and each operation shares one identity
 * cache so each source object maps to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.melvoto.ageofsigmar.warscrolls.models.Ability;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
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
 * Subclass of the model whose overrides send every field access to the stored row instead of Java
 * fields. It only works once proxyState has been assigned. It also implements RealmObjectProxy, so
 * static code and other proxies can reach the row and Realm through realmGet$proxyState.
 */
public class com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy extends com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll
    implements RealmObjectProxy, com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface {

    /**
     * Column indexes for the BattalionWarscroll table, resolved once from the stored schema and
     * handed to each proxy through the object context. The fields must stay in step with the 24
     * properties declared in createExpectedObjectSchemaInfo and with both copy methods below.
     */
    static final class BattalionWarscrollColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field holds the native column index of the property of the same name.
         * Getters, setters and the native insert calls pass these numbers directly, so no column
         * is looked up by name on an ordinary field access.
         */
        long idIndex;
        long nameIndex;
        long allegianceIndex;
        long factionIndex;
        long grandAllianceIndex;
        long aboutIndex;
        long imageUrlIndex;
        long organisationIndex;
        long organisationFootnoteIndex;
        long abilitiesIndex;
        long commandAbilitiesIndex;
        long magicBlurbIndex;
        long magicAbilitiesIndex;
        long artefactGroupTitleIndex;
        long artefactBlurbIndex;
        long artefactsIndex;
        long commandTraitBlurbIndex;
        long commandTraitsIndex;
        long pointsIndex;
        long notesIndex;
        long legacyIDIndex;
        long requiredDivisionNameIndex;
        long requiredProductsIndex;
        long lastUpdatedIndex;

        /**
         * Fills every index by looking up its property name in the schema actually stored in the
         * file. The 24 passed to the base is the column count, so adding a property means changing
         * that count, adding a field, a line here and a line in copy.
         */
        BattalionWarscrollColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            // Uses the internal class name, the same string that getSimpleClassName and
            // ClassNameHelper return and that the schema builder registers.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BattalionWarscroll");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.allegianceIndex = addColumnDetails("allegiance", "allegiance", objectSchemaInfo);
            this.factionIndex = addColumnDetails("faction", "faction", objectSchemaInfo);
            this.grandAllianceIndex = addColumnDetails("grandAlliance", "grandAlliance", objectSchemaInfo);
            this.aboutIndex = addColumnDetails("about", "about", objectSchemaInfo);
            this.imageUrlIndex = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.organisationIndex = addColumnDetails("organisation", "organisation", objectSchemaInfo);
            this.organisationFootnoteIndex = addColumnDetails("organisationFootnote", "organisationFootnote", objectSchemaInfo);
            this.abilitiesIndex = addColumnDetails("abilities", "abilities", objectSchemaInfo);
            this.commandAbilitiesIndex = addColumnDetails("commandAbilities", "commandAbilities", objectSchemaInfo);
            this.magicBlurbIndex = addColumnDetails("magicBlurb", "magicBlurb", objectSchemaInfo);
            this.magicAbilitiesIndex = addColumnDetails("magicAbilities", "magicAbilities", objectSchemaInfo);
            this.artefactGroupTitleIndex = addColumnDetails("artefactGroupTitle", "artefactGroupTitle", objectSchemaInfo);
            this.artefactBlurbIndex = addColumnDetails("artefactBlurb", "artefactBlurb", objectSchemaInfo);
            this.artefactsIndex = addColumnDetails("artefacts", "artefacts", objectSchemaInfo);
            this.commandTraitBlurbIndex = addColumnDetails("commandTraitBlurb", "commandTraitBlurb", objectSchemaInfo);
            this.commandTraitsIndex = addColumnDetails("commandTraits", "commandTraits", objectSchemaInfo);
            this.pointsIndex = addColumnDetails("points", "points", objectSchemaInfo);
            this.notesIndex = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.legacyIDIndex = addColumnDetails("legacyID", "legacyID", objectSchemaInfo);
            this.requiredDivisionNameIndex = addColumnDetails("requiredDivisionName", "requiredDivisionName", objectSchemaInfo);
            this.requiredProductsIndex = addColumnDetails("requiredProducts", "requiredProducts", objectSchemaInfo);
            this.lastUpdatedIndex = addColumnDetails("lastUpdated", "lastUpdated", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base copies its own state and takes the
         * mutable flag, then copy(src, this) fills in the 24 index fields, which would otherwise
         * stay 0.
         */
        BattalionWarscrollColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BattalionWarscrollColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BattalionWarscrollColumnInfo src = (BattalionWarscrollColumnInfo) rawSrc;
            final BattalionWarscrollColumnInfo dst = (BattalionWarscrollColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.allegianceIndex = src.allegianceIndex;
            dst.factionIndex = src.factionIndex;
            dst.grandAllianceIndex = src.grandAllianceIndex;
            dst.aboutIndex = src.aboutIndex;
            dst.imageUrlIndex = src.imageUrlIndex;
            dst.organisationIndex = src.organisationIndex;
            dst.organisationFootnoteIndex = src.organisationFootnoteIndex;
            dst.abilitiesIndex = src.abilitiesIndex;
            dst.commandAbilitiesIndex = src.commandAbilitiesIndex;
            dst.magicBlurbIndex = src.magicBlurbIndex;
            dst.magicAbilitiesIndex = src.magicAbilitiesIndex;
            dst.artefactGroupTitleIndex = src.artefactGroupTitleIndex;
            dst.artefactBlurbIndex = src.artefactBlurbIndex;
            dst.artefactsIndex = src.artefactsIndex;
            dst.commandTraitBlurbIndex = src.commandTraitBlurbIndex;
            dst.commandTraitsIndex = src.commandTraitsIndex;
            dst.pointsIndex = src.pointsIndex;
            dst.notesIndex = src.notesIndex;
            dst.legacyIDIndex = src.legacyIDIndex;
            dst.requiredDivisionNameIndex = src.requiredDivisionNameIndex;
            dst.requiredProductsIndex = src.requiredProductsIndex;
            dst.lastUpdatedIndex = src.lastUpdatedIndex;
        }
    }

    /**
     * Built once when the class loads, so every call to getExpectedObjectSchemaInfo returns this
     * same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext. Every accessor reads indexes from it, so it must
     * be set before any field is touched.
     */
    private BattalionWarscrollColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the construction state, the default-value flag and the excluded
     * fields. All accessors consult it, and equals and hashCode compare the Realm path and row it
     * holds.
     */
    private ProxyState<com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll> proxyState;
    /**
     * These eight fields hold the list wrappers. Each is created the first time its getter runs
     * and then returned on every later call. The list setters do not touch these fields; they
     * write through a fresh OsList for the same column.
     */
    private RealmList<java.lang.String> allegianceRealmList;
    private RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation> organisationRealmList;
    private RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> abilitiesRealmList;
    private RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> commandAbilitiesRealmList;
    private RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> magicAbilitiesRealmList;
    private RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> artefactsRealmList;
    private RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> commandTraitsRealmList;
    private RealmList<java.lang.String> requiredProductsRealmList;

    /**
     * proxyState has no initializer, so realm$injectObjectContext must already have assigned it
     * when this body runs; otherwise this line throws NullPointerException. Marking construction
     * finished ends the phase in which setters take their isUnderConstruction branch.
     */
    com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so setting it, constructing and clearing must all happen on
        // the same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BattalionWarscrollColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and excluded fields control whether setters called during
        // construction write anything; see realmSet$name and the list setters.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(java.lang.String value) {
        // Primary Key
        if (proxyState.isUnderConstruction()) {
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // the primary key is not allowed to be changed when the object has been created.
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            // When acceptDefaultValue is false, assignments made during construction are dropped.
            // That is the case when createOrUpdateUsingJsonObject or copyOrUpdate bind an existing
            // row, so the stored value survives construction.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            // The trailing true is the one difference from the post-construction write, which goes
            // through the row object instead of the table.
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @Override
    public RealmList<java.lang.String> realmGet$allegiance() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (allegianceRealmList != null) {
            return allegianceRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.allegianceIndex, RealmFieldType.STRING_LIST);
            allegianceRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return allegianceRealmList;
        }
    }

    @Override
    public void realmSet$allegiance(RealmList<java.lang.String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject lists a field here when its JSON supplies the list, so
            // nothing assigned during construction is written only to be replaced moments later.
            if (proxyState.getExcludeFields$realm().contains("allegiance")) {
                return;
            }
        }
        // Past the construction checks, both phases share the same write code for this list.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.allegianceIndex, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.String linkedObject : value) {
            if (linkedObject == null) {
                // Elements are required by the schema declaration for this list, which is why
                // nulls are refused here.
                throw new IllegalArgumentException("Storing 'null' into allegiance' is not allowed by the schema.");
            }
            osList.addString(linkedObject);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$faction() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.factionIndex);
    }

    @Override
    public void realmSet$faction(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'faction' to null.");
            }
            row.getTable().setString(columnInfo.factionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'faction' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.factionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$grandAlliance() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.grandAllianceIndex);
    }

    @Override
    public void realmSet$grandAlliance(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'grandAlliance' to null.");
            }
            row.getTable().setString(columnInfo.grandAllianceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'grandAlliance' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.grandAllianceIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$about() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aboutIndex);
    }

    @Override
    public void realmSet$about(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.aboutIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.aboutIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aboutIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.aboutIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$imageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageUrlIndex);
    }

    @Override
    public void realmSet$imageUrl(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'imageUrl' to null.");
            }
            row.getTable().setString(columnInfo.imageUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'imageUrl' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.imageUrlIndex, value);
    }

    @Override
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation> realmGet$organisation() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (organisationRealmList != null) {
            return organisationRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.organisationIndex);
            organisationRealmList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation>(com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation.class, osList, proxyState.getRealm$realm());
            return organisationRealmList;
        }
    }

    @Override
    public void realmSet$organisation(RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("organisation")) {
                return;
            }
            // in user's migration or @DefaultValue context, all the elements in `value` need to be managed by Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation> original = value;
                value = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation>();
                for (com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.organisationIndex);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            // Example: stored links to rows [4, 7, 9] and a new list of three objects at rows [2,
            // 7, 5] give setRow at positions 0, 1 and 2 with nothing removed. A new list of two
            // objects would instead remove all three links and then add two.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation linkedObject = value.get(i);
                // Each element is validated before its row index is read. The cast requires every
                // element to be a proxy with a row by this point.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Reached on a length mismatch or a null argument. The removeAll comes first, so null
            // leaves an empty list rather than keeping the old links.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$organisationFootnote() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.organisationFootnoteIndex);
    }

    @Override
    public void realmSet$organisationFootnote(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.organisationFootnoteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.organisationFootnoteIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.organisationFootnoteIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.organisationFootnoteIndex, value);
    }

    @Override
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> realmGet$abilities() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (abilitiesRealmList != null) {
            return abilitiesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.abilitiesIndex);
            abilitiesRealmList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>(com.melvoto.ageofsigmar.warscrolls.models.Ability.class, osList, proxyState.getRealm$realm());
            return abilitiesRealmList;
        }
    }

    @Override
    public void realmSet$abilities(RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import will fill abilities itself.
            if (proxyState.getExcludeFields$realm().contains("abilities")) {
                return;
            }
            // in user's migration or @DefaultValue context, all the elements in `value` need to be managed by Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> original = value;
                value = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>();
                for (com.melvoto.ageofsigmar.warscrolls.models.Ability item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.abilitiesIndex);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability linkedObject = value.get(i);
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
                com.melvoto.ageofsigmar.warscrolls.models.Ability linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> realmGet$commandAbilities() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (commandAbilitiesRealmList != null) {
            return commandAbilitiesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandAbilitiesIndex);
            commandAbilitiesRealmList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>(com.melvoto.ageofsigmar.warscrolls.models.Ability.class, osList, proxyState.getRealm$realm());
            return commandAbilitiesRealmList;
        }
    }

    @Override
    public void realmSet$commandAbilities(RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("commandAbilities")) {
                return;
            }
            // in user's migration or @DefaultValue context, all the elements in `value` need to be managed by Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> original = value;
                value = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>();
                for (com.melvoto.ageofsigmar.warscrolls.models.Ability item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandAbilitiesIndex);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability linkedObject = value.get(i);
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
                com.melvoto.ageofsigmar.warscrolls.models.Ability linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$magicBlurb() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.magicBlurbIndex);
    }

    @Override
    public void realmSet$magicBlurb(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.magicBlurbIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.magicBlurbIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.magicBlurbIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.magicBlurbIndex, value);
    }

    @Override
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> realmGet$magicAbilities() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (magicAbilitiesRealmList != null) {
            return magicAbilitiesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.magicAbilitiesIndex);
            magicAbilitiesRealmList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>(com.melvoto.ageofsigmar.warscrolls.models.Ability.class, osList, proxyState.getRealm$realm());
            return magicAbilitiesRealmList;
        }
    }

    @Override
    public void realmSet$magicAbilities(RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("magicAbilities")) {
                return;
            }
            // in user's migration or @DefaultValue context, all the elements in `value` need to be managed by Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> original = value;
                value = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>();
                for (com.melvoto.ageofsigmar.warscrolls.models.Ability item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.magicAbilitiesIndex);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability linkedObject = value.get(i);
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
                com.melvoto.ageofsigmar.warscrolls.models.Ability linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$artefactGroupTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.artefactGroupTitleIndex);
    }

    @Override
    public void realmSet$artefactGroupTitle(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.artefactGroupTitleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.artefactGroupTitleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.artefactGroupTitleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.artefactGroupTitleIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$artefactBlurb() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.artefactBlurbIndex);
    }

    @Override
    public void realmSet$artefactBlurb(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.artefactBlurbIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.artefactBlurbIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.artefactBlurbIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.artefactBlurbIndex, value);
    }

    @Override
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> realmGet$artefacts() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (artefactsRealmList != null) {
            return artefactsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.artefactsIndex);
            artefactsRealmList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>(com.melvoto.ageofsigmar.warscrolls.models.Ability.class, osList, proxyState.getRealm$realm());
            return artefactsRealmList;
        }
    }

    @Override
    public void realmSet$artefacts(RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("artefacts")) {
                return;
            }
            // in user's migration or @DefaultValue context, all the elements in `value` need to be managed by Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> original = value;
                value = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>();
                for (com.melvoto.ageofsigmar.warscrolls.models.Ability item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.artefactsIndex);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability linkedObject = value.get(i);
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
                com.melvoto.ageofsigmar.warscrolls.models.Ability linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$commandTraitBlurb() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.commandTraitBlurbIndex);
    }

    @Override
    public void realmSet$commandTraitBlurb(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.commandTraitBlurbIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.commandTraitBlurbIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commandTraitBlurbIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.commandTraitBlurbIndex, value);
    }

    @Override
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> realmGet$commandTraits() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (commandTraitsRealmList != null) {
            return commandTraitsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandTraitsIndex);
            commandTraitsRealmList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>(com.melvoto.ageofsigmar.warscrolls.models.Ability.class, osList, proxyState.getRealm$realm());
            return commandTraitsRealmList;
        }
    }

    @Override
    public void realmSet$commandTraits(RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("commandTraits")) {
                return;
            }
            // in user's migration or @DefaultValue context, all the elements in `value` need to be managed by Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> original = value;
                value = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>();
                for (com.melvoto.ageofsigmar.warscrolls.models.Ability item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.commandTraitsIndex);
        // Lists of equal length are updated element by element.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability linkedObject = value.get(i);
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
                com.melvoto.ageofsigmar.warscrolls.models.Ability linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public int realmGet$points() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pointsIndex);
    }

    @Override
    public void realmSet$points(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.pointsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pointsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.notesIndex);
    }

    @Override
    public void realmSet$notes(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.notesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.notesIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$legacyID() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.legacyIDIndex);
    }

    @Override
    public void realmSet$legacyID(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.legacyIDIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.legacyIDIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.legacyIDIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.legacyIDIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.lang.String realmGet$requiredDivisionName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.requiredDivisionNameIndex);
    }

    @Override
    public void realmSet$requiredDivisionName(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requiredDivisionNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.requiredDivisionNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requiredDivisionNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.requiredDivisionNameIndex, value);
    }

    @Override
    public RealmList<java.lang.String> realmGet$requiredProducts() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (requiredProductsRealmList != null) {
            return requiredProductsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.requiredProductsIndex, RealmFieldType.STRING_LIST);
            requiredProductsRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return requiredProductsRealmList;
        }
    }

    @Override
    public void realmSet$requiredProducts(RealmList<java.lang.String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("requiredProducts")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.requiredProductsIndex, RealmFieldType.STRING_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.String linkedObject : value) {
            if (linkedObject == null) {
                throw new IllegalArgumentException("Storing 'null' into requiredProducts' is not allowed by the schema.");
            }
            osList.addString(linkedObject);
        }
    }

    @Override
    public double realmGet$lastUpdated() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.lastUpdatedIndex);
    }

    @Override
    public void realmSet$lastUpdated(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.lastUpdatedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.lastUpdatedIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares the table this proxy expects: 24 persisted properties and no computed ones, in
        // the same order as the column info fields. name, faction, grandAlliance and imageUrl are
        // declared required, matching the setters that reject null for them. The two string value
        // lists are declared with required elements, matching the setters that refuse null items.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BattalionWarscroll", 24, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, true);
        builder.addPersistedValueListProperty("allegiance", RealmFieldType.STRING_LIST, true);
        builder.addPersistedProperty("faction", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("grandAlliance", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("about", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("imageUrl", RealmFieldType.STRING, false, false, true);
        // Link lists name their target by internal class name. abilities, commandAbilities,
        // magicAbilities, artefacts and commandTraits all point at the same Ability table.
        builder.addPersistedLinkProperty("organisation", RealmFieldType.LIST, "BattalionOrganisation");
        builder.addPersistedProperty("organisationFootnote", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("abilities", RealmFieldType.LIST, "Ability");
        builder.addPersistedLinkProperty("commandAbilities", RealmFieldType.LIST, "Ability");
        builder.addPersistedProperty("magicBlurb", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("magicAbilities", RealmFieldType.LIST, "Ability");
        builder.addPersistedProperty("artefactGroupTitle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("artefactBlurb", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("artefacts", RealmFieldType.LIST, "Ability");
        builder.addPersistedProperty("commandTraitBlurb", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("commandTraits", RealmFieldType.LIST, "Ability");
        // points and lastUpdated are required numbers, which is why an explicit JSON null for
        // either throws in both JSON readers.
        builder.addPersistedProperty("points", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("legacyID", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("requiredDivisionName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedValueListProperty("requiredProducts", RealmFieldType.STRING_LIST, true);
        builder.addPersistedProperty("lastUpdated", RealmFieldType.DOUBLE, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built once at class load by createExpectedObjectSchemaInfo.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the schema of a particular opened file, producing the column
     * info that the proxies of that file receive.
     */
    public static BattalionWarscrollColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BattalionWarscrollColumnInfo(schemaInfo);
    }

    /**
     * The same internal name used for the schema and for table lookups.
     */
    public static String getSimpleClassName() {
        return "BattalionWarscroll";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BattalionWarscroll";
    }

    /**
     * Finds or creates the row for json's id and then applies only the keys present in json, so
     * absent keys keep the row's current values. With update true and a matching id, the existing
     * row is bound to a new proxy. Otherwise a new row is created, and a missing 'id' key throws.
     * Objects inside link arrays go through the child proxies recursively with the same update
     * flag.
     */
    public static BattalionWarscroll createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Capacity 8 matches the eight list fields that can be excluded below.
        final List<String> excludeFields = new ArrayList<String>(8);
        com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(BattalionWarscroll.class);
            long pkColumnIndex = ((BattalionWarscrollColumnInfo) realm.getSchema().getColumnInfo(BattalionWarscroll.class)).idIndex;
            // -1 means no row. A JSON null id leaves it at -1, so that case always goes on to
            // create a new row.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is filled only for the constructor call, which reads it in
                // realm$injectObjectContext, and it is cleared in finally even if construction
                // throws. The false flag stops construction-time assignments from overwriting the
                // stored values.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BattalionWarscroll.class), false, Collections.<String>emptyList());
                    obj = new com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the id.
        if (obj == null) {
            // Each list key present in json is added to excludeFields, so the list setters do
            // nothing for it during construction; the JSON list is applied further down.
            if (json.has("allegiance")) {
                excludeFields.add("allegiance");
            }
            if (json.has("organisation")) {
                excludeFields.add("organisation");
            }
            if (json.has("abilities")) {
                excludeFields.add("abilities");
            }
            if (json.has("commandAbilities")) {
                excludeFields.add("commandAbilities");
            }
            if (json.has("magicAbilities")) {
                excludeFields.add("magicAbilities");
            }
            if (json.has("artefacts")) {
                excludeFields.add("artefacts");
            }
            if (json.has("commandTraits")) {
                excludeFields.add("commandTraits");
            }
            if (json.has("requiredProducts")) {
                excludeFields.add("requiredProducts");
            }
            // The key must exist even when its value is null; a null id is passed on as a null
            // primary key.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy) realm.createObjectInternal(BattalionWarscroll.class, null, true, excludeFields);
            } else {
                obj = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy) realm.createObjectInternal(BattalionWarscroll.class, json.getString("id"), true, excludeFields);
            }
        }

        // From here the same code serves both a bound existing row and a new one. It goes through
        // the proxy setters, which are past construction and therefore fully checked.
        final com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) obj;
        if (json.has("name")) {
            // A JSON null here reaches realmSet$name(null), which throws because name is required.
            // The same happens for faction, grandAlliance and imageUrl.
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name(json.getString("name"));
            }
        }
        // The string list is handed to ProxyUtils along with its key rather than read inline like
        // the scalar fields.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$allegiance(), json, "allegiance");
        if (json.has("faction")) {
            if (json.isNull("faction")) {
                objProxy.realmSet$faction(null);
            } else {
                objProxy.realmSet$faction(json.getString("faction"));
            }
        }
        if (json.has("grandAlliance")) {
            if (json.isNull("grandAlliance")) {
                objProxy.realmSet$grandAlliance(null);
            } else {
                objProxy.realmSet$grandAlliance(json.getString("grandAlliance"));
            }
        }
        // about is optional, so a JSON null stores a null cell instead of failing.
        if (json.has("about")) {
            if (json.isNull("about")) {
                objProxy.realmSet$about(null);
            } else {
                objProxy.realmSet$about(json.getString("about"));
            }
        }
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                objProxy.realmSet$imageUrl(null);
            } else {
                objProxy.realmSet$imageUrl(json.getString("imageUrl"));
            }
        }
        // A JSON null clears the links through the setter. An array first clears the list and then
        // appends one child per element, each created or updated by the BattalionOrganisation
        // proxy. Example: an array of two objects yields exactly two links, whatever was stored
        // before.
        if (json.has("organisation")) {
            if (json.isNull("organisation")) {
                objProxy.realmSet$organisation(null);
            } else {
                // Clearing first means a shorter array removes the surplus links instead of
                // leaving them at the end.
                objProxy.realmGet$organisation().clear();
                JSONArray array = json.getJSONArray("organisation");
                for (int i = 0; i < array.length(); i++) {
                    BattalionOrganisation item = com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$organisation().add(item);
                }
            }
        }
        if (json.has("organisationFootnote")) {
            if (json.isNull("organisationFootnote")) {
                objProxy.realmSet$organisationFootnote(null);
            } else {
                objProxy.realmSet$organisationFootnote(json.getString("organisationFootnote"));
            }
        }
        // Same scheme as organisation, with each element created or updated by the Ability proxy.
        if (json.has("abilities")) {
            if (json.isNull("abilities")) {
                objProxy.realmSet$abilities(null);
            } else {
                objProxy.realmGet$abilities().clear();
                JSONArray array = json.getJSONArray("abilities");
                for (int i = 0; i < array.length(); i++) {
                    Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$abilities().add(item);
                }
            }
        }
        // Same scheme for commandAbilities; the children land in the shared Ability table.
        if (json.has("commandAbilities")) {
            if (json.isNull("commandAbilities")) {
                objProxy.realmSet$commandAbilities(null);
            } else {
                objProxy.realmGet$commandAbilities().clear();
                JSONArray array = json.getJSONArray("commandAbilities");
                for (int i = 0; i < array.length(); i++) {
                    Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$commandAbilities().add(item);
                }
            }
        }
        if (json.has("magicBlurb")) {
            if (json.isNull("magicBlurb")) {
                objProxy.realmSet$magicBlurb(null);
            } else {
                objProxy.realmSet$magicBlurb(json.getString("magicBlurb"));
            }
        }
        // Same scheme for magicAbilities.
        if (json.has("magicAbilities")) {
            if (json.isNull("magicAbilities")) {
                objProxy.realmSet$magicAbilities(null);
            } else {
                objProxy.realmGet$magicAbilities().clear();
                JSONArray array = json.getJSONArray("magicAbilities");
                for (int i = 0; i < array.length(); i++) {
                    Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$magicAbilities().add(item);
                }
            }
        }
        if (json.has("artefactGroupTitle")) {
            if (json.isNull("artefactGroupTitle")) {
                objProxy.realmSet$artefactGroupTitle(null);
            } else {
                objProxy.realmSet$artefactGroupTitle(json.getString("artefactGroupTitle"));
            }
        }
        if (json.has("artefactBlurb")) {
            if (json.isNull("artefactBlurb")) {
                objProxy.realmSet$artefactBlurb(null);
            } else {
                objProxy.realmSet$artefactBlurb(json.getString("artefactBlurb"));
            }
        }
        // Same scheme for artefacts.
        if (json.has("artefacts")) {
            if (json.isNull("artefacts")) {
                objProxy.realmSet$artefacts(null);
            } else {
                objProxy.realmGet$artefacts().clear();
                JSONArray array = json.getJSONArray("artefacts");
                for (int i = 0; i < array.length(); i++) {
                    Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$artefacts().add(item);
                }
            }
        }
        if (json.has("commandTraitBlurb")) {
            if (json.isNull("commandTraitBlurb")) {
                objProxy.realmSet$commandTraitBlurb(null);
            } else {
                objProxy.realmSet$commandTraitBlurb(json.getString("commandTraitBlurb"));
            }
        }
        // Same scheme for commandTraits.
        if (json.has("commandTraits")) {
            if (json.isNull("commandTraits")) {
                objProxy.realmSet$commandTraits(null);
            } else {
                objProxy.realmGet$commandTraits().clear();
                JSONArray array = json.getJSONArray("commandTraits");
                for (int i = 0; i < array.length(); i++) {
                    Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$commandTraits().add(item);
                }
            }
        }
        // points has no null form, so an explicit JSON null throws; the (int) cast leaves getInt's
        // value unchanged.
        if (json.has("points")) {
            if (json.isNull("points")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
            } else {
                objProxy.realmSet$points((int) json.getInt("points"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                objProxy.realmSet$notes(null);
            } else {
                objProxy.realmSet$notes(json.getString("notes"));
            }
        }
        if (json.has("legacyID")) {
            if (json.isNull("legacyID")) {
                objProxy.realmSet$legacyID(null);
            } else {
                objProxy.realmSet$legacyID(json.getString("legacyID"));
            }
        }
        if (json.has("requiredDivisionName")) {
            if (json.isNull("requiredDivisionName")) {
                objProxy.realmSet$requiredDivisionName(null);
            } else {
                objProxy.realmSet$requiredDivisionName(json.getString("requiredDivisionName"));
            }
        }
        // Applied unconditionally, like allegiance, leaving ProxyUtils to act on whether the key
        // is present.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$requiredProducts(), json, "requiredProducts");
        // lastUpdated is required as well, so a JSON null throws. A missing key leaves the stored
        // value as it was.
        if (json.has("lastUpdated")) {
            if (json.isNull("lastUpdated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastUpdated' to null.");
            } else {
                objProxy.realmSet$lastUpdated((double) json.getDouble("lastUpdated"));
            }
        }
        // Returns the proxy, whose row already holds every write made above.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged BattalionWarscroll and copies it
     * into the Realm at the end with copyToRealm. Unlike the JSONObject path, it has no update
     * mode and never looks up an existing row by id.
     */
    public static BattalionWarscroll createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        // obj's runtime type is the plain model, so the realmSet$ calls below run the model
        // class's own methods. None of this proxy's null or primary-key checks apply until
        // copyToRealm.
        final BattalionWarscroll obj = new BattalionWarscroll();
        final com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek lets a JSON null be consumed with skipValue before null is passed on,
                // because nextString rejects a null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set whether the id was a string or null; only a missing key fails the check
                // after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("allegiance")) {
                // ProxyUtils consumes the whole string array from the stream, and the resulting
                // list replaces the model's list.
                objProxy.realmSet$allegiance(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("faction")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$faction(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$faction(null);
                }
            } else if (name.equals("grandAlliance")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$grandAlliance(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$grandAlliance(null);
                }
            } else if (name.equals("about")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$about(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$about(null);
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$imageUrl(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$imageUrl(null);
                }
            } else if (name.equals("organisation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$organisation(null);
                } else {
                    // The model's list is replaced with a new empty RealmList before the array is
                    // read. Each element is parsed by the BattalionOrganisation proxy and
                    // appended, so array order is kept.
                    objProxy.realmSet$organisation(new RealmList<BattalionOrganisation>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BattalionOrganisation item = com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$organisation().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("organisationFootnote")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$organisationFootnote(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$organisationFootnote(null);
                }
            } else if (name.equals("abilities")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$abilities(null);
                } else {
                    // Same pattern for abilities, with each element parsed by the Ability proxy.
                    objProxy.realmSet$abilities(new RealmList<Ability>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$abilities().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("commandAbilities")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$commandAbilities(null);
                } else {
                    // Same pattern for commandAbilities.
                    objProxy.realmSet$commandAbilities(new RealmList<Ability>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$commandAbilities().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("magicBlurb")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$magicBlurb(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$magicBlurb(null);
                }
            } else if (name.equals("magicAbilities")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$magicAbilities(null);
                } else {
                    // Same pattern for magicAbilities.
                    objProxy.realmSet$magicAbilities(new RealmList<Ability>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$magicAbilities().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("artefactGroupTitle")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$artefactGroupTitle(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$artefactGroupTitle(null);
                }
            } else if (name.equals("artefactBlurb")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$artefactBlurb(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$artefactBlurb(null);
                }
            } else if (name.equals("artefacts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$artefacts(null);
                } else {
                    // Same pattern for artefacts.
                    objProxy.realmSet$artefacts(new RealmList<Ability>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$artefacts().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("commandTraitBlurb")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$commandTraitBlurb(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$commandTraitBlurb(null);
                }
            } else if (name.equals("commandTraits")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$commandTraits(null);
                } else {
                    // Same pattern for commandTraits.
                    objProxy.realmSet$commandTraits(new RealmList<Ability>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$commandTraits().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("points")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt consumes the number token. A null token is skipped first and then
                    // rejected, because points is required.
                    objProxy.realmSet$points((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
                }
            } else if (name.equals("notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$notes(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$notes(null);
                }
            } else if (name.equals("legacyID")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$legacyID(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$legacyID(null);
                }
            } else if (name.equals("requiredDivisionName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$requiredDivisionName(reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$requiredDivisionName(null);
                }
            } else if (name.equals("requiredProducts")) {
                objProxy.realmSet$requiredProducts(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("lastUpdated")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A null lastUpdated is likewise skipped and then rejected.
                    objProxy.realmSet$lastUpdated((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastUpdated' to null.");
                }
            } else {
                // Unknown keys, including nested objects or arrays, are skipped whole, which keeps
                // the reader aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the whole object has been consumed from the stream before
        // this fails.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The managed result of the copy is returned, not obj itself.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed BattalionWarscroll for object in realm. A proxy already in this same file
     * is returned as is, and one from another thread is rejected. With update true and an existing
     * row for the id, that row is bound and overwritten by update; otherwise copy creates a new
     * row. The cache maps each source to its result, so shared or cyclic references resolve to one
     * managed object.
     */
    public static BattalionWarscroll copyOrUpdate(Realm realm, BattalionWarscroll object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only managed proxies have a Realm in their proxyState, so unmanaged models skip both
        // checks.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared before paths, so a same-file object from another thread
            // still throws.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file means the object already lives here. A proxy from a different file falls
            // through and is copied like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source was already handled earlier in the same operation, for example
        // when two lists reference the same object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BattalionWarscroll) cachedRealmObject;
        }

        com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as update and is cleared when no row matches. The copy call below still
        // receives the caller's original update flag, which governs how nested objects are
        // handled.
        if (canUpdate) {
            Table table = realm.getTable(BattalionWarscroll.class);
            long pkColumnIndex = ((BattalionWarscrollColumnInfo) realm.getSchema().getColumnInfo(BattalionWarscroll.class)).idIndex;
            long rowIndex = table.findFirstString(pkColumnIndex, ((com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) object).realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Binds the found row with defaults disabled and no excluded fields. It is
                    // cached before update runs, so references back to object met during update
                    // reuse this proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BattalionWarscroll.class), false, Collections.<String>emptyList());
                    realmObject = new com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true with the id present routes to update on the bound row; update true
        // with the id absent routes to copy, which passes true on to the children.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row with the source id and copies every other field through the new proxy's
     * setters, recursing into link lists. The source is cached before any field is copied, so a
     * child pointing back at it gets the new row instead of starting a second copy.
     */
    public static BattalionWarscroll copy(Realm realm, BattalionWarscroll newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BattalionWarscroll) cachedRealmObject;
        }

        com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) newObject;
        // The id has to be supplied here, because realmSet$id refuses any change after creation.
        BattalionWarscroll realmObject = realm.createObjectInternal(BattalionWarscroll.class, realmObjectSource.realmGet$id(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface realmObjectCopy = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) realmObject;
        // These setters run after construction, so a null name, faction, grandAlliance or imageUrl
        // in the source throws here, partway through the copy.
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$allegiance(realmObjectSource.realmGet$allegiance());
        realmObjectCopy.realmSet$faction(realmObjectSource.realmGet$faction());
        realmObjectCopy.realmSet$grandAlliance(realmObjectSource.realmGet$grandAlliance());
        realmObjectCopy.realmSet$about(realmObjectSource.realmGet$about());
        realmObjectCopy.realmSet$imageUrl(realmObjectSource.realmGet$imageUrl());

        RealmList<BattalionOrganisation> organisationList = realmObjectSource.realmGet$organisation();
        // A null source list leaves the new row's list untouched. Otherwise the list is cleared
        // and filled in source order, each element taken from the cache or copied by the
        // BattalionOrganisation proxy with the same update flag.
        if (organisationList != null) {
            RealmList<BattalionOrganisation> organisationRealmList = realmObjectCopy.realmGet$organisation();
            organisationRealmList.clear();
            for (int i = 0; i < organisationList.size(); i++) {
                BattalionOrganisation organisationItem = organisationList.get(i);
                BattalionOrganisation cacheorganisation = (BattalionOrganisation) cache.get(organisationItem);
                if (cacheorganisation != null) {
                    organisationRealmList.add(cacheorganisation);
                } else {
                    organisationRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.copyOrUpdate(realm, organisationItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$organisationFootnote(realmObjectSource.realmGet$organisationFootnote());

        // Same handling for the abilities list; elements go through the Ability proxy's
        // copyOrUpdate.
        RealmList<Ability> abilitiesList = realmObjectSource.realmGet$abilities();
        if (abilitiesList != null) {
            RealmList<Ability> abilitiesRealmList = realmObjectCopy.realmGet$abilities();
            abilitiesRealmList.clear();
            for (int i = 0; i < abilitiesList.size(); i++) {
                Ability abilitiesItem = abilitiesList.get(i);
                Ability cacheabilities = (Ability) cache.get(abilitiesItem);
                if (cacheabilities != null) {
                    abilitiesRealmList.add(cacheabilities);
                } else {
                    abilitiesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, abilitiesItem, update, cache));
                }
            }
        }

        // Same handling for commandAbilities.
        RealmList<Ability> commandAbilitiesList = realmObjectSource.realmGet$commandAbilities();
        if (commandAbilitiesList != null) {
            RealmList<Ability> commandAbilitiesRealmList = realmObjectCopy.realmGet$commandAbilities();
            commandAbilitiesRealmList.clear();
            for (int i = 0; i < commandAbilitiesList.size(); i++) {
                Ability commandAbilitiesItem = commandAbilitiesList.get(i);
                Ability cachecommandAbilities = (Ability) cache.get(commandAbilitiesItem);
                if (cachecommandAbilities != null) {
                    commandAbilitiesRealmList.add(cachecommandAbilities);
                } else {
                    commandAbilitiesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, commandAbilitiesItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$magicBlurb(realmObjectSource.realmGet$magicBlurb());

        // Same handling for magicAbilities.
        RealmList<Ability> magicAbilitiesList = realmObjectSource.realmGet$magicAbilities();
        if (magicAbilitiesList != null) {
            RealmList<Ability> magicAbilitiesRealmList = realmObjectCopy.realmGet$magicAbilities();
            magicAbilitiesRealmList.clear();
            for (int i = 0; i < magicAbilitiesList.size(); i++) {
                Ability magicAbilitiesItem = magicAbilitiesList.get(i);
                Ability cachemagicAbilities = (Ability) cache.get(magicAbilitiesItem);
                if (cachemagicAbilities != null) {
                    magicAbilitiesRealmList.add(cachemagicAbilities);
                } else {
                    magicAbilitiesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, magicAbilitiesItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$artefactGroupTitle(realmObjectSource.realmGet$artefactGroupTitle());
        realmObjectCopy.realmSet$artefactBlurb(realmObjectSource.realmGet$artefactBlurb());

        // Same handling for artefacts.
        RealmList<Ability> artefactsList = realmObjectSource.realmGet$artefacts();
        if (artefactsList != null) {
            RealmList<Ability> artefactsRealmList = realmObjectCopy.realmGet$artefacts();
            artefactsRealmList.clear();
            for (int i = 0; i < artefactsList.size(); i++) {
                Ability artefactsItem = artefactsList.get(i);
                Ability cacheartefacts = (Ability) cache.get(artefactsItem);
                if (cacheartefacts != null) {
                    artefactsRealmList.add(cacheartefacts);
                } else {
                    artefactsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, artefactsItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$commandTraitBlurb(realmObjectSource.realmGet$commandTraitBlurb());

        // Same handling for commandTraits.
        RealmList<Ability> commandTraitsList = realmObjectSource.realmGet$commandTraits();
        if (commandTraitsList != null) {
            RealmList<Ability> commandTraitsRealmList = realmObjectCopy.realmGet$commandTraits();
            commandTraitsRealmList.clear();
            for (int i = 0; i < commandTraitsList.size(); i++) {
                Ability commandTraitsItem = commandTraitsList.get(i);
                Ability cachecommandTraits = (Ability) cache.get(commandTraitsItem);
                if (cachecommandTraits != null) {
                    commandTraitsRealmList.add(cachecommandTraits);
                } else {
                    commandTraitsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, commandTraitsItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$points(realmObjectSource.realmGet$points());
        realmObjectCopy.realmSet$notes(realmObjectSource.realmGet$notes());
        realmObjectCopy.realmSet$legacyID(realmObjectSource.realmGet$legacyID());
        realmObjectCopy.realmSet$requiredDivisionName(realmObjectSource.realmGet$requiredDivisionName());
        // String lists go through their setters, which empty the column and append each element,
        // rejecting null items.
        realmObjectCopy.realmSet$requiredProducts(realmObjectSource.realmGet$requiredProducts());
        realmObjectCopy.realmSet$lastUpdated(realmObjectSource.realmGet$lastUpdated());
        return realmObject;
    }

    /**
     * Writes object straight into the table with native calls, without creating a proxy, and
     * returns its row index. It never overwrites: an existing row with the same id raises the
     * duplicate key error. Null strings and null lists are simply not written, so the new row
     * keeps its column defaults for them.
     */
    public static long insert(Realm realm, BattalionWarscroll object, Map<RealmModel, Long> cache) {
        // An object already stored in this same file is not written again; its own row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        final Table table = realm.getTable(BattalionWarscroll.class);
        final long tableNativePtr = table.getNativePtr();
        final BattalionWarscrollColumnInfo columnInfo = (BattalionWarscrollColumnInfo) realm.getSchema().getColumnInfo(BattalionWarscroll.class);
        long pkColumnIndex = columnInfo.idIndex;
        final com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) object;
        String primaryKeyValue = objProxy.realmGet$id();
        long rowIndex = -1L;
        // A null id skips the lookup, so createRowWithPrimaryKey receives a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Example: inserting an unmanaged object with id "x" when a row with "x" already
            // exists fails here, before any other field is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the lists are walked, so a child that links back to object finds this row
        // index instead of inserting object again.
        cache.put(object, rowIndex);
        String realmGet$name = objProxy.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        RealmList<java.lang.String> realmGet$allegiance = objProxy.realmGet$allegiance();
        if (realmGet$allegiance != null) {
            // Opens the new row's list and appends elements; null items go to addNull instead of
            // being refused as in the setter.
            OsList allegianceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allegianceIndex);
            for (java.lang.String allegianceItem : realmGet$allegiance) {
                if (allegianceItem == null) {
                    allegianceOsList.addNull();
                } else {
                    allegianceOsList.addString(allegianceItem);
                }
            }
        }
        String realmGet$faction = objProxy.realmGet$faction();
        if (realmGet$faction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.factionIndex, rowIndex, realmGet$faction, false);
        }
        String realmGet$grandAlliance = objProxy.realmGet$grandAlliance();
        if (realmGet$grandAlliance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceIndex, rowIndex, realmGet$grandAlliance, false);
        }
        String realmGet$about = objProxy.realmGet$about();
        if (realmGet$about != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aboutIndex, rowIndex, realmGet$about, false);
        }
        String realmGet$imageUrl = objProxy.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        }
        RealmList<BattalionOrganisation> realmGet$organisation = objProxy.realmGet$organisation();
        if (realmGet$organisation != null) {
            OsList organisationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.organisationIndex);
            for (BattalionOrganisation organisationItem : realmGet$organisation) {
                // Each linked BattalionOrganisation is written at most once per operation: a
                // cached index is reused, otherwise that proxy's insert runs, caches and returns
                // the index.
                Long cacheItemIndexorganisation = cache.get(organisationItem);
                if (cacheItemIndexorganisation == null) {
                    cacheItemIndexorganisation = com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insert(realm, organisationItem, cache);
                }
                organisationOsList.addRow(cacheItemIndexorganisation);
            }
        }
        String realmGet$organisationFootnote = objProxy.realmGet$organisationFootnote();
        if (realmGet$organisationFootnote != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organisationFootnoteIndex, rowIndex, realmGet$organisationFootnote, false);
        }
        RealmList<Ability> realmGet$abilities = objProxy.realmGet$abilities();
        if (realmGet$abilities != null) {
            OsList abilitiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.abilitiesIndex);
            for (Ability abilitiesItem : realmGet$abilities) {
                // Same cache-or-insert rule for Ability children; one Ability referenced from
                // several lists is inserted once and linked from each.
                Long cacheItemIndexabilities = cache.get(abilitiesItem);
                if (cacheItemIndexabilities == null) {
                    cacheItemIndexabilities = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, abilitiesItem, cache);
                }
                abilitiesOsList.addRow(cacheItemIndexabilities);
            }
        }
        RealmList<Ability> realmGet$commandAbilities = objProxy.realmGet$commandAbilities();
        if (realmGet$commandAbilities != null) {
            OsList commandAbilitiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandAbilitiesIndex);
            for (Ability commandAbilitiesItem : realmGet$commandAbilities) {
                Long cacheItemIndexcommandAbilities = cache.get(commandAbilitiesItem);
                if (cacheItemIndexcommandAbilities == null) {
                    cacheItemIndexcommandAbilities = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, commandAbilitiesItem, cache);
                }
                commandAbilitiesOsList.addRow(cacheItemIndexcommandAbilities);
            }
        }
        String realmGet$magicBlurb = objProxy.realmGet$magicBlurb();
        if (realmGet$magicBlurb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.magicBlurbIndex, rowIndex, realmGet$magicBlurb, false);
        }
        RealmList<Ability> realmGet$magicAbilities = objProxy.realmGet$magicAbilities();
        if (realmGet$magicAbilities != null) {
            OsList magicAbilitiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.magicAbilitiesIndex);
            for (Ability magicAbilitiesItem : realmGet$magicAbilities) {
                Long cacheItemIndexmagicAbilities = cache.get(magicAbilitiesItem);
                if (cacheItemIndexmagicAbilities == null) {
                    cacheItemIndexmagicAbilities = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, magicAbilitiesItem, cache);
                }
                magicAbilitiesOsList.addRow(cacheItemIndexmagicAbilities);
            }
        }
        String realmGet$artefactGroupTitle = objProxy.realmGet$artefactGroupTitle();
        if (realmGet$artefactGroupTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artefactGroupTitleIndex, rowIndex, realmGet$artefactGroupTitle, false);
        }
        String realmGet$artefactBlurb = objProxy.realmGet$artefactBlurb();
        if (realmGet$artefactBlurb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artefactBlurbIndex, rowIndex, realmGet$artefactBlurb, false);
        }
        RealmList<Ability> realmGet$artefacts = objProxy.realmGet$artefacts();
        if (realmGet$artefacts != null) {
            OsList artefactsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactsIndex);
            for (Ability artefactsItem : realmGet$artefacts) {
                Long cacheItemIndexartefacts = cache.get(artefactsItem);
                if (cacheItemIndexartefacts == null) {
                    cacheItemIndexartefacts = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, artefactsItem, cache);
                }
                artefactsOsList.addRow(cacheItemIndexartefacts);
            }
        }
        String realmGet$commandTraitBlurb = objProxy.realmGet$commandTraitBlurb();
        if (realmGet$commandTraitBlurb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commandTraitBlurbIndex, rowIndex, realmGet$commandTraitBlurb, false);
        }
        RealmList<Ability> realmGet$commandTraits = objProxy.realmGet$commandTraits();
        if (realmGet$commandTraits != null) {
            OsList commandTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitsIndex);
            for (Ability commandTraitsItem : realmGet$commandTraits) {
                Long cacheItemIndexcommandTraits = cache.get(commandTraitsItem);
                if (cacheItemIndexcommandTraits == null) {
                    cacheItemIndexcommandTraits = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, commandTraitsItem, cache);
                }
                commandTraitsOsList.addRow(cacheItemIndexcommandTraits);
            }
        }
        // points and lastUpdated are primitives, so they are always written, 0 included.
        Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, objProxy.realmGet$points(), false);
        String realmGet$notes = objProxy.realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        }
        String realmGet$legacyID = objProxy.realmGet$legacyID();
        if (realmGet$legacyID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.legacyIDIndex, rowIndex, realmGet$legacyID, false);
        }
        String realmGet$requiredDivisionName = objProxy.realmGet$requiredDivisionName();
        if (realmGet$requiredDivisionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requiredDivisionNameIndex, rowIndex, realmGet$requiredDivisionName, false);
        }
        RealmList<java.lang.String> realmGet$requiredProducts = objProxy.realmGet$requiredProducts();
        if (realmGet$requiredProducts != null) {
            OsList requiredProductsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.requiredProductsIndex);
            for (java.lang.String requiredProductsItem : realmGet$requiredProducts) {
                if (requiredProductsItem == null) {
                    requiredProductsOsList.addNull();
                } else {
                    requiredProductsOsList.addString(requiredProductsItem);
                }
            }
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, objProxy.realmGet$lastUpdated(), false);
        // The index of the row created above.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are fetched once for all
     * objects. Objects already in the cache, from earlier in this batch or from a nested insert,
     * are skipped, so the same instance listed twice is written once, while two different
     * instances with one id still throw.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BattalionWarscroll.class);
        final long tableNativePtr = table.getNativePtr();
        BattalionWarscrollColumnInfo columnInfo = (BattalionWarscrollColumnInfo) realm.getSchema().getColumnInfo(BattalionWarscroll.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            BattalionWarscroll object = (BattalionWarscroll) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this file are only recorded with their existing row index, so
            // later links to them resolve without writing.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            final com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) object;
            String primaryKeyValue = objProxy.realmGet$id();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                // Looked up through the native pointer fetched once before the loop.
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // Thrown for the first object whose id is already present; earlier objects in the
                // batch have already been written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before this object's lists, as in the single insert, so links back to it
            // resolve.
            cache.put(object, rowIndex);
            String realmGet$name = objProxy.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            RealmList<java.lang.String> realmGet$allegiance = objProxy.realmGet$allegiance();
            if (realmGet$allegiance != null) {
                OsList allegianceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allegianceIndex);
                for (java.lang.String allegianceItem : realmGet$allegiance) {
                    if (allegianceItem == null) {
                        allegianceOsList.addNull();
                    } else {
                        allegianceOsList.addString(allegianceItem);
                    }
                }
            }
            String realmGet$faction = objProxy.realmGet$faction();
            if (realmGet$faction != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.factionIndex, rowIndex, realmGet$faction, false);
            }
            String realmGet$grandAlliance = objProxy.realmGet$grandAlliance();
            if (realmGet$grandAlliance != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceIndex, rowIndex, realmGet$grandAlliance, false);
            }
            String realmGet$about = objProxy.realmGet$about();
            if (realmGet$about != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aboutIndex, rowIndex, realmGet$about, false);
            }
            String realmGet$imageUrl = objProxy.realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
            }
            RealmList<BattalionOrganisation> realmGet$organisation = objProxy.realmGet$organisation();
            if (realmGet$organisation != null) {
                OsList organisationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.organisationIndex);
                for (BattalionOrganisation organisationItem : realmGet$organisation) {
                    Long cacheItemIndexorganisation = cache.get(organisationItem);
                    if (cacheItemIndexorganisation == null) {
                        cacheItemIndexorganisation = com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insert(realm, organisationItem, cache);
                    }
                    organisationOsList.addRow(cacheItemIndexorganisation);
                }
            }
            String realmGet$organisationFootnote = objProxy.realmGet$organisationFootnote();
            if (realmGet$organisationFootnote != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.organisationFootnoteIndex, rowIndex, realmGet$organisationFootnote, false);
            }
            RealmList<Ability> realmGet$abilities = objProxy.realmGet$abilities();
            if (realmGet$abilities != null) {
                OsList abilitiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.abilitiesIndex);
                for (Ability abilitiesItem : realmGet$abilities) {
                    Long cacheItemIndexabilities = cache.get(abilitiesItem);
                    if (cacheItemIndexabilities == null) {
                        cacheItemIndexabilities = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, abilitiesItem, cache);
                    }
                    abilitiesOsList.addRow(cacheItemIndexabilities);
                }
            }
            RealmList<Ability> realmGet$commandAbilities = objProxy.realmGet$commandAbilities();
            if (realmGet$commandAbilities != null) {
                OsList commandAbilitiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandAbilitiesIndex);
                for (Ability commandAbilitiesItem : realmGet$commandAbilities) {
                    Long cacheItemIndexcommandAbilities = cache.get(commandAbilitiesItem);
                    if (cacheItemIndexcommandAbilities == null) {
                        cacheItemIndexcommandAbilities = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, commandAbilitiesItem, cache);
                    }
                    commandAbilitiesOsList.addRow(cacheItemIndexcommandAbilities);
                }
            }
            String realmGet$magicBlurb = objProxy.realmGet$magicBlurb();
            if (realmGet$magicBlurb != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.magicBlurbIndex, rowIndex, realmGet$magicBlurb, false);
            }
            RealmList<Ability> realmGet$magicAbilities = objProxy.realmGet$magicAbilities();
            if (realmGet$magicAbilities != null) {
                OsList magicAbilitiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.magicAbilitiesIndex);
                for (Ability magicAbilitiesItem : realmGet$magicAbilities) {
                    Long cacheItemIndexmagicAbilities = cache.get(magicAbilitiesItem);
                    if (cacheItemIndexmagicAbilities == null) {
                        cacheItemIndexmagicAbilities = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, magicAbilitiesItem, cache);
                    }
                    magicAbilitiesOsList.addRow(cacheItemIndexmagicAbilities);
                }
            }
            String realmGet$artefactGroupTitle = objProxy.realmGet$artefactGroupTitle();
            if (realmGet$artefactGroupTitle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.artefactGroupTitleIndex, rowIndex, realmGet$artefactGroupTitle, false);
            }
            String realmGet$artefactBlurb = objProxy.realmGet$artefactBlurb();
            if (realmGet$artefactBlurb != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.artefactBlurbIndex, rowIndex, realmGet$artefactBlurb, false);
            }
            RealmList<Ability> realmGet$artefacts = objProxy.realmGet$artefacts();
            if (realmGet$artefacts != null) {
                OsList artefactsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.artefactsIndex);
                for (Ability artefactsItem : realmGet$artefacts) {
                    Long cacheItemIndexartefacts = cache.get(artefactsItem);
                    if (cacheItemIndexartefacts == null) {
                        cacheItemIndexartefacts = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, artefactsItem, cache);
                    }
                    artefactsOsList.addRow(cacheItemIndexartefacts);
                }
            }
            String realmGet$commandTraitBlurb = objProxy.realmGet$commandTraitBlurb();
            if (realmGet$commandTraitBlurb != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.commandTraitBlurbIndex, rowIndex, realmGet$commandTraitBlurb, false);
            }
            RealmList<Ability> realmGet$commandTraits = objProxy.realmGet$commandTraits();
            if (realmGet$commandTraits != null) {
                OsList commandTraitsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.commandTraitsIndex);
                for (Ability commandTraitsItem : realmGet$commandTraits) {
                    Long cacheItemIndexcommandTraits = cache.get(commandTraitsItem);
                    if (cacheItemIndexcommandTraits == null) {
                        cacheItemIndexcommandTraits = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, commandTraitsItem, cache);
                    }
                    commandTraitsOsList.addRow(cacheItemIndexcommandTraits);
                }
            }
            // Primitive columns are written for every object in the batch.
            Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, objProxy.realmGet$points(), false);
            String realmGet$notes = objProxy.realmGet$notes();
            if (realmGet$notes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
            }
            String realmGet$legacyID = objProxy.realmGet$legacyID();
            if (realmGet$legacyID != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.legacyIDIndex, rowIndex, realmGet$legacyID, false);
            }
            String realmGet$requiredDivisionName = objProxy.realmGet$requiredDivisionName();
            if (realmGet$requiredDivisionName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.requiredDivisionNameIndex, rowIndex, realmGet$requiredDivisionName, false);
            }
            RealmList<java.lang.String> realmGet$requiredProducts = objProxy.realmGet$requiredProducts();
            if (realmGet$requiredProducts != null) {
                OsList requiredProductsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.requiredProductsIndex);
                for (java.lang.String requiredProductsItem : realmGet$requiredProducts) {
                    if (requiredProductsItem == null) {
                        requiredProductsOsList.addNull();
                    } else {
                        requiredProductsOsList.addString(requiredProductsItem);
                    }
                }
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, objProxy.realmGet$lastUpdated(), false);
        }
    }

    /**
     * Like insert, except that a row already holding the id is reused instead of raising an error.
     * insertOrUpdateFields then rewrites every field, so nulls in object clear the stored values.
     */
    public static long insertOrUpdate(Realm realm, BattalionWarscroll object, Map<RealmModel, Long> cache) {
        // An object already stored in this same file is returned unchanged, with nothing written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        final Table table = realm.getTable(BattalionWarscroll.class);
        final long tableNativePtr = table.getNativePtr();
        final BattalionWarscrollColumnInfo columnInfo = (BattalionWarscrollColumnInfo) realm.getSchema().getColumnInfo(BattalionWarscroll.class);
        long pkColumnIndex = columnInfo.idIndex;
        final com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) object;
        String primaryKeyValue = objProxy.realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing row is created. Example: id "x" already at row 12 gives rowIndex 12, and
        // its fields are overwritten in place.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the fields are written, so cyclic links back to object use this row.
        cache.put(object, rowIndex);
        insertOrUpdateFields(realm, table, tableNativePtr, columnInfo, objProxy, rowIndex, cache);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing the table lookups across all objects and skipping any
     * object already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BattalionWarscroll.class);
        final long tableNativePtr = table.getNativePtr();
        BattalionWarscrollColumnInfo columnInfo = (BattalionWarscrollColumnInfo) realm.getSchema().getColumnInfo(BattalionWarscroll.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            BattalionWarscroll object = (BattalionWarscroll) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this file are recorded by row index and not rewritten.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            final com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface objProxy = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) object;
            String primaryKeyValue = objProxy.realmGet$id();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // Existing rows are reused; no duplicate key error is raised.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            insertOrUpdateFields(realm, table, tableNativePtr, columnInfo, objProxy, rowIndex, cache);
        }
    }

    // Writes every non-key field of the given object into the row, overwriting existing values.
    private static void insertOrUpdateFields(Realm realm, Table table, long tableNativePtr, BattalionWarscrollColumnInfo columnInfo, com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface objProxy, long rowIndex, Map<RealmModel, Long> cache) {
        // Unlike insert, an absent value is written explicitly as null here, so an update clears
        // what was stored before.
        String realmGet$name = objProxy.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        // String lists are always emptied and then refilled, so a null list in object leaves the
        // column empty.
        OsList allegianceOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allegianceIndex);
        allegianceOsList.removeAll();
        RealmList<java.lang.String> realmGet$allegiance = objProxy.realmGet$allegiance();
        if (realmGet$allegiance != null) {
            for (java.lang.String allegianceItem : realmGet$allegiance) {
                if (allegianceItem == null) {
                    allegianceOsList.addNull();
                } else {
                    allegianceOsList.addString(allegianceItem);
                }
            }
        }
        String realmGet$faction = objProxy.realmGet$faction();
        if (realmGet$faction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.factionIndex, rowIndex, realmGet$faction, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.factionIndex, rowIndex, false);
        }
        String realmGet$grandAlliance = objProxy.realmGet$grandAlliance();
        if (realmGet$grandAlliance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.grandAllianceIndex, rowIndex, realmGet$grandAlliance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.grandAllianceIndex, rowIndex, false);
        }
        String realmGet$about = objProxy.realmGet$about();
        if (realmGet$about != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aboutIndex, rowIndex, realmGet$about, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aboutIndex, rowIndex, false);
        }
        String realmGet$imageUrl = objProxy.realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
        }
        // organisation follows the same equal-length rule as insertOrUpdateAbilityList, but its
        // children go through the BattalionOrganisation proxy's insertOrUpdate.
        OsList organisationOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.organisationIndex);
        RealmList<BattalionOrganisation> organisationList = objProxy.realmGet$organisation();
        if (organisationList != null && organisationList.size() == organisationOsList.size()) {
            int objectCount = organisationList.size();
            for (int i = 0; i < objectCount; i++) {
                BattalionOrganisation organisationItem = organisationList.get(i);
                Long cacheItemIndexorganisation = cache.get(organisationItem);
                if (cacheItemIndexorganisation == null) {
                    cacheItemIndexorganisation = com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insertOrUpdate(realm, organisationItem, cache);
                }
                // Same length: each position is pointed at the child's row without removing
                // anything first.
                organisationOsList.setRow(i, cacheItemIndexorganisation);
            }
        } else {
            // Any other length, or a null list, clears all links before appending.
            organisationOsList.removeAll();
            if (organisationList != null) {
                for (BattalionOrganisation organisationItem : organisationList) {
                    Long cacheItemIndexorganisation = cache.get(organisationItem);
                    if (cacheItemIndexorganisation == null) {
                        cacheItemIndexorganisation = com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insertOrUpdate(realm, organisationItem, cache);
                    }
                    organisationOsList.addRow(cacheItemIndexorganisation);
                }
            }
        }
        String realmGet$organisationFootnote = objProxy.realmGet$organisationFootnote();
        if (realmGet$organisationFootnote != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.organisationFootnoteIndex, rowIndex, realmGet$organisationFootnote, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.organisationFootnoteIndex, rowIndex, false);
        }
        // The five Ability link columns share one helper; each call passes its own column index
        // and source list.
        insertOrUpdateAbilityList(realm, table, columnInfo.abilitiesIndex, objProxy.realmGet$abilities(), rowIndex, cache);
        insertOrUpdateAbilityList(realm, table, columnInfo.commandAbilitiesIndex, objProxy.realmGet$commandAbilities(), rowIndex, cache);
        String realmGet$magicBlurb = objProxy.realmGet$magicBlurb();
        if (realmGet$magicBlurb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.magicBlurbIndex, rowIndex, realmGet$magicBlurb, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.magicBlurbIndex, rowIndex, false);
        }
        insertOrUpdateAbilityList(realm, table, columnInfo.magicAbilitiesIndex, objProxy.realmGet$magicAbilities(), rowIndex, cache);
        String realmGet$artefactGroupTitle = objProxy.realmGet$artefactGroupTitle();
        if (realmGet$artefactGroupTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artefactGroupTitleIndex, rowIndex, realmGet$artefactGroupTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.artefactGroupTitleIndex, rowIndex, false);
        }
        String realmGet$artefactBlurb = objProxy.realmGet$artefactBlurb();
        if (realmGet$artefactBlurb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.artefactBlurbIndex, rowIndex, realmGet$artefactBlurb, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.artefactBlurbIndex, rowIndex, false);
        }
        insertOrUpdateAbilityList(realm, table, columnInfo.artefactsIndex, objProxy.realmGet$artefacts(), rowIndex, cache);
        String realmGet$commandTraitBlurb = objProxy.realmGet$commandTraitBlurb();
        if (realmGet$commandTraitBlurb != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commandTraitBlurbIndex, rowIndex, realmGet$commandTraitBlurb, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commandTraitBlurbIndex, rowIndex, false);
        }
        insertOrUpdateAbilityList(realm, table, columnInfo.commandTraitsIndex, objProxy.realmGet$commandTraits(), rowIndex, cache);
        // Primitive fields are always overwritten.
        Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, objProxy.realmGet$points(), false);
        String realmGet$notes = objProxy.realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
        }
        String realmGet$legacyID = objProxy.realmGet$legacyID();
        if (realmGet$legacyID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.legacyIDIndex, rowIndex, realmGet$legacyID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.legacyIDIndex, rowIndex, false);
        }
        String realmGet$requiredDivisionName = objProxy.realmGet$requiredDivisionName();
        if (realmGet$requiredDivisionName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.requiredDivisionNameIndex, rowIndex, realmGet$requiredDivisionName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requiredDivisionNameIndex, rowIndex, false);
        }
        // Emptied and refilled like allegiance.
        OsList requiredProductsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.requiredProductsIndex);
        requiredProductsOsList.removeAll();
        RealmList<java.lang.String> realmGet$requiredProducts = objProxy.realmGet$requiredProducts();
        if (realmGet$requiredProducts != null) {
            for (java.lang.String requiredProductsItem : realmGet$requiredProducts) {
                if (requiredProductsItem == null) {
                    requiredProductsOsList.addNull();
                } else {
                    requiredProductsOsList.addString(requiredProductsItem);
                }
            }
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.lastUpdatedIndex, rowIndex, objProxy.realmGet$lastUpdated(), false);
    }

    // Lists of equal length are updated element by element, others are rebuilt.
    private static void insertOrUpdateAbilityList(Realm realm, Table table, long columnIndex, RealmList<Ability> list, long rowIndex, Map<RealmModel, Long> cache) {
        // Example: stored links to rows [3, 8] and a list of two Abilities that resolve to rows
        // [8, 11] give setRow(0, 8) and setRow(1, 11). A list of three would remove both links and
        // add three.
        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnIndex);
        if (list != null && list.size() == osList.size()) {
            int objectCount = list.size();
            for (int i = 0; i < objectCount; i++) {
                Ability item = list.get(i);
                // The cache turns an Ability already written in this operation into its row index.
                // Otherwise the Ability proxy's insertOrUpdate writes it and returns the index.
                Long cacheItemIndex = cache.get(item);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, item, cache);
                }
                osList.setRow(i, cacheItemIndex);
            }
        } else {
            // A null list removes every link and adds none.
            osList.removeAll();
            if (list != null) {
                for (Ability item : list) {
                    Long cacheItemIndex = cache.get(item);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, item, cache);
                    }
                    osList.addRow(cacheItemIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged BattalionWarscroll from a managed one, following link lists down to
     * maxDepth. The cache maps each managed object to its copy and to the shallowest depth it was
     * reached at, so shared references share one copy. Scalar fields and the two string lists are
     * always copied; the six link lists become null at maxDepth.
     */
    @SuppressWarnings("cast")
    public static BattalionWarscroll createDetachedCopy(BattalionWarscroll realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, the object at depth 0 gets its link lists filled and each
        // child is copied at depth 1. With maxDepth 0, all six link lists are null. A null
        // realmObject returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BattalionWarscroll unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new BattalionWarscroll();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (BattalionWarscroll ) cachedObject.object;
            }
            // The same unmanaged instance is reused so that references already handed out stay
            // attached to it; only minDepth is lowered and the fields are rewritten below.
            unmanagedObject = (BattalionWarscroll ) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface unmanagedCopy = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) unmanagedObject;
        com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface realmSource = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) realmObject;
        // unmanagedObject is a plain model instance, so these setters are the model's own and fill
        // its fields.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        // The strings are added to a new RealmList created here rather than sharing the managed
        // list.
        unmanagedCopy.realmSet$allegiance(new RealmList<java.lang.String>());
        unmanagedCopy.realmGet$allegiance().addAll(realmSource.realmGet$allegiance());
        unmanagedCopy.realmSet$faction(realmSource.realmGet$faction());
        unmanagedCopy.realmSet$grandAlliance(realmSource.realmGet$grandAlliance());
        unmanagedCopy.realmSet$about(realmSource.realmGet$about());
        unmanagedCopy.realmSet$imageUrl(realmSource.realmGet$imageUrl());

        // Deep copy of organisation
        if (currentDepth == maxDepth) {
            // At maxDepth the list is set to null, not to an empty list.
            unmanagedCopy.realmSet$organisation(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation> managedorganisationList = ((com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) realmObject).realmGet$organisation();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation> unmanagedorganisationList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation>();
            // The empty list is attached before the loop, so the cached copy already carries it
            // while its children are being copied.
            unmanagedCopy.realmSet$organisation(unmanagedorganisationList);
            // nextDepth never exceeds maxDepth here, because this branch runs only when
            // currentDepth is below it.
            int nextDepth = currentDepth + 1;
            int size = managedorganisationList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation item = com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createDetachedCopy(managedorganisationList.get(i), nextDepth, maxDepth, cache);
                unmanagedorganisationList.add(item);
            }
        }
        unmanagedCopy.realmSet$organisationFootnote(realmSource.realmGet$organisationFootnote());

        // Deep copy of abilities
        if (currentDepth == maxDepth) {
            // Same depth rule for abilities, with each child copied by the Ability proxy.
            unmanagedCopy.realmSet$abilities(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> managedabilitiesList = ((com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) realmObject).realmGet$abilities();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> unmanagedabilitiesList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>();
            unmanagedCopy.realmSet$abilities(unmanagedabilitiesList);
            int nextDepth = currentDepth + 1;
            int size = managedabilitiesList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createDetachedCopy(managedabilitiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedabilitiesList.add(item);
            }
        }

        // Deep copy of commandAbilities
        if (currentDepth == maxDepth) {
            // Same depth rule for commandAbilities.
            unmanagedCopy.realmSet$commandAbilities(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> managedcommandAbilitiesList = ((com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) realmObject).realmGet$commandAbilities();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> unmanagedcommandAbilitiesList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>();
            unmanagedCopy.realmSet$commandAbilities(unmanagedcommandAbilitiesList);
            int nextDepth = currentDepth + 1;
            int size = managedcommandAbilitiesList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createDetachedCopy(managedcommandAbilitiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedcommandAbilitiesList.add(item);
            }
        }
        unmanagedCopy.realmSet$magicBlurb(realmSource.realmGet$magicBlurb());

        // Deep copy of magicAbilities
        if (currentDepth == maxDepth) {
            // Same depth rule for magicAbilities.
            unmanagedCopy.realmSet$magicAbilities(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> managedmagicAbilitiesList = ((com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) realmObject).realmGet$magicAbilities();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> unmanagedmagicAbilitiesList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>();
            unmanagedCopy.realmSet$magicAbilities(unmanagedmagicAbilitiesList);
            int nextDepth = currentDepth + 1;
            int size = managedmagicAbilitiesList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createDetachedCopy(managedmagicAbilitiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedmagicAbilitiesList.add(item);
            }
        }
        unmanagedCopy.realmSet$artefactGroupTitle(realmSource.realmGet$artefactGroupTitle());
        unmanagedCopy.realmSet$artefactBlurb(realmSource.realmGet$artefactBlurb());

        // Deep copy of artefacts
        if (currentDepth == maxDepth) {
            // Same depth rule for artefacts.
            unmanagedCopy.realmSet$artefacts(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> managedartefactsList = ((com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) realmObject).realmGet$artefacts();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> unmanagedartefactsList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>();
            unmanagedCopy.realmSet$artefacts(unmanagedartefactsList);
            int nextDepth = currentDepth + 1;
            int size = managedartefactsList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createDetachedCopy(managedartefactsList.get(i), nextDepth, maxDepth, cache);
                unmanagedartefactsList.add(item);
            }
        }
        unmanagedCopy.realmSet$commandTraitBlurb(realmSource.realmGet$commandTraitBlurb());

        // Deep copy of commandTraits
        if (currentDepth == maxDepth) {
            // Same depth rule for commandTraits.
            unmanagedCopy.realmSet$commandTraits(null);
        } else {
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> managedcommandTraitsList = ((com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) realmObject).realmGet$commandTraits();
            RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> unmanagedcommandTraitsList = new RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability>();
            unmanagedCopy.realmSet$commandTraits(unmanagedcommandTraitsList);
            int nextDepth = currentDepth + 1;
            int size = managedcommandTraitsList.size();
            for (int i = 0; i < size; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability item = com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createDetachedCopy(managedcommandTraitsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcommandTraitsList.add(item);
            }
        }
        unmanagedCopy.realmSet$points(realmSource.realmGet$points());
        unmanagedCopy.realmSet$notes(realmSource.realmGet$notes());
        unmanagedCopy.realmSet$legacyID(realmSource.realmGet$legacyID());
        unmanagedCopy.realmSet$requiredDivisionName(realmSource.realmGet$requiredDivisionName());
        // Copied into a new list like allegiance, at every depth.
        unmanagedCopy.realmSet$requiredProducts(new RealmList<java.lang.String>());
        unmanagedCopy.realmGet$requiredProducts().addAll(realmSource.realmGet$requiredProducts());
        unmanagedCopy.realmSet$lastUpdated(realmSource.realmGet$lastUpdated());

        // Returns the same instance that is stored in the cache for realmObject.
        return unmanagedObject;
    }

    /**
     * Overwrites a managed target with the source's fields through the target's setters and
     * returns the target. Link lists of equal size are updated by position with set; others are
     * cleared and rebuilt. Children come from the cache or from copyOrUpdate with update forced to
     * true, so nested objects with known ids are updated in place as well.
     */
    static BattalionWarscroll update(Realm realm, BattalionWarscroll realmObject, BattalionWarscroll newObject, Map<RealmModel, RealmObjectProxy> cache) {
        com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface realmObjectTarget = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) realmObject;
        com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface realmObjectSource = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxyInterface) newObject;
        // The target is past construction, so its setters enforce the null rules; a null required
        // string in the source throws at that field.
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        // The value-list setter empties the target's list before appending the source's strings.
        realmObjectTarget.realmSet$allegiance(realmObjectSource.realmGet$allegiance());
        realmObjectTarget.realmSet$faction(realmObjectSource.realmGet$faction());
        realmObjectTarget.realmSet$grandAlliance(realmObjectSource.realmGet$grandAlliance());
        realmObjectTarget.realmSet$about(realmObjectSource.realmGet$about());
        realmObjectTarget.realmSet$imageUrl(realmObjectSource.realmGet$imageUrl());
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation> organisationList = realmObjectSource.realmGet$organisation();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation> organisationRealmList = realmObjectTarget.realmGet$organisation();
        // Example: target links [a, b] and source [c, d] give set(0, c') and set(1, d'), where c'
        // and d' are the managed results. A source of one element clears both links and adds one.
        if (organisationList != null && organisationList.size() == organisationRealmList.size()) {
            int objectCount = organisationList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation organisationItem = organisationList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation cacheorganisation = (com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation) cache.get(organisationItem);
                if (cacheorganisation != null) {
                    organisationRealmList.set(i, cacheorganisation);
                } else {
                    organisationRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.copyOrUpdate(realm, organisationItem, true, cache));
                }
            }
        } else {
            // A null source list leaves the target list empty.
            organisationRealmList.clear();
            if (organisationList != null) {
                for (int i = 0; i < organisationList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation organisationItem = organisationList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation cacheorganisation = (com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation) cache.get(organisationItem);
                    if (cacheorganisation != null) {
                        organisationRealmList.add(cacheorganisation);
                    } else {
                        organisationRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.copyOrUpdate(realm, organisationItem, true, cache));
                    }
                }
            }
        }

        realmObjectTarget.realmSet$organisationFootnote(realmObjectSource.realmGet$organisationFootnote());
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> abilitiesList = realmObjectSource.realmGet$abilities();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> abilitiesRealmList = realmObjectTarget.realmGet$abilities();
        // Same rule for abilities, with children resolved through the Ability proxy.
        if (abilitiesList != null && abilitiesList.size() == abilitiesRealmList.size()) {
            int objectCount = abilitiesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability abilitiesItem = abilitiesList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.Ability cacheabilities = (com.melvoto.ageofsigmar.warscrolls.models.Ability) cache.get(abilitiesItem);
                if (cacheabilities != null) {
                    abilitiesRealmList.set(i, cacheabilities);
                } else {
                    abilitiesRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, abilitiesItem, true, cache));
                }
            }
        } else {
            abilitiesRealmList.clear();
            if (abilitiesList != null) {
                for (int i = 0; i < abilitiesList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.Ability abilitiesItem = abilitiesList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.Ability cacheabilities = (com.melvoto.ageofsigmar.warscrolls.models.Ability) cache.get(abilitiesItem);
                    if (cacheabilities != null) {
                        abilitiesRealmList.add(cacheabilities);
                    } else {
                        abilitiesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, abilitiesItem, true, cache));
                    }
                }
            }
        }

        RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> commandAbilitiesList = realmObjectSource.realmGet$commandAbilities();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> commandAbilitiesRealmList = realmObjectTarget.realmGet$commandAbilities();
        // Same rule for commandAbilities.
        if (commandAbilitiesList != null && commandAbilitiesList.size() == commandAbilitiesRealmList.size()) {
            int objectCount = commandAbilitiesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability commandAbilitiesItem = commandAbilitiesList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.Ability cachecommandAbilities = (com.melvoto.ageofsigmar.warscrolls.models.Ability) cache.get(commandAbilitiesItem);
                if (cachecommandAbilities != null) {
                    commandAbilitiesRealmList.set(i, cachecommandAbilities);
                } else {
                    commandAbilitiesRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, commandAbilitiesItem, true, cache));
                }
            }
        } else {
            commandAbilitiesRealmList.clear();
            if (commandAbilitiesList != null) {
                for (int i = 0; i < commandAbilitiesList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.Ability commandAbilitiesItem = commandAbilitiesList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.Ability cachecommandAbilities = (com.melvoto.ageofsigmar.warscrolls.models.Ability) cache.get(commandAbilitiesItem);
                    if (cachecommandAbilities != null) {
                        commandAbilitiesRealmList.add(cachecommandAbilities);
                    } else {
                        commandAbilitiesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, commandAbilitiesItem, true, cache));
                    }
                }
            }
        }

        realmObjectTarget.realmSet$magicBlurb(realmObjectSource.realmGet$magicBlurb());
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> magicAbilitiesList = realmObjectSource.realmGet$magicAbilities();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> magicAbilitiesRealmList = realmObjectTarget.realmGet$magicAbilities();
        // Same rule for magicAbilities.
        if (magicAbilitiesList != null && magicAbilitiesList.size() == magicAbilitiesRealmList.size()) {
            int objectCount = magicAbilitiesList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability magicAbilitiesItem = magicAbilitiesList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.Ability cachemagicAbilities = (com.melvoto.ageofsigmar.warscrolls.models.Ability) cache.get(magicAbilitiesItem);
                if (cachemagicAbilities != null) {
                    magicAbilitiesRealmList.set(i, cachemagicAbilities);
                } else {
                    magicAbilitiesRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, magicAbilitiesItem, true, cache));
                }
            }
        } else {
            magicAbilitiesRealmList.clear();
            if (magicAbilitiesList != null) {
                for (int i = 0; i < magicAbilitiesList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.Ability magicAbilitiesItem = magicAbilitiesList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.Ability cachemagicAbilities = (com.melvoto.ageofsigmar.warscrolls.models.Ability) cache.get(magicAbilitiesItem);
                    if (cachemagicAbilities != null) {
                        magicAbilitiesRealmList.add(cachemagicAbilities);
                    } else {
                        magicAbilitiesRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, magicAbilitiesItem, true, cache));
                    }
                }
            }
        }

        realmObjectTarget.realmSet$artefactGroupTitle(realmObjectSource.realmGet$artefactGroupTitle());
        realmObjectTarget.realmSet$artefactBlurb(realmObjectSource.realmGet$artefactBlurb());
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> artefactsList = realmObjectSource.realmGet$artefacts();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> artefactsRealmList = realmObjectTarget.realmGet$artefacts();
        // Same rule for artefacts.
        if (artefactsList != null && artefactsList.size() == artefactsRealmList.size()) {
            int objectCount = artefactsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability artefactsItem = artefactsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.Ability cacheartefacts = (com.melvoto.ageofsigmar.warscrolls.models.Ability) cache.get(artefactsItem);
                if (cacheartefacts != null) {
                    artefactsRealmList.set(i, cacheartefacts);
                } else {
                    artefactsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, artefactsItem, true, cache));
                }
            }
        } else {
            artefactsRealmList.clear();
            if (artefactsList != null) {
                for (int i = 0; i < artefactsList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.Ability artefactsItem = artefactsList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.Ability cacheartefacts = (com.melvoto.ageofsigmar.warscrolls.models.Ability) cache.get(artefactsItem);
                    if (cacheartefacts != null) {
                        artefactsRealmList.add(cacheartefacts);
                    } else {
                        artefactsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, artefactsItem, true, cache));
                    }
                }
            }
        }

        realmObjectTarget.realmSet$commandTraitBlurb(realmObjectSource.realmGet$commandTraitBlurb());
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> commandTraitsList = realmObjectSource.realmGet$commandTraits();
        RealmList<com.melvoto.ageofsigmar.warscrolls.models.Ability> commandTraitsRealmList = realmObjectTarget.realmGet$commandTraits();
        // Same rule for commandTraits.
        if (commandTraitsList != null && commandTraitsList.size() == commandTraitsRealmList.size()) {
            int objectCount = commandTraitsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.melvoto.ageofsigmar.warscrolls.models.Ability commandTraitsItem = commandTraitsList.get(i);
                com.melvoto.ageofsigmar.warscrolls.models.Ability cachecommandTraits = (com.melvoto.ageofsigmar.warscrolls.models.Ability) cache.get(commandTraitsItem);
                if (cachecommandTraits != null) {
                    commandTraitsRealmList.set(i, cachecommandTraits);
                } else {
                    commandTraitsRealmList.set(i, com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, commandTraitsItem, true, cache));
                }
            }
        } else {
            commandTraitsRealmList.clear();
            if (commandTraitsList != null) {
                for (int i = 0; i < commandTraitsList.size(); i++) {
                    com.melvoto.ageofsigmar.warscrolls.models.Ability commandTraitsItem = commandTraitsList.get(i);
                    com.melvoto.ageofsigmar.warscrolls.models.Ability cachecommandTraits = (com.melvoto.ageofsigmar.warscrolls.models.Ability) cache.get(commandTraitsItem);
                    if (cachecommandTraits != null) {
                        commandTraitsRealmList.add(cachecommandTraits);
                    } else {
                        commandTraitsRealmList.add(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, commandTraitsItem, true, cache));
                    }
                }
            }
        }

        realmObjectTarget.realmSet$points(realmObjectSource.realmGet$points());
        realmObjectTarget.realmSet$notes(realmObjectSource.realmGet$notes());
        realmObjectTarget.realmSet$legacyID(realmObjectSource.realmGet$legacyID());
        realmObjectTarget.realmSet$requiredDivisionName(realmObjectSource.realmGet$requiredDivisionName());
        // Replaced through the setter, like allegiance.
        realmObjectTarget.realmSet$requiredProducts(realmObjectSource.realmGet$requiredProducts());
        realmObjectTarget.realmSet$lastUpdated(realmObjectSource.realmGet$lastUpdated());
        return realmObject;
    }

    @Override
    public String toString() {
        // Checked first because every getter below runs checkIfValid and would fail on an invalid
        // object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BattalionWarscroll = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allegiance:");
        stringBuilder.append("RealmList<String>[").append(realmGet$allegiance().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{faction:");
        stringBuilder.append(realmGet$faction());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{grandAlliance:");
        stringBuilder.append(realmGet$grandAlliance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{about:");
        // Optional strings print the word null when absent; required ones are appended directly.
        stringBuilder.append(realmGet$about() != null ? realmGet$about() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organisation:");
        stringBuilder.append("RealmList<BattalionOrganisation>[").append(realmGet$organisation().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{organisationFootnote:");
        stringBuilder.append(realmGet$organisationFootnote() != null ? realmGet$organisationFootnote() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{abilities:");
        stringBuilder.append("RealmList<Ability>[").append(realmGet$abilities().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commandAbilities:");
        stringBuilder.append("RealmList<Ability>[").append(realmGet$commandAbilities().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{magicBlurb:");
        stringBuilder.append(realmGet$magicBlurb() != null ? realmGet$magicBlurb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{magicAbilities:");
        stringBuilder.append("RealmList<Ability>[").append(realmGet$magicAbilities().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artefactGroupTitle:");
        stringBuilder.append(realmGet$artefactGroupTitle() != null ? realmGet$artefactGroupTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artefactBlurb:");
        stringBuilder.append(realmGet$artefactBlurb() != null ? realmGet$artefactBlurb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{artefacts:");
        stringBuilder.append("RealmList<Ability>[").append(realmGet$artefacts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commandTraitBlurb:");
        stringBuilder.append(realmGet$commandTraitBlurb() != null ? realmGet$commandTraitBlurb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commandTraits:");
        stringBuilder.append("RealmList<Ability>[").append(realmGet$commandTraits().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{legacyID:");
        stringBuilder.append(realmGet$legacyID() != null ? realmGet$legacyID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredDivisionName:");
        stringBuilder.append(realmGet$requiredDivisionName() != null ? realmGet$requiredDivisionName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredProducts:");
        stringBuilder.append("RealmList<String>[").append(realmGet$requiredProducts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdated:");
        stringBuilder.append(realmGet$lastUpdated());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets static code and other proxies reach this object's Realm and row through the
     * RealmObjectProxy interface.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folding both halves keeps the high 32 bits of the index from being ignored by the int
        // cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain model instance never equals a proxy, even when it
        // holds the same data.
        if (o == null || getClass() != o.getClass()) return false;

        com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy aBattalionWarscroll = (com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy)o;
        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aBattalionWarscroll.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBattalionWarscroll.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after path and table name have matched.
        return proxyState.getRow$realm().getIndex() == aBattalionWarscroll.proxyState.getRow$realm().getIndex();
    }
}
