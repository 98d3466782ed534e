package com.obvizo.v2.core.html;

/**
 * Values of the plug-in bridge's commands: the source and the type of the media that a plug-in
 * page asks for with obvizo://getmedia?source=...&type=...
 */
public final class PluginConstants {

	private PluginConstants() {
	}

	/**
	 * Where the media comes from: the camera, the gallery, or a choice between the two.
	 */
	public enum GBGetMediaSource {
		GBGetMediaSourceAll,
		GBGetMediaSourceCamera,
		GBGetMediaSourceLibrary
	}

	/**
	 * A picture or a video.
	 */
	public enum GBGetMediaType {
		GBGetMediaTypePhoto,
		GBGetMediaTypeVideo
	}

	/**
	 * "camera" or "library" (any case); anything else lets the user choose.
	 */
	public static GBGetMediaSource GBGetMediaSourceWithString(String source) {
		if ("camera".equalsIgnoreCase(source)) {
			return GBGetMediaSource.GBGetMediaSourceCamera;
		} else if ("library".equalsIgnoreCase(source)) {
			return GBGetMediaSource.GBGetMediaSourceLibrary;
		}
		return GBGetMediaSource.GBGetMediaSourceAll;
	}

	/**
	 * "video" (any case) for a video; anything else is a picture.
	 */
	public static GBGetMediaType GBGetMediaTypeWithString(String type) {
		if ("video".equalsIgnoreCase(type)) {
			return GBGetMediaType.GBGetMediaTypeVideo;
		}
		return GBGetMediaType.GBGetMediaTypePhoto;
	}
}
