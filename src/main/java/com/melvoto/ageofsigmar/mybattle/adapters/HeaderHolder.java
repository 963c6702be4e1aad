/*
 * Fills a section header row with a title and an optional add button, and can open the category
 * screen for the header's type. setupWithHeader stores the type that onClick later reads, so
 * onClick only opens the right category after a setup call.
 */
package com.melvoto.ageofsigmar.mybattle.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvoto.ageofsigmar.R;
import com.melvoto.ageofsigmar.common.models.Type;
import com.melvoto.ageofsigmar.mybattle.views.MyBattleItemCategoryActivity;

import javax.annotation.Nullable;

public class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
	private static final String TAG = "HeaderHolder";

	@BindView(R.id.row_header_title)
	TextView title;

	@BindView(R.id.row_header_add)
	Button add;

	private Type type;

	public HeaderHolder(View itemView)
	{
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	public void setupWithHeader(String name, Type type, @Nullable View.OnClickListener listener)
	{
		title.setText(name);
		this.type = type;
		// INVISIBLE rather than GONE keeps the button's space in the layout. A null listener also
		// clears any listener left over from an earlier bind.
		add.setVisibility(null != listener ? View.VISIBLE : View.INVISIBLE);
		add.setOnClickListener(listener);
	}

	@Override public void onClick(View v)
	{
		v.getContext().startActivity(MyBattleItemCategoryActivity.createStartIntent(v.getContext(), type));
	}
}
