/*
 * Empty marker interface; CommandTraitGroup implements it, ExceptionalTraitGroup does not.
 */
package com.melvoto.ageofsigmar.warscrolls.models

public interface ExtendableCTGroup
