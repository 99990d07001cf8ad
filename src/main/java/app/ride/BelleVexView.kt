package app.ride

/** The current-ride screen, as its presenter holds it. */
interface BelleVexView
