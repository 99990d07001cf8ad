/*
 * Inflates the search block into the given parent and wires it up. The search field gets a click
 * listener and a hint, and the geolocation area goes to a GeolocationButton together with the
 * location listener and a tag computed once per class load. Only the inflated view and the input
 * listener are kept in fields.
 */
package app.ui.adapter;

import app.R;
import app.core2.AppHelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.tracking.AnalyticsNames;

import app.ui.search.GeolocationListener;
import app.ui.search.GeolocationButton;
import app.ui.search.SearchInputListener;

import app.util.CommonUtilsKt;

import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewSearchType;

public final class LocationSearchHolder {

    /**
     * Computed once at class load and passed to the geolocation button as its tag.
     */
    public static final String SEARCH_TAG = AnalyticsNames.screenEventKey(6);
    public final View view;
    public final SearchInputListener inputListener;

    public LocationSearchHolder(Context context, GeolocationListener locationListener, SearchInputListener inputListener, ViewGroup viewGroup) {
        CommonUtilsKt.checkNotNullParameter(context, "context");
        CommonUtilsKt.checkNotNullParameter(locationListener, "locationListener");
        CommonUtilsKt.checkNotNullParameter(inputListener, "inputListener");
        this.inputListener = inputListener;
        LayoutInflater from = LayoutInflater.from(context);
        // attachToRoot is true, so the layout is added to viewGroup here, and for a non-null
        // viewGroup the returned view is that parent rather than the layout's own root.
        View inflate = from.inflate(R.layout.layout_dial_search, viewGroup, true);
        CommonUtilsKt.checkNotNullExpression(inflate, "from(context).inflate(R.…ial_search, parent, true)");
        this.view = inflate;
        ((PUITextviewSearchType) inflate.findViewById(R.id.search_layout)).setOnClickListener(new com.google.android.material.textfield.a_2(9, this));
        ((PUITextviewSearchType) this.view.findViewById(R.id.search_layout)).setHint(context.getString(R.string.where_to_go));
        ConstraintLayout constraintLayout = (ConstraintLayout) this.view.findViewById(R.id.block_geolocation_btn);
        CommonUtilsKt.checkNotNullExpression(constraintLayout, "view.block_geolocation_btn");
        // The button is not kept in a field; its constructor receives everything it gets from this
        // holder.
        new GeolocationButton(context, constraintLayout, locationListener, SEARCH_TAG);
    }
}
