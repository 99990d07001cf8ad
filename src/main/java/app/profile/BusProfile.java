package app.profile;

import android.app.Activity;
import android.view.View;

import app.payment.actions.SearchClickListener;
import app.search.SearchHost;
import io.ralbetia.padamvx.R;

/**
 * The home screen's search form: holds the activity, the form's root view, the screen hosting it
 * and the analytics name its clicks are tracked under, and wires the search bar to the host.
 */
public final class BusProfile {
    public final Object context;
    public final Object rootView;
    public final Object searchHost;
    public final Object trackingName;

    public BusProfile(Activity context, View rootView, SearchHost searchHost, String trackingName) {
        this.context = context;
        this.rootView = rootView;
        this.searchHost = searchHost;
        this.trackingName = trackingName;
        // A tap on the search bar opens the search with the bar's text (action 3).
        View searchBar = rootView.findViewById(R.id.inputSearchContract);
        if (searchBar != null) {
            searchBar.setOnClickListener(new SearchClickListener(this, 3));
        }
        // The form's other fields, each with the listener's action for it (6: the arrival search).
        int[][] actions = {{R.id.inputSearchDeparture, 6}, {R.id.textView_search_date, 1}, {R.id.textView_search_seats, 4},
                {R.id.textView_search_personal_items, 0}, {R.id.imageView_search_swap, 5}, {R.id.button_search_rides, 2}};
        for (int[] action : actions) {
            View field = rootView.findViewById(action[0]);
            if (field != null) {
                field.setOnClickListener(new SearchClickListener(this, action[1]));
            }
        }
    }

    /**
     * Shows the search's places (departure in the search bar, arrival below), its date or dates
     * (as soon as possible, or departure / arrival time) and its seats; the form below the bar
     * shows once a place is picked.
     */
    public final void show(app.cache.bridge.RideProposalState state) {
        View root = (View) rootView;
        Activity activity = (Activity) context;
        ((android.widget.TextView) root.findViewById(R.id.inputSearchContract)).setText(placeName(state.origin));
        ((android.widget.TextView) root.findViewById(R.id.inputSearchDeparture)).setText(placeName(state.destination));
        boolean picked = state.origin != null || state.destination != null;
        root.findViewById(R.id.block_search_form).setVisibility(picked ? View.VISIBLE : View.GONE);
        String when;
        if (state.dateRequestType == 2) {
            when = activity.getString(R.string.ACTION_ASAP);
        } else {
            java.util.Date first = state.dates.get(0);
            String at = activity.getString(R.string.LABEL_DATE_AT_TIME, app.resources.DateFormatter.formatDate(first, java.text.DateFormat.MEDIUM),
                    app.resources.DateFormatter.formatTime(first));
            when = activity.getString(state.mode == app.cache.bridge.TimeRestriction.ARRIVAL ? R.string.ARRIVAL_AT : R.string.DEPARTURE_AT)
                    + " " + (state.dates.size() > 1 ? activity.getString(R.string.LABEL_DATE_TRIP_MULTIDATE,
                    app.resources.DateFormatter.formatDate(first, java.text.DateFormat.MEDIUM),
                    app.resources.DateFormatter.formatDate(state.dates.get(state.dates.size() - 1), java.text.DateFormat.MEDIUM)) : at);
        }
        ((android.widget.TextView) root.findViewById(R.id.textView_search_date)).setText(when);
        int seats = state.getTotalSeats() + state.getFirstStatusSeats();
        ((android.widget.TextView) root.findViewById(R.id.textView_search_seats)).setText(
                activity.getString(R.string.TITLE_PASSENGERS) + " " + Math.max(1, seats));
    }

    private static String placeName(app.cache.bridge.Place place) {
        if (place == null) {
            return "";
        }
        String name = place.getName();
        return name != null && !name.isEmpty() ? name : place.getPoint() != null ? place.getPoint().address : "";
    }

    /** Navigates from the screen hosting the form, e.g. to the search results. */
    public final Object getNavigator() {
        return (app.navigation.controller.NavigationController) (destination, arguments) ->
                routing.NavigationKt.navigate(searchHost, (app.screen.NamedDestination) destination, null);
    }

    public final Object getActivity() {
        return context;
    }
}
