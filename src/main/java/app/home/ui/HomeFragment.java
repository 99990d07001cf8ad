package app.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.account3.Analytics;
import app.cache.bridge.SearchController;
import app.cache.bridge.SearchStep;
import app.config.MapLocation;
import app.core4.TerritoryManager;
import app.home.map.HomeMapListener;
import app.listener.NodeInMapListener;
import app.model.NavNode;
import app.navigation.EnumUtils;
import app.profile.BusProfile;
import app.route.MapFragment;
import app.route.RouteCallback;
import app.route.RoutePlanner;
import app.screen.BasePageFragment;
import app.screen.Destinations;
import app.search.SearchHost;
import app.tracking.MarketingEventPresenter;
import app.ui.history.HistoryListener;
import fragments.BackPressHandler;
import io.ralbetia.padamvx.R;
import map.NodeMapRenderer;
import model.HomeState;
import search.SearchOpener;
import services.ServiceLocator;
import ui.signin.SignInDialog;
import ui.signin.SignInFlowListener;

/**
 * The home screen: the territory map with its stops, the search bar, the sign-up button for
 * signed-out users and the in-app notifications, fetched once after the first layout.
 * The search controller tells it each new search step; back steps the search back until the
 * screen is in its INITIAL state.
 */
public class HomeFragment extends BasePageFragment implements BackPressHandler, HomeMapListener, SearchHost,
        HistoryListener, app.cache.bridge.SearchView2, SearchOpener, SignInFlowListener, NodeInMapListener, RouteCallback,
        app.proposition.PropositionListener, app.cache.bridge.SearchListener {
    public String screenName = Destinations.homeMap.name;
    public String analyticsScreen = Destinations.homeMap.name;
    public HomeState state = HomeState.INITIAL;
    public SearchStep step = SearchStep.INITIAL;
    public MarketingEventPresenter mMarketingEventManager;
    public RoutePlanner nodesInMapManager;
    public MapFragment mapDelegate;
    public SignInDialog signUpView;
    public BusProfile searchForm;
    public HomeBottomSheet mHomeBottomSheet;
    /** The current territory's stops and zones, fetched again on each territory change. */
    public app.cache.bridge.TerritorySync stopsAndZones;
    /** The territory's stops as the broadcaster last gave them, and whether the map shows them. */
    public java.util.ArrayList stops = new java.util.ArrayList();
    public boolean stopsShown;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mMarketingEventManager = new MarketingEventPresenter(requireActivity());

        // The map opens on the shared map location, which follows the current territory.
        MapLocation location = Analytics.getMapLocation();
        MapFragment.mapFocusArea = new LatLng(location.latitude, location.longitude);
        MapFragment.routeCallback = this;
        this.mapDelegate = new MapFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.home_map_container, this.mapDelegate).commit();

        view.findViewById(R.id.imageView_map_back).setOnClickListener(new MapClickListener(this, 1));
        this.searchForm = new BusProfile(requireActivity(), view, this, this.screenName);
        view.findViewById(R.id.imageView_map_settings).setOnClickListener(settings -> EnumUtils.navigate(this, Destinations.mapSettings, null));
        View signUp = view.findViewById(R.id.button_home_sign_up);
        signUp.setOnClickListener(tapped -> {
            // A sign-in from this button books nothing: a proposition tapped before is forgotten.
            this.bookedProposition = null;
            new MapClickListener(this, 0).onClick(tapped);
        });
        updateSignUpButton();
        this.mHomeBottomSheet = new HomeBottomSheet(requireContext(), view.findViewById(R.id.home_bottom_sheet), this);

        // The search controller reports each step to this screen.
        SearchController searchController = Analytics.getSearchController();
        searchController.listener = new WeakReference(this);

        // The map's stops and zones follow the current territory from now on; a sync made before
        // this screen told an earlier one its stops, so they are fetched again for this one.
        boolean synced = Analytics.zoneCatalog.isInitialized();
        this.stopsAndZones = Analytics.zoneCatalog.getValue();
        this.stopsAndZones.callbacks.listeners.add(new WeakReference(this));
        if (synced) {
            this.stopsAndZones.fetchTerritory();
        }

        // In-app notifications are fetched once, after the first layout pass in the window: the
        // listener needs the window's own observer, which the view has only once attached.
        ConstraintLayout root = (ConstraintLayout) view;
        ConstraintLayout inAppContainer = view.findViewById(R.id.home_inapp_container);
        HomeFragment fragment = this;
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                attached.removeOnAttachStateChangeListener(this);
                ViewTreeObserver observer = attached.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new InAppLayoutListener(observer, root, fragment, inAppContainer));
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
            }
        });
        onStateChanged(searchController.step != null ? searchController.step : SearchStep.INITIAL);
        loadSearchOptions();
    }

    /**
     * The search's traveller types (the operator's passenger profiles) and personal equipment, each
     * fetched behind a loader while the search has none: the seats and equipment screens list them.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadSearchOptions() {
        app.cache.bridge.RideProposalState search = Analytics.getSearchController().state;
        int operator = TerritoryManager.currentTerritory.getTerritoryId();
        app.booking.ApiClient api = Analytics.getApi();
        if (search.entries.isEmpty()) {
            app.runtime.BaseDialog dialog = app.resources.AppUtils.showLoadingDialog(requireActivity());
            sheet.Sheet form = options -> this.searchForm.show(search);
            api.getPassengerProfiles(operator, (kotlin.jvm.functions.Function1) new app.ui4.CaseDispatchFunction(dialog, 28, form),
                    (message, code) -> {
                        dialog.dismiss();
                        return kotlin.Unit.INSTANCE;
                    });
        }
        if (search.sorted.isEmpty()) {
            app.runtime.BaseDialog dialog = app.resources.AppUtils.showLoadingDialog(requireActivity());
            api.requestWithQuery(app.booking.HttpMethod.GET, String.format("operators/%s/personalequipments/", operator), null, null,
                    (kotlin.jvm.functions.Function1) new app.ui4.ResultsLambda(new app.ui4.CaseDispatchFunction(dialog, 27, this), api, operator),
                    new app.booking.ErrorRouter((message, code) -> {
                        dialog.dismiss();
                        return null;
                    }, 0));
        }
    }

    /** The sign-up button shows only while no user is signed in. */
    public final void updateSignUpButton() {
        View view = getView();
        if (view == null) {
            return;
        }
        boolean signedIn = ServiceLocator.getAuthService().isAuthenticated();
        view.findViewById(R.id.button_home_sign_up).setVisibility(signedIn ? View.GONE : View.VISIBLE);
    }

    /** Called by the map once it is focused: the stops of the territory get their renderer. */
    @Override
    public void onMapFocused() {
        GoogleMap googleMap = this.mapDelegate.googleMap;
        if (googleMap == null || getActivity() == null) {
            return;
        }
        NodeMapRenderer renderer = new NodeMapRenderer(requireActivity(), googleMap, this);
        this.nodesInMapManager = new RoutePlanner(this.mapDelegate, renderer);
        googleMap.setOnCameraIdleListener(renderer);
        showStops();
    }

    /**
     * With map settings' "show stops" on, the territory's stops go to the node renderer (afresh: its
     * roles and what a reset emptied); off, the renderer shows none. A tapped stop marker reaches it.
     */
    public final void showStops() {
        if (this.nodesInMapManager == null) {
            return;
        }
        NodeMapRenderer renderer = this.nodesInMapManager.routeManager;
        this.stopsShown = app.core.AppContext.preferences().getBoolean(listeners.NodesSwitchListener.NODES_DISPLAY_KEY, false);
        renderer.nodesHashMap.clear();
        renderer.clearItems();
        for (Object node : this.stopsShown ? this.stops : java.util.Collections.emptyList()) {
            renderer.addNode((NavNode) node);
        }
        renderer.cluster();
        this.mapDelegate.googleMap.setOnMarkerClickListener(renderer);
    }

    @Override
    public void onNodesUpdated(java.util.ArrayList nodes) {
        this.stops = nodes;
        showStops();
    }

    @Override
    public void onZonesUpdated(java.util.ArrayList zones) {
    }

    // The stops or zones could not be fetched: the map keeps those it had.
    @Override
    public void onFailure(int code, String error) {
    }

    @Override
    public void onRequestError(int code, String error) {
    }

    /** A tapped stop becomes the search's selected node. */
    @Override
    public void onNodeClicked(NavNode node) {
        SearchController searchController = Analytics.getSearchController();
        searchController.selectedNode = node;
        searchController.notifyStep();
    }

    /**
     * Opens the address search; text pre-fills it, fromInput tells whether it was opened from the
     * search bar's text.
     */
    public final void openSearchScreen(String text, boolean fromInput) {
        HashMap extras = new HashMap();
        extras.put("extra-is-from-input", Boolean.valueOf(fromInput));
        if (text != null) {
            extras.put("extra-input", text);
        }
        EnumUtils.navigate(this, Destinations.autocomplete, extras);
    }

    /** The search moved to a new step: the screen state and the back button follow it. */
    public final void onStateChanged(SearchStep newStep) {
        this.step = newStep;
        if (newStep == SearchStep.INITIAL) {
            this.state = HomeState.INITIAL;
        } else if (newStep == SearchStep.PROPOSITIONS || newStep == SearchStep.FIXED_LINES_DETAILS) {
            this.state = HomeState.PROPOSITIONS;
        } else {
            this.state = HomeState.SEARCH;
        }
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.imageView_map_back).setVisibility(this.state == HomeState.INITIAL ? View.GONE : View.VISIBLE);
            if (this.searchForm != null) {
                this.searchForm.show(Analytics.getSearchController().state);
            }
            if (newStep == SearchStep.FIXED_LINES_DETAILS) {
                showLineTrips(view);
            } else {
                showPropositions(view);
            }
            showSelectedStop(view);
        }
    }

    /**
     * A stop tapped on the map (NODE_SELECTION) shows its panel and the selected-stop marker; any
     * other step hides both.
     */
    private void showSelectedStop(View view) {
        NavNode node = this.step == SearchStep.NODE_SELECTION ? Analytics.getSearchController().selectedNode : null;
        ViewGroup panel = view.findViewById(R.id.block_node_panel);
        panel.setVisibility(node != null ? View.VISIBLE : View.GONE);
        if (node != null) {
            new app.holder.MultiStateHolder(requireContext(), panel, node, this);
        }
        if (this.nodesInMapManager != null && node != null) {
            this.nodesInMapManager.selectedMarker = this.mapDelegate.showMarker(app.route.MarkerType.SELECTED_NODE, node.name,
                    new LatLng(node.position.latitude, node.position.longitude), null, false);
        } else if (this.nodesInMapManager != null) {
            this.nodesInMapManager.removeSelectedMarker();
        }
    }

    /** The selected fixed-line trip's legs (RideListAdapter's list of trips) in place of the carousel. */
    private void showLineTrips(View view) {
        androidx.constraintlayout.widget.ConstraintLayout block = view.findViewById(R.id.block_propositions);
        app.model.Invoice ride = (app.model.Invoice) Analytics.getSearchController().getSelectedProposition().detail;
        androidx.recyclerview.widget.RecyclerView trips = new androidx.recyclerview.widget.RecyclerView(requireContext());
        trips.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext()));
        trips.setAdapter(new app.payment.adapters.RideListAdapter(requireContext(), ride.items, 2));
        block.removeAllViews();
        block.addView(trips);
        block.setVisibility(View.VISIBLE);
    }

    /**
     * A one-day search's propositions show in the carousel (the first one selected); a search of
     * several days has its own screen, whose "Choisir" shows the day chosen there; no propositions
     * leave the carousel hidden.
     */
    private void showPropositions(View view) {
        androidx.constraintlayout.widget.ConstraintLayout block = view.findViewById(R.id.block_propositions);
        SearchController controller = Analytics.getSearchController();
        app.cache.bridge.RideProposalState search = controller.state;
        boolean dayChosen = false;
        for (Object day : search.propositions) {
            dayChosen |= ((app.cache.bridge.TripSearchState) day).selected;
        }
        java.util.List propositions = this.state != HomeState.PROPOSITIONS || search.propositions.isEmpty()
                || search.hasMultipleDates() && !dayChosen ? java.util.Collections.emptyList()
                : (search.hasMultipleDates() ? controller.getSelectedProposition()
                        : (app.cache.bridge.TripSearchState) search.propositions.get(0)).getSortedPropositions();
        if (propositions.isEmpty()) {
            block.removeAllViews();
            block.setVisibility(View.GONE);
            return;
        }
        block.setVisibility(View.VISIBLE);
        // The ride's free and reserved seats are not known here (-1 hides the seat tag).
        new app.proposition.PropositionCarousel(requireActivity(), this, block, propositions, -1, 0, search.seats, false,
                (app.invoice.InvoiceModel) propositions.get(0));
    }

    /**
     * The proposition shown in the carousel becomes the search's chosen one for its day; once the
     * map is ready, its ride and the walks to and from it are drawn.
     */
    @Override
    public void onPropositionSelected(app.invoice.InvoiceModel proposition) {
        app.cache.bridge.RideProposalState search = Analytics.getSearchController().state;
        for (Object trip : search.propositions) {
            app.cache.bridge.TripSearchState day = (app.cache.bridge.TripSearchState) trip;
            if (day.getSortedPropositions().contains(proposition)) {
                day.detail = proposition;
            }
        }
        if (this.mapDelegate != null && this.mapDelegate.googleMap != null && proposition instanceof app.model.Booking
                && search.origin != null && search.destination != null) {
            app.model.Booking ride = (app.model.Booking) proposition;
            app.util.TextRangeUtil.drawRoute(this.mapDelegate, requireContext(), search.origin.getPoint(), ride.origin, ride.destination,
                    search.destination.getPoint(), null);
            this.mapDelegate.showWalkRoute(requireContext(), search.origin, ride.origin, app.route.WalkMode.WALK_DEPARTURE);
            this.mapDelegate.showWalkRoute(requireContext(), ride.destination, search.destination, app.route.WalkMode.WALK_ARRIVAL);
        }
    }

    @Override
    public void onPlaceholderSelected(app.model.Booking booking) {
        onPropositionSelected(booking);
    }

    /** A fixed-line trip's "see more trips": its day is the selected one, with the trip as its detail. */
    @Override
    public void onRideSelected(app.model.Invoice ride) {
        selectDayOf(ride);
        Analytics.getSearchController().notifyStep();
    }

    /** The proposition becomes its day's chosen one, and that day the search's selected one. */
    private void selectDayOf(app.invoice.InvoiceModel proposition) {
        onPropositionSelected(proposition);
        for (Object trip : Analytics.getSearchController().state.propositions) {
            app.cache.bridge.TripSearchState day = (app.cache.bridge.TripSearchState) trip;
            day.selected = day.getSortedPropositions().contains(proposition);
        }
    }

    /**
     * Book: the proposition is kept as the search's chosen one and booked (checkout or free ride);
     * without a session the sign-in sheet opens first, and its end books it.
     */
    @Override
    public void onPropositionBooked(app.invoice.InvoiceModel proposition, String contentDescription) {
        this.bookedProposition = proposition;
        // The day of the booked proposition is the one the checkout's invoice reads.
        selectDayOf(proposition);
        if (Analytics.getSearchController().state.hasMultipleDatesAndUnassigned()) {
            // Several days with rides are booked together from their review, which shows the ride chosen.
            EnumUtils.navigate(this, Destinations.multidatePropositions, null);
        } else if (ServiceLocator.getAuthService().isAuthenticated()) {
            if (proposition instanceof app.model.Booking) {
                bookProposition((app.model.Booking) proposition);
            }
        } else {
            new MapClickListener(this, 0).onClick(null);
        }
    }

    /** The proposition whose book button was tapped last. */
    public app.invoice.InvoiceModel bookedProposition;

    /**
     * One step back: from a fixed-line trip's details back to the propositions, from the
     * propositions back to the search form, from the search form to the initial map (the search's
     * places and the selected stop are cleared).
     */
    public final void navigateBack() {
        SearchController searchController = Analytics.getSearchController();
        if (this.step == SearchStep.FIXED_LINES_DETAILS) {
            for (Object trip : searchController.state.propositions) {
                ((app.cache.bridge.TripSearchState) trip).selected = false;
            }
            searchController.notifyStep();
            return;
        }
        if (this.state == HomeState.PROPOSITIONS) {
            this.state = HomeState.SEARCH;
            searchController.notifyStep();
            return;
        }
        searchController.state.origin = null;
        searchController.state.destination = null;
        searchController.selectedNode = null;
        if (this.nodesInMapManager != null) {
            this.nodesInMapManager.reset();
            showStops();
        }
        searchController.notifyStep();
        onStateChanged(SearchStep.INITIAL);
    }

    @Override
    public void onBackPressed() {
        if (this.state == HomeState.INITIAL) {
            requireActivity().finishAffinity();
        } else {
            navigateBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSignUpButton();
        // Back from map settings with "show stops" changed.
        if (this.nodesInMapManager != null && this.stopsShown != app.core.AppContext.preferences()
                .getBoolean(listeners.NodesSwitchListener.NODES_DISPLAY_KEY, false)) {
            showStops();
        }
        // Other screens (date, seats) change the search while this one is away.
        if (this.searchForm != null) {
            this.searchForm.show(Analytics.getSearchController().state);
        }
    }

    @Override
    public void onFlowCancelled() {
        this.signUpView = null;
        this.bookedProposition = null;
        updateSignUpButton();
    }

    @Override
    public void onFlowCompleted() {
        this.signUpView = null;
        updateSignUpButton();
        // The drawer now shows the signed-in user: header and the entries a session opens.
        app.screen.BaseDrawerActivity host = (app.screen.BaseDrawerActivity) requireActivity();
        host.headerBlock.updateAccountView();
        host.buildMenuItems();
        host.menuAdapter.notifyDataSetChanged();
        app.invoice.InvoiceModel booked = this.bookedProposition;
        this.bookedProposition = null;
        if (booked instanceof app.model.Booking) {
            bookProposition((app.model.Booking) booked);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (MapFragment.routeCallback == this) {
            MapFragment.routeCallback = null;
        }
    }

    /** The sign-in sheet asked for the full sign-in screen. */
    @Override
    public void onSignInRequested() {
        EnumUtils.navigate(this, Destinations.signIn, null);
    }

    /**
     * Books the given proposition of the search (signed in): behind a loader the customer's profile
     * is fetched again, then DialogDismissAction opens the checkout when the fare is above zero, else
     * the free booking, with the basket's propositions (one a searched day) as "extra-propositions-list".
     */
    public void bookProposition(app.model.Booking proposition) {
        app.runtime.BaseDialog dialog = app.resources.AppUtils.showLoadingDialog(requireActivity());
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("extra-propositions-list", Analytics.getAccountService().basket.propositions());
        app.cache.bridge.SessionManager session = Analytics.getSessionManager();
        session.fetchProfile(new app.ride.ui.CallbackHandler(session, 23, new DialogDismissAction(dialog, proposition, this, extras)),
                (message, code) -> {
                    dialog.dismiss();
                    app.resources.AppUtils.showErrorDialog(requireActivity(), String.valueOf(message), null, getString(R.string.ACTION_OK), null, null);
                    return kotlin.Unit.INSTANCE;
                });
    }
}
