/*
 * Turns each app action into a small Gson JSON payload and hands it to one shared RequestSender.
 * Each call also passes the caller's handler and a parser object built with a reference back to
 * this client. Most calls use postMessageCached with a message type number. loginTestAccount,
 * getUserInfo and uploadImage use postMessageLegacy, which always looks in the disk cache first,
 * and the two video calls use dedicated sender methods. Because the cache key holds the exact JSON
 * text, identical arguments always map to the same stored reply.
 */
package com.mivolix.palmcon.api;

import android.content.Context;

import com.google.gson.JsonObject;

public class ApiClient extends ResponseParsers {
    /**
     * Created once in the constructor and reused for every request, so all calls from this client
     * go through the same disk cache.
     */
    private RequestSender sender;

    public ApiClient(Context context) {
        sender = new RequestSender(context);
    }

    /**
     * Sends fixed account and password literals with registerType 1 as type 1000 through the
     * legacy path, so a stored reply for this unchanging payload is looked up before anything is
     * sent.
     */
    public void loginTestAccount(com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("account", "张三");
        jobj.addProperty("password", "test");
        jobj.addProperty("registerType", Integer.valueOf(1));
        String s = jobj.toString();
        sender.postMessageLegacy(1000, s, handler, new TestLoginCallback(this), false);
    }

    /**
     * Shares type 1000 with sendResetSms; only the "type" field tells them apart (0 here, 1
     * there), and because it is part of msg_data the two also get distinct cache keys. useCache is
     * false, so the stored reply is never read.
     */
    public void sendRegisterSms(String phone, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("phone", phone);
        jobj.addProperty("type", Integer.valueOf(0));
        String t = jobj.toString();
        sender.postMessageCached(1000, t, handler, new SendRegisterSmsCallback(this), false, false);
    }

    public void sendResetSms(String phone, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("phone", phone);
        jobj.addProperty("type", Integer.valueOf(1));
        String t = jobj.toString();
        sender.postMessageCached(1000, t, handler, new SendResetSmsCallback(this), false, false);
    }

    /**
     * smsCode travels as a JSON number, not as text, under type 1005.
     */
    public void register(String account, String password, int registerType, int smsCode, Integer invitationCode, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("account", account);
        jobj.addProperty("password", password);
        jobj.addProperty("registerType", Integer.valueOf(registerType));
        jobj.addProperty("smsCode", Integer.valueOf(smsCode));
        // With a null invitationCode the key is left out of the JSON entirely rather than sent as
        // null.
        if (invitationCode != null) {
            jobj.addProperty("invitationCode", invitationCode);
        }
        String t = jobj.toString();
        sender.postMessageCached(1005, t, handler, new RegisterCallback(this), false, false);
    }

    /**
     * Login, password reset and both profile updates reply through EmptyListParser and never read
     * the cache, since useCache is false for each.
     */
    public void login(String account, String password, int loginType, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("account", account);
        jobj.addProperty("password", password);
        jobj.addProperty("loginType", Integer.valueOf(loginType));
        String t = jobj.toString();
        sender.postMessageCached(1006, t, handler, new EmptyListParser(this), false, false);
    }

    public void resetPassword(String account, String password, int smsCode, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("account", account);
        jobj.addProperty("password", password);
        jobj.addProperty("smsCode", Integer.valueOf(smsCode));
        String t = jobj.toString();
        sender.postMessageCached(1011, t, handler, new EmptyListParser(this), false, false);
    }

    public void updateProfile(int uid, String alias, String userIcon, int userType, String province, String city, String district, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("uid", Integer.valueOf(uid));
        jobj.addProperty("alias", alias);
        jobj.addProperty("userIcon", userIcon);
        jobj.addProperty("userType", Integer.valueOf(userType));
        jobj.addProperty("province", province);
        jobj.addProperty("city", city);
        jobj.addProperty("district", district);
        String t = jobj.toString();
        sender.postMessageCached(1008, t, handler, new EmptyListParser(this), false, false);
    }

     /**
      * birthday is sent as a JSON number exactly as given, so its unit is whatever the caller
      * passes.
      */
     public void updateBasicInfo(int uid, String alias, int gender, long birthday, com.ab.d.i handler, boolean debug) {
         JsonObject jobj = new JsonObject();
         jobj.addProperty("uid", Integer.valueOf(uid));
         jobj.addProperty("alias", alias);
         jobj.addProperty("gender", Integer.valueOf(gender));
         jobj.addProperty("birthday", Long.valueOf(birthday));
         String t = jobj.toString();
         sender.postMessageCached(1012, t, handler, new EmptyListParser(this), false, false);
     }

    /**
     * Unlike the other lookups this uses the legacy path, so a reply stored for the same uid can
     * be answered from disk with no request at all.
     */
    public void getUserInfo(int uid, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("uid", Integer.valueOf(uid));
        String s = jobj.toString();
        sender.postMessageLegacy(1007, s, handler, new EmptyListParser(this), false);
    }

