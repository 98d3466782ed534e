package com.obvizo.v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.users.activities.GBLoginActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.stubs.LocalBackend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app as the launcher does: the splash, then each activity it starts, in turn, until one
 * starts nothing more. The backend stand-in answers the app's requests meanwhile.
 */
public class Launcher {

	public final LocalBackend backend;
	public final List<Activity> started = new ArrayList<>();
	/** The intents for other apps (no activity of this app takes them) that the app started. */
	public final List<Intent> external = new ArrayList<>();
	private static final List<LocalBackend> running = new ArrayList<>();
	/** The app's activities started and not built yet, in the order they were started. */
	private final List<Intent> pending = new ArrayList<>();

	public Launcher() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		backend = new LocalBackend(context.getString(R.string.wm_api_key), context.getString(R.string.wm_api_secret)).start();
		running.add(backend);
	}

	/** Stops the backends of the launches so far. */
	public static void stopAll() {
		for (LocalBackend backend : running) {
			backend.stop();
		}
		running.clear();
	}

	/** Saves the settings as the app's current settings (else those in the assets are used). */
	public Launcher settings(String json) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Files.write(new File(context.getFilesDir(), "settings.json").toPath(), json.getBytes("UTF-8"));
		return this;
	}

	/** Launches the splash with the intent and follows the activities it leads to. */
	public Activity launch(Intent intent) throws Exception {
		Activity splash = start(SplashscreenActivity.class, intent);
		started.add(splash);
		return follow(splash);
	}

	/** Follows the activities that the current one leads to; returns the last. */
	public Activity follow(Activity current) throws Exception {
		while (true) {
			Intent next = waitForNextActivity(current, started.size() == 1 ? 5000 : 500);
			if (next == null) {
				return current;
			}
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			current = start(type, next);
			started.add(current);
		}
	}

	/** Creates the activity, and as a device does, shows it only when it did not finish in onCreate. */
	private static Activity start(Class<? extends Activity> type, Intent intent) {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
		if (!controller.get().isFinishing()) {
			controller.start().postCreate(null).resume().visible();
		}
		return controller.get();
	}

	public Activity launch() throws Exception {
		return launch(new Intent(RuntimeEnvironment.getApplication(), SplashscreenActivity.class));
	}

	/** The activity the current one starts, or null once it has finished or started nothing for a while. */
	private Intent waitForNextActivity(Activity activity, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			runStartedServices(activity);
			// The host hands the last started first: those started together are taken in the order
			// they were started, so that the last is in front, as on a device.
			List<Intent> starts = new ArrayList<>();
			for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
				starts.add(0, next);
			}
			for (Intent next : starts) {
				if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
					pending.add(next);
				} else {
					external.add(next);
				}
			}
			if (!pending.isEmpty()) {
				return pending.remove(0);
			}
			if (activity.isFinishing()) {
				return null;
			}
			Thread.sleep(10);
		}
		return null;
	}

	/** Runs the services the app started, as the system would. */
	@SuppressWarnings("unchecked")
	private static void runStartedServices(Activity activity) {
		Intent service;
		while ((service = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
			try {
				Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
				Robolectric.buildService(type, service).create().startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Runs the main thread for the time given, letting the app's background work (feeds, images)
	 * come back meanwhile.
	 */
	public static void settle(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
	}

	/**
	 * Taps the view showing the text, or with the id name for "id:name" (waiting up to 5 s for it to
	 * show, and scrolling the lists down to it), as a user does: the first view that takes taps from the text's view up. Returns
	 * the activity it leads to, or the one in front once the tap closes the current one.
	 */
	public Activity tap(Activity current, String text) throws Exception {
		View view = null;
		for (int i = 0; i < 250 && view == null; i++) {
			settle(20);
			view = text.startsWith("id:") ? findId(current, text.substring(3)) : findView(current, text);
			if (view == null && i % 10 == 9) {
				for (View window : windows(current)) {
					scrollLists(window);
				}
			}
		}
		if (view == null) {
			throw new IllegalStateException("No view shows \"" + text + "\" on " + current.getClass().getSimpleName());
		}
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		Activity next = front(follow(current));
		settle(300);
		return next;
	}

	/**
	 * Types the text into the field with focus (else the first field on screen) and submits it as
	 * its keyboard does, with the field's action (done when it names none). Returns the activity it
	 * leads to.
	 */
	public Activity type(Activity current, String text) throws Exception {
		settle(20);
		View field = null;
		for (View window : windows(current)) {
			field = field == null && window.findFocus() instanceof EditText ? window.findFocus() : field;
		}
		for (View window : windows(current)) {
			field = field == null ? firstField(window) : field;
		}
		if (field == null) {
			throw new IllegalStateException("No field on " + current.getClass().getSimpleName() + " to type \"" + text + "\" in");
		}
		EditText editText = (EditText) field;
		editText.requestFocus();
		editText.setText(text);
		int action = editText.getImeOptions() & EditorInfo.IME_MASK_ACTION;
		editText.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED || action == EditorInfo.IME_ACTION_NONE ? EditorInfo.IME_ACTION_DONE : action);
		Activity next = follow(current);
		settle(300);
		return next;
	}

	/**
	 * Goes back as the back key does; returns the activity then in front: the one it starts, else
	 * the current one when it stays, else the last one started before it that is not finishing.
	 */
	public Activity back(Activity current) throws Exception {
		current.onBackPressed();
		Activity next = front(follow(current));
		settle(300);
		return next;
	}

	/** The activity in front: the one given, else, once it finishes, the last one started before it that is not finishing. */
	private Activity front(Activity next) {
		for (int i = started.size() - 1; i >= 0 && next.isFinishing(); i--) {
			next = started.get(i);
		}
		return next;
	}

	private static View firstField(View view) {
		if (view instanceof EditText && view.isShown()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = firstField(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Scrolls each list on screen that can go further down by half its height. */
	private static void scrollLists(View view) {
		if (view instanceof RecyclerView && view.getGlobalVisibleRect(new Rect()) && view.canScrollVertically(1)) {
			((RecyclerView) view).scrollBy(0, view.getHeight() / 2);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				scrollLists(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/**
	 * Logs the user in: on the login screen as a user does (the screen that asked gets its result),
	 * else through the login call the screen makes. Returns the screen it ends on.
	 */
	public Activity logIn(Activity current, String email, String password) throws Exception {
		if (!(current instanceof GBLoginActivity)) {
			GBApiUserManager.instance().login(email, password);
			return current;
		}
		((EditText) current.findViewById(R.id.login_email)).setText(email);
		((EditText) current.findViewById(R.id.login_password)).setText(password);
		current.findViewById(R.id.login_button).performClick();
		View error = current.findViewById(R.id.login_error);
		for (int i = 0; i < 300 && !current.isFinishing() && error.getVisibility() != View.VISIBLE; i++) {
			settle(10);
		}
		if (!current.isFinishing()) {
			// Refused: the login screen stays, with its error.
			settle(100);
			return current;
		}
		Activity caller = started.get(started.size() - 2);
		shadowOf(caller).receiveResult(current.getIntent(), shadowOf(current).getResultCode(), shadowOf(current).getResultIntent());
		Activity next = follow(current);
		settle(300);
		return next == current ? caller : next;
	}

	/** The view on the activity's screen (its dialogs first) with the id name, or null. */
	private static View findId(Activity activity, String name) {
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		for (View window : windows(activity)) {
			View view = window.findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		return null;
	}

	/** The view on the activity's screen (its dialogs first) that shows the text, or null. */
	public static View findView(Activity activity, String text) {
		for (View window : windows(activity)) {
			View found = find(window, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The windows on the activity's screen, top first: the dialogs and popups it shows, then its own.
	 */
	private static List<View> windows(Activity activity) {
		List<View> windows = new ArrayList<>();
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			Context context = window.getContext();
			while (!(context instanceof Activity) && context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if (context == activity && window != activity.getWindow().getDecorView() && window.isShown()) {
				windows.add(0, window);
			}
		}
		windows.add(activity.getWindow().getDecorView());
		return windows;
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts shown on the activity's screen, in view order, then those of the dialogs it shows. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<>();
		List<View> windows = windows(activity);
		for (int i = windows.size() - 1; i >= 0; i--) {
			collect(windows.get(i), texts);
		}
		return texts;
	}

	/**
	 * The web views under the view whose screen shows, on screen: a web view may have no height
	 * here, and stay hidden behind its placeholder while its page loads.
	 */
	public static List<WebView> webViews(View view) {
		List<WebView> found = new ArrayList<>();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		if (view instanceof WebView && ((View) view.getParent()).isShown() && location[0] >= 0 && location[0] < view.getRootView().getWidth()) {
			found.add((WebView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(webViews(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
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
