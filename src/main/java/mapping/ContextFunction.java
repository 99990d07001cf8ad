package mapping;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * Maps an item to its label using the context. Kind 4 labels a ticket type: the string resource
 * named by the type when there is one, else the type's own text.
 */
public final class ContextFunction implements Function1<Object, CharSequence> {
    private final int kind;
    private final Context context;

    public ContextFunction(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public CharSequence invoke(Object item) {
        String name = String.valueOf(item);
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : name;
    }
}
