/*
 * Reads each widget's display settings from the app's settings JSON and turns them into typed
 * values used to draw the widget. Nearly every getter follows the same path:
 * Settings.getGbsettings(), then its "widgets" object, then the object for one widget's section
 * id, then a single key. When the key gives nothing, the getter returns a fixed default or the
 * matching global setting. Some getters first step into a child object such as header, highlight,
 * pager, campain/android, terms, liveOff, bannerMinimal or defaultMapArea. The private getWidget*
 * helpers at the end turn string codes for template, type, ad format, ad type, ad network and
 * banner height into integer codes, and return 0 for anything they don't recognise.
 */
package com.obvizo.v2.core.widgets;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.gbuikit.styles.GBUIShape;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.data.models.GBMargins;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsField;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsShape;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.SettingsConstants.BulletDisplayType;
import com.obvizo.v2.data.SettingsConstants.HorizontalAlign;
import com.obvizo.v2.data.SettingsConstants.SeparatorType;
import com.obvizo.v2.data.SettingsConstants.ThumbFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so callers use it through the class name and never need
 * an instance.
 */
public abstract class WidgetsSettings {

	/**
	 * Widget margin settings shared by every widget, read from the settings root rather than from
	 * one widget's object. Its "mobile" child is the second node passed to GBMargins.
	 */
	private static JsonNode getGbsettingsMarginsWidget() {
		return Settings.getObject(Settings.getGbsettings(),"marginsWidget");
	}
	private static JsonNode getGbsettingsMarginsWidgetMobile() {
		return Settings.getObject(getGbsettingsMarginsWidget(),"mobile");
	}
	/**
	 * Returns null, not an empty string, when the widget has no sectionUrl.
	 */
	public static String getGbsettingsSectionsSectionurl(String sectionId) {
		return Settings.getString(getGbsettingsWidgets(sectionId), "sectionUrl", null);
	}
	/**
	 * Holds the keys in the order the navigation elements appear. getGbsettingsWidgetsElements
	 * walks this array to pick entries out of the "elements" object.
	 */
	private static String[] getGbsettingsWidgetListNavigationElements(String sectionId) {
		return Settings.getStringArray(getGbsettingsWidgets(sectionId), "elementsOrder");
	}
	/**
	 * Root of all per-widget settings. The overload below picks one widget by its section id, and
	 * almost every other getter starts from that overload.
	 */
	private static JsonNode getGbsettingsWidgets() {
		return Settings.getObject(Settings.getGbsettings(),"widgets");
	}
	public static JsonNode getGbsettingsWidgets(String sectionId) {
		return Settings.getObject(getGbsettingsWidgets(),sectionId);
	}
	public static int getGbsettingsWidgetsActionButtonColor(String sectionId){
		return Settings.getColor(getGbsettingsWidgets(sectionId), "actionButtonColor", Color.BLACK);
	}
	public static GBSettingsButton getGbsettingsWidgetsActionbutton(String sectionId) {
		return new GBSettingsButton(Settings.getObject(getGbsettingsWidgets(sectionId), "actionButton"));
	}
	/**
	 * Reads "display" from inside the actionButton object. It defaults to true, so the button
	 * shows unless the setting turns it off.
	 */
	public static boolean getGbsettingsWidgetsActionbuttonDisplay(String sectionId) {
		return Settings.getBool(Settings.getObject(getGbsettingsWidgets(sectionId), "actionButton"), "display",true);
	}
	/**
	 * The default is the text "-1", not null or an empty string.
	 */
	public static String getGbsettingsWidgetsActionbuttonTitle(String sectionId) {
		return Settings.getString(Settings.getObject(getGbsettingsWidgets(sectionId), "actionButton"), "title", "-1");
	}

