/*
 * Contract for models that supply an action button label and icon.
 */
package com.melvoto.ageofsigmar.common.models;

import android.content.Context;

public interface Actionable {

	String getActionButtonLabel(Context context);
	int getActionButtonIcon(Context context);
}
