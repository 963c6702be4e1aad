/*
 * Realm-stored army list holding its name, play and game type, alliance and allegiance, point
 * settings, units and optional rule picks. Enum-valued fields are kept as their constant names and
 * converted back with valueOf in the getters, so stored text that matches no constant makes those
 * getters throw. The artefact methods run Realm queries over the units list to count what is taken
 * and what is allowed.
 */
package com.melvoto.ageofsigmar.army.models;

import android.text.TextUtils;

import com.melvoto.ageofsigmar.warscrolls.models.Alliance;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.UUID;

public class Army extends RealmObject
{
  /**
   * Primary key; the full constructor fills it with a random UUID, while the no-argument one
   * leaves it null.
   */
  @PrimaryKey private String              identifier;

  /**
   * Realm rejects null for required fields, so name and playType must be set before saving.
   */
  @Required private String name;
  private String                alliance;
  private String                allegiance;
  private String gameType;
  @Required private String playType;
  private int pointModifier;
  private RealmList<Unit> units;
  /**
   * Both constructors default this to the Alliance constant's name.
   */
  private String                abilitySource;
  private String                enclaveName;
  private String                templeName;
  private int                   reinforcementPoints;
  private OldSkyPort skyPort;
  private Code artycle;
  private Code amendment;
  private Code footnote;

  // ---------------------------------------------------------------------------------------------
  // Initialization
  // ---------------------------------------------------------------------------------------------
  
  @Deprecated
  public Army() {
    // Alliance becomes an empty string here, so getAlliance throws until setAlliance is called.
    units = new RealmList<>();
    abilitySource = AbilitySource.Alliance.name();
    alliance = "";
    allegiance = "";
  }
  
  public Army(
      String name,
      PlayType playType,
      Alliance alliance,
      int pointModifier,
      GameType gameType)
  {
    units = new RealmList<>();
    abilitySource = AbilitySource.Alliance.name();

    // A new UUID is drawn for each army, and allegiance starts out equal to the alliance's
    // constant name.
    identifier      = UUID.randomUUID().toString();
    this.name       = name;
    this.playType   = playType.name();
    this.alliance   = alliance.name();
    allegiance      = alliance.name();
    this.pointModifier = pointModifier;
    this.gameType      = gameType == null ? null : gameType.name();
  }

  public String getIdentifier() {
    return identifier;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }

  public PlayType getPlayType()
  {
    // Throws if playType is null or matches no PlayType constant.
    return PlayType.valueOf(playType);
  }
  
  public void setPlayType(PlayType playType)
  {
    this.playType = playType.name();
  }

  public GameType getGameType()
  {
    // Null or empty stored text maps to null instead of making valueOf throw.
    return TextUtils.isEmpty(gameType)
        ? null
        : GameType.valueOf(gameType);
  }

  public void setGameType(GameType gameType)
  {
    this.gameType = gameType == null ? null : gameType.name();
  }

  public RealmList<Unit> getUnits() {
    return units;
  }
  
  public void setUnits(RealmList<Unit> units) {
    this.units = units;
  }

  public void setAlliance(Alliance alliance) {
    this.alliance = alliance.name();
  }

  public Alliance getAlliance() {
    return Alliance.valueOf(alliance);
  }

  public void setAllegiance(String allegiance) {
    this.allegiance = allegiance;
  }

  public String getAllegiance() {
    return allegiance;
  }

  public void setReinforcementPoints(int reinforcementPoints) {
    this.reinforcementPoints = reinforcementPoints;
  }

  public int getReinforcementPoints() {
    return reinforcementPoints;
  }

  public int getArtefactCount()
  {
    // Counts units whose artefact link is set.
    return (int)units
        .where()
        .isNotNull("artefact")
        .count();
  }

  public int getArtefactLimit() {
    // An amendment Code wins; the sky port's amendment text is read only when no Code is set.
    String amendment = "";
    if (getAmendment() != null) {
      amendment = getAmendment().getName();
    } else if (getSkyPort() != null) {
      amendment = getSkyPort().getAmendment();
    }

    // One artefact, plus one per battalion, plus one for this amendment
    return 1 + (int)units.where().equalTo("warscroll.isBattalion", true).count() + ("Always Take What You Are Owed".equals(amendment) ? 1 : 0);
  }

  public OldSkyPort getSkyPort() {
    return skyPort;
  }

  public void setSkyPort(OldSkyPort skyPort) {
    this.skyPort = skyPort;
  }

  public Code getArtycle() {
    return artycle;
  }

  public void setArtycle(Code artycle) {
    this.artycle = artycle;
  }

  public Code getAmendment() {
    return amendment;
  }

  public void setAmendment(Code amendment) {
    this.amendment = amendment;
  }

  public Code getFootnote() {
    return footnote;
  }

  public void setFootnote(Code footnote) {
    this.footnote = footnote;
  }

  public void setPointModifier(int pointModifier) {
    this.pointModifier = pointModifier;
  }

  public int getPointModifier() {
    return pointModifier;
  }

  public KhaineTemple getTemple() {
    // A null name gives null; a name matching no KhaineTemple constant throws.
    return templeName != null ? KhaineTemple.valueOf(templeName) : null;
  }

  public void setTemple(KhaineTemple templeName) {
    // Passing null clears the stored temple.
    if(templeName != null) {
      this.templeName = templeName.name();
    } else {
      this.templeName = null;
    }
  }

  public DeepkinEnclave getEnclave() {
    return enclaveName != null ? DeepkinEnclave.valueOf(enclaveName) : null;
  }

  public void setEnclave(DeepkinEnclave enclaveName) {
    // Passing null clears the stored enclave.
    if(enclaveName != null) {
      this.enclaveName = enclaveName.name();
    } else {
      this.enclaveName = null;
    }
  }
}
