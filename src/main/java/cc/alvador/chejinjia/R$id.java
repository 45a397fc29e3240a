/*
 * Declares a fixed table of named int constants, one per public static final field of the class
 * below, and nothing else: no methods, no mutable state and no required order of calls. Each value
 * is a literal exactly one greater than the field declared before it, so the 944 values run
 * without a gap from 2131296256 to 2131297199 and no two fields share a value. Names appear in
 * character-code order, so uppercase letters sort before the underscore and the underscore sorts
 * before lowercase letters. Every field is a constant variable, so other classes compile the
 * number itself into their own code instead of reading it from here at run time.
 */
package cc.alvador.chejinjia;

/**
 * Final, so the table cannot be extended. No constructor is declared, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static. The dollar
 * sign is a legal identifier character, so a qualified reference spells the class name with it,
 * for example R$id.btnLogin.
 */
public final class R$id {
  /**
   * Base of the sequence: every later constant equals this value plus its zero-based position in
   * declaration order. BLOCK, the second field, is 2131296256 + 1 = 2131296257, and year, the
   * last, is 2131296256 + 943 = 2131297199.
   */
  public static final int ALT = 2131296256;

  public static final int BLOCK = 2131296257;

  public static final int BOTH = 2131296258;

  /**
   * Java names are case-sensitive, so this field and the lowercase bottom further down are
   * separate constants with separate values: 2131296259 here against 2131296327 there. Passing one
   * where the other is expected still compiles, but it yields a number 68 away.
   */
  public static final int BOTTOM = 2131296259;

  /**
   * Sorts after BOTTOM because the two names first differ at their second character, where
   * uppercase O (code 79) is below lowercase a (code 97). The four BaseQuickAdapter constants take
   * the consecutive values 2131296260 through 2131296263.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296260;

  public static final int BaseQuickAdapter_dragging_support = 2131296261;

  public static final int BaseQuickAdapter_swiping_support = 2131296262;

  public static final int BaseQuickAdapter_viewholder_support = 2131296263;

  public static final int CTRL = 2131296264;

  /**
   * The three DINOT_ constants hold 2131296265, 2131296266 and 2131296267. The letter after the
   * underscore sets their order: B before M before R.
   */
  public static final int DINOT_Bold = 2131296265;

  public static final int DINOT_Medium = 2131296266;

  public static final int DINOT_Regular = 2131296267;

  /**
   * Differs only in case from fill, which holds 2131296466. The two values lie 198 apart, so code
   * that compares an int against one of them will never match the other.
   */
  public static final int FILL = 2131296268;

  public static final int FUNCTION = 2131296269;

  public static final int H5Url = 2131296270;

  /**
   * Follows H5Url because a name that is a prefix of another sorts first. The values 2131296270
   * and 2131296271 are one apart, like every adjacent pair in the class.
   */
  public static final int H5UrlPrompt = 2131296271;

  public static final int LEFT = 2131296272;

  public static final int META = 2131296273;

  public static final int NONE = 2131296274;

  public static final int NORMAL = 2131296275;

  public static final int RIGHT = 2131296276;

  public static final int SELECT = 2131296277;

  public static final int SHIFT = 2131296278;

  public static final int STROKE = 2131296279;

  public static final int SYM = 2131296280;

  /**
   * TOP is 2131296281 and the lowercase top is 2131296952, which puts them 671 apart. Any switch
   * or equality test must name the exact case it means.
   */
  public static final int TOP = 2131296281;

  /**
   * Last of the names that begin with an uppercase letter. Its value 2131296282 is the base plus
   * 26, so exactly 27 such names come first in the table.
   */
  public static final int TRIANGLE = 2131296282;

  /**
   * First name that begins with a lowercase letter, at the base plus 27, which is 2131296283. It
   * precedes action_bar because the two names first differ after the shared word action, where the
   * digit 0 (code 48) is below the underscore (code 95).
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

  public static final int actionbarLayoutId = 2131296301;

  /**
   * Sorts after actionbarLayoutId because lowercase s (115) is above lowercase b (98). That name
   * in turn follows action_text because b is above the underscore (95).
   */
  public static final int actions = 2131296302;

  public static final int activity_chooser_view_content = 2131296303;

  public static final int add = 2131296304;

  public static final int album_menu_camera_image = 2131296305;

  public static final int album_menu_camera_video = 2131296306;

  public static final int album_menu_finish = 2131296307;

  public static final int alertTitle = 2131296308;

  public static final int all = 2131296309;

  /**
   * Like every field here, a constant variable, so a switch statement may use it as a case label.
   * No two fields share a value, so any set of these names can label the cases of one switch
   * without a duplicate-label compile error.
   */
  public static final int always = 2131296310;

  public static final int appBarLayout = 2131296311;

  public static final int appUrl = 2131296312;

  public static final int appUrlPrompt = 2131296313;

  public static final int app_bar_layout = 2131296314;

  public static final int async = 2131296315;

  public static final int auto = 2131296316;

  /**
   * banner and the four bannerX names hold the five consecutive values 2131296317 through
   * 2131296321. A name that is a prefix of another comes first in the list.
   */
  public static final int banner = 2131296317;

  public static final int bannerContainer = 2131296318;

  public static final int bannerDefaultImage = 2131296319;

  public static final int bannerTitle = 2131296320;

  public static final int bannerViewPager = 2131296321;

  public static final int barrier = 2131296322;

  public static final int baseline = 2131296323;

  public static final int beginning = 2131296324;

  public static final int bgGreen = 2131296325;

  public static final int blocking = 2131296326;

  public static final int bottom = 2131296327;

  public static final int bottomSpace = 2131296328;

  public static final int brandDrawerLayout = 2131296329;

  public static final int brandLayoutStatusView = 2131296330;

  /**
   * Opens the run of names that begin btn. Its value 2131296331 is the base plus 75, so 75
   * constants precede it. Any change to a value in this run must keep it unique across the whole
   * class, or switch statements that list two colliding names stop compiling.
   */
  public static final int btnAddCurrentMileage = 2131296331;

  public static final int btnAddCustomer = 2131296332;

  public static final int btnAddTag = 2131296333;

  public static final int btnAddVehicle = 2131296334;

  /**
   * btnCancel here (2131296335) and btnCancle next (2131296336) are distinct fields one apart. The
   * compiler accepts either spelling, so each reference must use the exact name whose value it
   * needs.
   */
  public static final int btnCancel = 2131296335;

  public static final int btnCancle = 2131296336;

  public static final int btnClose = 2131296337;

