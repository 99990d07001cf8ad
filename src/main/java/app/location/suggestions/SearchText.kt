package app.location.suggestions

/** Whether this text holds [searchStr], ignoring case and this text's diacritics. */
internal fun String.containsIgnoringDiacritics(searchStr: String): Boolean =
    app.util.containsIgnoringDiacritics(this, searchStr)
