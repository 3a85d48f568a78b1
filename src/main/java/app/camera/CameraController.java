/*
 * Drives an android.hardware.Camera for the main camera screen: it opens a camera by facing, picks
 * picture and preview sizes from preferences and the current aspect mode, runs the preview, and
 * takes pictures. Preview frames arrive in onPreviewFrame through one queued callback buffer. Each
 * frame is copied into one of two FrameBuffers chosen by bufferIndex and handed to GLRender, and a
 * BufferSwapper thread flips bufferIndex after each copy; both sides lock and wait on the
 * controller instance. Picture callbacks do their work on new threads and pass results to renderer
 * tasks, or in burst mode collect frames for burstProcessor. The expected order is openCamera,
 * then startPreview, then stop and releaseCamera, which restartCamera runs in sequence.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.RenderEventListenerImpl;
import com.camera.function.main.glessential.GLRootView;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

import camera.os.cam.editor.R;

import app.camera.capture.DisplayUtils;
import app.camera.capture.PhotoNames;
import app.camera.gesture.CaptureSaveTask;
import app.camera.gesture.LayoutSizeTask;
import app.camera.gesture.CameraPreviewHost;
import app.camera.gesture.PreviewHostRef;
import app.camera.gesture.PreviewSizeHostRef;
import app.camera.gesture.PreviewRefreshTask;
import app.camera.gesture.RenderRefreshTask;
import app.camera.gesture.SaveBitmapTask;
import app.camera.gesture.ViewRefreshTask;
import app.camera.listeners.BitmapUtils;
import app.camera.listeners.CameraSettingsFragment;
import app.camera.listeners.FocusRingDrawer;
import app.camera.output.DebugRunnable;
import app.camera.output.ImageOutputUtils;
import app.state.EffectState;
import app.promo.widget.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Handles communication with the camera hardware.
 */
public class CameraController implements SurfaceTexture.OnFrameAvailableListener, Camera.PreviewCallback
{
	/**
	 * Owning screen. Its previewController, glRootView and capture flags are read throughout, and
	 * most uses are null-checked first.
	 */
	public CoolCameraMainActivity activity;

	/**
	 * Index passed to Camera.open. openCamera sets it from findCameraId, which yields 0 when no
	 * camera with the wanted facing is found.
	 */
	public int cameraId = 0;
	/**
	 * Zoom as a fraction of the maximum, kept in [0,1] by zoomBy. releaseCamera and restartCamera
	 * reset it to 0.
	 */
	public double zoom_factor =0;
	/**
	 * Integer zoom index last applied by zoomBy, derived from zoom_factor times the camera's max
	 * zoom.
	 */
	public int zoom_value = 0;
	public int current_zoom_value = 0;
	/**
	 * Filled by Camera.getCameraInfo in openCamera. Its facing and orientation feed isFrontFacing,
	 * getCameraOrientation and the orientation listener.
	 */
	public final Camera.CameraInfo camera_info = new Camera.CameraInfo(); 
	/**
	 * Rotation for saved images, recomputed by the orientation listener from the sensor
	 * orientation and the snapped device angle.
	 */
	public int imageOrientation = 90;
	/**
	 * Device angle snapped to 0, 90, 180 or 270 by the orientation listener. getRotationDegrees
	 * maps it to a counter-rotation.
	 */
	public int deviceOrientation = 0;

	/**
	 * Null until openCamera succeeds and again after releaseCamera. Nearly every method checks it
	 * before touching the hardware.
	 */
	public Camera camera;
	/**
	 * Parameters read in openCamera, given the chosen preview and picture sizes, and written back
	 * with setParameters.
	 */
	public Camera.Parameters parameters;

	/**
	 * Static copy of the picture size chosen in the most recent openCamera.
	 */
	public static int pictureWidth, pictureHeight;
	public Camera.Size picureSize;
	/**
	 * Preview dimensions. These defaults hold until openCamera picks a size, and updateFrameSize
	 * passes them on to layout.
	 */
	public int previewWidth = 640, previewHeight = 480;

	/**
	 * Exposure compensation per burst shot. The entry at the current captured count is applied
	 * before the next shot, and entry 0 is restored when the burst ends.
	 */
	public List<Integer> burstExposures;
	/**
	 * Number of shots a burst collects before its frames are combined.
	 */
	public int burstTarget;
	public boolean burstEnabled = false;
	/**
	 * JPEG byte arrays from the burst shots so far, in capture order. takeShot clears it after
	 * each burst is processed.
	 */
	public final List<byte[]> capturedFrames = new ArrayList<>();
	public int burstLimit = 3;
	/**
	 * Receives the reordered burst frames once burstTarget shots have been collected.
	 */
	public GLRender.MultiFrameCallback burstProcessor;

	public double maxZoomRatio = 2.0;

	/**
	 * Guard that makes a nested restartCamera call return at once.
	 */
	public boolean restarting = false;
	/**
	 * Preview size chosen by chooseScreenSize in openCamera.
	 */
	public Camera.Size previewSize;

	public GLRender glRender;
	public SurfaceTexture surfaceTexture;

	/**
	 * Cast to RenderEventListenerImpl in takeShot, so it must be that type whenever a picture is
	 * taken.
	 */
	public GLRender.RenderCallback renderCallback;
	/**
	 * Set by onPreviewFrame after a copy and cleared by BufferSwapper when it flips. Both threads
	 * touch it only while holding the controller's monitor.
	 */
	public boolean frameReady;
	/**
	 * Tells BufferSwapper to leave its loop. stop sets it and notifies, and startPreview clears it
	 * before starting a new swapper.
	 */
	public boolean stopThread;

	public GLRootView glView;
	public boolean previewing=false;

	/**
	 * The single buffer given to addCallbackBuffer. Its size is width × height × bits per pixel /
	 * 8 of the preview format, and it is queued again after every frame.
	 */
	public byte[] previewBuffer;

	/**
	 * Double buffer for preview frames
	 */
	public FrameBuffer[] frameData;
	/**
	 * Which FrameBuffer the next preview frame is copied into. BufferSwapper switches it between 0
	 * and 1 after each copy.
	 */
	public int bufferIndex;

	/**
	 * Cast to PreviewSizeHostRef in updateFrameSize. Assigning any other implementation makes that
	 * cast throw.
	 */
	public CameraPreviewHost.PreviewCallback sizeListener;
	/**
	 * Cast to PreviewHostRef in onFrameAvailable to reach the host's GL view.
	 */
	public CameraPreviewHost.SurfaceCallback frameListener;
	/**
	 * Result of updateDisplayOrientation in degrees. It is only stored here and is not sent to the
	 * camera.
	 */
	public int displayOrientation;
	public String stringValue;
	/** The focus-move listener that setFocusMoveListener gave the camera. */
	public AutoFocusListener focusListener;
	/** The EV span of an exposure bracket. */
	public float bracketRange;
	/** A message (showMessage) is on screen; its fade clears it. */
	public static boolean messageShowing;

	public interface PreviewListener
	{
	}

	/**
	 * Snapshot built by getCapabilities. flashModes and focusModes hold this class's label keys
	 * such as "flash_auto", not platform constants.
	 */
	public static class CameraCapabilities
	{
		public boolean zoomSupported;
		public int maxZoom;
		public List<Integer> zoomRatios;
		public boolean faceDetectionSupported;
		public int minExposure;
		public int maxExposure;
		public float exposureStep;
		public boolean exposureAdjustable;
		public List<String> flashModes;
		public List<String> focusModes;
		public boolean autoExposureLockSupported;
		public List<Camera.Size> pictureSizes;
		public List<Camera.Size> previewSizes;
	}

	/**
	 * A choice list plus the entry picked from it, as returned by pickSetting.
	 */
	static public class OptionSetting
	{
		public final List<String> options;
		public final String selected;

		public OptionSetting(List<String> opts, String sel)
		{
			options = opts;
			selected = sel;
		}
	}

	/**
	 * Immutable size value with equality on both width and height, so equal sizes compare and hash
	 * alike.
	 */
	static public class PreviewSize
			{
		public final int width;

		public final int height;

		public PreviewSize(int w, int h)
		{
			width = w;
			height = h;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (!(obj instanceof PreviewSize)) return false;
			PreviewSize o = (PreviewSize) obj;
			return width == o.width && height == o.height;
		}

		@Override
		public int hashCode()
		{
			// Example: 1920x1080 gives 1920*31 + 1080 = 60600.
			return width * 31 + height;
		}
	}

	public static class FocusArea
	{
		public final int weight;

		public final Rect bounds;

		public FocusArea(int w, Rect b)
		{
			weight = w;
			bounds = b;
		}
	}

	public interface AutoFocusListener
	{
	}

	/** Gets the faces that face detection reports (FaceDetectionListener). */
	public interface ShutterListener
	{
	}

