/*
 * Callback for sending a comment: success reloads CommentActivity's comments through
 * refreshComments, and a failure is ignored without any message.
 */
package com.mivolix.palmcon.activity;

import com.ab.d.i;

import java.util.List;

class SendCommentCallback extends i {
    final CommentActivity activity;

    SendCommentCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int index, List<?> responseData) {
        activity.refreshComments();
    }

    @Override
    public void onFailure(int index, String errorResponse) {
    }
}
