package app.callback;

import app.account.Session;

/**
 * Receives a template string together with its source territory.
 */
public interface ResponseHandler {
    void handle(String template, Session source);
}
