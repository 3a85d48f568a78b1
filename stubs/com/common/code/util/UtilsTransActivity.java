/* Stand-in for AndroidUtilCode's UtilsTransActivity (renamed into this package, not served under
 * it): the see-through screen that asks for the permissions of PermissionUtils.current. */
package com.common.code.util;

import android.app.Activity;
import android.os.Bundle;

public class UtilsTransActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.current == null) {
            finish();
        } else {
            PermissionUtils.current.start(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (PermissionUtils.current != null) {
            PermissionUtils.current.finish(this);
        }
    }
}
