/*
 * Holds named int constants so that other code can refer to each value by name instead of by its
 * number. The class has no state and no behaviour, and callers read the static fields directly.
 * Every value lies between 2131296257 and 2131297199. Values rise strictly down the class, so no
 * two names share a number. Fields are declared in character-code order of their names, with
 * upper-case names before lower-case ones.
 */
package cc.alvador.chejinjia.record;

/**
 * The class is final and its only constructor (at the bottom) is private, so it can be neither
 * subclassed nor instantiated from outside. The fields can only be reached statically, as
 * R$id.NAME.
 */
public final class R$id {
  /**
   * Each field is a static final int with a literal initializer, so it is a compile-time constant
   * that can appear in switch case labels. Java copies the number into any class compiled against
   * it, so a changed value here reaches such a class only after that class is recompiled too.
   */
  public static final int BLOCK = 2131296257;

  /**
   * BOTH is exactly BLOCK plus one. Adjacent fields are not always one apart, so code must never
   * reach a neighbouring field by adding to another field's value.
   */
  public static final int BOTH = 2131296258;

  public static final int BOTTOM = 2131296259;

  /**
   * The four BaseQuickAdapter_ fields take the consecutive values 2131296260 to 2131296263 and
   * share only a name prefix in code. Nothing here groups them, so each value must still be looked
   * up by its own name.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296260;

  public static final int BaseQuickAdapter_dragging_support = 2131296261;

  public static final int BaseQuickAdapter_swiping_support = 2131296262;

  public static final int BaseQuickAdapter_viewholder_support = 2131296263;

  /**
   * FILL is 2131296268 while the field before it is 2131296263, so the four values between them
   * are not used by any field in this class.
   */
  public static final int FILL = 2131296268;

  public static final int LEFT = 2131296272;

  /**
   * NONE (2131296274) is a different field from lower-case none (2131296777). Java names are
   * case-sensitive, so swapping one for the other silently yields a different number rather than a
   * compile error.
   */
  public static final int NONE = 2131296274;

  public static final int NORMAL = 2131296275;

  public static final int RIGHT = 2131296276;

  public static final int SELECT = 2131296277;

  public static final int STROKE = 2131296279;

  public static final int TOP = 2131296281;

  public static final int TRIANGLE = 2131296282;

  /**
   * action0 comes before action_bar because the character '0' sorts below '_'. The values follow
   * the same order, 2131296283 then 2131296284.
   */
  public static final int action0 = 2131296283;

  public static final int action_bar = 2131296284;

  public static final int action_bar_activity_content = 2131296285;

  public static final int action_bar_container = 2131296286;

  public static final int action_bar_root = 2131296287;

  public static final int action_bar_spinner = 2131296288;

  public static final int action_bar_subtitle = 2131296289;

  public static final int action_bar_title = 2131296290;

  public static final int action_container = 2131296291;

  public static final int action_context_bar = 2131296292;

  public static final int action_divider = 2131296293;

  public static final int action_image = 2131296294;

  public static final int action_menu_divider = 2131296295;

  public static final int action_menu_presenter = 2131296296;

  public static final int action_mode_bar = 2131296297;

  public static final int action_mode_bar_stub = 2131296298;

  public static final int action_mode_close_button = 2131296299;

  public static final int action_text = 2131296300;

  public static final int actions = 2131296302;

  public static final int activity_chooser_view_content = 2131296303;

  public static final int add = 2131296304;

  public static final int album_menu_camera_image = 2131296305;

  public static final int album_menu_camera_video = 2131296306;

  public static final int album_menu_finish = 2131296307;

  public static final int alertTitle = 2131296308;

  public static final int always = 2131296310;

  public static final int app_bar_layout = 2131296314;

  public static final int async = 2131296315;

  public static final int auto = 2131296316;

  public static final int bannerContainer = 2131296318;

  public static final int bannerDefaultImage = 2131296319;

  public static final int bannerTitle = 2131296320;

