package actions;

/** What an action node resolves to. */
public interface ActionTarget {
}
