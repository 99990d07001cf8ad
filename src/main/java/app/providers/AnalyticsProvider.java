package app.providers;

import app.sender.EventSender;

/**
 * One analytics destination: the brand and territory stamped on its events and the sender
 * that delivers them.
 */
public class AnalyticsProvider {
    public String brand;
    public String territory;
    public final EventSender sender = new EventSender();
}
