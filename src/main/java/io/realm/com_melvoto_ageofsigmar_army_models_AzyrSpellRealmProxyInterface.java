/*
 * Declares paired accessors for a spell entry: an id, a custom name, and a warscroll accessor
 * typed as EndlessSpell.
 */
package io.realm;

import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell;

public interface com_melvoto_ageofsigmar_army_models_AzyrSpellRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    EndlessSpell realmGet$warscroll();

    void realmSet$warscroll(EndlessSpell value);

    String realmGet$customName();

    void realmSet$customName(String value);
}
