/*
 * Turns one product JSON object into public fields, then offers helpers that read that parsed
 * state. The constructor fills text and flag fields with defaults, and builds the combinations
 * first so that each option can filter its values against them. It keeps the options both as an
 * ordered list and as a map keyed by option id, and it sorts the slides. The thumbnail helper
 * finds a slide by the stored media id. The description helpers render the description blocks or
 * collect their photo URLs, and the share and tag helpers build a product link from a base URL and
 * the slug. The no-argument constructor leaves every list and map null.
 */
package com.obvizo.v2.core.data.commerce.models;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.SettingsConstants.ThumbFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GBProduct extends AbsCommerceBaseModel {
  public String title;
  public String summary;
  public String slug;
  public boolean highlight;
  public String pdf_name;
  public String pdf;
  public boolean show_similar_products;
  public List<GBVariantSimilar> similar_products;
  public List<GBProductDescription> descriptions;
  public GBProductCombinations combinations;
  /**
   * Stays null when the JSON has no "collections" array; both accessors below return or guard that
   * null.
   */
  private int[] collections;
  public int media;
  public List<GBMedia> slides;
  public List<GBProductOption> options;
  public Map<String, GBProductOption> mapOptions;
  public String meta_title;

  public GBProduct() {}

  public GBProduct(JSONObject item) {
    super(item);

    if (item != null) {
      this.title = Utils.retrieveStringValueFromJsonObject(item, "title", "");
      this.summary = Utils.retrieveStringValueFromJsonObject(item, "summary", "");
      this.slug = Utils.retrieveStringValueFromJsonObject(item, "slug", "");
      this.highlight = item.optBoolean("highlight", false);
      this.pdf_name = Utils.retrieveStringValueFromJsonObject(item, "pdf_name", "");
      this.pdf = Utils.retrieveStringValueFromJsonObject(item, "pdf", "");
      this.show_similar_products = item.optBoolean("show_similar_products", false);
      // Built before the options loop because every option calls filterOptionValuesCombinations
      // with this object.
      this.combinations = new GBProductCombinations(item.optJSONArray("combinations"));

      JSONArray jsonCollections = item.optJSONArray("collections");
      if (jsonCollections != null) {
        collections = new int[jsonCollections.length()];
        for (int i=0; i<jsonCollections.length(); i++) {
          // optInt gives 0 for an entry that is not a number, so a bad entry becomes collection id
          // 0 rather than failing.
          collections[i] = jsonCollections.optInt(i);
        }
      }

      this.options = new ArrayList<>();
      this.mapOptions = new HashMap<>();
      JSONArray jsonOptions = item.optJSONArray("options");
      // The null check sits in the loop condition, so a missing "options" array leaves an empty
      // list and an empty map rather than null.
      for (int i=0; jsonOptions != null && i<jsonOptions.length(); i++) {
        GBProductOption option = new GBProductOption(jsonOptions.optJSONObject(i));
        option.filterOptionValuesCombinations(combinations);
        this.options.add(option);
        // If two options share an id, the map keeps the later one while the list keeps both.
        this.mapOptions.put(option.id, option);
      }
      JSONArray jsonSlides = item.optJSONArray("similar_products");
      this.similar_products = new ArrayList<>();
      for (int i=0; jsonSlides != null && i<jsonSlides.length(); i++) {
        this.similar_products.add(new GBVariantSimilar(jsonSlides.optJSONObject(i)));
      }
      JSONArray jsonSlides2 = item.optJSONArray("slides");
      this.slides = new ArrayList<>();
      for (int i=0; jsonSlides2 != null && i<jsonSlides2.length(); i++) {
        this.slides.add(new GBMedia(jsonSlides2.optJSONObject(i)));
      }
      // Uses GBMedia's natural ordering, so the slide order follows its compareTo and not the JSON
      // order.
      Collections.sort(this.slides);
      this.descriptions = new ArrayList<>();
      JSONArray descriptionJsonArray = item.optJSONArray("description");
      if (descriptionJsonArray != null) {
        for (int i = 0; i < descriptionJsonArray.length(); i++) {
          GBProductDescription descriptionObj = GBProductDescription.generateDescriptionObject(descriptionJsonArray.optJSONObject(i));
          this.descriptions.add(descriptionObj);
        }
      }
      // Defaults to 0 when absent; getMainThumbnail compares this number, as text, against the
      // slide ids.
      this.media = item.optInt("media");
    }
  }

  /**
   * Returns -1 when collections is null or the index is out of range; for collections [4, 9],
   * index 1 gives 9 and index 2 gives -1.
   */
  public int getCollectionIdFromIndex(int index) {
    if (collections != null && index>=0 && index < collections.length) return collections[index];
    return -1;
  }

  public int[] getCollections() {
    return collections;
  }

  /**
   * Returns "" for input that Utils.isStringValid rejects; otherwise it replaces every
   * "[PRODUCT_ID]" with the id and every "[PRODUCT_URL]" with the result of getShareUrl.
   */
  public String replaceTagsInString(String str) {
    if (!Utils.isStringValid(str)) return "";
    str = str.replace("[PRODUCT_ID]", this.id);
    str = str.replace("[PRODUCT_URL]", this.getShareUrl(""));
    return str;
  }

  /**
   * Uses the mobile URL from Settings when it is valid, otherwise the app base URL, then appends
   * "/products/" and the slug; with slug "shoe" the result ends in "/products/shoe".
   */
  public String getShareUrl(String suffix) {
      StringBuilder builder = new StringBuilder();

      String mobileUrl = Settings.getMobileUrl();
      if(!Utils.isStringValid(mobileUrl)){
          builder.append(GBLinksManager.getAppBaseURL());
      } else {
          builder.append(mobileUrl);
      }

      builder.append("/products/");
      builder.append(this.slug);

      return builder.toString();
  }

  public String getMainThumbnail(SettingsConstants.ThumbFormat thumbFormat, CommonConstants.ImageSize size) {
    String thumbnail = null;
    String mediaId = this.media + "";
    // The loop has no break, so the last slide whose id equals the media number wins; the result
    // is null when none match, for example media 0 against slides with ids "5" and "7".
    for (GBMedia slide : slides) {
      if (slide.id.contentEquals(mediaId))
        thumbnail = slide.getMediaUrl(thumbFormat, size);
    }
    return thumbnail;
  }

  /**
   * Appends one HTML fragment per description in list order: text and quote content as stored,
   * embed content from its nested content, and photos as an img tag whose click calls
   * image.onImageClick with the same URL. Any other type adds nothing.
   */
  public String getDescriptionHtml() {
    StringBuilder descriptionHtml = new StringBuilder();
    if (this.descriptions != null) {
      String bodyContent;
      for (GBProductDescription description : this.descriptions) {
        switch (description.type) {
          case TEXT:
            GBProductDescriptionText descriptionText = (GBProductDescriptionText) description;
            bodyContent = descriptionText.content;
            break;
          case QUOTE:
            GBProductDescriptionQuote gbProductDescriptionQuote = (GBProductDescriptionQuote) description;
            bodyContent = gbProductDescriptionQuote.content;
            break;
          case EMBED:
            GBProductDescriptionEmbed gbProductDescriptionEmbed = (GBProductDescriptionEmbed) description;
            bodyContent = gbProductDescriptionEmbed.content.content;
            break;
          case PHOTO:
            GBProductDescriptionImage gbProductDescriptionImage = (GBProductDescriptionImage) description;
            String url = gbProductDescriptionImage.content.getMediaUrl(SettingsConstants.ThumbFormat.WIDE, CommonConstants.ImageSize.FULLSCREEN_WIDTH);
            bodyContent = "<img class=\"product-media-photo\" src=\""+url+"\" onClick=\"image.onImageClick('"+url+"');\" " + " />";
            break;
          default:
            bodyContent = "";
            break;
        }
        descriptionHtml.append(bodyContent);
      }
    }

    return descriptionHtml.toString();
  }

  /**
   * Collects the same wide, full-screen-width URLs used by the photo tags in getDescriptionHtml,
   * in description order.
   */
  public ArrayList<String> getDescriptionListImages() {
    ArrayList<String> imagesList = new ArrayList<>();
    if (this.descriptions != null) {
      for (GBProductDescription description : this.descriptions) {
        if (description.type == GBProductDescription.Type.PHOTO) {
          GBProductDescriptionImage gbProductDescriptionImage = (GBProductDescriptionImage) description;
          String url = gbProductDescriptionImage.content.getMediaUrl(SettingsConstants.ThumbFormat.WIDE, CommonConstants.ImageSize.FULLSCREEN_WIDTH);
          imagesList.add(url);
        }
      }
    }
    return imagesList;
  }
}
