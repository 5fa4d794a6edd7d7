/*
 * Callback for saving the baby's basic info, built by SaveBabyInfoClickListener with the sex text
 * and the age it computed. Success stores nick, sex and birthday in shared preferences, returns
 * them with the age as the activity result, and finishes. Failure counts retries and finishes on
 * the third.
 */
package com.mivolix.palmcon.activity;

import android.app.Activity;
import android.content.Intent;

import com.ab.d.i;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.DateUtils;

import java.util.List;

class SaveBabyInfoCallback extends i {
    private final String sexText;
    private final String age;
    final SaveBabyInfoClickListener parent;

    SaveBabyInfoCallback(SaveBabyInfoClickListener parent, String sexText, String age) {
        this.parent = parent;
        this.sexText = sexText;
        this.age = age;
    }

    @Override
    public void onSuccess(int statusCode, List<?> arrlist) {
        AbSharedUtil.putString(parent.activity, "baby_nick", parent.activity.nick);
        AbSharedUtil.putInt(parent.activity, "baby_sex", parent.activity.sex);
        // The birthday is stored in preferences as seconds but put into the result as the date
        // string.
        AbSharedUtil.putLong(parent.activity, "baby_birthday", DateUtils.dateStringToSeconds(parent.activity.birthday));
        AbToastUtil.showToast(parent.activity, "保存成功");
        Intent data = new Intent();
        data.putExtra("baby_nick", parent.activity.nick);
        // The sex extra is parsed from the captured text, not read back from activity.sex.
        data.putExtra("baby_sex", parent.activity.parseSex(sexText));
        data.putExtra("baby_birthday", parent.activity.birthday);
        data.putExtra("baby_des", age);
        parent.activity.setResult(Activity.RESULT_OK, data);
        parent.activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        BabyInformationActivity activity = parent.activity;
        activity.retryCount =activity.retryCount+1;
        // The equality test fires only at exactly three failures, while the retry toast below
        // shows on every failure, the third included.
        if (parent.activity.retryCount == 3) {
            AbToastUtil.showToast(parent.activity, "请检查网络");
            parent.activity.finish();
        }
        AbToastUtil.showToast(parent.activity, "宝宝信息设置失败，请从新设置");
    }
}
