/*
 * Fragment that shows stored apps as a grid of icons over the current wallpaper and launches them
 * on tap. onCreateView decodes icon blobs from getdatapack into the static gridArray, then calls
 * dataupdatecount("2"). Tapping a name found in loc_getdata first opens Security with request 58,
 * and the app launches only when onActivityResult gets RESULT_OK. Other names launch directly. A
 * long press sends an install-shortcut broadcast for each row from sh_getdta_longpress.
 */
package com.torbedor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelin.launcher.Launcher;
import com.teldelin.launcherfree.R;
import com.torbedor.Database.Database;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class Customgridviewapps extends Fragment {
	GridView gridView;
	/**
	 * Static, so every instance appends to the same list, and entries outlive view recreation.
	 */
	static ArrayList<Item1> gridArray = new ArrayList<Item1>();
	CustomGridViewAdapter customGridAdapter;
	public Intent LaunchIntent;
	Context context;
	String str;
	Cursor c, c1, c2, c3, c4, c5;
	public Boolean flag;
	Database obj;
	PackageManager pm;
	Item1 o;
	ArrayList<String> ank = new ArrayList<String>();
	/**
	 * Row count from getdatacount, kept public and static.
	 */
	public static int counterRows;
	PagerAdapter pager;
	Launcher ln;
	int aa = 0;
	Drawable d;
	Bitmap bt;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		flag = false;
		View rootView = inflater.inflate(R.layout.custom_gridview, container,
				false);

		WallpaperManager wallpaperManager = WallpaperManager
				.getInstance(getActivity());
		Drawable wallpaperDrawable = wallpaperManager.getFastDrawable();

		pm = getActivity().getPackageManager();
		obj = new Database(getActivity());

		try {
			obj.open();
		} catch (Exception e) {
			e.printStackTrace();
		}

		c = obj.getdatapack();
		c1 = obj.getdatacount();
		counterRows = c1.getCount();

		c2 = obj.getpname();

		// With exactly one count row, the list is cleared before it is refilled. With any other
		// count, new icons are appended to those already present, so entries can repeat.
		if (counterRows == 1) {
			for (int p = 0; p < gridArray.size(); p++) {
				Log.e("Deleted----------------------->",
						"sucess" + String.valueOf(gridArray.remove(p)));
				// removeAll empties the list on the first pass, so the loop body runs at most
				// once.
				gridArray.removeAll(gridArray);
			}
		}

		if (c.moveToFirst()) do {
			// Column 3 holds the encoded icon bytes and column 2 holds the name shown under it.
			// The do-while runs only when a row is stored.
			byte[] imgarr = c.getBlob(3);
			Bitmap b = BitmapFactory.decodeByteArray(imgarr, 0, imgarr.length);
			gridArray.add(new Item1(b, c.getString(2).toString()));
		} while (c.moveToNext());
		c.close();
		c1.close();
		c2.close();

		obj.dataupdatecount("2");
		obj.close();
		gridView = (GridView) rootView.findViewById(R.id.gridView1);
		LinearLayout ln = (LinearLayout) rootView.findViewById(R.id.lnear);
		ln.setBackground(wallpaperDrawable);
		gridView.setVerticalScrollBarEnabled(false);

		// Forced left-to-right so the cell order is not mirrored in right-to-left locales.
		gridView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		customGridAdapter = new CustomGridViewAdapter(getActivity(),
				R.layout.row_grid, gridArray);
		gridView.setAdapter(customGridAdapter);

		gridView.setOnItemLongClickListener(new OnItemLongClickListener() {
			private int RESULT_OK;

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The name comes from the tapped cell's text, so every lookup depends on the
				// displayed name matching the stored name.
				str = (String) ((TextView) v.findViewById(R.id.item_text))
						.getText();
				try {
					obj.open();
				} catch (Exception e) {
					e.printStackTrace();
				}

				c5 = obj.sh_getdta_longpress(str.toString());
				if (c5.getCount() != 0) {
					c5.moveToFirst();
					// Every matching row that has a launch entry gets a shortcut record and an
					// INSTALL_SHORTCUT broadcast. The toast appears even when nothing matched.
					do {
						Intent shortcutIntent = getActivity()
								.getPackageManager().getLaunchIntentForPackage(
										c5.getString(1));
						// In a do-while, continue jumps to the moveToNext condition, so a package
						// with no launch intent is skipped and the loop goes on.
						if (shortcutIntent == null) {
							continue;
						}

						// creating shortcuts
						obj.sh_insertdata(c5.getString(1).toString(),
								c5.getString(2).toString(), c5.getBlob(3));

						shortcutIntent.setAction(Intent.ACTION_MAIN);
						Intent addIntent = new Intent();
						addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
								shortcutIntent);
						// The shortcut label is the tapped name, not column 2 of the row.
						addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, str);// name
																			// for
																			// shortcut

						byte[] iconBytes = c5.getBlob(3);
						Bitmap b = BitmapFactory.decodeByteArray(iconBytes, 0,
								iconBytes.length);
						addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, b);

						addIntent
								.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
						getActivity().sendBroadcast(addIntent);

					} while (c5.moveToNext());
				}
				Toast.makeText(getActivity(), "Sortcut created", Toast.LENGTH_SHORT).show();
				c5.close();
				obj.close();
				return true;
			}
		});

		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				try {
					obj.open();
				} catch (Exception e) {
					e.printStackTrace();
				}

				c4 = obj.c_getdatapack();
				c3 = obj.loc_getdata();

				c3.moveToFirst();
				str = (String) ((TextView) v.findViewById(R.id.item_text))
						.getText();
				if (c3.getCount() != 0) {
					do {
						// Matches column 0 of loc_getdata, ignoring case. The first match saves
						// the launch intent for the package in column 1 and stops searching.
						if (str.equalsIgnoreCase(c3.getString(0))) {
							flag = true;
							LaunchIntent = getActivity().getPackageManager()
									.getLaunchIntentForPackage(
											c3.getString(1).toString());
							Intent in = new Intent(getActivity(),
									Security.class);
							in.putExtra("Appname", "Default");
							in.putExtra("Packages", "Default");
							// Request code 58 is what links the Security result to
							// onActivityResult below.
							startActivityForResult(in, 58);
							break;
						}

					} while (c3.moveToNext());
				}

				// flag is reset at the end of every tap, so a locked match on one tap does not
				// carry over to the next.
				if (!flag) {
					c4.moveToFirst();
					if (c4.getCount() != 0) {
						do {

							// Unlike locked names, every matching row is launched, so two rows
							// with the same name start two activities.
							if (str.equalsIgnoreCase(c4.getString(2).toString())) {
								LaunchIntent = getActivity()
										.getPackageManager()
										.getLaunchIntentForPackage(
												c4.getString(1).toString());
								if (LaunchIntent != null) {
									startActivity(LaunchIntent);
								}

							}
						} while (c4.moveToNext());
					}
				}
				flag = false;
				c3.close();
				c4.close();
				obj.close();
			}
		});

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// LaunchIntent is null when the package has no launcher entry, and in that case nothing
		// starts.
		if (resultCode == Activity.RESULT_OK && requestCode == 58
				&& LaunchIntent != null) {

			startActivity(LaunchIntent);
			obj.close();
		}
	}

}
