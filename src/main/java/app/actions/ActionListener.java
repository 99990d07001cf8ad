package app.actions;

/**
 * A settings section (the account settings page) as the rows' click listener sees it; the
 * listener casts it back to the page.
 */
public interface ActionListener {
}
