/*
 * Requests the registration SMS code for the phone number entered on RegisterOneActivity. It
 * clears any typed code and stores the trimmed phone in phoneNumber. If the number matches the
 * mobile pattern, it starts the countdown timer and sends the request, and
 * SendCodeResponseCallback records the returned code.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.RegexUtils;

class SendCodeClickListener
        implements OnClickListener {

    final RegisterOneActivity activity;

    SendCodeClickListener(RegisterOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.matchCodeEdit.setText("");

        activity.phoneNumber = activity.phoneEdit.getText().toString().trim();

        // The whole string must be 11 digits with an allowed prefix, so a 10-digit "1381234567"
        // fails.
        if (TextUtils.isEmpty(activity.phoneNumber) || !RegexUtils.matches(activity.phoneNumber,
                "^((13[0-9])|(15[^4,\\D])|(18[0-3,5-9])|(14[0-9])|(17[0-9]))\\d{8}$")) {
            AbToastUtil.showToast(activity, "请输入正确的手机号码");

        } else {
            activity.countDownTimer.start();

            activity.requestManager.sendRegisterSms(
                    activity.phoneNumber, new SendCodeResponseCallback(this), true);
        }
    }
}
