/*
 * Robolectric tests for the design-system text views. Each test inflates app layouts or the
 * attribute test layout and checks compound drawables, sort-order icons, text colours, pressed
 * alpha, selection toggling and contrast colour. The same id is often read from two layouts, so
 * default setup can be compared with attribute-driven setup.
 */
package io.ralbetia.ralbetia_android_design_system_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import app.sort.SortOrder;
import app.ui.style.AndroidUtils;

import io.ralbetia.padamvx.R;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewLink;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puitextview.PUITextviewPopupTitle;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewRideParams;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewRoundButton;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewSearchType;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewSelectable;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D4: the design-system text views. */
@RunWith(RobolectricTestRunner.class)
public class DesignTextViewsTest {

    /**
     * Each call builds a new themed context, so every inflated tree is independent.
     */
    private static View inflate(int layout) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Test
    public void tagShowsTheIconOfItsSortOrder() {
        // Without attributes the tag has sort order NONE and no icon.
        PUITextviewTag plain = inflate(R.layout.item_puitv).findViewById(R.id.puiTv);
        assertNull(plain.getIcon());
        assertEquals(SortOrder.NONE, plain.getType());

        // The test layout sets PASSENGER on the same id. That makes an icon, which is placed as
        // the left (index 0) compound drawable as the same object.
        PUITextviewTag passenger = inflate(R.layout.test_pui_attributes).findViewById(R.id.puiTv);
        assertEquals(SortOrder.PASSENGER, passenger.getType());
        assertNotNull(passenger.getIcon());
        assertSame(passenger.getIcon(), passenger.getCompoundDrawables()[0]);
        // getIconTint returns the colour resource id, not a resolved colour, so it is compared
        // with R.color directly.
        assertEquals(R.color.pui_color_status_success, passenger.getIconTint());
    }

    @Test
    public void attributedTextViewsShowTheirIconsAndColours() {
        View root = inflate(R.layout.test_pui_attributes);
        PUITextviewSearchType search = root.findViewById(R.id.search_layout);
        // Index 2 is the end drawable. Its bounds are set to 35 pixels wide, while the start slot
        // stays empty.
        Drawable end = search.getCompoundDrawables()[2];
        assertEquals(35, end.getBounds().width());
        assertNull(search.getCompoundDrawables()[0]);

        PUITextviewRideParams seat = root.findViewById(R.id.tv_ride_params);
        // The ride-params view gets a left drawable from the test layout.
        assertNotNull(seat.getCompoundDrawables()[0]);

        // The same class and id give the secondary content colour in the test layout but the
        // primary one in the multidate layout, so the colour is chosen per layout.
        PUITextviewPopupTitle secondary = root.findViewById(R.id.tv_banner_message);
        assertEquals(ContextCompat.getColor(secondary.getContext(), R.color.pui_color_content_contentSecondary), secondary.getCurrentTextColor());
        PUITextviewPopupTitle primary = inflate(R.layout.v2_multidate_search_response_fragment).findViewById(R.id.tv_banner_message);
        assertEquals(ContextCompat.getColor(primary.getContext(), R.color.pui_color_content_contentPrimary), primary.getCurrentTextColor());
    }

    @Test
    public void linkDimsWhilePressedAndSelectableFlipsOnClick() {
        PUITextviewLink link = inflate(R.layout.activity_personal_items).findViewById(R.id.tv_see_equipment_policy);
        long now = SystemClock.uptimeMillis();
        // The link dims to 0.5 alpha while pressed and goes back to 1.0 on release.
        link.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0.5f, link.getAlpha(), 0.001f);
        link.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1.0f, link.getAlpha(), 0.001f);

        // The selectable starts unselected, and one click flips it to selected.
        PUITextviewSelectable selectable = inflate(R.layout.activity_debug_settings).findViewById(R.id.btn_free_ride);
        assertFalse(selectable.isSelected());
        selectable.performClick();
        assertTrue(selectable.isSelected());
    }

    @Test
    public void roundButtonTextContrastsWithThePaletteColour() {
        PUITextviewRoundButton minus = inflate(R.layout.view_plus_or_minus).findViewById(R.id.btn_minus);
        int primaryDark = ContextCompat.getColor(minus.getContext(), R.color.colorPrimaryDark);
        // The expected colour is computed with AndroidUtils.contrastingColor from
        // colorPrimaryDark, so the test follows that helper rather than a fixed colour.
        assertEquals(AndroidUtils.contrastingColor(primaryDark), minus.getCurrentTextColor());
    }
}
