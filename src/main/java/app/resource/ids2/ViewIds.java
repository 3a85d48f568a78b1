/*
 * Exposes a flat set of named int values, each a public static final field that takes the value of
 * the field with the same name under R.id, so other code can name these values through ViewIds.
 * The class has no methods and no mutable state. Every field is written once and never changes
 * afterwards. The fields are kept in plain character-code order, so all uppercase-initial names
 * come before all lowercase-initial ones, and underscores sort after letters of either case.
 */
package app.resource.ids2;

import camera.os.cam.editor.R;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies the
 * default one, but an instance adds nothing because every member is static.
 */
public final class ViewIds {

    /**
     * Every field below has this same shape. Its name matches, character for character and
     * including case, the R.id field it reads, so a rename on either side must be repeated on the
     * other by hand. If a name has no counterpart under R.id, the build fails at this line rather
     * than the field silently holding zero.
     */
    public static final int ALLSeekbar = R.id.ALLSeekbar;

    /**
     * A field whose name differs from a neighbour only by a trailing letter, as this one does from
     * ALLSeekbar, is a separate field with its own source. Nothing in the class pairs the two or
     * checks them against each other.
     */
    public static final int ALLSeekbarL = R.id.ALLSeekbarL;

    /**
     * This field shares its simple name with a platform animation class, as the next few
     * Interpolator fields also do. If a caller static-imports these fields, Java treats a bare
     * name in an ambiguous position, such as before a dot, as the int variable rather than the
     * class, so qualified use of the class there stops compiling. Creating the class with new, or
     * naming it as a type, is not affected.
     */
    public static final int AccelerateDecelerateInterpolator = R.id.AccelerateDecelerateInterpolator;

    /**
     * AccelerateDecelerateInterpolator sorts before AccelerateInterpolator because D (68) comes
     * before I (73) at the first position where the names differ.
     */
    public static final int AccelerateInterpolator = R.id.AccelerateInterpolator;

    public static final int Atmosphere = R.id.Atmosphere;

    public static final int BasePaint = R.id.BasePaint;

    public static final int BaseText = R.id.BaseText;

    /**
     * Basics follows BaseText because, after the shared prefix "Bas", e (101) sorts before i
     * (105).
     */
    public static final int Basics = R.id.Basics;

    public static final int Chromatism = R.id.Chromatism;

    public static final int DecelerateInterpolator = R.id.DecelerateInterpolator;

    /**
     * The ordinal groups are placed by spelling, not by number. Fifth comes before First and
     * Fourth, and Second and Third come much later. Each ordinal has three fields (Seekbar,
     * SeekbarL, Text), so look one up by its name, not by where it would sit in a count.
     */
    public static final int FifthSeekbar = R.id.FifthSeekbar;

    public static final int FifthSeekbarL = R.id.FifthSeekbarL;

    public static final int FifthText = R.id.FifthText;

    public static final int FirstSeekbar = R.id.FirstSeekbar;

    public static final int FirstSeekbarL = R.id.FirstSeekbarL;

    public static final int FirstText = R.id.FirstText;

    public static final int FourthSeekbar = R.id.FourthSeekbar;

    public static final int FourthSeekbarL = R.id.FourthSeekbarL;

    public static final int FourthText = R.id.FourthText;

    /**
     * HSL1 comes before Halo because uppercase S (83) has a lower code than lowercase a (97). The
     * same rule puts every uppercase-initial name ahead of the first lowercase one further down.
     */
    public static final int HSL1 = R.id.HSL1;

    public static final int Halo = R.id.Halo;

    public static final int Itemtext = R.id.Itemtext;

    /**
     * The five Iv fields form a run that is ordered only by the letter after "Iv", so a new Iv
     * entry goes where its next letter falls.
     */
    public static final int IvEraser = R.id.IvEraser;

    public static final int IvOpen = R.id.IvOpen;

    public static final int IvPaint = R.id.IvPaint;

    public static final int IvRedo = R.id.IvRedo;

    public static final int IvUndo = R.id.IvUndo;

    public static final int LinearInterpolator = R.id.LinearInterpolator;

    public static final int MyView = R.id.MyView;

    public static final int OvershootInterpolator = R.id.OvershootInterpolator;

    /**
     * P10Btn through P14Btn come before P1Btn because the digit 0 (48) sorts before B (66). This
     * is text order, not numeric order. Within each number, the plain Btn name comes first, then
     * BtnBG, then Btn_prime_icon, since B (66) sorts before the underscore (95).
     */
    public static final int P10Btn = R.id.P10Btn;

    public static final int P10BtnBG = R.id.P10BtnBG;

    public static final int P10Btn_prime_icon = R.id.P10Btn_prime_icon;

    public static final int P11Btn = R.id.P11Btn;

    public static final int P11BtnBG = R.id.P11BtnBG;

    public static final int P11Btn_prime_icon = R.id.P11Btn_prime_icon;

    public static final int P12Btn = R.id.P12Btn;

    public static final int P12BtnBG = R.id.P12BtnBG;

    public static final int P12Btn_prime_icon = R.id.P12Btn_prime_icon;

    public static final int P13Btn = R.id.P13Btn;

    public static final int P13BtnBG = R.id.P13BtnBG;

    public static final int P13Btn_prime_icon = R.id.P13Btn_prime_icon;

    public static final int P14Btn = R.id.P14Btn;

    public static final int P14BtnBG = R.id.P14BtnBG;

    public static final int P14Btn_prime_icon = R.id.P14Btn_prime_icon;

    /**
     * This numbered slot has two fields, without the _prime_icon entry that each of P3 through P14
     * has. Code that builds ids for every slot in one pattern therefore has to treat this one on
     * its own.
     */
    public static final int P1Btn = R.id.P1Btn;

    public static final int P1BtnBG = R.id.P1BtnBG;

    public static final int P3Btn = R.id.P3Btn;

    public static final int P3BtnBG = R.id.P3BtnBG;

    public static final int P3Btn_prime_icon = R.id.P3Btn_prime_icon;

    public static final int P4Btn = R.id.P4Btn;

    public static final int P4BtnBG = R.id.P4BtnBG;

    public static final int P4Btn_prime_icon = R.id.P4Btn_prime_icon;

    public static final int P5Btn = R.id.P5Btn;

    public static final int P5BtnBG = R.id.P5BtnBG;

    public static final int P5Btn_prime_icon = R.id.P5Btn_prime_icon;

    public static final int P6Btn = R.id.P6Btn;

    public static final int P6BtnBG = R.id.P6BtnBG;

    public static final int P6Btn_prime_icon = R.id.P6Btn_prime_icon;

    public static final int P7Btn = R.id.P7Btn;

    public static final int P7BtnBG = R.id.P7BtnBG;

    public static final int P7Btn_prime_icon = R.id.P7Btn_prime_icon;

    public static final int P8Btn = R.id.P8Btn;

    public static final int P8BtnBG = R.id.P8BtnBG;

    public static final int P8Btn_prime_icon = R.id.P8Btn_prime_icon;

    public static final int P9Btn = R.id.P9Btn;

    public static final int P9BtnBG = R.id.P9BtnBG;

    public static final int P9Btn_prime_icon = R.id.P9Btn_prime_icon;

    /**
     * PaintHardLL sorts after all the numbered P fields because lowercase a (97) comes after every
     * digit.
     */
    public static final int PaintHardLL = R.id.PaintHardLL;

    /**
     * Rl and the lowercase rl further down are two different fields, because Java identifiers are
     * case-sensitive. Each reads its own R.id source, and changing one leaves the other untouched.
     */
    public static final int Rl = R.id.Rl;

    /**
     * Rv2Btn leads the Rv run because the digit 2 sorts before A. The run continues through RvSC,
     * with RvCBtn ahead of RvColorBtn since B (66) precedes o (111).
     */
    public static final int Rv2Btn = R.id.Rv2Btn;

    public static final int RvABtn = R.id.RvABtn;

    public static final int RvBBtn = R.id.RvBBtn;

    public static final int RvCBtn = R.id.RvCBtn;

    public static final int RvColorBtn = R.id.RvColorBtn;

    public static final int RvDBtn = R.id.RvDBtn;

    public static final int RvHaloBtn = R.id.RvHaloBtn;

    public static final int RvL = R.id.RvL;

    public static final int RvMBtn = R.id.RvMBtn;

    public static final int RvSC = R.id.RvSC;

    public static final int SCPaint = R.id.SCPaint;

    public static final int SCText = R.id.SCText;

    /**
     * SC_bg and the two SC_iv fields follow SCText because the underscore (95) sorts after every
     * uppercase letter. SC_iv_sel follows SC_iv as the longer name with the same prefix.
     */
    public static final int SC_bg = R.id.SC_bg;

    public static final int SC_iv = R.id.SC_iv;

    public static final int SC_iv_sel = R.id.SC_iv_sel;

    /**
     * SecondSeekbar comes after SC_iv_sel because, at the second character, uppercase C (67) sorts
     * before lowercase e (101).
     */
    public static final int SecondSeekbar = R.id.SecondSeekbar;

    public static final int SecondSeekbarL = R.id.SecondSeekbarL;

    public static final int SecondText = R.id.SecondText;

    public static final int SeekbarL = R.id.SeekbarL;

    public static final int SeekbarPaintAlpha = R.id.SeekbarPaintAlpha;

    public static final int SeekbarPaintHard = R.id.SeekbarPaintHard;

    public static final int SeekbarPaintSize = R.id.SeekbarPaintSize;

    public static final int TextL = R.id.TextL;

    public static final int ThirdSeekbar = R.id.ThirdSeekbar;

    public static final int ThirdSeekbarL = R.id.ThirdSeekbarL;

    public static final int ThirdText = R.id.ThirdText;

    public static final int Tool = R.id.Tool;

    public static final int VagueView = R.id.VagueView;

    /**
     * From here to the end, every field starts with a lowercase letter. A new lowercase-initial
     * name belongs somewhere below this line, and a new uppercase-initial name belongs above it.
     */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

    /**
     * The accessibility_custom_action series, from 0 to 31, is in text order, not numeric order.
     * After _1 come _10 through _19, then _2, then _20 through _29, then _3, _30 and _31, and
     * finally _4 through _9. To find the field for a given index, search by its exact name rather
     * than counting positions.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

    /**
     * The _2 entry appears only after all ten _1x names, as the text ordering requires.
     */
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

    /**
     * _3 is placed after _29 and before _30, following the same character comparison.
     */
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

    /**
     * action0 comes before action_bar because the digit 0 (48) sorts before the underscore (95).
     */
    public static final int action0 = R.id.action0;

    public static final int action_bar = R.id.action_bar;

    public static final int action_bar_activity_content = R.id.action_bar_activity_content;

    public static final int action_bar_container = R.id.action_bar_container;

    public static final int action_bar_root = R.id.action_bar_root;

    public static final int action_bar_spinner = R.id.action_bar_spinner;

    public static final int action_bar_subtitle = R.id.action_bar_subtitle;

    public static final int action_bar_title = R.id.action_bar_title;

    public static final int action_container = R.id.action_container;

    public static final int action_context_bar = R.id.action_context_bar;

