/*
 * Handles a failed text recognition by showing a fixed retry message in the activity's scanner
 * text area, then closes the recognizer whatever happened to the UI update.
 */
package app.camera.gesture;

import android.view.View;

import androidx.annotation.NonNull;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.vision.text.TextRecognizer;

public class TextDetectFailureListener implements OnFailureListener {
    private final TextRecognizer detector;
    private final GLRender listener;

    public TextDetectFailureListener(GLRender listener, TextRecognizer detector) {
        this.listener = listener;
        this.detector = detector;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        // The exception itself is ignored; the user always gets this same message.
        String str = "Detection failed, please try again";
        CoolCameraMainActivity countDownActivity = this.listener.activity;

        if (countDownActivity != null) {
            // Errors from the views are swallowed so the close below still runs.
            try {
                countDownActivity.scannerTextLayout.setVisibility(View.VISIBLE);
                countDownActivity.scannerText.setText(str);
            } catch (Exception unused) {
            }
        }
        this.detector.close();
    }
}
