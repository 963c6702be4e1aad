/*
 * Contract for models with a view status and a per-Context openable state.
 */
package com.melvoto.ageofsigmar.common.models;

import android.content.Context;

import com.melvoto.ageofsigmar.books.models.ViewStatus;

public interface Readable {

	ViewStatus getViewStatus();
	void setViewStatus(ViewStatus viewStatus);
	boolean getOpenableState(Context context);
}
