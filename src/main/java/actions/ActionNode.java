package actions;

import java.util.ArrayList;
import java.util.List;

import collection.JobQueue;

/** A node of the action tree: its owner's handler may yield a target; it has ordered children. */
public class ActionNode {
    public final Owner owner;
    private final List children = new ArrayList();

    public ActionNode(Handler handler) {
        this.owner = new Owner(handler);
    }

    public void addChild(ActionNode child) {
        children.add(child);
    }

    public List getChildren() {
        return children;
    }

    /** The children as a fresh queue, in order. */
    public JobQueue getQueue() {
        JobQueue queue = new JobQueue();
        for (Object child : children) {
            queue.add(child);
        }
        return queue;
    }

    public static final class Owner {
        public final Handler handler;

        Owner(Handler handler) {
            this.handler = handler;
        }
    }

    /** Finds the node's target, or null when the node has none. */
    public interface Handler {
        ActionTarget findTarget();
    }
}