	/**
	 * When actionButtonText is absent, the label falls back to Languages.getRegister().
	 */
	public static String getGbsettingsWidgetsActionbuttontext(String sectionId) {
		return Settings.getString(getGbsettingsWidgets(sectionId), "actionButtonText", Languages.getRegister());
	}
	/**
	 * getWidgetSlideshowBannerheight encodes this value as an int: "small" gives 1, and any other
	 * value or a missing key gives 0.
	 */
	public static int getGbsettingsWidgetsBannerheight(String sectionId) {
		return getWidgetSlideshowBannerheight(getGbsettingsWidgets(sectionId), "bannerHeight");
	}
	private static JsonNode getGbsettingsWidgetsBannerminimal(String sectionId) {
		return Settings.getObject(getGbsettingsWidgets(sectionId),"bannerMinimal");
	}
	/**
	 * The three bannerMinimal fonts use the plain GBSettingsFont constructor. The Builder-based
	 * fonts further down set a default color and size; these don't.
	 */
	public static GBSettingsFont getGbsettingsWidgetsBannerminimalUnesubtitlefont(String sectionId) {
		return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsBannerminimal(sectionId), "uneSubtitleFont"));
	}
	public static GBSettingsFont getGbsettingsWidgetsBannerminimalUnetextfont(String sectionId) {
		return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsBannerminimal(sectionId), "uneTextFont"));
	}
	public static GBSettingsFont getGbsettingsWidgetsBannerminimalUnetitlefont(String sectionId) {
		return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsBannerminimal(sectionId), "uneTitleFont"));
	}
	public static int getGbsettingsWidgetsBordercolor(String sectionId) {
		return Settings.getColor(getGbsettingsWidgets(sectionId),"borderColor", Color.TRANSPARENT);
	}
	public static SettingsConstants.BulletDisplayType getGbsettingsWidgetsBulletdisplay(String sectionId) {
		return Settings.getEventBulletDisplay(getGbsettingsWidgets(sectionId), "bulletDisplay");
	}
	/**
	 * The campain object has an android child, which holds the ad format, type and id read by the
	 * getters that follow.
	 */
	private static JsonNode getGbsettingsWidgetsCampain(String sectionId) {
		return Settings.getObject(getGbsettingsWidgets(sectionId),"campain");
	}
	private static JsonNode getGbsettingsWidgetsCampainAndroid(String sectionId) {
		return Settings.getObject(getGbsettingsWidgetsCampain(sectionId),"android");
	}
	/**
	 * Example: format "rectangle" gives 2 and "banner" gives 1. Anything else, including a missing
	 * key, gives 0.
	 */
	public static int getGbsettingsWidgetsCampainAndroidFormat(String sectionId) {
		return getWidgetAdsFormat(getGbsettingsWidgetsCampainAndroid(sectionId), "format");
	}
	/**
	 * Defaults to the empty string, which getWidgetAdNetwork maps to 0.
	 */
	public static String getGbsettingsWidgetsCampainAndroidId(String sectionId) {
		return Settings.getString(getGbsettingsWidgetsCampainAndroid(sectionId), "id", "");
	}
	public static int getGbsettingsWidgetsCampainAndroidType(String sectionId) {
		return getWidgetAdsType(getGbsettingsWidgetsCampainAndroid(sectionId), "type");
	}
	/**
	 * Passes the campaign's android id string itself to getWidgetAdNetwork. An id of "admob" gives
	 * 2, "dfp" gives 3, and any other id gives 0.
	 */
	public static int getGbsettingsWidgetsCampainIdasexternalAdnetwork(String sectionId) {
		return getWidgetAdNetwork(getGbsettingsWidgetsCampainAndroidId(sectionId));
	}

	/**
	 * Settings.getImage3x turns the cellBackgroundImage object into a single URL.
	 */
	public static String getGbsettingsWidgetsCellBackgroundImageUrl(String sectionId){
		return  Settings.getImage3x(Settings.getObject(getGbsettingsWidgets(sectionId),"cellBackgroundImage"));
	}
	/**
	 * A transparent default means no cell fill unless one is set.
	 */
	public static int getGbsettingsWidgetsCellbackgroundcolor(String sectionId) {
		return Settings.getColor(getGbsettingsWidgets(sectionId), "cellBackgroundColor", Color.TRANSPARENT);
	}
	/**
	 * Defaults to 1.0, the same as the widget background opacity and higher than the effect image
	 * opacity.
	 */
	public static float getGbsettingsWidgetsCellbackgroundopacity(String sectionId) {
		return Settings.getFloat(getGbsettingsWidgets(sectionId), "cellBackgroundOpacity", 1.0f);
	}
	/**
	 * Defaults to 100 when cesureSummary is absent.
	 */
	public static int getGbsettingsWidgetsCesuresummary(String sectionId) {
		return Settings.getInt(getGbsettingsWidgets(sectionId), "cesureSummary", 100);
	}
	/**
	 * Single API for content align objects
	 */
	public static String getGbsettingsWidgetsContentAlign(String sectionId){
		// Returns null when unset. The two converters below treat a value that fails
		// Utils.isStringNonNull as "use the caller's default".
		return Settings.getString(getGbsettingsWidgets(sectionId),"contentAlign", null);
	}
	/**
	 * Turns contentAlign into an Android Gravity mask made of one vertical flag and one horizontal
	 * flag. Example: "center_right" splits at the underscore into "center" and "right", which
	 * gives Gravity.CENTER_VERTICAL | Gravity.END. A value with no underscore, such as "center",
	 * leaves both parts at top and left and gives TOP | START. A part that matches no case also
	 * keeps its default.
	 */
	public static int getGbsettingsWidgetsContentAlignGravity(String sectionId, int defaultGravity){
		String contentAlignVH = WidgetsSettings.getGbsettingsWidgetsContentAlign(sectionId);
		// An unset contentAlign returns the caller's default as is, not TOP | START.
		if(!Utils.isStringNonNull(contentAlignVH)){
			return defaultGravity;
		}
		// contentAlign is "vertical_horizontal", e.g. "top_left"
		String alignHorizontal = "left";
		String alignVertical = "top";
		// Splits at the first underscore only, so everything after it becomes the horizontal part.
		if (contentAlignVH.contains("_")) {
			alignVertical = contentAlignVH.substring(0, contentAlignVH.indexOf("_"));
			alignHorizontal = contentAlignVH.substring(contentAlignVH.indexOf("_") + 1);
		}
		// Uses START and END rather than LEFT and RIGHT, so the result mirrors when the layout
		// direction is right-to-left.
		int horizontalG = Gravity.START;
		switch (alignHorizontal) {
			case "left":
				horizontalG = Gravity.START;
				break;
			case "center":
				horizontalG = Gravity.CENTER_HORIZONTAL;
				break;
			case "right":
				horizontalG = Gravity.END;
				break;
		}
		int verticalG = Gravity.TOP;
		switch (alignVertical){
			case "top":
				verticalG = Gravity.TOP;
				break;
			case "center":
				verticalG = Gravity.CENTER_VERTICAL;
				break;
			case "bottom":
				verticalG = Gravity.BOTTOM;
				break;
		}
		// Vertical and horizontal gravity flags use separate bit groups, so OR-ing them gives one
		// combined gravity value.
		return verticalG | horizontalG;
	}
	public static JsonNode getGbsettingsWidgetsContentSource(String sectionId){
		return Settings.getObject(getGbsettingsWidgets(sectionId), "contentSource");
	}
	/**
	 * Builds the content source from the widget's own contentSource object plus the section-level
	 * content source for navId. The widget is looked up by widgetId and the section by navId, and
	 * the two ids are passed separately.
	 */
	public static GBContentSource getGbsettingsWidgetsContentSourceObject(String widgetId, String navId){
		GBContentSource contentsourcesection = Settings.getGbsettingsSectionsContentsourceObject(navId);
		return new GBContentSource(Settings.getObject(getGbsettingsWidgets(widgetId), "contentSource"), contentsourcesection);
	}
	public static JsonNode getGbsettingsWidgetsContentSourceParams(String sectionId){
		return Settings.getObject(getGbsettingsWidgetsContentSource(sectionId), "params");
	}
	/**
	 * Returns category_index as text, with the string "-1" when it is absent.
	 */
	public static String getGbsettingsWidgetsContentSourceParamsCategoryindex(String sectionId) {
		return Settings.getString(getGbsettingsWidgetsContentSourceParams(sectionId), "category_index", "-1");
	}

	/**
	 * The date badge defaults to a white background with black text. The "une" variants below have
	 * the same defaults.
	 */
	public static int getGbsettingsWidgetsDateBackgroundColor(String sectionId) {
		return Settings.getColor(getGbsettingsWidgets(sectionId), "dateBackgroundColor", Color.WHITE);
	}
	public static int getGbsettingsWidgetsDateColor(String sectionId) {
		return Settings.getColor(getGbsettingsWidgets(sectionId), "dateColor", Color.BLACK);
	}
	/**
	 * Color.parseColor parses the fallback color from its hex string on every call.
	 */
	public static int getGbsettingsWidgetsDefaultThumbColor(String sectionId){
		return Settings.getColor(getGbsettingsWidgets(sectionId), "defaultThumbColor", Color.parseColor("#F1F1F1"));
	}
	private static JsonNode getGbsettingsWidgetsDefaultmaparea(String sectionId) {
		return Settings.getObject(getGbsettingsWidgets(sectionId),"defaultMapArea");
	}
	/**
	 * When defaultMapArea or the key is missing, latitude and longitude both default to -180 and
	 * zoom defaults to 17.
	 */
	public static float getGbsettingsWidgetsDefaultmapareaLat(String sectionId) {
		return Settings.getFloat(getGbsettingsWidgetsDefaultmaparea(sectionId), "lat", -180);
	}
	public static float getGbsettingsWidgetsDefaultmapareaLon(String sectionId) {
		return Settings.getFloat(getGbsettingsWidgetsDefaultmaparea(sectionId),"lon",-180);
	}
	public static int getGbsettingsWidgetsDefaultmapareaZoom(String sectionId) {
		return Settings.getInt(getGbsettingsWidgetsDefaultmaparea(sectionId),"zoom",17);
	}
	/**
	 * Reads the same "defaultThumb" key as getGbsettingsWidgetsLivedefaultthumb, so the default
	 * and live thumbnail URLs come from the same object.
	 */
	public static JsonNode getGbsettingsWidgetsDefaultthumb(String sectionId){
		return Settings.getObject(getGbsettingsWidgets(sectionId), "defaultThumb");
	}
	public static String getGbsettingsWidgetsDefaultthumbImageurl(String sectionId){
		return Settings.getImage3x(getGbsettingsWidgetsDefaultthumb(sectionId));
	}
	/**
	 * Defaults to false, so distance is shown unless the widget turns it off.
	 */
	public static boolean getGbsettingsWidgetsDistancedisabled(String sectionId) {
		return Settings.getBool(getGbsettingsWidgets(sectionId), "distanceDisabled", false);
	}
	/**
	 * Distance text defaults to white, while the other Builder-based fonts here default to black.
	 * Every Builder font passes a default size of 0.
	 */
	public static GBSettingsFont getGbsettingsWidgetsDistancefont(String sectionId) {
		return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(sectionId), "distanceFont"))
				.setDefaultColor(Color.WHITE)
				.setDefaultSize(0)
				.build();
	}
	/**
	 * Settings.getImageEffect turns effectImage into its integer code.
	 */
	public static int getGbsettingsWidgetsEffectimage(String sectionId) {
		return Settings.getImageEffect(getGbsettingsWidgets(sectionId), "effectImage");
	}
	public static GBSettingsGradient getGbsettingsWidgetsEffectimagebackgroundcolorgradient(String sectionId) {
		return new GBSettingsGradient(Settings.getObject(getGbsettingsWidgets(sectionId), "effectImageBackgroundColorGradient"));
	}
	/**
	 * Defaults to 0.4 when effectImageOpacity is absent, lower than the 1.0 default of the cell
	 * and widget background opacities.
	 */
	public static float getGbsettingsWidgetsEffectimageopacity(String sectionId) {
		return Settings.getFloat(getGbsettingsWidgets(sectionId), "effectImageOpacity", 0.4f);
	}
	/**
	 * Single API for elements objects
	 * @return List<GBLinkNavigationElement>
	 */
	public static List getGbsettingsWidgetsElements(String sectionId){
		// Builds one GBLinkNavigationElement for each key in elementsOrder, in that order, each
		// from the matching child of the "elements" object. A key listed twice in elementsOrder
		// produces two elements. When the elements object is null, the list comes back empty and
		// the order array is never walked.
		String[] orderElements = getGbsettingsWidgetListNavigationElements(sectionId);
		JsonNode objElements = Settings.getObject(getGbsettingsWidgets(sectionId), "elements");
		List<GBLinkNavigationElement> elements = new ArrayList<GBLinkNavigationElement>();
		if(objElements != null) {
			for (String string : orderElements) {
				GBLinkNavigationElement element = new GBLinkNavigationElement(Settings.getObject(objElements, string));
				elements.add(element);
			}
		}
		return elements;
	}
	public static boolean getGbsettingsWidgetsEnableauthoravatar(String sectionId) {
		return Settings.getBool(getGbsettingsWidgets(sectionId), "enableAuthorAvatar", false);
	}
	/**
	 * Single API for field object
	 * @return GBSettingsField built from the widget field, or the global text field if absent
	 */
	public static GBSettingsField getGbsettingsWidgetsField(String sectionId) {
		JsonNode field = getGbsettingsWidgetsFieldNode(sectionId);
		if(field == null)
			field = Settings.getGbsettingsDesignComponentsTextFieldNode();
		return new GBSettingsField(field);
	}
	/**
	 * Returns only the widget's own field node, without the global text-field fallback that
	 * getGbsettingsWidgetsField applies.
	 */
	public static JsonNode getGbsettingsWidgetsFieldNode(String sectionId){
		return Settings.getObject(getGbsettingsWidgets(sectionId), "field");
	}
	public static int getGbsettingsWidgetsFieldbordercolor(String sectionId) {
		return Settings.getColor(getGbsettingsWidgets(sectionId), "fieldBorderColor", Color.parseColor("#a2a2a2"));
	}
	/**
	 * Single API for header object
	 */
	public static JsonNode getGbsettingsWidgetsHeader(String sectionId){
		return Settings.getObject(getGbsettingsWidgets(sectionId), "header");
	}
	/**
	 * Uses the private getHorizontalAlign, which returns the WidgetsSettingsConstants enum, not
	 * the SettingsConstants one that getGbsettingsWidgetsHorizontalalign returns.
	 */
	public static WidgetsSettingsConstants.HorizontalAlign getGbsettingsWidgetsHeaderAlign(String sectionId){
		return getHorizontalAlign(getGbsettingsWidgetsHeader(sectionId), "align");
	}
	public static int getGbsettingsWidgetsHeaderBackgroundcolor(String sectionId){
		return Settings.getColor(getGbsettingsWidgetsHeader(sectionId),"backgroundColor", Color.TRANSPARENT);
	}
	/**
	 * Header taps default to enabled, while the header itself defaults to disabled.
	 */
	public static boolean getGbsettingsWidgetsHeaderClickenabled(String sectionId){
		return Settings.getBool(getGbsettingsWidgetsHeader(sectionId),"clickEnabled", true);
	}
	public static boolean getGbsettingsWidgetsHeaderEnabled(String sectionId){
		return Settings.getBool(getGbsettingsWidgetsHeader(sectionId), "enabled", false);
	}
	/**
	 * Like the other title and text fonts, the header font defaults to black.
	 */
	public static GBSettingsFont getGbsettingsWidgetsHeaderFont(String sectionId) {
		return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgetsHeader(sectionId),"font"))
				.setDefaultColor(Color.BLACK)
				.setDefaultSize(0)
				.build();
	}
	public static int getGbsettingsWidgetsHeaderSeparatorcolor(String sectionId) {
		return Settings.getColor(getGbsettingsWidgetsHeader(sectionId), "separatorColor", Color.TRANSPARENT);
	}
	public static SettingsConstants.SeparatorType getGbsettingsWidgetsHeaderSeparatortype(String sectionId) {
		// Header separators default to PLAIN, while the widget-level separator type falls back to
		// the global setting.
		return Settings.getSeparatorType(getGbsettingsWidgetsHeader(sectionId), "separatorType", SettingsConstants.SeparatorType.PLAIN);
	}
	/**
	 * Defaults to an empty title.
	 */
	public static String getGbsettingsWidgetsHeaderTitle(String sectionId) {
		return Settings.getString(getGbsettingsWidgetsHeader(sectionId), "title", "");
	}
	/**
	 * Defaults to 120 when height is absent.
	 */
	public static int getGbsettingsWidgetsHeight(String sectionId) {
		return Settings.getInt(getGbsettingsWidgets(sectionId), "height", 120);
	}
	private static JsonNode getGbsettingsWidgetsHighlight(String sectionId) {
		return Settings.getObject(getGbsettingsWidgets(sectionId),"highlight");
	}
	/**
	 * Returns the raw highlight cellBackgroundImage node. The Url variant below turns it into a
	 * single URL with Settings.getImage3x.
	 */
	public static JsonNode getGbsettingsWidgetsHighlightCellBackgroundImage(String sectionId){
		JsonNode image = Settings.getObject(getGbsettingsWidgetsHighlight(sectionId), "cellBackgroundImage");
		return image;
	}
	public static String getGbsettingsWidgetsHighlightCellBackgroundImageUrl(String sectionId){
		return  Settings.getImage3x(getGbsettingsWidgetsHighlightCellBackgroundImage(sectionId));
	}
	/**
	 * Highlight title and description default to empty strings.
	 */
	public static String getGbsettingsWidgetsHighlightDescription(String sectionId) {
		return Settings.getString(getGbsettingsWidgetsHighlight(sectionId), "description", "");
	}
	/**
	 * The highlight fonts use the plain GBSettingsFont constructor and give no explicit default
	 * color or size.
	 */
	public static GBSettingsFont getGbsettingsWidgetsHighlightSubtitlefont(String sectionId) {
		return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsHighlight(sectionId), "subtitleFont"));
	}
	public static String getGbsettingsWidgetsHighlightTitle(String sectionId) {
		return Settings.getString(getGbsettingsWidgetsHighlight(sectionId), "title", "");
	}
	public static GBSettingsFont getGbsettingsWidgetsHighlightTitlefont(String sectionId) {
		return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsHighlight(sectionId), "titleFont"));
	}
	public static GBSettingsFont getGbsettingsWidgetsHighlightUnesubtitlefont(String sectionId) {
		return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsHighlight(sectionId), "uneSubtitleFont"));
	}
	public static GBSettingsFont getGbsettingsWidgetsHighlightUnetitlefont(String sectionId) {
		return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsHighlight(sectionId), "uneTitleFont"));
	}
	/**
	 * Defaults to SettingsConstants.HorizontalAlign.LEFT. getGbsettingsWidgetsTextHorizontalalign
	 * turns this result into a View text alignment.
	 */
	public static SettingsConstants.HorizontalAlign getGbsettingsWidgetsHorizontalalign(String sectionId) {
		return Settings.getHorizontalAlign(getGbsettingsWidgets(sectionId), "horizontalAlign", SettingsConstants.HorizontalAlign.LEFT);
	}
	public static int getGbsettingsWidgetsIconColor(String sectionId){
		return Settings.getColor(getGbsettingsWidgets(sectionId), "iconColor", Color.WHITE);
	}
	public static String getGbsettingsWidgetsInfoContentType(String sectionId) {
		return Settings.getString(getGbsettingsWidgets(sectionId), "infosContentType", "");
	}
	/**
	 * Falls back to the app-wide isRTL setting, so a widget changes direction only if it sets
	 * isRTL itself.
	 */
	public static boolean getGbsettingsWidgetsIsrtl(String sectionId) {
		return Settings.getBool(getGbsettingsWidgets(sectionId), "isRTL", Settings.getGbsettingsIsrtl());
	}
	/**
	 * Falls back to the title font's color, which defaults to black, so links match titles unless
	 * linkColor is set. Each call also builds a title font for that fallback.
	 */
	public static int getGbsettingsWidgetsLinkColor(String sectionId){
		return Settings.getColor(getGbsettingsWidgets(sectionId), "linkColor", getGbsettingsWidgetsTitlefont(sectionId).getColor());
	}
	/**
	 * Reads the same defaultThumb key as getGbsettingsWidgetsDefaultthumb. It is private and used
	 * only for the live thumbnail URL.
	 */
	private static JsonNode getGbsettingsWidgetsLivedefaultthumb(String sectionId){
		return Settings.getObject(getGbsettingsWidgets(sectionId), "defaultThumb");
	}
	public static String getGbsettingsWidgetsLivedefaultthumbImageurl(String sectionId) {
		return Settings.getImage3x(getGbsettingsWidgetsLivedefaultthumb(sectionId));
	}
	private static JsonNode getGbsettingsWidgetsLiveoff(String sectionId) {
		return Settings.getObject(getGbsettingsWidgets(sectionId),"liveOff");
	}
	/**
	 * The liveOff background image is read from the liveOff child, through the private getter
	 * below.
	 */
	public static String getGbsettingsWidgetsLiveoffBackgroundImageurl(String sectionId){
		return Settings.getImage3x(getGbsettingsWidgetsLiveoffBackgroundimage(sectionId));
	}
	private static JsonNode getGbsettingsWidgetsLiveoffBackgroundimage(String sectionId){
		return Settings.getObject(getGbsettingsWidgetsLiveoff(sectionId), "backgroundImage");
	}
	/**
	 * Reads liveOffDescription from the widget object itself, not from the liveOff child that
	 * holds the background image.
	 */
	public static String getGbsettingsWidgetsLiveoffdescription(String sectionId) {
		return Settings.getString(getGbsettingsWidgets(sectionId), "liveOffDescription", "");
	}

	/**
	 * This private one-argument overload returns the widget's raw margin node. The public
	 * two-argument version wraps it.
	 */
	private static JsonNode getGbsettingsWidgetsMargin(String sectionId){
		return Settings.getObject(getGbsettingsWidgets(sectionId),"margin");
	}
	/**
	 * Passes GBMargins three things: the widget's margin node, the global marginsWidget.mobile
	 * node and the tablet flag.
	 */
	public static GBMargins getGbsettingsWidgetsMargin(String sectionId, boolean isTablet) {
		return new GBMargins(getGbsettingsWidgetsMargin(sectionId), getGbsettingsMarginsWidgetMobile(), isTablet);
	}
	/**
	 * Defaults to 0 when nbItems is absent.
	 */
	public static int getGbsettingsWidgetsNbitems(String sectionId) {
		return Settings.getInt(getGbsettingsWidgets(sectionId), "nbItems", 0);
	}
	/**
	 * These validity and aggregation flags default to false.
	 */
	public static boolean getGbsettingsWidgetsNotaggregate(String sectionId) {
		return Settings.getBool(getGbsettingsWidgets(sectionId), "notAggregate", false);
	}
	public static boolean getGbsettingsWidgetsNotvalid(String sectionId){
		return Settings.getBool(getGbsettingsWidgets(sectionId), "notValid", false);
	}
	/**
	 * Defaults to true, unlike most boolean flags here, which default to false.
	 */
	public static boolean getGbsettingsWidgetsOpenExternal(String sectionId) { return Settings.getBool(getGbsettingsWidgets(sectionId), "openExternal", true); }
	public static int getGbsettingsWidgetsOverlayColor(String sectionId) {
		// Color.parseColor parses the fallback overlay color from its hex string on every call.
		return Settings.getColor(getGbsettingsWidgets(sectionId),"overlayColor", Color.parseColor("#99000000"));
	}

	/**
	 * Pager background color, opacity and on color are all read from the pager child object.
	 */
	public static int getGbsettingsWidgetsPagerBackgroundColor(String sectionId){
		return Settings.getColor(getGbsettingsWidgetsPagerObject(sectionId), "backgroundColor", Color.TRANSPARENT);
	}

	public static float getGbsettingsWidgetsPagerBackgroundOpacity(String sectionId) {
		return Settings.getFloat(getGbsettingsWidgetsPagerObject(sectionId), "backgroundOpacity", 1f);
	}

	/**
	 * Pager settings live in their own pager object inside the widget.
	 */
	public static JsonNode getGbsettingsWidgetsPagerObject(String sectionId){
		return Settings.getObject(getGbsettingsWidgets(sectionId), "pager");
	}

	public static int getGbsettingsWidgetsPagerOnColor(String sectionId){
		return Settings.getColor(getGbsettingsWidgetsPagerObject(sectionId), "onColor", Color.WHITE);
	}
	/**
	 * The play icon defaults to black, and the player tint defaults to transparent.
	 */
	public static int getGbsettingsWidgetsPlayColor(String sectionId) {
		return Settings.getColor(getGbsettingsWidgets(sectionId), "playColor", Color.BLACK);
	}

	public static int getGbsettingsWidgetsPlayertintcolor(String sectionId) {
		return Settings.getColor(getGbsettingsWidgets(sectionId), "playerTintColor", Color.TRANSPARENT);
	}
	/**
	 * Promo title and subtitle default to empty strings.
	 */
	public static String getGbsettingsWidgetsPromobannerSubtitle(String sectionId) {
		return Settings.getString(getGbsettingsWidgets(sectionId), "promoSubtitle", "");
	}
	public static String getGbsettingsWidgetsPromotitle(String sectionId) {
		return Settings.getString(getGbsettingsWidgets(sectionId), "promoTitle", "");
	}
	/**
	 * Script and scroll flags default to false.
	 */
	public static boolean getGbsettingsWidgetsScriptDisabled(String sectionId){
		return Settings.getBool(getGbsettingsWidgets(sectionId),"scriptDisabled", false);
	}
	public static boolean getGbsettingsWidgetsScrollEnabled(String sectionId) {
		return Settings.getBool(getGbsettingsWidgets(sectionId),"scrollEnabled", false);
	}
	/**
	 * Returns null when sectionId is absent, as getGbsettingsSectionsSectionurl does for
	 * sectionUrl.
	 */
	public static String getGbsettingsWidgetsSectionid(String sectionId) {
		return Settings.getString(getGbsettingsWidgets(sectionId), "sectionId", null);
	}
	/**
	 * Defaults to 1 when separatorHeight is absent.
	 */
	public static int getGbsettingsWidgetsSeparatorHeight(String sectionId){
		return Settings.getInt(getGbsettingsWidgets(sectionId), "separatorHeight", 1);
	}
	public static int getGbsettingsWidgetsSeparatorcolor(String sectionId){
		// Separator color and type fall back to the global separator settings, so a widget changes
		// them only by setting its own keys.
		return Settings.getColor(getGbsettingsWidgets(sectionId), "separatorColor", Settings.getGbsettingsSeparatorcolor());
	}
	public static SettingsConstants.SeparatorType getGbsettingsWidgetsSeparatortype(String sectionId){
		return Settings.getSeparatorType(getGbsettingsWidgets(sectionId), "separatorType", Settings.getGbsettingsSeparatortype());
	}
	/**
	 * Single API for shape object
	 */
	public static GBSettingsShape getGbsettingsWidgetsShape(String sectionId){
		// Passes GBUIShape.ShapeType.SHARP to GBSettingsShape along with the node. That node may
		// already be the global shape substituted by getGbsettingsWidgetsShapeNode.
		return new GBSettingsShape(getGbsettingsWidgetsShapeNode(sectionId), GBUIShape.ShapeType.SHARP);
	}
	public static JsonNode getGbsettingsWidgetsShapeNode(String sectionId){
		// A widget with no shape object of its own uses the global shape from
		// Settings.getGbsettingsShape.
		JsonNode shape = Settings.getObject(getGbsettingsWidgets(sectionId), "shape");
		if(shape == null)
			shape = Settings.getGbsettingsShape();
		return shape;
	}
	/**
	 * The show and spacing flags default to true, so each part is shown unless the widget turns it
	 * off.
	 */
	public static boolean getGbsettingsWidgetsShowinfos(String sectionId){
		return Settings.getBool(getGbsettingsWidgets(sectionId),"showInfos",true);
	}
	public static boolean getGbsettingsWidgetsShowtext(String sectionId){
		return Settings.getBool(getGbsettingsWidgets(sectionId), "showText", true);
	}
	public static boolean getGbsettingsWidgetsShowthumb(String sectionId){
		return Settings.getBool(getGbsettingsWidgets(sectionId), "showThumb", true);
	}
	public static boolean getGbsettingsWidgetsSpacingenabled(String sectionId){
		return Settings.getBool(getGbsettingsWidgets(sectionId), "spacingEnabled", true);
	}
	/**
	 * The subscribe button is wrapped in a GBSettingsButton, just like the action buttons.
	 */
	public static GBSettingsButton getGbsettingsWidgetsSubscribebutton(String sectionId) {
		return new GBSettingsButton(Settings.getObject(getGbsettingsWidgets(sectionId), "subscribeButton"));
	}
	/**
	 * Subtitle, text and title fonts all default to black with size 0 when the widget leaves them
	 * out.
	 */
	public static GBSettingsFont getGbsettingsWidgetsSubtitlefont(String sectionId) {
		return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(sectionId), "subtitleFont"))
				.setDefaultColor(Color.BLACK)
				.setDefaultSize(0)
				.build();
	}
	/**
	 * getWidgetTemplate turns the template name into an integer code. Unknown or missing templates
	 * give 0.
	 */
	public static int getGbsettingsWidgetsTemplate(String sectionId) {
		return getWidgetTemplate(getGbsettingsWidgets(sectionId), "template");
	}
	/**
	 * The terms object holds both the linkEnabled flag and the link used below.
	 */
	public static JsonNode getGbsettingsWidgetsTerms(String sectionId) {
		return Settings.getObject(getGbsettingsWidgets(sectionId), "terms");
	}
	public static boolean getGbsettingsWidgetsTermsLinkEnabled(String sectionId){
		return Settings.getBool(getGbsettingsWidgetsTerms(sectionId), "linkEnabled", false);
	}
	/**
	 * Builds a GBLinkNavigation from the terms object's link child. Whether the link is enabled is
	 * read separately and defaults to false.
	 */
	public static GBLinkNavigation getGbsettingsWidgetsTermsNavigationLink(String sectionId){
		return new GBLinkNavigation(Settings.getObject(getGbsettingsWidgetsTerms(sectionId), "link"));
	}
	/**
	 * Uses only the horizontal half of contentAlign and returns a View text alignment rather than
	 * a gravity. Example: "bottom_center" gives TEXT_ALIGNMENT_CENTER. A value with no underscore,
	 * or an unknown horizontal word, gives TEXT_ALIGNMENT_VIEW_START. An unset contentAlign
	 * returns the caller's default.
	 */
	public static int getGbsettingsWidgetsTextAlign(String sectionId, int defaultGravty){
		String contentAlignVH = WidgetsSettings.getGbsettingsWidgetsContentAlign(sectionId);
		if(!Utils.isStringNonNull(contentAlignVH)){
			return defaultGravty;
		}
		String alignHorizontal = "left";
		if (contentAlignVH.contains("_")) {
			alignHorizontal = contentAlignVH.substring(contentAlignVH.indexOf("_") + 1);
		}
		// VIEW_START and VIEW_END follow the view's layout direction, so left and right swap under
		// right-to-left.
		int textAlign = View.TEXT_ALIGNMENT_VIEW_START;
		switch (alignHorizontal) {
			case "left":
				textAlign = View.TEXT_ALIGNMENT_VIEW_START;
				break;
			case "center":
				textAlign = View.TEXT_ALIGNMENT_CENTER;
				break;
			case "right":
				textAlign = View.TEXT_ALIGNMENT_VIEW_END;
				break;
		}
		return textAlign;
	}
	/**
	 * Maps the horizontalAlign setting, not contentAlign, to a View text alignment. Because
	 * getGbsettingsWidgetsHorizontalalign defaults to LEFT, a missing key gives
	 * TEXT_ALIGNMENT_VIEW_START. The caller's default comes back only for an enum constant other
	 * than LEFT, CENTER or RIGHT.
	 */
	public static int getGbsettingsWidgetsTextHorizontalalign(String sectionId, int defaultTextAlign){
		switch (getGbsettingsWidgetsHorizontalalign(sectionId)) {
			case LEFT:
				return View.TEXT_ALIGNMENT_VIEW_START;
			case CENTER:
				return View.TEXT_ALIGNMENT_CENTER;
			case RIGHT:
				return View.TEXT_ALIGNMENT_VIEW_END;
			default: return defaultTextAlign;
		}
	}
	public static String getGbsettingsWidgetsTextcontenttype(String sectionId) {
		return Settings.getString(getGbsettingsWidgets(sectionId), "textContentType", "");
	}
	public static GBSettingsFont getGbsettingsWidgetsTextfont(String sectionId) {
		return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(sectionId), "textFont"))
				.setDefaultColor(Color.BLACK)
				.setDefaultSize(0)
				.build();
	}
	/**
	 * Defaults to ThumbFormat.WIDE when thumbFormat is absent.
	 */
	public static SettingsConstants.ThumbFormat getGbsettingsWidgetsThumbformat(String sectionId) {
		return Settings.getThumbFormat(getGbsettingsWidgets(sectionId), "thumbFormat",SettingsConstants.ThumbFormat.WIDE);
	}
	/**
	 * getGbsettingsWidgetsLinkColor also uses this font's color as its default.
	 */
	public static GBSettingsFont getGbsettingsWidgetsTitlefont(String sectionId) {
		return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(sectionId), "titleFont"))
				.setDefaultColor(Color.BLACK)
				.setDefaultSize(0)
				.build();
	}
	/**
	 * getWidgetType turns the type name into an integer code. Unknown or missing types give 0.
	 */
	public static int getGbsettingsWidgetsType(String sectionId) {
		return getWidgetType(getGbsettingsWidgets(sectionId), "type");
	}
	public static int getGbsettingsWidgetsUneDateBackgroundColor(String sectionId) {
		return Settings.getColor(getGbsettingsWidgets(sectionId), "uneDateBackgroundColor", Color.WHITE);
	}
	public static int getGbsettingsWidgetsUneDateColor(String sectionId) {
		return Settings.getColor(getGbsettingsWidgets(sectionId), "uneDateColor", Color.BLACK);
	}
	/**
	 * The "une" fonts use the Builder with black and size 0, unlike the same-named highlight and
	 * bannerMinimal fonts, which use the plain constructor.
	 */
	public static GBSettingsFont getGbsettingsWidgetsUnedistancefont(String sectionId) {
		return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(sectionId), "uneDistanceFont"))
				.setDefaultColor(Color.BLACK)
				.setDefaultSize(0)
				.build();
	}
	public static GBSettingsFont getGbsettingsWidgetsUnesubtitlefont(String sectionId) {
		return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(sectionId), "uneSubtitleFont"))
				.setDefaultColor(Color.BLACK)
				.setDefaultSize(0)
				.build();
	}
	public static GBSettingsFont getGbsettingsWidgetsUnetextfont(String sectionId) {
		return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(sectionId), "uneTextFont"))
				.setDefaultColor(Color.BLACK)
				.setDefaultSize(0)
				.build();
	}
	public static GBSettingsFont getGbsettingsWidgetsUnetitlefont(String sectionId) {
		return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(sectionId), "uneTitleFont"))
				.setDefaultColor(Color.BLACK)
				.setDefaultSize(0)
				.build();
	}
	public static GBSettingsGradient getGbsettingsWidgetsWidgetBackgroundcolorgradient(String sectionId) {
		JsonNode gradient = Settings.getObject(getGbsettingsWidgets(sectionId), "widgetBackgroundColorGradient");
		return new GBSettingsGradient(gradient);
	}
	public static int getGbsettingsWidgetsWidgetbackgroundcolor(String sectionId){
		return Settings.getColor(getGbsettingsWidgets(sectionId),"widgetBackgroundColor", Color.TRANSPARENT);
	}
	/**
	 * Single API for image object
	 */
	public static GBSettingsImage getGbsettingsWidgetsWidgetbackgroundimage(String sectionId){
		return new GBSettingsImage(Settings.getObject(getGbsettingsWidgets(sectionId), "widgetBackgroundImage"));
	}
	/**
	 * Defaults to 1.0 when widgetBackgroundOpacity is absent.
	 */
	public static float getGbsettingsWidgetsWidgetbackgroundopacity(String sectionId){
		return Settings.getFloat(getGbsettingsWidgets(sectionId), "widgetBackgroundOpacity",1.0f);
	}
	/**
	 * Level 1 and level 2 action buttons are separate objects in the widget settings, and each
	 * gets its own GBSettingsButton.
	 */
	public static GBSettingsButton getGbsettingsWidgetsWidgetsactionlevel1button(String sectionId) {
		return new GBSettingsButton(Settings.getObject(getGbsettingsWidgets(sectionId), "widgetsActionLevel1Button"));
	}
	public static GBSettingsButton getGbsettingsWidgetsWidgetsactionlevel2button(String sectionId) {
		return new GBSettingsButton(Settings.getObject(getGbsettingsWidgets(sectionId), "widgetsActionLevel2Button"));
	}
	/**
	 * Height from image and the iframe flag both default to false.
	 */
	public static boolean getGbsettingsWidgetsheightBasedOnImage(String sectionId){
		return Settings.getBool(getGbsettingsWidgets(sectionId),"heightBasedOnImage", false);
	}
	public static boolean getGbsettingsWidgetsiframeDisabled(String sectionId){
		return Settings.getBool(getGbsettingsWidgets(sectionId), "iframeDisabled", false);
	}
	/**
	 * Only the exact strings "right" and "center" select RIGHT and CENTER. Any other text, a
	 * missing key, or an exception during the lookup returns LEFT.
	 */
	private static WidgetsSettingsConstants.HorizontalAlign getHorizontalAlign(JsonNode node, String key){
		try {
			String align = Settings.getString(node, key, null);
			if("right".equals(align))
				return WidgetsSettingsConstants.HorizontalAlign.RIGHT;
			else if("center".equals(align))
				return WidgetsSettingsConstants.HorizontalAlign.CENTER;
			else
				return WidgetsSettingsConstants.HorizontalAlign.LEFT;
		} catch (Exception e) {
			return WidgetsSettingsConstants.HorizontalAlign.LEFT;
		}
	}
	//Widget Constants
	private static int getWidgetAdNetwork(String sectionAdNetwork) {
		// Calls equals on the literal, so a null or unknown network name returns 0 without
		// throwing. "admob" gives 2 and "dfp" gives 3.
		try {
			if ("admob".equals(sectionAdNetwork))
				return 2;
			else if ("dfp".equals(sectionAdNetwork))
				return 3;
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}
	/**
	 * Calls contentEquals on the literal with the looked-up string. When the key is missing, the
	 * null default makes contentEquals throw NullPointerException, and the catch turns that into
	 * 0, the same code an unrecognised format gets.
	 */
	private static int getWidgetAdsFormat(JsonNode node, String key) {
		try {
			String format = Settings.getString(node, key, null);
			if ("rectangle".contentEquals(format))
				return 2;
			else if("banner".contentEquals(format))
				return 1;
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}

	/**
	 * Works like getWidgetAdsFormat: "external" gives 2 and "internal" gives 1. Any other value
	 * gives 0, and a missing key also reaches 0 through the caught NullPointerException.
	 */
	private static int getWidgetAdsType(JsonNode node, String key) {
		try {
			String type = Settings.getString(node, key, null);
			if ("external".contentEquals(type))
				return 2;
			else if("internal".contentEquals(type))
				return 1;
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}

	/**
	 * Only "small" is recognised and gives 1. Every other value, including null, returns 0.
	 */
	private static int getWidgetSlideshowBannerheight(JsonNode node, String key){
		try {
			String height = Settings.getString(node, key, null);
			if ("small".equals(height))
				return 1;
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}

	/**
	 * Maps template names to fixed integer codes. Exact, case-sensitive equals decides each match.
	 * The codes don't follow the order of the checks: BannerClassic gives 13, while BannerMinimal
	 * and BannerPolaroid give 11 and 12. The content and navigation versions of the visual,
	 * visual-icon, grid and grid-icon lists share codes 6 to 9. Unknown, missing or failing
	 * lookups give 0.
	 */
	private static int getWidgetTemplate(JsonNode node, String key) {
		try {
			String template = Settings.getString(node, key, null);
			if ("GBWidgetContentTemplateTypeListUneClassic".equals(template))
				return 1;
			else if ("GBWidgetContentTemplateTypeListSplit".equals(template))
				return 3;
			else if ("GBWidgetContentTemplateTypeListCard".equals(template))
				return 4;
			else if ("GBWidgetContentTemplateTypeListClassic".equals(template))
				return 2;
			else if ("GBWidgetContentTemplateTypeListEdgeToEdge".equals(template))
				return 5;
			else if ("GBWidgetContentTemplateTypeListVisual".equals(template))
				return 6;
			else if ("GBWidgetContentTemplateTypeListVisualicon".equals(template))
				return 7;
			else if ("GBWidgetContentTemplateTypeListGrid".equals(template))
				return 8;
			else if ("GBWidgetContentTemplateTypeListGridicon".equals(template))
				return 9;
			else if ("GBWidgetContentTemplateTypeBannerVisual".equals(template))
				return 10;
			else if ("GBWidgetContentTemplateTypeBannerClassic".equals(template))
				return 13;
			else if ("GBWidgetContentTemplateTypeBannerMinimal".equals(template))
				return 11;
			else if ("GBWidgetContentTemplateTypeBannerPolaroid".equals(template))
				return 12;
			else if("GBWidgetContentTemplateTypeHighlightGrid".equals(template))
				return 19;
			else if("GBWidgetContentTemplateTypeHighlightUneGrid".equals(template))
				return 18;
			else if("GBWidgetContentTemplateTypeMapView".equals(template))
				return 21;
			else if ("GBWidgetNavigationTemplateTypeListVisual".equals(template))
				return 6;
			else if ("GBWidgetNavigationTemplateTypeListVisualIcon".equals(template))
				return 7;
			else if ("GBWidgetNavigationTemplateTypeListGrid".equals(template))
				return 8;
			else if ("GBWidgetNavigationTemplateTypeListGridIcon".equals(template))
				return 9;
			else if ("GBWidgetNavigationTemplateTypeBannerSmallCarousel".equals(template))
				return 16;
			else if ("GBWidgetNavigationTemplateTypeBannerBigCarousel".equals(template))
				return 17;
			else if("GBWidgetNavigationTemplateTypeBannerSmallSlideshow".equals(template))
				return 14;
			else if("GBWidgetNavigationTemplateTypeBannerBigSlideshow".equals(template))
				return 15;
			else if("GBWidgetNavigationTemplateTypeRemoteGrid".equals(template))
				return 20;
			else if ("GBWidgetNewsletterTemplateTypeClassic".equals(template))
				return 22;
			else if ("GBWidgetContentTemplateTypeListGridBanner".equals(template))
				return 23;
			else if ("GBWidgetNavigationTemplateTypeShortcuts".equals(template))
				return 25;
			else if ("GBWidgetCustomTemplateTypeHTML".equals(template))
				return 26;
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}

	/**
	 * Maps widget type names to integer codes with exact, case-sensitive equals. Both
	 * Commercecollectionslist and Commercecategories give 16. Example: "GBWidgetTypeLive" gives 3
	 * and "GBWidgetTypeMap" gives 4, so the codes don't follow the order of the checks.
	 * Unrecognised or missing types return 0.
	 */
	private static int getWidgetType(JsonNode node, String key) {
		try {
			String type = Settings.getString(node, key, null);
			if ("GBWidgetTypeArticle".equals(type))
				return 1;
			else if ("GBWidgetTypeVideo".equals(type))
				return 2;
			else if ("GBWidgetTypeMap".equals(type))
				return 4;
			else if ("GBWidgetTypeLive".equals(type))
				return 3;
			else if ("GBWidgetTypeEvent".equals(type))
				return 5;
			else if ("GBWidgetTypeSound".equals(type))
				return 7;
			else if ("GBWidgetTypePhoto".equals(type))
				return 6;
			else if ("GBWidgetTypeUsers".equals(type))
				return 8;
			else if ("GBWidgetTypeNavigation".equals(type))
				return 9;
			else if ("GBWidgetTypeAds".equals(type))
				return 11;
			else if ("GBWidgetTypeNewsletter".equals(type))
				return 10;
			else if ("GBWidgetTypeSearch".equals(type))
				return 17;
			else if ("GBWidgetTypeCommerceproducts".equals(type))
				return 14;
			else if ("GBWidgetTypeCommercelegal".equals(type))
				return 12;
			else if ("GBWidgetTypeCommercesearch".equals(type))
				return 13;
			else if ("GBWidgetTypeCommercepromo".equals(type))
				return 15;
			else if ("GBWidgetTypeCommercecollectionslist".equals(type) || "GBWidgetTypeCommercecategories".equals(type))
				return 16;
			else if ("GBWidgetTypeSocial".equals(type))
				return 19;
			else if ("GBWidgetTypeSeparator".equals(type))
				return 18;
			else if ("GBWidgetTypeCustom".equals(type))
				return 20;
			else if ("GBWidgetTypePromosubscription".equals(type))
				return 21;
			else if ("GBWidgetTypeLegal".equals(type))
				return 22;
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}

}
