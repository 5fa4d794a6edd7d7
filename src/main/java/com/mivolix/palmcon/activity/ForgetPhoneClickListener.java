/*
 * Requests a password-reset SMS. It stores the entered number, checks that it is non-empty and
 * shaped like an 11-digit mobile number, then starts the resend countdown and asks accountApi to
 * send the code, with SmsCodeCallback handling the reply.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mivolix.palmcon.utils.RegexUtils;

class ForgetPhoneClickListener
        implements android.view.View.OnClickListener {
    final ForgetPasswordOneActivity owner;

    ForgetPhoneClickListener(ForgetPasswordOneActivity owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // phone is stored before validation, so even an entry that is then rejected overwrites it.
        owner.phone = owner.phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(owner.phoneInput.getText().toString().trim())) {
            Toast.makeText(owner.getApplicationContext(),
                    "\u624b\u673a\u53f7\u7801\u4E0D\u53EF\u4EE5\u4E3A\u7A7A", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The pattern needs one of the listed three-digit prefixes followed by eight digits.
            // 15012345678 matches, while 15412345678 and 18412345678 fail because 154 and 184 are
            // excluded.
            boolean flag = RegexUtils
                    .matches(
                            owner.phoneInput.getText().toString().trim(),
                            "^((13[0-9])|(15[^4,\\D])|(18[0-3,5-9])|(14[0-9])|(17[0-9]))\\d{8}$");
            if (!flag) {
                Toast.makeText(owner.getApplicationContext(),
                        "\u624B\u673A\u53F7\u8F93\u5165\u4E0D\u6B63\u786E", Toast.LENGTH_SHORT)
                        .show();
                owner.phoneInput.setText("");
            } else {
                // The timer starts before the request is sent, so it runs even if sending fails.
                owner.codeTimer.start();
                owner.accountApi.sendResetSms(owner.phone, new SmsCodeCallback(this), true);
            }
        }
    }
}
