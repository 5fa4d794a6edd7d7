/*
 * Shows one image, loaded from the "url" extra, with a progress bar passed to the load listener
 * and a tap listener on the surrounding frame.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.mivolix.palmcon.R;

/**
* <p>Title: ShowPictureActivity.java</p>
*/
public class ShowPictureActivity extends Activity{

	private FrameLayout frameLayout;
	
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_picture);
		ImageView imageView=(ImageView) findViewById(R.id.image);
		ProgressBar bar=(ProgressBar) findViewById(R.id.loading);
		
		frameLayout=(FrameLayout) findViewById(R.id.framlayout);
		
		frameLayout.setOnClickListener(new FrameLayoutClickListener(this));
		
		// Memory and disk caching are off, so every opening loads the image again. An empty URI or
		// a failed load shows pic_error, and EXACTLY_STRETCHED scales the image to the exact
		// target size.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.pic_error)
		.showImageOnFail(R.drawable.pic_error)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).cacheInMemory(false).cacheOnDisk(false)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
		.build();
		
		imageLoader = ImageLoader.getInstance();
		// The shared loader needs a configuration before displayImage; the default one built from
		// this activity is used.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		String url = getIntent().getStringExtra("url");

		// The listener receives the progress bar along with the loading events.
		imageLoader.displayImage(url, imageView, displayOptions, new ImageLoadingListener(this, bar));


		
	}
	
	
	
}
