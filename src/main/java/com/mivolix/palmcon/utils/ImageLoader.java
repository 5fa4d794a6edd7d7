/*
 * Finds the device's images through the MediaStore and loads small thumbnails for them off the
 * main thread. getImageFolders groups every image path by its parent directory into FileTraversal
 * entries. display decodes a downsampled bitmap on a shared two-thread pool and hands it to the
 * listener on the main looper.
 */
package com.mivolix.palmcon.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.mivolix.palmcon.core.ImageLoadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    /**
     * Static, so at most two thumbnails decode at once across all ImageLoader instances.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        this.context = context;
    }

    public List<FileTraversal> getImageFolders() {
        LinkedHashMap<String, FileTraversal> folders = new LinkedHashMap<String, FileTraversal>();
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                File file = new File(c.getString(0));
                String dir = file.getParent();
                FileTraversal folder = folders.get(dir);
                if (folder == null) {
                    folder = new FileTraversal();
                    folder.folderName = new File(dir).getName();
                    folders.put(dir, folder);
                }
                folder.imagePaths.add(file.getAbsolutePath());
            }
            c.close();
        }
        return new ArrayList<FileTraversal>(folders.values());
    }

    public void display(final ImageView imageView, final ImageLoadListener listener, final String path) {
        POOL.execute(new Runnable() {
            public void run() {
                // The bitmap keeps both edges at least 200 pixels where the source allows; a
                // failed decode returns null, and then nothing is posted and the listener is never
                // called.
                final Bitmap bitmap = decodeThumbnail(path, 200);
                if (bitmap != null) {
                    handler.post(new Runnable() {
                        public void run() {
                            listener.onImageLoaded(imageView, bitmap);
                        }
                    });
                }
            }
        });
    }

    private static Bitmap decodeThumbnail(String path, int size) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles the sample while both halved edges stay at least size: 1600x1200 goes to 2
        // (800x600), then 4 (400x300), and stops there because 1200/8 = 150 < 200, so it decodes
        // at 400x300.
        while (opts.outWidth / (sample * 2) >= size && opts.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
