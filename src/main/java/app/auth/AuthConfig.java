package app.auth;

/**
 * The settings a remote sign-in client is configured with (SignInClient.setConfig); the client reads
 * what it needs from the implementation it is given.
 */
public interface AuthConfig {
}
