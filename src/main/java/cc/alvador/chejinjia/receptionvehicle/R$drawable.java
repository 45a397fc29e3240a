/*
 * Maps each drawable resource name to the int id that the Android resource system assigns it, so
 * code can refer to images, shapes and selectors by a compile-checked name rather than a raw
 * number. Every field is a static final int constant, and nothing here holds state or runs logic.
 * Callers pass these ids to framework calls such as Resources.getDrawable,
 * ContextCompat.getDrawable or ImageView.setImageResource, which resolve them against the packaged
 * resource table at run time. The fields appear in name order, and their ids rise in that same
 * order, though not always by steps of one.
 */
package cc.alvador.chejinjia.receptionvehicle;

/**
 * Final with a private constructor, so it serves only as a namespace for constants. Because each
 * field is a compile-time constant, javac copies the literal value into every class that reads it.
 * If an id here changes, those classes must be recompiled along with this one; otherwise they keep
 * the old number and load the wrong drawable.
 */
public final class R$drawable {
  /**
   * Ids follow the packed layout of the Android resource table: the top byte is the package, the
   * next byte the resource type, and the low 16 bits the entry index. Tracing 0x7f080006 gives
   * package 0x7f, type 0x08 and entry 0x0006, that is 6. The 0x7f08 upper half is shared by every
   * field in this class. That sets these ids apart from the ids in R$integer even where the entry
   * index matches: entry 6 there is 0x7f0a0006.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  public static final int abc_action_bar_item_background_material = 0x7f080007;

  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  /**
   * Neighbouring names get neighbouring ids when nothing sorts between them: this entry is 0x0a
   * (10) and abc_btn_check_to_on_mtrl_015 below is 0x0b (11). That adjacency comes only from name
   * order, so code must not derive one frame's id by adding one to another's.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

  public static final int abc_btn_colored_material = 0x7f08000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

  public static final int abc_btn_radio_material = 0x7f08000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

  public static final int abc_cab_background_internal_bg = 0x7f080013;

  public static final int abc_cab_background_top_material = 0x7f080014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

  public static final int abc_control_background_material = 0x7f080016;

  public static final int abc_dialog_material_background = 0x7f080017;

  public static final int abc_edit_text_material = 0x7f080018;

  public static final int abc_ic_ab_back_material = 0x7f080019;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

  public static final int abc_ic_clear_material = 0x7f08001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

  public static final int abc_ic_go_search_api_material = 0x7f08001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_menu_overflow_material = 0x7f080020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_search_api_material = 0x7f080024;

  public static final int abc_ic_star_black_16dp = 0x7f080025;

  public static final int abc_ic_star_black_36dp = 0x7f080026;

  public static final int abc_ic_star_black_48dp = 0x7f080027;

  public static final int abc_ic_star_half_black_16dp = 0x7f080028;

  public static final int abc_ic_star_half_black_36dp = 0x7f080029;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

  public static final int abc_ic_voice_search_api_material = 0x7f08002b;

  public static final int abc_item_background_holo_dark = 0x7f08002c;

  public static final int abc_item_background_holo_light = 0x7f08002d;

  public static final int abc_list_divider_material = 0x7f08002e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;

  public static final int abc_list_focused_holo = 0x7f080030;

  public static final int abc_list_longpressed_holo = 0x7f080031;

  public static final int abc_list_pressed_holo_dark = 0x7f080032;

  public static final int abc_list_pressed_holo_light = 0x7f080033;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;

  public static final int abc_list_selector_holo_dark = 0x7f080038;

  public static final int abc_list_selector_holo_light = 0x7f080039;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;

  public static final int abc_ratingbar_indicator_material = 0x7f08003c;

  public static final int abc_ratingbar_material = 0x7f08003d;

  public static final int abc_ratingbar_small_material = 0x7f08003e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;

  public static final int abc_seekbar_thumb_material = 0x7f080044;

  public static final int abc_seekbar_tick_mark_material = 0x7f080045;

  public static final int abc_seekbar_track_material = 0x7f080046;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;

  public static final int abc_spinner_textfield_background_material = 0x7f080048;

  public static final int abc_switch_thumb_material = 0x7f080049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;

  public static final int abc_tab_indicator_material = 0x7f08004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;

  public static final int abc_text_cursor_material = 0x7f08004d;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_material = 0x7f080058;

  /**
   * The last abc_ entry, at index 0x59 (89). album_abc_spinner_white follows at 0x5a (90), so the
   * sequence carries straight on across the change of prefix.
   */
  public static final int abc_vector_test = 0x7f080059;

