package com.obvizo.v2.data;

import android.graphics.Color;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBLink;
import com.obvizo.v2.core.data.models.settings.GBSettingsButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * <b>App settings base manager.</b><br/>
 */
public abstract class Settings
{

	/* * * * * * * * * CONSTANTES * * * * * * * * */

	private static final String TAG;

	private static boolean useImages3x;

    /**
     * <b>Widgettargets top level child settings</b><br/>
     */
    public static String[] getGbsettingsSectionsWidgettargets(final String gbsettingsSectionsId)
    {
        return getStringArray(getGbsettingsSections(gbsettingsSectionsId), "widgetTargets");
    }

    /**
     * <b>Writingbuttonbackgroundcolor top level child settings</b><br/>
     */
    public static int getGbsettingsSectionsWritingButtonbackgroundcolor(final String gbsettingsSectionsId)
    {
        return getColor(getGbsettingsSections(gbsettingsSectionsId), "writingButtonBackgroundColor", Color.WHITE);
    }

    /**
     * <b>Writingiconcolor top level child settings</b><br/>
     */
    public static int getGbsettingsSectionsWritingIconcolor(final String gbsettingsSectionsId)
    {
        return getColor(getGbsettingsSections(gbsettingsSectionsId), "writingButtonIconColor", Color.BLACK);
    }

    /**
     * <b>YOURTEXTPLACEHOLDER top level child settings</b><br/>
     */
    public static String getGbsettingsSectionsYourtextplaceholder(final String gbsettingsSectionsId)
    {
        return getString(getGbsettingsSections(gbsettingsSectionsId), "yourTextPlaceholder", Languages.getAddDescription());
    }

    /**
     * <b>Displaypush top level child settings</b><br/>
     */
    public static Boolean getGbsettingsSectionsdisplayPush(final String gbsettingsSectionsId)
    {
        // Defaults to true when the key is missing, unlike most flags here, which default to
        // false.
        return getBool(getGbsettingsSections(gbsettingsSectionsId), "displayPush", true);
    }

    /**
     * <b>Helperfont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSectionstitleBreakhelperFont(final String gbsettingsSectionsId)
    {
        // White and size 0 are the builder defaults for values the helperFont node does not
        // supply.
        return GBSettingsFont.Builder(getGbsettingsSectionstitleBreakhelperFontNode(gbsettingsSectionsId)).setDefaultColor(Color.WHITE).setDefaultSize(0).build();
    }

    /**
     * <b>Helperfont top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSectionstitleBreakhelperFontNode(final String gbsettingsSectionsId)
    {
        // Read from the section's title-break field node, not from the section node directly. The
        // titleFont getter below follows the same path.
        return getObject(getGbsettingsSectionsTitlebreakFieldNode(gbsettingsSectionsId), "helperFont");
    }

    /**
     * <b>Titlefont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSectionstitleBreaktitleFont(final String gbsettingsSectionsId)
    {
        // White and size 0 are the builder defaults for values the titleFont node does not supply.
        return GBSettingsFont.Builder(getGbsettingsSectionstitleBreaktitleFontNode(gbsettingsSectionsId)).setDefaultColor(Color.WHITE).setDefaultSize(0).build();
    }

    /**
     * <b>Titlefont top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSectionstitleBreaktitleFontNode(final String gbsettingsSectionsId)
    {
        return getObject(getGbsettingsSectionsTitlebreakFieldNode(gbsettingsSectionsId), "titleFont");
    }

    /**
     * <b>Writingbuttonbackgroundcolorgradient top level child settings</b><br/>
     */
    public static GBSettingsGradient getGbsettingsSectionswritingButtonBackgroundColorGradient(final String gbsettingsSectionsId)
    {
        return new GBSettingsGradient(getObject(getGbsettingsSections(gbsettingsSectionsId), "writingButtonBackgroundColorGradient"));
    }

    /**
     * <b>Separatorcolor top level child settings</b><br/>
     */
    public static int getGbsettingsSeparatorcolor()
    {
        // Transparent by default, so separators draw nothing unless a color is set.
        return getColor(getGbsettings(), "separatorColor", Color.TRANSPARENT);
    }

