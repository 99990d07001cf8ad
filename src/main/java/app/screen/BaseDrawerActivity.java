/*
 * Base for the drawer screens: onCreate builds the whole screen and later callbacks keep it
 * current. It inflates the layout, installs the toolbar with its tinted drawer icon, fills
 * menuItems from route names, binds them to a MenuAdapter with the menu service's balance,
 * attaches a DrawerToggleListener, shows the territory block when there are several territories
 * and subscribes to TerritoryManager. Territory changes rebuild the block and the entries, balance
 * changes reach the adapter through onValueChanged, and back either closes the drawer or returns
 * to the first entry. onCreate must run before the methods that read menuAdapter, which throw
 * while it is unset.
 */
package app.screen;

import app.account.FeatureFlags;
import app.account.Territory;

import app.font.FontLoader;

import app.config.PaymentCallbackScheduler;

import kotlin.collections.CollectionsKt;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.debug.GfPoly;

import io.ralbetia.padamvx.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.account3.Analytics;
import app.callback.ValueListener;
import app.core.AppUtils;
import app.core3.ViewHolder;
import app.graphics.ActionBarIcon;
import app.menu2.MenuAdapter;
import app.menu2.MenuViewHolder;
import app.navigation.EnumUtils;
import app.session.WalletHandler;
import ui.signin.SignInFlowListener;
import app.core4.TerritoryManager;
import app.tracking.AnalyticsTracker;
import app.ui3.MenuKeys;

import app.util.CommonUtilsKt;

import text.ranges.StringExtensions;

public abstract class BaseDrawerActivity extends BaseScreen implements NamedDestination, app.menu2.MenuItemListener, ValueListener, ui.agreement.AgreementListener, SignInFlowListener, app.callback.ResponseHandler, app.menu2.MenuActionListener, menu.MenuActions {
    public static final int DEFAULT_FLAG;
    /**
     * buildMenuItems clears and refills this same list rather than replacing it; onCreate hands it
     * to the MenuAdapter.
     */
    public final ArrayList menuItems;
    /**
     * Screen key from AnalyticsNames.screenEventKey(7), sent with each drawer click that
     * navigateTo tracks.
     */
    public final String screenId;
    /**
     * Stays null when there is only one territory, so onResume then skips the name refresh.
     */
    public ViewHolder territoryBlock;
    public app.core2.AppHelper headerBlock;
    public final String screenName;
    /**
     * Set in onCreate; onBackPressed, onValueChanged and selectMenuItem throw through
     * throwUninitializedProperty while it is null.
     */
    public app.menu2.MenuAdapter menuAdapter;

    static {
        DEFAULT_FLAG = 0;
    }

    public BaseDrawerActivity() {
        super();
        new LinkedHashMap();
        new LinkedHashMap();
        screenName = getClass().getSimpleName();
        screenId = app.tracking.AnalyticsNames.screenEventKey(7);
        menuItems = new ArrayList();
    }

    public final void closeDrawer() {
        // closeDrawers closes every open drawer of the layout, not only the start one.
        View viewByID = findViewById(2131296882);
        CommonUtilsKt.checkNotNullExpression(viewByID, "findViewById(R.id.drawer_layout)");
        ((DrawerLayout) viewByID).closeDrawers();
    }

    public final HashMap getExtraHashMap() {
        // Returns null when the intent has no "extra-hashmap" extra or it holds something other
        // than a HashMap.
        Serializable serializableExtra = getIntent().getSerializableExtra("extra-hashmap");
        return serializableExtra instanceof HashMap ? (HashMap) serializableExtra : null;
    }

