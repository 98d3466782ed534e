package com.obvizo.v2.core.data.downloads;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBSound;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Saves sound files on the device, one at a time, in the "downloads" directory of the app's files
 * (a file per item id).
 */
public class GBDownloadManager {

	private static final String TAG = GBDownloadManager.class.getSimpleName();

	private static final GBDownloadManager INSTANCE = new GBDownloadManager();

	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private String downloadingId;

	public static GBDownloadManager instance() {
		return INSTANCE;
	}

	/**
	 * Starts saving the sound's download URL off the main thread; false (and nothing starts) while
	 * another download runs.
	 */
	public synchronized boolean beginDownload(final GBSound sound, String sectionId) {
		if (downloadingId != null) {
			return false;
		}
		downloadingId = sound.getId();
		executor.execute(() -> {
			File file = getFile(sound);
			File part = new File(file.getPath() + ".part");
			try {
				HttpResult result = GBNetworkManager.instance().get(sound.getDownloadUrl());
				if (result.is2XX() && result.getDownloadStream() != null) {
					file.getParentFile().mkdirs();
					try (InputStream in = result.getDownloadStream(); FileOutputStream out = new FileOutputStream(part)) {
						byte[] buffer = new byte[8192];
						int read;
						while ((read = in.read(buffer)) != -1) {
							out.write(buffer, 0, read);
						}
					}
					part.renameTo(file);
				} else {
					GBLog.w(TAG, "Sound impossible to download, section " + sectionId + ": " + sound.getDownloadUrl());
				}
			} catch (IOException e) {
				GBLog.e(TAG, "Sound impossible to save", e);
				part.delete();
			} finally {
				synchronized (GBDownloadManager.this) {
					downloadingId = null;
				}
			}
		});
		return true;
	}

	/**
	 * Deletes the saved file of the sound, if any.
	 */
	public void deleteItemFromDownloadsDirectory(GBSound sound) {
		if (getFile(sound).delete()) {
			GBLog.d(TAG, "Deleted the file of " + sound.getId());
		}
	}

	/**
	 * Whether the item's file is saved or being saved.
	 */
	public synchronized boolean isItemDownloadedOrDownloading(GBItem item) {
		return item.getId() != null && (item.getId().equals(downloadingId) || getFile(item).isFile());
	}

	private static File getFile(GBItem item) {
		return new File(new File(GBApplication.getAppContext().getFilesDir(), GBApplication.getSandboxDirPrefix() + "downloads"), String.valueOf(item.getId()));
	}
}
