/*
 * Starts the resend countdown and asks for a registration SMS. The data.code of a successful reply
 * is cached on the activity for the next-step check.
 */
package com.mivolix.palmcon.activity;

import android.view.View;
import android.widget.Toast;

import com.mivolix.palmcon.utils.ErrorCodeToaster;
import com.mivolix.palmcon.utils.JsonUtils;

class RegisterTwoSendCodeClickListener extends com.ab.d.i implements View.OnClickListener {
    final RegisterTwoActivity activity;

    RegisterTwoSendCodeClickListener(RegisterTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The countdown starts before the request and runs whatever the outcome.
        activity.countDownTimer.start();
        activity.apiClient.sendRegisterSms(activity.phone, this, true);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (JsonUtils.isSuccess(content)) {
            // The int is stored as a string so it can be compared directly with the trimmed text
            // the user types.
            activity.cachedCode = String.valueOf(JsonUtils.getIntField(JsonUtils.getStringValue(content, "data"), "code"));
        } else {
            ErrorCodeToaster.showErrorToast(activity, JsonUtils.getCode(content));
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        Toast.makeText(activity, "请求网络失败，请重新获取", Toast.LENGTH_SHORT).show();
    }
}
