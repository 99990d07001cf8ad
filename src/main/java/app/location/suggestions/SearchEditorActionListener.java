/*
 * Handles the search field's editor action on the autocomplete screen. Any action logs a confirm
 * click. The done action either starts a location lookup for the typed text and closes the screen,
 * or, for blank text, shows a toast and keeps the screen open. The lookup gets the text and a flag
 * from the activity's isFromPosition(), both inside a SearchCallback bound to the activity and
 * inside a CompositeFunction.
 */
package app.location.suggestions;

import app.account3.Analytics;
import app.config.MapLocation;
import app.tracking.AnalyticsTracker;
import compose.SearchCallback;
import app.util.CommonUtilsKt;
import text.ranges.StringExtensions;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.ralbetia.padamvx.bookingsearch.autocomplete.SearchAutocompleteActivity;

public final class SearchEditorActionListener
implements TextView.OnEditorActionListener {

    public final SearchAutocompleteActivity activity;

    public SearchEditorActionListener(SearchAutocompleteActivity searchAutocompleteActivity) {
        activity = searchAutocompleteActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchAutocompleteActivity searchAutocompleteActivity = activity;
        CommonUtilsKt.checkNotNullParameter(searchAutocompleteActivity, "this$0");
        Analytics analytics = Analytics.instance;
        AnalyticsTracker analyticsTracker = Analytics.userProfile;
        // The click is tracked before actionId is checked, so it is logged for every editor
        // action, not just done.
        if (analyticsTracker != null) {
            String string = searchAutocompleteActivity.getString(2131886243);
            CommonUtilsKt.checkNotNullExpression(string, "getString(R.string.CONFIRM)");
            AnalyticsTracker.trackClickSimple(analyticsTracker, searchAutocompleteActivity.analyticsScreenName, string);
        }
        // 6 is EditorInfo.IME_ACTION_DONE; returning false for other actions leaves them to
        // default handling.
        if (actionId != 6) return false;
        String string = ((EditText)searchAutocompleteActivity.findCachedView(2131296901)).getText().toString();
        // The blank check uses trimmed text, so "   " counts as empty, but the untrimmed string is
        // what gets searched.
        if (StringExtensions.trim(string).toString().length() > 0) {
            Boolean isFromInput = searchAutocompleteActivity.isFromPosition();
            // When isFromPosition() is null no lookup starts, yet the activity still finishes.
            if (isFromInput != null) {
                boolean fromInput = isFromInput;
                MapLocation mapLocation = Analytics.getMapLocation();
                CompositeFunction mapFragment = new CompositeFunction(string, fromInput);
                SearchCallback searchCallback = new SearchCallback(searchAutocompleteActivity, fromInput, string);
                mapLocation.requestLocation(string, searchCallback, mapFragment);
            }
            searchAutocompleteActivity.finish();
        } else {
            Toast.makeText(searchAutocompleteActivity, searchAutocompleteActivity.getText(2131886302), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
