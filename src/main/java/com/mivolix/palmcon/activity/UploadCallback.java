/*
 * Handles the reply to the multi-picture upload started by UploadClickListener. Both paths first
 * dismiss the loading dialog if it is showing. Success finishes the upload screen. A server error
 * or a network failure resets uploading to false so the upload button works again, and shows a
 * toast.
 */
package com.mivolix.palmcon.activity;

import android.widget.Toast;

import com.mivolix.palmcon.utils.JsonUtils;

class UploadCallback extends com.ab.d.i {

    final UploadClickListener owner;

    UploadCallback(UploadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
        if (JsonUtils.isSuccess(content)) {
            owner.activity.finish();

        } else {
            owner.activity.uploading = false;
            Toast.makeText(owner.activity, "上传图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        if (owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }

        owner.activity.uploading = false;
        Toast.makeText(owner.activity, "网络请求失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
