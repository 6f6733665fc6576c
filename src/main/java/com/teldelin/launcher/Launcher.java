/*
 * Launcher opens the shared Database when it is created and writes the first rows only if the
 * password table is empty. It then fills the side list, whose picks swap a fragment into the
 * frame. Every resume reads the hidden packages and asks the package manager for all launcher
 * activities. It turns each icon into PNG bytes and writes every app into the c_ table, but into
 * the grid's table only when the app is not hidden. Then it shows the grid. The static obj and
 * context are shared with removeShortcutsForPackage, which does not open obj itself.
 */
package com.teldelin.launcher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldelin.launcherfree.R;
import com.torbedor.Customgridviewapps;
import com.torbedor.Login;
import com.torbedor.Photo;
import com.torbedor.Database.Database;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Home screen. It writes the first rows (default password, Counter row), keeps the app tables
 * filled from the launchable apps on each resume, and shows the grid, the Hide & Lock password
 * screen or Photos, as picked from the list.
 */
public class Launcher extends Activity implements OnItemClickListener {
	/**
	 * Replaced on every onCreate and opened and closed around each use here, so code that reaches
	 * it statically has to open it first.
	 */
	public static Database obj;
	/**
	 * Holds the application context, not the activity, and gives removeShortcutsForPackage a
	 * package manager and a broadcast sender.
	 */
	static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_viewof_class);
		context = getApplicationContext();
		obj = new Database(context);

		try {
			obj.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Cursor c = obj.getdata();
		// An empty table means a first start, so the default password from resources and a Counter
		// row of "1" are written. Later starts find the row and skip this, so each row exists
		// once.
		if (c.getCount() == 0) {
			obj.insertdata(getString(R.string.pass));
			obj.insertdatacounter("1");
		}
		c.close();
		obj.close();

		// Item positions in nav_drawer_items are the positions displayView reads: 0 grid, 1 Login,
		// 2 Photo.
		ListView list = (ListView) findViewById(R.id.list_slidermenu);
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources()
						.getStringArray(R.array.nav_drawer_items)));
		list.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the first start fills the tables before the
		// grid reads them.
		try {
			obj.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The hidden packages are read once into a list before the loop, and each launchable
		// package is checked against it.
		ArrayList<String> hidden = new ArrayList<String>();
		Cursor c = obj.hd_getdata();
		while (c.moveToNext()) {
			hidden.add(c.getString(0));
		}
		c.close();

		// The primary keys keep one row a package, so apps already stored are not added again.
		PackageManager pm = getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// A package with two launcher activities appears twice here, and only its first row is
		// kept.
		for (ResolveInfo rInfo : pm.queryIntentActivities(intent, 0)) {
			String pkg = rInfo.activityInfo.packageName;
			String label = rInfo.activityInfo.loadLabel(pm).toString();
			byte[] imagearr = toPng(rInfo.activityInfo.loadIcon(pm));
			// The c_ table gets every launchable app, hidden or not; the second table gets only
			// visible ones. Nothing here removes a row when an app becomes hidden.
			obj.c_insertdata(pkg, label, imagearr);
			if (!hidden.contains(pkg)) {
				obj.insertdata(pkg, label, imagearr);
			}
		}
		obj.close();
		// Every resume goes back to the grid, even if Login or Photo was showing.
		displayView(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		displayView(position);
	}

	/**
	 * Any position other than 1 or 2, including 0, gives the grid. replace drops the previous
	 * fragment, and commit runs later on the main looper.
	 */
	void displayView(int position) {
		Fragment fragment;
		if (position == 1) {
			fragment = new Login();
		} else if (position == 2) {
			fragment = new Photo();
		} else {
			fragment = new Customgridviewapps();
		}
		getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, fragment).commit();
	}

	/**
	 * Draws any icon, an adaptive one too, into PNG bytes.
	 */
	static byte[] toPng(Drawable d) {
		// A drawable with no intrinsic size, such as a ColorDrawable that reports -1, gets a 1×1
		// bitmap instead of making createBitmap throw on a size of zero or less.
		Bitmap img = Bitmap.createBitmap(Math.max(d.getIntrinsicWidth(), 1),
				Math.max(d.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(img);
		// The bounds cover the whole canvas so the drawable fills the bitmap it is drawn into.
		d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		d.draw(canvas);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 has no effect.
		img.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Takes the package's home-screen shortcuts away, as the grid's long press made them, and
	 * deletes their rows. obj must be open.
	 */
	public static void removeShortcutsForPackage(String pkg) {
		// Reads column 1 as the package and column 2 as the shortcut name, and sends one broadcast
		// for each row of pkg.
		Cursor c = obj.sh_getpackage();
		while (c.moveToNext()) {
			if (pkg.equals(c.getString(1))) {
				Intent shortcutIntent = context.getPackageManager()
						.getLaunchIntentForPackage(pkg);
				shortcutIntent.setAction(Intent.ACTION_MAIN);
				Intent removeIntent = new Intent(
						"com.android.launcher.action.UNINSTALL_SHORTCUT");
				removeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
				// The row's stored name and the package's launch intent tell the receiving
				// launcher which shortcut to remove.
				removeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, c.getString(2));
				context.sendBroadcast(removeIntent);
			}
		}
		c.close();
		// Deletes the rows only after the cursor is closed, so the scan never reads rows that are
		// already gone.
		obj.sh_DeleteImagepkg(pkg);
	}
}
