/*
 * Holds a flat table of named integer identifiers, one public static final int per name, with no
 * methods or state of its own. Each value is a compile-time constant, so javac copies the number
 * into every class that reads it, and a changed value here reaches callers only once they are
 * recompiled. Values rise strictly as the names are compared character by character: digits first,
 * then uppercase letters, then '_', then lowercase letters. All values are therefore distinct, and
 * declaration order is also numeric order. The 1262 values lie between 2131296256 and 2131298559
 * and are not contiguous.
 */
package app.ui.ids;

/**
 * Being final, the class cannot be extended to add identifiers. Callers reach each member
 * statically, as in ViewIds.zoom_text, or through a static import. Every member is a constant
 * variable, so any of them may be a case label in a switch over an int. The compiler accepts such
 * a switch because no two values here are equal.
 */
public final class ViewIds {
  /**
   * Smallest value in the table, 2131296256; every other member is larger, up to 2131298559 on
   * zoom_text. No member is zero or negative, so an int that is 0 or below cannot match any
   * constant here, and code can test for such a value before comparing it against these names.
   */
  public static final int ALLSeekbar = 2131296256;

  public static final int ALLSeekbarL = 2131296257;

  /**
   * The value jumps from 2131296257 on ALLSeekbarL to 2131296259 here, and no member takes
   * 2131296258. Gaps like this recur through the table. Adding 1 to one identifier does not
   * reliably land on the next declared name, and the difference between two members does not count
   * the names between them.
   */
  public static final int AccelerateDecelerateInterpolator = 2131296259;

  public static final int AccelerateInterpolator = 2131296260;

  public static final int Atmosphere = 2131296261;

  public static final int BasePaint = 2131296264;

  public static final int BaseText = 2131296265;

  public static final int Basics = 2131296266;

  public static final int Chromatism = 2131296268;

  public static final int DecelerateInterpolator = 2131296269;

  public static final int FifthSeekbar = 2131296271;

  public static final int FifthSeekbarL = 2131296272;

  public static final int FifthText = 2131296273;

  /**
   * FirstSeekbar (2131296274) and first_seekbar (2131297126) differ only in case and an
   * underscore, yet they are separate members 852 apart. Java names are case-sensitive, so writing
   * one where the other was meant still compiles and yields the other number. FirstSeekbarL and
   * FirstText follow directly at 2131296275 and 2131296276.
   */
  public static final int FirstSeekbar = 2131296274;

  public static final int FirstSeekbarL = 2131296275;

  public static final int FirstText = 2131296276;

  public static final int FourthSeekbar = 2131296277;

  public static final int FourthSeekbarL = 2131296278;

  public static final int FourthText = 2131296279;

  /**
   * HSL1 gets 2131296280, one below Halo at 2131296281, because at the second character 'S' (83)
   * is compared with 'a' (97). Uppercase letters order before lowercase ones, and this
   * character-code rule, not case-blind alphabetical order, decides every neighbouring pair in the
   * table.
   */
  public static final int HSL1 = 2131296280;

  public static final int Halo = 2131296281;

  public static final int Itemtext = 2131296282;

  /**
   * IvEraser through IvUndo hold five consecutive values, 2131296283 to 2131296287, in the letter
   * order of Eraser, Open, Paint, Redo and Undo. They are distinct from the lowercase iv_ members
   * further down, which begin at 2131297372 with iv_back.
   */
  public static final int IvEraser = 2131296283;

  public static final int IvOpen = 2131296284;

  public static final int IvPaint = 2131296285;

  public static final int IvRedo = 2131296286;

  public static final int IvUndo = 2131296287;

  public static final int LinearInterpolator = 2131296288;

  /**
   * MyView (2131296290) and myViewL (2131297652) are unrelated numbers despite the shared stem.
   * The leading capital places MyView among the uppercase names near the start, while myViewL
   * falls after muscle_select_IB. VagueView and vagueViewL are split the same way.
   */
  public static final int MyView = 2131296290;

  public static final int OvershootInterpolator = 2131296292;

  /**
   * Each P-index from 10 to 14 comes as a triple of consecutive values, for example P10Btn
   * 2131296293, P10BtnBG 2131296294 and P10Btn_prime_icon 2131296295. BG precedes _prime_icon
   * because 'B' (66) sorts below '_' (95). The three stay adjacent, and the next index starts
   * three higher, at P11Btn 2131296296.
   */
  public static final int P10Btn = 2131296293;

  public static final int P10BtnBG = 2131296294;

  public static final int P10Btn_prime_icon = 2131296295;

  public static final int P11Btn = 2131296296;

  public static final int P11BtnBG = 2131296297;

  public static final int P11Btn_prime_icon = 2131296298;

  public static final int P12Btn = 2131296299;

  public static final int P12BtnBG = 2131296300;

  public static final int P12Btn_prime_icon = 2131296301;

  public static final int P13Btn = 2131296302;

  public static final int P13BtnBG = 2131296303;

  public static final int P13Btn_prime_icon = 2131296304;

  public static final int P14Btn = 2131296305;

  public static final int P14BtnBG = 2131296306;

  public static final int P14Btn_prime_icon = 2131296307;

  /**
   * P1Btn (2131296308) follows P14Btn_prime_icon (2131296307) instead of preceding P10Btn. At the
   * third character '4' (52) sorts below 'B' (66), so P10 through P14 all sit below P1, and the
   * numeric order of the indices does not match the order of their values.
   */
  public static final int P1Btn = 2131296308;

  public static final int P1BtnBG = 2131296309;

  /**
   * P1BtnBG at 2131296309 is followed directly by P3Btn at 2131296310. From P3 to P9 the triples
   * of Btn, BtnBG and Btn_prime_icon resume, ending at P9Btn_prime_icon 2131296330.
   */
  public static final int P3Btn = 2131296310;

  public static final int P3BtnBG = 2131296311;

  public static final int P3Btn_prime_icon = 2131296312;

  public static final int P4Btn = 2131296313;

  public static final int P4BtnBG = 2131296314;

  public static final int P4Btn_prime_icon = 2131296315;

  public static final int P5Btn = 2131296316;

  public static final int P5BtnBG = 2131296317;

  public static final int P5Btn_prime_icon = 2131296318;

  public static final int P6Btn = 2131296319;

  public static final int P6BtnBG = 2131296320;

  public static final int P6Btn_prime_icon = 2131296321;

  public static final int P7Btn = 2131296322;

  public static final int P7BtnBG = 2131296323;

  public static final int P7Btn_prime_icon = 2131296324;

  public static final int P8Btn = 2131296325;

  public static final int P8BtnBG = 2131296326;

  public static final int P8Btn_prime_icon = 2131296327;

  public static final int P9Btn = 2131296328;

  public static final int P9BtnBG = 2131296329;

  public static final int P9Btn_prime_icon = 2131296330;

  public static final int PaintHardLL = 2131296331;

  public static final int Rl = 2131296332;

  /**
   * Rv2Btn at 2131296333 precedes RvABtn at 2131296334 because the digit '2' (50) sorts below 'A'
   * (65), and digits come before all letters here. RvColorBtn (2131296337) lands after RvCBtn
   * (2131296336) because 'B' is below 'o'.
   */
  public static final int Rv2Btn = 2131296333;

  public static final int RvABtn = 2131296334;

  public static final int RvBBtn = 2131296335;

  public static final int RvCBtn = 2131296336;

  public static final int RvColorBtn = 2131296337;

  public static final int RvDBtn = 2131296338;

  public static final int RvHaloBtn = 2131296339;

  public static final int RvL = 2131296340;

  public static final int RvMBtn = 2131296341;

  public static final int RvSC = 2131296342;

  public static final int SCPaint = 2131296343;

  public static final int SCText = 2131296344;

  /**
   * SC_bg (2131296345) comes after SCPaint and SCText (2131296343, 2131296344) because '_' (95)
   * sorts after every uppercase letter but before every lowercase one. SC_iv and SC_iv_sel follow
   * at 2131296346 and 2131296347. As everywhere in the table, a name precedes any longer name that
   * begins with it.
   */
  public static final int SC_bg = 2131296345;

  public static final int SC_iv = 2131296346;

  public static final int SC_iv_sel = 2131296347;

  /**
   * SecondSeekbar starts at 2131296353, six above SC_iv_sel at 2131296347, so no member takes
   * 2131296348 to 2131296352. SecondSeekbarL and SecondText follow at 2131296354 and 2131296355.
   * The Third, Fourth and Fifth groups, like the First group above, also pair a Seekbar, a
   * SeekbarL and a Text member.
   */
  public static final int SecondSeekbar = 2131296353;

  public static final int SecondSeekbarL = 2131296354;

  public static final int SecondText = 2131296355;

  public static final int SeekbarL = 2131296356;

  /**
   * SeekbarPaintAlpha, SeekbarPaintHard and SeekbarPaintSize take 2131296357 to 2131296359 in
   * suffix order. PaintHardLL, related by name, sits at 2131296331 among the P names because its
   * first letter places it there.
   */
  public static final int SeekbarPaintAlpha = 2131296357;

  public static final int SeekbarPaintHard = 2131296358;

  public static final int SeekbarPaintSize = 2131296359;

  public static final int TextL = 2131296362;

  public static final int ThirdSeekbar = 2131296363;

  public static final int ThirdSeekbarL = 2131296364;

  public static final int ThirdText = 2131296365;

  public static final int Tool = 2131296366;

  public static final int VagueView = 2131296367;

  /**
   * First lowercase-initial name, at 2131296369, two above VagueView (2131296367). Every
   * uppercase-initial member precedes every lowercase-initial one, so the uppercase block ends at
   * VagueView and everything from here to zoom_text starts with a lowercase letter.
   */
  public static final int accessibility_action_clickable_span = 2131296369;

  /**
   * The 32 custom-action members, suffixes 0 to 31, run without gaps from 2131296370 to
   * 2131296401. Their values follow the string order of the suffixes, not numeric order, so
   * 2131296370 plus the suffix gives the right value only for suffixes 0 and 1.
   */
  public static final int accessibility_custom_action_0 = 2131296370;

  public static final int accessibility_custom_action_1 = 2131296371;

