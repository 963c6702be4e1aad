/*
 * Declares paired accessors for a battalion entry: its id, a link to the BattalionWarscroll it
 * uses, a custom name, and a RealmList of AzyrEngineCoven links that each carry their own count.
 */
package io.realm;

import com.melvoto.ageofsigmar.army.models.AzyrEngineCoven;
import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll;

public interface com_melvoto_ageofsigmar_army_models_AzyrBattalionRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    BattalionWarscroll realmGet$warscroll();

    void realmSet$warscroll(BattalionWarscroll value);

    String realmGet$customName();

    void realmSet$customName(String value);

    RealmList<AzyrEngineCoven> realmGet$engineCovens();

    void realmSet$engineCovens(RealmList<AzyrEngineCoven> value);
}
