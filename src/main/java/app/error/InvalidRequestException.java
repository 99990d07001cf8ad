/*
 * Coded exception whose code is 1002 from both of its constructors.
 */
package app.error;

public final class InvalidRequestException extends CodedException {

    public InvalidRequestException() {
        super();
    }
    public InvalidRequestException(String message) {
        super(1002, message);
    }

}
