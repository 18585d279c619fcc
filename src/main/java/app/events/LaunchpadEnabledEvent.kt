package app.events

/** Posted after the stored LaunchpadEnabled flag changed; subscribers read the flag again. */
class LaunchpadEnabledEvent
