package com.obvizo.v2.core.users.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvizo.v2.R;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.users.data.GBApiUserManager;

/**
 * The login screen: email, password and a login button. A login accepted by the user API
 * (GBApiUserManager.login) ends the screen with RESULT_OK, and opens again the screen that asked
 * when that one was closed to ask (the login gates of Utils); a refused one shows an error.
 */
public class GBLoginActivity extends AppCompatActivity {

	/**
	 * boolean: the login is asked because the content the user opened is restricted.
	 */
	public static final String EXTRA_IS_RESTRICTED = "isRestricted";

	/**
	 * Intent: the screen to open again after the login (the one that asked, closed meanwhile).
	 */
	public static final String EXTRA_CALLER_INTENT = "callerIntent";

	/**
	 * Starts the login screen; its result comes back to from with requestCode. When from is
	 * finishing, its intent is kept to open it again once the user is logged in.
	 */
	public static void startActivity(Activity from, int requestCode, boolean isRestricted) {
		Intent intent = new Intent(from, GBLoginActivity.class);
		intent.putExtra(EXTRA_IS_RESTRICTED, isRestricted);
		if (from.isFinishing()) {
			intent.putExtra(EXTRA_CALLER_INTENT, new Intent(from.getIntent()).setComponent(from.getComponentName()));
		}
		from.startActivityForResult(intent, requestCode);
	}

	private EditText mEmail;
	private EditText mPassword;
	private Button mLoginButton;
	private TextView mError;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.users_login_activity);
		mEmail = findViewById(R.id.login_email);
		mPassword = findViewById(R.id.login_password);
		mLoginButton = findViewById(R.id.login_button);
		mError = findViewById(R.id.login_error);
		mEmail.setHint(Languages.getEmail());
		mPassword.setHint(Languages.getPassword());
		mLoginButton.setText(Languages.getLogin());
		mLoginButton.setOnClickListener(v -> login());
	}

	private void login() {
		final String email = mEmail.getText().toString().trim();
		final String password = mPassword.getText().toString();
		mLoginButton.setEnabled(false);
		mError.setVisibility(View.GONE);
		new Thread(() -> {
			final boolean loggedIn = GBApiUserManager.instance().login(email, password);
			runOnUiThread(() -> {
				if (loggedIn) {
					onLoggedIn();
				} else {
					mLoginButton.setEnabled(true);
					mError.setText(Languages.getUnauthorized());
					mError.setVisibility(View.VISIBLE);
				}
			});
		}).start();
	}

	private void onLoggedIn() {
		Intent caller = getIntent().getParcelableExtra(EXTRA_CALLER_INTENT);
		if (caller != null) {
			startActivity(caller);
		}
		setResult(RESULT_OK);
		finish();
	}
}
