package proto

/**
 * An encoded event payload, handed to the transport as its bytes.
 */
class ProtoPayload(private val bytes: ByteArray) {
    fun toByteArray(): ByteArray = bytes.copyOf()
}