  /**
   * Suffix 10 follows suffix 1 directly at 2131296372. The two names share every character up to
   * the end of the shorter one, and the shorter sorts first. Suffixes 10 through 19 then fill
   * 2131296372 to 2131296381.
   */
  public static final int accessibility_custom_action_10 = 2131296372;

  public static final int accessibility_custom_action_11 = 2131296373;

  public static final int accessibility_custom_action_12 = 2131296374;

  public static final int accessibility_custom_action_13 = 2131296375;

  public static final int accessibility_custom_action_14 = 2131296376;

  public static final int accessibility_custom_action_15 = 2131296377;

  public static final int accessibility_custom_action_16 = 2131296378;

  public static final int accessibility_custom_action_17 = 2131296379;

  public static final int accessibility_custom_action_18 = 2131296380;

  public static final int accessibility_custom_action_19 = 2131296381;

  /**
   * Suffix 2 lands at 2131296382, after all of 10 to 19. Mapping an index n to these members
   * therefore needs an explicit table rather than arithmetic on the first value. Suffixes 20 to 29
   * follow at 2131296383 to 2131296392, and suffix 3 comes next at 2131296393.
   */
  public static final int accessibility_custom_action_2 = 2131296382;

  public static final int accessibility_custom_action_20 = 2131296383;

  public static final int accessibility_custom_action_21 = 2131296384;

  public static final int accessibility_custom_action_22 = 2131296385;

  public static final int accessibility_custom_action_23 = 2131296386;

  public static final int accessibility_custom_action_24 = 2131296387;

  public static final int accessibility_custom_action_25 = 2131296388;

  public static final int accessibility_custom_action_26 = 2131296389;

  public static final int accessibility_custom_action_27 = 2131296390;

  public static final int accessibility_custom_action_28 = 2131296391;

  public static final int accessibility_custom_action_29 = 2131296392;

  public static final int accessibility_custom_action_3 = 2131296393;

  public static final int accessibility_custom_action_30 = 2131296394;

  public static final int accessibility_custom_action_31 = 2131296395;

  public static final int accessibility_custom_action_4 = 2131296396;

  public static final int accessibility_custom_action_5 = 2131296397;

  public static final int accessibility_custom_action_6 = 2131296398;

  public static final int accessibility_custom_action_7 = 2131296399;

  public static final int accessibility_custom_action_8 = 2131296400;

  public static final int accessibility_custom_action_9 = 2131296401;

  /**
   * action0 (2131296402) precedes action_bar (2131296406) because the digit '0' (48) sorts below
   * '_' (95), and no member takes the values between them. The action_ names that follow run
   * consecutively from 2131296406 to action_text at 2131296422.
   */
  public static final int action0 = 2131296402;

  public static final int action_bar = 2131296406;

  public static final int action_bar_activity_content = 2131296407;

  public static final int action_bar_container = 2131296408;

  public static final int action_bar_root = 2131296409;

  public static final int action_bar_spinner = 2131296410;

  public static final int action_bar_subtitle = 2131296411;

  public static final int action_bar_title = 2131296412;

  public static final int action_container = 2131296413;

  public static final int action_context_bar = 2131296414;

  public static final int action_divider = 2131296415;

  public static final int action_image = 2131296416;

  public static final int action_menu_divider = 2131296417;

  public static final int action_menu_presenter = 2131296418;

  public static final int action_mode_bar = 2131296419;

  public static final int action_mode_bar_stub = 2131296420;

  public static final int action_mode_close_button = 2131296421;

  public static final int action_text = 2131296422;

  /**
   * actions at 2131296423 comes after action_text, not after action0. At the seventh character,
   * '0' (48) is below '_' (95), which is below 's' (115), so action0, the action_ names and
   * actions occupy three separate stretches.
   */
  public static final int actions = 2131296423;

  public static final int activity_chooser_view_content = 2131296424;

  public static final int ad_layout = 2131296425;

  public static final int ad_notification_view = 2131296426;

  public static final int ad_root_layout = 2131296427;

  public static final int add = 2131296428;

  public static final int add_custom_sticker_tip = 2131296429;

  public static final int add_layout_blur = 2131296430;

  public static final int add_tab = 2131296431;

  /**
   * The adjust_ members span 2131296433 to 2131296448, but no member takes 2131296435 between
   * adjust_brightness and adjust_content. Each must be referenced by name, not by an offset from
   * adjust_back_to_type.
   */
  public static final int adjust_back_to_type = 2131296433;

  public static final int adjust_brightness = 2131296434;

  public static final int adjust_content = 2131296436;

  public static final int adjust_contrast = 2131296437;

  public static final int adjust_height = 2131296438;

  public static final int adjust_layout = 2131296439;

  public static final int adjust_progress_text = 2131296440;

  public static final int adjust_saturation = 2131296441;

  public static final int adjust_seekbar = 2131296442;

  public static final int adjust_seekbar_layout = 2131296443;

  public static final int adjust_seekbar_touch_layout = 2131296444;

  public static final int adjust_tone = 2131296445;

  public static final int adjust_value_text = 2131296446;

  public static final int adjust_view = 2131296447;

  public static final int adjust_width = 2131296448;

  public static final int alertTitle = 2131296451;

  /**
   * always (2131296455) precedes alwaysHide, alwaysShow and alwaysShowAfterTouch at 2131296456 to
   * 2131296458. A name that is a prefix of another sorts first, and among the longer names 'H' is
   * below 'S'. For the same reason alwaysShow precedes alwaysShowAfterTouch.
   */
  public static final int always = 2131296455;

  public static final int alwaysHide = 2131296456;

  public static final int alwaysShow = 2131296457;

  public static final int alwaysShowAfterTouch = 2131296458;

  public static final int apply = 2131296463;

  public static final int art_list = 2131296465;

  public static final int artlist_layout = 2131296466;

  public static final int async = 2131296468;

  public static final int auto = 2131296469;

  public static final int auto_blur_seekbar = 2131296473;

  public static final int auto_blur_seekbar_layout = 2131296474;

  public static final int auto_btn = 2131296475;

  public static final int auto_exclude_btn = 2131296476;

  public static final int auto_exclude_layout = 2131296477;

  public static final int auto_exclude_text = 2131296478;

  public static final int auto_layout = 2131296479;

  public static final int auto_prime_icon = 2131296480;

  public static final int auto_text = 2131296481;

  /**
   * back_btn (2131296483) and back_button (2131296484) are distinct adjacent values. Choosing
   * between the two spellings picks a different number, and because both names exist the compiler
   * cannot flag the mix-up.
   */
  public static final int back_btn = 2131296483;

  public static final int back_button = 2131296484;

  public static final int back_to_home = 2131296488;

  public static final int back_to_main = 2131296489;

  public static final int back_to_select_tag = 2131296491;

  public static final int back_to_up = 2131296492;

  public static final int back_up = 2131296493;

  /**
   * background at 2131296495 comes after every back_ name because '_' (95) precedes 'g' (103) at
   * the fifth character. The background_ group then runs to background_tab_layout at 2131296501.
   */
  public static final int background = 2131296495;

  public static final int background_list = 2131296498;

  public static final int background_panel = 2131296499;

  public static final int background_seekbar_layout = 2131296500;

  public static final int background_tab_layout = 2131296501;

  public static final int banner = 2131296503;

  public static final int barrier = 2131296505;

  public static final int beginning = 2131296514;

  public static final int below_section_mark = 2131296515;

  /**
   * bending_1 to bending_3 take consecutive values 2131296516 to 2131296518, and
   * bending_function_layout follows at 2131296519 because digits sort below letters. Unlike the
   * custom-action set, suffix n here maps to 2131296515 plus n.
   */
  public static final int bending_1 = 2131296516;

  public static final int bending_2 = 2131296517;

  public static final int bending_3 = 2131296518;

  public static final int bending_function_layout = 2131296519;

  /**
   * bg (2131296521) precedes the long run of bg_ names. Most of them come in pairs, a name and the
   * same name with _text, the _text member exactly one higher, for example bg_dream 2131296526 and
   * bg_dream_text 2131296527.
   */
  public static final int bg = 2131296521;

  public static final int bg_blur_layout = 2131296522;

  public static final int bg_blur_seekbar = 2131296523;

  public static final int bg_color = 2131296524;

  public static final int bg_color_text = 2131296525;

  public static final int bg_dream = 2131296526;

  public static final int bg_dream_text = 2131296527;

  public static final int bg_flower = 2131296528;

  public static final int bg_flower_text = 2131296529;

  public static final int bg_fragment_layout = 2131296530;

  public static final int bg_fruit = 2131296531;

  public static final int bg_fruit_text = 2131296532;

  public static final int bg_geometry = 2131296533;

  public static final int bg_geometry_text = 2131296534;

  public static final int bg_graphic = 2131296535;

  public static final int bg_graphic_text = 2131296536;

  public static final int bg_light = 2131296537;

  public static final int bg_light_text = 2131296538;

  public static final int bg_morandi = 2131296540;

  public static final int bg_morandi_text = 2131296541;

  public static final int bg_ornamentation = 2131296542;

  public static final int bg_ornamentation_text = 2131296543;

  public static final int bg_shape = 2131296544;

  public static final int bg_shape_text = 2131296545;

  /**
   * bg_view ends the bg_ run at 2131296546. The next member, blocking, is 2131296562, a gap of 16
   * values that no member takes.
   */
  public static final int bg_view = 2131296546;

  public static final int blocking = 2131296562;

  /**
   * blueSeekBar and blueToolTip (2131296563, 2131296564) have counterparts in greenSeekBar and
   * greenToolTip at 2131297221 and 2131297222 and in redSeekBar and redToolTip at 2131297863 and
   * 2131297864. The three colour pairs lie far apart because their names start with different
   * letters.
   */
  public static final int blueSeekBar = 2131296563;

  public static final int blueToolTip = 2131296564;

  public static final int blur_ai = 2131296565;

  public static final int blur_ai_select = 2131296566;

  /**
   * blur_circle, blur_circle_prime_icon and blur_circle_select are consecutive, 2131296567 to
   * 2131296569. blur_dynamic and blur_linear repeat the triple. blur_ai, blur_classic and
   * blur_radiation come only as base and _select pairs, and radiation_prime_icon stands apart at
   * 2131297836.
   */
  public static final int blur_circle = 2131296567;

  public static final int blur_circle_prime_icon = 2131296568;

  public static final int blur_circle_select = 2131296569;

