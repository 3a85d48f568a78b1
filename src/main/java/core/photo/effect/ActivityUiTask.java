package core.photo.effect;

import com.example.effectlibrary.EffectActivity;

/** Once the effect list is built, makes a tap on an item select that effect. */
public class ActivityUiTask implements Runnable {
    public final EffectActivity host;

    public ActivityUiTask(EffectActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.effectAdapter.setOnRecyclerItemClickListener((view, position, name) -> EffectActivity.selectEffect(host, position, name));
    }
}
