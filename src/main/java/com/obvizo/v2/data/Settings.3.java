package com.obvizo.v2.data;

import android.graphics.Color;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBIconImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsField;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is an abstract holder of static getters over the settings JSON. Each getter walks down from
 * getGbsettings() on every call, and nothing is cached here.
 */
public abstract class Settings {

    /******************************************************************************/
    // region LOGIN
    /******************************************************************************/
    public static int getGbsettingsLoginBackgroundcolor() {
        JsonNode node = getGbsettingsLogin();
        // The colour starts from the login-specific "backgroundColor", with 0 as the unset marker.
        int loginBackgroundColor = Settings.getColor(node, "backgroundColor", 0);
        // A stored 0 counts as unset, so a configured fully transparent colour (0x00000000) is
        // also replaced. The fallback order is the login value, then the global background colour,
        // then white.
        loginBackgroundColor = loginBackgroundColor != 0 ? loginBackgroundColor : Settings.getGbsettingsBackgroundcolor();
        // Even if the global background colour is also 0, the result is never 0, so callers can
        // paint it without checking.
        return loginBackgroundColor != 0 ? loginBackgroundColor : Color.WHITE;
    }

    public static GBSettingsGradient getGbsettingsLoginBackgroundcolorgradient() {
        JsonNode node = getGbsettingsLogin();
        JsonNode colorNode = getObject(node, "backgroundColorGradient");
        // The gradient is built from whatever "backgroundColorGradient" yields, even when that is
        // nothing.
        return new GBSettingsGradient(colorNode);
    }

    public static String getGbsettingsLoginBaseline() {
        JsonNode appearanceNode = getGbsettingsLogin();
        // Returns null when no baseline is configured, so callers must handle null.
        return Settings.getString(appearanceNode, "baseline", null);
    }

    @NotNull
    public static GBSettingsFont getGbsettingsLoginBaselinefont() {
        JsonNode node = getGbsettingsLoginBaselinefontNode();
        // The baseline, text and title fonts all default to black, size 15, when the JSON leaves
        // those values out.
        return GBSettingsFont.Builder(node)
                .setDefaultColor(Color.BLACK)
                .setDefaultSize(15)
                .build();

    }

    public static int getGbsettingsLoginBaselinefontColor() {
        // Rebuilds the whole font from the JSON on every call. Callers needing several properties
        // can keep the GBSettingsFont instead.
        return getGbsettingsLoginBaselinefont().getColor();
    }

