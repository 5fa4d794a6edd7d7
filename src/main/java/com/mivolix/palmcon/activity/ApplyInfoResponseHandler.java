package com.mivolix.palmcon.activity;

import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.DateUtils;
import com.mivolix.palmcon.utils.JsonUtils;

class ApplyInfoResponseHandler extends com.ab.d.i {
    final ApplyInfoActivity activity;

    ApplyInfoResponseHandler(ApplyInfoActivity applyinfoactivity) {
        super();
        activity = applyinfoactivity;
    }

    /**
     * Fills the detail views only for code 10002. Any other code leaves the fields as they were
     * and shows nothing.
     */
    public void onSuccess(int i, String s) {
        int j = JsonUtils.getIntField(s, "code");
        String s1 = JsonUtils.getStringValue(s, "data");
        if(j == 10002)
        {
            String s2 = JsonUtils.getStringValue(s1, "appellation");
            String s3 = JsonUtils.getStringValue(s1, "img");
            String s4 = JsonUtils.getStringValue(s1, "reason");
            long l = JsonUtils.getLongField(s1, "time");
            activity.parentNameText.setText(s2);
            activity.timeEdit.setText(DateUtils.secondsToDateString(l));
            activity.commentEdit.setText(s4);
            activity.avatarLoader.a(activity.avatarImage, s3);
        }
    }

    /**
     * Only a request failure shows a toast here.
     */
    public void onFailure(int i, String s) {
        AbToastUtil.showToast(activity, "\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25");
    }
}
