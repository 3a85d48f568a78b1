/*
 * Robolectric tests for the video trim screen, using a real five-second MP4 written with
 * mp4parser. start writes the file and registers what Robolectric's media shadows report for it:
 * one frame, a 5000 ms duration and player info. It then launches VideoTrimActivity with the file
 * path and waits until trimEnd reaches 5000. Tests drag the range bar with synthetic touches and
 * press the screen's buttons. They read the trimmed copy from a stream registered on the
 * resolver's uri for the first inserted video and measure it by summing its sample durations.
 * controller is set by start and reused for lifecycle changes.
 */
package com.image.singleselector.videoclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.AbstractTrack;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.SampleImpl;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.TrackMetaData;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.boxes.sampleentry.VisualSampleEntry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.LongStream;

import camera.os.cam.editor.R;
import extra.video.selector.thumb.ThumbnailGenerator;

/** Starts the trim screen as the camera does: with the path of the video it saved. */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VideoTrimActivity> controller;
    /**
     * The video sits in a subfolder of DCIM. The trim test expects the gallery copy's
     * RELATIVE_PATH to name the same folder.
     */
    private final File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            "os14 camera/VID_20261215_230000.mp4");

    /** A 5 s MP4 the test makes: one video track of 50 frames at 10 fps, a key frame each second. */
    private void writeVideo() throws IOException {
        // All 50 samples share one avc1 entry of 64x48.
        VisualSampleEntry entry = new VisualSampleEntry("avc1");
        entry.setWidth(64);
        entry.setHeight(48);
        List<Sample> samples = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // Each 4-byte payload starts with the frame index, so no two samples are identical.
            samples.add(new SampleImpl(ByteBuffer.wrap(new byte[]{(byte) i, 1, 2, 3}), entry));
        }
        // 100 ticks per frame at a timescale of 1000 is 100 ms, so 50 frames last 5000 ms.
        long[] durations = LongStream.generate(() -> 100).limit(50).toArray();
        TrackMetaData metaData = new TrackMetaData();
        metaData.setTimescale(1000);
        Movie movie = new Movie();
        movie.addTrack(new AbstractTrack("video") {
            public List<SampleEntry> getSampleEntries() {
                return Collections.singletonList(entry);
            }

            public long[] getSampleDurations() {
                return durations;
            }

            public long[] getSyncSamples() {
                // Sync sample numbers are 1-based: frames 1, 11, 21, 31 and 41 are key frames at
                // 0, 1, 2, 3 and 4 s.
                return new long[]{1, 11, 21, 31, 41};
            }

            public TrackMetaData getTrackMetaData() {
                return metaData;
            }

            public String getHandler() {
                // The "vide" handler marks the track as video.
                return "vide";
            }

            public List<Sample> getSamples() {
                return samples;
            }

            public void close() {
            }
        });
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The built container is written through the stream's channel.
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
    }

    /** What the platform's media classes would read from the video. */
    private VideoTrimActivity start() throws Exception {
        writeVideo();
        Uri uri = Uri.fromFile(video);
        // A frame is registered at time 1 for the video's uri.
        ShadowMediaMetadataRetriever.addFrame(app, uri, 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        // Duration metadata of 5000 is registered for input.mp4 in the app's external files
        // directory, not for the source path.
        ShadowMediaMetadataRetriever.addMetadata(new File(app.getExternalFilesDir(null), "input.mp4").getPath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // MediaInfo(5000, 0) gives the player a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent(app, VideoTrimActivity.class).putExtra("saved_media_file", video.getPath());
        controller = Robolectric.buildActivity(VideoTrimActivity.class, intent).setup();
        VideoTrimActivity activity = controller.get();
        // trimEnd reaches 5000 once the full duration is known, which marks the screen as loaded.
        waitFor(() -> activity.trimEnd == 5000);
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 400 times, about 10 s. The final assertion turns a timeout into a test
        // failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void drag(VideoTrimRangeBar bar, long fromTime, long toTime) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down, move and up land at the x positions of these times. Dragging 5000 to 3000 passes
        // through 4000 at y 10, and all three events share one timestamp.
        long[] times = {fromTime, (fromTime + toTime) / 2, toTime};
        for (int i = 0; i < 3; i++) {
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], bar.timeToPosition(times[i]), 10, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static long durationMs(byte[] mp4) throws IOException {
        // MovieCreator reads from a path, so the bytes go through a temporary file first.
        File file = File.createTempFile("trimmed", ".mp4");
        Files.write(file.toPath(), mp4);
        Track track = MovieCreator.build(file.getPath()).getTracks().get(0);
        // Track ticks are converted to ms. The trimmed copy's 20 samples x 100 ticks x 1000 / 1000
        // give 2000.
        return LongStream.of(track.getSampleDurations()).sum() * 1000 / track.getTrackMetaData().getTimescale();
    }

    @Test
    public void playsPausesAndSeeks() throws Exception {
        VideoTrimActivity activity = start();
        // Advancing the looper clock by 1 s lets the shadow player move past 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        long playing = activity.player.getCurrentPosition();
        assertTrue(playing > 0);

        // Pressing play while playing pauses. A further second then leaves the position unchanged,
        // within 150 ms.
        activity.findViewById(R.id.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(activity.playing);
        assertEquals(playing, activity.player.getCurrentPosition(), 150);

        SeekBar seekBar = activity.findViewById(R.id.video_sb);
        // Progress is reported as coming from the user, so the screen seeks to 3000 and resumes
        // playing.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 3000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.playing);
        assertEquals(3000, activity.player.getCurrentPosition(), 150);
    }

    @Test
    public void trimsTheRangeSetOnTheBarIntoAShorterVideo() throws Exception {
        VideoTrimActivity activity = start();
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Without a registered provider, the resolver's first insert is expected to return id 1.
        // The trim's output written there lands in gallery.
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);

        // The start handle moves from 0 to 1000, then the end handle from 5000 to 3000. The label
        // shows the 2000 ms span as 00:02.
        drag(activity.rangeBar, 0, 1000);
        drag(activity.rangeBar, 5000, 3000);
        assertEquals(1000, activity.trimStart);
        assertEquals(3000, activity.trimEnd);
        assertEquals("00:02", activity.trimTimeText.getText().toString());

        activity.findViewById(R.id.btn_trim).performClick();
        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.trim_video_success), ShadowToast.getTextOfLatestToast());
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("video/mp4", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("DCIM/os14 camera", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The source keeps its full 5000 ms; only the gallery copy is cut.
        assertEquals(5000, durationMs(Files.readAllBytes(video.toPath())));
        assertEquals(2000, durationMs(gallery.toByteArray()));
    }

    @Test
    public void theRangeSetOnTheBarOutlastsLeavingTheScreenAndComingBack() throws Exception {
        VideoTrimActivity activity = start();
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        drag(activity.rangeBar, 0, 1000);
        drag(activity.rangeBar, 5000, 3000);

        ThumbnailGenerator shown = activity.thumbGenerator;
        // A full stop and restart rebuilds the thumbnails. A new thumbGenerator signals the reload
        // is done, and the range must survive it.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> activity.thumbGenerator != shown);
        assertEquals(1000, activity.trimStart);
        assertEquals(3000, activity.trimEnd);

        activity.findViewById(R.id.btn_trim).performClick();
        waitFor(activity::isFinishing);
        assertEquals(2000, durationMs(gallery.toByteArray()));
    }

    @Test
    public void cancelClosesTheScreen() throws Exception {
        VideoTrimActivity activity = start();
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The gallery's row of the video, as MediaStore would give it. */
    public static class GalleryRows extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name", "_data", "_size",
                    "width", "height", "duration", "datetaken"});
            File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "os14 camera/VID_20261215_230000.mp4");
            // A size of 3 MiB plus 5 bytes shows as "3 MB". The title is the display name without
            // its .mp4 extension.
            cursor.addRow(new Object[]{7, video.getName(), video.getPath(), 3 * 1024 * 1024 + 5, 64, 48, 5000, 0});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void infoShowsTheVideosGalleryDetails() throws Exception {
        // Registered before start so the info dialog's query reaches this provider rather than an
        // empty store.
        Robolectric.setupContentProvider(GalleryRows.class, "media");
        VideoTrimActivity activity = start();
        activity.findViewById(R.id.btn_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.image_size) + ": 3 MB",
                ((TextView) dialog.findViewById(R.id.size)).getText().toString());
        assertEquals(app.getString(R.string.image_title) + ": VID_20261215_230000",
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }
}
