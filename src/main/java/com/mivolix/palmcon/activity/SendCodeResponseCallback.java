/*
 * Stores the verification code from the SMS request reply in RegisterOneActivity.smsCode, where
 * RegisterClickListener compares it with the user's entry. An error envelope shows the code's
 * message through ErrorCodeToaster, and a network failure shows a retry toast; in both cases
 * smsCode is left unchanged.
 */
package com.mivolix.palmcon.activity;

import android.widget.Toast;

import com.mivolix.palmcon.utils.ErrorCodeToaster;
import com.mivolix.palmcon.utils.JsonUtils;

class SendCodeResponseCallback extends com.ab.d.i {

    final SendCodeClickListener owner;

    SendCodeResponseCallback(SendCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (JsonUtils.isSuccess(content)) {
            String result = JsonUtils.getStringValue(content, "data");
            owner.activity.smsCode = JsonUtils.getIntField(result, "code");
        } else {
            int code = JsonUtils.getCode(content);
            ErrorCodeToaster.showErrorToast(owner.activity, code);
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        Toast.makeText(owner.activity, "请求网络失败，请重新获取", Toast.LENGTH_SHORT).show();
    }
}
