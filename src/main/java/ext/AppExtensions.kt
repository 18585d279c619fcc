package ext

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.events2.AppSettings
import session.UserSession
import java.io.File
import kotlin.reflect.KClass

/** Helpers of the sfcore profile screen. */
object AppExtensions {
    @JvmStatic
    fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** The fragment's view model of that class, made by the factory on first use. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(fragment: Fragment, factory: ViewModelProvider.Factory, type: KClass<T>): ViewModel =
        ViewModelProvider(fragment, factory)[type.java]

    /** Keeps the signed-in person's e-mail (their profile shows it). */
    @JvmStatic
    fun cacheEmail(email: String?) {
        AppSettings.mainPrefs.edit().putString("userEmail", email).apply()
    }

    /** "app manager" becomes "App Manager". */
    @JvmStatic
    fun capitalizeWords(text: String): String =
        text.split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }

    @JvmStatic
    fun getEventName(name: String): String = UserSession.getEventName(name)

    @JvmStatic
    fun getUserId(): String? = UserSession.getUserId()

    /** A picked file (content URI) copied into the cache; its path, or null when it could not be read. */
    @JvmStatic
    fun getPathFromUri(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if (uri.scheme == "file") return uri.path
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(context.cacheDir, "picked_" + System.currentTimeMillis())
        input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
        return file.absolutePath
    }

    @JvmStatic
    fun showToast(fragment: Fragment, message: String?) {
        fragment.context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