    /**
     * <b>Separatortype top level child settings</b><br/>
     */
    public static SettingsConstants.SeparatorType getGbsettingsSeparatortype()
    {
        return getSeparatorType(getGbsettings(), "separatorType", SettingsConstants.SeparatorType.PLAIN);
    }

    /**
     * <b>Shadow top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsShadow()
    {
        return getObject(getGbsettings(), "shadow");
    }

    /**
     * <b>Shape top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsShape()
    {
        return getObject(getGbsettings(), "shape");
    }

    /**
     * <b>Sharedownloadandroidonly top level child settings</b><br/>
     */
    public static boolean getGbsettingsSharedownloadandroidonly()
    {
        return getBool(getGbsettings(), "shareDownloadAndroidOnly", false);
    }

    /**
     * <b>sleepMode top level child settings</b><br/>
     */
    private static JsonNode getGbsettingsSleepMode()
    {
        return getObject(getGbsettings(), "sleepMode");
    }

    /**
     * <b>defaultValue top level child settings</b><br/>
     */
    public static int getGbsettingsSleepModeDefaultValue()
    {
        // Falls back to 60 when defaultValue is missing or not a whole number (see getInt).
        return getInt(getGbsettingsSleepMode(), "defaultValue", 60);
    }

    /**
     * <b>enabled top level child settings</b><br/>
     */
    public static Boolean getGbsettingsSleepModeEnabled()
    {
        return getBool(getGbsettingsSleepMode(), "enabled", false);
    }

    /**
     * <b>saveButton top level child settings</b><br/>
     */
    public static GBSettingsButton getGbsettingsSleepModeSaveButton()
    {
        return new GBSettingsButton(getObject(getGbsettingsSleepMode(), "saveButton"));
    }

    /**
     * <b>Soundhtmltemplate top level child settings</b><br/>
     */
    public static String getGbsettingsSoundhtmltemplate()
    {
        // The default is null, so callers must handle a missing template.
        return getString(getGbsettings(), "soundHtmlTemplate", null);
    }

    /**
     * <b>Soundinfoscontenttype top level child settings</b><br/>
     */
    public static String getGbsettingsSoundinfoscontenttype()
    {
        return getString(getGbsettings(), "soundInfosContentType", null);
    }

    /**
     * <b>Stats top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsStats()
    {
        return getObject(getGbsettings(), "stats");
    }

    /**
     * <b>Googleanalytics top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsStatsGoogleAnalytics()
    {
        return getObject(getGbsettingsStats(), "googleanalytics");
    }

    /**
     * <b>Enabled top level child settings</b><br/>
     */
    public static Boolean getGbsettingsStatsGoogleAnalyticsEnabled()
    {
        // Enabled by default: analytics stays on unless the key is present and false.
        return getBool(getGbsettingsStatsGoogleAnalytics(), "enabled", true);
    }

    /**
     * <b>Subscription top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscription()
    {
        return getObject(getGbsettings(), "subscription");
    }

    /**
     * <b>Background top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionBackground()
    {
        return getObject(getGbsettingsSubscription(), "background");
    }

    /**
     * <b>Color top level child settings</b><br/>
     */
    public static int getGbsettingsSubscriptionBackgroundColor()
    {
        return getColor(getGbsettingsSubscriptionBackground(), "color", Color.TRANSPARENT);
    }

    /**
     * <b>Colorgradient top level child settings</b><br/>
     */
    public static GBSettingsGradient getGbsettingsSubscriptionBackgroundColorGradient()
    {
        return new GBSettingsGradient(getObject(getGbsettingsSubscriptionBackground(), "colorGradient"));
    }

    /**
     * <b>Image top level child settings</b><br/>
     */
    private static JsonNode getGbsettingsSubscriptionBackgroundImage()
    {
        return getObject(getGbsettingsSubscriptionBackground(), "image");
    }

    /**
     * <b>Url image top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionBackgroundImageUrl()
    {
        return getImage3x(getGbsettingsSubscriptionBackgroundImage());
    }

    /**
     * <b>Closeiconcolor top level child settings</b><br/>
     */
    public static int getGbsettingsSubscriptionCloseIconColor()
    {
        return getColor(getGbsettingsSubscription(), "closeIconColor", Color.TRANSPARENT);
    }

