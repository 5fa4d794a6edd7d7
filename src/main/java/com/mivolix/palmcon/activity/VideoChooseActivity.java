/*
 * Lists the device's videos from VideoQuery and builds 120 by 120 thumbnails on a background task,
 * adding each to the adapter as it is made. When the activity is recreated, the finished
 * thumbnails are handed over through onRetainNonConfigurationInstance. loadThumbnails reuses them
 * only if there is at least one per video; otherwise the task runs again from the start. The video
 * list and videoCount are fixed once in onCreate, and the task loop relies on both.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.adapter.VideoAdapter;
import com.mivolix.palmcon.core.VideoQuery;
import com.mivolix.palmcon.model.LoadedImage;
import com.mivolix.palmcon.model.Video;

import java.util.List;

public class VideoChooseActivity extends Activity{
	List<Video> videos ;
	int videoCount;
	ListView videoList;
	VideoAdapter videoAdapter;	
	public VideoChooseActivity activity=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videochoose);
		activity =this;
		VideoQuery query = new VideoQuery(activity);
		videos = query.getVideos();
		videoCount=videos.size();
		videoAdapter = new VideoAdapter(this,videos);
		videoList = (ListView) findViewById(R.id.listview);
		RelativeLayout emptyView = (RelativeLayout) findViewById(R.id.ll_no_right);
		// The empty view is shown instead when the query finds no videos.
		videoList.setEmptyView(emptyView);
		videoList.setAdapter(videoAdapter);
		videoList.setOnItemClickListener(new VideoChooseItemClickListener(activity));	
		loadThumbnails();
	}
	
	
	private void loadThumbnails(){
		Object retained = getLastNonConfigurationInstance();
		if(retained==null){
			new ThumbnailTask().execute();
		}else{
			LoadedImage[] saved = (LoadedImage[])retained;
			// A video with no thumbnail publishes nothing, so a saved array can be shorter: with 5
			// videos and one failed thumbnail, 4 < 5 and every thumbnail is made again.
			if(saved.length<videoCount){
				new ThumbnailTask().execute();
			}else{
				for(LoadedImage image:saved){
					addImages(image);
				}
			}
		}
	}
	
	private void addImages(LoadedImage... images){
		for(LoadedImage image : images){
			videoAdapter.addImage(image);
			// notifyDataSetChanged is called per image so the list redraws as each thumbnail
			// arrives.
			videoAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public Object onRetainNonConfigurationInstance(){
		// Copies whatever images the adapter holds, including a partial set if the task was still
		// running, which loadThumbnails then treats as incomplete.
		int count = videoAdapter.getImages().size();
		LoadedImage[] list = new LoadedImage[count];
		for(int i=0;i<count;i++){
			list[i] = videoAdapter.getImages().get(i);
		}
		return list;
	}
	
	//创建缩略图
	private Bitmap createThumbnail(String path,int width,int height, int mode){
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, mode);
		// OPTIONS_RECYCLE_INPUT frees the full-size frame once the 120 by 120 thumbnail is made.
		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width,height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;		
	}
	
	class ThumbnailTask extends AsyncTask<Object, LoadedImage, Object>{

		@Override
		public void onProgressUpdate(LoadedImage... values){
			addImages((LoadedImage[])values);
		}
		@Override
		protected Object doInBackground(Object... params) {
			for(int i=0;i<videoCount;i++){
				String path = videos.get(i).getPath();
				int width = 120;
				int height = 120;
				Bitmap bitmap = createThumbnail(path, width, height,MediaStore.Images.Thumbnails.MINI_KIND);
				// Videos whose thumbnail could not be made are skipped rather than given a
				// placeholder.
				if(bitmap !=null){
					LoadedImage image = new LoadedImage(bitmap);
					publishProgress(new LoadedImage[]{image});
				}
			}
			return null;
		}
		public void addImages(LoadedImage... images){
			VideoChooseActivity.this.addImages(images);
		}
		
	}



	

}
