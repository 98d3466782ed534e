package com.obvizo.v2.core.data.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBIcon;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.data.models.content.GBUser;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.data.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's data: the settings JSON and the language JSONs. Each is read from the app's files
 * directory when a copy was saved there (the last one received), else from the copy that ships in
 * the assets. Also the sections' content: each feed page is read from the content API, and its
 * items are kept by id for the detail screens; and the images that cells show, saved on the device.
 */
public class DataManager {

	private static final String TAG = DataManager.class.getSimpleName();
	public static final String SETTINGS_FILE = "settings.json";
	public static final String LANGUAGES_DIR = "languages";

	private static final DataManager INSTANCE = new DataManager();

	private final ObjectMapper mapper = new ObjectMapper();
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Map<String, JsonNode> languages = new HashMap<>();
	private final ExecutorService network = Executors.newFixedThreadPool(4);
	private final Map<String, GBItem> itemsCache = new HashMap<>();
	private JsonNode settings;
	private long settingsTimestamp;

	public static DataManager instance() {
		return INSTANCE;
	}

	/**
	 * Loads the settings, then the language they name, off the main thread, and reports back on
	 * the main thread: progress, then done with false when the settings can't be read.
	 */
	public void init(final IDataManager.InitListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		executor.execute(() -> {
			boolean success;
			try {
				loadSettings();
				main.post(() -> listener.onInitProgress(50));
				Settings.invalidateSettings();
				Languages.invalidateLanguage();
				getLanguage(Settings.getLang());
				main.post(() -> listener.onInitProgress(100));
				success = true;
			} catch (Exception e) {
				GBLog.e(TAG, "Settings impossible to load", e);
				success = false;
			}
			final boolean done = success;
			main.post(() -> listener.onInitDone(done));
		});
	}

	private synchronized void loadSettings() throws IOException {
		File file = new File(GBApplication.getAppContext().getFilesDir(), GBApplication.getSandboxDirPrefix() + SETTINGS_FILE);
		try (InputStream in = open(file, SETTINGS_FILE)) {
			JsonNode root = mapper.readTree(in);
			if (root == null || !root.isObject()) {
				throw new IOException("Settings are not a JSON object");
			}
			settings = root;
			settingsTimestamp = file.exists() ? file.lastModified() / 1000 : 0;
			languages.clear();
		}
	}

	private InputStream open(File file, String asset) throws IOException {
		if (file.exists()) {
			return new FileInputStream(file);
		}
		return GBApplication.getAppContext().getAssets().open(asset);
	}

	/**
	 * The settings root, null until {@link #init} has read them.
	 */
	public synchronized JsonNode getSettings() {
		return settings;
	}

	/**
	 * Time of the settings in use, in seconds; 0 for the settings that ship with the app.
	 */
	public synchronized long getSettingsTimestamp() {
		return settingsTimestamp;
	}

	/**
	 * The texts of the language (keys to texts), or null when there is no file for it, in which
	 * case the default texts show.
	 */
	public synchronized JsonNode getLanguage(String lang) {
		if (lang == null) {
			return null;
		}
		if (!languages.containsKey(lang)) {
			String name = LANGUAGES_DIR + "/" + lang + ".json";
			Context context = GBApplication.getAppContext();
			File file = new File(context.getFilesDir(), GBApplication.getSandboxDirPrefix() + name);
			JsonNode node = null;
			try (InputStream in = open(file, name)) {
				node = mapper.readTree(in);
			} catch (IOException e) {
				GBLog.v(TAG, "No language file for '" + lang + "'");
			}
			languages.put(lang, node);
		}
		return languages.get(lang);
	}

	/**
	 * Reads one page of the feed of a section's subsection (the section's own feed when it has no
	 * subsections) off the main thread: limit items from offset, from the content API at
	 * {contentApiBaseUrl}/content/{request} with the content source's params. The request defaults
	 * to the section id. Items are made by their "type" (those of other types are left out) and kept
	 * for {@link #getItemsFromCache}.
	 */
	public void getSectionItems(String sectionId, int subsectionIndex, final int offset, int limit, final IDataManager.ItemsListener listener) {
		GBContentSource source = Settings.getGbsettingsSectionsSubsectionsContentsourceObject(sectionId, subsectionIndex);
		getContentSourceItems(source, sectionId, offset, limit, listener);
	}

