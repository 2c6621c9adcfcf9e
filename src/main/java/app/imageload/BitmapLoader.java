/*
 * Loads a full bitmap for a Uri; it may throw for a missing package or an I/O error.
 */
package app.imageload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

public interface BitmapLoader {
	Bitmap loadBitmap(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;
}
