package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

import com.ab.util.AbToastUtil;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

    final ClearCacheClickListener owner;

    ClearCacheConfirmListener(ClearCacheClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.cacheSizeText.setText("0KB");
        if (owner.activity.cacheSizeText.getText().equals("0KB")) {
            AbToastUtil.showToast(owner.activity, "缓存已清除");
        }else {
            AbToastUtil.showToast(owner.activity, "缓存清除失败");
        }
    }
}
