/*
 * Maps string resource names to fixed int identifiers, the kind of value Android lookups such as
 * Resources.getString take to return text. The class has no state or behaviour beyond its
 * constants, so callers only read its fields statically. The fields come in two declaration runs,
 * each rising in value, and the two runs interleave: taken together, value order follows the
 * alphabetical order of the names. Several ranges of values have no field in this class, so
 * identifiers cannot be assumed to be consecutive within a name prefix.
 */
package cc.alvador.chejinjia.vehicle;

/**
 * Final, with only a private constructor, so the class can be neither subclassed nor instantiated;
 * every member is a static int read as R$string.name.
 */
public final class R$string {
    /**
     * Each field is a static final int set from a literal, which Java treats as a constant
     * variable and copies into calling code at compile time. A changed value here reaches only
     * code that is recompiled against it. In this first run values rise by one per line until a
     * gap, for example 2131820544 here, then 2131820545 and 2131820546.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_font_family_body_1_material = 2131820552;
    public static final int abc_font_family_body_2_material = 2131820553;
    public static final int abc_font_family_button_material = 2131820554;
    public static final int abc_font_family_caption_material = 2131820555;
    public static final int abc_font_family_display_1_material = 2131820556;
    public static final int abc_font_family_display_2_material = 2131820557;
    public static final int abc_font_family_display_3_material = 2131820558;
    public static final int abc_font_family_display_4_material = 2131820559;
    public static final int abc_font_family_headline_material = 2131820560;
    public static final int abc_font_family_menu_material = 2131820561;
    public static final int abc_font_family_subhead_material = 2131820562;
    public static final int abc_font_family_title_material = 2131820563;
    public static final int abc_menu_alt_shortcut_label = 2131820564;
    public static final int abc_menu_ctrl_shortcut_label = 2131820565;
    public static final int abc_menu_delete_shortcut_label = 2131820566;
    public static final int abc_menu_enter_shortcut_label = 2131820567;
    public static final int abc_menu_function_shortcut_label = 2131820568;
    public static final int abc_menu_meta_shortcut_label = 2131820569;
    public static final int abc_menu_shift_shortcut_label = 2131820570;
    public static final int abc_menu_space_shortcut_label = 2131820571;
    public static final int abc_menu_sym_shortcut_label = 2131820572;
    public static final int abc_prepend_shortcut_label = 2131820573;
    public static final int abc_search_hint = 2131820574;
    public static final int abc_searchview_description_clear = 2131820575;
    public static final int abc_searchview_description_query = 2131820576;
    public static final int abc_searchview_description_search = 2131820577;
    public static final int abc_searchview_description_submit = 2131820578;
    public static final int abc_searchview_description_voice = 2131820579;
    public static final int abc_shareactionprovider_share_with = 2131820580;
    public static final int abc_shareactionprovider_share_with_application = 2131820581;
    public static final int abc_toolbar_collapse_description = 2131820582;
    /**
     * The run continues without a break from abc_toolbar_collapse_description at 2131820582 to
     * 2131820583 here, so the album_ entries follow straight after the abc_ entries in both name
     * order and value order.
     */
    public static final int album_all_images = 2131820583;
    public static final int album_all_images_videos = 2131820584;
    public static final int album_all_videos = 2131820585;
    public static final int album_camera_image_capture = 2131820586;
    public static final int album_camera_video_capture = 2131820587;
    public static final int album_cancel = 2131820588;
    public static final int album_check = 2131820589;
    public static final int album_check_album_little = 2131820590;
    public static final int album_check_image_little = 2131820591;
    public static final int album_check_video_little = 2131820592;
    public static final int album_confirm = 2131820593;
    public static final int album_converting = 2131820594;
    public static final int album_item_unavailable = 2131820595;
    public static final int album_loading = 2131820596;
    public static final int album_menu_finish = 2131820597;
    public static final int album_not_found_album = 2131820598;
    public static final int album_not_found_image = 2131820599;
    public static final int album_not_found_video = 2131820600;
    public static final int album_ok = 2131820601;
    public static final int album_permission_camera_image_failed_hint = 2131820602;
    public static final int album_permission_camera_video_failed_hint = 2131820603;
    public static final int album_permission_storage_failed_hint = 2131820604;
    public static final int album_take_file_unavailable = 2131820605;
    public static final int album_thumbnail = 2131820606;
    public static final int album_title = 2131820607;
    public static final int album_title_permission_failed = 2131820608;
    /**
     * The value jumps from 2131820608 to 2131820630. 2131820612 belongs to app_name, declared in
     * the later run, and it sorts between these names because '_' comes before 'b'. No field in
     * this class holds 2131820609 to 2131820611 or 2131820613 to 2131820629.
     */
    public static final int appbar_scrolling_view_behavior = 2131820630;
    public static final int bottom_sheet_behavior = 2131820631;
    /**
     * The four brvah_ values run 2131820632 to 2131820635 in the same order as their names, so an
     * alphabetical change to a name would not match a value that stays fixed.
     */
    public static final int brvah_app_name = 2131820632;
    public static final int brvah_load_end = 2131820633;
    public static final int brvah_load_failed = 2131820634;
    public static final int brvah_loading = 2131820635;
    public static final int character_counter_content_description = 2131820636;
    public static final int character_counter_pattern = 2131820637;
    /**
     * The common_ entries in this run stop at 2131820642 and resume at 2131820647, so a full
     * ascending list of the common_ identifiers has to merge both declaration runs.
     */
    public static final int common_back = 2131820638;
    public static final int common_bottom_choose_dialog_title = 2131820639;
    public static final int common_choose_picture = 2131820640;
    public static final int common_delete = 2131820641;
    public static final int common_delete_success = 2131820642;
    /**
     * 2131820643 to 2131820646 are held by common_enter_shop_count, common_etc,
     * common_info_completeness_name_and_progress and common_info_completeness_progress, declared
     * near the end of the class. They fit alphabetically between common_delete_success and this
     * field.
     */
    public static final int common_layout_status_back = 2131820647;
    public static final int common_layout_status_error = 2131820648;
    public static final int common_layout_status_loading = 2131820649;
    public static final int common_layout_status_retry = 2131820650;
    public static final int common_load_more_end = 2131820651;
    public static final int common_load_more_fail = 2131820652;
    public static final int common_load_more_loading = 2131820653;
    /**
     * 2131820654, skipped here after common_load_more_loading at 2131820653, is common_loading in
     * the later run, since "common_loading" sorts after "common_load_more_loading" ('_' before
     * 'i') and before "common_month".
     */
    public static final int common_month = 2131820655;
    /**
     * 2131820656, skipped here, is common_negative in the later run, between common_month and
     * common_next by name.
     */
    public static final int common_next = 2131820657;
    public static final int common_permission_denied_prompt_camera = 2131820658;
    public static final int common_permission_denied_prompt_external_storage = 2131820659;
    /**
     * 2131820660, skipped after 2131820659, is common_positive in the later run; "po" sorts
     * between "pe" and "pr", which places it by name as well.
     */
    public static final int common_prompt = 2131820661;
    public static final int common_refresh_fail = 2131820662;
    /**
     * The common_regex_ fields take consecutive values 2131820663 to 2131820672 with no gap, so
     * they are the only way to reach those identifiers from this class.
     */
    public static final int common_regex_driving_license_number_not_12 = 2131820663;
    public static final int common_regex_driving_license_number_not_empty = 2131820664;
    public static final int common_regex_id_card_not_18 = 2131820665;
    public static final int common_regex_id_card_not_empty = 2131820666;
    public static final int common_regex_name_chinese_or_english = 2131820667;
    public static final int common_regex_name_not_empty = 2131820668;
    public static final int common_regex_name_only_chinese = 2131820669;
    public static final int common_regex_phone_error = 2131820670;
    public static final int common_regex_phone_not_11 = 2131820671;
    public static final int common_regex_social_code_not_18 = 2131820672;
    public static final int common_save_success = 2131820673;
    public static final int common_select_from_album = 2131820674;
    public static final int common_submit = 2131820675;
    public static final int common_take_photo = 2131820676;
    public static final int common_temporary_no_group = 2131820677;
    public static final int common_temporary_no_linkman = 2131820678;
    public static final int common_update_success = 2131820679;
    public static final int common_upload_to_aliyun_oss_error = 2131820680;
    public static final int common_upload_vehicle_license = 2131820681;
    public static final int common_vehicle_age = 2131820682;
    public static final int common_vehicle_brand_select_empty = 2131820683;
    public static final int common_vehicle_brand_select_title = 2131820684;
    public static final int common_vehicle_model_name_is_empty = 2131820685;
    public static final int common_vehicle_operation = 2131820686;
    public static final int common_vehicle_seat = 2131820687;
    public static final int common_year = 2131820688;
    /**
     * From default_progressbar at 2131820689 through hide_bottom_view_on_scroll_behavior at
     * 2131820705, values rise by exactly one per line.
     */
    public static final int default_progressbar = 2131820689;
    public static final int durban_controller_title_rotation = 2131820690;
    public static final int durban_controller_title_scale = 2131820691;
    public static final int durban_menu_crop = 2131820692;
    public static final int durban_title_crop = 2131820693;
    public static final int fab_transformation_scrim_behavior = 2131820694;
    public static final int fab_transformation_sheet_behavior = 2131820695;
    public static final int fix_out_of_screen_behavior = 2131820696;
    public static final int h5_clip_image_title = 2131820697;
    public static final int h5_close = 2131820698;
    public static final int h5_load_fail = 2131820699;
    public static final int h5_logout_desc = 2131820700;
    public static final int h5_pay_fail = 2131820701;
    public static final int h5_pay_success = 2131820702;
    public static final int h5_share_fail = 2131820703;
    public static final int h5_share_success = 2131820704;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820705;
    /**
     * The value jumps from 2131820705 to 2131820759. No field here holds 2131820706 to 2131820758,
     * so code using this class can refer only to identifiers that appear as fields.
     */
    public static final int input_limit_id_card_digit = 2131820759;
    public static final int input_limit_letter_digit = 2131820760;
    /**
     * The four joda_time_android_ values 2131820761 to 2131820764 are consecutive and follow the
     * input_limit_ pair directly.
     */
    public static final int joda_time_android_date_time = 2131820761;
    public static final int joda_time_android_preposition_for_date = 2131820762;
    public static final int joda_time_android_preposition_for_time = 2131820763;
    public static final int joda_time_android_relative_time = 2131820764;
    /**
     * After 2131820764 the next value is 2131820779, which leaves 2131820765 to 2131820778 with no
     * field in this class.
     */
    public static final int location_fail = 2131820779;
    /**
     * The mdtp_ fields run without a break from 2131820780 to 2131820818. Suffixes such as _v1 and
     * _v2 or _inner and _outer are separate constants with separate values, so changing one
     * affects no other.
     */
    public static final int mdtp_am = 2131820780;
    public static final int mdtp_ampm_circle_radius_multiplier = 2131820781;
    public static final int mdtp_button_typeface = 2131820782;
    public static final int mdtp_cancel = 2131820783;
    public static final int mdtp_circle_radius_multiplier = 2131820784;
    public static final int mdtp_circle_radius_multiplier_24HourMode = 2131820785;
    public static final int mdtp_date = 2131820786;
    public static final int mdtp_date_v1_monthyear = 2131820787;
    public static final int mdtp_date_v2_daymonthyear = 2131820788;
    public static final int mdtp_day_of_week_label_typeface = 2131820789;
    public static final int mdtp_day_picker_description = 2131820790;
    public static final int mdtp_deleted_key = 2131820791;
    public static final int mdtp_done_label = 2131820792;
    public static final int mdtp_hour_picker_description = 2131820793;
    public static final int mdtp_item_is_selected = 2131820794;
    public static final int mdtp_minute_picker_description = 2131820795;
    public static final int mdtp_numbers_radius_multiplier_inner = 2131820796;
    public static final int mdtp_numbers_radius_multiplier_normal = 2131820797;
    public static final int mdtp_numbers_radius_multiplier_outer = 2131820798;
    public static final int mdtp_ok = 2131820799;
    public static final int mdtp_pm = 2131820800;
    public static final int mdtp_radial_numbers_typeface = 2131820801;
    public static final int mdtp_sans_serif = 2131820802;
    public static final int mdtp_second_picker_description = 2131820803;
    public static final int mdtp_select_day = 2131820804;
    public static final int mdtp_select_hours = 2131820805;
    public static final int mdtp_select_minutes = 2131820806;
    public static final int mdtp_select_seconds = 2131820807;
    public static final int mdtp_select_year = 2131820808;
    public static final int mdtp_selection_radius_multiplier = 2131820809;
    public static final int mdtp_text_size_multiplier_inner = 2131820810;
    public static final int mdtp_text_size_multiplier_inner_v2 = 2131820811;
    public static final int mdtp_text_size_multiplier_normal = 2131820812;
    public static final int mdtp_text_size_multiplier_outer = 2131820813;
    public static final int mdtp_text_size_multiplier_outer_v2 = 2131820814;
    public static final int mdtp_time = 2131820815;
    public static final int mdtp_time_placeholder = 2131820816;
    public static final int mdtp_time_separator = 2131820817;
    public static final int mdtp_year_picker_description = 2131820818;
    /**
     * mtrl_chip_close_icon_content_description at 2131820819 directly follows
     * mdtp_year_picker_description at 2131820818, because "mt" sorts after "md".
     */
    public static final int mtrl_chip_close_icon_content_description = 2131820819;
    /**
     * The net_retrofit_error_ values 2131820820 to 2131820826 follow the alphabetical order of
     * their suffixes (connect, data, handle, net, server, timeout, unknown). Their numeric order
     * therefore says nothing about which error is more severe.
     */
    public static final int net_retrofit_error_connect = 2131820820;
    public static final int net_retrofit_error_data = 2131820821;
    public static final int net_retrofit_error_handle = 2131820822;
    public static final int net_retrofit_error_net = 2131820823;
    public static final int net_retrofit_error_server = 2131820824;
    public static final int net_retrofit_error_timeout = 2131820825;
    public static final int net_retrofit_error_unknown = 2131820826;
    /**
     * The password_ and path_ entries continue the unbroken run: 2131820827 to 2131820831.
     */
    public static final int password_toggle_content_description = 2131820827;
    public static final int path_password_eye = 2131820828;
    public static final int path_password_eye_mask_strike_through = 2131820829;
    public static final int path_password_eye_mask_visible = 2131820830;
    public static final int path_password_strike_through = 2131820831;
    /**
     * The permission_name_ values 2131820832 to 2131820841 follow their suffixes alphabetically,
     * from accounts to storage.
     */
    public static final int permission_name_accounts = 2131820832;
    public static final int permission_name_calendar = 2131820833;
    public static final int permission_name_camera = 2131820834;
    public static final int permission_name_contacts = 2131820835;
    public static final int permission_name_location = 2131820836;
    public static final int permission_name_microphone = 2131820837;
    public static final int permission_name_phone = 2131820838;
    public static final int permission_name_sensors = 2131820839;
    public static final int permission_name_sms = 2131820840;
    public static final int permission_name_storage = 2131820841;
    /**
     * The pickerview_ values 2131820842 to 2131820849 go by name (cancel, day, hours, minutes,
     * month, seconds, submit, year), not by unit size. Code that walks them numerically would get
     * day, then hours, then minutes, then month.
     */
    public static final int pickerview_cancel = 2131820842;
    public static final int pickerview_day = 2131820843;
    public static final int pickerview_hours = 2131820844;
    public static final int pickerview_minutes = 2131820845;
    public static final int pickerview_month = 2131820846;
    public static final int pickerview_seconds = 2131820847;
    public static final int pickerview_submit = 2131820848;
    public static final int pickerview_year = 2131820849;
    /**
     * The value jumps from pickerview_year at 2131820849 to 2131820948. No field here holds any
     * value in between.
     */
    public static final int search_menu_title = 2131820948;
    /**
     * After a further gap from 2131820948, the social_ entries take consecutive values 2131820982
     * to 2131820991.
     */
    public static final int social_login_errcode_author_success = 2131820982;
    public static final int social_login_errcode_cancel = 2131820983;
    public static final int social_login_errcode_deny = 2131820984;
    public static final int social_login_errcode_unknown = 2131820985;
    public static final int social_login_errcode_unsupported = 2131820986;
    public static final int social_not_install_alipay = 2131820987;
    public static final int social_not_install_wechat = 2131820988;
    public static final int social_not_support_alipay_share = 2131820989;
    public static final int social_not_support_wechat_pay = 2131820990;
    public static final int social_not_support_wechat_share = 2131820991;
    /**
     * status_bar_notification_info_overflow at 2131820992 is followed by a gap up to 2131821005.
     * No field in this class holds 2131820993 to 2131821004.
     */
    public static final int status_bar_notification_info_overflow = 2131820992;
    /**
     * The vehicle_ entries are split between the two runs. This one is 2131821005 and the next,
     * 2131821006, is vehicle_add_vehicle_info in the later run, so the value sequence alternates
     * between the runs throughout this prefix.
     */
    public static final int vehicle_add_vehicle = 2131821005;
    public static final int vehicle_after_change = 2131821007;
    public static final int vehicle_all = 2131821008;
    public static final int vehicle_billing = 2131821010;
    public static final int vehicle_brand_type = 2131821011;
    public static final int vehicle_choose_reason_tips = 2131821013;
    public static final int vehicle_confirm_delete = 2131821014;
    public static final int vehicle_confirm_info_and_submit = 2131821015;
    public static final int vehicle_custom_content = 2131821016;
    public static final int vehicle_delete_customer = 2131821019;
    public static final int vehicle_engine_no = 2131821023;
    public static final int vehicle_feedback = 2131821027;
    public static final int vehicle_group = 2131821036;
    public static final int vehicle_has_vehicle_license_photo = 2131821039;
    public static final int vehicle_info_has_changed_title = 2131821043;
    public static final int vehicle_info_input_hint = 2131821045;
    public static final int vehicle_info_is_newest = 2131821047;
    public static final int vehicle_info_original = 2131821049;
    public static final int vehicle_info_select_hint = 2131821050;
    public static final int vehicle_info_star = 2131821051;
    public static final int vehicle_info_tips = 2131821052;
    public static final int vehicle_info_update_immediately = 2131821053;
    public static final int vehicle_issue_date = 2131821059;
    public static final int vehicle_membership_card = 2131821063;
    public static final int vehicle_no_vehicle_license_photo = 2131821069;
    public static final int vehicle_not_modify = 2131821070;
    public static final int vehicle_owner = 2131821071;
    public static final int vehicle_plate_no = 2131821073;
    public static final int vehicle_reception_vehicle = 2131821081;
    public static final int vehicle_recovery = 2131821082;
    public static final int vehicle_recycling_station_title = 2131821084;
    public static final int vehicle_register_date = 2131821085;
    public static final int vehicle_search = 2131821087;
    public static final int vehicle_search_fail = 2131821090;
    public static final int vehicle_search_hint = 2131821093;
    public static final int vehicle_selected_all = 2131821106;
    public static final int vehicle_tag_add = 2131821107;
    public static final int vehicle_tag_add_hint = 2131821108;
    public static final int vehicle_tag_add_immediately = 2131821109;
    public static final int vehicle_tag_add_title = 2131821110;
    public static final int vehicle_tag_colleague = 2131821111;
    public static final int vehicle_tag_mine = 2131821113;
    public static final int vehicle_tag_title = 2131821114;
    public static final int vehicle_total_delete = 2131821115;
    public static final int vehicle_type = 2131821117;
    public static final int vehicle_update_info = 2131821118;
    public static final int vehicle_update_info_finish = 2131821119;
    public static final int vehicle_update_info_input_vin = 2131821120;
    public static final int vehicle_upload_vehicle_license = 2131821122;
    public static final int vehicle_use_character = 2131821123;
    public static final int vehicle_vin = 2131821124;
    /**
     * 2131821125 is the largest value in the class. No vehicle_ field sorts after "view" by name,
     * which matches value order.
     */
    public static final int view_scroll_behavior = 2131821125;
    /**
     * The second run starts here, and its values fall below the end of the first run. The first
     * field, 2131820612, sits between album_title_permission_failed at 2131820608 and
     * appbar_scrolling_view_behavior at 2131820630, so declaration order across the class is not
     * value order.
     */
    public static final int app_name = 2131820612;
    /**
     * These four fields fill 2131820643 to 2131820646, the gap between common_delete_success and
     * common_layout_status_back in the first run. No value here is also used by a first-run field.
     */
    public static final int common_enter_shop_count = 2131820643;
    public static final int common_etc = 2131820644;
    public static final int common_info_completeness_name_and_progress = 2131820645;
    public static final int common_info_completeness_progress = 2131820646;
    /**
     * These three fields fill single skipped values in the first run: 2131820654, 2131820656 and
     * 2131820660.
     */
    public static final int common_loading = 2131820654;
    public static final int common_negative = 2131820656;
    public static final int common_positive = 2131820660;
    /**
     * The value jumps from common_positive at 2131820660 to 2131821006. From here on each value
     * falls into a gap in the first run's vehicle_ values; for example, 2131821009 sits between
     * vehicle_all at 2131821008 and vehicle_billing at 2131821010.
     */
    public static final int vehicle_add_vehicle_info = 2131821006;
    public static final int vehicle_base_info = 2131821009;
    public static final int vehicle_choose_reason = 2131821012;
    public static final int vehicle_customer_tag = 2131821017;
    public static final int vehicle_deal = 2131821018;
    public static final int vehicle_delete_success = 2131821020;
    public static final int vehicle_edit = 2131821021;
    public static final int vehicle_empty = 2131821022;
    public static final int vehicle_enter_shop_record = 2131821024;
    public static final int vehicle_enter_shop_record_count = 2131821025;
    public static final int vehicle_feature_is_under_development = 2131821026;
    public static final int vehicle_filter_added_time = 2131821028;
    public static final int vehicle_filter_enter_shop_count = 2131821029;
    public static final int vehicle_filter_follow = 2131821030;
    public static final int vehicle_filter_i_added = 2131821031;
    public static final int vehicle_filter_info_completeness = 2131821032;
    public static final int vehicle_filter_vehicle_age = 2131821033;
    public static final int vehicle_filter_vehicle_brand = 2131821034;
    public static final int vehicle_finish = 2131821035;
    public static final int vehicle_group_empty_message = 2131821037;
    public static final int vehicle_group_empty_title = 2131821038;
    public static final int vehicle_index_group_loading_change = 2131821040;
    public static final int vehicle_index_group_no_authority_to_operate = 2131821041;
    public static final int vehicle_info_has_changed_message = 2131821042;
    public static final int vehicle_info_has_problem = 2131821044;
    public static final int vehicle_info_is_consummate = 2131821046;
    public static final int vehicle_info_need_consummate = 2131821048;
    public static final int vehicle_insurance_info = 2131821054;
    public static final int vehicle_is_delete = 2131821055;
    public static final int vehicle_is_delete_selected = 2131821056;
    public static final int vehicle_is_recovery = 2131821057;
    public static final int vehicle_is_recovery_selected = 2131821058;
    public static final int vehicle_license_compress_fail = 2131821060;
    public static final int vehicle_license_discern_loading = 2131821061;
    public static final int vehicle_license_plate_no_inconsistency = 2131821062;
    public static final int vehicle_mileage_and_maintenance_info = 2131821064;
    public static final int vehicle_model = 2131821065;
    public static final int vehicle_modify_vehicle_info = 2131821066;
    public static final int vehicle_my_appointment = 2131821067;
    public static final int vehicle_no_contact_phone = 2131821068;
    public static final int vehicle_owner_and_contact_info = 2131821072;
    public static final int vehicle_please_choose = 2131821074;
    public static final int vehicle_query_record = 2131821075;
    public static final int vehicle_quote = 2131821076;
    /**
     * The four reason values follow the alphabetical order of the suffixes, not counting order:
     * four is 2131821077, one is 2131821078, three is 2131821079 and two is 2131821080. Ordering
     * these fields by value gives four, one, three, two.
     */
    public static final int vehicle_reason_four = 2131821077;
    public static final int vehicle_reason_one = 2131821078;
    public static final int vehicle_reason_three = 2131821079;
    public static final int vehicle_reason_two = 2131821080;
    public static final int vehicle_recovery_success = 2131821083;
    public static final int vehicle_reservation_add_reservation = 2131821086;
    public static final int vehicle_search_content_is_empty = 2131821088;
    public static final int vehicle_search_empty_title = 2131821089;
    public static final int vehicle_search_fail_hint_end = 2131821091;
    public static final int vehicle_search_fail_hint_start = 2131821092;
    /**
     * The search time values follow name order too: before_half_year 2131821094, recent_half_year
     * 2131821095, recent_month 2131821096, recent_week 2131821097. Their numeric order is not the
     * order of the time spans.
     */
    public static final int vehicle_search_time_before_half_year = 2131821094;
    public static final int vehicle_search_time_recent_half_year = 2131821095;
    public static final int vehicle_search_time_recent_month = 2131821096;
    public static final int vehicle_search_time_recent_week = 2131821097;
    public static final int vehicle_search_total_added_time = 2131821098;
    public static final int vehicle_search_total_enter_shop_count = 2131821099;
    public static final int vehicle_search_total_follow = 2131821100;
    public static final int vehicle_search_total_i_added = 2131821101;
    public static final int vehicle_search_total_info_completeness = 2131821102;
    public static final int vehicle_search_total_search = 2131821103;
    public static final int vehicle_search_total_vehicle_age = 2131821104;
    public static final int vehicle_search_total_vehicle_brand = 2131821105;
    /**
     * 2131821112 lies between vehicle_tag_colleague at 2131821111 and vehicle_tag_mine at
     * 2131821113 in the first run, because "input" sorts between "colleague" and "mine".
     */
    public static final int vehicle_tag_input_not_all_space_or_line_break = 2131821112;
    public static final int vehicle_total_delete_success = 2131821116;
    /**
     * The last field of the second run takes 2131821121, just before
     * vehicle_upload_vehicle_license at 2131821122 in the first run.
     */
    public static final int vehicle_update_success = 2131821121;

    /**
     * Being private, and the only constructor, it stops any code outside the class from creating
     * an instance.
     */
    private R$string() {
    }
}
