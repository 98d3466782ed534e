/*
 * Gathers static helpers used across the app: string and HTML rewriting for text views and web
 * views, date and event formatting, distances, intent and version checks, preference-backed flags,
 * and login gating before an activity opens. Several methods form chains: setTextViewHTML runs
 * convertTextToHtml, which first runs formatNewLinesInContent, and then makeLinkClickable on each
 * link; getDateIndicatorsValues fills a map whose three keys setDateIndicatorsText reads back;
 * getEventFormattedHour picks a pattern and fills it through replaceTokensWithFormattedDates;
 * getDistanceString picks the miles or metric formatter. Shared state is held outside the class,
 * in the CommonConstants formatters that reinitFormatters reloads from settings and in
 * SharedPreferences flags. getIsAppFirstRun and wasAppUpdated rewrite their flag as they read it,
 * so a second call gives a different answer.
 */
package com.obvizo.v2.core.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.obvizo.gbuikit.utils.GBUiUtils;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.music.GBSoundPlayerManager;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.couponing.favorites.activities.CouponingFavoritesSavedActivity;
import com.obvizo.v2.core.couponing.historical.activities.CouponingHistoricalActivity;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItemPhoto;
import com.obvizo.v2.core.data.models.settings.GBSettingsShape;
import com.obvizo.v2.core.data.models.settings.GBUISettingsHelper;
import com.obvizo.v2.core.events.list.indicator.EventListCardIndicator;
import com.obvizo.v2.core.policy.activities.RootPrivacyActivity;
import com.obvizo.v2.core.users.activities.GBLoginActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.v1.login.activities.TermsDetailClassicActivity;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants.BulletDisplayType;
import com.obvizo.v2.data.SettingsConstants.ContentTemplateType;
import com.obvizo.v2.data.SettingsConstants.TemplateType;
import com.obvizo.v2.modules.commerce.GBCommerceModuleManager;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and, being abstract, cannot be instantiated directly; callers use the
 * class name.
 */
public abstract class Utils {
	final static String TAG = Utils.class.getSimpleName();

	/**
	 * Each pattern has one capture group for the video id and is meant for findParamInUrl; the id
	 * ends at the next '?' or '&', and for the embed form also at '/'.
	 */
	final private static String[] YOUTUBE_REGEXES = { "goodbarberyoutube=([^?&]+)", //
		"youtube.com/watch\\?v=([^?&]+)", "youtube.com/embed/([^?&/]+)" };

	/**
	 * Picks the separator by looking for any '?', so "a?x=1" becomes "a?x=1&local=1" and "a"
	 * becomes "a?local=1".
	 */
	public static String addLocalParameterToQueryString(String url) {
		if (url.contains("?")) {
			url += "&local=1";
		} else {
			url += "?local=1";
		}
		return url;
	}

	/**
	 * Returns false as soon as one argument is null or empty; with no arguments the loop never
	 * runs and the result is true.
	 */
	public static boolean areStringValid(String... strings) {
		boolean res = true;
		for (String s : strings) {
			if (!isStringValid(s)) {
				res = false;
				break;
			}
		}
		return res;
	}

	/**
	 * Gives the zero-based row of a zero-based item when rows hold notesNb items, that is
	 * ceil((pos+1)/notesNb)-1. Example with 3 per row: pos 5 gives 6/3-1 = 1, pos 6 gives 7/3+1-1
	 * = 2. A notesNb of zero throws ArithmeticException.
	 */
	public static int calculateRawPositionOfItem(int pos, int notesNb) {
		return ((pos + 1) % notesNb == 0 ? (pos + 1) / notesNb : (pos + 1) / notesNb + 1) - 1;
	}

	/**
	 * Ceiling division: 7 items at 3 per row gives 7/3+1 = 3 rows, 6 items gives 2. A notesPerRaw
	 * of zero throws ArithmeticException.
	 */
	public static int calculateTotalNumberRaws(int notesNb, int notesPerRaw) {
		return notesNb % notesPerRaw == 0 ? notesNb / notesPerRaw : notesNb / notesPerRaw + 1;
	}

	/**
	 * Asks the package manager for every matching activity; a null context counts as "cannot
	 * resolve" instead of throwing.
	 */
	public static boolean canResolveIntent(Context context, Intent intent) {
		if (context == null) {
			return false;
		}
		final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
		return list != null && !list.isEmpty();
	}

	/**
	 * Same question through the application context, for callers that have no context; it checks
	 * only that one best activity exists.
	 */
	public static boolean canResolveIntent(Intent intent) {
		return intent.resolveActivity(GBApplication.getAppContext().getPackageManager()) != null;
	}

	public static boolean containsWhiteSpace(String string) {
		if (isStringValid(string)) {
			String result = string;
			// Every non-ASCII character and every control or invisible character becomes a space
			// before the test, and the last replacement also covers tabs and line breaks. So
			// "a\tb" and "café" both return true, while "abc" returns false.
			result = result.replaceAll("[^\\x00-\\x7F]", " ").replaceAll("[\\p{Cntrl}&&[^\r\n\t]]", " ").replaceAll("\\p{C}", " ");
			if (result.contains(" "))
				return true;
		}
		return false;
	}

	/**
	 * Multiplies by the number of miles in one kilometre: 10 km gives 6.213712 miles.
	 */
	public static float convertKmIntoMiles(float distanceKm) {
		return distanceKm * 0.6213712F;
	}

	/**
	 * Keys are read as Strings and values are put as they are; a null or empty map gives an empty
	 * object.
	 */
	public static JSONObject convertMapToJson(Map value) {
		JSONObject res = new JSONObject();
		if (value != null && !value.isEmpty()) {
			Set<Map.Entry<String, Object>> set = value.entrySet();
			for (Map.Entry<String, Object> e : set) {
				try {
					res.put(e.getKey(), e.getValue());
				} catch (JSONException e1) {
					// A failing entry is logged and skipped, so the other entries still reach the
					// result.
					GBLog.e(TAG, "impossible to convertMapToJson");
				}

			}
		}
		return res;
	}

	/**
	 * Add <ANCHOR> tags to recognized urls and converts newlines to <BR> tags.
	 *
	 * @param text The text to edit.
	 * @return The text with detected URLs converted to HREF tags and
	 * newlines converted to <BR> tags.
	 */
	public static String convertTextToHtml(final String text) {
		final Set<String> urlSet = new HashSet<String>();
		String urlSubject;
		// The new text to return.
		String newText = formatNewLinesInContent(text);
		// Loop over the string looking for URLs.
		Pattern urlPattern = Pattern.compile("([a-zA-Z0-9]+):\\/\\/([\\S]+)");
		// Runs on the text after newlines have become <br>, and each match takes the scheme, "://"
		// and everything up to the next whitespace.
		Matcher urlMatcher = urlPattern.matcher(newText);
		while (urlMatcher.find()) {
			urlSubject = urlMatcher.group(0);
			// The set keeps each distinct URL once, so a link repeated in the text is replaced in
			// a single pass below.
			urlSet.add(urlSubject);
		}
		// Replace each standalone URL by a link
		if (!urlSet.isEmpty()) {
			for (String url : urlSet) {
				// Pattern.quote makes characters such as '?' and '.' literal, and the lookarounds
				// accept the URL only between whitespace or the text's ends, so a URL already
				// inside an href attribute is left alone. quoteReplacement keeps '$' in the URL
				// from being read as a group reference.
				newText = newText.replaceAll("(?<!\\S)" + Pattern.quote(url) + "(?!\\S)", Matcher.quoteReplacement(convertUrlToHref(url)));

			}
		}
		return newText;
	}

