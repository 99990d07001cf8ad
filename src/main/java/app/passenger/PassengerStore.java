package app.passenger;

import java.util.ArrayList;
import java.util.List;

/**
 * The passengers of the booking on the ride screen: the list fetched for it is stored here before
 * its own passengers are requested, and the passenger list marks those already booked.
 */
public final class PassengerStore {
    public final PassengerStore booking = this;
    public List passengers = new ArrayList();
}
