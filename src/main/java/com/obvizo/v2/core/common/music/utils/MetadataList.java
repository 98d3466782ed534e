package com.obvizo.v2.core.common.music.utils;

import java.util.ArrayList;

/**
 * The tracks of a live stream, oldest first. addMetadata keeps at most the size given (the
 * section's nbItems); the plain list methods don't limit it.
 */
public class MetadataList extends ArrayList<IceCastMetadata> {

	private final int mMaxSize;

	public MetadataList(int maxSize) {
		super();
		mMaxSize = maxSize;
	}

	/**
	 * Adds the track, dropping the oldest ones past the size.
	 */
	public void addMetadata(IceCastMetadata metadata) {
		add(metadata);
		while (mMaxSize > 0 && size() > mMaxSize) {
			remove(0);
		}
	}

	public int getMaxSize() {
		return mMaxSize;
	}
}
