/*
 * Holds view and attribute ID values as int constants, most as literals and three as blank finals
 * set in the static block at the end. Literal-initialized static finals are compile-time
 * constants, so code that uses them gets the number copied in when it compiles. The blank finals
 * are read from this class at run time. Because each value is written by hand, it has to be
 * changed here whenever the resource table it must match changes.
 */
package app.banner;

public final class ViewIds {
  /**
   * These values go up by one in the names' string order (0, 1, 10 to 19, 2, 20 and so on), not in
   * numeric suffix order, so adding or renumbering an entry shifts the ones after it.
   */
  public static final int accessibility_action_clickable_span = 2131296369;
  public static final int accessibility_custom_action_0 = 2131296370;
  public static final int accessibility_custom_action_1 = 2131296371;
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
   * The action group values are not consecutive (413, 415, 416, 422, 423 at the end), so values
   * cannot be derived from a neighbour.
   */
  public static final int action_container = 2131296413;

  public static final int action_divider = 2131296415;

  public static final int action_image = 2131296416;

  public static final int action_text = 2131296422;

  public static final int actions = 2131296423;

  public static final int async = 2131296468;

  public static final int blocking = 2131296562;

  /**
   * Declared without a value here; the static block below assigns it, which keeps it from being a
   * compile-time constant.
   */
  public static final int bvp_layout_indicator;

  public static final int center = 2131296730;

  public static final int chronometer = 2131296753;

  public static final int circle = 2131296754;

  public static final int color = 2131296779;

  public static final int dash = 2131296886;

  public static final int dialog_button = 2131296917;

  public static final int end = 2131297013;

  public static final int forever = 2131297161;

  public static final int gone = 2131297211;

  public static final int horizontal = 2131297245;

  public static final int icon = 2131297327;

  public static final int icon_group = 2131297328;

  public static final int info = 2131297355;

  public static final int invisible = 2131297363;

  public static final int italic = 2131297365;

  public static final int item_touch_helper_previous_elevation = 2131297370;

  public static final int line1 = 2131297437;

  public static final int line3 = 2131297438;

  /**
   * Three adjacent values in a row, matching the names' order.
   */
  public static final int multi_page = 2131297646;

  public static final int multi_page_overlap = 2131297647;

  public static final int multi_page_scale = 2131297648;

  public static final int normal = 2131297674;

  public static final int notification_background = 2131297678;

  public static final int notification_main_column = 2131297679;

  public static final int notification_main_column_container = 2131297680;

  public static final int right_icon = 2131297898;

  public static final int right_side = 2131297899;

  public static final int round_rect = 2131297921;

  public static final int rtl = 2131297925;

  public static final int scale = 2131297975;

  public static final int smooth = 2131298096;

  public static final int start = 2131298193;

  /**
   * The tag_ values are used as view tag keys only if a caller passes them to setTag or getTag;
   * nothing here uses them.
   */
  public static final int tag_accessibility_actions = 2131298246;

  public static final int tag_accessibility_clickable_spans = 2131298247;

  public static final int tag_accessibility_heading = 2131298248;

  public static final int tag_accessibility_pane_title = 2131298249;

  public static final int tag_screen_reader_focusable = 2131298255;

  public static final int tag_transition_group = 2131298259;

  public static final int tag_unhandled_key_event_manager = 2131298260;

  public static final int tag_unhandled_key_listeners = 2131298261;

  public static final int text = 2131298282;

  public static final int text2 = 2131298284;

  public static final int time = 2131298357;

  public static final int title = 2131298362;

  public static final int vertical = 2131298473;

  public static final int visible = 2131298524;

  /**
   * Blank final, assigned in the static block together with bvp_layout_indicator.
   */
  public static final int vp_main;

  public static final int worm = 2131298547;

  static {
    // A static initializer runs once, when the class is first initialized, so these two fields get
    // their values only then.
    bvp_layout_indicator = 2131296712;
    vp_main = 2131298527;
  }
}
