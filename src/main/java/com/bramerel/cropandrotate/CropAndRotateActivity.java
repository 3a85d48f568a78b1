/*
 * Runs an image editing screen that loads the bitmap held in the static sourceBitmap, lets the
 * user rotate, skew, mirror and choose a crop aspect ratio or a custom output size, and writes the
 * cropped result as a JPEG in the app's files directory. onCreate binds views and listeners, then
 * after a 300 ms delay moves the picture from the touch image view into skewView, which carries
 * all rotate, skew and mirror edits, while cropPanel holds the crop frame. The seek bar, editMode
 * and three saved progress values are state shared by the mode buttons and the seek bar listener.
 * The width and height text views hold the export size: the ratio buttons and the custom size
 * dialog write it, and the export task parses it. Commit starts CropExportTask, which snapshots
 * imageLayout on the UI thread, crops and scales that snapshot in the background, saves the file
 * and its path, then broadcasts finish_croprotate_view and closes the screen; back, exit and the
 * back key send the same broadcast without exporting.
 */
package com.bramerel.cropandrotate;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.promo.ui.MediaScanner;

import com.base.common.imagezoom.ImageViewTouch;
import com.base.common.imagezoom.ImageViewTouchBase;
import com.base.common.loading.RotateLoading;

import camera.os.cam.editor.R;
import app.resources.ColorRes;
import app.ids.ViewIds;
import app.promo.ui.ImageUtils;
import app.res.StringRes;
import app.camera.listeners.BitmapUtils;
import app.promo.widget.ToastUtils;
import app.util.android.helpers.ActivityUtils;
import app.ui.common.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * All state lives in public instance fields that the anonymous listeners and the inner task read
 * and write directly on the UI thread; the one exception is resultBitmap, which doInBackground
 * assigns on the worker thread.
 */
public class CropAndRotateActivity extends AppCompatActivity {
    /**
     * This starting value is always overwritten in bindViews, where each of the three package
     * branches assigns a color resource before any listener can run, so only those resource colors
     * ever reach the views.
     */
    public int accentColor = (int) 4294424885L;
    /**
     * Color for every unselected ratio label, every unselected ratio icon tint and every
     * unselected mode button tint; unlike accentColor it is never reassigned.
     */
    public int defaultColor = -1;
    
	
	/**
	 * Seek bar value last set in rotate mode, where BASELINE_ANGLE is the no-rotation point;
	 * rotateButton writes it back into the seek bar when rotate mode is chosen again, so the angle
	 * survives a detour through the skew modes.
	 */
	public int rotateProgress=BASELINE_ANGLE;
	/**
	 * Read by the seek bar listener to decide whether a drag rotates or skews, and by commit to
	 * decide whether the skewed image must be snapshotted first; only the mode buttons and commit
	 * change it.
	 */
	public int editMode = 0; // 0: rotate & scale,1:skewx,2:skewy
	/**
	 * Saved seek bar values for the two skew modes on a 0 to 600 scale where 300 means no offset;
	 * each skew button restores its own value, so switching between X and Y keeps both positions.
	 */
	public int rotateSkewXProgress=300,rotateSkewYProgress=300;
	/**
	 * workBitmap is replaced by a new bitmap on each quarter turn, mirror or skew-mode switch and
	 * is what commit hands to the export task; originalBitmap keeps an untouched copy,
	 * resultBitmap receives the export output, and onDestroy recycles any of the four that is
	 * still alive.
	 */
	public Bitmap originalBitmap,workBitmap,resultBitmap,tempBitmap; 
	/**
	 * Dimensions of sourceBitmap captured once in onCreate; the ratio presets derive their size
	 * text from these, and quarter turns of workBitmap do not update them.
	 */
	public int imageWidth,imageHeight;
	/**
	 * Last scale applied to skewView in rotate mode, written alongside the scale animation so it
	 * holds the value currently on screen.
	 */
	public float scaleFactor;
	/**
	 * Running or most recent export task; commit cancels and replaces it, while onStop cancels it
	 * but leaves the field set, which lets the cancelled task's onCancelled recognise itself as
	 * current.
	 */
	public CropExportTask cropTask;
	/**
	 * Bitmap bounds reported by mainImage, read in onCreate and again in the delayed runnable; it
	 * sizes skewView and coverView and is the frame passed to every setRatioCropRect call.
	 */
	public RectF cropRect;
	/**
	 * True only when the last Enter in the custom size dialog accepted both values; the dialog's
	 * dismiss listener reads it to decide whether to reshape the crop frame, and nothing else
	 * resets it.
	 */
	public boolean customSizeApplied;
	/**
	 * Chooses the export scaling: true after the original-ratio button, where the crop keeps its
	 * own proportions and only one typed dimension is used, false after any fixed preset, where
	 * the output is scaled to both typed dimensions. The custom size dialog leaves it as the last
	 * preset set it.
	 */
	public boolean scaleByRatio=true;
	
	/**
	 * Input image for the screen, read once in onCreate where two copies are made; if it is null
	 * the activity finishes at once with an error toast. onDestroy drops this static reference but
	 * does not recycle the bitmap.
	 */
	public static Bitmap sourceBitmap;
	
	
	/**
	 * Tapping this layout opens the custom size dialog.
	 */
	public LinearLayout customSizeLayout;
	/**
	 * Hold the export size in pixels as bare digits; onPreExecute and the dialog's dismiss
	 * listener parse them with Integer.valueOf, so anything written here must stay a plain integer
	 * string.
	 */
	public TextView widthText, heightText;
	public ImageView backButton;
	
	/**
	 * Container whose drawn content becomes the export source: onPreExecute renders it into a
	 * bitmap of its own width and height.
	 */
	public FrameLayout imageLayout;
	/**
	 * Used to fit the bitmap and report its on-screen bounds; it is made invisible once skewView
	 * takes over and its drawable is released in onDestroy.
	 */
	public ImageViewTouch mainImage;
	/**
	 * Shows the image being edited: rotation and scale are applied to the view through animate(),
	 * skew through its own matrix and points, and quarter turns, mirrors and mode switches hand it
	 * a new bitmap.
	 */
	public ImageSkewView skewView;
	/**
	 * Supplies the crop rectangle the export reads and receives every ratio change from the preset
	 * buttons and the custom size dialog.
	 */
	public CropImageView cropPanel;
	public CoverView coverView;
	/**
	 * Visible and spinning for the life of an export task.
	 */
	public RotateLoading loadingImage;
	
	/**
	 * Shows the current seek bar offset in degrees; it is visible only while the thumb is held.
	 */
	public TextView rotateText;
	/**
	 * One seek bar shared by rotate mode and both skew modes; the mode buttons set its max to 90
	 * for rotate and 600 for skew before restoring the saved progress.
	 */
	public SeekBar rotateSeekBar;
	public ImageView rotateCcwButton,skewXButton,rotateButton,skewYButton,mirrorButton;
	/**
	 * Offset subtracted from rotate-mode progress: with max 90 the bar covers -45 to 45 degrees
	 * and progress 45 means 0. It also sets the initial progress in bindViews and is the divisor
	 * in the rotate scale formula.
	 */
	private static final int BASELINE_ANGLE=45;
	
