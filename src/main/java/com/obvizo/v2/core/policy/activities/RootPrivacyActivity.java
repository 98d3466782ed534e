package com.obvizo.v2.core.policy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen of the app's terms of service or privacy policy. Only its start is in this build.
 * Callers start it through the nested Companion, as for a Kotlin companion object.
 */
public class RootPrivacyActivity extends AppCompatActivity {

	/**
	 * PolicyFragmentType name: which document to show.
	 */
	public static final String EXTRA_POLICY_TYPE = "policyType";
	public static final String EXTRA_IS_MODAL = "isModal";
	public static final String EXTRA_FROM_LOGIN = "fromLogin";

	public enum PolicyFragmentType {
		TOS, PRIVACY
	}

	public static final class Companion {

		private Companion() {
		}

		/**
		 * From a context that is not an activity, the screen starts in a new task.
		 */
		public static void startActivity(Context context, PolicyFragmentType type, boolean isModal, boolean fromLogin) {
			Intent intent = new Intent(context, RootPrivacyActivity.class);
			intent.putExtra(EXTRA_POLICY_TYPE, type.name());
			intent.putExtra(EXTRA_IS_MODAL, isModal);
			intent.putExtra(EXTRA_FROM_LOGIN, fromLogin);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}
}
