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

/**
 * Static readers for the settings JSON. Most getters catch every exception, log it at verbose
 * level and return a fallback, so a missing field, a null node or a malformed value all end in the
 * fallback rather than an exception.
 */
public abstract class Settings {

	private static final String TAG = Settings.class.getSimpleName();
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

	public static SettingsConstants$ButtonStyleV2 getButtonstyleV2(String buttonStyle){
		try {
			// Matching is exact and case-sensitive. A null style throws here and, like any unknown
			// style, yields SQUARE_ROUNDED.
			if(buttonStyle.contentEquals("square")){
				return SettingsConstants$ButtonStyleV2.SQUARE;
			}else if(buttonStyle.contentEquals("squarerounded")){
				return SettingsConstants$ButtonStyleV2.SQUARE_ROUNDED;
			}else if(buttonStyle.contentEquals("rounded")){
				return SettingsConstants$ButtonStyleV2.ROUNDED;
			}else{
				return SettingsConstants$ButtonStyleV2.SQUARE_ROUNDED;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Button style impossible to get "+buttonStyle);
			return SettingsConstants$ButtonStyleV2.SQUARE_ROUNDED;
		}
	}

	public static SettingsConstants$EffectImage getEffectImage(JsonNode node, String path){
		String effectImage = null;
		try {
			effectImage = getString(node, path, null);
			if(effectImage == null){
				return SettingsConstants$EffectImage.NONE;
			}
			if(effectImage.contentEquals("blur")){
				return SettingsConstants$EffectImage.BLUR;
			}else if(effectImage.contentEquals("gradient")){
				return SettingsConstants$EffectImage.GRADIENT;
			}else if(effectImage.contentEquals("opacity")){
				return SettingsConstants$EffectImage.OPACITY;
			}else{
				return SettingsConstants$EffectImage.NONE;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "effectImage impossible to get"+effectImage);
			return SettingsConstants$EffectImage.NONE;
		}
	}

	public static SettingsConstants$AdType getAdType(JsonNode node, String path){
		String adtype = null;
		try {
			adtype = getString(node, path, null);
			// Comparing from the constant side keeps a null adtype out of the catch; it falls
			// through to UNKNOWN.
			if("internal".equals(adtype)){
				return SettingsConstants$AdType.INTERNAL;
			}else if("admob".equals(adtype)){
				return SettingsConstants$AdType.ADMOB;
			}else if("dfp".equals(adtype)){
				return SettingsConstants$AdType.DFP;
			}else if("fbnativead".equals(adtype)){
				return SettingsConstants$AdType.FACEBOOK;
			}else {
				return SettingsConstants$AdType.UNKNOWN;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Ads type impossible to get "+adtype);
			return SettingsConstants$AdType.UNKNOWN;
		}
	}

	private static SettingsConstants$ContentTemplateType getContentTemplateType(JsonNode node, String path){
		String contentTemplateType = null;
		try {
			contentTemplateType = getString(node, path, null);
			// Article, maps and sound identifiers share the CLASSIC and BANNER constants, so the
			// result alone does not tell which family the template came from.
			if("GBArticleContentTemplateTypeClassic".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.CLASSIC;
			}else if("GBArticleContentTemplateTypeBanner".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.BANNER;
			}else if("GBArticleContentTemplateTypeBannerInfos".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.BANNER_INFOS;
			}else if("GBArticleContentTemplateTypeBannerNoNavBar".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.BANNER_NO_NAVBAR;
			}else if("GBMapsContentTemplateTypeClassic".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.CLASSIC;			
			}else if("GBMapsContentTemplateTypeHTML".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.HTML;
			}else if("GBSoundContentTemplateTypeBanner".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.BANNER;
			}else if("GBSoundContentTemplateTypeClassic".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.CLASSIC;
			}else if("GBSoundContentTemplateTypeClassicGrenadine".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.CLASSIC_GRENADINE;
			}else{
				return SettingsConstants$ContentTemplateType.UNKNOWN;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "ContentTemplate type impossible to get "+contentTemplateType);
			return SettingsConstants$ContentTemplateType.UNKNOWN;
		}
	}

	private static SettingsConstants$ContentTemplateType getEventContentTemplateType(JsonNode node, String path){
		String contentTemplateType = null;
		try {
			contentTemplateType = getString(node, path, null);
			if("GBEventContentTemplateTypeBanner".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.BANNER;
			}else if("GBEventContentTemplateTypeCover".equals(contentTemplateType)){
				return SettingsConstants$ContentTemplateType.COVER;
			}else{
				// Event templates fall back to CLASSIC, never UNKNOWN.
				return SettingsConstants$ContentTemplateType.CLASSIC;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "ContentTemplate type impossible to get "+contentTemplateType);
			return SettingsConstants$ContentTemplateType.CLASSIC;
		}
	}

	private static SettingsConstants$CategoryTemplate getCategoryTemplate(JsonNode node, String path, SettingsConstants$CategoryTemplate defaultTemplate){
		String categoryTemplate = null;
		try {
			categoryTemplate = getString(node, path, null);
						
			if("GBCategoriesTemplateTypeCircleBand".equals(categoryTemplate)){
				return SettingsConstants$CategoryTemplate.CIRCLEBAND;
			}else if("GBCategoriesTemplateTypeIconCircleBand".equals(categoryTemplate)){
				return SettingsConstants$CategoryTemplate.ICON_CIRCLEBAND;
			}else if("GBCategoriesTemplateTypeGhost".equals(categoryTemplate)){
				return SettingsConstants$CategoryTemplate.GHOST;
			}else if("GBCategoriesTemplateTypePager".equals(categoryTemplate)){
				return SettingsConstants$CategoryTemplate.PAGER;
			}else if("GBCategoriesTemplateTypeDropdown".equals(categoryTemplate)){
				return SettingsConstants$CategoryTemplate.DROPDOWN;
			}else if("GBCategoriesTemplateTypeTags".equals(categoryTemplate)){
				return SettingsConstants$CategoryTemplate.TAGS;
			}else if("GBCategoriesTemplateTypeLabels".equals(categoryTemplate)){
				return SettingsConstants$CategoryTemplate.LABELS;
			}else{
				return defaultTemplate;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Category template impossible to get "+categoryTemplate);
			return defaultTemplate;
		}
	}

	private static SettingsConstants$FormsFieldType getFormsFieldType(JsonNode node, String path){
		String type = null;
		try {
			type = getString(node, path, null);

			// If getString returns null, contentEquals throws and the catch yields UNKNOWN, the
			// same result as an unrecognized type.
			if(type.contentEquals("GBFieldSingleLine")){
				return SettingsConstants$FormsFieldType.SINGLE_LINE;
			}else if(type.contentEquals("GBFieldNumber")){
				return SettingsConstants$FormsFieldType.NUMBER;
			}else if(type.contentEquals("GBFieldParagraph")){
				return SettingsConstants$FormsFieldType.PARAGRAPH;
			}else if(type.contentEquals("GBFieldRadio")){
				return SettingsConstants$FormsFieldType.RADIO;
			}else if(type.contentEquals("GBFieldCheckboxes")){
				return SettingsConstants$FormsFieldType.CHECKBOXES;
			}else if(type.contentEquals("GBFieldDropdown")){
				return SettingsConstants$FormsFieldType.DROPDOWN;
			}else if(type.contentEquals("GBFieldName")){
				return SettingsConstants$FormsFieldType.NAME;
			}else if(type.contentEquals("GBFieldAddress")){
				return SettingsConstants$FormsFieldType.ADDRESS;
			}else if(type.contentEquals("GBFieldDate")){
				return SettingsConstants$FormsFieldType.DATE;
			}else if(type.contentEquals("GBFieldTime")){
				return SettingsConstants$FormsFieldType.TIME;
			}else if(type.contentEquals("GBFieldMail")){
				return SettingsConstants$FormsFieldType.MAIL;
			}else if(type.contentEquals("GBFieldPhone")){
				return SettingsConstants$FormsFieldType.PHONE;
			}else if(type.contentEquals("GBFieldWebsite")){
				return SettingsConstants$FormsFieldType.WEBSITE;
			}else if(type.contentEquals("GBFieldPrice")){
				return SettingsConstants$FormsFieldType.PRICE;
			}else if(type.contentEquals("GBFieldSectionBreak")){
				return SettingsConstants$FormsFieldType.SECTIONBREAK;
			}else if(type.contentEquals("GBFieldFiles")){
				return SettingsConstants$FormsFieldType.FILES;
			}else{
				return SettingsConstants$FormsFieldType.UNKNOWN;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "FormsFieldType impossible to get"+type);
			return SettingsConstants$FormsFieldType.UNKNOWN;
		}
	}

	private static SettingsConstants$FormsConfirmationType getFormsConfirmationType(JsonNode node, String path){
		String  confirmationType = null;
		try {
			confirmationType = getString(node, path, null);
			// If getString returns null, the catch path yields POPUP. Any other unrecognized value
			// yields NONE.
			if(confirmationType.contentEquals("popup")){
				return SettingsConstants$FormsConfirmationType.POPUP;
			}else if(confirmationType.contentEquals("preview")){
				return SettingsConstants$FormsConfirmationType.PREVIEW;
			}else{
				return SettingsConstants$FormsConfirmationType.NONE;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "FormsConfirmationType impossible to get : "+confirmationType);
			return SettingsConstants$FormsConfirmationType.POPUP;
		}
	}

	private static SettingsConstants$FormsFieldFileType getFormsFieldFileType(JsonNode node, String path){
		String fileType = null;
		try {
			fileType = getString(node, path, null);
			// Anything that is not "video" or "pdf", null included, is treated as PHOTO.
			if(fileType.contentEquals("video")){
				return SettingsConstants$FormsFieldFileType.VIDEO;
			}else if(fileType.contentEquals("pdf")){
				return SettingsConstants$FormsFieldFileType.PDF;
			}else{
				return SettingsConstants$FormsFieldFileType.PHOTO;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "FormsFieldType impossible to get"+fileType);
			return SettingsConstants$FormsFieldFileType.PHOTO;
		}
	}

	private static SettingsConstants$ExpandableMode getExpandableMode(JsonNode node, String path){
		try {
			// -1 marks a value that is not an integer, so the string form is tried next. A stored
			// -1 also takes the string path.
			int m = getInt(node, path, -1);
			if(m != -1){
				switch (m) {
				case 0:
					return SettingsConstants$ExpandableMode.OPENING_ONE_CLOSES_NONE;
				case 1:
					return SettingsConstants$ExpandableMode.OPENING_ONE_CLOSE_OTHERS;
				case 2:
					return SettingsConstants$ExpandableMode.OPENING_ONE_OPENS_ALL;
				default:
					// Integers outside 0..2 fall back to OPENING_ONE_CLOSE_OTHERS.
					return SettingsConstants$ExpandableMode.OPENING_ONE_CLOSE_OTHERS;
				}
			}else{
				// The "first" default matches neither branch, so an absent value ends in
				// OPENING_ONE_CLOSE_OTHERS.
				String expandable = getString(node, path, "first");
				if(expandable.contentEquals("normal")){
					return SettingsConstants$ExpandableMode.OPENING_ONE_CLOSES_NONE;
				}else if(expandable.contentEquals("none")){
					// The string "none" maps to OPENING_ONE_OPENS_ALL, not to
					// OPENING_ONE_CLOSES_NONE.
					return SettingsConstants$ExpandableMode.OPENING_ONE_OPENS_ALL;
				}else{
					return SettingsConstants$ExpandableMode.OPENING_ONE_CLOSE_OTHERS;
				}
			}
		} catch (Exception e) {
			GBLog.v(TAG, "expandableMode impossible to get");
			return SettingsConstants$ExpandableMode.OPENING_ONE_CLOSE_OTHERS;
		}
	}

	public static SettingsConstants$BulletDisplayType getEventBulletDisplay(JsonNode node, String path){
		String bulletDisplay = null;
		try {
			bulletDisplay = getString(node, path, "startDate");
			if(bulletDisplay.contentEquals("startDate")){
				return SettingsConstants$BulletDisplayType.START_DATE;
			}else if(bulletDisplay.contentEquals("currentDate")){
				return SettingsConstants$BulletDisplayType.CURRENT_DATE;
			}else if(bulletDisplay.contentEquals("nowMention")){
				return SettingsConstants$BulletDisplayType.NOW_MENTION;
			}else if(bulletDisplay.contentEquals("hour")){
				return SettingsConstants$BulletDisplayType.HOUR;
			}else{
				return SettingsConstants$BulletDisplayType.START_DATE;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "effectImage impossible to get"+bulletDisplay);
			return SettingsConstants$BulletDisplayType.START_DATE;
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
			if(getGbsettingsSectionsType(sectionId) == SettingsConstants$ModuleType.CHAT){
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
			if(getGbsettingsSectionsType(sectionId) == SettingsConstants$ModuleType.COUPONING){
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
			if(getGbsettingsSectionsType(sectionId) == SettingsConstants$ModuleType.COMMERCE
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
	public static Set getArrayStringValuesFromJson(JsonNode treeNode, String key){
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

}
