/*
 * Reuses VideoListAdapter's rows for live items and turns a tap on a row's image into playback in
 * the owning BRecordFragment. It also handles RtspView's exit-fullscreen callback by restoring the
 * fragment and pausing the stream that is currently playing.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.fragment.BRecordFragment;
import com.mivolix.palmcon.media.RtspView;
import com.mivolix.palmcon.model.VideoLiveItem;

import java.util.List;

public class VideoLiveAdapter extends VideoListAdapter implements RtspView.OnFullscreenListener, View.OnClickListener {
    private List<VideoLiveItem> items;
    private BRecordFragment fragment;

    public VideoLiveAdapter(Context context, List<VideoLiveItem> items, BRecordFragment fragment) {
        // The live list goes to the parent as a raw List so the parent draws the rows. This class
        // keeps its own typed reference to read watch addresses.
        super(context, (List) items, null);
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        View image = view.findViewById(R.id.iv);
        // The tag carries the row position to onClick, because one listener serves every row. It
        // is set on every bind because views are recycled.
        image.setTag(position);
        image.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        fragment.startPlayback(items.get((Integer) v.getTag()).getWatchAddress());
    }

    @Override
    public void onExitFullscreen() {
        fragment.exitFullscreen();
        RtspView.getCurPlaying().pause();
    }
}
