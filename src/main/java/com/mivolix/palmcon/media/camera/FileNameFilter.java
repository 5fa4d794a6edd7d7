/*
 * Name filter for directory listings that accepts file names ending with a suffix and, optionally,
 * containing a substring.
 */
package com.mivolix.palmcon.media.camera;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件过滤类
 * 
 *
 */
class FileNameFilter implements FilenameFilter {
	/** 包含字符串 */
	private final String nameContains;
	/** 后缀名 */
	private final String nameSuffix;

	FileNameFilter(String nameContains, String nameSuffix) {
		this.nameContains = nameContains;
		this.nameSuffix = nameSuffix;
	}

	@Override
	public boolean accept(File dir, String filename) {
		// A null or empty substring turns off the contains check, so only the suffix decides; for
		// example "a.mp4" passes with suffix ".mp4".
		if (nameContains == null || nameContains.equals("")) {
			return filename.endsWith(nameSuffix);
		}
		return (filename.contains(nameContains) && filename
				.endsWith(nameSuffix));
	}
}
