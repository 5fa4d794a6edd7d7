package com.mivolix.palmcon.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ab.fragment.AbFragment;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.main.VideoActivity2;

/**
 * Tab page inflated from fragment_zoomup. The host must be a VideoActivity2, or the cast throws
 * ClassCastException.
 */
public class BZoomupFragment extends AbFragment{
	
	private VideoActivity2 activity = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {	
		activity = (VideoActivity2) getActivity();
		View view = inflater.inflate(R.layout.fragment_zoomup,null);
		
		
		return view;
	}

}
