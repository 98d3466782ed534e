package com.obvizo.v2.data;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import java.util.Iterator;

public abstract class Settings {

    private static final String TAG;

    private static JsonNode inMemorySettings;
    private static boolean useImages3x;

    public static SettingsConstants.ThumbFormat getThumbFormat(JsonNode node, String path, SettingsConstants.ThumbFormat theDefault) {
        String strFormat = null;
        try {
            strFormat = getString(node, path, null);
            // Matching is exact and case-sensitive, so each string must be spelled exactly as
            // written here. A missing or unrecognised value returns theDefault.
            if ("GBThumbFormat43".equals(strFormat)) {
                return SettingsConstants.ThumbFormat.RATIO_43;
            } else if ("GBThumbFormat169".equals(strFormat)) {
                return SettingsConstants.ThumbFormat.WIDE;
            } else if ("GBThumbFormatPortrait".equals(strFormat)) {
                return SettingsConstants.ThumbFormat.PORTRAIT;
            } else if ("GBThumbFormatSquare".equals(strFormat)) {
                return SettingsConstants.ThumbFormat.SQUARE;
            } else if ("GBThumbFormatcircle".equals(strFormat)) {
                return SettingsConstants.ThumbFormat.CIRCLE;
            }
        }
        catch (Exception e) {
            GBLog.v(TAG, "Thumb format impossible to get " + strFormat);
        }
        return theDefault;
    }

    public static SettingsConstants.ThumbPosition getThumbPosition(JsonNode node, String path, SettingsConstants.ThumbPosition theDefault) {
        String strFormat = null;
        try {
            strFormat = getString(node, path, null);
            // Only the exact lowercase values "left" and "right" are recognised; anything else,
            // including a missing value, returns theDefault.
            if ("left".equals(strFormat)) {
                return SettingsConstants.ThumbPosition.LEFT;
            } else if ("right".equals(strFormat)) {
                return SettingsConstants.ThumbPosition.RIGHT;
            }
        }
        catch (Exception e) {
            GBLog.v(TAG, "Thumb position impossible to get " + strFormat);
        }
        return theDefault;
    }

    private static SettingsConstants.ToolbarButtonType getToolbarButtonType(JsonNode node, String path) {
        String str = null;
        try {
            str = getString(node, path, null);
            // A missing or unrecognised value returns UNKNOWN rather than null.
            if ("iconComments".equals(str)) {
                return SettingsConstants.ToolbarButtonType.COMMENT;
            }
            else if ("iconFavoris".equals(str)) {
                return SettingsConstants.ToolbarButtonType.FAVORITE;
            }
            else if ("iconFontSize".equals(str)) {
                return SettingsConstants.ToolbarButtonType.FONTSIZE;
            }
            else if ("iconShare".equals(str)) {
                return SettingsConstants.ToolbarButtonType.SHARE;
            }
            else if ("iconAdd".equals(str)) {
                return SettingsConstants.ToolbarButtonType.ADD;
            }
            else if ("iconBuy".equals(str)) {
                return SettingsConstants.ToolbarButtonType.PURCHASE;
            }
        }
        catch (Exception e) {
            GBLog.v(TAG, "Toolbar button type impossible to get " + str);
        }
        return SettingsConstants.ToolbarButtonType.UNKNOWN;
    }

    private static SettingsConstants.UserApiType getUserApiType(JsonNode node, String path) {
        String str = null;
        try {
            str = getString(node, path, null);
            // A missing value makes contentEquals throw, so the catch returns CLASSIC; any other
            // unrecognised value also falls through to CLASSIC.
            if (str.contentEquals("commerce")) {
                return SettingsConstants.UserApiType.COMMERCE;
            }
            else if (str.contentEquals("classicv3")) {
                return SettingsConstants.UserApiType.CLASSICV3;
            }
            return SettingsConstants.UserApiType.CLASSIC;
        }
        catch (Exception e) {
            GBLog.v(TAG, "API USER TYPE impossible to get" + str);
            return SettingsConstants.UserApiType.CLASSIC;
        }
    }

