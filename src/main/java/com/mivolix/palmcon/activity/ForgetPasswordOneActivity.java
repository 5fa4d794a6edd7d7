/*
 * First step of password recovery: the user enters a phone number, asks for an SMS code, then
 * moves on. ForgetPhoneClickListener and ForgetPasswordNextClickListener receive this activity and
 * work on its package-visible state: the two inputs, accountApi, codeTimer, smsCode and phone.
 * ResendCodeTimer locks the send button with a per-second countdown label for sixty seconds, then
 * unlocks it with a "get again" label and background.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;

/*
 * 忘记密码第一步 : 验证手机号码
 */
public class ForgetPasswordOneActivity extends BaseActivity{
	
	EditText	phoneInput;
	EditText	matchCodeInput;
	private TextView nextStepView;
	private Button sendCodeButton;
	ResendCodeTimer codeTimer;
	/**
	 * These are the starting values before anything stores a code or a phone number on this
	 * activity.
	 */
	int smsCode = -1;
	String phone = null;
	ApiClient	accountApi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_forget_one);
		setupTitle();
		bindViews();
		// initData runs before bindClickListeners, so accountApi and codeTimer already exist when
		// a listener can first fire.
		initData();
		bindClickListeners();
		
	}
	/** 设置标题栏*/
	private void setupTitle(){
		setTitleBarText("忘记密码");
	}
	/** 绑定视图*/
	private void bindViews(){
		phoneInput = (EditText) findViewById(R.id.et_forget_phone); //手机输入框
		matchCodeInput = (EditText) findViewById(R.id.et_match_code); //验证码输入框
		sendCodeButton = (Button) findViewById(R.id.btn_match_codeId); //发送验证码按钮
		nextStepView = (TextView) findViewById(R.id.tv_forget_nextId); //下一步按钮
		
	}
	/** 初始化数据*/
	private void initData(){
		accountApi = new ApiClient(this); 
		// The total is 60 * 1000 = 60000 ms with 1000 ms between ticks, so the label counts down
		// about once per second.
		codeTimer = new ResendCodeTimer(60 * 1000, 1000);
	}
	
	/** 验证电话号码后//再次发送验证码*/
	private void bindClickListeners(){
		sendCodeButton.setOnClickListener(new ForgetPhoneClickListener(this)); //发送验证码
		nextStepView.setOnClickListener(new ForgetPasswordNextClickListener(this));
		
	}
	
	/*** 重新发送验证码定时器 */
		class ResendCodeTimer extends CountDownTimer
		{
			  /**
			 millisInFuture 表示以「毫秒为单位」倒计时的总数，countDownInterval 表示回调 onTick 的时间间隔（单位都是毫秒）
			*/
			public ResendCodeTimer(long millisInFuture, long countDownInterval)
			{  
				super(millisInFuture, countDownInterval);
			}

			/**
			 * 间隔调用
			 */
			@Override
			public void onTick(long millisUntilFinished)
			{
				sendCodeButton.setBackgroundResource(R.drawable.text_regist_bg);
				// The button stays unclickable for the whole countdown, so no second send can
				// start until onFinish.
				sendCodeButton.setClickable(false);
				// Integer division floors the remainder to whole seconds; for example, 59400 ms
				// left shows "59秒后可重新发送".
				sendCodeButton.setText(millisUntilFinished / 1000 + "秒后可重新发送");
			}

			/**
			 * 完成的调用
			 */
			@Override
			public void onFinish()
			{
				// onFinish undoes each change onTick made: label, clickability and background.
				sendCodeButton.setText("重新获取验证码");
				sendCodeButton.setClickable(true);
				sendCodeButton.setBackgroundResource(R.drawable.text_regist_again_bg);

			}
		}
}
