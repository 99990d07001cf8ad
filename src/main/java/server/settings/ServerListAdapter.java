/*
 * Feeds a searchable RecyclerView of server endpoints. It keeps the full list, copied from the
 * constructor argument, and a filtered list that the row count and binding read. SearchFilter
 * reads the full list through getServers and swaps the filtered list through setFilteredServers.
 * Binding resets a recycled row and then shows an environment spinner for environment endpoints,
 * or edit and delete buttons for simple ones. It also wires the test and switch-on clicks and
 * marks the row whose name matches the booking service's current server.
 */
package server.settings;

import app.collections.ArrayUtil;
import compat.ColorResolver;
import app.account3.Analytics;
import app.search.adapters.SearchFilter;
import app.core.Endpoint;
import app.core.Environment;
import app.core.EnvironmentEndpoint;
import app.core.SimpleEndpoint;
import app.util.CommonUtilsKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.I0_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public final class ServerListAdapter extends RecyclerView.Adapter implements Filterable {

   public final Context context;
   public final ServerActionListener listener;
   public ArrayList serverList;
   public ArrayList filteredServerList;


   public ServerListAdapter(Context context, ServerActionListener listener, ArrayList servers) {
      super();
      this.context = context;
      this.listener = listener;
      // The copy keeps later changes to the caller's list out of the adapter; the filtered list
      // starts as a second copy holding every server.
      this.serverList = new ArrayList(servers);
      this.filteredServerList = new ArrayList(this.serverList);
   }

   @Override
   public final Filter getFilter() {
      // A new filter on each call, built on this adapter with code 1.
      return new SearchFilter(this, 1);
   }

   @Override
   public final int getItemCount() {
      // Counts the filtered list, so a query matching nothing shows no rows.
      return this.filteredServerList.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      ServerViewHolder holder = (ServerViewHolder)viewHolder;
      Object item = this.filteredServerList.get(position);
      Endpoint server = (Endpoint)item;
      boolean isEnvironment = server instanceof EnvironmentEndpoint;
      if(isEnvironment) {
         // Only environment rows store their domain on the holder.
         holder.serverUrl = ((EnvironmentEndpoint)server).domain;
      }

      String name = server.getName();
      holder.serverNameText.setText(name);
      holder.serverUrlText.setText(server.getUrl());
      // 0 and 8 are View.VISIBLE and View.GONE; the details panel and the URL text start hidden on
      // every bind.
      holder.detailsPanel.setVisibility(8);
      holder.serverUrlText.setVisibility(8);
      com.google.android.material.textfield.a_2 infoClickListener = new com.google.android.material.textfield.a_2(27, holder);
      holder.serverInfo.setOnClickListener(infoClickListener);
      View editPanel = holder.editPanel;
      View itemView = holder.itemView;
      if(isEnvironment) {
         editPanel.setVisibility(0);
         // Refill the spinner with every environment, without duplicates.
         ArrayList spinnerItems = holder.spinnerItems;
         Environment[] environments = Environment.values();
         boolean isEmpty;
         if(environments.length == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if(!isEmpty) {
            // removeAll is skipped only when the enum has no values. Removing all environments
            // before adding them back keeps one copy of each; e.g. with three environments, a
            // holder bound five times still lists three items, not fifteen.
            spinnerItems.removeAll((Collection)ArrayUtil.asList(environments));
         }

         Environment[] allEnvironments = Environment.values();
         for(Environment environment : allEnvironments) {
            spinnerItems.add(environment);
         }

         ArrayAdapter adapter = new ArrayAdapter(itemView.getContext(), 2131493129, spinnerItems);
         Spinner spinner = holder.environmentSpinner;
         spinner.setAdapter(adapter);
         // The selection goes back to the first environment on each bind.
         spinner.setSelection(0);
         spinner.setOnItemSelectedListener(new I0_2(4, holder));
         ImageView deleteButton = holder.deleteButton;
         CommonUtilsKt.makeGone(deleteButton);
         ImageView editButton = holder.editButton;
         CommonUtilsKt.makeGone(editButton);
      } else if(server instanceof SimpleEndpoint) {
         SimpleEndpoint simpleServer = (SimpleEndpoint)server;
         editPanel.setVisibility(8);
         Analytics analytics = Analytics.INSTANCE;
         String currentName = Analytics.getBookingService().getServer().getName();
         // Names are compared allowing null on either side. The server in use gets no delete or
         // edit button, and its test and switch-on buttons are disabled.
         if(CommonUtilsKt.areEqualNullable(simpleServer.name, currentName)) {
            holder.tintTestButton();
            holder.tintSwitchOnButton();
            ImageView deleteButton = holder.deleteButton;
            CommonUtilsKt.makeGone(deleteButton);
            ImageView editButton = holder.editButton;
            CommonUtilsKt.makeGone(editButton);
            holder.testButton.setText("Current");
         } else {
            View deleteButton = holder.deleteButton;
            CommonUtilsKt.makeVisible(deleteButton);
            // In ServerActionClickListener, type 1 leads to the delete confirmation and type 0 to
            // the edit dialog.
            deleteButton.setOnClickListener(new ServerActionClickListener(holder, simpleServer, 1));
            View editButton = holder.editButton;
            CommonUtilsKt.makeVisible(editButton);
            editButton.setOnClickListener(new ServerActionClickListener(holder, simpleServer, 0));
         }
      }

      // Every row then resets its test button to enabled with the default tint, since a recycled
      // holder may still show an earlier test's state.
      holder.testButton.setText("TEST");
      View testButton = holder.testButton;
      CommonUtilsKt.enableView(testButton);
      testButton.setBackgroundTintList(ColorResolver.getColorStateList(itemView.getContext(), 2131034175));
      holder.switchOnButton.setText("SWITCH ON");
      holder.tintSwitchOnButton();
      // Type 0 runs the health check; type 1 asks to switch to this server.
      ServerTestClickListener testListener = new ServerTestClickListener(holder, server, 0);
      holder.testButton.setOnClickListener(testListener);
      ServerTestClickListener switchOnListener = new ServerTestClickListener(holder, server, 1);
      holder.switchOnButton.setOnClickListener(switchOnListener);
      String itemName = ((Endpoint)this.filteredServerList.get(position)).getName();
      Analytics currentAnalytics = Analytics.INSTANCE;
      // Compares the bound item's name with the current server's name to show or hide the selected
      // badge and icon.
      boolean isCurrent = CommonUtilsKt.areEqualNullable(itemName, Analytics.getBookingService().getServer().getName());
      ImageView selectedIcon = holder.selectedIcon;
      View selectedBadge = holder.selectedBadge;
      if(isCurrent) {
         selectedBadge.setVisibility(0);
         selectedIcon.setVisibility(0);
      } else {
         selectedBadge.setVisibility(8);
         selectedIcon.setVisibility(8);
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches item views itself.
      View view = LayoutInflater.from(this.context).inflate(2131493044, parent, false);
      ServerActionListener listener = this.listener;
      return new ServerViewHolder(view, listener);
   }

   /** The full server list, under the name the filter reads. */
   public final ArrayList<Endpoint> getServers() {
      return this.serverList;
   }

   /** The shown (filtered) server list, under the name the filter reads and writes. */
   public final ArrayList<Endpoint> getFilteredServers() {
      return this.filteredServerList;
   }

   public final void setFilteredServers(ArrayList<Endpoint> servers) {
      // Swaps the list that getItemCount and onBindViewHolder read; no change notification is sent
      // from here.
      this.filteredServerList = servers;
   }
}
