package registrar

/** The components a container holds together with the shared [Registrar]. */
class RegistrarBundle(val components: Set<RegistrarComponent>?, val registrar: Registrar?)
