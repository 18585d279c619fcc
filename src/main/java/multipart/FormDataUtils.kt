package multipart

import okhttp3.MultipartBody
import okhttp3.RequestBody

object FormDataUtils {
    /** A multipart form part named [name] holding [body] as the file [fileName]. */
    @JvmStatic
    fun createFormDataPart(name: String, fileName: String?, body: RequestBody): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, fileName, body)
}
