package com.obvizo.v2.data;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.GBIconImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsBackground;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.SettingsConstants.EffectImage;
import com.obvizo.v2.data.SettingsConstants.HorizontalAlign;
import com.obvizo.v2.data.SettingsConstants.ModuleType;
import com.obvizo.v2.data.SettingsConstants.ThumbFormat;
import com.obvizo.v2.data.SettingsConstants.ThumbPosition;
import com.obvizo.v2.data.SettingsConstants.VerticalAlign;
import com.obvizo.v2.data.SettingsConstants.VideoItem;

/**
 * Static accessors over the settings JSON tree for one fragmentContext. Each getter walks down to
 * a node and gives a fixed default or a parent-level value when a key is absent. The class is
 * abstract and holds no state.
 */
public abstract class Settings {

    /**
     * Prefers the button text font URL; when it is null or not a valid string, falls back to the
     * template's text font URL. That font itself inherits from the section text font, so the chain
     * is buttons font, then template text font, then section text font.
     */
    public static String getGbsettingsSectionsTemplatetokenButtonsTextfontUrl(String fragmentContext, String templateToken, int defaultColor) {
        String textFontUrl = getGbsettingsSectionsTemplatetokenButtonsTextfont(fragmentContext, templateToken, defaultColor).getUrlFont();

        if (!Utils.isStringValid(textFontUrl)) {
            textFontUrl = getGbsettingsSectionsTemplatetokenTextfont(fragmentContext, templateToken).getUrlFont();
        }

        return textFontUrl;
    }

