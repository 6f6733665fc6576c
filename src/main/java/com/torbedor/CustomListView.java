/*
 * Activity that lists launchable apps recorded by Database.c_getdatapack, lets the user tick the
 * ones to hide, and saves the choice on a button click. onCreate matches the stored package names
 * against the system's launcher activities. It then ticks the items whose names appear in
 * hd_getdata, and loads an interstitial ad that is shown as soon as it arrives. On a click, no
 * ticks clears the hidden table and more than five shows a purchase dialog. One to five ticks
 * rewrite the hidden table, delete each chosen package's record and remove its launcher shortcuts.
 * The database is opened and closed around each step.
 */
package com.torbedor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;
import com.teldelin.launcher.Launcher;
import com.teldelin.launcherfree.R;
import com.torbedor.Database.Database;

import java.util.ArrayList;
import java.util.List;

public class CustomListView extends Activity implements AdListener {
	CustomImageAdapterForLoc adapter;
	ImageView btn;
	Item2 obj;
	Cursor c, c1;
	Database dobj, objc;
	private static final String TAG = null;
	public int pos;
	int checkedCount;
	public String str;
	Intent i;
	/**
	 * Counts the listed items whose names matched a hidden entry while onCreate ran.
	 */
	int checkedAtStart;
	 ArrayList<Item2>  imageArry = new ArrayList<Item2>();
	 ArrayList<Item2>  lablelist=new ArrayList<Item2>();
     
