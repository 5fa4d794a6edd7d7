/*
 * Chains two launch animations: when the animation it listens to ends, the launcher's
 * scaleAnimation starts on launchLayout. Start and repeat events are ignored.
 */
package com.mivolix.palmcon.main;

import android.view.animation.Animation;

class FadeInAnimationListener implements Animation.AnimationListener {
    final LauncherActivity act;

    FadeInAnimationListener(LauncherActivity activity) {
        act = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        act.launchLayout.startAnimation(act.scaleAnimation);
    }
}
