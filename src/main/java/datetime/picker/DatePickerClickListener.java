/*
 * Handles the buttons that close the search date and time picker, chosen by the action code given
 * at construction. Code 0 searches from the moment of the click. Any other code searches on the
 * days picked in the calendar, each at the picked time, and writes nothing when no day is picked.
 * Where a search is stored, the dates and a request type go into the shared search controller
 * state before notifyStep is called. The activity is finished on every path.
 */
package datetime.picker;

import android.view.View;

import app.ui.handlers.CalendarState;

import app.account3.Analytics;

import org.threeten.bp.LocalDate;

import helpers.DateTimeUtils;

import io.ralbetia.padamvx.bookingsearch.dateandtime.SearchDateTimePickerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlinx.coroutines.flow.A_2;

import app.cache.bridge.RideProposalState;
import app.cache.bridge.SearchController;
import app.cache.bridge.TimeRestriction;

import timepicker.TimePickerView;

import app.tracking.AnalyticsTracker;

import app.util.CommonUtilsKt;

public final class DatePickerClickListener implements View.OnClickListener {

   public final int action;
   public final SearchDateTimePickerActivity activity;


   public DatePickerClickListener(SearchDateTimePickerActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      SearchDateTimePickerActivity activity = this.activity;
      switch(action) {
      case 0: {
         // Search from the current date.
         Analytics analytics = Analytics.instance;
         AnalyticsTracker tracker = Analytics.userProfile;
         // With no tracker set, logging is skipped and the search still goes ahead.
         if(tracker != null) {
            String tag = CommonUtilsKt.getTagString(view);
            AnalyticsTracker.trackClickSimple(tracker, activity.analyticsTag, tag);
         }

         SearchController manager = Analytics.getSearchController();
         // A one-element list holding the instant of the click.
         List dates = CommonUtilsKt.singletonListOf(new Date());
         RideProposalState state = manager.state;
         state.dates = dates;
         SearchController requestManager = Analytics.getSearchController();
         RideProposalState requestState = requestManager.state;
         // This path sets request type 2; the picked-days path sets 1.
         requestState.dateRequestType = 2;
         // notifyStep is called only once the dates and the request type are in place.
         requestManager.notifyStep();
         activity.finish();
         return;
      }
      default: {
         // Search with the picked days combined with the picked time.
         AnalyticsTracker tracker = Analytics.userProfile;
         if(tracker != null) {
            String tag = CommonUtilsKt.getTagString(view);
            AnalyticsTracker.trackClickSimple(tracker, activity.analyticsTag, tag);
         }

         CalendarState datePicker = activity.mCalendarState;
         if(datePicker == null) {
            CommonUtilsKt.throwUninitializedProperty("mDatePickerView");
            // throw null guarantees this branch ends in an exception even if the helper returns,
            // so execution never continues with a null calendar.
            throw null;
         }

         // Each selected LocalDate is mapped through A_2.f2; this list only decides, below,
         // whether anything was picked.
         ArrayList selectedDates = new ArrayList();
         for(LocalDate day : (ArrayList<LocalDate>)datePicker.selectedDays) {
            selectedDates.add(A_2.f2(day));
         }

         // With no day picked, the search state is left as is and the activity just closes.
         if(!selectedDates.isEmpty()) {
            CalendarState pickedDates = activity.mCalendarState;
            if(pickedDates == null) {
               CommonUtilsKt.throwUninitializedProperty("mDatePickerView");
               throw null;
            }

            ArrayList days = new ArrayList();
            for(LocalDate day : (ArrayList<LocalDate>)pickedDates.selectedDays) {
               days.add(A_2.f2(day));
            }

            TimePickerView timePicker = activity.timePickerView;
            if(timePicker == null) {
               CommonUtilsKt.throwUninitializedProperty("mTimePickerView");
               throw null;
            }

            // A single time is read once and shared by every picked day.
            Date time = timePicker.selectedTime();
            TimePickerView restrictionPicker = activity.timePickerView;
            if(restrictionPicker == null) {
               CommonUtilsKt.throwUninitializedProperty("mTimePickerView");
               throw null;
            }

            TimeRestriction restriction = restrictionPicker.timeRestriction();
            ArrayList dateTimes = new ArrayList();
            // Every day is combined with the same time; e.g. three picked days give three
            // date-times at that time. The cast needs A_2.f2 to yield Date values.
            for(Date day : (ArrayList<Date>)days) {
               dateTimes.add(DateTimeUtils.combine(day, time));
            }

            Analytics analytics = Analytics.instance;
            RideProposalState state = Analytics.getSearchController().state;
            state.dates = dateTimes;
            SearchController manager = Analytics.getSearchController();
            RideProposalState restrictionState = manager.state;
            // The time picker's restriction is stored as the search mode next to the dates.
            restrictionState.mode = restriction;
            SearchController requestManager = Analytics.getSearchController();
            RideProposalState requestState = requestManager.state;
            requestState.dateRequestType = 1;
            requestManager.notifyStep();
         }

         activity.finish();
         return;
      }
      }
   }
}
