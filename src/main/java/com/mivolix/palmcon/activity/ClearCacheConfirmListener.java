/*
 * Deletes cached files once the user confirms the clear-cache prompt, then resets the settings
 * screen's size label and shows a toast. Three directories are removed recursively in turn: the
 * download cache dir for the activity, the directory from FileUtils.getPalmconDir(), and the app
 * cache dir from FileUtils.getAppCacheDir.
 */
package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

import com.ab.util.AbFileUtil;
import com.ab.util.AbToastUtil;
import com.mivolix.palmcon.utils.FileUtils;

import java.io.File;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

    final ClearCacheClickListener owner;

    ClearCacheConfirmListener(ClearCacheClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File imageCache = new File(AbFileUtil.getCacheDownloadDir(owner.activity));
        FileUtils.deleteRecursive(imageCache);

        File publishImageCache = new File(FileUtils.getPalmconDir());
        FileUtils.deleteRecursive(publishImageCache);

        File appCache = FileUtils.getAppCacheDir(owner.activity);
        FileUtils.deleteRecursive(appCache);

        // The label is set to a fixed text rather than measured again from disk after the
        // deletions.
        owner.activity.cacheSizeText.setText("0KB");
        if (owner.activity.cacheSizeText.getText().equals("0KB")) {
            AbToastUtil.showToast(owner.activity, "缓存已清除");
        }else {
            AbToastUtil.showToast(owner.activity, "缓存清除失败");
        }
    }
}
