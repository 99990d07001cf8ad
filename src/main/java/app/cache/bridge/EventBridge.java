package app.cache.bridge;

import app.model.Itinerary;

/**
 * Receives the in-app (marketing) events fetched for the home screen: shows one, and tells
 * whether one is already showing.
 */
public interface EventBridge {
    boolean isShowingEvent();

    void showEvent(Itinerary event);
}
