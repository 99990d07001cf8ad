package app.velbebex.farselection;

/** Told when the fare selection sheet is validated or cancelled. */
public interface FareSelectionListener {
    void onFareAbonValidation();

    void onFareAbonCancellation();
}
