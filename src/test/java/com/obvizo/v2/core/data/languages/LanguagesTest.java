/*
 * Checks how texts and date patterns are resolved once the data manager has loaded a settings file
 * and a French language file from the app's files folder. save writes the JSON fixtures, and
 * loadData runs the manager's init and pumps the main looper until the listener reports. The test
 * then reads texts, settings and formatter patterns. The files must be saved before loading, and
 * the formatters rebuilt after it.
 */
package com.obvizo.v2.core.data.languages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Texts and date patterns: the settings win, then the language file, then the default texts; a
 * blank text counts as missing.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

	private static void save(String name, String json) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		// Creates the parent folder so that "languages/fr.json" can be written; for
		// "settings.json" the parent is the files folder itself.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), json.getBytes("UTF-8"));
	}

	private static boolean loadData() throws Exception {
		// Stays null until the listener reports, which is what the polling loop below waits on.
		AtomicReference<Boolean> done = new AtomicReference<>();
		DataManager.instance().init(new IDataManager.InitListener() {
			@Override
			public void onInitProgress(int percentage) {
			}

			@Override
			public void onInitDone(boolean success) {
				done.set(success);
			}
		});
		// Polls at most 500 times, with a 10 ms sleep each time; if init never reports, done.get()
		// is still null and unboxing it into the boolean return throws a NullPointerException.
		for (int i = 0; i < 500 && done.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return done.get();
	}

	@Test
	public void settingsThenLanguageThenDefaults() throws Exception {
		save("settings.json", "{\"lg\":\"fr\",\"gbsettings\":{\"dateLocalisation\":{\"formatTxt1\":\"cccc d\"}}}");
		save("languages/fr.json", "{\"GB_DATEHOUR\":\"HH 'h' mm\",\"GB_DATETXT2\":\"\"}");
		assertTrue(loadData());

		assertEquals("HH 'h' mm", Languages.getGB_DATEHOUR());
		assertEquals(LanguageDefaultConstants.defaultConstantMap.get("GB_DATETXT2"), Languages.getGB_DATETXT2());
		assertNull(Languages.getLanguageString("NO_SUCH_KEY"));
		// formatTxt1 comes straight from the settings, while formathour has no settings value and
		// is expected to fall back to the language file's GB_DATEHOUR.
		assertEquals("cccc d", Settings.getGbsettingsDatelocalisationFormattxt1());
		assertEquals("HH 'h' mm", Settings.getGbsettingsDatelocalisationFormathour());

		Utils.reinitFormatters();
		// The settings give "cccc d", but the formatter's pattern is expected as "EEEE d": the
		// stand-alone weekday letters come out as format weekday letters.
		assertEquals("EEEE d", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT1.mPattern);
		assertEquals("HH 'h' mm", CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATEHOUR.mPattern);
	}
}
