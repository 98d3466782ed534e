package com.obvizo.v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.stubs.LocalBackend;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as the launcher does: the splash, then each activity it starts, in turn, until one
 * starts nothing more. The backend stand-in answers the app's requests meanwhile.
 */
public class Launcher {

	public final LocalBackend backend;
	public final List<Activity> started = new ArrayList<>();

	public Launcher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		backend = new LocalBackend(context.getString(R.string.wm_api_key), context.getString(R.string.wm_api_secret)).start();
	}

	/** Saves the settings as the app's current settings (else those in the assets are used). */
	public Launcher settings(String json) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Files.write(new File(context.getFilesDir(), "settings.json").toPath(), json.getBytes("UTF-8"));
		return this;
	}

	/** Launches the splash with the intent and follows the activities it leads to. */
	public Activity launch(Intent intent) throws Exception {
		try {
			Activity current = Robolectric.buildActivity(SplashscreenActivity.class, intent).setup().get();
			started.add(current);
			while (true) {
				Intent next = waitForNextActivity(current, started.size() == 1 ? 5000 : 500);
				if (next == null) {
					return current;
				}
				@SuppressWarnings("unchecked")
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				current = Robolectric.buildActivity(type, next).setup().get();
				started.add(current);
			}
		} finally {
			backend.stop();
		}
	}

	public Activity launch() throws Exception {
		return launch(new Intent(RuntimeEnvironment.getApplication(), SplashscreenActivity.class));
	}

	/** The activity the current one starts, or null once it has finished or started nothing for a while. */
	private static Intent waitForNextActivity(Activity activity, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				return next;
			}
			if (activity.isFinishing()) {
				return null;
			}
			Thread.sleep(10);
		}
		return null;
	}

	/** The texts shown on the activity's screen, in view order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
