/*
 * Wraps a string checked non-null at construction, with equality and hash taken from the text
 * alone, so equal texts give equal values.
 */
package app.text;

import java.io.Serializable;

/** A non-null text value; two values are equal when their texts are. */
public class TextValue implements Serializable {
    public final String value;

    public TextValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("The value must not be null");
        }
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        // A TextValue's toString is its text, and anything that is not a TextValue, including
        // null, is never equal.
        return other instanceof TextValue && value.equals(other.toString());
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
