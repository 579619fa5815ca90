/*
 * Maps drawable resource names to the integer ids that Android resource APIs such as
 * Context.getDrawable or ImageView.setImageResource accept, so callers can name an image by field
 * instead of by number. The class holds only static final int constants with literal values: no
 * methods, no mutable state and no call order to respect. Read top to bottom, the values rise
 * strictly, so no two fields share an id.
 */
package com.to.lib_tosdk;

/**
 * Declared final so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance would hold nothing, since every member is static. Read the
 * fields through the class, as in R$drawable.to_ic_back.
 */
public final class R$drawable {
  /**
   * Each field is a compile-time constant, so javac copies the number into every class that reads
   * it. Changing a value here has no effect on callers that are already compiled until they are
   * rebuilt. Because each value is a distinct constant, these fields can also serve as case labels
   * in a switch without a duplicate-label error.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  
  /**
   * Every value shares the high bytes 0x7f08, which is how Android packs package and resource type
   * into the top of a resource id. Only the low 16 bits set one field apart from another, for
   * example 0x0007 here and 0x0008 below.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  
  public static final int abc_btn_borderless_material = 0x7f080009;
  
  /**
   * abc_btn_check_material (0x7f08000a) and abc_btn_check_material_anim (0x7f08000b) are separate
   * resources with separate ids. Passing one where the other is expected loads a different
   * drawable, and nothing in this class links the two.
   */
  public static final int abc_btn_check_material = 0x7f08000a;
  
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  
  /**
   * A numeric suffix in a name says nothing about the id. The _000 entry maps to 0x7f08000c and
   * the _015 entry to 0x7f08000d, one apart rather than fifteen. Treat each value as an opaque
   * handle chosen by name, never as a frame index.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  
  public static final int abc_btn_colored_material = 0x7f08000e;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  
  public static final int abc_btn_radio_material = 0x7f080010;
  
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  
  public static final int abc_cab_background_top_material = 0x7f080017;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  
  public static final int abc_control_background_material = 0x7f080019;
  
  public static final int abc_dialog_material_background = 0x7f08001a;
  
  public static final int abc_edit_text_material = 0x7f08001b;
  
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  
  public static final int abc_ic_clear_material = 0x7f08001e;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  
  public static final int abc_ic_search_api_material = 0x7f080027;
  
  public static final int abc_ic_star_black_16dp = 0x7f080028;
  
  public static final int abc_ic_star_black_36dp = 0x7f080029;
  
  public static final int abc_ic_star_black_48dp = 0x7f08002a;
  
  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
  
  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
  
  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08002e;
  
  public static final int abc_item_background_holo_dark = 0x7f08002f;
  
  public static final int abc_item_background_holo_light = 0x7f080030;
  
  public static final int abc_list_divider_material = 0x7f080031;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
  
  public static final int abc_list_focused_holo = 0x7f080033;
  
  public static final int abc_list_longpressed_holo = 0x7f080034;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080035;
  
  public static final int abc_list_pressed_holo_light = 0x7f080036;
  
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
  
  public static final int abc_list_selector_holo_dark = 0x7f08003b;
  
  public static final int abc_list_selector_holo_light = 0x7f08003c;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08003f;
  
  public static final int abc_ratingbar_material = 0x7f080040;
  
  public static final int abc_ratingbar_small_material = 0x7f080041;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
  
  public static final int abc_seekbar_thumb_material = 0x7f080047;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080048;
  
  public static final int abc_seekbar_track_material = 0x7f080049;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
  
  public static final int abc_spinner_textfield_background_material = 0x7f08004b;
  
  public static final int abc_switch_thumb_material = 0x7f08004c;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
  
  public static final int abc_tab_indicator_material = 0x7f08004e;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
  
  public static final int abc_text_cursor_material = 0x7f080050;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
  
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
  
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
  
  public static final int abc_textfield_search_material = 0x7f08005b;
  
  /**
   * The next field jumps from 0x7f08005c to 0x7f080095, a gap of 0x39 (57). An id cannot be
   * reached by adding an offset to a neighbour, and code that walks a numeric range of these
   * values will meet numbers that match no field in this class.
   */
  public static final int abc_vector_test = 0x7f08005c;
  
