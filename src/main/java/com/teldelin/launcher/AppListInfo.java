/*
 * Plain holder pairing an app's label, icon and class name with a checked flag.
 */
package com.teldelin.launcher;

import android.graphics.drawable.Drawable;

class AppListInfo {
	String title;
	Drawable icon;
	String className;
	boolean checked;
}
