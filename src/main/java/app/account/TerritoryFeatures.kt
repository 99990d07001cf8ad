package app.account

/** A territory's feature switches as the drawer menu reads them. */
class TerritoryFeatures(@JvmField val wallet: BaseConfig = BaseConfig())
