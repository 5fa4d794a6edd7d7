/*
 * Load-more callback for CommentActivity; success and failure both end the load with
 * refreshView.c().
 */
package com.mivolix.palmcon.activity;

import com.ab.d.i;

import com.mivolix.palmcon.model.CommentItem;

import java.util.List;

class CommentLoadMoreCallback extends i {
    final CommentActivity activity;

    CommentLoadMoreCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int index, List<?> responseData) {
        // The returned page is added after the comments already loaded.
        if (responseData != null && responseData.size() > 0) {
            this.activity.comments.addAll((List<CommentItem>) responseData);
            this.activity.adapter.notifyDataSetChanged();
            // The response list is cleared only after addAll has copied its items.
            responseData.clear();
        }
        this.activity.refreshView.c();
    }

    @Override
    public void onFailure(int index, String errorResponse) {
        // A failure shows no message and only ends the load, so the current comments stay.
        this.activity.refreshView.c();
    }
}
