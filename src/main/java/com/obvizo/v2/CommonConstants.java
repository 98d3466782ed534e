/*
 * Central store of app-wide constants, most read once at class load from Android resources and the
 * Settings data. It covers server and API values, deep-link schemes, preference file names and,
 * mainly, date handling. Each CommonFormater holds a pattern and builds its SimpleDateFormat
 * lazily, with a locale taken from Settings or fixed per instance. The DateTag and
 * DateTagFormatter enums pair placeholder strings such as "[DATE]" with shared formatter
 * instances, so changing one formatter changes every tag that points to it. getAppLocale and
 * getLocale turn the settings locale or the language code into a java.util.Locale.
 */
package com.obvizo.v2;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.Settings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Class that contains some useful constants
 */
public abstract class CommonConstants {

	/**
	 * These resource values are read once, when the class is first loaded, so the application
	 * context must already exist by then; later resource changes are not picked up.
	 */
	public final static String BASE_URL = GBApplication.getAppContext().getString(R.string.base_url);
	public final static String APP_DOMAIN = GBApplication.getAppContext().getString(R.string.app_domain);
	public final static String SECONDARY_APP_DOMAIN = GBApplication.getAppContext().getString(R.string.secondary_app_domain);
	public final static String CUSTOM_SETTINGS_URL = GBApplication.getAppContext().getString(R.string.custom_settings_url);
	public final static String WM_API_KEY = GBApplication.getAppContext().getString(R.string.wm_api_key);
	public final static String WM_API_SECRET = GBApplication.getAppContext().getString(R.string.wm_api_secret);
	public final static String APP_NAME = GBApplication.getAppContext().getString(R.string.app_name);
	public final static String APP_ID = GBApplication.getAppContext().getString(R.string.wm_webzine);
	public final static int NB_AUTHENT_RETRY = GBApplication.getAppResources().getInteger(R.integer.nb_connection_retry);
    public static String DEEP_LINKING_CUSTOM_SCHEME = GBApplication.getAppContext().getString(R.string.deep_link_custom_scheme)+"://";
    public static String DEEP_LINKING_CUSTOM_SCHEME_REGEX = "([a-zA-Z0-9]+):\\/\\/([\\S]+)";
    /**
     * Concatenated once at class load from the scheme above, so reassigning
     * DEEP_LINKING_CUSTOM_SCHEME later does not change this value.
     */
    public final static String APP_ARTICLE_INDEXING_BASE = DEEP_LINKING_CUSTOM_SCHEME+"article/";
    /**
     * A String.format template with two %s slots, filled in order, placed after "/article/".
     */
    public final static String APP_ARTICLE_INDEXING_URI = "android-app://com.obvizo.exampleapp/" + GBApplication.getAppContext().getString(R.string.deep_link_custom_scheme) + "/article/%s/%s/";
    /**
     * Names of SharedPreferences files or keys, kept here so every caller uses the same string.
     */
    public static String SOCIAL_NETWORK_SHARED_PREFERENCES = "GB_social_network_preferences";
	public static String APP_GENERAL_SHARED_PREFERENCES = "GB_app_general_preferences";
	public static String APP_START_SHARED_PREFERENCES = "GB_app_start_preferences";
	public static String STAT_SHARED_PREFERENCES = "GB_stat_preferences";
	public static String FACEBOOK_SHARED_PREFERENCES = "facebook_had_been_logged";
	public static String TWITTER_SHARED_PREFERENCES = "twitter_had_been_logged";
	public static String LOGIN_LAST_VALID_SHARED_PREFERENCES = "last_valid_login";
	public static String LOGIN_SECRET_SHARED_PREFERENCES = "secret_valid_login";
	public static String LOGIN_LAST_CONNECTION_TIMESTAMP = "last_connection_timestamp";
	public static String CURRENT_PLAYING_SHARED_PREFERENCES = "currentPlaying";
	
	public static enum ImageSize {
		ORIGINAL, FULLSCREEN_WIDTH, HALFSCREEN_WIDTH, QUARTERSCREEN_WIDTH
	};

