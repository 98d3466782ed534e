package com.facebook.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for the Audience Network SDK (com.facebook.android:audience-network-sdk), which no
 * registry serves here: the SDK-wide settings. The test devices are only kept; the stand-in serves
 * the same placeholder ad to every device.
 */
public final class AdSettings {
	private static final Set<String> sTestDevices = new LinkedHashSet<>();

	private AdSettings() {
	}

	public static synchronized void addTestDevices(Collection<String> deviceHashes) {
		sTestDevices.addAll(deviceHashes);
	}
}
