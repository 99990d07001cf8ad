package app.menu2;

/**
 * Host of the account menu view that AppHelper builds (its kind 12); the helper only keeps it.
 */
public interface MenuActionListener {
}