  public static final int bannerViewPager = 2131296321;

  public static final int baseline = 2131296323;

  public static final int beginning = 2131296324;

  public static final int blocking = 2131296326;

  /**
   * Lower-case bottom is 2131296327 and upper-case BOTTOM is 2131296259, so the two are not
   * interchangeable even though their names differ only in case.
   */
  public static final int bottom = 2131296327;

  public static final int brandDrawerLayout = 2131296329;

  public static final int brandLayoutStatusView = 2131296330;

  public static final int btnCancel = 2131296335;

  public static final int btnConfirm = 2131296338;

  public static final int btnEmptyBack = 2131296340;

  public static final int btnEmptyFun = 2131296341;

  public static final int btnErrorBack = 2131296342;

  public static final int btnErrorFun = 2131296343;

  public static final int btnNegative = 2131296348;

  /**
   * btnNegativeShadow (2131296349) is one above btnNegative (2131296348), but it is a separate
   * constant. The same holds for btnPositive and btnPositiveShadow at 2131296352 and 2131296353.
   */
  public static final int btnNegativeShadow = 2131296349;

  public static final int btnPositive = 2131296352;

  public static final int btnPositiveShadow = 2131296353;

  public static final int btnSubmit = 2131296363;

  public static final int btn_camera_image = 2131296367;

  public static final int btn_camera_video = 2131296368;

  public static final int btn_preview = 2131296369;

  public static final int btn_switch_dir = 2131296370;

  public static final int buttonPanel = 2131296371;

  public static final int cancel_action = 2131296372;

  public static final int center = 2131296373;

  public static final int center_crop = 2131296374;

  public static final int center_inside = 2131296376;

  /**
   * check_box (2131296379) and checkbox (2131296380) differ only by an underscore yet carry
   * different values. Using the wrong spelling compiles and gives the other number.
   */
  public static final int check_box = 2131296379;

  public static final int checkbox = 2131296380;

  public static final int chronometer = 2131296381;

  public static final int circleIndicator = 2131296382;

  /**
   * After circular at 2131296383 the next field, collapseActionView, is 2131296404, which leaves a
   * run of twenty unused values in this class.
   */
  public static final int circular = 2131296383;

  public static final int collapseActionView = 2131296404;

  public static final int column = 2131296405;

  public static final int column_reverse = 2131296406;

  public static final int container = 2131296407;

  public static final int content = 2131296408;

  public static final int contentPanel = 2131296409;

  public static final int content_container = 2131296410;

  public static final int content_frame = 2131296411;

  public static final int coordinator = 2131296413;

  public static final int crop_view = 2131296414;

  public static final int custom = 2131296415;

  public static final int customPanel = 2131296416;

  public static final int day = 2131296417;

  public static final int decor_content_parent = 2131296418;

  public static final int default_activity_button = 2131296419;

  public static final int design_bottom_sheet = 2131296420;

  public static final int design_menu_item_action_area = 2131296421;

  public static final int design_menu_item_action_area_stub = 2131296422;

  public static final int design_menu_item_text = 2131296423;

  public static final int design_navigation_view = 2131296424;

  public static final int disableHome = 2131296427;

  public static final int divTitle = 2131296431;

  public static final int divTop = 2131296432;

  public static final int dynamic = 2131296433;

  public static final int edit_query = 2131296434;

  public static final int end = 2131296435;

  public static final int end_padder = 2131296436;

  /**
   * expand_activities_button at 2131296464 follows end_padder at 2131296436. The twenty-seven
   * values in between belong to no field here.
   */
  public static final int expand_activities_button = 2131296464;

  public static final int expanded_menu = 2131296465;

  /**
   * Lower-case fill is 2131296466 while upper-case FILL is 2131296268. filled, two entries later,
   * is 2131296469, so these three similar names give three different numbers.
   */
  public static final int fill = 2131296466;

  public static final int filled = 2131296469;

  public static final int fit_center = 2131296470;

  public static final int fit_end = 2131296471;

