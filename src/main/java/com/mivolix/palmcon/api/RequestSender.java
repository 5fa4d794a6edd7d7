/*
 * Builds every API request and passes it to httpClient, answering some repeats from a disk cache
 * instead. The message-type senders all build msg_type, the JSON msg_data and a digest of it for
 * SERVER_URL. The cached variants first form a key from those three values and look it up in
 * diskCache; on a usable hit they call the handler directly and skip httpClient. The other methods
 * address fixed video and answer URLs with form fields or path suffixes, and each pairs the
 * request with a callback that receives this sender and the handler.
 */
package com.mivolix.palmcon.api;

import android.content.Context;
import android.util.Log;

import com.ab.util.AbFileUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mivolix.palmcon.utils.BitmapCache;
import com.mivolix.palmcon.utils.JsonUtils;
import com.mivolix.palmcon.utils.Md5Utils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.Header;

public class RequestSender {

	/**
	 * Obtained from com.ab.d.l.a(context) in the constructor; every method except postLoopj goes
	 * through it.
	 */
	private com.ab.d.l httpClient = null;
	
	public RequestSender(Context context) {
		httpClient = com.ab.d.l.a(context);
		// Any exception while creating the cache store is swallowed, leaving diskCache null; the
		// cached senders check for null and then always pass the request to httpClient.
		try {
			diskCache = BitmapCache.create(new File(AbFileUtil.getCacheDownloadDir(context) + File.separator + "http" + File.separator));
		} catch (Exception e) {
		}
		// digestCache is static, so this assignment replaces the one map all instances share and
		// drops every digest recorded so far.
		digestCache = new HashMap<String, String>();
	}
	
	/**
	 * Package-private store of reply bodies keyed by the full request string; may be null, see the
	 * constructor.
	 */
	BitmapCache diskCache;
	
	/**
	 * Maps a cache key to the digest of the body last served from diskCache for it; see the hit
	 * rule in postMessageLegacy.
	 */
	private static HashMap<String, String> digestCache = null;

	public final static String PAY_URL = "http://www.service.example/Mobile/Pay/index/user_id/";
	
	/**
	 * Builds the same three fields as the cached senders and gives them to httpClient.a with a
	 * ParsedResponseCallback, never reading diskCache.
	 */
	public void postMessage(final int msg_type, final String msg_data, com.ab.d.i handler, ResponseParsers.ResponseParser parser, final boolean debug) {
		com.ab.d.m params = new com.ab.d.m();
		params.a("msg_type", String.valueOf(msg_type));
		params.a("msg_data", msg_data);
		params.a("data_digest", Md5Utils.md5Hash(msg_data));
		final String data_digest = Md5Utils.md5Hash(msg_data);
		if (debug) Log.i("dbg", "----request of " + msg_type + "----" + SERVER_URL + "?" + "msg_type=" + msg_type + "&msg_data=" + msg_data + "&data_digest=" + data_digest);
		httpClient.a(SERVER_URL, params, new ParsedResponseCallback(this, debug, msg_type, handler, parser));
	}
	
	public static final String UPLOAD_VIDEO_URL = "http://www.service.example/Interfaces/post/uploadVideo";
	
	private static final String ANSWER_URL = "http://www.service.example/Interfaces/Answer/";

	/*
	 * 获取视频列表
	 */
	private final static String VIDEO_LIST_URL = "http://www.service.example/Interfaces/video/getvideoList/uid/";
	
	/**
	 * Sends the uid as a form field to VIDEO_LIST_URL; the reply goes to a LoggingCallback built
	 * with the uid and handler.
	 */
	public void getVideoList(final int uid, com.ab.d.i handler, ResponseParsers.ResponseParser parser, final boolean debug) {
		com.ab.d.m params = new com.ab.d.m();
		params.a("uid", String.valueOf(uid));
		if (debug) Log.i("dbg", "----request of " + VIDEO_LIST_URL + "?" + "&uid=" + uid);
		httpClient.a(VIDEO_LIST_URL, params, new LoggingCallback(this, debug, uid, handler));
	}
	
