/*
 * Contract for an image source that reads its size from a Uri and decodes rectangular regions,
 * with readiness and reset calls whose meaning is left to each implementation.
 */
package app.imageload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

public interface BitmapSource {
	Bitmap decodeRegion(int i, Rect rect);

	boolean isReady();

	Point readSize(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

	void reset();
}
