/*
 * Builds the app's dynamic launcher shortcuts from the settings' root targets and replaces the
 * whole previous set in one call; below Android 7.1 it does nothing.
 */
package com.obvizo.v2.core.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.obvizo.v2.R;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher shortcuts of the app: one for each of the root's sections, which launches the app
 * on that section.
 */
public abstract class ShortcutHelper {

	public static void addShortcuts(Context context) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
			return;
		}
		ShortcutManager manager = context.getSystemService(ShortcutManager.class);
		List<ShortcutInfo> shortcuts = new ArrayList<>();
		for (String sectionId : Settings.getGbsettingsRootTargets()) {
			String title = Settings.getGbsettingsSectionsTitle(sectionId);
			// Untitled sections are skipped, and once the launcher's per-activity limit is reached
			// the rest are passed over: with a limit of 4, only the first four titled sections get
			// shortcuts.
			if (!Utils.isStringValid(title) || shortcuts.size() >= manager.getMaxShortcutCountPerActivity()) {
				continue;
			}
			Intent intent = new Intent(context, SplashscreenActivity.class)
					.setAction(Intent.ACTION_VIEW)
					.putExtra("sectionId", sectionId);
			shortcuts.add(new ShortcutInfo.Builder(context, sectionId)
					.setShortLabel(title)
					.setIcon(Icon.createWithResource(context, R.drawable.shortcut_section))
					.setIntent(intent)
					.build());
		}
		// Replaces all dynamic shortcuts, so sections that are no longer root targets lose theirs.
		manager.setDynamicShortcuts(shortcuts);
	}
}
