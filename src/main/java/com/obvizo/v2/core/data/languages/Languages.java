/*
 * Resolves every user-facing string by looking a key up in a JSON language document and falling
 * back to a default when the key cannot be read. The document is loaded lazily from DataManager
 * for the language Settings.getLang reports. It is then kept in one static cache shared by all
 * callers until invalidateLanguage clears it. Every named getter passes that cached node and a
 * fixed, constant or built key to getString. getString returns the raw key in sandbox key-display
 * mode, otherwise the node's text, otherwise a default. Some getters then replace bracketed tokens
 * such as [X], [MIN], [TIME] or [USER_EMAIL], and the delivery and countdown helpers combine
 * several lookups into one string.
 */
package com.obvizo.v2.core.data.languages;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.commerce.models.GBShippingMethod;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;

/**
 * Has only static state and static methods and is never instantiated here; being abstract keeps
 * callers from creating plain instances, so members are reached through the class name.
 */
public abstract class Languages {

	/**
	 * Tag passed to GBLog.v when getString cannot read a key and falls back to its default.
	 */
	private static final String TAG = "Languages";

    /**
     * Second condition of the key-display switch. It is only read through isLanguagueKeyEnabled,
     * which also requires a sandbox app, so setting this alone does not change any output.
     */
    private static boolean isLanguageKeyEnabled = false;

    /**
     * Shared cache of the loaded language document. Null means nothing is loaded yet, so the next
     * getCurrentLanguage call loads it; invalidateLanguage sets it back to null to force a reload.
     */
    private static JsonNode inMemoryLanguage = null;

	/**
	 * Looks up lang as a key in the current language, using the default that
	 * LanguageDefaultConstants holds for that key, through the two-argument getString.
	 */
	public static String getLanguageString(String lang) {
		return getString(getCurrentLanguage(), lang);
	}

	/**
	 * Same lookup as the one-argument form, but defaultString replaces the
	 * LanguageDefaultConstants default. It is returned when the key is missing, unreadable or its
	 * text is rejected.
	 */
	public static String getLanguageString(String lang, String defaultString) {
		return getString(getCurrentLanguage(), lang, defaultString);
	}

	/**
	 * Behaves exactly like getLanguageString(String, String): defaultKey is passed as the default
	 * text itself and is returned as is, not looked up as another key.
	 */
	public static String getLanguageByKey(String key, String defaultKey) {
		return getString(getCurrentLanguage(), key, defaultKey);
	}

	/**
	 * Settings.getLang is read only when the cache is empty, so a language change has no effect
	 * until invalidateLanguage runs. If DataManager returns null, the cache stays empty and the
	 * load is tried again on the next call; meanwhile getString turns the null node into its
	 * default.
	 */
	public static JsonNode getCurrentLanguage() {
		if (inMemoryLanguage == null) {
			inMemoryLanguage = DataManager.instance().getLanguage(Settings.getLang());
		}
		return inMemoryLanguage;
	}

	/**
	 * Takes the default from LanguageDefaultConstants.defaultConstantMap under the same key. When
	 * the document lacks the key, whatever that map yields becomes the result. Getters that chain
	 * replace on the result rely on the key having either a translation or a default there.
	 */
	public static String getString(JsonNode currentLanguageNode, String key) {
		String defaultValue = LanguageDefaultConstants.defaultConstantMap.get(key);
		return getString(currentLanguageNode, key, defaultValue);
	}

	/**
	 * Resolution order is the raw key in key-display mode, then the node's text for key, then
	 * defaultValue. A null node and an absent key both end in the catch block, so callers always
	 * get either text or defaultValue and never an exception.
	 */
	public static String getString(JsonNode currentLanguageNode, String key, String defaultValue) {
		// In sandbox mode with key display enabled, show the raw keys instead of translations
		if (isLanguagueKeyEnabled()) {
			return key;
		}

		try {
			// JsonNode.get returns null for an absent field, so asText throws here and control
			// goes to the catch. A present value that is not textual is turned into text by asText
			// instead of failing.
			String languageString = currentLanguageNode.get(key).asText();
			// Text that Utils.isStringNonNull rejects is replaced by defaultValue; this path
			// returns early without logging, unlike the catch below.
			if (!Utils.isStringNonNull(languageString)) {
				return defaultValue;
			}
			return languageString;
		} catch (Exception e) {
			GBLog.v(TAG, "String '" + key + "' impossible to get, default is '" + defaultValue + "'");
			return defaultValue;
		}
	}

	/**
	 * Flush the current in memory language, force a reload for the next get.
	 */
	public static void invalidateLanguage() {
		// Only drops the reference. The next getCurrentLanguage call reloads from DataManager
		// using whatever Settings.getLang returns at that moment, so call this after the language
		// setting changes.
		inMemoryLanguage = null;
	}

	/**
	 * Key display needs both a sandbox app and the static flag. In a non-sandbox app this returns
	 * false whatever the flag holds, so such apps always get translated or default text.
	 */
	public static boolean isLanguagueKeyEnabled() {
		if (!GBApplication.isSandboxApp()) {
			return false;
		}
		return isLanguageKeyEnabled;
	}

    /**
     * Date getters from here are single lookups with their LanguageDefaultConstants default. None
     * of them formats a date; they return the stored pattern or word, and callers fill it in.
     */
    public static String getGB_DATEHOUR(){
    	return getString(getCurrentLanguage(),"GB_DATEHOUR");
    }
    
    public static String getGB_DATELOCALE(){
    	return getString(getCurrentLanguage(),"GB_DATELOCALE");
    }
    
    public static String getGB_DATETXT9(){
    	return getString(getCurrentLanguage(),"GB_DATETXT9");
    }
    
    
    public static String getGB_DATETXT8(){
    	return getString(getCurrentLanguage(),"GB_DATETXT8");
    }
    
    /**
     * Singular and plural units are separate keys, such as DATE_HOUR and DATE_HOURS. Choosing
     * between them by count is left to the caller; nothing here looks at a number.
     */
    public static String getDateHour(){
    	return getString(getCurrentLanguage(),"DATE_HOUR");
    }
    
    public static String getDateHours(){
    	return getString(getCurrentLanguage(),"DATE_HOURS");
    }
    
    public static String getDateMin(){
    	return getString(getCurrentLanguage(),"DATE_MIN");
    }
    
    public static String getDateMins(){
    	return getString(getCurrentLanguage(),"DATE_MINS");
    }
    
    public static String getDateSec(){
    	return getString(getCurrentLanguage(),"DATE_SEC");
    }
    
    public static String getDateSecs(){
    	return getString(getCurrentLanguage(),"DATE_SECS");
    }
    
    public static String getDateDays(){
    	return getString(getCurrentLanguage(),"DATE_DAYS");
    }
  
    /**
     * The GB_DATETXT getters each read the key whose number matches the method name, e.g.
     * getGB_DATETXT4 reads GB_DATETXT4, so callers pick the wording by choosing the method.
     */
    public static String getGB_DATETXT7(){
    	return getString(getCurrentLanguage(),"GB_DATETXT7");
    }

    public static String getGB_DATETXT6(){
    	return getString(getCurrentLanguage(),"GB_DATETXT6");
    }

    public static String getGB_DATETXT5(){
    	return getString(getCurrentLanguage(),"GB_DATETXT5");
    }

    public static String getGB_DATETXT4(){
    	return getString(getCurrentLanguage(),"GB_DATETXT4");
    }

    public static String getGB_DATETXT3(){
    	return getString(getCurrentLanguage(),"GB_DATETXT3");
    }

    public static String getGB_DATETXT2(){
    	return getString(getCurrentLanguage(),"GB_DATETXT2");
    }

    public static String getGB_DATETXT1(){
    	return getString(getCurrentLanguage(),"GB_DATETXT1");
    }
    
    /**
     * The day to year units follow the same pairing as the hour to second units above: one key for
     * the singular and one for the plural, with no counting here.
     */
    public static String getDateDay(){
    	return getString(getCurrentLanguage(),"DATE_DAY");
    }
    
    public static String getDateWeek(){
    	return getString(getCurrentLanguage(),"DATE_WEEK");
    }
    
    public static String getDateWeeks(){
    	return getString(getCurrentLanguage(),"DATE_WEEKS");
    }
    
    public static String getDateMonth(){
    	return getString(getCurrentLanguage(),"DATE_MONTH");
    }
    
    public static String getDateMonths(){
    	return getString(getCurrentLanguage(),"DATE_MONTHS");
    }
    
    public static String getDateYear(){
    	return getString(getCurrentLanguage(),"DATE_YEAR");
    }
    
    public static String getDateYears(){
    	return getString(getCurrentLanguage(),"DATE_YEARS");
    }

    /**
     * Keys from here are mostly numbered GB_TXT_ entries, so the method name is the only link
     * between a call site and its key. Renaming a method does not change the key it reads, and
     * reordering methods changes nothing at run time.
     */
    public static String getDoYouWantToDownloadFile() {
        return getString(getCurrentLanguage(),"GB_TXT_145");
    }

    public static String getDownloadInProgress() {
        return getString(getCurrentLanguage(),"GB_TXT_134");
    }
    
    /**
     * The GB_SETTINGS_ keys share the same lookup rules as GB_TXT_ keys; the prefix only names
     * another set of entries in the same document.
     */
    public static String getGeneralInfo(){
    	return getString(getCurrentLanguage(),"GB_SETTINGS_4");
    }
    
    public static String getCleanCache(){
    	return getString(getCurrentLanguage(),"GB_TXT_35");
    }
    
    public static String getCacheFilesHaveBeenRemoved(){
    	return getString(getCurrentLanguage(), "GB_TXT_38");
    }
    
    public static String getCache(){
    	return getString(getCurrentLanguage(),"GB_TXT_34");
    }
    
    public static String getYourAppWillUpdate(){
    	return getString(getCurrentLanguage(), "GB_TXT_37");
    }
    
    /**
     * Builds the key at call time by appending name to "GB_TXT_USERS_"; for example, name
     * "friends" reads GB_TXT_USERS_friends. The default is also looked up under that built key,
     * and a null name is concatenated as the text "null".
     */
    public static String getTabText(String name){
    	return getString(getCurrentLanguage(),"GB_TXT_USERS_"+name);
    }
    
