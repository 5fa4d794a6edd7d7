/*
 * Lists the file paths of all videos in the external media store as Video objects, most recently
 * modified first.
 */
package com.mivolix.palmcon.core;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.mivolix.palmcon.model.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoQuery {
    private final Context context;

    public VideoQuery(Context context) {
        this.context = context;
    }

    public List<Video> getVideos() {
        List<Video> videos = new ArrayList<Video>();
        Cursor c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // A null cursor, which a content resolver can return, yields an empty list rather than
        // null, so callers can loop over the result without checks.
        if (c == null) return videos;
        while (c.moveToNext()) videos.add(new Video(c.getString(0)));
        c.close();
        return videos;
    }
}
