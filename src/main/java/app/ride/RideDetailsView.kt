package app.ride

/** A screen that shows a ride's details, as its presenter holds it. */
interface RideDetailsView
