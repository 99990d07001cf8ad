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
