/*
 * Appends a further page of circle items to ACircleItemFragment's list after a load-more request,
 * and calls pullRefreshView.c() on every outcome.
 */
package com.mivolix.palmcon.fragment;

import com.ab.d.i;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.model.CircleItem;

import java.util.List;

class CircleAppendCallback extends i {
    final ACircleItemFragment fragment;

    CircleAppendCallback(ACircleItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, List<?> list) {
        // A null or empty page adds nothing and skips the adapter update.
        if (list != null && list.size() > 0) {
            fragment.items.addAll((List<CircleItem>) list);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.pullRefreshView.c();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        AbToastUtil.showToast(fragment.getActivity(), "加载失败");
        // page is lowered again so the page number that failed is reused by the next request.
        fragment.page--;
        fragment.pullRefreshView.c();
    }
}
