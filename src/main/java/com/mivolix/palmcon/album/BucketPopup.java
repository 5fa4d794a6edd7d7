/*
 * Shows ImageFetcher's photo folders as a white list in a popup near the bottom of the screen. The
 * chosen folder's images go to a BucketSelectListener. Each row's label comes from
 * Bucket.toString, which gives the name plus the image count.
 */
package com.mivolix.palmcon.album;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class BucketPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private final View anchor;
    private final List<ImageFetcher.Bucket> buckets;
    private BucketSelectListener listener;

    public interface BucketSelectListener {
        void onBucketSelected(List<ImageItem> images);
    }

    public BucketPopup(Activity activity, View anchor, List<ImageFetcher.Bucket> buckets, Handler handler, int width, int height) {
        super(width, height);
        this.anchor = anchor;
        this.buckets = buckets;
        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<ImageFetcher.Bucket>(activity, android.R.layout.simple_list_item_1, buckets));
        list.setOnItemClickListener(this);
        setContentView(list);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set together with outside touch, so a tap outside the popup
        // dismisses it. The transparent colour lets the list's own white show.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setBucketSelectListener(BucketSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        // With Gravity.BOTTOM, the y offset is measured up from the bottom edge of the anchor's
        // window, so the popup is raised by the anchor's height.
        showAtLocation(anchor, Gravity.BOTTOM, 0, anchor.getHeight());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        // The popup is dismissed before the listener runs. With no listener set, a tap only closes
        // it.
        if (listener != null) listener.onBucketSelected(buckets.get(position).images);
    }
}
