package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

/**
 * A text block of a product's description: its HTML ("content").
 */
public class GBProductDescriptionText extends GBProductDescription {
  public String content;

  public GBProductDescriptionText(JSONObject item) {
    type = Type.TEXT;
    content = item.optString("content");
  }
}
