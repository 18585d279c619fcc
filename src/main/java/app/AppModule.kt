package app

/** The app-wide Dagger module of the recognition component (its bindings are made by hand: di.AppComponent). */
@dagger.Module
class AppModule
