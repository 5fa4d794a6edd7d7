/*
 * Upload button handler that uses activity.uploading to block a second submission. The flag is set
 * before anything else and stays true while the request runs; UploadCallback clears it on failure.
 * With at least one image path, it shows the loading dialog and posts the description, the joined
 * tags and the images through photoManager. Otherwise it clears the flag again and asks the user
 * to pick a picture.
 */
package com.mivolix.palmcon.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class UploadClickListener implements OnClickListener {

    final UploadMorePicActivity activity;

    UploadClickListener(UploadMorePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.uploading) {
            activity.uploading = true;

            String pictureContent = activity.descriptionEdit.getText().toString().trim();

            if (activity.imagePaths != null && activity.imagePaths.size() > 0) {
                activity.showLoading(false);
                activity.photoManager.submitMultiPicturePost(
                        pictureContent,
                        200,
                        200,
                        activity.joinTags(), activity.imagePaths,
                        new UploadCallback(this), true
                );

            } else {
                activity.uploading = false;
                Toast.makeText(activity, "请选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
