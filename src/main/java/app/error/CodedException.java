/*
 * Checked exception that carries a numeric code with its message or cause; the no-argument form
 * uses 1002.
 */
package app.error;

public class CodedException extends Exception{
    public final int code;

    public CodedException() {
        this.code = 1002;
    }
    public CodedException(int code, Exception exception) {
        super(exception);
        this.code =code;
    }

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
