package adapter.item;

import callbacks.BinaryAction;
import callbacks.Callback;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public interface MenuItem2 {
    void addTo(LinearLayout container);

    /**
     * Binds this item to the given adapter position with both callbacks.
     */
    void bind(int position, Callback callback, BinaryAction IndexPicker);

    String getLabel();

    String getName();

    Drawable getIcon();
}
