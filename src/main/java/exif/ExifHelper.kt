package exif

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/** Reads an image's EXIF orientation. */
class ExifHelper private constructor(private val exif: ExifInterface) {

    constructor(stream: InputStream?) : this(ExifInterface(stream!!))

    constructor(path: String) : this(ExifInterface(path))

    /** The EXIF orientation (6: 90°, 3: 180°, 8: 270°), or defaultValue when absent. */
    fun getOrientation(defaultValue: Int): Int =
        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultValue)
}
