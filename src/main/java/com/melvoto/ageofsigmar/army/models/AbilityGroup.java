/*
 * Realm-stored named group of plain string entries, keyed by identifier, which sorts by name so
 * lists of groups can be ordered alphabetically.
 */
package com.melvoto.ageofsigmar.army.models;

import com.melvoto.ageofsigmar.common.models.RealmString;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AbilityGroup extends RealmObject implements Comparable<AbilityGroup>
{

  @PrimaryKey private String              identifier;

  private String name;
  private RealmList<RealmString> items;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public RealmList<RealmString> getItems() {
    return items;
  }

  public void setItems(RealmList<RealmString> items) {
    this.items = items;
  }

  /**
   * Ignores case, so "alpha" sorts before "Beta"; a null name on either side throws
   * NullPointerException.
   */
  @Override
  public int compareTo(AbilityGroup item) {
    return getName().compareToIgnoreCase(item.getName());
  }

  public String getIdentifier() {
    return identifier;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }
}
