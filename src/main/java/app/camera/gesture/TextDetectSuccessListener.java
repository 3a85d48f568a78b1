/*
 * Shows the text that ML Kit recognized in the activity's scanner text area, then closes the
 * recognizer it was given.
 */
package app.camera.gesture;

import android.text.TextUtils;
import android.view.View;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;

public class TextDetectSuccessListener implements OnSuccessListener {
    private final TextRecognizer detector;
    private final GLRender listener;

    public TextDetectSuccessListener(GLRender listener, TextRecognizer detector) {
        this.listener = listener;
        this.detector = detector;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to Text, so this listener must be attached to a text recognition
        // task.
        String str = ((Text) obj).getText();

        // Null or empty text gets the same retry message as a failure, so finding no text looks
        // like a failed detection to the user.
        if (TextUtils.isEmpty(str)) {
            str = "Detection failed, please try again";
        }

        CoolCameraMainActivity countDownActivity = this.listener.activity;
        if (countDownActivity != null) {
            try {
                countDownActivity.scannerTextLayout.setVisibility(View.VISIBLE);
                countDownActivity.scannerText.setText(str);
            } catch (Exception unused) {
            }
        }
        this.detector.close();
    }
}