  public static final int album_abc_spinner_white = 0x7f08005a;

  public static final int album_ic_add_photo_white = 0x7f08005b;

  public static final int album_ic_back_white = 0x7f08005c;

  public static final int album_ic_done_white = 0x7f08005d;

  public static final int album_ic_eye_white = 0x7f08005e;

  public static final int album_ic_image_camera_white = 0x7f08005f;

  public static final int album_ic_video_camera_white = 0x7f080060;

  public static final int album_tag_video_white = 0x7f080061;

  public static final int avd_hide_password = 0x7f080062;

  /**
   * Index 0x63 (99) here, while bg_common_button_blue below jumps to 0x69 (105). This six-step gap
   * shows ids are not dense within this class, so a loop that walks ids by incrementing from one
   * field would hit values that no field here names.
   */
  public static final int avd_show_password = 0x7f080063;

  /**
   * First of the bg_common_ group, which runs without gaps from 0x69 (105) to
   * bg_common_vehicle_group_tv at 0x85 (133), 29 entries in all.
   */
  public static final int bg_common_button_blue = 0x7f080069;

  public static final int bg_common_button_green_short = 0x7f08006a;

  public static final int bg_common_button_radius_4 = 0x7f08006b;

  public static final int bg_common_button_white = 0x7f08006c;

  public static final int bg_common_circle_red = 0x7f08006d;

  public static final int bg_common_dialog_corner_all = 0x7f08006e;

  public static final int bg_common_dialog_corner_top = 0x7f08006f;

  public static final int bg_common_dialog_loading = 0x7f080070;

  public static final int bg_common_progress_bar_states = 0x7f080071;

  public static final int bg_common_rect_black_radius_12 = 0x7f080072;

  public static final int bg_common_rect_gray36_radius_4 = 0x7f080073;

  public static final int bg_common_rect_gray_radius_15 = 0x7f080074;

  public static final int bg_common_rect_gray_radius_20 = 0x7f080075;

  public static final int bg_common_rect_gray_radius_4 = 0x7f080076;

  public static final int bg_common_rect_green07_radius_4 = 0x7f080077;

  public static final int bg_common_rect_green_radius_10 = 0x7f080078;

  public static final int bg_common_rect_green_radius_20 = 0x7f080079;

  public static final int bg_common_rect_green_radius_4 = 0x7f08007a;

  public static final int bg_common_rect_red_radius_4 = 0x7f08007b;

  public static final int bg_common_rect_solid_green_radius_100dp = 0x7f08007c;

  public static final int bg_common_rect_solid_white_stroke_gray_1dp_radius_100dp = 0x7f08007d;

  public static final int bg_common_rect_solid_white_stroke_gray_1px = 0x7f08007e;

  public static final int bg_common_rect_solid_white_stroke_green_1px = 0x7f08007f;

  public static final int bg_common_rect_white = 0x7f080080;

  public static final int bg_common_rect_white_radius_0_10 = 0x7f080081;

  public static final int bg_common_rect_white_radius_10 = 0x7f080082;

  public static final int bg_common_shadow_gray = 0x7f080083;

  public static final int bg_common_shadow_green = 0x7f080084;

  public static final int bg_common_vehicle_group_tv = 0x7f080085;

  /**
   * Jumps from 0x85 to 0x9a, a gap of 21 index values (133 to 154). Such jumps mean the numeric
   * distance between two ids says nothing about how many fields lie between them.
   */
  public static final int black_background = 0x7f08009a;

  public static final int brvah_sample_footer_loading = 0x7f08009b;

  public static final int brvah_sample_footer_loading_progress = 0x7f08009c;

  public static final int common_arrow_down_black_30 = 0x7f08009d;

  public static final int common_arrow_right_gray_30 = 0x7f08009e;

  public static final int common_arrow_right_white_24 = 0x7f08009f;

  public static final int common_back_black_30 = 0x7f0800a0;

  public static final int common_bg_btn_orange_selector = 0x7f0800a1;

  public static final int common_bg_rect_gray_ee_radius_16 = 0x7f0800a2 ;

  public static final int common_bg_rect_gray_ef_radius_6 = 0x7f0800a3 ;

  public static final int common_bg_rect_green_e9_radius_16 = 0x7f0800a4 ;

  public static final int common_bg_rect_orange_red_radius_4 = 0x7f0800a5;

  public static final int common_bg_rect_white_radius_6 = 0x7f0800a6;

