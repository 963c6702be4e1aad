/*
 * Fixed categories of endless spell, each with a stored key plus singular and plural titles.
 */
package com.melvoto.ageofsigmar.warscrolls.models

public enum class EndlessSpellCategory(val key: String, val title: String, val titlePlural: String) {
    EndlessSpell("endlessSpell", "Endless Spell", "Endless Spells"),
    JudgementOfKhorne("judgementOfKhorne", "Judgement of Khorne", "Judgements of Khorne"),
    MagmicInvocation("magmicInvocation", "Magmic Invocation", "Magmic Invocations")
}
