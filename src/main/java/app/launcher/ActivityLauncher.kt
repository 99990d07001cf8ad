package app.launcher

/** Starts activities for a result through the given registry (null until an activity binds it). */
class ActivityLauncher(@JvmField var registry: Any?)
