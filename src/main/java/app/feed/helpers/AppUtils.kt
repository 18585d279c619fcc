package app.feed.helpers

/** The component module whose instance backs the component's AppUtilsFactory providers. */
class AppUtils
