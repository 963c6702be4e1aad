/*
 * Declares accessor pairs for a stored command trait group: an id, a title, CompoundKeyword
 * objects and command trait strings.
 */
package io.realm;

public interface com_melvoto_ageofsigmar_warscrolls_models_CommandTraitGroupRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$groupTitle();
    public void realmSet$groupTitle(String value);
    public RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> realmGet$keywords();
    public void realmSet$keywords(RealmList<com.melvoto.ageofsigmar.warscrolls.models.CompoundKeyword> value);
    /**
     * BattalionWarscroll holds its command traits as Ability objects, but this group keeps them as
     * plain strings.
     */
    public RealmList<String> realmGet$commandTraits();
    public void realmSet$commandTraits(RealmList<String> value);
}
