/*
 * Final step of the video post chain: on a picture-upload reply it reads the picture URL and
 * submits id 3000 with uid, text, type, the earlier video sourceUrl and an optional label. The
 * caller's handler and a PostSubmitParser are passed to that request; a failed picture upload is
 * only logged when debug is set.
 */
package com.mivolix.palmcon.api;

import android.text.TextUtils;
import android.util.Log;

import com.ab.d.i;
import com.ab.d.n;
import com.google.gson.JsonObject;
import com.mivolix.palmcon.utils.JsonUtils;

class PostSubmitListener extends n {
	final ImageUploadListener owner;
	private final boolean debug;
	private final int uid;
	private final String postText;
	private final int type;
	private final String sourceUrl;
	private final String label;
	private final i callback;

	PostSubmitListener(ImageUploadListener owner, boolean debug, int uid, String postText, int type, String sourceUrl, String label, i callback) {
		this.owner = owner;
		this.debug = debug;
		this.uid = uid;
		this.postText = postText;
		this.type = type;
		this.sourceUrl = sourceUrl;
		this.label = label;
		this.callback = callback;
	}

	@Override
	public void a(int status, String data) {
		if (debug) {
			Log.i("dbg", "----result(Success) for 3001----" + data);
		}


		String picUrl = JsonUtils.getSourceUrl(data);

		// With an empty or missing picture URL, no post is sent and callback is not invoked from
		// here.
		if(!TextUtils.isEmpty(picUrl)) {
			JsonObject requestData = new JsonObject();
			requestData.addProperty("uid", uid);
			requestData.addProperty("postText", postText);
			requestData.addProperty("type", type);
			requestData.addProperty("picUrl", picUrl);
			// The picture dimensions are sent as the fixed pair 720 by 1280.
			requestData.addProperty("picWidth", 720);
			requestData.addProperty("picHeight", 1280);
			requestData.addProperty("sourceUrl", sourceUrl);

			if (label != null) {
				requestData.addProperty("label", label);
			}

			String message = requestData.toString();
			// requester is reached through ImageUploadListener's ApiClient2 owner.
			owner.owner.requester.postMessageCached(3000, message, callback, new PostSubmitParser(this), false, false);
		}
	}

	@Override
	public void a(int statusCode, String content, Throwable error) {
		if (debug) {
			Log.i("dbg", "----result(Failure) for 3001----" + content);
		}
	}

	@Override
	public void b() {

	}

	@Override
	public void c() {

	}
}
