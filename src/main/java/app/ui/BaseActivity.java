/*
 * Declares an empty abstract Activity subclass that can be used only through subclasses.
 */
package app.ui;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
