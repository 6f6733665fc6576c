/*
 * Fragment that asks for the stored password before opening SelectApps, with a second button that
 * opens Changepassword. Its view loads a banner ad only when a network is connected or connecting;
 * otherwise the im view gets the footer image. Each click opens a Database, and the login button
 * compares the typed text with column 1 of the first getdata row.
 */
package com.torbedor;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.teldelin.launcherfree.R;
import com.torbedor.Database.Database;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Login extends Fragment implements OnClickListener
{

	ImageView im, btn, btn1;
	Database obj;
	Cursor c;
	EditText e1;
	public static Context m_context;

	Context context;
	CustomListView cs;
	Animation vanish;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.hide_apps, container, false);

		btn = (ImageView) rootView.findViewById(R.id.login11);
		im = (ImageView) rootView.findViewById(R.id.im);
		AdView adView = (AdView) rootView.findViewById(R.id.adView);
		btn1 = (ImageView) rootView.findViewById(R.id.change);

		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo gives null when no network is active, so the null test must come
		// before isConnectedOrConnecting.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) 
		{
			adView.loadAd(new AdRequest());
		} 
		else
		{
			im.setImageDrawable(getResources().getDrawable(R.drawable.footer));
		}

		e1 = (EditText) rootView.findViewById(R.id.ed1);

		// The password input type and the transformation method together mask the typed
		// characters.
		e1.setTransformationMethod(PasswordTransformationMethod.getInstance());
		e1.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		e1.setTransformationMethod(PasswordTransformationMethod.getInstance());

		btn.setOnClickListener(this);
		btn1.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View v)
	{
		btn.setAnimation(vanish);
		// A new Database is opened on every click, whichever button was pressed, and closed after
		// it.
		obj = new Database(getActivity());
		try 
		{
			obj = obj.open();

		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		switch (v.getId())
		{
		case R.id.login11:
			c = obj.getdata();
			// Only the first row is read, and its column 1 is taken as the password.
			c.moveToFirst();

			String str = c.getString(1);
			c.close();

			// An empty field shows an error and skips the comparison; the stored value has already
			// been read and the cursor closed.
			if (e1.getText().length() != 0) 
			{
				if (e1.getText().toString().equals(str)) 
				{

					Toast.makeText(getActivity(), "Login Successfully",
							Toast.LENGTH_LONG).show();
					// The field is cleared after both a match and a mismatch, so each attempt
					// starts empty.
					e1.getText().clear();

					Intent i = new Intent(getActivity(), SelectApps.class);
					getActivity().startActivity(i);

				} 
				else
				{
					Toast toast = Toast.makeText(getActivity(),
							"Enter Correct Password", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.show();
					e1.getText().clear();

				}

			} 
			else
			{
				e1.setError("Please Enter Password");

			}

			break;
		case R.id.change:
			Intent i = new Intent(getActivity(), Changepassword.class);
			getActivity().startActivity(i);
			break;
		default:
			break;
		}
		// Runs after the switch for either button, pairing with the open at the top of onClick.
		obj.close();
	}
}
