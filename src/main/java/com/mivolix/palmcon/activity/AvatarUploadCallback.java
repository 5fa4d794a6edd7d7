/*
 * Handles the server reply to an avatar upload started by AvatarUploadHandler. If
 * JsonUtils.isSuccess accepts the reply, it takes "sourceUrl" from the reply's "data" as the new
 * avatar URL, stores it under "user_userIcon" and broadcasts the "com.wanwangs" action. On failure
 * it restores the stored URL, redraws the avatar view from that URL or from the default drawable,
 * and shows a failure toast.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.utils.JsonUtils;

class AvatarUploadCallback extends com.ab.d.i {
    final AvatarUploadHandler parent;

    AvatarUploadCallback(AvatarUploadHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // A reply that reaches onSuccess but fails this check changes nothing: it sets no URL,
        // sends no broadcast and shows no toast.
        if (JsonUtils.isSuccess(content)) {
            String data = JsonUtils.getStringValue(content, "data");
            parent.activity.avatarUrl = JsonUtils.getStringValue(data, "sourceUrl");
            AbSharedUtil.putString(parent.activity, "user_userIcon",
                    parent.activity.avatarUrl);
            Intent sendBroadcast = new Intent();
            sendBroadcast.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendBroadcast.setAction("com.wanwangs");
            parent.activity.sendBroadcast(sendBroadcast);
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        // Reads avatarUrl back from preferences so the field matches the image that the next lines
        // show.
        parent.activity.avatarUrl = AbSharedUtil.getString(parent.activity.getApplicationContext(), "user_userIcon");
        if (!TextUtils.isEmpty(parent.activity.avatarUrl)) {
            parent.activity.imageLoader.a(parent.activity.avatarView, parent.activity.avatarUrl);
        } else {
            parent.activity.avatarView.setImageResource(R.drawable.ic_touxiang_default);
        }
        Toast.makeText(parent.activity.getApplicationContext(),
                "头像上传失败", Toast.LENGTH_SHORT).show();
    }
}
