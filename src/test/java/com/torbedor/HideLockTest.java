/*
 * Drives the hide and lock lists through Login and SelectApps, saving the ticked set with hiden.
 * Hiding takes the app off the grid at the next resume and removes its shortcuts. Locking sends a
 * tap through Security. Both lists reopen with saved picks ticked, and unticking undoes a pick.
 * Six ticks bring a Buy dialog and save nothing.
 */
package com.torbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.teldelin.launcher.Apps;
import com.teldelin.launcher.Launcher;
import com.teldelin.launcherfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HideLockTest {
	ActivityController<Launcher> home;
	Launcher launcher;

	@Before
	public void startWithMailAndMaps() {
		// Both apps are installed before start, so both are stored and listed.
		Apps.install("com.example.mail", "Mail");
		Apps.install("com.example.maps", "Maps");
		home = Apps.startLauncher();
		launcher = home.get();
	}

	@Test
	public void hidingTakesAnAppAndItsShortcutsOffTheHomeScreen() {
		// Makes a shortcut row first, so hiding has a shortcut to remove.
		Apps.longPress(launcher, "Mail");

		Activity hide = Apps.openList(launcher, R.id.hidebtn);
		Apps.tick(hide, "Mail");
		// hiden is the save button in the hide list and the lock list alike.
		Apps.click(hide, R.id.hiden);

		assertEquals("Selected Apps Hide", ShadowToast.getTextOfLatestToast());
		Intent removed = Apps.lastBroadcast();
		assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", removed.getAction());
		assertEquals("Mail", removed.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertTrue(Apps.column(Apps.database().sh_getpackage(), 1).isEmpty());
		// The grid is rebuilt from the tables only on resume, so the hidden app disappears after
		// comeBack.
		Apps.comeBack(home);
		assertFalse(Apps.gridNames(launcher).contains("Mail"));
		assertTrue(Apps.gridNames(launcher).contains("Maps"));
	}

	@Test
	public void hiddenAppsShowTickedAndUntickingBringsThemBack() {
		Activity hide = Apps.openList(launcher, R.id.hidebtn);
		Apps.tick(hide, "Mail");
		Apps.click(hide, R.id.hiden);

		hide = Apps.openList(launcher, R.id.hidebtn);
		assertEquals(List.of("Mail"), Apps.ticked(hide));
		// tick toggles: Mail goes off and Maps on, and the save replaces the whole hidden set.
		Apps.tick(hide, "Mail");
		Apps.tick(hide, "Maps");
		Apps.click(hide, R.id.hiden);
		Apps.comeBack(home);
		assertTrue(Apps.gridNames(launcher).contains("Mail"));
		assertFalse(Apps.gridNames(launcher).contains("Maps"));

		hide = Apps.openList(launcher, R.id.hidebtn);
		Apps.tick(hide, "Maps");
		Apps.click(hide, R.id.hiden);
		Apps.comeBack(home);
		// After both are unticked and saved, the grid shows both apps again.
		assertTrue(Apps.gridNames(launcher).containsAll(List.of("Mail", "Maps")));
	}

	@Test
	public void hidingAfterLockingKeepsBothLists() {
		Activity lock = Apps.openList(launcher, R.id.lockbtn);
		Apps.tick(lock, "Mail");
		Apps.click(lock, R.id.hiden);
		Activity hide = Apps.openList(launcher, R.id.hidebtn);
		Apps.tick(hide, "Maps");
		Apps.click(hide, R.id.hiden);

		// The c_ table keeps every app whatever is hidden or locked, since both lists are built
		// from it.
		assertTrue(Apps.column(Apps.database().c_getdatapack(), 2).containsAll(List.of("Mail", "Maps")));
		// Each list shows only its own saved pick, so hide and lock are stored apart.
		assertEquals(List.of("Maps"), Apps.ticked(Apps.openList(launcher, R.id.hidebtn)));
		assertEquals(List.of("Mail"), Apps.ticked(Apps.openList(launcher, R.id.lockbtn)));
	}

	@Test
	public void lockingMakesTheGridAskForThePassword() {
		Activity lock = Apps.openList(launcher, R.id.lockbtn);
		Apps.tick(lock, "Mail");
		Apps.click(lock, R.id.hiden);
		assertEquals("Selected Apps Locked", ShadowToast.getTextOfLatestToast());

		Apps.comeBack(home);
		Apps.tap(launcher, "Mail");
		assertEquals(Security.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void lockedAppsShowTickedAndUntickingUnlocks() {
		Activity lock = Apps.openList(launcher, R.id.lockbtn);
		Apps.tick(lock, "Mail");
		Apps.click(lock, R.id.hiden);

		lock = Apps.openList(launcher, R.id.lockbtn);
		assertEquals(List.of("Mail"), Apps.ticked(lock));
		Apps.tick(lock, "Mail");
		Apps.tick(lock, "Maps");
		Apps.click(lock, R.id.hiden);
		// Column 0 of the lock table is the app name.
		assertEquals(List.of("Maps"), Apps.column(Apps.database().loc_getdata(), 0));

		lock = Apps.openList(launcher, R.id.lockbtn);
		Apps.tick(lock, "Maps");
		Apps.click(lock, R.id.hiden);
		assertTrue(Apps.column(Apps.database().loc_getdata(), 0).isEmpty());
	}

	@Test
	public void listsOpenEmptyWhenNoAppIsStored() {
		// Both lists are built from the c_ table, so emptying it must leave both lists empty.
		Apps.database().c_deleteall();
		for (int button : new int[] { R.id.hidebtn, R.id.lockbtn }) {
			Activity list = Apps.openList(launcher, button);
			assertEquals(0, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		}
	}

	@Test
	public void sixTickedShowTheBuyDialogAndSaveNothing() {
		String[] names = { "Mail", "Maps", "Music", "News", "Notes", "Phone" };
		// Starts at index 2 because Mail and Maps are already installed; comeBack then stores the
		// four new apps.
		for (int i = 2; i < names.length; i++) {
			Apps.install("com.example." + names[i].toLowerCase(), names[i]);
		}
		Apps.comeBack(home);

		for (int button : new int[] { R.id.hidebtn, R.id.lockbtn }) {
			Activity list = Apps.openList(launcher, button);
			for (String name : names) {
				Apps.tick(list, name);
			}
			// Six ticks go over the limit, so the save shows the dialog instead.
			Apps.click(list, R.id.hiden);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Buy", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			// Clears the dialog record, so the next pass finds its own dialog as the latest.
			ShadowAlertDialog.reset();
		}
		// Neither list saved a row, though both showed the dialog.
		assertTrue(Apps.column(Apps.database().hd_getdata(), 0).isEmpty());
		assertTrue(Apps.column(Apps.database().loc_getdata(), 0).isEmpty());
	}
}