  /**
   * A name that is a prefix of another sorts first. btn_checkbox_checked_mtrl (0x7f080095) comes
   * before btn_checkbox_checked_to_unchecked_mtrl_animation (0x7f080096), which matches the way
   * the values track name order throughout the listing.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080095;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080096;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080097;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080098;
  
  public static final int btn_radio_off_mtrl = 0x7f0800a2;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a3;
  
  public static final int btn_radio_on_mtrl = 0x7f0800a4;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a5;
  
  /**
   * img_startpage sits between two jumps, with 0x7f0800a5 just before it and 0x7f08023f just
   * after. Its value therefore has no fixed distance from any other constant here.
   */
  public static final int img_startpage = 0x7f08013c;
  
  /**
   * The twelve notification_ and notify_ fields from here through
   * notify_panel_notification_icon_bg take consecutive values from 0x7f08023f to 0x7f08024a. The
   * count works out as 0x24a minus 0x23f, which is 11, plus one for the first entry.
   */
  public static final int notification_action_background = 0x7f08023f;
  
  public static final int notification_bg = 0x7f080240;
  
  public static final int notification_bg_low = 0x7f080241;
  
  public static final int notification_bg_low_normal = 0x7f080242;
  
  public static final int notification_bg_low_pressed = 0x7f080243;
  
  public static final int notification_bg_normal = 0x7f080244;
  
  public static final int notification_bg_normal_pressed = 0x7f080245;
  
  public static final int notification_icon_background = 0x7f080246;
  
  public static final int notification_template_icon_bg = 0x7f080247;
  
  public static final int notification_template_icon_low_bg = 0x7f080248;
  
  public static final int notification_tile_bg = 0x7f080249;
  
  public static final int notify_panel_notification_icon_bg = 0x7f08024a;
  
  /**
   * The to_ fields run from 0x7f08025f up to to_selector_thumb. Across the whole listing the
   * values climb in the order the names sort by character code. This block shows it plainly:
   * to_ad_ names precede to_bg_ names because 'a' sorts before 'b'.
   */
  public static final int to_ad_bg_redpocket = 0x7f08025f;
  
  public static final int to_ad_btn_download = 0x7f080260;
  
  public static final int to_ad_btn_download2 = 0x7f080261;
  
  public static final int to_ad_btn_receive = 0x7f080262;
  
  public static final int to_ad_ic_1s = 0x7f080263;
  
  public static final int to_ad_ic_2s = 0x7f080264;
  
  public static final int to_ad_ic_ads = 0x7f080265;
  
  public static final int to_ad_ic_close = 0x7f080266;
  
  public static final int to_ad_ic_close2 = 0x7f080267;
  
  public static final int to_ad_ic_close_3 = 0x7f080268;
  
  public static final int to_ad_ic_coin = 0x7f080269;
  
  public static final int to_ad_img_color = 0x7f08026a;
  
  public static final int to_ad_img_popup = 0x7f08026b;
  
  public static final int to_ad_logo = 0x7f08026c;
  
  public static final int to_bg_ads_redpocket = 0x7f08026d;
  
  public static final int to_bg_battery_level = 0x7f08026e;
  
  public static final int to_bg_btn_earn_more = 0x7f08026f;
  
  public static final int to_bg_carousel = 0x7f080270;
  
  public static final int to_bg_click_and_send = 0x7f080271;
  
  public static final int to_bg_ebebeb_corner_r6 = 0x7f080272;
  
  public static final int to_bg_feedback_input = 0x7f080273;
  
  public static final int to_bg_feedback_success = 0x7f080274;
  
  public static final int to_bg_ffcf00_corner_r4 = 0x7f080275;
  
  public static final int to_bg_fff_corner_r10 = 0x7f080276;
  
  public static final int to_bg_induce_toast = 0x7f080277;
  
  public static final int to_bg_lottery_prize_inner = 0x7f080278;
  
