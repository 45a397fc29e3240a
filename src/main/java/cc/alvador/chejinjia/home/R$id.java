/*
 * Gives the id resources of package cc.alvador.chejinjia.home names that code can use in place of
 * raw integers. The class has no state and no behaviour. Every member is a compile-time constant,
 * and the only constructor is private, so reading a field is the whole interaction. Because the
 * compiler inlines each value into the reading class, no call order and no class-initialization
 * order affects the result, and reading a field here never triggers loading of this class. The
 * listing keeps two orders at once: by value, and by name in ASCII order.
 */
package cc.alvador.chejinjia.home;

/**
 * Holds the integer ids for the id resources of package cc.alvador.chejinjia.home. Each value
 * follows the Android resource id layout 0xPPTTEEEE: a package byte, a type byte, then a 16-bit
 * entry index. For example, BLOCK = 0x7f090001 splits into package 0x7f, type 0x09 and entry
 * 0x0001. Every field here shares the prefix 0x7f09, so only the entry index tells two ids apart.
 * No two fields share a value, but the entry indices are not contiguous, so an index can't be
 * computed from a neighbour. Every field is a static final int with a constant initializer, so the
 * Java compiler copies the value into each class that reads it. A changed value reaches such a
 * class only when that class is compiled again against this one. The same fact lets these fields
 * serve as case labels in a switch.
 */
