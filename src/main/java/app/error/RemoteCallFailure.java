package app.error;

/** Thrown when a value reaches a branch no case covers, or a remote call fails underneath. */
public class RemoteCallFailure extends RuntimeException {
    public RemoteCallFailure() {
    }

    public RemoteCallFailure(Throwable cause) {
        super(cause);
    }
}