    public static final int action_divider = R.id.action_divider;

    public static final int action_image = R.id.action_image;

    public static final int action_menu_divider = R.id.action_menu_divider;

    public static final int action_menu_presenter = R.id.action_menu_presenter;

    public static final int action_mode_bar = R.id.action_mode_bar;

    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

    public static final int action_mode_close_button = R.id.action_mode_close_button;

    public static final int action_text = R.id.action_text;

    public static final int actions = R.id.actions;

    /**
     * activity_chooser_view_content follows actions because, after "acti", o (111) sorts before v
     * (118).
     */
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

    public static final int ad_layout = R.id.ad_layout;

    public static final int ad_notification_view = R.id.ad_notification_view;

    public static final int ad_root_layout = R.id.ad_root_layout;

    public static final int add = R.id.add;

    public static final int add_custom_sticker_tip = R.id.add_custom_sticker_tip;

    public static final int add_layout_blur = R.id.add_layout_blur;

    public static final int add_tab = R.id.add_tab;

    /**
     * The adjust_ fields share a prefix but are otherwise independent. Each keeps its own value
     * from R.id, so removing one does not shift or change the others.
     */
    public static final int adjust_back_to_type = R.id.adjust_back_to_type;

    public static final int adjust_brightness = R.id.adjust_brightness;

    public static final int adjust_content = R.id.adjust_content;

    public static final int adjust_contrast = R.id.adjust_contrast;

    public static final int adjust_height = R.id.adjust_height;

    public static final int adjust_layout = R.id.adjust_layout;

    public static final int adjust_progress_text = R.id.adjust_progress_text;

    public static final int adjust_saturation = R.id.adjust_saturation;

    public static final int adjust_seekbar = R.id.adjust_seekbar;

    public static final int adjust_seekbar_layout = R.id.adjust_seekbar_layout;

    public static final int adjust_seekbar_touch_layout = R.id.adjust_seekbar_touch_layout;

    public static final int adjust_tone = R.id.adjust_tone;

    public static final int adjust_value_text = R.id.adjust_value_text;

    public static final int adjust_view = R.id.adjust_view;

    public static final int adjust_width = R.id.adjust_width;

    public static final int alertTitle = R.id.alertTitle;

    public static final int alwaysHide = R.id.alwaysHide;

    public static final int alwaysShow = R.id.alwaysShow;

    public static final int alwaysShowAfterTouch = R.id.alwaysShowAfterTouch;

    public static final int apply = R.id.apply;

    public static final int art_list = R.id.art_list;

    public static final int artlist_layout = R.id.artlist_layout;

    public static final int async = R.id.async;

    public static final int auto = R.id.auto;

    /**
     * The auto_ run starts here and is kept alphabetical by the rest of each name.
     * auto_blur_seekbar_layout directly follows auto_blur_seekbar as the longer name with the same
     * start.
     */
    public static final int auto_blur_seekbar = R.id.auto_blur_seekbar;

    public static final int auto_blur_seekbar_layout = R.id.auto_blur_seekbar_layout;

    public static final int auto_btn = R.id.auto_btn;

    public static final int auto_exclude_btn = R.id.auto_exclude_btn;

    public static final int auto_exclude_layout = R.id.auto_exclude_layout;

    public static final int auto_exclude_text = R.id.auto_exclude_text;

    public static final int auto_layout = R.id.auto_layout;

    public static final int auto_prime_icon = R.id.auto_prime_icon;

    public static final int auto_text = R.id.auto_text;

    /**
     * back_btn and back_button, two lines down, are distinct fields with distinct sources. Code
     * that reads one gets nothing from the other.
     */
    public static final int back_btn = R.id.back_btn;

    public static final int back_button = R.id.back_button;

    public static final int back_to_home = R.id.back_to_home;

    public static final int back_to_main = R.id.back_to_main;

    public static final int back_to_select_tag = R.id.back_to_select_tag;

    public static final int back_to_up = R.id.back_to_up;

    public static final int back_up = R.id.back_up;

    public static final int background = R.id.background;

    public static final int background_list = R.id.background_list;

    public static final int background_panel = R.id.background_panel;

    public static final int background_seekbar_layout = R.id.background_seekbar_layout;

    public static final int background_tab_layout = R.id.background_tab_layout;

    public static final int banner = R.id.banner;

    public static final int barrier = R.id.barrier;

    public static final int beauty_filter_list = R.id.beauty_filter_list;

    public static final int beauty_sticker_view = R.id.beauty_sticker_view;

    public static final int beauty_tools = R.id.beauty_tools;

    public static final int below_section_mark = R.id.below_section_mark;

    /**
     * The bending_1 to bending_3 fields use single digits, so their text order and their numeric
     * order agree here.
     */
    public static final int bending_1 = R.id.bending_1;

    public static final int bending_2 = R.id.bending_2;

    public static final int bending_3 = R.id.bending_3;

    public static final int bending_function_layout = R.id.bending_function_layout;

    public static final int bg = R.id.bg;

    public static final int bg_blur_layout = R.id.bg_blur_layout;

    public static final int bg_blur_seekbar = R.id.bg_blur_seekbar;

    public static final int bg_color = R.id.bg_color;

    public static final int bg_color_text = R.id.bg_color_text;

    /**
     * The bg_ theme fields come in pairs: a base name followed by the same name with _text. The
     * pairs are sorted by theme word.
     */
    public static final int bg_dream = R.id.bg_dream;

    public static final int bg_dream_text = R.id.bg_dream_text;

    public static final int bg_flower = R.id.bg_flower;

    public static final int bg_flower_text = R.id.bg_flower_text;

    public static final int bg_fragment_layout = R.id.bg_fragment_layout;

    public static final int bg_fruit = R.id.bg_fruit;

    public static final int bg_fruit_text = R.id.bg_fruit_text;

    public static final int bg_geometry = R.id.bg_geometry;

    public static final int bg_geometry_text = R.id.bg_geometry_text;

    public static final int bg_graphic = R.id.bg_graphic;

    public static final int bg_graphic_text = R.id.bg_graphic_text;

    public static final int bg_light = R.id.bg_light;

    public static final int bg_light_text = R.id.bg_light_text;

    public static final int bg_morandi = R.id.bg_morandi;

    public static final int bg_morandi_text = R.id.bg_morandi_text;

    public static final int bg_ornamentation = R.id.bg_ornamentation;

    public static final int bg_ornamentation_text = R.id.bg_ornamentation_text;

    public static final int bg_shape = R.id.bg_shape;

    public static final int bg_shape_text = R.id.bg_shape_text;

    public static final int bg_view = R.id.bg_view;

    public static final int big_eyes_gestureView = R.id.big_eyes_gestureView;

    public static final int big_eyes_seekbar_touch_layout = R.id.big_eyes_seekbar_touch_layout;

    public static final int big_eyes_view = R.id.big_eyes_view;

    public static final int blocking = R.id.blocking;

    public static final int blueSeekBar = R.id.blueSeekBar;

    public static final int blueToolTip = R.id.blueToolTip;

    public static final int blur_ai = R.id.blur_ai;

    public static final int blur_ai_select = R.id.blur_ai_select;

    public static final int blur_circle = R.id.blur_circle;

    public static final int blur_circle_prime_icon = R.id.blur_circle_prime_icon;

    public static final int blur_circle_select = R.id.blur_circle_select;

    public static final int blur_classic = R.id.blur_classic;

    public static final int blur_classic_select = R.id.blur_classic_select;

    public static final int blur_dynamic = R.id.blur_dynamic;

    public static final int blur_dynamic_prime_icon = R.id.blur_dynamic_prime_icon;

    public static final int blur_dynamic_select = R.id.blur_dynamic_select;

    public static final int blur_linear = R.id.blur_linear;

    public static final int blur_linear_prime_icon = R.id.blur_linear_prime_icon;

    public static final int blur_linear_select = R.id.blur_linear_select;

    public static final int blur_panel = R.id.blur_panel;

    public static final int blur_panel_layout = R.id.blur_panel_layout;

    public static final int blur_radiation = R.id.blur_radiation;

    public static final int blur_radiation_select = R.id.blur_radiation_select;

    public static final int blur_vagueView = R.id.blur_vagueView;

    public static final int body = R.id.body;

    /**
     * This field must keep exactly the spelling used by its R.id counterpart. Respelling it here
     * alone makes the initializer name an R.id field that does not exist, and the build fails.
     */
    public static final int bootom_layout = R.id.bootom_layout;

    public static final int border_background = R.id.border_background;

    public static final int border_bg_layout = R.id.border_bg_layout;

    public static final int border_bg_list = R.id.border_bg_list;

    public static final int border_fragment_layout = R.id.border_fragment_layout;

    public static final int border_menu_layout = R.id.border_menu_layout;

    public static final int border_panel = R.id.border_panel;

    /**
     * bottom, top, left, right, start, end and center are plain int fields read from R.id. Being
     * ints, they compile anywhere an int is accepted, even where a different kind of int flag is
     * meant. The compiler cannot tell such values apart.
     */
    public static final int bottom = R.id.bottom;

    public static final int bottom_bar = R.id.bottom_bar;

    public static final int bottom_btn_layout = R.id.bottom_btn_layout;

    public static final int bottom_fragment_layout = R.id.bottom_fragment_layout;

    public static final int bottom_gallery = R.id.bottom_gallery;

    public static final int bottom_layout = R.id.bottom_layout;

    public static final int bottom_operation_bar = R.id.bottom_operation_bar;

    public static final int bottom_sides = R.id.bottom_sides;

    public static final int bright_eyes_view = R.id.bright_eyes_view;

    public static final int brighten_alpha_text = R.id.brighten_alpha_text;

    public static final int brighten_seekbar = R.id.brighten_seekbar;

    public static final int brighten_seekbar_touch_layout = R.id.brighten_seekbar_touch_layout;

    public static final int brightness_button = R.id.brightness_button;

    public static final int brightness_image = R.id.brightness_image;

    public static final int brightness_layout = R.id.brightness_layout;

    public static final int brightness_text = R.id.brightness_text;

    /**
     * bt_continue sorts before the btn_ run because the underscore (95) comes before n (110).
     */
    public static final int bt_continue = R.id.bt_continue;

    public static final int btn_add = R.id.btn_add;

    public static final int btn_add_icon = R.id.btn_add_icon;

    public static final int btn_add_text = R.id.btn_add_text;

    public static final int btn_background = R.id.btn_background;

    /**
     * Several btn_ entries come as a base name plus _icon and _text variants, as btn_bg does here.
     * The variants follow their base name because the base is a prefix of them.
     */
    public static final int btn_bg = R.id.btn_bg;

    public static final int btn_bg_icon = R.id.btn_bg_icon;

    public static final int btn_bg_text = R.id.btn_bg_text;

    public static final int btn_border = R.id.btn_border;

    public static final int btn_border_icon = R.id.btn_border_icon;

    public static final int btn_border_text = R.id.btn_border_text;

    public static final int btn_clipboard = R.id.btn_clipboard;

    public static final int btn_colormatrix = R.id.btn_colormatrix;

    public static final int btn_commit = R.id.btn_commit;

