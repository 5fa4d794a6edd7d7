package com.mivolix.palmcon.api;

import android.content.Context;

import com.google.gson.JsonObject;

public class ApiClient extends ResponseParsers {
    private RequestSender sender;

    public ApiClient(Context context) {
        sender = new RequestSender(context);
    }

    public void loginTestAccount(com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("account", "张三");
        jobj.addProperty("password", "test");
        jobj.addProperty("registerType", Integer.valueOf(1));
        String s = jobj.toString();
        sender.postMessageLegacy(1000, s, dt, new TestLoginCallback(this), false);
    }

    public void sendRegisterSms(String s, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("phone", s);
        jobj.addProperty("type", Integer.valueOf(0));
        String t = jobj.toString();
        sender.postMessageCached(1000, t, dt, new SendRegisterSmsCallback(this), false, false);
    }

    public void sendResetSms(String s, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("phone", s);
        jobj.addProperty("type", Integer.valueOf(1));
        String t = jobj.toString();
        sender.postMessageCached(1000, t, dt, new SendResetSmsCallback(this), false, false);
    }

    public void register(String s, String s1, int i, int j, Integer integer, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("account", s);
        jobj.addProperty("password", s1);
        jobj.addProperty("registerType", Integer.valueOf(i));
        jobj.addProperty("smsCode", Integer.valueOf(j));
        if (integer != null) {
            jobj.addProperty("invitationCode", integer);
        }
        String t = jobj.toString();
        sender.postMessageCached(1005, t, dt, new RegisterCallback(this), false, false);
    }

    public void login(String s, String s1, int i, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("account", s);
        jobj.addProperty("password", s1);
        jobj.addProperty("loginType", Integer.valueOf(i));
        String t = jobj.toString();
        sender.postMessageCached(1006, t, dt, new EmptyListParserA(this), false, false);
    }

    public void loginWithSmsCode(String account, String password, int smsCode, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("account", account);
        jobj.addProperty("password", password);
        jobj.addProperty("smsCode", Integer.valueOf(smsCode));
        String t = jobj.toString();
        sender.postMessageCached(1011, t, dt, new EmptyListParserB(this), false, false);
    }

    public void updateProfile(int uid, String alias, String userIcon, int userType, String province, String city, String district, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("uid", Integer.valueOf(uid));
        jobj.addProperty("alias", alias);
        jobj.addProperty("userIcon", userIcon);
        jobj.addProperty("userType", Integer.valueOf(userType));
        jobj.addProperty("province", province);
        jobj.addProperty("city", city);
        jobj.addProperty("district", district);
        String t = jobj.toString();
        sender.postMessageCached(1008, t, dt, new EmptyListParserC(this), false, false);
    }

     public void updateBasicInfo(int uid, String alias, int gender, long birthday, com.ab.d.i dt, boolean d) {
         JsonObject jobj = new JsonObject();
         jobj.addProperty("uid", Integer.valueOf(uid));
         jobj.addProperty("alias", alias);
         jobj.addProperty("gender", Integer.valueOf(gender));
         jobj.addProperty("birthday", Long.valueOf(birthday));
         String t = jobj.toString();
         sender.postMessageCached(1012, t, dt, new EmptyListParserD(this), false, false);
     }

    public void getUserInfo(int uid, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("uid", Integer.valueOf(uid));
        String s = jobj.toString();
        sender.postMessageLegacy(1007, s, dt, new EmptyListParserE(this), false);
    }

    public void uploadImage(String s, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("type", Integer.valueOf(4));
        jobj.addProperty("format", "jpg");
        jobj.addProperty("data", PictureEncoder.fileToHex(s));
        String s1 = jobj.toString();
        sender.postMessageLegacy(3001, s1, dt, new UploadImageCallback(this), false);
    }

    public void loadPosts(int uid, int i, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("uid", Integer.valueOf(uid));
        jobj.addProperty("page", Integer.valueOf(i));
        String s = jobj.toString();
        sender.postMessageCached(3032, s, dt, new CirclePageCallback(this), false, false);
    }

    public void praisePost(int uid, int action, int postId, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("uid", Integer.valueOf(uid));
        jobj.addProperty("action", Integer.valueOf(action));
        jobj.addProperty("postId", Integer.valueOf(postId));
        String s = jobj.toString();
        sender.postMessageCached(3020, s, dt, new PostPageCallback(this), false, false);
    }

    public void logout(com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        String s = jobj.toString();
        sender.postMessageCached(8888, s, dt, new LogoutCallback(this), true, false);
    }

    public void changePassword(String phone, String smsCode, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("account", phone);
        jobj.addProperty("password", smsCode);
        String t = jobj.toString();
        sender.postMessageCached(1019, t, dt, new ChangePasswordCallback(this), false, false);
    }

    public void registerThirdParty(String alias, String userIcon, String province, String city, String openId, int registerType, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("alias", alias);
        jobj.addProperty("userIcon", userIcon);
        jobj.addProperty("province", province);
        jobj.addProperty("city", city);
        jobj.addProperty("registerType", Integer.valueOf(registerType));
        jobj.addProperty("openId", openId);
        String s = jobj.toString();
        sender.postMessageCached(1050, s, dt, new ThirdPartyRegisterCallback(this), false, false);
    }

    
    public void updateFriendRemark(String userId, String friendId, String remark, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("user", userId);
        jobj.addProperty("friend", friendId);
        jobj.addProperty("remark", remark);
        String s = jobj.toString();
        sender.postMessageCached(1097, s, dt, new FriendRemarkCallback(this), false, false);
    }
    
    public void getAppConfig(int i, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("app", Integer.valueOf(i));
        String s = jobj.toString();
        sender.postMessageCached(5555, s, dt, new AppConfigCallback(this), false, false);
    }

    public void removeUsers(String userId, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("users", (new StringBuilder(String.valueOf(userId))).append("|").toString());
        String s = jobj.toString();
        sender.postMessageCached(1099, s, dt, new RemoveUsersCallback(this), true, false);
    }
    
    public void deleteUsers(String userId, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("users", userId);
        String s = jobj.toString();
        sender.postMessageCached(1099, s, dt, new DeleteUsersCallback(this), true, false);
    }

    public void fetchVideoList(int uid, com.ab.d.i dt) {
        sender.getVideoList(uid, dt, new FetchVideoListCallback(this), false);
    }

    public void fetchVideoListCached(int uid, com.ab.d.i dt) {
        sender.getIndexVideo(uid, dt, new FetchVideoListCachedCallback(this), false);
    }
    
    public void loadPostsCached(int uid, int i, com.ab.d.i dt, boolean d) {
        JsonObject jobj = new JsonObject();
        jobj.addProperty("uid", Integer.valueOf(uid));
        jobj.addProperty("page", Integer.valueOf(i));
        String s = jobj.toString();
        sender.postMessageCached(3032, s, dt, new CirclePageCachedCallback(this), false, false);
    }

}
