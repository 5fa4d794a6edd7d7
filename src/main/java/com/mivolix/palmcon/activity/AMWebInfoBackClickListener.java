/*
 * Back button handler for AMWebInfoActivity: steps back through the web view's history while there
 * is any, and closes the activity once none is left.
 */
package com.mivolix.palmcon.activity;

import android.view.View;

class AMWebInfoBackClickListener implements View.OnClickListener {

    private final AMWebInfoActivity activity;

    AMWebInfoBackClickListener(AMWebInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