    public static String getUserDoNeeded(){
    	return getString(getCurrentLanguage(),"GB_TXT_USER_DO_NEEDED");
    }
    
    /**
     * The newsletter success, failure and already-subscribed messages read three consecutive keys,
     * 372 to 374, one per outcome.
     */
    public static String getNewsletterSubscriptionSuccess(){
    	return getString(getCurrentLanguage(),"GB_TXT_372");
    }
    
    public static String getNewsletterSubscriptionFailed(){
    	return getString(getCurrentLanguage(),"GB_TXT_373");
    }
    
    public static String getNewsletterAlreadySubscribed(){
    	return getString(getCurrentLanguage(),"GB_TXT_374");
    }
    
    public static String getSettings(){
    	return getString(getCurrentLanguage(),"GB_TXT_192");
    }
    
    public static String getSandboxFeatureDisabled(){
    	return getString(getCurrentLanguage(),"GB_TXT_154");
    }
    
    public static String getLogin(){
    	return getString(getCurrentLanguage(),"GB_TXT_173");
    }
    
    public static String getName(){
    	return getString(getCurrentLanguage(),"GB_TXT_181");
    }
    
    public static String getProfile(){
    	return getString(getCurrentLanguage(),"GB_TXT_194");
    }
    
    /**
     * The text, photo and video submission prompts read small numbered keys such as 21 to 28. Each
     * getter reads exactly one key, with no shared template between them.
     */
    public static String getWriteTextInApp(){
    	return getString(getCurrentLanguage(),"GB_TXT_26");
    }
    
    public static String getSubmitText(){
    	return getString(getCurrentLanguage(),"GB_TXT_28");
    }
    
    public static String getEnterText(){
    	return getString(getCurrentLanguage(),"GB_TXT_27");
    }
    
    public static String getUsePhotoInstructions(){
    	return getString(getCurrentLanguage(),"GB_TXT_21");
    }
    
    public static String getSubmitPhoto(){
    	return getString(getCurrentLanguage(),"GB_TXT_23");
    }
    
    public static String getAddDescription(){
    	return getString(getCurrentLanguage(),"GB_TXT_22");
    }
    
    public static String getUseVideoInstructions(){
    	return getString(getCurrentLanguage(),"GB_TXT_24");
    }
    
    public static String getSubmitVideo(){
    	return getString(getCurrentLanguage(),"GB_TXT_25");
    }

    /**
     * The photo and video choosers read separate keys, 71 and 70, so the two can be worded
     * independently.
     */
    public static String getSelectOrTakePhoto(){
    	return getString(getCurrentLanguage(),"GB_TXT_71");
    }

    public static String getSelectOrTakeVideo(){
    	return getString(getCurrentLanguage(),"GB_TXT_70");
    }
    
    public static String getLogout(){
    	return getString(getCurrentLanguage(),"GB_TXT_153");
    }
    
    public static String getRecommendApp(){
    	return getString(getCurrentLanguage(),"GB_SETTINGS_3");
    }
    
    public static String getContactSupport(){
    	return getString(getCurrentLanguage(),"GB_SETTINGS_2");
    }
    
    public static String getCredits(){
    	return getString(getCurrentLanguage(),"GB_SETTINGS_1");
    }
    
	/**
	 * Plural and singular comment counts come from two keys, 65 and 66. The count itself is not
	 * inserted here; the caller picks a getter and adds the number.
	 */
	public static String getXComments() {
		return getString(getCurrentLanguage(), "GB_TXT_65"); 
	}

	public static String getXComment() {
		return getString(getCurrentLanguage(), "GB_TXT_66");
	}
	
	public static String getCommentUsername(){
		return getString(getCurrentLanguage(),"GB_TXT_44");
	}
	
	public static String getEmail(){
		return getString(getCurrentLanguage(),"GB_TXT_45");
	}
	
	public static String getYourEmailIsInvalid(){
		return getString(getCurrentLanguage(),"GB_TXT_46");
	}
	
	public static String getPluginChoosePicture(){
		return getString(getCurrentLanguage(),"GB_TXT_47");
	}
	
	public static String getPluginChooseVideo(){
		return getString(getCurrentLanguage(),"GB_TXT_48");
	}

	/**
	 * Like every getter, this returns the stored text unchanged; any formatting or token filling
	 * happens at the call site.
	 */
	public static String getPluginAlertSMSTitle(){
		return getString(getCurrentLanguage(),"GB_TXT_85");
	}
	
	public static String getBrowseWebsite(){
		return getString(getCurrentLanguage(), "GB_TXT_99");
	}
	
	public static String getTweetsString(){
		return getString(getCurrentLanguage(), "GB_TXT_122");
	}
	
	public static String getFollowers(){
		return getString(getCurrentLanguage(), "GB_TXT_123");
	}
	
	public static String getFollowing(){
		return getString(getCurrentLanguage(), "GB_TXT_124");
	}
	
	public static String getFollow(){
        return getString(getCurrentLanguage(), "GB_TXT_125");
    }
	
	/**
	 * Yes and No read GB_TXT_127 and GB_TXT_128; dialogs that use these get the current language's
	 * wording or the LanguageDefaultConstants default.
	 */
	public static String getYes() {
        return getString(getCurrentLanguage(), "GB_TXT_127");
    }

    public static String getNo() {
        return getString(getCurrentLanguage(), "GB_TXT_128");
    }
    
    public static String getAuthor(){
    	return getString(getCurrentLanguage(),"GB_TXT_82");
    }
    
    public static String getPush(){
    	return getString(getCurrentLanguage(),"GB_TXT_80");
    }
    
    
    /**
     * The push-related texts are spread over non-adjacent keys (80, 81, 217, 233), so related
     * wording is not grouped by number in the document.
     */
    public static String getPushNotifications(){
    	return getString(getCurrentLanguage(),"GB_TXT_217");
    }
    
    public static String getChoosePushNotifications(){
    	return getString(getCurrentLanguage(),"GB_TXT_233");
    }
    
    public static String getAllowPush(){
    	return getString(getCurrentLanguage(),"GB_TXT_81");
    }
    
    /**
     * Device model, Android version and app version labels only return label text. The values
     * shown next to them come from the caller.
     */
    public static String getModel(){
    	return getString(getCurrentLanguage(),"GB_TXT_53");
    }
    
    public static String getAndroidVersion(){
    	return getString(getCurrentLanguage(),"GB_TXT_79");
    }
    
    public static String getAppVersion(){
    	return getString(getCurrentLanguage(),"GB_TXT_52");
    }

    public static String getWriteDetailsOfIssue(){
    	return getString(getCurrentLanguage(),"GB_TXT_55");
    }
    
    public static String getPullToRefreshLoading(){
    	return getString(getCurrentLanguage(), "GB_TXT_40");
    }
 
    
    /**
     * Returns the text for GB_TXT_36 as stored; whatever update behaviour follows is decided by
     * the caller.
     */
    public static String getForceUpdate(){
    	return getString(getCurrentLanguage(), "GB_TXT_36");
    }
    
    
    
    
    /**
     * These return HTML template text stored in the language document. No markup is inserted or
     * escaped here, so callers get the template exactly as the document holds it.
     */
    public static String getVideoTemplateHTML(){
    	return getString(getCurrentLanguage(), "GB_TXT_11");
    }

    public static String getArticleTemplateHTML(){
    	return getString(getCurrentLanguage(), "GB_TXT_10");
    }
    
    public static String getSoundTemplateHTML(){
    	return getString(getCurrentLanguage(), "GB_TXT_14");
    }
    
    
    public static String getSoundSubtitle(){
    	return getString(getCurrentLanguage(), "GB_TXT_15");
    }
    
    public static String getPhotoDetailTitle(){
    	return getString(getCurrentLanguage(), "GB_TXT_12");
    }
    
    public static String getEventDescriptionTitle(){
    	return getString(getCurrentLanguage(), "GB_TXT_16");
    }
    
    /**
     * The event infostrip and subtitle getters return patterns for the caller to fill. The
     * address-only variant reads a separate key, so the two layouts can differ per language.
     */
    public static String getEventInfostrip(){
    	return getString(getCurrentLanguage(), "GB_TXT_7");
    }
    
    public static String getEventSubtitlePattern(){
    	return getString(getCurrentLanguage(), "GB_TXT_8");
    }
    
    public static String getEventSubtitlePatternAdressOnly(){
    	return getString(getCurrentLanguage(), "GB_TXT_19");
    }
    
    public static String getPostedOn(){
    	return getString(getCurrentLanguage(),"GB_TXT_3");
    }
    
    /**
     * Share, send-mail and distance texts each read one key with the standard default; none takes
     * a parameter.
     */
    public static String getSendMail() {
        return getString(getCurrentLanguage(), "GB_TXT_163"); 
    }

    public static String getShare() {
        return getString(getCurrentLanguage(), "GB_TXT_56");
    }
    
    public static String getDistances() {
        return getString(getCurrentLanguage(), "GB_TXT_164"); 
    }
    
    /**
     * The kilometre and mile labels read keys 166 and 165, and the address field labels that
     * follow read 167 to 171 and 343.
     */
    public static String getInKilometers() {
        return getString(getCurrentLanguage(), "GB_TXT_166"); 
    }
    
    public static String getInMiles() {
        return getString(getCurrentLanguage(), "GB_TXT_165"); 
    }
    
    public static String getAt() {
        return getString(getCurrentLanguage(), "GB_TXT_161"); 
    }
    
    public static String getAddress() {
        return getString(getCurrentLanguage(), "GB_TXT_167"); 
    }
    
    public static String getAddressLine2() {
        return getString(getCurrentLanguage(), "GB_TXT_168"); 
    }
    
    public static String getPostalOrZipCode() {
        return getString(getCurrentLanguage(), "GB_TXT_170"); 
    }
    
    public static String getCity() {
        return getString(getCurrentLanguage(), "GB_TXT_171"); 
    }
    
    public static String getStateOrRegion() {
        return getString(getCurrentLanguage(), "GB_TXT_169"); 
    }
    
    public static String getCountry() {
        return getString(getCurrentLanguage(), "GB_TXT_343"); 
    }
    
    /**
     * The singular and plural view-count texts read keys 32 and 31; the number itself is added by
     * the caller.
     */
    public static String getArticleInfosContentType() {
        return getString(getCurrentLanguage(), "GB_TXT_160"); 
    }
    
