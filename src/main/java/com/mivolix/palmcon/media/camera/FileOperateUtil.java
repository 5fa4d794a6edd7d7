package com.mivolix.palmcon.media.camera;

import android.content.Context;

import com.mivolix.palmcon.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 与文件操作有关的工具类
 *
 */
public class FileOperateUtil {
	/**
	 * Tag string for this class; it is not used by the methods shown here.
	 */
	public static final String TAG = "FileOperateUtil";

	// 获取图像和缩略图的路径类型, 定义如下:
	public static final int TYPE_DEFAULT = 0;
	/**
	 * Only TYPE_IMAGE, TYPE_THUMBNAIL and TYPE_VIDEO add a subfolder. Any other value acts like
	 * TYPE_DEFAULT.
	 */
	public static final int TYPE_IMAGE = 1;
	public static final int TYPE_THUMBNAIL = 2;
	public static final int TYPE_VIDEO = 3;

	/**
	 * Get the storage path of the photo or video files
	 * 
	 * @param context
	 * @return 文件夹路径
	 */
	public static String getMediaPath(Context context, int type, String userId) {
		StringBuilder builder = new StringBuilder();
		builder.append(context.getExternalFilesDir(null).getAbsolutePath());
		builder.append(File.separator)
				.append(context.getString(R.string.Files)).append(File.separator)
			    .append(userId).append(File.separator);

		switch (type) {
		case TYPE_THUMBNAIL:
			// 缩略图
			builder.append(context.getString(R.string.Thumbnail));
			break;
		case TYPE_IMAGE:
			// 图像
			builder.append(context.getString(R.string.Image));
			break;
		case TYPE_VIDEO:
			// 视频
			builder.append(context.getString(R.string.Video));
			break;
		// Stops at "<...>/<userId>/", so callers appending a name need no extra separator.
		case TYPE_DEFAULT:
			default:
				break;
		}
		return builder.toString();
	}

	/**
	 * 
	 * @param path
	 * @param nameSuffix
	 *            文件名后缀（eg:".mp4"）
	 * @param nameContains
	 *            文件名包含的字符串
	 * @return
	 */
	public static List<File> listFilesInDir(String path, String nameSuffix,
			String nameContains) {
		return listFilesInDir(new File(path), nameSuffix, nameContains);
	}

	/**
	 * List the files that end with the nameSuffix under path
	 * 
	 * @param path
	 * @param nameSuffix
	 * @return
	 */
	public static List<File> listFilesInDir(String path, String nameSuffix) {
		return listFilesInDir(new File(path), nameSuffix, null);
	}

	/**
	 * List the files in the folder
	 * 
	 * @param dir
	 * @param nameSuffix
	 * @param nameContains
	 * @return
	 */
	public static List<File> listFilesInDir(File dir, String nameSuffix,
			String nameContains) {

		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			return null;
		}

		File[] names = dir.listFiles(new FileNameFilter(nameContains,
				nameSuffix));

		List<File> it = null;
		if (names != null) {
			it = new ArrayList<File>(Arrays.asList(names));
			sortByModified(it, false);
		}
		return it;
	}

	/**
	 * Sort by the order of the last modified time
	 * 
	 * @param list
	 * @param order
	 *            :false for the later ones first , true for the earlier ones
	 *            first
	 */
	public static void sortByModified(List<File> list, boolean order) {
		// Sorts the given list in place, so it must be modifiable. Arrays.asList alone would not
		// allow that, which is why it is wrapped above.
		Collections.sort(list, new ModifiedTimeComparator(order));
	}

	/**
	 * 生成文件名称
	 * 
	 * @param suffix
	 *            后缀名，如".png"等，如没有“.”号，自动添加。
	 * @return
	 */
	public static String createFileName(String suffix) {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale
				.getDefault()).format(new Date());
		if (!suffix.startsWith(".")) {
			suffix = "." + suffix;
		}
		return time + suffix;
	}

	/**
	 * 删除缩略图和相应的照片
	 * 
	 * @param path
	 *            需要删除的缩略图路径
	 * @param app
	 *            getAppContext
	 * @return
	 */
	public static boolean deleteThumbnailAndImage(String path, Context app) {
		boolean result = false;
		File file = new File(path);
		if (file.exists()) {
			result = file.delete();
			// Every occurrence of the thumbnail folder name in the path is replaced. The path
			// should contain that name only as the folder segment.
			String imagePath = path.replace(
					app.getString(R.string.Thumbnail),
					app.getString(R.string.Image));
			file = new File(imagePath);
			if (file.exists()) {
				result = file.delete();
			}
		}
		return result;
	}

	/**
	 * 删除图像和相应的缩略图
	 * 
	 * @param path
	 *            需要删除的图像路径
	 * @param app
	 *            getAppContext
	 * @return
	 */
	public static boolean deleteImageAndThumbnail(String path, Context app) {
		boolean result = false;
		File file = new File(path);
		if (file.exists()) {
			result = file.delete();
			String thumbnailPath = path.replace(
					app.getString(R.string.Image),
					app.getString(R.string.Thumbnail));
			file = new File(thumbnailPath);
			if (file.exists()) {
				result = file.delete();
			}
		}
		return result;
	}
}
