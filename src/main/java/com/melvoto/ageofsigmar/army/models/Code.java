/*
 * Realm-stored named rule with a free-text type; Army links these as its artycle, amendment and
 * footnote, and the name is the primary key.
 */
package com.melvoto.ageofsigmar.army.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Code extends RealmObject
{

  @PrimaryKey
  private String name;
  private String type;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }
}
