/*
 * Consumes every touch on the bottom tab pager, so it cannot be swiped and only changes page
 * through tab selection.
 */
package com.mivolix.palmcon.main;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchBlocker implements View.OnTouchListener {
	final MainActivity act;
	
	PagerTouchBlocker(MainActivity activity){
		act=activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
