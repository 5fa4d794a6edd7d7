/*
 * Validates the registration form on RegisterOneActivity and submits it only if every check
 * passes. The checks run in order: password and code both empty, password empty, code empty, a
 * non-empty phone, a password length of 6 to 12, and finally whether the entered code equals the
 * smsCode stored by SendCodeResponseCallback. Only then does requestManager.register run, with
 * RegisterResponseCallback handling the reply.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.ab.util.AbToastUtil;

class RegisterClickListener
        implements OnClickListener {

    final RegisterOneActivity activity;

    RegisterClickListener(RegisterOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.passwordEdit.getText().toString().trim())
                && TextUtils.isEmpty(activity.matchCodeEdit.getText().toString().trim())) {
            Toast.makeText(activity.getApplicationContext(), "密码和验证码不可以为空", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(activity.passwordEdit.getText().toString().trim())) {

            Toast.makeText(activity.getApplicationContext(), "密码不可以为空", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(activity.matchCodeEdit.getText().toString().trim())) {

            Toast.makeText(activity.getApplicationContext(), "验证码不可以为空", Toast.LENGTH_SHORT).show();

        } else if (!TextUtils.isEmpty(activity.phoneEdit.getText().toString().trim())) {
            String phone = activity.phoneEdit.getText().toString().trim();
            String passWord = activity.passwordEdit.getText().toString().trim();
            // A code that is not 1 to 9 digits becomes -1 instead of throwing; for example, "12a4"
            // or a 10-digit string both give -1. Nine digits always fit in an int.
            int code = activity.matchCodeEdit.getText().toString().trim().matches("\\d{1,9}")
                    ? Integer.parseInt(activity.matchCodeEdit.getText().toString().trim()) : -1;

            // Length is counted on the trimmed text. For example, "abc12" (5 characters) is
            // rejected and the field is cleared, while 6 to 12 characters pass.
            if (activity.passwordEdit.getText().toString().trim().length() < 6
                    || activity.passwordEdit.getText().toString().trim().length() > 12) {

                activity.passwordEdit.setText("");
                AbToastUtil.showToast(activity.getApplicationContext(),
                        "密码必须要6-12位的字母，数字，特殊符号");
                return;
            }

            // A stored smsCode of -1 is treated as no code and leads to the mismatch toast.
            if (activity.smsCode != -1) {

                if (activity.smsCode == code) {

                    activity.requestManager.register(phone, passWord, 1, code, null,
                            new RegisterResponseCallback(this), true
                    );
                } else {

                    Toast.makeText(activity.getApplicationContext(), "验证码不匹配，请重新获取", Toast.LENGTH_SHORT)
                            .show();

                }

            } else {

                Toast.makeText(activity.getApplicationContext(), "验证码不匹配，请重新获取", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
