/*
 * Maps string resource names to int IDs as a flat table of public static final int constants, one
 * per string, which other code passes to Android's Context.getString or Resources.getString to get
 * the text for the current locale. No method reads or writes these values, and the only executable
 * member is an empty private constructor, so the table has no state beyond its constants and needs
 * no call order. In this listing the names run in alphabetical order and the values rise with
 * them, from 2131820544 to 2131821125.
 */
package cc.alvador.chejinjia.receptionvehicle;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated, and every
 * member is reached statically, as in R$string.app_name. Each field is a static final int with a
 * constant initializer, which makes it a compile-time constant that Java inlines into any class
 * that reads it, so a class compiled against one set of values keeps those numbers until it is
 * recompiled.
 */
public final class R$string {
    /**
     * The IDs are opaque handles, not indexes or counts, so code should compare them for equality
     * or pass them to resource APIs and not do arithmetic on them, because the spacing is uneven.
     * The first entries step by one, 2131820544, 2131820545, 2131820546, while later entries jump,
     * as traced further down.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    /**
     * Each constant identifies one string resource and holds no text itself, and because the
     * values strictly increase down the list, no two names here share a value, so an ID can serve
     * as a map key without collisions.
     */
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    /**
     * Because these fields are constant expressions, they are legal case labels in a switch over
     * an int ID, which a static int without a constant initializer would not be.
     */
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
    /**
     * The ten abc_ shortcut-label names from abc_menu_alt_shortcut_label to
     * abc_prepend_shortcut_label sit on ten consecutive values, 2131820564 through 2131820573,
     * following their alphabetical order.
     */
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
     * The album_ block continues straight on from abc_toolbar_collapse_description, going from
     * 2131820582 to 2131820583 with no gap between the two prefixes, so a name prefix carries no
     * numeric range of its own.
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
     * The sequence jumps here: album_title_permission_failed is 2131820608 and app_name is
     * 2131820612, a step of four, and the next step, to appbar_scrolling_view_behavior at
     * 2131820630, is eighteen. Lookups must therefore go through the named field, because
     * computing app_name as album_title_permission_failed plus one would give 2131820609, a value
     * that no field in this table holds.
     */
    public static final int app_name = 2131820612;
    public static final int appbar_scrolling_view_behavior = 2131820630;
    public static final int bottom_sheet_behavior = 2131820631;
    public static final int brvah_app_name = 2131820632;
    public static final int brvah_load_end = 2131820633;
    public static final int brvah_load_failed = 2131820634;
    public static final int brvah_loading = 2131820635;
    public static final int character_counter_content_description = 2131820636;
    public static final int character_counter_pattern = 2131820637;
    /**
     * From appbar_scrolling_view_behavior at 2131820630 to hide_bottom_view_on_scroll_behavior at
     * 2131820705, the values are contiguous, with seventy-six names on seventy-six consecutive
     * numbers, a run that covers the whole common_ block from 2131820638 to 2131820688.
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
     * Digits inside names such as not_12, not_18 or not_11 are only part of the identifier, and
     * the field values carry no such number.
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
     * After hide_bottom_view_on_scroll_behavior at 2131820705, the next value is 2131820759, a
     * jump of fifty-four, so a name's position in this list cannot be turned into its ID.
     */
    public static final int input_limit_id_card_digit = 2131820759;
    public static final int input_limit_letter_digit = 2131820760;
    /**
     * The four joda_time_android_ entries take 2131820761 to 2131820764, directly after
     * input_limit_letter_digit at 2131820760.
     */
    public static final int joda_time_android_date_time = 2131820761;
    public static final int joda_time_android_preposition_for_date = 2131820762;
    public static final int joda_time_android_preposition_for_time = 2131820763;
    public static final int joda_time_android_relative_time = 2131820764;
    /**
     * location_fail at 2131820779 follows joda_time_android_relative_time at 2131820764, a jump of
     * fifteen, and mtrl_chip_close_icon_content_description lands forty further on at 2131820819.
     */
    public static final int location_fail = 2131820779;
    public static final int mtrl_chip_close_icon_content_description = 2131820819;
    /**
     * The seven net_retrofit_error_ entries take 2131820820 through 2131820826 in name order, with
     * connect first and unknown last.
     */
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
     * From mtrl_chip_close_icon_content_description at 2131820819 to pickerview_year at
     * 2131820849, the values run without gaps, thirty-one names on thirty-one numbers, and that
     * run includes the ten permission_name_ entries at 2131820832 through 2131820841.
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
     * The pickerview_ names fill 2131820842 through 2131820849 in alphabetical order, so
     * pickerview_cancel is the lowest and pickerview_year the highest, rather than following the
     * order of the time units in the names.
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
     * The reception_vehicle_ entries start at 2131820867, eighteen past pickerview_year at
     * 2131820849, and then run without gaps to reception_vehicle_use_to_buy_some_hint at
     * 2131820933, sixty-seven names on sixty-seven consecutive values.
     */
    public static final int reception_vehicle_add_contact = 2131820867;
    public static final int reception_vehicle_add_current_mileage = 2131820868;
    public static final int reception_vehicle_add_owner = 2131820869;
    public static final int reception_vehicle_address = 2131820870;
    public static final int reception_vehicle_address_details_hint = 2131820871;
    public static final int reception_vehicle_company = 2131820872;
    public static final int reception_vehicle_company_name = 2131820873;
    public static final int reception_vehicle_company_name_not_empty = 2131820874;
    public static final int reception_vehicle_contact = 2131820875;
    public static final int reception_vehicle_contact_info = 2131820876;
    public static final int reception_vehicle_content_is_empty = 2131820877;
    public static final int reception_vehicle_current_mileage = 2131820878;
    public static final int reception_vehicle_current_mileage_can_not_be_0 = 2131820879;
    public static final int reception_vehicle_customer_data = 2131820880;
    public static final int reception_vehicle_delete_contact = 2131820881;
    public static final int reception_vehicle_dialog_content = 2131820882;
    public static final int reception_vehicle_dialog_title = 2131820883;
    public static final int reception_vehicle_do_not_delete_owner = 2131820884;
    public static final int reception_vehicle_give_up_save = 2131820885;
    public static final int reception_vehicle_give_up_title = 2131820886;
    public static final int reception_vehicle_history_record = 2131820887;
    public static final int reception_vehicle_holder = 2131820888;
    public static final int reception_vehicle_id_card = 2131820889;
    public static final int reception_vehicle_info_consummate = 2131820890;
    public static final int reception_vehicle_input_hint = 2131820891;
    public static final int reception_vehicle_insurance_info = 2131820892;
    public static final int reception_vehicle_is_delete_contact_message = 2131820893;
    public static final int reception_vehicle_is_delete_contact_title = 2131820894;
    public static final int reception_vehicle_is_give_up_enter_info = 2131820895;
    public static final int reception_vehicle_lack_several_item_info = 2131820896;
    public static final int reception_vehicle_mileage_and_maintenance_add_info = 2131820897;
    public static final int reception_vehicle_mileage_and_maintenance_info = 2131820898;
    public static final int reception_vehicle_mileage_unit = 2131820899;
    public static final int reception_vehicle_mileage_with_unit = 2131820900;
    public static final int reception_vehicle_name = 2131820901;
    public static final int reception_vehicle_next_maintenance_mileage = 2131820902;
    public static final int reception_vehicle_next_maintenance_reminder = 2131820903;
    public static final int reception_vehicle_next_maintenance_time = 2131820904;
    public static final int reception_vehicle_next_mileage_can_not_be_0 = 2131820905;
    public static final int reception_vehicle_next_mileage_must_greater_than_current_mileage = 2131820906;
    public static final int reception_vehicle_no_info = 2131820907;
    public static final int reception_vehicle_owner = 2131820908;
    public static final int reception_vehicle_owner_and_contact_info = 2131820909;
    public static final int reception_vehicle_owner_info = 2131820910;
    public static final int reception_vehicle_person = 2131820911;
    public static final int reception_vehicle_phone = 2131820912;
    public static final int reception_vehicle_please_choice = 2131820913;
    public static final int reception_vehicle_please_enter_current_mileage = 2131820914;
    public static final int reception_vehicle_please_enter_next_mileage = 2131820915;
    public static final int reception_vehicle_please_input_company_name = 2131820916;
    public static final int reception_vehicle_please_input_contact_name = 2131820917;
    public static final int reception_vehicle_please_input_contact_phone = 2131820918;
    public static final int reception_vehicle_please_input_social_code = 2131820919;
    public static final int reception_vehicle_please_name = 2131820920;
    public static final int reception_vehicle_please_select_next_time = 2131820921;
    public static final int reception_vehicle_same_owner = 2131820922;
    public static final int reception_vehicle_save = 2131820923;
    public static final int reception_vehicle_save_info = 2131820924;
    public static final int reception_vehicle_save_success = 2131820925;
    public static final int reception_vehicle_select_address = 2131820926;
    public static final int reception_vehicle_select_date = 2131820927;
    public static final int reception_vehicle_select_hint = 2131820928;
    public static final int reception_vehicle_social_code = 2131820929;
    public static final int reception_vehicle_social_code_not_empty = 2131820930;
    public static final int reception_vehicle_title = 2131820931;
    public static final int reception_vehicle_update_time = 2131820932;
    public static final int reception_vehicle_use_to_buy_some_hint = 2131820933;
    /**
     * search_menu_title at 2131820948 sits fifteen past the previous value, 2131820933, and
     * social_login_errcode_author_success at 2131820982 is thirty-four further on.
     */
    public static final int search_menu_title = 2131820948;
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
     * status_bar_notification_info_overflow is 2131820992 but user_add_address_detail_address_hint
     * is 2131820994, a step of two, so even names that sit next to each other here are not
     * guaranteed adjacent values.
     */
    public static final int user_add_address_detail_address_hint = 2131820994;
    public static final int user_add_address_province_city = 2131820995;
    public static final int user_add_address_province_city_district = 2131820996;
    public static final int user_add_address_province_city_district_hint = 2131820997;
    /**
     * view_scroll_behavior is the last and largest value, at 2131821125, which is 128 past
     * user_add_address_province_city_district_hint at 2131820997. The table spans 2131820544 to
     * 2131821125 inclusive, which is 582 numbers for its 264 names.
     */
    public static final int view_scroll_behavior = 2131821125;

    /**
     * The empty private constructor is the only constructor, so no code outside this class can
     * create an instance, and there is no instance state for it to set up.
     */
    private R$string() {
    }
}