  public static final int blur_classic = 2131296570;

  public static final int blur_classic_select = 2131296571;

  public static final int blur_dynamic = 2131296572;

  public static final int blur_dynamic_prime_icon = 2131296573;

  public static final int blur_dynamic_select = 2131296574;

  public static final int blur_linear = 2131296577;

  public static final int blur_linear_prime_icon = 2131296578;

  public static final int blur_linear_select = 2131296579;

  public static final int blur_panel = 2131296580;

  public static final int blur_panel_layout = 2131296581;

  public static final int blur_radiation = 2131296582;

  public static final int blur_radiation_select = 2131296583;

  public static final int blur_vagueView = 2131296584;

  public static final int blur_view = 2131296585;

  public static final int body = 2131296586;

  /**
   * bootom_layout (2131296588) and bottom_layout (2131296604) are two different members 16 apart.
   * Each identifier must be written exactly as declared, and either spelling compiles to its own
   * number.
   */
  public static final int bootom_layout = 2131296588;

  public static final int border_background = 2131296589;

  public static final int border_bg_layout = 2131296591;

  public static final int border_bg_list = 2131296592;

  public static final int border_fragment_layout = 2131296593;

  public static final int border_menu_layout = 2131296594;

  public static final int border_panel = 2131296595;

  /**
   * bottom (2131296596) opens a run of bottom_ names that ends with bottom_sides at 2131296607.
   * The run has holes, for example 2131296599 to 2131296601 between bottom_btn_layout and
   * bottom_gallery.
   */
  public static final int bottom = 2131296596;

  public static final int bottom_bar = 2131296597;

  public static final int bottom_btn_layout = 2131296598;

  public static final int bottom_gallery = 2131296602;

  public static final int bottom_layout = 2131296604;

  public static final int bottom_operation_bar = 2131296606;

  public static final int bottom_sides = 2131296607;

  public static final int brightness_button = 2131296617;

  public static final int brightness_image = 2131296618;

  public static final int brightness_layout = 2131296619;

  public static final int brightness_text = 2131296620;

  public static final int bt_continue = 2131296622;

  /**
   * btn_add, btn_add_icon and btn_add_text (2131296623 to 2131296625) form an icon-and-text
   * triple. btn_bg, btn_border, btn_frame and btn_scale repeat the pattern, each triple
   * consecutive, for example btn_scale 2131296684, btn_scale_icon 2131296685 and btn_scale_text
   * 2131296686.
   */
  public static final int btn_add = 2131296623;

  public static final int btn_add_icon = 2131296624;

  public static final int btn_add_text = 2131296625;

  public static final int btn_background = 2131296630;

  public static final int btn_bg = 2131296633;

  public static final int btn_bg_icon = 2131296634;

  public static final int btn_bg_text = 2131296635;

  public static final int btn_border = 2131296637;

  public static final int btn_border_icon = 2131296638;

  public static final int btn_border_text = 2131296639;

  public static final int btn_clipboard = 2131296642;

  public static final int btn_colormatrix = 2131296645;

  public static final int btn_commit = 2131296646;

  public static final int btn_crop = 2131296650;

  public static final int btn_effect = 2131296654;

  public static final int btn_exit = 2131296655;

  public static final int btn_flare = 2131296657;

  public static final int btn_fliter = 2131296658;

  public static final int btn_frame = 2131296661;

  public static final int btn_frame_icon = 2131296662;

  public static final int btn_frame_text = 2131296663;

  public static final int btn_mirror = 2131296674;

  public static final int btn_paint = 2131296676;

  public static final int btn_pro = 2131296679;

  public static final int btn_rotate = 2131296682;

  public static final int btn_scale = 2131296684;

  public static final int btn_scale_icon = 2131296685;

  public static final int btn_scale_text = 2131296686;

  public static final int btn_shape = 2131296688;

  public static final int btn_stickers = 2131296695;

  public static final int btn_tag = 2131296696;

  public static final int btn_text = 2131296697;

  public static final int btn_tiltshift = 2131296698;

  public static final int btn_vignette = 2131296700;

  public static final int bubble_item = 2131296701;

  public static final int bubble_item_bg = 2131296702;

  public static final int bubble_item_select = 2131296703;

  public static final int bubble_list = 2131296704;

  public static final int bubblelist_layout = 2131296705;

  /**
   * buttonLayout (2131296709), buttonPanel (2131296710) and button_layout (2131296711) follow the
   * order of 'L' (76), 'P' (80) and '_' (95). buttonLayout and button_layout differ by one
   * character yet carry separate values.
   */
  public static final int buttonLayout = 2131296709;

  public static final int buttonPanel = 2131296710;

  public static final int button_layout = 2131296711;

  public static final int cancel = 2131296718;

  /**
   * cancelBtn sits at 2131296719, between cancel (2131296718) and cancel_action (2131296720). A
   * name precedes its extensions, and 'B' sorts below '_', so all three stay adjacent and
   * distinct.
   */
  public static final int cancelBtn = 2131296719;

  public static final int cancel_action = 2131296720;

  public static final int cancel_done_layout = 2131296722;

  public static final int cartoon = 2131296727;

  public static final int cartoon_text = 2131296728;

  public static final int cb_not_show = 2131296729;

  public static final int center = 2131296730;

  public static final int chains = 2131296737;

  public static final int changeStrength = 2131296738;

  public static final int chaye_ad_loading = 2131296739;

  public static final int check_auto_newline = 2131296741;

  public static final int checkbox = 2131296743;

  public static final int checked = 2131296744;

  public static final int chosen_picture = 2131296751;

  public static final int chroma_seekBar = 2131296752;

  public static final int chronometer = 2131296753;

  public static final int circleView = 2131296755;

  public static final int circle_blur_seekbar = 2131296756;

  public static final int circle_blur_seekbar_layout = 2131296757;

  public static final int circle_blur_text = 2131296758;

  public static final int circle_size = 2131296760;

  public static final int clipboard_color_view = 2131296765;

  public static final int clipboard_frame_view = 2131296766;

  public static final int clipboard_shape_item = 2131296767;

  public static final int clipboard_shape_layout = 2131296768;

  public static final int close = 2131296770;

  public static final int codHex = 2131296774;

  public static final int coin_layout = 2131296775;

  public static final int coin_text = 2131296776;

  public static final int collapseActionView = 2131296778;

  public static final int color = 2131296779;

  public static final int colorView = 2131296780;

  public static final int color_function_tabs_layout = 2131296781;

  public static final int color_item = 2131296782;

  public static final int color_item_select = 2131296783;

  public static final int color_layout = 2131296784;

  public static final int color_matrix_panel = 2131296785;

  public static final int color_panel_more = 2131296786;

  public static final int color_panel_view = 2131296787;

  public static final int color_picker_view = 2131296788;

  public static final int color_select = 2131296789;

  public static final int color_selected_frame = 2131296790;

  public static final int colorlist_layout = 2131296791;

  /**
   * compareBtn (2131296792) and compare_btn (2131296793) are adjacent but separate.
   * original_compare_btn at 2131297705 is a third, unrelated value, so comparing against one of
   * these spellings does not match the other two.
   */
  public static final int compareBtn = 2131296792;

  public static final int compare_btn = 2131296793;

  public static final int compare_icon = 2131296794;

  public static final int compare_image = 2131296795;

  public static final int compare_view = 2131296796;

  public static final int content = 2131296802;

  public static final int contentPanel = 2131296803;

  public static final int contentView = 2131296804;

  public static final int content_layout = 2131296805;

  public static final int contrast_image = 2131296808;

  public static final int contrast_text = 2131296809;

  public static final int cover_view = 2131296813;

  /**
   * crop_16_9 (2131296814) comes before crop_1_1 (2131296817) because at the seventh character '6'
   * (54) sorts below '_' (95). Each ratio name is followed by its _image and _text members, so
   * nine ratios fill 2131296814 to 2131296840 in triples, ordered 16_9, 1_1, 2_1, 2_3, 3_2, 3_4,
   * 4_3, 4_5, 9_16.
   */
  public static final int crop_16_9 = 2131296814;

  public static final int crop_16_9_image = 2131296815;

  public static final int crop_16_9_text = 2131296816;

  public static final int crop_1_1 = 2131296817;

  public static final int crop_1_1_image = 2131296818;

  public static final int crop_1_1_text = 2131296819;

  public static final int crop_2_1 = 2131296820;

  public static final int crop_2_1_image = 2131296821;

  public static final int crop_2_1_text = 2131296822;

  public static final int crop_2_3 = 2131296823;

  public static final int crop_2_3_image = 2131296824;

  public static final int crop_2_3_text = 2131296825;

  public static final int crop_3_2 = 2131296826;

  public static final int crop_3_2_image = 2131296827;

  public static final int crop_3_2_text = 2131296828;

  public static final int crop_3_4 = 2131296829;

  public static final int crop_3_4_image = 2131296830;

  public static final int crop_3_4_text = 2131296831;

  public static final int crop_4_3 = 2131296832;

  public static final int crop_4_3_image = 2131296833;

  public static final int crop_4_3_text = 2131296834;

  public static final int crop_4_5 = 2131296835;

  public static final int crop_4_5_image = 2131296836;

  public static final int crop_4_5_text = 2131296837;

  public static final int crop_9_16 = 2131296838;

  public static final int crop_9_16_image = 2131296839;

  public static final int crop_9_16_text = 2131296840;

  /**
   * crop_btn_layout (2131296841) follows crop_9_16_text because digits sort below letters.
   * crop_cover and crop_custom then add two more base, _image and _text triples at 2131296842 to
   * 2131296847.
   */
  public static final int crop_btn_layout = 2131296841;

  public static final int crop_cover = 2131296842;

  public static final int crop_cover_image = 2131296843;

  public static final int crop_cover_text = 2131296844;

  public static final int crop_custom = 2131296845;

  public static final int crop_custom_image = 2131296846;

  public static final int crop_custom_text = 2131296847;

  public static final int crop_panel = 2131296848;

  public static final int crop_seekBar = 2131296849;

  public static final int cta = 2131296850;

  public static final int cta_layout = 2131296851;

  public static final int current_color = 2131296853;

  public static final int current_edit_name = 2131296854;

