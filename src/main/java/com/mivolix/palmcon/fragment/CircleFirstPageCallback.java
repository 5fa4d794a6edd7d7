/*
 * Replaces ACircleItemFragment's items with the first page from a response and calls
 * pullRefreshView.b() after both success and failure.
 */
package com.mivolix.palmcon.fragment;

import com.ab.d.i;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.model.CircleItem;

import java.util.List;

class CircleFirstPageCallback extends i {
    final ACircleItemFragment fragment;

    CircleFirstPageCallback(ACircleItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, List<?> list) {
        // The list is cleared before the null check, so a null list empties the visible list. On
        // failure the old items stay.
        fragment.items.clear();
        if (list != null) {
            fragment.items.addAll((List<CircleItem>) list);
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.pullRefreshView.b();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        AbToastUtil.showToast(fragment.getActivity(), "网路请求失败");
        fragment.pullRefreshView.b();
    }
}
