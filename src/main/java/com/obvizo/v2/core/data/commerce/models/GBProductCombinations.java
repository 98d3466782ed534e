package com.obvizo.v2.core.data.commerce.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The combinations a product is sold in, each the value id chosen for each option id
 * ({"options": {"<option id>": "<value id>", ...}}).
 */
public class GBProductCombinations {
  private final List<JSONObject> combinations = new ArrayList<>();

  public GBProductCombinations(JSONArray items) {
    for (int i = 0; items != null && i < items.length(); i++) {
      JSONObject options = items.optJSONObject(i) == null ? null : items.optJSONObject(i).optJSONObject("options");
      if (options != null) {
        combinations.add(options);
      }
    }
  }

  public boolean isEmpty() {
    return combinations.isEmpty();
  }

  /**
   * Whether some combination takes the value for the option.
   */
  public boolean contains(String optionId, String valueId) {
    for (JSONObject options : combinations) {
      if (valueId.equals(options.optString(optionId, null))) {
        return true;
      }
    }
    return false;
  }
}
