package app.blur;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A one-tool screen of the photo editor over the photo that the editor hands in. Done writes the
 * result to files/&lt;name&gt;.jpg and stores its path under &lt;name&gt;_result_file_path, where
 * the editor picks it up; every exit sends finish_&lt;name&gt;_view.
 */
public abstract class PhotoToolActivity extends AppCompatActivity {
    /** The name of the tool's result file, preference and broadcast. */
    public abstract String resultName();

    /** The tool's view over the photo. */
    public abstract View createToolView(Bitmap photo);

    /** The photo as the tool has changed it. */
    public abstract Bitmap createResult();

    public abstract Bitmap sourcePhoto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sourcePhoto() == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createToolView(sourcePhoto()), new LinearLayout.LayoutParams(-1, 0, 1f));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        root.addView(done);
        setContentView(root);
    }

    public void saveResult() {
        File file = new File(getFilesDir(), resultName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap result = createResult();
            if (result == null || !result.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Could not write " + file);
            }
        } catch (Exception e) {
            file.delete();
            Toast.makeText(this, "Could not save the result", Toast.LENGTH_LONG).show();
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(resultName() + "_result_file_path", file.getAbsolutePath()).apply();
        finish();
    }

    @Override
    public void finish() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("finish_" + resultName() + "_view"));
        super.finish();
    }
}
