/*
 * Handles the reply to the delete request sent by DeleteConfirmListener, reaching the circle
 * adapter through owner.owner.adapter. A reply whose content passes JsonUtils.isSuccess removes
 * the post from the list. Any other reply shows a failure toast, and onFailure shows a network
 * toast.
 */
package com.mivolix.palmcon.adapter;

import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.JsonUtils;

class DeleteResponseHandler extends com.ab.d.i {
    final DeleteConfirmListener owner;
    private final CircleItemAdapter.ViewHolder holder;

    DeleteResponseHandler(DeleteConfirmListener owner, CircleItemAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        if (JsonUtils.isSuccess(content)) {
            // The position is read from the tag on userInfoLayout when the reply arrives, and its
            // unboxed int selects List.remove(int index) rather than remove(Object). Example: tag
            // 3 removes the fourth post.
            int position=(Integer)holder.userInfoLayout.getTag();
            owner.owner.adapter.items.remove(position);
            owner.owner.adapter.notifyDataSetChanged();
            AbToastUtil.showToast(owner.owner.adapter.context, "删除成功");
        } else {
            AbToastUtil.showToast(owner.owner.adapter.context, "删除失败");

        }
    }

    public void onFailure(int statusCode, String content) {
        AbToastUtil.showToast(owner.owner.adapter.context, "网络连接失败");
    }
}
