/*
 * Combines Attachment and FilterPart into one type without adding members.
 */
package intent.filter;

public interface FilterSpec extends Attachment, FilterPart {}
