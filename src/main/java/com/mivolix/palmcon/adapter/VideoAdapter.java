/*
 * Supplies one plain ImageView per Video and fills it with a bitmap from a separate thumbnail list
 * built through addImage. The row count follows the video list, while thumbnails may lag behind,
 * so rows with no thumbnail yet show nothing. getImages returns the adapter's own thumbnail list
 * object.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivolix.palmcon.model.LoadedImage;
import com.mivolix.palmcon.model.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter {
    private Context context;
    private List<Video> videos;
    /**
     * Thumbnail n is drawn for video n, so images must be added in the same order as the videos.
     */
    private List<LoadedImage> thumbnails = new ArrayList<LoadedImage>();

    public VideoAdapter(Context context, List<Video> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void addImage(LoadedImage image) {
        thumbnails.add(image);
    }

    public List<LoadedImage> getImages() {
        return thumbnails;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        // For example, with 10 videos and 3 thumbnails, rows 3 to 9 get a null drawable, so a
        // recycled view does not keep another row's bitmap.
        if (position < thumbnails.size()) {
            imageView.setImageBitmap(thumbnails.get(position).getBitmap());
        } else {
            imageView.setImageDrawable(null);
        }
        return imageView;
    }
}
