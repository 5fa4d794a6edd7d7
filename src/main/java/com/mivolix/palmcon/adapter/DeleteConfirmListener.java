/*
 * Handles a tap on the delete button of the confirmation dialog, closing the dialog first and then
 * deciding from the stored user id and login type whether to send a delete request. A userId of -1
 * shows a login prompt. A user with loginType other than 1 deleting someone else's post gets a
 * refusal toast. Otherwise deleteUserPost is sent with a DeleteResponseHandler carrying the row's
 * holder, which updates the list when the reply arrives.
 */
package com.mivolix.palmcon.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.model.CircleItem;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteLongClickListener owner;
    private final AlertDialog dialog;
    private final int userId;
    private final CircleItem item;
    private final int loginType;
    private final int postId;
    private final CircleItemAdapter.ViewHolder holder;

    DeleteConfirmListener(DeleteLongClickListener owner, AlertDialog dialog, int userId, CircleItem item, int loginType, int postId, CircleItemAdapter.ViewHolder holder) {
        this.owner = owner;
        this.dialog = dialog;
        this.userId = userId;
        this.item = item;
        this.loginType = loginType;
        this.postId = postId;
        this.holder = holder;
    }

    public void onClick(View view) {
        // Dismissed before any check, so the dialog closes whichever branch runs.
        dialog.dismiss();
        if(userId==-1){
            AbToastUtil.showToast(owner.adapter.context,"您还没有登陆，请登陆");
        }else if(userId!=item.getUid()&&loginType!=1){//不允许删除别人的帖子
            AbToastUtil.showToast(owner.adapter.context,"不可以删除别人的帖子");
        }else if(loginType==1||userId==item.getUid()){//如果是管理员或此贴为用户本人发布的则可以删除
            owner.adapter.postApi.deleteUserPost(userId, postId, new DeleteResponseHandler(this,holder));
        }
    }
}