    /**
     * The content returned by PictureEncoder.fileToHex is embedded in msg_data and so also in the
     * legacy cache key; an identical file with the same payload can be answered from the stored
     * reply instead of being sent.
     */
    public void uploadImage(String filePath, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("type", Integer.valueOf(4));
        jobj.addProperty("format", "jpg");
        jobj.addProperty("data", PictureEncoder.fileToHex(filePath));
        String s1 = jobj.toString();
        sender.postMessageLegacy(3001, s1, handler, new UploadImageCallback(this), false);
    }

    /**
     * Sends uid and page as type 3032 without reading the cache; the reply's "data" list becomes
     * CircleItem entries through CirclePageCallback.
     */
    public void loadPosts(int uid, int page, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("uid", Integer.valueOf(uid));
        jobj.addProperty("page", Integer.valueOf(page));
        String s = jobj.toString();
        sender.postMessageCached(3032, s, handler, new CirclePageCallback(this), false, false);
    }

    /**
     * The reply is parsed by PostPageCallback into CircleItem entries, the same shape the post
     * pages use.
     */
    public void praisePost(int uid, int action, int postId, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("uid", Integer.valueOf(uid));
        jobj.addProperty("action", Integer.valueOf(action));
        jobj.addProperty("postId", Integer.valueOf(postId));
        String s = jobj.toString();
        sender.postMessageCached(3020, s, handler, new PostPageCallback(this), false, false);
    }

    /**
     * The payload is always the empty object "{}", so every call shares one cache key, and with
     * useCache true a stored reply is handed back before any request.
     */
    public void fetchContactInfo(com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        String s = jobj.toString();
        sender.postMessageCached(8888, s, handler, new ContactInfoCallback(this), true, false);
    }

    /**
     * The phone argument goes out under the "account" key.
     */
    public void changePassword(String phone, String password, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("account", phone);
        jobj.addProperty("password", password);
        String t = jobj.toString();
        sender.postMessageCached(1019, t, handler, new ChangePasswordCallback(this), false, false);
    }

    public void registerThirdParty(String alias, String userIcon, String province, String city, String openId, int registerType, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("alias", alias);
        jobj.addProperty("userIcon", userIcon);
        jobj.addProperty("province", province);
        jobj.addProperty("city", city);
        jobj.addProperty("registerType", Integer.valueOf(registerType));
        jobj.addProperty("openId", openId);
        String s = jobj.toString();
        sender.postMessageCached(1050, s, handler, new ThirdPartyRegisterCallback(this), false, false);
    }

    
    /**
     * Both ids travel as JSON strings under "user" and "friend".
     */
    public void updateFriendRemark(String userId, String friendId, String remark, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("user", userId);
        jobj.addProperty("friend", friendId);
        jobj.addProperty("remark", remark);
        String s = jobj.toString();
        sender.postMessageCached(1097, s, handler, new FriendRemarkCallback(this), false, false);
    }
    
    /**
     * Sends the app number under "app" as type 5555; AppConfigCallback's parse always returns
     * null, so only the raw reply carries data.
     */
    public void getAppConfig(int i, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("app", Integer.valueOf(i));
        String s = jobj.toString();
        sender.postMessageCached(5555, s, dt, new AppConfigCallback(this), false, false);
    }

    /**
     * Appends "|" to the single id, so fetchUserProfile("42") sends exactly the msg_data of
     * fetchUserProfiles("42|") and shares its cache entry; both use type 1099 with the cache read
     * enabled.
     */
    public void fetchUserProfile(String userId, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("users", userId + "|");
        String s = jobj.toString();
        sender.postMessageCached(1099, s, handler, new UserProfileCallback(this), true, false);
    }
    
    public void fetchUserProfiles(String userId, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("users", userId);
        String s = jobj.toString();
        sender.postMessageCached(1099, s, handler, new UserProfilesCallback(this), true, false);
    }

    /**
     * Goes to RequestSender.getVideoList by uid rather than through a message-type call.
     */
    public void fetchVideoList(int uid, com.ab.d.i handler) {
        sender.getVideoList(uid, handler, new FetchVideoListCallback(this), false);
    }

    /**
     * getIndexVideo builds its request from a fixed URL; the uid only reaches its callback.
     */
    public void fetchIndexVideos(int uid, com.ab.d.i handler) {
        sender.getIndexVideo(uid, handler, new FetchVideoListCachedCallback(this), false);
    }
    
    /**
     * Same request as loadPosts, useCache false included; only the parser class differs.
     */
    public void loadPostsCached(int uid, int page, com.ab.d.i handler, boolean debug) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("uid", Integer.valueOf(uid));
        jobj.addProperty("page", Integer.valueOf(page));
        String s = jobj.toString();
        sender.postMessageCached(3032, s, handler, new CirclePageCachedCallback(this), false, false);
    }

}
