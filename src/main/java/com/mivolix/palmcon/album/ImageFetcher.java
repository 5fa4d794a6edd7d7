/*
 * Reads every image in the external media store, newest first, and caches two views of the result:
 * a flat list of ImageItem and the same items grouped into Bucket folders. The single shared
 * instance must be given a Context through init before either getter is called. Both getters load
 * lazily and reload on request. Each load replaces both lists together, so they always come from
 * the same query.
 */
package com.mivolix.palmcon.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageFetcher {
    private static final ImageFetcher INSTANCE = new ImageFetcher();
    private Context context;
    private List<ImageItem> images;
    private List<Bucket> buckets;

    public static class Bucket {
        public String name;
        public List<ImageItem> images = new ArrayList<ImageItem>();

        @Override
        public String toString() {
            return name + "(" + images.size() + ")";
        }
    }

    public static ImageFetcher getInstance() {
        return INSTANCE;
    }

    /**
     * Keeping the application context stops this long-lived instance from holding on to an
     * activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<Bucket> getBucketList(boolean refresh) {
        // A load rebuilds the image list too, so a following getImageItemList(false) returns the
        // matching list without another query.
        if (refresh || buckets == null) load();
        return buckets;
    }

    public List<ImageItem> getImageItemList(boolean refresh) {
        if (refresh || images == null) load();
        return images;
    }

    private void load() {
        images = new ArrayList<ImageItem>();
        // A LinkedHashMap keeps folders in the order their first image appears. With the
        // newest-first sort, the folder with the latest photo comes first.
        Map<String, Bucket> map = new LinkedHashMap<String, Bucket>();
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves both lists empty rather than null, so later calls without refresh
        // do not query again.
        if (c != null) {
            while (c.moveToNext()) {
                ImageItem item = new ImageItem(c.getString(0));
                images.add(item);
                Bucket b = map.get(c.getString(1));
                if (b == null) {
                    b = new Bucket();
                    b.name = c.getString(1);
                    map.put(b.name, b);
                }
                b.images.add(item);
            }
            c.close();
        }
        buckets = new ArrayList<Bucket>(map.values());
    }
}
