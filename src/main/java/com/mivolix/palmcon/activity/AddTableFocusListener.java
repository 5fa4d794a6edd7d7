package com.mivolix.palmcon.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AddTableFocusListener implements View.OnFocusChangeListener
{
	final AddTableActivity owner;

	AddTableFocusListener(AddTableActivity addtableactivity)
	{
		super();
		owner = addtableactivity;
	}

	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			owner.editText.requestFocus();
			InputMethodManager shows = (InputMethodManager) owner.editText.getContext().getSystemService("input_method");
			shows.toggleSoftInput(0, 2);
		}
	}

}
