/*
 * Screen titled for editing a friend's remark. It reads the friend name from the "friend" extra,
 * shows one input field and adds a "确认" TextView to the title bar. InviteCodeClickListener
 * receives this activity and can read inviteInput, friendName, userUid and accountApi.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.util.AbSharedUtil;
import com.ab.view.titlebar.AbTitleBar;
import com.easemob.chatuidemo.domain.User;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;

public class InviteCodeActivity extends AbActivity{

	
	EditText	inviteInput;
	TextView	confirmView;
	ApiClient	accountApi;
	int userUid;
	String	friendName;
	User	currentUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_invite_code);
		
		Intent	intent = getIntent();
		// friendName stays null when the extra is absent.
		if(intent != null)
			friendName = intent.getStringExtra("friend");
		// The click listener is bound before initData sets userUid and accountApi, but clicks are
		// not dispatched until onCreate returns, so both are set by then.
		initTitleBar();
		initViews();
		initData();
	}

	private void initTitleBar() {
		AbTitleBar titleBar = getTitleBar();
		titleBar.setTitleText("修改备注");
		titleBar.setBackgroundResource(R.drawable.bg_tab_top);
		titleBar.setLogo(R.drawable.button_selector_back);
		titleBar.a(10, 0, 0, 0);

		titleBar.c();
		
		confirmView = new TextView(this);
		confirmView.setId(R.id.global_iv_edit);
		confirmView.setText("确认");
		confirmView.setTextSize(16);
		// The 12dp dimension resource is converted to pixels and truncated to int, then used for
		// all four sides.
		int padding = (int) getResources().getDimension(R.dimen.common_margin_padding_12dp);
		confirmView.setPadding(padding, padding, padding, padding);
		
		titleBar.a(confirmView);
		confirmView.setOnClickListener(new InviteCodeClickListener(this));
	}

	private void initData() {
		
		// Read from saved preferences under the key "user_uid".
		userUid = AbSharedUtil.getInt(this, "user_uid");
		accountApi = new ApiClient(this);
		
	}
	
	private void initViews(){
		inviteInput = (EditText) findViewById(R.id.et_invite);
	}
}
