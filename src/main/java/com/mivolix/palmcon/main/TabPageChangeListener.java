/*
 * Runs whenever the bottom pager lands on a page. It reports the index to the activity and
 * refreshes the home or live fragment. It also resets the single-line title with the tab's text,
 * sets the add icon's image and visibility, and records currentTabCode for onClick.
 */
package com.mivolix.palmcon.main;

import android.support.v4.view.ViewPager;

import com.mivolix.palmcon.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{
	final MainActivity act;
	
	TabPageChangeListener(MainActivity activity) {
		act=activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		act.setCurrentTabIndex(position);
		if (position == 0) {
			act.homeFragment.refreshFragment(act.homeFragment);
			act.showSingleTitle();
			act.titleBar.setTitleText("掌护");
			act.hideAddButton();
			// Home stores 1 and live stores 3. Neither matches an onClick case, and the add icon
			// is hidden on both tabs.
			act.currentTabCode = 1;
		} else if (position == 1) {
			act.liveFragment.onTabSelected();
			act.showSingleTitle();
			act.titleBar.setTitleText("直播体验");
			act.getRightIcon().setImageResource(
					R.drawable.ic_add_selector);
			act.hideAddButton();
			act.currentTabCode = 3;
		} else if (position == 2) {
			// From this point all four pages stay in memory. Nothing later lowers the limit again.
			act.bottomTabView.getViewPager().setOffscreenPageLimit(
					4);
			act.showSingleTitle();
			act.titleBar.setTitleText("圈子");
			act.getRightIcon().setImageResource(
					R.drawable.ic_fabiao);
			act.showAddButton();
			act.currentTabCode = MainActivity.TAB_CIRCLE;
		} else if (position == 3) {
			act.showSingleTitle();
			act.titleBar.setTitleText("我的");
			act.hideAddButton();
		}
		
	}

}
