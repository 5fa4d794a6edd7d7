/*
 * Settings click handler that opens FeedBackActivity with a plain intent, passing no extras and
 * expecting no result.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class FeedBackClickListener implements OnClickListener {

    final SetActivity activity;

    FeedBackClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i_feedback = new Intent(activity, FeedBackActivity.class);
        activity.startActivity(i_feedback);
    }
}
