/*
 * Callback handed to MediaScannerConnection.scanFile. When a scan ends, it clears the PhotoSaver's
 * saving flag and, if asked, stores the scanned Uri. On devices before API 24, it sends picture or
 * video intents through LocalBroadcastManager, so only receivers inside this app see them. If the
 * hosting activity was started for ACTION_VIDEO_CAPTURE, it returns the Uri as the result and
 * finishes the activity. The saver's context must be an Activity, or the cast throws.
 */
package app.camera.capture;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** 媒体扫描完成后的回调 */
public class ScanCompletedHandler implements MediaScannerConnection.OnScanCompletedListener  {
    public final PhotoSaver saver;
    public final boolean updateUri;
    public final boolean sendPictureBroadcast;
    public final boolean sendVideoBroadcast;
    public ScanCompletedHandler(PhotoSaver Saver,boolean UpdateUri,boolean SendPictureBroadcast,boolean SendVideoBroadcast){
        this.saver                  =Saver;
        this.updateUri              =UpdateUri;
        this.sendPictureBroadcast   = SendPictureBroadcast;
        this.sendVideoBroadcast     = SendVideoBroadcast;
    }
    public void onScanCompleted(String path, Uri uri) {
        //保存完成并且扫描完成
        this.saver.saving = false;
        if(updateUri){
            this.saver.savedUri = uri;
        }
        //广播系统相册有图片加入
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // The picture flag wins: when both flags are true, only the two picture intents are
            // sent.
            if (sendPictureBroadcast) {
                LocalBroadcastManager.getInstance(this.saver.context).sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", uri));
                LocalBroadcastManager.getInstance(this.saver.context).sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", uri));
            } else if (sendVideoBroadcast) {
                LocalBroadcastManager.getInstance(this.saver.context).sendBroadcast(new Intent("android.hardware.action.NEW_VIDEO", uri));
            }
        }
        Activity   activity = (Activity)this.saver.context;//当前所在页面
        String intentAction = activity.getIntent().getAction();
        // Only the video capture action is answered here; other launch actions leave the activity
        // running.
        if (MediaStore.ACTION_VIDEO_CAPTURE.equals(intentAction)) {
            //视频拍摄请求 往回传递一个URI
            Intent intent = new Intent();
            intent.setData(uri);//当前保存的文件
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
