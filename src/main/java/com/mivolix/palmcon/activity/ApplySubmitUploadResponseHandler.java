/*
 * Stores the server path of an uploaded image in ApplySubmitActivity for ApplySubmitHandler's
 * later submit step.
 */
package com.mivolix.palmcon.activity;

import android.widget.Toast;

import com.mivolix.palmcon.utils.JsonUtils;

class ApplySubmitUploadResponseHandler extends com.ab.d.i
{
	final ApplySubmitHandler parent;

	ApplySubmitUploadResponseHandler(ApplySubmitHandler parent)
	{
		this.parent = parent;
	}

	public void onSuccess(int statusCode, String content)
	{
		if(JsonUtils.isSuccess(content))
		{
			String data = JsonUtils.getStringValue(content, "data");
			// imagePath is set only when the body reports success, so after any other outcome it
			// keeps its earlier value.
			parent.activity.imagePath = JsonUtils.getStringValue(data, "sourceUrl");
		}
	}

	public void onFailure(int statusCode, String content)
	{
		Toast.makeText(parent.activity.getApplicationContext(), "\u5934\u50CF\u4E0A\u4F20\u5931\u8D25", Toast.LENGTH_SHORT).show();
	}
}
