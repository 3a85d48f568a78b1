/* Plain stand-in for ML Kit's text recognizer (not served): an engine with no model. The camera's
 * text detection callbacks (app.camera.gesture.TextDetect*Listener) close it when a detection ends. */
package com.google.mlkit.vision.text;

public class TextRecognizer {
    public void close() {
    }
}
