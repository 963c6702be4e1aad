/*
 * Fixed set of unit roles, each pairing a singular display title with a plural one.
 */
package com.melvoto.ageofsigmar.warscrolls.models

public enum class BattleRole(val title: String, val titlePlural: String) {
    Leader("Leader", "Leaders"),
    Battleline("Battleline", "Battlelines"),
    Artillery("Artillery", "Artillery"),
    Behemoth("Behemoth", "Behemoths"),
    /**
     * This title differs from the constant name, so labels must come from title rather than name.
     */
    Battalion("Warscroll Battalion", "Warscroll Battalions"),
    Other("Other", "Others"),
    EndlessSpell("Endless Spell", "Endless Spells"),
    JudgementOfKhorne("Judgement of Khorne", "Judgements of Khorne"),
    MagmicInvocation("Magmic Invocation", "Magmic Invocations"),
    Scenery("Scenery", "Scenery")
}
