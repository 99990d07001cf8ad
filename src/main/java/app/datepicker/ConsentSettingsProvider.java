/*
 * Builds a one-entry form list holding a marketing opt-in consent element whose switch state lives
 * in the marketOptIn field.
 */
package app.datepicker;

import android.content.Context;

import app.core4.TerritoryManager;
import app.credits.FormElementConfig;
import app.credits.Formular;
import app.credits.FormularKind;
import text.StringFormatter;
import app.util.CommonUtilsKt;

import form.FieldContent;

import java.util.ArrayList;

public final class ConsentSettingsProvider implements Formular {
    public final ArrayList items = new ArrayList();
    public boolean marketOptIn;

    public ConsentSettingsProvider(Context ctx) {
        // Uses the territory's configured opt-in message when it is neither null nor empty;
        // otherwise it formats a localized string resource with a fixed app name.
        String agreement = CommonUtilsKt.isNotNullOrEmpty(TerritoryManager.config.account.getOptInMarketMessage())
                ? TerritoryManager.config.account.getOptInMarketMessage()
                : StringFormatter.format(ctx.getString(2131886677), "Acme Ride");
        final String appr = agreement;

        // The reference names marketOptIn by string and JVM getter signature rather than by a
        // direct field access.
        final BooleanFieldReference prop = new BooleanFieldReference(this, ConsentSettingsProvider.class, "marketOptIn", "getMarketOptIn()Z", 0);
        String label = ctx.getString(2131886441);

        final FieldContent field = new FieldContent(appr, (String) null, (String) null, label, false);

        FormElementConfig config = new FormElementConfig(FormularKind.LIST, null, null, field, null, prop);

        this.items.add(config);
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect this provider.
     */
    @Override
    public final ArrayList getItems() {
        return this.items;
    }
}
