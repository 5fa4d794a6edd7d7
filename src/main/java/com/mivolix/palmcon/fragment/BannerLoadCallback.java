/*
 * Handles the banner request for AHomeFragment. On success it stores the list, rebuilds the
 * sliding view with one image per banner loaded through Universal Image Loader, starts playback
 * and calls fragment.f(). On failure it calls fragment.g().
 */
package com.mivolix.palmcon.fragment;

import android.widget.ImageView;

import com.ab.d.i;
import com.mivolix.palmcon.model.BannerItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

class BannerLoadCallback extends i {
    final AHomeFragment fragment;

    BannerLoadCallback(AHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, List<?> list) {
        // A null list leaves the previous banners and slides untouched and skips fragment.f().
        if (list == null) {
            return;
        }
        fragment.banners = (List<BannerItem>) list;
        ImageLoader loader = ImageLoader.getInstance();
        loader.init(ImageLoaderConfiguration.createDefault(fragment.activity));
        // Old slides are removed first so a repeated load does not add duplicates. The banners
        // list and the slide order stay index for index.
        fragment.slidingPlayView.removeAllViews();
        for (BannerItem banner : fragment.banners) {
            ImageView imageView = new ImageView(fragment.activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            loader.displayImage(banner.getPicUrl(), imageView, fragment.imageOptions);
            fragment.slidingPlayView.addView(imageView);
        }
        fragment.slidingPlayView.startPlay();
        fragment.f();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        fragment.g();
    }
}