	/**
	 * The URL is used both as the target and as the visible text, inside single quotes and without
	 * escaping.
	 */
	public static String convertUrlToHref(String url) {
		return (new StringBuilder("<a href='")).append(url).append("'>").append(url).append("</a>").toString();
	}

	/**
	 * Copies in 1024-byte chunks until read reports end of stream; the nested finally blocks close
	 * both streams even when a read or write throws, and an existing destination file is
	 * overwritten.
	 */
	public static void copyFiles(File src, File dest) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dest);
			try {
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * The same string is used as the clip's label and its text.
	 */
	public static void copyTextToClipboard(Context c, String text) {
		((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(text, text));
	}


	/**
	 * Walks the events in the given order and cuts them into consecutive groups, then maps each
	 * event id to its group index and whether it opens the group. Example with default bullets: A
	 * and B today, C next week with its own "when" text gives A to (0, first), B to (0, not
	 * first), C to (1, first). Duplicate ids keep the info of the last one.
	 */
	public static HashMap createEventsGroupInfo(String sectionId, List<GBEvent> events) {
		HashMap<String, EventListCardIndicator.GroupInfo> groupInfos = new HashMap<>();
		List<List<GBEvent>> groupedEvents = new ArrayList<>();
		List<Date> groupedEventDates = new ArrayList<>();
		// An empty list returns an empty map before any date work.
		if (events.size() == 0) {
			return groupInfos;
		}

		Date currentDate = new Date();
		List<GBEvent> group = new ArrayList<>();
		List<GBEvent> endedEventsGroup = new ArrayList<>();
		for (GBEvent event : events) {
			if (!group.isEmpty()) {
				GBEvent lastEventInGroup = group.get(group.size() - 1);
				Date startDate = event.getDateObject(event.getSortDate());
				// An event joins the open group when its own sort date is already past or is
				// today, or when its "when" text equals the previous event's, ignoring case; so
				// every past event joins whatever group is open.
				boolean willEventBeInSameGroup = startDate.before(currentDate) || DateUtils.isToday(startDate.getTime()) || lastEventInGroup.getWhenString().equalsIgnoreCase(event.getWhenString());
				// With start-date bullets the rule above is replaced: only events on the same
				// calendar day as the previous one share a group.
				if (Settings.getGbsettingsSectionsBulletDisplay(sectionId) == BulletDisplayType.START_DATE) {
					willEventBeInSameGroup = org.apache.commons.lang3.time.DateUtils.isSameDay(event.getDateObject(), lastEventInGroup.getDateObject());
				}
				// The finished group is copied before the working list is cleared, so the stored
				// group keeps its events.
				if (!willEventBeInSameGroup) {
					groupedEvents.add(new ArrayList<>(group));
					groupedEventDates.add(lastEventInGroup.getGroupDate());
					group.clear();
				}
			}
			group.add(event);
		}
		// The last open group is never closed inside the loop, so it is added here.
		if (!group.isEmpty()) {
			if (!endedEventsGroup.isEmpty()) {
				group.addAll(0, endedEventsGroup);
			}
			groupedEvents.add(group);
			groupedEventDates.add(group.get(group.size() - 1).getSortDate());
		}

		// Group indexes follow list order and only the event at position 0 of each group is
		// flagged as first.
		for (int i = 0; i < groupedEvents.size(); i++) {
			List<GBEvent> currentGroup = groupedEvents.get(i);
			for (int j = 0; j < currentGroup.size(); j++) {
				EventListCardIndicator.GroupInfo groupInfo = new EventListCardIndicator.GroupInfo(i, j == 0);
				groupInfos.put(currentGroup.get(j).getId(), groupInfo);
			}
		}
		return groupInfos;

	}

	public static File createImageFile() throws IOException {
		// The pattern uses the default locale, so names look like "JPEG_20240101_093000_" followed
		// by a suffix.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// createTempFile inserts random characters between prefix and suffix and creates the empty
		// file on disk, so two calls in the same second still give distinct files.
		return File.createTempFile(
			imageFileName, /* prefix */
			".jpg", /* suffix */
			storageDir /* directory */
		);
	}

	/**
	 * enclose all iframes by a div in order to inject code for dragging
	 *
	 * @param content complete html content
	 * @return modified content if necessary
	 */

	public static String encapsulateIframes(String content) {
		String encapsulatedContent = content;
		// The match is non-greedy and stops at the first "/>" or "</iframe>"; without DOTALL, '.'
		// does not cross line breaks, so a tag spread over several lines is not matched.
		Pattern p = Pattern.compile("<iframe .+?((/>)|(</iframe>))");

		Matcher m = p.matcher(content);
		while (m.find()) {
			// Iframes marked with class="noresize" keep their original markup.
			if (!m.group().contains("class=\"noresize\"")) {
				// String.replace is literal and replaces every copy of the matched tag text, while
				// the matcher still walks the original content.
				encapsulatedContent = encapsulatedContent.replace(m.group(), "<div class=\"video-wrapper\">" + m.group() + "</div>");
			}
		}
		return encapsulatedContent;
	}

	/**
	 * The param argument is a regular expression, not a name, and must contain at least one
	 * capture group. Example: with "youtube.com/watch\\?v=([^?&]+)" on a watch address ending
	 * "?v=abc&t=1" the result is "abc"; with no match the default comes back.
	 */
	public static String findParamInUrl(String url, String param, String defaultResponse) {
		String res = defaultResponse;
		Pattern compiledPattern = Pattern.compile(param);
		Matcher matcher = compiledPattern.matcher(url);

		if (matcher.find()) {
			res = matcher.group(1);
		}
		return res;
	}

	/**
	 * The size is written as a float with no unit, so 14 gives "font-size:14.0".
	 */
	public static String fontCss(String fontName, float size, int color) {
		return "font-family" + ":'" + fontName + "';font-size:" + size + ";color:" + UiUtils.colorForCss(color) + ";";
	}

	public static String fontCss(String fontName, float size, int color, String align) {
		return "font-family" + ":'" + fontName + "';font-size:" + size + ";color:" + UiUtils.colorForCss(color) + ";text-align:" + align + ";";
	}

	public static String fontFaceCss(String name, String path) {
		return "@font-face { font-family: '" + name + "'; src: url('" + ("file://" + path) + "'); }";

	}

	public static String formatNewLinesInContent(String content) {
		String formattedContent = content;

		// Splitting on each script block means the block bodies are not among the pieces. Only
		// text outside scripts has its newlines turned into <br>, and each piece is put back at
		// its own place: the next piece starts after the first "</script>" that follows it.
		int from = 0;
		for (String val : formattedContent.split("[<]script[^\ud83d\udd28]*?([<]\\/script[\\>])")) {
			String valTmpSave = val;
			val = val.replaceAll("(\r\n|\n)", "<br>");
			formattedContent = formattedContent.substring(0, from) + val + formattedContent.substring(from + valTmpSave.length());
			from = formattedContent.indexOf("</script>", from + val.length()) + "</script>".length();
		}
		return formattedContent;
	}

	/**
	 * Writes one CSS rule whose selector lists every photo id, for example "#7,#9{
	 * border-radius:12.0px; }" with a leading newline. A null or empty list gives just "\n".
	 */
	public static String generateDetailImagesShapeCss(List<GBItemPhoto> list, GBSettingsShape selectedShape) {
		StringBuilder builder = new StringBuilder();

		builder.append("\n");
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				builder.append("#");
				builder.append(list.get(i).getId());
				builder.append(i == list.size() - 1 ? "" : ",");

			}

			// The shape's radius is converted from pixels to dp and then written with a px unit,
			// since web view CSS pixels follow dp.
			float radius = UiUtils.convertPixelsToDp(GBUiUtils.INSTANCE.getRadiusForShape(GBApplication.getAppContext(), GBUISettingsHelper.INSTANCE.buildGBUIShape(selectedShape)),
				GBApplication.getAppContext());

			builder.append("{\n border-radius:");
			builder.append(radius);
			builder.append("px; \n}\n");
		}

		return builder.toString();
	}

	/**
	 * Unwraps a single ContextWrapper level; if that base context is not an Activity, or the
	 * context is neither kind, the cast throws ClassCastException. A null context returns null.
	 */
	public static Activity getActivityFromContext(Context context) {
		if (!(context instanceof Activity) && context instanceof ContextWrapper) {
			return (Activity) ((ContextWrapper) (context)).getBaseContext();
		}
		return (Activity) context;
	}

	/**
	 * Appends the download path to the app's base URL from the links manager.
	 */
	public static String getAppUrlInStore() {

		return GBLinksManager.getAppBaseURL() + "/apiv3/download";

	}

	/**
	 * Returns -1 when the package cannot be found.
	 */
	public static int getAppVersion() {
		int res = -1;

		try {
			PackageManager manager = GBApplication.getAppContext().getPackageManager();
			PackageInfo info = manager.getPackageInfo(GBApplication.getAppContext().getPackageName(), 0);
			res = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			GBLog.e(TAG, "Error on getting app version");
		}
		return res;
	}

	/**
	 * Maps each of the four article detail templates to a content layout, with CLASSIC for every
	 * other template. A null template from settings would throw NullPointerException at the
	 * switch.
	 */
	public static ContentTemplateType getArticleContentTypeByDefault(String scrId) {
		TemplateType details_type = Settings.getGbsettingsSectionsDetailTemplate(scrId);
		switch (details_type) {
			case ARTICLE_DETAIL_CLASSIC:
				return ContentTemplateType.BANNER_NO_NAVBAR;
			case ARTICLE_DETAIL_TOOLBARUP:
				return ContentTemplateType.BANNER;
			case ARTICLE_DETAIL_TOOLBAR_ANDROID:
				return ContentTemplateType.CLASSIC;
			case ARTICLE_DETAIL_TOOLBAR_SWIPE:
				return ContentTemplateType.BANNER_INFOS;
			default:
				return ContentTemplateType.CLASSIC;
		}
	}

	/**
	 * Any failure is logged and gives null; the stream is not closed here, so the caller still
	 * owns it.
	 */
	public static byte[] getBinaryFromStream(InputStream is) {

		try {
			return IOUtils.toByteArray(is);
		} catch (Exception e) {
			GBLog.e(TAG, "Can't read bytes from stream", e);
			return null;
		}
	}

	/**
	 * The commerce bridge's time zone is used only when the user API is the commerce one and the
	 * module is active; otherwise the device default.
	 */
	public static TimeZone getCurrentAppTimeZone() {
		if (GBApiUserManager.isCommerceAPI() && GBCommerceModuleManager.getInstance().isModuleActivated()) {
			return GBCommerceModuleManager.getInstance().getBridgeImplementation().getDefaultTimeZone();
		}
		return TimeZone.getDefault();
	}

	/**
	 * Fills the three keys that setDateIndicatorsText reads, starting each at "" so the map is
	 * complete even when the event has no date.
	 */
	public static HashMap<String, String> getDateIndicatorsValues(GBEvent event, BulletDisplayType bulletDisplayType) {
		HashMap<String, String> indicatorsValues = new HashMap<>();
		indicatorsValues.put("day_event", "");
		indicatorsValues.put("month_event", "");
		indicatorsValues.put("timeText", "");

		Date gmtDate = event.getDateObject();

		if (gmtDate != null) {

			// Hour bullets are handled first and show only the formatted time, whether or not the
			// event is current.
			if (bulletDisplayType == BulletDisplayType.HOUR) {
				indicatorsValues.put("timeText", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATEHOUR.getDateFormat().format(gmtDate));
				return indicatorsValues;
			}

			// An event that is neither running nor starting today shows its own day and short
			// month.
			if (!isEventCurrentOrStartingToday(event)) {
				indicatorsValues.put("day_event", CommonConstants.DATE_OUTPUT_FORMATTER_dd.getDateFormat().format(gmtDate));
				indicatorsValues.put("month_event", getEventBulletFormattedMonth(gmtDate));
				return indicatorsValues;
			}

			// Only events running now or starting today reach this switch: NOW_MENTION shows the
			// localized "now" text, CURRENT_DATE shows today's day and month, and any other type
			// falls back to the event's own date.
			switch (bulletDisplayType) {

				case NOW_MENTION:
					indicatorsValues.put("timeText", Languages.getNow());
					break;

				case CURRENT_DATE:
					Date currentDate = new Date();
					indicatorsValues.put("day_event", CommonConstants.DATE_OUTPUT_FORMATTER_dd.getDateFormat().format(currentDate));
					indicatorsValues.put("month_event", getEventBulletFormattedMonth(currentDate));
					break;

				default:
					indicatorsValues.put("day_event", CommonConstants.DATE_OUTPUT_FORMATTER_dd.getDateFormat().format(gmtDate));
					indicatorsValues.put("month_event", getEventBulletFormattedMonth(gmtDate));
					break;
			}
		}
		return indicatorsValues;
	}

	/**
	 * Return day of month formatted according to the setting Locale
	 *
	 * @param date
	 * @return day of month as String
	 */
	public static String getDayOfMonth(Date date) {
		// The "d" pattern has no leading zero, so the 5th gives "5"; the locale is built from the
		// date localisation setting.
		SimpleDateFormat dateFormatter = new SimpleDateFormat("d", new Locale(Settings.getGbsettingsDatelocalisationLocale()));
		String day = null;
		try {
			// A failing format, such as on a null date, leaves day as null, which is what the
			// caller receives.
			day = dateFormatter.format(date);
		} catch (Exception e) {
		}
		return day;
	}

	/**
	 * Computes the great-circle distance in kilometres with the haversine formula. Example: two
	 * points one degree of latitude apart on one meridian give dLat 0.0174533 rad, a about
	 * 7.615e-5, c about 0.0174533, and 6371 × 0.0174533 ≈ 111.195 km.
	 */
	public static double getDistance(LatLng LatLng1, LatLng LatLng2) {
		double lat1 = LatLng1.latitude;
		double lon1 = LatLng1.longitude;
		double lat2 = LatLng2.latitude;
		double lon2 = LatLng2.longitude;
		// Mean Earth radius in kilometres, which sets the unit of the result.
		double R = 6371;
		double dLat = Utils.toRadians(lat2 - lat1);
		double dLon = Utils.toRadians(lon2 - lon1);
		lat1 = Utils.toRadians(lat1);
		lat2 = Utils.toRadians(lat2);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		double c = 2 * Math.asin(Math.sqrt(a));
		// Rounds to five decimal places, about one centimetre.
		double d = Math.round(R * c * 100000.0) / 100000.0;
		return d;

	}

	/**
	 * The distance is in metres; zero or negative values give "".
	 */
	public static String getDistanceString(int distance) {
		String distanceString = "";
		// Integer division truncates, so 1500 m becomes 1 km and the miles branch converts that
		// truncated value: 1500 m gives 0.6213712, shown as "0.6 miles".
		int distanceKm = distance / 1000;
		if (distance > 0) {
			if (useMilesFromPreferences())
				distanceString = convertKilometerToMilesString(distanceKm);
			else
				distanceString = convertMeterToKilometerString(distance, distanceKm);
		}
		return distanceString;
	}

	/**
	 * format month with MMM pattern <br/>
	 * for the ca_ES locale, remove "de " and keep the first 3 letters
	 *
	 * @param date
	 * @return formatted month
	 */
	public static String getEventBulletFormattedMonth(Date date) {
		String monthString = CommonConstants.DATE_OUTPUT_FORMATTER_MMM.getDateFormat().format(date);
		String locale = Settings.getGbsettingsDatelocalisationLocale();
		// Catalan specific
		if (Utils.isStringValid(locale) && locale.contentEquals("ca_ES")) {
			// The removal is case-insensitive and applies anywhere in the text, so "de xyz."
			// becomes "xyz." and is then cut to "xyz".
			monthString = monthString.replaceAll("(?i)de ", "");
			if (monthString.length() > 3) {
				monthString = monthString.substring(0, 3);
			}
		}
		return monthString;
	}


	/**
	 * Chooses a localized pattern by the event's shape and fills it through
	 * replaceTokensWithFormattedDates; without a start date it returns "".
	 */
	public static String getEventFormattedHour(GBEvent event, BulletDisplayType bulletDisplayType) {
		String formattedHour = "";

		Date startDate = event.getDateObject();
		Date endDate = event.getEndDateObject();
		boolean isHour = bulletDisplayType == BulletDisplayType.HOUR;
		if (startDate != null) {
			// All-day events take a shortcut: hour bullets use the start-date pattern, and
			// single-day or open-ended events with other bullets show nothing. Multi-day all-day
			// events fall through to the general rules below.
			if (event.isAllDay()) {
				if (isHour) {
					// special formatting for format hour and all day event
					formattedHour = Languages.getEventStartDatePattern();
					// With no end date, only START tokens are replaced and any END tokens stay in
					// the text.
					return replaceTokensWithFormattedDates(formattedHour, startDate, endDate);
				} else if (endDate == null || org.apache.commons.lang3.time.DateUtils.isSameDay(startDate, endDate)) {
					// no hour to display for an all day event on a single day
					return formattedHour;
				}

			}
			// A missing end date counts as not the same day, so such events use the start-to-end
			// patterns below.
			boolean sameDay = endDate != null && org.apache.commons.lang3.time.DateUtils.isSameDay(startDate, endDate);

			if (sameDay) {
				// Equal start and end instants are treated as a point in time and use the
				// single-time patterns.
				if (org.apache.commons.lang3.time.DateUtils.isSameInstant(endDate, startDate)) {
					if (isHour) {
						formattedHour = Languages.getEventStartDatePattern();
					} else {
						formattedHour = Languages.getAtHour();
					}
				} else {
					if (isHour) {
						formattedHour = Languages.getEventStartsEndsSameDayPattern();
					} else {
						formattedHour = Languages.getFromHourToHour();
					}
				}

			} else {
				// Events spanning several days, or without an end date, use the start-to-end
				// patterns.
				if (isHour) {
					formattedHour = Languages.getFromStartDateToEndDate();
				} else {
					formattedHour = Languages.getEventStartDayEndDay();
				}
			}

			// Tokens of the chosen pattern are replaced with the start date and, when present, the
			// end date.
			formattedHour = replaceTokensWithFormattedDates(formattedHour, startDate, endDate);

		}

		return formattedHour;
	}

	public static String getFinalColorString(String colorString) {
		String colorStr = colorString;
		if (colorStr != null && !colorStr.isEmpty()) {
			if (colorStr.startsWith("#") && colorStr.length() == 4) {
				// Each of the three digits is doubled, so "#abc" becomes "#aabbcc"; any other
				// length is returned unchanged.
				colorStr = colorStr.replaceAll("([0-9a-fA-F])", "$1$1");
			}
		}
		return colorStr;
	}

	public static String getFormattedDate(CommonConstants.CommonFormater outputFormatter, String dateText) {
		String result = "";
		// Tries each input format in CommonConstants.FORMATERS in turn; if none parses, the error
		// is logged and "" is returned.
		Date date = parseDate(dateText, CommonConstants.FORMATERS);
		if (date == null) {
			GBLog.e(TAG, "Date object doesn't exist");
		} else {
			try {
				result = outputFormatter.getDateFormat().format(date);
			} catch (Exception e) {
				GBLog.e(TAG, "Date impossible to format", e);
			}
		}
		return result;
	}

	/**
	 * Builds a maps query from the raw coordinates; when the name is valid it is appended as is,
	 * after a space and inside parentheses.
	 */
	public static String getGMapLink(String latitude, String longitude, String name) {
		return (new StringBuilder()).append("https://maps.google.com/maps?q=loc:").append(latitude).append(",").append(longitude)
			.append(isStringValid(name) ? " (" + name + ")" : "").toString();
	}

	/**
	 * A string without a recognized protocol is malformed for java.net.URL and gives "".
	 */
	public static String getHostnameFromUrl(String url) {
		String res;
		try {
			URL javaURL = new URL(url);
			res = javaURL.getHost();
		} catch (MalformedURLException ex) {
			res = "";
		}
		return res;
	}

	/**
	 * Returns true only on the first call after the flag is created, and stores false at once, so
	 * a second call in the same session already returns false; callers must keep the first result.
	 */
	public static boolean getIsAppFirstRun() {
		final String param = "firstRun";

		SharedPreferences sp = GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.APP_GENERAL_SHARED_PREFERENCES,
			Context.MODE_PRIVATE);
		boolean firstRun = sp.getBoolean(param, true);
		if (firstRun) {
			sp.edit().putBoolean(param, false).apply();
		}
		return firstRun;
	}

	/**
	 * Both blockquote styles use the same sizes mirrored, with the wide padding and the 5px border
	 * on the reading start side.
	 */
	public static String getLTRBlockquoteFormat() {
		return "padding-left: 20px; padding-right: 8px; border-left-width: 5px;";
	}

	public static String getRTLBlockquoteFormat() {
		return "padding-left: 8px; padding-right: 20px; border-right-width: 5px;";
	}

	/***
	 * replace tokens [TOS] and [PRIVACY] by correct values and create
	 * clickable spans for the documents links
	 */
	public static SpannableStringBuilder getSpannableTerms(String terms, String termsOfServiceLinkTitle, String privacyPolicyLinkTitle) {
		// The tokens are detected before replacement, because afterwards only the link titles are
		// left to search for.
		boolean tosEnabled = terms.contains("[TOS]");
		boolean privacyEnabled = terms.contains("[PRIVACY]");

		final String tosValue = termsOfServiceLinkTitle;
		final String privacyValue = privacyPolicyLinkTitle;

		// String.replace rejects null, so both titles must be non-null even when their token is
		// absent.
		String termsValue = terms.replace("[TOS]", tosValue).replace("[PRIVACY]", privacyValue);

		SpannableStringBuilder ssb = new SpannableStringBuilder(termsValue);

		if (tosEnabled) {
			int tosLinkIndex = termsValue.indexOf(tosValue);
			// indexOf finds the first occurrence of the title text, and a title starting at index
			// 0 or 1 gets no span.
			if (tosLinkIndex > 1) {
				ssb.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View view) {
						// With the commerce module active the bridge opens its own terms screen;
						// otherwise the privacy activity opens on the TOS page. Both get the
						// clicked view's context.
						if (GBCommerceModuleManager.getInstance().isModuleActivated()) {
							GBCommerceModuleManager.getInstance().getBridgeImplementation().openTOS(view.getContext(), false, false);
						} else {
							RootPrivacyActivity.Companion.startActivity(view.getContext(), RootPrivacyActivity.PolicyFragmentType.TOS, false, false);
						}
					}

				}, tosLinkIndex, tosLinkIndex + tosValue.length(), 0);
			}
		}

		if (privacyEnabled) {
			int privacyIndex = termsValue.indexOf(privacyValue);
			// Same rule as for the terms link: first occurrence only, and no span when it starts
			// at index 0 or 1.
			if (privacyIndex > 1) {
				ssb.setSpan(new ClickableSpan() {
					@Override
					public void onClick(View view) {
						if (GBCommerceModuleManager.getInstance().isModuleActivated()) {
							GBCommerceModuleManager.getInstance().getBridgeImplementation().openPrivacy(view.getContext(), false, false);
						} else {
							RootPrivacyActivity.Companion.startActivity(view.getContext(), RootPrivacyActivity.PolicyFragmentType.PRIVACY, false, false);
						}

					}

				}, privacyIndex, privacyIndex + privacyValue.length(), 0);
			}
		}
		return ssb;

	}

	public static String getSuffixDateStringForUs(int date) {
		// {1, 21, 31} -> "st"
		// {2, 22} -> "nd"
		// {3, 23} -> "rd"
		// {default} -> "th"
		String suffix = "th";
		// Values outside the listed ones, including 11, 12 and 13, keep "th".
		if (date == 1 || date == 21 || date == 31) {
			suffix = "st";
		} else if (date == 2 || date == 22) {
			suffix = "nd";
		} else if (date == 3 || date == 23) {
			suffix = "rd";
		}
		return suffix;
	}

	/**
	 * An OutOfMemoryError while reading returns "" and any other exception returns null, so
	 * callers can tell the two apart; the stream is read as UTF-8 and is not closed here.
	 */
	public static String getTextFromStream(InputStream is) {
		try {
			String content = "";
			try {
				content = IOUtils.toString(is, StandardCharsets.UTF_8);
			} catch (OutOfMemoryError e) {
			}
			return content;
		} catch (Exception e) {
			GBLog.e(TAG, "Can't read text from stream", e);
			return null;
		}
	}

	/**
	 * Combines the app's version name, or "?" when the package lookup fails, with the Android
	 * release string into a fixed user-agent pattern.
	 */
	public static String getUserAgent(Context context) {
		String versionName = "?";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;

		} catch (PackageManager.NameNotFoundException e) {
		}
		String userAgent = "com.example.sampleapp/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.9.1";

		return userAgent;
	}

	// Allow dragging on articles' iframes by covering them with a div
	public static void handleDetailIframes(WebView webView, String sectionId) {
		// When iframe management is disabled for the section the page is left untouched.
		boolean disableManageIframe = Settings.getGBSettingsSectionsDisableiframemanagement(sectionId);

		if (!disableManageIframe) {
			// The script first hides every overlay anchor added by an earlier run, so calling it
			// again does not leave old overlays visible. It then covers each iframe with an
			// invisible absolute div inside an anchor pointing at the iframe's source, sized from
			// the iframe's offsets when the script runs, so it needs the page already laid out.
			webView.loadUrl("javascript:" + "var listLaBonnette = document.getElementsByClassName('labonnette');" + //
				"for (var i = 0, l = listLaBonnette.length; i < l; i++) {" + //
				"   var labonnette = listLaBonnette[i];" + //
				"   labonnette.style.display = 'none';" + //
				"}" + //
				//
				"var iframes = document.getElementsByTagName('iframe');" + //
				"for (var i = 0, l = iframes.length; i < l; i++) {" + //
				"   var iframe = iframes[i]," + //
				"   a = document.createElement('a');" + //
				"   a.setAttribute('href', iframe.src);" + //
				"   a.setAttribute('class', 'labonnette');" + //
				"   d = document.createElement('div');" + //
				"   d.style.width = iframe.offsetWidth + 'px';" + //
				"   d.style.height = iframe.offsetHeight + 'px';" + //
				"   d.style.top = iframe.offsetTop + 'px';" + //
				"   d.style.left = iframe.offsetLeft + 'px';" + //
				"   d.style.position = 'absolute';" + //
				"   d.style.opacity = '0';" + //
				"   d.style.filter = 'alpha(opacity=0)';" + //
				"   d.style.background = 'black';" + //
				"   a.appendChild(d);" + //
				"   iframe.offsetParent.appendChild(a);" + //
				"}");
		}
	}

	// Add class to youtube's iframe for embedded resize
	// Replace pointer event for disabled videos
	public static String handleYoutubeIframe(String html, String sectionId) {
		String newHtml = html;
		Pattern p = Pattern.compile("<iframe .+?((/>)|(</iframe>))");
		Matcher m = p.matcher(html);
		while (m.find()) {
			String matchHtml = m.group();
			// A YouTube iframe gets the ytplayer class unless it is marked noresize or already has
			// that class, which keeps repeated calls from adding it twice.
			if (!matchHtml.contains("class=\"noresize\"") && matchHtml.contains("youtube") && !matchHtml.contains("class=\"ytplayer\"")) {
				newHtml = newHtml.replace(matchHtml, matchHtml.replace("<iframe", "<iframe class=\"ytplayer\""));
			}
		}
		// The [YT_PLAYER_POINTER] placeholder becomes a CSS pointer-events value: "auto;" when
		// iframe management is disabled for the section, "none;" otherwise.
		if (Settings.getGBSettingsSectionsDisableiframemanagement(sectionId)) {
			newHtml = newHtml.replace("[YT_PLAYER_POINTER]", "auto;");
		} else {
			newHtml = newHtml.replace("[YT_PLAYER_POINTER]", "none;");
		}
		return newHtml;
	}

	/**
	 * Reports true without checking the running version.
	 */
	public static boolean hasLollipop_API21() {
		return true;
	}

	public static boolean hasLollipopMR1_API22() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
	}

	public static boolean hasMarshmallow_API23() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static boolean hasNougat_API24() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}
	public static boolean hasNougat_API25() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
	}

	public static boolean hasOreo_API26() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	public static boolean hasPie_API28() {
		 return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}
	public static boolean has_API29() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	public static boolean has_API30() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
	}

	public static boolean has_API31() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
	}

	public static boolean has_API33() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
	}

	/**
	 * True only for the six listed viewer prefixes, across http and https; the comparison is
	 * case-sensitive.
	 */
	public static boolean isDocEmbedded(String url) {
		return url.startsWith("http://docs.google.com/gview?embedded=true&url=") || url.startsWith("https://docs.google.com/gview?embedded=true&url=") || url
			.startsWith("http://drive.google.com/viewerng/viewer?embedded=true&url=") || url.startsWith("https://drive.google.com/viewerng/viewer?embedded=true&url=") || url
			.startsWith("http://docs.google.com/viewer?url=") || url.startsWith("https://docs.google.com/viewer?url=");
	}

	public static boolean isDocFile(String url) {
		String toCheck = url.toLowerCase();
		try {
			// Spaces are encoded so the URI parses; the URI is then rebuilt without its query, so
			// "a.pdf?x=1" still counts as a document.
			URI uri = new URI(toCheck.replace(" ", "%20"));
			toCheck = (new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment())).toString();
		} catch (URISyntaxException e) {
			// When parsing fails, the check below runs on the lower-cased original string.
			GBLog.e(TAG, "Can't interpret url as URI.", e);
		}
		return toCheck.endsWith(".pdf") || toCheck.endsWith(".doc");
	}

	public static boolean isEmail(String email) {
		Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public static boolean isEventCurrent(GBEvent event) {
		Date now = new Date();
		Date startDate = event.getDateObject();
		Date endDate = event.getEndDateObject();
		// Running means started before now and either started today or ending later than now; the
		// start date must be non-null.
		return startDate.before(now) && (org.apache.commons.lang3.time.DateUtils.isSameDay(now, startDate) || (endDate != null && endDate.after(now)));
	}

	public static boolean isEventCurrentOrStartingToday(GBEvent event) {
		// Also true for an event that starts later today and has not begun yet.
		return org.apache.commons.lang3.time.DateUtils.isSameDay(new Date(), event.getDateObject()) || Utils.isEventCurrent(event);
	}

	public static Boolean isPhone(String phoneNumber) {
		// Spaces, dots and dashes are removed before the numeric parse, but the length test uses
		// the original string. Example: "06 12" parses but has 5 characters, so false; "+33 6 12"
		// gives "+33612", which parses, and has 8 characters, so true.
		String newPhoneNumber = phoneNumber.replace(" ", "").replace(".", "").replace("-", "");
		try {
			Double.parseDouble(newPhoneNumber);
			return phoneNumber.length() > 5;
		} catch (NumberFormatException nfe) {
		}
		return false;
	}

	/**
	 * The whole string must match, ignoring case; an invalid pattern throws
	 * PatternSyntaxException.
	 */
	public static boolean isRegexValid(String stringToCompare, String regex) {
		Pattern compiledPattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher matcher = compiledPattern.matcher(stringToCompare);
		return matcher.matches();

	}

	public static boolean isStringNonNull(String text) {
		// Also rejects the literal text "null" in any case, as some sources send it for missing
		// values.
		return isStringValid(text) && !text.equalsIgnoreCase("null");
	}

	public static boolean isStringValid(String text) {
		return text != null && text.length() > 0;
	}

	public static boolean isTimestampOlderThan(Long ttl, Long timestamp) {
		Long now = System.currentTimeMillis();
		// Both values are in milliseconds; true once the elapsed time reaches the ttl. Example:
		// ttl 60000 and a timestamp 90000 ms old give 60000 - 90000 < 0, so true.
		return ttl - (now - timestamp) <= 0;
	}

	public static boolean jsonEquals(String string1, String string2) {
		boolean res = false;
		try {
			ObjectMapper mapper1 = new ObjectMapper();
			mapper1.configure(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS, true);
			// Each side is parsed into a map and written back with map keys sorted, at every
			// depth, so key order no longer affects the comparison.
			Map json1 = mapper1.readValue(string1, HashMap.class);
			string1 = mapper1.writeValueAsString(json1);

			ObjectMapper mapper2 = new ObjectMapper();
			mapper2.configure(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS, true);
			Map json2 = mapper2.readValue(string2, HashMap.class);
			string2 = mapper2.writeValueAsString(json2);

			// The comparison ignores case, so values differing only in letter case are equal;
			// input that is not a JSON object fails to parse and gives false.
			res = string1.equalsIgnoreCase(string2);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Make the given link clickable Add the link to GBLinksManager to trigger the link and take care of it
	 *
	 * @param context
	 */
	public static void makeLinkClickable(final Context context, SpannableStringBuilder strBuilder, final URLSpan span, final String scrId) {
		// Start, end and flags are read before the original span is removed, because a removed
		// span no longer has a position.
		int start = strBuilder.getSpanStart(span);
		int end = strBuilder.getSpanEnd(span);
		int flags = strBuilder.getSpanFlags(span);
		ClickableSpan clickable = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				if (span != null) {
					// Clicks go through the links manager with the section id, instead of the
					// default URL handling of URLSpan.
					GBLinksManager.instance().processLink(context, span.getURL(), scrId);
				}
			}
		};
		// The new span takes the URLSpan's exact range and flags, and the URLSpan is then dropped
		// so only one handler reacts.
		strBuilder.setSpan(clickable, start, end, flags);
		strBuilder.removeSpan(span);
	}

	public static String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";

		// Convert total duration into time
		int hours = (int) (milliseconds / (1000 * 60 * 60));
		// Minutes and seconds come from the remainder after whole hours. Example: 3723000 ms gives
		// 1 h, 2 min, 3 s.
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
		// Add hours if there
		if (hours > 0) {
			// The English locale keeps ASCII digits. 3723000 ms becomes "01:02:03"; 65000 ms
			// becomes "01:05".
			finalTimerString = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
		} else {
			finalTimerString = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
		}

		// return timer string
		return finalTimerString;
	}

	private static double toRadians(double x) {
		return x * (Math.PI / 180);

	}

	/**
	 * A null or empty string returns ""; only the first character changes, using the default
	 * locale's upper-casing.
	 */
	public static String upperCaseFirstLetter(String string) {
		StringBuilder res = new StringBuilder();
		if (isStringValid(string)) {
			res.append(string.substring(0, 1).toUpperCase());
			if (string.length() > 1) {
				res.append(string.substring(1));
			}
		}
		return res.toString();
	}

	public static boolean useMilesByDefault() {
		// Any default language code containing "en" picks miles.
		boolean isEnglish = Locale.getDefault().getLanguage().contains("en");
		return isEnglish;
	}

	/**
	 * The stored choice wins; with none stored, the default follows the device language.
	 */
	public static boolean useMilesFromPreferences() {
		return GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE)
			.getBoolean("favorite_distance_unit_is_miles", Utils.useMilesByDefault());
	}

	/**
	 * Parse date string using tokens in argument
	 *
	 * @param dateString ISO formatted text
	 * @param formatList list of available format to parse the date
	 * @return date object or null
	 */
	public static Date parseDate(String dateString, CommonConstants.CommonFormater[] formatList) {
		// Formatters are tried in array order and the first that parses wins, so order matters:
		// DateFormat.parse may stop before the end of the text, letting a shorter pattern accept a
		// longer string. When none parses, the result is null.
		Date date = null;
		for (CommonConstants.CommonFormater formatter : formatList) {
			try {
				date = formatter.getDateFormat().parse(dateString);
				break;
			} catch (ParseException e) {
			} catch (NumberFormatException e2) {
			} catch (NullPointerException e3) {
			}
		}
		return date;
	}

	/**
	 * Reloads the shared output formatters from the date localisation settings, so it must run
	 * after those settings change for later formatting to use them.
	 */
	public static void reinitFormatters() {
		CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATEHOUR.updateCommonFormater(Settings.getGbsettingsDatelocalisationFormathour());
		// Each 'c' becomes 'E' for SimpleDateFormat, so "cccc d" becomes "EEEE d"; every 'c' in
		// the pattern is changed, quoted literal text included. The hour pattern is used as it
		// stands.
		CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT1.updateCommonFormater(Settings.getGbsettingsDatelocalisationFormattxt1().replace("c", "E"));
		CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT2.updateCommonFormater(Settings.getGbsettingsDatelocalisationFormattxt2().replace("c", "E"));
		CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT3.updateCommonFormater(Settings.getGbsettingsDatelocalisationFormattxt3().replace("c", "E"));
		CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT4.updateCommonFormater(Settings.getGbsettingsDatelocalisationFormattxt4().replace("c", "E"));
		CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT5.updateCommonFormater(Settings.getGbsettingsDatelocalisationFormattxt5().replace("c", "E"));
		CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT6.updateCommonFormater(Settings.getGbsettingsDatelocalisationFormattxt6().replace("c", "E"));
		CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT7.updateCommonFormater(Settings.getGbsettingsDatelocalisationFormattxt7().replace("c", "E"));
		CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT8.updateCommonFormater(Settings.getGbsettingsDatelocalisationFormattxt8().replace("c", "E"));
		CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT9.updateCommonFormater(Settings.getGbsettingsDatelocalisationFormattxt9().replace("c", "E"));
	}

	/**
	 * Replaces the tag of every date-tag formatter of the requested type; tags of the other type
	 * are left for a second call.
	 */
	public static String replaceTokensWithFormattedDate(String formattedString, Date date, CommonConstants.DATE_TYPE type) {
		for (CommonConstants.DateTagFormatter format : CommonConstants.DateTagFormatter.values()) {
			if (format.dateType == type) {
				try {
					// When language keys are enabled the raw pattern is shown in place of the
					// date.
					if (Languages.isLanguagueKeyEnabled() && format.formatter != null) {
						formattedString = formattedString.replace(format.tag, format.formatter.mPattern);
					} else {
						formattedString = formattedString.replace(format.tag, format.formatter.getDateFormat().format(date));
					}

				} catch (Exception e) {
					// A failing formatter is logged and its tag stays in the text, while the other
					// tags are still processed.
					GBLog.e(TAG, "Date impossible to format", e);

				}
			}

		}
		return formattedString;
	}

	public static String replaceTokensWithFormattedDates(String formattedString, Date startDate, Date endDate) {
		// START tags are filled first; END tags only when an end date exists.
		String result = replaceTokensWithFormattedDate(formattedString, startDate, CommonConstants.DATE_TYPE.START);

		if (endDate != null) {
			result = replaceTokensWithFormattedDate(result, endDate, CommonConstants.DATE_TYPE.END);
		}
		return result;
	}

	public static String retrieveStringValueFromJsonObject(JSONObject jObj, String fieldName, String defVal) {
		String res = defVal;
		// A missing key and a JSON null both give the default; other values are converted to text,
		// so {"a":3} gives "3".
		if (!jObj.isNull(fieldName)) {
			res = jObj.optString(fieldName, defVal);
		}

		return res;
	}

	/**
	 * Reads the map built by getDateIndicatorsValues, so the key names here must match those.
	 */
	public static void setDateIndicatorsText(HashMap<String, String> indicatorsValues, ViewGroup dateIndicatorContainer, int color) {
		final GBTextView eventDate = (GBTextView) dateIndicatorContainer.findViewById(R.id.event_date_day);

		final GBTextView eventMonth = (GBTextView) dateIndicatorContainer.findViewById(R.id.event_date_month);

		final GBTextView eventTimeText = (GBTextView) dateIndicatorContainer.findViewById(R.id.event_date_today_bullet);
		eventDate.setTextColor(color);
		eventMonth.setTextColor(color);
		eventMonth.setTextColor(color);
		eventTimeText.setTextColor(color);

		String timeText = indicatorsValues.get("timeText");

		// A time text takes priority and hides the day and month views.
		if (Utils.isStringValid(timeText)) {
			dateIndicatorContainer.setVisibility(View.VISIBLE);
			eventDate.setVisibility(View.GONE);
			eventMonth.setVisibility(View.GONE);
			eventTimeText.setVisibility(View.VISIBLE);
			eventTimeText.setText(timeText);
		} else {
			String day = indicatorsValues.get("day_event");
			String month = indicatorsValues.get("month_event");
			if (!Utils.isStringValid(day) || !Utils.isStringValid(month)) {
				// INVISIBLE, not GONE, so the container keeps its space and list rows stay
				// aligned.
				dateIndicatorContainer.setVisibility(View.INVISIBLE);
			} else {
				eventDate.setVisibility(View.VISIBLE);
				eventMonth.setVisibility(View.VISIBLE);
				eventTimeText.setVisibility(View.GONE);
				dateIndicatorContainer.setVisibility(View.VISIBLE);
				eventDate.setText(day);
				eventMonth.setText(month);
			}
		}

	}

	public static void setTextViewHTML(final Context context, TextView text, String rawHtml, final String scrId) {
		// The text is converted to HTML first so bare URLs and newlines become links and line
		// breaks before parsing.
		String html = Utils.convertTextToHtml(rawHtml);
		CharSequence sequence = Html.fromHtml(html);
		final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sequence);
		// Each URLSpan from the parsed HTML is swapped for a span that routes through the links
		// manager.
		URLSpan[] urls = spannableStringBuilder.getSpans(0, sequence.length(), URLSpan.class);
		for (final URLSpan span : urls) {
			makeLinkClickable(context, spannableStringBuilder, span, scrId);
		}
		text.setText(spannableStringBuilder);
		// Without a LinkMovementMethod the text view does not pass touches to the clickable spans.
		text.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * This method returns true when first cell of the list of the article
	 * should have top spacing with transparency while scrolling on the
	 * navbar.
	 */
	public static boolean shouldFirstcellTopWithTransparency(String scrId) {
		int navbarEffect = NavbarSettings.getGbsettingsSectionsNavbarEffect(scrId);
		TemplateType listType = Settings.getGbsettingsSectionsTemplate(scrId);
		// Only navbar effect 2, combined with one of the four listed list templates, asks for the
		// transparent top spacing.
		if (navbarEffect == 2) {
			switch (listType) {
				// Minimal List Types
				case ARTICLE_LIST_MINIMAL_PHOTOS:
				case ARTICLE_LIST_MINIMAL_COLOR:
					// Twitter List Types
				case TWITTER_LIST_BANNER:
				case TWITTER_LIST_PROFILE:
					return true;
				default:
					return false;
			}
		}
		return false;
	}

	public static void showAlert(Context context, String title, String content, DialogInterface.OnClickListener negativeCallback, DialogInterface.OnClickListener positiveCallback,
								 String confirmLabel, DialogInterface.OnClickListener middleAction, String middleLabel) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// The negative button is always shown with the localized cancel label; the neutral and
		// positive buttons appear only when their labels are non-null.
		builder.setTitle(title).setMessage(content).setNegativeButton(Languages.getCancel(), negativeCallback);
		if (middleLabel != null) {
			builder.setNeutralButton(middleLabel, middleAction);
		}
		if (confirmLabel != null) {
			builder.setPositiveButton(confirmLabel, positiveCallback);
		}
		builder.show();

	}

	public static void showSandboxDisableFeatureToast() {
		// Uses the application context, so it works without an activity.
		Toast.makeText(GBApplication.getAppContext(), Languages.getSandboxFeatureDisabled(), Toast.LENGTH_SHORT).show();
	}

	public static boolean startActivityOnlyIfLoggedIn(Activity from, String scrId) {
		boolean shouldOpenActivity = true;
		// When no user is logged in, the current activity is finished and the login screen is
		// started with request code 2002.
		if (!GBApiUserManager.instance().isLoggedIn()) {
			from.finish();
			GBLoginActivity.startActivity(from, 2002, true);
			shouldOpenActivity = false;
		}
		return shouldOpenActivity;
	}

	public static boolean startingLoggedinUsersActivity(Activity from, String scrId) {

		boolean shouldOpenActivity = true;
		// The terms detail screen always opens, since it must stay reachable before login.
		if (!(from instanceof TermsDetailClassicActivity)) {
			if (!GBApiUserManager.instance().isLoggedIn()) {
				// Despite its name, isRestrictedByModule is false when the section is valid, asks
				// for the login view and is restricted with a path, or when the caller is one of
				// the two couponing activities.
				boolean isRestrictedByModule = !(Utils.isStringNonNull(scrId) && GBApiUserManager.instance().showLoginViewForSection(scrId) && Settings.getGbsettingsSectionsIsrestrictedWithPath(scrId))
					&& !(from instanceof CouponingFavoritesSavedActivity) && !(from instanceof CouponingHistoricalActivity);
				boolean isRestricted = Settings.getGbsettingsIsrestricted() && !GBApiUserManager.instance().hasSkipped();
				// Login is forced when any condition noted above holds, or when the whole app is
				// restricted and the user has not skipped login.
				boolean isRestrictedAction = !isRestrictedByModule || isRestricted;

				if (isRestrictedAction) {
					from.finish();
					GBLoginActivity.startActivity(from, 2002, true);
					shouldOpenActivity = false;
				}
			}
		}
		return shouldOpenActivity;
	}

	public static void stopMusicService() {
		// Pauses the shared sound player; playback is paused rather than torn down.
		GBSoundPlayerManager.INSTANCE.pause();
	}

	// Stores the current version code and tells whether it is higher than the stored one
	public static boolean wasAppUpdated(Context context) {
		boolean wasUpdated = false;
		try {
			int currentVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			SharedPreferences sp = context.getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.APP_GENERAL_SHARED_PREFERENCES,
				Context.MODE_PRIVATE);
			// A fresh install has no stored value, so 0 is read and any positive version code
			// counts as an update.
			int savedVersionCode = sp.getInt("GB_VERSION_CODE", 0);
			// The current code is stored before the comparison, so a second call with the same
			// version returns false.
			sp.edit().putInt("GB_VERSION_CODE", currentVersionCode).apply();
			if (savedVersionCode < currentVersionCode) {
				wasUpdated = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return wasUpdated;
	}

	private static String convertKilometerToMilesString(int distanceKm) {
		String distanceString;
		float dMiles = Utils.convertKmIntoMiles(distanceKm);
		// Below 100 km one decimal is kept, rounded: 12 km gives 7.456…, shown as "7.5 miles";
		// from 100 km the miles are truncated, so 150 km gives "93 miles".
		if (distanceKm < 100) {
			distanceString = new DecimalFormat("###.#").format(dMiles) + " miles";
		} else {
			distanceString = (int) (dMiles) + " miles";
		}
		return distanceString;
	}

	private static String convertMeterToKilometerString(int distance, int distanceKm) {
		String distanceString;
		// Under 1 km the metres are shown ("850m"); from 1 km to 99 km and above, the truncated
		// kilometres are shown ("12km", "250km"). Both values are whole numbers, so the decimal
		// patterns never add a fraction.
		if (distanceKm < 1) {
			if (distance < 10) {
				distanceString = new DecimalFormat("#.#").format(distance) + "m";
			} else {
				distanceString = distance + "m";
			}
		} else if (distanceKm < 100) {
			distanceString = new DecimalFormat("###.#").format(distanceKm) + "km";
		} else {
			distanceString = distanceKm + "km";
		}
		return distanceString;
	}

}