	/**
	 * Reads one page of the feed of a content source (a widget's, for example) off the main thread,
	 * as {@link #getSectionItems} does; the request defaults to defaultRequest.
	 */
	public void getContentSourceItems(GBContentSource source, String defaultRequest, final int offset, int limit, final IDataManager.ItemsListener listener) {
		final String url = feedUrl(source.getRequest() != null ? source.getRequest() : defaultRequest, source.getParams(), offset, limit);
		final Handler main = new Handler(Looper.getMainLooper());
		network.execute(() -> {
			HttpResult result = GBNetworkManager.instance().get(url);
			List<GBItem> items = new ArrayList<>();
			int total = 0;
			boolean success = false;
			try {
				if (result.is2XX()) {
					JSONObject json = new JSONObject(Utils.getTextFromStream(result.getDownloadStream()));
					JSONArray array = json.optJSONArray("items");
					for (int i = 0; array != null && i < array.length(); i++) {
						GBItem item = createItem(array.optJSONObject(i));
						if (item != null) {
							items.add(item);
						}
					}
					total = json.optInt("total", offset + items.size());
					success = true;
					synchronized (this) {
						for (GBItem item : items) {
							itemsCache.put(item.getId(), item);
						}
					}
				}
			} catch (Exception e) {
				GBLog.e(TAG, "Feed impossible to read: " + url, e);
			}
			final IDataManager.ItemsContainer container = new IDataManager.ItemsContainer(items, offset, total, success);
			main.post(() -> listener.itemsRetrieved(container));
		});
	}

	/**
	 * Asks the search API ({contentApiBaseUrl}/search?q={keywords}) off the main thread for the
	 * items of every section that match the keywords. Each result keeps the section it was found
	 * in ("parentSectionId") and is kept for {@link #getItemsFromCache}, as the feeds' items are.
	 */
	public void searchItems(String keywords, final IDataManager.ItemsListener listener) {
		String query;
		try {
			query = URLEncoder.encode(keywords, "UTF-8");
		} catch (IOException e) {
			query = keywords;
		}
		final String url = Settings.getEngineConfigApiBaseUrlContentApiBaseUrl() + "/search?q=" + query;
		final Handler main = new Handler(Looper.getMainLooper());
		network.execute(() -> {
			List<GBItem> items = new ArrayList<>();
			boolean success = false;
			try {
				HttpResult result = GBNetworkManager.instance().get(url);
				if (result.is2XX()) {
					JSONArray array = new JSONObject(Utils.getTextFromStream(result.getDownloadStream())).optJSONArray("items");
					for (int i = 0; array != null && i < array.length(); i++) {
						GBItem item = createItem(array.optJSONObject(i));
						if (item != null) {
							item.setParentSectionId(array.optJSONObject(i).optString("parentSectionId", null));
							items.add(item);
						}
					}
					success = true;
					saveItemsIntoCache(items);
				}
			} catch (Exception e) {
				GBLog.e(TAG, "Search impossible to read: " + url, e);
			}
			final IDataManager.ItemsContainer container = new IDataManager.ItemsContainer(items, 0, items.size(), success);
			main.post(() -> listener.itemsRetrieved(container));
		});
	}

