/*
 * Realm-stored sky port holding plain-text picks for artycle, amendment, footnote, exceptional
 * trait, artefact and command trait. Army links one optionally, and when an army has no amendment
 * Code, Army.getArtefactLimit reads this record's amendment text instead.
 */
package com.melvoto.ageofsigmar.army.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OldSkyPort extends RealmObject {
  /**
   * Primary key, so each sky port name is stored only once.
   */
  @PrimaryKey
  private String name;
  private String artycle;
  /**
   * Army.getArtefactLimit compares this by exact string match, so any difference in spelling or
   * case loses the extra artefact.
   */
  private String amendment;
  private String exceptionalTrait;
  private String footnote;
  private String artefact;
  private String commandTrait;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getArtycle() {
    return artycle;
  }

  public void setArtycle(String artycle) {
    this.artycle = artycle;
  }

  public String getAmendment() {
    return amendment;
  }

  public void setAmendment(String amendment) {
    this.amendment = amendment;
  }

  public String getFootnote() {
    return footnote;
  }

  public void setFootnote(String footnote) {
    this.footnote = footnote;
  }

  public String getExceptionalTrait() {
    return exceptionalTrait;
  }

  public void setExceptionalTrait(String exceptionalTrait) {
    this.exceptionalTrait = exceptionalTrait;
  }

  public String getArtefact() {
    return artefact;
  }

  public void setArtefact(String artefact) {
    this.artefact = artefact;
  }

  public String getCommandTrait() {
    return commandTrait;
  }

  public void setCommandTrait(String commandTrait) {
    this.commandTrait = commandTrait;
  }
}
