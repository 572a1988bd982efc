/*
 * Moves pending privacy files back to their original locations and registers them with the media
 * scanner. The work runs on the IntentService worker thread. For each pending record, it creates
 * the parent folder if needed and picks a new name when the original spot is taken. It then
 * renames the stored file back and marks the record restored only on success. Finally it blocks
 * until the scanner has reported every restored path.
 */
package com.telvaza.morefaster.filemanager.services;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.telvaza.morefaster.filemanager.le_model.LetvPrivacyFile;
import com.telvaza.morefaster.filemanager.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class PrivacyRestoreService extends IntentService {
	private CountDownLatch restoreLatch;
	private static final String TAG = "ExampleFileManager";

	public PrivacyRestoreService() {
		super("PrivacyRestoreService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final ContentResolver cr = getContentResolver();
		// Null or empty means nothing to restore, and the intent ends without scanning.
		List<LetvPrivacyFile> restores = LetvPrivacyFile.queryPending(cr);
		if (restores != null && restores.size() > 0) {
			List<String> nexts = new ArrayList<String>();
			for (LetvPrivacyFile lpf : restores) {
				final File targetFile = new File(lpf.targetPath);
				File originFile = new File(lpf.originalPath);
				final File parentFile = new File(originFile.getParent());
				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}
				// 判断originFile是否存在，若存在，重命名一下
				if (originFile.exists()) {
					String nName = FileUtils.getUniqueName(this, originFile);
					// The new name stays in the same parent folder, so the rename never overwrites
					// the existing file.
					File nf = new File(originFile.getParent() + File.separator + nName);
					originFile = nf;
				}

				boolean renamed = targetFile.renameTo(originFile);
				if (!renamed) {
					Log.w(TAG, "Restore failed for " + originFile.getAbsolutePath());
				} else {
					// Only successfully moved files are collected, since only they exist at the
					// new path for the scanner.
					nexts.add(originFile.getAbsolutePath());
				}

				// Status is set to 1 only when the rename succeeded.
				if (renamed) {
					lpf.status = 1;

					LetvPrivacyFile.update(cr, lpf);
				}
			}
			if (nexts.size() > 0) {
				// The count equals the number of paths because the scanner calls onScanCompleted
				// once per path; three restored files need three callbacks before await returns.
				restoreLatch = new CountDownLatch(nexts.size());
				MediaScannerConnection.scanFile(this, nexts.toArray(new String[nexts.size()]), null,
						new MediaScannerConnection.OnScanCompletedListener() {
							@Override
							public void onScanCompleted(String path, Uri uri) {
								restoreLatch.countDown();
							}
						});

				try {
					// Waiting keeps onHandleIntent from returning before scanning finishes.
					restoreLatch.await();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
