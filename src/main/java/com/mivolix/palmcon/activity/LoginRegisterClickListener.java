/*
 * Starts RegisterOneActivity from LoginActivity with request code 200, so the registration result
 * returns to LoginActivity's onActivityResult under that code.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;
import android.view.View;

/**
 * 注册点击事件处理
 */
class LoginRegisterClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginRegisterClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterOneActivity.class);
        activity.startActivityForResult(intent, 200);
    }
}
