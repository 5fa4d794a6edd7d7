package com.mivolix.palmcon.activity;

import com.ab.d.i;
import com.ab.util.AbToastUtil;

import java.util.List;

/**
 * On success the list is hidden and the empty view shown, whatever the data holds. Failure only
 * shows a toast.
 */
class AttentionEmptyCallback extends i {
    final AttentionSelfActivity activity;

    AttentionEmptyCallback(AttentionSelfActivity atty) {
        this.activity = atty;
    }

    @Override
    public void onSuccess(int index, List<?> responseData) {
        super.onSuccess(index, responseData);
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.activity.listView.setVisibility(8);
        this.activity.emptyView.setVisibility(0);
    }

    @Override
    public void onFailure(int index, String errorResponse) {
        AbToastUtil.showToast(this.activity, "网络请求失败");
    }
}
