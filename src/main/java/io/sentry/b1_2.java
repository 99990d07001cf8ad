package io.sentry;

import android.view.View;

import androidx.cardview.widget.CardView;

import pointer.HitRoot;

/**
 * A pair holder with several roles: a text field's undo/redo stack entry ([d] the entry below,
 * [q] the value); a pointer input tracker ([d] the root coordinates, [q] the hit tree); a pointer
 * event ([d] the changes by pointer key, [q] the motion event); a card view delegate ([d] the
 * background drawable, [q] the card view).
 */
public class b1_2 {
    public Object d;
    public Object q;

    public b1_2(Object d, Object q) {
        this.d = d;
        this.q = q;
    }

    /** A pointer input tracker over the given root coordinates, with an empty hit tree. */
    public b1_2(Object coordinates) {
        this(coordinates, new HitRoot());
    }

    /** Card view delegate: whether the card keeps content out of the rounded corners. */
    public boolean u() {
        return ((CardView) q).getPreventCornerOverlap();
    }

    /** Card view delegate: sets the padding that leaves room for the shadow. */
    public void F(int left, int top, int right, int bottom) {
        ((View) q).setPadding(left, top, right, bottom);
    }

    /** Maps a selection through the held function, if any. */
    public Object j(Object selection) {
        return d instanceof kotlin.jvm.functions.Function1 ? ((kotlin.jvm.functions.Function1) d).invoke(selection) : selection;
    }
}
