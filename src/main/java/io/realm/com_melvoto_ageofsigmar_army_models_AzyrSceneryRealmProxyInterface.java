/*
 * Declares paired accessors for a scenery entry: an id, a link to its SceneryWarscroll, and a
 * custom name. It has the same shape as the spell entry, with a different warscroll type.
 */
package io.realm;

import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll;

public interface com_melvoto_ageofsigmar_army_models_AzyrSceneryRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    SceneryWarscroll realmGet$warscroll();

    void realmSet$warscroll(SceneryWarscroll value);

    String realmGet$customName();

    void realmSet$customName(String value);
}
