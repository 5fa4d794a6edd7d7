/*
 * Builds small JSON bodies with Gson's JsonObject and sends each with a numeric request code
 * through one RequestSender made from the Context. Methods taking a cb typed i also pass a parser
 * that is created fresh per call; the three attention methods instead give a loopj handler to
 * postLoopj. Several methods pair up on code and body: requestCircleList and getAttentionList both
 * send uid, type and page under 1010, requestOtherCircleList and setAttention both send uid,
 * otherUid and type under 1009, and requestOtherUserInfo and getAttentionState both send otherUid
 * and uid under 1007.
 */
package com.mivolix.palmcon.api;

import android.content.Context;

import com.ab.d.i;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

/** High-level API facade for community and supporting endpoints. */
public class CommunityApi extends ResponseParsers {
    /**
     * Each CommunityApi owns its own RequestSender, created once here, and every request method
     * uses this one instance.
     */
    public CommunityApi(Context ctx) { this.sender = new RequestSender(ctx); }

    private RequestSender sender;

    /**
     * Builds a body such as {"uid":5,"type":1,"page":2} and sends it under code 1010,
     * CODE_FOLLOW_LIST.
     */
    public void requestCircleList(int uid, int type, int page, i cb, boolean nocache) {
        JsonObject p = new JsonObject(); p.addProperty("uid", uid); p.addProperty("type", type);
        p.addProperty("page", page);
        String body = p.toString();
        sender.postMessageCached(1010, body, cb, new CircleListParser(this), false, false);
    }

    /**
     * Sends under 1009, the value ApiCodes names CODE_FOLLOW; its parser always yields null,
     * so cb gets a null list.
     */
    public void requestOtherCircleList(int uid, int type, int otherUid, i cb, boolean nocache) {
        JsonObject p = new JsonObject(); p.addProperty("uid", uid); p.addProperty("otherUid", otherUid);
        p.addProperty("type", type);
        String body = p.toString();
        sender.postMessageCached(1009, body, cb, new CircleListStubParser(this), false, false);
    }

    /**
     * Body for page 3 and id 42 is {"postId":42,"page":3}; CommentListParser is passed along to
     * turn a data array into CommentItem objects.
     */
    public void requestCommentList(int page, int id, i cb, boolean nocache) {
        JsonObject p = new JsonObject(); p.addProperty("postId", id); p.addProperty("page", page);
        String body = p.toString();
        sender.postMessageCached(3005, body, cb, new CommentListParser(this), false, false);
    }

    /**
     * Code 1007 matches CODE_USER_INFO and is the only request here sent through
     * postMessageLegacy.
     */
    public void requestOtherUserInfo(int uid, int id, i cb, boolean nocache) {
        JsonObject p = new JsonObject(); p.addProperty("otherUid", id); p.addProperty("uid", uid);
        String body = p.toString();
        sender.postMessageLegacy(1007, body, cb, new UserListEmptyParser(this), false);
    }

    /**
     * Sends under 3021, CODE_COMMENT_ADD, not CODE_POST_ACTION 3020.
     */
    public void requestAddComment(int uid, int id, String txt, i cb, boolean nocache) {
        JsonObject p = new JsonObject(); p.addProperty("uid", uid); p.addProperty("postId", id);
        p.addProperty("content", txt);
        String body = p.toString();
        sender.postMessageCached(3021, body, cb, new UserListStubParser(this), false, false);
    }

    /**
     * Sends only the word under 1098, CODE_SEARCH, with SearchWordParser mapping the data field to
     * SearchItem objects; unlike the other cb methods it takes no nocache argument.
     */
    public void requestSearch(String word, i cb) {
        JsonObject p = new JsonObject(); p.addProperty("word", word);
        String body = p.toString();
        sender.postMessageCached(1098, body, cb, new SearchWordParser(this), false, false);
    }

    /**
     * Same body and code as requestCircleList, but the handler goes to postLoopj as
     * RequestSender.dataOf(cb) rather than as cb itself.
     */
    public void getAttentionList(int uid, int type, int page, TextHttpResponseHandler cb, boolean nocache) {
        JsonObject p = new JsonObject(); p.addProperty("uid", uid); p.addProperty("type", type);
        p.addProperty("page", page);
        sender.postLoopj(1010, p.toString(), RequestSender.dataOf(cb));
    }

    /**
     * Unlike the two getters, this passes cb to postLoopj unchanged, without dataOf.
     */
    public void setAttention(int uid, int type, int otherUid, AsyncHttpResponseHandler cb, boolean nocache) {
        JsonObject p = new JsonObject(); p.addProperty("uid", uid); p.addProperty("otherUid", otherUid);
        p.addProperty("type", type);
        sender.postLoopj(1009, p.toString(), cb);
    }

    /**
     * Same body as requestOtherUserInfo, key order included, but sent through postLoopj instead of
     * postMessageLegacy.
     */
    public void getAttentionState(int uid, int id, TextHttpResponseHandler cb, boolean nocache) {
        JsonObject p = new JsonObject(); p.addProperty("otherUid", id); p.addProperty("uid", uid);
        sender.postLoopj(1007, p.toString(), RequestSender.dataOf(cb));
    }
}