  public static final int btnConfirm = 2131296338;

  public static final int btnDelete = 2131296339;

  public static final int btnEmptyBack = 2131296340;

  public static final int btnEmptyFun = 2131296341;

  public static final int btnErrorBack = 2131296342;

  public static final int btnErrorFun = 2131296343;

  public static final int btnHasAddedToVehicleIndex = 2131296344;

  /**
   * A class that reads this field gets 2131296345 written into its own compiled code at compile
   * time. Editing this literal only takes effect in such a class after that class is recompiled.
   */
  public static final int btnLogin = 2131296345;

  public static final int btnLogout = 2131296346;

  public static final int btnModifyVehicleInfo = 2131296347;

  public static final int btnNegative = 2131296348;

  public static final int btnNegativeShadow = 2131296349;

  public static final int btnNext = 2131296350;

  public static final int btnNotModify = 2131296351;

  public static final int btnPositive = 2131296352;

  public static final int btnPositiveShadow = 2131296353;

  public static final int btnQuery = 2131296354;

  public static final int btnReUpload = 2131296355;

  public static final int btnReceptionVehicle = 2131296356;

  public static final int btnRecovery = 2131296357;

  public static final int btnSaveInfo = 2131296358;

  public static final int btnSearch = 2131296359;

  public static final int btnSee = 2131296360;

  public static final int btnSeeVehicle = 2131296361;

  /**
   * Shorter names sort before longer ones that extend them, so btnSeeVehicle (2131296361) comes
   * immediately before this field (2131296362).
   */
  public static final int btnSeeVehicle2 = 2131296362;

  public static final int btnSubmit = 2131296363;

  public static final int btnTotalDelete = 2131296364;

  public static final int btnUpdate = 2131296365;

  public static final int btnUpdateScore = 2131296366;

  /**
   * Comes after btnUpdateScore because, at the fourth character, uppercase U (85) is below the
   * underscore (95). The four btn_ names therefore close the btn run, with values 2131296367
   * through 2131296370.
   */
  public static final int btn_camera_image = 2131296367;

  public static final int btn_camera_video = 2131296368;

  public static final int btn_preview = 2131296369;

  public static final int btn_switch_dir = 2131296370;

  public static final int buttonPanel = 2131296371;

  public static final int cancel_action = 2131296372;

  public static final int center = 2131296373;

  public static final int center_crop = 2131296374;

  public static final int center_horizontal = 2131296375;

  public static final int center_inside = 2131296376;

  public static final int center_vertical = 2131296377;

  public static final int chains = 2131296378;

  /**
   * check_box (2131296379) precedes checkbox (2131296380) because, at the sixth character, the
   * underscore (95) is below lowercase b (98).
   */
  public static final int check_box = 2131296379;

  public static final int checkbox = 2131296380;

  public static final int chronometer = 2131296381;

  public static final int circleIndicator = 2131296382;

  public static final int circular = 2131296383;

  /**
   * Starts the cl names at 2131296384. They run through clVehicleInfoBg at 2131296401, eighteen
   * consecutive values, and then clip_horizontal follows because lowercase i (105) sorts above
   * uppercase V (86).
   */
  public static final int clBottom = 2131296384;

  public static final int clCompany = 2131296385;

  public static final int clCompanyOwner = 2131296386;

  public static final int clContact = 2131296387;

  public static final int clContent = 2131296388;

  public static final int clDrivingLicenseScore = 2131296389;

  public static final int clIDCard = 2131296390;

  public static final int clMessage = 2131296391;

  public static final int clOwner = 2131296392;

  public static final int clParent = 2131296393;

  public static final int clPersonOwner = 2131296394;

  public static final int clPlateNumber = 2131296395;

  public static final int clProvince = 2131296396;

  public static final int clShowOne = 2131296397;

  public static final int clSocialCode = 2131296398;

  public static final int clVehicle = 2131296399;

  public static final int clVehicleInfo = 2131296400;

  public static final int clVehicleInfoBg = 2131296401;

  public static final int clip_horizontal = 2131296402;

  public static final int clip_vertical = 2131296403;

  public static final int collapseActionView = 2131296404;

  /**
   * column (2131296405) and column_reverse (2131296406) pair the same way as row and row_reverse
   * further down. In each pair the bare name comes first, because it is a prefix of the other.
   */
  public static final int column = 2131296405;

  public static final int column_reverse = 2131296406;

  public static final int container = 2131296407;

  public static final int content = 2131296408;

  public static final int contentPanel = 2131296409;

  public static final int content_container = 2131296410;

  public static final int content_frame = 2131296411;

  public static final int coorLayout = 2131296412;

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

  public static final int dimensions = 2131296425;

  public static final int direct = 2131296426;

  public static final int disableHome = 2131296427;

  /**
   * div (2131296428) sorts before divLine, divTime, divTitle and divTop because it is a prefix of
   * each. Those four then follow in the order of their first uppercase letter: L, then T with i
   * before o.
   */
  public static final int div = 2131296428;

  public static final int divLine = 2131296429;

  public static final int divTime = 2131296430;

  public static final int divTitle = 2131296431;

  public static final int divTop = 2131296432;

  public static final int dynamic = 2131296433;

  public static final int edit_query = 2131296434;

  public static final int end = 2131296435;

  public static final int end_padder = 2131296436;

  public static final int enterAlways = 2131296437;

  public static final int enterAlwaysCollapsed = 2131296438;

  /**
   * First of the et names, at 2131296439. They continue through etVin at 2131296462, twenty-four
   * values in all, ordered by the character that follows et.
   */
  public static final int etAddressDetails = 2131296439;

  public static final int etBrandType = 2131296440;

  public static final int etCompanyName = 2131296441;

  public static final int etContent = 2131296442;

  public static final int etCurrentMileage = 2131296443;

  public static final int etCustomContent = 2131296444;

  public static final int etEngineNo = 2131296445;

  public static final int etIDCard = 2131296446;

  public static final int etIdentity = 2131296447;

  public static final int etMark = 2131296448;

  public static final int etName = 2131296449;

  public static final int etNewPwd = 2131296450;

  public static final int etNextMaintenanceMileage = 2131296451;

  public static final int etOldPwd = 2131296452;

  public static final int etOwner = 2131296453;

  public static final int etOwnerName = 2131296454;

  public static final int etPhone = 2131296455;

  public static final int etPlateNumber = 2131296456;

  public static final int etPleaseChoice = 2131296457;

  public static final int etPwd = 2131296458;

