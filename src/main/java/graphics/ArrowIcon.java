/*
 * Subclasses the AppCompat drawer arrow drawable, adding only a constructor that passes the
 * context through.
 */
package graphics;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/** The drawer toggle's arrow/hamburger icon. */
public class ArrowIcon extends DrawerArrowDrawable {
    public ArrowIcon(Context context) {
        super(context);
    }
}
