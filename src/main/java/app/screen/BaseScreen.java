/*
 * Abstract activity base adding nothing beyond what DelegatingActivity provides.
 */
package app.screen;

import app.ui3.DelegatingActivity;

public abstract class BaseScreen extends DelegatingActivity {
}
