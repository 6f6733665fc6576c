/*
 * Builds a list of installed launchable apps, taken from the database's package rows, and lets the
 * user tick which ones to lock. onCreate loads an interstitial ad and fills lablelist by matching
 * c_getdatapack rows against launcher activities from the package manager. It hands that list to
 * CustomImageAdapterForLoc, then ticks every item whose name appears in loc_getdata. The image
 * button saves the ticks: none ticked clears the lock table, more than five shows a purchase
 * dialog, and one to five replaces the lock table with the ticked items. dobj is opened before
 * each group of queries and closed after it.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.teldelin.launcherfree.R;
import com.torbedor.Database.Database;

import java.util.ArrayList;
import java.util.List;

public class CustomlistviewForLocapps extends Activity implements AdListener{
	private static final String TAG= null;
	Database objc;
	/**
	 * checkedAtStart counts the name matches found at startup. checkedCount is recounted on each
	 * button click and decides between clearing, the limit dialog and saving.
	 */
	int checkedAtStart,checkedCount;
	public String str;
	CustomImageAdapterForLoc adapter;
	Cursor c,c1;
	Database dobj;
	public int pos;
	ImageView btn;
	ArrayList<Item2> imageArry =new ArrayList<Item2>();
	/**
	 * Holds one Item2 per matched launcher activity. The adapter displays it, and the click
	 * handler reads each item's selected flag from it.
	 */
	ArrayList<Item2> lablelist=new ArrayList<Item2>();
	String ss="";
	Intent i;
	/**
	 * Holds column 0 of every loc_getdata row, compared with item names by exact, case-sensitive
	 * equality.
	 */
	ArrayList<String> lockedNames = new ArrayList<String>();

	private InterstitialAd interstitialAds = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customlistview_for_locapps);

		interstitialAds = new InterstitialAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// The activity is its own ad listener, so onReceiveAd below decides whether the
		// interstitial is shown.
		interstitialAds.setAdListener(this);
		AdRequest adr=new AdRequest();
		interstitialAds.loadAd(adr);	

		dobj=new Database(getApplicationContext());	
		try 
		{
			dobj.open();
		} 
		catch (Exception e3) 
		{
			e3.printStackTrace();
		}
		btn=(ImageView) findViewById(R.id.hiden);

		PackageManager pm=getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// Only activities in the launcher category are returned, so a stored package with no
		// launcher entry never reaches the list.
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		c=dobj.c_getdatapack();
		// The do-while runs only when c_getdatapack returns a row.
		if(c.moveToFirst())
		do
		{
			// Column 1 is matched against package names ignoring case. Each match adds an Item2
			// built from the app icon and columns 2 and 1 of the row.
			String p_str=c.getString(1);
			for(ResolveInfo rInfo:list)
			{
				if(rInfo.activityInfo.packageName.equalsIgnoreCase(p_str.toString()))
				{
					Log.e("===============","------------------->"+rInfo.activityInfo.loadLabel(pm));
					// Items are added once per matching launcher activity, so a package with two
					// launcher activities appears twice.
					lablelist.add(new Item2(rInfo.activityInfo.applicationInfo.loadIcon(pm), c.getString(2).toString(),c.getString(1).toString(),false));
				}
			}
		}while(c.moveToNext());
		c.close();
		dobj.close();


		// The adapter is created only after the cursor has been fully read, so it starts with the
		// complete list.
		adapter=new CustomImageAdapterForLoc( CustomlistviewForLocapps.this,R.layout.activity_custom_image_adapter_for_loc,lablelist);

		final ListView dataList  = (ListView) findViewById(R.id.list);
		dataList.setAdapter(adapter);

		try 
		{
			dobj.open();
		} 
		catch (Exception e3) 
		{
			e3.printStackTrace();
		}
		Cursor locked=dobj.loc_getdata();
		// getCount is checked before moveToFirst, so an empty lock table leaves lockedNames empty
		// instead of reading a missing row.
		if(locked.getCount()!=0)
		{
			locked.moveToFirst();
			do
			{
				lockedNames.add(locked.getString(0));
				System.out.println("=---************=====*************"+str);

			}while(locked.moveToNext());

		}
		locked.close();
		dobj.close();

		// mark the apps that are already locked as selected
		for (int i = 0; i < lablelist.size(); i++) 
		{
			Item2 item = lablelist.get(i);
			String name=item.getName();

			for(int j=0;j<lockedNames.size();j++)
			{

				// A name equal to two locked entries is ticked once but raises checkedAtStart
				// twice.
				if(name.equals(lockedNames.get(j)))
				{
					System.out.println("=---*******************************"+lockedNames.get(j));
					item.setSelected(true);
					checkedAtStart++;
				}
			}
		}



		btn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0)
			{
				// checkedCount counts the ticked items. It goes back to 0 after the dialog and after
				// a save, so the next click counts afresh.
				for (int i = 0; i < lablelist.size(); i++) 
				{
					Item2 item = lablelist.get(i);
					if (item.isSelected())
					{
						checkedCount++;
					}
				}

				// Pressing the button with nothing ticked unlocks every app by deleting the whole
				// lock table.
				if(checkedCount==0)
				{
					try
					{
						dobj.open();
					}
					catch(Exception e2)
					{
						e2.printStackTrace();
					}
					dobj.loc_deleteall();
					dobj.close();

				}
				else if(checkedCount>5)
				{

					// With more than five ticked, nothing is saved. For example, six ticked shows
					// this dialog and checkedCount returns to 0.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CustomlistviewForLocapps.this);
					alertDialogBuilder.setTitle("Alert");
					alertDialogBuilder
							.setMessage("Only 5 Applications can be Lock in free version. Please buy premium version to get unlimited.")
							.setCancelable(false)
							.setPositiveButton("Buy",new DialogInterface.OnClickListener() 
							{
								public void onClick(DialogInterface dialog,int id) 
								{
									try 
									{
										startActivity(new Intent(
												Intent.ACTION_VIEW, 
												Uri.parse("market://details?id=com.teldelin.launcher")));
									} 
									catch (ActivityNotFoundException e) 
									{
										startActivity(new Intent(
												Intent.ACTION_VIEW, 
												Uri.parse("https://play.google.com/store/apps/details?id=com.teldelin.launcher")));
									}  

								}
							})
							.setNegativeButton("Not now",new DialogInterface.OnClickListener() 
							{
								public void onClick(DialogInterface dialog,int id) 
								{
									dialog.cancel();
								}
							});

					alertDialogBuilder.create();
					alertDialogBuilder.show();

					checkedCount=0;
				}
				else
				{
					// refresh empties the lock table first, so the inserts replace the saved set.
					// For example, locked A and B, then ticked B and C, leaves only B and C.
					refresh();
					try
					{	

						for (int i = 0; i < lablelist.size(); i++) 
						{
							Item2 item = lablelist.get(i);
							if (item.isSelected())
							{
								try
								{
									dobj.open();
								}
								catch(Exception e1)
								{
									e1.printStackTrace();
								}
								String d=item.getName();
								String pkg=item.getPkg();

								Log.e("Namr","=====================>"+d);
								Log.e("Namr","=====================>"+pkg);

								dobj.loc_insertdata(d,pkg.toString());
								checkedCount=0;
							}

						}

					}
					catch(Exception e)
					{
						e.printStackTrace();
					}dobj.close();
					// The toast appears whenever this branch runs, including when an insert threw
					// and the catch above only printed it.
					Toast.makeText(getBaseContext(), "Selected Apps Locked", Toast.LENGTH_SHORT).show();




				}

			}
		});
	}
	/**
	 * Deletes all lock rows if loc_getdata returns any. On an empty table it only opens and closes
	 * the database.
	 */
	protected void refresh() {

		try{
			dobj.open();}
		catch(Exception e1)
		{
			e1.printStackTrace();
		}
		Cursor k=dobj.loc_getdata();
		if(k.getCount()!=0)
		{

			dobj.loc_deleteall();

		}
		k.close();
		dobj.close();

	}
	/**
	 * Of the ad callbacks, only onReceiveAd acts; the other four are empty.
	 */
	@Override
	public void onDismissScreen(Ad arg0) 
	{

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) 
	{

	}
	@Override
	public void onLeaveApplication(Ad arg0) 
	{

	}
	@Override
	public void onPresentScreen(Ad arg0) 
	{

	}
	@Override
	public void onReceiveAd(Ad arg0) 
	{
		// The interstitial is shown as soon as loading succeeds if it reports ready; otherwise
		// only a message is printed.
		if (interstitialAds.isReady())
		{
			interstitialAds.show();
		} 
		else 
		{
			System.out.println("--------------Interstitial ad was not ready to be shown.");
		}
	}

}
