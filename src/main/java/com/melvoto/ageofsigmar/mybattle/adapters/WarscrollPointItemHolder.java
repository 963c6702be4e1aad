/*
 * Fills a row with a warscroll's point values: image, name, points, min and max size, battlefield
 * role and notes. The values appear only when the warscroll has a battle profile whose purchased
 * state counts as purchased. Otherwise each value field shows a dash, and the notes explain why
 * the values are hidden.
 */
package com.melvoto.ageofsigmar.mybattle.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.army.models.ExtensionsKt;
import com.melvoto.ageofsigmar.subscriptions.models.SubscriptionCollection;
import com.melvoto.ageofsigmar.warscrolls.models.BattleProfile;
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll;

public class WarscrollPointItemHolder extends RecyclerView.ViewHolder
{

	@BindView(R.id.warscroll_point_name)
	TextView title;

	@BindView(R.id.warscroll_point_image)
	SimpleDraweeView imageView;

	@BindView(R.id.warscroll_point_points)
	TextView points;

	@BindView(R.id.warscroll_point_min)
	TextView min;

	@BindView(R.id.warscroll_point_max)
	TextView max;

	@BindView(R.id.warscroll_point_role)
	TextView role;

	@BindView(R.id.warscroll_point_notes)
	TextView notes;

	public WarscrollPointItemHolder(View itemView)
	{
		super(itemView);
		ButterKnife.bind(this,itemView);
	}

	public void setupWithItem(Warscroll dataItem)
	{
		imageView.setImageURI(dataItem.getImage());
		title.setText(dataItem.getName());

		BattleProfile battleProfile = dataItem.getBattleProfile();

		// The null check runs first, so getPurchasedState is never called on a missing profile.
		if(null != battleProfile && new SubscriptionCollection().isPurchased(battleProfile.getPurchasedState())){
			points.setText(ExtensionsKt.getPointText(battleProfile));
			// A battalion shows a dash for min and max even when its profile has numbers. For
			// example, a battalion with min 1 and max 3 still shows '-' in both fields.
			min.setText(dataItem.isBattalion() ? "-" : String.valueOf(battleProfile.getMin()));
			max.setText(dataItem.isBattalion() ? "-" : String.valueOf(battleProfile.getMax()));
			// An empty or null role falls back to the localised 'none' string instead of a blank
			// cell.
			role.setText(TextUtils.isEmpty(battleProfile.getBattlefieldRole()) ?
								 itemView.getContext().getString(R.string.role_none) : battleProfile.getBattlefieldRole());
			notes.setText(battleProfile.getNotes());
		}
		else
		{
			points.setText("-");
			min.setText("-");
			max.setText("-");
			role.setText("-");
			// The notes tell apart the two dash cases: no profile at all, or a profile that is
			// still locked.
			if(battleProfile == null)
			{
				notes.setText(R.string.notes_unavailable);
			}
			else
			{
				notes.setText(R.string.warscroll_points_locked);
			}

		}
	}
}
