package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.mivolix.palmcon.R;

/**
* <p>Title: ShowPictureActivity.java</p>
*/
public class ShowPictureActivity extends Activity{

	private FrameLayout frameLayout;
	
	private c_2 displayOptions;
	private d_2 imageLoader;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_picture);
		ImageView imageView=(ImageView) findViewById(R.id.image);
		// The progress bar goes to the load listener together with the image view.
		ProgressBar bar=(ProgressBar) findViewById(R.id.loading);
		
		frameLayout=(FrameLayout) findViewById(R.id.framlayout);
		
		frameLayout.setOnClickListener(new FrameLayoutClickListener(this));
		
		displayOptions = new c_2.a_2()
		.c(R.drawable.pic_error)
		.d(R.drawable.pic_error)
		.a(com.a.a.b.a.d_2.EXACTLY_STRETCHED).b(false).d(false)
		.e(true)
		.a(Bitmap.Config.RGB_565)//设置图片的解码类型
		.d();
		
		imageLoader = d_2.a();
		imageLoader.a(e_2.a(this));
		// The address comes only from the "url" extra; when the extra is missing, url is null.
		String url = getIntent().getStringExtra("url");

		imageLoader.a(url, imageView, displayOptions, new PictureLoadListener(this, bar));


		
	}
	
	
	
}
