/*
 * Adapts WebView page events to the app: JavaScript console output goes to the app log,
 * geolocation prompts follow the geoloc module's activation and foreground permission, alerts open
 * a native dialog, and file inputs open the multi-item gallery picker. Each handler answers the
 * WebView through the callback or result object it is given, so the page resumes only once that
 * answer is delivered.
 */
package com.obvizo.v2.core.common.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Custom web chrome client
 */
public final class CustomWebChromeClient extends WebChromeClient {

    private static final String TAG = CustomWebChromeClient.class.getSimpleName();

    @Override
    public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
        // Prefixes the message with its JavaScript source position and source id so log entries
        // can be traced back to the page script.
        final String messageToLog = String.format(
                "[Line: %s] [Id: %s] %s",
                consoleMessage.lineNumber(),
                consoleMessage.sourceId(),
                consoleMessage.message()
        );
        // Maps each console level to the matching log level; LOG and any unlisted level fall
        // through to verbose.
        switch (consoleMessage.messageLevel()) {
            case DEBUG:
                GBLog.d(TAG, messageToLog);
                break;
            case ERROR:
                GBLog.e(TAG, messageToLog);
                break;
            case WARNING:
                GBLog.w(TAG, messageToLog);
                break;
            case LOG:
            default:
                GBLog.v(TAG, messageToLog);
                break;
        }

        // Returning true marks the message as handled.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // If geoloc module isn't active, the user isn't allowed to share his position through a Web View
        // If geoloc module is active check if user has granted permission to display position on webview.
        if (GBGeolocModuleManager.getInstance().isModuleActivated() &&
                ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isForegroundPermissionGranted()) {
            // Grants access for this origin only; the final false means the WebView does not
            // retain the decision, so the next request prompts again.
            callback.invoke(origin, true, false);
        } else {
            // Denies without retaining, so the check runs again on the next request.
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The dialog cannot be cancelled, so OK is the only way out and it always confirms the
        // result, which unblocks the page script.
        if (Utils.isStringValid(message)) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton(Languages.getOk(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            // An invalid message shows nothing but still confirms, otherwise the script would stay
            // waiting on the alert.
            result.confirm();
        }

        // True tells the WebView this client handled the alert and it must not show its own.
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        ActivityResultManager.INSTANCE.launchGetMultipleContentFromGallery(
                (Function1<List<Uri>, Unit>) uris -> {
                    // Converts the picked list to the array the WebView expects; an empty pick
                    // yields an empty array rather than null.
                    final Uri[] resultUris = new Uri[uris.size()];
                    uris.toArray(resultUris);
                    filePathCallback.onReceiveValue(resultUris);

                    return Unit.INSTANCE;
                }
        );

        // True promises the WebView that the callback will be invoked, which happens when the
        // gallery picker returns.
        return true;
    }

}