  /**
   * Each colour in the curve_bar_ set has a plain member and a _selected member one higher: blue
   * 2131296856/2131296857, green 2131296858/2131296859, red 2131296860/2131296861, rgb
   * 2131296863/2131296864. curve_bar_resetBtn takes 2131296862 between red and rgb because 'e'
   * (101) is below 'g' (103).
   */
  public static final int curve_bar_blue = 2131296856;

  public static final int curve_bar_blue_selected = 2131296857;

  public static final int curve_bar_green = 2131296858;

  public static final int curve_bar_green_selected = 2131296859;

  public static final int curve_bar_red = 2131296860;

  public static final int curve_bar_red_selected = 2131296861;

  public static final int curve_bar_resetBtn = 2131296862;

  public static final int curve_bar_rgb = 2131296863;

  public static final int curve_bar_rgb_selected = 2131296864;

  public static final int curve_button = 2131296865;

  public static final int curve_image = 2131296866;

  public static final int curve_layout = 2131296867;

  public static final int curve_rgb_bar = 2131296868;

  public static final int curve_text = 2131296869;

  public static final int curve_view = 2131296870;

  /**
   * curveimage_view (2131296871) follows curve_view (2131296870), not curve_bar_blue, because at
   * the sixth character '_' (95) sorts below 'i' (105). hslimage_view stands in the same relation
   * to hsl_view_layout.
   */
  public static final int curveimage_view = 2131296871;

  public static final int custom = 2131296872;

  public static final int customPanel = 2131296873;

  public static final int custom_paint_view = 2131296874;

  public static final int custom_size = 2131296876;

  public static final int cutout_guide_exit = 2131296881;

  public static final int cutout_guide_img = 2131296882;

  public static final int cutout_guide_layout = 2131296883;

  public static final int dark = 2131296885;

  public static final int dataBinding = 2131296887;

  public static final int decor_content_parent = 2131296894;

  public static final int default_activity_button = 2131296896;

  public static final int default_launcher_container_1 = 2131296897;

  public static final int default_launcher_logo = 2131296898;

  public static final int default_launcher_tap_1 = 2131296899;

  public static final int default_launcher_tap_1_tv = 2131296900;

  public static final int default_launcher_tap_2 = 2131296901;

  public static final int delete = 2131296902;

  public static final int delete_msg = 2131296905;

  public static final int detail_text = 2131296915;

  public static final int detail_title = 2131296916;

  public static final int dialog_button = 2131296917;

  public static final int dimensions = 2131296919;

  public static final int direct = 2131296920;

  public static final int disableHome = 2131296921;

  public static final int dismiss_colorlist = 2131296926;

  public static final int dismiss_fontlist = 2131296927;

  public static final int divider = 2131296928;

  /**
   * doneBtn (2131296931), done_btn (2131296932) and done_or_cancel (2131296933) are three distinct
   * values. The first two differ only in spelling, and a switch may list both as separate case
   * labels.
   */
  public static final int doneBtn = 2131296931;

  public static final int done_btn = 2131296932;

  public static final int done_or_cancel = 2131296933;

  /**
   * download (2131296938) and the download_ names up to download_stilllife_c (2131296965) form one
   * run. The only value in it that no member takes is 2131296961, between download_portrait_m and
   * download_seaside_a.
   */
  public static final int download = 2131296938;

  public static final int download_abs = 2131296939;

  public static final int download_architecture_m = 2131296940;

  public static final int download_art = 2131296941;

  public static final int download_blackwhite = 2131296942;

  public static final int download_constellation = 2131296943;

  public static final int download_dream = 2131296944;

  public static final int download_flower = 2131296945;

  public static final int download_foodie_a = 2131296946;

  public static final int download_fruit = 2131296947;

  public static final int download_geometry = 2131296948;

  public static final int download_gorgeous = 2131296949;

  public static final int download_graphic = 2131296950;

  public static final int download_halo = 2131296951;

  public static final int download_icon = 2131296952;

  public static final int download_life_f = 2131296953;

  public static final int download_light = 2131296954;

  public static final int download_morandi = 2131296955;

  public static final int download_ornamentation = 2131296956;

  public static final int download_outside_r = 2131296957;

  public static final int download_outside_v = 2131296958;

  public static final int download_portrait_b = 2131296959;

  public static final int download_portrait_m = 2131296960;

  public static final int download_seaside_a = 2131296962;

  public static final int download_season = 2131296963;

  public static final int download_simple = 2131296964;

  public static final int download_stilllife_c = 2131296965;

  public static final int dragSeekBar = 2131296972;

  public static final int drawView = 2131296975;

  public static final int drawViewEdit = 2131296976;

  public static final int drawViewLayout = 2131296977;

  /**
   * drawVieweditlayout at 2131296978 sits between drawViewLayout (2131296977) and drawViewlayout
   * (2131296979), because the ninth character orders 'L' (76), 'e' (101) and 'l' (108).
   * drawViewLayout and drawViewlayout differ only in the case of one letter and are two separate
   * members.
   */
  public static final int drawVieweditlayout = 2131296978;

  public static final int drawViewlayout = 2131296979;

  public static final int dv = 2131296984;

  public static final int ed_content = 2131296989;

  public static final int edit_query = 2131296995;

  /**
   * effectNull (2131297001) precedes effect_layout at 2131297004 because 'N' (78) is below '_'
   * (95). No member takes 2131297002 or 2131297003 between them.
   */
  public static final int effectNull = 2131297001;

  public static final int effect_layout = 2131297004;

  public static final int effect_list = 2131297005;

  public static final int effect_more = 2131297006;

  public static final int end = 2131297013;

  public static final int end_padder = 2131297015;

  public static final int exit = 2131297023;

  public static final int exit_msg = 2131297026;

  public static final int expand_activities_button = 2131297027;

  public static final int expanded_menu = 2131297028;

  public static final int facebook = 2131297038;

  public static final int feather_image = 2131297053;

  public static final int feather_text = 2131297054;

  public static final int festival = 2131297068;

  public static final int festival_text = 2131297069;

  public static final int filter_alpha_seekbar = 2131297077;

  public static final int filter_alpha_seekbar_touch_layout = 2131297078;

  public static final int filter_alpha_text = 2131297079;

  public static final int filter_group_lists = 2131297081;

  public static final int filter_new = 2131297083;

  public static final int filter_seekbar_layout = 2131297085;

  public static final int filter_shop = 2131297086;

  public static final int filter_tab_layout = 2131297087;

  /**
   * Each filters_ category has a base member and a _text member one higher, for example
   * filters_art 2131297092 and filters_art_text 2131297093. filters_back_to_type, filters_layout
   * and filters_list have no such partner. The whole group comes after the filter_ names because
   * '_' (95) precedes 's' (115).
   */
  public static final int filters_architecture_m = 2131297090;

  public static final int filters_architecture_m_text = 2131297091;

  public static final int filters_art = 2131297092;

  public static final int filters_art_text = 2131297093;

  public static final int filters_back_to_type = 2131297094;

  public static final int filters_blackwhite = 2131297095;

  public static final int filters_blackwhite_text = 2131297096;

  public static final int filters_foodie_a = 2131297097;

  public static final int filters_foodie_a_text = 2131297098;

  public static final int filters_fruit = 2131297099;

  public static final int filters_fruit_text = 2131297100;

  public static final int filters_halo = 2131297101;

  public static final int filters_halo_text = 2131297102;

  public static final int filters_layout = 2131297103;

  public static final int filters_life = 2131297104;

  public static final int filters_life_text = 2131297105;

  public static final int filters_list = 2131297106;

  public static final int filters_outside_r = 2131297107;

  public static final int filters_outside_r_text = 2131297108;

  public static final int filters_outside_v = 2131297109;

  public static final int filters_outside_v_text = 2131297110;

  public static final int filters_portrait_b = 2131297111;

  public static final int filters_portrait_b_text = 2131297112;

  public static final int filters_portrait_m = 2131297113;

  public static final int filters_portrait_m_text = 2131297114;

  public static final int filters_seaside_a = 2131297115;

  public static final int filters_seaside_a_text = 2131297116;

  public static final int filters_season = 2131297117;

  public static final int filters_season_text = 2131297118;

  public static final int filters_stilllife_c = 2131297119;

  public static final int filters_stilllife_c_text = 2131297120;

  public static final int filters_vintage = 2131297121;

  public static final int filters_vintage_text = 2131297122;

  /**
   * first_seekbar (2131297126) and first_text (2131297127) form a lowercase pair apart from
   * FirstSeekbar and FirstText near the top. Like second_seekbar and second_text later on, they
   * carry their own values.
   */
  public static final int first_seekbar = 2131297126;

  public static final int first_text = 2131297127;

  public static final int fl_root = 2131297135;

  /**
   * flare_1 to flare_6 are consecutive, 2131297137 to 2131297142, so within this set the value is
   * 2131297136 plus the suffix. flare_alpha_seekbar follows at 2131297143 because digits sort
   * below 'a'.
   */
  public static final int flare_1 = 2131297137;

  public static final int flare_2 = 2131297138;

  public static final int flare_3 = 2131297139;

  public static final int flare_4 = 2131297140;

  public static final int flare_5 = 2131297141;

  public static final int flare_6 = 2131297142;

  public static final int flare_alpha_seekbar = 2131297143;

  public static final int flare_alpha_text = 2131297144;

  public static final int flare_panel = 2131297145;

  public static final int flipper = 2131297148;

  public static final int flower = 2131297152;

  public static final int flower_text = 2131297153;

  public static final int font_download = 2131297154;

  public static final int font_panel_view = 2131297155;

  public static final int font_select_view = 2131297156;

  public static final int font_server_view = 2131297157;

  public static final int font_view_bg = 2131297158;

  public static final int fontlist_layout = 2131297159;

  public static final int forever = 2131297161;

  public static final int frame_ad_layout = 2131297165;

  public static final int frame_alpha_text = 2131297166;

  public static final int frame_color = 2131297167;

  public static final int frame_color_text = 2131297168;

  public static final int frame_fragment_layout = 2131297169;

  public static final int frame_item_layout = 2131297170;

  public static final int frame_list = 2131297171;

  public static final int frame_panel = 2131297172;

  public static final int frame_seekbar = 2131297173;

  public static final int frame_seekbar_layout = 2131297174;

  public static final int frame_seekbar_touch_layout = 2131297175;

