/*
 * Lets the user pick one family role from six clickable rows and keeps its numeric code in
 * selectedType. Father is 1 and mother is 2, and the remaining rows take 3 to 6 in layout order.
 * onClick maps each row's layout id to a code, and selectType maps a code back to its radio. A
 * UserTypeSaveClickListener built with this activity is attached to the Save text in the title
 * bar.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.ab.view.titlebar.AbTitleBar;
import com.mivolix.palmcon.R;

import java.util.ArrayList;
import java.util.List;

public class UserTypeActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout matherLayout,fatherLayout,groudfatherLayout,groudmotherLayout,grandpaLayout,grandmaLayout;
	private RadioButton matherRadio,fatherRadio,groudfatherRadio,groudmotherRadio,grandpaRadio,grandmaRadio;
	private TextView saveButton;
	private AbTitleBar titleBar;	
	/**
	 * 0 means no role; selectType checks nothing for 0 or for any value outside 1 to 6.
	 */
	int selectedType = 0;
	/**
	 * Filled in initViews in row order; clearChecked walks it to uncheck all six.
	 */
	private List<RadioButton> radioButtons = new ArrayList<RadioButton>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setAbContentView(R.layout.activity_fillidentity);	
		this.setTitleText("填写身份");
		titleBar = this.getTitleBar();
		titleBar.c();
		saveButton = new TextView(this);
		saveButton.setText("保存");
		saveButton.setTextColor(this.getResources().getColor(R.color.blue));
		int padding = (int) this.getResources().getDimension(R.dimen.common_margin_padding_12dp);
		saveButton.setPadding(padding, padding, padding, padding);
		titleBar.a(saveButton);
		saveButton.setOnClickListener(new UserTypeSaveClickListener(this));
		// initViews must come before loadUserType, which checks radios that stay null until they
		// are looked up.
		initViews();
		loadUserType();
	}
	private void initViews() {
		
		matherLayout = (LinearLayout)findViewById(R.id.ll_state_mather);
		matherRadio = (RadioButton)findViewById(R.id.rb_state_mather);
		radioButtons.add(matherRadio);
		matherLayout.setOnClickListener(this);
		
		fatherLayout = (LinearLayout)findViewById(R.id.ll_state_father);
		fatherRadio = (RadioButton)findViewById(R.id.rb_state_father);
		radioButtons.add(fatherRadio);
		fatherLayout.setOnClickListener(this);
		
		groudfatherLayout = (LinearLayout)findViewById(R.id.ll_state_groudfather);
		groudfatherRadio = (RadioButton)findViewById(R.id.rb_state_groudfather);
		radioButtons.add(groudfatherRadio);
		groudfatherLayout.setOnClickListener(this);
		
		groudmotherLayout = (LinearLayout)findViewById(R.id.ll_state_groudmather);
		groudmotherRadio = (RadioButton)findViewById(R.id.rb_state_groudmather);
		radioButtons.add(groudmotherRadio);
		groudmotherLayout.setOnClickListener(this);
		
		grandpaLayout = (LinearLayout)findViewById(R.id.ll_state_grandpa);
		grandpaRadio = (RadioButton)findViewById(R.id.rb_state_grandpa);
		radioButtons.add(grandpaRadio);
		grandpaLayout.setOnClickListener(this);
		
		grandmaLayout = (LinearLayout)findViewById(R.id.ll_state_grandma);
		grandmaRadio = (RadioButton)findViewById(R.id.rb_state_grandma);
		radioButtons.add(grandmaRadio);
		grandmaLayout.setOnClickListener(this);
		
	}
	
	private void loadUserType(){
		Intent intent = getIntent();
		int userType = intent.getIntExtra("user_userType", 0);
		selectedType = userType;
		// The intent value is applied first; the stored "user_status" then checks its own radio
		// with no clear in between, and it does not change selectedType.
		clearChecked();
		selectType(userType);
		int status = AbSharedUtil.getInt(this, "user_status");
		selectType(status);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_state_mather:
			// Each branch clears all radios first, because nothing else in this code unchecks the
			// previous choice.
			clearChecked();
			matherRadio.setChecked(true);
			// The mother row stores 2 and the father row stores 1, matching selectType; keep both
			// switches in step when changing codes.
			selectedType = 2;
			break;
		case R.id.ll_state_father:
			clearChecked();
			fatherRadio.setChecked(true);
			selectedType = 1;
			break;
		case R.id.ll_state_groudfather:
			clearChecked();
			groudfatherRadio.setChecked(true);
			selectedType = 3;
			break;
		case R.id.ll_state_groudmather:
			clearChecked();
			groudmotherRadio.setChecked(true);
			selectedType = 4;
			break;
		case R.id.ll_state_grandpa:
			clearChecked();
			grandpaRadio.setChecked(true);
			selectedType = 5;
			break;
		case R.id.ll_state_grandma:
			clearChecked();
			grandmaRadio.setChecked(true);
			selectedType = 6;
			break;
		default:
			break;
		}
	}
	
	public void clearChecked(){
		for(RadioButton button : this.radioButtons){
			button.setChecked(false);
		}
	}
	/**
	 * Only checks a radio and never unchecks one, so callers clear first when a single choice must
	 * remain.
	 */
	public void selectType(int type){
		switch(type){
		case 1:
			fatherRadio.setChecked(true);
			break;
		case 2:
			matherRadio.setChecked(true);
			break;		
		case 3:
			groudfatherRadio.setChecked(true);
			break;			
		case 4:
			groudmotherRadio.setChecked(true);
			break;	
		case 5:
			grandpaRadio.setChecked(true);
			break;	
		case 6:
			grandmaRadio.setChecked(true);
			break;			
		default:
			break;
		}
	}
}
