/*
 * Response handler for a BRecordFragment page request: a non-null list is appended to the
 * fragment's videoItems and the adapter is told to redraw. Both outcomes end with c() on the
 * fragment's refreshView.
 */
package com.mivolix.palmcon.fragment;

import com.ab.d.i;
import com.mivolix.palmcon.model.VideoLiveItem;

import java.util.List;

class NextPageCallback extends i {
    final BRecordFragment fragment;

    NextPageCallback(BRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, List<?> list) {
        if (list != null) {
            fragment.videoItems.addAll((List<VideoLiveItem>) list);
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.refreshView.c();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        fragment.refreshView.c();
    }
}
