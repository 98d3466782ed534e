package com.obvizo.v2.core.common.music.utils;

import com.obvizo.v2.core.common.utils.network.GBNetworkManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Reads a live stream's ICY metadata on a thread of its own: asks the stream with "Icy-MetaData: 1",
 * then after every icy-metaint bytes of audio reads one metadata block (its length in 16-byte units,
 * then "StreamTitle='...';..."). Each new StreamTitle is added to the tracks (at most maxItems), and
 * the listener gets a copy of them; an error before any track, or a stream without icy-metaint, is
 * fatal.
 */
public class IceCastMetadataReader implements Runnable {

	private final String mStreamUrl;
	private final int mMaxItems;
	private final IMetadataListener mListener;
	private volatile boolean mStopped;
	private volatile HttpURLConnection mConnection;

	public IceCastMetadataReader(String streamUrl, int maxItems, IMetadataListener listener) {
		mStreamUrl = streamUrl;
		mMaxItems = maxItems;
		mListener = listener;
	}

	public void start() {
		Thread thread = new Thread(this, "IceCastMetadataReader");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Stops reading; the listener hears nothing more.
	 */
	public void stop() {
		mStopped = true;
		HttpURLConnection connection = mConnection;
		if (connection != null) {
			connection.disconnect();
		}
	}

	@Override
	public void run() {
		MetadataList tracks = new MetadataList(mMaxItems);
		try {
			mConnection = GBNetworkManager.instance().openGetConnection(mStreamUrl, Collections.singletonMap("Icy-MetaData", "1"));
			int metaInt = mConnection.getHeaderFieldInt("icy-metaint", -1);
			if (metaInt <= 0) {
				error("No ICY metadata in the stream " + mStreamUrl, true);
				return;
			}
			InputStream in = new BufferedInputStream(mConnection.getInputStream());
			String lastTitle = null;
			while (!mStopped) {
				if (!skipFully(in, metaInt)) {
					break;
				}
				int length = in.read();
				if (length < 0) {
					break;
				}
				byte[] block = new byte[length * 16];
				if (!readFully(in, block)) {
					break;
				}
				IceCastMetadata track = IceCastMetadata.parse(new String(block, StandardCharsets.UTF_8).trim());
				if (track != null && !track.getStreamTitle().equals(lastTitle)) {
					lastTitle = track.getStreamTitle();
					tracks.addMetadata(track);
					MetadataList copy = new MetadataList(mMaxItems);
					copy.addAll(tracks);
					if (!mStopped) {
						mListener.onIceCastMetadata(copy);
					}
				}
			}
		} catch (IOException e) {
			error("Stream metadata impossible to read: " + e, tracks.isEmpty());
		} finally {
			if (mConnection != null) {
				mConnection.disconnect();
			}
		}
	}

	private void error(String message, boolean fatal) {
		if (!mStopped) {
			mListener.onError(message, fatal);
		}
	}

	/**
	 * Reads past count bytes (the audio between two metadata blocks); false at the stream's end.
	 */
	private static boolean skipFully(InputStream in, int count) throws IOException {
		byte[] scratch = new byte[Math.min(count, 8192)];
		int left = count;
		while (left > 0) {
			int n = in.read(scratch, 0, Math.min(left, scratch.length));
			if (n < 0) {
				return false;
			}
			left -= n;
		}
		return true;
	}

	private static boolean readFully(InputStream in, byte[] buffer) throws IOException {
		int read = 0;
		while (read < buffer.length) {
			int n = in.read(buffer, read, buffer.length - read);
			if (n < 0) {
				return false;
			}
			read += n;
		}
		return true;
	}
}
