/*
 * Shows the user agreement page in a WebView with scripts and DOM storage enabled and caching off,
 * so each visit fetches the page from the network. A cancelable progress dialog is shown before
 * loading starts. The back key steps through the page history before leaving the screen.
 */
package com.mivolix.palmcon.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivolix.palmcon.R;

public class UseragreementActivity extends BaseActivity {
	WebView webView;
	ProgressDialog progressDialog;
	private String userAgreementUrl="http://203.0.113.10/home/index/user_deal";
	String errorHtml="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.webvw);
		this.setTitleText("用户协议");
		errorHtml="<html><body><h1>Page not find!</h1></body></html>";
		webView = (WebView)findViewById(R.id.webvw);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);//如果页面中有script标签的话，必须要设置支持js，否则虽然能够加载script脚本，但是不能执行
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// LOAD_NO_CACHE, together with the disabled app cache, means a fresh copy is requested on
		// every open.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAppCacheEnabled(false);
		webSettings.setDatabaseEnabled(true);
		// 设置编码
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Cancelable so the user can dismiss it with back if loading stalls.
		progressDialog = ProgressDialog.show(this, null, "加载中！");
		progressDialog.setCancelable(true);
		webView.setWebViewClient(new UseragreementWebViewClient(this));
		webView.loadUrl(userAgreementUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 如果返回的keyCode是返回键，但是要回退的页面不是网页了，那么直接关闭Activity	
		if(webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}	
	
}
