package app.media;

import android.app.Dialog;
import android.content.Context;

import org.mp4parser.Container;
import org.mp4parser.muxer.FileRandomAccessSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.muxer.tracks.ClippedTrack;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.promo.ui.ProgressDialogHelper;
import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import app.clipboard.ApkDownloadCallback;
import app.clipboard.BorderPanelController;
import app.clipboard.DeleteOnClickListener;
import app.clipboard.DownloadDismissListener;
import app.res.StringRes;
import java.io.File;
import java.util.ArrayList;

import android.graphics.RectF;
import com.lzy.okgo.OkGo;

import beauty.face.core.detect.model.FacePoint;
import facebeauty.module.core.main.makeup.BlushObject;
import facebeauty.module.core.main.makeup.EyeObject;

/** Video helpers: time text, the trim progress dialog and MP4 trimming; the beauty screen's face areas. */
public class VideoUtils {
    /** The dialog shown while a video is trimmed. */
    public static Dialog progressDialog;

    /** "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatTime(long timeMs) {
        long seconds = timeMs / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Shows the progress dialog with the message while a range of the given length is trimmed. */
    public static void showProgressDialog(Context context, int rangeMs, String message) {
        ProgressDialogHelper.showProgress(context, message);
        progressDialog = ProgressDialogHelper.progressDialog;
    }

