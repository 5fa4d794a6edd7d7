/*
 * Main tabbed screen built on the chat demo's MainActivity. Four fragments (home, live, circle,
 * me) sit in an AbBottomTabView whose pager ignores swipes, so pages change only through tab
 * selection. TabSelectInterceptor sends logged-out users to login when they tap the Me tab, and
 * onActivityResult switches to Me after a successful login. TabPageChangeListener updates the
 * title, the add icon and currentTabCode, which onClick reads to decide what the add icon opens.
 * The chat session is logged in again on restart and logged out on destroy.
 */
package com.mivolix.palmcon.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.ab.view.sample.AbViewPager;
import com.ab.view.sliding.AbBottomTabView;
import com.ab.view.titlebar.AbTitleBar;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.activity.AddContactActivity;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.fragment.ChatAllHistoryFragment;
import com.easemob.chatuidemo.fragment.ContactlistFragment;
import com.easemob.chatuidemo.utils.HXLoginUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.activity.LoginActivity;
import com.mivolix.palmcon.activity.PublishOptionActivity2;
import com.mivolix.palmcon.fragment.ACircleFragment;
import com.mivolix.palmcon.fragment.AHomeFragment;
import com.mivolix.palmcon.fragment.AMeFragment;
import com.mivolix.palmcon.fragment.IMFragment;
import com.mivolix.palmcon.fragment.LiveFragment;
import com.mivolix.palmcon.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends com.easemob.chatuidemo.MainActivity
		implements View.OnClickListener {

	/**
	 * Constants 0 to 3 are pager positions and must match the order of fragments in initTabs. 101
	 * and 102 are only ever compared against currentTabCode.
	 */
	private static final int TAB_HOME = 0;
	private static final int TAB_LIVE = 1;
	static final int TAB_CIRCLE = 2;
	static final int TAB_ME = 3;
	static final int TAB_CHATS = 101;
	static final int TAB_CONTACTS = 102;

	private List<Drawable> tabIcons = null;
	AHomeFragment homeFragment;
	LiveFragment liveFragment;
	private ACircleFragment circleFragment;
	private AMeFragment meFragment;
	AbBottomTabView bottomTabView;
	AbTitleBar titleBar;
	IMFragment imFragment;
	private ChatAllHistoryFragment chatHistoryFragment;
	private ContactlistFragment contactListFragment;
	private RadioGroup doubleTitleGroup;
	AbViewPager viewPager;
	/**
	 * Written by TabPageChangeListener as 1 for home, 3 for live and TAB_CIRCLE for circle.
	 * onClick acts only on TAB_CHATS, TAB_CONTACTS and TAB_CIRCLE.
	 */
	int currentTabCode = 1;
	int previousTab = -1;
	public int initialTab = 0;
	public static final int REQUEST_LOGIN = 100;
	/**
	 * Static so that BackPressResetHandler can clear it after the 2000 ms window.
	 */
	static boolean exitPrompted = false;
	private Handler exitHandler = new BackPressResetHandler(this);
	private UserInfo userInfo;
	String avatarUrl;
	String contactName;
	/**
	 * Time of the last Back press that showed the exit toast. 0 means the first press always
	 * prompts.
	 */
	private long lastBackPressTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_main);
		showSingleTitle();
		setTitleText("掌护");
		// Taps on the right icon come to onClick here. The icon starts hidden until the circle tab
		// shows it.
		getRightIcon().setOnClickListener(this);
		titleBar = getTitleBar();
		hideAddButton();
		initTabs();
		setUnreadLabel(new TextView(this));
		chatHistoryFragment = new ChatAllHistoryFragment();
		contactListFragment = new ContactlistFragment();
		setChatAllHistoryFragment(chatHistoryFragment);
		setContactlistFragment(contactListFragment);
	}

	@Override
	public void showBack() {
		// Uses titleBar, which is assigned in onCreate, so it must not be called before then.
		titleBar.getLogoView().setVisibility(ImageView.VISIBLE);
	}

	@Override
	public void hideBack() {
		titleBar.getLogoView().setVisibility(ImageView.INVISIBLE);
	}

	public void showAddButton() {
		getRightIcon().setVisibility(ImageView.VISIBLE);
	}

	public void hideAddButton() {
		getRightIcon().setVisibility(ImageView.INVISIBLE);
	}

	private void initTabs() {
		bottomTabView = (AbBottomTabView) findViewById(R.id.mBottomTabView);
		// ViewPager treats limits below 1 as 1. TabPageChangeListener raises the limit to 4 once
		// the circle tab is selected.
		bottomTabView.getViewPager().setOffscreenPageLimit(0);
		// 底部不可拖动viewpage
		bottomTabView.getViewPager().setOnTouchListener(
				new PagerTouchBlocker(this));
		((AbViewPager) bottomTabView.getViewPager()).setOutterNoTouch(true);
		homeFragment = new AHomeFragment();
		liveFragment = new LiveFragment();
		circleFragment = new ACircleFragment();
		meFragment = new AMeFragment();
		// 添加页面
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(homeFragment);
		fragments.add(liveFragment);
		fragments.add(circleFragment);
		fragments.add(meFragment);
		List<String> tabTitles = new ArrayList<String>();
		tabTitles.add("掌护");
		tabTitles.add("直播");
		tabTitles.add("圈子");
		tabTitles.add("我的");
		// 底部标签文字颜色
		bottomTabView.setTabTextColor(getResources().getColor(
				R.color.text_color_common));
		// 选中文字颜色
		bottomTabView.setTabSelectColor(getResources().getColor(
				R.color.text_color_common_blue));
		bottomTabView
				.setTabLayoutBackgroundResource(R.drawable.bg_tab_bottom);
		// Two drawables per tab, normal then selected, in the same tab order: eight for four tabs.
		tabIcons = new ArrayList<Drawable>();
		tabIcons.add(getResources().getDrawable(R.drawable.ic_tab_home_n));
		tabIcons.add(getResources().getDrawable(R.drawable.ic_tab_home_s));

		tabIcons.add(getResources().getDrawable(R.drawable.ic_tab_video_n));
		tabIcons.add(getResources().getDrawable(R.drawable.ic_tab_video_s));

		tabIcons.add(getResources().getDrawable(R.drawable.ic_tab_quanzi_n));
		tabIcons.add(getResources().getDrawable(R.drawable.ic_tab_quanzi_s));

		tabIcons.add(getResources().getDrawable(R.drawable.ic_tab_my_n));
		tabIcons.add(getResources().getDrawable(R.drawable.ic_tab_my_s));
		 bottomTabView.a(0, 0, 60, 56);
		 bottomTabView.a(tabTitles, fragments,
					tabIcons);
		 bottomTabView.b(10, 0, 10, 0);
		 

		bottomTabView.setOnItemClickListener(new TabSelectInterceptor(this));
		bottomTabView.setOnPageChangeListener(new TabPageChangeListener(this));
	}


	@Override
	public void onClick(View v) {
		// Only the global_iv_edit image is handled. Chats and contacts both open
		// AddContactActivity. Circle opens publishing when the "isLogin" preference is true, and
		// login otherwise.
		switch (v.getId()) {
		case R.id.global_iv_edit:
			switch (currentTabCode) {
			case TAB_CHATS:
				startActivity(new Intent(this, AddContactActivity.class));
				break;
			case TAB_CONTACTS:
				startActivity(new Intent(this, AddContactActivity.class));
				break;
			case TAB_CIRCLE:
				if (AbSharedUtil.getBoolean(this,
						"isLogin", false))
					startActivity(new Intent(this,
							PublishOptionActivity2.class));
				else
					startActivity(new Intent(this, LoginActivity.class));

				break;
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Request 0 reads the extras "sss" and "name" and sets that contact's header.
		// REQUEST_LOGIN comes from TabSelectInterceptor and, on a successful login, moves to the
		// Me tab the interceptor had held back.
		switch (requestCode) {

		case 0:
			if (intent != null) {
				avatarUrl = intent.getStringExtra("sss");
				contactName = intent.getStringExtra("name");
				Map<String, User> map = DemoApplication.getInstance()
						.getContactList();
				if (map != null && avatarUrl != null) {
					User user = map.get(contactName);
					user.setHeader(avatarUrl);

				}
			}
			break;
		case REQUEST_LOGIN:
			if (resultCode == LoginActivity.RESULT_CODE_LOGIN) {
				bottomTabView.setCurrentItem(TAB_ME);
			}
			break;
		}
	}

	/**
	 * Indexes outside 0 to 3, including the 101 and 102 codes, are ignored.
	 */
	public void selectTab(int currentTabIndex) {
		if (!(currentTabIndex >= 0 && currentTabIndex <= 3)) {
			return;
		}
		bottomTabView.setCurrentItem(currentTabIndex);
	}

	public UserInfo getUserInfo() {
		return userInfo;

	}

	/**
	 * Opens login without waiting for a result and moves the pager back to the home tab.
	 */
	public void returnToLogin() {
		Intent i = new Intent(this, LoginActivity.class);
		startActivity(i);
		selectTab(TAB_HOME);
	}

	/**
	 * The first call shows the toast and schedules BackPressResetHandler to clear the flag after
	 * 2000 ms. A second call before that finishes the activity and ends the process.
	 */
	private void exitOnDoubleBack() {
		if (!exitPrompted) {
			exitPrompted = true;
			Toast.makeText(this.getApplicationContext(), "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			this.finish();
			System.exit(0);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		HXLoginUtil.login(getApplicationContext());
	}

	/**
	 * imFragment must already be set, or getPager throws. The index argument is not used.
	 */
	public void setupDoubleTitle(int index) {
		doubleTitleGroup = this.getDoubleTitle();
		viewPager = imFragment.getPager();
		viewPager.setOnTouchListener(new ViewPagerTouchBlocker(this));
		doubleTitleGroup.setOnCheckedChangeListener(new MainTabListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HXLoginUtil.logout(this);
	}

	/**
	 * Consumes Back presses on key down. Example: a press at t = 10000 with last = 0 shows the
	 * toast and records 10000. A press at 11500 (1500 ms later) exits, while one at 12500 would
	 * prompt again. Other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
