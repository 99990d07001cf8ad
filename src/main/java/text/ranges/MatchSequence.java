/*
 * Bundles an input character sequence with a start index, a limit and a two-argument matcher, and
 * makes it iterable. Each iterator() call returns a new MatchRangeIterator built over this object.
 * Only the input is null-checked; the matcher is stored as given.
 */
package text.ranges;

import java.util.Iterator;

import app.functions2.ItemSequence;

import app.location.suggestions.CompositeFunction;

import app.util.CommonUtilsKt;

import kotlin.jvm.functions.Function2;
public final class MatchSequence implements ItemSequence {

    public final CharSequence input;

    public final Function2 matcher;
    public final int limit;
    public final int startIndex;

    public MatchSequence(CharSequence charSequence, int startIndex, int limit, CompositeFunction compositeFunction) {
        CommonUtilsKt.checkNotNullParameter(charSequence, "input");
        this.input = charSequence;
        this.startIndex = startIndex;
        this.limit = limit;
        this.matcher = compositeFunction;
    }

    @Override
    public final Iterator iterator() {
        return new MatchRangeIterator(this);
    }
}
