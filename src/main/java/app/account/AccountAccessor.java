package app.account;

/** Gives access to the account a remote sign-in resolved to; handed to SignInClient.deliverResult. */
public interface AccountAccessor {
}
