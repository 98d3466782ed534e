package com.obvizo.v2.core.common.utils;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * Where a section, subsection or widget takes its content from, read from a "contentSource" node:
 * the content request ("request") and its parameters ("params"). A subsection or widget source
 * takes what it leaves out from the source of its section.
 */
public class GBContentSource {

	private final String mRequest;
	private final JsonNode mParams;

	public GBContentSource(JsonNode node) {
		mRequest = Settings.getString(node, "request", null);
		mParams = Settings.getObject(node, "params");
	}

	/**
	 * @param root source of the parent section, giving each value that node does not set
	 */
	public GBContentSource(JsonNode node, GBContentSource root) {
		mRequest = Settings.getString(node, "request", root.mRequest);
		JsonNode params = Settings.getObject(node, "params");
		mParams = params != null ? params : root.mParams;
	}

	public String getRequest() {
		return mRequest;
	}

	public JsonNode getParams() {
		return mParams;
	}

	/**
	 * Same as getRequest.
	 */
	public String getRequestString() {
		return getRequest();
	}
}
