package app.camera.capture;

import java.text.SimpleDateFormat;

import app.common.util.StringUtils;

public class PhotoNames {
    public interface ResultCallback {
        void onResult(String fileName);
    }

    public static String createPhotoFileName() {
        return StringUtils.appendDate(new SimpleDateFormat(""), StringUtils.newBuilder("IMG_"), ".jpg");
    }

    public static String createTimestampName() {
        return StringUtils.appendDate(new SimpleDateFormat(""), StringUtils.newBuilder(""), "");
    }

    public static boolean isPackageMismatch(String pkgName) {
        String nld = b.a.a.b.g.h_2.o("") + "." +
                b.a.a.b.g.h_2.o("") + "." +
                b.a.a.b.g.h_2.o("")+ "." +
                b.a.a.b.g.h_2.o("");
        return !nld.equals(pkgName);
    }
}
