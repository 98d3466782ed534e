package com.obvizo.v2.data;

import android.graphics.Color;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBIconImage;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;

import java.util.ArrayList;
import java.util.List;

/**
 * Static accessors that read section-level settings (toolbar, audio, action screens,
 * app settings, articles, banners) from the JSON settings tree.
 */
public abstract class Settings {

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

}
