/*
 * Hosts the live-monitoring screen inside a DrawerLayout whose left drawer holds
 * SlidingMenuFragment, with a title bar built in code and a bottom tab bar paging four fragments.
 * onCreate sets the content view, looks up title_bar and drawer_layout, and commits the menu
 * fragment into left_drawer. It then builds the title bar and the tabs. titleBarContainer has to
 * be found before initTitleBar, because that method attaches the new bar to it. The pager-touch
 * and page-change listeners are separate classes built with this activity.
 */
package com.mivolix.palmcon.main;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.ab.view.sample.AbViewPager;
import com.ab.view.sliding.AbBottomTabView;
import com.ab.view.titlebar.AbTitleBar;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.fragment.BDownloadFragment;
import com.mivolix.palmcon.fragment.BPlaybackFragment;
import com.mivolix.palmcon.fragment.BRecordFragment;
import com.mivolix.palmcon.fragment.BZoomupFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity2 extends AbActivity implements View.OnClickListener{
	
	private AbTitleBar titleBar;
	
	/**
	 * Frame in activity_video2 that receives the code-built title bar. It is assigned in onCreate
	 * before initTitleBar runs.
	 */
	private FrameLayout titleBarContainer;
	
	private AbBottomTabView tabView;
	
	private DrawerLayout drawerLayout;
	
	private List<Drawable> tabIcons = null;
	
	int lastPage = 0;
	/**
	 * Both indexes start at the first tab, and nothing in this class writes them afterwards, so
	 * any change comes from outside it.
	 */
	public int currentPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_video2);
		titleBarContainer = (FrameLayout) findViewById(R.id.title_bar);
		//初始化滑动布局
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// A transparent scrim leaves the content behind an open drawer undimmed.
		drawerLayout.setScrimColor(Color.TRANSPARENT);
		// The commit is queued, so the menu fragment's views are created after onCreate returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, new SlidingMenuFragment()).commit();
		initTitleBar();
		initTabs();
		
	}

	/**
	 * 方法说明：初始化标题栏
	 */
	private void initTitleBar(){
		// A new bar is built here instead of using getTitleBar(), and it shows only once it is
		// added to titleBarContainer below.
		titleBar = new AbTitleBar(this);
		titleBar.setTitleText("实时监控");
		titleBar.setLogo(R.drawable.button_selector_back);
		titleBar.setTitleBarBackground(R.drawable.bg_tab_top);
		titleBar.a(10,0,0,0);
		titleBar.c();
		
		//右侧的图标  
		ImageView moreView = new ImageView(this);
		moreView.setId(R.id.global_iv_more);
		moreView.setImageResource(R.drawable.ic_more);
		// The dimension is truncated to whole pixels and applied equally on all four sides of the
		// more icon.
		int padding = (int) this.getResources().getDimension(R.dimen.common_margin_padding_12dp);
		moreView.setPadding(padding,padding,padding,padding);
		moreView.setOnClickListener(this);
		titleBar.a(moreView);
		// This attach step is what puts the bar on screen. The bar sits wherever title_bar is
		// placed in activity_video2.
		titleBarContainer.addView(titleBar);
		moreView.setOnClickListener(this);
	}
	
	/**
	 * 方法说明：初始化功能导航栏
	 */
	private void initTabs(){
		tabView = (AbBottomTabView) findViewById(R.id.mBottomTabView);
		// A limit of 5 is more than the four tabs, so every created page is kept alive across tab
		// switches.
		tabView.getViewPager().setOffscreenPageLimit(5);
		tabView.getViewPager().setOnTouchListener(new VideoActivity2TouchListener(this));
		((AbViewPager)tabView.getViewPager()).setOutterNoTouch(true);
		tabView.setOnPageChangeListener(new VideoActivity2PageListener(this));
		
		BRecordFragment recordFragment = new BRecordFragment();
		BPlaybackFragment playbackFragment = new BPlaybackFragment();
		BDownloadFragment downloadFragment = new BDownloadFragment();
		BZoomupFragment zoomupFragment = new BZoomupFragment();
		// Fragments, titles and the eight icons are built in matching order, two icons per tab, so
		// a new tab needs one entry in each list and two icons at the same position.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(recordFragment);
		fragments.add(playbackFragment);
		fragments.add(downloadFragment);
		fragments.add(zoomupFragment);
		List<String> tabTitles = new ArrayList<String>();
		tabTitles.add("录制");
		tabTitles.add("回放");
		tabTitles.add("下载");
		tabTitles.add("放大");
		tabView.setTabTextColor(this.getResources().getColor(R.color.text_color_common));
		tabView.setTabSelectColor(this.getResources().getColor(R.color.text_color_common_blue));
		tabView.setTabLayoutBackgroundResource(R.drawable.bg_tab_bottom);
		
		tabIcons = new ArrayList<Drawable>();
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_luzhi_n));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_luzhi_s));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_huifang_n));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_huifang_s));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_xiazai_n));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_xiazai_s));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_fangda_n));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_fangda_s));
		
		
		// The page-change and touch listeners are attached above, before the tab contents are
		// supplied here.
		tabView.a(0, 0, 60, 56);
		
		tabView.a(tabTitles, fragments, tabIcons);
		tabView.b(10, 0, 10, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.global_iv_more:
			// Opens or closes the drawer depending on isDrawerOpen(Gravity.LEFT). Back below
			// uses the same check and calls closeDrawer(Gravity.LEFT) too.
			if(!drawerLayout.isDrawerOpen(Gravity.LEFT)){
				drawerLayout.openDrawer(Gravity.LEFT);
			}else {
				drawerLayout.closeDrawer(Gravity.LEFT);
			}
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 拦截返回键的默认事件
	 */
	@Override
	public void onBackPressed() {
		// While the check holds, Back only calls closeDrawer(Gravity.LEFT) and returns. Otherwise the
		// default Back handling runs.
		if(drawerLayout.isDrawerOpen(Gravity.LEFT)){
			drawerLayout.closeDrawer(Gravity.LEFT);
			return;
		}
		super.onBackPressed();
	}

	
}
