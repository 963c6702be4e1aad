/*
 * Dispatches each persistence operation for 22 model classes to the static methods of that class's
 * proxy, implementing the abstract operations of RealmProxyMediator. MODEL_CLASSES lists the
 * classes, getExpectedObjectSchemaInfoMap and createColumnInfo describe their tables, and
 * newInstance, copyOrUpdate, insert, insertOrUpdate, the two JSON readers and createDetachedCopy
 * forward one object, a collection or a parsed source to the proxy of the matching class. Every
 * dispatch is an if-else chain over the same class list in the same order, ending in the exception
 * from getMissingProxyClassException for a class none of the tests accepts. The only shared
 * mutable state touched is the object context in newInstance, which is filled before a proxy is
 * built and emptied afterwards.
 */
package io.realm;

import android.util.JsonReader;

import com.melvoto.ageofsigmar.army.models.Division;
import com.melvoto.ageofsigmar.army.models.KharadronCode;
import com.melvoto.ageofsigmar.army.models.Mercenary;
import com.melvoto.ageofsigmar.army.models.RealmOfBattle;
import com.melvoto.ageofsigmar.army.models.RealmscapeFeature;
import com.melvoto.ageofsigmar.army.models.SkyportCode;
import com.melvoto.ageofsigmar.army.models.WarMachine;
import com.melvoto.ageofsigmar.warscrolls.models.Ability;
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup;
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword;
import com.melvoto.ageofsigmar.warscrolls.models.DamageColumn;
import com.melvoto.ageofsigmar.warscrolls.models.DamagePair;
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell;
import com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup;
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance;
import com.melvoto.ageofsigmar.warscrolls.models.Rule;
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The RealmModule annotation registers this class as a schema module for the Realm library. Each
 * model class is named in the MODEL_CLASSES set, in the schema-info map and in every dispatch
 * chain below. Adding or removing a model therefore means changing all of them together. Otherwise
 * a class that getModelClasses reports could fall through one chain to its else branch and throw,
 * or a class with a branch could be missing from the set.
 */
@RealmModule
class MyModuleMediator extends RealmProxyMediator {

