/*
 * Robolectric tests for four design-system button classes, each taken from an app layout or from
 * the test attribute layout. The tests check text colour, enabled versus drawable state, icon
 * defaults, toggle drawables and listener calls, and when the arrow drawable appears. The same
 * component id is looked up in two layouts to compare default and attribute-driven setup.
 */
package io.ralbetia.ralbetia_android_design_system_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import io.ralbetia.padamvx.R;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonIconPrimary;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonToggle;
import io.ralbetia.ralbetia_android_design_system_module.puibutton.PUIButtonArrow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D1: the design-system buttons, inflated from the app's layouts. */
@RunWith(RobolectricTestRunner.class)
public class DesignButtonsTest {

    private static Context context() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    private static View inflate(int layout) {
        return LayoutInflater.from(context()).inflate(layout, null);
    }

    @Test
    public void primaryButtonShowsTextAndCanLookDisabledWhileClickable() {
        // The button comes from the real item_server layout, so its XML attributes apply as they
        // do on screen.
        PUIButtonPrimary button = inflate(R.layout.item_server).findViewById(R.id.btnTestServer);
        button.setText("Test");
        assertEquals("Test", button.getText().toString());
        // colorPrimaryDark is dark, so the accessible text colour is white.
        assertEquals(Color.WHITE, button.getCurrentTextColor());

        // Disable-but-clickable keeps isEnabled true, so clicks still arrive. At the same time it
        // drops state_enabled from the drawable state, so the button is drawn as disabled. Passing
        // false puts the state back.
        button.setIsDisableButClickable(true);
        assertTrue(button.isEnabled());
        assertFalse(contains(button.getDrawableState(), android.R.attr.state_enabled));
        button.setIsDisableButClickable(false);
        assertTrue(contains(button.getDrawableState(), android.R.attr.state_enabled));
    }

    @Test
    public void iconButtonGetsItsDefaultIconAndBackgroundAlpha() {
        PUIButtonIconPrimary button = inflate(R.layout.item_history).findViewById(R.id.btn_groupalive_refresh_history);
        assertNotNull(button.getIcon());
        // The layout's button already has a non-null icon, yet hasCustomIcon stays false, so that
        // icon is the component's default.
        assertFalse(button.hasCustomIcon);
        button.setBackgroundAlpha(0.5f);
        // 0.5 of the 0–255 alpha range is 127.5. The expected value of 127 shows the fraction is
        // truncated rather than rounded.
        assertEquals(127, button.getBackground().getAlpha());
    }

    @Test
    public void toggleShowsItsDrawablesAndTellsItsListener() {
        PUIButtonToggle fromLayout = inflate(R.layout.item_credit_card).findViewById(R.id.check_favorite);
        // The same id, check_favorite, is read from two layouts. The app layout's toggle starts
        // unchecked, while the test layout sets attributes on it.
        assertFalse(fromLayout.checked);

        PUIButtonToggle toggle = inflate(R.layout.test_pui_attributes).findViewById(R.id.check_favorite);
        assertSame(toggle.uncheckedDrawable, toggle.getDrawable());
        // 102 is 40% of 255, the alpha the checked drawable is given.
        assertEquals(102, toggle.checkedDrawable.getAlpha());

        List<Boolean> told = new ArrayList<>();
        toggle.setOnCheckedListener((view, isChecked) -> told.add(isChecked));
        long now = SystemClock.uptimeMillis();
        // A DOWN then UP pair at the same time and point goes through the view's touch handling as
        // a single click, so the toggle flips once.
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(toggle.checked);
        assertSame(toggle.checkedDrawable, toggle.getDrawable());
        // The listener fires exactly once, with true.
        assertEquals(List.of(true), told);
    }

    @Test
    public void arrowButtonShowsATintedArrowOnlyWhenAsked() {
        PUIButtonArrow plain = inflate(R.layout.item_booking_cancelled).findViewById(R.id.btn_booking_feedback);
        // Index 2 of getCompoundDrawables is the right-hand drawable (order left, top, right,
        // bottom). It is null when no arrow is requested.
        assertNull(plain.getCompoundDrawables()[2]);

        PUIButtonArrow arrow = inflate(R.layout.test_pui_attributes).findViewById(R.id.btn_booking_feedback);
        assertSame(arrow.arrowDrawable, arrow.getCompoundDrawables()[2]);
    }

    /**
     * A linear scan over the drawable-state attribute ids. It returns false for an empty array.
     */
    private static boolean contains(int[] states, int state) {
        for (int s : states) {
            if (s == state) {
                return true;
            }
        }
        return false;
    }
}