  public static final int etSearch = 2131296459;

  public static final int etSocialCode = 2131296460;

  public static final int etTag = 2131296461;

  public static final int etVin = 2131296462;

  public static final int exitUntilCollapsed = 2131296463;

  public static final int expand_activities_button = 2131296464;

  public static final int expanded_menu = 2131296465;

  /**
   * Lowercase counterpart of FILL (2131296268). This value is 2131296466, so mixing up the two
   * case forms changes the number by 198.
   */
  public static final int fill = 2131296466;

  public static final int fill_horizontal = 2131296467;

  public static final int fill_vertical = 2131296468;

  public static final int filled = 2131296469;

  public static final int fit_center = 2131296470;

  public static final int fit_end = 2131296471;

  public static final int fit_start = 2131296472;

  public static final int fit_xy = 2131296473;

  public static final int fixed = 2131296474;

  /**
   * Begins the fl names at 2131296475. They end with flVinInput at 2131296516, forty-two values,
   * and then the flex names follow because uppercase V (86) is below lowercase e (101).
   */
  public static final int flAddCustomer = 2131296475;

  public static final int flBusinessFollow = 2131296476;

  public static final int flContactInfoEmpty = 2131296477;

  public static final int flContactInfoItem = 2131296478;

  public static final int flContactInfoNotEmpty = 2131296479;

  public static final int flContent = 2131296480;

  public static final int flCurrentMileage = 2131296481;

  public static final int flDialogClose = 2131296482;

  public static final int flDrivingLicenseNumber = 2131296483;

  public static final int flFromAlbum = 2131296484;

  public static final int flIssueDate = 2131296485;

  public static final int flLicenseExpirationDate = 2131296486;

  public static final int flMain = 2131296487;

  public static final int flMileageAndMaintenanceInfo = 2131296488;

  public static final int flNegative = 2131296489;

  public static final int flNextMaintenanceMileage = 2131296490;

  public static final int flNextMaintenanceTime = 2131296491;

  public static final int flOwner = 2131296492;

  public static final int flOwnerEmpty = 2131296493;

  public static final int flOwnerItem = 2131296494;

  public static final int flParent = 2131296495;

  public static final int flPlateNo = 2131296496;

  public static final int flRealName = 2131296497;

  public static final int flRegisterDate = 2131296498;

  public static final int flRight = 2131296499;

  public static final int flRoot = 2131296500;

  public static final int flScanPlateNumber = 2131296501;

  public static final int flScoreExpirationDate = 2131296502;

  public static final int flSearch = 2131296503;

  public static final int flSearchVehicle = 2131296504;

  public static final int flStatistics = 2131296505;

  public static final int flTakePhone = 2131296506;

  public static final int flTips = 2131296507;

  public static final int flTitle = 2131296508;

  public static final int flTransparent = 2131296509;

  public static final int flUseCharacter = 2131296510;

  public static final int flVehicle = 2131296511;

  public static final int flVehicleInsuranceInfo = 2131296512;

  public static final int flVehicleOwnerAndContactInfo = 2131296513;

  public static final int flVehicleType = 2131296514;

  public static final int flVinDisplay = 2131296515;

  public static final int flVinInput = 2131296516;

  public static final int flexBottom = 2131296517;

  /**
   * flexGroup1 through flexGroup4 hold 2131296518 through 2131296521. With single-digit suffixes,
   * character order and numeric order agree.
   */
  public static final int flexGroup1 = 2131296518;

  public static final int flexGroup2 = 2131296519;

  public static final int flexGroup3 = 2131296520;

  public static final int flexGroup4 = 2131296521;

  public static final int flexLayout = 2131296522;

  public static final int flexLayoutVehicleNav = 2131296523;

  /**
   * flex_end (2131296524) and flex_start (2131296525) sort after flexLayoutVehicleNav because, at
   * the fifth character, the underscore (95) is above uppercase L (76).
   */
  public static final int flex_end = 2131296524;

  public static final int flex_start = 2131296525;

  public static final int forever = 2131296526;

  public static final int fullWebView = 2131296527;

  public static final int ghost_view = 2131296528;

  public static final int glide_custom_view_target_tag = 2131296529;

  public static final int gone = 2131296530;

  public static final int grayBgView = 2131296531;

  public static final int greenShadowView = 2131296532;

  public static final int group_divider = 2131296533;

  public static final int groups = 2131296534;

  public static final int home = 2131296535;

  public static final int homeAsUp = 2131296536;

  public static final int horizontal = 2131296537;

  public static final int hour = 2131296538;

  /**
   * The ib names start here at 2131296539 and run to ibVehicleGroup at 2131296548. Each differs
   * from its neighbour by exactly one, like all adjacent fields.
   */
  public static final int ibBack = 2131296539;

  public static final int ibDelete = 2131296540;

  public static final int ibFilter = 2131296541;

  public static final int ibGoTop = 2131296542;

  public static final int ibMiniProgramClose = 2131296543;

  public static final int ibMiniProgramMore = 2131296544;

  public static final int ibUpload = 2131296545;

  public static final int ibVehicleCall = 2131296546;

  public static final int ibVehicleFollow = 2131296547;

  public static final int ibVehicleGroup = 2131296548;

  public static final int icon = 2131296549;

  public static final int icon_group = 2131296550;

  public static final int ifRoom = 2131296551;

  public static final int image = 2131296552;

  /**
   * imageView2 (2131296553) precedes image_view_crop (2131296554) because, at the sixth character,
   * uppercase V (86) is below the underscore (95).
   */
  public static final int imageView2 = 2131296553;

  public static final int image_view_crop = 2131296554;

  public static final int image_view_logo = 2131296555;

  public static final int imgRichpushBtnBack = 2131296556;

  public static final int imgView = 2131296557;

  public static final int indicatorInside = 2131296558;

  public static final int indicatorView = 2131296559;

  public static final int info = 2131296560;

  public static final int infoCompletenessProgressBar = 2131296561;

  public static final int invisible = 2131296562;

  public static final int isOwnerOpenSwitchBtn = 2131296563;

  public static final int italic = 2131296564;

  public static final int item_touch_helper_previous_elevation = 2131296565;

  /**
   * Begins the iv names that continue with an uppercase letter, at 2131296566. They run to
   * ivWechat at 2131296629, sixty-four consecutive values.
   */
  public static final int ivAbout = 2131296566;

  public static final int ivAddBrand = 2131296567;

  public static final int ivAlipay = 2131296568;

  public static final int ivArrow = 2131296569;

