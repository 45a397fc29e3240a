/*
 * Gives each drawable a fixed int id, held as a public static final field, so other code can name
 * a drawable by a constant instead of a bare number. The class holds only these constants and a
 * private constructor. Nothing is computed, no state changes at run time, and no call order
 * matters. Each initializer is a constant expression, so the Java compiler copies the value into
 * every class that reads it; a caller compiled against older values keeps them until it is
 * rebuilt. Down the list the names run in sorted order and the values rise with them, but with
 * gaps, so neighbouring ids are not always one apart.
 */
package cc.alvador.chejinjia.vehicle;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside, and every member is reached statically as R$drawable.name. The dollar
 * sign is an ordinary character of the class name and must be written in full wherever the class
 * is named. Because each field is a compile-time constant, any of them may serve as a case label
 * in a switch on an int.
 */
public final class R$drawable {
    /**
     * This is the lowest id in the class, 2131230726. From here to abc_vector_test the ids are
     * consecutive: 84 entries spanning 2131230726 to 2131230809, a difference of 83.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * These two names differ only in their trailing digits, _000 and _015, and get the consecutive
     * ids 2131230730 and 2131230731. The digits belong to the name; the value is not derived from
     * them.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * The same holds here: the suffixes _00001 and _00012 map to 2131230737 and 2131230738, only
     * one apart, even though the digits in the names differ by eleven.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    /**
     * Three sizes of one stem take the consecutive ids 2131230757 to 2131230759, and the half
     * variants follow at 2131230760 to 2131230762. Code that picked a size by adding an offset to
     * the 16dp id would depend on this exact ordering; naming each constant directly does not.
     */
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    /**
     * A dark and a light variant sort next to each other and get adjacent ids, here 2131230764 and
     * 2131230765. The same pattern repeats through the list_ entries below.
     */
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    /**
     * Several names here end in mult or alpha. These are plain parts of the name and carry no
     * meaning in this class; the values are 2131230778 and 2131230779 by position alone.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    /**
     * This is the last entry of the opening consecutive run, at 2131230809. The album_ names that
     * follow continue at 2131230810 without a break.
     */
    public static final int abc_vector_test = 2131230809;
    /**
     * The eight album_ entries run from 2131230810 to 2131230817, keeping the step of one from the
     * entry above.
     */
    public static final int album_abc_spinner_white = 2131230810;
    public static final int album_ic_add_photo_white = 2131230811;
    public static final int album_ic_back_white = 2131230812;
    public static final int album_ic_done_white = 2131230813;
    public static final int album_ic_eye_white = 2131230814;
    public static final int album_ic_image_camera_white = 2131230815;
    public static final int album_ic_video_camera_white = 2131230816;
    public static final int album_tag_video_white = 2131230817;
    /**
     * The two avd_ entries, hide and show, sort alphabetically and take 2131230818 and 2131230819.
     */
    public static final int avd_hide_password = 2131230818;
    public static final int avd_show_password = 2131230819;
    /**
     * The id jumps here from 2131230819 on the line above to 2131230825, a step of 6. The ids in
     * this class are therefore not a dense sequence, and a position in the list cannot be turned
     * into an id by counting.
     */
    public static final int bg_common_button_blue = 2131230825;
    public static final int bg_common_button_green_short = 2131230826;
    public static final int bg_common_button_radius_4 = 2131230827;
    public static final int bg_common_button_white = 2131230828;
    public static final int bg_common_circle_red = 2131230829;
    public static final int bg_common_dialog_corner_all = 2131230830;
    public static final int bg_common_dialog_corner_top = 2131230831;
    public static final int bg_common_dialog_loading = 2131230832;
    public static final int bg_common_progress_bar_states = 2131230833;
    public static final int bg_common_rect_black_radius_12 = 2131230834;
    /**
     * gray36 sorts before gray_ because the digit 3 precedes the underscore in character order.
     * That is why 2131230835 comes before the three gray_radius entries, 2131230836 to 2131230838.
     */
    public static final int bg_common_rect_gray36_radius_4 = 2131230835;
    public static final int bg_common_rect_gray_radius_15 = 2131230836;
    public static final int bg_common_rect_gray_radius_20 = 2131230837;
    public static final int bg_common_rect_gray_radius_4 = 2131230838;
    public static final int bg_common_rect_green07_radius_4 = 2131230839;
    public static final int bg_common_rect_green_radius_10 = 2131230840;
    public static final int bg_common_rect_green_radius_20 = 2131230841;
    public static final int bg_common_rect_green_radius_4 = 2131230842;
    public static final int bg_common_rect_red_radius_4 = 2131230843;
    public static final int bg_common_rect_solid_green_radius_100dp = 2131230844;
    /**
     * The 1dp_radius name sorts before the 1px name because d precedes p, giving 2131230845 and
     * then 2131230846.
     */
    public static final int bg_common_rect_solid_white_stroke_gray_1dp_radius_100dp = 2131230845;
    public static final int bg_common_rect_solid_white_stroke_gray_1px = 2131230846;
    public static final int bg_common_rect_solid_white_stroke_green_1px = 2131230847;
    public static final int bg_common_rect_white = 2131230848;
    public static final int bg_common_rect_white_radius_0_10 = 2131230849;
    public static final int bg_common_rect_white_radius_10 = 2131230850;
    public static final int bg_common_shadow_gray = 2131230851;
    public static final int bg_common_shadow_green = 2131230852;
    public static final int bg_common_vehicle_group_tv = 2131230853;
    /**
     * This is another gap: the previous value is 2131230853 and this one is 2131230867, a step of
     * 14.
     */
    public static final int bg_vehicle_dialog_tag_add_et = 2131230867;
    public static final int bg_vehicle_group_point = 2131230868;
    public static final int bg_vehicle_reservation_rect_gray = 2131230869;
    public static final int bg_vehicle_reservation_rect_green = 2131230870;
    public static final int bg_vehicle_search_btn = 2131230871;
    public static final int bg_vehicle_tag_item_select = 2131230872;
    public static final int bg_vehicle_tag_item_unselect = 2131230873;
    public static final int black_background = 2131230874;
    public static final int brvah_sample_footer_loading = 2131230875;
    public static final int brvah_sample_footer_loading_progress = 2131230876;
    /**
     * The common_ entries form one unbroken run from 2131230877 to 2131230931, 55 ids in all, so
     * within this block each entry is exactly one above the line before it.
     */
    public static final int common_arrow_down_black_30 = 2131230877;
    public static final int common_arrow_right_gray_30 = 2131230878;
    public static final int common_arrow_right_white_24 = 2131230879;
    public static final int common_back_black_30 = 2131230880;
    public static final int common_bg_btn_orange_selector = 2131230881;
    public static final int common_bg_rect_gray_ee_radius_16 = 2131230882;
    public static final int common_bg_rect_gray_ef_radius_6 = 2131230883;
    public static final int common_bg_rect_green_e9_radius_16 = 2131230884;
    public static final int common_bg_rect_orange_red_radius_4 = 2131230885;
    public static final int common_bg_rect_white_radius_6 = 2131230886;
    public static final int common_bg_rect_white_radius_8 = 2131230887;
    public static final int common_button_disabled = 2131230888;
    public static final int common_button_green = 2131230889;
    public static final int common_button_green_gradient = 2131230890;
    public static final int common_button_orange = 2131230891;
    public static final int common_camera = 2131230892;
    public static final int common_close_black = 2131230893;
    public static final int common_delete_red = 2131230894;
    public static final int common_enter_shop_count_white = 2131230895;
    public static final int common_fl_mini_program_right_menu_bg = 2131230896;
    public static final int common_group_white = 2131230897;
    public static final int common_history_selector = 2131230898;
    public static final int common_history_text_selector = 2131230899;
    public static final int common_mini_program_right_menu_close = 2131230900;
    public static final int common_mini_program_right_menu_more = 2131230901;
    public static final int common_product_store_4s_service = 2131230902;
    public static final int common_progress_bar_info_completeness_progress = 2131230903;
    public static final int common_rb_checked = 2131230904;
    public static final int common_rb_normal = 2131230905;
    public static final int common_rect_gray_ee_radius_6 = 2131230906;
    public static final int common_rect_gray_ef_radius_6 = 2131230907;
    /**
     * Names such as radius_11_5 or radius_10_0 are taken as they stand. Their digits play no part
     * in the value, which here is 2131230908.
     */
    public static final int common_rect_green06_radius_11_5 = 2131230908;
    public static final int common_rect_green07_radius_10 = 2131230909;
    public static final int common_rect_green07_radius_16 = 2131230910;
    public static final int common_rect_green07_radius_6 = 2131230911;
    public static final int common_rect_green_e4_radius_6 = 2131230912;
    public static final int common_rect_green_e9_radius_10_0 = 2131230913;
    public static final int common_rect_green_ee_radius_6 = 2131230914;
    public static final int common_rect_red_fd_radius_6 = 2131230915;
    public static final int common_rect_red_ff_radius_6 = 2131230916;
    public static final int common_rect_white_radius_10 = 2131230917;
    public static final int common_rect_white_radius_10_0 = 2131230918;
    public static final int common_rect_white_radius_16 = 2131230919;
    public static final int common_rect_white_radius_6 = 2131230920;
    public static final int common_rect_white_radius_8 = 2131230921;
    public static final int common_rect_white_radius_8_stroke_gray_light_1 = 2131230922;
    public static final int common_sel_rb = 2131230923;
    public static final int common_vehicle_brand_bg = 2131230924;
    public static final int common_vehicle_brand_default = 2131230925;
    public static final int common_vehicle_brand_header_item_bg = 2131230926;
    public static final int common_vehicle_brand_initial_navigation_bg = 2131230927;
    public static final int common_vehicle_brand_initial_selected = 2131230928;
    public static final int common_vehicle_brand_initial_selected_bg = 2131230929;
    public static final int common_vehicle_linkman_white = 2131230930;
    public static final int common_vehicle_series_default = 2131230931;
    public static final int design_bottom_navigation_item_background = 2131230932;
    public static final int design_fab_background = 2131230933;
    public static final int design_ic_visibility = 2131230934;
    public static final int design_ic_visibility_off = 2131230935;
    public static final int design_password_eye = 2131230936;
    public static final int design_snackbar_background = 2131230937;
    public static final int durban_ic_back_white = 2131230938;
    public static final int durban_ic_done_white = 2131230939;
    public static final int durban_ic_rotation_90_left_white = 2131230940;
    public static final int durban_ic_rotation_90_right_white = 2131230941;
    public static final int durban_ic_scale_in_white = 2131230942;
    public static final int durban_ic_scale_out_white = 2131230943;
    public static final int durban_vector_ic_crop_logo = 2131230944;
    public static final int gray_radius = 2131230945;
    /**
     * The list jumps again, from 2131230945 to 2131230986, a step of 41.
     */
    public static final int ic_common_add_vehicle_person = 2131230986;
    public static final int ic_common_add_vehicle_time = 2131230987;
    public static final int ic_common_arrow_down_gray = 2131230988;
    public static final int ic_common_arrow_right_black = 2131230989;
    public static final int ic_common_arrow_right_gray = 2131230990;
    public static final int ic_common_arrow_right_white = 2131230991;
    public static final int ic_common_back = 2131230992;
    public static final int ic_common_back_black = 2131230993;
    public static final int ic_common_btn_bg_down = 2131230994;
    public static final int ic_common_btn_bg_red_down = 2131230995;
    public static final int ic_common_choose_select = 2131230996;
    public static final int ic_common_close_black = 2131230997;
    public static final int ic_common_close_green = 2131230998;
    public static final int ic_common_close_white = 2131230999;
    public static final int ic_common_delete = 2131231000;
    public static final int ic_common_keyboard_delete = 2131231001;
    public static final int ic_common_keyboard_dismiss = 2131231002;
    public static final int ic_common_load_empty_enter = 2131231003;
    public static final int ic_common_load_error = 2131231004;
    public static final int ic_common_loading = 2131231005;
    public static final int ic_common_loading_complete = 2131231006;
    public static final int ic_common_picture = 2131231007;
    /**
     * The product_ and record_ sets do not line up one-for-one. The product_ list has two
     * annual_inspection entries, while the record_ list has one. So
     * product_annual_inspection_agent at 2131231008 is 10 below record_annual_inspection at
     * 2131231018, but product_birthday at 2131231010 is only 9 below record_birthday at
     * 2131231019. No fixed offset converts one set into the other.
     */
    public static final int ic_common_product_annual_inspection_agent = 2131231008;
    public static final int ic_common_product_annual_inspection_reservation = 2131231009;
    public static final int ic_common_product_birthday = 2131231010;
    public static final int ic_common_product_driving_license = 2131231011;
    public static final int ic_common_product_extended_warranty = 2131231012;
    public static final int ic_common_product_maintenance_record = 2131231013;
    public static final int ic_common_product_mortgage_status = 2131231014;
    public static final int ic_common_product_vehicle_insurance = 2131231015;
    public static final int ic_common_product_vehicle_valuation = 2131231016;
    public static final int ic_common_product_violation_query = 2131231017;
    /**
     * The nine record_ entries occupy 2131231018 to 2131231026 and directly follow the ten
     * product_ entries, which end at 2131231017.
     */
    public static final int ic_common_record_annual_inspection = 2131231018;
    public static final int ic_common_record_birthday = 2131231019;
    public static final int ic_common_record_driving_license = 2131231020;
    public static final int ic_common_record_extended_warranty = 2131231021;
    public static final int ic_common_record_maintenance_record = 2131231022;
    public static final int ic_common_record_mortgage_status = 2131231023;
    public static final int ic_common_record_vehicle_insurance = 2131231024;
    public static final int ic_common_record_vehicle_valuation = 2131231025;
    public static final int ic_common_record_violation_query = 2131231026;
    public static final int ic_common_triangle_down_black = 2131231027;
    public static final int ic_common_triangle_down_green = 2131231028;
    public static final int ic_common_triangle_down_white = 2131231029;
    public static final int ic_common_triangle_up_white = 2131231030;
    public static final int ic_common_user_photo_default = 2131231031;
    public static final int ic_common_vehicle_driver = 2131231032;
    public static final int ic_common_vehicle_owner = 2131231033;
    /**
     * Another gap appears here: 2131231033 on the line above, then 2131231052, a step of 19. The
     * three ic_mtrl_ entries then run consecutively to 2131231054.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231052;
    public static final int ic_mtrl_chip_checked_circle = 2131231053;
    public static final int ic_mtrl_chip_close_circle = 2131231054;
    /**
     * This name is used exactly as spelled. It sorts before the ic_vehicle_ entries because e
     * precedes l, so it holds 2131231085 and the ic_vehicle_ run starts at 2131231086. This entry
     * also follows a gap of 31 from 2131231054.
     */
    public static final int ic_vehice_reservation_other = 2131231085;
    public static final int ic_vehicle_annual_inspection_overdue = 2131231086;
    /**
     * A _normal and a _press variant of the same stem get adjacent ids, 2131231087 and 2131231088.
     */
    public static final int ic_vehicle_call_normal = 2131231087;
    public static final int ic_vehicle_call_press = 2131231088;
    public static final int ic_vehicle_delete_close_black = 2131231089;
    public static final int ic_vehicle_insurance_overdue = 2131231090;
    public static final int ic_vehicle_load_empty_reservation = 2131231091;
    public static final int ic_vehicle_load_empty_search = 2131231092;
    public static final int ic_vehicle_load_empty_vehicle = 2131231093;
    public static final int ic_vehicle_reservation_add = 2131231094;
    public static final int ic_vehicle_reservation_date = 2131231095;
    public static final int ic_vehicle_reservation_more = 2131231096;
    public static final int ic_vehicle_reservation_other_overdue = 2131231097;
    public static final int ic_vehicle_reservation_overdue = 2131231098;
    /**
     * The _false and _true variants sort alphabetically, giving 2131231099 and 2131231100. Code
     * that converts a boolean into one of them must do so explicitly, because this class provides
     * no such lookup.
     */
    public static final int ic_vehicle_tag_like_false = 2131231099;
    public static final int ic_vehicle_tag_like_true = 2131231100;
    /**
     * There is a gap of 5 here, from 2131231100 to 2131231105.
     */
    public static final int ksw_md_thumb = 2131231105;
    public static final int lib_core_bg_toast = 2131231106;
    /**
     * Each _dark variant sorts straight after its base name, so the four ids 2131231107 to
     * 2131231110 alternate: selected, selected_dark, selector, selector_dark.
     */
    public static final int md_btn_selected = 2131231107;
    public static final int md_btn_selected_dark = 2131231108;
    public static final int md_btn_selector = 2131231109;
    public static final int md_btn_selector_dark = 2131231110;
    public static final int md_btn_shape = 2131231111;
    public static final int md_item_selected = 2131231112;
    public static final int md_item_selected_dark = 2131231113;
    public static final int md_item_selector = 2131231114;
    public static final int md_item_selector_dark = 2131231115;
    public static final int md_item_shape = 2131231116;
    public static final int md_nav_back = 2131231117;
    public static final int md_transparent = 2131231118;
    /**
     * The md_ entries sort before the mdtp_ ones because the underscore precedes t. The four mdtp_
     * entries take 2131231119 to 2131231122.
     */
    public static final int mdtp_done_background_color = 2131231119;
    public static final int mdtp_done_background_color_dark = 2131231120;
    public static final int mdtp_material_button_background = 2131231121;
    public static final int mdtp_material_button_selected = 2131231122;
    public static final int mtrl_snackbar_background = 2131231123;
    public static final int mtrl_tabs_default_indicator = 2131231124;
    public static final int navigation_empty_icon = 2131231125;
    public static final int no_banner = 2131231126;
    /**
     * The notification entries are consecutive from 2131231127 to 2131231137. notify_ follows at
     * 2131231138 because i precedes y.
     */
    public static final int notification_action_background = 2131231127;
    public static final int notification_bg = 2131231128;
    public static final int notification_bg_low = 2131231129;
    public static final int notification_bg_low_normal = 2131231130;
    public static final int notification_bg_low_pressed = 2131231131;
    public static final int notification_bg_normal = 2131231132;
    public static final int notification_bg_normal_pressed = 2131231133;
    public static final int notification_icon_background = 2131231134;
    public static final int notification_template_icon_bg = 2131231135;
    public static final int notification_template_icon_low_bg = 2131231136;
    public static final int notification_tile_bg = 2131231137;
    public static final int notify_panel_notification_icon_bg = 2131231138;
    public static final int pic_common_splash = 2131231139;
    /**
     * This is the largest gap in the class, from 2131231139 to 2131231178, a step of 39.
     */
    public static final int selector_pickerview_btn = 2131231178;
    public static final int sl_common_button = 2131231179;
    public static final int sl_common_item_bg = 2131231180;
    public static final int sl_common_item_bg_no_default = 2131231181;
    public static final int sl_common_keyboard_phone = 2131231182;
    public static final int sl_common_keyboard_phone_fun = 2131231183;
    /**
     * There is a gap of 13 here, from 2131231183 to 2131231196. The four sl_vehicle_ entries then
     * run to 2131231199.
     */
    public static final int sl_vehicle_call = 2131231196;
    public static final int sl_vehicle_rb_all = 2131231197;
    public static final int sl_vehicle_rb_group = 2131231198;
    public static final int sl_vehicle_rb_text_color = 2131231199;
    /**
     * A gap of 2 follows, from 2131231199 to 2131231201. Another gap of 2 follows at
     * vehicle_base_info, which moves from 2131231202 to 2131231204.
     */
    public static final int tooltip_frame_dark = 2131231201;
    public static final int tooltip_frame_light = 2131231202;
    /**
     * The vehicle_ entries form one unbroken run from 2131231204 to 2131231262, 59 ids, ending
     * just before white_radius.
     */
    public static final int vehicle_base_info = 2131231204;
    public static final int vehicle_billing = 2131231205;
    public static final int vehicle_call = 2131231206;
    public static final int vehicle_customer_tag = 2131231207;
    public static final int vehicle_deal = 2131231208;
    public static final int vehicle_delete = 2131231209;
    public static final int vehicle_enter_shop_count_green = 2131231210;
    public static final int vehicle_enter_shop_record = 2131231211;
    public static final int vehicle_feedback = 2131231212;
    /**
     * Each filter criterion has a _normal and a _select pair on adjacent ids. vehicle_filter_bg,
     * at 2131231215, sorts between the added_time pair (2131231213, 2131231214) and the
     * enter_shop_count pair (2131231216, 2131231217). The pairs are therefore not spaced evenly.
     */
    public static final int vehicle_filter_added_time_normal = 2131231213;
    public static final int vehicle_filter_added_time_select = 2131231214;
    public static final int vehicle_filter_bg = 2131231215;
    public static final int vehicle_filter_enter_shop_count_normal = 2131231216;
    public static final int vehicle_filter_enter_shop_count_select = 2131231217;
    public static final int vehicle_filter_follow_normal = 2131231218;
    public static final int vehicle_filter_follow_select = 2131231219;
    /**
     * i_added sorts before info_completeness because the underscore precedes n, so its pair holds
     * 2131231220 and 2131231221.
     */
    public static final int vehicle_filter_i_added_normal = 2131231220;
    public static final int vehicle_filter_i_added_select = 2131231221;
    public static final int vehicle_filter_info_completeness_normal = 2131231222;
    public static final int vehicle_filter_info_completeness_select = 2131231223;
    public static final int vehicle_filter_vehicle_age_normal = 2131231224;
    public static final int vehicle_filter_vehicle_age_select = 2131231225;
    public static final int vehicle_filter_vehicle_brand_normal = 2131231226;
    public static final int vehicle_filter_vehicle_brand_select = 2131231227;
    public static final int vehicle_follow_false = 2131231228;
    public static final int vehicle_follow_true = 2131231229;
    public static final int vehicle_group = 2131231230;
    public static final int vehicle_group_green = 2131231231;
    public static final int vehicle_info_changed_arrow = 2131231232;
    public static final int vehicle_info_changed_bg = 2131231233;
    /**
     * Three constants share a stem and end in _0, _100 and _other, with ids 2131231234 to
     * 2131231236. Their tv_ counterparts sit exactly 25 higher, at 2131231259 to 2131231261. The
     * class offers no mapping from a number to any of them, so any selection is made by the
     * caller.
     */
    public static final int vehicle_info_completeness_0 = 2131231234;
    public static final int vehicle_info_completeness_100 = 2131231235;
    public static final int vehicle_info_completeness_other = 2131231236;
    public static final int vehicle_info_update = 2131231237;
    public static final int vehicle_insurance_info = 2131231238;
    public static final int vehicle_license_default = 2131231239;
    public static final int vehicle_license_upload = 2131231240;
    public static final int vehicle_membership_card = 2131231241;
    public static final int vehicle_mileage_and_maintenance_info = 2131231242;
    public static final int vehicle_model = 2131231243;
    public static final int vehicle_my_appointment = 2131231244;
    public static final int vehicle_owner_and_contact_info = 2131231245;
    public static final int vehicle_pop_bg = 2131231246;
    public static final int vehicle_query_record = 2131231247;
    public static final int vehicle_quote = 2131231248;
    /**
     * The _normal and _selected variants here are adjacent, at 2131231249 and 2131231250.
     */
    public static final int vehicle_rb_normal = 2131231249;
    public static final int vehicle_rb_selected = 2131231250;
    public static final int vehicle_reception_vehicle = 2131231251;
    public static final int vehicle_recovery = 2131231252;
    public static final int vehicle_recycling_more = 2131231253;
    public static final int vehicle_recycling_station = 2131231254;
    public static final int vehicle_search = 2131231255;
    public static final int vehicle_search_filter_normal = 2131231256;
    public static final int vehicle_search_filter_select = 2131231257;
    public static final int vehicle_tip = 2131231258;
    public static final int vehicle_tv_info_completeness_0_bg = 2131231259;
    public static final int vehicle_tv_info_completeness_100_bg = 2131231260;
    public static final int vehicle_tv_info_completeness_other_bg = 2131231261;
    public static final int vehicle_update_info_input_vin_bg = 2131231262;
    /**
     * This is the last and highest id in the class, 2131231263. It is positive and 16,252,384
     * below Integer.MAX_VALUE, so every value here fits an int.
     */
    public static final int white_radius = 2131231263;

    /**
     * The constructor is private and empty, so no instance can be created from outside the class.
     * There is no instance state to set up.
     */
    private R$drawable() {
    }
}
