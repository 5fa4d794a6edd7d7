/*
 * Static help screen: it inflates activity_help and styles the title bar with the title text, a
 * back-selector logo, a background and a logo divider line.
 */
package com.mivolix.palmcon.activity;

import android.os.Bundle;

import com.ab.activity.AbActivity;
import com.ab.view.titlebar.AbTitleBar;
import com.mivolix.palmcon.R;

public class HelpActivity extends AbActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_help);
		initTitleBar();
		
	}
	
	private void initTitleBar() {
		// The title bar comes from AbActivity and is styled here, after the content is set in
		// onCreate.
		AbTitleBar titleBar = getTitleBar();
		titleBar.setTitleText("帮助");
		titleBar.setLogo(R.drawable.button_selector_back);
		titleBar.setTitleBarBackground(R.drawable.top_bg);
		titleBar.a(10, 0, 0, 0);
		titleBar.setLogoLine(R.drawable.line);
	}
	
}
