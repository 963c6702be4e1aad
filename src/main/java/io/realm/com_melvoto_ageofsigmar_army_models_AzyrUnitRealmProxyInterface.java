/*
 * Declares paired accessors for one unit chosen in an army: its id, role flags, quantity and
 * selected options, plus links to its UnitWarscroll, its Rule upgrades and its UnitWeapon list.
 * Multi-pick selections such as command traits, spells, prayers and general-specific traits are
 * RealmLists of plain strings, while single picks such as the artefact, mount trait and warbeat
 * are single strings.
 */
package io.realm;

import com.melvoto.ageofsigmar.warscrolls.models.Rule;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWeapon;

public interface com_melvoto_ageofsigmar_army_models_AzyrUnitRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    /**
     * The four role flags (general, retinue, adjutant, ally) are primitive booleans, so each is
     * always true or false and never null.
     */
    boolean realmGet$isGeneral();

    void realmSet$isGeneral(boolean value);

    boolean realmGet$isRetinue();

    void realmSet$isRetinue(boolean value);

    boolean realmGet$isAdjutant();

    void realmSet$isAdjutant(boolean value);

    boolean realmGet$isAlly();

    void realmSet$isAlly(boolean value);

    /**
     * Quantity is a primitive int, and nothing in this interface limits its range.
     */
    int realmGet$quantity();

    void realmSet$quantity(int value);

    String realmGet$artefact();

    void realmSet$artefact(String value);

    RealmList<String> realmGet$commandTraits();

    void realmSet$commandTraits(RealmList<String> value);

    RealmList<String> realmGet$spells();

    void realmSet$spells(RealmList<String> value);

    RealmList<String> realmGet$prayers();

    void realmSet$prayers(RealmList<String> value);

    String realmGet$markOfChaos();

    void realmSet$markOfChaos(String value);

    String realmGet$mountTrait();

    void realmSet$mountTrait(String value);

    String realmGet$auraOfChaos();

    void realmSet$auraOfChaos(String value);

    String realmGet$warbeat();

    void realmSet$warbeat(String value);

    RealmList<String> realmGet$generalSpecificTraits();

    void realmSet$generalSpecificTraits(RealmList<String> value);

    String realmGet$customName();

    void realmSet$customName(String value);

    /**
     * Upgrades link to Rule objects, unlike the string-based selection lists above.
     */
    RealmList<Rule> realmGet$upgrades();

    void realmSet$upgrades(RealmList<Rule> value);

    String realmGet$contingent();

    void realmSet$contingent(String value);

    UnitWarscroll realmGet$warscroll();

    void realmSet$warscroll(UnitWarscroll value);

    RealmList<UnitWeapon> realmGet$weapons();

    void realmSet$weapons(RealmList<UnitWeapon> value);
}
