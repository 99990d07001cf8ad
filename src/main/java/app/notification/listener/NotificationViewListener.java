package app.notification.listener;

/**
 * The presenter that shows in-app banners; a banner's close button casts it back to hide the
 * banner block.
 */
public interface NotificationViewListener {
}