    public static final int btn_compare = R.id.btn_compare;

    public static final int btn_crop = R.id.btn_crop;

    public static final int btn_effect = R.id.btn_effect;

    public static final int btn_exit = R.id.btn_exit;

    public static final int btn_flare = R.id.btn_flare;

    public static final int btn_fliter = R.id.btn_fliter;

    public static final int btn_frame = R.id.btn_frame;

    public static final int btn_frame_icon = R.id.btn_frame_icon;

    public static final int btn_frame_text = R.id.btn_frame_text;

    public static final int btn_mirror = R.id.btn_mirror;

    public static final int btn_origin = R.id.btn_origin;

    public static final int btn_paint = R.id.btn_paint;

    public static final int btn_pro = R.id.btn_pro;

    public static final int btn_rotate = R.id.btn_rotate;

    public static final int btn_scale = R.id.btn_scale;

    public static final int btn_scale_icon = R.id.btn_scale_icon;

    public static final int btn_scale_text = R.id.btn_scale_text;

    public static final int btn_shape = R.id.btn_shape;

    public static final int btn_stickers = R.id.btn_stickers;

    public static final int btn_tag = R.id.btn_tag;

    public static final int btn_text = R.id.btn_text;

    public static final int btn_tiltshift = R.id.btn_tiltshift;

    public static final int btn_vignette = R.id.btn_vignette;

    public static final int bubble_item = R.id.bubble_item;

    public static final int bubble_item_bg = R.id.bubble_item_bg;

    public static final int bubble_item_select = R.id.bubble_item_select;

    public static final int bubble_list = R.id.bubble_list;

    public static final int bubblelist_layout = R.id.bubblelist_layout;

    /**
     * buttonLayout, buttonPanel and button_layout are three separate fields that differ in case
     * and underscore only. They sort L, P, then underscore.
     */
    public static final int buttonLayout = R.id.buttonLayout;

    public static final int buttonPanel = R.id.buttonPanel;

    public static final int button_layout = R.id.button_layout;

    /**
     * cancel, cancelBtn, cancel_action and cancel_done_layout are four separate fields. cancelBtn
     * precedes cancel_action because B (66) sorts before the underscore.
     */
    public static final int cancel = R.id.cancel;

    public static final int cancelBtn = R.id.cancelBtn;

    public static final int cancel_action = R.id.cancel_action;

    public static final int cancel_done_layout = R.id.cancel_done_layout;

    public static final int cartoon = R.id.cartoon;

    public static final int cartoon_text = R.id.cartoon_text;

    /**
     * cb_not_show sorts before center since b (98) comes before e (101) at the second character.
     */
    public static final int cb_not_show = R.id.cb_not_show;

    public static final int center = R.id.center;

    public static final int chains = R.id.chains;

    public static final int changeStrength = R.id.changeStrength;

    public static final int chaye_ad_loading = R.id.chaye_ad_loading;

    /**
     * check_auto_newline comes ahead of checkbox and checked because the underscore (95) sorts
     * before b (98).
     */
    public static final int check_auto_newline = R.id.check_auto_newline;

    public static final int checkbox = R.id.checkbox;

    public static final int checked = R.id.checked;

    public static final int chosen_picture = R.id.chosen_picture;

    public static final int chroma_seekBar = R.id.chroma_seekBar;

    public static final int chronometer = R.id.chronometer;

    /**
     * circleView precedes circle_blur_seekbar because V (86) sorts before the underscore.
     */
    public static final int circleView = R.id.circleView;

    public static final int circle_blur_seekbar = R.id.circle_blur_seekbar;

    public static final int circle_blur_seekbar_layout = R.id.circle_blur_seekbar_layout;

    public static final int circle_blur_text = R.id.circle_blur_text;

    public static final int circle_size = R.id.circle_size;

    public static final int clipboard_color_view = R.id.clipboard_color_view;

    public static final int clipboard_frame_view = R.id.clipboard_frame_view;

    public static final int clipboard_shape_item = R.id.clipboard_shape_item;

    public static final int clipboard_shape_layout = R.id.clipboard_shape_layout;

    public static final int close = R.id.close;

    public static final int codHex = R.id.codHex;

    public static final int coin_layout = R.id.coin_layout;

    public static final int coin_text = R.id.coin_text;

    public static final int color = R.id.color;

    /**
     * colorView precedes the color_ run, and colorlist_layout follows the whole run, because V
     * (86) < underscore (95) < l (108).
     */
    public static final int colorView = R.id.colorView;

    public static final int color_function_tabs_layout = R.id.color_function_tabs_layout;

    public static final int color_item = R.id.color_item;

    public static final int color_item_select = R.id.color_item_select;

    public static final int color_layout = R.id.color_layout;

    public static final int color_matrix_panel = R.id.color_matrix_panel;

    public static final int color_panel_more = R.id.color_panel_more;

    public static final int color_panel_view = R.id.color_panel_view;

    public static final int color_picker_view = R.id.color_picker_view;

    public static final int color_select = R.id.color_select;

    public static final int color_selected_frame = R.id.color_selected_frame;

    public static final int colorlist_layout = R.id.colorlist_layout;

    /**
     * compareBtn here and compare_btn on the next line are different fields, and
     * original_compare_btn further down is a third.
     */
    public static final int compareBtn = R.id.compareBtn;

    public static final int compare_btn = R.id.compare_btn;

    public static final int compare_icon = R.id.compare_icon;

    public static final int compare_image = R.id.compare_image;

    public static final int compare_view = R.id.compare_view;

    public static final int content = R.id.content;

    public static final int contentPanel = R.id.contentPanel;

    public static final int contentView = R.id.contentView;

    public static final int content_layout = R.id.content_layout;

    public static final int contrast_image = R.id.contrast_image;

    public static final int contrast_text = R.id.contrast_text;

    public static final int cover_view = R.id.cover_view;

    /**
     * The crop_ ratio entries are ordered by text, not by the size of the ratio. crop_16_9 comes
     * before crop_1_1 because the digit 6 (54) sorts before the underscore (95). Each ratio has
     * three fields: the base name, then _image, then _text.
     */
    public static final int crop_16_9 = R.id.crop_16_9;

    public static final int crop_16_9_image = R.id.crop_16_9_image;

    public static final int crop_16_9_text = R.id.crop_16_9_text;

    public static final int crop_1_1 = R.id.crop_1_1;

    public static final int crop_1_1_image = R.id.crop_1_1_image;

    public static final int crop_1_1_text = R.id.crop_1_1_text;

    public static final int crop_2_1 = R.id.crop_2_1;

    public static final int crop_2_1_image = R.id.crop_2_1_image;

    public static final int crop_2_1_text = R.id.crop_2_1_text;

    public static final int crop_2_3 = R.id.crop_2_3;

    public static final int crop_2_3_image = R.id.crop_2_3_image;

    public static final int crop_2_3_text = R.id.crop_2_3_text;

    public static final int crop_3_2 = R.id.crop_3_2;

    public static final int crop_3_2_image = R.id.crop_3_2_image;

    public static final int crop_3_2_text = R.id.crop_3_2_text;

    public static final int crop_3_4 = R.id.crop_3_4;

    public static final int crop_3_4_image = R.id.crop_3_4_image;

    public static final int crop_3_4_text = R.id.crop_3_4_text;

    public static final int crop_4_3 = R.id.crop_4_3;

    public static final int crop_4_3_image = R.id.crop_4_3_image;

    public static final int crop_4_3_text = R.id.crop_4_3_text;

    public static final int crop_4_5 = R.id.crop_4_5;

    public static final int crop_4_5_image = R.id.crop_4_5_image;

    public static final int crop_4_5_text = R.id.crop_4_5_text;

    public static final int crop_9_16 = R.id.crop_9_16;

    public static final int crop_9_16_image = R.id.crop_9_16_image;

    public static final int crop_9_16_text = R.id.crop_9_16_text;

    public static final int crop_btn_layout = R.id.crop_btn_layout;

    public static final int crop_cover = R.id.crop_cover;

    public static final int crop_cover_image = R.id.crop_cover_image;

    public static final int crop_cover_text = R.id.crop_cover_text;

    public static final int crop_custom = R.id.crop_custom;

    public static final int crop_custom_image = R.id.crop_custom_image;

    public static final int crop_custom_text = R.id.crop_custom_text;

    public static final int crop_panel = R.id.crop_panel;

    public static final int crop_seekBar = R.id.crop_seekBar;

    public static final int cta = R.id.cta;

    public static final int cta_layout = R.id.cta_layout;

    public static final int current_color = R.id.current_color;

    public static final int current_edit_name = R.id.current_edit_name;

    /**
     * The curve_bar_ colour entries each pair a base field with a _selected field. The pairs are
     * sorted by colour word, and curve_bar_resetBtn falls between red and rgb by spelling.
     */
    public static final int curve_bar_blue = R.id.curve_bar_blue;

    public static final int curve_bar_blue_selected = R.id.curve_bar_blue_selected;

    public static final int curve_bar_green = R.id.curve_bar_green;

    public static final int curve_bar_green_selected = R.id.curve_bar_green_selected;

    public static final int curve_bar_red = R.id.curve_bar_red;

    public static final int curve_bar_red_selected = R.id.curve_bar_red_selected;

    public static final int curve_bar_resetBtn = R.id.curve_bar_resetBtn;

    public static final int curve_bar_rgb = R.id.curve_bar_rgb;

    public static final int curve_bar_rgb_selected = R.id.curve_bar_rgb_selected;

    public static final int curve_button = R.id.curve_button;

    public static final int curve_image = R.id.curve_image;

    public static final int curve_layout = R.id.curve_layout;

    public static final int curve_rgb_bar = R.id.curve_rgb_bar;

    public static final int curve_text = R.id.curve_text;

    public static final int curve_view = R.id.curve_view;

    public static final int curveimage_view = R.id.curveimage_view;

    public static final int custom = R.id.custom;

    public static final int customPanel = R.id.customPanel;

    public static final int custom_paint_view = R.id.custom_paint_view;

    public static final int custom_size = R.id.custom_size;

    public static final int cutbg_save = R.id.cutbg_save;

    public static final int cutout_guide_exit = R.id.cutout_guide_exit;

    public static final int cutout_guide_img = R.id.cutout_guide_img;

    public static final int cutout_guide_layout = R.id.cutout_guide_layout;

    public static final int dark = R.id.dark;

    /**
     * dataBinding is an int copied from R.id like every other field here, and it carries no
     * behaviour of its own.
     */
    public static final int dataBinding = R.id.dataBinding;

    public static final int decor_alpha_seekbar = R.id.decor_alpha_seekbar;

    public static final int decor_alpha_seekbar_touch_layout = R.id.decor_alpha_seekbar_touch_layout;

    public static final int decor_alpha_text = R.id.decor_alpha_text;

    public static final int decor_content_parent = R.id.decor_content_parent;

    public static final int decor_seekbar_layout = R.id.decor_seekbar_layout;

    public static final int default_activity_button = R.id.default_activity_button;

    public static final int default_launcher_container_1 = R.id.default_launcher_container_1;

    public static final int default_launcher_logo = R.id.default_launcher_logo;

