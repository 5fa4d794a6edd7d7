/*
 * Closes PublishOptionActivity as soon as the animation this listener is attached to ends.
 */
package com.mivolix.palmcon.activity;

import android.view.animation.Animation;

class PublishOptionExitListener implements Animation.AnimationListener {
    final PublishOptionActivity activity;

    PublishOptionExitListener(PublishOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
        // Passing zero for both resources turns off the exit transition, so the animation that
        // just played is the last thing seen.
        activity.overridePendingTransition(0, 0);
    }
}
