/*
 * Undoes the last repair edit. It pushes the final entry of the undo list onto the redo stack and
 * restarts the view's rebuild task with no arguments. It then refreshes the history buttons.
 */
package app.colorcorrect.listeners;

import android.os.AsyncTask;
import android.view.View;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.repair.PhotoRepairView;
import app.res.ColorIds;

public class RepairUndoClickListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public RepairUndoClickListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PhotoRepairView repairView = this.activity.repairView;
        int lastIndex = repairView.undoStack.size() - 1;
        // An empty undo list skips the move and the rebuild, but the buttons are still updated.
        if(lastIndex >= 0) {
            repairView.redoStack.push(repairView.undoStack.remove(lastIndex));
            // A running rebuild is cancelled with interruption and replaced. Redo, by contrast,
            // restarts the restore task with a single record.
            AsyncTask runningTask = repairView.rebuildTask;
            if(runningTask != null) {
                runningTask.cancel(true);
                repairView.rebuildTask = null;
            }

            repairView.rebuildTask = repairView.new RebuildTask();
            repairView.rebuildTask.execute(new Void[0]);
        }

        // Undo stays enabled while getUndoSize is positive; redo is always enabled afterwards.
        if(this.activity.repairView.getUndoSize() > 0) {
            this.activity.repairUndoBtn.setEnabled(true);
            this.activity.repairUndoTv.setTextColor(this.activity.getResources().getColor(ColorIds.accent_color));
        } else {
            this.activity.repairUndoBtn.setEnabled(false);
            this.activity.repairUndoTv.setTextColor(this.activity.getResources().getColor(ColorIds.white_text_color));
        }

        this.activity.repairRedoBtn.setEnabled(true);
        this.activity.repairRedoTv.setTextColor(this.activity.getResources().getColor(ColorIds.accent_color));
    }
}
