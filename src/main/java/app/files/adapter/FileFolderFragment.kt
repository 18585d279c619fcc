package app.files.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.network.di.RetrofitFactory
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderActivity
import com.oblalin.aurora.zeus.network.RestAPIInterface
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One folder of a file source: lists what the server holds in it; a folder opens in a new
 * [FolderActivity], a file opens the file detail.
 */
class FileFolderFragment : Fragment() {
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val query = HashMap<String, String>()
        for (key in listOf("rootDirectory", "itemType", "tabType", "fileType", "id", "siteId")) {
            args.getString(key)?.let { query[key] = it }
        }
        RetrofitFactory(CommonUtils, Provider { OkHttpClient() }, 4).get().create(RestAPIInterface::class.java)
            .getFolderItems(query).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val items = response.body()?.getAsJsonObject("result")?.getAsJsonArray("listOfItems") ?: return
                    if (!isAdded) return
                    for (element in items) addRow(element.asJsonObject)
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }
            })
    }

    private fun text(item: JsonObject, key: String): String? = item.get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun addRow(item: JsonObject) {
        val row = TextView(requireContext())
        row.text = text(item, "title")
        row.setPadding(32, 24, 32, 24)
        val args = requireArguments()
        row.setOnClickListener {
            val intent = if (item.get("isFolder")?.asBoolean == true) {
                Intent(requireContext(), FolderActivity::class.java)
                    .putExtra("rootDirectory", args.getString("rootDirectory"))
                    .putExtra("comeFrom", args.getString("comeFrom"))
                    .putExtra("itemType", "folder")
                    .putExtra("tabType", args.getString("tabType"))
                    .putExtra("fileType", args.getString("fileType"))
                    .putExtra("title", text(item, "title"))
                    .putExtra("id", text(item, "id"))
                    .putExtra("siteId", args.getString("siteId"))
            } else {
                Intent(requireContext(), DetailActivity_All::class.java)
                    .putExtra("contentType", "FileDetail")
                    .putExtra("fileid", text(item, "id"))
                    .putExtra("context", text(item, "provider"))
                    .putExtra("rootDirectory", args.getString("rootDirectory"))
                    .putExtra("SiteID", args.getString("siteId"))
            }
            startActivity(intent)
        }
        list.addView(row)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            rootDirectory: String?, comeFrom: String?, itemType: String?, tabType: String?,
            fileType: String?, title: String?, id: String?, siteId: String?
        ): FileFolderFragment {
            val fragment = FileFolderFragment()
            fragment.arguments = Bundle().apply {
                putString("rootDirectory", rootDirectory)
                putString("comeFrom", comeFrom)
                putString("itemType", itemType)
                putString("tabType", tabType)
                putString("fileType", fileType)
                putString("title", title)
                putString("id", id)
                putString("siteId", siteId)
            }
            return fragment
        }
    }
}
