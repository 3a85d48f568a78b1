/*
 * Press-and-hold handler for the compare button that shows the unprocessed preview while a finger
 * is down and puts the activity's previous look back on release. On ACTION_DOWN it clears the
 * filter, beauty and tone levels, builds a "none" effect and binds it through the activity's
 * effect binder, caps effectLevel at 5 and shows the pressed icon. ACTION_UP or ACTION_CANCEL
 * hands recovery to restorePreviewState and restores the normal icon.
 */
package app.camera.listeners;

import android.view.MotionEvent;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.core.main.effect.gl.filter.group.FilterImage;
import com.camera.effect.download.resource.EffectPaths;
import e.f.a.a.o.render.EffectBinder;

public class CompareTouchListener implements View.OnTouchListener {
    public final CoolCameraMainActivity activity;

    public CompareTouchListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions only fall through to the final return.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.glRender.setFilter(FilterType.NONE);
                activity.glRender.setBeautyLevel(activity, 0);
                activity.glRender.setToneLevel(0);
                FilterImage effectHandler = activity.createEffect(-1, EffectPaths.getLocalEffectPath() + "/none");
                effectHandler.listener = activity;
                // The "none" effect becomes currentEffectFilter only when a binder exists;
                // otherwise the handler just created is not kept anywhere.
                if (activity.effectBinder != null) {
                    activity.currentEffectFilter = effectHandler;
                    activity.currentEffectFilter.setBeautyParams(activity.beautyRenderer.getBeautyParams());
                    activity.effectBinder.bindEffect(activity.currentEffectFilter);
                }
                // Levels above 5 are clamped before reaching the renderer, e.g. 8 becomes 5 while
                // 3 is left as is.
                if (activity.effectLevel > 5) {
                    activity.effectLevel = 5;
                }
                EffectBinder effectBinder = activity.effectBinder;
                if (!(effectBinder == null || effectBinder.renderer == null)) {
                    activity.effectBinder.renderer.setEffectLevel(activity.effectLevel);
                }
                // Marks downloaded effects as not active while the original image is shown.
                activity.hasDownloadedEffects = false;
                activity.showMessage(activity.getResources().getString(R.string.original), 18);
                activity.compareButton.setImageResource(R.drawable.ic_compare_pressed);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                CoolCameraMainActivity.restorePreviewState(activity);
                activity.compareButton.setImageResource(R.drawable.ic_compare);
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what makes Android keep delivering the UP
        // or CANCEL of the same press to this listener.
        return true;
    }
}
