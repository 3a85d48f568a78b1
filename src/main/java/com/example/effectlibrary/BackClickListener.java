package com.example.effectlibrary;

import android.view.View;

/** The store's back button: closes the store without a transition, as the back key does. */
public class BackClickListener implements View.OnClickListener {
    public final EffectStoreActivity activity;

    public BackClickListener(EffectStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
