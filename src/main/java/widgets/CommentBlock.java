/*
 * Replaces whatever the given container holds with one Material text field, and keeps the
 * container itself as root.
 */
package widgets;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** A comment field (et_comment) placed in the given container, which becomes root. */
public final class CommentBlock {
    public final ConstraintLayout root;

    public CommentBlock(Context context, ConstraintLayout container) {
        this.root = container;
        // Clearing first means a second CommentBlock built on the same container leaves one field
        // there, not two.
        container.removeAllViews();
        TextInputLayout layout = new TextInputLayout(context);
        TextInputEditText input = new TextInputEditText(layout.getContext());
        // Lookups by this id on the container find the inner edit text.
        input.setId(2131296906);
        layout.addView(input);
        // The field spans the container's width and is only as tall as its content.
        container.addView(layout, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }
}
