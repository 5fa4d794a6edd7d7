/*
 * Builds a grid of selectable image cells, each with an image and a check box, from a list of
 * URLs. It ignores the view the grid passes in and keeps its own list of cell views indexed by
 * position, returning the same view each time a position is shown. BitmapLoadCallback stores each
 * loaded bitmap in the public bitmaps array by position, so later binds reuse it instead of
 * fetching again. Taps on a cell go to the ItemClickListener with the position and that cell's
 * check box.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.core.ImageLoadListener;
import com.mivolix.palmcon.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	
	private int lastPosition = -1;
	List<String> imageUrls;
	ImageLoader imageFetcher;
	public Bitmap[] bitmaps;
	List<View> views;
	ItemClickListener listener;
	Context context ;

	public ImageGridAdapter(Context context, List<String> imageUrls,
			ItemClickListener listener) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.listener = listener;
		// The array is sized once from the list here, giving one slot per URL present at
		// construction.
		bitmaps = new Bitmap[imageUrls.size()];
		imageFetcher = new ImageLoader(context);
		views = new ArrayList<View>();
	}

	@Override
	public int getCount() {
		return this.imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return this.imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
		
	/**
	 * @param position    当前位置
	 */
	public void setLastPosition(int position){
		this.lastPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		// Item views are created once per position and then reused from the cache
		if (position >= views.size() || views.get(position) == null) {
			lastPosition = position;
			convertView = LayoutInflater.from(context).inflate(R.layout.imgsitem, null);
			holder = new ImageHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
			convertView.setTag(holder);
			// views is indexed by position; a position first asked out of order leaves gaps.
			while (views.size() <= position) {
				views.add(null);
			}
			views.set(position, convertView);
		}else{
			holder = (ImageHolder) views.get(position).getTag();
			convertView = views.get(position);
		}
		// A null slot means no load has finished yet for this position, so the project's
		// ImageLoader is asked to fetch the URL and report back through a callback bound to this
		// position.
		if (bitmaps[position] == null) {
			imageFetcher.display(holder.imageView, new BitmapLoadCallback(position),
					imageUrls.get(position));
		} else {
			holder.imageView.setImageBitmap(bitmaps[position]);
		}
		// A new listener is attached on each bind, so a tap always carries this position and this
		// cell's own check box.
		convertView.setOnClickListener(new CheckBoxClickListener(position,holder.checkBox));
		return convertView;
	}

	public class BitmapLoadCallback implements ImageLoadListener {
		int position;

		public BitmapLoadCallback(int position) {
			this.position = position;
		}

		@Override
		public void onImageLoaded(ImageView imageView, Bitmap bitmap) {
			// Storing the bitmap before displaying it lets the next getView for this position skip
			// the fetch.
			bitmaps[position] = bitmap;
			imageView.setImageBitmap(bitmap);
		}

	}
	
	class ImageHolder {
		ImageView imageView;
		CheckBox checkBox;
	}
	
	class CheckBoxClickListener implements View.OnClickListener{
		int position;
		CheckBox checkBox;
		public CheckBoxClickListener(int position, CheckBox checkBox){
			this.position = position;
			this.checkBox = checkBox;
		}
		@Override
		public void onClick(View v) {
			if (imageUrls == null || listener == null) {
				return;
			}
			listener.onItemClick(v, position, checkBox);
		}
		
	}

	public interface ItemClickListener {
		void onItemClick(View view, int position, CheckBox checkBox);
	}
}
