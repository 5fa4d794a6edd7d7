/*
 * Validates the change-password form on AgainSetPassword and, when every check passes, asks
 * passwordApi to set the new password for the account. ChangePasswordResponseHandler handles the
 * reply. The trimmed inputs are stored on the activity so that the response handler can hash the
 * new password and clear the fields. The old password is checked locally by hashing the typed text
 * with the account and comparing the result to the hash given to the constructor.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;
import android.view.View;

import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.Md5Utils;

class ChangePasswordClickListener implements View.OnClickListener {
	/**
	 * This is a hash in Md5Utils.passwordHash form, so the typed old password is compared only
	 * after being hashed the same way.
	 */
	private final String expectedOldPassword;
	/**
	 * The account feeds the hash and also names whose password the request changes.
	 */
	final String account;
    final AgainSetPassword activity;

    ChangePasswordClickListener(AgainSetPassword againsetpassword, String oldPassword, String account) {
        super();
        activity = againsetpassword;
        this.expectedOldPassword = oldPassword;
        this.account = account;
    }

    /**
     * Rules are checked in order: old non-empty, new non-empty, old's hash equals expectedOldPassword,
     * new is 6 to 12 characters, repeat equals new, new differs from old. Only the first failing
     * rule shows a toast.
     */
    public void onClick(View view) {
        // All inputs are trimmed, so outer spaces never count toward the length.
        activity.oldPassword = activity.oldPasswordEdit.getText().toString().trim();
        activity.newPassword = activity.passwordEdit.getText().toString().trim();
        activity.repeatPassword = activity.repeatPasswordEdit.getText().toString().trim();
        if(TextUtils.isEmpty(activity.oldPassword))
        {
            AbToastUtil.showToast(activity, "\u65E7\u5BC6\u7801\u4E0D\u53EF\u4EE5\u4E3A\u7A7A");
        } else
        if(TextUtils.isEmpty(activity.newPassword))
            AbToastUtil.showToast(activity, "\u65B0\u5BC6\u7801\u4E0D\u53EF\u4EE5\u4E3A\u7A7A");
        else
        if(!Md5Utils.passwordHash(this.account, activity.oldPassword).equals(this.expectedOldPassword))
            AbToastUtil.showToast(activity, "\u65E7\u5BC6\u7801\u8F93\u5165\u4E0D\u6B63\u786E");
        else
        if(activity.newPassword.length() < 6 || activity.newPassword.length() > 12)
        {
            AbToastUtil.showToast(activity, "\u65B0\u5BC6\u7801\u662F6-12\u4E3A\u7684\u5B57\u7B26\uFF0C\u6570\u5B57\uFF0C\u6216\u82F1\u6587\u5B57\u7B26");
        } else
        {
            if(!activity.newPassword.equals(activity.repeatPassword))
            {
                AbToastUtil.showToast(activity, "\u4E24\u6B21\u5BC6\u7801\u4E0D\u4E00\u81F4");
                return;
            }
            if(activity.oldPassword.equals(activity.newPassword))
            {
                AbToastUtil.showToast(activity, "\u65B0\u5BC6\u7801\u548C\u65E7\u5BC6\u7801\u4E00\u6837");
            } else
            {
                // The request carries the account and the plain new password, not the old one.
                activity.passwordApi.changePassword(this.account, activity.newPassword, new ChangePasswordResponseHandler(this), true);
                return;
            }
        }
    }
}
