package com.obvizo.v2.data;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.GBIconImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsField;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;

/**
 * Static lookups into the per-section settings JSON. Every getter walks from the section node down
 * one key at a time, and any getter that returns a primitive passes the value to use when the key
 * is not found. The class is abstract and has no instance members, so it is only used through
 * these static methods.
 */
public abstract class Settings {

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
}
