/*
 * Converts dp and sp values to pixels with the system display metrics. It also loads the system
 * build.prop once into a shared Properties object to test for one key.
 */
package e.f.a.a.o.system;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class SystemProps {

    public static final File buildPropFile = new File(Environment.getRootDirectory(), "build.prop");
    public static final Object lock = new Object();
    public static Properties props;

    /**
     * dp转px
     *
     * @param dp dp值
     * @return px值
     */
    public static int dpToPx(int dp) {
        // The int cast truncates toward zero: 1 dp at density 2.75 gives 2.75 and returns 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    /**
     * sp转px
     *
     * @return px值
     */
    public static int  spToPx(int sp) {
        // sp also applies the font scale, so 10 sp at density 2 and font scale 1.3 gives 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean  isMiui() {
        // The lock lets the first caller load the file while others wait. A file that cannot be
        // opened leaves props empty but non-null, so it is not retried and the check returns
        // false.
        synchronized (lock){
            if ((props == null)) {
                props = new Properties();
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(buildPropFile);
                    props.load(fis);
                } catch (IOException ignored) {
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
        return props.containsKey("ro.miui.ui.version.name");
    }

}
