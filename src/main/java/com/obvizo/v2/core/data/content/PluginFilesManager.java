package com.obvizo.v2.core.data.content;

import android.app.Activity;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.data.links.GBLinksManager;

import java.io.File;

/**
 * The local files of plug-in sections. Each plug-in section has its own folder,
 * &lt;files dir&gt;/&lt;sandbox prefix&gt;plugins/&lt;sectionId&gt;; PluginWebView takes a link
 * to its file:// address for a link of the plug-in (its pages load from the app's site). The
 * JavaScript toolkit of the plug-in bridge, GBJSTK.js, ships in the app's assets.
 */
public class PluginFilesManager {

	private static final String PLUGINS_DIR = "plugins";
	private static final String GBJSTK_FILE_PATH = "file:///android_asset/GBJSTK.js";

	private static final PluginFilesManager INSTANCE = new PluginFilesManager();

	private PluginFilesManager() {
	}

	public static PluginFilesManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The plug-in's folder (created when missing).
	 */
	public File getPluginsDir(String sectionId) {
		File dir = new File(GBApplication.getAppContext().getFilesDir(), GBApplication.getSandboxDirPrefix() + PLUGINS_DIR + "/" + sectionId);
		dir.mkdirs();
		return dir;
	}

	/**
	 * file:// address of the plug-in's folder, without a trailing slash.
	 */
	public String getPluginsBaseUrl(String sectionId) {
		return "file://" + getPluginsDir(sectionId).getAbsolutePath();
	}

	/**
	 * Address of the toolkit script, for the src of its script tag.
	 */
	public String getGBJSTKFilePath() {
		return GBJSTK_FILE_PATH;
	}

	/**
	 * Opens one of the plug-in's PDF files (its address in the section's "files"; a path is on the
	 * app's site) in the app that views it.
	 */
	public void openPDFFile(Activity activity, String fileUrl) {
		String url = fileUrl.startsWith("http") ? fileUrl : GBLinksManager.getAppBaseURL() + (fileUrl.startsWith("/") ? "" : "/") + fileUrl;
		IntentUtils.doActionView(activity, url);
	}
}
