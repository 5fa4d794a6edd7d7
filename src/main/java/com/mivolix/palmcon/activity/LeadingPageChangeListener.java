/*
 * Keeps LeadingActivity's page-indicator dots and start button in step with the pager.
 */
package com.mivolix.palmcon.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.mivolix.palmcon.R;

class LeadingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final LeadingActivity owner;

    LeadingPageChangeListener(LeadingActivity owner) {
        this.owner = owner;
    }

    // Called with the newly selected page; moves the highlighted dot
    public void onPageSelected(int position) {
        ((ImageView) owner.dotContainer.getChildAt(owner.currentPage))
                .setImageResource(R.drawable.ic_play_n);
        ((ImageView) owner.dotContainer.getChildAt(position))
                .setImageResource(R.drawable.ic_play_s);
        // currentPage must keep naming the highlighted dot, because the next call resets the dot
        // at that index before highlighting the new one.
        owner.currentPage = position;
        // The start button shows only on index 2, the third page. Moving back from page 2 to page
        // 1 hides it again.
        if (position == 2) {
            owner.startButton.setVisibility(View.VISIBLE);
        } else {
            owner.startButton.setVisibility(View.INVISIBLE);
        }
        super.onPageSelected(position);
    }
}
