package com.obvizo.v2.core.common.music.utils;

/**
 * Told what a live stream's metadata reader finds: the tracks so far, or an error (fatal when no
 * metadata can be had from the stream).
 */
public interface IMetadataListener {

	void onIceCastMetadata(MetadataList data);

	void onError(String message, boolean isFatalError);
}
