/*
 * Holds one entry of the contact dialog: a display title, a value (phone number, e-mail address or
 * form URL) and a type code telling the dialog which action to run. Instances are immutable,
 * compare by all three fields and print the type by name.
 */
package contact;

import enums.ContactTypes;

import java.util.Objects;

public final class ContactUsMode {

    public final String title;
    public final String value;
    public final int type;

    public ContactUsMode(String title, String value, int type) {
        this.title = title;
        this.value = value;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactUsMode)) {
            return false;
        }
        ContactUsMode that = (ContactUsMode) other;
        if (!Objects.equals(this.title, that.title)) {
            return false;
        }
        if (!Objects.equals(value, that.value)) {
            return false;
        }
        return this.type == that.type;
    }

    @Override
    public final int hashCode() {
        // The fields are combined with the multiplier 31 in the same order that equals compares
        // them, so equal instances hash equally.
        int result = this.title.hashCode() * 31;
        result = (result + Objects.hashCode(value)) * 31;
        return result + Integer.hashCode(this.type);
    }

    @Override
    public final String toString() {
        // ContactTypes.toName gives the type code a readable name; the title is printed under the
        // label "name".
        return "ContactUsMode(name=" + this.title
                + ", value=" + value
                + ", type=" + ContactTypes.toName(this.type) + ")";
    }
}
