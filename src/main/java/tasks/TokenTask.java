/*
 * Holds a result and a completion flag. setResult sets both; after that isComplete is true and
 * getResult returns the stored value, and before that it returns null.
 */
package tasks;

/** A task already completed with its result. */
public final class TokenTask {
    private Object result;
    private boolean complete;

    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    public Object getResult() {
        return result;
    }
}
