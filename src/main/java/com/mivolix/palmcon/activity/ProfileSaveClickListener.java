/*
 * Validates the profile form and sends it. It reads the nickname and the user type into the
 * activity's alias and userType fields. It stops with a toast when the nickname is empty, when the
 * area text still reads "请选择", or when indexOfUserType returns a negative index. Otherwise it
 * calls updateProfile with the location from the temp_ preferences and a ProfileSaveCallback.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;
import android.view.View;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;

class ProfileSaveClickListener implements View.OnClickListener {
    final PersonalDataActivity activity;

    ProfileSaveClickListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // alias is written to the activity before validation, so an empty trimmed value stays in
        // the field even when the save stops.
        activity.alias = activity.nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(activity.alias)) {
            AbToastUtil.showToast(activity, "昵称不能为空");
            return;
        }
        String area = activity.areaText.getText().toString().trim();
        if ("请选择".equals(area)) {
            AbToastUtil.showToast(activity, "城市不能为空");
            return;
        }
        // userType is also stored on the activity before its check, and ProfileSaveCallback later
        // persists this value.
        activity.userType = activity.indexOfUserType(activity.userTypeText.getText().toString().trim());

        if (activity.userType < 0) {
            AbToastUtil.showToast(activity, "昵称不能为空");
            return;
        }
        // Province, city and district come from temp_province, temp_city and temp_aera, and
        // areaText is only checked for the placeholder.
        String temp_province = AbSharedUtil.getString(activity,
                "temp_province");
        String temp_city = AbSharedUtil.getString(activity, "temp_city");
        String temp_district = AbSharedUtil.getString(activity, "temp_aera");
        activity.profileHelper.updateProfile(activity.uid, activity.alias, activity.avatarUrl, activity.userType, temp_province,
                temp_city, temp_district, new ProfileSaveCallback(this, temp_city, temp_province, temp_district), true);
    }
}
