/*
 * Holds one Bitmap given at construction and returns it unchanged.
 */
package com.mivolix.palmcon.model;

import android.graphics.Bitmap;

public class LoadedImage {
	private Bitmap bitmap;

	public LoadedImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
