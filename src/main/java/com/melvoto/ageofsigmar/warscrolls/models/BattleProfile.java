/*
 * Realm-stored unit profile keyed by _id, holding points, min and max counts, battlefield role,
 * notes and an optional required product. It implements Purchasable by storing the purchase state
 * as the enum constant's name string and converting it back on read, with null kept as null in
 * both directions.
 */
package com.melvoto.ageofsigmar.warscrolls.models;

import com.melvoto.ageofsigmar.common.models.Purchasable;
import com.melvoto.epubviewer.models.Identifiable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BattleProfile extends RealmObject implements Purchasable {

	@PrimaryKey
	private String _id;
	/**
	 * Null or empty makes setPurchaseStateForBattleProfiles in WarscrollsManager treat the profile
	 * as PURCHASED.
	 */
	private String requiredProduct;
	/**
	 * Holds a PurchasedState name; any other string makes getPurchasedState throw from valueOf.
	 */
	private String purchasedState;
	private int min;
	private int max;
	private int points;
	private String battlefieldRole;
	private String notes;
	private int maxPoints;

	public String get_id() {
		return _id;
	}

	public void set_id(String _id) {
		this._id = _id;
	}

	public String getRequiredProduct() {
		return requiredProduct;
	}

	public void setRequiredProduct(String requiredProduct) {
		this.requiredProduct = requiredProduct;
	}

	@Override
	public Identifiable.PurchasedState getPurchasedState() {
		return purchasedState == null ? null : Identifiable.PurchasedState.valueOf(purchasedState);
	}

	@Override
	public void setPurchasedState(Identifiable.PurchasedState purchasedState) {
		this.purchasedState = purchasedState == null ? null : purchasedState.name();
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	/**
	 * A stored value of 0 or less means no cap and reads back as null, e.g. 0 gives null and 200
	 * gives 200.
	 */
	public Integer getMaxPoints() {
		return maxPoints > 0 ? maxPoints : null;
	}

	public void setMaxPoints(int maxPoints) {
		this.maxPoints = maxPoints;
	}

	public String getBattlefieldRole() {
		return battlefieldRole;
	}

	public void setBattlefieldRole(String battlefieldRole) {
		this.battlefieldRole = battlefieldRole;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
