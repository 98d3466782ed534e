package com.obvizo.v2.data;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsField;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import java.util.Locale;

/**
 * Static accessors over per-section settings keyed by uiid. Each getter returns a fixed or
 * inherited default when its key is absent, except where the default is explicitly null.
 */
public abstract class Settings {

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

}
