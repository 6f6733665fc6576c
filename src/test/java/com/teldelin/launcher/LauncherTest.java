/*
 * Checks Launcher's start: apps installed before it show in the grid, the first rows and the
 * per-app rows are not doubled by a resume or a second start, and item 2 opens the gallery.
 */
package com.teldelin.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import com.torbedor.Database.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void startShowsTheInstalledAppsInTheGrid() {
		Apps.install("com.example.mail", "Mail");
		Apps.install("com.example.maps", "Maps");
		List<String> names = Apps.gridNames(Apps.startLauncher().get());

		System.out.println("The grid lists: " + names);
		assertTrue(names.containsAll(Arrays.asList("Mail", "Maps")));
	}

	@Test
	public void firstRowsAreWrittenOnceAndEachAppIsStoredOnce() {
		Apps.install("com.example.mail", "Mail");
		ActivityController<Launcher> first = Apps.startLauncher();
		// A resume and then a second Launcher run both inserts again on the same database, which
		// must keep only one row per app.
		Apps.comeBack(first);
		Apps.startLauncher();

		Database db = Apps.database();
		assertEquals(Arrays.asList(Apps.PASSWORD), Apps.column(db.getdata(), 1));
		// getdatacount returns the Counter rows, of which exactly one must exist.
		assertEquals(1, db.getdatacount().getCount());
		assertEquals(1, Collections.frequency(Apps.column(db.getdatapack(), 2), "Mail"));
		assertEquals(1, Collections.frequency(Apps.column(db.c_getdatapack(), 2), "Mail"));
		// The first controller's grid, rebuilt on its resume, still shows Mail only once.
		assertEquals(1, Collections.frequency(Apps.gridNames(first.get()), "Mail"));
	}

	@Test
	public void photosOpensTheGallery() {
		Launcher launcher = Apps.startLauncher().get();
		Apps.pick(launcher, 2);

		// Photo starts a view intent on the external images URI; the test reads it instead of
		// launching it.
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, intent.getData());
	}
}