    public static int getGbsettingsSectionsTemplatetokenCellbackgroundcolor(String fragmentContext, String templateToken) {
        // 0x00000000 is fully transparent ARGB, so a cell with no color set shows whatever lies
        // beneath it.
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "cellBackgroundColor", 0x00000000);
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenCellbackgroundimage(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "cellBackgroundImage");
    }

    public static String getGbsettingsSectionsTemplatetokenCellbackgroundimageImageurl(String fragmentContext, String templateToken) {
        return getImage3x(getGbsettingsSectionsTemplatetokenCellbackgroundimage(fragmentContext, templateToken));
    }

    /**
     * 1 is used when cellBackgroundOpacity is absent. Per-URL opacity falls back to this value.
     */
    public static float getGbsettingsSectionsTemplatetokenCellbackgroundopacity(String fragmentContext, String templateToken) {
        return getFloat(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "cellBackgroundOpacity", 1);
    }

    public static boolean getGbsettingsSectionsTemplatetokenDisplaysubtitleonfirst(String fragmentContext, String templateToken) {
        return getBool(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "displaySubtitleOnFirst", false);
    }

    public static EffectImage getGbsettingsSectionsTemplatetokenEffectImage(String fragmentContext, String templateToken) {
        return getEffectImage(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "effectImage");
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenEffectbackgroundimage(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "effectBackgroundImage");
    }

    /**
     * Falls back to the section-wide effect background image only when the template gives no 3x
     * image (null). A template that sets it always wins.
     */
    public static String getGbsettingsSectionsTemplatetokenEffectbackgroundimageImageurl(String fragmentContext, String templateToken) {
        String image3x = getImage3x(getGbsettingsSectionsTemplatetokenEffectbackgroundimage(fragmentContext, templateToken));
        if (image3x != null) {
            return image3x;
        }
        return getGbsettingsSectionsEffectbackgroundimageImageurl(fragmentContext);
    }

    public static int getGbsettingsSectionsTemplatetokenIconcolor(String fragmentContext, String templateToken) {
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "iconColor", getGbsettingsSectionsIconcolor(fragmentContext));
    }

    /**
     * Overload with a different fallback. When the template has no iconColor, it uses the button
     * text font color built with defaultColor, not the section icon color the two-argument version
     * uses.
     */
    public static int getGbsettingsSectionsTemplatetokenIconcolor(String fragmentContext, String templateToken, int defaultColor) {
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "iconColor",
                getGbsettingsSectionsTemplatetokenButtonsTextfontColor(fragmentContext, templateToken, defaultColor));
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenIcontexture(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "iconTexture");
    }

    /**
     * Same pattern as the effect background: the template iconTexture overrides the section-wide
     * icon texture only when it yields a non-null 3x image.
     */
    public static String getGbsettingsSectionsTemplatetokenIcontextureImageurl(String fragmentContext, String templateToken) {
        String image3x = getImage3x(getGbsettingsSectionsTemplatetokenIcontexture(fragmentContext, templateToken));
        if (image3x != null) {
            return image3x;
        }
        return getGbsettingsSectionsIcontextureImageUrl(fragmentContext);
    }

    public static int getGbsettingsSectionsTemplatetokenListbackgroundcolor(String fragmentContext, String templateToken) {
        // 0xFFFFFFFF is opaque white, so a list without listBackgroundColor is drawn white.
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "listBackgroundColor", 0xFFFFFFFF);
    }

    public static float getGbsettingsSectionsTemplatetokenListbackgroundopacity(String fragmentContext, String templateToken) {
        return getFloat(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "listBackgroundOpacity", 1);
    }

    public static int getGbsettingsSectionsTemplatetokenPagerBackgroundcolor(String fragmentContext, String templateToken) {
        // The pager settings live in their own "pager" sub-object, not on the template node
        // itself.
        return getColor(getGbsettingsSectionsTemplatetokenPagerObject(fragmentContext, templateToken), "backgroundColor", 0x00000000);
    }

    public static float getGbsettingsSectionsTemplatetokenPagerBackgroundopacity(String fragmentContext, String templateToken) {
        return getFloat(getGbsettingsSectionsTemplatetokenPagerObject(fragmentContext, templateToken), "backgroundOpacity", 1);
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenPagerObject(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "pager");
    }

    public static int getGbsettingsSectionsTemplatetokenPagerOncolor(String fragmentContext, String templateToken) {
        return getColor(getGbsettingsSectionsTemplatetokenPagerObject(fragmentContext, templateToken), "onColor", 0xFFFFFFFF);
    }

    /* ----------------------------------------- SECTION PARAMS ----------------------------------------- */
    private static JsonNode getGbsettingsSectionsTemplatetokenSectionparams(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "sectionParams");
    }

    /**
     * Per-URL overrides live under sectionParams, keyed by urlName. Every SectionParams getter
     * below reads this node first and falls back to the matching template-level getter, so a
     * urlName with no entry behaves exactly like the template.
     */
    private static JsonNode getGbsettingsSectionsTemplatetokenSectionparams(String fragmentContext, String templateToken, String urlName) {
        return getObject(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken), urlName);
    }

    public static int getGbsettingsSectionsTemplatetokenSectionparamsCellbackgroundcolor(String fragmentContext, String templateToken, String urlName) {
        // Without a per-URL cellBackgroundColor, this uses the template value, which defaults to
        // 0x00000000. An entry with no color therefore stays fully transparent.
        return getColor(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "cellBackgroundColor",
                getGbsettingsSectionsTemplatetokenCellbackgroundcolor(fragmentContext, templateToken));
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenSectionparamsCellbackgroundimage(String fragmentContext, String templateToken, String urlName) {
        return getObject(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "cellBackgroundImage");
    }

    /**
     * Only two levels here: the urlName entry, then the template cell background image. The
     * template getter has no section-wide fallback, so this can still return null.
     */
    public static String getGbsettingsSectionsTemplatetokenSectionparamsCellbackgroundimageImageUrl(String fragmentContext, String templateToken, String urlName) {
        String image3x = getImage3x(getGbsettingsSectionsTemplatetokenSectionparamsCellbackgroundimage(fragmentContext, templateToken, urlName));
        if (image3x != null) {
            return image3x;
        }
        return getGbsettingsSectionsTemplatetokenCellbackgroundimageImageurl(fragmentContext, templateToken);
    }

    public static float getGbsettingsSectionsTemplatetokenSectionparamsCellbackgroundopacity(String fragmentContext, String templateToken, String urlName) {
        // Without a per-URL cellBackgroundOpacity, this uses the template opacity, which defaults
        // to 1.
        return getFloat(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "cellBackgroundOpacity",
                getGbsettingsSectionsTemplatetokenCellbackgroundopacity(fragmentContext, templateToken));
    }

    public static int getGbsettingsSectionsTemplatetokenSectionparamsIconcolor(String fragmentContext, String templateToken, String urlName) {
        // Falls back to the two-argument template icon color, so the final default is the section
        // icon color.
        return getColor(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "iconColor",
                getGbsettingsSectionsTemplatetokenIconcolor(fragmentContext, templateToken));
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenSectionparamsIcontexture(String fragmentContext, String templateToken, String urlName) {
        return getObject(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "iconTexture");
    }

    /**
     * Three-level fallback: the urlName entry's iconTexture, then the template's iconTexture, then
     * the section-wide icon texture. A null 3x image at each level moves on to the next.
     */
    public static String getGbsettingsSectionsTemplatetokenSectionparamsIcontextureImageurl(String fragmentContext, String templateToken, String urlName) {
        String image3x = getImage3x(getGbsettingsSectionsTemplatetokenSectionparamsIcontexture(fragmentContext, templateToken, urlName));
        if (image3x != null) {
            return image3x;
        }
        return getGbsettingsSectionsTemplatetokenIcontextureImageurl(fragmentContext, templateToken);
    }

    /**
     * Without a per-URL titleColor, this uses the template title font color, which defaults to
     * 0xFFFFFFFF.
     */
    public static int getGbsettingsSectionsTemplatetokenSectionparamsTitlecolor(String fragmentContext, String templateToken, String urlName) {
        return getColor(getGbsettingsSectionsTemplatetokenSectionparams(fragmentContext, templateToken, urlName), "titleColor",
                getGbsettingsSectionsTemplatetokenTitlefontColor(fragmentContext, templateToken));
    }

    public static int getGbsettingsSectionsTemplatetokenSeparatorcolor(String fragmentContext, String templateToken) {
        // 0 equals 0x00000000, so a missing separatorColor gives a transparent separator. The
        // overload below lets callers choose another default.
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "separatorColor", 0);
    }

    public static int getGbsettingsSectionsTemplatetokenSeparatorcolor(String fragmentContext, String templateToken, int defaultColor) {
        return getColor(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "separatorColor", defaultColor);
    }

    /**
     * Callers supply the default, so the same key can mean shown or hidden by default depending on
     * the screen.
     */
    public static boolean getGbsettingsSectionsTemplatetokenShowicon(String fragmentContext, String templateToken, boolean defaultShowIcon) {
        return getBool(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "showIcon", defaultShowIcon);
    }

    public static boolean getGbsettingsSectionsTemplatetokenShowpager(String fragmentContext, String templateToken) {
        return getBool(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "showPager", false);
    }

    public static boolean getGbsettingsSectionsTemplatetokenShowtitle(String fragmentContext, String templateToken) {
        return getBool(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "showTitle", true);
    }

    public static String getGbsettingsSectionsTemplatetokenSubtitle(String fragmentContext, String templateToken) {
        return getString(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "subtitle", "");
    }

    /**
     * Subtitle font defaults to white, size 13. The title font below uses size 14, so a bare
     * template still shows the title one step larger.
     */
    public static GBSettingsFont getGbsettingsSectionsTemplatetokenSubtitlefont(String fragmentContext, String templateToken) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTemplatetokenSubtitlefontNode(fragmentContext, templateToken))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(13)
                .build();
    }

    public static int getGbsettingsSectionsTemplatetokenSubtitlefontColor(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenSubtitlefont(fragmentContext, templateToken).getColor();
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenSubtitlefontNode(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "subtitleFont");
    }

    public static int getGbsettingsSectionsTemplatetokenSubtitlefontSize(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenSubtitlefont(fragmentContext, templateToken).getSize();
    }

    public static String getGbsettingsSectionsTemplatetokenSubtitlefontUrl(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenSubtitlefont(fragmentContext, templateToken).getUrlFont();
    }

    /**
     * Template text font fields missing from the template node are taken from the section-level
     * text font rather than from fixed color and size defaults.
     */
    public static GBSettingsFont getGbsettingsSectionsTemplatetokenTextfont(String fragmentContext, String templateToken) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTemplatetokenTextfontNode(fragmentContext, templateToken))
                .setDefaultFontObject(getGbsettingsSectionsTextfont(fragmentContext))
                .build();
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenTextfontNode(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "textFont");
    }

    public static GBSettingsFont getGbsettingsSectionsTemplatetokenTitlefont(String fragmentContext, String templateToken) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTemplatetokenTitlefontNode(fragmentContext, templateToken))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(14)
                .build();
    }

    public static int getGbsettingsSectionsTemplatetokenTitlefontColor(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenTitlefont(fragmentContext, templateToken).getColor();
    }

    private static JsonNode getGbsettingsSectionsTemplatetokenTitlefontNode(String fragmentContext, String templateToken) {
        return getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "titleFont");
    }

    public static int getGbsettingsSectionsTemplatetokenTitlefontSize(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenTitlefont(fragmentContext, templateToken).getSize();
    }

    public static String getGbsettingsSectionsTemplatetokenTitlefontUrl(String fragmentContext, String templateToken) {
        return getGbsettingsSectionsTemplatetokenTitlefont(fragmentContext, templateToken).getUrlFont();
    }

    public static HorizontalAlign getGbsettingsSectionsTemplatetokenTitlehorizontalalign(String fragmentContext, String templateToken) {
        return getHorizontalAlign(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "titleAlign", HorizontalAlign.LEFT);
    }

    /**
     * Reads the same "titleAlign" key as the horizontal getter above. One stored value feeds both
     * axes, with BOTTOM instead of LEFT when absent, so changing that key's format affects both.
     */
    public static VerticalAlign getGbsettingsSectionsTemplatetokenTitleverticalalign(String fragmentContext, String templateToken) {
        return getVerticalAlign(getGbsettingsSectionsTemplatetoken(fragmentContext, templateToken), "titleAlign", VerticalAlign.BOTTOM);
    }

    /* ----------------------------------------- SECTIONS ----------------------------------------- */
    private static JsonNode getGbsettingsSectionsTerms(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "terms");
    }

    public static GBIconImage getGbsettingsSectionsTermsIcon(String fragmentContext) {
        return new GBIconImage(getObject(getGbsettingsSectionsTerms(fragmentContext), "icon"));
    }

    /**
     * Section-level fonts default to white and size 0. Callers see 0 when no size is configured.
     */
    public static GBSettingsFont getGbsettingsSectionsTextfont(String fragmentContext) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTextfontNode(fragmentContext))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    public static int getGbsettingsSectionsTextfontColor(String fragmentContext) {
        return getGbsettingsSectionsTextfont(fragmentContext).getColor();
    }

    public static String getGbsettingsSectionsTextfontFonttype(String fragmentContext) {
        return getGbsettingsSectionsTextfont(fragmentContext).getFontType();
    }

    private static JsonNode getGbsettingsSectionsTextfontNode(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "textFont");
    }

    public static int getGbsettingsSectionsTextfontSize(String fragmentContext) {
        return getGbsettingsSectionsTextfont(fragmentContext).getSize();
    }

    public static String getGbsettingsSectionsTextfontUrl(String fragmentContext) {
        return getGbsettingsSectionsTextfont(fragmentContext).getUrlFont();
    }

    public static JsonNode getGbsettingsSectionsThumb(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "thumb");
    }

    /**
     * Unlike the font and button getters, this returns null when there is no thumb background
     * node, so callers must check for null.
     */
    public static GBSettingsBackground getGbsettingsSectionsThumbBackground(String fragmentContext) {
        JsonNode thumbBackgroundNode = getGbsettingsSectionsThumbBackgroundNode(fragmentContext);

        // new GBSettingsBackground is built only from a non-null node.
        return thumbBackgroundNode != null ? new GBSettingsBackground(thumbBackgroundNode) : null;
    }

    public static JsonNode getGbsettingsSectionsThumbBackgroundNode(String fragmentContext) {
        return getObject(getGbsettingsSectionsThumb(fragmentContext), "background");
    }

    public static boolean getGbsettingsSectionsThumbenabled(String fragmentContext) {
        return getBool(getGbsettingsSections(fragmentContext), "thumbEnabled", true);
    }

    public static ThumbFormat getGbsettingsSectionsThumbformat(String fragmentContext) {
        return getThumbFormat(getGbsettingsSections(fragmentContext), "thumbFormat", ThumbFormat.SQUARE);
    }

    public static ThumbPosition getGbsettingsSectionsThumbposition(String fragmentContext) {
        return getThumbPosition(getGbsettingsSections(fragmentContext), "thumbPosition", ThumbPosition.LEFT);
    }

    public static GBSettingsFont getGbsettingsSectionsTimelinefont(String fragmentContext) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTimelinefontNode(fragmentContext))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    public static int getGbsettingsSectionsTimelinefontColor(String fragmentContext) {
        return getGbsettingsSectionsTimelinefont(fragmentContext).getColor();
    }

    public static String getGbsettingsSectionsTimelinefontFonturl(String fragmentContext) {
        return getGbsettingsSectionsTimelinefont(fragmentContext).getUrlFont();
    }

    private static JsonNode getGbsettingsSectionsTimelinefontNode(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "timelineFont");
    }

    /**
     * With no explicit timelineOnColor, the timeline font color is used, which itself defaults to
     * 0xFFFFFFFF.
     */
    public static int getGbsettingsSectionsTimelineoncolor(String fragmentContext) {
        return getColor(getGbsettingsSections(fragmentContext), "timelineOnColor", getGbsettingsSectionsTimelinefont(fragmentContext).getColor());
    }

    public static GBSettingsFont getGbsettingsSectionsTimerFont(String fragmentContext) {
        return GBSettingsFont.Builder(getObject(getGbsettingsSections(fragmentContext), "timerFont"))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    public static String getGbsettingsSectionsTitle(String fragmentContext) {
        // Null when the key is absent. There is no empty-string default here, unlike the template
        // subtitle.
        return getString(getGbsettingsSections(fragmentContext), "title", null);
    }

    public static String getGbsettingsSectionsTitlealign(String fragmentContext) {
        // Returned as the raw string. "left" is used when the key is absent, and it is not mapped
        // to HorizontalAlign.
        return getString(getGbsettingsSections(fragmentContext), "titleAlign", "left");
    }

    public static JsonNode getGbsettingsSectionsTitlebreakFieldNode(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "titleBreak");
    }

    public static GBSettingsFont getGbsettingsSectionsTitlefont(String fragmentContext) {
        return GBSettingsFont.Builder(getGbsettingsSectionsTitlefontNode(fragmentContext))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    public static int getGbsettingsSectionsTitlefontColor(String fragmentContext) {
        return getGbsettingsSectionsTitlefont(fragmentContext).getColor();
    }

    public static String getGbsettingsSectionsTitlefontFonttype(String fragmentContext) {
        return getGbsettingsSectionsTitlefont(fragmentContext).getFontType();
    }

    private static JsonNode getGbsettingsSectionsTitlefontNode(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "titleFont");
    }

    public static int getGbsettingsSectionsTitlefontSize(String fragmentContext) {
        return getGbsettingsSectionsTitlefont(fragmentContext).getSize();
    }

    public static String getGbsettingsSectionsTitlefontUrl(String fragmentContext) {
        return getGbsettingsSectionsTitlefont(fragmentContext).getUrlFont();
    }

    public static String getGbsettingsSectionsTitlefontUrlfont(String fragmentContext) {
        // Reads the raw titleFont node through the "urlFont" and "localFont" keys with a null
        // default. It skips the GBSettingsFont builder, so none of the builder defaults used by
        // getGbsettingsSectionsTitlefontUrl apply.
        return getString2(getGbsettingsSectionsTitlefontNode(fragmentContext), "urlFont", "localFont", null);
    }

    private static JsonNode getGbsettingsSectionsTwittericon(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "twitterIcon");
    }

    private static JsonNode getGbsettingsSectionsTwittericonImage(String fragmentContext) {
        return getObject(getGbsettingsSectionsTwittericon(fragmentContext), "image");
    }

    public static String getGbsettingsSectionsTwittericonImageImageUrl(String fragmentContext) {
        return getImage3x(getGbsettingsSectionsTwittericonImage(fragmentContext));
    }

    public static int getGbsettingsSectionsTwittericonNormalcolor(String fragmentContext) {
        return getColor(getGbsettingsSectionsTwittericon(fragmentContext), "normalColor", 0);
    }

    public static ModuleType getGbsettingsSectionsType(String fragmentContext) {
        // No default is passed, so an absent or unknown type is left entirely to getModuleType.
        return getModuleType(getGbsettingsSections(fragmentContext), "type");
    }

    public static String getGbsettingsSectionsTypeString(String fragmentContext) {
        // Raw string form of the same "type" key, null when absent.
        return getString(getGbsettingsSections(fragmentContext), "type", null);
    }

    /**
     * Always reads the fixed template token "typebutton", whatever template the caller uses
     * elsewhere.
     */
    public static GBSettingsButton getGbsettingsSectionsTypebuttonbutton(String fragmentContext) {
        return new GBSettingsButton(getObject(getGbsettingsSectionsTemplatetoken(fragmentContext, "typebutton"), "actionButton"));
    }

    public static GBSettingsFont getGbsettingsSectionsUneSubtitlefont(String fragmentContext) {
        return GBSettingsFont.Builder(getObject(getGbsettingsSections(fragmentContext), "uneSubtitleFont"))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    public static int getGbsettingsSectionsUnebackgroundcolor(String fragmentContext) {
        return getColor(getGbsettingsSections(fragmentContext), "uneBackgroundColor", 0);
    }

    public static GBSettingsFont getGbsettingsSectionsUnefont(String fragmentContext) {
        return GBSettingsFont.Builder(getGbsettingsSectionsUnefontNode(fragmentContext))
                .setDefaultColor(0xFFFFFFFF)
                .setDefaultSize(0)
                .build();
    }

    private static JsonNode getGbsettingsSectionsUnefontNode(String fragmentContext) {
        return getObject(getGbsettingsSections(fragmentContext), "uneFont");
    }

    public static float getGbsettingsSectionsUneopacity(String fragmentContext) {
        return getFloat(getGbsettingsSections(fragmentContext), "uneOpacity", 1);
    }

    public static boolean getGbsettingsSectionsUnhooked(String fragmentContext) {
        return getBool(getGbsettingsSections(fragmentContext), "unhooked", false);
    }

    public static String getGbsettingsSectionsUrl(String fragmentContext) {
        return getString(getGbsettingsSections(fragmentContext), "url", null);
    }

    public static boolean getGbsettingsSectionsUsebackbuttonmenu(String fragmentContext) {
        return getBool(getGbsettingsSections(fragmentContext), "useBackButtonMenu", false);
    }

    public static boolean getGbsettingsSectionsUsefirstarrayasbanner(String fragmentContext) {
        return getBool(getGbsettingsSections(fragmentContext), "useFirstArrayAsBanner", false);
    }

    public static int getGbsettingsSectionsValidationDelay(String fragmentContext) {
        // 3600 when validationDelay is absent.
        return getInt(getGbsettingsSections(fragmentContext), "validationDelay", 3600);
    }

    public static GBSettingsButton getGbsettingsSectionsValidationbuttonSettingsButton(String fragmentContext) {
        return new GBSettingsButton(getObject(getGbsettingsSections(fragmentContext), "validationButton"));
    }

    public static String getGbsettingsSectionsVideoinfoscontenttype(String fragmentContext) {
        // "[DATE]" is the content type used when the key is absent.
        return getString(getGbsettingsSections(fragmentContext), "videoInfosContentType", "[DATE]");
    }

    /**
     * Any value other than exactly "camera" or "duration" maps to PLAY. That includes an absent
     * key, null and differently cased strings. Calling equals on the literal keeps a null item
     * from throwing.
     */
    public static VideoItem getGbsettingsSectionsVideoitem(String fragmentContext) {
        String item = getString(getGbsettingsSections(fragmentContext), "videoItem", null);
        VideoItem videoItem;
        if ("camera".equals(item)) {
            videoItem = VideoItem.CAMERA;
        } else if ("duration".equals(item)) {
            videoItem = VideoItem.DURATION;
        } else {
            videoItem = VideoItem.PLAY;
        }
        return videoItem;
    }

    public static boolean getGbsettingsSectionsWebviewzoomenabled(String fragmentContext) {
        return getBool(getGbsettingsSections(fragmentContext), "webviewZoomEnabled", false);
    }

}
