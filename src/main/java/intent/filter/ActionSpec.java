/*
 * Marker type joining Attachment and FilterPart, adding no members.
 */
package intent.filter;

public interface ActionSpec extends Attachment, FilterPart {}
