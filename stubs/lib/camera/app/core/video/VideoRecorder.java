package lib.camera.app.core.video;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.camera.capture.PhotoNames;
import app.camera.recorder.EncoderPauseState;

/**
 * Replacement for the camera's video recorder: the frames that the renderer hands it (H.264) and
 * the microphone (AAC, as the screen's encoder probe sets it) go through Android's MediaCodec into
 * a MediaMuxer that writes outputPath. The renderer stand-in hands it the camera's preview frames
 * (NV21) with the turn that shows them upright, which goes into the file's rotation hint with the
 * recording's orientation. While EncoderPauseState.paused holds, frames and sound are dropped; after
 * the resume, which leaves the pause's length in EncoderPauseState.pauseTime (ms), the timestamps
 * go on without the pauses, so the file holds no gap. A new recording starts unpaused.
 */
public class VideoRecorder {

    /** Gets the saved video's path, or null when nothing was saved. */
    public interface ResultCallback extends PhotoNames.ResultCallback {
    }

    /** One recording: prepare makes it, start opens the microphone, finish closes the file. */
    public static class Recorder {
        private static final long TIMEOUT_US = 10000;
        private static final int SAMPLE_RATE = 44100;

        public final String path;
        public final int orientation;
        private final MediaMuxer muxer;
        private MediaCodec video;
        private MediaCodec audio;
        private AudioRecord mic;
        private Thread micThread;
        private int videoTrack = -1;
        private int audioTrack = -1;
        private boolean muxing;
        private volatile boolean ending;
        private boolean inPause;
        private long pausedUs;

        public Recorder(String path, int orientation) throws IOException {
            this.path = path;
            this.orientation = orientation;
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        }

        /** Starts the sound track; without a microphone (no permission) the video has none. */
        public void start() throws IOException {
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 8192);
            mic = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            if (mic.getState() != AudioRecord.STATE_INITIALIZED) {
                mic.release();
                return;
            }
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
            audio = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            audio.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            audio.start();
            mic.startRecording();
            micThread = new Thread(this::recordSound, "VideoRecorder mic");
            micThread.start();
        }

        /** Encodes one NV21 frame; the first sets up the video track at its size. */
        public synchronized void encodeFrame(byte[] nv21, int width, int height, int rotation) throws IOException {
            if (ending || paused()) {
                return;
            }
            if (video == null) {
                MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
                format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
                format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
                format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
                video = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                video.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                video.start();
                muxer.setOrientationHint((orientation + rotation) % 360);
            }
            int index = video.dequeueInputBuffer(TIMEOUT_US);
            if (index >= 0) {
                // NV21 holds V before U; the encoder's semi-planar format (NV12) U before V.
                int luma = width * height;
                byte[] frame = new byte[luma * 3 / 2];
                System.arraycopy(nv21, 0, frame, 0, luma);
                for (int i = luma; i + 1 < frame.length; i += 2) {
                    frame[i] = nv21[i + 1];
                    frame[i + 1] = nv21[i];
                }
                video.getInputBuffer(index).put(frame);
                video.queueInputBuffer(index, 0, frame.length, System.nanoTime() / 1000 - pausedUs, 0);
            }
            drain(video, false);
        }

        /** Feeds the microphone's sound to its encoder until the recording ends. */
        private void recordSound() {
            ByteBuffer dropped = ByteBuffer.allocateDirect(8192);
            boolean last = false;
            while (!last) {
                if (!ending && paused()) {
                    // The sound of the pause is read and dropped.
                    mic.read(dropped, dropped.capacity());
                    continue;
                }
                int index = audio.dequeueInputBuffer(TIMEOUT_US);
                if (index >= 0) {
                    last = ending;
                    ByteBuffer buffer = audio.getInputBuffer(index);
                    int read = last ? 0 : Math.max(mic.read(buffer, buffer.remaining()), 0);
                    audio.queueInputBuffer(index, 0, read, System.nanoTime() / 1000 - pausedUs,
                            last ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                }
                drain(audio, last);
            }
            mic.stop();
            mic.release();
            audio.stop();
            audio.release();
        }

        /** Whether the recording is paused; at the resume, the pause's length joins pausedUs. */
        private synchronized boolean paused() {
            if (EncoderPauseState.paused) {
                inPause = true;
            } else if (inPause) {
                inPause = false;
                pausedUs += EncoderPauseState.pauseTime * 1000;
            }
            return inPause;
        }

        /**
         * Moves an encoder's output into the file, up to its end of stream when toEnd. The file
         * starts once the video's and the sound's tracks are known; output before it is dropped.
         */
        private synchronized void drain(MediaCodec codec, boolean toEnd) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER && !toEnd) {
                    return;
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    int track = muxer.addTrack(codec.getOutputFormat());
                    if (codec == video) {
                        videoTrack = track;
                    } else {
                        audioTrack = track;
                    }
                    if (videoTrack >= 0 && (audioTrack >= 0 || audio == null)) {
                        muxer.start();
                        muxing = true;
                    }
                } else if (index >= 0) {
                    if (muxing && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        muxer.writeSampleData(codec == video ? videoTrack : audioTrack, codec.getOutputBuffer(index), info);
                    }
                    codec.releaseOutputBuffer(index, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return;
                    }
                }
            }
        }

        /**
         * Ends both tracks on a thread of its own and closes the file; the callback then gets its
         * path, or null (the file removed) when no frame came.
         */
        public void finish(final PhotoNames.ResultCallback callback) {
            ending = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean saved = false;
                    try {
                        if (micThread != null) {
                            micThread.join();
                        }
                        synchronized (Recorder.this) {
                            if (video != null) {
                                int index;
                                while ((index = video.dequeueInputBuffer(TIMEOUT_US)) < 0) {
                                    drain(video, false);
                                }
                                video.queueInputBuffer(index, 0, 0, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                drain(video, true);
                                video.stop();
                                video.release();
                            }
                            if (muxing) {
                                muxer.stop();
                                saved = true;
                            }
                            muxer.release();
                        }
                    } catch (Exception e) {
                        saved = false;
                    }
                    if (!saved) {
                        new File(path).delete();
                    }
                    callback.onResult(saved ? path : null);
                }
            }, "VideoRecorder finish").start();
        }
    }

    public static String outputPath;
    public static boolean frontFacing;
    /** The rotation hint of the video, in degrees. */
    public static int orientation;
    /** Set while a recording takes frames. */
    public static volatile boolean recording;
    public static Recorder recorder;

    public static void setFrontFacing(boolean front) {
        frontFacing = front;
    }

    public static void setOrientation(int degrees) {
        orientation = degrees;
    }

    /** Makes a new recorder for outputPath. */
    public static void prepare() throws IOException {
        EncoderPauseState.paused = false;
        recorder = new Recorder(outputPath, orientation);
    }
}
