/* Stand-in for ML Kit (not served): recognized Text; getText gives the whole text found. */
package com.google.mlkit.vision.text;

public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
