/*
 * Works the app grid after Launcher starts with Mail installed. A cell shows name and icon, and a
 * tap starts the app. A locked app goes to Security first and starts only on RESULT_OK handed back
 * to Launcher. A long press sends an install-shortcut broadcast and stores a row. The tests also
 * cover an empty table and an app with no launch activity.
 */
package com.torbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelin.launcher.Apps;
import com.teldelin.launcher.Launcher;
import com.teldelin.launcherfree.R;
import com.torbedor.Database.Database;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppGridTest {
	Launcher launcher;

	@Before
	public void startWithMail() {
		// Mail is installed before start, so the first onResume stores it and the grid shows it.
		Apps.install("com.example.mail", "Mail");
		launcher = Apps.startLauncher().get();
	}

	@Test
	public void gridShowsEachAppsIconAndName() {
		View cell = Apps.cell(launcher, "Mail");

		assertEquals("Mail", ((TextView) cell.findViewById(R.id.item_text)).getText());
		// The icon was stored as PNG bytes and comes back as a drawable on the cell.
		assertNotNull(((ImageView) cell.findViewById(R.id.item_image)).getDrawable());
	}

	@Test
	public void tapStartsTheApp() {
		Apps.tap(launcher, "Mail");

		assertEquals("com.example.mail",
				shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void lockedAppStartsOnlyAfterTheRightPassword() {
		lock("Mail");
		Apps.tap(launcher, "Mail");
		// The first intent started must be Security, and nothing else may follow, so Mail waits on
		// the result.
		Intent request = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Security.class.getName(), request.getComponent().getClassName());
		assertNull(shadowOf(launcher).getNextStartedActivity());

		// Built from the request itself, as the system would start it.
		Security security = Apps.start(Security.class, request);
		Apps.type(security, R.id.s_ed1, Apps.PASSWORD);
		Apps.click(security, R.id.s_login);
		assertEquals(Activity.RESULT_OK, shadowOf(security).getResultCode());
		// Gives Launcher the result of its request by hand, because this Security was built
		// separately.
		shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, null);
		Apps.idle();

		assertEquals("com.example.mail",
				shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void lockedAppStaysShutWhenSecurityIsLeftWithBack() {
		lock("Mail");
		Apps.tap(launcher, "Mail");
		Intent request = shadowOf(launcher).getNextStartedActivity();

		Security security = Apps.start(Security.class, request);
		// Back leaves Security with RESULT_CANCELED, which must start nothing.
		security.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(security).getResultCode());
		shadowOf(launcher).receiveResult(request, Activity.RESULT_CANCELED, null);
		Apps.idle();

		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void lockMatchesTheNameWhateverItsCase() {
		// Stores the lock under "MAIL" while the grid title is "Mail", so the check must ignore
		// case.
		lock("MAIL");
		Apps.tap(launcher, "Mail");

		assertEquals(Security.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void securityRefusesAWrongOrEmptyPassword() {
		// An empty intent is enough, since this test checks only the field error, the toast and
		// that Security stays open.
		Security security = Apps.start(Security.class, new Intent());
		Apps.click(security, R.id.s_login);
		assertEquals("Enter Your Password",
				((TextView) security.findViewById(R.id.s_ed1)).getError().toString());

		Apps.type(security, R.id.s_ed1, "wrong");
		Apps.click(security, R.id.s_login);
		assertEquals("Enter correct Password", ShadowToast.getTextOfLatestToast());
		assertEquals(false, security.isFinishing());
	}

	@Test
	public void longPressMakesAHomeScreenShortcut() {
		Apps.longPress(launcher, "Mail");

		Intent shortcut = Apps.lastBroadcast();
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("Mail", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// The icon extra must hold a Bitmap, not a resource.
		assertNotNull((Bitmap) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
		assertEquals("com.example.mail", ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT))
				.getComponent().getPackageName());
		assertEquals("Sortcut created", ShadowToast.getTextOfLatestToast());
		// Exactly one shortcut row, carrying Mail's package.
		assertEquals(List.of("com.example.mail"), Apps.column(Apps.database().sh_getpackage(), 1));
	}

	@Test
	public void gridOpensEmptyWhenNoAppIsStored() {
		Database db = Apps.database();
		// Empties the grid's table directly. Picking item 0 rebuilds the grid without a resume, so
		// nothing refills it.
		for (String pkg : Apps.column(db.getdatapack(), 1)) {
			db.Deletedata(pkg);
		}
		Apps.pick(launcher, 0);

		assertTrue(Apps.gridNames(launcher).isEmpty());
	}

	@Test
	public void anAppWithNoLaunchEntryNeitherStartsNorGetsAShortcut() {
		// The stored row stays, but the package no longer has a launch activity, so tapping, long
		// pressing and the locked path must all do nothing.
		shadowOf(launcher.getPackageManager()).removeActivity(
				new ComponentName("com.example.mail", "com.example.mail.Main"));
		Apps.tap(launcher, "Mail");
		assertNull(shadowOf(launcher).getNextStartedActivity());

		Apps.longPress(launcher, "Mail");
		assertTrue(shadowOf(launcher.getApplication()).getBroadcastIntents().isEmpty());
		assertTrue(Apps.column(Apps.database().sh_getpackage(), 1).isEmpty());

		lock("Mail");
		Apps.tap(launcher, "Mail");
		// Even RESULT_OK for a locked app with no launch activity must start nothing.
		shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivity(), Activity.RESULT_OK, null);
		Apps.idle();
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	private void lock(String name) {
		// Writes the lock row directly, with the given name and Mail's package.
		Apps.database().loc_insertdata(name, "com.example.mail");
	}
}