	/**
	 * Whether a date tag refers to the start date, the end date or neither.
	 */
	public static enum DATE_TYPE { START, END, GENERIC }
	
	
	/**
	 * Network date formats, parsed with the US locale.
	 * <p>
	 * ASCTIME: 					"EEE MMM d HH:mm:ss yyyy"
	 * RFC1036: 					"EEEE, dd-MMM-yy HH:mm:ss zzz"
	 * RFC1123: 					"EEE, dd MMM yyyy HH:mm:ss zzz"
	 */
	private static final CommonFormater DATE_INPUT_PATTERN_ASCTIME = new CommonFormater("EEE' 'MMM' 'd' 'HH':'mm':'ss' 'yyyy", Locale.US);
	/**
	 * The full weekday name ("EEEE") and the two-digit year are what separate this format from the
	 * RFC 1123 one below.
	 */
	private static final CommonFormater DATE_INPUT_PATTERN_RFC1036 = new CommonFormater("EEEE', 'dd'-'MMM'-'yy' 'HH':'mm':'ss' 'zzz", Locale.US);
	private static final CommonFormater DATE_INPUT_PATTERN_RFC1123 = new CommonFormater("EEE', 'dd' 'MMM' 'yyyy' 'HH':'mm':'ss' 'zzz", Locale.US);

	/**
	 * Formats supported for parsing dates in the application.
	 */
	public static CommonFormater DATE_INPUT_FORMATTER_GMT1 				= new CommonFormater("yyyy'-'MM'-'dd'T'HH':'mm':'ssZ");
	/**
	 * "Z" expects a numeric offset such as "+0100"; GMT2 has no zone field, so it is read in
	 * whatever zone getDateFormat sets.
	 */
	public static CommonFormater DATE_INPUT_FORMATTER_GMT2 				= new CommonFormater("yyyy'-'MM'-'dd' 'HH':'mm':'ss");
	public static CommonFormater DATE_INPUT_FORMATTER_GMT3 				= new CommonFormater("yyyy'-'MM'-'dd' 'HH':'mm':'ss.SSSSSSZ");
	public static CommonFormater DATE_INPUT_FORMATTER_WITHOUT_HOURS 	= new CommonFormater("yyyy'-'MM'-'dd");
	public static CommonFormater DATE_INPUT_FORMATTER_HHmm 				= new CommonFormater("HH':'mm");

	/**
	 * Formats used for displaying dates in the app.
	 */
	public static CommonFormater DATE_OUTPUT_FORMATTER_WITHOUT_HOURS 	= new CommonFormater("yyyy'-'MM'-'dd");
	public static CommonFormater DATE_OUTPUT_FORMATTER_ddMMyyyy 		= new CommonFormater("dd'/'MM'/'yyyy");
	public static CommonFormater DATE_OUTPUT_FORMATTER_ddMMMMyyyy_HHmmUhr = new CommonFormater("dd'. 'MMMM' 'yyyy', 'HH':'mm' Uhr'");
	public static CommonFormater DATE_OUTPUT_FORMATTER_yyyyMMdd 		= new CommonFormater("yyyy'/'MM'/'dd");
	public static CommonFormater DATE_OUTPUT_FORMATTER_HHmm 			= new CommonFormater("HH':'mm");
	public static CommonFormater DATE_OUTPUT_FORMATTER_hmmaa 			= new CommonFormater("h':'mmaa");
	public static CommonFormater DATE_OUTPUT_FORMATTER_EEEE 			= new CommonFormater("EEEE");
	public static CommonFormater DATE_OUTPUT_FORMATTER_dd 				= new CommonFormater("dd");
	public static CommonFormater DATE_OUTPUT_FORMATTER_mmss 			= new CommonFormater("mm:ss");
	public static CommonFormater DATE_OUTPUT_FORMATTER_HHmmss			= new CommonFormater("HH:mm:ss");
	public static CommonFormater DATE_OUTPUT_FORMATTER_MMM				= new CommonFormater("MMM");
	
