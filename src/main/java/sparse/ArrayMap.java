package sparse;

import androidx.collection.SimpleArrayMap;

/** A compact map kept in two arrays. */
public class ArrayMap extends SimpleArrayMap {
}
