/*
 * Dialog button handler that downloads the APK at downloadUrl into a fixed file,
 * palmcon4android.apk in the FileUtils "file" subdirectory. It creates the parent folders and an
 * empty file if they are missing, then starts the download with a DownloadCallback that installs
 * the result.
 */
package com.mivolix.palmcon.activity;

import android.content.DialogInterface;

import com.mivolix.palmcon.utils.FileUtils;

import java.io.File;

class DownloadClickListener
        implements DialogInterface.OnClickListener {

    final SetActivity activity;
    private final String downloadUrl;

    DownloadClickListener(SetActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.ab.d.l download = com.ab.d.l
                .a(activity.getApplicationContext());
        // The path is built by plain string concatenation, so getPalmconSubDir must return a path
        // ending in a separator for the file to land inside that folder.
        File apkFile = new File(FileUtils.getPalmconSubDir("file")
                + "palmcon4android.apk");

        // Failures while creating the folder or file are only printed, and the download is still
        // started.
        try {
            if (!apkFile.getParentFile().exists()) {
                apkFile.getParentFile().mkdirs();
            }
            if (!apkFile.exists()) {
                apkFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same apkFile is passed to both DownloadCallback constructor arguments.
        download.b(this.downloadUrl, null,
                new DownloadCallback(this, apkFile, apkFile));
    }
}
