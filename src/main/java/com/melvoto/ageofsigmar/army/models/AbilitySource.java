/*
 * Where an army's abilities come from; Army stores the constant's name as text.
 */
package com.melvoto.ageofsigmar.army.models;

public enum AbilitySource {
  Allegiance,
  Alliance
}
