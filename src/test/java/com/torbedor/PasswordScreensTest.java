/*
 * Checks the password screens: Login in Launcher's frame, Changepassword and SelectApps. The right
 * password starts SelectApps, and a wrong or empty one is refused with a toast or a field error.
 * Login's image depends on whether a network is active. A changed password replaces the old one
 * for login. SelectApps opens each list and asks before exiting on back.
 */
package com.torbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelin.launcher.Apps;
import com.teldelin.launcher.Launcher;
import com.teldelin.launcherfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {
	Launcher launcher;

	@Before
	public void start() {
		launcher = Apps.startLauncher().get();
	}

	@Test
	public void rightPasswordOpensSelectApps() {
		Intent started = Apps.login(launcher, Apps.PASSWORD);

		assertEquals(SelectApps.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void loginRefusesAWrongOrEmptyPassword() {
		assertNull(Apps.login(launcher, "wrong"));
		assertEquals("Enter Correct Password", ShadowToast.getTextOfLatestToast());
		// A wrong password also clears the field.
		assertEquals("", text(R.id.ed1).getText().toString());

		// The field is now empty, so this click must give the empty-field error and start nothing.
		Apps.click(launcher, R.id.login11);
		assertEquals("Please Enter Password", text(R.id.ed1).getError().toString());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void bannerWithANetworkAndTheFooterWithout() {
		Apps.pick(launcher, 1);
		// With Robolectric's default active network the image has no drawable.
		assertNull(((ImageView) launcher.findViewById(R.id.im)).getDrawable());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network counts as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Picking the grid and then Login builds a fresh Login that reads the network state again.
		Apps.pick(launcher, 0);
		Apps.pick(launcher, 1);
		ImageView footer = (ImageView) launcher.findViewById(R.id.im);
		assertEquals(R.drawable.footer, shadowOf(footer.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void changePasswordStoresTheNewOneAndShowsLogin() {
		Changepassword change = openChangepassword();
		Apps.type(change, R.id.oldpass, Apps.PASSWORD);
		Apps.type(change, R.id.newpass, "abcd");
		Apps.click(change, R.id.update);

		assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
		// After the update, Changepassword shows Login in its own myid container.
		assertTrue(change.getFragmentManager().findFragmentById(R.id.myid) instanceof Login);
		assertEquals(SelectApps.class.getName(),
				Apps.login(launcher, "abcd").getComponent().getClassName());
		// The old password must fail now; login returns null when nothing starts.
		assertNull(Apps.login(launcher, Apps.PASSWORD));
	}

	@Test
	public void changePasswordRefusesAWrongOldOrEmptyField() {
		Changepassword change = openChangepassword();
		Apps.click(change, R.id.update);
		assertEquals("Please Enter Old Password",
				((TextView) change.findViewById(R.id.oldpass)).getError().toString());

		// With the old field filled but the new one empty, the error moves to the new field, so
		// fields are checked in order.
		Apps.type(change, R.id.oldpass, "wrong");
		Apps.click(change, R.id.update);
		assertEquals("Please Enter New Password",
				((TextView) change.findViewById(R.id.newpass)).getError().toString());

		Apps.type(change, R.id.oldpass, "wrong");
		Apps.type(change, R.id.newpass, "abcd");
		Apps.click(change, R.id.update);
		assertEquals("Enter Correct Password", ShadowToast.getTextOfLatestToast());
		// A wrong old password leaves the stored one as it was.
		assertEquals(Apps.PASSWORD, Apps.column(Apps.database().getdata(), 1).get(0));
	}

	@Test
	public void selectAppsOpensTheListsAndBackAsksToExit() {
		SelectApps select = Apps.start(SelectApps.class, Apps.login(launcher, Apps.PASSWORD));
		Apps.click(select, R.id.hidebtn);
		assertEquals(CustomListView.class.getName(),
				shadowOf(select).getNextStartedActivity().getComponent().getClassName());
		Apps.click(select, R.id.lockbtn);
		assertEquals(CustomlistviewForLocapps.class.getName(),
				shadowOf(select).getNextStartedActivity().getComponent().getClassName());

		// Sends both down and up, so a handler on either event sees back.
		select.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		select.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back alone only asks; SelectApps keeps running until Exit is confirmed.
		assertFalse(select.isFinishing());
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(exit).getTitle().toString());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Apps.idle();

		assertTrue(select.isFinishing());
		// Confirming finishes SelectApps and starts a home intent.
		assertTrue(shadowOf(select).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	private TextView text(int id) {
		return (TextView) launcher.findViewById(id);
	}

	private Changepassword openChangepassword() {
		Apps.pick(launcher, 1);
		// The Change button in Login starts Changepassword, which is built from that intent.
		Apps.click(launcher, R.id.change);
		return Apps.start(Changepassword.class, shadowOf(launcher).getNextStartedActivity());
	}
}
