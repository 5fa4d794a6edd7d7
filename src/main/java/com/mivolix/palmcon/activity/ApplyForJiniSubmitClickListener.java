/*
 * On a click, starts ApplySubmitActivity from ApplyForJiniActivity and waits for its result,
 * rather than doing a plain start.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;

class ApplyForJiniSubmitClickListener implements View.OnClickListener {
    final ApplyForJiniActivity activity;

    ApplyForJiniSubmitClickListener(ApplyForJiniActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, ApplySubmitActivity.class);
        // The request code lets onActivityResult pick out the submit screen's result.
        activity.startActivityForResult(intent, ApplyForJiniActivity.REQUEST_APPLY_REFRESH);
    }
}
