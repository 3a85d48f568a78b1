package com.base.common;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * The share screen after a save: shows the saved picture ("extra_output") and hands it to the
 * system's share sheet.
 */
public class ShareActivity extends AppCompatActivity {
    public String outputPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputPath = getIntent().getStringExtra("extra_output");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(BitmapFactory.decodeFile(outputPath));
        Button share = new Button(this);
        share.setText("Share");
        share.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(outputPath)));
            startActivity(Intent.createChooser(intent, null));
        });
        root.addView(share);
        root.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
    }
}