    public static final int default_launcher_tap_1 = R.id.default_launcher_tap_1;

    public static final int default_launcher_tap_1_tv = R.id.default_launcher_tap_1_tv;

    public static final int default_launcher_tap_2 = R.id.default_launcher_tap_2;

    public static final int delete = R.id.delete;

    public static final int delete_msg = R.id.delete_msg;

    public static final int detail_text = R.id.detail_text;

    public static final int detail_title = R.id.detail_title;

    public static final int dialog_button = R.id.dialog_button;

    public static final int dimensions = R.id.dimensions;

    public static final int direct = R.id.direct;

    public static final int dismiss_colorlist = R.id.dismiss_colorlist;

    public static final int dismiss_fontlist = R.id.dismiss_fontlist;

    public static final int divider = R.id.divider;

    /**
     * doneBtn, done_btn and done_or_cancel are three separate fields. doneBtn comes first because
     * B (66) sorts before the underscore, and done_btn comes before done_or_cancel because b
     * precedes o.
     */
    public static final int doneBtn = R.id.doneBtn;

    public static final int done_btn = R.id.done_btn;

    public static final int done_or_cancel = R.id.done_or_cancel;

    public static final int download = R.id.download;

    /**
     * The download_ fields each read their own R.id value. Suffix letters such as _m, _a or _r are
     * part of the name and must match R.id exactly.
     */
    public static final int download_abs = R.id.download_abs;

    public static final int download_architecture_m = R.id.download_architecture_m;

    public static final int download_art = R.id.download_art;

    public static final int download_blackwhite = R.id.download_blackwhite;

    public static final int download_constellation = R.id.download_constellation;

    public static final int download_dream = R.id.download_dream;

    public static final int download_flower = R.id.download_flower;

    public static final int download_foodie_a = R.id.download_foodie_a;

    public static final int download_fruit = R.id.download_fruit;

    public static final int download_geometry = R.id.download_geometry;

    public static final int download_gorgeous = R.id.download_gorgeous;

    public static final int download_graphic = R.id.download_graphic;

    public static final int download_halo = R.id.download_halo;

    public static final int download_icon = R.id.download_icon;

    public static final int download_life_f = R.id.download_life_f;

    public static final int download_light = R.id.download_light;

    public static final int download_morandi = R.id.download_morandi;

    public static final int download_ornamentation = R.id.download_ornamentation;

    public static final int download_outside_r = R.id.download_outside_r;

    public static final int download_outside_v = R.id.download_outside_v;

    public static final int download_portrait_b = R.id.download_portrait_b;

    public static final int download_portrait_m = R.id.download_portrait_m;

    public static final int download_seaside_a = R.id.download_seaside_a;

    public static final int download_season = R.id.download_season;

    public static final int download_simple = R.id.download_simple;

    public static final int download_stilllife_c = R.id.download_stilllife_c;

    public static final int dragSeekBar = R.id.dragSeekBar;

    /**
     * drawView, drawViewEdit, drawViewLayout, drawVieweditlayout and drawViewlayout are five
     * distinct fields that differ only in letter case and suffix. The order E, L, e, l follows
     * character codes, so the two lowercase variants sit after the uppercase ones.
     */
    public static final int drawView = R.id.drawView;

    public static final int drawViewEdit = R.id.drawViewEdit;

    public static final int drawViewLayout = R.id.drawViewLayout;

    public static final int drawVieweditlayout = R.id.drawVieweditlayout;

    public static final int drawViewlayout = R.id.drawViewlayout;

    public static final int dv = R.id.dv;

    public static final int ed_content = R.id.ed_content;

    public static final int edit_query = R.id.edit_query;

    /**
     * effectNull is only a field name. Its value is whatever R.id.effectNull holds, not a null or
     * empty marker.
     */
    public static final int effectNull = R.id.effectNull;

    public static final int effect_layout = R.id.effect_layout;

    public static final int effect_list = R.id.effect_list;

    public static final int effect_more = R.id.effect_more;

    public static final int end = R.id.end;

    public static final int end_padder = R.id.end_padder;

    public static final int enlarger_alpha_text = R.id.enlarger_alpha_text;

    public static final int exit = R.id.exit;

    public static final int exit_msg = R.id.exit_msg;

    public static final int expand_activities_button = R.id.expand_activities_button;

    public static final int expanded_menu = R.id.expanded_menu;

    public static final int facebook = R.id.facebook;

    public static final int facelift_alpha_text = R.id.facelift_alpha_text;

    public static final int feather_image = R.id.feather_image;

    public static final int feather_text = R.id.feather_text;

    public static final int festival = R.id.festival;

    public static final int festival_text = R.id.festival_text;

    public static final int filter_alpha_seekbar = R.id.filter_alpha_seekbar;

    public static final int filter_alpha_seekbar_touch_layout = R.id.filter_alpha_seekbar_touch_layout;

    public static final int filter_alpha_text = R.id.filter_alpha_text;

    public static final int filter_group_lists = R.id.filter_group_lists;

    public static final int filter_new = R.id.filter_new;

    public static final int filter_seekbar_layout = R.id.filter_seekbar_layout;

    public static final int filter_shop = R.id.filter_shop;

    public static final int filter_tab_layout = R.id.filter_tab_layout;

    /**
     * The filters_ entries pair each base name with a _text field. filters_back_to_type and
     * filters_layout fall between them by spelling, not by role.
     */
    public static final int filters_architecture_m = R.id.filters_architecture_m;

    public static final int filters_architecture_m_text = R.id.filters_architecture_m_text;

    public static final int filters_art = R.id.filters_art;

    public static final int filters_art_text = R.id.filters_art_text;

    public static final int filters_back_to_type = R.id.filters_back_to_type;

    public static final int filters_blackwhite = R.id.filters_blackwhite;

    public static final int filters_blackwhite_text = R.id.filters_blackwhite_text;

    public static final int filters_foodie_a = R.id.filters_foodie_a;

    public static final int filters_foodie_a_text = R.id.filters_foodie_a_text;

    public static final int filters_fruit = R.id.filters_fruit;

    public static final int filters_fruit_text = R.id.filters_fruit_text;

    public static final int filters_halo = R.id.filters_halo;

    public static final int filters_halo_text = R.id.filters_halo_text;

    public static final int filters_layout = R.id.filters_layout;

    public static final int filters_life = R.id.filters_life;

    public static final int filters_life_text = R.id.filters_life_text;

    public static final int filters_list = R.id.filters_list;

    public static final int filters_outside_r = R.id.filters_outside_r;

    public static final int filters_outside_r_text = R.id.filters_outside_r_text;

    public static final int filters_outside_v = R.id.filters_outside_v;

    public static final int filters_outside_v_text = R.id.filters_outside_v_text;

    public static final int filters_portrait_b = R.id.filters_portrait_b;

    public static final int filters_portrait_b_text = R.id.filters_portrait_b_text;

    public static final int filters_portrait_m = R.id.filters_portrait_m;

    public static final int filters_portrait_m_text = R.id.filters_portrait_m_text;

    public static final int filters_seaside_a = R.id.filters_seaside_a;

    public static final int filters_seaside_a_text = R.id.filters_seaside_a_text;

    public static final int filters_season = R.id.filters_season;

    public static final int filters_season_text = R.id.filters_season_text;

    public static final int filters_stilllife_c = R.id.filters_stilllife_c;

    public static final int filters_stilllife_c_text = R.id.filters_stilllife_c_text;

    public static final int filters_vintage = R.id.filters_vintage;

    public static final int filters_vintage_text = R.id.filters_vintage_text;

    /**
     * first_seekbar and first_text are lowercase fields, separate from FirstSeekbar and FirstText
     * near the top. Because case differs, each pair holds two independent values.
     */
    public static final int first_seekbar = R.id.first_seekbar;

    public static final int first_text = R.id.first_text;

    public static final int fl_root = R.id.fl_root;

    public static final int flare_1 = R.id.flare_1;

    public static final int flare_2 = R.id.flare_2;

    public static final int flare_3 = R.id.flare_3;

    public static final int flare_4 = R.id.flare_4;

    public static final int flare_5 = R.id.flare_5;

    public static final int flare_6 = R.id.flare_6;

    public static final int flare_alpha_seekbar = R.id.flare_alpha_seekbar;

    public static final int flare_alpha_text = R.id.flare_alpha_text;

    public static final int flare_panel = R.id.flare_panel;

    public static final int flipper = R.id.flipper;

    public static final int flower = R.id.flower;

    public static final int flower_text = R.id.flower_text;

    /**
     * The font_ entries end with font_view_bg, and fontlist_layout follows after them because the
     * underscore (95) sorts before l (108).
     */
    public static final int font_download = R.id.font_download;

    public static final int font_panel_view = R.id.font_panel_view;

    public static final int font_select_view = R.id.font_select_view;

    public static final int font_server_view = R.id.font_server_view;

    public static final int font_view_bg = R.id.font_view_bg;

    public static final int fontlist_layout = R.id.fontlist_layout;

    public static final int forever = R.id.forever;

    public static final int frame_ad_layout = R.id.frame_ad_layout;

    public static final int frame_alpha_text = R.id.frame_alpha_text;

    public static final int frame_color = R.id.frame_color;

    public static final int frame_color_text = R.id.frame_color_text;

    public static final int frame_fragment_layout = R.id.frame_fragment_layout;

    public static final int frame_item_layout = R.id.frame_item_layout;

    public static final int frame_list = R.id.frame_list;

    public static final int frame_panel = R.id.frame_panel;

    public static final int frame_seekbar = R.id.frame_seekbar;

    public static final int frame_seekbar_layout = R.id.frame_seekbar_layout;

    public static final int frame_seekbar_touch_layout = R.id.frame_seekbar_touch_layout;

    public static final int frame_simple = R.id.frame_simple;

    public static final int frame_simple_text = R.id.frame_simple_text;

    public static final int frame_tab_layout = R.id.frame_tab_layout;

    public static final int framelayout_work_place = R.id.framelayout_work_place;

    public static final int free = R.id.free;

    public static final int func_1_ll = R.id.func_1_ll;

    public static final int func_1_tv = R.id.func_1_tv;

    public static final int func_2_ll = R.id.func_2_ll;

    public static final int func_2_tv = R.id.func_2_tv;

    public static final int function_select_bar = R.id.function_select_bar;

    public static final int go_rate = R.id.go_rate;

    public static final int go_rate_text = R.id.go_rate_text;

    public static final int go_to_gp = R.id.go_to_gp;

    /**
     * gone, visible and invisible hold values read from R.id. Their type is int, so nothing stops
     * them being passed where a different int is expected.
     */
    public static final int gone = R.id.gone;

    public static final int google_tip = R.id.google_tip;

    public static final int goto_beauty = R.id.goto_beauty;

    public static final int gpuimage = R.id.gpuimage;

    public static final int gpuimage_view = R.id.gpuimage_view;

    public static final int greenSeekBar = R.id.greenSeekBar;

    public static final int greenToolTip = R.id.greenToolTip;

    public static final int grid = R.id.grid;

    public static final int group_class = R.id.group_class;

    public static final int group_divider = R.id.group_divider;

