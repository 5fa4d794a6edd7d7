/*
 * Result callback for an ApiClient2 upload on UploadMorePicActivity. It dismisses the loading
 * dialog if one exists and is showing, then copies the boolean result into the uploading flag.
 */
package com.mivolix.palmcon.activity;

import com.mivolix.palmcon.api.ApiClient2;

class UploadDoneListener implements ApiClient2.ResultCallback {

    final UploadMorePicActivity activity;

    UploadDoneListener(UploadMorePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        // remove dialog wait
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.uploading = result;
    }
}
