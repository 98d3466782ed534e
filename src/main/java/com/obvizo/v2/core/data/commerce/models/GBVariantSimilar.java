package com.obvizo.v2.core.data.commerce.models;

import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONObject;

/**
 * A product shown as similar to another one: its id and title.
 */
public class GBVariantSimilar extends AbsCommerceBaseModel {
  public String title;

  public GBVariantSimilar(JSONObject item) {
    super(item);
    this.title = item == null ? "" : Utils.retrieveStringValueFromJsonObject(item, "title", "");
  }
}