    /**
     * <b>SubscriptionContent top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionContent()
    {
        return getObject(getGbsettingsSubscription(), "subscriptionContent");
    }

    /**
     * <b>Description top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionContentDescription()
    {
        // The default is an empty string rather than null, so callers can use the result without a
        // null check.
        return getString(getGbsettingsSubscriptionContent(), "description", "");
    }

    /**
     * <b>links top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionContentLinks()
    {
        return getObject(getGbsettingsSubscriptionContent(), "links");
    }

    /**
     * <b>Link of the given id in the subscription content links</b><br/>
     */
    public static GBLink getGbsettingsSubscriptionContentLinks(final String gbsettingsSubscriptionContentLinksId)
    {
        // This overload returns the link stored under the given id inside the links node.
        return new GBLink(getObject(getGbsettingsSubscriptionContentLinks(), gbsettingsSubscriptionContentLinksId));
    }

    /**
     * <b>Logo top level child settings</b><br/>
     */
    private static JsonNode getGbsettingsSubscriptionContentLogo()
    {
        return getObject(getGbsettingsSubscriptionContent(), "logo");
    }

    /**
     * <b>Url logo top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionContentLogoUrl()
    {
        return getImage3x(getGbsettingsSubscriptionContentLogo());
    }

    /**
     * <b>terms top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionContentTerms()
    {
        return getString(getGbsettingsSubscriptionContent(), "terms", "");
    }

    /**
     * <b>title top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionContentTitle()
    {
        return getString(getGbsettingsSubscriptionContent(), "title", "");
    }

    /**
     * <b>linkFont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSubscriptionLinkFont()
    {
        return new GBSettingsFont(getObject(getGbsettingsSubscription(), "linkFont"));
    }

    /**
     * <b>linksOrder top level child settings</b><br/>
     */
    public static String[] getGbsettingsSubscriptionLinksOrder()
    {
        return getStringArray(getGbsettingsSubscriptionContent(), "linksOrder");
    }

    /**
     * <b>subscriptionOrder top level child settings</b><br/>
     */
    public static String[] getGbsettingsSubscriptionOrder()
    {
        return getStringArray(getGbsettingsSubscription(), "subscriptionOrder");
    }

    /**
     * <b>Separator top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionSeparator()
    {
        return getObject(getGbsettingsSubscription(), "separator");
    }

    /**
     * <b>Color top level child settings</b><br/>
     */
    public static int getGbsettingsSubscriptionSeparatorColor()
    {
        return getColor(getGbsettingsSubscriptionSeparator(), "color", Color.TRANSPARENT);
    }

    /**
     * <b>shadowEnabled top level child settings</b><br/>
     */
    public static Boolean getGbsettingsSubscriptionShadowEnabled()
    {
        return getBool(getGbsettingsSubscription(), "shadowEnabled", false);
    }

    /**
     * <b>shape top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionShape()
    {
        return getString(getGbsettingsSubscription(), "shape", "");
    }

    /**
     * <b>textFont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSubscriptionTextFont()
    {
        return new GBSettingsFont(getObject(getGbsettingsSubscription(), "textFont"));
    }

    /**
     * <b>titleFont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSubscriptionTitleFont()
    {
        return new GBSettingsFont(getObject(getGbsettingsSubscription(), "titleFont"));
    }

    /**
     * <b>subscriptions top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptions()
    {
        return getObject(getGbsettingsSubscription(), "subscriptions");
    }

    /**
     * <b>Subscription of the given id in the subscriptions settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptions(final String gbsettingsSubscriptionsId)
    {
        // This overload returns the subscription stored under the given id inside the
        // subscriptions node.
        return getObject(getGbsettingsSubscriptions(), gbsettingsSubscriptionsId);
    }

    /**
     * <b>actionButton top level child settings</b><br/>
     */
    public static GBSettingsButton getGbsettingsSubscriptionsActionButton(final String gbsettingsSubscriptionsId)
    {
        return new GBSettingsButton(getObject(getGbsettingsSubscriptions(gbsettingsSubscriptionsId), "actionButton"));
    }

