package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

/**
 * A photo block of a product's description: the media ("content").
 */
public class GBProductDescriptionImage extends GBProductDescription {
  public GBMedia content;

  public GBProductDescriptionImage(JSONObject item) {
    type = Type.PHOTO;
    content = new GBMedia(item.optJSONObject("content"));
  }
}
