/*
 * Shows a list of VideoItem entries as rows with a thumbnail, device name, online label and a live
 * time range. getView inflates a row only when none is passed in for reuse and keeps its views in
 * a VideoHolder. It then looks up a thumbnail in the BitmapCache under a per-row key, falling back
 * to a default live picture when nothing is cached. The same begin and end values from playTimes
 * are shown on every row.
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

import com.ab.e.a_2;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.model.VideoItem;
import com.mivolix.palmcon.utils.BitmapCache;

import java.util.List;
import java.util.Map;

public class VideoListAdapter extends BaseAdapter{
	private Context context;
	private List<VideoItem> videoList;
	private Map<String, String> playTimes;
	private BitmapCache bitmapCache;
	private a_2 imageLoader = null;
	
	public VideoListAdapter(Context context,List<VideoItem> videoList,Map<String, String> playTimes){
		this.context=context;
		this.videoList=videoList;
		this.playTimes = playTimes;
		bitmapCache = new BitmapCache();
		imageLoader = new a_2(context);
		imageLoader.e(200);
		imageLoader.f(200);
		imageLoader.a(R.drawable.pic_load_error_home);
		imageLoader.b(R.drawable.pic_load_error_home);
		imageLoader.c(R.drawable.pic_load_error_home);
	}
	
	@Override
	public int getCount() {
		return videoList==null?0:videoList.size();
	}

	@Override
	public Object getItem(int position) {
		return videoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.list_item_live, parent,false);
            holder=new VideoHolder();
            holder.image=(ImageView) convertView.findViewById(R.id.iv);
            holder.name = (TextView) convertView.findViewById(R.id.text_name);
            holder.time = (TextView) convertView.findViewById(R.id.text_time);
            holder.line = (TextView) convertView.findViewById(R.id.text_line);
            convertView.setTag(holder);
		}else{
			holder=(VideoHolder)convertView.getTag();
		}
		
		// The key joins peer id, device id and position as text; peer id 12, device id 7 at
		// position 3 gives "1273".
		String key=String.valueOf(videoList.get(position).getMedia_peer_id())+videoList.get(position).getMedia_device_id()+position;
		Bitmap bitmap=bitmapCache.getBitmap(key);
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap);
		}else {
			holder.image.setImageResource(R.drawable.pic_video_live_default);
		}

		holder.name.setText(videoList.get(position).getMedia_device_name());
		// Only state 0 reads as offline; every other value shows online.
		if(videoList.get(position).state==0){
			holder.line.setText("离线");
		}else{
			holder.line.setText("在线");
		}
		// With a null map the time view is hidden; a map missing either key prints null in its
		// place through string concatenation.
		if(playTimes!=null){
			holder.time.setText("正在直播"+playTimes.get("begin")+"-"+playTimes.get("end"));
		}else
			holder.time.setVisibility(View.GONE);
		return convertView;
	}
	
	static class VideoHolder{
		ImageView image;
		TextView name;
		TextView time;
		TextView line;
	}

}
