/*
 * Connects WarscrollPointItemHolder's seven view fields to the views in a row by id, and releases
 * them on unbind. Each lookup requires the view to be present and of the declared class, so a
 * layout missing any of these ids fails when it is bound, not later in setupWithItem. unbind nulls
 * target before the fields, so a second call throws rather than running again.
 */
package com.melvoto.ageofsigmar.mybattle.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;

public class WarscrollPointItemHolder_ViewBinding implements Unbinder
{
	private WarscrollPointItemHolder target;

	public WarscrollPointItemHolder_ViewBinding(WarscrollPointItemHolder target, View source)
	{
		this.target = target;

		// The fields are written directly from this class, so they must stay non-private in the
		// holder.
		target.title = Utils.findRequiredViewAsType(source, R.id.warscroll_point_name, "field 'title'", TextView.class);
		target.imageView = Utils.findRequiredViewAsType(source, R.id.warscroll_point_image, "field 'imageView'", SimpleDraweeView.class);
		target.points = Utils.findRequiredViewAsType(source, R.id.warscroll_point_points, "field 'points'", TextView.class);
		target.min = Utils.findRequiredViewAsType(source, R.id.warscroll_point_min, "field 'min'", TextView.class);
		target.max = Utils.findRequiredViewAsType(source, R.id.warscroll_point_max, "field 'max'", TextView.class);
		target.role = Utils.findRequiredViewAsType(source, R.id.warscroll_point_role, "field 'role'", TextView.class);
		target.notes = Utils.findRequiredViewAsType(source, R.id.warscroll_point_notes, "field 'notes'", TextView.class);
	}

	@Override
	public void unbind()
	{
		WarscrollPointItemHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.imageView = null;
		target.points = null;
		target.min = null;
		target.max = null;
		target.role = null;
		target.notes = null;
	}
}