  public static final int ivAvdert = 2131296570;

  public static final int ivBack = 2131296571;

  public static final int ivBg = 2131296572;

  public static final int ivBrandIcon = 2131296573;

  public static final int ivBrandIconChanged = 2131296574;

  public static final int ivBrandIconOriginal = 2131296575;

  public static final int ivBusinessCamera = 2131296576;

  public static final int ivBusinessFollowStatus = 2131296577;

  public static final int ivBusinessIcon = 2131296578;

  public static final int ivBusinessSign = 2131296579;

  public static final int ivCall = 2131296580;

  public static final int ivClear = 2131296581;

  public static final int ivClearAddress = 2131296582;

  public static final int ivClearCompany = 2131296583;

  public static final int ivClearIDCard = 2131296584;

  public static final int ivClearName = 2131296585;

  public static final int ivClearOwnerName = 2131296586;

  public static final int ivClearPhone = 2131296587;

  public static final int ivClearSocialCode = 2131296588;

  public static final int ivClose = 2131296589;

  public static final int ivDelete = 2131296590;

  public static final int ivDismiss = 2131296591;

  public static final int ivDownArrow = 2131296592;

  public static final int ivDrivingLicenseType = 2131296593;

  public static final int ivEmpty = 2131296594;

  public static final int ivError = 2131296595;

  public static final int ivFilterSelect = 2131296596;

  public static final int ivHistoryBack = 2131296597;

  public static final int ivHomeAddVehicle = 2131296598;

  public static final int ivHook = 2131296599;

  public static final int ivIcon = 2131296600;

  public static final int ivIncomplete = 2131296601;

  public static final int ivLaunch = 2131296602;

  public static final int ivLoadDataComplete = 2131296603;

  public static final int ivLoading = 2131296604;

  public static final int ivLoadingData = 2131296605;

  public static final int ivMore = 2131296606;

  public static final int ivNewCustomer = 2131296607;

  public static final int ivNotClear = 2131296608;

  public static final int ivNotice = 2131296609;

  public static final int ivOverdue = 2131296610;

  public static final int ivRealName = 2131296611;

  public static final int ivRecyclingStation = 2131296612;

  public static final int ivRedCircle = 2131296613;

  public static final int ivReflective = 2131296614;

  public static final int ivRight = 2131296615;

  public static final int ivRightArrow = 2131296616;

  public static final int ivSearchVehicle = 2131296617;

  public static final int ivSelect = 2131296618;

  public static final int ivSelected = 2131296619;

  public static final int ivSelectedAll = 2131296620;

  public static final int ivSignStatus = 2131296621;

  public static final int ivStandard = 2131296622;

  public static final int ivTag = 2131296623;

  public static final int ivTriangle = 2131296624;

  public static final int ivVehicleBack = 2131296625;

  public static final int ivVehicleBrand = 2131296626;

  public static final int ivVehicleLicense = 2131296627;

  public static final int ivVehicleSeries = 2131296628;

  public static final int ivWechat = 2131296629;

  /**
   * The underscored iv_ names come after ivWechat because the underscore (95) is above uppercase W
   * (87). They occupy 2131296630 through 2131296638.
   */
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

  /**
   * The layout names begin at 2131296641. The camel-case ones come before layout_bottom and the
   * other underscored names, since every uppercase letter sorts below the underscore.
   */
  public static final int layoutHasAdded = 2131296641;

  public static final int layoutHistory = 2131296642;

  public static final int layoutInput = 2131296643;

  public static final int layoutLoading = 2131296644;

  public static final int layoutNotFound = 2131296645;

  public static final int layoutNotYetAdded = 2131296646;

  public static final int layoutStatusView = 2131296647;

  public static final int layoutUpdateVehicleInfo = 2131296648;

  public static final int layoutVehicleInfo = 2131296649;

  public static final int layout_bottom = 2131296650;

  public static final int layout_controller_rotation_left = 2131296651;

  public static final int layout_controller_rotation_right = 2131296652;

  public static final int layout_controller_scale_big = 2131296653;

  public static final int layout_controller_scale_small = 2131296654;

  public static final int layout_controller_title_root = 2131296655;

  public static final int layout_layer = 2131296656;

  public static final int layout_loading = 2131296657;

  /**
   * Lowercase counterpart of LEFT: 2131296658 here against 2131296272 there, 386 apart. The
   * compiler treats the two as unrelated names.
   */
  public static final int left = 2131296658;

  public static final int letterNavigationBar = 2131296659;

  /**
   * line1 (2131296660) and line3 (2131296661) are adjacent. Values follow position in this list,
   * not any number that appears inside a name.
   */
  public static final int line1 = 2131296660;

  public static final int line3 = 2131296661;

  public static final int listMode = 2131296662;

  public static final int list_item = 2131296663;

  /**
   * Opens the ll names at 2131296664. They run to llVehicleInsuranceStatistics at 2131296708,
   * forty-five consecutive values.
   */
  public static final int llAbout = 2131296664;

  public static final int llAdd = 2131296665;

  public static final int llAddOwner = 2131296666;

  public static final int llBottom = 2131296667;

  public static final int llBottomOne = 2131296668;

  public static final int llBusiness = 2131296669;

  public static final int llBusinessCount = 2131296670;

  public static final int llCameraCount = 2131296671;

  public static final int llChangedInfo = 2131296672;

  public static final int llCheckUpdate = 2131296673;

  public static final int llChoiceTop = 2131296674;

  public static final int llContent = 2131296675;

  public static final int llCurMileage = 2131296676;

  public static final int llDeal = 2131296677;

  public static final int llDealCount = 2131296678;

  public static final int llDialog = 2131296679;

  public static final int llDrivingLicenseExpirationDay = 2131296680;

  public static final int llFeedback = 2131296681;

  public static final int llFilterLayout = 2131296682;

  public static final int llHistoryRecord = 2131296683;

  public static final int llItem = 2131296684;

  public static final int llModifyPassword = 2131296685;

  public static final int llMyTeam = 2131296686;

  public static final int llNextMaintenanceReminder = 2131296687;

  public static final int llOwner = 2131296688;

  public static final int llOwnerNotEmpty = 2131296689;

  public static final int llParent = 2131296690;

  public static final int llProblem = 2131296691;

  public static final int llProvince = 2131296692;

  public static final int llQuery = 2131296693;

  public static final int llQuote = 2131296694;

  public static final int llQuoteCount = 2131296695;

  public static final int llReservationService = 2131296696;

  public static final int llReservationTime = 2131296697;

