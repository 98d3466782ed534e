package com.obvizo.v2.core.data.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's data: the settings JSON and the language JSONs. Each is read from the app's files
 * directory when a copy was saved there (the last one received), else from the copy that ships in
 * the assets.
 */
public class DataManager {

	private static final String TAG = DataManager.class.getSimpleName();
	public static final String SETTINGS_FILE = "settings.json";
	public static final String LANGUAGES_DIR = "languages";

	private static final DataManager INSTANCE = new DataManager();

	private final ObjectMapper mapper = new ObjectMapper();
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Map<String, JsonNode> languages = new HashMap<>();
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
}
