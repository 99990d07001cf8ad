/*
 * At class load, builds the "SignIn.API" descriptor from a client builder and an API key, and also
 * creates the profile and email scopes.
 */
package app.signin;

import app.api.ApiDescriptor;
import app.api.ApiKey;
import app.builders.ClientBuilder;

import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {
    public static final ClientBuilder signInOptions;
    public static final ApiDescriptor api;

    static {
        ApiKey clientSettingsBuilder = new ApiKey();
        signInOptions = new ClientBuilder(2);
        Scope profileScope = new Scope("profile");
        Scope emailScope = new Scope("email");
        api = new ApiDescriptor("SignIn.API", signInOptions, clientSettingsBuilder);
    }

}