  public static final int fit_start = 2131296472;

  public static final int fit_xy = 2131296473;

  public static final int fixed = 2131296474;

  public static final int flFromAlbum = 2131296484;

  public static final int flNegative = 2131296489;

  public static final int flTakePhone = 2131296506;

  public static final int flTitle = 2131296508;

  public static final int flexBottom = 2131296517;

  /**
   * flexGroup1 to flexGroup4 run consecutively from 2131296518 to 2131296521. flexGroup1 + 2
   * equals flexGroup3 only because of these literals, and no code here ties the number in the name
   * to the value.
   */
  public static final int flexGroup1 = 2131296518;

  public static final int flexGroup2 = 2131296519;

  public static final int flexGroup3 = 2131296520;

  public static final int flexGroup4 = 2131296521;

  public static final int flex_end = 2131296524;

  public static final int flex_start = 2131296525;

  public static final int forever = 2131296526;

  public static final int ghost_view = 2131296528;

  public static final int glide_custom_view_target_tag = 2131296529;

  public static final int gone = 2131296530;

  public static final int group_divider = 2131296533;

  public static final int home = 2131296535;

  public static final int homeAsUp = 2131296536;

  public static final int horizontal = 2131296537;

  public static final int hour = 2131296538;

  public static final int ibBack = 2131296539;

  public static final int ibMiniProgramClose = 2131296543;

  public static final int ibMiniProgramMore = 2131296544;

  public static final int icon = 2131296549;

  public static final int icon_group = 2131296550;

  public static final int ifRoom = 2131296551;

  public static final int image = 2131296552;

  public static final int image_view_crop = 2131296554;

  public static final int image_view_logo = 2131296555;

  public static final int indicatorInside = 2131296558;

  public static final int info = 2131296560;

  public static final int infoCompletenessProgressBar = 2131296561;

  public static final int invisible = 2131296562;

  public static final int italic = 2131296564;

  public static final int item_touch_helper_previous_elevation = 2131296565;

  public static final int ivBack = 2131296571;

  public static final int ivBrandIcon = 2131296573;

  public static final int ivDelete = 2131296590;

  public static final int ivDismiss = 2131296591;

  public static final int ivEmpty = 2131296594;

  public static final int ivError = 2131296595;

  public static final int ivIcon = 2131296600;

  public static final int ivLoading = 2131296604;

  public static final int ivRight = 2131296615;

  public static final int ivSelect = 2131296618;

  public static final int iv_album_content_button = 2131296630;

  public static final int iv_album_content_image = 2131296631;

  public static final int iv_controller_root = 2131296632;

  public static final int iv_controller_rotation_left = 2131296633;

  public static final int iv_controller_rotation_right = 2131296634;

  public static final int iv_controller_scale_big = 2131296635;

  public static final int iv_controller_scale_small = 2131296636;

  public static final int iv_gallery_preview_image = 2131296637;

  public static final int iv_tab_icon = 2131296638;

  public static final int labeled = 2131296639;

  public static final int largeLabel = 2131296640;

  public static final int layoutStatusView = 2131296647;

  public static final int layout_bottom = 2131296650;

  public static final int layout_controller_rotation_left = 2131296651;

  public static final int layout_controller_rotation_right = 2131296652;

  public static final int layout_controller_scale_big = 2131296653;

  public static final int layout_controller_scale_small = 2131296654;

  public static final int layout_controller_title_root = 2131296655;

  public static final int layout_layer = 2131296656;

  public static final int layout_loading = 2131296657;

  /**
   * Lower-case left (2131296658) differs from upper-case LEFT (2131296272).
   */
  public static final int left = 2131296658;

  public static final int letterNavigationBar = 2131296659;

  /**
   * line1 and line3 hold the consecutive values 2131296660 and 2131296661, and there is no line2
   * field. The digit in a name therefore says nothing about the value's position.
   */
  public static final int line1 = 2131296660;

  public static final int line3 = 2131296661;

