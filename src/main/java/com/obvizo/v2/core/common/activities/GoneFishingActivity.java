/*
 * Shows one fixed screen, the gone_fishing_activity layout, and does nothing else;
 * startGoneFishingActivity opens it from the caller's Context through an explicit Intent.
 */
package com.obvizo.v2.core.common.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obvizo.v2.R;

/**
 * The only screen of an app that was switched off.
 */
public class GoneFishingActivity extends AppCompatActivity {

	/**
	 * The Intent carries no extras and no flags.
	 */
	public static void startGoneFishingActivity(Context context) {
		context.startActivity(new Intent(context, GoneFishingActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gone_fishing_activity);
	}
}