	/**
	 * Patterns come from Settings at class load; a settings change after that needs
	 * updateCommonFormater to take effect.
	 */
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATEHOUR 		= new CommonFormater(Settings.getGbsettingsDatelocalisationFormathour());
	/**
	 * SimpleDateFormat has no 'c' letter, so each 'c' becomes 'E' (day of week); for example "ccc
	 * d MMM" becomes "EEE d MMM".
	 */
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT1 		= new CommonFormater(Settings.getGbsettingsDatelocalisationFormattxt1().replace("c", "E"));
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT2 		= new CommonFormater(Settings.getGbsettingsDatelocalisationFormattxt2().replace("c", "E"));
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT3 		= new CommonFormater(Settings.getGbsettingsDatelocalisationFormattxt3().replace("c", "E"));
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT4 		= new CommonFormater(Settings.getGbsettingsDatelocalisationFormattxt4().replace("c", "E"));
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT5 		= new CommonFormater(Settings.getGbsettingsDatelocalisationFormattxt5()
			.replace("c", "E"));
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT6 		= new CommonFormater(Settings.getGbsettingsDatelocalisationFormattxt6()
			.replace("c", "E"));
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT7 		= new CommonFormater(Settings.getGbsettingsDatelocalisationFormattxt7()
			.replace("c", "E"));
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT8 		= new CommonFormater(Settings.getGbsettingsDatelocalisationFormattxt8()
			.replace("c", "E"));
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT9 		= new CommonFormater(Settings.getGbsettingsDatelocalisationFormattxt9()
			.replace("c", "E"));
	
	/**
	 * The app's own input formats, from full timestamp with offset down to a bare time, gathered
	 * in one array.
	 */
	public static final CommonFormater[] FORMATERS = new CommonFormater[] {
		DATE_INPUT_FORMATTER_GMT1,
		DATE_INPUT_FORMATTER_GMT2,
		DATE_INPUT_FORMATTER_GMT3,
		DATE_INPUT_FORMATTER_WITHOUT_HOURS,
		DATE_INPUT_FORMATTER_HHmm
		
	};	
	
	/**
	 * The three HTTP date formats, RFC 1123 first; all use Locale.US so English day and month
	 * names parse whatever the app locale is.
	 */
	public static final CommonFormater[] NETWORK_FORMATERS = new CommonFormater[] {
		DATE_INPUT_PATTERN_RFC1123, DATE_INPUT_PATTERN_ASCTIME, DATE_INPUT_PATTERN_RFC1036
	};	
	
	
	/**
	 * Wraps a pattern and a lazily built DateFormat; the cached format is reused until
	 * updateCommonFormater clears it.
	 */
	public static class CommonFormater {
		/**
		 * Public and mutable; assigning it directly does not reset mFormat, so an already built
		 * format keeps the old pattern.
		 */
		public String mPattern;
		/**
		 * Null until the first getDateFormat call, and again after updateCommonFormater.
		 */
		DateFormat mFormat;
		/**
		 * When set, it overrides the settings-based locale choice.
		 */
		Locale mCustomLocale;
		
		
		/**
		 * No locale is fixed here, so getDateFormat picks it from Settings when the format is
		 * first built.
		 */
		public CommonFormater(String pattern) {
			this.mPattern = pattern;
		}
		
		/**
		 * Used for the network formats, which must parse English names regardless of the app
		 * language.
		 */
		public CommonFormater(String pattern, Locale customLocale) {
			this.mPattern = pattern;
			this.mCustomLocale = customLocale;
		}
		
		private void setPattern(String pattern) {
			this.mPattern = pattern;
		}
		
		/**
		 * Builds the SimpleDateFormat on first use and returns the cached instance after that. The
		 * time zone is reset from Utils on every call, not only on first build, so a cached format
		 * follows changes to the app time zone. Callers share the returned object.
		 */
		public DateFormat getDateFormat() {
			if (mFormat == null) {
				if (mCustomLocale == null) {
					String custom = Settings.getGbsettingsDatelocalisationLocale();
					// A five-character value with an underscore is read as language and country:
					// "de_AT" gives Locale("de", "AT"). A two-letter value such as "it" gives a
					// language-only locale.
					if (custom.length() ==  5 && custom.contains("_")) {
						mFormat = new SimpleDateFormat(mPattern, new Locale(custom.substring(0, 2), custom.substring(3)));
					} else if (custom.length() ==  2) {
						mFormat = new SimpleDateFormat(mPattern, new Locale(custom));
					} else {
						// Any other length falls back to mapping the app language code through
						// getLocale.
						mFormat = new SimpleDateFormat(mPattern, getLocale(Settings.getLang()));
					}
				} else {
					mFormat = new SimpleDateFormat(mPattern, mCustomLocale);
				}
			}
			
			// always set the correct timezone.
			mFormat.setTimeZone(Utils.getCurrentAppTimeZone());
			return mFormat;
		}
		