  /**
   * to_bg_native_ad is 0x7f080279, and the next field, to_bg_screen_lock_ad, is 0x7f08027b. No
   * field here holds 0x7f08027a, so a table keyed by these constants must not assume a dense range
   * even inside one prefix.
   */
  public static final int to_bg_native_ad = 0x7f080279;
  
  public static final int to_bg_screen_lock_ad = 0x7f08027b;
  
  public static final int to_bg_statement_agree = 0x7f08027c;
  
  public static final int to_bg_statement_disagree = 0x7f08027d;
  
  public static final int to_bg_wd2_available = 0x7f08027e;
  
  public static final int to_bg_wd2_balance = 0x7f08027f;
  
  public static final int to_bg_wd2_earn_more = 0x7f080280;
  
  public static final int to_bg_wd2_progress = 0x7f080281;
  
  public static final int to_bg_wd2_progress_2 = 0x7f080282;
  
  public static final int to_bg_wd2_red_packet_b = 0x7f080283;
  
  public static final int to_bg_wd2_red_packet_t = 0x7f080284;
  
  public static final int to_bg_withdraw_coins_chosen = 0x7f080285;
  
  public static final int to_bg_withdraw_coins_un_chosen = 0x7f080286;
  
  public static final int to_bg_withdraw_more = 0x7f080287;
  
  public static final int to_btn_download = 0x7f080288;
  
  public static final int to_btn_hongbao_button = 0x7f080289;
  
  public static final int to_btn_no = 0x7f08028a;
  
  public static final int to_btn_receive = 0x7f08028b;
  
  public static final int to_btn_save_confirm = 0x7f08028c;
  
  public static final int to_btn_save_receive = 0x7f08028d;
  
  /**
   * Names containing wd2 sort ahead of names containing wd_ because '2' (0x32) has a lower
   * character code than '_' (0x5F). to_btn_wd2_money_banner_done therefore gets 0x7f08028e, while
   * to_btn_wd_check_already gets the later 0x7f080291.
   */
  public static final int to_btn_wd2_money_banner_done = 0x7f08028e;
  
  public static final int to_btn_wd2_money_checkin = 0x7f08028f;
  
  public static final int to_btn_wd2_money_get = 0x7f080290;
  
  public static final int to_btn_wd_check_already = 0x7f080291;
  
  public static final int to_btn_wd_check_now = 0x7f080292;
  
  public static final int to_btn_wd_earn_more_a = 0x7f080293;
  
  public static final int to_btn_wd_level_continue = 0x7f080294;
  
  public static final int to_btn_wd_login = 0x7f080295;
  
  /**
   * to_btn_wd_now (0x7f080296), to_btn_wd_now_new (0x7f080297) and to_btn_wd_now_s (0x7f080298)
   * show the shorter prefix name first. The longer names follow, ordered by the letter after the
   * underscore, with 'n' before 's'.
   */
  public static final int to_btn_wd_now = 0x7f080296;
  
  public static final int to_btn_wd_now_new = 0x7f080297;
  
  public static final int to_btn_wd_now_s = 0x7f080298;
  
  public static final int to_btn_wd_popup_continue = 0x7f080299;
  
  public static final int to_btn_wd_wx_login_s = 0x7f08029a;
  
  public static final int to_btn_yes = 0x7f08029b;
  
  public static final int to_cursor_feedback = 0x7f08029c;
  
  /**
   * to_dialog_loading and to_dialog_loading_img are two resources one id apart, 0x7f08029d and
   * 0x7f08029e. A view that needs both must reference each one by its own field.
   */
  public static final int to_dialog_loading = 0x7f08029d;
  
  public static final int to_dialog_loading_img = 0x7f08029e;
  
  public static final int to_example_appwidget_preview = 0x7f08029f;
  
  public static final int to_external_lock_1_b = 0x7f0802a0;
  
  public static final int to_external_lock_1_t = 0x7f0802a1;
  
  /**
   * The _b, _receive and _t variants of to_external_lock_2 take 0x7f0802a2, 0x7f0802a3 and
   * 0x7f0802a4. That is alphabetical order (b, r, t), not any order of use on screen.
   */
  public static final int to_external_lock_2_b = 0x7f0802a2;
  