    /**
     * <b>background top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionsBackground(final String gbsettingsSubscriptionsId)
    {
        return getObject(getGbsettingsSubscriptions(gbsettingsSubscriptionsId), "background");
    }

    /**
     * <b>Color top level child settings</b><br/>
     */
    public static int getGbsettingsSubscriptionsBackgroundColor(final String gbsettingsSubscriptionsId)
    {
        return getColor(getGbsettingsSubscriptionsBackground(gbsettingsSubscriptionsId), "color", Color.TRANSPARENT);
    }

    /**
     * <b>Colorgradient top level child settings</b><br/>
     */
    public static GBSettingsGradient getGbsettingsSubscriptionsBackgroundColorGradient(final String gbsettingsSubscriptionsId)
    {
        return new GBSettingsGradient(getObject(getGbsettingsSubscriptionsBackground(gbsettingsSubscriptionsId), "colorGradient"));
    }

    /**
     * <b>subscriptionContent top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionsSubscriptionContent(final String gbsettingsSubscriptionsId)
    {
        return getObject(getGbsettingsSubscriptions(gbsettingsSubscriptionsId), "subscriptionContent");
    }

    /**
     * <b>actionButton top level child settings</b><br/>
     */
    public static JsonNode getGbsettingsSubscriptionsSubscriptionContentActionButton(final String gbsettingsSubscriptionsId)
    {
        return getObject(getGbsettingsSubscriptionsSubscriptionContent(gbsettingsSubscriptionsId), "actionButton");
    }

    /**
     * <b>title top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionsSubscriptionContentActionButtonTitle(final String gbsettingsSubscriptionsId)
    {
        return getString(getGbsettingsSubscriptionsSubscriptionContentActionButton(gbsettingsSubscriptionsId), "title", "");
    }

    /**
     * <b>description top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionsSubscriptionContentDescription(final String gbsettingsSubscriptionsId)
    {
        return getString(getGbsettingsSubscriptionsSubscriptionContent(gbsettingsSubscriptionsId), "description", "");
    }

    /**
     * <b>title top level child settings</b><br/>
     */
    public static String getGbsettingsSubscriptionsSubscriptionContentTitle(final String gbsettingsSubscriptionsId)
    {
        return getString(getGbsettingsSubscriptionsSubscriptionContent(gbsettingsSubscriptionsId), "title", "");
    }

    /**
     * <b>textFont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSubscriptionsTextFont(final String gbsettingsSubscriptionsId)
    {
        return new GBSettingsFont(getObject(getGbsettingsSubscriptions(gbsettingsSubscriptionsId), "textFont"));
    }

    /**
     * <b>titleFont top level child settings</b><br/>
     */
    public static GBSettingsFont getGbsettingsSubscriptionsTitleFont(final String gbsettingsSubscriptionsId)
    {
        return new GBSettingsFont(getObject(getGbsettingsSubscriptions(gbsettingsSubscriptionsId), "titleFont"));
    }

    /**
     * <b>tcFormEnabled top level child settings</b><br/>
     */
    public static Boolean getGbsettingsTcFormEnabled()
    {
        // Read from the consent node, not from the root settings.
        return getBool(getGbsettingsConsent(), "tcFormEnabled", false);
    }

    /**
     * <b>usergroupsDisabled top level child settings</b><br/>
     */
    public static boolean getGbsettingsUsergroupsdisabled()
    {
        return getBool(getGbsettings(), "usergroupsDisabled", false);
    }

    /**
     * <b>Videohtmltemplate top level child settings</b><br/>
     */
    public static String getGbsettingsVideohtmltemplate()
    {
        // The default is null, so callers must handle a missing template.
        return getString(getGbsettings(), "videoHtmlTemplate", null);
    }

    /**
     * <b>Videoinfoscontenttype top level child settings</b><br/>
     */
    public static String getGbsettingsVideoinfoscontenttype()
    {
        return getString(getGbsettings(), "videoInfosContentType", null);
    }

    /**
     * <b>Webviewbaseurl top level child settings</b><br/>
     */
    public static String getGbsettingsWebviewbaseurl()
    {
        // The default is null, so callers must handle a missing base url.
        return getString(getGbsettings(), "webViewBaseUrl", null);
    }