  public static final int listMode = 2131296662;

  public static final int list_item = 2131296663;

  /**
   * llParent is 2131296690, twenty-seven above list_item's 2131296663, so the values between them
   * are unused here.
   */
  public static final int llParent = 2131296690;

  public static final int ll_tap = 2131296709;

  public static final int load_more_load_end_view = 2131296711;

  public static final int load_more_load_fail_view = 2131296712;

  public static final int load_more_loading_view = 2131296713;

  public static final int loading_progress = 2131296714;

  public static final int loading_text = 2131296715;

  public static final int loading_view = 2131296716;

  public static final int masked = 2131296718;

  public static final int matrix = 2131296719;

  /**
   * The md_ fields form one unbroken run from 2131296720 (md_button_layout) to 2131296734
   * (md_title_layout), fifteen values in all.
   */
  public static final int md_button_layout = 2131296720;

  public static final int md_button_negative = 2131296721;

  public static final int md_button_neutral = 2131296722;

  public static final int md_button_positive = 2131296723;

  public static final int md_checkbox_prompt = 2131296724;

  public static final int md_control = 2131296725;

  public static final int md_icon_title = 2131296726;

  public static final int md_recyclerview_content = 2131296727;

  public static final int md_root = 2131296728;

  public static final int md_scrollview_content = 2131296729;

  public static final int md_scrollview_frame_content = 2131296730;

  public static final int md_text_message = 2131296731;

  public static final int md_text_title = 2131296732;

  /**
   * md_title (2131296733) is distinct from the plain title field (2131296942) and from
   * md_text_title (2131296732), despite the shared word.
   */
  public static final int md_title = 2131296733;

  public static final int md_title_layout = 2131296734;

  public static final int media_actions = 2131296765;

  public static final int menu_action_ok = 2131296766;

  public static final int message = 2131296767;

  public static final int middle = 2131296768;

  public static final int min = 2131296769;

  public static final int mini = 2131296770;

  public static final int month = 2131296771;

  public static final int mtrl_child_content_container = 2131296772;

  public static final int mtrl_internal_children_alpha_tag = 2131296773;

  public static final int multiply = 2131296774;

  public static final int navigation_header_container = 2131296775;

  public static final int never = 2131296776;

  public static final int none = 2131296777;

  /**
   * Lower-case normal (2131296778) differs from upper-case NORMAL (2131296275).
   */
  public static final int normal = 2131296778;

  public static final int notification_background = 2131296780;

  public static final int notification_main_column = 2131296781;

  public static final int notification_main_column_container = 2131296782;

  public static final int nowrap = 2131296783;

  public static final int numIndicator = 2131296786;

  public static final int numIndicatorInside = 2131296787;

  /**
   * options1 to options3 are consecutive, 2131296788 to 2131296790, and optionspicker follows at
   * 2131296791. The suffix digits match the order only by the literal values.
   */
  public static final int options1 = 2131296788;

  public static final int options2 = 2131296789;

  public static final int options3 = 2131296790;

  public static final int optionspicker = 2131296791;

  public static final int outline = 2131296792;

  public static final int outmost_container = 2131296793;

  public static final int packed = 2131296794;

  public static final int parallax = 2131296795;

  public static final int parent = 2131296796;

  public static final int parentPanel = 2131296797;

  public static final int parent_matrix = 2131296798;

  public static final int percent = 2131296799;

  public static final int pin = 2131296801;

  /**
   * progressBar (2131296805) and progress_bar (2131296806) are separate constants that differ by
   * one, so the two spellings are not synonyms.
   */
  public static final int progressBar = 2131296805;

  public static final int progress_bar = 2131296806;

  public static final int progress_circular = 2131296807;

  public static final int progress_horizontal = 2131296808;

  public static final int radio = 2131296824;

  public static final int rbAscriptionMine = 2131296826;

  public static final int rbAscriptionStore = 2131296827;

  public static final int rb_gallery_preview_check = 2131296834;

