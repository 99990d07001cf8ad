package app.locale

import app.translations.LocaleConfig

/** Text naming a translations locale in log lines. */
object LocaleFormat {
    @JvmStatic
    fun describe(config: LocaleConfig): String =
        "locale ${config.bundle.localeCode} (${config.bundle.distribution}, ${config.bundle.environment})"
}
