/*
 * Settings click handler that asks for confirmation before clearing caches. Choosing "是" hands off
 * to ClearCacheConfirmListener, which does the deletion, and choosing "否" goes to
 * CancelDialogListener, which just cancels the dialog.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 清空缓存
 */
class ClearCacheClickListener implements OnClickListener {

    final SetActivity activity;

    ClearCacheClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setMessage("是否清除缓存")
                .setPositiveButton("是", new ClearCacheConfirmListener(this))
                .setNegativeButton("否", new CancelDialogListener(this)).show();
    }
}
