/*
 * Finds the app's folders on external storage and its cache directory, measures and deletes
 * directory trees, and formats byte counts. Every storage operation first checks isSdCardMounted
 * and otherwise returns null, false or 0. getDirSize and formatFileSize work as a pair: the first
 * sums file lengths recursively and the second turns the sum into B, KB, MB, GB or TB text.
 */
package com.mivolix.palmcon.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.ab.util.AbAppUtil;
import com.ab.util.AbFileUtil;

import java.io.File;
import java.math.BigDecimal;

/**
 * 对SD卡中的目录进行查询、创建，文件查询、计算大小、删除等操作
 *
 */
public class FileUtils {

    /**
     * 获取应用用户数据存储目录,若SD卡已安装,则为绝对路径,若未安装,则为null
     *
     * @return 路径字符串
     */
    public static String getPalmconDir() {
        if (isSdCardMounted()) {
            // The path ends with a separator, e.g. <external root>/palmcon/, so callers can append
            // file names directly.
            return new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("palmcon").append(File.separator).toString();
        } else {
            return null;
        }
    }

    public static String getPalmconSubDir(String subDirName) {
        if (isSdCardMounted()) {
            // subDirName is appended as given, followed by a separator.
            return new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("palmcon").append(File.separator).append(subDirName).append(File.separator).toString();
        } else {
            return null;
        }
    }

    public static File getAppCacheDir(Context _ctx) {
        PackageInfo packageInfo = AbAppUtil.getPackageInfo(_ctx);
        File cacheDir;
        // Without usable external storage, the cache is a folder named after the package inside
        // the internal cache directory.
        if (!AbFileUtil.isCanUseSD()) {
            cacheDir = new File(_ctx.getCacheDir(), packageInfo.packageName);
        } else {
            cacheDir = new File(AbFileUtil.getCacheDownloadDir(_ctx));
        }
        return cacheDir;
    }


    public static boolean deleteRecursive(File fileOrDirectory) {
        boolean success = false;
        try {
            // Returns false without touching anything when external storage is not mounted. A null
            // argument counts as success.
            if (FileUtils.isSdCardMounted()) {
                if (fileOrDirectory == null) {
                    success = true;
                } else {
                    if (fileOrDirectory.isDirectory()) {
                        // listFiles returns null for an unreadable directory. The exception that
                        // follows is caught below and leaves success false.
                        File[] tmp_file = fileOrDirectory.listFiles();
                        for (int i = 0; i < tmp_file.length; i++) {
                            deleteRecursive(tmp_file[i]);
                        }
                    } else {
                        fileOrDirectory.delete();
                    }
                    success = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * 计算文件大小.
     *
     * @param dir 文件
     * @return 字节数
     */
    public static long getDirSize(File dir) {
        long sum = 0L;
        try {
            if (isSdCardMounted()) {
                if (dir != null) {
                    // A null listing, e.g. for a plain file or an unreadable folder, throws inside
                    // the loop. The catch then returns the sum gathered so far.
                    File[] tmp_file = dir.listFiles();
                    for (int i = 0; i < tmp_file.length; i++) {
                        if (tmp_file[i].isDirectory())
                            sum += getDirSize(tmp_file[i]);
                        else
                            sum += tmp_file[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sum;
    }


    /**
     * 文件大小的格式化
     *
     * @param fileS 字节数
     * @return 返回字节格式化成易读的单位
     */
    public static String formatFileSize(long fileS) {
        String fileSizeString;
        // num holds the quotient of long division, e.g. 1536 bytes gives 1.0 and prints as 1.00KB.
        // Below 1024 bytes the raw count is shown, e.g. 512B.
        double num = fileS / 1024;
        if (num < 1) {
            fileSizeString = String.valueOf(fileS) + "B";
        } else {
            double num1 = num / 1024;
            if (num1 < 1) {
                // Going through Double.toString makes the BigDecimal round the value's decimal
                // text, half up to two places.
                BigDecimal bd = new BigDecimal(Double.toString(num));
                fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                double num2 = num1 / 1024;
                if (num2 < 1) {
                    BigDecimal bd = new BigDecimal(Double.toString(num1));
                    fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    double num3 = num2 / 1024;
                    if (num3 < 1) {
                        BigDecimal bd = new BigDecimal(Double.toString(num2));
                        fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        // The TB case builds the BigDecimal from the double directly, unlike the
                        // smaller units.
                        BigDecimal bd = new BigDecimal(num3);
                        fileSizeString = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }

                }
            }
        }
        return fileSizeString;
    }

    /**
     * 检测System Extra Storage(Memory Card, SD Card或TF Card).
     *
     * @return true:挂载, false:没有挂载
     */
    public static boolean isSdCardMounted() {
        boolean status = false;
        try {
            // Any exception from the state query is printed and counts as not mounted.
            status = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
}
