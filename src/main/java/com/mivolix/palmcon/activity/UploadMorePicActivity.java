/*
 * Lets the user collect pictures for a post, either from the camera or from a picker that answers
 * with a "com.files" broadcast, and shows a thumbnail for each. It also gathers the tags returned
 * by a tag screen. Every accepted path is appended to imagePaths and gets an ImageView in
 * selectedImageLayout, so the list and the row stay in step. Tags are merged into selectedTags
 * without duplicates. The broadcast receiver lives from onCreate to onDestroy, and the listeners
 * are bound only after the views and photoManager exist.
 */
package com.mivolix.palmcon.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.api.PictureEncoder;
import com.mivolix.palmcon.core.ImageLoadListener;
import com.mivolix.palmcon.customview.LoadingDialog;
import com.mivolix.palmcon.utils.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.videolan.libvlc.UncaughtException;

public class UploadMorePicActivity extends Activity {

	
	private Button rightButton;
	private ImageButton chooseButton;
	private TextView addTextView;
	
	EditText descriptionEdit;
	private LinearLayout  tagsLayout,selectedImageLayout;
	
	public static final int REQUEST_CAMERA = 1;
	public static final int REQUEST_TAGS = 2;
	
	private String currentPhotoPath;
	
	private FileReceiver fileReceiver;
	
	private ImageLoader imageLoader;
	
	/**
	 * imagePaths holds every picture chosen so far, in the order it was added; selectedTags holds
	 * distinct tags in the order they were first received.
	 */
	ArrayList<String> selectedTags,imagePaths;
	
	ApiClient2 photoManager;
	
	LoadingDialog loadingDialog;
	
	boolean uploading=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UncaughtException.getInstance().setContext(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activity_upload_pic);
		
		loadingDialog=new LoadingDialog(UploadMorePicActivity.this, 220, 64, R.layout.layout_dialog,R.style.Theme_dialog);
		
		TextView textView = (TextView)findViewById(R.id.tv_title);
		textView.setText("发表图片");
		
		descriptionEdit = (EditText) findViewById(R.id.et_description);
		
		tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);
		
		rightButton = (Button) findViewById(R.id.btn_right);
		
		addTextView = (TextView) findViewById(R.id.addText);
		
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("发表");
		rightButton.setTextColor(this.getResources().getColor(R.color.blue));
		
		imagePaths = new ArrayList<String>();
		selectedTags = new ArrayList<String>();

		selectedImageLayout = (LinearLayout) findViewById(R.id.selected_image_layout);
		selectedImageLayout.removeAllViews();
		chooseButton = (ImageButton) findViewById(R.id.ibtn_choose);	
		
		//初始化 ApiClient
		photoManager = new ApiClient2(this);
		
		//注册广播接收
		fileReceiver=new FileReceiver();
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("com.files");
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(fileReceiver, intentFilter);
		
        //缩略图加载器
        imageLoader = new ImageLoader(this);
        
        // imagePaths was just created empty, so this call adds no views; pictures appear only
        // through the receiver or a camera result.
        if(getIntent()!= null){
        	showSelectedImages(imagePaths);
        }
		// Called last because the listeners use photoManager, rightButton, chooseButton and
		// addTextView, all of which are assigned above.
		setupListeners();
	}
	
	public void click(View v){
		finish();
	}
	
	//======================================================================
		
  	void showLoading(boolean pause){
  		loadingDialog.setCancelable(false);
  		loadingDialog.show();
		TextView messageTextView = (TextView) loadingDialog.findViewById(R.id.message);
		messageTextView.setText("正在载入数据...");
	}

	
	/**
	 * 绑定各种事件监听代码在这里
	 */
	private void setupListeners(){
		//设置上传监听器
		photoManager.setListener(photoCallback);
		//上传按钮的点击动作
		rightButton.setOnClickListener(new UploadClickListener(this));

		chooseButton.setOnClickListener(new MorePicPickerClickListener(this));
		
		addTextView.setOnClickListener(new AddPictureClickListener(this));

	}

	/**
	 * 接收选中文件的广播
	 */
	private class FileReceiver extends BroadcastReceiver{
		private ArrayList<String> receivedFiles;
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent!=null){
                Bundle bundle=intent.getExtras();
                // Every path in this broadcast is appended to imagePaths, but only these new paths
                // are drawn below, so pictures already in the row are not drawn twice.
                receivedFiles=bundle.getStringArrayList("files");
                
                for(String path : receivedFiles)
                	imagePaths.add(path);
                	
                showSelectedImages(receivedFiles);
            } 
		}
	}
	
	/**
	 * 将所有的tags拼接起来
	 */
	final String joinTags(){
		
		// Returns null rather than an empty string when no tag is selected; for example,
		// ["a","b","c"] becomes "a|b|c", with no separator after the last tag.
		if(selectedTags!= null && selectedTags.size() > 0){
			
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<selectedTags.size();i++){
				sb.append(selectedTags.get(i));
				if(i != selectedTags.size()-1)
					sb.append("|");//多个tag的分割符
			}
			return sb.toString();
		}
		return null;
	}
	

	/**
	 * 创建一个Image文件
	 */
	@SuppressLint("SimpleDateFormat")
	final File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "sheqing_" + timeStamp + ".jpg";
		File file = new File(PictureEncoder.getPictureDir(), imageFileName);
        // currentPhotoPath is what the REQUEST_CAMERA branch of onActivityResult reads later, so
        // this must run before the camera is started for that request.
        currentPhotoPath = file.getAbsolutePath();
		return file;
	}
	
	/**
	 * 显示选中的图片
	 */
	private void showSelectedImages(ArrayList<String> receivedFiles) {
		// An empty list draws nothing; a file that throws FileNotFoundException is skipped while
		// the rest are still shown.
		if(!receivedFiles.isEmpty()){
			for(String file : receivedFiles){
				try {
					ImageView imageView = createImageView(file);
					selectedImageLayout.addView(imageView);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
	@SuppressLint("NewApi")
	public ImageView createImageView(String path) throws FileNotFoundException {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(mParams);
		imageView.setBackgroundResource(R.drawable.imgbg);
		imageView.setAlpha(100.0F);
		// imageLoader fills the view from path and reports through loadListener; the view is
		// returned for the caller to add to the layout.
		imageLoader.display(imageView, loadListener, path);
        return imageView;
    }
	
	/**
	 * Field initializers such as this one and photoCallback run when the activity is constructed,
	 * before onCreate, so both are non-null when setupListeners uses them.
	 */
	ImageLoadListener loadListener = new ImageViewBinder(this);
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must match the registerReceiver call in onCreate.
		unregisterReceiver(fileReceiver);
		photoCallback = null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		case REQUEST_CAMERA:			
				// resultCode is not checked; whether the file exists decides if a picture was
				// taken, so a capture that left no file adds nothing.
				String imagePath = currentPhotoPath;
				try {
					File file = new File(imagePath);
					if(file.exists()){
						ImageView imageView = createImageView(imagePath);
						selectedImageLayout.addView(imageView);
						imagePaths.add(imagePath);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			break;
		case REQUEST_TAGS:
			// With a null intent this branch reaches the return below and skips
			// super.onActivityResult; otherwise the break leads to it.
			if(intent!=null){		
				Bundle bundle=intent.getBundleExtra("bundle");
		        tagsLayout.removeAllViews();
				if(bundle !=null){
					@SuppressWarnings("unchecked")
					ArrayList<String> receivedTags = (ArrayList<String>) bundle.getSerializable("list");
					// Merges without duplicates: with selectedTags [a] and received [a, b], the
					// result is [a, b].
					for (int j = 0; j < receivedTags.size(); j++) {
						if(!selectedTags.contains(receivedTags.get(j))){
							selectedTags.add(receivedTags.get(j));
						}
						
					}
				}
				
				LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				StringBuffer stringBuffer=new StringBuffer();
				for (int i = 0; i < selectedTags.size(); i++) {
					String tag=selectedTags.get(i);
					stringBuffer.append(tag).append(" ");
				}
				// All tags are drawn as one TextView, for example "a b " for [a, b]; tagsLayout
				// was cleared above, so the row never keeps an older copy.
				if(!TextUtils.isEmpty(stringBuffer.toString().trim())){
					TextView textView=new TextView(this);
					textView.setLayoutParams(layoutParams);
					textView.setText(stringBuffer.toString());
					tagsLayout.addView(textView);
				}
				break;
			}
			return;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	private ApiClient2.ResultCallback photoCallback = new UploadDoneListener(this);
	
}
