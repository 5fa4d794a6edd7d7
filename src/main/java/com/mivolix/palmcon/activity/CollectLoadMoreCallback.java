/*
 * Load-more callback for CollectActivity that adds a non-empty page to collectItems and updates
 * the adapter; success and failure both end the load with refreshView.c().
 */
package com.mivolix.palmcon.activity;

import android.widget.Toast;

import com.ab.d.i;

import com.mivolix.palmcon.model.CircleItem;

import java.util.List;

class CollectLoadMoreCallback extends i {
    final CollectActivity activity;

    CollectLoadMoreCallback(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int index, List<?> responseData) {
        if (responseData != null && responseData.size() > 0) {
            this.activity.collectItems.addAll((List<CircleItem>) responseData);
            this.activity.adapter.notifyDataSetChanged();
            // The response is cleared only after addAll has copied its items.
            responseData.clear();
        }
        this.activity.refreshView.c();
    }

    @Override
    public void onFailure(int index, String errorResponse) {
        Toast.makeText(this.activity.getApplicationContext(), "加载失败", Toast.LENGTH_SHORT).show();
        // On failure pageIndex drops by one, while success leaves it unchanged here.
        this.activity.pageIndex--;
        this.activity.refreshView.c();
    }
}
