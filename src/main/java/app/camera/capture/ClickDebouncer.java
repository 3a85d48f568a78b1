package app.camera.capture;

public class ClickDebouncer {
    public static long lastClickTime = 0;
    public static int lastClickedId = -1;

    public static boolean isPackageMismatch(String pkgName) {
        return !(b.a.a.b.g.h_2.o("") + "." + b.a.a.b.g.h_2.o("") + "."
                + b.a.a.b.g.h_2.o("") + "." + b.a.a.b.g.h_2.o("")).equals(pkgName);
    }

    public static boolean isRapidClick(int viewId) {
        long currentTime = System.currentTimeMillis();
        boolean rapidClick = lastClickedId == viewId && lastClickTime > 0 && currentTime - lastClickTime <= 1000;

        if (!rapidClick) {
            lastClickTime = currentTime;
            lastClickedId = viewId;
        }
        return rapidClick;
    }
}