	/** One half of the preview double buffer: the frame bytes, sized to the preview format. */
	public static class FrameBuffer
	{
		public byte[] data;

		/**
		 * Reallocates only when the size changes, so reopening with the same preview size keeps
		 * the arrays. A reallocation drops the previous frame's bytes.
		 */
		public void allocate(int size)
		{
			if (data == null || data.length != size)
			{
				data = new byte[size];
			}
		}
	}

	/**
	 * Thread running the current BufferSwapper. stop drops this reference without joining, and the
	 * thread ends on its own once it sees stopThread.
	 */
	public Thread coordinatingThread;

	/**
	 * At most one listener stays enabled, because openCamera disables the previous one before
	 * creating a replacement.
	 */
	private OrientationEventListener orientationListener;

	/**
	 * The two FrameBuffers start with no data. onPreviewFrame skips the copy until openCamera
	 * allocates them to the preview frame size.
	 */
	public CameraController(CoolCameraMainActivity activity)
	{
		this.activity = activity;
		bufferIndex = 0;
		frameData = new FrameBuffer[2];
		frameData[0] = new FrameBuffer();
		frameData[1] = new FrameBuffer();
		glView = activity.glRootView;
	}

	/**
	 * Expects openCamera to have set camera and surfaceTexture to be assigned. It attaches the
	 * texture, reports the preview size to layout, starts the preview and launches a fresh swapper
	 * thread, all under the controller's monitor. It returns without doing anything when
	 * PhotoNames.isPackageMismatch reports true for the package name. A failed setPreviewTexture
	 * is swallowed, and the preview is still started.
	 */
	public void startPreview()
	{
		synchronized (this)
		{
			if (PhotoNames.isPackageMismatch(BitmapUtils.getPackageName()))
				return;

			if (camera != null)
			{
				try
				{
					camera.setPreviewTexture(surfaceTexture);
				}
				catch(IOException | RuntimeException e){}

				updateFrameSize();
				resumePreview();

				// The flags are cleared before the thread starts. Otherwise a stopThread left true
				// by stop would make the new swapper exit on its first check.
				frameReady=false; stopThread=false;

				try
				{
					coordinatingThread = new Thread(new BufferSwapper());
					coordinatingThread.start();
				}
				catch (Exception | OutOfMemoryError ignored){}
			}
		}
	}

	/**
	 * Sets stopThread and notifies so a swapper blocked in wait wakes and exits; the nested
	 * synchronized is reentrant. It then stops the preview but keeps the camera open, so
	 * releaseCamera must still follow.
	 */
	public void stop()
	{
		synchronized (this)
		{
			try
			{
				if (camera != null)
				{
					stopThread=true;
					synchronized (this) { notify(); }
					coordinatingThread=null;
					camera.stopPreview();
				}
			}
			catch (Exception | Error e) {}
		}
	}

	// Swaps the preview double buffer each time a new frame has been copied
	public class BufferSwapper implements Runnable
	{
		/**
		 * Waits on the controller's monitor until a frame has been copied or a stop is requested,
		 * then flips the index. For example, with bufferIndex 0, a frame lands in buffer 0, the
		 * flip sets it to 1, and the next frame goes into buffer 1. Wait loops on its condition,
		 * so spurious wakeups and interrupts just check again.
		 */
		public void run()
		{
			while (true)
			{
				synchronized (CameraController.this)
				{
					try { while (!frameReady && !stopThread) CameraController.this.wait(); }
					catch (InterruptedException e) {}

					if (frameReady)
					{
						bufferIndex = 1 - bufferIndex;
						frameReady = false;
					}
				}

				// Read after the monitor is released. A stop that arrives together with a ready
				// frame still flips once before the loop exits.
				if (stopThread) break;
			}
		}
	}

	/**
	 * Meaningful only after openCamera has filled camera_info; before that, facing holds its
	 * default.
	 */
	public boolean isFrontFacing()
	{
		return camera_info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
	}

	/**
	 * True only for auto or macro focus modes, where an explicit autoFocus call applies.
	 * Continuous modes, no camera or any exception give false.
	 */
	public boolean hasAutoFocus ()
	{
		try
		{
			if( camera != null )
			{
				Camera.Parameters parameters = camera.getParameters();
				String focus_mode = parameters.getFocusMode();
				if( focus_mode != null )
				{
			    	if( focus_mode.equals(Camera.Parameters.FOCUS_MODE_AUTO) || focus_mode.equals(Camera.Parameters.FOCUS_MODE_MACRO) )
					{
						return true;
					}
				}
			}
		}
		catch(Exception e) {}
		return false;
	}

	/**
	 * Plain capture that ignores the JPEG bytes. The shutter preference defaults to off, and a
	 * shutter callback is passed only when sound is wanted. The picture callback only restarts the
	 * preview, because the platform stops the preview after takePicture.
	 */
	public final void takePicture()
	{
		SharedPreferences shared_pref = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance);
		boolean want_shutter_sound = shared_pref.getBoolean("preference_shutter_sound", false);
		final Camera.ShutterCallback shutterCallback = want_shutter_sound ? new Camera.ShutterCallback()
		{
			@Override
			public void onShutter()
			{
			}
		} : null;
		if (camera!=null)
			camera.enableShutterSound(want_shutter_sound);

		Camera.PictureCallback pictureCallback = new Camera.PictureCallback()
		{
			@Override
			public void onPictureTaken(byte[] data, Camera camera)
			{
				resumePreview();
			}
		};

