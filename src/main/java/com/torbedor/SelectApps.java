/*
 * Menu activity whose two buttons open CustomListView and CustomlistviewForLocapps. It loads a
 * banner ad only when a network is connected or connecting, and otherwise shows the footer image.
 * An exit dialog is built once in onCreate and shown from the Back key. Its Yes button finishes
 * the activity and starts the home screen.
 */
package com.torbedor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.teldelin.launcherfree.R;

public class SelectApps extends Activity implements OnClickListener
{
	ImageView btn1,btn2,im;
	AlertDialog.Builder alert;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_apps);
		
		im=(ImageView) findViewById(R.id.im1);
		AdView adView=(AdView)findViewById(R.id.adView1);

		Drawable d = getResources().getDrawable(R.drawable.bg);
		getActionBar().setBackgroundDrawable(d);

		ConnectivityManager cm=(ConnectivityManager)getSystemService
				(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo=cm.getActiveNetworkInfo();
		if(netInfo!=null && netInfo.isConnectedOrConnecting())
		{
			adView.loadAd(new AdRequest());
		}
		else
		{
			im.setImageDrawable(getResources().getDrawable(R.drawable.footer));
		}
			btn1=(ImageView) findViewById(R.id.hidebtn);
			btn2=(ImageView) findViewById(R.id.lockbtn);
		
			btn1.setOnClickListener(this);
			btn2.setOnClickListener(this);

			// The builder is kept in a field so that onKeyDown can show the same dialog on each
			// Back press.
			alert = new AlertDialog.Builder(this);

			alert.setTitle("Exit");
			alert.setMessage("Do You Realy Wants To Exit.");

			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					finish();
					// After finish, a HOME intent started with FLAG_ACTIVITY_NEW_TASK brings the
					// device home screen forward.
					Intent ii = new Intent(Intent.ACTION_MAIN);
					ii.addCategory(Intent.CATEGORY_HOME);
					ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(ii);
				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.cancel();
				}
			});
		}

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.hidebtn:
				Intent i=new Intent(getApplicationContext(), CustomListView.class);
				startActivity(i);
				break;
				
			case R.id.lockbtn:
				Intent j=new Intent(getApplicationContext(), CustomlistviewForLocapps.class);
				startActivity(j);
				break;
				
			default:
				break;

			}
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) 
		{

			if (keyCode == KeyEvent.KEYCODE_BACK)
			{

				// If showing the dialog throws, only the message is printed, and Back is still
				// consumed.
				try
				{
					alert.show();
				} 
				catch (Exception e) 
				{
					System.out.println(e.getMessage());
				}
				// Back only asks: the activity finishes on Yes, not on the key.
				return true;
			}
			// Keys other than Back keep the default Activity behaviour.
			return super.onKeyDown(keyCode, event);
		}
	}
