package com.mivolix.palmcon.activity;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.JsonUtils;
import com.mivolix.palmcon.utils.Md5Utils;

class ChangePasswordResponseHandler extends com.ab.d.i {
    final ChangePasswordClickListener parent;

    ChangePasswordResponseHandler(ChangePasswordClickListener parent) {
        this.parent = parent;
    }

    /**
     * Only a success body saves the new password's hash under "password" in shared preferences and closes
     * the screen. Otherwise both new-password fields are cleared and the old one stays.
     */
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        if(JsonUtils.isSuccess(content))
        {
            AbSharedUtil.putString(parent.activity, "password",
                    Md5Utils.passwordHash(parent.account, parent.activity.newPassword));
            AbToastUtil.showToast(parent.activity, "\u5BC6\u7801\u4FEE\u6539\u6210\u529F");
            parent.activity.finish();
        } else
        {
            AbToastUtil.showToast(parent.activity, "\u4FEE\u6539\u5931\u8D25");
            parent.activity.passwordEdit.setText("");
            parent.activity.repeatPasswordEdit.setText("");
        }
    }

    /**
     * A network failure clears the same two fields, so the new password must be typed twice again.
     */
    public void onFailure(int statusCode, String content) {
        AbToastUtil.showToast(parent.activity, "\u8BF7\u68C0\u67E5\u60A8\u7684\u7F51\u7EDC");
        parent.activity.passwordEdit.setText("");
        parent.activity.repeatPasswordEdit.setText("");
    }
}
