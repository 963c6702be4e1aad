/*
 * Declares the Realm accessors for a battle entry that links by reference to warscrolls of four
 * kinds: battalion, endless spell, scenery and unit. Each link has its own getter and setter.
 */
package io.realm;

import com.melvoto.ageofsigmar.warscrolls.models.BattalionWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.EndlessSpell;
import com.melvoto.ageofsigmar.warscrolls.models.SceneryWarscroll;
import com.melvoto.ageofsigmar.warscrolls.models.UnitWarscroll;

public interface com_melvoto_ageofsigmar_warscrolls_models_MyBattleWarscrollRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * The four link slots sit side by side, and nothing in this interface forces exactly one of
     * them to be set.
     */
    public BattalionWarscroll realmGet$battalionWarscroll();
    public void realmSet$battalionWarscroll(BattalionWarscroll value);
    public EndlessSpell realmGet$endlessSpellWarscroll();
    public void realmSet$endlessSpellWarscroll(EndlessSpell value);
    public SceneryWarscroll realmGet$sceneryWarscroll();
    public void realmSet$sceneryWarscroll(SceneryWarscroll value);
    public UnitWarscroll realmGet$unitWarscroll();
    public void realmSet$unitWarscroll(UnitWarscroll value);
}
