package com.obvizo.v2.core.common.utils;

import android.app.Activity;
import android.content.Context;
import android.print.PrintManager;
import android.webkit.WebView;

import com.obvizo.v2.R;

/**
 * Prints web pages through the system print service.
 */
public abstract class PrintUtils {

	/**
	 * Opens the print dialog for the page the web view shows, as a job named after the app.
	 */
	public static void createPrintJob(Activity activity, WebView webView) {
		PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
		if (printManager == null) {
			return;
		}
		String jobName = activity.getString(R.string.app_name);
		printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), null);
	}
}
