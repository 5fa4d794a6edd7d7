/*
 * Callback that hides AttentionSelfActivity's list and shows its empty view after the base handler
 * has the result; a failure shows a toast and leaves visibility as it was.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

import com.ab.d.i;
import com.ab.util.AbToastUtil;

import java.util.List;

class AttentionEmptyCallback extends i {
    final AttentionSelfActivity activity;

    AttentionEmptyCallback(AttentionSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int index, List<?> responseData) {
        // The result goes to the superclass; this override only switches which view is visible.
        super.onSuccess(index, responseData);
        this.activity.listView.setVisibility(View.GONE);
        this.activity.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int index, String errorResponse) {
        AbToastUtil.showToast(this.activity, "网络请求失败");
    }
}
