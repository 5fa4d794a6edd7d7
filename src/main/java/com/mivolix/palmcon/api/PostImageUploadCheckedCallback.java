/*
 * Checked variant of the upload reply handler. It requires JsonUtils.isSuccess on the reply and
 * then a non-empty source URL before it sends the post as request 3000, with the same body fields
 * as PostImageUploadCallback. Every failure branch reports false to the owner's listener and does
 * not notify the caller callback. A transport failure also shows a toast. The 3000 request passes
 * true as its last flag and uses PostUploadCheckedDiscardListener as its parser.
 */
package com.mivolix.palmcon.api;

import android.text.TextUtils;
import android.util.Log;

import com.ab.util.AbToastUtil;
import com.google.gson.JsonObject;
import com.mivolix.palmcon.utils.JsonUtils;

/**
 * 照片上传回调，检查上传结果成功后提交帖子内容，失败时通知监听者
 */
class PostImageUploadCheckedCallback extends com.ab.d.n {
    final ApiClient2 owner;

    private final boolean logEnabled;
    private final int uid;
    private final String postText;
    private final int picWidth;
    private final int picHeight;
    private final String label;
    private final com.ab.d.i callback;

    PostImageUploadCheckedCallback(ApiClient2 owner, boolean logEnabled, int uid, String postText, int picWidth, int picHeight, String label, com.ab.d.i callback) {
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

    @Override
    public void a(int statusCode, String content) {
        if (logEnabled) {
            Log.i("dbg", "----result(Success) for 3011----" + content);
        }
        // Both checks must pass. A success reply without a URL and a non-success reply both end in
        // onResult(false).
        if (JsonUtils.isSuccess(content)) {
            String url = JsonUtils.getSourceUrl(content);
            if (!TextUtils.isEmpty(url)) {
                JsonObject requestBody = new JsonObject();
                requestBody.addProperty("uid", uid);
                requestBody.addProperty("postText", postText);
                requestBody.addProperty("type", 2);
                // Zero dimensions are left out of the body, as in PostImageUploadCallback.
                if(picWidth!=0){
                	requestBody.addProperty("picWidth", picWidth);
                }
                
                if(picHeight!=0){
                	requestBody.addProperty("picHeight", picHeight);
                }
                
                requestBody.addProperty("picUrl", url);
                if (label != null) {
                    requestBody.addProperty("label", label);
                }

                String body = requestBody.toString();
                owner.requester
                        .postMessageCached(3000
                                , body
                                , callback
                                , new PostUploadCheckedDiscardListener(this)
                                , false
                                , true);

            } else {
                owner.listener.onResult(false);
            }
        } else {
            owner.listener.onResult(false);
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
    	// On this path the listener is told of the failure before the log and the toast, and
    	// callback is not notified.
    	owner.listener.onResult(false);
        if (logEnabled) {
            Log.i("dbg", "----result(Failure) for 3001----" + content);
        }
        AbToastUtil.showToast(owner.context,  "上传失败");
    }

}
