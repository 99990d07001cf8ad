/*
 * Navigation callbacks; SignUpClickListener's sign-in branch calls openSignIn.
 */
package app.errors;

public abstract interface SignUpNavigator
{

    public abstract void close();

    public abstract void openSignIn();
}