  public static final int frame_simple = 2131297176;

  public static final int frame_simple_text = 2131297177;

  public static final int frame_tab_layout = 2131297178;

  public static final int free = 2131297180;

  public static final int func_1_ll = 2131297190;

  public static final int func_1_tv = 2131297191;

  public static final int func_2_ll = 2131297192;

  public static final int func_2_tv = 2131297193;

  /**
   * function_select_bar (2131297194) follows func_2_tv (2131297193) because 'func_' sorts below
   * 'funct' at the fifth character. func_1_ll, func_1_tv, func_2_ll and func_2_tv fill 2131297190
   * to 2131297193 in that order.
   */
  public static final int function_select_bar = 2131297194;

  public static final int go_rate = 2131297206;

  public static final int go_rate_text = 2131297207;

  public static final int go_to_gp = 2131297209;

  public static final int gone = 2131297211;

  public static final int google_tip = 2131297212;

  public static final int goto_beauty = 2131297213;

  public static final int gpuimage = 2131297215;

  public static final int gpuimage_view = 2131297216;

  public static final int greenSeekBar = 2131297221;

  public static final int greenToolTip = 2131297222;

  public static final int grid = 2131297223;

  public static final int group_class = 2131297224;

  public static final int group_divider = 2131297225;

  public static final int guide_btn = 2131297228;

  public static final int guide_set_default_view = 2131297229;

  public static final int headline = 2131297234;

  public static final int height_text = 2131297236;

  public static final int hex_val = 2131297237;

  public static final int highlight_seekBar = 2131297239;

  public static final int history_redo = 2131297240;

  public static final int history_undo = 2131297241;

  public static final int home = 2131297242;

  public static final int homeAsUp = 2131297243;

  public static final int horizontal = 2131297245;

  /**
   * horizontal (2131297245), horizontalSeekBar (2131297248) and horizontal_mirror (2131297249)
   * sort as bare prefix, then 'S' (83), then '_' (95). vertical, verticalSeekBar and
   * vertical_mirror repeat that order at 2131298473 to 2131298475, there with no gaps.
   */
  public static final int horizontalSeekBar = 2131297248;

  public static final int horizontal_mirror = 2131297249;

  public static final int hsl_bar = 2131297251;

  public static final int hsl_button = 2131297252;

  /**
   * The nine hsl_choose_ members run 2131297253 to 2131297261 in letter order: blue, color_range,
   * green, indigo, orange, pink, purple, red, yellow. An index into this run follows that letter
   * order.
   */
  public static final int hsl_choose_blue = 2131297253;

  public static final int hsl_choose_color_range = 2131297254;

  public static final int hsl_choose_green = 2131297255;

  public static final int hsl_choose_indigo = 2131297256;

  public static final int hsl_choose_orange = 2131297257;

  public static final int hsl_choose_pink = 2131297258;

  public static final int hsl_choose_purple = 2131297259;

  public static final int hsl_choose_red = 2131297260;

  public static final int hsl_choose_yellow = 2131297261;

  /**
   * hsl_control_hue_seekBar, hsl_control_lightness_seekBar and hsl_control_saturation_seekBar are
   * consecutive at 2131297262 to 2131297264. hue_seekBar at 2131297273 is a separate value despite
   * the shared words.
   */
  public static final int hsl_control_hue_seekBar = 2131297262;

  public static final int hsl_control_lightness_seekBar = 2131297263;

  public static final int hsl_control_saturation_seekBar = 2131297264;

  public static final int hsl_image = 2131297265;

  public static final int hsl_text = 2131297266;

  public static final int hsl_view = 2131297267;

  public static final int hsl_view_layout = 2131297268;

  /**
   * hslimage_view (2131297269) falls between hsl_view_layout (2131297268) and hue_bar
   * (2131297270). '_' precedes 'i' at the fourth character, and 's' precedes 'u' at the second.
   */
  public static final int hslimage_view = 2131297269;

  public static final int hue_bar = 2131297270;

  public static final int hue_button = 2131297271;

  public static final int hue_image = 2131297272;

  public static final int hue_seekBar = 2131297273;

  public static final int hue_text = 2131297274;

  /**
   * ic_border opens at 2131297319, 45 above hue_text (2131297274), and no member takes any value
   * from 2131297275 to 2131297318.
   */
  public static final int ic_border = 2131297319;

  public static final int ic_close = 2131297320;

  public static final int ic_color = 2131297321;

  public static final int ic_confirm = 2131297322;

  public static final int ic_corner = 2131297323;

  /**
   * icon (2131297327) comes after all ic_ names because '_' (95) is below 'o' (111). icon_group,
   * icon_only and icon_select follow at 2131297328 to 2131297330.
   */
  public static final int icon = 2131297327;

  public static final int icon_group = 2131297328;

  public static final int icon_only = 2131297329;

  public static final int icon_select = 2131297330;

  public static final int ifRoom = 2131297333;

  public static final int image = 2131297336;

  public static final int image_layout = 2131297343;

  public static final int img = 2131297350;

  public static final int info = 2131297355;

  public static final int inside = 2131297356;

  public static final int instagram = 2131297357;

  public static final int intensity_image = 2131297359;

  public static final int intensity_text = 2131297360;

  public static final int invisible = 2131297363;

  public static final int italic = 2131297365;

  public static final int item = 2131297366;

  public static final int item_bg = 2131297367;

  public static final int item_layout = 2131297368;

  public static final int item_select = 2131297369;

  public static final int item_touch_helper_previous_elevation = 2131297370;

  public static final int iv_back = 2131297372;

  public static final int iv_background = 2131297373;

  public static final int iv_blur_back = 2131297380;

  public static final int iv_change = 2131297382;

  public static final int iv_confirm = 2131297386;

  public static final int iv_delete = 2131297388;

  public static final int iv_finger = 2131297392;

  public static final int iv_foreground = 2131297394;

  public static final int iv_in = 2131297397;

  public static final int iv_item = 2131297399;

  public static final int iv_logo = 2131297402;

  public static final int iv_out = 2131297406;

  public static final int iv_rotate = 2131297410;

  public static final int label_function_layout = 2131297417;

  public static final int lasso_btn = 2131297419;

  public static final int lasso_go = 2131297420;

  public static final int lasso_layout = 2131297421;

  public static final int lasso_text = 2131297422;

  public static final int lastBtn = 2131297423;

  public static final int later = 2131297424;

  public static final int layout = 2131297425;

  public static final int layout_blur = 2131297426;

  public static final int left = 2131297430;

  public static final int light = 2131297435;

  /**
   * line1 (2131297437), line3 (2131297438), line_view (2131297441) and linear_image (2131297443)
   * show the fifth character ordered as digits, then '_', then lowercase letters. line1 and line3
   * are consecutive, so no value lies between them.
   */
  public static final int line1 = 2131297437;

  public static final int line3 = 2131297438;

  public static final int line_view = 2131297441;

  public static final int linear_image = 2131297443;

  public static final int linear_text = 2131297444;

  public static final int listMode = 2131297445;

  public static final int list_item = 2131297446;

  public static final int ll_border = 2131297454;

  public static final int ll_center = 2131297460;

  public static final int ll_corner = 2131297463;

  public static final int ll_eraser = 2131297464;

  public static final int ll_jpg_format = 2131297473;

  public static final int ll_low = 2131297475;

  public static final int ll_middle = 2131297476;

  public static final int ll_original = 2131297477;

  public static final int ll_paint = 2131297478;

  public static final int ll_png_format = 2131297482;

  public static final int ll_root = 2131297487;

  public static final int ll_step = 2131297493;

  public static final int ll_stickers_type = 2131297494;

  public static final int ll_top = 2131297496;

  public static final int ll_vivo = 2131297498;

  public static final int ll_zoom = 2131297500;

  /**
   * loading (2131297501) heads the loading_ names up to loading_view (2131297526). Between them,
   * 2131297503, 2131297511, 2131297520 and 2131297523 are taken by no member.
   */
  public static final int loading = 2131297501;

  public static final int loading_abs = 2131297502;

  public static final int loading_constellation = 2131297504;

  public static final int loading_dream = 2131297505;

  public static final int loading_effect = 2131297506;

  public static final int loading_flower = 2131297507;

  public static final int loading_fruit = 2131297508;

  public static final int loading_geometry = 2131297509;

  public static final int loading_gorgeous = 2131297510;

  public static final int loading_graphic = 2131297512;

  public static final int loading_image = 2131297513;

  public static final int loading_layout = 2131297514;

  public static final int loading_light = 2131297515;

  public static final int loading_morandi = 2131297516;

  public static final int loading_more = 2131297517;

  public static final int loading_ornamentation = 2131297518;

  public static final int loading_simple = 2131297519;

  public static final int loading_sticker = 2131297521;

  public static final int loading_tag = 2131297522;

  public static final int loading_thumb = 2131297524;

  public static final int loading_thumb_progress = 2131297525;

  public static final int loading_view = 2131297526;

  public static final int logo = 2131297527;

  public static final int logo_layout = 2131297528;

  public static final int longLeg_ll = 2131297529;

  /**
   * longLeg_ll (2131297529) precedes longerLeg_ib and longerLeg_ll (2131297531, 2131297532)
   * because 'L' (76) sorts below 'e' (101) at the fifth character.
   */
  public static final int longerLeg_ib = 2131297531;

  public static final int longerLeg_ll = 2131297532;

  public static final int low_resolution = 2131297533;

  public static final int magnifier_view = 2131297536;

  public static final int main_image = 2131297539;

  public static final int make_again = 2131297540;

  public static final int make_again_icon = 2131297541;

  public static final int manual_btn = 2131297543;

  public static final int manual_layout = 2131297544;

  public static final int manual_text = 2131297545;

  public static final int mask = 2131297546;

  public static final int material = 2131297554;

  public static final int material_background = 2131297555;

  public static final int media_actions = 2131297576;

  public static final int media_error = 2131297577;

  public static final int media_gif = 2131297578;

  public static final int media_iv = 2131297579;

  public static final int media_video = 2131297580;

  public static final int media_view = 2131297581;

  public static final int media_web_gif = 2131297582;

  public static final int medium = 2131297583;

  public static final int menu_back = 2131297584;

  public static final int menu_border = 2131297585;

  public static final int menu_shape = 2131297586;

