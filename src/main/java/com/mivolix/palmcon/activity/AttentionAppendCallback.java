/*
 * Callback that appends a further page of circle items to AttentionSelfActivity's list and
 * refreshes the adapter; a failure only shows a network-failure toast.
 */
package com.mivolix.palmcon.activity;

import com.ab.d.i;
import com.ab.util.AbToastUtil;

import com.mivolix.palmcon.model.CircleItem;

import java.util.List;

class AttentionAppendCallback extends i {
    final AttentionSelfActivity activity;

    AttentionAppendCallback(AttentionSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int index, List<?> responseData) {
        // A null or empty page leaves the list and the adapter untouched.
        if (responseData != null && responseData.size() > 0) {
            // The cast is unchecked, so the response must hold CircleItem objects.
            this.activity.items.addAll((List<CircleItem>) responseData);
            this.activity.adapter.notifyDataSetChanged();
            // The source is cleared only after addAll has put its items into activity.items.
            responseData.clear();
        }
    }

    @Override
    public void onFailure(int index, String errorResponse) {
        AbToastUtil.showToast(this.activity, "网络请求失败");
    }
}
