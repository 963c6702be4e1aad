/*
 * Fills a row for a warscroll whose battle profile is locked. It shows the warscroll's image and
 * name, and a tap on the lock button asks the purchase manager to present the product that unlocks
 * the profile. The constructor binds the views, so setupWithItem can only run after it, and each
 * call to setupWithItem replaces both the stored manager and the button's listener.
 */
package com.melvoto.ageofsigmar.mybattle.adapters;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.common.api.PurchaseDownloadManager;
import com.melvoto.ageofsigmar.common.ui.WorkableImageView;
import com.melvoto.ageofsigmar.warscrolls.models.Warscroll;

public class BattleProfileLockedHolder extends RecyclerView.ViewHolder
{
	@BindView(R.id.warscroll_title)
	TextView title;

	@BindView(R.id.warscroll_image)
	SimpleDraweeView imageView;

	@BindView(R.id.points_lock_icon)
	WorkableImageView lockIcon;

	@BindView(R.id.locked_button)
	View lockButton;

	private PurchaseDownloadManager purchaseManager;

	public BattleProfileLockedHolder(View itemView)
	{
		super(itemView);
		ButterKnife.bind(this,itemView);
	}

	public void setupWithItem(final Warscroll dataItem, final PurchaseDownloadManager purchaseManager)
	{
		imageView.setImageURI(Uri.parse(dataItem.getImage()));
		this.purchaseManager = purchaseManager;

		title.setText(dataItem.getName());

		lockButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The manager is read from the field when the button is tapped, so if
				// setupWithItem was given a null manager the tap does nothing.
				if (BattleProfileLockedHolder.this.purchaseManager != null)
				{
					BattleProfileLockedHolder.this.purchaseManager.showRequiredBattleProfileProduct(lockButton, dataItem, lockIcon);
				}
			}
		});
	}
}
