/*
 * Screen for choosing the search date or dates and a time, editing the shared search state held by
 * Analytics.getSearchController(). onCreate shows the multi-date switch only when the current
 * territory allows it, then picks multi- or single-date mode from the state. It also builds the
 * time picker on the first date and wires the ASAP and continue buttons. Time picker callbacks
 * only log analytics clicks, while day selection changes also recompute whether continue is
 * enabled. The calendar must exist before updateContinueButton runs, which onCreate ensures by
 * setting up a date mode first.
 */
package io.ralbetia.padamvx.bookingsearch.dateandtime;

import analytics.AnalyticsScreens;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.screen.BaseActivity;

import calendar.CalendarDay;

import app.account3.Analytics;

import app.core4.TerritoryManager;

import app.ui.handlers.CalendarState;

import datetime.picker.DatePickerListener;
import datetime.picker.DatePickerClickListener;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonSecondaryOutlined;
import io.ralbetia.padamvx.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cache.bridge.RideProposalState;
import app.cache.bridge.TimeRestriction;
import app.tracking.AnalyticsTracker;

import switches.SwitchListener;

import timepicker.TimePickerListener;
import timepicker.TimePickerView;

import util.KotlinUtils;

import kotlin.collections.CollectionsKt;

public final class SearchDateTimePickerActivity extends BaseActivity implements DatePickerListener, TimePickerListener {
    /**
     * Replaced by each setupDatePicker call; read by updateContinueButton and set by the mode
     * switches.
     */
    public CalendarState mCalendarState;
    /**
     * Created once in onCreate, from the first search date and the current time restriction.
     */
    public TimePickerView timePickerView;

    public final LinkedHashMap viewCache = new LinkedHashMap();
    public final String screenName = "Activity_DATE_SELECTION";
    /**
     * Screen name used for every analytics event here, resolved once in the constructor.
     */
    public final String analyticsTag;

    public SearchDateTimePickerActivity() {
        super(false, 3);

        String TAG = AnalyticsScreens.nameOf(15);
        this.analyticsTag = TAG;
    }

    @Override
    public final void onTimeIncreased(TimeRestriction timeRestrictionType, Date date) {
        AnalyticsTracker analytics = Analytics.userProfile;
        if (analytics != null){
            String itemDescription = this.getString(2131886691);
            AnalyticsTracker.trackClickSimple(analytics, this.analyticsTag, itemDescription);
        }
    }

    @Override
    public final void onDayUnselected(CalendarDay day) {
        this.updateContinueButton();
    }

    @Override
    public final void onTimeRestrictionChanged(TimeRestriction timeRestrictionType, Date date) {
        Map parseFormData = new HashMap();
        String itemType = this.getString(2131886692);
        String itemPosition = "Type";
        parseFormData.put(itemPosition, itemType);

        if (timeRestrictionType == TimeRestriction.DEPARTURE) {
            String itemDescriptionDeparture = this.getString(2131886256);
            parseFormData.put("Item", itemDescriptionDeparture);

            AnalyticsTracker analytics = Analytics.userProfile;
            if (analytics != null){
                analytics.dispatchEvent(this.analyticsTag, 3, (HashMap) parseFormData);
            }
        } else {
            String itemDescriptionArrival = this.getString(2131886219);
            parseFormData.put("Item", itemDescriptionArrival);

            AnalyticsTracker analytics = Analytics.userProfile;
            if (analytics != null){
                analytics.dispatchEvent(this.analyticsTag, 3, (HashMap) parseFormData);
            }
        }
    }

    @Override
    public final void onTimeDecreased(TimeRestriction timeRestrictionType, Date date) {
        AnalyticsTracker analytics = Analytics.userProfile;
        if (analytics != null){
            String itemDescription = this.getString(2131886691);
            AnalyticsTracker.trackClickSimple(analytics, this.analyticsTag, itemDescription);
        }
    }

    @Override
    public final String getName() {
        return this.screenName;
    }

    public final View findCachedViewById(int id) {
        LinkedHashMap cache = this.viewCache;
        Object cached = cache.get(id);
        View view;
        if (cached == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        } else {
            view = (View) cached;
        }

        return view;
    }

    @Override
    public final void onTimeChanged(TimeRestriction timeRestrictionType, Date date) {
        AnalyticsTracker analytics = Analytics.userProfile;
        if (analytics != null){
            String itemDescription = this.getString(2131886691);
            AnalyticsTracker.trackClickSimple(analytics, this.analyticsTag, itemDescription);
        }
    }


    /**
     * Each call builds a new CalendarState over a copy of the search dates, replacing any
     * previous picker.
     */
    public final void setupDatePicker() {
        RideProposalState searchParameters = Analytics.getSearchController().state;
        // Copies the stored dates, so the calendar works on its own list rather than directly on
        // the search state's list.
        ArrayList selectedDates = new ArrayList((Collection) searchParameters.dates);
        ConstraintLayout blockDatePicker = (ConstraintLayout) this.findCachedViewById(R.id.block_date_picker);
        this.mCalendarState = new CalendarState(this, blockDatePicker, selectedDates, this);
        CalendarState datePickerView = this.mCalendarState;

        // The expand arrow is hidden on this screen before the calendar is rendered.
        ImageView arrowExpand = (ImageView) datePickerView.view.findViewById(R.id.imageView_arrow_expand);
        KotlinUtils.hide(arrowExpand);
        datePickerView.render();
    }

