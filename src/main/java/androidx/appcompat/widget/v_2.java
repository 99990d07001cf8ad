package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbb20.CountryCodePicker;

import app.phone.support.CallbackDispatcher;
import app.tracking.AnalyticsNames;
import io.ralbetia.padamvx.R;

/**
 * Phone number field of the sign-up form: a country picker (starting on the given country) bound
 * to a number field. c is the inflated view, g_3 the context, f true while the field shows a
 * server error; e() clears that error state again.
 */
public final class v_2 {
    public final Object g_3;
    public final Object c;
    public boolean f;
    private final Drawable containerBackground;
    private final ColorStateList labelColors;

    public v_2(Context context, ConstraintLayout layout, String countryCode) {
        this.g_3 = context;
        this.c = LayoutInflater.from(context).inflate(R.layout.view_phone_number, layout, false);
        View view = (View) this.c;
        CountryCodePicker picker = (CountryCodePicker) view.findViewById(R.id.picker_country_code);
        picker.setDefaultCountryUsingNameCode(countryCode);
        picker.resetToDefaultCountry();
        picker.registerCarrierNumberEditText((EditText) view.findViewById(R.id.edt_phone_number));
        // Country changes are reported under the sign-up screen.
        picker.setOnCountryChangeListener(new CallbackDispatcher(this, 0, AnalyticsNames.screenEventKey(2)));
        this.containerBackground = view.findViewById(R.id.container_phone).getBackground();
        this.labelColors = ((TextView) view.findViewById(R.id.tv_label_phone)).getTextColors();
    }

    public final void e() {
        if (!this.f) {
            return;
        }
        this.f = false;
        View view = (View) this.c;
        view.findViewById(R.id.container_phone).setBackground(this.containerBackground);
        ((TextView) view.findViewById(R.id.tv_label_phone)).setTextColor(this.labelColors);
        ((TextView) view.findViewById(R.id.tv_input_error)).setText(null);
        view.findViewById(R.id.tv_input_error).setVisibility(View.GONE);
    }
}
