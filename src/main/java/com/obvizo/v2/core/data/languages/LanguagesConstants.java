/*
 * Declares the string keys of the language texts, each spelled exactly as its constant's name, so
 * that code names a text by a compile-time constant instead of a literal. The class is abstract
 * and has only static fields, so it is used through its name rather than as an instance.
 */
package com.obvizo.v2.core.data.languages;

/**
 * Keys of the language texts that Languages reads by constant. Each value is the key itself.
 */
public abstract class LanguagesConstants {

	/**
	 * The value, not the constant name, is the key used for the lookup: changing a value means the
	 * text must exist under the new key.
	 */
	public static final String GB_IAP_LP_SUBSCRIPTION_CONDITIONS = "GB_IAP_LP_SUBSCRIPTION_CONDITIONS";
	public static final String GB_IAP_RESTORE_INVALID = "GB_IAP_RESTORE_INVALID";
	public static final String GB_IAP_RESTORE_FAILED = "GB_IAP_RESTORE_FAILED";
	public static final String GB_IAP_RESTORE_SUCCESSFUL = "GB_IAP_RESTORE_SUCCESSFUL";
	public static final String GB_IAP_RESTORE_LINKED_ACCOUNT = "GB_IAP_RESTORE_LINKED_ACCOUNT";
	public static final String GB_IAP_RESTORE_ALREADY_SUBSCRIBER = "GB_IAP_RESTORE_ALREADY_SUBSCRIBER";
	public static final String GB_IAP_TRANSFER_ACCOUNT_CREATION_ANDROID = "GB_IAP_TRANSFER_ACCOUNT_CREATION_ANDROID";
	public static final String GB_IAP_RESTORE_ACCOUNT_TO_ACCOUNT_ANDROID = "GB_IAP_RESTORE_ACCOUNT_TO_ACCOUNT_ANDROID";
	public static final String GB_IAP_RESTORE_ANONYMOUS_TO_ACCOUNT_ANDROID = "GB_IAP_RESTORE_ANONYMOUS_TO_ACCOUNT_ANDROID";
	public static final String GB_FIELD_ERROR_EMAIL = "GB_FIELD_ERROR_EMAIL";
	public static final String GB_MAP_REFRESHBUTTON = "GB_MAP_REFRESHBUTTON";
	public static final String GB_MAP_SHOW_MAP = "GB_MAP_SHOW_MAP";
	public static final String GB_MAP_SHOW_LIST = "GB_MAP_SHOW_LIST";
	/**
	 * These keys have no underscore after GB, unlike the keys above. The values must keep that
	 * spelling, since they are the keys themselves.
	 */
	public static final String GBCOMMENT_PRIVACY = "GBCOMMENT_PRIVACY";
	public static final String GBCOMMENT_TERMS = "GBCOMMENT_TERMS";
	public static final String GBCOMMENT_TOS = "GBCOMMENT_TOS";
	public static final String GBCOMMENT_REPORT_POPUP_TXT = "GBCOMMENT_REPORT_POPUP_TXT";
	public static final String GBCOMMENT_REPORT_POPUP_TITLE = "GBCOMMENT_REPORT_POPUP_TITLE";
	public static final String GBCOMMENT_REPORT_POPUP_SUCCESS = "GBCOMMENT_REPORT_POPUP_SUCCESS";
	public static final String GBCOMMENT_REPORT_POPUP_REPORT = "GBCOMMENT_REPORT_POPUP_REPORT";
	public static final String GBCOMMENT_REPORT_LABEL = "GBCOMMENT_REPORT_LABEL";
	public static final String GBCOMMENT_REPORT_ERROR = "GBCOMMENT_REPORT_ERROR";
}
