/*
 * Shows a web page in an embedded WebView. onCreate reads the URL and title from the launching
 * intent's extras, turns on JavaScript, DOM storage and no-cache loading, and starts the load with
 * a cancelable progress dialog on screen. Page callbacks go to AMWebViewClient, and JavaScript
 * alerts go to AlertChromeClient, which shows them as native dialogs. The back key walks the
 * WebView history before leaving the screen, and WebView timers pause and resume with the
 * activity. onActivityResult passes a picked file back through uploadCallback, but only if that
 * callback was set before the chooser started under REQUEST_FILE_CHOOSER.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.mivolix.palmcon.R;

public class AMWebInfoActivity extends BaseActivity {
	ProgressDialog progressDialog;
	private String webUrl = null;
	private String pageTitle = null;
	WebView webView = null;
	String pageNotFoundHtml = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.webvw);
		pageNotFoundHtml = "<html><body><h1>Page not find!</h1></body></html>";
		Intent intent = getIntent();
		// All setup, including finding webView, happens only when an intent is present; otherwise
		// webView stays null, which onKeyDown checks before using it.
		if (intent != null) {
			webUrl = intent.getStringExtra("url_web");
			pageTitle = intent.getStringExtra("web_title");
			setBarTitle(pageTitle);
			webView = (WebView) findViewById(R.id.webvw);
			getTitleBar().getLogoView().setImageResource(R.drawable.h5_back);
			/**
			 * 返回按钮监听
			 */
			getTitleBar().getLogoView().setOnClickListener(
					new AMWebInfoBackClickListener(this));
			WebSettings webSettings = webView.getSettings();
			// 设置支持Javascript
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webSettings.setAppCacheEnabled(false);
			webSettings.setDatabaseEnabled(true);
			webSettings.setDefaultTextEncodingName("UTF-8");
			webView.setWebChromeClient(new AlertChromeClient());
			// The dialog is shown before loadUrl so it covers the whole load, and
			// setCancelable(true) lets the back key dismiss it.
			progressDialog = ProgressDialog.show(AMWebInfoActivity.this, null, "加载中！");
			progressDialog.setCancelable(true);
			webView.setWebViewClient(new AMWebViewClient(this));
			webView.loadUrl(webUrl);
		}
	}

	/**
	 * Replaces the WebView's default alert with an app-styled AlertDialog that cannot be
	 * cancelled; returning true tells the WebView the alert has been handled.
	 */
	private class AlertChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {

			AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
			b.setTitle("掌护提示").setMessage(message)
					.setPositiveButton("确定", null);
			b.setCancelable(false);
			b.setIcon(R.drawable.ic_luncher1);
			b.create().show();
			// The JsResult is confirmed at once, so the page's script carries on without waiting
			// for the user to press the button.
			result.confirm();
			return true;
		}
	}

	// 监听返回键
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back first moves to the previous page in the WebView history; the default handling runs
		// only when there is no history or no WebView.
		if (webView != null && keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		super.onPause();
		// pauseTimers acts on every WebView in the process, not just this one, so it must be
		// matched by resumeTimers in onResume.
		webView.pauseTimers();
		// When the activity is finishing, the page is replaced by about:blank and the layout by an
		// empty FrameLayout, so the WebView stops its content and leaves the window.
		if (this.isFinishing()) {
			webView.loadUrl("about:blank");
			setContentView(new FrameLayout(this));
		}
	}

	protected void onResume() {
		super.onResume();
		webView.resumeTimers();
	}

	public ValueCallback<Uri> uploadCallback;

	public static final int REQUEST_FILE_CHOOSER = 1;

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only the file-chooser request is handled, and only while a callback is pending. A cancel
		// or a missing intent sends null so the page's chooser is released, and the callback is
		// cleared so it is answered once.
		if (requestCode == REQUEST_FILE_CHOOSER && null != uploadCallback) {
			Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
					: intent.getData();
			uploadCallback.onReceiveValue(result);
			uploadCallback = null;
		}
	}

}
