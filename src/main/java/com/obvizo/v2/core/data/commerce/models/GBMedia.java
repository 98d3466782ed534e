package com.obvizo.v2.core.data.commerce.models;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.SettingsConstants;

import org.json.JSONObject;

/**
 * A commerce picture (product slide or description photo): its id, its place among the slides
 * ("order", ascending) and its image URL ("url").
 */
public class GBMedia extends AbsCommerceBaseModel implements Comparable<GBMedia> {
  public int order;
  public String url;

  public GBMedia(JSONObject item) {
    super(item);
    if (item != null) {
      this.order = item.optInt("order");
      this.url = Utils.retrieveStringValueFromJsonObject(item, "url", "");
    }
  }

  /**
   * The picture's URL. The backend serves one image per media, so the format and size pick nothing.
   */
  public String getMediaUrl(SettingsConstants.ThumbFormat thumbFormat, CommonConstants.ImageSize size) {
    return url;
  }

  @Override
  public int compareTo(GBMedia other) {
    return Integer.compare(order, other.order);
  }
}
