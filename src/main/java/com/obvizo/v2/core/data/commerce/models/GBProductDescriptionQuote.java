package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

/**
 * A quote block of a product's description: its HTML ("content").
 */
public class GBProductDescriptionQuote extends GBProductDescription {
  public String content;

  public GBProductDescriptionQuote(JSONObject item) {
    type = Type.QUOTE;
    content = item.optString("content");
  }
}
