/*
 * Adapts a list of strings to a spinner, using one item layout for the closed spinner and another
 * for the open drop-down rows. When the parent is an AdapterView, getView ignores the position it
 * is asked for and shows the parent's selected item. Both paths share makeLayout, which reuses a
 * recycled TextView when given one and fills it from the list passed to the constructor.
 */
package com.melvoto.ageofsigmar.warscrolls.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvoto.ageofsigmar.R;

import java.util.List;

public class ShrinkingSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * The list makeLayout reads each row's text from, indexed by the same position the adapter is
     * asked for.
     */
    private List<String> objects;
    private Context context;

    public ShrinkingSpinnerAdapter(Context activity, int resource, List<String> objects) {
        super(activity, resource, objects);
        this.context = activity;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner always shows the currently selected item
        int shownPosition = parent instanceof AdapterView
                ? ((AdapterView) parent).getSelectedItemPosition() : position;
        return makeLayout(shownPosition, convertView, parent, R.layout.frag_warscrolls_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return makeLayout(position, convertView, parent, R.layout.frag_warscrolls_spinner_item_unselected);
    }

    /**
     * Both layouts must have a TextView as their root view, because the inflated view and any
     * recycled convertView are cast to TextView.
     */
    private View makeLayout(int position, View convertView,
                            ViewGroup parent, int layoutResourceId) {
        TextView txt;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false so the parent's layout params apply while the AdapterView adds
            // the row itself.
            txt = (TextView) inflater.inflate(layoutResourceId, parent,
                    false);
        } else {
            txt = (TextView) convertView;
        }
        txt.setText(objects.get(position));

        return txt;
    }
}