    /**
     * <b>EffectBackgroundImage top level child settings</b><br/>
     */
    private static JsonNode getGbsettingseffectBackgroundimage()
    {
        return getObject(getGbsettings(), "effectBackgroundImage");
    }

    /**
     * <b>Interstitialcounterdelay top level child settings</b><br/>
     */
    public static int getGbsettingsinterstitialCounterDelay()
    {
        // Falls back to 3 when the key is missing or not a whole number (see getInt).
        return getInt(getGbsettings(), "interstitialCounterDelay", 3);
    }

    /**
     * <b>useOriginalImageIfPossible top level child settings</b><br/>
     */
    public static boolean getGbsettingsuseOriginalImageIfPossible()
    {
        return getBool(getGbsettings(), "useOriginalImageIfPossible", false);
    }

	/** Get the LoginTemplate wanted in the setting param node */
	private static SettingsConstants.LoginTemplate getLoginTemplate(JsonNode params, String key)
	{
		String template = null;
		
		try {
			
			template = getString(params, key, null);
			
			// If template is null, contentEquals throws a NullPointerException that the catch
			// turns into LONG. So a null value and any unknown value both end as LONG.
			if(template.contentEquals("GBLoginTemplateShort")) return SettingsConstants.LoginTemplate.SHORT;
			else if(template.contentEquals("GBLoginTemplateSocial")) return SettingsConstants.LoginTemplate.SOCIAL;
			else return SettingsConstants.LoginTemplate.LONG;
		}
		catch (Exception e) {
			
			GBLog.v(TAG, "LoginTemplate impossible to get" + template);
			return SettingsConstants.LoginTemplate.LONG;
		}
	}
	
	
	/** Get the PunchesTemplate wanted in the setting param node */
	private static SettingsConstants.LoyaltyPunchesTemplate getLoyaltyPunchTemplate(JsonNode params, String key)
	{
		String template = null;
		
		try {
			
			template = getString(params, key, null);
			
			// If template is null, it throws into the catch. Null and any value other than "icon"
			// or "image" both give NUMBERS.
			if(template.contentEquals("icon")) return SettingsConstants.LoyaltyPunchesTemplate.ICON;
			else if(template.contentEquals("image")) return SettingsConstants.LoyaltyPunchesTemplate.IMAGE;
			else return SettingsConstants.LoyaltyPunchesTemplate.NUMBERS;
		}
		catch (Exception e) {
			
			GBLog.v(TAG, "LoyaltyPunchesTemplate impossible to get" + template);
			return SettingsConstants.LoyaltyPunchesTemplate.NUMBERS;
		}
	}
	
	
	/** Get the ProgressTemplate wanted in the setting param node */
	private static SettingsConstants.LoyaltyProgressTemplate getLoyaltyProgressTemplate(JsonNode params, String key)
	{
		String template = null;
		
		try {
			
			template = getString(params, key, null);
			
			// A null template throws into the catch, and any value other than "image" returns
			// ICON. ICON is therefore the result on every path but one.
			if(template.contentEquals("image")) return SettingsConstants.LoyaltyProgressTemplate.IMAGE;
			else return SettingsConstants.LoyaltyProgressTemplate.ICON;
		}
		catch (Exception e) {
			
			GBLog.v(TAG, "LoyaltyProgressTemplate impossible to get" + template);
			return SettingsConstants.LoyaltyProgressTemplate.ICON;
		}
	}
	
	
	/** Get the RewardsTemplate wanted in the setting param node */
	private static SettingsConstants.LoyaltyRewardsTemplate getLoyaltyRewardsTemplate(JsonNode params, String key)
	{
		String template = null;
		
		try {
			
			template = getString(params, key, null);
			
			// Only the exact value "GBRewardListTemplateTypeMinimal" selects MINIMAL. A null
			// template throws into the catch, and everything else gives LIST.
			if(template.contentEquals("GBRewardListTemplateTypeMinimal")) return SettingsConstants.LoyaltyRewardsTemplate.MINIMAL;
			else return SettingsConstants.LoyaltyRewardsTemplate.LIST;
		}
		catch (Exception e) {
			
			GBLog.v(TAG, "LoyaltyProgressTemplate impossible to get" + template);
			return SettingsConstants.LoyaltyRewardsTemplate.LIST;
		}
	}
	
	
	/** Get The effect wanted in the setting param node: 0 none, 1 gradient, 2 opacity */
	public static int getImageEffect(JsonNode params, String key)
	{
		String effect = null;

		try{
			
			effect = getString(params, key, null);

			// Null is checked first, so it maps to 0 without going through the catch. Matching is
			// exact and case-sensitive: "opacity" gives 2, "gradient" gives 1, and any other text
			// gives 0.
			if(effect == null) return 0;
			else if(effect.contentEquals("opacity")) return 2;
			else if(effect.contentEquals("gradient")) return 1;
			else return 0;

		} catch (Exception e) {
			GBLog.v(TAG, "effectImage impossible to get" + effect );
			return 0;
		}
		
	}
	
	
	/** Get a HorizontalAlign wanted in the setting param node */
	public static SettingsConstants.HorizontalAlign getHorizontalAlign(JsonNode params, String key, SettingsConstants.HorizontalAlign defaultAlign)
	{
		String defaultSep = null;

		try {

			defaultSep = getString(params, key, null);
			// Matching is by suffix and case-sensitive. Any value ending in "left", "center" or
			// "right" picks that alignment whatever its prefix, and null or any other value yields
			// defaultAlign. The three suffixes cannot overlap, so the order of the tests does not
			// change the result.
			if(defaultSep == null)
				return defaultAlign;
			else if(defaultSep.endsWith("left"))	return SettingsConstants.HorizontalAlign.LEFT;
			else if(defaultSep.endsWith("center")) return SettingsConstants.HorizontalAlign.CENTER;
			else if(defaultSep.endsWith("right")) return SettingsConstants.HorizontalAlign.RIGHT;
			else return defaultAlign;

		} catch (Exception e) {
			GBLog.v(TAG, "verticalAlign impossible to get" + defaultSep );
			return defaultAlign;
		}

	}