	private static final String SERVER_URL = "http://www.service.example:8000/server";

	/**
	 * Bypasses httpClient: a fresh loopj AsyncHttpClient is made per call and routed through a
	 * proxy when both http.proxyHost and http.proxyPort are set; a non-numeric port makes
	 * Integer.parseInt throw NumberFormatException before anything is sent.
	 */
	void postLoopj(int msg_type, String msg_data, AsyncHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("msg_type", String.valueOf(msg_type));
		params.put("msg_data", msg_data);
		params.put("data_digest", Md5Utils.md5Hash(msg_data));
		AsyncHttpClient client = new AsyncHttpClient();
		String host = System.getProperty("http.proxyHost"), port = System.getProperty("http.proxyPort");
		if (host != null && port != null) client.setProxy(host, Integer.parseInt(port));
		client.post(SERVER_URL, params, handler);
	}

	/** The loopj callers read the reply's "data" list, not the whole envelope. */
	static TextHttpResponseHandler dataOf(final TextHttpResponseHandler handler) {
		// Failures pass through with the untouched body; only successes are narrowed to the "data"
		// field.
		return new TextHttpResponseHandler() {
			@Override public void onSuccess(int status, Header[] headers, String body) { handler.onSuccess(status, headers, JsonUtils.getStringField(body, "data")); }
			@Override public void onFailure(int status, Header[] headers, String body, Throwable error) { handler.onFailure(status, headers, body, error); }
		};
	}

	private static final String BASE_URL = "http://www.service.example/";

	private static final String TEST_URL = "http://test.service.example/";
	
	/**
	 * Behaves like postMessageCached with useCache forced true: the disk cache is always consulted
	 * first, and otherwise the request goes to httpClient.b with a ParsedCacheCallback carrying
	 * the key.
	 */
	@Deprecated
	public void postMessageLegacy(final int msg_type, final String msg_data, com.ab.d.i handler, ResponseParsers.ResponseParser parser, final boolean debug) {
		com.ab.d.m params = new com.ab.d.m();
		params.a("msg_type", String.valueOf(msg_type));
		params.a("msg_data", msg_data);
		params.a("data_digest", Md5Utils.md5Hash(msg_data));
		final String data_digest = Md5Utils.md5Hash(msg_data);
		// The key is the GET form of the request, e.g. type 1007 with {"uid":5} gives
		// SERVER_URL?msg_type=1007&msg_data={"uid":5}&data_digest=<digest>; msg_data is not
		// URL-encoded, so any change in the JSON text, even key order, yields a different key.
		final String key = SERVER_URL + "?" + "msg_type=" + msg_type + "&msg_data=" + msg_data + "&data_digest=" + data_digest;
		final String data = diskCache != null ? diskCache.get(key) : null;
		// A stored body is served only when no digest is recorded for the key or the recorded one
		// differs from the body's digest. Trace: the first call finds body B with nothing
		// recorded, serves B and records digest(B); a second call with B unchanged sees a match
		// and goes to httpClient, and B is served again only once the stored body changes.
		if (data != null && (digestCache.get(key) == null || !digestCache.get(key).equals(Md5Utils.md5Hash(data)))) {
			// The handler is called twice in the calling thread, first with the raw body and then
			// with the parser's result, which may be null.
			handler.onSuccess(msg_type, data);
			handler.onSuccess(msg_type, parser.parse(msg_type, data));
			// Recorded after both handler calls, so if the parser throws no digest is stored and
			// the next call serves the cached body again.
			digestCache.put(key, Md5Utils.md5Hash(data));
		} else {
			if (debug) Log.i("dbg", "----request of " + msg_type + "----" + SERVER_URL + "?" + "msg_type=" + msg_type + "&msg_data=" + msg_data + "&data_digest=" + data_digest);
			httpClient.b(SERVER_URL, params, new ParsedCacheCallback(this, debug, msg_type, handler, parser, key));
		}
	}
	
