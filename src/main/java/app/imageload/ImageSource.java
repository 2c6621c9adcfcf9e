/*
 * Describes where an image comes from: a Uri, an in-memory bitmap or a resource id, and each
 * constructor sets exactly one of the three. pending stays true except for a bitmap, whose size is
 * known at once.
 */
package app.imageload;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class ImageSource {
	public final Bitmap bitmap;
	public boolean hasSize = false;
	public boolean pending = true;
	public final Uri uri;
	public final Integer resourceId;

	public ImageSource(Uri uri) {
		Uri uri2 = null;
		this.bitmap = null;
		this.resourceId = null;
		String uriString = uri.toString();
		// keeps the leading slash so the rest is an absolute path
		if (uriString.startsWith("file:///") && !new File(uriString.substring(7)).exists()) {
			try {
				uri2 = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// the original uri is used as it is
			}
		}
		if (uri2 != null) {
			uri = uri2;
		}
		this.uri = uri;
		this.pending = true;
	}

	public ImageSource(Bitmap aBitmap) {
		this.bitmap = aBitmap;
		this.uri = null;
		this.resourceId = null;
		this.pending = false;
		aBitmap.getWidth();
		aBitmap.getHeight();
		this.hasSize = true;
	}

	public ImageSource(int resId) {
		this.bitmap = null;
		this.uri = null;
		this.resourceId = resId;
		this.pending = true;
	}
}
