/*
 * Binds HeaderHolder's title and add-button fields to their views by id, and clears them on
 * unbind. A second unbind throws, because target is set to null first.
 */
package com.melvoto.ageofsigmar.mybattle.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvoto.ageofsigmar.R;

public class HeaderHolder_ViewBinding implements Unbinder
{
	private HeaderHolder target;

	public HeaderHolder_ViewBinding(HeaderHolder holder, View source)
	{
		target = holder;
		// Each lookup requires the view to exist and to be of the given class, and the quoted
		// field name identifies it in the failure message.
		holder.title = Utils.findRequiredViewAsType(source, R.id.row_header_title, "field 'title'", TextView.class);
		holder.add = Utils.findRequiredViewAsType(source, R.id.row_header_add, "field 'add'", Button.class);
	}

	@Override
	public void unbind()
	{
		HeaderHolder holder = target;
		if (holder == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		holder.title = null;
		holder.add = null;
	}
}
