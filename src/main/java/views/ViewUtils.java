package views;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/** Small list and view helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String describe(Object value) {
        return String.valueOf(value);
    }

    /** A copy as a LinkedList, or null for a null list. */
    public static LinkedList toLinkedList(List list) {
        return list == null ? null : new LinkedList(list);
    }

    public static ArrayList toMutableList(Collection items) {
        return new ArrayList(items);
    }

    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    public static void setTextColorRes(TextView view, int colorRes) {
        view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }
}
