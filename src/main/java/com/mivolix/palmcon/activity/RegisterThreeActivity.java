/*
 * Password step of registration: sets the title, binds the next button and the password field,
 * creates an ApiClient, and gives the next button a RegisterNextClickListener built on this
 * activity. The calls in onCreate must keep their order.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;

/** 设置密码页
 */
public class RegisterThreeActivity extends BaseActivity {
	
	private TextView nextView;//下一步
	EditText passwordInput;//密码
	String phone;//电话号码
	
	ApiClient apiClient;//Api访问类
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_register_three);
		setTitleBar();//加载头部文本控件
		// bindViews must come before bindListeners because the listener is set on nextView.
		bindViews();//加载控件
		initApi();//初始化Api访问类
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
		nextView=(TextView)findViewById(R.id.tv_registerthree_nextId);
		passwordInput=(EditText)findViewById(R.id.et_registerthree_passwordId);
	}
	
	/**
	 * 初始化Api访问类
	 */
	private void initApi(){
		// initApi runs before bindListeners, so apiClient is already set before any click can
		// reach the listener.
		apiClient = new ApiClient(this);//初始化Api访问类
	}
	
	/**
	 * 加载监听
	 */
	private void bindListeners(){
		nextView.setOnClickListener(new RegisterNextClickListener(this));
	}
	
}
