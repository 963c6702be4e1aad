/*
 * A callback that hands the implementer an Intent when a read item is clicked.
 */
package com.melvoto.ageofsigmar.mybattle.adapters;

import android.content.Intent;

public interface OnReadItemClickedListener
{
	void onReadItemClicked(Intent intent);
}
