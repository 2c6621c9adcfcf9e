/*
 * Compression listener that holds the selector activity and the media list it was made for, and
 * declares nothing beyond its constructor.
 */
package app.picture;

import java.util.List;

import compress.OnCompressListener;

public final class FileListCallback implements OnCompressListener {
    public final PictureSelectorBaseActivity host;
    public final List mediaList;

    public FileListCallback(PictureSelectorBaseActivity pictureSelectorBaseActivity, List list) {
        this.host = pictureSelectorBaseActivity;
        this.mediaList = list;
    }
}