  public static final int message = 2131297587;

  public static final int message_content_view = 2131297588;

  public static final int middle = 2131297589;

  /**
   * middle_resolution (2131297590), low_resolution (2131297533) and original_resolution
   * (2131297707) are spread apart by their first words, so they share no common offset. ll_low,
   * ll_middle and ll_original sit together at 2131297475 to 2131297477.
   */
  public static final int middle_resolution = 2131297590;

  public static final int mirror_bottom_left = 2131297592;

  public static final int mirror_bottom_right = 2131297593;

  public static final int mirror_layout = 2131297594;

  public static final int mirror_left = 2131297595;

  public static final int mirror_right = 2131297596;

  public static final int mirror_square_bottom_layout = 2131297597;

  public static final int mirror_square_layout = 2131297598;

  public static final int mirror_square_top_layout = 2131297599;

  public static final int mirror_top_left = 2131297600;

  public static final int mirror_top_right = 2131297601;

  /**
   * mirror_type_1 to mirror_type_3 are consecutive at 2131297602 to 2131297604. They come after
   * the mirror_top_ pair because 'o' (111) precedes 'y' (121). horizontal_mirror and
   * vertical_mirror lie far from this group because they start with other words.
   */
  public static final int mirror_type_1 = 2131297602;

  public static final int mirror_type_2 = 2131297603;

  public static final int mirror_type_3 = 2131297604;

  public static final int more_share = 2131297615;

  public static final int msg = 2131297621;

  public static final int multiply = 2131297649;

  public static final int muscle_list = 2131297650;

  public static final int muscle_select_IB = 2131297651;

  public static final int myViewL = 2131297652;

  public static final int native_ad_view = 2131297654;

  public static final int nature = 2131297655;

  public static final int nature_text = 2131297656;

  public static final int never = 2131297664;

  public static final int new_color_panel = 2131297667;

  public static final int nextBtn = 2131297668;

  public static final int no = 2131297669;

  public static final int no_text = 2131297672;

  public static final int none = 2131297673;

  public static final int normal = 2131297674;

  public static final int not_show_layout = 2131297677;

  public static final int notification_background = 2131297678;

  public static final int notification_main_column = 2131297679;

  public static final int notification_main_column_container = 2131297680;

  public static final int number = 2131297681;

  public static final int number_bar = 2131297682;

  public static final int off = 2131297683;

  public static final int offset_size = 2131297684;

  public static final int offset_size_layout = 2131297685;

  public static final int offset_text = 2131297686;

  public static final int ok = 2131297687;

  public static final int okColorButton = 2131297688;

  public static final int old_color_panel = 2131297690;

  public static final int on = 2131297691;

  public static final int onAttachStateChangeListener = 2131297692;

  public static final int onDateChanged = 2131297693;

  public static final int operate_container = 2131297701;

  public static final int operate_line = 2131297702;

  public static final int origin = 2131297703;

  public static final int origin_gestureView = 2131297704;

  public static final int original_compare_btn = 2131297705;

  public static final int original_compare_icon = 2131297706;

  public static final int original_resolution = 2131297707;

  public static final int other = 2131297708;

  public static final int other_blur_seekbar_layout = 2131297709;

  public static final int outside = 2131297711;

  public static final int packed = 2131297714;

  public static final int paint = 2131297715;

  public static final int paint_color_list = 2131297717;

  public static final int paint_eraser = 2131297718;

  public static final int paint_font_list = 2131297719;

  public static final int paint_gestureView = 2131297720;

  public static final int paint_size = 2131297722;

  public static final int paint_size_layout = 2131297723;

  public static final int paint_stokewidth_seekbar = 2131297724;

  public static final int paint_stokewidth_seekbar_layout = 2131297725;

  public static final int paint_stokewidth_seekbar_touch_layout = 2131297726;

  public static final int paint_style_circle = 2131297727;

  public static final int paint_style_curve = 2131297728;

  public static final int paint_style_layout = 2131297729;

  public static final int paint_style_line = 2131297730;

  public static final int paint_style_rect = 2131297731;

  public static final int paint_text = 2131297732;

  public static final int parent = 2131297734;

  public static final int parentPanel = 2131297735;

  /**
   * The partial_ group runs 2131297738 to 2131297757 with no gaps. brightness, saturation and
   * temperature each have a base member plus _iv and _tv members, for example partial_saturation
   * 2131297747, partial_saturation_iv 2131297748 and partial_saturation_tv 2131297749.
   */
  public static final int partial_adjust_seekBar = 2131297738;

  public static final int partial_bar = 2131297739;

  public static final int partial_brightness = 2131297740;

  public static final int partial_brightness_iv = 2131297741;

  public static final int partial_brightness_tv = 2131297742;

  public static final int partial_button = 2131297743;

  /**
   * Undo and redo appear as _btn, _layout and _text triples under partial_, repair_ and stamp_,
   * besides the plain undo_btn, undo_layout, redo_btn and redo_layout. partial_redo_btn
   * (2131297744) and repair_redo_btn (2131297878) are unrelated numbers, so one group's member
   * never yields another group's value.
   */
  public static final int partial_redo_btn = 2131297744;

  public static final int partial_redo_layout = 2131297745;

  public static final int partial_redo_text = 2131297746;

  public static final int partial_saturation = 2131297747;

  public static final int partial_saturation_iv = 2131297748;

  public static final int partial_saturation_tv = 2131297749;

  public static final int partial_temperature = 2131297750;

  public static final int partial_temperature_iv = 2131297751;

  public static final int partial_temperature_tv = 2131297752;

  public static final int partial_undo_btn = 2131297753;

  public static final int partial_undo_layout = 2131297754;

  public static final int partial_undo_text = 2131297755;

  public static final int partial_view = 2131297756;

  public static final int partial_view_layout = 2131297757;

  public static final int percent = 2131297762;

  public static final int perspective_view = 2131297768;

  public static final int perspective_view_layout = 2131297769;

  public static final int pic = 2131297772;

  public static final int pick_color_cancel = 2131297773;

  public static final int pick_color_commit = 2131297774;

  public static final int pick_color_layout = 2131297775;

  public static final int pivot = 2131297777;

  public static final int plump_ll = 2131297778;

  /**
   * plump_ll (2131297778) precedes plumper (2131297779) because '_' (95) is below 'e' (101).
   * plumper_ib, plumper_line and plumper_ll follow in the letter order of their suffixes, up to
   * 2131297782.
   */
  public static final int plumper = 2131297779;

  public static final int plumper_ib = 2131297780;

  public static final int plumper_line = 2131297781;

  public static final int plumper_ll = 2131297782;

  public static final int primary = 2131297797;

  public static final int prime = 2131297798;

  public static final int prime_banner_close = 2131297799;

  public static final int prime_banner_layout = 2131297800;

  public static final int prime_icon = 2131297802;

  public static final int prime_icon_layout = 2131297803;

  public static final int prime_unlock = 2131297806;

  public static final int profile_image = 2131297816;

  public static final int progress = 2131297817;

  public static final int progressView = 2131297818;

  public static final int progress_circular = 2131297820;

  public static final int progress_dialog_progress = 2131297821;

  public static final int progress_dialog_title_tv = 2131297822;

  public static final int progress_horizontal = 2131297823;

  /**
   * quality1 to quality3 are consecutive, 2131297830 to 2131297832, so for these three the value
   * is 2131297829 plus the digit.
   */
  public static final int quality1 = 2131297830;

  public static final int quality2 = 2131297831;

  public static final int quality3 = 2131297832;

  public static final int radial_image = 2131297834;

  public static final int radial_text = 2131297835;

  public static final int radiation_prime_icon = 2131297836;

  public static final int radio = 2131297837;

  public static final int range = 2131297838;

  /**
   * rate_star_1 to rate_star_5 run 2131297841 to 2131297845 without gaps. rating_bar follows at
   * 2131297846 because 'e' (101) precedes 'i' (105). The star_ members further down interleave
   * differently.
   */
  public static final int rate_star_1 = 2131297841;

  public static final int rate_star_2 = 2131297842;

  public static final int rate_star_3 = 2131297843;

  public static final int rate_star_4 = 2131297844;

  public static final int rate_star_5 = 2131297845;

  public static final int rating_bar = 2131297846;

  public static final int ratio_list_group = 2131297849;

  public static final int recommend_close = 2131297855;

  public static final int recommend_logo = 2131297856;

  public static final int recommend_logo_title = 2131297857;

  public static final int recommend_sum = 2131297858;

  public static final int recommend_title = 2131297859;

  public static final int redSeekBar = 2131297863;

  public static final int redToolTip = 2131297864;

  /**
   * redo_btn (2131297867) follows redSeekBar and redToolTip because 'S' (83) and 'T' (84) are
   * below 'o' (111) at the fourth character. history_redo, IvRedo and the partial_, repair_ and
   * stamp_ redo members are all separate values.
   */
  public static final int redo_btn = 2131297867;

  public static final int redo_layout = 2131297868;

  public static final int remove_ad = 2131297869;

  public static final int repair_bar = 2131297872;

  /**
   * repair_btn (2131297873) and repair_button (2131297874) are another adjacent btn and button
   * pair with separate values. The repair_ group runs to repair_view_layout at 2131297886, and no
   * member takes 2131297875 between repair_button and repair_layout.
   */
  public static final int repair_btn = 2131297873;

  public static final int repair_button = 2131297874;

  public static final int repair_layout = 2131297876;

  public static final int repair_paint_size = 2131297877;

  public static final int repair_redo_btn = 2131297878;

  public static final int repair_redo_layout = 2131297879;

  public static final int repair_redo_text = 2131297880;

  public static final int repair_text = 2131297881;

  public static final int repair_undo_btn = 2131297882;

  public static final int repair_undo_layout = 2131297883;

  public static final int repair_undo_text = 2131297884;

  public static final int repair_view = 2131297885;

  public static final int repair_view_layout = 2131297886;

  public static final int reset_btn = 2131297887;

  public static final int reset_msg = 2131297888;

  public static final int reward_unlock = 2131297894;

  public static final int reward_vip = 2131297895;

  public static final int right = 2131297896;

  public static final int right_icon = 2131297898;

  public static final int right_side = 2131297899;

  public static final int rl = 2131297900;

  public static final int rotate = 2131297910;

  public static final int rotate_back_to_type = 2131297911;

