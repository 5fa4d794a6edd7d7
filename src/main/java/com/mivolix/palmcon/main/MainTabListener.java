/*
 * Switches the main screen between the chats page (pager item 0) and the contacts page (item 1)
 * when a tab button is checked. It records the tab code as both the current and the previous tab
 * and asks the IM fragment to refresh.
 */
package com.mivolix.palmcon.main;

import android.widget.RadioGroup;

import com.mivolix.palmcon.R;

class MainTabListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	MainTabListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id changes nothing.
		switch (checkedId) {
		case R.id.rb_msg: // 消息
			activity.viewPager.setCurrentItem(0);
			activity.currentTabCode = MainActivity.TAB_CHATS;
			activity.previousTab = MainActivity.TAB_CHATS;
			activity.imFragment.setNeedRefresh(true);
			break;
		case R.id.rb_friends: // 通讯录
			activity.viewPager.setCurrentItem(1);
			activity.currentTabCode = MainActivity.TAB_CONTACTS;
			activity.previousTab = MainActivity.TAB_CONTACTS;
			activity.imFragment.setNeedRefresh(true);
			break;
		}
	}
}
