package com.obvizo.v2.data;

import android.graphics.Color;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBCommerceSource;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBIconImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsField;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;

/**
 * Only static accessors: each reads one key from a section's settings JSON. The last argument of
 * getColor, getInt, getFloat, getBool and getString is the value used when the key yields nothing.
 */
public abstract class Settings {

    public static int getGbsettingsSectionsDetailEffectimage(String sectionId) {
        // The "effectImage" value is converted by getImageEffect, not read as a raw int.
        return getImageEffect(getGbsettingsSectionDetail(sectionId), "effectImage");
    }

    public static int getGbsettingsSectionsDetailLinkcolor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "linkColor", Color.BLUE);
    }

    public static GBSettingsFont getGbsettingsSectionsDetailLinkfont(String sectionId) {
        // Builder defaults of black and 14 apply only to what the "linkFont" node leaves unset.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionDetail(sectionId), "linkFont"))
                .setDefaultColor(Color.BLACK).setDefaultSize(14).build();
    }

    public static String getGbsettingsSectionsDetailContenTopTemplate(String sectionId) {
        // An absent content top node or template gives "", never null.
        return getString(getGbsettingsSectionsDetailContentTop(sectionId), "template", "");
    }


    public static JsonNode getGbsettingsSectionsDetailContentBottom(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "contentBottom");
    }

    public static String getGbsettingsSectionsDetailContentBottomTemplate(String sectionId) {
        return getString(getGbsettingsSectionsDetailContentBottom(sectionId), "template", "");
    }

    public static JsonNode getGbsettingsSectionsDetailContentTop(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "contentTop");
    }

    public static int getGbsettingsSectionsDetailRefreshDelay(String sectionId) {
        // The key carries a platform suffix, so a delay set only for another platform does not
        // reach this value; 2000 is used instead.
        return getInt(getGbsettingsSectionDetail(sectionId), "refreshDelayAndroid", 2000);
    }

    public static float getGbsettingsSectionsDetailListbackgroundOpacity(String sectionId) {
        // Reads from getGbsettingsSectionsDetailNode, the "detail" object of the section, not
        // through getGbsettingsSectionDetail. Keys are looked up under whichever path each getter
        // names, so moving a getter between the two changes which JSON it reads.
        return getFloat(getGbsettingsSectionsDetailNode(sectionId), "listBackgroundOpacity", 1f);
    }

    public static int getGbsettingsSectionsDetailListbackgroundColor(String sectionId) {
        return getColor(getGbsettingsSectionsDetailNode(sectionId), "listBackgroundColor", Color.WHITE);
    }


    private static JsonNode getGbsettingsSectionsDetailInfos(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "infos");
    }

    public static boolean getGbsettingsSectionsDetailInfosEnabled(String sectionId) {
        return getBool(getGbsettingsSectionsDetailInfos(sectionId), "enabled", false);
    }

    public static String getGbsettingsSectionsDetailInfosTemplate(String sectionId) {
        return getString(getGbsettingsSectionsDetailInfos(sectionId), "template", "");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailInfosFont(String sectionId) {
        // The "infosFont" key is read from getGbsettingsSectionsDetailNode, while the other infos
        // keys come from the "infos" object under getGbsettingsSectionDetail.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailNode(sectionId), "infosFont"))
                .setDefaultSize(11).setDefaultColor(Color.WHITE).build();
    }


    public static boolean getGbsettingsSectionsDetailAuthorAvatarEnabled(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "authorAvatarEnabled", true);
    }


    private static JsonNode getGbsettingsSectionsDetailPostBar(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "postBar");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailPostbarTextfont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsDetailPostbarTextfontNode(sectionId))
                .setDefaultColor(Color.BLACK).setDefaultSize(15).build();
    }

    private static JsonNode getGbsettingsSectionsDetailPostbarTextfontNode(String sectionId) {
        return getObject(getGbsettingsSectionsDetailPostBar(sectionId), "textFont");
    }

    public static String getGbsettingsSectionsDetailPostbarTextfontUrl(String sectionId) {
        // Builds the whole post bar text font only to take its font URL.
        return getGbsettingsSectionsDetailPostbarTextfont(sectionId).getUrlFont();
    }


    private static JsonNode getGbsettingsSectionsDetailNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "detail");
    }

    public static int getGbsettingsSectionsDetailReplyiconNormalcolor(String sectionId) {
        // Falls back to the Twitter icon's normal color, which is computed on every call, even
        // when this icon sets its own "normalColor". Quote icons 1 and 2 and retweet icon 2 share
        // the same fallback, so changing that Twitter color also recolors every icon that leaves
        // its own color unset.
        return getColor(getGbsettingsSectionsReplyicon(sectionId), "normalColor", getGbsettingsSectionsDetailTwittericonNormalcolor(sectionId));
    }

    /*************
     *
     *  Detail Quote Icon 1
     *
     *************/
    private static JsonNode getGbsettingsSectionsDetailQuoteicon1(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "quoteIcon1");
    }


    public static int getGbsettingsSectionsDetailQuoteicon1Normalcolor(String sectionId) {
        // Same fallback chain as the reply icon: an unset color here follows the Twitter icon's
        // normal color, not a fixed constant.
        return getColor(getGbsettingsSectionsDetailQuoteicon1(sectionId), "normalColor", getGbsettingsSectionsDetailTwittericonNormalcolor(sectionId));
    }

    /*************
     *
     *  Detail Quote Icon 2
     *
     *************/
    private static JsonNode getGbsettingsSectionsDetailQuoteicon2(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "quoteIcon2");
    }


    public static int getGbsettingsSectionsDetailQuoteicon2Normalcolor(String sectionId) {
        return getColor(getGbsettingsSectionsDetailQuoteicon2(sectionId), "normalColor", getGbsettingsSectionsDetailTwittericonNormalcolor(sectionId));
    }

    public static boolean getGbsettingsSectionsClubcardenabled(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "clubCardEnabled", false);
    }


    /**
     * White and size 21 fill in whatever the club card "titleFont" node does not give.
     */
    public static GBSettingsFont getGbsettingsSectionsClubCardTitlefont(String sectionId) {

        return GBSettingsFont.Builder(getGbsettingsSectionsClubCardTitlefontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(21)
                .build();
    }

    private static JsonNode getGbsettingsSectionsClubCardTitlefontNode(String sectionId) {
        return getObject(getGbsettingsSectionsClubCard(sectionId), "titleFont");
    }


    private static JsonNode getGbsettingsSectionsComments(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "comments");
    }

    public static GBSettingsButton getGbsettingsSectionsCommentsPostButton(String sectionId) {
        // The button is built from "postButton" under the comments node; a missing node is passed
        // on as is.
        return new GBSettingsButton(getObject(getGbsettingsSectionsComments(sectionId), "postButton"));
    }

    public static GBCommerceSource getGbsettingsSectionsCommercesource(String sectionId) {
        return new GBCommerceSource(getObject(getGbsettingsSections(sectionId), "commerceSource"));
    }

    public static String getGbsettingsSectionsConfirmationbuttontext(String sectionId) {
        // The localized form text is the fallback and is fetched on every call. The result follows
        // the current language only when the section sets no text.
        return getString(getGbsettingsSections(sectionId), "confirmationButtonText", Languages.getFormButtonConfirmText());
    }

    public static String getGbsettingsSectionsConfirmationmessage(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "confirmationMessage", Languages.getFormConfirmText());
    }

    public static SettingsConstants.FormsConfirmationType getGbsettingsSectionsConfirmationtype(String sectionId) {
        return getFormsConfirmationType(getGbsettingsSections(sectionId), "confirmationType");
    }

    private static JsonNode getGbsettingsSectionsConnectionerrorplaceholder(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "connectionErrorPlaceholder");
    }

    public static String getGbsettingsSectionsConnectionerrorplaceholderImageurl(String sectionId) {
        // Only the 3x image URL of the placeholder is returned.
        return getImage3x(getGbsettingsSectionsConnectionerrorplaceholder(sectionId));
    }

    public static boolean getGbsettingsSectionsDetailSaveImgButtonEnabled(String sectionId) {
        return getBool(getGbsettingsSectionDetail(sectionId), "saveImgButtonEnabled", false);
    }

    public static int getGbsettingsSectionsDetailSaveImgButtonColor(String sectionId) {
        // "#FFFFFF" parses to 0xFFFFFFFF, the same value as Color.WHITE. The selected color
        // "#000000" parses to 0xFF000000, opaque black.
        return getColor(getGbsettingsSectionDetail(sectionId), "saveImgButtonColor", Color.parseColor("#FFFFFF"));
    }

    public static int getGbsettingsSectionsDetailSaveImgButtonSelectedColor(String sectionId) {
        return getColor(getGbsettingsSectionDetail(sectionId), "saveImgButtonSelectedColor", Color.parseColor("#000000"));
    }

    private static JsonNode getGbsettingsSectionsDetailMinimalNode(String sectionId) {
        return getObject(getGbsettingsSectionsDetailNode(sectionId), "minimal");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailMinimalTitleFont(String sectionId) {

        // Minimal-layout fonts all default to white, with sizes 32, 22 and 16 for title, subtitle
        // and infos.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalNode(sectionId), "titleFont"))
                .setDefaultSize(32)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsFont getGbsettingsSectionsDetailMinimalSubtitleFont(String sectionId) {

        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalNode(sectionId), "subtitleFont"))
                .setDefaultSize(22)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsFont getGbsettingsSectionsDetailMinimalInfosFont(String sectionId) {

        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalNode(sectionId), "infosFont"))
                .setDefaultSize(16)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static int getGbsettingsSectionsDetailMinimalListbackgroundColor(String sectionId) {

        return getColor(getGbsettingsSectionsDetailMinimalNode(sectionId), "listBackgroundColor", Color.WHITE);
    }


    private static JsonNode getGbsettingsSectionsDetailMinimalPlaceNode(String sectionId) {
        return getObject(getGbsettingsSectionsDetailMinimalNode(sectionId), "place");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailMinimalPlaceTitleFont(String sectionId) {
        // The minimal place fonts use their own defaults of 30, 14 and 16, separate from the plain
        // minimal fonts.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalPlaceNode(sectionId), "titleFont"))
                .setDefaultSize(30)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsFont getGbsettingsSectionsDetailMinimalPlaceSubtitleFont(String sectionId) {
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalPlaceNode(sectionId), "subtitleFont"))
                .setDefaultSize(14)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsFont getGbsettingsSectionsDetailMinimalPlaceInfosFont(String sectionId) {
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailMinimalPlaceNode(sectionId), "infosFont"))
                .setDefaultSize(16)
                .setDefaultColor(Color.WHITE)
                .build();
    }

    public static int getGbsettingsSectionsDetailRecipientTextFontSize(String sectionId) {
        // Builds the full font to read one value; with no "textFont" node the builder default of
        // 15 is returned.
        return getGbsettingsSectionsDetailRecipientTextFont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsDetailRecipientTextFontfontUrl(String sectionId) {
        return getGbsettingsSectionsDetailRecipientTextFont(sectionId).getUrlFont();
    }

    private static JsonNode getGbsettingsSectionsDetailRecipientTextFontNode(String sectionId) {
        return getObject(getGbsettingsSectionDetailRecipient(sectionId), "textFont");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailRecipientTextFont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsDetailRecipientTextFontNode(sectionId))
                .setDefaultSize(15)
                .setDefaultColor(Color.BLACK)
                .build();
    }

    public static int getGbsettingsSectionsDetailRecipientTextFontColor(String sectionId) {
        return getGbsettingsSectionsDetailRecipientTextFont(sectionId).getColor();
    }

    public static int getGbsettingsSectionsDetailRecipientBackgroundcolor(String sectionId) {
        // The transparent default means the recipient block draws no background unless one is
        // configured.
        return getColor(getGbsettingsSectionDetailRecipient(sectionId), "backgroundColor", Color.TRANSPARENT);
    }

    public static float getGbsettingsSectionsDetailRecipientBackgroundopacity(String sectionId) {
        return getFloat(getGbsettingsSectionDetailRecipient(sectionId), "backgroundOpacity", 1f);
    }

    public static int getGbsettingsSectionsDetailRecipientInfosfontcolor(String sectionId) {
        return getColor(getGbsettingsSectionDetailRecipient(sectionId), "infosFontColor", Color.BLACK);
    }


    /**
     * Shares the Twitter icon fallback with the reply and quote icons.
     */
    public static int getGbsettingsSectionsDetailRetweeticon2Normalcolor(String sectionId) {
        return getColor(getGbsettingsSectionsDetailRetweeticon2(sectionId), "normalColor", getGbsettingsSectionsDetailTwittericonNormalcolor(sectionId));
    }


    private static JsonNode getGbsettingsSectionsDetailRetweeticon2(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "retweetIcon2");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailPostbarButtonFont(String sectionId) {
        return GBSettingsFont.Builder(getGbsettingsSectionsDetailPostbarButtonFontNode(sectionId))
                .setDefaultColor(Color.BLACK)
                .setDefaultSize(15)
                .build();
    }


    public static int getGbsettingsSectionsDetailPostbarButtonFontColor(String sectionId) {
        // Each of the color, size and URL getters rebuilds the whole font from JSON on every call.
        return getGbsettingsSectionsDetailPostbarButtonFont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsDetailPostbarButtonFontNode(String sectionId) {
        // The JSON key is "sendingButtonFont", although the getters call it the post bar button
        // font.
        return getObject(getGbsettingsSectionsDetailPostBar(sectionId), "sendingButtonFont");
    }


    public static int getGbsettingsSectionsDetailPostbarButtonFontSize(String sectionId) {
        return getGbsettingsSectionsDetailPostbarButtonFont(sectionId).getSize();
    }

    public static String getGbsettingsSectionsDetailPostbarButtonFontUrl(String sectionId) {
        return getGbsettingsSectionsDetailPostbarButtonFont(sectionId).getUrlFont();
    }

    public static GBSettingsField getGbsettingsSectionsDetailCommentsAuthorField(String sectionId) {

        JsonNode nodeField = getObject(getGbsettingsSectionDetailComments(sectionId), "authorField");
        // A missing "authorField" swaps in the whole design-component text field node. The two are
        // not merged, so a partial section node is used as given, and the global style applies
        // only when the key yields null.
        if (nodeField == null) nodeField = getGbsettingsDesignComponentsTextFieldNode();
        return new GBSettingsField(nodeField);
    }

    public static GBSettingsField getGbsettingsSectionsDetailCommentsMailField(String sectionId) {

        JsonNode nodeField = getObject(getGbsettingsSectionDetailComments(sectionId), "mailField");
        if (nodeField == null) nodeField = getGbsettingsDesignComponentsTextFieldNode();
        return new GBSettingsField(nodeField);
    }

    public static GBSettingsField getGbsettingsSectionsDetailCommentsCommentField(String sectionId) {

        JsonNode nodeField = getObject(getGbsettingsSectionDetailComments(sectionId), "commentField");
        // Same whole-node fallback as the author field. All five field getters here must keep this
        // null check, or a missing key reaches GBSettingsField as null.
        if (nodeField == null) nodeField = getGbsettingsDesignComponentsTextFieldNode();
        return new GBSettingsField(nodeField);
    }

    public static GBSettingsField getGbsettingsSectionsDetailMessageField(String sectionId) {

        JsonNode nodeField = getObject(getGbsettingsSectionDetail(sectionId), "messageField");
        if (nodeField == null) nodeField = getGbsettingsDesignComponentsTextFieldNode();
        return new GBSettingsField(nodeField);
    }

    public static GBSettingsField getGbsettingsSectionsDetailNameField(String sectionId) {

        JsonNode nodeField = getObject(getGbsettingsSectionDetail(sectionId), "nameField");
        if (nodeField == null) nodeField = getGbsettingsDesignComponentsTextFieldNode();
        return new GBSettingsField(nodeField);
    }

    private static JsonNode getGbsettingsSectionsDetailPlaceNode(String sectionId) {
        return getObject(getGbsettingsSectionsDetailNode(sectionId), "place");
    }

    public static GBSettingsFont getGbsettingsSectionsDetailPlaceSubtitleFont(String sectionId) {
        // The non-minimal place fonts default to 11 for the subtitle and 16 for the title, both
        // white.
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailPlaceNode(sectionId), "subtitleFont"))
                .setDefaultSize(11)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsFont getGbsettingsSectionsDetailPlaceTitleFont(String sectionId) {
        return GBSettingsFont.Builder(getObject(getGbsettingsSectionsDetailPlaceNode(sectionId), "titleFont"))
                .setDefaultSize(16)
                .setDefaultColor(Color.WHITE)
                .build();
    }


    public static GBSettingsField getGbsettingsSectionsDatePicker(String sectionId) {

        JsonNode nodeSection = getGbsettingsSectionsDatePickerNode(sectionId);

        // A missing section date picker is replaced by the design-component date picker node, not
        // merged with it.
        if (nodeSection == null)
            nodeSection = getGbsettingsDesignComponentsDatePickerNode();

        return new GBSettingsField(nodeSection);
    }

    public static int getGbsettingsSectionsDateColor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "dateColor", Color.BLACK);
    }

    public static int getGbsettingsSectionsDateBackgroundColor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "dateBackgroundColor", Color.WHITE);
    }

    public static JsonNode getGbsettingsSectionsDatePickerNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "datePicker");
    }

    public static GBSettingsFont getGbsettingsSectionsDatefont(String sectionId) {

        // The default size is 0, unlike every other font getter here, so an unset date font
        // carries no usable size of its own.
        return GBSettingsFont.Builder(getGbsettingsSectionsDatefontNode(sectionId))
                .setDefaultColor(Color.WHITE)
                .setDefaultSize(0)
                .build();
    }

    public static float getGbsettingsSectionsCornerRadius(String sectionId) {
        // -1 lets callers tell a missing "cornerRadius" apart from an explicit 0.
        return getFloat(getGbsettingsSections(sectionId), "cornerRadius", -1.f);
    }

    public static JsonNode getGbsettingsSectionsDatefontNode(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "dateFont");
    }

    public static int getGbsettingsSectionsDaysUntilStart(String sectionId) {
        return getInt(getGbsettingsSections(sectionId), "daysUntilStart", 0);
    }

    public static int getGbsettingsSectionsDefaultfillcolor(String sectionId) {

        return getColor(getGbsettingsSections(sectionId), "defaultFillColor", Color.RED);
    }

    public static float getGbsettingsSectionsDefaultfillopacity(String sectionId) {
        return getFloat(getGbsettingsSections(sectionId), "defaultFillOpacity", 0.4f);
    }

    private static JsonNode getGbsettingsSectionsDefaultmaparea(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "defaultMapArea");
    }

    public static float getGbsettingsSectionsDefaultmapareaLon(String sectionId) {
        return getFloat(getGbsettingsSectionsDefaultmaparea(sectionId), "lon", -180);
    }

    public static float getGbsettingsSectionsDefaultmapareaLat(String sectionId) {
        // -180 lies outside the valid latitude range of -90 to 90, so this default cannot be a
        // real position. Callers can treat it as "no default area set"; longitude uses the same
        // value.
        return getFloat(getGbsettingsSectionsDefaultmaparea(sectionId), "lat", -180);
    }

    public static int getGbsettingsSectionsDefaultmapareaZoom(String sectionId) {
        // A zoom of 17 is used when the default map area gives none.
        return getInt(getGbsettingsSectionsDefaultmaparea(sectionId), "zoom", 17);
    }

    public static int getGbsettingsSectionsDefaultmarkercolor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "defaultMarkerColor", Color.RED);
    }

    private static JsonNode getGbsettingsSectionsDefaultpinicon(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "defaultPinIcon");
    }

    public static String getGbsettingsSectionsDefaultpiniconImageurl(String sectionId) {
        return getImage3x(getGbsettingsSectionsDefaultpinicon(sectionId));
    }

    public static int getGbsettingsSectionsDefaultpiniconcolor(String sectionId) {
        // Transparent by default, so an unset pin icon color applies no tint color.
        return getColor(getGbsettingsSections(sectionId), "defaultPinIconColor", Color.TRANSPARENT);
    }


    public static int getGbsettingsSectionsDefaultstrokecolor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "defaultStrokeColor", Color.RED);
    }

    public static float getGbsettingsSectionsDefaultstrokeopacity(String sectionId) {
        return getFloat(getGbsettingsSections(sectionId), "defaultStrokeOpacity", 0.7f);
    }


    public static int getGbsettingsSectionsDefaultstrokewidth(String sectionId) {
        // Stroke defaults are a width of 4 and an opacity of 0.7; fill defaults are red at 0.4.
        return getInt(getGbsettingsSections(sectionId), "defaultStrokeWidth", 4);
    }

    public static String getGbsettingsSectionsDefaulttemplate(String sectionId) {
        // Returns null, not an empty string, when "defaultTemplate" is absent, so callers must
        // check for null. The same holds for description, content title, subtitle and controller
        // URL.
        return getString(getGbsettingsSections(sectionId), "defaultTemplate", null);
    }

    private static JsonNode getGbsettingsSectionsDefaultthumb(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "defaultThumb");
    }

    public static String getGbsettingsSectionsDefaultthumbImageUrl(String sectionId) {
        return getImage3x(getGbsettingsSectionsDefaultthumb(sectionId));
    }


    public static int getGbsettingsSectionsDefaultThumbColor(String sectionId) {
        // parseColor fills in full alpha for the six-digit form, so "#F1F1F1" becomes 0xFFF1F1F1,
        // an opaque light grey.
        return getColor(getGbsettingsSections(sectionId), "defaultThumbColor", Color.parseColor("#F1F1F1"));
    }

    public static String getGbsettingsSectionsDescription(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "description", null);
    }


    public static GBContentSource getGbsettingsSectionsContentsourceObject(String sectionId) {
        return new GBContentSource(getObject(getGbsettingsSections(sectionId), "contentSource"));
    }

    public static String getGbsettingsSectionsContentsubtitle(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "contentSubtitle", null);
    }

    public static String getGbsettingsSectionsContenttitle(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "contentTitle", null);
    }

    public static String getGbsettingsSectionsControllerurl(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "controllerUrl", null);
    }

    public static String getGbsettingsSectionsCreditscontent(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "creditsContent", "");
    }

    public static int getGbsettingsSectionsCreditshtml(String sectionId) {
        // Stored as an int, not a boolean; 0 is returned when "creditsHtml" is absent.
        return getInt(getGbsettingsSections(sectionId), "creditsHtml", 0);
    }

    public static String getGbsettingsSectionsCustomcss(String sectionId) {
        // With no section-level "customCss", the app-wide custom CSS is used, so a section only
        // needs the key to override it.
        return getString(getGbsettingsSections(sectionId), "customCss", getGbsettingsCustomcss());
    }

    private static JsonNode getGbsettingsSectionsContact(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "contact");
    }

    /**
     * Reads "contactEmail" from the section node itself, not from the "contact" object that holds
     * the icon.
     */
    public static String getGbsettingsSectionsContactEmail(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "contactEmail", "");
    }

    public static GBIconImage getGbsettingsSectionsContactIcon(String sectionId) {
        return new GBIconImage(getObject(getGbsettingsSectionsContact(sectionId), "icon"));
    }


    public static GBSettingsButton getGbsettingsSectionsDetailRedeembutton(String sectionId) {
        return new GBSettingsButton(getObject(getGbsettingsSectionDetail(sectionId), "redeemButton"));
    }

}
