/*
 * Contact-us screen: it requests contact information through ApiClient.fetchContactInfo with a
 * LinkUsResponseHandler, and makes the business-phone and website rows clickable. The response
 * handler, LinkUsHandler and both click listeners receive this activity, so they can reach the
 * package-visible address, email, website and phone TextViews.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;

/***
 * 联系我们
 * 
 */
public class LinkUsActivity extends BaseActivity
{

	TextView addressView;
	TextView	emailView;
	TextView	netView;  //网址
	TextView businessPhoneView;  //商务电话
	private ApiClient accountApi;

	Handler uiHandler = new LinkUsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_linkus);
		setupTitle();
		// bindViews runs before initData, so every TextView is found before the request starts.
		bindViews();
		initData();
		bindClickListeners();
	}

	/***
	 * 设置标题栏
	 */
	private void setupTitle()
	{
		setTitleBarText("联系我们");
	}

	/*** 绑定视图 */
	private void bindViews()
	{
		addressView = (TextView) findViewById(R.id.tv_adddress);
		emailView = (TextView) findViewById(R.id.tv_email);
		netView  = (TextView) findViewById(R.id.tv_net);
		businessPhoneView = (TextView)findViewById(R.id.tv_business_phone);

	}

	/*** 初始化数据 */
	private void initData()
	{
		accountApi = new ApiClient(this);
		// The request starts in onCreate, so contact info is fetched again each time this activity
		// is created.
		accountApi.fetchContactInfo(new LinkUsResponseHandler(this), true);

	}

	/*** 绑定各种点击监听 */
	private void bindClickListeners()
	{
		businessPhoneView.setOnClickListener(new LinkUsPhoneClickListener(this));
		netView.setOnClickListener(new LinkUsWebsiteClickListener(this));

	}

}
