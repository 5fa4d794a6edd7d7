/*
 * Touch listener that setupDoubleTitle puts on the IM fragment's pager. Like PagerTouchBlocker, it
 * consumes every touch event.
 */
package com.mivolix.palmcon.main;

import android.view.MotionEvent;
import android.view.View;

class ViewPagerTouchBlocker implements View.OnTouchListener {
	final MainActivity act;
	
	ViewPagerTouchBlocker(MainActivity activity) {
		act=activity;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return  true;//禁止左右滑动
	}

}