	String ss = "";
	 /**
	  * Holds names from column 1 of the hidden table, which are later matched against item names,
	  * not package names.
	  */
	 ArrayList<String> hiddenNames = new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_list_view);
		
		interstitialAds = new InterstitialAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAds.setAdListener(this);
        AdRequest adr = new AdRequest();
    	interstitialAds.loadAd(adr);
		
		dobj = new Database(getApplicationContext());
		
		try {
			dobj.open();
		} catch (Exception e3) {
			e3.printStackTrace();
		}

		btn = (ImageView) findViewById(R.id.hiden);
		PackageManager pm = getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Returns every activity that handles MAIN with CATEGORY_LAUNCHER, which is what an app
		// drawer shows.
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

		c = dobj.c_getdatapack();
		// The do-while reads the first row before any moveToNext, so it runs only when
		// c_getdatapack returns a row.
		if (c.moveToFirst()) do {
			String p_str = c.getString(1);
			for (ResolveInfo rInfo : list) {
				// The package match ignores case, and a package with several launcher activities
				// adds one item for each activity.
				if (rInfo.activityInfo.packageName.equalsIgnoreCase(p_str
						.toString())) {

					Log.e("===============", "------------------->"
							+ rInfo.activityInfo.loadLabel(pm));

					// Each Item2 takes the system icon, column 2 as its displayed name and column
					// 1 as its package, and starts unselected.
					lablelist.add(new Item2(
							rInfo.activityInfo.applicationInfo.loadIcon(pm), c
									.getString(2).toString(), c.getString(1)
									.toString(),false));

				}

			}
		} while (c.moveToNext());
		c.close();
		dobj.close();
		adapter = new CustomImageAdapterForLoc(this,
				R.layout.activity_custom_image_adapter, lablelist);
		ListView l = (ListView) findViewById(R.id.list);
		l.setAdapter(adapter);
		
		try {
			// Reopened because the database was closed straight after the first cursor was read.
			dobj.open();
		} catch (Exception e3) {
			e3.printStackTrace();
		}

		Cursor hidden = dobj.hd_getdata();
		// The count check is needed because the do-while reads a row before it moves.
		if (hidden.getCount() != 0) {
			hidden.moveToFirst();
			do {
                hiddenNames.add(hidden.getString(1));
				System.out.println("=---************=====*************" + str);
			} while (hidden.moveToNext());

		}
		hidden.close();
		dobj.close();
		for(int i = 0; i<lablelist.size(); i++)
		{
			Item2 item = lablelist.get(i);
			String name = item.getName();
			for(int j = 0; j<hiddenNames.size(); j++)
			{
				// The match is by exact name. An item is ticked once for each matching hidden
				// name, so repeated names raise checkedAtStart more than once.
				if(name.equals(hiddenNames.get(j)))
				{
					System.out.println("=---*******************************"+hiddenNames.get(j));
					item.setSelected(true);
					checkedAtStart++;
				}
			}
		}

		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					
				// The count starts from zero only because every branch below leaves checkedCount at
				// zero. A branch that kept its value would inflate the next click's count.
				for (int i = 0; i < lablelist.size(); i++) {
					Item2 item=lablelist.get(i);
					if (item.isSelected())
					{
						checkedCount++;
					}
				}
				// With nothing ticked, every hidden entry is deleted, which unhides all apps.
				if (checkedCount == 0) {
					try {
						dobj.open();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					dobj.deleteallhide();
					dobj.close();
				} else if (checkedCount > 5) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							CustomListView.this);

					// set title
					alertDialogBuilder.setTitle("Alert");

					// set dialog message
					alertDialogBuilder
							.setMessage(
									"Only 5 Applications can be Hide in free version. Please buy premium version to get unlimited.")
							.setCancelable(false)
							.setPositiveButton("Buy",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
										
											try {
												// Tries the store app's market URI first, and falls
												// back to a web URI when no activity handles it.
												startActivity(new Intent(
														Intent.ACTION_VIEW,
														Uri.parse("market://details?id=com.teldelin.launcher")));
											} catch (ActivityNotFoundException e) {
												startActivity(new Intent(
														Intent.ACTION_VIEW,
														Uri.parse("https://play.google.com/store/apps/details?id=com.teldelin.launcher")));
											}

										}
									})
							.setNegativeButton("Not now",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

											dialog.cancel();

										}
									});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();

					// show it
					alertDialog.show();
					checkedCount = 0;
				} else {
					// refresh() clears the hidden list first and leaves dobj open for the loop below.
					refresh();
				
					try {
						for (int i = 0; i < lablelist.size(); i++) {
							Item2 item=lablelist.get(i);
							// For each ticked item, the package and name go into the hidden table,
							// and then Deletedata removes the stored record for that package.
							if (item.isSelected()) {
								try {
									dobj.open();
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String d = item.getName();
								String pkg = item.getPkg();
								dobj.hd_insertdata(pkg, d);
								
								dobj.Deletedata(pkg);

								// Reset inside the loop, and since this branch has at least one
								// ticked item, the count always ends at zero.
								checkedCount = 0;

							}
							
							
						}
						try {
							Launcher.obj.open();
						} catch (Exception e) {
							e.printStackTrace();
						}
		              // Launcher.obj is a separate static Database handle, and column 0 of each
		              // hidden row is passed to removeShortcutsForPackage.
		              Cursor cur=Launcher.obj.hd_getdata();
						
						cur.moveToFirst();
						// On an empty cursor, moveToFirst simply fails, and this guard skips the
						// loop.
						if (cur != null && cur.getCount() > 0) {
							do {
								
							  Launcher.removeShortcutsForPackage(cur.getString(0));

							} while (cur.moveToNext());

						}
						cur.close();
						Launcher.obj.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					dobj.close();
					Toast.makeText(CustomListView.this.getBaseContext(), "Selected Apps Hide", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	protected void refresh() {

		try {
			dobj.open();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		Cursor k = dobj.hd_getdata();
		// deleteallhide runs only when hd_getdata has rows. The database is left open for the
		// caller to close.
		if (k.getCount() != 0) {
			dobj.deleteallhide();
		}
		k.close();

	}
	
	private InterstitialAd interstitialAds = null;

	@Override
	public void onDismissScreen(Ad arg0) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
		
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}

	@Override
	public void onPresentScreen(Ad arg0) {
		
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// The ad is shown the moment it loads, but only if it reports ready.
		if (interstitialAds.isReady()) {
            interstitialAds.show();
        } else {
            System.out.println("--------------Interstitial ad was not ready to be shown.");
        }
	
		
	}

}
