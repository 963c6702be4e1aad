/*
 * Realm model that wraps a single string. The value is read and written only through the realmGet$
 * and realmSet$ methods, so a managed proxy subclass can route them to the database.
 */
package com.melvoto.ageofsigmar.common.models;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.com_melvoto_ageofsigmar_common_models_RealmStringRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmString extends RealmObject implements Comparable<RealmString>,
		com_melvoto_ageofsigmar_common_models_RealmStringRealmProxyInterface {

	private String value;

	public RealmString() {
		super();
		// Realm proxies need their object context set up on construction
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public RealmString(String value) {
		super();
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		setValue(value);
	}

	public String getValue() {
		return realmGet$value();
	}

	public void setValue(String value) {
		realmSet$value(value);
	}

	/**
	 * Compares the other value to this one, so sorting gives descending order: this "a" against
	 * "b" returns a positive number, and "b" comes first. Null values throw.
	 */
	@Override
	public int compareTo(@NonNull RealmString o) {
		return o.getValue().compareTo(getValue());
	}

	@Override
	public String realmGet$value() {
		return value;
	}

	@Override
	public void realmSet$value(String value) {
		this.value = value;
	}
}