	/**
	 * The eleven ratio presets behave as a radio group: each click handler repaints all eleven
	 * icons and labels, giving its own the pressed drawable and accentColor and the rest the plain
	 * drawable and defaultColor.
	 */
	public LinearLayout cropCustomButton; //原始比例(按钮)
    public LinearLayout crop169Button; //16:9(按钮)
    public LinearLayout crop11Button; //1:1(按钮)
    public LinearLayout crop916Button; //9:16(按钮)
    public LinearLayout crop45Button; //4:5(按钮)
    public LinearLayout crop34Button; //3:4(按钮)
    public LinearLayout crop43Button; //4:3(按钮)
    public LinearLayout crop32Button; //3:2(按钮)
    public LinearLayout crop21Button; //2:1(按钮)
    public LinearLayout cropCoverButton; //封面(按钮)
    public LinearLayout crop23Button; //2:3(按钮)
 
     
    public TextView cropCustomText; //原始比例(文字)
    public TextView crop11Text; //1:1(文字)
    public TextView crop169Text; //16:9(文字)
    public TextView crop45Text; //4:5(文字)
    public TextView crop916Text; //9:16(文字)
    public TextView crop34Text; //3:4(文字)
    public TextView crop43Text; //4:3(文字)
    public TextView crop21Text; //2:1(文字)
    public TextView crop32Text; //3:2(文字)
    public TextView cropCoverText; //封面(文字)
    public TextView crop23Text; //2:3(文字)
    
   
    
    
    /**
     * Icons are swapped between plain and pressed drawables on every preset click; in the poster
     * package they are also tinted, because there the selection is shown by color filter as well.
     */
    public ImageView cropCustomImage; //原始比例(图标)
    public ImageView crop11Image; //1:1(图标)
    public ImageView crop169Image; //16:9(图标)
    public ImageView crop45Image; //4:5(图标)
    public ImageView crop916Image; //9:16(图标)
    public ImageView crop34Image; //3:4(图标)
    public ImageView crop43Image; //4:3(图标)
    public ImageView crop21Image; //2:1(图标)
    public ImageView crop32Image; //3:2(图标)
    public ImageView cropCoverImage; //封面(图标)
    public ImageView crop23Image; //2:3(图标)
    /**
     * exitButton leaves without exporting, through the same path as the back button; commitButton
     * starts the export.
     */
    public ImageView exitButton,commitButton;
	
	/**
	 * Sets up the screen in three stages: choose a layout by package, bind views and listeners,
	 * then load sourceBitmap. Any exception or OutOfMemoryError in these steps, including a failed
	 * copy of a large bitmap, finishes the activity with an error toast.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		try { 
			super.onCreate(savedInstanceState);
			// The layout is chosen by package checks; the cut-background and default branches
			// color the status bar through MediaScanner, while the poster branch sets it directly
			// on the window.
			if(MediaScanner.isCutBgPackage(getPackageName())) {
				MediaScanner.setStatusBarColor(this, getResources().getColor(app.resources.ColorRes.top_and_bottom_bar_color));
				setContentView(R.layout.activity_crop_rotate_for_cutbg);
			}
			else if(MediaScanner.isPosterPackage(getPackageName())){
				setContentView(R.layout.activity_crop_rotate_for_poster);
				// On API level M and above the status bar gets a fixed color; below that the
				// poster window goes full screen instead.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					getWindow().setStatusBarColor(0xFF0B0B0B);
				} else {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}
			else { 
				MediaScanner.setStatusBarColor(this, getResources().getColor(app.resources.ColorRes.top_and_bottom_bar_color)); 
				setContentView(R.layout.activity_crop_rotate); 
			}
			// bindViews must run before setupClickListeners, because the listeners are attached to
			// the fields it fills; a missing view makes the attach throw and the outer catch
			// finishes the activity.
			bindViews();
			setupClickListeners();
			// Both the input bitmap and the main image view are required; if either is null the
			// activity takes the early finish below.
			if (sourceBitmap != null && mainImage != null) {
	            imageWidth = sourceBitmap.getWidth();
				imageHeight = sourceBitmap.getHeight();
				// The size text starts at the source size, the same values the original-ratio
				// button writes.
				widthText.setText(imageWidth+"");
				heightText.setText(imageHeight+"");
				// Two separate mutable copies in the source's own config, so edits to workBitmap
				// never reach sourceBitmap or originalBitmap.
				originalBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
				workBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
				mainImage.setImageBitmap(workBitmap);
				// Fit-to-screen with scaling disabled keeps the user from zooming, so the bounds
				// read next stay fixed.
				mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
				mainImage.setScaleEnabled(false);
				// This first read gives cropPanel a frame immediately; views are not yet laid out
				// during onCreate, so the delayed runnable reads the bounds again.
				cropRect = mainImage.getBitmapRect();
				cropPanel.setCropRect(cropRect);
				// Runs 300 ms later on the main thread, after the first layout pass has normally
				// completed; any exception inside it finishes the activity with the error toast.
				getWindow().getDecorView().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							cropRect = mainImage.getBitmapRect();
							// Simulates a tap on the original-ratio button so the crop frame, size
							// text, scaleByRatio and preset highlight all start in that state.
							cropCustomButton.performClick();
							cropPanel.setVisibility(View.VISIBLE);
							// skewView takes the crop frame's size rounded to whole pixels, e.g. a
							// 1080.4 by 720.6 frame gives 1080 by 721.
							FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) skewView.getLayoutParams();
							p.width = Math.round(cropRect.width());
							p.height = Math.round(cropRect.height());
							skewView.setLayoutParams(p);
							skewView.setVisibility(View.VISIBLE);
							// INVISIBLE rather than GONE keeps mainImage's layout space, so the
							// bounds it reported do not shift.
							mainImage.setVisibility(View.INVISIBLE);
							// setBitmap is posted to skewView's queue instead of being called
							// inline, so it runs as a separate message after this runnable
							// returns.
							skewView.post(new Runnable() {
								@Override
								public void run() {
									skewView.setBitmap(workBitmap);
								}
							});
							// coverView gets this frame once; the ratio buttons later change
							// cropPanel but do not update coverView.
							coverView.setRectF(cropRect);
						}
						catch (Exception ignored) {
							CropAndRotateActivity.this.finish();
							ToastUtils.makeText(CropAndRotateActivity.this, StringRes.error, Toast.LENGTH_SHORT).show(); 
						}
					}
				},300);
			} else {
				// Reached when sourceBitmap or mainImage is null: nothing is shown and the user
				// gets the error toast.
				finish();
				ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show(); 
			}
			// Runs on both the loaded path and the early-finish path, but not after an exception.
			getWindow().setBackgroundDrawable(null);
		}
		catch (Exception | OutOfMemoryError ignored) {
			finish();
			ToastUtils.makeText(this, StringRes.error, Toast.LENGTH_SHORT).show(); 
		}
	}
	
	/**
	 * Releases bitmaps held by fields; each is checked for null and for being already recycled, so
	 * fields a failed onCreate never set are skipped.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static reference stops it from holding the input bitmap after this screen
		// is gone; the bitmap itself is not recycled here.
		if(sourceBitmap != null) {
			sourceBitmap = null;
		}
		if (workBitmap != null && !workBitmap.isRecycled()) {
			workBitmap.recycle();
			workBitmap = null;
		}
		if (tempBitmap != null && !tempBitmap.isRecycled()) {
			tempBitmap.recycle();
			tempBitmap = null;
		}
		if (resultBitmap != null && !resultBitmap.isRecycled()) {
			resultBitmap.recycle();
			resultBitmap = null;
		}
		if (originalBitmap != null && !originalBitmap.isRecycled()) {
			originalBitmap.recycle();
			originalBitmap = null;
		}
		if(mainImage != null){
			// Detaching the drawable's callback and clearing the image drop mainImage's links to
			// its drawable before the field is nulled.
			Drawable drawable = mainImage.getDrawable();
			if(drawable != null){
				drawable.setCallback(null);
			}
			mainImage.setImageDrawable(null);
			mainImage = null;
		}
		
	}
	
	/**
	 * Looks up every view by id, then sets the initial seek bar position and the accent color by
	 * package. It runs once from onCreate; a view whose id is missing from the chosen layout
	 * leaves its field null.
	 */
	public final void bindViews(){
		customSizeLayout = (LinearLayout) findViewById(ViewIds.custom_size);
		widthText = (TextView) findViewById(ViewIds.width_text);
		heightText = (TextView) findViewById(ViewIds.height_text);
		backButton = (ImageView) findViewById(ViewIds.back_btn);
		imageLayout = (FrameLayout) findViewById(ViewIds.image_layout);
		mainImage = (ImageViewTouch) findViewById(ViewIds.main_image);
		skewView = (ImageSkewView) findViewById(ViewIds.skew_view);
		cropPanel = (CropImageView) findViewById(ViewIds.crop_panel);
		coverView = (CoverView) findViewById(ViewIds.cover_view);
		loadingImage = (RotateLoading) findViewById(ViewIds.loading_image);
		rotateText = (TextView) findViewById(ViewIds.rotate_text); 
		rotateSeekBar = (SeekBar) findViewById(ViewIds.rotate_seekbar); 
		rotateCcwButton = (ImageView) findViewById(ViewIds.rotate_ccw); 
		skewXButton = (ImageView) findViewById(ViewIds.skew_x); 
		rotateButton = (ImageView) findViewById(ViewIds.rotate); 
		skewYButton = (ImageView) findViewById(ViewIds.skew_y); 
		mirrorButton = (ImageView) findViewById(ViewIds.horizontal_mirror); 
		//sub buttons
	       //(Buttons)
		   cropCustomButton = (LinearLayout) findViewById(ViewIds.crop_custom); //原始比例(按钮)
		   crop11Button = (LinearLayout) findViewById(ViewIds.crop_1_1); //1:1(按钮)
		   crop45Button = (LinearLayout) findViewById(ViewIds.crop_4_5); //4:5(按钮)
		   crop43Button = (LinearLayout) findViewById(ViewIds.crop_4_3); //4:3(按钮)
		   crop21Button = (LinearLayout) findViewById(ViewIds.crop_2_1); //2:1(按钮)
		   crop23Button = (LinearLayout) findViewById(ViewIds.crop_2_3); //2:3(按钮)
		   cropCoverButton = (LinearLayout) findViewById(ViewIds.crop_cover); //封面(按钮)
		   crop169Button = (LinearLayout) findViewById(ViewIds.crop_16_9); //16:9(按钮)
		   crop916Button = (LinearLayout) findViewById(ViewIds.crop_9_16); //9:16(按钮)
		   crop34Button = (LinearLayout) findViewById(ViewIds.crop_3_4); //3:4(按钮)
		   crop32Button = (LinearLayout) findViewById(ViewIds.crop_3_2); //3:2(按钮)
		
		
			
		   //(ICONS)
		   cropCustomImage = (ImageView) findViewById(ViewIds.crop_custom_image); //原始比例(图标)
		   crop11Image = (ImageView) findViewById(ViewIds.crop_1_1_image); //1:1(图标)
		   crop45Image = (ImageView) findViewById(ViewIds.crop_4_5_image); //4:5(图标)
		   crop43Image = (ImageView) findViewById(ViewIds.crop_4_3_image); //4:3(图标)
		   crop21Image = (ImageView) findViewById(ViewIds.crop_2_1_image); //2:1(图标)
		   crop23Image = (ImageView) findViewById(ViewIds.crop_2_3_image); //2:3(图标)
		   cropCoverImage = (ImageView) findViewById(ViewIds.crop_cover_image); //封面(图标)
		   crop169Image = (ImageView) findViewById(ViewIds.crop_16_9_image); //16:9(图标)
		   crop916Image = (ImageView) findViewById(ViewIds.crop_9_16_image); //9:16(图标)
		   crop34Image = (ImageView) findViewById(ViewIds.crop_3_4_image); //3:4(图标)
		   crop32Image = (ImageView) findViewById(ViewIds.crop_3_2_image); //3:2(图标)
		   
		 //(TEXTS)
		   cropCustomText = (TextView) findViewById(ViewIds.crop_custom_text); //原始比例(文字)
		   crop11Text = (TextView) findViewById(ViewIds.crop_1_1_text); //1:1(文字)
		   crop45Text = (TextView) findViewById(ViewIds.crop_4_5_text); //4:5(文字)
		   crop43Text = (TextView) findViewById(ViewIds.crop_4_3_text); //4:3(文字)
		   crop21Text = (TextView) findViewById(ViewIds.crop_2_1_text); //2:1(文字)
		   crop23Text = (TextView) findViewById(ViewIds.crop_2_3_text); //2:3(文字)
		   cropCoverText = (TextView) findViewById(ViewIds.crop_cover_text); //封面(文字)
		   crop169Text = (TextView) findViewById(ViewIds.crop_16_9_text); //16:9(文字)
		   crop916Text = (TextView) findViewById(ViewIds.crop_9_16_text); //9:16(文字)
		   crop34Text = (TextView) findViewById(ViewIds.crop_3_4_text); //3:4(文字)
		   crop32Text = (TextView) findViewById(ViewIds.crop_3_2_text); //3:2(文字)
		   
           exitButton = (ImageView) findViewById(ViewIds.btn_exit); 
           commitButton = (ImageView) findViewById(ViewIds.btn_commit); 
           
           //Set default values
           rotateSeekBar.setProgress(BASELINE_ANGLE);
           
           // Rotate is the starting mode, so the rotate button is drawn as selected here: tinted
           // with the accent in the poster package, swapped to a selected drawable otherwise.
           if(MediaScanner.isPosterPackage(getPackageName())){
        	   accentColor = getResources().getColor(ColorRes.poster_maker_accent_color);
        	   rotateButton.setColorFilter(accentColor);
           }
           else if(MediaScanner.isArtCamPackage(getPackageName())){
        	   accentColor = getResources().getColor(ColorRes.art_cam_editor_accent_color);
        	   rotateButton.setImageResource(R.drawable.art_rotate_selected);
           }
           else{
        	   accentColor = getResources().getColor(ColorRes.accent_color);
        	   rotateButton.setImageResource(R.drawable.rotate_selected);
           }
	}
	
