/*
 * RecyclerView adapter with two modes chosen by constructor: variant 0 lists multidate trip search
 * results and variant 1 lists menu items with the selected one highlighted. The same fields hold
 * different types per variant, so every method switches on variant before casting them. In variant
 * 0, data is a sorted ArrayList copy that ResponseClickListener clears and refills in place after
 * a deletion. Rows in variant 0 read seat and equipment counts from the global search controller
 * state rather than from the item being bound.
 */
package app.multidate;

import app.model.NavNode;

import app.resources.DateFormatter;

import app.frame.StringComparator;

import compat.ColorResolver;

import compat.ContextCompatHelper;

import app.cache.bridge.TripSearchState;

import kotlin.collections.CollectionsKt;

import app.invoice.InvoiceModel;

import app.util.CommonUtilsKt;

import app.account3.Analytics;

import app.config.Defaults;

import ui.banner.BannerView;

import adapter.item.AdapterHolderOne;

import adapter.item.ItemListener;

import adapter.item.MenuItem2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondaryOutlined;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puicustomview.PUIBannerAlert;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTag;
import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUIViewNodeName;
import io.ralbetia.padamvx.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MultidateAdapter extends RecyclerView.Adapter {

    /**
     * 0 for search results, 1 for menu items; every switch treats any value other than 0 as the
     * menu mode.
     */
    public final int variant;
    /**
     * Variant 0: the sorted ArrayList that is counted and bound. Variant 1: the ItemListener
     * passed to each row holder.
     */
    public final Object data;
    public final Context context;
    /**
     * Variant 0: the MultidateListener given to row holders. Variant 1: the selected MenuItem2,
     * which may be null.
     */
    public final Object listener;
    /**
     * The list exactly as passed in; only variant 1 counts and binds from it.
     */
    public final List items;

    public MultidateAdapter(Activity context, MultidateListener listener, List searchResponses) {
        variant = 0;

        this.context = context;
        this.listener = listener;
        this.items = searchResponses;
        // Wrapping the sorted result in a new ArrayList gives a mutable list that the casts in
        // this class and the in-place refill after a delete rely on.
        this.data = new ArrayList<>((Collection) CollectionsKt.sortedWith((Iterable) searchResponses, new StringComparator(9)));
    }

    /**
     * Menu mode; only context and listener are null-checked, and a null selectedMenuItem simply
     * means no row is highlighted.
     */
    public MultidateAdapter(Context context, MenuItem2 selectedMenuItem, List menuList, ItemListener listener) {
        super();
        variant = 1;
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = selectedMenuItem;
        this.items = menuList;
        this.data = listener;
    }

    /**
     * Counts the list each mode binds from: the sorted copy in variant 0 and the list as passed in
     * variant 1.
     */
    public final int getItemCount() {
        switch (variant) {
            case 0:
                return ((ArrayList) this.data).size();
            default:
                return this.items.size();
        }
    }

    /**
     * Variant 0 casts context to Activity, which holds because that constructor only accepts an
     * Activity.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        switch (variant) {
            case 0:
                CommonUtilsKt.checkNotNullParameter(parent, "parent");
                Object inflate = LayoutInflater.from((Activity) this.context).inflate(R.layout.v2_multidate_search_response_fragment, parent, false);
                CommonUtilsKt.checkNotNullExpression(inflate, "container");
                return new PropositionViewHolder((Activity) this.context, (View) inflate, (MultidateListener) this.listener);
            default:
                CommonUtilsKt.checkNotNullParameter(parent, "parent");
                View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.menu_item_2, parent, false);
                CommonUtilsKt.checkNotNullExpression(inflate2, "view");
                return new AdapterHolderOne(inflate2, (ItemListener) this.data);
        }
    }

    /**
     * Variant 0 has two layouts: a response with propositions shows the ride block for one
     * proposition, while an empty one shows a no-rides banner with only the delete button wired.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (variant) {
            case 0:
                PropositionViewHolder viewHolder = (PropositionViewHolder) holder;
                CommonUtilsKt.checkNotNullParameter(viewHolder, "holder");
                Object obj = this.data;
                Object item = ((ArrayList) obj).get(position);
                CommonUtilsKt.checkNotNullExpression(item, "searchResponsesList[position]");
                TripSearchState tripSearchState = (TripSearchState) item;
                Analytics analytics = Analytics.instance;
                // getClass only dereferences the shared state, so a missing controller or state
                // fails here before any view is touched.
                Analytics.getSearchController().state.getClass();
                Context holderContext = viewHolder.context;

                View itemView;
                // Each branch sets the visibility of both the ride block and the banner
                // explicitly, so a recycled row never keeps the other case's layout.
                if (!tripSearchState.getSortedPropositions().isEmpty()) {
                    viewHolder.bindResponse(tripSearchState);
                    itemView = (View) viewHolder.itemView;
                    ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.block_multidate_ride_info);
                    CommonUtilsKt.checkNotNullExpression(constraintLayout, "container.block_multidate_ride_info");
                    CommonUtilsKt.makeVisible(constraintLayout);
                    PUIBannerAlert pUIBannerAlert = (PUIBannerAlert) itemView.findViewById(R.id.banner_alert_no_date);
                    CommonUtilsKt.checkNotNullExpression(pUIBannerAlert, "container.banner_alert_no_date");
                    CommonUtilsKt.makeGone(pUIBannerAlert);
                    InvoiceModel propositionDetail = tripSearchState.detail;
                    // Uses the chosen detail if there is one, otherwise the first sorted
                    // proposition; the list is non-empty in this branch, so first has an element.
                    if (propositionDetail == null) {
                        propositionDetail = (InvoiceModel) CollectionsKt.first(tripSearchState.getSortedPropositions());
                    }
                    int i = Defaults.defaultValue;
                    // The departure time comes from the proposition's created date and the return
                    // time from its due date.
                    String departureDate = DateFormatter.format(propositionDetail.getCreatedDate());
                    String returnDate = DateFormatter.format(propositionDetail.getDueDate());
                    Context context = itemView.getContext();
                    CommonUtilsKt.checkNotNullExpression(context, "container.context");
                    ViewGroup viewGroup = (ConstraintLayout) itemView.findViewById(R.id.block_multidate_proposition_nodes);
                    CommonUtilsKt.checkNotNullExpression(viewGroup, "container.block_multidate_proposition_nodes");
                    NavNode pickup = propositionDetail.getBillingAddress();
                    NavNode returnNode = propositionDetail.getShippingAddress();
                    CommonUtilsKt.checkNotNullParameter(pickup, "pickupNode");
                    CommonUtilsKt.checkNotNullParameter(returnNode, "dropoffNode");
                    // removeAllViews runs before adding, so rebinding a recycled row replaces the
                    // node row instead of stacking another one.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.adapter_nodes_type_5, viewGroup, false);
                    viewGroup.removeAllViews();
                    viewGroup.addView(inflate);
                    String pickupName = pickup.name;

                    ((PUIViewNodeName) inflate.findViewById(R.id.pick)).setNameText(pickupName);
                    PUIViewNodeName pUIViewNodeName4 = (PUIViewNodeName) inflate.findViewById(R.id.pick);
                    Context context2 = inflate.getContext();
                    Object lock = ColorResolver.lock;
                    // Pickup gets the blue location icon and drop-off the gray one; both must
                    // resolve to a non-null drawable.
                    Drawable drawable = ContextCompatHelper.getDrawable(context2, R.drawable.location_on_blue);
                    CommonUtilsKt.checkNotNullSimple(drawable);
                    pUIViewNodeName4.setIconImage(drawable);
                    String returnName = returnNode.name;

                    ((PUIViewNodeName) inflate.findViewById(R.id.drop)).setNameText(returnName);
                    PUIViewNodeName pUIViewNodeName6 = (PUIViewNodeName) inflate.findViewById(R.id.drop);
                    Drawable drawable2 = ContextCompatHelper.getDrawable(inflate.getContext(), R.drawable.location_on_icon_gray);
                    CommonUtilsKt.checkNotNullSimple(drawable2);
                    pUIViewNodeName6.setIconImage(drawable2);
                    ((PUIViewNodeName) inflate.findViewById(R.id.pick)).setTimeText(departureDate);
                    ((PUIViewNodeName) inflate.findViewById(R.id.drop)).setTimeText(returnDate);
                    // Seat counts are global to the search, so every row shows the same numbers; a
                    // tag is only made visible when its count is above zero.
                    int totalSeats = Analytics.getSearchController().state.getTotalSeats();
                    if(totalSeats > 0){
                        PUITextviewTag pUITextviewTag1 = (PUITextviewTag) itemView.findViewById(R.id.tag_standard_passengers);
                        CommonUtilsKt.checkNotNullExpression(pUITextviewTag1, "container.tag_standard_passengers");
                        CommonUtilsKt.makeVisible(pUITextviewTag1);
                        ((PUITextviewTag) itemView.findViewById(R.id.tag_standard_passengers)).setText(String.valueOf(totalSeats));
                    }
                    int firstStatusSeats = Analytics.getSearchController().state.getFirstStatusSeats();
                    if(firstStatusSeats > 0){
                        PUITextviewTag pUITextviewTag2 = (PUITextviewTag) itemView.findViewById(R.id.tag_access_passengers);
                        CommonUtilsKt.checkNotNullExpression(pUITextviewTag2, "container.tag_access_passengers");
                        CommonUtilsKt.makeVisible(pUITextviewTag2);
                        ((PUITextviewTag) itemView.findViewById(R.id.tag_access_passengers)).setText(String.valueOf(firstStatusSeats));
                    }


                    // Adds up the weights of the shared sorted list; the equipment tag is shown
                    // only when the total is not zero.
                    int sum = CommonUtilsKt.sumWeights((List) Analytics.getSearchController().state.sorted);

                    if (sum != 0) {
                        ((PUITextviewTag) itemView.findViewById(R.id.tag_booking_personal_equipment_number)).setText(String.valueOf(sum));
                        PUITextviewTag tagBookingPersonalEquipmentNumber = (PUITextviewTag) itemView.findViewById(R.id.tag_booking_personal_equipment_number);
                        CommonUtilsKt.checkNotNullExpression(tagBookingPersonalEquipmentNumber, "container.tag_booking_personal_equipment_number");
                        CommonUtilsKt.makeVisible(tagBookingPersonalEquipmentNumber);
                    }

                    ((PUIButtonSecondaryOutlined) itemView.findViewById(R.id.button_select_date)).setText(holderContext.getString(R.string.SELECT));
                    ((PUIButtonSecondaryOutlined) itemView.findViewById(R.id.button_select_date)).setOnClickListener(new ResponseClickListener(viewHolder, tripSearchState, 0));
                    ((ImageView) viewHolder.itemView.findViewById(R.id.button_delete)).setOnClickListener(new ResponseClickListener(viewHolder, tripSearchState, 1));
                } else {
                    // Empty response: the ride block is hidden, the banner shows the no-rides
                    // text, and the select button gets no listener.
                    viewHolder.bindResponse(tripSearchState);
                    itemView = (View) viewHolder.itemView;
                    ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.block_multidate_ride_info);
                    CommonUtilsKt.checkNotNullExpression(constraintLayout, "container.block_multidate_ride_info");
                    CommonUtilsKt.makeGone(constraintLayout);
                    PUIBannerAlert pUIBannerAlert = (PUIBannerAlert) itemView.findViewById(R.id.banner_alert_no_date);
                    CommonUtilsKt.checkNotNullExpression(pUIBannerAlert, "container.banner_alert_no_date");
                    CommonUtilsKt.makeVisible(pUIBannerAlert);
                    BannerView bannerView = (PUIBannerAlert) itemView.findViewById(R.id.banner_alert_no_date);
                    String string = holderContext.getString(R.string.FLOW_HELPER_MD_NO_RIDES);
                    CommonUtilsKt.checkNotNullExpression(string, "context.getString(R.stri….FLOW_HELPER_MD_NO_RIDES)");
                    bannerView.setBannerText(string);
                    ((ImageView) viewHolder.itemView.findViewById(R.id.button_delete)).setOnClickListener(new ResponseClickListener(viewHolder, tripSearchState, 1));
                }

                return;
            default:
                // Each bind first resets the row to a black icon on a transparent background, so a
                // recycled row does not keep a previous highlight.
                AdapterHolderOne holder2 = (AdapterHolderOne) holder;
                CommonUtilsKt.checkNotNullParameter(holder2, "holder");
                Object obj2 = this.items;
                MenuItem2 menuItem2 = (MenuItem2) ((List) obj2).get(position);
                CommonUtilsKt.checkNotNullParameter(menuItem2, "mode");
                Drawable icon = menuItem2.getIcon();
                View view2 = holder2.itemView;
                ((ImageView) view2.findViewById(R.id.icon_iv)).setImageDrawable(icon);
                ((ImageView) view2.findViewById(R.id.icon_iv)).setColorFilter(Color.BLACK);
                ((LinearLayout) view2.findViewById(R.id.ll_container)).setBackgroundColor(Color.TRANSPARENT);
                ((LinearLayout) view2.findViewById(R.id.ll_container)).setOnClickListener(new com.stripe.android.stripe3ds2.views.a_2(holder2, 9, menuItem2));
                // The selection is matched by name, not identity, so every item with the same name
                // is highlighted; -1 is the ARGB color white, used to tint the icon over the
                // selected background.
                MenuItem2 menuItem3 = (MenuItem2) this.listener;
                if (menuItem3 != null && CommonUtilsKt.areEqualNullable(menuItem3.getName(), ((MenuItem2) ((List) obj2).get(position)).getName())) {
                    ((LinearLayout) view2.findViewById(R.id.ll_container)).setBackgroundColor(ColorResolver.resolve(this.context, R.color.selectedMenuItemBackground));
                    ((ImageView) view2.findViewById(R.id.icon_iv)).setColorFilter(-1);
                }
                return;
        }
    }
}
