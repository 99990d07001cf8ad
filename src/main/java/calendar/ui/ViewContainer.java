package calendar.ui;

/**
 * Marks the object that binds the calendar's day cells (see DayConfig.viewBinder).
 */
public interface ViewContainer {
}