		/**
		 * Swaps the pattern and drops the cached format, so the next getDateFormat call rebuilds
		 * with the new pattern; every tag holding this instance sees the change.
		 */
		public void updateCommonFormater(String pattern) {
			setPattern(pattern);
			mFormat = null;
		}
	}
	
	
	/**
	 * Maps each placeholder to the formatter that renders it. DATE and DATETXT4 share one
	 * instance, as do HOUR and HEURE, so they always produce the same text.
	 */
	public static enum DateTag {
		DATE(DATE_OUTPUT_FORMATTER_GB_DATETXT4, "[DATE]"),
		HOUR(DATE_OUTPUT_FORMATTER_GB_DATEHOUR, "[HOUR]"),
		HEURE(DATE_OUTPUT_FORMATTER_GB_DATEHOUR, "[HEURE]"),
		DATETXT1(DATE_OUTPUT_FORMATTER_GB_DATETXT1, "[DATETXT1]"),
		DATETXT2(DATE_OUTPUT_FORMATTER_GB_DATETXT2, "[DATETXT2]"),
		DATETXT3(DATE_OUTPUT_FORMATTER_GB_DATETXT3, "[DATETXT3]"),
		DATETXT4(DATE_OUTPUT_FORMATTER_GB_DATETXT4, "[DATETXT4]"),
		DATETXT5(DATE_OUTPUT_FORMATTER_GB_DATETXT5, "[DATETXT5]"),
		DATETXT6(DATE_OUTPUT_FORMATTER_GB_DATETXT6, "[DATETXT6]"),
		DATETXT7(DATE_OUTPUT_FORMATTER_GB_DATETXT7, "[DATETXT7]"),
		DATETXT8(DATE_OUTPUT_FORMATTER_GB_DATETXT8, "[DATETXT8]"),
		DATETXT9(DATE_OUTPUT_FORMATTER_GB_DATETXT9, "[DATETXT9]");
		

		public final String tag;
		public final CommonFormater formater;
		
		private DateTag(CommonFormater formater, String tag) {
			this.tag = tag;
			this.formater = formater;
		}
		
	}

	
	/**
	 * Same idea as DateTag but split into start and end tags through dateType. DATE_START and
	 * DATE_START2 both use DATETXT2, and the END tags use the same formatters as their START
	 * counterparts.
	 */
	public static enum DateTagFormatter {
		DATE_START(DATE_OUTPUT_FORMATTER_GB_DATETXT2, "[DATE_START]", DATE_TYPE.START),
		DATE_STARTHOUR(DATE_OUTPUT_FORMATTER_GB_DATEHOUR, "[DATE_STARTHOUR]", DATE_TYPE.START),
		DATE_STARTHEURE(DATE_OUTPUT_FORMATTER_GB_DATEHOUR, "[DATE_STARTHEURE]", DATE_TYPE.START),
		DATE_START1(DATE_OUTPUT_FORMATTER_GB_DATETXT1, "[DATE_START1]", DATE_TYPE.START),
		DATE_START2(DATE_OUTPUT_FORMATTER_GB_DATETXT2, "[DATE_START2]", DATE_TYPE.START),
		DATE_START3(DATE_OUTPUT_FORMATTER_GB_DATETXT3, "[DATE_START3]", DATE_TYPE.START),
		DATE_START4(DATE_OUTPUT_FORMATTER_GB_DATETXT4, "[DATE_START4]", DATE_TYPE.START),
		DATE_START5(DATE_OUTPUT_FORMATTER_GB_DATETXT5, "[DATE_START5]", DATE_TYPE.START),
		DATE_START6(DATE_OUTPUT_FORMATTER_GB_DATETXT6, "[DATE_START6]", DATE_TYPE.START),
		DATE_START7(DATE_OUTPUT_FORMATTER_GB_DATETXT7, "[DATE_START7]", DATE_TYPE.START),
		DATE_START8(DATE_OUTPUT_FORMATTER_GB_DATETXT8, "[DATE_START8]", DATE_TYPE.START),
		DATE_START9(DATE_OUTPUT_FORMATTER_GB_DATETXT9, "[DATE_START9]", DATE_TYPE.START),
		
