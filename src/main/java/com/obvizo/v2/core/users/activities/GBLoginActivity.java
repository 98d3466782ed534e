package com.obvizo.v2.core.users.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The login screen. Only its start is in this build.
 */
public class GBLoginActivity extends AppCompatActivity {

	/**
	 * boolean: the login is asked because the content the user opened is restricted.
	 */
	public static final String EXTRA_IS_RESTRICTED = "isRestricted";

	/**
	 * Starts the login screen; its result comes back to from with requestCode.
	 */
	public static void startActivity(Activity from, int requestCode, boolean isRestricted) {
		Intent intent = new Intent(from, GBLoginActivity.class);
		intent.putExtra(EXTRA_IS_RESTRICTED, isRestricted);
		from.startActivityForResult(intent, requestCode);
	}
}
