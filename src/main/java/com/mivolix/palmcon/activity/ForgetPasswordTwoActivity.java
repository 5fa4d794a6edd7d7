/*
 * Second step of password recovery: it reads the new password twice and resets it through
 * ResetPasswordClickListener. That listener receives this activity and can read both inputs,
 * accountApi, and the phone number and code passed in from the first step.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;

public class ForgetPasswordTwoActivity extends BaseActivity {
	
	private TextView nextView;
	EditText passwordInput;
	EditText passwordRepeatInput;
	ApiClient accountApi;
	int matchCode;
	String phoneNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_forget_two);
		setupTitle();
		bindViews();
		// initData runs before bindClickListeners, so the API client and the intent values are set
		// before the listener can run.
		initData();
		bindClickListeners();
	}
	/** 设置标题栏*/
	private void setupTitle(){
		setTitleBarText("忘记密码");
	}
	/** 绑定视图*/
	private void bindViews(){
		passwordInput = (EditText) findViewById(R.id.et_password); //密码输入框
		passwordRepeatInput = (EditText) findViewById(R.id.et_password_repeat); //密码第二次输入框
		nextView = (TextView) findViewById(R.id.tv_registertwo_nextId); //下一步按钮
	}
	/**初始化数据*/
	private void initData(){
		accountApi = new ApiClient(this);
		Intent	intent = getIntent();
		// matchCode falls back to 0 when the launching intent has no "matchCode" extra. phoneNum
		// is null when "phoneNum" is absent.
		matchCode = intent.getIntExtra("matchCode", 0);
		phoneNum = intent.getStringExtra("phoneNum");
	}
	/**绑定点击监听器*/
	private void bindClickListeners(){
		nextView.setOnClickListener(new ResetPasswordClickListener(this));
		
	}
}
