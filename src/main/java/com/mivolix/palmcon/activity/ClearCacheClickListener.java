package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.ab.util.AbFileUtil;
import com.mivolix.palmcon.utils.FileUtils;

import java.io.File;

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
        File imageCache = new File(AbFileUtil.getCacheDownloadDir(activity));
        FileUtils.deleteRecursive(imageCache);

        File publishImageCache = new File(FileUtils.getPalmconDir());
        FileUtils.deleteRecursive(publishImageCache);

        File appCache = FileUtils.getAppCacheDir(activity);
        FileUtils.deleteRecursive(appCache);

        new AlertDialog.Builder(activity).setMessage("是否清除缓存")
                .setPositiveButton("是", new ClearCacheConfirmListener(this))
                .setNegativeButton("否", new CancelDialogListener(this)).show();
    }
}
