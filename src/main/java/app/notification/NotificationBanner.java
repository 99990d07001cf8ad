/*
 * Builds one in-app notification banner inside a given layout from an Itinerary, in a single
 * constructor call. The itinerary's StopKind ordinal (0, 1 or 2) picks the analytics type string,
 * background, icon and text colours, and any other ordinal throws NoWhenBranchMatchedException.
 * The constructor sends one analytics event with the parent screen name and type, then fills in
 * the title, the description and an icon, which is a remote image when a URL is given and a tinted
 * default icon otherwise. applyTextColor uses the two contrasting colours that the constructor
 * computes first, so it must run after they are set.
 */
package app.notification;

import io.ralbetia.padamvx.R;
import app.model.Itinerary;
import app.model.StopKind;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.account3.Analytics;
import app.config.ResourceIds;
import app.obnolio.actions.DispatchingClickListener;
import app.resources.AppUtils;
import app.ui.style.AndroidUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;

import app.tracking.AnalyticsNames;
import app.tracking.AnalyticsTracker;

import app.notification.listener.NotificationViewListener;

import com.squareup.picasso.Picasso;

import java.io.Serializable;

public final class NotificationBanner {
    /**
     * Contrast colour derived from conditions_description; used for ordinal 1 text and the
     * information icon tint.
     */
    public final int maxRequests;
    /**
     * Contrast colour derived from ic_promotion; used for ordinal 2 text and the promotion icon
     * tint.
     */
    public final int maxRequestsPerHost;
    /**
     * The analytics event key from AnalyticsNames.viewEventKey(2).
     */
    public final Serializable readyAsyncCalls;
    /**
     * The notification type string chosen by ordinal and sent as the event's "Type".
     */
    public final Serializable runningAsyncCalls;
    /**
     * The view returned by inflate, which applyTextColor uses for its context.
     */
    public final Object runningSyncCalls;
    public NotificationViewListener listener;
    /**
     * Holds the parent screen name and is sent as the event's "From".
     */
    public Object executorService;

