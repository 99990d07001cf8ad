/*
 * A CharSequence backed by one String. length, charAt and toString read it directly, and
 * subSequence wraps a substring in a new AnnotatedText. Equality and hash follow the string's
 * content.
 */
package text;

/** Text as an editor holds it. */
public final class AnnotatedText implements CharSequence {
    public final String text;

    public AnnotatedText(String text) {
        this.text = text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return new AnnotatedText(text.substring(start, end));
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another AnnotatedText with the same characters; a plain String with equal
        // text is not equal.
        return other instanceof AnnotatedText && ((AnnotatedText) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