    public static String getVideoViewCount() {
        return getString(getCurrentLanguage(), "GB_TXT_32"); 
    }
    
    public static String getVideoViewsCount() {
        return getString(getCurrentLanguage(), "GB_TXT_31"); 
    }
    
    /**
     * ENVOYER and ANNULER are not GB_-prefixed, but the lookup and fallback rules are the same as
     * for any other key.
     */
    public static String getEnvoyer() {
        return getString(getCurrentLanguage(), "ENVOYER"); 
    }
    
    public static String getCancel() {
        return getString(getCurrentLanguage(), "ANNULER"); 
    }
    
    public static String getNoFavouriteText() {
        return getString(getCurrentLanguage(), "GB_TXT_29");
	}
    
    /**
     * The size options (big, medium, small) and their chooser title read keys 100 to 103, with the
     * title on the lowest number.
     */
    public static String getBig() {
        return getString(getCurrentLanguage(), "GB_TXT_103");
	}
    
    public static String getMedium() {
        return getString(getCurrentLanguage(), "GB_TXT_102");
	}
    
    public static String getSmall() {
        return getString(getCurrentLanguage(), "GB_TXT_101");
	}
    
    public static String getChooseSize() {
        return getString(getCurrentLanguage(), "GB_TXT_100");
	}
    
    public static String getChangeWillTakeEffect() {
        return getString(getCurrentLanguage(), "GB_TXT_121");
	}
    
    public static String getOk() {
        return getString(getCurrentLanguage(), "GB_TXT_110");
	}
    
    public static String getFailed() {
        return getString(getCurrentLanguage(), "GB_TXT_106");
	}
    
    public static String getSuccessfulSend() {
        return getString(getCurrentLanguage(), "GB_TXT_104");
	}
    
    public static String getSavePictureInGallery() {
        return getString(getCurrentLanguage(), "GB_TXT_108");
	}
    
    /**
     * Each NotSubmited and Submited pair reads adjacent keys, e.g. video 78 and 77, photo 76 and
     * 75, text 74 and 73. The odd number holds the success text in each pair.
     */
    public static String getVideoNotSubmited(){
    	return getString(getCurrentLanguage(), "GB_TXT_78");
    }
    
    public static String getVideoSubmited(){
        return getString(getCurrentLanguage(), "GB_TXT_77");
    }
    
    public static String getPhotoNotSubmited(){
    	return getString(getCurrentLanguage(), "GB_TXT_76");
    }
    
    public static String getPhotoSubmited(){
        return getString(getCurrentLanguage(), "GB_TXT_75");
    }
    
    public static String getTextNotSubmited(){
    	return getString(getCurrentLanguage(), "GB_TXT_74");
    }
    
    public static String getTextSubmited(){
        return getString(getCurrentLanguage(), "GB_TXT_73");
    }
    
    /**
     * getCommentNotPosted reads from the GB_SETTINGS_ series while its neighbours read GB_TXT_
     * keys; both resolve through the same document.
     */
    public static String getCommentPostTitle() {
        return getString(getCurrentLanguage(),"GB_TXT_43");
	}

    public static String getCommentNotPosted() {
        return getString(getCurrentLanguage(),"GB_SETTINGS_11");
	}
    
    public static String getSearchPlaceholder() {
        return getString(getCurrentLanguage(),"GB_TXT_67");
	}
    
    public static String getUnblockUser(){
    	return getString(getCurrentLanguage(),"GB_TXT_227");
    }

    public static String getBlockUser(){
    	return getString(getCurrentLanguage(),"GB_TXT_224");
    }
    
    public static String getComposeNow(){
    	return getString(getCurrentLanguage(),"GB_TXT_259");
    }
    
    public static String getChooseInLibrary() {
        return getString(getCurrentLanguage(),"GB_TXT_51");
	}
    
    public static String getEnterCurrentPass() {
        return getString(getCurrentLanguage(),"GB_TXT_294");
	}
    
    /**
     * Named keys like GB_TXT_CANT_OPEN_LINK and GB_TXT_SSL_NOTSECURE sit in the same document as
     * the numbered ones and get their defaults the same way.
     */
    public static String getCantOpenLink() {
        return getString(getCurrentLanguage(),"GB_TXT_CANT_OPEN_LINK");
	}
    
    public static String getSslErrorMessage(){
    	return getString(getCurrentLanguage(),"GB_TXT_SSL_NOTSECURE");
    }
    
    public static String getDeleteMessage(){
    	return getString(getCurrentLanguage(),"GB_TXT_226");
    }
    
    public static String getMarkAsReadMessage(){
    	return getString(getCurrentLanguage(),"GB_TXT_225");
    }
    
    public static String getNoMessageYet(){
    	return getString(getCurrentLanguage(),"GB_TXT_258");
    }
    
    public static String getPleaseGrantLocationPermission(){
    	return getString(getCurrentLanguage(),"GB_TXT_248");
    }
    
    /**
     * The account menu texts (account, infos, messages, card, gifts) read keys 215, 216 and 230 to
     * 232.
     */
    public static String getMyaccount(){
    	return getString(getCurrentLanguage(),"GB_TXT_215");
    }
    
    public static String getMyinfos(){
    	return getString(getCurrentLanguage(),"GB_TXT_216");
    }
    
    public static String getMyMessages(){
    	return getString(getCurrentLanguage(),"GB_TXT_230");
    }
    
    public static String getMyCard(){
    	return getString(getCurrentLanguage(),"GB_TXT_232");
    }
    
    public static String getMyGifts(){
    	return getString(getCurrentLanguage(),"GB_TXT_231");
    }
    
    public static String getChooseAnApp() {
        return getString(getCurrentLanguage(), "GB_TXT_CHOOSE_APP");
	}
    
    public static String getStoragePermissionMustBeGranted() {
        return getString(getCurrentLanguage(), "GB_TXT_249");
	}
    
    /**
     * These profile keys use lowercase network suffixes. JsonNode field lookup is case-sensitive,
     * so getProfileAccountWithType("whatsapp") reads the same entry as this getter but "WhatsApp"
     * does not. The error key below is upper case and reads a different entry.
     */
    public static String getProfileWhatsapp() {
        return getString(getCurrentLanguage(), "GB_TXT_PROFILE_whatsapp");
	}
    
    public static String getProfileWhatsappError() {
        return getString(getCurrentLanguage(), "GB_TXT_PROFILE_WHATSAPP_ERROR");
	}
    
    public static String getProfileYoutube() {
        return getString(getCurrentLanguage(), "GB_TXT_PROFILE_youtube");
	}
    
    public static String getProfileSnapchat() {
        return getString(getCurrentLanguage(), "GB_TXT_PROFILE_snapchat");
	}
    
    public static String getProfileTiktok() {
        return getString(getCurrentLanguage(), "GB_TXT_PROFILE_tiktok");
	}
    
    /**
     * Builds the key from type, e.g. "tiktok" gives GB_TXT_PROFILE_tiktok, the same entry
     * getProfileTiktok reads. The default is looked up under the built key too.
     */
    public static String getProfileAccountWithType(String type) {
        return getString(getCurrentLanguage(), "GB_TXT_PROFILE_" + type);
	}
    
    public static String getPleaseEnterCredentials() {
        return getString(getCurrentLanguage(),"GB_TXT_386");
	}

    public static String getPleaseLogin() {
        return getString(getCurrentLanguage(),"GB_TXT_261");
	}
    
    public static String getLocation() {
        return getString(getCurrentLanguage(),"GB_TXT_204");
	}

    public static String getArticleSubtitle() {
        return getString(getCurrentLanguage(), "GB_TXT_1");
    }

    public static String getVideoSubtitle() {
        return getString(getCurrentLanguage(), "GB_TXT_2");
    }

    /**
     * The rating-popup texts for like, rate and ask-later read keys 158, 159 and 156.
     */
    public static String getPopupLikeText() {
        return getString(getCurrentLanguage(), "GB_TXT_158");
    }

    public static String getPopupRateText() {
        return getString(getCurrentLanguage(), "GB_TXT_159");
    }

    public static String getPopupAskLaterText() {
        return getString(getCurrentLanguage(), "GB_TXT_156");
    }
    
    public static String getRecommendAppText() {
        return getString(getCurrentLanguage(), "GB_TXT_356");
    }

    public static String getRecentSearchTitle() {
        return getString(getCurrentLanguage(), "GB_TXT_359");
    }
    
    public static String getSearchSomething() {
        return getString(getCurrentLanguage(), "GB_TXT_358");
    }
    
    /**
     * String.replace swaps every occurrence of [KEYWORDS] for query, e.g. a template with the
     * token once and query "shoes" gives the template with "shoes" there. query must be non-null,
     * since replace throws on a null replacement. In key-display mode the key has no token, so it
     * comes back unchanged.
     */
    public static String getSearchNoResults(String query) {
        return getString(getCurrentLanguage(), "GB_TXT_357").replace("[KEYWORDS]", query);
    }

    /**
     * GB_GENERIC_SAVE and GB_GENERIC_CANCEL are separate keys from the ones getSave and getCancel
     * read, so the two pairs can differ.
     */
    public static String getGenericSave() {
        return getString(getCurrentLanguage(), "GB_GENERIC_SAVE");
    }

    public static String getGenericCancel() {
        return getString(getCurrentLanguage(), "GB_GENERIC_CANCEL");
    }

	/**
	 * The account deletion and password reset texts read keys 193 and 201 to 203.
	 */
	public static String getDeleteAccount() {
		return getString(getCurrentLanguage(), "GB_TXT_193");
	}

	public static String getAccountWillBeDeleted() {
		return getString(getCurrentLanguage(), "GB_TXT_201");
	}

	public static String getNewPassword() {
		return getString(getCurrentLanguage(), "GB_TXT_202");
	}

	public static String getEmailWithPasswordWillBeSent() {
		return getString(getCurrentLanguage(), "GB_TXT_203");
	}

	public static String getAddYourPhoto() {
		return getString(getCurrentLanguage(), "GB_TXT_214");
	}

	public static String getNextStep() {
		return getString(getCurrentLanguage(), "GB_TXT_213");
	}

	public static String getContinue() {
		return getString(getCurrentLanguage(), "GB_TXT_245");
	}

