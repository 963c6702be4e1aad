/*
 * Declares the Realm accessors for a named column with a string id. Its values are a list of
 * DamagePair records, so the column reads as an ordered list of pairs.
 */
package io.realm;

import com.melvoto.ageofsigmar.warscrolls.models.DamagePair;

public interface com_melvoto_ageofsigmar_warscrolls_models_DamageColumnRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<DamagePair> realmGet$values();
    public void realmSet$values(RealmList<DamagePair> value);
}
