/*
 * Connects the server settings search box to the server list adapter's filter.
 */
package server.settings;

import androidx.appcompat.widget.SearchView;

import io.ralbetia.padamvx.server_settings.ServerSettingsActivity;

public final class ServerSettingsMenuListener implements SearchView.OnQueryTextListener {

   public final ServerSettingsActivity activity;


   public ServerSettingsMenuListener(ServerSettingsActivity activity) {
      this.activity = activity;
   }

   // Each change of the query filters the server list by it.
   @Override
   public final boolean onQueryTextChange(String query) {
      // Filter.filter runs asynchronously, and returning true marks the change as handled.
      this.activity.serverAdapter.getFilter().filter(query);
      return true;
   }

   @Override
   public final boolean onQueryTextSubmit(String query) {
      // Returning false leaves submit to SearchView's default handling.
      return false;
   }
}
