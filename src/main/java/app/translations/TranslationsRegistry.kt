package app.translations

import api.TranslationStore
import app.context.LocaleBundle

/**
 * The over-the-air translations client: its locale, its cache of versions per locale hash, and
 * the translations entry in use. [instance] is null until the client is set up.
 */
class TranslationsRegistry(val localeConfig: LocaleConfig, val cacheStore: TranslationStore) {

    /** Takes the version stored for the locale as the current entry. */
    fun loadUpdate(config: LocaleConfig) {
        currentEntry = Entry(config, cacheStore.preferences.getString(config.hash(), null))
    }

    /** Translations of one locale at one version. */
    class Entry(val locale: LocaleConfig, val version: String?)

    companion object {
        @JvmStatic
        var instance: TranslationsRegistry? = null

        @JvmStatic
        var currentEntry: Entry? = null
    }
}

/** The locale the translations are for; its hash keys the stored versions. */
class LocaleConfig(val bundle: LocaleBundle) {
    fun hash(): String = bundle.getLocaleHash()
}
