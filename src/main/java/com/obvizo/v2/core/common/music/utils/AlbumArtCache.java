package com.obvizo.v2.core.common.music.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.obvizo.v2.core.data.content.DataManager;

/**
 * The player's cover images by URL, kept in memory: getBigImage gives the image once it is had,
 * null before (it is then fetched, for the next call).
 */
public class AlbumArtCache {

	private static final AlbumArtCache INSTANCE = new AlbumArtCache();
	private static final int MAX_IMAGES = 12;

	private final LruCache<String, Bitmap> mCache = new LruCache<>(MAX_IMAGES);

	public static AlbumArtCache getInstance() {
		return INSTANCE;
	}

	public Bitmap getBigImage(String url) {
		Bitmap bitmap = mCache.get(url);
		if (bitmap == null) {
			DataManager.instance().getItemPhoto(url, url, (id, path) -> {
				Bitmap decoded = path != null ? BitmapFactory.decodeFile(path) : null;
				if (decoded != null) {
					mCache.put(url, decoded);
				}
			}, -1, -1);
		}
		return bitmap;
	}
}
