/*
 * Fragment form of the two-button menu: the hide button opens CustomListView and the lock button
 * opens CustomlistviewForLocapps, each as a new activity started from the fragment.
 */
package com.torbedor;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldelin.launcherfree.R;

@SuppressLint("NewApi")
public class SelectAppsoperation extends Fragment implements OnClickListener 
{
	ImageView btn1, btn2;

	@SuppressLint("NewApi")
	public SelectAppsoperation()
	{
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater , ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.activity_select_appsfragment, container, false);

		btn1 = (ImageView) v.findViewById(R.id.hidebtn);
		btn2 = (ImageView) v.findViewById(R.id.lockbtn);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);

		return v;

	}

	@SuppressLint("NewApi")

	@Override
	public void onClick(View v) 
	{

		// Any view id other than the two buttons reaches default and does nothing.
		switch (v.getId())
		{
		case R.id.hidebtn:
			Intent i = new Intent(getActivity(), CustomListView.class);
			startActivity(i);
			break;

		case R.id.lockbtn:
			Intent j = new Intent(getActivity(),
					CustomlistviewForLocapps.class);
			startActivity(j);
			break;

		default:
			break;

		}
	}

}