  public static final int recordViewPager = 2131296835;

  public static final int recycler_view = 2131296843;

  public static final int rgAscription = 2131296845;

  /**
   * Lower-case right (2131296848) differs from upper-case RIGHT (2131296276). rightMenu,
   * right_icon and right_side follow at 2131296849 to 2131296851 as independent values.
   */
  public static final int right = 2131296848;

  public static final int rightMenu = 2131296849;

  public static final int right_icon = 2131296850;

  public static final int right_side = 2131296851;

  public static final int row = 2131296854;

  public static final int row_reverse = 2131296855;

  public static final int rtv_msg_tip = 2131296856;

  public static final int rvBrandHeader = 2131296857;

  public static final int rvBrandList = 2131296858;

  public static final int rvList = 2131296862;

  public static final int rv_content_list = 2131296866;

  public static final int rv_topbar = 2131296867;

  public static final int save_image_matrix = 2131296868;

  public static final int save_non_transition_alpha = 2131296869;

  public static final int save_scale_type = 2131296870;

  public static final int screen = 2131296871;

  public static final int scrollIndicatorDown = 2131296873;

  public static final int scrollIndicatorUp = 2131296874;

  public static final int scrollView = 2131296875;

  public static final int scrollable = 2131296876;

  public static final int search_badge = 2131296877;

  public static final int search_bar = 2131296878;

  public static final int search_button = 2131296879;

  public static final int search_close_btn = 2131296880;

  public static final int search_edit_frame = 2131296881;

  public static final int search_go_btn = 2131296882;

  public static final int search_mag_icon = 2131296883;

  public static final int search_plate = 2131296884;

  public static final int search_src_text = 2131296885;

  public static final int search_voice_btn = 2131296886;

  public static final int second = 2131296887;

  public static final int select_dialog_listview = 2131296888;

  public static final int selected = 2131296889;

  public static final int shortcut = 2131296893;

  public static final int showCustom = 2131296894;

  public static final int showHome = 2131296895;

  public static final int showTitle = 2131296896;

  public static final int slidingTabLayout = 2131296898;

  public static final int smallLabel = 2131296899;

  public static final int snackbar_action = 2131296900;

  public static final int snackbar_text = 2131296901;

  public static final int space = 2131296904;

  public static final int space_around = 2131296905;

  public static final int space_between = 2131296906;

  public static final int space_evenly = 2131296907;

  public static final int spacer = 2131296908;

  public static final int split_action_bar = 2131296909;

  public static final int spread = 2131296910;

  public static final int spread_inside = 2131296911;

  public static final int src_atop = 2131296912;

  public static final int src_in = 2131296913;

  public static final int src_over = 2131296914;

  public static final int start = 2131296916;

  public static final int status_bar_latest_event_content = 2131296918;

  public static final int stretch = 2131296919;

  public static final int submenuarrow = 2131296920;

  public static final int submit_area = 2131296921;

  public static final int swipeRefreshLayout = 2131296923;

  public static final int tabMode = 2131296925;

  public static final int tag_transition_group = 2131296927;

  public static final int tag_unhandled_key_event_manager = 2131296928;

  public static final int tag_unhandled_key_listeners = 2131296929;

  /**
   * text is 2131296930 and text2 is 2131296931. As with line1 and line3, the digit in the name is
   * not derived from the value.
   */
  public static final int text = 2131296930;

  public static final int text2 = 2131296931;

  public static final int textSpacerNoButtons = 2131296932;

  public static final int textSpacerNoTitle = 2131296933;

  public static final int text_input_password_toggle = 2131296936;

  public static final int textinput_counter = 2131296937;

  public static final int textinput_error = 2131296938;

  public static final int textinput_helper_text = 2131296939;

  public static final int time = 2131296940;

  public static final int timepicker = 2131296941;

  /**
   * title (2131296942), titleLayout (2131296947) and titleView (2131296949) are three unrelated
   * numbers, and the values 2131296943 to 2131296945 have no field here.
   */
  public static final int title = 2131296942;

