package app.builders;

/**
 * Builds the client of a remote API descriptor; kind says which client (2: the sign-in client).
 */
public class ClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
