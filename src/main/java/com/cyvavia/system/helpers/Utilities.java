package com.cyvavia.system.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Turns a picture into the JPEG bytes that are stored and uploaded, and those bytes back into a
 * Bitmap.
 */
public class Utilities {

	public static byte[] getBytes(Bitmap bitmap, String picturePath) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		return stream.toByteArray();
	}

	public static Bitmap getImage(byte[] image) {
		return BitmapFactory.decodeByteArray(image, 0, image.length);
	}
}
