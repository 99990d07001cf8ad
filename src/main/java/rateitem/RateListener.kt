package rateitem

/** Receives the ratings given in a rating list (implemented by the rating block). */
interface RateListener
