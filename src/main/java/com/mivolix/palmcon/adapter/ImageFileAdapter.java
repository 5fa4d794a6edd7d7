/*
 * Lists image folders as rows with a name, a picture count and a thumbnail, reading each folder
 * from a HashMap under the filename, filecount and imgpath keys. Instead of recycling convertView,
 * it keeps one view per position in views, building a row the first time a position is asked for
 * and returning that same view afterwards. Thumbnails are cached in bitmaps. A missing entry
 * starts an ImageLoader.display call whose PositionedImageListener writes the loaded bitmap back
 * into bitmaps[position], so later binds set it directly. bitmaps is sized from data in the
 * constructor, so every position must stay below the size data had then.
 */
package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图片文件夹适配器
 * ImageFileAdapter.java
 */
public class ImageFileAdapter extends BaseAdapter {

	//定义Context
	Context context;
	// 显示的文件夹数据
	List<HashMap<String, String>> data;  
	//文件夹图片张数的键
	String countKey = "filecount";
	// 显示的文件夹的名字
	String nameKey = "filename";  
	// 显示的文件的路径
	String pathKey = "imgpath";
	// 图片数组
	Bitmap bitmaps[];  
	//图片加载器
	ImageLoader imageLoader;
	//视图
	List<View>views;

	public ImageFileAdapter(Context context,List<HashMap<String,String>> data){
		this.context = context;
		this.data = data;
		// 每一项对应一张图片
		bitmaps = new Bitmap[data.size()];  
		imageLoader = new ImageLoader(context);
		//定义视图
		views = new ArrayList<View>();
	}

	@Override
	public int getCount() {

		return data.size();  
	}
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;  
	}

	private int lastPosition = -1;  

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 
		// 定义视图模式
		View view;  
		// 定义一个ViewHolder
		ImageFileViewHolder holder;

		// 判断是否为给定的位置定义好了视图模式
		if (position < views.size() && views.get(position) != null) {
			// 如果存在就获取这个视图
			holder = (ImageFileViewHolder) views.get(position).getTag();
			// A stored view is reused only for its own position, so its holder already matches
			// this row.
			view = views.get(position);
		} else {
			// 如果没有就重新定义这个视图
			holder = new ImageFileViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.imgfileadapter, null);
			//图片
			holder.photo  = (ImageView) view.findViewById(R.id.filephoto_imgview);
			//图片张数
			holder.countView = (TextView) view.findViewById(R.id.filecount_textview);
			//图片文件夹
			holder.nameView = (TextView) view.findViewById(R.id.filename_textview);
			//设置视图的模式
			view.setTag(holder);
			//放到视图里面
			while (views.size() <= position) {
				// Pads with nulls so set() has a slot even when positions arrive out of order.
				// Example: with size 2 and position 4, three nulls raise the size to 5 and slot 4
				// then takes the view.
				views.add(null);
			}
			views.set(position, view);
		}

		// 设置各个控件的显示值
		holder.nameView.setText(data.get(position).get(nameKey));
		// The count string from the map is shown as is, with no formatting.
		holder.countView.setText(data.get(position).get(countKey));
		if (bitmaps[position] == null) {
			// 异步加载图片
			imageLoader.display(holder.photo,new PositionedImageListener(this,position), data.get(position).get(pathKey));
		}else{
			// 设置图片
			holder.photo.setImageBitmap(bitmaps[position]);
		}
		// 返回视图
		return view;
	}

	class ImageFileViewHolder {
		// 定义显示文件的相关内容控件
		public ImageView photo;
		public TextView countView;
		public TextView nameView;
	}
}
