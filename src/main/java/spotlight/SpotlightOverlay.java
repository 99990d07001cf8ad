/*
 * Paints a spotlight's dimmed backdrop in the options colour, then clears a transparent hole over
 * the focus using the centre and size the presenter worked out.
 */
package spotlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import app.popover.FocusShape;

/**
 * The dimmed background of a spotlight, with the focus cut out as a circle or rounded rectangle.
 */
public final class SpotlightOverlay extends View {
    public final SpotlightPresenter presenter;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpotlightOverlay(Context context, SpotlightPresenter presenter) {
        super(context);
        this.presenter = presenter;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // A software layer makes the CLEAR paint leave truly transparent pixels; on a hardware
        // canvas without its own layer, the cut-out can show black instead.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(presenter.options.color);
        // Until the presenter is ready the whole view stays dimmed, with no cut-out.
        if (!presenter.ready) {
            return;
        }
        if (presenter.shape == FocusShape.ROUNDED_RECTANGLE) {
            float halfWidth = presenter.focusWidth / 2f;
            float halfHeight = presenter.focusHeight / 2f;
            RectF rect = new RectF(presenter.centerX - halfWidth, presenter.centerY - halfHeight,
                    presenter.centerX + halfWidth, presenter.centerY + halfHeight);
            // cornerRadius is in dp, so density scales it to pixels: 8 dp at density 2 gives 16
            // px.
            float corner = presenter.options.cornerRadius * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(rect, corner, corner, clearPaint);
        } else {
            // Any shape other than the rounded rectangle is cut as a circle of the presenter's
            // radius.
            canvas.drawCircle(presenter.centerX, presenter.centerY, presenter.radius, clearPaint);
        }
    }
}
