/*
 * Connects BattleProfileLockedHolder's four view fields to the views inside a row, and releases
 * them again. The constructor looks up each id in source and assigns the result straight into the
 * holder's fields, so those fields must not be private. unbind clears the stored target before it
 * nulls the fields, so it works once per binding.
 */
package com.melvoto.ageofsigmar.mybattle.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.common.ui.WorkableImageView;

public class BattleProfileLockedHolder_ViewBinding implements Unbinder
{
	private BattleProfileLockedHolder target;

	public BattleProfileLockedHolder_ViewBinding(BattleProfileLockedHolder target, View source)
	{
		this.target = target;

		target.title = Utils.findRequiredViewAsType(source, R.id.warscroll_title, "field 'title'", TextView.class);
		target.imageView = Utils.findRequiredViewAsType(source, R.id.warscroll_image, "field 'imageView'", SimpleDraweeView.class);
		target.lockIcon = Utils.findRequiredViewAsType(source, R.id.points_lock_icon, "field 'lockIcon'", WorkableImageView.class);
		target.lockButton = Utils.findRequiredView(source, R.id.locked_button, "field 'lockButton'");
	}

	@Override
	public void unbind()
	{
		BattleProfileLockedHolder target = this.target;
		// A second unbind finds target already null and throws instead of clearing anything.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.imageView = null;
		target.lockIcon = null;
		target.lockButton = null;
	}
}
