package com.obvizo.v2.core.searchv4.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The results of a search, kept in memory by their keywords so that the result detail screen
 * finds the items the results screen showed. One bundle per keywords; it holds nothing after the
 * process ends.
 */
public class SearchTransactionBundle {

	private static final Map<String, SearchTransactionBundle> BUNDLES = new HashMap<>();

	private List items;

	private SearchTransactionBundle() {
	}

	/**
	 * The bundle of the keywords, made empty on first use.
	 */
	public static synchronized SearchTransactionBundle instance(String keywords) {
		SearchTransactionBundle bundle = BUNDLES.get(keywords);
		if (bundle == null) {
			bundle = new SearchTransactionBundle();
			BUNDLES.put(keywords, bundle);
		}
		return bundle;
	}

	/**
	 * The result items (GBItem), in result order; null until set.
	 */
	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
