package app.runtime;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import io.ralbetia.ralbetia_android_design_system_module.pui.editText.PUIPromoCodeField;

/**
 * Click listener of several views; kind selects what a click does: 0 toggles the drawer that
 * holds the clicked toolbar, 8 clears the promo-code field, 9 closes a banner, 10 flips a
 * selectable text view's selection.
 */
public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The drawer toggle's toolbar sits inside the DrawerLayout it opens and closes.
                ViewParent parent = view.getParent();
                while (parent != null && !(parent instanceof DrawerLayout)) {
                    parent = parent.getParent();
                }
                if (parent == null) {
                    return;
                }
                DrawerLayout drawerLayout = (DrawerLayout) parent;
                int lockMode = drawerLayout.getDrawerLockMode(GravityCompat.START);
                if (drawerLayout.isDrawerVisible(GravityCompat.START) && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                return;
            }
            case 8:
                ((PUIPromoCodeField) target).clearAndReset();
                return;
            case 9:
                ((View) target).setVisibility(View.GONE);
                return;
            case 10: {
                View selectable = (View) target;
                selectable.setSelected(!selectable.isSelected());
                return;
            }
            default:
                return;
        }
    }
}
