/*
 * Contract for models whose purchase state can be read and changed.
 */
package com.melvoto.ageofsigmar.common.models;

import com.melvoto.epubviewer.models.Identifiable;

public interface Purchasable {

	Identifiable.PurchasedState getPurchasedState();
	void setPurchasedState(Identifiable.PurchasedState purchasedState);
}
