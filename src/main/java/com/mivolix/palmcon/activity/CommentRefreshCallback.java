package com.mivolix.palmcon.activity;

import com.ab.d.i;

import com.mivolix.palmcon.model.CommentItem;

import java.util.List;

class CommentRefreshCallback extends i {
    final CommentActivity activity;

    CommentRefreshCallback(CommentActivity atty) {
        this.activity = atty;
    }

    @Override
    public void onSuccess(int index, List<?> responseData) {
        // Comments are cleared even for an empty response, but the adapter is notified only when
        // items arrive. Failure is ignored.
        this.activity.comments.clear();
        if (responseData != null && responseData.size() > 0) {
            this.activity.comments.addAll((List<CommentItem>) responseData);
            this.activity.adapter.notifyDataSetChanged();
            responseData.clear();
        }
        this.activity.refreshView.b();
    }

    @Override
    public void onFailure(int index, String errorResponse) {
    }
}