  public static final int rotate_ccw = 2131297912;

  public static final int rotate_cw = 2131297913;

  public static final int rotate_degree_text = 2131297914;

  public static final int rotate_panel = 2131297915;

  public static final int rotate_seekbar = 2131297916;

  public static final int rotate_seekbar_layout = 2131297917;

  public static final int rotate_seekbar_touch_layout = 2131297918;

  public static final int rotate_text = 2131297919;

  public static final int row_two = 2131297924;

  public static final int rv_effect = 2131297929;

  public static final int rv_labelcolor = 2131297936;

  public static final int rv_shadowcolor = 2131297940;

  public static final int rv_shape = 2131297941;

  public static final int rv_strokecolor = 2131297942;

  public static final int rv_textcolor = 2131297943;

  public static final int rv_textstyle = 2131297944;

  public static final int saturation_image = 2131297947;

  public static final int saturation_text = 2131297949;

  public static final int save = 2131297950;

  /**
   * save (2131297950), save_btn (2131297952) and save_button (2131297953) are three values. No
   * member takes 2131297951, so the btn and button pair is adjacent to each other but not to save.
   */
  public static final int save_btn = 2131297952;

  public static final int save_button = 2131297953;

  public static final int save_format = 2131297954;

  public static final int save_quality = 2131297958;

  public static final int sb_blur = 2131297964;

  public static final int sb_blur_touch_layout = 2131297965;

  public static final int sb_shade = 2131297971;

  public static final int sb_shade_touch_layout = 2131297972;

  public static final int scale_fragment_layout = 2131297976;

  public static final int screen = 2131297981;

  public static final int scrollIndicatorDown = 2131297983;

  public static final int scrollIndicatorUp = 2131297984;

  public static final int scrollView = 2131297985;

  public static final int search_badge = 2131297987;

  public static final int search_bar = 2131297988;

  public static final int search_button = 2131297989;

  public static final int search_close_btn = 2131297990;

  public static final int search_edit_frame = 2131297991;

  public static final int search_go_btn = 2131297992;

  public static final int search_mag_icon = 2131297993;

  public static final int search_plate = 2131297994;

  public static final int search_src_text = 2131297995;

  public static final int search_voice_btn = 2131297996;

  /**
   * secondSeekBar (2131297997) and second_seekbar (2131297998) differ in case and an underscore.
   * They are adjacent, and both are distinct from SecondSeekbar (2131296353). secondary at
   * 2131298000 follows second_text because '_' (95) is below 'a' (97).
   */
  public static final int secondSeekBar = 2131297997;

  public static final int second_seekbar = 2131297998;

  public static final int second_text = 2131297999;

  public static final int secondary = 2131298000;

  /**
   * seekBar (2131298001) precedes seekbarNum (2131298002) because 'B' (66) is below 'b' (98) at
   * the fifth character. SeekbarL near the top (2131296356) is a third spelling with its own
   * value.
   */
  public static final int seekBar = 2131298001;

  public static final int seekbarNum = 2131298002;

  public static final int seekbar_border = 2131298005;

  public static final int seekbar_border_touch_layout = 2131298006;

  public static final int seekbar_corner = 2131298007;

  public static final int seekbar_corner_touch_layout = 2131298008;

  public static final int seekbar_layout = 2131298009;

  public static final int select_dialog_listview = 2131298013;

  public static final int select_highlight_shadow = 2131298014;

  public static final int select_sharpness = 2131298016;

  public static final int select_text = 2131298017;

  public static final int select_view = 2131298018;

  public static final int select_white_balance = 2131298019;

  public static final int selected_kind_ll = 2131298021;

  public static final int selected_kind_tv = 2131298022;

  /**
   * The shadow_ members span 2131298026 to 2131298033. shadow_x_precent and shadow_y_precent sit
   * before their _seekbar partners because 'p' (112) precedes 's' (115), giving x 2131298030 and
   * 2131298031, and y 2131298032 and 2131298033.
   */
  public static final int shadow_distance_seekbar = 2131298026;

  public static final int shadow_function_layout = 2131298027;

  public static final int shadow_seekBar = 2131298028;

  public static final int shadow_seekbar_layout = 2131298029;

  public static final int shadow_x_precent = 2131298030;

  public static final int shadow_x_seekbar = 2131298031;

  public static final int shadow_y_precent = 2131298032;

  public static final int shadow_y_seekbar = 2131298033;

  public static final int shapeView_layout = 2131298034;

  public static final int shape_list = 2131298036;

  public static final int sharpness_button = 2131298046;

  public static final int sharpness_image = 2131298047;

  public static final int sharpness_layout = 2131298048;

  public static final int sharpness_seekBar = 2131298049;

  public static final int sharpness_text = 2131298050;

  public static final int shortcut = 2131298055;

  public static final int show = 2131298056;

  public static final int showCustom = 2131298057;

  public static final int showHome = 2131298058;

  public static final int showTitle = 2131298059;

  public static final int showWhenTouch = 2131298060;

  public static final int sideLL = 2131298063;

  public static final int sides = 2131298064;

  public static final int single = 2131298067;

  public static final int size_text = 2131298069;

  public static final int skew_button = 2131298070;

  public static final int skew_view = 2131298071;

  public static final int skew_x = 2131298072;

  public static final int skew_y = 2131298073;

  /**
   * slimWaist (2131298087) and slimWaist_line precede slim_body because 'W' (87) is below '_' (95)
   * at the fifth character. slimerWaist_ll (2131298095) comes after every slim_ name because '_'
   * is below 'e' (101).
   */
  public static final int slimWaist = 2131298087;

  public static final int slimWaist_line = 2131298088;

  public static final int slim_body = 2131298089;

  public static final int slim_body_ib = 2131298090;

  public static final int slim_body_ll = 2131298091;

  public static final int slimerWaist_ll = 2131298095;

  public static final int spacer = 2131298111;

  public static final int splash_view = 2131298125;

  /**
   * split_action_bar takes 2131298151, 26 above splash_view (2131298125), and no member takes the
   * values between. spread and spread_inside continue consecutively at 2131298152 and 2131298153.
   */
  public static final int split_action_bar = 2131298151;

  public static final int spread = 2131298152;

  public static final int spread_inside = 2131298153;

  /**
   * src_atop, src_in and src_over are consecutive at 2131298157 to 2131298159, in the letter order
   * of their suffixes.
   */
  public static final int src_atop = 2131298157;

  public static final int src_in = 2131298158;

  public static final int src_over = 2131298159;

  public static final int stamp_bar = 2131298160;

  public static final int stamp_blur_size = 2131298161;

  public static final int stamp_button = 2131298162;

  public static final int stamp_change_button = 2131298163;

  public static final int stamp_change_img = 2131298164;

  public static final int stamp_change_tv = 2131298165;

  public static final int stamp_erase_button = 2131298166;

  public static final int stamp_erase_img = 2131298167;

  public static final int stamp_erase_tv = 2131298168;

  public static final int stamp_paint_size = 2131298169;

  public static final int stamp_radius_tv = 2131298170;

  public static final int stamp_redo_btn = 2131298171;

  public static final int stamp_redo_layout = 2131298172;

  public static final int stamp_redo_text = 2131298173;

  public static final int stamp_select_button = 2131298174;

  public static final int stamp_select_img = 2131298175;

  public static final int stamp_select_tv = 2131298176;

  public static final int stamp_undo_btn = 2131298177;

  public static final int stamp_undo_layout = 2131298178;

  public static final int stamp_undo_text = 2131298179;

  public static final int stamp_view = 2131298180;

  public static final int stamp_view_layout = 2131298181;

  public static final int standard = 2131298182;

  /**
   * Each star_n is followed one higher by star_n_slt, so star_1 to star_5 interleave with their
   * _slt partners from 2131298183 to 2131298192. star_n is 2131298181 plus 2n, and star_n_slt is
   * one more. start at 2131298193 follows because '_' (95) is below 't' (116).
   */
  public static final int star_1 = 2131298183;

  public static final int star_1_slt = 2131298184;

  public static final int star_2 = 2131298185;

  public static final int star_2_slt = 2131298186;

  public static final int star_3 = 2131298187;

  public static final int star_3_slt = 2131298188;

  public static final int star_4 = 2131298189;

  public static final int star_4_slt = 2131298190;

  public static final int star_5 = 2131298191;

  public static final int star_5_slt = 2131298192;

  public static final int start = 2131298193;

  public static final int status_bar_latest_event_content = 2131298199;

  public static final int sticker_item_layout = 2131298200;

  public static final int sticker_list = 2131298201;

  public static final int sticker_pager = 2131298202;

  public static final int sticker_panel = 2131298203;

  public static final int sticker_store = 2131298207;

  /**
   * sticker_view (2131298213) closes the sticker_ run, and stickers_list and stickers_type_list
   * follow at 2131298215 and 2131298216. sticker_list (2131298201) and stickers_list differ by one
   * letter and have different values.
   */
  public static final int sticker_view = 2131298213;

  public static final int stickers_list = 2131298215;

  public static final int stickers_type_list = 2131298216;

  public static final int stroke_function_layout = 2131298219;

  public static final int stroke_seekbar_layout = 2131298220;

  public static final int style_item = 2131298221;

  public static final int style_item_select = 2131298222;

  public static final int style_layout = 2131298223;

  public static final int submenuarrow = 2131298224;

  public static final int submit_area = 2131298225;

  public static final int surface_view = 2131298229;

  public static final int tabMode = 2131298237;

  public static final int tab_bending = 2131298238;

  public static final int tab_format = 2131298239;

  public static final int tab_label = 2131298240;

  public static final int tab_shadow = 2131298242;

  public static final int tab_stroke = 2131298243;

  public static final int tab_text = 2131298244;

  /**
   * The tag_ members run 2131298246 to 2131298262 in letter order, and no member takes 2131298254
   * or 2131298257. tag_item_layout and tag_sticker_panel fall among the accessibility and listener
   * names rather than forming a group of their own.
   */
  public static final int tag_accessibility_actions = 2131298246;

  public static final int tag_accessibility_clickable_spans = 2131298247;

  public static final int tag_accessibility_heading = 2131298248;

  public static final int tag_accessibility_pane_title = 2131298249;

  public static final int tag_item_layout = 2131298250;

