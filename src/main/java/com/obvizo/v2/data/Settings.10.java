package com.obvizo.v2.data;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBIconImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.data.models.settings.GBSettingsShadow;
import com.obvizo.v2.core.data.models.settings.GBSettingsShape;

/**
 * データセクション設定取得Abstractクラス
 *
 */
public abstract class Settings {
    /**
     * セクション　リンク　接続先URL
     * @param sectionId		セクションID
     * @param position	in [0..GetGbsettingsSectionsLinksCount]	position
     * @return セクション　リンク　接続先URL
     */
    public static String getGbsettingsSectionsLinksLink(String sectionId, int position){
        // position must lie in [0..GetGbsettingsSectionsLinksCount]. A missing entry or link key
        // yields null.
        return Settings.getString(getGbsettingsSectionsLinks(sectionId, position), "link", null);
    }

    /**
     * セクション　リンク　名前
     * @param sectionId		セクションID
     * @param position	in [0..GetGbsettingsSectionsLinksCount]	position
     * @return セクション　リンク　名前
     */
    public static String getGbsettingsSectionsLinksTitle(String sectionId, int position){
        return Settings.getString(getGbsettingsSectionsLinks(sectionId, position), "title", null);
    }

    /**
     * セクションリスト　の背景色
     * @param sectionId		セクションID
     * @return セクションリスト　の背景色
     */
    public static int getGbsettingsSectionsListbackgroundcolor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "listBackgroundColor", 0);
    }

    /**
     * セクションリスト　の背景色（不透明度を適用）
     * @param sectionId		セクションID
     * @return  セクションリスト　の背景色（不透明度を適用）
     */
    public static int getGbsettingsSectionsListbackgroundcolorWithOpacity(String sectionId) {
        // The opacity defaults to 1.0f, so an unset listBackgroundOpacity leaves the colour
        // unchanged apart from what addOpacity does with 1.0f.
        return UiUtils.addOpacity(getGbsettingsSectionsListbackgroundcolor(sectionId), getGbsettingsSectionsListbackgroundopacity(sectionId));
    }

    /**
     * This reads the same key as getGbsettingsSectionsListbackgroundcolor but lets the caller
     * choose the default instead of 0.
     */
    public static int getGbsettingsSectionsListbackgroundcolorWithdefaultcolor(String sectionId,
                                                                               int defaultColor) {
        return Settings.getColor(getGbsettingsSections(sectionId), "listBackgroundColor",
                defaultColor);
    }

    /**
     * The default of 1.0f means an unset opacity is treated as fully opaque.
     */
    public static float getGbsettingsSectionsListbackgroundopacity(String sectionId) {
        return Settings.getFloat(getGbsettingsSections(sectionId), "listBackgroundOpacity", 1.0f);
    }

    /**
     * LiveThubみ　のJsonNode
     * @param sectionId		セクションID
     * @return LiveThubみ　のJsonNode
     */
    private static JsonNode getGbsettingsSectionsLivedefaultthumb(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "liveDefaultThumb");
    }

    public static String getGbsettingsSectionsLivedefaultthumbImageUrl(String sectionId){
        return Settings.getImage3x(getGbsettingsSectionsLivedefaultthumb(sectionId));
    }

    public static boolean getGbsettingsSectionsLivenobufferwhenstopped(String sectionId){
        return Settings.getBool(getGbsettingsSections(sectionId), "liveNoBufferWhenStopped",false);
    }

    private static JsonNode getGbsettingsSectionsLiveoff(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "liveOff");
    }

    private static JsonNode getGbsettingsSectionsLiveoffBackgroundimage(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsLiveoff(sectionId), "backgroundImage");
    }

    /**
     * LiveOffのみ　画像URL
     * @param sectionId		セクションID
     * @return LiveOffのみ　画像URL
     */
    public static String getGbsettingsSectionsLiveoffBackgroundimageImageurl(String sectionId){
        return Settings.getImage3x(getGbsettingsSectionsLiveoffBackgroundimage(sectionId));
    }

    /**
     * LiveOff　の説明文
     * @param sectionId		セクションID
     * @return LiveOff　の説明文
     */
    public static String getGbsettingsSectionsLiveoffdescription(String sectionId){
        return Settings.getString(getGbsettingsSections(sectionId), "liveOffDescription", null);
    }

    public static boolean getGbsettingsSectionsLiveoffhtml(String sectionId){
        return Settings.getBool(getGbsettingsSections(sectionId), "liveOffHtml",false);
    }

    public static String getGbsettingsSectionsLivetitle(String sectionId){
        return Settings.getString(getGbsettingsSections(sectionId), "liveTitle", null);
    }

    /**
     * Placeholer　のJsonNode
     * @param sectionId		セクションID
     * @return Placeholer　のJsonNode
     */
    private static JsonNode getGbsettingsSectionsLoadingplaceholder(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "loadingPlaceholder");
    }

    /**
     * Placeholerみ　画像URL
     * @param sectionId		セクションID
     * @return Placeholerみ　画像URL
     */
    public static String getGbsettingsSectionsLoadingplaceholderImageurl(String sectionId){
        return Settings.getImage3x(getGbsettingsSectionsLoadingplaceholder(sectionId));
    }

    public static boolean getGbsettingsSectionsLocalSortDisabled(String sectionId) {
        return Settings.getBool(getGbsettingsSections(sectionId)
                , "localSortDisabled"
                , false);
    }

    /**
     * セクションログインボタン設定
     * @param sectionId		セクションID
     * @return セクションログインボタン設定
     */
    public static GBSettingsButton getGbsettingsSectionsLoginbutton(String sectionId){
        // The loginButton node may be null and is passed to GBSettingsButton unchanged.
        return new GBSettingsButton(Settings.getObject(getGbsettingsSections(sectionId), "loginButton"));
    }

    /**
     * セクション　ロゴ　画像urlJsonNode
     * @param sectionId		セクションID
     * @return セクション　ロゴ　画像urlJsonNode
     */
    private static JsonNode getGbsettingsSectionsLogo(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "logo");
    }

    /**
     * セクション　ロゴ　画像url
     * @param sectionId		セクションID
     * @return セクション　ロゴ　画像url
     */
    public static String getGbsettingsSectionsLogoImageurl(String sectionId){
        return Settings.getImage3x(getGbsettingsSectionsLogo(sectionId));
    }


    /**
     * セクションログアウトdata
     * @param sectionId		セクションID
     * @return セクションログアウトdata
     */
    private static JsonNode getGbsettingsSectionsLogout(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "logout");
    }

    /**
     * セクションログアウトボタンカラー
     * @param sectionId		セクションID
     * @return セクションログアウトボタンカラー
     */
    public static int getGbsettingsSectionsLogoutButtonBackgroundColor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "logoutButtonBackgroundColor", 0);
    }

    /**
     * セクションログアウトボタンカラー入	り
     * @param sectionId		セクションID
     * @return セクションログアウトボタンカラー入り
     */
    public static GBSettingsGradient getGbsettingsSectionsLogoutButtonBackgroundColorGradient(String sectionId) {
        // The gradient node may be null when the key is absent; it is passed to GBSettingsGradient
        // as is.
        return new GBSettingsGradient(Settings.getObject(getGbsettingsSections(sectionId), "logoutButtonBackgroundColorGradient"));
    }

    /**
     * セクションログアウトボタン　カラー
     * @param sectionId		セクションID
     * @return セクションログアウトボタン　カラー
     */
    public static int getGbsettingsSectionsLogoutButtonColor(String sectionId){
        // -16777216 is 0xFF000000, the colour the file's comments write as 000000.
        return Settings.getColor(getGbsettingsSections(sectionId), "logoutButtonColor", -16777216);
    }

    /**
     * セクションログアウトアイコン
     * @param sectionId		セクションID
     * @return セクションログアウトアイコン
     */
    public static GBIconImage getGbsettingsSectionsLogoutIcon(String sectionId) {
        // The icon is read from the nested "logout" object. The logout button colours and gradient
        // are read from the section root instead.
        return new GBIconImage(Settings.getObject(getGbsettingsSectionsLogout(sectionId), "icon"));
    }

    public static boolean getGbsettingsSectionsMapRefreshButtonEnabled(String sectionId) {
        return Settings.getBool(getGbsettingsSections(sectionId), "mapRefreshButtonEnabled", false);
    }

    /**
     * セクションマップ　スライダーは
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは
     */
    public static JsonNode getGbsettingsSectionsMapSlider(String sectionId){
        return Settings.getObject(getGbsettingsSections(sectionId), "mapSlider");
    }

    /**
     * セクションマップ　スライダーは
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　セルの　背景色
     */
    public static int getGbsettingsSectionsMapSliderCellBackgroundColor(String sectionId){
        // The default is the list background with its opacity already applied. An explicit
        // cellBackgroundColor therefore replaces both the colour and the opacity at once.
        int defaultColor = UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(sectionId), Settings.getGbsettingsSectionsListbackgroundopacity(sectionId));
        // A result of 0 here is also what getColor returns for an unset listBackgroundColor. In
        // that case the slider cell uses -1 (0xFFFFFFFF) instead, the value this file's own
        // comments call white.
        if (defaultColor == 0) defaultColor = -1;
        // cellBackgroundColor is looked up inside the mapSlider object, not at the section root.
        // The default computed above applies whenever that key is absent.
        return Settings.getColor(Settings.getGbsettingsSectionsMapSlider(sectionId), "cellBackgroundColor", defaultColor);
    }

    /**
     * セクションマップ　スライダーは　セルの　シャドウ
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　セルの　シャドウ。	標準シャドウは　セクションの　標準設定。
     */
    public static GBSettingsShadow getGbsettingsSectionsMapSliderCellShadow(String sectionId){
        // This is the same "mapSlider" key that getGbsettingsSectionsMapSlider reads.
        JsonNode mapSlider = Settings.getObject(getGbsettingsSections(sectionId), "mapSlider");
        JsonNode shadow = Settings.getObject(mapSlider, "shadow");
        // Only when mapSlider has no shadow object (the lookup yields null) is the section-level
        // shadow node used, as a whole. A shadow object that is present but partial is not
        // combined with the section shadow here.
        return new GBSettingsShadow(shadow == null ? Settings.getGbsettingsSectionsShadowNode(sectionId) : shadow);
    }

    /**
     * セクションマップ　スライダーは　セルの　シェイプ
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　セルの　シェイプ。	標準シェイプは　セクションの　標準設定。
     */
    public static GBSettingsShape getGbsettingsSectionsMapSliderCellShape(String sectionId){
        JsonNode mapSlider = Settings.getObject(getGbsettingsSections(sectionId), "mapSlider");
        JsonNode shape = Settings.getObject(mapSlider, "shape");
        // Unlike the shadow, both the slider's shape node and the section shape go to
        // GBSettingsShape. The slider node may be null here and is passed on unchecked.
        return new GBSettingsShape(shape, Settings.getGbsettingsSectionsShape(sectionId));
    }

    /**
     * セクションマップ　スライダーは　セルの　サブタイトル
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　セルの　サブタイトル。	標準サブタイトル標準設定は　セクションの　標準サブタイトル設定。
     */
    public static GBSettingsFont getGbsettingsSectionsMapSliderCellSubtitleFont(String sectionId){
        JsonNode mapSlider = Settings.getObject(getGbsettingsSections(sectionId), "mapSlider");
        JsonNode subtitlefont = Settings.getObject(mapSlider, "subtitleFont");
        // Both the slider's subtitleFont node and the section subtitle font are passed to
        // GBSettingsFont. The slider node may be null.
        return new GBSettingsFont(subtitlefont, Settings.getGbsettingsSectionsSubtitlefont(sectionId));
    }

    /**
     * セクションマップ　スライダーは　セルの　タイトル
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　セルの　タイトル。	標準設定は　セクションの　標準タイトル設定。
     */
    public static GBSettingsFont getGbsettingsSectionsMapSliderCellTitleFont(String sectionId){
        JsonNode mapSlider = Settings.getObject(getGbsettingsSections(sectionId), "mapSlider");
        JsonNode titleFont = Settings.getObject(mapSlider, "titleFont");
        // Both the slider's titleFont node and the section title font are passed to
        // GBSettingsFont. The slider node may be null.
        return new GBSettingsFont(titleFont, Settings.getGbsettingsSectionsTitlefont(sectionId));
    }

    /**
     * セクションマップ　スライダーは
     * @param sectionId		セクションID
     * @return セクションマップ　スライダーは　設定
     */
    public static boolean getGbsettingsSectionsMapSliderEnabled(String sectionId){
        // "enabled" is read inside the mapSlider object and is false when that object or key is
        // missing.
        return Settings.getBool(getGbsettingsSectionsMapSlider(sectionId), "enabled", false);
    }

    /**
     * セクションマップボタン　背景色
     * @param sectionId		セクションID
     * @return セクション　マップボタン　背景色
     */
    public static int getGbsettingsSectionsMapbuttonbackgroundcolor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "mapButtonBackgroundColor", -16777216);
    }

    /**
     * セクション　マップボタン　背景に　グラディアン
     * @param sectionId		セクションID
     * @return セクション　マップボタン　背景に　グラディアン
     */
    public static GBSettingsGradient getGbsettingsSectionsMapbuttonbackgroundcolorgradient(String sectionId) {
        JsonNode mapButtonBackgroundColorGradient = Settings.getObject(getGbsettingsSections(sectionId), "mapButtonBackgroundColorGradient");
        // The node may be null when mapButtonBackgroundColorGradient is absent, and is passed to
        // GBSettingsGradient unchanged.
        return new GBSettingsGradient(
                mapButtonBackgroundColorGradient);
    }

    /**
     * セクション　マップボタンアイコンカラー
     * @param sectionId		セクションID
     * @return セクション　マップボタンアイコンカラー
     */
    public static int getGbsettingsSectionsMapbuttoniconcolor(String sectionId) {
        // The default -1 is 0xFFFFFFFF, the value called white in this file's comments.
        return Settings.getColor(getGbsettingsSections(sectionId), "mapButtonIconColor", -1);
    }

    /**
     * セクション　マップ　有効・無効
     * @param sectionId		セクションID
     * @return セクション　マップを判断する
     */
    public static boolean getGbsettingsSectionsMapenabled(String sectionId) {
        // The one-argument form treats a missing mapEnabled as true. Callers needing another
        // default use the overload below.
        return getGbsettingsSectionsMapenabled(sectionId, true);
    }

    public static boolean getGbsettingsSectionsMapenabled(String sectionId, boolean defaultValue) {
        return Settings.getBool(getGbsettingsSections(sectionId), "mapEnabled", defaultValue);
    }

    /**
     * セクション　マージン
     * @param sectionId		セクションID
     * @return セクション　マージン
     */
    private static JsonNode getGbsettingsSectionsMargin(String sectionId){
        return Settings.getObject(getGbsettingsSections(sectionId), "margin");
    }

    /**
     * セクション　マージン　bottom
     * @param sectionId			セクションID
     * @return セクション　マージン　bottom
     */
    public static int getGbsettingsSectionsMarginBottom(String sectionId, boolean bAbsolute) {
        // Each side falls back to the app-wide margin for the same side, which is fetched with
        // false. bAbsolute is only handed to getDimension together with that default.
        return Settings.getDimension( getGbsettingsSectionsMargin(sectionId), "bottom", getGbsettingsMarginBottom(false), bAbsolute);
    }

    /**
     * セクション　マージン　left
     * @param sectionId			セクションID
     * @return セクション　マージン　left
     */
    public static int getGbsettingsSectionsMarginLeft(String sectionId, boolean bAbsolute) {
        return Settings.getDimension( getGbsettingsSectionsMargin(sectionId), "left", getGbsettingsMarginLeft(false), bAbsolute);
    }

    /**
     * セクション　マージン　Right
     * @param sectionId			セクションID
     * @return セクション　マージン　Right
     */
    public static int getGbsettingsSectionsMarginRight(String sectionId, boolean bAbsolute) {
        return Settings.getDimension( getGbsettingsSectionsMargin(sectionId), "right", getGbsettingsMarginRight(false), bAbsolute);
    }

    /**
     * セクション　マージン　Top
     * @param sectionId			セクションID
     * @return セクション　マージン　Top
     */
    public static int getGbsettingsSectionsMarginTop(String sectionId, boolean bAbsolute) {
        return Settings.getDimension( getGbsettingsSectionsMargin(sectionId), "top", getGbsettingsMarginTop(false), bAbsolute);
    }

    /**
     * セクションはミニプレー　のJsonNode
     * @param sectionId		セクションID
     * @return セクションはミニプレー　のJsonNode
     */
    private static JsonNode getGbsettingsSectionsMiniPlayer(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "miniPlayer");
    }

    /**
     * ミニプレー　ウィンドウ　Click機能の　有効・無効
     * @param sectionId		セクションID
     * @return ミニプレー　ウィンドウ　Click機能の　有効・無効
     */
    public static Boolean getGbsettingsSectionsMiniPlayerEnableclicktosection(String sectionId) {
        // An unset value falls back to the app-wide mini player click setting, so a section only
        // needs the key to override it. The result is boxed because the return type is Boolean.
        return Settings.getBool(getGbsettingsSectionsMiniPlayer(sectionId), "enableClickToSection", getGbsettingsMiniPlayerEnableclicktosection());
    }

    /**
     * ミニプレー　モード有効・無効
     * @param sectionId		セクションID
     * @return ミニプレーモード有効・無効
     */
    public static Boolean getGbsettingsSectionsMiniPlayerEnabled(String sectionId) {
        // An unset "enabled" in the section's miniPlayer object inherits the app-wide mini player
        // setting.
        return Settings.getBool(getGbsettingsSectionsMiniPlayer(sectionId), "enabled", getGbsettingsMiniPlayerEnabled());
    }

    /**
     * セクション Minimal　のJsonNode
     * @param sectionId		セクションID
     * @return セクション Minimal　のJsonNode
     */
    private static JsonNode getGbsettingsSectionsMinimal(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "minimal");
    }

    /**
     * セクション Minimal　のaircile　param　のJsonNodeリスト
     * @param sectionId		セクションID
     * @return セクション Minimal　のaircile　param　のJsonNodeリスト
     */
    private static JsonNode getGbsettingsSectionsMinimalArticleparams(String sectionId){
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "articleParams");
    }

    /**
     * セクション Minimal　のaircile　param　のJsonNodeリストのJsonNode
     * @param sectionId		セクションID
     * @param position 			in [0..getGbsettingsSectionsMinimalArticleparamsCount]	specifies the position of the JsonElement to return
     * @return セクション Minimal　のaircile　param　のJsonNodeリストのJsonNode
     */
    private static JsonNode getGbsettingsSectionsMinimalArticleparams(String sectionId, int position) {
        return Settings.getObject(getGbsettingsSectionsMinimalArticleparams(sectionId), position);
    }

    /**
     * aircile　param　のクラス型
     * @param sectionId		セクションID
     * @param position 			in [0..getGbsettingsSectionsMinimalArticleparamsCount]	specifies the position of the JsonElement to return
     * @return クラス型
     */
    public static SettingsConstants.MinimalArticlesParams getGbsettingsSectionsMinimalArticleparamsClass(String sectionId, int position){
        // position must lie in [0..getGbsettingsSectionsMinimalArticleparamsCount]. The entry is
        // looked up by index in the articleParams node.
        JsonNode minimalArticleParamsNode = getGbsettingsSectionsMinimalArticleparams(sectionId, position);
        return getMinimalArticleParams(minimalArticleParamsNode);
    }

    /**
     * セクション Minimal　のaircile　param　のJsonNodeリストの　count
     * @param sectionId		セクションID
     * @return セクション Minimal　のaircile　param　のJsonNodeリストの　count
     */
    public static int getGbsettingsSectionsMinimalArticleparamsCount(String sectionId){
        // This count bounds the position accepted by
        // getGbsettingsSectionsMinimalArticleparamsClass.
        return Settings.getCount(getGbsettingsSectionsMinimalArticleparams(sectionId));
    }

    /**
     * Minimal　作家　フォント	文字種強　	色　						：	000000			サイズ：15
     * @param sectionId		セクションID
     * @return Minimal　作家　フォント
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalAuthorfont(String sectionId){
        // Default: colour -16777216 (0xFF000000) at size 15. The authorFont node is applied over
        // this default object by the overload below.
        return getGbsettingsSectionsMinimalAuthorfont(sectionId, GBSettingsFont.Builder()
                .setDefaultColor(-16777216)
                .setDefaultSize(15)
                .build());
    }

    /**
     * font serves as the default font object for anything taken from authorFont. Callers pass it
     * to replace the black, size 15 default.
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalAuthorfont(String sectionId
            , GBSettingsFont font){
        return  GBSettingsFont.Builder(getGbsettingsSectionsMinimalAuthorfontNode(sectionId))
                .setDefaultFontObject(font)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalAuthorfontNode(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "authorFont");
    }

    /**
     * コンテンツアライン　（left, center, right）
     * @param sectionId		セクションID
     * @return セクション　アライン　A（left, center, right）
     */
    public static String getGbsettingsSectionsMinimalContentAlign(String sectionId){
        return Settings.getString(getGbsettingsSectionsMinimal(sectionId), "contentAlign", null);
    }

    /**
     * エフェクト画像
     * @param sectionId		セクションID
     * @return エフェクト画像
     */
    public static int getGbsettingsSectionsMinimalEffectimage(String sectionId){
        // The effect value is an int produced by getImageEffect from effectImage in the minimal
        // object.
        return Settings.getImageEffect(getGbsettingsSectionsMinimal(sectionId), "effectImage");
    }

    /**
     * Minimal　情報表示　テキスト
     * @param sectionId		セクションID
     * @return Minimal　情報表示　テキス　のnode
     */
    private static JsonNode getGbsettingsSectionsMinimalInfosNode(String sectionId){
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "infosFont");
    }

    /**
     * Minimal　情報表示　テキスト
     * @param sectionId		セクションID
     * @return Minimal　情報表示　テキスト
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalInfosfont(String sectionId){
        // The default colour is given as a hex string here, while most defaults in this file are
        // ints. The default size is 16.
        return GBSettingsFont.Builder(getGbsettingsSectionsMinimalInfosNode(sectionId))
                .setDefaultColor("#C9C9C9")
                .setDefaultSize(16)
                .build();
    }

    /**
     * Minimal　モード　ページャー
     * @param sectionId		セクションID
     * @return Minimal　モード　ページャー
     */
    private static JsonNode getGbsettingsSectionsMinimalPager(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "pager");
    }

    /**
     * ページャー　背景色
     * @param sectionId		セクションID
     * @return ページャー　背景色
     */
    public static int getGbsettingsSectionsMinimalPagerBackgroundcolor(String sectionId){
        return Settings.getColor(getGbsettingsSectionsMinimalPager(sectionId), "backgroundColor", 0);
    }

    /**
     * ページャー　背景色　不透明度
     * @param sectionId		セクションID
     * @return ページャー　背景色　不透明度
     */
    public static float getGbsettingsSectionsMinimalPagerBackgroundopacity(String sectionId){
        return getFloat(getGbsettingsSectionsMinimalPager(sectionId), "backgroundOpacity", 1.0f);
    }

    /**
     * ページャー　ON　色
     * @param sectionId		セクションID
     * @return ページャー　ON　色
     */
    public static int getGbsettingsSectionsMinimalPagerOncolor(String sectionId) {
        return getColor(getGbsettingsSectionsMinimalPager(sectionId), "onColor", 0);
    }

    /**
     * Minimal　place　情報の　フォント
     * @param sectionId		セクションID
     * @return 　place　情報の　フォント
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalPlaceInfosFont(String sectionId){
        // The default colour follows the section subtitle font colour, so changing that font also
        // changes this default. The default size is 20.
        return GBSettingsFont.Builder(getGbsettingsSectionsMinimalPlaceInfosNode(sectionId))
                .setDefaultColor(getGbsettingsSectionsSubtitlefont(sectionId).getColor())
                .setDefaultSize(20)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalPlaceInfosNode(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimalPlaceNode(sectionId), "infosFont");
    }

    /**
     * Minimal　place
     * @param sectionId		セクションID
     * @return Minimal　place
     */
    private static JsonNode getGbsettingsSectionsMinimalPlaceNode(String sectionId){
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "place");
    }

    /**
     * Minimal　place　サブタイトルの　フォント	色：白 | サイズ：14
     * @param sectionId		セクションID
     * @return Minimal　place　サブタイトルの　フォント
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalPlaceSubtitleFont(String sectionId){
        // The defaults are -1 (white) at size 14, read from place.subtitleFont.
        return GBSettingsFont.Builder(getGbsettingsSectionsMinimalPlaceSubtitleNode(sectionId))
                .setDefaultColor(-1)
                .setDefaultSize(14)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalPlaceSubtitleNode(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimalPlaceNode(sectionId), "subtitleFont");
    }

    /**
     * Minimal　place　タイトルの　フォント	色：白 | サイズ：30
     * @param sectionId		セクションID
     * @return Minimal　place　タイトルの　フォント
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalPlaceTitleFont(String sectionId){
        // The defaults are -1 (white) at size 30, read from place.titleFont.
        return GBSettingsFont.Builder(getGbsettingsSectionsMinimalPlaceTitleNode(sectionId))
                .setDefaultColor(-1)
                .setDefaultSize(30)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalPlaceTitleNode(String sectionId){
        return Settings.getObject(getGbsettingsSectionsMinimalPlaceNode(sectionId), "titleFont");
    }

    /**
     * オーサー表示有効・無効
     * @param sectionId		セクションID
     * @return オーサー表示有効・無効
     */
    public static boolean getGbsettingsSectionsMinimalShowauthor(String sectionId){
        return Settings.getBool(getGbsettingsSectionsMinimal(sectionId), "showAuthor",true);
    }

    /**
     * information　表示有効・無効
     * @param sectionId		セクションID
     * @return information　表示有効・無効
     */
    public static boolean getGbsettingsSectionsMinimalShowinfos(String sectionId){
        return Settings.getBool(getGbsettingsSectionsMinimal(sectionId), "showInfos",true);
    }

    /**
     * minimal　　　ページャー表示の　on/off
     * @param sectionId		セクションID
     * @return ページャー表示の　on/off
     */
    public static boolean getGbsettingsSectionsMinimalShowpager(String sectionId){
        return Settings.getBool(getGbsettingsSectionsMinimal(sectionId), "showPager",false);
    }

    /**
     * 大文字表示の　有効・無効
     * @param sectionId		セクションID
     * @return 大文字表示の　有効・無効
     */
    public static boolean getGbsettingsSectionsMinimalShowuppercase(String sectionId){
        return Settings.getBool(getGbsettingsSectionsMinimal(sectionId), "showUppercase",true);
    }

    /**
     * Minimal　サブタイトルの　フォント	文字種強　	色　						：	000000			サイズ：15
     * @param sectionId		セクションID
     * @return  Minimal　サブタイトルの　フォント	文字種強　	色　						：	000000			サイズ：15
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalSubtitlefont(String sectionId){
        // The default is the same as the author font: -16777216 at size 15.
        return getGbsettingsSectionsMinimalSubtitlefont(sectionId, GBSettingsFont.Builder()
                .setDefaultColor(-16777216)
                .setDefaultSize(15)
                .build());
    }

    public static GBSettingsFont getGbsettingsSectionsMinimalSubtitlefont(String sectionId
            , GBSettingsFont font){
        return  GBSettingsFont.Builder(getGbsettingsSectionsMinimalSubtitlefontNode(sectionId))
                .setDefaultFontObject(font)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalSubtitlefontNode(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "subtitleFont");
    }

    /**
     * Minimal　タイトルfont	文字種強 	色　						：	000000			サイズ：15
     * @param sectionId		セクションID
     * @return Minimal　タイトルfont	文字種強 	色　						：	000000			サイズ：15
     */
    public static GBSettingsFont getGbsettingsSectionsMinimalTitlefont(String sectionId){
        // The default is the same as the author font: -16777216 at size 15.
        return getGbsettingsSectionsMinimalTitlefont(sectionId, GBSettingsFont.Builder()
                .setDefaultColor(-16777216)
                .setDefaultSize(15)
                .build());

    }

    public static GBSettingsFont getGbsettingsSectionsMinimalTitlefont(String sectionId
            , GBSettingsFont font){
        return  GBSettingsFont.Builder(getGbsettingsSectionsMinimalTitlefontNode(sectionId))
                .setDefaultFontObject(font)
                .build();
    }

    private static JsonNode getGbsettingsSectionsMinimalTitlefontNode(String sectionId) {
        return Settings.getObject(getGbsettingsSectionsMinimal(sectionId), "titleFont");
    }

    public static int getGbsettingsSectionsMiniplayertintcolor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "miniPlayerTintColor", -16777216);
    }

    /**
     * 作家名前　フォント設定（標準はセクションのサブタイトルフォント）
     * @param sectionId		セクションID
     * @return 作家名前　フォント設定
     */
    public static GBSettingsFont getGbsettingsSectionsNamefont(String sectionId){
        // The whole section subtitle font is the default object. Name font keys only override what
        // they specify.
        return GBSettingsFont.Builder(getGbsettingsSectionsNamefontNode(sectionId))
                .setDefaultFontObject(getGbsettingsSectionsSubtitlefont(sectionId))
                .build();
    }

    /**
     * The colour, size and URL getters each rebuild the full font, including the subtitle default.
     */
    public static int getGbsettingsSectionsNamefontColor(String sectionId){
        return getGbsettingsSectionsNamefont(sectionId).getColor();
    }

    private static JsonNode getGbsettingsSectionsNamefontNode(String sectionId){
        return Settings.getObject(getGbsettingsSections(sectionId), "nameFont");
    }

    public static int getGbsettingsSectionsNamefontSize(String sectionId){
        return getGbsettingsSectionsNamefont(sectionId).getSize();
    }

    /**
     * フォントURL
     * @param sectionId		セクションID
     * @return フォントURL
     */
    public static String getGbsettingsSectionsNamefontUrl(String sectionId){
        return getGbsettingsSectionsNamefont(sectionId).getUrlFont();
    }

    public static int getGbsettingsSectionsNativeAdCellBackgroundColor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "nativeAdCellBackgroundColor", 0);
    }

    /**
     * 表示するアイテム数
     * @param sectionId		セクションID
     * @return 表示するアイテム数
     */
    public static int getGbsettingsSectionsNbitems(String sectionId){
        // An unset nbItems yields 5.
        return Settings.getInt(getGbsettingsSections(sectionId), "nbItems", 5);
    }

    public static int getGbsettingsSectionsOpenChatListRefreshDelay(String sectionId) {
        // The key read is "refreshDelayAndroid", not a name built from the method name. The
        // default is 5000.
        return Settings.getInt(getGbsettingsSections(sectionId), "refreshDelayAndroid", 5000);
    }

     /**
     * 外部アプケーション セクションにアクセス　ＵＲＬ　の外部アクセス設定 の有効・無効
     * @param sectionId		セクションID
     * @return 外部アプケーション
     */
    public static boolean getGbsettingsSectionsOpenexternal(String sectionId){
        // A section without openExternal inherits the app-wide openExternal value.
        return Settings.getBool(getGbsettingsSections(sectionId), "openExternal",getGbsettingsOpenexternal());
    }

    /**
     * アプリ内カスタムブラウザで開くかどうか
     * @param sectionId		セクションID
     * @return アプリ内カスタムブラウザで開くかどうか
     */
    public static boolean getGbsettingsSectionsOpeninternalcustombrowser(String sectionId){
        // A section without openInternalCustomBrowser inherits the app-wide value.
        return Settings.getBool(getGbsettingsSections(sectionId), "openInternalCustomBrowser",getGbsettingsOpeninternalcustombrowser());
    }

    /**
     * セクション　order　設定のJsonNode
     * @param sectionId		セクションID
     * @return セクション　order　設定のJsonNode
     */
    private static JsonNode getGbsettingsSectionsOrder(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "order");
    }

    /**
     * セクション　order　の背景色
     * @param sectionId		セクションID
     * @return セクション　order　の背景色
     */
    public static int getGbsettingsSectionsOrderListbackgroundcolor(String sectionId) {
        // The order list background defaults to -1 (white), whereas the section
        // listBackgroundColor defaults to 0.
        return getColor(getGbsettingsSectionsOrder(sectionId), "listBackgroundColor", -1);
    }

    public static float getGbsettingsSectionsOverlayOpacity(String sectionId) {
        // Unlike the list and pager opacities, the overlay opacity defaults to 0f, not 1.0f.
        return getFloat(getGbsettingsSections(sectionId), "overlayOpacity", 0f);
    }

    /**
     * セクションオーバーレイ　色の設定
     * @param sectionId		セクションID
     * @return セクションオーバーレイ　色の設定
     */
    public static int getGbsettingsSectionsOverlaycolor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "overlayColor", 0);
    }

    private static JsonNode getGbsettingsSectionsPager(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "pager");
    }

    public static int getGbsettingsSectionsPagerBackgroundcolor(String sectionId){
        return Settings.getColor(getGbsettingsSectionsPager(sectionId), "backgroundColor", 0);
    }

    public static float getGbsettingsSectionsPagerBackgroundopacity(String sectionId){
        return getFloat(getGbsettingsSectionsPager(sectionId), "backgroundOpacity", 1.0f);
    }

    /**
     * ページャー　に対する　on　色の設定
     * @param sectionId		セクションID
     * @return ページャー　に対する　on　色の設定
     */
    public static int getGbsettingsSectionsPagerOncolor(String sectionId) {
        // An unset pager onColor takes the section's punches "on" background colour rather than a
        // fixed constant.
        return getColor(getGbsettingsSectionsPager(sectionId), "onColor", getGbsettingsSectionsPunchesBackgroundcoloron(sectionId));
    }

    /**
     * 一時停止 アイコン　背景色
     * @param sectionId		セクションID
     * @return 一時停止 アイコン　背景色
     */
    public static int getGbsettingsSectionsPauseIconBackgroundColor(String sectionId) {
        JsonNode pauseIconNode = Settings.getGbsettingsSectionsPauseIconNode(sectionId);
        return getColor(pauseIconNode, "backgroundColor", 0);
    }

    public static int getGbsettingsSectionsPauseIconColor(String sectionId) {
        JsonNode pauseIconNode = Settings.getGbsettingsSectionsPauseIconNode(sectionId);
        // An unset pause icon colour falls back to the section list background colour. That value
        // is itself 0 when listBackgroundColor is unset.
        return getColor(pauseIconNode, "color", getGbsettingsSectionsListbackgroundcolor(sectionId));
    }

    public static JsonNode getGbsettingsSectionsPauseIconNode(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "pauseIcon");
    }

    public static JsonNode getGbsettingsSectionsPlaceholder(String sectionId) {
        return Settings.getObject(getGbsettingsSections(sectionId), "placeholder");
    }

    public static GBSettingsImage getGbsettingsSectionsPlaceholderImage(String sectionId) {
        // The image node lives under "placeholder" and may be null when either level is missing.
        return new GBSettingsImage(Settings.getObject(getGbsettingsSectionsPlaceholder(sectionId), "image"));
    }

    public static int getGbsettingsSectionsPlayIconBackgroundColor(String sectionId) {
        JsonNode playIconNode = Settings.getGbsettingsSectionsPlayIconNode(sectionId);
        return getColor(playIconNode, "backgroundColor", 0);
    }

    public static int getGbsettingsSectionsPlayIconColor(String sectionId) {
        JsonNode playIconNode = Settings.getGbsettingsSectionsPlayIconNode(sectionId);
        // This uses the same fallback as the pause icon: the section list background colour, which
        // is 0 when unset.
        return getColor(playIconNode, "color", getGbsettingsSectionsListbackgroundcolor(sectionId));
    }

    public static JsonNode getGbsettingsSectionsPlayIconNode(String sectionId){
        return Settings.getObject(getGbsettingsSections(sectionId), "playIcon");
    }

    public static int getGbsettingsSectionsPlaycolor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "playColor", -16777216);
    }

    public static int getGbsettingsSectionsPlayertintcolor(String sectionId) {
        return Settings.getColor(getGbsettingsSections(sectionId), "playerTintColor", -1);
    }

     /**
     * ポップアップ無効フラグ
     * @param sectionId		セクションID
     * @return ポップアップ無効フラグ
     */
    public static Boolean getGbsettingsSectionsPopupdisabled(String sectionId){
        // The flag is boxed to Boolean; a missing key yields false.
        return Settings.getBool(getGbsettingsSections(sectionId), "popupDisabled",false);
    }

    public static String getGbsettingsSectionsPopuptext(String sectionId){
        // The default text comes from Languages, so it follows the current app language rather
        // than being a fixed string.
        return Settings.getString(getGbsettingsSections(sectionId), "popupText", Languages.getQRCodeConfirmOpenURL());
    }

    public static String getGbsettingsSectionsPostbuttontitle(String sectionId) {
        // The default button title also comes from Languages when postButtonTitle is unset.
        return Settings.getString(getGbsettingsSections(sectionId), "postButtonTitle", Languages.getEnvoyer());
    }

     /**
     *セクション名　文字列
     * @param sectionId		セクションID
     * @return セクション名　文字列
     */
    public static String getGbsettingsSectionsPrettytitle(String sectionId){
        // prettyTitle is optional; when absent the plain section title is returned instead.
        return Settings.getString(getGbsettingsSections(sectionId), "prettyTitle", getGbsettingsSectionsTitle(sectionId));
    }

}
