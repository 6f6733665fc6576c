/*
 * Sends package broadcasts straight to Broadcast and checks that the tables follow. An added
 * package goes into both app tables, and a removed one leaves them along with its shortcut rows. A
 * replaced package changes no row. The receiver writes from its own threads, so the tests poll
 * with waitFor instead of relying on idle. BootReceiver must also answer boot completed.
 */
package com.teldelin.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.torbedor.Database.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void addedAndRemovedPackagesAreMirroredIntoTheTables() throws Exception {
		// Starting Launcher first creates the database and its first rows.
		Apps.startLauncher();
		// Installed after start, so only the broadcast, not onResume, can store News.
		Apps.install("com.example.news", "News");
		announce(Intent.ACTION_PACKAGE_ADDED, "com.example.news");
		Database db = Apps.database();
		// Waits on the c_ table, then expects the grid's table to hold the package too.
		Apps.waitFor(() -> Apps.column(db.c_getdatapack(), 1).contains("com.example.news"));
		assertTrue(Apps.column(db.getdatapack(), 1).contains("com.example.news"));

		// Plants a shortcut row so removal can be seen clearing it.
		db.sh_insertdata("com.example.news", "News", new byte[] { 1 });
		// The package leaves the shadow package manager before the broadcast, as it would on a
		// real removal.
		shadowOf(context.getPackageManager()).removePackage("com.example.news");
		announce(Intent.ACTION_PACKAGE_REMOVED, "com.example.news");
		// Once the shortcut rows are gone, neither app table may still list News.
		Apps.waitFor(() -> Apps.column(db.sh_getpackage(), 1).isEmpty());
		assertFalse(Apps.column(db.getdatapack(), 1).contains("com.example.news"));
		assertFalse(Apps.column(db.c_getdatapack(), 1).contains("com.example.news"));
	}

	@Test
	public void anAddedAppWithAnAdaptiveIconIsStored() throws Exception {
		Apps.startLauncher();
		Apps.install("com.example.clock", "Clock");
		// Swaps the 8×8 bitmap for an adaptive icon on the same resource id, so the stored bytes
		// must come from drawing that icon.
		shadowOf(context.getPackageManager()).addDrawableResolution("com.example.clock", 1,
				new AdaptiveIconDrawable(new ColorDrawable(Color.BLUE), new ColorDrawable(Color.WHITE)));
		announce(Intent.ACTION_PACKAGE_ADDED, "com.example.clock");
		Database db = Apps.database();
		Apps.waitFor(() -> Apps.column(db.getdatapack(), 1).contains("com.example.clock"));
	}

	@Test
	public void replacedPackageChangesNoRow() {
		Apps.install("com.example.news", "News");
		// Installed before start, so the row already exists before the replaced broadcast.
		Apps.startLauncher();
		Database db = Apps.database();
		List<String> before = Apps.column(db.getdatapack(), 1);

		announce(Intent.ACTION_PACKAGE_REPLACED, "com.example.news");
		// Compares right after idle, with no wait.
		assertEquals(before, Apps.column(db.getdatapack(), 1));
	}

	@Test
	public void bootReceiverIsRegistered() {
		List<String> receivers = new ArrayList<String>();
		// Lists the receivers declared for boot completed by class name.
		for (ResolveInfo info : context.getPackageManager()
				.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0)) {
			receivers.add(info.activityInfo.name);
		}
		assertTrue(receivers.contains(BootReceiver.class.getName()));
	}

	/**
	 * Robolectric registers manifest receivers with their actions only, not their data scheme, so
	 * the broadcast names its receiver.
	 */
	private void announce(String action, String pkg) {
		// setClass makes the intent explicit, so it reaches Broadcast whatever its filters hold.
		context.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)).setClass(context, Broadcast.class));
		Apps.idle();
	}
}
