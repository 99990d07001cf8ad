package app.context;

import api.TranslationStore;

/** Holds the translations store of the over-the-air translations. */
public final class Translator {
    public final TranslationStore store;

    public Translator(TranslationStore store) {
        this.store = store;
    }
}
