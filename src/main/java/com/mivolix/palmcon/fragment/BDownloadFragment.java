/*
 * Supplies a tab page whose whole view is one TextView built in onCreateView. The view shows black
 * 24sp text reading 下载.
 */
package com.mivolix.palmcon.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.mivolix.palmcon.main.VideoActivity2;

public class BDownloadFragment extends AbFragment{
	
	private VideoActivity2 activity = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		// The hosting activity is the view's context, and neither container nor savedInstanceState
		// is used, so a new view is built on each call.
		TextView textView = new TextView(getActivity());
		textView.setTextSize(24f);
		textView.setTextColor(Color.BLACK);
		textView.setText("下载");
		return textView;
	}

}
