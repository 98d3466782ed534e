package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the stand-in for the Google Mobile Ads SDK (not served by any registry), not of the
 * SDK's API: what its classes share. Callbacks go to the main thread, as the SDK's do; an ad is a
 * plain grey view showing "Ad"; a full-screen ad covers the activity until its "Close" is tapped.
 */
public final class StandIn {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private StandIn() {
	}

	/**
	 * Runs the callback on the main thread, after the current call returns.
	 */
	public static void post(Runnable callback) {
		MAIN.post(callback);
	}

	/**
	 * True for an ad unit id the stand-in serves an ad to: any non-empty one.
	 */
	public static boolean isValidAdUnit(String adUnitId) {
		return adUnitId != null && !adUnitId.isEmpty();
	}

	/**
	 * The placeholder ad: "Ad" centred on grey, of the given size in px.
	 */
	public static TextView newPlaceholder(Context context, int widthPx, int heightPx) {
		TextView view = new TextView(context);
		view.setText("Ad");
		view.setTextColor(Color.DKGRAY);
		view.setBackgroundColor(Color.LTGRAY);
		view.setGravity(Gravity.CENTER);
		view.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx, Gravity.CENTER));
		return view;
	}

	/**
	 * Shows a full-screen placeholder ad over the activity, then tells the callback: showed, and
	 * dismissed once "Close" is tapped; failed to show when there is no live activity.
	 */
	public static void showFullScreen(final Activity activity, final FullScreenContentCallback callback) {
		post(new Runnable() {
			@Override
			public void run() {
				if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
					if (callback != null) {
						callback.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show the ad", "com.google.android.gms.ads"));
					}
					return;
				}
				final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
				final FrameLayout overlay = new FrameLayout(activity);
				overlay.setClickable(true);
				overlay.addView(newPlaceholder(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				TextView close = new TextView(activity);
				close.setText("Close");
				close.setTextColor(Color.DKGRAY);
				int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
				close.setPadding(padding, padding, padding, padding);
				close.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						decor.removeView(overlay);
						if (callback != null) {
							callback.onAdDismissedFullScreenContent();
						}
					}
				});
				overlay.addView(close);
				decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				if (callback != null) {
					callback.onAdShowedFullScreenContent();
				}
			}
		});
	}
}
