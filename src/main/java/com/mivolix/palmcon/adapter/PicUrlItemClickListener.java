/*
 * Copies the post's picture URLs into an array and opens the image pager at the index of the
 * tapped item, so tapping the second picture of a post starts the pager at index 1. The array
 * length and loop bound both come from getPicUrls, so the whole list goes over in order.
 */
package com.mivolix.palmcon.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.mivolix.palmcon.model.CircleItem;

class PicUrlItemClickListener implements AdapterView.OnItemClickListener {
    final CircleItemAdapter adapter;
    private final CircleItem item;

    PicUrlItemClickListener(CircleItemAdapter adapter, CircleItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        String[] urls=new String[item.getPicUrls().size()];
        for( int i=0;i<item.getPicUrls().size();i++){
            urls[i]=item.getPicUrls().get(i);
        }
        adapter.openImagePager(position,urls);
    }
}
