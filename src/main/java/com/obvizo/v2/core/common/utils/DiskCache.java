package com.obvizo.v2.core.common.utils;

import com.obvizo.v2.GBApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A cache of Serializable objects on disk: one folder per cache, named after the cache, under the
 * app's cache dir, and one file per key in it, written with Java serialization. Callers put
 * {@link GBApplication#getSandboxDirPrefix()} in front of the cache name.
 */
public class DiskCache {

	private static final String TAG = DiskCache.class.getSimpleName();

	private final String name;

	public DiskCache(String name) {
		this.name = name;
	}

	private File getFile(String key) {
		File dir = new File(GBApplication.getAppContext().getCacheDir(), name);
		dir.mkdirs();
		return new File(dir, key);
	}

	/**
	 * Writes the object under the key, replacing what was there.
	 */
	public synchronized void saveObject(Object object, String key) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(key)));
			try {
				out.writeObject(object);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			GBLog.e(TAG, "Could not save " + name + "/" + key, e);
		}
	}

	/**
	 * @return the object saved under the key, or null when there is none or it cannot be read
	 */
	public synchronized Object getObject(String key) {
		File file = getFile(key);
		if (!file.exists())
			return null;
		try {
			FileInputStream fileIn = new FileInputStream(file);
			try {
				ObjectInputStream in = new ObjectInputStream(fileIn);
				return in.readObject();
			} finally {
				fileIn.close();
			}
		} catch (Exception e) {
			GBLog.e(TAG, "Could not read " + name + "/" + key, e);
			return null;
		}
	}

	/**
	 * Deletes every object of this cache.
	 */
	public synchronized void emptyCache() {
		File[] files = new File(GBApplication.getAppContext().getCacheDir(), name).listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
