package com.obvizo.v2.core.data.stats;

/**
 * A user of a social network the app user signed in with, as handed to the statistics.
 * The service types name the social network.
 */
public class GBSocialUser {

	public static final String SERVICE_TYPE_FACEBOOK = "facebook";
	public static final String SERVICE_TYPE_TWITTER = "twitter";
}
