package com.obvizo.v2.data;
import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsEffectImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.users.data.GBApiUserHelper;

/**
 * Static accessors over section settings. Each reads one key from a section's JSON node and
 * returns the given default when the key is absent, so the defaults below define behaviour for
 * unconfigured apps.
 */
public abstract class Settings {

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
}
