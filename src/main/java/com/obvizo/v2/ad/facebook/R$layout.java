package com.obvizo.v2.ad.facebook;

/**
 * Layout IDs for the ad cell of each article list style. They are non-final, so callers read them
 * at run time.
 */
public abstract class R$layout {
  public static int article_list_checkerboard_ad_left_image = 0x78020000;
  
  public static int article_list_checkerboard_ad_right_image = 0x78020001;
  
  public static int article_list_classic_ad_cell = 0x78020002;
  
  public static int article_list_classicune_ad_cell = 0x78020003;
  
  public static int article_list_grid_ad_cell = 0x78020004;
  
  public static int article_list_gridune_ad_cell_1 = 0x78020005;
  
  public static int article_list_slideshow_ad_cell_1_page = 0x78020006;
  
  public static int article_list_visuel_ad_cell = 0x78020007;
}
