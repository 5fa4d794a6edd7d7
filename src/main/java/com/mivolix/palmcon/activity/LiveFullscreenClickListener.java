/*
 * Toggles LiveActivity between portrait and landscape on each click. It flips the isLandscape
 * flag, resizes the centred loading image and swaps the switch button's background. Sizes are
 * given in dp and converted to pixels with DensityUtils, so they scale with screen density.
 */
package com.mivolix.palmcon.activity;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.utils.DensityUtils;

class LiveFullscreenClickListener implements View.OnClickListener {
    final LiveActivity activity;

    LiveFullscreenClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // In landscape a click returns to portrait with a 294 dp high
        // image spanning the loading layout width; otherwise it goes landscape at 480 by 360 dp.
        if (activity.isLandscape) {
            // isLandscape is flipped first, so it describes the requested orientation rather than
            // the one currently on screen.
            activity.isLandscape = !activity.isLandscape;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The width comes from loadingLayout's current measured size, which getWidth reports
            // as 0 if that layout has not yet been laid out.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(activity.loadingLayout.getWidth(),
                    DensityUtils.dipToPx(activity, 294.0F), Gravity.CENTER);
            activity.loadingImage.setLayoutParams(lp);
            activity.switchScreenButton.setBackgroundResource(R.drawable.fangda);
        } else {
            activity.isLandscape = !activity.isLandscape;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtils.dipToPx(activity, 480.0F),
                    DensityUtils.dipToPx(activity, 360.0F), Gravity.CENTER);
            activity.loadingImage.setLayoutParams(lp);
            activity.switchScreenButton.setBackgroundResource(R.drawable.ic_exit_fullscreen);
        }
    }
}
