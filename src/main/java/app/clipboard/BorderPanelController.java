/*
 * A panel that can be shown, hidden and reloaded on request.
 */
package app.clipboard;

public interface BorderPanelController {
    void show();
    void hide();
    void refresh();
}
