package registrar

/** One library component a registrar declares: its name and version. */
class RegistrarComponent(val name: String? = null, val version: String? = null)
