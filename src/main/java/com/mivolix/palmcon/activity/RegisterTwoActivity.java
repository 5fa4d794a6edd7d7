/*
 * Verification code step of registration: reads the phone number from the intent extra "phone",
 * then creates an ApiClient and a 60 second countdown. The send and next buttons get listeners
 * built on this activity. The countdown only drives sendCodeButton: each tick disables it and
 * shows the seconds left, and the finish re-enables it. Nothing in this class starts the timer.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;
import com.mivolix.palmcon.model.User2;

/** 发送验证码页面
 */
public class RegisterTwoActivity extends BaseActivity {
	
	private TextView nextView;//下一步
	EditText codeInput;//验证码输入框
	String phone;//注册手机号码
	ApiClient apiClient;//Api访问类
	private Button sendCodeButton;//发送验证码
	int pendingCount = 0;//等待数
	String cachedCode;//缓存验证码
	
	User2 user;//注册用户信息对象
	
	CodeCountDownTimer countDownTimer;//倒计时
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_register_two);
		setTitleBar();//加载头部文本控件
		bindViews();//加载控件
		// loadPhone also creates apiClient and countDownTimer, so it has to run before
		// bindListeners attaches the listeners.
		loadPhone();//加载电话号码
		bindListeners();//加载监听
	}
	
	/**
	 * 设置标题栏
	 */
	private void setTitleBar(){
		super.setTitleBarText("注册");
	}
	
	/**
	 * 加载控件
	 */
	private void bindViews(){
		nextView=(TextView)findViewById(R.id.tv_registertwo_nextId);
		codeInput=(EditText)findViewById(R.id.et_registertwo_codeNumId);
		sendCodeButton=(Button)findViewById(R.id.btn_registertwo_sendId);
	}
	
	/**
	 * 获取电话号码
	 */
	private void loadPhone(){
		phone=getIntent().getStringExtra("phone");
		System.out.println("--------电话号码 ---------" + phone);	
		apiClient = new ApiClient(this);//初始化Api访问类
		// 60 * 1000 = 60000 ms in total, with a tick every 1000 ms.
		countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);//获取验证码后60秒倒计时
	}
	
	/**
	 * 加载监听
	 */
	private void bindListeners(){
		sendCodeButton.setOnClickListener(new RegisterTwoSendCodeClickListener(this));//发送验证码监听
		nextView.setOnClickListener(new RegisterTwoNextClickListener(this));//下一步监听
	}
	
	/** 获取验证码后倒计时类
	 */
	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			sendCodeButton.setBackgroundResource(R.drawable.text_regist_bg);
			// Clickability is set off again on every tick, so the button stays disabled for the
			// whole countdown.
			sendCodeButton.setClickable(false);
			// Integer division rounds down, so 59500 ms left shows as 59.
			sendCodeButton.setText(millisUntilFinished / 1000 + "秒后可重新发送");
		}

		@Override
		public void onFinish() {
			// Restores the text, clickability and background that the ticks changed.
			sendCodeButton.setText("重新获取验证码");
			sendCodeButton.setClickable(true);
			sendCodeButton.setBackgroundResource(R.drawable.text_regist_again_bg);
		}
	}
	
}
