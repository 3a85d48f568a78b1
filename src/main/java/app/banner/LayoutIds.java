package app.banner;

public final class LayoutIds {
  public static final int bvp_layout;

  public static final int custom_dialog = 2131492997;

  public static final int notification_action = 2131493228;

  public static final int notification_action_tombstone = 2131493229;

  public static final int notification_template_custom_big = 2131493236;

  public static final int notification_template_icon_group = 2131493237;

  public static final int notification_template_part_chronometer = 2131493241;

  public static final int notification_template_part_time = 2131493242;

  static {
    // Assigned here rather than inline, so bvp_layout is read at run time and is not usable as a
    // switch case label.
    bvp_layout = 2131492987;
  }

  public static final int activity_color_correction = camera.os.cam.editor.R.layout.activity_color_correction;

  public static final int progress_dialog_layout = camera.os.cam.editor.R.layout.progress_dialog_layout;

  public static final int dialog_exit = camera.os.cam.editor.R.layout.dialog_exit;
}