  public static final int to_external_lock_2_receive = 0x7f0802a3;
  
  public static final int to_external_lock_2_t = 0x7f0802a4;
  
  public static final int to_external_lock_3 = 0x7f0802a5;
  
  public static final int to_external_lock_4_b = 0x7f0802a6;
  
  public static final int to_external_lock_4_receive = 0x7f0802a7;
  
  public static final int to_external_lock_4_t = 0x7f0802a8;
  
  public static final int to_external_popup_ic_close = 0x7f0802a9;
  
  public static final int to_external_popup_ic_ling = 0x7f0802aa;
  
  public static final int to_external_popup_img_hongbao = 0x7f0802ab;
  
  public static final int to_external_popup_img_result_banner = 0x7f0802ac;
  
  /**
   * to_ic__wd_feedback_cancel, spelled with two underscores, is a name distinct from any
   * single-underscore spelling, and a string lookup through Resources.getIdentifier must match it
   * character for character. It comes first among the to_ic_ names because '_' (0x5F) precedes 'a'
   * (0x61).
   */
  public static final int to_ic__wd_feedback_cancel = 0x7f0802ad;
  
  public static final int to_ic_ads_hbicon = 0x7f0802ae;
  
  public static final int to_ic_back = 0x7f0802af;
  
  public static final int to_ic_charging = 0x7f0802b0;
  
  public static final int to_ic_external_ad = 0x7f0802b1;
  
  public static final int to_ic_external_ad_receive = 0x7f0802b2;
  
  public static final int to_ic_hongbao_close = 0x7f0802b3;
  
  public static final int to_ic_hongbao_wechaticon = 0x7f0802b4;
  
  public static final int to_ic_phone = 0x7f0802b5;
  
  public static final int to_ic_photo = 0x7f0802b6;
  
  public static final int to_ic_setting = 0x7f0802b7;
  
  public static final int to_ic_sound = 0x7f0802b8;
  
  /**
   * to_ic_switch_off (0x7f0802b9) and to_ic_switch_on (0x7f0802ba) are two separate images. Code
   * that shows a switch state must pick between them itself, since nothing here ties them
   * together.
   */
  public static final int to_ic_switch_off = 0x7f0802b9;
  
  public static final int to_ic_switch_on = 0x7f0802ba;
  
  /**
   * to_ic_wd2_money_card (0x7f0802bb) and its three wd2 siblings come before every to_ic_wd_
   * field, for the same reason as above: the digit '2' sorts ahead of the underscore.
   */
  public static final int to_ic_wd2_money_card = 0x7f0802bb;
  
  public static final int to_ic_wd2_money_close = 0x7f0802bc;
  
  public static final int to_ic_wd2_money_hongbao = 0x7f0802bd;
  
  public static final int to_ic_wd2_money_turnback = 0x7f0802be;
  
  public static final int to_ic_wd_arrow = 0x7f0802bf;
  
  public static final int to_ic_wd_available = 0x7f0802c0;
  
  public static final int to_ic_wd_back = 0x7f0802c1;
  
  public static final int to_ic_wd_calendar = 0x7f0802c2;
  
  public static final int to_ic_wd_close = 0x7f0802c3;
  
  public static final int to_ic_wd_coin = 0x7f0802c4;
  
  public static final int to_ic_wd_feedback_select = 0x7f0802c5;
  
  public static final int to_ic_wd_more = 0x7f0802c6;
  
  public static final int to_ic_wd_rules = 0x7f0802c7;
  
  /**
   * The step icons run from 0x7f0802c8 to 0x7f0802cd, and each _done variant sits right after its
   * base. to_ic_wd_step_2 is 0x7f0802c9 and to_ic_wd_step_2_done is 0x7f0802ca, so step_3 lands at
   * 0x7f0802cb, two above step_2. A step number therefore cannot be turned into an id by adding
   * one.
   */
  public static final int to_ic_wd_step_1 = 0x7f0802c8;
  
  public static final int to_ic_wd_step_2 = 0x7f0802c9;
  