  public static final int common_bg_rect_white_radius_8 = 0x7f0800a7;

  public static final int common_button_disabled = 0x7f0800a8;

  public static final int common_button_green = 0x7f0800a9;

  public static final int common_button_green_gradient = 0x7f0800aa;

  public static final int common_button_orange = 0x7f0800ab;

  public static final int common_camera = 0x7f0800ac;

  public static final int common_close_black = 0x7f0800ad;

  public static final int common_delete_red = 0x7f0800ae;

  public static final int common_enter_shop_count_white = 0x7f0800af;

  public static final int common_fl_mini_program_right_menu_bg = 0x7f0800b0;

  public static final int common_group_white = 0x7f0800b1;

  /**
   * This id carries the same 0x7f08 type byte as the plain icons around it. The int alone does not
   * say whether the resource is an image file or an XML drawable; that is only known when the
   * framework loads it.
   */
  public static final int common_history_selector = 0x7f0800b2;

  public static final int common_history_text_selector = 0x7f0800b3;

  public static final int common_mini_program_right_menu_close = 0x7f0800b4;

  public static final int common_mini_program_right_menu_more = 0x7f0800b5;

  public static final int common_product_store_4s_service = 0x7f0800b6;

  public static final int common_progress_bar_info_completeness_progress = 0x7f0800b7;

  /**
   * common_rb_checked (0xb8) and common_rb_normal (0xb9) are distinct constant expressions, so
   * code choosing between them, for instance in a switch over an id, can use them directly as case
   * labels.
   */
  public static final int common_rb_checked = 0x7f0800b8;

  public static final int common_rb_normal = 0x7f0800b9;

  public static final int common_rect_gray_ee_radius_6 = 0x7f0800ba;

  public static final int common_rect_gray_ef_radius_6 = 0x7f0800bb ;

  public static final int common_rect_green06_radius_11_5 = 0x7f0800bc;

  public static final int common_rect_green07_radius_10 = 0x7f0800bd;

  public static final int common_rect_green07_radius_16 = 0x7f0800be ;

  public static final int common_rect_green07_radius_6 = 0x7f0800bf;

  public static final int common_rect_green_e4_radius_6 = 0x7f0800c0 ;

  public static final int common_rect_green_e9_radius_10_0 = 0x7f0800c1;

  public static final int common_rect_green_ee_radius_6 = 0x7f0800c2;

  public static final int common_rect_red_fd_radius_6 = 0x7f0800c3;

  public static final int common_rect_red_ff_radius_6 = 0x7f0800c4 ;

  public static final int common_rect_white_radius_10 = 0x7f0800c5;

  public static final int common_rect_white_radius_10_0 = 0x7f0800c6;

  public static final int common_rect_white_radius_16 = 0x7f0800c7;

  public static final int common_rect_white_radius_6 = 0x7f0800c8;

  public static final int common_rect_white_radius_8 = 0x7f0800c9;

  public static final int common_rect_white_radius_8_stroke_gray_light_1 = 0x7f0800ca;

  public static final int common_sel_rb = 0x7f0800cb;

  public static final int common_vehicle_brand_bg = 0x7f0800cc;

  public static final int common_vehicle_brand_default = 0x7f0800cd;

  public static final int common_vehicle_brand_header_item_bg = 0x7f0800ce;

  public static final int common_vehicle_brand_initial_navigation_bg = 0x7f0800cf;

  public static final int common_vehicle_brand_initial_selected = 0x7f0800d0;

  public static final int common_vehicle_brand_initial_selected_bg = 0x7f0800d1;

  public static final int common_vehicle_linkman_white = 0x7f0800d2;

  public static final int common_vehicle_series_default = 0x7f0800d3;

  /**
   * design_ entries start at 0xd4 (212) and run without gaps through design_snackbar_background at
   * 0xd9 (217). The durban_ entries continue straight on from 0xda (218).
   */
  public static final int design_bottom_navigation_item_background = 0x7f0800d4;

  public static final int design_fab_background = 0x7f0800d5;

  public static final int design_ic_visibility = 0x7f0800d6;

  public static final int design_ic_visibility_off = 0x7f0800d7;

  public static final int design_password_eye = 0x7f0800d8;

  public static final int design_snackbar_background = 0x7f0800d9;

  public static final int durban_ic_back_white = 0x7f0800da;

  public static final int durban_ic_done_white = 0x7f0800db;

  public static final int durban_ic_rotation_90_left_white = 0x7f0800dc;

