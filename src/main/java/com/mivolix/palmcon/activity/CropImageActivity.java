/*
 * Loads the image named by the "PATH" extra, shows it for cropping, and lets the user rotate it
 * and confirm. On confirm, it takes a new file path from the crop helper, reads that file's size,
 * and opens PublishActivity for TYPE 2 (with width and height) or MusicRecordTwoActivity for TYPE
 * 3, then finishes. A failed load shows a toast and finishes. cropHelper is only created in
 * showBitmap, so the rotate and OK buttons depend on a successful load.
 */
package com.mivolix.palmcon.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ab.util.AbFileUtil;
import com.ab.view.cropimage.CropImageView;
import com.mivolix.palmcon.R;

import java.io.File;

/**
 * 描述：图片裁切 </br>
 */
public class CropImageActivity extends Activity implements View.OnClickListener{

	/**
	 * This starting value is replaced in initViews by the "PATH" extra.
	 */
	private String imagePath = "CropImageActivity";
	private CropImageView cropView;
	private com.ab.view.cropimage.a_2 cropHelper;
	private Bitmap sourceBitmap;
	private Button okButton,cancelButton,rotateLeftButton,rotateRightButton;

	/** 裁切后跳转的类型：2发布图片，3录制声音 */
	private int cropType = -1;

	public int screenWidth = 0;
	public int screenHeight = 0;

	/**
	 * 裁切使用的Handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler cropHandler = new CropHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);

		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only the reference is dropped; the bitmap is not recycled here.
		if (sourceBitmap != null) {
			sourceBitmap = null;
		}
	}

	private void initViews(){
		readScreenMetrics();
		//裁切类型
		cropType = getIntent().getIntExtra("TYPE", -1);
		//得到图片位置
		imagePath = getIntent().getStringExtra("PATH");
		cropView = (CropImageView) findViewById(R.id.crop_image);
		okButton = (Button)findViewById(R.id.okBtn);
		cancelButton  = (Button)findViewById(R.id.cancelBtn);
		rotateLeftButton  = (Button)findViewById(R.id.rotateLeft);
		rotateRightButton = (Button)findViewById(R.id.rotateRight);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		rotateLeftButton.setOnClickListener(this);
		rotateRightButton.setOnClickListener(this);

		//获得Bitmap
		File file = new File(imagePath);
		try{
			int sampleSize = 1;
			//缩略图的大小
			int maxSize = 500;
			//加载图片
			sourceBitmap = AbFileUtil.getBitmapFromSD(file, sampleSize,maxSize,maxSize);
			if(sourceBitmap == null){

				Toast.makeText(CropImageActivity.this, "没有找到图片", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				//显示图片
				showBitmap(sourceBitmap);
			}

		}catch (Exception e) {
			Toast.makeText(CropImageActivity.this, "没有找到图片", Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	/**
	 * 读取屏幕的大小
	 */
	private void readScreenMetrics(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * 显示图片
	 * @param bit
	 */
	private void showBitmap(Bitmap bit){
		cropView.c();
		cropView.setImageBitmap(bit);
		cropView.a(bit, true);
		// The helper is built with this activity's handler, so each loaded bitmap gets a new
		// helper.
		cropHelper = new  com.ab.view.cropimage.a_2 (this, cropView, cropHandler);
		cropHelper.a(bit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.rotateLeft:
			// rotateLeft passes 270 and rotateRight passes 90, so both are positive angles.
			cropHelper.a(270.0F);
			break;
			
		case R.id.rotateRight:
			cropHelper.a(90.0F);
			break;
			
		case R.id.okBtn:
			//切换界面
			String newPath = cropHelper.c(cropHelper.a());
			BitmapFactory.Options opts=new BitmapFactory.Options();
			// With default options, decodeFile also fills opts.outWidth and opts.outHeight, which
			// are sent on as "wight" and "height".
			BitmapFactory.decodeFile(newPath, opts);
			// Only types 2 and 3 start another screen and finish; any other value leaves this
			// screen open.
			switch (cropType){
				case 2:
					Intent intent1=new Intent(CropImageActivity.this,PublishActivity.class);
					intent1.putExtra("TYPE",2);
					intent1.putExtra("PATH",newPath);
					intent1.putExtra("wight",opts.outWidth);
					intent1.putExtra("height",opts.outHeight);
					startActivity(intent1);
					finish();
					break;
				case 3:
					Intent intent=new Intent(CropImageActivity.this,MusicRecordTwoActivity.class);
					intent.putExtra("TYPE",3);
					intent.putExtra("PATH",newPath);
					startActivity(intent);
					finish();
					break;
			}
			break;
		case R.id.cancelBtn:
			finish();
			break;
					
		default:
			break;
		}	
	}
}
