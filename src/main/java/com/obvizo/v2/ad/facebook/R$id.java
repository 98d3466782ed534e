package com.obvizo.v2.ad.facebook;

/**
 * View IDs used by the Facebook ad cell layouts. The fields are not final, so callers read them at
 * run time rather than inlining the values.
 */
public abstract class R$id {
  public static int ad_choices_icon = 0x78010000;
  
  public static int article_ad_advertiser = 0x78010002;
  
  public static int article_ad_cta = 0x78010003;
  
  public static int article_ad_icon = 0x78010004;
  
  public static int article_ad_icon_left = 0x78010005;
  
  public static int article_ad_icon_right = 0x78010006;
  
  public static int article_ad_sponsored = 0x78010008;
  
  public static int article_ad_sponsored_bottom = 0x78010009;
  
  public static int article_ad_sponsored_top = 0x7801000a;
  
  public static int article_ad_thumbnail_top = 0x7801000b;
  
  public static int article_separator = 0x7801000c;
  
  public static int cell_infos_container = 0x7801000d;
  
  public static int cell_overlay_effect = 0x7801000e;
  
  public static int native_ad_container = 0x7801000f;
  
  public static int text_container = 0x78010010;
}