  public static final int tag_on_apply_window_listener = 2131298251;

  public static final int tag_on_receive_content_listener = 2131298252;

  public static final int tag_on_receive_content_mime_types = 2131298253;

  public static final int tag_screen_reader_focusable = 2131298255;

  public static final int tag_state_description = 2131298256;

  public static final int tag_sticker_panel = 2131298258;

  public static final int tag_transition_group = 2131298259;

  public static final int tag_unhandled_key_event_manager = 2131298260;

  public static final int tag_unhandled_key_listeners = 2131298261;

  public static final int tag_window_insets_animation_callback = 2131298262;

  public static final int tattoo_ib = 2131298265;

  public static final int tattoo_ll = 2131298266;

  public static final int tattoo_muscle_ll = 2131298267;

  /**
   * The tattoos_ categories come after tattoo_ib, tattoo_ll and tattoo_muscle_ll because '_' (95)
   * precedes 's' (115) at the seventh character. Each tattoos_ category pairs with a _text member
   * one higher, for example tattoos_skeleton 2131298274 and tattoos_skeleton_text 2131298275.
   */
  public static final int tattoos_abs = 2131298268;

  public static final int tattoos_abs_text = 2131298269;

  public static final int tattoos_constellation = 2131298270;

  public static final int tattoos_constellation_text = 2131298271;

  public static final int tattoos_gorgeous = 2131298272;

  public static final int tattoos_gorgeous_text = 2131298273;

  public static final int tattoos_skeleton = 2131298274;

  public static final int tattoos_skeleton_text = 2131298275;

  public static final int tattoos_tab_layout = 2131298276;

  public static final int temperature_seekBar = 2131298277;

  /**
   * text (2131298282) precedes text1 and text2 (2131298283, 2131298284). These precede
   * textSpacerNoButtons (2131298291), and text_align_center (2131298297) comes after them. Longer
   * names that extend a name follow it in the order digits, uppercase, underscore, lowercase.
   */
  public static final int text = 2131298282;

  public static final int text1 = 2131298283;

  public static final int text2 = 2131298284;

  public static final int textSpacerNoButtons = 2131298291;

  public static final int textSpacerNoTitle = 2131298292;

  public static final int textWatcher = 2131298296;

  public static final int text_align_center = 2131298297;

  public static final int text_align_left = 2131298298;

  public static final int text_align_right = 2131298299;

  public static final int text_alpha_seekbar = 2131298300;

  public static final int text_art = 2131298301;

  public static final int text_bending_offsetx_seekbar = 2131298302;

  public static final int text_bending_offsety_seekbar = 2131298303;

  public static final int text_bending_seekbar = 2131298304;

  public static final int text_bg_alpha_seekbar = 2131298305;

  public static final int text_bg_corner_seekbar = 2131298306;

  public static final int text_bold = 2131298307;

  public static final int text_bold_item = 2131298308;

  public static final int text_bubble = 2131298309;

  public static final int text_charspac_seekbar = 2131298310;

  public static final int text_clear = 2131298311;

  public static final int text_color = 2131298312;

  public static final int text_confirm = 2131298313;

  public static final int text_font = 2131298314;

  public static final int text_format_layout = 2131298315;

  public static final int text_function_layout = 2131298316;

  public static final int text_hex_wrapper = 2131298317;

  public static final int text_input = 2131298318;

  public static final int text_italic = 2131298322;

  public static final int text_italic_item = 2131298323;

  public static final int text_keyboard = 2131298324;

  public static final int text_linespac_seekbar = 2131298325;

  public static final int text_size = 2131298326;

  public static final int text_size_layout = 2131298327;

  public static final int text_size_seekbar = 2131298328;

  public static final int text_sticker_edit_layout = 2131298329;

  public static final int text_sticker_panel = 2131298330;

  public static final int text_strikethru = 2131298331;

  public static final int text_strikethru_item = 2131298332;

  public static final int text_stroke_seekbar = 2131298333;

  public static final int text_underline = 2131298334;

  public static final int text_underline_item = 2131298335;

  /**
   * textcolor_layout (2131298336) follows all text_ names because '_' (95) precedes 'c' (99) at
   * the fifth character. texture_view (2131298345) comes after it because 'c' precedes 'u'.
   */
  public static final int textcolor_layout = 2131298336;

  public static final int texture_view = 2131298345;

  public static final int tilt_shift_blur_seekbar = 2131298348;

  public static final int tilt_shift_blur_seekbar_layout = 2131298349;

  public static final int tilt_shift_blur_seekbar_touch_layout = 2131298350;

  public static final int tilt_shift_blur_text = 2131298351;

  public static final int tilt_shift_panel = 2131298352;

  public static final int tilt_shift_panel_layout = 2131298353;

  /**
   * tiltshift_icon (2131298354) follows the tilt_shift_ names (2131298348 to 2131298353) because
   * 'tilt_' sorts before 'tilts'. The two spellings form neighbouring but separate runs.
   */
  public static final int tiltshift_icon = 2131298354;

  public static final int tiltshift_linear = 2131298355;

  public static final int tiltshift_radial = 2131298356;

  public static final int time = 2131298357;

  public static final int tint_seekBar = 2131298358;

  public static final int title = 2131298362;

  public static final int titleDividerNoCustom = 2131298363;

  public static final int title_template = 2131298367;

  public static final int toast_icon = 2131298369;

  public static final int toast_root = 2131298370;

  public static final int toast_text = 2131298371;

  public static final int tone_image = 2131298376;

  public static final int tone_text = 2131298385;

  public static final int tools = 2131298387;

  public static final int top = 2131298388;

  public static final int topPanel = 2131298389;

  public static final int top_bar = 2131298390;

  public static final int top_layout = 2131298392;

  /**
   * The tv_ members start at 2131298412, 20 above top_layout (2131298392), and the run itself has
   * holes, for example 2131298416 between tv_bg_corner_precent (2131298415) and tv_blur_save
   * (2131298417).
   */
  public static final int tv_bending_offsetx_precent = 2131298412;

  public static final int tv_bending_offsety_precent = 2131298413;

  public static final int tv_bending_precent = 2131298414;

  public static final int tv_bg_corner_precent = 2131298415;

  public static final int tv_blur_save = 2131298417;

  public static final int tv_doodle_eraser = 2131298423;

  public static final int tv_doodle_paint = 2131298424;

  public static final int tv_filter_group_class = 2131298427;

  public static final int tv_filter_group_name = 2131298428;

  public static final int tv_filter_group_size = 2131298429;

  public static final int tv_got_it = 2131298434;

  public static final int tv_label_alpha_precent = 2131298440;

  public static final int tv_name = 2131298441;

  public static final int tv_save = 2131298444;

  public static final int tv_save_path = 2131298445;

  public static final int tv_shadow_precent = 2131298448;

  public static final int tv_stroke_precent = 2131298450;

  public static final int tv_tag = 2131298451;

  public static final int tv_text_alpha_precent = 2131298452;

  public static final int twitter = 2131298457;

  public static final int unchecked = 2131298459;

  public static final int undo_btn = 2131298461;

  public static final int undo_layout = 2131298462;

  public static final int uniform = 2131298463;

  public static final int up = 2131298465;

  public static final int update = 2131298466;

  public static final int useLogo = 2131298467;

  /**
   * utvBottomIconView, utvLeftIconView, utvRightIconView and utvTopIconView take 2131298468 to
   * 2131298471 in the letter order of Bottom, Left, Right and Top.
   */
  public static final int utvBottomIconView = 2131298468;

  public static final int utvLeftIconView = 2131298469;

  public static final int utvRightIconView = 2131298470;

  public static final int utvTopIconView = 2131298471;

  /**
   * vagueViewL (2131298472) is unrelated to VagueView (2131296367) and blur_vagueView
   * (2131296584). Three spellings of the same stem give three separate values.
   */
  public static final int vagueViewL = 2131298472;

  public static final int vertical = 2131298473;

  public static final int verticalSeekBar = 2131298474;

  public static final int vertical_mirror = 2131298475;

  /**
   * view_tree_view_model_store_owner at 2131298514 sits 39 above vertical_mirror (2131298475), and
   * no member takes the values between.
   */
  public static final int view_tree_view_model_store_owner = 2131298514;

  public static final int vignette_back_to_type = 2131298516;

  public static final int vignette_feather = 2131298517;

  public static final int vignette_intensity = 2131298518;

  public static final int vignette_panel = 2131298519;

  /**
   * vignette_back_to_type through vignette_seekbar_touch_layout are consecutive from 2131298516 to
   * 2131298522, each member one above the previous in letter order.
   */
  public static final int vignette_seekbar = 2131298520;

  public static final int vignette_seekbar_layout = 2131298521;

  public static final int vignette_seekbar_touch_layout = 2131298522;

  public static final int visible = 2131298524;

  public static final int watch_video = 2131298528;

  public static final int watch_video_layout = 2131298529;

  public static final int whatsapp = 2131298532;

  public static final int white_balance_bar = 2131298534;

  public static final int white_balance_button = 2131298535;

  public static final int white_balance_image = 2131298536;

  public static final int white_balance_text = 2131298537;

  public static final int wide = 2131298539;

  public static final int width_text = 2131298541;

  public static final int withText = 2131298542;

  public static final int work_space = 2131298546;

  /**
   * wrap (2131298548) and wrap_content (2131298549) are adjacent, a prefix name just below its
   * extension, as with yes and yes_text at 2131298553 and 2131298554.
   */
  public static final int wrap = 2131298548;

  public static final int wrap_content = 2131298549;

  public static final int yes = 2131298553;

  public static final int yes_text = 2131298554;

  /**
   * zoom_btn (2131298556) and zoom_layout (2131298557) are adjacent, and no member takes
   * 2131298558 before zoom_text.
   */
  public static final int zoom_btn = 2131298556;

  public static final int zoom_layout = 2131298557;

  /**
   * Largest value in the table, 2131298559, which is 2303 above ALLSeekbar. Every member exceeds
   * 2^30 (1073741824), so adding any two overflows int. For example, ALLSeekbar plus ALLSeekbarL
   * is 4262592513, which wraps to -32374783. Combining identifiers by int addition or averaging
   * gives negative or wrong numbers, while long arithmetic keeps the exact sum.
   */
  public static final int zoom_text = 2131298559;
}