  public static final int titleDividerNoCustom = 2131296946;

  public static final int titleLayout = 2131296947;

  public static final int titleView = 2131296949;

  public static final int title_template = 2131296950;

  public static final int toolbar = 2131296951;

  /**
   * Lower-case top (2131296952) differs from upper-case TOP (2131296281).
   */
  public static final int top = 2131296952;

  public static final int topPanel = 2131296953;

  public static final int touch_outside = 2131296954;

  public static final int transition_current_scene = 2131296955;

  public static final int transition_layout_save = 2131296956;

  public static final int transition_position = 2131296957;

  public static final int transition_scene_layoutid_cache = 2131296958;

  public static final int transition_transform = 2131296959;

  public static final int tvBrandName = 2131296975;

  public static final int tvChildStatus = 2131296985;

  public static final int tvChoose = 2131296988;

  public static final int tvEmptyDesc = 2131297010;

  public static final int tvEmptyTitle = 2131297011;

  public static final int tvEnd = 2131297012;

  public static final int tvEnterShopCount = 2131297014;

  public static final int tvErrorDesc = 2131297016;

  public static final int tvErrorTitle = 2131297017;

  public static final int tvFail = 2131297018;

  public static final int tvGroupName = 2131297022;

  public static final int tvInfoCompleteness = 2131297027;

  public static final int tvInitialName = 2131297028;

  public static final int tvLinkman = 2131297032;

  public static final int tvLoading = 2131297033;

  /**
   * tvMessage (2131297036) and tv_message (2131297171), further down, are different fields.
   * Picking the wrong naming style compiles and yields the other value.
   */
  public static final int tvMessage = 2131297036;

  public static final int tvName = 2131297042;

  public static final int tvNegative = 2131297043;

  /**
   * tvPlateNo (2131297064) and tvPlateNum (2131297065) are adjacent but distinct, so a one-letter
   * slip in the name changes the number.
   */
  public static final int tvPlateNo = 2131297064;

  public static final int tvPlateNum = 2131297065;

  public static final int tvPositive = 2131297082;

  public static final int tvPrice = 2131297083;

  public static final int tvRemind = 2131297113;

  public static final int tvRightText = 2131297118;

  public static final int tvStatus = 2131297131;

  public static final int tvText = 2131297134;

  public static final int tvTime = 2131297135;

  public static final int tvTitle = 2131297136;

  public static final int tvToast = 2131297137;

  public static final int tvUserName = 2131297142;

  public static final int tvVehicleBrandInitialSelected = 2131297144;

  public static final int tvVehicleInfo = 2131297151;

  public static final int tv_controller_title_rotation = 2131297167;

  public static final int tv_controller_title_scale = 2131297168;

  public static final int tv_duration = 2131297169;

  public static final int tv_gallery_preview_title = 2131297170;

  public static final int tv_message = 2131297171;

  public static final int tv_prompt = 2131297172;

  public static final int tv_tab_title = 2131297173;

  public static final int uniform = 2131297174;

  public static final int unlabeled = 2131297175;

  public static final int up = 2131297176;

  public static final int useLogo = 2131297177;

  public static final int viewLetterNavigationBarBg = 2131297184;

  public static final int view_offset_helper = 2131297188;

  public static final int view_overlay = 2131297189;

  public static final int view_pager = 2131297190;

  public static final int visible = 2131297191;

  public static final int withText = 2131297194;

  public static final int wrap = 2131297195;

  public static final int wrap_content = 2131297196;

  public static final int wrap_reverse = 2131297197;

  /**
   * year holds the highest value, 2131297199, which is 942 above BLOCK. The 395 fields thus occupy
   * 395 of the 943 numbers in that span.
   */
  public static final int year = 2131297199;

  /**
   * The empty private constructor exists only to block instantiation. Nothing in the class needs
   * an instance.
   */
  private R$id() {
  }
}
