/*
 * Launch screen. onCreate shows the splash, requests the app config with the installed version
 * name, logs in to chat and clears the download folder. VersionCheckCallback then either shows the
 * update dialog or calls startNextScreen. startNextScreen waits 1800 ms and opens the main or
 * leading screen depending on the "firstStart" preference. If the user accepts the update,
 * UpdateConfirmListener downloads the APK, and installApk opens the installer only when the file's
 * signature matches the installed app.
 */
package com.mivolix.palmcon.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.easemob.chatuidemo.utils.HXLoginUtil;
import com.mivolix.palmcon.R;
import com.mivolix.palmcon.api.ApiClient;

import java.io.File;
import java.util.Arrays;

import org.videolan.libvlc.UncaughtException;

public class LauncherActivity extends Activity {
	Animation scaleAnimation;
	PackageManager packageManager;
	private Animation fadeAnimation;
	RelativeLayout launchLayout;
	PackageInfo packageInfo = null;
	private ApiClient updateChecker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UncaughtException.getInstance().setContext(this);
		setContentView(R.layout.activity_launcher);
		launchLayout = (RelativeLayout) findViewById(R.id.launch);
		launchLayout.setBackgroundResource(R.drawable.pic_launcher);
		// Must run before checkVersion, which calls updateChecker.
		initUpdateChecker();
		checkVersion();
		HXLoginUtil.login(this);
		clearDownloadCache();
	}

	private void clearDownloadCache() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Runs only when external storage is mounted. The whole folder is removed, including
			// any APK left by an earlier update.
			deleteRecursive(new File("/sdcard/download/com.mivolix.palmcon"));
		}
	}

	// 递归删除文件夹
	private void deleteRecursive(File file) {
		// Deletes children before their directory, because File.delete fails on a non-empty
		// directory. listFiles returns null on an I/O error, which the loop guards against. A
		// missing path is only printed.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					deleteRecursive(files[i]);
				}
			}
			file.delete();
		} else {
			System.out.println("所删除的文件不存在！" + '\n');
		}
	}

	/**
	 * 设置动画监听
	 */
	private void setAnimListeners() {
		// Requires loadAnimations first, or both fields are null. The scale animation's listener
		// starts MainActivity when it begins and finishes this activity when it ends.
		fadeAnimation.setAnimationListener(new FadeInAnimationListener(this));
		scaleAnimation.setAnimationListener(new WelcomeAnimListener(this));
	}

	private void initUpdateChecker() {
		updateChecker = new ApiClient(this);
	}

	private void loadAnimations() {
		fadeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.welcome_fade_in);
		// These durations replace whatever the XML animations declare: 500 ms fade, 1500 ms scale.
		fadeAnimation.setDuration(500);
		scaleAnimation = AnimationUtils.loadAnimation(this,
				R.anim.welcome_fade_in_scale);
		scaleAnimation.setDuration(1500);
	}

	private void checkVersion() {
		packageManager = getPackageManager();
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// versionName is what the callback compares against the server's version.
		String version = packageInfo.versionName;
		VersionCheckCallback versionCheckCallback = new VersionCheckCallback(
				this, version);
		updateChecker.getAppConfig(1, versionCheckCallback, true);
	}

	public void startNextScreen() {
		// The flag defaults to false, so without a stored true value the leading screen is shown.
		if (AbSharedUtil.getBoolean(this, "firstStart", false)) {
			new Handler().postDelayed(new DelayedMainStarter(this), 1800L);
		} else {
			startLeadingScreen();
		}
	}

	public void startLeadingScreen() {
		new Handler().postDelayed(new DelayedLeadingStarter(this), 1800L);
	}

	/**
	 * Compares segment by segment and returns negative, zero or positive. Only the sign matters,
	 * since the magnitude can be a numeric difference. Segments are runs of letters and digits.
	 * Each is parsed as an int, and one that cannot be parsed counts as Integer.MAX_VALUE, so
	 * "beta" ranks above any number. Equal numbers fall back to String.compareTo. Example "1.2.10"
	 * vs "1.10": segment 0 is 1 = 1, segment 1 is 2 - 10 = -8, so the result is negative. A null
	 * sorts lowest.
	 */
	public static int compareVersions(String lhs, String rhs) {
		// string numerical comparison, i.e. "2" < "10"
		if (lhs == null && rhs == null) {
			return 0;
		}
		if (lhs == null) {
			return -1;
		}
		if (rhs == null) {
			return 1;
		}

		String[] lhsSegments = lhs.split("[^a-zA-Z0-9]+");
		String[] rhsSegments = rhs.split("[^a-zA-Z0-9]+");
		System.out.println(lhsSegments.toString());
		int minLength = Math.min(lhsSegments.length, rhsSegments.length);
		// Runs one pass past the shorter array so the length checks can decide. "1.2" vs "1.2.0"
		// reaches i = 2 with lhs exhausted and returns -1.
		for (int i = 0; i <= minLength; i++) {

			if (i == lhsSegments.length) {
				return i == rhsSegments.length ? 0 : -1;
			} else if (i == rhsSegments.length) {
				return 1;
			}

			// The separators that the split strips include '-', so parsed values are never
			// negative. MAX_VALUE minus 0 stays in range and cannot overflow.
			int lhsSegment = Integer.MAX_VALUE;
			try {
				lhsSegment = Integer.parseInt(lhsSegments[i]);
			} catch (Exception ignored) {

			}

			int rhsSegment = Integer.MAX_VALUE;
			try {
				rhsSegment = Integer.parseInt(rhsSegments[i]);
			} catch (Exception ignored) {

			}

			if (lhsSegment != rhsSegment) {
				return lhsSegment - rhsSegment;
			}

			int stringComparison = lhsSegments[i].compareTo(rhsSegments[i]);
			if (stringComparison != 0) {
				return stringComparison;
			}
		}

		return 0;
	}

	/**
	 * Not cancelable, so the user must choose: "是" starts the download, "下次再说" continues startup.
	 */
	void showUpdateDialog(final String updateUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("发现新版本，是否需要更新?")
				.setCancelable(false)
				.setPositiveButton("是",
						new UpdateConfirmListener(this, updateUrl))
				.setNegativeButton("下次再说", new CancelUpdateListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Returns -1 when storage is not mounted. availBlocks is a long, so the product is computed in
	 * long without int overflow. Example: 4096-byte blocks × 2560 free = 10 MB.
	 */
	private static long getAvailableSpaceMb() {
		long availableMb = -1;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long availBlocks = stat.getAvailableBlocks();
			availableMb = stat.getBlockSize() * availBlocks / 1024 / 1024;
		}

		return availableMb;
	}

	/**
	 * Returns false if the archive cannot be parsed, has no signatures, or names another package.
	 * Otherwise it compares with the installed app's signatures using Arrays.equals, which needs
	 * the same count and order.
	 */
	private boolean hasMatchingSignature(File file) {
		PackageManager pm = getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getPath(),
				PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null
				|| !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installedInfo.signatures != null
					&& Arrays.equals(installedInfo.signatures,
							archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the system installer on success, otherwise shows "安装失败". Either way the
	 * "upload_verson" preference is cleared afterwards.
	 */
	final void installApk(File file) {
		if (file == null || !file.exists() || !hasMatchingSignature(file)) {
			AbToastUtil.showToast(this.getApplicationContext(), "安装失败");
		} else {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			startActivity(intent);
			finish();
		}
		AbSharedUtil.putString(this, "upload_verson", "");

	}
}
