/*
 * Enums naming the values that settings strings are mapped to, plus a small holder of colours.
 * Most are plain lists of constants. The few with behaviour turn a string or a constant's position
 * into a value: AppleButtonStyle and DetailOpeningAnimationType match a string without regard to
 * case, and EffectImage hands out its position as an int.
 */
package com.obvizo.v2.data;

/**
 * Types of the values read from the settings JSON: each enum lists the values that
 * {@link Settings} maps its setting strings to.
 */
public abstract class SettingsConstants {

    /**
     * Several enums here, this one included, carry an UNKNOWN constant beside the named values; in
     * this file it is an ordinary member with no special handling.
     */
    public enum AdType {
        ADMOB, DFP, FACEBOOK, INTERNAL, UNKNOWN
    }

    public enum BulletDisplayType {
        CURRENT_DATE, HOUR, NOW_MENTION, START_DATE
    }

    /**
     * ButtonStyle pairs a shape with a LIGHT or NORMAL variant in each name, while ButtonStyleV2
     * keeps only the shape.
     */
    public enum ButtonStyle {
        ROUNDED_LIGHT, ROUNDED_NORMAL, SQUARE_LIGHT, SQUARE_NORMAL, SQUARE_ROUNDED_LIGHT,
        SQUARE_ROUNDED_NORMAL
    }

    public enum ButtonStyleV2 {
        ROUNDED, SQUARE, SQUARE_ROUNDED
    }

    public enum CategoryTemplate {
        CIRCLEBAND, DROPDOWN, GHOST, ICON_CIRCLEBAND, LABELS, PAGER, TAGS
    }

    public enum ContentPosition {
        BOTTOM_OF_IMAGE, NONE
    }

    public enum ContentTemplateType {
        BANNER, BANNER_INFOS, BANNER_NO_NAVBAR, CLASSIC, CLASSIC_GRENADINE, COVER, HTML, UNKNOWN
    }

    /**
     * Keep this order: each constant's position is the int handed out below, so adding or moving a
     * constant changes the effect that other code receives.
     */
    public enum EffectImage {
        BLUR, GRADIENT, NONE, OPACITY;

        /**
         * The effect as the int that UiUtils.generateEffectImageOverlay takes.
         */
        public int getIntImageEffect() {
            // BLUR gives 0, GRADIENT 1, NONE 2 and OPACITY 3.
            return ordinal();
        }
    }

    public enum ExpandableMode {
        OPENING_ONE_CLOSES_NONE, OPENING_ONE_CLOSE_OTHERS, OPENING_ONE_OPENS_ALL
    }

    public enum FormsConfirmationType {
        NONE, POPUP, PREVIEW
    }

    public enum FormsFieldFileType {
        PDF, PHOTO, VIDEO
    }

    public enum FormsFieldType {
        ADDRESS, CHECKBOXES, DATE, DROPDOWN, FILES, MAIL, NAME, NUMBER, PARAGRAPH, PHONE, PRICE,
        RADIO, SECTIONBREAK, SINGLE_LINE, TIME, UNKNOWN, WEBSITE
    }

    /**
     * Not the same type as WidgetsSettingsConstants.HorizontalAlign, and the order differs: LEFT
     * is ordinal 1 here but 0 there, so the two must not be converted by position.
     */
    public enum HorizontalAlign {
        CENTER, LEFT, RIGHT
    }

    public enum LoginTemplate {
        LONG, SHORT, SOCIAL
    }

    public enum LoyaltyProgressTemplate {
        ICON, IMAGE
    }

    public enum LoyaltyPunchesTemplate {
        ICON, IMAGE, NUMBERS
    }

    public enum LoyaltyRewardsTemplate {
        LIST, MINIMAL
    }

    public enum ModuleType {
        ABOUT, ARTICLE, BOOKMARK, CHAT, CLICKTO, COMMERCE, COMMERCE_BAG, COMMERCE_COLLECTIONS,
        COMMERCE_SEARCH, COMMERCE_TOS, CONTACT, COUPONING, CUSTOM, EVENT, FORM, HOME, LIVE,
        LOYALTY, MAP, MAPS_DISTANT, NODE, PHOTO, PLUGIN, PROFILE, PROFILE_ADVANCED,
        PROFILE_COMMERCE, QRCODE, SEARCH, SETTINGS, SHOP, SOUND, SUBMIT, TOS, TWITTER, UNKNOWN,
        USERLIST, VIDEO
    }

