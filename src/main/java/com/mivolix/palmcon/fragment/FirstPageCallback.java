/*
 * Replaces BRecordFragment's live video items with the first page from a response, updates its
 * adapter, and calls refreshView.b() after either outcome.
 */
package com.mivolix.palmcon.fragment;

import android.view.View;

import com.ab.d.i;
import com.mivolix.palmcon.model.VideoLiveItem;

import java.util.List;

class FirstPageCallback extends i {
    final BRecordFragment fragment;

    FirstPageCallback(BRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, List<?> list) {
        fragment.videoItems.clear();
        if (list != null) {
            fragment.videoItems.addAll((List<VideoLiveItem>) list);
        }
        fragment.adapter.notifyDataSetChanged();
        // The no-items layout shows only when the list ends up empty, which includes a response
        // that carried no list.
        fragment.noRightLayout.setVisibility(fragment.videoItems.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.refreshView.b();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        // On failure the old items and the no-items layout stay as they were.
        fragment.refreshView.b();
    }
}
