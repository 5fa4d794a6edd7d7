/*
 * Opens the tag-picking screen from the upload page, first clearing the previous tag selection so
 * the result returned under REQUEST_TAGS starts from an empty set.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

// 显示标签
class AddPictureClickListener implements OnClickListener {

    final UploadMorePicActivity activity;

    AddPictureClickListener(UploadMorePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedTags.clear();
        Intent intent = new Intent(activity, AddTableActivity.class);
        activity.startActivityForResult(intent, UploadMorePicActivity.REQUEST_TAGS);
    }
}
