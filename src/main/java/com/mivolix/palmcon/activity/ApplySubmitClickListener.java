/*
 * Submit button handler that copies the trimmed date and comment text into the activity's pending
 * fields and hands off to its handler with message code 2.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class ApplySubmitClickListener implements View.OnClickListener {
    private final ApplySubmitActivity activity;

    ApplySubmitClickListener(ApplySubmitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The submitting flag stops repeated taps from sending again; this class sets it and never
        // clears it.
        if (!activity.submitting) {
            activity.submitting = true;
            activity.pendingTime = activity.dateEdit.getText().toString().trim();
            activity.pendingComment = activity.commentEdit.getText().toString().trim();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
