package com.mivolix.palmcon.activity;

import com.ab.d.i;
import com.ab.util.AbToastUtil;

import java.util.List;

/**
 * On success the empty view is hidden and the list shown, whatever the data holds. Failure only
 * shows a toast.
 */
class AttentionContentCallback extends i {
    final AttentionSelfActivity activity;

    AttentionContentCallback(AttentionSelfActivity atty) {
        this.activity = atty;
    }

    @Override
    public void onSuccess(int index, List<?> responseData) {
        super.onSuccess(index, responseData);
        this.activity.emptyView.setVisibility(8);
        this.activity.listView.setVisibility(0);
    }

    @Override
    public void onFailure(int index, String errorResponse) {
        AbToastUtil.showToast(this.activity, "网络请求失败");
    }
}
