package com.obvizo.v2.data;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.roots.BrowsingSettings.GBBrowsingModeType;
import com.obvizo.v2.data.SettingsConstants.ContentTemplateType;
import com.obvizo.v2.data.SettingsConstants.ModuleType;
import com.obvizo.v2.data.SettingsConstants.TemplateType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @class Settings
 * @brief Settings is an abstract class used for accessing the gbsettings data.
 */
public abstract class Settings {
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
}
