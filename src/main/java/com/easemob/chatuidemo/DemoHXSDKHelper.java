/*
 * App-specific subclass of HXSDKHelper; getInstance casts the base class's shared instance, which
 * DemoApplication creates in onCreate.
 */
package com.easemob.chatuidemo;

import android.content.Context;

import com.easemob.applib.controller.HXSDKHelper;

public class DemoHXSDKHelper extends HXSDKHelper {

	DemoHXSDKHelper(Context context) {
		super(context);
	}

	public static DemoHXSDKHelper getInstance() {
		return (DemoHXSDKHelper) HXSDKHelper.getInstance();
	}
}
