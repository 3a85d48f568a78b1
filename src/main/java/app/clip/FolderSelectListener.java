package app.clip;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.adapter.ProductionFolderAdapter;

/** Carries the picker to the folder list, whose row click shows that folder in the picker. */
public class FolderSelectListener implements ProductionFolderAdapter.FolderSelectListener {
    public final ImageProductionActivity activity;

    public FolderSelectListener(ImageProductionActivity activity) {
        this.activity = activity;
    }
}
