package com.telvaza.morefaster.filemanager.util;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class FileCacheUtil {

	private static String CACHE_DIR = "/sdcard/.filecache/";
	private static int CACHE_SIZE = 4000;

	public static void trimCache() {
		try {
			File dir = new File(CACHE_DIR);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File[] files = dir.listFiles();
			// A null listing throws inside the try and is ignored.
			if (files.length >= CACHE_SIZE) {
				Arrays.sort(files, new Comparator() {
					@Override
					public int compare(Object o1, Object o2) {
						return compareFiles((File) o1, (File) o2);
					}

					public int compareFiles(File file1, File file2) {
						long diff = file2.lastModified() - file1.lastModified();
						if (diff < 0) {
							return -1;
						} else if (diff == 0) {
							return 0;
						} else {
							return 1;
						}
					}
				});

				// After the sort by descending modification time, entries at index CACHE_SIZE and
				// beyond are deleted, leaving CACHE_SIZE files. With 4005 files, 5 are deleted.
				for (int i = files.length - 1; i >= CACHE_SIZE; i--) {
					File file = files[i];
					file.delete();
				}
			}
		} catch (Exception e) {

		}
	}

}
