/*
 * Wraps a string as a TextValue and adds no behaviour of its own.
 */
package app.encoding;

import app.text.TextValue;

public final class Base64Text extends TextValue {
    public Base64Text(String string) {
        super(string);
    }
}