  public static final int llSearchFail = 2131296698;

  public static final int llSetting = 2131296699;

  public static final int llStart = 2131296700;

  public static final int llSwitchEnvironment = 2131296701;

  public static final int llTime = 2131296702;

  public static final int llTitle = 2131296703;

  public static final int llUpdateFinish = 2131296704;

  public static final int llUpdateVehicleInfo = 2131296705;

  public static final int llUploadVehicleLicense = 2131296706;

  public static final int llVehicleInfo = 2131296707;

  public static final int llVehicleInsuranceStatistics = 2131296708;

  /**
   * ll_tap (2131296709) sits between llVehicleInsuranceStatistics and llbalance, because the
   * underscore (95) is above uppercase V (86) and below lowercase b (98).
   */
  public static final int ll_tap = 2131296709;

  public static final int llbalance = 2131296710;

  public static final int load_more_load_end_view = 2131296711;

  public static final int load_more_load_fail_view = 2131296712;

  public static final int load_more_loading_view = 2131296713;

  public static final int loading_progress = 2131296714;

  public static final int loading_text = 2131296715;

  public static final int loading_view = 2131296716;

  public static final int logo = 2131296717;

  public static final int masked = 2131296718;

  public static final int matrix = 2131296719;

  /**
   * The md_ names start at 2131296720. md_title_layout (2131296734) is followed by the mdtp_ names
   * because, at the third character, the underscore (95) is below lowercase t (116).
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

  public static final int md_title = 2131296733;

  public static final int md_title_layout = 2131296734;

  /**
   * The mdtp_ names run from mdtp_am_label (2131296735) to mdtp_time_picker_header (2131296764),
   * thirty consecutive values.
   */
  public static final int mdtp_am_label = 2131296735;

  public static final int mdtp_ampm_layout = 2131296736;

  public static final int mdtp_animator = 2131296737;

  public static final int mdtp_cancel = 2131296738;

  public static final int mdtp_center_view = 2131296739;

  public static final int mdtp_date_picker_day = 2131296740;

  public static final int mdtp_date_picker_header = 2131296741;

  public static final int mdtp_date_picker_month = 2131296742;

  public static final int mdtp_date_picker_month_and_day = 2131296743;

  public static final int mdtp_date_picker_year = 2131296744;

  public static final int mdtp_day_picker_selected_date_layout = 2131296745;

  public static final int mdtp_done_background = 2131296746;

  public static final int mdtp_hour_space = 2131296747;

  public static final int mdtp_hours = 2131296748;

  public static final int mdtp_minutes = 2131296749;

  public static final int mdtp_minutes_space = 2131296750;

  public static final int mdtp_month_text_view = 2131296751;

  public static final int mdtp_ok = 2131296752;

  public static final int mdtp_pager = 2131296753;

  public static final int mdtp_pm_label = 2131296754;

  public static final int mdtp_seconds = 2131296755;

  public static final int mdtp_seconds_space = 2131296756;

  public static final int mdtp_separator = 2131296757;

  public static final int mdtp_separator_seconds = 2131296758;

  public static final int mdtp_tabs = 2131296759;

  public static final int mdtp_time_display = 2131296760;

  public static final int mdtp_time_display_background = 2131296761;

  public static final int mdtp_time_picker = 2131296762;

  public static final int mdtp_time_picker_dialog = 2131296763;

  public static final int mdtp_time_picker_header = 2131296764;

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

  /**
   * NONE is 2131296274 and this field is 2131296777, 503 apart. NORMAL and normal below sit the
   * same distance apart, 2131296275 against 2131296778.
   */
  public static final int none = 2131296777;

  public static final int normal = 2131296778;

  public static final int noticeRedCircle = 2131296779;

  public static final int notification_background = 2131296780;

  public static final int notification_main_column = 2131296781;

  public static final int notification_main_column_container = 2131296782;

  public static final int nowrap = 2131296783;

  public static final int nsvHomeAddVehicle = 2131296784;

  public static final int nsvRecord = 2131296785;

  public static final int numIndicator = 2131296786;

  public static final int numIndicatorInside = 2131296787;

  /**
   * options1, options2 and options3 hold 2131296788, 2131296789 and 2131296790. optionspicker
   * follows at 2131296791 because every digit (48 to 57) sorts below lowercase letters.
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

  public static final int phoneKeyboard = 2131296800;

  public static final int pin = 2131296801;

  public static final int plateNumberKeyboard = 2131296802;

  public static final int popLayoutId = 2131296803;

  public static final int progress = 2131296804;

  public static final int progressBar = 2131296805;

  public static final int progress_bar = 2131296806;

  public static final int progress_circular = 2131296807;

  public static final int progress_horizontal = 2131296808;

  public static final int provinceKeyboard = 2131296809;

  public static final int pushPrograssBar = 2131296810;

  /**
   * The push_ names span 2131296811 through 2131296823. Inside them, push_big_pic_default_Content
   * (2131296820) precedes push_big_text_notification_area (2131296821) because lowercase p (112)
   * is below t (116).
   */
  public static final int push_big_bigtext_defaultView = 2131296811;

  public static final int push_big_bigview_defaultView = 2131296812;

  public static final int push_big_defaultView = 2131296813;

  public static final int push_big_notification = 2131296814;

  public static final int push_big_notification_content = 2131296815;

  public static final int push_big_notification_date = 2131296816;

  public static final int push_big_notification_icon = 2131296817;

  public static final int push_big_notification_icon2 = 2131296818;

  public static final int push_big_notification_title = 2131296819;

  public static final int push_big_pic_default_Content = 2131296820;

  public static final int push_big_text_notification_area = 2131296821;

  public static final int push_pure_bigview_banner = 2131296822;

  public static final int push_pure_bigview_expanded = 2131296823;

  public static final int radio = 2131296824;

  /**
   * The rb names start at 2131296825 with rbAll. rb_gallery_preview_check closes the group at
   * 2131296834, after rbVehicle, because the underscore sorts above uppercase V.
   */
  public static final int rbAll = 2131296825;

  public static final int rbAscriptionMine = 2131296826;

  public static final int rbAscriptionStore = 2131296827;

  public static final int rbHasVehicleLicensePhoto = 2131296828;

  public static final int rbHome = 2131296829;

  public static final int rbMine = 2131296830;

  public static final int rbNoVehicleLicensePhoto = 2131296831;

  public static final int rbService = 2131296832;

  public static final int rbVehicle = 2131296833;

  public static final int rb_gallery_preview_check = 2131296834;