public final class R$id {
    /**
     * BLOCK holds the lowest entry index in the class, 0x0001. Reading down the list, each value
     * is larger than the one above it. The names also run in plain ASCII order, where every
     * uppercase letter sorts before every lowercase one. That is why BOTTOM (0x7f090003) comes
     * before BaseQuickAdapter_databinding_support (0x7f090004): 'O' is 0x4F and 'a' is 0x61. A new
     * field placed by name in this order also lands in value order.
     */
    public static final int BLOCK = 0x7f090001;
    /**
     * The top byte of every value here is 0x7f, which is below 0x80, so the sign bit is clear and
     * each constant is a positive int. BOTH, 0x7f090002, is 2131296258 in decimal. Comparing,
     * sorting or storing these values as ordinary signed ints needs no unsigned handling, and none
     * of them can equal 0 or -1.
     */
    public static final int BOTH = 0x7f090002;
    public static final int BOTTOM = 0x7f090003;
    /**
     * The four BaseQuickAdapter_ fields take consecutive entries 0x0004 to 0x0007. Their
     * mixed-case, underscored names are legal Java identifiers, so they are written exactly as
     * shown. Callers must match case and underscores exactly, since a near miss is a compile error
     * rather than a different id.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090004;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090005;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090006;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090007;
    /**
     * FILL sits at entry 0x000c, so no field here holds entries 0x0008 through 0x000b. It is a
     * separate constant from the lowercase fill at 0x7f0900d2. Java names are case-sensitive, so
     * writing one where the other was meant still compiles but yields a different id, and a lookup
     * by that id finds a different view or none.
     */
    public static final int FILL = 0x7f09000c;
    /**
     * LEFT (0x7f090010) and the lowercase left (0x7f090192) are two unrelated ids that differ only
     * in letter case. The same pattern holds for RIGHT and right, TOP and top, BOTTOM and bottom,
     * NONE and none, and NORMAL and normal. In each pair the uppercase field has the much smaller
     * value, because uppercase names sort first.
     */
    public static final int LEFT = 0x7f090010;
    /**
     * NONE is 0x7f090012 and none is 0x7f090209, so code that tests an id against one of them
     * never matches the other.
     */
    public static final int NONE = 0x7f090012;
    public static final int NORMAL = 0x7f090013;
    public static final int RIGHT = 0x7f090014;
    public static final int SELECT = 0x7f090015;
    public static final int STROKE = 0x7f090017;
    public static final int TOP = 0x7f090019;
    public static final int TRIANGLE = 0x7f09001a;
    /**
     * action0 comes before action_bar because the digit '0' (0x30) sorts below the underscore
     * (0x5F). Its value, 0x7f09001b, is accordingly the smaller of the two.
     */
    public static final int action0 = 0x7f09001b;
    public static final int action_bar = 0x7f09001c;
    public static final int action_bar_activity_content = 0x7f09001d;
    public static final int action_bar_container = 0x7f09001e;
    public static final int action_bar_root = 0x7f09001f;
    public static final int action_bar_spinner = 0x7f090020;
    public static final int action_bar_subtitle = 0x7f090021;
    public static final int action_bar_title = 0x7f090022;
    public static final int action_container = 0x7f090023;
    public static final int action_context_bar = 0x7f090024;
    public static final int action_divider = 0x7f090025;
    public static final int action_image = 0x7f090026;
    public static final int action_menu_divider = 0x7f090027;
    public static final int action_menu_presenter = 0x7f090028;
    public static final int action_mode_bar = 0x7f090029;
    public static final int action_mode_bar_stub = 0x7f09002a;
    public static final int action_mode_close_button = 0x7f09002b;
    public static final int action_text = 0x7f09002c;
    /**
     * actions (0x7f09002e) follows action_text (0x7f09002c) because '_' (0x5F) sorts below 's'
     * (0x73). No field here holds the entry 0x002d between them.
     */
    public static final int actions = 0x7f09002e;
    public static final int activity_chooser_view_content = 0x7f09002f;
    public static final int add = 0x7f090030;
    public static final int album_menu_camera_image = 0x7f090031;
    public static final int album_menu_camera_video = 0x7f090032;
    public static final int album_menu_finish = 0x7f090033;
    public static final int alertTitle = 0x7f090034;
    public static final int always = 0x7f090036;
    /**
     * appBarLayout (0x7f090037) and app_bar_layout (0x7f09003a) are distinct ids. A lookup with
     * one of them does not find a view that carries the other. The camel-case name comes first
     * because 'B' (0x42) sorts below '_' (0x5F).
     */
    public static final int appBarLayout = 0x7f090037;
    public static final int app_bar_layout = 0x7f09003a;
    public static final int async = 0x7f09003b;
    public static final int auto = 0x7f09003c;
    public static final int bannerContainer = 0x7f09003e;
    public static final int bannerDefaultImage = 0x7f09003f;
    public static final int bannerTitle = 0x7f090040;
    public static final int bannerViewPager = 0x7f090041;
    public static final int baseline = 0x7f090043;
    public static final int beginning = 0x7f090044;
    public static final int blocking = 0x7f090046;
    public static final int bottom = 0x7f090047;
    public static final int brandDrawerLayout = 0x7f090049;
    public static final int brandLayoutStatusView = 0x7f09004a;
    public static final int btnCancel = 0x7f09004f;
    public static final int btnClose = 0x7f090051;
    public static final int btnConfirm = 0x7f090052;
    public static final int btnEmptyBack = 0x7f090054;
    public static final int btnEmptyFun = 0x7f090055;
    public static final int btnErrorBack = 0x7f090056;
    public static final int btnErrorFun = 0x7f090057;
    public static final int btnNegative = 0x7f09005c;
    public static final int btnNegativeShadow = 0x7f09005d;
    public static final int btnPositive = 0x7f090060;
    public static final int btnPositiveShadow = 0x7f090061;
    public static final int btnReceptionVehicle = 0x7f090064;
    public static final int btnSee = 0x7f090068;
    public static final int btnSeeVehicle = 0x7f090069;
    public static final int btnSeeVehicle2 = 0x7f09006a;
    public static final int btnSubmit = 0x7f09006b;
    public static final int btn_camera_image = 0x7f09006f;
    public static final int btn_camera_video = 0x7f090070;
    public static final int btn_preview = 0x7f090071;
    public static final int btn_switch_dir = 0x7f090072;
    public static final int buttonPanel = 0x7f090073;
    public static final int cancel_action = 0x7f090074;
    public static final int center = 0x7f090075;
    public static final int center_crop = 0x7f090076;
    public static final int center_inside = 0x7f090078;
    /**
     * check_box (0x7f09007b) and checkbox (0x7f09007c) differ only by an underscore, yet they are
     * adjacent, separate values. Swapping them compiles cleanly and silently changes which id is
     * used.
     */
    public static final int check_box = 0x7f09007b;
    public static final int checkbox = 0x7f09007c;
    public static final int chronometer = 0x7f09007d;
    public static final int circleIndicator = 0x7f09007e;
    public static final int circular = 0x7f09007f;
    public static final int clContent = 0x7f090084;
    public static final int clMessage = 0x7f090087;
    public static final int collapseActionView = 0x7f090094;
    public static final int column = 0x7f090095;
    public static final int column_reverse = 0x7f090096;
    public static final int container = 0x7f090097;
    public static final int content = 0x7f090098;
    public static final int contentPanel = 0x7f090099;
    public static final int content_container = 0x7f09009a;
    public static final int content_frame = 0x7f09009b;
    public static final int coorLayout = 0x7f09009c;
    public static final int coordinator = 0x7f09009d;
    public static final int crop_view = 0x7f09009e;
    public static final int custom = 0x7f09009f;
    public static final int customPanel = 0x7f0900a0;
    public static final int day = 0x7f0900a1;
    public static final int decor_content_parent = 0x7f0900a2;
    public static final int default_activity_button = 0x7f0900a3;
    public static final int design_bottom_sheet = 0x7f0900a4;
    public static final int design_menu_item_action_area = 0x7f0900a5;
    public static final int design_menu_item_action_area_stub = 0x7f0900a6;
    public static final int design_menu_item_text = 0x7f0900a7;
    public static final int design_navigation_view = 0x7f0900a8;
    public static final int disableHome = 0x7f0900ab;
    public static final int divLine = 0x7f0900ad;
    public static final int dynamic = 0x7f0900b1;
    public static final int edit_query = 0x7f0900b2;
    public static final int end = 0x7f0900b3;
    public static final int end_padder = 0x7f0900b4;
    public static final int expand_activities_button = 0x7f0900d0;
    public static final int expanded_menu = 0x7f0900d1;
    /**
     * fill is the lowercase partner of FILL above. It takes a far higher entry, 0x00d2, because
     * all uppercase names are placed before any lowercase one.
     */
    public static final int fill = 0x7f0900d2;
    public static final int filled = 0x7f0900d5;
    public static final int fit_center = 0x7f0900d6;
    public static final int fit_end = 0x7f0900d7;
    public static final int fit_start = 0x7f0900d8;
    public static final int fit_xy = 0x7f0900d9;
    public static final int fixed = 0x7f0900da;
    public static final int flBusinessFollow = 0x7f0900dc;
    public static final int flFromAlbum = 0x7f0900e4;
    public static final int flNegative = 0x7f0900e9;
    public static final int flParent = 0x7f0900ef;
    public static final int flRight = 0x7f0900f3;
    public static final int flRoot = 0x7f0900f4;
    public static final int flStatistics = 0x7f0900f9;
    public static final int flTakePhone = 0x7f0900fa;
    public static final int flTitle = 0x7f0900fc;
    public static final int flexBottom = 0x7f090105;
    public static final int flexGroup1 = 0x7f090106;
    public static final int flexGroup2 = 0x7f090107;
    public static final int flexGroup3 = 0x7f090108;
    public static final int flexGroup4 = 0x7f090109;
    public static final int flexLayout = 0x7f09010a;
    public static final int flex_end = 0x7f09010c;
    public static final int flex_start = 0x7f09010d;
    public static final int forever = 0x7f09010e;
    public static final int ghost_view = 0x7f090110;
    /**
     * As a real resource id with the 0x7f package byte, this value, like any other field here, is
     * acceptable as the int key of Android's View.setTag(int, Object). That method rejects keys
     * that are not application resource ids, such as small plain integers.
     */
    public static final int glide_custom_view_target_tag = 0x7f090111;
    public static final int gone = 0x7f090112;
    public static final int group_divider = 0x7f090115;
    public static final int home = 0x7f090117;
    public static final int homeAsUp = 0x7f090118;
    public static final int horizontal = 0x7f090119;
    public static final int hour = 0x7f09011a;
    public static final int ibBack = 0x7f09011b;
    public static final int ibGoTop = 0x7f09011e;
    public static final int ibMiniProgramClose = 0x7f09011f;
    public static final int ibMiniProgramMore = 0x7f090120;
    public static final int icon = 0x7f090125;
    public static final int icon_group = 0x7f090126;
    public static final int ifRoom = 0x7f090127;
    public static final int image = 0x7f090128;
    public static final int image_view_crop = 0x7f09012a;
    public static final int image_view_logo = 0x7f09012b;
    public static final int indicatorInside = 0x7f09012e;
    public static final int info = 0x7f090130;
    public static final int infoCompletenessProgressBar = 0x7f090131;
    public static final int invisible = 0x7f090132;
    public static final int italic = 0x7f090134;
    public static final int item_touch_helper_previous_elevation = 0x7f090135;
    public static final int ivAddBrand = 0x7f090137;
    public static final int ivArrow = 0x7f090139;
    public static final int ivBack = 0x7f09013b;
    public static final int ivBrandIcon = 0x7f09013d;
    public static final int ivBusinessCamera = 0x7f090140;
    public static final int ivBusinessFollowStatus = 0x7f090141;
    public static final int ivBusinessIcon = 0x7f090142;
    public static final int ivBusinessSign = 0x7f090143;
    public static final int ivClose = 0x7f09014d;
    public static final int ivDelete = 0x7f09014e;
    public static final int ivDismiss = 0x7f09014f;
    public static final int ivEmpty = 0x7f090152;
    public static final int ivError = 0x7f090153;
    public static final int ivHomeAddVehicle = 0x7f090156;
    public static final int ivIcon = 0x7f090158;
    public static final int ivLoading = 0x7f09015c;
    public static final int ivNewCustomer = 0x7f09015f;
    public static final int ivNotice = 0x7f090161;
    public static final int ivRight = 0x7f090167;
    public static final int ivSelect = 0x7f09016a;
    public static final int ivSignStatus = 0x7f09016d;
    public static final int ivTriangle = 0x7f090170;
    public static final int ivVehicleBrand = 0x7f090172;
    public static final int ivVehicleSeries = 0x7f090174;
    public static final int iv_album_content_button = 0x7f090176;
    public static final int iv_album_content_image = 0x7f090177;
    public static final int iv_controller_root = 0x7f090178;
    public static final int iv_controller_rotation_left = 0x7f090179;
    public static final int iv_controller_rotation_right = 0x7f09017a;
    public static final int iv_controller_scale_big = 0x7f09017b;
    public static final int iv_controller_scale_small = 0x7f09017c;
    public static final int iv_gallery_preview_image = 0x7f09017d;
    public static final int iv_tab_icon = 0x7f09017e;
    public static final int labeled = 0x7f09017f;
    public static final int largeLabel = 0x7f090180;
    public static final int layoutStatusView = 0x7f090187;
    public static final int layout_bottom = 0x7f09018a;
    public static final int layout_controller_rotation_left = 0x7f09018b;
    public static final int layout_controller_rotation_right = 0x7f09018c;
    public static final int layout_controller_scale_big = 0x7f09018d;
    public static final int layout_controller_scale_small = 0x7f09018e;
    public static final int layout_controller_title_root = 0x7f09018f;
    public static final int layout_layer = 0x7f090190;
    public static final int layout_loading = 0x7f090191;
    public static final int left = 0x7f090192;
    public static final int letterNavigationBar = 0x7f090193;
    /**
     * line1 (0x7f090194) and line3 (0x7f090195) are consecutive entries. The numeric suffixes are
     * part of the names and imply nothing about the values beyond name order.
     */
    public static final int line1 = 0x7f090194;
    public static final int line3 = 0x7f090195;
    public static final int listMode = 0x7f090196;
    public static final int list_item = 0x7f090197;
    public static final int llBottom = 0x7f09019b;
    public static final int llBusiness = 0x7f09019d;
    public static final int llBusinessCount = 0x7f09019e;
    public static final int llCameraCount = 0x7f09019f;
    public static final int llDealCount = 0x7f0901a6;
    public static final int llDialog = 0x7f0901a7;
    public static final int llFilterLayout = 0x7f0901aa;
    public static final int llParent = 0x7f0901b2;
    public static final int llQuoteCount = 0x7f0901b7;
    public static final int llTitle = 0x7f0901bf;
    public static final int llUpdateVehicleInfo = 0x7f0901c1;
    public static final int ll_tap = 0x7f0901c5;
    public static final int load_more_load_end_view = 0x7f0901c7;
    public static final int load_more_load_fail_view = 0x7f0901c8;
    public static final int load_more_loading_view = 0x7f0901c9;
    public static final int loading_progress = 0x7f0901ca;
    public static final int loading_text = 0x7f0901cb;
    public static final int loading_view = 0x7f0901cc;
    public static final int masked = 0x7f0901ce;
    public static final int matrix = 0x7f0901cf;
    public static final int md_button_layout = 0x7f0901d0;
    public static final int md_button_negative = 0x7f0901d1;
    public static final int md_button_neutral = 0x7f0901d2;
    public static final int md_button_positive = 0x7f0901d3;
    public static final int md_checkbox_prompt = 0x7f0901d4;
    public static final int md_control = 0x7f0901d5;
    public static final int md_icon_title = 0x7f0901d6;
    public static final int md_recyclerview_content = 0x7f0901d7;
    public static final int md_root = 0x7f0901d8;
    public static final int md_scrollview_content = 0x7f0901d9;
    public static final int md_scrollview_frame_content = 0x7f0901da;
    public static final int md_text_message = 0x7f0901db;
    public static final int md_text_title = 0x7f0901dc;
    public static final int md_title = 0x7f0901dd;
    public static final int md_title_layout = 0x7f0901de;
    public static final int media_actions = 0x7f0901fd;
    public static final int menu_action_ok = 0x7f0901fe;
    public static final int message = 0x7f0901ff;
    public static final int middle = 0x7f090200;
    public static final int min = 0x7f090201;
    public static final int mini = 0x7f090202;
    public static final int month = 0x7f090203;
    public static final int mtrl_child_content_container = 0x7f090204;
    public static final int mtrl_internal_children_alpha_tag = 0x7f090205;
    public static final int multiply = 0x7f090206;
    public static final int navigation_header_container = 0x7f090207;
    public static final int never = 0x7f090208;
    public static final int none = 0x7f090209;
    public static final int normal = 0x7f09020a;
    public static final int noticeRedCircle = 0x7f09020b;
    public static final int notification_background = 0x7f09020c;
    public static final int notification_main_column = 0x7f09020d;
    public static final int notification_main_column_container = 0x7f09020e;
    public static final int nowrap = 0x7f09020f;
    public static final int nsvHomeAddVehicle = 0x7f090210;
    public static final int numIndicator = 0x7f090212;
    public static final int numIndicatorInside = 0x7f090213;
    /**
     * options1, options2 and options3 occupy consecutive entries 0x0214 to 0x0216. Still, only the
     * fields themselves give their values: adding one to options1 happens to equal options2 here,
     * but that equality does not hold in general.
     */
    public static final int options1 = 0x7f090214;
    public static final int options2 = 0x7f090215;
    public static final int options3 = 0x7f090216;
    public static final int optionspicker = 0x7f090217;
    public static final int outline = 0x7f090218;
    public static final int outmost_container = 0x7f090219;
    public static final int packed = 0x7f09021a;
    public static final int parallax = 0x7f09021b;
    public static final int parent = 0x7f09021c;
    public static final int parentPanel = 0x7f09021d;
    public static final int parent_matrix = 0x7f09021e;
    public static final int percent = 0x7f09021f;
    public static final int pin = 0x7f090221;
    /**
     * progressBar (0x7f090225) and progress_bar (0x7f090226) are two different ids that differ
     * only in naming style, and they sit next to progress_circular and progress_horizontal.
     */
    public static final int progressBar = 0x7f090225;
    public static final int progress_bar = 0x7f090226;
    public static final int progress_circular = 0x7f090227;
    public static final int progress_horizontal = 0x7f090228;
    public static final int radio = 0x7f090238;
    public static final int rb_gallery_preview_check = 0x7f090242;
    public static final int recyBusinessFollow = 0x7f090244;
    public static final int recyclerViewBrand = 0x7f090246;
    public static final int recyclerViewBusiness = 0x7f090247;
    public static final int recyclerViewContact = 0x7f090248;
    public static final int recyclerViewCustomer = 0x7f090249;
    public static final int recyclerViewCustomerGroup = 0x7f09024a;
    /**
     * recycler_view (0x7f09024b) is separate from the recyclerView* fields just above it. Those
     * run from recyclerViewBrand at 0x0246 to recyclerViewCustomerGroup at 0x024a, and the
     * underscored name sorts after all of them.
     */
    public static final int recycler_view = 0x7f09024b;
    public static final int redCircle = 0x7f09024c;
    /**
     * right (0x7f090250) is unrelated to RIGHT (0x7f090014), and to right_icon and right_side just
     * below it, each of which has its own entry.
     */
    public static final int right = 0x7f090250;
    public static final int rightMenu = 0x7f090251;
    public static final int right_icon = 0x7f090252;
    public static final int right_side = 0x7f090253;
    public static final int row = 0x7f090256;
    public static final int row_reverse = 0x7f090257;
    public static final int rtv_msg_tip = 0x7f090258;
    public static final int rvBrandHeader = 0x7f090259;
    public static final int rvBrandList = 0x7f09025a;
    public static final int rvList = 0x7f09025e;
    public static final int rv_content_list = 0x7f090262;
    public static final int rv_topbar = 0x7f090263;
    public static final int save_image_matrix = 0x7f090264;
    public static final int save_non_transition_alpha = 0x7f090265;
    public static final int save_scale_type = 0x7f090266;
    public static final int screen = 0x7f090267;
    public static final int scrollIndicatorDown = 0x7f090269;
    public static final int scrollIndicatorUp = 0x7f09026a;
    public static final int scrollView = 0x7f09026b;
    public static final int scrollable = 0x7f09026c;
    public static final int search_badge = 0x7f09026d;
    public static final int search_bar = 0x7f09026e;
    public static final int search_button = 0x7f09026f;
    public static final int search_close_btn = 0x7f090270;
    public static final int search_edit_frame = 0x7f090271;
    public static final int search_go_btn = 0x7f090272;
    public static final int search_mag_icon = 0x7f090273;
    public static final int search_plate = 0x7f090274;
    public static final int search_src_text = 0x7f090275;
    public static final int search_voice_btn = 0x7f090276;
    public static final int second = 0x7f090277;
    public static final int select_dialog_listview = 0x7f090278;
    public static final int selected = 0x7f090279;
    public static final int shadowReceptionVehicle = 0x7f09027a;
    public static final int shadowSeeVehicle = 0x7f09027b;
    public static final int shadowSeeVehicle2 = 0x7f09027c;
    public static final int shortcut = 0x7f09027d;
    public static final int showCustom = 0x7f09027e;
    public static final int showHome = 0x7f09027f;
    public static final int showTitle = 0x7f090280;
    public static final int smallLabel = 0x7f090283;
    public static final int snackbar_action = 0x7f090284;
    public static final int snackbar_text = 0x7f090285;
    public static final int space = 0x7f090288;
    public static final int space_around = 0x7f090289;
    public static final int space_between = 0x7f09028a;
    public static final int space_evenly = 0x7f09028b;
    public static final int spacer = 0x7f09028c;
    public static final int split_action_bar = 0x7f09028d;
    public static final int spread = 0x7f09028e;
    public static final int spread_inside = 0x7f09028f;
    public static final int src_atop = 0x7f090290;
    public static final int src_in = 0x7f090291;
    public static final int src_over = 0x7f090292;
    public static final int start = 0x7f090294;
    public static final int status_bar_latest_event_content = 0x7f090296;
    public static final int stretch = 0x7f090297;
    public static final int submenuarrow = 0x7f090298;
    public static final int submit_area = 0x7f090299;
    public static final int swipeRefreshLayout = 0x7f09029b;
    public static final int switchMessage = 0x7f09029c;
    public static final int tabMode = 0x7f09029d;
    public static final int tag_transition_group = 0x7f09029f;
    public static final int tag_unhandled_key_event_manager = 0x7f0902a0;
    public static final int tag_unhandled_key_listeners = 0x7f0902a1;
    public static final int text = 0x7f0902a2;
    public static final int text2 = 0x7f0902a3;
    public static final int textSpacerNoButtons = 0x7f0902a4;
    public static final int textSpacerNoTitle = 0x7f0902a5;
    public static final int text_input_password_toggle = 0x7f0902a8;
    public static final int textinput_counter = 0x7f0902a9;
    public static final int textinput_error = 0x7f0902aa;
    public static final int textinput_helper_text = 0x7f0902ab;
    public static final int time = 0x7f0902ac;
    public static final int timepicker = 0x7f0902ad;
    public static final int title = 0x7f0902ae;
    public static final int titleBusiness = 0x7f0902af;
    public static final int titleCamera = 0x7f0902b0;
    public static final int titleDeal = 0x7f0902b1;
    public static final int titleDividerNoCustom = 0x7f0902b2;
    public static final int titleLayout = 0x7f0902b3;
    public static final int titleQuote = 0x7f0902b4;
    public static final int titleView = 0x7f0902b5;
    public static final int title_template = 0x7f0902b6;
    public static final int toolbar = 0x7f0902b7;
    /**
     * top (0x7f0902b8) and TOP (0x7f090019) are separate ids, and so are topPanel and the other
     * top-prefixed fields. Only an exact name match gives the same value.
     */
    public static final int top = 0x7f0902b8;
    public static final int topPanel = 0x7f0902b9;
    public static final int touch_outside = 0x7f0902ba;
    public static final int transition_current_scene = 0x7f0902bb;
    public static final int transition_layout_save = 0x7f0902bc;
    public static final int transition_position = 0x7f0902bd;
    public static final int transition_scene_layoutid_cache = 0x7f0902be;
    public static final int transition_transform = 0x7f0902bf;
    public static final int tvBrandName = 0x7f0902cf;
    public static final int tvBusinessContent = 0x7f0902d0;
    public static final int tvBusinessCount = 0x7f0902d1;
    public static final int tvBusinessName = 0x7f0902d2;
    public static final int tvBusinessTimeCategary = 0x7f0902d3;
    public static final int tvBusinessTitle = 0x7f0902d4;
    public static final int tvCameraBusinessCount = 0x7f0902d5;
    public static final int tvCameraCount = 0x7f0902d6;
    public static final int tvChoose = 0x7f0902dc;
    public static final int tvConfirm = 0x7f0902e0;
    public static final int tvContent = 0x7f0902e3;
    public static final int tvCount = 0x7f0902e4;
    public static final int tvCurBusinessTimeCategary = 0x7f0902e5;
    public static final int tvCustomerGroupItem = 0x7f0902e9;
    public static final int tvDealCount = 0x7f0902ea;
    public static final int tvEmptyDesc = 0x7f0902f2;
    public static final int tvEmptyTitle = 0x7f0902f3;
    public static final int tvEnd = 0x7f0902f4;
    public static final int tvEnterCount = 0x7f0902f5;
    public static final int tvEnterShopCount = 0x7f0902f6;
    public static final int tvErrorDesc = 0x7f0902f8;
    public static final int tvErrorTitle = 0x7f0902f9;
    public static final int tvFail = 0x7f0902fa;
    public static final int tvFollowBusinessCount = 0x7f0902fc;
    public static final int tvFollowBusinessType = 0x7f0902fd;
    public static final int tvGroupName = 0x7f0902fe;
    public static final int tvInfoCompleteness = 0x7f090303;
    public static final int tvInitialName = 0x7f090304;
    public static final int tvLinkman = 0x7f090308;
    public static final int tvLoading = 0x7f090309;
    /**
     * tvMessage (0x7f09030c), tv_message (0x7f090393) and message (0x7f0901ff) are three distinct
     * ids with similar names. A view found with one of them is not found with the others.
     */
    public static final int tvMessage = 0x7f09030c;
    public static final int tvName = 0x7f090312;
    public static final int tvNegative = 0x7f090313;
    public static final int tvNewCustomerOrGroup = 0x7f090314;
    public static final int tvNoticeTitle = 0x7f09031f;
    public static final int tvPercentage = 0x7f090324;
    public static final int tvPlateNo = 0x7f090328;
    public static final int tvPlateNum = 0x7f090329;
    public static final int tvPositive = 0x7f09033a;
    public static final int tvPropertyContact = 0x7f09033d;
    public static final int tvPropertyGroup = 0x7f09033e;
    public static final int tvPropertyMileage = 0x7f09033f;
    public static final int tvPropertyTwoLicense = 0x7f090340;
    public static final int tvQuoteCount = 0x7f09034f;
    public static final int tvReceptionVehicle = 0x7f090353;
    public static final int tvReceptionVehicleRate = 0x7f090354;
    public static final int tvReceptionVehicleRateKey = 0x7f090355;
    public static final int tvReset = 0x7f09035c;
    public static final int tvRightText = 0x7f09035e;
    public static final int tvSeriesName = 0x7f090366;
    public static final int tvSignStatus = 0x7f090367;
    public static final int tvText = 0x7f09036e;
    public static final int tvTime = 0x7f09036f;
    public static final int tvTitle = 0x7f090370;
    public static final int tvToast = 0x7f090371;
    public static final int tvType = 0x7f090372;
    public static final int tvVehicleBrandInitialSelected = 0x7f090378;
    public static final int tvVehicleEnterCount = 0x7f090379;
    public static final int tvVehicleEnterCountKey = 0x7f09037a;
    public static final int tvVehicleEnterFrequency = 0x7f09037b;
    public static final int tvVehicleEnterFrequencyKey = 0x7f09037c;
    public static final int tvVehicleInfo = 0x7f09037f;
    public static final int tvVehicleSeries = 0x7f090388;
    public static final int tvVehicleSeriesAndAge = 0x7f090389;
    public static final int tv_controller_title_rotation = 0x7f09038f;
    public static final int tv_controller_title_scale = 0x7f090390;
    public static final int tv_duration = 0x7f090391;
    public static final int tv_gallery_preview_title = 0x7f090392;
    public static final int tv_message = 0x7f090393;
    public static final int tv_prompt = 0x7f090394;
    public static final int tv_tab_title = 0x7f090395;
    public static final int uniform = 0x7f090396;
    public static final int unlabeled = 0x7f090397;
    public static final int up = 0x7f090398;
    public static final int useLogo = 0x7f090399;
    public static final int viewBottom = 0x7f09039c;
    public static final int viewHeader = 0x7f09039e;
    public static final int viewHeaderBg = 0x7f09039f;
    public static final int viewLetterNavigationBarBg = 0x7f0903a0;
    public static final int view_offset_helper = 0x7f0903a4;
    public static final int view_overlay = 0x7f0903a5;
    public static final int view_pager = 0x7f0903a6;
    public static final int visible = 0x7f0903a7;
    public static final int withText = 0x7f0903aa;
    public static final int wrap = 0x7f0903ab;
    public static final int wrap_content = 0x7f0903ac;
    public static final int wrap_reverse = 0x7f0903ad;
    /**
     * year holds the highest entry here, 0x03af, which is 943 in decimal. The class declares 481
     * fields, from BLOCK at entry 1 to year at entry 943, so 462 indices in that span belong to
     * none of them. Any value from 0x7f090001 to 0x7f0903af that does not match a field has no
     * name in this class.
     */
    public static final int year = 0x7f0903af;

    /**
     * Being private, the constructor lets no code outside this class create an instance, and
     * nothing inside calls it. Together with the final modifier on the class, this leaves the
     * static fields as the only way to use it.
     */
    private R$id() {
    }
}
