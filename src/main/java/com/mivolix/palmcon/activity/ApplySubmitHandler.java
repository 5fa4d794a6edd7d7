/*
 * Runs the two steps of ApplySubmitActivity's submission on the handler's thread. Message 1
 * uploads an image, and message 2 validates the pending fields and sends the answer. The upload
 * result reaches activity.imagePath only through ApplySubmitUploadResponseHandler, so a message 2
 * handled before that upload succeeds fails the image check.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ab.util.AbToastUtil;

class ApplySubmitHandler extends Handler {
    final ApplySubmitActivity activity;

    ApplySubmitHandler(ApplySubmitActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch(message.what)
        {
        case 1:
            // message.obj must be a String path; any other object throws ClassCastException here.
            String sourceUrl = (String)message.obj;
            activity.uploadApi.uploadImage(sourceUrl, new ApplySubmitUploadResponseHandler(this), true);
            return;
        case 2:
        	// Checks run in order: pendingTime, pendingComment, then imagePath. Each failure
        	// resets submitting so submit can be tapped again.
        	if(TextUtils.isEmpty(activity.pendingTime)) {
                activity.submitting = false;
                AbToastUtil.showToast(activity, "\u8BF7\u9009\u62E9\u65F6\u95F4");
                return;
            } else
            if(TextUtils.isEmpty(activity.pendingComment)) {
                activity.submitting = false;
                AbToastUtil.showToast(activity, "\u8BF7\u6DFB\u52A0\u5907\u6CE8");
                return;
            } else
            if(TextUtils.isEmpty(activity.imagePath)) {
                activity.submitting = false;
                AbToastUtil.showToast(activity, "\u8BF7\u4E0A\u4F20\u56FE\u7247");
                return;
            } else {
            	// userUid fills two parameters with "addanswer" as the action. The month and day
            	// indexes come from the activity's current selection, and
            	// ApplySubmitResponseHandler clears submitting on failure. Other message values
            	// fall through the switch untouched.
            	activity.applyApi.submitAnswer(activity.userUid, "addanswer", activity.userUid, activity.selectedMonthIndex, activity.selectedDayIndex, activity.pendingTime, activity.pendingComment, activity.imagePath, new ApplySubmitResponseHandler(this), false);
                return;
            }
        }
    }
}
