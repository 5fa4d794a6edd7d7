package com.mivolix.palmcon.activity;

import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

class ApplyForJiniResponseHandler extends com.ab.d.i {
    final ApplyForJiniActivity activity;

    ApplyForJiniResponseHandler(ApplyForJiniActivity applyforjiniactivity) {
        super();
        activity = applyforjiniactivity;
    }

    /**
     * Code 10002 replaces answers with the parsed list; other codes keep the old list and may show
     * a toast. The adapter is notified and the refresh stopped for every code.
     */
    public void onSuccess(int i, String s) {
        super.onSuccess(i, s);
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        int j = JsonUtils.getIntField(s, "code");
        if(j == 10002)
        {
            activity.answers.clear();
            ArrayList arraylist = (ArrayList)AbJsonUtil.fromJson(JsonUtils.getStringValue(s, "data"), new AnswerItemListTypeToken(this));
            activity.answers.addAll(arraylist);
        } else
        if(j == 10003)
            AbToastUtil.showToast(activity, "\u6682\u65F6\u6CA1\u6709\u6570\u636E");
        else
        if(j == 10004)
            AbToastUtil.showToast(activity, "\u6CA1\u6709\u6743\u9650");
        activity.adapter.notifyDataSetChanged();
        activity.refreshView.stopRefresh();
    }

    /**
     * A failure leaves answers unchanged but still stops the refresh indicator.
     */
    public void onFailure(int i, String s) {
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        AbToastUtil.showToast(activity, "\u7F51\u7EDC\u8BF7\u6C42\u9519\u8BEF");
        activity.refreshView.stopRefresh();
    }
}
