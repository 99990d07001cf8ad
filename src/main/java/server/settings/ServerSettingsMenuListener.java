package server.settings;

import androidx.appcompat.widget.n1_2;

import io.ralbetia.padamvx.server_settings.ServerSettingsActivity;

/**
 * Holds the settings activity passed in; nothing else is stored.
 */
public final class ServerSettingsMenuListener implements n1_2 {

   public final ServerSettingsActivity activity;


   public ServerSettingsMenuListener(ServerSettingsActivity activity) {
      this.activity = activity;
   }
}
