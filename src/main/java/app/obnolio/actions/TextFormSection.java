package app.obnolio.actions;

import app.credits.FormElementConfig;
import app.credits.Formular;

import java.util.ArrayList;

/**
 * Single free-text field. labelHint is passed through without a null check.
 */
public final class TextFormSection implements Formular {
    public final ArrayList<FormElementConfig> elements = new ArrayList();
    public String value = "";

    public TextFormSection(String labelHint) {
        // 8193: text input with sentence capitalization
        this.elements.add(new FormElementConfig(1, Integer.valueOf(8193), labelHint, null, new NotifyContactProperty(1, this), null, 96));
    }

    @Override
    public final ArrayList<FormElementConfig> getElements() {
        return this.elements;
    }
}
