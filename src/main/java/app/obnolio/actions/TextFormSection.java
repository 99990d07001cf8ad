/*
 * A single text-input form whose one element shows the caller's hint and uses a
 * sentence-capitalizing input type. formText starts empty and is what getValue reports. A
 * NotifyContactProperty with case 1 is bound to this section.
 */
package app.obnolio.actions;

import app.credits.FormElementConfig;
import app.credits.Formular;
import app.credits.FormularKind;

import java.util.ArrayList;

public final class TextFormSection implements Formular {
    public final ArrayList<FormElementConfig> elements = new ArrayList();
    public String formText = "";

    /**
     * labelHint is passed on as given, with no null check here.
     */
    public TextFormSection(String labelHint) {
        // 8193: text input with sentence capitalization
        this.elements.add(new FormElementConfig(FormularKind.INPUT, Integer.valueOf(8193), labelHint, null, new NotifyContactProperty(1, this), null));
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
