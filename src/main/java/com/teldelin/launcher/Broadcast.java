/*
 * Keeps a local app table in step with package install and removal broadcasts. onReceive opens a
 * Database, then for an added package starts a thread that finds the matching launcher activities
 * and stores their package name, label and PNG icon bytes twice, through insertdata and
 * c_insertdata. For a removed package, a thread deletes that id from three stores. A replaced
 * package is only logged.
 */
package com.teldelin.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.torbedor.Database.Database;

import java.util.List;

public class Broadcast extends BroadcastReceiver {
	String package_name;
	String packageId;
	Database database;

	@Override
	public void onReceive(final Context context, Intent intent) {
		// A new Database is built on each broadcast; the field carries it into whichever worker
		// thread starts below.
		database = new Database(context);
		String action = intent.getAction().toString();

		// Open failures are printed and swallowed, so the action checks below still run.
		try {
			database.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
			package_name = intent.getData().toString();
			// strip the "package:" prefix of the data URI
			packageId = package_name.substring(8);
			Log.e("Package Added ---->", packageId.toString());
			// The query and inserts run off the receiver's thread, reading packageId and database
			// from the fields set above.
			Thread back = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						database.open();
					} catch (Exception e) {
						e.printStackTrace();
					}
					PackageManager pm = context.getPackageManager();
					Intent intent = new Intent(Intent.ACTION_MAIN, null);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					// Lists every activity declaring MAIN with LAUNCHER, so a package with two
					// launcher activities gets two insert pairs.
					List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
					for (ResolveInfo rInfo : list) {
						Log.i("TAG", ": Installed Applications "
								+ rInfo.activityInfo.applicationInfo.loadLabel(
										pm).toString());
						Log.i("TAG", ": Installed Icon "
								+ rInfo.activityInfo.applicationInfo
										.loadIcon(pm));

						// Matches the stripped id, e.g. data "package:com.x.y" gives "com.x.y".
						if (rInfo.activityInfo.packageName
								.equalsIgnoreCase(packageId.toString())) {
							Drawable d = rInfo.activityInfo.loadIcon(pm);
							// Any icon, an adaptive one too, is drawn into lossless PNG bytes.
							byte[] imagearr = Launcher.toPng(d);
							database.insertdata(rInfo.activityInfo.packageName,
									rInfo.activityInfo.loadLabel(pm).toString(),
									imagearr);
							database.c_insertdata(
									rInfo.activityInfo.packageName,
									rInfo.activityInfo.loadLabel(pm).toString(),
									imagearr);
						}

					}
					database.close();
				}
			});
			back.start();
		} else if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_REMOVED)) {
			package_name = intent.getData().toString();
			packageId = package_name.substring(8);
			Log.e("Package Removed ---->", packageId.toString());

			Thread back = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						database.open();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// All three deletes use the same stripped id, in this order.
					database.Deletedata(packageId.toString());
					database.c_Deletedata(packageId.toString());
					database.sh_DeleteImagepkg(packageId.toString());
				}
			});
			back.start();
		} else if (action.equalsIgnoreCase(Intent.ACTION_PACKAGE_REPLACED)) {
			package_name = intent.getData().toString();
			// A local suffices here because no thread reads it.
			String packagevalue = package_name.substring(8);
			Log.e("Package Replaced ---->", packagevalue.toString());
		}
	}
}
