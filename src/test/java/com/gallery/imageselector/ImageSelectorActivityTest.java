/*
 * Drives the multi-photo picker under Robolectric, from the home screen's collage button to the
 * Intent the collage screen receives. setUp writes ten small JPEGs under DCIM and inserts them
 * through a stub media provider. It keeps their paths newest first in photos, which the tests
 * compare with what the picker shows and returns. openFromHome clicks the button, builds the
 * picker from the Intent the home screen started, pumps the main looper until the folders are
 * loaded and lays the grid out so its cells can be clicked. The picker keeps its choice in a
 * static list, so setUp empties it and the provider rows before every test.
 */
package com.gallery.imageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.privacy.CameraHomepageActivity;
import com.telvivo.photolib.collage.PuzzleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.AdManager;
import camera.os.cam.editor.R;

/**
 * Opens the multi-photo picker with the Intent that the home screen's collage button sends, on
 * photos that the test writes and inserts in the media store.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {
    /** The media store: the photos that the test inserts, oldest first, in the columns asked for. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates and the test share one list;
         * setUp empties it before each test and insert appends to it.
         */
        public static final List<ContentValues> rows = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores selection, arguments and sort order: every call returns all rows in insertion
         * order, oldest first, holding only the requested columns. A column a row never received
         * comes back as null, since ContentValues.get returns null for an absent key.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            // The id is the row's 1-based position: the first insert of a test gets 1 and the
            // tenth gets 10, because setUp clears rows and numbering restarts each test.
            values.put("_id", rows.size() + 1);
            rows.add(values);
            // The returned Uri ends in the same number as the _id just stored.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Absolute paths of the inserted files, newest first, since insertPhoto puts each new path at
     * index 0.
     */
    private final List<String> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Sets the static AdManager.instance to null so each test starts without one carried over.
        AdManager.instance = null;
        ImageSelectorActivity.selectedImages.clear();
        Gallery.rows.clear();
        // Registers Gallery under the authority media, the authority of the MediaStore image Uri
        // used in insertPhoto, so the resolver sends those inserts and the picker's reads here.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Granted so the picker loads at once; the permission test denies it again before building
        // its own pickers.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // nine photos of the camera, then the newest in another folder
        for (int i = 0; i < 10; i++) {
            // Dates rise by one second per photo, so Trips/IMG_9 is the newest and becomes
            // photos.get(0), while Camera/IMG_0 ends at photos.get(9).
            insertPhoto(i < 9 ? "Camera/IMG_" + i + ".jpg" : "Trips/IMG_9.jpg", 1_700_000_000L + i);
        }
    }

    private void insertPhoto(String name, long dateAdded) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        // The Camera and Trips folders under DCIM do not exist until created here.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40x30 JPEG is written so the file decodes as an image and _size records its
            // true length.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("_size", file.length());
        values.put("date_added", dateAdded);
        app.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        photos.add(0, file.getAbsolutePath());
    }

    /** Taps the home screen's collage button and starts the picker with the Intent it sent. */
    private ImageSelectorActivity openFromHome(CameraHomepageActivity home) throws Exception {
        home.lastSelectTime = 0;
        home.findViewById(R.id.btn_collage).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(home).getNextStartedActivityForResult();
        // 275 is the request code the home screen uses for the picker; the first test passes the
        // same number back to home.onActivityResult.
        assertEquals(275, sent.requestCode);
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, sent.intent).setup().get();
        // Polls at most 200 times, 20 ms apart, about four seconds in all, until the picker has
        // set folders; each round idles the main looper so results posted from the loading work
        // are delivered. If loading never ends, the loop just stops and later checks fail.
        for (int i = 0; i < 200 && picker.folders == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates view holders only during layout, so without this
        // findViewHolderForAdapterPosition returns null and tap cannot click a cell.
        layOut(picker.imageList);
        return picker;
    }

    /**
     * Exact specs give the list a fixed 480x1600 size; the tests tap grid cells up to position 9,
     * which must be bound at this size.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    /**
     * Clicks the cell's whole item view, then lays the list out again so the view holders reflect
     * any change the click made before the next lookup.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        layOut(list);
    }

    @Test
    public void collageButtonPicksTwoPhotosThatHomeHandsToTheCollage() throws Exception {
        CameraHomepageActivity home = Robolectric.buildActivity(CameraHomepageActivity.class).setup().get();
        ImageSelectorActivity picker = openFromHome(home);
        // all photos, newest first, then one folder a directory
        assertEquals(photos, paths(picker.imageAdapter.images));
        // The folder list starts with the all-pictures entry, then Trips, whose photo is the
        // newest, ahead of Camera.
        assertEquals(Arrays.asList(app.getString(R.string.all_pictures), "Trips", "Camera"), folderNames(picker));

        // Position 0 is Trips/IMG_9 and position 2 is Camera/IMG_7; they are chosen in this order.
        tap(picker.imageList, 0);
        tap(picker.imageList, 2);
        // A chosen cell shows its select_icon.
        assertEquals(View.VISIBLE, picker.imageList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.select_icon).getVisibility());
        picker.confirmButton.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The home screen's onActivityResult is called directly with the picker's result, as the
        // system would after the picker finishes.
        home.onActivityResult(275, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent collage = shadowOf(home).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), collage.getComponent().getClassName());
        // The collage gets the chosen paths in tap order under select_result.
        assertEquals(Arrays.asList(photos.get(0), photos.get(2)), collage.getStringArrayListExtra("select_result"));
    }

    @Test
    public void atMostNinePhotosAreChosenAndASecondTapLetsOneGo() throws Exception {
        ImageSelectorActivity picker = openFromHome(Robolectric.buildActivity(CameraHomepageActivity.class).setup().get());
        // Ten taps on ten photos: the tenth is refused because nine is the limit, and a toast
        // naming 9 is shown.
        for (int i = 0; i < 10; i++) {
            tap(picker.imageList, i);
        }
        assertEquals(photos.subList(0, 9), paths(ImageSelectorActivity.selectedImages));
        assertEquals(app.getString(R.string.image_select_toast, 9), ShadowToast.getTextOfLatestToast());
        // Tapping a chosen cell again unselects it, leaving eight.
        tap(picker.imageList, 3);
        assertEquals(8, ImageSelectorActivity.selectedImages.size());
        assertFalse(ImageSelectorActivity.selectedImages.contains(picker.imageAdapter.images.get(3)));
        // With room again, photo 9 (Camera/IMG_0) is accepted and appended at the end of the
        // selection, at index 8.
        tap(picker.imageList, 9);
        assertEquals(photos.get(9), ImageSelectorActivity.selectedImages.get(8).path);
    }

    @Test
    public void theRemoveButtonOfTheStripLetsAChosenPhotoGo() throws Exception {
        ImageSelectorActivity picker = openFromHome(Robolectric.buildActivity(CameraHomepageActivity.class).setup().get());
        // The strip of chosen photos stays hidden while none is chosen.
        assertEquals(View.GONE, picker.previewList.getVisibility());
        for (int i = 0; i < 3; i++) {
            tap(picker.imageList, i);
        }
        assertEquals(View.VISIBLE, picker.previewList.getVisibility());
        layOut(picker.previewList);
        // Strip position 1 holds the second chosen photo, photos.get(1); its delete button lets it
        // go.
        picker.previewList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete).performClick();
        // Moves the main-looper clock 100 ms on, so work the removal posts within that time runs
        // before the checks on the selection and the strip.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(Arrays.asList(photos.get(0), photos.get(2)), paths(ImageSelectorActivity.selectedImages));
        assertEquals(Arrays.asList(photos.get(0), photos.get(2)), paths(picker.previewImages));
        // Laid out again so the grid cell rebinds after the removal done through the strip.
        layOut(picker.imageList);
        assertEquals(View.GONE, picker.imageList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_icon).getVisibility());
        // The label counts chosen photos over the limit of nine.
        assertEquals(app.getString(R.string.confirm) + " (2/9)", picker.confirmButton.getText().toString());
    }

    @Test
    public void thePreviewPagesThroughTheChosenPhotosAndItsConfirmConfirmsThePicker() throws Exception {
        ImageSelectorActivity picker = openFromHome(Robolectric.buildActivity(CameraHomepageActivity.class).setup().get());
        for (int i = 0; i < 3; i++) {
            tap(picker.imageList, i);
        }
        layOut(picker.previewList);
        // Tapping the photo of strip item 1, not its delete button, starts the preview for a
        // result.
        picker.previewList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(picker).getNextStartedActivityForResult();
        org.robolectric.android.controller.ActivityController<PreviewActivity> controller =
                Robolectric.buildActivity(PreviewActivity.class, sent.intent).setup();
        // a rotation builds the screen again on the same photos
        PreviewActivity preview = controller.recreate().get();
        // One page per chosen photo, and the indicator is 1-based, so opening on strip index 1
        // reads 2/3.
        assertEquals(3, preview.viewPager.getAdapter().getCount());
        assertEquals("2/3", preview.indicatorText.getText().toString());
        preview.viewPager.setCurrentItem(2);
        assertEquals("3/3", preview.indicatorText.getText().toString());
        // the third photo is let go
        preview.selectButton.performClick();
        assertFalse(preview.selectButton.isSelected());
        assertEquals(Arrays.asList(photos.get(0), photos.get(1)), paths(ImageSelectorActivity.selectedImages));
        // a tap on the photo hides the bars
        preview.viewPager.getChildAt(0).performClick();
        // 400 ms of looper time lets any delayed hiding run before topBar is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(View.GONE, preview.topBar.getVisibility());

        preview.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
        assertTrue(preview.isFinishing());
        // The picker receives the preview's result by hand, with the request code it used, and
        // finishes returning the two photos still chosen.
        picker.onActivityResult(sent.requestCode, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList(photos.get(0), photos.get(1)), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }

    @Test
    public void aFolderOfThePanelShowsItsPhotos() throws Exception {
        ImageSelectorActivity picker = openFromHome(Robolectric.buildActivity(CameraHomepageActivity.class).setup().get());
        // Tapping the folder name opens the folder panel.
        picker.folderName.performClick();
        assertEquals(View.VISIBLE, picker.folderList.getVisibility());
        layOut(picker.folderList);
        // Folder 1 is Trips, the entry after all-pictures; choosing it retitles the picker and
        // narrows the grid to its single photo.
        tap(picker.folderList, 1);
        assertEquals("Trips", picker.folderName.getText().toString());
        assertEquals(photos.subList(0, 1), paths(picker.imageAdapter.images));
    }

    @Test
    public void withoutTheStoragePermissionADialogOffersTheAppsSettingsOrCloses() throws Exception {
        CameraHomepageActivity home = Robolectric.buildActivity(CameraHomepageActivity.class).setup().get();
        home.lastSelectTime = 0;
        home.findViewById(R.id.btn_collage).performClick();
        // The Intent is taken before the permission is denied; each picker below is built from it.
        Intent sent = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // A fresh picker per button, since either button ends the dialog.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, sent).setup().get();
            // Starting without the permission makes the picker ask for READ_MEDIA_IMAGES alone.
            String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
            assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES), Arrays.asList(asked));
            // The denial is fed back by hand with request code 1, which brings up the AlertDialog.
            picker.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
            // Earlier starts are dropped so the check below sees only what the positive button
            // starts.
            shadowOf(app).clearNextStartedActivities();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (button == DialogInterface.BUTTON_POSITIVE) {
                // Positive opens the app's details settings and leaves the picker open; negative
                // closes it.
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
                assertFalse(picker.isFinishing());
            } else {
                assertTrue(picker.isFinishing());
            }
        }
    }

    /**
     * Keeps the list's order, so comparing with photos checks order as well as content.
     */
    private static List<String> paths(List<com.image.singleselector.entry.Image> images) {
        List<String> paths = new ArrayList<>();
        for (com.image.singleselector.entry.Image image : images) {
            paths.add(image.path);
        }
        return paths;
    }

    /**
     * Reads picker.folders, which openFromHome has waited to be non-null.
     */
    private static List<String> folderNames(ImageSelectorActivity picker) {
        List<String> names = new ArrayList<>();
        for (e.r.a.folder.Folder folder : picker.folders) {
            names.add(folder.name);
        }
        return names;
    }
}
