/*
 * Activity shown in dialog style that displays the "msg" string extra from its launching intent
 * and closes itself when the OK view is tapped.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivolix.palmcon.R;

/**
 * 对话框样式的提示页，显示 msg
 */
public class AlertDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_alert_dialog);
		((TextView) findViewById(R.id.chat_alert_msg)).setText(getIntent().getStringExtra("msg"));
		findViewById(R.id.chat_alert_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
