package com.obvizo.v2.core.data.commerce.models;

import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONObject;

/**
 * Base of the commerce models: the object's id ("id", "" when absent).
 */
public abstract class AbsCommerceBaseModel {
  public String id = "";

  public AbsCommerceBaseModel() {}

  public AbsCommerceBaseModel(JSONObject item) {
    if (item != null) {
      this.id = Utils.retrieveStringValueFromJsonObject(item, "id", "");
    }
  }
}
