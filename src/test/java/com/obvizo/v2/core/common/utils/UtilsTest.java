package com.obvizo.v2.core.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The text rules of Utils that the HTML of texts rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void newLinesBecomeBreaksBetweenScriptsAndStayInsideThem() {
		assertEquals("a<br><script>a\nb</script><br><script>c\n</script>d<br>",
				Utils.formatNewLinesInContent("a\n<script>a\nb</script>\n<script>c\n</script>d\n"));
	}
}