	/** Get an int wanted in the setting param node */
	
	public static int getInt(JsonNode params, String key, int defaultNb)
	{
		try {
			
			// Every failure falls back to defaultNb. A null params or a missing key throws on
			// get() or asText() and is caught, empty text returns early, and text that
			// Integer.parseInt rejects (such as "3.5" or "abc") throws NumberFormatException. Only
			// whole decimal text parses, so "45" gives 45.
			String val = params.get(key).asText();
			if (val.length() == 0)
				return defaultNb;
			else
				return Integer.parseInt(val);
			
		} catch (Exception e) {
			GBLog.v(TAG, "Integer '" + key + "' impossible to get, default is '" + defaultNb + "'");
			return defaultNb;
		}
	}
	
	
	/** Get the id of the first loyalty section in the sections settings */
	public static String getLoyaltyCardPunchSectionId()
	{
		String sectionId = null;
		
		JsonNode sectionsNode = Settings.getGbsettingsSections();
		
		// Without a sections node there is nothing to iterate. Null is returned, the same result
		// as finding no loyalty section.
		if (sectionsNode == null)
		{
			return null;
		}
		
		Iterator<String> nodeNamesIterator;
		
		// Cycle through the Sections node while the SectionId isn't valid.
		nodeNamesIterator = sectionsNode.fieldNames();
		// The loop stops at the first section whose type is LOYALTY. With several loyalty
		// sections, only the first in the node's field iteration order is returned. If none
		// matches, sectionId stays null.
		while(nodeNamesIterator.hasNext() && !Utils.isStringValid(sectionId)) {
			String nodeName = nodeNamesIterator.next();
			
			if (Settings.getGbsettingsSectionsType(nodeName) == SettingsConstants.ModuleType.LOYALTY) {
				sectionId = nodeName;
			}
		}
		return sectionId;
	}
	
	
	/** Get the minimal params wanted in the setting param node */
	private static SettingsConstants.MinimalArticlesParams getMinimalArticleParams(JsonNode params)
	{
		SettingsConstants.MinimalArticlesParams minimal = new SettingsConstants.MinimalArticlesParams();
		
		// If a getColor call throws, fields assigned before it keep their values and the rest stay
		// as the constructor left them, so the returned object may be only partly filled. The
		// defaults are a black background with white title and subtitle.
		try {
			
			minimal.mBackgroundColor = getColor(params, "backgroundColor", Color.BLACK);
			minimal.mSubtitleColor = getColor(params, "subtitleColor", Color.WHITE);
			minimal.mTitleColor = getColor(params, "titleColor", Color.WHITE);
		}
		catch (Exception e) {
			
			GBLog.w(TAG, "Minimal params imppossible to get ");
			return minimal;
		}
		
		return minimal;
	}
	
	
	/** Get the url set for the app root file in the setting param node */
	public static String getMobileUrl()
	{
		// The default is null when mobileUrl is absent.
		return getString(Settings.getSettings(), "mobileUrl", null);
	}

