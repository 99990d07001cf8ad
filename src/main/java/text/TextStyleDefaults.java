/*
 * Holds one shared empty AnnotatedText, of length 0, for reuse.
 */
package text;

public final class TextStyleDefaults {
    public static final AnnotatedText EMPTY_TEXT = new AnnotatedText("");

    private TextStyleDefaults() {
    }
}
