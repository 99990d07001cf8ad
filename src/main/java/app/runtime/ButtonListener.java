package app.runtime;

import androidx.appcompat.app.ActionBar;

/** Told which item of a toolbar's list navigation was picked (AppCompat's OnNavigationListener). */
public interface ButtonListener extends ActionBar.OnNavigationListener {
}
