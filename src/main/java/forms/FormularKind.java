package forms;

/**
 * Kinds of the traveller types of the seat screens, in label order: 0 standard, 1 adult, 2 child,
 * 3 baby, 4 teen, 5 access (the type ids 1 to 6); -1 for any other id.
 */
public final class FormularKind {
    private FormularKind() {
    }

    public static int kindOf(int type) {
        return type >= 1 && type <= 6 ? type - 1 : -1;
    }
}
