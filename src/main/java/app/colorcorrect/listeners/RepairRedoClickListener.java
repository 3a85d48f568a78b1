/*
 * Redoes the last undone repair edit. It moves the top record from the redo stack to the undo
 * stack and restarts the view's restore task with that record. It then refreshes the undo and redo
 * button states.
 */
package app.colorcorrect.listeners;

import android.os.AsyncTask;
import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.repair.PhotoRepairView;
import app.res.ColorIds;
import app.history.EditRecord;

public class RepairRedoClickListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public RepairRedoClickListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoRepairView repairView = this.activity.repairView;
        int lastIndex = repairView.redoStack.size() - 1;
        // An empty redo stack skips the replay, but control still falls through to the button
        // updates below.
        if(lastIndex >= 0) {
            EditRecord record = repairView.redoStack.pop();
            repairView.undoStack.add(record);
            // Any restore still running is cancelled with interruption before a new one starts, so
            // this listener never leaves two restores running.
            AsyncTask runningTask = repairView.restoreTask;
            if(runningTask != null) {
                runningTask.cancel(true);
                repairView.restoreTask = null;
            }

            repairView.restoreTask = repairView.new RestoreTask();
            repairView.restoreTask.execute(new EditRecord[]{record});
        }

        // Redo stays enabled, in the accent colour, only while getRedoSize reports records left.
        if(this.activity.repairView.getRedoSize() == 0) {
            this.activity.repairRedoBtn.setEnabled(false);
            this.activity.repairRedoTv.setTextColor(this.activity.getResources().getColor(ColorIds.white_text_color));
        } else {
            this.activity.repairRedoBtn.setEnabled(true);
            this.activity.repairRedoTv.setTextColor(this.activity.getResources().getColor(ColorIds.accent_color));
        }

        // Undo is enabled unconditionally, even when the redo stack was already empty.
        this.activity.repairUndoBtn.setEnabled(true);
        this.activity.repairUndoTv.setTextColor(this.activity.getResources().getColor(ColorIds.accent_color));
    }
}
