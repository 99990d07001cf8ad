package eventtype;

/**
 * How an outcome is attributed to the notifications that led to it.
 */
public enum OutcomeEventType {
    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED
}
