/*
 * Tracks page changes in VideoActivity2: on each selection the old currentPage moves into lastPage
 * before the new position is stored.
 */
package com.mivolix.palmcon.main;

import android.support.v4.view.ViewPager;

class VideoActivity2PageListener extends ViewPager.SimpleOnPageChangeListener {
    final VideoActivity2 act;

    VideoActivity2PageListener(VideoActivity2 activity) {
        act = activity;
    }

    @Override
    public void onPageSelected(int position) {
        act.lastPage = act.currentPage;
        act.currentPage = position;
    }
}
