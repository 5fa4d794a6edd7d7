package com.mivolix.palmcon.media.camera;

import java.io.File;
import java.util.Comparator;

/**
 * Compares files by their last modified time
 * 
 *
 */
class ModifiedTimeComparator implements Comparator {

	/**
	 * Sort order：true for the earlier ones first，false for the later ones
	 * first。
	 */
	private final boolean order;

	ModifiedTimeComparator(boolean order) {
		this.order = order;
	}

	/**
	 * Raw Comparator, so anything that is not a File fails the cast with ClassCastException.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		return compareModified((File) o1, (File) o2);
	}

	/**
	 * File.lastModified gives 0 for a missing file, so such files sort as the oldest. Equal times
	 * compare as 0, and sorting keeps their existing order.
	 */
	public int compareModified(File file1, File file2) {
		// the earlier ones first
		if (order) {
			if (file1.lastModified() > file2.lastModified()) {
				return 1;
			} else if (file1.lastModified() == file2.lastModified()) {
				return 0;
			} else {
				return -1;
			}
		} else {
			// the later ones first
			if (file1.lastModified() > file2.lastModified()) {
				return -1;
			} else if (file1.lastModified() == file2.lastModified()) {
				return 0;
			} else {
				return 1;
			}
		}
	}
}
