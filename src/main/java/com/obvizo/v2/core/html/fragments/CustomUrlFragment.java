/*
 * Shows one section's configured web page in a WebView under a collapsed navbar, and turns links
 * tapped in the page into native intents or in-app navigation. onCreateView builds the start URL,
 * sets up the WebView and attaches a chrome client for geolocation and file picking. It also
 * attaches a page client that tracks load state and routes URLs, then starts the load.
 * onReceivedError and onPageFinished share mHasReceivedError: an error loads about:blank, and that
 * page's finish shows the error placeholder. The file-chooser callback is kept in a field until
 * onActivityResult delivers the picked URIs, and onDestroy detaches the JavaScript bridge.
 */
package com.obvizo.v2.core.html.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.InsetsManager;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.utils.CustomWebViewClient;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.HTML5VideoInterface;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.views.ObservableWebView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.geoloc.GBGeolocModuleManager;
import com.obvizo.v2.modules.geoloc.interfaces.IGeolocModuleInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each instance is tied to one section through mSectionId, set by createBundle in newInstance;
 * every Settings lookup below is keyed by that id.
 */
public class CustomUrlFragment extends SimpleNavbarFragment {

    private final static String TAG = "CustomUrlFragment" ;

    //----------------------------------------------------------------------------------------------
    // MEMBERS
    //----------------------------------------------------------------------------------------------
    private ObservableWebView mWebview ;
    /**
     * A single image view that shows the loading placeholder first and is reused for the
     * connection-error placeholder.
     */
    private ImageView mLoadingOrErrorImage ;
    /**
     * Set by onReceivedError and read, then cleared, by onPageFinished when the about:blank page
     * loaded after the error has finished.
     */
    private boolean mHasReceivedError = false ;
    /**
     * Bridge object exposed to page scripts as "VideoHTML5"; it is created in onCreateView and
     * reset in onDestroy.
     */
    private HTML5VideoInterface html5VideoInterface;
    /**
     * Pending callback from onShowFileChooser; it is completed and cleared in the request-code-1
     * branch of onActivityResult.
     */
    private ValueCallback mFilePathCallback;

    //----------------------------------------------------------------------------------------------
    // METHODS / OVERRIDES
    //----------------------------------------------------------------------------------------------

    private String findParam(String url, String regexp, String defaultValue) {
        Pattern pattern = Pattern.compile(regexp);
        Matcher urlMatcher = pattern.matcher(url);
        if (urlMatcher.find())
            return urlMatcher.group(1);
        else
            return defaultValue;
    }

    @Override
    protected boolean isNavbarCollapsed() {
        // The navbar is always collapsed for this fragment.
        return true ;
    }

    private void handleHTM5Videos() {
        // Injects a script that hooks the "play" event of every video element present at that
        // moment. On play it cancels playback, rewinds to 0 and passes the video's current source
        // to VideoHTML5.viewVideo, so videos are played natively instead of inline.
        mWebview.loadUrl("javascript:(function(){var b=document.getElementsByTagName(\"video\");videosCount=b.length;for(var a=0;a<videosCount;a++){(function(c){b[c].addEventListener(\"play\",function(f){f.preventDefault();var d=b[c];d.pause();d.currentTime=0;VideoHTML5.viewVideo(b[c].currentSrc)},false)})(a)}})();");
    }

    /**
     * The only factory shown here; the section id and subsection index are stored in the
     * fragment's arguments.
     */
    public static CustomUrlFragment newInstance(String sectionId, int subsectionIndex) {
        CustomUrlFragment fragment = new CustomUrlFragment();
        fragment.createBundle(sectionId, subsectionIndex);
        return fragment;
    }

