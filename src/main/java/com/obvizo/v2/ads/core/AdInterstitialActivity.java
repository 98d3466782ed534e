/*
 * Full-screen activity that shows a splash or interstitial ad, and on closing may show a rating
 * popup instead of closing at once. onCreate either shows the ad item named in the intent extra or
 * lets AdsSplashManager choose one, and the manager reports back through onSplashExists,
 * onSplashFailed and onClosedAd. A runnable posted on a Handler calls finish after a timeout; it
 * is restarted on resume and cancelled or renewed by the ad callbacks. finish is overridden to go
 * through the rating-popup check, so the dialog buttons call super.finish to really close. onStart
 * and onStop keep an app-wide counter of visible activities and start or stop stats tracking.
 */
package com.obvizo.v2.ads.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.R;
import com.obvizo.v2.core.common.fragments.DefaultDialogFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.modules.ads.data.AdItem;
import com.obvizo.v2.modules.ads.interfaces.AbstractAdHandler;

public class AdInterstitialActivity extends FragmentActivity implements AdsSplashManagerListener {
	
	/** Log tag */
    private static final String TAG = AdInterstitialActivity.class.getSimpleName();
    
    /**
     * Delay in milliseconds (6 s) after each onResume before the runnable closes the activity,
     * unless an ad callback cancels it first.
     */
    private static final long ACTIVITY_SPAN_TIME_TO_FINISH = 6000;

    /** View component */
    private RelativeLayout splashAd;

    /** Close button to quit interstitial if available */
    private ImageView closeButton;
    
    private Handler mHandler;
    
