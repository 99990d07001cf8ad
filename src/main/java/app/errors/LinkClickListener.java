/*
 * Opens a fixed link after reporting the click to analytics. Both branches run the same steps. If
 * Analytics.userProfile is set, they log a simple click with the String from state.a and a label
 * string read through the Context in state.b. They then pass the link to AppUtils.openLink with
 * that same Context. Only the label resource differs: type 0 uses one string, and any other type
 * uses another.
 */
package app.errors;

import app.account3.Analytics;
import app.config.ResourceIds;
import app.resources.AppUtils;
import app.tracking.AnalyticsTracker;
import app.util.CommonUtilsKt;

import android.content.Context;
import android.view.View;

public final class LinkClickListener implements android.view.View.OnClickListener
{
    public final int type;
    public final android.support.v4.media.b_2 state;
    public final String link;

    /**
     * One state object supplies both the screen string and the Context for the label and for
     * opening the link. The link and the type are fixed for each listener instance.
     */
    public LinkClickListener(android.support.v4.media.b_2 registrationformview, String s, int i)
    {
        type = i;
        state = registrationformview;
        link = s;
    }

    @Override
    public final void onClick(View view)
    {
        int type = this.type;
        String link = this.link;
        android.support.v4.media.b_2 state = this.state;
        switch (type) {
            case 0:
                {
                    CommonUtilsKt.checkNotNullParameter(state, "this$0");
                    CommonUtilsKt.checkNotNullParameter(link, "$link");
                    AnalyticsTracker analyticstracker1 = Analytics.userProfile;
                    // A null userProfile skips only the tracking, and the link still opens.
                    if(analyticstracker1 != null) {
                        String screen = (String) state.a;
                        String label = ((Context) state.b).getString(0x7f1201ff);
                        CommonUtilsKt.checkNotNullExpression(label, "context.getString(R.string.PRIVACY_POLICY)");
                        AnalyticsTracker.trackClickSimple(analyticstracker1, screen, label);
                    }
                    int resourceId = ResourceIds.DEFAULT_ID;
                    AppUtils.openLink((Context) state.b, link);
                    return;
                }
            // Reached for every type except 0.
            default:
                {
                    CommonUtilsKt.checkNotNullParameter(state, "this$0");
                    CommonUtilsKt.checkNotNullParameter(link, "$link");
                    AnalyticsTracker analyticstracker = Analytics.userProfile;
                    if(analyticstracker != null) {
                        String screen = (String) state.a;
                        String label = ((Context) state.b).getString(0x7f12009b);
                        CommonUtilsKt.checkNotNullExpression(label, "context.getString(R.string.CGU)");
                        AnalyticsTracker.trackClickSimple(analyticstracker, screen, label);
                    }
                    int resourceId = ResourceIds.DEFAULT_ID;
                    AppUtils.openLink((Context) state.b, link);
                    return;
                }
        }
    }
}
