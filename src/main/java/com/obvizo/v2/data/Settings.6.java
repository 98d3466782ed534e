package com.obvizo.v2.data;
import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsShadow;
import com.obvizo.v2.core.data.models.settings.GBSettingsShape;

/**
 * Static accessors for per-section settings, each keyed by sectionId. Every call walks the
 * settings tree again; nothing is cached here. A missing key gives either a fixed default or the
 * matching app-wide categories value, so a section overrides the app only where it sets a key.
 */
public abstract class Settings {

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

public static boolean getGbsettingsSectionsBlurEffectEnabled(final String sectionId) {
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
}
