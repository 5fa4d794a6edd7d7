/*
 * Finishes a login for LoginActivity on message 0. It toasts success, stores loginType under the
 * key loginType, sets RESULT_CODE_LOGIN, calls HXLoginUtil.login with the application context, and
 * closes the screen. Other message codes are ignored.
 */
package com.mivolix.palmcon.activity;

import android.os.Handler;
import android.os.Message;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.easemob.chatuidemo.utils.HXLoginUtil;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                AbToastUtil.showToast(activity, "登录成功");
                AbSharedUtil.putInt(activity, "loginType", activity.loginType);
                // setResult is called before finish, so the calling screen receives
                // RESULT_CODE_LOGIN.
                activity.setResult(LoginActivity.RESULT_CODE_LOGIN);
                HXLoginUtil.login(activity.getApplicationContext());
                activity.finish();
                break;
        }
    }
}
