/*
 * Builds JSON request bodies for numbered server message ids and hands each one to a
 * RequestSender, along with a parser or listener that handles the reply. Replies that hold lists
 * go through parsers such as CircleItemListParser, BannerParser and VideoListParser. Media posts
 * are chained: the picture is uploaded first by its own message, and the callback given to that
 * request carries the post text, size and label onward. Video posts start with a file upload
 * through the client field; ImageUploadListener then uploads the thumbnail, and PostSubmitListener
 * submits the post with id 3000. The listener classes reach requester and getFileExtension through
 * their owner reference.
 */
package com.mivolix.palmcon.api;

import android.content.Context;

import com.ab.d.i;
import com.ab.d.l;
import com.ab.d.m;
import com.ab.util.AbSharedUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 extends ResponseParsers {
	Context context;

    public interface ResultCallback {
        public void onResult(boolean result);
    }
	
	ResultCallback listener;
	RequestSender requester;
	private l client;
	
	/**
	 * requester and the stored context come from the same caller context; context is later used
	 * only to read the poster's "user_uid" in the posting methods.
	 */
	public ApiClient2(Context context){
		requester = new RequestSender(context);
		this.context = context;
		client = l.a(context);
		client.a(10000);
	}
	
	/**
	 * Sends an empty JSON object as the body with id 2002; fetchLabels does the same with id 2005.
	 */
	public void fetchBanners(i handler, boolean debug) {
        JsonObject request = new JsonObject();
		String message = request.toString();
		requester.postMessageCached(2002, message, handler, new BannerParser(this), false, false);
	}
	
	/**
	 * Sends uid and page with id 3002; fetchRankedPosts sends the same body with id 3010, and
	 * fetchPostsByType adds type under id 3003. Only these three use postMessageLegacy; the other
	 * requests here use other sender methods.
	 */
	public void fetchAllPosts(int uid, int page, i handler, boolean debug) {
        JsonObject body = new JsonObject();
		body.addProperty("uid", uid);
		body.addProperty("page", page);
		String message = body.toString();
		requester.postMessageLegacy(3002, message, handler, new CircleItemListParser(this), false);
	}
	
	public void fetchPostsByType(int uid, int type, int page, i handler, boolean debug) {
        JsonObject request = new JsonObject();
		request.addProperty("uid", uid);
		request.addProperty("type", type);
		request.addProperty("page", page);
		String message = request.toString();
		requester.postMessageLegacy(3003, message, handler, new CircleItemListParser(this), false);	
	}
	
	public void fetchRankedPosts(int uid, int page, i handler, boolean debug) {
		JsonObject body = new JsonObject();
		body.addProperty("uid", uid);
		body.addProperty("page", page);
		String message = body.toString();
		requester.postMessageLegacy(3010, message, handler, new CircleItemListParser(this), false);
	}
	
	/**
	 * Same id 3031 and body shape (page, otherId) as getUserCircles; here the reply is parsed into
	 * post items, while getUserCircles gives it to a Loopj text handler without a parser.
	 */
	public void fetchOtherUserPosts(int page, int otherId, i handler, boolean debug) {
		JsonObject body = new JsonObject();
		body.addProperty("page", page);
		body.addProperty("otherId", otherId);
		
		String message = body.toString();
		requester.postMessageCached(3031, message, handler, new CircleItemListParser(this), false, false);
	}
	
	public void getUserCircles(int page, int uid, TextHttpResponseHandler handler, boolean debug) {
		JsonObject body = new JsonObject();
		body.addProperty("page", page);
		body.addProperty("otherId", uid);
		requester.postLoopj(3031, body.toString(), RequestSender.dataOf(handler));
	}
	
	public void votePost(int uid, int postId, int action, i handler, boolean debug) {
		JsonObject body = new JsonObject();
		body.addProperty("uid", uid);
		body.addProperty("postId", postId);
		body.addProperty("action", action);
		String message = body.toString();
		requester.postMessageCached(3020, message, handler, new DiscardResultListener(this), false, false);
	}
	
	public void submitTextPost(String postText, String label, i handler, boolean debug ) {
		// The poster's uid comes from stored settings and not from a parameter, unlike votePost
		// and deleteUserPost, which take uid from the caller.
		int uid = AbSharedUtil.getInt(context, "user_uid");
		
		JsonObject request = new JsonObject();
		request.addProperty("uid", uid);
		request.addProperty("postText", postText);
		request.addProperty("type", 1);
		
		// type is fixed at 1, and a null label leaves the "label" key out of the body entirely.
		if (label != null) {
			request.addProperty("label", label);
		}
		
		String message = request.toString();
		requester.postMessageCached(3000, message, handler, new DiscardResultListener(this), false, false);
	}

	public void submitMediaPost(final String postText, final int width, final int height, final String label, final String filePath, i handler, boolean debug ) {
		int uid = AbSharedUtil.getInt(context, "user_uid");
		
		// Only the picture goes in this request: type 1, the file extension as format and the
		// compressed file as hex text. postText, width, height and label are not sent here; they
		// are handed with uid and handler to PostImageUploadCallback.
		JsonObject body = new JsonObject();
		body.addProperty("type", 1);
		body.addProperty("format", getFileExtension(filePath));
		body.addProperty("data", PictureEncoder.compressFileToHex(filePath));
		
		String message = body.toString();
		requester.postMessageRaw(3001, message, new PostImageUploadCallback(this, debug, uid, postText, width, height, label, handler), false);
	}
	
	public void submitMultiPicturePost(String postText, int width, int height, String label, final ArrayList<String> filePaths, i handler, boolean debug) {
		int uid = AbSharedUtil.getInt(context, "user_uid");
		
		JsonObject body = new JsonObject();
		body.addProperty("type", 1);
		
		// Each path becomes one {data, format} object in "source", in list order; an empty list
		// sends an empty array. Text, size and label go to PostImageUploadCheckedCallback instead
		// of into this body.
		JsonArray source = new JsonArray();
		
		for(String uri : filePaths) {
			JsonObject attributeObject = new JsonObject();
			attributeObject.addProperty("data", PictureEncoder.compressFileToHex(uri));
			attributeObject.addProperty("format", getFileExtension(uri));
			source.add(attributeObject);
		}
		
		body.add("source", source);
		
		String message = body.toString();
		requester.postMessageRaw(3011, message, new PostImageUploadCheckedCallback(this, debug, uid, postText, width, height, label, handler), true);
	}
	
	public void setListener(ResultCallback callback) {
		listener = callback;
	}
	
	/**
	 * upload video files
	 * @param postText video description
	 * @param label video tags
	 * @param targetPath path of the thumbnail
	 * @param sourcePath path of the video file
	 * @param handler request handler
	 * @param debug is running in debug mode
	 */
	public void uploadVideo(int width, int type, String postText, String label, final String targetPath, String sourcePath, i handler, boolean debug ) {
		int uid = AbSharedUtil.getInt(context, "user_uid");

		// Only the video file is sent from here, under "source_url". The thumbnail path, text,
		// type and label are passed to ImageUploadListener, which uploads the thumbnail only when
		// the reply holds a non-empty sourceUrl.
		m params = new m();
		params.a("source_url", new File(sourcePath));
		client.b("http://www.videoserver.example/Interfaces/post/uploadVideo", params, new ImageUploadListener(this, targetPath, debug, uid, postText, type, label, handler));
	}
	
	public void fetchLabels(i handler, boolean debug) {
		JsonObject body = new JsonObject();
		String message = body.toString();
		requester.postMessageCached(2005, message, handler, new SimpleResponseParser(this), false, false);
	}
	
	/**
	 * The email argument is sent as contactInfo, mode as contactType and feedback as advice.
	 */
	public void submitFeedback(int uid, String email, int mode, String feedback, i handler, boolean debug) {
		JsonObject body = new JsonObject();
		body.addProperty("uid", uid);
		body.addProperty("contactInfo", email);
		body.addProperty("contactType", mode);
		body.addProperty("advice", feedback);
		
		String message = body.toString();
		requester.postMessageCached(1015, message, handler, new FeedbackParser(this), false, false);
	}
	
	public void fetchLiveVideos(int uid, int page, i handler) {
		JsonObject body = new JsonObject();
		body.addProperty("uid", uid);
		body.addProperty("page", page);
		String message = body.toString();
		requester.postMessageCached(6666, message, handler, new VideoListParser(this), false, false);
	}
	
	/**
	 * No body is built here; node id, uid and indexVideo go straight to getVideoNode, and
	 * RawResponseParser handles the reply.
	 */
	public void fetchVideoNode(int nodeId, int uid, i handler, Boolean indexVideo) {
		requester.getVideoNode(nodeId, uid, handler, new RawResponseParser(this), false, false, indexVideo);
	}
	
	/**
	 * Same message id 1099 and body shape as fetchUserProfile; FriendListParser looks up each of
	 * usernames in the reply.
	 */
	public void fetchFriendProfiles(String users, String alias, final List<String> usernames, i handler) {
		JsonObject body = new JsonObject();
		body.addProperty("users", users);
		body.addProperty("who", alias);
		
		String message = body.toString();
		requester.postMessageCached(1099, message, handler, new FriendListParser(this, usernames), false, false);
	}
	
	public void deleteUserPost(int uid, int id, i handler) {
		JsonObject body = new JsonObject();
		body.addProperty("uid", uid);
		body.addProperty("id", id);
		String message = body.toString();
		requester.postMessageCached(3040, message, handler, new DiscardResultListener(this), false, false);
	}
	
	/**
	 * Sends one username in "users"; ProfileFetchListener gets that username to read the reply,
	 * whereas fetchFriendProfiles reads a whole list.
	 */
	public void fetchUserProfile(final String username, String alias, i handler) {
		JsonObject body = new JsonObject();
		body.addProperty("users", username);
		body.addProperty("who", alias);
		
		String message = body.toString();
		requester.postMessageCached(1099, message, handler, new ProfileFetchListener(this, username), false, false);
	}
	
	/**
	 * Returns the text after the last dot, so "/sd/a.b/pic.jpg" gives "jpg". With no dot,
	 * lastIndexOf returns -1 and substring(0) returns the whole path, so "photo" gives "photo",
	 * while "/a.b/pic" gives "b/pic".
	 */
	String getFileExtension(String filePath) {
		int startIndex = filePath.lastIndexOf(".");
		return filePath.substring(startIndex + 1);
	}
	
	public void requestVideoUrl(int msgType, int peerId, String deviceId, String version, i handler) {
		try {
			// Built with org.json rather than Gson, giving
			// {"msg_type":msgType,"data":[{"peer_id":peerId},{"device_id":n}],"version":version,"platform":0};
			// msgType travels only inside the body.
			JSONObject request = new JSONObject();
			request.put("msg_type",  msgType);
			JSONArray body = new JSONArray();
			
			JSONObject data1 = new JSONObject();
			data1.put("peer_id",  peerId);
			
			JSONObject data2 = new JSONObject();
			// deviceId must be a decimal integer string; a NumberFormatException is not caught by
			// the JSONException handler below and reaches the caller.
			data2.put("device_id", Integer.parseInt(deviceId));
			
			body.put(data1);
			body.put(data2);
			
			request.put("data",  body);
			request.put("version",  version);
			request.put("platform",  0);
			
			String message = request.toString();
			// Sent through forwardVideo rather than postMessageCached, though with the same id
			// 6666 as fetchLiveVideos.
			requester.forwardVideo(6666, message, handler, new DiscardResultListener(this), false, false);
		} catch (JSONException e) {
			// A JSONException is only printed, so no request is sent and handler is not called.
			e.printStackTrace();
		}
	}
}
