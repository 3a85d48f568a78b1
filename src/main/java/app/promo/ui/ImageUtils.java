/*
 * Decodes photos from storage into Bitmaps, shrinking large ones and turning them upright by their
 * EXIF orientation, and holds static flags and empty hooks that screens share. loadBitmap first
 * reads only the image bounds, picks a sample size from them and then decodes again;
 * loadBitmapSimple skips that step. On Android 10 and later, a path that does not contain the
 * app's package name goes through AppUtils' scoped decoders. Other paths are decoded with
 * BitmapFactory and passed through readExifRotation and rotateBitmap. Decoding and rotation
 * failures are caught: the loaders return null, rotateBitmap returns its input and
 * readExifRotation returns 0.
 */
package app.promo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;

import app.helper.AppUtils;

public class ImageUtils
{
  /**
   * The lifecycle and feature hooks here have empty bodies, so calling them has no effect.
   */
  public static void onStart() {
  }
  public static void onStop() {
  }
  public static void onFilterDone() {
  }
  public static void onResume() {
  }

  public static boolean isDisabled() {
    return false;
  }
  public static final String lookupKey1 = AppUtils.resolveKey(""
  );
  public static final String lookupKey2 = AppUtils.resolveKey(""
  );
  public static final String lookupKey3 = AppUtils.resolveKey(""

  );
  public static final String lookupKey4 = AppUtils.resolveKey(""
  );

  public static final String lookupKey5 = AppUtils.resolveKey(""
  );

  public static final String lookupKey6 = AppUtils.resolveKey(""
  );

  public static final String lookupKey7 = AppUtils.resolveKey(""
  );

  public static final String lookupKey8 = AppUtils.resolveKey(""
  );
  public static final String lookupKey9 = AppUtils.resolveKey(""
  );

  public static final String lookupKey10 = AppUtils.resolveKey(""
  );
  public static final String lookupKey11 = AppUtils.resolveKey(""
  );

  static {
    new ArrayList<>();
  }

  public static boolean flagN = false;
  /** Cleared when a colour splash or blur item is applied or saved. */
  public static boolean splashFlag = false;
  public static boolean blurFlag = false;

  /**
   * Returns false for a null context or when there is no active network. Otherwise it returns
   * whether the active network reports itself available.
   */
  public static boolean isNetworkAvailable(Context context) {
    if (context != null) {
      ConnectivityManager cm = (ConnectivityManager) context
              .getSystemService(Context.CONNECTIVITY_SERVICE);

      NetworkInfo networkInfo = cm.getActiveNetworkInfo();
      if (networkInfo != null) {
        return networkInfo.isAvailable();
      } else {
        return false;
      }
    }
    return false;
  }

  public static boolean flagO = false;
  public static boolean flagP = false;
  public static boolean flagQ = false;
  public static boolean flagR = false;
  public static boolean flagS = false;
  public static boolean flagT = false;
  public static boolean flagU = false;
  public static boolean flagV = false;
  public static boolean flagW = false;
  public static boolean flagX = false;
  public static boolean readyFlag = false;
  public static boolean flagZ = false;


  public static volatile boolean cachedFlag = false;

  public static int retryCount = 0;

  public static boolean flagB = false;
  public static boolean flagC = false;

  public static boolean loadingFlag = false;

  /**
   * True only when the maker string is exactly empty. A null value gives false, since
   * "".equals(null) is false.
   */
  public static boolean isManufacturerEmpty() {
    return "".equals(Build.MANUFACTURER);
  }



  /**
   * Rotates the bitmap by the given degrees into a new bitmap, with filtering. If creation fails,
   * including on OutOfMemoryError, the input comes back unchanged. A null input throws inside the
   * try and so also comes back as null.
   */
  public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
    try {
      Matrix matrix = new Matrix();
      matrix.postRotate(rotation);
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    } catch (Exception | OutOfMemoryError e) {
    }

