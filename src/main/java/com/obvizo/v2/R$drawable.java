package com.obvizo.v2;

/**
 * Holds drawable resource IDs, reached only through the static fields; the class is abstract, so
 * it is never instantiated. Each value follows the Android packed resource ID layout. For example,
 * 2131165270 is 0x7F080056: the top byte 0x7F marks the app package, the next byte the resource
 * type, and the low 16 bits the entry.
 */
public abstract class R$drawable {

    /**
     * These fields are not final, so they are not compile-time constants. They cannot be used as
     * switch case labels, and every access reads the field at run time. Assigning to one would
     * change the resource that every later reader loads.
     */
    public static int account_chat = 2131165270;
    public static int badge_shape = 2131165282;
    public static int block_arrow2 = 2131165284;
    public static int bookmark_nocontent = 2131165285;
    public static int bookmarks_type_event = 2131165287;
    public static int bookmarks_type_map = 2131165288;
    public static int bookmarks_type_photo = 2131165289;
    public static int bookmarks_type_son = 2131165290;
    public static int bookmarks_type_video = 2131165291;
    public static int bt_qr_code_reader_drawing = 2131165292;
    public static int byajaccio_list_icon = 2131165303;
    public static int byajaccio_map_icon = 2131165304;
    public static int category_dropdown_right_arrow = 2131165309;
    public static int chat_list_no_message_icon = 2131165311;
    public static int checkbox_off = 2131165313;
    public static int checkbox_on = 2131165314;
    public static int circleband_arrow = 2131165315;
    public static int club_card_overlay_white_gradient_rounded = 2131165317;
    public static int comments_nocontent = 2131165337;
    public static int contact_button_borderless_selector = 2131165357;
    public static int contact_button_selector = 2131165358;
    public static int cross = 2131165364;
    public static int equalizator_column = 2131165374;
    public static int facebook_cover_gradient = 2131165410;
    public static int facebook_login = 2131165411;
    public static int floating_title_background = 2131165415;
    public static int form_checkbox_on = 2131165416;
    public static int gbicongeneric_search = 2131165427;
    public static int gift_icon = 2131165431;
    public static int gradient_overlay = 2131165434;
    public static int history = 2131165437;
    public static int ic_account_bell = 2131165438;
    public static int ic_apple_logo = 2131165440;
    public static int ic_audiotrack_white_24dp = 2131165442;
    public static int ic_clubcard_profile_button = 2131165446;
    public static int ic_couponing_empty_icon = 2131165451;
    public static int ic_delete = 2131165453;
    public static int ic_gbicongeneric_sleep_mode_off = 2131165454;
    public static int ic_gbicongeneric_sleep_mode_on = 2131165455;
    public static int ic_pause_circle_24dp = 2131165468;
    public static int ic_pause_white_24dp = 2131165469;
    public static int ic_picture_in_picture = 2131165472;
    public static int ic_play_arrow_white_24dp = 2131165473;
    public static int ic_play_circle_24dp = 2131165474;
    public static int ic_profil_settings = 2131165475;
    public static int ic_share_navbar = 2131165477;
    public static int ic_skip_next_white_24dp = 2131165478;
    public static int ic_skip_previous_white_24dp = 2131165479;
    public static int ic_stop_white_24dp = 2131165480;
    /**
     * Values rise in the alphabetical order of the names: icon is 2131165482 and icon_push is
     * 2131165483. The type byte keeps these IDs apart from resources of other kinds.
     */
    public static int icon = 2131165482;
    public static int icon_push = 2131165483;
    public static int is_playing = 2131165486;
    public static int left_arrow = 2131165493;
    public static int live_plus_default_thumb_retina = 2131165496;
    public static int login_profile_twitter = 2131165503;
    public static int loyalty_punch_overlay_check_icon = 2131165506;
    public static int material_editext_shape = 2131165521;
    public static int navbar_button_gear = 2131165548;
    public static int navbar_filter_icon = 2131165549;
    public static int node_list_visuel_gradient = 2131165554;
    public static int node_list_visuel_gradient_reversed = 2131165555;
    public static int pager_classic_dot = 2131165568;
    public static int pager_off_dot = 2131165569;
    public static int player_left_button_retina = 2131165575;
    public static int player_pause_button_retina = 2131165576;
    public static int player_play_button_retina = 2131165577;
    public static int player_right_button_retina = 2131165578;
    public static int right_arrow = 2131165586;
    public static int sound_podcast_player_thumb = 2131165597;
    public static int soundcloud_big_followers = 2131165599;
    public static int soundcloud_default = 2131165600;
    public static int soundcloud_favbutton = 2131165601;
    public static int soundcloud_nbtracks = 2131165603;
    public static int soundcloud_playdetail = 2131165604;
    public static int spam = 2131165605;
    public static int splash2x = 2131165606;
    public static int splash_progress = 2131165607;
    public static int toolbar_overflow_button = 2131165611;
    public static int transversal_player_close_button = 2131165616;
    public static int transversal_player_pause_button = 2131165617;
    public static int transversal_player_play_button = 2131165618;
    public static int twitter_list_photo_cover_gradient = 2131165623;
    public static int userprofile_placeholder = 2131165625;
    public static int video_play_icon = 2131165630;
    public static int write_button = 2131165633;

}