  public static final int to_ic_wd_step_2_done = 0x7f0802ca;
  
  public static final int to_ic_wd_step_3 = 0x7f0802cb;
  
  public static final int to_ic_wd_step_3_done = 0x7f0802cc;
  
  public static final int to_ic_wd_step_loading = 0x7f0802cd;
  
  public static final int to_ic_wd_wallet = 0x7f0802ce;
  
  public static final int to_ic_widget_btn = 0x7f0802cf;
  
  public static final int to_ic_widget_redpocket = 0x7f0802d0;
  
  /**
   * to_icon_close_ad_insert (0x7f0802d1) follows every to_ic_ name because '_' (0x5F) sorts before
   * 'o' (0x6F). It sits directly ahead of the to_img_ block, which starts at 0x7f0802d2.
   */
  public static final int to_icon_close_ad_insert = 0x7f0802d1;
  
  public static final int to_img_battery = 0x7f0802d2;
  
  public static final int to_img_default_wallpaper = 0x7f0802d3;
  
  public static final int to_img_guide_light = 0x7f0802d4;
  
  public static final int to_img_hb_open = 0x7f0802d5;
  
  public static final int to_img_hb_title = 0x7f0802d6;
  
  public static final int to_img_hongbao_bg = 0x7f0802d7;
  
  public static final int to_img_hongbao_xinrenhongbao_open = 0x7f0802d8;
  
  public static final int to_img_new_user = 0x7f0802d9;
  
  public static final int to_img_wd2_hongbao_popup_bg = 0x7f0802da;
  
  public static final int to_img_wd2_hongbao_popup_card = 0x7f0802db;
  
  public static final int to_img_wd2_hongbao_popup_card_opened = 0x7f0802dc;
  
  public static final int to_img_wd2_hongbao_popup_coin = 0x7f0802dd;
  
  public static final int to_img_wd2_hongbao_popup_cover = 0x7f0802de;
  
  public static final int to_img_wd2_money_banner_hongbao = 0x7f0802df;
  
  public static final int to_img_wd2_money_banner_phonecard = 0x7f0802e0;
  
  public static final int to_img_wd2_money_bg_b = 0x7f0802e1;
  
  public static final int to_img_wd2_money_bg_t = 0x7f0802e2;
  
  public static final int to_img_wd2_money_box = 0x7f0802e3;
  
  public static final int to_img_wd2_money_card_done = 0x7f0802e4;
  
  public static final int to_img_wd2_money_highlight = 0x7f0802e5;
  
  public static final int to_img_wd2_money_signin_card = 0x7f0802e6;
  
  public static final int to_img_wd2_money_signin_card_bg = 0x7f0802e7;
  
  public static final int to_img_wd2_money_signin_card_bg_b = 0x7f0802e8;
  
  public static final int to_img_wd2_money_signin_hongbao = 0x7f0802e9;
  
  public static final int to_img_wd2_money_signin_hongbao_bg = 0x7f0802ea;
  
  public static final int to_img_wd2_money_title_hongbao = 0x7f0802eb;
  
  public static final int to_img_wd2_money_title_phonecard = 0x7f0802ec;
  
  public static final int to_img_wd2_money_title_popup = 0x7f0802ed;
  
  public static final int to_img_wd2_money_withdraw_checking = 0x7f0802ee;
  
  public static final int to_img_wd2_money_withdraw_done = 0x7f0802ef;
  
  public static final int to_img_wd_arrow = 0x7f0802f0;
  
  public static final int to_img_wd_bg_new_user = 0x7f0802f1;
  
  public static final int to_img_wd_bg_not_enough = 0x7f0802f2;
  
  public static final int to_img_wd_cash_bg = 0x7f0802f3;
  
  public static final int to_img_wd_check_in_detail_bg = 0x7f0802f4;
  
  public static final int to_img_wd_done = 0x7f0802f5;
  
  public static final int to_img_wd_earn_more_tips = 0x7f0802f6;
  
  public static final int to_img_wd_feedback_add = 0x7f0802f7;
  
  public static final int to_img_wd_feedback_success = 0x7f0802f8;
  
