/*
 * Moves focus to the owner's text field and toggles the soft keyboard whenever the view it watches
 * gains focus.
 */
package com.mivolix.palmcon.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AddTableFocusListener implements View.OnFocusChangeListener
{
	final AddTableActivity owner;

	AddTableFocusListener(AddTableActivity owner)
	{
		this.owner = owner;
	}

	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			// Losing focus is ignored. toggleSoftInput shows the keyboard if it is hidden but
			// hides it if it is already showing.
			owner.editText.requestFocus();
			((InputMethodManager) owner.editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