	/**
	 * No cache and no parser: the caller's com.ab.d.n handler is given straight to httpClient.b.
	 */
	public void postMessageRaw(final int msg_type, final String msg_data, com.ab.d.n handler, final boolean debug) {
		com.ab.d.m params = new com.ab.d.m();
		params.a("msg_type", String.valueOf(msg_type));
		params.a("msg_data", msg_data);
		params.a("data_digest", Md5Utils.md5Hash(msg_data));
		final String data_digest = Md5Utils.md5Hash(msg_data);
		if (debug) Log.i("dbg", "----request of " + msg_type + "----" + SERVER_URL + "?" + "msg_type=" + msg_type + "&msg_data=" + msg_data + "&data_digest=" + data_digest);
		httpClient.b(SERVER_URL, params, handler);
	}
	
	/**
	 * useCache gates only the read: with false the stored body is ignored and the request always
	 * goes to httpClient.b, whose ConditionalCacheCallback receives useCache and the key along
	 * with the handler and parser.
	 */
	public void postMessageCached(final int msg_type, final String msg_data, com.ab.d.i handler, ResponseParsers.ResponseParser parser, boolean useCache, final boolean debug) {
		com.ab.d.m params = new com.ab.d.m();
		params.a("msg_type", String.valueOf(msg_type));
		params.a("msg_data", msg_data);
		params.a("data_digest", Md5Utils.md5Hash(msg_data));
		final String data_digest = Md5Utils.md5Hash(msg_data);
		final String key = SERVER_URL + "?" + "msg_type=" + msg_type + "&msg_data=" + msg_data + "&data_digest=" + data_digest;
		final String data = diskCache != null ? diskCache.get(key) : null;
		// Same hit rule as postMessageLegacy, with useCache required as well.
		if (useCache && data != null && (digestCache.get(key) == null || !digestCache.get(key).equals(Md5Utils.md5Hash(data)))) {
			handler.onSuccess(msg_type, data);
			handler.onSuccess(msg_type, parser.parse(msg_type, data));
			digestCache.put(key, Md5Utils.md5Hash(data));
		} else {
			if (debug) Log.i("dbg", "----request of " + msg_type + "----" + SERVER_URL + "?" + "msg_type=" + msg_type + "&msg_data=" + msg_data + "&data_digest=" + data_digest);
			httpClient.b(SERVER_URL, params, new ConditionalCacheCallback(this, debug, msg_type, handler, parser, useCache, key));
		}
	}
	
	/*
	 * 获取视频节点信息
	 */
	public void getVideoNode(final int nodeId, final int uid, com.ab.d.i handler, ResponseParsers.ResponseParser parser, boolean useCache, final boolean debug, boolean indexVideo) {
		// indexVideo picks the URL: true gives INDEX_VIDEO_NODE_URL plus nodeId with no uid, false
		// gives VIDEO_NODE_URL plus nodeId, "/uid/" and uid, e.g. nodeId 7 and uid 42 end in
		// "/nid/7/uid/42".
		final String url = indexVideo ? INDEX_VIDEO_NODE_URL + nodeId : VIDEO_NODE_URL + nodeId + "/uid/" + uid;
		if (debug) Log.i("dbg", "----request of " + "----" + VIDEO_NODE_URL + nodeId + "/uid/" + uid);
		// No form fields: everything is in the URL, and the reply goes to a LoggedCallback built
		// with nodeId.
		httpClient.b(url, new LoggedCallback(this, debug, nodeId, handler));
	}
	
	private final static String VIDEO_NODE_URL = "http://www.service.example/Interfaces/video/getVideoNode/nid/";
	
	/*
	 * 获取首页视频信息
	 */
	private final static String INDEX_VIDEO_URL = "http://www.service.example/Interfaces/video/getIndexVideo";
	
	public void getIndexVideo(final int uid, com.ab.d.i handler, ResponseParsers.ResponseParser parser, final boolean debug) {
		// Fixed URL with no parameters; the uid is only handed to VideoIndexCallback.
		httpClient.b(INDEX_VIDEO_URL, new VideoIndexCallback(this, debug, handler, uid));
	}
	
