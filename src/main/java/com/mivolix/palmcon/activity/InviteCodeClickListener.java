/*
 * Sends the trimmed remark for friendName to accountApi, refusing an empty one, and lets
 * InviteCodeCallback apply the result.
 */
package com.mivolix.palmcon.activity;

import android.text.TextUtils;
import android.view.View;

import com.ab.util.AbToastUtil;

class InviteCodeClickListener
implements android.view.View.OnClickListener
{
    final InviteCodeActivity owner;

    InviteCodeClickListener(InviteCodeActivity owner)
    {
        this.owner = owner;
    }

    public void onClick(View v)
    {
        String remark = owner.inviteInput.getText().toString().trim();
        if (TextUtils.isEmpty(remark))
        {
            AbToastUtil.showToast(owner.getApplicationContext(), "备注不能为空");
        }
        else
        {
            // The account id is "parent" followed by userUid, so userUid 42 becomes "parent42".
            // The remark is also handed to the callback for local storage.
            owner.accountApi.updateFriendRemark(
                    (new StringBuilder("parent")).append(owner.userUid).toString(), owner.friendName,
                    remark, new InviteCodeCallback(this, remark), true);
        }
    }
}
