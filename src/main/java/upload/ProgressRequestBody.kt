/*
 * Streams the file into the upload in reads of up to 8192 bytes and publishes written/total after
 * each one. The values go out on a PublishSubject, so only subscribers present while writeTo runs
 * receive them.
 */
package upload

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File

/** A file's request body that reports how much of it was written, as a fraction (0 to 1) on [progressObservable]. */
class ProgressRequestBody(private val file: File, private val contentType: String) : RequestBody() {
    private val progress = PublishSubject.create<Double>()
    val progressObservable: Observable<Double> get() = progress

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        val buffer = ByteArray(8192)
        var written = 0L
        file.inputStream().use { input ->
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                sink.write(buffer, 0, read)
                written += read
                // Skipped for an empty file, which would divide by zero. With full reads, 20000
                // bytes come as 8192, 8192 and 3616, giving 0.4096, 0.8192 and 1.0.
                if (total > 0) progress.onNext(written.toDouble() / total)
            }
        }
    }
}
