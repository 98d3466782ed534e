package com.obvizo.v2.core.data.commerce.models;

import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An option of a product (for example its size): id, name and values ("values": [{"id", "name"}]).
 */
public class GBProductOption extends AbsCommerceBaseModel {
  public String name;
  public List<Value> values = new ArrayList<>();

  /** One value of the option. */
  public static class Value extends AbsCommerceBaseModel {
    public String name;

    public Value(JSONObject item) {
      super(item);
      this.name = item == null ? "" : Utils.retrieveStringValueFromJsonObject(item, "name", "");
    }
  }

  public GBProductOption(JSONObject item) {
    super(item);
    if (item != null) {
      this.name = Utils.retrieveStringValueFromJsonObject(item, "name", "");
      JSONArray jsonValues = item.optJSONArray("values");
      for (int i = 0; jsonValues != null && i < jsonValues.length(); i++) {
        values.add(new Value(jsonValues.optJSONObject(i)));
      }
    }
  }

  /**
   * Keeps only the values that some combination takes; with no combinations, all are kept.
   */
  public void filterOptionValuesCombinations(GBProductCombinations combinations) {
    if (combinations == null || combinations.isEmpty()) {
      return;
    }
    List<Value> kept = new ArrayList<>();
    for (Value value : values) {
      if (combinations.contains(id, value.id)) {
        kept.add(value);
      }
    }
    values = kept;
  }
}
