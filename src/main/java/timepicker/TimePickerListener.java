package timepicker;

import app.cache.bridge.TimeRestriction;

import java.util.Date;

/**
 * Callbacks of the time picker, each given the restriction and the time after the change.
 */
public interface TimePickerListener {
    void onTimeIncreased(TimeRestriction timeRestriction, Date date);

    void onTimeDecreased(TimeRestriction timeRestriction, Date date);

    void onTimeChanged(TimeRestriction timeRestriction, Date date);

    void onTimeRestrictionChanged(TimeRestriction timeRestriction, Date date);
}
