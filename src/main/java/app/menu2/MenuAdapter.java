/*
 * Binds a list of menu destinations into RecyclerView rows, each built from one inflated layout
 * and held in a MenuViewHolder. onCreateViewHolder inflates a row, records its holder, and gives
 * the first recorded holder's row a bold title and selected state. onBindViewHolder fills a row
 * from the destination at its position: a row tag for four named destinations, the title, a tinted
 * icon and a click listener. The wallet row also shows a credits tag built from the adapter's
 * credits value, but only when the current territory has the wallet feature enabled.
 */
package app.menu2;

import app.core.AppUtils;
import app.core4.TerritoryManager;
import app.account3.Analytics;
import app.screen.IndexedFragmentDestination;
import app.theme.ThemeConstants;
import app.util.CommonUtilsKt;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.ralbetia.ralbetia_android_design_system_module.puitextview.PUITextviewTag;

import java.util.ArrayList;

public final class MenuAdapter
  extends RecyclerView.Adapter
{
  /**
   * Context used to inflate rows; binding reads each row view's own context instead.
   */
  public final Context context;
  /**
   * Every element is cast to IndexedFragmentDestination on bind, so the list must hold only those.
   */
  public final ArrayList nodes;
  public final MenuItemListener listener;
  /**
   * Balance shown on the wallet row; it is read at bind time, so a new value reaches the row only
   * when that row is bound again.
   */
  public double credits;
  /**
   * Every holder this adapter has created, in creation order; its first element is the row that
   * gets the selected styling.
   */
  public final ArrayList holders;
  
  public MenuAdapter(Context context, ArrayList nodes, MenuItemListener listener, double credits)
  {
    CommonUtilsKt.checkNotNullParameter(context, "context");
    CommonUtilsKt.checkNotNullParameter(nodes, "nodes");
    CommonUtilsKt.checkNotNullParameter(listener, "listener");
    this.context = context;
    this.nodes = nodes;
    this.listener = listener;
    this.credits = credits;
    holders = new ArrayList();
  }
  
  @Override
  public final int getItemCount()
  {
    return nodes.size();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    // The cast relies on onCreateViewHolder creating only MenuViewHolder instances.
    MenuViewHolder holder = (MenuViewHolder)viewHolder;
    CommonUtilsKt.checkNotNullParameter(holder, "holder");
    Object item = nodes.get(position);
    CommonUtilsKt.checkNotNullExpression(item, "nodes[position]");
    IndexedFragmentDestination node = (IndexedFragmentDestination)item;
    // Stored on the holder so later steps, such as the wallet check below, read the destination
    // through it.
    holder.node = node;
    View container = holder.itemView;
    Context containerContext = container.getContext();
    CommonUtilsKt.checkNotNullExpression(containerContext, "container.context");
    String name = node.name;
    CommonUtilsKt.checkNotNullParameter(name, "name");
    String tag;
    // Only these four destination names get a tag, each read from a string resource; any other
    // name gets null.
    switch (name)
    {
    case "Menu_WALLET": 
      tag = containerContext.getString(2131886516);
      break;
    case "Menu_CONTACT": 
      tag = containerContext.getString(2131886244);
      break;
    case "Home_MAP": 
      tag = containerContext.getString(2131886224);
      break;
    case "Menu_RIDES": 
      tag = containerContext.getString(2131886515);
      break;
    default: 
      tag = null;
    }
    // Setting null for other names clears a tag left by an earlier binding of a recycled row.
    container.setTag(tag);
    Context titleContext = container.getContext();
    CommonUtilsKt.checkNotNullExpression(titleContext, "container.context");
    // The title text is looked up from the destination name, not stored on the node.
    String title = AppUtils.getTitle(titleContext, name);
    CommonUtilsKt.checkNotNullSimple(title);
    ((TextView)container.findViewById(2131297781)).setText(title);
    int themeValue = ThemeConstants.value;
    Context iconContext = container.getContext();
    CommonUtilsKt.checkNotNullExpression(iconContext, "container.context");
    // The icon comes from the node's icon resource, tinted with a fixed colour resource.
    Drawable drawable = AppUtils.tintedDrawable(iconContext, node.iconRes, 2131034175);
    ((ImageView)container.findViewById(2131297091)).setImageDrawable(drawable);
    container.setOnClickListener(new com.stripe.android.stripe3ds2.views.a_2(holder, 8, node));
    IndexedFragmentDestination boundNode = holder.node;
    if (boundNode == null)
    {
      CommonUtilsKt.throwUninitializedProperty("node");
      throw null;
    }
    // The wallet entry shows the credit balance, capped at the configured maximum.
    if ((CommonUtilsKt.areEqualNullable(boundNode.name, "Menu_WALLET")) && (TerritoryManager.currentTerritory.features.wallet.isEnabled()))
    {
      Analytics analytics = Analytics.INSTANCE;
      int maxCredits = Analytics.getWalletSettings().maxCredits;
      // Example: with maxCredits 99, credits 150 shows "99+"; credits 42.5 is passed as "42.5" to
      // formatPrice.
      if (credits > maxCredits) {
        ((PUITextviewTag)container.findViewById(2131297706)).setText(maxCredits + "+");
      } else {
        ((PUITextviewTag)container.findViewById(2131297706)).setText(AppUtils.formatPrice(String.valueOf(credits), null));
      }
      PUITextviewTag creditsTag = (PUITextviewTag)container.findViewById(2131297706);
      CommonUtilsKt.checkNotNullExpression(creditsTag, "view.tv_credits_tag");
      // Made visible explicitly because a recycled row may have had the tag hidden by the else
      // branch.
      CommonUtilsKt.makeVisible(creditsTag);
    }
    else
    {
      // Hiding the tag on every other row keeps a recycled wallet row's credits from showing on a
      // different destination.
      container.findViewById(2131297706).setVisibility(View.GONE);
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    CommonUtilsKt.checkNotNullParameter(parent, "parent");
    // viewType is ignored, so every row uses the same layout; passing false leaves attaching the
    // view to RecyclerView.
    View view = LayoutInflater.from(context).inflate(2131493030, parent, false);
    CommonUtilsKt.checkNotNullExpression(view, "view");
    MenuItemListener itemListener = listener;
    MenuViewHolder holder = new MenuViewHolder(view, itemListener);
    ArrayList holderList = holders;
    // The holder is added before the check, so the list is never empty there and the first holder
    // is restyled on every creation.
    holderList.add(holder);
    if (!holderList.isEmpty())
    {
      View container = ((MenuViewHolder)CollectionsKt.first(holderList)).itemView;
      TextView titleView = (TextView)container.findViewById(2131297781);
      CommonUtilsKt.checkNotNullExpression(titleView, "container.tv_menu_navigation_item");
      CommonUtilsKt.setBoldTypeface(titleView);
      // The bold title and selected state go to the first created row, whichever destination it is
      // later bound to.
      container.setSelected(true);
    }
    return holder;
  }
}
