package app.common.ui.toast;

/** The toasts of app.promo.widget, under the name that the CameraX screen imports. */
public class ToastUtils extends app.promo.widget.ToastUtils {
}
