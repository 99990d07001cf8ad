/*
 * Two scroll choices, continuous or paged, with no extra data per constant.
 */
package calendar;

public enum ScrollMode {
    CONTINUOUS,
    PAGED;

    ScrollMode() {
    }
}
