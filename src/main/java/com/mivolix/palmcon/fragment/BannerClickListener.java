/*
 * Opens ActivityActivity for the banner at the given position in AHomeFragment's banner list. The
 * banner's target id and type travel in a Bundle stored under the bundle extra.
 */
package com.mivolix.palmcon.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.ab.view.sliding.AbSlidingPlayView;
import com.mivolix.palmcon.activity.ActivityActivity;
import com.mivolix.palmcon.model.BannerItem;

class BannerClickListener implements AbSlidingPlayView.a_2 {
    final AHomeFragment fragment;

    BannerClickListener(AHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position) {
        // position must index fragment.banners, which BannerLoadCallback replaces on each
        // successful load.
        BannerItem banner = fragment.banners.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("targetId", banner.getTargetId());
        bundle.putInt("type", banner.getType());
        Intent intent = new Intent(fragment.activity, ActivityActivity.class);
        intent.putExtra("bundle", bundle);
        fragment.startActivity(intent);
    }
}
