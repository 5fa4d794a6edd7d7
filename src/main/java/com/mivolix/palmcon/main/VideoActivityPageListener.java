/*
 * Records the previous and current page of VideoActivity on each selection and enables sliding
 * only while page 0 is selected; every other page disables it.
 */
package com.mivolix.palmcon.main;

import android.support.v4.view.ViewPager;

class VideoActivityPageListener extends ViewPager.SimpleOnPageChangeListener {
    final VideoActivity act;

    VideoActivityPageListener(VideoActivity activity) {
        act = activity;
    }

    @Override
    public void onPageSelected(int position) {
        act.lastPage = act.currentPage;
        act.currentPage = position;
        if (position == 0) {
            act.enableSliding();
        } else {
            act.disableSliding();
        }
    }
}
