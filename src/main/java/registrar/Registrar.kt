package registrar

/** The app-wide set of registered library components, created once (see [instance]). */
class Registrar {
    var entries: MutableSet<RegistrarComponent> = HashSet()

    companion object {
        @JvmField
        @Volatile
        var instance: Registrar? = null
    }
}
