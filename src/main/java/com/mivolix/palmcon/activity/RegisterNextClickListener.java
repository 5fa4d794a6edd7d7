/*
 * Submits the last registration step. It checks the password length, then registers the phone
 * number and code carried in the intent, and reports the outcome with a toast.
 */
package com.mivolix.palmcon.activity;

import android.view.View;
import android.widget.Toast;

import com.mivolix.palmcon.utils.ErrorCodeToaster;
import com.mivolix.palmcon.utils.JsonUtils;

class RegisterNextClickListener extends com.ab.d.i implements View.OnClickListener {
    final RegisterThreeActivity activity;

    RegisterNextClickListener(RegisterThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.passwordInput.getText().toString().trim();
        // The length is counted after trimming, so 6 to 12 characters pass. Otherwise the field is
        // cleared and no request is sent.
        if (password.length() < 6 || password.length() > 12) {
            activity.passwordInput.setText("");
            Toast.makeText(activity, "密码必须要6-12位的字母，数字，特殊符号", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.phone = activity.getIntent().getStringExtra("phone");
        // The code extra defaults to 0 when missing. This listener is passed in, and its onSuccess
        // and onFailure overrides below act on the outcome.
        activity.apiClient.register(activity.phone, password, 1, activity.getIntent().getIntExtra("code", 0), null, this, true);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        // A success body closes this step. Any other body is turned into an error toast by its
        // code.
        if (JsonUtils.isSuccess(content)) {
            Toast.makeText(activity, "注册成功，请登陆", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            ErrorCodeToaster.showErrorToast(activity, JsonUtils.getCode(content));
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        Toast.makeText(activity, "网络请求失败，请重新注册", Toast.LENGTH_SHORT).show();
    }
}
