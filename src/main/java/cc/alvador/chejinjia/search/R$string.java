/*
 * Maps text entry names to fixed int identifiers, one public static final field per name, with no
 * methods or state beyond these constants. The fields are sorted by name and their values strictly
 * increase in that same order, so each value is unique. The numbering has gaps between runs, so an
 * entry can only be picked by its field name, never by arithmetic on values. Each field is a
 * compile-time constant, so a class that reads one copies the number in when it is compiled and
 * keeps that copy until it is recompiled.
 */
package cc.alvador.chejinjia.search;

/**
 * Every member is a public static final int with a literal initializer, which makes each one a
 * constant expression under the Java language rules, so other classes may use these fields
 * directly as switch case labels.
 */
public final class R$string {
    /**
     * Within a run, values rise by exactly one per field: this field holds 2131820544 and the next
     * holds 2131820545. The first run ends at album_title_permission_failed with 2131820608, which
     * is 64 higher, across 65 fields.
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
     * The album_ names continue that run without a gap, from 2131820583 here to 2131820608, which
     * gives 26 values for 26 fields.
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
     * First break in the numbering: 2131820612 is four above the previous 2131820608, so this
     * field's value can't be reached by adding one to its neighbour.
     */
    public static final int app_name = 2131820612;
    /**
     * A second run starts here at 2131820630, 18 above app_name, and climbs by one per field
     * through fix_out_of_screen_behavior at 2131820696, 67 fields spanning 66 steps.
     */
    public static final int appbar_scrolling_view_behavior = 2131820630;
    public static final int bottom_sheet_behavior = 2131820631;
    public static final int brvah_app_name = 2131820632;
    public static final int brvah_load_end = 2131820633;
    public static final int brvah_load_failed = 2131820634;
    public static final int brvah_loading = 2131820635;
    public static final int character_counter_content_description = 2131820636;
    public static final int character_counter_pattern = 2131820637;
    /**
     * The common_ group takes the 51 consecutive values 2131820638 to 2131820688, from this field
     * to common_year.
     */
    public static final int common_back = 2131820638;
    public static final int common_bottom_choose_dialog_title = 2131820639;
    public static final int common_choose_picture = 2131820640;
    public static final int common_delete = 2131820641;
    public static final int common_delete_success = 2131820642;
    public static final int common_enter_shop_count = 2131820643;
    public static final int common_etc = 2131820644;
    public static final int common_info_completeness_name_and_progress = 2131820645;
    public static final int common_info_completeness_progress = 2131820646;
    public static final int common_layout_status_back = 2131820647;
    public static final int common_layout_status_error = 2131820648;
    public static final int common_layout_status_loading = 2131820649;
    public static final int common_layout_status_retry = 2131820650;
    public static final int common_load_more_end = 2131820651;
    public static final int common_load_more_fail = 2131820652;
    public static final int common_load_more_loading = 2131820653;
    public static final int common_loading = 2131820654;
    public static final int common_month = 2131820655;
    public static final int common_negative = 2131820656;
    public static final int common_next = 2131820657;
    public static final int common_permission_denied_prompt_camera = 2131820658;
    public static final int common_permission_denied_prompt_external_storage = 2131820659;
    public static final int common_positive = 2131820660;
    public static final int common_prompt = 2131820661;
    public static final int common_refresh_fail = 2131820662;
    /**
     * The ten common_regex_ names hold 2131820663 through 2131820672. Because values strictly
     * increase down the file, no two names in this table share an ID.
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
     * default_progressbar at 2131820689 follows common_year's 2131820688 directly, so a run
     * carries on across a change of prefix.
     */
    public static final int default_progressbar = 2131820689;
    /**
     * The four durban_ fields hold 2131820690 to 2131820693, still inside the second run.
     */
    public static final int durban_controller_title_rotation = 2131820690;
    public static final int durban_controller_title_scale = 2131820691;
    public static final int durban_menu_crop = 2131820692;
    public static final int durban_title_crop = 2131820693;
    public static final int fab_transformation_scrim_behavior = 2131820694;
    public static final int fab_transformation_sheet_behavior = 2131820695;
    public static final int fix_out_of_screen_behavior = 2131820696;
    /**
     * A run of one: 2131820705 sits nine above the previous field and 54 below the next.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131820705;
    /**
     * A run of six, 2131820759 through 2131820764, covering the input_limit_ and
     * joda_time_android_ names.
     */
    public static final int input_limit_id_card_digit = 2131820759;
    public static final int input_limit_letter_digit = 2131820760;
    public static final int joda_time_android_date_time = 2131820761;
    public static final int joda_time_android_preposition_for_date = 2131820762;
    public static final int joda_time_android_preposition_for_time = 2131820763;
    public static final int joda_time_android_relative_time = 2131820764;
    /**
     * Another single value, 15 above joda_time_android_relative_time's 2131820764 and 40 below the
     * next field.
     */
    public static final int location_fail = 2131820779;
    /**
     * A run of 31 from 2131820819 to 2131820849, ending at pickerview_year. The prefixes change
     * inside it while the numbering stays unbroken.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131820819;
    public static final int net_retrofit_error_connect = 2131820820;
    public static final int net_retrofit_error_data = 2131820821;
    public static final int net_retrofit_error_handle = 2131820822;
    public static final int net_retrofit_error_net = 2131820823;
    public static final int net_retrofit_error_server = 2131820824;
    public static final int net_retrofit_error_timeout = 2131820825;
    public static final int net_retrofit_error_unknown = 2131820826;
    public static final int password_toggle_content_description = 2131820827;
    public static final int path_password_eye = 2131820828;
    public static final int path_password_eye_mask_strike_through = 2131820829;
    public static final int path_password_eye_mask_visible = 2131820830;
    public static final int path_password_strike_through = 2131820831;
    /**
     * The ten permission_name_ fields hold 2131820832 through 2131820841 in name order.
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
     * The eight pickerview_ fields hold 2131820842 to 2131820849, closing the run that began at
     * 2131820819.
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
     * A run of 59 from 2131820934 to 2131820992. The 48 search_ fields take 2131820934 to
     * 2131820981, and the rest of the run follows from 2131820982 without a gap.
     */
    public static final int search_add = 2131820934;
    public static final int search_add_vehicle = 2131820935;
    public static final int search_discern_plate_number_fail = 2131820936;
    public static final int search_discern_plate_number_loading = 2131820937;
    public static final int search_has_added_msg = 2131820938;
    public static final int search_has_added_other_added = 2131820939;
    public static final int search_history = 2131820940;
    public static final int search_history_is_empty = 2131820941;
    public static final int search_history_title = 2131820942;
    public static final int search_input_default_province = 2131820943;
    public static final int search_input_hint_plate_number = 2131820944;
    public static final int search_input_search_vehicle_immediately = 2131820945;
    public static final int search_input_title = 2131820946;
    public static final int search_loading_hint = 2131820947;
    public static final int search_menu_title = 2131820948;
    public static final int search_no_yet_added_msg = 2131820949;
    public static final int search_not_find_by_plate_number = 2131820950;
    public static final int search_not_find_title = 2131820951;
    public static final int search_owner = 2131820952;
    public static final int search_see_customer_info = 2131820953;
    public static final int search_see_vehicle_info = 2131820954;
    public static final int search_update_vehicle_info_immediately = 2131820955;
    public static final int search_upload_vehicle_license = 2131820956;
    public static final int search_upload_vehicle_license_compress_fail = 2131820957;
    public static final int search_upload_vehicle_license_incomplete = 2131820958;
    public static final int search_upload_vehicle_license_loading = 2131820959;
    public static final int search_upload_vehicle_license_message = 2131820960;
    public static final int search_upload_vehicle_license_not_clear = 2131820961;
    public static final int search_upload_vehicle_license_plate_number_inconsistency = 2131820962;
    public static final int search_upload_vehicle_license_reflective = 2131820963;
    public static final int search_upload_vehicle_license_standard = 2131820964;
    public static final int search_upload_vehicle_license_tip = 2131820965;
    public static final int search_vehicle_info_input_hint = 2131820966;
    public static final int search_vehicle_info_is_wrong = 2131820967;
    public static final int search_vehicle_info_select_hint = 2131820968;
    public static final int search_vehicle_issue_date = 2131820969;
    public static final int search_vehicle_license_info_add = 2131820970;
    public static final int search_vehicle_license_info_brand_type = 2131820971;
    public static final int search_vehicle_license_info_engine_number = 2131820972;
    public static final int search_vehicle_license_info_loading_add = 2131820973;
    public static final int search_vehicle_license_info_re_upload = 2131820974;
    public static final int search_vehicle_license_info_register_date = 2131820975;
    public static final int search_vehicle_license_info_title = 2131820976;
    public static final int search_vehicle_license_info_vehicle_type = 2131820977;
    public static final int search_vehicle_license_info_vin = 2131820978;
    public static final int search_vehicle_owner = 2131820979;
    public static final int search_vehicle_plate_no = 2131820980;
    public static final int search_vehicle_use_character = 2131820981;
    /**
     * The ten social_ fields hold 2131820982 to 2131820991, and
     * status_bar_notification_info_overflow takes 2131820992 right after them.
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
    public static final int status_bar_notification_info_overflow = 2131820992;
    /**
     * This is the largest value in the table, 2131821125, which is 133 above the previous field.
     * Across all 232 fields the values span 2131820544 to 2131821125, so 582 possible values hold
     * only 232 names.
     */
    public static final int view_scroll_behavior = 2131821125;

    /**
     * The constructor is private, so no code outside the class can create an instance. Together
     * with final and static-only members, this makes R$string a pure namespace, read as
     * R$string.app_name and so on.
     */
    private R$string() {
    }
}
