/*
 * Realm-stored category bundling three kinds of abilities (artefacts, command traits and
 * exceptional traits), each kind made of a label string and a list of AbilityGroup records.
 * Callers read and write everything through the getters and setters, and the identifier serves as
 * the primary key.
 */
package com.melvoto.ageofsigmar.army.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AbilityCategory extends RealmObject
{

  /**
   * Primary key, so no two stored categories can share an identifier; set it before the object is
   * copied into a Realm.
   */
  @PrimaryKey private String identifier;

  private String name;

  /**
   * Each label here pairs with the groups list of the same kind below, but the two are set
   * separately and nothing keeps them consistent.
   */
  private String artefactName;
  private String commandTraitName;
  private String   exceptionalTraitName;

  /**
   * These lists stay null on a new unmanaged instance until a setter assigns them, so callers must
   * handle null there.
   */
  private RealmList<AbilityGroup> artefactGroups;
  private RealmList<AbilityGroup> commandTraitGroups;
  private RealmList<AbilityGroup> exceptionalTraitGroups;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getArtefactName() {
    return artefactName;
  }

  public void setArtefactName(String artefactName) {
    this.artefactName = artefactName;
  }

  public String getCommandTraitName() {
    return commandTraitName;
  }

  public void setCommandTraitName(String commandTraitName) {
    this.commandTraitName = commandTraitName;
  }

  public RealmList<AbilityGroup> getArtefactGroups() {
    return artefactGroups;
  }

  public void setArtefactGroups(RealmList<AbilityGroup> artefactGroups) {
    this.artefactGroups = artefactGroups;
  }

  public RealmList<AbilityGroup> getCommandTraitGroups() {
    return commandTraitGroups;
  }

  public void setCommandTraitGroups(RealmList<AbilityGroup> commandTraitGroups) {
    this.commandTraitGroups = commandTraitGroups;
  }

  public String getIdentifier() {
    return identifier;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public String getExceptionalTraitName() {
    return exceptionalTraitName;
  }

  public void setExceptionalTraitName(String exceptionalTraitName) {
    this.exceptionalTraitName = exceptionalTraitName;
  }

  public RealmList<AbilityGroup> getExceptionalTraitGroups() {
    return exceptionalTraitGroups;
  }

  public void setExceptionalTraitGroups(RealmList<AbilityGroup> exceptionalTraitGroups) {
    this.exceptionalTraitGroups = exceptionalTraitGroups;
  }
}
