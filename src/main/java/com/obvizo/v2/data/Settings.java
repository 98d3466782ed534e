package com.obvizo.v2.data;

import android.graphics.Color;
import android.view.Gravity;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.settings.GBSettingsField;
import com.obvizo.v2.core.data.models.settings.GBSettingsIcon;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.users.data.GBApiUserHelper;
import com.obvizo.v2.core.data.models.GBIconImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.obvizo.v2.core.roots.BrowsingSettings.GBBrowsingModeType;
import com.obvizo.v2.data.SettingsConstants.ContentTemplateType;
import com.obvizo.v2.data.SettingsConstants.ModuleType;
import com.obvizo.v2.data.SettingsConstants.TemplateType;
import java.util.ArrayList;
import java.util.Arrays;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import java.util.List;
import com.obvizo.v2.core.data.models.settings.GBSettingsShadow;
import com.obvizo.v2.core.data.models.settings.GBSettingsShape;
import com.obvizo.v2.core.common.utils.GBCommerceSource;
import java.util.Locale;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.data.models.settings.GBSettingsEffectImage;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.data.SettingsConstants.LoyaltyRewardsTemplate;
import com.obvizo.v2.data.SettingsConstants.ScheduleFrequency;
import com.obvizo.v2.data.SettingsConstants.SeparatorType;
import com.obvizo.v2.data.SettingsConstants.Service;
import com.obvizo.v2.data.SettingsConstants.ThumbFormat;
import com.obvizo.v2.data.SettingsConstants.ThumbPosition;
import com.obvizo.gbuikit.styles.GBUIShape;
import com.obvizo.v2.core.data.models.settings.GBSettingsBackground;
import com.obvizo.v2.data.SettingsConstants.EffectImage;
import com.obvizo.v2.data.SettingsConstants.HorizontalAlign;
import com.obvizo.v2.data.SettingsConstants.VerticalAlign;
import com.obvizo.v2.data.SettingsConstants.VideoItem;
import com.obvizo.v2.core.data.models.GBLink;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.SettingsConstants.NavbarTitleType;
import com.obvizo.v2.data.SettingsConstants.PremiumStickerShape;
import com.obvizo.v2.data.SettingsConstants.RestrictedContentShape;
import com.obvizo.v2.data.SettingsConstants.StartExpandableMode;
import com.obvizo.v2.data.SettingsConstants.UserApiType;
import com.obvizo.v2.R;

/**
 * Static readers for the settings JSON. Most getters catch every exception, log it at verbose
 * level and return a fallback, so a missing field, a null node or a malformed value all end in the
 * fallback rather than an exception.
 */
public abstract class Settings {

	private static final String TAG = Settings.class.getSimpleName();
	/**
	 * Parsed settings root, null until the first getSettings call.
	 */
	private static JsonNode inMemorySettings;
	private static boolean useImages3x = false;

	public static boolean getBool(JsonNode node, String fieldName, boolean defaultValue) {
		try {

			// Jackson's get returns null for an absent field, so the asText call throws and the
			// catch returns the default. Only the exact text "1" is true; a JSON boolean reads as
			// "true" and so yields false.
			String toParse = node.get(fieldName).asText();
			// Empty string falls back to the default value
			if(toParse.length() == 0){
				return defaultValue;
			}else{
				return "1".equals(toParse);	
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Integer '"+fieldName+"' impossible to get, default is '"+defaultValue+"'");
			return defaultValue;
		}
	}

	public static float getFloat(JsonNode node, String fieldName, float defaultValue) {
		try {
			String toParse = node.get(fieldName).asText();
			if(toParse.length() == 0){
				return defaultValue;
			}else{
				// A non-numeric value throws NumberFormatException, which the catch turns into the
				// default.
				return Float.parseFloat(toParse);
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Float '"+fieldName+"' impossible to get, default is '"+defaultValue+"'");
			return defaultValue;
		}
	}
	
	public static int getColor(JsonNode node, String fieldName, int defaultColor) {
		try {
			String toParse = node.get(fieldName).asText();
			// "transparent" is handled before Color.parseColor, which only takes hex forms and a
			// fixed set of names; any other string it rejects ends in the catch.
			if ("transparent".equals(toParse)) {
				return Color.TRANSPARENT;
			}else if (toParse.length() == 0) {
				return defaultColor;
			} else {
				return Color.parseColor(toParse);
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Color '"+fieldName+"' impossible to get, default is '"+defaultColor+"'");
			return defaultColor;
		}
	}

	public static int getDimension(JsonNode node, String fieldName, int defaultValue, boolean displayDensity) {
		try {
			// When displayDensity is set, the default returned by getInt is scaled as well. The
			// catch branch returns the raw, unscaled default.
			int dimension = getInt(node, fieldName, defaultValue);
			if(displayDensity){
				// The cast truncates toward zero. For example, 10 at density 2.625 gives 26.25,
				// which becomes 26.
				int rate = (int) (GBApplication.getAppResources().getDisplayMetrics().density * dimension);
				return rate;
			}else{
				return dimension;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Dimension impossible to get "+fieldName);
			return defaultValue;
		}
	}

	public static int getCount(JsonNode node){
		try {
			// A null node ends in the catch and yields 0.
			return node.size();
		} catch (Exception e) {
			GBLog.v(TAG, "Impossible to count array");
			return 0;
		}
	}

	public static SettingsConstants.ButtonStyleV2 getButtonstyleV2(String buttonStyle){
		try {
			// Matching is exact and case-sensitive. A null style throws here and, like any unknown
			// style, yields SQUARE_ROUNDED.
			if(buttonStyle.contentEquals("square")){
				return SettingsConstants.ButtonStyleV2.SQUARE;
			}else if(buttonStyle.contentEquals("squarerounded")){
				return SettingsConstants.ButtonStyleV2.SQUARE_ROUNDED;
			}else if(buttonStyle.contentEquals("rounded")){
				return SettingsConstants.ButtonStyleV2.ROUNDED;
			}else{
				return SettingsConstants.ButtonStyleV2.SQUARE_ROUNDED;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Button style impossible to get "+buttonStyle);
			return SettingsConstants.ButtonStyleV2.SQUARE_ROUNDED;
		}
	}

	public static SettingsConstants.EffectImage getEffectImage(JsonNode node, String path){
		String effectImage = null;
		try {
			effectImage = getString(node, path, null);
			if(effectImage == null){
				return SettingsConstants.EffectImage.NONE;
			}
			if(effectImage.contentEquals("blur")){
				return SettingsConstants.EffectImage.BLUR;
			}else if(effectImage.contentEquals("gradient")){
				return SettingsConstants.EffectImage.GRADIENT;
			}else if(effectImage.contentEquals("opacity")){
				return SettingsConstants.EffectImage.OPACITY;
			}else{
				return SettingsConstants.EffectImage.NONE;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "effectImage impossible to get"+effectImage);
			return SettingsConstants.EffectImage.NONE;
		}
	}

	public static SettingsConstants.AdType getAdType(JsonNode node, String path){
		String adtype = null;
		try {
			adtype = getString(node, path, null);
			// Comparing from the constant side keeps a null adtype out of the catch; it falls
			// through to UNKNOWN.
			if("internal".equals(adtype)){
				return SettingsConstants.AdType.INTERNAL;
			}else if("admob".equals(adtype)){
				return SettingsConstants.AdType.ADMOB;
			}else if("dfp".equals(adtype)){
				return SettingsConstants.AdType.DFP;
			}else if("fbnativead".equals(adtype)){
				return SettingsConstants.AdType.FACEBOOK;
			}else {
				return SettingsConstants.AdType.UNKNOWN;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Ads type impossible to get "+adtype);
			return SettingsConstants.AdType.UNKNOWN;
		}
	}

	private static SettingsConstants.ContentTemplateType getContentTemplateType(JsonNode node, String path){
		String contentTemplateType = null;
		try {
			contentTemplateType = getString(node, path, null);
			// Article, maps and sound identifiers share the CLASSIC and BANNER constants, so the
			// result alone does not tell which family the template came from.
			if("GBArticleContentTemplateTypeClassic".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.CLASSIC;
			}else if("GBArticleContentTemplateTypeBanner".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.BANNER;
			}else if("GBArticleContentTemplateTypeBannerInfos".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.BANNER_INFOS;
			}else if("GBArticleContentTemplateTypeBannerNoNavBar".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.BANNER_NO_NAVBAR;
			}else if("GBMapsContentTemplateTypeClassic".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.CLASSIC;			
			}else if("GBMapsContentTemplateTypeHTML".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.HTML;
			}else if("GBSoundContentTemplateTypeBanner".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.BANNER;
			}else if("GBSoundContentTemplateTypeClassic".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.CLASSIC;
			}else if("GBSoundContentTemplateTypeClassicGrenadine".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.CLASSIC_GRENADINE;
			}else{
				return SettingsConstants.ContentTemplateType.UNKNOWN;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "ContentTemplate type impossible to get "+contentTemplateType);
			return SettingsConstants.ContentTemplateType.UNKNOWN;
		}
	}

	private static SettingsConstants.ContentTemplateType getEventContentTemplateType(JsonNode node, String path){
		String contentTemplateType = null;
		try {
			contentTemplateType = getString(node, path, null);
			if("GBEventContentTemplateTypeBanner".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.BANNER;
			}else if("GBEventContentTemplateTypeCover".equals(contentTemplateType)){
				return SettingsConstants.ContentTemplateType.COVER;
			}else{
				// Event templates fall back to CLASSIC, never UNKNOWN.
				return SettingsConstants.ContentTemplateType.CLASSIC;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "ContentTemplate type impossible to get "+contentTemplateType);
			return SettingsConstants.ContentTemplateType.CLASSIC;
		}
	}

	private static SettingsConstants.CategoryTemplate getCategoryTemplate(JsonNode node, String path, SettingsConstants.CategoryTemplate defaultTemplate){
		String categoryTemplate = null;
		try {
			categoryTemplate = getString(node, path, null);
						
			if("GBCategoriesTemplateTypeCircleBand".equals(categoryTemplate)){
				return SettingsConstants.CategoryTemplate.CIRCLEBAND;
			}else if("GBCategoriesTemplateTypeIconCircleBand".equals(categoryTemplate)){
				return SettingsConstants.CategoryTemplate.ICON_CIRCLEBAND;
			}else if("GBCategoriesTemplateTypeGhost".equals(categoryTemplate)){
				return SettingsConstants.CategoryTemplate.GHOST;
			}else if("GBCategoriesTemplateTypePager".equals(categoryTemplate)){
				return SettingsConstants.CategoryTemplate.PAGER;
			}else if("GBCategoriesTemplateTypeDropdown".equals(categoryTemplate)){
				return SettingsConstants.CategoryTemplate.DROPDOWN;
			}else if("GBCategoriesTemplateTypeTags".equals(categoryTemplate)){
				return SettingsConstants.CategoryTemplate.TAGS;
			}else if("GBCategoriesTemplateTypeLabels".equals(categoryTemplate)){
				return SettingsConstants.CategoryTemplate.LABELS;
			}else{
				return defaultTemplate;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Category template impossible to get "+categoryTemplate);
			return defaultTemplate;
		}
	}

	private static SettingsConstants.FormsFieldType getFormsFieldType(JsonNode node, String path){
		String type = null;
		try {
			type = getString(node, path, null);

			// If getString returns null, contentEquals throws and the catch yields UNKNOWN, the
			// same result as an unrecognized type.
			if(type.contentEquals("GBFieldSingleLine")){
				return SettingsConstants.FormsFieldType.SINGLE_LINE;
			}else if(type.contentEquals("GBFieldNumber")){
				return SettingsConstants.FormsFieldType.NUMBER;
			}else if(type.contentEquals("GBFieldParagraph")){
				return SettingsConstants.FormsFieldType.PARAGRAPH;
			}else if(type.contentEquals("GBFieldRadio")){
				return SettingsConstants.FormsFieldType.RADIO;
			}else if(type.contentEquals("GBFieldCheckboxes")){
				return SettingsConstants.FormsFieldType.CHECKBOXES;
			}else if(type.contentEquals("GBFieldDropdown")){
				return SettingsConstants.FormsFieldType.DROPDOWN;
			}else if(type.contentEquals("GBFieldName")){
				return SettingsConstants.FormsFieldType.NAME;
			}else if(type.contentEquals("GBFieldAddress")){
				return SettingsConstants.FormsFieldType.ADDRESS;
			}else if(type.contentEquals("GBFieldDate")){
				return SettingsConstants.FormsFieldType.DATE;
			}else if(type.contentEquals("GBFieldTime")){
				return SettingsConstants.FormsFieldType.TIME;
			}else if(type.contentEquals("GBFieldMail")){
				return SettingsConstants.FormsFieldType.MAIL;
			}else if(type.contentEquals("GBFieldPhone")){
				return SettingsConstants.FormsFieldType.PHONE;
			}else if(type.contentEquals("GBFieldWebsite")){
				return SettingsConstants.FormsFieldType.WEBSITE;
			}else if(type.contentEquals("GBFieldPrice")){
				return SettingsConstants.FormsFieldType.PRICE;
			}else if(type.contentEquals("GBFieldSectionBreak")){
				return SettingsConstants.FormsFieldType.SECTIONBREAK;
			}else if(type.contentEquals("GBFieldFiles")){
				return SettingsConstants.FormsFieldType.FILES;
			}else{
				return SettingsConstants.FormsFieldType.UNKNOWN;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "FormsFieldType impossible to get"+type);
			return SettingsConstants.FormsFieldType.UNKNOWN;
		}
	}

	private static SettingsConstants.FormsConfirmationType getFormsConfirmationType(JsonNode node, String path){
		String  confirmationType = null;
		try {
			confirmationType = getString(node, path, null);
			// If getString returns null, the catch path yields POPUP. Any other unrecognized value
			// yields NONE.
			if(confirmationType.contentEquals("popup")){
				return SettingsConstants.FormsConfirmationType.POPUP;
			}else if(confirmationType.contentEquals("preview")){
				return SettingsConstants.FormsConfirmationType.PREVIEW;
			}else{
				return SettingsConstants.FormsConfirmationType.NONE;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "FormsConfirmationType impossible to get : "+confirmationType);
			return SettingsConstants.FormsConfirmationType.POPUP;
		}
	}

	private static SettingsConstants.FormsFieldFileType getFormsFieldFileType(JsonNode node, String path){
		String fileType = null;
		try {
			fileType = getString(node, path, null);
			// Anything that is not "video" or "pdf", null included, is treated as PHOTO.
			if(fileType.contentEquals("video")){
				return SettingsConstants.FormsFieldFileType.VIDEO;
			}else if(fileType.contentEquals("pdf")){
				return SettingsConstants.FormsFieldFileType.PDF;
			}else{
				return SettingsConstants.FormsFieldFileType.PHOTO;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "FormsFieldType impossible to get"+fileType);
			return SettingsConstants.FormsFieldFileType.PHOTO;
		}
	}

	private static SettingsConstants.ExpandableMode getExpandableMode(JsonNode node, String path){
		try {
			// -1 marks a value that is not an integer, so the string form is tried next. A stored
			// -1 also takes the string path.
			int m = getInt(node, path, -1);
			if(m != -1){
				switch (m) {
				case 0:
					return SettingsConstants.ExpandableMode.OPENING_ONE_CLOSES_NONE;
				case 1:
					return SettingsConstants.ExpandableMode.OPENING_ONE_CLOSE_OTHERS;
				case 2:
					return SettingsConstants.ExpandableMode.OPENING_ONE_OPENS_ALL;
				default:
					// Integers outside 0..2 fall back to OPENING_ONE_CLOSE_OTHERS.
					return SettingsConstants.ExpandableMode.OPENING_ONE_CLOSE_OTHERS;
				}
			}else{
				// The "first" default matches neither branch, so an absent value ends in
				// OPENING_ONE_CLOSE_OTHERS.
				String expandable = getString(node, path, "first");
				if(expandable.contentEquals("normal")){
					return SettingsConstants.ExpandableMode.OPENING_ONE_CLOSES_NONE;
				}else if(expandable.contentEquals("none")){
					// The string "none" maps to OPENING_ONE_OPENS_ALL, not to
					// OPENING_ONE_CLOSES_NONE.
					return SettingsConstants.ExpandableMode.OPENING_ONE_OPENS_ALL;
				}else{
					return SettingsConstants.ExpandableMode.OPENING_ONE_CLOSE_OTHERS;
				}
			}
		} catch (Exception e) {
			GBLog.v(TAG, "expandableMode impossible to get");
			return SettingsConstants.ExpandableMode.OPENING_ONE_CLOSE_OTHERS;
		}
	}

	public static SettingsConstants.BulletDisplayType getEventBulletDisplay(JsonNode node, String path){
		String bulletDisplay = null;
		try {
			bulletDisplay = getString(node, path, "startDate");
			if(bulletDisplay.contentEquals("startDate")){
				return SettingsConstants.BulletDisplayType.START_DATE;
			}else if(bulletDisplay.contentEquals("currentDate")){
				return SettingsConstants.BulletDisplayType.CURRENT_DATE;
			}else if(bulletDisplay.contentEquals("nowMention")){
				return SettingsConstants.BulletDisplayType.NOW_MENTION;
			}else if(bulletDisplay.contentEquals("hour")){
				return SettingsConstants.BulletDisplayType.HOUR;
			}else{
				return SettingsConstants.BulletDisplayType.START_DATE;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "effectImage impossible to get"+bulletDisplay);
			return SettingsConstants.BulletDisplayType.START_DATE;
		}
	}

	/**
	 * textAlign must be non-null; nothing here catches. The value is split at the first underscore
	 * as vertical_horizontal. For example, "bottom_right" gives BOTTOM|RIGHT and "center_center"
	 * gives CENTER_VERTICAL|CENTER_HORIZONTAL. A value without an underscore, such as "center",
	 * gives TOP|LEFT.
	 */
	private static  int getContentAlignGravity(String textAlign, int defaultValue){

		String vertical = "top";
		String horizontal = "left";

		if (textAlign.contains("_")) {
			vertical = textAlign.substring(0, textAlign.indexOf("_"));
			horizontal = textAlign.substring(textAlign.indexOf("_") + 1);
		}

		int horizontalGravity = Gravity.LEFT;
		switch (horizontal) {
		case "center":
			horizontalGravity = Gravity.CENTER_HORIZONTAL;
			break;
		case "right":
			horizontalGravity = Gravity.RIGHT;
			break;
		case "left":
		default:
			horizontalGravity = Gravity.LEFT;
			break;
		}

		int verticalGravity = Gravity.TOP;
		switch (vertical) {
		case "center":
			verticalGravity = Gravity.CENTER_VERTICAL;
			break;
		case "bottom":
			verticalGravity = Gravity.BOTTOM;
			break;
		case "top":
		default:
			verticalGravity = Gravity.TOP;
			break;
		}

		return horizontalGravity | verticalGravity;
	}

	/**
	 * The vertical setting uses "middle", while the horizontal one uses "center". Matching is
	 * case-sensitive, and anything else returns defaultValue.
	 */
	public static int convertVerticalSettingsAlignToGravity(String align, int defaultValue){
		if(Utils.isStringNonNull(align)){
			switch (align) {
			case "bottom":
				return Gravity.BOTTOM;

			case "middle":
				return Gravity.CENTER_VERTICAL;

			case "top":
				return Gravity.TOP;
			default:
				return defaultValue;
			}
		}else{
			return defaultValue;
		}
	}

	public static int convertHorizontalSettingsAlignToGravity(String align, int defaultValue){
		if(Utils.isStringNonNull(align)){
			switch (align) {
			case "left":
				return Gravity.LEFT;

			case "center":
				return Gravity.CENTER_HORIZONTAL;

			case "right":
				return Gravity.RIGHT;
			default:
				return defaultValue;
			}
		}else{
			return defaultValue;
		}
	}

	/**
	 * Settings number days 1 (Monday) to 7 (Sunday), while Calendar numbers Sunday as 1. So "1"
	 * maps to Calendar.MONDAY (2) and "7" maps to Calendar.SUNDAY (1). 0 matches no Calendar day
	 * and stands for an invalid or absent value.
	 */
	private static int converToCalendarDayweek(String cssDayWeek){
		if(!Utils.isStringValid(cssDayWeek)){
			return 0;
		}
		switch (cssDayWeek) {
		case "1":
			return Calendar.MONDAY;
		case "2":
			return Calendar.TUESDAY;
		case "3":
			return Calendar.WEDNESDAY;
		case "4":
			return Calendar.THURSDAY;
		case "5":
			return Calendar.FRIDAY;
		case "6":
			return Calendar.SATURDAY;
		case "7":
			return Calendar.SUNDAY;
		default:
			return 0;
		}
	}

	public static String getBaseUrl(){
		return getString(getSettings(), "baseUrl", null);
	}

	public static JsonNode getDefaultfontNode(){
		return getObject(getSettings(), "defaultFont");
	}

	private static JsonNode getEngineConfig(){
		return getObject(getSettings(), "engineConfig");
	}
	public static JsonNode getEngineConfigApiBaseUrl(){
		return getObject(getEngineConfig(), "apiBaseUrl");
	}
	public static String getEngineConfigApiBaseUrlStatusBaseUrl(){
		return getString(getEngineConfigApiBaseUrl(),
				"statusApiBaseUrl", 
				"https://status.ww-api.com");
	}


	/**
	 * Return the contentApiBaseUrl of the engine config.
	 * @return contentApiBaseUrl, or the content source base url when it is missing
	 */
	public static String getEngineConfigApiBaseUrlContentApiBaseUrl(){
		// The fallback is computed on every call, even when contentApiBaseUrl is present.
		return getString(getEngineConfigApiBaseUrl(),
				"contentApiBaseUrl", 
				getGbsettingsContentsourceBaseurl());
	}

	public static String getDisabledimageImageurl(){
		return getImage3x(getDisabledimage());
	}
	private static JsonNode getDisabledimage(){
		return getObject(getSettings(), "disabledImage");
	}

	// Returns the id of the first chat section, or null if none
	public static String getChatSectionId(){
		JsonNode sections = getGbsettingsSections();
		String chatSectionId = null;
		if(sections == null){
			return null;
		}
		// The search stops at the first match in the field order of the sections object. Later
		// chat sections are ignored.
		Iterator<String> it = sections.fieldNames();
		while(it.hasNext() && !Utils.isStringValid(chatSectionId)){
			String sectionId = it.next();
			if(getGbsettingsSectionsType(sectionId) == SettingsConstants.ModuleType.CHAT){
				chatSectionId = sectionId;
			}
		}
		return chatSectionId;
	}

	// Returns the id of the first couponing section, or null if none
	public static String getCouponingSectionId(){
		JsonNode sections = getGbsettingsSections();
		String couponingSectionId = null;
		if(sections == null){
			return null;
		}
		Iterator<String> it = sections.fieldNames();
		while(it.hasNext() && !Utils.isStringValid(couponingSectionId)){
			String sectionId = it.next();
			if(getGbsettingsSectionsType(sectionId) == SettingsConstants.ModuleType.COUPONING){
				couponingSectionId = sectionId;
			}
		}
		return couponingSectionId;
	}

	// Returns the id of the first commerce section showing the given collection, or null if none
	public static String getCommerceSectionId(String collectionId){
		JsonNode sections = getGbsettingsSections();
		String commerceSectionId = null;
		if(sections == null){
			return null;
		}
		Iterator<String> it = sections.fieldNames();
		while(it.hasNext() && !Utils.isStringValid(commerceSectionId)){
			String sectionId = it.next();
			if(getGbsettingsSectionsType(sectionId) == SettingsConstants.ModuleType.COMMERCE
					&& collectionId.equals(String.valueOf(getGbsettingsSectionsCommercesource(sectionId).getCollectionId()))){
				commerceSectionId = sectionId;
			}
		}
		return commerceSectionId;
	}

	// Section circle settings, falling back to the global ones
	private static JsonNode getCircleObjectForSection(String sectionId){
		// The section lookup runs twice when it is non-null.
		return getGbsettingsSectionsCategoriesCircle(sectionId) != null ? getGbsettingsSectionsCategoriesCircle(sectionId)
				: getGbsettingsCategoriesCircle();
	}

	/**
	 * Return a set of string values from any key of the JSON.
	 * Object and array values under the key "key" are discarded.
	 * 
	 * @param treeNode the JSON tree to scan
	 * @param key the JSON key to extract values
	 * @return the set of different values extracted.
	 */
	public static Set<String> getArrayStringValuesFromJson(JsonNode treeNode, String key){
		Set values = new HashSet();
		// The parser walks the whole tree, so matching keys are picked up at any depth. The set
		// removes duplicates: {"k":["a","b","a"]} gives {"a","b"}.
		JsonParser root = treeNode.traverse();

		try{
			// Loop until a token equal "key"
			JsonToken token;
			while((token = root.nextValue()) != null) {

				if(key.equals(root.getCurrentName())){  // Key detected
					// Loop and retrieve all tokens until end of object of end of array is reached
					token = root.nextToken();
					while((token != JsonToken.END_OBJECT) && (token != JsonToken.END_ARRAY)){
						String value = root.getValueAsString();
						if(value != null){   // Discard all object/array values...
							values.add(value);
						}
						token = root.nextToken();
					}
				}
			}
		}catch(Exception e){
			// On a parse error, the values gathered so far are still returned.
			GBLog.e(TAG, "Problem retrieving items for JSON",e);
		}
		return values;
	}

	/**
	 * Walks arrays and objects recursively. A null json ends in the catch and returns an empty
	 * set.
	 */
	public static Set getFocalPointImageIdsFromJson(JsonNode json){
		Set values = new HashSet();
		try{
			if(json.isArray()){
				for(JsonNode field : json){
					values.addAll(getFocalPointImageIdsFromJson(field));
				}
			}else if(json.isObject()){
				Iterator<String> it = json.fieldNames();
				while(it.hasNext()){
					String fieldkey = it.next();
					JsonNode fieldvalue = json.get(fieldkey);
					if(fieldkey.contentEquals("imageId")){
						// textValue is null for non-text nodes, so a numeric imageId adds null to
						// the set. The value under imageId is never searched further.
						values.add(fieldvalue.textValue());
					}else{
						// Scalars under other keys are skipped; only containers are searched.
						if(!fieldvalue.isValueNode()){
							values.addAll(getFocalPointImageIdsFromJson(fieldvalue));
						}
					}
				}
			}
		}catch(Exception e){
			GBLog.e(TAG, "Problem retrieving items for JSON",e);
		}
		return values;
	}

	public static GBSettingsField gbSettingsLoginSignUpDropdown(){
		// A login/sign-up dropdown node takes precedence over the shared design-component one.
		JsonNode jlogin = getObject(getGbsettingsLoginSignUp(), "dropdown");
		if(jlogin == null){
			// Fall back to the design components dropdown
			jlogin = getGbsettingsDesignComponentsDropdownNode();
		}
		return new GBSettingsField(jlogin);
	}

	public static GBSettingsIcon getGBSettingsIcon(String name){
		return new GBSettingsIcon(getObject(getGBSettingsIcons(), name));
	}


/*
 * Static accessors over the settings JSON. Each getter walks its key path from getSettings() again
 * on every call, and nothing is cached in this class. The last argument of each read is the value
 * used for that key when it is unset.
 */

    /**
     * An explicit disableIframeManagement value in the section always wins. When it is absent, the
     * default is true only for sections whose service name is "airtable".
     */
    public static boolean getGBSettingsSectionsDisableiframemanagement(final String sectionName) {
        final String serviceName = getGbsettingsSectionsServiceName(sectionName);
        return getBool(getGbsettingsSections(sectionName), "disableIframeManagement", Utils.isStringValid(serviceName) && serviceName.equals("airtable"));
    }

    private static JsonNode getGBSettingsIcons() {
        return getObject(getGbsettings(), "icons");
    }

    public static JsonNode getGbsettings() {
        return getObject(getSettings(), "gbsettings");
    }

    /**
     * 15 is used when adRefreshTime is unset.
     */
    public static int getGbsettingsAdRefreshTime() {
        return getInt(getGbsettings(), "adRefreshTime", 15);
    }

    private static JsonNode getGbsettingsAds() {
        return getObject(getGbsettings(), "ads");
    }

    public static JsonNode getGbsettingsAdsExternal() {
        return getObject(getGbsettingsAds(), "external");
    }

    public static JsonNode getGbsettingsAdsExternalAdnetworktype(String adNetworkType) {
        return getObject(getGbsettingsAdsExternal(), adNetworkType);
    }

    public static JsonNode getGbsettingsAdsStrategy() {
        return getObject(getGbsettingsAds(), "strategy");
    }

    public static int getGbsettingsAdsStrategyCount() {
        return getCount(getGbsettingsAdsStrategy());
    }

    public static String getGbsettingsArticlehtmltemplate() {
        return getString(getGbsettings(), "articleHtmlTemplate", null);
    }

    public static String getGbsettingsArticleinfoscontenttype() {
        return getString(getGbsettings(), "articleInfosContentType", null);
    }

    public static String getGbsettingsAttaginfositeid() {
        return getString(getGbsettings(), "aTTagInfoSiteId", null);
    }

    public static String getGbsettingsAttaginfosubdomain() {
        return getString(getGbsettings(), "aTTagInfoSubDomain", null);
    }

    // A transparent background falls back to white
    public static int getGbsettingsBackgroundcolor() {
        // -1 is 0xFFFFFFFF, opaque white. Only a value exactly equal to Color.TRANSPARENT (0) is
        // replaced, so partly transparent colours pass through unchanged.
        int defaultColor = getColor(getGbsettings(), "backgroundColor", -1);
        if(defaultColor == Color.TRANSPARENT) {
            defaultColor = -1;
        }
        return defaultColor;
    }

    public static JsonNode getGbsettingsBeacon() {
        return getObject(getGbsettings(), "beacon");
    }

    public static boolean getGbsettingsBeaconDisabled() {
        return getBool(getGbsettingsBeacon(), "disabled", false);
    }


    private static JsonNode getGbsettingsButton() {
        return getObject(getGbsettings(), "buttons");
    }

    private static GBSettingsButton getGbsettingsButtonLevel1() {
        return new GBSettingsButton(getObject(getGbsettingsButton(), "level1"));
    }

    private static GBSettingsButton getGbsettingsButtonLevel2() {
        return new GBSettingsButton(getObject(getGbsettingsButton(), "level2"));
    }

    private static GBSettingsButton getGbsettingsButtonLevel3() {
        return new GBSettingsButton(getObject(getGbsettingsButton(), "level3"));
    }

    /**
     * Only levels 1 to 3 read settings. Any other level, including 0 or a negative value, gets a
     * default-constructed GBSettingsButton. Each call builds a new instance.
     */
    public static GBSettingsButton getGbsettingsButtonLevelObject(int level){
        switch (level) {
            case 1:
                return getGbsettingsButtonLevel1();

            case 2:
                return getGbsettingsButtonLevel2();

            case 3:
                return getGbsettingsButtonLevel3();

            default:
                return new GBSettingsButton();
        }
    }

    /**
     * Maps buttonStyle to the enum. Any name not listed lands in the default branch, which shares
     * the SQUARE_ROUNDED_NORMAL result.
     */
    public static SettingsConstants.ButtonStyle getGbsettingsButtonstyle() {
        String style = null;
        try {
            style = getString(getGbsettings(), "buttonStyle", "squarerounded_normal");
            switch (style) {
                default:
                case "squarerounded_normal":
                    return SettingsConstants.ButtonStyle.SQUARE_ROUNDED_NORMAL;

                case "square_normal":
                    return SettingsConstants.ButtonStyle.SQUARE_NORMAL;

                case "rounded_normal":
                    return SettingsConstants.ButtonStyle.ROUNDED_NORMAL;

                case "square_light":
                    return SettingsConstants.ButtonStyle.SQUARE_LIGHT;

                case "squarerounded_light":
                    return SettingsConstants.ButtonStyle.SQUARE_ROUNDED_LIGHT;

                case "rounded_light":
                    return SettingsConstants.ButtonStyle.ROUNDED_LIGHT;
            }
        } catch (Exception e) {
            // If getString yields null, switching on it throws NullPointerException. This catch
            // logs the failure, and the method still returns the same default below.
            GBLog.v(TAG, "Button style impossible to get " + style);
        }
        return SettingsConstants.ButtonStyle.SQUARE_ROUNDED_NORMAL;
    }


    private static JsonNode getGbsettingsCategories() {
        return getObject(getGbsettings(), "categories");
    }

    private static JsonNode getGbsettingsCategoriesCircle() {
        return getObject(getGbsettingsCategories(), "circle");
    }

    /**
     * Circle titles default to white (-1) when the font node sets no colour.
     */
    public static GBSettingsFont getGbsettingsCategoriesCircleTitlefont() {
        return GBSettingsFont.Builder(getGbsettingsCategoriesCircleTitlefontNode())
                .setDefaultColor(-1)
                .build();
    }

    private static JsonNode getGbsettingsCategoriesCircleTitlefontNode() {
        return getObject(getGbsettingsCategoriesCircle(), "titleFont");
    }


    private static JsonNode getGbsettingsCategoriesDropdown() {
        return getObject(getGbsettingsCategories(), "dropdown");
    }

    private static int getGbsettingsCategoriesDropdownBackgroundcolor() {
        // Dropdown background defaults to black at opacity 1, which is fully opaque.
        return getColor(getGbsettingsCategoriesDropdown(), "backgroundColor", Color.BLACK);
    }

    private static float getGbsettingsCategoriesDropdownOpacity() {
        return getFloat(getGbsettingsCategoriesDropdown(), "backgroundOpacity", 1);
    }

    /**
     * Dropdown titles default to white (-1) at size 15 when the font node leaves colour and size
     * unset.
     */
    private static GBSettingsFont getGbsettingsCategoriesDropdownTitlefont() {
        return GBSettingsFont.Builder(getGbsettingsCategoriesDropdownTitlefontNode())
                .setDefaultColor(-1)
                .setDefaultSize(15)
                .build();
    }

    private static JsonNode getGbsettingsCategoriesDropdownTitlefontNode() {
        return getObject(getGbsettingsCategoriesDropdown(), "titleFont");
    }

    private static int getGbsettingsCategoriesDropdownTitleselectedcolor() {
        // Selected dropdown titles default to white, which contrasts with the black default
        // background.
        return getColor(getGbsettingsCategoriesDropdown(), "titleSelectedColor", Color.WHITE);
    }

    private static JsonNode getGbsettingsCategoriesIconcircle() {
        return getObject(getGbsettingsCategories(), "iconCircle");
    }

    private static int getGbsettingsCategoriesIconcircleBackgroundcolor() {
        // Icon-circle colours default to Color.TRANSPARENT when unset, unlike the label and tag
        // colours, which default to black.
        return getColor(getGbsettingsCategoriesIconcircle(), "backgroundColor", Color.TRANSPARENT);
    }

    private static int getGbsettingsCategoriesIconcircleNormaliconcolor() {
        return getColor(getGbsettingsCategoriesIconcircle(), "normalIconColor", Color.TRANSPARENT);
    }

    private static int getGbsettingsCategoriesIconcircleSelectediconcolor() {
        return getColor(getGbsettingsCategoriesIconcircle(), "selectedIconColor", Color.TRANSPARENT);
    }

    private static String getGbsettingsCategoriesIconcircleTitle() {
        return getString(getGbsettingsCategoriesIconcircle(), "title", "");
    }

    /**
     * Icon-circle titles use the same white (-1) default colour as the circle template.
     */
    private static GBSettingsFont getGbsettingsCategoriesIconcircleTitlefont() {
        return GBSettingsFont.Builder(getGbsettingsCategoriesIconcircleTitlefontNode())
                .setDefaultColor(-1)
                .build();
    }

    private static JsonNode getGbsettingsCategoriesIconcircleTitlefontNode() {
        return getObject(getGbsettingsCategoriesIconcircle(), "titleFont");
    }

    private static JsonNode getGbsettingsCategoriesLabels() {
        return getObject(getGbsettingsCategories(), "labels");
    }

    private static JsonNode getGbsettingsCategoriesLabelsBackground() {
        return getObject(getGbsettingsCategoriesLabels(), "background");
    }

    public static int getGbsettingsCategoriesLabelsBackgroundColor() {
        return getColor(getGbsettingsCategoriesLabelsBackground(), "color", Color.BLACK);
    }

    private static JsonNode getGbsettingsCategoriesLabelsCell() {
        return getObject(getGbsettingsCategoriesLabels(), "cell");
    }

    public static int getGbsettingsCategoriesLabelsCellSelectedBorderColor() {
        return getColor(getGbsettingsCategoriesLabelsCell(), "selectedBorderColor", Color.BLACK);
    }

    public static int getGbsettingsCategoriesLabelsCellSelectedTitleColor() {
        return getColor(getGbsettingsCategoriesLabelsCell(), "selectedTitleColor", Color.BLACK);
    }

    public static GBSettingsFont getGbsettingsCategoriesLabelsCellTitleFont(){
        return new GBSettingsFont(getObject(getGbsettingsCategoriesLabelsCell(), "titleFont"));
    }

    private static SettingsConstants.NavbarTitleType getGbsettingsCategoriesNavbartitle() {
        // A missing navBarTitle defaults to LOGO_CATEGORIES.
        return getNavbarTitleType(getGbsettingsCategories(), "navBarTitle", SettingsConstants.NavbarTitleType.LOGO_CATEGORIES);
    }

    private static JsonNode getGbsettingsCategoriesPager() {
        return getObject(getGbsettingsCategories(), "pager");
    }

    /**
     * Without its own backgroundColor, the pager takes the navbar background colour, so changing
     * the navbar colour also changes an unset pager.
     */
    private static int getGbsettingsCategoriesPagerBackgroundcolor() {
        return getColor(getGbsettingsCategoriesPager(), "backgroundColor", getGbsettingsNavbarBackgroundcolor());
    }

    /**
     * The same fallback applies to opacity: when backgroundOpacity is absent, the navbar opacity
     * is used.
     */
    private static float getGbsettingsCategoriesPagerBackgroundopacity() {
        return getFloat(getGbsettingsCategoriesPager(), "backgroundOpacity", getGbsettingsNavbarOpacity());
    }

    private static int getGbsettingsCategoriesPagerOncolor() {
        // The pager on-colour defaults to white (-1).
        return getColor(getGbsettingsCategoriesPager(), "onColor", -1);
    }

    private static JsonNode getGbsettingsCategoriesTags() {
        return getObject(getGbsettingsCategories(), "tags");
    }

    private static JsonNode getGbsettingsCategoriesTagsBackground() {
        return getObject(getGbsettingsCategoriesTags(), "background");
    }

    public static int getGbsettingsCategoriesTagsBackgroundcolor() {
        return getColor(getGbsettingsCategoriesTagsBackground(), "color", Color.BLACK);
    }

    private static JsonNode getGbsettingsCategoriesTagsCell() {
        return getObject(getGbsettingsCategoriesTags(), "cell");
    }

    public static JsonNode getGbsettingsCategoriesTagsCellBackground() {
        return getObject(getGbsettingsCategoriesTagsCell(), "background");
    }

    public static int getGbsettingsCategoriesTagsCellBackgroundColor() {
        return getColor(getGbsettingsCategoriesTagsCellBackground(), "color", Color.BLACK);
    }

    public static int getGbsettingsCategoriesTagsCellBorderColor() {
        return getColor(getGbsettingsCategoriesTagsCell(), "borderColor", Color.BLACK);
    }

    public static int getGbsettingsCategoriesTagsCellSelectedBackgroundColor(){
        return getColor(getGbsettingsSectionsCategoriesTagsCellSelectedBackground(), "color", Color.BLACK);

    }

    public static int getGbsettingsCategoriesTagsCellSelectedBorderColor() {
        return getColor(getGbsettingsCategoriesTagsCell(), "selectedBorderColor", Color.BLACK);
    }

    public static int getGbsettingsCategoriesTagsCellSelectedTitleColor() {
        return getColor(getGbsettingsCategoriesTagsCell(), "selectedTitleColor", Color.BLACK);
    }

    public static GBSettingsFont getGbsettingsCategoriesTagsCellTitleFont(){
        return new GBSettingsFont(getObject(getGbsettingsCategoriesTagsCell(), "titleFont"));
    }

    private static SettingsConstants.CategoryTemplate getGbsettingsCategoriesTemplate() {
        // A missing template defaults to CIRCLEBAND.
        return getCategoryTemplate(getGbsettingsCategories(), "template", SettingsConstants.CategoryTemplate.CIRCLEBAND);
    }

    public static boolean getGbsettingsChatpushenabled() {
        // Chat push is on unless chatPushEnabled is explicitly false. Most other flags here
        // default to false.
        return getBool(getGbsettings(), "chatPushEnabled", true);
    }

    private static JsonNode getGbsettingsComments() {
        return getObject(getGbsettings(), "comments");
    }

    private static JsonNode getGbsettingsCommentsAuthorfontNode() {
        return getObject(getGbsettingsComments(), "authorFont");
    }

    private static JsonNode getGbsettingsCommentsDatefontNode() {
        return getObject(getGbsettingsComments(), "dateFont");
    }

    public static int getGbsettingsCommentsListbackgroundcolor() {
        return getColor(getGbsettingsComments(), "listBackgroundColor", Color.TRANSPARENT);
    }

    public static float getGbsettingsCommentsListbackgroundopacity() {
        // An unset list opacity gives 1, fully opaque, so only the colour decides the look.
        return getFloat(getGbsettingsComments(), "listBackgroundOpacity", 1f);
    }

    public static int getGbsettingsCommentsPostbarbackgroundcolor() {
        // Post bar background defaults to white (-1), with black icons from the getter below.
        return getColor(getGbsettingsComments(), "postBarBackgroundColor", -1);
    }

    public static int getGbsettingsCommentsPostbariconcolor() {
        return getColor(getGbsettingsComments(), "postBarIconColor", Color.BLACK);
    }

    public static boolean getGbsettingsCommentsShowthumb() {
        return getBool(getGbsettingsComments(), "showThumb", false);
    }

    private static JsonNode getGbsettingsCommentsTextfontNode() {
        return getObject(getGbsettingsComments(), "textFont");
    }

    private static JsonNode getGbsettingsCompilation() {
        return getObject(getGbsettings(), "compilation");
    }

    private static JsonNode getGbsettingsCompilationGeoloc() {
        return getObject(getGbsettingsCompilation(), "geoloc");
    }

    public static String getGbsettingsCompilationGeolocMessage() {
        return getString(getGbsettingsCompilationGeoloc(), "message", null);
    }

    private static JsonNode getGbsettingsCompilationSharing() {
        return getObject(getGbsettingsCompilation(), "sharing");
    }

    public static boolean getGbsettingsCompilationSharingAuthdisabled() {
        return getBool(getGbsettingsCompilationSharing(), "authDisabled", false);
    }

    public static JsonNode getGbsettingsConsent(){
        return getObject(getGbsettings(), "consent");
    }
    public static String getGbsettingsConsentAppId(){
        // Unlike most string getters here, this one gives an empty string rather than null when
        // consentAppId is missing.
        return  getString(getGbsettingsConsent(), "consentAppId", "");
    }

    /**
     * contentSource is read from the root settings, not from the gbsettings node that the
     * surrounding getters use.
     */
    private static JsonNode getGbsettingsContentsource() {
        return getObject(getSettings(), "contentSource");
    }

    public static String getGbsettingsContentsourceBaseurl() {
        JsonNode json = getGbsettingsContentsource();
        String baseUrl = CommonConstants.BASE_URL;
        String defaultUrl = "";
        if (!baseUrl.startsWith("http")) {
            defaultUrl = "https://";
        }
        defaultUrl += baseUrl;
        return getString(json, "baseUrl", defaultUrl);
    }

    public static String getGbsettingsCountlyapihost() {
        return getString(getGbsettings(), "countlyapihost", null);
    }

    public static String getGbsettingsCountlyappkey() {
        return getString(getGbsettings(), "countlyappkey", null);
    }

    public static String getGbsettingsCustomcss() {
        return getString(getGbsettings(), "customCss", null);
    }

    private static JsonNode getGbsettingsDatelocalisation() {
        return getObject(getGbsettings(), "dateLocalisation");
    }

    /**
     * Each date format falls back to the matching string from Languages when dateLocalisation does
     * not set it. The same pattern applies to formatTxt1 through formatTxt9 and to locale.
     */
    public static String getGbsettingsDatelocalisationFormathour() {
        return getString(getGbsettingsDatelocalisation(), "formatHour", Languages.getGB_DATEHOUR());
    }

    public static String getGbsettingsDatelocalisationFormattxt1() {
        return getString(getGbsettingsDatelocalisation(), "formatTxt1", Languages.getGB_DATETXT1());
    }

    public static String getGbsettingsDatelocalisationFormattxt2() {
        return getString(getGbsettingsDatelocalisation(), "formatTxt2", Languages.getGB_DATETXT2());
    }

    public static String getGbsettingsDatelocalisationFormattxt3() {
        return getString(getGbsettingsDatelocalisation(), "formatTxt3", Languages.getGB_DATETXT3());
    }

    public static String getGbsettingsDatelocalisationFormattxt4() {
        return getString(getGbsettingsDatelocalisation(), "formatTxt4", Languages.getGB_DATETXT4());
    }

    public static String getGbsettingsDatelocalisationFormattxt5() {
        return getString(getGbsettingsDatelocalisation(), "formatTxt5", Languages.getGB_DATETXT5());
    }

    public static String getGbsettingsDatelocalisationFormattxt6() {
        return getString(getGbsettingsDatelocalisation(), "formatTxt6", Languages.getGB_DATETXT6());
    }

    public static String getGbsettingsDatelocalisationFormattxt7() {
        return getString(getGbsettingsDatelocalisation(), "formatTxt7", Languages.getGB_DATETXT7());
    }

    public static String getGbsettingsDatelocalisationFormattxt8() {
        return getString(getGbsettingsDatelocalisation(), "formatTxt8", Languages.getGB_DATETXT8());
    }

    public static String getGbsettingsDatelocalisationFormattxt9() {
        return getString(getGbsettingsDatelocalisation(), "formatTxt9", Languages.getGB_DATETXT9());
    }

    public static String getGbsettingsDatelocalisationLocale() {
        return getString(getGbsettingsDatelocalisation(), "locale", Languages.getGB_DATELOCALE());
    }

    public static JsonNode getGbsettingsDesignComponents() {
        return getObject(getGbsettings(), "designComponents");
    }
    public static JsonNode getGbsettingsDesignComponentsCheckboxNode(){
        return getObject(getGbsettingsDesignComponents(), "checkbox");
    }
    public static JsonNode getGbsettingsDesignComponentsDatePickerNode(){
        return getObject(getGbsettingsDesignComponents(), "datePicker");
    }
    public static JsonNode getGbsettingsDesignComponentsDropdownNode(){
        return getObject(getGbsettingsDesignComponents(), "dropdown");
    }
    public static JsonNode getGbsettingsDesignComponentsTextFieldNode(){
        return getObject(getGbsettingsDesignComponents(), "textField");
    }

    public static SettingsConstants.DetailOpeningAnimationType getGbsettingsDetailopeninganimation() {
        // The name defaults to "horizontal" before getType turns the string into the enum.
        return SettingsConstants.DetailOpeningAnimationType.getType(getString(getGbsettings(), "detailOpeningAnimation", "horizontal"));
    }

    public static boolean getGbsettingsDisablePipAndroid() {
        return getBool(getGbsettings(), "disablePipAndroid", false);
    }

    public static boolean getGbsettingsDisablecustombrowser() {
        return getBool(getGbsettings(), "disableCustomBrowser", false);
    }

    public static boolean getGbsettingsDisablewebviewzoom() {
        return getBool(getGbsettings(), "disableWebviewZoom", false);
    }

    public static String getGbsettingsDisqusHtml() {
        return getString(getGbsettings(), "disqusHTML", null);
    }

    private static boolean getGbsettingsDownloaddisabled() {
        return getBool(getGbsettings(), "downloadDisabled", false);
    }

    private static String getGbsettingsEffectbackgroundimageImageurl() {
        // Reads the 3x variant of the effect background image.
        return getImage3x(getGbsettingseffectBackgroundimage());
    }

    private static boolean getGbsettingsEnableexoplayervideo() {
        // ExoPlayer video is enabled unless enableExoplayerVideo is explicitly false.
        return getBool(getGbsettings(), "enableExoplayerVideo", true);
    }

    public static String getGbsettingsFirstnavbartemplate() {
        return getString(getGbsettingsSections(), "firstNavBarTemplate", null);
    }

    public static String getGbsettingsFlurry() {
        return getString(getGbsettings(), "flurry", null);
    }

    private static JsonNode getGbsettingsGeofence() {
        return getObject(getGbsettings(), "geofence");
    }

    public static boolean getGbsettingsGeofenceDisabled() {
        return getBool(getGbsettingsGeofence(), "disabled", false);
    }

    public static String getGbsettingsGoogleconversionid() {
        return getString(getGbsettings(), "googleConversionId", null);
    }

    public static String getGbsettingsGoogleconversionpagesviewsandroid() {
        return getString(getGbsettings(), "googleConversionLabelPagesViewsAndroid", null);
    }

    public static boolean getGbsettingsInterstitialAtLaunch() {
        return getBool(getGbsettings(), "interstitialAtLaunch", false);
    }

    /**
     * Restriction needs all of these: a login node that is present and non-empty, a user setup
     * that is not classic V3, and isRestricted set to true. The null check runs before size(), so
     * a missing login node gives false instead of throwing.
     */
    public static boolean getGbsettingsIsrestricted() {
        final JsonNode login = getGbsettingsLogin();
        // isRestricted is read from the gbsettings root, not from the login node checked beside
        // it.
        return login != null && login.size() > 0 && !GBApiUserHelper.INSTANCE.isClassicV3() && getBool(getGbsettings(), "isRestricted", false);
    }

    /**
     * Without an explicit isRTL, the layout defaults to right-to-left for the language codes ar,
     * he and fa. Any other language defaults to left-to-right.
     */
    public static boolean getGbsettingsIsrtl() {
        return getBool(getGbsettings(), "isRTL", getLang().contentEquals("ar") || getLang().contentEquals("he") || getLang().contentEquals("fa"));
    }

    public static boolean getGbsettingsKeeppushhistory() {
        return getBool(getGbsettings(), "keepPushHistory", false);
    }

    private static JsonNode getGbsettingsLoadmore() {
        return getObject(getGbsettings(), "loadMore");
    }

    public static int getGbsettingsLoadmoreTextcolor() {
        // Falls back to the navbar pull-to-refresh colour, so load-more text matches it when
        // textColor is unset.
        return getColor(getGbsettingsLoadmore(), "textColor", getGbsettingsNavbarPulltorefresh());
    }

    private static JsonNode getGbsettingsLogin() {
        return getObject(getGbsettings(), "login");
    }

    public static boolean getGbsettingsLoginAppleenabled() {
        return getBool(getGbsettingsLogin(), "appleEnabled", false);
    }

    public static boolean getGbsettingsLoginAutofilllogin() {
        return getBool(getGbsettingsLogin(), "autoFillLogin", false);
    }

/*
 * This is an abstract holder of static getters over the settings JSON. Each getter walks down from
 * getGbsettings() on every call, and nothing is cached here.
 */

    /******************************************************************************/
    // region LOGIN
    /******************************************************************************/
    public static int getGbsettingsLoginBackgroundcolor() {
        JsonNode node = getGbsettingsLogin();
        // The colour starts from the login-specific "backgroundColor", with 0 as the unset marker.
        int loginBackgroundColor = Settings.getColor(node, "backgroundColor", 0);
        // A stored 0 counts as unset, so a configured fully transparent colour (0x00000000) is
        // also replaced. The fallback order is the login value, then the global background colour,
        // then white.
        loginBackgroundColor = loginBackgroundColor != 0 ? loginBackgroundColor : Settings.getGbsettingsBackgroundcolor();
        // Even if the global background colour is also 0, the result is never 0, so callers can
        // paint it without checking.
        return loginBackgroundColor != 0 ? loginBackgroundColor : Color.WHITE;
    }

    public static GBSettingsGradient getGbsettingsLoginBackgroundcolorgradient() {
        JsonNode node = getGbsettingsLogin();
        JsonNode colorNode = getObject(node, "backgroundColorGradient");
        // The gradient is built from whatever "backgroundColorGradient" yields, even when that is
        // nothing.
        return new GBSettingsGradient(colorNode);
    }

    public static String getGbsettingsLoginBaseline() {
        JsonNode appearanceNode = getGbsettingsLogin();
        // Returns null when no baseline is configured, so callers must handle null.
        return Settings.getString(appearanceNode, "baseline", null);
    }

    @NotNull
    public static GBSettingsFont getGbsettingsLoginBaselinefont() {
        JsonNode node = getGbsettingsLoginBaselinefontNode();
        // The baseline, text and title fonts all default to black, size 15, when the JSON leaves
        // those values out.
        return GBSettingsFont.Builder(node)
                .setDefaultColor(Color.BLACK)
                .setDefaultSize(15)
                .build();

    }

    public static int getGbsettingsLoginBaselinefontColor() {
        // Rebuilds the whole font from the JSON on every call. Callers needing several properties
        // can keep the GBSettingsFont instead.
        return getGbsettingsLoginBaselinefont().getColor();
    }

    private static JsonNode getGbsettingsLoginBaselinefontNode() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return getObject(appearanceNode, "baselineFont");
    }


    public static int getGbsettingsLoginBaselinefontSize() {
        return getGbsettingsLoginBaselinefont().getSize();
    }

    @Nullable
    public static String getGbsettingsLoginBaselinefontUrl() {
        // Nullable because a font may have no URL.
        return getGbsettingsLoginBaselinefont().getUrlFont();
    }

    private static JsonNode getGbsettingsLoginEffectbackgroundimage() {
        JsonNode node = getGbsettingsLogin();
        return getObject(node, "effectBackgroundImage");
    }

    @Nullable
    public static String getGbsettingsLoginEffectbackgroundimageImageurl() {
        JsonNode node = getGbsettingsLoginEffectbackgroundimage();
        // Takes the 3x image from the "effectBackgroundImage" object.
        return getImage3x(node);
    }

    public static boolean getGbsettingsLoginFacebookenabled() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "facebookEnabled", false);
    }

    private static JsonNode getGbsettingsLoginForgotPassword() {
        JsonNode node = getGbsettingsLogin();
        return getObject(node, "forgotPassword");
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginForgotPasswordField() {
        JsonNode forgotPasswordNode = getGbsettingsLoginForgotPassword();
        JsonNode node = getObject(forgotPasswordNode, "field");
        // The shared text-field style is used only when the "field" key yields null. An object
        // that exists but is empty is still passed on as is.
        if (node == null) {
            node = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(node);
    }

    public static boolean getGbsettingsLoginKeepSessionOffline() {
        JsonNode node = getGbsettingsLogin();
        // This defaults to true, while keepLoggedInWithoutConnection below defaults to false. The
        // two keys are read separately.
        return Settings.getBool(node, "keepSessionOffline", true);
    }

    public static boolean getGbsettingsLoginKeeploggedinwithoutconnection() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "keepLoggedInWithoutConnection", false);
    }

    public static boolean getGbsettingsLoginLoginApplebuttonborderenabled() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "loginAppleButtonBorderEnabled", false);
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginLoginField() {
        JsonNode node = getGbsettingsLogin();
        JsonNode loginFieldNode = getObject(node, "loginField");
        // Same fallback as the other login fields: without its own "loginField" object, the login
        // field takes the shared text-field design.
        if (loginFieldNode == null) {
            loginFieldNode = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(loginFieldNode);
    }

    @Nullable
    public static SettingsConstants.AppleButtonStyle getGbsettingsLoginLoginapplebuttontype() {
        JsonNode node = getGbsettingsLogin();
        // The fallback is DARK's own string value, so a missing key goes through the same lookup
        // as a configured one and resolves to DARK. Only a configured string the lookup does not
        // match can give a null style.
        String style = Settings.getString(node, "loginAppleButtonType",
                SettingsConstants.AppleButtonStyle.DARK.value);
        return SettingsConstants.AppleButtonStyle.getAppleButtonStyle(style);
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginLoginbutton() {
        JsonNode appearanceNode = getGbsettingsLogin();
        JsonNode node = getObject(appearanceNode, "loginButton");
        // Each button getter wraps the raw node in a GBSettingsButton, whether or not the key is
        // present.
        return new GBSettingsButton(node);
    }

    /**
     * The caller supplies the fallback text, so the default label lives at the call site.
     */
    public static String getGbsettingsLoginLoginbuttontext(String defaultValue) {
        JsonNode appearanceNode = getGbsettingsLogin();
        return Settings.getString(appearanceNode, "loginButtonText", defaultValue);
    }

    @Nullable
    public static String getGbsettingsLoginLogoImageurl() {
        JsonNode node = getGbsettingsLoginLogo();
        // Takes the 3x image URL from the "logo" object and may return null.
        return Settings.getImage3x(node);
    }

    @Nullable
    private static JsonNode getGbsettingsLoginLogo() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return getObject(appearanceNode, "logo");
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginPasswordField() {
        JsonNode node = getGbsettingsLogin();
        JsonNode passwordNode = getObject(node, "passwordField");
        // Without its own object, the password field takes the shared text-field design, just like
        // the login field.
        if (passwordNode == null) {
            passwordNode = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(passwordNode);
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginPasswordcancelbutton() {
        JsonNode appearanceNode = getGbsettingsLogin();
        JsonNode node = getObject(appearanceNode, "passwordCancelButton");
        return new GBSettingsButton(node);
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginPasswordsavebutton() {
        JsonNode appearanceNode = getGbsettingsLogin();
        JsonNode node = getObject(appearanceNode, "passwordSaveButton");
        return new GBSettingsButton(node);
    }

    public static int getGbsettingsLoginSessiontime() {
        JsonNode appearanceNode = getGbsettingsLogin();
        // The value 24 is the fallback passed to getInt when "sessionTime" is absent.
        return Settings.getInt(appearanceNode, "sessionTime", 24);
    }

    public static boolean getGbsettingsLoginShouldacceptterms() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "shouldAcceptTerms", false);
    }

    private static JsonNode getGbsettingsLoginSignUp() {
        JsonNode node = getGbsettingsLogin();
        return getObject(node, "signUp");
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginSignUpButton() {
        JsonNode node = getGbsettingsLogin();
        // Read from the login object itself, not from the nested "signUp" object that the sign-up
        // fields below use.
        JsonNode signUpButtonNode = getObject(node, "signUpButton");
        return new GBSettingsButton(signUpButtonNode);
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginSignUpDatePicker() {
        JsonNode signUpNode = getGbsettingsLoginSignUp();
        JsonNode node = getObject(signUpNode, "datePicker");
        // This is the only sign-up input that falls back to the shared date-picker design instead
        // of the text-field one.
        if (node == null) {
            node = Settings.getGbsettingsDesignComponentsDatePickerNode();
        }
        return new GBSettingsField(node);
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginSignUpLoginField() {
        JsonNode signUpNode = getGbsettingsLoginSignUp();
        JsonNode node = getObject(signUpNode, "loginField");
        // Sign-up fields look inside the nested "signUp" object, so a top-level "loginField" does
        // not apply here. Without its own entry, this field falls back to the shared text-field
        // design.
        if (node == null) {
            node = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(node);
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginSignUpNameField() {
        JsonNode signUpNode = getGbsettingsLoginSignUp();
        JsonNode node = getObject(signUpNode, "nameField");
        if (node == null) {
            node = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(node);
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginSignUpPasswordField() {
        JsonNode signUpNode = getGbsettingsLoginSignUp();
        JsonNode node = getObject(signUpNode, "passwordField");
        if (node == null) {
            node = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(node);
    }

    /**
     * Like the login button text, the fallback comes from the caller.
     */
    public static String getGbsettingsLoginSigninbuttontext(String defaultValue) {
        JsonNode appearanceNode = getGbsettingsLogin();
        return Settings.getString(appearanceNode, "signInButtonText", defaultValue);
    }

    public static boolean getGbsettingsLoginSignupenabled() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return Settings.getBool(appearanceNode, "signUpEnabled", false);
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginSkipbutton() {
        JsonNode node = getGbsettingsLogin();
        JsonNode skipButtonNode = getObject(node, "skipButton");
        return new GBSettingsButton(skipButtonNode);
    }

    public static boolean getGbsettingsLoginSkipenabled() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "skipEnabled", false);
    }

    public static SettingsConstants.LoginTemplate getGbsettingsLoginTemplate() {
        JsonNode node = getGbsettingsLogin();
        // The raw "template" value is mapped to a LoginTemplate by getLoginTemplate.
        return getLoginTemplate(node, "template");
    }

    public static String getGbsettingsLoginTerms() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getString(node, "terms", null);
    }

    @NotNull
    public static GBSettingsFont getGbsettingsLoginTextfont() {
        JsonNode fontNode = getGbsettingsLoginTextfontNode();
        return GBSettingsFont.Builder(fontNode)
                .setDefaultColor(Color.BLACK)
                .setDefaultSize(15)
                .build();
    }

    public static int getGbsettingsLoginTextfontColor() {
        return getGbsettingsLoginTextfont().getColor();
    }

    public static String getGbsettingsLoginTextfontFonttype() {
        return getGbsettingsLoginTextfont().getFontType();
    }

    private static JsonNode getGbsettingsLoginTextfontNode() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return getObject(appearanceNode, "textFont");
    }

    public static int getGbsettingsLoginTextfontSize() {
        return getGbsettingsLoginTextfont().getSize();
    }

    @Nullable
    public static String getGbsettingsLoginTextfontUrl() {
        return getGbsettingsLoginTextfont().getUrlFont();
    }

    public static String getGbsettingsLoginTitle() {
        JsonNode appearanceNode = getGbsettingsLogin();
        // The fallback is an empty string, while the baseline and terms fall back to null.
        return Settings.getString(appearanceNode, "title", "");
    }


    @NotNull
    public static GBSettingsFont getGbsettingsLoginTitlefont() {
        JsonNode fontNode = getGbsettingsLoginTitlefontNode();
        return GBSettingsFont.Builder(fontNode)
                .setDefaultColor(Color.BLACK)
                .setDefaultSize(15)
                .build();
    }

    public static int getGbsettingsLoginTitlefontColor() {
        return getGbsettingsLoginTitlefont().getColor();
    }

    @NotNull
    public static GBSettingsGradient getGbsettingsLoginTitlefontColorgradient() {
        JsonNode fontNode = getGbsettingsLoginTitlefontNode();
        // The gradient is read from the raw "titleFont" node, separately from the GBSettingsFont
        // built from that same node.
        JsonNode gradientNode = getObject(fontNode, "colorGradient");
        return new GBSettingsGradient(gradientNode);
    }

    private static JsonNode getGbsettingsLoginTitlefontNode() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return getObject(appearanceNode, "titleFont");
    }

    public static int getGbsettingsLoginTitlefontSize() {
        return getGbsettingsLoginTitlefont().getSize();
    }

    @Nullable
    public static String getGbsettingsLoginTitlefontUrl() {
        return getGbsettingsLoginTitlefont().getUrlFont();
    }

    public static boolean getGbsettingsLoginTwitterenabled() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "twitterEnabled", false);
    }

    public static SettingsConstants.UserApiType getGbsettingsLoginType() {
        JsonNode node = getGbsettingsLogin();
        // The raw "loginType" value is mapped by getUserApiType.
        return getUserApiType(node, "loginType");
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginUnauthorizedhomebutton() {
        JsonNode node = getGbsettingsLogin();
        JsonNode buttonNode = getObject(node, "unauthorizedHomeButton");
        return new GBSettingsButton(buttonNode);
    }

    public static boolean getGbsettingsLoginUnauthorizedhomebuttonenabled() {
        JsonNode node = getGbsettingsLogin();
        // This is one of the few login flags that default to true. The button shows unless the key
        // turns it off.
        return Settings.getBool(node, "unauthorizedHomeButtonEnabled", true);
    }

    public static String getGbsettingsLoginUnauthorizedsubtitle() {
        JsonNode node = getGbsettingsLogin();
        // The Languages default is evaluated on every call, even when the key is present, because
        // Java evaluates arguments before the call.
        return Settings.getString(node, "unauthorizedSubtitle", Languages.getYouAreNotAuthorizedToAccess());
    }

    public static String getGbsettingsLoginUnauthorizedtitle() {
        JsonNode node = getGbsettingsLogin();
        // Same as the subtitle: the localized default is fetched eagerly on each call.
        return Settings.getString(node, "unauthorizedTitle", Languages.getUnauthorized());
    }

    public static boolean getGbsettingsLogindoubleOptin() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return Settings.getBool(appearanceNode, "doubleOptin", false);
    }

    private static JsonNode getGbsettingsMainslugs() {
        JsonNode gbsettings = getGbsettings();
        return getObject(gbsettings, "mainslugs");
    }

    @Contract(pure = true)
    private static JsonNode getGbsettingsMainslugs(String slug) {
        JsonNode mainslugsNode = getGbsettingsMainslugs();
        return getObject(mainslugsNode, slug);
    }

    @Contract(pure = true)
    private static JsonNode getGbsettingsMainslugsLink(String slug) {
        JsonNode mainslugsNode = getGbsettingsMainslugs(slug);
        return getObject(mainslugsNode, "link");
    }

    /**
     * Follows mainslugs -> slug -> link -> url. The result is null when the url key yields
     * nothing.
     */
    public static String getGbsettingsMainslugsLinkUrl(String slug) {
        JsonNode mainslugsLinkNode = getGbsettingsMainslugsLink(slug);
        return getString(mainslugsLinkNode, "url", null);
    }

    @Nullable
    public static String getGbsettingsMapinfoscontenttype() {
        return Settings.getString(getGbsettings(), "mapInfosContentType", null);
    }

    @Nullable
    public static String getGbsettingsMapshtmltemplate() {
        return Settings.getString(getGbsettings(), "mapsHtmlTemplate", null);
    }

    @Contract(pure = true)
    private static JsonNode getGbsettingsMargin() {
        JsonNode gbsettings = getGbsettings();
        return getObject(gbsettings, "margin");
    }

    public static int getGbsettingsMarginBottom(boolean useTabletDedicatedHomeMargin) {
        JsonNode marginNode = getGbsettingsMargin();
        // The flag is passed straight to getDimension, so one "margin" object serves both the
        // normal and the tablet-home variant. The fallback is 0 in both cases.
        return Settings.getDimension(marginNode, "bottom", 0, useTabletDedicatedHomeMargin);
    }

    public static int getGbsettingsMarginLeft(boolean useTabletDedicatedHomeMargin) {
        JsonNode marginNode = getGbsettingsMargin();
        return Settings.getDimension(marginNode, "left", 0, useTabletDedicatedHomeMargin);
    }

    public static int getGbsettingsMarginRight(boolean useTabletDedicatedHomeMargin) {
        JsonNode marginNode = getGbsettingsMargin();
        return Settings.getDimension(marginNode, "right", 0, useTabletDedicatedHomeMargin);
    }

    public static int getGbsettingsMarginTop(boolean useTabletDedicatedHomeMargin) {
        JsonNode marginNode = getGbsettingsMargin();
        return Settings.getDimension(marginNode, "top", 0, useTabletDedicatedHomeMargin);
    }

    @Contract(pure = true)
    private static JsonNode getGbsettingsMiniPlayer() {
        JsonNode gbsettings = Settings.getGbsettings();
        return getObject(gbsettings, "miniPlayer");
    }

    @NotNull
    @Contract(pure = true)
    private static Boolean getGbsettingsMiniPlayerEnableclicktosection() {
        JsonNode  miniPlayerNode = Settings.getGbsettingsMiniPlayer();
        // Defaults to false. Unlike "enabled", tapping through to the section needs an explicit
        // setting.
        return getBool(miniPlayerNode, "enableClickToSection", false);
    }

    @NotNull
    @Contract(pure = true)
    private static Boolean getGbsettingsMiniPlayerEnabled() {
        // Defaults to true, so the mini player counts as enabled when "miniPlayer" or its
        // "enabled" key is missing. The return type is a boxed Boolean.
        return getBool(getGbsettingsMiniPlayer(), "enabled", true);
    }

    // region NAV BAR
    /******************************************************************************/
    private static JsonNode getGbsettingsNavbar(){
        JsonNode gbsettings = Settings.getGbsettings();
        return getObject(gbsettings, "navBar");
    }
    public static int getGbsettingsNavbarBackgroundcolor() {
        JsonNode gbsettingsNavbar = getGbsettingsNavbar();
        return getColor(gbsettingsNavbar, "backgroundColor", 0);
    }
    public static float getGbsettingsNavbarOpacity() {
        JsonNode gbsettingsNavbar = getGbsettingsNavbar();
        // The value 0.7f is the fallback opacity when the nav bar object or its key is missing.
        return getFloat(gbsettingsNavbar, "opacity", 0.7f);
    }
    public static int getGbsettingsNavbarPulltorefresh() {
        JsonNode gbsettingsNavbar = getGbsettingsNavbar();
        // Unlike the nav bar background, which falls back to 0, the pull-to-refresh colour falls
        // back to black.
        return getColor(gbsettingsNavbar, "pullToRefresh", Color.BLACK);
    }
    // endregion
    /******************************************************************************/

    // region NO CONTENT IMAGE
    /******************************************************************************/
    private static JsonNode getGbsettingsNocontentimage(){
        JsonNode gbsettings = Settings.getGbsettings();
        return Settings.getObject(gbsettings, "noContentImage");
    }

    public static String getGbsettingsNocontentimageImageurl(){
        JsonNode gbsettingsNocontentimage = getGbsettingsNocontentimage();
        // Takes the 3x image URL from "noContentImage".
        return Settings.getImage3x(gbsettingsNocontentimage);
    }
    // endregion
    /******************************************************************************/

    /******************************************************************************/
    // region NOT FOUND
    /******************************************************************************/
    private static JsonNode getGbsettingsNotfound() {
        JsonNode gbsettings = Settings.getGbsettings();
        return Settings.getObject(gbsettings, "notFound");
    }

    public static int getGbsettingsNotfoundBackgroundcolor() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        return Settings.getColor(gbsettingsNotfound, "backgroundColor", Color.WHITE);
    }

    @Nullable
    public static String getGbsettingsNotfoundBaseline() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        // Defaults to the localized page-not-found text, fetched on each call.
        return Settings.getString(gbsettingsNotfound, "baseline", Languages.getPageNotFound());
    }

    private static JsonNode getGbsettingsNotfoundImage404() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        return Settings.getObject(gbsettingsNotfound,"image404");
    }

    public static String getGbsettingsNotfoundImage404Imageurl() {
        JsonNode gbsettingsNotfoundImage404 = getGbsettingsNotfoundImage404();
        // This is read independently of showImage404, which defaults to false. A URL may exist
        // while the image stays hidden.
        return Settings.getImage3x(gbsettingsNotfoundImage404);
    }

    public static boolean getGbsettingsNotfoundShowimage404() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        return Settings.getBool(gbsettingsNotfound,"showImage404", false);
    }

    @Nullable
    public static String getGbsettingsNotfoundText() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        // The fallback is an empty string, not null.
        return Settings.getString(gbsettingsNotfound, "text", "");
    }

    public static GBSettingsFont getGbsettingsNotfoundTextFont() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        JsonNode gbsFontNode = Settings.getObject(gbsettingsNotfound,"textFont");
        // Defaults to black, size 15, matching the login fonts.
        return GBSettingsFont.Builder(gbsFontNode)
                .setDefaultColor(Color.BLACK)
                .setDefaultSize(15)
                .build();
    }

    public static String getGbsettingsNotfoundTitle() {
        JsonNode notFound = getGbsettingsNotfound();
        // The literal "404" is the fallback title when "notFound" has none.
        return Settings.getString(notFound, "title", "404");
    }

    public static int getGbsettingsNotfoundTitlecolor() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        return Settings.getColor(gbsettingsNotfound,"titleColor",Color.BLACK);
    }
    // endregion
    /******************************************************************************/

    // region NOTIF VIEW
    /******************************************************************************/
    private static JsonNode getGbsettingsNotifview(){
        JsonNode gbsettings = Settings.getGbsettings();
        return Settings.getObject(gbsettings,"notifView");
    }

    public static int getGbsettingsNotifviewBackgroundcolor(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getColor(gbsettingsNotifview,"backgroundColor", Color.WHITE);
    }

    @Nullable
    public static String getGbsettingsNotifviewCancelText(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getString(gbsettingsNotifview,"cancelButtonText", Languages.getCancel());
    }

    public static int getGbsettingsNotifviewCancelbuttonbackgroundcolor(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        // parseColor runs on every call. The literal here is a valid hex string, so it does not
        // throw.
        return Settings.getColor(gbsettingsNotifview,"cancelButtonBackgroundColor", Color.parseColor("#F7F7F7"));
    }

    public static int getGbsettingsNotifviewCancelbuttontextcolor(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getColor(gbsettingsNotifview, "cancelButtonTextColor", Color.parseColor("#666666"));
    }

    private static JsonNode getGbsettingsNotifviewCustombackgrounds() {
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getObject(gbsettingsNotifview, "customBackgrounds");
    }

    /**
     * The "customBackgrounds" object is keyed by the type string the caller passes in.
     */
    private static JsonNode getGbsettingsNotifviewCustombackgrounds(String type) {
        JsonNode gbsettingsNotifviewCustombackgrounds = getGbsettingsNotifviewCustombackgrounds();
        return Settings.getObject(gbsettingsNotifviewCustombackgrounds, type);
    }

    private static JsonNode getGbsettingsNotifviewCustombackgroundsBackgroundimage(String type){
        JsonNode gbsettingsNotifviewCustombackgrounds = getGbsettingsNotifviewCustombackgrounds(type);
        return Settings.getObject(gbsettingsNotifviewCustombackgrounds, "backgroundImage");
    }

    @Nullable
    public static String getGbsettingsNotifviewCustombackgroundsBackgroundimageImageUrl(String type) {
        JsonNode gbsettingsNotifviewCustombackgroundsBackgroundimage =
                getGbsettingsNotifviewCustombackgroundsBackgroundimage(type);
        return Settings.getImage3x(
                gbsettingsNotifviewCustombackgroundsBackgroundimage);
    }

    public static int getGbsettingsNotifviewOkbuttonbackgroundcolor(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getColor(gbsettingsNotifview,"okButtonBackgroundColor", Color.parseColor("#333333"));
    }

    @Nullable
    public static String getGbsettingsNotifviewOkbuttontext(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        // Defaults to the localized OK label. The cancel text above uses the localized Cancel
        // label the same way.
        return Settings.getString(gbsettingsNotifview,"okButtonText", Languages.getOk());
    }

    public static int getGbsettingsNotifviewOkbuttontextcolor(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getColor(gbsettingsNotifview,"okButtonTextColor", Color.WHITE);
    }

    public static GBSettingsFont getGbsettingsNotifviewTextfont(){
        JsonNode gbsettingsNotifviewTextfontNode = getGbsettingsNotifviewTextfontNode();
        // Only a default colour is set here, with no default size. The size therefore comes
        // entirely from GBSettingsFont's own handling when "textFont" lacks one.
        return GBSettingsFont.Builder(gbsettingsNotifviewTextfontNode)
                .setDefaultColor("#333333")
                .build();
    }

    public static int getGbsettingsNotifviewTextfontColor(){
        GBSettingsFont gbsettingsNotifviewTextfont = getGbsettingsNotifviewTextfont();
        return gbsettingsNotifviewTextfont.getColor();
    }

    private static JsonNode getGbsettingsNotifviewTextfontNode(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getObject(gbsettingsNotifview, "textFont");
    }
    // endregion
    /******************************************************************************/

    public static boolean getGbsettingsOpenexternal() {
        // The fallback is false, so links open externally only when the key says so.
        return Settings.getBool(getGbsettings(), "openExternal", false);
    }

    /**
     * This private getter reads "openInternalCustomBrowser" with a fallback of false.
     */
    private static boolean getGbsettingsOpeninternalcustombrowser() {
        JsonNode gbsettings = getGbsettings();
        return Settings.getBool(gbsettings, "openInternalCustomBrowser", false);
    }

    // region RATING POPUP
    /******************************************************************************/
    private static JsonNode getGbsettingsRatingpopup() {
        JsonNode gbsettings = Settings.getGbsettings();
        return Settings.getObject(gbsettings, "ratingPopup");
    }

    public static String getGbsettingsRatingpopupEmail() {
        JsonNode gbsettingsRatingpopup = Settings.getGbsettingsRatingpopup();
        // The fallback is an empty string, not null.
        return Settings.getString(gbsettingsRatingpopup,"email", "");
    }

    public static boolean getGbsettingsRatingpopupEnabled() {
        JsonNode gbsettingsRatingpopup = Settings.getGbsettingsRatingpopup();
        // The rating popup stays off unless "enabled" is set.
        return Settings.getBool(gbsettingsRatingpopup,"enabled", false);
    }

    public static int getGbsettingsRatingpopupLaunchingrate() {
        JsonNode gbsettingsRatingpopup = Settings.getGbsettingsRatingpopup();
        // The value 10 is the fallback passed to getInt when "launchingRate" is absent.
        return Settings.getInt(gbsettingsRatingpopup,"launchingRate", 10);
    }

    @Nullable
    public static String getGbsettingsRatingpopupPopupliketitle() {
        JsonNode gbsettingsRatingpopup = Settings.getGbsettingsRatingpopup();
        return Settings.getString(gbsettingsRatingpopup,"popupLikeTitle", "");
    }

    @Nullable
    public static String getGbsettingsRatingpopupPopupratetitle() {
        JsonNode gbsettingsRatingpopup = Settings.getGbsettingsRatingpopup();
        return Settings.getString(gbsettingsRatingpopup,"popupRateTitle", "");
    }
    // endregion
    /******************************************************************************/

    @Contract(pure = true)
    public static JsonNode getGbsettingsRestrictedContent() {
        JsonNode gbsettings = Settings.getGbsettings();
        // This is the root for all restricted-content getters below. The background, login button,
        // obstrusive and premium sticker values all hang off it.
        return Settings.getObject(gbsettings,"restrictedContent");
    }

    // region RESTRICTED CONTENT BACKGROUND
    /******************************************************************************/
    @Nullable
    @Contract(pure = true)
    public static JsonNode getGbsettingsRestrictedContentBackground() {
        JsonNode gbsettingsRestrictedContent = Settings.getGbsettingsRestrictedContent();
        return Settings.getObject(gbsettingsRestrictedContent, "background");
    }

    @Contract(pure = true)
    public static int getGbsettingsRestrictedContentBackgroundColor() {
        JsonNode gbsettingsRestrictedContentBackground = getGbsettingsRestrictedContentBackground();
        // The fallback is 0, unlike the obstrusive background, which falls back to black. A caller
        // can test for 0 to see that no colour was configured.
        return Settings.getColor(gbsettingsRestrictedContentBackground, "color", 0);
    }

    @Contract(pure = true)
    public static GBSettingsGradient getGbsettingsRestrictedContentBackgroundColorGradient() {
        JsonNode gbsettingsRestrictedContentBackground = getGbsettingsRestrictedContentBackground();
        JsonNode colorGradientNode = Settings.getObject(gbsettingsRestrictedContentBackground,
                "colorGradient");
        return new GBSettingsGradient(colorGradientNode);
    }

    // endregion
    /******************************************************************************/

    // region RESTRICTED CONTENT LOGIN BUTTON
    /******************************************************************************/
    @NotNull
    @Contract(pure = true)
    public static GBSettingsButton getGbsettingsRestrictedContentLoginButton() {
        JsonNode gbsettingsRestrictedContent = Settings.getGbsettingsRestrictedContent();
        // The "loginButton" here belongs to the restricted-content object, not to the login
        // settings.
        return new GBSettingsButton(Settings.getObject(gbsettingsRestrictedContent, "loginButton"));
    }
    // endregion
    /******************************************************************************/

    // region OBSTRUSIVE TYPE
    /******************************************************************************/
    @Contract(pure = true)
    public static JsonNode getGbsettingsRestrictedContentObstrusiveBackground() {
        JsonNode gbsettingsRestrictedContent = getGbsettingsRestrictedContent();
        return Settings.getObject(gbsettingsRestrictedContent, "obstrusiveBackground");
    }

    @Contract(pure = true)
    public static int getGbsettingsRestrictedContentObstrusiveBackgroundColor() {
        JsonNode gbsettingsRestrictedContentObstrusiveBackground =
                getGbsettingsRestrictedContentObstrusiveBackground();
        // Black at the default opacity of 1 gives a fully opaque black cover when nothing is
        // configured.
        return Settings.getColor(gbsettingsRestrictedContentObstrusiveBackground, "color", Color.BLACK);
    }

    @Contract(pure = true)
    public static float getGbsettingsRestrictedContentObstrusiveBackgroundOpacity() {
        JsonNode gbsettingsRestrictedContentObstrusiveBackground =
                getGbsettingsRestrictedContentObstrusiveBackground();
        // This fallback is 1, while the nav bar opacity defaults to 0.7.
        return Settings.getFloat(gbsettingsRestrictedContentObstrusiveBackground, "opacity", 1);
    }
    // endregion
    /******************************************************************************/

    // region NON OBSTRUSIVE TYPE
    /******************************************************************************/
    @Contract(pure = true)
    public static JsonNode getGbsettingsRestrictedContentPremiumSticker() {
        JsonNode gbsettingsRestrictedContent = Settings.getGbsettingsRestrictedContent();
        return Settings.getObject(gbsettingsRestrictedContent, "premiumSticker");
    }

    @Contract(pure = true)
    @Nullable
    public static JsonNode getGbsettingsRestrictedContentPremiumStickerBackground() {
        JsonNode premiumStickerNode = getGbsettingsRestrictedContentPremiumSticker();
        // The sticker's "background" holds both the "color" and "colorGradient" keys read below.
        return Settings.getObject(premiumStickerNode, "background");

    }

    public static int getGbsettingsRestrictedContentPremiumStickerBackgroundColor() {
        JsonNode gbsettingsRestrictedContentPremiumStickerBackground =
                getGbsettingsRestrictedContentPremiumStickerBackground();
        // The fallback is 0, as for the restricted-content background, so callers can tell when no
        // sticker colour is set.
        return Settings.getColor(gbsettingsRestrictedContentPremiumStickerBackground, "color", 0);
    }

    @Contract(pure = true)
    public static GBSettingsGradient getGbsettingsRestrictedContentPremiumStickerBackgroundColorGradient() {
        JsonNode gbsettingsRestrictedContentPremiumStickerBackground =
                getGbsettingsRestrictedContentPremiumStickerBackground();
        JsonNode colorGradientNode = Settings.getObject(
                gbsettingsRestrictedContentPremiumStickerBackground, "colorGradient");
        return new GBSettingsGradient(colorGradientNode);
    }

    @Contract(pure = true)
    public static JsonNode getGbsettingsRestrictedContentPremiumStickerDetail() {
        JsonNode gbsettingsRestrictedContentPremiumSticker = getGbsettingsRestrictedContentPremiumSticker();
        return Settings.getObject(gbsettingsRestrictedContentPremiumSticker, "detail");
    }

    @Contract(pure = true)
    public static String getGbsettingsRestrictedContentPremiumStickerDetailText() {
        JsonNode gbsettingsRestrictedContentPremiumStickerDetail =
                getGbsettingsRestrictedContentPremiumStickerDetail();
        // The fallback is an empty string.
        return Settings.getString(gbsettingsRestrictedContentPremiumStickerDetail, "text", "");
    }

    @Contract(pure = true)
    public static GBSettingsFont getGbsettingsRestrictedContentPremiumStickerDetailTextFont() {
        JsonNode gbsettingsRestrictedContentPremiumStickerDetail =
                getGbsettingsRestrictedContentPremiumStickerDetail();
        // Built with the plain constructor, not the Builder, so no default colour or size is
        // applied, unlike the other fonts in this class.
        return new GBSettingsFont(
                Settings.getObject(gbsettingsRestrictedContentPremiumStickerDetail,
                        "textFont"));
    }

    @Contract(pure = true)
    public static GBIconImage getGbsettingsRestrictedContentPremiumStickerIcon() {
        JsonNode gbsettingsRestrictedContentPremiumSticker = getGbsettingsRestrictedContentPremiumSticker();
        // Wraps the sticker's "icon" node. The icon colour is read from the sticker object itself,
        // not from inside "icon".
        return new GBIconImage(
                Settings.getObject(gbsettingsRestrictedContentPremiumSticker, "icon"));
    }

    @Contract(pure = true)
    public static int getGbsettingsRestrictedContentPremiumStickerIconColor() {
        JsonNode gbsettingsRestrictedContentPremiumSticker = getGbsettingsRestrictedContentPremiumSticker();
        // The fallback is black, and the value is read from the sticker object's "iconColor" key.
        return Settings.getColor(gbsettingsRestrictedContentPremiumSticker, "iconColor", Color.BLACK);
    }
    // endregion
    /******************************************************************************/

/*
 * @class Settings
 * @brief Settings is an abstract class used for accessing the gbsettings data.
 */
    //region RESTRICTED CONTENT
    public static GBSettingsGradient getGbsettingsRestrictedContentPremiumStickerIconColorGradient() {
        JsonNode gradientNode = getObject(getGbsettingsRestrictedContentPremiumSticker(), "iconColorGradient");
        return new GBSettingsGradient(gradientNode);
    }

    private static JsonNode getGbsettingsRestrictedContentPremiumStickerLogo() {
        return getObject(getGbsettingsRestrictedContentPremiumSticker(), "logo");
    }

    public static String getGbsettingsRestrictedContentPremiumStickerLogoUrl() {
        // The logo URL is taken from the image variant chosen by getImage3x.
        return getImage3x(getGbsettingsRestrictedContentPremiumStickerLogo());
    }

    public static String getGbsettingsRestrictedContentPremiumStickerShape() {
        // If the sticker has no shape, an empty string is returned, not null.
        return getString(getGbsettingsRestrictedContentPremiumSticker(), "shape", "");
    }

    public static Boolean getGbsettingsRestrictedContentPremiumStickerShowIcon() {
        // The return type is the boxed Boolean, but the false default means a missing key still
        // yields a value.
        return getBool(getGbsettingsRestrictedContentPremiumSticker(), "showIcon", false);
    }

    public static float getGbsettingsRestrictedContentRadius() {
        return getFloat(getGbsettingsRestrictedContent(), "radius", 0.0f);
    }

    public static String getGbsettingsRestrictedContentShape() {
        return getString(getGbsettingsRestrictedContent(), "shape", "");
    }

    public static GBSettingsButton getGbsettingsRestrictedContentSubscriptionButton() {
        return new GBSettingsButton(getObject(getGbsettingsRestrictedContent(), "subscriptionButton"));
    }

    public static GBSettingsFont getGbsettingsRestrictedContentSubtitleFont() {
        return new GBSettingsFont(getObject(getGbsettingsRestrictedContent(), "subtitleFont"));
    }

    public static String getGbsettingsRestrictedContentSubtitleText() {
        // Returns null when subtitleText is absent, so callers must handle null. The shape getters
        // above return "" instead.
        return getString(getGbsettingsRestrictedContent(), "subtitleText", null);
    }

    public static GBSettingsFont getGbsettingsRestrictedContentTitleFont() {
        return new GBSettingsFont(getObject(getGbsettingsRestrictedContent(), "titleFont"));
    }

    public static String getGbsettingsRestrictedContentTitleText() {
        // Returns null when titleText is absent.
        return getString(getGbsettingsRestrictedContent(), "titleText", null);
    }
    //endregion

    public static String[] getGbsettingsRootTargets() {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList; calling
        // remove on the fixed-size list would throw UnsupportedOperationException.
        ArrayList<String> targets = new ArrayList<>(Arrays.asList(getStringArray(getGbsettingsRoot(), "targets")));

        // CHAT EXCLUSION: if chat module is present and chat section is unhooked, drop it from the targets
        if (isModulePresent(ModuleType.CHAT)) {
            // The chat section id is looked up only when the chat module is present. Without the
            // module, the targets are returned exactly as stored under root.
            String chatSectionId = getChatSectionId();
            if (getGbsettingsSectionsUnhooked(chatSectionId)) {
                // remove(Object) drops only the first entry equal to the chat section id, so a
                // duplicated id would leave one copy in the targets.
                targets.remove(chatSectionId);
            }
        }
        return targets.toArray(new String[targets.size()]);
    }

    //region ROOT
    private static JsonNode getGbsettingsRoot() {
        return getObject(getGbsettings(), "root");
    }

    public static GBBrowsingModeType getGbsettingsRootType() {
        return GBBrowsingModeType.getGBBrowsingModeType(getGbsettingsRootTypeString());
    }

    public static String getGbsettingsRootTypeString() {
        // Returns null when root has no type, and that null is what getGbsettingsRootType passes
        // on.
        return getString(getGbsettingsRoot(), "type", null);
    }

    // Scratch node of root
    private static JsonNode getGbsettingsRootScratch() {
        return getObject(getGbsettingsRoot(), "scratch");
    }

    public static String getGbsettingsRootScratchControllerurl() {
        // Returns null when root has no scratch node or no controllerUrl.
        return getString(getGbsettingsRootScratch(), "controllerUrl", null);
    }
    //endregion

    //region SECTION
    // base url of section
    public static String getGbsettingsSectionBaseUrl(String sectionId) {
        // Returns null when the section defines no baseUrl.
        return getString(getGbsettingsSections(sectionId), "baseUrl", null);
    }


    //Center_title_and_infos
    public static boolean getGbsettingsSectionCenterTitleAndInfos(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "centerTitleAndInfos", false);
    }

    //region COMMENTS
    public static GBSettingsFont getGbsettingsSectionCommentsAuthorfont(String sectionId) {
        // The section's authorFont node is passed together with the app-wide comments authorFont
        // node.
        return GBSettingsFont.Builder(getGbsettingsSectionCommentsAuthorfontNode(sectionId), getGbsettingsCommentsAuthorfontNode()).build();
    }

    private static JsonNode getGbsettingsSectionCommentsAuthorfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsComments(sectionId), "authorFont");
    }


    public static String getGbsettingsSectionCommentsDate(String sectionId) {
        // If the section does not set a date text, the label comes from Languages.
        return getString(getGbsettingsSectionsComments(sectionId), "date", Languages.getCommentsPostedOn());
    }

    public static GBSettingsFont getGbsettingsSectionCommentsDatefont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionCommentsDatefontNode(sectionId), getGbsettingsCommentsDatefontNode()).build();
    }

    private static JsonNode getGbsettingsSectionCommentsDatefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsComments(sectionId), "dateFont");
    }


    public static int getGbsettingsSectionCommentsListbackgroundcolor(String sectionId) {
        // Each section-level comments value falls back to the matching app-wide comments setting.
        return getColor(getGbsettingsSectionsComments(sectionId), "listBackgroundColor", getGbsettingsCommentsListbackgroundcolor());
    }

    public static float getGbsettingsSectionCommentsListbackgroundopacity(String sectionId) {
        return getFloat(getGbsettingsSectionsComments(sectionId), "listBackgroundOpacity", getGbsettingsCommentsListbackgroundopacity());
    }


    public static int getGbsettingsSectionCommentsPostbarbackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionsComments(sectionId), "postBarBackgroundColor", getGbsettingsCommentsPostbarbackgroundcolor());
    }

    public static int getGbsettingsSectionCommentsPostbariconcolor(String sectionId) {
        return getColor(getGbsettingsSectionsComments(sectionId), "postBarIconColor", getGbsettingsCommentsPostbariconcolor());
    }

    public static boolean getGbsettingsSectionCommentsShowthumb(String sectionId) {
        return getBool(getGbsettingsSectionsComments(sectionId), "showThumb", getGbsettingsCommentsShowthumb());
    }

    public static GBSettingsFont getGbsettingsSectionCommentsTextfont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionCommentsTextfontNode(sectionId), getGbsettingsCommentsTextfontNode()).build();
    }

    private static JsonNode getGbsettingsSectionCommentsTextfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsComments(sectionId), "textFont");
    }
    //endregion

    //region DETAIL
    private static JsonNode getGbsettingsSectionDetail(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "detail");
    }

    public static GBSettingsButton getGbsettingsSectionDetaiBuybutton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionDetail(sectionId), "buyButton"));
    }

    public static GBSettingsButton getGbsettingsSectionDetailActionbutton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionDetail(sectionId), "actionButton"));
    }

    public static int getGbsettingsSectionDetailBackgroundcolor(String sectionId, int defaultColor) {
        return getColor(getGbsettingsSectionDetail(sectionId), "backgroundColor", defaultColor);
    }

    /**
     * Same lookup as the overload above, with 0 as the default.
     */
    public static int getGbsettingsSectionDetailBackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "backgroundColor", 0);
    }

    public static float getGbsettingsSectionDetailBackgroundopacity(String sectionId) {
        // If the key is absent, the detail background is fully opaque (1.0).
        return getFloat(getGbsettingsSectionDetail(sectionId), "backgroundOpacity", 1.0f);
    }

    public static int getGbsettingsSectionDetailBordercolor(String sectionId) {
        // If the detail has no borderColor, the section-level border color is used.
        return getColor(getGbsettingsSectionDetail(sectionId), "borderColor", getGbsettingsSectionsBordercolor(sectionId));
    }

    public static String getGbsettingsSectionDetailBrowsewebsite(String sectionId) {
        return getString(getGbsettingsSectionDetail(sectionId), "browseWebsite", Languages.getBrowseWebsite());
    }

    public static int getGbsettingsSectionDetailButtonbackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "buttonBackgroundColor", 0xFFFFFFFF);
    }

    private static JsonNode getGbsettingsSectionDetailComments(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "comments");
    }

    public static ContentTemplateType getGbsettingsSectionDetailContenttemplate(String sectionId) {
        return getContentTemplateType(getGbsettingsSectionDetail(sectionId), "contentTemplate");
    }

    public static boolean getGbsettingsSectionDetailCoverbordersenabled(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "coverBordersEnabled", true);
    }

    /**
     * Despite its name, coverRadius is read as a boolean flag, not as a size.
     */
    public static boolean getGbsettingsSectionDetailCoverRadius(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "coverRadius", false);
    }

    public static String getGbsettingsSectionDetailCustomcss(String sectionId) {
        // If the detail sets no customCss, the app-wide custom CSS is used.
        return getString(getGbsettingsSectionDetail(sectionId), "customCss", getGbsettingsCustomcss());
    }

    public static GBSettingsFont getGbsettingsSectionDetailDatefont(String sectionId) {
        // Fallback chain: the section's detail dateFont, then the detail subtitle font, then the
        // section-level subtitle font.
        return GBSettingsFont.Builder(getGbsettingsSectionDetailDatefontNode(sectionId)).setDefaultFontObject(getGbsettingsSectionDetailSubtitlefont(sectionId)).build();
    }
    public static int getGbsettingsSectionDetailDatefontColor(String sectionId) {
        // Each font accessor rebuilds the whole fallback chain on every call. Callers reading
        // several properties can build the font once and read from it.
        return getGbsettingsSectionDetailDatefont(sectionId).getColor();
    }
    public static JsonNode getGbsettingsSectionDetailDatefontNode(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "dateFont");
    }
    public static int getGbsettingsSectionDetailDatefontSize(String sectionId) {
        return getGbsettingsSectionDetailDatefont(sectionId).getSize();
    }
    public static String getGbsettingsSectionDetailDatefontUrl(String sectionId) {
        return getGbsettingsSectionDetailDatefont(sectionId).getUrlFont();
    }


    public static GBSettingsFont getGbsettingsSectionDetailDescfont(String sectionId) {
        // The description font has no fallback font object. Only its color and a size of 14 are
        // defaulted.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionDetail(sectionId), "descFont")).setDefaultColor(0xFFFFFFFF).setDefaultSize(14).build();
    }


    public static boolean getGbsettingsSectionDetailDisableDiaporama(String sectionId) {
        // The detail-level flag overrides the section-level disableDiaporama, which serves as the
        // default.
        return getBool(getGbsettingsSectionDetail(sectionId), "disableDiaporama", getGbsettingsSectionDisableDiaporama(sectionId));
    }

    public static GBSettingsFont getGbsettingsSectionDetailDistancefont(String sectionId) {
        // Only the color is defaulted here. The other font properties come from the distanceFont
        // node alone.
        return GBSettingsFont.Builder(getGbsettingsSectionDetailDistancefontNode(sectionId)).setDefaultColor(0xFFFFFFFF).build();
    }

    public static JsonNode getGbsettingsSectionDetailDistancefontNode(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "distanceFont");
    }

    public static GBSettingsFont getGbsettingsSectionDetailEntitledfont(String sectionId) {
        // Fallback chain: detail entitledFont, then detail title font, then section-level title
        // font.
        return GBSettingsFont.Builder(getGbsettingsSectionDetailEntitledfontNode(sectionId)).setDefaultFontObject(getGbsettingsSectionDetailTitlefont(sectionId)).build();
    }

    public static JsonNode getGbsettingsSectionDetailEntitledfontNode(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "entitledFont");
    }

    public static int getGbsettingsSectionDetailEqualizerColor(String sectionId) {
        // With no equalizerColor, the equalizer takes the detail list background color. That value
        // in turn falls back to the section's list background color.
        return getColor(getGbsettingsSectionDetail(sectionId), "equalizerColor", getGbsettingsSectionDetailListbackgroundcolor(sectionId));
    }

    public static boolean getGbsettingsSectionDetailEqualizerEnabled(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "equalizerEnabled", true);
    }

    public static float getGbsettingsSectionDetailEqualizerOpacity(String sectionId) {
        // If the key is absent, the equalizer opacity defaults to 0.3.
        return getFloat(getGbsettingsSectionDetail(sectionId), "equalizerOpacity", 0.3f);
    }

    public static ContentTemplateType getGbsettingsSectionDetailEventcontenttemplate(String sectionId) {
        // This reads the same "contentTemplate" key as getGbsettingsSectionDetailContenttemplate
        // but converts it with the event-specific parser.
        return getEventContentTemplateType(getGbsettingsSectionDetail(sectionId), "contentTemplate");
    }

    public static boolean getGbsettingsSectionDetailHidephotos(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "hidePhotos", false);
    }

    public static boolean getGbsettingsSectionDetailHidegradient(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "hideGradient", false);
    }

    public static String getGbsettingsSectionDetailHtmltemplate(String sectionId) {
        String defaultTemplate = "";
        String generic = "";
        switch (getGbsettingsSectionsType(sectionId)) {
            case ARTICLE:
                defaultTemplate = Languages.getArticleTemplateHTML();
                generic = getGbsettingsArticlehtmltemplate();
                break;
            case VIDEO:
                defaultTemplate = Languages.getVideoTemplateHTML();
                generic = getGbsettingsVideohtmltemplate();
                break;
            case SOUND:
                defaultTemplate = Languages.getSoundTemplateHTML();
                generic = getGbsettingsSoundhtmltemplate();
                break;
            default:
                break;
        }
        // Order of precedence is the section's own htmlTemplate, then the app-wide template for
        // its type if Utils.isStringValid accepts it, then the Languages default. For types other
        // than ARTICLE, VIDEO and SOUND, both candidates stay as empty strings.
        return getString(getGbsettingsSectionDetail(sectionId), "htmlTemplate", !Utils.isStringValid(generic) ? defaultTemplate : generic);
    }

    public static String getGbsettingsSectionDetailHtmltemplatebannerinfos(String sectionId, String genericBannerHtml, String genericBannerInfos) {
        // Only a null banner template is replaced by the per-type default. An empty string passed
        // in is kept as it is, and it stays null for types other than ARTICLE, VIDEO and SOUND.
        if (genericBannerHtml == null) {
            switch (getGbsettingsSectionsType(sectionId)) {
                case ARTICLE:
                    genericBannerHtml = Languages.getArticleTemplateHTML();
                    break;
                case VIDEO:
                    genericBannerHtml = Languages.getVideoTemplateHTML();
                    break;
                case SOUND:
                    genericBannerHtml = Languages.getSoundTemplateHTML();
                    break;
                default:
                    break;
            }
        }
        // Order of precedence is the section's htmlTemplateBannerInfos, then genericBannerInfos if
        // valid, then genericBannerHtml.
        return getString(getGbsettingsSectionDetail(sectionId), "htmlTemplateBannerInfos", !Utils.isStringValid(genericBannerInfos) ? genericBannerHtml : genericBannerInfos);
    }

    public static String getGbsettingsSectionDetailInfoscontenttype(String sectionId) {
        return getString(getGbsettingsSectionDetail(sectionId), "infosContentType", Languages.getArticleInfosContentType());
    }
    public static GBSettingsFont getGbsettingsSectionDetailInfosfont(String sectionId) {
        // This uses the same chain as the date font: detail infosFont, then detail subtitle font,
        // then section subtitle font.
        return GBSettingsFont.Builder(getGbsettingsSectionDetailInfosfontNode(sectionId)).setDefaultFontObject(getGbsettingsSectionDetailSubtitlefont(sectionId)).build();
    }
    public static JsonNode getGbsettingsSectionDetailInfosfontNode(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "infosFont");
    }


    public static int getGbsettingsSectionDetailLinkcolor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "linkColor", 0);
    }


    public static int getGbsettingsSectionDetailListbackgroundcolor(String sectionId) {
        // The detail list background falls back to the section-level value, so it also feeds the
        // equalizer color.
        return getColor(getGbsettingsSectionDetail(sectionId), "listBackgroundColor", getGbsettingsSectionsListbackgroundcolor(sectionId));
    }


    public static float getGbsettingsSectionDetailListbackgroundopacity(String sectionId) {
        return getFloat(getGbsettingsSectionDetail(sectionId), "listBackgroundOpacity", getGbsettingsSectionsListbackgroundopacity(sectionId));
    }

    public static int getGbsettingsSectionDetailMiniplayerbackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "miniPlayerBackgroundColor", 0xFFFFFFFF);
    }

    public static String getGbsettingsSectionDetailNavbartitletoken(String sectionId) {
        return getString(getGbsettingsSectionDetail(sectionId), "navBarTitleToken", Languages.getPhotoDetailTitle());
    }

    public static int getGbsettingsSectionDetailOverlaycolor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "overlayColor", 0);
    }

    public static int getGbsettingsSectionDetailPlayertintcolor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "playerTintColor", 0xFFFFFFFF);
    }

    private static JsonNode getGbsettingsSectionDetailRecipient(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "recipient");
    }

    public static boolean getGbsettingsSectionDetailProfilephotoasbanner(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "profilePhotoAsBanner", true);
    }


    public static GBSettingsButton getGbsettingsSectionDetailSeeroutebutton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionDetail(sectionId), "seeRouteButton"));
    }

    public static boolean getGbsettingsSectionDetailSeeRouteButtonDisabled(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "seeRouteButtonDisabled", false);
    }

    public static boolean getGbsettingsSectionDetailShareenabled(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "shareEnabled", true);
    }

    public static boolean getGbsettingsSectionDetailShowdescription(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "showDescription", true);
    }

    public static boolean getGbsettingsSectionDetailShowtitle(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "showTitle", true);
    }


    public static boolean getGbsettingsSectionDetailShowThumb(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "showThumb", true);

    }

    public static boolean getGbsettingsSectionDetailShowBackgroundThumb(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "showBackgroundThumb", true);
    }


    public static boolean getGbsettingsSectionDetailShownavbartitle(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "showNavBarTitle", false);
    }
    public static GBSettingsFont getGbsettingsSectionDetailSubtitlefont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionDetailSubtitlefontNode(sectionId)).setDefaultFontObject(getGbsettingsSectionsSubtitlefont(sectionId)).build();
    }

    private static JsonNode getGbsettingsSectionDetailSubtitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "subtitleFont");
    }

    public static String getGbsettingsSectionDetailSubtitlefontAlign(String sectionId) {
        // textAlign is read from the raw detail node, not from the built font, so it never
        // inherits from a fallback font. If the key is absent the result is "left".
        return getString(getGbsettingsSectionDetailSubtitlefontNode(sectionId), "textAlign", "left");
    }

    public static int getGbsettingsSectionDetailSubtitlefontColor(String sectionId) {
        return getGbsettingsSectionDetailSubtitlefont(sectionId).getColor();
    }

    public static String getGbsettingsSectionDetailSubtitlefontFonttype(String sectionId) {
        return getGbsettingsSectionDetailSubtitlefont(sectionId).getFontType();
    }

    public static int getGbsettingsSectionDetailSubtitlefontSize(String sectionId) {
        return getGbsettingsSectionDetailSubtitlefont(sectionId).getSize();
    }

    public static String getGbsettingsSectionDetailSubtitlefontUrl(String sectionId) {
        return getGbsettingsSectionDetailSubtitlefont(sectionId).getUrlFont();
    }

    public static TemplateType getGbsettingsSectionDetailTemplate(String sectionId) {
        return getTemplateType(getGbsettingsSectionDetail(sectionId), "template");
    }


    public static int getGbsettingsSectionDetailTextfontColor(String sectionId) {
        return getGbsettingsSectionDetailTextfont(sectionId).getColor();
    }

    public static int getGbsettingsSectionDetailTextfontSize(String sectionId) {
        return getGbsettingsSectionDetailTextfont(sectionId).getSize();
    }

    public static String getGbsettingsSectionDetailTextfontUrl(String sectionId) {
        return getGbsettingsSectionDetailTextfont(sectionId).getUrlFont();
    }

    public static String getGbsettingsSectionDetailTextfontAlign(String sectionId) {
        // As with the subtitle, alignment is not inherited from the fallback font and defaults to
        // "left".
        return getString(getGbsettingsSectionDetailTextfontNode(sectionId), "textAlign", "left");
    }

    public static String getGbsettingsSectionDetailTextfontFonttype(String sectionId) {
        return getGbsettingsSectionDetailTextfont(sectionId).getFontType();
    }

    public static GBSettingsFont getGbsettingsSectionDetailTextfont(String sectionId) {
        // The text font falls back straight to the section-level subtitle font and skips the
        // detail subtitle font.
        return GBSettingsFont.Builder(getGbsettingsSectionDetailTextfontNode(sectionId)).setDefaultFontObject(getGbsettingsSectionsSubtitlefont(sectionId)).build();
    }

    private static JsonNode getGbsettingsSectionDetailTextfontNode(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "textFont");
    }

    public static int getGbsettingsSectionDetailTextBackgroundColor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "textBackgroundColor", 0);
    }

    public static float getGbsettingsSectionDetailTextBackgroundOpacity(String sectionId) {
        // If the key is absent, the text background opacity defaults to 0.6.
        return getFloat(getGbsettingsSectionDetail(sectionId), "textBackgroundOpacity", 0.6f);
    }

    public static GBSettingsFont getGbsettingsSectionDetailTitlefont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionDetailTitlefontNode(sectionId)).setDefaultFontObject(getGbsettingsSectionsTitlefont(sectionId)).build();
    }

    public static String getGbsettingsSectionDetailTitlefontAlign(String sectionId) {
        // Alignment comes only from the detail titleFont node and defaults to "left".
        return getString(getGbsettingsSectionDetailTitlefontNode(sectionId), "textAlign", "left");
    }

    public static int getGbsettingsSectionDetailTitlefontColor(String sectionId) {
        return getGbsettingsSectionDetailTitlefont(sectionId).getColor();
    }

    public static int getGbsettingsSectionDetailPostBarBackgroundcolor(String sectionId) {
        // The post bar values are read from the node returned by
        // getGbsettingsSectionsDetailPostBar, not from the detail node.
        return getColor(getGbsettingsSectionsDetailPostBar(sectionId), "backgroundColor", 0);
    }

    public static float getGbsettingsSectionDetailPostBarBackgroundopacity(String sectionId) {
        return getFloat(getGbsettingsSectionsDetailPostBar(sectionId), "backgroundOpacity", 1.0f);
    }
    //endregion
    //endregion

/*
 * Static accessors that read section-level settings (toolbar, audio, action screens,
 * app settings, articles, banners) from the JSON settings tree.
 */

	// DETAIL

	public static String getGbsettingsSectionDetailTitlefontFonttype(String sectionType) {
		return getGbsettingsSectionDetailTitlefont(sectionType).getFontType();
	}

	private static JsonNode getGbsettingsSectionDetailTitlefontNode(String sectionType) {
		return getObject(getGbsettingsSectionDetail(sectionType), "titleFont");
	}

	public static int getGbsettingsSectionDetailTitlefontSize(String sectionType) {
		return getGbsettingsSectionDetailTitlefont(sectionType).getSize();
	}

	public static String getGbsettingsSectionDetailTitlefontUrl(String sectionType) {
		return getGbsettingsSectionDetailTitlefont(sectionType).getUrlFont();
	}

	// DETAIL : TOOLBAR

	private static JsonNode getGbsettingsSectionDetailToolbar(String sectionType) {
		return getObject(getGbsettingsSectionDetail(sectionType), "toolbar");
	}

	public static int getGbsettingsSectionDetailToolbarBackgroundcolor(String sectionType) {
		// A fallback of 0 is 0x00000000, i.e. fully transparent, so a missing toolbar color draws
		// nothing.
		return getColor(getGbsettingsSectionDetailToolbar(sectionType), "backgroundColor", 0);
	}

	private static JsonNode getGbsettingsSectionDetailToolbarBackgroundimage(String sectionType) {
		return getObject(getGbsettingsSectionDetailToolbar(sectionType), "backgroundImage");
	}

	public static String getGbsettingsSectionDetailToolbarBackgroundimageImageUrl(String sectionType) {
		return getImage3x(getGbsettingsSectionDetailToolbarBackgroundimage(sectionType));
	}

	private static JsonNode getGbsettingsSectionDetailToolbarButton(String sectionType, int pos) {
		return getObject(getGbsettingsSectionDetailToolbarButtons(sectionType), pos);
	}

	public static boolean getGbsettingsSectionDetailToolbarButtonEnabled(String sectionType, int pos) {
		return getBool(getGbsettingsSectionDetailToolbarButton(sectionType, pos), "enabled", false);
	}

	public static SettingsConstants.ToolbarButtonType getGbsettingsSectionDetailToolbarButtonType(String sectionType, int pos) {
		return getToolbarButtonType(getGbsettingsSectionDetailToolbarButton(sectionType, pos), "type");
	}

	private static JsonNode getGbsettingsSectionDetailToolbarButtons(String sectionType) {
		return getObject(getGbsettingsSectionDetailToolbar(sectionType), "buttons");
	}

	/**
	 * Raw list of boxed Integer positions. It is empty when the section has no buttons or none is
	 * enabled.
	 */
	public static List getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(String sectionType) {
		List indexes = new ArrayList();
		// Indexes are positions in the full "buttons" array, not positions among enabled buttons.
		// For example, with enabled flags [true, false, true] the result is [0, 2]. getCount
		// re-reads the buttons node on every pass.
		for (int i = 0; i < getCount(getGbsettingsSectionDetailToolbarButtons(sectionType)); i++) {
			if (getGbsettingsSectionDetailToolbarButtonEnabled(sectionType, i)) {
				indexes.add(i);
			}
		}
		return indexes;
	}

	private static JsonNode getGbsettingsSectionDetailToolbarIcons(String sectionType) {
		return getObject(getGbsettingsSectionDetailToolbar(sectionType), "icons");
	}

	public static int getGbsettingsSectionDetailToolbarIconsNormalbackgroundcolor(String sectionType) {
		return getColor(getGbsettingsSectionDetailToolbarIcons(sectionType), "normalBackgroundColor", 0);
	}

	public static int getGbsettingsSectionDetailToolbarIconsNormalcolor(String sectionType) {
		return getColor(getGbsettingsSectionDetailToolbarIcons(sectionType), "normalColor", 0);
	}

	public static int getGbsettingsSectionDetailToolbarIconsSelectedcolor(String sectionType) {
		return getColor(getGbsettingsSectionDetailToolbarIcons(sectionType), "selectedColor", 0);
	}

	public static float getGbsettingsSectionDetailToolbarOpacity(String sectionType) {
		// Defaults to 1f, meaning fully opaque, when the toolbar has no "opacity".
		return getFloat(getGbsettingsSectionDetailToolbar(sectionType), "opacity", 1f);
	}

	private static JsonNode getGbsettingsSectionDetailToolbarPager(String sectionType) {
		return getObject(getGbsettingsSectionDetailToolbar(sectionType), "pager");
	}

	public static int getGbsettingsSectionDetailToolbarPagerBackgroundcolor(String sectionType) {
		return getColor(getGbsettingsSectionDetailToolbarPager(sectionType), "backgroundColor", 0);
	}

	public static float getGbsettingsSectionDetailToolbarPagerBackgroundopacity(String sectionType) {
		// Defaults to 1f (opaque), independent of the toolbar-level opacity above.
		return getFloat(getGbsettingsSectionDetailToolbarPager(sectionType), "backgroundOpacity", 1f);
	}

	public static int getGbsettingsSectionDetailToolbarPagerOncolor(String sectionType) {
		return getColor(getGbsettingsSectionDetailToolbarPager(sectionType), "onColor", 0);
	}

	public static JsonNode getGbsettingsSectionDetailaudioSettings(String strSection) {
		// Reads "audioSettings" directly from the section node, not from a detail node. The
		// autoplay and loop defaults below are therefore per section.
		return getObject(getGbsettingsSections(strSection), "audioSettings");
	}

	public static boolean getGbsettingsSectionDetailautoplay(String strSection) {
		// Defaults to true. This differs from the section-level "autoPlay" key read by
		// getGbsettingsSectionsAutoplay, which defaults to false.
		return getBool(getGbsettingsSectionDetailaudioSettings(strSection), "autoplay", true);
	}

	public static boolean getGbsettingsSectionDetailloop(String strSection) {
		return getBool(getGbsettingsSectionDetailaudioSettings(strSection), "loop", true);
	}

	public static boolean getGbsettingsSectionDetailsToolbarButtonEnabled(String strSection, String strButtonType) {
		for (int i = 0; i < getCount(getGbsettingsSectionDetailToolbarButtons(strSection)); i++) {
			// The first button whose "type" equals strButtonType decides the result, and later
			// buttons with the same type are ignored. A button without "type" reads as "", so it
			// never matches a non-empty type. If no button matches, the result is false.
			if (getString(getGbsettingsSectionDetailToolbarButton(strSection, i), "type", "").equals(strButtonType)) {
				return getGbsettingsSectionDetailToolbarButtonEnabled(strSection, i);
			}
		}
		return false;
	}

	public static boolean getGbsettingsSectionDisableDiaporama(String strSection) {
		return getBool(getGbsettingsSections(strSection), "disableDiaporama", false);
	}

	public static boolean getGbsettingsSectionDisableGlobalMargins(String strSection) {
		return getBool(getGbsettingsSections(strSection), "disableGlobalMargins", false);
	}

	public static boolean getGbsettingsSectionDistancedisabled(String strSection) {
		return getBool(getGbsettingsSections(strSection), "distanceDisabled", false);
	}

	public static String getGbsettingsSectionEndingurl(String strSection) {
		// Returns null when the key is absent, so callers must handle null.
		return getString(getGbsettingsSections(strSection), "endingUrl", null);
	}

	public static String getGbsettingsSectionFieldsFieldtextfontUrl(String strSection, String field) {
		return getGbsettingsSectionsFieldsFieldtextfont(strSection, field).getUrlFont();
	}

	public static String getGbsettingsSectionGeojsonurl(String strSection) {
		// Returns null when absent, so callers must handle null.
		return getString(getGbsettingsSections(strSection), "geoJsonUrl", null);
	}

	private static JsonNode getGbsettingsSectionIcon(String strSection) {
		return getObject(getGbsettingsSections(strSection), "icon");
	}

	public static float getGbsettingsSectionLogoCornerRadius(String strSection) {
		// Defaults to 0.25f when the section has no "logoCornerRadius".
		return getFloat(getGbsettingsSections(strSection), "logoCornerRadius", 0.25f);
	}

	public static int getGbsettingsSectionMinimalContentAlignGravity(String sectionType, int gravity) {
		String alignTxt = getGbsettingsSectionsMinimalContentAlign(sectionType);
		// When the align text does not pass Utils.isStringNonNull, the caller's gravity is
		// returned unchanged and no parsing is attempted.
		if (!Utils.isStringNonNull(alignTxt)) {
			return gravity;
		}
		return getContentAlignGravity(alignTxt, gravity);
	}

	public static int getGbsettingsSectionMiniplayerbackgroundcolor(String strSection) {
		// Falls back to -1, which is opaque white.
		return getColor(getGbsettingsSections(strSection), "miniPlayerBackgroundColor", -1);
	}

	public static GBLinkNavigation getGbsettingsSectionNavigationLink(String strSection) {
		// A GBLinkNavigation is always constructed, even when the section has no "link" node.
		return new GBLinkNavigation(getObject(getGbsettingsSections(strSection), "link"));
	}

	public static String getGbsettingsSectionRewritedurl(String strSection) {
		// Returns null when absent, so callers must handle null.
		return getString(getGbsettingsSections(strSection), "rewritedUrl", null);
	}

	public static boolean getGbsettingsSectionShowLogo(String strSection) {
		// Defaults to true, so the logo shows unless the section explicitly disables it.
		return getBool(getGbsettingsSections(strSection), "showLogo", true);
	}

	public static JsonNode getGbsettingsSections() {
		return getObject(getGbsettings(), "sections");
	}

	public static JsonNode getGbsettingsSections(String strSection) {
		// Every per-section accessor goes through this lookup, keyed by the section identifier
		// under "sections".
		return getObject(getGbsettingsSections(), strSection);
	}

	public static boolean getGbsettingsSectionsAcceptcookies(String strSection) {
		return getBool(getGbsettingsSections(strSection), "acceptCookies", false);
	}

	public static int getGbsettingsSectionsActionButtonSecondbackgroundcolor(String strSection) {
		return getColor(getGbsettingsSections(strSection), "actionButtonSecondIconColor", 0);
	}

	public static int getGbsettingsSectionsActionButtonThirdbackgroundcolor(String strSection) {
		return getColor(getGbsettingsSections(strSection), "actionButtonThirdIconColor", 0);
	}

	public static int getGbsettingsSectionsActionButtonbackgroundcolor(String strSection) {
		// -16777216 is 0xFF000000, the Android color int for opaque black. The same value is the
		// fallback in the other black defaults below.
		return getColor(getGbsettingsSections(strSection), "actionButtonBackgroundColor", -16777216);
	}

	public static int getGbsettingsSectionsActionIconColor(String strSection) {
		// -1 is 0xFFFFFFFF, the Android color int for opaque white.
		return getColor(getGbsettingsSectionsActionIconNode(strSection), "color", -1);
	}

	public static JsonNode getGbsettingsSectionsActionIconNode(String strSection) {
		return getObject(getGbsettingsSections(strSection), "actionIcon");
	}

	public static int getGbsettingsSectionsActionIconSelectedColor(String strSection) {
		return getColor(getGbsettingsSectionsActionIconNode(strSection), "selectedColor", -1);
	}

	private static JsonNode getGbsettingsSectionsActionScreensConfirmationNode(String sectionType) {
		return getObject(getGbsettingsSectionsActionScreensCouponingNode(sectionType), "confirmation");
	}

	public static GBSettingsFont getGbsettingsSectionsActionScreensConfirmationTextFont(String sectionType) {
		// "actionScreens" is the same node read by getGbsettingsSectionsActionscreens, so this is
		// the same "confirmation/textFont" path as
		// getGbsettingsSectionsActionscreensConfirmationTextfont. Only the default size differs:
		// 32 here, 26 there.
		return GBSettingsFont.Builder(getObject(getGbsettingsSectionsActionScreensConfirmationNode(sectionType), "textFont")).setDefaultColor(-1).setDefaultSize(32).build();
	}

	private static JsonNode getGbsettingsSectionsActionScreensCouponingNode(String sectionType) {
		// Despite the name, this is the plain "actionScreens" node, the same one returned by
		// getGbsettingsSectionsActionscreens.
		return getObject(getGbsettingsSections(sectionType), "actionScreens");
	}

	private static JsonNode getGbsettingsSectionsActionScreensResultNode(String sectionType) {
		return getObject(getGbsettingsSectionsActionScreensCouponingNode(sectionType), "result");
	}

	public static GBSettingsFont getGbsettingsSectionsActionScreensResultTextFont(String sectionType) {
		// Same "actionScreens/result/textFont" path as
		// getGbsettingsSectionsActionscreensResultTextfont. The default size is 32 here and 24
		// there. The default color is -1 (opaque white) in both.
		return GBSettingsFont.Builder(getObject(getGbsettingsSectionsActionScreensResultNode(sectionType), "textFont")).setDefaultColor(-1).setDefaultSize(32).build();
	}

	public static GBSettingsGradient getGbsettingsSectionsActionbuttonbackgroundcolorgradient(String strSection) {
		JsonNode gradient = getObject(getGbsettingsSections(strSection), "actionButtonBackgroundColorGradient");
		// A GBSettingsGradient is always returned, whether or not the section has this gradient
		// node.
		return new GBSettingsGradient(gradient);
	}

	public static int getGbsettingsSectionsActionbuttoncolor(String strSection) {
		return getColor(getGbsettingsSections(strSection), "actionButtonColor", -16777216);
	}

	public static int getGbsettingsSectionsActioniconcolor(String strSection) {
		return getColor(getGbsettingsSections(strSection), "actionIconColor", -1);
	}

	public static int getGbsettingsSectionsActioniconselectedcolor(String strSection) {
		return getColor(getGbsettingsSections(strSection), "actionIconSelectedColor", -1);
	}

	private static JsonNode getGbsettingsSectionsActionscreens(String strSection) {
		return getObject(getGbsettingsSections(strSection), "actionScreens");
	}

	private static JsonNode getGbsettingsSectionsActionscreensConfirmation(String strSection) {
		return getObject(getGbsettingsSectionsActionscreens(strSection), "confirmation");
	}

	public static int getGbsettingsSectionsActionscreensConfirmationBackgroundcolor(String strSection) {
		return getColor(getGbsettingsSectionsActionscreensConfirmation(strSection), "backgroundColor", -16777216);
	}

	public static GBSettingsButton getGbsettingsSectionsActionscreensConfirmationConfirmationbutton(String strSection) {
		return new GBSettingsButton(getObject(getGbsettingsSectionsActionscreensConfirmation(strSection), "confirmationButton"));
	}

	public static String getGbsettingsSectionsActionscreensConfirmationText(String strSection) {
		// Falls back to the localized string from Languages when the section gives no "text".
		return getString(getGbsettingsSectionsActionscreensConfirmation(strSection), "text", Languages.getAreYourSureReward());
	}

	public static GBSettingsFont getGbsettingsSectionsActionscreensConfirmationTextfont(String strSection) {
		return GBSettingsFont.Builder(getGbsettingsSectionsActionscreensConfirmationTextfontNode(strSection)).setDefaultColor(-1).setDefaultSize(26).build();
	}

	private static JsonNode getGbsettingsSectionsActionscreensConfirmationTextfontNode(String strSection) {
		return getObject(getGbsettingsSectionsActionscreensConfirmation(strSection), "textFont");
	}

	private static JsonNode getGbsettingsSectionsActionscreensQrcode(String strSection) {
		return getObject(getGbsettingsSectionsActionscreens(strSection), "qrCode");
	}

	public static int getGbsettingsSectionsActionscreensQrcodeButtonbackgroundcolor(String strSection) {
		return getColor(getGbsettingsSectionsActionscreensQrcode(strSection), "buttonBackgroundColor", -1);
	}

	public static GBSettingsGradient getGbsettingsSectionsActionscreensQrcodeButtonbackgroundcolorgradient(String strSection) {
		JsonNode gradient = getObject(getGbsettingsSectionsActionscreensQrcode(strSection), "buttonBackgroundColorGradient");
		// A GBSettingsGradient is always returned, whether or not the qrCode node has this
		// gradient.
		return new GBSettingsGradient(gradient);
	}

	public static int getGbsettingsSectionsActionscreensQrcodeButtoncolor(String strSection) {
		return getColor(getGbsettingsSectionsActionscreensQrcode(strSection), "buttonColor", -16777216);
	}

	private static JsonNode getGbsettingsSectionsActionscreensResult(String strSection) {
		return getObject(getGbsettingsSectionsActionscreens(strSection), "result");
	}

	public static int getGbsettingsSectionsActionscreensResultBackgroundcolor(String strSection) {
		return getColor(getGbsettingsSectionsActionscreensResult(strSection), "backgroundColor", -16777216);
	}

	public static int getGbsettingsSectionsActionscreensResultIconcolor(String strSection) {
		return getColor(getGbsettingsSectionsActionscreensResult(strSection), "iconColor", -1);
	}

	public static GBSettingsFont getGbsettingsSectionsActionscreensResultTextfont(String strSection) {
		return GBSettingsFont.Builder(getGbsettingsSectionsActionscreensResultTextfontNode(strSection)).setDefaultColor(-1).setDefaultSize(24).build();
	}

	private static JsonNode getGbsettingsSectionsActionscreensResultTextfontNode(String strSection) {
		return getObject(getGbsettingsSectionsActionscreensResult(strSection), "textFont");
	}

	public static boolean getGbsettingsSectionsAdsDisabled(String strSection) {
		// Only an integer value of exactly 1 disables ads. A missing key, 0, 2 or a non-numeric
		// value all read as enabled. This flag is read with getInt, while the neighbouring ad flag
		// is read with getBool.
		return getInt(getGbsettingsSections(strSection), "adsDisabled", 0) == 1;
	}

	public static boolean getGbsettingsSectionsAdsInterstitialDisabled(String strSection) {
		return getBool(getGbsettingsSections(strSection), "adsInterstitialDisabled", false);
	}

	public static boolean getGbsettingsSectionsAllowavatar(String strSection) {
		return getBool(getGbsettingsSections(strSection), "allowAvatar", false);
	}

	public static JsonNode getGbsettingsSectionsAppsettings(String strSection) {
		// Resolves the same section node as getGbsettingsSections(strSection) before reading
		// "appSettings".
		return getObject(getObject(getGbsettingsSections(), strSection), "appSettings");
	}

	public static JsonNode getGbsettingsSectionsAppsettingsClearcache(String strSection) {
		return getObject(getGbsettingsSectionsAppsettings(strSection), "clearCache");
	}

	public static GBIconImage getGbsettingsSectionsAppsettingsClearcacheicon(String strSection) {
		return new GBIconImage(getObject(getGbsettingsSectionsAppsettingsClearcache(strSection), "icon"));
	}

	public static JsonNode getGbsettingsSectionsAppsettingsConsent(String strSection) {
		return getObject(getGbsettingsSectionsAppsettings(strSection), "consent");
	}

	public static GBIconImage getGbsettingsSectionsAppsettingsConsenticon(String strSection) {
		return new GBIconImage(getObject(getGbsettingsSectionsAppsettingsConsent(strSection), "icon"));
	}

	public static JsonNode getGbsettingsSectionsAppsettingsDeletecache(String strSection) {
		return getObject(getGbsettingsSectionsAppsettings(strSection), "deleteCache");
	}

	public static GBIconImage getGbsettingsSectionsAppsettingsDeletecacheicon(String strSection) {
		return new GBIconImage(getObject(getGbsettingsSectionsAppsettingsDeletecache(strSection), "icon"));
	}

	public static JsonNode getGbsettingsSectionsAppsettingsDistance(String strSection) {
		return getObject(getGbsettingsSectionsAppsettings(strSection), "distance");
	}

	public static GBIconImage getGbsettingsSectionsAppsettingsDistanceicon(String strSection) {
		return new GBIconImage(getObject(getGbsettingsSectionsAppsettingsDistance(strSection), "icon"));
	}

	public static int getGbsettingsSectionsAppsettingsListbackgroundcolor(String strSection) {
		return getColor(getGbsettingsSectionsAppsettings(strSection), "listBackgroundColor", -1);
	}

	public static int getGbsettingsSectionsAppsettingsOptionselectedcolor(String strSection) {
		return getColor(getGbsettingsSectionsAppsettings(strSection), "optionSelectedColor", -16777216);
	}

	public static GBSettingsFont getGbsettingsSectionsAppsettingsTitlefont(String strSection) {
		return new GBSettingsFont(getObject(getGbsettingsSectionsAppsettings(strSection), "titleFont"));
	}

	private static JsonNode getGbsettingsSectionsArticle(String strSection) {
		return getObject(getGbsettingsSections(strSection), "article");
	}

	public static String getGbsettingsSectionsArticleContent(String strSection) {
		// Returns "" rather than null when absent.
		return getString(getGbsettingsSectionsArticle(strSection), "content", "");
	}

	private static JsonNode getGbsettingsSectionsArticleImages(String strSection) {
		return getObject(getGbsettingsSectionsArticle(strSection), "images");
	}

	private static JsonNode getGbsettingsSectionsArticleImages(String strSection, int pos) {
		return getObject(getGbsettingsSectionsArticleImages(strSection), pos);
	}

	public static int getGbsettingsSectionsArticleImagesCount(String strSection) {
		// The count bounds valid pos values for the image accessors below.
		return getCount(getGbsettingsSectionsArticleImages(strSection));
	}

	public static String getGbsettingsSectionsArticleImagesId(String strSection, int pos) {
		return getString(getGbsettingsSectionsArticleImages(strSection, pos), "id", "");
	}

	public static String getGbsettingsSectionsArticleImagesImageurl(String strSection, int pos) {
		return getImage3x(getGbsettingsSectionsArticleImages(strSection, pos));
	}

	public static String getGbsettingsSectionsArticleLargeImageUrl(String strSection, int pos) {
		// Reads the "large" entry of the image's other-URLs node. It returns "" when that entry or
		// the image at pos is absent.
		return getString(getOtherimagesurl(getGbsettingsSectionsArticleImages(strSection, pos)), "large", "");
	}

	public static String getGbsettingsSectionsArticleTitle(String strSection) {
		return getString(getGbsettingsSectionsArticle(strSection), "title", "");
	}

	public static String getGbsettingsSectionsArticleinfoscontenttype(String strSection) {
		// The default is the literal token "[DATE]", not a formatted date.
		return getString(getGbsettingsSections(strSection), "articleInfosContentType", "[DATE]");
	}

	public static GBContentSource getGbsettingsSectionsAuthenticatedcontentsourceObject(String strSection) {
		return new GBContentSource(getObject(getGbsettingsSections(strSection), "authenticatedContentSource"));
	}

	public static boolean getGbsettingsSectionsAuthoravatarenabled(String strSection) {
		// Defaults to true, so avatars show unless the section explicitly disables them.
		return getBool(getGbsettingsSections(strSection), "authorAvatarEnabled", true);
	}

	public static GBSettingsFont getGbsettingsSectionsAuthorfont(String strSection) {
		// Passes a default size of 0, unlike the other fonts in this class, which give a positive
		// size.
		return GBSettingsFont.Builder(getGbsettingsSectionsAuthorfontNode(strSection)).setDefaultColor(-1).setDefaultSize(0).build();
	}

	private static JsonNode getGbsettingsSectionsAuthorfontNode(String strSection) {
		return getObject(getGbsettingsSections(strSection), "authorFont");
	}

	public static String getGbsettingsSectionsAuthorplaceholder(String strSection) {
		// Falls back to the localized author label when "authorPlaceholder" is absent.
		return getString(getGbsettingsSections(strSection), "authorPlaceholder", Languages.getAuthor());
	}

	public static boolean getGbsettingsSectionsAutoplay(String strSection) {
		return getBool(getGbsettingsSections(strSection), "autoPlay", false);
	}

	public static int getGbsettingsSectionsBackgroundcolor(String strSection) {
		// A section without "backgroundColor" inherits the app-wide background color, not a fixed
		// constant.
		return getColor(getGbsettingsSections(strSection), "backgroundColor", getGbsettingsBackgroundcolor());
	}

	public static GBSettingsGradient getGbsettingsSectionsBackgroundcolorgradient(String strSection) {
		JsonNode gradient = getObject(getGbsettingsSections(strSection), "backgroundColorGradient");
		// The root gradient is used only when the section has no gradient object of its own. A
		// section gradient that is present but incomplete is still used and does not fall back.
		if (gradient == null) {
			gradient = getObject(getGbsettings(), "backgroundColorGradient");
		}
		return new GBSettingsGradient(gradient);
	}

	public static String getGbsettingsSectionsBackgroundimageImageurl(String strSection) {
		// Delegates to the effect background image URL. This class reads no separate
		// "backgroundImage" for sections.
		return getGbsettingsSectionsEffectbackgroundimageImageurl(strSection);
	}

	public static int getGbsettingsSectionsBannerBackgroundColor(String strSection) {
		return getColor(getGbsettingsSections(strSection), "bannerBackgroundColor", -1);
	}

	public static GBSettingsFont getGbsettingsSectionsBannerTextFont(String strSection) {
		// No defaults are set, so a missing color or size comes from the builder itself.
		return GBSettingsFont.Builder(getObject(getGbsettingsSections(strSection), "bannerTextFont")).build();
	}

	public static int getGbsettingsSectionsBannerbackgroundcolor(String strSection) {
		// Reads the same "bannerBackgroundColor" key as
		// getGbsettingsSectionsBannerBackgroundColor. Only the fallback differs: here it is
		// Color.parseColor("#333333") = 0xFF333333 (opaque dark grey), and there it is -1 (opaque
		// white).
		return getColor(getGbsettingsSections(strSection), "bannerBackgroundColor", Color.parseColor("#333333"));
	}

	public static GBSettingsFont getGbsettingsSectionsBannerinfosfont(String strSection) {
		return GBSettingsFont.Builder(getGbsettingsSectionsBannerinfosfontNode(strSection)).setDefaultColor(-1).setDefaultSize(13).build();
	}

	public static int getGbsettingsSectionsBannerinfosfontColor(String strSection) {
		// Takes the color from the font built with default color -1, so the result is white when
		// the font sets none.
		return getGbsettingsSectionsBannerinfosfont(strSection).getColor();
	}

	private static JsonNode getGbsettingsSectionsBannerinfosfontNode(String strSection) {
		return getObject(getGbsettingsSections(strSection), "bannerInfosFont");
	}


/*
 * Static accessors for per-section settings, each keyed by sectionId. Every call walks the
 * settings tree again; nothing is cached here. A missing key gives either a fixed default or the
 * matching app-wide categories value, so a section overrides the app only where it sets a key.
 */

/**
 * Builds the whole banner infos font only to read one field. Callers needing several fields should
 * fetch the GBSettingsFont once.
 */
public static int getGbsettingsSectionsBannerinfosfontSize(final String sectionId) {
        return getGbsettingsSectionsBannerinfosfont(sectionId).getSize();
    }

public static String getGbsettingsSectionsBannerinfosfontUrl(final String sectionId) {
        return getGbsettingsSectionsBannerinfosfont(sectionId).getUrlFont();
    }

/**
 * When bannerSubtitleFont is absent or partial, the font defaults to white at size 12.
 */
public static GBSettingsFont getGbsettingsSectionsBannersubtitlefont(final String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsBannersubtitlefontNode(sectionId))
                .setDefaultColor(Color.WHITE).setDefaultSize(12).build();
    }

public static int getGbsettingsSectionsBannersubtitlefontColor(final String sectionId) {
        return getGbsettingsSectionsBannersubtitlefont(sectionId).getColor();
    }

private static JsonNode getGbsettingsSectionsBannersubtitlefontNode(final String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "bannerSubtitleFont");
    }

public static int getGbsettingsSectionsBannersubtitlefontSize(final String sectionId) {
        return getGbsettingsSectionsBannersubtitlefont(sectionId).getSize();
    }

public static String getGbsettingsSectionsBannersubtitlefontUrl(final String sectionId) {
        return getGbsettingsSectionsBannersubtitlefont(sectionId).getUrlFont();
    }

/**
 * When bannerTitleFont is absent or partial, the font defaults to white at size 19. That is larger
 * than the subtitle's 12, so the title stays the bigger text unless both are configured.
 */
public static GBSettingsFont getGbsettingsSectionsBannertitlefont(final String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsBannertitlefontNode(sectionId))
                .setDefaultColor(Color.WHITE).setDefaultSize(19).build();
    }

public static int getGbsettingsSectionsBannertitlefontColor(final String sectionId) {
        return getGbsettingsSectionsBannertitlefont(sectionId).getColor();
    }

private static JsonNode getGbsettingsSectionsBannertitlefontNode(final String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "bannerTitleFont");
    }

public static int getGbsettingsSectionsBannertitlefontSize(final String sectionId) {
        return getGbsettingsSectionsBannertitlefont(sectionId).getSize();
    }

public static String getGbsettingsSectionsBannertitlefontUrl(final String sectionId) {
        return getGbsettingsSectionsBannertitlefont(sectionId).getUrlFont();
    }

public static boolean getGbsettingsSectionsBlurEffectDisabled(final String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "blurEffectDisabled", false);
    }

/**
 * Defaults to false, so blur is off unless the section sets blurEnabled.
 */
public static boolean getGbsettingsSectionsBlurEnabled(final String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "blurEnabled", false);
    }

/**
 * Defaults to transparent, so a section without borderColor draws no visible border.
 */
public static int getGbsettingsSectionsBordercolor(final String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "borderColor", Color.TRANSPARENT);
    }

public static SettingsConstants.BulletDisplayType getGbsettingsSectionsBulletDisplay(final String sectionId) {
        return getEventBulletDisplay(getGbsettingsSections(sectionId), "bulletDisplay");
    }

public static int getGbsettingsSectionsButtonbackgroundcolor(final String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "buttonBackgroundColor", Color.BLACK);
    }

/**
 * Unlike shapes and shadows below, there is no app-wide fallback here. GBSettingsGradient receives
 * whatever the section lookup returns.
 */
public static GBSettingsGradient getGbsettingsSectionsButtonbackgroundcolorgradient(final String sectionId) {
        JsonNode gradientObject = getObject(getGbsettingsSections(sectionId), "buttonBackgroundColorGradient");
        return new GBSettingsGradient(gradientObject);
    }

public static int getGbsettingsSectionsButtoncolor(final String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "buttonColor", Color.BLACK);
    }

public static GBSettingsButton getGbsettingsSectionsBuyButton(final String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSections(sectionId), "buyButton"));
    }

public static boolean getGbsettingsSectionsBuyButtonEnabled(final String sectionId) {
        // Defaults to true, so the buy button shows unless the section sets buyButtonEnabled to
        // false.
        return getBool(getGbsettingsSections(sectionId), "buyButtonEnabled", true);
    }

private static JsonNode getGbsettingsSectionsCategories(final String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "categories");
    }

private static JsonNode getGbsettingsSectionsCategoriesCircle(final String sectionId) {
        return getObject(getGbsettingsSectionsCategories(sectionId), "circle");
    }

/**
 * The circle colours read from getCircleObjectForSection, not from
 * getGbsettingsSectionsCategoriesCircle. They have fixed defaults rather than app-wide ones: black
 * border, white normal background, black selected background, white selected title.
 */
public static int getGbsettingsSectionsCategoriesCircleBordercolor(final String sectionId) {
        return getColor(getCircleObjectForSection(sectionId), "borderColor", Color.BLACK);
    }

public static int getGbsettingsSectionsCategoriesCircleNormalbackgroundcolor(final String sectionId) {
        return getColor(getCircleObjectForSection(sectionId), "normalBackgroundColor", Color.WHITE);
    }

private static JsonNode getGbsettingsSectionsCategoriesCircleNormalbackgroundimage(final String sectionId) {
        return getObject(getCircleObjectForSection(sectionId), "normalBackgroundImage");
    }

public static String getGbsettingsSectionsCategoriesCircleNormalbackgroundimageImageurl(final String sectionId) {
        return getImage3x(getGbsettingsSectionsCategoriesCircleNormalbackgroundimage(sectionId));
    }

public static int getGbsettingsSectionsCategoriesCircleSelectedbackgroundcolor(final String sectionId) {
        return getColor(getCircleObjectForSection(sectionId), "selectedBackgroundColor", Color.BLACK);
    }

private static JsonNode getGbsettingsSectionsCategoriesCircleSelectedbackgroundimage(final String sectionId) {
        return getObject(getCircleObjectForSection(sectionId), "selectedBackgroundImage");
    }

public static String getGbsettingsSectionsCategoriesCircleSelectedbackgroundimageImageurl(final String sectionId) {
        return getImage3x(getGbsettingsSectionsCategoriesCircleSelectedbackgroundimage(sectionId));
    }

/**
 * Missing title font fields fall back to the app-wide categories circle title font.
 */
public static GBSettingsFont getGbsettingsSectionsCategoriesCircleTitlefont(final String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsCategoriesCircleTitlefontNode(sectionId))
                .setDefaultFontObject(getGbsettingsCategoriesCircleTitlefont()).build();
    }

public static int getGbsettingsSectionsCategoriesCircleTitlefontColor(final String sectionId) {
        return getGbsettingsSectionsCategoriesCircleTitlefont(sectionId).getColor();
    }

private static JsonNode getGbsettingsSectionsCategoriesCircleTitlefontNode(final String sectionId) {
        return getObject(getCircleObjectForSection(sectionId), "titleFont");
    }

public static int getGbsettingsSectionsCategoriesCircleTitlefontSize(final String sectionId) {
        return getGbsettingsSectionsCategoriesCircleTitlefont(sectionId).getSize();
    }

public static String getGbsettingsSectionsCategoriesCircleTitlefontUrl(final String sectionId) {
        return getGbsettingsSectionsCategoriesCircleTitlefont(sectionId).getUrlFont();
    }

public static int getGbsettingsSectionsCategoriesCircleTitleselectedcolor(final String sectionId) {
        return getColor(getCircleObjectForSection(sectionId), "titleSelectedColor", Color.WHITE);
    }

private static JsonNode getGbsettingsSectionsCategoriesDropdown(final String sectionId) {
        return getObject(getGbsettingsSectionsCategories(sectionId), "dropdown");
    }

/**
 * Section dropdown settings override the app-wide dropdown settings. Each key left out takes the
 * matching getGbsettingsCategoriesDropdown* value.
 */
public static int getGbsettingsSectionsCategoriesDropdownBackgroundcolor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesDropdown(sectionId), "backgroundColor", getGbsettingsCategoriesDropdownBackgroundcolor());
    }

public static float getGbsettingsSectionsCategoriesDropdownOpacity(final String sectionId) {
        return getFloat(getGbsettingsSectionsCategoriesDropdown(sectionId), "backgroundOpacity", getGbsettingsCategoriesDropdownOpacity());
    }

public static GBSettingsFont getGbsettingsSectionsCategoriesDropdownTitlefont(final String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsCategoriesDropdownTitlefontNode(sectionId))
                .setDefaultFontObject(getGbsettingsCategoriesDropdownTitlefont()).build();
    }

public static int getGbsettingsSectionsCategoriesDropdownTitlefontColor(final String sectionId) {
        return getGbsettingsSectionsCategoriesDropdownTitlefont(sectionId).getColor();
    }

private static JsonNode getGbsettingsSectionsCategoriesDropdownTitlefontNode(final String sectionId) {
        return getObject(getGbsettingsSectionsCategoriesDropdown(sectionId), "titleFont");
    }

public static int getGbsettingsSectionsCategoriesDropdownTitlefontSize(final String sectionId) {
        return getGbsettingsSectionsCategoriesDropdownTitlefont(sectionId).getSize();
    }

public static String getGbsettingsSectionsCategoriesDropdownTitlefontUrl(final String sectionId) {
        return getGbsettingsSectionsCategoriesDropdownTitlefont(sectionId).getUrlFont();
    }

public static int getGbsettingsSectionsCategoriesDropdownTitleselectedcolor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesDropdown(sectionId), "titleSelectedColor", getGbsettingsCategoriesDropdownTitleselectedcolor());
    }

private static JsonNode getGbsettingsSectionsCategoriesIconcircle(final String sectionId) {
        return getObject(getGbsettingsSectionsCategories(sectionId), "iconCircle");
    }

/**
 * Same pattern for the icon circle. Each key the section leaves out takes the app-wide iconCircle
 * value, including the title text.
 */
public static int getGbsettingsSectionsCategoriesIconcircleBackgroundcolor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesIconcircle(sectionId), "backgroundColor", getGbsettingsCategoriesIconcircleBackgroundcolor());
    }

public static int getGbsettingsSectionsCategoriesIconcircleNormaliconcolor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesIconcircle(sectionId), "normalIconColor", getGbsettingsCategoriesIconcircleNormaliconcolor());
    }

public static int getGbsettingsSectionsCategoriesIconcircleSelectediconcolor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesIconcircle(sectionId), "selectedIconColor", getGbsettingsCategoriesIconcircleSelectediconcolor());
    }

public static String getGbsettingsSectionsCategoriesIconcircleTitle(final String sectionId) {
        return getString(getGbsettingsSectionsCategoriesIconcircle(sectionId), "title", getGbsettingsCategoriesIconcircleTitle());
    }

public static GBSettingsFont getGbsettingsSectionsCategoriesIconcircleTitlefont(final String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsCategoriesIconcircleTitlefontNode(sectionId))
                .setDefaultFontObject(getGbsettingsCategoriesIconcircleTitlefont()).build();
    }

public static int getGbsettingsSectionsCategoriesIconcircleTitlefontColor(final String sectionId) {
        return getGbsettingsSectionsCategoriesIconcircleTitlefont(sectionId).getColor();
    }

public static JsonNode getGbsettingsSectionsCategoriesIconcircleTitlefontNode(final String sectionId) {
        return getObject(getGbsettingsSectionsCategoriesIconcircle(sectionId), "titleFont");
    }

public static int getGbsettingsSectionsCategoriesIconcircleTitlefontSize(final String sectionId) {
        return getGbsettingsSectionsCategoriesIconcircleTitlefont(sectionId).getSize();
    }

public static String getGbsettingsSectionsCategoriesIconcircleTitlefontUrl(final String sectionId) {
        return getGbsettingsSectionsCategoriesIconcircleTitlefont(sectionId).getUrlFont();
    }

private static JsonNode getGbsettingsSectionsCategoriesLabels(final String sectionId) {
        return getObject(getGbsettingsSectionsCategories(sectionId), "labels");
    }

private static JsonNode getGbsettingsSectionsCategoriesLabelsBackground(final String sectionId) {
        return getObject(getGbsettingsSectionsCategoriesLabels(sectionId), "background");
    }

public static int getGbsettingsSectionsCategoriesLabelsBackgroundcolor(final String sectionId) {
        // The colour sits one level deeper, under labels.background.color, not directly on labels.
        return getColor(getGbsettingsSectionsCategoriesLabelsBackground(sectionId), "color", getGbsettingsCategoriesLabelsBackgroundColor());
    }

private static JsonNode getGbsettingsSectionsCategoriesLabelsCell(final String sectionId) {
        return getObject(getGbsettingsSectionsCategoriesLabels(sectionId), "cell");
    }

public static int getGbsettingsSectionsCategoriesLabelsCellSelectedBorderColor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesLabelsCell(sectionId), "selectedBorderColor", getGbsettingsCategoriesLabelsCellSelectedBorderColor());
    }

public static int getGbsettingsSectionsCategoriesLabelsCellSelectedTitleColor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesLabelsCell(sectionId), "selectedTitleColor", getGbsettingsCategoriesLabelsCellSelectedTitleColor());
    }

public static GBSettingsFont getGbsettingsSectionsCategoriesLabelsCellTitleFont(final String sectionId) {
        // Uses the two-argument GBSettingsFont constructor, with the app-wide labels cell title
        // font as the second argument, instead of the Builder used elsewhere in this class.
        return new GBSettingsFont(getObject(getGbsettingsSectionsCategoriesLabelsCell(sectionId), "titleFont"), getGbsettingsCategoriesLabelsCellTitleFont());
    }

/**
 * If the section's labels have no shape object, the global shape node is used, so a
 * GBSettingsShape is built from the global shape node rather than from the missing section node.
 */
public static GBSettingsShape getGbsettingsSectionsCategoriesLabelsShape(final String sectionId) {
        JsonNode shapeJson = getObject(getGbsettingsSectionsCategoriesLabels(sectionId), "shape");
        if (shapeJson == null) {
            shapeJson = getGbsettingsShape();
        }
        return new GBSettingsShape(shapeJson);
    }

public static SettingsConstants.NavbarTitleType getGbsettingsSectionsCategoriesNavbartitle(final String sectionId) {
        return getNavbarTitleType(getGbsettingsSectionsCategories(sectionId), "navBarTitle", getGbsettingsCategoriesNavbartitle());
    }

private static JsonNode getGbsettingsSectionsCategoriesPager(final String sectionId) {
        return getObject(getGbsettingsSectionsCategories(sectionId), "pager");
    }

public static int getGbsettingsSectionsCategoriesPagerBackgroundcolor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesPager(sectionId), "backgroundColor", getGbsettingsCategoriesPagerBackgroundcolor());
    }

public static float getGbsettingsSectionsCategoriesPagerBackgroundopacity(final String sectionId) {
        return getFloat(getGbsettingsSectionsCategoriesPager(sectionId), "backgroundOpacity", getGbsettingsCategoriesPagerBackgroundopacity());
    }

public static int getGbsettingsSectionsCategoriesPagerOncolor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesPager(sectionId), "onColor", getGbsettingsCategoriesPagerOncolor());
    }

private static JsonNode getGbsettingsSectionsCategoriesTags(final String sectionId) {
        return getObject(getGbsettingsSectionsCategories(sectionId), "tags");
    }

private static JsonNode getGbsettingsSectionsCategoriesTagsBackground(final String sectionId) {
        return getObject(getGbsettingsSectionsCategoriesTags(sectionId), "background");
    }

public static int getGbsettingsSectionsCategoriesTagsBackgroundcolor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesTagsBackground(sectionId), "color", getGbsettingsCategoriesTagsBackgroundcolor());
    }

private static JsonNode getGbsettingsSectionsCategoriesTagsCell(final String sectionId) {
        return getObject(getGbsettingsSectionsCategoriesTags(sectionId), "cell");
    }

/**
 * Public so callers can read the raw background node. The colour getter below reads the same
 * node's color key.
 */
public static JsonNode getGbsettingsSectionsCategoriesTagsCellBackground(final String sectionId) {
        return getObject(getGbsettingsSectionsCategoriesTagsCell(sectionId), "background");
    }

public static int getGbsettingsSectionsCategoriesTagsCellBackgroundColor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesTagsCellBackground(sectionId), "color", getGbsettingsCategoriesTagsCellBackgroundColor());
    }

public static int getGbsettingsSectionsCategoriesTagsCellBorderColor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesTagsCell(sectionId), "borderColor", getGbsettingsCategoriesTagsCellBorderColor());
    }

/**
 * This no-argument overload ignores sections. It reads selectedBackground from the app-wide tags
 * cell, while the overload below reads it from the given section.
 */
public static JsonNode getGbsettingsSectionsCategoriesTagsCellSelectedBackground() {
        return getObject(getGbsettingsCategoriesTagsCell(), "selectedBackground");
    }

public static JsonNode getGbsettingsSectionsCategoriesTagsCellSelectedBackground(final String sectionId) {
        return getObject(getGbsettingsSectionsCategoriesTagsCell(sectionId), "selectedBackground");
    }

public static int getGbsettingsSectionsCategoriesTagsCellSelectedBackgroundColor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesTagsCellSelectedBackground(sectionId), "color", getGbsettingsCategoriesTagsCellSelectedBackgroundColor());
    }

public static int getGbsettingsSectionsCategoriesTagsCellSelectedBorderColor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesTagsCell(sectionId), "selectedBorderColor", getGbsettingsCategoriesTagsCellSelectedBorderColor());
    }

public static int getGbsettingsSectionsCategoriesTagsCellSelectedTitleColor(final String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesTagsCell(sectionId), "selectedTitleColor", getGbsettingsCategoriesTagsCellSelectedTitleColor());
    }

public static GBSettingsFont getGbsettingsSectionsCategoriesTagsCellTitleFont(final String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsCategoriesTagsCell(sectionId), "titleFont"), getGbsettingsCategoriesTagsCellTitleFont());
    }

/**
 * Falls back to the global shadow node when the section's tags have no shadow object.
 */
public static GBSettingsShadow getGbsettingsSectionsCategoriesTagsShadow(final String sectionId) {
        JsonNode shadowJson = getObject(getGbsettingsSectionsCategoriesTags(sectionId), "shadow");
        if (shadowJson == null) {
            shadowJson = getGbsettingsShadow();
        }
        return new GBSettingsShadow(shadowJson);
    }

/**
 * Same fallback as the labels shape. A section tags block without shape uses the global shape
 * node.
 */
public static GBSettingsShape getGbsettingsSectionsCategoriesTagsShape(final String sectionId) {
        JsonNode shapeJson = getObject(getGbsettingsSectionsCategoriesTags(sectionId), "shape");
        if (shapeJson == null) {
            shapeJson = getGbsettingsShape();
        }
        return new GBSettingsShape(shapeJson);
    }

/**
 * The section template overrides the app-wide categories template. With neither set, the result is
 * whatever getCategoryTemplate gives for the app default.
 */
public static SettingsConstants.CategoryTemplate getGbsettingsSectionsCategoriesTemplate(final String sectionId) {
        return getCategoryTemplate(getGbsettingsSectionsCategories(sectionId), "template", getGbsettingsCategoriesTemplate());
    }

/**
 * The default is this section's own list background colour. An unset cellSelectedColor therefore
 * paints a selected cell the same colour as the list.
 */
public static int getGbsettingsSectionsCellselectedcolor(final String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "cellSelectedColor", getGbsettingsSectionsListbackgroundcolor(sectionId));
    }

public static int getGbsettingsSectionsCesuresummary(final String sectionId) {
        // Defaults to 100 when the section omits cesureSummary.
        return getInt(getGbsettingsSections(sectionId), "cesureSummary", 100);
    }

/**
 * The section checkbox node wins. Otherwise the design components checkbox node is returned as is,
 * so the result can be that node's own value.
 */
public static JsonNode getGbsettingsSectionsCheckbox(final String sectionId) {
        JsonNode checkbox = getObject(getGbsettingsSections(sectionId), "checkbox");
        if (checkbox == null) {
            checkbox = getGbsettingsDesignComponentsCheckboxNode();
        }
        return checkbox;
    }

public static boolean getGbsettingsSectionsClosesectionsnsinishingstreaming(final String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "closeSectionOnFinishingStreaming", false);
    }

private static JsonNode getGbsettingsSectionsClubCard(final String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "clubcard");
    }

/**
 * Defaults to true, so avatars are allowed unless the club card sets allowAvatar to false.
 */
public static boolean getGbsettingsSectionsClubCardAllowAvatar(final String sectionId) {
        return getBool(getGbsettingsSectionsClubCard(sectionId), "allowAvatar", true);
    }

/**
 * Club card font defaults are white at fixed sizes: gift 23, infos 24, state 17.
 */
public static GBSettingsFont getGbsettingsSectionsClubCardGiftfont(final String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsClubCardGiftfontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(23).build();
    }

private static JsonNode getGbsettingsSectionsClubCardGiftfontNode(final String sectionId) {
        return getObject(getGbsettingsSectionsClubCard(sectionId), "giftFont");
    }

public static boolean getGbsettingsSectionsClubCardHideGradient(final String sectionId) {
        return getBool(getGbsettingsSectionsClubCard(sectionId), "hideGradient", false);
    }

public static GBSettingsFont getGbsettingsSectionsClubCardInfosfont(final String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsClubCardInfosfontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(24).build();
    }

private static JsonNode getGbsettingsSectionsClubCardInfosfontNode(final String sectionId) {
        return getObject(getGbsettingsSectionsClubCard(sectionId), "infosFont");
    }

/**
 * Defaults to true, so the card is drawn rounded unless isRounded is false.
 */
public static boolean getGbsettingsSectionsClubCardIsRounded(final String sectionId) {
        return getBool(getGbsettingsSectionsClubCard(sectionId), "isRounded", true);
    }

/**
 * Both no-card colours default to this section's punches off-icon colour. The empty-card icon and
 * text therefore match the inactive punch icons unless set separately.
 */
public static int getGbsettingsSectionsClubCardNoCardIconColor(final String sectionId) {
        return getColor(getGbsettingsSectionsClubCard(sectionId), "noCardIconColor", getGbsettingsSectionsPunchesIconcoloroff(sectionId));
    }

public static int getGbsettingsSectionsClubCardNoCardTextColor(final String sectionId) {
        return getColor(getGbsettingsSectionsClubCard(sectionId), "noCardTextColor", getGbsettingsSectionsPunchesIconcoloroff(sectionId));
    }

public static GBSettingsFont getGbsettingsSectionsClubCardStatefont(final String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsClubCardStatefontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(17).build();
    }

private static JsonNode getGbsettingsSectionsClubCardStatefontNode(final String sectionId) {
        return getObject(getGbsettingsSectionsClubCard(sectionId), "stateFont");
    }

/**
 * Defaults come from this section's infos font, which itself defaults to white at 24. The default
 * size is then set separately to 0 after the font object. Reordering these two builder calls may
 * change which size applies.
 */
public static GBSettingsFont getGbsettingsSectionsClubCardSubtitlefont(final String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsClubCardSubtitlefontNode(sectionId))
                .setDefaultFontObject(getGbsettingsSectionsClubCardInfosfont(sectionId)).setDefaultSize(0).build();
    }

private static JsonNode getGbsettingsSectionsClubCardSubtitlefontNode(final String sectionId) {
        return getObject(getGbsettingsSectionsClubCard(sectionId), "subtitleFont");
    }

/*
 * Only static accessors: each reads one key from a section's settings JSON. The last argument of
 * getColor, getInt, getFloat, getBool and getString is the value used when the key yields nothing.
 */

    public static int getGbsettingsSectionsDetailEffectimage(String sectionId) {
        // The "effectImage" value is converted by getImageEffect, not read as a raw int.
        return getImageEffect(getGbsettingsSectionDetail(sectionId), "effectImage");
    }

    public static int getGbsettingsSectionsDetailLinkcolor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "linkColor", Color.BLUE);
    }

    public static GBSettingsFont getGbsettingsSectionsDetailLinkfont(String sectionId) {
        // Builder defaults of black and 14 apply only to what the "linkFont" node leaves unset.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionDetail(sectionId), "linkFont"))
                .setDefaultColor(Color.BLACK).setDefaultSize(14).build();
    }

    public static String getGbsettingsSectionsDetailContenTopTemplate(String sectionId) {
        // An absent content top node or template gives "", never null.
        return getString(getGbsettingsSectionsDetailContentTop(sectionId), "template", "");
    }


    public static JsonNode getGbsettingsSectionsDetailContentBottom(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "contentBottom");
    }

    public static String getGbsettingsSectionsDetailContentBottomTemplate(String sectionId) {
        return getString(getGbsettingsSectionsDetailContentBottom(sectionId), "template", "");
    }

    public static JsonNode getGbsettingsSectionsDetailContentTop(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "contentTop");
    }

    public static int getGbsettingsSectionsDetailRefreshDelay(String sectionId) {
        // The key carries a platform suffix, so a delay set only for another platform does not
        // reach this value; 2000 is used instead.
        return getInt(getGbsettingsSectionDetail(sectionId), "refreshDelayAndroid", 2000);
    }

    public static float getGbsettingsSectionsDetailListbackgroundOpacity(String sectionId) {
        // Reads from getGbsettingsSectionsDetailNode, the "detail" object of the section, not
        // through getGbsettingsSectionDetail. Keys are looked up under whichever path each getter
        // names, so moving a getter between the two changes which JSON it reads.
        return getFloat(getGbsettingsSectionsDetailNode(sectionId), "listBackgroundOpacity", 1f);
    }

    public static int getGbsettingsSectionsDetailListbackgroundColor(String sectionId) {
        return getColor(getGbsettingsSectionsDetailNode(sectionId), "listBackgroundColor", Color.WHITE);
    }


    private static JsonNode getGbsettingsSectionsDetailInfos(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "infos");
    }

    public static boolean getGbsettingsSectionsDetailInfosEnabled(String sectionId) {
        return getBool(getGbsettingsSectionsDetailInfos(sectionId), "enabled", false);
    }

    public static String getGbsettingsSectionsDetailInfosTemplate(String sectionId) {
        return getString(getGbsettingsSectionsDetailInfos(sectionId), "template", "");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailInfosFont(String sectionId) {
        // The "infosFont" key is read from getGbsettingsSectionsDetailNode, while the other infos
        // keys come from the "infos" object under getGbsettingsSectionDetail.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailNode(sectionId), "infosFont"))
                .setDefaultSize(11).setDefaultColor(Color.WHITE).build();
    }


    public static boolean getGbsettingsSectionsDetailAuthorAvatarEnabled(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "authorAvatarEnabled", true);
    }


    private static JsonNode getGbsettingsSectionsDetailPostBar(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "postBar");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailPostbarTextfont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsDetailPostbarTextfontNode(sectionId))
                .setDefaultColor(Color.BLACK).setDefaultSize(15).build();
    }

    private static JsonNode getGbsettingsSectionsDetailPostbarTextfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsDetailPostBar(sectionId), "textFont");
    }

    public static String getGbsettingsSectionsDetailPostbarTextfontUrl(String sectionId) {
        // Builds the whole post bar text font only to take its font URL.
        return getGbsettingsSectionsDetailPostbarTextfont(sectionId).getUrlFont();
    }


    private static JsonNode getGbsettingsSectionsDetailNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "detail");
    }

    public static int getGbsettingsSectionsDetailReplyiconNormalcolor(String sectionId) {
        // Falls back to the Twitter icon's normal color, which is computed on every call, even
        // when this icon sets its own "normalColor". Quote icons 1 and 2 and retweet icon 2 share
        // the same fallback, so changing that Twitter color also recolors every icon that leaves
        // its own color unset.
        return getColor(getGbsettingsSectionsReplyicon(sectionId), "normalColor", getGbsettingsSectionsDetailTwittericonNormalcolor(sectionId));
    }

    /*************
     *
     *  Detail Quote Icon 1
     *
     *************/
    private static JsonNode getGbsettingsSectionsDetailQuoteicon1(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "quoteIcon1");
    }


    public static int getGbsettingsSectionsDetailQuoteicon1Normalcolor(String sectionId) {
        // Same fallback chain as the reply icon: an unset color here follows the Twitter icon's
        // normal color, not a fixed constant.
        return getColor(getGbsettingsSectionsDetailQuoteicon1(sectionId), "normalColor", getGbsettingsSectionsDetailTwittericonNormalcolor(sectionId));
    }

    /*************
     *
     *  Detail Quote Icon 2
     *
     *************/
    private static JsonNode getGbsettingsSectionsDetailQuoteicon2(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "quoteIcon2");
    }


    public static int getGbsettingsSectionsDetailQuoteicon2Normalcolor(String sectionId) {
        return getColor(getGbsettingsSectionsDetailQuoteicon2(sectionId), "normalColor", getGbsettingsSectionsDetailTwittericonNormalcolor(sectionId));
    }

    public static boolean getGbsettingsSectionsClubcardenabled(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "clubCardEnabled", false);
    }


    /**
     * White and size 21 fill in whatever the club card "titleFont" node does not give.
     */
    public static GBSettingsFont getGbsettingsSectionsClubCardTitlefont(String sectionId) {

        return GBSettingsFont.Builder(getGbsettingsSectionsClubCardTitlefontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(21)
                .build();
    }

    private static JsonNode getGbsettingsSectionsClubCardTitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsClubCard(sectionId), "titleFont");
    }


    private static JsonNode getGbsettingsSectionsComments(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "comments");
    }

    public static GBSettingsButton getGbsettingsSectionsCommentsPostButton(String sectionId) {
        // The button is built from "postButton" under the comments node; a missing node is passed
        // on as is.
        return new GBSettingsButton(getObject(getGbsettingsSectionsComments(sectionId), "postButton"));
    }

    public static GBCommerceSource getGbsettingsSectionsCommercesource(String sectionId) {
        return new GBCommerceSource(getObject(getGbsettingsSections(sectionId), "commerceSource"));
    }

    public static String getGbsettingsSectionsConfirmationbuttontext(String sectionId) {
        // The localized form text is the fallback and is fetched on every call. The result follows
        // the current language only when the section sets no text.
        return getString(getGbsettingsSections(sectionId), "confirmationButtonText", Languages.getFormButtonConfirmText());
    }

    public static String getGbsettingsSectionsConfirmationmessage(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "confirmationMessage", Languages.getFormConfirmText());
    }

    public static SettingsConstants.FormsConfirmationType getGbsettingsSectionsConfirmationtype(String sectionId) {
        return getFormsConfirmationType(getGbsettingsSections(sectionId), "confirmationType");
    }

    private static JsonNode getGbsettingsSectionsConnectionerrorplaceholder(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "connectionErrorPlaceholder");
    }

    public static String getGbsettingsSectionsConnectionerrorplaceholderImageurl(String sectionId) {
        // Only the 3x image URL of the placeholder is returned.
        return getImage3x(getGbsettingsSectionsConnectionerrorplaceholder(sectionId));
    }

    public static boolean getGbsettingsSectionsDetailSaveImgButtonEnabled(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "saveImgButtonEnabled", false);
    }

    public static int getGbsettingsSectionsDetailSaveImgButtonColor(String sectionId) {
        // "#FFFFFF" parses to 0xFFFFFFFF, the same value as Color.WHITE. The selected color
        // "#000000" parses to 0xFF000000, opaque black.
        return getColor(getGbsettingsSectionDetail(sectionId), "saveImgButtonColor", Color.parseColor("#FFFFFF"));
    }

    public static int getGbsettingsSectionsDetailSaveImgButtonSelectedColor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "saveImgButtonSelectedColor", Color.parseColor("#000000"));
    }

    private static JsonNode getGbsettingsSectionsDetailMinimalNode(String sectionId) {
        return getObject(getGbsettingsSectionsDetailNode(sectionId), "minimal");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailMinimalTitleFont(String sectionId) {

        // Minimal-layout fonts all default to white, with sizes 32, 22 and 16 for title, subtitle
        // and infos.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalNode(sectionId), "titleFont"))
                .setDefaultSize(32)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsFont getGbsettingsSectionsDetailMinimalSubtitleFont(String sectionId) {

        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalNode(sectionId), "subtitleFont"))
                .setDefaultSize(22)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsFont getGbsettingsSectionsDetailMinimalInfosFont(String sectionId) {

        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalNode(sectionId), "infosFont"))
                .setDefaultSize(16)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static int getGbsettingsSectionsDetailMinimalListbackgroundColor(String sectionId) {

        return getColor(getGbsettingsSectionsDetailMinimalNode(sectionId), "listBackgroundColor", Color.WHITE);
    }


    private static JsonNode getGbsettingsSectionsDetailMinimalPlaceNode(String sectionId) {
        return getObject(getGbsettingsSectionsDetailMinimalNode(sectionId), "place");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailMinimalPlaceTitleFont(String sectionId) {
        // The minimal place fonts use their own defaults of 30, 14 and 16, separate from the plain
        // minimal fonts.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalPlaceNode(sectionId), "titleFont"))
                .setDefaultSize(30)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsFont getGbsettingsSectionsDetailMinimalPlaceSubtitleFont(String sectionId) {
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalPlaceNode(sectionId), "subtitleFont"))
                .setDefaultSize(14)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsFont getGbsettingsSectionsDetailMinimalPlaceInfosFont(String sectionId) {
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalPlaceNode(sectionId), "infosFont"))
                .setDefaultSize(16)
                .setDefaultColor(Color.WHITE)
                .build();
    }

    public static int getGbsettingsSectionsDetailRecipientTextFontSize(String sectionId) {
        // Builds the full font to read one value; with no "textFont" node the builder default of
        // 15 is returned.
        return getGbsettingsSectionsDetailRecipientTextFont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsDetailRecipientTextFontfontUrl(String sectionId) {
        return getGbsettingsSectionsDetailRecipientTextFont(sectionId).getUrlFont();
    }

    private static JsonNode getGbsettingsSectionsDetailRecipientTextFontNode(String sectionId) {
        return getObject(getGbsettingsSectionDetailRecipient(sectionId), "textFont");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailRecipientTextFont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsDetailRecipientTextFontNode(sectionId))
                .setDefaultSize(15)
                .setDefaultColor(Color.BLACK)
                .build();
    }

    public static int getGbsettingsSectionsDetailRecipientTextFontColor(String sectionId) {
        return getGbsettingsSectionsDetailRecipientTextFont(sectionId).getColor();
    }

    public static int getGbsettingsSectionsDetailRecipientBackgroundcolor(String sectionId) {
        // The transparent default means the recipient block draws no background unless one is
        // configured.
        return getColor(getGbsettingsSectionDetailRecipient(sectionId), "backgroundColor", Color.TRANSPARENT);
    }

    public static float getGbsettingsSectionsDetailRecipientBackgroundopacity(String sectionId) {
        return getFloat(getGbsettingsSectionDetailRecipient(sectionId), "backgroundOpacity", 1f);
    }

    public static int getGbsettingsSectionsDetailRecipientInfosfontcolor(String sectionId) {
        return getColor(getGbsettingsSectionDetailRecipient(sectionId), "infosFontColor", Color.BLACK);
    }


    /**
     * Shares the Twitter icon fallback with the reply and quote icons.
     */
    public static int getGbsettingsSectionsDetailRetweeticon2Normalcolor(String sectionId) {
        return getColor(getGbsettingsSectionsDetailRetweeticon2(sectionId), "normalColor", getGbsettingsSectionsDetailTwittericonNormalcolor(sectionId));
    }


    private static JsonNode getGbsettingsSectionsDetailRetweeticon2(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "retweetIcon2");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailPostbarButtonFont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsDetailPostbarButtonFontNode(sectionId))
                .setDefaultColor(Color.BLACK)
                .setDefaultSize(15)
                .build();
    }


    public static int getGbsettingsSectionsDetailPostbarButtonFontColor(String sectionId) {
        // Each of the color, size and URL getters rebuilds the whole font from JSON on every call.
        return getGbsettingsSectionsDetailPostbarButtonFont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsDetailPostbarButtonFontNode(String sectionId) {
        // The JSON key is "sendingButtonFont", although the getters call it the post bar button
        // font.
        return getObject(getGbsettingsSectionsDetailPostBar(sectionId), "sendingButtonFont");
    }


    public static int getGbsettingsSectionsDetailPostbarButtonFontSize(String sectionId) {
        return getGbsettingsSectionsDetailPostbarButtonFont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsDetailPostbarButtonFontUrl(String sectionId) {
        return getGbsettingsSectionsDetailPostbarButtonFont(sectionId).getUrlFont();
    }

    public static GBSettingsField getGbsettingsSectionsDetailCommentsAuthorField(String sectionId) {

        JsonNode nodeField = getObject(getGbsettingsSectionDetailComments(sectionId), "authorField");
        // A missing "authorField" swaps in the whole design-component text field node. The two are
        // not merged, so a partial section node is used as given, and the global style applies
        // only when the key yields null.
        if (nodeField == null) nodeField = getGbsettingsDesignComponentsTextFieldNode();
        return new GBSettingsField(nodeField);
    }

    public static GBSettingsField getGbsettingsSectionsDetailCommentsMailField(String sectionId) {

        JsonNode nodeField = getObject(getGbsettingsSectionDetailComments(sectionId), "mailField");
        if (nodeField == null) nodeField = getGbsettingsDesignComponentsTextFieldNode();
        return new GBSettingsField(nodeField);
    }

    public static GBSettingsField getGbsettingsSectionsDetailCommentsCommentField(String sectionId) {

        JsonNode nodeField = getObject(getGbsettingsSectionDetailComments(sectionId), "commentField");
        // Same whole-node fallback as the author field. All five field getters here must keep this
        // null check, or a missing key reaches GBSettingsField as null.
        if (nodeField == null) nodeField = getGbsettingsDesignComponentsTextFieldNode();
        return new GBSettingsField(nodeField);
    }

    public static GBSettingsField getGbsettingsSectionsDetailMessageField(String sectionId) {

        JsonNode nodeField = getObject(getGbsettingsSectionDetail(sectionId), "messageField");
        if (nodeField == null) nodeField = getGbsettingsDesignComponentsTextFieldNode();
        return new GBSettingsField(nodeField);
    }

    public static GBSettingsField getGbsettingsSectionsDetailNameField(String sectionId) {

        JsonNode nodeField = getObject(getGbsettingsSectionDetail(sectionId), "nameField");
        if (nodeField == null) nodeField = getGbsettingsDesignComponentsTextFieldNode();
        return new GBSettingsField(nodeField);
    }

    private static JsonNode getGbsettingsSectionsDetailPlaceNode(String sectionId) {
        return getObject(getGbsettingsSectionsDetailNode(sectionId), "place");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailPlaceSubtitleFont(String sectionId) {
        // The non-minimal place fonts default to 11 for the subtitle and 16 for the title, both
        // white.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailPlaceNode(sectionId), "subtitleFont"))
                .setDefaultSize(11)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsFont getGbsettingsSectionsDetailPlaceTitleFont(String sectionId) {
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailPlaceNode(sectionId), "titleFont"))
                .setDefaultSize(16)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsField getGbsettingsSectionsDatePicker(String sectionId) {

        JsonNode nodeSection = getGbsettingsSectionsDatePickerNode(sectionId);

        // A missing section date picker is replaced by the design-component date picker node, not
        // merged with it.
        if (nodeSection == null)
            nodeSection = getGbsettingsDesignComponentsDatePickerNode();

        return new GBSettingsField(nodeSection);
    }

    public static int getGbsettingsSectionsDateColor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "dateColor", Color.BLACK);
    }

    public static int getGbsettingsSectionsDateBackgroundColor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "dateBackgroundColor", Color.WHITE);
    }

    public static JsonNode getGbsettingsSectionsDatePickerNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "datePicker");
    }

    public static GBSettingsFont getGbsettingsSectionsDatefont(String sectionId) {

        // The default size is 0, unlike every other font getter here, so an unset date font
        // carries no usable size of its own.
        return GBSettingsFont.Builder(getGbsettingsSectionsDatefontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(0)
                .build();
    }

    public static float getGbsettingsSectionsCornerRadius(String sectionId) {
        // -1 lets callers tell a missing "cornerRadius" apart from an explicit 0.
        return getFloat(getGbsettingsSections(sectionId), "cornerRadius", -1.f);
    }

    public static JsonNode getGbsettingsSectionsDatefontNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "dateFont");
    }

    public static int getGbsettingsSectionsDaysUntilStart(String sectionId) {
        return getInt(getGbsettingsSections(sectionId), "daysUntilStart", 0);
    }

    public static int getGbsettingsSectionsDefaultfillcolor(String sectionId) {

        return getColor(getGbsettingsSections(sectionId), "defaultFillColor", Color.RED);
    }

    public static float getGbsettingsSectionsDefaultfillopacity(String sectionId) {
        return getFloat(getGbsettingsSections(sectionId), "defaultFillOpacity", 0.4f);
    }

    private static JsonNode getGbsettingsSectionsDefaultmaparea(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "defaultMapArea");
    }

    public static float getGbsettingsSectionsDefaultmapareaLon(String sectionId) {
        return getFloat(getGbsettingsSectionsDefaultmaparea(sectionId), "lon", -180);
    }

    public static float getGbsettingsSectionsDefaultmapareaLat(String sectionId) {
        // -180 lies outside the valid latitude range of -90 to 90, so this default cannot be a
        // real position. Callers can treat it as "no default area set"; longitude uses the same
        // value.
        return getFloat(getGbsettingsSectionsDefaultmaparea(sectionId), "lat", -180);
    }

    public static int getGbsettingsSectionsDefaultmapareaZoom(String sectionId) {
        // A zoom of 17 is used when the default map area gives none.
        return getInt(getGbsettingsSectionsDefaultmaparea(sectionId), "zoom", 17);
    }

    public static int getGbsettingsSectionsDefaultmarkercolor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "defaultMarkerColor", Color.RED);
    }

    private static JsonNode getGbsettingsSectionsDefaultpinicon(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "defaultPinIcon");
    }

    public static String getGbsettingsSectionsDefaultpiniconImageurl(String sectionId) {
        return getImage3x(getGbsettingsSectionsDefaultpinicon(sectionId));
    }

    public static int getGbsettingsSectionsDefaultpiniconcolor(String sectionId) {
        // Transparent by default, so an unset pin icon color applies no tint color.
        return getColor(getGbsettingsSections(sectionId), "defaultPinIconColor", Color.TRANSPARENT);
    }


    public static int getGbsettingsSectionsDefaultstrokecolor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "defaultStrokeColor", Color.RED);
    }

    public static float getGbsettingsSectionsDefaultstrokeopacity(String sectionId) {
        return getFloat(getGbsettingsSections(sectionId), "defaultStrokeOpacity", 0.7f);
    }


    public static int getGbsettingsSectionsDefaultstrokewidth(String sectionId) {
        // Stroke defaults are a width of 4 and an opacity of 0.7; fill defaults are red at 0.4.
        return getInt(getGbsettingsSections(sectionId), "defaultStrokeWidth", 4);
    }

    public static String getGbsettingsSectionsDefaulttemplate(String sectionId) {
        // Returns null, not an empty string, when "defaultTemplate" is absent, so callers must
        // check for null. The same holds for description, content title, subtitle and controller
        // URL.
        return getString(getGbsettingsSections(sectionId), "defaultTemplate", null);
    }

    private static JsonNode getGbsettingsSectionsDefaultthumb(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "defaultThumb");
    }

    public static String getGbsettingsSectionsDefaultthumbImageUrl(String sectionId) {
        return getImage3x(getGbsettingsSectionsDefaultthumb(sectionId));
    }


    public static int getGbsettingsSectionsDefaultThumbColor(String sectionId) {
        // parseColor fills in full alpha for the six-digit form, so "#F1F1F1" becomes 0xFFF1F1F1,
        // an opaque light grey.
        return getColor(getGbsettingsSections(sectionId), "defaultThumbColor", Color.parseColor("#F1F1F1"));
    }

    public static String getGbsettingsSectionsDescription(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "description", null);
    }


    public static GBContentSource getGbsettingsSectionsContentsourceObject(String sectionId) {
        return new GBContentSource(getObject(getGbsettingsSections(sectionId), "contentSource"));
    }

    public static String getGbsettingsSectionsContentsubtitle(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "contentSubtitle", null);
    }

    public static String getGbsettingsSectionsContenttitle(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "contentTitle", null);
    }

    public static String getGbsettingsSectionsControllerurl(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "controllerUrl", null);
    }

    public static String getGbsettingsSectionsCreditscontent(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "creditsContent", "");
    }

    public static int getGbsettingsSectionsCreditshtml(String sectionId) {
        // Stored as an int, not a boolean; 0 is returned when "creditsHtml" is absent.
        return getInt(getGbsettingsSections(sectionId), "creditsHtml", 0);
    }

    public static String getGbsettingsSectionsCustomcss(String sectionId) {
        // With no section-level "customCss", the app-wide custom CSS is used, so a section only
        // needs the key to override it.
        return getString(getGbsettingsSections(sectionId), "customCss", getGbsettingsCustomcss());
    }

    private static JsonNode getGbsettingsSectionsContact(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "contact");
    }

    /**
     * Reads "contactEmail" from the section node itself, not from the "contact" object that holds
     * the icon.
     */
    public static String getGbsettingsSectionsContactEmail(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "contactEmail", "");
    }

    public static GBIconImage getGbsettingsSectionsContactIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsContact(sectionId), "icon"));
    }


    public static GBSettingsButton getGbsettingsSectionsDetailRedeembutton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionDetail(sectionId), "redeemButton"));
    }


/*
 * Static accessors over per-section settings keyed by uiid. Each getter returns a fixed or
 * inherited default when its key is absent, except where the default is explicitly null.
 */

	//region GBSettingsDetailSender

	private static JsonNode getGbsettingsSectionsDetailSender(String uiid) {
		return getObject(getGbsettingsSectionDetail(uiid), "sender");
	}

	public static int getGbsettingsSectionsDetailSenderBackgroundcolor(String uiid) {

		// A default of 0 is a fully transparent ARGB color, so no sender background is drawn
		// unless one is configured.
		return getColor(getGbsettingsSectionsDetailSender(uiid), "backgroundColor", 0);

	}

	public static float getGbsettingsSectionsDetailSenderBackgroundopacity(String uiid) {

		return getFloat(getGbsettingsSectionsDetailSender(uiid), "backgroundOpacity", 1.0f);

	}

	public static int getGbsettingsSectionsDetailSenderInfosfontcolor(String uiid) {

		// 0xFF000000 is opaque black, unlike the transparent default used for the background.
		return getColor(getGbsettingsSectionsDetailSender(uiid), "infosFontColor", 0xFF000000);

	}

	private static JsonNode getGbsettingsSectionsDetailSenderTextFontNode(String uiid) {
		return getObject(getGbsettingsSectionsDetailSender(uiid), "textFont");
	}

	public static GBSettingsFont getGbsettingsSectionsDetailSenderTextFont(String uiid) {
		// When "textFont" is absent or lacks these values, the sender text falls back to opaque
		// black at size 15.
		return GBSettingsFont.Builder(getGbsettingsSectionsDetailSenderTextFontNode(uiid))
				.setDefaultColor(0xFF000000)
				.setDefaultSize(15)
				.build();
	}

	public static int getGbsettingsSectionsDetailSenderTextFontColor(String uiid) {
		return getGbsettingsSectionsDetailSenderTextFont(uiid).getColor();
	}

	public static int getGbsettingsSectionsDetailSenderTextFontSize(String uiid) {
		return getGbsettingsSectionsDetailSenderTextFont(uiid).getSize();
	}

	public static String getGbsettingsSectionsDetailSenderTextFontfontUrl(String uiid) {
		return getGbsettingsSectionsDetailSenderTextFont(uiid).getUrlFont();
	}
	//endregion GBSettingsDetailSender

	public static GBSettingsButton getGbsettingsSectionsDetailSendmessagebutton(String uiid) {

		return new GBSettingsButton(getObject(getGbsettingsSectionDetail(uiid), "sendMessageButton"));

	}

	public static boolean getGbsettingsSectionsDetailShowInfo(String uiid) {

		return getBool(getGbsettingsSectionDetail(uiid), "showInfos", true);

	}

	public static boolean getGbsettingsSectionsDetailShowauthor(String uiid) {

		return getBool(getGbsettingsSectionDetail(uiid), "showAuthor", true);

	}

	public static GBSettingsFont getGbsettingsSectionsDetailSubtitleFont(String uiid) {

		// Subtitle default is opaque white at size 13.
		return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailNode(uiid), "subtitleFont"))
				.setDefaultColor(0xFFFFFFFF)
				.setDefaultSize(13)
				.build();

	}

	public static SettingsConstants.TemplateType getGbsettingsSectionsDetailTemplate(String uiid) {

		return getTemplateType(getGbsettingsSectionsDetailNode(uiid), "template");

	}

	public static GBSettingsField getGbsettingsSectionsDetailTextField(String uiid) {

		JsonNode textFieldNode = getObject(getGbsettingsSectionDetail(uiid), "textField");

		// The design-component text field is used only when the section has no "textField" object
		// at all. A partial object is used as is and is not merged.
		if (textFieldNode == null) {

			textFieldNode = getGbsettingsDesignComponentsTextFieldNode();

		}

		return new GBSettingsField(textFieldNode);

	}

	public static GBSettingsFont getGbsettingsSectionsDetailTitleFont(String uiid) {

		// Title default is opaque white at size 20, larger than the subtitle's 13.
		return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailNode(uiid), "titleFont"))
				.setDefaultColor(0xFFFFFFFF)
				.setDefaultSize(20)
				.build();

	}

	public static String getGbsettingsSectionsDetailTitleandinfosalign(String uiid) {

		return getString(getGbsettingsSectionsDetailNode(uiid), "titleAndInfosAlign", "left");

	}

	private static JsonNode getGbsettingsSectionsDetailTwittericon(String uiid) {
		return getObject(getGbsettingsSectionDetail(uiid), "twitterIcon");
	}

	public static int getGbsettingsSectionsDetailTwittericonNormalcolor(String uiid) {
		// Defaults to 0, a transparent color, when the icon or its color is not configured.
		return getColor(getGbsettingsSectionsDetailTwittericon(uiid), "normalColor", 0);
	}

	public static SettingsConstants.DetailOpeningAnimationType getGbsettingsSectionsDetailopeninganimation(String uiid) {

		// A valid section-level value overrides the app-wide animation. An empty or missing string
		// falls back to the global setting instead of being passed to getType.
		String detailopeninganimationstr = getString(getGbsettingsSections(uiid), "detailOpeningAnimation", "");

		if (Utils.isStringValid(detailopeninganimationstr)) {

			return SettingsConstants.DetailOpeningAnimationType.getType(detailopeninganimationstr);

		} else {

			return getGbsettingsDetailopeninganimation();

		}

	}

	public static boolean getGbsettingsSectionsDisablecacheredirects(String uiid) {

		return getBool(getGbsettingsSections(uiid), "disableCacheRedirects", false);

	}

	public static boolean getGbsettingsSectionsDisablecustombrowser(String uiid) {

		// A section value overrides the app-wide setting, which is used only when the key is
		// absent.
		return getBool(getGbsettingsSections(uiid), "disableCustomBrowser", getGbsettingsDisablecustombrowser());

	}

	public static boolean getGbsettingsSectionsDisablenotificationplayer(String uiid) {

		return getBool(getGbsettingsSections(uiid), "disableNotificationPlayer", false);

	}

	public static boolean getGbsettingsSectionsDisableunsubscribe(String uiid) {

		return getBool(getGbsettingsSections(uiid), "disableUnsubscribe", false);

	}

	public static boolean getGbsettingsSectionsDisablewebviewzoom(String uiid) {

		// A section value overrides the app-wide webview zoom setting.
		return getBool(getGbsettingsSections(uiid), "disableWebviewZoom", getGbsettingsDisablewebviewzoom());

	}

	public static Boolean getGbsettingsSectionsDisplayShare(String uiid) {

		return getBool(getGbsettingsSections(uiid), "displayShare", true);

	}

	public static boolean getGbsettingsSectionsDisplaycontact(String uiid) {

		return getBool(getGbsettingsSections(uiid), "displayContact", true);

	}

	public static boolean getGbsettingsSectionsDisplaylist(String uiid) {

		return getBool(getGbsettingsSections(uiid), "displayList", true);

	}

	public static boolean getGbsettingsSectionsDisplaylistfirst(String uiid) {

		return getBool(getGbsettingsSections(uiid), "displayListFirst", true);

	}

	public static boolean getGbsettingsSectionsDisplaypushhistory(String uiid) {

		return getBool(getGbsettingsSections(uiid), "displayPushHistory", false);

	}

	public static boolean getGbsettingsSectionsDisplayscheduledpush(String uiid) {

		return getBool(getGbsettingsSections(uiid), "displayScheduledPush", true);

	}

	public static boolean getGbsettingsSectionsDisqusenabled(String uiid) {

		return getBool(getGbsettingsSections(uiid), "disqusEnabled", false);

	}

	public static String getGbsettingsSectionsDisqusshortname(String uiid) {

		return getString(getGbsettingsSections(uiid), "disqusShortname", "");

	}

	public static boolean getGbsettingsSectionsDownloaddisabled(String uiid) {

		// The section flag wins, and the global download setting is the fallback.
		return getBool(getGbsettingsSections(uiid), "downloadDisabled", getGbsettingsDownloaddisabled());

	}

	public static SettingsConstants.ExpandableMode getGbsettingsSectionsExpandablemode(String uiid) {

		return getExpandableMode(getGbsettingsSections(uiid), "expandableMode");

	}

	public static JsonNode getGbsettingsSectionsDropdownNode(String uiid) {

		return getObject(getGbsettingsSections(uiid), "dropdown");
	}

	public static GBSettingsField getGbsettingsSectionsDropdown(String uiid) {

		JsonNode dropdownNode = getGbsettingsSectionsDropdownNode(uiid);

		// Same whole-object fallback as the text field, using the shared dropdown component.
		if (dropdownNode == null) {

			dropdownNode = getGbsettingsDesignComponentsDropdownNode();

		}

		return new GBSettingsField(dropdownNode);
	}

	private static JsonNode getGbsettingsSectionsEdit(String uiid) {
		return getObject(getGbsettingsSections(uiid), "edit");
	}

	public static GBSettingsField getGbsettingsSectionsEditDatePicker(String uiid) {

		JsonNode datePickerNode = getObject(getGbsettingsSectionsEdit(uiid), "datePicker");

		// An edit screen without its own date picker uses the shared design component.
		if (datePickerNode == null) {

			datePickerNode = getGbsettingsDesignComponentsDatePickerNode();

		}

		return new GBSettingsField(datePickerNode);

	}

	public static GBSettingsField getGbsettingsSectionsEditDropdown(String uiid) {

		JsonNode dropdownNode = getObject(getGbsettingsSectionsEdit(uiid), "dropdown");

		if (dropdownNode == null) {

			dropdownNode = getGbsettingsDesignComponentsDropdownNode();

		}

		return new GBSettingsField(dropdownNode);

	}

	public static GBSettingsField getGbsettingsSectionsEditField(String uiid) {

		JsonNode fieldNode = getObject(getGbsettingsSectionsEdit(uiid), "field");

		// Edit forms reuse the shared text-field component when "field" is absent.
		if (fieldNode == null) {

			fieldNode = getGbsettingsDesignComponentsTextFieldNode();

		}

		return new GBSettingsField(fieldNode);

	}

	public static GBSettingsButton getGbsettingsSectionsEditPasswordbutton(String uiid) {

		return new GBSettingsButton(getObject(getGbsettingsSectionsSettings(uiid), "editPasswordButton"));

	}

	public static GBSettingsButton getGbsettingsSectionsEditbutton(String uiid) {

		return new GBSettingsButton(getObject(getGbsettingsSections(uiid), "editButton"));

	}

	public static SettingsConstants.EffectImage getGbsettingsSectionsEffectImage(String uiid) {

		return getEffectImage(getGbsettingsSections(uiid), "effectImage");

	}

	private static JsonNode getGbsettingsSectionsEffectbackgroundimage(String uiid) {

		return getObject(getGbsettingsSections(uiid), "effectBackgroundImage");

	}

	private static String getGbsettingsSectionsEffectbackgroundimageImageurl(String uiid) {

		final String urlIos3x = getImage3x(getGbsettingsSectionsEffectbackgroundimage(uiid));

		// Only the 3x image URL is checked. When it is null, the app-wide effect background image
		// is used instead.
		if (urlIos3x != null) {

			return urlIos3x;

		} else {

			return getGbsettingsEffectbackgroundimageImageurl();

		}

	}

	public static int getGbsettingsSectionsEffectimage(String uiid) {

		return getImageEffect(getGbsettingsSections(uiid), "effectImage");

	}

	public static JsonNode getGbsettingsSectionsEmptyscreen(String uiid) {
		return getObject(getGbsettingsSections(uiid), "emptyScreen");
	}

	public static int getGbsettingsSectionsEmptyscreenIconcolor(String uiid) {
		return getColor(getGbsettingsSectionsEmptyscreen(uiid), "iconColor", 0xFF000000);
	}

	public static int getGbsettingsSectionsEmptyscreenTextcolor(String uiid) {
		return getColor(getGbsettingsSectionsEmptyscreen(uiid), "textColor", 0xFF000000);
	}

	public static String getGbsettingsSectionsEmptytext(String uiid) {
		// When no text is configured, the localized no-favourite message is used.
		return getString(getGbsettingsSections(uiid), "emptyText", Languages.getNoFavouriteText());
	}

	public static boolean getGbsettingsSectionsEnableHorizontalScroll(String uiid) {
		return getBool(getGbsettingsSections(uiid), "enableHorizontalScroll", false);
	}

	public static boolean getGbsettingsSectionsEnableNativeShortcut(String uiid) {
		return getBool(getGbsettingsSections(uiid), "enableNativeShortcut", false);
	}

	public static boolean getGbsettingsSectionsEnableexoplayer(String uiid) {
		return getBool(getGbsettingsSections(uiid), "enableExoplayer", true);
	}

	public static boolean getGbsettingsSectionsEnableexoplayervideo(String uiid) {

		// The section flag wins, and the app-wide video player flag is the fallback.
		return getBool(getGbsettingsSections(uiid), "enableExoplayerVideo", getGbsettingsEnableexoplayervideo());

	}

	public static String getGbsettingsSectionsEndingmessage(String uiid) {

		// Falls back to the localized success title.
		return getString(getGbsettingsSections(uiid), "endingMessage", Languages.getSuccessTitle());

	}


	private static JsonNode getGbsettingsSectionsEntitledfontNode(String uiid) {
		return getObject(getGbsettingsSections(uiid), "entitledFont");
	}


	public static GBSettingsFont getGbsettingsSectionsEntitledfont(String uiid) {
		// The entitled font inherits from the section subtitle font, so that font's defaults apply
		// here too.
		return GBSettingsFont.Builder(getGbsettingsSectionsEntitledfontNode(uiid))
				.setDefaultFontObject(getGbsettingsSectionsSubtitlefont(uiid))
				.build();
	}

	public static int getGbsettingsSectionsEqualizerColor(String uiid) {

		// Reads the same "equalizerColor" key as getGbsettingsSectionsEqualizercolor. When the key
		// is missing, this one inherits the section's list background color, while the other
		// returns opaque white (0xFFFFFFFF), so switching callers changes the fallback.
		return getColor(getGbsettingsSections(uiid), "equalizerColor", getGbsettingsSectionsListbackgroundcolor(uiid));

	}

	public static boolean getGbsettingsSectionsEqualizerEnabled(String uiid) {

		return getBool(getGbsettingsSections(uiid), "equalizerEnabled", true);

	}

	public static float getGbsettingsSectionsEqualizerOpacity(String uiid) {

		// Same key as getGbsettingsSectionsEqualizeropacity. Here a missing value inherits the
		// list background opacity instead of the fixed 0.3f used there.
		return getFloat(getGbsettingsSections(uiid), "equalizerOpacity", getGbsettingsSectionsListbackgroundopacity(uiid));

	}

	public static int getGbsettingsSectionsEqualizercolor(String uiid) {
		return getColor(getGbsettingsSections(uiid), "equalizerColor", 0xFFFFFFFF);
	}

	public static boolean getGbsettingsSectionsEqualizerenabled(String uiid) {
		return getBool(getGbsettingsSections(uiid), "equalizerEnabled", true);
	}

	public static float getGbsettingsSectionsEqualizeropacity(String uiid) {
		return getFloat(getGbsettingsSections(uiid), "equalizerOpacity", 0.3f);
	}

	public static String getGbsettingsSectionsErrormessage(String uiid) {

		// Falls back to the localized error title.
		return getString(getGbsettingsSections(uiid), "errorMessage", Languages.getErrorTitle());

	}

	public static GBSettingsField getGbsettingsSectionsField(String uiid) {

		JsonNode fieldNode = getGbsettingsSectionsFieldNode(uiid);

		// Same fallback as the edit form field, but read from the section root.
		if (fieldNode == null) {

			fieldNode = getGbsettingsDesignComponentsTextFieldNode();

		}

		return new GBSettingsField(fieldNode);

	}

	public static JsonNode getGbsettingsSectionsFieldNode(String uiid) {
		return getObject(getGbsettingsSections(uiid), "field");
	}

	public static int getGbsettingsSectionsFieldbackgroundcolor(String uiid) {
		return getColor(getGbsettingsSections(uiid), "fieldBackgroundColor", 0);
	}

	public static int getGbsettingsSectionsFieldbordercolor(String uiid) {
		return getColor(getGbsettingsSections(uiid), "fieldBorderColor", 0);
	}

	public static boolean getGbsettingsSectionsFieldrounded(String uiid) {
		return getBool(getGbsettingsSections(uiid), "fieldRounded", false);
	}

	private static JsonNode getGbsettingsSectionsFields(String uiid) {
		return getObject(getGbsettingsSections(uiid), "fields");
	}

	/**
	 * Fields can be addressed by position, with getGbsettingsSectionsFieldsCount giving the upper
	 * bound, or by key. Index-based callers usually resolve the name first and then use the
	 * name-keyed getters.
	 */
	private static JsonNode getGbsettingsSectionsFields(String uiid, int index) {
		return getObject(getGbsettingsSectionsFields(uiid), index);
	}

	/**
	 * Looks up the field as a member of "fields" by the given name, so the name must match the key
	 * exactly.
	 */
	private static JsonNode getGbsettingsSectionsFields(String uiid, String name) {
		return getObject(getGbsettingsSectionsFields(uiid), name);
	}

	public static boolean getGbsettingsSectionsFieldsAutocompletiongeoloc(String uiid, String name) {

		return getBool(getGbsettingsSectionsFields(uiid, name), "autoCompletionGeoloc", false);

	}

	public static String[] getGbsettingsSectionsFieldsChoices(String uiid, int index) {

		return getStringArray(getGbsettingsSectionsFields(uiid, index), "choices");

	}

	public static String[] getGbsettingsSectionsFieldsChoices(String uiid, String name) {

		return getStringArray(getGbsettingsSectionsFields(uiid, name), "choices");

	}

	public static int getGbsettingsSectionsFieldsCount(String uiid) {

		return getCount(getGbsettingsSectionsFields(uiid));

	}

	public static String getGbsettingsSectionsFieldsCurrencycode(String uiid, String name) {

		// The code and glyph defaults are separate, so setting only one leaves the other at "USD"
		// or "$".
		return getString(getGbsettingsSectionsFields(uiid, name), "currencyCode", "USD");

	}

	public static String getGbsettingsSectionsFieldsCurrencyglyph(String uiid, String name) {

		return getString(getGbsettingsSectionsFields(uiid, name), "currencyGlyph", "$");

	}

	/**
	 * "defaultChoice" is read here as a single index, with -1 meaning no preselection.
	 * getGbsettingsSectionsFieldsDefaultchoiceAsArray reads the same key as a list of strings.
	 */
	public static int getGbsettingsSectionsFieldsDefaultchoice(String uiid, String name) {

		return getInt(getGbsettingsSectionsFields(uiid, name), "defaultChoice", -1);

	}

	/**
	 * Same key as the int variant, for fields whose default holds several choices.
	 */
	public static String[] getGbsettingsSectionsFieldsDefaultchoiceAsArray(String uiid, String name) {

		return getStringArray(getGbsettingsSectionsFields(uiid, name), "defaultChoice");

	}

	public static String getGbsettingsSectionsFieldsDefaultcountry(String uiid, String name) {
		// The device locale is only the fallback when the field sets no country. The "uk" rewrite
		// applies to both sources, and the match is case-sensitive, so "UK" or "Uk" passes through
		// unchanged.
		final String country = getString(getGbsettingsSectionsFields(uiid, name), "defaultCountry", Locale.getDefault().getCountry());
		// "uk" is mapped to the ISO code "gb"
		return country.equals("uk") ? "gb" : country;
	}

	public static String getGbsettingsSectionsFieldsDefaultdate(String uiid, String name) {

		// Returns null, not an empty string, when no default date is set. Callers must handle
		// null.
		return getString(getGbsettingsSectionsFields(uiid, name), "defaultDate", null);

	}

	public static String getGbsettingsSectionsFieldsDefaulttime(String uiid, String name) {

		// Returns null when no default time is set, like defaultDate.
		return getString(getGbsettingsSectionsFields(uiid, name), "defaultTime", null);

	}

	public static GBSettingsButton getGbsettingsSectionsFieldsFieldSendfileButton(String uiid, String name) {

		return new GBSettingsButton(getObject(getGbsettingsSectionsFields(uiid, name), "sendFileButton"));

	}

	public static int getGbsettingsSectionsFieldsFieldbackgroundcolor(String uiid, String name) {

		// A per-field value overrides the section-wide field background. The section-wide default
		// is 0, which is fully transparent.
		return getColor(getGbsettingsSectionsFields(uiid, name), "fieldBackgroundColor", getGbsettingsSectionsFieldbackgroundcolor(uiid));

	}

	public static int getGbsettingsSectionsFieldsFieldbordercolor(String uiid, String name) {

		// Per-field border color, with the section-wide border color as the fallback.
		return getColor(getGbsettingsSectionsFields(uiid, name), "fieldBorderColor", getGbsettingsSectionsFieldbordercolor(uiid));

	}

	public static boolean getGbsettingsSectionsFieldsFieldrounded(String uiid, String name) {

		// Per-field rounding, with the section-wide flag as the fallback.
		return getBool(getGbsettingsSectionsFields(uiid, name), "fieldRounded", getGbsettingsSectionsFieldrounded(uiid));

	}

	private static JsonNode getGbsettingsSectionsFieldsFieldsubtitlefontNode(String uiid, String name) {
		return getObject(getGbsettingsSectionsFields(uiid, name), "fieldSubtitleFont");
	}

	public static GBSettingsFont getGbsettingsSectionsFieldsFieldsubtitlefont(String uiid, String name) {
		// Attributes missing from the field's own subtitle font are taken from the section-level
		// field subtitle font.
		return GBSettingsFont.Builder(getGbsettingsSectionsFieldsFieldsubtitlefontNode(uiid, name))
				.setDefaultFontObject(getGbsettingsSectionsFieldsubtitlefont(uiid))
				.build();
	}

	public static int getGbsettingsSectionsFieldsFieldsubtitlefontColor(String uiid, String name) {
		return getGbsettingsSectionsFieldsFieldsubtitlefont(uiid, name).getColor();
	}

	public static int getGbsettingsSectionsFieldsFieldsubtitlefontSize(String uiid, String name) {
		return getGbsettingsSectionsFieldsFieldsubtitlefont(uiid, name).getSize();
	}

	public static String getGbsettingsSectionsFieldsFieldsubtitlefontUrl(String uiid, String name) {
		return getGbsettingsSectionsFieldsFieldsubtitlefont(uiid, name).getUrlFont();
	}


	private static JsonNode getGbsettingsSectionsFieldsFieldtextfontNode(String uiid, String name) {
		return getObject(getGbsettingsSectionsFields(uiid, name), "fieldTextFont");
	}

	public static GBSettingsFont getGbsettingsSectionsFieldsFieldtextfont(String uiid, String name) {
		// Attributes missing from the field's own text font are taken from the section-level field
		// text font.
		return GBSettingsFont.Builder(getGbsettingsSectionsFieldsFieldtextfontNode(uiid, name))
				.setDefaultFontObject(getGbsettingsSectionsFieldtextfont(uiid))
				.build();
	}

	public static int getGbsettingsSectionsFieldsFieldtextfontColor(String uiid, String name) {
		return getGbsettingsSectionsFieldsFieldtextfont(uiid, name).getColor();
	}

	public static int getGbsettingsSectionsFieldsFieldtextfontSize(String uiid, String name) {
		return getGbsettingsSectionsFieldsFieldtextfont(uiid, name).getSize();
	}

	public static SettingsConstants.FormsFieldType getGbsettingsSectionsFieldsFieldtype(String uiid, String name) {

		return getFormsFieldType(getGbsettingsSectionsFields(uiid, name), "fieldType");

	}

	public static SettingsConstants.FormsFieldFileType getGbsettingsSectionsFieldsFiletype(String uiid, String name) {

		return getFormsFieldFileType(getGbsettingsSectionsFields(uiid, name), "fileType");

	}

	public static String getGbsettingsSectionsFieldsId(String uiid, int index) {

		// A missing id yields null, while a missing name in getGbsettingsSectionsFieldsName yields
		// "". The two need different absence checks.
		return getString(getGbsettingsSectionsFields(uiid, index), "id", null);

	}

	public static String getGbsettingsSectionsFieldsInstructions(String uiid, String name) {

		return getString(getGbsettingsSectionsFields(uiid, name), "instructions", "");

	}

	public static String getGbsettingsSectionsFieldsName(String uiid, int index) {

		return getString(getGbsettingsSectionsFields(uiid, index), "name", "");

	}

	public static String getGbsettingsSectionsFieldsPlaceholder(String uiid, String name) {
		return getString(getGbsettingsSectionsFields(uiid, name), "placeholderV2", "");
	}

	public static String getGbsettingsSectionsFieldsPlaceholder(String uiid, String name, boolean required) {

		final String placeHolder = getGbsettingsSectionsFieldsPlaceholder(uiid, name);

		// The asterisk is added only for required fields with a valid placeholder, so an empty
		// placeholder never turns into a bare " *". Example: "Email" with required=true gives
		// "Email *".
		return (required && Utils.isStringValid(placeHolder)) ? (placeHolder + " *") : placeHolder;

	}

	public static String getGbsettingsSectionsFieldsPlaceholderaddress(String uiid, String name, boolean isRequired) {

		// The default is the localized address label, so a required field still gets a marker when
		// the JSON leaves this key out.
		final String placeHolder = getString(getGbsettingsSectionsFields(uiid, name), "placeholderAddress", Languages.getAddress());

		return (isRequired && Utils.isStringValid(placeHolder)) ? (placeHolder + " *") : placeHolder;

	}

	public static String getGbsettingsSectionsFieldsPlaceholderaddress2(String uiid, String name) {

		return getString(getGbsettingsSectionsFields(uiid, name), "placeholderAddress2", Languages.getAddressLine2());

	}

	public static String getGbsettingsSectionsFieldsPlaceholdercity(String uiid, String name, boolean required) {
		// Same required-marker rule as the address placeholder, with the localized city label as
		// default.
		final String placeHolder = getString(getGbsettingsSectionsFields(uiid, name), "placeholderCity", Languages.getCity());
		return (required && Utils.isStringValid(placeHolder)) ? (placeHolder + " *") : placeHolder;
	}

	public static String getGbsettingsSectionsFieldsPlaceholderstate(String uiid, String name) {
		return getString(getGbsettingsSectionsFields(uiid, name), "placeholderState", Languages.getStateOrRegion());
	}


/*
 * Static accessors over section settings. Each reads one key from a section's JSON node and
 * returns the given default when the key is absent, so the defaults below define behaviour for
 * unconfigured apps.
 */

    public static String getGbsettingsSectionsFieldsPlaceholderzipcode(final String sectionId, final String fieldName, final boolean isMandatory) {
        // The placeholder falls back to the localized postal or zip code label when the field sets
        // none.
        String placeholderstring = Settings.getString(Settings.getGbsettingsSectionsFields(sectionId, fieldName), "placeholderZipCode", Languages.getPostalOrZipCode());
        // The mandatory marker is appended only when Utils.isStringValid accepts the text, so an
        // invalid placeholder does not turn into a bare " *".
        if (isMandatory && Utils.isStringValid(placeholderstring)) {
            placeholderstring = placeholderstring + " *";
        }
        return placeholderstring;
    }

    public static boolean getGbsettingsSectionsFieldsRandomchoices(final String sectionId, final String fieldName) {
        return Settings.getBool(Settings.getGbsettingsSectionsFields(sectionId, fieldName), "randomChoices", false);
    }

    /**
     * Index-based overload for iterating fields in order. The name-based overload below reads the
     * same "required" key.
     */
    public static boolean getGbsettingsSectionsFieldsRequired(final String sectionId, final int moduleIndex) {
        return Settings.getBool(Settings.getGbsettingsSectionsFields(sectionId, moduleIndex), "required", false);
    }

    public static boolean getGbsettingsSectionsFieldsRequired(final String sectionId, final String fieldName) {
        return Settings.getBool(Settings.getGbsettingsSectionsFields(sectionId, fieldName), "required", false);
    }

    public static String getGbsettingsSectionsFieldsSendbuttontext(final String sectionId, final String fieldName) {
        // The section-level submit text is read first and used as the default, so a field without
        // its own sendButtonText shows the section's button text.
        String defaultSubmitbuttontext = getGbsettingsSectionsSubmitbuttontext(sectionId);
        return Settings.getString(Settings.getGbsettingsSectionsFields(sectionId, fieldName), "sendButtonText", defaultSubmitbuttontext);
    }

    public static SettingsConstants.ProfileFieldState getGbsettingsSectionsFieldsState(final String sectionId, final int moduleIndex) {
        return getProfileFieldState(Settings.getGbsettingsSectionsFields(sectionId, moduleIndex), "state");
    }

    public static String getGbsettingsSectionsFieldsSubtitle(final String sectionId, final String fieldName) {
        return Settings.getString(Settings.getGbsettingsSectionsFields(sectionId, fieldName), "subtitle", "");
    }

    public static String getGbsettingsSectionsFieldsTitle(final String sectionId, final String fieldName) {
        return Settings.getString(Settings.getGbsettingsSectionsFields(sectionId, fieldName), "title", "");
    }

    public static String getGbsettingsSectionsFieldsTitle(final String sectionId, final String fieldName, final boolean isMandatory) {
        String titlestring = Settings.getGbsettingsSectionsFieldsTitle(sectionId, fieldName);
        // Same rule as the placeholder: a title that Utils.isStringValid rejects is returned
        // unchanged and gets no " *".
        if (isMandatory && Utils.isStringValid(titlestring)) {
            titlestring = titlestring + " *";
        }
        return titlestring;
    }

    public static String[] getGbsettingsSectionsFieldsorder(final String sectionId) {
        return Settings.getStringArray(Settings.getGbsettingsSections(sectionId), "fieldsOrder");
    }

    public static GBSettingsFont getGbsettingsSectionsFieldsubtitlefont(final String sectionId) {
        // Field subtitle and field text fonts share the same defaults: white with size 0.
        return GBSettingsFont.Builder(Settings.getGbsettingsSectionsFieldsubtitlefontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(0)
                .build();
    }

    private static JsonNode getGbsettingsSectionsFieldsubtitlefontNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "fieldSubtitleFont");
    }

    public static GBSettingsFont getGbsettingsSectionsFieldtextfont(final String sectionId) {
        return GBSettingsFont.Builder(Settings.getGbsettingsSectionsFieldtextfontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(0)
                .build();
    }

    private static JsonNode getGbsettingsSectionsFieldtextfontNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "fieldTextFont");
    }

    public static int getGbsettingsSectionsFollowbuttoncoloroff(final String sectionId) {
        return Settings.getColor(Settings.getGbsettingsSections(sectionId), "followButtonColorOff", Color.WHITE);
    }

    public static int getGbsettingsSectionsFollowbuttoncoloron(final String sectionId) {
        return Settings.getColor(Settings.getGbsettingsSections(sectionId), "followButtonColorOn", Color.WHITE);
    }

    public static int getGbsettingsSectionsFollowbuttonfillcolor(final String sectionId) {
        // The fill defaults to transparent, so a follow button without a fill colour draws no
        // background.
        return Settings.getColor(Settings.getGbsettingsSections(sectionId), "followButtonFillColor", Color.TRANSPARENT);
    }

    public static GBSettingsButton getGbsettingsSectionsFollowlevel1button(final String sectionId) {
        return new GBSettingsButton(Settings.getObject(Settings.getGbsettingsSections(sectionId), "followLevel1Button"));
    }

    public static GBSettingsButton getGbsettingsSectionsFollowlevel2button(final String sectionId) {
        return new GBSettingsButton(Settings.getObject(Settings.getGbsettingsSections(sectionId), "followLevel2Button"));
    }

    public static boolean getGbsettingsSectionsHasCategories(final String sectionId) {
        final int categoriesCount = Settings.getGbsettingsSectionsSubsectionsCount(sectionId);
        final boolean categoriesEnabled = Settings.getGbsettingsSectionsSubsectionsEnabled(sectionId);
        // Categories count only when there are at least two subsections and subsections are
        // enabled. One enabled subsection gives false, and so do five disabled ones.
        return (categoriesCount > 1 && categoriesEnabled);
    }

    public static boolean getGbsettingsSectionsHideNotificationDownloadUrl(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSections(sectionId), "hideNotificationDownloadUrl", false);
    }

    public static boolean getGbsettingsSectionsHidecontacturl(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSections(sectionId), "hideContactUrl", false);
    }

    public static boolean getGbsettingsSectionsHideeditbutton(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSections(sectionId), "hideEditButton", false);
    }

    public static boolean getGbsettingsSectionsHidenavbarbuttons(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSections(sectionId), "hideNavBarButtons", false);
    }

    public static GBSettingsFont getGbsettingsSectionsHistoricalInfosFont(final String sectionId) {
        // Historical list defaults are white, with size 11 for infos and subtitle and size 13 for
        // the title, so the title stays larger when nothing is configured.
        return GBSettingsFont.Builder(Settings.getObject(Settings.getGbsettingsSectionsHistoricalNode(sectionId), "infosFont"))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(11)
                .build();
    }

    public static int getGbsettingsSectionsHistoricalListbackgroundColor(final String sectionId) {
        return Settings.getColor(Settings.getGbsettingsSectionsHistoricalNode(sectionId), "listBackgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionsHistoricalListbackgroundOpacity(final String sectionId) {
        return Settings.getFloat(Settings.getGbsettingsSectionsHistoricalNode(sectionId), "listBackgroundOpacity", 1f);
    }

    private static JsonNode getGbsettingsSectionsHistoricalNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "historical");
    }

    public static boolean getGbsettingsSectionsHistoricalShowInfos(final String sectionId) {
        // Stored as an int rather than a bool: only 1 shows infos, so 0 or 2 both hide them. A
        // missing key reads as 1, which shows them.
        return Settings.getInt(Settings.getGbsettingsSectionsHistoricalNode(sectionId), "showInfos", 1) == 1;
    }

    public static boolean getGbsettingsSectionsHistoricalShowThumb(final String sectionId) {
        // Same int rule as showInfos: only 1 shows the thumb, and a missing key shows it.
        return Settings.getInt(Settings.getGbsettingsSectionsHistoricalNode(sectionId), "showThumb", 1) == 1;
    }

    public static GBSettingsFont getGbsettingsSectionsHistoricalSubtitleFont(final String sectionId) {
        return GBSettingsFont.Builder(Settings.getObject(Settings.getGbsettingsSectionsHistoricalNode(sectionId), "subtitleFont"))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(11)
                .build();
    }

    public static SettingsConstants.ThumbFormat getGbsettingsSectionsHistoricalThumbFormat(final String sectionId) {
        // The historical list uses wide thumbnails on the left unless configured otherwise.
        return getThumbFormat(Settings.getGbsettingsSectionsHistoricalNode(sectionId), "thumbFormat", SettingsConstants.ThumbFormat.WIDE);
    }

    public static SettingsConstants.ThumbPosition getGbsettingsSectionsHistoricalThumbPosition(final String sectionId) {
        return getThumbPosition(Settings.getGbsettingsSectionsHistoricalNode(sectionId), "thumbPosition", SettingsConstants.ThumbPosition.LEFT);
    }

    public static GBSettingsFont getGbsettingsSectionsHistoricalTitleFont(final String sectionId) {
        return GBSettingsFont.Builder(Settings.getObject(Settings.getGbsettingsSectionsHistoricalNode(sectionId), "titleFont"))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(13)
                .build();
    }

    public static boolean getGbsettingsSectionsHistoryenabled(final String sectionId) {
        // History is on unless the section explicitly disables it. Most flags in this class
        // default to false.
        return Settings.getBool(Settings.getGbsettingsSections(sectionId), "historyEnabled", true);
    }

    private static JsonNode getGbsettingsSectionsIconImage(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSectionIcon(sectionId), "image");
    }

    public static String getGbsettingsSectionsIconImageImageUrl(final String sectionId) {
        return Settings.getImage3x(Settings.getGbsettingsSectionsIconImage(sectionId));
    }

    public static boolean getGbsettingsSectionsIconImageIscolored(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSectionsIconImage(sectionId), "isColored", false);
    }

    private static int getGbsettingsSectionsIconcolor(final String sectionId) {
        return Settings.getColor(Settings.getGbsettingsSections(sectionId), "iconColor", Color.WHITE);
    }

    private static JsonNode getGbsettingsSectionsIcontexture(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "iconTexture");
    }

    public static String getGbsettingsSectionsIcontextureImageUrl(final String sectionId) {
        return Settings.getImage3x(Settings.getGbsettingsSectionsIcontexture(sectionId));
    }

    public static boolean getGbsettingsSectionsImageundernavbar(final String sectionId) {
        // Defaults to true: the image sits under the nav bar unless the section sets otherwise.
        return Settings.getBool(Settings.getGbsettingsSections(sectionId), "imageUnderNavBar", true);
    }

    private static JsonNode getGbsettingsSectionsImmersive(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "immersive");
    }

    public static GBSettingsEffectImage getGbsettingsSectionsImmersiveEffectImage(final String sectionId) {
        return new GBSettingsEffectImage(Settings.getGbsettingsSectionsImmersiveEffectImageNode(sectionId));
    }

    public static JsonNode getGbsettingsSectionsImmersiveEffectImageNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSectionsImmersive(sectionId), "effectImage");
    }

    public static JsonNode getGbsettingsSectionsImmersiveactionIcon(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSectionsImmersive(sectionId), "actionIcon");
    }

    public static int getGbsettingsSectionsImmersiveactionIconcolor(final String sectionId) {
        return Settings.getColor(Settings.getGbsettingsSectionsImmersiveactionIcon(sectionId), "color", Color.WHITE);
    }

    public static int getGbsettingsSectionsImmersiveactionIconselectedColor(final String sectionId) {
        return Settings.getColor(Settings.getGbsettingsSectionsImmersiveactionIcon(sectionId), "selectedColor", Color.WHITE);
    }

    public static boolean getGbsettingsSectionsImmersiveauthorAvatarEnabled(final String sectionId) {
        // The immersive display flags (author avatar, author, toolbar, infos top and bottom) all
        // default to true, so a missing immersive node shows everything.
        return Settings.getBool(Settings.getGbsettingsSectionsImmersive(sectionId), "authorAvatarEnabled", true);
    }

    public static GBSettingsFont getGbsettingsSectionsImmersiveauthorFont(final String sectionId) {
        // Immersive fonts are built directly from their nodes, without the white and size defaults
        // the other builders here apply.
        return new GBSettingsFont(Settings.getGbsettingsSectionsImmersiveauthorFontNode(sectionId));
    }

    public static JsonNode getGbsettingsSectionsImmersiveauthorFontNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSectionsImmersive(sectionId), "authorFont");
    }

    public static JsonNode getGbsettingsSectionsImmersiveinfosBottom(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSectionsImmersive(sectionId), "infosBottom");
    }

    public static boolean getGbsettingsSectionsImmersiveinfosBottomenabled(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSectionsImmersiveinfosBottom(sectionId), "enabled", true);
    }

    public static String getGbsettingsSectionsImmersiveinfosBottomtemplate(final String sectionId) {
        // Defaults to null rather than an empty string, so callers must check for null before
        // using the template.
        return Settings.getString(Settings.getGbsettingsSectionsImmersiveinfosBottom(sectionId), "template", null);
    }

    public static JsonNode getGbsettingsSectionsImmersiveinfosTop(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSectionsImmersive(sectionId), "infosTop");
    }

    public static boolean getGbsettingsSectionsImmersiveinfosTopenabled(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSectionsImmersiveinfosTop(sectionId), "enabled", true);
    }

    public static String getGbsettingsSectionsImmersiveinfosToptemplate(final String sectionId) {
        // Same null default as the bottom template.
        return Settings.getString(Settings.getGbsettingsSectionsImmersiveinfosTop(sectionId), "template", null);
    }

    public static boolean getGbsettingsSectionsImmersiveshowAuthor(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSectionsImmersive(sectionId), "showAuthor", true);
    }

    public static boolean getGbsettingsSectionsImmersiveshowToolbar(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSectionsImmersive(sectionId), "showToolbar", true);
    }

    /**
     * Reads the "textFont" key, which getGbsettingsSectionsImmersivetextFont builds from.
     */
    public static JsonNode getGbsettingsSectionsImmersivesubtextFontNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSectionsImmersive(sectionId), "textFont");
    }

    public static GBSettingsFont getGbsettingsSectionsImmersivesubtitleFont(final String sectionId) {
        return new GBSettingsFont(Settings.getGbsettingsSectionsImmersivesubtitleFontNode(sectionId));
    }

    public static JsonNode getGbsettingsSectionsImmersivesubtitleFontNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSectionsImmersive(sectionId), "subtitleFont");
    }

    public static GBSettingsFont getGbsettingsSectionsImmersivetextFont(final String sectionId) {
        return new GBSettingsFont(Settings.getGbsettingsSectionsImmersivesubtextFontNode(sectionId));
    }

    public static GBSettingsFont getGbsettingsSectionsImmersivetitleFont(final String sectionId) {
        return new GBSettingsFont(Settings.getGbsettingsSectionsImmersivetitleFontNode(sectionId));
    }

    public static JsonNode getGbsettingsSectionsImmersivetitleFontNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSectionsImmersive(sectionId), "titleFont");
    }

    /**
     * Parent node for content, title, template, enabled and images. The enabled flag under it
     * defaults to false.
     */
    private static JsonNode getGbsettingsSectionsInfos(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "infos");
    }

    /**
     * infosBottom2 and infosBottom are read from the section root, not from the infos node.
     */
    public static JsonNode getGbsettingsSectionsInfosBottom2Node(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "infosBottom2");
    }

    public static boolean getGbsettingsSectionsInfosBottom2enabled(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSectionsInfosBottom2Node(sectionId), "enabled", true);
    }

    public static String getGbsettingsSectionsInfosBottom2template(final String sectionId) {
        // Default template with placeholders that apply when infosBottom2 has no template of its
        // own.
        return Settings.getString(Settings.getGbsettingsSectionsInfosBottom2Node(sectionId), "template", "[AUTHOR], [DATE]");
    }

    public static String getGbsettingsSectionsInfosBottom2template(final String sectionId, final String defaultValue) {
        return Settings.getString(Settings.getGbsettingsSectionsInfosBottom2Node(sectionId), "template", "");
    }

    public static JsonNode getGbsettingsSectionsInfosBottomNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "infosBottom");
    }

    public static boolean getGbsettingsSectionsInfosBottomenabled(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSectionsInfosBottomNode(sectionId), "enabled", true);
    }

    public static String getGbsettingsSectionsInfosBottomtemplate(final String sectionId) {
        // The bottom info line defaults to the summary placeholder, while the top template
        // defaults to an empty string.
        return Settings.getString(Settings.getGbsettingsSectionsInfosBottomNode(sectionId), "template", "[SUMMARY]");
    }

    public static String getGbsettingsSectionsInfosContent(final String sectionId) {
        return Settings.getString(Settings.getGbsettingsSectionsInfos(sectionId), "content", "");
    }

    public static String getGbsettingsSectionsInfosContentType(final String sectionId) {
        // Same key as getGbsettingsSectionsInfoscontenttype, but this one defaults to null, so
        // callers must handle a missing value.
        return Settings.getString(Settings.getGbsettingsSections(sectionId), "infosContentType", null);
    }

    public static boolean getGbsettingsSectionsInfosEnabled(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSectionsInfos(sectionId), "enabled", false);
    }

    private static JsonNode getGbsettingsSectionsInfosImages(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSectionsInfos(sectionId), "images");
    }

    private static JsonNode getGbsettingsSectionsInfosImages(final String sectionId, final int moduleIndex) {
        // The index is passed straight to getObject on the images array, so it is expected to be
        // within getGbsettingsSectionsInfosImagesCount.
        return Settings.getObject(Settings.getGbsettingsSectionsInfosImages(sectionId), moduleIndex);
    }

    public static int getGbsettingsSectionsInfosImagesCount(final String sectionId) {
        return Settings.getCount(Settings.getGbsettingsSectionsInfosImages(sectionId));
    }

    public static String getGbsettingsSectionsInfosImagesId(final String sectionId, final int moduleIndex) {
        return Settings.getString(Settings.getGbsettingsSectionsInfosImages(sectionId, moduleIndex), "id", "");
    }

    public static String getGbsettingsSectionsInfosImagesImageurl(final String sectionId, final int moduleIndex) {
        return Settings.getImage3x(Settings.getGbsettingsSectionsInfosImages(sectionId, moduleIndex));
    }

    public static String getGbsettingsSectionsInfosLargeImageUrl(final String sectionId, final int moduleIndex) {
        // Returns the "large" entry of the image's other URLs, or an empty string when it is
        // absent.
        return Settings.getString(Settings.getOtherimagesurl(Settings.getGbsettingsSectionsInfosImages(sectionId, moduleIndex)), "large", "");
    }

    public static String getGbsettingsSectionsInfosTemplate(final String sectionId) {
        return Settings.getString(Settings.getGbsettingsSectionsInfos(sectionId), "template", "");
    }

    public static String getGbsettingsSectionsInfosTitle(final String sectionId) {
        return Settings.getString(Settings.getGbsettingsSectionsInfos(sectionId), "title", "");
    }

    public static String getGbsettingsSectionsInfoscontenttype(final String sectionId, final String defaultContentType) {
        // The caller supplies the fallback here, unlike the single-argument reader, which returns
        // null.
        return Settings.getString(Settings.getGbsettingsSections(sectionId), "infosContentType", defaultContentType);
    }

    public static GBSettingsFont getGbsettingsSectionsInfosfont(final String sectionId) {
        // The section subtitle font is passed as the default font object, so the infos font is
        // derived from the subtitle font rather than from fixed colour and size defaults like the
        // other fonts here.
        GBSettingsFont refFont = getGbsettingsSectionsSubtitlefont(sectionId);
        return GBSettingsFont.Builder(Settings.getGbsettingsSectionsInfosfontNode(sectionId))
                .setDefaultFontObject(refFont)
                .build();
    }

    /**
     * Each of these infos font accessors rebuilds the whole font, including the subtitle font it
     * depends on. Callers that need several properties can fetch getGbsettingsSectionsInfosfont
     * once.
     */
    public static int getGbsettingsSectionsInfosfontColor(final String sectionId) {
        return Settings.getGbsettingsSectionsInfosfont(sectionId).getColor();
    }

    public static String getGbsettingsSectionsInfosfontFonttype(final String sectionId) {
        return Settings.getGbsettingsSectionsInfosfont(sectionId).getFontType();
    }

    private static JsonNode getGbsettingsSectionsInfosfontNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "infosFont");
    }

    public static int getGbsettingsSectionsInfosfontSize(final String sectionId) {
        return Settings.getGbsettingsSectionsInfosfont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsInfosfontUrl(final String sectionId) {
        return Settings.getGbsettingsSectionsInfosfont(sectionId).getUrlFont();
    }

    public static String getGbsettingsSectionsInfosticketing(final String sectionId) {
        // Falls back to the localized "buy ticket" label when the section sets no text.
        return Settings.getString(Settings.getGbsettingsSections(sectionId), "infosTicketing", Languages.getBuyTicket());
    }

    public static GBSettingsFont getGbsettingsSectionsInfostimelinefont(final String sectionId) {
       return GBSettingsFont.Builder(Settings.getGbsettingsSectionsInfostimelinefontNode(sectionId))
               .setDefaultColor(Color.WHITE)
               .setDefaultSize(0)
               .build();
    }

    /**
     * Defaults to white through the timeline font builder when infosTimelineFont has no colour.
     */
    public static int getGbsettingsSectionsInfostimelinefontColor(final String sectionId) {
        return Settings.getGbsettingsSectionsInfostimelinefont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsInfostimelinefontNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "infosTimelineFont");
    }

    public static String getGbsettingsSectionsInfostimelinefontUrl(final String sectionId) {
        return Settings.getGbsettingsSectionsInfostimelinefont(sectionId).getUrlFont();
    }

    public static int getGbsettingsSectionsInfostimelineoncolor(final String sectionId) {
        // The "on" colour defaults to the timeline font colour, so without infosTimelineOnColor
        // both states render in the same colour.
        int timelineFontColor = getGbsettingsSectionsInfostimelinefontColor(sectionId);
        return Settings.getColor(Settings.getGbsettingsSections(sectionId), "infosTimelineOnColor", timelineFontColor);
    }

    public static boolean getGbsettingsSectionsInfostopEnabled(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSectionsInfostopNode(sectionId), "enabled", true);
    }

    private static JsonNode getGbsettingsSectionsInfostopNode(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "infosTop");
    }

    public static String getGbsettingsSectionsInfostopTemplate(final String sectionId) {
        // An empty default here, unlike the immersive top template, which returns null.
        return Settings.getString(Settings.getGbsettingsSectionsInfostopNode(sectionId), "template", "");
    }

    public static String getGbsettingsSectionsInfostrip(final String sectionId) {
        // Falls back to the localized event infos trip label.
        return Settings.getString(Settings.getGbsettingsSections(sectionId), "infosTrip", Languages.getEventInfostrip());
    }

    public static JsonNode getGbsettingsSectionsInstagram(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "instagram");
    }

    public static String getGbsettingsSectionsInstagramInfosContentType(final String sectionId) {
        // Read from the instagram sub-node, not from the section root like the other
        // infosContentType readers, and defaults to "[AGO]".
        return Settings.getString(Settings.getGbsettingsSectionsInstagram(sectionId), "infosContentType", "[AGO]");
    }

    public static boolean getGbsettingsSectionsIsrestricted(final String sectionId) {
        return Settings.getBool(Settings.getGbsettingsSections(sectionId), "isRestricted", false);
    }

    /**
     * Decides restriction in a fixed order: no login settings means nothing is restricted, Classic
     * V3 restricts only advanced profiles, profile-like types are always restricted, and anything
     * else inherits restriction from its navigation path. Reordering these checks changes results,
     * for example a CHAT section under Classic V3 returns false.
     */
    public static boolean getGbsettingsSectionsIsrestrictedWithPath(final String sectionId) {

        // Without login settings no section is restricted
        JsonNode gbsettingsLogin = getGbsettingsLogin();
        // A null login node and an empty one are treated alike, so an app with an empty login
        // object never restricts any section.
        if (null == gbsettingsLogin || gbsettingsLogin.size() <= 0) {
            return false;
        }

        // Get section type
        SettingsConstants.ModuleType type = getGbsettingsSectionsType(sectionId);

        // Classic V3: only advanced profile sections are restricted
        boolean isClassicV3 = GBApiUserHelper.INSTANCE.isClassicV3();
        if (isClassicV3) {
            return type == SettingsConstants.ModuleType.PROFILE_ADVANCED;
        }

        // Profile-like sections are always restricted, the others
        // are restricted if any section on their path up to the root is
        boolean isProfile = type == SettingsConstants.ModuleType.PROFILE
                || type == SettingsConstants.ModuleType.CHAT
                || type == SettingsConstants.ModuleType.LOYALTY
                || type == SettingsConstants.ModuleType.PROFILE_COMMERCE;

        if (isProfile) {
            return true;
        }
        // When no path can be built, the section falls back to its own isRestricted flag, which is
        // the same value getGbsettingsSectionsIsrestricted reads.
        String sectionPath = NavigationAndDetailsFactory.instance().getPathToSection(sectionId);
        if (!Utils.isStringValid(sectionPath)) {
            return Settings.getBool(Settings.getGbsettingsSections(sectionId), "isRestricted", false);
        }
        // Each path component is looked up as a section id. The first restricted one returns true,
        // so a child under a restricted parent is restricted even when its own flag is false.
        String[] pathComponents = sectionPath.split("/");
        for (String component : pathComponents) {
            if (Settings.getGbsettingsSectionsIsrestricted(component)) {
                return true;
            }
        }
        return false;
    }

    public static boolean getGbsettingsSectionsIsrtl(final String sectionId) {
        // The section value overrides the global setting
        return Settings.getBool(Settings.getGbsettingsSections(sectionId), "isRTL", Settings.getGbsettingsIsrtl());
    }

    public static String getGbsettingsSectionsKmlUrl(final String sectionId) {
        return Settings.getString(Settings.getGbsettingsSections(sectionId), "kmlUrl", null);
    }

    public static int getGbsettingsSectionsLinkcolor(final String sectionId) {
        // A transparent default means no link colour is set, so callers can tell that case apart
        // from white.
        return Settings.getColor(Settings.getGbsettingsSections(sectionId), "linkColor", Color.TRANSPARENT);
    }

    private static JsonNode getGbsettingsSectionsLinks(final String sectionId) {
        return Settings.getObject(Settings.getGbsettingsSections(sectionId), "links");
    }

    private static JsonNode getGbsettingsSectionsLinks(final String sectionId, final int moduleIndex) {
        // The index is expected to be within getGbsettingsSectionsLinksCount.
        return Settings.getObject(Settings.getGbsettingsSectionsLinks(sectionId), moduleIndex);
    }

    public static int getGbsettingsSectionsLinksCount(final String sectionId) {
        return Settings.getCount(Settings.getGbsettingsSectionsLinks(sectionId));
    }

    private static JsonNode getGbsettingsSectionsLinksIcon(final String sectionId, final int moduleIndex) {
        return Settings.getObject(Settings.getGbsettingsSectionsLinks(sectionId, moduleIndex), "icon");
    }

    public static String getGbsettingsSectionsLinksIconImageurl(final String sectionId, final int moduleIndex) {
        return Settings.getImage3x(Settings.getGbsettingsSectionsLinksIcon(sectionId, moduleIndex));
    }

/*
 * データセクション設定取得Abstractクラス
 *
 */
    /**
     * セクション　リンク　接続先URL
     * @param sectionId		セクションID
     * @param position	in [0..GetGbsettingsSectionsLinksCount]	position
     * @return セクション　リンク　接続先URL
     */
    public static String getGbsettingsSectionsLinksLink(String sectionId, int position){
        // position must lie in [0..GetGbsettingsSectionsLinksCount]. A missing entry or link key
        // yields null.
        return Settings.getString(getGbsettingsSectionsLinks(sectionId, position), "link", null);
    }

    /**
     * セクション　リンク　名前
     * @param sectionId		セクションID
     * @param position	in [0..GetGbsettingsSectionsLinksCount]	position
     * @return セクション　リンク　名前
     */
    public static String getGbsettingsSectionsLinksTitle(String sectionId, int position){
        return Settings.getString(getGbsettingsSectionsLinks(sectionId, position), "title", null);
    }

    /**
     * セクションリスト　の背景色
     * @param sectionId		セクションID
     * @return セクションリスト　の背景色
     */
    public static int getGbsettingsSectionsListbackgroundcolor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "listBackgroundColor", 0);
    }

    /**
     * セクションリスト　の背景色（不透明度を適用）
     * @param sectionId		セクションID
     * @return  セクションリスト　の背景色（不透明度を適用）
     */
    public static int getGbsettingsSectionsListbackgroundcolorWithOpacity(String sectionId) {
        // The opacity defaults to 1.0f, so an unset listBackgroundOpacity leaves the colour
        // unchanged apart from what addOpacity does with 1.0f.
        return UiUtils.addOpacity(getGbsettingsSectionsListbackgroundcolor(sectionId), getGbsettingsSectionsListbackgroundopacity(sectionId));
    }

    /**
     * This reads the same key as getGbsettingsSectionsListbackgroundcolor but lets the caller
     * choose the default instead of 0.
     */
    public static int getGbsettingsSectionsListbackgroundcolorWithdefaultcolor(String sectionId,
                                                                               int defaultColor) {
        return Settings.getColor(getGbsettingsSections(sectionId), "listBackgroundColor",
                defaultColor);
    }

    /**
     * The default of 1.0f means an unset opacity is treated as fully opaque.
     */
    public static float getGbsettingsSectionsListbackgroundopacity(String sectionId) {
        return Settings.getFloat(getGbsettingsSections(sectionId), "listBackgroundOpacity", 1.0f);
    }

    /**
     * LiveThubみ　のJsonNode
     * @param sectionId		セクションID
     * @return LiveThubみ　のJsonNode
     */
    private static JsonNode getGbsettingsSectionsLivedefaultthumb(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "liveDefaultThumb");
    }

    public static String getGbsettingsSectionsLivedefaultthumbImageUrl(String sectionId){
        return Settings.getImage3x(getGbsettingsSectionsLivedefaultthumb(sectionId));
    }

    public static boolean getGbsettingsSectionsLivenobufferwhenstopped(String sectionId){
        return Settings.getBool(getGbsettingsSections(sectionId), "liveNoBufferWhenStopped",false);
    }

    private static JsonNode getGbsettingsSectionsLiveoff(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "liveOff");
    }

    private static JsonNode getGbsettingsSectionsLiveoffBackgroundimage(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsLiveoff(sectionId), "backgroundImage");
    }

    /**
     * LiveOffのみ　画像URL
     * @param sectionId		セクションID
     * @return LiveOffのみ　画像URL
     */
    public static String getGbsettingsSectionsLiveoffBackgroundimageImageurl(String sectionId){
        return Settings.getImage3x(getGbsettingsSectionsLiveoffBackgroundimage(sectionId));
    }

    /**
     * LiveOff　の説明文
     * @param sectionId		セクションID
     * @return LiveOff　の説明文
     */
    public static String getGbsettingsSectionsLiveoffdescription(String sectionId){
        return Settings.getString(getGbsettingsSections(sectionId), "liveOffDescription", null);
    }

    public static boolean getGbsettingsSectionsLiveoffhtml(String sectionId){
        return Settings.getBool(getGbsettingsSections(sectionId), "liveOffHtml",false);
    }

    public static String getGbsettingsSectionsLivetitle(String sectionId){
        return Settings.getString(getGbsettingsSections(sectionId), "liveTitle", null);
    }

    /**
     * Placeholer　のJsonNode
     * @param sectionId		セクションID
     * @return Placeholer　のJsonNode
     */
    private static JsonNode getGbsettingsSectionsLoadingplaceholder(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "loadingPlaceholder");
    }

    /**
     * Placeholerみ　画像URL
     * @param sectionId		セクションID
     * @return Placeholerみ　画像URL
     */
    public static String getGbsettingsSectionsLoadingplaceholderImageurl(String sectionId){
        return Settings.getImage3x(getGbsettingsSectionsLoadingplaceholder(sectionId));
    }

    public static boolean getGbsettingsSectionsLocalSortDisabled(String sectionId) {
        return Settings.getBool(getGbsettingsSections(sectionId)
                , "localSortDisabled"
                , false);
    }

    /**
     * セクションログインボタン設定
     * @param sectionId		セクションID
     * @return セクションログインボタン設定
     */
    public static GBSettingsButton getGbsettingsSectionsLoginbutton(String sectionId){
        // The loginButton node may be null and is passed to GBSettingsButton unchanged.
        return new GBSettingsButton(Settings.getObject(getGbsettingsSections(sectionId), "loginButton"));
    }

    /**
     * セクション　ロゴ　画像urlJsonNode
     * @param sectionId		セクションID
     * @return セクション　ロゴ　画像urlJsonNode
     */
    private static JsonNode getGbsettingsSectionsLogo(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "logo");
    }

    /**
     * セクション　ロゴ　画像url
     * @param sectionId		セクションID
     * @return セクション　ロゴ　画像url
     */
    public static String getGbsettingsSectionsLogoImageurl(String sectionId){
        return Settings.getImage3x(getGbsettingsSectionsLogo(sectionId));
    }


    /**
     * セクションログアウトdata
     * @param sectionId		セクションID
     * @return セクションログアウトdata
     */
    private static JsonNode getGbsettingsSectionsLogout(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "logout");
    }

    /**
     * セクションログアウトボタンカラー
     * @param sectionId		セクションID
     * @return セクションログアウトボタンカラー
     */
    public static int getGbsettingsSectionsLogoutButtonBackgroundColor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "logoutButtonBackgroundColor", 0);
    }

    /**
     * セクションログアウトボタンカラー入	り
     * @param sectionId		セクションID
     * @return セクションログアウトボタンカラー入り
     */
    public static GBSettingsGradient getGbsettingsSectionsLogoutButtonBackgroundColorGradient(String sectionId) {
        // The gradient node may be null when the key is absent; it is passed to GBSettingsGradient
        // as is.
        return new GBSettingsGradient(Settings.getObject(getGbsettingsSections(sectionId), "logoutButtonBackgroundColorGradient"));
    }

    /**
     * セクションログアウトボタン　カラー
     * @param sectionId		セクションID
     * @return セクションログアウトボタン　カラー
     */
    public static int getGbsettingsSectionsLogoutButtonColor(String sectionId){
        // -16777216 is 0xFF000000, the colour the file's comments write as 000000.
        return Settings.getColor(getGbsettingsSections(sectionId), "logoutButtonColor", -16777216);
    }

    /**
     * セクションログアウトアイコン
     * @param sectionId		セクションID
     * @return セクションログアウトアイコン
     */
    public static GBIconImage getGbsettingsSectionsLogoutIcon(String sectionId) {
        // The icon is read from the nested "logout" object. The logout button colours and gradient
        // are read from the section root instead.
        return new GBIconImage(Settings.getObject(getGbsettingsSectionsLogout(sectionId), "icon"));
    }

    public static boolean getGbsettingsSectionsMapRefreshButtonEnabled(String sectionId) {
        return Settings.getBool(getGbsettingsSections(sectionId), "mapRefreshButtonEnabled", false);
    }

    /**
     * セクションマップ　スライダーは
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは
     */
    public static JsonNode getGbsettingsSectionsMapSlider(String sectionId){
        return Settings.getObject(getGbsettingsSections(sectionId), "mapSlider");
    }

    /**
     * セクションマップ　スライダーは
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　セルの　背景色
     */
    public static int getGbsettingsSectionsMapSliderCellBackgroundColor(String sectionId){
        // The default is the list background with its opacity already applied. An explicit
        // cellBackgroundColor therefore replaces both the colour and the opacity at once.
        int defaultColor = UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(sectionId), Settings.getGbsettingsSectionsListbackgroundopacity(sectionId));
        // A result of 0 here is also what getColor returns for an unset listBackgroundColor. In
        // that case the slider cell uses -1 (0xFFFFFFFF) instead, the value this file's own
        // comments call white.
        if (defaultColor == 0) defaultColor = -1;
        // cellBackgroundColor is looked up inside the mapSlider object, not at the section root.
        // The default computed above applies whenever that key is absent.
        return Settings.getColor(Settings.getGbsettingsSectionsMapSlider(sectionId), "cellBackgroundColor", defaultColor);
    }

    /**
     * セクションマップ　スライダーは　セルの　シャドウ
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　セルの　シャドウ。	標準シャドウは　セクションの　標準設定。
     */
    public static GBSettingsShadow getGbsettingsSectionsMapSliderCellShadow(String sectionId){
        // This is the same "mapSlider" key that getGbsettingsSectionsMapSlider reads.
        JsonNode mapSlider = Settings.getObject(getGbsettingsSections(sectionId), "mapSlider");
        JsonNode shadow = Settings.getObject(mapSlider, "shadow");
        // Only when mapSlider has no shadow object (the lookup yields null) is the section-level
        // shadow node used, as a whole. A shadow object that is present but partial is not
        // combined with the section shadow here.
        return new GBSettingsShadow(shadow == null ? Settings.getGbsettingsSectionsShadowNode(sectionId) : shadow);
    }

    /**
     * セクションマップ　スライダーは　セルの　シェイプ
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　セルの　シェイプ。	標準シェイプは　セクションの　標準設定。
     */
    public static GBSettingsShape getGbsettingsSectionsMapSliderCellShape(String sectionId){
        JsonNode mapSlider = Settings.getObject(getGbsettingsSections(sectionId), "mapSlider");
        JsonNode shape = Settings.getObject(mapSlider, "shape");
        // Unlike the shadow, both the slider's shape node and the section shape go to
        // GBSettingsShape. The slider node may be null here and is passed on unchecked.
        return new GBSettingsShape(shape, Settings.getGbsettingsSectionsShape(sectionId));
    }

    /**
     * セクションマップ　スライダーは　セルの　サブタイトル
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　セルの　サブタイトル。	標準サブタイトル標準設定は　セクションの　標準サブタイトル設定。
     */
    public static GBSettingsFont getGbsettingsSectionsMapSliderCellSubtitleFont(String sectionId){
        JsonNode mapSlider = Settings.getObject(getGbsettingsSections(sectionId), "mapSlider");
        JsonNode subtitlefont = Settings.getObject(mapSlider, "subtitleFont");
        // Both the slider's subtitleFont node and the section subtitle font are passed to
        // GBSettingsFont. The slider node may be null.
        return new GBSettingsFont(subtitlefont, Settings.getGbsettingsSectionsSubtitlefont(sectionId));
    }

    /**
     * セクションマップ　スライダーは　セルの　タイトル
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　セルの　タイトル。	標準設定は　セクションの　標準タイトル設定。
     */
    public static GBSettingsFont getGbsettingsSectionsMapSliderCellTitleFont(String sectionId){
        JsonNode mapSlider = Settings.getObject(getGbsettingsSections(sectionId), "mapSlider");
        JsonNode titleFont = Settings.getObject(mapSlider, "titleFont");
        // Both the slider's titleFont node and the section title font are passed to
        // GBSettingsFont. The slider node may be null.
        return new GBSettingsFont(titleFont, Settings.getGbsettingsSectionsTitlefont(sectionId));
    }

    /**
     * セクションマップ　スライダーは
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　設定
     */
    public static boolean getGbsettingsSectionsMapSliderEnabled(String sectionId){
        // "enabled" is read inside the mapSlider object and is false when that object or key is
        // missing.
        return Settings.getBool(getGbsettingsSectionsMapSlider(sectionId), "enabled", false);
    }

    /**
     * セクションマップボタン　背景色
     * @param sectionId		セクションID
     * @return セクション　マップボタン　背景色
     */
    public static int getGbsettingsSectionsMapbuttonbackgroundcolor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "mapButtonBackgroundColor", -16777216);
    }

    /**
     * セクション　マップボタン　背景に　グラディアン
     * @param sectionId		セクションID
     * @return セクション　マップボタン　背景に　グラディアン
     */
    public static GBSettingsGradient getGbsettingsSectionsMapbuttonbackgroundcolorgradient(String sectionId) {
        JsonNode mapButtonBackgroundColorGradient = Settings.getObject(getGbsettingsSections(sectionId), "mapButtonBackgroundColorGradient");
        // The node may be null when mapButtonBackgroundColorGradient is absent, and is passed to
        // GBSettingsGradient unchanged.
        return new GBSettingsGradient(
                mapButtonBackgroundColorGradient);
    }

    /**
     * セクション　マップボタンアイコンカラー
     * @param sectionId		セクションID
     * @return セクション　マップボタンアイコンカラー
     */
    public static int getGbsettingsSectionsMapbuttoniconcolor(String sectionId) {
        // The default -1 is 0xFFFFFFFF, the value called white in this file's comments.
        return Settings.getColor(getGbsettingsSections(sectionId), "mapButtonIconColor", -1);
    }

    /**
     * セクション　マップ　有効・無効
     * @param sectionId		セクションID
     * @return セクション　マップを判断する
     */
    public static boolean getGbsettingsSectionsMapenabled(String sectionId) {
        // The one-argument form treats a missing mapEnabled as true. Callers needing another
        // default use the overload below.
        return getGbsettingsSectionsMapenabled(sectionId, true);
    }

    public static boolean getGbsettingsSectionsMapenabled(String sectionId, boolean defaultValue) {
        return Settings.getBool(getGbsettingsSections(sectionId), "mapEnabled", defaultValue);
    }

    /**
     * セクション　マージン
     * @param sectionId		セクションID
     * @return セクション　マージン
     */
    private static JsonNode getGbsettingsSectionsMargin(String sectionId){
        return Settings.getObject(getGbsettingsSections(sectionId), "margin");
    }

    /**
     * セクション　マージン　bottom
     * @param sectionId			セクションID
     * @return セクション　マージン　bottom
     */
    public static int getGbsettingsSectionsMarginBottom(String sectionId, boolean bAbsolute) {
        // Each side falls back to the app-wide margin for the same side, which is fetched with
        // false. bAbsolute is only handed to getDimension together with that default.
        return Settings.getDimension( getGbsettingsSectionsMargin(sectionId), "bottom", getGbsettingsMarginBottom(false), bAbsolute);
    }

    /**
     * セクション　マージン　left
     * @param sectionId			セクションID
     * @return セクション　マージン　left
     */
    public static int getGbsettingsSectionsMarginLeft(String sectionId, boolean bAbsolute) {
        return Settings.getDimension( getGbsettingsSectionsMargin(sectionId), "left", getGbsettingsMarginLeft(false), bAbsolute);
    }

    /**
     * セクション　マージン　Right
     * @param sectionId			セクションID
     * @return セクション　マージン　Right
     */
    public static int getGbsettingsSectionsMarginRight(String sectionId, boolean bAbsolute) {
        return Settings.getDimension( getGbsettingsSectionsMargin(sectionId), "right", getGbsettingsMarginRight(false), bAbsolute);
    }

    /**
     * セクション　マージン　Top
     * @param sectionId			セクションID
     * @return セクション　マージン　Top
     */
    public static int getGbsettingsSectionsMarginTop(String sectionId, boolean bAbsolute) {
        return Settings.getDimension( getGbsettingsSectionsMargin(sectionId), "top", getGbsettingsMarginTop(false), bAbsolute);
    }

    /**
     * セクションはミニプレー　のJsonNode
     * @param sectionId		セクションID
     * @return セクションはミニプレー　のJsonNode
     */
    private static JsonNode getGbsettingsSectionsMiniPlayer(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "miniPlayer");
    }

    /**
     * ミニプレー　ウィンドウ　Click機能の　有効・無効
     * @param sectionId		セクションID
     * @return ミニプレー　ウィンドウ　Click機能の　有効・無効
     */
    public static Boolean getGbsettingsSectionsMiniPlayerEnableclicktosection(String sectionId) {
        // An unset value falls back to the app-wide mini player click setting, so a section only
        // needs the key to override it. The result is boxed because the return type is Boolean.
        return Settings.getBool(getGbsettingsSectionsMiniPlayer(sectionId), "enableClickToSection", getGbsettingsMiniPlayerEnableclicktosection());
    }

    /**
     * ミニプレー　モード有効・無効
     * @param sectionId		セクションID
     * @return ミニプレーモード有効・無効
     */
    public static Boolean getGbsettingsSectionsMiniPlayerEnabled(String sectionId) {
        // An unset "enabled" in the section's miniPlayer object inherits the app-wide mini player
        // setting.
        return Settings.getBool(getGbsettingsSectionsMiniPlayer(sectionId), "enabled", getGbsettingsMiniPlayerEnabled());
    }

    /**
     * セクション Minimal　のJsonNode
     * @param sectionId		セクションID
     * @return セクション Minimal　のJsonNode
     */
    private static JsonNode getGbsettingsSectionsMinimal(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "minimal");
    }

    /**
     * セクション Minimal　のaircile　param　のJsonNodeリスト
     * @param sectionId		セクションID
     * @return セクション Minimal　のaircile　param　のJsonNodeリスト
     */
    private static JsonNode getGbsettingsSectionsMinimalArticleparams(String sectionId){
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "articleParams");
    }

    /**
     * セクション Minimal　のaircile　param　のJsonNodeリストのJsonNode
     * @param sectionId		セクションID
     * @param position 			in [0..getGbsettingsSectionsMinimalArticleparamsCount]	specifies the position of the JsonElement to return
     * @return セクション Minimal　のaircile　param　のJsonNodeリストのJsonNode
     */
    private static JsonNode getGbsettingsSectionsMinimalArticleparams(String sectionId, int position) {
        return Settings.getObject(getGbsettingsSectionsMinimalArticleparams(sectionId), position);
    }

    /**
     * aircile　param　のクラス型
     * @param sectionId		セクションID
     * @param position 			in [0..getGbsettingsSectionsMinimalArticleparamsCount]	specifies the position of the JsonElement to return
     * @return クラス型
     */
    public static SettingsConstants.MinimalArticlesParams getGbsettingsSectionsMinimalArticleparamsClass(String sectionId, int position){
        // position must lie in [0..getGbsettingsSectionsMinimalArticleparamsCount]. The entry is
        // looked up by index in the articleParams node.
        JsonNode minimalArticleParamsNode = getGbsettingsSectionsMinimalArticleparams(sectionId, position);
        return getMinimalArticleParams(minimalArticleParamsNode);
    }

    /**
     * セクション Minimal　のaircile　param　のJsonNodeリストの　count
     * @param sectionId		セクションID
     * @return セクション Minimal　のaircile　param　のJsonNodeリストの　count
     */
    public static int getGbsettingsSectionsMinimalArticleparamsCount(String sectionId){
        // This count bounds the position accepted by
        // getGbsettingsSectionsMinimalArticleparamsClass.
        return Settings.getCount(getGbsettingsSectionsMinimalArticleparams(sectionId));
    }

    /**
     * Minimal　作家　フォント	文字種強　	色　						：	000000			サイズ：15
     * @param sectionId		セクションID
     * @return Minimal　作家　フォント
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalAuthorfont(String sectionId){
        // Default: colour -16777216 (0xFF000000) at size 15. The authorFont node is applied over
        // this default object by the overload below.
        return getGbsettingsSectionsMinimalAuthorfont(sectionId, GBSettingsFont.Builder()
                .setDefaultColor(-16777216)
                .setDefaultSize(15)
                .build());
    }

    /**
     * font serves as the default font object for anything taken from authorFont. Callers pass it
     * to replace the black, size 15 default.
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalAuthorfont(String sectionId
            , GBSettingsFont font){
        return  GBSettingsFont.Builder(getGbsettingsSectionsMinimalAuthorfontNode(sectionId))
                .setDefaultFontObject(font)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalAuthorfontNode(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "authorFont");
    }

    /**
     * コンテンツアライン　（left, center, right）
     * @param sectionId		セクションID
     * @return セクション　アライン　A（left, center, right）
     */
    public static String getGbsettingsSectionsMinimalContentAlign(String sectionId){
        return Settings.getString(getGbsettingsSectionsMinimal(sectionId), "contentAlign", null);
    }

    /**
     * エフェクト画像
     * @param sectionId		セクションID
     * @return エフェクト画像
     */
    public static int getGbsettingsSectionsMinimalEffectimage(String sectionId){
        // The effect value is an int produced by getImageEffect from effectImage in the minimal
        // object.
        return Settings.getImageEffect(getGbsettingsSectionsMinimal(sectionId), "effectImage");
    }

    /**
     * Minimal　情報表示　テキスト
     * @param sectionId		セクションID
     * @return Minimal　情報表示　テキス　のnode
     */
    private static JsonNode getGbsettingsSectionsMinimalInfosNode(String sectionId){
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "infosFont");
    }

    /**
     * Minimal　情報表示　テキスト
     * @param sectionId		セクションID
     * @return Minimal　情報表示　テキスト
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalInfosfont(String sectionId){
        // The default colour is given as a hex string here, while most defaults in this file are
        // ints. The default size is 16.
        return GBSettingsFont.Builder(getGbsettingsSectionsMinimalInfosNode(sectionId))
                .setDefaultColor("#C9C9C9")
                .setDefaultSize(16)
                .build();
    }

    /**
     * Minimal　モード　ページャー
     * @param sectionId		セクションID
     * @return Minimal　モード　ページャー
     */
    private static JsonNode getGbsettingsSectionsMinimalPager(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "pager");
    }

    /**
     * ページャー　背景色
     * @param sectionId		セクションID
     * @return ページャー　背景色
     */
    public static int getGbsettingsSectionsMinimalPagerBackgroundcolor(String sectionId){
        return Settings.getColor(getGbsettingsSectionsMinimalPager(sectionId), "backgroundColor", 0);
    }

    /**
     * ページャー　背景色　不透明度
     * @param sectionId		セクションID
     * @return ページャー　背景色　不透明度
     */
    public static float getGbsettingsSectionsMinimalPagerBackgroundopacity(String sectionId){
        return getFloat(getGbsettingsSectionsMinimalPager(sectionId), "backgroundOpacity", 1.0f);
    }

    /**
     * ページャー　ON　色
     * @param sectionId		セクションID
     * @return ページャー　ON　色
     */
    public static int getGbsettingsSectionsMinimalPagerOncolor(String sectionId) {
        return getColor(getGbsettingsSectionsMinimalPager(sectionId), "onColor", 0);
    }

    /**
     * Minimal　place　情報の　フォント
     * @param sectionId		セクションID
     * @return 　place　情報の　フォント
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalPlaceInfosFont(String sectionId){
        // The default colour follows the section subtitle font colour, so changing that font also
        // changes this default. The default size is 20.
        return GBSettingsFont.Builder(getGbsettingsSectionsMinimalPlaceInfosNode(sectionId))
                .setDefaultColor(getGbsettingsSectionsSubtitlefont(sectionId).getColor())
                .setDefaultSize(20)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalPlaceInfosNode(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimalPlaceNode(sectionId), "infosFont");
    }

    /**
     * Minimal　place
     * @param sectionId		セクションID
     * @return Minimal　place
     */
    private static JsonNode getGbsettingsSectionsMinimalPlaceNode(String sectionId){
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "place");
    }

    /**
     * Minimal　place　サブタイトルの　フォント	色：白 | サイズ：14
     * @param sectionId		セクションID
     * @return Minimal　place　サブタイトルの　フォント
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalPlaceSubtitleFont(String sectionId){
        // The defaults are -1 (white) at size 14, read from place.subtitleFont.
        return GBSettingsFont.Builder(getGbsettingsSectionsMinimalPlaceSubtitleNode(sectionId))
                .setDefaultColor(-1)
                .setDefaultSize(14)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalPlaceSubtitleNode(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimalPlaceNode(sectionId), "subtitleFont");
    }

    /**
     * Minimal　place　タイトルの　フォント	色：白 | サイズ：30
     * @param sectionId		セクションID
     * @return Minimal　place　タイトルの　フォント
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalPlaceTitleFont(String sectionId){
        // The defaults are -1 (white) at size 30, read from place.titleFont.
        return GBSettingsFont.Builder(getGbsettingsSectionsMinimalPlaceTitleNode(sectionId))
                .setDefaultColor(-1)
                .setDefaultSize(30)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalPlaceTitleNode(String sectionId){
        return Settings.getObject(getGbsettingsSectionsMinimalPlaceNode(sectionId), "titleFont");
    }

    /**
     * オーサー表示有効・無効
     * @param sectionId		セクションID
     * @return オーサー表示有効・無効
     */
    public static boolean getGbsettingsSectionsMinimalShowauthor(String sectionId){
        return Settings.getBool(getGbsettingsSectionsMinimal(sectionId), "showAuthor",true);
    }

    /**
     * information　表示有効・無効
     * @param sectionId		セクションID
     * @return information　表示有効・無効
     */
    public static boolean getGbsettingsSectionsMinimalShowinfos(String sectionId){
        return Settings.getBool(getGbsettingsSectionsMinimal(sectionId), "showInfos",true);
    }

    /**
     * minimal　　　ページャー表示の　on/off
     * @param sectionId		セクションID
     * @return ページャー表示の　on/off
     */
    public static boolean getGbsettingsSectionsMinimalShowpager(String sectionId){
        return Settings.getBool(getGbsettingsSectionsMinimal(sectionId), "showPager",false);
    }

    /**
     * 大文字表示の　有効・無効
     * @param sectionId		セクションID
     * @return 大文字表示の　有効・無効
     */
    public static boolean getGbsettingsSectionsMinimalShowuppercase(String sectionId){
        return Settings.getBool(getGbsettingsSectionsMinimal(sectionId), "showUppercase",true);
    }

    /**
     * Minimal　サブタイトルの　フォント	文字種強　	色　						：	000000			サイズ：15
     * @param sectionId		セクションID
     * @return  Minimal　サブタイトルの　フォント	文字種強　	色　						：	000000			サイズ：15
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalSubtitlefont(String sectionId){
        // The default is the same as the author font: -16777216 at size 15.
        return getGbsettingsSectionsMinimalSubtitlefont(sectionId, GBSettingsFont.Builder()
                .setDefaultColor(-16777216)
                .setDefaultSize(15)
                .build());
    }

    public static GBSettingsFont getGbsettingsSectionsMinimalSubtitlefont(String sectionId
            , GBSettingsFont font){
        return  GBSettingsFont.Builder(getGbsettingsSectionsMinimalSubtitlefontNode(sectionId))
                .setDefaultFontObject(font)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalSubtitlefontNode(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "subtitleFont");
    }

    /**
     * Minimal　タイトルfont	文字種強 	色　						：	000000			サイズ：15
     * @param sectionId		セクションID
     * @return Minimal　タイトルfont	文字種強 	色　						：	000000			サイズ：15
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalTitlefont(String sectionId){
        // The default is the same as the author font: -16777216 at size 15.
        return getGbsettingsSectionsMinimalTitlefont(sectionId, GBSettingsFont.Builder()
                .setDefaultColor(-16777216)
                .setDefaultSize(15)
                .build());

    }

    public static GBSettingsFont getGbsettingsSectionsMinimalTitlefont(String sectionId
            , GBSettingsFont font){
        return  GBSettingsFont.Builder(getGbsettingsSectionsMinimalTitlefontNode(sectionId))
                .setDefaultFontObject(font)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalTitlefontNode(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "titleFont");
    }

    public static int getGbsettingsSectionsMiniplayertintcolor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "miniPlayerTintColor", -16777216);
    }

    /**
     * 作家名前　フォント設定（標準はセクションのサブタイトルフォント）
     * @param sectionId		セクションID
     * @return 作家名前　フォント設定
     */
    public static GBSettingsFont getGbsettingsSectionsNamefont(String sectionId){
        // The whole section subtitle font is the default object. Name font keys only override what
        // they specify.
        return GBSettingsFont.Builder(getGbsettingsSectionsNamefontNode(sectionId))
                .setDefaultFontObject(getGbsettingsSectionsSubtitlefont(sectionId))
                .build();
    }

    /**
     * The colour, size and URL getters each rebuild the full font, including the subtitle default.
     */
    public static int getGbsettingsSectionsNamefontColor(String sectionId){
        return getGbsettingsSectionsNamefont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsNamefontNode(String sectionId){
        return Settings.getObject(getGbsettingsSections(sectionId), "nameFont");
    }

    public static int getGbsettingsSectionsNamefontSize(String sectionId){
        return getGbsettingsSectionsNamefont(sectionId).getSize();
    }

    /**
     * フォントURL
     * @param sectionId		セクションID
     * @return フォントURL
     */
    public static String getGbsettingsSectionsNamefontUrl(String sectionId){
        return getGbsettingsSectionsNamefont(sectionId).getUrlFont();
    }

    public static int getGbsettingsSectionsNativeAdCellBackgroundColor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "nativeAdCellBackgroundColor", 0);
    }

    /**
     * 表示するアイテム数
     * @param sectionId		セクションID
     * @return 表示するアイテム数
     */
    public static int getGbsettingsSectionsNbitems(String sectionId){
        // An unset nbItems yields 5.
        return Settings.getInt(getGbsettingsSections(sectionId), "nbItems", 5);
    }

    public static int getGbsettingsSectionsOpenChatListRefreshDelay(String sectionId) {
        // The key read is "refreshDelayAndroid", not a name built from the method name. The
        // default is 5000.
        return Settings.getInt(getGbsettingsSections(sectionId), "refreshDelayAndroid", 5000);
    }

     /**
     * 外部アプケーション セクションにアクセス　ＵＲＬ　の外部アクセス設定 の有効・無効
     * @param sectionId		セクションID
     * @return 外部アプケーション
     */
    public static boolean getGbsettingsSectionsOpenexternal(String sectionId){
        // A section without openExternal inherits the app-wide openExternal value.
        return Settings.getBool(getGbsettingsSections(sectionId), "openExternal",getGbsettingsOpenexternal());
    }

    /**
     * アプリ内カスタムブラウザで開くかどうか
     * @param sectionId		セクションID
     * @return アプリ内カスタムブラウザで開くかどうか
     */
    public static boolean getGbsettingsSectionsOpeninternalcustombrowser(String sectionId){
        // A section without openInternalCustomBrowser inherits the app-wide value.
        return Settings.getBool(getGbsettingsSections(sectionId), "openInternalCustomBrowser",getGbsettingsOpeninternalcustombrowser());
    }

    /**
     * セクション　order　設定のJsonNode
     * @param sectionId		セクションID
     * @return セクション　order　設定のJsonNode
     */
    private static JsonNode getGbsettingsSectionsOrder(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "order");
    }

    /**
     * セクション　order　の背景色
     * @param sectionId		セクションID
     * @return セクション　order　の背景色
     */
    public static int getGbsettingsSectionsOrderListbackgroundcolor(String sectionId) {
        // The order list background defaults to -1 (white), whereas the section
        // listBackgroundColor defaults to 0.
        return getColor(getGbsettingsSectionsOrder(sectionId), "listBackgroundColor", -1);
    }

    public static float getGbsettingsSectionsOverlayOpacity(String sectionId) {
        // Unlike the list and pager opacities, the overlay opacity defaults to 0f, not 1.0f.
        return getFloat(getGbsettingsSections(sectionId), "overlayOpacity", 0f);
    }

    /**
     * セクションオーバーレイ　色の設定
     * @param sectionId		セクションID
     * @return セクションオーバーレイ　色の設定
     */
    public static int getGbsettingsSectionsOverlaycolor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "overlayColor", 0);
    }

    private static JsonNode getGbsettingsSectionsPager(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "pager");
    }

    public static int getGbsettingsSectionsPagerBackgroundcolor(String sectionId){
        return Settings.getColor(getGbsettingsSectionsPager(sectionId), "backgroundColor", 0);
    }

    public static float getGbsettingsSectionsPagerBackgroundopacity(String sectionId){
        return getFloat(getGbsettingsSectionsPager(sectionId), "backgroundOpacity", 1.0f);
    }

    /**
     * ページャー　に対する　on　色の設定
     * @param sectionId		セクションID
     * @return ページャー　に対する　on　色の設定
     */
    public static int getGbsettingsSectionsPagerOncolor(String sectionId) {
        // An unset pager onColor takes the section's punches "on" background colour rather than a
        // fixed constant.
        return getColor(getGbsettingsSectionsPager(sectionId), "onColor", getGbsettingsSectionsPunchesBackgroundcoloron(sectionId));
    }

    /**
     * 一時停止 アイコン　背景色
     * @param sectionId		セクションID
     * @return 一時停止 アイコン　背景色
     */
    public static int getGbsettingsSectionsPauseIconBackgroundColor(String sectionId) {
        JsonNode pauseIconNode = Settings.getGbsettingsSectionsPauseIconNode(sectionId);
        return getColor(pauseIconNode, "backgroundColor", 0);
    }

    public static int getGbsettingsSectionsPauseIconColor(String sectionId) {
        JsonNode pauseIconNode = Settings.getGbsettingsSectionsPauseIconNode(sectionId);
        // An unset pause icon colour falls back to the section list background colour. That value
        // is itself 0 when listBackgroundColor is unset.
        return getColor(pauseIconNode, "color", getGbsettingsSectionsListbackgroundcolor(sectionId));
    }

    public static JsonNode getGbsettingsSectionsPauseIconNode(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "pauseIcon");
    }

    public static JsonNode getGbsettingsSectionsPlaceholder(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "placeholder");
    }

    public static GBSettingsImage getGbsettingsSectionsPlaceholderImage(String sectionId) {
        // The image node lives under "placeholder" and may be null when either level is missing.
        return new GBSettingsImage(Settings.getObject(getGbsettingsSectionsPlaceholder(sectionId), "image"));
    }

    public static int getGbsettingsSectionsPlayIconBackgroundColor(String sectionId) {
        JsonNode playIconNode = Settings.getGbsettingsSectionsPlayIconNode(sectionId);
        return getColor(playIconNode, "backgroundColor", 0);
    }

    public static int getGbsettingsSectionsPlayIconColor(String sectionId) {
        JsonNode playIconNode = Settings.getGbsettingsSectionsPlayIconNode(sectionId);
        // This uses the same fallback as the pause icon: the section list background colour, which
        // is 0 when unset.
        return getColor(playIconNode, "color", getGbsettingsSectionsListbackgroundcolor(sectionId));
    }

    public static JsonNode getGbsettingsSectionsPlayIconNode(String sectionId){
        return Settings.getObject(getGbsettingsSections(sectionId), "playIcon");
    }

    public static int getGbsettingsSectionsPlaycolor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "playColor", -16777216);
    }

    public static int getGbsettingsSectionsPlayertintcolor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "playerTintColor", -1);
    }

     /**
     * ポップアップ無効フラグ
     * @param sectionId		セクションID
     * @return ポップアップ無効フラグ
     */
    public static Boolean getGbsettingsSectionsPopupdisabled(String sectionId){
        // The flag is boxed to Boolean; a missing key yields false.
        return Settings.getBool(getGbsettingsSections(sectionId), "popupDisabled",false);
    }

    public static String getGbsettingsSectionsPopuptext(String sectionId){
        // The default text comes from Languages, so it follows the current app language rather
        // than being a fixed string.
        return Settings.getString(getGbsettingsSections(sectionId), "popupText", Languages.getQRCodeConfirmOpenURL());
    }

    public static String getGbsettingsSectionsPostbuttontitle(String sectionId) {
        // The default button title also comes from Languages when postButtonTitle is unset.
        return Settings.getString(getGbsettingsSections(sectionId), "postButtonTitle", Languages.getEnvoyer());
    }

     /**
     *セクション名　文字列
     * @param sectionId		セクションID
     * @return セクション名　文字列
     */
    public static String getGbsettingsSectionsPrettytitle(String sectionId){
        // prettyTitle is optional; when absent the plain section title is returned instead.
        return Settings.getString(getGbsettingsSections(sectionId), "prettyTitle", getGbsettingsSectionsTitle(sectionId));
    }


/*
 * Static lookups into the per-section settings JSON. Every getter walks from the section node down
 * one key at a time, and any getter that returns a primitive passes the value to use when the key
 * is not found. The class is abstract and has no instance members, so it is only used through
 * these static methods.
 */

    private static JsonNode getGbsettingsSectionsPreview(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "preview");
    }

    public static GBSettingsButton getGbsettingsSectionsPreviewConfirmationbutton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionsPreview(sectionId), "confirmationButton"));
    }

    private static JsonNode getGbsettingsSectionsPrivacy(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "privacy");
    }

    public static GBIconImage getGbsettingsSectionsPrivacyIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsPrivacy(sectionId), "icon"));
    }

    public static JsonNode getGbsettingsSectionsProfileEdition(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "profileEdition");
    }

    /**
     * The four profile edition buttons all come from the same "profileEdition" object and differ
     * only by key.
     */
    public static GBSettingsButton getGbsettingsSectionsProfileEditionDeleteAccountButton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionsProfileEdition(sectionId), "deleteAccountButton"));
    }

    /**
     * This is the only getter here that checks for null itself. When the profile edition block has
     * no "field" object, the shared text-field design component is used instead, so the returned
     * GBSettingsField is always built from that component rather than from nothing.
     */
    public static GBSettingsField getGbsettingsSectionsProfileEditionField(String sectionId) {
        JsonNode node = getObject(getGbsettingsSectionsProfileEdition(sectionId), "field");
        if (node == null) {
            node = getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(node);
    }

    /**
     * The profile edition list background defaults to white.
     */
    public static int getGbsettingsSectionsProfileEditionListBackgroundColor(String sectionId) {
        return getColor(getGbsettingsSectionsProfileEdition(sectionId), "listBackgroundColor", Color.WHITE);
    }

    public static GBSettingsButton getGbsettingsSectionsProfileEditionPasswordButton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionsProfileEdition(sectionId), "passwordButton"));
    }

    public static GBSettingsButton getGbsettingsSectionsProfileEditionSaveButton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionsProfileEdition(sectionId), "saveButton"));
    }

    public static GBSettingsFont getGbsettingsSectionsProfileEditionTitleFont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsProfileEdition(sectionId), "titleFont"));
    }

    public static GBSettingsButton getGbsettingsSectionsProfileEditionUploadPhotoButton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionsProfileEdition(sectionId), "uploadPhotoButton"));
    }

    /**
     * This reads the same "type" key as the String variant below, but converts it to the
     * ProfileFieldType enum.
     */
    public static SettingsConstants.ProfileFieldType getGbsettingsSectionsProfileFieldsFieldtype(String sectionId, int index) {
        return getProfileFieldType(getGbsettingsSectionsFields(sectionId, index), "type");
    }

    /**
     * This returns the raw "type" text, or "" when the key is missing, so callers can tell an
     * absent type from any enum value.
     */
    public static String getGbsettingsSectionsProfileFieldsFieldtypeString(String sectionId, int index) {
        return getString(getGbsettingsSectionsFields(sectionId, index), "type", "");
    }

    public static GBIconImage getGbsettingsSectionsProfileIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSections(sectionId), "profileIcon"));
    }

    public static int getGbsettingsSectionsProfileIconBackgroundColor(String sectionId) {
        // This plain color defaults to black. The gradient below is read separately from its own
        // key, and this getter never combines the two.
        return getColor(getGbsettingsSections(sectionId), "profileIconBackgroundColor", Color.BLACK);
    }

    public static GBSettingsGradient getGbsettingsSectionsProfileIconBackgroundColorGradient(String sectionId) {
        return new GBSettingsGradient(getObject(getGbsettingsSections(sectionId), "profileIconBackgroundColorGradient"));
    }

    public static boolean getGbsettingsSectionsProfilephotoasbanner(String sectionId) {
        // When "profilePhotoAsBanner" is missing, the photo is shown as a banner by default.
        return getBool(getGbsettingsSections(sectionId), "profilePhotoAsBanner", true);
    }

    /**
     * The profile picture radius defaults to 1.0 when "profilePicRadius" is absent.
     */
    public static float getGbsettingsSectionsProfilepicradius(String sectionId) {
        return getFloat(getGbsettingsSections(sectionId), "profilePicRadius", 1.0f);
    }

    /**
     * With no "profileSubtitleFont" object, the font defaults to white at size 12.
     */
    public static GBSettingsFont getGbsettingsSectionsProfilesubtitlefont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsProfilesubtitlefontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(12)
                .build();
    }

    /**
     * This rebuilds the whole font on every call just to read one property. The same applies to
     * the other Color, Size and Url getters below.
     */
    public static int getGbsettingsSectionsProfilesubtitlefontColor(String sectionId) {
        return getGbsettingsSectionsProfilesubtitlefont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsProfilesubtitlefontNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "profileSubtitleFont");
    }

    public static int getGbsettingsSectionsProfilesubtitlefontSize(String sectionId) {
        return getGbsettingsSectionsProfilesubtitlefont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsProfilesubtitlefontUrl(String sectionId) {
        // This reads the raw node rather than the built font, so the white/12 defaults of the
        // subtitle font do not take part. The keys are passed as "localFont" then "urlFont", which
        // is the reverse of the order used for the punches text font.
        return getString2(getGbsettingsSectionsProfilesubtitlefontNode(sectionId), "localFont", "urlFont", null);
    }

    /**
     * With no "profileTitleFont" object, the font defaults to white at size 19.
     */
    public static GBSettingsFont getGbsettingsSectionsProfiletitlefont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsProfiletitlefontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(19)
                .build();
    }

    public static int getGbsettingsSectionsProfiletitlefontColor(String sectionId) {
        return getGbsettingsSectionsProfiletitlefont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsProfiletitlefontNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "profileTitleFont");
    }

    public static int getGbsettingsSectionsProfiletitlefontSize(String sectionId) {
        return getGbsettingsSectionsProfiletitlefont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsProfiletitlefontUrl(String sectionId) {
        // Unlike the subtitle URL, this goes through the built font, so it follows whatever the
        // builder resolves.
        return getGbsettingsSectionsProfiletitlefont(sectionId).getUrlFont();
    }

    private static JsonNode getGbsettingsSectionsProgressbar(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "progressBar");
    }

    public static int getGbsettingsSectionsProgressbarBackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionsProgressbar(sectionId), "backgroundColor", Color.BLACK);
    }

    public static int getGbsettingsSectionsProgressbarColor(String sectionId) {
        return getColor(getGbsettingsSectionsProgressbar(sectionId), "color", Color.WHITE);
    }

    public static GBIconImage getGbsettingsSectionsProgressbarIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsProgressbar(sectionId), "icon"));
    }

    public static int getGbsettingsSectionsProgressbarIconcolor(String sectionId) {
        return getColor(getGbsettingsSectionsProgressbar(sectionId), "iconColor", Color.WHITE);
    }

    public static GBSettingsImage getGbsettingsSectionsProgressbarImage(String sectionId) {
        return new GBSettingsImage(getGbsettingsSectionsProgressbarImageNode((sectionId)));
    }

    public static JsonNode getGbsettingsSectionsProgressbarImageNode(String sectionId) {
        return getObject(getGbsettingsSectionsProgressbar(sectionId), "image");
    }

    /**
     * The progress bar infos font defaults to white at size 22.
     */
    public static GBSettingsFont getGbsettingsSectionsProgressbarInfosfont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsProgressbarInfosfontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(22)
                .build();
    }

    private static JsonNode getGbsettingsSectionsProgressbarInfosfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsProgressbar(sectionId), "infosFont");
    }

    public static SettingsConstants.LoyaltyProgressTemplate getGbsettingsSectionsProgressbarTemplate(String sectionId) {
        return getLoyaltyProgressTemplate(getGbsettingsSectionsProgressbar(sectionId), "template");
    }

    public static boolean getGbsettingsSectionsPunchenabled(String sectionId) {
        // Punching is on unless "punchEnabled" is explicitly false.
        return getBool(getGbsettingsSections(sectionId), "punchEnabled", true);
    }

    private static JsonNode getGbsettingsSectionsPunches(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "punches");
    }

    public static int getGbsettingsSectionsPunchesBackgroundcoloroff(String sectionId) {
        // An unset off background is fully transparent, while an unset on background is white.
        return getColor(getGbsettingsSectionsPunches(sectionId), "backgroundColorOff", Color.TRANSPARENT);
    }

    public static int getGbsettingsSectionsPunchesBackgroundcoloron(String sectionId) {
        return getColor(getGbsettingsSectionsPunches(sectionId), "backgroundColorOn", Color.WHITE);
    }

    public static int getGbsettingsSectionsPunchesBorderoff(String sectionId) {
        // When "borderOff" is absent, the border follows the off icon color, which itself falls
        // back to white. For example, a punches block with only iconColorOff set to red gives a
        // red off border.
        return getColor(getGbsettingsSectionsPunches(sectionId), "borderOff", getGbsettingsSectionsPunchesIconcoloroff(sectionId));
    }

    public static int getGbsettingsSectionsPunchesBorderon(String sectionId) {
        // When "borderOn" is absent, the border follows the on icon color, which defaults to
        // white, so the border and the icon stay matched unless the border is set on its own.
        return getColor(getGbsettingsSectionsPunches(sectionId), "borderOn", getGbsettingsSectionsPunchesIconcoloron(sectionId));
    }

    private static JsonNode getGbsettingsSectionsPunchesIcon(String sectionId) {
        return getObject(getGbsettingsSectionsPunches(sectionId), "icon");
    }

    private static JsonNode getGbsettingsSectionsPunchesIconImage(String sectionId) {
        return getObject(getGbsettingsSectionsPunchesIcon(sectionId), "image");
    }

    public static String getGbsettingsSectionsPunchesIconImageurl(String sectionId) {
        return getImage3x(getGbsettingsSectionsPunchesIconImage(sectionId));
    }

    public static int getGbsettingsSectionsPunchesIconcoloroff(String sectionId) {
        return getColor(getGbsettingsSectionsPunches(sectionId), "iconColorOff", Color.WHITE);
    }

    public static int getGbsettingsSectionsPunchesIconcoloron(String sectionId) {
        return getColor(getGbsettingsSectionsPunches(sectionId), "iconColorOn", Color.WHITE);
    }

    private static JsonNode getGbsettingsSectionsPunchesImageoff(String sectionId) {
        return getObject(getGbsettingsSectionsPunches(sectionId), "imageOff");
    }

    public static String getGbsettingsSectionsPunchesImageoffImageurl(String sectionId) {
        // This returns null rather than "" when "imageUrl" is missing, and the same holds for the
        // on image below.
        return getString(getGbsettingsSectionsPunchesImageoff(sectionId), "imageUrl", null);
    }

    private static JsonNode getGbsettingsSectionsPunchesImageon(String sectionId) {
        return getObject(getGbsettingsSectionsPunches(sectionId), "imageOn");
    }

    public static String getGbsettingsSectionsPunchesImageonImageurl(String sectionId) {
        return getString(getGbsettingsSectionsPunchesImageon(sectionId), "imageUrl", null);
    }

    public static SettingsConstants.LoyaltyPunchesTemplate getGbsettingsSectionsPunchesTemplate(String sectionId) {
        return getLoyaltyPunchTemplate(getGbsettingsSectionsPunches(sectionId), "template");
    }

    private static JsonNode getGbsettingsSectionsPunchesTextfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsPunches(sectionId), "textFont");
    }

    public static String getGbsettingsSectionsPunchesTextfontUrl(String sectionId) {
        // The keys are passed as "urlFont" then "localFont", which is the opposite order from the
        // profile subtitle font URL. Keep each order as it is when editing either one.
        return getString2(getGbsettingsSectionsPunchesTextfontNode(sectionId), "urlFont", "localFont", null);
    }

    private static JsonNode getGbsettingsSectionsPush(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "push");
    }

    /**
     * Everything on the push empty screens is read from push.emptyScreens, not directly from the
     * push block.
     */
    public static GBSettingsButton getGbsettingsSectionsPushEmptyScreenActivatePushButton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionsPushEmptyScreens(sectionId), "activatePushButton"));
    }

    public static GBIconImage getGbsettingsSectionsPushEmptyScreenNoPushIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsPushEmptyScreens(sectionId), "noPushIcon"));
    }

    public static GBIconImage getGbsettingsSectionsPushEmptyScreenPushDisableIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsPushEmptyScreens(sectionId), "pushDisableIcon"));
    }

    public static GBSettingsFont getGbsettingsSectionsPushEmptyScreenTextfont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsPushEmptyScreens(sectionId), "textFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsPushEmptyScreenTitlefont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsPushEmptyScreens(sectionId), "titleFont"));
    }

    private static JsonNode getGbsettingsSectionsPushEmptyScreens(String sectionId) {
        return getObject(getGbsettingsSectionsPush(sectionId), "emptyScreens");
    }

    public static int getGbsettingsSectionsPushEmptyScreensListBackgroundColor(String sectionId) {
        return getColor(getGbsettingsSectionsPushEmptyScreens(sectionId), "listBackgroundColor", Color.WHITE);
    }

    public static GBIconImage getGbsettingsSectionsPushIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsPush(sectionId), "icon"));
    }

    public static int getGbsettingsSectionsPushListbackgroundcolor(String sectionId) {
        // When this section's push block has no "listBackgroundColor", the value falls back to the
        // order list background of the same section. Only whatever default that getter applies is
        // used after that.
        return getColor(getGbsettingsSectionsPush(sectionId), "listBackgroundColor", getGbsettingsSectionsOrderListbackgroundcolor(sectionId));
    }

    private static JsonNode getGbsettingsSectionsPushSettings(String sectionId) {
        return getObject(getGbsettingsSectionsPush(sectionId), "settings");
    }

    public static int getGbsettingsSectionsPushSettingsListbackgroundcolor(String sectionId) {
        // The push settings list background has its own white default and does not fall back like
        // the push list background above.
        return getColor(getGbsettingsSectionsPushSettings(sectionId), "listBackgroundColor", Color.WHITE);
    }

    public static GBSettingsFont getGbsettingsSectionsPushSettingsTextfont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsPushSettings(sectionId), "textFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsPushSettingsTitlefont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsPushSettings(sectionId), "titleFont"));
    }

    public static int getGbsettingsSectionsPushSettingsToggleSelectedColor(String sectionId) {
        // The selected toggle color defaults to black.
        return getColor(getGbsettingsSectionsPushSettings(sectionId), "toggleSelectedColor", Color.BLACK);
    }

    public static GBSettingsFont getGbsettingsSectionsPushTextfont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsPush(sectionId), "textFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsPushTitlefont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsPush(sectionId), "titleFont"));
    }

    private static JsonNode getGbsettingsSectionsPushhistory(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "pushHistory");
    }

    public static GBSettingsFont getGbsettingsSectionsPushhistoryDatefont(String sectionId) {
        // The push history date font is built with the section's infos font as its default, so
        // missing date font properties come from that font.
        return GBSettingsFont.Builder(getGbsettingsSectionsPushhistoryDatefontNode(sectionId))
                .setDefaultFontObject(getGbsettingsSectionsInfosfont(sectionId))
                .build();
    }

    public static int getGbsettingsSectionsPushhistoryDatefontColor(String sectionId) {
        return getGbsettingsSectionsPushhistoryDatefont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsPushhistoryDatefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsPushhistory(sectionId), "dateFont");
    }

    public static int getGbsettingsSectionsPushhistoryDatefontSize(String sectionId) {
        return getGbsettingsSectionsPushhistoryDatefont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsPushhistoryDatefontUrl(String sectionId) {
        return getGbsettingsSectionsPushhistoryDatefont(sectionId).getUrlFont();
    }

    public static int getGbsettingsSectionsPushhistoryPushnotificationscount(String sectionId) {
        // By default, 24 push notifications are shown in the history when "pushNotificationsCount"
        // is not set.
        return getInt(getGbsettingsSectionsPushhistory(sectionId), "pushNotificationsCount", 24);
    }

    public static GBSettingsFont getGbsettingsSectionsPushhistoryTitlefont(String sectionId) {
        // The push history title font is built with the section's entitled font as its default,
        // and the size default of 18 is set after that. Changing the builder calls here changes
        // which default the builder receives last.
        return GBSettingsFont.Builder(getGbsettingsSectionsPushhistoryTitlefontNode(sectionId))
                .setDefaultFontObject(getGbsettingsSectionsEntitledfont(sectionId))
                .setDefaultSize(18)
                .build();
    }

    public static int getGbsettingsSectionsPushhistoryTitlefontColor(String sectionId) {
        return getGbsettingsSectionsPushhistoryTitlefont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsPushhistoryTitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsPushhistory(sectionId), "titleFont");
    }

    public static int getGbsettingsSectionsPushhistoryTitlefontSize(String sectionId) {
        return getGbsettingsSectionsPushhistoryTitlefont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsPushhistoryTitlefontUrl(String sectionId) {
        return getGbsettingsSectionsPushhistoryTitlefont(sectionId).getUrlFont();
    }

    private static JsonNode getGbsettingsSectionsQuoteicon1(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "quoteIcon1");
    }

    private static JsonNode getGbsettingsSectionsQuoteicon1Image(String sectionId) {
        return getObject(getGbsettingsSectionsQuoteicon1(sectionId), "image");
    }

    /**
     * Quote icons 1 and 2 are separate keys, each with its own nested "image" object that is
     * resolved through getImage3x.
     */
    public static String getGbsettingsSectionsQuoteicon1ImageImageUrl(String sectionId) {
        return getImage3x(getGbsettingsSectionsQuoteicon1Image(sectionId));
    }

    private static JsonNode getGbsettingsSectionsQuoteicon2(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "quoteIcon2");
    }

    private static JsonNode getGbsettingsSectionsQuoteicon2Image(String sectionId) {
        return getObject(getGbsettingsSectionsQuoteicon2(sectionId), "image");
    }

    public static String getGbsettingsSectionsQuoteicon2ImageImageUrl(String sectionId) {
        return getImage3x(getGbsettingsSectionsQuoteicon2Image(sectionId));
    }

    public static boolean getGbsettingsSectionsRepeatevents(String sectionId) {
        // Events are not repeated unless "repeatEvents" is true.
        return getBool(getGbsettingsSections(sectionId), "repeatEvents", false);
    }

    public static boolean getGbsettingsSectionsReplacecontacturlbyappname(String sectionId) {
        // The contact URL is kept unless "replaceContactUrlByAppName" is true.
        return getBool(getGbsettingsSections(sectionId), "replaceContactUrlByAppName", false);
    }

    private static JsonNode getGbsettingsSectionsReplyicon(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "replyIcon");
    }

    private static JsonNode getGbsettingsSectionsReplyiconImage(String sectionId) {
        return getObject(getGbsettingsSectionsReplyicon(sectionId), "image");
    }

    public static String getGbsettingsSectionsReplyiconImageImageUrl(String sectionId) {
        return getImage3x(getGbsettingsSectionsReplyiconImage(sectionId));
    }

    private static JsonNode getGbsettingsSectionsRestore(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "restore");
    }

    public static GBIconImage getGbsettingsSectionsRestoreIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsRestore(sectionId), "icon"));
    }

    private static JsonNode getGbsettingsSectionsRetweeticon2(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "retweetIcon2");
    }

    private static JsonNode getGbsettingsSectionsRetweeticon2Image(String sectionId) {
        return getObject(getGbsettingsSectionsRetweeticon2(sectionId), "image");
    }

    public static String getGbsettingsSectionsRetweeticon2ImageImageUrl(String sectionId) {
        return getImage3x(getGbsettingsSectionsRetweeticon2Image(sectionId));
    }

    private static JsonNode getGbsettingsSectionsRewards(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "rewards");
    }

    private static JsonNode getGbsettingsSectionsRewardsDetail(String sectionId) {
        return getObject(getGbsettingsSectionsRewards(sectionId), "detail");
    }

    /**
     * The reward gift font defaults to white at size 25.
     */
    public static GBSettingsFont getGbsettingsSectionsRewardsDetailGiftfont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsDetailGiftfontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(25)
                .build();
    }

    private static JsonNode getGbsettingsSectionsRewardsDetailGiftfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewardsDetail(sectionId), "giftFont");
    }

    public static int getGbsettingsSectionsRewardsDetailIconcolor(String sectionId) {
        return getColor(getGbsettingsSectionsRewardsDetail(sectionId), "iconColor", Color.WHITE);
    }

    /**
     * The reward detail infos font defaults to white at size 14.
     */
    public static GBSettingsFont getGbsettingsSectionsRewardsDetailInfosfont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsDetailInfosfontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(14)
                .build();
    }

    private static JsonNode getGbsettingsSectionsRewardsDetailInfosfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewardsDetail(sectionId), "infosFont");
    }

    public static int getGbsettingsSectionsRewardsDetailLinkcolor(String sectionId) {
        return getColor(getGbsettingsSectionsRewardsDetail(sectionId), "linkColor", Color.WHITE);
    }

    public static int getGbsettingsSectionsRewardsDetailListbackgroundcolor(String sectionId) {
        // The reward detail list background defaults to transparent.
        return getColor(getGbsettingsSectionsRewardsDetail(sectionId), "listBackgroundColor", Color.TRANSPARENT);
    }

    public static float getGbsettingsSectionsRewardsDetailListbackgroundopacity(String sectionId) {
        // The int literal 1 widens to 1.0f, so a missing opacity means fully opaque.
        return getFloat(getGbsettingsSectionsRewardsDetail(sectionId), "listBackgroundOpacity", 1);
    }

    private static JsonNode getGbsettingsSectionsRewardsDetailPager(String sectionId) {
        return getObject(getGbsettingsSectionsRewardsDetail(sectionId), "pager");
    }

    public static int getGbsettingsSectionsRewardsDetailPagerBackgroundColor(String sectionId) {
        // The pager background defaults to transparent, and its opacity below defaults to 1.0.
        return getColor(getGbsettingsSectionsRewardsDetailPager(sectionId), "backgroundColor", Color.TRANSPARENT);
    }

    public static float getGbsettingsSectionsRewardsDetailPagerBackgroundOpacity(String sectionId) {
        return getFloat(getGbsettingsSectionsRewardsDetailPager(sectionId), "backgroundOpacity", 1);
    }

	/* Settings.12 */


    /*
     * -----------------------------------------------------------------------------------------
     * SECTIONS
     * -----------------------------------------------------------------------------------------
     */


	/* ---------------------------------------
	 * Section : Rewards
	 * ---------------------------------------
	 */

    public static int getGbsettingsSectionsRewardsIconcolor(String sectionId) {
        return getColor(getGbsettingsSectionsRewards(sectionId), "iconColor", Color.WHITE);
    }

    public static String getGbsettingsSectionsRewardsRedeembuttonText(String sectionId) {
        // The button label falls back to the localized "Redeem" string.
        return getString(getGbsettingsSectionsRewardsRedeembutton(sectionId), "text", Languages.getRedeem());
    }

    public static SeparatorType getGbsettingsSectionsRewardsSeparatortype(String sectionId) {
        // With no section-specific separator type, the app-wide separator type applies.
        return getSeparatorType(getGbsettingsSectionsRewards(sectionId), "separatorType", getGbsettingsSeparatortype());
    }

    public static int getGbsettingsSectionsRewardsSeparatorcolor(String sectionId) {
        // With no section-specific colour, the app-wide separator colour applies.
        return getColor(getGbsettingsSectionsRewards(sectionId), "separatorColor", getGbsettingsSeparatorcolor());
    }

    public static int getGbsettingsSectionsRewardsListbackgroundcolor(String sectionId) {
        // The default is transparent, so with no colour set the list background stays invisible
        // whatever the opacity.
        return getColor(getGbsettingsSectionsRewards(sectionId), "listBackgroundColor", Color.TRANSPARENT);
    }

    public static float getGbsettingsSectionsRewardsListbackgroundopacity(String sectionId) {
        // Opacity defaults to 1, meaning fully opaque.
        return getFloat(getGbsettingsSectionsRewards(sectionId), "listBackgroundOpacity", 1f);
    }

    public static int getGbsettingsSectionsRewardsLinkcolor(String sectionId) {
        return getColor(getGbsettingsSectionsRewards(sectionId), "linkColor", Color.WHITE);
    }

    public static LoyaltyRewardsTemplate getGbsettingsSectionsRewardsTemplate(String sectionId) {
        return getLoyaltyRewardsTemplate(getGbsettingsSectionsRewards(sectionId), "template");
    }

    private static JsonNode getGbsettingsSectionsRewardsRedeembutton(String sectionId) {
        return getObject(getGbsettingsSectionsRewards(sectionId), "redeemButton");
    }

    public static GBSettingsButton getGbsettingsSectionsRewardsRedeembuttonSettingsButton(String sectionId) {
        // Builds a new button object from the "redeemButton" node on every call.
        return new GBSettingsButton(getGbsettingsSectionsRewardsRedeembutton(sectionId));
    }

    public static GBSettingsFont getGbsettingsSectionsRewardsTitlefont(String sectionId) {
        // List title defaults to white, size 16.
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsTitlefontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(16).build();
    }

    private static JsonNode getGbsettingsSectionsRewardsTitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewards(sectionId), "titleFont");
    }

    public static GBSettingsFont getGbsettingsSectionsRewardsSubtitlefont(String sectionId) {
        // List subtitle defaults to white, size 12.
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsSubtitlefontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(12).build();
    }

    private static JsonNode getGbsettingsSectionsRewardsSubtitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewards(sectionId), "subtitleFont");
    }

    public static GBSettingsFont getGbsettingsSectionsRewardsTextfont(String sectionId) {
        // When "textFont" is absent, the fallback is the whole resolved list title font rather
        // than fixed defaults. Changing the title font defaults therefore also changes this font.
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsTextfontNode(sectionId)).setDefaultFontObject(getGbsettingsSectionsRewardsTitlefont(sectionId)).build();
    }

    private static JsonNode getGbsettingsSectionsRewardsTextfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewards(sectionId), "textFont");
    }

    public static GBSettingsFont getGbsettingsSectionsRewardsInfosfont(String sectionId) {
        // Falls back to the detail screen's infos font, not to a list-level colour and size.
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsInfosfontNode(sectionId)).setDefaultFontObject(getGbsettingsSectionsRewardsDetailInfosfont(sectionId)).build();
    }

    private static JsonNode getGbsettingsSectionsRewardsInfosfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewards(sectionId), "infosFont");
    }

    // Defaults to the size of the detail gift font
    public static GBSettingsFont getGbsettingsSectionsRewardsGiftfont(String sectionId) {
        // The colour default is fixed to white, independent of the detail gift font.
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsGiftfontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(getGbsettingsSectionsRewardsDetailGiftfont(sectionId).getSize()).build();
    }

    private static JsonNode getGbsettingsSectionsRewardsGiftfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewards(sectionId), "giftFont");
    }

    private static JsonNode getGbsettingsSectionsRewardsPager(String sectionId) {
        return getObject(getGbsettingsSectionsRewards(sectionId), "pager");
    }

    public static int getGbsettingsSectionsRewardsPagerBackgroundColor(String sectionId) {
        return getColor(getGbsettingsSectionsRewardsPager(sectionId), "backgroundColor", Color.TRANSPARENT);
    }

    public static float getGbsettingsSectionsRewardsPagerBackgroundOpacity(String sectionId) {
        return getFloat(getGbsettingsSectionsRewardsPager(sectionId), "backgroundOpacity", 1f);
    }

    public static int getGbsettingsSectionsRewardsPagerOncolor(String sectionId) {
        return getColor(getGbsettingsSectionsRewardsPager(sectionId), "onColor", Color.WHITE);
    }

    /* ---------------------------------------
	 * Subsection : History
	 * ---------------------------------------
	 */

    private static JsonNode getGbsettingsSectionsRewardsHistory(String sectionId) {
        return getObject(getGbsettingsSectionsRewards(sectionId), "history");
    }

    public static int getGbsettingsSectionsRewardsHistoryIconcolor(String sectionId) {
        return getColor(getGbsettingsSectionsRewardsHistory(sectionId), "iconColor", Color.WHITE);
    }

    public static SeparatorType getGbsettingsSectionsRewardsHistorySeparatortype(String sectionId) {
        // History separators inherit the app-wide type, not the rewards section's own type.
        return getSeparatorType(getGbsettingsSectionsRewardsHistory(sectionId), "separatorType", getGbsettingsSeparatortype());
    }

    public static int getGbsettingsSectionsRewardsHistorySeparatorcolor(String sectionId) {
        // History separator colour inherits the app-wide colour, not the rewards section's colour.
        return getColor(getGbsettingsSectionsRewardsHistory(sectionId), "separatorColor", getGbsettingsSeparatorcolor());
    }

    public static int getGbsettingsSectionsRewardsHistoryListbackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionsRewardsHistory(sectionId), "listBackgroundColor", Color.TRANSPARENT);
    }

    public static float getGbsettingsSectionsRewardsHistoryListbackgroundopacity(String sectionId) {
        return getFloat(getGbsettingsSectionsRewardsHistory(sectionId), "listBackgroundOpacity", 1f);
    }

    public static GBSettingsFont getGbsettingsSectionsRewardsHistoryTitlefont(String sectionId) {
        // History title uses the same white, size 16 defaults as the list title.
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsHistoryTitlefontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(16).build();
    }

    private static JsonNode getGbsettingsSectionsRewardsHistoryTitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewardsHistory(sectionId), "titleFont");
    }

    public static GBSettingsFont getGbsettingsSectionsRewardsHistorySubtitlefont(String sectionId) {
        // History subtitle uses the same white, size 12 defaults as the list subtitle.
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsHistorySubtitlefontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(12).build();
    }

    private static JsonNode getGbsettingsSectionsRewardsHistorySubtitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewardsHistory(sectionId), "subtitleFont");
    }

    /* ---------------------------------------
	 * Subsection : Detail
	 * ---------------------------------------
	 */

    public static int getGbsettingsSectionsRewardsDetailSeparatorcolor(String sectionId) {
        // Detail separator colour also inherits the app-wide colour directly.
        return getColor(getGbsettingsSectionsRewardsDetail(sectionId), "separatorColor", getGbsettingsSeparatorcolor());
    }

    public static int getGbsettingsSectionsRewardsDetailPagerOncolor(String sectionId) {
        return getColor(getGbsettingsSectionsRewardsDetailPager(sectionId), "onColor", Color.WHITE);
    }

    private static JsonNode getGbsettingsSectionsRewardsDetailTitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewardsDetail(sectionId), "titleFont");
    }

    public static GBSettingsFont getGbsettingsSectionsRewardsDetailTitlefont(String sectionId) {
        // Detail title defaults to white, size 30.
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsDetailTitlefontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(30).build();
    }

    private static JsonNode getGbsettingsSectionsRewardsDetailTextfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsRewardsDetail(sectionId), "textFont");
    }

    public static GBSettingsFont getGbsettingsSectionsRewardsDetailTextfont(String sectionId) {
        // Detail text defaults to white, size 18.
        return GBSettingsFont.Builder(getGbsettingsSectionsRewardsDetailTextfontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(18).build();
    }

    private static JsonNode getGbsettingsSectionsRewardsDetailRedeembutton(String sectionId) {
        return getObject(getGbsettingsSectionsRewardsDetail(sectionId), "redeemButton");
    }

    public static GBSettingsButton getGbsettingsSectionsRewardsDetailRedeembuttonSettingsButton(String sectionId) {
        return new GBSettingsButton(getGbsettingsSectionsRewardsDetailRedeembutton(sectionId));
    }

    public static String getGbsettingsSectionsRewardsDetailRedeembuttonText(String sectionId) {
        // The detail redeem label uses the same localized fallback as the list button, but reads
        // the detail screen's own "redeemButton" node.
        return getString(getGbsettingsSectionsRewardsDetailRedeembutton(sectionId), "text", Languages.getRedeem());
    }

    /* ---------------------------------------
	 * Section : Settings
	 * ---------------------------------------
	 */

    private static JsonNode getGbsettingsSectionsSettings(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "settings");
    }

    public static GBIconImage getGbsettingsSectionsSettingsIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsSettings(sectionId), "icon"));
    }

    public static GBSettingsButton getGbsettingsSectionsSaveButton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionsSettings(sectionId), "saveButton"));
    }

    /* ---------------------------------------
	 * Section : General
	 * ---------------------------------------
	 */

    public static String getGbsettingsSectionsSectionurl(String sectionId) {
        // Returns null when the section has no "sectionUrl".
        return getString(getGbsettingsSections(sectionId), "sectionUrl", null);
    }

    public static String getGbsettingsSectionsSendMail(String sectionId) {
        // Reads from the section detail node rather than the section node itself. The default is
        // the localized "send mail" label.
        return getString(getGbsettingsSectionDetail(sectionId), "sendMail", Languages.getSendMail());
    }

    public static GBSettingsButton getGbsettingsSectionsSendfilebutton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSections(sectionId), "sendFileButton"));
    }

    public static SeparatorType getGbsettingsSectionsSeparatortype(String sectionId) {
        return getSeparatorType(getGbsettingsSections(sectionId), "separatorType", getGbsettingsSeparatortype());
    }

    public static int getGbsettingsSectionsSeparatorcolor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "separatorColor", getGbsettingsSeparatorcolor());
    }

    /**
     * This reads the nested "separator.color", whereas getGbsettingsSectionsSeparatorcolor reads
     * the flat "separatorColor". Both fall back to the global separator colour, but they can
     * disagree when only one key is set.
     */
    public static int getGbsettingsSectionsSeparatorColor(String sectionId) {
        return getColor(getGbsettingsSectionsSeparatorcolorNode(sectionId), "color", getGbsettingsSeparatorcolor());
    }

    public static JsonNode getGbsettingsSectionsSeparatorcolorNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "separator");
    }

    public static GBSettingsShadow getGbsettingsSectionsShadow(String sectionId) {
        return new GBSettingsShadow(getGbsettingsSectionsShadowNode(sectionId));
    }

    public static boolean getGbsettingsSectionsRoundedavatar(String sectionId) {
        // Avatars are rounded unless the config sets this to false.
        return getBool(getGbsettingsSections(sectionId), "roundedAvatar", true);
    }

    public static boolean getGbsettingsSectionsScalespagetofit(String sectionId) {
        // Pages are not scaled to fit unless the config enables it.
        return getBool(getGbsettingsSections(sectionId), "scalesPageToFit", false);
    }

    public static String getGbsettingsSectionsRewriteUrl(String sectionId) {
        // The key is spelled "rewritedUrl" in the config. An absent value yields an empty string
        // rather than null, so callers cannot tell an empty value from a missing one.
        return getString(getGbsettingsSections(sectionId), "rewritedUrl", "");
    }

    /* ---------------------------------------
	 * Subsection : Search
	 * ---------------------------------------
	 */

    public static boolean getGbsettingsSectionsSearchenabled(String sectionId) {
        // Search can only be enabled on USERLIST sections. Every other module type returns false
        // whatever "searchEnabled" says.
        if (ModuleType.USERLIST == getGbsettingsSectionsType(sectionId))
            return getBool(getGbsettingsSections(sectionId), "searchEnabled", false);
        else
            return false;
    }

    /**
     * The URL depends only on the webzine id, so every section gets the same one. "[GEOLOC]" is
     * returned as a literal token inside the string and is not substituted here.
     */
    public static String getGbsettingsSectionsSearchurl(String sectionId) {
        return "https://api.app.example/userapi/app/searchUsers/" + Settings.getWebzineid() + "/[GEOLOC]/1/24/";
    }

    /* ---------------------------------------
	 * Subsection : Services
	 * ---------------------------------------
	 */

    private static JsonNode getGbsettingsSectionsServices(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "services");
    }

    /**
     * This count bounds the index accepted by the indexed service accessors below.
     */
    public static int getGbsettingsSectionsServicesCount(String sectionId) {
        return getCount(getGbsettingsSectionsServices(sectionId));
    }

    /**
     * The index is a position in the "services" array and should lie between 0 and the count minus
     * 1.
     */
    private static JsonNode getGbsettingsSectionsServices(String sectionId, int index) {
        return getObject(getGbsettingsSectionsServices(sectionId), index);
    }

    /**
     * The same "service" key is exposed both as an enum here and as a raw string by
     * getGbsettingsSectionsServiceName.
     */
    public static Service getGbsettingsSectionsService(String sectionId) {
        return getService(getGbsettingsSections(sectionId), "service");
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getGbsettingsSectionsServiceName(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "service", null);
    }

    public static String getGbsettingsSectionsServicesType(String sectionId, int index) {
        return getString(getGbsettingsSectionsServices(sectionId, index), "type", null);
    }

    /**
     * The caller supplies the fallback title used when the service entry has none.
     */
    public static String getGbsettingsSectionsServicesTitle(String sectionId, int index, String usualTitle) {
        return getString(getGbsettingsSectionsServices(sectionId, index), "title", usualTitle);
    }

    public static JsonNode getGbsettingsSectionsServicesIcon(String sectionId, int index) {
        return getObject(getGbsettingsSectionsServices(sectionId, index), "icon");
    }

    public static String getGbsettingsSectionsServicesIconImageurl(String sectionId, int index) {
        return getImage3x(getGbsettingsSectionsServicesIcon(sectionId, index));
    }

    /**
     * The caller supplies the fallback description, in the same way as the title.
     */
    public static String getGbsettingsSectionsServicesDescription(String sectionId, int index, String usualDescription) {
        return getString(getGbsettingsSectionsServices(sectionId, index), "description", usualDescription);
    }

    /**
     * A per-service placeholder overrides the section-level author placeholder.
     */
    public static String getGbsettingsSectionsServicesAuthorplaceholder(String sectionId, int index) {
        return getString(getGbsettingsSectionsServices(sectionId, index), "authorPlaceholder", getGbsettingsSectionsAuthorplaceholder(sectionId));
    }

    /**
     * A per-service placeholder overrides the section-level text placeholder.
     */
    public static String getGbsettingsSectionsServicesYourtextplaceholder(String sectionId, int index) {
        return getString(getGbsettingsSectionsServices(sectionId, index), "yourTextPlaceholder", getGbsettingsSectionsYourtextplaceholder(sectionId));
    }

	/* ---------------------------------------
	 * Subsection : Saved
	 * ---------------------------------------
	 */

    private static JsonNode getGbsettingsSectionsSavedNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "saved");
    }

    public static boolean getGbsettingsSectionsSaveimageenabled(String sectionId) {
        // This flag is read from the section node, not from the "saved" subnode used by the
        // neighbouring accessors.
        return getBool(getGbsettingsSections(sectionId), "saveImgEnabled", false);
    }

    public static int getGbsettingsSectionsSavedListbackgroundColor(String sectionId) {
        // The saved list defaults to a white background, unlike the transparent default used by
        // the rewards lists.
        return getColor(getGbsettingsSectionsSavedNode(sectionId), "listBackgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionsSavedListbackgroundOpacity(String sectionId) {
        return getFloat(getGbsettingsSectionsSavedNode(sectionId), "listBackgroundOpacity", 1f);
    }

    /**
     * Only an integer value of exactly 1 counts as true. An absent key defaults to 1, so thumbs
     * show by default, while 0, 2 or any other number hides them.
     */
    public static boolean getGbsettingsSectionsSavedShowThumb(String sectionId) {
        return getInt(getGbsettingsSectionsSavedNode(sectionId), "showThumb", 1) == 1 ? true : false;
    }

    public static ThumbPosition getGbsettingsSectionsSavedThumbPosition(String sectionId) {
        // Thumbs default to the left position.
        return getThumbPosition(getGbsettingsSectionsSavedNode(sectionId), "thumbPosition", ThumbPosition.LEFT);
    }

    public static ThumbFormat getGbsettingsSectionsSavedThumbFormat(String sectionId) {
        // Thumbs default to the wide format.
        return getThumbFormat(getGbsettingsSectionsSavedNode(sectionId), "thumbFormat", ThumbFormat.WIDE);
    }

    /**
     * Uses the same rule as showThumb: absent or 1 shows the infos, and any other integer hides
     * them.
     */
    public static boolean getGbsettingsSectionsSavedShowInfos(String sectionId) {
        return getInt(getGbsettingsSectionsSavedNode(sectionId), "showInfos", 1) == 1 ? true : false;
    }

    public static String getGbsettingsSectionsSavedInfosContentType(String sectionId) {
        // Returns null when no infos content type is configured.
        return getString(getGbsettingsSectionsSavedNode(sectionId), "infosContentType", null);
    }

    public static GBSettingsFont getGbsettingsSectionsSavedTitleFont(String sectionId) {
        // Saved list title defaults to white, size 13.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsSavedNode(sectionId), "titleFont")).setDefaultColor(Color.WHITE).setDefaultSize(13).build();
    }

    public static GBSettingsFont getGbsettingsSectionsSavedSubtitleFont(String sectionId) {
        // Saved list subtitle defaults to white, size 11.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsSavedNode(sectionId), "subtitleFont")).setDefaultColor(Color.WHITE).setDefaultSize(11).build();
    }

    public static GBSettingsFont getGbsettingsSectionsSavedInfosFont(String sectionId) {
        // Saved list infos default to white, size 11.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsSavedNode(sectionId), "infosFont")).setDefaultColor(Color.WHITE).setDefaultSize(11).build();
    }

    /* ---------------------------------------
	 * Subsection : Scheduling
	 * ---------------------------------------
	 */

    private static JsonNode getGbsettingsSectionsScheduling(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "scheduling");
    }

    public static boolean getGbsettingsSectionsSchedulingEnabled(String sectionId) {
        // Scheduling is off unless "enabled" is set.
        return getBool(getGbsettingsSectionsScheduling(sectionId), "enabled", false);
    }

    public static String getGbsettingsSectionsSchedulingTimezone(String sectionId) {
        // The timezone falls back to the IANA zone id "Europe/Paris" when none is configured.
        return getString(getGbsettingsSectionsScheduling(sectionId), "timezone", "Europe/Paris");
    }

    private static JsonNode getGbsettingsSectionsSchedulingBeginning(String sectionId) {
        return getObject(getGbsettingsSectionsScheduling(sectionId), "beginning");
    }

    public static String getGbsettingsSectionsSchedulingBeginningDate(String sectionId) {
        // The date and hour are returned as raw strings, or null when absent.
        return getString(getGbsettingsSectionsSchedulingBeginning(sectionId), "date", null);
    }

    public static String getGbsettingsSectionsSchedulingBeginningHour(String sectionId) {
        return getString(getGbsettingsSectionsSchedulingBeginning(sectionId), "hour", null);
    }

    private static JsonNode getGbsettingsSectionsSchedulingEnd(String sectionId) {
        return getObject(getGbsettingsSectionsScheduling(sectionId), "end");
    }

    public static String getGbsettingsSectionsSchedulingEndDate(String sectionId) {
        // The end date and hour follow the same null-when-absent rule as the beginning.
        return getString(getGbsettingsSectionsSchedulingEnd(sectionId), "date", null);
    }

    public static String getGbsettingsSectionsSchedulingEndHour(String sectionId) {
        return getString(getGbsettingsSectionsSchedulingEnd(sectionId), "hour", null);
    }

    public static ScheduleFrequency getGbsettingsSectionsSchedulingFrequency(String sectionId) {
        return getScheduleFrequency(getGbsettingsSectionsScheduling(sectionId), "frequency");
    }

    /**
     * Always returns seven slots. Each entry of "dayWeek" fills one slot in the order given, after
     * conversion by converToCalendarDayweek. Slots with no entry stay 0, so callers must treat 0
     * as "no day". For example, ["mon", "wed"] fills slots 0 and 1 and leaves slots 2 to 6 at 0.
     * The list must hold at most seven entries, because the array cannot grow.
     */
    public static Integer[] getGbsettingsSectionsSchedulingDayweek(String sectionId) {
        String[] splitDay = getStringArray(getGbsettingsSectionsScheduling(sectionId), "dayWeek");
        Integer[] week = {0, 0, 0, 0, 0, 0, 0};
        for (int i = 0; i < splitDay.length; i++)
            week[i] = converToCalendarDayweek(splitDay[i]);
        return week;
    }

    public static int getGbsettingsSectionsSchedulingDaymonth(String sectionId) {
        // Returns -1 when no day of the month is configured.
        return getInt(getGbsettingsSectionsScheduling(sectionId), "dayMonth", -1);
    }


	/* ---------------------------------------
	 * Subsection : Advanced Search
	 * ---------------------------------------
	 */

    public static JsonNode getGbsettingsSectionsSearch(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "search");
    }

    public static JsonNode getGbsettingsSectionsSearchAdvancedsearch(String sectionId) {
        return getObject(getGbsettingsSectionsSearch(sectionId), "advancedSearch");
    }

    public static String[] getGbsettingsSectionsSearchAdvancedsearchFilters(String sectionId) {
        return getStringArray(getGbsettingsSectionsSearchAdvancedsearch(sectionId), "filters");
    }

    public static GBSettingsButton getGbsettingsSectionsSearchAdvancedsearchApplybutton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionsSearchAdvancedsearch(sectionId), "applyButton"));
    }

    public static GBSettingsImage getGbsettingsSectionsSearchAdvancedsearchFiltericon(String sectionId) {
        return getSettingsImage(getGbsettingsSectionsSearchAdvancedsearch(sectionId), "filterIcon");
    }

    public static int getGbsettingsSectionsSearchAdvancedsearchBackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionsSearchAdvancedsearch(sectionId), "backgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionsSearchAdvancedsearchBackgroundopacity(String sectionId) {
        return getFloat(getGbsettingsSectionsSearchAdvancedsearch(sectionId), "backgroundOpacity", 1f);
    }

    public static JsonNode getGbsettingsSectionsSearchEmptyscreen(String sectionId) {
        return getObject(getGbsettingsSectionsSearch(sectionId), "emptyScreen");
    }

    public static int getGbsettingsSectionsSearchEmptyscreenIconcolor(String sectionId) {
        // The empty-screen icon and text both default to black, while the advanced search
        // background defaults to white.
        return getColor(getGbsettingsSectionsSearchEmptyscreen(sectionId), "iconColor", Color.BLACK);
    }

    public static int getGbsettingsSectionsSearchEmptyscreenTextcolor(String sectionId) {
        return getColor(getGbsettingsSectionsSearchEmptyscreen(sectionId), "textColor", Color.BLACK);
    }

    private static JsonNode getGbsettingsSectionsSearchSearchbar(String sectionId) {
        return getObject(getGbsettingsSectionsSearch(sectionId), "searchBar");
    }

    /**
     * The search bar tint is resolved in two stages. An absent "tintColor" takes the navbar search
     * bar tint. A transparent result, whether it comes from the config or from that default, is
     * replaced by the navbar back button icon colour, so this method never returns a transparent
     * tint unless that last colour is transparent too.
     */
    public static int getGbsettingsSectionsSearchSearchbarTintcolor(String sectionId) {
        int tintColor = getColor(getGbsettingsSectionsSearchSearchbar(sectionId), "tintColor", NavbarSettings.getGbsettingsSectionsNavbarSearchbarTintcolor(sectionId));
        if (tintColor == Color.TRANSPARENT)
            tintColor = NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconcolor(sectionId);
        return tintColor;
    }


/*
 * Static accessors over the app's settings JSON. Each getter walks from a section node to a key
 * and passes along the value to use in its absence.
 */

    public static JsonNode getGbsettingsSectionsShadowNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "shadow");
    }

    /**
     * The section's own shadow object wins. When the section has none, the global shadow settings
     * are used instead.
     */
    public static GBSettingsShadow getGbsettingsSectionsShadowWithFallback(String sectionId) {
        JsonNode shadowNode = getGbsettingsSectionsShadowNode(sectionId);
        GBSettingsShadow shadow;
        if (shadowNode == null) {
            shadowNode = getGbsettingsShadow();
            shadow = new GBSettingsShadow(shadowNode);
        } else {
            shadow = new GBSettingsShadow(shadowNode);
        }
        return shadow;
    }
    public static GBSettingsShape getGbsettingsSectionsShape(String sectionId) {
        // SHARP is passed as the shape type to pair with the resolved shape node.
        return new GBSettingsShape(getGbsettingsSectionsShapeNode(sectionId), GBUIShape.ShapeType.SHARP);
    }

    /**
     * A section without its own "shape" object inherits the global shape node.
     */
    public static JsonNode getGbsettingsSectionsShapeNode(String sectionId) {
        JsonNode shape = getObject(getGbsettingsSections(sectionId), "shape");
        if (shape == null) {
             shape = getGbsettingsShape();
        }
        return shape;
    }

    private static JsonNode getGbsettingsSectionsShare(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "share");
    }

    public static GBIconImage getGbsettingsSectionsShareIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsShare(sectionId), "icon"));
    }


    public static boolean getGbsettingsSectionsShowAddress(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showAddress", true);
    }

    public static boolean getGbsettingsSectionsShowBannerBackgroundImage(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showBannerBackgroundImage", false);
    }

    public static boolean getGbsettingsSectionsShowCovers(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showCovers", true);
    }

    public static boolean getGbsettingsSectionsShowCurrentUser(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showCurrentUser", false);
    }

    /**
     * "showDistance" defaults to true when any location- or list-based module (map, distant maps,
     * user list, event, couponing) is present. An explicit section value still overrides it.
     */
    public static boolean getGbsettingsSectionsShowDistance(String sectionId) {
        boolean showDistances = isModulePresent(SettingsConstants.ModuleType.MAP) || isModulePresent(SettingsConstants.ModuleType.MAPS_DISTANT) ||
                isModulePresent(SettingsConstants.ModuleType.USERLIST) || isModulePresent(SettingsConstants.ModuleType.EVENT) ||
                isModulePresent(SettingsConstants.ModuleType.COUPONING);
        return getBool(getGbsettingsSections(sectionId), "showDistance", showDistances);
    }

    public static GBSettingsButton getGbsettingsSectionsShowMapButton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSections(sectionId), "showMapButton"));
    }

    public static boolean getGbsettingsSectionsShowToolbar(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showToolbar", true);
    }

    public static boolean getGbsettingsSectionsShowauthor(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showAuthor", true);
    }

    /**
     * The contact setting is read as an int, not a boolean, with 0 when absent.
     */
    public static int getGbsettingsSectionsShowcontact(String sectionId) {
        return getInt(getGbsettingsSections(sectionId), "showContact", 0);
    }

    /**
     * The credits setting is read as an int, not a boolean, with 0 when absent.
     */
    public static int getGbsettingsSectionsShowcredits(String sectionId) {
        return getInt(getGbsettingsSections(sectionId), "showCredits", 0);
    }

    public static boolean getGbsettingsSectionsShowinfos(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showInfos", true);
    }

    public static boolean getGbsettingsSectionsShowprofilepic(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showProfilePic", false);
    }

    public static int getGbsettingsSectionsShowrecommend(String sectionId) {
        // The key is read exactly as spelled, "showRecommand", so it must match the settings data
        // character for character.
        return getInt(getGbsettingsSections(sectionId), "showRecommand", 0);
    }

    public static boolean getGbsettingsSectionsShowshare(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showShare", false);
    }

    public static boolean getGbsettingsSectionsShowsummary(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showSummary", true);
    }

    public static boolean getGbsettingsSectionsShowthumb(String sectionId) {
       return getBool(getGbsettingsSections(sectionId), "showThumb", true);
    }

    /**
     * Unlike its neighbours, this reads from the minimal section node rather than the full section
     * node.
     */
    public static boolean getGbsettingsSectionsShowuppercase(String sectionId) {
        return getBool(getGbsettingsSectionsMinimal(sectionId), "showUppercase", true);
    }

    public static JsonNode getGbsettingsSectionsSlideshow(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "slideshow");
    }

    public static int getGbsettingsSectionsSlideshowLimit(String sectionId) {
        return getInt(getGbsettingsSectionsSlideshow(sectionId), "limit", 0);
    }

    private static JsonNode getGbsettingsSectionsSocial(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "social");
    }

    private static JsonNode getGbsettingsSectionsSocial(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSocial(sectionId), position);
    }

    /**
     * The count is taken from the same "social" array that the position-based getters index into.
     */
    public static int getGbsettingsSectionsSocialCount(String sectionId) {
        return getCount(getGbsettingsSectionsSocial(sectionId));
    }

    private static JsonNode getGbsettingsSectionsSocialIcon(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSocial(sectionId, position), "icon");
    }

    public static String getGbsettingsSectionsSocialIconImageurl(String sectionId, int position) {
        return getImage3x(getGbsettingsSectionsSocialIcon(sectionId, position));
    }

    private static JsonNode getGbsettingsSectionsSocialOnColorBackgroundImage(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSocial(sectionId, position), "onColorBackgroundImage");
    }

    public static String getGbsettingsSectionsSocialOnColorBackgroundImageImageurl(String sectionId, int position) {
        return getImage3x(getGbsettingsSectionsSocialOnColorBackgroundImage(sectionId, position));
    }

    public static int getGbsettingsSectionsSocialOncolor(String sectionId, int position) {
        // The social "onColor" defaults to white.
        return getColor(getGbsettingsSectionsSocial(sectionId, position), "onColor", Color.WHITE);
    }

    public static String getGbsettingsSectionsSocialType(String sectionId, int position) {
        return getString(getGbsettingsSectionsSocial(sectionId, position), "type", null);
    }

    private static JsonNode getGbsettingsSectionsSorting(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "sorting");
    }

    /**
     * The default tab is the middle enabled target, counted from zero and never below zero. For
     * example, 3 enabled targets give round(1.5) = 2, minus 1 = 1; 4 give 2 - 1 = 1; 1 gives 1 - 1
     * = 0; an empty list gives max(-1, 0) = 0. An explicit "defaultTabIndex" overrides this and is
     * not checked against the list size.
     */
    public static int getGbsettingsSectionsSortingDefaulttabindex(String sectionId) {
        // The enabled targets are computed in full here, including the per-target rights checks,
        // each time the default index is needed.
        int defaultValue = (int) Math.round(getGbsettingsSectionsSortingTargetsEnabled(sectionId).size()/2f);
        defaultValue = Math.max(defaultValue - 1,0);
        return getInt(getGbsettingsSectionsSorting(sectionId), "defaultTabIndex", defaultValue);
    }

    /**
     * The normal tab background defaults to 0, which is fully transparent as an ARGB int.
     */
    public static int getGbsettingsSectionsSortingNormalbackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionsSorting(sectionId), "normalBackgroundColor", 0);
    }

    /**
     * The selected tab background also defaults to 0, fully transparent as an ARGB int.
     */
    public static int getGbsettingsSectionsSortingSelectedbackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionsSorting(sectionId), "selectedBackgroundColor", 0);
    }

    private static JsonNode getGbsettingsSectionsSortingTabs(String sectionId) {
        return getObject(getGbsettingsSectionsSorting(sectionId), "tabs");
    }

    private static JsonNode getGbsettingsSectionsSortingTabs(String sectionId, String name) {
        return getObject(getGbsettingsSectionsSortingTabs(sectionId), name);
    }

    private static boolean getGbsettingsSectionsSortingTabsEnabled(String sectionId, String name) {
        return getBool(getGbsettingsSectionsSortingTabs(sectionId, name), "enabled", true);
    }

    /**
     * This returns a raw Set built from the "searchableSectionIds" array of the named tab.
     */
    public static Set getGbsettingsSectionsSortingTabsSearchableSectionIds(String sectionId, String name) {
        return getArrayStringValuesFromJson(getGbsettingsSectionsSortingTabs(sectionId, name), "searchableSectionIds");
    }

    /**
     * This builds a new set holding only the searchable section ids that pass the user rights
     * check. It is empty when none pass, and it does not keep the source order.
     */
    public static Set getGbsettingsSectionsSortingTabsSearchableSectionIdsRetrictedFiltered(String sectionId, String name) {
        Set allIDs = getGbsettingsSectionsSortingTabsSearchableSectionIds(sectionId, name);
        Set activeIDs = new HashSet();
        for (Object obj : allIDs) {
            // The entries are cast to String, so every value in the searchable ids set must be a
            // String.
            String id = (String) obj;
            if (GBApiUserHelper.INSTANCE.hasRightsWithsPath(id)) {
                activeIDs.add(id);
            }
        }
        return activeIDs;
    }

    public static String getGbsettingsSectionsSortingTabsTitle(String sectionId, String name) {
        return getString(getGbsettingsSectionsSortingTabs(sectionId, name), "title", null);
    }

    private static String[] getGbsettingsSectionsSortingTargets(String sectionId) {
        return getStringArray(getGbsettingsSectionsSorting(sectionId), "targets");
    }

    /**
     * The result keeps the order of the "targets" array, so positions in it line up with the
     * default tab index computed from its size.
     */
    public static List getGbsettingsSectionsSortingTargetsEnabled(String id) {
        String[] targets = getGbsettingsSectionsSortingTargets(id);
        List enabledTargets = new ArrayList();
        for (String target : targets) {
            // A target stays only if its tab is not disabled ("enabled" defaults to true). For a
            // USERLIST section that is enough. For any other section type, the tab also needs at
            // least one searchable section the current user has rights to, or it is dropped.
            if (getGbsettingsSectionsSortingTabsEnabled(id, target) && (getGbsettingsSectionsType(id) == SettingsConstants.ModuleType.USERLIST || !getGbsettingsSectionsSortingTabsSearchableSectionIdsRetrictedFiltered(id, target).isEmpty())) {
                enabledTargets.add(target);
            }
        }
        return enabledTargets;
    }

    public static SettingsConstants.TabTemplate getGbsettingsSectionsSortingTemplate(String sectionId) {
        return getTabTemplate(getGbsettingsSectionsSorting(sectionId), "template");
    }

    public static GBSettingsFont getGbsettingsSectionsSortingTitlefont(String sectionId) {
        // When the sorting title font does not set them, the colour defaults to black and the size
        // to 13.
        return GBSettingsFont.Builder(getGbsettingsSectionsSortingTitlefontNode(sectionId)).setDefaultColor(Color.BLACK).setDefaultSize(13).build();
    }

    /**
     * Each font accessor rebuilds the whole font object, so reading several properties parses the
     * node several times.
     */
    public static int getGbsettingsSectionsSortingTitlefontColor(String sectionId) {
        return getGbsettingsSectionsSortingTitlefont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsSortingTitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsSorting(sectionId), "titleFont");
    }

    public static int getGbsettingsSectionsSortingTitlefontSize(String sectionId) {
        return getGbsettingsSectionsSortingTitlefont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsSortingTitlefontUrl(String sectionId) {
        return getGbsettingsSectionsSortingTitlefont(sectionId).getUrlFont();
    }

    public static int getGbsettingsSectionsSortingTitleselectedcolor(String sectionId) {
        // The selected tab title colour defaults to black.
        return getColor(getGbsettingsSectionsSorting(sectionId), "titleSelectedColor", Color.BLACK);
    }

    public static String getGbsettingsSectionsSoundinfoscontenttype(String sectionId) {
        // "[DATE]" is the default content type string when the section gives none.
        return getString(getGbsettingsSections(sectionId), "soundInfosContentType", "[DATE]");
    }

    public static SettingsConstants.StartExpandableMode getGbsettingsSectionsStartexpandablemode(String sectionId) {
        return getStartExpandableMode(getGbsettingsSections(sectionId), "startExpandableMode");
    }

    private static String getGbsettingsSectionsStreamurl(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "streamUrl", null);
    }

    /**
     * The Android-specific stream URL takes priority. When it is missing, the generic "streamUrl"
     * is used, and that fallback is read even when it is not needed.
     */
    public static String getGbsettingsSectionsStreamurlandroid(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "streamUrlAndroid", getGbsettingsSectionsStreamurl(sectionId));
    }

    public static GBSettingsButton getGbsettingsSectionsSubmitbutton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSections(sectionId), "submitButton"));
    }

    public static String getGbsettingsSectionsSubmitbuttontext(String sectionId) {
        // The default here is an empty string rather than null, so callers can use the result
        // directly as text.
        return getString(getGbsettingsSections(sectionId), "submitButtonText", "");
    }

    public static int getGbsettingsSectionsSubmiticonNormalcolor(String sectionId) {
        return getColor(getGbsettingsSectionsSubmiticons(sectionId), "normalColor", Color.WHITE);
    }

    private static JsonNode getGbsettingsSectionsSubmiticonNormaltexture(String sectionId) {
        return getObject(getGbsettingsSectionsSubmiticons(sectionId), "normalTexture");
    }

    public static String getGbsettingsSectionsSubmiticonNormaltextureImageurl(String sectionId) {
        return getImage3x(getGbsettingsSectionsSubmiticonNormaltexture(sectionId));
    }

    private static JsonNode getGbsettingsSectionsSubmiticons(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "submitIcons");
    }

    private static JsonNode getGbsettingsSectionsSubscribe(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "subscribe");
    }

    public static GBIconImage getGbsettingsSectionsSubscribeIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsSubscribe(sectionId), "icon"));
    }


    public static int getGbsettingsSectionsSubscribedLabelBackgroundColor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "subscribedLabelBackgroundColor", Color.WHITE);
    }

    public static GBSettingsFont getGbsettingsSectionsSubscribedLabelFont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSections(sectionId), "subscribedLabelFont"));
    }

    public static JsonNode getGbsettingsSectionsSubscription(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "subscription");
    }

    public static GBIconImage getGbsettingsSectionsSubscriptionIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsSubscription(sectionId), "icon"));
    }


    private static JsonNode getGbsettingsSectionsSubsection(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSubsections(sectionId), position);
    }

    public static JsonNode getGbsettingsSectionsSubsections(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "subsections");
    }

    /**
     * The subsection's own "authenticatedContentSource" is paired with the parent section's
     * authenticated content source object.
     */
    public static GBContentSource getGbsettingsSectionsSubsectionsAuthenticatedcontentsourceObject(String sectionId, int position) {
        GBContentSource rootObj = getGbsettingsSectionsAuthenticatedcontentsourceObject(sectionId);
        return new GBContentSource(getObject(getGbsettingsSectionsSubsection(sectionId, position), "authenticatedContentSource"), rootObj);
    }

    /**
     * The subsection's own "contentSource" is paired with the parent section's content source
     * object.
     */
    public static GBContentSource getGbsettingsSectionsSubsectionsContentsourceObject(String sectionId, int position) {
        GBContentSource rootObj = getGbsettingsSectionsContentsourceObject(sectionId);
        return new GBContentSource(getObject(getGbsettingsSectionsSubsection(sectionId, position), "contentSource"), rootObj);
    }

    /**
     * This count bounds the valid positions for the subsection getters that take a position.
     */
    public static int getGbsettingsSectionsSubsectionsCount(String sectionId) {
        return getCount(getGbsettingsSectionsSubsections(sectionId));
    }

    public static boolean getGbsettingsSectionsSubsectionsEnabled(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "subsectionsEnabled", true);
    }

    private static JsonNode getGbsettingsSectionsSubsectionsIcon(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSubsection(sectionId, position), "icon");
    }

    public static String getGbsettingsSectionsSubsectionsIconImageurl(String sectionId, int position) {
        return getImage3x(getGbsettingsSectionsSubsectionsIcon(sectionId, position));
    }

    public static String getGbsettingsSectionsSubsectionsIds(String sectionId, int position) {
        return getString(getGbsettingsSectionsSubsection(sectionId, position), "ids", null);
    }

    private static JsonNode getGbsettingsSectionsSubsectionsNormaliconperso(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSubsection(sectionId, position), "normalIconPerso");
    }

    public static String getGbsettingsSectionsSubsectionsNormaliconpersoImageurl(String sectionId, int position) {
        return getImage3x(getGbsettingsSectionsSubsectionsNormaliconperso(sectionId, position));
    }

    public static String getGbsettingsSectionsSubsectionsOrder(String sectionId, int position) {
        return getString(getGbsettingsSectionsSubsection(sectionId, position), "order", null);
    }

    private static JsonNode getGbsettingsSectionsSubsectionsSelectediconperso(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSubsection(sectionId, position), "selectedIconPerso");
    }

    public static String getGbsettingsSectionsSubsectionsSelectediconpersoImageurl(String sectionId, int position) {
        return getImage3x(getGbsettingsSectionsSubsectionsSelectediconperso(sectionId, position));
    }

    public static String getGbsettingsSectionsSubsectionsTitle(String sectionId, int position) {
        return getString(getGbsettingsSectionsSubsection(sectionId, position), "title", null);
    }

    /**
     * This looks up a subsection by exact, case-sensitive match on its "ids" value, and the first
     * match wins. It returns "" when there are no subsections or nothing matches, unlike the
     * position-based overload, which defaults to null.
     */
    public static String getGbsettingsSectionsSubsectionsTitle(String sectionId, String ids) {
        JsonNode subsections = getGbsettingsSectionsSubsections(sectionId);
        if (subsections != null) {
            int subsectionsCount = subsections.size();
            for (int i = 0; i < subsectionsCount; i++) {
                JsonNode subsection = subsections.get(i);
                if (subsection.get("ids").asText().equals(ids)) {
                    return subsection.get("title").asText();
                }
            }
        }
        return "";
    }

    public static GBSettingsFont getGbsettingsSectionsSubtitlefont(String sectionId) {
        // When the subtitle font does not set them, the colour defaults to white and the size to
        // 0.
        return GBSettingsFont.Builder(getGbsettingsSectionsSubtitlefontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(0).build();
    }

    public static int getGbsettingsSectionsSubtitlefontColor(String sectionId) {
        return getGbsettingsSectionsSubtitlefont(sectionId).getColor();
    }

    public static String getGbsettingsSectionsSubtitlefontFonttype(String sectionId) {
        return getGbsettingsSectionsSubtitlefont(sectionId).getFontType();
    }

    private static JsonNode getGbsettingsSectionsSubtitlefontNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "subtitleFont");
    }


    public static int getGbsettingsSectionsSubtitlefontSize(String sectionId) {
        return getGbsettingsSectionsSubtitlefont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsSubtitlefontUrl(String sectionId) {
        return getGbsettingsSectionsSubtitlefont(sectionId).getUrlFont();
    }

    public static String[] getGbsettingsSectionsTargets(String sectionId) {
        return getStringArray(getGbsettingsSections(sectionId), "targets");
    }

    public static SettingsConstants.TemplateType getGbsettingsSectionsTemplate(String sectionId) {
        return getTemplateType(getGbsettingsSections(sectionId), "template");
    }

    public static String getGbsettingsSectionsTemplateString(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "template", null);
    }


    /**
     * The template id is used directly as a key inside the section node, so each template keeps
     * its own settings block there.
     */
    private static JsonNode getGbsettingsSectionsTemplatetoken(String sectionId, String templateId) {
        return getObject(getGbsettingsSections(sectionId), templateId);
    }

    public static int getGbsettingsSectionsTemplatetokenBackgroundcolor(String sectionId, String templateId) {
        // A template token with no "backgroundColor" falls back to the section-level background
        // colour.
        return getColor(getGbsettingsSectionsTemplatetoken(sectionId, templateId), "backgroundColor", getGbsettingsSectionsBackgroundcolor(sectionId));
    }

    public static int getGbsettingsSectionsTemplatetokenBandbackgroundcolor(String sectionId, String templateId) {
        return getColor(getGbsettingsSectionsTemplatetoken(sectionId, templateId), "bandBackgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionsTemplatetokenBandbackgroundopacity(String sectionId, String templateId) {
        // The band opacity defaults to 0.2 when the token gives none.
        return getFloat(getGbsettingsSectionsTemplatetoken(sectionId, templateId), "bandBackgroundOpacity", 0.2f);
    }

    /**
     * The caller decides the fallback border colour, because no fixed default is set here.
     */
    public static int getGbsettingsSectionsTemplatetokenBordercolor(String sectionId, String templateId, int defaultColor) {
        return getColor(getGbsettingsSectionsTemplatetoken(sectionId, templateId), "borderColor", defaultColor);
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenButtons(String sectionId, String templateId) {
        return getObject(getGbsettingsSectionsTemplatetoken(sectionId, templateId), "buttons");
    }

    public static JsonNode getGbsettingsSectionsTemplatetokenButtons(String sectionId, String templateId, int position) {
        return getObject(getGbsettingsSectionsTemplatetokenButtons(sectionId, templateId), position);
    }

    /**
     * A button with no "cellBackgroundColor" inherits the cell background colour of its template
     * token.
     */
    public static int getGbsettingsSectionsTemplatetokenButtonsCellbackgroundcolor(String sectionId, String templateId, int position) {
        return getColor(getGbsettingsSectionsTemplatetokenButtons(sectionId, templateId, position), "cellBackgroundColor",
          getGbsettingsSectionsTemplatetokenCellbackgroundcolor(sectionId, templateId));
    }

    /**
     * A button with no "iconColor" falls back to the token-level icon colour for the same
     * position.
     */
    public static int getGbsettingsSectionsTemplatetokenButtonsIconcolor(String sectionId, String templateId, int position) {
        return getColor(getGbsettingsSectionsTemplatetokenButtons(sectionId, templateId, position), "iconColor",
          getGbsettingsSectionsTemplatetokenIconcolor(sectionId, templateId, position));
    }

    /**
     * Any field missing from the button's own text font is taken from the template token's text
     * font.
     */
    public static GBSettingsFont getGbsettingsSectionsTemplatetokenButtonsTextfont(String sectionId, String templateId, int position) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTemplatetokenButtonsTextfontNode(sectionId, templateId, position)).setDefaultFontObject(getGbsettingsSectionsTemplatetokenTextfont(sectionId, templateId)).build();
    }

    public static int getGbsettingsSectionsTemplatetokenButtonsTextfontColor(String sectionId, String templateId, int position) {
        return getGbsettingsSectionsTemplatetokenButtonsTextfont(sectionId, templateId, position).getColor();
    }

    public static JsonNode getGbsettingsSectionsTemplatetokenButtonsTextfontNode(String sectionId, String templateId, int position) {
        return getObject(getGbsettingsSectionsTemplatetokenButtons(sectionId, templateId, position), "textFont");
    }

    public static int getGbsettingsSectionsTemplatetokenButtonsTextfontSize(String sectionId, String templateId, int position) {
        return getGbsettingsSectionsTemplatetokenButtonsTextfont(sectionId, templateId, position).getSize();
    }



/*
 * Static accessors over the settings JSON tree for one fragmentContext. Each getter walks down to
 * a node and gives a fixed default or a parent-level value when a key is absent. The class is
 * abstract and holds no state.
 */

    /**
     * Prefers the button text font URL; when it is null or not a valid string, falls back to the
     * template's text font URL. That font itself inherits from the section text font, so the chain
     * is buttons font, then template text font, then section text font.
     */
    public static String getGbsettingsSectionsTemplatetokenButtonsTextfontUrl(String fragmentContext, String templateToken, int defaultColor) {
        String textFontUrl = getGbsettingsSectionsTemplatetokenButtonsTextfont(fragmentContext, templateToken, defaultColor).getUrlFont();

        if (!Utils.isStringValid(textFontUrl)) {
            textFontUrl = getGbsettingsSectionsTemplatetokenTextfont(fragmentContext, templateToken).getUrlFont();
        }

        return textFontUrl;
    }

    public static int getGbsettingsSectionsTemplatetokenCellbackgroundcolor(String fragmentContext, String templateToken) {
        // 0x00000000 is fully transparent ARGB, so a cell with no color set shows whatever lies
        // beneath it.
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "cellBackgroundColor", 0x00000000);
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenCellbackgroundimage(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "cellBackgroundImage");
    }

    public static String getGbsettingsSectionsTemplatetokenCellbackgroundimageImageurl(String fragmentContext, String templateToken) {
        return getImage3x(getGbsettingsSectionsTemplatetokenCellbackgroundimage(fragmentContext, templateToken));
    }

    /**
     * 1 is used when cellBackgroundOpacity is absent. Per-URL opacity falls back to this value.
     */
    public static float getGbsettingsSectionsTemplatetokenCellbackgroundopacity(String fragmentContext, String templateToken) {
        return getFloat(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "cellBackgroundOpacity", 1);
    }

    public static boolean getGbsettingsSectionsTemplatetokenDisplaysubtitleonfirst(String fragmentContext, String templateToken) {
        return getBool(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "displaySubtitleOnFirst", false);
    }

    public static EffectImage getGbsettingsSectionsTemplatetokenEffectImage(String fragmentContext, String templateToken) {
        return getEffectImage(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "effectImage");
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenEffectbackgroundimage(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "effectBackgroundImage");
    }

    /**
     * Falls back to the section-wide effect background image only when the template gives no 3x
     * image (null). A template that sets it always wins.
     */
    public static String getGbsettingsSectionsTemplatetokenEffectbackgroundimageImageurl(String fragmentContext, String templateToken) {
        String image3x = getImage3x(getGbsettingsSectionsTemplatetokenEffectbackgroundimage(fragmentContext, templateToken));
        if (image3x != null) {
            return image3x;
        }
        return getGbsettingsSectionsEffectbackgroundimageImageurl(fragmentContext);
    }

    public static int getGbsettingsSectionsTemplatetokenIconcolor(String fragmentContext, String templateToken) {
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "iconColor", getGbsettingsSectionsIconcolor(fragmentContext));
    }

    /**
     * Overload with a different fallback. When the template has no iconColor, it uses the button
     * text font color built with defaultColor, not the section icon color the two-argument version
     * uses.
     */
    public static int getGbsettingsSectionsTemplatetokenIconcolor(String fragmentContext, String templateToken, int defaultColor) {
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "iconColor",
                getGbsettingsSectionsTemplatetokenButtonsTextfontColor(fragmentContext, templateToken, defaultColor));
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenIcontexture(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "iconTexture");
    }

    /**
     * Same pattern as the effect background: the template iconTexture overrides the section-wide
     * icon texture only when it yields a non-null 3x image.
     */
    public static String getGbsettingsSectionsTemplatetokenIcontextureImageurl(String fragmentContext, String templateToken) {
        String image3x = getImage3x(getGbsettingsSectionsTemplatetokenIcontexture(fragmentContext, templateToken));
        if (image3x != null) {
            return image3x;
        }
        return getGbsettingsSectionsIcontextureImageUrl(fragmentContext);
    }

    public static int getGbsettingsSectionsTemplatetokenListbackgroundcolor(String fragmentContext, String templateToken) {
        // 0xFFFFFFFF is opaque white, so a list without listBackgroundColor is drawn white.
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "listBackgroundColor", 0xFFFFFFFF);
    }

    public static float getGbsettingsSectionsTemplatetokenListbackgroundopacity(String fragmentContext, String templateToken) {
        return getFloat(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "listBackgroundOpacity", 1);
    }

    public static int getGbsettingsSectionsTemplatetokenPagerBackgroundcolor(String fragmentContext, String templateToken) {
        // The pager settings live in their own "pager" sub-object, not on the template node
        // itself.
        return getColor(getGbsettingsSectionsTemplatetokenPagerObject(fragmentContext, templateToken), "backgroundColor", 0x00000000);
    }

    public static float getGbsettingsSectionsTemplatetokenPagerBackgroundopacity(String fragmentContext, String templateToken) {
        return getFloat(getGbsettingsSectionsTemplatetokenPagerObject(fragmentContext, templateToken), "backgroundOpacity", 1);
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenPagerObject(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "pager");
    }

    public static int getGbsettingsSectionsTemplatetokenPagerOncolor(String fragmentContext, String templateToken) {
        return getColor(getGbsettingsSectionsTemplatetokenPagerObject(fragmentContext, templateToken), "onColor", 0xFFFFFFFF);
    }

    /* ----------------------------------------- SECTION PARAMS ----------------------------------------- */
    private static JsonNode getGbsettingsSectionsTemplatetokenSectionparams(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "sectionParams");
    }

    /**
     * Per-URL overrides live under sectionParams, keyed by urlName. Every SectionParams getter
     * below reads this node first and falls back to the matching template-level getter, so a
     * urlName with no entry behaves exactly like the template.
     */
    private static JsonNode getGbsettingsSectionsTemplatetokenSectionparams(String fragmentContext, String templateToken, String urlName) {
        return getObject(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken), urlName);
    }

    public static int getGbsettingsSectionsTemplatetokenSectionparamsCellbackgroundcolor(String fragmentContext, String templateToken, String urlName) {
        // Without a per-URL cellBackgroundColor, this uses the template value, which defaults to
        // 0x00000000. An entry with no color therefore stays fully transparent.
        return getColor(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "cellBackgroundColor",
                getGbsettingsSectionsTemplatetokenCellbackgroundcolor(fragmentContext, templateToken));
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenSectionparamsCellbackgroundimage(String fragmentContext, String templateToken, String urlName) {
        return getObject(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "cellBackgroundImage");
    }

    /**
     * Only two levels here: the urlName entry, then the template cell background image. The
     * template getter has no section-wide fallback, so this can still return null.
     */
    public static String getGbsettingsSectionsTemplatetokenSectionparamsCellbackgroundimageImageUrl(String fragmentContext, String templateToken, String urlName) {
        String image3x = getImage3x(getGbsettingsSectionsTemplatetokenSectionparamsCellbackgroundimage(fragmentContext, templateToken, urlName));
        if (image3x != null) {
            return image3x;
        }
        return getGbsettingsSectionsTemplatetokenCellbackgroundimageImageurl(fragmentContext, templateToken);
    }

    public static float getGbsettingsSectionsTemplatetokenSectionparamsCellbackgroundopacity(String fragmentContext, String templateToken, String urlName) {
        // Without a per-URL cellBackgroundOpacity, this uses the template opacity, which defaults
        // to 1.
        return getFloat(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "cellBackgroundOpacity",
                getGbsettingsSectionsTemplatetokenCellbackgroundopacity(fragmentContext, templateToken));
    }

    public static int getGbsettingsSectionsTemplatetokenSectionparamsIconcolor(String fragmentContext, String templateToken, String urlName) {
        // Falls back to the two-argument template icon color, so the final default is the section
        // icon color.
        return getColor(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "iconColor",
                getGbsettingsSectionsTemplatetokenIconcolor(fragmentContext, templateToken));
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenSectionparamsIcontexture(String fragmentContext, String templateToken, String urlName) {
        return getObject(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "iconTexture");
    }

    /**
     * Three-level fallback: the urlName entry's iconTexture, then the template's iconTexture, then
     * the section-wide icon texture. A null 3x image at each level moves on to the next.
     */
    public static String getGbsettingsSectionsTemplatetokenSectionparamsIcontextureImageurl(String fragmentContext, String templateToken, String urlName) {
        String image3x = getImage3x(getGbsettingsSectionsTemplatetokenSectionparamsIcontexture(fragmentContext, templateToken, urlName));
        if (image3x != null) {
            return image3x;
        }
        return getGbsettingsSectionsTemplatetokenIcontextureImageurl(fragmentContext, templateToken);
    }

    /**
     * Without a per-URL titleColor, this uses the template title font color, which defaults to
     * 0xFFFFFFFF.
     */
    public static int getGbsettingsSectionsTemplatetokenSectionparamsTitlecolor(String fragmentContext, String templateToken, String urlName) {
        return getColor(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "titleColor",
                getGbsettingsSectionsTemplatetokenTitlefontColor(fragmentContext, templateToken));
    }

    public static int getGbsettingsSectionsTemplatetokenSeparatorcolor(String fragmentContext, String templateToken) {
        // 0 equals 0x00000000, so a missing separatorColor gives a transparent separator. The
        // overload below lets callers choose another default.
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "separatorColor", 0);
    }

    public static int getGbsettingsSectionsTemplatetokenSeparatorcolor(String fragmentContext, String templateToken, int defaultColor) {
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "separatorColor", defaultColor);
    }

    /**
     * Callers supply the default, so the same key can mean shown or hidden by default depending on
     * the screen.
     */
    public static boolean getGbsettingsSectionsTemplatetokenShowicon(String fragmentContext, String templateToken, boolean defaultShowIcon) {
        return getBool(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "showIcon", defaultShowIcon);
    }

    public static boolean getGbsettingsSectionsTemplatetokenShowpager(String fragmentContext, String templateToken) {
        return getBool(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "showPager", false);
    }

    public static boolean getGbsettingsSectionsTemplatetokenShowtitle(String fragmentContext, String templateToken) {
        return getBool(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "showTitle", true);
    }

    public static String getGbsettingsSectionsTemplatetokenSubtitle(String fragmentContext, String templateToken) {
        return getString(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "subtitle", "");
    }

    /**
     * Subtitle font defaults to white, size 13. The title font below uses size 14, so a bare
     * template still shows the title one step larger.
     */
    public static GBSettingsFont getGbsettingsSectionsTemplatetokenSubtitlefont(String fragmentContext, String templateToken) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTemplatetokenSubtitlefontNode(fragmentContext, templateToken))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(13)
                .build();
    }

    public static int getGbsettingsSectionsTemplatetokenSubtitlefontColor(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenSubtitlefont(fragmentContext, templateToken).getColor();
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenSubtitlefontNode(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "subtitleFont");
    }

    public static int getGbsettingsSectionsTemplatetokenSubtitlefontSize(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenSubtitlefont(fragmentContext, templateToken).getSize();
    }

    public static String getGbsettingsSectionsTemplatetokenSubtitlefontUrl(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenSubtitlefont(fragmentContext, templateToken).getUrlFont();
    }

    /**
     * Template text font fields missing from the template node are taken from the section-level
     * text font rather than from fixed color and size defaults.
     */
    public static GBSettingsFont getGbsettingsSectionsTemplatetokenTextfont(String fragmentContext, String templateToken) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTemplatetokenTextfontNode(fragmentContext, templateToken))
                .setDefaultFontObject(getGbsettingsSectionsTextfont(fragmentContext))
                .build();
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenTextfontNode(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "textFont");
    }

    public static GBSettingsFont getGbsettingsSectionsTemplatetokenTitlefont(String fragmentContext, String templateToken) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTemplatetokenTitlefontNode(fragmentContext, templateToken))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(14)
                .build();
    }

    public static int getGbsettingsSectionsTemplatetokenTitlefontColor(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenTitlefont(fragmentContext, templateToken).getColor();
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenTitlefontNode(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "titleFont");
    }

    public static int getGbsettingsSectionsTemplatetokenTitlefontSize(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenTitlefont(fragmentContext, templateToken).getSize();
    }

    public static String getGbsettingsSectionsTemplatetokenTitlefontUrl(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenTitlefont(fragmentContext, templateToken).getUrlFont();
    }

    public static HorizontalAlign getGbsettingsSectionsTemplatetokenTitlehorizontalalign(String fragmentContext, String templateToken) {
        return getHorizontalAlign(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "titleAlign", HorizontalAlign.LEFT);
    }

    /**
     * Reads the same "titleAlign" key as the horizontal getter above. One stored value feeds both
     * axes, with BOTTOM instead of LEFT when absent, so changing that key's format affects both.
     */
    public static VerticalAlign getGbsettingsSectionsTemplatetokenTitleverticalalign(String fragmentContext, String templateToken) {
        return getVerticalAlign(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "titleAlign", VerticalAlign.BOTTOM);
    }

    /* ----------------------------------------- SECTIONS ----------------------------------------- */
    private static JsonNode getGbsettingsSectionsTerms(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "terms");
    }

    public static GBIconImage getGbsettingsSectionsTermsIcon(String fragmentContext) {
        return new GBIconImage(getObject(getGbsettingsSectionsTerms(fragmentContext), "icon"));
    }

    /**
     * Section-level fonts default to white and size 0. Callers see 0 when no size is configured.
     */
    public static GBSettingsFont getGbsettingsSectionsTextfont(String fragmentContext) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTextfontNode(fragmentContext))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    public static int getGbsettingsSectionsTextfontColor(String fragmentContext) {
        return getGbsettingsSectionsTextfont(fragmentContext).getColor();
    }

    public static String getGbsettingsSectionsTextfontFonttype(String fragmentContext) {
        return getGbsettingsSectionsTextfont(fragmentContext).getFontType();
    }

    private static JsonNode getGbsettingsSectionsTextfontNode(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "textFont");
    }

    public static int getGbsettingsSectionsTextfontSize(String fragmentContext) {
        return getGbsettingsSectionsTextfont(fragmentContext).getSize();
    }

    public static String getGbsettingsSectionsTextfontUrl(String fragmentContext) {
        return getGbsettingsSectionsTextfont(fragmentContext).getUrlFont();
    }

    public static JsonNode getGbsettingsSectionsThumb(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "thumb");
    }

    /**
     * Unlike the font and button getters, this returns null when there is no thumb background
     * node, so callers must check for null.
     */
    public static GBSettingsBackground getGbsettingsSectionsThumbBackground(String fragmentContext) {
        JsonNode thumbBackgroundNode = getGbsettingsSectionsThumbBackgroundNode(fragmentContext);

        // new GBSettingsBackground is built only from a non-null node.
        return thumbBackgroundNode != null ? new GBSettingsBackground(thumbBackgroundNode) : null;
    }

    public static JsonNode getGbsettingsSectionsThumbBackgroundNode(String fragmentContext) {
        return getObject(getGbsettingsSectionsThumb(fragmentContext), "background");
    }

    public static boolean getGbsettingsSectionsThumbenabled(String fragmentContext) {
        return getBool(getGbsettingsSections(fragmentContext), "thumbEnabled", true);
    }

    public static ThumbFormat getGbsettingsSectionsThumbformat(String fragmentContext) {
        return getThumbFormat(getGbsettingsSections(fragmentContext), "thumbFormat", ThumbFormat.SQUARE);
    }

    public static ThumbPosition getGbsettingsSectionsThumbposition(String fragmentContext) {
        return getThumbPosition(getGbsettingsSections(fragmentContext), "thumbPosition", ThumbPosition.LEFT);
    }

    public static GBSettingsFont getGbsettingsSectionsTimelinefont(String fragmentContext) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTimelinefontNode(fragmentContext))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    public static int getGbsettingsSectionsTimelinefontColor(String fragmentContext) {
        return getGbsettingsSectionsTimelinefont(fragmentContext).getColor();
    }

    public static String getGbsettingsSectionsTimelinefontFonturl(String fragmentContext) {
        return getGbsettingsSectionsTimelinefont(fragmentContext).getUrlFont();
    }

    private static JsonNode getGbsettingsSectionsTimelinefontNode(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "timelineFont");
    }

    /**
     * With no explicit timelineOnColor, the timeline font color is used, which itself defaults to
     * 0xFFFFFFFF.
     */
    public static int getGbsettingsSectionsTimelineoncolor(String fragmentContext) {
        return getColor(getGbsettingsSections(fragmentContext), "timelineOnColor", getGbsettingsSectionsTimelinefont(fragmentContext).getColor());
    }

    public static GBSettingsFont getGbsettingsSectionsTimerFont(String fragmentContext) {
        return GBSettingsFont.Builder(getObject(getGbsettingsSections(fragmentContext), "timerFont"))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    public static String getGbsettingsSectionsTitle(String fragmentContext) {
        // Null when the key is absent. There is no empty-string default here, unlike the template
        // subtitle.
        return getString(getGbsettingsSections(fragmentContext), "title", null);
    }

    public static String getGbsettingsSectionsTitlealign(String fragmentContext) {
        // Returned as the raw string. "left" is used when the key is absent, and it is not mapped
        // to HorizontalAlign.
        return getString(getGbsettingsSections(fragmentContext), "titleAlign", "left");
    }

    public static JsonNode getGbsettingsSectionsTitlebreakFieldNode(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "titleBreak");
    }

    public static GBSettingsFont getGbsettingsSectionsTitlefont(String fragmentContext) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTitlefontNode(fragmentContext))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    public static int getGbsettingsSectionsTitlefontColor(String fragmentContext) {
        return getGbsettingsSectionsTitlefont(fragmentContext).getColor();
    }

    public static String getGbsettingsSectionsTitlefontFonttype(String fragmentContext) {
        return getGbsettingsSectionsTitlefont(fragmentContext).getFontType();
    }

    private static JsonNode getGbsettingsSectionsTitlefontNode(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "titleFont");
    }

    public static int getGbsettingsSectionsTitlefontSize(String fragmentContext) {
        return getGbsettingsSectionsTitlefont(fragmentContext).getSize();
    }

    public static String getGbsettingsSectionsTitlefontUrl(String fragmentContext) {
        return getGbsettingsSectionsTitlefont(fragmentContext).getUrlFont();
    }

    public static String getGbsettingsSectionsTitlefontUrlfont(String fragmentContext) {
        // Reads the raw titleFont node through the "urlFont" and "localFont" keys with a null
        // default. It skips the GBSettingsFont builder, so none of the builder defaults used by
        // getGbsettingsSectionsTitlefontUrl apply.
        return getString2(getGbsettingsSectionsTitlefontNode(fragmentContext), "urlFont", "localFont", null);
    }

    private static JsonNode getGbsettingsSectionsTwittericon(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "twitterIcon");
    }

    private static JsonNode getGbsettingsSectionsTwittericonImage(String fragmentContext) {
        return getObject(getGbsettingsSectionsTwittericon(fragmentContext), "image");
    }

    public static String getGbsettingsSectionsTwittericonImageImageUrl(String fragmentContext) {
        return getImage3x(getGbsettingsSectionsTwittericonImage(fragmentContext));
    }

    public static int getGbsettingsSectionsTwittericonNormalcolor(String fragmentContext) {
        return getColor(getGbsettingsSectionsTwittericon(fragmentContext), "normalColor", 0);
    }

    public static ModuleType getGbsettingsSectionsType(String fragmentContext) {
        // No default is passed, so an absent or unknown type is left entirely to getModuleType.
        return getModuleType(getGbsettingsSections(fragmentContext), "type");
    }

    public static String getGbsettingsSectionsTypeString(String fragmentContext) {
        // Raw string form of the same "type" key, null when absent.
        return getString(getGbsettingsSections(fragmentContext), "type", null);
    }

    /**
     * Always reads the fixed template token "typebutton", whatever template the caller uses
     * elsewhere.
     */
    public static GBSettingsButton getGbsettingsSectionsTypebuttonbutton(String fragmentContext) {
        return new GBSettingsButton(getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, "typebutton"), "actionButton"));
    }

    public static GBSettingsFont getGbsettingsSectionsUneSubtitlefont(String fragmentContext) {
        return GBSettingsFont.Builder(getObject(getGbsettingsSections(fragmentContext), "uneSubtitleFont"))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    public static int getGbsettingsSectionsUnebackgroundcolor(String fragmentContext) {
        return getColor(getGbsettingsSections(fragmentContext), "uneBackgroundColor", 0);
    }

    public static GBSettingsFont getGbsettingsSectionsUnefont(String fragmentContext) {
        return GBSettingsFont.Builder(getGbsettingsSectionsUnefontNode(fragmentContext))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    private static JsonNode getGbsettingsSectionsUnefontNode(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "uneFont");
    }

    public static float getGbsettingsSectionsUneopacity(String fragmentContext) {
        return getFloat(getGbsettingsSections(fragmentContext), "uneOpacity", 1);
    }

    public static boolean getGbsettingsSectionsUnhooked(String fragmentContext) {
        return getBool(getGbsettingsSections(fragmentContext), "unhooked", false);
    }

    public static String getGbsettingsSectionsUrl(String fragmentContext) {
        return getString(getGbsettingsSections(fragmentContext), "url", null);
    }

    public static boolean getGbsettingsSectionsUsebackbuttonmenu(String fragmentContext) {
        return getBool(getGbsettingsSections(fragmentContext), "useBackButtonMenu", false);
    }

    public static boolean getGbsettingsSectionsUsefirstarrayasbanner(String fragmentContext) {
        return getBool(getGbsettingsSections(fragmentContext), "useFirstArrayAsBanner", false);
    }

    public static int getGbsettingsSectionsValidationDelay(String fragmentContext) {
        // 3600 when validationDelay is absent.
        return getInt(getGbsettingsSections(fragmentContext), "validationDelay", 3600);
    }

    public static GBSettingsButton getGbsettingsSectionsValidationbuttonSettingsButton(String fragmentContext) {
        return new GBSettingsButton(getObject(getGbsettingsSections(fragmentContext), "validationButton"));
    }

    public static String getGbsettingsSectionsVideoinfoscontenttype(String fragmentContext) {
        // "[DATE]" is the content type used when the key is absent.
        return getString(getGbsettingsSections(fragmentContext), "videoInfosContentType", "[DATE]");
    }

    /**
     * Any value other than exactly "camera" or "duration" maps to PLAY. That includes an absent
     * key, null and differently cased strings. Calling equals on the literal keeps a null item
     * from throwing.
     */
    public static VideoItem getGbsettingsSectionsVideoitem(String fragmentContext) {
        String item = getString(getGbsettingsSections(fragmentContext), "videoItem", null);
        VideoItem videoItem;
        if ("camera".equals(item)) {
            videoItem = VideoItem.CAMERA;
        } else if ("duration".equals(item)) {
            videoItem = VideoItem.DURATION;
        } else {
            videoItem = VideoItem.PLAY;
        }
        return videoItem;
    }

    public static boolean getGbsettingsSectionsWebviewzoomenabled(String fragmentContext) {
        return getBool(getGbsettingsSections(fragmentContext), "webviewZoomEnabled", false);
    }


/*
 * <b>App settings base manager.</b><br/>
 */

	/* * * * * * * * * CONSTANTES * * * * * * * * */



    /**
     * <b>Widgettargets top level child settings</b><br/>
     */
    public static String[] getGbsettingsSectionsWidgettargets(final String gbsettingsSectionsId)
    {
        return getStringArray(getGbsettingsSections(gbsettingsSectionsId), "widgetTargets");
    }

    /**
     * <b>Writingbuttonbackgroundcolor top level child settings</b><br/>
     */
    public static int getGbsettingsSectionsWritingButtonbackgroundcolor(final String gbsettingsSectionsId)
    {
        return getColor(getGbsettingsSections(gbsettingsSectionsId), "writingButtonBackgroundColor", Color.WHITE);
    }

    /**
     * <b>Writingiconcolor top level child settings</b><br/>
     */
    public static int getGbsettingsSectionsWritingIconcolor(final String gbsettingsSectionsId)
    {
        return getColor(getGbsettingsSections(gbsettingsSectionsId), "writingButtonIconColor", Color.BLACK);
    }

    /**
     * <b>YOURTEXTPLACEHOLDER top level child settings</b><br/>
     */
    public static String getGbsettingsSectionsYourtextplaceholder(final String gbsettingsSectionsId)
    {
        return getString(getGbsettingsSections(gbsettingsSectionsId), "yourTextPlaceholder", Languages.getAddDescription());
    }

    /**
     * <b>Displaypush top level child settings</b><br/>
     */
    public static Boolean getGbsettingsSectionsdisplayPush(final String gbsettingsSectionsId)
    {
        // Defaults to true when the key is missing, unlike most flags here, which default to
        // false.
        return getBool(getGbsettingsSections(gbsettingsSectionsId), "displayPush", true);
    }

    /**
     * <b>Helperfont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSectionstitleBreakhelperFont(final String gbsettingsSectionsId)
    {
        // White and size 0 are the builder defaults for values the helperFont node does not
        // supply.
        return GBSettingsFont.Builder(getGbsettingsSectionstitleBreakhelperFontNode(gbsettingsSectionsId)).setDefaultColor(Color.WHITE).setDefaultSize(0).build();
    }

    /**
     * <b>Helperfont top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSectionstitleBreakhelperFontNode(final String gbsettingsSectionsId)
    {
        // Read from the section's title-break field node, not from the section node directly. The
        // titleFont getter below follows the same path.
        return getObject(getGbsettingsSectionsTitlebreakFieldNode(gbsettingsSectionsId), "helperFont");
    }

    /**
     * <b>Titlefont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSectionstitleBreaktitleFont(final String gbsettingsSectionsId)
    {
        // White and size 0 are the builder defaults for values the titleFont node does not supply.
        return GBSettingsFont.Builder(getGbsettingsSectionstitleBreaktitleFontNode(gbsettingsSectionsId)).setDefaultColor(Color.WHITE).setDefaultSize(0).build();
    }

    /**
     * <b>Titlefont top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSectionstitleBreaktitleFontNode(final String gbsettingsSectionsId)
    {
        return getObject(getGbsettingsSectionsTitlebreakFieldNode(gbsettingsSectionsId), "titleFont");
    }

    /**
     * <b>Writingbuttonbackgroundcolorgradient top level child settings</b><br/>
     */
    public static GBSettingsGradient getGbsettingsSectionswritingButtonBackgroundColorGradient(final String gbsettingsSectionsId)
    {
        return new GBSettingsGradient(getObject(getGbsettingsSections(gbsettingsSectionsId), "writingButtonBackgroundColorGradient"));
    }

    /**
     * <b>Separatorcolor top level child settings</b><br/>
     */
    public static int getGbsettingsSeparatorcolor()
    {
        // Transparent by default, so separators draw nothing unless a color is set.
        return getColor(getGbsettings(), "separatorColor", Color.TRANSPARENT);
    }

    /**
     * <b>Separatortype top level child settings</b><br/>
     */
    public static SettingsConstants.SeparatorType getGbsettingsSeparatortype()
    {
        return getSeparatorType(getGbsettings(), "separatorType", SettingsConstants.SeparatorType.PLAIN);
    }

    /**
     * <b>Shadow top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsShadow()
    {
        return getObject(getGbsettings(), "shadow");
    }

    /**
     * <b>Shape top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsShape()
    {
        return getObject(getGbsettings(), "shape");
    }

    /**
     * <b>Sharedownloadandroidonly top level child settings</b><br/>
     */
    public static boolean getGbsettingsSharedownloadandroidonly()
    {
        return getBool(getGbsettings(), "shareDownloadAndroidOnly", false);
    }

    /**
     * <b>sleepMode top level child settings</b><br/>
     */
    private static JsonNode getGbsettingsSleepMode()
    {
        return getObject(getGbsettings(), "sleepMode");
    }

    /**
     * <b>defaultValue top level child settings</b><br/>
     */
    public static int getGbsettingsSleepModeDefaultValue()
    {
        // Falls back to 60 when defaultValue is missing or not a whole number (see getInt).
        return getInt(getGbsettingsSleepMode(), "defaultValue", 60);
    }

    /**
     * <b>enabled top level child settings</b><br/>
     */
    public static Boolean getGbsettingsSleepModeEnabled()
    {
        return getBool(getGbsettingsSleepMode(), "enabled", false);
    }

    /**
     * <b>saveButton top level child settings</b><br/>
     */
    public static GBSettingsButton getGbsettingsSleepModeSaveButton()
    {
        return new GBSettingsButton(getObject(getGbsettingsSleepMode(), "saveButton"));
    }

    /**
     * <b>Soundhtmltemplate top level child settings</b><br/>
     */
    public static String getGbsettingsSoundhtmltemplate()
    {
        // The default is null, so callers must handle a missing template.
        return getString(getGbsettings(), "soundHtmlTemplate", null);
    }

    /**
     * <b>Soundinfoscontenttype top level child settings</b><br/>
     */
    public static String getGbsettingsSoundinfoscontenttype()
    {
        return getString(getGbsettings(), "soundInfosContentType", null);
    }

    /**
     * <b>Stats top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsStats()
    {
        return getObject(getGbsettings(), "stats");
    }

    /**
     * <b>Googleanalytics top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsStatsGoogleAnalytics()
    {
        return getObject(getGbsettingsStats(), "googleanalytics");
    }

    /**
     * <b>Enabled top level child settings</b><br/>
     */
    public static Boolean getGbsettingsStatsGoogleAnalyticsEnabled()
    {
        // Enabled by default: analytics stays on unless the key is present and false.
        return getBool(getGbsettingsStatsGoogleAnalytics(), "enabled", true);
    }

    /**
     * <b>Subscription top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscription()
    {
        return getObject(getGbsettings(), "subscription");
    }

    /**
     * <b>Background top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionBackground()
    {
        return getObject(getGbsettingsSubscription(), "background");
    }

    /**
     * <b>Color top level child settings</b><br/>
     */
    public static int getGbsettingsSubscriptionBackgroundColor()
    {
        return getColor(getGbsettingsSubscriptionBackground(), "color", Color.TRANSPARENT);
    }

    /**
     * <b>Colorgradient top level child settings</b><br/>
     */
    public static GBSettingsGradient getGbsettingsSubscriptionBackgroundColorGradient()
    {
        return new GBSettingsGradient(getObject(getGbsettingsSubscriptionBackground(), "colorGradient"));
    }

    /**
     * <b>Image top level child settings</b><br/>
     */
    private static JsonNode getGbsettingsSubscriptionBackgroundImage()
    {
        return getObject(getGbsettingsSubscriptionBackground(), "image");
    }

    /**
     * <b>Url image top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionBackgroundImageUrl()
    {
        return getImage3x(getGbsettingsSubscriptionBackgroundImage());
    }

    /**
     * <b>Closeiconcolor top level child settings</b><br/>
     */
    public static int getGbsettingsSubscriptionCloseIconColor()
    {
        return getColor(getGbsettingsSubscription(), "closeIconColor", Color.TRANSPARENT);
    }

    /**
     * <b>SubscriptionContent top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionContent()
    {
        return getObject(getGbsettingsSubscription(), "subscriptionContent");
    }

    /**
     * <b>Description top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionContentDescription()
    {
        // The default is an empty string rather than null, so callers can use the result without a
        // null check.
        return getString(getGbsettingsSubscriptionContent(), "description", "");
    }

    /**
     * <b>links top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionContentLinks()
    {
        return getObject(getGbsettingsSubscriptionContent(), "links");
    }

    /**
     * <b>Link of the given id in the subscription content links</b><br/>
     */
    public static GBLink getGbsettingsSubscriptionContentLinks(final String gbsettingsSubscriptionContentLinksId)
    {
        // This overload returns the link stored under the given id inside the links node.
        return new GBLink(getObject(getGbsettingsSubscriptionContentLinks(), gbsettingsSubscriptionContentLinksId));
    }

    /**
     * <b>Logo top level child settings</b><br/>
     */
    private static JsonNode getGbsettingsSubscriptionContentLogo()
    {
        return getObject(getGbsettingsSubscriptionContent(), "logo");
    }

    /**
     * <b>Url logo top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionContentLogoUrl()
    {
        return getImage3x(getGbsettingsSubscriptionContentLogo());
    }

    /**
     * <b>terms top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionContentTerms()
    {
        return getString(getGbsettingsSubscriptionContent(), "terms", "");
    }

    /**
     * <b>title top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionContentTitle()
    {
        return getString(getGbsettingsSubscriptionContent(), "title", "");
    }

    /**
     * <b>linkFont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSubscriptionLinkFont()
    {
        return new GBSettingsFont(getObject(getGbsettingsSubscription(), "linkFont"));
    }

    /**
     * <b>linksOrder top level child settings</b><br/>
     */
    public static String[] getGbsettingsSubscriptionLinksOrder()
    {
        return getStringArray(getGbsettingsSubscriptionContent(), "linksOrder");
    }

    /**
     * <b>subscriptionOrder top level child settings</b><br/>
     */
    public static String[] getGbsettingsSubscriptionOrder()
    {
        return getStringArray(getGbsettingsSubscription(), "subscriptionOrder");
    }

    /**
     * <b>Separator top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionSeparator()
    {
        return getObject(getGbsettingsSubscription(), "separator");
    }

    /**
     * <b>Color top level child settings</b><br/>
     */
    public static int getGbsettingsSubscriptionSeparatorColor()
    {
        return getColor(getGbsettingsSubscriptionSeparator(), "color", Color.TRANSPARENT);
    }

    /**
     * <b>shadowEnabled top level child settings</b><br/>
     */
    public static Boolean getGbsettingsSubscriptionShadowEnabled()
    {
        return getBool(getGbsettingsSubscription(), "shadowEnabled", false);
    }

    /**
     * <b>shape top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionShape()
    {
        return getString(getGbsettingsSubscription(), "shape", "");
    }

    /**
     * <b>textFont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSubscriptionTextFont()
    {
        return new GBSettingsFont(getObject(getGbsettingsSubscription(), "textFont"));
    }

    /**
     * <b>titleFont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSubscriptionTitleFont()
    {
        return new GBSettingsFont(getObject(getGbsettingsSubscription(), "titleFont"));
    }

    /**
     * <b>subscriptions top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptions()
    {
        return getObject(getGbsettingsSubscription(), "subscriptions");
    }

    /**
     * <b>Subscription of the given id in the subscriptions settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptions(final String gbsettingsSubscriptionsId)
    {
        // This overload returns the subscription stored under the given id inside the
        // subscriptions node.
        return getObject(getGbsettingsSubscriptions(), gbsettingsSubscriptionsId);
    }

    /**
     * <b>actionButton top level child settings</b><br/>
     */
    public static GBSettingsButton getGbsettingsSubscriptionsActionButton(final String gbsettingsSubscriptionsId)
    {
        return new GBSettingsButton(getObject(getGbsettingsSubscriptions(gbsettingsSubscriptionsId), "actionButton"));
    }

    /**
     * <b>background top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionsBackground(final String gbsettingsSubscriptionsId)
    {
        return getObject(getGbsettingsSubscriptions(gbsettingsSubscriptionsId), "background");
    }

    /**
     * <b>Color top level child settings</b><br/>
     */
    public static int getGbsettingsSubscriptionsBackgroundColor(final String gbsettingsSubscriptionsId)
    {
        return getColor(getGbsettingsSubscriptionsBackground(gbsettingsSubscriptionsId), "color", Color.TRANSPARENT);
    }

    /**
     * <b>Colorgradient top level child settings</b><br/>
     */
    public static GBSettingsGradient getGbsettingsSubscriptionsBackgroundColorGradient(final String gbsettingsSubscriptionsId)
    {
        return new GBSettingsGradient(getObject(getGbsettingsSubscriptionsBackground(gbsettingsSubscriptionsId), "colorGradient"));
    }

    /**
     * <b>subscriptionContent top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionsSubscriptionContent(final String gbsettingsSubscriptionsId)
    {
        return getObject(getGbsettingsSubscriptions(gbsettingsSubscriptionsId), "subscriptionContent");
    }

    /**
     * <b>actionButton top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionsSubscriptionContentActionButton(final String gbsettingsSubscriptionsId)
    {
        return getObject(getGbsettingsSubscriptionsSubscriptionContent(gbsettingsSubscriptionsId), "actionButton");
    }

    /**
     * <b>title top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionsSubscriptionContentActionButtonTitle(final String gbsettingsSubscriptionsId)
    {
        return getString(getGbsettingsSubscriptionsSubscriptionContentActionButton(gbsettingsSubscriptionsId), "title", "");
    }

    /**
     * <b>description top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionsSubscriptionContentDescription(final String gbsettingsSubscriptionsId)
    {
        return getString(getGbsettingsSubscriptionsSubscriptionContent(gbsettingsSubscriptionsId), "description", "");
    }

    /**
     * <b>title top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionsSubscriptionContentTitle(final String gbsettingsSubscriptionsId)
    {
        return getString(getGbsettingsSubscriptionsSubscriptionContent(gbsettingsSubscriptionsId), "title", "");
    }

    /**
     * <b>textFont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSubscriptionsTextFont(final String gbsettingsSubscriptionsId)
    {
        return new GBSettingsFont(getObject(getGbsettingsSubscriptions(gbsettingsSubscriptionsId), "textFont"));
    }

    /**
     * <b>titleFont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSubscriptionsTitleFont(final String gbsettingsSubscriptionsId)
    {
        return new GBSettingsFont(getObject(getGbsettingsSubscriptions(gbsettingsSubscriptionsId), "titleFont"));
    }

    /**
     * <b>tcFormEnabled top level child settings</b><br/>
     */
    public static Boolean getGbsettingsTcFormEnabled()
    {
        // Read from the consent node, not from the root settings.
        return getBool(getGbsettingsConsent(), "tcFormEnabled", false);
    }

    /**
     * <b>usergroupsDisabled top level child settings</b><br/>
     */
    public static boolean getGbsettingsUsergroupsdisabled()
    {
        return getBool(getGbsettings(), "usergroupsDisabled", false);
    }

    /**
     * <b>Videohtmltemplate top level child settings</b><br/>
     */
    public static String getGbsettingsVideohtmltemplate()
    {
        // The default is null, so callers must handle a missing template.
        return getString(getGbsettings(), "videoHtmlTemplate", null);
    }

    /**
     * <b>Videoinfoscontenttype top level child settings</b><br/>
     */
    public static String getGbsettingsVideoinfoscontenttype()
    {
        return getString(getGbsettings(), "videoInfosContentType", null);
    }

    /**
     * <b>Webviewbaseurl top level child settings</b><br/>
     */
    public static String getGbsettingsWebviewbaseurl()
    {
        // The default is null, so callers must handle a missing base url.
        return getString(getGbsettings(), "webViewBaseUrl", null);
    }

    /**
     * <b>EffectBackgroundImage top level child settings</b><br/>
     */
    private static JsonNode getGbsettingseffectBackgroundimage()
    {
        return getObject(getGbsettings(), "effectBackgroundImage");
    }

    /**
     * <b>Interstitialcounterdelay top level child settings</b><br/>
     */
    public static int getGbsettingsinterstitialCounterDelay()
    {
        // Falls back to 3 when the key is missing or not a whole number (see getInt).
        return getInt(getGbsettings(), "interstitialCounterDelay", 3);
    }

    /**
     * <b>useOriginalImageIfPossible top level child settings</b><br/>
     */
    public static boolean getGbsettingsuseOriginalImageIfPossible()
    {
        return getBool(getGbsettings(), "useOriginalImageIfPossible", false);
    }

	/** Get the LoginTemplate wanted in the setting param node */
	private static SettingsConstants.LoginTemplate getLoginTemplate(JsonNode params, String key)
	{
		String template = null;
		
		try {
			
			template = getString(params, key, null);
			
			// If template is null, contentEquals throws a NullPointerException that the catch
			// turns into LONG. So a null value and any unknown value both end as LONG.
			if(template.contentEquals("GBLoginTemplateShort")) return SettingsConstants.LoginTemplate.SHORT;
			else if(template.contentEquals("GBLoginTemplateSocial")) return SettingsConstants.LoginTemplate.SOCIAL;
			else return SettingsConstants.LoginTemplate.LONG;
		}
		catch (Exception e) {
			
			GBLog.v(TAG, "LoginTemplate impossible to get" + template);
			return SettingsConstants.LoginTemplate.LONG;
		}
	}
	
	
	/** Get the PunchesTemplate wanted in the setting param node */
	private static SettingsConstants.LoyaltyPunchesTemplate getLoyaltyPunchTemplate(JsonNode params, String key)
	{
		String template = null;
		
		try {
			
			template = getString(params, key, null);
			
			// If template is null, it throws into the catch. Null and any value other than "icon"
			// or "image" both give NUMBERS.
			if(template.contentEquals("icon")) return SettingsConstants.LoyaltyPunchesTemplate.ICON;
			else if(template.contentEquals("image")) return SettingsConstants.LoyaltyPunchesTemplate.IMAGE;
			else return SettingsConstants.LoyaltyPunchesTemplate.NUMBERS;
		}
		catch (Exception e) {
			
			GBLog.v(TAG, "LoyaltyPunchesTemplate impossible to get" + template);
			return SettingsConstants.LoyaltyPunchesTemplate.NUMBERS;
		}
	}
	
	
	/** Get the ProgressTemplate wanted in the setting param node */
	private static SettingsConstants.LoyaltyProgressTemplate getLoyaltyProgressTemplate(JsonNode params, String key)
	{
		String template = null;
		
		try {
			
			template = getString(params, key, null);
			
			// A null template throws into the catch, and any value other than "image" returns
			// ICON. ICON is therefore the result on every path but one.
			if(template.contentEquals("image")) return SettingsConstants.LoyaltyProgressTemplate.IMAGE;
			else return SettingsConstants.LoyaltyProgressTemplate.ICON;
		}
		catch (Exception e) {
			
			GBLog.v(TAG, "LoyaltyProgressTemplate impossible to get" + template);
			return SettingsConstants.LoyaltyProgressTemplate.ICON;
		}
	}
	
	
	/** Get the RewardsTemplate wanted in the setting param node */
	private static SettingsConstants.LoyaltyRewardsTemplate getLoyaltyRewardsTemplate(JsonNode params, String key)
	{
		String template = null;
		
		try {
			
			template = getString(params, key, null);
			
			// Only the exact value "GBRewardListTemplateTypeMinimal" selects MINIMAL. A null
			// template throws into the catch, and everything else gives LIST.
			if(template.contentEquals("GBRewardListTemplateTypeMinimal")) return SettingsConstants.LoyaltyRewardsTemplate.MINIMAL;
			else return SettingsConstants.LoyaltyRewardsTemplate.LIST;
		}
		catch (Exception e) {
			
			GBLog.v(TAG, "LoyaltyProgressTemplate impossible to get" + template);
			return SettingsConstants.LoyaltyRewardsTemplate.LIST;
		}
	}
	
	
	/** Get The effect wanted in the setting param node: 0 none, 1 gradient, 2 opacity */
	public static int getImageEffect(JsonNode params, String key)
	{
		String effect = null;

		try{
			
			effect = getString(params, key, null);

			// Null is checked first, so it maps to 0 without going through the catch. Matching is
			// exact and case-sensitive: "opacity" gives 2, "gradient" gives 1, and any other text
			// gives 0.
			if(effect == null) return 0;
			else if(effect.contentEquals("opacity")) return 2;
			else if(effect.contentEquals("gradient")) return 1;
			else return 0;

		} catch (Exception e) {
			GBLog.v(TAG, "effectImage impossible to get" + effect );
			return 0;
		}
		
	}
	
	
	/** Get a HorizontalAlign wanted in the setting param node */
	public static SettingsConstants.HorizontalAlign getHorizontalAlign(JsonNode params, String key, SettingsConstants.HorizontalAlign defaultAlign)
	{
		String defaultSep = null;

		try {

			defaultSep = getString(params, key, null);
			// Matching is by suffix and case-sensitive. Any value ending in "left", "center" or
			// "right" picks that alignment whatever its prefix, and null or any other value yields
			// defaultAlign. The three suffixes cannot overlap, so the order of the tests does not
			// change the result.
			if(defaultSep == null)
				return defaultAlign;
			else if(defaultSep.endsWith("left"))	return SettingsConstants.HorizontalAlign.LEFT;
			else if(defaultSep.endsWith("center")) return SettingsConstants.HorizontalAlign.CENTER;
			else if(defaultSep.endsWith("right")) return SettingsConstants.HorizontalAlign.RIGHT;
			else return defaultAlign;

		} catch (Exception e) {
			GBLog.v(TAG, "verticalAlign impossible to get" + defaultSep );
			return defaultAlign;
		}

	}

	/** Get an int wanted in the setting param node */
	
	public static int getInt(JsonNode params, String key, int defaultNb)
	{
		try {
			
			// Every failure falls back to defaultNb. A null params or a missing key throws on
			// get() or asText() and is caught, empty text returns early, and text that
			// Integer.parseInt rejects (such as "3.5" or "abc") throws NumberFormatException. Only
			// whole decimal text parses, so "45" gives 45.
			String val = params.get(key).asText();
			if (val.length() == 0)
				return defaultNb;
			else
				return Integer.parseInt(val);
			
		} catch (Exception e) {
			GBLog.v(TAG, "Integer '" + key + "' impossible to get, default is '" + defaultNb + "'");
			return defaultNb;
		}
	}
	
	
	/** Get the id of the first loyalty section in the sections settings */
	public static String getLoyaltyCardPunchSectionId()
	{
		String sectionId = null;
		
		JsonNode sectionsNode = Settings.getGbsettingsSections();
		
		// Without a sections node there is nothing to iterate. Null is returned, the same result
		// as finding no loyalty section.
		if (sectionsNode == null)
		{
			return null;
		}
		
		Iterator<String> nodeNamesIterator;
		
		// Cycle through the Sections node while the SectionId isn't valid.
		nodeNamesIterator = sectionsNode.fieldNames();
		// The loop stops at the first section whose type is LOYALTY. With several loyalty
		// sections, only the first in the node's field iteration order is returned. If none
		// matches, sectionId stays null.
		while(nodeNamesIterator.hasNext() && !Utils.isStringValid(sectionId)) {
			String nodeName = nodeNamesIterator.next();
			
			if (Settings.getGbsettingsSectionsType(nodeName) == SettingsConstants.ModuleType.LOYALTY) {
				sectionId = nodeName;
			}
		}
		return sectionId;
	}
	
	
	/** Get the minimal params wanted in the setting param node */
	private static SettingsConstants.MinimalArticlesParams getMinimalArticleParams(JsonNode params)
	{
		SettingsConstants.MinimalArticlesParams minimal = new SettingsConstants.MinimalArticlesParams();
		
		// If a getColor call throws, fields assigned before it keep their values and the rest stay
		// as the constructor left them, so the returned object may be only partly filled. The
		// defaults are a black background with white title and subtitle.
		try {
			
			minimal.mBackgroundColor = getColor(params, "backgroundColor", Color.BLACK);
			minimal.mSubtitleColor = getColor(params, "subtitleColor", Color.WHITE);
			minimal.mTitleColor = getColor(params, "titleColor", Color.WHITE);
		}
		catch (Exception e) {
			
			GBLog.w(TAG, "Minimal params imppossible to get ");
			return minimal;
		}
		
		return minimal;
	}
	
	
	/** Get the url set for the app root file in the setting param node */
	public static String getMobileUrl()
	{
		// The default is null when mobileUrl is absent.
		return getString(Settings.getSettings(), "mobileUrl", null);
	}

	/** Gets the iphone6plus image url from json when 3x images are used, else the plain image url */
	public static String getImage3x(JsonNode params)
	{
		String image = getImageurl(params);

		// When 3x images are off, the plain imageUrl is returned without looking at
		// otherImagesUrl.
		if(!useImages3x)
			return image;

		try {

			// The plain url is passed as the default. A missing iphone6plus entry, or any
			// exception here, still yields the plain url, which may itself be null.
			JsonNode otherImages = getOtherimagesurl(params);
			return getString(otherImages, "iphone6plus", image);

		} catch (Exception e) {
			return image;
		}
	}
	
	/** Get the set of image urls from the JSON, preferring the iphone6plus ones */
	public static Set getImages3xUrlFromJson (JsonNode params) {
		// This walks the whole tree recursively. Arrays recurse into each element, objects recurse
		// into every non-value field, and each "imageUrl" key adds at most one url. Unlike
		// getImage3x, it does not check useImages3x and always prefers the iphone6plus url.
		// Duplicate urls collapse in the set. On an exception, the error is logged and the urls
		// gathered so far are returned.
		String imageUrl = "imageUrl";
		Set<String> imageSet = new HashSet<>();
		try {

			// If array analyze each child separately
			if (params.isArray()) {
				for (final JsonNode arrayNode : params) {
					imageSet.addAll(getImages3xUrlFromJson(arrayNode));
				}
				// If object, analyze each of the fieldnames
			} else if (params.isObject()) {
				Iterator<String> iterator = params.fieldNames();

				while (iterator.hasNext()) {
					String fieldName = iterator.next();
					JsonNode value = params.get(fieldName);
					// When the key is an image url, add the iphone6plus url if any, else the url itself
					if (fieldName.contentEquals(imageUrl)) {
						// textValue() is null for non-text nodes, so a numeric or object imageUrl
						// is skipped rather than added or searched.
						String url = value.textValue();
						if (url != null && !url.isEmpty()) {
							// path() yields a missing node instead of null. An absent
							// otherImagesUrl or iphone6plus therefore gives a null textValue here
							// rather than an exception, and the plain url is kept.
							String url3x = params.path("otherImagesUrl").path("iphone6plus").textValue();
							if (url3x == null || url3x.isEmpty()) {
								url3x = url;
							}
							imageSet.add(url3x);
						}
						// If not value node, parse further
					} else if (!value.isValueNode()) {
						// Nested objects and arrays are searched too; other scalar fields are
						// ignored.
						imageSet.addAll(getImages3xUrlFromJson(value));
					}
				}
			}
		} catch (Exception e) {
			GBLog.e(TAG, "Problem retrieving items for JSON", e);
		}
		return imageSet;
	}

	
	/** Get the Url image set in the setting param node */
	private static String getImageurl(JsonNode params)
	{
		return getString(params, "imageUrl", null);
	}
	
	
	/** Get the Main Language wanted in the setting param node */
	public static String getLang()
	{
		// This logs both the configured and the device language on every call. The "lg" value is
		// read again on the next line.
		GBLog.important(TAG, "Locale " + getString(Settings.getSettings(), "lg", null) + "Default " + Locale.getDefault().getLanguage());
		// When no "lg" value is set, this falls back to the device's language code, for example
		// "fr".
		return getString(Settings.getSettings(), "lg", java.util.Locale.getDefault().getLanguage());
	}
	
	

	/* Settings.16 */

	
	//
	//////////
	//////////	
	////////// Service
	//////////
	//
	// Return GBService, null if not found.
	private static SettingsConstants.Service getService(JsonNode node, String defaultKey) {
        String val = null;
		try {
			val = getString(node, defaultKey, null);

			if ("soundcloud".equals(val)) return SettingsConstants.Service.SOUNDCLOUD;
			if ("flickr".equals(val)) return SettingsConstants.Service.FLICKR;
			if ("facebook".equals(val)) return SettingsConstants.Service.FACEBOOK;
			if ("facebookevents".equals(val)) return SettingsConstants.Service.FACEBOOK_EVENTS;
			// Two keys map to PODCAST. Any unlisted value, or a missing key, returns null.
			if ("podcast".equals(val) || "wmpodcast".equals(val)) return SettingsConstants.Service.PODCAST;
			if ("twitter".equals(val)) return SettingsConstants.Service.TWITTER;
			if ("wmarticle".equals(val)) return SettingsConstants.Service.WMARTICLE;
			if ("youtube".equals(val)) return SettingsConstants.Service.YOUTUBE;
			if ("livevideo".equals(val)) return SettingsConstants.Service.LIVEVIDEO;
			if ("liveradio".equals(val)) return SettingsConstants.Service.LIVERADIO;
			if ("liveplus".equals(val)) return SettingsConstants.Service.LIVEPLUS;
			if ("tos".equals(val)) return SettingsConstants.Service.TOS_TOS;
			if ("privacy".equals(val)) return SettingsConstants.Service.TOS_PRIVACY;
			if ("refund".equals(val)) return SettingsConstants.Service.TOS_REFUND;
            if ("classictos".equals(val)) return SettingsConstants.Service.CLASSIC_TOS;
            if ("classicprivacy".equals(val)) return SettingsConstants.Service.CLASSIC_PRIVACY;

			
		} catch (Exception e) {
			GBLog.v(TAG, "Service impossible to get " + val);
		}
		return null;
	}
	
	//
	//////////
	//////////
	////////// Module
	//////////
	//
	public static ModuleType getModuleType(JsonNode node, String defaultKey) {
	    String str  = null;
		try {
			str = getString(node, defaultKey, null);
			if ("GBModuleTypeAbout".equals(str)) return SettingsConstants.ModuleType.ABOUT;
			if ("GBModuleTypeArticle".equals(str)) return SettingsConstants.ModuleType.ARTICLE;
			if ("GBModuleTypeBookmark".equals(str)) return SettingsConstants.ModuleType.BOOKMARK;
			if ("GBModuleTypeClickto".equals(str)) return SettingsConstants.ModuleType.CLICKTO;
			if ("GBModuleTypeCustom".equals(str)) return SettingsConstants.ModuleType.CUSTOM;
			if ("GBModuleTypeHome".equals(str)) return SettingsConstants.ModuleType.HOME;
			if ("GBModuleTypePlugin".equals(str)) return SettingsConstants.ModuleType.PLUGIN;
			if ("GBModuleTypeMap".equals(str)) return SettingsConstants.ModuleType.MAP;
			if ("GBModuleTypeMaps".equals(str)) return ModuleType.MAPS_DISTANT;
			if ("GBModuleTypeContact".equals(str)) return SettingsConstants.ModuleType.CONTACT;
			if ("GBModuleTypePhoto".equals(str)) return SettingsConstants.ModuleType.PHOTO;
            if ("GBModuleTypeProfile".equals(str)) return SettingsConstants.ModuleType.PROFILE;
            if ("GBModuleTypeCommerceprofile".equals(str)) return SettingsConstants.ModuleType.PROFILE_COMMERCE;
            if ("GBModuleTypeProfileadvanced".equals(str)) return ModuleType.PROFILE_ADVANCED;
            if ("GBModuleTypeSettings".equals(str)) return SettingsConstants.ModuleType.SETTINGS;
			if ("GBModuleTypeShop".equals(str)) return SettingsConstants.ModuleType.SHOP;
			if ("GBModuleTypeSound".equals(str)) return SettingsConstants.ModuleType.SOUND;
			if ("GBModuleTypeSubmit".equals(str)) return SettingsConstants.ModuleType.SUBMIT;
			if ("GBModuleTypeTwitter".equals(str)) return SettingsConstants.ModuleType.TWITTER;
			if ("GBModuleTypeVideo".equals(str)) return SettingsConstants.ModuleType.VIDEO;
			if ("GBModuleTypeAgenda".equals(str)) return ModuleType.EVENT;
            if ("GBModuleTypeLive".equals(str)) return ModuleType.LIVE;

			if ("GBModuleTypeNode".equals(str)) return ModuleType.NODE;
            if ("GBModuleTypeForm".equals(str)) return ModuleType.FORM;
            if ("GBModuleTypeQrcode".equals(str)) return ModuleType.QRCODE;
            if ("GBModuleTypeUserslist".equals(str)) return SettingsConstants.ModuleType.USERLIST;
            if ("GBModuleTypeChat".equals(str)) return SettingsConstants.ModuleType.CHAT;

            if ("GBModuleTypeCouponing".equals(str)) return ModuleType.COUPONING;
            if ("GBModuleTypeLoyalty".equals(str)) return ModuleType.LOYALTY;
            if ("GBModuleTypeSearch".equals(str)) return ModuleType.SEARCH;
            if ("GBModuleTypeTos".equals(str)) return ModuleType.TOS;

            // Commerce
            if ("GBModuleTypeCommerce".equals(str)) return ModuleType.COMMERCE;
            if ("GBModuleTypeCommercetos".equals(str)) return ModuleType.COMMERCE_TOS;
            if ("GBModuleTypeCommercesearch".equals(str)) return ModuleType.COMMERCE_SEARCH;
            if ("GBModuleTypeCommercebag".equals(str)) return ModuleType.COMMERCE_BAG;
            if ("GBModuleTypeCommercecollectionslist".equals(str)) return ModuleType.COMMERCE_COLLECTIONS;
		} catch (Exception e){
			GBLog.v(TAG, "Module type impossible to get " + str);
		}
		// Unknown or missing values give UNKNOWN, never null. "GBModuleTypeMap" and
		// "GBModuleTypeMaps" are distinct keys with distinct types.
		return SettingsConstants.ModuleType.UNKNOWN;
	}
	public static String getSectionIdForModule(ModuleType mt) {
		JsonNode root = getGbsettingsSections();
        if (root == null) return null;

        String sectionId =  null;
        Iterator<String> it = root.fieldNames();
        // Keys are visited in the field order of the sections node, and the loop stops at the
        // first match. When several sections share a module type, the earliest one wins, and null
        // means none matched.
        while (it.hasNext() && !Utils.isStringValid(sectionId)) {
            String key = it.next();
            if (getGbsettingsSectionsType(key) == mt) {
                sectionId = key;
            }
        }

        return sectionId;
	}
    public static GBItem.GBItemType getSectionCorrespondingItemType (ModuleType type){
        // Only these six module types have an item type. Every other type returns null, and
        // callers take that to mean "do not filter".
        GBItem.GBItemType  itemType = null;
        switch (type) {
            case PHOTO: itemType = GBItem.GBItemType.PHOTO; break;
            case VIDEO: itemType = GBItem.GBItemType.VIDEO; break;
            case MAP: itemType = GBItem.GBItemType.MAPS; break;
            case EVENT: itemType = GBItem.GBItemType.EVENT; break;
            case SOUND: itemType = GBItem.GBItemType.SOUND; break;
            case ARTICLE: itemType = GBItem.GBItemType.ARTICLE; break;
            default: itemType = null; break;
        }
        return itemType;
    }
    /**
     * This always returns a new list, so the caller's list is never modified. Each item is cast to
     * GBItem only when the section has a matching item type.
     */
    public static List getSanitizedContentItemsFiltered(String sectionId, List originalItems) {
        // A section can hold items of mixed types:
        // only the items matching the section's module type are kept
        List filteredItems = new ArrayList();

        if (Settings.isContentSection(sectionId)){
            ModuleType moduleType = Settings.getGbsettingsSectionsType(sectionId);
            GBItem.GBItemType itemtype=getSectionCorrespondingItemType(moduleType);
            if (itemtype != null) {
                for (Object item : originalItems) {
                    if (((GBItem)item).getItemType() == itemtype){
                        filteredItems.add(item);
                    }
                }
            } else {
                // A module type with no matching item type, MAPS_DISTANT for example, keeps every
                // item.
                filteredItems.addAll(originalItems);
            }

        } else {
            // input data is returned unfiltered
            filteredItems.addAll(originalItems);
        }
        return filteredItems;
    }
    //
    //////////
    //////////
    ////////// Schedule
    //////////
    //
    private static SettingsConstants.ScheduleFrequency getScheduleFrequency(JsonNode node, String defaultKey) {
        String val = null;
        try {
            // getString catches its own errors, so a missing key or an unknown value gives SINGLE,
            // not null.
            val = getString(node, defaultKey, null);
            if ("daily".equals(val)) return SettingsConstants.ScheduleFrequency.DAILY;
            if ("weekly".equals(val)) return SettingsConstants.ScheduleFrequency.WEEKLY;
            if ("monthly".equals(val)) return SettingsConstants.ScheduleFrequency.MONTHLY;
            return SettingsConstants.ScheduleFrequency.SINGLE;
        } catch (Exception e) {
            GBLog.v(TAG, "Frequency impossible to get " + val);
        }
        return null;
    }


    //
    //////////
    //////////	
    ////////// Helpers
    //////////
    //
	private static JsonNode getSettings() {
		// The settings are loaded once and kept in memory until inMemorySettings is reset to null.
		// The cache is cleaned before that first load, and useImages3x is read at the same moment,
		// so both stay in step with the loaded settings.
		if (inMemorySettings == null){
			// when obtaining the in memory settings, first, make sure to clean the cache
			CacheSettingsManager.getInstance().cleanCache();
			inMemorySettings = DataManager.instance().getSettings();
            useImages3x = UiUtils.useImages3x();
		}
		return inMemorySettings;
	}

    public static String getSectionIdForService(Service searchedService) {
        JsonNode root = getGbsettingsSections();
        if (root == null) return null;

        String sectionId =  null;
        Iterator<String> it = root.fieldNames();
        // This stops at the first section whose service equals searchedService. Passing null
        // matches the first section whose service is not recognised.
        while (it.hasNext() && !Utils.isStringValid(sectionId)) {
            String key = it.next();
            if (getGbsettingsSectionsService(key) == searchedService) {
                sectionId = key;
            }
        }
        return sectionId;
    }

    public static String getProfileSectionId() {
        JsonNode root = getGbsettingsSections();
        if (root == null) return null;

        String sectionId =  null;
        Iterator<String> it = root.fieldNames();
        while (it.hasNext() && !Utils.isStringValid(sectionId)) {
            String key = it.next();
            ModuleType moduleType = getGbsettingsSectionsType(key);
            // The login type decides which profile module counts. A CLASSIC login only accepts
            // PROFILE, COMMERCE only PROFILE_COMMERCE, and CLASSICV3 only PROFILE_ADVANCED. Any
            // other module type is skipped.
            UserApiType userLoginType = getGbsettingsLoginType();
            switch (moduleType) {
                case PROFILE:{
                    if (userLoginType == UserApiType.CLASSIC) {sectionId = key;}
                }break;
                case PROFILE_COMMERCE:{
                    if (userLoginType == UserApiType.COMMERCE) {sectionId = key;}
                }break;
                case PROFILE_ADVANCED:{
                    if (userLoginType == UserApiType.CLASSICV3) {sectionId = key;}
                }break;
            }
        }

        return sectionId;
    }
	
	public static RestrictedContentShape getRestrictedContentShape(String restrictedContentShape) {
		try {
			// A null string throws inside the switch and is caught. Null and unknown shapes both
			// fall back to SHARP.
			switch (restrictedContentShape){
				case "sharp":
					return RestrictedContentShape.SHARP;
				case "rounded":
					return RestrictedContentShape.ROUNDED;
				case "round":
					return RestrictedContentShape.ROUND;
				case "custom":
					return SettingsConstants.RestrictedContentShape.CUSTOM;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Restricted content shape impossible to get " + restrictedContentShape);
		}
		return RestrictedContentShape.SHARP;
	}
	
	public static PremiumStickerShape getPremiumStickerShape(String premiumStickerShape) {
		try {
			// There is no "custom" case here, so "custom" gives SHARP like any unknown or null
			// value.
			switch (premiumStickerShape){
				case "sharp":
					return SettingsConstants.PremiumStickerShape.SHARP;
				case "rounded":
					return SettingsConstants.PremiumStickerShape.ROUNDED;
				case "round":
					return PremiumStickerShape.ROUND;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Premium sticker shape impossible to get " + premiumStickerShape);
		}
		return SettingsConstants.PremiumStickerShape.SHARP;
	}

	// Any value other than "hidden" or "private" is public
	private static SettingsConstants.ProfileFieldState getProfileFieldState(JsonNode node, String defaultKey) {
		String str = null;
		try {
			// A missing key leaves str null and the call below throws. The catch then returns
			// PUBLIC, so an absent field is public.
			str = getString(node, defaultKey, null);
			if (str.contentEquals("hidden")) return SettingsConstants.ProfileFieldState.HIDDEN;
			if (str.contentEquals("private")) return SettingsConstants.ProfileFieldState.PRIVATE;
			return SettingsConstants.ProfileFieldState.PUBLIC;
		} catch (Exception e) {
			GBLog.v(TAG, "FormsFieldType impossible to get" + str);
		}
		return SettingsConstants.ProfileFieldState.PUBLIC;
	}

	private static SettingsConstants.ProfileFieldType getProfileFieldType(JsonNode node, String defaultKey) {
		String str = null;
		try {
			// A missing key throws at the first comparison and ends in UNKNOWN, the same result as
			// an unrecognised name.
			str = getString(node, defaultKey, null);
			if (str.contentEquals("GBUserFieldText")) return SettingsConstants.ProfileFieldType.TEXT;
			if (str.contentEquals("GBUserFieldNumber")) return SettingsConstants.ProfileFieldType.NUMBER;
			if (str.contentEquals("GBUserFieldDropdown")) return SettingsConstants.ProfileFieldType.DROPDOWN;
			if (str.contentEquals("GBUserFieldLocation")) return SettingsConstants.ProfileFieldType.LOCATION;
			if (str.contentEquals("GBUserFieldPhone")) return SettingsConstants.ProfileFieldType.PHONE;
			if (str.contentEquals("GBUserFieldDescription")) return SettingsConstants.ProfileFieldType.DESCRIPTION;
			if (str.contentEquals("GBUserFieldParagraph")) return SettingsConstants.ProfileFieldType.PARAGRAPH;
			if (str.contentEquals("GBUserFieldMail")) return SettingsConstants.ProfileFieldType.MAIL;
			if (str.contentEquals("GBUserFieldName")) return SettingsConstants.ProfileFieldType.NAME;
			if (str.contentEquals("GBUserFieldDate")) return SettingsConstants.ProfileFieldType.DATE;
			if (str.contentEquals("GBUserFieldLink")) return SettingsConstants.ProfileFieldType.EXTERNAL_LINK;
			return SettingsConstants.ProfileFieldType.UNKNOWN;
		} catch (Exception e) {
			GBLog.v(TAG, "FormsFieldType impossible to get" + str);
		}
		return SettingsConstants.ProfileFieldType.UNKNOWN;
	}

	//
    //////////
    //////////
    ////////// Tools
    //////////
    //
    public static String getString(JsonNode node, String defaultKey, String defaultValue) {
    	try {
    		// A missing key, or a null node, throws here, and the catch turns that into
    		// defaultValue. An empty text is treated the same way, so callers never get "" back
    		// from this method.
    		String str = (String)node.get(defaultKey).asText();
			if(str.length() == 0) return defaultValue;
    		return str;
    	} catch (Exception e) {
    		GBLog.v(TAG, "String '" + defaultKey +  "' impossible to get, default is '" + defaultValue + "'");
    	}
    	return defaultValue; 
    }

    public static String getString2(JsonNode node, String defaultKey1,String defaultKey2, String defaultValue) {
        try {
            String str = getString(node, defaultKey1 ,null);
            // The second key is read only when the first is missing or empty. defaultValue applies
            // only when both are.
            if(str == null)str = getString(node, defaultKey2 ,defaultValue);
            return str;
        } catch (Exception e) {
            GBLog.v(TAG, "String '" + defaultKey1 +  "' or + '" + defaultKey2 + "' impossible to get, default is '" + defaultValue + "'");
        }
        return defaultValue;
    }

    public static String getStringOrSpace(JsonNode node, String defaultKey, String defaultValue) {
        String str = null;
        try {
            // Unlike getString, an empty text is returned as it is. Only a missing key or a null
            // node falls back to defaultValue.
            str = node.get(defaultKey).asText();
            if (str == null) return defaultValue;
            return str;
        } catch (Exception e) {
            GBLog.v(TAG, "String '" + defaultKey +  "' impossible to get, default is '" + defaultValue + "'");
        }
        return defaultValue;
    }
    
	private static JsonNode getOtherimagesurl(JsonNode node) {
    	return getObject(node ,"otherImagesUrl");
    }
	
	public static GBSettingsImage getSettingsImage(JsonNode node, String defaultKey) {
		GBSettingsImage val = null;
        JsonNode jsonNode = null;
        // Returns null when the node or its defaultKey object is missing, and callers must check
        // for it.
        if (node != null){
            jsonNode = getObject(node ,defaultKey);
            if (jsonNode != null)
                val = new GBSettingsImage(jsonNode);
        }

        return val;
	}
    // Collects the non-empty values of every field named fieldsName, at any depth
    public static Set getStringValuesFromJson(final JsonNode jsonNode, String fieldsName) {
        Set resultFields = new HashSet<String>();

        JsonParser jp = jsonNode.traverse();
        try {
            // This walks every value at any depth, including inside arrays. The set drops
            // duplicate values. If parsing fails, the values collected so far are still returned.
            while (jp.nextValue() != null) {
                String fieldnamecurrent = jp.getCurrentName();
                String fieldvalue = jp.getText();
                if (fieldsName.equals(fieldnamecurrent)) {
                    if (fieldvalue != null && fieldvalue.length() > 0) {
                        resultFields.add(fieldvalue);
                    }
                }
            }
        } catch (Exception e) {
            GBLog.e(TAG, "Problem retrieving items for JSON", e);
        }

        return resultFields;

    }

    public static SeparatorType getSeparatorType(JsonNode node, String defaultKey, SeparatorType defaultValue) {
        String str = null;
        try {
            str = getString(node, defaultKey, null);
            // The JSON names differ from the enum names: "solid" is PLAIN and "dotted" is POINT.
            // Any other value, or a missing one, returns defaultValue.
            if ("solid".equals(str))
                return SeparatorType.PLAIN;
            if ("dashed".equals(str))
                return SeparatorType.DASHED;
            if ("dotted".equals(str))
                return SeparatorType.POINT;

        } catch (Exception e) {
            GBLog.v(TAG, "Separator type impossible to get " + str);
        }
        return defaultValue;
    }
    public static String[] getStringArray(JsonNode node, String defaultKey) {
    	try {
    		final JsonNode jsonStringArray = node.get(defaultKey);
            // Each element is converted with asText. A missing key gives an empty array, not null.
            String[] result = new String[jsonStringArray.size()];
            for (int i=0; i < jsonStringArray.size(); i++) {
                result[i] = jsonStringArray.get(i).asText();
            }
            return result;
    	} catch (Exception e) {
    		GBLog.v(TAG, "String array '" + defaultKey +  "' impossible to get");
    	}
    	return new String[0];
    }

	// The mode is read as an int (0: none, 2: all, other: first) or else as a string
	private static StartExpandableMode getStartExpandableMode(JsonNode node, String defaultKey) {
		int expandableMode = -1;
        try {
        	// -1 marks "no int value", so a stored -1 is read through the string path below, the
        	// same as a string value or a missing key.
        	expandableMode = getInt(node, defaultKey, -1);
        	if (expandableMode != -1){
        		switch (expandableMode){
	        		case 0:
	        			return SettingsConstants.StartExpandableMode.NONE_OPENED;
					case 2:
	        			return StartExpandableMode.ALL_OPENED;
					default:
	        			return StartExpandableMode.FIRST_OPENED;
        		}
        	} else {
        		// A missing or empty value gives "first", so this path ends in FIRST_OPENED unless
        		// the text is exactly "all" or "none".
        		String expandableModeS = getString(node, defaultKey, "first");
        		if(expandableModeS.contentEquals("all"))
        			return StartExpandableMode.ALL_OPENED;
        		if(expandableModeS.contentEquals("none"))
        			return SettingsConstants.StartExpandableMode.NONE_OPENED;
        		return SettingsConstants.StartExpandableMode.FIRST_OPENED;
        	}
        } catch (Exception e) {
			GBLog.v(TAG, "startExpandableMode impossible to get");
		}
		return SettingsConstants.StartExpandableMode.FIRST_OPENED;
	}

	// 1: logo only, 2: categories only, any other value: logo and categories
	private static NavbarTitleType getNavbarTitleType(JsonNode node, String defaultKey, NavbarTitleType defaultTNT) {
		int expandableMode = 0;
        try {
        	// An unreadable value that comes back as the 0 default maps to LOGO_CATEGORIES.
        	// defaultTNT is returned only when an exception is caught.
        	expandableMode = getInt(node, defaultKey, 0);
        	switch(expandableMode){
        		case 1:
        			return NavbarTitleType.LOGO_ONLY;
        		case 2:
        			return NavbarTitleType.CATEGORIES_ONLY;
        		default:
        			return NavbarTitleType.LOGO_CATEGORIES;
        	}
        } catch (Exception e) {
			GBLog.v(TAG, "expandableMode impossible to get" + expandableMode);
		}
		return defaultTNT;
	}
    //
    //////////
    //////////
    ////////// Json Helpers
    //////////
    //
    public static JsonNode getObject(JsonNode node, String defaultKey) {
    	try {
    		// Returns null when the node is null or the key is missing.
    		return (JsonNode)node.get(defaultKey);
    	} catch (Exception e) {
    		GBLog.v(TAG, "JsonNode '" + defaultKey + "' impossible to get"); 
    	}
    	return null;
    }
    public static JsonNode getObject(JsonNode node, int defaultKey) {
    	try {
    		// This overload reads an array element by index. A null node gives null.
    		return (JsonNode)node.get(defaultKey);
    	} catch (Exception e) {
    		GBLog.v(TAG, "JsonNode impossible to get at index " + defaultKey); 
    	}
    	return null;
    }

/*
 * Static helpers that turn raw setting strings from the app configuration into SettingsConstants
 * enum values. None of them throw to the caller: an unknown value or a failed lookup always ends
 * in a fixed default.
 */


    /**
     * Maps a subscription shape name to its enum. Only the exact lowercase strings "round" and
     * "rounded" are recognised; anything else, including different casing or surrounding spaces,
     * gives SHARP.
     */
    public static SettingsConstants.SubscriptionShape getSubscriptionShape(String value) {
        try {
            // A switch on a String calls hashCode on the value, so a null argument throws
            // NullPointerException here instead of falling to default.
            switch (value) {
                case "round":
                    return SettingsConstants.SubscriptionShape.ROUND;
                case "rounded":
                    return SettingsConstants.SubscriptionShape.ROUNDED;
                // Any unrecognised non-null name lands here, so SHARP is the default for both
                // unknown input and null.
                default:
                    return SettingsConstants.SubscriptionShape.SHARP;
            }
        } catch (Exception e) {
            // Logged only at verbose level, so a bad value fails silently in normal logs; the null
            // case shows up as "null" in the message.
            GBLog.v(TAG, "Subscription Style impossible to get " + value);
        }
        // Reached only after the catch, since every switch branch returns; it keeps null input on
        // the same SHARP default as unknown names.
        return SettingsConstants.SubscriptionShape.SHARP;
    }

    /**
     * Reads the tab style under the given key and maps it to a TabTemplate. MATERIAL is the result
     * for both unrecognised styles and any failure while reading.
     */
    private static SettingsConstants.TabTemplate getTabTemplate(JsonNode rootNode, String key) {
        String appstyle = null;
        try {
            // The default passed is null, so a missing value is not replaced by a fallback string
            // here. The null check is left to the exception handler below.
            appstyle = getString(rootNode, key, null);
            // contentEquals is called on the value itself, so a null result throws and is handled
            // by the catch below. Matching is exact and case-sensitive, so "Capsule" gives
            // MATERIAL.
            if (appstyle.contentEquals("capsule")) {
                return SettingsConstants.TabTemplate.CAPSULE;
            } else if (appstyle.contentEquals("block")) {
                return SettingsConstants.TabTemplate.BLOCK;
            }
            // Any non-null style other than "capsule" or "block" falls back to MATERIAL without
            // logging.
            return SettingsConstants.TabTemplate.MATERIAL;
        } catch (Exception e) {
            // No space separates the message from the value, and a null value prints as "null".
            GBLog.v(TAG, "TabTemplate impossible to get" + appstyle);
        }
        // Reached only through the catch, because both the matched and unmatched paths above
        // already return.
        return SettingsConstants.TabTemplate.MATERIAL;
    }

    /**
     * Maps a template identifier read under the given key to a TemplateType. Each branch compares
     * the whole string exactly and with case, and the first branch that matches returns. A value
     * that matches nothing gives UNKNOWN rather than an exception.
     */
    public static SettingsConstants.TemplateType getTemplateType(JsonNode rootNode, String key) {
        String template = null;
        try {
            // As in getTabTemplate, no fallback string is supplied, so template may be null after
            // this call.
            template = getString(rootNode, key, null);
            // Each comparison puts the literal first, so a null template never throws. It simply
            // fails every test and reaches the UNKNOWN return at the end.
            if ("GBArticleDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_DETAIL_CLASSIC;
            } else if ("GBArticleDetailTemplateTypeToolBarUp".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP;
            } else if ("GBArticleDetailTemplateTypeToolBarSwipe".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SWIPE;
            } else if ("GBArticleDetailTemplateTypeToolBarSlide".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_ANDROID;
            } else if ("GBArticleDetailTemplateTypeToolBarSlideGrenadine".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SLIDE_GRENADINE;
            } else if ("GBArticleListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_CLASSIC;
            } else if ("GBArticleListTemplateTypeClassicUne".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_CLASSIC_UNE;
            } else if ("GBArticleListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_GRID_CLASSIC;
            } else if ("GBArticleListTemplateTypeVisuels".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_VISUELS;
            } else if ("GBArticleListTemplateTypeSlideShow".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_SLIDESHOW;
            } else if ("GBArticleListTemplateTypeUneGrid".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_UNEGRID;
            } else if ("GBArticleListTemplateTypeCheckerboard".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_CHECKERBOARD;
            } else if ("GBArticleListTemplateTypeMinimalColor".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_MINIMAL_COLOR;
            } else if ("GBArticleListTemplateTypeMinimalPhotos".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_MINIMAL_PHOTOS;
            } else if ("GBArticleListTemplateTypeImmersive".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_IMMERSIVE;
            } else if ("GBArticleListTemplateTypeEnriched".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_ENRICHED;
            } else if ("GBPhotoListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.PHOTO_LIST_CLASSIC;
            } else if ("GBPhotoListTemplateTypeInstagram".equals(template)) {
                return SettingsConstants.TemplateType.PHOTO_LIST_INSTAGRAM;
            } else if ("GBPhotoListTemplateTypePinterest".equals(template)) {
                return SettingsConstants.TemplateType.PHOTO_LIST_PINTEREST;
            } else if ("GBPhotoListTemplateTypeSquare".equals(template)) {
                return SettingsConstants.TemplateType.PHOTO_LIST_SQUARE;
            } else if ("GBPhotoListTemplateTypeEdgetoedge".equals(template)) {
                return SettingsConstants.TemplateType.PHOTO_LIST_EDGETOEDGE;
            } else if ("GBVideoDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_DETAIL_CLASSIC;
            } else if ("GBVideoDetailTemplateTypeToolbarSwipe".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_DETAIL_TOOLBAR_SWIPE;
            } else if ("GBVideoDetailTemplateTypeToolBarSlide".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_DETAIL_TOOLBAR_ANDROID;
            } else if ("GBVideoDetailTemplateTypeToolBarUp".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_DETAIL_TOOLBARUP;
            } else if ("GBVideoListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_CLASSIC;
            } else if ("GBVideoListTemplateTypeClassicUne".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_CLASSIC_UNE;
            } else if ("GBVideoListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_GRID_CLASSIC;
            } else if ("GBVideoListTemplateTypeVisuels".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_VISUELS;
            } else if ("GBVideoListTemplateTypeSlideShow".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_SLIDESHOW;
            } else if ("GBVideoListTemplateTypeUneGrid".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_UNEGRID;
            } else if ("GBVideoListTemplateTypeMinimalColor".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_MINIMAL_COLOR;
            } else if ("GBVideoListTemplateTypeMinimalPhotos".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_MINIMAL_PHOTOS;
            } else if ("GBTwitterListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.TWITTER_LIST_CLASSIC;
            } else if ("GBTwitterListTemplateTypeProfile".equals(template)) {
                return SettingsConstants.TemplateType.TWITTER_LIST_PROFILE;
            } else if ("GBTwitterDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.TWITTER_DETAIL_CLASSIC;
            } else if ("GBTwitterListTemplateTypeBanner".equals(template)) {
                return SettingsConstants.TemplateType.TWITTER_LIST_BANNER;
            } else if ("GBFacebookListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.FACEBOOK_LIST_COVER;
            } else if ("GBMapListTemplateTypeClassic".equals(template) || "GBMapsListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.MAP_LIST_CLASSIC;
            } else if ("GBMapListTemplateTypeGrid".equals(template) || "GBMapsListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.MAP_LIST_GRID;
            } else if ("GBMapsListTemplateTypeVisual".equals(template)) {
                return SettingsConstants.TemplateType.MAP_LIST_VISUAL;
            } else if ("GBMapsListTemplateTypeSplitView".equals(template) || "GBMapListTemplateTypeSplitView".equals(template)) {
                return SettingsConstants.TemplateType.MAP_LIST_SPLIT;
            } else if ("GBMapsDetailTemplateTypeClassic".equals(template) || "GBMapsDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.MAP_DETAIL_CLASSIC;
            } else if ("GBContactListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.CONTACT_LIST_CLASSIC;
            } else if ("GBContactListTemplateTypeButton".equals(template)) {
                return SettingsConstants.TemplateType.CONTACT_LIST_BUTTON;
            } else if ("GBSubmitListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SUBMIT_LIST_CLASSIC;
            } else if ("GBSubmitDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SUBMIT_DETAIL_CLASSIC;
            } else if ("GBSettingsListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SETTINGS_LIST_CLASSIC;
            } else if ("GBSettingsDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SETTINGS_DETAIL_CLASSIC;
            } else if ("GBSoundListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_LIST_CLASSIC;
            } else if ("GBSoundListTemplateTypeGrenadinePodcast".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_LIST_GRENADINE;
            } else if ("GBSoundDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_CLASSIC;
            } else if ("GBArticleDetailTemplateTypeToolBarUp".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_TOOLBARUP;
            } else if ("GBArticleDetailTemplateTypeToolBarUpBanner".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_TOOLBARUP_BANNER;
            } else if ("GBArticleDetailTemplateTypeToolBarSlide".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_TOOLBAR_SLIDE;
            } else if ("GBSoundDetailTemplateTypeToolBarSlideGrenadine".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_TOOLBAR_SLIDE_GRENADINE;
            } else if ("GBArticleDetailTemplateTypeToolBarSwipe".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_TOOLBAR_SWIPE;
            } else if ("GBBookmarkListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.BOOKMARK_LIST_CLASSIC;
            } else if ("GBLiveListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.LIVE_LIST_CLASSIC;
            } else if ("GBLiveListTemplateTypePlus".equals(template)) {
                return SettingsConstants.TemplateType.LIVE_LIST_PLUS;
            } else if ("GBAgendaListTemplateTypeExpandable".equals(template)) {
                return SettingsConstants.TemplateType.AGENDA_LIST_EXPANDABLE;
            } else if ("GBAgendaListTemplateTypeMap".equals(template)) {
                return SettingsConstants.TemplateType.AGENDA_LIST_MAP_EXPANDABLE;
            } else if ("GBAgendaDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.AGENDA_DETAIL_CLASSIC;
            } else if ("GBProfileTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.PROFILE_CLASSIC;
            }  else if ("GBProfileCommerceTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.PROFILE_COMMERCE_CLASSIC;
            } else if ("GBProfileadvancedTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.PROFILE_ADVANCED_CLASSIC;
            } else if ("GBEventContentTemplateTypeBanner".equals(template)) {
                return SettingsConstants.TemplateType.EVENT_DETAIL_BANNER;
            } else if ("GBEventContentTemplateTypeCover".equals(template)) {
                return SettingsConstants.TemplateType.EVENT_DETAIL_COVER;
            } else if ("GBEventContentTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.EVENT_DETAIL_CLASSIC;
            } else if ("GBNodeListTemplateTypeVisuels".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_VISUELS;
            } else if ("GBNodeListTemplateTypeVisuelsColor".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_VISUELS_COLOR;
            } else if ("GBNodeListTemplateTypeUneGrid".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_UNE_GRID;
            } else if ("GBNodeListTemplateTypeUneGridColor".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_UNE_GRID_COLOR;
            } else if ("GBNodeListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_GRID;
            } else if ("GBNodeListTemplateTypeGridColor".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_GRID_COLOR;
            } else if ("GBNodeListTemplateTypeList".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_CLASSIC;
            } else if ("GBNodeListTemplateTypeListColor".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_CLASSIC_COLOR;
            } else if ("GBNodeListTemplateTypeSlideShow".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_SLIDESHOW;
            }else if ("GBNodeListTemplateTypeScratch".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_SCRATCH;
            } else if ("GBAboutListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.ABOUT_LIST_CLASSIC;
            } else if ("GBAboutListTemplateTypeBannerImage".equals(template)) {
                return SettingsConstants.TemplateType.ABOUT_LIST_BANNER;
            } else if ("GBAboutListTemplateTypeBannerImageAndTitle".equals(template)) {
                return SettingsConstants.TemplateType.ABOUT_LIST_BANNER_TITLE;
            } else if ("GBShopListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SHOP_LIST_CLASSIC;
            } else if ("GBFormListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.FORM_LIST_CLASSIC;
            } else if ("GBUserslistTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.USER_LIST_CLASSIC;
            } else if ("GBUserslistTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.USER_LIST_GRID;
            } else if ("GBChatListTemplateTypeSquare".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_LIST_SQUARE;
            } else if ("GBChatListTemplateTypeRounded".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_LIST_ROUNDED;
            } else if ("GBChatListTemplateTypeNoPhoto".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_LIST_NO_PIC;
            } else if ("GBChatDetailTemplateTypeSquare".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_DETAIL_SQUARE;
            } else if ("GBChatDetailTemplateTypeRounded".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_LIST_ROUNDED;
            } else if ("GBChatDetailTemplateTypeNoPhoto".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_DETAIL_NO_PIC;
            } else if ("GBLoyaltyListTemplateTypeRounded".equals(template)) {
                return SettingsConstants.TemplateType.LOYALTY_LIST_ROUNDED;
            } else if ("GBLoyaltyListTemplateTypeSquare".equals(template)) {
                return SettingsConstants.TemplateType.LOYALTY_LIST_SQUARE;
            } else if ("GBLoyaltyListTemplateTypeProgress".equals(template)) {
                return SettingsConstants.TemplateType.LOYALTY_LIST_PROGRESS;
            } else if ("GBCouponListTemplateTypeVisual".equals(template)) {
                return SettingsConstants.TemplateType.COUPONING_LIST_VISUAL;
            } else if ("GBCouponListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.COUPONING_LIST_CLASSIC;
            } else if ("GBCouponListTemplateTypeMinimal".equals(template)) {
                return SettingsConstants.TemplateType.COUPONING_LIST_MINIMAL;
            } else if ("GBCouponDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.COUPONING_DETAIL_BANNER;
            } else if ("GBCouponDetailTemplateTypeMinimal".equals(template)) {
                return SettingsConstants.TemplateType.COUPONING_DETAIL_MINIMAL;
            } else if ("GBCommerceListTemplateTypeCard".equals(template)) {
                return SettingsConstants.TemplateType.CATALOG_LIST_CARD;
            } else if ("GBCommerceListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.CATALOG_LIST_GRID;
            } else if ("GBCommercesearchListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_SEARCH;
            } else if ("GBCommercebagListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_BAG;
            } else if ("GBCommercetosTemplateTypeTos".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_TOS_TOS;
            } else if ("GBCommercetosTemplateTypePrivacy".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_TOS_PRIVACY;
            } else if ("GBCommercetosTemplateTypeRefund".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_TOS_REFUND;
            } else if ("GBCommercecollectionsListTemplateTypeVisual".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_COLLECTIONS_VISUAL;
            } else if ("GBCommercecollectionsListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_COLLECTIONS_CLASSIC;
            } else if ("GBCommercecollectionsListTemplateTypeSwipe".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_COLLECTIONS_SWIPE;
            }
        } catch (Exception e) {
            // Reached only if reading the value throws, since the comparisons themselves cannot
            // throw on null. The logged value is null when the failure happened during the read.
            GBLog.v(TAG, "Template type impossible to get " + template);
        }
        // Shared by two paths: a value, including null, that matched no branch, and a read that
        // threw. Callers therefore cannot tell a missing key from an unsupported identifier by the
        // result alone.
        return SettingsConstants.TemplateType.UNKNOWN;
    }

	/* Settings.18 */



    public static SettingsConstants.ThumbFormat getThumbFormat(JsonNode node, String path, SettingsConstants.ThumbFormat theDefault) {
        String strFormat = null;
        try {
            strFormat = getString(node, path, null);
            // Matching is exact and case-sensitive, so each string must be spelled exactly as
            // written here. A missing or unrecognised value returns theDefault.
            if ("GBThumbFormat43".equals(strFormat)) {
                return SettingsConstants.ThumbFormat.RATIO_43;
            } else if ("GBThumbFormat169".equals(strFormat)) {
                return SettingsConstants.ThumbFormat.WIDE;
            } else if ("GBThumbFormatPortrait".equals(strFormat)) {
                return SettingsConstants.ThumbFormat.PORTRAIT;
            } else if ("GBThumbFormatSquare".equals(strFormat)) {
                return SettingsConstants.ThumbFormat.SQUARE;
            } else if ("GBThumbFormatcircle".equals(strFormat)) {
                return SettingsConstants.ThumbFormat.CIRCLE;
            }
        }
        catch (Exception e) {
            GBLog.v(TAG, "Thumb format impossible to get " + strFormat);
        }
        return theDefault;
    }

    public static SettingsConstants.ThumbPosition getThumbPosition(JsonNode node, String path, SettingsConstants.ThumbPosition theDefault) {
        String strFormat = null;
        try {
            strFormat = getString(node, path, null);
            // Only the exact lowercase values "left" and "right" are recognised; anything else,
            // including a missing value, returns theDefault.
            if ("left".equals(strFormat)) {
                return SettingsConstants.ThumbPosition.LEFT;
            } else if ("right".equals(strFormat)) {
                return SettingsConstants.ThumbPosition.RIGHT;
            }
        }
        catch (Exception e) {
            GBLog.v(TAG, "Thumb position impossible to get " + strFormat);
        }
        return theDefault;
    }

    private static SettingsConstants.ToolbarButtonType getToolbarButtonType(JsonNode node, String path) {
        String str = null;
        try {
            str = getString(node, path, null);
            // A missing or unrecognised value returns UNKNOWN rather than null.
            if ("iconComments".equals(str)) {
                return SettingsConstants.ToolbarButtonType.COMMENT;
            }
            else if ("iconFavoris".equals(str)) {
                return SettingsConstants.ToolbarButtonType.FAVORITE;
            }
            else if ("iconFontSize".equals(str)) {
                return SettingsConstants.ToolbarButtonType.FONTSIZE;
            }
            else if ("iconShare".equals(str)) {
                return SettingsConstants.ToolbarButtonType.SHARE;
            }
            else if ("iconAdd".equals(str)) {
                return SettingsConstants.ToolbarButtonType.ADD;
            }
            else if ("iconBuy".equals(str)) {
                return SettingsConstants.ToolbarButtonType.PURCHASE;
            }
        }
        catch (Exception e) {
            GBLog.v(TAG, "Toolbar button type impossible to get " + str);
        }
        return SettingsConstants.ToolbarButtonType.UNKNOWN;
    }

    private static SettingsConstants.UserApiType getUserApiType(JsonNode node, String path) {
        String str = null;
        try {
            str = getString(node, path, null);
            // A missing value makes contentEquals throw, so the catch returns CLASSIC; any other
            // unrecognised value also falls through to CLASSIC.
            if (str.contentEquals("commerce")) {
                return SettingsConstants.UserApiType.COMMERCE;
            }
            else if (str.contentEquals("classicv3")) {
                return SettingsConstants.UserApiType.CLASSICV3;
            }
            return SettingsConstants.UserApiType.CLASSIC;
        }
        catch (Exception e) {
            GBLog.v(TAG, "API USER TYPE impossible to get" + str);
            return SettingsConstants.UserApiType.CLASSIC;
        }
    }

    private static SettingsConstants.VerticalAlign getVerticalAlign(JsonNode node, String path, SettingsConstants.VerticalAlign theDefault) {
        String strFormat = null;
        try {
            strFormat = getString(node, path, null);
            if (strFormat == null) {
                return theDefault;
            }
            else if (strFormat.startsWith("bottom")) {
                return SettingsConstants.VerticalAlign.BOTTOM;
            } else if (strFormat.startsWith("center")) {
                return SettingsConstants.VerticalAlign.CENTER;
            } else if (strFormat.startsWith("top")) {
                return SettingsConstants.VerticalAlign.TOP;
            }
        }
        catch (Exception e) {
            GBLog.v(TAG, "verticalAlign impossible to get" + strFormat);
        }
        return theDefault;
    }

    public static String getWebzineid() {
        // When "idWebzine" is absent, the value from the R.string.wm_webzine resource is returned.
        return getString(getSettings(), "idWebzine", GBApplication.getAppResources().getString(R.string.wm_webzine));
    }

    public static String getWhiteLabelCDN() {
        return getString(getSettings(), "whiteLabelCDN", null);
    }

    /**
     * The in-memory copy is dropped before the cache is cleaned, so the next read cannot return
     * the old in-memory settings.
     */
    public static void invalidateSettings() {
        // Drop the in-memory settings
        inMemorySettings = null;
        // Clean cache
        CacheSettingsManager.getInstance().cleanCache();
    }

    public static boolean isContentSection(String sectionId) {
        final SettingsConstants.ModuleType type = Settings.getGbsettingsSectionsType(sectionId);
        // Only these six module types count as content sections; every other type returns false.
        return 	(type == SettingsConstants.ModuleType.ARTICLE) ||
                (type == SettingsConstants.ModuleType.VIDEO) ||
                (type == SettingsConstants.ModuleType.SOUND) ||
                (type == SettingsConstants.ModuleType.PHOTO) ||
                (type == SettingsConstants.ModuleType.MAP) ||
                (type == SettingsConstants.ModuleType.EVENT);
    }

    public static boolean isLaProvenceGroup() {
        return Settings.getWebzineid().equalsIgnoreCase("375994")
                || Settings.getWebzineid().equalsIgnoreCase("147657");
    }

    public static boolean isModulePresent(final SettingsConstants.ModuleType mod) {
        boolean found = false;

        final JsonNode sections = getGbsettingsSections();
        // With no sections node, no module can be present.
        if (sections == null) {
            return found;
        }

        final Iterator<String> it = sections.fieldNames();
        // The loop stops at the first section whose type matches, so later sections are not
        // inspected.
        while (it.hasNext() && !found) {
            final String sectionId = it.next();
            found = (getGbsettingsSectionsType(sectionId) == mod);
        }

        return found;
    }

    public static boolean isSectionTemplateImmersive(String sectionId) {
        switch (getGbsettingsSectionsTemplate(sectionId)) {
            case ARTICLE_LIST_IMMERSIVE: return true;
            default: return false;
        }
    }

    public static boolean isSectionTemplateMinimal(String sectionId) {
        switch (getGbsettingsSectionsTemplate(sectionId)) {
            case ARTICLE_LIST_MINIMAL_COLOR:
            case ARTICLE_LIST_MINIMAL_PHOTOS:
            case VIDEO_LIST_MINIMAL_COLOR:
            case VIDEO_LIST_MINIMAL_PHOTOS:
            case COUPONING_DETAIL_MINIMAL:
            case COUPONING_LIST_MINIMAL: return true;
            default: return false;
        }
    }

    /**
     * The flag is re-read from UiUtils only while no settings are held in memory; once settings
     * are loaded, the last computed value is reused until reset().
     */
    public static boolean isUseImages3x() {
        if(Settings.inMemorySettings == null){
            useImages3x = UiUtils.useImages3x();
        }
        return useImages3x;
    }

    /**
     * Clearing the flag together with the settings makes the next isUseImages3x() call compute it
     * again.
     */
    public static void reset() {
        Settings.invalidateSettings();
        Settings.useImages3x = false;
    }
}
