/*
 * Shows a picture, a sound or a video, chosen by the "TYPE" extra (2, 3 or 4). It uses "PATH" for
 * the image or first frame and "SOURCE_URL" for the media, the same keys MusicRecordTwoActivity
 * sends with TYPE 3. Each case makes only its own view visible, and any other type leaves the
 * layout showing none of them.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ab.util.AbImageUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.PictureEncoder;
import com.mivolix.palmcon.media.MusicView;
import com.mivolix.palmcon.media.VideoView;

import java.io.File;

/**
 * 预览
 */
public class PreviewActivity extends BaseActivity {
	private int type = -1;
	private String path;
	private String sourceUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_preview);
		Intent i = getIntent();
		type = i.getIntExtra("TYPE", -1);
		switch (type) {
		case 2:
			setTitleText("图片");
			ImageView iv = (ImageView) findViewById(R.id.iv_picture);
			iv.setVisibility(View.VISIBLE);
			path = i.getStringExtra("PATH");
			// Decoding is handed to PictureEncoder, which gets the local file path.
			iv.setImageBitmap(PictureEncoder.decodeSampledBitmap(path));
			break;
		case 3:
			setTitleText("声音");
			sourceUrl = i.getStringExtra("SOURCE_URL");
			path = i.getStringExtra("PATH");
			MusicView mv = (MusicView) findViewById(R.id.mv_sound);
			mv.setVisibility(View.VISIBLE);
			mv.setSourceUrl(sourceUrl);
			// For sound and video, PATH names a still image used as the first frame, while
			// SOURCE_URL goes to the player view.
			mv.setFirstFrame(AbImageUtil.getBitmap(new File(path)));
			break;
		case 4:
			setTitleText("视频");
			sourceUrl = i.getStringExtra("SOURCE_URL");
			path = i.getStringExtra("PATH");
			VideoView vv = (VideoView) findViewById(R.id.vv_video);
			vv.setVisibility(View.VISIBLE);
			vv.setSourceUrl(sourceUrl);
			vv.setFirstFrame(AbImageUtil.getBitmap(new File(path)));
			break;
		default:
			break;
		}
	}
}
