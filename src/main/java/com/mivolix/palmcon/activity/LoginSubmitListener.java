/*
 * Validates the phone number and password typed into LoginActivity. When both pass, it shows a
 * loading dialog and calls userApi.login with a LoginResponseHandler. loginInProgress blocks
 * repeated submits: it is set on entry and cleared by each validation failure. After a valid
 * submit it stays set until LoginResponseHandler's failure path or another listener clears it.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.customview.LoadingDialog2;
import com.mivolix.palmcon.utils.RegexUtils;

/**
 * 提交表单事件监听
 */
class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.v("ssbb", "我要去请求网络0");
        // A click while loginInProgress is true is ignored entirely, with no toast.
        if (!activity.loginInProgress) {
            activity.loginInProgress = true;
            activity.phoneNumber = activity.phoneEdit.getText().toString().trim();
            activity.password = activity.passwordEdit.getText().toString().trim();
            // Both-empty is checked first, so an empty form gets one combined message rather than
            // the username message.
            if (TextUtils.isEmpty(activity.phoneNumber) && TextUtils.isEmpty(activity.password)) {
                Toast.makeText(activity.getApplicationContext(), "用户名和密码不可以为空",
                        Toast.LENGTH_SHORT).show();
                activity.loginInProgress = false;
            } else if (TextUtils.isEmpty(activity.phoneNumber)) {
                Toast.makeText(activity.getApplicationContext(), "用户名不可以为空",
                        Toast.LENGTH_SHORT).show();
                activity.loginInProgress = false;
            } else if (TextUtils.isEmpty(activity.password)) {
                Toast.makeText(activity.getApplicationContext(), "密码不可以为空",
                        Toast.LENGTH_SHORT).show();
                activity.loginInProgress = false;
            } else if (!RegexUtils.matches(activity.phoneNumber,
                    "^((13[0-9])|(15[^4,\\D])|(18[0-3,5-9])|(14[0-9])|(17[0-9]))\\d{8}$")) {
                Toast.makeText(activity.getApplicationContext(), "用户名不匹配，请从新输入",
                        Toast.LENGTH_SHORT).show();
                // A malformed number also clears the password, so both fields must be retyped.
                activity.phoneEdit.setText("");
                activity.passwordEdit.setText("");
                activity.phoneEdit.requestFocus();
                activity.loginInProgress = false;
            } else {
                activity.loadingDialog = new LoadingDialog2(activity, R.style.Customdialog);
                // Touching outside cannot dismiss the dialog, so it stays up until
                // LoginResponseHandler dismisses it.
                activity.loadingDialog.setCanceledOnTouchOutside(false);
                activity.loadingDialog.show();
                activity.userApi.login(activity.phoneNumber, activity.password, 1, new LoginResponseHandler(this), true);
            }
        }
    }
}
