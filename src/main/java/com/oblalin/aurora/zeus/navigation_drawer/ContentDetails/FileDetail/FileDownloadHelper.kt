/*
 * Writes an HTTP response body to the app's external cache directory as "<id>.<type in lowercase>"
 * and returns that file. It returns null when there is no id, when the copy fails with an
 * IOException, or when the result is empty. Each chunk read is written to the file and to an
 * in-memory buffer. Throwables other than IOException during the copy are rethrown after the
 * streams are closed.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import app.BaseApplication
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model.ExternalFileData
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import okhttp3.ResponseBody

object FileDownloadHelper {
    @JvmField
    val cacheDirectory : File? = BaseApplication.instance.externalCacheDir

    @JvmStatic
    fun saveResponseToFile(
        body: ResponseBody,
        data: ExternalFileData
    ): File? {
        try {
            // No id returns null before anything is created. A null type yields the name
            // "<id>.null", and id "42" with type "PDF" yields "42.pdf".
            val file = data.id?.let {
                File(cacheDirectory, it + "." + data.type?.lowercase(Locale.ROOT))
            } ?: return null
            if (file != null) {
                // Any earlier file of the same name is replaced, not appended to.
                if (file.exists()) file.delete()
                file.createNewFile()
            }
            val outputStream = ByteArrayOutputStream()
            var inputStream: InputStream? = null
            var fileStream: FileOutputStream? = null
            try {
                // Copies in 4096-byte chunks until read returns -1.
                val fileReader = ByteArray(4096)
                inputStream = body.byteStream()
                fileStream = FileOutputStream(file)
                while (true) {
                    val bytesRead = inputStream.read(fileReader)
                    if (bytesRead == -1) break
                    fileStream.write(fileReader, 0, bytesRead)
                    outputStream.write(fileReader, 0, bytesRead)
                }
                fileStream.flush()
            } catch (e: IOException) {
                com.google.firebase.b_2.logException(e)
                e.printStackTrace()
                inputStream?.close()
                fileStream?.close()
                return null
            } catch (e: Throwable) {
                inputStream?.close()
                fileStream?.close()
                throw e
            }
            // A missing or zero-length result counts as failure and returns null, but the empty
            // file stays in the cache.
            if (file != null && file.exists() && file.length() > 0) {
                inputStream!!.close()
                fileStream!!.close()
                return file
            } else {
                inputStream!!.close()
                fileStream!!.close()
                return null
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
