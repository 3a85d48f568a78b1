/*
 * Builds its layout in code: the photo at the path is decoded at full size into an image that
 * takes all height left over above a share button. A press has the media scanner scan the file,
 * and the scan's callback passes the content URI it hands back to share on the main thread. share
 * then opens the system chooser for that URI.
 */
package com.base.common;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.res.StringRes;
import java.io.File;

/**
 * Shows a saved photo (extra "extra_output", its path) and shares it through the system's share
 * sheet.
 */
public class ShareActivity extends AppCompatActivity {
    public String outputPath;
    public ImageView imageView;
    public Button shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputPath = getIntent().getStringExtra("extra_output");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        if (outputPath != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(outputPath));
        }
        // Height 0 with weight 1 gives the image whatever space the button leaves.
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        shareButton = new Button(this);
        shareButton.setText(StringRes.share);
        // Other apps read the photo through the gallery's content URI, which the scan hands back.
        shareButton.setOnClickListener(v -> MediaScannerConnection.scanFile(this, new String[]{outputPath}, null,
                (path, uri) -> runOnUiThread(() -> share(uri))));
        layout.addView(shareButton);
        setContentView(layout);
    }

    public void share(Uri uri) {
        // When the scan returns no URI, nothing is shared and no chooser opens.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app chosen in the sheet read the content URI without a storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(StringRes.share)));
    }
}
