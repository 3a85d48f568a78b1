package app.effect.ui;

import android.view.View;

import com.camera.function.main.openglfilter.CoolEffectAdapter;

/**
 * A tap on a bundled effect: highlights its row and hands the effect to the list's listener.
 */
public class EffectSelectListener implements View.OnClickListener {
    public final CoolEffectAdapter adapter;
    public final int position;

    public EffectSelectListener(CoolEffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
        if (this.adapter.onEffectChangeListener != null) {
            this.adapter.onEffectChangeListener.onEffectSelected(this.adapter.effects.get(this.position));
        }
    }
}
