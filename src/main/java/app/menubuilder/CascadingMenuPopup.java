package app.menubuilder;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Menus shown as a cascade of submenus; delayed submenu opening runs on handler. */
public final class CascadingMenuPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<CascadingMenuInfo> showingMenus = new ArrayList<>();
}
