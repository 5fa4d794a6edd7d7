/*
 * Tab-click hook for the bottom bar. A tap on the Me tab while the "isLogin" preference is false
 * opens LoginActivity for REQUEST_LOGIN and returns true. MainActivity.onActivityResult then
 * selects the Me tab after a successful login.
 */
package com.mivolix.palmcon.main;

import android.content.Intent;

import com.ab.util.AbSharedUtil;
import com.ab.view.sliding.AbBottomTabView;
import com.mivolix.palmcon.activity.LoginActivity;

class TabSelectInterceptor implements AbBottomTabView.a_2{
	final MainActivity act;
	
	TabSelectInterceptor(MainActivity activity) {
		act=activity;
	}

	@Override
	public boolean a(int item) {
		boolean block = false;
		// Every other tab, and Me when logged in, returns false.
		if (item == MainActivity.TAB_ME) {
			if (!AbSharedUtil.getBoolean(act,
					"isLogin", false)) {
				Intent intent = new Intent(act, LoginActivity.class);
				act.startActivityForResult(intent,
						MainActivity.REQUEST_LOGIN);
				block = true;
			}
		}
		return block;
	}
	

}
