package com.obvizo.v2.core.common.music;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's media browser service, which media controllers (PluginWebView, the players) connect
 * to. This build has no player yet: it lets clients connect and offers no media.
 */
public class MusicService extends MediaBrowserServiceCompat {

	private static final String ROOT_ID = "root";

	@Nullable
	@Override
	public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
		return new BrowserRoot(ROOT_ID, null);
	}

	@Override
	public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
		result.sendResult(new ArrayList<>());
	}
}