	public static String getBuyTicket() {
		return getString(getCurrentLanguage(), "GB_TXT_212");
	}

	/**
	 * The QR scanning texts read keys 208 to 211. The no-camera and no-authorization cases are
	 * separate keys, so callers can tell them apart.
	 */
	public static String getQRCodeScan() {
		return getString(getCurrentLanguage(), "GB_TXT_211");
	}

	public static String getQRCodeConfirmOpenURL() {
		return getString(getCurrentLanguage(), "GB_TXT_210");
	}

	public static String getQRCodeNoCamera() {
		return getString(getCurrentLanguage(), "GB_TXT_208");
	}

	public static String getQRCodeNoCameraAuthorization() {
		return getString(getCurrentLanguage(), "GB_TXT_209");
	}

	public static String getChangeYourPhoto() {
		return getString(getCurrentLanguage(), "GB_TXT_189");
	}

	public static String getYouAreNotAuthorizedToAccess() {
		return getString(getCurrentLanguage(), "GB_TXT_206");
	}

	public static String getUserNameOrEmail() {
		return getString(getCurrentLanguage(), "GB_TXT_207");
	}

	/**
	 * The check-in, messaging and reply texts each read one key; none of them inserts a name or
	 * count.
	 */
	public static String getYoureChekdedin() {
		return getString(getCurrentLanguage(), "GB_TXT_236");
	}

	public static String getYourMessage() {
		return getString(getCurrentLanguage(), "GB_TXT_221");
	}

	public static String getSendAMessage() {
		return getString(getCurrentLanguage(), "GB_TXT_222");
	}

	public static String getSendAgain() {
		return getString(getCurrentLanguage(), "GB_TXT_260");
	}

	public static String getNewMessage() {
		return getString(getCurrentLanguage(), "GB_TXT_223");
	}

	public static String getReply() {
		return getString(getCurrentLanguage(), "GB_TXT_370");
	}

	public static String getScanSuccessful() {
		return getString(getCurrentLanguage(), "GB_TXT_237");
	}

	public static String getScanQrcode() {
		return getString(getCurrentLanguage(), "GB_TXT_234");
	}

	public static String getCheckin() {
		return getString(getCurrentLanguage(), "GB_TXT_235");
	}

	/**
	 * The reward confirmation and redemption results read keys 239 and 240; the redemption history
	 * texts below read 263 to 271.
	 */
	public static String getAreYourSureReward() {
		return getString(getCurrentLanguage(), "GB_TXT_239");
	}

	public static String getRewardRedeemed() {
		return getString(getCurrentLanguage(), "GB_TXT_240");
	}

	public static String getNotRightNow() {
		return getString(getCurrentLanguage(), "GB_TXT_263");
	}

	public static String getYouMustAcceptTermsToSignup() {
		return getString(getCurrentLanguage(), "GB_TXT_264");
	}

	public static String getNothingToRedeem() {
		return getString(getCurrentLanguage(), "GB_TXT_265");
	}

	public static String getNoRedeemedForTheMoment() {
		return getString(getCurrentLanguage(), "GB_TXT_270");
	}

	public static String getRedeemedOnDate() {
		return getString(getCurrentLanguage(), "GB_TXT_268");
	}

	public static String getNoGiftsRedeemed() {
		return getString(getCurrentLanguage(), "GB_TXT_266");
	}

	public static String getExpiresOnDate() {
		return getString(getCurrentLanguage(), "GB_TXT_271");
	}

	/**
	 * getComeBackLater and getNoGiftsComeBackLater both read GB_TXT_269, so they return the same
	 * text in every language and for either call.
	 */
	public static String getComeBackLater() {
		return getString(getCurrentLanguage(), "GB_TXT_269");
	}

	public static String getNoGiftsComeBackLater() {
		return getString(getCurrentLanguage(), "GB_TXT_269");
	}

	public static String getHistorical() {
		return getString(getCurrentLanguage(), "GB_TXT_267");
	}

	public static String getClubCardStateMember() {
		return getString(getCurrentLanguage(), "GB_TXT_284");
	}

	/**
	 * The punch templates are returned with their placeholders untouched; filling in counts is
	 * left to the caller, unlike getSearchNoResults, which substitutes here.
	 */
	public static String getPunchesUntilTemplate() {
		return getString(getCurrentLanguage(), "GB_TXT_255");
	}

	public static String getPunchesProgressionTemplate() {
		return getString(getCurrentLanguage(), "GB_TXT_256");
	}

	public static String getNoQrCodeFound() {
		return getString(getCurrentLanguage(), "GB_TXT_277");
	}

	public static String getPunchesCantBeValidated() {
		return getString(getCurrentLanguage(), "GB_TXT_262");
	}

	public static String getSomethingWrongHappened() {
		return getString(getCurrentLanguage(), "GB_TXT_250");
	}

	/**
	 * The club-card membership texts read keys 273 to 275; the 274 suffix in
	 * getClubCardPunchesBeforeBecomeMember274 matches the key it reads.
	 */
	public static String getClubCardYouMustHavePunchesToBecomeMember() {
		return getString(getCurrentLanguage(),"GB_TXT_275");
	}

	public static String getClubCardPunchesBeforeBecomeMember274() {
		return getString(getCurrentLanguage(),"GB_TXT_274");
	}

	public static String getClubCardTotalPunches() {
		return getString(getCurrentLanguage(),"GB_TXT_273");
	}

	public static String getActivateGeolocation() {
		return getString(getCurrentLanguage(), "GB_TXT_272");
	}

	public static String getPunches() {
		return getString(getCurrentLanguage(), "GB_TXT_253");
	}

	public static String getClubCard() {
		return getString(getCurrentLanguage(), "GB_TXT_254");
	}

	public static String getNoPunchCardAvailable() {
		return getString(getCurrentLanguage(), "GB_TXT_251");
	}

	/**
	 * The spam and abuse report texts read keys 283 and 282; the confirmation shown after a report
	 * is the separate key GB_TXT_577 further down.
	 */
	public static String getSpamReport() {
		return getString(getCurrentLanguage(), "GB_TXT_283");
	}

	public static String getReportConvAbuse() {
		return getString(getCurrentLanguage(), "GB_TXT_282");
	}

	public static String getSorryYourPositionNotRetrieved() {
		return getString(getCurrentLanguage(), "GB_TXT_281");
	}

	public static String getTooManyPunchesAttemps() {
		return getString(getCurrentLanguage(), "GB_TXT_279");
	}

	public static String getQRCodeIsInvalid() {
		return getString(getCurrentLanguage(), "GB_TXT_278");
	}

	/**
	 * The coupon texts read keys 285 to 302. Like the punch templates, date-bearing ones such as
	 * getValidFromToDate come back unfilled.
	 */
	public static String getHistoricalCoupons() {
		return getString(getCurrentLanguage(), "GB_TXT_301");
	}

	public static String getSavedCouponsProfile() {
		return getString(getCurrentLanguage(), "GB_TXT_302");
	}

	public static String getRedeem() {
		return getString(getCurrentLanguage(), "GB_TXT_241");
	}

	public static String getRedeemNow() {
		return getString(getCurrentLanguage(), "GB_TXT_288");
	}

	public static String getValidFromToDate() {
		return getString(getCurrentLanguage(), "GB_TXT_290");
	}

	public static String getSavedCoupons() {
		return getString(getCurrentLanguage(), "GB_TXT_285");
	}

	public static String getOffersAvailable() {
		return getString(getCurrentLanguage(), "GB_TXT_291");
	}

	/**
	 * The two input-validation messages read separate keys (293 and 367), one for spaces alone and
	 * one for special characters and spaces.
	 */
	public static String getSpacesNotAllowed() {
		return getString(getCurrentLanguage(), "GB_TXT_293");
	}

	public static String getNoSpecialCharactersAndSpacesAllowed() {
		return getString(getCurrentLanguage(), "GB_TXT_367");
	}

	public static String getPlay() {
		return getString(getCurrentLanguage(), "GB_TXT_304");
	}

	public static String getNoCouponsAvailable() {
		return getString(getCurrentLanguage(), "GB_TXT_292");
	}

	public static String getNoCouponRedeemed() {
		return getString(getCurrentLanguage(), "GB_TXT_287");
	}

	public static String getTheCouponHadBeenRedeemed() {
		return getString(getCurrentLanguage(), "GB_TXT_289");
	}

	public static String getNoCouponSaved() {
		return getString(getCurrentLanguage(), "GB_TXT_286");
	}

	public static String getValidFromDate() {
		return getString(getCurrentLanguage(), "GB_TXT_299");
	}

	/**
	 * The password-change texts read keys 294 to 296 and 198, the last for the old-password field.
	 */
	public static String getPassNotTheSame() {
		return getString(getCurrentLanguage(), "GB_TXT_296");
	}

	public static String getEnterAndConfirmNewPass() {
		return getString(getCurrentLanguage(), "GB_TXT_295");
	}

	public static String getCodeAddedToClipboard() {
		return getString(getCurrentLanguage(), "GB_TXT_297");
	}

	public static String getCouponValidDate() {
		return getString(getCurrentLanguage(), "GB_TXT_300");
	}

	public static String getOldPassword() {
		return getString(getCurrentLanguage(), "GB_TXT_198");
	}

	public static String getModify() {
		return getString(getCurrentLanguage(), "GB_TXT_196");
	}

	public static String getEditYourProfile() {
		return getString(getCurrentLanguage(), "GB_TXT_188");
	}

	/**
	 * The older login and signup labels read keys 174 to 185. The LoginV3 getters further down
	 * read GB_LOGIN_V3_ keys instead, so the two flows are translated apart.
	 */
	public static String getRegister() {
		return getString(getCurrentLanguage(), "GB_TXT_180");
	}

	public static String getPleaseEnterEmail() {
		return getString(getCurrentLanguage(), "GB_TXT_185");
	}

	public static String getAgreeWithTermsOfService() {
		return getString(getCurrentLanguage(), "GB_TXT_184");
	}

	public static String getNotYetRegistred() {
		return getString(getCurrentLanguage(), "GB_TXT_182");
	}

	public static String getConnect() {
		return getString(getCurrentLanguage(), "GB_TXT_177");
	}

	public static String getSignup() {
		return getString(getCurrentLanguage(), "GB_TXT_174");
	}