    public static final int guide_btn = R.id.guide_btn;

    public static final int guide_set_default_view = R.id.guide_set_default_view;

    public static final int headline = R.id.headline;

    public static final int height_text = R.id.height_text;

    public static final int hex_val = R.id.hex_val;

    public static final int highlight_seekBar = R.id.highlight_seekBar;

    /**
     * history_redo and history_undo are separate from redo, undo, redo_btn and undo_btn elsewhere
     * in the list. Each name has its own field and source.
     */
    public static final int history_redo = R.id.history_redo;

    public static final int history_undo = R.id.history_undo;

    public static final int home = R.id.home;

    public static final int horizontal = R.id.horizontal;

    /**
     * horizontalSeekBar and horizontal_mirror follow horizontal because it is their prefix, and S
     * (83) sorts before the underscore.
     */
    public static final int horizontalSeekBar = R.id.horizontalSeekBar;

    public static final int horizontal_mirror = R.id.horizontal_mirror;

    public static final int hsl_bar = R.id.hsl_bar;

    public static final int hsl_button = R.id.hsl_button;

    /**
     * The hsl_choose_ colour entries are ordered by colour word. The three hsl_control_ seek bar
     * fields follow because choose sorts before control.
     */
    public static final int hsl_choose_blue = R.id.hsl_choose_blue;

    public static final int hsl_choose_color_range = R.id.hsl_choose_color_range;

    public static final int hsl_choose_green = R.id.hsl_choose_green;

    public static final int hsl_choose_indigo = R.id.hsl_choose_indigo;

    public static final int hsl_choose_orange = R.id.hsl_choose_orange;

    public static final int hsl_choose_pink = R.id.hsl_choose_pink;

    public static final int hsl_choose_purple = R.id.hsl_choose_purple;

    public static final int hsl_choose_red = R.id.hsl_choose_red;

    public static final int hsl_choose_yellow = R.id.hsl_choose_yellow;

    public static final int hsl_control_hue_seekBar = R.id.hsl_control_hue_seekBar;

    public static final int hsl_control_lightness_seekBar = R.id.hsl_control_lightness_seekBar;

    public static final int hsl_control_saturation_seekBar = R.id.hsl_control_saturation_seekBar;

    public static final int hsl_image = R.id.hsl_image;

    public static final int hsl_text = R.id.hsl_text;

    public static final int hsl_view = R.id.hsl_view;

    public static final int hsl_view_layout = R.id.hsl_view_layout;

    public static final int hslimage_view = R.id.hslimage_view;

    public static final int hue_bar = R.id.hue_bar;

    public static final int hue_button = R.id.hue_button;

    public static final int hue_image = R.id.hue_image;

    public static final int hue_seekBar = R.id.hue_seekBar;

    public static final int hue_text = R.id.hue_text;

    public static final int ic_border = R.id.ic_border;

    public static final int ic_close = R.id.ic_close;

    public static final int ic_color = R.id.ic_color;

    public static final int ic_confirm = R.id.ic_confirm;

    public static final int ic_corner = R.id.ic_corner;

    public static final int icon = R.id.icon;

    public static final int icon_group = R.id.icon_group;

    public static final int icon_only = R.id.icon_only;

    public static final int icon_select = R.id.icon_select;

    public static final int image = R.id.image;

    public static final int image_layout = R.id.image_layout;

    public static final int img = R.id.img;

    public static final int info = R.id.info;

    public static final int inside = R.id.inside;

    public static final int instagram = R.id.instagram;

    public static final int intensity_image = R.id.intensity_image;

    public static final int intensity_text = R.id.intensity_text;

    public static final int invisible = R.id.invisible;

    public static final int italic = R.id.italic;

    public static final int item = R.id.item;

    public static final int item_bg = R.id.item_bg;

    public static final int item_layout = R.id.item_layout;

    public static final int item_select = R.id.item_select;

    /**
     * item_touch_helper_previous_elevation is an int id read from R.id, like its neighbours.
     */
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

    public static final int iv_auto_manual = R.id.iv_auto_manual;

    public static final int iv_background = R.id.iv_background;

    public static final int iv_confirm = R.id.iv_confirm;

    public static final int iv_decor = R.id.iv_decor;

    public static final int iv_delete = R.id.iv_delete;

    public static final int iv_eraser = R.id.iv_eraser;

    public static final int iv_eraser_text = R.id.iv_eraser_text;

    public static final int iv_face_mode = R.id.iv_face_mode;

    public static final int iv_finger = R.id.iv_finger;

    public static final int iv_foreground = R.id.iv_foreground;

    public static final int iv_hair_item = R.id.iv_hair_item;

    public static final int iv_in = R.id.iv_in;

    public static final int iv_lip_item = R.id.iv_lip_item;

    public static final int iv_logo = R.id.iv_logo;

    public static final int iv_out = R.id.iv_out;

    public static final int iv_paint = R.id.iv_paint;

    public static final int iv_paint_text = R.id.iv_paint_text;

    public static final int iv_rotate = R.id.iv_rotate;

    public static final int label_function_layout = R.id.label_function_layout;

    public static final int lasso_btn = R.id.lasso_btn;

    public static final int lasso_go = R.id.lasso_go;

    public static final int lasso_layout = R.id.lasso_layout;

    public static final int lasso_text = R.id.lasso_text;

    /**
     * lastBtn follows all the lasso_ fields because, after "las", s (115) sorts before t (116).
     */
    public static final int lastBtn = R.id.lastBtn;

    public static final int later = R.id.later;

    public static final int layout = R.id.layout;

    public static final int layout_blur = R.id.layout_blur;

    public static final int left = R.id.left;

    public static final int light = R.id.light;

    public static final int line1 = R.id.line1;

    public static final int line3 = R.id.line3;

    public static final int line_view = R.id.line_view;

    public static final int linear_image = R.id.linear_image;

    public static final int linear_text = R.id.linear_text;

    public static final int listMode = R.id.listMode;

    public static final int list_item = R.id.list_item;

    /**
     * The ll_ run, from ll_abs to ll_zoom, is kept in strict spelling order. A new ll_ entry goes
     * where its remaining letters fall.
     */
    public static final int ll_abs = R.id.ll_abs;

    public static final int ll_arm = R.id.ll_arm;

    public static final int ll_auto_manual = R.id.ll_auto_manual;

    public static final int ll_beauty_filter = R.id.ll_beauty_filter;

    public static final int ll_big_eyes = R.id.ll_big_eyes;

    public static final int ll_blush = R.id.ll_blush;

    public static final int ll_bodyshape = R.id.ll_bodyshape;

    public static final int ll_border = R.id.ll_border;

    public static final int ll_bright_eyes = R.id.ll_bright_eyes;

    public static final int ll_bright_skin = R.id.ll_bright_skin;

    public static final int ll_center = R.id.ll_center;

    public static final int ll_contacts = R.id.ll_contacts;

    public static final int ll_corner = R.id.ll_corner;

    public static final int ll_eraser = R.id.ll_eraser;

    public static final int ll_eye_brow = R.id.ll_eye_brow;

    public static final int ll_eye_lash = R.id.ll_eye_lash;

    public static final int ll_eye_shadow = R.id.ll_eye_shadow;

    public static final int ll_face_mode = R.id.ll_face_mode;

    public static final int ll_hair_color = R.id.ll_hair_color;

    public static final int ll_jpg_format = R.id.ll_jpg_format;

    public static final int ll_lip_color = R.id.ll_lip_color;

    public static final int ll_low = R.id.ll_low;

    public static final int ll_middle = R.id.ll_middle;

    public static final int ll_original = R.id.ll_original;

    public static final int ll_paint = R.id.ll_paint;

    public static final int ll_paint_adjust = R.id.ll_paint_adjust;

    public static final int ll_paint_divider = R.id.ll_paint_divider;

    public static final int ll_pecs = R.id.ll_pecs;

    public static final int ll_png_format = R.id.ll_png_format;

    public static final int ll_retouch = R.id.ll_retouch;

    public static final int ll_root = R.id.ll_root;

    public static final int ll_skin_color = R.id.ll_skin_color;

    public static final int ll_slim_face = R.id.ll_slim_face;

    public static final int ll_smoother = R.id.ll_smoother;

    public static final int ll_step = R.id.ll_step;

    public static final int ll_stickers_type = R.id.ll_stickers_type;

    public static final int ll_teeth_white = R.id.ll_teeth_white;

    public static final int ll_vivo = R.id.ll_vivo;

    public static final int ll_zoom = R.id.ll_zoom;

    /**
     * loading and its many loading_ variants are each independent fields. loading_thumb_progress
     * follows loading_thumb as the longer name with the same start.
     */
    public static final int loading = R.id.loading;

    public static final int loading_abs = R.id.loading_abs;

    public static final int loading_constellation = R.id.loading_constellation;

    public static final int loading_dream = R.id.loading_dream;

    public static final int loading_effect = R.id.loading_effect;

    public static final int loading_flower = R.id.loading_flower;

    public static final int loading_fruit = R.id.loading_fruit;

    public static final int loading_geometry = R.id.loading_geometry;

    public static final int loading_gorgeous = R.id.loading_gorgeous;

    public static final int loading_graphic = R.id.loading_graphic;

    public static final int loading_image = R.id.loading_image;

    public static final int loading_layout = R.id.loading_layout;

    public static final int loading_light = R.id.loading_light;

    public static final int loading_morandi = R.id.loading_morandi;

    public static final int loading_more = R.id.loading_more;

    public static final int loading_ornamentation = R.id.loading_ornamentation;

    public static final int loading_simple = R.id.loading_simple;

    public static final int loading_sticker = R.id.loading_sticker;

    public static final int loading_tag = R.id.loading_tag;

    public static final int loading_thumb = R.id.loading_thumb;

    public static final int loading_thumb_progress = R.id.loading_thumb_progress;

    public static final int loading_view = R.id.loading_view;

    public static final int logo = R.id.logo;

    public static final int logo_layout = R.id.logo_layout;

    /**
     * longLeg_ll comes before longerLeg_ib because uppercase L (76) sorts before lowercase e
     * (101).
     */
    public static final int longLeg_ll = R.id.longLeg_ll;

    public static final int longerLeg_ib = R.id.longerLeg_ib;

    public static final int longerLeg_ll = R.id.longerLeg_ll;

    public static final int low_resolution = R.id.low_resolution;

    /**
     * maView and maView_gestureView come before magnifier_view because uppercase V (86) sorts
     * before lowercase g (103).
     */
    public static final int maView = R.id.maView;

    public static final int maView_gestureView = R.id.maView_gestureView;

    public static final int magnifier_view = R.id.magnifier_view;

    public static final int main_image = R.id.main_image;

    public static final int make_again = R.id.make_again;

    public static final int make_again_icon = R.id.make_again_icon;

    public static final int manual_btn = R.id.manual_btn;

    public static final int manual_layout = R.id.manual_layout;

    public static final int manual_text = R.id.manual_text;

    public static final int mask = R.id.mask;

    public static final int material = R.id.material;

    public static final int material_background = R.id.material_background;

    public static final int media_actions = R.id.media_actions;

    public static final int media_error = R.id.media_error;

