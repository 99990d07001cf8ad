/*
 * Robolectric tests for the promo-code field. One test uses the attribute test layout to drive the
 * field through typing, submitting on the DONE action, the failure tint and clearing with the
 * close icon. Another checks the field on the payment screen starts empty and shows the close icon
 * on success.
 */
package io.ralbetia.ralbetia_android_design_system_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import io.ralbetia.padamvx.R;
import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIEditTextWithBackEvent;
import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIPromoCodeField;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import textfield.PromoFieldState;

/** D2: the promo-code field, its states and its callback. */
@RunWith(RobolectricTestRunner.class)
public class DesignTextInputsTest {

    /**
     * Builds a fresh themed tree on each call. Any layout passed in must contain a view with id
     * component_promo_code.
     */
    private static PUIPromoCodeField field(int layout) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(context).inflate(layout, null).findViewById(R.id.component_promo_code);
    }

    @Test
    public void promoFieldTypesSubmitsAndChangesState() {
        PUIPromoCodeField field = field(R.layout.test_pui_attributes);
        PUIEditTextWithBackEvent edit = field.findViewById(R.id.editText);
        ImageView close = field.findViewById(R.id.ic_close);
        assertEquals("Promo code", edit.getHint().toString());
        assertEquals(View.GONE, close.getVisibility());

        // Lower-case input is shown upper-cased ("abc12" becomes "ABC12"), and the close icon
        // appears once there is text.
        edit.setText("abc12");
        assertEquals("ABC12", edit.getText().toString());
        assertEquals(View.VISIBLE, close.getVisibility());

        List<String> entered = new ArrayList<>();
        // The method reference appends each submitted code to the list, in order.
        field.setPromoCodeInterface(entered::add);
        // The DONE editor action submits the current, already upper-cased text exactly once.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(List.of("ABC12"), entered);

        // FAILURE tints the field's background with the error colour, read through the tint list's
        // default colour, and puts a drawable into flagIcon.
        field.setState(PromoFieldState.FAILURE);
        assertEquals(ContextCompat.getColor(field.getContext(), R.color.pui_color_status_error),
                field.getBackgroundTintList().getDefaultColor());
        assertNotNull(((ImageView) field.findViewById(R.id.flagIcon)).getDrawable());

        // Clicking close empties the text and hides the icon again.
        close.performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
    }

    @Test
    public void promoFieldOfThePaymentScreenStartsEmpty() {
        PUIPromoCodeField field = field(R.layout.activity_pay_ride);
        // The initial text may carry <b> tags. Once they are stripped it must be empty on this
        // screen.
        assertEquals("", field.getInitialText().replace("<b>", "").replace("</b>", ""));
        assertEquals(View.GONE, field.findViewById(R.id.ic_close).getVisibility());
        // SUCCESS shows the close icon even though the text is still empty.
        field.setState(PromoFieldState.SUCCESS);
        assertEquals(View.VISIBLE, field.findViewById(R.id.ic_close).getVisibility());
    }
}
