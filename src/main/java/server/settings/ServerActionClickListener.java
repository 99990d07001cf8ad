/*
 * Handles the edit and delete buttons of one server row, chosen by the type given at bind time.
 * Type 0 opens the activity's server dialog, and any other value asks for confirmation before
 * deleting.
 */
package server.settings;

import app.callbacks.MultiActionLambda;
import app.resources.AppUtils;
import app.core.SimpleEndpoint;
import uiutils.DialogHelpers;

import android.content.Context;
import android.view.View;

import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.server_settings.ServerSettingsActivity;

public final class ServerActionClickListener implements View.OnClickListener {

   public final int type;
   public final ServerViewHolder holder;
   public final SimpleEndpoint server;


   public ServerActionClickListener(ServerViewHolder holder, SimpleEndpoint server, int type) {
      this.type = type;
      this.holder = holder;
      this.server = server;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      SimpleEndpoint server = this.server;
      ServerViewHolder holder = this.holder;
      switch(type) {
      case 0: {
         // Edit the server.
         ServerSettingsActivity activity = (ServerSettingsActivity)holder.listener;
         activity.showServerDialog(server);
         return;
      }
      default: {
         // Ask for confirmation before deleting the server.
         Context activity = (ServerSettingsActivity)holder.listener;
         int stable = DialogHelpers.STABLE;
         // e.g. a server named Staging gives "Are you sure you want to delete Staging ?".
         String message = new StringBuilder("Are you sure you want to delete ").append(server.name).append(" ?").toString();
         String yes = activity.getString(2131886210);
         String no = activity.getString(R.string.ACTION_NO);
         // The dialog's action carries the server, code 10 and the activity.
         AppUtils.showAlertDialog(activity, message, null, yes, no, new MultiActionLambda(server, 10, activity), null);
         return;
      }
      }
   }
}
