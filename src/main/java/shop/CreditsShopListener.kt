package shop

/** The credits shop screen that the pack rows belong to. */
interface CreditsShopListener