    private void startApp(String url) {
        String openAppScheme = findParam(url, ".*[?&]scheme=([^&]+)", "");
        String openAppUrl = findParam(url,".*[?&]url=([^&]+)","");
        //Try to open native application :
        String openAppPath = openAppUrl.replace("https://", "");
        openAppPath = openAppPath.replace("http://", "");
        Intent openAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(openAppScheme + openAppPath));
        //Start the app
        try {
            startActivity(openAppIntent);
        }
        // If we can't open native application, open custom browser
        catch (ActivityNotFoundException e) {
            // When no installed app handles the custom scheme, the original http(s) url is shown
            // in the internal browser instead.
            startCustomBrowser(openAppUrl);
        }
    }

    private void startCustomBrowser(String url) {
        if (getActivity() != null) {
            // Does nothing when the fragment is detached; the transition animation is chosen from
            // a link context built for this section and url.
            NavigationAnimationUtils.NavigationAnimationType navigationAnimationType = NavigationAnimationUtils.getAnimationType(GBLinkContextBundle.createSectionContext(getActivity(), url, mSectionId));
            IntentUtils.startInternalBrowser(getActivity(), url, mSectionId, navigationAnimationType);
        }
    }

    private void startExternalBrowser(String url){
        // Prefers the urlAndroid parameter, falls back to url, and is null when neither is
        // present, in which case nothing is opened.
        String url_decoded = findParam(url,".*[?&]urlAndroid=([^&]+)",findParam(url, ".*[?&]url=([^&]+)", null));
        if(url_decoded != null) {
            //Decode URL
            try {
                // If decoding fails, the raw parameter value is still used for the intent below.
                url_decoded = URLDecoder.decode(url_decoded, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                GBLog.e(TAG, "Impossible to decode URL", e);
            }
            //Call external browser
            Intent openExternalIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_decoded));
            // The intent is only started when some activity can resolve it; otherwise the tap is
            // silently ignored.
            if (openExternalIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(openExternalIntent);
            }
        }
    }

    private void startMail(String url) {
        MailTo mailTo = MailTo.parse(url);

        Uri uri = null;
        // When any of to, subject or body is present, the mailto URI is rebuilt with subject and
        // body re-encoded by encodeMailPart. A subject of "Hi there" becomes "subject=Hi%20there".
        // If all three are absent, the original url is used unchanged.
        if (Utils.isStringValid(mailTo.getTo()) || Utils.isStringValid(mailTo.getSubject()) || Utils.isStringValid(mailTo.getBody())) {
            uri = Uri.parse(String.format("mailto:%s?subject=%s&body=%s", mailTo.getTo() == null ? "" : mailTo.getTo(), encodeMailPart(mailTo.getSubject()), encodeMailPart(mailTo.getBody())));
        } else {
            uri = Uri.parse(url);
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        // SENDTO with a mailto URI limits the chooser to mail apps; the null title leaves the
        // system default.
        startActivity(Intent.createChooser(intent, null));

    }

    private static String encodeMailPart(String value) {
        // Missing parts become empty strings, so the format call above never inserts the text
        // "null".
        return value == null ? "" : Uri.encode(value);
    }

    private void startMap(String url) {
        url = url.replaceFirst("obvizo://", "https://maps.google.com/");
        Intent geoLocIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(geoLocIntent);
    }

    private void startSMS(String url) {
        // The phone number is the text after "sms:" up to the first "?" or "&", percent-decoded.
        // For "sms:123?body=Hi%20you", phone is "123" and body decodes to "Hi you".
        String phone = Uri.decode(findParam(url, "sms:([^&\\?]+)", ""));
        String body = findParam(url, ".*[?&]body=([^&]+)", "");
        // Decode URL
        try {
            // On a decoding failure the body is kept in its encoded form.
            body = URLDecoder.decode(body, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // This MIME type targets the platform messaging app; "address" and "sms_body" prefill the
        // recipient and the text.
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("address", phone);
        intent.putExtra("sms_body", body);

        DialogInterface.OnClickListener positive_listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int channel) {
                startActivity(intent);
            }
        };

        // Nothing is sent directly: a confirmation alert shows the phone number, and the SMS
        // intent starts only from its OK button.
        Utils.showAlert(getActivity(), Languages.getPluginAlertSMSTitle(), phone, null, positive_listener, "OK", null, null);
    }

    private void startSection(String url) {
        // Without an id parameter the tap does nothing; otherwise the host activity is cast to
        // RootActivity, so this path requires that host.
        String id = findParam(url,".*[?&]id=([^&]+)",null);
        if (id != null) {
            RootActivity rootActivity = (RootActivity) getActivity();
            rootActivity.switchMenuEntry(id);
        }
    }

    private void startTel(String url){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        // Dialing only starts when some app can handle ACTION_DIAL for this number.
        if (Utils.canResolveIntent(intent)) startActivity(intent);
    }

    // Method to handle result of webview image uploads.
    // The code included here in onActivityResult and onShowFileChooser
    // callback is to enable file uploading in web views.
    private Uri mCapturedImageURI = null;
    /**
     * Single-URI upload callback served by the request-code-2888 branch of onActivityResult.
     */
    private ValueCallback mUploadMessage;

    @SuppressLint("InlineApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A null result is passed to the waiting callback to report a cancel or failure.
        Uri[] results = null;

        if (requestCode == 2888) {
            if (mUploadMessage == null)
                return;
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null result intent means the picked content is taken from
                    // mCapturedImageURI rather than from the intent data.
                    Uri result = intent == null ? mCapturedImageURI : intent.getData();
                    results = new Uri[] {result};
                } catch (Exception e) {
                    Toast.makeText(GBApplication.getAppContext(), "activity :" + e, Toast.LENGTH_LONG).show();
                }
            }
            // The callback is always answered, even with null, and cleared, so a later upload
            // starts with no stale callback.
            mUploadMessage.onReceiveValue(results == null? null: results[0]);
            mUploadMessage = null;

        } else if (requestCode == 1) {
            // Result of the file chooser opened in onShowFileChooser
            if (mFilePathCallback == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    // Multiple selections arrive as ClipData; a single pick arrives as the
                    // intent's data string. When there is neither, results stays null.
                    if (intent.getClipData() != null) {
                        ClipData clipData = intent.getClipData();
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                    } else if (intent.getDataString() != null) {
                        String dataString = intent.getDataString();
                        results = new Uri[] {Uri.parse(dataString)};
                    }
                }
            }
            // The WebView expects exactly one answer per chooser request; null reports a cancel
            // and lets the page open the chooser again.
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the navbar and the content container; the section layout is
        // inflated into that container below.
        View theFragmentView = super.onCreateView(inflater, container, savedInstanceState) ;

        // A section URL starting with "/docs" is relative and gets the app base URL in front; any
        // other URL is used as given.
        String url = Settings.getGbsettingsSectionsUrl(mSectionId) ;
        if ((Utils.isStringValid(url)) && url.startsWith("/docs")) {
            url = GBLinksManager.getAppBaseURL()+url;
        }
        inflater.inflate(R.layout.custom_classic_fragment, getContentView(), true) ;

        mLoadingOrErrorImage = (ImageView) theFragmentView.findViewById(R.id.custom_loading_or_error_image) ;
        // The loading placeholder stays visible until onPageFinished reveals the WebView.
        mLoadingOrErrorImage.setBackground(DataManager.instance().getSettingsDrawable(Settings.getGbsettingsSectionsLoadingplaceholderImageurl(mSectionId)));

        mWebview = (ObservableWebView) theFragmentView.findViewById(R.id.custom_webview);
        RelativeLayout.LayoutParams webParams =  (RelativeLayout.LayoutParams) mWebview.getLayoutParams() ;
        // The top margin equals the navbar height so the page starts below the bar.
        webParams.topMargin = mNavbar.getNavBarHeight() ;
        mWebview.setLayoutParams(webParams) ;
        mWebview.setBackgroundColor(Color.TRANSPARENT);

        if (!Settings.getGbsettingsSectionsDisablewebviewzoom(mSectionId))
            mWebview.getSettings().setBuiltInZoomControls(true);

        // The interface name "VideoHTML5" must match the injected script,
        // getJavascriptInterfaceNames and the removal in onDestroy.
        html5VideoInterface = new HTML5VideoInterface(getActivity(), mSectionId);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(html5VideoInterface, "VideoHTML5");
        mWebview.getSettings().setGeolocationEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        if (Utils.hasLollipop_API21()) {
            // On API 21+ the compatibility mode lets secure pages load some insecure sub-resources
            // instead of blocking all of them.
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Settings.getGbsettingsSectionsScalespagetofit(mSectionId)) {
            mWebview.getSettings().setUseWideViewPort(true) ;
            mWebview.getSettings().setLoadWithOverviewMode(true) ;
        }
        mWebview.requestFocus(View.FOCUS_DOWN);

        // Clearing the cache with true also drops disk-cached files for this WebView.
        if (Settings.getGbsettingsSectionsDisablecacheredirects(mSectionId))
            mWebview.clearCache(true) ;

        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Page console output goes to the empty three-argument overload and is reported as
                // handled, so it is discarded.
                onConsoleMessage(cm.message(), cm.lineNumber(), cm.sourceId());
                return true;
            }

            // The last invoke argument, retain=false, means the decision is not remembered and the
            // prompt callback runs again for each request.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grant only when the geoloc module has the foreground permission
                if (GBGeolocModuleManager.getInstance().isModuleActivated()
                        && ((IGeolocModuleInterface) GBGeolocModuleManager.getInstance().getBridgeImplementation()).isForegroundPermissionGranted())
                    callback.invoke(origin, true, false);
                else
                    callback.invoke(origin, false, false);
            }

            @SuppressLint("InlineApi")
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser still pending is cancelled with null before the new callback replaces
                // it, so no page request is left unanswered.
                if (mFilePathCallback != null) { mFilePathCallback.onReceiveValue(null); }
                mFilePathCallback = filePathCallback;
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("*/*");
                if (Utils.hasLollipop_API21()) {
                    // Accept types from the page narrow the picker, and multiple selection is only
                    // allowed when such types were supplied.
                    if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                        contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.getAcceptTypes());
                        contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    }
                }
                // No extra initial intents are offered; the chooser wraps only the content picker.
                Intent intentArray[] = new Intent[0];
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Choose a file");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                // Started through the fragment so the result comes back to this fragment's
                // onActivityResult with request code 1.
                CustomUrlFragment.this.startActivityForResult(chooserIntent, 1);
                return true;
            }
        });


        mWebview.setWebViewClient(new CustomWebViewClient() {
            @Override
            protected String[] getJavascriptInterfaceNames() {
                // The same bridge name registered in onCreateView.
                return new String[] {"VideoHTML5"};
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                GBLog.d(TAG, "onPageFinished: " + url) ;

                // The about:blank page loaded after an error shows the error placeholder and
                // clears the flag. A normal finish reveals the page, hides the placeholder,
                // adjusts iframes and hooks videos. Any other finish while the flag is set, such
                // as the failing page's own, falls through and hides the WebView.
                if (mHasReceivedError && url.contentEquals("about:blank")) {
                    // Show the failed layout
                    mHasReceivedError = false ;
                    mLoadingOrErrorImage.setBackground(DataManager.instance().getSettingsDrawable(Settings.getGbsettingsSectionsConnectionerrorplaceholderImageurl(mSectionId)));
                    mLoadingOrErrorImage.setVisibility(View.VISIBLE) ;
                } else if (!mHasReceivedError) {
                    mWebview.setVisibility(View.VISIBLE) ;
                    mLoadingOrErrorImage.setVisibility(View.INVISIBLE) ;

                    Utils.handleDetailIframes(view, mSectionId) ;
                    handleHTM5Videos();
                    return;
                }

                // Reached in both error cases, so the WebView stays hidden until a clean load.
                mWebview.setVisibility(View.INVISIBLE) ;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                GBLog.d(TAG, "onReceivedError: " + failingUrl + "    description" + description) ;
                if(description!=null && getActivity()!=null)
                    Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();

                // The flag must be set before loading about:blank so onPageFinished recognises
                // that blank page as the error follow-up.
                mHasReceivedError = true ;
                mWebview.loadUrl("about:blank");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                GBLog.v(TAG, "should override url : " + url);
                // Decode URL
                String url_decoded = url;
                // Decoding is only for matching; if it fails, the raw url is matched as is.
                try {
                    url_decoded = URLDecoder.decode(url, "UTF-8");
                } catch (Exception e) {
                    GBLog.e(TAG, "Impossible to decode URL", e);
                }

                GBLog.d(TAG, "shouldOverride: " + url_decoded) ;

                // Start Mp3 files in native player
                if (url_decoded.endsWith(".mp3") ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url_decoded), "audio/*");
                    view.getContext().startActivity(intent);
                    return true;
                }
                // Start video files in native player
                else if (url_decoded.endsWith(".mp4") || url_decoded.endsWith(".3gp")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url_decoded), "video/*");
                    view.getContext().startActivity(intent);
                    return true;
                }
                // Start android market intent
                else if(url_decoded.contains("market://")) {
                    IntentUtils.doActionViewAndGetCanResolveIntent(view.getContext(), url_decoded);
                    return true;
                }
                // Start call intent
                else if(url_decoded.startsWith("tel:")) {
                    startTel(url_decoded);
                    return true;
                }
                // Start mail intent
                else if(url_decoded.startsWith("mailto:")) {
                    // Mail and SMS handlers receive the undecoded url because they parse and
                    // decode its parts themselves.
                    startMail(url);
                    return true;
                }
                // Start SMS intent
                else if(url_decoded.startsWith("sms:")) {
                    startSMS(url);
                    return true;
                }
                // Start whatsapp intent
                else if(url_decoded.startsWith("whatsapp:")) {
                    try{
                        Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url_decoded));
                        view.getContext().startActivity(whatsappIntent);
                    } catch(Exception e) {}
                    return true;
                }
                // Start open url in external browser intent
                else if(url_decoded.startsWith("obvizo://openExternal")) {
                    // Also given the undecoded url, since startExternalBrowser decodes the
                    // extracted parameter itself.
                    startExternalBrowser(url);
                    return true;
                }
                // Start file in our internal browser
                else if(Utils.isDocFile(url_decoded) && !Utils.isDocEmbedded(url_decoded)) {
                    // Document files that are not already embedded open in the internal browser
                    // rather than in this WebView.
                    IntentUtils.startInternalBrowser(getActivity(), url_decoded, mSectionId);
                    return true;
                } else if (url_decoded.endsWith(".mht")) {
                    IntentUtils.doActionView(getActivity(), url_decoded);
                    return true;
                }

                // Try to open ObviZo link from URL
                if (url_decoded.startsWith("http")) {
                    String initialUrl = Settings.getGbsettingsSectionsUrl(mSectionId);
                    if ((Utils.isStringValid(initialUrl)) && initialUrl.startsWith("/docs")) {
                        initialUrl = GBLinksManager.getAppBaseURL()+initialUrl;
                    }
                    if (Utils.getHostnameFromUrl(url_decoded).equals(Utils.getHostnameFromUrl(initialUrl))) {
                        return false ;
                    } else {
                        return GBLinksManager.instance().processInternalLink(url_decoded, GBLinkContextBundle.createWebviewContext(getActivity(), url_decoded, mSectionId));
                    }

                }
                // Start Android Market
                else if (url_decoded.contains("market://")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_decoded)));
                    return true;
                }
                else if (url_decoded.startsWith("obvizo://maps")) {
                    startMap(url_decoded);
                    return true;
                }
                else if(url_decoded.startsWith("obvizo://openapp")){
                    startApp(url_decoded);
                    return true;
                }
                else if(url_decoded.startsWith("obvizo://gotosection")){
                    startSection(url_decoded);
                    return true;
                }
                else if (url_decoded.startsWith("intent://")) {
                    IntentUtils.processIntentUri(getActivity(), url_decoded);
                    return true;
                }
                else {
                    try {
                        // Try to see if we can open it in the app
                        boolean valid = GBLinksManager.instance().processInternalLink(url_decoded, GBLinkContextBundle.createWebviewContext(getActivity(), url_decoded, mSectionId));
                        if (valid) {
                            return true ;
                        }
                    } catch (Exception exp) {
                        GBLog.w(TAG, exp.getMessage()) ;
                    }
                }

                // Default
                return super.shouldOverrideUrlLoading(view, url_decoded);
            }
        });

        if (Utils.isStringValid(url)) {
            // Unembedded document files are wrapped in the Google Docs viewer. Other URLs have the
            // "[UDID]" token replaced by the device id, or by an empty string when none exists, so
            // "...?id=[UDID]" becomes "...?id=".
            if(Utils.isDocFile(url) && !Utils.isDocEmbedded(url))
                mWebview.loadUrl("https://docs.google.com/gview?embedded=true&url="+url);
            else {
                String udid = StatsManager.getInstance().getDeviceUdid() ;
                if (udid == null)
                    udid = "" ;
                mWebview.loadUrl(url.replace("[UDID]", udid));
            }
        }
        return theFragmentView ;
    }

    @Override
    public void onDestroy() {
        // The bridge is removed before the teardown so page scripts can no longer call it, and its
        // state is reset before the superclass finishes destroying the fragment.
        mWebview.removeJavascriptInterface("VideoHTML5");
        mWebview.loadUrl("javascript:(function(){var b=document.getElementsByTagName(\"video\");videosCount=b.length;for(var a=0;a<videosCount;a++){(function(c){b[c].removeEventListener(\"play\",function(f){},false)})(a)}})();");
        html5VideoInterface.reset();
        super.onDestroy();
    }

    @Override
    protected void onScreenStateChanged(InsetsManager.OnScreenState screenState) {
        // Computes all insets
        int bottomInset = InsetsManager.INSTANCE.getInsetValue(mSectionId, true, true, false, true);
        // Update margin
        ViewGroup.MarginLayoutParams webViewLayoutParams = (ViewGroup.MarginLayoutParams) mWebview.getLayoutParams();
        // The bottom margin follows the current screen insets so the page's lower edge is not
        // hidden behind them.
        webViewLayoutParams.bottomMargin = bottomInset;
        mWebview.setLayoutParams(webViewLayoutParams);
    }

}
