package app.runtime;

/**
 * The popup a ticket card keeps (the tags popup shown over the card); implemented by the popup class.
 */
public interface EventType {
}
