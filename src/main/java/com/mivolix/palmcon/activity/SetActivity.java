/*
 * Settings screen that shows the app's version name and the combined size of three cache
 * directories, and attaches a listener object built with this activity to each row. checkUpdate,
 * showUpdateDialog and installApk are the update steps. The installed version name goes with a
 * getAppConfig request to VersionCheckCallback. The dialog's positive button passes the download
 * URL to DownloadClickListener, and installApk opens a downloaded package. compareVersions is a
 * static helper that orders two version strings part by part.
 */
package com.mivolix.palmcon.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbFileUtil;
import com.ab.util.AbSharedUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;
import com.mivolix.palmcon.utils.FileUtils;

import java.io.File;

public class SetActivity extends BaseActivity {
	
	private LinearLayout updateLayout;
	private RelativeLayout clearCacheLayout;
	private LinearLayout linkUsLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout blackListLayout;
	private LinearLayout passwordLayout;
	private LinearLayout agreementLayout;
	TextView cacheSizeText;
	private ApiClient requestManager;
	
	private PackageInfo packageInfo = null;
	private PackageManager packageManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_set);
		setTitleText("系统设置");
		initViews();
		bindListeners();
		cacheSizeText=(TextView) findViewById(R.id.tv_cache_size);

		// Adds up the download cache, the app directory from FileUtils and the app cache
		// directory, then shows the total formatted by FileUtils.
		long downDirSize=FileUtils.getDirSize(new File(AbFileUtil.getCacheDownloadDir(this)));
		long picDirSize=FileUtils.getDirSize(new File(FileUtils.getPalmconDir()));
		long dataDirSize=FileUtils.getDirSize(FileUtils.getAppCacheDir(this));
		
		long totalSize=downDirSize+picDirSize+dataDirSize;
		
		cacheSizeText.setText(FileUtils.formatFileSize(totalSize));
		requestManager=new ApiClient(this);
	}

	
	private void initViews() {
		blackListLayout=(LinearLayout) findViewById(R.id.ll_black_manager);
		passwordLayout=(LinearLayout) findViewById(R.id.ll_set_password);
		feedbackLayout = (LinearLayout) findViewById(R.id.ll_set_feedbackId);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_set_clearId);
		linkUsLayout = (LinearLayout) findViewById(R.id.ll_set_linkusId);
		updateLayout=(LinearLayout) findViewById(R.id.ll_updata_version);
		agreementLayout=(LinearLayout) findViewById(R.id.ll_user_agreement);
		TextView textView=(TextView) findViewById(R.id.tv_verson_kk);
		try {
			// The empty-string prefix turns the version name into a String; if the package lookup
			// fails, the text view keeps the text from its layout.
			textView.setText(""+getApplication().getPackageManager().getPackageInfo(getPackageName(),0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	private void bindListeners() {
		linkUsLayout.setOnClickListener(new LinkUsClickListener(this));
		feedbackLayout.setOnClickListener(new FeedBackClickListener(this));
		clearCacheLayout.setOnClickListener(new ClearCacheClickListener(this));
		updateLayout.setOnClickListener(new CheckUpdateClickListener(this));
		passwordLayout.setOnClickListener(new AgainPasswordClickListener(this));
		blackListLayout.setOnClickListener(new BlacklistClickListener(this));
		agreementLayout.setOnClickListener(new UserAgreementClickListener(this));
		
	}

	/**
	 * 检查本地版本更新信息
	 */
	final void checkUpdate() {
		packageManager = getPackageManager();
		try {
			// Looks up this app's own package with flags 0, meaning no extra details, to read the
			// installed version name.
			packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		final String versionName = packageInfo.versionName;
		// The callback receives the installed versionName along with the config response.
		requestManager.getAppConfig(1, new VersionCheckCallback(SetActivity.this, versionName), true);
	}
	
	/**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     */
    public static int compareVersions(String version1, String version2) {
        // A null version sorts below any non-null one, and two nulls are equal.
        if (version1 == null && version2 == null)
            return 0;
        else if (version1 == null)
            return -1;
        else if (version2 == null)
            return 1;
 
        // Splits on runs of characters that are neither letters nor digits, so "1.2-beta" gives
        // [1, 2, beta].
        String[] versionArr1 = version1.split("[^a-zA-Z0-9]+");
        String[] versionArr2 = version2.split("[^a-zA-Z0-9]+");
 
        System.out.println(versionArr1.toString());
 
        int commonIndex = Math.min(versionArr1.length, versionArr2.length);
 
        // Runs one step past the shorter length, so reaching the end of either array at i ==
        // commonIndex decides the result: "1.2" against "1.2.1" stops at i = 2 and returns -1.
        for (int i = 0; i <= commonIndex; i++) {
 
            if (i == versionArr1.length) {
                if (i == versionArr2.length)
                    return 0;
                else
                    return -1;
            } else if (i == versionArr2.length) {
                return 1;
            }
 
            // A part that does not parse as an int stays at MAX_VALUE. Two text parts therefore
            // fall through to the string compare, and a text part sorts after a numeric one.
            int a = Integer.MAX_VALUE;
            int b = Integer.MAX_VALUE;
            try {
                a = Integer.parseInt(versionArr1[i]);
            } catch (Exception e) {
            }
            try {
                b = Integer.parseInt(versionArr2[i]);
            } catch (Exception e) {
            }
 
            // Numeric parts compare by value: "1.2.10" against "1.2.9" returns 10 - 9 = 1 at i =
            // 2.
            if (a != b)
                return a - b;
 
            // Reached when both parts parsed to the same value or neither parsed. The
            // lexicographic compare then separates "2a" from "2b" (-1), and "01" from "1" gives a
            // nonzero result although both parse to 1.
            int c = versionArr1[i].compareTo(versionArr2[i]);
            if (c != 0)
                return c;
        }
        return 0;
    }
    
    /**
     * 显示是否更新对话框
     */
	void showUpdateDialog(final String url) {
		// Cancelable, so the back key closes it. The positive button starts DownloadClickListener
		// with url, and the other button goes to DismissDialogListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("发现新版本，是否需要更新?").setCancelable(true)
				.setPositiveButton("是", new DownloadClickListener(this, url))
				.setNegativeButton("下次再说", new DismissDialogListener(this));
		builder.create().show();
	}
	
	/**
     * 安装apk资源
     */
    void installApk(File file) {
            // Launches the system package installer only for an existing file and then closes this
            // screen; NEW_TASK lets the installer run as a task of its own.
            if (file != null && file.exists()) {
                    Intent it = new Intent();
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.setAction(Intent.ACTION_VIEW);
                    it.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(it);
                    finish();
            }
            // The stored "upload_verson" value is set to an empty string whether or not a file was
            // installed.
            AbSharedUtil.putString(SetActivity.this, "upload_verson", "");
    }
}
