/*
 * Handles the answer-list reply for ApplyForJiniActivity. Success and failure both dismiss a
 * showing progress dialog and stop refreshView's refresh. A success reply branches on its "code"
 * field, either to refill answers or to show a toast.
 */
package com.mivolix.palmcon.activity;

import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.model.AnswerItem;
import com.mivolix.palmcon.utils.JsonUtils;

import java.util.ArrayList;

class ApplyForJiniResponseHandler extends com.ab.d.i {
    final ApplyForJiniActivity activity;

    ApplyForJiniResponseHandler(ApplyForJiniActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        int code = JsonUtils.getIntField(content, "code");
        // Code 10002 replaces the whole list: answers is cleared before the parsed items are
        // added, so rows never pile up across refreshes.
        if(code == 10002)
        {
            activity.answers.clear();
            ArrayList<AnswerItem> items = AbJsonUtil.fromJson(JsonUtils.getStringValue(content, "data"), new AnswerItemListTypeToken(this));
            activity.answers.addAll(items);
        } else
        if(code == 10003)
            AbToastUtil.showToast(activity, "\u6682\u65F6\u6CA1\u6709\u6570\u636E");
        else
        if(code == 10004)
            AbToastUtil.showToast(activity, "\u6CA1\u6709\u6743\u9650");
        // The adapter is notified for every code, because the list may just have been replaced.
        activity.adapter.notifyDataSetChanged();
        activity.refreshView.stopRefresh();
    }

    public void onFailure(int statusCode, String content) {
        if(activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        AbToastUtil.showToast(activity, "\u7F51\u7EDC\u8BF7\u6C42\u9519\u8BEF");
        activity.refreshView.stopRefresh();
    }
}
