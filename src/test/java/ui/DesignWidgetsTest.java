/*
 * Robolectric tests for three widgets, each building its own views: a bottom-sheet container
 * subclass whose peek height, background fade and content callbacks follow the sheet's state; a
 * SavedState round trip through a Parcel; and an outside-touch listener on a shown dialog. The
 * sheet test must lay out its views before reading any sizes.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dialog.OutsideTouchListener;

import io.ralbetia.padamvx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import state.SavedState;
import ui.bottomsheet.BottomSheetContainer;

/** D5: bottom-sheet container, saved state, dialog outside touch. */
@RunWith(RobolectricTestRunner.class)
public class DesignWidgetsTest {

    /**
     * Counts the container's content callbacks so the test can check how many times each fires
     * across a run of state changes.
     */
    static final class Sheet extends BottomSheetContainer {
        int created;
        int destroyed;

        Sheet(Activity activity, FrameLayout parent) {
            super(activity, parent);
        }

        @Override
        public void onCreateContent() {
            created++;
        }

        @Override
        public void onDestroyContent() {
            destroyed++;
        }
    }

    private static Activity activity() {
        // setup() takes the activity through create, start and resume; the theme is set afterwards
        // so views built later from this context pick it up.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme_NoActionBar);
        return activity;
    }

    @Test
    public void bottomSheetContainerPeeksAtItsFirstBlockAndFollowsTheSheet() {
        Activity activity = activity();
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(new View(activity));
        activity.setContentView(parent);
        Sheet sheet = new Sheet(activity, parent);
        // Building the Sheet is expected to leave the parent with its single child.
        assertEquals(1, parent.getChildCount());
        // The sheet starts collapsed, so the outer background starts fully transparent.
        assertEquals(0, sheet.outerContentView.getBackground().getAlpha());

        TextView peek = new TextView(activity);
        peek.setText("Driver on the way");
        ((FrameLayout.LayoutParams) parent.getChildAt(0).getLayoutParams()).height = 2000;
        ((android.widget.LinearLayout) sheet.peekContent).addView(peek);
        // Exact measure and layout give the views real bounds, which updatePeekHeight reads
        // through getBottom; without this they would all be zero.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 2000);
        sheet.updatePeekHeight();
        // The peek height the test expects: the inner view's top and bottom padding, plus the
        // outer view's bottom, plus 10, plus the bottom of the peek block.
        int expected = sheet.innerContentView.getPaddingTop() + sheet.innerContentView.getPaddingBottom()
                + sheet.outerContentView.getBottom() + 10 + sheet.peekContent.getBottom();
        assertEquals(expected, sheet.getBottomSheetBehavior().getPeekHeight());

        sheet.bottomSheetCallback.onSlide(sheet.innerContentView, 0.5f);
        // A slide offset of 0.5 gives half of 255, which is 127.5; the delta of 1 accepts either
        // 127 or 128.
        assertEquals(127, sheet.outerContentView.getBackground().getAlpha(), 1);
        sheet.bottomSheetCallback.onStateChanged(sheet.innerContentView, BottomSheetBehavior.STATE_EXPANDED);
        sheet.bottomSheetCallback.onStateChanged(sheet.innerContentView, BottomSheetBehavior.STATE_COLLAPSED);
        // A repeated collapse must not call onDestroyContent a second time, so each count stays at
        // 1.
        sheet.bottomSheetCallback.onStateChanged(sheet.innerContentView, BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals(1, sheet.created);
        assertEquals(1, sheet.destroyed);
    }

    @Test
    public void savedStateKeepsItsBundleThroughAParcel() {
        SavedState state = new SavedState(View.BaseSavedState.EMPTY_STATE);
        state.state = new Bundle();
        state.state.putString("page", "rides");
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel is rewound so the read starts at the data just written.
        parcel.setDataPosition(0);
        SavedState read = SavedState.CREATOR.createFromParcel(parcel);
        assertEquals("rides", read.state.getString("page"));
        // assertSame expects the very EMPTY_STATE instance back as the super state.
        assertSame(View.BaseSavedState.EMPTY_STATE, read.getSuperState());
    }

    @Test
    public void touchOutsideTheDialogClosesIt() {
        Dialog dialog = new Dialog(activity());
        dialog.setContentView(new TextView(dialog.getContext()));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Running the main looper lets the work that show() posted finish before the decor is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 800, 600);
        View content = decor.findViewById(android.R.id.content);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect());
        long now = SystemClock.uptimeMillis();
        // The centre of the content view lies inside the dialog, so the listener returns false
        // there and the dialog stays open.
        float x = content.getLeft() + content.getWidth() / 2f;
        float y = content.getTop() + content.getHeight() / 2f;
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0)));
        assertTrue(dialog.isShowing());
        // The point (5000, 5000) lies outside the 800×600 decor, so the listener consumes the
        // touch and the dialog closes.
        assertTrue(listener.onTouch(decor, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5000, 5000, 0)));
        assertFalse(dialog.isShowing());
    }
}
