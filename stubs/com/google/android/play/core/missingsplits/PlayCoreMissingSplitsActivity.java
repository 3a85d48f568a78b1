/* Stand-in for Play Core (not served): the screen shown when an install lacks required splits. */
package com.google.android.play.core.missingsplits;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class PlayCoreMissingSplitsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("This installation is incomplete. Please install the app again from the store.");
        setContentView(text);
    }
}
