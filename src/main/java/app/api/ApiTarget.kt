package app.api

/** An object the network component is asked to fill; its injection always fails (see NetworkComponentImpl). */
class ApiTarget
