/*
 * Builds the camera settings screen from the preferences XML resource and ties its entries to the
 * app's default SharedPreferences. For each list entry, the stored value is read once at creation
 * to pick a summary label, then a change listener keeps that label in step with each new pick and
 * logs the choice. Other entries open a rating dialog, a privacy screen, a folder chooser or a
 * reset confirmation, and the rating and privacy clicks share one 500 ms debounce timestamp.
 * Static helpers pick a camera size from a supported list by height, and the nested folder chooser
 * saves the picked folder when its dialog closes.
 */
package app.camera.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import camera.os.cam.editor.R;

import app.camera.capture.TextureUtils;

import com.camera.function.main.privacy.CoolCameraPrivacyDetailActivity;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolCameraSettingsActivity;

import app.common.util.StringUtils;
import app.ui.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingsFragment extends PreferenceFragment {
	/**
	 * Time in ms of the last accepted click on the rating or privacy entry. Both listeners read
	 * and write it, so a click on one within 500 ms of a click on the other is ignored.
	 */
	public long lastClickTime;
	/**
	 * Read from the fragment arguments in onCreate. When true, both resolution entries are shown
	 * disabled.
	 */
	public boolean collageMode;
	/**
	 * Assigned in onCreate before setupQualityPreference runs. That method dereferences these
	 * fields, so the assignment must stay ahead of those calls.
	 */
	public ListPreference rearCameraPreference     = null;
	public ListPreference frontCameraPreference    = null;
    
	/**
	 * Static, so it is shared by every instance and must hold its final value before onCreate
	 * runs. When false, onCreate removes the face detection entry from the common category.
	 */
	public static boolean faceDetectionSupported = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    // The fragment must be created with an arguments Bundle, because the next line reads from
	    // it without a null check. A missing isCollageMode key reads as false.
	    Bundle extras = getArguments();
	    collageMode = extras.getBoolean("isCollageMode", false);
        
	    // Load preferences from resource
	    addPreferencesFromResource(R.xml.preferences);

		// Each list entry below follows the same steps. It reads the stored string from the
		// default SharedPreferences and maps a known value to a summary label. An absent or
		// unknown value leaves the summary from the XML unchanged.
		final ListPreference defaultCameraListPreference = (ListPreference)findPreference("preference_default_camera");

		SharedPreferences defaultCameraPreference =
				PreferenceManager.getDefaultSharedPreferences(getActivity());
		String defaultCameraString = defaultCameraPreference.getString("preference_default_camera", null);
		if (defaultCameraString != null)
		{
			if (defaultCameraString.equals("default_rear_camera"))
			{
				defaultCameraListPreference.setSummary(getResources().getString(R.string.preference_rear_camera));
			}
			else if (defaultCameraString.equals("default_front_camera"))
			{
				defaultCameraListPreference.setSummary(getResources().getString(R.string.preference_front_camera));
			}
		}

		// Uses the same key-to-label mapping as at start-up, so the label follows each pick, and
		// records the choice through BitmapUtils.logEvent. Returning true lets the preference save
		// the new value, including values outside the mapping.
		defaultCameraListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				String value = newValue.toString();
				if(value != null){

					if(value.equals("default_rear_camera")){
						preference.setSummary(R.string.preference_rear_camera);
						BitmapUtils.logEvent(getActivity(), "Rear camera");
					}
					else if (value.equals("default_front_camera")){
						preference.setSummary(R.string.preference_front_camera);
						BitmapUtils.logEvent(getActivity(), "Front camera");
					}
				}
				return true;

			}
		});

		defaultCameraListPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				getActivity();

				return true;
			}
		});

		// Stored values are key names. The summary shows a literal pattern for the three fixed
		// day, month and year orders, and a string resource for the default and none choices.
		final ListPreference dateListPreference = (ListPreference)findPreference("preference_stamp_dateformat");
		SharedPreferences dateSharedPreference =
				PreferenceManager.getDefaultSharedPreferences(getActivity());
		String dateString = dateSharedPreference.getString("preference_stamp_dateformat", null);
		if (dateString != null)
		{
			if (dateString.equals("preference_stamp_dateformat_default"))
			{
				dateListPreference.setSummary(getResources().getString(R.string.preference_default));
			}
			else if (dateString.equals("preference_stamp_dateformat_yyyymmdd"))
			{
				dateListPreference.setSummary("yyyy/mm/dd");
			}
			else if (dateString.equals("preference_stamp_dateformat_ddmmyyyy"))
			{
				dateListPreference.setSummary("dd/mm/yyyy");
			}
			else if (dateString.equals("preference_stamp_dateformat_mmddyyyy"))
			{
				dateListPreference.setSummary("mm/dd/yyyy");
			}
			else if (dateString.equals("preference_stamp_dateformat_none"))
			{
				dateListPreference.setSummary(getResources().getString(R.string.preference_none));
			}
		}

		// The logged event name matches the label shown, for example "dd/mm/yyyy" for
		// preference_stamp_dateformat_ddmmyyyy.
		dateListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				String value = newValue.toString();
				if(value != null){

					if(value.equals("preference_stamp_dateformat_default")){
						preference.setSummary(R.string.preference_default);
						BitmapUtils.logEvent(getActivity(), "Default");
					}
					else if (value.equals("preference_stamp_dateformat_yyyymmdd")){
						preference.setSummary("yyyy/mm/dd");
						BitmapUtils.logEvent(getActivity(), "yyyy/mm/dd");
					}
					else if (value.equals("preference_stamp_dateformat_ddmmyyyy")){
						preference.setSummary("dd/mm/yyyy");
						BitmapUtils.logEvent(getActivity(), "dd/mm/yyyy");
					}
					else if (value.equals("preference_stamp_dateformat_mmddyyyy")){
						preference.setSummary("mm/dd/yyyy");
						BitmapUtils.logEvent(getActivity(), "mm/dd/yyyy");
					}
					else if (value.equals("preference_stamp_dateformat_none")){
						preference.setSummary(R.string.preference_none);
						BitmapUtils.logEvent(getActivity(), "None");
					}
				}
				return true;

			}
		});

		dateListPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				getActivity();

				return true;
			}
		});

		// Same scheme for the time stamp: default, 12-hour, 24-hour and none each map to a string
		// resource.
		final ListPreference timeListPreference = (ListPreference)findPreference("preference_stamp_timeformat");
		SharedPreferences timeSharedPreference =
				PreferenceManager.getDefaultSharedPreferences(getActivity());
		String timeString = timeSharedPreference.getString("preference_stamp_timeformat", null);
		if (timeString != null)
		{
			if (timeString.equals("preference_stamp_timeformat_default"))
			{
				timeListPreference.setSummary(getResources().getString(R.string.preference_default));
			}
			else if (timeString.equals("preference_stamp_timeformat_12hour"))
			{
				timeListPreference.setSummary(getResources().getString(R.string.preference_12_hour));
			}
			else if (timeString.equals("preference_stamp_timeformat_24hour"))
			{
				timeListPreference.setSummary(getResources().getString(R.string.preference_24_hour));
			}
			else if (timeString.equals("preference_stamp_timeformat_none"))
			{
				timeListPreference.setSummary(getResources().getString(R.string.preference_none));
			}
		}

		timeListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				String value = newValue.toString();
				if(value != null){

					if(value.equals("preference_stamp_timeformat_default")){
						preference.setSummary(R.string.preference_default);
						BitmapUtils.logEvent(getActivity(), "Default");
					}
					else if (value.equals("preference_stamp_timeformat_12hour")){
						preference.setSummary(R.string.preference_12_hour);
						BitmapUtils.logEvent(getActivity(), "12 hour");
					}
					else if (value.equals("preference_stamp_timeformat_24hour")){
						preference.setSummary(R.string.preference_24_hour);
						BitmapUtils.logEvent(getActivity(), "24 hour");
					}
					else if (value.equals("preference_stamp_timeformat_none")){
						preference.setSummary(R.string.preference_none);
						BitmapUtils.logEvent(getActivity(), "None");
					}
				}
				return true;

			}
		});

		timeListPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				getActivity();

				return true;
			}
		});

		// Maps the stored volume-key action to its label. The four known values are picture
		// taking, video recording, zoom and system volume.
		final ListPreference volumeListPreference = (ListPreference)findPreference("preference_volume");
		SharedPreferences volumeSharedPreference =
				PreferenceManager.getDefaultSharedPreferences(getActivity());
		String volumeString = volumeSharedPreference.getString("preference_volume", null);
		if (volumeString != null)
		{
			if (volumeString.equals("volume_take_pictures"))
			{
				volumeListPreference.setSummary(getResources().getString(R.string.preference_take_pictures));
			}
			else if (volumeString.equals("volume_record_video"))
			{
				volumeListPreference.setSummary(getResources().getString(R.string.preference_record_video));
			}
			else if (volumeString.equals("volume_zoom"))
			{
				volumeListPreference.setSummary(getResources().getString(R.string.preference_zoom));
			}
			else if (volumeString.equals("volume_system_volume"))
			{
				volumeListPreference.setSummary(getResources().getString(R.string.preference_system_volum));
			}
		}

		// Only the four known action keys change the label or log an event. Any other value is
		// still accepted and saved because the listener returns true.
		volumeListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				String value = newValue.toString();
				if(value != null){

					 if (value.equals("volume_take_pictures")){
						preference.setSummary(R.string.preference_take_pictures);
						BitmapUtils.logEvent(getActivity(), "Take pictures");
					}
					else if (value.equals("volume_record_video")){
						preference.setSummary(R.string.preference_record_video);
						BitmapUtils.logEvent(getActivity(), "Record video");
					}
					else if (value.equals("volume_zoom")){
						preference.setSummary(R.string.preference_zoom);
						BitmapUtils.logEvent(getActivity(), "Zoom");
					}
					else if (value.equals("volume_system_volume")){
						preference.setSummary(R.string.preference_system_volum);
						BitmapUtils.logEvent(getActivity(), "System volume");
					}
				}
				return true;

			}
		});

		volumeListPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				getActivity();

				return true;
			}
		});

		// Grid values map to none, a literal 3x3 label, or a square label from resources.
		final ListPreference gridListPreference = (ListPreference)findPreference("preference_grid");
		SharedPreferences gridSharedPreference =
				PreferenceManager.getDefaultSharedPreferences(getActivity());
		String gridString = gridSharedPreference.getString("preference_grid", null);
		if (gridString != null)
		{
			if (gridString.equals("preference_grid_none"))
			{
				gridListPreference.setSummary(getResources().getString(R.string.preference_none));
			}
			else if (gridString.equals("preference_grid_3x3"))
			{
				gridListPreference.setSummary("3x3");
			}
			else if (gridString.equals("preference_grid_square"))
			{
				gridListPreference.setSummary(getResources().getString(R.string.preference_square));
			}
		}

		gridListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				String value = newValue.toString();
				if(value != null){

					if(value.equals("preference_grid_none")){
						preference.setSummary(R.string.preference_none);
						BitmapUtils.logEvent(getActivity(), "None");
					}
					else if (value.equals("preference_grid_3x3")){
						preference.setSummary("3x3");
						BitmapUtils.logEvent(getActivity(), "3x3");
					}
					else if (value.equals("preference_grid_square")){
						preference.setSummary(R.string.preference_square);
						BitmapUtils.logEvent(getActivity(), "Square");
					}
				}
				return true;

			}
		});

		gridListPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				getActivity();

				return true;
			}
		});

		// Opens a rating dialog on click, guarded by the shared 500 ms debounce.
		Preference ratePreference = (Preference)findPreference("preference_rate");
		ratePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference p) {
				final long inter = 500;

				long now = System.currentTimeMillis();
				// With inter at 500, a click at 1000 ms after one accepted at 700 ms is dropped,
				// because 300 is not above 500. A click at 1201 ms is taken.
				if (now - lastClickTime > inter) {
					// The dialog appears only when the stored rate status does not count as rated.
					// Otherwise the click only refreshes the debounce time.
					boolean nowIs = TextureUtils.hasRated(FilterPrefs.getRateStatus());
					if(!nowIs){
						View contentView = View.inflate(getActivity(), R.layout.dialog_rate_style_two, null);
						ImageView closeImage = (ImageView) contentView.findViewById(R.id.close);
						TextView rateContentText = (TextView) contentView.findViewById(com.bramerel.posture.R.id.content);
						Button rateButton = (Button) contentView.findViewById(R.id.rate);
						TextView laterTextView = (TextView) contentView.findViewById(R.id.later);

						Typeface type = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Regular.ttf");
						rateContentText.setTypeface(type);

						// The inflated layout goes into a plain Dialog whose window background is
						// made transparent, so only the layout's own drawing shows.
						final Dialog viewAlertDialog = new Dialog(getActivity());
						viewAlertDialog.setContentView(contentView);

						viewAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						// Looks up the framework title divider by name. If the id is unknown or
						// the view is not found, findViewById yields null and nothing is changed.
						int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
						View divider = viewAlertDialog.findViewById(dividerId);
						if (divider != null) {
							divider.setBackgroundColor(Color.TRANSPARENT);
						}

						// Each of the three controls gets a listener holding this fragment and the
						// dialog, so any of them can act on and close it.
						closeImage.setOnClickListener(new DismissDialogListener(CameraSettingsFragment.this,viewAlertDialog));
						laterTextView.setOnClickListener(new DialogDismissClickListener(CameraSettingsFragment.this,viewAlertDialog));
						rateButton.setOnClickListener(new RateAppDialogClickListener(CameraSettingsFragment.this,viewAlertDialog));

						// Any exception while showing or sizing the dialog is swallowed, so the
						// click still completes and the debounce time is still updated.
						try {
							viewAlertDialog.show();
							// The window attributes are read after show() and written back with
							// setAttributes. Width is fixed at 305 dp converted to pixels, height
							// wraps the content, gravity centres vertically, and a negative y
							// raises the dialog by 20 dp.
							WindowManager.LayoutParams lp = viewAlertDialog.getWindow().getAttributes();
							lp.width= Math.round(DensityUtil.dpToPx(305.0f));
							lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
							lp.gravity = Gravity.CENTER_VERTICAL;
							if(CoolCameraMainActivity.screenAspectRatio > 1.8d){
							    lp.y=-Math.round(DensityUtil.dpToPx(20f));
							}else{
							    lp.y=-Math.round(DensityUtil.dpToPx(20f));
							}
							// Back press closes the dialog, but a touch outside it does not.
							viewAlertDialog.setCancelable(true);
							viewAlertDialog.setCanceledOnTouchOutside(false);
							viewAlertDialog.getWindow().setAttributes(lp);
						}catch (Exception rateE){

						}

					}


					// Set in both cases, whether the dialog was shown or the app was already
					// rated, so every accepted click restarts the 500 ms window.
					lastClickTime=System.currentTimeMillis();
				}

				// Returning false leaves the preference's normal click handling to go on after
				// this listener.
				return false;
			}
		});

		// The switch listeners below only accept the new value and return true so it is saved. The
		// boolean cast requires these keys to be two-state preferences in the XML; any other value
		// type would throw a ClassCastException.
		Preference zoom_lens = (Preference)findPreference("preference_photo_zoom_lens");
		zoom_lens.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference p, Object newValue) {

				if((boolean)newValue){
					getActivity();
				} else {
					getActivity();
				}

				return true;
			}
		});


		Preference sbtc = (Preference)findPreference("preference_straighten");
		sbtc.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference p, Object newValue) {

				if((boolean)newValue){
					getActivity();
				} else {
					getActivity();
				}

				return true;
			}
		});

		Preference photo_touch = (Preference)findPreference("preference_photo_touch");
		photo_touch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference p, Object newValue) {

				if((boolean)newValue){
					getActivity();
				} else {
					getActivity();
				}

				return true;
			}
		});


		Preference face_detection = (Preference)findPreference("preference_face_detection");
		face_detection.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference p, Object newValue) {

				if((boolean)newValue){
					getActivity();
				} else {
					getActivity();
				}

				return true;
			}
		});

		Preference photo_focus_shoot = (Preference)findPreference("preference_photo_focus_shoot");
		photo_focus_shoot.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference p, Object newValue) {

				if((boolean)newValue){
					getActivity();
				} else {
					getActivity();
				}

				return true;
			}
		});

		// The switch is set from the stored boolean, read through the application instance, so an
		// absent key shows as off.
		SwitchPreference pref = (SwitchPreference)findPreference("preference_review_pictures");
		SharedPreferences sharedPrefernce =
				PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance);

		boolean isFirstInstall = sharedPrefernce.getBoolean("preference_review_pictures", false);
		if(isFirstInstall){
			pref.setChecked(true);
		}else {
			pref.setChecked(false);
		}

		pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference p, Object newValue) {

				if((boolean)newValue){
					getActivity();
				} else {
					getActivity();
				}

				return true;
			}
		});

		Preference cameraflip = (Preference)findPreference("preference_f_camera_mirror");
		cameraflip.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference p, Object newValue) {

				if((boolean)newValue){
					getActivity();
				} else {
					getActivity();
				}

				return true;
			}
		});


		Preference shuterSound = (Preference)findPreference("preference_shutter_sound");
		shuterSound.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference p, Object newValue) {

				if((boolean)newValue){
					getActivity();
				} else {
					getActivity();
				}

				return true;
			}
		});


		Preference floatingCameraBtn = (Preference)findPreference("preference_floating_camera_button");
		floatingCameraBtn.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference p, Object newValue) {

				if((boolean)newValue){
					getActivity();
				} else {
					getActivity();
				}

				return true;
			}
		});


		Preference sleep = (Preference)findPreference("preference_sleep_mode");
		sleep.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference p, Object newValue) {

				if((boolean)newValue){
					getActivity();
				} else {
					getActivity();
				}

				return true;
			}
		});
		
		// Privacy policy
		Preference ppPolicy = (Preference)findPreference("preference_privacy_policy");
		// Shares lastClickTime with the rating entry. An accepted click starts the privacy detail
		// activity with a custom enter animation and no exit animation (0).
		ppPolicy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference p) {
				final long inter = 500;

				long now = System.currentTimeMillis();
				if (now - lastClickTime > inter) {

					getActivity().startActivity(new Intent(getActivity(),CoolCameraPrivacyDetailActivity.class));
					getActivity().overridePendingTransition(R.anim.activity_in,0);

					lastClickTime=System.currentTimeMillis();
				}

				return false;
			}
		});

		// Both lookups must find ListPreferences. Otherwise the casts here or the setEntries calls
		// below would throw.
		rearCameraPreference    = (ListPreference)findPreference("rear_camera_resolution");
		frontCameraPreference   = (ListPreference)findPreference("front_camera_resolution");

		// placeholder entries, replaced by setupQualityPreference()
		String[] imageSizes = new String[] {
				"1",
				"2",
				"3"
		};

		rearCameraPreference.setEntries(imageSizes);
		rearCameraPreference.setEntryValues(imageSizes);
		rearCameraPreference.setDefaultValue("1");

		frontCameraPreference.setEntries(imageSizes);
		frontCameraPreference.setEntryValues(imageSizes);
		frontCameraPreference.setDefaultValue("1");

		// Each call touches only the entry for its own facing, so running front before back gives
		// the same result as the reverse order.
		setupQualityPreference(Camera.CameraInfo.CAMERA_FACING_FRONT);
		setupQualityPreference(Camera.CameraInfo.CAMERA_FACING_BACK);

		// In collage mode both resolution entries stay visible but cannot be opened.
		if(collageMode) {
			rearCameraPreference.setEnabled(false);
			frontCameraPreference.setEnabled(false);
		}else {
			rearCameraPreference.setEnabled(true);
			frontCameraPreference.setEnabled(true);
		}

		rearCameraPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				getActivity();

				return true;
			}
		});
		frontCameraPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				getActivity();

				return true;
			}

		});

		// folder picker
		Preference folderPicker = (Preference)findPreference("preference_save_location");
		// Opens the folder chooser as a dialog fragment tagged FOLDER_FRAGMENT, and any exception
		// from showing it is swallowed. The chosen path is saved later, when the dialog is
		// dismissed, in FolderPickerFragment.onDismiss.
		folderPicker.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				try{
					getActivity();
					FolderPickerFragment dialogFragment = new FolderPickerFragment();
					dialogFragment.show(getFragmentManager(), "FOLDER_FRAGMENT");
				}catch (Exception e){

				}
				return true;
			}
		});

		// reset preference
		final Preference resetPreference = (Preference)findPreference("preference_reset");
		// Asks for confirmation before wiping every setting in the default SharedPreferences.
		resetPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				if( resetPreference.getKey().equals("preference_reset") ) {
					try{
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
						alertDialog.setTitle(R.string.preference_reset);
						alertDialog.setMessage(R.string.preference_reset_question);
						alertDialog.setPositiveButton(R.string.answer_yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								getActivity();
								// reset
								SharedPreferences sharedPreferences =
										PreferenceManager.getDefaultSharedPreferences(getActivity());
								SharedPreferences.Editor editor = sharedPreferences.edit();
								// The clear is applied before the permission flag is written. Both
								// edits go to the same default store, so writing the flag first
								// would let the clear wipe it.
								editor.clear();
								editor.apply();

								SharedPreferences sharedComPreferences =
										PreferenceManager.getDefaultSharedPreferences(getActivity());
								sharedComPreferences.edit().putBoolean("show_permission_dialog", false).apply();

								// ask the main activity to restart
									StringUtils.sendLocalBroadcast("restart_main_activity",
											LocalBroadcastManager.getInstance(getActivity()));

								getActivity().finish();
							}
						});
						// A null listener for No makes that button just close the dialog with
						// nothing changed.
						alertDialog.setNegativeButton(R.string.answer_no, null);
						alertDialog.show();
					}catch (Exception e){

					}

				}
				return false;
			}
		});

		// remove the face detection option if not supported
		if( !faceDetectionSupported ) {
			// Requires face detection to sit directly in the preference_common category, since
			// removePreference only searches that group's direct children. Its change listener
			// goes with it.
			PreferenceCategory pc = (PreferenceCategory)findPreference("preference_common");
			pc.removePreference( findPreference("preference_face_detection") );
		}

	}
	
	/** Returns the size with the greatest height, or null for an empty list.
	 */
	 public static Camera.Size pickLargestSize(List<Camera.Size> sizes) {
		if( sizes.size() == 0 )
			return null;
		Camera.Size bestSize = sizes.get(0);
		for(int i=1;i<sizes.size();i++) {
			Camera.Size size = sizes.get(i);
			// The strict greater-than keeps the earliest of equal heights. Width is not compared,
			// so 1920x1080 and 1440x1080 count as a tie.
			if( size.height > bestSize.height ) {
				bestSize = size;
			}
		}
		return bestSize;
	}
	/**
	 * Picks a picture size near the midpoint between the tallest height and the height from
	 * pickClosestSize, never below the stored minimum when a suitable size exists. For example,
	 * with a minimum of 720 and heights 480, 720, 1080 and 2160, the midpoint is (2160+720)/2 =
	 * 1440. Only 2160 reaches it, which is not enough for the first pass. Of the second pass's 720
	 * and 1080, 1080 is nearer to 1440, so it is returned. An empty list gives null.
	 */
	public static Camera.Size pickBestPictureSize(List<Camera.Size> sizes) {
		if( sizes.size() == 0 )
			return null;
		int minPictureSize = FilterPrefs.getMinPictureHeight();
		Camera.Size largestSize = pickLargestSize(sizes);
		Camera.Size smallestSize = pickClosestSize(sizes);
		int targetPictureSize = (largestSize.height + smallestSize.height)/2;
		List<Camera.Size> outsideMinSizes = new ArrayList<>();
		for(int i=0;i<sizes.size();i++) {
			Camera.Size size = sizes.get(i);
			// Collects sizes at or above both the midpoint and the minimum. This pass wins only
			// with two or more such sizes; a single one falls through to the second pass.
			if( size.height >= targetPictureSize && size.height >= minPictureSize ) {
				outsideMinSizes.add(size);
			}
		}
		if( outsideMinSizes.size() > 1 ) {
			Camera.Size bestSize = outsideMinSizes.get(0);
			for(int i=1;i<outsideMinSizes.size();i++) {
				Camera.Size size = outsideMinSizes.get(i);
				// Among the candidates, the height nearest the midpoint wins, and an earlier size
				// wins ties.
				if( Math.abs(size.height - targetPictureSize) < Math.abs(bestSize.height - targetPictureSize) ) {
					bestSize = size;
				}
			}
			// On one specific model and manufacturer match, a best size of exactly 3840x2160 is
			// swapped for the first candidate whose height is not 2160 and whose width is not
			// 3840. If no such candidate exists, the 3840x2160 size is kept.
			if( Build.MODEL.equals("MI MAX") && Build.MANUFACTURER.equals("Xiaomi") ) {
				// on the Xiaomi MI MAX, avoid 3840x2160
				if( bestSize.height == 2160 && bestSize.width == 3840 ) {
					for(int i=0;i<outsideMinSizes.size();i++) {
						Camera.Size size = outsideMinSizes.get(i);
						if( size.height != 2160 && size.width != 3840 ) {
							return size;
						}
					}
				}
			}
			return bestSize;
		}
		List<Camera.Size> insideMinSizes = new ArrayList<>();
		for(int i=0;i<sizes.size();i++) {
			Camera.Size size = sizes.get(i);
			// Second pass: collects sizes between the minimum and the midpoint, inclusive, and
			// takes the one nearest the midpoint.
			if( size.height <= targetPictureSize && size.height >= minPictureSize ) {
				insideMinSizes.add(size);
			}
		}
		if( insideMinSizes.size() > 0 ) {
			Camera.Size bestSize = insideMinSizes.get(0);
			for(int i=1;i<insideMinSizes.size();i++) {
				Camera.Size size = insideMinSizes.get(i);
				if( Math.abs(targetPictureSize - size.height) < Math.abs(targetPictureSize - bestSize.height) ) {
					bestSize = size;
				}
			}
			return bestSize;
		}
		// Reached when neither pass picks a size. For example, with a minimum of 720 and heights
		// 700 then 2000, pickClosestSize keeps 700 and the midpoint is 1350. Only 2000 passes the
		// first filter and none passes the second, so 700 is returned.
		return smallestSize;
	}


	 /**
	  * Starts from the first size and replaces it only with a nearer height that is at or above
	  * the stored minimum picture height, so a first entry below the minimum can survive. For
	  * example, with a minimum of 720 and heights 480, 1080, 720, the result is 720, whose
	  * difference is 0 against 240 for 480. An empty list gives null.
	  */
	 public static Camera.Size pickClosestSize(List<Camera.Size> sizes) {
		if( sizes.size() == 0 )
			return null;
		int height = FilterPrefs.getMinPictureHeight();
		Camera.Size bestSize = sizes.get(0);
		for(int i=1;i<sizes.size();i++) {
			Camera.Size size = sizes.get(i);
			if( Math.abs(size.height - height) < Math.abs(bestSize.height - height) ) {
				if( size.height >= height )
					bestSize = size;
			}
		}
		return bestSize;
	}
	/**
	 * Gives a resolution entry the shared quality labels and its own facing's value array, sets
	 * the summary from the stored value, and installs a change listener. CAMERA_FACING_BACK
	 * selects the rear entry, and any other value selects the front one. Any exception inside is
	 * swallowed, leaving the entry as far as it got.
	 */
	public final void setupQualityPreference(int iIndex) {
		try {
			if (iIndex == Camera.CameraInfo.CAMERA_FACING_BACK)
			{
				rearCameraPreference.setEntries(R.array.preference_camera_quality_entries);
				rearCameraPreference.setEntryValues(R.array.preference_rear_camera_quality_values);

				SharedPreferences imageQualityPreference =
						PreferenceManager.getDefaultSharedPreferences(getActivity());
				String cameraQualityString = imageQualityPreference.getString("rear_camera_resolution", null);
				if (cameraQualityString != null)
				{
					if (cameraQualityString.equals("rear_camera_quality_high"))
					{
						rearCameraPreference.setSummary(getResources()
								.getString(R.string.picture_quality_high));
					}
					else if (cameraQualityString.equals("rear_camera_quality_medium"))
					{
						rearCameraPreference.setSummary(getResources()
								.getString(R.string.picture_quality_medium));
					}
					else if (cameraQualityString.equals("rear_camera_quality_low"))
					{
						rearCameraPreference.setSummary(getResources()
								.getString(R.string.picture_quality_low));
					}
				}
				else
				{
					// save the picture quality default string
					rearCameraPreference.setValue(getResources()
							.getString(R.string.preference_default_rear_camera_quality));
					// With no stored value, setValue writes the default from a string resource,
					// and the summary is set to the medium label.
					rearCameraPreference.setSummary(getResources()
							.getString(R.string.picture_quality_medium));
				}
				// Only the three rear quality values change the label. Any other value is still
				// accepted and saved.
				rearCameraPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue) {
						String value = newValue.toString();
						if(value != null){
							if(value.equals("rear_camera_quality_high")){
								preference.setSummary(R.string.picture_quality_high);
							}
							else if (value.equals("rear_camera_quality_medium")){
								preference.setSummary(R.string.picture_quality_medium);
							}
							else if (value.equals("rear_camera_quality_low")){
								preference.setSummary(R.string.picture_quality_low);
							}
						}
						return true;

					}
				});
			}
			else
			{
				frontCameraPreference.setEntries(R.array.preference_camera_quality_entries);
				frontCameraPreference.setEntryValues(R.array.preference_front_camera_quality_values);

				SharedPreferences imageQualityPreference =
						PreferenceManager.getDefaultSharedPreferences(getActivity());
				String cameraQualityString = imageQualityPreference.getString("front_camera_resolution", null);
				if (cameraQualityString != null)
				{
					if (cameraQualityString.equals("front_camera_quality_high"))
					{
						frontCameraPreference.setSummary(getResources()
								.getString(R.string.picture_quality_high));
					}
					else if (cameraQualityString.equals("front_camera_quality_medium"))
					{
						frontCameraPreference.setSummary(getResources()
								.getString(R.string.picture_quality_medium));
					}
					else if (cameraQualityString.equals("front_camera_quality_low"))
					{
						frontCameraPreference.setSummary(getResources()
								.getString(R.string.picture_quality_low));
					}
				}
				else
				{
					// save the picture quality default string
					frontCameraPreference.setValue(getResources()
							.getString(R.string.preference_default_front_camera_quality));
					frontCameraPreference.setSummary(getResources()
							.getString(R.string.picture_quality_medium));
				}
				// Same rules as the rear listener, matched against the front quality value names.
				frontCameraPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue) {
						String value = newValue.toString();
						if(value != null){
							if(value.equals("front_camera_quality_high")){
								preference.setSummary(R.string.picture_quality_high);
							}
							else if (value.equals("front_camera_quality_medium")){
								preference.setSummary(R.string.picture_quality_medium);
							}
							else if (value.equals("front_camera_quality_low")){
								preference.setSummary(R.string.picture_quality_low);
							}
						}
						return true;

					}
				});
			}
		} catch (Exception error) {

		}
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
	    super.onResume();
	    
		// The styling is reapplied on every resume. The background takes a colour from resources,
		// and the preference list (android.R.id.list) loses its divider, overscroll effect and
		// vertical scrollbar.
		getView().setBackgroundColor(getActivity().getResources().getColor(R.color.color_divider));

		((ListView)getView().findViewById(android.R.id.list)).setDivider(null);
		((ListView)getView().findViewById(android.R.id.list)).setOverScrollMode(View.OVER_SCROLL_NEVER);
		((ListView)getView().findViewById(android.R.id.list)).setVerticalScrollBarEnabled(false);
	}

	/**
	 * Folder chooser dialog that saves the picked folder as the save location when it closes.
	 */
	public static class FolderPickerFragment extends FolderChooserDialog {
		@Override
		public void onDismiss(DialogInterface dialog) {
			CoolCameraSettingsActivity settings = (CoolCameraSettingsActivity)getActivity();
			String path = chosenFolder;
			// Nothing is written if the host activity is gone, no folder was chosen, or the path
			// equals the current save location. The cast requires the host to be the settings
			// activity.
			if( settings != null && path != null) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(settings);
				if( !settings.storageHelper.getSaveLocation().equals(path) ) {

					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("preference_save_location", path);
					editor.apply();

				}
			}
			// super.onDismiss runs last in every case, after any save.
			super.onDismiss(dialog);
		}
	}

}