  public static final int to_img_wd_hb_open = 0x7f0802f9;
  
  public static final int to_img_wd_hb_open_total = 0x7f0802fa;
  
  public static final int to_img_wd_hb_title = 0x7f0802fb;
  
  public static final int to_img_wd_login = 0x7f0802fc;
  
  public static final int to_img_wd_main_head = 0x7f0802fd;
  
  public static final int to_img_wd_red_packet = 0x7f0802fe;
  
  public static final int to_img_wd_title = 0x7f0802ff;
  
  public static final int to_img_widget_preview = 0x7f080300;
  
  /**
   * to_iv_back and to_iv_close sort after all to_img_ names, since 'v' follows 'm', and take
   * 0x7f080301 and 0x7f080302.
   */
  public static final int to_iv_back = 0x7f080301;
  
  public static final int to_iv_close = 0x7f080302;
  
  /**
   * The to_lt_ fields run without a break from 0x7f080303 to 0x7f08031d. That is 0x31d minus
   * 0x303, or 26, plus one: 27 values for the 27 fields from here through to_lt_mate_30_pro.
   */
  public static final int to_lt_btn_address = 0x7f080303;
  
  public static final int to_lt_btn_cheatin = 0x7f080304;
  
  public static final int to_lt_btn_cheatin_all = 0x7f080305;
  
  public static final int to_lt_btn_check_in_tomorrow = 0x7f080306;
  
  public static final int to_lt_btn_lottery = 0x7f080307;
  
  public static final int to_lt_btn_lottery_all_used = 0x7f080308;
  
  public static final int to_lt_btn_popup = 0x7f080309;
  
  public static final int to_lt_btn_popup_again = 0x7f08030a;
  
  public static final int to_lt_ic_close = 0x7f08030b;
  
  public static final int to_lt_ic_return = 0x7f08030c;
  
  public static final int to_lt_ic_rule = 0x7f08030d;
  
  public static final int to_lt_img_bg = 0x7f08030e;
  
  public static final int to_lt_img_card_1 = 0x7f08030f;
  
  public static final int to_lt_img_card_2 = 0x7f080310;
  
  public static final int to_lt_img_checkin_box = 0x7f080311;
  
  public static final int to_lt_img_checkin_done = 0x7f080312;
  
  public static final int to_lt_img_checkin_none = 0x7f080313;
  
  public static final int to_lt_img_head_banner = 0x7f080314;
  
  public static final int to_lt_img_mate30 = 0x7f080315;
  
  public static final int to_lt_img_popup_1 = 0x7f080316;
  
  public static final int to_lt_img_popup_3 = 0x7f080317;
  
  public static final int to_lt_img_popup_miss = 0x7f080318;
  
  public static final int to_lt_img_pupup_2 = 0x7f080319;
  
  public static final int to_lt_img_wheel_frame = 0x7f08031a;
  
  public static final int to_lt_img_wheel_selectgrid = 0x7f08031b;
  
  public static final int to_lt_img_wheel_spinbottom = 0x7f08031c;
  
  public static final int to_lt_mate_30_pro = 0x7f08031d;
  
  /**
   * to_main_tab_indicator (0x7f08031e) follows the to_lt_ block directly, because 'm' sorts after
   * 'l'.
   */
  public static final int to_main_tab_indicator = 0x7f08031e;
  
  public static final int to_progress_widget_withdraw = 0x7f08031f;
  
  /**
   * to_selector_thumb (0x7f080320) is the last to_ field. The tooltip_ names come after it because
   * the 'o' in tooltip sorts after the '_' in to_.
   */
  public static final int to_selector_thumb = 0x7f080320;
  
  /**
   * The two tooltip_ fields close the listing at 0x7f080321 and 0x7f080322. From the first field
   * at 0x7f080007, the low values span 0x31b, which is 795. An array indexed by id minus
   * 0x7f080007 would need 796 slots to hold the 302 fields declared here.
   */
  public static final int tooltip_frame_dark = 0x7f080321;
  
  public static final int tooltip_frame_light = 0x7f080322;
}
