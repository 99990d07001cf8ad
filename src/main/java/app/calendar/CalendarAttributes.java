package app.calendar;

/**
 * Abstract so it is never instantiated. It only hosts the shared attribute id array.
 */
public abstract class CalendarAttributes {
    // Styleable attribute ids read by the calendar view.
    public static final int[] styleableAttributes = new int[]{
            2130903480, 2130903481, 2130903482, 2130903483, 2130903484,
            2130903485, 2130903486, 2130903487, 2130903488, 2130903489
    };
}
