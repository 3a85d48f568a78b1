package app.history;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.view.HSLView;

import java.util.ArrayList;
import java.util.HashMap;

import photo.editor.pro.curve.CurvePoint;

/**
 * One step of an edit history. The light and shadow editor keeps one per committed tool: its
 * kind, up to three slider values, the curve points, the HSL values or the file that holds the
 * result. The repair view keeps one per healed stroke: the healed patch, where it goes and the
 * stroke that masks it.
 */
public class EditRecord {
    public ColorCorrectionActivity.functionName function;
    public float firstValue, secondValue, thirdValue;
    public String partialPath, repairPath, stampPath;
    public HashMap<HSLView.colorRange, float[]> hslValues = new HashMap<>();
    public ArrayList<CurvePoint> rgbPoints = new ArrayList<>();
    public ArrayList<CurvePoint> redPoints = new ArrayList<>();
    public ArrayList<CurvePoint> greenPoints = new ArrayList<>();
    public ArrayList<CurvePoint> bluePoints = new ArrayList<>();
    public RectF curveRect;
    public Bitmap patchBitmap;
    public Rect patchRect;
    public Path regionPath;

    public EditRecord() {
    }

    public EditRecord(ColorCorrectionActivity.functionName function) {
        this.function = function;
    }

    public void setFunction(ColorCorrectionActivity.functionName function) {
        this.function = function;
    }

    public Rect getPatchRect() {
        return patchRect;
    }

    public Path getRegionPath() {
        return regionPath;
    }
}
