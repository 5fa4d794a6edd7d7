/*
 * Inflates fragment_zoomup as the page's view with a null parent, so the root's layout_ attributes
 * are not resolved against the container. The host Activity is kept in a field.
 */
package com.mivolix.palmcon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.fragment.AbFragment;
import com.mivolix.palmcon.R;

/**
 * Tab page inflated from fragment_zoomup.
 */
public class BZoomupFragment extends AbFragment{
	
	private android.app.Activity activity = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		activity = getActivity();
		View view = inflater.inflate(R.layout.fragment_zoomup,null);
		
		
		return view;
	}

}
