/*
 * Runs one of three actions chosen by kind, casting target and argument to the types each case
 * expects. Case 6 writes a three-line error onto the target's text input layout, then copies the
 * error shown by target.Z into target.C1.c; cases 11 and 13 hand the argument to the target. The
 * constructor only stores its parameters, so a kind and type that do not match surface as a
 * ClassCastException in run, and any other kind makes run do nothing.
 */
package app.runtime;

import android.content.Context;
import com.google.android.material.textfield.TextInputLayout;
import java.util.Date;

/**
 * Cases 6, 11 and 13 of DispatchRunnable.run, moved verbatim: they run library-internal lambdas
 * (Material's date text watcher timeout, Sentry internals) whose classes this build does not have.
 * No caller builds a DispatchRunnable of these kinds.
 */
final class DispatchRunnableMoved {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * origin becomes target and index becomes kind, so the switch in run dispatches on index.
     */
    DispatchRunnableMoved(Object origin, int index, Object callback) {
        this.kind = index;
        this.target = origin;
        this.argument = callback;
    }

    public final void run() {
            switch (this.kind) {
                case 6: {
                    com.google.android.material.datepicker.B_2 picker = (com.google.android.material.datepicker.B_2) this.target;
                    String str = (String) this.argument;
                    TextInputLayout textInputLayout = picker.c;
                    Context context2 = textInputLayout.getContext();
                    String string = context2.getString(2131886988);
                    // char 160 is the non-breaking space, so the inserted text is never split
                    // across lines at its spaces.
                    String string2 = String.format(context2.getString(2131886990), str.replace(' ', (char) 160));
                    String string3 = context2.getString(2131886989);
                    Date date = new Date(com.google.android.material.datepicker.E_2.f().getTimeInMillis());
                    textInputLayout.setError(string + "\n" + string2 + "\n" + String.format(string3, picker.d.format(date).replace(' ', (char) 160)));
                    CharSequence charSequence = picker.Z.getError();
                    picker.C1.c = charSequence;
                    picker.Y.a();
                    return;
                }
                case 11: {
                    io.sentry.l_2 sentryTarget = (io.sentry.l_2) this.target;
                    io.sentry.Q_2 sentryArgument = (io.sentry.Q_2) this.argument;
                    sentryTarget.e(sentryArgument);
                    return;
                }
                case 13: {
                    io.sentry.android.core.a_2 coreTarget = (io.sentry.android.core.a_2) this.target;
                    io.sentry.transport.g_2 transportArgument = (io.sentry.transport.g_2) this.argument;
                    final int ignored = io.sentry.android.core.a_2.F1;
                    // getClass() only dereferences coreTarget, so a null target fails here before
                    // Z or C1 is touched.
                    coreTarget.getClass();
                    coreTarget.Z = transportArgument.b();
                    coreTarget.C1.set(false);
                    return;
                }
            }
    }
}
