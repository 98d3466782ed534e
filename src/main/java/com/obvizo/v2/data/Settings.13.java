package com.obvizo.v2.data;
import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.gbuikit.styles.GBUIShape;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.data.models.GBIconImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsShadow;
import com.obvizo.v2.core.data.models.settings.GBSettingsShape;
import com.obvizo.v2.core.users.data.GBApiUserHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static accessors over the app's settings JSON. Each getter walks from a section node to a key
 * and passes along the value to use in its absence.
 */
public abstract class Settings {

    public static JsonNode getGbsettingsSectionsShadowNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "shadow");
    }

    /**
     * The section's own shadow object wins. When the section has none, the global shadow settings
     * are used instead.
     */
    public static GBSettingsShadow getGbsettingsSectionsShadowWithFallback(String sectionId) {
        JsonNode shadowNode = getGbsettingsSectionsShadowNode(sectionId);
        GBSettingsShadow shadow;
        if (shadowNode == null) {
            shadowNode = getGbsettingsShadow();
            shadow = new GBSettingsShadow(shadowNode);
        } else {
            shadow = new GBSettingsShadow(shadowNode);
        }
        return shadow;
    }
    public static GBSettingsShape getGbsettingsSectionsShape(String sectionId) {
        // SHARP is passed as the shape type to pair with the resolved shape node.
        return new GBSettingsShape(getGbsettingsSectionsShapeNode(sectionId), GBUIShape.ShapeType.SHARP);
    }

    /**
     * A section without its own "shape" object inherits the global shape node.
     */
    public static JsonNode getGbsettingsSectionsShapeNode(String sectionId) {
        JsonNode shape = getObject(getGbsettingsSections(sectionId), "shape");
        if (shape == null) {
             shape = getGbsettingsShape();
        }
        return shape;
    }

    private static JsonNode getGbsettingsSectionsShare(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "share");
    }

    public static GBIconImage getGbsettingsSectionsShareIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsShare(sectionId), "icon"));
    }


    public static boolean getGbsettingsSectionsShowAddress(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showAddress", true);
    }

    public static boolean getGbsettingsSectionsShowBannerBackgroundImage(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showBannerBackgroundImage", false);
    }

    public static boolean getGbsettingsSectionsShowCovers(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showCovers", true);
    }

    public static boolean getGbsettingsSectionsShowCurrentUser(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showCurrentUser", false);
    }

    /**
     * "showDistance" defaults to true when any location- or list-based module (map, distant maps,
     * user list, event, couponing) is present. An explicit section value still overrides it.
     */
    public static boolean getGbsettingsSectionsShowDistance(String sectionId) {
        boolean showDistances = isModulePresent(SettingsConstants$ModuleType.MAP) || isModulePresent(SettingsConstants$ModuleType.MAPS_DISTANT) ||
                isModulePresent(SettingsConstants$ModuleType.USERLIST) || isModulePresent(SettingsConstants$ModuleType.EVENT) ||
                isModulePresent(SettingsConstants$ModuleType.COUPONING);
        return getBool(getGbsettingsSections(sectionId), "showDistance", showDistances);
    }

    public static GBSettingsButton getGbsettingsSectionsShowMapButton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSections(sectionId), "showMapButton"));
    }

    public static boolean getGbsettingsSectionsShowToolbar(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showToolbar", true);
    }

    public static boolean getGbsettingsSectionsShowauthor(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showAuthor", true);
    }

    /**
     * The contact setting is read as an int, not a boolean, with 0 when absent.
     */
    public static int getGbsettingsSectionsShowcontact(String sectionId) {
        return getInt(getGbsettingsSections(sectionId), "showContact", 0);
    }

    /**
     * The credits setting is read as an int, not a boolean, with 0 when absent.
     */
    public static int getGbsettingsSectionsShowcredits(String sectionId) {
        return getInt(getGbsettingsSections(sectionId), "showCredits", 0);
    }

    public static boolean getGbsettingsSectionsShowinfos(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showInfos", true);
    }

    public static boolean getGbsettingsSectionsShowprofilepic(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showProfilePic", false);
    }

    public static int getGbsettingsSectionsShowrecommend(String sectionId) {
        // The key is read exactly as spelled, "showRecommand", so it must match the settings data
        // character for character.
        return getInt(getGbsettingsSections(sectionId), "showRecommand", 0);
    }

    public static boolean getGbsettingsSectionsShowshare(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showShare", false);
    }

    public static boolean getGbsettingsSectionsShowsummary(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showSummary", true);
    }

    public static boolean getGbsettingsSectionsShowthumb(String sectionId) {
       return getBool(getGbsettingsSections(sectionId), "showThumb", true);
    }

    /**
     * Unlike its neighbours, this reads from the minimal section node rather than the full section
     * node.
     */
    public static boolean getGbsettingsSectionsShowuppercase(String sectionId) {
        return getBool(getGbsettingsSectionsMinimal(sectionId), "showUppercase", true);
    }

    public static JsonNode getGbsettingsSectionsSlideshow(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "slideshow");
    }

    public static int getGbsettingsSectionsSlideshowLimit(String sectionId) {
        return getInt(getGbsettingsSectionsSlideshow(sectionId), "limit", 0);
    }

    private static JsonNode getGbsettingsSectionsSocial(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "social");
    }

    private static JsonNode getGbsettingsSectionsSocial(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSocial(sectionId), position);
    }

    /**
     * The count is taken from the same "social" array that the position-based getters index into.
     */
    public static int getGbsettingsSectionsSocialCount(String sectionId) {
        return getCount(getGbsettingsSectionsSocial(sectionId));
    }

    private static JsonNode getGbsettingsSectionsSocialIcon(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSocial(sectionId, position), "icon");
    }

    public static String getGbsettingsSectionsSocialIconImageurl(String sectionId, int position) {
        return getImage3x(getGbsettingsSectionsSocialIcon(sectionId, position));
    }

    private static JsonNode getGbsettingsSectionsSocialOnColorBackgroundImage(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSocial(sectionId, position), "onColorBackgroundImage");
    }

    public static String getGbsettingsSectionsSocialOnColorBackgroundImageImageurl(String sectionId, int position) {
        return getImage3x(getGbsettingsSectionsSocialOnColorBackgroundImage(sectionId, position));
    }

    public static int getGbsettingsSectionsSocialOncolor(String sectionId, int position) {
        // The social "onColor" defaults to white.
        return getColor(getGbsettingsSectionsSocial(sectionId, position), "onColor", Color.WHITE);
    }

    public static String getGbsettingsSectionsSocialType(String sectionId, int position) {
        return getString(getGbsettingsSectionsSocial(sectionId, position), "type", null);
    }

    private static JsonNode getGbsettingsSectionsSorting(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "sorting");
    }

    /**
     * The default tab is the middle enabled target, counted from zero and never below zero. For
     * example, 3 enabled targets give round(1.5) = 2, minus 1 = 1; 4 give 2 - 1 = 1; 1 gives 1 - 1
     * = 0; an empty list gives max(-1, 0) = 0. An explicit "defaultTabIndex" overrides this and is
     * not checked against the list size.
     */
    public static int getGbsettingsSectionsSortingDefaulttabindex(String sectionId) {
        // The enabled targets are computed in full here, including the per-target rights checks,
        // each time the default index is needed.
        int defaultValue = (int) Math.round(getGbsettingsSectionsSortingTargetsEnabled(sectionId).size()/2f);
        defaultValue = Math.max(defaultValue - 1,0);
        return getInt(getGbsettingsSectionsSorting(sectionId), "defaultTabIndex", defaultValue);
    }

    /**
     * The normal tab background defaults to 0, which is fully transparent as an ARGB int.
     */
    public static int getGbsettingsSectionsSortingNormalbackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionsSorting(sectionId), "normalBackgroundColor", 0);
    }

    /**
     * The selected tab background also defaults to 0, fully transparent as an ARGB int.
     */
    public static int getGbsettingsSectionsSortingSelectedbackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionsSorting(sectionId), "selectedBackgroundColor", 0);
    }

    private static JsonNode getGbsettingsSectionsSortingTabs(String sectionId) {
        return getObject(getGbsettingsSectionsSorting(sectionId), "tabs");
    }

    private static JsonNode getGbsettingsSectionsSortingTabs(String sectionId, String name) {
        return getObject(getGbsettingsSectionsSortingTabs(sectionId), name);
    }

    private static boolean getGbsettingsSectionsSortingTabsEnabled(String sectionId, String name) {
        return getBool(getGbsettingsSectionsSortingTabs(sectionId, name), "enabled", true);
    }

    /**
     * This returns a raw Set built from the "searchableSectionIds" array of the named tab.
     */
    public static Set getGbsettingsSectionsSortingTabsSearchableSectionIds(String sectionId, String name) {
        return getArrayStringValuesFromJson(getGbsettingsSectionsSortingTabs(sectionId, name), "searchableSectionIds");
    }

    /**
     * This builds a new set holding only the searchable section ids that pass the user rights
     * check. It is empty when none pass, and it does not keep the source order.
     */
    public static Set getGbsettingsSectionsSortingTabsSearchableSectionIdsRetrictedFiltered(String sectionId, String name) {
        Set allIDs = getGbsettingsSectionsSortingTabsSearchableSectionIds(sectionId, name);
        Set activeIDs = new HashSet();
        for (Object obj : allIDs) {
            // The entries are cast to String, so every value in the searchable ids set must be a
            // String.
            String id = (String) obj;
            if (GBApiUserHelper.INSTANCE.hasRightsWithsPath(id)) {
                activeIDs.add(id);
            }
        }
        return activeIDs;
    }

    public static String getGbsettingsSectionsSortingTabsTitle(String sectionId, String name) {
        return getString(getGbsettingsSectionsSortingTabs(sectionId, name), "title", null);
    }

    private static String[] getGbsettingsSectionsSortingTargets(String sectionId) {
        return getStringArray(getGbsettingsSectionsSorting(sectionId), "targets");
    }

    /**
     * The result keeps the order of the "targets" array, so positions in it line up with the
     * default tab index computed from its size.
     */
    public static List getGbsettingsSectionsSortingTargetsEnabled(String id) {
        String[] targets = getGbsettingsSectionsSortingTargets(id);
        List enabledTargets = new ArrayList();
        for (String target : targets) {
            // A target stays only if its tab is not disabled ("enabled" defaults to true). For a
            // USERLIST section that is enough. For any other section type, the tab also needs at
            // least one searchable section the current user has rights to, or it is dropped.
            if (getGbsettingsSectionsSortingTabsEnabled(id, target) && (getGbsettingsSectionsType(id) == SettingsConstants$ModuleType.USERLIST || !getGbsettingsSectionsSortingTabsSearchableSectionIdsRetrictedFiltered(id, target).isEmpty())) {
                enabledTargets.add(target);
            }
        }
        return enabledTargets;
    }

    public static SettingsConstants$TabTemplate getGbsettingsSectionsSortingTemplate(String sectionId) {
        return getTabTemplate(getGbsettingsSectionsSorting(sectionId), "template");
    }

    public static GBSettingsFont getGbsettingsSectionsSortingTitlefont(String sectionId) {
        // When the sorting title font does not set them, the colour defaults to black and the size
        // to 13.
        return GBSettingsFont.Builder(getGbsettingsSectionsSortingTitlefontNode(sectionId)).setDefaultColor(Color.BLACK).setDefaultSize(13).build();
    }

    /**
     * Each font accessor rebuilds the whole font object, so reading several properties parses the
     * node several times.
     */
    public static int getGbsettingsSectionsSortingTitlefontColor(String sectionId) {
        return getGbsettingsSectionsSortingTitlefont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsSortingTitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsSorting(sectionId), "titleFont");
    }

    public static int getGbsettingsSectionsSortingTitlefontSize(String sectionId) {
        return getGbsettingsSectionsSortingTitlefont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsSortingTitlefontUrl(String sectionId) {
        return getGbsettingsSectionsSortingTitlefont(sectionId).getUrlFont();
    }

    public static int getGbsettingsSectionsSortingTitleselectedcolor(String sectionId) {
        // The selected tab title colour defaults to black.
        return getColor(getGbsettingsSectionsSorting(sectionId), "titleSelectedColor", Color.BLACK);
    }

    public static String getGbsettingsSectionsSoundinfoscontenttype(String sectionId) {
        // "[DATE]" is the default content type string when the section gives none.
        return getString(getGbsettingsSections(sectionId), "soundInfosContentType", "[DATE]");
    }

    public static SettingsConstants$StartExpandableMode getGbsettingsSectionsStartexpandablemode(String sectionId) {
        return getStartExpandableMode(getGbsettingsSections(sectionId), "startExpandableMode");
    }

    private static String getGbsettingsSectionsStreamurl(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "streamUrl", null);
    }

    /**
     * The Android-specific stream URL takes priority. When it is missing, the generic "streamUrl"
     * is used, and that fallback is read even when it is not needed.
     */
    public static String getGbsettingsSectionsStreamurlandroid(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "streamUrlAndroid", getGbsettingsSectionsStreamurl(sectionId));
    }

    public static GBSettingsButton getGbsettingsSectionsSubmitbutton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSections(sectionId), "submitButton"));
    }

    public static String getGbsettingsSectionsSubmitbuttontext(String sectionId) {
        // The default here is an empty string rather than null, so callers can use the result
        // directly as text.
        return getString(getGbsettingsSections(sectionId), "submitButtonText", "");
    }

    public static int getGbsettingsSectionsSubmiticonNormalcolor(String sectionId) {
        return getColor(getGbsettingsSectionsSubmiticons(sectionId), "normalColor", Color.WHITE);
    }

    private static JsonNode getGbsettingsSectionsSubmiticonNormaltexture(String sectionId) {
        return getObject(getGbsettingsSectionsSubmiticons(sectionId), "normalTexture");
    }

    public static String getGbsettingsSectionsSubmiticonNormaltextureImageurl(String sectionId) {
        return getImage3x(getGbsettingsSectionsSubmiticonNormaltexture(sectionId));
    }

    private static JsonNode getGbsettingsSectionsSubmiticons(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "submitIcons");
    }

    private static JsonNode getGbsettingsSectionsSubscribe(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "subscribe");
    }

    public static GBIconImage getGbsettingsSectionsSubscribeIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsSubscribe(sectionId), "icon"));
    }


    public static int getGbsettingsSectionsSubscribedLabelBackgroundColor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "subscribedLabelBackgroundColor", Color.WHITE);
    }

    public static GBSettingsFont getGbsettingsSectionsSubscribedLabelFont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSections(sectionId), "subscribedLabelFont"));
    }

    public static JsonNode getGbsettingsSectionsSubscription(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "subscription");
    }

    public static GBIconImage getGbsettingsSectionsSubscriptionIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsSubscription(sectionId), "icon"));
    }


    private static JsonNode getGbsettingsSectionsSubsection(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSubsections(sectionId), position);
    }

    public static JsonNode getGbsettingsSectionsSubsections(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "subsections");
    }

    /**
     * The subsection's own "authenticatedContentSource" is paired with the parent section's
     * authenticated content source object.
     */
    public static GBContentSource getGbsettingsSectionsSubsectionsAuthenticatedcontentsourceObject(String sectionId, int position) {
        GBContentSource rootObj = getGbsettingsSectionsAuthenticatedcontentsourceObject(sectionId);
        return new GBContentSource(getObject(getGbsettingsSectionsSubsection(sectionId, position), "authenticatedContentSource"), rootObj);
    }

    /**
     * The subsection's own "contentSource" is paired with the parent section's content source
     * object.
     */
    public static GBContentSource getGbsettingsSectionsSubsectionsContentsourceObject(String sectionId, int position) {
        GBContentSource rootObj = getGbsettingsSectionsContentsourceObject(sectionId);
        return new GBContentSource(getObject(getGbsettingsSectionsSubsection(sectionId, position), "contentSource"), rootObj);
    }

    /**
     * This count bounds the valid positions for the subsection getters that take a position.
     */
    public static int getGbsettingsSectionsSubsectionsCount(String sectionId) {
        return getCount(getGbsettingsSectionsSubsections(sectionId));
    }

    public static boolean getGbsettingsSectionsSubsectionsEnabled(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "subsectionsEnabled", true);
    }

    private static JsonNode getGbsettingsSectionsSubsectionsIcon(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSubsection(sectionId, position), "icon");
    }

    public static String getGbsettingsSectionsSubsectionsIconImageurl(String sectionId, int position) {
        return getImage3x(getGbsettingsSectionsSubsectionsIcon(sectionId, position));
    }

    public static String getGbsettingsSectionsSubsectionsIds(String sectionId, int position) {
        return getString(getGbsettingsSectionsSubsection(sectionId, position), "ids", null);
    }

    private static JsonNode getGbsettingsSectionsSubsectionsNormaliconperso(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSubsection(sectionId, position), "normalIconPerso");
    }

    public static String getGbsettingsSectionsSubsectionsNormaliconpersoImageurl(String sectionId, int position) {
        return getImage3x(getGbsettingsSectionsSubsectionsNormaliconperso(sectionId, position));
    }

    public static String getGbsettingsSectionsSubsectionsOrder(String sectionId, int position) {
        return getString(getGbsettingsSectionsSubsection(sectionId, position), "order", null);
    }

    private static JsonNode getGbsettingsSectionsSubsectionsSelectediconperso(String sectionId, int position) {
        return getObject(getGbsettingsSectionsSubsection(sectionId, position), "selectedIconPerso");
    }

    public static String getGbsettingsSectionsSubsectionsSelectediconpersoImageurl(String sectionId, int position) {
        return getImage3x(getGbsettingsSectionsSubsectionsSelectediconperso(sectionId, position));
    }

    public static String getGbsettingsSectionsSubsectionsTitle(String sectionId, int position) {
        return getString(getGbsettingsSectionsSubsection(sectionId, position), "title", null);
    }

    /**
     * This looks up a subsection by exact, case-sensitive match on its "ids" value, and the first
     * match wins. It returns "" when there are no subsections or nothing matches, unlike the
     * position-based overload, which defaults to null.
     */
    public static String getGbsettingsSectionsSubsectionsTitle(String sectionId, String ids) {
        JsonNode subsections = getGbsettingsSectionsSubsections(sectionId);
        if (subsections != null) {
            int subsectionsCount = subsections.size();
            for (int i = 0; i < subsectionsCount; i++) {
                JsonNode subsection = subsections.get(i);
                if (subsection.get("ids").asText().equals(ids)) {
                    return subsection.get("title").asText();
                }
            }
        }
        return "";
    }

    public static GBSettingsFont getGbsettingsSectionsSubtitlefont(String sectionId) {
        // When the subtitle font does not set them, the colour defaults to white and the size to
        // 0.
        return GBSettingsFont.Builder(getGbsettingsSectionsSubtitlefontNode(sectionId)).setDefaultColor(Color.WHITE).setDefaultSize(0).build();
    }

    public static int getGbsettingsSectionsSubtitlefontColor(String sectionId) {
        return getGbsettingsSectionsSubtitlefont(sectionId).getColor();
    }

    public static String getGbsettingsSectionsSubtitlefontFonttype(String sectionId) {
        return getGbsettingsSectionsSubtitlefont(sectionId).getFontType();
    }

    private static JsonNode getGbsettingsSectionsSubtitlefontNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "subtitleFont");
    }


    public static int getGbsettingsSectionsSubtitlefontSize(String sectionId) {
        return getGbsettingsSectionsSubtitlefont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsSubtitlefontUrl(String sectionId) {
        return getGbsettingsSectionsSubtitlefont(sectionId).getUrlFont();
    }

    public static String[] getGbsettingsSectionsTargets(String sectionId) {
        return getStringArray(getGbsettingsSections(sectionId), "targets");
    }

    public static SettingsConstants$TemplateType getGbsettingsSectionsTemplate(String sectionId) {
        return getTemplateType(getGbsettingsSections(sectionId), "template");
    }

    public static String getGbsettingsSectionsTemplateString(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "template", null);
    }


    /**
     * The template id is used directly as a key inside the section node, so each template keeps
     * its own settings block there.
     */
    private static JsonNode getGbsettingsSectionsTemplatetoken(String sectionId, String templateId) {
        return getObject(getGbsettingsSections(sectionId), templateId);
    }

    public static int getGbsettingsSectionsTemplatetokenBackgroundcolor(String sectionId, String templateId) {
        // A template token with no "backgroundColor" falls back to the section-level background
        // colour.
        return getColor(getGbsettingsSectionsTemplatetoken(sectionId, templateId), "backgroundColor", getGbsettingsSectionsBackgroundcolor(sectionId));
    }

    public static int getGbsettingsSectionsTemplatetokenBandbackgroundcolor(String sectionId, String templateId) {
        return getColor(getGbsettingsSectionsTemplatetoken(sectionId, templateId), "bandBackgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionsTemplatetokenBandbackgroundopacity(String sectionId, String templateId) {
        // The band opacity defaults to 0.2 when the token gives none.
        return getFloat(getGbsettingsSectionsTemplatetoken(sectionId, templateId), "bandBackgroundOpacity", 0.2f);
    }

    /**
     * The caller decides the fallback border colour, because no fixed default is set here.
     */
    public static int getGbsettingsSectionsTemplatetokenBordercolor(String sectionId, String templateId, int defaultColor) {
        return getColor(getGbsettingsSectionsTemplatetoken(sectionId, templateId), "borderColor", defaultColor);
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenButtons(String sectionId, String templateId) {
        return getObject(getGbsettingsSectionsTemplatetoken(sectionId, templateId), "buttons");
    }

    public static JsonNode getGbsettingsSectionsTemplatetokenButtons(String sectionId, String templateId, int position) {
        return getObject(getGbsettingsSectionsTemplatetokenButtons(sectionId, templateId), position);
    }

    /**
     * A button with no "cellBackgroundColor" inherits the cell background colour of its template
     * token.
     */
    public static int getGbsettingsSectionsTemplatetokenButtonsCellbackgroundcolor(String sectionId, String templateId, int position) {
        return getColor(getGbsettingsSectionsTemplatetokenButtons(sectionId, templateId, position), "cellBackgroundColor",
          getGbsettingsSectionsTemplatetokenCellbackgroundcolor(sectionId, templateId));
    }

    /**
     * A button with no "iconColor" falls back to the token-level icon colour for the same
     * position.
     */
    public static int getGbsettingsSectionsTemplatetokenButtonsIconcolor(String sectionId, String templateId, int position) {
        return getColor(getGbsettingsSectionsTemplatetokenButtons(sectionId, templateId, position), "iconColor",
          getGbsettingsSectionsTemplatetokenIconcolor(sectionId, templateId, position));
    }

    /**
     * Any field missing from the button's own text font is taken from the template token's text
     * font.
     */
    public static GBSettingsFont getGbsettingsSectionsTemplatetokenButtonsTextfont(String sectionId, String templateId, int position) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTemplatetokenButtonsTextfontNode(sectionId, templateId, position)).setDefaultFontObject(getGbsettingsSectionsTemplatetokenTextfont(sectionId, templateId)).build();
    }

    public static int getGbsettingsSectionsTemplatetokenButtonsTextfontColor(String sectionId, String templateId, int position) {
        return getGbsettingsSectionsTemplatetokenButtonsTextfont(sectionId, templateId, position).getColor();
    }

    public static JsonNode getGbsettingsSectionsTemplatetokenButtonsTextfontNode(String sectionId, String templateId, int position) {
        return getObject(getGbsettingsSectionsTemplatetokenButtons(sectionId, templateId, position), "textFont");
    }

    public static int getGbsettingsSectionsTemplatetokenButtonsTextfontSize(String sectionId, String templateId, int position) {
        return getGbsettingsSectionsTemplatetokenButtonsTextfont(sectionId, templateId, position).getSize();
    }


}
