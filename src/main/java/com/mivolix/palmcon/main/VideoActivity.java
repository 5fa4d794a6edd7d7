/*
 * Hosts the live-monitoring screen: a title bar with a back logo and a right-hand more icon, a
 * bottom tab bar paging four fragments, and a SlidingMenu whose panel is SlidingMenuFragment.
 * onCreate sets the content view, then builds the title bar, the tabs and the sliding menu in that
 * order, and places the menu fragment into menu_frame only after setMenu has been given
 * container_slidingmenu. The logo, pager-touch and page-change listeners are separate classes
 * built with this activity. The more icon and Back both act on the sliding menu.
 */
package com.mivolix.palmcon.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.ab.view.sample.AbViewPager;
import com.ab.view.sliding.AbBottomTabView;
import com.ab.view.slidingmenu.SlidingMenu;
import com.ab.view.titlebar.AbTitleBar;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.fragment.BDownloadFragment;
import com.mivolix.palmcon.fragment.BPlaybackFragment;
import com.mivolix.palmcon.fragment.BRecordFragment;
import com.mivolix.palmcon.fragment.BZoomupFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends AbActivity implements View.OnClickListener{
	
	private AbTitleBar titleBar;
	
	private AbBottomTabView tabView;
	
	private SlidingMenu slidingMenu;
	
	private List<Drawable> tabIcons = null;
	
	/**
	 * Both page indexes start at 0, the first tab, and nothing in this class writes them
	 * afterwards, so any change comes from outside it.
	 */
	int lastPage = 0;
	public int currentPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_main);
		initTitleBar();
		initTabs();
		//初始化滑动菜单
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(0);
		slidingMenu.setTouchModeAbove(1);
		// The menu offset comes from the slidingmenu_offset dimension resource, so it can vary by
		// screen configuration without code changes.
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.a(this, 1);
		slidingMenu.setMenu(R.layout.container_slidingmenu);
		// commit() is queued rather than run at once, so the menu fragment's views are created
		// after onCreate returns.
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new SlidingMenuFragment()).commit();
		
	}
	
	/**
	 * 方法说明：控制滑动菜单的可用性
	 */
	public void enableSliding(){
		// Both methods only toggle setSlidingEnabled, and nothing in this class calls them, so
		// callers decide when sliding is allowed.
		slidingMenu.setSlidingEnabled(true);
	}
	public void disableSliding(){
		slidingMenu.setSlidingEnabled(false);
	}

	/**
	 * 方法说明：初始化标题栏
	 */
	private void initTitleBar(){
		// The bar is the one returned by getTitleBar(); no new bar is created.
		titleBar = this.getTitleBar();
		titleBar.setTitleText("实时监控");
		titleBar.setLogo(R.drawable.button_selector_back);
		titleBar.setTitleBarBackground(R.color.white);
		titleBar.a(10,0,0,0);
		titleBar.c();
		
		//右侧的图标  
		ImageView moreView = new ImageView(this);
		// The global_iv_more id is what onClick matches, so the icon must keep it.
		moreView.setId(R.id.global_iv_more);
		moreView.setImageResource(R.drawable.ic_more);
		// The dimension is truncated to whole pixels and used as the same inset on all four sides.
		int padding = (int) this.getResources().getDimension(R.dimen.common_margin_padding_12dp);
		moreView.setPadding(padding,padding,padding,padding);
		moreView.setOnClickListener(this);
		titleBar.a(moreView);
		moreView.setOnClickListener(this);
		// The logo has its own listener object, and every other click registered here reaches
		// onClick.
		titleBar.getLogoView().setOnClickListener(new VideoActivityLogoListener(this));
	}
	
	/**
	 * 方法说明：初始化功能导航栏
	 */
	private void initTabs(){
		tabView = (AbBottomTabView) findViewById(R.id.mBottomTabView);
		// A limit of 5 is more than the four tabs, so once a page is created it is kept rather
		// than destroyed when the user switches tabs, and BRecordFragment's grid and player
		// survive.
		tabView.getViewPager().setOffscreenPageLimit(5);
		tabView.getViewPager().setOnTouchListener(new VideoActivityTouchListener(this));
		((AbViewPager)tabView.getViewPager()).setOutterNoTouch(true);
		tabView.setOnPageChangeListener(new VideoActivityPageListener(this));
		
		BRecordFragment recordFragment = new BRecordFragment();
		BPlaybackFragment playbackFragment = new BPlaybackFragment();
		BDownloadFragment downloadFragment = new BDownloadFragment();
		BZoomupFragment zoomupFragment = new BZoomupFragment();
		// Four fragments, four titles and eight icons are built in matching order, two icons per
		// tab. Adding a tab means one new fragment, one new title and two new icons at the same
		// position.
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
		tabView.setTabLayoutBackgroundResource(R.drawable.tablayout_bg2);
		
		tabIcons = new ArrayList<Drawable>();
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_luzhi_n));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_luzhi_s));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_huifang_n));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_huifang_s));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_xiazai_n));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_xiazai_s));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_fangda_n));
		tabIcons.add(this.getResources().getDrawable(R.drawable.ic_tab_fangda_s));
		
		tabView.a(0, 0, 53, 45);
		
		tabView.a(tabTitles, fragments, tabIcons);
		tabView.b(10, 10, 10, 10);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.global_iv_more:
			if(slidingMenu.f()){
				slidingMenu.d();
				
			}else {
				slidingMenu.b();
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
		// When slidingMenu.f() is true, Back only calls d() and returns, so the activity stays
		// open. Otherwise normal Back handling runs.
		if(slidingMenu.f()){
			slidingMenu.d();
			return;
		}
		super.onBackPressed();
	}

	
}
