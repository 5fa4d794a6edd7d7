/*
 * Ends a submission started by ApplySubmitHandler. Code 10013 closes ApplySubmitActivity, while
 * code 10014 or a transport failure clears submitting and shows a toast so the user can submit
 * again.
 */
package com.mivolix.palmcon.activity;

import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.JsonUtils;

class ApplySubmitResponseHandler extends com.ab.d.i
{
	final ApplySubmitHandler parent;

	ApplySubmitResponseHandler(ApplySubmitHandler parent)
	{
		this.parent = parent;
	}

	public void onSuccess(int statusCode, String content)
	{
		super.onSuccess(statusCode, content);
		int code = JsonUtils.getIntField(content, "code");
		// Any other code neither finishes the screen nor clears submitting.
		if(code == 10013)
			parent.activity.finish();
		else if(code == 10014)
		{
			parent.activity.submitting = false;
			AbToastUtil.showToast(parent.activity, "\u6CA1\u6709\u6743\u9650");
		}
	}

	public void onFailure(int statusCode, String content)
	{
		parent.activity.submitting = false;
		AbToastUtil.showToast(parent.activity, "\u7F51\u7EDC\u8BF7\u6C42\u5931\u8D25");
	}
}
