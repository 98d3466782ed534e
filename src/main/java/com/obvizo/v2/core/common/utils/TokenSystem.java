package com.obvizo.v2.core.common.utils;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Named attribute tokens in texts from the settings, written {{NAME}}. They are kept apart from the
 * item tags in square brackets ([TITLE], [DATE]...), which the items replace themselves, so
 * removing the unfilled attribute tokens never touches an item tag.
 */
public abstract class TokenSystem {

	private static final Pattern TOKEN = Pattern.compile("\\{\\{[^{}]*\\}\\}");

	/**
	 * Each {{name}} whose name is a key of values becomes that value; a null value counts as "".
	 * Tokens with no key in values are left for removeEmptyTokens.
	 */
	public static String replaceGBAttributes(String str, Map<String, String> values) {
		if (str == null || values == null) {
			return str;
		}
		for (Map.Entry<String, String> entry : values.entrySet()) {
			String value = entry.getValue() == null ? "" : entry.getValue();
			str = str.replace("{{" + entry.getKey() + "}}", value);
		}
		return str;
	}

	/**
	 * Removes every attribute token still in the text, i.e. those no value was given for.
	 */
	public static String removeEmptyTokens(String str) {
		if (str == null) {
			return null;
		}
		return TOKEN.matcher(str).replaceAll("");
	}
}
