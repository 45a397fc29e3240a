/*
 * Holds a fixed table of named int constants that other code reads by field name, such as
 * common_submit or home_camera_filter. Entries are grouped by name prefix, and both names and
 * values are in ascending order, with values running from 2131820544 to 2131821125. Nothing is
 * computed at run time, no field can change, and no call order applies. Every field is a static
 * final int with a literal initializer, so Java treats it as a constant variable and copies its
 * value into any class that reads it when that class is compiled.
 */
package cc.alvador.chejinjia.home;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated; it serves only as a namespace for the fields below. Any new field needs a value
 * distinct from every other one here, because code that receives only the int cannot tell apart
 * two names that share it. The compiler rejects a duplicate field name but not a duplicate value,
 * so values have to be checked by hand.
 */
public final class R$string {
    /**
     * The abc_ block runs without gaps from 2131820544 here to 2131820582 at
     * abc_toolbar_collapse_description, with one value per field: 582 minus 544 plus 1 gives the
     * 39 fields listed. Changing a value does not reach classes already compiled against the old
     * one, because the constant was inlined into them; those classes must be rebuilt.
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
     * The album_ entries continue directly from 2131820583, one above the last abc_ value, and end
     * at 2131820608 with album_title_permission_failed, giving 26 consecutive values.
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
     * The sequence jumps here from 2131820608 to 2131820612, so no field uses 2131820609 through
     * 2131820611. A field's value therefore cannot be worked out from its position in the list and
     * must be read from its own declaration.
     */
    public static final int app_name = 2131820612;
    /**
     * A second gap comes next, with 2131820613 through 2131820629 not used. Values then resume in
     * steps of one from 2131820630 and stay contiguous for 128 fields, through home_watch_dog at
     * 2131820757.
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
     * The common_ group holds 51 fields, from common_back at 2131820638 to common_year at
     * 2131820688, each one above the field before it.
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
     * Within common_regex_, a shorter name sorts before a longer one that extends it, and
     * underscore sorts before letters. For example, common_regex_id_card_not_18 at 2131820665
     * precedes common_regex_id_card_not_empty at 2131820666 because the character 1 sorts before
     * e.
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
     * Single-field groups such as default_progressbar follow straight on in name order: it takes
     * 2131820689, one above common_year. A prefix carries no numeric meaning of its own.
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
     * The home_ block spans 52 consecutive values, from 2131820706 for home_bargain to 2131820757
     * for home_watch_dog, and ends the contiguous run that began at 2131820630.
     */
    public static final int home_bargain = 2131820706;
    public static final int home_brand_filter = 2131820707;
    public static final int home_business = 2131820708;
    public static final int home_business_add_customer = 2131820709;
    public static final int home_business_filter = 2131820710;
    public static final int home_business_message = 2131820711;
    public static final int home_camera = 2131820712;
    public static final int home_camera_add_to_customer = 2131820713;
    public static final int home_camera_empty_message = 2131820714;
    public static final int home_camera_empty_title = 2131820715;
    public static final int home_camera_enter_shop_vehicle_count = 2131820716;
    public static final int home_camera_enter_shop_vehicle_frequency = 2131820717;
    public static final int home_camera_filter = 2131820718;
    public static final int home_camera_filter_all = 2131820719;
    public static final int home_camera_filter_no = 2131820720;
    public static final int home_camera_filter_yes = 2131820721;
    public static final int home_camera_message = 2131820722;
    public static final int home_camera_reception_vehicle_immediately = 2131820723;
    public static final int home_camera_reception_vehicle_rate = 2131820724;
    public static final int home_camera_see_vehicle = 2131820725;
    public static final int home_camera_statistics_today = 2131820726;
    public static final int home_camera_update_vehicle_info_end = 2131820727;
    public static final int home_camera_update_vehicle_info_start = 2131820728;
    public static final int home_camera_vehicle_info_not_complete = 2131820729;
    public static final int home_contact_filter = 2131820730;
    public static final int home_customer_filter = 2131820731;
    public static final int home_customer_group_filter = 2131820732;
    public static final int home_enter_time = 2131820733;
    public static final int home_focus_business = 2131820734;
    public static final int home_mark = 2131820735;
    public static final int home_new_customer = 2131820736;
    public static final int home_notice_detail = 2131820737;
    public static final int home_notice_dialog_close = 2131820738;
    public static final int home_notice_dialog_see = 2131820739;
    public static final int home_number_zero = 2131820740;
    public static final int home_offer = 2131820741;
    public static final int home_property_contact = 2131820742;
    public static final int home_property_group = 2131820743;
    public static final int home_property_mileage = 2131820744;
    public static final int home_property_two_license = 2131820745;
    public static final int home_reception_vehicle = 2131820746;
    public static final int home_reception_vehicle_count = 2131820747;
    /**
     * The _false and _true pair happen to hold adjacent values, 2131820748 and 2131820749, only
     * because of name order. Code choosing between them should name each field rather than add one
     * to the first.
     */
    public static final int home_reception_vehicle_false = 2131820748;
    public static final int home_reception_vehicle_true = 2131820749;
    public static final int home_reset = 2131820750;
    public static final int home_search_vehicle = 2131820751;
    public static final int home_setting_business_push_off_success = 2131820752;
    public static final int home_setting_business_push_on_success = 2131820753;
    public static final int home_setting_camera_push_off_success = 2131820754;
    public static final int home_setting_camera_push_on_success = 2131820755;
    public static final int home_today = 2131820756;
    public static final int home_watch_dog = 2131820757;
    /**
     * The value 2131820758 is skipped between home_watch_dog and input_limit_id_card_digit, which
     * is the only gap in the table that is a single value wide.
     */
    public static final int input_limit_id_card_digit = 2131820759;
    public static final int input_limit_letter_digit = 2131820760;
    public static final int joda_time_android_date_time = 2131820761;
    public static final int joda_time_android_preposition_for_date = 2131820762;
    public static final int joda_time_android_preposition_for_time = 2131820763;
    public static final int joda_time_android_relative_time = 2131820764;
    /**
     * After joda_time_android_relative_time at 2131820764, the next value is 2131820779, so the 14
     * values 2131820765 through 2131820778 are not used by any field here.
     */
    public static final int location_fail = 2131820779;
    /**
     * Another jump, from 2131820779 to 2131820819, skips 39 values. The net_, password_, path_,
     * permission_ and pickerview_ fields that follow then run contiguously up to 2131820849.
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
     * The ten permission_name_ fields occupy 2131820832 through 2131820841 with no gaps, from
     * accounts to storage in name order.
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
    public static final int pickerview_cancel = 2131820842;
    public static final int pickerview_day = 2131820843;
    public static final int pickerview_hours = 2131820844;
    public static final int pickerview_minutes = 2131820845;
    public static final int pickerview_month = 2131820846;
    public static final int pickerview_seconds = 2131820847;
    public static final int pickerview_submit = 2131820848;
    public static final int pickerview_year = 2131820849;
    /**
     * search_menu_title sits at 2131820948, 99 above the last pickerview_ value, which leaves
     * 2131820850 through 2131820947, 98 values, without a field.
     */
    public static final int search_menu_title = 2131820948;
    /**
     * The social_ block and status_bar_notification_info_overflow form the last contiguous run, 11
     * values from 2131820982 to 2131820992. That run comes after a gap of 33 values following
     * search_menu_title.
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
     * view_scroll_behavior holds the largest value in the table, 2131821125, reached after
     * skipping the 132 values from 2131820993 to 2131821124. It is also last by name, because v
     * sorts after every other leading letter used here.
     */
    public static final int view_scroll_behavior = 2131821125;

    /**
     * This constructor only blocks instances; the fields are read statically, and nothing in the
     * class depends on an object being created.
     */
    private R$string() {
    }
}
