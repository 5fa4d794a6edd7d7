/*
 * Composes and submits a post of one of four kinds, chosen by the integer "TYPE" extra: 1 text, 2
 * picture, 3 sound, 4 video. onCreate copies the extras into path, sourceUrl, width and height and
 * shows a thumbnail. The preview click and publish later read those same fields, so they must be
 * set first. Tags come back from AddTableActivity into the tags list through onActivityResult, and
 * joinTags flattens that list for every upload call. Text is checked by checkDescription before it
 * is sent; the media kinds show a loading dialog and pass the raw description to ApiClient2.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.util.AbFileUtil;
import com.ab.util.AbImageUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient2;
import com.mivolix.palmcon.api.PictureEncoder;
import com.mivolix.palmcon.customview.LoadingDialog2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PublishActivity extends AbActivity implements View.OnClickListener {
	

	private Button cancelButton;
	private Button publishButton;
	private Button titleButton;
	private EditText descriptionEdit;
	private RelativeLayout shotcutLayout;
	private ImageView shotcutPic;
	private ImageView playIcon;
	private LinearLayout tagsLayout;
	private TextView addTextView;
	
	/**
	 * -1 means no kind was chosen; publish and the preview click do nothing for it or for any
	 * value outside 1 to 4.
	 */
	private int type=-1;

	/**
	 * Local image shown as the thumbnail and passed to preview and upload; for video it is a PNG
	 * that onCreate writes from a frame of the clip.
	 */
	private String path;
	private int width;
	private int height;
	/**
	 * Media location for sound and video, sent with the upload and to the preview; left unset for
	 * text and picture posts.
	 */
	private String sourceUrl;
	
	private ApiClient2 uploader;
	private ArrayList<String> tags;
	
	LoadingDialog2 loadingDialog;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		tags=new ArrayList<String>();
		
		cancelButton=(Button) findViewById(R.id.btn_cancel);
		publishButton=(Button) findViewById(R.id.btn_publish);
		titleButton = (Button) findViewById(R.id.btn_title);
		descriptionEdit=(EditText) findViewById(R.id.et_description);
		shotcutLayout=(RelativeLayout) findViewById(R.id.rl_shotcut);
		shotcutPic=(ImageView) findViewById(R.id.iv_shotcut_pic);
		playIcon=(ImageView) findViewById(R.id.iv_play);
		tagsLayout=(LinearLayout) findViewById(R.id.ll_tags);
		addTextView=(TextView) findViewById(R.id.addText);
		cancelButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		shotcutLayout.setOnClickListener(this);
		addTextView.setOnClickListener(this);
		uploader=new ApiClient2(this);
		Intent intent=getIntent();
		type = intent.getIntExtra("TYPE", -1);
		switch (type) {
		case 1:
			titleButton.setText("发表文字");
			// Text posts have no media, so the thumbnail area is hidden, and its click is then not
			// reachable.
			shotcutLayout.setVisibility(View.GONE);
			
			break;
		case 2:
			titleButton.setText("发表图片");
			path=intent.getStringExtra("PATH");
			playIcon.setVisibility(View.GONE);
			// Dimensions come from the "wight" and "height" extras and default to 0 when absent;
			// they go unchanged into the picture upload.
			width=intent.getIntExtra("wight", 0);
			height=intent.getIntExtra("height", 0);
			Bitmap bitmap=PictureEncoder.decodeSampledBitmap(path);
			shotcutPic.setImageBitmap(bitmap);
			
			break;

		case 3:
			titleButton.setText("发表声音");
			sourceUrl=intent.getStringExtra("SOURCE_URL");
			path=intent.getStringExtra("PATH");
			Bitmap defaultBitmap=AbImageUtil.getBitmap(new File(path));
			shotcutPic.setImageBitmap(defaultBitmap);
			break;

		case 4:
			titleButton.setText("发表视频");
			sourceUrl=intent.getStringExtra("SOURCE_URL");
			// The "PATH" extra is joined directly to the file name, so it must already end with a
			// separator: "dir/" gives "dir/temppic.png".
			path=intent.getStringExtra("PATH")+"temppic.png";
			MediaMetadataRetriever retriver=new MediaMetadataRetriever();
			retriver.setDataSource(sourceUrl);
			// With no argument the retriever picks the frame itself; the same bitmap is both shown
			// and saved, so the upload has a cover image at path.
			Bitmap bitmap_shotcut = retriver.getFrameAtTime();
			shotcutPic.setImageBitmap(bitmap_shotcut);
			AbFileUtil.writeBitmapToSD(path, bitmap_shotcut, true);
			// release frees the retriever's native resources; the catch is needed because release
			// is declared to throw IOException.
			try {
				retriver.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		default:
			
			break;
		}
	}

	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_publish:
			publish(type);
			break;
		case R.id.rl_shotcut:
			// Only media kinds have a preview; sound and video also need the source location,
			// while a picture is previewed from path alone.
			if (type>=2&&type<=4) {
				Intent intent=new Intent(PublishActivity.this,PreviewActivity.class);
				intent.putExtra("TYPE", type);
				intent.putExtra("PATH", path);
				switch (type) {
				case 3:
				case 4:
					intent.putExtra("SOURCE_URL", sourceUrl);
					break;

				default:
					break;
				}
				startActivity(intent);
			}
			break;
		case R.id.addText:
			// Empties the list and the shown tags before the picker opens; both are refilled only
			// when the picker returns data.
			tags.removeAll(tags);
			tagsLayout.removeAllViews();
			startActivityForResult(new Intent(PublishActivity.this, AddTableActivity.class), 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request or result code is accepted; a null data intent leaves the tag list and its
		// views empty, as they were cleared when the picker opened.
		if (data != null) {
			Bundle bundle=data.getBundleExtra("bundle");
			tagsLayout.removeAllViews();
			// The returned list replaces the field outright, so joinTags later sends exactly what
			// the picker returned.
			tags=(ArrayList<String>) bundle.getSerializable("list");
			// One LayoutParams object is shared by every tag view; weight 1 spreads the tags
			// across the row, and the margins are 8 pixels.
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.weight=1;
			layoutParams.leftMargin=8;
			layoutParams.topMargin=8;
			layoutParams.rightMargin=8;
			for (int i = 0; i < tags.size(); i++) {
				TextView tx=new TextView(this);
				tx.setLayoutParams(layoutParams);
				tx.setText(tags.get(i));
				tagsLayout.addView(tx);
			}
			
		}
	}



	/**
	 * 各类型上传内容
	 */
	private void publish(int type) {
		switch (type) {
		case 1:
			// Only text posts are length-checked; a null result, whose toast has already been
			// shown, stops the submit. checkDescription then runs a second time to get the value.
			if (!TextUtils.isEmpty(checkDescription())) {
				uploader.submitTextPost(checkDescription(), joinTags(), new PublishResultCallback(PublishActivity.this), true);
			}
			break;
		case 2:
			// Media posts show the loading dialog first and send the description exactly as typed,
			// even when it is empty, with no length check.
			showLoadingDialog();
			uploader.submitMediaPost(descriptionEdit.getText().toString(), width, height, joinTags(), path, new PublishResultCallback(PublishActivity.this), true);
			break;
		case 3:
			showLoadingDialog();
			// Sound goes through uploadVideo like video does, but with its own two leading numbers
			// and with SoundPublishCallback.
			uploader.uploadVideo(2, 3, descriptionEdit.getText().toString(), joinTags(), path, sourceUrl, new SoundPublishCallback(PublishActivity.this), true);
			break;
		case 4:
			showLoadingDialog();
			uploader.uploadVideo(3, 4, descriptionEdit.getText().toString(), joinTags(), path, sourceUrl, new PublishResultCallback(PublishActivity.this), true);
			break;

		default:
			break;
		}
	}

	/**
	 * 检测描述字数大小
	 */
	private String checkDescription() {
		// Returns the text only when its length is 5 to 500 inclusive; otherwise it shows a toast
		// and returns null. For example, "abcd" (4) gives null and "hello" (5) is returned.
		String descriptionString=null;
		if (TextUtils.isEmpty(descriptionEdit.getText()) ) {
			Toast.makeText(PublishActivity.this, "描述不能为空！", Toast.LENGTH_SHORT).show();
		}else {
			int length=descriptionEdit.getText().toString().length();
			if (length>=5&&length<=500) {
				descriptionString = descriptionEdit.getText().toString();
			}else {
				Toast.makeText(PublishActivity.this, "文字范围为5-500之间！", Toast.LENGTH_SHORT).show();
			}
		}
		return descriptionString;
	}
	
	/**
	 * 加载对话框
	 */
	private void showLoadingDialog() {
		// Each call builds a new dialog and replaces the field; touching outside does not cancel
		// it.
		loadingDialog = new LoadingDialog2(this, R.style.Customdialog);
		loadingDialog.setContentView(R.layout.custom_dialog);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}
	
	private String joinTags() {
		// Each tag is followed by "|", the last one included: ["a","b"] gives "a|b|". A null or
		// empty list gives null, which is passed to the upload calls as it is.
		String joinString=null;
		if (tags!=null&&tags.size()>0) {
			StringBuilder tagsStringBuilder=new StringBuilder();
			for (int i = 0; i < tags.size(); i++) {
				tagsStringBuilder.append(tags.get(i));
				tagsStringBuilder.append("|");
			}
			joinString=tagsStringBuilder.toString();
		}
		return joinString;
	}
	
	
	
}
