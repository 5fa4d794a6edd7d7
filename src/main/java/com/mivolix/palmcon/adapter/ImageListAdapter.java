package com.mivolix.palmcon.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ab.e.a_2;
import com.ab.util.AbFileUtil;
import com.ab.util.AbStrUtil;
import com.mivolix.palmcon.R;

import java.io.File;
import java.util.List;

public class ImageListAdapter extends BaseAdapter {

	private Context context = null;
	//图片链接地址列表
	private List<String> paths = null;
	//图片的宽高
	private int width,height;
	//图片加载器
	private a_2 imageLoader = null;

	public ImageListAdapter(Context context, List<String> paths,int width,int height) {
		this.context=context;
		this.paths = paths;
		this.width = width;
		this.height = height;
		//图片加载器
		imageLoader = new a_2(context);
		// The same width and height given here also size the image views in getView.
		imageLoader.e(this.width);
		imageLoader.f(this.height);
		imageLoader.a(R.drawable.image_loading);
		imageLoader.b(R.drawable.image_error);
		imageLoader.c(R.drawable.image_empty);
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageListViewHolder holder = null;
		if (convertView == null) {
			holder = new ImageListViewHolder();
			// The row is built in code rather than inflated, and the holder keeps the two image
			// views it creates.
			LinearLayout layout =new LinearLayout(context);
			convertView = layout;
			//定义一个布局居中
			RelativeLayout	imgLayout = new RelativeLayout(context);

			//插入ImageView
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageView imageBackgroundView = new ImageView(context);
			imageBackgroundView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			holder.image = imageView;
			holder.background = imageBackgroundView;
			//设置外面契合界面，里面居中
			LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			linearParams.gravity = Gravity.CENTER;

			// One params object is used for both image views, so they share the size and the
			// centring rules.
			RelativeLayout.LayoutParams iLayoutParams=new RelativeLayout.LayoutParams(width, height);
			//在RelativeLayout中居中摆放
			iLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
			iLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
			//imgLayout
			imgLayout.addView(imageView, iLayoutParams);
			imgLayout.addView(imageBackgroundView,iLayoutParams);

			layout.addView(imgLayout,linearParams);

			convertView.setTag(holder);
		} else {
			holder = (ImageListViewHolder) convertView.getTag();
		}
		
		// Both views are cleared first so a recycled row never keeps the previous path's image,
		// whichever branch runs below.
		holder.image.setImageBitmap(null);
		holder.background.setBackgroundDrawable(null);
		//路径
		String path = paths.get(position);
		if(!AbStrUtil.isEmpty(path)){
			//通过图片地址路径来获取图片
			Bitmap bitmap = com.ab.a.a.b_2.a().a(path);
			if(bitmap == null){
				// The loading drawable is set before any branch, so a remote load has something to
				// show while fetching, and the local branches replace it at once.
				holder.image.setImageResource(R.drawable.image_loading);
				
				// indexOf matches the scheme anywhere in the string, not only as a prefix.
				if (path.indexOf("http://") != -1 || path.indexOf("https://") != -1) {
					imageLoader.a(holder.image, path);
				}else if(path.indexOf("/") == -1){
					// Example: "abc" throws NumberFormatException at parseInt and falls to
					// image_error. A numeric value that is no valid resource fails in getDrawable
					// and lands there too.
					int resId = 0;
					try {
						resId = Integer.parseInt(path);
						holder.image.setImageDrawable(context.getResources().getDrawable(resId));
					} catch (Exception e) {
						holder.image.setImageResource(R.drawable.image_error);
					}
				}else{
					//根据指定的宽和高来获取本地存储的图片
					bitmap = AbFileUtil.getBitmapFromSD(new File(path),1,width,height);
					if(bitmap != null){
						holder.image.setImageBitmap(bitmap);
					}else{
						holder.image.setImageResource(R.drawable.image_empty);
					}
				}
			}else{
				holder.image.setImageBitmap(bitmap);
			}
		}else{
			holder.image.setImageResource(R.drawable.image_empty);
		}

		holder.image.setAdjustViewBounds(true);
		
		return convertView;
	}

	/**
	 * 方法描述：在指定位置添加
	 * @param position
	 * @param path
	 */
	public void insertPath(int position,String path){
		// List.add(index, ...) throws IndexOutOfBoundsException when position is greater than the
		// list size.
		paths.add(position,path);
		notifyDataSetChanged();
	}
	
	
	/**
	 * 方法描述：添加图片列表
	 * @param paths
	 */
	public void addPaths(List<String> paths){
		// Appends to the list given to the constructor, so the caller's list grows too.
		this.paths.addAll(paths);
		notifyDataSetChanged();
	}
	
	
	/**
	 * 方法描述：清空图片列表
	 */
	public void clearPaths(){
		paths.clear();
		notifyDataSetChanged();
	}
	
	public static class ImageListViewHolder{
		public ImageView image;
		public ImageView background;
	}

}
