/*
 * Contract for models that supply an extract button's label, icon and state.
 */
package com.melvoto.ageofsigmar.common.models;

import android.content.Context;

public interface Previewable {

	String getExtractButtonLabel();
	int getExtractButtonIcon(Context context);
	boolean getExtractState(Context context);
}
