package app.obnolio.actions;

import android.content.Context;

import app.credits.FormElementConfig;
import app.credits.Formular;
import app.credits.FormularKind;
import io.ralbetia.padamvx.R;
import app.util.CommonUtilsKt;

import java.util.ArrayList;

/**
 * Single-field form for an e-mail address. formText starts empty, not null.
 */
public final class EmailFormSection implements Formular {
    public final ArrayList<FormElementConfig> elements = new ArrayList();
    public String formText = "";

    public EmailFormSection(Context context) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        String emailHint = context.getString(R.string.PLACEHOLDER_EMAIL);
        // The placeholder is checked non-null before being used as the field hint.
        CommonUtilsKt.checkNotNullExpression(emailHint, "context.getString(R.string.PLACEHOLDER_EMAIL)");
        // 33: text input with e-mail address variation
        this.elements.add(new FormElementConfig(FormularKind.INPUT, Integer.valueOf(33), emailHint, null, new NotifyContactProperty(0, this), null));
    }

    @Override
    public final ArrayList<FormElementConfig> getItems() {
        return this.elements;
    }

    /** The text typed in the field. */
    public final String getValue() {
        return formText;
    }
}
