package enums;

/**
 * Names of the contact row types: 1 e-mail, 2 contact form, 3 phone.
 */
public final class ContactTypes {
    private ContactTypes() {
    }

    public static String toName(int type) {
        switch (type) {
            case 1:
                return "EMAIL";
            case 2:
                return "FORM";
            case 3:
                return "PHONE";
            default:
                return String.valueOf(type);
        }
    }
}
