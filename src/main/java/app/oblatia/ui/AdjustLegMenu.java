package app.oblatia.ui;

/** The three menu callbacks of the body shape screen (AdjustLegMenuListener). */
public interface AdjustLegMenu {
    void hideControls();

    void applyAndClose();

    void showControls();
}
