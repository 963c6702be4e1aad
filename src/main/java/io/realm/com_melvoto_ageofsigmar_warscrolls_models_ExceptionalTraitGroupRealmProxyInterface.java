/*
 * Declares the Realm accessors for a titled group that pairs a list of trait strings with a list
 * of CompoundKeyword records. Each list is read and replaced whole through its own getter and
 * setter.
 */
package io.realm;

import com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword;

public interface com_melvoto_ageofsigmar_warscrolls_models_ExceptionalTraitGroupRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$groupTitle();
    public void realmSet$groupTitle(String value);
    public RealmList<String> realmGet$traits();
    public void realmSet$traits(RealmList<String> value);
    public RealmList<CompoundKeyword> realmGet$keywords();
    public void realmSet$keywords(RealmList<CompoundKeyword> value);
}
