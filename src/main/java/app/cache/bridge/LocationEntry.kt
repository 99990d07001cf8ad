package app.cache.bridge

/** A named entry of the location search: its name becomes the picked place's name. */
class LocationEntry(val name: String)
