/*
 * Inflates a notification block layout chosen by type into a parent group, then places a
 * NotificationBanner inside the block's container view. The constructor sets screenName and view
 * first and only then calls createBlock, which reads type, view and screenName. Type 1 uses the
 * information layout, type 2 the promotion layout, and any other value the alert layout.
 * createBlock picks the matching container id: 0 for alert, 1 for information, and any other value
 * for promotion. The banner object is not stored here; the close click listener holds it.
 */
package app.notification;

import io.ralbetia.padamvx.R;
import app.model.Itinerary;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.notification.listener.NotificationViewListener;

public final class NotificationBlockBuilder {
    /**
     * Chooses both the layout to inflate and the container id to search in.
     */
    public final int type;
    public final String screenName;
    /**
     * With attachToRoot true, inflate returns viewGroup itself, so the findViewById calls search
     * the whole parent group.
     */
    public final View view;

    /**
     * Must run after view and screenName are set, since it reads both.
     */
    public final void createBlock(Activity activity, Itinerary itinerary, NotificationViewListener notificationViewListener) {
        int i = this.type;
        View view = this.view;
        switch (i) {
            // Type 0 reaches this case only through the constructor's default branch, which
            // inflated the alert layout.
            case 0:
                String alertScreenName = this.screenName;
                ConstraintLayout alertLayout = (ConstraintLayout) view.findViewById(R.id.block_notification_alert_view);
                h3.b_2.n(alertLayout, "mView.block_notification_alert_view");
                new NotificationBanner(activity, alertLayout, itinerary, notificationViewListener, alertScreenName);
                return;
            case 1:
                String informationScreenName = this.screenName;
                ConstraintLayout informationLayout = (ConstraintLayout) view.findViewById(R.id.block_notification_information_view);
                h3.b_2.n(informationLayout, "mView.block_notification_information_view");
                new NotificationBanner(activity, informationLayout, itinerary, notificationViewListener, informationScreenName);
                return;
            // Covers type 2 and any other value except 0 and 1.
            default:
                String promotionScreenName = this.screenName;
                ConstraintLayout promotionLayout = (ConstraintLayout) view.findViewById(R.id.block_notification_promotion_view);
                h3.b_2.n(promotionLayout, "mView.block_notification_promotion_view");
                new NotificationBanner(activity, promotionLayout, itinerary, notificationViewListener, promotionScreenName);
                return;
        }
    }

    /**
     * Every branch checks activity and the listener, sets screenName and view, and then builds the
     * block.
     */
    public NotificationBlockBuilder(Activity activity, ViewGroup viewGroup, Itinerary itinerary, NotificationViewListener notificationViewListener, String screenName, int i) {
        // Assigned before the switch because createBlock reads it.
        this.type = i;
        switch (i) {
            case 1:
                h3.b_2.o(activity, "context");
                h3.b_2.o(notificationViewListener, "notificationViewListener");
                this.screenName = screenName;
                this.view = LayoutInflater.from(activity).inflate(R.layout.block_notification_information, viewGroup, true);
                createBlock(activity, itinerary, notificationViewListener);
                return;
            case 2:
                h3.b_2.o(activity, "context");
                h3.b_2.o(notificationViewListener, "notificationViewListener");
                this.screenName = screenName;
                this.view = LayoutInflater.from(activity).inflate(R.layout.block_notification_promotion, viewGroup, true);
                createBlock(activity, itinerary, notificationViewListener);
                return;
            // Covers type 0 and any value other than 1 and 2.
            default:
                h3.b_2.o(activity, "context");
                h3.b_2.o(notificationViewListener, "notificationViewListener");
                this.screenName = screenName;
                this.view = LayoutInflater.from(activity).inflate(R.layout.block_notification_alert, viewGroup, true);
                createBlock(activity, itinerary, notificationViewListener);
                return;
        }
    }
}
