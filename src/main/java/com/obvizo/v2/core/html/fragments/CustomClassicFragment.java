package com.obvizo.v2.core.html.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.utils.CustomWebViewClient;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.common.views.PluginWebView;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.core.html.utils.PluginParams;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The screen of a plug-in section (module type GBModuleTypePlugin), and of the plug-in pages that
 * its pages push or show as modals: a {@link PluginWebView} under the section's navigation bar.
 * <p>
 * The page is &lt;app base URL&gt;/&lt;section's rewritedUrl&gt;/&lt;page&gt;.html ("index" for
 * the section itself), fetched through GBNetworkManager: GET, or POST of the params given with it
 * (a JSON object, also handed to the page as _GB.params). Its html is loaded with the page's own
 * folder as base, so that its relative files load from where it came, and PluginWebView adds the
 * GBJSTK.js tag and the gbUserInfo and _GB scripts. The commands of the page are allowed by the
 * PluginParams.
 */
public class CustomClassicFragment extends SimpleNavbarFragment {

	private static final String TAG = CustomClassicFragment.class.getSimpleName();

	private static final String ARG_MODULE_TYPE = "moduleType";
	private static final String ARG_PLUGIN_PARAMS = "pluginParams";
	private static final String ARG_PAGE = "page";
	private static final String ARG_PARAMS = "params";
	private static final String DEFAULT_PAGE = "index";

	private PluginWebView mWebView;

	/**
	 * The plug-in section itself: its first page, every command allowed (the settings name no
	 * plug-in permissions; PluginWebView's default PluginSettings allow all too).
	 */
	public static CustomClassicFragment newInstance(String sectionId, int subsectionIndex) {
		return newInstance(sectionId, subsectionIndex, SettingsConstants.ModuleType.PLUGIN, new PluginParams(), null, null);
	}

	/**
	 * @param page   the page's name (without .html), null for the section's first page
	 * @param params JSON object of the params the page is opened with, or null / ""
	 */
	public static CustomClassicFragment newInstance(String sectionId, int subsectionIndex, SettingsConstants.ModuleType moduleType,
													PluginParams pluginParams, String page, String params) {
		CustomClassicFragment fragment = new CustomClassicFragment();
		fragment.createBundle(sectionId, subsectionIndex);
		Bundle bundle = fragment.getArguments();
		bundle.putSerializable(ARG_MODULE_TYPE, moduleType);
		bundle.putSerializable(ARG_PLUGIN_PARAMS, pluginParams);
		bundle.putString(ARG_PAGE, page);
		bundle.putString(ARG_PARAMS, params);
		return fragment;
	}

	/**
	 * Address of the page of the plug-in section.
	 */
	public static String getPageUrl(String sectionId, String page) {
		return GBLinksManager.getAppBaseURL() + "/" + Settings.getGbsettingsSectionsRewriteUrl(sectionId) + "/"
				+ (Utils.isStringValid(page) ? page : DEFAULT_PAGE) + ".html";
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		inflater.inflate(R.layout.plugin_classic_fragment, getContentView(), true);

		PluginParams pluginParams = (PluginParams) getArguments().getSerializable(ARG_PLUGIN_PARAMS);
		if (pluginParams == null) {
			pluginParams = new PluginParams();
		}
		String page = getArguments().getString(ARG_PAGE);
		final Map<String, Object> params = jsonToMap(getArguments().getString(ARG_PARAMS));

		mWebView = view.findViewById(R.id.plugin_webview);
		mWebView.init(new PluginWebView.PluginSettings(mSectionId, mSubsectionIndex, pluginParams));
		mWebView.setPageParams(params);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.setWebViewClient(new CustomWebViewClient() {
			@Override
			protected String[] getJavascriptInterfaceNames() {
				return new String[]{PluginWebView.Companion.getGBPOST_JAVASCRIPT_INTERFACE_NAME()};
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (mWebView != null && Utils.isStringValid(url)) {
					return mWebView.interpretUrl(url);
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (mWebView != null) {
					mWebView.onPageFinish(CustomClassicFragment.this);
				}
			}
		});

		loadPage(getPageUrl(mSectionId, page), params);
		return view;
	}

	/**
	 * Fetches the page off the main thread, then loads its html in the web view.
	 */
	private void loadPage(final String url, final Map<String, Object> params) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			HttpResult result = params.isEmpty() ? GBNetworkManager.instance().get(url) : GBNetworkManager.instance().post(url, params);
			final String html = result.is2XX() && result.getDownloadStream() != null ? Utils.getTextFromStream(result.getDownloadStream()) : null;
			main.post(() -> {
				if (mWebView == null || !isAdded()) {
					return;
				}
				if (html == null) {
					GBLog.w(TAG, "Plug-in page impossible to load: " + url + " (" + result.getStatusCode() + ")");
					Toast.makeText(getActivity(), Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
					return;
				}
				mWebView.loadDataWithBaseURL(url.substring(0, url.lastIndexOf('/') + 1), html, "text/html", "UTF-8", null);
			});
		}, TAG).start();
	}

	private static Map<String, Object> jsonToMap(String json) {
		Map<String, Object> map = new HashMap<>();
		if (!Utils.isStringValid(json)) {
			return map;
		}
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.get(key));
			}
		} catch (Exception e) {
			GBLog.w(TAG, "Page params are not a JSON object: " + json);
		}
		return map;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mWebView != null) {
			mWebView.onResume();
		}
	}

	@Override
	public void onPause() {
		if (mWebView != null) {
			mWebView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		if (mWebView != null) {
			mWebView.destroy();
		}
		mWebView = null;
		super.onDestroyView();
	}
}
