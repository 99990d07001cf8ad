/*
 * Declares one callback that receives a template string and a Territory.
 */
package app.callback;

import app.account.Territory;

public interface ResponseHandler {
    void handle(String template, Territory source);
}
