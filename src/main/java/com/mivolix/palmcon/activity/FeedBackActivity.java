/*
 * Shows a feedback form with an advice field and a contact field, and hands submission to
 * FeedBackSubmitClickListener. That listener and FeedBackHandler both receive this activity, so
 * they can reach the package-visible inputs, goodView, feedbackApi and uiHandler.
 */
package com.mivolix.palmcon.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient2;

/***
 * 用户反馈界面
 * 
 */

public class FeedBackActivity extends BaseActivity
{

	/**
	 * Fields are package-visible for the helpers that receive this activity, such as
	 * FeedBackSubmitClickListener.
	 */
	EditText adviceInput;
	EditText contactInput;
	TextView goodView;
	private Button submitButton;
	ApiClient2 feedbackApi;
	// 消息处理
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new FeedBackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Inflation must come before initViews, because findViewById searches the inflated layout
		// and would otherwise return null views.
		setAbContentView(R.layout.activity_feedback);
		setTitleBarText("意见反馈");
		initViews();
		initListeners();
		feedbackApi = new ApiClient2(this);
	}

	/***
	 * 初始化界面
	 */
	private void initViews()
	{
		adviceInput = (EditText) findViewById(R.id.et_advice);
		contactInput = (EditText) findViewById(R.id.et_contact);
		goodView = (TextView) findViewById(R.id.tv_show_good);
		submitButton = (Button) findViewById(R.id.btn_submit);

	}

	/*** 设置各种监听 */
	private void initListeners()
	{
		submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));

	}

}
