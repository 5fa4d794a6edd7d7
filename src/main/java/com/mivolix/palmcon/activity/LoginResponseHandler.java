/*
 * Receives the outcome of the login that LoginSubmitListener starts, and reaches LoginActivity
 * through that listener. On success it sets loginType to 1 and passes the body to login before
 * dismissing the loading dialog. On failure it dismisses the dialog, clears both fields, refocuses
 * the phone field and releases loginInProgress.
 */
package com.mivolix.palmcon.activity;

import com.ab.util.AbToastUtil;

class LoginResponseHandler extends com.ab.d.i {
    final LoginSubmitListener listener;

    LoginResponseHandler(LoginSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        listener.activity.loginType = 1;
        listener.activity.login(content, 1);
        listener.activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        listener.activity.loadingDialog.dismiss();
        AbToastUtil.showToast(listener.activity,
                "网络连接失败,请重新登陆");
        listener.activity.phoneEdit.setText("");
        listener.activity.passwordEdit.setText("");
        listener.activity.phoneEdit.requestFocus();
        listener.activity.loginInProgress = false;
    }
}