		DATE_END(DATE_OUTPUT_FORMATTER_GB_DATETXT2, "[DATE_END]", DATE_TYPE.END),
		DATE_ENDHOUR(DATE_OUTPUT_FORMATTER_GB_DATEHOUR, "[DATE_ENDHOUR]", DATE_TYPE.END),
		DATE_ENDHEURE(DATE_OUTPUT_FORMATTER_GB_DATEHOUR, "[DATE_ENDHEURE]", DATE_TYPE.END),
		DATE_END1(DATE_OUTPUT_FORMATTER_GB_DATETXT1, "[DATE_END1]", DATE_TYPE.END),
		DATE_END2(DATE_OUTPUT_FORMATTER_GB_DATETXT2, "[DATE_END2]", DATE_TYPE.END),
		DATE_END3(DATE_OUTPUT_FORMATTER_GB_DATETXT3, "[DATE_END3]", DATE_TYPE.END),
		DATE_END4(DATE_OUTPUT_FORMATTER_GB_DATETXT4, "[DATE_END4]", DATE_TYPE.END),
		DATE_END5(DATE_OUTPUT_FORMATTER_GB_DATETXT5, "[DATE_END5]", DATE_TYPE.END),
		DATE_END6(DATE_OUTPUT_FORMATTER_GB_DATETXT6, "[DATE_END6]", DATE_TYPE.END),
		DATE_END7(DATE_OUTPUT_FORMATTER_GB_DATETXT7, "[DATE_END7]", DATE_TYPE.END),
		DATE_END8(DATE_OUTPUT_FORMATTER_GB_DATETXT8, "[DATE_END8]", DATE_TYPE.END),
		DATE_END9(DATE_OUTPUT_FORMATTER_GB_DATETXT9, "[DATE_END9]", DATE_TYPE.END);
		
		

		public final String tag;
		public final DATE_TYPE dateType;
		public final CommonFormater formatter;
		
		private DateTagFormatter(CommonFormater formatter, String tag, DATE_TYPE dateType) {
			this.formatter = formatter;
			this.tag = tag;
			this.dateType = dateType;
		}

		
	}

	/**
	 * Key string under which the favorites migration is recorded.
	 */
	public static String FAVORITES_MIGRATED_FROM_V3_TO_V4 = "favorites_v3_to_v4";
	
	public static enum MinimalMode {
		COLOR, PICTURE
	}
	
	
	/**
	 * Gets the application locale if defined in the settings
	 * Otherwise derives it from the app language
	 * @return locale
	 */
	public static Locale getAppLocale() {
		// Unlike getDateFormat, there is no two-letter branch here: a settings value of "fr" skips
		// the locale and is resolved from Settings.getLang() instead.
		try {
			String gbsettingsDatelocalisationLocale = Settings.getGbsettingsDatelocalisationLocale();
			if (gbsettingsDatelocalisationLocale.length() == 5 && gbsettingsDatelocalisationLocale.contains("_")) {
				return new Locale(gbsettingsDatelocalisationLocale.substring(0, 2),gbsettingsDatelocalisationLocale.substring(3));
			}else {
				return getLocale(Settings.getLang());
			}
		}catch (Exception e) {
			// Any failure while reading settings is logged and the device default locale is
			// returned, so this method does not throw.
			GBLog.e("LOCALE", "Problem on getting app Locale", e);
    		return Locale.getDefault();
		}
		
	}
	
	/**
	 * Maps the app's language codes to locales, for example "fr" to Locale.FRANCE and "de" to
	 * Locale.GERMANY. The codes are compared as literals on the left, so a null lang reaches the
	 * final else, as any unknown code does, and yields Locale.US.
	 */
	private static Locale getLocale(String lang) {
		if ("us".equals(lang)) {
			return Locale.US;
		} else if ("fr".equals(lang)) {
			return Locale.FRANCE;
		} else if ("it".equals(lang)) {
			return Locale.ITALY;
		} else if ("no".equals(lang)) {
			// Java has no Locale constant for these languages, so they are built from language and
			// country codes.
			return new Locale("no", "NO");
		} else if ("es".equals(lang)) {
			return new Locale("es", "ES");
		} else if ("nl".equals(lang)) {
			return new Locale("nl", "NL");
		} else if ("de".equals(lang)) {
			return Locale.GERMANY;
		} else if ("jp".equals(lang)) {
			return Locale.JAPAN;
		} else if ("pt".equals(lang)) {
			return new Locale("pt", "PT");
		} else if ("zh1".equals(lang)) {
			return Locale.TAIWAN;
		} else if ("zh2".equals(lang)) {
			return Locale.CHINA;
		} else {
			return Locale.US;
		}
	}
	
}
