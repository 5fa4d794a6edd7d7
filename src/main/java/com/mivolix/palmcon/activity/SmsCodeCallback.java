package com.mivolix.palmcon.activity;

import android.widget.Toast;

import com.mivolix.palmcon.utils.ErrorCodeToaster;
import com.mivolix.palmcon.utils.JsonUtils;

class SmsCodeCallback
        extends com.ab.d.i {
    final ForgetPhoneClickListener owner;

    SmsCodeCallback(ForgetPhoneClickListener paramForgetPhoneClickListener) {
        super();
        this.owner = paramForgetPhoneClickListener;
    }

    public void onSuccess(int paramInt, String paramString) {
        if (JsonUtils.isSuccess(paramString)) {
            String str = JsonUtils.getStringValue(paramString, "data");
            this.owner.owner.status = JsonUtils.getIntField(str, "code");
        } else {
            int i = JsonUtils.getCode(paramString);
            ErrorCodeToaster.showErrorToast(this.owner.owner, i);
        }
    }

    public void onFailure(int paramInt, String paramString) {
        Toast.makeText(this.owner.owner.getApplicationContext(),
                "请求网络失败，请重新获取", Toast.LENGTH_SHORT).show();
    }
}
