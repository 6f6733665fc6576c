/*
 * Fragment that opens the external image collection in a viewing activity and returns the
 * custom_gridview layout as its own view.
 */
package com.torbedor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldelin.launcherfree.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Photo extends Fragment
{

	String selectedImagePath = null;
	private static final int SELECT_PICTURE = 0;

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.custom_gridview, container,
				false);

		// Because this runs inside onCreateView, the image viewer starts each time the fragment's
		// view is created.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivity(intent);
		return rootView;

	}
}
