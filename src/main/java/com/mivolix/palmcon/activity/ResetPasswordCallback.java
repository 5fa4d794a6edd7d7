/*
 * Ends the password-reset step. It shows a failure toast when the reply is unsuccessful or the
 * request fails, and in every case finishes ForgetPasswordTwoActivity.
 */
package com.mivolix.palmcon.activity;

import android.widget.Toast;

import com.mivolix.palmcon.utils.JsonUtils;

class ResetPasswordCallback extends com.ab.d.i
{
    final ResetPasswordClickListener owner;

    ResetPasswordCallback(ResetPasswordClickListener owner)
    {
        super();
        this.owner = owner;
    }

    public void onSuccess(int statusCode, String content)
    {
        if (!JsonUtils.isSuccess(content))
        {
            Toast.makeText(owner.owner, "重置密码失败，请重新获取验证码", Toast.LENGTH_SHORT).show();
        }
        // finish runs on success and on failure alike, so retrying means starting over from the
        // code request.
        owner.owner.finish();
    }

    public void onFailure(int statusCode, String content)
    {
        Toast.makeText(owner.owner, "重置密码失败，请重新获取验证码", Toast.LENGTH_SHORT).show();
        owner.owner.finish();
    }
}
