/*
 * List adapter that shows each Item2 as a row with a title, an icon and a checkbox, and writes
 * checkbox clicks back into the item's selected flag. Rows are recycled through an ImageHolder
 * tag. Each getView call rebinds the views and re-tags the checkbox with the item now at that
 * position, so a click updates the item currently on screen. checkedCount is static, shared by
 * every instance, and changes only on clicks.
 */
package com.torbedor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelin.launcherfree.R;

import java.util.ArrayList;

public class CustomImageAdapterForLoc extends ArrayAdapter<Item2> {

	Context context;
	int layoutResourceId;
	ArrayList<Item2> data = new ArrayList<Item2>();
	private LayoutInflater inflater;
	ArrayList<Item2> data1 = new ArrayList<Item2>();
	static int checkedCount = 0;

	public CustomImageAdapterForLoc(Context context, int layoutResourceId,
			ArrayList<Item2> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		// data and data1 both refer to the caller's list, so changes the caller makes to that list
		// show up here.
		data1 = data;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Item2 getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from Item2.hashCode, so two items with the same hash share an id.
		return data.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View row = convertView;
		ImageHolder holder = null;

		if (row == null) {
			// context must be an Activity, because the inflater is taken from it through a cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new ImageHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.item_title);
			holder.imgIcon = (ImageView) row.findViewById(R.id.item_icon);
			holder.ck = (CheckBox) row.findViewById(R.id.checkbox1);
			holder.ck.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					CheckBox cb = (CheckBox) v;
					// The tag is set on every bind below, so it names the item shown at the time
					// of the click, not the one present when the row was created.
					Item2 item = (Item2) cb.getTag();
					item.setSelected(cb.isChecked());
					if (cb.isChecked()) {
						checkedCount++;
					} else {
						checkedCount--;
					}

				}

			});

			row.setTag(holder);
		}

		else {
			holder = (ImageHolder) row.getTag();
		}

		Item2 picture = data.get(position);
		holder.txtTitle.setText(picture.getName());
		// setChecked does not fire the click listener, so rebinding a recycled row never changes
		// checkedCount.
		holder.ck.setChecked(picture.isSelected());
		holder.ck.setTag(picture);
		holder.imgIcon.setImageDrawable(picture.getImage());

		return row;

	}

	static class ImageHolder {
		TextView txtTitle;
		CheckBox ck;
		ImageView imgIcon;
	}

}