  public static final int recordViewPager = 2131296835;

  public static final int recyBusinessFollow = 2131296836;

  public static final int recycleList = 2131296837;

  public static final int recyclerViewBrand = 2131296838;

  public static final int recyclerViewBusiness = 2131296839;

  public static final int recyclerViewContact = 2131296840;

  public static final int recyclerViewCustomer = 2131296841;

  public static final int recyclerViewCustomerGroup = 2131296842;

  public static final int recycler_view = 2131296843;

  public static final int redCircle = 2131296844;

  public static final int rgAscription = 2131296845;

  public static final int rgNav = 2131296846;

  public static final int rgTab = 2131296847;

  /**
   * Lowercase counterpart of RIGHT (2131296276). This value is 2131296848, 572 higher, and the two
   * compare unequal in any switch or equality test.
   */
  public static final int right = 2131296848;

  public static final int rightMenu = 2131296849;

  public static final int right_icon = 2131296850;

  public static final int right_side = 2131296851;

  public static final int rlPay = 2131296852;

  public static final int rlRichpushTitleBar = 2131296853;

  /**
   * row (2131296854) precedes row_reverse (2131296855) because a name that is a prefix of another
   * sorts first, matching the column pair earlier in the list.
   */
  public static final int row = 2131296854;

  public static final int row_reverse = 2131296855;

  public static final int rtv_msg_tip = 2131296856;

  public static final int rvBrandHeader = 2131296857;

  public static final int rvBrandList = 2131296858;

  public static final int rvContactList = 2131296859;

  public static final int rvHistory = 2131296860;

  public static final int rvLicense = 2131296861;

  public static final int rvList = 2131296862;

  public static final int rvProductList = 2131296863;

  public static final int rvTagColleague = 2131296864;

  public static final int rvTagMine = 2131296865;

  public static final int rv_content_list = 2131296866;

  public static final int rv_topbar = 2131296867;

  public static final int save_image_matrix = 2131296868;

  public static final int save_non_transition_alpha = 2131296869;

  public static final int save_scale_type = 2131296870;

  public static final int screen = 2131296871;

  public static final int scroll = 2131296872;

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

  public static final int shadowReceptionVehicle = 2131296890;

  public static final int shadowSeeVehicle = 2131296891;

  public static final int shadowSeeVehicle2 = 2131296892;

  public static final int shortcut = 2131296893;

  public static final int showCustom = 2131296894;

  public static final int showHome = 2131296895;

  public static final int showTitle = 2131296896;

  public static final int slContent = 2131296897;

  public static final int slidingTabLayout = 2131296898;

  public static final int smallLabel = 2131296899;

  public static final int snackbar_action = 2131296900;

  public static final int snackbar_text = 2131296901;

  public static final int snap = 2131296902;

  public static final int snapMargins = 2131296903;

  /**
   * space (2131296904) and its three underscored forms come before spacer (2131296908), because
   * the underscore (95) sorts below lowercase r (114).
   */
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

  public static final int standard = 2131296915;

  public static final int start = 2131296916;

  public static final int statusLayout = 2131296917;

  public static final int status_bar_latest_event_content = 2131296918;

  public static final int stretch = 2131296919;

  public static final int submenuarrow = 2131296920;

  public static final int submit_area = 2131296921;

  public static final int swipeMenuLayout = 2131296922;

  /**
   * swipeRefreshLayout holds 2131296923, one above swipeMenuLayout. Its neighbours are ordered by
   * the letter after swipe, M (77) before R (82).
   */
  public static final int swipeRefreshLayout = 2131296923;

  public static final int switchMessage = 2131296924;

  public static final int tabMode = 2131296925;

  public static final int tabRecord = 2131296926;

  public static final int tag_transition_group = 2131296927;

  public static final int tag_unhandled_key_event_manager = 2131296928;

  public static final int tag_unhandled_key_listeners = 2131296929;

  /**
   * text (2131296930) precedes text2 (2131296931), which precedes textSpacerNoButtons
   * (2131296932), because the digit 2 (50) is below uppercase S (83).
   */
  public static final int text = 2131296930;

  public static final int text2 = 2131296931;

  public static final int textSpacerNoButtons = 2131296932;

  public static final int textSpacerNoTitle = 2131296933;

  public static final int textStart = 2131296934;

  public static final int textView = 2131296935;

  public static final int text_input_password_toggle = 2131296936;

  public static final int textinput_counter = 2131296937;

  public static final int textinput_error = 2131296938;

  public static final int textinput_helper_text = 2131296939;

  /**
   * time (2131296940) and timepicker (2131296941) are adjacent because the shorter name is a
   * prefix of the longer one.
   */
  public static final int time = 2131296940;

  public static final int timepicker = 2131296941;

  public static final int title = 2131296942;

  public static final int titleBusiness = 2131296943;

  public static final int titleCamera = 2131296944;

  public static final int titleDeal = 2131296945;

  public static final int titleDividerNoCustom = 2131296946;

  public static final int titleLayout = 2131296947;

  public static final int titleQuote = 2131296948;

  public static final int titleView = 2131296949;

  public static final int title_template = 2131296950;

  public static final int toolbar = 2131296951;

  /**
   * Lowercase counterpart of TOP: 2131296952 here against 2131296281 there, a difference of 671.
   */
  public static final int top = 2131296952;

  public static final int topPanel = 2131296953;

  public static final int touch_outside = 2131296954;

  public static final int transition_current_scene = 2131296955;

  public static final int transition_layout_save = 2131296956;

  public static final int transition_position = 2131296957;

  public static final int transition_scene_layoutid_cache = 2131296958;

  public static final int transition_transform = 2131296959;

  /**
   * Opens the tv names at 2131296960. They run to tvYuan at 2131297166, 207 consecutive values and
   * the largest prefix group in the class.
   */
  public static final int tvAddContact = 2131296960;

  public static final int tvAddContactOne = 2131296961;

  public static final int tvAddInfo = 2131296962;

  public static final int tvAddOwnerPrompt = 2131296963;

  public static final int tvAddTag = 2131296964;

  public static final int tvAddVehicle = 2131296965;

  public static final int tvAddVehicleInfo = 2131296966;

  public static final int tvAddVehiclePerson = 2131296967;

  public static final int tvAddVehicleTime = 2131296968;

  public static final int tvAddVehicleTimeCategory = 2131296969;

  public static final int tvAddedInfo = 2131296970;

  public static final int tvAddressDetails = 2131296971;

  public static final int tvAddressPrompt = 2131296972;

