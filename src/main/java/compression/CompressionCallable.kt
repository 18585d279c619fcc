package compression

import compressor.ImageCompressor
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import java.io.File
import java.util.concurrent.Callable

/**
 * Deferred image compression for Flowable.defer: kind 0 compresses [file] into [destinationPath]
 * and emits the compressed file (an error if it can't be read as an image).
 */
class CompressionCallable(
    private val compressor: ImageCompressor,
    private val file: File,
    private val extension: String,
    private val destinationPath: String,
    private val kind: Int
) : Callable<Publisher<File>> {
    override fun call(): Publisher<File> = Flowable.just(compressor.compress(file, extension, destinationPath))
}
