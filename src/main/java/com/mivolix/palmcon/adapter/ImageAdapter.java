/*
 * Supplies a picture grid whose first cell is a camera icon and whose other cells show image
 * thumbnails, so position p maps to images[p - 1]. Each uncached path is decoded on its own new
 * thread into a map guarded by its own lock. Each finished decode sends message 0 to the given
 * handler so that its owner can refresh the grid.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivolix.palmcon.activity.ImageGridActivity;
import com.mivolix.palmcon.album.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageAdapter extends BaseAdapter {
    public interface OnImageSelectListener {
        void onImageSelected(int position);
    }

    private Context context;
    private List<ImageItem> images;
    private Handler handler;
    private OnImageSelectListener selectListener;
    /**
     * A key mapped to null means a decode has started or produced nothing. Either way the default
     * bitmap is shown and no second decode starts.
     */
    private final Map<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

    public ImageAdapter(Context context, List<ImageItem> images, Handler handler) {
        this.context = context;
        this.images = images;
        this.handler = handler;
    }

    public void setImageSelectListener(OnImageSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public int getCount() {
        // One extra cell for the camera at position 0, so an empty list still gives a count of 1.
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : images.get(position - 1);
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
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cell height is a third of the screen width, fixed when the view is first created and
            // kept when it is reused.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    context.getResources().getDisplayMetrics().widthPixels / 3));
        }
        if (position == 0) {
            imageView.setImageResource(android.R.drawable.ic_menu_camera);
            return imageView;
        }
        final String path = images.get(position - 1).imagePath;
        // The key is checked and reserved under one lock, so two binds of the same path start only
        // one decode.
        synchronized (thumbnails) {
            if (thumbnails.containsKey(path)) {
                Bitmap bitmap = thumbnails.get(path);
                imageView.setImageBitmap(bitmap != null ? bitmap : ImageGridActivity.defaultBitmap);
                return imageView;
            }
            thumbnails.put(path, null);
        }
        imageView.setImageBitmap(ImageGridActivity.defaultBitmap);
        new Thread(new Runnable() {
            public void run() {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                // The sample size is the longer side divided by 200. A 4000 by 3000 image gives
                // 20, which the decoder rounds down to a power of two, and images under 200 px get
                // 1.
                opts.inSampleSize = Math.max(1, Math.max(opts.outWidth, opts.outHeight) / 200);
                opts.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
                synchronized (thumbnails) {
                    thumbnails.put(path, bitmap);
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
        return imageView;
    }
}
