/*
 * Supplies a tab page whose whole view is one TextView showing black 24sp text reading 回放. It
 * extends the support-library Fragment directly, not AbFragment.
 */
package com.mivolix.palmcon.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BPlaybackFragment extends Fragment{
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		TextView textView = new TextView(getActivity());
		textView.setTextSize(24f);
		textView.setTextColor(Color.BLACK);
		textView.setText("回放");
		return textView;
	}

}
