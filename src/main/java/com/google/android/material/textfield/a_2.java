package com.google.android.material.textfield;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.adapter.LocationSearchHolder;

import app.proposition.PropositionViewHolder2;
import contact.ContactUsFragment;
import io.ralbetia.padamvx.server_settings.ServerSettingsActivity;
import server.settings.ServerViewHolder;

/**
 * Click listener of several screens, selected by kind: 11 a proposition card (tells its carousel),
 * 16 the contact screen's button, 17 the debug screen's server settings link, 22 the phone
 * validation's change-number link (back to the number), 24 the ride screen's back arrow, 26 the
 * server screen's add button, 27 a server row's info (shows or hides its details), 28 the sheet
 * picker's cancel button, 9 the search field of a LocationSearchHolder (tells its input listener).
 * 18 an in-app banner (opens its message on a full page), 10 a fixed-line card's "see more trips"
 * (hands its trip on to the carousel's listener).
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public a_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11: {
                PropositionViewHolder2 holder = (PropositionViewHolder2) owner;
                holder.listener.onItemClicked(holder);
                return;
            }
            case 10: {
                app.proposition.FixedLineHolder holder = (app.proposition.FixedLineHolder) owner;
                holder.listener3.getSliderListener().onRideSelected((app.model.Invoice) holder.proposition);
                return;
            }
            case 16:
                ((ContactUsFragment) owner).onItemClicked(view);
                return;
            case 17: {
                Activity activity = (Activity) owner;
                activity.startActivity(new Intent(activity, ServerSettingsActivity.class));
                return;
            }
            case 22:
                ((Activity) owner).finish();
                return;
            case 24:
                ((Activity) owner).onBackPressed();
                return;
            case 26:
                ((ServerSettingsActivity) owner).showServerDialog(null);
                return;
            case 27: {
                ServerViewHolder holder = (ServerViewHolder) owner;
                int visibility = holder.detailsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                holder.detailsPanel.setVisibility(visibility);
                holder.serverUrlText.setVisibility(visibility);
                return;
            }
            case 28:
                ((android.app.Dialog) ((app.core3.DataHolder) owner).getDialog()).dismiss();
                return;
            case 9:
                ((LocationSearchHolder) owner).inputListener.onSearchInputClicked();
                return;
            case 18: {
                // A tapped in-app banner opens its message on a full page.
                app.tracking.MarketingEventPresenter presenter = (app.tracking.MarketingEventPresenter) owner;
                app.model.Itinerary event = presenter.event;
                java.util.HashMap extras = new java.util.HashMap();
                extras.put("extra-marketing-event", new io.ralbetia.models.backend.PMarketingEvent(event.title, event.description,
                        event.getImageUrl() == null ? null : java.util.Collections.singletonList(event.getImageUrl())));
                navigator.Navigator.startScreen(presenter.activity, app.screen.Destinations.notificationFullPage, extras);
                return;
            }
            default:
        }
    }
}
