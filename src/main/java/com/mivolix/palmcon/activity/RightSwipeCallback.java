/*
 * Callback for a delete request from CollectActivity's list. A success response that leaves
 * collectItems empty swaps the refresh view for the empty view, and a toast reports the result.
 */
package com.mivolix.palmcon.activity;

import android.view.View;
import android.widget.Toast;

import com.ab.d.i;
import com.mivolix.palmcon.utils.JsonUtils;

class RightSwipeCallback extends i {
    final CollectActivity activity;

    RightSwipeCallback(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int index, String content) {
        // A reply that JsonUtils.isSuccess rejects shows no toast at all.
        if (JsonUtils.isSuccess(content)) {
            // The empty view shows only if collectItems is already empty when this reply arrives.
            if (activity.collectItems != null && activity.collectItems.size() == 0) {
                activity.refreshView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int index, String errorResponse) {
        Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
