/*
 * Save-button handler for BabyInformationActivity. It reads the nickname, sex and birthday from
 * the screen and checks each one in turn. It then sends them through babyApi.updateBasicInfo with
 * a SaveBabyInfoCallback that carries the sex text and the computed age.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;
import android.view.View;

import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.DateUtils;

class SaveBabyInfoClickListener implements View.OnClickListener {
    final BabyInformationActivity activity;

    SaveBabyInfoClickListener(BabyInformationActivity babyInfoActivity) {
        this.activity = babyInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.nick = activity.nickEdit.getText().toString().trim();
        activity.sex = activity.parseSex(activity.sexText.getText().toString().trim());
        // The birthday comes from the displayed text, which BirthdayWheelListener writes in 年/月/日
        // form, so this replaces the dash form that listener stored.
        activity.birthday = activity.birthdayText.getText().toString().trim();
        if (TextUtils.isEmpty(activity.nick)) {
            AbToastUtil.showToast(activity, "宝贝昵称不能为空");
            return;
        }
        final String sex = activity.sexText.getText().toString().trim();
        // A parseSex result of 0 is reported as a missing sex.
        if (activity.sex == 0) {
            AbToastUtil.showToast(activity, "宝贝性别不能为空");
        } else if (TextUtils.isEmpty(activity.birthdayText.getText().toString().trim())) {
            AbToastUtil.showToast(activity, "宝贝生日不能为空");
        } else {
            // Any exception from the age calculation or the seconds conversion is reported as a
            // birthday later than today, and no request is sent.
            try {
                final String age = DateUtils.getAgeFromDateString(activity.birthday);
                activity.sex = activity.parseSex(sex);
                activity.babyApi.updateBasicInfo(activity.babyUid, activity.nick, activity.sex, DateUtils.dateStringToSeconds(activity.birthday), new SaveBabyInfoCallback(this, sex, age), true);
            } catch (Exception e) {
                AbToastUtil.showToast(activity, "所选生日不应大于当前日期");
            }
        }
    }
}