    private static SettingsConstants.VerticalAlign getVerticalAlign(JsonNode node, String path, SettingsConstants.VerticalAlign theDefault) {
        String strFormat = null;
        try {
            strFormat = getString(node, path, null);
            if (strFormat == null) {
                return theDefault;
            }
            else if (strFormat.startsWith("bottom")) {
                return SettingsConstants.VerticalAlign.BOTTOM;
            } else if (strFormat.startsWith("center")) {
                return SettingsConstants.VerticalAlign.CENTER;
            } else if (strFormat.startsWith("top")) {
                return SettingsConstants.VerticalAlign.TOP;
            }
        }
        catch (Exception e) {
            GBLog.v(TAG, "verticalAlign impossible to get" + strFormat);
        }
        return theDefault;
    }

    public static String getWebzineid() {
        // When "idWebzine" is absent, the value from the R.string.wm_webzine resource is returned.
        return getString(getSettings(), "idWebzine", GBApplication.getAppResources().getString(R.string.wm_webzine));
    }

    public static String getWhiteLabelCDN() {
        return getString(getSettings(), "whiteLabelCDN", null);
    }

    /**
     * The in-memory copy is dropped before the cache is cleaned, so the next read cannot return
     * the old in-memory settings.
     */
    public static void invalidateSettings() {
        // Drop the in-memory settings
        inMemorySettings = null;
        // Clean cache
        CacheSettingsManager.getInstance().cleanCache();
    }

    public static boolean isContentSection(String sectionId) {
        final SettingsConstants.ModuleType type = Settings.getGbsettingsSectionsType(sectionId);
        // Only these six module types count as content sections; every other type returns false.
        return 	(type == SettingsConstants.ModuleType.ARTICLE) ||
                (type == SettingsConstants.ModuleType.VIDEO) ||
                (type == SettingsConstants.ModuleType.SOUND) ||
                (type == SettingsConstants.ModuleType.PHOTO) ||
                (type == SettingsConstants.ModuleType.MAP) ||
                (type == SettingsConstants.ModuleType.EVENT);
    }

    public static boolean isLaProvenceGroup() {
        return Settings.getWebzineid().equalsIgnoreCase("375994")
                || Settings.getWebzineid().equalsIgnoreCase("147657");
    }

    public static boolean isModulePresent(final SettingsConstants.ModuleType mod) {
        boolean found = false;

        final JsonNode sections = getGbsettingsSections();
        // With no sections node, no module can be present.
        if (sections == null) {
            return found;
        }

        final Iterator<String> it = sections.fieldNames();
        // The loop stops at the first section whose type matches, so later sections are not
        // inspected.
        while (it.hasNext() && !found) {
            final String sectionId = it.next();
            found = (getGbsettingsSectionsType(sectionId) == mod);
        }

        return found;
    }

    public static boolean isSectionTemplateImmersive(String sectionId) {
        switch (getGbsettingsSectionsTemplate(sectionId)) {
            case ARTICLE_LIST_IMMERSIVE: return true;
            default: return false;
        }
    }

    public static boolean isSectionTemplateMinimal(String sectionId) {
        switch (getGbsettingsSectionsTemplate(sectionId)) {
            case ARTICLE_LIST_MINIMAL_COLOR:
            case ARTICLE_LIST_MINIMAL_PHOTOS:
            case VIDEO_LIST_MINIMAL_COLOR:
            case VIDEO_LIST_MINIMAL_PHOTOS:
            case COUPONING_DETAIL_MINIMAL:
            case COUPONING_LIST_MINIMAL: return true;
            default: return false;
        }
    }

    /**
     * The flag is re-read from UiUtils only while no settings are held in memory; once settings
     * are loaded, the last computed value is reused until reset().
     */
    public static boolean isUseImages3x() {
        if(Settings.inMemorySettings == null){
            useImages3x = UiUtils.useImages3x();
        }
        return useImages3x;
    }

    /**
     * Clearing the flag together with the settings makes the next isUseImages3x() call compute it
     * again.
     */
    public static void reset() {
        Settings.invalidateSettings();
        Settings.useImages3x = false;
    }
}
