/*
 * Supplies a tab page whose whole content is one TextView built in code rather than inflated from
 * a layout. It shows black 24sp text reading 视频 and is created fresh on each onCreateView call.
 */
package com.mivolix.palmcon.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.fragment.AbFragment;

public class AVedioFragment extends AbFragment {
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {	
			TextView textView = new TextView(getActivity());
			textView.setTextSize(24f);
			textView.setTextColor(Color.BLACK);
			textView.setText("视频");
			return textView;
		}

	}
