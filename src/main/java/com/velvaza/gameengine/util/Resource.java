/*
 * Loads files from the app's assets folder as streams, drawables or bitmaps. A failure to open
 * prints a stack trace and yields null instead of throwing. The asset helpers close the stream
 * they opened once decoding is done.
 */
package com.velvaza.gameengine.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class Resource {
	
	public static InputStream getAssetsIS(Context context, final String name) {
		// Stays null when open throws, so callers must check the result before use.
		InputStream is = null;

		
		try {
			is = context.getAssets().open(name);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return is;
	}
	
	public static Drawable getDrawable(final InputStream is) {
		Drawable drawable = new BitmapDrawable(is);
		// Bounds start at the origin and match the image's own size. Without them the drawable
		// would keep zero-sized bounds.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		
		return drawable;
	}

	public static Drawable getAssetsDrawable(Context context, final String name) {
		Drawable drawable = null;
		InputStream is = getAssetsIS(context, name);
		if (is != null) {
			drawable = getDrawable(is);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return drawable;
	}
	
	public static Bitmap getBitmap(final InputStream is) {
		return BitmapFactory.decodeStream(is);
	}
	
	public static Bitmap getAssetsBitmap(Context context, final String name) {
		InputStream is = getAssetsIS(context, name);
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		try {
			if (is != null)
				is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}
	

}
