package com.obvizo.v2.modules.ads.data;

/**
 * Where the app-open ad stands.
 */
public enum OpenAdState {
	UNKNOWN, DISPLAYED, DISMISSED, LOAD_FAILED, TIMEOUT
}
