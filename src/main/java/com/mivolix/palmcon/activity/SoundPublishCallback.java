/*
 * Closes the activity's loading dialog, if one exists, when the request completes. Success also
 * finishes PublishActivity, while failure leaves the user on it.
 */
package com.mivolix.palmcon.activity;

class SoundPublishCallback extends com.ab.d.i {
    final PublishActivity activity;

    SoundPublishCallback(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String data) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
