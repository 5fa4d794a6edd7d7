/*
 * First phone-registration screen. It finds the phone, password and code fields, creates an
 * ApiClient and a 60-second code timer, and hands the "next" and "send code" clicks to listener
 * objects built with this activity. The timer is an inner class, so it can change sendCodeButton
 * directly.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;

/**
* <p>Title: RegisterOneActivity.java</p>
* <p>Description: 手机注册第一页面</p>
*/
public class RegisterOneActivity extends BaseActivity {

	private TextView nextText;
	private Button sendCodeButton;
	
	EditText phoneEdit;
	EditText passwordEdit;
	private EditText passwordConfirmEdit;
	EditText matchCodeEdit;
	
	CodeCountDownTimer countDownTimer;
	ApiClient requestManager;
	String phoneNumber ;
	int smsCode=-1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_register_one);
		
		setTitleText("注册");
		
		// Views must be found before bindListeners, which attaches listeners to nextText and
		// sendCodeButton.
		initViews();
		
		initManager();
		
		bindListeners();
		
	}
	
	
	
	private void initViews() {
		nextText = (TextView) findViewById(R.id.tv_registerone_nextId);
		sendCodeButton = (Button) findViewById(R.id.btn_match_codeId);
		phoneEdit=(EditText) findViewById(R.id.et_registerone_phoneNumId);
		passwordEdit=(EditText) findViewById(R.id.et_registerone_password);
		matchCodeEdit=(EditText) findViewById(R.id.et_match_code);
	}



	/**
	 * 初始化请求接口和记时器
	 */
	private void initManager() {
		requestManager=new ApiClient(this);
		// 60000 ms in total with a tick every 1000 ms; the timer is only created here, not
		// started.
		countDownTimer=new CodeCountDownTimer(60000, 1000);
	}
	
	/**
	 * 绑定点击事件
	 */
	private void bindListeners() {
		nextText.setOnClickListener(new RegisterClickListener(this));
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
	}
	
	
	/**
	 * 验证码 60秒倒计时
	 */
	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button unclickable and shows the whole seconds left; integer
			// division drops the fraction, so 59400 ms shows 59.
			sendCodeButton.setBackgroundResource(R.drawable.text_regist_bg);
			sendCodeButton.setClickable(false);
			sendCodeButton.setText(millisUntilFinished/1000+"秒后可重新发送");
		}
		@Override
		public void onFinish() {
			// When the countdown ends, the button becomes clickable again with its retry text and
			// background.
			sendCodeButton.setText("重新获取验证码");
			sendCodeButton.setClickable(true);
			sendCodeButton.setBackgroundResource(R.drawable.text_regist_again_bg);
		}
	}
}
