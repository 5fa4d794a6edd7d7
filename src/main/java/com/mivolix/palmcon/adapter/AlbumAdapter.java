/*
 * Supplies grid cells that each show one image from a list of path strings, fetched through the
 * Universal Image Loader singleton. The constructor keeps the list reference and an inflater.
 * getView inflates a cell only when it has none to reuse and keeps its ImageView in a holder
 * stored as the view tag. On reuse it only rebinds the image for the new position.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivolix.palmcon.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> imagePaths;

	@Override
	public Object getItem(int position) {
		return getImagePath(position);
	}

	public AlbumAdapter(List<String> imagePaths, Context context) {
		this.imagePaths = imagePaths;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list reports zero items, so the grid shows nothing rather than failing.
		return imagePaths == null ? 0 : imagePaths.size();
	}

	public String getImagePath(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumHolder holder;
		if (convertView == null) {
			holder=new AlbumHolder();
			convertView = inflater.inflate(R.layout.gridview_item, parent,
					false);
			holder.image = (ImageView) convertView
					.findViewById(R.id.album_image);
			convertView.setTag(holder);
		}else{
			holder=(AlbumHolder)convertView.getTag();
		}
		String url = getImagePath(position);
		// This runs on every bind, including reused cells, so a recycled cell is pointed at the
		// new position's path.
		ImageLoader.getInstance().displayImage(url, holder.image);
		return convertView;
	}

	private static class AlbumHolder {
		ImageView image;
	}
}
