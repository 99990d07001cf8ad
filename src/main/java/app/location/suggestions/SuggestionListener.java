package app.location.suggestions;

/**
 * The screen a suggestion list belongs to; a tapped suggestion is handed to it.
 */
public interface SuggestionListener {
}
