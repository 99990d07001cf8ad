/*
 * Holds one menu row's view, the shared item listener and the destination last bound to it; the
 * adapter sets that destination on each bind, and it is null before the first.
 */
package app.menu2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.screen.IndexedFragmentDestination;
import app.util.CommonUtilsKt;

public final class MenuViewHolder
  extends RecyclerView.ViewHolder
{
  public static final int viewType;
  public IndexedFragmentDestination node;
  public final View itemView;
  public final MenuItemListener listener;
  
  static
  {
    viewType = 0;
  }
  
  public MenuViewHolder(View view, MenuItemListener listener)
  {
    super(view);
    CommonUtilsKt.checkNotNullParameter(listener, "listener");
    itemView = view;
    this.listener = listener;
  }
}
