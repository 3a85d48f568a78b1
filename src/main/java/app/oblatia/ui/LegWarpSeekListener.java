package app.oblatia.ui;

import android.view.View;
import android.widget.SeekBar;

import com.bramerel.oblatia.AdjustLegActivity;
import com.bramerel.oblatia.PhotoSurfaceView;
import com.bramerel.oblatia.PlumpBreastView;

public class LegWarpSeekListener implements SeekBar.OnSeekBarChangeListener  {

    public final AdjustLegActivity activity;

    public LegWarpSeekListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (fromUser) {
            //progress 是 seekBar 滑动的数值
            PlumpBreastView plumpView = activity.breastView;
            float x = plumpView.centerX, y = plumpView.centerY;
            float r = plumpView.getRadius();
            PhotoSurfaceView m = activity.photoView;
            // The amount is progress / 100, e.g. 50 gives 0.5.
            float mutiplier = progress * 0.01f;
            // Each change warps from the original mesh, so results do not pile up across moves.
            // Any exception abandons this update silently.
            try {
                // Start again from the original vertices.
                System.arraycopy(m.originalVerts, 0, m.verts, 0, m.verts.length - 1);
                m.mappedPoint[0] = x;
                m.mappedPoint[1] = y;
                // Map the centre from view to bitmap coordinates.
                m.inverseMatrix.reset();
                // invert ignores the target when the matrix is singular, so the reset above leaves
                // an identity mapping in that case.
                m.matrix.invert(m.inverseMatrix);
                m.inverseMatrix.mapPoints(m.mappedPoint);
                // Current scale of the photo.
                m.matrix.getValues(m.matrixValues);
                // Radius in bitmap coordinates.
                float r2 = r / m.matrixValues[0];
                // Bounding box of the circle, clamped to the bitmap.
                int l = (int) (m.mappedPoint[0] - r2 < 0 ? 0: m.mappedPoint[0] - r2);
                int t = (int) (m.mappedPoint[1] - r2 < 0 ? 0: m.mappedPoint[1] - r2);
                // Right and bottom clamp to size - 1 while left and top clamp to 0, and all four
                // are truncated to int.
                int r3 = (int) (m.mappedPoint[0] + r2 > m.bitmap.getWidth() ? m.bitmap.getWidth() - 1: m.mappedPoint[0] + r2);
                int b = (int) (m.mappedPoint[1] + r2 > m.bitmap.getHeight() ? m.bitmap.getHeight() - 1: m.mappedPoint[1] + r2);
                // Square size of radius.
                float dr = r2 * r2;
                // Derived from the amount as (2 * amount + 5) / 10, e.g. progress 50 gives (1 + 5)
                // / 10 = 0.6.
                float multiplier = (mutiplier * 2 + 5) / 10;
                int idx;
                for (int i = 0; i < m.vertCount * 2; i += 2) {
                    // Only vertices inside the bounding box.
                    if (l <= m.verts[i] && m.verts[i] <= r3
                            && t <= m.verts[i + 1]
                            && m.verts[i + 1] <= b) {
                        // Distance square from the vertex to the centre.
                        float lx = m.verts[i] - m.mappedPoint[0];
                        float ly = m.verts[i + 1] - m.mappedPoint[1];
                        float distanceSquare = lx * lx + ly * ly;
                        // Vertices inside the box but outside the circle, or exactly at the centre,
                        // stay where they are.
                        if (distanceSquare > dr || distanceSquare == 0) {
                            continue;
                        }
                        double distance = Math.sqrt(distanceSquare);
                        double nt = distance / r2;
                        // weight = 1 + multiplier * nt * (nt - 1)^2. It is 1 at the centre and at
                        // the rim, so the circle's edge does not move. For non-negative progress
                        // it is at least 1 and pushes vertices outward, e.g. nt 0.5 and multiplier
                        // 0.6 give 1.075.
                        double weight = 1 - (nt - 1) * (nt - 1) * nt * -multiplier;
                        double scaled = weight * distance;
                        double distanceX = lx / distance * scaled;
                        double distanceY = ly / distance * scaled;
                        // Adding 0.5 before the int cast rounds non-negative coordinates to the
                        // nearest pixel.
                        idx = (int) (distanceX + m.mappedPoint[0] + 0.5);
                        int idy = (int) (distanceY + m.mappedPoint[1] + 0.5);
                        m.verts[i] = idx;
                        m.verts[i + 1] = idy;
                    }
                }
                // drawVerts is written only after the whole loop, so refresh sees a complete pass.
                System.arraycopy(m.verts, 0, m.drawVerts, 0, m.drawVerts.length - 1);
                m.refresh();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Hide the circle overlay and the guides while dragging.
        activity.breastView.setVisibility(View.INVISIBLE);
        activity.lastButton.setAlpha(0.0f);
        activity.nextButton.setAlpha(0.0f);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // After the adjustment, show the controls again.
        activity.compareButton.setVisibility(View.VISIBLE);
        activity.breastView.setVisibility(View.VISIBLE);
        if (!activity.plumperChanged) {
            // The first finished drag records the circle's centre and begins an edit; later drags
            // only update the edit.
            activity.addPoint(activity.breastView.getCentrePoint());
            activity.photoView.beginEdit();
            activity.plumperChanged = true;
        } else {
            activity.photoView.updateEdit();
        }
        activity.updateNavButtons();
    }

}
