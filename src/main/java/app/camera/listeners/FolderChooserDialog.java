package app.camera.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.Arrays;

/**
 * Chooses a folder, starting in DCIM: the list holds ".." and the open folder's folders, a tap on
 * one opens it, and OK chooses the open folder (chosenFolder: its path under DCIM, as the camera's
 * gallery copy takes it, or else its absolute path) and closes. Cancel closes with none chosen.
 */
public class FolderChooserDialog extends DialogFragment {
    public File currentFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    public String chosenFolder;
    public ArrayAdapter<String> adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(currentFolder.getAbsolutePath())
                .setAdapter(adapter, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> chosenFolder = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).toURI().relativize(currentFolder.toURI()).getPath())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            String name = adapter.getItem(position);
            File folder = "..".equals(name) ? currentFolder.getParentFile() : new File(currentFolder, name);
            if (folder != null) {
                currentFolder = folder;
                dialog.setTitle(folder.getAbsolutePath());
                listFolders();
            }
        });
        listFolders();
        return dialog;
    }

    public void listFolders() {
        adapter.clear();
        adapter.add("..");
        File[] folders = currentFolder.listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                adapter.add(folder.getName());
            }
        }
    }
}
