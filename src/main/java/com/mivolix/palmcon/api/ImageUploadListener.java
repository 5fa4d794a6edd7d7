package com.mivolix.palmcon.api;

import android.text.TextUtils;

import com.ab.d.i;
import com.ab.d.n;
import com.google.gson.JsonObject;
import com.mivolix.palmcon.utils.JsonUtils;

/**
 * Second step of uploadVideo: runs on the video upload reply and sends the thumbnail as message
 * 3001.
 */
class ImageUploadListener extends n {
	final ApiClient2 owner;
	private final String filePath;
	private final boolean debug;
	private final int uid;
	private final String postText;
	private final int type;
	private final String label;
	private final i callback;

	ImageUploadListener(ApiClient2 owner, String filePath, boolean debug, int uid, String postText, int type, String label, i callback) {
		this.owner = owner;
		this.filePath = filePath;
		this.debug = debug;
		this.uid = uid;
		this.postText = postText;
		this.type = type;
		this.label = label;
		this.callback = callback;
	}

	@Override
	public void a(int status, String data) {
		JsonUtils.getIntField(data, "code");
		// An empty or missing sourceUrl ends the chain here, and the caller's handler gets a
		// failure.
		String sourceUrl = JsonUtils.getStringValue(data, "sourceUrl");

		// once the video is stored, upload the picture at filePath
		if(!TextUtils.isEmpty(sourceUrl)) {
			JsonObject request = new JsonObject();
			request.addProperty("type", 1);
			request.addProperty("format", owner.getFileExtension(filePath));
			// Uses fileToHex, while submitMediaPost uses compressFileToHex.
			request.addProperty("data", PictureEncoder.fileToHex(filePath));
			
			String body = request.toString();
			owner.requester.postMessageRaw(3001, body, new PostSubmitListener(this, debug, uid, postText, type, sourceUrl, label, callback), false);
		} else {
			callback.onFailure(status, data);
		}
	}

	/**
	 * A failed video upload is passed on to the handler.
	 */
	@Override
	public void a(int statusCode, String content, Throwable error) {
		callback.onFailure(statusCode, content);
	}

	@Override
	public void a(long written, long total) {

	}

	@Override
	public void b() {

	}

	@Override
	public void c() {

	}
}
