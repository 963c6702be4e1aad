/*
 * Declares paired accessors for an ability group's identifier, name and items. The items are a
 * RealmList of RealmString links, and these groups are what the three lists of an ability category
 * point to.
 */
package io.realm;

import com.melvoto.ageofsigmar.common.models.RealmString;

public interface com_melvoto_ageofsigmar_army_models_AbilityGroupRealmProxyInterface {
    String realmGet$identifier();

    void realmSet$identifier(String value);

    String realmGet$name();

    void realmSet$name(String value);

    RealmList<RealmString> realmGet$items();

    void realmSet$items(RealmList<RealmString> value);
}
