/*
 * Declares paired accessors for every stored field of an army: strings such as allegiance,
 * alliance, game type and play type, two int values, three Code links, one OldSkyPort link and a
 * RealmList of Unit links. Each realmGet$ returns the stored value and each realmSet$ replaces it.
 */
package io.realm;

import com.melvoto.ageofsigmar.army.models.Code;
import com.melvoto.ageofsigmar.army.models.OldSkyPort;
import com.melvoto.ageofsigmar.army.models.Unit;

public interface com_melvoto_ageofsigmar_army_models_ArmyRealmProxyInterface {
    String realmGet$abilitySource();

    void realmSet$abilitySource(String value);

    String realmGet$allegiance();

    void realmSet$allegiance(String value);

    String realmGet$alliance();

    void realmSet$alliance(String value);

    /**
     * The amendment, artycle and footnote slots all share the Code type, so one Code model backs
     * three separate fields.
     */
    Code realmGet$amendment();

    void realmSet$amendment(Code value);

    Code realmGet$artycle();

    void realmSet$artycle(Code value);

    String realmGet$enclaveName();

    void realmSet$enclaveName(String value);

    Code realmGet$footnote();

    void realmSet$footnote(Code value);

    String realmGet$identifier();

    void realmSet$identifier(String value);

    String realmGet$gameType();

    void realmSet$gameType(String value);

    String realmGet$name();

    void realmSet$name(String value);

    /**
     * The point modifier and reinforcement points are primitive ints and cannot be null, so an
     * absent value cannot be told apart from a number such as 0.
     */
    int realmGet$pointModifier();

    void realmSet$pointModifier(int value);

    String realmGet$playType();

    void realmSet$playType(String value);

    int realmGet$reinforcementPoints();

    void realmSet$reinforcementPoints(int value);

    OldSkyPort realmGet$skyPort();

    void realmSet$skyPort(OldSkyPort value);

    String realmGet$templeName();

    void realmSet$templeName(String value);

    RealmList<Unit> realmGet$units();

    void realmSet$units(RealmList<Unit> value);
}
