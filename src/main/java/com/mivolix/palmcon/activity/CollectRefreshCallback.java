/*
 * Refresh callback for CollectActivity that replaces collectItems with the returned page. A
 * non-empty page shows the refresh view, an empty one hides it and shows the empty view, and
 * success and failure both call refreshView.b().
 */
package com.mivolix.palmcon.activity;

import android.view.View;

import com.ab.d.i;
import com.ab.util.AbToastUtil;

import com.mivolix.palmcon.model.CircleItem;

import java.util.List;

class CollectRefreshCallback extends i {
    final CollectActivity activity;

    CollectRefreshCallback(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int index, List<?> responseData) {
        // Items are cleared before the null checks, so a null response empties the list without
        // changing any visibility.
        this.activity.collectItems.clear();
        if (responseData != null && responseData.size() > 0) {
            this.activity.refreshView.setVisibility(View.VISIBLE);
            this.activity.collectItems.addAll((List<CircleItem>) responseData);
        }
        if (responseData != null && responseData.size() == 0) {
            this.activity.refreshView.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.VISIBLE);
        }
        this.activity.adapter.notifyDataSetChanged();
        // The response is cleared only after addAll has copied its items.
        if (responseData != null) responseData.clear();
        this.activity.refreshView.b();
    }

    @Override
    public void onFailure(int index, String errorResponse) {
        AbToastUtil.showToast(this.activity, "网路请求失败");
        this.activity.refreshView.b();
    }
}
