/*
 * Handles the server reply to a registration request. On a success envelope it reads data.uid,
 * passes it to setResult as the activity's result code, shows a toast and finishes the activity.
 * An error envelope shows the message for its code through ErrorCodeToaster. A network failure
 * shows a toast and clears the password and code fields so the user has to enter them again.
 */
package com.mivolix.palmcon.activity;

import android.widget.Toast;

import com.mivolix.palmcon.utils.ErrorCodeToaster;
import com.mivolix.palmcon.utils.JsonUtils;

class RegisterResponseCallback extends com.ab.d.i {

    final RegisterClickListener owner;

    RegisterResponseCallback(RegisterClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (JsonUtils.isSuccess(content)) {
            String dataJson = JsonUtils.getStringValue(content, "data");
            int userId = JsonUtils.getIntField(dataJson,
                    "uid");
            owner.activity.setResult(userId);
            Toast.makeText(owner.activity.getApplicationContext(),
                    "注册成功，请登陆", Toast.LENGTH_SHORT).show();
            owner.activity.finish();

        } else {
            int code = JsonUtils.getCode(content);
            ErrorCodeToaster.showErrorToast(owner.activity,
                    code);
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        Toast.makeText(owner.activity.getApplicationContext(),
                "网络请求失败，请重新注册", Toast.LENGTH_SHORT).show();
        owner.activity.passwordEdit.setText("");
        owner.activity.matchCodeEdit.setText("");
    }
}
