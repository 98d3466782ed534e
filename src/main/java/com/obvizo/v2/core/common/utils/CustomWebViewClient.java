package com.obvizo.v2.core.common.utils;

import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base client of the app's web views. Pages load in the web view; a link of another scheme
 * (geo:, a store, an app) opens in the app that handles it. When the page's renderer goes away,
 * the web view is taken down without the app: the JavaScript interfaces that the subclass names
 * are removed from it first.
 */
public abstract class CustomWebViewClient extends WebViewClient {

	private static final String TAG = CustomWebViewClient.class.getSimpleName();

	/**
	 * Names under which the web view exposes the app's JavaScript interfaces.
	 */
	protected abstract String[] getJavascriptInterfaceNames();

	/**
	 * http(s), file, about, data and javascript URLs load in the web view; any other scheme is
	 * handed to the app that handles it (nothing when none does), and the web view stays on its
	 * page.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url == null) {
			return false;
		}
		String lower = url.toLowerCase();
		if (lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:") || lower.startsWith("about:")
			|| lower.startsWith("data:") || lower.startsWith("javascript:")) {
			return false;
		}
		IntentUtils.doActionViewAndGetCanResolveIntent(view.getContext(), url);
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		GBLog.w(TAG, "Error " + errorCode + " (" + description + ") loading " + failingUrl);
	}

	@Override
	public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
		GBLog.e(TAG, "The web view's renderer is gone: the web view is removed");
		String[] names = getJavascriptInterfaceNames();
		if (names != null) {
			for (String name : names) {
				view.removeJavascriptInterface(name);
			}
		}
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		view.destroy();
		return true;
	}
}
