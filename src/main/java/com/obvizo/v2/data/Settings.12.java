package com.obvizo.v2.data;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBIconImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsShadow;
import com.obvizo.v2.data.SettingsConstants.LoyaltyRewardsTemplate;
import com.obvizo.v2.data.SettingsConstants.ModuleType;
import com.obvizo.v2.data.SettingsConstants.ScheduleFrequency;
import com.obvizo.v2.data.SettingsConstants.SeparatorType;
import com.obvizo.v2.data.SettingsConstants.Service;
import com.obvizo.v2.data.SettingsConstants.ThumbFormat;
import com.obvizo.v2.data.SettingsConstants.ThumbPosition;

public abstract class Settings {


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

}
