package com.mivolix.palmcon.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;

/*
 * 修改密码界面
 */
public class AgainSetPassword extends BaseActivity {
	EditText oldPasswordEdit;	//原密码
	EditText passwordEdit;		//新密码
	EditText repeatPasswordEdit;//输入新密码
	ApiClient passwordApi;
	private TextView nextButton;
	String oldPassword = null;
	String repeatPassword;
	String newPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_again_set);
		setBarTitle("修改密码");
		bindViews();
		passwordApi = new ApiClient(this);
		setupNextButton();
	}

	private void bindViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.et_password_old);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		repeatPasswordEdit = (EditText) findViewById(R.id.et_password_repeat);
		nextButton = (TextView) this
				.findViewById(R.id.tv_registertwo_nextId);

	}

	/**
	 * The stored account and password hash are read once here and handed to the listener, so later
	 * changes to preferences are not seen by it.
	 */
	private void setupNextButton() {
		String userAccount = AbSharedUtil.getString(this, "user_account");
		String password = AbSharedUtil.getString(this, "password");
		
		nextButton.setOnClickListener(new ChangePasswordClickListener(this, password, userAccount));
	}
}
