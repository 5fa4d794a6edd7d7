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
        // Fields are copied into the activity before validation, so they change even when a check
        // fails.
        this.activity.nick = this.activity.nickEdit.getText().toString().trim();
        this.activity.sex = this.activity.parseSex(this.activity.sexText.getText().toString().trim());
        this.activity.birthday = this.activity.birthdayText.getText().toString().trim();
        if (TextUtils.isEmpty(this.activity.nick)) {
            AbToastUtil.showToast(this.activity, "宝贝昵称不能为空");
            return;
        }
        // The raw sex text is passed to the callback, which maps it again for the result intent.
        final String sex = this.activity.sexText.getText().toString().trim();
        if (this.activity.sex == 0) {
            AbToastUtil.showToast(this.activity, "宝贝性别不能为空");
        } else if (TextUtils.isEmpty(this.activity.birthdayText.getText().toString().trim())) {
            AbToastUtil.showToast(this.activity, "宝贝生日不能为空");
        } else {
            try {
                // Age is computed first. Any exception here or from the service call shows the
                // future-birthday toast.
                final String age = DateUtils.getAgeFromDateString(this.activity.birthday);
                this.activity.sex = this.activity.parseSex(sex);
                this.activity.babyApi.updateBasicInfo(this.activity.babyUid, this.activity.nick, this.activity.sex, DateUtils.dateStringToSeconds(this.activity.birthday), new SaveBabyInfoCallback(this, sex, age), true);
            } catch (Exception e) {
                AbToastUtil.showToast(this.activity, "所选生日不应大于当前日期");
            }
        }
    }
}