    public final void enableMultiDate() {
        // Keeps every stored date, hides the ASAP button and turns on multiple selection on the
        // newly built calendar.
        this.setupDatePicker();
        PUIButtonSecondaryOutlined buttonAsap = (PUIButtonSecondaryOutlined)this.findCachedViewById(R.id.btn_asap);
        KotlinUtils.hide(buttonAsap);
        CalendarState datePickerView = this.mCalendarState;
        datePickerView.multiSelection = true;
    }

    public final void enableSingleDate() {
        RideProposalState searchParameters = Analytics.getSearchController().state;
        // Trims the stored dates to the first in list order before rebuilding; for example, three
        // dates become a one-element list. An empty list makes first throw.
        searchParameters.dates = KotlinUtils.listOf(CollectionsKt.first(Analytics.getSearchController().state.dates));
        this.setupDatePicker();
        PUIButtonSecondaryOutlined buttonAsap = (PUIButtonSecondaryOutlined)this.findCachedViewById(R.id.btn_asap);
        KotlinUtils.show(buttonAsap);
        CalendarState datePickerView = this.mCalendarState;
        datePickerView.multiSelection = false;
    }

    /**
     * Continue is enabled only when at least one day is selected; mCalendarState must already be
     * set up.
     */
    public final void updateContinueButton() {
        View continueBn = this.findCachedViewById(R.id.btn_continue);
        Collection selectedDays = this.mCalendarState.selectedDays;
        continueBn.setEnabled(!(selectedDays == null || selectedDays.isEmpty()));
    }

    @Override
    public final void onBackPressed() {
        AnalyticsTracker analytics = Analytics.userProfile;
        if (analytics != null){
            String backLabel = this.getString(2131886222);
            AnalyticsTracker.trackClickSimple(analytics, this.analyticsTag, backLabel);
        }

        // The back click is logged before the default back handling closes the screen.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.setContentView(2131492921);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        String title = this.getString(2131886701);

        this.setTitle(title);

        AnalyticsTracker analytics = Analytics.userProfile;
        if (analytics != null){
            AnalyticsTracker.trackAppearEvent(analytics, this.analyticsTag);
        }

        // The multi-date switch appears only when the territory's booking settings enable it. Its
        // initial check state mirrors whether the search already holds several dates.
        if (TerritoryManager.currentTerritory.booking.multiDateEnabled) {
            LinearLayout blockMultiDate = (LinearLayout) this.findCachedViewById(R.id.block_multidate);
            KotlinUtils.show(blockMultiDate);
            SwitchCompat checkBox = (SwitchCompat)this.findCachedViewById(R.id.switchMultidate);
            RideProposalState searchParameters = Analytics.getSearchController().state;
            checkBox.setChecked(searchParameters.hasMultipleDates());
            TextView labelCta = (TextView)this.findCachedViewById(R.id.labelMultidate);
            String multiDateLabel = this.getString(2131886420);
            labelCta.setText(multiDateLabel);

            checkBox.setOnCheckedChangeListener(new SwitchListener(2, this));
        }

        // This must run before any day callback or updateContinueButton, because it creates
        // mCalendarState. In single mode it also trims the dates read just below.
        if (Analytics.getSearchController().state.hasMultipleDates())  {
            this.enableMultiDate();
        } else {
            this.enableSingleDate();
        }

        RideProposalState searchParameters = Analytics.getSearchController().state;
        // first throws if the search has no dates, so at least one date is required to open this
        // screen.
        Date selectedDate = (Date) CollectionsKt.first(searchParameters.dates);

        TimeRestriction timeRestriction = Analytics.getSearchController().state.mode;
        ConstraintLayout blockTimePicker = (ConstraintLayout) this.findCachedViewById(R.id.block_time_picker);
        this.timePickerView = new TimePickerView(this, blockTimePicker, selectedDate, timeRestriction, this);

        PUIButtonSecondaryOutlined buttonAsap = (PUIButtonSecondaryOutlined)this.findCachedViewById(R.id.btn_asap);
        String buttonAsapTitle = this.getString(2131886111);
        buttonAsap.setText(buttonAsapTitle);
        // Both buttons use the same listener type, told apart by selector 0 for ASAP and 1 for
        // continue.
        buttonAsap.setOnClickListener(new DatePickerClickListener(this, 0));

        PUIButtonPrimary buttonContinue = (PUIButtonPrimary)this.findCachedViewById(R.id.btn_continue);
        String buttonContinueTitle = this.getString(2131886126);
        buttonContinue.setText(buttonContinueTitle);
        buttonContinue.setOnClickListener(new DatePickerClickListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this item id logs a back click and goes back. Every item, handled or not, is
        // reported as consumed by returning true.
        if (item.getItemId() == 16908332) {
            AnalyticsTracker analytics = Analytics.userProfile;
            if (analytics != null){
                String itemDescription = this.getString(2131886222);
                AnalyticsTracker.trackClickSimple(analytics, this.analyticsTag, itemDescription);
            }

            // Calls the superclass directly, bypassing this class's onBackPressed, so the back
            // click is logged only once.
            super.onBackPressed();
        }

        return true;
    }

    @Override
    public final void onDaySelected(CalendarDay day) {
        // Selecting or unselecting a day both re-evaluate the continue button, but only selection
        // logs a click.
        this.updateContinueButton();

        AnalyticsTracker analytics = Analytics.userProfile;
        if (analytics != null){
            String itemDescription = this.getString(2131886249);
            AnalyticsTracker.trackClickSimple(analytics, this.analyticsTag, itemDescription);
        }
    }
}
