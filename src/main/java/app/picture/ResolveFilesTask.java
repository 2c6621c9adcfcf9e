/*
 * Runs compression for the selected media on a background thread, then records the results on the
 * entries and passes them back to the activity. doInBackground builds a Compressor from the
 * activity config and turns each provider into a File: an existing compressed file, the source
 * path, or a newly compressed file. onSuccess maps files to media by position, so the file list
 * must line up index for index with mediaList. The same list reaches onResult whether or not the
 * paths were updated.
 */
package app.picture;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import compress.Compressor;
import compress.InputStreamProvider;
import media.MediaEntry;
import sdk.SdkVersionUtils;
import thread.ThreadUtils;
import com.luck.picture.lib.config.PictureMimeType;

public final class ResolveFilesTask extends ThreadUtils.SimpleTask {
    public final PictureSelectorBaseActivity host;
    public final List mediaList;

    @Override // thread.ThreadUtils.SimpleTask
    public final Object doInBackground() throws IOException {
        PictureSelectorBaseActivity pictureSelectorBaseActivity = this.host;
        Compressor.Builder builder = new Compressor.Builder(pictureSelectorBaseActivity);
        List list = this.mediaList;
        builder.load(list);
        builder.camera = pictureSelectorBaseActivity.config.camera;
        builder.targetDir = pictureSelectorBaseActivity.config.compressSavePath;
        builder.quality = pictureSelectorBaseActivity.config.compressQuality;
        builder.focusAlpha = pictureSelectorBaseActivity.config.focusAlpha;
        builder.newFileName = pictureSelectorBaseActivity.config.renameCompressFileName;
        builder.ignoreSize = pictureSelectorBaseActivity.config.minimumCompressSize;
        Compressor picturePathLoader = new Compressor(builder);
        ArrayList arrayList = new ArrayList();
        Iterator it = picturePathLoader.providers.iterator();
        while (it.hasNext()) {
            InputStreamProvider media = (InputStreamProvider) it.next();
            // A provider with no media is skipped and adds no file, which makes the file list
            // shorter than mediaList.
            if (media.getMedia() == null) {
                continue;
            }
            File file;
            if (media.open() != null) {
                // A compressed, uncropped entry whose compressed file still exists reuses that
                // file rather than compressing again.
                if (media.getMedia().compressed && !TextUtils.isEmpty(media.getMedia().compressPath) && !media.getMedia().cut && new File(media.getMedia().compressPath).exists()) {
                    file = new File(media.getMedia().compressPath);
                } else if (!(media.getMedia().compressed && !TextUtils.isEmpty(media.getMedia().compressPath)) && PictureMimeType.isHasVideo(media.getMedia().getMimeType())) {
                    file = new File(media.getMedia().path);
                } else {
                    // The provider is closed even when compress throws.
                    try {
                        file = picturePathLoader.compress(builder.context, media);
                    } finally {
                        media.close();
                    }
                }
            } else {
                // When the stream cannot be opened, the source path is used as is.
                file = new File(media.getMedia().path);
            }
            arrayList.add(file);
            it.remove();
        }
        return arrayList;
    }

    @Override // thread.ThreadUtils.SimpleTask
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        PictureSelectorBaseActivity pictureSelectorBaseActivity = this.host;
        List list2 = this.mediaList;
        // The files are written back only when the counts match; if one entry was skipped, nothing
        // is updated and the entries go back unchanged.
        if (list != null && list.size() > 0 && list.size() == list2.size()) {
            boolean androidQ = SdkVersionUtils.isAndroidQ();
            int size = list2.size();
            if (list.size() == size) {
                for (int i = 0; i < size; i++) {
                    File file = (File) list.get(i);
                    if (file != null) {
                        String path = file.getAbsolutePath();
                        MediaEntry localMedia = (MediaEntry) list2.get(i);
                        boolean httpPath = PictureMimeType.isHasHttp(path);
                        boolean invalidPath = !TextUtils.isEmpty(path) && httpPath;
                        boolean video = PictureMimeType.isHasVideo(localMedia.getMimeType());
                        // A video or http path counts as not compressed and stores a null
                        // compressPath; for example a video at index 0 ends with compressed false.
                        localMedia.compressed = !video && !invalidPath;
                        if (video || invalidPath) {
                            path = null;
                        }
                        localMedia.compressPath = path;
                        // On Android Q and later, sandboxPath follows the same value, null
                        // included.
                        if (androidQ) {
                            localMedia.sandboxPath = path;
                        }
                    }
                }
            }
            pictureSelectorBaseActivity.onResult(list2);
            return;
        }
        // An empty, null or mismatched result still finishes through onResult.
        pictureSelectorBaseActivity.onResult(list2);
    }

    public ResolveFilesTask(PictureSelectorBaseActivity pictureSelectorBaseActivity, List list) {
        this.host = pictureSelectorBaseActivity;
        this.mediaList = list;
    }
}
