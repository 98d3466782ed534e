package com.obvizo.v2.core.common.music.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One track of a live stream, from its ICY (Icecast/Shoutcast) metadata: StreamTitle
 * "Artist - Title" gives the artist and title, StreamUrl the purchase URL.
 */
public class IceCastMetadata {

	private static final Pattern FIELD = Pattern.compile("(\\w+)='(.*?)';", Pattern.DOTALL);

	private final String streamTitle;
	private final String artist;
	private final String title;
	private final String purchaseUrl;
	private final String coverartUrl;

	public IceCastMetadata(String streamTitle, String purchaseUrl, String coverartUrl) {
		this.streamTitle = streamTitle;
		int separator = streamTitle.indexOf(" - ");
		this.artist = separator >= 0 ? streamTitle.substring(0, separator).trim() : "";
		this.title = separator >= 0 ? streamTitle.substring(separator + 3).trim() : streamTitle.trim();
		this.purchaseUrl = purchaseUrl;
		this.coverartUrl = coverartUrl;
	}

	/**
	 * The track of one metadata block ("StreamTitle='...';StreamUrl='...';"), null when it has no
	 * StreamTitle.
	 */
	public static IceCastMetadata parse(String block) {
		String streamTitle = null;
		String streamUrl = null;
		Matcher matcher = FIELD.matcher(block);
		while (matcher.find()) {
			if ("StreamTitle".equals(matcher.group(1))) {
				streamTitle = matcher.group(2);
			} else if ("StreamUrl".equals(matcher.group(1))) {
				streamUrl = matcher.group(2);
			}
		}
		if (streamTitle == null || streamTitle.trim().isEmpty()) {
			return null;
		}
		return new IceCastMetadata(streamTitle, streamUrl == null || streamUrl.isEmpty() ? null : streamUrl, null);
	}

	/**
	 * The StreamTitle as sent.
	 */
	public String getStreamTitle() {
		return streamTitle;
	}

	/**
	 * The part before " - ", "" when there is none.
	 */
	public String getArtist() {
		return artist;
	}

	public String getTitle() {
		return title;
	}

	public String getPurchaseUrl() {
		return purchaseUrl;
	}

	public String getCoverartUrl() {
		return coverartUrl;
	}
}
