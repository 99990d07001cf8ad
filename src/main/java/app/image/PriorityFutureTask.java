/*
 * Wraps a PriorityRunnable as a FutureTask with no result and orders tasks for a priority queue: a
 * higher FormularKind.rank of priority comes first.
 */
package app.image;

import app.formula.FormularKind;

import java.util.concurrent.FutureTask;

public final class PriorityFutureTask extends FutureTask implements Comparable {

    public final PriorityRunnable req;

    public PriorityFutureTask(PriorityRunnable req) {
        super(req, null);
        this.req = req;
    }

    @Override
    public int compareTo(Object other) {
        PriorityFutureTask another = (PriorityFutureTask) other;
        int left = req.priority;
        int right = another.req.priority;
        // Equal priorities fall back to the sequence difference, so the lower sequence sorts
        // first.
        return left == right ?
                req.sequence - another.req.sequence :
                FormularKind.rank(right) - FormularKind.rank(left);
    }
}
