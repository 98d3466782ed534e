package com.obvizo.v2.data;
import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.users.data.GBApiUserHelper;

/**
 * Static accessors over the settings JSON. Each getter walks its key path from getSettings() again
 * on every call, and nothing is cached in this class. The last argument of each read is the value
 * used for that key when it is unset.
 */
public abstract class Settings {
    private static final String TAG;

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
}