    private static JsonNode getGbsettingsLoginBaselinefontNode() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return getObject(appearanceNode, "baselineFont");
    }


    public static int getGbsettingsLoginBaselinefontSize() {
        return getGbsettingsLoginBaselinefont().getSize();
    }

    @Nullable
    public static String getGbsettingsLoginBaselinefontUrl() {
        // Nullable because a font may have no URL.
        return getGbsettingsLoginBaselinefont().getUrlFont();
    }

    private static JsonNode getGbsettingsLoginEffectbackgroundimage() {
        JsonNode node = getGbsettingsLogin();
        return getObject(node, "effectBackgroundImage");
    }

    @Nullable
    public static String getGbsettingsLoginEffectbackgroundimageImageurl() {
        JsonNode node = getGbsettingsLoginEffectbackgroundimage();
        // Takes the 3x image from the "effectBackgroundImage" object.
        return getImage3x(node);
    }

    public static boolean getGbsettingsLoginFacebookenabled() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "facebookEnabled", false);
    }

    private static JsonNode getGbsettingsLoginForgotPassword() {
        JsonNode node = getGbsettingsLogin();
        return getObject(node, "forgotPassword");
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginForgotPasswordField() {
        JsonNode forgotPasswordNode = getGbsettingsLoginForgotPassword();
        JsonNode node = getObject(forgotPasswordNode, "field");
        // The shared text-field style is used only when the "field" key yields null. An object
        // that exists but is empty is still passed on as is.
        if (node == null) {
            node = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(node);
    }

    public static boolean getGbsettingsLoginKeepSessionOffline() {
        JsonNode node = getGbsettingsLogin();
        // This defaults to true, while keepLoggedInWithoutConnection below defaults to false. The
        // two keys are read separately.
        return Settings.getBool(node, "keepSessionOffline", true);
    }

    public static boolean getGbsettingsLoginKeeploggedinwithoutconnection() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "keepLoggedInWithoutConnection", false);
    }

    public static boolean getGbsettingsLoginLoginApplebuttonborderenabled() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "loginAppleButtonBorderEnabled", false);
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginLoginField() {
        JsonNode node = getGbsettingsLogin();
        JsonNode loginFieldNode = getObject(node, "loginField");
        // Same fallback as the other login fields: without its own "loginField" object, the login
        // field takes the shared text-field design.
        if (loginFieldNode == null) {
            loginFieldNode = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(loginFieldNode);
    }

    @Nullable
    public static SettingsConstants.AppleButtonStyle getGbsettingsLoginLoginapplebuttontype() {
        JsonNode node = getGbsettingsLogin();
        // The fallback is DARK's own string value, so a missing key goes through the same lookup
        // as a configured one and resolves to DARK. Only a configured string the lookup does not
        // match can give a null style.
        String style = Settings.getString(node, "loginAppleButtonType",
                SettingsConstants.AppleButtonStyle.DARK.value);
        return SettingsConstants.AppleButtonStyle.getAppleButtonStyle(style);
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginLoginbutton() {
        JsonNode appearanceNode = getGbsettingsLogin();
        JsonNode node = getObject(appearanceNode, "loginButton");
        // Each button getter wraps the raw node in a GBSettingsButton, whether or not the key is
        // present.
        return new GBSettingsButton(node);
    }

    /**
     * The caller supplies the fallback text, so the default label lives at the call site.
     */
    public static String getGbsettingsLoginLoginbuttontext(String defaultValue) {
        JsonNode appearanceNode = getGbsettingsLogin();
        return Settings.getString(appearanceNode, "loginButtonText", defaultValue);
    }

    @Nullable
    public static String getGbsettingsLoginLogoImageurl() {
        JsonNode node = getGbsettingsLoginLogo();
        // Takes the 3x image URL from the "logo" object and may return null.
        return Settings.getImage3x(node);
    }

    @Nullable
    private static JsonNode getGbsettingsLoginLogo() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return getObject(appearanceNode, "logo");
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginPasswordField() {
        JsonNode node = getGbsettingsLogin();
        JsonNode passwordNode = getObject(node, "passwordField");
        // Without its own object, the password field takes the shared text-field design, just like
        // the login field.
        if (passwordNode == null) {
            passwordNode = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(passwordNode);
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginPasswordcancelbutton() {
        JsonNode appearanceNode = getGbsettingsLogin();
        JsonNode node = getObject(appearanceNode, "passwordCancelButton");
        return new GBSettingsButton(node);
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginPasswordsavebutton() {
        JsonNode appearanceNode = getGbsettingsLogin();
        JsonNode node = getObject(appearanceNode, "passwordSaveButton");
        return new GBSettingsButton(node);
    }

    public static int getGbsettingsLoginSessiontime() {
        JsonNode appearanceNode = getGbsettingsLogin();
        // The value 24 is the fallback passed to getInt when "sessionTime" is absent.
        return Settings.getInt(appearanceNode, "sessionTime", 24);
    }

    public static boolean getGbsettingsLoginShouldacceptterms() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "shouldAcceptTerms", false);
    }

    private static JsonNode getGbsettingsLoginSignUp() {
        JsonNode node = getGbsettingsLogin();
        return getObject(node, "signUp");
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginSignUpButton() {
        JsonNode node = getGbsettingsLogin();
        // Read from the login object itself, not from the nested "signUp" object that the sign-up
        // fields below use.
        JsonNode signUpButtonNode = getObject(node, "signUpButton");
        return new GBSettingsButton(signUpButtonNode);
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginSignUpDatePicker() {
        JsonNode signUpNode = getGbsettingsLoginSignUp();
        JsonNode node = getObject(signUpNode, "datePicker");
        // This is the only sign-up input that falls back to the shared date-picker design instead
        // of the text-field one.
        if (node == null) {
            node = Settings.getGbsettingsDesignComponentsDatePickerNode();
        }
        return new GBSettingsField(node);
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginSignUpLoginField() {
        JsonNode signUpNode = getGbsettingsLoginSignUp();
        JsonNode node = getObject(signUpNode, "loginField");
        // Sign-up fields look inside the nested "signUp" object, so a top-level "loginField" does
        // not apply here. Without its own entry, this field falls back to the shared text-field
        // design.
        if (node == null) {
            node = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(node);
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginSignUpNameField() {
        JsonNode signUpNode = getGbsettingsLoginSignUp();
        JsonNode node = getObject(signUpNode, "nameField");
        if (node == null) {
            node = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(node);
    }

    @NotNull
    public static GBSettingsField getGbsettingsLoginSignUpPasswordField() {
        JsonNode signUpNode = getGbsettingsLoginSignUp();
        JsonNode node = getObject(signUpNode, "passwordField");
        if (node == null) {
            node = Settings.getGbsettingsDesignComponentsTextFieldNode();
        }
        return new GBSettingsField(node);
    }

    /**
     * Like the login button text, the fallback comes from the caller.
     */
    public static String getGbsettingsLoginSigninbuttontext(String defaultValue) {
        JsonNode appearanceNode = getGbsettingsLogin();
        return Settings.getString(appearanceNode, "signInButtonText", defaultValue);
    }

    public static boolean getGbsettingsLoginSignupenabled() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return Settings.getBool(appearanceNode, "signUpEnabled", false);
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginSkipbutton() {
        JsonNode node = getGbsettingsLogin();
        JsonNode skipButtonNode = getObject(node, "skipButton");
        return new GBSettingsButton(skipButtonNode);
    }

    public static boolean getGbsettingsLoginSkipenabled() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "skipEnabled", false);
    }

    public static SettingsConstants.LoginTemplate getGbsettingsLoginTemplate() {
        JsonNode node = getGbsettingsLogin();
        // The raw "template" value is mapped to a LoginTemplate by getLoginTemplate.
        return getLoginTemplate(node, "template");
    }

    public static String getGbsettingsLoginTerms() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getString(node, "terms", null);
    }

    @NotNull
    public static GBSettingsFont getGbsettingsLoginTextfont() {
        JsonNode fontNode = getGbsettingsLoginTextfontNode();
        return GBSettingsFont.Builder(fontNode)
                .setDefaultColor(Color.BLACK)
                .setDefaultSize(15)
                .build();
    }

    public static int getGbsettingsLoginTextfontColor() {
        return getGbsettingsLoginTextfont().getColor();
    }

    public static String getGbsettingsLoginTextfontFonttype() {
        return getGbsettingsLoginTextfont().getFontType();
    }

    private static JsonNode getGbsettingsLoginTextfontNode() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return getObject(appearanceNode, "textFont");
    }

    public static int getGbsettingsLoginTextfontSize() {
        return getGbsettingsLoginTextfont().getSize();
    }

    @Nullable
    public static String getGbsettingsLoginTextfontUrl() {
        return getGbsettingsLoginTextfont().getUrlFont();
    }

    public static String getGbsettingsLoginTitle() {
        JsonNode appearanceNode = getGbsettingsLogin();
        // The fallback is an empty string, while the baseline and terms fall back to null.
        return Settings.getString(appearanceNode, "title", "");
    }


    @NotNull
    public static GBSettingsFont getGbsettingsLoginTitlefont() {
        JsonNode fontNode = getGbsettingsLoginTitlefontNode();
        return GBSettingsFont.Builder(fontNode)
                .setDefaultColor(Color.BLACK)
                .setDefaultSize(15)
                .build();
    }

    public static int getGbsettingsLoginTitlefontColor() {
        return getGbsettingsLoginTitlefont().getColor();
    }

    @NotNull
    public static GBSettingsGradient getGbsettingsLoginTitlefontColorgradient() {
        JsonNode fontNode = getGbsettingsLoginTitlefontNode();
        // The gradient is read from the raw "titleFont" node, separately from the GBSettingsFont
        // built from that same node.
        JsonNode gradientNode = getObject(fontNode, "colorGradient");
        return new GBSettingsGradient(gradientNode);
    }

    private static JsonNode getGbsettingsLoginTitlefontNode() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return getObject(appearanceNode, "titleFont");
    }

    public static int getGbsettingsLoginTitlefontSize() {
        return getGbsettingsLoginTitlefont().getSize();
    }

    @Nullable
    public static String getGbsettingsLoginTitlefontUrl() {
        return getGbsettingsLoginTitlefont().getUrlFont();
    }

    public static boolean getGbsettingsLoginTwitterenabled() {
        JsonNode node = getGbsettingsLogin();
        return Settings.getBool(node, "twitterEnabled", false);
    }

    public static SettingsConstants.UserApiType getGbsettingsLoginType() {
        JsonNode node = getGbsettingsLogin();
        // The raw "loginType" value is mapped by getUserApiType.
        return getUserApiType(node, "loginType");
    }

    @NotNull
    public static GBSettingsButton getGbsettingsLoginUnauthorizedhomebutton() {
        JsonNode node = getGbsettingsLogin();
        JsonNode buttonNode = getObject(node, "unauthorizedHomeButton");
        return new GBSettingsButton(buttonNode);
    }

    public static boolean getGbsettingsLoginUnauthorizedhomebuttonenabled() {
        JsonNode node = getGbsettingsLogin();
        // This is one of the few login flags that default to true. The button shows unless the key
        // turns it off.
        return Settings.getBool(node, "unauthorizedHomeButtonEnabled", true);
    }

    public static String getGbsettingsLoginUnauthorizedsubtitle() {
        JsonNode node = getGbsettingsLogin();
        // The Languages default is evaluated on every call, even when the key is present, because
        // Java evaluates arguments before the call.
        return Settings.getString(node, "unauthorizedSubtitle", Languages.getYouAreNotAuthorizedToAccess());
    }

    public static String getGbsettingsLoginUnauthorizedtitle() {
        JsonNode node = getGbsettingsLogin();
        // Same as the subtitle: the localized default is fetched eagerly on each call.
        return Settings.getString(node, "unauthorizedTitle", Languages.getUnauthorized());
    }

    public static boolean getGbsettingsLogindoubleOptin() {
        JsonNode appearanceNode = getGbsettingsLogin();
        return Settings.getBool(appearanceNode, "doubleOptin", false);
    }

    private static JsonNode getGbsettingsMainslugs() {
        JsonNode gbsettings = getGbsettings();
        return getObject(gbsettings, "mainslugs");
    }

    @Contract(pure = true)
    private static JsonNode getGbsettingsMainslugs(String slug) {
        JsonNode mainslugsNode = getGbsettingsMainslugs();
        return getObject(mainslugsNode, slug);
    }

    @Contract(pure = true)
    private static JsonNode getGbsettingsMainslugsLink(String slug) {
        JsonNode mainslugsNode = getGbsettingsMainslugs(slug);
        return getObject(mainslugsNode, "link");
    }

    /**
     * Follows mainslugs -> slug -> link -> url. The result is null when the url key yields
     * nothing.
     */
    public static String getGbsettingsMainslugsLinkUrl(String slug) {
        JsonNode mainslugsLinkNode = getGbsettingsMainslugsLink(slug);
        return getString(mainslugsLinkNode, "url", null);
    }

    @Nullable
    public static String getGbsettingsMapinfoscontenttype() {
        return Settings.getString(getGbsettings(), "mapInfosContentType", null);
    }

    @Nullable
    public static String getGbsettingsMapshtmltemplate() {
        return Settings.getString(getGbsettings(), "mapsHtmlTemplate", null);
    }

    @Contract(pure = true)
    private static JsonNode getGbsettingsMargin() {
        JsonNode gbsettings = getGbsettings();
        return getObject(gbsettings, "margin");
    }

    public static int getGbsettingsMarginBottom(boolean useTabletDedicatedHomeMargin) {
        JsonNode marginNode = getGbsettingsMargin();
        // The flag is passed straight to getDimension, so one "margin" object serves both the
        // normal and the tablet-home variant. The fallback is 0 in both cases.
        return Settings.getDimension(marginNode, "bottom", 0, useTabletDedicatedHomeMargin);
    }

    public static int getGbsettingsMarginLeft(boolean useTabletDedicatedHomeMargin) {
        JsonNode marginNode = getGbsettingsMargin();
        return Settings.getDimension(marginNode, "left", 0, useTabletDedicatedHomeMargin);
    }

    public static int getGbsettingsMarginRight(boolean useTabletDedicatedHomeMargin) {
        JsonNode marginNode = getGbsettingsMargin();
        return Settings.getDimension(marginNode, "right", 0, useTabletDedicatedHomeMargin);
    }

    public static int getGbsettingsMarginTop(boolean useTabletDedicatedHomeMargin) {
        JsonNode marginNode = getGbsettingsMargin();
        return Settings.getDimension(marginNode, "top", 0, useTabletDedicatedHomeMargin);
    }

    @Contract(pure = true)
    private static JsonNode getGbsettingsMiniPlayer() {
        JsonNode gbsettings = Settings.getGbsettings();
        return getObject(gbsettings, "miniPlayer");
    }

    @NotNull
    @Contract(pure = true)
    private static Boolean getGbsettingsMiniPlayerEnableclicktosection() {
        JsonNode  miniPlayerNode = Settings.getGbsettingsMiniPlayer();
        // Defaults to false. Unlike "enabled", tapping through to the section needs an explicit
        // setting.
        return getBool(miniPlayerNode, "enableClickToSection", false);
    }

    @NotNull
    @Contract(pure = true)
    private static Boolean getGbsettingsMiniPlayerEnabled() {
        // Defaults to true, so the mini player counts as enabled when "miniPlayer" or its
        // "enabled" key is missing. The return type is a boxed Boolean.
        return getBool(getGbsettingsMiniPlayer(), "enabled", true);
    }

    // region NAV BAR
    /******************************************************************************/
    private static JsonNode getGbsettingsNavbar(){
        JsonNode gbsettings = Settings.getGbsettings();
        return getObject(gbsettings, "navBar");
    }
    public static int getGbsettingsNavbarBackgroundcolor() {
        JsonNode gbsettingsNavbar = getGbsettingsNavbar();
        return getColor(gbsettingsNavbar, "backgroundColor", 0);
    }
    public static float getGbsettingsNavbarOpacity() {
        JsonNode gbsettingsNavbar = getGbsettingsNavbar();
        // The value 0.7f is the fallback opacity when the nav bar object or its key is missing.
        return getFloat(gbsettingsNavbar, "opacity", 0.7f);
    }
    public static int getGbsettingsNavbarPulltorefresh() {
        JsonNode gbsettingsNavbar = getGbsettingsNavbar();
        // Unlike the nav bar background, which falls back to 0, the pull-to-refresh colour falls
        // back to black.
        return getColor(gbsettingsNavbar, "pullToRefresh", Color.BLACK);
    }
    // endregion
    /******************************************************************************/

    // region NO CONTENT IMAGE
    /******************************************************************************/
    private static JsonNode getGbsettingsNocontentimage(){
        JsonNode gbsettings = Settings.getGbsettings();
        return Settings.getObject(gbsettings, "noContentImage");
    }

    public static String getGbsettingsNocontentimageImageurl(){
        JsonNode gbsettingsNocontentimage = getGbsettingsNocontentimage();
        // Takes the 3x image URL from "noContentImage".
        return Settings.getImage3x(gbsettingsNocontentimage);
    }
    // endregion
    /******************************************************************************/

    /******************************************************************************/
    // region NOT FOUND
    /******************************************************************************/
    private static JsonNode getGbsettingsNotfound() {
        JsonNode gbsettings = Settings.getGbsettings();
        return Settings.getObject(gbsettings, "notFound");
    }

    public static int getGbsettingsNotfoundBackgroundcolor() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        return Settings.getColor(gbsettingsNotfound, "backgroundColor", Color.WHITE);
    }

    @Nullable
    public static String getGbsettingsNotfoundBaseline() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        // Defaults to the localized page-not-found text, fetched on each call.
        return Settings.getString(gbsettingsNotfound, "baseline", Languages.getPageNotFound());
    }

    private static JsonNode getGbsettingsNotfoundImage404() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        return Settings.getObject(gbsettingsNotfound,"image404");
    }

    public static String getGbsettingsNotfoundImage404Imageurl() {
        JsonNode gbsettingsNotfoundImage404 = getGbsettingsNotfoundImage404();
        // This is read independently of showImage404, which defaults to false. A URL may exist
        // while the image stays hidden.
        return Settings.getImage3x(gbsettingsNotfoundImage404);
    }

    public static boolean getGbsettingsNotfoundShowimage404() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        return Settings.getBool(gbsettingsNotfound,"showImage404", false);
    }

    @Nullable
    public static String getGbsettingsNotfoundText() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        // The fallback is an empty string, not null.
        return Settings.getString(gbsettingsNotfound, "text", "");
    }

    public static GBSettingsFont getGbsettingsNotfoundTextFont() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        JsonNode gbsFontNode = Settings.getObject(gbsettingsNotfound,"textFont");
        // Defaults to black, size 15, matching the login fonts.
        return GBSettingsFont.Builder(gbsFontNode)
                .setDefaultColor(Color.BLACK)
                .setDefaultSize(15)
                .build();
    }

    public static String getGbsettingsNotfoundTitle() {
        JsonNode notFound = getGbsettingsNotfound();
        // The literal "404" is the fallback title when "notFound" has none.
        return Settings.getString(notFound, "title", "404");
    }

    public static int getGbsettingsNotfoundTitlecolor() {
        JsonNode gbsettingsNotfound = getGbsettingsNotfound();
        return Settings.getColor(gbsettingsNotfound,"titleColor",Color.BLACK);
    }
    // endregion
    /******************************************************************************/

    // region NOTIF VIEW
    /******************************************************************************/
    private static JsonNode getGbsettingsNotifview(){
        JsonNode gbsettings = Settings.getGbsettings();
        return Settings.getObject(gbsettings,"notifView");
    }

    public static int getGbsettingsNotifviewBackgroundcolor(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getColor(gbsettingsNotifview,"backgroundColor", Color.WHITE);
    }

    @Nullable
    public static String getGbsettingsNotifviewCancelText(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getString(gbsettingsNotifview,"cancelButtonText", Languages.getCancel());
    }

    public static int getGbsettingsNotifviewCancelbuttonbackgroundcolor(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        // parseColor runs on every call. The literal here is a valid hex string, so it does not
        // throw.
        return Settings.getColor(gbsettingsNotifview,"cancelButtonBackgroundColor", Color.parseColor("#F7F7F7"));
    }

    public static int getGbsettingsNotifviewCancelbuttontextcolor(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getColor(gbsettingsNotifview, "cancelButtonTextColor", Color.parseColor("#666666"));
    }

    private static JsonNode getGbsettingsNotifviewCustombackgrounds() {
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getObject(gbsettingsNotifview, "customBackgrounds");
    }

    /**
     * The "customBackgrounds" object is keyed by the type string the caller passes in.
     */
    private static JsonNode getGbsettingsNotifviewCustombackgrounds(String type) {
        JsonNode gbsettingsNotifviewCustombackgrounds = getGbsettingsNotifviewCustombackgrounds();
        return Settings.getObject(gbsettingsNotifviewCustombackgrounds, type);
    }

    private static JsonNode getGbsettingsNotifviewCustombackgroundsBackgroundimage(String type){
        JsonNode gbsettingsNotifviewCustombackgrounds = getGbsettingsNotifviewCustombackgrounds(type);
        return Settings.getObject(gbsettingsNotifviewCustombackgrounds, "backgroundImage");
    }

    @Nullable
    public static String getGbsettingsNotifviewCustombackgroundsBackgroundimageImageUrl(String type) {
        JsonNode gbsettingsNotifviewCustombackgroundsBackgroundimage =
                getGbsettingsNotifviewCustombackgroundsBackgroundimage(type);
        return Settings.getImage3x(
                gbsettingsNotifviewCustombackgroundsBackgroundimage);
    }

    public static int getGbsettingsNotifviewOkbuttonbackgroundcolor(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getColor(gbsettingsNotifview,"okButtonBackgroundColor", Color.parseColor("#333333"));
    }

    @Nullable
    public static String getGbsettingsNotifviewOkbuttontext(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        // Defaults to the localized OK label. The cancel text above uses the localized Cancel
        // label the same way.
        return Settings.getString(gbsettingsNotifview,"okButtonText", Languages.getOk());
    }

    public static int getGbsettingsNotifviewOkbuttontextcolor(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getColor(gbsettingsNotifview,"okButtonTextColor", Color.WHITE);
    }

    public static GBSettingsFont getGbsettingsNotifviewTextfont(){
        JsonNode gbsettingsNotifviewTextfontNode = getGbsettingsNotifviewTextfontNode();
        // Only a default colour is set here, with no default size. The size therefore comes
        // entirely from GBSettingsFont's own handling when "textFont" lacks one.
        return GBSettingsFont.Builder(gbsettingsNotifviewTextfontNode)
                .setDefaultColor("#333333")
                .build();
    }

    public static int getGbsettingsNotifviewTextfontColor(){
        GBSettingsFont gbsettingsNotifviewTextfont = getGbsettingsNotifviewTextfont();
        return gbsettingsNotifviewTextfont.getColor();
    }

    private static JsonNode getGbsettingsNotifviewTextfontNode(){
        JsonNode gbsettingsNotifview = getGbsettingsNotifview();
        return Settings.getObject(gbsettingsNotifview, "textFont");
    }
    // endregion
    /******************************************************************************/

    public static boolean getGbsettingsOpenexternal() {
        // The fallback is false, so links open externally only when the key says so.
        return Settings.getBool(getGbsettings(), "openExternal", false);
    }

    /**
     * This private getter reads "openInternalCustomBrowser" with a fallback of false.
     */
    private static boolean getGbsettingsOpeninternalcustombrowser() {
        JsonNode gbsettings = getGbsettings();
        return Settings.getBool(gbsettings, "openInternalCustomBrowser", false);
    }

    // region RATING POPUP
    /******************************************************************************/
    private static JsonNode getGbsettingsRatingpopup() {
        JsonNode gbsettings = Settings.getGbsettings();
        return Settings.getObject(gbsettings, "ratingPopup");
    }

    public static String getGbsettingsRatingpopupEmail() {
        JsonNode gbsettingsRatingpopup = Settings.getGbsettingsRatingpopup();
        // The fallback is an empty string, not null.
        return Settings.getString(gbsettingsRatingpopup,"email", "");
    }

    public static boolean getGbsettingsRatingpopupEnabled() {
        JsonNode gbsettingsRatingpopup = Settings.getGbsettingsRatingpopup();
        // The rating popup stays off unless "enabled" is set.
        return Settings.getBool(gbsettingsRatingpopup,"enabled", false);
    }

    public static int getGbsettingsRatingpopupLaunchingrate() {
        JsonNode gbsettingsRatingpopup = Settings.getGbsettingsRatingpopup();
        // The value 10 is the fallback passed to getInt when "launchingRate" is absent.
        return Settings.getInt(gbsettingsRatingpopup,"launchingRate", 10);
    }

    @Nullable
    public static String getGbsettingsRatingpopupPopupliketitle() {
        JsonNode gbsettingsRatingpopup = Settings.getGbsettingsRatingpopup();
        return Settings.getString(gbsettingsRatingpopup,"popupLikeTitle", "");
    }

    @Nullable
    public static String getGbsettingsRatingpopupPopupratetitle() {
        JsonNode gbsettingsRatingpopup = Settings.getGbsettingsRatingpopup();
        return Settings.getString(gbsettingsRatingpopup,"popupRateTitle", "");
    }
    // endregion
    /******************************************************************************/

    @Contract(pure = true)
    public static JsonNode getGbsettingsRestrictedContent() {
        JsonNode gbsettings = Settings.getGbsettings();
        // This is the root for all restricted-content getters below. The background, login button,
        // obstrusive and premium sticker values all hang off it.
        return Settings.getObject(gbsettings,"restrictedContent");
    }

    // region RESTRICTED CONTENT BACKGROUND
    /******************************************************************************/
    @Nullable
    @Contract(pure = true)
    public static JsonNode getGbsettingsRestrictedContentBackground() {
        JsonNode gbsettingsRestrictedContent = Settings.getGbsettingsRestrictedContent();
        return Settings.getObject(gbsettingsRestrictedContent, "background");
    }

    @Contract(pure = true)
    public static int getGbsettingsRestrictedContentBackgroundColor() {
        JsonNode gbsettingsRestrictedContentBackground = getGbsettingsRestrictedContentBackground();
        // The fallback is 0, unlike the obstrusive background, which falls back to black. A caller
        // can test for 0 to see that no colour was configured.
        return Settings.getColor(gbsettingsRestrictedContentBackground, "color", 0);
    }

    @Contract(pure = true)
    public static GBSettingsGradient getGbsettingsRestrictedContentBackgroundColorGradient() {
        JsonNode gbsettingsRestrictedContentBackground = getGbsettingsRestrictedContentBackground();
        JsonNode colorGradientNode = Settings.getObject(gbsettingsRestrictedContentBackground,
                "colorGradient");
        return new GBSettingsGradient(colorGradientNode);
    }

    // endregion
    /******************************************************************************/

    // region RESTRICTED CONTENT LOGIN BUTTON
    /******************************************************************************/
    @NotNull
    @Contract(pure = true)
    public static GBSettingsButton getGbsettingsRestrictedContentLoginButton() {
        JsonNode gbsettingsRestrictedContent = Settings.getGbsettingsRestrictedContent();
        // The "loginButton" here belongs to the restricted-content object, not to the login
        // settings.
        return new GBSettingsButton(Settings.getObject(gbsettingsRestrictedContent, "loginButton"));
    }
    // endregion
    /******************************************************************************/

    // region OBSTRUSIVE TYPE
    /******************************************************************************/
    @Contract(pure = true)
    public static JsonNode getGbsettingsRestrictedContentObstrusiveBackground() {
        JsonNode gbsettingsRestrictedContent = getGbsettingsRestrictedContent();
        return Settings.getObject(gbsettingsRestrictedContent, "obstrusiveBackground");
    }

    @Contract(pure = true)
    public static int getGbsettingsRestrictedContentObstrusiveBackgroundColor() {
        JsonNode gbsettingsRestrictedContentObstrusiveBackground =
                getGbsettingsRestrictedContentObstrusiveBackground();
        // Black at the default opacity of 1 gives a fully opaque black cover when nothing is
        // configured.
        return Settings.getColor(gbsettingsRestrictedContentObstrusiveBackground, "color", Color.BLACK);
    }

    @Contract(pure = true)
    public static float getGbsettingsRestrictedContentObstrusiveBackgroundOpacity() {
        JsonNode gbsettingsRestrictedContentObstrusiveBackground =
                getGbsettingsRestrictedContentObstrusiveBackground();
        // This fallback is 1, while the nav bar opacity defaults to 0.7.
        return Settings.getFloat(gbsettingsRestrictedContentObstrusiveBackground, "opacity", 1);
    }
    // endregion
    /******************************************************************************/

    // region NON OBSTRUSIVE TYPE
    /******************************************************************************/
    @Contract(pure = true)
    public static JsonNode getGbsettingsRestrictedContentPremiumSticker() {
        JsonNode gbsettingsRestrictedContent = Settings.getGbsettingsRestrictedContent();
        return Settings.getObject(gbsettingsRestrictedContent, "premiumSticker");
    }

    @Contract(pure = true)
    @Nullable
    public static JsonNode getGbsettingsRestrictedContentPremiumStickerBackground() {
        JsonNode premiumStickerNode = getGbsettingsRestrictedContentPremiumSticker();
        // The sticker's "background" holds both the "color" and "colorGradient" keys read below.
        return Settings.getObject(premiumStickerNode, "background");

    }

    public static int getGbsettingsRestrictedContentPremiumStickerBackgroundColor() {
        JsonNode gbsettingsRestrictedContentPremiumStickerBackground =
                getGbsettingsRestrictedContentPremiumStickerBackground();
        // The fallback is 0, as for the restricted-content background, so callers can tell when no
        // sticker colour is set.
        return Settings.getColor(gbsettingsRestrictedContentPremiumStickerBackground, "color", 0);
    }

    @Contract(pure = true)
    public static GBSettingsGradient getGbsettingsRestrictedContentPremiumStickerBackgroundColorGradient() {
        JsonNode gbsettingsRestrictedContentPremiumStickerBackground =
                getGbsettingsRestrictedContentPremiumStickerBackground();
        JsonNode colorGradientNode = Settings.getObject(
                gbsettingsRestrictedContentPremiumStickerBackground, "colorGradient");
        return new GBSettingsGradient(colorGradientNode);
    }

    @Contract(pure = true)
    public static JsonNode getGbsettingsRestrictedContentPremiumStickerDetail() {
        JsonNode gbsettingsRestrictedContentPremiumSticker = getGbsettingsRestrictedContentPremiumSticker();
        return Settings.getObject(gbsettingsRestrictedContentPremiumSticker, "detail");
    }

    @Contract(pure = true)
    public static String getGbsettingsRestrictedContentPremiumStickerDetailText() {
        JsonNode gbsettingsRestrictedContentPremiumStickerDetail =
                getGbsettingsRestrictedContentPremiumStickerDetail();
        // The fallback is an empty string.
        return Settings.getString(gbsettingsRestrictedContentPremiumStickerDetail, "text", "");
    }

    @Contract(pure = true)
    public static GBSettingsFont getGbsettingsRestrictedContentPremiumStickerDetailTextFont() {
        JsonNode gbsettingsRestrictedContentPremiumStickerDetail =
                getGbsettingsRestrictedContentPremiumStickerDetail();
        // Built with the plain constructor, not the Builder, so no default colour or size is
        // applied, unlike the other fonts in this class.
        return new GBSettingsFont(
                Settings.getObject(gbsettingsRestrictedContentPremiumStickerDetail,
                        "textFont"));
    }

    @Contract(pure = true)
    public static GBIconImage getGbsettingsRestrictedContentPremiumStickerIcon() {
        JsonNode gbsettingsRestrictedContentPremiumSticker = getGbsettingsRestrictedContentPremiumSticker();
        // Wraps the sticker's "icon" node. The icon colour is read from the sticker object itself,
        // not from inside "icon".
        return new GBIconImage(
                Settings.getObject(gbsettingsRestrictedContentPremiumSticker, "icon"));
    }

    @Contract(pure = true)
    public static int getGbsettingsRestrictedContentPremiumStickerIconColor() {
        JsonNode gbsettingsRestrictedContentPremiumSticker = getGbsettingsRestrictedContentPremiumSticker();
        // The fallback is black, and the value is read from the sticker object's "iconColor" key.
        return Settings.getColor(gbsettingsRestrictedContentPremiumSticker, "iconColor", Color.BLACK);
    }
    // endregion
    /******************************************************************************/
}
