package com.obvizo.v2.core.data.links;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of an app link that opened a screen (the intent extra "EXTRA_LINK_SCHEME"): its
 * full query parameters, which the screen's plug-in pages get.
 */
public class GBLinkScheme implements Serializable {

	private static final long serialVersionUID = 1L;

	private final LinkedHashMap<String, Object> qFullparams = new LinkedHashMap<>();

	public GBLinkScheme(Map<String, Object> fullParams) {
		if (fullParams != null) {
			qFullparams.putAll(fullParams);
		}
	}

	/**
	 * Never null.
	 */
	public Map<String, Object> getqFullparams() {
		return qFullparams;
	}
}
