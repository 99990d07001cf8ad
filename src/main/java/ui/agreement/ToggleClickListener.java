/*
 * Handles a click on an agreement row whose parts live in a MultiStateHolder. host.primary is used
 * as a Context, secondary as a FormElementConfig, tertiary as a CreditsListener, quaternary as the
 * View holding agreeCheckbox, and quinary as an optional KMutableProperty0. Mode 0 only copies the
 * checkbox state into that property and notifies the listener. Any other mode first reports the
 * coming change for the personal-data or terms rows, then flips the checkbox, stores the new state
 * and notifies.
 */
package ui.agreement;

import io.ralbetia.padamvx.R;
import form.FieldContent;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.core4.TerritoryManager;
import app.credits.CreditsListener;
import app.credits.FormElementConfig;
import app.holder.MultiStateHolder;
import app.util.CommonUtilsKt;

import text.StringFormatter;

import kotlin.reflect.KMutableProperty0;

import java.util.Arrays;

public final class ToggleClickListener implements View.OnClickListener {

    /**
     * 0 selects the sync-only path; every other value selects the toggle path.
     */
    public final int mode;
    /**
     * Supplies every object the click needs, and each slot is cast to the type the chosen path
     * expects.
     */
    public final MultiStateHolder host;

    public ToggleClickListener(MultiStateHolder host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View rowView) {
        int mode = this.mode;
        MultiStateHolder host = this.host;
        switch (mode) {
            case 0:
                KMutableProperty0 reference = (KMutableProperty0) host.quinary;
                // No flip happens on this path, so the property receives the state the checkbox
                // already shows.
                if (reference != null) {
                    reference.set(
                            ((AppCompatCheckBox) ((View) host.quaternary).findViewById(
                                    R.id.agreeCheckbox)).isChecked());
                }

                ((CreditsListener) host.tertiary).notifyChanged();
                break;
            default:
                // The label is the style's value cast to String, so a non-String value throws
                // ClassCastException.
                FieldContent style = ((FormElementConfig) host.secondary).getStyle();
                String label = (String) style.value;
                String agreementText = ((Context) host.primary).getString(R.string.TEXT_PERSONAL_DATA_AGREEMENT);
                // The row is the personal data agreement if its label matches either known wording
                boolean isPersonalData = CommonUtilsKt.areEqualNullable(
                        label, StringFormatter.format(agreementText, "Velora"));
                if (!isPersonalData) {
                    style = ((FormElementConfig) host.secondary).getStyle();
                    isPersonalData = CommonUtilsKt.areEqualNullable(
                            (String) style.value, TerritoryManager.config.strings.dataAgreementLabel);
                }
                if (isPersonalData) {
                    rowView.setTag(((Context) host.primary).getString(R.string.PERSONAL_DATA));
                    // The report is made before the flip further down, so a checked box reports
                    // OFF and an unchecked one reports ON, naming the value it is about to take.
                    if (((AppCompatCheckBox) ((View) host.quaternary).findViewById(
                            R.id.agreeCheckbox)).isChecked()) {
                        CreditsListener creditsListener = (CreditsListener) host.tertiary;
                        String tagString = CommonUtilsKt.getTagString(rowView);
                        String string = ((Context) host.primary).getString(R.string.OFF);
                        creditsListener.reportToggle(tagString, string);
                    } else {
                        CreditsListener creditsListener2 = (CreditsListener) host.tertiary;
                        String tagString2 = CommonUtilsKt.getTagString(rowView);
                        String string2 = ((Context) host.primary).getString(R.string.ON);
                        creditsListener2.reportToggle(tagString2, string2);
                    }
                }

                style = ((FormElementConfig) host.secondary).getStyle();
                String termsText = ((Context) host.primary).getString(R.string.TEXT_TERM_AND_CONDITIONS);
                // The terms wording goes through String.format with no arguments, so only
                // argument-free directives such as %% are resolved. This check runs independently
                // of the one above, so a label that matches both leaves the row tagged TERMS.
                if (CommonUtilsKt.areEqualNullable(
                        (String) style.value,
                        String.format(termsText, Arrays.copyOf(new Object[0], 0)))) {
                    rowView.setTag(((Context) host.primary).getString(R.string.TERMS));
                    if (((AppCompatCheckBox) ((View) host.quaternary).findViewById(
                            R.id.agreeCheckbox)).isChecked()) {
                        CreditsListener creditsListener3 = (CreditsListener) host.tertiary;
                        String tagString3 = CommonUtilsKt.getTagString(rowView);
                        String string3 = ((Context) host.primary).getString(R.string.OFF);
                        creditsListener3.reportToggle(tagString3, string3);
                    } else {
                        CreditsListener creditsListener4 = (CreditsListener) host.tertiary;
                        String tagString4 = CommonUtilsKt.getTagString(rowView);
                        String string4 = ((Context) host.primary).getString(R.string.ON);
                        creditsListener4.reportToggle(tagString4, string4);
                    }
                }

                ((AppCompatCheckBox) ((View) host.quaternary).findViewById(
                        R.id.agreeCheckbox)).setChecked(!((AppCompatCheckBox) ((View) host.quaternary).findViewById(
                        R.id.agreeCheckbox)).isChecked());
                // The box was flipped just above, so the property and the listener now receive the
                // new state.
                KMutableProperty0 reference2 = (KMutableProperty0) host.quinary;
                if (!(reference2 == null)) {
                    reference2.set(((AppCompatCheckBox) ((View) host.quaternary).findViewById(
                            R.id.agreeCheckbox)).isChecked());
                }
                ((CreditsListener) host.tertiary).notifyChanged();
                break;
        }
    }
}
