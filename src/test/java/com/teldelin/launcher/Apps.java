/*
 * Gives the Robolectric tests helpers that install fake launchable packages, start and resume
 * Launcher, and drive its list, grid and password screens as a user would. Other helpers read back
 * the database. Most actions end with idle(), so posted work such as fragment commits and click
 * handlers has run before a test checks anything. An activity that a screen starts is not built
 * automatically: the helpers take the next started intent and build that activity from it.
 */
package com.teldelin.launcher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.teldelin.launcherfree.R;
import com.torbedor.Item1;
import com.torbedor.Item2;
import com.torbedor.SelectApps;
import com.torbedor.Database.Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Installs other apps for a run, and does what a user does from the Launcher. */
public final class Apps {
	/**
	 * Must match the default password Launcher writes from R.string.pass on first start; the tests
	 * assert that getdata's column 1 equals it.
	 */
	public static final String PASSWORD = "1234";

	private Apps() {
	}

	/** Installs a package with one launcher activity, a label and a bitmap icon. */
	public static void install(String pkg, String label) {
		// Links the application, activity and package info under one package name. The
		// MAIN/LAUNCHER filter makes Launcher's query find the activity, and icon resource 1
		// resolves to an 8×8 bitmap. Launcher only reads apps on resume, so call this before
		// startLauncher or follow it with comeBack.
		Context context = RuntimeEnvironment.getApplication();
		ShadowPackageManager spm = shadowOf(context.getPackageManager());
		ApplicationInfo app = new ApplicationInfo();
		app.packageName = pkg;
		app.nonLocalizedLabel = label;
		app.icon = 1;
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = pkg;
		// AppGridTest removes the activity by this same component name.
		activity.name = pkg + ".Main";
		activity.nonLocalizedLabel = label;
		activity.icon = 1;
		activity.applicationInfo = app;
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = app;
		spm.installPackage(info);
		spm.addOrUpdateActivity(activity);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		spm.addIntentFilterForActivity(new ComponentName(pkg, activity.name), filter);
		spm.addDrawableResolution(pkg, 1, new BitmapDrawable(context.getResources(),
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
	}

	/** Starts the Launcher and lets its fragment commit run. */
	public static ActivityController<Launcher> startLauncher() {
		// setup runs create, start and resume, so the first onResume has already filled the
		// tables; idle then runs the fragment commit.
		ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
		idle();
		return controller;
	}

	/** The user comes back to the home screen. */
	public static void comeBack(ActivityController<Launcher> controller) {
		// Pausing and resuming runs onResume again: it rereads the hidden list and installed
		// packages and rebuilds the grid.
		controller.pause().resume();
		idle();
	}

	public static void idle() {
		// Runs every task queued on the main looper, such as fragment commits and posted click
		// work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Builds the activity from an intent that another screen started, as the system would
		// have.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Picks an item of the Launcher's list: 0 the grid, 1 Hide & Lock, 2 Photos. */
	public static void pick(Launcher launcher, int item) {
		ListView list = (ListView) launcher.findViewById(R.id.list_slidermenu);
		// The view is null and the position and id are both the item index; Launcher's onItemClick
		// reads only the position.
		list.performItemClick(null, item, item);
		idle();
	}

	public static GridView grid(Launcher launcher) {
		return (GridView) launcher.findViewById(R.id.gridView1);
	}

	public static List<String> gridNames(Launcher launcher) {
		// Reads names from the adapter's items, not from laid-out child views, so cells off screen
		// count too.
		ListAdapter adapter = grid(launcher).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((Item1) adapter.getItem(i)).getTitle());
		}
		return names;
	}

	/** The grid's cell for the app of that name, as the grid shows it. */
	public static View cell(Launcher launcher, String name) {
		GridView grid = grid(launcher);
		// Builds a fresh cell through the adapter; a name that is not in the grid gives an index
		// of -1.
		return grid.getAdapter().getView(gridNames(launcher).indexOf(name), null, grid);
	}

	public static void tap(Launcher launcher, String name) {
		int position = gridNames(launcher).indexOf(name);
		grid(launcher).performItemClick(cell(launcher, name), position, position);
		idle();
	}

	public static void longPress(Launcher launcher, String name) {
		int position = gridNames(launcher).indexOf(name);
		GridView grid = grid(launcher);
		// Calls the long-click listener directly with a freshly built cell. No idle follows, so
		// only work the listener does right away is visible.
		grid.getOnItemLongClickListener().onItemLongClick(grid, cell(launcher, name), position, position);
	}

	public static Intent lastBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Takes the last broadcast the application sent; with none sent, get throws.
		return sent.get(sent.size() - 1);
	}

	public static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	public static void click(Activity activity, int button) {
		activity.findViewById(button).performClick();
		idle();
	}

	/** Opens Hide & Lock and logs in; returns what the login started. */
	public static Intent login(Launcher launcher, String password) {
		// Item 1 puts the Login fragment into the Launcher, so its fields are found through the
		// launcher. Returns null when the login starts nothing, as with a wrong password.
		pick(launcher, 1);
		type(launcher, R.id.ed1, password);
		click(launcher, R.id.login11);
		return shadowOf(launcher).getNextStartedActivity();
	}

	/** From the Launcher through Login and SelectApps to the hide or the lock list. */
	public static Activity openList(Launcher launcher, int button) {
		SelectApps select = start(SelectApps.class, login(launcher, PASSWORD));
		click(select, button);
		Intent intent = shadowOf(select).getNextStartedActivity();
		try {
			// The list's class comes from the started intent's component, so one helper serves
			// both the hide and the lock button.
			return start(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Ticks or unticks the app of that name in a hide or lock list. */
	public static void tick(Activity list, String name) {
		ListView view = (ListView) list.findViewById(R.id.list);
		ListAdapter adapter = view.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (((Item2) adapter.getItem(i)).getName().equals(name)) {
				// Clicks the checkbox of a freshly built row so the adapter's own listener updates
				// the Item2. A missing name fails the test.
				adapter.getView(i, null, view).findViewById(R.id.checkbox1).performClick();
				return;
			}
		}
		fail(name + " is not in the list");
	}

	/** The names that a hide or lock list shows ticked. */
	public static List<String> ticked(Activity list) {
		ListAdapter adapter = ((ListView) list.findViewById(R.id.list)).getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Reads the ticks from the Item2 objects, not from row views.
			Item2 item = (Item2) adapter.getItem(i);
			if (item.isSelected()) {
				names.add(item.getName());
			}
		}
		return names;
	}

	public static Database database() {
		Database database = new Database(RuntimeEnvironment.getApplication());
		try {
			// Each call opens a new helper on the application and returns what open gives back.
			return database.open();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** One column of every row, the cursor closed after. */
	public static List<String> column(Cursor c, int column) {
		// The caller picks the column; the tests use 1 for the package or the password and 2 for
		// the app name.
		List<String> values = new ArrayList<String>();
		while (c.moveToNext()) {
			values.add(c.getString(column));
		}
		c.close();
		return values;
	}

	/** Waits for the receiver's own threads to get the database where the test wants it. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for at most 10000 ms; past the deadline, fail throws an
		// AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(20);
		}
	}
}
