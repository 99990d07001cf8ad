package app.error;

public final class ErrorCodeException extends CodedException {

    public ErrorCodeException() {
        super();
    }
    // type 1 maps to code 1009, any other type to 1002
    public ErrorCodeException(String message, int type){
        super(type == 1 ? 1009 : 1002, message);
    }
    /**
     * Keeps the given code and wraps the exception as the cause.
     */
    public ErrorCodeException(int code, Exception exception) {
        super(code, exception);
    }
}
