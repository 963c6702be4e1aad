/*
 * Army play modes; Army stores the constant's name, so renaming one breaks getPlayType for saved
 * armies.
 */
package com.melvoto.ageofsigmar.army.models;

public enum PlayType {
  Open,
  Narrative,
  Matched
}
