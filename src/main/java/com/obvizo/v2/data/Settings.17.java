package com.obvizo.v2.data;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;

/**
 * Static helpers that turn raw setting strings from the app configuration into SettingsConstants
 * enum values. None of them throw to the caller: an unknown value or a failed lookup always ends
 * in a fixed default.
 */
public abstract class Settings {

    private static final String TAG;

    /**
     * Maps a subscription shape name to its enum. Only the exact lowercase strings "round" and
     * "rounded" are recognised; anything else, including different casing or surrounding spaces,
     * gives SHARP.
     */
    public static SettingsConstants.SubscriptionShape getSubscriptionShape(String value) {
        try {
            // A switch on a String calls hashCode on the value, so a null argument throws
            // NullPointerException here instead of falling to default.
            switch (value) {
                case "round":
                    return SettingsConstants.SubscriptionShape.ROUND;
                case "rounded":
                    return SettingsConstants.SubscriptionShape.ROUNDED;
                // Any unrecognised non-null name lands here, so SHARP is the default for both
                // unknown input and null.
                default:
                    return SettingsConstants.SubscriptionShape.SHARP;
            }
        } catch (Exception e) {
            // Logged only at verbose level, so a bad value fails silently in normal logs; the null
            // case shows up as "null" in the message.
            GBLog.v(TAG, "Subscription Style impossible to get " + value);
        }
        // Reached only after the catch, since every switch branch returns; it keeps null input on
        // the same SHARP default as unknown names.
        return SettingsConstants.SubscriptionShape.SHARP;
    }

    /**
     * Reads the tab style under the given key and maps it to a TabTemplate. MATERIAL is the result
     * for both unrecognised styles and any failure while reading.
     */
    private static SettingsConstants.TabTemplate getTabTemplate(JsonNode rootNode, String key) {
        String appstyle = null;
        try {
            // The default passed is null, so a missing value is not replaced by a fallback string
            // here. The null check is left to the exception handler below.
            appstyle = getString(rootNode, key, null);
            // contentEquals is called on the value itself, so a null result throws and is handled
            // by the catch below. Matching is exact and case-sensitive, so "Capsule" gives
            // MATERIAL.
            if (appstyle.contentEquals("capsule")) {
                return SettingsConstants.TabTemplate.CAPSULE;
            } else if (appstyle.contentEquals("block")) {
                return SettingsConstants.TabTemplate.BLOCK;
            }
            // Any non-null style other than "capsule" or "block" falls back to MATERIAL without
            // logging.
            return SettingsConstants.TabTemplate.MATERIAL;
        } catch (Exception e) {
            // No space separates the message from the value, and a null value prints as "null".
            GBLog.v(TAG, "TabTemplate impossible to get" + appstyle);
        }
        // Reached only through the catch, because both the matched and unmatched paths above
        // already return.
        return SettingsConstants.TabTemplate.MATERIAL;
    }

