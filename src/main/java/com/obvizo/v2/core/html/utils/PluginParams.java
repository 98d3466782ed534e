package com.obvizo.v2.core.html.utils;

import java.io.Serializable;

/**
 * What a plug-in page may do through the bridge of its PluginWebView: one flag for each command,
 * and whether the page was pushed laterally (true) or shown as a modal. A new instance allows every
 * command (PluginWebView builds the params of modal pages without setAllMethodsAccess, and a modal
 * page still has to be able to go back); setAllMethodsAccess turns them all on or off.
 */
public class PluginParams implements Serializable {

	public boolean BROWSER_ACCESS;
	public boolean OPEN_PDF_ACCESS;
	public boolean GOOGLEPLAY_ACCESS;
	public boolean MAIL_ACCESS;
	public boolean TEL_ACCESS;
	public boolean SMS_ACCESS;
	public boolean MAPS_ACCESS;
	public boolean OPENAPP_ACCESS;
	public boolean GOTOSECTION_ACCESS;
	public boolean LOCATION_ACCESS;
	public boolean NAVIGATION_PUSH_ACCESS;
	public boolean NAVIGATION_MODAL_ACCESS;
	public boolean NAVIGATION_BACK_ACCESS;
	public boolean MEDIA_ACCESS;
	public boolean GET_PREFERENCES_ACCESS;
	public boolean SET_PREFERENCES_ACCESS;
	public boolean HTTPREQUEST_ACCESS;
	public boolean GET_REACHABILITY_ACCESS;
	public boolean ALERT_ACCESS;
	public boolean PRINT_ACCESS;
	public boolean SHARE_ACCESS;
	public boolean CREATE_SECTION_ACCESS;
	public boolean GET_TIMEZONE_OFFSET;
	public boolean GET_PLAYING_LIVE_SECTION_ACCESS;
	public boolean GET_USER_INFO;

	private boolean pushAnimation = true;

	public PluginParams() {
		setAllMethodsAccess(true);
	}

	public void setAllMethodsAccess(boolean access) {
		BROWSER_ACCESS = access;
		OPEN_PDF_ACCESS = access;
		GOOGLEPLAY_ACCESS = access;
		MAIL_ACCESS = access;
		TEL_ACCESS = access;
		SMS_ACCESS = access;
		MAPS_ACCESS = access;
		OPENAPP_ACCESS = access;
		GOTOSECTION_ACCESS = access;
		LOCATION_ACCESS = access;
		NAVIGATION_PUSH_ACCESS = access;
		NAVIGATION_MODAL_ACCESS = access;
		NAVIGATION_BACK_ACCESS = access;
		MEDIA_ACCESS = access;
		GET_PREFERENCES_ACCESS = access;
		SET_PREFERENCES_ACCESS = access;
		HTTPREQUEST_ACCESS = access;
		GET_REACHABILITY_ACCESS = access;
		ALERT_ACCESS = access;
		PRINT_ACCESS = access;
		SHARE_ACCESS = access;
		CREATE_SECTION_ACCESS = access;
		GET_TIMEZONE_OFFSET = access;
		GET_PLAYING_LIVE_SECTION_ACCESS = access;
		GET_USER_INFO = access;
	}

	public boolean isPushAnimation() {
		return pushAnimation;
	}

	public void setPushAnimation(boolean pushAnimation) {
		this.pushAnimation = pushAnimation;
	}
}
