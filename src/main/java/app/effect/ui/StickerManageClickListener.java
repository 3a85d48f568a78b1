package app.effect.ui;

import android.view.View;

import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.ui.CoolCameraMainActivity;

/** The downloaded-effect list's first entry (the delete mark): the applied effect is taken off. */
public class StickerManageClickListener implements View.OnClickListener {
    public final CoolDownloadEffectAdapter adapter;

    public StickerManageClickListener(CoolDownloadEffectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        CoolCameraMainActivity.instance.resetEffects();
    }
}