    public static final int media_gif = R.id.media_gif;

    public static final int media_iv = R.id.media_iv;

    public static final int media_video = R.id.media_video;

    public static final int media_view = R.id.media_view;

    public static final int media_web_gif = R.id.media_web_gif;

    public static final int medium = R.id.medium;

    public static final int menu_back = R.id.menu_back;

    public static final int menu_border = R.id.menu_border;

    public static final int menu_shape = R.id.menu_shape;

    public static final int message = R.id.message;

    public static final int message_content_view = R.id.message_content_view;

    public static final int middle = R.id.middle;

    public static final int middle_resolution = R.id.middle_resolution;

    /**
     * The mirror_ fields cover corner, side, square-layout and numbered type entries. They are
     * interleaved purely by spelling, so related entries are not grouped together.
     */
    public static final int mirror_bottom_left = R.id.mirror_bottom_left;

    public static final int mirror_bottom_right = R.id.mirror_bottom_right;

    public static final int mirror_layout = R.id.mirror_layout;

    public static final int mirror_left = R.id.mirror_left;

    public static final int mirror_right = R.id.mirror_right;

    public static final int mirror_square_bottom_layout = R.id.mirror_square_bottom_layout;

    public static final int mirror_square_layout = R.id.mirror_square_layout;

    public static final int mirror_square_top_layout = R.id.mirror_square_top_layout;

    public static final int mirror_top_left = R.id.mirror_top_left;

    public static final int mirror_top_right = R.id.mirror_top_right;

    public static final int mirror_type_1 = R.id.mirror_type_1;

    public static final int mirror_type_2 = R.id.mirror_type_2;

    public static final int mirror_type_3 = R.id.mirror_type_3;

    public static final int more_share = R.id.more_share;

    public static final int msg = R.id.msg;

    public static final int multiply = R.id.multiply;

    public static final int muscle_list = R.id.muscle_list;

    public static final int muscle_select_IB = R.id.muscle_select_IB;

    public static final int myViewL = R.id.myViewL;

    public static final int native_ad_view = R.id.native_ad_view;

    public static final int nature = R.id.nature;

    public static final int nature_text = R.id.nature_text;

    public static final int new_color_panel = R.id.new_color_panel;

    public static final int nextBtn = R.id.nextBtn;

    public static final int no = R.id.no;

    public static final int no_text = R.id.no_text;

    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int not_show_layout = R.id.not_show_layout;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    public static final int number = R.id.number;

    public static final int number_bar = R.id.number_bar;

    public static final int off = R.id.off;

    public static final int offset_size = R.id.offset_size;

    public static final int offset_size_layout = R.id.offset_size_layout;

    public static final int offset_text = R.id.offset_text;

    public static final int ok = R.id.ok;

    public static final int okColorButton = R.id.okColorButton;

    public static final int old_color_panel = R.id.old_color_panel;

    public static final int on = R.id.on;

    /**
     * onAttachStateChangeListener and onDateChanged are int fields, not listeners or callbacks.
     * Each simply holds the value read from R.id under the same name.
     */
    public static final int onAttachStateChangeListener = R.id.onAttachStateChangeListener;

    public static final int onDateChanged = R.id.onDateChanged;

    public static final int operate_container = R.id.operate_container;

    public static final int operate_line = R.id.operate_line;

    public static final int origin = R.id.origin;

    public static final int origin_gestureView = R.id.origin_gestureView;

    public static final int original_compare_btn = R.id.original_compare_btn;

    public static final int original_compare_icon = R.id.original_compare_icon;

    public static final int original_resolution = R.id.original_resolution;

    public static final int other = R.id.other;

    public static final int other_blur_seekbar_layout = R.id.other_blur_seekbar_layout;

    public static final int outside = R.id.outside;

    public static final int packed = R.id.packed;

    public static final int paint = R.id.paint;

    public static final int paint_color_list = R.id.paint_color_list;

    public static final int paint_eraser = R.id.paint_eraser;

    public static final int paint_font_list = R.id.paint_font_list;

    public static final int paint_gestureView = R.id.paint_gestureView;

    public static final int paint_size = R.id.paint_size;

    public static final int paint_size_layout = R.id.paint_size_layout;

    /**
     * paint_stokewidth_seekbar and its two layout variants must keep this exact spelling, because
     * each initializer names an R.id field with the same letters.
     */
    public static final int paint_stokewidth_seekbar = R.id.paint_stokewidth_seekbar;

    public static final int paint_stokewidth_seekbar_layout = R.id.paint_stokewidth_seekbar_layout;

    public static final int paint_stokewidth_seekbar_touch_layout = R.id.paint_stokewidth_seekbar_touch_layout;

    public static final int paint_style_circle = R.id.paint_style_circle;

    public static final int paint_style_curve = R.id.paint_style_curve;

    public static final int paint_style_layout = R.id.paint_style_layout;

    public static final int paint_style_line = R.id.paint_style_line;

    public static final int paint_style_rect = R.id.paint_style_rect;

    public static final int paint_text = R.id.paint_text;

    public static final int parent = R.id.parent;

    public static final int parentPanel = R.id.parentPanel;

    /**
     * The partial_ fields include matching _iv and _tv variants for brightness, saturation and
     * temperature. There are also separate redo and undo triples (btn, layout, text).
     */
    public static final int partial_adjust_seekBar = R.id.partial_adjust_seekBar;

    public static final int partial_bar = R.id.partial_bar;

    public static final int partial_brightness = R.id.partial_brightness;

    public static final int partial_brightness_iv = R.id.partial_brightness_iv;

    public static final int partial_brightness_tv = R.id.partial_brightness_tv;

    public static final int partial_button = R.id.partial_button;

    public static final int partial_redo_btn = R.id.partial_redo_btn;

    public static final int partial_redo_layout = R.id.partial_redo_layout;

    public static final int partial_redo_text = R.id.partial_redo_text;

    public static final int partial_saturation = R.id.partial_saturation;

    public static final int partial_saturation_iv = R.id.partial_saturation_iv;

    public static final int partial_saturation_tv = R.id.partial_saturation_tv;

    public static final int partial_temperature = R.id.partial_temperature;

    public static final int partial_temperature_iv = R.id.partial_temperature_iv;

    public static final int partial_temperature_tv = R.id.partial_temperature_tv;

    public static final int partial_undo_btn = R.id.partial_undo_btn;

    public static final int partial_undo_layout = R.id.partial_undo_layout;

    public static final int partial_undo_text = R.id.partial_undo_text;

    public static final int partial_view = R.id.partial_view;

    public static final int partial_view_layout = R.id.partial_view_layout;

    public static final int percent = R.id.percent;

    public static final int perspective_view = R.id.perspective_view;

    public static final int perspective_view_layout = R.id.perspective_view_layout;

    public static final int pic = R.id.pic;

    public static final int pick_color_cancel = R.id.pick_color_cancel;

    public static final int pick_color_commit = R.id.pick_color_commit;

    public static final int pick_color_layout = R.id.pick_color_layout;

    public static final int pivot = R.id.pivot;

    public static final int plump_ll = R.id.plump_ll;

    public static final int plumper = R.id.plumper;

    public static final int plumper_ib = R.id.plumper_ib;

    public static final int plumper_line = R.id.plumper_line;

    public static final int plumper_ll = R.id.plumper_ll;

    public static final int primary = R.id.primary;

    public static final int prime = R.id.prime;

    public static final int prime_banner_close = R.id.prime_banner_close;

    public static final int prime_banner_layout = R.id.prime_banner_layout;

    public static final int prime_icon = R.id.prime_icon;

    public static final int prime_icon_layout = R.id.prime_icon_layout;

    public static final int prime_unlock = R.id.prime_unlock;

    public static final int profile_image = R.id.profile_image;

    public static final int progress = R.id.progress;

    public static final int progressView = R.id.progressView;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_dialog_progress = R.id.progress_dialog_progress;

    public static final int progress_dialog_title_tv = R.id.progress_dialog_title_tv;

    public static final int progress_horizontal = R.id.progress_horizontal;

    /**
     * quality1 to quality3 use single digits, so text order and numeric order agree.
     */
    public static final int quality1 = R.id.quality1;

    public static final int quality2 = R.id.quality2;

    public static final int quality3 = R.id.quality3;

    public static final int radial_image = R.id.radial_image;

    public static final int radial_text = R.id.radial_text;

    public static final int radiation_prime_icon = R.id.radiation_prime_icon;

    public static final int radio = R.id.radio;

    public static final int range = R.id.range;

    /**
     * rate_star_1 to rate_star_5 are separate from star_1 to star_5 and their _slt variants
     * further down. Each numbered name is its own field.
     */
    public static final int rate_star_1 = R.id.rate_star_1;

    public static final int rate_star_2 = R.id.rate_star_2;

    public static final int rate_star_3 = R.id.rate_star_3;

    public static final int rate_star_4 = R.id.rate_star_4;

    public static final int rate_star_5 = R.id.rate_star_5;

    public static final int rating_bar = R.id.rating_bar;

    public static final int ratio_list_group = R.id.ratio_list_group;

    public static final int recommend_close = R.id.recommend_close;

    public static final int recommend_logo = R.id.recommend_logo;

    public static final int recommend_logo_title = R.id.recommend_logo_title;

    public static final int recommend_sum = R.id.recommend_sum;

    public static final int recommend_title = R.id.recommend_title;

    public static final int redSeekBar = R.id.redSeekBar;

    public static final int redToolTip = R.id.redToolTip;

    /**
     * redo comes after redSeekBar and redToolTip because lowercase o (111) sorts after uppercase S
     * and T.
     */
    public static final int redo = R.id.redo;

    public static final int redo_btn = R.id.redo_btn;

    public static final int redo_layout = R.id.redo_layout;

    public static final int remove_ad = R.id.remove_ad;

    public static final int repair_bar = R.id.repair_bar;

    public static final int repair_btn = R.id.repair_btn;

    public static final int repair_button = R.id.repair_button;

    public static final int repair_layout = R.id.repair_layout;

    public static final int repair_paint_size = R.id.repair_paint_size;

    /**
     * The repair_ redo and undo triples mirror the partial_ and stamp_ triples in shape. They are
     * still independent fields with their own sources.
     */
    public static final int repair_redo_btn = R.id.repair_redo_btn;

    public static final int repair_redo_layout = R.id.repair_redo_layout;

    public static final int repair_redo_text = R.id.repair_redo_text;

    public static final int repair_text = R.id.repair_text;

    public static final int repair_undo_btn = R.id.repair_undo_btn;

    public static final int repair_undo_layout = R.id.repair_undo_layout;

    public static final int repair_undo_text = R.id.repair_undo_text;

    public static final int repair_view = R.id.repair_view;

    public static final int repair_view_layout = R.id.repair_view_layout;

    public static final int reset_btn = R.id.reset_btn;

    public static final int reset_msg = R.id.reset_msg;

    public static final int retouch_seekbar = R.id.retouch_seekbar;

    public static final int retouch_seekbar_touch_layout = R.id.retouch_seekbar_touch_layout;

    public static final int reward_unlock = R.id.reward_unlock;

