/*
 * Builds, once when the class is first loaded, a single static map from language keys to English
 * texts, grouped by the screen or feature that uses them. Nothing is computed at run time: the
 * static block only puts constant strings, and the class is abstract with no other members, so the
 * map is all that callers touch. Each key is put once, so no later put replaces an earlier text; a
 * second put of the same key would keep only its last text.
 */
package com.obvizo.v2.core.data.languages;

import java.util.HashMap;
import java.util.Map;

/**
 * English defaults of the language texts, used by Languages when the current language has no text
 * for a key. Every text whose getter (or caller) works on the result, such as the date patterns and
 * the templates with [PLACEHOLDERS], has one here, so those never get null. Keys without a default
 * give null, as Languages documents.
 */
public abstract class LanguageDefaultConstants {

	/**
	 * Final only as a reference: the HashMap itself can still be changed by any caller. It is
	 * filled during class initialization, which the JVM completes before another thread can read
	 * the field, so lookups see every default put below.
	 */
	public static final Map<String, String> defaultConstantMap = new HashMap<>();

	static {
		// Date localisation. The patterns are SimpleDateFormat patterns, except that 'c' (day of
		// week, as on iOS) is written where Java wants 'E': CommonConstants and Utils replace every
		// 'c' by 'E' in the GB_DATETXT patterns. The hour pattern is used as is. The locale is
		// language_COUNTRY.
		defaultConstantMap.put("GB_DATEHOUR", "h:mm a");
		// Split into language en and country US to build the locale that formats the patterns, so
		// month and weekday names in these English defaults come out in English.
		defaultConstantMap.put("GB_DATELOCALE", "en_US");
		// Single letters give one or two digits for the month and the day with no zero padding,
		// and yy gives the last two digits of the year.
		defaultConstantMap.put("GB_DATETXT1", "M/d/yy");
		// [DATE_START] and [DATE_END], and the event list groups.
		defaultConstantMap.put("GB_DATETXT2", "cccc, MMMM d");
		// Holds no 'c', so the 'c' to 'E' swap leaves this pattern unchanged: abbreviated month
		// name, day and four-digit year.
		defaultConstantMap.put("GB_DATETXT3", "MMM d, yyyy");
		// [DATE], the date of an item.
		defaultConstantMap.put("GB_DATETXT4", "MMMM d, yyyy");
		// After the 'c' to 'E' swap this reads "EEE, MMM d", with short weekday and month names;
		// four or more letters, as in GB_DATETXT8 and GB_DATETXT9, give the full names instead.
		defaultConstantMap.put("GB_DATETXT5", "ccc, MMM d");
		defaultConstantMap.put("GB_DATETXT6", "MMMM yyyy");
		defaultConstantMap.put("GB_DATETXT7", "MMM d");
		defaultConstantMap.put("GB_DATETXT8", "cccc");
		defaultConstantMap.put("GB_DATETXT9", "cccc, MMMM d, yyyy");

		// Event date texts (Utils.getEventFormattedHour fills their date tags).
		defaultConstantMap.put("GB_TXT_311", "[DATE_START]");
		// One text can hold two tags, a date and an hour here. GB_TXT_365 and GB_TXT_434 carry the
		// same English text under two keys, so a language can word them differently.
		defaultConstantMap.put("GB_TXT_313", "[DATE_START], until [DATE_ENDHOUR]");
		defaultConstantMap.put("GB_TXT_319", "From [DATE_STARTHOUR] to [DATE_ENDHOUR]");
		defaultConstantMap.put("GB_TXT_320", "At [DATE_STARTHOUR]");
		defaultConstantMap.put("GB_TXT_365", "From [DATE_START] to [DATE_END]");
		defaultConstantMap.put("GB_TXT_434", "From [DATE_START] to [DATE_END]");
		defaultConstantMap.put("GB_TXT_321", "Now");

		// Item texts (GBArticle fills their tags).
		defaultConstantMap.put("GB_TXT_1", "[DATE]");
		// [X] stands for the count, so 12 gives "12 comments"; GB_TXT_66 is the singular wording
		// for one.
		defaultConstantMap.put("GB_TXT_65", "[X] comments");
		defaultConstantMap.put("GB_TXT_66", "[X] comment");
		defaultConstantMap.put("GB_TXT_248", "Please allow access to your location.");
		// The live radio's sleep timer.
		defaultConstantMap.put("GB_LIVEPLUS_SLEEPMODE_COUNTDOWN", "[HOURS] [MINUTES] [SECONDS]");
		// The three unit texts match the countdown template's [HOURS] [MINUTES] [SECONDS] slots:
		// with [X] at 1, 5 and 30 they read "1 h", "5 min" and "30 s", and together "1 h 5 min 30
		// s".
		defaultConstantMap.put("GB_LIVEPLUS_SLEEPMODE_COUNTDOWN_HOURS", "[X] h");
		defaultConstantMap.put("GB_LIVEPLUS_SLEEPMODE_COUNTDOWN_MINUTES", "[X] min");
		defaultConstantMap.put("GB_LIVEPLUS_SLEEPMODE_COUNTDOWN_SECONDS", "[X] s");
		defaultConstantMap.put("GB_LIVEPLUS_SLEEPMODE_START_SLEEPMODE", "Start");
		defaultConstantMap.put("GB_LIVEPLUS_SLEEPMODE_STOP_SLEEPMODE", "Stop");
		defaultConstantMap.put("GB_LIVEPLUS_SLEEPMODE_TEXT", "Stop the radio in");
		defaultConstantMap.put("GB_LIVEPLUS_SLEEPMODE_TURN_OFF", "Turn off");
		defaultConstantMap.put("GB_LIVEPLUS_SLEEPMODE_WILL_TURN_OFF", "The radio will stop in");
		// A page shell for HTML content: [CONTENT] takes the body, and the viewport meta tag makes
		// the page as wide as the device's screen instead of a desktop-width layout. GB_TXT_11 and
		// GB_TXT_14 hold the same shell under their own keys.
		defaultConstantMap.put("GB_TXT_10", "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>[CONTENT]</body></html>");

		// Search.
		defaultConstantMap.put("GB_TXT_357", "No results for \"[KEYWORDS]\"");

		// Shop delivery times: [MIN] and [MAX] are numbers, [TIME] is one of the four units.
		defaultConstantMap.put("GBCOMMERCE_CHECKOUT_SHIPPING_MIN_SHIPPING", "At least [MIN] [TIME]");
		// With [MIN] 2, [MAX] 5 and [TIME] "days" this reads "2 to 5 days"; the singular and
		// plural unit texts below give both "day" and "days" as the [TIME] value.
		defaultConstantMap.put("GBCOMMERCE_CHECKOUT_SHIPPING_MIN_MAX_SHIPPING", "[MIN] to [MAX] [TIME]");
		defaultConstantMap.put("GBCOMMERCE_CHECKOUT_SHIPPING_MAX_SHIPPING", "Up to [MAX] [TIME]");
		defaultConstantMap.put("GBCOMMERCE_CHECKOUT_SHIPPING_HOUR", "hour");
		defaultConstantMap.put("GBCOMMERCE_CHECKOUT_SHIPPING_HOURS", "hours");
		defaultConstantMap.put("GBCOMMERCE_CHECKOUT_SHIPPING_DAY", "day");
		defaultConstantMap.put("GBCOMMERCE_CHECKOUT_SHIPPING_DAYS", "days");

		// Password length errors: [X] is the minimum length.
		defaultConstantMap.put("GB_PROFILE_V3_PASSWORD_LENGTH_ERROR", "Your password must have at least [X] characters.");
		// The same English text serves three features under three keys, so each can be translated
		// on its own; [X] takes the number, and 8 gives "at least 8 characters".
		defaultConstantMap.put("GBCOMMERCE_PASSWORD_LENGTH_ERROR", "Your password must have at least [X] characters.");
		defaultConstantMap.put("GB_LOGIN_V3_PASSWORD_LENGTH_ERROR", "Your password must have at least [X] characters.");

		// Accessibility labels of the profile's social network buttons.
		defaultConstantMap.put("GB_ACCESSIBILITY_USER_PROFILE_ADD_SOCIAL_MEDIA_BUTTON", "Add [SOCIAL_MEDIA]");
		// [SOCIAL_MEDIA] takes the network's name, giving a screen reader labels such as "Add"
		// followed by that name.
		defaultConstantMap.put("GB_ACCESSIBILITY_USER_PROFILE_REMOVE_SOCIAL_MEDIA_BUTTON", "Remove [SOCIAL_MEDIA]");
		defaultConstantMap.put("GB_ACCESSIBILITY_USER_PROFILE_OPEN_SOCIAL_MEDIA_BUTTON", "Open [SOCIAL_MEDIA]");

		// In-app subscriptions: [USER_EMAIL] is the account's email.
		defaultConstantMap.put(LanguagesConstants.GB_IAP_RESTORE_LINKED_ACCOUNT,
			"Your purchases are linked to the account [USER_EMAIL]. Log in with this account to restore them.");
		// These in-app subscription keys come from LanguagesConstants fields rather than string
		// literals, so the key here always matches the one that class defines.
		defaultConstantMap.put(LanguagesConstants.GB_IAP_TRANSFER_ACCOUNT_CREATION_ANDROID,
			"Your subscription will be linked to the account [USER_EMAIL].");
		defaultConstantMap.put(LanguagesConstants.GB_IAP_RESTORE_ACCOUNT_TO_ACCOUNT_ANDROID,
			"Your subscription is linked to another account. Do you want to move it to the account [USER_EMAIL]?");
		defaultConstantMap.put(LanguagesConstants.GB_IAP_RESTORE_ANONYMOUS_TO_ACCOUNT_ANDROID,
			"Do you want to link your subscription to the account [USER_EMAIL]?");

		// Launch: app update dialog.
		defaultConstantMap.put("GB_TEXT_UPDATE_SUGGESTED_MESSAGE", "A new version of the app is available. Would you like to download it?");
		// The suggested and the mandatory update each have their own message, and both use the
		// download and later button texts that follow.
		defaultConstantMap.put("GB_TEXT_UPDATE_MANDATORY_MESSAGE", "A new version of the app is available. Please download it to go on using the app.");
		defaultConstantMap.put("GB_TEXT_UPDATE_DOWNLOAD_BUTTON", "Download");
		defaultConstantMap.put("GB_TEXT_UPDATE_LATER_BUTTON", "Later");

		// Common buttons and messages.
		defaultConstantMap.put("GB_TXT_110", "OK");
		// HashMap lookups match keys by exact, case-sensitive string equality, so keys such as
		// ANNULER and ENVOYER must be written exactly as callers ask for them.
		defaultConstantMap.put("ANNULER", "Cancel");
		defaultConstantMap.put("GB_TXT_127", "Yes");
		defaultConstantMap.put("GB_TXT_128", "No");
		defaultConstantMap.put("GB_SETTINGS_8", "Error");
		defaultConstantMap.put("GB_TXT_154", "This feature is not available in the preview app.");

		// The screens' texts: login, forms, search, plug-in media, favorites, coupons, loyalty...
		defaultConstantMap.put("GB_TXT_7", "Information");
		defaultConstantMap.put("GB_TXT_9", "Posted on");
		defaultConstantMap.put("GB_TXT_11", "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>[CONTENT]</body></html>");
		defaultConstantMap.put("GB_TXT_12", "Photo");
		defaultConstantMap.put("GB_TXT_14", "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>[CONTENT]</body></html>");
		defaultConstantMap.put("GB_TXT_21", "Take a photo");
		defaultConstantMap.put("GB_TXT_22", "Add a description");
		defaultConstantMap.put("GB_TXT_24", "Take a video");
		defaultConstantMap.put("GB_TXT_28", "Send");
		defaultConstantMap.put("GB_TXT_29", "You have no favorites yet.");
		defaultConstantMap.put("GB_TXT_40", "Loading...");
		defaultConstantMap.put("GB_TXT_45", "Email");
		defaultConstantMap.put("GB_TXT_47", "Choose a picture");
		defaultConstantMap.put("GB_TXT_48", "Choose a video");
		defaultConstantMap.put("GB_TXT_51", "Choose from the library");
		defaultConstantMap.put("GB_TXT_56", "Share");
		defaultConstantMap.put("GB_TXT_67", "Search");
		defaultConstantMap.put("GB_TXT_82", "Author");
		defaultConstantMap.put("GB_TXT_85", "Send a text message");
		defaultConstantMap.put("GB_TXT_99", "Browse the website");
		defaultConstantMap.put("GB_TXT_145", "Do you want to download this file?");
		defaultConstantMap.put("GB_TXT_146", "Remove the favorite, or only the downloaded file?");
		defaultConstantMap.put("GB_TXT_147", "Downloaded file");
		defaultConstantMap.put("GB_TXT_148", "Favorite");
		defaultConstantMap.put("GB_TXT_156", "Ask me later");
		defaultConstantMap.put("GB_TXT_158", "Do you like this app?");
		defaultConstantMap.put("GB_TXT_159", "Would you like to rate it?");
		// Holds only the [DATE] tag, as GB_TXT_1 does, so the whole text is the date that fills
		// it.
		defaultConstantMap.put("GB_TXT_160", "[DATE]");
		defaultConstantMap.put("GB_TXT_163", "Send an email");
		defaultConstantMap.put("GB_TXT_167", "Address");
		defaultConstantMap.put("GB_TXT_168", "Address line 2");
		defaultConstantMap.put("GB_TXT_169", "State or region");
		defaultConstantMap.put("GB_TXT_170", "Postal or ZIP code");
		defaultConstantMap.put("GB_TXT_171", "City");
		defaultConstantMap.put("GB_TXT_173", "Log in");
		defaultConstantMap.put("GB_TXT_176", "Password");
		defaultConstantMap.put("GB_TXT_180", "Register");
		defaultConstantMap.put("GB_TXT_205", "Wrong email or password.");
		defaultConstantMap.put("GB_TXT_206", "You are not allowed to see this content.");
		defaultConstantMap.put("GB_TXT_210", "Do you want to open this link?");
		defaultConstantMap.put("GB_TXT_212", "Buy a ticket");
		defaultConstantMap.put("GB_TXT_235", "Check in");
		defaultConstantMap.put("GB_TXT_239", "Are you sure you want to redeem this reward?");
		defaultConstantMap.put("GB_TXT_240", "Redeemed");
		defaultConstantMap.put("GB_TXT_241", "Redeem");
		defaultConstantMap.put("GB_TXT_249", "Please allow access to your storage.");
		defaultConstantMap.put("GB_TXT_250", "Something went wrong.");
		defaultConstantMap.put("GB_TXT_251", "No punch card available");
		defaultConstantMap.put("GB_TXT_253", "Punches");
		defaultConstantMap.put("GB_TXT_254", "Club card");
		defaultConstantMap.put("GB_TXT_262", "Your punch could not be validated.");
		defaultConstantMap.put("GB_TXT_269", "No gifts yet, come back later");
		defaultConstantMap.put("GB_TXT_272", "Please turn on your location to fill in your address.");
		defaultConstantMap.put("GB_TXT_273", "Total punches");
		defaultConstantMap.put("GB_TXT_275", "Collect punches to become a member");
		defaultConstantMap.put("GB_TXT_279", "Too many punches in a short time, please try again later.");
		defaultConstantMap.put("GB_TXT_281", "Sorry, your position could not be found.");
		defaultConstantMap.put("GB_TXT_285", "Saved coupons");
		defaultConstantMap.put("GB_TXT_286", "No saved coupons");
		defaultConstantMap.put("GB_TXT_287", "No redeemed coupons");
		defaultConstantMap.put("GB_TXT_288", "Redeem now");
		defaultConstantMap.put("GB_TXT_289", "This coupon has been redeemed");
		defaultConstantMap.put("GB_TXT_292", "No coupons available");
		defaultConstantMap.put("GB_TXT_301", "Redeemed coupons");
		defaultConstantMap.put("GB_TXT_337", "Page not found");
		defaultConstantMap.put("GB_TXT_343", "Country");
		defaultConstantMap.put("ENVOYER", "Send");
		defaultConstantMap.put("GB_FORM_CONFIRM_TEXT", "Thank you, your message has been sent.");
		// Same "OK" as GB_TXT_110, kept under its own key for the form confirmation.
		defaultConstantMap.put("GB_FORM_CONFIRM_BUTTON_TEXT", "OK");
		defaultConstantMap.put("GB_SETTINGS_7", "Success");
		defaultConstantMap.put("GB_ACCESSIBILITY_LIVEPLUS_BUY_BUTTON", "Buy");
		// Accessibility labels of the live radio's buy and share buttons; the share label repeats
		// the text of GB_TXT_56.
		defaultConstantMap.put("GB_ACCESSIBILITY_LIVEPLUS_SHARE_BUTTON", "Share");
	}
}