    /**
     * Maps a template identifier read under the given key to a TemplateType. Each branch compares
     * the whole string exactly and with case, and the first branch that matches returns. A value
     * that matches nothing gives UNKNOWN rather than an exception.
     */
    public static SettingsConstants.TemplateType getTemplateType(JsonNode rootNode, String key) {
        String template = null;
        try {
            // As in getTabTemplate, no fallback string is supplied, so template may be null after
            // this call.
            template = getString(rootNode, key, null);
            // Each comparison puts the literal first, so a null template never throws. It simply
            // fails every test and reaches the UNKNOWN return at the end.
            if ("GBArticleDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_DETAIL_CLASSIC;
            } else if ("GBArticleDetailTemplateTypeToolBarUp".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP;
            } else if ("GBArticleDetailTemplateTypeToolBarSwipe".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SWIPE;
            } else if ("GBArticleDetailTemplateTypeToolBarSlide".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_ANDROID;
            } else if ("GBArticleDetailTemplateTypeToolBarSlideGrenadine".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SLIDE_GRENADINE;
            } else if ("GBArticleListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_CLASSIC;
            } else if ("GBArticleListTemplateTypeClassicUne".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_CLASSIC_UNE;
            } else if ("GBArticleListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_GRID_CLASSIC;
            } else if ("GBArticleListTemplateTypeVisuels".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_VISUELS;
            } else if ("GBArticleListTemplateTypeSlideShow".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_SLIDESHOW;
            } else if ("GBArticleListTemplateTypeUneGrid".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_UNEGRID;
            } else if ("GBArticleListTemplateTypeCheckerboard".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_CHECKERBOARD;
            } else if ("GBArticleListTemplateTypeMinimalColor".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_MINIMAL_COLOR;
            } else if ("GBArticleListTemplateTypeMinimalPhotos".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_MINIMAL_PHOTOS;
            } else if ("GBArticleListTemplateTypeImmersive".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_IMMERSIVE;
            } else if ("GBArticleListTemplateTypeEnriched".equals(template)) {
                return SettingsConstants.TemplateType.ARTICLE_LIST_ENRICHED;
            } else if ("GBPhotoListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.PHOTO_LIST_CLASSIC;
            } else if ("GBPhotoListTemplateTypeInstagram".equals(template)) {
                return SettingsConstants.TemplateType.PHOTO_LIST_INSTAGRAM;
            } else if ("GBPhotoListTemplateTypePinterest".equals(template)) {
                return SettingsConstants.TemplateType.PHOTO_LIST_PINTEREST;
            } else if ("GBPhotoListTemplateTypeSquare".equals(template)) {
                return SettingsConstants.TemplateType.PHOTO_LIST_SQUARE;
            } else if ("GBPhotoListTemplateTypeEdgetoedge".equals(template)) {
                return SettingsConstants.TemplateType.PHOTO_LIST_EDGETOEDGE;
            } else if ("GBVideoDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_DETAIL_CLASSIC;
            } else if ("GBVideoDetailTemplateTypeToolbarSwipe".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_DETAIL_TOOLBAR_SWIPE;
            } else if ("GBVideoDetailTemplateTypeToolBarSlide".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_DETAIL_TOOLBAR_ANDROID;
            } else if ("GBVideoDetailTemplateTypeToolBarUp".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_DETAIL_TOOLBARUP;
            } else if ("GBVideoListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_CLASSIC;
            } else if ("GBVideoListTemplateTypeClassicUne".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_CLASSIC_UNE;
            } else if ("GBVideoListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_GRID_CLASSIC;
            } else if ("GBVideoListTemplateTypeVisuels".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_VISUELS;
            } else if ("GBVideoListTemplateTypeSlideShow".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_SLIDESHOW;
            } else if ("GBVideoListTemplateTypeUneGrid".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_UNEGRID;
            } else if ("GBVideoListTemplateTypeMinimalColor".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_MINIMAL_COLOR;
            } else if ("GBVideoListTemplateTypeMinimalPhotos".equals(template)) {
                return SettingsConstants.TemplateType.VIDEO_LIST_MINIMAL_PHOTOS;
            } else if ("GBTwitterListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.TWITTER_LIST_CLASSIC;
            } else if ("GBTwitterListTemplateTypeProfile".equals(template)) {
                return SettingsConstants.TemplateType.TWITTER_LIST_PROFILE;
            } else if ("GBTwitterDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.TWITTER_DETAIL_CLASSIC;
            } else if ("GBTwitterListTemplateTypeBanner".equals(template)) {
                return SettingsConstants.TemplateType.TWITTER_LIST_BANNER;
            } else if ("GBFacebookListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.FACEBOOK_LIST_COVER;
            } else if ("GBMapListTemplateTypeClassic".equals(template) || "GBMapsListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.MAP_LIST_CLASSIC;
            } else if ("GBMapListTemplateTypeGrid".equals(template) || "GBMapsListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.MAP_LIST_GRID;
            } else if ("GBMapsListTemplateTypeVisual".equals(template)) {
                return SettingsConstants.TemplateType.MAP_LIST_VISUAL;
            } else if ("GBMapsListTemplateTypeSplitView".equals(template) || "GBMapListTemplateTypeSplitView".equals(template)) {
                return SettingsConstants.TemplateType.MAP_LIST_SPLIT;
            } else if ("GBMapsDetailTemplateTypeClassic".equals(template) || "GBMapsDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.MAP_DETAIL_CLASSIC;
            } else if ("GBContactListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.CONTACT_LIST_CLASSIC;
            } else if ("GBContactListTemplateTypeButton".equals(template)) {
                return SettingsConstants.TemplateType.CONTACT_LIST_BUTTON;
            } else if ("GBSubmitListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SUBMIT_LIST_CLASSIC;
            } else if ("GBSubmitDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SUBMIT_DETAIL_CLASSIC;
            } else if ("GBSettingsListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SETTINGS_LIST_CLASSIC;
            } else if ("GBSettingsDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SETTINGS_DETAIL_CLASSIC;
            } else if ("GBSoundListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_LIST_CLASSIC;
            } else if ("GBSoundListTemplateTypeGrenadinePodcast".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_LIST_GRENADINE;
            } else if ("GBSoundDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_CLASSIC;
            } else if ("GBArticleDetailTemplateTypeToolBarUp".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_TOOLBARUP;
            } else if ("GBArticleDetailTemplateTypeToolBarUpBanner".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_TOOLBARUP_BANNER;
            } else if ("GBArticleDetailTemplateTypeToolBarSlide".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_TOOLBAR_SLIDE;
            } else if ("GBSoundDetailTemplateTypeToolBarSlideGrenadine".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_TOOLBAR_SLIDE_GRENADINE;
            } else if ("GBArticleDetailTemplateTypeToolBarSwipe".equals(template)) {
                return SettingsConstants.TemplateType.SOUND_DETAIL_TOOLBAR_SWIPE;
            } else if ("GBBookmarkListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.BOOKMARK_LIST_CLASSIC;
            } else if ("GBLiveListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.LIVE_LIST_CLASSIC;
            } else if ("GBLiveListTemplateTypePlus".equals(template)) {
                return SettingsConstants.TemplateType.LIVE_LIST_PLUS;
            } else if ("GBAgendaListTemplateTypeExpandable".equals(template)) {
                return SettingsConstants.TemplateType.AGENDA_LIST_EXPANDABLE;
            } else if ("GBAgendaListTemplateTypeMap".equals(template)) {
                return SettingsConstants.TemplateType.AGENDA_LIST_MAP_EXPANDABLE;
            } else if ("GBAgendaDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.AGENDA_DETAIL_CLASSIC;
            } else if ("GBProfileTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.PROFILE_CLASSIC;
            }  else if ("GBProfileCommerceTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.PROFILE_COMMERCE_CLASSIC;
            } else if ("GBProfileadvancedTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.PROFILE_ADVANCED_CLASSIC;
            } else if ("GBEventContentTemplateTypeBanner".equals(template)) {
                return SettingsConstants.TemplateType.EVENT_DETAIL_BANNER;
            } else if ("GBEventContentTemplateTypeCover".equals(template)) {
                return SettingsConstants.TemplateType.EVENT_DETAIL_COVER;
            } else if ("GBEventContentTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.EVENT_DETAIL_CLASSIC;
            } else if ("GBNodeListTemplateTypeVisuels".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_VISUELS;
            } else if ("GBNodeListTemplateTypeVisuelsColor".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_VISUELS_COLOR;
            } else if ("GBNodeListTemplateTypeUneGrid".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_UNE_GRID;
            } else if ("GBNodeListTemplateTypeUneGridColor".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_UNE_GRID_COLOR;
            } else if ("GBNodeListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_GRID;
            } else if ("GBNodeListTemplateTypeGridColor".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_GRID_COLOR;
            } else if ("GBNodeListTemplateTypeList".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_CLASSIC;
            } else if ("GBNodeListTemplateTypeListColor".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_CLASSIC_COLOR;
            } else if ("GBNodeListTemplateTypeSlideShow".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_SLIDESHOW;
            }else if ("GBNodeListTemplateTypeScratch".equals(template)) {
                return SettingsConstants.TemplateType.NODE_LIST_SCRATCH;
            } else if ("GBAboutListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.ABOUT_LIST_CLASSIC;
            } else if ("GBAboutListTemplateTypeBannerImage".equals(template)) {
                return SettingsConstants.TemplateType.ABOUT_LIST_BANNER;
            } else if ("GBAboutListTemplateTypeBannerImageAndTitle".equals(template)) {
                return SettingsConstants.TemplateType.ABOUT_LIST_BANNER_TITLE;
            } else if ("GBShopListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.SHOP_LIST_CLASSIC;
            } else if ("GBFormListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.FORM_LIST_CLASSIC;
            } else if ("GBUserslistTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.USER_LIST_CLASSIC;
            } else if ("GBUserslistTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.USER_LIST_GRID;
            } else if ("GBChatListTemplateTypeSquare".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_LIST_SQUARE;
            } else if ("GBChatListTemplateTypeRounded".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_LIST_ROUNDED;
            } else if ("GBChatListTemplateTypeNoPhoto".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_LIST_NO_PIC;
            } else if ("GBChatDetailTemplateTypeSquare".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_DETAIL_SQUARE;
            } else if ("GBChatDetailTemplateTypeRounded".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_LIST_ROUNDED;
            } else if ("GBChatDetailTemplateTypeNoPhoto".equals(template)) {
                return SettingsConstants.TemplateType.CHAT_DETAIL_NO_PIC;
            } else if ("GBLoyaltyListTemplateTypeRounded".equals(template)) {
                return SettingsConstants.TemplateType.LOYALTY_LIST_ROUNDED;
            } else if ("GBLoyaltyListTemplateTypeSquare".equals(template)) {
                return SettingsConstants.TemplateType.LOYALTY_LIST_SQUARE;
            } else if ("GBLoyaltyListTemplateTypeProgress".equals(template)) {
                return SettingsConstants.TemplateType.LOYALTY_LIST_PROGRESS;
            } else if ("GBCouponListTemplateTypeVisual".equals(template)) {
                return SettingsConstants.TemplateType.COUPONING_LIST_VISUAL;
            } else if ("GBCouponListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.COUPONING_LIST_CLASSIC;
            } else if ("GBCouponListTemplateTypeMinimal".equals(template)) {
                return SettingsConstants.TemplateType.COUPONING_LIST_MINIMAL;
            } else if ("GBCouponDetailTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.COUPONING_DETAIL_BANNER;
            } else if ("GBCouponDetailTemplateTypeMinimal".equals(template)) {
                return SettingsConstants.TemplateType.COUPONING_DETAIL_MINIMAL;
            } else if ("GBCommerceListTemplateTypeCard".equals(template)) {
                return SettingsConstants.TemplateType.CATALOG_LIST_CARD;
            } else if ("GBCommerceListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.CATALOG_LIST_GRID;
            } else if ("GBCommercesearchListTemplateTypeGrid".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_SEARCH;
            } else if ("GBCommercebagListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_BAG;
            } else if ("GBCommercetosTemplateTypeTos".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_TOS_TOS;
            } else if ("GBCommercetosTemplateTypePrivacy".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_TOS_PRIVACY;
            } else if ("GBCommercetosTemplateTypeRefund".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_TOS_REFUND;
            } else if ("GBCommercecollectionsListTemplateTypeVisual".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_COLLECTIONS_VISUAL;
            } else if ("GBCommercecollectionsListTemplateTypeClassic".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_COLLECTIONS_CLASSIC;
            } else if ("GBCommercecollectionsListTemplateTypeSwipe".equals(template)) {
                return SettingsConstants.TemplateType.COMMERCE_COLLECTIONS_SWIPE;
            }
        } catch (Exception e) {
            // Reached only if reading the value throws, since the comparisons themselves cannot
            // throw on null. The logged value is null when the failure happened during the read.
            GBLog.v(TAG, "Template type impossible to get " + template);
        }
        // Shared by two paths: a value, including null, that matched no branch, and a read that
        // threw. Callers therefore cannot tell a missing key from an unsupported identifier by the
        // result alone.
        return SettingsConstants.TemplateType.UNKNOWN;
    }
}
