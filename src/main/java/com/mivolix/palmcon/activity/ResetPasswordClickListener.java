/*
 * Validates the new password pair and sends it with the phone number and code carried over from
 * the previous screen. ResetPasswordCallback then closes the screen.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ResetPasswordClickListener
implements android.view.View.OnClickListener
{
    final ForgetPasswordTwoActivity owner;

    ResetPasswordClickListener(ForgetPasswordTwoActivity owner)
    {
        super();
        this.owner = owner;
    }

    public void onClick(View v)
    {
        String password = owner.passwordInput.getText().toString().trim();
        String passwordRepeat = owner.passwordRepeatInput.getText().toString().trim();
        // Checks run in order and only the first failure is reported, so two empty fields get one
        // combined message.
        if (TextUtils.isEmpty(password) && TextUtils.isEmpty(passwordRepeat))
        {
            Toast.makeText(owner, "新密码和确认密码不可为空", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(password))
        {
            Toast.makeText(owner, "新密码不可为空", Toast.LENGTH_SHORT).show();
        }
        else if (TextUtils.isEmpty(passwordRepeat))
        {
            Toast.makeText(owner, "确认密码不可为空", Toast.LENGTH_SHORT).show();
        }
        else if ((password.length() < 6 || password.length() > 12))
        {
        	// Only the trimmed length is checked: "abc12" (5 characters) and any 13-character
        	// entry fail, while lengths 6 to 12 pass.
        	Toast.makeText(owner, "密码是6-12位数字或英文字符组合", Toast.LENGTH_SHORT).show();
        }
        else if (!password.equals(passwordRepeat))
        {
            // A mismatch clears both fields, so both must be typed again.
            Toast.makeText(owner, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
            owner.passwordInput.setText("");
            owner.passwordRepeatInput.setText("");
        }
        else
        {
            // phoneNum and matchCode hold the values the previous screen passed as intent extras.
            owner.accountApi.resetPassword(owner.phoneNum, password, owner.matchCode, new ResetPasswordCallback(this), true);
        }
    }
}