    public enum NavbarTitleType {
        CATEGORIES_ONLY, LOGO_CATEGORIES, LOGO_ONLY
    }

    public enum PremiumStickerShape {
        ROUND, ROUNDED, SHARP
    }

    public enum ProfileFieldState {
        HIDDEN, PRIVATE, PUBLIC
    }

    public enum ProfileFieldType {
        DATE, DESCRIPTION, DROPDOWN, EXTERNAL_LINK, LOCATION, MAIL, NAME, NUMBER, PARAGRAPH, PHONE,
        TEXT, UNKNOWN
    }

    public enum RestrictedContentShape {
        CUSTOM, ROUND, ROUNDED, SHARP
    }

    public enum ScheduleFrequency {
        DAILY, MONTHLY, SINGLE, WEEKLY
    }

    public enum SeparatorType {
        DASHED, PLAIN, POINT
    }

    public enum Service {
        CLASSIC_PRIVACY, CLASSIC_TOS, FACEBOOK, FACEBOOK_EVENTS, FLICKR, LIVEPLUS, LIVERADIO,
        LIVEVIDEO, PODCAST, SOUNDCLOUD, TOS_PRIVACY, TOS_REFUND, TOS_TOS, TWITTER, WMARTICLE,
        YOUTUBE
    }

    public enum StartExpandableMode {
        ALL_OPENED, FIRST_OPENED, NONE_OPENED
    }

    public enum SubscriptionShape {
        ROUND, ROUNDED, SHARP
    }

    public enum TabTemplate {
        BLOCK, CAPSULE, MATERIAL
    }

    public enum TemplateType {
        ABOUT_LIST_BANNER, ABOUT_LIST_BANNER_TITLE, ABOUT_LIST_CLASSIC, AGENDA_DETAIL_CLASSIC,
        AGENDA_LIST_EXPANDABLE, AGENDA_LIST_MAP_EXPANDABLE, ARTICLE_DETAIL_CLASSIC,
        ARTICLE_DETAIL_TOOLBARUP, ARTICLE_DETAIL_TOOLBAR_ANDROID,
        ARTICLE_DETAIL_TOOLBAR_SLIDE_GRENADINE, ARTICLE_DETAIL_TOOLBAR_SWIPE,
        ARTICLE_LIST_CHECKERBOARD, ARTICLE_LIST_CLASSIC, ARTICLE_LIST_CLASSIC_UNE,
        ARTICLE_LIST_ENRICHED, ARTICLE_LIST_GRID_CLASSIC, ARTICLE_LIST_IMMERSIVE,
        ARTICLE_LIST_MINIMAL_COLOR, ARTICLE_LIST_MINIMAL_PHOTOS, ARTICLE_LIST_SLIDESHOW,
        ARTICLE_LIST_UNEGRID, ARTICLE_LIST_VISUELS, BOOKMARK_LIST_CLASSIC, CATALOG_LIST_CARD,
        CATALOG_LIST_GRID, CHAT_DETAIL_NO_PIC, CHAT_DETAIL_SQUARE, CHAT_LIST_NO_PIC,
        CHAT_LIST_ROUNDED, CHAT_LIST_SQUARE, COMMERCE_BAG, COMMERCE_COLLECTIONS_CLASSIC,
        COMMERCE_COLLECTIONS_SWIPE, COMMERCE_COLLECTIONS_VISUAL, COMMERCE_SEARCH,
        COMMERCE_TOS_PRIVACY, COMMERCE_TOS_REFUND, COMMERCE_TOS_TOS, CONTACT_LIST_BUTTON,
        CONTACT_LIST_CLASSIC, COUPONING_DETAIL_BANNER, COUPONING_DETAIL_MINIMAL,
        COUPONING_LIST_CLASSIC, COUPONING_LIST_MINIMAL, COUPONING_LIST_VISUAL, EVENT_DETAIL_BANNER,
        EVENT_DETAIL_CLASSIC, EVENT_DETAIL_COVER, FACEBOOK_LIST_COVER, FORM_LIST_CLASSIC,
        LIVE_LIST_CLASSIC, LIVE_LIST_PLUS, LOYALTY_LIST_PROGRESS, LOYALTY_LIST_ROUNDED,
        LOYALTY_LIST_SQUARE, MAP_DETAIL_CLASSIC, MAP_LIST_CLASSIC, MAP_LIST_GRID, MAP_LIST_SPLIT,
        MAP_LIST_VISUAL, NODE_LIST_CLASSIC, NODE_LIST_CLASSIC_COLOR, NODE_LIST_GRID,
        NODE_LIST_GRID_COLOR, NODE_LIST_SCRATCH, NODE_LIST_SLIDESHOW, NODE_LIST_UNE_GRID,
        NODE_LIST_UNE_GRID_COLOR, NODE_LIST_VISUELS, NODE_LIST_VISUELS_COLOR, PHOTO_LIST_CLASSIC,
        PHOTO_LIST_EDGETOEDGE, PHOTO_LIST_INSTAGRAM, PHOTO_LIST_PINTEREST, PHOTO_LIST_SQUARE,
        PROFILE_ADVANCED_CLASSIC, PROFILE_CLASSIC, PROFILE_COMMERCE_CLASSIC,
        SETTINGS_DETAIL_CLASSIC, SETTINGS_LIST_CLASSIC, SHOP_LIST_CLASSIC, SOUND_DETAIL_CLASSIC,
        SOUND_DETAIL_TOOLBARUP, SOUND_DETAIL_TOOLBARUP_BANNER, SOUND_DETAIL_TOOLBAR_SLIDE,
        SOUND_DETAIL_TOOLBAR_SLIDE_GRENADINE, SOUND_DETAIL_TOOLBAR_SWIPE, SOUND_LIST_CLASSIC,
        SOUND_LIST_GRENADINE, SUBMIT_DETAIL_CLASSIC, SUBMIT_LIST_CLASSIC, TWITTER_DETAIL_CLASSIC,
        TWITTER_LIST_BANNER, TWITTER_LIST_CLASSIC, TWITTER_LIST_PROFILE, UNKNOWN,
        USER_LIST_CLASSIC, USER_LIST_GRID, VIDEO_DETAIL_CLASSIC, VIDEO_DETAIL_TOOLBARUP,
        VIDEO_DETAIL_TOOLBAR_ANDROID, VIDEO_DETAIL_TOOLBAR_SWIPE, VIDEO_LIST_CLASSIC,
        VIDEO_LIST_CLASSIC_UNE, VIDEO_LIST_GRID_CLASSIC, VIDEO_LIST_MINIMAL_COLOR,
        VIDEO_LIST_MINIMAL_PHOTOS, VIDEO_LIST_SLIDESHOW, VIDEO_LIST_UNEGRID, VIDEO_LIST_VISUELS
    }