    public NotificationBanner(Activity activity, ConstraintLayout constraintLayout, Itinerary itinerary, NotificationViewListener notificationViewListener, String parentScreenName) {
        String notificationType;
        h3.b_2.o(activity, "context");
        h3.b_2.o(notificationViewListener, "notificationViewListener");
        h3.b_2.o(parentScreenName, "parentScreenName");
        this.listener = notificationViewListener;
        this.executorService = parentScreenName;
        this.readyAsyncCalls = AnalyticsNames.viewEventKey(2);
        // The mapping goes by ordinal, so reordering the StopKind constants changes the type,
        // background, icon and colours together.
        StopKind stopKind = itinerary.stopKind;
        int ordinal = stopKind.ordinal();
        if (ordinal == 0) {
            notificationType = activity.getString(R.string.EVENT_PROPERTY_VALUE_NOTIFICATION_WARNING);
        } else if (ordinal == 1) {
            notificationType = activity.getString(R.string.EVENT_PROPERTY_VALUE_NOTIFICATION_INFORMATION);
        } else if (ordinal == 2) {
            notificationType = activity.getString(R.string.EVENT_PROPERTY_VALUE_NOTIFICATION_PROMOTION);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        h3.b_2.n(notificationType, "when(event.notificationT\u2026ng.ALERT)\n        }\n    }");
        this.runningAsyncCalls = notificationType;
        // Because attachToRoot is true, inflate returns constraintLayout itself and not the new
        // layout's root, so the stored view and the later background both refer to the parent
        // layout.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_in_app_banner_notification, constraintLayout, true);
        this.runningSyncCalls = inflate;
        View view = inflate;
        // Both colours are computed before applyTextColor and the icon tint read them.
        this.maxRequests = AndroidUtils.contrastingColor(ContextCompat.getColor(view.getContext(), R.color.conditions_description));
        View view2 = inflate;
        this.maxRequestsPerHost = AndroidUtils.contrastingColor(ContextCompat.getColor(view2.getContext(), R.color.ic_promotion));
        AnalyticsTracker analyticsTracker = Analytics.userProfile;
        // No event is sent when Analytics.userProfile is null; the rest of the banner is still
        // built.
        if (analyticsTracker != null) {
            String from = (String) this.executorService;
            analyticsTracker.dispatchEvent((String) this.readyAsyncCalls, 2, b8.a_2.D(new Pair("From", from), new Pair("Type", this.runningAsyncCalls)));
        }
        int i;
        int ordinal2 = stopKind.ordinal();
        if (ordinal2 == 0) {
            i = R.drawable.background_in_app_banner_warning;
        } else if (ordinal2 == 1) {
            i = R.drawable.background_in_app_banner_info;
        } else if (ordinal2 == 2) {
            i = R.drawable.background_in_app_banner_promotion;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        View view3 = inflate;
        // Sets the background on the layout that inflate returned, which is the passed container.
        view3.setBackground(ContextCompat.getDrawable(view3.getContext(), i));
        String title = itinerary.title;
        StopKind stopKind2 = itinerary.stopKind;
        String titleText = title;
        View view4 = inflate;
        TextView textView = (TextView) view4.findViewById(R.id.tv_in_app_banner_title);
        h3.b_2.n(textView, "mView.tv_in_app_banner_title");
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) view4.findViewById(R.id.tv_in_app_banner_title)).setTextSize(16.0f);
        ((TextView) view4.findViewById(R.id.tv_in_app_banner_title)).setTextColor(ContextCompat.getColor(view4.getContext(), android.R.color.black));
        ((TextView) view4.findViewById(R.id.tv_in_app_banner_title)).setText(titleText);
        TextView textView2 = (TextView) view4.findViewById(R.id.tv_in_app_banner_title);
        h3.b_2.n(textView2, "mView.tv_in_app_banner_title");
        // This replaces the black set just above for ordinals 1 and 2; ordinal 0 stays black.
        applyTextColor(textView2, stopKind2);
        String description = itinerary.getDescription();
        StopKind stopKind3 = itinerary.stopKind;
        String descriptionText = description;
        ((TextView) view4.findViewById(R.id.tv_in_app_banner_description)).setText(descriptionText);
        TextView textView3 = (TextView) view4.findViewById(R.id.tv_in_app_banner_description);
        h3.b_2.n(textView3, "mView.tv_in_app_banner_description");
        applyTextColor(textView3, stopKind3);
        StopKind stopKind4 = itinerary.stopKind;
        String imageUrl = itinerary.getImageUrl();
        String url = imageUrl;
        View view5 = inflate;
        // Null and empty URLs both fall back to the built-in icon for the kind.
        if (url == null || url.length() == 0) {
            Drawable drawable;
            int ordinal3 = stopKind4.ordinal();
            if (ordinal3 != 0) {
                if (ordinal3 != 1) {
                    if (ordinal3 == 2) {
                        h3.b_2.n(view5.getContext(), "mView.context");
                        drawable = ContextCompat.getDrawable(view5.getContext(), R.drawable.ic_promotion_default);
                        h3.b_2.l(drawable);
                        // mutate gives this drawable its own state, so the tint does not change
                        // other users of the same resource.
                        Drawable wrap = DrawableCompat.wrap(drawable).mutate();
                        h3.b_2.n(wrap, "wrapped.mutate()");
                        DrawableCompat.setTint(wrap, this.maxRequestsPerHost);
                        drawable = wrap;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    h3.b_2.n(view5.getContext(), "mView.context");
                    drawable = ContextCompat.getDrawable(view5.getContext(), R.drawable.ic_information_default);
                    h3.b_2.l(drawable);
                    Drawable wrap2 = DrawableCompat.wrap(drawable).mutate();
                    h3.b_2.n(wrap2, "wrapped.mutate()");
                    DrawableCompat.setTint(wrap2, this.maxRequests);
                    drawable = wrap2;
                }
            } else {
                int value = ResourceIds.value;
                Context context = view5.getContext();
                h3.b_2.n(context, "mView.context");
                // The warning icon is tinted black through AppUtils and not with the contrast
                // colours.
                drawable = AppUtils.tintDrawable(context, R.drawable.ic_warning_default, android.R.color.black);
            }
            ((ImageView) view5.findViewById(R.id.iv_in_app_banner_icon)).setImageDrawable(drawable);
        } else {
            // Picasso loads the image into the view; no placeholder or error drawable is set.
            Picasso.get().load(imageUrl).into((ImageView) view5.findViewById(R.id.iv_in_app_banner_icon));
        }
        int value = ResourceIds.value;
        Context context2 = view5.getContext();
        h3.b_2.n(context2, "mView.context");
        // The close icon's click goes to DispatchingClickListener with this banner, which can then
        // reach listener.
        Drawable closeDrawable = AppUtils.tintDrawable(context2, R.drawable.ic_close_white, R.color.promotion_text_color);
        ((ImageView) view5.findViewById(R.id.iv_in_app_banner_close_icon)).setImageDrawable(closeDrawable);
        ((ImageView) view5.findViewById(R.id.iv_in_app_banner_close_icon)).setOnClickListener(new DispatchingClickListener(13, this));
    }

    /**
     * Reads the fields set in the constructor, so calling it with ordinal 1 or 2 before they exist
     * would use 0 as the colour.
     */
    public final void applyTextColor(TextView textView, StopKind stopKind) {
        int i;
        int ordinal = stopKind.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                i = this.maxRequests;
            } else if (ordinal == 2) {
                i = this.maxRequestsPerHost;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            // Ordinal 0 always uses plain black and skips the contrast colours.
            i = ContextCompat.getColor(((View) this.runningSyncCalls).getContext(), android.R.color.black);
        }
        textView.setTextColor(i);
    }
}