	public static String getForgotPassword() {
		return getString(getCurrentLanguage(), "GB_TXT_178");
	}

	public static String getOr() {
		return getString(getCurrentLanguage(), "GB_TXT_179");
	}

	public static String getPassword() {
		return getString(getCurrentLanguage(), "GB_TXT_176");
	}

	public static String getUnauthorized() {
		return getString(getCurrentLanguage(), "GB_TXT_205");
	}

	public static String getSkip() {
		return getString(getCurrentLanguage(), "GB_TXT_195");
	}

	public static String getSave() {
		return getString(getCurrentLanguage(), "GB_TXT_190");
	}

	/**
	 * getSigninWithApple and getLoginV3NotYetRegistered read named keys; the two getters after
	 * them use numbered keys 387 and 388.
	 */
	public static String getLoginV3NotYetRegistered() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_NOT_YET_REGISTERED");
	}

	public static String getSigninWithApple() {
		return getString(getCurrentLanguage(), "GB_TXT_SIGNIN_APPLE");
	}

	/**
	 * ContinueWithFacebook and ContinueWithTwitter have no get prefix but are the same kind of
	 * single lookup as the rest.
	 */
	public static String ContinueWithFacebook() {
		return getString(getCurrentLanguage(), "GB_TXT_387");
	}

	public static String ContinueWithTwitter() {
		return getString(getCurrentLanguage(), "GB_TXT_388");
	}

	/**
	 * The relative-time texts read CETAITQUAND_1 to _14. The numbers do not follow the order of
	 * the methods, e.g. getAgoDays reads 11 and getAgoMonths reads 8, so check the key rather than
	 * guessing from position.
	 */
	public static String getAgoNow() {
		return getString(getCurrentLanguage(), "CETAITQUAND_1");
	}

	public static String getAgoSeconds() {
		return getString(getCurrentLanguage(), "CETAITQUAND_2");
	}

	public static String getAgoOneMinute() {
		return getString(getCurrentLanguage(), "CETAITQUAND_3");
	}

	public static String getAgoMinutes() {
		return getString(getCurrentLanguage(), "CETAITQUAND_4");
	}

	public static String getAgoOneHour() {
		return getString(getCurrentLanguage(), "CETAITQUAND_5");
	}

	public static String getAgoHours() {
		return getString(getCurrentLanguage(), "CETAITQUAND_6");
	}

	public static String getAgoYesterday() {
		return getString(getCurrentLanguage(), "CETAITQUAND_7");
	}

	public static String getAgoMonths() {
		return getString(getCurrentLanguage(), "CETAITQUAND_8");
	}

	public static String getAgoOneYear() {
		return getString(getCurrentLanguage(), "CETAITQUAND_9");
	}

	public static String getAgoYears() {
		return getString(getCurrentLanguage(), "CETAITQUAND_10");
	}

	public static String getAgoDays() {
		return getString(getCurrentLanguage(), "CETAITQUAND_11");
	}

	public static String getAgoOneMonth() {
		return getString(getCurrentLanguage(), "CETAITQUAND_12");
	}

	public static String getAgoToday() {
		return getString(getCurrentLanguage(), "CETAITQUAND_13");
	}

	public static String getAgoTomorrow() {
		return getString(getCurrentLanguage(), "CETAITQUAND_14");
	}

	/**
	 * [MIN] becomes minDays as decimal text, and [TIME] becomes a unit chosen by
	 * getCommerceCheckoutDeliveryTime with plural when minDays > 1. For example, minDays 3 with
	 * DAYS fills the days form; minDays 1 or 0 with HOURS fills the hour form.
	 */
	public static String getCommerceCheckoutDeliveryMinShipping(int minDays,
			GBShippingMethod.DeliveryTimeType deliveryTimeType) {
		return getString(getCurrentLanguage(), "GBCOMMERCE_CHECKOUT_SHIPPING_MIN_SHIPPING").replace("[MIN]", ""+minDays).replace("[TIME]",getCommerceCheckoutDeliveryTime(deliveryTimeType, minDays > 1));
	}

	/**
	 * Plurality follows maxDays only. For example, min 1 and max 3 with DAYS gives "1", "3" and
	 * the days form. With min 2 and max 1 the singular day form is used even though min is above
	 * one.
	 */
	public static String getCommerceCheckoutDeliveryMinMaxShipping(
			int minDays, int maxDays, GBShippingMethod.DeliveryTimeType deliveryTimeType) {
		return getString(getCurrentLanguage(), "GBCOMMERCE_CHECKOUT_SHIPPING_MIN_MAX_SHIPPING"
		).replace("[MIN]", ""+minDays).replace("[MAX]", ""+maxDays).replace("[TIME]", getCommerceCheckoutDeliveryTime(deliveryTimeType, maxDays > 1));
	
	}

	/**
	 * Only [MAX] and [TIME] are filled, with plurality from maxDays > 1, so maxDays 1 yields the
	 * singular unit.
	 */
	public static String getCommerceCheckoutDeliveryMaxShipping(int maxDays,
			GBShippingMethod.DeliveryTimeType deliveryTimeType) {
		return getString(getCurrentLanguage(), "GBCOMMERCE_CHECKOUT_SHIPPING_MAX_SHIPPING"
		).replace("[MAX]", ""+maxDays).replace("[TIME]", getCommerceCheckoutDeliveryTime(deliveryTimeType, maxDays > 1));
	}

	/**
	 * The two lookups are already resolved for plurality: the variable named singular holds the
	 * hour or hours text and plurial holds the day or days text, as the names stand. Both run
	 * before the type test. HOURS returns the first; any other value, including null, returns the
	 * day text. For example, (DAYS, true) returns the GBCOMMERCE_CHECKOUT_SHIPPING_DAYS text.
	 */
	public static String getCommerceCheckoutDeliveryTime(
			GBShippingMethod.DeliveryTimeType deliveryTimeType, boolean plural) {
		String singular = plural ? getCommerceCheckoutDeliveryTimeHours() : getCommerceCheckoutDeliveryTimeHour();
		String plurial = plural ? getCommerceCheckoutDeliveryTimeDays() : getCommerceCheckoutDeliveryTimeDay();
		return deliveryTimeType == GBShippingMethod.DeliveryTimeType.HOURS ? singular : plurial;
	}

	/**
	 * These four unit getters are also public, so callers can read one unit directly without the
	 * plural and type choice above.
	 */
	public static String getCommerceCheckoutDeliveryTimeHour() {
		return getString(getCurrentLanguage(), "GBCOMMERCE_CHECKOUT_SHIPPING_HOUR");
	}

	public static String getCommerceCheckoutDeliveryTimeHours() {
		return getString(getCurrentLanguage(), "GBCOMMERCE_CHECKOUT_SHIPPING_HOURS");
	}

	public static String getCommerceCheckoutDeliveryTimeDay() {
		return getString(getCurrentLanguage(), "GBCOMMERCE_CHECKOUT_SHIPPING_DAY");
	}

	public static String getCommerceCheckoutDeliveryTimeDays() {
		return getString(getCurrentLanguage(), "GBCOMMERCE_CHECKOUT_SHIPPING_DAYS");
	}

	/**
	 * The free-shipping label is a plain lookup that returns the text stored under
	 * GBCOMMERCE_CHECKOUT_FREE.
	 */
	public static String getCommerceCheckoutFree() {
		return getString(getCurrentLanguage(), "GBCOMMERCE_CHECKOUT_FREE");
	}

	public static String getAppleAuthStatusFailed() {
		return getString(getCurrentLanguage(), "APPLE_AUTHENTICATION_STATUS_FAILED_ERR");
	}

	public static String getFormConfirmText() {
		return getString(getCurrentLanguage(), "GB_FORM_CONFIRM_TEXT");
	}
	
	/**
	 * The Profile V3 texts that follow read GB_PROFILE_V3_ keys, which are separate from the older
	 * profile keys, so the two screens can be translated apart.
	 */
	public static String getProfileV3PasswordsDoNotMatch() {
    	return getString(getCurrentLanguage(), "GB_PROFILE_V3_PASSWORD_CONFIRM_DOES_NOT_MATCH");
    }

	public static String getProfileV3SettingsDistanceMiles() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_SETTINGS_DISTANCE_MILES");
	}

	public static String getProfileV3SettingsDistanceKm() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_SETTINGS_DISTANCE_KM");
	}

	public static String getProfileV3SettingsDistanceUnits() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_SETTINGS_DISTANCE_UNITS");
	}

	public static String getProfileV3LinksRestore() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_RESTORE");
	}

	public static String getProfileV3SettingsCacheDelete() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_SETTINGS_CACHE_DELETE");
	}

	public static String getProfileV3SettingsCacheClear() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_SETTINGS_CACHE_CLEAR");
	}

	public static String getProfileV3SettingsConsent() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_SETTINGS_CONSENT");
	}

	public static String getProfileV3LinksSubscriptionPopup() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_SUBSCRIPTION_POPUP");
	}

	public static String getProfileV3LinksSubscribe() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_SUBSCRIBE");
	}

	public static String getProfileV3LinksSettings() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_SETTINGS");
	}

	public static String getProfileV3LinksLogout() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_LOGOUT");
	}

	public static String getProfileV3LinksTos() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_TOS");
	}

	public static String getProfileV3LinksPrivacy() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_PRIVACY");
	}

	public static String getProfileV3LinksContact() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_CONTACT");
	}

	public static String getProfileV3LinksPush() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_PUSH");
	}

	public static String getProfileV3LinksShare() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_SHARE");
	}

	public static String getProfileV3LinksSubscription() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_LINKS_SUBSCRIPTION");
	}

	public static String getProfileV3EditDeleteAccountSubscriptionsPopup() {
		// This key ends in _DROID, so the subscription-deletion popup reads its own entry rather
		// than a shared one.
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_DELETE_ACCOUNT_SUBSCRIPTIONS_POPUP_DROID");
	}

	public static String getProfileV3EditDeleteAccountSubscriptionsManage() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_DELETE_ACCOUNT_SUBSCRIPTIONS_MANAGE");
	}

	public static String getProfileV3EditDeleteAccountSubscriptionsConfirm() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_DELETE_ACCOUNT_SUBSCRIPTIONS_CONFIRM");
	}

	public static String getProfileV3EditDeleteAccountConfirmCancel() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_DELETE_ACCOUNT_CONFIRM_CANCEL");
	}

	public static String getProfileV3EditDeleteAccountConfirmOk() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_DELETE_ACCOUNT_CONFIRM_OK");
	}

	public static String getProfileV3EditDeleteAccountConfirmSubtitle() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_DELETE_ACCOUNT_CONFIRM_SUBTITLE");
	}

	public static String getProfileV3EditDeleteAccountConfirmTitle() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_DELETE_ACCOUNT_CONFIRM_TITLE");
	}

	public static String getProfileV3EditDeleteAccount() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_DELETE_ACCOUNT");
	}

	/**
	 * Though named getProfileV3, these two read GB_ACCESSIBILITY_ keys and supply accessibility
	 * labels rather than visible text.
	 */
	public static String getProfileV3AccessibilityClosePasswordEditScreen() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_PROFILE_V3_EDIT_PASSWORD_CLOSE");
	}

	public static String getProfileV3AccessibilityEditClose() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_PROFILE_V3_EDIT_CLOSE");
	}

	public static String getProfileV3EditChangePhoto() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_CHANGE_PHOTO");
	}

	public static String getProfileV3EditSave() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_SAVE");
	}

	public static String getProfileV3EditPasswordConfirm() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_PASSWORD_CONFIRM");
	}

	public static String getProfileV3EditNewPassword() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_PASSWORD_NEW");
	}

	public static String getProfileV3EditCurrentPassword() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_PASSWORD_CURRENT");
	}

	public static String getProfileV3EditPasswordTitle() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_PASSWORD_TITLE");
	}

	public static String getProfileV3EditPassword() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_PASSWORD");
	}

	public static String getProfileV3EditFirstName() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_FIRST_NAME");
	}

	public static String getProfileV3EditEmail() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_EMAIL");
	}

	public static String getProfileV3EditName() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_NAME");
	}

	public static String getProfileV3EditPrivacy() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_PRIVACY");
	}

	public static String getProfileV3EditYourProfile() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_NAVBAR_TITLE");
	}

	public static String getProfileV3EditUploadPhoto() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_UPLOAD_PHOTO");
	}

	public static String getProfileV3BannerUnregisteredButtonTitle() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_BANNER_UNREGISTERED_BUTTON_TITLE");
	}

	public static String getProfileV3BannerUnregisteredSubtitle() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_BANNER_UNREGISTERED_SUBTITLE");
	}

	public static String getProfileV3BannerSubscribedLabel() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_BANNER_SUBSCRIBED_LABEL");
	}

	public static String getProfileV3BannerRegisteredEdit() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_BANNER_REGISTERED_EDIT");
	}

	public static String getAccessibilityProfileV3SettingsClose() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_PROFILE_V3_SETTINGS_CLOSE");
	}

	public static String getAccessibilityProfileV3PushSettingsClose() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_PROFILE_V3_PUSH_SETTINGS_CLOSE");
	}

	public static String getAccessibilityProfileV3PushSettingsOpen() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_PROFILE_V3_PUSH_SETTINGS");
	}

	public static String getProfileV3PushSettingsNavbarTitle() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_PUSH_SETTINGS_NAVBAR_TITLE");
	}

	public static String getProfileV3PushDisabledTitle() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_PUSH_DISABLED_TITLE");
	}

	public static String getProfileV3PushDisabledSubtitle() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_PUSH_DISABLED_SUBTITLE");
	}

	public static String getProfileV3PushDisabledButtonTitle() {
		// This reads the key with the ANDROID suffix, GB_PROFILE_V3_PUSH_DISABLED_ANDROID_BUTTON,
		// not a shared button key.
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_PUSH_DISABLED_ANDROID_BUTTON");
	}

	public static String getProfileV3PushSettingsSave() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_PUSH_SETTINGS_SAVE");
	}

	public static String getProfileV3PushSettingsSubtitle() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_PUSH_SETTINGS_SUBTITLE");
	}

	public static String getProfileV3PushHistoryEmpty() {
		return getString(getCurrentLanguage(), "GB_PROFILE_V3_PUSH_HISTORY_EMPTY");
	}

	/**
	 * Every [X] is replaced by the decimal form of length, e.g. 8 turns "at least [X]" into "at
	 * least 8". Negative values are inserted with their minus sign, as nothing here checks the
	 * range.
	 */
	public static String getProfileV3PasswordLengthError(int length) {
    	return getString(getCurrentLanguage(), "GB_PROFILE_V3_PASSWORD_LENGTH_ERROR").replace("[X]", String.valueOf(length));
    }

	public static String getProfileV3PasswordsMustBeDifferent() {
    	return getString(getCurrentLanguage(), "GB_PROFILE_V3_PASSWORD_MUST_BE_DIFFERENT");
    }

	public static String getProfileV3PasswordsResetSuccess() {
    	return getString(getCurrentLanguage(), "GB_PROFILE_V3_PASSWORD_RESET_SUCCESS");
    }

	public static String getProfileV3EditFieldRequiredError() {
    	return getString(getCurrentLanguage(), "GB_PROFILE_V3_FIELD_REQUIRED_ERROR");
    }

	public static String getProfileV3ResetPassword() {
    	return getString(getCurrentLanguage(), "GB_PROFILE_V3_EDIT_RESET_PASSWORD");
    }

	public static String getWidgetNewsletterTerms() {
		return getString(getCurrentLanguage(), "GB_WIDGET_NEWSLETTER_TOS_TEXT");
	}

	/**
	 * Same [X] substitution as the Profile V3 version but on GBCOMMERCE_PASSWORD_LENGTH_ERROR; the
	 * Login V3 variant below uses a third key.
	 */
	public static String getPasswordLengthError(int length) {
		return getString(getCurrentLanguage(), "GBCOMMERCE_PASSWORD_LENGTH_ERROR").replace("[X]", String.valueOf(length));
	}

	public static String getShopLoginTos() {
		return getString(getCurrentLanguage(), "GBCOMMERCE_COMMERCE_LOGIN_TOS");
	}

	public static String getShopInvalidEmailError() {
		return getString(getCurrentLanguage(), "GBCOMMERCE_INVALID_EMAIL_ERROR");
	}

	public static String getShopErrorFieldRequired() {
		return getString(getCurrentLanguage(), "GBCOMMERCE_FIELD_REQUIRED_ERROR");
	}

	/**
	 * The literal "Email" replaces the LanguageDefaultConstants lookup, so this never falls back
	 * to that map; the literal is returned when the key is missing or rejected. The Languages.
	 * prefix calls the same static method as the unqualified calls elsewhere.
	 */
	public static String getCommerceWidgetNewsLetterPlaceholder() {
		return Languages.getString(getCurrentLanguage(), "GBCOMMERCE_WIDGET_NEWSLETTER_PLACEHOLDER", "Email");
	}

	/**
	 * Same pattern with "Search" as the fixed default for the search widget placeholder.
	 */
	public static String getWidgetSearchPlaceholder() {
		return Languages.getString(getCurrentLanguage(), "GB_WIDGET_SEARCH_PLACEHOLDER","Search");
	}

	public static String getWidgetNewsLetterPlaceholder() {
		return Languages.getString(getCurrentLanguage(), "GB_WIDGET_NEWSLETTER_PLACEHOLDER","Email");
	}

	public static String getLoginV3TOS() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_TOS");
	}

	public static String getLoginV3Privacy() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_PRIVACY");
	}

	public static String getLoginV3Terms() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_TERMS");
	}

	/**
	 * Substitutes [X] like the other length errors; the key differs, so each flow can word its
	 * rule separately.
	 */
	public static String getLoginV3PasswordLengthError(int length) {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_PASSWORD_LENGTH_ERROR").replace("[X]", String.valueOf(length));
	}

	public static String getLoginV3WhitespacesError() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_WHITESPACES_ERROR");
	}

	public static String getLoginV3MustAgreeWithTerms() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_MUST_AGREE_WITH_TERMS");
	}

	public static String getLoginV3InvalidEmailError() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_INVALID_EMAIL_ERROR");
	}

	public static String getLoginV3Connect() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_CONNECT");
	}

	public static String getLoginV3Register() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_REGISTER");
	}

	public static String getLoginV3SuccessSendPassword() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_SUCCESS_SEND_PASSWORD");
	}

	public static String getLoginV3NotTheSame() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_NOT_THE_SAME");
	}

	public static String getLoginV3SendLink() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_SEND_LINK");
	}

	public static String getLoginV3ForgotPassword() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_FORGOT_PASSWORD");
	}

	public static String getLoginV3NewPassword() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_NEW_PASSWORD");
	}

	public static String getLoginV3ChangePassword() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_CHANGE_PASSWORD");
	}

	public static String getLoginV3ConfirmPassword() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_CONFIRM_PASSWORD");
	}

	public static String getLoginV3ChangePasswordSuccess() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_CHANGE_PASSWORD_SUCCESS");
	}

	public static String getLoginV3Signup() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_SIGNUP");
	}

	public static String getLoginV3Password() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_PASSWORD");
	}

	public static String getLoginV3Email() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_MAIL");
	}

	public static String getLoginV3Title() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_TITLE");
	}

	public static String getLoginV3ForgotPasswordDescription() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_FORGOT_PASSWORD_DESCRIPTION");
	}

	public static String getLoginV3Skip() {
		return getString(getCurrentLanguage(), "GB_LOGIN_V3_SKIP");
	}

	/**
	 * The navbar and toolbar getters return accessibility labels; the add-faves and remove-faves
	 * labels are separate keys, so callers pick by the current favourite state.
	 */
	public static String getAccessibilityNavbarMenuButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_NAVBAR_MENU_BUTTON");
	}

	public static String getAccessibilityNavbarMoreButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_NAVBAR_MORE_BUTTON");
	}

	public static String getAccessibilityNavbarBackButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_NAVBAR_BACK_BUTTON");
	}

	public static String getAccessibilityToolbarFontMinusButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_TOOLBAR_FONT_MINUS_BUTTON");
	}

	public static String getAccessibilityToolbarFontPlusButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_TOOLBAR_FONT_PLUS_BUTTON");
	}

	public static String getAccessibilityToolbarCommentButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_TOOLBAR_COMMENTS_BUTTON");
	}

	public static String getAccessibilityToolbarAddFavesButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_TOOLBAR_ADD_FAVES_BUTTON");
	}

	public static String getAccessibilityToolbarRemoveFavesButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_TOOLBAR_REMOVE_FAVES_BUTTON");
	}

	public static String getAccessibilityToolbarShareButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_TOOLBAR_SHARE_BUTTON");
	}

	public static String getAccessibilityToolbarBuyButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_TOOLBAR_BUY_BUTTON");
	}

	public static String getAccessibilityToolbarShowButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_TOOLBAR_SHOW_BUTTON");
	}

	public static String getAccessibilityToolbarAddEventButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_TOOLBAR_ADD_EVENT_BUTTON");
	}

	public static String getAccessibilityEventListButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_EVENT_LIST_BUTTON");
	}

	public static String getAccessibilityEventMapButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_EVENT_MAP_BUTTON");
	}

	/**
	 * The sound player labels read one key per control, and the play and pause labels are
	 * separate, so the caller picks by playback state.
	 */
	public static String getAccessibilitySoundPlayButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_SOUND_PLAY_BUTTON");
	}

	public static String getAccessibilitySoundPauseButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_SOUND_PAUSE_BUTTON");
	}

	public static String getAccessibilitySoundNextButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_SOUND_NEXT_BUTTON");
	}

	public static String getAccessibilitySoundPreviousButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_SOUND_PREVIOUS_BUTTON");
	}

	public static String getAccessibilitySoundZoomImageButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_SOUND_ZOOM_IMAGE_BUTTON");
	}

	/**
	 * The suggested and mandatory update messages are separate keys, while the download and later
	 * buttons are shared getters the caller combines with either message.
	 */
	public static String getAppSuggestedUpdateMessage() {
		return getString(getCurrentLanguage(), "GB_TEXT_UPDATE_SUGGESTED_MESSAGE");
	}

	public static String getAppHasUpdateDownloadButton() {
		return getString(getCurrentLanguage(), "GB_TEXT_UPDATE_DOWNLOAD_BUTTON");
	}

	public static String getAppHasUpdateLaterButton() {
		return getString(getCurrentLanguage(), "GB_TEXT_UPDATE_LATER_BUTTON");
	}

	public static String getAppMandatoryUpdateMessage() {
		return getString(getCurrentLanguage(), "GB_TEXT_UPDATE_MANDATORY_MESSAGE");
	}

	public static String getAccessibilityLoyaltyScanButton() {
        return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_LOYALTY_SCAN_BUTTON");
    }

	public static String getAccessibilityLiveplusBuyButton() {
	 	return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_LIVEPLUS_BUY_BUTTON");
	}

    public static String getAccessibilityNavigationCloseMenuButton() {
        return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_NAVIGATION_CLOSE_MENU_BUTTON");
    }

	public static String getAccessibilityLoginV3BoxCloseButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_LOGIN_V3_BOX_CLOSE_BUTTON");
	}

	public static String getAccessibilityPlayerCloseButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_PLAYER_CLOSE_BUTTON");
	}

	public static String getAccessibilitySignupCloseButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_SIGNUP_CLOSE_BUTTON");
	}

	public static String getAccessibilityLiveplusShareButton() {
        return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_LIVEPLUS_SHARE_BUTTON");
    }

	public static String getAccessibilityLoginBoxCloseButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_LOGIN_BOX_CLOSE_BUTTON");
	}

	public static String getAccessibilitySignupV3CloseButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_SIGNUP_V3_CLOSE_BUTTON");
	}

	/**
	 * A numbered key, GB_TXT_579, among named accessibility keys; lookup works the same.
	 */
	public static String getApplicationNotInstalledPopup() {
		return getString(getCurrentLanguage(), "GB_TXT_579");
	}

	public static String getAccessibilityUserListSearchButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_USER_LIST_SEARCH_BUTTON");
	}

	public static String getAccessibilityUserListAdvancedSearchButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_USER_LIST_ADVANCED_SEARCH_BUTTON");
	}

	public static String getAccessibilityWidgetSearchButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_WIDGET_SEARCH_BUTTON");
	}

	public static String getAccessibilityCustomSearchClearButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_CUSTOM_SEARCH_CLEAR_BUTTON");
	}

	public static String getAccessibilityUserSettingsOpenButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_USER_SETTINGS_OPEN_BUTTON");
	}

	public static String getAccessibilityMapListButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_MAP_LIST_BUTTON");
	}

	public static String getAccessibilityMapMapButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_MAP_MAP_BUTTON");
	}

	public static String getAccessibilityChatMessageStatusButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_CHAT_MESSAGE_STATUS_BUTTON");
	}

	public static String getAccessibilityChatResentMessageButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_CHAT_RESENT_MESSAGE_BUTTON");
	}

	public static String getAccessibilityChatReportButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_CHAT_REPORT_BUTTON");
	}

	public static String getAccessibilityChatRemoveRecipientButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_CHAT_REMOVE_RECIPIENT_BUTTON");
	}

	public static String getAccessibilityChatCreateConversationButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_CHAT_CREATE_CONVERSATION_BUTTON");
	}

	public static String getAccessibilityUserProfileShowAvatarButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_USER_PROFILE_SHOW_AVATAR_BUTTON");
	}

	/**
	 * [SOCIAL_MEDIA] is replaced everywhere by socialName, e.g. "YouTube" gives the template with
	 * "YouTube" in place. socialName must be non-null for String.replace.
	 */
	public static String getAccessibilityUserProfileAddSocialMediaButton(String socialName) {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_USER_PROFILE_ADD_SOCIAL_MEDIA_BUTTON").replace("[SOCIAL_MEDIA]", socialName);
	}

	public static String getAccessibilityUserProfileRemoveSocialMediaButton(String socialName) {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_USER_PROFILE_REMOVE_SOCIAL_MEDIA_BUTTON").replace("[SOCIAL_MEDIA]", socialName);
	}

	public static String getAccessibilityUserProfileOpenSocialMediaButton(String socialName) {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_USER_PROFILE_OPEN_SOCIAL_MEDIA_BUTTON").replace("[SOCIAL_MEDIA]", socialName);
	}

	/**
	 * The floating menu open and close labels are two keys, so the caller picks by the menu's
	 * current state.
	 */
	public static String getAccessibilityFloatingOpenMenuButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_FLOATING_OPEN_MENU_BUTTON");
	}

	public static String getAccessibilityFloatingCloseMenuButton() {
		return getString(getCurrentLanguage(), "GB_ACCESSIBILITY_FLOATING_CLOSE_MENU_BUTTON");
	}

	public static String getSpamReportConfirmation() {
		return getString(getCurrentLanguage(), "GB_TXT_577");
	}

	/**
	 * [X] becomes the decimal value; this text is also the piece inserted for [HOURS] by
	 * getLivePlusSleepModeCountDown.
	 */
	public static String getLivePlusSleepModeCountDownHours(int value) {
		return Languages.getString(getCurrentLanguage(), "GB_LIVEPLUS_SLEEPMODE_COUNTDOWN_HOURS").replace("[X]", String.valueOf(value));
	}

	public static String getLivePlusSleepModeCountDownMinutes(int value) {
		return Languages.getString(getCurrentLanguage(), "GB_LIVEPLUS_SLEEPMODE_COUNTDOWN_MINUTES").replace("[X]", String.valueOf(value));
	}

	public static String getLivePlusSleepModeCountDownSeconds(int value) {
		return Languages.getString(getCurrentLanguage(), "GB_LIVEPLUS_SLEEPMODE_COUNTDOWN_SECONDS").replace("[X]", String.valueOf(value));
	}

	/**
	 * Fills the outer template from three inner lookups. [HOURS] and [MINUTES] become empty
	 * strings unless their value is above zero, while [SECONDS] is always filled, even with 0. For
	 * example, (0, 5, 0) gives "" for hours, the minutes text with 5 and the seconds text with 0.
	 * Text around an emptied token stays in the outer template.
	 */
	public static String getLivePlusSleepModeCountDown(int hour, int minute, int second) {
		return Languages.getString(getCurrentLanguage(), "GB_LIVEPLUS_SLEEPMODE_COUNTDOWN")
				.replace("[HOURS]", hour > 0 ? Languages.getLivePlusSleepModeCountDownHours(hour) : "")
				.replace("[MINUTES]", minute > 0 ? Languages.getLivePlusSleepModeCountDownMinutes(minute) : "")
				.replace("[SECONDS]", Languages.getLivePlusSleepModeCountDownSeconds(second));
	}

	/**
	 * The sleep-mode start, stop, info and turn-off texts are plain lookups with no token
	 * substitution, unlike the countdown above.
	 */
	public static String getLivePlusSleepModeStartSleepMode() {
		return Languages.getString(getCurrentLanguage(), "GB_LIVEPLUS_SLEEPMODE_START_SLEEPMODE");
	}

	public static String getLivePlusSleepModeStopSleepMode() {
		return Languages.getString(getCurrentLanguage(), "GB_LIVEPLUS_SLEEPMODE_STOP_SLEEPMODE");
	}

	public static String getLivePlusSleepModeText() {
		return Languages.getString(getCurrentLanguage(), "GB_LIVEPLUS_SLEEPMODE_TEXT");
	}

	public static String getLivePlusSleepModeTurnOff() {
		return Languages.getString(getCurrentLanguage(), "GB_LIVEPLUS_SLEEPMODE_TURN_OFF");
	}

	public static String getLivePlusSleepModeWillTurnOff() {
		return Languages.getString(getCurrentLanguage(), "GB_LIVEPLUS_SLEEPMODE_WILL_TURN_OFF");
	}

	/**
	 * These keys come from LanguagesConstants rather than literals; the constant's value is both
	 * the document key and the key used for the default lookup.
	 */
	public static String getIAPSubscriptionConditions() {
		return getString(getCurrentLanguage(),LanguagesConstants.GB_IAP_LP_SUBSCRIPTION_CONDITIONS);
	}

	public static String getIAPRestoreInvalid() {
		return getString(getCurrentLanguage(),LanguagesConstants.GB_IAP_RESTORE_INVALID);
	}

	public static String getIAPRestoreFailed() {
		return getString(getCurrentLanguage(),LanguagesConstants.GB_IAP_RESTORE_FAILED);
	}

	public static String getIAPRestoreSuccess() {
		return getString(getCurrentLanguage(),LanguagesConstants.GB_IAP_RESTORE_SUCCESSFUL);
	}

	/**
	 * [USER_EMAIL] is replaced by userAccountEmail at every occurrence; the address must be
	 * non-null for String.replace.
	 */
	public static String getIAPRestoreLinkedAccount(String userAccountEmail) {
		return getString(getCurrentLanguage(),LanguagesConstants.GB_IAP_RESTORE_LINKED_ACCOUNT).replace("[USER_EMAIL]",userAccountEmail);
	}

	public static String getIAPRestoreAlreadySubscribed() {
		return getString(getCurrentLanguage(),LanguagesConstants.GB_IAP_RESTORE_ALREADY_SUBSCRIBER);
	}

	/**
	 * The three transfer and restore texts read keys whose constants end in _ANDROID, and each
	 * substitutes [USER_EMAIL] the same way.
	 */
	public static String getIAPTransferAccountCreation(String userEmail) {
		return getString(getCurrentLanguage(), LanguagesConstants.GB_IAP_TRANSFER_ACCOUNT_CREATION_ANDROID)
				.replace("[USER_EMAIL]", userEmail);
	}

	public static String getIAPRestoreAccountToAccount(String userEmail) {
		return getString(getCurrentLanguage(), LanguagesConstants.GB_IAP_RESTORE_ACCOUNT_TO_ACCOUNT_ANDROID)
				.replace("[USER_EMAIL]", userEmail);
	}

	public static String getIAPRestoreAnonymousToAccount(String userEmail) {
		return getString(getCurrentLanguage(), LanguagesConstants.GB_IAP_RESTORE_ANONYMOUS_TO_ACCOUNT_ANDROID)
				.replace("[USER_EMAIL]", userEmail);
	}

	/**
	 * The email field error and the map refresh, show-map and show-list labels read their keys
	 * from LanguagesConstants.
	 */
	public static String getFieldErrorEmail() {
		return getString(getCurrentLanguage(), LanguagesConstants.GB_FIELD_ERROR_EMAIL);
	}

	public static String getMapRefreshButton() {
		return getString(getCurrentLanguage(), LanguagesConstants.GB_MAP_REFRESHBUTTON);
	}

	public static String getMapShowMap() {
		return getString(getCurrentLanguage(), LanguagesConstants.GB_MAP_SHOW_MAP);
	}

	public static String getMapShowList() {
		return getString(getCurrentLanguage(), LanguagesConstants.GB_MAP_SHOW_LIST);
	}

	/**
	 * The comment privacy, terms and TOS texts come from LanguagesConstants; the placeholder and
	 * posted texts after them use literal keys.
	 */
	public static String getCommentPrivacy() {
		return getString(getCurrentLanguage(), LanguagesConstants.GBCOMMENT_PRIVACY);
	}

	public static String getCommentTerms() {
		return getString(getCurrentLanguage(), LanguagesConstants.GBCOMMENT_TERMS);
	}

	public static String getCommentTOS() {
		return getString(getCurrentLanguage(), LanguagesConstants.GBCOMMENT_TOS);
	}

	public static String getPostCommentPlaceholder() {
		return getString(getCurrentLanguage(), "GB_POSTCOMMENT_PLACEHOLDER");
	}

	/**
	 * COMMENTAIRE_23 is a differently prefixed literal key, but it follows the same fallback
	 * rules.
	 */
	public static String getCommentPosted() {
		return getString(getCurrentLanguage(), "COMMENTAIRE_23");
	}

	/**
	 * The report popup title, text, button, success, label and error are six separate constants,
	 * so each step of the report flow has its own text.
	 */
	public static String getCommentReportPopupText() {
		return getString(getCurrentLanguage(), LanguagesConstants.GBCOMMENT_REPORT_POPUP_TXT);
	}

	public static String getCommentReportPopupTitle() {
		return getString(getCurrentLanguage(), LanguagesConstants.GBCOMMENT_REPORT_POPUP_TITLE);
	}

	public static String getCommentReportPopupSuccess() {
		return getString(getCurrentLanguage(), LanguagesConstants.GBCOMMENT_REPORT_POPUP_SUCCESS);
	}

	public static String getCommentReportPopupReport() {
		return getString(getCurrentLanguage(), LanguagesConstants.GBCOMMENT_REPORT_POPUP_REPORT);
	}

	public static String getCommentReportLabel() {
		return getString(getCurrentLanguage(), LanguagesConstants.GBCOMMENT_REPORT_LABEL);
	}

	public static String getCommentReportError() {
		return getString(getCurrentLanguage(), LanguagesConstants.GBCOMMENT_REPORT_ERROR);
	}

	public static String getCommentsPostedOn() {
		return getString(getCurrentLanguage(), "GB_TXT_9");
	}

	/**
	 * CODE_COMMENT is the key for the comments title.
	 */
	public static String getCommentsTitle() {
		return getString(getCurrentLanguage(), "CODE_COMMENT");
	}

	public static String getFavorites() {
		return getString(getCurrentLanguage(), "GB_TXT_148");
	}

	public static String getFavoriteDeleted() {
		return getString(getCurrentLanguage(), "GB_TXT_368");
	}

	public static String getFileInCache() {
		return getString(getCurrentLanguage(), "GB_TXT_147");
	}

	public static String getRemoveFileOrFavorite() {
		return getString(getCurrentLanguage(), "GB_TXT_146");
	}

	/**
	 * The event date and time patterns are returned unfilled; the same-day and different-days
	 * variants are separate keys, so callers choose the pattern by comparing the dates.
	 */
	public static String getEventStartDatePattern() {
		return getString(getCurrentLanguage(), "GB_TXT_311");
	}

	public static String getEventStartDateAndTimePattern() {
		return getString(getCurrentLanguage(), "GB_TXT_312");
	}

	public static String getEventStartDayEndDay() {
		return getString(getCurrentLanguage(), "GB_TXT_434");
	}

	public static String getEventStartsEndsSameDayPattern() {
		return getString(getCurrentLanguage(), "GB_TXT_313");
	}

	public static String getEventStartsEndsDifferentDaysPattern() {
		return getString(getCurrentLanguage(), "GB_TXT_314");
	}

	public static String getFirstToComment() {
		return getString(getCurrentLanguage(), "GB_SETTINGS_17");
	}

	public static String getPageNotFound() {
		return getString(getCurrentLanguage(), "GB_TXT_337");
	}

	public static String getNoComments() {
		return getString(getCurrentLanguage(), "GB_TXT_336");
	}

	public static String getFromStartDateToEndDate() {
		return getString(getCurrentLanguage(), "GB_TXT_365");
	}

	public static String getNow() {
		return getString(getCurrentLanguage(), "GB_TXT_321");
	}

	/**
	 * The error and success titles read GB_SETTINGS_8 and GB_SETTINGS_7.
	 */
	public static String getErrorTitle() {
		return getString(getCurrentLanguage(), "GB_SETTINGS_8");
	}

	public static String getSuccessTitle() {
		return getString(getCurrentLanguage(), "GB_SETTINGS_7");
	}

	public static String getEventPeriodesPatternWithoutHour() {
		return getString(getCurrentLanguage(), "GB_TXT_338");
	}

	public static String getConfirm() {
		return getString(getCurrentLanguage(), "GB_TXT_199");
	}

	public static String getAllowUsersToContactMe() {
		return getString(getCurrentLanguage(), "GB_TXT_228");
	}

	public static String getContactRules() {
		return getString(getCurrentLanguage(), "GB_TXT_229");
	}

	/**
	 * The hour-range and at-hour patterns read keys 319 and 320 and come back unfilled like the
	 * date patterns.
	 */
	public static String getFromHourToHour() {
		return getString(getCurrentLanguage(), "GB_TXT_319");
	}

	public static String getAtHour() {
		return getString(getCurrentLanguage(), "GB_TXT_320");
	}

	public static String getRefineResults() {
		return getString(getCurrentLanguage(), "GB_TXT_316");
	}

	public static String getUserSearchApply() {
		return getString(getCurrentLanguage(), "GB_TXT_361");
	}

	public static String getUserSearchClear() {
		return getString(getCurrentLanguage(), "GB_TXT_364");
	}

	public static String getReturnToHomePage() {
		return getString(getCurrentLanguage(), "GB_TXT_583");
	}

	/**
	 * The form confirmation button reads GB_FORM_CONFIRM_BUTTON_TEXT, a different key from the
	 * confirmation text that getFormConfirmText reads.
	 */
	public static String getFormButtonConfirmText() {
		return getString(getCurrentLanguage(), "GB_FORM_CONFIRM_BUTTON_TEXT");
	}

	public static String getFormUserMaxAnswers() {
		return getString(getCurrentLanguage(), "GB_TXT_584");
	}

	public static String getInvalidUrl() {
		return getString(getCurrentLanguage(), "GB_TXT_326");
	}

	public static String getPdfreaderAppNotFound() {
		return getString(getCurrentLanguage(), "GB_PDFREADER_NOT_FOUND",
				"We didn\u2019t found any PDF reader installed on your device to open this file.");
	}

	/**
	 * The consent text and its update variant read GB_SETTINGS_CONSENT and
	 * GB_SETTINGS_CONSENT_UPDATE, which differ from the Profile V3 consent key.
	 */
	public static String getConsent() {
		return getString(getCurrentLanguage(), "GB_SETTINGS_CONSENT");
	}

	public static String getConsentUpdate() {
		return getString(getCurrentLanguage(), "GB_SETTINGS_CONSENT_UPDATE");
	}

	public static String getContactUsRatingPopup() {
		return getString(getCurrentLanguage(), "GB_TXT_424");
	}

	/**
	 * The notification category labels read keys 418 to 420, with the no-category label on the
	 * lowest number.
	 */
	public static String getNotifMessages() {
		return getString(getCurrentLanguage(), "GB_TXT_420");
	}

	public static String getNotifMedia() {
		return getString(getCurrentLanguage(), "GB_TXT_419");
	}

	public static String getNotifNoCategorie() {
		return getString(getCurrentLanguage(), "GB_TXT_418");
	}
}
