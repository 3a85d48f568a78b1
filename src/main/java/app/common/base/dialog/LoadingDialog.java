package app.common.base.dialog;

import android.app.Dialog;
import android.content.Context;

import com.base.common.loading.RotateLoading;
import android.widget.ProgressBar;

/** A dialog that shows a spinning loader while work runs; back does not close it. */
public class LoadingDialog extends Dialog {
    public final RotateLoading loading;

    public LoadingDialog(Context context) {
        super(context);
        loading = new RotateLoading(context);
        setContentView(loading);
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        loading.start();
    }

    @Override
    public void dismiss() {
        loading.stop();
        super.dismiss();
    }

    /** Shows the loader over the given view's window, without dimming what is behind it. */
    public void attachTo(android.view.View anchor) {
        if (getWindow() != null) {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
