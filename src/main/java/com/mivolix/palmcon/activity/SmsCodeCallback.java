/*
 * Handles the reset-SMS reply for ForgetPasswordOneActivity, storing the returned code or showing
 * an error.
 */
package com.mivolix.palmcon.activity;

import android.widget.Toast;

import com.mivolix.palmcon.utils.ErrorCodeToaster;
import com.mivolix.palmcon.utils.JsonUtils;

class SmsCodeCallback
        extends com.ab.d.i {
    final ForgetPhoneClickListener owner;

    SmsCodeCallback(ForgetPhoneClickListener owner) {
        super();
        this.owner = owner;
    }

    public void onSuccess(int statusCode, String content) {
        if (JsonUtils.isSuccess(content)) {
            String data = JsonUtils.getStringValue(content, "data");
            // The code sits inside the "data" object. Storing it in smsCode satisfies the != -1
            // check in ForgetPasswordNextClickListener.
            owner.owner.smsCode = JsonUtils.getIntField(data, "code");
        } else {
            // ErrorCodeToaster turns the error code into a message, and smsCode is left unchanged.
            int code = JsonUtils.getCode(content);
            ErrorCodeToaster.showErrorToast(owner.owner, code);
        }
    }

    public void onFailure(int statusCode, String content) {
        // A network failure also leaves smsCode unchanged, so Next still treats the code as
        // missing if none arrived earlier.
        Toast.makeText(owner.owner.getApplicationContext(),
                "请求网络失败，请重新获取", Toast.LENGTH_SHORT).show();
    }
}
