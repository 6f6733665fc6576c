/*
 * Turns each Item1 into a grid cell from the given layout, with its title as text and its bitmap
 * as image. A RecordHolder kept in the view's tag lets a recycled cell skip the findViewById
 * lookups, which run only when a cell is first inflated.
 */
package com.torbedor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelin.launcherfree.R;

import java.util.ArrayList;

/**
 * Grid adapter of Item1 cells: the icon above the app's name.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item1> {
	Context context;
	int layoutResourceId;
	ArrayList<Item1> data = new ArrayList<Item1>();

	public CustomGridViewAdapter(Context context, int layoutResourceId,
			ArrayList<Item1> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;

		if (row == null) {
			// The context has to be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
			holder.imageItem = (ImageView) row.findViewById(R.id.item_image);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		// data is the same list given to super, so items the adapter holds are the ones shown.
		Item1 item = data.get(position);
		holder.txtTitle.setText(item.getTitle());
		holder.imageItem.setImageBitmap(item.getImage());
		return row;
	}

	static class RecordHolder {
		TextView txtTitle;
		ImageView imageItem;
	}
}
