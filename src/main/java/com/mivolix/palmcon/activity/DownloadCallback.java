/*
 * Receives callbacks for the APK download set up by DownloadClickListener. Its a(int, File)
 * override hands the stored apkFile to SetActivity.installApk, and the other overrides are empty.
 */
package com.mivolix.palmcon.activity;

import java.io.File;

class DownloadCallback extends com.ab.d.b_2 {

    final DownloadClickListener owner;
    private final File apkFile;

    DownloadCallback(DownloadClickListener owner, File apkDir, File apkFile) {
        super(apkDir);
        this.owner = owner;
        this.apkFile = apkFile;
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void a(int statusCode,
                  String content, Throwable error) {

    }

    @Override
    public void a(int statusCode, File apkFile) {
        // Uses the field captured in the constructor, not the parameter of the same name.
        owner.activity.installApk(this.apkFile);
    }
}
