/*
 * Migrates a Realm database schema, one version step at a time, from the version stored on disk to
 * the current one, using the untyped DynamicRealm API. migrate is the entry point. It hands stores
 * below version 10 to aos1Migration and stores below 11 to aos2InitialMigration. It then applies
 * its own blocks for thresholds 31 through 55 in ascending order. Each block runs when the stored
 * version is below its threshold, so an old store passes through every later block in turn. Blocks
 * look classes up by name and rely on classes created or reshaped by earlier blocks, so their
 * order has to be kept.
 */
package com.melvoto.ageofsigmar.common.utils

import android.util.Log
import com.melvoto.ageofsigmar.army.models.AbilitySource
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmObjectSchema
import java.util.Date

/**
 * Realm calls migrate with the stored and target schema versions when the configured version is
 * newer than the one on disk. The blocks below are referred to by their version threshold, for
 * example block 45 for the oldVersion < 45 check.
 */
class MigrationHelper : RealmMigration {

    /**
     * Brings a first-generation schema up to version 10. localOldVersion is advanced only after
     * step 1, but every later check uses a higher threshold, so that is enough. A store at 0
     * becomes 1 and still runs steps 2 through 10. A store at 6 runs only steps 7 through 10.
     */
    private fun aos1Migration(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        var localOldVersion = oldVersion
        Log.d("Migrator", "Started")
        if (localOldVersion < 1) {
            // Step 1 needs Book, BattlePack, Warscroll and MyBattleItem to exist. Each !! lookup
            // stops the migration with a NullPointerException if its class is missing.
            addOnSaleProperty(schema["Book"]!!)
            addOnSaleProperty(schema["BattlePack"]!!)
            addOnSaleProperty(schema["Warscroll"]!!)
            addOnSaleProperty(schema["MyBattleItem"]!!)
            // This is the only place the counter changes; the rising thresholds of the later steps
            // make further increments unnecessary.
            localOldVersion++
        }

        if (localOldVersion < 2) {

            if (schema.contains("BattleProfile")) {
                // Every BattleProfile object is deleted before the _id primary key is added, so
                // the key is added to a class that has no objects left in it.
                realm.delete("BattleProfile")

                val battleProfileSchema = schema["BattleProfile"]!!
                battleProfileSchema.addField("_id", String::class.java, FieldAttribute.PRIMARY_KEY)
            }

            // Class creation is guarded by contains, so a class that already exists keeps its
            // current fields and none are added twice.
            if (!schema.contains("Subscription"))
                schema.create("Subscription")
                    .addField("identifier", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String::class.java)
                    .addField("description", String::class.java)
                    .addField("price", String::class.java)
                    .addField("subscribed", Boolean::class.javaPrimitiveType!!)

            if (!schema.contains("RosterProfile"))
                // The six RosterProfile lists all point at RealmString, which must already exist
                // or the !! lookup throws.
                schema.create("RosterProfile")
                    .addField("_id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("isHero", Boolean::class.javaPrimitiveType!!)
                    .addField("isUnique", Boolean::class.javaPrimitiveType!!)
                    .addField("overridesRole", Boolean::class.javaPrimitiveType!!)
                    .addRealmListField("upgrades", schema["RealmString"]!!)
                    .addRealmListField("requiredGenerals", schema["RealmString"]!!)
                    .addRealmListField("weapons", schema["RealmString"]!!)
                    .addRealmListField("artefactsOfPower", schema["RealmString"]!!)
                    .addRealmListField("commandTraits", schema["RealmString"]!!)
                    .addRealmListField("specialRules", schema["RealmString"]!!)

            // This link has no hasField guard and needs RosterProfile, either from before the
            // migration or from the block just above.
            schema["Warscroll"]!!
                .addRealmObjectField("rosterProfile", schema["RosterProfile"]!!)

            // Option is created before Unit, and Unit before Army, because Unit lists Option
            // objects and Army lists Unit objects; the name lookups in those builders need the
            // target class to be present.
            if (!schema.contains("Option"))
                schema.create("Option")
                    .addField("name", String::class.java)
                    .addField("quantity", Int::class.java)

            if (!schema.contains("Unit"))
                schema.create("Unit")
                    .addField("identifier", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addRealmObjectField("warscroll", schema["Warscroll"]!!)
                    .addField("quantity", Int::class.javaPrimitiveType!!)
                    .addField("general", Boolean::class.javaPrimitiveType!!)
                    .addRealmListField("upgrades", schema["Option"]!!)
                    .addField("artefact", String::class.java)
                    .addField("trait", String::class.java)
                    .addField("name", String::class.java)
                    .addField("image", String::class.java)
                    .addField("weapon", String::class.java)
                    .addField("exceptionalTrait", String::class.java)
                    .addField("mark", String::class.java)

            if (!schema.contains("Army"))
                schema.create("Army")
                    .addField("identifier", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String::class.java, FieldAttribute.REQUIRED)
                    .addField("playType", String::class.java, FieldAttribute.REQUIRED)
                    .addField("gameType", String::class.java)
                    .addRealmListField("units", schema["Unit"]!!)
                    .addField("alliance", String::class.java)
                    .addField("allegiance", String::class.java)
                    .addField("reinforcementPoints", Int::class.javaPrimitiveType!!)

            // AbilityGroup comes first because AbilityCategory holds three lists of it.
            if (!schema.contains("AbilityGroup"))
                schema.create("AbilityGroup")
                    .addField("identifier", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String::class.java)
                    .addRealmListField("items", schema["RealmString"]!!)

            if (!schema.contains("AbilityCategory"))
                schema.create("AbilityCategory")
                    .addField("identifier", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String::class.java)
                    .addField("artefactName", String::class.java)
                    .addField("commandTraitName", String::class.java)
                    .addField("exceptionalTraitName", String::class.java)
                    .addRealmListField("artefactGroups", schema["AbilityGroup"]!!)
                    .addRealmListField("commandTraitGroups", schema["AbilityGroup"]!!)
                    .addRealmListField("exceptionalTraitGroups", schema["AbilityGroup"]!!)
        }

        if (localOldVersion < 3) {
            // Adds abilitySource to Army and, through transform, stores the name of
            // AbilitySource.Alliance in every existing Army, so old armies get that value instead
            // of having none.
            schema["Army"]!!
                .addField("abilitySource", String::class.java)
                .transform { it.set("abilitySource", AbilitySource.Alliance.name) }
        }

        if (localOldVersion < 4) {
            // SkyPort and Code must both exist before the Army links to them below are added.
            if (!schema.contains("SkyPort"))
                schema.create("SkyPort")
                    .addField("name", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("artycle", String::class.java)
                    .addField("amendment", String::class.java)
                    .addField("footnote", String::class.java)
                    .addField("exceptionalTrait", String::class.java)
                    .addField("commandTrait", String::class.java)
                    .addField("artefact", String::class.java)

            if (!schema.contains("Code")) {
                schema.create("Code")
                    .addField("name", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("type", String::class.java)
            }

            // Army's artycle, amendment and footnote are three separate single links to Code
            // objects, not a list.
            schema["Army"]!!
                .addRealmObjectField("skyPort", schema["SkyPort"]!!)
                .addRealmObjectField("artycle", schema["Code"]!!)
                .addRealmObjectField("amendment", schema["Code"]!!)
                .addRealmObjectField("footnote", schema["Code"]!!)
        }

        if (localOldVersion < 5) {
            // From step 5 on, each addition checks hasField first, so a class that already has the
            // field is skipped.
            if (!schema["Unit"]!!.hasField("ally"))
                schema["Unit"]!!
                    .addField("ally", Boolean::class.javaPrimitiveType!!)

            if (!schema["Army"]!!.hasField("pointModifier"))
                schema["Army"]!!
                    .addField("pointModifier", Int::class.javaPrimitiveType!!)

            // BattleProfile must exist here. Step 2 only touched it when it was present, so a
            // store without this class fails at this lookup.
            if (!schema["BattleProfile"]!!.hasField("maxPoints"))
                schema["BattleProfile"]!!
                    .addField("maxPoints", Int::class.javaPrimitiveType!!)

            // EngineCoven is created before Unit gains its engineCovens list, which needs the
            // class by name.
            if (!schema.contains("EngineCoven"))
                schema.create("EngineCoven")
                    .addField("name", String::class.java, FieldAttribute.REQUIRED)
                    .addField("cost", Int::class.javaPrimitiveType!!)
                    .addField("count", Int::class.javaPrimitiveType!!)

            if (!schema["Unit"]!!.hasField("engineCovens"))
                schema["Unit"]!!
                    .addRealmListField("engineCovens", schema["EngineCoven"]!!)
        }

        if (localOldVersion < 6) {
            if (!schema["Book"]!!.hasField("publicationDate"))
                // publicationDate is a required Date, so no Book can hold null in it.
                schema["Book"]!!
                    .addField("publicationDate", Date::class.java, FieldAttribute.REQUIRED)
        }

        if (localOldVersion < 7) {
            // Step 7 uses nullable lookups, so a missing Army or Book class is skipped instead of
            // failing. setRequired is called only for fields that are not already required.
            var objectSchema = schema["Army"]
            if (objectSchema != null) {
                if (!objectSchema.isRequired("alliance"))
                    objectSchema.setRequired("alliance", true)
                if (!objectSchema.isRequired("allegiance"))
                    objectSchema.setRequired("allegiance", true)
                if (!objectSchema.isRequired("abilitySource"))
                    objectSchema.setRequired("abilitySource", true)
            }

            objectSchema = schema["Book"]
            if (objectSchema != null) {
                if (!objectSchema.isRequired("type"))
                    objectSchema.setRequired("type", true)
                if (!objectSchema.isRequired("title"))
                    objectSchema.setRequired("title", true)
                if (!objectSchema.isRequired("summary"))
                    objectSchema.setRequired("summary", true)
                // supersededBy is added as an optional string, unlike the Book fields just made
                // required.
                if (!objectSchema.hasField("supersededBy"))
                    objectSchema.addField("supersededBy", String::class.java)
            }
        }

        if (localOldVersion < 8) {
            // Steps 8, 9 and 10 each add one optional string field: overridingFaction to
            // RosterProfile, then templeName and enclaveName to Army. Each is added only when the
            // class exists and lacks the field.
            val objectSchema = schema["RosterProfile"]
            if (objectSchema != null) {
                if (!objectSchema.hasField("overridingFaction"))
                    objectSchema.addField("overridingFaction", String::class.java)
            }
        }

        if (localOldVersion < 9) {
            val objectSchema = schema["Army"]
            if (objectSchema != null) {
                if (!objectSchema.hasField("templeName"))
                    objectSchema.addField("templeName", String::class.java)
            }
        }

        if (localOldVersion < 10) {
            val objectSchema = schema["Army"]
            if (objectSchema != null) {
                if (!objectSchema.hasField("enclaveName"))
                    objectSchema.addField("enclaveName", String::class.java)
            }
        }
    }

    /**
     * Calls the two bulk helpers first, then applies the numbered blocks itself. A store at 5 runs
     * aos1Migration for steps 6 through 10, then aos2InitialMigration, then every block from 31 to
     * 55. A store at 40 skips both helpers and runs blocks 41, 42 and 44 through 55.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // This one schema handle is read by every block below, after the helpers have changed it.
        val schema = realm.schema

        // aos1Migration receives the original oldVersion and keeps its own counter, so this value
        // is left as it is for the checks that follow.
        if (oldVersion < 10)
            aos1Migration(realm, oldVersion, newVersion)

        // AoS2 initial migration
        if (oldVersion < 11)
            // Runs for any store below 11, including one just brought to 10 by aos1Migration. This
            // creates the AoS2 classes that the later blocks look up with !!.
            aos2InitialMigration(realm, oldVersion, newVersion)

        // Changes RealmAllegiance.allies from a string list to a CompoundKeyword list under the
        // same name. It adds the new list under a temporary name, drops the old field, then
        // renames. No transform runs, so the new list is empty for each existing allegiance.
        if (oldVersion < 31 && schema.contains("RealmAllegiance")) {
            schema["RealmAllegiance"]
                ?.let {
                    it.addRealmListField("newAllies", schema["CompoundKeyword"]!!)
                        ?.removeField("allies")
                        ?.renameField("newAllies", "allies")
                }

        }

        if (oldVersion < 32) {
            // groupTitle is a required string. The transform gives every existing
            // CommandTraitGroup the fixed title COMMAND TRAITS, because nothing else sets it for
            // them.
            schema["CommandTraitGroup"]
                ?.let {
                    it.addField("groupTitle", String::class.java, FieldAttribute.REQUIRED)
                        ?.transform { obj -> obj.set("groupTitle", "COMMAND TRAITS") }
                }
        }

        if (oldVersion < 33) {
            // AzyrEngineCoven must exist before AzyrBattalion can list it. The battalion link is
            // skipped when AzyrBattalion is absent, but the new class is still created.
            if (!schema.contains("AzyrEngineCoven"))
                schema.create("AzyrEngineCoven")
                    .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("rawEngineCoven", String::class.java, FieldAttribute.REQUIRED)
                    .addField("count", Int::class.javaPrimitiveType!!)

            val objectSchema = schema["AzyrBattalion"]
            if (objectSchema != null) {
                objectSchema.addRealmListField("engineCovens", schema["AzyrEngineCoven"]!!)
            }
        }

        if (oldVersion < 34) {
            // WarMachine is created without a contains check and is kept in warMachine so
            // UnitWarscroll can link to it directly. It reuses UnitWeapon and DamageColumn from
            // aos2InitialMigration, which must exist for the !! lookups. Its keywords are a string
            // list with required elements.
            val warMachine = schema
                .create("WarMachine")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("move", String::class.java, FieldAttribute.REQUIRED)
                .addField("bravery", String::class.java, FieldAttribute.REQUIRED)
                .addField("wounds", String::class.java, FieldAttribute.REQUIRED)
                .addField("save", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("weapons", schema["UnitWeapon"]!!)
                .addRealmListField("crewTable", schema["DamageColumn"]!!)
                .addRealmListField("keywords", String::class.java)
                .setRequired("keywords", true)

            // UnitWarscroll must exist here; the !! lookup throws if it does not.
            schema["UnitWarscroll"]!!
                .addRealmObjectField("warMachine", warMachine)
        }

        if (oldVersion < 35) {
            // BattalionWarscroll gains two required strings, faction and grandAlliance. The block
            // does nothing when the class is absent.
            schema["BattalionWarscroll"]
                ?.let {
                    it.addField("faction", String::class.java, FieldAttribute.REQUIRED)?.
                        addField("grandAlliance", String::class.java, FieldAttribute.REQUIRED)
                }
        }

        if (oldVersion < 36) {
            // Drops abilityAllegiance, the second RealmAllegiance link that aos2InitialMigration
            // gave RealmArmy.
            schema["RealmArmy"]
                ?.let {
                    it.removeField("abilityAllegiance")
                }
        }

        if (oldVersion < 37) {
            // SceneryWarscroll is kept in scenery for the link from MyBattleWarscroll below. Block
            // 46 later reads it back by name for AzyrScenery and extends it with size and points
            // fields.
            val scenery = schema
                .create("SceneryWarscroll")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("about", String::class.java)
                .addField("imageUrl", String::class.java, FieldAttribute.REQUIRED)
                .addField("blurb", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("sceneryRules", schema["Ability"]!!)
                .addRealmListField("keywords", String::class.java)
                .setRequired("keywords", true)
                .addField("productURL", String::class.java)
                .addField("lastUpdated", Double::class.java)

            schema["MyBattleWarscroll"]
                ?.let {
                    it.addRealmObjectField("sceneryWarscroll", scenery)
                }
        }

        if (oldVersion < 38) {
            // Uses the same add, remove and rename swap as block 31, turning
            // overrideGeneralKeywords into a CompoundKeyword list. The new list starts empty for
            // each warscroll.
            schema["UnitWarscroll"]
                ?.let {
                    it.addRealmListField("newOverrideGeneralKeywords", schema["CompoundKeyword"]!!)
                        ?.removeField("overrideGeneralKeywords")
                        ?.renameField("newOverrideGeneralKeywords", "overrideGeneralKeywords")
                }
        }

        if (oldVersion < 39) {
            // Turns allegiance from one required string into a string list with the same name.
            // setRequired runs after the rename, so it targets the final name allegiance and makes
            // the list's elements required.
            schema["BattalionWarscroll"]
                ?.let {
                    it.addRealmListField("newAllegiance", String::class.java)
                        ?.removeField("allegiance")
                        ?.renameField("newAllegiance", "allegiance")
                        ?.setRequired("allegiance", true)
                }
        }

        if (oldVersion < 40) {
            schema["UnitWarscroll"]
                ?.let {
                    // minionAbilities is a list of Ability objects, from the class created in
                    // aos2InitialMigration.
                    it.addRealmListField("minionAbilities", schema["Ability"]!!)
                }
        }

        if (oldVersion < 41) {
            // CommandTraitGroup and ArtefactGroup each replace their single keyword string with a
            // keywords list of CompoundKeyword. Both groups are handled the same way, and each is
            // skipped if absent.
            schema["CommandTraitGroup"]
                ?.let {
                    it.addRealmListField("keywords", schema["CompoundKeyword"]!!)
                        ?.removeField("keyword")
                }
            schema["ArtefactGroup"]
                ?.let {
                    it.addRealmListField("keywords", schema["CompoundKeyword"]!!)
                        ?.removeField("keyword")
                }
        }

        if (oldVersion < 42) {
            schema["UnitWarscroll"]
                ?.let {
                    // hiddenKeywords gets required elements. nonGeneralCommonOverrideKeyword is an
                    // optional single string.
                    it.addRealmListField("hiddenKeywords", String::class.java)
                        ?.setRequired("hiddenKeywords", true)
                        ?.addField("nonGeneralCommonOverrideKeyword", String::class.java)
                }
        }

        if (oldVersion < 44) {
            // Adds a required category string to EndlessSpell.
            schema["EndlessSpell"]
                ?.let {
                    it.addField("category", String::class.java, FieldAttribute.REQUIRED)
                }
        }

        if (oldVersion < 45) {
            // Turns the single commandTrait into the commandTraits list. The transform runs before
            // removeField, so the old value can still be read. It copies the value only when it is
            // not null, not empty and not the text "null". For example, "Foo" becomes a
            // one-element list, while "" or "null" leaves the list empty.
            schema["AzyrUnit"]
                ?.let {
                    it.addRealmListField("commandTraits", String::class.java)
                        ?.transform { obj ->
                            val trait = obj.getString("commandTrait")

                            if (trait != "null" && !trait.isNullOrEmpty()) {
                                obj.getList("commandTraits", String::class.java).add(trait)
                            }
                        }
                        ?.removeField("commandTrait")
                }
        }

        if (oldVersion < 46) {
            // mercenary is kept for the RealmArmy link added at the end of this block. Its
            // exclusionKeywords point at CompoundKeyword.
            val mercenary = schema.create("Mercenary")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("factionKeyword", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("exclusionKeywords", schema["CompoundKeyword"]!!)

            // RealmAllegiance replaces its single keyword with two string lists with required
            // elements, keywords and exclusionKeywords. The old keyword is dropped without being
            // copied.
            schema["RealmAllegiance"]
                ?.let {
                    it.addRealmListField("keywords", String::class.java)
                        ?.setRequired("keywords", true)?.
                        addRealmListField("exclusionKeywords", String::class.java)
                        ?.setRequired("exclusionKeywords", true)?.
                        removeField("keyword")
                }

            schema["SceneryWarscroll"]
                ?.let {
                    // SceneryWarscroll, created in block 37, gains required size and points
                    // integers and optional notes.
                    it.addField("unitSizeMin", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)?.
                        addField("unitSizeMax", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)?.
                        addField("points", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)?.
                        addField("notes", String::class.java)
                }

            // spell and prayer become the spells and prayers lists, using the same filtering as
            // block 45. Both lists are added before the transform so it can fill both. For
            // example, spell "X" with a null prayer gives spells ["X"] and an empty prayers list.
            // The old fields are removed only afterwards.
            schema["AzyrUnit"]
                ?.let {
                    it.addRealmListField("spells", String::class.java)?.
                        addRealmListField("prayers", String::class.java)?.
                        transform { obj ->
                            val spell = obj.getString("spell")
                            val prayer = obj.getString("prayer")

                            if (spell != "null" && !spell.isNullOrEmpty()) {
                                obj.getList("spells", String::class.java).add(spell)
                            }
                            if (prayer != "null" && !prayer.isNullOrEmpty()) {
                                obj.getList("prayers", String::class.java).add(prayer)
                            }
                        }?.
                        removeField("spell")?.
                        removeField("prayer")
                }

            // AzyrScenery must be created before RealmArmy lists it. Its warscroll link needs
            // SceneryWarscroll from block 37.
            schema.create("AzyrScenery")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addRealmObjectField("warscroll", schema["SceneryWarscroll"]!!)
                .addField("customName", String::class.java)

            // RealmArmy gets the mercenary link, using the Mercenary schema created at the start
            // of this block, and a scenery list.
            schema["RealmArmy"]
                ?.let {
                    it.addRealmObjectField("mercenary", mercenary)?.
                        addRealmListField("scenery", schema["AzyrScenery"]!!)
                }
        }

        if (oldVersion < 47) {
            // extraCP is a required boolean. It is added only when RealmArmy exists.
            val namespace = schema["RealmArmy"]
            if (namespace != null) {
                namespace.addField("extraCP", Boolean::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)
            }

            // Mercenary, created in block 46, swaps its factionKeyword string for an organisation
            // list of BattalionOrganisation. A store entering at 45 gets both changes in one run.
            schema["Mercenary"]
                ?.let {
                    it.addRealmListField("organisation", schema["BattalionOrganisation"]!!)?.
                        removeField("factionKeyword")
                }
        }

        if (oldVersion < 48) {
            // contingent is an optional string on AzyrUnit.
            val namespace = schema["AzyrUnit"]
            if (namespace != null) {
                namespace.addField("contingent", String::class.java)
            }
        }

        if (oldVersion < 49) {
            // addedAllies lists CompoundKeyword objects on each Division.
            val namespace = schema["Division"]
            if (namespace != null) {
                namespace.addRealmListField("addedAllies", schema["CompoundKeyword"]!!)
            }
        }

        if (oldVersion < 50) {
            // Division gains a restrictedRealms list of RealmOfBattle and a single
            // fourthAddedKeyword link.
            schema["Division"]
                ?.let {
                    it.addRealmListField("restrictedRealms", schema["RealmOfBattle"]!!)?.
                        addRealmObjectField("fourthAddedKeyword", schema["CompoundKeyword"]!!)
                }

            // RealmAllegiance gets its own fourthAddedKeyword link and a warchanterWarbeatGroups
            // list of ExceptionalTraitGroup.
            schema["RealmAllegiance"]
                ?.let {
                    it.addRealmObjectField("fourthAddedKeyword", schema["CompoundKeyword"]!!)?.
                        addRealmListField("warchanterWarbeatGroups", schema["ExceptionalTraitGroup"]!!)
                }

            // Besides three new scalar fields, generalSpecificTrait is moved into the
            // generalSpecificTraits list with the same null, empty and "null" filter as block 45.
            // The old field is removed after the transform.
            schema["AzyrUnit"]
                ?.let {
                    it.addField("warbeat", String::class.java)?.
                        addField("isRetinue", Boolean::class.javaPrimitiveType!!)?.
                        addField("isAdjutant", Boolean::class.javaPrimitiveType!!)?.
                        addRealmListField("generalSpecificTraits", String::class.java)?.
                        transform { obj ->
                            val generalSpecificTrait = obj.getString("generalSpecificTrait")

                            if (generalSpecificTrait != "null" && !generalSpecificTrait.isNullOrEmpty()) {
                                obj.getList("generalSpecificTraits", String::class.java).add(generalSpecificTrait)
                            }
                        }?.
                        removeField("generalSpecificTrait")
                }

            // UnitWarscroll swaps its single overrideAllegiance for the overrideAllegiances list,
            // whose elements are required, and adds a required overrideUnitSizeMin.
            schema["UnitWarscroll"]
                ?.let {
                    it.removeField("overrideAllegiance")?.
                        addField("overrideUnitSizeMin", Int::class.javaPrimitiveType!!, FieldAttribute.REQUIRED)?.
                        addRealmListField("overrideAllegiances", String::class.java)?.
                        setRequired("overrideAllegiances", true)
                }
        }

        if (oldVersion < 51) {
            // auraOfChaos is an optional string on AzyrUnit.
            schema["AzyrUnit"]
                ?.let {
                    it.addField("auraOfChaos", String::class.java)
                }

            // The boolean markOfChaos from aos2InitialMigration is removed. markOfChaosRequired
            // and the availableMarksOfChaos string list are added, and the old flag is not carried
            // over.
            val namespace = schema["UnitWarscroll"]
            if (namespace != null) {
                namespace.removeField("markOfChaos")?.
                    addField("markOfChaosRequired", Boolean::class.javaPrimitiveType!!)?.
                    addRealmListField("availableMarksOfChaos", String::class.java)
            }

            schema["RealmArmy"]
                ?.let {
                    it.addField("varanguardCircle", String::class.java)
                }
        }

        if (oldVersion < 52) {
            // Block 52 marks the elements of availableMarksOfChaos, added in block 51 without that
            // flag, as required. It does so only when they are not already required.
            val namespace = schema["UnitWarscroll"]
            if (namespace != null) {
                if (!namespace.isRequired("availableMarksOfChaos"))
                    schema["UnitWarscroll"]
                        ?.setRequired("availableMarksOfChaos", true)
            }
        }

        if (oldVersion < 53) {
            // SkyportCode holds three links to KharadronCode and must exist before Division can
            // link to it.
            schema.create("SkyportCode")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)?.
                addRealmObjectField("artycle", schema["KharadronCode"]!!)?.
                addRealmObjectField("amendment", schema["KharadronCode"]!!)?.
                addRealmObjectField("footnote", schema["KharadronCode"]!!)

            schema["Division"]
                ?.let {
                    it.addRealmObjectField("skyportCode", schema["SkyportCode"]!!)
                }

            // RealmArmy loses its skyport link, and the transform clears each army's kharadronCode
            // list. Clearing removes the army's links to those codes.
            schema["RealmArmy"]
                ?.let {
                    it.removeField("skyport")?.
                        transform{ obj ->
                            obj.getList("kharadronCode").clear()
                        }
                }

            // RealmAllegiance drops its skyports list, the other field that pointed at Skyport.
            schema["RealmAllegiance"]
                ?.let {
                    it.removeField("skyports")
                }

            // Skyport is removed only after RealmArmy.skyport and RealmAllegiance.skyports are
            // gone, so no field still points at the class when it is dropped.
            schema.remove("Skyport")
        }

        if (oldVersion < 54) {
            // Division links to itself through childDivision, and RealmArmy gets a link of the
            // same name.
            schema["Division"]
                ?.let {
                    it.addRealmObjectField("childDivision", schema["Division"]!!)
                }

            schema["RealmArmy"]
                ?.let {
                    it.addRealmObjectField("childDivision", schema["Division"]!!)
                }
        }

        if (oldVersion < 55) {
            // Division replaces its single childDivision from block 54 with a childDivisions list
            // and adds a group name. RealmArmy keeps its own childDivision link.
            schema["Division"]
                ?.let {
                    it.addRealmListField("childDivisions", schema["Division"]!!)?.
                        addField("childDivisionGroupName", String::class.java)?.
                        removeField("childDivision")
                }

            // requiredDivisionName is an optional string on BattalionWarscroll.
            schema["BattalionWarscroll"]
                ?.let {
                    it.addField("requiredDivisionName", String::class.java)
                }
        }
    }

    /**
     * Adds a boolean onSale field and, through transform, sets it to true on every object already
     * stored in the class. Existing items therefore count as on sale instead of holding the
     * primitive default false.
     */
    private fun addOnSaleProperty(baseObject: RealmObjectSchema) {
        baseObject.addField("onSale", Boolean::class.javaPrimitiveType!!)
        baseObject.transform { it.setBoolean("onSale", true) }
    }

    /**
     * Creates the AoS2 classes. Each is created only when absent, and every class is created
     * before any class that links to it, because the builders look up their link targets by name
     * with !!.
     */
    private fun aos2InitialMigration(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Before any class is created, Book gains a required storeCategory string if it lacks one.
        // Nothing happens when Book is absent.
        val schema = realm.schema
        Log.d("Migrator", "AoS2")

        (schema["Book"]?.let { if (!it.hasField("storeCategory")) it.addField("storeCategory", String::class.java).setRequired("storeCategory", true) })

        // Rename the old SkyPort object out of the way
        if (schema["SkyPort"] != null)
            // Only a store that still has the SkyPort class from step 4 of aos1Migration is
            // affected. The class created later here is spelled Skyport.
            schema.rename("SkyPort", "OldSkyPort")

        // Start building the new objects

        if (!schema.contains("Ability"))
            // Ability and Rule come first because most of the warscroll classes below list them.
            schema.create("Ability")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("blurb", String::class.java, FieldAttribute.REQUIRED)
                .addField("lore", String::class.java)

        if (!schema.contains("Rule"))
            schema.create("Rule")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("blurb", String::class.java, FieldAttribute.REQUIRED)

        // ArtefactGroup starts with a single keyword string, which block 41 replaces with a
        // keywords list. Its artefacts list has required elements.
        if (!schema.contains("ArtefactGroup"))
            schema.create("ArtefactGroup")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("groupTitle", String::class.java, FieldAttribute.REQUIRED)
                .addField("keyword", String::class.java)
                .addRealmListField("artefacts", String::class.java)
                .setRequired("artefacts", true)

        // CompoundKeyword must precede BattalionOrganisation and ExceptionalTraitGroup, and the
        // later blocks that list it.
        if (!schema.contains("CompoundKeyword"))
            schema.create("CompoundKeyword")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addRealmListField("keywords", String::class.java)
                .setRequired("keywords", true)

        // min and max are primitive ints and required is a primitive boolean, so none of them can
        // hold null.
        if (!schema.contains("BattalionOrganisation"))
            schema.create("BattalionOrganisation")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("min", Int::class.javaPrimitiveType!!)
                .addField("max", Int::class.javaPrimitiveType!!)
                .addField("notes", String::class.java)
                .addField("required", Boolean::class.javaPrimitiveType!!)
                .addRealmListField("compoundKeywords", schema["CompoundKeyword"]!!)

        // BattalionWarscroll needs BattalionOrganisation and Ability. Its allegiance starts as one
        // required string; block 39 turns it into a list, and block 35 adds faction and
        // grandAlliance.
        if (!schema.contains("BattalionWarscroll"))
            schema.create("BattalionWarscroll")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("allegiance", String::class.java, FieldAttribute.REQUIRED)
                .addField("about", String::class.java)
                .addField("imageUrl", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("organisation", schema["BattalionOrganisation"]!!)
                .addField("organisationFootnote", String::class.java)
                .addRealmListField("abilities", schema["Ability"]!!)
                .addRealmListField("commandAbilities", schema["Ability"]!!)
                .addField("magicBlurb", String::class.java)
                .addRealmListField("magicAbilities", schema["Ability"]!!)
                .addField("artefactGroupTitle", String::class.java)
                .addField("artefactBlurb", String::class.java)
                .addRealmListField("artefacts", schema["Ability"]!!)
                .addField("commandTraitBlurb", String::class.java)
                .addRealmListField("commandTraits", schema["Ability"]!!)
                .addField("points", Int::class.javaPrimitiveType!!)
                .addField("notes", String::class.java)
                .addField("legacyID", String::class.java)
                .addRealmListField("requiredProducts", String::class.java)
                .setRequired("requiredProducts", true)
                .addField("lastUpdated", Double::class.javaPrimitiveType!!)

        // AzyrBattalion links a BattalionWarscroll and gains engineCovens in block 33.
        if (!schema.contains("AzyrBattalion"))
            schema.create("AzyrBattalion")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addRealmObjectField("warscroll", schema["BattalionWarscroll"]!!)
                .addField("customName", String::class.java)

        // CommandTraitGroup starts without groupTitle, which block 32 adds. Its keyword string is
        // replaced in block 41.
        if (!schema.contains("CommandTraitGroup"))
            schema.create("CommandTraitGroup")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("keyword", String::class.java)
                .addRealmListField("commandTraits", String::class.java)
                .setRequired("commandTraits", true)

        // DamagePair is created before DamageColumn, whose values list holds it.
        if (!schema.contains("DamagePair"))
            schema.create("DamagePair")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("wounds", String::class.java, FieldAttribute.REQUIRED)
                .addField("value", String::class.java, FieldAttribute.REQUIRED)

        if (!schema.contains("DamageColumn"))
            schema.create("DamageColumn")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("values", schema["DamagePair"]!!)

        // Division begins with only required-artefact and command-trait fields. Blocks 49, 50, 53,
        // 54 and 55 later add allies, realms, codes and child divisions.
        if (!schema.contains("Division"))
            schema.create("Division")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("requiredArtefact", String::class.java)
                .addField("requiredArtefactKeyword", String::class.java)
                .addField("requiredCommandTrait", String::class.java)
                .addField("requiredCommandTraitKeyword", String::class.java)

        // EndlessSpell lists Rule and Ability objects, so both classes must already exist.
        if (!schema.contains("EndlessSpell"))
            schema.create("EndlessSpell")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("about", String::class.java)
                .addField("imageUrl", String::class.java, FieldAttribute.REQUIRED)
                .addField("blurb", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("specialRules", schema["Rule"]!!)
                .addRealmListField("abilities", schema["Ability"]!!)
                .addRealmListField("commandAbilities", schema["Ability"]!!)
                .addRealmListField("magicAbilities", schema["Ability"]!!)
                .addRealmListField("keywords", String::class.java)
                .setRequired("keywords", true)
                .addField("unitSizeMin", Int::class.javaPrimitiveType!!)
                .addField("unitSizeMax", Int::class.javaPrimitiveType!!)
                .addField("points", Int::class.javaPrimitiveType!!)
                .addField("notes", String::class.java)
                .addField("lastUpdated", Double::class.javaPrimitiveType!!)

        // AzyrSpell wraps one EndlessSpell with an optional customName, the same shape as
        // AzyrBattalion.
        if (!schema.contains("AzyrSpell"))
            schema.create("AzyrSpell")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addRealmObjectField("warscroll", schema["EndlessSpell"]!!)
                .addField("customName", String::class.java)

        // ExceptionalTraitGroup is used later for RealmAllegiance's spell, prayer, trait and, from
        // block 50, warbeat groups.
        if (!schema.contains("ExceptionalTraitGroup"))
            schema.create("ExceptionalTraitGroup")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("groupTitle", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("keywords", schema["CompoundKeyword"]!!)
                .addRealmListField("traits", String::class.java)
                .setRequired("traits", true)

        // KharadronCode must precede Skyport, RealmArmy.kharadronCode and the SkyportCode class
        // from block 53.
        if (!schema.contains("KharadronCode"))
            schema.create("KharadronCode")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("type", String::class.java, FieldAttribute.REQUIRED)

        // This Skyport class and both fields linking to it are removed again in block 53.
        if (!schema.contains("Skyport"))
            schema.create("Skyport")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("artefact", String::class.java)
                .addField("commandTrait", String::class.java)
                .addField("keyword", String::class.java)
                .addRealmObjectField("artycle", schema["KharadronCode"]!!)
                .addRealmObjectField("amendment", schema["KharadronCode"]!!)
                .addRealmObjectField("footnote", schema["KharadronCode"]!!)

        // RealmAllegiance links to CommandTraitGroup, ArtefactGroup, Division, Skyport and
        // ExceptionalTraitGroup, so it comes after all of them. Its allies and keyword fields are
        // reshaped in blocks 31 and 46.
        if (!schema.contains("RealmAllegiance"))
            schema.create("RealmAllegiance")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("allies", String::class.java)
                .setRequired("allies", true)
                .addField("keyword", String::class.java, FieldAttribute.REQUIRED)
                .addField("grandAlliance", String::class.java)
                .addRealmListField("commandTraitGroups", schema["CommandTraitGroup"]!!)
                .addRealmListField("artefactGroups", schema["ArtefactGroup"]!!)
                .addField("divisionName", String::class.java)
                .addRealmListField("divisions", schema["Division"]!!)
                .addRealmListField("skyports", schema["Skyport"]!!)
                .addRealmListField("spellGroups", schema["ExceptionalTraitGroup"]!!)
                .addRealmListField("prayerGroups", schema["ExceptionalTraitGroup"]!!)
                .addRealmListField("generalSpecificTraitGroups", schema["ExceptionalTraitGroup"]!!)
                .addRealmListField("mountTraitGroups", schema["ExceptionalTraitGroup"]!!)

        // UnitWeapon is shared by UnitWarscroll, AzyrUnit and the WarMachine class from block 34.
        if (!schema.contains("UnitWeapon"))
            schema.create("UnitWeapon")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("missile", Boolean::class.javaPrimitiveType!!)
                .addField("upgrade", Boolean::class.javaPrimitiveType!!)
                .addField("range", String::class.java, FieldAttribute.REQUIRED)
                .addField("attacks", String::class.java, FieldAttribute.REQUIRED)
                .addField("hit", String::class.java, FieldAttribute.REQUIRED)
                .addField("wound", String::class.java, FieldAttribute.REQUIRED)
                .addField("rend", String::class.java, FieldAttribute.REQUIRED)
                .addField("damage", String::class.java, FieldAttribute.REQUIRED)

        // UnitWarscroll needs Rule, Ability, UnitWeapon and DamageColumn. Several of its fields,
        // such as overrideAllegiance, overrideGeneralKeywords and markOfChaos, are replaced in
        // blocks 38, 50 and 51.
        if (!schema.contains("UnitWarscroll"))
            schema.create("UnitWarscroll")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("subName", String::class.java)
                .addField("about", String::class.java)
                .addField("imageUrl", String::class.java, FieldAttribute.REQUIRED)
                .addField("move", String::class.java, FieldAttribute.REQUIRED)
                .addField("bravery", String::class.java, FieldAttribute.REQUIRED)
                .addField("wounds", String::class.java, FieldAttribute.REQUIRED)
                .addField("save", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("specialRules", schema["Rule"]!!)
                .addRealmListField("upgrades", schema["Rule"]!!)
                .addRealmListField("abilities", schema["Ability"]!!)
                .addRealmListField("commandAbilities", schema["Ability"]!!)
                .addField("magicBlurb", String::class.java)
                .addRealmListField("magicAbilities", schema["Ability"]!!)
                .addRealmListField("weapons", schema["UnitWeapon"]!!)
                .addField("blurb", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("keywords", String::class.java)
                .setRequired("keywords", true)
                .addField("grandAlliance", String::class.java, FieldAttribute.REQUIRED)
                .addRealmListField("factions", String::class.java)
                .setRequired("factions", true)
                .addField("unitSizeMin", Int::class.javaPrimitiveType!!)
                .addField("unitSizeMax", Int::class.javaPrimitiveType!!)
                .addField("points", Int::class.javaPrimitiveType!!)
                .addField("pointsMax", Int::class.javaPrimitiveType!!)
                .addRealmListField("battlefieldRoles", String::class.java)
                .setRequired("battlefieldRoles", true)
                .addField("additionalNotes", String::class.java)
                .addRealmListField("overriddenRoles", String::class.java)
                .setRequired("overriddenRoles", true)
                .addField("overrideAllegiance", String::class.java)
                .addRealmListField("overrideGeneralKeywords", String::class.java)
                .setRequired("overrideGeneralKeywords", true)
                .addField("maxCount", Int::class.javaPrimitiveType!!)
                .addField("maxAppliesToKeyword", String::class.java)
                .addField("requiredIncludedKeyword", String::class.java)
                .addField("legacyID", String::class.java)
                .addField("productURL", String::class.java)
                .addField("markOfChaos", Boolean::class.javaPrimitiveType!!)
                .addField("legionOfNagash", Boolean::class.javaPrimitiveType!!)
                .addRealmListField("damageTable", schema["DamageColumn"]!!)
                .addField("lastUpdated", Double::class.javaPrimitiveType!!)

        // AzyrUnit's single commandTrait, spell, prayer and generalSpecificTrait strings are moved
        // into lists in blocks 45, 46 and 50.
        if (!schema.contains("AzyrUnit"))
            schema.create("AzyrUnit")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addRealmObjectField("warscroll", schema["UnitWarscroll"]!!)
                .addField("customName", String::class.java)
                .addField("isGeneral", Boolean::class.javaPrimitiveType!!)
                .addField("isAlly", Boolean::class.javaPrimitiveType!!)
                .addField("quantity", Int::class.javaPrimitiveType!!)
                .addField("commandTrait", String::class.java)
                .addField("artefact", String::class.java)
                .addField("spell", String::class.java)
                .addField("prayer", String::class.java)
                .addField("generalSpecificTrait", String::class.java)
                .addField("mountTrait", String::class.java)
                .addField("markOfChaos", String::class.java)
                .addRealmListField("upgrades", schema["Rule"]!!)
                .addRealmListField("weapons", schema["UnitWeapon"]!!)

        // MyBattleWarscroll holds one link each to the three warscroll kinds. Block 37 adds a
        // fourth, sceneryWarscroll.
        if (!schema.contains("MyBattleWarscroll"))
            schema.create("MyBattleWarscroll")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addRealmObjectField("unitWarscroll", schema["UnitWarscroll"]!!)
                .addRealmObjectField("battalionWarscroll", schema["BattalionWarscroll"]!!)
                .addRealmObjectField("endlessSpellWarscroll", schema["EndlessSpell"]!!)

        // RealmscapeFeature must exist before RealmOfBattle lists it.
        if (!schema.contains("RealmscapeFeature"))
            schema.create("RealmscapeFeature")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("roll", Int::class.javaPrimitiveType!!)
                .addRealmObjectField("feature", schema["Ability"]!!)

        if (!schema.contains("RealmOfBattle"))
            schema.create("RealmOfBattle")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("realmName", String::class.java, FieldAttribute.REQUIRED)
                .addRealmObjectField("magic", schema["Ability"]!!)
                .addRealmListField("commands", schema["Ability"]!!)
                .addRealmListField("features", schema["RealmscapeFeature"]!!)
                .addRealmListField("artefactGroups", schema["ArtefactGroup"]!!)

        // RealmArmy is created last because it links to nearly every class above. Its
        // abilityAllegiance, skyport and kharadronCode contents are removed or cleared in blocks
        // 36 and 53.
        if (!schema.contains("RealmArmy"))
            schema.create("RealmArmy")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("grandAllianceString", String::class.java, FieldAttribute.REQUIRED)
                .addField("playTypeString", String::class.java, FieldAttribute.REQUIRED)
                .addField("gameTypeString", String::class.java, FieldAttribute.REQUIRED)
                .addField("pointModifierInt", Int::class.javaPrimitiveType!!)
                .addRealmObjectField("allegiance", schema["RealmAllegiance"]!!)
                .addRealmObjectField("abilityAllegiance", schema["RealmAllegiance"]!!)
                .addRealmObjectField("division", schema["Division"]!!)
                .addRealmObjectField("skyport", schema["Skyport"]!!)
                .addRealmObjectField("realmOfBattle", schema["RealmOfBattle"]!!)
                .addRealmListField("kharadronCode", schema["KharadronCode"]!!)
                .addRealmListField("units", schema["AzyrUnit"]!!)
                .addRealmListField("battalions", schema["AzyrBattalion"]!!)
                .addRealmListField("endlessSpells", schema["AzyrSpell"]!!)
    }
}
