package app.payment.actions

import app.account.ServiceInfo
import app.account.Territory
import server.settings.ServerViewHolder

/** The territory's zone information (its web link and images), under the name the actions read. */
val Territory.info: ServiceInfo
    get() = zoneInfos

/** The zone's web page, or null when the territory has none. */
val ServiceInfo.link: String?
    get() = webUrl?.ifEmpty { null }

/** The server row's switch-on button. */
val ServerViewHolder.mBtnSwitchOn
    get() = switchOnButton
