/*
 * Sort criteria: none, date, travel time, walking time, price or passenger.
 */
package app.sort;

public enum SortOrder {
    NONE,
    DATE,
    TRAVEL_TIME,
    WALKING_TIME,
    PRICE,
    PASSENGER
}
