package io.ralbetia.padamvx.userinfo.account.edituserinfo

import app.account.AppSettings
import app.account.Profile

/** The territory's locale settings as the profile form reads them (config.locale.settings.isFrench). */
class TerritoryLocale(@JvmField val settings: AppSettings)

val Profile.locale: TerritoryLocale get() = TerritoryLocale(header)

/** True when the territory's locale is French ("fr", "fr_FR", ...). */
val AppSettings.isFrench: Boolean get() = locale?.lowercase()?.startsWith("fr") == true