    // Rebuilds the drawer entries, hiding rides and wallet when they are not available.
    public final void buildMenuItems() {
        // Entry order: the map destination first, when "Home_MAP" resolves to an
        // IndexedFragmentDestination, then the first three MenuKeys.menuKeys names in array order;
        // a name that resolves to nothing or to another destination type is skipped.
        ArrayList arrayList = menuItems;
        arrayList.clear();
        NamedDestination mapDestination = AppUtils.routeForName("Home_MAP");
        if (mapDestination != null) {
            IndexedFragmentDestination mapDestination1;
            if (mapDestination instanceof IndexedFragmentDestination) {
                mapDestination1 = (IndexedFragmentDestination) mapDestination;
            } else {
                mapDestination1 = null;
            }
            if (mapDestination1 != null) {
                arrayList.add(mapDestination1);
            }
        }
        String[] menuKeys = MenuKeys.menuKeys;
        // The loop reads exactly indexes 0 to 2, so menuKeys needs at least three names or this
        // throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < 3; index++) {
            String name = menuKeys[index];
            CommonUtilsKt.checkNotNullExpression(name, "name");
            IndexedFragmentDestination destination;
            NamedDestination destination1 = AppUtils.routeForName(name);
            if (destination1 instanceof IndexedFragmentDestination) {
                destination = (IndexedFragmentDestination) destination1;
            } else {
                destination = null;
            }
            if (destination != null) {
                // Each entry is added first and removed afterwards if a rule excludes it, so the
                // rules only drop entries and never reorder the rest.
                arrayList.add(destination);
                Analytics analytics = Analytics.instance;
                // Signed out, any name containing "RIDES" or "WALLET" is dropped.
                if (!Analytics.getPaymentService().isAuthenticated()) {
                    if (StringExtensions.containsText(name, "RIDES", false) || StringExtensions.containsText(name, "WALLET", false)) {
                        arrayList.remove(destination);
                    }
                }
                TerritoryManager territoryManager = TerritoryManager.instance;
                FeatureFlags payment = TerritoryManager.currentTerritory.payment;
                // && binds tighter than ||: the wallet goes when payment is off, or when the card
                // option is off and no other option exists. For example payment on, card off and
                // one other option keeps it; payment on, card off and none drops it. This reads
                // the current territory, which is why handle rebuilds the list.
                if (!payment.enabled || !payment.cardOption.enabled && !payment.otherOptions.isNotEmpty()) {
                    if (StringExtensions.containsText(name, "WALLET", false)) {
                        arrayList.remove(destination);
                    }
                }
            }
        }
    }

    /**
     * position is the adapter row whose neighbours selectMenuItem clears; the click is tracked
     * under screenId only once Analytics.initialize has set the tracker.
     */
    public final void navigateTo(IndexedFragmentDestination indexedFragmentDestination, int position, String eventName) {
        AnalyticsTracker tracker = Analytics.userProfile;
        if (tracker != null) {
            AnalyticsTracker.trackClickSimple(tracker, screenId, eventName);
        }
        setTitle(AppUtils.getTitle(this, indexedFragmentDestination.name));
        selectMenuItem(position);
        closeDrawer();
        EnumUtils.navigate(this, indexedFragmentDestination, null);
    }

    @Override
    public void onBackPressed() {
        View viewByID = findViewById(2131296882);
        CommonUtilsKt.checkNotNullExpression(viewByID, "findViewById(R.id.drawer_layout)");
        // 8388611 is Gravity.START: an open start drawer takes the back press and closes, leaving
        // the screen as it was.
        if (((DrawerLayout) viewByID).isDrawerOpen(8388611)) {
            closeDrawer();
            return;
        }

        MenuAdapter adapter = menuAdapter;
        if (adapter == null) {
            CommonUtilsKt.throwUninitializedProperty("mMenuNavigationAdapter");
            throw null;
        }

        // Looks for the selected row; a selected row whose node is unset throws instead of being
        // skipped.
        IndexedFragmentDestination selectedDestination = null;
        for (MenuViewHolder holder : (ArrayList<MenuViewHolder>) adapter.holders) {
            if (holder.itemView.isSelected()) {
                selectedDestination = holder.node;
                if (selectedDestination == null) {
                    CommonUtilsKt.throwUninitializedProperty("node");
                    throw null;
                }
                break;
            }
        }

        // With no row selected, only the account screen, matched by its title, goes back to the
        // first entry; any other such screen finishes its task affinity.
        if (selectedDestination == null && !CommonUtilsKt.areEqualNullable(getTitle(), AppUtils.getTitle(this, Destinations.account.name))) {
            finishAffinity();
            return;
        }

        // Falls back to the first drawer entry.
        ArrayList holders = adapter.holders;
        // Also reached with a selected row, so back from any entry, even the first, navigates to
        // the first entry again; an empty adapter does nothing here.
        if (!holders.isEmpty()) {
            MenuViewHolder firstViewHolder = (MenuViewHolder) CollectionsKt.first(holders);
            selectedDestination = firstViewHolder.node;
            if (selectedDestination == null) {
                CommonUtilsKt.throwUninitializedProperty("node");
                throw null;
            }
            View container = firstViewHolder.itemView;
            TextView textView = container.findViewById(2131297781);
            CommonUtilsKt.checkNotNullExpression(textView, "container.tv_menu_navigation_item");
            // The first row is made bold and selected by hand, then navigateTo at position 0
            // clears the other rows; adapter.listener is cast to BaseDrawerActivity, and the
            // BOOK_A_RIDE string is the tracked event name.
            CommonUtilsKt.setBoldTypeface(textView);
            container.setSelected(true);
            String title = adapter.context.getString(2131886224);
            CommonUtilsKt.checkNotNullExpression(title, "context.getString(R.string.BOOK_A_RIDE)");
            ((BaseDrawerActivity) adapter.listener).navigateTo(selectedDestination, 0, title);
        }
    }

    @Override
    public void onCreate(Bundle startMode){
        // The superclass setup runs before the layout is set here.
        super.onCreate(startMode);
        String TAG = screenName;
        CommonUtilsKt.checkNotNullExpression(TAG, "TAG");
        String msg = "Current page : ".concat(TAG);
        CommonUtilsKt.checkNotNullParameter(msg, "message");
        Analytics analytics = Analytics.instance;
        // The menu service's listener group is replaced, not added to, by a WalletHandler holding
        // only this activity, so the most recently created drawer screen is the one that group
        // reaches.
        PaymentCallbackScheduler menuService = Analytics.getMenuService();
        ValueListener[] valueListeners = new ValueListener[]{this};
        menuService.getClass();
        ValueListener[] valueListeners1 = (ValueListener[]) Arrays.copyOf(valueListeners, 1);
        menuService.listenerGroup = new WalletHandler(valueListeners1);
        setContentView(2131492908);
        // Casts this to MainActivity for its screenName, so a subclass that is not a MainActivity
        // fails here with ClassCastException.
        setTitle(AppUtils.getTitle(this, ((MainActivity) this).screenName));
        View findViewById = findViewById(2131297627);
        CommonUtilsKt.checkNotNullExpression(findViewById, "findViewById(R.id.toolbar)");
        Toolbar toolbar = (Toolbar)findViewById;
        // The toolbar must be the support action bar before setupToolbar runs, since that method
        // needs getSupportActionBar to be non-null.
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(app.ui.style.AndroidUtils.contrastingColor(compat.ColorResolver.getColor(this, 2131034175)));
        ConstraintLayout viewChild = (ConstraintLayout) findChildView(2131296532);
        CommonUtilsKt.checkNotNullExpression(viewChild, "block_header");
        headerBlock = new app.core2.AppHelper(this, viewChild, this);
        View findViewById2 = findViewById(2131296882);
        CommonUtilsKt.checkNotNullExpression(findViewById2, "findViewById(R.id.drawer_layout)");
        DrawerLayout drawerLayout = (DrawerLayout)findViewById2;
        setupToolbar();
        // The entries must exist before the adapter is built from menuItems; the balance passed
        // with them is the adapter's starting credits, later replaced through onValueChanged.
        buildMenuItems();
        double scale_factor = Analytics.getMenuService().balance;
        ArrayList merchants = menuItems;
        MenuAdapter markerIconFactory= new app.menu2.MenuAdapter(this, merchants, this, scale_factor);
        this.menuAdapter = markerIconFactory;
        RecyclerView recyclerView = (RecyclerView)findChildView(2131296552);
        // A vertical list (orientation 1), not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        RecyclerView recyclerView2 = (RecyclerView)findChildView(2131296552);
        MenuAdapter menuAdapters = this.menuAdapter;
        if(menuAdapters == null){
            CommonUtilsKt.throwUninitializedProperty("mMenuNavigationAdapter");
            throw null;
        }
        recyclerView2.setAdapter(menuAdapters);
        Toolbar viewToolbar = (Toolbar)findChildView(2131297627);
        CommonUtilsKt.checkNotNullExpression(viewToolbar, "toolbar");
        // The listener follows slides from now on; the lines below sync the arrow with the
        // drawer's present state, 1.0 when the start drawer is already open and 0.0 otherwise.
        DrawerToggleListener drawerToggleListener = new DrawerToggleListener(this, drawerLayout, viewToolbar);
        drawerLayout.addDrawerListener(drawerToggleListener);
        DrawerLayout drawerLayout1 = drawerToggleListener.drawerLayout;
        if (drawerLayout1.isDrawerOpen(8388611)) {
            drawerToggleListener.updateArrow(1.0f);
        } else {
            drawerToggleListener.updateArrow(0.0f);
        }
        // animateEnabled is always true from the constructor, so this runs every time: it picks
        // the close description when the drawer is open and the open one otherwise, and logs the
        // navigation-icon warning at most once per listener.
        if (drawerToggleListener.animateEnabled) {
            ActionBarIcon actionBarIcon = drawerToggleListener.arrowDrawable;
            int contentRes = drawerToggleListener.openContentRes;
            if (drawerLayout1.isDrawerOpen(8388611)) {
                contentRes = drawerToggleListener.closeContentRes;
            }
            boolean warning = drawerToggleListener.warningShown;
            app.runtime.ActionBarDelegate actionBarDelegate = drawerToggleListener.toggle;
            if (!warning && !actionBarDelegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drawerToggleListener.warningShown = true;
            }
            actionBarDelegate.setUpIndicator(actionBarIcon, contentRes);
        }
        TerritoryManager territoryManager = TerritoryManager.instance;
        // The territory block shows only when TerritoryManager has more than one territory; its
        // header gets the current area name with the icon hidden, as handle does later.
        if (CommonUtilsKt.hasMultipleItems(TerritoryManager.territories)) {
            ConstraintLayout currentTerritoryBlock = (ConstraintLayout) findChildView(2131296497);
            CommonUtilsKt.checkNotNullExpression(currentTerritoryBlock, "block_current_territory");
            CommonUtilsKt.makeVisible(currentTerritoryBlock);
            String territoryName = TerritoryManager.currentTerritory.geography.areaName;
            ConstraintLayout block_current_territory_info = (ConstraintLayout) findChildView(2131296498);
            CommonUtilsKt.checkNotNullExpression(block_current_territory_info, "block_current_territory_info");
            territoryBlock = new app.core3.ViewHolder(this, block_current_territory_info, territoryName, this);
            ImageView territoryIcon = (ImageView) ((View) territoryBlock.extra).findViewById(2131297123);
            CommonUtilsKt.checkNotNullExpression(territoryIcon, "view.imageview_current_territory");
            CommonUtilsKt.makeGone(territoryIcon);
        } else {
            ConstraintLayout currentTerritoryBlock = (ConstraintLayout) findChildView(2131296497);
            CommonUtilsKt.checkNotNullExpression(currentTerritoryBlock, "block_current_territory");
            CommonUtilsKt.makeGone(currentTerritoryBlock);
        }

        TextView versionView = (TextView)findChildView(2131297901);
        // The version label is a fixed literal, not read from Analytics.appVersion.
        versionView.setText("v2.30.33.152");
        versionView = (TextView)findChildView(2131297901);
        versionView.setTypeface(FontLoader.getFont(this, 2131230720));

        LinearLayout debugSettingsBlock = (LinearLayout)findChildView(2131296501);
        CommonUtilsKt.checkNotNullExpression(debugSettingsBlock, "block_debug_settings");
        new GfPoly(this, debugSettingsBlock, this);

        // Subscribed last, once the territory block's parent and menuAdapter exist, since handle
        // rebuilds both.
        TerritoryManager.subscribe(this);
    }

    @Override
    public final void onFlowCancelled() {
        // A cancelled and a completed sign-in flow are handled alike, both reloading the screen
        // through EnumUtils.reload.
        EnumUtils.reload(this);
    }

    @Override
    public final void onFlowCompleted() {
        EnumUtils.reload(this);
    }

    @Override
    public final void onResume() {
        // The area name is refreshed on every resume, but only when the block was built, that is
        // with several territories.
        String TAG = screenName;
        CommonUtilsKt.checkNotNullExpression(TAG, "TAG");
        ViewHolder viewHolder = this.territoryBlock;
        if (viewHolder != null) {
            String territoryName = TerritoryManager.currentTerritory.geography.areaName;
            viewHolder.setTerritory(territoryName);
        }

        super.onResume();
    }

    @Override
    public final void onSignInRequested() {
        EnumUtils.navigate(this, Destinations.forgotPassword, null);
    }

    @Override
    public final void handle(String territoryName, Territory currentTerritoryParameters) {
        // A new header is built even if onCreate left territoryBlock null for a single territory,
        // so from then on onResume refreshes it too.
        CommonUtilsKt.checkNotNullParameter(territoryName, "territoryName");
        CommonUtilsKt.checkNotNullParameter(currentTerritoryParameters, "currentTerritoryParameters");
        ConstraintLayout block_current_territory_info = (ConstraintLayout) findChildView(2131296498);
        CommonUtilsKt.checkNotNullExpression(block_current_territory_info, "block_current_territory_info");
        // The header inflates into the block, so the earlier one goes first.
        block_current_territory_info.removeAllViews();
        territoryBlock = new app.core3.ViewHolder(this, block_current_territory_info, territoryName, this);
        ImageView territoryIcon = (ImageView) ((View) territoryBlock.extra).findViewById(2131297123);
        CommonUtilsKt.checkNotNullExpression(territoryIcon, "view.imageview_current_territory");
        CommonUtilsKt.makeGone(territoryIcon);
        // The entries depend on the territory's payment, so they are rebuilt for the new one.
        buildMenuItems();
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onValueChanged(double value) {
        // The new balance becomes the adapter's credits and the whole list is redrawn.
        MenuAdapter mMenuNavigationAdapter = menuAdapter;
        if(mMenuNavigationAdapter == null){
            CommonUtilsKt.throwUninitializedProperty("mMenuNavigationAdapter");
            throw null;
        }
        mMenuNavigationAdapter.credits = value;
        mMenuNavigationAdapter.notifyDataSetChanged();
    }

    /**
     * Only clears: each row whose bound position differs from position loses its selection and
     * bold text, and the row at position is left untouched, so callers such as onBackPressed mark
     * it themselves. Rows with no bound position (-1) are cleared too.
     */
    public final void selectMenuItem(int position) {
        MenuAdapter adapter = menuAdapter;
        if (adapter == null) {
            CommonUtilsKt.throwUninitializedProperty("mMenuNavigationAdapter");
            throw null;
        }

        for (MenuViewHolder holder : (ArrayList<MenuViewHolder>) adapter.holders) {
            if (holder.getBindingAdapterPosition() != position) {
                View container = holder.itemView;
                container.setSelected(false);
                TextView textView = container.findViewById(2131297781);
                CommonUtilsKt.checkNotNullExpression(textView, "container.tv_menu_navigation_item");
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
    }

    public final void setupToolbar() {
        Object colorResolver = compat.ColorResolver.lock;
        // Tints the drawer icon with the colour contrasting with the toolbar colour, the same
        // colour onCreate gives the toolbar title.
        Drawable drawable = compat.ContextCompatHelper.getDrawable(this, 2131165749);
        CommonUtilsKt.checkNotNullSimple(drawable);
        app.ui.style.AndroidUtils.tintDrawable(app.ui.style.AndroidUtils.contrastingColor(compat.ColorResolver.getColor(this, 2131034175)), this, drawable);
        androidx.appcompat.app.ActionBar toolbarController = getSupportActionBar();
        // Needs the support action bar already set, as onCreate does just before calling this.
        CommonUtilsKt.checkNotNullSimple(toolbarController);
        toolbarController.setHomeButtonEnabled(true);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        CommonUtilsKt.checkNotNullSimple(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        CommonUtilsKt.checkNotNullSimple(supportActionBar2);
        supportActionBar2.setHomeAsUpIndicator(drawable);
    }

    /**
     * Subclasses resolve layout ids to views; onCreate and handle cast the results to
     * ConstraintLayout, RecyclerView, Toolbar, TextView and LinearLayout, so each id must give a
     * view of that type.
     */
    public abstract View findChildView(int id);

    /** Closes what is open over the screen (the drawer) before the screen changes. */
    public final void dismissPopupWindows() {
        closeDrawer();
    }
}
