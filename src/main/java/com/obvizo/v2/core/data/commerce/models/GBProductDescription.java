package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

/**
 * One block of a product's description ({"type": "text"|"quote"|"embed"|"photo", "content": ...}),
 * made by generateDescriptionObject as the subclass of its type; any other type is UNKNOWN.
 */
public class GBProductDescription {
  public enum Type {
    TEXT, QUOTE, EMBED, PHOTO, UNKNOWN
  }

  public Type type = Type.UNKNOWN;

  public static GBProductDescription generateDescriptionObject(JSONObject item) {
    String type = item == null ? "" : item.optString("type");
    switch (type) {
      case "text":
        return new GBProductDescriptionText(item);
      case "quote":
        return new GBProductDescriptionQuote(item);
      case "embed":
        return new GBProductDescriptionEmbed(item);
      case "photo":
        return new GBProductDescriptionImage(item);
      default:
        return new GBProductDescription();
    }
  }
}
