/*
 * Realm-stored named option with a quantity, sortable by name.
 */
package com.melvoto.ageofsigmar.army.models;

import io.realm.RealmObject;

public class Option extends RealmObject implements Comparable<Option> {
  private String name;
  private int quantity;

  public Option() {
  }

  public Option(String name, int quantity) {
    this.name = name;
    this.quantity = quantity;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  /**
   * Case-sensitive and ignores quantity, so "Zeal" sorts before "axe"; a null name on this side
   * throws NullPointerException.
   */
  @Override
  public int compareTo(Option another) {
    return this.name.compareTo(another.getName());
  }
}
