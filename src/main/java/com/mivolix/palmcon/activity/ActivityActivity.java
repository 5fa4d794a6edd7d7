/*
 * Shows the detail page of a banner item in a WebView: onCreate reads targetId and type from the
 * "bundle" extra, builds the detail URL from them, sets up zoom and wide-viewport layout, and
 * loads the page.
 */
package com.mivolix.palmcon.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolix.palmcon.R;

import java.text.SimpleDateFormat;

public class ActivityActivity extends BaseActivity {
	private ImageView bannerImage;
	private TextView activityText;
	private TextView timeText;
	private TextView feesText;
	private TextView introText;
	private TextView positionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.webvw);
		setBarTitle("详情");
		Intent intent = getIntent();
		// The intent must carry a "bundle" extra; getInt returns 0 for a missing targetId or type,
		// and that 0 goes into the URL.
		Bundle bundle = intent.getBundleExtra("bundle");
		String url;
		int targetId = bundle.getInt("targetId");
		int type = bundle.getInt("type");
		// Both values are appended as path segments; for example, targetId 12 and type 3 end the
		// URL with /id/12/type/3.
		url = "http://203.0.113.10/home/banner/view/id/"+targetId+"/type/"+type;
		WebView webView = (WebView) findViewById(R.id.webvw);
		WebSettings webSettings = webView.getSettings();
		// 设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAppCacheEnabled(false);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		// Wide viewport together with overview mode first fits the page width to the screen, and
		// the zoom settings above still let the user zoom in.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.loadUrl(url);
	}

	@SuppressLint("SimpleDateFormat")
	public String formatDate(long now) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		return sdf.format(now * 1000);
	}

	/**
	 * Looks up the banner image and the text views for time, title, fees, introduction and
	 * position by their ids.
	 */
	private void bindViews() {
		bannerImage = (ImageView) findViewById(R.id.img);
		timeText = (TextView) findViewById(R.id.time);
		activityText = (TextView) findViewById(R.id.activity);
		feesText = (TextView) findViewById(R.id.fees);
		introText = (TextView) findViewById(R.id.introduction);
		positionText = (TextView) findViewById(R.id.postionText);
	}
}
