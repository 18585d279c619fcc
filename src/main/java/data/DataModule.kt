package data

/** The data Dagger module of the recognition component (its bindings are made by hand: di.AppComponent). */
@dagger.Module
class DataModule
