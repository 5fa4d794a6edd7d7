/*
 * Passes the chosen video to PublishActivity with TYPE 4, its full path and its directory, then
 * reports RESULT_OK and closes the chooser.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class VideoChooseItemClickListener implements AdapterView.OnItemClickListener {
    final VideoChooseActivity activity;

    VideoChooseItemClickListener(VideoChooseActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = activity.videos.get(position).getPath();
        int slash = path.lastIndexOf("/");
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("TYPE", 4);
        intent.putExtra("SOURCE_URL", path);
        // The directory keeps its trailing slash: for "/sdcard/v/a.mp4", slash is 9 and PATH is
        // "/sdcard/v/". A path with no slash gives -1 and an empty PATH.
        intent.putExtra("PATH", path.substring(0, slash + 1));
        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
