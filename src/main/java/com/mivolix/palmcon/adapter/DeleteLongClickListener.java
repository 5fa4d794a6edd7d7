/*
 * On a long press of a circle post, reads the stored user id and login type. It then shows a
 * centred, cancelable dialog built from dialog_delete and stretched to the screen width. The
 * dialog's delete button gets a DeleteConfirmListener carrying the dialog, user id, post, login
 * type, post id and row holder, and that listener does the permission checks and the request.
 * onLongClick returns false, so the long press is not reported as consumed.
 */
package com.mivolix.palmcon.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.model.CircleItem;

class DeleteLongClickListener implements View.OnLongClickListener {
    final CircleItemAdapter adapter;
    private final CircleItem item;
    private final CircleItemAdapter.ViewHolder holder;

    DeleteLongClickListener(CircleItemAdapter adapter, CircleItem item, CircleItemAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
    public boolean onLongClick(View view) {
        // Both values are read on each press, so a login or logout between presses is picked up.
        int uid = AbSharedUtil.getInt(adapter.context, "user_uid");
        int postId=item.getPostId();
        int loginType=AbSharedUtil.getInt(adapter.context,"userLoginType");//获取用户是否为管理员
        final AlertDialog dialog;
        LinearLayout layout;
        Window window;
        // 获取屏幕宽度
        Display display =((Activity)adapter.context).getWindowManager()
                .getDefaultDisplay();
        // adapter.context must be an Activity, or the cast above throws ClassCastException.
        LayoutInflater inflater = (LayoutInflater) adapter.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = (LinearLayout) inflater.inflate(
                R.layout.dialog_delete, null);
        // Minimum width set to the display width so the dialog content spans the screen.
        layout.setMinimumWidth(display.getWidth());

        dialog = new AlertDialog.Builder(adapter.context).create();
        dialog.setCancelable(true);
        // Tapping outside or pressing back closes the dialog with no request sent.
        dialog.setCanceledOnTouchOutside(true);

        window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_animation_other);
        dialog.show();
        // Content goes in after show() because an AlertDialog installs its own layout when first
        // shown, which would replace content set before.
        window.setContentView(layout);

        TextView deleteButton = (TextView) layout
                .findViewById(R.id.btn_select_photo);

        deleteButton.setOnClickListener(new DeleteConfirmListener(this, dialog, uid, item, loginType, postId,holder));

        return false;
    }
}