    public enum ThumbFormat {
        CIRCLE, PORTRAIT, RATIO_43, SQUARE, WIDE
    }

    public enum ThumbPosition {
        LEFT, RIGHT
    }

    public enum ToolbarButtonType {
        ADD, COMMENT, FAVORITE, FONTSIZE, PURCHASE, SHARE, UNKNOWN
    }

    public enum UserApiType {
        CLASSIC, CLASSICV3, COMMERCE
    }

    public enum VerticalAlign {
        BOTTOM, CENTER, TOP
    }

    public enum VideoItem {
        CAMERA, DURATION, PLAY
    }

    public enum AppleButtonStyle {
        DARK("dark"), LIGHT("light");

        /**
         * The lowercase text that the setting is compared with.
         */
        public final String value;

        /**
         * The text is set once per constant here; getAppleButtonStyle matches against it, not
         * against the constant's name.
         */
        AppleButtonStyle(String value) {
            this.value = value;
        }

        public static AppleButtonStyle getAppleButtonStyle(String value) {
            // Walks the constants in order and returns the first whose text equals the input
            // ignoring case, so "Dark" or "DARK" both give DARK.
            for (AppleButtonStyle style : values()) {
                if (style.value.equalsIgnoreCase(value)) {
                    return style;
                }
            }
            // Null input or unmatched text ends here with null; there is no fallback constant.
            return null;
        }
    }

    public enum DetailOpeningAnimationType {
        HORIZONTAL, VERTICAL;

        /**
         * Unlike getAppleButtonStyle, this never returns null.
         */
        public static DetailOpeningAnimationType getType(String value) {
            // Only "vertical" in any case gives VERTICAL; null or any other text falls back to
            // HORIZONTAL, since calling equalsIgnoreCase on the literal does not throw on null.
            return "vertical".equalsIgnoreCase(value) ? VERTICAL : HORIZONTAL;
        }
    }

    /**
     * Three colour ints with no defaults of their own, so each stays 0 until whoever fills the
     * holder sets it.
     */
    public static class MinimalArticlesParams {
        public int mBackgroundColor;
        public int mSubtitleColor;
        public int mTitleColor;
    }
}
