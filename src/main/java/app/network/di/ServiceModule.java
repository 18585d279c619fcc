package app.network.di;

/** The module the service providers of a hand-built graph are scoped to. */
public final class ServiceModule {
}
