package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONObject;

/**
 * An embedded block of a product's description ({"content": {"content": "<html>"}}).
 */
public class GBProductDescriptionEmbed extends GBProductDescription {
  public Embed content;

  /** The embed: its HTML code. */
  public static class Embed {
    public String content;
  }

  public GBProductDescriptionEmbed(JSONObject item) {
    type = Type.EMBED;
    content = new Embed();
    JSONObject embed = item.optJSONObject("content");
    content.content = embed == null ? "" : embed.optString("content");
  }
}
