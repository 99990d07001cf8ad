/*
 * A debug screen for switching the payment tunnel type and reaching server settings. onCreate only
 * sets the layout; onResume reads the current territory's payment flag into freeRideEnabled,
 * labels the headings and the two selectable options, then calls updateTypeSelection to mark one
 * option and attach WarningClickListeners that carry a confirmation title and message.
 * showConfirmDialog builds an OK/ANNULER alert around two actions, and showRestartDialog shows a
 * single-button alert wired to DialogRestartListener. Views come from getCachedView, which
 * memoizes findViewById results by id.
 */
package io.ralbetia.padamvx.debug_settings;

import compat.ColorResolver;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewSelectable;

import java.util.LinkedHashMap;

import contact.DialogRestartListener;

import app.debug.WarningClickListener;

import app.screen.BaseActivity;

import app.debug.DebugSettingsOptionAction;

import app.debug.NoOpAction;

import app.ui3.DialogClickListener;

import app.core4.TerritoryManager;

import app.util.CommonUtilsKt;

public final class DebugSettingsActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;
    /**
     * Copied from the territory payment flag in onResume; when true the option labelled PAY RIDE
     * is shown selected and FREE RIDE is not.
     */
    public boolean freeRideEnabled;
    public final LinkedHashMap viewCache;
    public final String screenName;

    public DebugSettingsActivity() {
        super(false, 3);
        this.viewCache = new LinkedHashMap();
        this.screenName = "Activity_DEBUG_SETTINGS";
    }

    @Override 
    public final String getName() {
        return this.screenName;
    }

    // Looks a view up once and keeps it for later calls
    public final View getCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Reads freeRideEnabled, so it must run after onResume sets that field; listeners are replaced
     * on each call, with 0 and 1 telling the two options apart.
     */
    public final void updateTypeSelection() {
        if (this.freeRideEnabled) {
            ((PUITextviewSelectable) this.getCachedView(2131296658)).setSelected(false);
            ((PUITextviewSelectable) this.getCachedView(2131296670)).setSelected(true);
        } else {
            ((PUITextviewSelectable) this.getCachedView(2131296658)).setSelected(true);
            ((PUITextviewSelectable) this.getCachedView(2131296670)).setSelected(false);
        }

        ((PUITextviewSelectable) this.getCachedView(2131296658)).setOnClickListener(new WarningClickListener(this, "Activer le type FREE RIDE", "Pour faire une réservation, n\'oubliez pas de désactiver le paiement côté serveur", 0));
        ((PUITextviewSelectable) this.getCachedView(2131296670)).setOnClickListener(new WarningClickListener(this, "Activer le type PAY RIDE ?", "Pour faire une réservation, n\'oubliez pas d\'activer le paiement côté serveur", 1));
    }

    /**
     * Each action is wrapped in a DialogClickListener whose integer, 1 for OK and 2 for ANNULER,
     * tells the two buttons apart.
     */
    public final void showConfirmDialog(String title, String message, DebugSettingsOptionAction confirmAction, NoOpAction cancelAction) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setMessage(message).setPositiveButton("OK", new DialogClickListener(confirmAction, 1)).setNegativeButton("ANNULER", new DialogClickListener(cancelAction, 2)).show();
    }

    /**
     * Static and given the activity explicitly; the dialog has no negative button, so OK is its
     * only action.
     */
    public static final void showRestartDialog(DebugSettingsActivity activity) {
        new AlertDialog.Builder(activity).setTitle("Redémarrage de l'app").setMessage("Pour appliquer les changements, l'application va redémarrer").setPositiveButton("OK", new DialogRestartListener(1, activity)).show();
    }

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is filled in onResume so that it is re-read from the territory each time the
        // screen returns to the foreground.
        this.setContentView(2131492900);
    }

    @Override  
    public final void onResume() {
        super.onResume();
        // Must be set before updateTypeSelection below, which chooses the selected option from it.
        this.freeRideEnabled = TerritoryManager.currentTerritory.payment.enabled;
        ((TextView) this.getCachedView(2131297812)).setText("Type de tunnel");
        TextView paymentFeatureTitle = (TextView) this.getCachedView(2131297812);
        CommonUtilsKt.setBoldTypeface(paymentFeatureTitle);
        ((TextView) this.getCachedView(2131297812)).setTextColor(ColorResolver.getColor(this, 2131034182));
        ((PUITextviewSelectable) this.getCachedView(2131296658)).setText("FREE RIDE");
        ((PUITextviewSelectable) this.getCachedView(2131296670)).setText("PAY RIDE");
        // Called after both options get their labels, so selection and listeners apply to the
        // labelled views.
        this.updateTypeSelection();
        ((TextView) this.getCachedView(2131297863)).setText("Server settings");
        TextView serverSettingsTitle = (TextView) this.getCachedView(2131297863);
        CommonUtilsKt.setBoldTypeface(serverSettingsTitle);
        ((TextView) this.getCachedView(2131297863)).setTextColor(ColorResolver.getColor(this, 2131034182));
        ((PUITextviewSelectable) this.getCachedView(2131296689)).setText("SERVER SETTINGS");
        ((PUITextviewSelectable) this.getCachedView(2131296689)).setOnClickListener(new com.google.android.material.textfield.a_2(17, this));
    }
}
