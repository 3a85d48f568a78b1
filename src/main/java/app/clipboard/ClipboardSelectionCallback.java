/*
 * Tells a listener that an item in a named folder was selected or deleted.
 */
package app.clipboard;

public interface ClipboardSelectionCallback {
    void onDeleted(int position, String folderName);

    void onSelected(int position, String folderName);
}
