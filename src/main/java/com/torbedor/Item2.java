/*
 * Holds one list entry. After construction only selected changes, through setSelected, when the
 * row is ticked or unticked.
 */
package com.torbedor;

import android.graphics.drawable.Drawable;

/**
 * One row of the hide and lock lists: icon, app name, package and whether it is ticked.
 */
public class Item2 {
	Drawable image;
	String name;
	String pkg;
	boolean selected;

	public Item2(Drawable image, String name, String pkg, boolean selected) {
		this.image = image;
		this.name = name;
		this.pkg = pkg;
		this.selected = selected;
	}

	public Drawable getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getPkg() {
		return pkg;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
