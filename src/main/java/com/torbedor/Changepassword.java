/*
 * Activity that replaces a stored password. When both fields are filled, a click compares the old
 * entry with column 1 of the first row from Database.getdata, and on a match writes the new entry
 * through dataupdate. A successful update clears both fields and swaps a Login fragment into
 * R.id.myid. A mismatch shows a centered toast and clears the fields. The activity finishes
 * whenever it pauses, so leaving it discards anything typed.
 */
package com.torbedor;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.teldelin.launcherfree.R;
import com.torbedor.Database.Database;

public class Changepassword extends Activity implements OnClickListener {

	/**
	 * e1 takes the old password and e2 the new one, and onCreate masks both.
	 */
	EditText e1, e2;
	ImageView btn;
	Database obj;
	Cursor c;
	/**
	 * Holds the result of the last dataupdate call, and only a true value leads on to the Login
	 * fragment.
	 */
	boolean ans = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		Drawable d = getResources().getDrawable(R.drawable.bg);
		getActionBar().setBackgroundDrawable(d);

		btn = (ImageView) findViewById(R.id.update);

		e1 = (EditText) findViewById(R.id.oldpass);
		e1.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// Masking is set both before and after the input type, so the field stays masked whichever
		// call sets the transformation method last.
		e1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		e1.setTransformationMethod(PasswordTransformationMethod.getInstance());

		e2 = (EditText) findViewById(R.id.newpass);
		e2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		e2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		e2.setTransformationMethod(PasswordTransformationMethod.getInstance());
		btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// The old field is checked first, so when both are empty only the old field shows an
		// error.
		if (e1.getText().length() != 0) {
			if (e2.getText().length() != 0) {
				obj = new Database(getApplicationContext());
				try {
					// If open throws, the trace is printed and getdata is still called on the same
					// object.
					obj.open();
				} catch (Exception e) {

					e.printStackTrace();
				}

				c = obj.getdata();
				// Precondition: getdata returns at least one row, because the result of
				// moveToFirst is not checked before column 1 is read.
				c.moveToFirst();
				String str = c.getString(1);
				c.close();
				// passwords are never written to the log
				Log.e("Changepassword", "===========================>>");
				// The match is exact and case-sensitive against the stored value.
				if (e1.getText().toString().equals(str)) {
					ans = obj.dataupdate(e2.getText().toString());
					if (ans) {
						Log.e("Changepassword",
								"------------------------------------");
						Toast.makeText(getApplicationContext(),
								"Updated Successfully", Toast.LENGTH_LONG)
								.show();
						e1.getText().clear();
						e2.getText().clear();
						Fragment login = new Login();
						FragmentManager fm = getFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						ft.replace(R.id.myid, login);
						// Login goes on the back stack, so Back returns to the state before the
						// swap.
						ft.addToBackStack(null);
						ft.commit();

					}
					// Reached whether or not the update succeeded, so a matched old password
					// always closes the database here.
					obj.close();
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Enter Correct Password", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.show();
					e1.getText().clear();
					e2.getText().clear();
					obj.close();
				}

			} else {
				e2.setError("Please Enter New Password");
			}

		} else {
			e1.setError("Please Enter Old Password");
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on every pause means this screen never survives being sent to the background.
		finish();
	}

}
