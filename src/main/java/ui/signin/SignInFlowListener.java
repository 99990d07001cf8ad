/*
 * Callbacks by which the sign-in dialog reports cancellation, completion or a sign-in request.
 */
package ui.signin;

public interface SignInFlowListener {
    void onFlowCancelled();

    void onFlowCompleted();

    void onSignInRequested();
}
