/*
 * Prepares the final selection on a background thread and then hands it back from the selector
 * activity. doInBackground fills sandboxPath and, when keepOriginal is set, originalPath on each
 * usable entry, changing the entries in place. onSuccess then closes the loading UI, merges
 * earlier selections for the camera case, and delivers the list. Delivery goes to the global
 * result callback if one is set, otherwise to the activity result.
 */
package app.picture;

import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ItemsCallback;
import config.PictureAppMaster;
import media.MediaEntry;
import thread.ThreadUtils;
import com.luck.picture.lib.tools.AndroidQTransformUtils;
import com.luck.picture.lib.config.PictureMimeType;

public final class PrepareResultTask extends ThreadUtils.SimpleTask {
    public final PictureSelectorBaseActivity host;
    public final List mediaList;

    @Override // thread.ThreadUtils.SimpleTask
    public final Object doInBackground() {
        final PictureSelectorBaseActivity pictureSelectorBaseActivity = this.host;
        List list = this.mediaList;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MediaEntry localMedia = (MediaEntry) list.get(i);
            if (localMedia != null && !TextUtils.isEmpty(localMedia.path)) {
                // Only an untouched content path gets a fresh sandbox copy; entries that are
                // cropped, compressed, already sandboxed or http content are not copied.
                if (!localMedia.cut && !localMedia.compressed && TextUtils.isEmpty(localMedia.sandboxPath) && PictureMimeType.isContent(localMedia.path)) {
                    if (!PictureMimeType.isHasHttp(localMedia.path)) {
                        localMedia.sandboxPath = AndroidQTransformUtils.copyPathToAndroidQ(pictureSelectorBaseActivity, localMedia.getId(), localMedia.path, localMedia.width, localMedia.height, localMedia.getMimeType(), pictureSelectorBaseActivity.config.copyFileName);
                    }
                } else if (localMedia.cut && localMedia.compressed) {
                    // A cropped and compressed entry uses its compressed file as its sandbox path;
                    // an entry that is cropped but not compressed keeps its current sandboxPath.
                    localMedia.sandboxPath = localMedia.compressPath;
                }
                // originalPath copies sandboxPath as it stands at this point, which may still be
                // null.
                if (pictureSelectorBaseActivity.config.keepOriginal) {
                    localMedia.original = true;
                    localMedia.originalPath = localMedia.sandboxPath;
                }
            }
        }
        return list;
    }

    @Override // thread.ThreadUtils.SimpleTask
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        PictureSelectorBaseActivity pictureSelectorBaseActivity = this.host;
        pictureSelectorBaseActivity.dismissLoading();
        if (list != null) {
            // For camera in selectionMode 2, the earlier picks go in before the last item, so [a,
            // b] with selected [x] becomes [a, x, b]; an empty list takes them at index 0.
            if (pictureSelectorBaseActivity.config.camera && pictureSelectorBaseActivity.config.selectionMode == 2) {
                list.addAll(list.size() > 0 ? list.size() - 1 : 0, pictureSelectorBaseActivity.selectedImages);
            }
            ItemsCallback<MediaEntry> itemsCallback = PictureAppMaster.resultCallback;
            if (itemsCallback != null) {
                itemsCallback.onSuccess(list);
            } else {
                // -1 is Activity.RESULT_OK; the cast requires the list to really be an ArrayList.
                pictureSelectorBaseActivity.setResult(-1, new Intent().putParcelableArrayListExtra("extra_result_media", (ArrayList) list));
            }
            pictureSelectorBaseActivity.exit();
        }
    }

    public PrepareResultTask(PictureSelectorBaseActivity pictureSelectorBaseActivity, List list) {
        this.host = pictureSelectorBaseActivity;
        this.mediaList = list;
    }
}
