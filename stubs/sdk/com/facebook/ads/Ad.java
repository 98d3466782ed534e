package com.facebook.ads;

/**
 * Stands in for the Audience Network SDK (com.facebook.android:audience-network-sdk), which no
 * registry serves here: an ad handed to the listeners' callbacks.
 */
public interface Ad {
}
