/*
 * Runs after a successful login reply and caches the account in shared preferences off the main
 * thread. It marks the user as logged in, stores type and charge, and parses the kindergarten,
 * user, baby and menu sections of "data". Baby and kindergarten keys are always written, as null
 * or -1 when a section is absent. The user fields, hashed password and menu entries are written
 * only when a user object parses, and only in that case is loginHandler sent message 0.
 */
package com.mivolix.palmcon.activity;

import com.ab.util.AbJsonUtil;
import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.model.BabyLogin;
import com.mivolix.palmcon.model.KindergartenInfo;
import com.mivolix.palmcon.model.Menu;
import com.mivolix.palmcon.model.UserLogin;
import com.mivolix.palmcon.utils.JsonUtils;
import com.mivolix.palmcon.utils.Md5Utils;

import java.util.ArrayList;

class ProfileSyncThread extends Thread {
    final LoginActivity activity;
    private final String jsonData;

    ProfileSyncThread(LoginActivity activity, String jsonData) {
        this.activity = activity;
        this.jsonData = jsonData;
    }

    public void run() {
        // isLogin is set before any parsing, so it stays true even when the reply has no user and
        // no message is sent.
        AbSharedUtil.putBoolean(activity, "isLogin",true);
        String data=JsonUtils.getStringValue(jsonData,"data");
        // type and charge are read from the nested "data" object, not from the top-level reply.
        int type=JsonUtils.getIntField(data,"type");
        int charge=JsonUtils.getIntField(data,"charge");
        AbSharedUtil.putInt(activity, "userLoginType", type);
        AbSharedUtil.putInt(activity, "charge", charge);
        KindergartenInfo kindergartenInfo=(KindergartenInfo) AbJsonUtil.fromJson(JsonUtils.getStringValue(data, "kindergarten"),KindergartenInfo.class);
        String userInfo=JsonUtils.getStringValue(data, "user");
        // The user section is parsed by LoginActivity.parseUserLogin, while the kindergarten and
        // baby sections go through AbJsonUtil.
        UserLogin user=activity.parseUserLogin(userInfo);
        BabyLogin baby=(BabyLogin)AbJsonUtil.fromJson(JsonUtils.getStringValue(data, "baby"),BabyLogin.class);
        String menu=JsonUtils.getStringValue(data, "menu");
        // menuList is a LoginActivity field assigned from this background thread, and the
        // TypeToken keeps its element type as Menu.
        activity.menuList=(ArrayList<Menu>) AbJsonUtil.fromJson(menu,new MenuListType(this));

        // These defaults overwrite earlier baby values, so a reply without a baby resets nick to
        // null and uid, sex and birthday to -1.
        String nick=null;
        int uid=-1;
        int sex=-1;
        long birthday=-1;
        if (baby!=null){
            birthday=baby.getBirthday();
            uid=baby.getUid();
            sex=baby.getGender();
            nick=baby.getAlias();
        }
        AbSharedUtil.putString(activity, "baby_nick", nick);
        AbSharedUtil.putInt(activity, "baby_uid", uid);
        AbSharedUtil.putInt(activity, "baby_sex", sex);
        AbSharedUtil.putLong(activity, "baby_birthday", birthday);
        String classname=null;
        String kindergartenname=null;
        if (kindergartenInfo!=null){
            kindergartenname=kindergartenInfo.getKindergarten();
            classname=kindergartenInfo.getGrade();
        }
        AbSharedUtil.putString(activity,"kindergarten_class",classname);
        AbSharedUtil.putString(activity, "kindergarten_name", kindergartenname);


        String nickname=null;
        String userIcon=null;
        int userType=-1;
        int uuid=-1;
        String city=null;
        String account=null;
        int gender=-1;
        String province=null;
        String district=null;
        // The user section gates everything that follows, including the login message, so a reply
        // without a user leaves the login screen without the message.
        if (user!=null){
            nickname=user.getAlias();
            userIcon=user.getUserIcon();
            userType=user.getUserType();
            uuid=user.getUid();
            city=user.getCity();
            account=user.getAccount();
            gender=user.getGender();
            province=user.getProvince();
            district=user.getDistrict();
            AbSharedUtil.putString(activity, "user_alias", nickname);
            AbSharedUtil.putString(activity, "user_userIcon", userIcon);
            AbSharedUtil.putInt(activity, "user_userType", userType);
            AbSharedUtil.putInt(activity, "user_uid", uuid);
            AbSharedUtil.putString(activity, "user_city", city);
            AbSharedUtil.putString(activity, "user_account", account);
            AbSharedUtil.putInt(activity, "user_gender", gender);
            AbSharedUtil.putString(activity, "user_province", province);
            AbSharedUtil.putString(activity, "user_district", district);
            // Stores the value of Md5Utils.passwordHash over the account and activity.password,
            // not the raw password.
            AbSharedUtil.putString(activity, "password", Md5Utils.passwordHash(account, activity.password));

            if (activity.menuList!=null){
                for (int i=0;i<activity.menuList.size();i++){
                    Menu menu2=activity.menuList.get(i);
                    // The entry with this title is also saved under "recharge", in addition to its
                    // indexed key.
                    if ("直播观看充值".equals(menu2.getTitle())){
                        AbSharedUtil.putString(activity,"recharge",(menu2.getIco().startsWith("http://")?"":"http://")+menu2.getIco()+"#"+menu2.getTitle()+"#"+(menu2.getUrl().startsWith("http://")?"":"http://")+menu2.getUrl());
                    }
                    // Keys run from gege0 to gege(n-1), and "size+" stores n, or -1 when no menu
                    // parsed, so readers know how many keys to read.
                    AbSharedUtil.putString(activity,"gege"+i,(menu2.getIco().startsWith("http://")?"":"http://")+menu2.getIco()+"#"+menu2.getTitle()+"#"+(menu2.getUrl().startsWith("http://")?"":"http://")+menu2.getUrl());
                }
                AbSharedUtil.putInt(activity,"size+",activity.menuList.size());
            }else{
                AbSharedUtil.putInt(activity,"size+",-1);
            }
            // Sent only after every preference write above, so the handler reads complete data.
            activity.loginHandler.sendEmptyMessage(0);
        }
    }
}