    /**
     * Writes the part of an MP4 from startMs to endMs to a new MP4, without re-encoding. The range
     * moves back to the key frames at or before its ends, so the cut starts on a key frame.
     */
    public static void trimVideo(String sourcePath, String targetPath, long startMs, long endMs) throws Exception {
        try (FileInputStream in = new FileInputStream(sourcePath);
             FileRandomAccessSourceImpl source = new FileRandomAccessSourceImpl(new RandomAccessFile(sourcePath, "r"))) {
            Movie movie = MovieCreator.build(in.getChannel(), source, sourcePath);
            List<Track> tracks = movie.getTracks();
            double start = startMs / 1000.0;
            double end = endMs / 1000.0;
            for (Track track : tracks) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    start = syncTimeAtOrBefore(track, start);
                    break;
                }
            }
            Movie trimmed = new Movie();
            for (Track track : tracks) {
                trimmed.addTrack(new ClippedTrack(track, sampleAt(track, start), sampleAt(track, end)));
            }
            Container container = new DefaultMp4Builder().build(trimmed);
            try (FileOutputStream out = new FileOutputStream(targetPath)) {
                container.writeContainer(out.getChannel());
            }
        }
    }

    /** The index of the first sample that starts at or after the time, in seconds. */
    private static long sampleAt(Track track, double time) {
        long[] durations = track.getSampleDurations();
        double timescale = track.getTrackMetaData().getTimescale();
        double sampleTime = 0;
        for (int i = 0; i < durations.length; i++) {
            if (sampleTime >= time) {
                return i;
            }
            sampleTime += durations[i] / timescale;
        }
        return durations.length;
    }

    /** The start time, in seconds, of the last key frame at or before the time. */
    private static double syncTimeAtOrBefore(Track track, double time) {
        long[] durations = track.getSampleDurations();
        long[] syncSamples = track.getSyncSamples();
        double timescale = track.getTrackMetaData().getTimescale();
        double sampleTime = 0;
        double syncTime = 0;
        for (int i = 0; i < durations.length && sampleTime <= time; i++) {
            // Sync sample numbers count from 1.
            if (Arrays.binarySearch(syncSamples, i + 1) >= 0) {
                syncTime = sampleTime;
            }
            sampleTime += durations[i] / timescale;
        }
        return syncTime;
    }

    /**
     * Downloads the zip at url into folder/fileName and unpacks it into folder; key is the
     * request's tag and the preference that holds the zip's path once done. The panel's download
     * mark is hidden meanwhile; listener.refresh() runs when the pack is in place.
     */
    public static void download(Context context, String url, String folder, String fileName, String key,
                                BorderPanelController listener, Activity activity) {
        Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        MarqueeTextView statusText = new MarqueeTextView(activity);
        statusText.setText(StringRes.downloading);
        NumberProgressBar progressBar = new NumberProgressBar(activity);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new DeleteOnClickListener(key, context, listener, dialog));
        root.addView(statusText);
        root.addView(progressBar, LinearLayout.LayoutParams.MATCH_PARENT, 60);
        root.addView(cancel);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DownloadDismissListener(context, key, listener));
        if (listener != null) {
            listener.hide();
        }
        dialog.show();
        OkGo.<File>get(url).tag(key).execute(new ApkDownloadCallback(folder, fileName, folder, context, key, listener,
                dialog, statusText, progressBar));
    }

    // The beauty screen's face points, as the home screen collects them: ML Kit's contours from
    // the face outline to the nose bottom, one after another. First index of each part used here:
    static final int LEFT_EYEBROW = 36, RIGHT_EYEBROW = 46, LEFT_EYE = 56, RIGHT_EYE = 72, NOSE_BOTTOM = 128, END = 131;

    /** The smallest rectangle around points from (inclusive) to to (exclusive). */
    static RectF bounds(ArrayList<FacePoint> points, int from, int to) {
        RectF rect = new RectF(points.get(from).x, points.get(from).y, points.get(from).x, points.get(from).y);
        for (int i = from + 1; i < to; i++) {
            rect.union(points.get(i).x, points.get(i).y);
        }
        return rect;
    }

    static RectF[] eyes(ArrayList<FacePoint> points) {
        return new RectF[]{bounds(points, LEFT_EYE, RIGHT_EYE), bounds(points, RIGHT_EYE, RIGHT_EYE + 16)};
    }

    /** A cheek a side: a circle below each eye at the height of the nose bottom. */
    public static BlushObject[] buildBlushObjects(ArrayList<FacePoint> points) {
        float noseY = bounds(points, NOSE_BOTTOM, END).centerY();
        BlushObject[] blush = new BlushObject[2];
        RectF[] eyes = eyes(points);
        for (int i = 0; i < 2; i++) {
            float radius = eyes[i].width() * 0.6f;
            blush[i] = new BlushObject(new RectF(eyes[i].centerX() - radius, noseY - radius, eyes[i].centerX() + radius, noseY + radius));
        }
        return blush;
    }

    /** The eyebrows' outlines. */
    public static EyeObject[] buildEyebrowObjects(Context context, ArrayList<FacePoint> points) {
        return new EyeObject[]{new EyeObject(bounds(points, LEFT_EYEBROW, RIGHT_EYEBROW)), new EyeObject(bounds(points, RIGHT_EYEBROW, LEFT_EYE))};
    }

    /** Along each upper lid: from half an eye's height above the eye to its middle. */
    public static EyeObject[] buildEyelashObjects(Context context, ArrayList<FacePoint> points) {
        return eyeAreas(points, 0.5f, 0.5f);
    }

    /** Above each eye: from an eye's height above it to its middle. */
    public static EyeObject[] buildEyeshadowObjects(Context context, ArrayList<FacePoint> points) {
        return eyeAreas(points, 1f, 0.5f);
    }

    /** Each eye's outline. */
    public static EyeObject[] buildEyelinerObjects(Context context, ArrayList<FacePoint> points) {
        return eyeAreas(points, 0f, 1f);
    }

    /** Each eye's outline raised by above and cut to the upper part of the eye's height. */
    static EyeObject[] eyeAreas(ArrayList<FacePoint> points, float above, float part) {
        RectF[] eyes = eyes(points);
        EyeObject[] objects = new EyeObject[2];
        for (int i = 0; i < 2; i++) {
            float height = eyes[i].height();
            objects[i] = new EyeObject(new RectF(eyes[i].left, eyes[i].top - height * above, eyes[i].right, eyes[i].top + height * part));
        }
        return objects;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
