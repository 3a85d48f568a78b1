/*
 * Robolectric tests that reach CoolCameraSettingsActivity the way a user does. open() builds the
 * home activity, taps its settings button and builds the settings screen from the intent that tap
 * started. tap() clicks one preference's row in the settings fragment's list, and chooseMine works
 * the save-folder dialog through tap. Results are checked where the camera reads them: in the
 * default SharedPreferences and in PhotoSaver's save directory.
 */
package com.camera.function.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.camera.capture.PhotoSaver;
import camera.os.cam.editor.R;
import com.camera.function.main.privacy.CameraHomepageActivity;

/** The camera settings, opened from home's settings button. */
@RunWith(RobolectricTestRunner.class)
public class CoolCameraSettingsActivityTest {
    /**
     * The application's shadow holds both the permissions granted in open() and the queue of
     * started activities read there.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    /** Taps home's settings button and opens the screen that it starts. */
    CoolCameraSettingsActivity open() {
        // The permission is granted before home is built, so home runs its setup with
        // READ_MEDIA_IMAGES already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        CameraHomepageActivity home = Robolectric.buildActivity(CameraHomepageActivity.class).setup().get();
        // lastSelectTime is set to 0 before the tap because the test needs this single click to
        // start the settings activity right after setup.
        home.lastSelectTime = 0;
        home.findViewById(R.id.btn_setting).performClick();
        // The intent is read from the application's shadow, which also records activities started
        // by home.
        Intent intent = shadowOf(app).getNextStartedActivity();
        CoolCameraSettingsActivity settings = Robolectric.buildActivity(CoolCameraSettingsActivity.class, intent).setup().get();
        // Idling after setup lets posted work and fragment transactions finish, so the preference
        // list is filled before it is counted or tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Taps the preference's row in the list. */
    static void tap(CoolCameraSettingsActivity settings, String key) {
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_content);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        Preference preference = fragment.findPreference(key);
        // The row is found by identity (==) with the Preference object, and category headers count
        // as adapter items. A freshly built row view is passed, with i as both position and id. If
        // the key has no row, nothing is clicked and no error is raised.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // Idling runs whatever the click posted, such as a dialog being shown or a preference
        // being written, before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensFromHomeWithThePreferencesAndBackCloses() {
        CoolCameraSettingsActivity settings = open();
        ListView list = settings.findViewById(android.R.id.list);
        // the category and its 20 rows: face detection is left out where it is not supported
        assertEquals(21, list.getAdapter().getCount());
        assertEquals(settings.getString(R.string.camera_settings), settings.titleText.getText().toString());

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theShutterSoundAndTheSaveFolderAreStoredWhereTheCameraReadsThem() {
        CoolCameraSettingsActivity settings = open();
        tap(settings, "preference_shutter_sound");
        // The false default means the test also fails if the key was never written; a single tap
        // is expected to turn the switch on.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("preference_shutter_sound", false));

        // PhotoSaver is built fresh from the application, so the check is against whatever the
        // saved preference now makes it return.
        assertEquals(chooseMine(settings), new PhotoSaver(app).getSaveDirectory());
    }

    /** Chooses DCIM's folder Mine (made here, DCIM's only one) in the save folder's chooser; gives it. */
    static File chooseMine(CoolCameraSettingsActivity settings) {
        // The folder is created before the chooser opens, so it is among the choices the dialog
        // lists.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Mine");
        folder.mkdirs();
        tap(settings, "preference_save_location");
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is clicked with a null view. The positive button then confirms the choice,
        // and idling lets it be stored before the folder is returned.
        chooser.getListView().performItemClick(null, 1, 1);
        chooser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return folder;
    }
}
