/*
 * Routes persistence work for 45 model classes to one proxy class per model. Each method finds the
 * model class, either from the caller's Class argument or from an object's runtime type, tests it
 * with Class.equals against the 45 classes in a fixed order, and calls the same-named static
 * method on the matching proxy. A proxy's name is the model's package and simple name joined by
 * underscores, plus RealmProxy. MODEL_CLASSES and the schema map list the same classes. Any class
 * that falls through a chain gets the exception from getMissingProxyClassException thrown. Apart
 * from static data, the only shared state is the object context that newInstance fills and clears.
 */
package io.realm;

import android.util.JsonReader;

import com.melvoto.ageofsigmar.army.models.AbilityCategory;
import com.melvoto.ageofsigmar.army.models.AbilityGroup;
import com.melvoto.ageofsigmar.army.models.Army;
import com.melvoto.ageofsigmar.army.models.AzyrBattalion;
import com.melvoto.ageofsigmar.army.models.AzyrEngineCoven;
import com.melvoto.ageofsigmar.army.models.AzyrScenery;
import com.melvoto.ageofsigmar.army.models.AzyrSpell;
import com.melvoto.ageofsigmar.army.models.AzyrUnit;
import com.melvoto.ageofsigmar.army.models.Code;
import com.melvoto.ageofsigmar.army.models.Division;
import com.melvoto.ageofsigmar.army.models.EngineCoven;
import com.melvoto.ageofsigmar.army.models.KharadronCode;
import com.melvoto.ageofsigmar.army.models.Mercenary;
import com.melvoto.ageofsigmar.army.models.OldSkyPort;
import com.melvoto.ageofsigmar.army.models.Option;
import com.melvoto.ageofsigmar.army.models.RealmArmy;
import com.melvoto.ageofsigmar.army.models.RealmOfBattle;
import com.melvoto.ageofsigmar.army.models.RealmscapeFeature;
import com.melvoto.ageofsigmar.army.models.RosterProfile;
import com.melvoto.ageofsigmar.army.models.SkyportCode;
import com.melvoto.ageofsigmar.army.models.Unit;
import com.melvoto.ageofsigmar.army.models.WarMachine;
import com.melvoto.ageofsigmar.battlepacks.models.BattlePack;
import com.melvoto.ageofsigmar.books.models.Book;
import com.melvoto.ageofsigmar.common.models.RealmString;
import com.melvoto.ageofsigmar.mybattle.models.MyBattleItem;
import com.melvoto.ageofsigmar.subscriptions.models.Subscription;
import com.melvoto.ageofsigmar.warscrolls.models.Ability;
import com.melvoto.ageofsigmar.warscrolls.models.ArtefactGroup;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionOrganisation;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.BattleProfile;
import com.melvoto.ageofsigmar.warscrolls.models.CommandTraitGroup;
import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword;
import com.melvoto.ageofsigmar.warscrolls.models.DamageColumn;
import com.melvoto.ageofsigmar.warscrolls.models.DamagePair;
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell;
import com.melvoto.ageofsigmar.warscrolls.models.ExceptionalTraitGroup;
import com.melvoto.ageofsigmar.warscrolls.models.MyBattleWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.RealmAllegiance;
import com.melvoto.ageofsigmar.warscrolls.models.Rule;
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon;
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll;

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
 * Marked as a Realm module with no arguments. The class extends RealmProxyMediator, and every
 * method below that validates or rejects a class uses the inherited checkClass or
 * getMissingProxyClassException. The overrides that follow are the whole interface between the
 * library and the 45 model classes, so a model missing from any of them cannot be handled by that
 * operation.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Immutable set of all 45 model classes, built once when the class loads and handed out as the
     * same instance by getModelClasses. A class added here also needs an entry in
     * getExpectedObjectSchemaInfoMap and a branch in every dispatch chain below. Otherwise each
     * method that lacks the branch throws the missing-proxy exception for that class, even though
     * the module reports the class as supported.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The initial capacity of 45 equals the class count. HashSet rounds it up to a table of 64
        // buckets with a resize threshold of 48 at the default 0.75 load factor, so the 45 adds
        // below never rehash. A duplicated add would be dropped silently by the set, leaving fewer
        // than 45 members with no error raised.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(45);
        // The order of these adds has no effect on the set's contents. It does match the branch
        // order used in every method below, which makes it straightforward to check that a class
        // appears in each list.
        modelClasses.add(AzyrUnit.class);
        modelClasses.add(Mercenary.class);
        modelClasses.add(KharadronCode.class);
        modelClasses.add(EngineCoven.class);
        modelClasses.add(AzyrScenery.class);
        modelClasses.add(RealmscapeFeature.class);
        modelClasses.add(RealmArmy.class);
        modelClasses.add(AzyrEngineCoven.class);
        modelClasses.add(AzyrBattalion.class);
        modelClasses.add(SkyportCode.class);
        modelClasses.add(AzyrSpell.class);
        modelClasses.add(WarMachine.class);
        modelClasses.add(Division.class);
        modelClasses.add(RealmOfBattle.class);
        // Book, like MyBattleItem, Subscription, RealmString and BattlePack further down, comes
        // from a package other than army.models or warscrolls.models. Its proxy is therefore named
        // com_melvoto_ageofsigmar_books_models_BookRealmProxy, with the package path carried into
        // the proxy's name.
        modelClasses.add(Book.class);
        modelClasses.add(CompoundKeyword.class);
        modelClasses.add(UnitWarscroll.class);
        modelClasses.add(RealmAllegiance.class);
        modelClasses.add(CommandTraitGroup.class);
        modelClasses.add(UnitWeapon.class);
        modelClasses.add(BattalionOrganisation.class);
        modelClasses.add(Ability.class);
        modelClasses.add(ArtefactGroup.class);
        modelClasses.add(SceneryWarscroll.class);
        modelClasses.add(ExceptionalTraitGroup.class);
        modelClasses.add(DamageColumn.class);
        modelClasses.add(DamagePair.class);
        modelClasses.add(EndlessSpell.class);
        modelClasses.add(MyBattleWarscroll.class);
        modelClasses.add(Rule.class);
        modelClasses.add(BattalionWarscroll.class);
        modelClasses.add(MyBattleItem.class);
        // Unit and AzyrUnit are separate entries because every lookup in this class compares
        // classes with equals, never with isAssignableFrom. Each model needs its own entry and its
        // own branch, whatever relation the two classes may have to each other.
        modelClasses.add(Unit.class);
        modelClasses.add(OldSkyPort.class);
        modelClasses.add(Option.class);
        modelClasses.add(Army.class);
        modelClasses.add(RosterProfile.class);
        modelClasses.add(Code.class);
        modelClasses.add(AbilityCategory.class);
        modelClasses.add(AbilityGroup.class);
        modelClasses.add(Subscription.class);
        modelClasses.add(RealmString.class);
        modelClasses.add(Warscroll.class);
        modelClasses.add(BattleProfile.class);
        modelClasses.add(BattlePack.class);
        // The unmodifiable wrapper makes add or remove by any caller of getModelClasses throw
        // UnsupportedOperationException instead of changing the class list for every later caller.
        // The wrapper reads through to modelClasses, which nothing touches after this line, so the
        // set's contents stay fixed for the life of the process.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a fresh map on every call. Each model class is paired with the schema description its
     * proxy returns from getExpectedObjectSchemaInfo. Every call re-invokes all 45 proxy methods,
     * so a caller that needs the map more than once should keep the result. The returned HashMap
     * is mutable and not shared with this class, so changing it affects no later call.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 45 gives a 64-bucket table with a threshold of 48, so the 45 puts below
        // fit without a resize. A repeated key would replace the earlier value and leave 44
        // entries, with nothing here to detect it.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(45);
        // The key and the proxy in each put must name the same model. Pairing AzyrUnit.class with
        // another model's proxy would file the wrong schema under that class, and this method
        // would not report the mismatch.
        infoMap.put(AzyrUnit.class, com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Mercenary.class, com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(KharadronCode.class, com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EngineCoven.class, com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AzyrScenery.class, com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmscapeFeature.class, com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmArmy.class, com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AzyrEngineCoven.class, com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AzyrBattalion.class, com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SkyportCode.class, com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AzyrSpell.class, com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WarMachine.class, com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Division.class, com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmOfBattle.class, com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.getExpectedObjectSchemaInfo());
        // Keys are the model class objects themselves. A lookup with a proxy instance's runtime
        // class finds nothing here, because that class is a subclass of the model. The
        // object-based methods below step up to the superclass for this reason before they compare
        // classes.
        infoMap.put(Book.class, com_melvoto_ageofsigmar_books_models_BookRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CompoundKeyword.class, com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UnitWarscroll.class, com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RealmAllegiance.class, com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommandTraitGroup.class, com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UnitWeapon.class, com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BattalionOrganisation.class, com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Ability.class, com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ArtefactGroup.class, com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SceneryWarscroll.class, com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ExceptionalTraitGroup.class, com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DamageColumn.class, com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DamagePair.class, com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EndlessSpell.class, com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MyBattleWarscroll.class, com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Rule.class, com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BattalionWarscroll.class, com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.getExpectedObjectSchemaInfo());
        // MyBattleItem sits in mybattle.models, while MyBattleWarscroll, registered three lines
        // above, sits in warscrolls.models. The proxy prefix follows the package, not the shared
        // MyBattle start of the class names, so these two proxies have different prefixes.
        infoMap.put(MyBattleItem.class, com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.getExpectedObjectSchemaInfo());
        // Unit comes after the warscroll and mybattle entries even though it lives in army.models.
        // The list is not grouped by package, and map order plays no part because HashMap lookup
        // goes by key.
        infoMap.put(Unit.class, com_melvoto_ageofsigmar_army_models_UnitRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OldSkyPort.class, com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Option.class, com_melvoto_ageofsigmar_army_models_OptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Army.class, com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RosterProfile.class, com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Code.class, com_melvoto_ageofsigmar_army_models_CodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AbilityCategory.class, com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AbilityGroup.class, com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.getExpectedObjectSchemaInfo());
        // Subscription is the only class from subscriptions.models, so its proxy is the only one
        // with the com_melvoto_ageofsigmar_subscriptions_models prefix.
        infoMap.put(Subscription.class, com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.getExpectedObjectSchemaInfo());
        // RealmString begins with Realm like RealmArmy, RealmAllegiance and RealmOfBattle, yet it
        // lives in common.models. Its proxy prefix comes from that package, not from the army or
        // warscrolls packages of the other Realm-named classes.
        infoMap.put(RealmString.class, com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Warscroll.class, com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BattleProfile.class, com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BattlePack.class, com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.getExpectedObjectSchemaInfo());
        // When all 45 keys are distinct the map holds exactly 45 entries, one for each member of
        // MODEL_CLASSES.
        return infoMap;
    }

    /**
     * Returns the column information that clazz's proxy builds from schemaInfo. The argument is
     * checked first and then compared with each model class in turn. Because the 45 classes are
     * distinct, at most one branch can match, and the first match returns at once, so branch order
     * affects only how many comparisons run.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any comparison, so the base class's check on clazz applies even to a class
        // that would otherwise fall through to the final else.
        checkClass(clazz);

        // Class.equals here is an identity test on Class objects. AzyrUnit.class matches. The
        // runtime class of an AzyrUnit proxy does not match, and such an argument ends at the
        // exception at the bottom of the chain.
        if (clazz.equals(AzyrUnit.class)) {
            return com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Mercenary.class)) {
            return com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(KharadronCode.class)) {
            return com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EngineCoven.class)) {
            return com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AzyrScenery.class)) {
            return com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmArmy.class)) {
            return com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AzyrEngineCoven.class)) {
            return com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AzyrBattalion.class)) {
            return com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SkyportCode.class)) {
            return com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AzyrSpell.class)) {
            return com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WarMachine.class)) {
            return com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Division.class)) {
            return com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmOfBattle.class)) {
            return com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Book.class)) {
            // Trace for Book.class: the first fourteen tests fail, the fifteenth matches, and
            // BookRealmProxy.createColumnInfo receives the caller's schemaInfo unchanged.
            return com_melvoto_ageofsigmar_books_models_BookRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CompoundKeyword.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UnitWarscroll.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmAllegiance.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UnitWeapon.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Ability.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ArtefactGroup.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DamageColumn.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DamagePair.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EndlessSpell.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MyBattleWarscroll.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Rule.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MyBattleItem.class)) {
            return com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Unit.class)) {
            // Unit is tested long after AzyrUnit. Their relative order has no effect, because
            // equals never lets one class stand in for another.
            return com_melvoto_ageofsigmar_army_models_UnitRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OldSkyPort.class)) {
            return com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Option.class)) {
            return com_melvoto_ageofsigmar_army_models_OptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Army.class)) {
            return com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RosterProfile.class)) {
            return com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Code.class)) {
            return com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AbilityCategory.class)) {
            return com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AbilityGroup.class)) {
            return com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Subscription.class)) {
            return com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmString.class)) {
            return com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Warscroll.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BattleProfile.class)) {
            return com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BattlePack.class)) {
            // BattlePack is the 45th and last test, so a lookup for it costs 45 equals calls. Each
            // chain in this class is a linear search that grows with every model added.
            return com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the 45, including subclasses of models and proxy
            // classes. The exception comes from the base class and is thrown here, so this method
            // has no fallback value for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps each model class to a fixed string that is the same text as its Java simple name. It
     * uses the same check and exact-match chain as createColumnInfo. The names are literals, not
     * calls to getSimpleName. Renaming a model class therefore leaves the old text here until this
     * method is edited to match.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(AzyrUnit.class)) {
            // AzyrUnit.class yields "AzyrUnit". The proxy class of AzyrUnit has no branch, so
            // passing it throws instead of returning a name.
            return "AzyrUnit";
        } else if (clazz.equals(Mercenary.class)) {
            return "Mercenary";
        } else if (clazz.equals(KharadronCode.class)) {
            return "KharadronCode";
        } else if (clazz.equals(EngineCoven.class)) {
            return "EngineCoven";
        } else if (clazz.equals(AzyrScenery.class)) {
            return "AzyrScenery";
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return "RealmscapeFeature";
        } else if (clazz.equals(RealmArmy.class)) {
            return "RealmArmy";
        } else if (clazz.equals(AzyrEngineCoven.class)) {
            return "AzyrEngineCoven";
        } else if (clazz.equals(AzyrBattalion.class)) {
            return "AzyrBattalion";
        } else if (clazz.equals(SkyportCode.class)) {
            return "SkyportCode";
        } else if (clazz.equals(AzyrSpell.class)) {
            return "AzyrSpell";
        } else if (clazz.equals(WarMachine.class)) {
            return "WarMachine";
        } else if (clazz.equals(Division.class)) {
            return "Division";
        } else if (clazz.equals(RealmOfBattle.class)) {
            return "RealmOfBattle";
        } else if (clazz.equals(Book.class)) {
            // Only the simple name is returned, without the books.models package. Two models with
            // the same simple name in different packages would therefore share a string. The 45
            // classes listed all have distinct simple names.
            return "Book";
        } else if (clazz.equals(CompoundKeyword.class)) {
            return "CompoundKeyword";
        } else if (clazz.equals(UnitWarscroll.class)) {
            return "UnitWarscroll";
        } else if (clazz.equals(RealmAllegiance.class)) {
            return "RealmAllegiance";
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return "CommandTraitGroup";
        } else if (clazz.equals(UnitWeapon.class)) {
            return "UnitWeapon";
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return "BattalionOrganisation";
        } else if (clazz.equals(Ability.class)) {
            return "Ability";
        } else if (clazz.equals(ArtefactGroup.class)) {
            return "ArtefactGroup";
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return "SceneryWarscroll";
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return "ExceptionalTraitGroup";
        } else if (clazz.equals(DamageColumn.class)) {
            return "DamageColumn";
        } else if (clazz.equals(DamagePair.class)) {
            return "DamagePair";
        } else if (clazz.equals(EndlessSpell.class)) {
            return "EndlessSpell";
        } else if (clazz.equals(MyBattleWarscroll.class)) {
            return "MyBattleWarscroll";
        } else if (clazz.equals(Rule.class)) {
            return "Rule";
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return "BattalionWarscroll";
        } else if (clazz.equals(MyBattleItem.class)) {
            return "MyBattleItem";
        } else if (clazz.equals(Unit.class)) {
            return "Unit";
        } else if (clazz.equals(OldSkyPort.class)) {
            return "OldSkyPort";
        } else if (clazz.equals(Option.class)) {
            return "Option";
        } else if (clazz.equals(Army.class)) {
            return "Army";
        } else if (clazz.equals(RosterProfile.class)) {
            return "RosterProfile";
        } else if (clazz.equals(Code.class)) {
            return "Code";
        } else if (clazz.equals(AbilityCategory.class)) {
            return "AbilityCategory";
        } else if (clazz.equals(AbilityGroup.class)) {
            return "AbilityGroup";
        } else if (clazz.equals(Subscription.class)) {
            return "Subscription";
        } else if (clazz.equals(RealmString.class)) {
            return "RealmString";
        } else if (clazz.equals(Warscroll.class)) {
            return "Warscroll";
        } else if (clazz.equals(BattleProfile.class)) {
            return "BattleProfile";
        } else if (clazz.equals(BattlePack.class)) {
            // The last literal, like every other one, must stay in step with the class it answers
            // for. A typo here would give BattlePack a different name from its class, and nothing
            // in this method compares the two.
            return "BattlePack";
        } else {
            // An unknown class throws instead of getting a guessed name, so every string this
            // method returns belongs to one of the 45 listed classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy instance of clazz for a given row of baseRealm. The proxy constructors take
     * no arguments. The realm, row, column information, default-value flag and excluded field
     * names therefore reach the new object only through the object context, which is filled before
     * the constructor call and cleared after it.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once and held in a local, so the same context object is filled on the next line
        // and cleared in the finally block.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Must come before any constructor runs. baseRealm is declared as Object and cast
            // here, so an argument of another type throws ClassCastException inside the try, and
            // the finally block still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Placed after the context is set and inside the try. A rejected clazz therefore still
            // leads to the context being cleared on the way out.
            checkClass(clazz);

            if (clazz.equals(AzyrUnit.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of clazz, and
                // gives the result the caller's type E without an unchecked cast.
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy());
            } else if (clazz.equals(Mercenary.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy());
            } else if (clazz.equals(KharadronCode.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy());
            } else if (clazz.equals(EngineCoven.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy());
            } else if (clazz.equals(AzyrScenery.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy());
            } else if (clazz.equals(RealmscapeFeature.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy());
            } else if (clazz.equals(RealmArmy.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy());
            } else if (clazz.equals(AzyrEngineCoven.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy());
            } else if (clazz.equals(AzyrBattalion.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy());
            } else if (clazz.equals(SkyportCode.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy());
            } else if (clazz.equals(AzyrSpell.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy());
            } else if (clazz.equals(WarMachine.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy());
            } else if (clazz.equals(Division.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_DivisionRealmProxy());
            } else if (clazz.equals(RealmOfBattle.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy());
            } else if (clazz.equals(Book.class)) {
                // Trace for newInstance(Book.class, realm, row, info, false, list): the context
                // receives those five values, the fifteenth test matches, a BookRealmProxy is
                // built and cast to Book, and the context is cleared before the object is
                // returned.
                return clazz.cast(new com_melvoto_ageofsigmar_books_models_BookRealmProxy());
            } else if (clazz.equals(CompoundKeyword.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy());
            } else if (clazz.equals(UnitWarscroll.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy());
            } else if (clazz.equals(RealmAllegiance.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy());
            } else if (clazz.equals(CommandTraitGroup.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy());
            } else if (clazz.equals(UnitWeapon.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy());
            } else if (clazz.equals(BattalionOrganisation.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy());
            } else if (clazz.equals(Ability.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy());
            } else if (clazz.equals(ArtefactGroup.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy());
            } else if (clazz.equals(SceneryWarscroll.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy());
            } else if (clazz.equals(ExceptionalTraitGroup.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy());
            } else if (clazz.equals(DamageColumn.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy());
            } else if (clazz.equals(DamagePair.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy());
            } else if (clazz.equals(EndlessSpell.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy());
            } else if (clazz.equals(MyBattleWarscroll.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy());
            } else if (clazz.equals(Rule.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy());
            } else if (clazz.equals(BattalionWarscroll.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy());
            } else if (clazz.equals(MyBattleItem.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy());
            } else if (clazz.equals(Unit.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_UnitRealmProxy());
            } else if (clazz.equals(OldSkyPort.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy());
            } else if (clazz.equals(Option.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_OptionRealmProxy());
            } else if (clazz.equals(Army.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_ArmyRealmProxy());
            } else if (clazz.equals(RosterProfile.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy());
            } else if (clazz.equals(Code.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_CodeRealmProxy());
            } else if (clazz.equals(AbilityCategory.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy());
            } else if (clazz.equals(AbilityGroup.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy());
            } else if (clazz.equals(Subscription.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy());
            } else if (clazz.equals(RealmString.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy());
            } else if (clazz.equals(Warscroll.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy());
            } else if (clazz.equals(BattleProfile.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy());
            } else if (clazz.equals(BattlePack.class)) {
                return clazz.cast(new com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy());
            } else {
                // Thrown inside the try, so the context is cleared by the finally block before the
                // exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit path, returns and throws alike. Values set by this call therefore
            // cannot be seen by a later newInstance that uses the same context object.
            objectContext.clear();
        }
    }

    /**
     * Returns the single unmodifiable set built in the static block. Every call gives the same
     * instance holding the same 45 classes, and no work is done per call.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm through its proxy's copyOrUpdate, passing update and cache unchanged.
     * The cache, keyed by model object with proxy values, is the same map instance the caller
     * holds, so entries the proxy adds remain visible afterwards. This method takes an object
     * rather than a class, so it must work out the model class from the runtime type. It does not
     * call checkClass.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // clazz is the superclass when obj is a proxy, because a proxy's own class is never in the
        // chain, and obj's own class otherwise. A null obj fails the instanceof test and then
        // throws NullPointerException from getClass before any branch is tried.
        if (clazz.equals(AzyrUnit.class)) {
            // The (AzyrUnit) cast cannot fail here. clazz equals AzyrUnit.class, so obj is either
            // an AzyrUnit or a proxy whose superclass is AzyrUnit, and both are instances of
            // AzyrUnit.
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.copyOrUpdate(realm, (AzyrUnit) obj, update, cache));
        } else if (clazz.equals(Mercenary.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.copyOrUpdate(realm, (Mercenary) obj, update, cache));
        } else if (clazz.equals(KharadronCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.copyOrUpdate(realm, (KharadronCode) obj, update, cache));
        } else if (clazz.equals(EngineCoven.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.copyOrUpdate(realm, (EngineCoven) obj, update, cache));
        } else if (clazz.equals(AzyrScenery.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.copyOrUpdate(realm, (AzyrScenery) obj, update, cache));
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.copyOrUpdate(realm, (RealmscapeFeature) obj, update, cache));
        } else if (clazz.equals(RealmArmy.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.copyOrUpdate(realm, (RealmArmy) obj, update, cache));
        } else if (clazz.equals(AzyrEngineCoven.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.copyOrUpdate(realm, (AzyrEngineCoven) obj, update, cache));
        } else if (clazz.equals(AzyrBattalion.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.copyOrUpdate(realm, (AzyrBattalion) obj, update, cache));
        } else if (clazz.equals(SkyportCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.copyOrUpdate(realm, (SkyportCode) obj, update, cache));
        } else if (clazz.equals(AzyrSpell.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.copyOrUpdate(realm, (AzyrSpell) obj, update, cache));
        } else if (clazz.equals(WarMachine.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.copyOrUpdate(realm, (WarMachine) obj, update, cache));
        } else if (clazz.equals(Division.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.copyOrUpdate(realm, (Division) obj, update, cache));
        } else if (clazz.equals(RealmOfBattle.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.copyOrUpdate(realm, (RealmOfBattle) obj, update, cache));
        } else if (clazz.equals(Book.class)) {
            // Trace for a Book held by a proxy: obj's class is the Book proxy, its superclass is
            // Book.class, the fifteenth test matches, and BookRealmProxy.copyOrUpdate receives
            // that proxy instance cast to Book.
            return clazz.cast(com_melvoto_ageofsigmar_books_models_BookRealmProxy.copyOrUpdate(realm, (Book) obj, update, cache));
        } else if (clazz.equals(CompoundKeyword.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.copyOrUpdate(realm, (CompoundKeyword) obj, update, cache));
        } else if (clazz.equals(UnitWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.copyOrUpdate(realm, (UnitWarscroll) obj, update, cache));
        } else if (clazz.equals(RealmAllegiance.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.copyOrUpdate(realm, (RealmAllegiance) obj, update, cache));
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.copyOrUpdate(realm, (CommandTraitGroup) obj, update, cache));
        } else if (clazz.equals(UnitWeapon.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.copyOrUpdate(realm, (UnitWeapon) obj, update, cache));
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.copyOrUpdate(realm, (BattalionOrganisation) obj, update, cache));
        } else if (clazz.equals(Ability.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.copyOrUpdate(realm, (Ability) obj, update, cache));
        } else if (clazz.equals(ArtefactGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.copyOrUpdate(realm, (ArtefactGroup) obj, update, cache));
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.copyOrUpdate(realm, (SceneryWarscroll) obj, update, cache));
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.copyOrUpdate(realm, (ExceptionalTraitGroup) obj, update, cache));
        } else if (clazz.equals(DamageColumn.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.copyOrUpdate(realm, (DamageColumn) obj, update, cache));
        } else if (clazz.equals(DamagePair.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.copyOrUpdate(realm, (DamagePair) obj, update, cache));
        } else if (clazz.equals(EndlessSpell.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.copyOrUpdate(realm, (EndlessSpell) obj, update, cache));
        } else if (clazz.equals(MyBattleWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.copyOrUpdate(realm, (MyBattleWarscroll) obj, update, cache));
        } else if (clazz.equals(Rule.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.copyOrUpdate(realm, (Rule) obj, update, cache));
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.copyOrUpdate(realm, (BattalionWarscroll) obj, update, cache));
        } else if (clazz.equals(MyBattleItem.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.copyOrUpdate(realm, (MyBattleItem) obj, update, cache));
        } else if (clazz.equals(Unit.class)) {
            // A proxy-held Unit and a plain Unit both yield Unit.class, so the routing treats them
            // the same way. Any difference between the two cases is left to the proxy method.
            return clazz.cast(com_melvoto_ageofsigmar_army_models_UnitRealmProxy.copyOrUpdate(realm, (Unit) obj, update, cache));
        } else if (clazz.equals(OldSkyPort.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.copyOrUpdate(realm, (OldSkyPort) obj, update, cache));
        } else if (clazz.equals(Option.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_OptionRealmProxy.copyOrUpdate(realm, (Option) obj, update, cache));
        } else if (clazz.equals(Army.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.copyOrUpdate(realm, (Army) obj, update, cache));
        } else if (clazz.equals(RosterProfile.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.copyOrUpdate(realm, (RosterProfile) obj, update, cache));
        } else if (clazz.equals(Code.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.copyOrUpdate(realm, (Code) obj, update, cache));
        } else if (clazz.equals(AbilityCategory.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.copyOrUpdate(realm, (AbilityCategory) obj, update, cache));
        } else if (clazz.equals(AbilityGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.copyOrUpdate(realm, (AbilityGroup) obj, update, cache));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.copyOrUpdate(realm, (Subscription) obj, update, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.copyOrUpdate(realm, (RealmString) obj, update, cache));
        } else if (clazz.equals(Warscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.copyOrUpdate(realm, (Warscroll) obj, update, cache));
        } else if (clazz.equals(BattleProfile.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.copyOrUpdate(realm, (BattleProfile) obj, update, cache));
        } else if (clazz.equals(BattlePack.class)) {
            // The result is cast with clazz, the model class, not with obj's own class. A proxy
            // passed in therefore comes back typed as the model class E, whatever concrete class
            // the proxy method returns within that type.
            return clazz.cast(com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.copyOrUpdate(realm, (BattlePack) obj, update, cache));
        } else {
            // Reached when obj's class, or its superclass for a proxy, is none of the 45. An
            // instance of a subclass of a model that is not a proxy is one such case: getClass
            // gives that subclass, and the subclass matches no branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into realm through its proxy's insert and returns nothing. This cache maps
     * objects to Long values, unlike the proxy-valued cache of copyOrUpdate. It is passed as the
     * same instance, so whatever the proxy records in it stays visible to the caller.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Uses the same superclass-or-own-class rule as copyOrUpdate. There is no checkClass call
        // and no return value, so an unsupported object shows up only as the exception in the
        // final else.
        if (clazz.equals(AzyrUnit.class)) {
            com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insert(realm, (AzyrUnit) object, cache);
        } else if (clazz.equals(Mercenary.class)) {
            com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insert(realm, (Mercenary) object, cache);
        } else if (clazz.equals(KharadronCode.class)) {
            com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insert(realm, (KharadronCode) object, cache);
        } else if (clazz.equals(EngineCoven.class)) {
            com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.insert(realm, (EngineCoven) object, cache);
        } else if (clazz.equals(AzyrScenery.class)) {
            com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insert(realm, (AzyrScenery) object, cache);
        } else if (clazz.equals(RealmscapeFeature.class)) {
            com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insert(realm, (RealmscapeFeature) object, cache);
        } else if (clazz.equals(RealmArmy.class)) {
            com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.insert(realm, (RealmArmy) object, cache);
        } else if (clazz.equals(AzyrEngineCoven.class)) {
            com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insert(realm, (AzyrEngineCoven) object, cache);
        } else if (clazz.equals(AzyrBattalion.class)) {
            com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insert(realm, (AzyrBattalion) object, cache);
        } else if (clazz.equals(SkyportCode.class)) {
            com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insert(realm, (SkyportCode) object, cache);
        } else if (clazz.equals(AzyrSpell.class)) {
            com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insert(realm, (AzyrSpell) object, cache);
        } else if (clazz.equals(WarMachine.class)) {
            com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insert(realm, (WarMachine) object, cache);
        } else if (clazz.equals(Division.class)) {
            com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, (Division) object, cache);
        } else if (clazz.equals(RealmOfBattle.class)) {
            com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insert(realm, (RealmOfBattle) object, cache);
        } else if (clazz.equals(Book.class)) {
            // Trace: inserting a plain Book gives Book.class directly from getClass, the fifteenth
            // test matches, and the object is passed as Book together with the caller's cache.
            com_melvoto_ageofsigmar_books_models_BookRealmProxy.insert(realm, (Book) object, cache);
        } else if (clazz.equals(CompoundKeyword.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, (CompoundKeyword) object, cache);
        } else if (clazz.equals(UnitWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insert(realm, (UnitWarscroll) object, cache);
        } else if (clazz.equals(RealmAllegiance.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insert(realm, (RealmAllegiance) object, cache);
        } else if (clazz.equals(CommandTraitGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insert(realm, (CommandTraitGroup) object, cache);
        } else if (clazz.equals(UnitWeapon.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insert(realm, (UnitWeapon) object, cache);
        } else if (clazz.equals(BattalionOrganisation.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insert(realm, (BattalionOrganisation) object, cache);
        } else if (clazz.equals(Ability.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, (Ability) object, cache);
        } else if (clazz.equals(ArtefactGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insert(realm, (ArtefactGroup) object, cache);
        } else if (clazz.equals(SceneryWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insert(realm, (SceneryWarscroll) object, cache);
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, (ExceptionalTraitGroup) object, cache);
        } else if (clazz.equals(DamageColumn.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insert(realm, (DamageColumn) object, cache);
        } else if (clazz.equals(DamagePair.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insert(realm, (DamagePair) object, cache);
        } else if (clazz.equals(EndlessSpell.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insert(realm, (EndlessSpell) object, cache);
        } else if (clazz.equals(MyBattleWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.insert(realm, (MyBattleWarscroll) object, cache);
        } else if (clazz.equals(Rule.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insert(realm, (Rule) object, cache);
        } else if (clazz.equals(BattalionWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insert(realm, (BattalionWarscroll) object, cache);
        } else if (clazz.equals(MyBattleItem.class)) {
            com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.insert(realm, (MyBattleItem) object, cache);
        } else if (clazz.equals(Unit.class)) {
            com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insert(realm, (Unit) object, cache);
        } else if (clazz.equals(OldSkyPort.class)) {
            com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.insert(realm, (OldSkyPort) object, cache);
        } else if (clazz.equals(Option.class)) {
            com_melvoto_ageofsigmar_army_models_OptionRealmProxy.insert(realm, (Option) object, cache);
        } else if (clazz.equals(Army.class)) {
            com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.insert(realm, (Army) object, cache);
        } else if (clazz.equals(RosterProfile.class)) {
            com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.insert(realm, (RosterProfile) object, cache);
        } else if (clazz.equals(Code.class)) {
            com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insert(realm, (Code) object, cache);
        } else if (clazz.equals(AbilityCategory.class)) {
            com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.insert(realm, (AbilityCategory) object, cache);
        } else if (clazz.equals(AbilityGroup.class)) {
            com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insert(realm, (AbilityGroup) object, cache);
        } else if (clazz.equals(Subscription.class)) {
            com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.insert(realm, (Subscription) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(Warscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.insert(realm, (Warscroll) object, cache);
        } else if (clazz.equals(BattleProfile.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.insert(realm, (BattleProfile) object, cache);
        } else if (clazz.equals(BattlePack.class)) {
            com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.insert(realm, (BattlePack) object, cache);
        } else {
            // Thrown before any proxy is called, because the chain decides the route first. An
            // unsupported object therefore leads to no insert call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes a whole collection, routed by the class of its first element. The first object goes
     * through the proxy's single-object insert. If more remain, the same iterator, now past the
     * first object, goes to the proxy's iterator overload. Both calls share one cache map created
     * here.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both stages. The iterator overload picks up where this method
        // stopped, so it is handed only the elements after the first.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized by objects.size() as a capacity hint. The map is local to this call and is dropped
        // when the method returns, so nothing is remembered from one batch insert to the next.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything: no proxy is called, nothing is thrown, and the
        // method returns without writing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class picks the branch. For a list of three Army objects,
            // the first goes to ArmyRealmProxy.insert with the object, and the other two go to
            // ArmyRealmProxy.insert with the iterator.
            if (clazz.equals(AzyrUnit.class)) {
                com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insert(realm, (AzyrUnit) object, cache);
            } else if (clazz.equals(Mercenary.class)) {
                com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insert(realm, (Mercenary) object, cache);
            } else if (clazz.equals(KharadronCode.class)) {
                com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insert(realm, (KharadronCode) object, cache);
            } else if (clazz.equals(EngineCoven.class)) {
                com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.insert(realm, (EngineCoven) object, cache);
            } else if (clazz.equals(AzyrScenery.class)) {
                com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insert(realm, (AzyrScenery) object, cache);
            } else if (clazz.equals(RealmscapeFeature.class)) {
                com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insert(realm, (RealmscapeFeature) object, cache);
            } else if (clazz.equals(RealmArmy.class)) {
                com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.insert(realm, (RealmArmy) object, cache);
            } else if (clazz.equals(AzyrEngineCoven.class)) {
                com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insert(realm, (AzyrEngineCoven) object, cache);
            } else if (clazz.equals(AzyrBattalion.class)) {
                com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insert(realm, (AzyrBattalion) object, cache);
            } else if (clazz.equals(SkyportCode.class)) {
                com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insert(realm, (SkyportCode) object, cache);
            } else if (clazz.equals(AzyrSpell.class)) {
                com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insert(realm, (AzyrSpell) object, cache);
            } else if (clazz.equals(WarMachine.class)) {
                com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insert(realm, (WarMachine) object, cache);
            } else if (clazz.equals(Division.class)) {
                com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, (Division) object, cache);
            } else if (clazz.equals(RealmOfBattle.class)) {
                com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insert(realm, (RealmOfBattle) object, cache);
            } else if (clazz.equals(Book.class)) {
                // For a collection whose first element is a Book, this branch writes that Book,
                // and the second chain below later sends the rest to the iterator overload of the
                // same Book proxy.
                com_melvoto_ageofsigmar_books_models_BookRealmProxy.insert(realm, (Book) object, cache);
            } else if (clazz.equals(CompoundKeyword.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, (CompoundKeyword) object, cache);
            } else if (clazz.equals(UnitWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insert(realm, (UnitWarscroll) object, cache);
            } else if (clazz.equals(RealmAllegiance.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insert(realm, (RealmAllegiance) object, cache);
            } else if (clazz.equals(CommandTraitGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insert(realm, (CommandTraitGroup) object, cache);
            } else if (clazz.equals(UnitWeapon.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insert(realm, (UnitWeapon) object, cache);
            } else if (clazz.equals(BattalionOrganisation.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insert(realm, (BattalionOrganisation) object, cache);
            } else if (clazz.equals(Ability.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, (Ability) object, cache);
            } else if (clazz.equals(ArtefactGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insert(realm, (ArtefactGroup) object, cache);
            } else if (clazz.equals(SceneryWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insert(realm, (SceneryWarscroll) object, cache);
            } else if (clazz.equals(ExceptionalTraitGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, (ExceptionalTraitGroup) object, cache);
            } else if (clazz.equals(DamageColumn.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insert(realm, (DamageColumn) object, cache);
            } else if (clazz.equals(DamagePair.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insert(realm, (DamagePair) object, cache);
            } else if (clazz.equals(EndlessSpell.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insert(realm, (EndlessSpell) object, cache);
            } else if (clazz.equals(MyBattleWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.insert(realm, (MyBattleWarscroll) object, cache);
            } else if (clazz.equals(Rule.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insert(realm, (Rule) object, cache);
            } else if (clazz.equals(BattalionWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insert(realm, (BattalionWarscroll) object, cache);
            } else if (clazz.equals(MyBattleItem.class)) {
                com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.insert(realm, (MyBattleItem) object, cache);
            } else if (clazz.equals(Unit.class)) {
                com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insert(realm, (Unit) object, cache);
            } else if (clazz.equals(OldSkyPort.class)) {
                com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.insert(realm, (OldSkyPort) object, cache);
            } else if (clazz.equals(Option.class)) {
                com_melvoto_ageofsigmar_army_models_OptionRealmProxy.insert(realm, (Option) object, cache);
            } else if (clazz.equals(Army.class)) {
                com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.insert(realm, (Army) object, cache);
            } else if (clazz.equals(RosterProfile.class)) {
                com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.insert(realm, (RosterProfile) object, cache);
            } else if (clazz.equals(Code.class)) {
                com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insert(realm, (Code) object, cache);
            } else if (clazz.equals(AbilityCategory.class)) {
                com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.insert(realm, (AbilityCategory) object, cache);
            } else if (clazz.equals(AbilityGroup.class)) {
                com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insert(realm, (AbilityGroup) object, cache);
            } else if (clazz.equals(Subscription.class)) {
                com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.insert(realm, (Subscription) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
            } else if (clazz.equals(Warscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.insert(realm, (Warscroll) object, cache);
            } else if (clazz.equals(BattleProfile.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.insert(realm, (BattleProfile) object, cache);
            } else if (clazz.equals(BattlePack.class)) {
                com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.insert(realm, (BattlePack) object, cache);
            } else {
                // Thrown before the iterator is advanced again. An unsupported first element
                // therefore stops the whole collection before any proxy is called.
                throw getMissingProxyClassException(clazz);
            }
            // False for a one-element collection, in which case the single-object call above is
            // the only write. Otherwise the second chain tests the already known clazz again to
            // pick the iterator overload.
            if (iterator.hasNext()) {
                // The same clazz is compared again rather than the chosen proxy being remembered,
                // so both chains must list the same classes. A class present in the first chain
                // but missing here would have its first element written and then throw for the
                // rest.
                if (clazz.equals(AzyrUnit.class)) {
                    // Elements after the first are not routed again here. Every one of them goes
                    // to the proxy of the first element's class, whatever its own runtime class.
                    com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Mercenary.class)) {
                    com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(KharadronCode.class)) {
                    com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EngineCoven.class)) {
                    com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AzyrScenery.class)) {
                    com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmscapeFeature.class)) {
                    com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmArmy.class)) {
                    com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AzyrEngineCoven.class)) {
                    com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AzyrBattalion.class)) {
                    com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SkyportCode.class)) {
                    com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AzyrSpell.class)) {
                    com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WarMachine.class)) {
                    com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Division.class)) {
                    com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmOfBattle.class)) {
                    com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Book.class)) {
                    com_melvoto_ageofsigmar_books_models_BookRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CompoundKeyword.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UnitWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmAllegiance.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CommandTraitGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UnitWeapon.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BattalionOrganisation.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Ability.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ArtefactGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SceneryWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ExceptionalTraitGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DamageColumn.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DamagePair.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EndlessSpell.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyBattleWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Rule.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BattalionWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MyBattleItem.class)) {
                    com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Unit.class)) {
                    com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OldSkyPort.class)) {
                    com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Option.class)) {
                    com_melvoto_ageofsigmar_army_models_OptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Army.class)) {
                    com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RosterProfile.class)) {
                    com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Code.class)) {
                    com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AbilityCategory.class)) {
                    com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AbilityGroup.class)) {
                    com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Subscription.class)) {
                    com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Warscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BattleProfile.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BattlePack.class)) {
                    com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.insert(realm, iterator, cache);
                } else {
                    // As the two lists stand, every class that passes the first chain also matches
                    // one of these tests, since both test the same clazz value.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate.
     * The Long-valued cache is passed on as the same map instance, and nothing is returned.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // A null obj throws NullPointerException at getClass on the line above, before any proxy
        // is reached. The same holds in copyOrUpdate and in the single-object insert.
        if (clazz.equals(AzyrUnit.class)) {
            com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insertOrUpdate(realm, (AzyrUnit) obj, cache);
        } else if (clazz.equals(Mercenary.class)) {
            com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insertOrUpdate(realm, (Mercenary) obj, cache);
        } else if (clazz.equals(KharadronCode.class)) {
            com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insertOrUpdate(realm, (KharadronCode) obj, cache);
        } else if (clazz.equals(EngineCoven.class)) {
            com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.insertOrUpdate(realm, (EngineCoven) obj, cache);
        } else if (clazz.equals(AzyrScenery.class)) {
            com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insertOrUpdate(realm, (AzyrScenery) obj, cache);
        } else if (clazz.equals(RealmscapeFeature.class)) {
            com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insertOrUpdate(realm, (RealmscapeFeature) obj, cache);
        } else if (clazz.equals(RealmArmy.class)) {
            com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.insertOrUpdate(realm, (RealmArmy) obj, cache);
        } else if (clazz.equals(AzyrEngineCoven.class)) {
            com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insertOrUpdate(realm, (AzyrEngineCoven) obj, cache);
        } else if (clazz.equals(AzyrBattalion.class)) {
            com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insertOrUpdate(realm, (AzyrBattalion) obj, cache);
        } else if (clazz.equals(SkyportCode.class)) {
            com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insertOrUpdate(realm, (SkyportCode) obj, cache);
        } else if (clazz.equals(AzyrSpell.class)) {
            com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insertOrUpdate(realm, (AzyrSpell) obj, cache);
        } else if (clazz.equals(WarMachine.class)) {
            com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insertOrUpdate(realm, (WarMachine) obj, cache);
        } else if (clazz.equals(Division.class)) {
            com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, (Division) obj, cache);
        } else if (clazz.equals(RealmOfBattle.class)) {
            com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, (RealmOfBattle) obj, cache);
        } else if (clazz.equals(Book.class)) {
            // Trace: a proxy-held Book gives Book.class through its superclass and is passed, cast
            // to Book, to BookRealmProxy.insertOrUpdate along with the caller's cache.
            com_melvoto_ageofsigmar_books_models_BookRealmProxy.insertOrUpdate(realm, (Book) obj, cache);
        } else if (clazz.equals(CompoundKeyword.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, (CompoundKeyword) obj, cache);
        } else if (clazz.equals(UnitWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insertOrUpdate(realm, (UnitWarscroll) obj, cache);
        } else if (clazz.equals(RealmAllegiance.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insertOrUpdate(realm, (RealmAllegiance) obj, cache);
        } else if (clazz.equals(CommandTraitGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insertOrUpdate(realm, (CommandTraitGroup) obj, cache);
        } else if (clazz.equals(UnitWeapon.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insertOrUpdate(realm, (UnitWeapon) obj, cache);
        } else if (clazz.equals(BattalionOrganisation.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insertOrUpdate(realm, (BattalionOrganisation) obj, cache);
        } else if (clazz.equals(Ability.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, (Ability) obj, cache);
        } else if (clazz.equals(ArtefactGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, (ArtefactGroup) obj, cache);
        } else if (clazz.equals(SceneryWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insertOrUpdate(realm, (SceneryWarscroll) obj, cache);
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, (ExceptionalTraitGroup) obj, cache);
        } else if (clazz.equals(DamageColumn.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insertOrUpdate(realm, (DamageColumn) obj, cache);
        } else if (clazz.equals(DamagePair.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insertOrUpdate(realm, (DamagePair) obj, cache);
        } else if (clazz.equals(EndlessSpell.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insertOrUpdate(realm, (EndlessSpell) obj, cache);
        } else if (clazz.equals(MyBattleWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.insertOrUpdate(realm, (MyBattleWarscroll) obj, cache);
        } else if (clazz.equals(Rule.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insertOrUpdate(realm, (Rule) obj, cache);
        } else if (clazz.equals(BattalionWarscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insertOrUpdate(realm, (BattalionWarscroll) obj, cache);
        } else if (clazz.equals(MyBattleItem.class)) {
            com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.insertOrUpdate(realm, (MyBattleItem) obj, cache);
        } else if (clazz.equals(Unit.class)) {
            com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insertOrUpdate(realm, (Unit) obj, cache);
        } else if (clazz.equals(OldSkyPort.class)) {
            com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.insertOrUpdate(realm, (OldSkyPort) obj, cache);
        } else if (clazz.equals(Option.class)) {
            com_melvoto_ageofsigmar_army_models_OptionRealmProxy.insertOrUpdate(realm, (Option) obj, cache);
        } else if (clazz.equals(Army.class)) {
            com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.insertOrUpdate(realm, (Army) obj, cache);
        } else if (clazz.equals(RosterProfile.class)) {
            com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.insertOrUpdate(realm, (RosterProfile) obj, cache);
        } else if (clazz.equals(Code.class)) {
            com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insertOrUpdate(realm, (Code) obj, cache);
        } else if (clazz.equals(AbilityCategory.class)) {
            com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.insertOrUpdate(realm, (AbilityCategory) obj, cache);
        } else if (clazz.equals(AbilityGroup.class)) {
            com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, (AbilityGroup) obj, cache);
        } else if (clazz.equals(Subscription.class)) {
            com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.insertOrUpdate(realm, (Subscription) obj, cache);
        } else if (clazz.equals(RealmString.class)) {
            com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) obj, cache);
        } else if (clazz.equals(Warscroll.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.insertOrUpdate(realm, (Warscroll) obj, cache);
        } else if (clazz.equals(BattleProfile.class)) {
            com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.insertOrUpdate(realm, (BattleProfile) obj, cache);
        } else if (clazz.equals(BattlePack.class)) {
            com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.insertOrUpdate(realm, (BattlePack) obj, cache);
        } else {
            // As in insert, the chain decides before any proxy call, so an unsupported object
            // reaches no proxy before this exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert but calls insertOrUpdate on each proxy. The first element
     * picks the proxy class and is written alone, and the rest are passed on through the same
     * iterator with the shared cache.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache exists only for this call. Both the single-object call and the iterator call
        // below receive this same instance, so entries made for the first element are visible
        // while the rest are processed.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // An empty collection returns at once without an exception. A non-empty collection whose
        // first element has no branch throws instead.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Routing depends on the first element alone. A collection of Rule objects starts with
            // RuleRealmProxy.insertOrUpdate for the first element and continues with the iterator
            // overload of the same proxy.
            if (clazz.equals(AzyrUnit.class)) {
                com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insertOrUpdate(realm, (AzyrUnit) object, cache);
            } else if (clazz.equals(Mercenary.class)) {
                com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insertOrUpdate(realm, (Mercenary) object, cache);
            } else if (clazz.equals(KharadronCode.class)) {
                com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insertOrUpdate(realm, (KharadronCode) object, cache);
            } else if (clazz.equals(EngineCoven.class)) {
                com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.insertOrUpdate(realm, (EngineCoven) object, cache);
            } else if (clazz.equals(AzyrScenery.class)) {
                com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insertOrUpdate(realm, (AzyrScenery) object, cache);
            } else if (clazz.equals(RealmscapeFeature.class)) {
                com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insertOrUpdate(realm, (RealmscapeFeature) object, cache);
            } else if (clazz.equals(RealmArmy.class)) {
                com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.insertOrUpdate(realm, (RealmArmy) object, cache);
            } else if (clazz.equals(AzyrEngineCoven.class)) {
                com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insertOrUpdate(realm, (AzyrEngineCoven) object, cache);
            } else if (clazz.equals(AzyrBattalion.class)) {
                com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insertOrUpdate(realm, (AzyrBattalion) object, cache);
            } else if (clazz.equals(SkyportCode.class)) {
                com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insertOrUpdate(realm, (SkyportCode) object, cache);
            } else if (clazz.equals(AzyrSpell.class)) {
                com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insertOrUpdate(realm, (AzyrSpell) object, cache);
            } else if (clazz.equals(WarMachine.class)) {
                com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insertOrUpdate(realm, (WarMachine) object, cache);
            } else if (clazz.equals(Division.class)) {
                com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, (Division) object, cache);
            } else if (clazz.equals(RealmOfBattle.class)) {
                com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, (RealmOfBattle) object, cache);
            } else if (clazz.equals(Book.class)) {
                com_melvoto_ageofsigmar_books_models_BookRealmProxy.insertOrUpdate(realm, (Book) object, cache);
            } else if (clazz.equals(CompoundKeyword.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, (CompoundKeyword) object, cache);
            } else if (clazz.equals(UnitWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insertOrUpdate(realm, (UnitWarscroll) object, cache);
            } else if (clazz.equals(RealmAllegiance.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insertOrUpdate(realm, (RealmAllegiance) object, cache);
            } else if (clazz.equals(CommandTraitGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insertOrUpdate(realm, (CommandTraitGroup) object, cache);
            } else if (clazz.equals(UnitWeapon.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insertOrUpdate(realm, (UnitWeapon) object, cache);
            } else if (clazz.equals(BattalionOrganisation.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insertOrUpdate(realm, (BattalionOrganisation) object, cache);
            } else if (clazz.equals(Ability.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, (Ability) object, cache);
            } else if (clazz.equals(ArtefactGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, (ArtefactGroup) object, cache);
            } else if (clazz.equals(SceneryWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insertOrUpdate(realm, (SceneryWarscroll) object, cache);
            } else if (clazz.equals(ExceptionalTraitGroup.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, (ExceptionalTraitGroup) object, cache);
            } else if (clazz.equals(DamageColumn.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insertOrUpdate(realm, (DamageColumn) object, cache);
            } else if (clazz.equals(DamagePair.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insertOrUpdate(realm, (DamagePair) object, cache);
            } else if (clazz.equals(EndlessSpell.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insertOrUpdate(realm, (EndlessSpell) object, cache);
            } else if (clazz.equals(MyBattleWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.insertOrUpdate(realm, (MyBattleWarscroll) object, cache);
            } else if (clazz.equals(Rule.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insertOrUpdate(realm, (Rule) object, cache);
            } else if (clazz.equals(BattalionWarscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insertOrUpdate(realm, (BattalionWarscroll) object, cache);
            } else if (clazz.equals(MyBattleItem.class)) {
                com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.insertOrUpdate(realm, (MyBattleItem) object, cache);
            } else if (clazz.equals(Unit.class)) {
                com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insertOrUpdate(realm, (Unit) object, cache);
            } else if (clazz.equals(OldSkyPort.class)) {
                com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.insertOrUpdate(realm, (OldSkyPort) object, cache);
            } else if (clazz.equals(Option.class)) {
                com_melvoto_ageofsigmar_army_models_OptionRealmProxy.insertOrUpdate(realm, (Option) object, cache);
            } else if (clazz.equals(Army.class)) {
                com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.insertOrUpdate(realm, (Army) object, cache);
            } else if (clazz.equals(RosterProfile.class)) {
                com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.insertOrUpdate(realm, (RosterProfile) object, cache);
            } else if (clazz.equals(Code.class)) {
                com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insertOrUpdate(realm, (Code) object, cache);
            } else if (clazz.equals(AbilityCategory.class)) {
                com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.insertOrUpdate(realm, (AbilityCategory) object, cache);
            } else if (clazz.equals(AbilityGroup.class)) {
                com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, (AbilityGroup) object, cache);
            } else if (clazz.equals(Subscription.class)) {
                com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.insertOrUpdate(realm, (Subscription) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
            } else if (clazz.equals(Warscroll.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.insertOrUpdate(realm, (Warscroll) object, cache);
            } else if (clazz.equals(BattleProfile.class)) {
                com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.insertOrUpdate(realm, (BattleProfile) object, cache);
            } else if (clazz.equals(BattlePack.class)) {
                com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.insertOrUpdate(realm, (BattlePack) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped when the collection held one element, so the iterator overload is never
            // called with an exhausted iterator.
            if (iterator.hasNext()) {
                // Each branch here must stay paired with its branch in the chain above. The first
                // element and the rest of a batch go to the same proxy class because both chains
                // test the one clazz value.
                if (clazz.equals(AzyrUnit.class)) {
                    com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Mercenary.class)) {
                    com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(KharadronCode.class)) {
                    com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EngineCoven.class)) {
                    com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AzyrScenery.class)) {
                    com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmscapeFeature.class)) {
                    com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmArmy.class)) {
                    com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AzyrEngineCoven.class)) {
                    com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AzyrBattalion.class)) {
                    com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SkyportCode.class)) {
                    com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AzyrSpell.class)) {
                    com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WarMachine.class)) {
                    com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Division.class)) {
                    com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmOfBattle.class)) {
                    com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Book.class)) {
                    com_melvoto_ageofsigmar_books_models_BookRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CompoundKeyword.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UnitWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmAllegiance.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommandTraitGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UnitWeapon.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BattalionOrganisation.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Ability.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ArtefactGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SceneryWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ExceptionalTraitGroup.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DamageColumn.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DamagePair.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EndlessSpell.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyBattleWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Rule.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BattalionWarscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MyBattleItem.class)) {
                    com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Unit.class)) {
                    com_melvoto_ageofsigmar_army_models_UnitRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OldSkyPort.class)) {
                    com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Option.class)) {
                    com_melvoto_ageofsigmar_army_models_OptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Army.class)) {
                    com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RosterProfile.class)) {
                    com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Code.class)) {
                    com_melvoto_ageofsigmar_army_models_CodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AbilityCategory.class)) {
                    com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AbilityGroup.class)) {
                    com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Subscription.class)) {
                    com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Warscroll.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BattleProfile.class)) {
                    com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BattlePack.class)) {
                    com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz in realm from a JSONObject, by delegating to the
     * proxy's method of the same name with json and update unchanged. clazz is checked first. A
     * JSONException from the proxy passes straight to the caller, and the result gets type E
     * through clazz.cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Here the class comes from the caller, not from an object. A proxy class passed by
        // mistake finds no branch and throws, because the superclass step used by the object-based
        // methods does not happen here.
        checkClass(clazz);

        // The JSON content plays no part in choosing the branch. The same JSONObject sent with two
        // different classes is handed to two different proxies.
        if (clazz.equals(AzyrUnit.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Mercenary.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(KharadronCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EngineCoven.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AzyrScenery.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmArmy.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AzyrEngineCoven.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AzyrBattalion.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SkyportCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AzyrSpell.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WarMachine.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Division.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmOfBattle.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Book.class)) {
            // Trace: createOrUpdateUsingJsonObject(Book.class, realm, json, true) passes the
            // fifteenth test and returns BookRealmProxy's result cast to Book.
            return clazz.cast(com_melvoto_ageofsigmar_books_models_BookRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CompoundKeyword.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UnitWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmAllegiance.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UnitWeapon.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Ability.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ArtefactGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DamageColumn.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DamagePair.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EndlessSpell.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MyBattleWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Rule.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MyBattleItem.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Unit.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_UnitRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OldSkyPort.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Option.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_OptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Army.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RosterProfile.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Code.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AbilityCategory.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AbilityGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Warscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BattleProfile.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BattlePack.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // No proxy has been given json when this runs, so an unsupported class raises this
            // exception and not a JSONException.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object of clazz from an Android JsonReader through the proxy's
     * createUsingJsonStream. This path has no update flag. IOException from reading passes through
     * unchanged, and the reader is left wherever the proxy stopped.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // No branch touches reader before a match. An unsupported class therefore leaves the
        // stream where the caller left it.
        checkClass(clazz);

        // Same exact-match chain as the JSONObject path. Only the proxy method called and the
        // reader argument differ.
        if (clazz.equals(AzyrUnit.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Mercenary.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(KharadronCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EngineCoven.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AzyrScenery.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmscapeFeature.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmArmy.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AzyrEngineCoven.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AzyrBattalion.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SkyportCode.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AzyrSpell.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WarMachine.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Division.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmOfBattle.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Book.class)) {
            // For Book.class, the reader and realm go unchanged to
            // BookRealmProxy.createUsingJsonStream.
            return clazz.cast(com_melvoto_ageofsigmar_books_models_BookRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CompoundKeyword.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UnitWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmAllegiance.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommandTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UnitWeapon.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BattalionOrganisation.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Ability.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ArtefactGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SceneryWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ExceptionalTraitGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DamageColumn.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DamagePair.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EndlessSpell.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyBattleWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Rule.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BattalionWarscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MyBattleItem.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Unit.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_UnitRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OldSkyPort.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Option.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_OptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Army.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RosterProfile.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Code.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AbilityCategory.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AbilityGroup.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Subscription.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Warscroll.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BattleProfile.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BattlePack.class)) {
            return clazz.cast(com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown before anything is read, so the caller can still use the reader for something
            // else after catching this.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of realmObject by calling its proxy's createDetachedCopy, with 0 as
     * the starting depth and the caller's maxDepth as the limit. The cache, keyed by model object
     * with CacheData values, is passed on as the same map instance, so its entries stay visible to
     * the caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // There is no instanceof test here, unlike copyOrUpdate and the insert methods. A plain
        // model object yields its own superclass, which matches a branch only if that superclass
        // is itself one of the 45 classes; otherwise the call throws below.
        @SuppressWarnings("unchecked") Class<E> superclass = (Class<E>) realmObject.getClass().getSuperclass();

        // Every branch passes the literal 0 as the starting depth next to maxDepth, so the depth
        // counting always begins at the object passed in, not at any depth the caller might track.
        if (superclass.equals(AzyrUnit.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxy.createDetachedCopy((AzyrUnit) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Mercenary.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_MercenaryRealmProxy.createDetachedCopy((Mercenary) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(KharadronCode.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_KharadronCodeRealmProxy.createDetachedCopy((KharadronCode) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(EngineCoven.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_EngineCovenRealmProxy.createDetachedCopy((EngineCoven) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(AzyrScenery.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxy.createDetachedCopy((AzyrScenery) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(RealmscapeFeature.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_RealmscapeFeatureRealmProxy.createDetachedCopy((RealmscapeFeature) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(RealmArmy.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_RealmArmyRealmProxy.createDetachedCopy((RealmArmy) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(AzyrEngineCoven.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_AzyrEngineCovenRealmProxy.createDetachedCopy((AzyrEngineCoven) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(AzyrBattalion.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxy.createDetachedCopy((AzyrBattalion) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(SkyportCode.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_SkyportCodeRealmProxy.createDetachedCopy((SkyportCode) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(AzyrSpell.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxy.createDetachedCopy((AzyrSpell) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(WarMachine.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_WarMachineRealmProxy.createDetachedCopy((WarMachine) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Division.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_DivisionRealmProxy.createDetachedCopy((Division) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(RealmOfBattle.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_RealmOfBattleRealmProxy.createDetachedCopy((RealmOfBattle) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Book.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_books_models_BookRealmProxy.createDetachedCopy((Book) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(CompoundKeyword.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_CompoundKeywordRealmProxy.createDetachedCopy((CompoundKeyword) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(UnitWarscroll.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWarscrollRealmProxy.createDetachedCopy((UnitWarscroll) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(RealmAllegiance.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_RealmAllegianceRealmProxy.createDetachedCopy((RealmAllegiance) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(CommandTraitGroup.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxy.createDetachedCopy((CommandTraitGroup) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(UnitWeapon.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_UnitWeaponRealmProxy.createDetachedCopy((UnitWeapon) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(BattalionOrganisation.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionOrganisationRealmProxy.createDetachedCopy((BattalionOrganisation) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Ability.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_AbilityRealmProxy.createDetachedCopy((Ability) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(ArtefactGroup.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_ArtefactGroupRealmProxy.createDetachedCopy((ArtefactGroup) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(SceneryWarscroll.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_SceneryWarscrollRealmProxy.createDetachedCopy((SceneryWarscroll) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(ExceptionalTraitGroup.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxy.createDetachedCopy((ExceptionalTraitGroup) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(DamageColumn.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxy.createDetachedCopy((DamageColumn) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(DamagePair.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_DamagePairRealmProxy.createDetachedCopy((DamagePair) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(EndlessSpell.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_EndlessSpellRealmProxy.createDetachedCopy((EndlessSpell) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(MyBattleWarscroll.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxy.createDetachedCopy((MyBattleWarscroll) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Rule.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_RuleRealmProxy.createDetachedCopy((Rule) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(BattalionWarscroll.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_BattalionWarscrollRealmProxy.createDetachedCopy((BattalionWarscroll) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(MyBattleItem.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_mybattle_models_MyBattleItemRealmProxy.createDetachedCopy((MyBattleItem) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Unit.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_UnitRealmProxy.createDetachedCopy((Unit) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(OldSkyPort.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_OldSkyPortRealmProxy.createDetachedCopy((OldSkyPort) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Option.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_OptionRealmProxy.createDetachedCopy((Option) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Army.class)) {
            // Trace: for a proxy of Army with maxDepth 2, superclass is Army.class, the Army
            // branch calls ArmyRealmProxy.createDetachedCopy(obj, 0, 2, cache), and the copy is
            // cast back to E.
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_ArmyRealmProxy.createDetachedCopy((Army) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(RosterProfile.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_RosterProfileRealmProxy.createDetachedCopy((RosterProfile) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Code.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_CodeRealmProxy.createDetachedCopy((Code) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(AbilityCategory.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxy.createDetachedCopy((AbilityCategory) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(AbilityGroup.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxy.createDetachedCopy((AbilityGroup) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Subscription.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_subscriptions_models_SubscriptionRealmProxy.createDetachedCopy((Subscription) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(RealmString.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_common_models_RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(Warscroll.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_WarscrollRealmProxy.createDetachedCopy((Warscroll) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(BattleProfile.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_warscrolls_models_BattleProfileRealmProxy.createDetachedCopy((BattleProfile) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(BattlePack.class)) {
            return (E) superclass.cast(com_melvoto_ageofsigmar_battlepacks_models_BattlePackRealmProxy.createDetachedCopy((BattlePack) realmObject, 0, maxDepth, cache));
        } else {
            // The exception is built from superclass, the class that failed to match, not from
            // realmObject's own runtime class.
            throw getMissingProxyClassException(superclass);
        }
    }

    /**
     * Returns a constant true with no condition, and nothing in this class changes that answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