	private final static String INDEX_VIDEO_NODE_URL = "http://www.service.example/Interfaces/video/getIndexVideoNode/nid/";
	
	/**
	 * Field names differ from parameter names: questionId goes as "kid", score as "grade", ans as
	 * "time" and id as "img"; path is appended to ANSWER_URL, and code only reaches
	 * AnswerAddCallback.
	 */
	public void submitAnswer(final int code, final String path, final int pid, final int questionId, final int score, final String ans, final String reason, final String id, com.ab.d.i handler, final boolean debug) {
		com.ab.d.m params = new com.ab.d.m();
		params.a("pid", String.valueOf(pid));
		params.a("kid", String.valueOf(questionId));
		params.a("grade", String.valueOf(score));
		params.a("time", ans);
		params.a("img", id);
		params.a("reason", reason);
		if (debug) Log.i("dbg", "----request of " + "-----------" + ANSWER_URL + path + "pid=" + pid + "kid=" + questionId + "grade=" + score + "time=" + ans + "reason=" + reason + "img=" + id);
		httpClient.b(ANSWER_URL + path, params, new AnswerAddCallback(this, debug, handler, code));
	}

	/**
	 * getAnswer and getAnswerList send the same request, uid as "user_id" to ANSWER_URL plus path,
	 * and differ only in the callback: AnswerListCallback here, AnswerDetailCallback there.
	 */
	public void getAnswer(final int uid, final String path, com.ab.d.i handler, boolean debug) {
		com.ab.d.m params = new com.ab.d.m();
		params.a("user_id", String.valueOf(uid));
		if (debug) Log.i("dbg", "----request of " + "----" + ANSWER_URL + path + "?" + "uid=" + uid);
		httpClient.b(ANSWER_URL + path, params, new AnswerListCallback(this, debug, handler, uid));
	}

	public void getAnswerList(final int uid, final String path, com.ab.d.i handler, boolean debug) {
		com.ab.d.m params = new com.ab.d.m();
		params.a("user_id", String.valueOf(uid));
		if (debug) Log.i("dbg", "----request of " + "----" + ANSWER_URL + path + "?" + "uid=" + uid);
		httpClient.b(ANSWER_URL + path, params, new AnswerDetailCallback(this, debug, handler, uid));
	}

	public void getAnswerInfo(final int id, com.ab.d.i handler, boolean debug) {
		com.ab.d.m params = new com.ab.d.m();
		params.a("id", String.valueOf(id));
		if (debug) Log.i("dbg", "----request of " + "----" + ANSWER_URL + "info" + "?" + "uid=" + id);
		// The endpoint is always ANSWER_URL plus "info", with the id as the only field.
		httpClient.b(ANSWER_URL + "info", params, new AnswerCallback(this, debug, handler, id));
	}

	public void getVideoPermissions(final int uid, com.ab.d.i handler, boolean debug) {
		com.ab.d.m params = new com.ab.d.m();
		params.a("uid", String.valueOf(uid));
		if (debug) Log.i("dbg", "----request of " + "----" + VIDEO_PERMISSIONS_URL + "?" + "uid=" + uid);
		// The uid goes only as a form field; nothing is appended to the URL.
		httpClient.b(VIDEO_PERMISSIONS_URL, params, new VideoPermissionCallback(this, debug, handler, uid));
	}

	private static final String VIDEO_PERMISSIONS_URL = "http://www.service.example/Interfaces/Video/getVideoPermissions/uid/";

	public void forwardVideo(int vid, final String vids, com.ab.d.i handler, ResponseParsers.ResponseParser parser, final boolean useCache, final boolean debug) {
		// vids is encoded with the one-argument URLEncoder.encode, which uses the platform default
		// charset, then appended to VIDEO_FORWARD_URL; vid and vids both go to
		// VideoForwardCallback.
		httpClient.b(VIDEO_FORWARD_URL + URLEncoder.encode(vids), new VideoForwardCallback(this, vid, vids, handler));
	}

	private static final String VIDEO_FORWARD_URL = "http://www.service.example/Interfaces/Video/videoForward/param/";
	
}
