package com.mivolix.palmcon.activity;

import com.ab.d.i;

import com.mivolix.palmcon.model.CommentItem;

import java.util.List;

class CommentRefreshCallback extends i {
    final CommentActivity activity;

    CommentRefreshCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int index, List<?> responseData) {
        // Comments are cleared even for an empty response, and the adapter is notified either way.
        // Failure only finishes the refresh.
        this.activity.comments.clear();
        if (responseData != null && responseData.size() > 0) {
            this.activity.comments.addAll((List<CommentItem>) responseData);
            responseData.clear();
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.refreshView.b();
    }

    @Override
    public void onFailure(int index, String errorResponse) {
        this.activity.refreshView.b();
    }
}
