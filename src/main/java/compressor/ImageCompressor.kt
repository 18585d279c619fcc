package compressor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks an image file for upload: decoded at most [maxSide] pixels on its longer side and written
 * to the destination path (PNG for png sources, JPEG at [quality] otherwise).
 */
class ImageCompressor(private val maxSide: Int = 1600, private val quality: Int = 80) {

    fun compress(source: File, extension: String, destinationPath: String): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        var sample = 1
        while ((bounds.outWidth + sample - 1) / sample > maxSide || (bounds.outHeight + sample - 1) / sample > maxSide) sample *= 2
        val bitmap = BitmapFactory.decodeFile(source.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalArgumentException("not an image: ${source.name}")
        val destination = File(destinationPath)
        destination.parentFile?.mkdirs()
        val format = if (extension.equals("png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(destination).use { bitmap.compress(format, quality, it) }
        bitmap.recycle()
        return destination
    }
}