    public static final int reward_vip = R.id.reward_vip;

    public static final int right = R.id.right;

    public static final int right_icon = R.id.right_icon;

    public static final int right_side = R.id.right_side;

    public static final int rl = R.id.rl;

    public static final int rotate = R.id.rotate;

    public static final int rotate_back_to_type = R.id.rotate_back_to_type;

    public static final int rotate_ccw = R.id.rotate_ccw;

    public static final int rotate_cw = R.id.rotate_cw;

    public static final int rotate_degree_text = R.id.rotate_degree_text;

    public static final int rotate_panel = R.id.rotate_panel;

    public static final int rotate_seekbar = R.id.rotate_seekbar;

    public static final int rotate_seekbar_layout = R.id.rotate_seekbar_layout;

    public static final int rotate_seekbar_touch_layout = R.id.rotate_seekbar_touch_layout;

    public static final int rotate_text = R.id.rotate_text;

    public static final int row_two = R.id.row_two;

    public static final int rv_beauty_decor = R.id.rv_beauty_decor;

    public static final int rv_hair = R.id.rv_hair;

    public static final int rv_labelcolor = R.id.rv_labelcolor;

    public static final int rv_lip = R.id.rv_lip;

    public static final int rv_shadowcolor = R.id.rv_shadowcolor;

    public static final int rv_strokecolor = R.id.rv_strokecolor;

    public static final int rv_textcolor = R.id.rv_textcolor;

    public static final int rv_textstyle = R.id.rv_textstyle;

    public static final int saturation_image = R.id.saturation_image;

    public static final int saturation_text = R.id.saturation_text;

    public static final int save = R.id.save;

    public static final int save_btn = R.id.save_btn;

    public static final int save_button = R.id.save_button;

    public static final int save_format = R.id.save_format;

    public static final int save_quality = R.id.save_quality;

    public static final int sb_alpha = R.id.sb_alpha;

    public static final int sb_big_eyes_size = R.id.sb_big_eyes_size;

    public static final int sb_bright_eyes_size = R.id.sb_bright_eyes_size;

    public static final int sb_paint_size = R.id.sb_paint_size;

    public static final int sb_slim_face_size = R.id.sb_slim_face_size;

    public static final int scale_fragment_layout = R.id.scale_fragment_layout;

    public static final int screen = R.id.screen;

    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

    public static final int scrollView = R.id.scrollView;

    public static final int search_badge = R.id.search_badge;

    public static final int search_bar = R.id.search_bar;

    public static final int search_button = R.id.search_button;

    public static final int search_close_btn = R.id.search_close_btn;

    public static final int search_edit_frame = R.id.search_edit_frame;

    public static final int search_go_btn = R.id.search_go_btn;

    public static final int search_mag_icon = R.id.search_mag_icon;

    public static final int search_plate = R.id.search_plate;

    public static final int search_src_text = R.id.search_src_text;

    public static final int search_voice_btn = R.id.search_voice_btn;

    /**
     * secondSeekBar, second_seekbar and second_text are lowercase-initial fields, separate from
     * SecondSeekbar and SecondText near the top. secondSeekBar comes before second_seekbar because
     * S (83) sorts before the underscore.
     */
    public static final int secondSeekBar = R.id.secondSeekBar;

    public static final int second_seekbar = R.id.second_seekbar;

    public static final int second_text = R.id.second_text;

    public static final int secondary = R.id.secondary;

    /**
     * seekBar comes before seekbarNum because uppercase B (66) sorts before lowercase b (98).
     * seekbarNum comes before seekbar_border because N sorts before the underscore.
     */
    public static final int seekBar = R.id.seekBar;

    public static final int seekbarNum = R.id.seekbarNum;

    public static final int seekbar_border = R.id.seekbar_border;

    public static final int seekbar_border_touch_layout = R.id.seekbar_border_touch_layout;

    public static final int seekbar_corner = R.id.seekbar_corner;

    public static final int seekbar_corner_touch_layout = R.id.seekbar_corner_touch_layout;

    public static final int seekbar_layout = R.id.seekbar_layout;

    public static final int select_dialog_listview = R.id.select_dialog_listview;

    public static final int select_highlight_shadow = R.id.select_highlight_shadow;

    public static final int select_sharpness = R.id.select_sharpness;

    public static final int select_text = R.id.select_text;

    public static final int select_view = R.id.select_view;

    public static final int select_white_balance = R.id.select_white_balance;

    public static final int selected_kind_ll = R.id.selected_kind_ll;

    public static final int selected_kind_tv = R.id.selected_kind_tv;

    public static final int shadow_distance_seekbar = R.id.shadow_distance_seekbar;

    public static final int shadow_function_layout = R.id.shadow_function_layout;

    public static final int shadow_seekBar = R.id.shadow_seekBar;

    public static final int shadow_seekbar_layout = R.id.shadow_seekbar_layout;

    /**
     * shadow_x_precent and shadow_y_precent, like the tv_..._precent fields later, must keep this
     * spelling to match their R.id counterparts.
     */
    public static final int shadow_x_precent = R.id.shadow_x_precent;

    public static final int shadow_x_seekbar = R.id.shadow_x_seekbar;

    public static final int shadow_y_precent = R.id.shadow_y_precent;

    public static final int shadow_y_seekbar = R.id.shadow_y_seekbar;

    public static final int shapeView_layout = R.id.shapeView_layout;

    public static final int shape_list = R.id.shape_list;

    public static final int sharpness_button = R.id.sharpness_button;

    public static final int sharpness_image = R.id.sharpness_image;

    public static final int sharpness_layout = R.id.sharpness_layout;

    public static final int sharpness_seekBar = R.id.sharpness_seekBar;

    public static final int sharpness_text = R.id.sharpness_text;

    public static final int shortcut = R.id.shortcut;

    public static final int show = R.id.show;

    public static final int showWhenTouch = R.id.showWhenTouch;

    public static final int sideLL = R.id.sideLL;

    public static final int sides = R.id.sides;

    public static final int single = R.id.single;

    public static final int size_text = R.id.size_text;

    public static final int skew_button = R.id.skew_button;

    public static final int skew_view = R.id.skew_view;

    public static final int skew_x = R.id.skew_x;

    public static final int skew_y = R.id.skew_y;

    public static final int skintone_seekbar = R.id.skintone_seekbar;

    public static final int skintone_seekbar_touch_layout = R.id.skintone_seekbar_touch_layout;

    public static final int slimWaist = R.id.slimWaist;

    public static final int slimWaist_line = R.id.slimWaist_line;

    public static final int slim_body = R.id.slim_body;

    public static final int slim_body_ib = R.id.slim_body_ib;

    public static final int slim_body_ll = R.id.slim_body_ll;

    public static final int slim_face_gestureView = R.id.slim_face_gestureView;

    public static final int slim_face_seekbar_touch_layout = R.id.slim_face_seekbar_touch_layout;

    public static final int slim_face_view = R.id.slim_face_view;

    public static final int slimerWaist_ll = R.id.slimerWaist_ll;

    public static final int smoother_alpha_text = R.id.smoother_alpha_text;

    public static final int smoother_seekbar = R.id.smoother_seekbar;

    public static final int smoother_seekbar_touch_layout = R.id.smoother_seekbar_touch_layout;

    public static final int spacer = R.id.spacer;

    public static final int split_action_bar = R.id.split_action_bar;

    public static final int spread = R.id.spread;

    public static final int spread_inside = R.id.spread_inside;

    public static final int src_atop = R.id.src_atop;

    public static final int src_in = R.id.src_in;

    public static final int src_over = R.id.src_over;

    /**
     * The stamp_ run includes change, erase and select triples (button, img, tv) and redo and undo
     * triples (btn, layout, text), all sorted by spelling within the prefix.
     */
    public static final int stamp_bar = R.id.stamp_bar;

    public static final int stamp_blur_size = R.id.stamp_blur_size;

    public static final int stamp_button = R.id.stamp_button;

    public static final int stamp_change_button = R.id.stamp_change_button;

    public static final int stamp_change_img = R.id.stamp_change_img;

    public static final int stamp_change_tv = R.id.stamp_change_tv;

    public static final int stamp_erase_button = R.id.stamp_erase_button;

    public static final int stamp_erase_img = R.id.stamp_erase_img;

    public static final int stamp_erase_tv = R.id.stamp_erase_tv;

    public static final int stamp_paint_size = R.id.stamp_paint_size;

    public static final int stamp_radius_tv = R.id.stamp_radius_tv;

    public static final int stamp_redo_btn = R.id.stamp_redo_btn;

    public static final int stamp_redo_layout = R.id.stamp_redo_layout;

    public static final int stamp_redo_text = R.id.stamp_redo_text;

    public static final int stamp_select_button = R.id.stamp_select_button;

    public static final int stamp_select_img = R.id.stamp_select_img;

    public static final int stamp_select_tv = R.id.stamp_select_tv;

    public static final int stamp_undo_btn = R.id.stamp_undo_btn;

    public static final int stamp_undo_layout = R.id.stamp_undo_layout;

    public static final int stamp_undo_text = R.id.stamp_undo_text;

    public static final int stamp_view = R.id.stamp_view;

    public static final int stamp_view_layout = R.id.stamp_view_layout;

    public static final int standard = R.id.standard;

    public static final int star_1 = R.id.star_1;

    public static final int star_1_slt = R.id.star_1_slt;

    public static final int star_2 = R.id.star_2;

    public static final int star_2_slt = R.id.star_2_slt;

    public static final int star_3 = R.id.star_3;

    public static final int star_3_slt = R.id.star_3_slt;

    public static final int star_4 = R.id.star_4;

    public static final int star_4_slt = R.id.star_4_slt;

    public static final int star_5 = R.id.star_5;

    public static final int star_5_slt = R.id.star_5_slt;

    /**
     * start comes after star_5_slt because the underscore (95) sorts before t (116).
     */
    public static final int start = R.id.start;

    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

    public static final int sticker_item_layout = R.id.sticker_item_layout;

    public static final int sticker_list = R.id.sticker_list;

    public static final int sticker_pager = R.id.sticker_pager;

    public static final int sticker_panel = R.id.sticker_panel;

    public static final int sticker_store = R.id.sticker_store;

    public static final int sticker_view = R.id.sticker_view;

    public static final int sticker_view_gestureView = R.id.sticker_view_gestureView;

    public static final int stickers_list = R.id.stickers_list;

    public static final int stickers_type_list = R.id.stickers_type_list;

    public static final int stroke_function_layout = R.id.stroke_function_layout;

    public static final int stroke_seekbar_layout = R.id.stroke_seekbar_layout;

    public static final int style_item = R.id.style_item;

    public static final int style_item_select = R.id.style_item_select;

    public static final int style_layout = R.id.style_layout;

    public static final int submenuarrow = R.id.submenuarrow;

    public static final int submit_area = R.id.submit_area;

    public static final int surface_view = R.id.surface_view;

    public static final int tabMode = R.id.tabMode;

    public static final int tab_bending = R.id.tab_bending;

    public static final int tab_format = R.id.tab_format;

    public static final int tab_label = R.id.tab_label;

    public static final int tab_shadow = R.id.tab_shadow;