  public static final int durban_ic_rotation_90_right_white = 0x7f0800dd;

  public static final int durban_ic_scale_in_white = 0x7f0800de;

  public static final int durban_ic_scale_out_white = 0x7f0800df;

  public static final int durban_vector_ic_crop_logo = 0x7f0800e0;

  /**
   * gray_radius sits at 0xe1 (225), while ic_common_add_vehicle_person below is at 0x10a (266), a
   * jump of 41 index values.
   */
  public static final int gray_radius = 0x7f0800e1;

  /**
   * ic_common_ ids run from 0x10a (266) to ic_common_vehicle_owner at 0x139 (313) with no gaps, 48
   * entries.
   */
  public static final int ic_common_add_vehicle_person = 0x7f08010a;

  public static final int ic_common_add_vehicle_time = 0x7f08010b;

  public static final int ic_common_arrow_down_gray = 0x7f08010c;

  public static final int ic_common_arrow_right_black = 0x7f08010d;

  public static final int ic_common_arrow_right_gray = 0x7f08010e;

  public static final int ic_common_arrow_right_white = 0x7f08010f;

  public static final int ic_common_back = 0x7f080110;

  public static final int ic_common_back_black = 0x7f080111;

  public static final int ic_common_btn_bg_down = 0x7f080112;

  public static final int ic_common_btn_bg_red_down = 0x7f080113;

  public static final int ic_common_choose_select = 0x7f080114;

  public static final int ic_common_close_black = 0x7f080115;

  public static final int ic_common_close_green = 0x7f080116;

  public static final int ic_common_close_white = 0x7f080117;

  public static final int ic_common_delete = 0x7f080118;

  public static final int ic_common_keyboard_delete = 0x7f080119;

  public static final int ic_common_keyboard_dismiss = 0x7f08011a;

  public static final int ic_common_load_empty_enter = 0x7f08011b;

  public static final int ic_common_load_error = 0x7f08011c;

  public static final int ic_common_loading = 0x7f08011d;

  public static final int ic_common_loading_complete = 0x7f08011e;

  public static final int ic_common_picture = 0x7f08011f;

  public static final int ic_common_product_annual_inspection_agent = 0x7f080120;

  public static final int ic_common_product_annual_inspection_reservation = 0x7f080121;

  public static final int ic_common_product_birthday = 0x7f080122;

  public static final int ic_common_product_driving_license = 0x7f080123;

  public static final int ic_common_product_extended_warranty = 0x7f080124;

  public static final int ic_common_product_maintenance_record = 0x7f080125;

  public static final int ic_common_product_mortgage_status = 0x7f080126;

  public static final int ic_common_product_vehicle_insurance = 0x7f080127;

  public static final int ic_common_product_vehicle_valuation = 0x7f080128;

  public static final int ic_common_product_violation_query = 0x7f080129;

  /**
   * Any lookup that pairs a product icon with its record icon has to go by name. The product group
   * has ten fields (0x120 to 0x129) and the record group nine (0x12a to 0x132), so no fixed offset
   * lines them up: birthday is 0x122 against 0x12b, a difference of 9, while
   * annual_inspection_agent is 0x120 against 0x12a, a difference of 10.
   */
  public static final int ic_common_record_annual_inspection = 0x7f08012a;

  public static final int ic_common_record_birthday = 0x7f08012b;

  public static final int ic_common_record_driving_license = 0x7f08012c;

  public static final int ic_common_record_extended_warranty = 0x7f08012d;

  public static final int ic_common_record_maintenance_record = 0x7f08012e;

  public static final int ic_common_record_mortgage_status = 0x7f08012f;

  public static final int ic_common_record_vehicle_insurance = 0x7f080130;

  public static final int ic_common_record_vehicle_valuation = 0x7f080131;

  public static final int ic_common_record_violation_query = 0x7f080132;

  public static final int ic_common_triangle_down_black = 0x7f080133;

  public static final int ic_common_triangle_down_green = 0x7f080134;

  public static final int ic_common_triangle_down_white = 0x7f080135;

  public static final int ic_common_triangle_up_white = 0x7f080136;

  public static final int ic_common_user_photo_default = 0x7f080137;

  public static final int ic_common_vehicle_driver = 0x7f080138;

  public static final int ic_common_vehicle_owner = 0x7f080139;

