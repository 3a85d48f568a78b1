package app.common.base.dialog;

import android.app.Dialog;
import android.content.Context;

import com.base.common.loading.RotateLoading;

/** A dialog that shows a spinning loader and cannot be cancelled. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        RotateLoading loading = new RotateLoading(context);
        setContentView(loading, new android.view.ViewGroup.LayoutParams(160, 160));
        setCancelable(false);
        loading.start();
    }
}
