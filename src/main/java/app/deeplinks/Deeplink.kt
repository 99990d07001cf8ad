package app.deeplinks

/** A deeplink's target screen. */
typealias Deeplink = links.DeeplinkTarget
