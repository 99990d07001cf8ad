package forms;

/**
 * Kinds of the traveller types of the seat screens, in label order: 0 standard, 1 adult, 2 child,
 * 3 baby, 4 teen, 5 access (the type ids 1 to 6); -1 for any other id.
 */
public final class FormularKind {
    public static final String[] TYPE_NAMES = {"STANDARD", "ADULT", "CHILD", "BABY", "TEEN", "ACCESS"};

    private FormularKind() {
    }

    public static int kindOf(int type) {
        return type >= 1 && type <= 6 ? type - 1 : -1;
    }

    /** The type's name, as the "LABEL_" + name strings use it; an unknown id gives "STANDARD". */
    public static String typeName(int type) {
        int kind = kindOf(type);
        return TYPE_NAMES[kind < 0 ? 0 : kind];
    }
}