    /**
     * Assigned once in the static block and never reassigned. getModelClasses hands out this same
     * instance on every call, so callers share it, and the unmodifiable wrapper keeps any of them
     * from altering it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 22 matches the number of add calls below. The backing HashMap rounds 22
        // up to 32 buckets, and 32 times the default load factor of 0.75 gives a resize threshold
        // of 24, so all 22 entries fit without a rehash.
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(22);
        // A HashSet keeps no insertion order, so the order of these adds does not decide the
        // iteration order seen by callers of getModelClasses. The chains below repeat this order,
        // but nothing depends on the two matching, because each test is an exact equality.
        set.add(Ability.class);
        set.add(RealmAllegiance.class);
        set.add(UnitWeapon.class);
        set.add(ExceptionalTraitGroup.class);
        set.add(DamagePair.class);
        set.add(DamageColumn.class);
        set.add(SkyportCode.class);
        set.add(CompoundKeyword.class);
        set.add(RealmscapeFeature.class);
        set.add(Division.class);
        set.add(Mercenary.class);
        set.add(BattalionOrganisation.class);
        set.add(WarMachine.class);
        set.add(CommandTraitGroup.class);
        set.add(RealmOfBattle.class);
        set.add(Rule.class);
        set.add(SceneryWarscroll.class);
        set.add(KharadronCode.class);
        set.add(UnitWarscroll.class);
        set.add(ArtefactGroup.class);
        set.add(BattalionWarscroll.class);
        set.add(EndlessSpell.class);
        // The local set is reachable only through this wrapper. Any add or remove attempted on the
        // result of getModelClasses throws UnsupportedOperationException instead of changing the
        // list of models.
        MODEL_CLASSES = Collections.unmodifiableSet(set);
    }

    /**
     * Builds the expected schema description of every model, keyed by model class. The keys are
     * exactly the 22 classes in MODEL_CLASSES. Each value comes from the proxy's static
     * getExpectedObjectSchemaInfo, so a model's fields and column types are described by its
     * proxy, and this method only gathers them.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, so a caller may change the returned map without
        // affecting later calls. As with MODEL_CLASSES, a capacity of 22 becomes 32 buckets with a
        // threshold of 24, which holds all 22 puts below without resizing.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(22);
        // Each proxy's class name spells out its model's package with underscores. Ability from
        // warscrolls.models pairs with
        // com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy, while SkyportCode two lines
        // below pairs with a com_melvoto_ageofsigmar_army_models proxy. Each line sets this
        // pairing explicitly, and no lookup by name takes place.
        map.put(Ability.class, com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmAllegiance.class, com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UnitWeapon.class, com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ExceptionalTraitGroup.class, com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DamagePair.class, com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.getExpectedObjectSchemaInfo());
        map.put(DamageColumn.class, com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SkyportCode.class, com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CompoundKeyword.class, com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmscapeFeature.class, com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Division.class, com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Mercenary.class, com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BattalionOrganisation.class, com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WarMachine.class, com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CommandTraitGroup.class, com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmOfBattle.class, com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Rule.class, com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SceneryWarscroll.class, com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.getExpectedObjectSchemaInfo());
        map.put(KharadronCode.class, com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UnitWarscroll.class, com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ArtefactGroup.class, com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BattalionWarscroll.class, com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.getExpectedObjectSchemaInfo());
        // Last of the 22 entries. A put repeated with a key already present would replace the
        // earlier value instead of adding a twenty-third entry, so the keys must stay distinct for
        // the map to match MODEL_CLASSES one to one.
        map.put(EndlessSpell.class, com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    /**
     * Returns the column lookup for one model class, built by that model's proxy from the schema
     * passed in. The proxy's static createColumnInfo reads the layout it needs from schemaInfo;
     * this method only chooses which proxy does the work.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class check runs before any branch is compared, so whatever it throws surfaces
        // before a proxy is touched. A class it lets through but that has no branch here still
        // reaches the else and throws.
        checkClass(clazz);

        // Class.equals compares identity, so only the exact model class matches. A proxy class or
        // a subclass of a model passed as clazz fails every test and reaches the exception. Worked
        // example: Ability.class matches at this first test, while EndlessSpell.class is compared
        // 22 times before it matches the last branch.
        if (clazz.equals(Ability.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmAllegiance.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UnitWeapon.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DamagePair.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DamageColumn.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SkyportCode.class)) {
            return com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CompoundKeyword.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Division.class)) {
            return com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Mercenary.class)) {
            return com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WarMachine.class)) {
            return com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmOfBattle.class)) {
            return com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Rule.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(KharadronCode.class)) {
            return com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UnitWarscroll.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ArtefactGroup.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EndlessSpell.class)) {
            // The final branch. Because the chain is linear, the position of a class in it decides
            // only how many comparisons it costs, never which proxy is chosen.
            return com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when all 22 equality tests fail. The base class supplies the exception
            // object and this line throws it, so the method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to a fixed name string. Each string is written out as a literal equal to
     * the class's simple name, not read through reflection, so renaming a model class leaves its
     * literal here unchanged until it is edited too.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Ability.class)) {
            // Worked example: RealmAllegiance.class fails this first test and returns
            // "RealmAllegiance" at the second. Names from the army and the warscrolls packages are
            // returned side by side with no package prefix.
            return "Ability";
        } else if (clazz.equals(RealmAllegiance.class)) {
            return "RealmAllegiance";
        } else if (clazz.equals(UnitWeapon.class)) {
            return "UnitWeapon";
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return "ExceptionalTraitGroup";
        } else if (clazz.equals(DamagePair.class)) {
            return "DamagePair";
        } else if (clazz.equals(DamageColumn.class)) {
            return "DamageColumn";
        } else if (clazz.equals(SkyportCode.class)) {
            return "SkyportCode";
        } else if (clazz.equals(CompoundKeyword.class)) {
            return "CompoundKeyword";
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return "RealmscapeFeature";
        } else if (clazz.equals(Division.class)) {
            return "Division";
        } else if (clazz.equals(Mercenary.class)) {
            return "Mercenary";
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return "BattalionOrganisation";
        } else if (clazz.equals(WarMachine.class)) {
            return "WarMachine";
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return "CommandTraitGroup";
        } else if (clazz.equals(RealmOfBattle.class)) {
            return "RealmOfBattle";
        } else if (clazz.equals(Rule.class)) {
            return "Rule";
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return "SceneryWarscroll";
        } else if (clazz.equals(KharadronCode.class)) {
            return "KharadronCode";
        } else if (clazz.equals(UnitWarscroll.class)) {
            return "UnitWarscroll";
        } else if (clazz.equals(ArtefactGroup.class)) {
            return "ArtefactGroup";
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return "BattalionWarscroll";
        } else if (clazz.equals(EndlessSpell.class)) {
            return "EndlessSpell";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an empty proxy of the requested model class for a given row. The realm, row, column
     * info, default-value flag and excluded fields are not passed to the proxy constructor. They
     * are stored in the object context first, and the no-argument constructor runs while the
     * context holds them.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // The context is fetched once and the same reference is used for the set below and the
        // clear in finally, so the instance that is filled is the one that is emptied, even if an
        // exception occurs in between.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. An argument of another
            // type throws ClassCastException inside the try, so the finally still runs. The
            // context must be filled before any proxy constructor below runs, because construction
            // is the only step between this set and the clear.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Placed after the context is set and inside the try, so a class rejected here still
            // passes through the finally and leaves the context cleared.
            checkClass(clazz);

            if (clazz.equals(Ability.class)) {
                // clazz.cast gives the result the type E and checks at run time that the new proxy
                // is an instance of clazz. Each branch pairs a model class with that model's own
                // proxy so that this check holds.
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy());
            } else if (clazz.equals(RealmAllegiance.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy());
            } else if (clazz.equals(UnitWeapon.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy());
            } else if (clazz.equals(ExceptionalTraitGroup.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy());
            } else if (clazz.equals(DamagePair.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy());
            } else if (clazz.equals(DamageColumn.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy());
            } else if (clazz.equals(SkyportCode.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy());
            } else if (clazz.equals(CompoundKeyword.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy());
            } else if (clazz.equals(RealmscapeFeature.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy());
            } else if (clazz.equals(Division.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_DivisionRealmProxy());
            } else if (clazz.equals(Mercenary.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy());
            } else if (clazz.equals(BattalionOrganisation.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy());
            } else if (clazz.equals(WarMachine.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy());
            } else if (clazz.equals(CommandTraitGroup.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy());
            } else if (clazz.equals(RealmOfBattle.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy());
            } else if (clazz.equals(Rule.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy());
            } else if (clazz.equals(SceneryWarscroll.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy());
            } else if (clazz.equals(KharadronCode.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy());
            } else if (clazz.equals(UnitWarscroll.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy());
            } else if (clazz.equals(ArtefactGroup.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy());
            } else if (clazz.equals(BattalionWarscroll.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy());
            } else if (clazz.equals(EndlessSpell.class)) {
                // Last constructor branch. With the context filled above, EndlessSpell as the
                // requested class is tested 22 times before its proxy is created. No other work
                // happens between creation and the clear.
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, normal or exceptional. Without it the realm, row and column info
            // set above would stay in the context after newInstance returns or throws.
            objectContext.clear();
        }
    }

    /**
     * Returns the unmodifiable set built in the static block. The field is returned directly, so
     * repeated calls give the same instance, and no copy is made.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Passes obj to its model's proxy, which copies it into realm or, with update set, updates it,
     * and returns the result narrowed to E. The update flag and cache are forwarded as given.
     * Because the same cache map reaches the proxy, whatever the proxy records in it remains
     * visible to the caller afterwards.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // There is no class check here; the class is worked out from obj itself. Worked example:
        // an unmanaged UnitWeapon gives UnitWeapon.class directly and matches the third test,
        // while a managed one is an instance of its proxy, whose superclass UnitWeapon is used
        // instead, so both reach the same proxy method. A null obj fails the instanceof test and
        // then throws NullPointerException at getClass, before any branch.
        if (clazz.equals(Ability.class)) {
            // The explicit (Ability) cast is needed because obj is only known as the generic E.
            // clazz.cast restores E on the returned value, and it checks at run time that the
            // proxy's result really is an instance of clazz.
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, (Ability) obj, update, cache));
        } else if (clazz.equals(RealmAllegiance.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.copyOrUpdate(realm, (RealmAllegiance) obj, update, cache));
        } else if (clazz.equals(UnitWeapon.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.copyOrUpdate(realm, (UnitWeapon) obj, update, cache));
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, (ExceptionalTraitGroup) obj, update, cache));
        } else if (clazz.equals(DamagePair.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.copyOrUpdate(realm, (DamagePair) obj, update, cache));
        } else if (clazz.equals(DamageColumn.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.copyOrUpdate(realm, (DamageColumn) obj, update, cache));
        } else if (clazz.equals(SkyportCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.copyOrUpdate(realm, (SkyportCode) obj, update, cache));
        } else if (clazz.equals(CompoundKeyword.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, (CompoundKeyword) obj, update, cache));
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.copyOrUpdate(realm, (RealmscapeFeature) obj, update, cache));
        } else if (clazz.equals(Division.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, (Division) obj, update, cache));
        } else if (clazz.equals(Mercenary.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.copyOrUpdate(realm, (Mercenary) obj, update, cache));
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.copyOrUpdate(realm, (BattalionOrganisation) obj, update, cache));
        } else if (clazz.equals(WarMachine.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.copyOrUpdate(realm, (WarMachine) obj, update, cache));
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.copyOrUpdate(realm, (CommandTraitGroup) obj, update, cache));
        } else if (clazz.equals(RealmOfBattle.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.copyOrUpdate(realm, (RealmOfBattle) obj, update, cache));
        } else if (clazz.equals(Rule.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.copyOrUpdate(realm, (Rule) obj, update, cache));
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.copyOrUpdate(realm, (SceneryWarscroll) obj, update, cache));
        } else if (clazz.equals(KharadronCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.copyOrUpdate(realm, (KharadronCode) obj, update, cache));
        } else if (clazz.equals(UnitWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.copyOrUpdate(realm, (UnitWarscroll) obj, update, cache));
        } else if (clazz.equals(ArtefactGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.copyOrUpdate(realm, (ArtefactGroup) obj, update, cache));
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.copyOrUpdate(realm, (BattalionWarscroll) obj, update, cache));
        } else if (clazz.equals(EndlessSpell.class)) {
            // The last copy branch. A model class added to MODEL_CLASSES but given no branch here
            // would pass these 22 tests unmatched and reach the exception below, even though
            // getModelClasses reports it.
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.copyOrUpdate(realm, (EndlessSpell) obj, update, cache));
        } else {
            // Reached for an object whose resolved class is none of the 22, for example an
            // unmanaged instance of a subclass of a model, whose getClass is that subclass.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into realm without returning a managed result, unlike copyOrUpdate. The
     * cache here maps objects to Long values rather than to proxies, and it is handed to the proxy
     * unchanged, so entries the proxy adds outlive the call.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Worked example: for a managed Division, getSuperclass gives Division, so the tenth test
        // matches and the Division proxy's insert receives the object cast back to Division.
        // Whatever the proxy does with nested objects is decided there, not here.
        if (clazz.equals(Ability.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, (Ability) object, cache);
        } else if (clazz.equals(RealmAllegiance.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insert(realm, (RealmAllegiance) object, cache);
        } else if (clazz.equals(UnitWeapon.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insert(realm, (UnitWeapon) object, cache);
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, (ExceptionalTraitGroup) object, cache);
        } else if (clazz.equals(DamagePair.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insert(realm, (DamagePair) object, cache);
        } else if (clazz.equals(DamageColumn.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insert(realm, (DamageColumn) object, cache);
        } else if (clazz.equals(SkyportCode.class)) {
            com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insert(realm, (SkyportCode) object, cache);
        } else if (clazz.equals(CompoundKeyword.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, (CompoundKeyword) object, cache);
        } else if (clazz.equals(RealmscapeFeature.class)) {
            com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insert(realm, (RealmscapeFeature) object, cache);
        } else if (clazz.equals(Division.class)) {
            com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, (Division) object, cache);
        } else if (clazz.equals(Mercenary.class)) {
            com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insert(realm, (Mercenary) object, cache);
        } else if (clazz.equals(BattalionOrganisation.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insert(realm, (BattalionOrganisation) object, cache);
        } else if (clazz.equals(WarMachine.class)) {
            com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insert(realm, (WarMachine) object, cache);
        } else if (clazz.equals(CommandTraitGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insert(realm, (CommandTraitGroup) object, cache);
        } else if (clazz.equals(RealmOfBattle.class)) {
            com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insert(realm, (RealmOfBattle) object, cache);
        } else if (clazz.equals(Rule.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insert(realm, (Rule) object, cache);
        } else if (clazz.equals(SceneryWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insert(realm, (SceneryWarscroll) object, cache);
        } else if (clazz.equals(KharadronCode.class)) {
            com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insert(realm, (KharadronCode) object, cache);
        } else if (clazz.equals(UnitWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insert(realm, (UnitWarscroll) object, cache);
        } else if (clazz.equals(ArtefactGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insert(realm, (ArtefactGroup) object, cache);
        } else if (clazz.equals(BattalionWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insert(realm, (BattalionWarscroll) object, cache);
        } else if (clazz.equals(EndlessSpell.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insert(realm, (EndlessSpell) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection. The first element chooses the proxy, and the remaining elements
     * are handed to that same proxy's iterator-taking insert. The collection is therefore expected
     * to hold one model class, because later elements are never tested against the first one's
     * class in this method.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache serves the whole call and is shared by the single insert and the iterator
        // insert, so both halves see the same entries. It is sized from objects.size(): for 100
        // objects HashMap rounds up to 128 buckets with a resize threshold of 96.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything. No proxy is called, nothing is written, and no
        // exception is raised even though no class could be determined.
        if (iterator.hasNext()) {
            //  We access the first object to find out the runtime class all objects will use
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Worked example: three managed UnitWarscroll objects. The first resolves to
            // UnitWarscroll and matches the 19th test, so it is inserted alone here. hasNext is
            // then true, and the same proxy's iterator insert receives an iterator already past
            // the first element, so it handles exactly the other two.
            if (clazz.equals(Ability.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, (Ability) object, cache);
            } else if (clazz.equals(RealmAllegiance.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insert(realm, (RealmAllegiance) object, cache);
            } else if (clazz.equals(UnitWeapon.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insert(realm, (UnitWeapon) object, cache);
            } else if (clazz.equals(ExceptionalTraitGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, (ExceptionalTraitGroup) object, cache);
            } else if (clazz.equals(DamagePair.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insert(realm, (DamagePair) object, cache);
            } else if (clazz.equals(DamageColumn.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insert(realm, (DamageColumn) object, cache);
            } else if (clazz.equals(SkyportCode.class)) {
                com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insert(realm, (SkyportCode) object, cache);
            } else if (clazz.equals(CompoundKeyword.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, (CompoundKeyword) object, cache);
            } else if (clazz.equals(RealmscapeFeature.class)) {
                com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insert(realm, (RealmscapeFeature) object, cache);
            } else if (clazz.equals(Division.class)) {
                com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, (Division) object, cache);
            } else if (clazz.equals(Mercenary.class)) {
                com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insert(realm, (Mercenary) object, cache);
            } else if (clazz.equals(BattalionOrganisation.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insert(realm, (BattalionOrganisation) object, cache);
            } else if (clazz.equals(WarMachine.class)) {
                com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insert(realm, (WarMachine) object, cache);
            } else if (clazz.equals(CommandTraitGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insert(realm, (CommandTraitGroup) object, cache);
            } else if (clazz.equals(RealmOfBattle.class)) {
                com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insert(realm, (RealmOfBattle) object, cache);
            } else if (clazz.equals(Rule.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insert(realm, (Rule) object, cache);
            } else if (clazz.equals(SceneryWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insert(realm, (SceneryWarscroll) object, cache);
            } else if (clazz.equals(KharadronCode.class)) {
                com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insert(realm, (KharadronCode) object, cache);
            } else if (clazz.equals(UnitWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insert(realm, (UnitWarscroll) object, cache);
            } else if (clazz.equals(ArtefactGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insert(realm, (ArtefactGroup) object, cache);
            } else if (clazz.equals(BattalionWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insert(realm, (BattalionWarscroll) object, cache);
            } else if (clazz.equals(EndlessSpell.class)) {
                // The first element is consumed by next() before this chain, so it must be
                // inserted here. The iterator passed on below no longer yields it, and no later
                // step inserts it.
                com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insert(realm, (EndlessSpell) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With a single element the iterator is already exhausted after the insert above, so
            // this block is skipped. The iterator-taking insert is called only for collections of
            // two or more.
            if (iterator.hasNext()) {
                if (clazz.equals(Ability.class)) {
                    // The iterator arrives part-way through and is already advanced past the first
                    // object. The cache passed here is the same map the single insert above used,
                    // so whatever it recorded for the first object is present when the rest are
                    // inserted.
                    com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmAllegiance.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UnitWeapon.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ExceptionalTraitGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DamagePair.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DamageColumn.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SkyportCode.class)) {
                    com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CompoundKeyword.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmscapeFeature.class)) {
                    com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Division.class)) {
                    com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Mercenary.class)) {
                    com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BattalionOrganisation.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WarMachine.class)) {
                    com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CommandTraitGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmOfBattle.class)) {
                    com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Rule.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SceneryWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KharadronCode.class)) {
                    com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UnitWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ArtefactGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BattalionWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EndlessSpell.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Works like the single-object insert: the class is resolved the same way and the cache is
     * Long-valued, but each branch calls the proxy's insertOrUpdate. How an existing entry is
     * found and overwritten is decided inside the proxy.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Worked example: an unmanaged EndlessSpell gives EndlessSpell.class directly and is
        // compared 22 times before it matches the last branch. A null obj throws
        // NullPointerException at getClass before any branch is tested.
        if (clazz.equals(Ability.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, (Ability) obj, cache);
        } else if (clazz.equals(RealmAllegiance.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insertOrUpdate(realm, (RealmAllegiance) obj, cache);
        } else if (clazz.equals(UnitWeapon.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insertOrUpdate(realm, (UnitWeapon) obj, cache);
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, (ExceptionalTraitGroup) obj, cache);
        } else if (clazz.equals(DamagePair.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insertOrUpdate(realm, (DamagePair) obj, cache);
        } else if (clazz.equals(DamageColumn.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insertOrUpdate(realm, (DamageColumn) obj, cache);
        } else if (clazz.equals(SkyportCode.class)) {
            com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insertOrUpdate(realm, (SkyportCode) obj, cache);
        } else if (clazz.equals(CompoundKeyword.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, (CompoundKeyword) obj, cache);
        } else if (clazz.equals(RealmscapeFeature.class)) {
            com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insertOrUpdate(realm, (RealmscapeFeature) obj, cache);
        } else if (clazz.equals(Division.class)) {
            com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, (Division) obj, cache);
        } else if (clazz.equals(Mercenary.class)) {
            com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insertOrUpdate(realm, (Mercenary) obj, cache);
        } else if (clazz.equals(BattalionOrganisation.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insertOrUpdate(realm, (BattalionOrganisation) obj, cache);
        } else if (clazz.equals(WarMachine.class)) {
            com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insertOrUpdate(realm, (WarMachine) obj, cache);
        } else if (clazz.equals(CommandTraitGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insertOrUpdate(realm, (CommandTraitGroup) obj, cache);
        } else if (clazz.equals(RealmOfBattle.class)) {
            com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, (RealmOfBattle) obj, cache);
        } else if (clazz.equals(Rule.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insertOrUpdate(realm, (Rule) obj, cache);
        } else if (clazz.equals(SceneryWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insertOrUpdate(realm, (SceneryWarscroll) obj, cache);
        } else if (clazz.equals(KharadronCode.class)) {
            com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insertOrUpdate(realm, (KharadronCode) obj, cache);
        } else if (clazz.equals(UnitWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insertOrUpdate(realm, (UnitWarscroll) obj, cache);
        } else if (clazz.equals(ArtefactGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, (ArtefactGroup) obj, cache);
        } else if (clazz.equals(BattalionWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insertOrUpdate(realm, (BattalionWarscroll) obj, cache);
        } else if (clazz.equals(EndlessSpell.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insertOrUpdate(realm, (EndlessSpell) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The bulk form of insertOrUpdate, with the same structure as bulk insert. The first element
     * picks the proxy, and the remainder go to that proxy's iterator-taking insertOrUpdate under a
     * single shared cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Shared by both insertOrUpdate calls below. A cache built inside each call would give the
        // iterator pass no view of what was recorded for the first element.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection writes nothing and throws nothing, as in bulk insert.
        if (iterator.hasNext()) {
            //  We access the first object to find out the runtime class all objects will use
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Worked example: two unmanaged Rule objects. The first gives Rule.class, matches the
            // 16th test and is handled here; hasNext is true, so the Rule proxy's iterator
            // insertOrUpdate receives the second.
            if (clazz.equals(Ability.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, (Ability) object, cache);
            } else if (clazz.equals(RealmAllegiance.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insertOrUpdate(realm, (RealmAllegiance) object, cache);
            } else if (clazz.equals(UnitWeapon.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insertOrUpdate(realm, (UnitWeapon) object, cache);
            } else if (clazz.equals(ExceptionalTraitGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, (ExceptionalTraitGroup) object, cache);
            } else if (clazz.equals(DamagePair.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insertOrUpdate(realm, (DamagePair) object, cache);
            } else if (clazz.equals(DamageColumn.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insertOrUpdate(realm, (DamageColumn) object, cache);
            } else if (clazz.equals(SkyportCode.class)) {
                com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insertOrUpdate(realm, (SkyportCode) object, cache);
            } else if (clazz.equals(CompoundKeyword.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, (CompoundKeyword) object, cache);
            } else if (clazz.equals(RealmscapeFeature.class)) {
                com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insertOrUpdate(realm, (RealmscapeFeature) object, cache);
            } else if (clazz.equals(Division.class)) {
                com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, (Division) object, cache);
            } else if (clazz.equals(Mercenary.class)) {
                com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insertOrUpdate(realm, (Mercenary) object, cache);
            } else if (clazz.equals(BattalionOrganisation.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insertOrUpdate(realm, (BattalionOrganisation) object, cache);
            } else if (clazz.equals(WarMachine.class)) {
                com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insertOrUpdate(realm, (WarMachine) object, cache);
            } else if (clazz.equals(CommandTraitGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insertOrUpdate(realm, (CommandTraitGroup) object, cache);
            } else if (clazz.equals(RealmOfBattle.class)) {
                com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, (RealmOfBattle) object, cache);
            } else if (clazz.equals(Rule.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insertOrUpdate(realm, (Rule) object, cache);
            } else if (clazz.equals(SceneryWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insertOrUpdate(realm, (SceneryWarscroll) object, cache);
            } else if (clazz.equals(KharadronCode.class)) {
                com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insertOrUpdate(realm, (KharadronCode) object, cache);
            } else if (clazz.equals(UnitWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insertOrUpdate(realm, (UnitWarscroll) object, cache);
            } else if (clazz.equals(ArtefactGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, (ArtefactGroup) object, cache);
            } else if (clazz.equals(BattalionWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insertOrUpdate(realm, (BattalionWarscroll) object, cache);
            } else if (clazz.equals(EndlessSpell.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insertOrUpdate(realm, (EndlessSpell) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection held one element, since the single insertOrUpdate above
            // has already consumed it.
            if (iterator.hasNext()) {
                if (clazz.equals(Ability.class)) {
                    // Receives the iterator after next() has returned the first object. This proxy
                    // method processes only the elements that come after the first.
                    com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmAllegiance.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UnitWeapon.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ExceptionalTraitGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DamagePair.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DamageColumn.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SkyportCode.class)) {
                    com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CompoundKeyword.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmscapeFeature.class)) {
                    com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Division.class)) {
                    com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Mercenary.class)) {
                    com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BattalionOrganisation.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WarMachine.class)) {
                    com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommandTraitGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmOfBattle.class)) {
                    com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Rule.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SceneryWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KharadronCode.class)) {
                    com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UnitWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ArtefactGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BattalionWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EndlessSpell.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates, or with update set updates, one object of clazz from an org.json JSONObject,
     * leaving all parsing to the class's proxy. A JSONException from the proxy passes straight
     * through. Here clazz is the argument rather than being derived from an object, so it must be
     * the model class itself; a proxy class would match no branch.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Checked before any branch, so the base-class guard decides first whether this class may
        // be read at all, before json is touched.
        checkClass(clazz);

        if (clazz.equals(Ability.class)) {
            // json and update go to the proxy unchanged, and the proxy maps JSON fields to
            // columns. The result is narrowed to E by clazz.cast, which checks it at run time.
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmAllegiance.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UnitWeapon.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DamagePair.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DamageColumn.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SkyportCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CompoundKeyword.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Division.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Mercenary.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WarMachine.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmOfBattle.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Rule.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KharadronCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UnitWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ArtefactGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EndlessSpell.class)) {
            // Worked example: EndlessSpell.class reaches this 22nd test and its proxy reads json.
            // Any JSONException raised while reading leaves this method at once and is not
            // wrapped.
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from an Android JsonReader by handing the reader to the model's
     * proxy. Unlike the JSONObject variant, there is no update flag. An IOException from reading
     * propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The same base-class guard runs first, so for a class it rejects the reader is not
        // advanced by this method.
        checkClass(clazz);

        if (clazz.equals(Ability.class)) {
            // The reader is passed as is, so the proxy reads from its current position, and the
            // position after return is whatever the proxy consumed.
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmAllegiance.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UnitWeapon.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DamagePair.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DamageColumn.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SkyportCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CompoundKeyword.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Division.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Mercenary.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WarMachine.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmOfBattle.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Rule.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KharadronCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UnitWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ArtefactGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EndlessSpell.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces an unmanaged copy of realmObject through the proxy's createDetachedCopy, limited by
     * maxDepth. Unlike copyOrUpdate, the class is taken from the superclass with no instanceof
     * test, so realmObject is expected to be a proxy instance. For a plain model instance the
     * superclass is whatever that model extends, which matches a branch only if it is itself one
     * of the listed models.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(Ability.class)) {
            // The 0 is the starting depth handed to the proxy together with maxDepth. The cache,
            // keyed by model with CacheData values, is passed through so the proxy can record what
            // it copies across the whole call.
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createDetachedCopy((Ability) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmAllegiance.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createDetachedCopy((RealmAllegiance) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UnitWeapon.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createDetachedCopy((UnitWeapon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createDetachedCopy((ExceptionalTraitGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DamagePair.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.createDetachedCopy((DamagePair) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DamageColumn.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.createDetachedCopy((DamageColumn) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SkyportCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createDetachedCopy((SkyportCode) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CompoundKeyword.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createDetachedCopy((CompoundKeyword) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createDetachedCopy((RealmscapeFeature) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Division.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createDetachedCopy((Division) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Mercenary.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createDetachedCopy((Mercenary) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createDetachedCopy((BattalionOrganisation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WarMachine.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.createDetachedCopy((WarMachine) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createDetachedCopy((CommandTraitGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmOfBattle.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createDetachedCopy((RealmOfBattle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Rule.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createDetachedCopy((Rule) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.createDetachedCopy((SceneryWarscroll) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(KharadronCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createDetachedCopy((KharadronCode) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UnitWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createDetachedCopy((UnitWarscroll) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ArtefactGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createDetachedCopy((ArtefactGroup) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createDetachedCopy((BattalionWarscroll) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(EndlessSpell.class)) {
            // Worked example: a managed EndlessSpell has EndlessSpell as its superclass, so it
            // matches this last test and is copied starting at depth 0 with the caller's maxDepth.
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.createDetachedCopy((EndlessSpell) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass matches none of the 22 models, which includes a plain
            // instance whose superclass is not a listed model.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers the base class's query with a constant. No field or argument is consulted.
     */
    @Override
    public boolean transformerApplied() {
        // Unconditional; no path in this class returns false.
        return true;
    }
}