	private static String feedUrl(String request, JsonNode params, int offset, int limit) {
		StringBuilder url = new StringBuilder(Settings.getEngineConfigApiBaseUrlContentApiBaseUrl());
		url.append("/content/").append(request).append("?offset=").append(offset).append("&limit=").append(limit);
		if (params != null) {
			Iterator<Map.Entry<String, JsonNode>> fields = params.fields();
			while (fields.hasNext()) {
				Map.Entry<String, JsonNode> field = fields.next();
				try {
					url.append('&').append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(field.getValue().asText(), "UTF-8"));
				} catch (IOException e) {
					GBLog.e(TAG, "Param impossible to encode", e);
				}
			}
		}
		return url.toString();
	}

	/**
	 * The item of the feed JSON, by its type; null for a type this app doesn't show.
	 */
	public static GBItem createItem(JSONObject json) {
		if (json == null) {
			return null;
		}
		switch (json.optString(GBItem.ITEM_TYPE)) {
			case "article":
				return new GBArticle(json);
			case "event":
				return new GBEvent(json);
			case "tweet":
				return new GBTwitter(json);
			case "video":
				return new GBVideo(json);
			case "photo":
				return new GBPhoto(json);
			case "sound":
				return new GBSound(json);
			case "maps":
				return new GBMaps(json);
			case "user":
				return new GBUser(json);
			default:
				return null;
		}
	}

	/**
	 * The items of the ids that the feeds gave, in the ids' order; ids not seen are left out.
	 */
	public synchronized List<GBItem> getItemsFromCache(List<String> ids) {
		List<GBItem> items = new ArrayList<>();
		if (ids != null) {
			for (String id : ids) {
				if (itemsCache.containsKey(id)) {
					items.add(itemsCache.get(id));
				}
			}
		}
		return items;
	}

	/**
	 * Saves the image of the url on the device once, off the main thread, and gives its path (null
	 * when it could not be had). The width and height are hints, -1 for the image's own.
	 */
	public void getItemPhoto(final String id, final String url, final IDataManager.ImageListener listener, int width, int height) {
		final Handler main = new Handler(Looper.getMainLooper());
		network.execute(() -> {
			final String found = url != null ? saveFile(url) : null;
			main.post(() -> listener.imageRetrieved(id, found));
		});
	}

	/**
	 * Saves the file (an image, a font) of the url on the device once; gives its path, null when it
	 * could not be had.
	 */
	private String saveFile(String url) {
		File file = savedFile(url);
		if (!file.exists()) {
			HttpResult result = GBNetworkManager.instance().get(url);
			if (result.is2XX() && result.getDownloadStream() != null) {
				file.getParentFile().mkdirs();
				File part = null;
				try {
					part = File.createTempFile("part", null, file.getParentFile());
					try (FileOutputStream out = new FileOutputStream(part)) {
						out.write(Utils.getBinaryFromStream(result.getDownloadStream()));
					}
					if (!part.renameTo(file) && !file.exists()) {
						throw new IOException("File impossible to move: " + file);
					}
				} catch (IOException e) {
					GBLog.e(TAG, "Image impossible to save", e);
				} finally {
					if (part != null) {
						part.delete();
					}
				}
			}
		}
		return file.exists() ? file.getAbsolutePath() : null;
	}

	/** Where the file of the url is saved on the device. */
	private static File savedFile(String url) {
		return new File(GBApplication.getAppContext().getCacheDir(), "images/" + Integer.toHexString(url.hashCode()));
	}

	/**
	 * The text of the KML file at the url, read off the main thread and waited for; null when it
	 * can't be had.
	 */
	public String getKml(final String url) {
		try {
			return network.submit(() -> {
				HttpResult result = GBNetworkManager.instance().get(url);
				return result.is2XX() ? Utils.getTextFromStream(result.getDownloadStream()) : null;
			}).get();
		} catch (Exception e) {
			GBLog.e(TAG, "KML impossible to get: " + url, e);
			return null;
		}
	}

	/**
	 * The settings image of the url as a bitmap, as getSettingsDrawable gives it; null when it can't
	 * be had.
	 */
	public Bitmap getSettingsBitmap(String url) {
		String path = getItemsAbsoluteUrl(url);
		return path != null ? BitmapFactory.decodeFile(path) : null;
	}

	/**
	 * The settings image of the url as saved on the device (where getItemPhoto saves images; on the
	 * first call it is saved first, see getItemsAbsoluteUrl); null when it can't be had.
	 */
	public Drawable getSettingsDrawable(String url) {
		String path = getItemsAbsoluteUrl(url);
		return path != null ? Drawable.createFromPath(path) : null;
	}

	/**
	 * Saves a media file that a plug-in page got (getmedia) as filename in the plug-in media folder
	 * of the app's files.
	 */
	public void savePluginDataMedia(InputStream in, String filename) {
		if (in == null) {
			return;
		}
		File file = new File(GBApplication.getAppContext().getFilesDir(), GBApplication.getSandboxDirPrefix() + "plugin_media/" + filename);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(Utils.getBinaryFromStream(in));
		} catch (IOException e) {
			GBLog.e(TAG, "Plugin media impossible to save", e);
		}
	}

	/**
	 * Absolute path of a media file saved by savePluginDataMedia.
	 */
	public String getPluginAbsoluteMediaPath(String filename) {
		return new File(GBApplication.getAppContext().getFilesDir(), GBApplication.getSandboxDirPrefix() + "plugin_media/" + filename).getAbsolutePath();
	}

	/**
	 * Keeps the answer to a plug-in page's request of the url (its cache, read by
	 * getPluginDataRequest).
	 */
	public void savePluginDataRequest(String url, String data) {
		File file = pluginRequestFile(url);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data.getBytes("UTF-8"));
		} catch (IOException e) {
			GBLog.e(TAG, "Plugin request impossible to save", e);
		}
	}

	/**
	 * The last answer kept for the url, or null.
	 */
	public String getPluginDataRequest(String url) {
		File file = pluginRequestFile(url);
		if (!file.exists()) {
			return null;
		}
		try (InputStream in = new FileInputStream(file)) {
			return Utils.getTextFromStream(in);
		} catch (IOException e) {
			GBLog.e(TAG, "Plugin request impossible to read", e);
			return null;
		}
	}

	private static File pluginRequestFile(String url) {
		return new File(GBApplication.getAppContext().getCacheDir(), "plugin_requests/" + Integer.toHexString(url.hashCode()));
	}

	public static final String FAVORITES_FILE = "favorites.json";

	/**
	 * The user's favorites by item id, in the order they were added, with the section each was
	 * added from; read from the app's files on first use.
	 */
	private LinkedHashMap<String, GBItem> favoriteItems;
	private final Map<String, String> favoriteSections = new HashMap<>();

	/**
	 * The favorites, item to the section id it was added from, in the order they were added. A
	 * copy: later changes to the favorites don't change it.
	 */
	public synchronized Map<GBItem, String> getFavorites() {
		Map<GBItem, String> favorites = new LinkedHashMap<>();
		for (GBItem item : loadFavorites().values()) {
			favorites.put(item, favoriteSections.get(item.getId()));
		}
		return favorites;
	}

	/**
	 * The favorites of the ids, in the ids' order (all of them, in their order, for null); ids that
	 * are not favorites are left out.
	 */
	public synchronized List<GBItem> getFavoritesFromCacheForDetails(List<String> ids) {
		Map<String, GBItem> favorites = loadFavorites();
		if (ids == null) {
			return new ArrayList<>(favorites.values());
		}
		List<GBItem> items = new ArrayList<>();
		for (String id : ids) {
			if (favorites.containsKey(id)) {
				items.add(favorites.get(id));
			}
		}
		return items;
	}

	public synchronized boolean isFavorite(GBItem item) {
		return item != null && loadFavorites().containsKey(item.getId());
	}

	/**
	 * Adds the item at the end of the favorites (an item already there keeps its place) and saves
	 * them.
	 */
	public synchronized void addFavorite(GBItem item, String sectionId) {
		if (item == null || item.getId() == null) {
			return;
		}
		loadFavorites().put(item.getId(), item);
		favoriteSections.put(item.getId(), sectionId);
		saveFavorites();
	}

	public synchronized void deleteFavorite(GBItem item) {
		if (item == null) {
			return;
		}
		loadFavorites().remove(item.getId());
		favoriteSections.remove(item.getId());
		saveFavorites();
	}

	/**
	 * Keeps the items by id for the detail screens, as the feeds' items are.
	 */
	public synchronized void saveItemsIntoCache(List<GBItem> items) {
		for (GBItem item : items) {
			itemsCache.put(item.getId(), item);
		}
	}

	private LinkedHashMap<String, GBItem> loadFavorites() {
		if (favoriteItems == null) {
			favoriteItems = new LinkedHashMap<>();
			File file = new File(GBApplication.getAppContext().getFilesDir(), GBApplication.getSandboxDirPrefix() + FAVORITES_FILE);
			if (file.exists()) {
				try (InputStream in = new FileInputStream(file)) {
					JSONArray array = new JSONArray(Utils.getTextFromStream(in));
					for (int i = 0; i < array.length(); i++) {
						JSONObject favorite = array.getJSONObject(i);
						GBItem item = createItem(favorite.optJSONObject("item"));
						if (item != null) {
							favoriteItems.put(item.getId(), item);
							favoriteSections.put(item.getId(), favorite.isNull("sectionId") ? null : favorite.optString("sectionId"));
						}
					}
				} catch (Exception e) {
					GBLog.e(TAG, "Favorites impossible to read", e);
				}
			}
		}
		return favoriteItems;
	}

	private void saveFavorites() {
		JSONArray array = new JSONArray();
		try {
			for (GBItem item : favoriteItems.values()) {
				JSONObject favorite = new JSONObject();
				favorite.put("sectionId", favoriteSections.get(item.getId()));
				favorite.put("item", item.createJsonObject());
				array.put(favorite);
			}
		} catch (Exception e) {
			GBLog.e(TAG, "Favorites impossible to write", e);
		}
		File file = new File(GBApplication.getAppContext().getFilesDir(), GBApplication.getSandboxDirPrefix() + FAVORITES_FILE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(array.toString().getBytes("UTF-8"));
		} catch (IOException e) {
			GBLog.e(TAG, "Favorites impossible to save", e);
		}
	}

	/**
	 * The text of the raw resource (R.raw), "" when it can't be read.
	 */
	public String getStringFromResources(int rawId) {
		try (InputStream in = GBApplication.getAppContext().getResources().openRawResource(rawId)) {
			return Utils.getTextFromStream(in);
		} catch (Exception e) {
			GBLog.e(TAG, "Raw resource impossible to read", e);
			return "";
		}
	}

	/**
	 * The path on the device of the file at the url (a font, an image), where getItemPhoto saves it;
	 * when it is not saved yet it is saved first, off the main thread and waited for (as getKml
	 * does). Null for no url, or when it can't be had.
	 */
	public String getItemsAbsoluteUrl(String url) {
		if (!Utils.isStringValid(url)) {
			return null;
		}
		// A file saved already is read at once, without waiting for the network threads.
		if (savedFile(url).exists()) {
			return savedFile(url).getAbsolutePath();
		}
		try {
			return network.submit(() -> saveFile(url)).get();
		} catch (Exception e) {
			GBLog.e(TAG, "File impossible to get: " + url, e);
			return null;
		}
	}

	/**
	 * The font at the url as saved on the device (saved first on the first call), Typeface.DEFAULT
	 * when it can't be had.
	 */
	public Typeface getTypeface(String fontUrl) {
		String path = getItemsAbsoluteUrl(fontUrl);
		if (path != null && new File(path).exists()) {
			try {
				return Typeface.createFromFile(path);
			} catch (RuntimeException e) {
				GBLog.w(TAG, "Font impossible to read: " + fontUrl);
			}
		}
		return Typeface.DEFAULT;
	}

	/**
	 * The settings icon of the name ("icons" settings) as a bitmap in the icon's colour, null when
	 * it can't be had.
	 */
	public Bitmap getSettingsIcon(GBIcon icon) {
		Bitmap bitmap = getSettingsBitmap(Settings.getGBSettingsIcon(icon.getName()).getImageUrl());
		if (bitmap == null) {
			return null;
		}
		Bitmap tinted = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(icon.getColor(), PorterDuff.Mode.SRC_IN));
		new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
		return tinted;
	}

	/**
	 * The part (left, top, right, bottom, fractions of the width and height) of the settings image
	 * of the url, blurred by radius pixels; null when it can't be had.
	 */
	public Drawable getSettingsDrawableWithBlur(Context context, String url, int radius, double left, double top, double right, double bottom) {
		Bitmap bitmap = getSettingsBitmap(url);
		if (bitmap == null) {
			return null;
		}
		int x = (int) (bitmap.getWidth() * left);
		int y = (int) (bitmap.getHeight() * top);
		int width = Math.max(1, (int) (bitmap.getWidth() * right) - x);
		int height = Math.max(1, (int) (bitmap.getHeight() * bottom) - y);
		Bitmap part = Bitmap.createBitmap(bitmap, x, y, Math.min(width, bitmap.getWidth() - x), Math.min(height, bitmap.getHeight() - y));
		return new BitmapDrawable(context.getResources(), blur(part, radius));
	}

	/**
	 * Shows the image of the url in the view: the placeholder at once, then the image once saved on
	 * the device (it is saved off the main thread), faded in, cut to a circle and blurred as asked.
	 * No url shows the placeholder only.
	 */
	public void loadItemImage(String url, final ImageView imageView, Bitmap placeholder, final boolean fadeIn, final boolean circle, final boolean blur) {
		imageView.setImageDrawable(placeholder == null ? null : prepareImage(imageView, placeholder, circle, blur));
		imageView.setTag(url);
		if (!Utils.isStringValid(url)) {
			return;
		}
		getItemPhoto(url, url, (id, path) -> {
			Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path) : null;
			if (bitmap == null || !url.equals(imageView.getTag())) {
				return;
			}
			imageView.setImageDrawable(prepareImage(imageView, bitmap, circle, blur));
			if (fadeIn) {
				imageView.setAlpha(0f);
				imageView.animate().alpha(1f).setDuration(300).start();
			}
		}, -1, -1);
	}

	private static Drawable prepareImage(ImageView imageView, Bitmap bitmap, boolean circle, boolean blur) {
		Bitmap shown = blur ? blur(bitmap, 20) : bitmap;
		if (circle) {
			RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(imageView.getResources(), shown);
			round.setCircular(true);
			return round;
		}
		return new BitmapDrawable(imageView.getResources(), shown);
	}

	/**
	 * A blurred copy of the bitmap: drawn radius times smaller, then back to its size with filtering.
	 */
	private static Bitmap blur(Bitmap bitmap, int radius) {
		int factor = Math.max(1, radius);
		Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor), Math.max(1, bitmap.getHeight() / factor), true);
		return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
	}
}
