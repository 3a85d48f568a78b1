package extra.video.selector.thumb;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;

import com.image.singleselector.videoclip.VideoEditInfo;

import java.io.File;

import app.camera.listeners.BitmapUtils;
import app.helper.AppUtils;

/**
 * Makes count thumbnails of a clip, evenly spaced from its start over the rest of its length, on
 * its own thread. Each is saved as a JPEG in the folder and handed to the handler as message 0
 * with a VideoEditInfo, in order.
 */
public class ThumbnailGenerator extends Thread {
    public final Context context;
    public final int thumbWidth;
    public final int thumbHeight;
    public final Handler handler;
    public final ClipInfo clipInfo;
    public final String folder;
    public final long startTime;
    public final int count;
    public final int itemWidth;
    /** The number that the first thumbnail's file is named by. */
    public final int firstIndex;

    public ThumbnailGenerator(Context context, int thumbWidth, int thumbHeight, Handler handler,
                              ClipInfo clipInfo, String folder, long startTime, int count,
                              int itemWidth, int firstIndex) {
        this.context = context.getApplicationContext();
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.handler = handler;
        this.clipInfo = clipInfo;
        this.folder = folder;
        this.startTime = startTime;
        this.count = count;
        this.itemWidth = itemWidth;
        this.firstIndex = firstIndex;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, AppUtils.getContentUri(context, clipInfo.path));
            long step = (clipInfo.duration - startTime) / count;
            for (int i = 0; i < count; i++) {
                long time = startTime + i * step;
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                VideoEditInfo info = new VideoEditInfo();
                info.path = folder + File.separator + (firstIndex + i) + ".jpg";
                info.time = time;
                info.width = itemWidth;
                BitmapUtils.saveBitmap(Bitmap.createScaledBitmap(frame, thumbWidth, thumbHeight, true),
                        info.path, Bitmap.CompressFormat.JPEG);
                handler.obtainMessage(0, info).sendToTarget();
            }
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