		try
		{
			if (camera != null)
			{
				camera.takePicture(shutterCallback, null, pictureCallback);
			}
		} catch (RuntimeException e) {}
	}

	/**
	 * Main capture path. Special capture modes take their image from the rendered view and discard
	 * the JPEG. Otherwise the callback restarts the preview and processes the JPEG on a new
	 * thread, either as one burst shot or as a single photo routed to the renderer.
	 */
	public final void takeShot()
	{
		SharedPreferences shared_pref = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance);
		boolean want_shutter = shared_pref.getBoolean("preference_shutter_sound", false);
		final Camera.ShutterCallback shutterCallback = want_shutter ? new Camera.ShutterCallback() { public void onShutter() {}} : null;

		try { if (camera != null) camera.enableShutterSound(want_shutter); }
		catch (Exception ignored){}

		Camera.PictureCallback pictureCallback = new Camera.PictureCallback()
		{
			public void onPictureTaken(byte[] data, Camera camera)
			{
				resumePreview();
				Thread t = new Thread(new Runnable()
				{
					public void run()
					{
							// Each callback stores its frame. While fewer than burstTarget are
							// held, it applies the exposure at index count and schedules the next
							// shot. Example: burstTarget 3 with exposures [0, -2, 2]: after shot 1
							// it sets -2 and shoots, after shot 2 it sets 2 and shoots, and after
							// shot 3 it restores 0 and combines.
							if (burstEnabled)
							{
								try
								{
									// The JPEG array from the camera is stored as given, without a
									// copy.
									capturedFrames.add(data);
									if (capturedFrames.size() < burstTarget)
									{
										setExposureCompensation(burstExposures.get(capturedFrames.size()));
										scheduleCapture();
										return;
									}

									if (capturedFrames.size() > burstTarget) {
										int drop = capturedFrames.size() - burstTarget;

									}

									if (burstExposures != null && burstExposures.size() > 0) {
										setExposureCompensation(burstExposures.get(0));
									}

									// Puts the first shot in the middle, with later shots on both
									// sides. With 3 frames, keep is 1 and the order is [f1, f0,
									// f2]. With 5 frames, keep is 2 and the order is [f1, f2, f0,
									// f3, f4].
									int keep = capturedFrames.size() / 2;
									List<byte[]> framesToCombine = new ArrayList<>();
									for (int i = 0; i < keep; i++) {
										framesToCombine.add(capturedFrames.get(i + 1));
									}

									if (capturedFrames.size() > 0) {
										framesToCombine.add(capturedFrames.get(0));
									}

									for (int i = 0; i < keep; i++) {
										framesToCombine.add(capturedFrames.get(keep + 1 + i));
									}

									if (burstProcessor != null) {
										(burstProcessor).processFrames(framesToCombine);
									}

									// Emptying the list makes the next burst start counting from
									// zero.
									try { capturedFrames.clear(); }
									catch (Exception ignored){}
								}
								catch (Exception ignored){}
								return;
							}

							// Single-photo path. It needs a render callback and non-null JPEG
							// data, and otherwise nothing is saved.
							if (renderCallback != null && data != null)
							{
								RenderEventListenerImpl handler = (RenderEventListenerImpl) renderCallback;
								Bitmap photoBitmap = null;

								try
								{
									// The branches are tried in order and the first match wins.
									// Full-ratio without full-ratio capture refreshes the render,
									// mode 0 with a pending capture saves through the renderer,
									// and the front camera refreshes the preview. Only the
									// remaining case builds the photo here.
									if (CoolCameraApplication.isRatioFull && !CoolCameraApplication.fullRatioCaptureEnabled)
									{
										handler.glRender.runTask(new RenderRefreshTask(handler));
									}
									else if (EffectState.mode == 0 && activity.isCapturePending)
									{
										handler.glRender.runTask(new CaptureSaveTask(handler));
									}
									else if (handler.glRender.frontCamera)
									{
										handler.glRender.runTask(new PreviewRefreshTask(handler));
									}
									else
									{
										GLRender render = handler.glRender;
										if (activity != null)
										{
											// Marks a save as in progress on the screen before any
											// processing starts.
											activity.isSaving = true;
											SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
											boolean bMirror = prefs.getBoolean("preference_f_camera_mirror", true);
											// A filter counts as active when its type is anything
											// but NONE or its effect level is nonzero.
											boolean filterActive = !(render.filterType == FilterType.NONE && render.effectLevel == 0);
											boolean overlayActive = activity.hasStickers();
											String sDateFormat = prefs.getString("preference_stamp_dateformat", "preference_stamp_dateformat_none");
											String sTimeFormat = prefs.getString("preference_stamp_timeformat", "preference_stamp_timeformat_none");
											// A date or time stamp is on when its preference holds
											// anything other than its "_none" value, and either
											// one enables the stamp.
											boolean bDate = !sDateFormat.equals("preference_stamp_dateformat_none");
											boolean bTime = !sTimeFormat.equals("preference_stamp_timeformat_none");
											boolean bTimeStamp = bDate || bTime;

											File tempExifFile = null;

											// The raw JPEG is written to a temp file when
											// mirroring, stickers or a filter apply, and that file
											// is passed to each bitmap step and to SaveBitmapTask.
											// If creating or writing it fails, the failure is
											// ignored and the steps get the file as it stands,
											// possibly null.
											if (bMirror || overlayActive || filterActive)
											{
												try
												{
													tempExifFile = File.createTempFile("scamera_exif", "");

													try (FileOutputStream fos = new FileOutputStream(tempExifFile))
													{
														fos.write(data);
														fos.flush();
													}
												}
												catch (IOException ignored){}
											}

											// Each step takes the bitmap from the previous one,
											// which starts as null, and returns the next. The
											// order is mirror, overlay, timestamp, then watermark.
											if (render.frontCamera && bMirror) photoBitmap = render.mirrorPhoto(data, photoBitmap, tempExifFile);
											if (overlayActive) photoBitmap = render.applyOverlay(data, photoBitmap, tempExifFile);
											if (bTimeStamp) photoBitmap = render.addTimeStamp(data, photoBitmap, tempExifFile, new Date());

											if (prefs.getBoolean("preference_photo_watermark", false))
											{
												photoBitmap = render.addWatermark(data, photoBitmap, tempExifFile, bTimeStamp);
											}

											// With no filter, no effect level, effect mode off and
											// zero strength, the photo is saved on this thread and
											// the temp file is deleted. Otherwise SaveBitmapTask
											// is queued to glRootView and takes the temp file with
											// it.
											boolean skipProcessing = (render.filterType == FilterType.NONE && render.effectLevel == 0)
													&& !activity.effectModeOn
													&& !((render.effectStrength != 0));

											if (skipProcessing)
											{
												render.savePhoto(data, photoBitmap);
												if (tempExifFile != null) tempExifFile.delete();
											}
											else
											{
												activity.glRootView.queueEvent(new SaveBitmapTask(handler, data, photoBitmap, tempExifFile));
											}
										}
									}
								}
								catch (Exception | OutOfMemoryError e) { handler.glRender.onPhotoFailed(); }
							}
					}
				});
				t.start();
			}
		};

			try
			{
				if (camera != null)
				{
					// Any one of these capture-mode flags sends the shot down the view-based path.
					boolean useEffectMode = activity.frameCaptureMode || activity.effectCaptureMode || activity.overlayCaptureMode || activity.snapshotCaptureMode || activity.isSpecialCaptureMode();
					if (!useEffectMode)
					{
						camera.takePicture(shutterCallback, null, pictureCallback);
					}
					else
					{
						// The JPEG is ignored here, and the image comes from the rendered view
						// through ViewRefreshTask.
						camera.takePicture(shutterCallback, null, new Camera.PictureCallback()
						{
							@Override
							public void onPictureTaken(final byte[] data, Camera camera1)
							{
								Thread t = new Thread(new Runnable()
								{
									@Override
									public void run()
									{
										if (renderCallback != null)
										{
											RenderEventListenerImpl handler = (RenderEventListenerImpl) renderCallback;
											handler.glRender.runTask(new ViewRefreshTask(handler));

											// The view is rendered again and the preview
											// restarted, but only when a render callback is set.
											// Without one, the preview stays stopped after this
											// shot.
											glView.requestRender();
											resumePreview();
										}
									}
								});

								t.start();
							}
						});
					}
				}
			}
			catch (RuntimeException ignored){}
	}

	/**
	 * Shows the capture fade on the UI thread unless a burst is running or the animation is turned
	 * off. It then fires takeShot after 120 ms through the decor view, which runs it on the UI
	 * thread even when called from the burst worker thread. Without an activity it shoots at once
	 * on the calling thread, and exceptions are dropped.
	 */
	public final void scheduleCapture()
	{
		try
		{
			if (!burstEnabled && !CoolCameraApplication.captureAnimationDisabled && activity != null)
			{
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							activity.fadeMaskOut();
						}
						catch (Exception e)
						{
						}
					}
				});
			}

			if (activity != null)
			{
				activity.getWindow().getDecorView().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						takeShot();
					}
				},120L);
			}
			else
			{
				takeShot();
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Passes height before width to LayoutSizeTask, which runs on the host's UI thread. Nothing
	 * happens while sizeListener is null.
	 */
	public void updateFrameSize()
	{
		if (sizeListener != null)
		{
			int height = previewHeight;
			int width = previewWidth;
			final PreviewSizeHostRef hostRef = (PreviewSizeHostRef) sizeListener;
			hostRef.host.activity.runOnUiThread(new LayoutSizeTask(hostRef, height, width));
		}
	}

	/**
	 * Locked so it cannot interleave with open or release. If autoFocus throws, the exception is
	 * swallowed and the callback is never invoked.
	 */
	public void autoFocus(Camera.AutoFocusCallback cb)
	{
		synchronized (this)
		{
			if (camera != null)
			{
				try
				{
					camera.autoFocus(cb);
				}
				catch(RuntimeException e) {}
			}
		}
	}

	/**
	 * Same locking and swallowing as autoFocus, and a no-op while no camera is open.
	 */
	public void cancelAutoFocus ()
	{
		synchronized (this)
		{
			if (camera != null)
			{
				try
				{
					camera.cancelAutoFocus();
				}
				catch(RuntimeException e) {}
			}
		}
	}

	/**
	 * Returns null when there is nothing to choose, meaning a null list or fewer than two options.
	 * Otherwise the current value wins if listed, then the fallback, then the first option.
	 * Example: options [a, b], current c, fallback b gives b.
	 */
	public OptionSetting pickSetting(List<String> options, String currentValue, String fallback)
	{
		if (options == null || options.size() <= 1) return null;
		String selected = options.contains(currentValue) ? currentValue : options.contains(fallback) ? fallback : options.get(0);
		return new OptionSetting(options, selected);
	}

	/**
	 * Turns platform flash constants into label keys in a fixed order. When at most one is
	 * supported, the list is replaced: a front camera gets off plus front-screen flash, and any
	 * other camera gets an empty list. Example: supported [off] on the front camera gives
	 * [flash_off, flash_frontscreen_on]. That replacement reads glRender, which must then be set.
	 */
	public final List<String> buildFlashModes(List<String> supported)
	{
		List<String> labels = new ArrayList<>();
		if (supported != null)
		{
			if (supported.contains(Camera.Parameters.FLASH_MODE_OFF)) labels.add("flash_off");
			if (supported.contains(Camera.Parameters.FLASH_MODE_AUTO)) labels.add("flash_auto");
			if (supported.contains(Camera.Parameters.FLASH_MODE_ON)) labels.add("flash_on");
			if (supported.contains(Camera.Parameters.FLASH_MODE_TORCH)) labels.add("flash_torch");
			if (supported.contains(Camera.Parameters.FLASH_MODE_RED_EYE)) labels.add("flash_red_eye");
		}
		if (labels.size() <= 1)
		{
			boolean frontFacing = glRender.frontCamera;
			labels.clear();
			if (frontFacing)
			{
				labels.add("flash_off");
				labels.add("flash_frontscreen_on");
			}
			else
			{
				labels.clear();
			}
		}
		return labels;
	}

	/**
	 * Front-screen flash and any unknown key both map to FLASH_MODE_OFF, so the hardware flash
	 * stays off for them. A null key makes the String switch throw NullPointerException.
	 */
	public final String flashKeyToMode(String key)
	{
		switch (key)
		{
			case "flash_off": return Camera.Parameters.FLASH_MODE_OFF;
			case "flash_auto": return Camera.Parameters.FLASH_MODE_AUTO;
			case "flash_on": return Camera.Parameters.FLASH_MODE_ON;
			case "flash_torch": return Camera.Parameters.FLASH_MODE_TORCH;
			case "flash_red_eye": return Camera.Parameters.FLASH_MODE_RED_EYE;
			case "flash_frontscreen_on": return Camera.Parameters.FLASH_MODE_OFF;
			default: return Camera.Parameters.FLASH_MODE_OFF;
		}
	}

	/**
	 * Returns "" for a null or unmapped mode, while getFocusModeKey returns " " when it cannot
	 * read the camera at all.
	 */
	public final String focusModeToKey(String mode)
	{
		if (mode != null)
		{
			if (mode.equals(Camera.Parameters.FOCUS_MODE_AUTO)) return "focus_mode_auto";
			if (mode.equals(Camera.Parameters.FOCUS_MODE_INFINITY)) return "focus_mode_infinity";
			if (mode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) return "focus_mode_macro";
			if (mode.equals(Camera.Parameters.FOCUS_MODE_FIXED)) return "focus_mode_fixed";
			if (mode.equals(Camera.Parameters.FOCUS_MODE_EDOF)) return "focus_mode_edof";
			if (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) return "focus_mode_continuous_picture";
			if (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) return "focus_mode_continuous_video";
		}
		return "";
	}

	/**
	 * "focus_mode_locked" is added whenever auto focus is supported, right after macro, and
	 * setFocusMode maps it back to FOCUS_MODE_AUTO. A null list gives an empty result.
	 */
	public final List<String> buildFocusModes(List<String> supported)
	{
		List<String> labels = new ArrayList<>();
		if (supported != null)
		{
			if (supported.contains(Camera.Parameters.FOCUS_MODE_AUTO)) labels.add("focus_mode_auto");
			if (supported.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) labels.add("focus_mode_infinity");
			if (supported.contains(Camera.Parameters.FOCUS_MODE_MACRO)) labels.add("focus_mode_macro");
			if (supported.contains(Camera.Parameters.FOCUS_MODE_AUTO)) labels.add("focus_mode_locked");
			if (supported.contains(Camera.Parameters.FOCUS_MODE_FIXED)) labels.add("focus_mode_fixed");
			if (supported.contains(Camera.Parameters.FOCUS_MODE_EDOF)) labels.add("focus_mode_edof");
			if (supported.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) labels.add("focus_mode_continuous_picture");
			if (supported.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) labels.add("focus_mode_continuous_video");
		}
		return labels;
	}

	/**
	 * True only for the continuous picture or video focus modes. No camera or any read failure
	 * gives false.
	 */
	public boolean isContinuousFocus()
	{
		try
		{
			if (camera != null)
			{
				Camera.Parameters params = camera.getParameters();
				String mode = params.getFocusMode();
				if (mode != null)
				{
					return mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
							|| mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
				}
			}
		}
		catch (Exception ignored){}
		return false;
	}

	/**
	 * Returns null when no camera is open or a runtime exception occurs while reading. If parsing
	 * the zoom ratios fails, zoom is reported as unsupported. The exposure step falls back to 1/3
	 * when it cannot be read.
	 */
	public CameraCapabilities getCapabilities()
	{
		try
		{
			if (camera == null) return null;
			Camera.Parameters params = camera.getParameters();
			CameraCapabilities caps = new CameraCapabilities();

			caps.zoomSupported = params.isZoomSupported();
			if (caps.zoomSupported)
			{
				caps.maxZoom = params.getMaxZoom();
				try
				{
					caps.zoomRatios = params.getZoomRatios();
				}
				catch (NumberFormatException e)
				{
					caps.zoomSupported = false;
					caps.maxZoom = 0;
					caps.zoomRatios = null;
				}
			}

			caps.faceDetectionSupported = params.getMaxNumDetectedFaces() > 0;
			caps.minExposure = params.getMinExposureCompensation();
			caps.maxExposure = params.getMaxExposureCompensation();

			Camera.Parameters stepParams = camera.getParameters();
			float step = 1.0f / 3.0f;
			try
			{
				step = stepParams.getExposureCompensationStep();
			}
			catch (Exception ignored){}
			caps.exposureStep = step;
			// Adjustable only when both limits are nonzero and differ. Example: -12..12 gives
			// true, 0..0 gives false, and 0..4 also gives false because the minimum is 0.
			caps.exposureAdjustable = caps.minExposure != 0 && caps.maxExposure != 0
					&& caps.minExposure != caps.maxExposure;

			List<String> focusModes = params.getSupportedFocusModes();
			caps.flashModes = buildFlashModes(params.getSupportedFlashModes());
			caps.focusModes = buildFocusModes(focusModes);

			int maxAf = params.getMaxNumFocusAreas();

			caps.autoExposureLockSupported = params.isAutoExposureLockSupported();
			caps.pictureSizes = params.getSupportedPictureSizes();
			caps.previewSizes = params.getSupportedPreviewSizes();

			return caps;
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/**
	 * Returns the first camera index whose facing matches. When none matches or the lookup throws,
	 * it returns 0.
	 */
	public int findCameraId(int facing)
	{
		try
		{
			Camera.CameraInfo info = new Camera.CameraInfo();
			int count = Camera.getNumberOfCameras();
			for (int i = 0; i < count; i++)
			{
				Camera.getCameraInfo(i, info);
				if (info.facing == facing)
				{
					return i;
				}
			}
		}
		catch (Exception e)
		{
		}
		return 0;
	}

	public int getCameraOrientation()
	{
		return camera_info.orientation;
	}

	/**
	 * Keeps only sizes within 0.05 of the target ratio. It takes the tallest of those and a size
	 * near the screen width, and aims at the midpoint of their heights. Example: 16:9 sizes with
	 * heights 1080, 720 and 2160 on a screen 1080 wide give a midpoint of 1620. Only 2160 is at
	 * least 1620, so the lower branch picks 1080 and returns 1920x1080. With no ratio match it
	 * returns the first size, and an empty list makes that get(0) throw.
	 */
	public PreviewSize chooseSizeForRatio(List<Camera.Size> sizes, double targetRatio)
	{
		Camera.Size selected = null;
		List<Camera.Size> filtered = new ArrayList<>();
		for (Camera.Size s : sizes)
		{
			double aspect = (double) s.width / (double) s.height;
			if (Math.abs(aspect - targetRatio) < 0.05d)
			{
				filtered.add(s);
			}
		}
		if (filtered.size() != 0)
		{
			int minWidth = DisplayUtils.getScreenWidth();
			Camera.Size tallest = null;
			if (filtered.size() != 0)
			{
				tallest = filtered.get(0);
				for (int i = 1; i < filtered.size(); i++)
				{
					Camera.Size candidate = filtered.get(i);
					if (candidate.height > tallest.height)
					{
						tallest = candidate;
					}
				}
			}
			if (filtered.size() != 0)
			{
				int mid = DisplayUtils.getScreenWidth();
				selected = filtered.get(0);
				for (int i = 1; i < filtered.size(); i++)
				{
					Camera.Size candidate = filtered.get(i);
					// Starts from the first match and moves only to a candidate that is both
					// closer to the screen width and at least that wide.
					if (Math.abs(candidate.height - mid) < Math.abs(selected.height - mid) &&
							candidate.height >= mid)
					{
						selected = candidate;
					}
				}
			}
			int bestHeight = (tallest.height + selected.height) / 2;
			List<Camera.Size> filtered2 = new ArrayList<>();
			for (int i = 0; i < filtered.size(); i++)
			{
				Camera.Size candidate = filtered.get(i);
				int height = candidate.height;
				if (height >= bestHeight && height >= minWidth)
				{
					filtered2.add(candidate);
				}
			}
			// The closest-to-midpoint search runs only when two or more sizes reach the midpoint.
			// A single such size falls through to the lower branch.
			if (filtered2.size() > 1)
			{
				selected = filtered2.get(0);
				for (int i = 1; i < filtered2.size(); i++)
				{
					Camera.Size candidate = filtered2.get(i);
					if (Math.abs(candidate.height - bestHeight) < Math.abs(selected.height - bestHeight))
					{
						selected = candidate;
					}
				}

				// On one specific device model, matched by MODEL and MANUFACTURER, a chosen
				// 3840x2160 is swapped for the first candidate whose height is not 2160 and whose
				// width is not 3840.
				if (android.os.Build.MODEL.equals("MI MAX") && android.os.Build.MANUFACTURER.equals("Xiaomi")
						&& selected.height == 2160 && selected.width == 3840)
				{
					for (int i = 0; i < filtered2.size(); i++)
					{
						Camera.Size candidate = filtered2.get(i);
						if (candidate.height != 2160 && candidate.width != 3840)
						{
							selected = candidate;
							break;
						}
					}
				}
			}
			else
			{
				List<Camera.Size> filtered3 = new ArrayList<>();
				for (int i = 0; i < filtered.size(); i++)
				{
					Camera.Size candidate = filtered.get(i);
					int height = candidate.height;
					if (height <= bestHeight && height >= minWidth)
					{
						filtered3.add(candidate);
					}
				}
				// When no size lies between the screen width and the midpoint, the size chosen
				// near the screen width is kept.
				if (filtered3.size() > 0)
				{
					selected = filtered3.get(0);
					for (int i = 1; i < filtered3.size(); i++)
					{
						Camera.Size candidate = filtered3.get(i);
						if (Math.abs(bestHeight - candidate.height) < Math.abs(bestHeight - selected.height))
						{
							selected = candidate;
						}
					}
				}
			}
		}
		if (selected != null)
		{
			return new PreviewSize(selected.width, selected.height);
		}
		return new PreviewSize(sizes.get(0).width, sizes.get(0).height);
	}

	/**
	 * Counter-rotation for the snapped device angle: 90 gives 270, 270 gives 90 and 180 stays 180.
	 * 0 and any other value give 0.
	 */
	public int getRotationDegrees()
	{
		switch (deviceOrientation)
		{
			case 90: return 270;
			case 180: return 180;
			case 270: return 90;
			default: return 0;
		}
	}

	public String getFocusModeKey()
	{
		try
		{
			if (camera != null)
			{
				Camera.Parameters params = camera.getParameters();
				return focusModeToKey(params.getFocusMode());
			}
		}
		catch (RuntimeException e)
		{
		}
		return " ";
	}

	/**
	 * Among sizes within 0.05 of the target ratio, it returns the one whose height is closest to
	 * the screen's shorter side, keeping the earlier size on ties. Example: screen 1080x2340,
	 * target 4:3, sizes 1440x1080, 1280x960 and 640x480 give 1440x1080. If none is within 0.05, it
	 * returns the size with the closest ratio. A null or empty list gives null.
	 */
	public Camera.Size chooseScreenSize(List<Camera.Size> sizes, double targetAspectRatio)
	{
		if (null == sizes)
		{
			return null;
		}
		Camera.Size result = null;
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		int minWidth = Math.min(screenSize.y, screenSize.x);
		int minHeight = minWidth > 0 ? minWidth : screenSize.y;
		double minDiff = Double.MAX_VALUE;

		for (Camera.Size s : sizes)
		{
			double aspectDiff = Math.abs((double) s.width / (double) s.height - targetAspectRatio);
			if (aspectDiff > 0.05d)
			{
				continue;
			}
			if (Math.abs(s.height - minHeight) < minDiff)
			{
				result = s;
				minDiff = Math.abs(s.height - minHeight);
			}
		}
		if (result == null)
		{
			double minRatioDiff = Double.MAX_VALUE;
			for (Camera.Size s : sizes)
			{
				double ratioDiff = (double) s.width / (double) s.height - targetAspectRatio;
				if (Math.abs(ratioDiff) < minRatioDiff)
				{
					result = s;
					minRatioDiff = Math.abs(ratioDiff);
				}
			}
		}
		return result;
	}

	/**
	 * Asks the host's GL view to draw each time the texture has a new frame. frameListener must be
	 * a PreviewHostRef for this cast.
	 */
	@Override
	public void onFrameAvailable(SurfaceTexture surfaceTexture)
	{
		if (frameListener != null)
		{
			GLSurfaceView surfaceView = ((PreviewHostRef) frameListener).host.glView;
			if (surfaceView != null)
			{
				surfaceView.requestRender();
			}
		}
	}

	/**
	 * Runs once per frame delivered into the queued callback buffer. Everything after the burst
	 * and debug hooks runs under the controller's monitor, which keeps the copy, the frameReady
	 * flag and the swapper's flip in step. Exceptions are swallowed so one bad frame does not end
	 * preview delivery.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		try {
			// At most 20 preview frames are kept, each its own copy as an NV21 image with the preview
			// size, and the counter label shows how many are held.
			if (CoolCameraApplication.isContinuousShooting) {
				try {
					Camera.Size size = camera.getParameters().getPreviewSize();
					if (CoolCameraApplication.yuvImages.size() < 20) {
						CoolCameraApplication.previewFrameWidth = size.width;
						CoolCameraApplication.previewFrameHeight = size.height;
						YuvImage img = new YuvImage(data.clone(), android.graphics.ImageFormat.NV21, size.width, size.height, null);
						CoolCameraApplication.yuvImages.add(img);
						if (activity != null) {
							int count = CoolCameraApplication.yuvImages.size();
							if (activity.burstCountText != null) {
								activity.burstCountText.setText(String.valueOf(count));
								activity.burstCountText.setVisibility(View.VISIBLE);
							}

						}
					}
				} catch (Exception e) { }

			}

			// Debug output gets the frame only when enabled, not busy and non-empty. The handler
			// receives the same array that the camera reuses.
			if (ImageOutputUtils.outputEnabled && data.length != 0 && !ImageOutputUtils.outputBusy) {
				ImageOutputUtils.handler.post(new DebugRunnable(data));
			}

			synchronized (CameraController.this) {
				try {
					// Frames are dropped from the copy until openCamera has allocated the
					// FrameBuffers.
					if (frameData[bufferIndex] != null && frameData[bufferIndex].data != null) {
						System.arraycopy(data, 0, frameData[bufferIndex].data, 0, data.length);
					}
				} catch (ArrayIndexOutOfBoundsException err) {
					// A frame longer than the buffer returns here, before frameReady is set and
					// before the callback buffer is queued again.
					return;
				}
				frameReady = true;

				if (glRender != null && frameData[bufferIndex] != null) {
					// The renderer reads the buffer just written, while the swapper has not yet
					// flipped the index.
					glRender.onPreviewData(0, frameData[bufferIndex].data, camera);
				}

				// With setPreviewCallbackWithBuffer, frames arrive only into queued buffers, so
				// the single buffer is handed back for the next frame.
				if (previewBuffer != null) {
					camera.addCallbackBuffer(previewBuffer);
				}
				// Wakes BufferSwapper so it moves the next copy to the other buffer.
				notify();
			}
		} catch (Exception ignored) { }
	}

	/**
	 * Computes (sensor orientation − display rotation + 360) % 360. Example: a sensor at 90 with
	 * the display at ROTATION_90 gives 0, and a sensor at 270 with ROTATION_0 gives 270.
	 */
	public void updateDisplayOrientation(int cameraId)
	{
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		WindowManager wm = (WindowManager) CoolCameraApplication.instance.getSystemService(Context.WINDOW_SERVICE);
		int rotation = wm.getDefaultDisplay().getRotation();
		int degrees = 0;

		switch (rotation)
		{
			case Surface.ROTATION_0: degrees = 0; break;
			case Surface.ROTATION_90: degrees = 90; break;
			case Surface.ROTATION_180: degrees = 180; break;
			case Surface.ROTATION_270: degrees = 270; break;
		}

		int orientation = (info.orientation - degrees + 360) % 360;
		displayOrientation  = orientation;
	}

	/**
	 * Opens the camera for the given facing and configures it, but does not start the preview;
	 * startPreview does that. It returns early while the screen's preview is paused or when
	 * Camera.open fails. After opening it sets up the buffered callback and orientation listener
	 * and picks picture and preview sizes from preferences, mode and ratio flags. It then applies
	 * the parameters, sizes the buffers and queues the callback buffer. Any exception or
	 * OutOfMemoryError after opening is swallowed, which leaves the camera open with previewing
	 * still false.
	 */
	public void openCamera(boolean frontFacing)
	{
		synchronized (CameraController.this)
		{
			if (activity != null && activity.previewController.isPaused())
			{
				return;
			}

			cameraId = findCameraId(frontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);

			try
			{
				camera = Camera.open(cameraId);
			}
			catch (Exception | Error error)
			{
				return;
			}

			try
			{
				Camera.getCameraInfo(cameraId, camera_info);
			}
			catch (RuntimeException ignored)
			{
			}

			if (camera != null)
			{
				try
				{
					// Back camera 0 with a sensor at 270, or front camera 1 with a sensor at 90,
					// gets display orientation 0, and a static landscape flag records it.
					if (cameraId == 0 && getCameraOrientation() == 270)
					{
						camera.setDisplayOrientation(0);
						CoolCameraApplication.rearCameraLandscape = true;
					}
					else if (cameraId == 1 && getCameraOrientation() == 90)
					{
						camera.setDisplayOrientation(0);
						CoolCameraApplication.frontCameraLandscape = true;
					}
				} catch (Exception ignored){}

				try {
					camera.setPreviewCallbackWithBuffer(this);
					updateDisplayOrientation(cameraId);

					if (orientationListener != null) orientationListener.disable();
					orientationListener = new OrientationEventListener(CoolCameraApplication.instance)
					{
						@Override
						public void onOrientationChanged(int orientation) {
							if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
								// Rounds to the nearest quarter turn. 44 gives 0, 46 gives 90 and
								// 350 gives 360, which the device angle later reduces to 0.
								// Example: a back sensor at 90 with snapped 90 gives image
								// rotation 180, and a front sensor at 270 with snapped 90 gives
								// (270−90+360)%360 = 180.
								int snapped = ((orientation + 45) / 90) * 90;
								int baseRotation = CameraController.this.camera_info.orientation;
								int newRotation = baseRotation;
								if (CameraController.this.glRender != null) {
									if (CameraController.this.glRender.frontCamera) {
										newRotation = (baseRotation - snapped + 360) % 360;
									} else {
										newRotation = (baseRotation + snapped) % 360;
									}
								} else {
									newRotation = (baseRotation + snapped) % 360;
								}
								if (newRotation != CameraController.this.imageOrientation) {
									CameraController.this.imageOrientation = newRotation;
								}
								int deviceOrientation = snapped % 360;
								if (deviceOrientation != CameraController.this.deviceOrientation) {
									CameraController.this.deviceOrientation = deviceOrientation;
								}
							}
						}
					};
					orientationListener.enable();

					parameters = camera.getParameters();
					List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
					List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();

					List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();

					CameraSettingsFragment.faceDetectionSupported = parameters.getMaxNumDetectedFaces() > 0;

					CoolCameraApplication.previewSizes = videoSizes;
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance);

					// Runs once, gated by a preference that is then cleared. It records whether
					// 3840x2160 is among the picture sizes and 1440x1440 among the video sizes.
					// The video list is null-checked in its loop.
					if (preferences.getBoolean("first_get_picture_size", true))
					{
						boolean hasUHD = false, hasVideoSquare = false;

						for (int i = 0; i < pictureSizes.size(); ++i)
						{
							if (pictureSizes.get(i).width == 3840 && pictureSizes.get(i).height == 2160)
							{
								hasUHD = true;
								break;
							}
						}

						if (hasUHD)
						{
							PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).edit().putBoolean("is_support_4k_record", true).apply();
						}

						for (int i = 0; videoSizes != null && i < videoSizes.size(); i++)
						{
							if (videoSizes.get(i).width == 1440 && videoSizes.get(i).height == 1440)
							{
								hasVideoSquare = true;
								break;
							}
						}

						if (hasVideoSquare)
						{
							PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).edit().putBoolean("is_support_preview_square_1440", true).apply();
						}

						PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).edit().putBoolean("first_get_picture_size", false).apply();
					}

					if (parameters.isVideoStabilizationSupported())
					{
						parameters.setVideoStabilization(true);
					}

					List<String> flashModes = parameters.getSupportedFlashModes();

					// A null or empty flash list is announced with the local broadcast
					// "is_not_support_flash".
					if (flashModes == null || flashModes.size() == 0)
					{
						Intent intent = new Intent("is_not_support_flash");
						LocalBroadcastManager.getInstance(CoolCameraApplication.instance).sendBroadcast(intent);
					}

					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

					if (glRender.isFrontCamera())
					{
						String quality = sharedPreferences.getString("front_camera_resolution", "front_camera_quality_medium");
						int _height = BitmapUtils.getScreenHeight();
						int _width = BitmapUtils.getScreenWidth();

						List<Camera.Size> squareList = new ArrayList<>();
						List<Camera.Size> fourThreeList = new ArrayList<>();
						List<Camera.Size> widescreenList = new ArrayList<>();

						// Each picture size goes into the first bucket it matches within 0.05:
						// square, then 4:3, then the screen's width/height ratio or 16:9. Example:
						// 4000x3000 (1.333) goes to 4:3 and 1920x1080 (1.778) to widescreen. Sizes
						// matching none are left out.
						for (Camera.Size size : pictureSizes)
						{
							double ratio = (double) size.width / size.height;

							if (Math.abs(ratio - 1.0) < 0.05)
							{
								squareList.add(size);
							}
							else if (Math.abs(ratio - 4.0 / 3.0) < 0.05)
							{
								fourThreeList.add(size);
							}
							else if (Math.abs(ratio - ((double) _width / _height)) < 0.05 || Math.abs(ratio - (16.0 / 9.0)) < 0.05)
							{
								widescreenList.add(size);
							}
						}

						// Mode 1 follows the ratio flags, while modes 2 and 3 always use 4:3. The
						// high, medium and low quality values pick largest, best or closest from
						// the bucket. Any other quality value, or no ratio flag set, leaves
						// picureSize as it was before this call.
						if (EffectState.getMode() == 1)
						{
							if (CoolCameraApplication.isRatio16x9)
							{
								if (quality.equals("front_camera_quality_high"))
								{
									picureSize = CameraSettingsFragment.pickLargestSize(widescreenList);
								}
								else if (quality.equals("front_camera_quality_medium"))
								{
									picureSize = CameraSettingsFragment.pickBestPictureSize(widescreenList);
								}
								else if (quality.equals("front_camera_quality_low"))
								{
									picureSize = CameraSettingsFragment.pickClosestSize(widescreenList);
								}

								previewSize = chooseScreenSize(previewSizes, 16.0f / 9.0f);
							}
							else if (CoolCameraApplication.isRatio4x3)
							{
								if (quality.equals("front_camera_quality_high"))
								{
									picureSize = CameraSettingsFragment.pickLargestSize(fourThreeList);
								}
								else if (quality.equals("front_camera_quality_medium"))
								{
									picureSize = CameraSettingsFragment.pickBestPictureSize(fourThreeList);
								}
								else if (quality.equals("front_camera_quality_low"))
								{
									picureSize = CameraSettingsFragment.pickClosestSize(fourThreeList);
								}

								previewSize = chooseScreenSize(previewSizes, 4.0f / 3.0f);
							}
							else if (CoolCameraApplication.isRatioFull)
							{
								// On three specific device models, full-ratio mode on the front
								// camera uses 4:3 instead of square.
								if (Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.equals("MI 8") ||
										Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.equals("MIX 2S") ||
										Build.MANUFACTURER.equals("Xiaomi") && Build.MODEL.equals("MI 8 SE"))
								{
									if (quality.equals("front_camera_quality_high"))
									{
										picureSize = CameraSettingsFragment.pickLargestSize(fourThreeList);
									}
									else if (quality.equals("front_camera_quality_medium"))
									{
										picureSize = CameraSettingsFragment.pickBestPictureSize(fourThreeList);
									}
									else if (quality.equals("front_camera_quality_low"))
									{
										picureSize = CameraSettingsFragment.pickClosestSize(fourThreeList);
									}

									previewSize = chooseScreenSize(previewSizes, 4.0f / 3.0f);
								}
								else
								{
									// Square is used when the host supports a 1x1 ratio, and 4:3
									// otherwise.
									if (activity.previewController.supportsAspectRatio("1x1"))
									{
										if (quality.equals("front_camera_quality_high"))
										{
											picureSize = CameraSettingsFragment.pickLargestSize(squareList);
										}
										else if (quality.equals("front_camera_quality_medium"))
										{
											picureSize = CameraSettingsFragment.pickBestPictureSize(squareList);
										}
										else if (quality.equals("front_camera_quality_low"))
										{
											picureSize = CameraSettingsFragment.pickClosestSize(squareList);
										}

										previewSize = chooseScreenSize(previewSizes, 1.0);
									}
									else
									{
										if (quality.equals("front_camera_quality_high"))
										{
											picureSize = CameraSettingsFragment.pickLargestSize(fourThreeList);
										}
										else if (quality.equals("front_camera_quality_medium"))
										{
											picureSize = CameraSettingsFragment.pickBestPictureSize(fourThreeList);
										}
										else if (quality.equals("front_camera_quality_low"))
										{
											picureSize = CameraSettingsFragment.pickClosestSize(fourThreeList);
										}

										previewSize = chooseScreenSize(previewSizes, 4.0f / 3.0f);
									}
								}
							}
						}
						else if (EffectState.getMode() == 2)
						{
							if (quality.equals("front_camera_quality_high"))
							{
								picureSize = CameraSettingsFragment.pickLargestSize(fourThreeList);
							}
							else if (quality.equals("front_camera_quality_medium"))
							{
								picureSize = CameraSettingsFragment.pickBestPictureSize(fourThreeList);
							}
							else if (quality.equals("front_camera_quality_low"))
							{
								picureSize = CameraSettingsFragment.pickClosestSize(fourThreeList);
							}

							previewSize = chooseScreenSize(previewSizes, 4.0f / 3.0f);
						}
						else if (EffectState.getMode() == 3)
						{
							if (quality.equals("front_camera_quality_high"))
							{
								picureSize = CameraSettingsFragment.pickLargestSize(fourThreeList);
							}
							else if (quality.equals("front_camera_quality_medium"))
							{
								picureSize = CameraSettingsFragment.pickBestPictureSize(fourThreeList);
							}
							else if (quality.equals("front_camera_quality_low"))
							{
								picureSize = CameraSettingsFragment.pickClosestSize(fourThreeList);
							}

							previewSize = chooseScreenSize(previewSizes, 4.0f / 3.0f);
						}
					}
					else
					{
						// Same bucketing and choice as the front camera, using the rear
						// preferences and no model-specific case.
						String quality = sharedPreferences.getString("rear_camera_resolution", "rear_camera_quality_medium");
						int _height = BitmapUtils.getScreenHeight();
						int _width = BitmapUtils.getScreenWidth();

						List<Camera.Size> squareList = new ArrayList<>();
						List<Camera.Size> fourThreeList = new ArrayList<>();
						List<Camera.Size> widescreenList = new ArrayList<>();

						for (Camera.Size size : pictureSizes)
						{
							double ratio = (double) size.width / size.height;

							if (Math.abs(ratio - 1.0) < 0.05)
							{
								squareList.add(size);
							}
							else if (Math.abs(ratio - 4.0 / 3.0) < 0.05)
							{
								fourThreeList.add(size);
							}
							else if (Math.abs(ratio - ((double) _width / _height)) < 0.05 || Math.abs(ratio - (16.0 / 9.0)) < 0.05)
							{
								widescreenList.add(size);
							}
						}

						if (EffectState.getMode() == 1)
						{
							if (CoolCameraApplication.isRatio16x9)
							{
								if (quality.equals("rear_camera_quality_high"))
								{
									picureSize = CameraSettingsFragment.pickLargestSize(widescreenList);
								}
								else if (quality.equals("rear_camera_quality_medium"))
								{
									picureSize = CameraSettingsFragment.pickBestPictureSize(widescreenList);
								}
								else if (quality.equals("rear_camera_quality_low"))
								{
									picureSize = CameraSettingsFragment.pickClosestSize(widescreenList);
								}

								previewSize = chooseScreenSize(previewSizes, 16.0f / 9.0f);
							}
							else if (CoolCameraApplication.isRatio4x3)
							{
								if (quality.equals("rear_camera_quality_high"))
								{
									picureSize = CameraSettingsFragment.pickLargestSize(fourThreeList);
								}
								else if (quality.equals("rear_camera_quality_medium"))
								{
									picureSize = CameraSettingsFragment.pickBestPictureSize(fourThreeList);
								}
								else if (quality.equals("rear_camera_quality_low"))
								{
									picureSize = CameraSettingsFragment.pickClosestSize(fourThreeList);
								}

								previewSize = chooseScreenSize(previewSizes, 4.0f / 3.0f);
							}
							else if (CoolCameraApplication.isRatioFull)
							{
								if (activity.previewController.supportsAspectRatio("1x1"))
								{
									if (quality.equals("rear_camera_quality_high"))
									{
										picureSize = CameraSettingsFragment.pickLargestSize(squareList);
									}
									else if (quality.equals("rear_camera_quality_medium"))
									{
										picureSize = CameraSettingsFragment.pickBestPictureSize(squareList);
									}
									else if (quality.equals("rear_camera_quality_low"))
									{
										picureSize = CameraSettingsFragment.pickClosestSize(squareList);
									}

									previewSize = chooseScreenSize(previewSizes, 1.0);
								}
								else
								{
									if (quality.equals("rear_camera_quality_high"))
									{
										picureSize = CameraSettingsFragment.pickLargestSize(fourThreeList);
									}
									else if (quality.equals("rear_camera_quality_medium"))
									{
										picureSize = CameraSettingsFragment.pickBestPictureSize(fourThreeList);
									}
									else if (quality.equals("rear_camera_quality_low"))
									{
										picureSize = CameraSettingsFragment.pickClosestSize(fourThreeList);
									}

									previewSize = chooseScreenSize(previewSizes, 4.0f / 3.0f);
								}
							}
						}
						else if (EffectState.getMode() == 2)
						{
							if (quality.equals("rear_camera_quality_high"))
							{
								picureSize = CameraSettingsFragment.pickLargestSize(fourThreeList);
							}
							else if (quality.equals("rear_camera_quality_medium"))
							{
								picureSize = CameraSettingsFragment.pickBestPictureSize(fourThreeList);
							}
							else if (quality.equals("rear_camera_quality_low"))
							{
								picureSize = CameraSettingsFragment.pickClosestSize(fourThreeList);
							}

							previewSize = chooseScreenSize(previewSizes, 4.0f / 3.0f);
						}
						else if (EffectState.getMode() == 3)
						{
							if (quality.equals("rear_camera_quality_high"))
							{
								picureSize = CameraSettingsFragment.pickLargestSize(fourThreeList);
							}
							else if (quality.equals("rear_camera_quality_medium"))
							{
								picureSize = CameraSettingsFragment.pickBestPictureSize(fourThreeList);
							}
							else if (quality.equals("rear_camera_quality_low"))
							{
								picureSize = CameraSettingsFragment.pickClosestSize(fourThreeList);
							}

							previewSize = chooseScreenSize(previewSizes, 4.0f / 3.0f);
						}
					}

					// In mode 0 the preview follows the video resolution preference, and its ratio
					// replaces the one chosen above. Defaults depend on total memory. The front
					// camera defaults to VGA at 1024 MB or less and HD above. The rear camera
					// defaults to VGA up to 1024 MB, HD up to 2048 MB and FHD above. Example: a
					// rear camera with 3 GB defaults to 1920x1080, a target of 1.778. Only the
					// rear camera maps "video_size_uhd", and an unrecognised value keeps 640x480.
					if (EffectState.mode == 0)
					{
						int videoWidth = 640, videoHeight = 480;

						if (glRender.isFrontCamera())
						{
							String resolution;

							if (CoolCameraApplication.getTotalMemoryMb() <= 1024)
							{
								resolution = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).getString("front_camera_video_size", "video_size_vga");
							}
							else
							{
								resolution = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).getString("front_camera_video_size", "video_size_hd");
							}

							if (resolution == null)
							{
								videoWidth = 640;
								videoHeight = 480;
							}
							else if (resolution.equals("video_size_fhd"))
							{
								videoWidth = 1920;
								videoHeight = 1080;
							}
							else if (resolution.equals("video_size_1_1"))
							{
								videoWidth = 1440;
								videoHeight = 1440;
							}
							else if (resolution.equals("video_size_hd"))
							{
								videoWidth = 1280;
								videoHeight = 720;
							}
							else if (resolution.equals("video_size_vga"))
							{
								videoWidth = 640;
								videoHeight = 480;
							}
						}
						else
						{
							String resolution;

							if (CoolCameraApplication.getTotalMemoryMb() <= 1024)
							{
								resolution = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).getString("rear_camera_video_size", "video_size_vga");
							}
							else if (CoolCameraApplication.getTotalMemoryMb() > 1024 && CoolCameraApplication.getTotalMemoryMb() <= 2048)
							{
								resolution = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).getString("rear_camera_video_size", "video_size_hd");
							}
							else
							{
								resolution = PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance).getString("rear_camera_video_size", "video_size_fhd");
							}

							if (resolution == null)
							{
								videoWidth = 640;
								videoHeight = 480;
							}
							else if (resolution.equals("video_size_uhd"))
							{
								videoWidth = 3840;
								videoHeight = 2160;
							}
							else if (resolution.equals("video_size_fhd"))
							{
								videoWidth = 1920;
								videoHeight = 1080;
							}
							else if (resolution.equals("video_size_1_1"))
							{
								videoWidth = 1440;
								videoHeight = 1440;
							}
							else if (resolution.equals("video_size_hd"))
							{
								videoWidth = 1280;
								videoHeight = 720;
							}
							else if (resolution.equals("video_size_vga"))
							{
								videoWidth = 640;
								videoHeight = 480;
							}
						}

						previewSize = chooseScreenSize(previewSizes, (float) videoWidth / (float) videoHeight);
					}

					// Both sizes must have been chosen by now. A null here throws, the outer
					// handler swallows it, and nothing below runs.
					previewWidth = previewSize.width;
					previewHeight = previewSize.height;

					pictureHeight = picureSize.height;
					pictureWidth = picureSize.width;

					parameters.setPreviewSize(previewWidth, previewHeight);
					parameters.setPictureSize(picureSize.width, picureSize.height);

					int previewFormat = parameters.getPreviewFormat();
					// Example: NV21 uses 12 bits per pixel, so 1920x1080 needs 1920*1080*12/8 =
					// 3,110,400 bytes. The same size is used for the callback buffer and both
					// FrameBuffers.
					int previewFrameSize = previewHeight * previewWidth * ImageFormat.getBitsPerPixel(previewFormat) / 8;

					if (previewBuffer == null || previewBuffer.length != previewFrameSize)
					{
						previewBuffer = new byte[previewFrameSize];
					}

					frameData[0].allocate(previewFrameSize);
					frameData[1].allocate(previewFrameSize);

					// The buffer is queued before preview starts (startPreview calls resumePreview), so
					// the first preview frame already has a buffer to land in.
					camera.addCallbackBuffer(previewBuffer);

					try
					{
						// A rejected parameter set is swallowed. The camera keeps its old settings
						// while the preview size fields already hold the new values.
						camera.setParameters(parameters);
					}
					catch(RuntimeException e) {}

					previewing = true;

					if (activity != null)
					{
						// The screen's controls act on the camera from here on.
						activity.cameraReady = true;
						CameraPreviewHost previewController = activity.previewController;
						previewController.applyCameraParameters();
						previewController.updateFocusCallback();
						LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("update_hdr_state"));
					}

				}
				catch (Exception | OutOfMemoryError ignored){}

			}
		}
	}

	/**
	 * Resets zoom and stops any recording. It clears the buffered callback before release so no
	 * frame is delivered for a released camera. It then resets the host's preview state, all under
	 * the controller's monitor. Everything that fails is swallowed.
	 */
	public void releaseCamera()
	{
		try
		{
			synchronized (CameraController.this)
			{
				zoom_value = 0;
				zoom_factor = 0;

				if (activity.isRecording)
					activity.stopRecording();

				if( camera != null )
				{
					camera.setPreviewCallbackWithBuffer(null);
					camera.release();
					camera = null;
				}

				CameraPreviewHost previewController = activity.previewController;
				if (previewController != null)
				{
					previewController.resetState();
				}

				previewing = false;
				activity.cameraReady = false;
			}
		}
		catch (Exception | Error e) {}
	}

	/**
	 * A step of 0 resets zoom. Otherwise the fraction is clamped to [0,1] and scaled by max zoom
	 * with truncation, and applied only when the integer index changes. Example: max 60, factor
	 * 0.50 and step 0.01 give 0.51*60 = 30.6, which truncates to 30. Since zoom_value is already
	 * 30, setZoom is skipped, though the parameters are still written back.
	 */
	public void zoomBy(double zoomStep)
	{
		synchronized (CameraController.this)
		{
			try
			{
				if (camera == null) return;
				Camera.Parameters params = camera.getParameters();
				if (params.isZoomSupported())
				{
					if (zoomStep == 0)
					{
						params.setZoom(0);
						zoom_factor = 0;
						zoom_value = 0;
						current_zoom_value = 0;
					}
					else
					{
						zoom_factor = Math.max(0, Math.min(zoom_factor + zoomStep, 1));
						int newValue = (int) (zoom_factor * params.getMaxZoom());
						if (Math.abs(newValue - zoom_value) >= 1)
						{
							zoom_value = newValue;
							current_zoom_value = newValue;
							params.setZoom(newValue);
						}
					}
					camera.setParameters(params);
				}
			}
			catch (Exception | Error e)
			{
			}
		}
	}

	/**
	 * Closes the camera only when a preview is running, then reopens it with the same facing and
	 * starts the preview. Zoom is reset before the reopen. glRender must be set, since the facing
	 * is read from it.
	 */
	public void restartCamera()
	{
		if (restarting)
			return;

		restarting = true;

		zoom_value = 0;
		zoom_factor = 0;

		boolean frontFacing = glRender.frontCamera;

		if (previewing)
		{
			stop();
			releaseCamera();
		}

		openCamera(frontFacing);
		startPreview();

		restarting = false;
	}

	/**
	 * The move callback is registered on the current Camera object only, so it has to be set again
	 * after a reopen. It updates the host's pendingReset and the focus ring only when the moving
	 * state changes. The listener must be a CameraPreviewHost.AutoFocusAdapter, and null
	 * unregisters the callback.
	 */
	public void setFocusMoveListener(final AutoFocusListener listener)
	{
		focusListener = listener;
		try
		{
			if (listener != null)
			{
				if (camera != null)
				{
					camera.setAutoFocusMoveCallback(new Camera.AutoFocusMoveCallback()
					{
						@Override
						public void onAutoFocusMoving(boolean started, Camera cam)
						{
							CameraPreviewHost c = ((CameraPreviewHost.AutoFocusAdapter) listener).outer;
							if (started != c.pendingReset)
							{
								c.pendingReset = started;
								FocusRingDrawer oV = c.overlay;
								if (oV != null)
								{
									oV.startFocus(started);
								}
							}
						}
					});
				}
			}
			else
			{
				if (camera != null)
				{
					camera.setAutoFocusMoveCallback(null);
				}
			}
		}
		catch (RuntimeException e) {}
	}

	/**
	 * Writes only when the value differs from the current one. It returns true only after that
	 * write. The same value, no camera or any failure all return false.
	 */
	public boolean setExposureCompensation(int exposure)
	{
		try
		{
			if (camera != null)
			{
				Camera.Parameters params = camera.getParameters();
				if (exposure != params.getExposureCompensation())
				{
					params.setExposureCompensation(exposure);
					camera.setParameters(params);
					return true;
				}
			}
		}
		catch (Exception | Error e) {}
		return false;
	}

	/**
	 * Translates the label key with flashKeyToMode. Any failure, including a null key, shows an
	 * error toast in place of throwing.
	 */
	public void setFlashMode(String value)
	{
		synchronized (CameraController.this)
		{
			try
			{
				if (camera != null)
				{
					Camera.Parameters params = camera.getParameters();
					String mode = flashKeyToMode(value);
					params.setFlashMode(mode);
					camera.setParameters(params);
				}
			}
			catch (Exception | Error e)
			{
				if (activity != null)
				{
					try
					{
						ToastUtils.makeText(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
					}
					catch (Exception ignored){}
				}
			}
		}
	}

	/**
	 * An unknown key leaves the focus mode as it was read, yet the parameters are still written
	 * back. A null key throws inside the switch and is swallowed.
	 */
	public void setFocusMode(String mode)
	{
		try
		{
			synchronized (CameraController.this)
			{
				if (camera != null)
				{
					Camera.Parameters params = camera.getParameters();
					switch (mode)
					{
						case "focus_mode_auto":
						case "focus_mode_locked":
							params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO); break;
						case "focus_mode_infinity":
							params.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY); break;
						case "focus_mode_macro":
							params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO); break;
						case "focus_mode_fixed":
							params.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED); break;
						case "focus_mode_edof":
							params.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF); break;
						case "focus_mode_continuous_picture":
							params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE); break;
						case "focus_mode_continuous_video":
							params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO); break;
					}
					camera.setParameters(params);
				}
			}
		}
		catch (Exception ignored){}
	}

	/**
	 * Sets a raw zoom index without touching zoom_factor or zoom_value, so a later zoomBy
	 * continues from its own stored fraction.
	 */
	public void setZoom(int value)
	{
		synchronized (CameraController.this)
		{
			try
			{
				if (camera == null) return;
				Camera.Parameters params = camera.getParameters();
				if (params.isZoomSupported())
				{
					params.setZoom(value);
					camera.setParameters(params);
				}
			}
			catch (Exception | Error e) {}
		}
	}

	/**
	 * Restarts the preview. When the host has face detection on, it starts detection again through
	 * the host's controller and clears the cached faces, since detection can start only while a
	 * preview runs. Failures are swallowed.
	 */
	public void resumePreview()
	{
		try
		{
			if (camera != null)
			{
				camera.startPreview();
			}

			if (activity != null)
			{
				CameraPreviewHost previewController = activity.previewController;
				if (previewController != null && previewController.faceDetectEnabled)
				{
					CameraController cameraManager = previewController.cameraManager;
					try
					{
						cameraManager.camera.startFaceDetection();
					}
					catch (RuntimeException ignored){}
					CameraPreviewHost.faces = null;
				}
			}
		}
		catch (Exception | Error ignored){}
	}
}
