package viewstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state that keeps its parent class's state (AndroidX AbsSavedState).
 */
public abstract class ParentState extends AbsSavedState {

    public ParentState(Parcelable superState) {
        super(superState);
    }

    public ParentState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