	/**
	 * Attaches every listener. Handlers share state only through the activity fields, and most
	 * wrap their work in try blocks that ignore exceptions, so a failed step can leave the UI
	 * partly updated with no message.
	 */
	public final void setupClickListeners(){
		//Custom size
		customSizeLayout.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View view){
						    
								// Inside this handler the local names widthText and heightText
								// refer to the dialog's EditTexts and hide the activity fields of
								// the same name, which is why the activity's views are reached
								// through CropAndRotateActivity.this.
								final View dialogView = View.inflate(CropAndRotateActivity.this, R.layout.dialog_custom_size, null); 
								final EditText widthText = (EditText) dialogView.findViewById(ViewIds.width_text); 
								final EditText heightText = (EditText) dialogView.findViewById(ViewIds.height_text);
								final TextView cancel=(TextView)dialogView.findViewById(ViewIds.no_text);
								final TextView enter=(TextView)dialogView.findViewById(ViewIds.yes_text);
								// The fields start with the current export size, each with its
								// cursor placed after the last digit.
								widthText.setText(CropAndRotateActivity.this.widthText.getText().toString());
								widthText.setSelection(CropAndRotateActivity.this.widthText.getText().length());
								heightText.setText(CropAndRotateActivity.this.heightText.getText().toString());
								heightText.setSelection(CropAndRotateActivity.this.heightText.getText().length());
								
								final Dialog dialog = new Dialog(CropAndRotateActivity.this);
								dialog.setContentView(dialogView);
								// A transparent window background lets the inflated layout supply
								// the dialog's whole look.
								dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
								
								// Change color of dialog line (Change to transparent color)
								View dialogDivider = dialog.findViewById(CropAndRotateActivity.this.getResources().getIdentifier("android:id/titleDivider", null, null)); 
								if (dialogDivider != null) {
									dialogDivider.setBackgroundColor(Color.TRANSPARENT);
								}

								// Cancel only dismisses; the dismiss listener below still runs
								// afterwards.
								if (cancel != null) {
								cancel.setOnClickListener(new View.OnClickListener(){
										@Override
										public void onClick(View v){
											try{
													dialog.dismiss();
											}
											catch(Exception ignored){ 
												
											}
											
										}
										
								});
								}
								if (enter != null) {
								enter.setOnClickListener(new View.OnClickListener(){
										@Override
										public void onClick(View v){
											// Both fields must hold an integer: an empty field
											// leaves the dialog open with nothing applied.
											// The limit is inclusive, so 5000x5000 is accepted and
											// 5001 in either field is rejected.
											int width, height;
											try{
												width = Integer.valueOf(widthText.getText().toString().trim());
												height = Integer.valueOf(heightText.getText().toString().trim());
											}
											catch(NumberFormatException ignored){
												return;
											}
											// Zero or negative values also fall through to the
											// rejection branch, e.g. 0 by 800 shows the limit
											// toast.
											if(width > 0 && height > 0 && width <= 5000 && height <= 5000){
												// An accepted size clears the preset highlight:
												// every ratio icon goes back to its plain drawable
												// and every label to defaultColor, since the output
												// no longer follows a preset. scaleByRatio is left
												// as the last preset set it.
												customSizeApplied=true;
												CropAndRotateActivity.this.widthText.setText(widthText.getText().toString().trim());
												CropAndRotateActivity.this.heightText.setText(heightText.getText().toString().trim());
												CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
												CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
												CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
												CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
												CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
												CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
												CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
												CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
												CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
												CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
												CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
												
												CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
												CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
												CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
												CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
												CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
												CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
												CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
												CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
												CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
												CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
												CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
												
												// Poster builds also tint the icons, so those tints
												// are reset here as well.
												if(MediaScanner.isPosterPackage(getPackageName())){
													CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
													CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
													CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
													CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
													CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
													CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
													CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
													CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
													CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
													CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
													CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
												}
												
												// The keyboard is hidden before dismissing; the
												// dismissal then fires the listener that applies the
												// new ratio.
												try{
														ActivityUtils.hideKeyboard(CropAndRotateActivity.this);
														dialog.dismiss();
												}
												catch(Exception ignored){ 
													
												}
											}
											else{
												// Out-of-range values clear the flag, close the
												// dialog and show the limit toast; the size text
												// keeps its previous value.
												customSizeApplied=false;
												try{
														ActivityUtils.hideKeyboard(CropAndRotateActivity.this);
														dialog.dismiss();
														ToastUtils.makeText(CropAndRotateActivity.this, "Width and height cannot exceed 5000", Toast.LENGTH_SHORT).show(); 
												}
												catch(Exception ignored){ 
													
												}
											} 
					                        
										}
										
								});
								}
								
								// Fires on every dismissal, whether from Enter, Cancel or the back
								// key. Because Cancel does not reset customSizeApplied, cancelling
								// after an earlier accepted size applies that size's ratio again.
								dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

											@Override
											public void onDismiss(DialogInterface dialog) {
												// The 200 ms delay runs the crop change after the
												// dismissal has been handled; the flag and the size
												// text are read when the runnable runs, not when the
												// dialog closes.
												getWindow().getDecorView().postDelayed(new Runnable() {
													@Override
													public void run() {
														if(customSizeApplied){
															// The ratio is width over height of the activity's
															// size text, e.g. 1200 and 800 give 1.5, passed with
															// the startup frame cropRect.
															float width = Integer.valueOf(CropAndRotateActivity.this.widthText.getText().toString()) * 1f;
															float height = Integer.valueOf(CropAndRotateActivity.this.heightText.getText().toString()) * 1f;
															CropAndRotateActivity.this.cropPanel.setRatioCropRect(CropAndRotateActivity.this.cropRect, width / height);
														}
													}
												}, 200);
												
											}

				});
				
								// The window size is set after show(): 305 dp wide, as tall as its
								// content, centered vertically; the back key cancels the dialog
								// but a touch outside it does not.
								try{
										dialog.show();
										Window dialog_window = dialog.getWindow();
										WindowManager.LayoutParams dialog_layoutParams = dialog_window.getAttributes();
										dialog_layoutParams.width = Math.round(DensityUtil.dpToPx(305)); 
										dialog_layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
										dialog_layoutParams.gravity = Gravity.CENTER_VERTICAL;
										dialog.setCancelable(true);
										dialog.setCanceledOnTouchOutside(false);
										dialog_window.setAttributes(dialog_layoutParams);
								}
								catch(Exception ignored){ 
									
								}
								
						}
		}); 
		
	    // Leaving without export: the local broadcast finish_croprotate_view goes out before
	    // finish().
	    backButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
						LocalBroadcastManager.getInstance(CropAndRotateActivity.this).sendBroadcast(new Intent("finish_croprotate_view"));
			            finish();
						// Called right after finish(), overridePendingTransition replaces the
						// closing animation with crop_out and no enter animation.
						CropAndRotateActivity.this.overridePendingTransition(0, R.anim.crop_out);
				}
	   });
	   // Interprets the shared seek bar according to editMode; the saved progress for that mode is
	   // updated on every user change.
	   rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				   //The touch dragged motion e.g. user can move the progress marker.
				   @Override
				   public void onProgressChanged(SeekBar seekBar,
												 int progress, boolean fromUser) {
					   // Only user drags are applied; the setProgress calls in the mode buttons
					   // restore a saved position without re-running an edit.
					   if(fromUser){
						   try{
								// Rotate mode example with max 90: progress 60 shows 15°, rotates
								// skewView by 15 degrees and stores 60 in rotateProgress; progress
								// 0 shows -45°.
								if(editMode==0){
									if(progress == BASELINE_ANGLE){
									   rotateText.setText("0°");
									}
									else{
									   rotateText.setText((progress-BASELINE_ANGLE)+"°"); 
									}
									rotateProgress = progress;
									// setDuration(0) makes each animator apply its value at once,
									// so the view follows the thumb without easing.
									skewView.animate()
										.rotation(progress - BASELINE_ANGLE)
										.setDuration(0)
										.start();
									// Frames more elongated than 1.7 to 1 in either direction grow
									// faster: scale is 1 + 1.6 * |angle| / 45 there and 1 +
									// |angle| / 45 otherwise, so at 15 degrees a 16:9 frame gets
									// about 1.533 and a 4:3 frame about 1.333, and at 45 degrees
									// 2.6 and 2.0.
									if(cropRect.height() / cropRect.width() > 1.7 || cropRect.width() / cropRect.height() > 1.7){
										skewView.animate()
											.scaleX(1f * (1 + 1.6f * 1f * Math.abs(progress - BASELINE_ANGLE) / BASELINE_ANGLE))
											.setDuration(0)
											.start();
										skewView.animate()
											.scaleY(1f * (1 + 1.6f * 1f * Math.abs(progress - BASELINE_ANGLE) / BASELINE_ANGLE))
											.setDuration(0)
											.start();
										// scaleFactor repeats the value just animated, so this
										// formula must stay in step with the two scale calls above
										// it.
										scaleFactor = 1f * (1 + 1.6f * 1f * Math.abs(progress - BASELINE_ANGLE) / BASELINE_ANGLE);
									}
									else{
										skewView.animate()
											.scaleX(1f * (1 + 1f * Math.abs(progress - BASELINE_ANGLE) / BASELINE_ANGLE))
											.setDuration(0)
											.start();
										skewView.animate()
											.scaleY(1f * (1 + 1f * Math.abs(progress - BASELINE_ANGLE) / BASELINE_ANGLE))
											.setDuration(0)
											.start(); 
										scaleFactor = 1f * (1 + 1f * Math.abs(progress - BASELINE_ANGLE) / BASELINE_ANGLE);
									}
								}
								else if(editMode==1){
									if(progress == 300){
									   rotateText.setText("0°");
									}
									else{
									   rotateText.setText((progress-300)+"°"); 
									}
									rotateSkewXProgress = progress;
									// The assignment inside the argument list stores the offset in
									// skewView.x before updateSkew runs, because Java evaluates
									// the arguments first, so the field and the call see the same
									// value.
									skewView.updateSkew(skewView.x = progress - 300,skewView.y);
									skewView.skewMatrix.setPolyToPoly(skewView.srcPoints, 0, skewView.dstPoints, 0, 4);
									skewView.invalidate(); 
								}
								else if(editMode==2){
									if(progress == 300){
									   rotateText.setText("0°");
									}
									else{
									   rotateText.setText((progress-300)+"°"); 
									}
									rotateSkewYProgress = progress;
									skewView.updateSkew(skewView.x, skewView.y = progress - 300);
									skewView.skewMatrix.setPolyToPoly(skewView.srcPoints, 0, skewView.dstPoints, 0, 4);
									skewView.invalidate(); 
								}
								
								
							}
							catch(Exception ignored){
								
							}
							
					   }
				   }

				   //touch marker
				   @Override
				   public void onStartTrackingTouch(SeekBar seekBar) {
					   // The degree label shows only while the thumb is held and is hidden again
					   // in onStopTrackingTouch.
					   if (rotateText != null) {
						   rotateText.setVisibility(View.VISIBLE);
					   }
				   }

				   @Override
				   public void onStopTrackingTouch(SeekBar seekBar) {
					   if (rotateText != null) {
						   rotateText.setVisibility(View.GONE);
					   }
				   }
	  });
	  
	  // A quarter turn counter-clockwise starts from a copy of skewView.getSkewedBitmap() rather
	  // than from workBitmap, then replaces workBitmap and hands it to skewView through post;
	  // width and height swap, e.g. 800 by 600 becomes 600 by 800. The seek bar rotation is a view
	  // property and is not reset here.
	  rotateCcwButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
				    try{
						 workBitmap = skewView.getSkewedBitmap().copy(Bitmap.Config.ARGB_8888, true);
						 Matrix matrix = new Matrix();
						 // A negative angle in postRotate turns counter-clockwise on screen; the
						 // filter flag in createBitmap smooths the resampled pixels.
						 matrix.postRotate(-90);
						 workBitmap = Bitmap.createBitmap(workBitmap, 0, 0, workBitmap.getWidth(), workBitmap.getHeight(), matrix, true);
						 skewView.post(new Runnable() {
								   @Override
								   public void run() {
									   skewView.setBitmap(workBitmap);
								   }
						  });
					}
					catch(Exception ignored){
						
					}
				}
				
	 });
	 // Entering skew X mode: setMax must come before setProgress, because progress above the
	 // current max is clamped, e.g. restoring 300 into a 0 to 90 bar would leave 90. The
	 // programmatic setProgress applies no skew since the listener ignores non-user changes.
	 skewXButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
				    try{
					    editMode=1;
						 rotateSeekBar.setMax(600);
						 rotateSeekBar.setProgress(rotateSkewXProgress);
						 // Switching into a skew mode snapshots the current skewed image into
						 // workBitmap and reloads skewView with it before the user drags again.
						 workBitmap = skewView.getSkewedBitmap().copy(Bitmap.Config.ARGB_8888, true);
						 skewView.post(new Runnable() {
								   @Override
								   public void run() {
									   skewView.setBitmap(workBitmap);
								   }
						  });
						 // Only skew X shows a selected drawable, with the art-cam variant when
						 // that package check passes; the poster build also tints skew X with
						 // accentColor and the other four buttons with defaultColor.
						 if(rotateCcwButton != null) {
							 rotateCcwButton.setImageResource(R.drawable.rotate_ccw);
						 }
						 if(mirrorButton != null) {
							 mirrorButton.setImageResource(R.drawable.horizontal_mirror);
						 }
						 if(MediaScanner.isArtCamPackage(getPackageName())){
							 if(skewXButton != null) {
								 skewXButton.setImageResource(R.drawable.art_skew_x_selected);
							 }
						 }
						 else{
							 if(skewXButton != null) {
								 skewXButton.setImageResource(R.drawable.skew_x_selected);
							 }
						 }
						 if(rotateButton != null) {
							 rotateButton.setImageResource(R.drawable.rotate);
						 }
						 if(skewYButton != null) {
							 skewYButton.setImageResource(R.drawable.skew_y);
						 }
					   
						
						if(MediaScanner.isPosterPackage(getPackageName())){
							rotateCcwButton.setColorFilter(defaultColor);
							mirrorButton.setColorFilter(defaultColor);
							skewXButton.setColorFilter(accentColor);
							rotateButton.setColorFilter(defaultColor);
							skewYButton.setColorFilter(defaultColor);
						}
					}
					catch(Exception ignored){
						
					}
				}
				
	 });
	 // Entering rotate mode does not snapshot the bitmap and has no try block; setMax(90) first
	 // clamps any skew progress, then the saved rotateProgress, at most 90, is restored. Commit
	 // also runs this handler through performClick.
	 rotateButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
						editMode=0;
						rotateSeekBar.setMax(90);
						rotateSeekBar.setProgress(rotateProgress);
						if(rotateCcwButton != null) {
							rotateCcwButton.setImageResource(R.drawable.rotate_ccw);
						}
						if(mirrorButton != null) {
							mirrorButton.setImageResource(R.drawable.horizontal_mirror);
						}
						if(skewXButton != null) {
							skewXButton.setImageResource(R.drawable.skew_x);
						}
						if(MediaScanner.isArtCamPackage(getPackageName())){
							if(rotateButton != null) {
								rotateButton.setImageResource(R.drawable.art_rotate_selected);
							}
						}
						else{
							if(rotateButton != null) {
								rotateButton.setImageResource(R.drawable.rotate_selected);
							}
						}
						if(skewYButton != null) {
							skewYButton.setImageResource(R.drawable.skew_y);
						}
						
						if(MediaScanner.isPosterPackage(getPackageName())){
							rotateCcwButton.setColorFilter(defaultColor);
							mirrorButton.setColorFilter(defaultColor);
							skewXButton.setColorFilter(defaultColor);
							rotateButton.setColorFilter(accentColor);
							skewYButton.setColorFilter(defaultColor);
						}
				}
				
	 });
	 // Skew Y follows the skew X pattern with its own saved progress, its own selected drawable
	 // and its own accent tint.
	 skewYButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
					try{
						editMode=2;
						rotateSeekBar.setMax(600);
						rotateSeekBar.setProgress(rotateSkewYProgress);
						workBitmap = skewView.getSkewedBitmap().copy(Bitmap.Config.ARGB_8888, true);
						skewView.post(new Runnable() {
								   @Override
								   public void run() {
									   skewView.setBitmap(workBitmap);
								   }
						  });
						if(rotateCcwButton != null) {
							rotateCcwButton.setImageResource(R.drawable.rotate_ccw);
						}
						if(mirrorButton != null) {
							mirrorButton.setImageResource(R.drawable.horizontal_mirror);
						}
						if(skewXButton != null) {
							skewXButton.setImageResource(R.drawable.skew_x);
						}
						if(rotateButton != null) {
							rotateButton.setImageResource(R.drawable.rotate);
						}
						if(MediaScanner.isArtCamPackage(getPackageName())){
							if(skewYButton != null) {
								skewYButton.setImageResource(R.drawable.art_skew_y_selected);
							}
						}
						else{
							if(skewYButton != null) {
								skewYButton.setImageResource(R.drawable.skew_y_selected);
							}
						}
						
						if(MediaScanner.isPosterPackage(getPackageName())){
							rotateCcwButton.setColorFilter(defaultColor);
							mirrorButton.setColorFilter(defaultColor);
							skewXButton.setColorFilter(defaultColor);
							rotateButton.setColorFilter(defaultColor);
							skewYButton.setColorFilter(accentColor);
						}
					}
					catch(Exception ignored){
					}
				}
				
	 });
	 // Horizontal mirror: postScale(-1, 1) flips left and right at the same size, on a copy of the
	 // skewed bitmap, which then replaces workBitmap and is handed to skewView through post.
	 mirrorButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
				    try{
						 workBitmap = skewView.getSkewedBitmap().copy(Bitmap.Config.ARGB_8888, true);
						 Matrix matrix = new Matrix();
						 matrix.postScale(-1f, 1f);
						 workBitmap = Bitmap.createBitmap(workBitmap, 0, 0, workBitmap.getWidth(), workBitmap.getHeight(), matrix, true);
						 skewView.post(new Runnable() {
								   @Override
								   public void run() {
									   skewView.setBitmap(workBitmap);
								   }
						  });
					}
					catch(Exception ignored){
						
					}
				}
				
	 });
	 // Original ratio is the only preset that sets scaleByRatio to true; it writes the source size
	 // into the size text and passes -1 to setRatioCropRect where the fixed presets pass a
	 // width-to-height ratio.
	 cropCustomButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
						scaleByRatio=true;
					   CropAndRotateActivity.this.widthText.setText(imageWidth+"");
					   CropAndRotateActivity.this.heightText.setText(imageHeight+"");
					   cropPanel.setRatioCropRect(cropRect, -1);
					   if(MediaScanner.isArtCamPackage(getPackageName())){
						   CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.art_ratio_original_pressed);
					   }
					   else{
						   CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original_pressed);
					   }
					   CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
					   CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
					   CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
					   CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
					   CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
					   CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
					   CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
					   CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
					   CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
					   CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
					   
					   // Only the original label gets accentColor; the other ten are reset to
					   // defaultColor.
					   CropAndRotateActivity.this.cropCustomText.setTextColor(accentColor);
					   CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
					   CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
					   CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
					   CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
					   CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
					   CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
					   CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
					   CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
					   CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
					   CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
					   
					   // In the poster package the icon tints follow the same pattern as the label
					   // colors.
					   if(MediaScanner.isPosterPackage(getPackageName())){
							CropAndRotateActivity.this.cropCustomImage.setColorFilter(accentColor);
							CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
							CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
							CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
							CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
							CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
							CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
							CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
							CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
							CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
							CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
					   }
				}
				
	});
	// 1:1 preset: both size values become the shorter source side, e.g. 1200 by 800 gives 800 by
	// 800 and 600 by 900 gives 600 by 600; the three branches reduce to that minimum.
	crop11Button.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View view){
					          scaleByRatio=false;
							  if(imageWidth > imageHeight){
								  CropAndRotateActivity.this.widthText.setText(imageHeight+"");
								  CropAndRotateActivity.this.heightText.setText(imageHeight+"");
							  }
							  else if(imageWidth == imageHeight){
								  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
								  CropAndRotateActivity.this.heightText.setText(imageWidth+"");
							  }
							  else{
								  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
								  CropAndRotateActivity.this.heightText.setText(imageWidth+"");
							  }
							  // setRatioCropRect receives the width-to-height ratio and the
							  // startup frame cropRect; the size text written above does not feed
							  // into it.
							  cropPanel.setRatioCropRect(cropRect, 1);
							  CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
							  if(MediaScanner.isArtCamPackage(getPackageName())){
								  CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.art_ratio_1_1_pressed);
							  }
							  else{
								  CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1_pressed);
							  }
							  CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
							  CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
							  CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
							  CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
							  CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
							  CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
							  CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
							  CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
							  CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
							  
							  CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
							  CropAndRotateActivity.this.crop11Text.setTextColor(accentColor);
							  CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
							  CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
							  CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
							  CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
							  CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
							  CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
							  CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
							  CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
							  CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
							 
							  if(MediaScanner.isPosterPackage(getPackageName())){
								    CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
									CropAndRotateActivity.this.crop11Image.setColorFilter(accentColor);
									CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
									CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
									CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
									CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
									CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
									CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
									CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
									CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
									CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
							  }
				  }
				  
	});
	// Ratio 0.8, width over height. Landscape and square sources keep the height and take 0.8 of
	// it as width, e.g. 1200 by 800 gives 640 by 800; portrait sources keep the width and divide
	// it by 0.8, e.g. 600 by 900 gives 600 by 750.
	crop45Button.setOnClickListener(new View.OnClickListener(){
		 @Override
		 public void onClick(View view){
			        scaleByRatio=false;
					if(imageWidth > imageHeight){
						  CropAndRotateActivity.this.widthText.setText(Math.round(0.8f * imageHeight)+"");
					      CropAndRotateActivity.this.heightText.setText(imageHeight+"");
					}
					else if(imageWidth == imageHeight){
						  CropAndRotateActivity.this.widthText.setText(Math.round(0.8f * imageWidth)+"");
						  CropAndRotateActivity.this.heightText.setText(imageWidth+"");
					}
					else{
						  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
						  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 0.8f)+"");
					}
					cropPanel.setRatioCropRect(cropRect, 0.8f);
					CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
					CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
					if(MediaScanner.isArtCamPackage(getPackageName())){
						CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.art_ratio_4_5_pressed);
					}
					else{
						CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5_pressed);
					}
					CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
					CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
					CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
					CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
					CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
					CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
					CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
					CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
					
					CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
					CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
					CropAndRotateActivity.this.crop45Text.setTextColor(accentColor);
					CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
					CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
					CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
					CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
					CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
					CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
					CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
					CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
					
					if(MediaScanner.isPosterPackage(getPackageName())){
						  CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
						  CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
						  CropAndRotateActivity.this.crop45Image.setColorFilter(accentColor);
						  CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
						  CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
						  CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
						  CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
						  CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
						  CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
						  CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
						  CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
				    }
		  }
		  
    });
    // Ratio 1.3333334. Landscape sources keep the height, e.g. 1200 by 900 gives 1200 by 900; the
    // square and portrait branches are identical and keep the width, e.g. 600 by 900 gives 600 by
    // 450 and 800 by 800 gives 800 by 600.
    crop43Button.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View view){
				 	    scaleByRatio=false;
						if(imageWidth > imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(1.3333334f * imageHeight)+"");
							  CropAndRotateActivity.this.heightText.setText(imageHeight+"");
						}
						else if(imageWidth == imageHeight){
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 1.3333334f)+"");
						}
						else{
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 1.3333334f)+"");
						}
						cropPanel.setRatioCropRect(cropRect, 1.3333334f);
						CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
						CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
						CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
						if(MediaScanner.isArtCamPackage(getPackageName())){
							CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.art_ratio_4_3_pressed);
						}
						else{
							CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3_pressed);
						}
						CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
						CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
						CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
						CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
						CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
						CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
						CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
						
						CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop43Text.setTextColor(accentColor);
						CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
						
						if(MediaScanner.isPosterPackage(getPackageName())){
							  CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop43Image.setColorFilter(accentColor);
							  CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
					  }
					  
				  }
		
	});
	// Ratio 2. Landscape sources keep the height and double it, e.g. 1200 by 800 gives 1600 by
	// 800; square and portrait sources keep the width and halve it, e.g. 600 by 900 gives 600 by
	// 300.
	crop21Button.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View view){
				 	    scaleByRatio=false;
						if(imageWidth > imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(2f * imageHeight)+"");
							  CropAndRotateActivity.this.heightText.setText(imageHeight+"");
						}
						else if(imageWidth == imageHeight){
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 2f)+"");
						}
						else{
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 2f)+"");
						}
						cropPanel.setRatioCropRect(cropRect, 2);
						CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
						CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
						CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
						CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
						if(MediaScanner.isArtCamPackage(getPackageName())){
							CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.art_ratio_2_1_pressed);
						}
						else{
							CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1_pressed);
						}
						CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
						CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
						CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
						CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
						CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
						CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
						
						
						CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop21Text.setTextColor(accentColor);
						CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
						
						if(MediaScanner.isPosterPackage(getPackageName())){
							  CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop21Image.setColorFilter(accentColor);
							  CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
					    }
						
				  }
		
	});
	// Ratio 0.666666667 held as a float. Landscape and square keep the height, e.g. 1200 by 800
	// gives 533 by 800; portrait keeps the width, e.g. 600 by 900 gives 600 by 900 after rounding
	// a quotient just under 900.
	crop23Button.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View view){
				 	    scaleByRatio=false;
						if(imageWidth > imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(0.666666667f * imageHeight)+"");
							  CropAndRotateActivity.this.heightText.setText(imageHeight+"");
						}
						else if(imageWidth == imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(0.666666667f * imageWidth)+"");
							  CropAndRotateActivity.this.heightText.setText(imageWidth+"");
						}
						else{
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 0.666666667f)+"");
						}
						cropPanel.setRatioCropRect(cropRect, 0.666666667f);
						CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
						CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
						CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
						CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
						CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
						if(MediaScanner.isArtCamPackage(getPackageName())){
							CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.art_ratio_2_3_pressed);
						}
						else{
							CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3_pressed);
						}
						CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
						CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
						CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
						CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
						CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
						
						CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop23Text.setTextColor(accentColor);
						CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
						
						if(MediaScanner.isPosterPackage(getPackageName())){
							  CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop23Image.setColorFilter(accentColor);
							  CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
					  }
						
				  }
		
	});
	// Ratio 2.66. The landscape branch multiplies by the double 2.66, so Math.round returns a
	// long, e.g. height 800 gives 2128; the other branches divide the width by 2.66f, e.g. 1000 by
	// 1000 gives 1000 by 376.
	cropCoverButton.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View view){
				 	    scaleByRatio=false;
						if(imageWidth > imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(2.66 * imageHeight)+"");
							  CropAndRotateActivity.this.heightText.setText(imageHeight+"");
						}
						else if(imageWidth == imageHeight){
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 2.66f)+"");
						}
						else{
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 2.66f)+"");
						}
						cropPanel.setRatioCropRect(cropRect, 2.66f);
						CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
						CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
						CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
						CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
						CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
						CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
						if(MediaScanner.isArtCamPackage(getPackageName())){
							CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.art_ratio_f_pressed);
						}
						else{
							CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f_pressed);
						}
						CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
						CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
						CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
						CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
						
						CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.cropCoverText.setTextColor(accentColor);
						CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
						
						if(MediaScanner.isPosterPackage(getPackageName())){
							  CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.cropCoverImage.setColorFilter(accentColor);
							  CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
					  }
					  
				  }
		
	});
	// Ratio 1.777777778 held as a float. Landscape keeps the height, e.g. 1200 by 800 gives 1422
	// by 800; square and portrait keep the width, e.g. 720 by 1280 gives 720 by 405.
	crop169Button.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View view){
				 	    scaleByRatio=false;
						if(imageWidth > imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(1.777777778f * imageHeight)+"");
							  CropAndRotateActivity.this.heightText.setText(imageHeight+"");
						}
						else if(imageWidth == imageHeight){
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 1.777777778f)+"");
						}
						else{
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 1.777777778f)+"");
						}
						cropPanel.setRatioCropRect(cropRect, 1.777777778f);
						CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
						CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
						CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
						CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
						CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
						CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
						CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
						
						if(MediaScanner.isArtCamPackage(getPackageName())){
							CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.art_ratio_16_9_pressed);
						}
						else{
							CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9_pressed);
						}
						CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
						CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
						CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
						
						CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop169Text.setTextColor(accentColor);
						CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
						if(MediaScanner.isPosterPackage(getPackageName())){
							  CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop169Image.setColorFilter(accentColor);
							  CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
					  }
				  }
		
	});
	// Ratio 0.5625. Landscape and square keep the height, e.g. 1920 by 1080 gives 608 by 1080
	// because Math.round sends 607.5 up; portrait keeps the width, e.g. 720 by 1000 gives 720 by
	// 1280.
	crop916Button.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View view){
				 	    scaleByRatio=false;
						if(imageWidth > imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(0.5625f * imageHeight)+"");
							  CropAndRotateActivity.this.heightText.setText(imageHeight+"");
						}
						else if(imageWidth == imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(0.5625f * imageWidth)+"");
							  CropAndRotateActivity.this.heightText.setText(imageWidth+"");
						}
						else{
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 0.5625f)+"");
						}
						cropPanel.setRatioCropRect(cropRect, 0.5625f);
						CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
						CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
						CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
						CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
						CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
						CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
						CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
						CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
						if(MediaScanner.isArtCamPackage(getPackageName())){
							CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.art_ratio_9_16_pressed);
						}
						else{
							CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16_pressed);
						}
						CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
						CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
						
						CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop916Text.setTextColor(accentColor);
						CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
						
						if(MediaScanner.isPosterPackage(getPackageName())){
							  CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop916Image.setColorFilter(accentColor);
							  CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
					  }
					  
				  }
		
	});
	// Ratio 0.75: 1200 by 800 gives 600 by 800, 1000 by 1000 gives 750 by 1000, and 600 by 900
	// gives 600 by 800.
	crop34Button.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View view){
				 	    scaleByRatio=false;
						if(imageWidth > imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(0.75f * imageHeight)+"");
							  CropAndRotateActivity.this.heightText.setText(imageHeight+"");
						}
						else if(imageWidth == imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(0.75f * imageWidth)+"");
							  CropAndRotateActivity.this.heightText.setText(imageWidth+"");
						}
						else{
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 0.75f)+"");
						}
						cropPanel.setRatioCropRect(cropRect, 0.75f);
						CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
						CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
						CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
						CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
						CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
						CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
						CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
						CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
						CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
						if(MediaScanner.isArtCamPackage(getPackageName())){
							CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.art_ratio_3_4_pressed);
						}
						else{
							CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4_pressed);
						}
						CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2);
						
						CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop34Text.setTextColor(accentColor);
						CropAndRotateActivity.this.crop32Text.setTextColor(defaultColor);
						
						if(MediaScanner.isPosterPackage(getPackageName())){
							  CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop34Image.setColorFilter(accentColor);
							  CropAndRotateActivity.this.crop32Image.setColorFilter(defaultColor);
					  }
					  
				  }
		
    });
    // Ratio 1.5: 1200 by 800 stays 1200 by 800, 900 by 900 gives 900 by 600, and 600 by 900 gives
    // 600 by 400.
    crop32Button.setOnClickListener(new View.OnClickListener(){
				 @Override
				 public void onClick(View view){
				 	    scaleByRatio=false;
						if(imageWidth > imageHeight){
							  CropAndRotateActivity.this.widthText.setText(Math.round(1.5f * imageHeight)+"");
							  CropAndRotateActivity.this.heightText.setText(imageHeight+"");
						}
						else if(imageWidth == imageHeight){
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 1.5f)+"");
						}
						else{
							  CropAndRotateActivity.this.widthText.setText(imageWidth+"");
							  CropAndRotateActivity.this.heightText.setText(Math.round(imageWidth / 1.5f)+"");
						}
						cropPanel.setRatioCropRect(cropRect, 1.5f);
						CropAndRotateActivity.this.cropCustomImage.setImageResource(R.drawable.ratio_original);
						CropAndRotateActivity.this.crop11Image.setImageResource(R.drawable.ratio_1_1);
						CropAndRotateActivity.this.crop45Image.setImageResource(R.drawable.ratio_4_5);
						CropAndRotateActivity.this.crop43Image.setImageResource(R.drawable.ratio_4_3);
						CropAndRotateActivity.this.crop21Image.setImageResource(R.drawable.ratio_2_1);
						CropAndRotateActivity.this.crop23Image.setImageResource(R.drawable.ratio_2_3);
						CropAndRotateActivity.this.cropCoverImage.setImageResource(R.drawable.ratio_f);
						CropAndRotateActivity.this.crop169Image.setImageResource(R.drawable.ratio_16_9);
						CropAndRotateActivity.this.crop916Image.setImageResource(R.drawable.ratio_9_16);
						CropAndRotateActivity.this.crop34Image.setImageResource(R.drawable.ratio_3_4);
						if(MediaScanner.isArtCamPackage(getPackageName())){
							CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.art_ratio_3_2_pressed);
						}
						else{
							CropAndRotateActivity.this.crop32Image.setImageResource(R.drawable.ratio_3_2_pressed);
						}
						CropAndRotateActivity.this.cropCustomText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop11Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop45Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop43Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop21Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop23Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.cropCoverText.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop169Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop916Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop34Text.setTextColor(defaultColor);
						CropAndRotateActivity.this.crop32Text.setTextColor(accentColor);
						
						if(MediaScanner.isPosterPackage(getPackageName())){
							  CropAndRotateActivity.this.cropCustomImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop11Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop45Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop43Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop21Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop23Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.cropCoverImage.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop169Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop916Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop34Image.setColorFilter(defaultColor);
							  CropAndRotateActivity.this.crop32Image.setColorFilter(accentColor);
					  }
					  
				  }
		
    });
	// Same exit path as the back button and the back key: broadcast, finish, crop_out animation,
	// no export.
	exitButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
					LocalBroadcastManager.getInstance(CropAndRotateActivity.this).sendBroadcast(new Intent("finish_croprotate_view"));
					finish();
					CropAndRotateActivity.this.overridePendingTransition(0, R.anim.crop_out);
				}
	});
	// Any export already running is cancelled before a new one starts; a cancelled task gets
	// onCancelled instead of onPostExecute, so it cannot finish the activity.
	commitButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view){
						try{
							     // Committing from a skew mode snapshots the skewed bitmap into
							     // workBitmap and sets editMode back to 0. The controls then
							     // switch back to rotate mode.
							     if(editMode != 0){
									 editMode=0;
									 workBitmap = skewView.getSkewedBitmap().copy(Bitmap.Config.ARGB_8888, true);
									 // performClick runs the rotate button handler, which sets the
									 // seek bar back to the 0 to 90 range with the saved rotation
									 // and repaints the mode icons.
									 rotateButton.performClick();
								 }
								if(cropTask != null){
									cropTask.cancel(true);
									cropTask = null;
								}
								cropTask = new CropExportTask();
								// workBitmap is passed as the task parameter, but doInBackground
								// works from the imageLayout snapshot taken in onPreExecute and
								// does not read its arguments.
								cropTask.execute(workBitmap);
						}
						catch(Exception ignored){
							
						}
					   
				} 
	});
	
    
	
		
		  
	
	}
	
    /**
     * Export pipeline split across threads: onPreExecute reads views and snapshots imageLayout on
     * the UI thread, doInBackground crops, scales and writes the JPEG off it, and onPostExecute or
     * onCancelled updates the UI afterwards.
     */
    public final class CropExportTask extends AsyncTask<Bitmap, Void, Bitmap>{
		/**
		 * Filled in onPreExecute so that doInBackground reads no views; they keep their defaults
		 * if onPreExecute fails part way.
		 */
		private RectF rect;
		private Bitmap originalImage;
		private int exportWidth, exportHeight;
		private boolean byRatio;
		@Override
		public Bitmap doInBackground(Bitmap... bitmaps){
				// Stays null on any failure, which onPostExecute turns into the error toast.
				Bitmap croppedBitmap = null;
				try{
						// The crop rectangle's edges and size are rounded to whole pixels, e.g.
						// left 10.6 and width 399.5 become 11 and 400; any exception or
						// OutOfMemoryError from here on lands in the catch below.
						resultBitmap = BitmapUtils.cropBitmap(originalImage, Math.round(rect.left), Math.round(rect.top), Math.round(rect.width()), Math.round(rect.height()), true);
						
						// Ratio mode keeps the crop's proportions and fixes one side from the size
						// text: a wider crop takes exportWidth, e.g. a 400 by 300 crop with width
						// 1200 gives 1200 by 900; a taller or square crop takes exportHeight, e.g.
						// 300 by 400 with height 1600 gives 1200 by 1600. The int cast drops any
						// fraction.
						if(byRatio){
							float width = rect.width();
							float height = rect.height();
							int dipendWidth = exportWidth;
						    int dipendHeight = exportHeight;
							if(width > height){
								resultBitmap = Bitmap.createScaledBitmap(resultBitmap, dipendWidth, (int)(dipendWidth / (width / height)), true);
							}
							else{
								resultBitmap = Bitmap.createScaledBitmap(resultBitmap, (int)(dipendHeight / (height / width)), dipendHeight, true);
							}
						}
						else{
							// Fixed presets and custom sizes scale to exactly exportWidth by
							// exportHeight, so a crop with different proportions is stretched to
							// fit.
							resultBitmap = Bitmap.createScaledBitmap(resultBitmap, exportWidth, exportHeight, true);
						}
						
						// Each export overwrites croprotate.jpg in the app files directory,
						// written at JPEG quality 100.
						File file = new File(getFilesDir(), "croprotate.jpg");
						FileOutputStream fos = new FileOutputStream(file);
						resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						// The absolute path is saved in the default shared preferences under
						// croprotate_result_file_path; apply() commits the edit asynchronously.
						PreferenceManager.getDefaultSharedPreferences(CropAndRotateActivity.this).edit().putString("croprotate_result_file_path", file.getAbsolutePath()).apply();
						fos.flush();
						fos.close();
						croppedBitmap = resultBitmap;
					return croppedBitmap;
				}
				catch(Exception | OutOfMemoryError ignored){
					
				}
				return croppedBitmap;
		}
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// The indicator starts before the snapshot so it covers the whole export;
			// onPostExecute, or onCancelled for the current task, stops it.
			loadingImage.setVisibility(View.VISIBLE);
			loadingImage.start();
			try{
				// Copied so later moves of the crop frame cannot change the rectangle this export
				// uses.
				rect = new RectF(cropPanel.getCropRect());
				byRatio = scaleByRatio;
				exportWidth = Integer.valueOf(widthText.getText().toString());
				exportHeight = Integer.valueOf(heightText.getText().toString());
				// Whatever imageLayout currently draws is rendered into a bitmap of the
				// container's size, and the crop rectangle is cut from this snapshot in
				// doInBackground.
				originalImage = Bitmap.createBitmap(imageLayout.getWidth(),imageLayout.getHeight(),Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(originalImage);
				imageLayout.draw(c);
			}
			catch(Exception | OutOfMemoryError ignored){
				
			}
		}
		/**
		 * After cancel(), from commit or onStop, this runs instead of onPostExecute. The loading
		 * indicator is hidden if this is still the current task, and the activity is not finished
		 * by the task.
		 */
		@TargetApi(11)
		@Override
		public void onCancelled(Bitmap bitmap) {
			super.onCancelled(bitmap);
			// The check matters when commit replaces a task: cropTask already points at the new
			// task, so the old task's cancellation leaves the new task's indicator running,
			// whereas after onStop the field still points at the cancelled task and the indicator
			// is stopped.
			if(cropTask == this){
				loadingImage.setVisibility(View.GONE);
				loadingImage.stop();
			}
			
		}

		@Override
		public void onCancelled() {
			super.onCancelled();
		}
		
		@Override
		public void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			try{
				    loadingImage.setVisibility(View.GONE);
				 	loadingImage.stop();
					if(bitmap != null){
						LocalBroadcastManager.getInstance(CropAndRotateActivity.this).sendBroadcast(new Intent("finish_croprotate_view"));
						CropAndRotateActivity.this.finish();
						CropAndRotateActivity.this.overridePendingTransition(0, R.anim.crop_out);
					}
					else{
						ToastUtils.makeText(CropAndRotateActivity.this, StringRes.error, Toast.LENGTH_SHORT).show();
					}
			}
			catch(Exception ignored){
				
			}
			
			
		}

    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LocalBroadcastManager.getInstance(CropAndRotateActivity.this).sendBroadcast(new Intent("finish_croprotate_view"));
			finish();
			overridePendingTransition(0, R.anim.crop_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		ImageUtils.onStart(); 
	}
	
	@Override
	public void onResume() {
		super.onResume(); 
		ImageUtils.onStop();
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		try{
				if(cropTask != null){
					cropTask.cancel(true);
				}
		}
		catch(Exception ignored){
			
		}
	}
	
	
}
