/*
 * Keeps one app-wide progress dialog. showProgress builds it with a message and a spinner coloured
 * for the app's flavour, and dismissProgress or a back press closes it. The static
 * isProgressShowing flag stops a second dialog being built while one is up, so a second
 * showProgress call in that state leaves the first dialog and its message as they are. The dismiss
 * listener clears the flag and stops the spinner however the dialog closes, so calls can alternate
 * show, dismiss, show.
 */
package app.promo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.common.loading.RotateLoading;

import app.helper.AppUtils;
import app.promo.R;
import app.ui.common.util.DensityUtil;

public class ProgressDialogHelper {


    /**
     * Set from isShowing after show and cleared on dismiss. It stays false if show threw, so the
     * next call tries again.
     */
    public static boolean isProgressShowing = false;

    /**
     * Holds the last dialog built. It is not cleared on dismiss, and dismissProgress checks
     * isShowing before acting.
     */
    public static Dialog progressDialog = null;

    public static void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                isProgressShowing = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * context must be able to host a window, such as an Activity. Otherwise show throws, the catch
     * below swallows the exception and nothing appears.
     */
    public static void showProgress(Context context, String msg) {
        if (!isProgressShowing) {
            View view = View.inflate(context, R.layout.dialog_progress_loading, null);
            final TextView msgView = (TextView) view.findViewById(R.id.msg);
            msgView.setText(msg);
            progressDialog = new Dialog(context);
            progressDialog.setContentView(view);
            progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
            // The divider is looked up by name in the platform resources. Where the theme has no
            // such divider, the lookup finds no view and the step is skipped.
            int dividerId =
                context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = progressDialog.findViewById(dividerId);
            if (divider != null) {
                divider.setBackgroundColor(Color.TRANSPARENT);
            }
            final RotateLoading loading = (RotateLoading) view.findViewById(R.id.progress);
            // Flavour checks run in this order and the first match sets the colour. With no match,
            // the spinner keeps the layout's own colour.
            if (AppUtils.isMiui(context.getPackageName())) {
                loading.setLoadingColor(context.getResources().getColor(R.color.cool_mi_accent_color));
            } else if (AppUtils.isSamsungS20(context.getPackageName())) {
                loading.setLoadingColor(context.getResources().getColor(R.color.cool_s20_accent_color));
            } else if (AppUtils.isOs13(context.getPackageName())) {
                loading.setLoadingColor(context.getResources().getColor(R.color.os13_accent_color));
            } else if (AppUtils.isHuawei(context.getPackageName())) {
                loading.setLoadingColor(context.getResources().getColor(R.color.hw_accent_color));
            } else if (AppUtils.isSamsungS10(context.getPackageName())) {
                loading.setLoadingColor(context.getResources().getColor(R.color.s10_accent_color));
            } else if (AppUtils.isSamsungS20Plus(context.getPackageName())) {
                loading.setLoadingColor(context.getResources().getColor(R.color.s20_accent_color));
            } else if (AppUtils.isSamsungS2(context.getPackageName())) {
                loading.setLoadingColor(context.getResources().getColor(R.color.s2_accent_color));
            } else if (AppUtils.isMix(context.getPackageName())) {
                loading.setLoadingColor(context.getResources().getColor(R.color.mix_accent_color));
            } else if (AppUtils.isOs14(context.getPackageName())) {
                loading.setLoadingColor(context.getResources().getColor(R.color.os14_accent_color));
            }
            loading.start();
            // Set before show, so a dialog closed by the back key, which cancels and therefore
            // dismisses it, also clears the flag.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isProgressShowing = false;
                    try {
                        loading.stop();
                        msgView.setText("Loading...");
                    } catch (Exception e) {
                    }
                }
            });

            try {
                progressDialog.show();
                WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
                // API 23 and up get a fixed 100 dp square; older versions size the dialog to its
                // content. The params are applied after show.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    params.width = DensityUtil.dpToPx(100.0F);
                    params.height = DensityUtil.dpToPx(100.0F);
                } else {
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                params.gravity = Gravity.CENTER_VERTICAL;
                progressDialog.setCancelable(true);// 点击返回键能cancel对话框
                progressDialog.setCanceledOnTouchOutside(false);// 点击外围不能dismiss对话框
                progressDialog
                    .getWindow()
                    .setAttributes(
                        params);
            } catch (Exception e) {
            }
            isProgressShowing = progressDialog.isShowing();
        }
    }
}
