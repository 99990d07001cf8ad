package app.push

/**
 * The notification settings screen, as the notification preferences list sees it.
 */
interface PushSettingsListener
