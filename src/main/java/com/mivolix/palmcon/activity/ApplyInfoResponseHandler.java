/*
 * Fills ApplyInfoActivity's detail screen from the answer-detail reply: name text, formatted time,
 * comment, and the avatar image passed to avatarLoader.
 */
package com.mivolix.palmcon.activity;

import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.DateUtils;
import com.mivolix.palmcon.utils.JsonUtils;

class ApplyInfoResponseHandler extends com.ab.d.i {
    final ApplyInfoActivity activity;

    ApplyInfoResponseHandler(ApplyInfoActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, String content) {
        int code = JsonUtils.getIntField(content, "code");
        String data = JsonUtils.getStringValue(content, "data");
        // Only code 10002 updates the screen. Other codes leave the fields unchanged with no
        // message, and only a transport failure shows a toast.
        if(code == 10002)
        {
            String appellation = JsonUtils.getStringValue(data, "appellation");
            String img = JsonUtils.getStringValue(data, "img");
            String reason = JsonUtils.getStringValue(data, "reason");
            // The time is read as seconds, which DateUtils.secondsToDateString expects.
            long time = JsonUtils.getLongField(data, "time");
            activity.parentNameText.setText(appellation);
            activity.timeEdit.setText(DateUtils.secondsToDateString(time));
            activity.commentEdit.setText(reason);
            activity.avatarLoader.a(activity.avatarImage, img);
        }
    }

    public void onFailure(int statusCode, String content) {
        AbToastUtil.showToast(activity, "\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25");
    }
}
