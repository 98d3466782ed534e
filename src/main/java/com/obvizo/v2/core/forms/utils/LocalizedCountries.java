package com.obvizo.v2.core.forms.utils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The countries' names in the device language (at first use), with their ISO 3166 codes.
 */
public class LocalizedCountries {

	private static LocalizedCountries instance;

	private final Map<String, String> codesByName = new LinkedHashMap<>();

	private LocalizedCountries() {
		for (String code : Locale.getISOCountries()) {
			codesByName.put(new Locale("", code).getDisplayCountry(Locale.getDefault()), code);
		}
	}

	public static synchronized LocalizedCountries getInstance() {
		if (instance == null)
			instance = new LocalizedCountries();
		return instance;
	}

	/**
	 * The upper-case code of the country of the name, or "" when no country has that name.
	 */
	public String getCodeByCountryName(String name) {
		String code = codesByName.get(name);
		return code == null ? "" : code;
	}

	/**
	 * The names in the alphabetical order of the device language.
	 */
	public List<String> getCountryNamesSorted() {
		ArrayList<String> names = new ArrayList<>(codesByName.keySet());
		names.sort(Collator.getInstance(Locale.getDefault()));
		return names;
	}
}
