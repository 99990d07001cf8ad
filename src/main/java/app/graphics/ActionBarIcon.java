package app.graphics;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * The drawer toggle's hamburger/arrow icon. progress (0 hamburger, 1 arrow) and verticalMirror
 * are set directly and applied when the icon is drawn.
 */
public final class ActionBarIcon extends DrawerArrowDrawable {
    public boolean verticalMirror;
    public float progress;

    public ActionBarIcon(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        setVerticalMirror(verticalMirror);
        setProgress(progress);
        super.draw(canvas);
    }
}