    public static final int tab_stroke = R.id.tab_stroke;

    public static final int tab_text = R.id.tab_text;

    /**
     * The tag_ fields are ints read from R.id like the rest. tag_item_layout and tag_sticker_panel
     * sit among them only because of spelling.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

    public static final int tag_item_layout = R.id.tag_item_layout;

    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;

    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;

    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;

    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

    public static final int tag_state_description = R.id.tag_state_description;

    public static final int tag_sticker_panel = R.id.tag_sticker_panel;

    public static final int tag_transition_group = R.id.tag_transition_group;

    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;

    public static final int tattoo_ib = R.id.tattoo_ib;

    public static final int tattoo_ll = R.id.tattoo_ll;

    public static final int tattoo_muscle_ll = R.id.tattoo_muscle_ll;

    public static final int tattoos_abs = R.id.tattoos_abs;

    public static final int tattoos_abs_text = R.id.tattoos_abs_text;

    public static final int tattoos_constellation = R.id.tattoos_constellation;

    public static final int tattoos_constellation_text = R.id.tattoos_constellation_text;

    public static final int tattoos_gorgeous = R.id.tattoos_gorgeous;

    public static final int tattoos_gorgeous_text = R.id.tattoos_gorgeous_text;

    public static final int tattoos_skeleton = R.id.tattoos_skeleton;

    public static final int tattoos_skeleton_text = R.id.tattoos_skeleton_text;

    public static final int tattoos_tab_layout = R.id.tattoos_tab_layout;

    public static final int temperature_seekBar = R.id.temperature_seekBar;

    public static final int text = R.id.text;

    /**
     * text1, text2, textSpacerNoButtons, textSpacerNoTitle and textWatcher all come before
     * text_align_center, because digits and uppercase letters sort before the underscore.
     */
    public static final int text1 = R.id.text1;

    public static final int text2 = R.id.text2;

    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

    /**
     * textWatcher is an int field, not a watcher object. It holds the value read from R.id under
     * that name.
     */
    public static final int textWatcher = R.id.textWatcher;

    public static final int text_align_center = R.id.text_align_center;

    public static final int text_align_left = R.id.text_align_left;

    public static final int text_align_right = R.id.text_align_right;

    public static final int text_alpha_seekbar = R.id.text_alpha_seekbar;

    public static final int text_art = R.id.text_art;

    public static final int text_bending_offsetx_seekbar = R.id.text_bending_offsetx_seekbar;

    public static final int text_bending_offsety_seekbar = R.id.text_bending_offsety_seekbar;

    public static final int text_bending_seekbar = R.id.text_bending_seekbar;

    public static final int text_bg_alpha_seekbar = R.id.text_bg_alpha_seekbar;

    public static final int text_bg_corner_seekbar = R.id.text_bg_corner_seekbar;

    public static final int text_bold = R.id.text_bold;

    public static final int text_bold_item = R.id.text_bold_item;

    public static final int text_bubble = R.id.text_bubble;

    public static final int text_charspac_seekbar = R.id.text_charspac_seekbar;

    public static final int text_clear = R.id.text_clear;

    public static final int text_color = R.id.text_color;

    public static final int text_confirm = R.id.text_confirm;

    public static final int text_font = R.id.text_font;

    public static final int text_format_layout = R.id.text_format_layout;

    public static final int text_function_layout = R.id.text_function_layout;

    public static final int text_hex_wrapper = R.id.text_hex_wrapper;

    public static final int text_input = R.id.text_input;

    public static final int text_italic = R.id.text_italic;

    public static final int text_italic_item = R.id.text_italic_item;

    public static final int text_keyboard = R.id.text_keyboard;

    public static final int text_linespac_seekbar = R.id.text_linespac_seekbar;

    public static final int text_size = R.id.text_size;

    public static final int text_size_layout = R.id.text_size_layout;

    public static final int text_size_seekbar = R.id.text_size_seekbar;

    public static final int text_sticker_edit_layout = R.id.text_sticker_edit_layout;

    public static final int text_sticker_panel = R.id.text_sticker_panel;

    public static final int text_strikethru = R.id.text_strikethru;

    public static final int text_strikethru_item = R.id.text_strikethru_item;

    public static final int text_stroke_seekbar = R.id.text_stroke_seekbar;

    public static final int text_underline = R.id.text_underline;

    public static final int text_underline_item = R.id.text_underline_item;

    /**
     * textcolor_layout and texture_view follow the whole text_ run because lowercase letters sort
     * after the underscore.
     */
    public static final int textcolor_layout = R.id.textcolor_layout;

    public static final int texture_view = R.id.texture_view;

    public static final int tilt_shift_blur_seekbar = R.id.tilt_shift_blur_seekbar;

    public static final int tilt_shift_blur_seekbar_layout = R.id.tilt_shift_blur_seekbar_layout;

    public static final int tilt_shift_blur_seekbar_touch_layout = R.id.tilt_shift_blur_seekbar_touch_layout;

    public static final int tilt_shift_blur_text = R.id.tilt_shift_blur_text;

    public static final int tilt_shift_panel = R.id.tilt_shift_panel;

    public static final int tilt_shift_panel_layout = R.id.tilt_shift_panel_layout;

    /**
     * tiltshift_icon and the other tiltshift_ fields follow the tilt_shift_ run because the
     * underscore (95) sorts before s (115).
     */
    public static final int tiltshift_icon = R.id.tiltshift_icon;

    public static final int tiltshift_linear = R.id.tiltshift_linear;

    public static final int tiltshift_radial = R.id.tiltshift_radial;

    public static final int time = R.id.time;

    public static final int tint_seekBar = R.id.tint_seekBar;

    public static final int title = R.id.title;

    /**
     * titleDividerNoCustom sits between title and title_template because uppercase D (68) sorts
     * before the underscore.
     */
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

    public static final int title_template = R.id.title_template;

    public static final int toast_icon = R.id.toast_icon;

    public static final int toast_root = R.id.toast_root;

    public static final int toast_text = R.id.toast_text;

    public static final int tone_alpha_text = R.id.tone_alpha_text;

    public static final int tone_image = R.id.tone_image;

    public static final int tone_text = R.id.tone_text;

    public static final int tools = R.id.tools;

    public static final int top = R.id.top;

    public static final int topPanel = R.id.topPanel;

    public static final int top_bar = R.id.top_bar;

    public static final int top_layout = R.id.top_layout;

    public static final int tv_automanual = R.id.tv_automanual;

    /**
     * The tv_ entries are independent fields sorted by the rest of each name. Those ending in
     * _precent keep that spelling to match R.id.
     */
    public static final int tv_bending_offsetx_precent = R.id.tv_bending_offsetx_precent;

    public static final int tv_bending_offsety_precent = R.id.tv_bending_offsety_precent;

    public static final int tv_bending_precent = R.id.tv_bending_precent;

    public static final int tv_bg_corner_precent = R.id.tv_bg_corner_precent;

    public static final int tv_big_eyes_noface = R.id.tv_big_eyes_noface;

    public static final int tv_bright_eyes_noface = R.id.tv_bright_eyes_noface;

    public static final int tv_doodle_eraser = R.id.tv_doodle_eraser;

    public static final int tv_doodle_paint = R.id.tv_doodle_paint;

    public static final int tv_face_mode = R.id.tv_face_mode;

    public static final int tv_filter_group_class = R.id.tv_filter_group_class;

    public static final int tv_filter_group_name = R.id.tv_filter_group_name;

    public static final int tv_filter_group_size = R.id.tv_filter_group_size;

    public static final int tv_got_it = R.id.tv_got_it;

    public static final int tv_label_alpha_precent = R.id.tv_label_alpha_precent;

    public static final int tv_name = R.id.tv_name;

    public static final int tv_save_path = R.id.tv_save_path;

    public static final int tv_shadow_precent = R.id.tv_shadow_precent;

    public static final int tv_slim_face_noface = R.id.tv_slim_face_noface;

    public static final int tv_stroke_precent = R.id.tv_stroke_precent;

    public static final int tv_tag = R.id.tv_tag;

    public static final int tv_text_alpha_precent = R.id.tv_text_alpha_precent;

    public static final int twitter = R.id.twitter;

    public static final int unchecked = R.id.unchecked;

    /**
     * undo, undo_btn and undo_layout are three fields, distinct from history_undo and the
     * partial_, repair_ and stamp_ undo fields.
     */
    public static final int undo = R.id.undo;

    public static final int undo_btn = R.id.undo_btn;

    public static final int undo_layout = R.id.undo_layout;

    public static final int uniform = R.id.uniform;

    public static final int up = R.id.up;

    public static final int update = R.id.update;

    /**
     * The four utv icon-view fields are sorted Bottom, Left, Right, Top by their first letter
     * after "utv".
     */
    public static final int utvBottomIconView = R.id.utvBottomIconView;

    public static final int utvLeftIconView = R.id.utvLeftIconView;

    public static final int utvRightIconView = R.id.utvRightIconView;

    public static final int utvTopIconView = R.id.utvTopIconView;

    public static final int vagueViewL = R.id.vagueViewL;

    public static final int vertical = R.id.vertical;

    public static final int verticalSeekBar = R.id.verticalSeekBar;

    public static final int vertical_mirror = R.id.vertical_mirror;

    /**
     * view_tree_view_model_store_owner is an int read from R.id, with the same meaning as any
     * other entry in this class.
     */
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;

    public static final int vignette_back_to_type = R.id.vignette_back_to_type;

    public static final int vignette_feather = R.id.vignette_feather;

    public static final int vignette_intensity = R.id.vignette_intensity;

    public static final int vignette_panel = R.id.vignette_panel;

    public static final int vignette_seekbar = R.id.vignette_seekbar;

    public static final int vignette_seekbar_layout = R.id.vignette_seekbar_layout;

    public static final int vignette_seekbar_touch_layout = R.id.vignette_seekbar_touch_layout;

    public static final int visible = R.id.visible;

    public static final int watch_video = R.id.watch_video;

    public static final int watch_video_layout = R.id.watch_video_layout;

    public static final int whatsapp = R.id.whatsapp;

    public static final int white_balance_bar = R.id.white_balance_bar;

    public static final int white_balance_button = R.id.white_balance_button;

    public static final int white_balance_image = R.id.white_balance_image;

    public static final int white_balance_text = R.id.white_balance_text;

    public static final int wide = R.id.wide;

    public static final int width_text = R.id.width_text;

    public static final int work_place = R.id.work_place;

    public static final int work_space = R.id.work_space;

    public static final int wrap = R.id.wrap;

    /**
     * wrap_content here is an id value read from R.id, not a size setting. Both are ints, so the
     * compiler accepts either where the other is expected.
     */
    public static final int wrap_content = R.id.wrap_content;

    public static final int yes = R.id.yes;

    public static final int yes_text = R.id.yes_text;

    public static final int zoom_btn = R.id.zoom_btn;

    public static final int zoom_layout = R.id.zoom_layout;

    /**
     * This is the last entry in the ordering. A new name that sorts after zoom_text goes below
     * this line and above the closing brace.
     */
    public static final int zoom_text = R.id.zoom_text;
}