  public static final int tvBalance = 2131296973;

  public static final int tvBilling = 2131296974;

  public static final int tvBrandName = 2131296975;

  public static final int tvBusinessContent = 2131296976;

  public static final int tvBusinessCount = 2131296977;

  public static final int tvBusinessName = 2131296978;

  public static final int tvBusinessTimeCategary = 2131296979;

  public static final int tvBusinessTitle = 2131296980;

  public static final int tvCameraBusinessCount = 2131296981;

  public static final int tvCameraCount = 2131296982;

  public static final int tvCancel = 2131296983;

  public static final int tvChangedMessage = 2131296984;

  public static final int tvChildStatus = 2131296985;

  public static final int tvChoiceCompany = 2131296986;

  public static final int tvChoiceOwner = 2131296987;

  public static final int tvChoose = 2131296988;

  public static final int tvCompanyName = 2131296989;

  public static final int tvCompanyNamePrompt = 2131296990;

  public static final int tvCompanyOwnerPrompt = 2131296991;

  public static final int tvConfirm = 2131296992;

  public static final int tvContactInfo = 2131296993;

  public static final int tvContactInfoPrompt = 2131296994;

  public static final int tvContent = 2131296995;

  public static final int tvCount = 2131296996;

  public static final int tvCurBusinessTimeCategary = 2131296997;

  public static final int tvCurrentMileage = 2131296998;

  public static final int tvCurrentMileageKey = 2131296999;

  public static final int tvCurrentMileageValue = 2131297000;

  public static final int tvCustomerGroupItem = 2131297001;

  public static final int tvDealCount = 2131297002;

  public static final int tvDealNum = 2131297003;

  public static final int tvDelete = 2131297004;

  public static final int tvDesc = 2131297005;

  public static final int tvDrivingLicenseExpirationDay = 2131297006;

  public static final int tvDrivingLicenseNumber = 2131297007;

  public static final int tvDrivingLicenseType = 2131297008;

  public static final int tvEmpty = 2131297009;

  public static final int tvEmptyDesc = 2131297010;

  public static final int tvEmptyTitle = 2131297011;

  public static final int tvEnd = 2131297012;

  public static final int tvEnterCount = 2131297013;

  public static final int tvEnterShopCount = 2131297014;

  public static final int tvEnterTime = 2131297015;

  public static final int tvErrorDesc = 2131297016;

  public static final int tvErrorTitle = 2131297017;

  public static final int tvFail = 2131297018;

  public static final int tvFeedback = 2131297019;

  public static final int tvFollowBusinessCount = 2131297020;

  public static final int tvFollowBusinessType = 2131297021;

  public static final int tvGroupName = 2131297022;

  public static final int tvHistory = 2131297023;

  public static final int tvIDCardPrompt = 2131297024;

  public static final int tvIdCard = 2131297025;

  public static final int tvIdentity = 2131297026;

  public static final int tvInfoCompleteness = 2131297027;

  public static final int tvInitialName = 2131297028;

  public static final int tvIssueDate = 2131297029;

  public static final int tvKey = 2131297030;

  public static final int tvLicenseExpirationDate = 2131297031;

  public static final int tvLinkman = 2131297032;

  public static final int tvLoading = 2131297033;

  public static final int tvMark = 2131297034;

  public static final int tvMembershipCard = 2131297035;

  public static final int tvMessage = 2131297036;

  public static final int tvMileageAndMaintenanceInfo = 2131297037;

  public static final int tvModelName = 2131297038;

  public static final int tvModelNameChanged = 2131297039;

  public static final int tvModelNameOriginal = 2131297040;

  public static final int tvMoney = 2131297041;

  public static final int tvName = 2131297042;

  public static final int tvNegative = 2131297043;

  public static final int tvNewCustomerOrGroup = 2131297044;

  public static final int tvNewPwd = 2131297045;

  public static final int tvNextMaintenanceMileage = 2131297046;

  public static final int tvNextMaintenanceMileageKey = 2131297047;

  public static final int tvNextMaintenanceMileageValue = 2131297048;

  public static final int tvNextMaintenanceTime = 2131297049;

  public static final int tvNextMaintenanceTimeKey = 2131297050;

  public static final int tvNextMaintenanceTimeValue = 2131297051;

  public static final int tvNotFound = 2131297052;

  public static final int tvNotFoundUploadVehicle = 2131297053;

  public static final int tvNotYetAddedSeeVehicleInfo = 2131297054;

  public static final int tvNoticeTitle = 2131297055;

  public static final int tvOldPwd = 2131297056;

  public static final int tvOtherAdded = 2131297057;

  public static final int tvOwner = 2131297058;

  public static final int tvOwnerTag = 2131297059;

  public static final int tvPercentage = 2131297060;

  public static final int tvPersonDCard = 2131297061;

  public static final int tvPersonOwner = 2131297062;

  public static final int tvPhone = 2131297063;

  public static final int tvPlateNo = 2131297064;

  public static final int tvPlateNum = 2131297065;

  /**
   * Suffixes compare character by character, so tvPlateNumber (2131297066) is followed by
   * tvPlateNumber10 through tvPlateNumber19, then 20, 30 and 40. tvPlateNumber40 (2131297079)
   * precedes tvPlateNumberChanged because the digit 4 (52) is below uppercase C (67).
   */
  public static final int tvPlateNumber = 2131297066;

  public static final int tvPlateNumber10 = 2131297067;

  public static final int tvPlateNumber11 = 2131297068;

  public static final int tvPlateNumber12 = 2131297069;

  public static final int tvPlateNumber13 = 2131297070;

  public static final int tvPlateNumber14 = 2131297071;

  public static final int tvPlateNumber15 = 2131297072;

  public static final int tvPlateNumber16 = 2131297073;

  public static final int tvPlateNumber17 = 2131297074;

  public static final int tvPlateNumber18 = 2131297075;

  public static final int tvPlateNumber19 = 2131297076;

  public static final int tvPlateNumber20 = 2131297077;

  public static final int tvPlateNumber30 = 2131297078;

  public static final int tvPlateNumber40 = 2131297079;

  public static final int tvPlateNumberChanged = 2131297080;

  public static final int tvPlateNumberOriginal = 2131297081;

  public static final int tvPositive = 2131297082;

  public static final int tvPrice = 2131297083;

  public static final int tvProgress = 2131297084;

  public static final int tvPropertyContact = 2131297085;

  public static final int tvPropertyGroup = 2131297086;

  public static final int tvPropertyMileage = 2131297087;