    return bitmap;
  }

  /**
   * Returns 90, 180 or 270 for the matching EXIF rotate tags and 0 for anything else: no tag,
   * normal, the mirrored orientations, or a file that can't be read. filePath must not be null on
   * Android 10 and later, because contains is called on it outside any try.
   */
  public static int readExifRotation(Context context, String filePath) {
    int rotationOfCaptureBitmap = 0;

    // on Android 10+ files outside the app's own storage are read through a content URI
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !filePath.contains(context.getPackageName())) {
      ParcelFileDescriptor pfd = null;
      try {
        pfd = context.getApplicationContext().getContentResolver().openFileDescriptor(AppUtils.getContentUri(context, filePath), "");
        if (pfd != null && pfd.getFileDescriptor() != null) {
          ExifInterface exif = new ExifInterface(pfd.getFileDescriptor());
          // A missing tag reads as ORIENTATION_NORMAL and so gives 0.
          int orientation =
                  exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                          ExifInterface.ORIENTATION_NORMAL);
          if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotationOfCaptureBitmap = 90;
          } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotationOfCaptureBitmap = 180;
          } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotationOfCaptureBitmap = 270;
          }
        }
      } catch (Exception ex) {
      } finally {
        // The descriptor is closed in finally whether the read worked or threw, and a failing
        // close is ignored.
        if (null != pfd) {
          try {
            pfd.close();
          } catch (Exception e) {}
        }
      }
    } else {
      try {
        ExifInterface exif = new ExifInterface(filePath);
        int orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
          rotationOfCaptureBitmap = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
          rotationOfCaptureBitmap = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
          rotationOfCaptureBitmap = 270;
        }
      } catch (Exception ignored) {
      }
    }
    return rotationOfCaptureBitmap;
  }

  /**
   * Returns null for a null path, for a file that can't be decoded, and for any exception or
   * OutOfMemoryError along the way.
   */
  public static Bitmap loadBitmap(Context mContext, String filePath) {
    if (filePath != null) {
      try {
        // decode only the bounds first to pick a sample size
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode only fills outWidth and outHeight and allocates
        // no pixels. If that pass fails, BitmapFactory leaves both at -1.
        opt.inJustDecodeBounds = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
          if (filePath.contains(mContext.getPackageName())) {
            BitmapFactory.decodeFile(filePath, opt);
          } else {
            AppUtils.decodeScopedWithOptions(mContext,filePath, opt);
          }
        }
        else {
          BitmapFactory.decodeFile(filePath, opt);
        }

        int originWidth = opt.outWidth;
        int originHeight = opt.outHeight;
        Bitmap bitmap;
        // Tiers are tried from the smallest range up, and either side may match. 4000 x 3000
        // matches here by width and is decoded at sample 2, about 2000 x 1500. 4000 x 12000 also
        // matches here by width, so it gets sample 2 even though its height falls in the sample-8
        // range.
        if (((originWidth >= 3500 && originWidth < 5000) || (originHeight >= 3500 && originHeight < 5000))) {
          // Cleared so that the second decode returns pixels; if it stayed true, the decode would
          // again return no bitmap.
          opt.inJustDecodeBounds = false;
          opt.inSampleSize = 2;       // size = size/2

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (filePath.contains(mContext.getPackageName())) {
              Bitmap srcBitmap = BitmapFactory.decodeFile(filePath, opt);
              bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
            }
            else{
              // The scoped decoder's result is used as it is: no readExifRotation or rotateBitmap
              // is applied to it here.
              bitmap = AppUtils.decodeScopedWithOptions(mContext,filePath, opt);
            }
          } else {
            Bitmap srcBitmap = BitmapFactory.decodeFile(filePath, opt);
            bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
          }

        } else if (((originWidth >= 5000 && originWidth < 10000) || (originHeight >= 5000 && originHeight < 10000))) {
          // Reached when neither side is in 3500 to 4999 and one side is in 5000 to 9999. 3000 x
          // 6000 gets sample 4, about 750 x 1500.
          opt.inJustDecodeBounds = false;
          opt.inSampleSize = 4;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (filePath.contains(mContext.getPackageName())) {
              Bitmap srcBitmap = BitmapFactory.decodeFile(filePath, opt);
              bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
            }
            else{
              bitmap = AppUtils.decodeScopedWithOptions(mContext, filePath, opt);
            }
          } else {
            Bitmap srcBitmap = BitmapFactory.decodeFile(filePath, opt);
            bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
          }

        } else if (((originWidth >= 10000 && originWidth < 20000) || (originHeight >= 10000 && originHeight < 20000))) {
          // Reached when one side is in 10000 to 19999 and neither is in the lower ranges. 2000 x
          // 12000 gets sample 8, about 250 x 1500.
          opt.inJustDecodeBounds = false;
          opt.inSampleSize = 8;       // size = size/8
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (filePath.contains(mContext.getPackageName())) {
              Bitmap srcBitmap = BitmapFactory.decodeFile(filePath, opt);
              bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
            }
            else{
              bitmap = AppUtils.decodeScopedWithOptions(mContext, filePath, opt);
            }
          } else {
            Bitmap srcBitmap = BitmapFactory.decodeFile(filePath, opt);
            bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
          }

        } else if ((originWidth < 20000 && originHeight < 20000)) {
          //图片本身的大小小于3500
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // Here neither side is in 3500 to 19999 and both are under 20000, so both are under
            // 3500, or the bounds pass failed and left -1. The file is decoded with no options at
            // full size.
            if (filePath.contains(mContext.getPackageName())) {
              Bitmap srcBitmap = BitmapFactory.decodeFile(filePath);
              bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
            }
            else{
              bitmap = AppUtils.decodeScoped(mContext,filePath);
            }
          }
          else {
            Bitmap srcBitmap = BitmapFactory.decodeFile(filePath);
            bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
          }

        } else {
          // Left for pictures with a side of 20000 or more and no side in 3500 to 19999. 25000 x
          // 2000 gets sample 16, about 1560 x 125.
          opt.inJustDecodeBounds = false;
          opt.inSampleSize = 16;       // size = size/16
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (filePath.contains(mContext.getPackageName())) {
              Bitmap srcBitmap = BitmapFactory.decodeFile(filePath, opt);
              bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
            }
            else{
              bitmap = AppUtils.decodeScopedWithOptions(mContext, filePath, opt);
            }
          } else {
            Bitmap srcBitmap = BitmapFactory.decodeFile(filePath, opt);
            bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
          }

        }
        if (bitmap != null) {
          return bitmap;
        } else {
          return null;
        }
      } catch (Exception | OutOfMemoryError e) {
        return null;
      }
    }
    return null;
  }

  /**
   * Decodes at full size with no sampling, using the same path split and rotation as loadBitmap's
   * small-picture tier. A null path or any failure gives null.
   */
  public static Bitmap loadBitmapSimple(Context mContext, String filePath) {
    try {
      Bitmap bitmap;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (filePath.contains(mContext.getPackageName())) {
          Bitmap srcBitmap = BitmapFactory.decodeFile(filePath);
          bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
        }
        else{
          bitmap = AppUtils.decodeScoped(mContext, filePath);
        }
      } else {
        Bitmap srcBitmap = BitmapFactory.decodeFile(filePath);
        bitmap = rotateBitmap(readExifRotation(mContext, filePath), srcBitmap);
      }

      if (bitmap != null) {
        return bitmap;
      } else {
        return null;
      }
    } catch (Exception | OutOfMemoryError e) {
      return null;
    }
  }

  /** Set by a caller that hands the picture over in AdjustLegActivity.sourceBitmap instead of a file. */
  public static boolean useSharedBitmap = false;

  /** Saves go to DCIM/Camera when the device names no maker, else to the app's own folder. */
  public static boolean useCameraFolder() {
    return isManufacturerEmpty();
  }

  /** True while the light and shadow editor holds no committed edit: back then saves without asking. */
  public static boolean isUnchanged = false;

  /** Set where the exit dialog is not wanted; each editing screen asks again when it opens. */
  public static boolean skipExitDialog = false;

  /** Set when the last picture failed to load: back then leaves without the exit dialog. */
  public static boolean loadFailed = false;

  /** Cleared when the collage screen shows a layout that the user picked. */
  public static boolean pending;

  /** True while the photo editor holds a picture that came in as a single shared image. */
  public static boolean isSingleImage = false;

  public static void onFeatureOpened() {
  }

  /** True while the photo editor writes a photo. */
  public static boolean saveInProgress = false;

  /** True while the photo editor holds no committed edit since it opened: back then leaves without asking. */
  public static boolean noUnsavedChanges = false;

  /** Drops the favourite photos whose files are gone. */
  public static void refreshFavorites() {
    // Removing through the iterator lets entries be dropped while the list is walked, and the
    // favourites list is changed in place.
    java.util.Iterator<com.image.singleselector.entry.Image> it = app.clip.store.SelectionStore.favorites.iterator();
    while (it.hasNext()) {
      if (!new java.io.File(it.next().path).exists()) {
        it.remove();
      }
    }
  }
}