  /**
   * ic_mtrl_chip_ ids begin at 0x14c (332), 19 index values past ic_common_vehicle_owner at 0x139
   * (313).
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f08014c;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08014d;

  public static final int ic_mtrl_chip_close_circle = 0x7f08014e;

  /**
   * Jumps to 0x181 (385) from 0x14e (334) above. From here, lib_core_bg_toast at 0x182 and the md_
   * group from 0x183 to 0x18e continue in steps of one.
   */
  public static final int ksw_md_thumb = 0x7f080181;

  public static final int lib_core_bg_toast = 0x7f080182;

  public static final int md_btn_selected = 0x7f080183;

  public static final int md_btn_selected_dark = 0x7f080184;

  public static final int md_btn_selector = 0x7f080185;

  public static final int md_btn_selector_dark = 0x7f080186;

  public static final int md_btn_shape = 0x7f080187;

  public static final int md_item_selected = 0x7f080188;

  public static final int md_item_selected_dark = 0x7f080189;

  public static final int md_item_selector = 0x7f08018a;

  public static final int md_item_selector_dark = 0x7f08018b;

  public static final int md_item_shape = 0x7f08018c;

  public static final int md_nav_back = 0x7f08018d;

  public static final int md_transparent = 0x7f08018e;

  /**
   * Sits at 0x193 (403), five past md_transparent at 0x18e (398). From here through
   * pic_common_splash at 0x1a3 (419), the ids again step by one.
   */
  public static final int mtrl_snackbar_background = 0x7f080193;

  public static final int mtrl_tabs_default_indicator = 0x7f080194;

  public static final int navigation_empty_icon = 0x7f080195;

  public static final int no_banner = 0x7f080196;

  public static final int notification_action_background = 0x7f080197;

  public static final int notification_bg = 0x7f080198;

  public static final int notification_bg_low = 0x7f080199;

  public static final int notification_bg_low_normal = 0x7f08019a;

  public static final int notification_bg_low_pressed = 0x7f08019b;

  public static final int notification_bg_normal = 0x7f08019c;

  public static final int notification_bg_normal_pressed = 0x7f08019d;

  public static final int notification_icon_background = 0x7f08019e;

  public static final int notification_template_icon_bg = 0x7f08019f;

  public static final int notification_template_icon_low_bg = 0x7f0801a0;

  public static final int notification_tile_bg = 0x7f0801a1;

  public static final int notify_panel_notification_icon_bg = 0x7f0801a2;

  public static final int pic_common_splash = 0x7f0801a3;

  /**
   * The reception_vehicle_ entries occupy 0x1a9 (425) to 0x1b0 (432), eight fields in a row,
   * starting six index values after pic_common_splash.
   */
  public static final int reception_vehicle_choice_person_or_company_selector = 0x7f0801a9;

  public static final int reception_vehicle_insurance_info = 0x7f0801aa;

  public static final int reception_vehicle_mileage_and_maintenance_info = 0x7f0801ab;

  public static final int reception_vehicle_owner_and_contact_info = 0x7f0801ac;

  public static final int reception_vehicle_rect_gray_f5_top_10_bottom_0 = 0x7f0801ad;

  public static final int reception_vehicle_rect_white_top_10_bottom_0 = 0x7f0801ae ;

  public static final int reception_vehicle_selected_company = 0x7f0801af;

  public static final int reception_vehicle_selected_person = 0x7f0801b0;

  /**
   * Sits at 0x1ca (458) and begins a run of six consecutive ids through
   * sl_common_keyboard_phone_fun at 0x1cf (463).
   */
  public static final int selector_pickerview_btn = 0x7f0801ca;

  public static final int sl_common_button = 0x7f0801cb;

  public static final int sl_common_item_bg = 0x7f0801cc;

  public static final int sl_common_item_bg_no_default = 0x7f0801cd;

  public static final int sl_common_keyboard_phone = 0x7f0801ce;

  public static final int sl_common_keyboard_phone_fun = 0x7f0801cf;

  /**
   * This tooltip pair differs only in the last word of the name and sits at consecutive indices,
   * 0x1e1 (481) and 0x1e2 (482).
   */
  public static final int tooltip_frame_dark = 0x7f0801e1;

  public static final int tooltip_frame_light = 0x7f0801e2;

  /**
   * Holds the highest index in this class, 0x21f (543), because it has the last name in sort
   * order. Any int above 0x7f08021f or below 0x7f080006 matches no field here.
   */
  public static final int white_radius = 0x7f08021f;

  /**
   * Private and empty, it blocks instantiation; with the class also final, these ids are reached
   * only through static access on the class.
   */
  private R$drawable() {
  }
}
