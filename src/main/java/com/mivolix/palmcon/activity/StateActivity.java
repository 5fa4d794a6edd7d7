/*
 * Lets the user pick one of three status rows, each shown with a radio button, and saves the
 * choice under "baby_status" in shared preferences. The saved value is the chosen button's
 * resource id. restoreState checks any button in radioButtons with that id, so nothing is checked
 * if the value matches none. Every pick goes through clearChecked first, so only one button stays
 * checked.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.R;

import java.util.ArrayList;
import java.util.List;

/**
* <p>Title: StateActivity.java</p>
* <p>Description: 宝宝状态页面</p>
*/
public class StateActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout oneLayout;
	private LinearLayout twoLayout;
	private LinearLayout threeLayout;

	private RadioButton oneRadio;
	private RadioButton twoRadio;
	private RadioButton threeRadio;
	
	private List<RadioButton> radioButtons;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_state);
		// Created before initViews, which fills it; clearChecked and checkRadio both loop over it.
		radioButtons=new ArrayList<RadioButton>();
		initTitle();
		initViews();
		// Must run after initViews, because clearing and checking walk radioButtons.
		restoreState();
		bindListeners();
	}

	private void initTitle() {
		setTitleText("宝宝状态");
	}

	private void initViews() {
		oneLayout=(LinearLayout) findViewById(R.id.ll_state_oneId);
		twoLayout=(LinearLayout) findViewById(R.id.ll_state_twoId);
		threeLayout=(LinearLayout) findViewById(R.id.ll_state_threeId);
		oneRadio=(RadioButton) findViewById(R.id.rb_state_oneId);
		twoRadio=(RadioButton) findViewById(R.id.rb_state_twoId);
		threeRadio=(RadioButton) findViewById(R.id.rb_state_threeId);
		
		radioButtons.add(oneRadio);
		radioButtons.add(twoRadio);
		radioButtons.add(threeRadio);
		
	}
	
	/**
	 * 初始化上次状态
	 */
	private void restoreState() {
		clearChecked();
		int stateInt=AbSharedUtil.getInt(this, "baby_status");
		checkRadio(stateInt);
	}
	
	private void bindListeners() {
		oneLayout.setOnClickListener(this);
		twoLayout.setOnClickListener(this);
		threeLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_state_oneId:
			clearChecked();
			oneRadio.setChecked(true);
			// Saves the radio button's id rather than an index, so restoreState can match it with
			// getId.
			AbSharedUtil.putInt(StateActivity.this, "baby_status",R.id.rb_state_oneId );
			break;
		case R.id.ll_state_twoId:
			clearChecked();
			twoRadio.setChecked(true);
			AbSharedUtil.putInt(StateActivity.this, "baby_status",R.id.rb_state_twoId );
			break;
		case R.id.ll_state_threeId:
			clearChecked();
			threeRadio.setChecked(true);
			AbSharedUtil.putInt(StateActivity.this, "baby_status",R.id.rb_state_threeId );
			break;
		default:
			break;
		}
	}
	
	/**
	 * 进入宝宝资料编辑
	 */
	public void startBadyInfo(View view) {
		// Public and taking a View, which is the signature Android needs for an onClick attribute
		// in a layout.
		startActivity(new Intent(StateActivity.this,BabyInformationActivity.class));		
	}
	
	public void clearChecked() {
		for (RadioButton radioButton : radioButtons) {
			radioButton.setChecked(false);
		}
	}
	
	public void checkRadio(int id) {
		for (RadioButton radioButton : radioButtons) {
			// A saved id that matches no button leaves all three unchecked.
			if (radioButton.getId()==id) {
				radioButton.setChecked(true);
			}
		}
	}
	
}
