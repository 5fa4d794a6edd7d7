package com.mivolix.palmcon.activity;

import android.widget.Toast;

import com.ab.d.i;
import com.mivolix.palmcon.utils.JsonUtils;

class LeftSwipeCallback extends i {
    final CollectActivity activity;

    LeftSwipeCallback(CollectActivity atty) {
        this.activity = atty;
    }

    @Override
    public void onSuccess(int index, String content) {
        // The empty view is shown only for a response that JsonUtils reports as success, and only
        // once collectItems is already empty.
        if (JsonUtils.isSuccess(content)) {
            if (this.activity.collectItems != null && this.activity.collectItems.size() == 0) {
                this.activity.refreshView.setVisibility(8);
                this.activity.emptyView.setVisibility(0);
            }
            Toast.makeText(this.activity, "删除成功", 0).show();
        }
    }

    @Override
    public void onFailure(int index, String errorResponse) {
        Toast.makeText(this.activity, "删除失败", 0).show();
    }
}
