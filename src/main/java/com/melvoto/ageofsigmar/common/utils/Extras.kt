/*
 * Gathers string keys as constants in one object, so the code that stores a value and the code
 * that reads it back share one spelling; changing a key's text breaks the match with anything
 * already stored or sent under the old text.
 */
package com.melvoto.ageofsigmar.common.utils

object Extras {

	const val BOOK_ID = "book_id"
	const val BATTLE_ITEM_ID = "item_id"
	const val BATTLE_ITEM_IS_BATTLEPLAN = "item_is_battleplan"

	const val EXTRA_ARTYCLE = "artycle"
	const val EXTRA_ARMY_ID = "army_id"
	const val EXTRA_WARSCROLL_ID = "scroll_id"
	const val EXTRA_TYPE = "type"
	const val EXTRA_ALLY = "ally"
	const val EXTRA_UNIT_ID = "unit_id"
	const val EXTRA_CONTINGENT_NAME = "contingent_name"
	const val EXTRA_AMENDMENT = "amendment"
	/**
	 * The key text is spelled differently from the constant name, so refer to it only through the
	 * constant.
	 */
	const val EXTRA_ARTEFACT = "artifact"
	const val EXTRA_SPELL = "spell"
	const val EXTRA_WARBEAT = "warbeat"
	const val EXTRA_PRAYER = "prayer"
	const val EXTRA_MOUNT_TRAIT = "mount_trait"
	const val EXTRA_GEN_SPEC_TRAIT = "general_specific_trait"
	const val EXTRA_COMMAND_TRAIT = "command_trait"
	const val EXTRA_BATTLEFIELD_ROLE = "battlefield_role"
	const val EXTRA_SKY_PORT = "skyport"
	const val EXTRA_FOOTNOTE = "footnote"
	const val EXTRA_FOOTNOTES = "footnotes"
	const val EXTRA_FOOTNOTE_LIMIT = "footnote_limit"
	const val EXTRA_FRAG_GAME_TYPE = "frag_game_type"
	const val EXTRA_UNIT_POS = "unit_pos"
	const val EXTRA_SHOW_ARMY_BUILDER = "show_army_builder"
	const val EXTRA_ARMY_GAME_TYPE = "army_game_type"
	const val EXTRA_FRAG_CONTINGENT = "frag_contingent"
	const val EXTRA_SELECT_GROUP_TYPE = "select_ability_group_type"
}
