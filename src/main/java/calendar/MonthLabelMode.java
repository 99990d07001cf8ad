/*
 * Three month-label choices: every month, only the first month, or none.
 */
package calendar;

public enum MonthLabelMode {
    ALL_MONTHS,
    FIRST_MONTH,
    NONE;

    MonthLabelMode() {
    }
}
