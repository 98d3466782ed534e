/*
 * Tests Settings' static readers on JSON parsed by Jackson: Boolean, number, colour, dimension,
 * string, array and enum reads. Each check pairs a present value with a missing, empty, malformed
 * or null case to show when the caller's default comes back. The hdpi qualifier fixes the density
 * that the dimension reader scales by.
 */
package com.obvizo.v2.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The readers' rules: every malformed, empty or missing value ends in the caller's default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class SettingsTest {

	/**
	 * Parses the text into a Jackson tree, the node type that every reader takes.
	 */
	private static JsonNode json(String text) throws Exception {
		return new ObjectMapper().readTree(text);
	}

	@Test
	public void boolIsTrueOnlyForTheTextOne() throws Exception {
		JsonNode node = json("{\"one\":\"1\",\"yes\":true,\"zero\":0,\"empty\":\"\"}");
		assertTrue(Settings.getBool(node, "one", false));
		// A JSON true is not the text "1", so it reads false, not the default.
		assertFalse(Settings.getBool(node, "yes", true));
		assertFalse(Settings.getBool(node, "zero", true));
		// Empty text and a missing key give the default; so does a null node.
		assertTrue(Settings.getBool(node, "empty", true));
		assertTrue(Settings.getBool(node, "missing", true));
		assertTrue(Settings.getBool(null, "one", true));
	}

	@Test
	public void numbersFallBackOnEmptyOrMalformedText() throws Exception {
		JsonNode node = json("{\"f\":\"2.5\",\"i\":\"45\",\"half\":\"3.5\",\"bad\":\"abc\",\"empty\":\"\"}");
		// "2.5" parses. "abc" and an empty value give the default 7.
		assertEquals(2.5f, Settings.getFloat(node, "f", 0f), 0f);
		assertEquals(7f, Settings.getFloat(node, "bad", 7f), 0f);
		assertEquals(7f, Settings.getFloat(node, "empty", 7f), 0f);
		assertEquals(45, Settings.getInt(node, "i", 0));
		// "3.5" is not an int, so the default -1 comes back rather than 3.
		assertEquals(-1, Settings.getInt(node, "half", -1));
		assertEquals(-1, Settings.getInt(null, "i", -1));
	}

	@Test
	public void colorsParseHexAndTransparentElseDefault() throws Exception {
		JsonNode node = json("{\"red\":\"#FF0000\",\"clear\":\"transparent\",\"bad\":\"reddish\",\"empty\":\"\"}");
		// "#FF0000" parses to Color.RED and "transparent" to Color.TRANSPARENT. "reddish" and an
		// empty value give the default.
		assertEquals(Color.RED, Settings.getColor(node, "red", 0));
		assertEquals(Color.TRANSPARENT, Settings.getColor(node, "clear", Color.BLUE));
		assertEquals(Color.BLUE, Settings.getColor(node, "bad", Color.BLUE));
		assertEquals(Color.BLUE, Settings.getColor(node, "empty", Color.BLUE));
	}

	@Test
	public void dimensionScalesByDensityWhenAsked() throws Exception {
		JsonNode node = json("{\"size\":\"11\"}");
		// hdpi is 1.5 times: 11 × 1.5 = 16.5 reads as 16, so the fraction is dropped. Without
		// scaling it stays 11.
		assertEquals(16, Settings.getDimension(node, "size", 0, true));
		assertEquals(11, Settings.getDimension(node, "size", 0, false));
		// The default is scaled too: 2 × 1.5 = 3.
		assertEquals(3, Settings.getDimension(node, "missing", 2, true));
	}

	@Test
	public void stringsAndArraysNeverGiveEmptyOrNull() throws Exception {
		JsonNode node = json("{\"s\":\"x\",\"empty\":\"\",\"list\":[\"a\",\"b\"]}");
		assertEquals("x", Settings.getString(node, "s", "d"));
		// An empty string counts as missing, so the default comes back.
		assertEquals("d", Settings.getString(node, "empty", "d"));
		// Neither key has usable text, so getString2 returns the default.
		assertEquals("d", Settings.getString2(node, "empty", "missing", "d"));
		assertArrayEquals(new String[]{"a", "b"}, Settings.getStringArray(node, "list"));
		// A missing array reads as an empty array, not null.
		assertEquals(0, Settings.getStringArray(node, "missing").length);
		// A null node counts 0.
		assertEquals(0, Settings.getCount(null));
	}

	@Test
	public void enumReadersMapNamesAndFallBack() throws Exception {
		JsonNode node = json("{\"ad\":\"fbnativead\",\"effect\":\"blur\",\"other\":\"sparkle\"}");
		// "fbnativead" maps to FACEBOOK; a missing key gives UNKNOWN.
		assertEquals(SettingsConstants.AdType.FACEBOOK, Settings.getAdType(node, "ad"));
		assertEquals(SettingsConstants.AdType.UNKNOWN, Settings.getAdType(node, "missing"));
		assertEquals(SettingsConstants.EffectImage.BLUR, Settings.getEffectImage(node, "effect"));
		// An unknown effect name gives NONE.
		assertEquals(SettingsConstants.EffectImage.NONE, Settings.getEffectImage(node, "other"));
		// A null style gives SQUARE_ROUNDED; "rounded" maps to ROUNDED.
		assertEquals(SettingsConstants.ButtonStyleV2.SQUARE_ROUNDED, Settings.getButtonstyleV2(null));
		assertEquals(SettingsConstants.ButtonStyleV2.ROUNDED, Settings.getButtonstyleV2("rounded"));
	}
}
