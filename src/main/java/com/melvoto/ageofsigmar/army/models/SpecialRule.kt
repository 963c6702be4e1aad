/*
 * Defines the fixed set of army special rules, each tied to a dotted ruleIdentifier string and
 * optionally to a categoryId label. Entries that pass a second argument carry a label starting
 * with "Special:", and the rest leave categoryId null. Several factions have a base entry, such as
 * Khorne, Nurgle, Slaanesh or Tzeentch, plus sub-entries whose identifiers add a further segment
 * after the faction. The constant name and ruleIdentifier are independent, so renaming a constant
 * leaves its identifier string unchanged.
 */
package com.melvoto.ageofsigmar.army.models

/**
 * ruleIdentifier is required for every entry, while categoryId defaults to null. Code reading
 * categoryId must handle a missing label. As written, no two entries share a ruleIdentifier, so
 * matching on it finds at most one constant.
 */
enum class SpecialRule(val ruleIdentifier: String, val categoryId: String? = null) {
    /**
     * This is an example of the one-argument form: categoryId stays null here.
     */
    AetherStrikeForce("com.melvoto.specialrule.aetherstrikeforce"),
    AllianceOfWoodAndSea("com.melvoto.specialrule.allianceofwoodandsea"),
    /**
     * This is an example of the two-argument form: the identifier has an extra "idoneth" segment
     * and the label is "Special: Akhelian".
     */
    Akhelian("com.melvoto.specialrule.idoneth.akhelian", "Special: Akhelian"),
    BannersOfKhorne("com.melvoto.specialrule.bannersofkhorne", "Special: Banners of Khorne"),
    BonesplitterzWizzard("com.melvoto.specialrule.bonespitterz.wizard", "Special: Bonesplitterz Wizard"),
    BraggothsBeastHammer("com.melvoto.specialrule.braggothsbeasthammer"),
    DeepwoodSpellLore("com.melvoto.specialrule.deepwoodspelllore", "Special: Deepwood Spell Lore"),
    Endrinworks("com.melvoto.specialrule.endrinworks", "Special: Skyvessel Traits"),
    FreeIfSylvaneth("com.melvoto.specialrule.freeifsylvaneth"),
    GnarlrootWargrove("com.melvoto.specialrule.gnarlrootwargrove"),
    GuardiansOfAlarielle("com.melvoto.specialrule.guardiansofalarielle"),
    Harbingers("com.melvoto.specialrule.harbingers"),
    IdonethWizard("com.melvoto.specialrule.idoneth.wizard", "Special: Idoneth Wizard"),
    IronbarkWargrove("com.melvoto.specialrule.ironbarkwargrove"),
    Isharann("com.melvoto.specialrule.idoneth.isharann", "Special: Isharann"),
    KhaineWizard("com.melvoto.specialrule.daughtersofkhaine.wizard", "Special: Khaine Wizard"),
    KhainePriest("com.melvoto.specialrule.daughtersofkhaine.priest", "Special: Khaine Priest"),
    KhaineSlaughterQueen("com.melvoto.specialrule.daughtersofkhaine.slaughterqueen"),
    /**
     * The base Khorne entry has no label. Its sub-entries below use identifiers under "khorne."
     * and carry their own "Special:" labels.
     */
    Khorne("com.melvoto.specialrule.khorne"),
    KhorneBloodbound("com.melvoto.specialrule.khorne.bloodbound", "Special: Khorne Bloodbound"),
    KhorneBloodBlessings("com.melvoto.specialrule.bloodblessingsofkhorne", "Special: Blood Blessings of Khorne"),
    KhorneDaemon("com.melvoto.specialrule.khorne.daemon", "Special: Daemons Of Khorne"),
    KhorneMortal("com.melvoto.specialrule.khorne.mortal", "Special: Khorne Mortals"),
    LegionOfBlood("com.melvoto.specialrule.legionofblood"),
    LegionOfNagash("com.melvoto.specialrule.legionofnagash"),
    LegionOfNight("com.melvoto.specialrule.legionofnight"),
    LegionOfSacrament("com.melvoto.specialrule.legionofsacrament"),
    LoreOftheSavageWaagh("com.melvoto.specialrule.loreofthesavagewaaagh", "Special: Lore of the Savage Waaagh!"),
    LoreOfChange("com.melvoto.specialrule.theloreofchange", "Special: The Lore of Change"),
    LoreOfFate("com.melvoto.specialrule.theloreoffate", "Special: The Lore of Fate"),
    MarksOfChaos("com.melvoto.specialrule.marksofchaos"),
    Mortarch("com.melvoto.specialrule.mortarch"),
    MountDracoth("com.melvoto.specialrule.dracoth", "Special: Dracoth Traits"),
    MountGryph("com.melvoto.specialrule.gryph-charge", "Special: Gryph-Charger Traits"),
    MountStardrake("com.melvoto.specialrule.stardrake", "Special: Stardrake Traits"),
    MysticLights("com.melvoto.specialrule.stormcast.mysticlights", "Special: Mystic Lights"),
    /**
     * Nurgle follows the same pattern as Khorne: a label-less base entry, then daemon, mortal and
     * rotbringers sub-entries with labels.
     */
    Nurgle("com.melvoto.specialrule.nurgle"),
    NurgleDaemon("com.melvoto.specialrule.nurgle.daemon", "Special: Nurgle Daemons"),
    NurgleMortal("com.melvoto.specialrule.nurgle.mortal", "Special: Nurgle Mortals"),
    NurgleRotbringers("com.melvoto.specialrule.nurgle.rotbringers", "Special: Nurgle Rotbringers"),
    SeraphoneSaurus("com.melvoto.specialrule.saurus", "Special: Seraphon Saurus"),
	SeraphoneSkink("com.melvoto.specialrule.skink", "Special: Seraphon Skink"),
	SeraphoneSlann("com.melvoto.specialrule.slann", "Special: Seraphon Slann"),
    ShadowhammerCompact("com.melvoto.specialrule.shadowhammercompact"),
    /**
     * Unlike the Khorne, Nurgle and Tzeentch groups, none of the three Slaanesh entries sets a
     * categoryId.
     */
    Slaanesh("com.melvoto.specialrule.slaanesh"),
    SlaaneshDaemons("com.melvoto.specialrule.slaanesh.daemons"),
    SlaaneshMortal("com.melvoto.specialrule.slaanesh.mortal"),
    StormhostPrayers("com.melvoto.specialrule.prayersofthestormhosts", "Special: Prayers of the Stormhosts"),
    SylvanethWizard("com.melvoto.specialrule.sylvaneth.wizard", "Special: Sylvaneth Wizard"),
    TreasuredStandards("com.melvoto.specialrule.stormcast.treasuredstandards", "Special: Treasured Standards"),
    /**
     * The Tzeentch base entry has no label, while its arcanite, daemon and mortal sub-entries each
     * carry one.
     */
    Tzeentch("com.melvoto.specialrule.tzeentch"),
    TzeentchArcanite("com.melvoto.specialrule.tzeentch.arcanite", "Special: Tzeentch Arcanites"),
	TzeentchDaemon("com.melvoto.specialrule.tzeentch.daemon", "Special: Tzeentch Daemons"),
    TzeentchMortal("com.melvoto.specialrule.tzeentch.mortal", "Special: Tzeentch Mortals"),
    WinterleafWargrove("com.melvoto.specialrule.winterleafwargrove")
}
