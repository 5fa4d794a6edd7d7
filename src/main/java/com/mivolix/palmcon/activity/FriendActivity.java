/*
 * Chat screen that puts one IMFragment into R.id.chatfriend and sets it up from the intent's
 * "position" extra: 0 titles it as messages and hides and disables the right icon, and 1 titles it
 * as friends. The right icon opens AddContactActivity. selectTab moves the fragment's pager and
 * installs FriendTouchListener, which receives this activity. Back finishes the activity.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ab.view.sample.AbViewPager;
import com.easemob.chatuidemo.MainActivity;
import com.easemob.chatuidemo.activity.AddContactActivity;
import com.easemob.chatuidemo.fragment.ChatAllHistoryFragment;
import com.easemob.chatuidemo.fragment.ContactlistFragment;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.fragment.IMFragment;

/**
 * 聊天主界面
 * 
 */
public class FriendActivity extends MainActivity implements View.OnClickListener {
	/**
	 * Marker value that selectTab writes into both currentTab and lastTab.
	 */
	private static final int STATE_EXPANDED = 102;

	private static final int TAB_FRIENDS = 1;

	private IMFragment imFragment;

	private AbViewPager viewPager;

	private int currentTab = TAB_FRIENDS;

	/**
	 * -1 until selectTab runs for the first time.
	 */
	private int lastTab = -1;

	private ChatAllHistoryFragment historyFragment;
	private ContactlistFragment contactFragment;

	/**
	 * Public and starts false; nothing in this class changes it.
	 */
	public boolean isEditing = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setAbContentView(R.layout.activity_chat);

		getRightIcon().setOnClickListener(this);
		// Defaults to -1 when the extra is missing. Then neither title branch runs, and -1 is
		// passed on to the fragment.
		int position = getIntent().getIntExtra("position", -1);
		if (position == 0) {
			setTitleText("消息");
			getRightIcon().setVisibility(View.INVISIBLE);
			getRightIcon().setEnabled(false);
		}
		if (position == 1) {
			setTitleText("好友");
		}
		imFragment = IMFragment.getInstance();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		// historyFragment and contactFragment are fetched here, but only imFragment is placed into
		// the container.
		historyFragment = ChatAllHistoryFragment.getInstance();
		contactFragment = ContactlistFragment.getInstance();
		imFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.chatfriend, imFragment)
				.commit();
		// Passes a newly created TextView that is never added to any view here.
		setUnreadLabel(new TextView(this));
	}

	public void selectTab(int position) {
		// The pager is read from imFragment on each call instead of being cached at creation.
		viewPager = imFragment.getPager();
		viewPager.setCurrentItem(position);
		currentTab = STATE_EXPANDED;
		lastTab = STATE_EXPANDED;
		imFragment.setChatFlag(true);
		viewPager.setOnTouchListener(new FriendTouchListener(this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Only a view with id global_iv_edit starts AddContactActivity; clicks from any other id
		// do nothing.
		case R.id.global_iv_edit:// 点击添加联系人
			startActivity(new Intent(this, AddContactActivity.class));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity before the superclass sees the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) finish();
		// The superclass result is still returned after finish() has been requested.
		return super.onKeyDown(keyCode, event);
	}
}
