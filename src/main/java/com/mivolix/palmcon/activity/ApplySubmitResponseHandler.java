package com.mivolix.palmcon.activity;

import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.JsonUtils;

class ApplySubmitResponseHandler extends com.ab.d.i
{
	final ApplySubmitHandler parent;

	ApplySubmitResponseHandler(ApplySubmitHandler applysubmithandler)
	{
		super();
		parent = applysubmithandler;
	}

	/**
	 * Code 10013 closes the screen. Code 10014 and network failure reset submitting to allow
	 * another try; any other code leaves submitting set.
	 */
	public void onSuccess(int i, String s)
	{
		super.onSuccess(i, s);
		int j = JsonUtils.getIntField(s, "code");
		if(j == 10013)
			parent.activity.finish();
		else if(j == 10014)
		{
			parent.activity.submitting = false;
			AbToastUtil.showToast(parent.activity, "\u6CA1\u6709\u6743\u9650");
		}
	}

	public void onFailure(int i, String s)
	{
		parent.activity.submitting = false;
		AbToastUtil.showToast(parent.activity, "\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25");
	}
}
