/*
 * Robolectric tests that drive the single-photo picker against a fake media store. Setup writes
 * three small blue JPEGs to public storage and inserts their rows through the resolver into
 * Gallery. Gallery answers image queries from rows and all other queries from videos. Each test
 * starts ImageProductionActivity, sometimes after setting a from_homepage_* preference to true. It
 * then idles the main looper until the adapter holds the expected number of items and lays out the
 * grid so that cells can be tapped. Tests check where a tap leads: the Intent started, the result
 * set, or a path stored in preferences. Gallery's lists and SelectionStore.favorites are static
 * and outlive a test, so setup clears them first.
 */
package com.image.singleselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ShareActivity;
import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.oblatia.AdjustLegActivity;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.example.blendexposure.DoubleExposureActivity;
import com.garromex.SpiralActivity;
import com.picture.squarephoto.SquarePhotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.clip.db.FavoriteDbManager;
import app.clip.store.SelectionStore;

/**
 * Opens the photo picker as the home screen does (its from_homepage_* preference set, then a plain
 * Intent), with photos that the test writes and inserts in the media store, and taps one.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageProductionActivityTest {
    /** The media store: photos that the test inserts, and videos that it adds to videos. */
    public static class Gallery extends ContentProvider {
        /**
         * Image rows, newest first, with the cursor's columns in order: _id, _data, date_added,
         * duration. They are static so the provider instance Robolectric creates and the test both
         * see the same list.
         */
        static final List<Object[]> rows = new ArrayList<>();
        /**
         * Filled directly by a test; insert never adds to it.
         */
        static final List<Object[]> videos = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, args and sort order are ignored, so every query gets every
            // row of the chosen list with all four columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "date_added", "duration"});
            // Any uri whose path contains "images" reads the photos; any other uri, such as a
            // video one, reads videos.
            for (Object[] row : uri.getPath().contains("images") ? rows : videos) {
                cursor.addRow(row);
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Prepending keeps the list newest first when photos are inserted in date order. The
            // id is the count plus one: the third insert gets _id 3 and lands at index 0. Duration
            // is always 0 for photos.
            rows.add(0, new Object[]{rows.size() + 1, values.getAsString("_data"),
                    values.getAsLong("date_added"), 0});
            // The returned id equals the new row count, and so the _id just given. The square test
            // relies on this to predict the next insert's uri as rows.size() + 1.
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Path of the photo with the latest date_added, which the grid shows first, at adapter
     * position 1.
     */
    private String newest;

    @Before
    public void writePhotos() throws Exception {
        // Clearing the static state keeps rows and favourites from an earlier test out of this
        // one.
        Gallery.rows.clear();
        Gallery.videos.clear();
        SelectionStore.favorites.clear();
        // Registered under the "media" authority, which MediaStore uris use, so the resolver calls
        // made by the test and by the picker reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // This first value is overwritten two lines down. Only IMG_3, with the largest date_added,
        // ends up in newest.
        newest = insertPhoto(Environment.DIRECTORY_DCIM, "Camera/IMG_1.jpg", 1_700_000_000L);
        insertPhoto(Environment.DIRECTORY_PICTURES, "Trips/IMG_2.jpg", 1_600_000_000L);
        // IMG_1 and IMG_3 are 100 s apart and share the first date header; IMG_2 gets its own. Two
        // headers plus three photos give the 5 grid items that open waits for.
        newest = insertPhoto(Environment.DIRECTORY_DCIM, "Camera/IMG_3.jpg", 1_700_000_100L);
    }

    private String insertPhoto(String directory, String name, long dateAdded) throws Exception {
        return insertPhoto(directory, name, dateAdded, 40, 30);
    }

    /**
     * Writes a solid blue width x height JPEG under the public directory and inserts its path and
     * date. It returns the absolute path, which is what the picker later reports for a tapped
     * photo.
     */
    private String insertPhoto(String directory, String name, long dateAdded, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(directory), name);
        // The subfolder, such as Camera or Trips, must exist before writing; the picker lists it
        // as an album.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, so later pixel checks use colour thresholds rather than exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("date_added", dateAdded);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    /** Starts the picker for this home button and waits until its grid holds the photos. */
    private ImageProductionActivity open(String homeButton) throws Exception {
        // With null, no preference is set, so no editor is asked for and a tap falls back to the
        // viewer.
        if (homeButton != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(homeButton, true).apply();
        }
        // setup() runs the activity through create, start and resume.
        ImageProductionActivity picker = Robolectric.buildActivity(ImageProductionActivity.class,
                new Intent(app, ImageProductionActivity.class)).setup().get();
        // 5 items are two date headers and three photos.
        waitForGrid(picker, 5);
        return picker;
    }

    private static void waitForGrid(ImageProductionActivity picker, int items) throws Exception {
        // Polls up to 200 times with 20 ms sleeps, about 4 s in all. Each pass first runs whatever
        // has been posted to the main looper, so the loaded list can reach the adapter. If the
        // count is never reached, the loop still ends and the test's own assertions fail.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (picker.imageAdapter.images != null && picker.imageAdapter.images.size() == items) {
                break;
            }
            Thread.sleep(20);
        }
        // The RecyclerView is measured and laid out at 480x800 so that it binds view holders;
        // without this, findViewHolderForAdapterPosition returns null.
        picker.imageRecycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        picker.imageRecycler.layout(0, 0, 480, 800);
    }

    /** Taps the grid's first photo (row 0 is its date) and returns the screen that it started. */
    private Intent pickNewest(String homeButton) throws Exception {
        ImageProductionActivity picker = open(homeButton);
        // Position 0 is the newest day's date header, so position 1 is the newest photo.
        RecyclerView.ViewHolder cell = picker.imageRecycler.findViewHolderForAdapterPosition(1);
        cell.itemView.performClick();
        // getNextStartedActivity takes the next Intent the picker started off its queue; it is
        // null if the tap started nothing.
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @Test
    public void opensWithTheGalleryPhotosNewestFirstUnderTheirDates() throws Exception {
        // Expected layout: 0 header, 1 IMG_3, 2 IMG_1, 3 header, 4 IMG_2.
        ImageProductionActivity picker = open(null);
        // a date header, the two photos of that day; a second header and the older photo
        assertEquals(0, picker.imageAdapter.images.get(0).getAdapterType());
        assertEquals(newest, picker.imageAdapter.images.get(1).path);
        assertEquals(0, picker.imageAdapter.images.get(3).getAdapterType());
        // favourites, all photos, Camera, Trips
        assertEquals(4, picker.folders.size());
        // Index 1 is the all-photos album, named by the app's all_pictures string.
        assertEquals(app.getString(camera.os.cam.editor.R.string.all_pictures), picker.folders.get(1).name);
    }

    @Test
    public void videosCountInAllVideosAloneAndTheTitleNamesTheShownFolder() throws Exception {
        // A real, empty file is created, and the video row's _data points to it.
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Clips/VID_1.mp4");
        video.getParentFile().mkdirs();
        new FileOutputStream(video).close();
        // Row columns are _id 9, path, date_added and a duration of 3000.
        Gallery.videos.add(new Object[]{9, video.getAbsolutePath(), 1_700_000_200L, 3000});
        ImageProductionActivity picker = open(null);
        // With nothing chosen, the title shows the all-photos album.
        assertEquals(app.getString(camera.os.cam.editor.R.string.all_pictures), picker.folderNameText.getText().toString());
        // favourites, all photos, all videos, Camera, Trips
        assertEquals(5, picker.folders.size());
        // The all-photos album holds the three photos only; the video is not counted in it.
        assertEquals(3, picker.folders.get(1).images.size());
        assertEquals(app.getString(camera.os.cam.editor.R.string.all_videos), picker.folders.get(2).name);
        assertEquals(1, picker.folders.get(2).images.size());
    }

    @Test
    public void twoFoldersOfOneNameInTwoDirectoriesAreTwoRows() throws Exception {
        // A second Camera folder, under Pictures instead of DCIM, is 100 s older than IMG_2. It
        // shares that day's header, so the grid holds 2 headers and 4 photos, 6 items.
        insertPhoto(Environment.DIRECTORY_PICTURES, "Camera/IMG_4.jpg", 1_599_999_900L);
        ImageProductionActivity picker = Robolectric.buildActivity(ImageProductionActivity.class,
                new Intent(app, ImageProductionActivity.class)).setup().get();
        waitForGrid(picker, 6);
        // favourites, all photos, DCIM/Camera, Trips, Pictures/Camera
        assertEquals(5, picker.folders.size());
        assertEquals("Camera", picker.folders.get(2).name);
        // The DCIM Camera album keeps its own two photos; folders are kept apart by directory, not
        // by name.
        assertEquals(2, picker.folders.get(2).images.size());
        assertEquals("Camera", picker.folders.get(4).name);
        assertEquals(1, picker.folders.get(4).images.size());
    }

    @Test
    public void editButtonHandsThePhotoToThePhotoEditor() throws Exception {
        // The edit preference routes the tap to the photo editor. The path goes under file_path,
        // and image_from_where tells the editor where the photo came from.
        Intent started = pickNewest("from_homepage_edit");
        assertEquals(EditImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(newest, started.getStringExtra("file_path"));
        assertEquals("single_image_to_edit", started.getStringExtra("image_from_where"));
    }

    @Test
    public void bodyShapeButtonHandsThePhotoToTheLegScreen() throws Exception {
        Intent started = pickNewest("from_homepage_oblatia");
        assertEquals(AdjustLegActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(newest, started.getStringExtra("input_path"));
    }

    @Test
    public void cutOutButtonHandsThePhotoToTheShapeCutOut() throws Exception {
        Intent started = pickNewest("from_homepage_clipboard");
        assertEquals(ClipboardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(newest, started.getStringExtra("file_path"));
    }

    @Test
    public void personCutOutButtonHandsThePhotoToTheCutOutScreen() throws Exception {
        Intent started = pickNewest("from_homepage_cutout");
        assertEquals(com.cutout.CutOutEditActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(newest, started.getStringExtra("input_path"));
    }

    @Test
    public void lightAndShadowButtonHandsThePhotoToItsEditor() throws Exception {
        Intent started = pickNewest("from_homepage_edit_pro");
        assertEquals(ColorCorrectionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(newest, started.getStringExtra("input_path"));
        // Besides starting the editor, the picker sets edit_pro_from_homepage to true in
        // preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("edit_pro_from_homepage", false));
    }

    @Test
    public void doubleExposureButtonHandsThePhotoToTheBlend() throws Exception {
        Intent started = pickNewest("from_homepage_double_exposure");
        assertEquals(DoubleExposureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(newest, started.getStringExtra("input_file_path"));
    }

    @Test
    public void spiralButtonHandsThePhotoToTheSpiral() throws Exception {
        Intent started = pickNewest("from_homepage_spiral");
        assertEquals(SpiralActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(newest, started.getStringExtra("input_file_path"));
    }

    @Test
    public void aFolderOfTheListShowsItsPhotosAndBackReturnsToTheList() throws Exception {
        ImageProductionActivity picker = open(null);
        // Page 1 of the pager is the album list. It must be shown and laid out before its rows can
        // be tapped.
        picker.viewPager.setCurrentItem(1);
        picker.folderRecycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        picker.folderRecycler.layout(0, 0, 480, 800);
        // favourites, all photos, Camera, Trips
        picker.folderRecycler.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The Trips grid holds one header and IMG_2, so 2 items.
        waitForGrid(picker, 2);
        // Choosing an album switches the pager back to the grid page and titles it with the
        // album's name.
        assertEquals(0, picker.viewPager.getCurrentItem());
        assertEquals("Trips", picker.folderNameText.getText().toString());
        assertTrue(picker.imageAdapter.images.get(1).path.endsWith("Trips/IMG_2.jpg"));

        // With an album open, back returns to the album list instead of closing the picker, and
        // the title becomes the albums string.
        picker.backButton.performClick();
        assertEquals(1, picker.viewPager.getCurrentItem());
        assertEquals(app.getString(camera.os.cam.editor.R.string.albums), picker.folderNameText.getText().toString());
    }

    @Test
    public void aPhotoForTheBlendsForegroundIsHandedBackThroughItsPreference() throws Exception {
        // With the _src preference set, a tap starts no screen. The picker stores the path under
        // src_gallery_path and finishes.
        ImageProductionActivity picker = open("from_homepage_double_exposure_src");
        picker.imageRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(newest, PreferenceManager.getDefaultSharedPreferences(app).getString("src_gallery_path", null));
    }

    @Test
    public void anotherAppsPickRequestGetsThePhotosUriBack() throws Exception {
        // An ACTION_PICK Intent with no home preference makes the picker answer RESULT_OK with the
        // photo's uri as data, then finish.
        ImageProductionActivity picker = Robolectric.buildActivity(ImageProductionActivity.class,
                new Intent(Intent.ACTION_PICK).setClass(app, ImageProductionActivity.class)).setup().get();
        waitForGrid(picker, 5);
        picker.imageRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertNotNull(shadowOf(picker).getResultIntent().getData());
    }

    /** Waits for the save's background work and returns the next screen started. */
    private Intent nextStarted() throws Exception {
        // Polls the application's started-activity queue up to 200 times, about 4 s. Each time it
        // runs the main looper, so work posted back after the save can start the next screen. It
        // returns null when nothing is started.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void squareButtonFitsThePhotoIntoASquareThatSavesToTheGallery() throws Exception {
        Intent started = pickNewest("from_homepage_instagram");
        assertEquals(SquarePhotoActivity.class.getName(), started.getComponent().getClassName());
        // The Intent the picker started is fed straight into the square screen.
        SquarePhotoActivity square = Robolectric.buildActivity(SquarePhotoActivity.class, started).setup().get();

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The save inserts into the media store and writes through the returned uri. Gallery
        // returns rows.size() + 1 for the next insert, so registering that uri captures the saved
        // bytes in saved.
        shadowOf(app.getContentResolver()).registerOutputStream(Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(Gallery.rows.size() + 1)), saved);
        square.findViewById(camera.os.cam.editor.R.id.tv_save).performClick();
        Intent share = nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(square.outputPath, share.getStringExtra("extra_output"));
        // The 40x30 blue photo lies in the middle of a white 40x40 square.
        Bitmap picture = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(40, picture.getWidth());
        assertEquals(40, picture.getHeight());
        // A 30 px high photo centred in 40 px leaves white bands at rows 0-4 and 35-39. Pixel (20,
        // 1) must therefore be white: high red and high blue.
        assertTrue(Color.red(picture.getPixel(20, 1)) > 230 && Color.blue(picture.getPixel(20, 1)) > 230);
        // Pixel (20, 20) lies inside the photo, so it must be blue: low red, high blue. The
        // thresholds allow for JPEG loss.
        assertTrue(Color.red(picture.getPixel(20, 20)) < 30 && Color.blue(picture.getPixel(20, 20)) > 220);
    }

    @Test
    public void squareScreensReselectTakesThePhotoThatThePickerLeavesWhenItResumes() throws Exception {
        // The controller is kept so the square screen can later be paused and resumed.
        org.robolectric.android.controller.ActivityController<SquarePhotoActivity> controller =
                Robolectric.buildActivity(SquarePhotoActivity.class, pickNewest("from_homepage_instagram")).setup();
        SquarePhotoActivity square = controller.get();
        // A one-element array lets the anonymous receiver record the call from inside onReceive.
        boolean[] asked = new boolean[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            public void onReceive(android.content.Context context, Intent intent) {
                asked[0] = true;
            }
        }, new android.content.IntentFilter("instagram_reselect_photo"));
        // The reselect button is expected to send a local broadcast with the action filtered
        // above; the idle below delivers it.
        square.findViewById(camera.os.cam.editor.R.id.reselect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked[0]);

        // The home screen answers by opening the picker for the reselect; a new, taller photo is picked.
        String tall = insertPhoto(Environment.DIRECTORY_DCIM, "Camera/IMG_4.jpg", 1_700_000_200L, 20, 50);
        // The square preference is turned off and the reselect one on. A tap then stores the path
        // under instagram_reselect_photo_path and finishes instead of starting the square screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("from_homepage_instagram", false)
                .putBoolean("from_homepage_instagram_reselect_photo", true).apply();
        ImageProductionActivity picker = Robolectric.buildActivity(ImageProductionActivity.class,
                new Intent(app, ImageProductionActivity.class)).setup().get();
        waitForGrid(picker, 6);
        picker.imageRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(tall, PreferenceManager.getDefaultSharedPreferences(app).getString("instagram_reselect_photo_path", null));

        // Resuming makes the square screen load the stored path. The 20x50 photo gives a square 50
        // px wide, where the first photo gave 40, and the preference is removed once read.
        controller.pause().resume();
        assertEquals(50, square.squareBitmap.getWidth());
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("instagram_reselect_photo_path", null));
    }

    @Test
    public void aTapWithNoEditorAskedOpensTheViewerOnThatPhotoAndItPages() throws Exception {
        ImageProductionActivity picker = open(null);
        // Row 2 is the second photo of the newest day.
        picker.imageRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(ShowProductionImageActivity.class.getName(), started.getComponent().getClassName());
        ShowProductionImageActivity viewer = Robolectric.buildActivity(ShowProductionImageActivity.class, started).setup().get();
        // The viewer pages over the three photos without headers, so IMG_1 is at viewer index 1,
        // not 2.
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(picker.imageAdapter.images.get(2).path, viewer.paths.get(1));
        // No burst's photo: no burst button.
        assertEquals(View.GONE, viewer.burstButton.getVisibility());
        // Paging right moves to index 2, the last of the 3 pages.
        viewer.viewPager.arrowScroll(View.FOCUS_RIGHT);
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
    }

    @Test
    public void aStoredFavouriteIsReadOnceWhenTheOpeningsTwoLoadsRunSideBySide() throws Exception {
        // Writes a favourite row for the newest photo directly into favorite_table, so the
        // picker's load finds one favourite.
        android.database.sqlite.SQLiteDatabase db = FavoriteDbManager.getInstance(app).getWritableDatabase();
        ContentValues favourite = new ContentValues();
        favourite.put("favorite_path", newest);
        favourite.put("favorite_time", 1_700_000_100L);
        favourite.put("favorite_duration", 0);
        db.insert("favorite_table", null, favourite);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("from_homepage_beautify", true).apply();
        try {
            // While this thread holds the database, onCreate's load and onResume's refresh both come to read it.
            db.beginTransaction();
            ImageProductionActivity picker = Robolectric.buildActivity(ImageProductionActivity.class,
                    new Intent(app, ImageProductionActivity.class)).setup().get();
            // 500 ms gives both loads time to reach the blocked read before it is released.
            Thread.sleep(500);
            db.endTransaction();
            waitForGrid(picker, 5);
            // The extra 200 ms lets a second load finish before the count is checked. A size of 1
            // shows the favourite was not added twice.
            Thread.sleep(200);
            assertEquals(1, SelectionStore.favorites.size());
        } finally {
            // The row is deleted even on failure, since the database outlives this test.
            db.delete("favorite_table", null, null);
        }
    }
}
