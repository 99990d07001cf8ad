package adapter.item;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public interface MenuItem2 {
    void addTo(LinearLayout container);

    /**
     * Binds this item to the given adapter position with both callbacks.
     */
    void bind(int position, Function1 callback, Function2 IndexPicker);

    String getLabel();

    String getName();

    Drawable getIcon();

    /** The label shown for this item (the same as getLabel). */
    default String label() {
        return getLabel();
    }
}
