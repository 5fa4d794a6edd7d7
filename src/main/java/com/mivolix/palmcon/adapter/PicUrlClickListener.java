/*
 * Copies the post's picture URLs into an array and opens the image pager at the position fixed
 * when this listener was created. Example: with three URLs and position 0 the pager gets all three
 * and starts at the first.
 */
package com.mivolix.palmcon.adapter;

import android.view.View;

import com.mivolix.palmcon.model.CircleItem;

class PicUrlClickListener implements View.OnClickListener {
    final CircleItemAdapter adapter;
    private final CircleItem item;
    private final int position;

    PicUrlClickListener(CircleItemAdapter adapter, CircleItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public void onClick(View view) {
        // The array length and the loop bound both come from getPicUrls, so every URL is copied in
        // order.
        String[] urls=new String[item.getPicUrls().size()];
        for( int i=0;i<item.getPicUrls().size();i++){
            urls[i]=item.getPicUrls().get(i);
        }
        adapter.openImagePager(position, urls);
    }
}