    private Runnable mActivityRunnable;
    
	
	/**
	 * Show Dialog if parameter Rating Popup Enable
	 */
	private void displayLikeDialog() {
		
		// Avoids adding a dialog fragment to an activity that is already finishing.
		if (isFinishing())
			return;
				
		String title = Settings.getGbsettingsRatingpopupPopupliketitle();
		String text = Languages.getPopupLikeText();
		String yes = Languages.getYes();
		String no = Languages.getNo();

		DefaultDialogFragment fragment = DefaultDialogFragment.newInstance(title, text, yes, no);
		fragment.setOnPositiveButtonClickListener(new DialogInterface.OnClickListener() { //Yes
			@Override
			public void onClick(DialogInterface dialog, int which) {
				displayRateDialog();
			}
		});
		fragment.setOnNegativeButtonClickListener(new DialogInterface.OnClickListener() { //No
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String mailAddress = Settings.getGbsettingsRatingpopupEmail();
				// A feedback mail is only started when an address is configured; either way,
				// answering "No" disables the popup for good.
				if(mailAddress != null && mailAddress.length() > 0) {
					String mailObject = "App Feedback";
					String messageBody = "";
					IntentUtils.sendMail(AdInterstitialActivity.this, mailObject, messageBody, mailAddress);
				}
				stopShowingPopup();
				// super.finish is needed here because this.finish would run showPopupOrFinish
				// again and reopen the dialog.
				AdInterstitialActivity.super.finish();
			}
		});
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		ft.add(fragment, "");
		ft.commitAllowingStateLoss();
	}

	/**
	 * Dialog to open store (if user clicks on Yes at displayLikeDialog)
	 */
	private void displayRateDialog() {

		String title = Settings.getGbsettingsRatingpopupPopupratetitle();
		String text = Languages.getPopupRateText();
		String yes = Languages.getYes();
		String no = Languages.getNo();
		String later = Languages.getPopupAskLaterText();

		DefaultDialogFragment fragment = DefaultDialogFragment.newInstance(title, text, yes, no, later);
		fragment.setOnPositiveButtonClickListener(new DialogInterface.OnClickListener() { //Yes
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String url = Utils.getAppUrlInStore();
				IntentUtils.doActionView(AdInterstitialActivity.this, url);
				stopShowingPopup();
				AdInterstitialActivity.super.finish();
			}
		});
		fragment.setOnNegativeButtonClickListener(new DialogInterface.OnClickListener() { //No
			@Override
			public void onClick(DialogInterface dialog, int which) {
				stopShowingPopup();
				AdInterstitialActivity.super.finish();
			}
		});
		// "Later" closes without calling stopShowingPopup, so the popup can appear again on a
		// later close.
		fragment.setOnNeutralButtonClickListener(new DialogInterface.OnClickListener() { //Later
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AdInterstitialActivity.super.finish();
			}
		});
		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		ft.add(fragment, "");
		ft.commitAllowingStateLoss();
	}
	
	/**
	 * The intent is started from the application context, not an Activity, which is why
	 * FLAG_ACTIVITY_NEW_TASK is set. Only the identifier is passed; onCreate looks the item up
	 * again through AdsStrategy.
	 */
	public static void showAdInterstitialActivity(AdItem item){
		Intent startIntent = new Intent(GBApplication.getAppContext(), AdInterstitialActivity.class);
		startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startIntent.putExtra("EXTRA_ADITEM_IDENTIFIER", item.getIdentifier());
		GBApplication.getAppContext().startActivity(startIntent);
	}

    private void showPopupOrFinish()
	{
		SharedPreferences sharedPreferences = 	getSharedPreferences(GBApplication.getSandboxDirPrefix()+CommonConstants.APP_START_SHARED_PREFERENCES, Context.MODE_PRIVATE);
		int counter = sharedPreferences.getInt("GB_START_COUNT", 0);
		int startsRateDisplay = Settings.getGbsettingsRatingpopupLaunchingrate();
		boolean ratingPopupEnable = Settings.getGbsettingsRatingpopupEnabled();
		boolean stopPopupDisplay = sharedPreferences.getBoolean("GB_DISABLE_POPUP" , false);
		
		// After an app update, an earlier "stop showing" choice is ignored, so the popup becomes
		// eligible again.
		if(Utils.wasAppUpdated(this) && stopPopupDisplay)
			stopPopupDisplay = false;
		
		
		// Example: with a launching rate of 5 and a start count of 3, the activity closes without
		// a popup. At a count of 5 or more, with the popup enabled and not disabled, the like
		// dialog is shown instead.
		if(!ratingPopupEnable || counter < startsRateDisplay || stopPopupDisplay){
			super.finish();
			return ;
		} 

		displayLikeDialog();
	}
    
    private void stopShowingPopup() {
    	SharedPreferences sharedPreferences = getSharedPreferences(GBApplication.getSandboxDirPrefix()+CommonConstants.APP_START_SHARED_PREFERENCES, Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean("GB_DISABLE_POPUP" , true).apply();
	}
	
	/**
	 * Every close path (timeout, close button, ad failure, ad closed) ends here, so none of them
	 * can skip the rating-popup check.
	 */
	@Override
	public void finish() {
		showPopupOrFinish();
	}

    @Override
    public void onStart() {
    	// Balanced by the decrement in onStop; tracking stops only when that counter returns to
    	// zero.
    	GBApplication.incrementCounter();
		if (!StatsManager.getInstance().getIfStatManagerIsTracking()) {
			StatsManager.getInstance().startTracking();
		}
		StatsManager.getInstance().startTrackingExternStats(this);
        super.onStart();
    }

    @Override
    public void onStop() {
    	GBApplication.decrementCounter();
		if(GBApplication.getCounterStateForBackground() == 0){
			StatsManager.getInstance().stopTracking();
		}
		StatsManager.getInstance().stopTrackingExternStats(this);
        
        super.onStop();
    }
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_interstital_activity);

        // Sandbox apps supply their splash bitmap at run time instead of using the layout's image.
        if (GBApplication.isSandboxApp()) {
        	ImageView imageView = (ImageView) findViewById(R.id.splashcreen_image);
        	imageView.setImageBitmap(GBApplication.getAppSplashscreen());
        }
        
        mHandler = new Handler();
        mActivityRunnable = new Runnable() {
			
			@Override
			public void run() {
				GBLog.v(TAG, "Runnable will finish activity or remove splash");
				finish();
			}
		};

        closeButton = (ImageView)findViewById(R.id.close_splash_button);
        closeButton.setImageBitmap(UiUtils.generateSettingsIconBitmap("close_big"));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish(); //Show Rating Popup or finish
            }
        });

        splashAd = (RelativeLayout) findViewById(R.id.splash_ad);

        
        String identifier = getIntent().getStringExtra("EXTRA_ADITEM_IDENTIFIER");

        AdsSplashManager splashManager = new AdsSplashManager(this, this);
        // With an identifier, the splash image is cleared and that item's interstitial is shown.
        // An identifier with no matching item closes the activity, still through the popup check.
        if(Utils.isStringValid(identifier))
        {
            ImageView imageView = (ImageView) findViewById(R.id.splashcreen_image);
            imageView.setImageDrawable(null);

        	AdItem item = AdsStrategy.getInstance().getAditemByIdentifier(identifier);
        	if(null != item)
        	{
        		splashManager.showInterstitialAds(item);	        	
        	}
        	else
        	{
        		finish();
        	}
        }
        else
        {
        	// Without an identifier, the splash manager chooses and loads the splash ad itself.
        	splashManager.initManager();
        }
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	if(null != mHandler && null != mActivityRunnable){
	    	// Removing the callback before posting keeps a single pending close, so repeated
	    	// resumes restart the 6 s timer instead of stacking several finishes.
	    	mHandler.removeCallbacks(mActivityRunnable);
	    	mHandler.postDelayed(mActivityRunnable, ACTIVITY_SPAN_TIME_TO_FINISH);
    	}
    	else {
			// If setup did not create the handler or runnable, the activity closes immediately
			// rather than staying open with no timeout.
			finish();
		}
    }

    @Override
    public void onSplashExists(final View view, final boolean needCustomCLoseButton, boolean renewSplashTimer, AbstractAdHandler abstractAlHandler) {
    	if(null != mHandler && null != mActivityRunnable)
    	{
	    	// Once an ad exists, the pending timeout is cancelled; it is only posted again below
	    	// when renewSplashTimer is set.
	    	mHandler.removeCallbacks(mActivityRunnable);
    	}
    	if(view != null) {
	    	// The view changes are posted to the UI thread, so this callback may be invoked from
	    	// any thread.
	    	runOnUiThread(new Runnable() {
				@Override public void run() {
					splashAd.addView(view);
					// The close button is shown and raised above the added ad view only when the
					// ad has no close control of its own.
					if(needCustomCLoseButton) {
						closeButton.setVisibility(View.VISIBLE);
						closeButton.bringToFront();
					}
				}
			});
    	}

    	if(renewSplashTimer && null != mHandler && null != mActivityRunnable){
        	// The renewed timeout is 5 s, shorter than the 6 s used on resume.
        	mHandler.postDelayed(mActivityRunnable, 5000L);
    	}
    }

    @Override
    public void onSplashFailed() {
    	if(null != mHandler && null != mActivityRunnable)
    	{
        	GBLog.d(TAG, "Removing Callback in splash failed");
	    	mHandler.removeCallbacks(mActivityRunnable);
    	}
        finish();
    }
    
    @Override
    public void onClosedAd() {
    	if(null != mHandler && null != mActivityRunnable)
    	{
        	GBLog.d(TAG, "Removing Callback in splash closed");
	    	mHandler.removeCallbacks(mActivityRunnable);
    	}
        finish();
    }
}
