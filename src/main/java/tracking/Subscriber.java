package tracking;

import android.view.View;

/** Something registered against an activity's root view. */
public interface Subscriber {
    void attach(View root);

    void detach(View root);
}
