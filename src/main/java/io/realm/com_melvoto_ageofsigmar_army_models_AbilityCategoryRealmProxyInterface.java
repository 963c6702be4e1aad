/*
 * Declares paired get and set accessors for each stored field of an ability category: an
 * identifier and a name, then three sections (exceptional traits, artefacts, command traits). Each
 * section pairs a display-name string with a RealmList of AbilityGroup links.
 */
package io.realm;

import com.melvoto.ageofsigmar.army.models.AbilityGroup;

public interface com_melvoto_ageofsigmar_army_models_AbilityCategoryRealmProxyInterface {
    String realmGet$identifier();

    void realmSet$identifier(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$exceptionalTraitName();

    void realmSet$exceptionalTraitName(String value);

    RealmList<AbilityGroup> realmGet$exceptionalTraitGroups();

    void realmSet$exceptionalTraitGroups(RealmList<AbilityGroup> value);

    String realmGet$artefactName();

    void realmSet$artefactName(String value);

    RealmList<AbilityGroup> realmGet$artefactGroups();

    void realmSet$artefactGroups(RealmList<AbilityGroup> value);

    String realmGet$commandTraitName();

    void realmSet$commandTraitName(String value);

    RealmList<AbilityGroup> realmGet$commandTraitGroups();

    void realmSet$commandTraitGroups(RealmList<AbilityGroup> value);
}