	/** Gets the iphone6plus image url from json when 3x images are used, else the plain image url */
	public static String getImage3x(JsonNode params)
	{
		String image = getImageurl(params);

		// When 3x images are off, the plain imageUrl is returned without looking at
		// otherImagesUrl.
		if(!useImages3x)
			return image;

		try {

			// The plain url is passed as the default. A missing iphone6plus entry, or any
			// exception here, still yields the plain url, which may itself be null.
			JsonNode otherImages = getOtherimagesurl(params);
			return getString(otherImages, "iphone6plus", image);

		} catch (Exception e) {
			return image;
		}
	}
	
	/** Get the set of image urls from the JSON, preferring the iphone6plus ones */
	public static Set getImages3xUrlFromJson (JsonNode params) {
		// This walks the whole tree recursively. Arrays recurse into each element, objects recurse
		// into every non-value field, and each "imageUrl" key adds at most one url. Unlike
		// getImage3x, it does not check useImages3x and always prefers the iphone6plus url.
		// Duplicate urls collapse in the set. On an exception, the error is logged and the urls
		// gathered so far are returned.
		String imageUrl = "imageUrl";
		Set<String> imageSet = new HashSet<>();
		try {

			// If array analyze each child separately
			if (params.isArray()) {
				for (final JsonNode arrayNode : params) {
					imageSet.addAll(getImages3xUrlFromJson(arrayNode));
				}
				// If object, analyze each of the fieldnames
			} else if (params.isObject()) {
				Iterator<String> iterator = params.fieldNames();

				while (iterator.hasNext()) {
					String fieldName = iterator.next();
					JsonNode value = params.get(fieldName);
					// When the key is an image url, add the iphone6plus url if any, else the url itself
					if (fieldName.contentEquals(imageUrl)) {
						// textValue() is null for non-text nodes, so a numeric or object imageUrl
						// is skipped rather than added or searched.
						String url = value.textValue();
						if (url != null && !url.isEmpty()) {
							// path() yields a missing node instead of null. An absent
							// otherImagesUrl or iphone6plus therefore gives a null textValue here
							// rather than an exception, and the plain url is kept.
							String url3x = params.path("otherImagesUrl").path("iphone6plus").textValue();
							if (url3x == null || url3x.isEmpty()) {
								url3x = url;
							}
							imageSet.add(url3x);
						}
						// If not value node, parse further
					} else if (!value.isValueNode()) {
						// Nested objects and arrays are searched too; other scalar fields are
						// ignored.
						imageSet.addAll(getImages3xUrlFromJson(value));
					}
				}
			}
		} catch (Exception e) {
			GBLog.e(TAG, "Problem retrieving items for JSON", e);
		}
		return imageSet;
	}

	
	/** Get the Url image set in the setting param node */
	private static String getImageurl(JsonNode params)
	{
		return getString(params, "imageUrl", null);
	}
	
	
	/** Get the Main Language wanted in the setting param node */
	public static String getLang()
	{
		// This logs both the configured and the device language on every call. The "lg" value is
		// read again on the next line.
		GBLog.important(TAG, "Locale " + getString(Settings.getSettings(), "lg", null) + "Default " + Locale.getDefault().getLanguage());
		// When no "lg" value is set, this falls back to the device's language code, for example
		// "fr".
		return getString(Settings.getSettings(), "lg", java.util.Locale.getDefault().getLanguage());
	}
	
	
}
