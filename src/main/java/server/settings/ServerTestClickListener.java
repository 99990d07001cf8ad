/*
 * Handles the test and switch-on buttons of one server row, chosen by the type set at bind time.
 * Type 0 relabels and tints the test button, then sends a GET to the server's health check path
 * with handlers bound to the holder. Any other value copies the endpoint, taking the holder's
 * chosen environment for environment endpoints, and asks for confirmation before switching to the
 * copy.
 */
package server.settings;

import app.booking.ApiClient;
import app.booking.HttpMethod;
import app.callbacks.MultiActionLambda;
import app.callbacks.ResultCallbackLambda;
import compat.ColorResolver;
import app.account3.Analytics;
import app.resources.AppUtils;
import network.DefaultHttpClient;
import network.HttpClient;
import app.core.Endpoint;
import app.core.Environment;
import app.core.EnvironmentEndpoint;
import app.core.SimpleEndpoint;
import uiutils.DialogHelpers;
import app.util.CommonUtilsKt;

import android.content.Context;
import android.view.View;

import app.payment.actions.DeferredActionLambda;

import api.response.DispatchLambda;

import app.compose.ErrorReporter;

import io.ralbetia.ralbetia_android_design_system_module.pui2.puibutton.PUIButtonPrimary;
import io.ralbetia.padamvx.R;
import io.ralbetia.padamvx.server_settings.ServerSettingsActivity;

import responses.ResponseHandler;

public final class ServerTestClickListener implements View.OnClickListener {

   public final int type;
   public final ServerViewHolder holder;
   public final Endpoint server;


   public ServerTestClickListener(ServerViewHolder holder, Endpoint server, int type) {
      this.type = type;
      this.holder = holder;
      this.server = server;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      Endpoint server = this.server;
      ServerViewHolder holder = this.holder;
      switch(type) {
      case 0: {
         // Call the server's health check endpoint.
         PUIButtonPrimary testButton = holder.testButton;
         // The tint that tintTestButton sets is replaced right after by the default tint list,
         // while the button stays disabled.
         testButton.setText("TESTING...");
         holder.tintTestButton();
         testButton.setBackgroundTintList(ColorResolver.getColorStateList(holder.itemView.getContext(), 2131034175));
         Analytics analytics = Analytics.INSTANCE;
         ApiClient apiClient = Analytics.apiClient();
         String serverUrl = server.getUrl();
         DeferredActionLambda onSuccess = new DeferredActionLambda(2, holder);
         DispatchLambda onError = new DispatchLambda(16, holder);
         HttpMethod method = HttpMethod.GET;
         // The path is appended to the URL as is, with no separator added.
         String url = serverUrl.concat("/healthchecks/checks/");
         // Success is handled by DeferredActionLambda inside ResultCallbackLambda inside
         // ResponseHandler. Errors go to DispatchLambda inside two ErrorReporter layers.
         ResultCallbackLambda successCallback = new ResultCallbackLambda(onSuccess, 1);
         ErrorReporter errorCallback = new ErrorReporter(onError, 2);
         // Initialization is checked before the HTTP client is fetched; the casts need an
         // Analytics and a DefaultHttpClient.
         Analytics.checkInitialized();
         HttpClient httpClient = ((Analytics)apiClient.getAnalytics()).httpClient();
         ResponseHandler responseHandler = new ResponseHandler(18, successCallback);
         ErrorReporter errorHandler = new ErrorReporter(errorCallback, 1);
         ((DefaultHttpClient)httpClient).sendRequest(method, "", null, null, true, url, responseHandler, errorHandler);
         return;
      }
      default: {
         // Ask for confirmation before switching to a copy of the server.
         boolean isEnvironment = server instanceof EnvironmentEndpoint;
         Endpoint serverToSet = null;
         if(isEnvironment) {
            String name = server.getName();
            EnvironmentEndpoint environmentServer = (EnvironmentEndpoint)server;
            Environment environment = holder.environment;
            // An environment row needs an environment set on its holder; otherwise this ends in an
            // exception.
            if(environment == null) {
               CommonUtilsKt.throwUninitializedProperty("environment");
               throw null;
            }

            String domain = environmentServer.domain;
            // The copy keeps the name and domain but takes the environment from the holder, not
            // from the original endpoint.
            serverToSet = new EnvironmentEndpoint(name, domain, environment);
         } else if(server instanceof SimpleEndpoint) {
            String name = server.getName();
            String url = ((SimpleEndpoint)server).url;
            serverToSet = new SimpleEndpoint(name, url);
         }

         Context activity = (ServerSettingsActivity)holder.listener;
         int stable = DialogHelpers.STABLE;
         // Only EnvironmentEndpoint and SimpleEndpoint produce a copy; for any other type
         // serverToSet stays null and getUrl throws NullPointerException.
         String message = "Switch on " + serverToSet.getUrl() + " ?";
         String yes = activity.getString(2131886210);
         String no = activity.getString(R.string.ACTION_NO);
         AppUtils.showAlertDialog(activity, message, null, yes, no, new MultiActionLambda(serverToSet, 11, activity), null);
         return;
      }
      }
   }
}
