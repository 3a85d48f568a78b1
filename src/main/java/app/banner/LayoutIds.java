/*
 * Collects layout resource IDs under short names, some as fixed integer literals and the rest read
 * from the app's R.layout class.
 */
package app.banner;

import camera.os.cam.editor.R;

public final class LayoutIds {
  /**
   * A blank final set in the static block, so it is not a compile-time constant: other classes
   * read it at run time instead of copying the value in when they compile.
   */
  public static final int bvp_layout;

  /**
   * Literal IDs must match the built resource table by hand, since nothing here checks them
   * against R.
   */
  public static final int custom_dialog = 2131492997;

  public static final int notification_action = 2131493228;

  public static final int notification_action_tombstone = 2131493229;

  public static final int notification_template_custom_big = 2131493236;

  public static final int notification_template_icon_group = 2131493237;

  public static final int notification_template_part_chronometer = 2131493241;

  public static final int notification_template_part_time = 2131493242;

  static {
    bvp_layout = 2131492987;
  }

  /**
   * Uses the fully qualified R, which is the same class as the imported R used further down.
   */
  public static final int activity_color_correction = camera.os.cam.editor.R.layout.activity_color_correction;

  public static final int progress_dialog_layout = camera.os.cam.editor.R.layout.progress_dialog_layout;

  public static final int dialog_exit = camera.os.cam.editor.R.layout.dialog_exit;

  // Layouts not pinned in public.xml: R's values.
  public static final int activity_background_store = R.layout.activity_background_store;

  public static final int activity_double_exposure = R.layout.activity_double_exposure;

  public static final int activity_exposure_auto_change = R.layout.activity_exposure_auto_change;

  public static final int activity_exposure_change = R.layout.activity_exposure_change;

  public static final int background_thumb_item = R.layout.background_thumb_item;

  public static final int dialog_base_download = R.layout.dialog_base_download;

  public static final int fragment_background = R.layout.fragment_background;

  public static final int view_background_store_item = R.layout.view_background_store_item;

  public static final int activity_spiral = R.layout.activity_spiral;

  public static final int activity_spiral_store = R.layout.activity_spiral_store;

  public static final int view_spiral_item = R.layout.view_spiral_item;

  public static final int view_spiral_store_item = R.layout.view_spiral_store_item;
}
