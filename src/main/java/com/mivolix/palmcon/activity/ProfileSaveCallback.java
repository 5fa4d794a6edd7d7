/*
 * Handles the server reply to a profile save sent by ProfileSaveClickListener. A "code" of -22
 * marks a nickname that is already taken: it shows a toast and reloads the activity's data.
 * Otherwise, a successful reply copies the saved values into shared preferences and broadcasts
 * "com.wanwangs". Those values are read from the activity, except province, city and district,
 * which are captured when the save is sent. A failed request shows a toast and reloads.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.utils.JsonUtils;

class ProfileSaveCallback extends com.ab.d.i {
    final ProfileSaveClickListener parent;
    /**
     * City, province and district are held here because they came from the temp_ preferences at
     * send time, not from fields on the activity.
     */
    private final String city;
    private final String province;
    private final String district;

    ProfileSaveCallback(ProfileSaveClickListener parent, String city, String province, String district) {
        this.parent = parent;
        this.city = city;
        this.province = province;
        this.district = district;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        String code = JsonUtils.getStringValue(content, "code");

        // Checked before isSuccess, and the early return means a taken nickname writes none of the
        // preferences below.
        if (Integer.valueOf(code) == -22) {
            Toast.makeText(
                    parent.activity.getApplicationContext(),
                    "昵称已存在！",
                    Toast.LENGTH_SHORT).show();
            parent.activity.loadData();
            return;
        }
        // A reply that is neither -22 nor a success does nothing: no toast and no reload.
        if (JsonUtils.isSuccess(content)) {
            Toast.makeText(parent.activity.getApplicationContext(), "设置成功",
                    Toast.LENGTH_SHORT).show();
            AbSharedUtil.putString(parent.activity, "user_alias",
                    parent.activity.alias);
            AbSharedUtil.putInt(parent.activity, "user_userType",
                    parent.activity.userType);
            // "baby_birthday" is written from activity.birthday, although the save request does
            // not send a birthday.
            AbSharedUtil.putLong(parent.activity, "baby_birthday",
                    parent.activity.birthday);
            AbSharedUtil.putString(parent.activity, "user_city", city);
            AbSharedUtil.putString(parent.activity, "user_province", province);
            AbSharedUtil.putString(parent.activity, "user_district", district);
            AbSharedUtil.putString(parent.activity, "user_userIcon",
                    parent.activity.avatarUrl);
            AbSharedUtil.putInt(parent.activity, "user_uid",
                    parent.activity.uid);
            Intent sendBroadcast = new Intent();
            sendBroadcast.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendBroadcast.setAction("com.wanwangs");
            parent.activity.sendBroadcast(sendBroadcast);
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        Toast.makeText(parent.activity.getApplicationContext(),
                "修改失败", Toast.LENGTH_SHORT).show();
        // Reloads through loadData, as the -22 case does, after a transport failure.
        parent.activity.loadData();
    }

}
