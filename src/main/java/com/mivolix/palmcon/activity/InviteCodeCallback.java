/*
 * Handles the reply to a friend-remark update. On a successful reply it records the new remark
 * locally and reports success. It then returns the remark's initial letter and the friend name to
 * the calling screen and closes InviteCodeActivity.
 */
package com.mivolix.palmcon.activity;

import android.content.Intent;

import com.ab.util.AbToastUtil;
import com.easemob.chatuidemo.fragment.ContactlistFragment;
import com.easemob.util.HanziToPinyin;
import com.mivolix.palmcon.utils.JsonUtils;
import com.mivolix.palmcon.utils.MapStore;

class InviteCodeCallback
extends com.ab.d.i
{
    final InviteCodeClickListener owner;
    /**
     * remark is the trimmed, non-empty text that InviteCodeClickListener sent, so taking its first
     * character cannot fail on an empty string.
     */
    private final String remark;

    InviteCodeCallback(InviteCodeClickListener owner, String remark)
    {
        this.owner = owner;
        this.remark = remark;
    }

    public void onSuccess(int statusCode, String content)
    {
        JsonUtils.getIntField(content, "code");
        // An unsuccessful reply closes nothing and shows no message.
        if (!JsonUtils.isSuccess(content)) return;
        MapStore.putNick(owner.owner.friendName, remark);
        AbToastUtil.showToast(owner.owner.getApplicationContext(),
                "修改备注成功");
        // The intent only carries extras back through setResult. Its target class is not started
        // here.
        Intent intent = new Intent(owner.owner, ContactlistFragment.class);
        // Upper-case pinyin initial of the new remark's first character
        String pinyinString = HanziToPinyin.getInstance().get(remark.substring(0, 1)).get(0).target;
        // If the first character's pinyin is zhang, the extra "sss" becomes "Z".
        String initial = pinyinString.substring(0, 1).toUpperCase();
        intent.putExtra("sss", initial);
        intent.putExtra("name", owner.owner.friendName);
        // Result code 0 is the same value as Activity.RESULT_CANCELED, so the caller has to read
        // the extras rather than rely on a success code.
        owner.owner.setResult(0, intent);
        owner.owner.finish();
    }

    public void onFailure(int statusCode, String content)
    {
        AbToastUtil.showToast(owner.owner.getApplicationContext(),
                "网络请求失败，请从新输入");
    }
}