  public static final int tvPropertyTwoLicense = 2131297088;

  /**
   * tvProvince holds 2131297089. The tvProvince names with numeric suffixes carry 10 through 18,
   * 20, 30 and 40, twelve in all, at 2131297090 through 2131297101. That set of suffixes differs
   * from the tvPlateNumber set, so a reference must match a name actually declared here or it will
   * not compile.
   */
  public static final int tvProvince = 2131297089;

  public static final int tvProvince10 = 2131297090;

  public static final int tvProvince11 = 2131297091;

  public static final int tvProvince12 = 2131297092;

  public static final int tvProvince13 = 2131297093;

  public static final int tvProvince14 = 2131297094;

  public static final int tvProvince15 = 2131297095;

  public static final int tvProvince16 = 2131297096;

  public static final int tvProvince17 = 2131297097;

  public static final int tvProvince18 = 2131297098;

  public static final int tvProvince20 = 2131297099;

  public static final int tvProvince30 = 2131297100;

  public static final int tvProvince40 = 2131297101;

  public static final int tvQueryNum = 2131297102;

  public static final int tvQuoteCount = 2131297103;

  public static final int tvQuoteNum = 2131297104;

  public static final int tvRealName = 2131297105;

  public static final int tvReason = 2131297106;

  public static final int tvReceptionVehicle = 2131297107;

  public static final int tvReceptionVehicleRate = 2131297108;

  public static final int tvReceptionVehicleRateKey = 2131297109;

  public static final int tvRecharge = 2131297110;

  public static final int tvRecovery = 2131297111;

  public static final int tvRegisterDate = 2131297112;

  public static final int tvRemind = 2131297113;

  public static final int tvReservationService = 2131297114;

  public static final int tvReservationTime = 2131297115;

  public static final int tvReset = 2131297116;

  public static final int tvRichpushTitle = 2131297117;

  public static final int tvRightText = 2131297118;

  public static final int tvSaveOne = 2131297119;

  public static final int tvScore = 2131297120;

  public static final int tvScoreExpirationDate = 2131297121;

  public static final int tvSearchFail = 2131297122;

  public static final int tvSearchResult = 2131297123;

  public static final int tvSearchTotal = 2131297124;

  public static final int tvSelectedAll = 2131297125;

  public static final int tvSeriesName = 2131297126;

  public static final int tvSignStatus = 2131297127;

  public static final int tvSkip = 2131297128;

  public static final int tvSocialCode = 2131297129;

  public static final int tvSocialCodePrompt = 2131297130;

  public static final int tvStatus = 2131297131;

  public static final int tvSubmit = 2131297132;

  public static final int tvTag = 2131297133;

  public static final int tvText = 2131297134;

  public static final int tvTime = 2131297135;

  public static final int tvTitle = 2131297136;

  public static final int tvToast = 2131297137;

  public static final int tvType = 2131297138;

  public static final int tvUpdateTime = 2131297139;

  public static final int tvUpload = 2131297140;

  public static final int tvUseCharacter = 2131297141;

  public static final int tvUserName = 2131297142;

  public static final int tvValue = 2131297143;

  public static final int tvVehicleBrandInitialSelected = 2131297144;

  public static final int tvVehicleEnterCount = 2131297145;

  public static final int tvVehicleEnterCountKey = 2131297146;

  public static final int tvVehicleEnterFrequency = 2131297147;

  public static final int tvVehicleEnterFrequencyKey = 2131297148;

  public static final int tvVehicleGroup = 2131297149;

  public static final int tvVehicleIDCardPrompt = 2131297150;

  public static final int tvVehicleInfo = 2131297151;

  public static final int tvVehicleInfoChanged = 2131297152;

  public static final int tvVehicleInfoOriginal = 2131297153;

  public static final int tvVehicleInsuranceInfo = 2131297154;

  public static final int tvVehicleModel = 2131297155;

  public static final int tvVehicleOwnerAndContactInfo = 2131297156;

  public static final int tvVehicleOwnerInfo = 2131297157;

  public static final int tvVehicleOwnerName = 2131297158;

  public static final int tvVehicleOwnerPrompt = 2131297159;

  public static final int tvVehicleSeries = 2131297160;

  public static final int tvVehicleSeriesAndAge = 2131297161;

  public static final int tvVehicleType = 2131297162;

  public static final int tvVersion = 2131297163;

  public static final int tvVin = 2131297164;

  public static final int tvWeek = 2131297165;

  public static final int tvYuan = 2131297166;

  /**
   * The underscored tv_ names follow tvYuan because the underscore (95) is above uppercase Y (89).
   * They hold 2131297167 through 2131297173.
   */
  public static final int tv_controller_title_rotation = 2131297167;

  public static final int tv_controller_title_scale = 2131297168;

  public static final int tv_duration = 2131297169;

  public static final int tv_gallery_preview_title = 2131297170;

  public static final int tv_message = 2131297171;

  public static final int tv_prompt = 2131297172;

  public static final int tv_tab_title = 2131297173;

  /**
   * uniform (2131297174) is the first name after the tv block. From here to the end, fields
   * continue one apart up to year.
   */
  public static final int uniform = 2131297174;

  public static final int unlabeled = 2131297175;

  public static final int up = 2131297176;

  public static final int useLogo = 2131297177;

  public static final int vehicleCallAndGroupSpace = 2131297178;

  public static final int vehicleInfoView = 2131297179;

  public static final int viewBottom = 2131297180;

  public static final int viewDiv = 2131297181;

  public static final int viewHeader = 2131297182;

  public static final int viewHeaderBg = 2131297183;

  public static final int viewLetterNavigationBarBg = 2131297184;

  public static final int viewLine = 2131297185;

  public static final int viewPoint = 2131297186;

  public static final int viewTitle = 2131297187;

  public static final int view_offset_helper = 2131297188;

  public static final int view_overlay = 2131297189;

  public static final int view_pager = 2131297190;

  public static final int visible = 2131297191;

  public static final int vpGuide = 2131297192;

  public static final int vpRecord = 2131297193;

  public static final int withText = 2131297194;

  public static final int wrap = 2131297195;

  public static final int wrap_content = 2131297196;

  public static final int wrap_reverse = 2131297197;

  public static final int wvPopwin = 2131297198;

  /**
   * Last constant, 2131297199, which is the base plus 943, so the class declares 944 fields. The
   * gap to Integer.MAX_VALUE (2147483647) is 16186448, so every value is a positive int.
   */
  public static final int year = 2131297199;
}
