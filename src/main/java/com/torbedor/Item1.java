/*
 * Holds a grid cell's icon bitmap and title, which the adapter reads through the two getters.
 */
package com.torbedor;

import android.graphics.Bitmap;

/**
 * One cell of the app grid: the app's icon and the name shown under it.
 */
public class Item1 {
	Bitmap image;
	String title;

	public Item1(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
