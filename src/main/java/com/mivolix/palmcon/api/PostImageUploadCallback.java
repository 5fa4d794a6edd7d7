/*
 * Handles the reply to an image upload. When the reply holds a source URL, it sends the post
 * itself as request 3000 through the owner's requester. The post body is a JSON object with uid,
 * text, type 2, the picture URL, and optional width, height and label. The reply to 3000 goes to
 * the same caller callback, with PostUploadDiscardListener as its parser. Upload failures and
 * replies without a URL go to callback.onFailure.
 */
package com.mivolix.palmcon.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.mivolix.palmcon.utils.JsonUtils;

/**
 * 照片上传完毕，提交帖子内容到服务器
 */
class PostImageUploadCallback extends com.ab.d.n {
    final ApiClient2 owner;

    private final boolean logEnabled;
    private final int uid;
    private final String postText;
    private final int picWidth;
    private final int picHeight;
    private final String label;
    private final com.ab.d.i callback;

    PostImageUploadCallback(ApiClient2 owner, boolean logEnabled, int uid, String postText, int picWidth, int picHeight, String label, com.ab.d.i callback) {
        super();
        this.owner = owner;
        this.logEnabled = logEnabled;
        this.uid = uid;
        this.postText = postText;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        this.label = label;
        this.callback = callback;
    }

    /**
     * Runs after the image upload returns; request 3000 is sent only if the response carries a
     * non-empty source URL, otherwise the caller's callback gets a failure.
     */
    @Override
    public void a(int statusCode, String content) {
        if (logEnabled) {
            Log.i("dbg", "----result(Success) for 3001----" + content);
        }
        String url = JsonUtils.getSourceUrl(content);
        if (!TextUtils.isEmpty(url)) {
            JsonObject requestBody = new JsonObject();
            requestBody.addProperty("uid", uid);
            requestBody.addProperty("postText", postText);
            requestBody.addProperty("type", 2);
            // A width or height of 0 is left out of the body; for example, 640 by 0 sends only
            // picWidth.
            if(picWidth!=0){
            	requestBody.addProperty("picWidth", picWidth);
            }
            if(picHeight!=0){
            	requestBody.addProperty("picHeight", picHeight);
            }
            requestBody.addProperty("picUrl", url);
            // label is sent only when it is non-null, so an empty string is still sent.
            if (label != null) {
                requestBody.addProperty("label", label);
            }

            String body = requestBody.toString();
            // Both trailing flags are false here, while PostImageUploadCheckedCallback passes true
            // for the last one.
            owner.requester
                    .postMessageCached(3000, body
                            , callback
                            , new PostUploadDiscardListener(this)
                            , false
                            , false);
        } else {
            callback.onFailure(statusCode, content);
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void a(int statusCode, String content, Throwable error) {
        // Failure is logged and passed on to the caller's callback.
        if (logEnabled) {
            Log.i("dbg", "----result(Failure) for 3001----" + content);
        }
        callback.onFailure(statusCode, content);
    }

}
